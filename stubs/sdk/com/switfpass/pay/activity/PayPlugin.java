package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass pay plugin (a payment service, not served): it pays nothing.
 */
public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}

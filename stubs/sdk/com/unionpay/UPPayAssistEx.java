package com.unionpay;

import android.app.Activity;

/**
 * Stand-in for the UnionPay payment plugin (a payment service, not served): the plugin is not
 * installed, so it starts nothing and the order stays unpaid.
 */
public class UPPayAssistEx {
    /** Returns -1: no plugin to pay with. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}

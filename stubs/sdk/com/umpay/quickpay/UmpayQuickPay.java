package com.umpay.quickpay;

import android.app.Activity;

/**
 * Stand-in for the Umpay quick-pay SDK (a payment service, not served): it takes the order and
 * pays nothing.
 */
public class UmpayQuickPay {
    public static void requestPayWithBind(Activity activity, String payCode, String merchantId, String merchantUser,
            String cardNo, UmpPayInfoBean payInfo, int requestCode) {
    }
}

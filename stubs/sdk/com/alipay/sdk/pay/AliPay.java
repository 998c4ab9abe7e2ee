package com.alipay.sdk.pay;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK (a payment service, not served). It takes the signed order and
 * answers "resultStatus=6001" (not paid), unless a test has called payNextOrder, which makes the
 * next order paid ("resultStatus=9000").
 */
public class AliPay {
    private static boolean payNext = false;

    /** For tests only: the next order is paid. */
    public static void payNextOrder() {
        payNext = true;
    }

    public String pay(Activity activity, String signedOrder) {
        String status = payNext ? "9000" : "6001";
        payNext = false;
        return "resultStatus=" + status;
    }
}

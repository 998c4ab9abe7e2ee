package com.jdpaysdk.author;

import android.app.Activity;

/**
 * Stand-in for the JD Pay SDK (a payment service, not served): it takes the order and pays
 * nothing.
 */
public class b_2 {
    public void a(Activity activity, String orderId, String merchant, String appId, String signData) {
    }
}

/*
 * The pay call returns its answer directly, so run ends only after it; the answer string is posted
 * to the recharge screen's handler as message what 1, with the string as obj.
 */
package com.briderel.activity.usercenter;

import com.alipay.sdk.pay.AliPay;

/**
 * Pays the signed order with Alipay off the main thread and hands the answer to the screen's
 * result handler.
 */
class AlipayPayRunnable implements Runnable {
    final RechargeActivity activity;

    AlipayPayRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = new AliPay().pay(activity, activity.signString);
        activity.handler.obtainMessage(1, result).sendToTarget();
    }
}

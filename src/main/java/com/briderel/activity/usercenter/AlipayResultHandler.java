/*
 * Bound to the main looper, so the runnable's message is handled on the UI thread whatever thread
 * posted it.
 */
package com.briderel.activity.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import toast.ToastUtils;

/**
 * Alipay's answer on the main thread: status 9000 is paid and ends the recharge; anything else
 * says the payment is not done.
 */
class AlipayResultHandler extends Handler {
    final RechargeActivity activity;

    AlipayResultHandler(RechargeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // String.valueOf turns a null obj into the text null, so a missing answer falls to the
        // unpaid toast instead of throwing.
        if (String.valueOf(msg.obj).contains("resultStatus=9000")) {
            activity.finishRecharge();
        } else {
            ToastUtils.show(activity, "支付未完成");
        }
    }
}

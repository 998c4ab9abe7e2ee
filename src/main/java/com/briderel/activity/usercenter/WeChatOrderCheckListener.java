/*
 * Receives the order check result for an H5 WeChat payment on the recharge screen.
 */
package com.briderel.activity.usercenter;

import com.ulopay.android.h5_library.manager.CheckOderManager;

import toast.ToastUtils;

/**
 * The state of the pending H5 WeChat order: paid ends the recharge, unpaid says so; either way it
 * is no longer pending.
 */
class WeChatOrderCheckListener implements CheckOderManager.OrderStateListener {
    final RechargeActivity activity;

    WeChatOrderCheckListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderState(boolean paid, String prepayId) {
        // Cleared first on both outcomes, so a paid and an unpaid answer alike end the pending
        // state.
        activity.hasH5Pending = false;
        if (paid) {
            activity.finishRecharge();
        } else {
            // Shows the same text as the Alipay path's unpaid case.
            ToastUtils.show(activity, "支付未完成");
        }
    }
}

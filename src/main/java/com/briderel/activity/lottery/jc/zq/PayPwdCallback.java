/*
 * Hides the payment-password panel on close. When the password is finished, it stores it on the
 * activity and calls submitBet(true).
 */
package com.briderel.activity.lottery.jc.zq;

import android.view.View;

import com.briderel.component.ConfirmPayPwdLayout;

/**
 * 输完支付密码回调监听者
 */
class PayPwdCallback implements ConfirmPayPwdLayout.PayPwdListener {
    final PrizeOptimizationActivity activity;

    PayPwdCallback(PrizeOptimizationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.payPwdLayout.setVisibility(View.GONE);
    }
    @Override
    public void onInputFinish(String payPwd) {
        // PrizeSubmitTask sets submitDialog back to null when its matching response arrives, so a
        // password entered while a dialog is still open is ignored.
        if (activity.submitDialog == null) {
            activity.payPassword = payPwd;
            activity.submitBet(true);
        }
    }
}

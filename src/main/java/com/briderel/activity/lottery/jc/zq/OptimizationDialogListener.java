/*
 * Passes a confirm tap on the popup window to PrizeOptimizationActivity.handlePopConfirm; cancel
 * and close taps do nothing, so dismissing the popup starts no activity work.
 */
package com.briderel.activity.lottery.jc.zq;

import com.briderel.component.CommonPopWindow;

/**
 * 优化对话框回调监听者
 */
class OptimizationDialogListener implements CommonPopWindow.PopWindowCallback {
    final PrizeOptimizationActivity activity;

    OptimizationDialogListener(PrizeOptimizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        activity.handlePopConfirm();
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onCloseClick() {
    }
}

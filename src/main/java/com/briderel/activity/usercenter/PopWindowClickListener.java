/*
 * Callback for prompts shown in the recharge screen's commonPopWindow; the showDetail flag, fixed
 * at construction, decides what confirm does.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;

/**
 * The explanation prompts: with the detail button, confirm opens the exchange discount page;
 * otherwise, and on cancel, the prompt closes.
 */
class PopWindowClickListener implements CommonPopWindow.PopWindowCallback {
    final RechargeActivity activity;
    final boolean showDetail;

    PopWindowClickListener(RechargeActivity activity, boolean showDetail) {
        this.activity = activity;
        this.showDetail = showDetail;
    }

    @Override
    public void onConfirmClick() {
        if (showDetail) {
            Intent intent = new Intent(activity, ActionDetailActivity.class);
            // The link is the exchange discount address with the app version appended as its
            // version query parameter.
            intent.putExtra("linkUrl", AppConstants.EXCHANGE_DISCOUNT_URL + "?version=" + AppConstants.APP_VERSION);
            // This branch does not dismiss the prompt; it only opens the detail screen.
            activity.startActivity(intent);
        } else {
            activity.commonPopWindow.dismiss();
        }
    }

    @Override
    public void onCancelClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void onCloseClick() {
    }
}

/*
 * Both buttons of the recharge screen's showWindow hide it by setting it GONE rather than removing
 * it, so the same view can be shown again later.
 */
package com.briderel.activity.usercenter;

import android.view.View;

import com.briderel.component.CommonShowWindow;

/**
 * The transfer information window: its button closes it.
 */
class RechargeWindowListener implements CommonShowWindow.CommonWindowListener {
    final RechargeActivity activity;

    RechargeWindowListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick() {
        activity.showWindow.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClick() {
        activity.showWindow.setVisibility(View.GONE);
    }
}

/*
 * Handles the buttons of the exchange-limit popup that GoldOrderForCashActivity shows: confirm
 * either opens a discount detail page or closes the popup, and cancel always closes it.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;

class ActionPopWindowCallback implements CommonPopWindow.PopWindowCallback {
    final GoldOrderForCashActivity activity;
    /**
     * True when confirm should open the detail page instead of only dismissing; it is fixed when
     * the popup is built.
     */
    final boolean cancelToActivity;

    ActionPopWindowCallback(GoldOrderForCashActivity activity, boolean cancelToActivity) {
        this.activity = activity;
        this.cancelToActivity = cancelToActivity;
    }

    @Override
    public void onConfirmClick() {
        if(this.cancelToActivity) {
            Intent intent = new Intent();
            intent.setClass(this.activity, ActionDetailActivity.class);
            // The link carries the channel stored under "addInfo"/"channel" and the app version,
            // so with no stored channel the query becomes "?channel=&version=" followed by the
            // version.
            intent.putExtra("linkUrl", AppConstants.EXCHANGE_DISCOUNT_URL + "?channel=" + this.activity.shellRW.getString("addInfo", "channel", "") + "&version=" + AppConstants.APP_VERSION);
            this.activity.startActivity(intent);
        } else {
            this.activity.commonPopWindow.dismiss();
        }

    }

    @Override
    public void onCancelClick() {
        this.activity.commonPopWindow.dismiss();
    }

    @Override
    public void onCloseClick() {
    }
}

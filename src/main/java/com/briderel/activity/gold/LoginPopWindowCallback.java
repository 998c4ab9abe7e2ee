/*
 * Handles the buttons of a GoldLottery popup. When loginRequired is set, confirm sends a
 * logged-out user to UserLoginActivity or calls handleConfirm for a logged-in one; otherwise
 * confirm and cancel both just close the popup.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.CommonPopWindow;

class LoginPopWindowCallback implements CommonPopWindow.PopWindowCallback {
    final GoldLottery goldLottery;
    final boolean loginRequired;

    LoginPopWindowCallback(GoldLottery goldLottery, boolean loginRequired) {
        this.goldLottery = goldLottery;
        this.loginRequired = loginRequired;
    }

    @Override
    public void onConfirmClick() {
        if(this.loginRequired) {
            if(!this.goldLottery.userUtils.isLogin()) {
                Intent intent = new Intent(this.goldLottery, UserLoginActivity.class);
                // Results from this popup come back under the fixed request code 1006.
                this.goldLottery.startActivityForResult(intent, 1006);
            } else {
                this.goldLottery.handleConfirm();
            }
        } else {
            this.goldLottery.commonPopWindow.dismiss();
        }

    }

    @Override
    public void onCancelClick() {
        this.goldLottery.commonPopWindow.dismiss();
    }

    /**
     * Closing the popup needs no extra work here.
     */
    @Override
    public void onCloseClick() {
    }
}

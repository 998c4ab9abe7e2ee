/*
 * Gates an action-sheet choice on login: logged-in users go straight to
 * GoldLottery.handleItemClick, and others are sent to UserLoginActivity.
 */
package com.briderel.activity.gold;

import android.content.Intent;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.ActionSheet;

class LoginGateCallback implements ActionSheet.ItemClickListener {
    final GoldLottery goldLottery;

    LoginGateCallback(GoldLottery goldLottery) {
        this.goldLottery = goldLottery;
    }

    @Override
    public void onItemClick(int itemPosition) {
        if(this.goldLottery.userUtils.isLogin()) {
            GoldLottery.handleItemClick(this.goldLottery, itemPosition);
        } else {
            Intent loginIntent = new Intent(this.goldLottery, UserLoginActivity.class);
            // The request code is the item position plus 1002, so choosing item 2 returns with
            // code 1004.
            this.goldLottery.startActivityForResult(loginIntent, itemPosition + 1002);
        }

    }
}

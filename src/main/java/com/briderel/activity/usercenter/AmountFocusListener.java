/*
 * Binds the shared clear-icon rule to the withdrawal amount field and its clear icon.
 */
package com.briderel.activity.usercenter;

class AmountFocusListener extends ClearIconListener {
    AmountFocusListener(WithdrawMoneyActivity activity) {
        super(activity.withdrawalNumEdit, activity.clearAmountImage);
    }
}

/*
 * Applies the clear-icon rule on every text change of the payment password field.
 */
package com.briderel.activity.usercenter;

class PasswordTextWatcher extends ClearIconListener {
    PasswordTextWatcher(WithdrawMoneyActivity activity) {
        super(activity.payPasswordEdit, activity.clearPassWordImage);
    }
}

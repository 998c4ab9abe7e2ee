/*
 * Binds the shared clear-icon rule to the payment password field and its clear icon.
 */
package com.briderel.activity.usercenter;

class PasswordFocusListener extends ClearIconListener {
    PasswordFocusListener(WithdrawMoneyActivity activity) {
        super(activity.payPasswordEdit, activity.clearPassWordImage);
    }
}

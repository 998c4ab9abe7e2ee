/*
 * Binds the shared clear-icon rule to the bank number field and its clear icon.
 */
package com.briderel.activity.usercenter;

class BankNumFocusListener extends ClearIconListener {
    BankNumFocusListener(WithdrawMoneyActivity activity) {
        super(activity.bankNumEdit, activity.clearPassBanknumImage);
    }
}

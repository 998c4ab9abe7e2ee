/*
 * Applies the clear-icon rule on every text change of the bank number field.
 */
package com.briderel.activity.usercenter;

class BankNumTextWatcher extends ClearIconListener {
    BankNumTextWatcher(WithdrawMoneyActivity activity) {
        super(activity.bankNumEdit, activity.clearPassBanknumImage);
    }
}

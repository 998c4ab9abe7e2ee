/*
 * Wraps the shared clear-icon rule for the withdrawal amount field.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;

/**
 * The amount field's clear icon; the rewrite of the amount to two decimals leaves it hidden.
 */
class AmountTextWatcher extends ClearIconListener {
    final WithdrawMoneyActivity activity;

    AmountTextWatcher(WithdrawMoneyActivity activity) {
        super(activity.withdrawalNumEdit, activity.clearAmountImage);
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A set flag marks this change as the screen's own two-decimal rewrite; the flag is
        // consumed and the icon is left as it is, so the next edit updates it again.
        if (activity.amountFormatted) {
            activity.amountFormatted = false;
        } else {
            super.afterTextChanged(s);
        }
    }
}

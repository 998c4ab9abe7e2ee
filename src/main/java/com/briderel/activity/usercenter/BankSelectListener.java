/*
 * Receives the bank name picked in a BindBankPopWindow and sets it as the text of the view given
 * at construction.
 */
package com.briderel.activity.usercenter;

import android.widget.TextView;

import com.briderel.component.BindBankPopWindow;

/**
 * Writes the bank chosen in the pop-up into the bank field.
 */
class BankSelectListener implements BindBankPopWindow.OnBankSelectListener {
    final WithdrawMoneyActivity activity;
    /**
     * The target view is passed in rather than read from the screen, so any text view can receive
     * the name.
     */
    final TextView bankNameView;

    BankSelectListener(WithdrawMoneyActivity activity, TextView bankNameView) {
        this.activity = activity;
        this.bankNameView = bankNameView;
    }

    @Override
    public void onBankSelect(String bankName) {
        bankNameView.setText(bankName);
    }
}

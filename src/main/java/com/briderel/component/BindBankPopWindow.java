/*
 * Shows the names in the bank_names array resource as a single-choice dialog under a fixed title,
 * with the given bank already checked. Picking a row reports its name and then closes the dialog.
 */
package com.briderel.component;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.briderel.caipiao.R;

import java.util.Arrays;

/**
 * The list of banks to withdraw to; the chosen one goes to the select listener.
 */
public class BindBankPopWindow {

	public interface OnBankSelectListener {
		void onBankSelect(String bankName);
	}

	private AlertDialog dialog;
	private OnBankSelectListener listener;

	public void show(View parent, String selectedBank) {
		final String[] banks = parent.getResources().getStringArray(R.array.bank_names);
		// indexOf gives -1 when selectedBank is not in the array, including null, and that leaves
		// no row checked.
		dialog = new AlertDialog.Builder(parent.getContext())
				.setTitle("选择银行")
				.setSingleChoiceItems(banks, Arrays.asList(banks).indexOf(selectedBank), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							listener.onBankSelect(banks[which]);
						}
						// The dialog is dismissed after the callback, so the listener runs while
						// it is still showing.
						d.dismiss();
					}
				}).show();
	}

	public boolean isShowing() {
		// False before the first show, when no dialog exists yet.
		return dialog != null && dialog.isShowing();
	}

	public void setOnBankSelectListener(OnBankSelectListener listener) {
		this.listener = listener;
	}
}

/*
 * Inflates confirm_pay_pwd_layout into itself and keeps its title, tip, password field and confirm
 * button in final fields. Confirm reads the field's text at the moment of the tap and passes it,
 * empty or not, to the listener without clearing it. Cancel clears the field and hides the panel
 * with GONE, and nothing in this class shows it again.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.caipiao.R;

/**
 * A panel that asks for the pay password: a title, a tip, the password field, a confirm button
 * that hands the password to its listener, and a cancel button that hides the panel.
 */
public class ConfirmPayPwdLayout extends LinearLayout {

	public interface OnConfirmClick {
		void onClick(View view, String content);
	}

	private final TextView titleView;
	private final TextView tipsView;
	private final EditText pwdEdit;
	private final Button confirmButton;
	private OnConfirmClick listener;

	public ConfirmPayPwdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.confirm_pay_pwd_layout, this);
		titleView = (TextView) findViewById(R.id.payPwdTitle);
		tipsView = (TextView) findViewById(R.id.payPwdTips);
		pwdEdit = (EditText) findViewById(R.id.payPwdEdit);
		confirmButton = (Button) findViewById(R.id.payPwdConfirm);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The password is handed over exactly as typed, with no trimming or length
					// check here.
					listener.onClick(v, pwdEdit.getText().toString());
				}
			}
		});
		findViewById(R.id.payPwdCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cleared before hiding so the old password is gone the next time the panel is
				// shown.
				clearPwd();
				setVisibility(GONE);
			}
		});
	}

	public void setTipTitle(String title, String confirmText) {
		titleView.setText(title);
		confirmButton.setText(confirmText);
	}

	public void setTips(String tips) {
		tipsView.setText(tips);
	}

	public void addConfirmListener(OnConfirmClick listener) {
		this.listener = listener;
	}

	public void clearPwd() {
		pwdEdit.setText("");
	}
}

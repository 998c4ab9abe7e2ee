/*
 * A plain screen titled for binding a bank card and paying.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class BindBankCardAndPayActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "绑定银行卡并支付";
	}
}

/*
 * A plain screen titled for adding a bank card, with nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class CommonBindBankCardAndPayActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "添加银行卡";
	}
}

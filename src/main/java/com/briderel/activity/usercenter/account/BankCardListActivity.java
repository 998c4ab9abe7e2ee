/*
 * A plain screen titled as the bank card list, with nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class BankCardListActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "银行卡列表";
	}
}

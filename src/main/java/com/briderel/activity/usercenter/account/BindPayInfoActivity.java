/*
 * A plain screen titled for setting payment information, with nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class BindPayInfoActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "设置支付信息";
	}
}

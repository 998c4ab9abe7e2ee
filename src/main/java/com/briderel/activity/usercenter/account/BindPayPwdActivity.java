/*
 * A plain screen titled for setting the payment password, nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class BindPayPwdActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "设置支付密码";
	}
}

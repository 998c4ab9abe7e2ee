/*
 * A plain screen titled for binding a phone number, nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class BindingPhoneActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "绑定手机号";
	}
}

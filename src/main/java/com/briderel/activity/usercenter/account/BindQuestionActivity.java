/*
 * A plain screen titled for the security question, with nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class BindQuestionActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "安全问题";
	}
}

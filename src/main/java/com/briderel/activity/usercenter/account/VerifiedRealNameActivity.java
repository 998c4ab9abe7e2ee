/*
 * A plain screen titled for real-name verification, with nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class VerifiedRealNameActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "实名认证";
	}
}

/*
 * A plain screen titled as the payment result, with nothing more.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.activity.common.PlainScreenActivity;

public class EcoQuickPayResultActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "支付结果";
	}
}

/*
 * A plain screen titled for a successful exchange, with nothing more.
 */
package com.briderel.activity.usercenter;

import com.briderel.activity.common.PlainScreenActivity;

public class ExchangeSuccessActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "兑换成功";
	}
}

/*
 * Gives PlainScreenActivity its title; the extras list and the back button come from there.
 */
package com.briderel.activity.buy.high;

import com.briderel.activity.common.PlainScreenActivity;

public class DirectionPaySuccessActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "支付结果";
	}
}

/*
 * Supplies only the title text; PlainScreenActivity draws the rest of the screen.
 */
package com.briderel.activity.buy.high;

import com.briderel.activity.common.PlainScreenActivity;

public class BetSuccessActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "投注成功";
	}
}

/*
 * A plain screen whose only content is its basketball lottery title.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.activity.common.PlainScreenActivity;

public class BasketBallActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "竞彩篮球";
	}
}

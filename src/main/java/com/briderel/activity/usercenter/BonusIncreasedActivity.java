/*
 * A plain screen titled for bonus increase, with no further content.
 */
package com.briderel.activity.usercenter;

import com.briderel.activity.common.PlainScreenActivity;

public class BonusIncreasedActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "奖金增值";
	}
}

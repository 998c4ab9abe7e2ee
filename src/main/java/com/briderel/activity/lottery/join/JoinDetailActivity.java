/*
 * Supplies only the title text for the PlainScreenActivity layout.
 */
package com.briderel.activity.lottery.join;

import com.briderel.activity.common.PlainScreenActivity;

public class JoinDetailActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "合买详情";
	}
}

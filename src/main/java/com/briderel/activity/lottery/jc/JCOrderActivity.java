/*
 * Supplies only the title; the extras openOrder sends, such as betCode and matchCount, appear as
 * text through PlainScreenActivity.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.activity.common.PlainScreenActivity;

/**
 * The order of a sports bet: the chosen matches and odds it was given.
 */
public class JCOrderActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "投注确认";
	}
}

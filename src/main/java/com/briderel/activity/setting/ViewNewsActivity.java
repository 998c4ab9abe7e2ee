/*
 * A plain screen titled for news, with no further content.
 */
package com.briderel.activity.setting;

import com.briderel.activity.common.PlainScreenActivity;

public class ViewNewsActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "资讯";
	}
}

/*
 * A plain screen titled for network checking, with no further behaviour.
 */
package com.briderel.activity.setting;

import com.briderel.activity.common.PlainScreenActivity;

public class CheckNetWorkActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "网络检测";
	}
}

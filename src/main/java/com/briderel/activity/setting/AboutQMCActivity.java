/*
 * A plain screen showing only its about-us title, nothing more.
 */
package com.briderel.activity.setting;

import com.briderel.activity.common.PlainScreenActivity;

public class AboutQMCActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "关于我们";
	}
}

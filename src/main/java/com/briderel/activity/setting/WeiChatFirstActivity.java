/*
 * A plain screen titled for the WeChat official account page.
 */
package com.briderel.activity.setting;

import com.briderel.activity.common.PlainScreenActivity;

public class WeiChatFirstActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "微信公众号";
	}
}

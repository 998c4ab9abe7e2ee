/*
 * A plain screen titled for password-free payment settings, with nothing more.
 */
package com.briderel.activity.setting;

import com.briderel.activity.common.PlainScreenActivity;

public class FreeSecretSettingActivity extends PlainScreenActivity {
	@Override
	protected String screenTitle() {
		return "免密支付设置";
	}
}

/*
 * Writes the vibrate flag under the key shock in shelw's addInfo store each time the box changes.
 */
package com.briderel.activity.setting;

import android.widget.CompoundButton;

/**
 * The vibrate box: an unchecked box stores true, keeping the inverted rule of toggleShock.
 */
class PullRefreshListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	PullRefreshListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The stored value is the negation of the box, so a checked box stores false.
		activity.shelw.putBoolean("addInfo", "shock", !isChecked);
	}
}

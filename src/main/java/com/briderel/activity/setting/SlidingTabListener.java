/*
 * Writes the shake flag under the key shake in shelw's addInfo store each time the box changes.
 */
package com.briderel.activity.setting;

import android.widget.CompoundButton;

/**
 * The shake box: an unchecked box stores true, keeping the inverted rule of toggleShake.
 */
class SlidingTabListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	SlidingTabListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The stored value is the negation of the box, so a checked box stores false.
		activity.shelw.putBoolean("addInfo", "shake", !isChecked);
	}
}

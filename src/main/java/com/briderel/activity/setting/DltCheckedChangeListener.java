/*
 * Maps the checked radio id to a status string and stores it, with its prefixed choice, on the
 * push settings screen for a later save.
 */
package com.briderel.activity.setting;

import android.widget.RadioGroup;

import com.briderel.caipiao.R;

/**
 * The dlt draw-notice radios: all ("1"), only winning ("-1") or none ("0"), sent as dltkj_STATUS.
 */
class DltCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final PushSettingActivity activity;

	DltCheckedChangeListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the two open radios falls to "0"; for example, dlt_mid_open gives "-1"
		// and dltChoice "dltkj_-1".
		String status = checkedId == R.id.dlt_all_open ? "1" : checkedId == R.id.dlt_mid_open ? "-1" : "0";
		activity.dltStatus = status;
		activity.dltChoice = "dltkj_" + status;
	}
}

/*
 * Maps the checked radio id to a status string and stores it, with its prefixed choice, on the
 * push settings screen for a later save.
 */
package com.briderel.activity.setting;

import android.widget.RadioGroup;

import com.briderel.caipiao.R;

/**
 * The ssq draw-notice radios: all ("1"), only winning ("-1") or none ("0"), sent as ssqkj_STATUS.
 */
class SsqCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final PushSettingActivity activity;

	SsqCheckedChangeListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than the two open radios falls to "0"; for example, ssq_mid_open gives "-1"
		// and ssqChoice "ssqkj_-1".
		String status = checkedId == R.id.ssq_all_open ? "1" : checkedId == R.id.ssq_mid_open ? "-1" : "0";
		activity.ssqStatus = status;
		activity.ssqChoice = "ssqkj_" + status;
	}
}

/*
 * Callback for the log-out prompt in the settings screen's commonPopWindow; cancel only closes the
 * prompt.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindow;

/**
 * The log-out question: confirming starts the log-out.
 */
class TimeSelectorListener implements CommonPopWindow.PopWindowCallback {
	final SettingActivity activity;

	TimeSelectorListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmClick() {
		// The prompt closes before a new LogoutTask, an inner task of the settings screen, is
		// created and started; each confirm starts its own task.
		activity.commonPopWindow.dismiss();
		activity.new LogoutTask().execute();
	}

	@Override
	public void onCancelClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void onCloseClick() {
	}
}

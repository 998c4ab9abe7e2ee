/*
 * Callback for the settings screen's shared commonPopWindow: confirm and cancel both dismiss it.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindow;

/**
 * The hot-line tip: its button closes it.
 */
class LotteryWindowListener implements CommonPopWindow.PopWindowCallback {
	final SettingActivity activity;

	LotteryWindowListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void onCancelClick() {
		activity.commonPopWindow.dismiss();
	}

	/**
	 * Does nothing, so this callback dismisses the window only on confirm or cancel.
	 */
	@Override
	public void onCloseClick() {
	}
}

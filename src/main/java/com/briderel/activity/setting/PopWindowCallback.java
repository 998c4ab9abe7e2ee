/*
 * Answers the save prompt shown in the push settings screen's commonPopWindow.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindow;

/**
 * The save question of the push settings: save stores the switches locally and at the server,
 * do not save leaves the screen.
 */
class PopWindowCallback implements CommonPopWindow.PopWindowCallback {
	final PushSettingActivity activity;

	PopWindowCallback(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirmClick() {
		// The prompt closes first; the switches are then written locally before savePushStates
		// sends them.
		activity.commonPopWindow.dismiss();
		activity.saveLocalPreferences();
		activity.savePushStates();
	}

	@Override
	public void onCancelClick() {
		activity.commonPopWindow.dismiss();
		// Closing the screen here drops the unsaved switch changes, because nothing is stored on
		// this path.
		activity.finish();
	}

	@Override
	public void onCloseClick() {
	}
}

/*
 * Dismisses the notice screen's popupWindow on any click it receives; the popup must already exist
 * when a click arrives.
 */
package com.briderel.activity.notice;

import android.view.View;

/**
 * A tap beside the play menu closes it.
 */
class MenuClickListener implements View.OnClickListener {
	final NoticeLqActivity activity;

	MenuClickListener(NoticeLqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}

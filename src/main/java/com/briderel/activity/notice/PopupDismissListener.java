/*
 * Runs whenever the notice screen's popup closes, for any reason, and resets arrowUpImage's
 * background to the down-arrow drawable so the arrow matches the closed menu.
 */
package com.briderel.activity.notice;

import android.widget.PopupWindow;

import com.briderel.caipiao.R;

/**
 * The play menu closed: the title arrow points down again.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final NoticeLqActivity activity;

	PopupDismissListener(NoticeLqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.arrowUpImage.setBackgroundResource(R.drawable.buy_jczq_title_down);
	}
}

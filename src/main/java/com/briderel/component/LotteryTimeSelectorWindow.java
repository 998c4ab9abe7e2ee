/*
 * A LotteryWindow whose shorter show passes no container; selection, mode and listener work
 * exactly as in LotteryWindow.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The time ranges of the records, as a list under its button.
 */
public class LotteryTimeSelectorWindow extends LotteryWindow {

	public void show(Context context, View anchor, List<String> items) {
		show(context, anchor, items, null);
	}
}

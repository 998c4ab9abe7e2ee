/*
 * Each show builds a new AlertDialog list from the items and honours the cancelable flag. A tap
 * reports the item's index, counted from 0, to the listener.
 */
package com.briderel.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A sheet of choices over the screen; the chosen index goes to the select listener.
 */
public class ActionSheet {

	public interface OnSelectListener {
		void onSelect(int index);
	}

	private OnSelectListener listener;

	public void show(Activity activity, View anchor, String[] items, boolean cancelable, boolean showTitle) {
		new AlertDialog.Builder(activity).setCancelable(cancelable).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is read at tap time, so one set after show still receives the
				// choice; with none set, the tap only closes the dialog.
				if (listener != null) {
					listener.onSelect(which);
				}
			}
		}).show();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}
}

/*
 * Stores the picked index in the screen's dateIndex, then loads notices for the dateSelects entry
 * at that index, so the index must fall inside that array.
 */
package com.briderel.activity.notice;

import com.briderel.component.ActionSheet;

/**
 * Choosing a date loads its results.
 */
class DateSelectListener implements ActionSheet.OnSelectListener {
	final NoticeLqActivity activity;

	DateSelectListener(NoticeLqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(int index) {
		activity.dateIndex = index;
		activity.loadNotice(activity.dateSelects[index]);
	}
}

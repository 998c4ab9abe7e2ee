/*
 * Stores a time-range pick on the money detail screen and reloads the current tab from page one
 * behind a progress dialog.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.LotteryWindow;

/**
 * A time range chosen: item i is sent as timeRange i - 1 (a day, a week, a month, three months)
 * and the current list reloads.
 */
class TimeSelectorListener implements LotteryWindow.OnItemSelectListener {
    final MoneyDetailActivity activity;

    TimeSelectorListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int position) {
        activity.selectorIndexes[2] = position;
        // Example: item 0 gives "-1" and item 3 gives "2"; slot 2 of selectorIndexes holds the
        // time pick beside the two lottery slots.
        activity.timeRange = String.valueOf(position - 1);
        activity.pageNo = 1;
        activity.progressDialog = activity.publicMethod.showProgressDialog(activity);
        activity.requestCurrentPage();
    }
}

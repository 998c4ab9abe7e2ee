/*
 * Only clears the list; the tab's rows come from a later load, such as the one the page change
 * listener starts.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

/**
 * A tab tapped: its list is emptied until its rows arrive.
 */
class SlidingTabListener implements SlidingView.OnTabClickListener {
    final MoneyDetailActivity activity;

    SlidingTabListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int position) {
        activity.clearCurrentList();
    }
}

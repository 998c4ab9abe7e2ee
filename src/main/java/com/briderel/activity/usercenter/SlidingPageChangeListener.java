/*
 * currentTab is set before switchTab, so code that reads currentTab during the switch, such as the
 * lottery filter, sees the new page.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

/**
 * A tab's page shown: it becomes the current tab and reloads with its filter.
 */
class SlidingPageChangeListener implements SlidingView.OnPageChangeListener {
    final MoneyDetailActivity activity;

    SlidingPageChangeListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.switchTab(position);
    }
}

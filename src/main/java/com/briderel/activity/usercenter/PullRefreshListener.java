/*
 * Bridges the list's pull and load-more gestures to the money detail screen.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * Pull to refresh reloads the first page; load more asks for the next one.
 */
class PullRefreshListener implements PullRefreshLoadListView.IXListViewListener {
    final MoneyDetailActivity activity;

    PullRefreshListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        // Clearing loadingMore keeps a failure of this refresh from being taken as a failed
        // load-more, which would step pageNo back.
        activity.loadingMore = false;
        activity.requestCurrentPage();
    }

    @Override
    public void onLoadMore() {
        // Paging is left to the screen's own onLoadMore.
        activity.onLoadMore();
    }
}

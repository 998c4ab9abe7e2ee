/*
 * Runs on the main looper and ends every record query: it always closes the progress dialog first
 * and stops the list's refresh state last, whichever reply arrives.
 */
package com.briderel.activity.usercenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.briderel.model.BetQueryBean;

import java.util.List;

import toast.ToastUtils;

/**
 * The records' replies on the main thread: what 0 carries the rows for the tab in arg1, what 1
 * the message of a failed query. Either way the list stops loading; after rows the next page may
 * be asked for, after a failed load-more the page that failed is asked for again.
 */
class BetResultHandler extends Handler {
    final MoneyDetailActivity activity;

    BetResultHandler(MoneyDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        activity.publicMethod.dismissDialog(activity.progressDialog);
        if (msg.what == 0) {
            // arg1 also indexes betAdapters and noDataLayouts, so it must be a valid tab index.
            activity.showResults((List<BetQueryBean>) msg.obj, msg.arg1);
            // Counted after showResults, so the empty view follows the adapter's rows after this
            // reply, not the size of the reply alone.
            boolean empty = activity.betAdapters[msg.arg1].getCount() == 0;
            activity.noDataLayouts[msg.arg1].setVisibility(empty ? View.VISIBLE : View.GONE);
            activity.loadNextPage = true;
            activity.reloadPending = true;
        } else {
            if (activity.loadingMore) {
                activity.loadingMore = false;
                // Undoes the page step of the failed load-more: if pageNo was 3 it returns to 2,
                // so the next load-more asks for 3 again.
                activity.pageNo--;
                activity.loadNextPage = true;
                activity.reloadPending = true;
            }
            // The failure text arrives in the message's data bundle under the key message.
            ToastUtils.show(activity, msg.getData().getString("message"));
        }
        activity.stopListRefresh();
    }
}

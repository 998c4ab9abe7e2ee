/*
 * A ListView with tappable text rows: a header that starts a refresh and an optional footer that
 * loads more. A tap sets the row's busy text and calls the listener. The caller restores the text
 * with stopRefresh or stopLoadMore when its work ends.
 */
package com.briderel.component.refeshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a refresh header and a load-more footer: tapping the header asks the listener to
 * refresh, tapping the footer to load the next page. The header carries the last refresh time.
 */
public class PullRefreshLoadListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private String refreshTime = "";

	public PullRefreshLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = line(context, "下拉刷新");
		footer = line(context, "查看更多");
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing until setXListViewListener has been called.
				if (listener != null) {
					header.setText("正在刷新...");
					listener.onRefresh();
				}
			}
		});
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					footer.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		addHeaderView(header);
	}

	private static TextView line(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		// The padding is in raw pixels, not dp.
		view.setPadding(0, 24, 0, 24);
		return view;
	}

	public void setPullLoadEnable(boolean enable) {
		// The count check keeps the footer from being added twice when it is enabled again.
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(footer);
		} else if (!enable) {
			removeFooterView(footer);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		// Shows the time last given to setRefreshTime, or the plain pull text if none was set.
		header.setText(refreshTime.isEmpty() ? "下拉刷新" : "最后更新：" + refreshTime);
	}

	public void stopLoadMore() {
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		// Shows the time at once, even over a refresh in progress.
		header.setText("最后更新：" + time);
	}
}

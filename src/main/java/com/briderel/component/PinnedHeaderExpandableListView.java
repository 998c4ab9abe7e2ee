/*
 * Registers itself as its own scroll listener, so each scroll works out which group the first
 * visible row belongs to and asks the header listener to refill the single header view it
 * supplied. A later setOnScrollListener call from outside would replace this and stop the updates.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the group at its top up to date: the listener
 * gives the header view and fills it for the first visible group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	public interface OnHeaderUpdateListener {
		View getPinnedHeader();

		void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
	}

	private OnHeaderUpdateListener headerUpdateListener;
	private View header;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		headerUpdateListener = listener;
		// getPinnedHeader is called once per listener set, and that same view is refilled on every
		// scroll.
		header = listener == null ? null : listener.getPinnedHeader();
		// Updates right away so the header is correct before any scroll happens.
		updateHeader(getFirstVisiblePosition());
	}

	/** The header kept for the first visible group, or null without a listener. */
	public View getPinnedHeader() {
		return header;
	}

	private void updateHeader(int firstVisibleItem) {
		if (headerUpdateListener != null && getExpandableListAdapter() != null
				&& getExpandableListAdapter().getGroupCount() > 0) {
			// Turns the flat row index into a packed position and takes its group; Math.max keeps
			// negative results out, so the listener always gets 0 or more.
			int group = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
			headerUpdateListener.updatePinnedHeader(header, Math.max(group, 0));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		updateHeader(firstVisibleItem);
	}
}

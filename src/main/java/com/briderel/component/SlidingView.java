/*
 * Builds a tab row, a thin cursor and a page frame inside a given LinearLayout, and switches which
 * page shows. initTabs creates these views, so it must run before initCursor, setCurrentPage or
 * the styling setters. A tap goes through selectTab to setCurrentPage, which shows the matching
 * page, marks its tab and slides the cursor. The listeners are told after that.
 */
package com.briderel.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over pages: a row of titles with a cursor under the current one, and the current page
 * below. Tapping a title shows its page and tells the page-change and tab listeners.
 */
public class SlidingView {

	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}

	public interface OnTabClickListener {
		void onTabClick(int position);
	}

	private final Context context;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private final List<View> pages = new ArrayList<View>();
	private LinearLayout tabRow;
	private ImageView cursor;
	/**
	 * Width in pixels of one cursor step: the cursor moves this far for each tab index.
	 */
	private int cursorWidth;
	/**
	 * Starts at -1, so the first tap on any tab counts as a page change.
	 */
	private int currentPage = -1;
	private OnPageChangeListener pageChangeListener;
	private OnTabClickListener tabClickListener;

	public SlidingView(Context context) {
		this.context = context;
	}

	public void initTabs(String[] titles, List<View> pageViews, LinearLayout container, int textSize, int textColor) {
		tabRow = new LinearLayout(context);
		for (int i = 0; i < titles.length; i++) {
			final int position = i;
			TextView tab = new TextView(context);
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			tab.setTextColor(textColor);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(position);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the row.
			tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			tabs.add(tab);
		}
		cursor = new ImageView(context);
		FrameLayout pageFrame = new FrameLayout(context);
		for (View page : pageViews) {
			// Every page starts hidden, and nothing shows until setCurrentPage or a tab tap.
			page.setVisibility(View.GONE);
			pageFrame.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			pages.add(page);
		}
		container.addView(tabRow);
		container.addView(cursor);
		// Height 0 with weight 1 lets the page frame take the container's remaining height when
		// the container is vertical.
		container.addView(pageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void initCursor(int width, int offset, int drawableRes) {
		cursorWidth = width;
		cursor.setImageResource(drawableRes);
		cursor.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) dp(2));
		params.leftMargin = offset;
		cursor.setLayoutParams(params);
	}

	/**
	 * Shows the page without telling any listener; only a tab tap notifies them.
	 */
	public void setCurrentPage(int position) {
		// Tabs and pages are indexed together, so titles and pageViews need the same count.
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
			tabs.get(i).setSelected(i == position);
		}
		// The cursor shifts in whole steps from its left margin: with cursorWidth 120, position 2
		// moves it 240 px.
		cursor.setTranslationX(cursorWidth * position);
		currentPage = position;
	}

	public void setTabHeight(float heightDp) {
		tabRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(heightDp)));
	}

	public void setTabTextColor(int colorRes) {
		for (TextView tab : tabs) {
			// Takes a color resource id, unlike initTabs, which takes a color value.
			tab.setTextColor(context.getResources().getColor(colorRes));
		}
	}

	public void setTabBackground(int drawableRes) {
		for (TextView tab : tabs) {
			tab.setBackgroundResource(drawableRes);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.tabClickListener = listener;
	}

	private void selectTab(int position) {
		// This is checked before setCurrentPage overwrites currentPage. The page listener hears
		// only of real changes, while the tab listener hears of every tap.
		boolean changed = position != currentPage;
		setCurrentPage(position);
		if (changed && pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
		if (tabClickListener != null) {
			tabClickListener.onTabClick(position);
		}
	}

	private float dp(float value) {
		// Converts dp to pixels: 48 dp at density 2.0 gives 96.
		return value * context.getResources().getDisplayMetrics().density;
	}
}

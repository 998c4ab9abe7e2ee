/*
 * Inflates common_show_window into itself as a vertical LinearLayout and wires the OK and cancel
 * buttons once, in the constructor. Both buttons look up the listener at tap time, so a listener
 * added later still gets the clicks, and with none set a tap does nothing. The other methods
 * change the inflated views in place.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.caipiao.R;

/**
 * A window laid over a screen with a title, a text of a set height and an OK button, and
 * optionally a cancel button; the buttons report to the window listener.
 */
public class CommonShowWindow extends LinearLayout {

	public interface CommonWindowListener {
		void onOkClick();

		void onCancelClick();
	}

	private CommonWindowListener listener;

	public CommonShowWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.common_show_window, this);
		findViewById(R.id.showWindowOk).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onOkClick();
				}
			}
		});
		findViewById(R.id.showWindowCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancelClick();
				}
			}
		});
	}

	public void changeToContainOkAndCancle(boolean withCancel) {
		// GONE takes the cancel button out of the layout instead of leaving its space empty.
		findViewById(R.id.showWindowCancel).setVisibility(withCancel ? VISIBLE : GONE);
	}

	public void setWindowPromptString(String title, String content) {
		((TextView) findViewById(R.id.showWindowTitle)).setText(title);
		((TextView) findViewById(R.id.showWindowContent)).setText(content);
	}

	public void setWindowPromptStringHight(int heightDp) {
		TextView content = (TextView) findViewById(R.id.showWindowContent);
		// Converts dp to pixels using the screen density: 100 dp on a density-2.0 screen gives a
		// minimum height of 200 px, and the cast drops any fraction.
		content.setMinHeight((int) (heightDp * getResources().getDisplayMetrics().density));
	}

	public void setWindowOkText(String text) {
		((Button) findViewById(R.id.showWindowOk)).setText(text);
	}

	public void addCommonWindowListener(CommonWindowListener listener) {
		// Only one listener is kept; adding another replaces the earlier one.
		this.listener = listener;
	}
}

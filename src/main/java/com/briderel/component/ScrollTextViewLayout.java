/*
 * Shows a list of messages as one single-line marquee that scrolls without end.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * A line that scrolls its messages one after another.
 */
public class ScrollTextViewLayout extends TextView {

	public ScrollTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
		// A marquee only runs while the view is selected, and the -1 above makes it repeat
		// forever.
		setSelected(true);
	}

	public void setTextList(List<String> messages) {
		setText(TextUtils.join("    ", messages));
	}
}

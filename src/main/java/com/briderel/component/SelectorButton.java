/*
 * An image view that acts as its own click listener and flips its selected state on every tap.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A switch: each tap flips its selected state, which its background shows.
 */
public class SelectorButton extends ImageView implements View.OnClickListener {

	public SelectorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setSelected(!isSelected());
	}
}

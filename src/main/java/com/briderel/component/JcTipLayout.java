/*
 * A TextView that stays hidden from construction until showBottomTishiLayout is called, and then
 * shows the text of every message on a single line.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.briderel.model.MsgBean;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The tip bar of a betting screen: the messages of the lottery, one after another.
 */
public class JcTipLayout extends TextView {
	public JcTipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void showBottomTishiLayout() {
		setVisibility(VISIBLE);
	}

	/** The tips are plain text, so the helpers are not needed here. */
	public void setPublicMethod(PublicMethod publicMethod) {
	}

	/**
	 * Joins the texts in list order with four spaces between them, so two messages a and b become
	 * a, four spaces, b; an empty list clears the text.
	 */
	public void setMutilTextLayout(List<MsgBean> messages) {
		List<String> texts = new ArrayList<String>();
		for (MsgBean message : messages) {
			texts.add(message.getMsg());
		}
		setText(TextUtils.join("    ", texts));
	}
}

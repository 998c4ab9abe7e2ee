/*
 * A TextView that acts as a check box through the view's selected state, drawn with the
 * odds_cell_selector background. bind ties the cell to one odds entry, given as a match, a play
 * code and an index, and takes its text and starting state from that match. Later changes come
 * from the caller through setChecked.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.model.JCAgainstDataBean;

/**
 * An odds cell of a match: it shows one odds of a play and whether the user has chosen it.
 */
public class MyCheckBox extends TextView {
	private JCAgainstDataBean match;
	private String playCode;
	private int index;

	public MyCheckBox(Context context) {
		this(context, null);
	}

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.odds_cell_selector);
	}

	public void bind(JCAgainstDataBean match, String playCode, int index) {
		this.match = match;
		this.playCode = playCode;
		this.index = index;
		// The index must fall inside the play's odds list, or get throws.
		setText(match.getOdds(playCode).get(index));
		setChecked(match.isSelected(playCode, index));
	}

	public JCAgainstDataBean getMatch() {
		return match;
	}

	public String getPlayCode() {
		return playCode;
	}

	public int getIndex() {
		return index;
	}

	public boolean isChecked() {
		// Checked and selected are the same flag, so a setSelected call elsewhere also changes the
		// checked state.
		return isSelected();
	}

	public void setChecked(boolean checked) {
		setSelected(checked);
	}
}

/*
 * Behaves like ZqPlayBaseAdapter in every way except taps: a tapped cell goes to the hosting
 * screen instead of being toggled here.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.component.MyCheckBox;
import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * The matches of the correct-score play bet alone, by day; a tapped cell goes through the screen.
 */
public class ZqPlay3007DanAdapter extends ZqPlayBaseAdapter {
	public ZqPlay3007DanAdapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position,
			boolean isDanGuan) {
		super(context, groups, playCode, position, isDanGuan);
	}

	/**
	 * The context must be a ZqMainActivity or the cast throws ClassCastException. The screen
	 * receives the cell, its bound match and this adapter's play code, and any toggling is left to
	 * it.
	 */
	@Override
	protected void onCellClick(MyCheckBox cell) {
		((ZqMainActivity) context).onBoxChecked(cell, cell.getMatch(), playCode);
	}
}

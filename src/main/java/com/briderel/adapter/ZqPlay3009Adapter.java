/*
 * Overrides nothing: the day groups, play code, position and single-bet flag go unchanged to
 * ZqPlayBaseAdapter, which does all the work.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * The matches of the play half time and full time (3009), by day.
 */
public class ZqPlay3009Adapter extends ZqPlayBaseAdapter {
	public ZqPlay3009Adapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position, boolean isDanGuan) {
		super(context, groups, playCode, position, isDanGuan);
	}
}

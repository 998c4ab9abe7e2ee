/*
 * Forwards its day groups, play code, position and single-bet flag unchanged to ZqPlayBaseAdapter,
 * so rows, cells and taps behave exactly as they do there.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * The matches of the play correct score (3007), by day.
 */
public class ZqPlay3007Adapter extends ZqPlayBaseAdapter {
	public ZqPlay3007Adapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position, boolean isDanGuan) {
		super(context, groups, playCode, position, isDanGuan);
	}
}

/*
 * Every constructor argument is passed straight to ZqPlayBaseAdapter, so rows, odds cells and tap
 * toggling are the base adapter's own.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * The matches of the play total goals (3008), by day.
 */
public class ZqPlay3008Adapter extends ZqPlayBaseAdapter {
	public ZqPlay3008Adapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position, boolean isDanGuan) {
		super(context, groups, playCode, position, isDanGuan);
	}
}

/*
 * A thin subclass: the constructor forwards its arguments to ZqPlayBaseAdapter, and all row
 * building and tap handling stays there.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * The matches of the play one of two (3014), by day.
 */
public class ZqPlay3014Adapter extends ZqPlayBaseAdapter {
	public ZqPlay3014Adapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position, boolean isDanGuan) {
		super(context, groups, playCode, position, isDanGuan);
	}
}

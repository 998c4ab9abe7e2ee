/*
 * Passes every argument straight to ZqPlayBaseAdapter and overrides nothing, so rows show and
 * toggle that play's odds as the base does.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * The matches of the play win, draw or lose (3010), by day.
 */
public class ZqPlay3010Adapter extends ZqPlayBaseAdapter {
	public ZqPlay3010Adapter(Context context, List<List<JCAgainstDataBean>> groups, String playCode, int position, boolean isDanGuan) {
		super(context, groups, playCode, position, isDanGuan);
	}
}

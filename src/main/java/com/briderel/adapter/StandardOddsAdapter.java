/*
 * Adds nothing of its own: the context and the OuYaDataBean rows go straight to the
 * OddsDetailAdapter constructor.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.OuYaDataBean;

import java.util.List;

/**
 * 1X2 odds: win, draw, lose.
 */
public class StandardOddsAdapter extends OddsDetailAdapter {
	public StandardOddsAdapter(Context context, List<OuYaDataBean> list) {
		super(context, list);
	}
}

/*
 * Has no behaviour of its own: the constructor only forwards the context and OuYaDataBean rows to
 * OddsDetailAdapter.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.OuYaDataBean;

import java.util.List;

/**
 * over/under odds: over, line, under.
 */
public class SxpanOddsAdapter extends OddsDetailAdapter {
	public SxpanOddsAdapter(Context context, List<OuYaDataBean> list) {
		super(context, list);
	}
}

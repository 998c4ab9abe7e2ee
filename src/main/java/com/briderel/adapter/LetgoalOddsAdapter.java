/*
 * Adds nothing to OddsDetailAdapter, so its rows bind exactly as the odds history does: three
 * values plus time.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.OuYaDataBean;

import java.util.List;

/**
 * Asian handicap odds: home water, handicap, away water.
 */
public class LetgoalOddsAdapter extends OddsDetailAdapter {
	public LetgoalOddsAdapter(Context context, List<OuYaDataBean> list) {
		super(context, list);
	}
}

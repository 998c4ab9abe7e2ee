/*
 * A list adapter that always reports zero rows, so the list shows nothing; getItem gives null, the
 * item id is just the position, and getView hands back whatever view it was given.
 */
package com.briderel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The rows of a settings list; the push settings screen keeps one that has no rows yet.
 */
public class SettingAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}

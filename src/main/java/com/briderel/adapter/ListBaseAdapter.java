/*
 * Base for the adapters here: it holds the context and the row list and answers count, item and
 * id, leaving getView to subclasses.
 */
package com.briderel.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of rows; a missing list shows no rows.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected List<T> list = new ArrayList<T>();

	protected ListBaseAdapter(Context context, List<T> list) {
		this.context = context;
		setRows(list);
	}

	protected void setRows(List<T> rows) {
		// The given list is kept, not copied, so later changes to it show once the adapter is
		// notified.
		list = rows == null ? new ArrayList<T>() : rows;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay with a row when rows change.
		return position;
	}
}

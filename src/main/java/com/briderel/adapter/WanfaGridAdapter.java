/*
 * Fills a grid from a list of play names, one TextView cell per entry, and reuses recycled cells
 * when the grid offers them. The cell whose position equals selectedIndex is drawn selected.
 * setSelectedIndex only stores the index, so the caller must refresh the grid for the mark to
 * move. Each tap reports the tapped view and its position to the listener given at construction.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.caipiao.R;

import java.util.List;

/**
 * The play menu: one cell a play, the selected one marked; a tap goes to the select listener.
 */
public class WanfaGridAdapter extends BaseAdapter {

	public interface OnWanfaSelectListener {
		void onSelect(View view, int position);
	}

	private final Context context;
	private final OnWanfaSelectListener listener;
	private final List<String> items;
	/**
	 * Defaults to 0, so the first cell is marked until the caller sets another index.
	 */
	private int selectedIndex;

	public WanfaGridAdapter(Context context, OnWanfaSelectListener listener, List<String> items) {
		this.context = context;
		this.listener = listener;
		this.items = items;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = (TextView) LayoutInflater.from(context).inflate(R.layout.notice_menu_item, parent, false);
		}
		cell.setText(items.get(position));
		cell.setSelected(position == selectedIndex);
		// A new listener is attached on every bind because a recycled cell must report its current
		// position, not the one it was first built for.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onSelect(v, position);
			}
		});
		return cell;
	}
}

/*
 * Each row is a map with keys icon, title, describe and rechargeTypeText; the first three fill the
 * row and the last is what a tap passes to the recharge screen.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.caipiao.R;

import java.util.List;
import java.util.Map;

/**
 * The recharge types of a tab, as RechargeTypeConfig builds them (icon, title, describe,
 * rechargeTypeText); tapping one recharges with it.
 */
public class RechargeTypeAdapter extends ListBaseAdapter<Map<String, Object>> {
	public RechargeTypeAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}

	/**
	 * Swaps the rows without notifying the list.
	 */
	public void setData(List<Map<String, Object>> list) {
		setRows(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recharge_type_item, parent, false);
		}
		// Final so the click listener below can read this row's map.
		final Map<String, Object> item = list.get(position);
		Object icon = item.get("icon");
		ImageView iconView = (ImageView) convertView.findViewById(R.id.rechargeTypeIcon);
		// Without an icon entry the image is not set on this bind; a present entry must be an
		// Integer resource id.
		if (icon != null) {
			iconView.setImageResource((Integer) icon);
		}
		((TextView) convertView.findViewById(R.id.rechargeTypeTitle)).setText((String) item.get("title"));
		((TextView) convertView.findViewById(R.id.rechargeTypeDescribe)).setText((String) item.get("describe"));
		// A new listener replaces the old one on each bind, so a recycled row taps through to its
		// current map.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((RechargeActivity) context).setPayType((String) item.get("rechargeTypeText"));
			}
		});
		return convertView;
	}
}

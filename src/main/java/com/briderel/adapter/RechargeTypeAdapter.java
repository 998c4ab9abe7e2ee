package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.caipiao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The recharge types of a tab, as RechargeTypeConfig builds them (icon, title, describe,
 * rechargeTypeText); tapping one recharges with it.
 */
public class RechargeTypeAdapter extends BaseAdapter {
	private final Context context;
	private List<Map<String, Object>> list;

	public RechargeTypeAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		setData(list);
	}

	public void setData(List<Map<String, Object>> list) {
		this.list = list == null ? new ArrayList<Map<String, Object>>() : list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recharge_type_item, parent, false);
		}
		final Map<String, Object> item = list.get(position);
		Object icon = item.get("icon");
		ImageView iconView = (ImageView) convertView.findViewById(R.id.rechargeTypeIcon);
		if (icon != null) {
			iconView.setImageResource((Integer) icon);
		}
		((TextView) convertView.findViewById(R.id.rechargeTypeTitle)).setText((String) item.get("title"));
		((TextView) convertView.findViewById(R.id.rechargeTypeDescribe)).setText((String) item.get("describe"));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((RechargeActivity) context).setPayType((String) item.get("rechargeTypeText"));
			}
		});
		return convertView;
	}
}

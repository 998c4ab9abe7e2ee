/*
 * Binds each odds record to one row of four text views; setData swaps the rows and notifies the
 * list at once, unlike the bare setRows.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.model.OuYaDataBean;

import java.util.List;

/**
 * A company's odds history: one row each change, its three values and its time.
 */
public class OddsDetailAdapter extends ListBaseAdapter<OuYaDataBean> {
	public OddsDetailAdapter(Context context, List<OuYaDataBean> list) {
		super(context, list);
	}

	public void setData(List<OuYaDataBean> list) {
		setRows(list);
		// Notifying here lets callers replace the rows in one call; a null list clears them.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Views are inflated only when none is recycled; every field is set on each bind, so
			// no old values remain.
			convertView = LayoutInflater.from(context).inflate(R.layout.zq_odds_detail_item, parent, false);
		}
		OuYaDataBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.oddsOne)).setText(bean.getOne());
		((TextView) convertView.findViewById(R.id.oddsTwo)).setText(bean.getTwo());
		((TextView) convertView.findViewById(R.id.oddsThree)).setText(bean.getThree());
		((TextView) convertView.findViewById(R.id.oddsTime)).setText(bean.getUpdateTime());
		return convertView;
	}
}

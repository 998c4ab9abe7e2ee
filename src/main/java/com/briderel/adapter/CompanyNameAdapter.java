/*
 * Shows one company name per row and flags the row whose position equals selectedPosition through
 * the view's selected state.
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
 * The odds companies; the selected one is marked.
 */
public class CompanyNameAdapter extends ListBaseAdapter<OuYaDataBean> {
	/**
	 * -1 matches no row, so nothing is marked until a position is set.
	 */
	private int selectedPosition = -1;

	public CompanyNameAdapter(Context context, List<OuYaDataBean> list) {
		super(context, list);
	}

	public void setSelectedPosition(int selectedPosition) {
		// Does not notify the list, so the mark moves only when rows are next bound.
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zq_odds_company_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.companyName);
		name.setText(list.get(position).getCompanyName());
		// Set on every bind, so a recycled row loses a stale mark.
		name.setSelected(position == selectedPosition);
		return convertView;
	}
}

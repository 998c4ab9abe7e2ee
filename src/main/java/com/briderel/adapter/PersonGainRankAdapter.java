/*
 * Shows one row per PersonGainRankBean with lottery name, accumulated reward text and rank text.
 * Only the first row shows the header layout and uses the top line color for its divider. Only the
 * last row shows the end divider. The gains layout is rebuilt on every bind with a single fixed
 * crown icon.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.model.PersonGainRankBean;

import java.util.ArrayList;
import java.util.List;

public class PersonGainRankAdapter extends BaseAdapter {

	private Context context;
	private List<PersonGainRankBean> rankList;

	class RankItemHolder {
		LinearLayout topLayout;
		ImageView divideView, divideEndView;
		LinearLayout gainsLayout;
		TextView lotteryNameView;
		TextView accumulationView, rankingView;
	}

	public PersonGainRankAdapter(Context context) {
		rankList = new ArrayList<PersonGainRankBean>();
		this.context = context;
	}

	public List<PersonGainRankBean> getRankList() {
		return rankList;
	}

	/**
	 * Keeps the caller's list itself and does not refresh the view, so the caller must call
	 * notifyDataSetChanged.
	 */
	public void setRankList(List<PersonGainRankBean> rankList) {
		this.rankList = rankList;
	}

	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankItemHolder holder;
		if (convertView == null) {
			holder = new RankItemHolder();
			// An inflater is looked up from the context each time a fresh row is needed, and the
			// row is inflated with no parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.personal_gains_rank_list_item, null);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.itemTopLayout);
			holder.divideView = (ImageView) convertView.findViewById(R.id.divideView);
			holder.divideEndView = (ImageView) convertView.findViewById(R.id.divideEndView);
			holder.gainsLayout = (LinearLayout) convertView.findViewById(R.id.personGains);
			holder.lotteryNameView = (TextView) convertView.findViewById(R.id.lotteryName);
			holder.accumulationView = (TextView) convertView.findViewById(R.id.accumulationReward);
			holder.rankingView = (TextView) convertView.findViewById(R.id.rewardRanking);

			convertView.setTag(holder);
		} else {
			holder = (RankItemHolder) convertView.getTag();
		}

		// Position alone decides the header and divider color, so both states are set on every
		// bind to undo what a reused row carried.
		if (position == 0) {
			holder.topLayout.setVisibility(View.VISIBLE);
			holder.divideView.setBackgroundColor(context.getResources().getColor(R.color.person_gain_rank_top_line_color));
		} else {
			holder.topLayout.setVisibility(View.GONE);
			holder.divideView.setBackgroundColor(context.getResources().getColor(R.color.person_gain_rank_line_color));
		}

		if (position == rankList.size() - 1) {
			holder.divideEndView.setVisibility(View.VISIBLE);
		} else {
			holder.divideEndView.setVisibility(View.GONE);
		}

		// Clearing first keeps a reused row from collecting one more crown each time it is bound.
		holder.gainsLayout.removeAllViews();

		ImageView crowView01 = new ImageView(context);
		crowView01.setBackgroundResource(R.drawable.ico_crown_five);
		holder.gainsLayout.addView(crowView01);

		holder.lotteryNameView.setText(rankList.get(position).getLotname());
		// Reward and rank are set as the bean's strings, with no formatting or scaling.
		holder.accumulationView.setText(rankList.get(position).getJiangjin());
		holder.rankingView.setText(rankList.get(position).getRank());

		return convertView;
	}
}

/*
 * Shows one row per PersonExpertValueBean: prize amount with "元", lottery name, a level badge, a
 * crown strip and a bottom divider. The level is drawn as a medal image for "1", "2" or "3" and as
 * text otherwise. A non-empty rank string is parsed as JSON into a RankBean, whose counts go to
 * crownRenderer.renderCrowns to fill the crown layout. Each branch sets the visibility of both
 * paired views because rows are reused.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.model.PersonExpertValueBean;
import com.briderel.model.RankBean;
import com.briderel.util.JsonParser;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public class ExpertValueAdapter extends BaseAdapter {
	private Context context;
	// 勾出皇冠个数,皇冠的种类参考 RankBean.
	protected PublicMethod crownRenderer;
	/**
	 * Starts empty; setExpertValues swaps in the caller's list itself rather than a copy.
	 */
	private List<PersonExpertValueBean> expertValues;
	private LayoutInflater inflater;
	private String extraTextC, extraTextD, extraTextE, extraTextF;
	private String extraTextG, extraTextH, extraTextI;

	class ExpertItemHolder {
		LinearLayout topLayout;
		LinearLayout crownLayout;
		ImageView divideView, divideEndView, levelImageView, elevenZongImageView;
		TextView boundsView, lotteryNameView, levelView, noRankingView;
	}

	public ExpertValueAdapter(Context context, PublicMethod crownRenderer) {
		expertValues = new ArrayList<PersonExpertValueBean>();
		this.context = context;
		this.crownRenderer = crownRenderer;
		inflater = LayoutInflater.from(context);
	}

	public List<PersonExpertValueBean> getExpertValues() {
		return expertValues;
	}

	/**
	 * Does not call notifyDataSetChanged, so the caller must refresh the list after setting it.
	 */
	public void setExpertValues(List<PersonExpertValueBean> expertValues) {
		this.expertValues = expertValues;
	}

	public int getCount() {
		return expertValues.size();
	}

	public Object getItem(int position) {
		return expertValues.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertItemHolder holder;
		if (convertView == null) {
			holder = new ExpertItemHolder();
			convertView = inflater.inflate(R.layout.person_battled_list_item, null);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.container_top);
			holder.divideView = (ImageView) convertView.findViewById(R.id.image_divide);
			holder.divideEndView = (ImageView) convertView.findViewById(R.id.image_end_divide);
			holder.lotteryNameView = (TextView) convertView.findViewById(R.id.text_lottery_name);
			holder.crownLayout = (LinearLayout) convertView.findViewById(R.id.userGainsIconLayout);
			holder.boundsView = (TextView) convertView.findViewById(R.id.text_bounds);
			holder.levelView = (TextView) convertView.findViewById(R.id.text_level);
			holder.levelImageView = (ImageView) convertView.findViewById(R.id.image_level);
			holder.elevenZongImageView = (ImageView) convertView.findViewById(R.id.image_eleven_zong);
			holder.noRankingView = (TextView) convertView.findViewById(R.id.no_ranking_show);
			convertView.setTag(holder);
		} else {
			holder = (ExpertItemHolder) convertView.getTag();
		}
		// The amount is shown with "元" exactly as given, with no division by 100.
		holder.boundsView.setText(expertValues.get(position).getAmount() + "元");
		holder.lotteryNameView.setText(expertValues.get(position).getLotname());

		// Levels "1" to "3" hide the text view and show a medal image. Any other value, such as
		// "15", is shown as text on a transparent background, and an empty level shows "--".
		if (!TextUtils.isEmpty(expertValues.get(position).getLevel())) {
			if (expertValues.get(position).getLevel().equals("1")) {
				holder.levelImageView.setVisibility(View.VISIBLE);
				holder.levelView.setVisibility(View.GONE);
				holder.levelImageView.setBackgroundResource(R.drawable.ranking_no_one);
			} else if (expertValues.get(position).getLevel().equals("2")) {
				holder.levelImageView.setVisibility(View.VISIBLE);
				holder.levelView.setVisibility(View.GONE);
				holder.levelImageView.setBackgroundResource(R.drawable.ranking_no_two);
			} else if (expertValues.get(position).getLevel().equals("3")) {
				holder.levelImageView.setVisibility(View.VISIBLE);
				holder.levelView.setVisibility(View.GONE);
				holder.levelImageView.setBackgroundResource(R.drawable.ranking_no_three);
			} else {
				holder.levelImageView.setVisibility(View.GONE);
				holder.levelView.setVisibility(View.VISIBLE);
				holder.levelView.setText(expertValues.get(position).getLevel());
				holder.levelView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			}
		} else {
			holder.levelImageView.setVisibility(View.GONE);
			holder.levelView.setVisibility(View.VISIBLE);
			holder.levelView.setText("--");
		}
		
		// A rank that is empty or the literal "null" shows the no-ranking label instead of crowns.
		if (TextUtils.isEmpty(expertValues.get(position).getRank()) || "null".equals(expertValues.get(position).getRank())) {
			holder.noRankingView.setVisibility(View.VISIBLE);
			holder.crownLayout.setVisibility(View.GONE);
		} else {
			holder.noRankingView.setVisibility(View.GONE);
			holder.crownLayout.setVisibility(View.VISIBLE);
			RankBean rankBean = JsonParser.parseObject(expertValues.get(position).getRank(), RankBean.class);
			// The seven counts from the parsed bean are passed in fixed order, followed by the
			// context and 0.
			crownRenderer.renderCrowns(holder.crownLayout, rankBean.getGoldcrown(), rankBean.getAlexandritecrown(), rankBean.getSun(), rankBean.getSapphirecrown(), rankBean.getMoon(), rankBean.getCrown(), rankBean.getStar(), context, 0);
		}
		
		// The last row's end divider takes the jclq_bet_bg color and every other row takes
		// qiu_gray; both cases are set each time because rows are reused.
		if (position == expertValues.size() - 1) {
			holder.divideEndView.setBackgroundResource(R.color.jclq_bet_bg);
		} else {
			holder.divideEndView.setBackgroundResource(R.color.qiu_gray);
		}
		return convertView;
	}
}

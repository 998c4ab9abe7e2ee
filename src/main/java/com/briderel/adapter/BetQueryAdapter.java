/*
 * Fills a list of bet records, one row per BetQueryBean, with lottery name, purchase time, amount,
 * coupon icon, prize or cancel state, gift gold and a state memo. Rows reuse their views through a
 * holder stored in the view tag. The yuanMode flag is fixed in the constructor. It decides whether
 * stored amounts are shown as they are or divided by 100, and it picks the unit text. buyTimeMode
 * switches each row between two layouts: buy time with buyAmt under "合买", or create time with
 * amount under "自购" or a gift label. getView binds the main fields and bindPrizeState fills the
 * prize view, which the presentGold check may then overwrite or hide.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryManager;
import com.briderel.model.BetQueryBean;
import com.briderel.util.PublicMethod;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class  BetQueryAdapter extends BaseAdapter{
	private Context context;
	private LotteryManager lotteryManager;
	/**
	 * When true, amounts are displayed unscaled; when false they are divided by 100 before
	 * display.
	 */
	private boolean yuanMode;
	private boolean buyTimeMode = false;
	private List<BetQueryBean> betList = new ArrayList<BetQueryBean>();
	private LayoutInflater inflater;
	private String unit = "元";
	
	class PrizeItemHolder {
		TextView lotteryNameView;
		TextView monthTimeView;
		TextView hourTimeView;
		TextView messageView;
		TextView zhuihaoValueView;
		TextView zhuihaoView;
		ImageView sendImageView;
		ImageView couponImageView;
	}

	public BetQueryAdapter(Context context, LotteryManager lotteryManager, boolean mode) {
		this.context = context;
		this.lotteryManager = lotteryManager;
		this.yuanMode = mode;
		this.unit = lotteryManager.getUnit(mode);
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Only read inside getView, so a change shows on rows bound after the next refresh.
	 */
	public void setBuyTimeMode(boolean mode){
		buyTimeMode = mode;
	}
	
	public boolean isBuyTimeMode(){
		return buyTimeMode;
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so changes made through it are what
	 * getView reads.
	 */
	public List<BetQueryBean> getBetList() {
		return betList;
	}

	/**
	 * Appends in order after the existing rows without clearing them and without calling
	 * notifyDataSetChanged, so the caller must refresh the list view.
	 */
	public void addBets(List<BetQueryBean> beans) {
		for (int i = 0; i < beans.size(); i++) {
			betList.add(beans.get(i));
		}
	}
	
	@Override
	public int getCount() {
		return betList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return betList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeItemHolder holder;
		if (convertView == null) {
			holder = new PrizeItemHolder();
			// Inflated with no parent, so layout parameters from the list are not applied to the
			// row root.
			convertView = inflater.inflate(R.layout.person_cash_query_list_item, null);
			holder.lotteryNameView = (TextView) convertView.findViewById(R.id.lotName);
			holder.monthTimeView = (TextView) convertView.findViewById(R.id.monthText);
			holder.hourTimeView = (TextView) convertView.findViewById(R.id.hourText);
			holder.messageView = (TextView) convertView.findViewById(R.id.person_lottery_message);
			holder.zhuihaoValueView = (TextView) convertView.findViewById(R.id.person_text_zhuihao_value);
			holder.zhuihaoView = (TextView) convertView.findViewById(R.id.person_zhuihao);
			holder.sendImageView = (ImageView)convertView.findViewById(R.id.person_img_send);
			holder.couponImageView = (ImageView)convertView.findViewById(R.id.couponsIco);
			convertView.setTag(holder);
		} else {
			holder = (PrizeItemHolder) convertView.getTag();
		}
		
		String	lotName = "";
		// With nothing to show, the row is returned with its views as created or as last bound.
		if (betList == null || betList.size() == 0) {
			return convertView;
		}
		
		// When the manager names the lottery "所有彩种", the bean's own lotName is used instead; an
		// empty name from the manager is shown as it is.
		lotName = lotteryManager.getLotteryName(betList.get(position).getLotNo(), yuanMode);
		if (!TextUtils.isEmpty(lotName)) {
			if (lotName.equals("所有彩种")) {
				lotName = betList.get(position).getLotName();
			}
		}
		
		holder.lotteryNameView.setText(lotName);
		
		String presentGold = betList.get(position).getPresentGold();
		
		// The coupon icon shows only when isUsedCoupons is "1" and the state matches neither
		// typeCodeFiveC nor typeCodeFourC. Types "1000" and "1009" share the add icon, "1006"
		// takes the reduce icon, "1010" the support icon, and any other type the generic one.
		if("1".equals(betList.get(position).getIsUsedCoupons()) && (!AppConstants.typeCodeFiveC.equals(betList.get(position).getState())) && (!AppConstants.typeCodeFourC.equals(betList.get(position).getState()))){
			if("1000".equals(betList.get(position).getCouponsType()) || "1009".equals(betList.get(position).getCouponsType())){
				holder.couponImageView.setImageResource(R.drawable.coupon_add_ico);
			} else if("1006".equals(betList.get(position).getCouponsType())){
				holder.couponImageView.setImageResource(R.drawable.coupon_reduce_ico);
			} else if("1010".equals(betList.get(position).getCouponsType())){
				holder.couponImageView.setImageResource(R.drawable.coupon_surpport_ico);
			} else{
				holder.couponImageView.setImageResource(R.drawable.coupon_icon);
			}
			holder.couponImageView.setVisibility(View.VISIBLE);
		} else {
			holder.couponImageView.setVisibility(View.GONE);
		}
		
		// Both branches bind the time, value and prize only when the chosen time string is
		// non-empty; otherwise those views are not set for this row.
		if(buyTimeMode){
			String buyTime = betList.get(position).getBuyTime();
			if (buyTime != null && !"".equals(buyTime)) {
				holder.monthTimeView.setText(PublicMethod.getMonthText(buyTime));
				holder.hourTimeView.setText(PublicMethod.getHourText(buyTime));
				// buyAmt is divided by 100 unless in yuan mode, so 500 shows "合买5.0" followed by
				// the unit.
				holder.zhuihaoValueView.setText("合买"+(Double.valueOf(betList.get(position).getBuyAmt())/(yuanMode ? 1 : 100))+unit);
				bindPrizeState(position,holder.zhuihaoView,yuanMode,holder.sendImageView);
			}
		}else{
			String buyTime = betList.get(position).getCreateTime();
			if (buyTime != null && !"".equals(buyTime)) {
				holder.monthTimeView.setText(PublicMethod.getMonthText(buyTime));
				holder.hourTimeView.setText(PublicMethod.getHourText(buyTime));
				
				// In yuan mode amounts are shown unscaled, and only lottery "1001" with a
				// betPayType other than "1" counts as a gift. Otherwise isGiftOrder "1" marks a
				// gift and the amount is divided by 100, so 200 becomes "自购2.0" plus the unit.
				if (yuanMode) {
					if ("1001".equals(betList.get(position).getLotNo())) {
						if ("1".equals(betList.get(position).getBetPayType())) {
							holder.zhuihaoValueView.setText("自购" + Double.valueOf(betList.get(position).getAmount()) + unit);
						} else {
							holder.zhuihaoValueView.setText("赠送1注");
						}
					} else {
						holder.zhuihaoValueView.setText("自购" + Double.valueOf(betList.get(position).getAmount()) + unit);
					}
				} else {
					if ("1".equals(betList.get(position).getIsGiftOrder())) {
						holder.zhuihaoValueView.setText("赠送1注");
					} else {
						holder.zhuihaoValueView.setText("自购" + (Double.valueOf(betList.get(position).getAmount())/100) + unit);
					}
				}
				bindPrizeState(position,holder.zhuihaoView,yuanMode,holder.sendImageView);
			}
		}
		
		// A presentGold other than "0.0" replaces the prize text with the gold amount, so "5"
		// shows "5.0金币". Exactly "0.0" hides both views and runs bindPrizeState again, which may
		// show the prize view once more. An empty value keeps the earlier binding.
		if(!TextUtils.isEmpty(presentGold)){
			if(!"0.0".equals(presentGold)){
				holder.sendImageView.setVisibility(View.VISIBLE);
				holder.zhuihaoView.setVisibility(View.VISIBLE);
				holder.zhuihaoView.setText(Double.valueOf(presentGold)+"金币");
			}else{
				holder.sendImageView.setVisibility(View.GONE);
				holder.zhuihaoView.setVisibility(View.GONE);
				bindPrizeState(position,holder.zhuihaoView,yuanMode,holder.sendImageView);
			}
		}
		
		holder.messageView.setText(betList.get(position).getStateMemo());
		
		return convertView;
	}

	/**
	 * Hides the send icon and resets the text color first, because a reused row may still carry
	 * the red of a cancel reason. A prizeAmt that is non-empty and not "0.0" wins over a cancel
	 * reason; with neither, the view is hidden.
	 */
	private void bindPrizeState(int position, TextView prizeView, boolean yuanMode,ImageView sendImageView){
		sendImageView.setVisibility(View.GONE);
		prizeView.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
		if (betList.get(position).getPrizeAmt() != null && !"".equals(betList.get(position).getPrizeAmt())
				&& !"0.0".equals(betList.get(position).getPrizeAmt())) {
			prizeView.setVisibility(View.VISIBLE);
			// DecimalFormat "##.##" drops trailing zeros, so prizeAmt 12345 outside yuan mode
			// gives 123.45 and shows "123.45", while 1000 shows "10".
			double userGetReward = Double.valueOf(betList.get(position).getPrizeAmt()) / (yuanMode ? 1 : 100);
			prizeView.setText(buildHighlight("已派奖", new DecimalFormat("##.##").format(userGetReward) + unit));
		} else if (!TextUtils.isEmpty(betList.get(position).getCancelReason()) && !"null".equals(betList.get(position).getCancelReason())){
			prizeView.setVisibility(View.VISIBLE);
			prizeView.setText(betList.get(position).getCancelReason());
			prizeView.setTextColor(Color.RED);
		} else {
			prizeView.setVisibility(View.GONE);
		}
    }
	
	/**
	 * Only the value part turns red: the span starts at prefix.length(), so with "已派奖" it covers
	 * every character after the third.
	 */
	private SpannableString buildHighlight(String prefix, String value) {
		String text = prefix + value;
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(Color.RED), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

}

/*
 * Lists track orders, one row per TrackListDetailBean, and runs their cancellation. Context, the
 * HTTP interface, the popup and the lottery manager come from Guice field injection, so
 * setYuanMode and getView work only after injection. The caller also supplies the session key,
 * handler and popup parent. A row whose status allows it gets a CancelClickListener, which builds
 * a message and calls showCancelConfirm. That method sets up the shared popup with a
 * CancelConfirmListener, whose confirm starts CancelOrderTask. The task calls cancelTrack off the
 * UI thread and, on error code "0000", posts what 1 with the row position to the handler.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.caipiao.R;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.LotteryManager;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.util.JsonParser;
import com.briderel.util.NumberUtil;

import http.HttpCommonInterface;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackOrderAdapter extends BaseAdapter{
	@Inject
	private Context context;
	@Inject
	private HttpCommonInterface httpCommonInterface;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	LotteryManager lotteryManager;
	
	private String sessionKey = "";
	private Handler handler;
	private LinearLayout popParent;
	private LayoutInflater inflater;
	/**
	 * Protected and read by CancelClickListener when naming the lottery; when false, amounts are
	 * divided by 100 for display.
	 */
	protected boolean yuanMode = false;
	private String unit = "元";
	
	class ZhuihaoItemHolder {
		RelativeLayout containerRight;
		TextView zhuihaoView;
		TextView lotteryMessageView;
		TextView zhuihaoValueView;
		TextView kindView;
		TextView positionView;
		ImageView sendImageView;
	}
	
	/**
	 * Package-private so CancelClickListener and CancelOrderTask can read rows by position.
	 */
	List<TrackListDetailBean> trackList = new ArrayList<TrackListDetailBean>();
	
	/**
	 * Reads the injected lotteryManager, so it must be called after injection; it updates both the
	 * scale flag and the unit text.
	 */
	public void setYuanMode(boolean mode){
		this.yuanMode = mode;
		this.unit = lotteryManager.getUnit(mode);
	}
	
	public int getCount() {
		return trackList == null ? 0 : trackList.size();
	}
	
	public List<TrackListDetailBean> getTrackList() {
		return trackList;
	}

	/**
	 * Appends to the current rows without clearing them and without notifying the list view.
	 */
	public void addTracks(List<TrackListDetailBean> trackList) {
		this.trackList.addAll(trackList);
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	/**
	 * After a successful cancel, this handler receives what 1 with the cancelled row position.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public void setPopParent(LinearLayout popParent) {
		this.popParent = popParent;
	}

	public Object getItem(int position) {
		return trackList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ZhuihaoItemHolder holder;
		
		if (convertView == null) {
			holder = new ZhuihaoItemHolder();
			// Built lazily because context is an injected field, not one set in a constructor.
			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			convertView = inflater.inflate(R.layout.personal_cash_zhuihao_list_item, null);
			// Setting the tag before the holder is filled works because the tag holds the same
			// object that the next lines fill.
			convertView.setTag(holder);
			holder.containerRight = (RelativeLayout) convertView.findViewById(R.id.container_right);
			holder.zhuihaoView = (TextView) convertView.findViewById(R.id.person_zhuihao);
			holder.lotteryMessageView = (TextView) convertView.findViewById(R.id.person_lottery_message);
			holder.zhuihaoValueView = (TextView) convertView.findViewById(R.id.person_text_zhuihao_value);
			holder.kindView = (TextView) convertView.findViewById(R.id.person_text_kind);
			holder.positionView = (TextView) convertView.findViewById(R.id.itemPosition);
			holder.sendImageView = (ImageView)convertView.findViewById(R.id.person_img_send);
		} else {
			holder = (ZhuihaoItemHolder) convertView.getTag();
		}
		
		if (trackList == null || trackList.size() == 0) {
			return convertView;
		}
		
		holder.positionView.setText("" + NumberUtil.formatPosition(position +1));
		
		holder.kindView.setText(trackList.get(position).getBatchCode() + "期");

		String amount = "";
		
		// Outside yuan mode, an amount of 1500 becomes 15.0, giving "追号15.0" plus the unit.
		amount = "追号" + (Double.valueOf(trackList.get(position).getAmount()) / (yuanMode ? 1 : 100)) + unit;
		
		holder.zhuihaoValueView.setText(amount);
		
		// Reset on each bind because bindStatus may turn the message red for a cancel reason.
		holder.lotteryMessageView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
		
		String message = trackList.get(position).getOrderResultStatus();
		
		// Order state "7" skips bindStatus: the result text goes into a disabled message view, and
		// both the prize text and the send icon are hidden.
		if ("7".equals(trackList.get(position).getOrderState())) {
			holder.lotteryMessageView.setText(message);
			holder.lotteryMessageView.setEnabled(false);
			holder.zhuihaoView.setVisibility(View.GONE);
			holder.sendImageView.setVisibility(View.GONE);
		} else {
			holder.zhuihaoView.setVisibility(View.VISIBLE);
			// bindStatus sets the message text, click state and prize text before the gift check
			// below may replace the prize text.
			bindStatus(position,holder);
			
			holder.sendImageView.setVisibility(View.GONE);
			String presentGold = trackList.get(position).getPresentGold();
			// A presentGold other than "0.0" shows the send icon and the gold amount, so "3" gives
			// "3.0金币". "0.0" shows the order result or "  --  ". An empty value keeps what
			// bindStatus set.
			if(!TextUtils.isEmpty(presentGold)){
				if(!"0.0".equals(presentGold)){
					holder.sendImageView.setVisibility(View.VISIBLE);
					holder.zhuihaoView.setText(Double.valueOf(presentGold)+"金币");
				}else{
					
					if(!TextUtils.isEmpty(message)){
						holder.zhuihaoView.setText(message);
					}else{
						holder.zhuihaoView.setText("  --  ");
					}
					
					holder.sendImageView.setVisibility(View.GONE);
				}
			}
		}
		
		return convertView;
	}

	/**
	 * Shows the prize in red when it is non-empty and not "0.0", scaled like other amounts, so
	 * 2000 outside yuan mode gives "20.0" plus the unit. Otherwise it shows the order result or "
	 * --  " in black.
	 */
	private void bindPrize(int position, ZhuihaoItemHolder holder) {
		String prize = trackList.get(position).getPrize();
		
		String orderStatus = trackList.get(position).getOrderResultStatus();
		
		holder.zhuihaoView.setVisibility(View.VISIBLE);
		
		if (prize == null || "".equals(prize) || "0.0".equals(prize)) {
			holder.zhuihaoView.setTextColor(Color.BLACK);
			if(!TextUtils.isEmpty(orderStatus)){
				holder.zhuihaoView.setText(orderStatus);
			}else{
				holder.zhuihaoView.setText("  --  ");
			}
			
		} else {
			double prizeAmount = Double.valueOf(prize) / (yuanMode ? 1 : 100);
			holder.zhuihaoView.setText(prizeAmount +unit);
			holder.zhuihaoView.setTextColor(context.getResources().getColor(R.color.red));
		}
	}
	
	private void bindStatus(int position, ZhuihaoItemHolder holder) {
		try {
			// A null or non-numeric prizeState throws here. The catch below leaves the row partly
			// bound, with its message view disabled.
			switch (Integer.valueOf(trackList.get(position).getPrizeState())) {
			// Prize state 2 counts as already tracked, whatever the status says.
			case 2:
				holder.lotteryMessageView.setText("已追号");
				holder.lotteryMessageView.setEnabled(false);
				bindPrize(position, holder);
				break;
			default:
				// Status "2" gets the tracked text, and "3" shows as cancelled with the prize view
				// hidden. Any other status gets an enabled cancel link with a new listener for
				// this position, which checks the status again on tap.
				if ("2".equals(trackList.get(position).getStatus())) {
					holder.lotteryMessageView.setText("已追号");
					holder.lotteryMessageView.setEnabled(false);
					bindPrize(position, holder);
				} else if ("3".equals(trackList.get(position).getStatus())) {
					holder.lotteryMessageView.setText("已取消出票");
					holder.lotteryMessageView.setEnabled(false);
					holder.lotteryMessageView.clearFocus();
					holder.zhuihaoView.setVisibility(View.GONE);
				} else {
					holder.lotteryMessageView.setText("取消出票");
					holder.lotteryMessageView.setEnabled(true);
					bindPrize(position, holder);
					holder.lotteryMessageView.setOnClickListener(new CancelClickListener(this, position));
				}
				break;
			}
			
			// A cancel reason that is neither empty nor the literal "null" overrides the message
			// in red and shows the order result in the prize view.
			if(!TextUtils.isEmpty(trackList.get(position).getCancelReason()) && !"null".equals(trackList.get(position).getCancelReason())){
				holder.lotteryMessageView.setText(trackList.get(position).getCancelReason());
				holder.lotteryMessageView.setTextColor(Color.RED);
				holder.zhuihaoView.setVisibility(View.VISIBLE);
				holder.zhuihaoView.setText(trackList.get(position).getOrderResultStatus());
			}
		} catch (Exception e) {
			holder.lotteryMessageView.setEnabled(false);
			e.printStackTrace();
		}
	}

	/**
	 * Fills the shared popup with the title, message, parent view, an orange warning line and a
	 * confirm callback tied to this position; popParent must be set before this runs.
	 */
	final void showCancelConfirm(String caption, String message, int position) {
		commonPopWindow.setShowTitle(true);
		commonPopWindow.setShowButtons(true);
		commonPopWindow.setTitleAndMessage(caption, message);
		commonPopWindow.setParentView(popParent);
		commonPopWindow.setMessageWithColor("注：一旦取消订单，将无法恢复", context.getResources().getColor(R.color.text_orange));
		commonPopWindow.setCallback(new CancelConfirmListener(this, position));

	}
	
	class CancelOrderTask extends AsyncTask<Integer, Void, String> {
		
		/**
		 * Saved in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
		 * the UI thread.
		 */
		private int position;

		@Override
		protected String doInBackground(Integer... positions) {
			return requestCancel(positions);
		}

		@Override
		protected void onPostExecute(String result) {
			handleCancelResult(result);
		}
		
		/**
		 * Only the first position is used. The row id, session key and yuan flag go to
		 * cancelTrack, whose returned string is handed to handleCancelResult.
		 */
		protected String requestCancel(Integer... positions) {
			position = positions[0];
			return httpCommonInterface.cancelTrack(sessionKey, trackList.get(positions[0]).getId(), yuanMode);
		}
		
		protected void handleCancelResult(String result) {
			
			try {
				if(!TextUtils.isEmpty(result)){
					ReturnBean returnBean = JsonParser.parseObject(result, ReturnBean.class);
					if(returnBean != null){
						// Only error code "0000" notifies the handler; the server message is
						// toasted whether or not the cancel succeeded.
						if ("0000".equals(returnBean.getErrorCode())) {
							Message msgObj = handler.obtainMessage();
							msgObj.obj = position;
							msgObj.what = 1;
							msgObj.sendToTarget();
						}
						ToastUtils.show(context, returnBean.getMessage());
					} else {
						ToastUtils.show(context, "取消订单失败");
					}
				}else{
					// An empty or unreadable response shows a generic failure toast.
					ToastUtils.show(context, "取消订单失败");
				}
				
			} catch (Exception e) {
				// Any exception from parsing or messaging is printed and otherwise ignored, so no
				// toast appears.
				e.printStackTrace();
			}
			
		}

	}

}

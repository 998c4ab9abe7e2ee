/*
 * Handles a tap on a track row's cancel text. Rows whose status is "2" or "3" are ignored. Other
 * rows get a confirmation message built from the batch code and lottery name, which goes to the
 * adapter's showCancelConfirm with the row position.
 */
package com.briderel.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// 已追号
		if ("2".equals(adapter.trackList.get(position).getStatus())) {
			return;
		} else if ("3".equals(adapter.trackList.get(position).getStatus())) {
			return;
		}

		final String caption = "取消提示";

		String lotName = adapter.lotteryManager.getLotteryName(adapter.trackList.get(position).getLotNo(), adapter.yuanMode);

		final String message = "您是否确定取消" + adapter.trackList.get(position).getBatchCode() + "期" + lotName + "追号订单。";

		adapter.showCancelConfirm(caption, message, position);
	}

	final TrackOrderAdapter adapter;
	final int position;

	CancelClickListener(TrackOrderAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
}

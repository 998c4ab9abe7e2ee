/*
 * On confirm, starts the adapter's CancelOrderTask for the row position stored at construction;
 * cancel and close do nothing.
 */
package com.briderel.adapter;

import com.briderel.component.CommonPopWindow.PopWindowCallback;

class CancelConfirmListener implements PopWindowCallback {

	@Override
	public void onConfirmClick() {
		adapter.new CancelOrderTask().execute(new Integer[] { position });
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onCloseClick() {
	}
	
	final TrackOrderAdapter adapter;
	final int position;

	CancelConfirmListener(TrackOrderAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
	
}

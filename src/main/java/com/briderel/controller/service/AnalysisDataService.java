/*
 * Runs odds-detail requests on a worker thread through the base service and delivers on the main
 * thread. Each accepted reply is parsed into a JcOuYaBean and carries the caller's row position
 * back, so a list can update the row that asked.
 */
package com.briderel.controller.service;

import com.briderel.model.JcOuYaBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;
import com.google.inject.Inject;

import callback.AnalysisDataCallback;
import callback.DataCallback;
import http.HttpCommonInterface;

/**
 * Requests to the match analysis server. An accepted reply goes to the analysis callbacks, a
 * refused one to the data callbacks' errorCallBack.
 */
public class AnalysisDataService extends BaseService<AnalysisDataCallback> {

	@Inject
	private HttpCommonInterface mHttpCommonInterface;

	public void addAnalysisCallback(AnalysisDataCallback callback) {
		callbacks.add(callback);
	}

	public void addCallback(DataCallback callback) {
		dataCallbacks.add(callback);
	}

	public void removeCallback(DataCallback callback) {
		dataCallbacks.remove(callback);
	}

	/** Drops the replies still to come. */
	public void cancelAll() {
		// Has the same effect as the inherited release.
		callbacks.clear();
		dataCallbacks.clear();
	}

	/** The reply comes back through onPositionSuccess with the row position it was asked for. */
	public void requestOddsDetail(final int position, final String url, final String dataKey, final String cid,
			final String eventId, final String flag, final String dataType) {
		request(new Request() {
			@Override
			public String send() {
				return mHttpCommonInterface.getOddsDetail(url, cid, eventId, flag, dataType);
			}
		}, new Reply<AnalysisDataCallback>() {
			@Override
			public void deliver(AnalysisDataCallback callback, ReturnBean returnBean) {
				// "0000" is the only error code treated as accepted.
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.onPositionSuccess(JsonParser.parseObject(returnBean.getResult(), JcOuYaBean.class), dataKey, position);
				} else {
					// The request url and dataKey identify the failure to the data callbacks. This
					// runs once for each registered analysis callback.
					reportError(url, returnBean, dataKey);
				}
			}
		});
	}
}

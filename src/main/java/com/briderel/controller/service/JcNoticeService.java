/*
 * Calls onStart on the request callbacks at once, then runs the notice query on a worker thread
 * through the base service. The reply is sorted on the main thread.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;
import com.google.inject.Inject;

import callback.DataCallback;
import http.HttpCommonInterface;
import listener.RequestCallback;

/**
 * Results of the sports lotteries by play and date: a day with matches goes to onSuccess, a day
 * without to onEmpty, a refused query to errorCallBack.
 */
public class JcNoticeService extends BaseService<RequestCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterface;

	public void setRequestCallback(RequestCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void setDataCallback(DataCallback dataCallback) {
		dataCallbacks.clear();
		dataCallbacks.add(dataCallback);
	}

	/** dateKey "" asks for the latest date with results. */
	public void queryNoticeList(final String playId, final String dateKey, final String batchCode, final String lotNo) {
		// Runs synchronously on the calling thread before the request starts, over the live list
		// rather than a copy.
		for (RequestCallback callback : callbacks) {
			callback.onStart(playId);
		}
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterface.queryNoticeList(playId, dateKey, batchCode, lotNo);
			}
		}, new Reply<RequestCallback>() {
			@Override
			public void deliver(RequestCallback callback, ReturnBean returnBean) {
				if (returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
					// The error is tagged with playId, the same tag that onStart and onSuccess
					// receive.
					reportError(AppConstants.SERVER_URL + "/api/noticeList", returnBean, playId);
				} else if (JsonParser.parseList(returnBean.getResult(), Object.class).isEmpty()) {
					callback.onEmpty(returnBean, returnBean.getMessage());
				} else {
					callback.onSuccess(returnBean, playId);
				}
			}
		});
	}
}

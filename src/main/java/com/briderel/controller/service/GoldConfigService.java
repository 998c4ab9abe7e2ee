/*
 * Queries the gold exchange limit on a worker thread through the base service. An accepted reply
 * goes unparsed to each gold-config callback with the caller's request code, and any other outcome
 * goes to reportError.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import callback.DataCallback;
import callback.GoldConfigCallback;
import http.HttpCommonInterface;

/**
 * The user's gold settings, such as how much cash may still be exchanged for gold. A refused
 * request goes to the data callbacks' errorCallBack.
 */
public class GoldConfigService extends BaseService<GoldConfigCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	public void addGoldConfigCallback(GoldConfigCallback callback) {
		callbacks.add(callback);
	}

	public void removeGoldConfigCallback(GoldConfigCallback callback) {
		callbacks.remove(callback);
	}

	public void addDataCallback(DataCallback callback) {
		dataCallbacks.add(callback);
	}

	public void removeDataCallback(DataCallback callback) {
		dataCallbacks.remove(callback);
	}

	/** The cash, in fen, that the user may still exchange for gold. */
	public void queryExchangeLimit(final String userNo, final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.queryExchangeLimit(userNo);
			}
		}, new Reply<GoldConfigCallback>() {
			@Override
			public void deliver(GoldConfigCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.onGoldConfigResult(returnBean, requestCode);
				} else {
					// Runs once for each registered gold-config callback, so with none registered
					// the failure is not reported.
					reportError(AppConstants.SERVER_URL + "/api/exchangeLimit", returnBean, requestCode);
				}
			}
		});
	}
}

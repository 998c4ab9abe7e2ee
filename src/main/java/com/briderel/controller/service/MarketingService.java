/*
 * Fetches a page's marketing messages on a worker thread through the base service. For an accepted
 * reply, the single marketing callback gets both the parsed MarketBean list and the raw reply.
 */
package com.briderel.controller.service;

import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;
import com.google.inject.Inject;

import callback.MarketingCallback;
import http.HttpCommonInterface;

/**
 * The marketing messages of a page, delivered as a list and as the reply itself, tagged with
 * the page's name.
 */
public class MarketingService extends BaseService<MarketingCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	public void setMarketingCallback(MarketingCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void removeCallback(MarketingCallback callback) {
		callbacks.remove(callback);
	}

	/** type: "2" for the gold pages, "3" for the others. */
	public void requestMarketing(final String pageName, final String type) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.getMarketing(pageName, type);
			}
		}, new Reply<MarketingCallback>() {
			@Override
			public void deliver(MarketingCallback callback, ReturnBean returnBean) {
				// A refused or missing reply delivers nothing and is reported nowhere, since this
				// service never calls reportError.
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					// The list arrives before the raw reply.
					callback.onMarketSuccess(JsonParser.parseList(returnBean.getResult(), MarketBean.class), pageName);
					callback.onSingleResult(returnBean, pageName);
				}
			}
		});
	}
}

/*
 * Pages through bet and joint-buy records on a worker thread through the base service. Accepted
 * replies are parsed into BetQueryBean lists and handed to the single trade callback together with
 * the raw reply. Failures go to reportError with the same tag, so a screen can tell which list
 * failed.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonParser;
import com.google.inject.Inject;

import callback.DataCallback;
import callback.MoneyTradeCallback;
import http.HttpCommonInterface;

/**
 * The user's bet and joint-buy records, a page at a time; each reply carries the tag it was
 * asked with.
 */
public class MoneyTradeService extends BaseService<MoneyTradeCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	/**
	 * Replaces any earlier trade callback, so only the latest screen gets records.
	 */
	public void setTradeCallback(MoneyTradeCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void addCallback(DataCallback callback) {
		// The check keeps one listener from being added twice and so hearing each error twice.
		if (!dataCallbacks.contains(callback)) {
			dataCallbacks.add(callback);
		}
	}

	public void removeCallback(DataCallback callback) {
		dataCallbacks.remove(callback);
	}

	/** betType: "" every bet, "4" won, "0" waiting for the draw. */
	public void queryBetList(final String userNo, final String pageNo, final String pageSize, final String lotNo,
			final String betType, final String timeRange, final String tag, final boolean goldLottery) {
		request(new Request() {
			@Override
			public String send() {
				// tag is not sent to the server; it only labels the reply for the callback.
				return httpCommonInterfance.queryBetList(userNo, pageNo, pageSize, lotNo, betType, timeRange, goldLottery);
			}
		}, new Reply<MoneyTradeCallback>() {
			@Override
			public void deliver(MoneyTradeCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					// Bet pages go to onBetQuerySuccess, and joint-buy pages below go to
					// onBetQueryPageSuccess.
					callback.onBetQuerySuccess(JsonParser.parseList(returnBean.getResult(), BetQueryBean.class), returnBean, tag);
				} else {
					reportError(AppConstants.SERVER_URL + "/api/betList", returnBean, tag);
				}
			}
		});
	}

	public void queryJoinList(final String userNo, final String pageNo, final String pageSize, final String lotNo,
			final String timeRange, final String tag) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.queryJoinList(userNo, pageNo, pageSize, lotNo, timeRange);
			}
		}, new Reply<MoneyTradeCallback>() {
			@Override
			public void deliver(MoneyTradeCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.onBetQueryPageSuccess(JsonParser.parseList(returnBean.getResult(), BetQueryBean.class), returnBean, tag);
				} else {
					reportError(AppConstants.SERVER_URL + "/api/joinList", returnBean, tag);
				}
			}
		});
	}
}

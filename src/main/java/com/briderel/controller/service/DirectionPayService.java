/*
 * Sends a recharge that carries a bet, on a worker thread through the base service. An accepted
 * reply goes unparsed to every direction-pay callback with the caller's request code.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.google.inject.Inject;

import callback.DataCallback;
import callback.DirectionPayCallback;
import http.HttpCommonInterface;

/**
 * A recharge that pays a bet directly once the money arrives. A reply that is missing or refused
 * goes to the data callbacks' errorCallBack.
 */
public class DirectionPayService extends BaseService<DirectionPayCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	public void addDirectionPayCallback(DirectionPayCallback callback) {
		callbacks.add(callback);
	}

	public void addCallback(DataCallback callback) {
		dataCallbacks.add(callback);
	}

	public void removeCallback(DataCallback callback) {
		dataCallbacks.remove(callback);
	}

	public void directionPay(final BetAndGiftPojo bet, RechargeTypeConfig rechargeTypeConfig,
			final RechargeDataBean rechargeData, final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				// Unlike RechargeService.recharge, which passes no bet, this sends the bet along
				// with the recharge data.
				return httpCommonInterfance.recharge(rechargeData, bet);
			}
		}, new Reply<DirectionPayCallback>() {
			@Override
			public void deliver(DirectionPayCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.directionPayCallBack(returnBean, requestCode);
				} else {
					// Reported under a fixed recharge address and requestCode, once for each
					// registered direction-pay callback.
					reportError(AppConstants.SERVER_URL + "/api/recharge", returnBean, requestCode);
				}
			}
		});
	}
}

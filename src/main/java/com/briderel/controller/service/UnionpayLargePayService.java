/*
 * Both queries go through the private send, which wraps one HttpCommonInterface call in a Request
 * and pairs it with a Reply that checks the error code. Only one callback is held at a time,
 * because setUnionPayCallback replaces any earlier one.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import callback.UnionpayLargePayCallback;
import http.HttpCommonInterface;

/**
 * A large UnionPay payment: the user's real-name check, then the cards bound for it. An accepted
 * reply goes to onUnionPayResult, a refused one (such as "1001", no card bound) to errorCallBack.
 */
public class UnionpayLargePayService extends BaseService<UnionpayLargePayCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	/**
	 * The list is cleared first, so a newly set callback takes the place of the previous one
	 * instead of sharing replies with it.
	 */
	public void setUnionPayCallback(UnionpayLargePayCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void checkRealName(String requestCode, final String userNo) {
		send(requestCode, "realName", new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.checkRealName(userNo);
			}
		});
	}

	public void getBankCardList(String requestCode, final String userNo) {
		send(requestCode, "bankCards", new Request() {
			@Override
			public String send() {
				// The card list is always asked for with the "nowPay" kind.
				return httpCommonInterfance.getBankCardList(userNo, "nowPay");
			}
		});
	}

	private void send(final String requestCode, final String command, Request request) {
		request(request, new Reply<UnionpayLargePayCallback>() {
			@Override
			public void deliver(UnionpayLargePayCallback callback, ReturnBean returnBean) {
				// A null reply goes to the error branch, as does any code other than "0000". The
				// request code is passed on either way, so the caller can tell its queries apart.
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.onUnionPayResult(returnBean, requestCode);
				} else {
					// The address is the server URL plus "/api/" plus the command, for example
					// ".../api/realName". It only names the failed call in the report.
					reportError(AppConstants.SERVER_URL + "/api/" + command, returnBean, requestCode);
				}
			}
		});
	}
}

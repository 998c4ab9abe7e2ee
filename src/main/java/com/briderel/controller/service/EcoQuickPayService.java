/*
 * Runs card requests on a worker thread through the base service and delivers them to the
 * quick-pay callbacks on the main thread. The two methods forward differently: sendRequest passes
 * on any reply, refused or not. getBankCardList passes only accepted replies and reports the rest
 * to the data callbacks.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import callback.DataCallback;
import callback.EcoQuickPayCallback;
import http.HttpCommonInterface;

/**
 * Requests about the user's quick-pay cards, such as unbinding one with the pay password.
 */
public class EcoQuickPayService extends BaseService<EcoQuickPayCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	public void addEcoQuickPayCallback(EcoQuickPayCallback callback) {
		callbacks.add(callback);
	}

	public void addCallback(DataCallback callback) {
		dataCallbacks.add(callback);
	}

	/** requestCode "UnBindRequest" unbinds the card with the pay password. */
	public void sendRequest(final String requestCode, final String userNo, final String rechargeType,
			final String bankCardNo, final String payPassword) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.quickPayCardRequest(requestCode, userNo, rechargeType, bankCardNo, payPassword);
			}
		}, new Reply<EcoQuickPayCallback>() {
			@Override
			public void deliver(EcoQuickPayCallback callback, ReturnBean returnBean) {
				// Only a missing reply is an error here; a refused reply reaches the callback,
				// which must check its error code.
				if (returnBean == null) {
					// The error is tagged with the unbind address whatever requestCode was sent.
					reportError(AppConstants.SERVER_URL + "/api/unbindCard", null, requestCode);
				} else {
					callback.ecoQuickPayCallBack(returnBean, requestCode);
				}
			}
		});
	}

	/** The user's quick-pay cards; with none bound the reply is refused with "1001". */
	public void getBankCardList(final String requestCode, final String userNo, final String rechargeType) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.getBankCardList(userNo, rechargeType);
			}
		}, new Reply<EcoQuickPayCallback>() {
			@Override
			public void deliver(EcoQuickPayCallback callback, ReturnBean returnBean) {
				// A refused reply, such as one for a user with no card bound, is reported as an
				// error rather than delivered.
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.ecoQuickPayCallBack(returnBean, requestCode);
				} else {
					reportError(AppConstants.SERVER_URL + "/api/bankCards", returnBean, requestCode);
				}
			}
		});
	}
}

/*
 * Runs each money request on a worker thread through the base service and delivers on the main
 * thread to the single recharge callback, which setRechargeCallback replaces. recharge and
 * queryDirectionPayState share onDataReturned and are told apart only by requestCode.
 * queryRechargeTypes instead stores its reply in the given config and delivers nothing.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.google.inject.Inject;

import callback.DataCallback;
import callback.RechargeCallback;
import http.HttpCommonInterface;

/**
 * Money in and out of the user's account. Replies go to the recharge callback; a withdrawal reply
 * that cannot be read, and a recharge or direction-pay state reply that is missing or refused, go
 * to the listeners' errorCallBack.
 */
public class RechargeService extends BaseService<RechargeCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	public void setRechargeCallback(RechargeCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}

	public void addListener(DataCallback listener) {
		dataCallbacks.add(listener);
	}

	public void removeListener(DataCallback listener) {
		dataCallbacks.remove(listener);
	}

	/** amount in fen. */
	public void withdraw(final String userNo, final String accountMoney, final String bankName, final String bankNum,
			final String name, final String amount, final String bankUserName, final String payPassword) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.withdraw(userNo, accountMoney, bankName, bankNum, name, amount, bankUserName,
						payPassword);
			}
		}, new Reply<RechargeCallback>() {
			@Override
			public void deliver(RechargeCallback callback, ReturnBean returnBean) {
				// A refused withdrawal still reaches onWithdrawResult, which must check its error
				// code. Only a missing reply is reported, tagged "withdraw".
				if (returnBean == null) {
					reportError(AppConstants.SERVER_URL + "/api/withdraw", null, "withdraw");
				} else {
					callback.onWithdrawResult(returnBean);
				}
			}
		});
	}

	/** Creates a recharge order; its accepted reply goes to onDataReturned with the request code. */
	public void recharge(RechargeTypeConfig rechargeTypeConfig, final RechargeDataBean rechargeData, final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				// No bet is sent, so this is a plain recharge; DirectionPayService sends one.
				return httpCommonInterfance.recharge(rechargeData, null);
			}
		}, new Reply<RechargeCallback>() {
			@Override
			public void deliver(RechargeCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.onDataReturned(returnBean, requestCode);
				} else {
					reportError(AppConstants.SERVER_URL + "/api/recharge", returnBean, requestCode);
				}
			}
		});
	}

	/** Whether a direction-pay order has been paid; the accepted reply goes to onDataReturned with requestCode. */
	public void queryDirectionPayState(final String url, final String userNo, final String transactionId,
			final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				return httpCommonInterfance.queryDirectionPayState(url, userNo, transactionId);
			}
		}, new Reply<RechargeCallback>() {
			@Override
			public void deliver(RechargeCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					callback.onDataReturned(returnBean, requestCode);
				} else {
					// Reported under the url the caller passed, unlike the fixed addresses that
					// the other methods report.
					reportError(url, returnBean, requestCode);
				}
			}
		});
	}

	/** Fetches the server's recharge types and keeps them in the config, for the next screen. */
	public void queryRechargeTypes(final RechargeTypeConfig rechargeTypeConfig) {
		request(new Request() {
			@Override
			public String send() {
				// The raw reply goes to the config on the worker thread before any parsing,
				// whether it is accepted or refused.
				String reply = httpCommonInterfance.getRechargeTypes();
				rechargeTypeConfig.saveRemoteSettings(reply);
				return reply;
			}
		}, new Reply<RechargeCallback>() {
			@Override
			public void deliver(RechargeCallback callback, ReturnBean returnBean) {
			}
		});
	}
}

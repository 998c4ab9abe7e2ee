/*
 * Submits a bet on a worker thread through the base service and delivers the outcome to every
 * lottery callback on the main thread.
 */
package com.briderel.controller.service;

import com.briderel.contansts.AppConstants;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;

import callback.DataCallback;
import callback.LotteryCallback;
import http.HttpCommonInterface;

/**
 * Bets: an accepted one goes to onBetResult with the tag it was sent with, a refused one to the
 * data callbacks' errorCallBack.
 */
public class LotteryService extends BaseService<LotteryCallback> {

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	public void addLotteryCallback(LotteryCallback callback) {
		callbacks.add(callback);
	}

	public void removeLotteryCallback(LotteryCallback callback) {
		callbacks.remove(callback);
	}

	public void addDataCallback(DataCallback callback) {
		dataCallbacks.add(callback);
	}

	public void removeDataCallback(DataCallback callback) {
		dataCallbacks.remove(callback);
	}

	/** goldLottery: the bet is paid in gold, buying what is missing with its golgChargeAmt. */
	public void submitBet(final BetAndGiftPojo bet, final boolean goldLottery, final String requestCode) {
		request(new Request() {
			@Override
			public String send() {
				// goldLottery also decides how the interface sends the bet.
				return httpCommonInterfance.submitBet(bet, goldLottery);
			}
		}, new Reply<LotteryCallback>() {
			@Override
			public void deliver(LotteryCallback callback, ReturnBean returnBean) {
				if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
					// The tag follows the goldLottery argument, not anything in the reply.
					callback.onBetResult(goldLottery ? "gold" : "cash", returnBean, requestCode);
				} else {
					// Runs once for each registered lottery callback.
					reportError(AppConstants.SERVER_URL + "/api/bet", returnBean, requestCode);
				}
			}
		});
	}
}

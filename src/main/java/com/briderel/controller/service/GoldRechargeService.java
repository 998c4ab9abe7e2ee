/*
 * Holds a single gold-recharge callback: setting one replaces any earlier callback, and the base
 * service supplies the rest.
 */
package com.briderel.controller.service;

import callback.GoldRechargeCallback;

/**
 * Gold recharges and exchanges; the recharge screen registers for their replies.
 */
public class GoldRechargeService extends BaseService<GoldRechargeCallback> {

	public void setGoldRechargeCallback(GoldRechargeCallback callback) {
		callbacks.clear();
		callbacks.add(callback);
	}
}

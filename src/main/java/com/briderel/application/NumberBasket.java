/*
 * A shared holder for a BetAndGiftPojo that starts with an empty one. setBetAndGift swaps in the
 * whole object, so a caller still holding the old instance keeps seeing that one.
 */
package com.briderel.application;

import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.google.inject.Singleton;

/**
 * The bet that a betting screen leaves for the pay screens.
 */
@Singleton
public class NumberBasket {
	private BetAndGiftPojo betAndGiftPojo = new BetAndGiftPojo();

	public BetAndGiftPojo getBetAndGiftPojo() {
		return betAndGiftPojo;
	}

	public void setBetAndGift(BetAndGiftPojo betAndGiftPojo) {
		this.betAndGiftPojo = betAndGiftPojo;
	}
}

/*
 * One shared array of gold lottery numbers, whose empty first entry pairs with the selector's
 * first name.
 */
package com.briderel.contansts;

import com.google.inject.Singleton;

/**
 * The gold lotteries: goldLotNoArray runs parallel to person_center_gold_lottery_selector.
 */
@Singleton
public class GoldLotteryManager {
	public final String[] goldLotNoArray = {"", "J00013", "J00014", "K00001", "1001"};
}

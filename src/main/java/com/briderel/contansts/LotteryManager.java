/*
 * Maps a lottery number to its display name. It looks the number up in one of two code arrays and
 * reads the same index of the matching string-array resource.
 */
package com.briderel.contansts;

import android.content.Context;

import com.briderel.caipiao.R;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * The lotteries the records screens filter by: lotNoArray runs parallel to the array
 * person_center_lottery_selector, whose first entry, "所有彩种", stands for every lottery.
 */
@Singleton
public class LotteryManager {
	public final String[] lotNoArray = {"", "F47104", "T01001", "J00001", "J00005", "F47103"};

	@Inject
	private Context context;

	@Inject
	private GoldLotteryManager goldLotteryManager;

	/** The lottery's name, or "所有彩种" for one that is not listed. */
	public String getLotteryName(String lotNo, boolean goldLottery) {
		String[] lotNos = goldLottery ? goldLotteryManager.goldLotNoArray : lotNoArray;
		String[] names = context.getResources().getStringArray(
				goldLottery ? R.array.person_center_gold_lottery_selector : R.array.person_center_lottery_selector);
		// A linear search: the empty entry at index 0 and any unknown number both yield names[0].
		for (int i = 0; i < lotNos.length; i++) {
			if (lotNos[i].equals(lotNo)) {
				return names[i];
			}
		}
		return names[0];
	}

	/**
	 * The unit that amounts are shown in: gold coins for gold lotteries, yuan otherwise.
	 */
	public String getUnit(boolean goldLottery) {
		return goldLottery ? "金币" : "元";
	}
}

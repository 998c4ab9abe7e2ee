/*
 * Holds two flags set through setters only; JCBaseActivity sets goldLottery from its intent in
 * onCreate.
 */
package com.briderel.activity.lottery.jc;

/**
 * What a betting screen was opened with: whether it came from the JD lottery app and whether it
 * sells the gold version.
 */
public class BetInfo {
	private boolean isFromJd;
	private boolean goldLottery;

	public void setIsFromJd(boolean isFromJd) {
		this.isFromJd = isFromJd;
	}

	public void setGoldLottery(boolean goldLottery) {
		this.goldLottery = goldLottery;
	}
}

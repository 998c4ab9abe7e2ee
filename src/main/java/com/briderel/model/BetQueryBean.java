/*
 * Holds one bet record as sixteen strings and implements Parcelable, so a record can be handed
 * between Android components. The Parcel constructor and writeToParcel must read and write the
 * fields in exactly the same order. Adding, removing or reordering a field in one and not the
 * other shifts every later value. There are only getters, so nothing in the class changes a field
 * after creation or unparcelling.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bet record as the records list shows it: lottery, times, amounts (in fen, or gold), state and
 * prize.
 */
public class BetQueryBean extends BaseBean implements Parcelable {
	private String id;
	private String lotNo;
	private String lotName;
	private String presentGold;
	private String isUsedCoupons;
	private String state;
	private String couponsType;
	private String buyTime;
	private String buyAmt;
	private String createTime;
	private String betPayType;
	private String amount;
	private String isGiftOrder;
	private String stateMemo;
	private String prizeAmt;
	private String cancelReason;

	/**
	 * The public no-argument constructor leaves every field null.
	 */
	public BetQueryBean() {
	}

	/**
	 * Reads in the order writeToParcel writes, from id first to cancelReason last.
	 */
	protected BetQueryBean(Parcel in) {
		id = in.readString();
		lotNo = in.readString();
		lotName = in.readString();
		presentGold = in.readString();
		isUsedCoupons = in.readString();
		state = in.readString();
		couponsType = in.readString();
		buyTime = in.readString();
		buyAmt = in.readString();
		createTime = in.readString();
		betPayType = in.readString();
		amount = in.readString();
		isGiftOrder = in.readString();
		stateMemo = in.readString();
		prizeAmt = in.readString();
		cancelReason = in.readString();
	}

	/**
	 * Android looks up this public static CREATOR, by that exact name, to rebuild single records
	 * and arrays of them from a Parcel.
	 */
	public static final Creator<BetQueryBean> CREATOR = new Creator<BetQueryBean>() {
		@Override
		public BetQueryBean createFromParcel(Parcel in) {
			return new BetQueryBean(in);
		}

		@Override
		public BetQueryBean[] newArray(int size) {
			return new BetQueryBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero, because the class puts no file descriptors into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field is a String, and Parcel.writeString accepts null, which readString gives
		// back as null. A record with missing fields therefore parcels without any extra checks.
		dest.writeString(id);
		dest.writeString(lotNo);
		dest.writeString(lotName);
		dest.writeString(presentGold);
		dest.writeString(isUsedCoupons);
		dest.writeString(state);
		dest.writeString(couponsType);
		dest.writeString(buyTime);
		dest.writeString(buyAmt);
		dest.writeString(createTime);
		dest.writeString(betPayType);
		dest.writeString(amount);
		dest.writeString(isGiftOrder);
		dest.writeString(stateMemo);
		dest.writeString(prizeAmt);
		dest.writeString(cancelReason);
	}

	public String getId() {
		return id;
	}

	public String getLotNo() {
		return lotNo;
	}

	public String getLotName() {
		return lotName;
	}

	public String getPresentGold() {
		return presentGold;
	}

	public String getIsUsedCoupons() {
		return isUsedCoupons;
	}

	public String getState() {
		return state;
	}

	public String getCouponsType() {
		return couponsType;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public String getBuyAmt() {
		return buyAmt;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getBetPayType() {
		return betPayType;
	}

	public String getAmount() {
		return amount;
	}

	public String getIsGiftOrder() {
		return isGiftOrder;
	}

	public String getStateMemo() {
		return stateMemo;
	}

	public String getPrizeAmt() {
		return prizeAmt;
	}

	public String getCancelReason() {
		return cancelReason;
	}
}

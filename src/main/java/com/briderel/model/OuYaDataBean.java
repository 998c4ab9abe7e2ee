/*
 * Holds one company's odds as six strings and implements Parcelable, so an entry can be handed
 * between Android components. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them (cid, companyName, one, two, three, updateTime). A field added to one
 * and not the other shifts every later value. There are only getters, so an entry does not change
 * after it is built.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One company's odds: the company, the three values of the odds kind (1X2, handicap with its two
 * waters, or over/under line with its two sides) and when they were set.
 */
public class OuYaDataBean extends BaseBean implements Parcelable {
	private String cid;
	private String companyName;
	private String one;
	private String two;
	private String three;
	private String updateTime;

	public OuYaDataBean() {
	}

	protected OuYaDataBean(Parcel in) {
		cid = in.readString();
		companyName = in.readString();
		one = in.readString();
		two = in.readString();
		three = in.readString();
		updateTime = in.readString();
	}

	/**
	 * Android looks up this public static CREATOR, by that exact name, to rebuild entries and
	 * arrays of them from a Parcel.
	 */
	public static final Creator<OuYaDataBean> CREATOR = new Creator<OuYaDataBean>() {
		@Override
		public OuYaDataBean createFromParcel(Parcel in) {
			return new OuYaDataBean(in);
		}

		@Override
		public OuYaDataBean[] newArray(int size) {
			return new OuYaDataBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString returns it, so missing values parcel
		// without any extra checks.
		dest.writeString(cid);
		dest.writeString(companyName);
		dest.writeString(one);
		dest.writeString(two);
		dest.writeString(three);
		dest.writeString(updateTime);
	}

	public String getCid() {
		return cid;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getOne() {
		return one;
	}

	public String getTwo() {
		return two;
	}

	public String getThree() {
		return three;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}

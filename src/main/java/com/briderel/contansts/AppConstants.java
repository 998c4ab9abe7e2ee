package com.briderel.contansts;

/**
 * The app's settings.
 */
public class AppConstants {
	/** The backend server; tests point it at the stand-in. */
	public static String SERVER_URL = "http://localhost:8080";

	/** The app's version, sent with the pages that differ by version. */
	public static final String APP_VERSION = "5.2.9";

	/** The page that explains the gold exchange discounts. */
	public static String EXCHANGE_DISCOUNT_URL = SERVER_URL + "/gold/discount.html";

	/** The states of a cancelled bet, whose coupon was not spent. */
	public static final String typeCodeFourC = "4C";
	public static final String typeCodeFiveC = "5C";

	/** Whether debugging logs are written. */
	public static boolean isLogEnabled = false;
}

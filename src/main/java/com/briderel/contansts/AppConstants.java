/*
 * Static settings: the server address, the pages and pay return addresses built from it, and flags
 * that other code reads and sets. The built addresses take SERVER_URL's value once, when the class
 * loads. Changing SERVER_URL later leaves them pointing at the old server.
 */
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

	/** The WeChat app id of the current WeChat order. */
	public static String weChatAppId = "";

	/** Where the pay pages of the cooperating channels return to. */
	public static String cooperationPayScheme = SERVER_URL + "/pay/return";
	/**
	 * Built the same way as cooperationPayScheme, from the server address as it stood when the
	 * class loaded.
	 */
	public static String cooperationBackScheme = SERVER_URL + "/pay/back";

	/** The UnionPay voice payment page. */
	public static String yilPayUrl = SERVER_URL + "/pay/voice?channel=android";

	/** The UnionPay plugin's environment: "00" production. */
	public static String unionPayMode = "00";

	/** The page that explains the recharge limits. */
	public static String daeIndexUrl = SERVER_URL + "/pay/limits.html";
}

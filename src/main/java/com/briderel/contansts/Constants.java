package com.briderel.contansts;

import com.briderel.model.BaseBean;
import com.briderel.model.UserBean;

/**
 * Values shared by the screens while the app runs.
 */
public class Constants {
	/** The user that the screens share; cleared on log-out. */
	public static UserBean globalUserBean;

	/** The recharge bonus on offer; cleared on log-out. */
	public static BaseBean rechargeBonusInfoBean;

	/** Whether the user is asked to log in again after some hours; set on log-out. */
	public static boolean needReloginPerHours = false;

	/** The help centre page. */
	public static String HELP_URL = AppConstants.SERVER_URL + "/help/index.html";
}

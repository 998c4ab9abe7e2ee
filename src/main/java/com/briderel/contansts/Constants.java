package com.briderel.contansts;

import com.briderel.model.UserBean;

/**
 * Values shared by the screens while the app runs.
 */
public class Constants {
	/** The user that the screens share; cleared on log-out. */
	public static UserBean globalUserBean;
}

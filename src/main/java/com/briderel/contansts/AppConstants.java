package com.briderel.contansts;

/**
 * The app's settings.
 */
public class AppConstants {
	/** The backend server; tests point it at the stand-in. */
	public static String SERVER_URL = "http://localhost:8080";
}

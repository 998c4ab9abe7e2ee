/*
 * Forwards analytics events and screen resume and pause calls straight to MobclickAgent, holding
 * no state of its own.
 */
package com.briderel.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengAnalytics {
	private final static String TAG = "UMengUtils";

	public static void onEvent(Context context, String eventName) {
		MobclickAgent.onEvent(context, eventName);
	}

	public static void onEventWithValue(Context context, String eventName,
			String eventValue) {
		// A null value is sent as an empty string rather than passed on.
		eventValue = (eventValue == null) ? "" : eventValue;
		MobclickAgent.onEvent(context, eventName, eventValue);
	}

	public static void onEventWithMap(Context context, String eventName,
			HashMap<String, String> eventValue) {
		MobclickAgent.onEvent(context, eventName, eventValue);
	}

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}
}

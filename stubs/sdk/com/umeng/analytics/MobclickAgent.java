package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK, which is not served: it only logs what the app reports.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * Nothing is sent to Umeng's servers; events only reach Logcat at debug level.
     */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String value) {
        Log.d(TAG, "event " + eventId + " " + value);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.d(TAG, "event " + eventId + " " + values);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getName());
    }
}

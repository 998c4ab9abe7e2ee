/*
 * Static setters that store user, channel and version values in the shared preferences and keep
 * the pending failure records in step with the current account. setUserInfo and setUserNo also
 * copy userNo into Config.userNo, which SessionTracker puts into every session id, and call
 * resetIfUserChanged before writing "userno" so the comparison still sees the previous account.
 * setUserInfo and setChannelInfo end by refreshing the stored device identifiers through
 * DeviceInfo.saveDeviceInfo. Any exception is logged and the remaining writes are skipped.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import config.Config;
import logging.Logger;
import prefs.PrefsStore;

public class UserInfoManager {

    /**
     * 设置userNo
     * @param context              建议使用 ApplicationContext
     * @param userNo               当前用户的帐号
     * @param channel              渠道
     * @param appVersionName       应用版本
     * @param appVersionCode       产品名称
     */
    public static void setUserInfo(Context context, String userNo, String channel, String appVersionName, String appVersionCode) {

        try {
            // Set before the stored value changes, so it takes effect even if a later step throws.
            Config.userNo = userNo;
            // compare with the stored account before it is overwritten
            resetIfUserChanged(context, userNo);
            SharedPreferences prefs = PrefsStore.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("userno", userNo);
            editor.putString("channel", channel);//channel
            editor.putString("version", appVersionName);//appVersionName
            // The appVersionCode argument is stored under "productName".
            editor.putString("productName",appVersionCode);//appVersionCode

            editor.commit();
            DeviceInfo.saveDeviceInfo(context);
        } catch (Exception e) {
            Logger.log(Config.TAG, e.toString());
        }
    }
    /**
     * 设置渠道号
     *
     * @param channel              渠道
     */
    public static void setChannelInfo(Context context, String channel, String appVersionName, String appVersionCode) {
        try {
            SharedPreferences prefs = PrefsStore.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("channel", channel);
            editor.putString("version",appVersionName);
            editor.putString("productName",appVersionCode);
            editor.commit();
            DeviceInfo.saveDeviceInfo(context);
        } catch (Exception e) {
            Logger.log(Config.TAG, e.toString());
        }
    }

    /**
     * 设置userNo
     *
     * @param context
     * @param userNo  当前用户的帐号
     */
    public static void setUserNo(Context context, String userNo) {
        try {
            Config.userNo = userNo;
            // Clearing the account also turns detail events off until a later app-info reply turns
            // them back on.
            if (TextUtils.isEmpty(userNo)) {
                Config.detailEnabled = false;
            }
            // compare with the stored account before it is overwritten
            resetIfUserChanged(context, userNo);
            SharedPreferences prefs = PrefsStore.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("userno", userNo);
            editor.commit();
        } catch (Exception e) {
            Logger.log(Config.TAG, e.toString());
        }
    }

    private static void resetIfUserChanged(Context context, String userNo) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        String userOld = prefs.getString("userno", "");
        // An empty new or old account clears all three records, as on a first login with nothing
        // stored; a non-empty account equal to the stored one keeps them, so pending uploads
        // survive repeated calls.
        if (TextUtils.isEmpty(userNo) || TextUtils.isEmpty(userOld)) {
            resetAllFailures(context);
        } else {
            if (!userNo.equals(userOld)) {// user has changed
                resetAllFailures(context);
            }
        }
    }

    /**
     * Covers the three keys that AnalyticsAgent and SessionTracker append to: resume, pause and
     * event.
     */
    private static void resetAllFailures(Context context) {
        resetFailure(context, "resume_time_request_fail_message");
        resetFailure(context, "pause_time_request_fail_message");
        resetFailure(context, "event_request_fail_message");
    }
    private static void resetFailure(Context context,String failed ) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(failed, "");
        editor.commit();
    }

}

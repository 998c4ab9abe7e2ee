/*
 * Static helpers that read device identifiers and the installed package list through Android
 * system services. saveDeviceInfo stores MAC, BSSID, IMEI and model in the shared preferences,
 * where AnalyticsAgent later reads "imei". getImei falls back from the telephony device id to the
 * Wi-Fi MAC address and then to Secure ANDROID_ID whenever the previous value is empty.
 * getInstalledApps builds the AppInfo records for the app-list report. Exceptions are caught and
 * logged or printed, and empty values or a partial list are returned instead.
 */
package analytics;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.briderel.analyse.mode.AppInfo;

import java.util.ArrayList;
import java.util.List;

import config.Config;
import logging.Logger;
import prefs.PrefsStore;

public class DeviceInfo {

    /**
     * Checks the permission for this app's own package name through PackageManager.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName()));
    }

    public static void saveDeviceInfo(final Context context) {
        // Any exception, for example a SecurityException from getDeviceId without phone-state
        // permission, stops before commit, so none of the four keys is written.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            String mac = info.getMacAddress();
            String bssid = info.getBSSID();
            String imei = tm.getDeviceId();
            String machineid = Build.MODEL;

            SharedPreferences prefs = PrefsStore.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("mac", mac);
            editor.putString("bssid", bssid);
            editor.putString("imei", imei);
            editor.putString("machineid", machineid);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (tm == null) {
            Logger.log(Config.TAG, "No IMEI.");
        }
        try {
            // Without READ_PHONE_STATE the device id is not requested and imei stays "".
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            Logger.log(Config.TAG, "No IMEI.", e);
        }
        // Fallback chain: with no phone permission the value is "", so the Wi-Fi MAC is tried
        // next, and if that is also empty the Settings.Secure "android_id" value is used.
        if (TextUtils.isEmpty(imei)) {
            Logger.log(Config.TAG, "No IMEI.");
            imei = getMacAddress(context);
            if (TextUtils.isEmpty(imei)) {
                Logger.log(Config.TAG, "Failed to take mac as IMEI. Try to use Secure.ANDROID_ID instead.");
                imei = Settings.Secure.getString(context.getContentResolver(), "android_id");
                Logger.log(Config.TAG, "getDeviceId: Secure.ANDROID_ID: " + imei);
            }
        }
        return imei;

    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE, or on any exception, the method returns "", which sends
            // getImei on to its next fallback.
            if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            } else {
                Logger.log(Config.TAG, "Could not get mac address." + "[no permission " + android.Manifest.permission.ACCESS_WIFI_STATE);
            }
        } catch (Exception e) {
            Logger.log(Config.TAG, "Could not get mac address." + e.toString());
        }
        return "";
    }
    
    public static  ArrayList<AppInfo> getInstalledApps(Context context) {
    	ArrayList<AppInfo> applist = new  ArrayList<AppInfo>();
        try {
        	PackageManager pManager =   context.getPackageManager();
        	// Flag 0 requests basic PackageInfo only; the loop reads the label, package name,
        	// version name and version code of each package.
        	List<PackageInfo> packages = pManager.getInstalledPackages(0);
        	for (int i = 0; i < packages.size(); i++) {
        		PackageInfo packageInfo = packages.get(i);
        		AppInfo app = new AppInfo();
        		app.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());//应用程序名
        		app.setPackageName(packageInfo.packageName);  //应用程序包名
        		app.setVersionName(packageInfo.versionName);  //应用程序版本名称
        		app.setVersionCode(packageInfo.versionCode);  //应用程序版本号
        		applist.add(app);
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return applist;
     }
}

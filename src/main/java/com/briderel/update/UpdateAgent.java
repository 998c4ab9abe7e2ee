/*
 * Entry point for an update check. The host first sets an UpdateResponse. update or silentUpdate
 * then records the mode in UpdateConfig, and checkConfig verifies the manifest. reuestUpdate
 * either starts DownloadingService directly or opens UpdateActivity with the response fields as
 * extras. A file already on disk counts only if its MD5 matches the response; otherwise it is
 * deleted. All state is static, so every caller shares the last response and handler.
 */
package com.briderel.update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

import netutil.NetworkChecker;
import util.ApkFileLocator;
import util.FileMd5;
import util.ResourceLookup;

/**
 * <p/>
 * 应用更新代理
 */

public class UpdateAgent {

    /**
     * Nothing in this class clears it, so every later check reuses it until it is replaced. When
     * it is null, all extras are sent as empty strings.
     */
    private static UpdateResponse updateResponse;//更新响应

    /**
     * A new handler is created on each check. checkConfig posts its missing-declaration actions
     * through it, so those actions run after checkConfig has returned.
     */
    private static Handler handler;

    private DownloadListener downloadListener;

    public static void setUpdateResponse(UpdateResponse updateResponse) {
        UpdateAgent.updateResponse = updateResponse;
    }


    /**
     * 应用更新
     *
     * @param context
     */
    public static void update(Context context) {
        // Refuses to start while UpdateConstants.downloading is set and shows a toast instead.
        // silentUpdate skips this check.
        try {
            if (UpdateConstants.downloading) {//正在下载
                int textDowningResId = ResourceLookup.getInstance(context).getStringId("update_text_downing");
                String textDowning = context.getResources().getString(textDowningResId);
                Toast.makeText(context, textDowning, Toast.LENGTH_SHORT).show();
            } else {
                UpdateConfig.setSilentUpdate(false);
                checkUpdate(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 静默升级
     *
     * @param context
     */
    public static void silentUpdate(Context context) {
        // Silent mode downloads without a dialog only when Wi-Fi is connected and no verified APK
        // exists. In every other case it falls back to the dialog.
        UpdateConfig.setSilentUpdate(true);
        checkUpdate(context);
    }

    /**
     * 设置下载图标id
     *
     * @param iconId
     */
    public static void setIconId(int iconId) {
        UpdateConfig.setIconId(iconId);
    }


    /**
     * The handler must exist before checkConfig posts to it. reuestUpdate runs whatever
     * checkConfig finds.
     */
    private static void checkUpdate(Context context) {
        handler = new UpdateHandler();
        //检测配置
        checkConfig(context);
        reuestUpdate(context);
    }

    private static void reuestUpdate(Context context) {
        String downLoadUrl = "";
        String md5Str = "";
        String updateContent = "";
        String currentVersion = "";
        String downloadType = "";
        if (updateResponse != null) {
            md5Str = updateResponse.md5Str;
            downLoadUrl = updateResponse.downLoadUrl;
            updateContent = updateResponse.updateContext;
            currentVersion = updateResponse.currentVersion;
            downloadType = updateResponse.downloadType;
        }
        //是否已经下载过该系统
        boolean isApkExist = isApkExists(context, md5Str);
        // For example, silent mode on Wi-Fi with no matching file starts the service with
        // isSilentDownload set to true. The same call on mobile data, or with a matching file
        // already present, opens the dialog instead.
        if (UpdateConfig.isSilentUpdate() && NetworkChecker.isWifiConnected(context) && !isApkExist) {//静默下载
            Intent intent = new Intent(context, DownloadingService.class);
            intent.putExtra("downUrl", downLoadUrl);
            intent.putExtra("md5FileName", md5Str);
            intent.putExtra("isSilentDownload", true);
            intent.putExtra("downloadType", downloadType);
            context.startService(intent);
        } else {
            Intent updateDialogIntent = new Intent(context, UpdateActivity.class);
            updateDialogIntent.putExtra("downUrl", downLoadUrl);
            updateDialogIntent.putExtra("md5FileName", md5Str);
            updateDialogIntent.putExtra("updateContent", updateContent);
            updateDialogIntent.putExtra("currentVersion", currentVersion);
            updateDialogIntent.putExtra("isApkExists", isApkExist);
            updateDialogIntent.putExtra("downloadType", downloadType);
            // Only push-type launches add NEW_TASK. Without that flag, Android refuses to start an
            // activity from a context that is not an activity.
            if (UpdateConstants.PUSH_DOWN_TYPE.equals(downloadType)) {
                updateDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(updateDialogIntent);
        }
    }


    /**
     * Returns true only when the located file exists and its MD5 equals md5Str. Any other existing
     * file is deleted, including one checked against an empty md5Str, so a later download starts
     * fresh. Errors are logged and give false.
     */
    private static boolean isApkExists(Context context, String md5Str) {
        boolean apkExists = false;
        File file;
        try {
            file = ApkFileLocator.getApkFile(context.getPackageName());
            if (file != null && file.exists()) {
                String apkFileMd5 = FileMd5.getMd5(file);
                if (!TextUtils.isEmpty(md5Str) && md5Str.equals(apkFileMd5)) {
                    apkExists = true;
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkExists;
    }

    /**
     * Reads the package's activities, services and requested permissions and checks them in order.
     * First UpdateActivity must be declared, then DownloadingService, then WRITE_EXTERNAL_STORAGE,
     * ACCESS_NETWORK_STATE and INTERNET must be requested. Only the first stage that fails is
     * reported, through the matching action posted to handler. The return value is always false.
     */
    private static boolean checkConfig(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
            // 检测是否声明 UpdateActivity
            boolean hasUpdateActivity = false;
            if (null != packageInfo.activities) {
                for (int i = 0; i < packageInfo.activities.length; i++) {
                    if (UpdateActivity.class.getName().equals(packageInfo.activities[i].name)) {
                        hasUpdateActivity = true;
                        break;
                    }
                }
            }
            if (hasUpdateActivity == false) {
                handler.post(new MissingActivityAction(context));
            } else {
                boolean hasDownloadingService = false;
                if (null != packageInfo.services) {
                    for (int i = 0; i < packageInfo.services.length; i++) {
                        if (DownloadingService.class.getName().equals(packageInfo.services[i].name)) {
                            hasDownloadingService = true;
                            break;
                        }
                    }
                }
                if (hasDownloadingService == false) {
                    handler.post(new MissingServiceAction(context));
                } else {
                    boolean hasWriteExternalStoragePermission = false;
                    boolean hasAccessNetworkStatePermission = false;
                    boolean hasInternetPermission = false;
                    if (packageInfo.requestedPermissions != null) {
                        for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(packageInfo.requestedPermissions[i])) {
                                hasWriteExternalStoragePermission = true;
                            } else if (Manifest.permission.ACCESS_NETWORK_STATE.equals(packageInfo.requestedPermissions[i])) {
                                hasAccessNetworkStatePermission = true;
                            } else if (Manifest.permission.INTERNET.equals(packageInfo.requestedPermissions[i])) {
                                hasInternetPermission = true;
                            }
                        }
                    }
                    // A single MissingPermissionAction covers any combination of the three
                    // permissions being absent.
                    if (!hasWriteExternalStoragePermission || !hasAccessNetworkStatePermission || !hasInternetPermission) {
                        handler.post(new MissingPermissionAction(context));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Runs the APK download started by UpdateActivity or UpdateAgent. onStartCommand reads the intent
 * extras, prepares the notification, locates the target file and enqueues an OkHttp request whose
 * DownloadCallback writes that file. Progress, completion and failure come back as messages to
 * ProgressHandler on the main thread. ProgressHandler redraws the single notification with id 0
 * and, on completion, checks the file's MD5 and offers an install intent. NetChangeReceiver,
 * registered in onCreate, restarts the download when Wi-Fi returns and clears notifications when
 * it drops. UpdateConstants.downloading is the shared flag that the receiver and
 * UpdateAgent.update consult before starting another download.
 */
package com.briderel.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import util.ApkFileLocator;
import util.FileMd5;
import util.ResourceLookup;

/**
 * <p/>
 * 下载服务
 */

public class DownloadingService extends Service {

    /**
     * Holds the last percentage reported, from 0 to 100. DownloadCallback writes it, and
     * ProgressHandler reads it for the bar and the title text.
     */
    int progress = 0;

    private String downloadUrl = "";

    private NotificationManager notificationManager = null;
    /**
     * One Notification object is reused and reposted under id 0 for every state, so flags and a
     * contentView set earlier carry over to later posts.
     */
    private Notification notification = new Notification();

    private RemoteViews remoteViews;
    private int iconId;

    private int titleViewId;

    private int progressId;

    private int currentTimeViewId;

    private int contentViewId;

    private int iconImageId;

    private int layoutId;

    private PendingIntent contentPendingIntent;

    /**
     * Holds the expected MD5 digest from the intent. On completion it is compared with the digest
     * of apkFile.
     */
    private String md5FileName = "";

    boolean silentDownload = false;//是否是静默下载

    /**
     * It is only compared with PUSH_DOWN_TYPE, which lets a download with no expected MD5 still
     * count as verified.
     */
    private String downloadType = "";//下载类型

    private String appName = "";//应用名称

    private NetChangeReceiver netChangeReceiver;

    private int downFailureId;

    private String downloadingTitle = "";

    /**
     * The first CONNECTIVITY_ACTION after registration is skipped. That broadcast is sticky, so
     * Android delivers the current state as soon as the receiver is registered, and reacting to it
     * would start a second download.
     */
    private boolean ignoreFirstConnectivityChange = true;


    //创建下载文件
    File apkFile;
    //进度更新消息
    ProgressHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only through startService, and binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, once per service instance, keeps repeated start commands from adding
        // more receivers.
        registerNetReceiver();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent arrives when the system recreates this START_STICKY service after
            // killing it. In that case nothing is read and no download starts.
            if (intent != null) {
                // onStartCommand runs on the main thread, so this handler is bound to the main
                // looper, and messages sent from the OkHttp worker thread are handled there.
                handler = new ProgressHandler();
                downloadUrl = intent.getStringExtra("downUrl");
                md5FileName = intent.getStringExtra("md5FileName");
                // Only UpdateAgent's silent path sets this extra. UpdateActivity omits it, so its
                // downloads show progress.
                silentDownload = intent.getBooleanExtra("isSilentDownload", false);
                downloadType = intent.getStringExtra("downloadType");
                // This must run before setupNotification, because the ticker text uses appName.
                loadAppName();
                setupNotification();
                apkFile = ApkFileLocator.getApkFile(getPackageName());
                startDownload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }


    /**
     * Takes the application label from PackageManager. On failure appName keeps its previous
     * value, which is empty on the first start.
     */
    private void loadAppName() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), 0);
            appName = ai.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves layout, view, drawable and string ids by resource name through ResourceLookup. In
     * silent mode only the ids, the icon and the downloading title are prepared and nothing is
     * posted, so no notification appears until ProgressHandler handles completion or failure.
     */
    private void setupNotification() {
        layoutId = ResourceLookup.getInstance(this).getLayoutId("update_notification_layout");
        titleViewId = ResourceLookup.getInstance(this).getId("titleView");
        progressId = ResourceLookup.getInstance(this).getId("progress");
        currentTimeViewId = ResourceLookup.getInstance(this).getId("currentTimeView");
        contentViewId = ResourceLookup.getInstance(this).getId("contentView");
        iconImageId = ResourceLookup.getInstance(this).getId("iconImage");

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        iconId = ResourceLookup.getInstance(this).getDrawableId("icon_2");
        //初始化下载失败视图id
        downFailureId = ResourceLookup.getInstance(this).getId("downFailure");
        notification.icon = iconId;
        int downloadingTitleResId = ResourceLookup.getInstance(this).getStringId("update_title_downing");
        downloadingTitle = getResources().getString(downloadingTitleResId);
        if (!silentDownload) {//静默下载 不设置通知栏进度显示
            Intent notificationIntent = new Intent().setPackage(getPackageName());
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            int readyTitleResId = ResourceLookup.getInstance(this).getStringId("update_title_ready");
            String readyTitle = getResources().getString(readyTitleResId);
            notification.tickerText = appName + readyTitle;
            notification.flags = Notification.FLAG_NO_CLEAR;// 该通知不可被清除
            remoteViews = new RemoteViews(getPackageName(), layoutId);
            remoteViews.setProgressBar(progressId, 100, 0, false);
            remoteViews.setTextViewText(titleViewId, readyTitle);
            remoteViews.setImageViewResource(iconImageId, iconId);
            notification.contentView = remoteViews;
            // Tapping the in-progress notification opens the app's launcher activity. Request code
            // 0 keeps this PendingIntent separate from the install one created with request code
            // 1.
            contentPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            notification.contentIntent = contentPendingIntent;
            // Every later update reuses id 0, so each post replaces this notification.
            notificationManager.notify(0, notification);
        }
    }

    /**
     * Called from onStartCommand and from NetChangeReceiver. The flag is set before enqueueing, so
     * a connectivity change that arrives while the request is in flight does not start a second
     * one. DownloadCallback and ProgressHandler clear the flag when the download ends.
     */
    public void startDownload() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        UpdateConstants.downloading = true;
        client.newCall(request).enqueue(new DownloadCallback(this));
    }

    /**
     * Formats the current time in 24-hour hours and minutes in the default time zone, for example
     * 14:05. On error it returns an empty string.
     */
    private String getCurrentTime() {
        String currentTime = "";
        try {
            long millis = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            currentTime = simpleDateFormat.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * Builds a view intent for apkFile with the APK MIME type, which the system package installer
     * handles. FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from outside any
     * activity task.
     */
    private Intent createInstallIntent() {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        return installIntent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On success the receiver has already been released by ProgressHandler. On every other
        // path it is released here.
        unregisterNetReceiver();
    }

    //注册广播接收器
    private void registerNetReceiver() {
        try {
            netChangeReceiver = new NetChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            //数据变化
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册广播接收器
            registerReceiver(netChangeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解注册网络变化监听
    private void unregisterNetReceiver() {
        // The null check and reset let this run twice, once after completion and again from
        // onDestroy, without unregistering the same receiver a second time.
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    /**
     * Reacts to connectivity changes while the service lives. With Wi-Fi connected, the
     * notification becomes non-clearable again and a download starts if none is running. Otherwise
     * all of this app's notifications are cancelled, and the flag changes so that the next post
     * can be swiped away.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (ignoreFirstConnectivityChange) {//第一次忽略
                    ignoreFirstConnectivityChange = false;
                } else {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()) {
                        notification.flags = Notification.FLAG_NO_CLEAR;
                        if (!UpdateConstants.downloading) {//下载中不再重复下载
                            // The request starts over from the first byte, because
                            // DownloadCallback rewrites apkFile rather than appending to it.
                            startDownload();
                        }
                    } else {
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.cancelAll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the main thread and turns DownloadCallback's codes into notification updates: 0 for
     * failure, 1 for finished and 2 for progress. The finished and progress branches build a fresh
     * RemoteViews each time, so every post carries the full view state rather than a partial
     * change.
     */
    class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0://更新失败
                        // Only the flags change here. The last posted content stays, but it can
                        // now be dismissed.
                        UpdateConstants.downloading = false;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(0, notification);
                        break;
                    case 1://更新成功
                        String apkFileMd5 = FileMd5.getMd5(apkFile);
                        //默认正在下载结束
                        UpdateConstants.downloading = false;
                        remoteViews = new RemoteViews(getPackageName(), layoutId);
                        remoteViews.setProgressBar(progressId, 100, progress, false);
                        remoteViews.setTextViewText(titleViewId, appName);
                        remoteViews.setViewVisibility(progressId, View.GONE);
                        remoteViews.setImageViewResource(iconImageId, iconId);
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.icon = iconId;
                        // With an expected MD5, the file must match it exactly. Without one, the
                        // download counts as verified only when downloadType is PUSH_DOWN_TYPE.
                        // For example, an empty md5FileName with downloadType "pushDown" passes,
                        // while an empty md5FileName with an empty type shows the failure view.
                        boolean apkVerified;
                        if (!TextUtils.isEmpty(md5FileName)) {
                            apkVerified = md5FileName.equals(apkFileMd5);
                        } else {
                            apkVerified = !TextUtils.isEmpty(downloadType) && UpdateConstants.PUSH_DOWN_TYPE.equals(downloadType);
                        }
                        if (apkVerified) {
                            int downFinishTitleResId = ResourceLookup.getInstance(DownloadingService.this).getStringId("update_title_finish");
                            String downFinishTitle = getResources().getString(downFinishTitleResId);
                            notification.tickerText = appName + downFinishTitle;
                            remoteViews.setViewVisibility(contentViewId, View.VISIBLE);
                            remoteViews.setViewVisibility(downFailureId, View.GONE);
                            Intent installIntent = createInstallIntent();
                            // Request code 1 keeps this PendingIntent separate from the launcher
                            // one, so tapping the finished notification opens the installer.
                            notification.contentIntent = PendingIntent.getActivity(DownloadingService.this, 1, installIntent, 0);
                        } else {
                            int downFailureTitleResId = ResourceLookup.getInstance(DownloadingService.this).getStringId("update_dialog_down_failure");
                            String downFailureTitle = getResources().getString(downFailureTitleResId);
                            notification.tickerText = appName + downFailureTitle;
                            remoteViews.setViewVisibility(contentViewId, View.GONE);
                            remoteViews.setViewVisibility(downFailureId, View.VISIBLE);
                        }
                        notification.contentView = remoteViews;
                        notificationManager.notify(0, notification);
                        // Once the download is finished, a Wi-Fi change must not start it again,
                        // so the receiver is removed before stopSelf. onDestroy then finds the
                        // field already null.
                        unregisterNetReceiver();
                        stopSelf();
                        break;
                    case 2://正在下载
                        remoteViews = new RemoteViews(getPackageName(), layoutId);
                        remoteViews.setProgressBar(progressId, 100, progress, false);
                        // The title is downloadingTitle, then appName, then two spaces and the
                        // percentage. For example, progress 42 ends the title with "  42%".
                        remoteViews.setTextViewText(titleViewId, downloadingTitle + appName + "  " + progress + "%");
                        remoteViews.setTextViewText(currentTimeViewId, getCurrentTime());
                        remoteViews.setImageViewResource(iconImageId, iconId);
                        remoteViews.setViewVisibility(progressId, View.VISIBLE);
                        remoteViews.setViewVisibility(contentViewId, View.GONE);
                        remoteViews.setViewVisibility(downFailureId, View.GONE);
                        notification.contentView = remoteViews;
                        notificationManager.notify(0, notification);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows the update dialog built from intent extras: release notes, an optional version label and
 * an action button whose label depends on whether a verified APK is already on disk. The close
 * icon and the button share one ActivityClickListener. That listener calls back into installApk or
 * startDownloadService and then finishes the activity. The extras are the ones UpdateAgent puts on
 * the intent.
 */
package com.briderel.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import util.ApkFileLocator;
import util.ResourceLookup;

public class UpdateActivity extends Activity {

    private String updateContent = "";//更新内容

    private String md5FileName = "";//md5文件名

    private String downUrl;//下载地址

    /**
     * Package-visible because ActivityClickListener reads it to choose between install and
     * download. UpdateAgent sets it true only after the file's MD5 has matched.
     */
    boolean apkExists = false; //apk是否存在

    private File apkFile;

    private String currentVersion;//当前版本

    private String downloadType = "";//下载类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Failures here and below are only logged, which can leave the dialog partly built.
            setContentView(ResourceLookup.getInstance(this).getLayoutId("update_main_activity"));
            readIntentExtras();
            // This is the same location DownloadingService writes to, so installApk opens the file
            // that the service downloaded.
            this.apkFile = ApkFileLocator.getApkFile(this.getPackageName());
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing string extras come back null and replace the field defaults. A null updateContent
     * shows an empty text view, and a null currentVersion keeps the version view hidden.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        md5FileName = intent.getStringExtra("md5FileName");
        apkExists = intent.getBooleanExtra("isApkExists", false);
        downUrl = intent.getStringExtra("downUrl");
        updateContent = intent.getStringExtra("updateContent");
        currentVersion = intent.getStringExtra("currentVersion");
        downloadType = intent.getStringExtra("downloadType");
    }

    private void initViews() {
        try {
            int updateCloseIconViewId = ResourceLookup.getInstance(this).getId("updateCloseIcon");
            int updateContentViewId = ResourceLookup.getInstance(this).getId("updateContent");
            int okBtnId = ResourceLookup.getInstance(this).getId("okButton");
            //初始化更新版本
            int updateVersionViewId = ResourceLookup.getInstance(this).getId("updateVersion");
            int updateDescriptionViewId = ResourceLookup.getInstance(this).getId("updateDescription");
            ImageView updateCloseIcon = (ImageView) findViewById(updateCloseIconViewId);
            TextView updateContentView = (TextView) findViewById(updateContentViewId);
            updateContentView.setText(updateContent);
            //设置当前版本
            if (!TextUtils.isEmpty(currentVersion)) {
                TextView updateVersionView = (TextView) findViewById(updateVersionViewId);
                updateVersionView.setText(currentVersion);
                updateVersionView.setVisibility(View.VISIBLE);
            }
            TextView updateDescription = (TextView) findViewById(updateDescriptionViewId);
            Button okButton = (Button) findViewById(okBtnId);
            // With an existing APK, the button shows the install label and the hint is visible.
            // Otherwise the button shows the download label, and the hint is INVISIBLE, so it
            // still keeps its space in the layout.
            if (apkExists) {
                int resId = ResourceLookup.getInstance(this).getStringId("update_dialog_install");
                okButton.setText(getResources().getString(resId));
                //显示提示语
                updateDescription.setVisibility(View.VISIBLE);
            } else {
                //不显示提示语
                updateDescription.setVisibility(View.INVISIBLE);
                int resId = ResourceLookup.getInstance(this).getStringId("update_dialog_down");
                okButton.setText(getResources().getString(resId));
            }
            // The button's id is passed so the listener can tell the button from the close icon.
            // Only the button acts, but both close the dialog.
            ActivityClickListener activityClickListener = new ActivityClickListener(this, okBtnId);
            updateCloseIcon.setOnClickListener(activityClickListener);
            okButton.setOnClickListener(activityClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开启更新服务
     */
    final void startDownloadService() {
        // isSilentDownload is not sent, so DownloadingService falls back to false and shows
        // progress in the notification.
        try {
            Intent intent = new Intent(this, DownloadingService.class);
            intent.putExtra("downUrl", downUrl);
            intent.putExtra("md5FileName", md5FileName);
            intent.putExtra("downloadType", downloadType);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装应用
     */
    final void installApk() {
        // Builds the same view intent as DownloadingService.createInstallIntent and launches it
        // directly from this activity.
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            this.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

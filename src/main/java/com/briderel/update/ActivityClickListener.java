/*
 * Handles clicks in the update dialog. A click on the view with the given id installs the existing
 * APK or starts the download service, and any click closes the activity.
 */
package com.briderel.update;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    final int viewId;

    ActivityClickListener(UpdateActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    public void onClick(View v) {
        if (v.getId() == viewId) {
            if (activity.apkExists) {//已经存在
                activity.installApk();
            } else {
                activity.startDownloadService();
            }
        }
        activity.finish();
    }
}

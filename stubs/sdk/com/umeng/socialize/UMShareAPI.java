package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK (not served): no platform app is installed here.
 */
public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return false;
    }
}

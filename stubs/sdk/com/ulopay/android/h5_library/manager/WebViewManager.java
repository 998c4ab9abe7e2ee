package com.ulopay.android.h5_library.manager;

import android.app.Activity;

/**
 * Stand-in for the Ulopay H5 pay SDK's WeChat page (a payment service, not served): it opens
 * nothing.
 */
public class WebViewManager {
    public WebViewManager(Activity activity, boolean showTitle) {
    }

    public void showWeiXinView(String url) {
    }
}

package com.briderel.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.briderel.caipiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionDetailActivityTest {
    @Test
    public void loadsItsLinkAndBackCloses() {
        String url = "http://localhost:8080/help.html";
        ActionDetailActivity activity = Robolectric.buildActivity(ActionDetailActivity.class,
                new Intent().putExtra("linkUrl", url)).setup().get();
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webviewPlayDescription)).getLastLoadedUrl());

        activity.findViewById(R.id.backFinishBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}

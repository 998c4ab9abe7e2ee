/*
 * Tests the app-update flow: UpdateAgent opens the UpdateActivity prompt, its button starts
 * DownloadingService, and that service fetches the package from a local backend, checks it against
 * the expected MD5 and posts a notification. The static UpdateConstants.downloading flag is shared
 * by agent, service and tests; it is set while a download runs, and the tests poll it, idling the
 * main looper, to learn when the download has ended. The helpers chain together: respond installs
 * the update response, prompt builds the activity it opens, and clickDownload presses the button
 * and returns the service intent without running it.
 */
package com.briderel.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.BackendServer;
import util.ApkFileLocator;
import util.FileMd5;

@RunWith(RobolectricTestRunner.class)
public class UpdateAgentTest {
    /**
     * The fixed bytes the backend serves as the package; tests compare files and digests against
     * md5(APK).
     */
    private static final byte[] APK = "an update package".getBytes();

    private BackendServer backend;
    private Application app;
    private android.app.Activity caller;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer(0).start();
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The flag is static and cleared before every test so that each starts with no download in
        // progress; while it is true, update() shows a toast instead of opening the prompt.
        UpdateConstants.downloading = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void mainActivityOpensPromptWithVersionAndContent() {
        // On creation UpdateMainActivity starts the prompt itself; the version 5.2.10 shown here
        // does not come from respond().
        UpdateMainActivity main = Robolectric.buildActivity(UpdateMainActivity.class).setup().get();
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
        assertEquals("5.2.10", text(activity, "updateVersion"));
        assertTrue(text(activity, "updateContent").contains("全新视觉体验"));
        assertEquals("立即下载", text(activity, "okButton"));
    }

    @Test
    public void downloadWritesApkAndOffersInstall() throws Exception {
        Intent service = clickDownload(md5(APK));
        runDownload(service);

        File apk = ApkFileLocator.getApkFile(app.getPackageName());
        // The file written to the locator's path has the same digest as the served bytes.
        assertEquals(md5(APK), FileMd5.getMd5(apk));
        Notification notification = notification();
        assertEquals("彩票下载完成，点击安装", notification.tickerText.toString());
        // Notification 0 carries an ACTION_VIEW intent for the downloaded file, which is what
        // installs it.
        Intent install = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void wrongMd5EndsInFailure() throws Exception {
        // This digest differs from the package's, so the download ends with a failure notification
        // whose intent is not the install one.
        runDownload(clickDownload("0123456789abcdef0123456789abcdef"));

        Notification notification = notification();
        assertEquals("彩票下载失败", notification.tickerText.toString());
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(notification.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void secondUpdateWhileDownloadingShowsToast() throws Exception {
        Intent service = clickDownload(md5(APK));
        Robolectric.buildService(DownloadingService.class, service).create().startCommand(0, 1);
        // startCommand sets the flag before the download finishes, so the next update() call sees
        // a download in progress and starts nothing.
        assertTrue(UpdateConstants.downloading);

        UpdateAgent.update(caller);
        assertEquals("正在下载中，请稍候", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void wifiComingBackWhileDownloadingStartsNoSecondDownload() throws Exception {
        Intent service = clickDownload(md5(APK));
        Robolectric.buildService(DownloadingService.class, service).create().startCommand(0, 1);
        connectWifi();
        // Told before the download's end can reach the service; the first change after
        // registering is ignored, as the sticky one a device sends.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(change)) {
            receiver.onReceive(app, change);
            // Each receiver gets the change twice, so the second, non-ignored call is the one that
            // could start a new download.
            receiver.onReceive(app, change);
        }
        awaitDownload();
        Thread.sleep(300);
        // The extra wait gives a stray second fetch time to reach the backend, and one recorded
        // file request shows none was made.
        assertEquals(1, backend.fileRequests.size());
    }

    @Test
    public void existingApkWithRightMd5IsInstalled() throws Exception {
        File apk = ApkFileLocator.getApkFile(app.getPackageName());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(APK);
        }
        // When the prompt is built it checks the existing file's digest; on a match the button
        // offers install, and pressing it starts ACTION_VIEW directly with no download.
        UpdateActivity activity = prompt(md5(APK));
        assertEquals("立即安装", text(activity, "okButton"));

        activity.findViewById(id("okButton")).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void existingApkWithOtherMd5IsDeletedAndDownloadedAgain() throws Exception {
        File apk = ApkFileLocator.getApkFile(app.getPackageName());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("old package".getBytes());
        }
        UpdateActivity activity = prompt(md5(APK));
        // A file whose digest does not match is deleted while the prompt is being built, and the
        // button falls back to download.
        assertFalse(apk.exists());
        assertEquals("立即下载", text(activity, "okButton"));
    }

    @Test
    public void silentUpdateDownloadsOnWifiOnly() throws Exception {
        respond(md5(APK));
        UpdateAgent.silentUpdate(caller);
        // Without Wi-Fi a silent update falls back to showing the prompt; once Wi-Fi is connected
        // it starts the service itself with isSilentDownload set.
        assertEquals(UpdateActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        connectWifi();
        UpdateAgent.silentUpdate(caller);
        Intent service = shadowOf(caller).getNextStartedService();
        assertEquals(DownloadingService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("isSilentDownload", false));
    }

    private void respond(String md5) {
        UpdateResponse response = new UpdateResponse();
        response.setCurrentVersion("5.3.0");
        // The download URL points at the bytes the backend now serves under update.apk.
        response.setDownLoadUrl(backend.putFile("update.apk", APK));
        response.setMd5Str(md5);
        response.setUpdateContext("new version");
        UpdateAgent.setUpdateResponse(response);
    }

    private UpdateActivity prompt(String md5) {
        respond(md5);
        UpdateAgent.update(caller);
        Intent prompt = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateActivity.class, prompt).setup().get();
    }

    private Intent clickDownload(String md5) {
        UpdateActivity activity = prompt(md5);
        activity.findViewById(id("okButton")).performClick();
        // Pressing the button finishes the prompt, and the started service intent is returned to
        // the caller unrun.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedService();
    }

    private void connectWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected Wi-Fi network in the shadow ConnectivityManager, which the update code
        // reads through getNetworkInfo.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void runDownload(Intent service) throws InterruptedException {
        Robolectric.buildService(DownloadingService.class, service).create().startCommand(0, 1);
        awaitDownload();
    }

    private void awaitDownload() throws InterruptedException {
        // Polls for up to 10 seconds in 20 ms steps, idling the main looper each time so callbacks
        // posted by the download run; fails if the flag is still set at the deadline.
        long end = System.currentTimeMillis() + 10000;
        while (UpdateConstants.downloading && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(UpdateConstants.downloading);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private int id(String name) {
        // Ids are resolved by name at runtime through getIdentifier and return 0 when the name is
        // not defined.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private String text(android.app.Activity activity, String name) {
        return ((TextView) activity.findViewById(id(name))).getText().toString();
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
            // Masking with 0xff turns a negative byte into its unsigned value, so -1 prints as ff,
            // and every byte gives two lowercase hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

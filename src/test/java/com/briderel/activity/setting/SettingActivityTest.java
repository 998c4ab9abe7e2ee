/*
 * Exercises the settings screen. It covers rows that flip stored flags, rows that need a login
 * before opening their page, rows that open information screens, the hotline with its service-time
 * check, update checking, logging out and the customer-service badge. Each test starts a local
 * backend and opens a fresh SettingActivity through open, and started reads the next intent that
 * activity started. Stored values are checked through the ShellRW instance from the activity's
 * RoboGuice injector. Where a test needs a different server reply, it changes the backend's
 * settings before the click.
 */
package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.caipiao.R;
import com.briderel.update.UpdateActivity;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.ShellRW;
import roboguice.RoboGuice;
import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String started(Activity activity) {
        // Pops the intent, so each call sees the next start. If nothing was started, the null
        // intent ends the test with an exception.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shakeAndVibrateRowsFlipTheBoxesAndStoreInvertedFlags() {
        SettingActivity activity = open();
        ShellRW prefs = RoboGuice.getInjector(activity).getInstance(ShellRW.class);
        CheckBox shake = activity.findViewById(R.id.shakeCheckBox);
        assertTrue(shake.isChecked());

        // The row click unchecks the box yet stores true, so the stored flag is the inverse of the
        // box.
        activity.findViewById(R.id.shakeLayout).performClick();
        assertFalse(shake.isChecked());
        assertTrue(prefs.getBoolean("addInfo", "shake", false));
        activity.findViewById(R.id.shockLayout).performClick();
        assertTrue(prefs.getBoolean("addInfo", "shock", false));
        // Clicking the box itself goes through the same handling, which flips it back to checked
        // and stores false.
        shake.performClick();
        assertFalse(prefs.getBoolean("addInfo", "shake", true));

        // A new screen reads the stored true for shock and shows the box unchecked, so the
        // inversion holds across a reopen.
        assertFalse(((CheckBox) open().findViewById(R.id.shockCheckBox)).isChecked());
    }

    @Test
    public void loginFirstThenTheRequestedPage() {
        SettingActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.logoutLayout).getVisibility());
        activity.findViewById(R.id.pushMsgLayout).performClick();
        // While logged out, the row first starts the login screen for a result instead of its own
        // page.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        AppTest.login("lucky", "abc123");
        // Logging in before delivering RESULT_OK is needed. Only then does the screen open the
        // page it was asked for and show the logout row.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(PushSettingActivity.class.getName(), started(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logoutLayout).getVisibility());

        activity.findViewById(R.id.noPwdSetLayout).performClick();
        assertEquals(FreeSecretSettingActivity.class.getName(), started(activity));
        activity.findViewById(R.id.feedbackLayout).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback link ends with the logged-in user's number.
        assertTrue(feedback.getStringExtra("linkUrl").endsWith("userno=00000001"));
    }

    @Test
    public void cancelledLoginOpensNothing() {
        SettingActivity activity = open();
        activity.findViewById(R.id.feedbackLayout).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The login is requested with code 1000, and the result delivered below must belong to
        // that request.
        assertEquals(1000, login.requestCode);
        // Robolectric also records for-result starts in the plain started queue. Popping the login
        // intent here lets the null check below see only starts made after the cancel.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoRowsOpenTheirScreens() {
        SettingActivity activity = open();
        activity.findViewById(R.id.helpCenterLayout).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        // The help row opens the web detail screen with a link built from the backend's base
        // address.
        assertEquals(backend.url("/help/index.html"), help.getStringExtra("linkUrl"));
        activity.findViewById(R.id.weichatLayout).performClick();
        assertEquals(WeiChatFirstActivity.class.getName(), started(activity));
        activity.findViewById(R.id.checkNetWorkLayout).performClick();
        assertEquals(CheckNetWorkActivity.class.getName(), started(activity));
        activity.findViewById(R.id.viewNewsLayout).performClick();
        assertEquals(ViewNewsActivity.class.getName(), started(activity));
        activity.findViewById(R.id.aboutQMCLayout).performClick();
        assertEquals(AboutQMCActivity.class.getName(), started(activity));
    }

    @Test
    public void hotLineDialsInServiceTimeAndStoresTheServersTime() {
        SettingActivity activity = open();
        ShellRW prefs = RoboGuice.getInjector(activity).getInstance(ShellRW.class);
        // The stored window lets the first click dial. The backend meanwhile holds a full-day
        // window whose text after the slash becomes the closed-service message.
        prefs.putString("addInfo", "timeSet", "00:00-00:00");
        backend.settings.userConfig.put("phoneTimeRequest", "00:00-24:00/全天休息。");

        activity.findViewById(R.id.hotlineLayout).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());
        // The click also fetches the server's window and stores it, and waiting here makes the
        // second click use that window.
        AppTest.await(() -> prefs.getString("addInfo", "timeSet", "").startsWith("00:00-24:00"));

        activity.findViewById(R.id.hotlineLayout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second click finds the service closed, so nothing is dialled and the text after the
        // slash leads the prompt.
        assertTrue(AppTest.popContent().startsWith("全天休息。客服热线暂停服务"));
        AppTest.popClick(R.id.popConfirmBtn);
        // After confirming, no prompt remains open.
        assertNull(AppTest.popContent());
    }

    @Test
    public void eachPromptStartsFromTheDefaultButtons() {
        AppTest.login("lucky", "abc123");
        SettingActivity activity = open();
        RoboGuice.getInjector(activity).getInstance(ShellRW.class).putString("addInfo", "timeSet", "00:00-24:00");
        backend.settings.userConfig.put("phoneTimeRequest", "00:00-24:00");
        activity.findViewById(R.id.hotlineLayout).performClick();
        // This closes a hotline prompt. The logout prompt after it must still show the default
        // confirm text, and the next hotline prompt must again hide its cancel button.
        AppTest.popClick(R.id.popConfirmBtn);

        activity.findViewById(R.id.logoutLayout).performClick();
        assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popConfirmBtn)).getText().toString());
        AppTest.popClick(R.id.popCancelBtn);
        activity.findViewById(R.id.hotlineLayout).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.popCancelBtn).getVisibility());
    }

    @Test
    public void checkUpdateOpensThePromptOrSaysItIsLatest() {
        SettingActivity activity = open();
        activity.findViewById(R.id.checkUpdateLayout).performClick();
        AppTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), prompt.getComponent().getClassName());
        // The update prompt receives the version and download file the backend offers.
        assertEquals("5.3.0", prompt.getStringExtra("currentVersion"));
        assertEquals(backend.url("/files/caipiao-5.3.0.apk"), prompt.getStringExtra("downUrl"));

        // With this lower latest version, the check starts nothing and shows the already-latest
        // toast instead.
        backend.settings.latestVersion = "5.2.9";
        activity.findViewById(R.id.checkUpdateLayout).performClick();
        AppTest.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutAsksEndsTheSessionAndCloses() {
        AppTest.login("lucky", "abc123");
        SettingActivity activity = open();
        activity.findViewById(R.id.logoutLayout).performClick();
        assertEquals("确定退出账号吗？", AppTest.popContent());
        AppTest.popClick(R.id.popConfirmBtn);
        AppTest.await(activity::isFinishing);

        // Logging out must end the session on the backend and also clear both the login flag and
        // the stored user.
        assertFalse(backend.accounts.loggedIn("00000001"));
        assertFalse(AppTest.session().isLoggedIn());
        assertNull(AppTest.session().getUserFromPrefs());
    }

    @Test
    public void failedLogOutShowsItsMessage() {
        AppTest.login("lucky", "abc123");
        // The first screen is opened only to reach the injector. The token planted there makes the
        // backend refuse the logout sent from the second screen.
        RoboGuice.getInjector(open()).getInstance(ShellRW.class).putString("addInfo", "accessToken", "expired");
        SettingActivity activity = open();
        activity.findViewById(R.id.logoutLayout).performClick();
        AppTest.popClick(R.id.popConfirmBtn);
        AppTest.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreadCustomerServiceMessagesShowOnTheBadge() {
        SettingActivity activity = open();
        TextView badge = activity.findViewById(R.id.customerServiceTextView);
        // Counts over 99 are capped as 99+, a smaller count is shown as is, and zero hides the
        // badge.
        Unicorn.notifyUnreadCount(120);
        assertEquals("99+", badge.getText().toString());
        Unicorn.notifyUnreadCount(3);
        assertEquals("3", badge.getText().toString());
        Unicorn.notifyUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}

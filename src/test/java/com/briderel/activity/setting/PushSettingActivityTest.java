/*
 * Checks the push-setting screen for a user logged in during setUp. Saving sends one joined
 * parameter string to the backend and stores the switches locally, a refused save keeps the screen
 * open, and leaving asks whether to save. Results are read both from the parameters the backend
 * recorded and from the ShellRW preferences taken from the RoboGuice injector.
 */
package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import com.briderel.caipiao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;
import storage.ShellRW;
import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
        AppTest.login("lucky", "abc123");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private PushSettingActivity open() {
        return Robolectric.buildActivity(PushSettingActivity.class).setup().get();
    }

    @Test
    public void saveStoresTheSwitchesAndSendsThemWithTheChoices() {
        PushSettingActivity activity = open();
        // Each click flips one switch from its starting state: quiet goes from off to on (mute_1)
        // and coupon goes from on to off (newyhq_0).
        activity.findViewById(R.id.quiet_btn).performClick();
        activity.findViewById(R.id.coupon_btn).performClick();
        ((RadioButton) activity.findViewById(R.id.ssq_all_open)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.dlt_close)).setChecked(true);
        activity.findViewById(R.id.topSelectBtn).performClick();
        // The save is sent off the main thread, and the screen finishes only after the backend
        // accepts it.
        AppTest.await(activity::isFinishing);

        assertEquals("mute_1!cashzj_1!actzj_1!newyhq_0!ssqkj_1!dltkj_0", backend.settings.pushParams("00000001"));
        ShellRW prefs = RoboGuice.getInjector(activity).getInstance(ShellRW.class);
        assertTrue(prefs.getBoolean("pushState", "quietPush", false));
        assertFalse(prefs.getBoolean("pushState", "couponPush", true));
        assertEquals("1", prefs.getString("pushState", "ssqkj", ""));

        // A second screen reads the stored switches back, which shows they outlive the first
        // screen.
        PushSettingActivity again = open();
        assertTrue(again.findViewById(R.id.quiet_btn).isSelected());
        again.findViewById(R.id.open_lottery_notice_layout).performClick();
        AppTest.await(() -> again.findViewById(R.id.expand_push_layout).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.all_open_bg, shadowOf(again.findViewById(R.id.ssqGroup).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.all_colse_bg, shadowOf(again.findViewById(R.id.dltGroup).getBackground()).getCreatedFromResId());

        again.findViewById(R.id.open_lottery_notice_layout).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.expand_push_layout).getVisibility());
    }

    @Test
    public void refusedSaveShowsTheServersMessage() {
        PushSettingActivity activity = open();
        // Planting this token in the preferences makes the backend refuse the save with its
        // login-expired message.
        RoboGuice.getInjector(activity).getInstance(ShellRW.class).putString("addInfo", "accessToken", "expired");
        activity.findViewById(R.id.topSelectBtn).performClick();
        AppTest.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksWhetherToSave() {
        PushSettingActivity activity = open();
        activity.onBackPressed();
        assertEquals("是否保存您的当前设置？", AppTest.popContent());
        AppTest.popClick(R.id.popCancelBtn);
        assertTrue(activity.isFinishing());

        PushSettingActivity saving = open();
        saving.findViewById(R.id.backFinishBtn).performClick();
        AppTest.popClick(R.id.popConfirmBtn);
        AppTest.await(saving::isFinishing);
        // With nothing changed, the default switches are sent, and the string has no ssqkj or
        // dltkj entries.
        assertEquals("mute_0!cashzj_1!actzj_1!newyhq_1", backend.settings.pushParams("00000001"));
    }
}

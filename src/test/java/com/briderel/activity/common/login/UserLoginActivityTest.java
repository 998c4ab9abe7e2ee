/*
 * Robolectric tests of the login screen against the backend stub. login fills both fields and taps
 * the button, and each test then waits with AppTest.await for the effect of the asynchronous
 * reply. The seeded user's correct password finishes the screen with RESULT_OK and stores the user
 * in the session. A wrong password keeps the screen open with the server's message.
 */
package com.briderel.activity.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.briderel.caipiao.R;
import com.briderel.model.UserBean;
import com.briderel.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;
import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void seededUserLogsInAndIsStored() {
        UserLoginActivity activity = login("lucky", "abc123");
        // The login request runs in the background, so the test waits for the screen to finish
        // before checking the result.
        AppTest.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserSessionManager session = RoboGuice.getInjector(activity).getInstance(UserSessionManager.class);
        assertTrue(session.isLoggedIn());
        UserBean user = session.getUserFromPrefs();
        // The stored user carries the stub account's number, balance and bank name. The stub also
        // records that this account logged in.
        assertEquals("00000001", user.getUserno());
        assertEquals("500.00", user.getUserAccountBean().getBalance());
        assertEquals("招商银行", user.getUserAccountBean().getBankName());
        assertTrue(backend.accounts.loggedIn("00000001"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        UserLoginActivity activity = login("lucky", "wrong");
        // The toast shown is the message text the stub returns for a wrong password.
        AppTest.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertFalse(RoboGuice.getInjector(activity).getInstance(UserSessionManager.class).isLoggedIn());
        // The login button is enabled after the failure, so the user can try again.
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
    }

    private static UserLoginActivity login(String username, String password) {
        // setup drives the activity through create, start and resume, so its views exist before
        // the fields are filled.
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editUsername)).setText(username);
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }
}

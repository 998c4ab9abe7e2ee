/*
 * Helpers shared by the app's Robolectric tests. startBackend launches BackendServer on a free
 * port and rewrites the app's static server addresses to point at it. login and loginElsewhere go
 * through the HttpCommonInterface that the app's RoboGuice injector provides. await alternates
 * idling the main looper with checking a condition, and popContent and popClick reach the newest
 * dialog through Robolectric's ShadowDialog.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.Constants;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonParser;
import com.briderel.util.UserSessionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import config.AnalysisConstants;
import config.Config;
import http.HttpCommonInterface;
import roboguice.RoboGuice;
import stubs.BackendServer;

/** Test helpers: the backend stand-in on a free port, and waiting for replies. */
public final class AppTest {
    private AppTest() {
    }

    /** Starts the stand-in and points the app's server settings at it. */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer(0).start();
        AppConstants.SERVER_URL = backend.url("");
        AppConstants.EXCHANGE_DISCOUNT_URL = backend.url("/gold/discount.html");
        AppConstants.cooperationPayScheme = backend.url("/pay/return");
        AppConstants.cooperationBackScheme = backend.url("/pay/back");
        AppConstants.yilPayUrl = backend.url("/pay/voice?channel=android");
        AppConstants.daeIndexUrl = backend.url("/pay/limits.html");
        Constants.HELP_URL = backend.url("/help/index.html");
        AnalysisConstants.ANALYSIS_URL = backend.url("/analysis");
        AnalysisConstants.DIRECTION_PAY_STATE = backend.url("/api");
        Config.serverUrl = backend.url("/analytics");
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the callbacks posted to the main looper, and the 10 ms sleep gives
            // background threads time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so one that turns true on the last
        // pass still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Logs a seeded user in through the app's network layer and stores the session as login does. */
    public static UserBean login(String username, String password) {
        String reply = loginElsewhere(username, password);
        UserBean user = JsonParser.parseObject(JsonParser.parseObject(reply, ReturnBean.class).getResult(), UserBean.class);
        session().saveUser(user);
        return user;
    }

    /** Logs a user in at the server only, which ends the session the app has stored for that user. */
    public static String loginElsewhere(String username, String password) {
        // Each call asks the injector of the current Robolectric application, so it uses whatever
        // bindings that application set up.
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(HttpCommonInterface.class)
                .login(username, password);
    }

    public static UserSessionManager session() {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(UserSessionManager.class);
    }

    /** The text of the CommonPopWindow on screen. */
    public static String popContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks only at the most recently created dialog, and gives null when there is none or it
        // is no longer showing.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.popContent)).getText().toString() : null;
    }

    /** Taps a button of the CommonPopWindow on screen. */
    public static void popClick(int buttonId) {
        // Expects a dialog to exist and buttonId to be one of its views; unlike popContent, it
        // does not check that the dialog is showing.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }
}

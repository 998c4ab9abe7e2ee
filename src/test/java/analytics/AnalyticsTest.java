/*
 * Robolectric tests of analytics reporting against a local backend stub. They cover page resume
 * and pause reports, events with and without detail, the app list, and user info. Analytics calls
 * queue their work on TaskRunner's single thread, so each test calls awaitTasks before checking
 * what the backend received or what stayed in the preferences. Reports that fail are kept in
 * preference strings under the three keys below, with records separated by ';', and those strings
 * are emptied once the reports are sent.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.Config;
import prefs.PrefsStore;
import stubs.BackendServer;
import testsupport.AppTest;
import tasks.Task;
import tasks.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Preference keys that hold the page resume, page pause and event reports still waiting to be
     * sent.
     */
    private static final String RESUME = "resume_time_request_fail_message";
    private static final String PAUSE = "pause_time_request_fail_message";
    private static final String EVENTS = "event_request_fail_message";

    private BackendServer backend;
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
        // Config values are static and shared by all tests, so each test starts with detail events
        // off and no user number.
        Config.detailEnabled = false;
        Config.userNo = "";
        // The agent keeps the first application context it sees; each test starts it as new.
        Field agent = Analytics.class.getDeclaredField("agent");
        agent.setAccessible(true);
        Field initialized = AnalyticsAgent.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // get(null) reads the static agent field. initialized and appContext are then reset on
        // that shared instance.
        initialized.setBoolean(agent.get(null), false);
        Field appContext = AnalyticsAgent.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(agent.get(null), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The pending-report keys are read from these preferences, so they must be the ones the
        // agent writes to.
        prefs = PrefsStore.getPreferences(activity);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pageResumeAndPauseReachTheServerAndClearTheLists() throws Exception {
        // Resume and then pause produce two page records: type 1, then type 2. In the pause
        // record's comma-separated fields, index 1 holds the activity class, index 2 holds 0 and
        // index 3 holds a positive number.
        Analytics.onResume(activity);
        Analytics.onPause(activity);
        awaitTasks();

        List<JsonObject> pages = backend.analytics.received(backend.analytics.pages);
        assertEquals(2, pages.size());
        assertEquals("1", pages.get(0).get("type").getAsString());
        assertEquals("2", pages.get(1).get("type").getAsString());
        String[] pause = pages.get(1).get("records").getAsString().split(",");
        assertEquals(Activity.class.getName(), pause[1]);
        assertEquals("0", pause[2]);
        assertTrue(Long.parseLong(pause[3]) > 0);
        // Once the reports are sent, the pending lists are left as empty strings rather than
        // removed, so the null default is not returned.
        assertEquals("", prefs.getString(RESUME, null));
        assertEquals("", prefs.getString(PAUSE, null));
    }

    @Test
    public void failedReportsStayPendingAndGoOutWithTheNext() throws Exception {
        // With the backend stopped, both reports fail and are kept: one resume record, and an
        // event record containing ",bet,".
        backend.stop();
        Analytics.onResume(activity);
        Analytics.onEvent(activity, "bet");
        awaitTasks();
        assertEquals(1, prefs.getString(RESUME, "").split(";").length);
        assertTrue(prefs.getString(EVENTS, "").contains(",bet,"));

        // The new server has a new address, so Config.serverUrl is pointed at it before the next
        // reports.
        backend = new BackendServer(0).start();
        Config.serverUrl = backend.url("/analytics");
        Analytics.onResume(activity);
        Analytics.onEvent(activity, "pay");
        awaitTasks();
        // The next resume carries the kept record with it, giving two ';'-separated records. Among
        // events, the new "pay" record comes before the kept "bet" record.
        String records = backend.analytics.received(backend.analytics.pages).get(0).get("records").getAsString();
        assertEquals(2, records.split(";").length);
        String events = backend.analytics.received(backend.analytics.events).get(0).get("records").getAsString();
        assertTrue(events.indexOf(",pay,") < events.indexOf(",bet,"));
        assertEquals("", prefs.getString(RESUME, null));
        assertEquals("", prefs.getString(EVENTS, null));
    }

    @Test
    public void detailEventsWaitForTheServerToAllowThem() throws Exception {
        // setUp turned detail off, so this detail event reaches nothing on the events endpoint.
        Analytics.onEventWithDetail(activity, "buy", "ssq");
        awaitTasks();
        assertTrue(backend.analytics.received(backend.analytics.events).isEmpty());

        // getAppInfo's reply, with the stub's default detail flag, switches Config.detailEnabled
        // on.
        Analytics.getAppInfo(activity);
        awaitTasks();
        assertTrue(Config.detailEnabled);
        Analytics.onEventWithDetail(activity, "buy", "ssq");
        awaitTasks();
        String records = backend.analytics.received(backend.analytics.events).get(0).get("records").getAsString();
        // The detail value is the last field of the record and is followed by a trailing comma.
        assertTrue(records, records.contains(",buy,") && records.endsWith(",ssq,"));

        // Setting the stub's detail flag to 0 makes the next getAppInfo switch detail off again.
        backend.analytics.detail = "0";
        Analytics.getAppInfo(activity);
        awaitTasks();
        assertFalse(Config.detailEnabled);
    }

    @Test
    public void appListIsKeptOnlyWhenTheServerWantsIt() throws Exception {
        // When the reply carries appList 0, no app list is sent.
        backend.analytics.appList = "0";
        Analytics.getAppInfo(activity);
        awaitTasks();
        assertTrue(backend.analytics.received(backend.analytics.appLists).isEmpty());

        backend.analytics.appList = "1";
        Analytics.getAppInfo(activity);
        awaitTasks();
        // The reply to the first list asks for it once more, and the agent sends it again.
        assertEquals(2, backend.analytics.received(backend.analytics.appLists).size());
        // The first app in the sent list carries this app's own package name.
        JsonObject apps = backend.analytics.received(backend.analytics.appLists).get(0);
        assertEquals(activity.getPackageName(),
                apps.getAsJsonArray("apps").get(0).getAsJsonObject().get("packageName").getAsString());
    }

    @Test
    public void userInfoIsSentWithTheReportsAndAnotherUserEmptiesTheLists() throws Exception {
        // setUserInfo stores the user, and then getUserAppInfo sends a user event whose eventId is
        // the user number and which carries the channel.
        UserInfoManager.setUserInfo(activity, "u1", "qq", "5.2.9", "caipiao");
        Analytics.getUserAppInfo(activity, "u1");
        awaitTasks();
        JsonObject userEvent = backend.analytics.received(backend.analytics.userEvents).get(0);
        assertEquals("u1", userEvent.get("eventId").getAsString());
        assertEquals("qq", userEvent.get("channel").getAsString());

        backend.stop();
        Analytics.onResume(activity);
        awaitTasks();
        // Setting the same user number keeps the pending resume record. A different number empties
        // the list and updates Config.userNo.
        UserInfoManager.setUserNo(activity, "u1");
        assertFalse(prefs.getString(RESUME, "").isEmpty());
        UserInfoManager.setUserNo(activity, "u2");
        assertEquals("", prefs.getString(RESUME, null));
        assertEquals("u2", Config.userNo);

        Analytics.onResume(activity);
        awaitTasks();
        // setUserInfo with a new user number also empties the pending list.
        UserInfoManager.setUserInfo(activity, "u3", "qq", "5.2.9", "caipiao");
        assertEquals("", prefs.getString(RESUME, null));
    }

    /** Waits until the analytics tasks queued so far have run. */
    static void awaitTasks() throws InterruptedException {
        // A marker task queued behind the others can only run after them on the single thread.
        final CountDownLatch done = new CountDownLatch(1);
        TaskRunner.run(new Task() {
            @Override
            public void execute() {
                done.countDown();
            }
        });
        // The 20-second bound makes the test fail instead of hanging if the queue never drains.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }
}

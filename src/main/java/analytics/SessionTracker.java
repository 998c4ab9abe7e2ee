/*
 * Keeps session and event state in the shared preferences and builds the pending records that
 * AnalyticsAgent uploads. startSession and endSession maintain a_start_time and a_end_time, which
 * isNewSession compares with Config.sessionInterval to decide whether a resume starts a fresh
 * session id. appendPageInfo and appendEventInfo then write the current values as comma-separated
 * fields and prepend them, with a ";" separator, to the record already stored under a failure key.
 * Those records grow until a successful response elsewhere empties them.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import config.Config;
import logging.Logger;
import prefs.PrefsStore;

public class SessionTracker {

    // sessions -------------------------------------------------

    public String buildSessionId(Context context) {
        String imei = DeviceInfo.getImei(context);
        long sessionStartTime = System.currentTimeMillis();
        StringBuilder id = new StringBuilder();
        id.append(sessionStartTime).append(Config.userNo).append(imei);
        return id.toString();
    }

    /**
     * start session during onResume
     *
     * @param context
     */
    public void startSession(Context context) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        if (prefs != null) {
            String session_id = "";
            // Whether new or extended, the session id lives in "session_id"; the local variable
            // only feeds the log.
            if (isNewSession(prefs)) {// new session
                session_id = saveSessionId(context, prefs);
                Logger.log(Config.TAG, "Start new session: " + session_id);
            } else {// in the past session
                session_id = prefs.getString("session_id", null);
                Logger.log(Config.TAG, "Extend current session: " + session_id);
            }
            SharedPreferences.Editor editor = prefs.edit();
            long sessionStartTime = System.currentTimeMillis();
            // Marks the page as resumed: a non-zero start with end 0 is the state isNewSession
            // reads as a resume without a pause.
            editor.putLong("a_start_time", sessionStartTime);
            editor.putLong("a_end_time", 0);
            editor.commit();
        }

    }

    /**
     * end session during onPause
     *
     * @param context
     */
    public void endSession(Context context) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        if (prefs != null) {
            long endTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            // Zeroing the start records that the page is paused, so the next resume is judged by
            // the gap since a_end_time.
            editor.putLong("a_start_time", 0);
            editor.putLong("a_end_time", endTime);
            editor.commit();
        }

    }
    public void saveEvent(Context context, String eventId, String detail) {
        // Each event gets a freshly built id from the current time rather than the page session
        // id.
        String session_id = buildSessionId(context);
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("event_session_id", session_id);
        editor.putString("eventId", eventId);
        // The end time is always 0 for events; only the start stamp carries a time.
        editor.putLong("event_a_start_time", System.currentTimeMillis());
        editor.putLong("event_a_end_time", 0);
        editor.putString("event_detail", detail);
        editor.commit();

    }
    /**
     * With sessionInterval 30000, start 0 and end 100000: a resume at 140000 gives a gap of 40000,
     * above the interval, so a new session starts; a resume at 120000 gives 20000 and the old id
     * is kept. A non-zero start within the interval is logged and keeps the old session; an older
     * one falls through to the end-time test.
     */
    private boolean isNewSession(SharedPreferences prefs) {
        boolean new_session = false;
        long preResumeTime = prefs.getLong("a_start_time", 0);
        long preEndTime = prefs.getLong("a_end_time", 0);
        long currentResumeTime = System.currentTimeMillis();

        if (preResumeTime != 0
                && currentResumeTime - preResumeTime < Config.sessionInterval) {
            Logger.log(Config.TAG, "onResume called before onPause");
        } else if (currentResumeTime - preEndTime > Config.sessionInterval) {
            new_session = true;
        }
        return new_session;
    }

    /**
     * The new id is committed at once so appendPageInfo, called right after startSession, reads
     * it.
     */
    private String saveSessionId(Context context, SharedPreferences prefs) {
        String new_id = buildSessionId(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("session_id", new_id);
        editor.commit();
        return new_id;
    }


    /**
     * Fields are session id, page class name from key name, start and end, each followed by ",";
     * e.g. "s1,MainActivity,500,0," then ";" and the older record, so the newest entry comes
     * first.
     */
    public void appendPageInfo(Context context, String failure, String name) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        String session_id = prefs.getString("session_id", "");
        String page_name = prefs.getString(name, "");
        long resume_time = prefs.getLong("a_start_time", 0);
        long pause_time = prefs.getLong("a_end_time", 0);
        String oldFailure = prefs.getString(failure, "");

        StringBuilder newFailure = new StringBuilder();
        newFailure.append(session_id + ",");
        newFailure.append(page_name + ",");
        newFailure.append(resume_time + ",");
        newFailure.append(pause_time + ",");

        if (!TextUtils.isEmpty(oldFailure)) {
            newFailure.append(";");
            newFailure.append(oldFailure);
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(failure, newFailure.toString());
        editor.commit();
    }

    public void appendEventInfo(Context context) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        String session_id = prefs.getString("event_session_id", "");
        String event_page_name = prefs.getString("eventId", "");
        long event_resume_time = prefs.getLong("event_a_start_time", 0);
        long event_pause_time = prefs.getLong("event_a_end_time", 0);
        String eventDetail = prefs.getString("event_detail", "");
        String oldFailure = prefs.getString("event_request_fail_message", "");

        StringBuilder newFailure = new StringBuilder();
        newFailure.append(session_id + ",");
        newFailure.append(event_page_name + ",");
        newFailure.append(event_resume_time + ",");
        newFailure.append(event_pause_time + ",");
        // An empty detail appends "null" with no trailing comma; a non-empty detail appends the
        // detail followed by a comma.
        newFailure.append(TextUtils.isEmpty(eventDetail) ? "null" : eventDetail+",");
        // Same prepend rule as appendPageInfo, keeping the newest event first.
        if (!TextUtils.isEmpty(oldFailure)) {
            newFailure.append(";");
            newFailure.append(oldFailure);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("event_request_fail_message", newFailure.toString());
        editor.commit();
    }



}

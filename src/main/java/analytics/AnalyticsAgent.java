/*
 * Coordinates every analytics call. Public methods remember the application context on first use,
 * write any page marker synchronously, then hand a Task to TaskRunner whose execute calls back
 * into a package-private method here. Those methods persist session or event records through
 * SessionTracker and ask ReportManager to upload them, tagging each request with a preferences
 * key. The same object receives the server replies as ResponseCallback and FailureCallback: on
 * success it clears the matching stored record, and for app-info replies it toggles
 * Config.detailEnabled and may send the installed-app list.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.briderel.analyse.mode.ReturnBean;

import callbacks.FailureCallback;
import callbacks.ResponseCallback;
import config.Config;
import logging.Logger;
import prefs.PrefsStore;
import report.ReportManager;
import tasks.ErrorCallback;
import tasks.TaskExecutor;
import tasks.TaskRunner;

public class AnalyticsAgent implements ErrorCallback, ResponseCallback, FailureCallback {

    /**
     * Set once the first Context is seen and never reset, so appContext keeps the first caller's
     * application context for the agent's lifetime.
     */
    private boolean initialized = false;
    private Context appContext = null;
    private TaskExecutor taskExecutor;

    private SessionTracker sessionTracker;
    private ReportManager reportManager;


    /**
     * Registering itself here routes server replies for the queued requests into onResponse,
     * onEventResponse, onAppInfoResponse and onRequestFailed below.
     */
    public AnalyticsAgent() {
        taskExecutor = new TaskExecutor();
        sessionTracker = new SessionTracker();
        reportManager = ReportManager.getInstance();
        reportManager.setFailureCallback(this);
        reportManager.setResponseCallback(this);

        taskExecutor.setErrorCallback(this);
    }

    /**
     * getApplicationContext keeps the response callbacks, clearFailedFlag and sendAppInfo, from
     * holding on to the Activity a caller passed in.
     */
    private void ensureAppContext(Context context) {
        if (!initialized) {
            appContext = context.getApplicationContext();
            initialized = true;
        }
    }

    public void recordEvent(Context context, String eventId, String detail) {
        try {
            if (!initialized) {
                ensureAppContext(context);
            }
            // SendEventTask converts the context to the application context before calling
            // sendEvent.
            TaskRunner.run(new SendEventTask(this, context, eventId, detail));
        } catch (Exception e) {
            Logger.log(Config.TAG, "", e);
        }
    }

    public void onResume(Context context) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in onResume");
        } else {
            try {
                if (!initialized) {
                    ensureAppContext(context);
                }
                // The page class name is written before the task is queued, so resumeSession can
                // read it back from the "resumepageflag" key when it builds the page record.
                saveSessionPage(context, "resumepageflag");
                TaskRunner.run(new ResumeTask(this, context));
            } catch (Exception e) {
                Logger.log(Config.TAG, "Exception occurred in Mobclick.onResume(). ", e);
            }

        }
    }

    public void onPause(Context context) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in onPause");
        } else {
            try {
                if (!initialized) {
                    ensureAppContext(context);
                }
                // Same ordering as onResume, using the "pausepageflag" key that pauseSession
                // reads.
                saveSessionPage(context, "pausepageflag");
                TaskRunner.run(new PauseTask(this, context));
            } catch (Exception e) {
                Logger.log(Config.TAG, "Exception occurred in Mobclick.onRause(). ", e);
            }
        }
    }

    public void fetchUserAppInfo(Context context, String userNo) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in getUserMobileAppInfo");
        } else {
            try {
                if (!initialized) {
                    ensureAppContext(context);
                }
                // The task ends in sendEventWithImei, reporting userNo as the event id with the
                // stored imei and an empty detail.
                TaskRunner.run(new SendEventWithoutDetailTask(this, context, userNo));

            } catch (Exception e) {
                Logger.log(Config.TAG, "Exception occurred in getUserMobileAppInfo ", e);
            }
        }
    }

    // 获取appinfo
    public void fetchAppInfo(Context context) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in getUserMobileAppInfo");
        } else {
            try {
                if (!initialized) {
                    ensureAppContext(context);
                }
                TaskRunner.run(new SendAppInfoTask(this, context));

            } catch (Exception e) {
                Logger.log(Config.TAG, "Exception occurred in getUserMobileAppInfo ", e);
            }
        }
    }

    /**
     * Order matters: startSession first updates a_start_time and a_end_time, then appendPageInfo
     * snapshots them with the session id into the resume record, which reportPageTime uploads with
     * type "1".
     */
    final void resumeSession(Context context) {
        sessionTracker.startSession(context);
        sessionTracker.appendPageInfo(context, "resume_time_request_fail_message",
                "resumepageflag");
        reportManager.reportPageTime(context,	"resume_time_request_fail_message","1");
    }

    /**
     * Mirror of resumeSession: endSession zeroes a_start_time and stamps a_end_time, so the pause
     * record carries start 0 and the pause time, and is reported with type "2".
     */
    final void pauseSession(Context context) {
        sessionTracker.endSession(context);
        sessionTracker.appendPageInfo(context, "pause_time_request_fail_message",
                "pausepageflag");
        reportManager.reportPageTime(context,	"pause_time_request_fail_message","2");
    }

    /**
     * saveEvent stores the event fields under event_* keys, appendEventInfo prepends them to the
     * pending event record, and reportEvent is given the key of that record.
     */
    final void sendEvent(Context context,String eventId, String detail) {
        sessionTracker.saveEvent(context, eventId, detail);
        sessionTracker.appendEventInfo(context);
        reportManager.reportEvent(context, "event_request_fail_message");
    }

    private void saveSessionPage(Context context, String pageTag) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pageTag, context.getClass().getName());
        editor.commit();
    }

    /**
     * Uses appContext rather than a caller's context because it runs from response callbacks;
     * emptying the record after the server accepted it makes later appends start fresh.
     */
    private void clearFailedFlag(String prefsKey) {
        SharedPreferences prefs = PrefsStore.getPreferences(appContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefsKey, "");
        editor.commit();
    }

    final void sendEventWithImei(Context context,String eventId, String detail) {
        SharedPreferences prefs = PrefsStore.getPreferences(context);
        // Reads the imei written by DeviceInfo.saveDeviceInfo; it is empty if nothing has been
        // saved yet.
        String  imei = prefs.getString("imei", "");
        reportManager.reportUserEvent(context, eventId,imei,detail);
    }
    final void sendAppInfo(Context context) {
        reportManager.reportAppList(context, DeviceInfo.getInstalledApps(context));
    }

    // 服务器响应接口 -----------------------------------------
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onResponse(ReturnBean reply,String param) {
        // param echoes the preferences key the request was tagged with and picks the record to
        // clear; any other value is ignored.
        if ("resume_time_request_fail_message".equals(param)) {
            clearFailedFlag("resume_time_request_fail_message");
        } else if ("pause_time_request_fail_message".equals(param)) {
            clearFailedFlag("pause_time_request_fail_message");
        }
    }

    @Override
    public void onEventResponse(ReturnBean reply,String param) {

        // The event record is cleared whatever param holds.
        clearFailedFlag("event_request_fail_message");
    }

    @Override
    public void onAppInfoResponse(ReturnBean reply,String param) {
        // The server flags use "1" for on; any other value, including null, turns detail events
        // off.
        String detail=reply.getData().getDetail();
        String appInfo=reply.getData().getAppInfo();
        if("1".equals(detail)){
            Config.detailEnabled=true;
        }else{
            Config.detailEnabled=false;
        }
        if("1".equals(appInfo)){
            // Only appInfo "1" triggers the installed-app upload, which uses the remembered
            // application context.
            sendAppInfo(appContext);
        }

    }

    @Override
    public void onRequestFailed(String msg,String failedUrl, String param, String tag) {
      // Nothing is cleared on failure, so the stored record keeps growing until a later success
      // empties it.
      Logger.log(Config.TAG, "request fail==="+param);
    }
}

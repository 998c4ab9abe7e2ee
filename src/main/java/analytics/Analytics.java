/*
 * Static entry point that checks each call's Context for null, logging and dropping the call if it
 * is null, and otherwise hands it to one shared AnalyticsAgent created when the class loads.
 * Event, page pause/resume and app-info requests all go through that single agent, so state it
 * keeps, such as the remembered application context and its session tracker, is shared by every
 * caller in the process. Detail events are filtered here by the global Config.detailEnabled flag,
 * which the agent sets from an app-info reply.
 */
package analytics;

import android.content.Context;

import config.Config;
import logging.Logger;

public class Analytics {
    /**
     * Single agent shared by all the static methods; building it at class load also registers it
     * as the report and task error callbacks.
     */
    private static final AnalyticsAgent agent = new AnalyticsAgent();

    /**
     * 发送自定义事件
     *
     * @param context 建议使用 ApplicationContext
     * @param eventId 自定义事件标识符
     */
    public static void onEvent(Context context, String eventId) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in onEvent");
        } else {
            // Plain events pass an empty detail string rather than null.
            agent.recordEvent(context, eventId, "");
        }
    }

    /**
     * 含详情的自定义事件，仅在详情开关打开时发送
     *
     * @param context 建议使用 ApplicationContext
     * @param eventId 自定义事件标识符
     * @param detail  自定义详情
     */
    public static  void onEventWithDetail(Context context, String eventId,
                                          String detail) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in onEvent");
        } else {
            // The flag is read on each call, so its value at that moment decides whether the event
            // is sent or silently dropped.
            if (Config.detailEnabled) {
                agent.recordEvent(context, eventId, detail);
            }

        }
    }

    /**
     * 页面暂停时调用，页面名取自 context 的类名，因此请传入真实的 activity
     *
     * @param context Activity的实例上下文（this）或者Applicationcontext
     */
    public static void onPause(Context context) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in onPause");
        } else {
            agent.onPause(context);
        }
    }

    /**
     * 页面恢复时调用，页面名取自 context 的类名，因此请传入真实的 activity
     *
     * @param context activity的实例上下文（this）或者Applicationcontext
     */
    public static void onResume(Context context) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in onResume");
        } else {
            agent.onResume(context);
        }
    }

    /**
     * 获取app信息
     *
     * @param context 建议使用 ApplicationContext
     */
    public static void getAppInfo(Context context) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in getAppInfo");
        } else {
            agent.fetchAppInfo(context);
        }

    }

    /**
     * 获取用户手机上的app列表信息(没有开启关闭功能)
     *
     * @param context 建议使用 ApplicationContext
     */
    public static void getUserAppInfo(Context context, String userNo) {
        if (context == null) {
            Logger.log(Config.TAG, "unexpected null context in getAppInfo");
        } else {
            // userNo is passed through unchecked; the agent reports it as the event id of the user
            // event.
            agent.fetchUserAppInfo(context, userNo);
        }

    }


}

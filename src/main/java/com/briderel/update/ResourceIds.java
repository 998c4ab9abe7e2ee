/*
 * Holds resource ids as compile-time int constants, grouped into nested classes by resource kind.
 * Because they are static final primitives, the compiler copies each value into the code that
 * reads it, so changing one means recompiling those readers. Many names match the ones
 * UpdateActivity, UpdateAgent and DownloadingService resolve by string through ResourceLookup.
 */
package com.briderel.update;

/**
 * <p/>
 * 资源以静态字段定义
 */

public final class ResourceIds {
    /**
     * This class is empty and declares no attribute ids.
     */
    public static final class AttrIds {

    }

    /**
     * Two ids whose names refer to the update notification. DownloadingService instead builds its
     * notification from the layout named update_notification_layout.
     */
    public static final class NotificationIds {
        public static final int Update_NotificationInfo = 2131099648;
        public static final int Update_NotificationTitle = 2131099649;

    }

    /**
     * Names such as update_title_finish and update_text_downing are the keys the update classes
     * pass to getStringId.
     */
    public static final class StringIds {
        public static final int app_name = 2131034112;
        public static final int update_check = 2131034113;
        public static final int update_dialog_down = 2131034114;
        public static final int update_dialog_down_failure = 2131034115;
        public static final int update_dialog_install = 2131034116;
        public static final int update_dialog_ready_install = 2131034117;
        public static final int update_dialog_wifi_content = 2131034118;
        public static final int update_new_version = 2131034119;
        public static final int update_text_downing = 2131034120;
        public static final int update_title = 2131034121;
        public static final int update_title_downing = 2131034122;
        public static final int update_title_finish = 2131034123;
        public static final int update_title_ready = 2131034124;
    }

    /**
     * These are the layouts for the update dialog and the progress notification, matching the
     * names given to getLayoutId.
     */
    public static final class LayoutIds {
        public static final int update_main_activity = 2130903040;
        public static final int update_notification_layout = 2130903041;
    }

    /**
     * These cover both layouts. Judging by where the names are looked up, okButton and
     * updateCloseIcon belong to the dialog, and progress and downFailure belong to the
     * notification.
     */
    public static final class ViewIds {
        public static final int btnLayout = 2131165189;
        public static final int contentView = 2131165195;
        public static final int currentTimeView = 2131165193;
        public static final int downFailure = 2131165196;
        public static final int iconImage = 2131165192;
        public static final int okButton = 2131165190;
        public static final int progress = 2131165197;
        public static final int scrollView = 2131165187;
        public static final int titleView = 2131165194;
        public static final int updateCloseIcon = 2131165184;
        public static final int updateContent = 2131165188;
        public static final int updateTitle = 2131165185;
        public static final int updateVersion = 2131165186;
        public static final int updateDescription = 2131165191;
    }

    /**
     * icon_2 is the name DownloadingService resolves for the notification icon.
     */
    public static final class DrawableIds {
        public static final int icon_2 = 2130837504;
        public static final int update_arc_style = 2130837505;
        public static final int update_btn_orange_bg_selector = 2130837506;
        public static final int update_btn_orange_off = 2130837507;
        public static final int update_btn_orange_on = 2130837508;
        public static final int update_buttom_ok_narmal = 2130837509;
        public static final int update_delete = 2130837510;
        public static final int update_notification_style = 2130837511;
        public static final int update_top_bg = 2130837512;
    }

    /**
     * No shown code looks up any of these colour names.
     */
    public static final class ColorIds {
        public static final int update_content_color = 2130968576;
        public static final int update_dialog_description = 2130968577;
        public static final int update_dialog_transparent_bg = 2130968578;
        public static final int update_dialog_version_color = 2130968579;
        public static final int update_notification_content_color = 2130968580;
    }
}

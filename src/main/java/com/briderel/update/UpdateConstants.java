package com.briderel.update;

/**
 * <p/>
 * 常量
 */

public class UpdateConstants {


    /**
     * 一般更新
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * 静默升级
     */
    public static final int TYPE_SILENT = 1;

    /**
     * 强制更新
     */
    public static final int TYPE_FORCE = 2;


    /**
     * 推送下载类型
     */
    public static final String PUSH_DOWN_TYPE = "pushDown";

    /**
     * 正在下载
     */
    public static boolean downloading = false;
}

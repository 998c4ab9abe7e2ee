package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's platforms (not served).
 */
public enum SHARE_MEDIA {
    QQ
}

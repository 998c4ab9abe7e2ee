/*
 * A plain holder for one app's name, package name, version name and numeric version code. It is
 * filled through setters and read through getters, with no checks. The strings stay null and
 * versionCode stays 0 until set.
 */
package com.briderel.analyse.mode;

/**
 * An installed application.
 */
public class AppInfo {
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}

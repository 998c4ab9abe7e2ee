/*
 * Holds the reply of a version check as plain strings with getters and setters. Nothing here
 * compares versions or checks a download against md5Str. Those steps are left to whoever reads the
 * bean.
 */
package com.briderel.model;

public class VersionUpdateBean extends BaseBean {
    private String tag;
    private String currentVersion;
    private String downLoadUrl;
    private String md5Str;
    private String updateContext;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    public String getUpdateContext() {
        return updateContext;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }
}

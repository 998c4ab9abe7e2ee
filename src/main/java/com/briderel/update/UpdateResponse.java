/*
 * Serializable holder for an update answer: MD5, download URL, release text, version label and
 * download type, which UpdateAgent copies into intent extras. The fields are public, and
 * downloadType and tag have no setter.
 */
package com.briderel.update;

import java.io.Serializable;

/**
 * <p/>
 * 升级响应
 */

public class UpdateResponse implements Serializable {
    public String md5Str;

    public String downLoadUrl;

    public String updateContext;

    public String currentVersion;

    public String downloadType;

    public String tag;

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}

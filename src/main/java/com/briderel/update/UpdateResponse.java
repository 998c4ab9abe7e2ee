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
}

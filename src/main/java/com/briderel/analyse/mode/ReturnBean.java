/*
 * Holds a server reply as an error code, a message and a nested Data object carrying a detail
 * string and an app-info string; setters fill the fields and nothing here checks them.
 */
package com.briderel.analyse.mode;

/**
 * The collection server's reply: errorCode "0000" on success, and the app-info switches.
 */
public class ReturnBean {
    private String errorCode;
    private String message;
    /**
     * Created along with the bean and given no setter, so getData never returns null and callers
     * fill its fields in place.
     */
    private Data data = new Data();

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Both strings stay null until their setters are called.
     */
    public static class Data {
        private String detail;
        private String appInfo;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(String appInfo) {
            this.appInfo = appInfo;
        }
    }
}

/*
 * A push type together with its status, both kept as read-only strings exactly as received.
 */
package com.briderel.model;

public class PushStateBean extends BaseBean {
    private String pushType;
    private String status;

    public String getPushType() {
        return pushType;
    }

    public String getStatus() {
        return status;
    }
}

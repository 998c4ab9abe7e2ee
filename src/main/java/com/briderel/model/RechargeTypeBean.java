/*
 * Only the description is kept, as read-only text.
 */
package com.briderel.model;

/**
 * A recharge type of the server's configuration, with its description.
 */
public class RechargeTypeBean extends BaseBean {
    private String description;

    public String getDescription() {
        return description;
    }
}

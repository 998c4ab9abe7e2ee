/*
 * A single read-only text field holds the message.
 */
package com.briderel.model;

/**
 * A message a betting screen shows in its tip bar.
 */
public class MsgBean extends BaseBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}

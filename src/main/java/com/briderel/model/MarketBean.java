/*
 * Only the message text is kept, and it is read-only.
 */
package com.briderel.model;

/**
 * A marketing message of a page.
 */
public class MarketBean extends BaseBean {
    private String content;

    public String getContent() {
        return content;
    }
}

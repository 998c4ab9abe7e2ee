package com.briderel.model;

/**
 * A marketing message of a page.
 */
public class MarketBean extends BaseBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

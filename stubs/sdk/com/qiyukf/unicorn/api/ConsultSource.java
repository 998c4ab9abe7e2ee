package com.qiyukf.unicorn.api;

/**
 * Stand-in for the customer-service SDK's consultation source: the page a visitor came from.
 */
public class ConsultSource {
    public final String sourceUrl;
    public final String sourceTitle;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}

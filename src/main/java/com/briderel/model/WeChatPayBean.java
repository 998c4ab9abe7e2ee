/*
 * Ten read-only strings and no logic. With no setters, every field stays exactly as received and
 * is passed to the chosen channel unchanged.
 */
package com.briderel.model;

/**
 * A WeChat pay order from the server: which WeChat channel, and the fields the channel is started with.
 */
public class WeChatPayBean extends BaseBean {
    private String type;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String prepayUrl;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String tokenId;

    public String getType() {
        return type;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPrepayUrl() {
        return prepayUrl;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getTokenId() {
        return tokenId;
    }
}

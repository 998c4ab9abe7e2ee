/*
 * A plain holder of six strings. Every field except couponId has a getter and a setter, while
 * couponId can only be set. The amount, rate and cap stay as text, so no bonus sum is worked out
 * here. Unlike the beans under model, it does not extend BaseBean and is not Serializable.
 */
package com.briderel.model.recharge;

/**
 * A recharge coupon: its minimum amount, type ("0" plain, "1" with a bonus rate), rate and cap.
 */
public class CouponInfoBean {
    /**
     * This field can only be written: no getter reads it back.
     */
    private String couponId;
    private String couponAmount;
    private String couponType;
    private String couponDes;
    private String couponRate;
    private String upLimit;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(String couponRate) {
        this.couponRate = couponRate;
    }

    public String getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(String upLimit) {
        this.upLimit = upLimit;
    }
}

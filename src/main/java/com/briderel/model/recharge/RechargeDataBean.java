/*
 * Every field has only a setter, so the pay screens fill the order step by step and nothing in
 * this class reads it back. The bean does not extend BaseBean and is not Serializable. No field is
 * checked against another, so an amount, a card and a coupon that do not fit together are stored
 * as given.
 */
package com.briderel.model.recharge;

/**
 * A recharge order as the pay screens build it: type, user, amount in fen, card and gold details.
 */
public class RechargeDataBean {
    private String rechargeType;
    private String userNo;
    private String amount;
    /**
     * A primitive flag, so it stays false unless setIsGoldLottery is called. goldChargeAmt is a
     * separate string that this flag does not check.
     */
    private boolean isGoldLottery;
    private String goldChargeAmt;
    private String name;
    private String certId;
    private String mobileId;
    private String cardNo;
    private String bankName;
    /**
     * Kept apart from amount, and this class does not relate the two.
     */
    private String directionChargeAmount;
    private String couponId;
    private String rechargeChannel;
    /**
     * supportList and url are each stored as a single string, with no splitting or checking.
     */
    private String supportList;
    private String url;

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIsGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
    }

    public void setGoldChargeAmt(String goldChargeAmt) {
        this.goldChargeAmt = goldChargeAmt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDirectionChargeAmount(String directionChargeAmount) {
        this.directionChargeAmount = directionChargeAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setRechargeChannel(String rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public void setSupportList(String supportList) {
        this.supportList = supportList;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Carries a bet from the betting screens to the pay screens. Implementing Serializable lets the
 * whole bet be passed as one serialized object. Most fields can only be written: the screen that
 * builds the bet sets them one by one, and only the lottery, draw, coupon id and the gold flag are
 * read back here. Every amount is a string, so this class does no arithmetic on money.
 */
package com.briderel.data.net.newtransaction;

import java.io.Serializable;

/**
 * A bet as a betting screen leaves it for the pay screens: lottery, draw, multiple and amount,
 * and the gold to buy with cash (golgChargeAmt, in fen) when the bet is paid in gold.
 */
public class BetAndGiftPojo implements Serializable {
    private String userno;
    private String lotno;
    private String batchcode;
    private String lotmulti;
    private String amount;
    private String amt;
    private int argument;
    /**
     * The bet's code string, set through setBet_code. No getter in this class reads it back.
     */
    private String bet_code;
    private String couponId;
    private String couponMessage;
    /**
     * Stored exactly as the caller passes it. This class does no encoding of its own.
     */
    private String encPassword;
    private String oneBeiMoney;
    private String predictMoney;
    private String prizeOptimizeType;
    private String golgChargeAmt;
    /**
     * Defaults to false, and a freshly built object reports false through isLotteryMoneyBuy.
     */
    private boolean lotteryMoneyBuy;

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public void setLotmulti(String lotmulti) {
        this.lotmulti = lotmulti;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setArgument(int argument) {
        this.argument = argument;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public void setOneBeiMoney(String oneBeiMoney) {
        this.oneBeiMoney = oneBeiMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public void setGolgChargeAmt(String golgChargeAmt) {
        this.golgChargeAmt = golgChargeAmt;
    }

    public boolean isLotteryMoneyBuy() {
        return lotteryMoneyBuy;
    }

    public void setBet_code(String bet_code) {
        this.bet_code = bet_code;
    }

    public String getCouponId() {
        return couponId;
    }
}

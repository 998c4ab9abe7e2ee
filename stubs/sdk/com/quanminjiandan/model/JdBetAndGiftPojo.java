package com.quanminjiandan.model;

import java.io.Serializable;

/**
 * Stand-in for the bet that the JD lottery app hands over (not served): the fields the recharge
 * screen copies into its own bet.
 */
public class JdBetAndGiftPojo implements Serializable {
    private String userno;
    private String amount;
    private String amt;
    private String batchcode;
    private String bet_code;
    private String encPassword;
    private String lotmulti;
    private String lotno;
    private String oneBeiMoney;
    private String predictMoney;
    private String prizeOptimizeType;

    public String getUserno() {
        return userno;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmt() {
        return amt;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public String getBet_code() {
        return bet_code;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public String getLotmulti() {
        return lotmulti;
    }

    public String getLotno() {
        return lotno;
    }

    public String getOneBeiMoney() {
        return oneBeiMoney;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }
}

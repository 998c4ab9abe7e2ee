/*
 * Three read-only strings for one bound card. There are no setters, so nothing in this class
 * changes them once they are filled.
 */
package com.briderel.model;

/**
 * A quick-pay card bound to the user.
 */
public class BankCardListBean extends BaseBean {
    private String bankName;
    private String bankCardNo;
    private String mobileId;

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getMobileId() {
        return mobileId;
    }
}

/*
 * Three read-only strings (amount, pay time and merchant order id), kept exactly as received, with
 * no parsing or checks.
 */
package com.briderel.model;

/**
 * The quick-pay plugin's report of a paid order.
 */
public class EcoQuickPayResultBean extends BaseBean {
    private String amount;
    private String payTime;
    private String merchOrderId;

    public String getAmount() {
        return amount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getMerchOrderId() {
        return merchOrderId;
    }
}

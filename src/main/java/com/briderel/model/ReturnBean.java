/*
 * The common envelope of a server reply. UnionpayLargePayService, for one, treats an errorCode of
 * "0000" as success and anything else as failure. The result field carries the payload as a
 * string.
 */
package com.briderel.model;

public class ReturnBean extends BaseBean {
    private String errorCode;
    private String message;
    private String result;
    /**
     * The paging and date fields are read-only strings. Only errorCode, message and result have
     * setters.
     */
    private String totalPage;
    private String defaultIndex;
    private String dateSelect;
    private String orderId;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public String getDateSelect() {
        return dateSelect;
    }

    public String getOrderId() {
        return orderId;
    }
}

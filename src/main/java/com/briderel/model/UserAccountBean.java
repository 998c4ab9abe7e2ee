/*
 * Holds the user's account as the server reports it: identity and bank details, several cash
 * balances, points and gold amounts, all as strings. Every field has just a getter and a setter,
 * so no rule ties the balances together, and this class never sums or compares them. A UserBean
 * holds one of these, so a change made through a setter here is seen by anyone reading it through
 * that UserBean.
 */
package com.briderel.model;

public class UserAccountBean extends BaseBean {
    private String mobileId;
    private String nickName;
    /**
     * Flags such as hasPayPwd and isNameCheck are strings too, so callers compare text rather than
     * booleans.
     */
    private String hasPayPwd;
    private String safeQuestion;
    private String name;
    /**
     * The identity and bank fields are stored exactly as given. This class adds no masking or
     * format check.
     */
    private String certId;
    private String bankName;
    private String bankNo;
    private String bankUserName;
    /**
     * balance, drawBalance and noDrawBalance are separate strings, and none of them is computed
     * from the others here.
     */
    private String balance;
    private String goldBalance;
    private String drawBalance;
    private String noDrawBalance;
    /**
     * exchangeCash and point are kept as text like the balances, so any conversion to a number
     * happens in the code that reads them.
     */
    private String exchangeCash;
    private String point;
    private String isNameCheck;
    /**
     * The gold amounts are kept apart from the cash balances and are not added to them.
     */
    private String goldExchange;
    private String goldUnExchange;

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getSafeQuestion() {
        return safeQuestion;
    }

    public void setSafeQuestion(String safeQuestion) {
        this.safeQuestion = safeQuestion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public String getDrawBalance() {
        return drawBalance;
    }

    public void setDrawBalance(String drawBalance) {
        this.drawBalance = drawBalance;
    }

    public String getNoDrawBalance() {
        return noDrawBalance;
    }

    public void setNoDrawBalance(String noDrawBalance) {
        this.noDrawBalance = noDrawBalance;
    }

    public String getExchangeCash() {
        return exchangeCash;
    }

    public void setExchangeCash(String exchangeCash) {
        this.exchangeCash = exchangeCash;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIsNameCheck() {
        return isNameCheck;
    }

    public void setIsNameCheck(String isNameCheck) {
        this.isNameCheck = isNameCheck;
    }

    public String getGoldExchange() {
        return goldExchange;
    }

    public void setGoldExchange(String goldExchange) {
        this.goldExchange = goldExchange;
    }

    public String getGoldUnExchange() {
        return goldUnExchange;
    }

    public void setGoldUnExchange(String goldUnExchange) {
        this.goldUnExchange = goldUnExchange;
    }
}

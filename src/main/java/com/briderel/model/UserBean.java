/*
 * The signed-in user: name, password, tokens and the account held in userAccountBean. The account
 * starts as an empty UserAccountBean rather than null, so callers can read through
 * getUserAccountBean before any account has been loaded. setUserAccountBean replaces the whole
 * object.
 */
package com.briderel.model;

public class UserBean extends BaseBean {
    private String accessToken;
    private String userno;
    private String userName;
    /**
     * The password is held as a plain field with a getter, and this class does not encode it.
     */
    private String password;
    /**
     * This field can only be written: it has a setter but no getter.
     */
    private String token;
    private String mobileId;
    private String hasPayPwd;
    /**
     * This field has a getter but no setter in this class.
     */
    private String autoLoginToken;
    private UserAccountBean userAccountBean = new UserAccountBean();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public String getAutoLoginToken() {
        return autoLoginToken;
    }

    public UserAccountBean getUserAccountBean() {
        return userAccountBean;
    }

    public void setUserAccountBean(UserAccountBean userAccountBean) {
        this.userAccountBean = userAccountBean;
    }
}

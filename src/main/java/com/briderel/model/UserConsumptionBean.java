/*
 * Only a balance string, with a getter and a setter and no checks.
 */
package com.briderel.model;

public class UserConsumptionBean extends BaseBean {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}

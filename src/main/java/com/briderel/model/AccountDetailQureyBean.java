package com.briderel.model;

/**
 * One entry of the account's money movements.
 */
public class AccountDetailQureyBean extends BaseBean {
}

/*
 * Three read-only strings for each lottery row: the name, the prize money held in jiangjin, and
 * the rank, all kept as text.
 */
package com.briderel.model;

/**
 * A lottery of the user's prize ranking: its name, the prize money and the rank.
 */
public class PersonGainRankBean extends BaseBean {
    private String lotname;
    private String jiangjin;
    private String rank;

    public String getLotname() {
        return lotname;
    }

    public String getJiangjin() {
        return jiangjin;
    }

    public String getRank() {
        return rank;
    }
}

/*
 * Read-only strings for one finished match. The score and the result stay as text and are never
 * parsed into numbers or outcomes.
 */
package com.briderel.model;

/**
 * A finished match of a sports lottery: its number, teams, score and the result of the play.
 */
public class JCNoticeBean extends BaseBean {
    private String week;
    private String teamId;
    private String league;
    private String homeTeam;
    private String guestTeam;
    private String matchTime;
    private String score;
    private String result;

    public String getWeek() {
        return week;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getLeague() {
        return league;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getScore() {
        return score;
    }

    public String getResult() {
        return result;
    }
}

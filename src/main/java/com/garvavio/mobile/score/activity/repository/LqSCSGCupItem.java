/*
 * Holds one row of the cup match list bound by LqSCSGCupAdapter: match id, time, team names,
 * status code, and full and half-time scores, all as strings, with the row kind in the inherited
 * itemType.
 */
package com.garvavio.mobile.score.activity.repository;

class LqSCSGCupItem extends LqItemCls {
    String matchId;
    String matchTime;
    String home;
    String guest;
    String status;
    String homeScore;
    String guestScore;
    String homeHalfScore;
    String guestHalfScore;

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public String getStatus() {
        return status;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getHomeHalfScore() {
        return homeHalfScore;
    }

    public String getGuestHalfScore() {
        return guestHalfScore;
    }

    /**
     * Sets the inherited itemType field directly rather than passing it to a LqItemCls
     * constructor. For match rows the adapter parses status with Tools.ParseInt and builds the
     * score from all four score strings.
     */
    public LqSCSGCupItem(int itemType,String matchId,String matchTime,String home,String guest,String status,String homeScore,String guestScore,String homeHalfScore,String guestHalfScore){
        this.itemType = itemType;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.home = home;
        this.guest = guest;
        this.status = status;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.homeHalfScore = homeHalfScore;
        this.guestHalfScore = guestHalfScore;
    }

}

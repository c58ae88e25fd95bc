/*
 * Holds one row of the plain match list bound by LqSCSGAdapter, with the row kind in the inherited
 * itemType and all match data as strings.
 */
package com.garvavio.mobile.score.activity.repository;

class LqSCSGItem extends LqItemCls {
    String matchId;
    String time;
    String status;
    String home;
    String guest;
    String homeScore;
    String guestScore;

    /**
     * Optional header text rendered through Html.fromHtml; the adapter hides the cell when it is
     * empty and calls equals on it, so it must not be null for match rows.
     */
    String dateString;

    String getDateString() {
        return dateString;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    /**
     * Leaves every match field null; LqSCSGAdapter skips reading them only for items whose
     * isNoData() is true.
     */
    LqSCSGItem(int itemType){
        super(itemType);
    }

    public LqSCSGItem(int itemType,String matchId,String time,String status,String home,String guest,String homeScore,String guestScore,String dateString){
        this.itemType = itemType;
        this.matchId = matchId;
        this.time = time;
        this.status = status;
        this.home = home;
        this.guest = guest;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.dateString = dateString;
    }


}

/*
 * Holds one row of data for ZqSCSGAdapter. It is either an empty placeholder built through the
 * ZqItemCls boolean constructor, or a header or match row whose strings are set by the long
 * constructor. ZqSCSGAdapter reads bNoData, bRowsHead and the getters to decide which row layout
 * to inflate and what to show.
 */
package com.garvavio.mobile.score.activity.repository;

/**
 * Package-private, so only classes in this repository package build or read it.
 */
class ZqSCSGItem extends ZqItemCls {
    String matchId;
    /**
     * Marks a column-header row; when it is true the adapter shows fixed titles and does not read
     * the match fields.
     */
    boolean bRowsHead;
    String groupName;
    /**
     * Kept as the raw string; the adapter formats it twice with Tools.FormatTimeString, as MM-dd
     * and as HH:mm.
     */
    String matchTime;
    String homeName;
    String homeName2;
    String geustName;
    String geustName2;
    /**
     * Numeric text parsed by Tools.ParseInt in the adapter; 0 and -1 select special score
     * displays.
     */
    String status;
    String homeScore;
    String guestScore;
    /**
     * Compared with equals(""), so it must be non-null for match rows; an empty value means no
     * half-time score is shown.
     */
    String homeHalfScore;
    String guestHalfScore;
    String addTimeString;
    /**
     * Also compared with equals(""); an empty value means no bracketed rank is added to the name.
     */
    String rankHome;
    String rankGuest;

    public String getRankHome() {
        return rankHome;
    }

    public String getRankGuest() {
        return rankGuest;
    }

    public String getAddTimeString() {
        return addTimeString;
    }

    public String getMatchId() {
        return matchId;
    }

    public boolean isbRowsHead() {
        return bRowsHead;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeName2() {
        return homeName2;
    }

    public String getGeustName() {
        return geustName;
    }

    public String getGeustName2() {
        return geustName2;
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
     * Passes the no-data flag to ZqItemCls and leaves every field declared here null, so such an
     * item can only be drawn as the placeholder row.
     */
    public ZqSCSGItem(boolean _bNoData) {
        super(_bNoData);
    }

    /**
     * Calls the ZqItemCls no-argument constructor implicitly and stores each argument unchanged;
     * the order is matchId, group name, time, names, status, scores, extra-time text, then ranks.
     */
    public ZqSCSGItem(boolean _bRowsHead, String _matchId, String _groupName,String _matchTime, String _homeName,
                      String _homeName2, String _geustName, String _geustName2, String _status,
                      String _homeScore, String _guestScore, String _homeHalfScore, String _guestHalfScore,
                      String _addTimeString,String _rankHome, String _rankGuest)
    {
        matchId=_matchId;
        bRowsHead=_bRowsHead;
        groupName=_groupName;
        matchTime=_matchTime;
        homeName= _homeName;
        homeName2= _homeName2;
        geustName= _geustName;
        geustName2= _geustName2;
        status= _status;
        homeScore= _homeScore;
        guestScore= _guestScore;
        homeHalfScore= _homeHalfScore;
        guestHalfScore= _guestHalfScore;
        addTimeString=_addTimeString;
        rankHome=_rankHome;
        rankGuest=_rankGuest;
    }

}

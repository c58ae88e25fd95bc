/*
 * Holds one row for ZqScheduleAdapter. It is either a placeholder made through the ZqItemCls
 * boolean constructor, or a header or match row filled by the long constructor. Through the
 * getters, the adapter reads the header flag, the raw time, the status string, both name variants,
 * the scores, the ranks and the extra-time text.
 */
package com.garvavio.mobile.score.activity.repository;

class ZqScheduleItem extends ZqItemCls {
    /**
     * When it is true, the adapter shows fixed column titles and does not read the match fields.
     */
    boolean bRowHead;
    String matchId;
    String matchtime;
    String homename;
    String homename2;
    String guestname;
    String guestname2;
    /**
     * Kept as text; the adapter parses it and treats 0 and -1 specially.
     */
    String status;
    String homescore;
    String guestscore;
    /**
     * Must be non-null on match rows, because the adapter calls equals on it; an empty value hides
     * the half-time score.
     */
    String homehalfscore;
    String guesthalfscore;
    /**
     * Also compared with equals(""); an empty value adds no rank brackets.
     */
    String rankHome;
    String rankGuest;
    String addTimeString;

    public boolean isbRowHead() {
        return bRowHead;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchtime() {
        return matchtime;
    }

    public String getHomename() {
        return homename;
    }

    public String getHomename2() {
        return homename2;
    }

    public String getGuestname() {
        return guestname;
    }

    public String getGuestname2() {
        return guestname2;
    }

    public String getStatus() {
        return status;
    }

    public String getRankHome() {
        return rankHome;
    }

    public String getRankGuest() {
        return rankGuest;
    }

    public String getHomescore() {
        return homescore;
    }

    public String getAddTimeString() {
        return addTimeString;
    }

    public String getGuestscore() {
        return guestscore;
    }

    public String getHomehalfscore() {
        return homehalfscore;
    }

    public String getGuesthalfscore() {
        return guesthalfscore;
    }

    /**
     * Leaves every field declared here null, so only the adapter's no-data branch can draw it.
     */
    public ZqScheduleItem(boolean _bNoData) {
        super(_bNoData);
    }

    /**
     * The parameter order differs from ZqSCSGItem: the ranks come before the extra-time string,
     * and _time is stored as matchtime.
     */
    public ZqScheduleItem(boolean _bRowHead, String _matchId, String _time, String _homeName, String _homeName2, String _guestName,
                          String _guestName2, String _status, String _homeScore, String _guestScore, String _homeHalfScore,
                          String _guestHalfScore, String _rankHome, String _rankGuest, String _addTimeString) {
        bRowHead=_bRowHead;
        matchId=_matchId;
        matchtime=_time;
        homename=_homeName;
        homename2=_homeName2;
        guestname=_guestName;
        guestname2=_guestName2;
        status=_status;
        homescore=_homeScore;
        guestscore=_guestScore;
        homehalfscore=_homeHalfScore;
        guesthalfscore=_guestHalfScore;
        rankHome=_rankHome;
        rankGuest=_rankGuest;
        addTimeString=_addTimeString;
    }
}

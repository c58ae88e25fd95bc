/*
 * Carries one row of the ZqSSBAdapter table, all as strings: a rank, a player name and a team name
 * each in two variants, a country, and total, home and guest counts. A separate constructor
 * creates a no-data placeholder through ZqItemCls.
 */
package com.garvavio.mobile.score.activity.repository;

class ZqSSBItem extends ZqItemCls {
    /**
     * Set from the constructor's first argument; ZqSSBAdapter does not read it when drawing rows.
     */
    boolean bRowHead;
    String rank;
    String playerName;
    /**
     * The second-name variants are the ones ZqSSBAdapter shows when traditional Chinese is
     * selected.
     */
    String playerName2;
    String Country;
    String teamName;
    String teamName2;
    String totalCount;
    String homeCount;
    String guestCount;

    public boolean isbRowHead() {
        return bRowHead;
    }

    public String getRank() {
        return rank;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerName2() {
        return playerName2;
    }

    public String getCountry() {
        return Country;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getHomeCount() {
        return homeCount;
    }

    public String getGuestCount() {
        return guestCount;
    }

    public ZqSSBItem(boolean _bRowHead, String _rank, String _playerName, String _playerName2, String _Country,
                     String _teamName, String _teamName2, String _totalCount, String _homeCount, String _guestCount) {
        bRowHead=_bRowHead;
        rank= _rank;
        playerName= _playerName;
        playerName2= _playerName2;
        Country= _Country;
        teamName= _teamName;
        teamName2= _teamName2;
        totalCount= _totalCount;
        homeCount= _homeCount;
        guestCount= _guestCount;
    }

    /**
     * Leaves every field declared here null, so the adapter must take its no-data branch for this
     * item.
     */
    public ZqSSBItem(boolean _bNoData) {
        super(_bNoData);
    }
}

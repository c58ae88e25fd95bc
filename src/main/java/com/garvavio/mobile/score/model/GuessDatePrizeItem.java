/*
 * Plain holder of eight strings for a guess prize entry: time, user id and name, intoday, rank,
 * winnings, win count and percent. It does not extend BasePageModelInfo, so it has no itemType.
 */
package com.garvavio.mobile.score.model;

public class GuessDatePrizeItem {
    String prizetime;
    String userid;
    String username;
    String intoday;
    String prizerank;
    String winmoney;
    String wincount;
    String percent;

    public String getPercent() {
        return percent;
    }

    public String getPrizetime() {
        return prizetime;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getIntoday() {
        return intoday;
    }

    public String getPrizerank() {
        return prizerank;
    }

    public String getWinmoney() {
        return winmoney;
    }

    public String getWincount() {
        return wincount;
    }

    /**
     * The arguments follow the field order. Since all eight are Strings, swapping two of them
     * compiles silently and fills the wrong fields.
     */
    public GuessDatePrizeItem(String _prizetime, String _userid, String _username, String _intoday, String _prizerank, String _winmoney, String _wincount, String _percent) {
        prizetime = _prizetime;
        userid = _userid;
        username = _username;
        intoday = _intoday;
        prizerank = _prizerank;
        winmoney = _winmoney;
        wincount = _wincount;
        percent = _percent;
    }
}

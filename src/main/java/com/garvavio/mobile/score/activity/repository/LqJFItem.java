/*
 * Holds one standings row as display-ready strings, which LqJFAdapter writes into the cells
 * without conversion, except status, which it parses as a signed streak count.
 */
package com.garvavio.mobile.score.activity.repository;

class LqJFItem extends LqItemCls {
    public String getRank() {
        return rank;
    }

    String rank;
    String teamName;
    String totalCount;
    String winCount;
    String loseCount;
    String winPresent;
    String getScore;
    String loseScore;
    String status;

    public String getTeamName() {
        return teamName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getWinPresent() {
        return winPresent;
    }

    public String getGetScore() {
        return getScore;
    }

    public String getLoseScore() {
        return loseScore;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Sets only the row kind and leaves every string null; LqJFAdapter reads no string fields for
     * header or no-data rows, so this constructor suits those kinds.
     */
    LqJFItem(int itemType) {
        super(itemType);
    }

    /**
     * Assigns itemType directly, because the implicit no-argument super constructor leaves it at
     * zero.
     */
    public LqJFItem(int itemType, String rank, String teamName, String totalCount, String winCount, String loseCount, String winPresent, String getScore, String loseScore, String status) {
        this.itemType = itemType;
        this.rank = rank;
        this.teamName = teamName;
        this.totalCount = totalCount;
        this.winCount = winCount;
        this.loseCount = loseCount;
        this.winPresent = winPresent;
        this.getScore = getScore;
        this.loseScore = loseScore;
        this.status = status;
    }

}

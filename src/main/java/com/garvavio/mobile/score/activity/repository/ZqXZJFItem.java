/*
 * Holds one row of the grouped table drawn by ZqXZJFAdapter, keeping every value as the string it
 * arrived as. The one-argument constructor builds a placeholder row and passes bNoData to
 * ZqItemCls. The fifteen-argument constructor builds either a heading row (bRowsHead true, all
 * strings empty) or a data row. Zq_CupInfoActivity.ShowXZJF fills the data constructor from fields
 * 0 to 13 of a caret-separated record, in parameter order from rank to totalscore.
 */
package com.garvavio.mobile.score.activity.repository;

class ZqXZJFItem extends ZqItemCls {
    /**
     * Marks the heading row that opens each group; for such rows the adapter ignores every string
     * field and writes fixed labels.
     */
    boolean bRowsHead;
    String rank;
    String teamId;
    /**
     * The adapter only tests this for emptiness: any non-empty value shows the team name in red.
     */
    String color;
    String teamName;
    String teamEng;
    String teamName2;
    String totalCount;
    String winCount;
    String pingCount;
    String loseCount;
    String getScore;
    String loseScore;
    String winScore;
    String totalscore;

    public boolean isbRowsHead() {
        return bRowsHead;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getColor() {
        return color;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamEng() {
        return teamEng;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getPingCount() {
        return pingCount;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public String getGetScore() {
        return getScore;
    }

    public String getLoseScore() {
        return loseScore;
    }

    public String getWinScore() {
        return winScore;
    }

    public String getTotalscore() {
        return totalscore;
    }

    /**
     * ShowXZJF calls this only with true; every string field stays null, so nothing may read them
     * for such rows.
     */
    public ZqXZJFItem(boolean bNoData) {
        super(bNoData);
    }

    /**
     * Does not pass bNoData on, leaving ZqItemCls to its no-argument constructor.
     */
    public ZqXZJFItem(boolean bRowsHead, String rank, String teamId, String color, String teamName, String teamEng, String teamName2, String totalCount, String winCount,
                      String pingCount, String loseCount, String getScore, String loseScore, String winScore, String totalscore) {
        this.bRowsHead = bRowsHead;
        this.rank = rank;
        this.teamId = teamId;
        this.color = color;
        this.teamName = teamName;
        this.teamEng = teamEng;
        this.teamName2 = teamName2;
        this.totalCount = totalCount;
        this.winCount = winCount;
        this.pingCount = pingCount;
        this.loseCount = loseCount;
        this.getScore = getScore;
        this.loseScore = loseScore;
        this.winScore = winScore;
        this.totalscore = totalscore;
    }
}

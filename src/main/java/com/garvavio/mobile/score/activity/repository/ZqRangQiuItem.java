/*
 * Holds one handicap table row, with every column kept as a display string. The one-argument
 * constructor makes a no-data placeholder through ZqItemCls. The full constructor fills every
 * column and leaves bNoData false.
 */
package com.garvavio.mobile.score.activity.repository;

/*
 * 足球让球  item
 */
class ZqRangQiuItem extends ZqItemCls {
	boolean bRowHead;
	String rank;
	String teamId;
	String teamName;  	//简体队名
	String teamName2; 	//繁体队名
	/**
	 * These counts and scores are passed straight to TextView.setText by ZqRangQiuAdapter, so they
	 * must already be formatted for display.
	 */
	String totalCount;
	String shangCount;
	String pingCount;
	String xiaoCount;
	String winScore;
	String goScore;
	String loseScore;
	String totalScore;

	public boolean isbRowHead() {
		return bRowHead;
	}

	public String getRank() {
		return rank;
	}

	public String getTeamId() {
		return teamId;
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

	public String getShangCount() {
		return shangCount;
	}

	public String getPingCount() {
		return pingCount;
	}

	public String getXiaoCount() {
		return xiaoCount;
	}

	public String getWinScore() {
		return winScore;
	}

	public String getGoScore() {
		return goScore;
	}

	public String getLoseScore() {
		return loseScore;
	}

	public String getTotalScore() {
		return totalScore;
	}

	/**
	 * The column fields all stay null here. ZqRangQiuAdapter returns its placeholder before
	 * reading them when bNoData is true.
	 */
	public ZqRangQiuItem(boolean bNoData) {
		super(bNoData);
	}

	/**
	 * This calls ZqItemCls() implicitly, so bNoData stays false and the adapter treats the item as
	 * a data row. All twelve strings are stored as given, without checks.
	 */
	public ZqRangQiuItem(boolean bRowHead, String rank, String teamId, String teamName, String teamName2, 
			String totalCount, String shangCount, String pingCount, String xiaoCount, String winScore, String goScore, String loseScore, String totalScore) {
		this.bRowHead = bRowHead;
		this.rank = rank;
		this.teamId = teamId;
		this.teamName = teamName;
		this.teamName2 = teamName2;
		this.totalCount = totalCount;
		this.shangCount = shangCount;
		this.pingCount = pingCount;
		
		this.xiaoCount = xiaoCount;
		this.winScore = winScore;
		this.goScore = goScore;
		this.loseScore = loseScore;
		this.totalScore = totalScore;
		
	
	}

}

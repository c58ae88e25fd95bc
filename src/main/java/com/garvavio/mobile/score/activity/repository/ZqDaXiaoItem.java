/*
 * Holds one over/under table row, with every column kept as a display string. The one-argument
 * constructor makes a no-data placeholder through ZqItemCls. The full constructor fills every
 * column and leaves bNoData false.
 */
package com.garvavio.mobile.score.activity.repository;

/*
 * 足球大小  item
 */
class ZqDaXiaoItem extends ZqItemCls {
	boolean bRowHead;
	String rank;
	String teamId;
	String teamName;  	//简体队名
	String teamName2; 	//繁体队名
	/**
	 * The counts and values below are strings that the adapter passes straight to
	 * TextView.setText, so any formatting must already be done.
	 */
	String totalCount;
	String daCount;
	String goCount;
	String xiaoCount;
	String da;
	String go;
	String xiao;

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

	public String getDaCount() {
		return daCount;
	}

	public String getGoCount() {
		return goCount;
	}

	public String getXiaoCount() {
		return xiaoCount;
	}

	public String getDa() {
		return da;
	}

	public String getGo() {
		return go;
	}

	public String getXiao() {
		return xiao;
	}

	/**
	 * The column fields all stay null here, so pass true; ZqDaXiaoAdapter then inflates its
	 * placeholder and reads none of them.
	 */
	public ZqDaXiaoItem(boolean bNoData) {
		super(bNoData);
	}

	/**
	 * This calls ZqItemCls() implicitly, so bNoData stays false and the adapter renders the item
	 * as a normal data row.
	 */
	public ZqDaXiaoItem(boolean bRowHead, String rank, String teamId, String teamName, String teamName2, String totalCount, String daCount, String goCount, String xiaoCount, String da, String go,
			String xiao) {
		this.bRowHead = bRowHead;
		this.rank = rank;
		this.teamId = teamId;
		this.teamName = teamName;
		this.teamName2 = teamName2;
		this.totalCount = totalCount;
		this.daCount = daCount;
		this.goCount = goCount;
		this.xiaoCount = xiaoCount;
		this.da = da;
		this.go = go;
		this.xiao = xiao;
	}

}

package com.garvavio.mobile.score.activity.repository;

/**
 * Carries one row of the standings table: the team and stat columns as strings, plus the rank that
 * LqXZJFAdapter shows.
 */
class LqXZJFItem extends LqItemCls {

	String qd;
	String win;
	String lose;

	String sl;
	String sfc;
	String lm;
	String js;
	String zt;

	/**
	 * The adapter prints this as the rank and colours the team name orange when it is 8 or less.
	 */
	int rowIndex;

	public String getQd() {
		return qd;
	}

	public String getWin() {
		return win;
	}

	public String getLose() {
		return lose;
	}

	public String getSl() {
		return sl;
	}

	public String getSfc() {
		return sfc;
	}

	public String getLm() {
		return lm;
	}

	public String getJs() {
		return js;
	}

	public String getZt() {
		return zt;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	/**
	 * Used for rows without stats; every text field stays null and rowIndex stays 0.
	 */
	LqXZJFItem(int ItemType) {
		super(ItemType);

	}

	public LqXZJFItem(int ItemType, int rowIndex, String qd, String win,
			String lose, String sl, String sfc, String lm, String js, String zt) {

		this.itemType = ItemType;

		this.qd = qd;
		this.win = win;
		this.lose = lose;
		this.sl = sl;
		this.sfc = sfc;
		this.lm = lm;
		this.js = js;
		this.zt = zt;
		this.rowIndex = rowIndex;

	}

}

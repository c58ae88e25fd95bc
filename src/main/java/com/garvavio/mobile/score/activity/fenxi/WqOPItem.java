/*
 * Holds one row of company, win and lose texts with a head-row flag, or a no-data placeholder that
 * leaves them null.
 */
package com.garvavio.mobile.score.activity.fenxi;

class WqOPItem extends WqItemCls {

	public boolean isbRowHead() {
		return bRowHead;
	}

	public String getCompany() {
		return company;
	}

	public String getWin() {
		return win;
	}

	public String getLose() {
		return lose;
	}

	boolean bRowHead;
	String company;
	String win;
	String lose;

	public WqOPItem(boolean bRowHead, String company, String win, String lose) {
		this.bRowHead = bRowHead;
		this.company = company;
		this.win = win;
		this.lose = lose;
	}

	public WqOPItem(boolean bNoData) {
		super(bNoData);
	}
}

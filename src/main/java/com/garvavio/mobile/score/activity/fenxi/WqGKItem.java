/*
 * Holds one row of three texts (home, type and guest) with a head-row flag, or a no-data
 * placeholder whose strings stay null.
 */
package com.garvavio.mobile.score.activity.fenxi;

class WqGKItem extends WqItemCls {

	public boolean isbRowHead() {
		return bRowHead;
	}

	public String getTj_home() {
		return tj_home;
	}

	public String getTj_type() {
		return tj_type;
	}

	public String getTj_guest() {
		return tj_guest;
	}

	boolean bRowHead;
	String tj_home;
	String tj_type;
	String tj_guest;

	public WqGKItem(boolean bRowHead, String tj_home, String tj_type,
			String tj_guest) {
		this.bRowHead = bRowHead;
		this.tj_home = tj_home;
		this.tj_type = tj_type;
		this.tj_guest = tj_guest;
	}

	public WqGKItem(boolean bNoData) {
		super(bNoData);
	}
}

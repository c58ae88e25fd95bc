/*
 * Holds one row of team names, each with an optional second name, plus twelve display strings
 * split into an rf group and a zf group. Each group has a cp triple and a js triple of home, pk
 * and guest. The sixteen-argument constructor fills every field by position and leaves bNoData
 * false. The boolean constructor makes a placeholder whose strings stay null.
 */
package com.garvavio.mobile.score.activity.fenxi;

class WqYPItem extends WqItemCls {

	public String getHome() {
		return home;
	}

	public String getHome2() {
		return home2;
	}

	public String getGuest() {
		return guest;
	}

	public String getGuest2() {
		return guest2;
	}

	public String getRf_cp_home() {
		return rf_cp_home;
	}

	public String getRf_cp_pk() {
		return rf_cp_pk;
	}

	public String getRf_cp_guest() {
		return rf_cp_guest;
	}

	public String getRf_js_home() {
		return rf_js_home;
	}

	public String getRf_js_pk() {
		return rf_js_pk;
	}

	public String getRf_js_guest() {
		return rf_js_guest;
	}

	public String getZf_cp_home() {
		return zf_cp_home;
	}

	public String getZf_cp_pk() {
		return zf_cp_pk;
	}

	public String getZf_cp_guest() {
		return zf_cp_guest;
	}

	public String getZf_js_home() {
		return zf_js_home;
	}

	public String getZf_js_pk() {
		return zf_js_pk;
	}

	public String getZf_js_guest() {
		return zf_js_guest;
	}

	/**
	 * home2 and guest2 are compared with equals by the adapter, so data rows need them non-null
	 * and set to an empty string when there is no second name.
	 */
	String home;
	String home2;
	String guest;
	String guest2;

	String rf_cp_home;
	String rf_cp_pk;
	String rf_cp_guest;

	String rf_js_home;
	String rf_js_pk;
	String rf_js_guest;

	String zf_cp_home;
	String zf_cp_pk;
	String zf_cp_guest;

	String zf_js_home;
	String zf_js_pk;
	String zf_js_guest;

	public WqYPItem(boolean bNoData) {
		super(bNoData);
	}

	/**
	 * Arguments are matched only by position; all sixteen are Strings, so a swapped pair still
	 * compiles and shows in the wrong column.
	 */
	public WqYPItem(String home, String home2, String guest, String guest2,
			String rf_cp_home, String rf_cp_pk, String rf_cp_guest,
			String rf_js_home, String rf_js_pk, String rf_js_guest,
			String zf_cp_home, String zf_cp_pk, String zf_cp_guest,
			String zf_js_home, String zf_js_pk, String zf_js_guest) {
		this.home = home;
		this.home2 = home2;
		this.guest = guest;
		this.guest2 = guest2;

		this.rf_cp_home = rf_cp_home;
		this.rf_cp_pk = rf_cp_pk;
		this.rf_cp_guest = rf_cp_guest;
		this.rf_js_home = rf_js_home;
		this.rf_js_pk = rf_js_pk;
		this.rf_js_guest = rf_js_guest;

		this.zf_cp_home = zf_cp_home;
		this.zf_cp_pk = zf_cp_pk;
		this.zf_cp_guest = zf_cp_guest;
		this.zf_js_home = zf_js_home;
		this.zf_js_pk = zf_js_pk;
		this.zf_js_guest = zf_js_guest;
	}
}

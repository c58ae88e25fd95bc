/*
 * Holds one row of an analysis list, with fields in groups that are each filled by their own
 * constructor: a title row, a jf row of home, type and guest texts, a dz row of league, floor,
 * round, time, teams, pk and per-slot score strings, and a zj row of time, league, round, teams
 * and score. Every constructor except the boolean one stores groupType, so readers can tell which
 * group is populated. Fields outside the chosen group keep their Java defaults: null strings, 0
 * and false. The boolean constructor marks a no-data placeholder through the base class, and the
 * others leave bNoData false through the implicit no-argument super call.
 */
package com.garvavio.mobile.score.activity.fenxi;

class WqAnalysisItem extends WqItemCls {
	/**
	 * Placeholder row: only bNoData is set, groupType stays 0 and every string is null, so callers
	 * should check isbNoData before using the getters.
	 */
	public WqAnalysisItem(boolean bNoData) {
		super(bNoData);
	}

	public int getGroupType() {
		return groupType;
	}

	/**
	 * setGroupType is the only setter, so it is the one way to change a row's group after
	 * construction, for example to tag a placeholder that was built with groupType 0.
	 */
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public String getExtendTitle() {
		return extendTitle;
	}

	public boolean isbRowsHead() {
		return bRowsHead;
	}

	public String getJf_home() {
		return jf_home;
	}

	public String getJf_home2() {
		return jf_home2;
	}

	public String getJf_type() {
		return jf_type;
	}

	public String getJf_guest() {
		return jf_guest;
	}

	public String getJf_guest2() {
		return jf_guest2;
	}

	public String getDz_league() {
		return dz_league;
	}

	public String getDz_floor() {
		return dz_floor;
	}

	public String getDz_round() {
		return dz_round;
	}

	public String getDz_time() {
		return dz_time;
	}

	public String getDz_home() {
		return dz_home;
	}

	public String getDz_home2() {
		return dz_home2;
	}

	public String getDz_guest() {
		return dz_guest;
	}

	public String getDz_guest2() {
		return dz_guest2;
	}

	public String getDz_hscore() {
		return dz_hscore;
	}

	public String getDz_gscore() {
		return dz_gscore;
	}

	public String getDz_hscore1() {
		return dz_hscore1;
	}

	public String getDz_hscore2() {
		return dz_hscore2;
	}

	public String getDz_hscore3() {
		return dz_hscore3;
	}

	public String getDz_hscore4() {
		return dz_hscore4;
	}

	public String getDz_hscore5() {
		return dz_hscore5;
	}

	public String getDz_hscore12() {
		return dz_hscore12;
	}

	public String getDz_hscore22() {
		return dz_hscore22;
	}

	public String getDz_hscore32() {
		return dz_hscore32;
	}

	public String getDz_hscore42() {
		return dz_hscore42;
	}

	public String getDz_hscore52() {
		return dz_hscore52;
	}

	public String getDz_gscore1() {
		return dz_gscore1;
	}

	public String getDz_gscore2() {
		return dz_gscore2;
	}

	public String getDz_gscore3() {
		return dz_gscore3;
	}

	public String getDz_gscore4() {
		return dz_gscore4;
	}

	public String getDz_gscore5() {
		return dz_gscore5;
	}

	public String getDz_gscore12() {
		return dz_gscore12;
	}

	public String getDz_gscore22() {
		return dz_gscore22;
	}

	public String getDz_gscore32() {
		return dz_gscore32;
	}

	public String getDz_gscore42() {
		return dz_gscore42;
	}

	public String getDz_gscore52() {
		return dz_gscore52;
	}

	public String getDz_pk() {
		return dz_pk;
	}

	public int getDz_color() {
		return dz_color;
	}

	public String getZj_time() {
		return zj_time;
	}

	public String getZj_league() {
		return zj_league;
	}

	public String getZj_round() {
		return zj_round;
	}

	public String getZj_home() {
		return zj_home;
	}

	public String getZj_score() {
		return zj_score;
	}

	public String getZj_guest() {
		return zj_guest;
	}

	/**
	 * groupType is shared by all row kinds and is the only way to tell which of the field groups
	 * below holds data.
	 */
	int groupType;
	String extendTitle;

	/**
	 * Title row: only groupType and extendTitle are set, and bRowsHead stays false.
	 */
	public WqAnalysisItem(int groupType, String extendTitle) {
		this.groupType = groupType;
		this.extendTitle = extendTitle;
	}

	/**
	 * bRowsHead is written by both the jf and the zj constructors, so its meaning depends on
	 * groupType.
	 */
	boolean bRowsHead;
	String jf_home;
	String jf_home2;
	String jf_type;
	String jf_guest;
	String jf_guest2;

	/**
	 * jf row: stores the flag and the five texts exactly as given, with no checks, so null
	 * arguments stay null.
	 */
	public WqAnalysisItem(int groupType, boolean bRowsHead, String jf_home,
			String jf_home2, String jf_type, String jf_guest, String jf_guest2) {
		this.groupType = groupType;
		this.bRowsHead = bRowsHead;
		this.jf_home = jf_home;
		this.jf_home2 = jf_home2;
		this.jf_type = jf_type;
		this.jf_guest = jf_guest;
		this.jf_guest2 = jf_guest2;
	}

	/**
	 * The dz fields are filled only by the long constructor below; for every other row kind they
	 * are null and dz_color is 0.
	 */
	String dz_league;
	String dz_floor;
	String dz_round;
	String dz_time;
	String dz_home;
	String dz_home2;
	String dz_guest;
	String dz_guest2;
	String dz_pk;
	String dz_hscore1;
	String dz_hscore2;
	String dz_hscore3;
	String dz_hscore4;
	String dz_hscore5;
	String dz_hscore12;
	String dz_hscore22;
	String dz_hscore32;
	String dz_hscore42;
	String dz_hscore52;
	String dz_hscore;
	String dz_gscore1;
	String dz_gscore2;
	String dz_gscore3;
	String dz_gscore4;
	String dz_gscore5;
	String dz_gscore12;
	String dz_gscore22;
	String dz_gscore32;
	String dz_gscore42;
	String dz_gscore52;
	String dz_gscore;
	/**
	 * dz_color is also written by the zj constructor, so getDz_color serves both the dz and the zj
	 * row kinds.
	 */
	int dz_color;

	// the int parameter between the home and guest scores is not used
	public WqAnalysisItem(int groupType, int dz_color, String dz_league,
						  String dz_floor, String dz_round, String dz_time,
						  String dz_home, String dz_home2, String dz_guest,
						  String dz_guest2, String dz_pk, String dz_hscore1,
						  String dz_hscore2, String dz_hscore3, String dz_hscore4,
						  String dz_hscore5, String dz_hscore12, String dz_hscore22,
						  String dz_hscore32, String dz_hscore42, String dz_hscore52,
						  String dz_hscore, int dz_gscore0, String dz_gscore1,
						  String dz_gscore2, String dz_gscore3, String dz_gscore4,
						  String dz_gscore5, String dz_gscore12, String dz_gscore22,
						  String dz_gscore32, String dz_gscore42, String dz_gscore52,
						  String dz_gscore ) {
		// Arguments are matched only by position: home slots 1 to 5, then 12 to 52, then the home
		// total, and the same order for guest. Swapping two String arguments still compiles and
		// silently stores the value in the wrong field.
		this.groupType = groupType;
		this.dz_color = dz_color;
		this.dz_league = dz_league;
		this.dz_floor = dz_floor;
		this.dz_round = dz_round;
		this.dz_time = dz_time;
		this.dz_home = dz_home;
		this.dz_home2 = dz_home2;
		this.dz_guest = dz_guest;
		this.dz_guest2 = dz_guest2;
		this.dz_pk = dz_pk;
		this.dz_hscore1 = dz_hscore1;
		this.dz_hscore2 = dz_hscore2;
		this.dz_hscore3 = dz_hscore3;
		this.dz_hscore4 = dz_hscore4;
		this.dz_hscore5 = dz_hscore5;
		this.dz_hscore12 = dz_hscore12;
		this.dz_hscore22 = dz_hscore22;
		this.dz_hscore32 = dz_hscore32;
		this.dz_hscore42 = dz_hscore42;
		this.dz_hscore52 = dz_hscore52;
		this.dz_hscore = dz_hscore;
		this.dz_gscore1 = dz_gscore1;
		this.dz_gscore2 = dz_gscore2;
		this.dz_gscore3 = dz_gscore3;
		this.dz_gscore4 = dz_gscore4;
		this.dz_gscore5 = dz_gscore5;
		this.dz_gscore12 = dz_gscore12;
		this.dz_gscore22 = dz_gscore22;
		this.dz_gscore32 = dz_gscore32;
		this.dz_gscore42 = dz_gscore42;
		this.dz_gscore52 = dz_gscore52;
		this.dz_gscore = dz_gscore;
	}

	/**
	 * The zj fields are filled only by the last constructor and are null for every other row kind.
	 */
	String zj_time;
	String zj_league;
	String zj_round;
	String zj_home;
	String zj_score;
	String zj_guest;

	/**
	 * zj row: color is stored in dz_color rather than in a field of its own, and all the dz
	 * strings stay null.
	 */
	public WqAnalysisItem(int groupType, boolean bRowsHead, int color,
			String zj_time, String zj_league, String zj_round,
			String zj_home, String zj_score, String zj_guest) {
		this.groupType = groupType;
		this.bRowsHead = bRowsHead;
		this.dz_color = color;
		this.zj_time = zj_time;
		this.zj_league = zj_league;
		this.zj_round = zj_round;
		this.zj_home = zj_home;
		this.zj_score = zj_score;
		this.zj_guest = zj_guest;
	}
}

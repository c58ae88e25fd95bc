/*
 * Holds one row of a paged list built on BasePageModelInfo, where the inherited itemType picks the
 * row kind: 9 for a title row, 8 for an ADItemInfo row, 10 for an empty-data row, and a
 * caller-chosen value for the three data constructors. Data rows carry odds strings, a pankou
 * string and betting flags. The six button background and colour ints are never set by a
 * constructor and stay 0 until their setters run. A few setters (userbet, nums, isBetable) let a
 * row change after it is built.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessFenxiItem extends BasePageModelInfo {
	String guessid;
	String odds_l;
	String odds_m;
	String odds_r;
	String nums_l;
	String nums_r;
	String pankou;
	String userbet;
	String hasTopUser;
	/**
	 * Forced to true by the constructor that takes isFengPan, passed in by the constructor that
	 * takes nums, and left false by all the others.
	 */
	boolean isCurrentPanKou;
	boolean isBetable;
	boolean isHomeBetable;
	boolean isGuestBetable;
	boolean isFengPan;
	int btnLeftBgValue;
	int btnLeftColorValue;
	int btnRightBgValue;
	int btnRightColorValue;
	int btnMidBgValue;
	int btnMidColorValue;
	
	/**
	 * Set only by the ADItemInfo constructor, so it is null on every row whose itemType is not 8.
	 */
	ADItemInfo adItemInfo;
	String title;
	boolean bNoData;
	boolean bADRow;//标定是否ADItem
	public int getBtnMidBgValue() {
		return btnMidBgValue;
	}
	public int getBtnMidColorValue() {
		return btnMidColorValue;
	}
	
	public void setBtnMidColorValue(int btnMidColorValue) {
		this.btnMidColorValue = btnMidColorValue;
	}
	public void setBtnMidBgValue(int btnMidBgValue) {
		this.btnMidBgValue = btnMidBgValue;
	}
	/**
	 * Only the first data constructor fills odds_m; rows from every other constructor return null
	 * here.
	 */
	public String getOdds_m() {
		return odds_m;
	}
	public boolean isFengPan() {
		return isFengPan;
	}
	public boolean isbADRow() {
		return bADRow;
	}
	public ADItemInfo getAdItemInfo() {
		return adItemInfo;
	}
	public boolean isCurrentPanKou() {
		return isCurrentPanKou;
	}
	public boolean isBetable() {
		return isBetable;
	}
	
	/**
	 * Lets the betting state change after construction; isHomeBetable and isGuestBetable have no
	 * setters and keep their constructor values.
	 */
	public void setBetable(boolean isBetable) {
		this.isBetable = isBetable;
	}
	public boolean isHomeBetable() {
		return isHomeBetable;
	}
	public boolean isGuestBetable() {
		return isGuestBetable;
	}
	public String getHasTopUser() {
		return hasTopUser;
	}
	public void setNums_l(String nums_l) {
		this.nums_l = nums_l;
	}
	public void setNums_r(String nums_r) {
		this.nums_r = nums_r;
	}
	public int getBtnRightColorValue() {
		return btnRightColorValue;
	}
	public void setBtnRightColorValue(int btnRightColorValue) {
		this.btnRightColorValue = btnRightColorValue;
	}
	public int getBtnLeftBgValue() {
		return btnLeftBgValue;
	}
	public void setBtnLeftBgValue(int btnLeftBgValue) {
		this.btnLeftBgValue = btnLeftBgValue;
	}
	public int getBtnLeftColorValue() {
		return btnLeftColorValue;
	}
	public void setBtnLeftColorValue(int btnLeftColorValue) {
		this.btnLeftColorValue = btnLeftColorValue;
	}
	public int getBtnRightBgValue() {
		return btnRightBgValue;
	}
	public void setBtnRightBgValue(int btnRightBgValue) {
		this.btnRightBgValue = btnRightBgValue;
	}
	public boolean isbNoData() {
		return bNoData;
	}
	public String getGuessid() {
		return guessid;
	}
	public String getUserbet() {
		return userbet;
	}
	public void setUserbet(String userbet) {
		this.userbet = userbet;
	}
	public String getTitle() {
		return title;
	}
	public String getOdds_l() {
		return odds_l;
	}
	public String getPankou() {
		return pankou;
	}
	public String getOdds_r() {
		return odds_r;
	}
	public String getNums_l() {
		return nums_l;
	}
	public String getNums_r() {
		return nums_r;
	}
	
	/**
	 * Title row: only title and itemType 9 are set; odds and flags keep their defaults of null or
	 * false.
	 */
	public GuessFenxiItem(String title) {
		this.itemType = 9;
		this.title = title;
	}
	public GuessFenxiItem(ADItemInfo adItemInfo) {
		this.itemType = 8;
		this.adItemInfo = adItemInfo;
	}
	/**
	 * The one constructor that takes odds_m, in the order odds_l, odds_m, odds_r, then pankou,
	 * unlike the next two, which take pankou between odds_l and odds_r.
	 */
	public GuessFenxiItem(int itemType, String guessid, String odds_l, String odds_m, String odds_r, String pankou, String userbet, String hasTopUser, boolean isBetable) {
		this.itemType = itemType;
		this.guessid = guessid;
		this.odds_l = odds_l;
		this.odds_m = odds_m;
		this.odds_r = odds_r;
		this.pankou = pankou;
		this.userbet = userbet;
		this.hasTopUser = hasTopUser;
		this.isBetable = isBetable;
	}
	/**
	 * Takes pankou between odds_l and odds_r and adds nums_l and nums_r; since all of these are
	 * Strings, passing them in the previous constructor's order still compiles but stores an odds
	 * string in pankou.
	 */
	public GuessFenxiItem(int itemType, String guessid, String odds_l, String pankou,
			String odds_r, String nums_l, String nums_r, String userbet,
			String hasTopUser, boolean isCurrentPanKou, boolean isBetable) {
		this.itemType = itemType;
		this.guessid = guessid;
		this.odds_l = odds_l;
		this.pankou = pankou;
		this.odds_r = odds_r;
		this.nums_l = nums_l;
		this.nums_r = nums_r;
		this.userbet = userbet;
		this.hasTopUser = hasTopUser;
		this.isCurrentPanKou = isCurrentPanKou;
		this.isBetable = isBetable;
	}
	/**
	 * Also takes pankou second; isCurrentPanKou is always set true here, and nums_l, nums_r and
	 * odds_m stay null.
	 */
	public GuessFenxiItem(int itemType, String guessid, String odds_l, String pankou,
			String odds_r,String userbet,
			String hasTopUser, boolean isBetable, boolean isFengPan, boolean isHomeBetable, boolean isGuestBetable) {
		this.itemType = itemType;
		this.guessid = guessid;
		this.odds_l = odds_l;
		this.pankou = pankou;
		this.odds_r = odds_r;
		this.userbet = userbet;
		this.hasTopUser = hasTopUser;
		this.isBetable = isBetable;
		this.isFengPan = isFengPan;
		this.isCurrentPanKou = true;
		this.isHomeBetable = isHomeBetable;
		this.isGuestBetable = isGuestBetable;
	}
	/**
	 * Empty-data row with itemType 10; bNoData keeps whatever is passed, so a false value is
	 * stored as is.
	 */
	public GuessFenxiItem(boolean bNoData) {
		this.itemType = 10;
		this.bNoData = bNoData;
	}

}

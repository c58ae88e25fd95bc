/*
 * Holds one row of the odds list: a company's first and current home, handicap and guest values
 * with its odds id, or a marker row. The constructor chosen sets the kind: the boolean one a
 * no-data row, the int one a given item type, the ADItemInfo one type 2, and the eight-string one
 * a data row of type 0.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.ADItemInfo;

class YaPeiItem extends ZqItemCls {

	/**
	 * Read by YaPeiAdapter: 2 means ad, 1 means header, anything else a data row.
	 */
	int itemType;
	ADItemInfo adItemInfo;

	public YaPeiItem(boolean bNoData) {
		super(bNoData);
	}

	public YaPeiItem(int itemType) {
		this.itemType = itemType;
	}

	String company;
	String oddsid;
	String homeFrist;
	String pankouFrist;
	String guestFrist;
	String homeNow;
	String pankouNow;
	String guestNow;

	public YaPeiItem(String company, String oddsid, String homeFrist,
			String pankouFrist, String guestFrist, String homeNow,
			String pankouNow, String guestNow) {
		this.company = company;
		this.oddsid = oddsid;
		this.homeFrist = homeFrist;
		this.pankouFrist = pankouFrist;
		this.guestFrist = guestFrist;
		this.homeNow = homeNow;
		this.pankouNow = pankouNow;
		this.guestNow = guestNow;
	}

	public YaPeiItem(ADItemInfo adItemInfo) {
		this.itemType = 2;
		this.adItemInfo = adItemInfo;
	}

	public int getItemType() {
		return itemType;
	}

	public ADItemInfo getAdItemInfo() {
		return adItemInfo;
	}

	public String getCompany() {
		return company;
	}

	public String getOddsid() {
		return oddsid;
	}

	public String getHomeFrist() {
		return homeFrist;
	}

	public String getPankouFrist() {
		return pankouFrist;
	}

	public String getGuestFrist() {
		return guestFrist;
	}

	public String getHomeNow() {
		return homeNow;
	}

	public String getPankouNow() {
		return pankouNow;
	}

	public String getGuestNow() {
		return guestNow;
	}

}

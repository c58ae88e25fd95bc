/*
 * Records one odds change: home odds, pankou, guest odds and the time of the change. All four are
 * strings set by the constructor and read through getters.
 */
package com.garvavio.mobile.score.model;

public class OddsChange {

	String homeOdds;
	String pankou;
	String guestOdds;
	String changeTime;

	public String getHomeOdds() {
		return this.homeOdds;
	}

	public String getPankou() {
		return this.pankou;
	}

	public String getGuestOdds() {
		return this.guestOdds;
	}

	public String getChangeTime() {
		return this.changeTime;
	}

	public OddsChange(String homeOdds, String pankou, String guestOdds,
			String changeTime) {
		this.homeOdds = homeOdds;
		this.pankou = pankou;
		this.guestOdds = guestOdds;
		this.changeTime = changeTime;
	}

}

/*
 * Value holder for one change in a company's odds: home odds, handicap, guest odds and the time of
 * the change. The longer constructor also stores a feedback percentage and three KaiLiOdds values,
 * which the four-argument one leaves null. Every field is set only in a constructor and read
 * through a getter.
 */
package com.garvavio.mobile.score.activity.fenxi;

class changeItem {
	String homeOdds, pankou, guestOdds, changeTime;
	String feedbackPercent, KaiLiOdds1, KaiLiOdds2, KaiLiOdds3;

	public String getFeedbackPercent() {
		return feedbackPercent;
	}

	public String getKaiLiOdds1() {
		return KaiLiOdds1;
	}

	public String getKaiLiOdds2() {
		return KaiLiOdds2;
	}

	public String getKaiLiOdds3() {
		return KaiLiOdds3;
	}

	public String getHomeOdds() {
		return homeOdds;
	}

	public String getPankou() {
		return pankou;
	}

	public String getGuestOdds() {
		return guestOdds;
	}

	public String getChangeTime() {
		return changeTime;
	}

	public changeItem(String homeOdds, String pankou, String guestOdds,
			String changeTime) {
		this.homeOdds = homeOdds;
		this.pankou = pankou;
		this.guestOdds = guestOdds;
		this.changeTime = changeTime;
	}

	public changeItem(String homeOdds, String pankou, String guestOdds,
			String changeTime, String feedbackPercent, String KaiLiOdds1,
			String KaiLiOdds2, String KaiLiOdds3) {
		this.homeOdds = homeOdds;
		this.pankou = pankou;
		this.guestOdds = guestOdds;

		this.feedbackPercent = feedbackPercent;
		this.KaiLiOdds1 = KaiLiOdds1;
		this.KaiLiOdds2 = KaiLiOdds2;
		this.KaiLiOdds3 = KaiLiOdds3;
		this.changeTime = changeTime;
	}

}

/*
 * Holds one row of a guess record list as public fields, with itemType supplied by the caller. The
 * constructors fill separate subsets. One is a summary form with counts and rates, and one is a
 * view-record form that sets isViewRecord. The remaining match forms differ in whether they carry
 * needQB and guid or viewcount, and in whether they add guessTime, goalTime and goingscore. Fields
 * a constructor does not take stay null or false, except isAvailable.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessRecordItem extends BasePageModelInfo {

	public String total;
	public String win;
	public String draw;
	public String lose;
	public String winrate;
	public String home;
	public String guest;
	public String hscore;
	public String gscore;
	public String pankou;
	public String userguess;
	public String result;
	public String matchtime;
	public String guessTime;
	public String goalTime;
	public String goingscore;
	
	public String guid;
	public String needQB;
	public boolean isZD;
	public String leagueName;
	
	public String matchID;
	
	public boolean isViewRecord;
	public String viewUserId;
	public String viewUser;
	public String viewcount;
	public boolean intoday;
	public boolean isMy;
	
	public String viewTime;
	
	public String payoffPercent;
	public String payoff;
	public String title;
	/**
	 * Starts as an empty string rather than null, and only the last full match constructor
	 * replaces it, so other rows keep "" unless a caller writes null.
	 */
	public String isAvailable = "";
	
	
	/**
	 * 战绩
	 */
	public GuessRecordItem(int itemType, String title, String total, String win, String draw, String lose, String winrate, String payoffPercent, String payoff) {

		// Summary form: no match fields are set, so home, guest and matchID stay null.
		this.itemType = itemType;
		this.title = title;
		this.total = total;
		this.win = win;
		this.draw = draw;
		this.lose = lose;
		this.winrate = winrate;
		
		this.payoffPercent = payoffPercent;
		this.payoff = payoff;
	}
	/**
	 * 观看赛果
	 */
	public GuessRecordItem(int itemType, String home, String guest, String hscore, String gscore, String pankou, String userguess, String result, String matchtime, boolean isZD, String viewUserId, String viewUser, boolean intoday, String viewTime, String leagueName, String matchID) {
		// Only this constructor marks the row as a view record; isMy stays false, and needQB, guid
		// and viewcount stay null.
		this.isViewRecord = true;
		this.itemType = itemType;
		this.home = home;
		this.guest = guest;
		this.hscore = hscore;
		this.gscore = gscore;
		this.pankou = pankou;
		this.userguess = userguess;
		this.result = result;
		this.matchtime = matchtime;
		this.isZD = isZD;
		this.viewUserId = viewUserId;
		this.viewUser = viewUser;
		this.intoday = intoday;
		
		this.viewTime = viewTime;
		
		this.leagueName = leagueName;
		this.matchID = matchID;
	}
	/**
	 * Told apart from the viewcount form by count: this one has 15 parameters, with needQB and
	 * guid before isZD, while the viewcount form has 14.
	 */
	public GuessRecordItem(boolean isMy, int itemType, String home, String guest, String hscore, String gscore, String pankou, String userguess, String result, String matchtime, String needQB, String guid, boolean isZD, String leagueName, String matchID) {
		this.isMy = isMy;
		this.itemType = itemType;
		this.home = home;
		this.guest = guest;
		this.hscore = hscore;
		this.gscore = gscore;
		this.pankou = pankou;
		this.userguess = userguess;
		this.result = result;
		this.matchtime = matchtime;
		this.needQB = needQB;
		this.guid = guid;
		this.isZD = isZD;
		this.leagueName = leagueName;
		this.matchID = matchID;
	}
	/**
	 * Has the same 18 parameters as the isAvailable form, and the overload is picked by position:
	 * here isZD is the 13th argument, there it is the 12th, so a String in the 12th slot selects
	 * this constructor.
	 */
	public GuessRecordItem(boolean isMy, int itemType, String home, String guest, String hscore, String gscore, String pankou, String userguess, String result, String matchtime, String needQB, String guid, boolean isZD, String leagueName, String matchID, String guessTime, String goalTime, String goingscore) {
		this.isMy = isMy;
		this.itemType = itemType;
		this.home = home;
		this.guest = guest;
		this.hscore = hscore;
		this.gscore = gscore;
		this.pankou = pankou;
		this.userguess = userguess;
		this.result = result;
		this.matchtime = matchtime;
		this.needQB = needQB;
		this.guid = guid;
		this.isZD = isZD;
		this.leagueName = leagueName;
		this.matchID = matchID;
		
		this.guessTime = guessTime;
		this.goalTime = goalTime;
		this.goingscore = goingscore;
	}
	/**
	 * Viewcount form with 14 parameters; needQB, guid and the timing fields stay null.
	 */
	public GuessRecordItem(boolean isMy, int itemType, String home, String guest, String hscore, String gscore, String pankou, String userguess, String result, String matchtime, String viewcount, boolean isZD, String leagueName, String matchID) {
		this.isMy = isMy;
		this.itemType = itemType;
		this.home = home;
		this.guest = guest;
		this.hscore = hscore;
		this.gscore = gscore;
		this.pankou = pankou;
		this.userguess = userguess;
		this.result = result;
		this.matchtime = matchtime;
		this.viewcount = viewcount;
		this.isZD = isZD;
		this.leagueName = leagueName;
		this.matchID = matchID;
	}
	/**
	 * The only constructor that sets isAvailable, so a null argument here replaces the
	 * empty-string default.
	 */
	public GuessRecordItem(boolean isMy, int itemType, String home, String guest, String hscore, String gscore, String pankou, String userguess, String result, String matchtime, String viewcount, boolean isZD, String leagueName, String matchID, String guessTime, String goalTime, String goingscore, String isAvailable) {
		this.isMy = isMy;
		this.itemType = itemType;
		this.home = home;
		this.guest = guest;
		this.hscore = hscore;
		this.gscore = gscore;
		this.pankou = pankou;
		this.userguess = userguess;
		this.result = result;
		this.matchtime = matchtime;
		this.viewcount = viewcount;
		this.isZD = isZD;
		this.leagueName = leagueName;
		this.matchID = matchID;
		
		this.guessTime = guessTime;
		this.goalTime = goalTime;
		this.goingscore = goingscore;
		
		this.isAvailable = isAvailable;
	}
	/**
	 * Sets only itemType and leaves every other field at its default, with isAvailable still the
	 * empty string.
	 */
	public GuessRecordItem(int itemType) {
		this.itemType = itemType;
	}

}

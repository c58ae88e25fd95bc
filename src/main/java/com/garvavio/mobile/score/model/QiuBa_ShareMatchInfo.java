/*
 * Holds one match offered for sharing in a paged list; the match fields are fixed at construction,
 * and only the isSelected flag can change afterwards.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class QiuBa_ShareMatchInfo extends BasePageModelInfo {
	
	
	String matchID, league, hometeam, guestteam, matchtime, pankou;
	
	/**
	 * Starts false; a value set through setSelected stays on the object until it is set again.
	 */
	boolean isSelected;
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getMatchID() {
		return matchID;
	}

	public String getLeague() {
		return league;
	}

	public String getHometeam() {
		return hometeam;
	}

	public String getGuestteam() {
		return guestteam;
	}

	public String getMatchtime() {
		return matchtime;
	}

	public String getPankou() {
		return pankou;
	}

	public QiuBa_ShareMatchInfo(String matchID, String league, String hometeam,
			String guestteam, String matchtime, String pankou) {
		super();
		this.matchID = matchID;
		this.league = league;
		this.hometeam = hometeam;
		this.guestteam = guestteam;
		this.matchtime = matchtime;
		this.pankou = pankou;
		// This is the only constructor, so every object of this class has itemType 1.
		this.itemType = 1;
	}
	
	
	
	

}

/*
 * Holds one row of a ranked prize list for a paged view, with itemType fixed at 1; all six strings
 * come from the constructor and are read back through getters, with no setters.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessTotalPrizeItem extends BasePageModelInfo {

	String rank;
	String userid;
	String username;
	String imgUrl;
	String intoday;
	
	String wincount;//中奖记录
	public String getRank() {
		return rank;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntoday() {
		return intoday;
	}

	public String getWincount() {
		return wincount;
	}
	

	/**
	 * Arguments run rank, userid, username, imgUrl, intoday, wincount; since all are Strings, a
	 * swapped pair still compiles and is stored as given.
	 */
	public GuessTotalPrizeItem(String rank, String userid, String username, String imgUrl, String intoday, String wincount) {
		this.itemType = 1;
		this.wincount = wincount;
		this.rank = rank;
		this.userid = userid;
		this.username = username;
		this.imgUrl = imgUrl;
		this.intoday = intoday;
	}


}

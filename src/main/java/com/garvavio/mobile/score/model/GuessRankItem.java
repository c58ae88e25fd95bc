/*
 * Holds one user row of a ranked list for a paged view, with itemType fixed at 1. The two
 * constructors fill different subsets: the first sets rank and ImageHostUrl, the second sets
 * isSelected, isrss and isnotify, and each leaves the other's fields null or false. isrss,
 * isnotify and isSelected have setters, so a row can change after it is built.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessRankItem extends BasePageModelInfo {

	String userid;
	String rank;
	String imgUrl;
	String username;
	String total;
	String win;
	String lose;
	String percent;
	String intoday;
	String ImageHostUrl;
	String payoffPercent;
	String payoff;
	
	
	boolean isSelected;
	
	String isrss;
	String isnotify;
	
	public String getPayoffPercent() {
		return payoffPercent;
	}

	public String getPayoff() {
		return payoff;
	}

	public String getIsrss() {
		return isrss;
	}

	public void setIsrss(String isrss) {
		this.isrss = isrss;
	}

	public String getIsnotify() {
		return isnotify;
	}

	public void setIsnotify(String isnotify) {
		this.isnotify = isnotify;
	}

	public String getImageHostUrl() {
		return ImageHostUrl;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * The parameter name differs from the field, but it still writes isSelected.
	 */
	public void setSelected(boolean isFollow) {
		this.isSelected = isFollow;
	}

	public String getUserid() {
		return userid;
	}

	public String getIntoday() {
		return intoday;
	}



	public String getRank() {
		return rank;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUsername() {
		return username;
	}

	public String getTotal() {
		return total;
	}

	public String getWin() {
		return win;
	}

	public String getLose() {
		return lose;
	}

	public String getPercent() {
		return percent;
	}

	/**
	 * Argument order is userid, rank, username, imgUrl, and intoday comes after percent here,
	 * while the other constructor takes intoday right after imgUrl, so calls cannot be copied
	 * between the two.
	 */
	public GuessRankItem(String userid, String rank, String username, String imgUrl, String total, String win, String lose, String percent, String intoday,String ImageHostUrl, String payoffPercent, String payoff) {
		this.itemType = 1;
		this.userid = userid;
		this.rank = rank;
		this.imgUrl = imgUrl;
		this.username = username;
		this.total = total;
		this.win = win;
		this.lose = lose;
		this.percent = percent;
		this.intoday = intoday;
		this.ImageHostUrl = ImageHostUrl;
		this.payoffPercent = payoffPercent;
		this.payoff = payoff;
	}
	/**
	 * The only constructor that sets isSelected, isrss and isnotify; rank and ImageHostUrl stay
	 * null, so getRank returns null for rows built this way.
	 */
	public GuessRankItem(boolean isSelected, String userid,String username, String imgUrl, String intoday,String total, String win,  String lose,  String percent, String isrss, String payoffPercent, String payoff, String isnotify) {
		this.itemType = 1;
		this.isSelected = isSelected;
		this.userid = userid;
		this.username = username;
		this.imgUrl = imgUrl;
		this.intoday = intoday;
		this.total = total;
		this.win = win;
		this.lose = lose;
		this.percent = percent;
		this.isrss = isrss;
		this.payoffPercent = payoffPercent;
		this.payoff = payoff;
		this.isnotify = isnotify;
	}
	
}

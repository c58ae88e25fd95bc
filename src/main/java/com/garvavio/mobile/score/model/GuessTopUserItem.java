/*
 * Models one row of the top users' guess screens, mixing public in-play fields with
 * package-private ranking fields read through getters. Only setImgHostUrl and setBetinfo change a
 * row after it is built. The four constructors each fill a different slice of the fields. The
 * title and no-data constructors assign neither rowType nor itemType, so rowType stays 0 for them.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

/**
 * One row of the top users' guess lists. rowType tells the rows of the plain lists apart; the
 * in-play list, a paged list, uses itemType: 1 match, 2 odds, 3 footer, 4 user, 5 message (msg).
 * Each constructor fills a different subset of fields.
 */
public class GuessTopUserItem extends BasePageModelInfo {

	/* in-play list */
	public String msg;
	/**
	 * No constructor assigns match or the other in-play fields below; being public, they are
	 * written directly on the object.
	 */
	public Zq_Match match;
	public String guessid;
	public String homename;
	public String guestname;
	/**
	 * The _rq and _dx groups mirror each other, with five strings and three flags apiece.
	 */
	public String pankou_rq, home_pankou_rq, guest_pankou_rq, home_odds_rq, guest_odds_rq;
	public boolean isFengPan_rq, isHomeBetable_rq, isGuestBetable_rq;
	public String pankou_dx, home_pankou_dx, guest_pankou_dx, home_odds_dx, guest_odds_dx;
	public boolean isFengPan_dx, isHomeBetable_dx, isGuestBetable_dx;
	/** "1" handicap, "2" over/under. */
	public String kind;
	public String rank_jian;
	/** Last ten results as W/D/L letters. */
	public String last10zj;
	public boolean isNewLottery;

	String title;
	boolean bNoData;
	int rowType;
	
	String userId;
	String userName;
	String imageUrl;
	String rank_W;
	String rank_M;
	String rank_S;
	String rank_T;
	String total;
	String win;
	String draw;
	String lose;
	String percent;
	String percent_m;
	String percent_s;
	String result;
	String betinfo;
	String lotteryid;
	boolean isZD;
	boolean isFirst;
	boolean isHotView;
	
	String trend;
	
	boolean isTJUser;//是否推荐高手
	
	public String getPercent_m() {
		return percent_m;
	}

	public String getPercent_s() {
		return percent_s;
	}
	
	
	public boolean isTJUser() {
		return isTJUser;
	}

	public String getRank_S() {
		return rank_S;
	}

	public String getRank_T() {
		return rank_T;
	}

	/**
	 * Filled only by setImgHostUrl; every constructor leaves it null.
	 */
	String imgHostUrl;

	
	public void setImgHostUrl(String imgHostUrl) {
		this.imgHostUrl = imgHostUrl;
	}

	public String getImgHostUrl() {
		return imgHostUrl;
	}
	
	public boolean isZD() {
		return isZD;
	}

	public String getBetinfo() {
		return betinfo;
	}

	public void setBetinfo(String betinfo) {
		this.betinfo = betinfo;
	}

	public boolean isbNoData() {
		return bNoData;
	}

	public String getTitle() {
		return title;
	}


	public int getRowType() {
		return rowType;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getRank_W() {
		return rank_W;
	}

	public String getRank_M() {
		return rank_M;
	}

	public String getTotal() {
		return total;
	}

	public String getWin() {
		return win;
	}

	public String getDraw() {
		return draw;
	}

	public String getLose() {
		return lose;
	}

	public String getPercent() {
		return percent;
	}

	public String getResult() {
		return result;
	}

	public String getLotteryid() {
		return lotteryid;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public boolean isHotView() {
		return isHotView;
	}

	public String getTrend() {
		return trend;
	}
	
	/**
	 * Set only by the first full constructor; rows from the other constructors return null from
	 * these getters.
	 */
	String guesstime;
	String goaltime;
	String goingscore;
	String upodds;
	String pankou;
	String downodds;
	
	public String getGuesstime() {
		return guesstime;
	}

	public String getGoaltime() {
		return goaltime;
	}

	public String getGoingscore() {
		return goingscore;
	}

	public String getUpodds() {
		return upodds;
	}

	public String getPankou() {
		return pankou;
	}

	public String getDownodds() {
		return downodds;
	}

	/**
	 * Sets isFirst and the guess timing and odds fields, but not total, win, draw, lose, rank_S,
	 * rank_T, percent_s, trend or isHotView, which stay null or false. Here percent comes right
	 * after rank_W, and percent_m right after rank_M.
	 */
	public GuessTopUserItem(int rowType, boolean isFirst, String userId, String userName, String imageUrl, boolean isTJUser, String rank_W, String percent, String rank_M, String percent_m, 
			String betinfo, String lotteryid, String result, boolean isZD,String guesstime,String goaltime,String goingscore,String upodds,String pankou,String downodds) {
		this.rowType = rowType;
		this.isFirst = isFirst;
		this.userId = userId;
		this.userName = userName;
		this.imageUrl = imageUrl;
		this.isTJUser = isTJUser;
		this.rank_W = rank_W;
		this.percent = percent;
		this.rank_M = rank_M;
		this.percent_m = percent_m;
		this.betinfo = betinfo;
		this.lotteryid = lotteryid;
		this.result = result;
		this.isZD = isZD;
		this.guesstime = guesstime;
		this.goaltime = goaltime;
		this.goingscore = goingscore;
		this.upodds = upodds;
		this.pankou = pankou;
		this.downodds = downodds;
		
	}
	/**
	 * Sets the counts, rank_S, rank_T, percent_s, trend and isHotView, while isFirst stays false
	 * and guesstime, goaltime, goingscore, upodds, pankou and downodds stay null. The argument
	 * order differs from the first constructor: imageUrl is followed directly by rank_W and
	 * rank_M, and isTJUser comes near the end.
	 */
	public GuessTopUserItem(int rowType, String userId, String userName, String imageUrl,  String rank_W, String rank_M,String total, String win, String draw, String lose, String percent, String betinfo, String lotteryid, String result, boolean isZD,
			String rank_S, String rank_T, String percent_m, String percent_s, boolean isTJUser, String trend, boolean isHotView) {
		this.rowType = rowType;
		this.userId = userId;
		this.userName = userName;
		this.imageUrl = imageUrl;
		this.rank_W = rank_W;
		this.rank_M = rank_M;
		this.total = total;
		this.win = win;
		this.draw = draw;
		this.lose = lose;
		this.percent = percent;
		this.result = result;
		this.betinfo = betinfo;
		this.lotteryid = lotteryid;
		this.isZD = isZD;
		
		this.rank_S = rank_S;
		this.rank_T = rank_T;
		this.percent_m = percent_m;
		this.percent_s = percent_s;
		this.isTJUser = isTJUser;
		this.trend = trend;
		this.isHotView = isHotView;
		
	}

	/**
	 * Title row: only title is set, so getRowType returns 0 and every user field is null.
	 */
	public GuessTopUserItem(String title) {
		this.title = title;
	}

	/**
	 * No-data row: bNoData takes the argument as is, and rowType stays 0, as in the title row.
	 */
	public GuessTopUserItem(boolean bNoData) {
		this.bNoData = bNoData;
	}
	
}

/*
 * Holds one followed user's guess row as public string fields. Two positional constructors fill
 * them from the "^"-separated server fields, and any field a constructor does not take stays null.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BaseModelInfo;

public class GuessFollowObj extends BaseModelInfo {
	/**
	 * Seventeen-field form used for guess kinds 1 and 3. It sets rank_s and marks itemType 1,
	 * while guesstime, goaltime, score, upodds and downodds stay null.
	 */
	public GuessFollowObj(String userid, String username, String photo,
			String rank_w, String rank_m, String rank_s, String rank_t,
			String last10, String lotteryid, String kind, String matchtime,
			String homename, String guestname, String pankou, String betinfo,
			String result, String isfocus) {
		super();
		this.itemType = 1;
		this.userid = userid;
		this.username = username;
		this.photo = photo;
		this.rank_w = rank_w;
		this.rank_m = rank_m;
		this.rank_s = rank_s;
		this.rank_t = rank_t;
		this.last10 = last10;
		this.lotteryid = lotteryid;
		this.kind = kind;
		this.matchtime = matchtime;
		this.homename = homename;
		this.guestname = guestname;
		this.pankou = pankou;
		this.betinfo = betinfo;
		this.result = result;
		this.isfocus = isfocus;
	}

	/**
	 * Twenty-one-field form used for kind 2, with an order that differs from the other
	 * constructor. It puts guesstime, goaltime, score and upodds after guestname, and pankou
	 * between upodds and downodds. rank_s stays null and itemType is not assigned here.
	 */
	public GuessFollowObj(String userid, String username, String photo,
			String rank_w, String rank_m, String rank_t, String last10,
			String lotteryid, String kind, String matchtime, String homename,
			String guestname, String guesstime, String goaltime, String score,
			String upodds, String pankou, String downodds, String betinfo,
			String result, String isfocus) {
		super();
		this.userid = userid;
		this.username = username;
		this.photo = photo;
		this.rank_w = rank_w;
		this.rank_m = rank_m;
		this.rank_t = rank_t;
		this.last10 = last10;
		this.lotteryid = lotteryid;
		this.kind = kind;
		this.matchtime = matchtime;
		this.homename = homename;
		this.guestname = guestname;
		this.pankou = pankou;
		this.betinfo = betinfo;
		this.result = result;
		this.isfocus = isfocus;
		this.guesstime = guesstime;
		this.goaltime = goaltime;
		this.score = score;
		this.upodds = upodds;
		this.downodds = downodds;
	}

	public String userid;
	public String username;
	public String photo;
	public String rank_w;
	public String rank_m;
	public String rank_s;
	public String rank_t;
	public String last10;
	public String lotteryid;
	public String kind;
	public String matchtime;
	public String homename;
	public String guestname;
	public String pankou;
	public String betinfo;
	public String result;
	public String isfocus;
	public String guesstime;
	public String goaltime;
	public String score;
	public String upodds;
	public String downodds;
}

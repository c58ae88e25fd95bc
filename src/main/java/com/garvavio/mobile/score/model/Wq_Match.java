/*
 * Models one match between two sides of up to two players each, with per-set scores as strings, a
 * numeric status code and UI flags, plus static helpers that turn codes into labels, colours and
 * filter buckets. Status drives most behaviour: getMatchStatusForFilter groups codes into not
 * started, ongoing and finished, and isFinish, needDisplayScore and compareTo all build on that
 * grouping. UpValue is a bitmask of changed score fields whose bits come from EnumUpdateIntValue
 * and are set and cleared through AddIntValue and ReduceIntValue. A separate two-argument
 * constructor makes an advert row instead of a match.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;

/**
 * Implements Comparable so that sorting puts unfinished matches ahead of finished ones; see
 * compareTo for the exact rules.
 */
public class Wq_Match implements Comparable<Wq_Match> {// 比赛的对阵信息
	
	/**
	 * Bitmask of score fields marked as changed. Each bit is one EnumUpdateIntValue value, and it
	 * starts at 0, meaning nothing is marked.
	 */
	int UpValue;
	/**
	 * Set from the friend argument of the longest constructor or from setFollow; every other
	 * constructor leaves it false.
	 */
	boolean isFollow = false;
	boolean isScoreUpdate = false; //true 表示 比分刚刚更新还没查看
	boolean isHomeTeamChange = false; //true 表示 主队位置刚刚变更还没查看
	
	/* 赛事id */
	String matchId;
	/* 所属联赛id */
	String leagueId;
	/* 所属联赛名称 */
	String leagueName;
	/**
	 * No constructor fills this; it stays null until setLeagueName_f is called.
	 */
	String leagueName_f;
	/* 比赛所属项目，1男单，2女单，3男双，4女双 */
	String kind;
	/* 第几轮 */
	String round;
	
	/* 赛事时间 */
	String matchTime;
	/* 距离比赛时间 */
	String leftTime;
	/* 赛事状态 */
	int status;
	
	/* 主队 */
	 String homeTeam;
	 String homeTeam2;
	 /**
	  * The four _f name fields are filled only by the constructor that also takes fqq and friend.
	  * They have getters but no setters, so on objects built any other way they stay null.
	  */
	 String homeTeam_f;
	 String homeTeam2_f;
	 /* 客队 */
	 String guestTeam;
	 String guestTeam2;
	 String guestTeam_f;
	 String guestTeam2_f;
	 
	 /**
	  * Set-score fields hold raw strings and are never parsed here. hScore12 to hScore52 sit
	  * beside hScore1 to hScore5, and each has its own bit in EnumUpdateIntValue; the guest fields
	  * follow the same layout.
	  */
	 String hScore1;
	 String hScore2;
	 String hScore3;
	 String hScore4;
	 String hScore5;
	 String hScore12;
	 String hScore22;
	 String hScore32;
	 String hScore42;
	 String hScore52;
	 /**
	  * Filled only by the longest constructor or sethScore6, because the shorter score constructor
	  * has no parameter for it; gScore6 works the same way.
	  */
	 String hScore6;
	 String hScore;
	 
	 String gScore1;
	 String gScore2;
	 String gScore3;
	 String gScore4;
	 String gScore5;
	 String gScore12;
	 String gScore22;
	 String gScore32;
	 String gScore42;
	 String gScore52;
	 String gScore6;
	 String gScore;
	 
	/* 发球权 */
	 String faQiuQiang;
	
	/**
	 * Leaves every field at its default, so status is 0, which getMatchStatusForFilter maps to
	 * NOT_STARTED.
	 */
	public Wq_Match() {}
	
	/**
	 * @param matchid 赛事id
	 * @param leagueid 所属联赛id
	 * @param kind 比赛所属项目，1男单，2女单，3男双，4女双
	 * @param round 第几轮
	 * @param matchtime 赛事时间
	 * @param status 赛事状态
	 * @param hometeam 主队队名
	 * @param hometeam2 主队第二队员队名
	 * @param guestteam 客队队名
	 * @param guestteam2 客队第二队员队名
	 * @param hscore1 主队Set1得分
	 * @param hscore2 主队Set2得分
	 * @param hscore3 主队Set3得分
	 * @param hscore4 主队Set4得分
	 * @param hscore5 主队Set5得分
	 * @param hscore 主队总得分
	 * @param gscore1 客队Set1得分
	 * @param gscore2 客队Set2得分
	 * @param gscore3 客队Set3得分
	 * @param gscore4 客队Set4得分
	 * @param gscore5 客队Set5得分
	 * @param gscore 客队总得分
	 */
	public Wq_Match(String matchid, String leagueid, String kind, String round, String matchtime, int status,
			String hometeam, String hometeam2,
			String guestteam, String guestteam2,
			String hscore1, String hscore2, String hscore3, String hscore4,String hscore5,String hscore12, String hscore22,String hscore32, String hscore42,
			String hscore52,String hscore,
			String gscore1, String gscore2, String gscore3, String gscore4,String gscore5,String gscore12, String gscore22,String gscore32, String gscore42,
			String gscore52,String gscore) {
		// Score-only form: the _f names, hScore6, gScore6 and faQiuQiang are not taken and stay
		// null, and isFollow stays false.
		super();
		
		/* 赛程赛事id */
		this.matchId = matchid;
		/* 赛事联赛id */
		this.leagueId = leagueid;
		/* 男或女，单打或双打*/
		this.kind = kind;
		/* 第几轮 */
		this.round = round;
		/* 赛事时间 */
		this.matchTime = matchtime;
		/* 赛事状态 */
		this.status = status;
		/* 主队队名 */
		this.homeTeam = hometeam;
		/* 主队第二队员队名 */
		this.homeTeam2 = hometeam2;
		/* 客队队名 */
		this.guestTeam = guestteam;
		/* 客队第二队员队名 */
		this.guestTeam2 = guestteam2;
		/* 主队Set1得分 */
		this.hScore1 = hscore1;
		/* 主队Set2得分 */
		this.hScore2 = hscore2;
		/* 主队Set3得分 */
		this.hScore3 = hscore3;
		/* 主队Set4得分 */
		this.hScore4 = hscore4;
		/* 主队Set5得分 */
		this.hScore5 = hscore5;
		this.hScore12 = hscore12;
		this.hScore22 = hscore22;
		this.hScore32 = hscore32;
		this.hScore42 = hscore42;
		this.hScore52 = hscore52;
		/* 主队总得分 */
		this.hScore = hscore;
		/* 客队Set1得分 */
		this.gScore1 = gscore1;
		/* 客队Set2得分 */
		this.gScore2 = gscore2;
		/* 客队Set3得分 */
		this.gScore3 = gscore3;
		/* 客队Set4得分 */
		this.gScore4 = gscore4;
		/* 客队Set5得分 */
		this.gScore5 = gscore5;
		this.gScore12 = gscore12;
		this.gScore22 = gscore22;
		this.gScore32 = gscore32;
		this.gScore42 = gscore42;
		this.gScore52 = gscore52;
		/* 客队总得分 */
		this.gScore = gscore;
		
	}
	
	/**
	 * @param matchid 赛事id
	 * @param leagueid 所属联赛id
	 * @param kind 比赛所属项目，1男单，2女单，3男双，4女双
	 * @param round 第几轮
	 * @param matchtime 赛事时间
	 * @param status 赛事状态
	 * @param hometeam 主队队名
	 * @param hometeam_f
	 * @param hometeam2 主队第二队员队名
	 * @param hometeam2_f
	 * @param guestteam 客队队名
	 * @param guestteam_f
	 * @param guestteam2 客队第二队员队名
	 * @param guestteam2_f
	 * @param hscore1 主队Set1得分
	 * @param hscore2 主队Set2得分
	 * @param hscore3 主队Set3得分
	 * @param hscore4 主队Set4得分
	 * @param hscore5 主队Set5得分
	 * @param hscore 主队总得分
	 * @param gscore1 客队Set1得分
	 * @param gscore2 客队Set2得分
	 * @param gscore3 客队Set3得分
	 * @param gscore4 客队Set4得分
	 * @param gscore5 客队Set5得分
	 * @param gscore 客队总得分
	 * @param fqq 发球权
	 * @param friend 赛事是否被关注
	 */
	public Wq_Match(String matchid, String leagueid, String kind, String round, String matchtime, int status,
			String hometeam, String hometeam_f,
			String hometeam2, String hometeam2_f, 
			String guestteam, String guestteam_f,
			String guestteam2, String guestteam2_f,
			String hscore1, String hscore2, String hscore3, String hscore4,String hscore5,String hscore12, String hscore22,String hscore32, String hscore42,
			String hscore52,String hscore6,String hscore,
			String gscore1, String gscore2, String gscore3, String gscore4,String gscore5,String gscore12, String gscore22,String gscore32, String gscore42,
			String gscore52,String gscore6,String gscore,
											String fqq, 														boolean friend) {
		// Full form. Each name is followed by its _f variant, and the list ends with fqq and
		// friend; because so many adjacent parameters are String, swapping two of them still
		// compiles and stores data in the wrong field.
		super();
		
		/* 赛程赛事id */
		this.matchId = matchid;
		/* 赛事联赛id */
		this.leagueId = leagueid;
		/* 男或女，单打或双打 */
		this.kind = kind;
		/* 第几轮 */
		this.round = round;
		/* 赛事时间 */
		this.matchTime = matchtime;
		/* 赛事状态 */
		this.status = status;
		/* 主队队名 */
		this.homeTeam = hometeam;
		this.homeTeam_f = hometeam_f;
		/* 主队第二队员队名 */
		this.homeTeam2 = hometeam2;
		this.homeTeam2_f = hometeam2_f;
		/* 客队队名 */
		this.guestTeam = guestteam;
		this.guestTeam_f = guestteam_f;
		/* 客队第二队员队名 */
		this.guestTeam2 = guestteam2;
		this.guestTeam2_f = guestteam2_f;
		/* 主队Set1得分 */
		this.hScore1 = hscore1;
		/* 主队Set2得分 */
		this.hScore2 = hscore2;
		/* 主队Set3得分 */
		this.hScore3 = hscore3;
		/* 主队Set4得分 */
		this.hScore4 = hscore4;
		/* 主队Set5得分 */
		this.hScore5 = hscore5;
		this.hScore12 = hscore12;
		this.hScore22 = hscore22;
		this.hScore32 = hscore32;
		this.hScore42 = hscore42;
		this.hScore52 = hscore52;
		this.hScore6 = hscore6;
		/* 主队总得分 */
		this.hScore = hscore;
		/* 客队Set1得分 */
		this.gScore1 = gscore1;
		/* 客队Set2得分 */
		this.gScore2 = gscore2;
		/* 客队Set3得分 */
		this.gScore3 = gscore3;
		/* 客队Set4得分 */
		this.gScore4 = gscore4;
		/* 客队Set5得分 */
		this.gScore5 = gscore5;
		this.gScore12 = gscore12;
		this.gScore22 = gscore22;
		this.gScore32 = gscore32;
		this.gScore42 = gscore42;
		this.gScore52 = gscore52;
		this.gScore6 = gscore6;
		/* 客队总得分 */
		this.gScore = gscore;
		/* 发球权 */
		this.faQiuQiang = fqq;
		
		// The friend argument becomes the follow flag read by isFollow().
		this.isFollow = friend;
	}

	/**
	 * 比赛结果保存对象
	 * @param matchId 赛事id
	 * @param homeTeam 主队队名
	 * @param homeTeam2 主队第二队员队名
	 * @param guestTeam 客队队名
	 * @param guestTeam2 客队第二队员队名
	 * @param status 赛事状态
	 * 		-1 完场
	 * @param matchTime 赛事时间
	 * @param homeScore 主队总得分
	 * @param guestScore 客队总得分
	 */
	public Wq_Match(String matchId, String homeTeam, String homeTeam2, String guestTeam, String guestTeam2,
			String status, String matchTime, String homeScore, String guestScore) {
		// Result form: only the id, names, time, status and the two totals are stored. Every set
		// score, the _f names and faQiuQiang stay null.
		super();
		this.matchId = matchId;
		this.homeTeam = homeTeam;
		this.homeTeam2 = homeTeam2;
		this.guestTeam = guestTeam;
		this.guestTeam2 = guestTeam2;
		// Status arrives as text here and goes through Tools.ParseInt, while every other
		// constructor takes it as an int.
		this.status = Tools.ParseInt(status);
		this.matchTime = matchTime;
		this.hScore = homeScore;
		this.gScore = guestScore;
	}
	
	/**
	 * Marks a row that carries an advert instead of match data; only the two-argument constructor
	 * sets it.
	 */
	boolean isADItem;
	public boolean isADItem() {
		return isADItem;
	}

	public ADItemInfo getADItem() {
		return ADItem;
	}

	/**
	 * Set only by the advert constructor, so it is null on every match row.
	 */
	ADItemInfo ADItem;
	/**
	 * Advert row: matchId becomes "0" rather than null, and every other field keeps its default.
	 * Status is therefore 0, so the row counts as NOT_STARTED when filtered. matchTime stays null,
	 * so compareTo returns 0 against it.
	 */
	public Wq_Match(boolean isADItem, ADItemInfo adItemInfo) {
		matchId = "0";
		this.isADItem = isADItem;
		this.ADItem = adItemInfo;
	}

	public int getUpValue() {
		return UpValue;
	}
	public void setUpValue(int upValue) {
		this.UpValue = upValue;
	}
	public String getMatchId() {
		return matchId;
	}
	public void setMatchId(String mid) {
		this.matchId = mid;
	}
	public void setFaQiuQiang(String faQiuQiang){
		this.faQiuQiang = faQiuQiang;
	}
	public String getLeagueId() {
		return leagueId;
	}
	public void setLeagueId(String leagueid) {
		this.leagueId = leagueid;
	}
	public String getMatchTime() {
		return matchTime;
	}
	public void setMatchTime(String mtime) {
		this.matchTime = mtime;
	}
	
	/**
	 * 赛事状态
	 * -1:完场 0:未开 1:第一局 2:第二局 3:第三局 4:第四局 5:第五局 11/22/33/44/55:第一至第五局结束 -3:延迟 -2:中断 -4:待定 -5:P1OUT -6:P2OUT
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * 赛事状态赋值
	 * @param status
	 * -1:完场 0:未开 1:第一局 2:第二局 3:第三局 4:第四局 5:第五局 11/22/33/44/55:第一至第五局结束 -3:延迟 -2:中断 -4:待定 -5:P1OUT -6:P2OUT
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	

	public String getLeagueName() {
		return leagueName;
	}
	public void setLeagueName(String lname) {
		this.leagueName = lname;
	}
	public String getLeagueName_f() {
		return leagueName_f;
	}
	public void setLeagueName_f(String lname_f) {
		this.leagueName_f = lname_f;
	}
	public String getKind() {
		return kind;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public String getRound() {
		return round;
	}
	public void setRound(String round) {
		this.round = round;
	}
	/**
	 * No constructor sets this; it is filled only through setLeftTime.
	 */
	public String getLeftTime() {
		return leftTime;
	}


	public void setLeftTime(String lt) {
		this.leftTime = lt;
	}

	
	public String getHomeTeam() {
		return homeTeam;
	}
	public String getHomeTeam_f() {
		return homeTeam_f;
	}
	public void setHomeTeam(String hteam) {
		this.homeTeam = hteam;
	}
	
	public String getHomeTeam2() {
		return homeTeam2;
	}
	public String getHomeTeam2_f() {
		return homeTeam2_f;
	}
	public void setHomeTeam2(String hteam2) {
		this.homeTeam2 = hteam2;
	}

	
	public String getGuestTeam() {
		return guestTeam;
	}
	public String getGuestTeam_f() {
		return guestTeam_f;
	}
	public void setGuestTeam(String hteam) {
		this.guestTeam = hteam;
	}
	
	public String getGuestTeam2() {
		return guestTeam2;
	}
	public String getGuestTeam2_f() {
		return guestTeam2_f;
	}
	public void setGuestTeam2(String hteam2) {
		this.guestTeam2 = hteam2;
	}

	
	
	public String gethScore1() {
		return hScore1;
	}
	public void sethScore1(String hScore1) {
		this.hScore1 = hScore1;
	}

	public String gethScore2() {
		return hScore2;
	}
	public void sethScore2(String hScore2) {
		this.hScore2 = hScore2;
	}

	
	public String gethScore3() {
		return hScore3;
	}
	public void sethScore3(String hScore3) {
		this.hScore3 = hScore3;
	}

	
	public String gethScore4() {
		return hScore4;
	}
	public void sethScore4(String hScore4) {
		this.hScore4 = hScore4;
	}

	
	public String gethScore5() {
		return hScore5;
	}

	public void sethScore5(String hScore5) {
		this.hScore5 = hScore5;
	}

	
	public String gethScore12() {
		return hScore12;
	}
	public void sethScore12(String hScore12) {
		this.hScore12 = hScore12;
	}

	
	public String gethScore22() {
		return hScore22;
	}

	public void sethScore22(String hScore22) {
		this.hScore22 = hScore22;
	}

	
	public String gethScore32() {
		return hScore32;
	}

	public void sethScore32(String hScore32) {
		this.hScore32 = hScore32;
	}

	
	public String gethScore42() {
		return hScore42;
	}
	public void sethScore42(String hScore42) {
		this.hScore42 = hScore42;
	}

	
	public String gethScore52() {
		return hScore52;
	}
	public void sethScore52(String hScore52) {
		this.hScore52 = hScore52;
	}

	
	public String gethScore6() {
		return hScore6;
	}
	public void sethScore6(String hScore6) {
		this.hScore6 = hScore6;
	}

	
	public String gethScore() {
		return hScore;
	}
	public void sethScore(String hScore) {
		this.hScore = hScore;
	}

	
	public String getFaQiuQiang() {
		return faQiuQiang;
	}

	public String getgScore1() {
		return gScore1;
	}

	public void setgScore1(String gScore1) {
		this.gScore1 = gScore1;
	}

	
	public String getgScore2() {
		return gScore2;
	}

	public void setgScore2(String gScore2) {
		this.gScore2 = gScore2;
	}

	
	public String getgScore3() {
		return gScore3;
	}

	public void setgScore3(String gScore3) {
		this.gScore3 = gScore3;
	}

	
	public String getgScore4() {
		return gScore4;
	}

	public void setgScore4(String gScore4) {
		this.gScore4 = gScore4;
	}

	
	public String getgScore5() {
		return gScore5;
	}

	public void setgScore5(String gScore5) {
		this.gScore5 = gScore5;
	}

	
	public String getgScore12() {
		return gScore12;
	}

	public void setgScore12(String gScore12) {
		this.gScore12 = gScore12;
	}

	
	public String getgScore22() {
		return gScore22;
	}

	public void setgScore22(String gScore22) {
		this.gScore22 = gScore22;
	}

	
	public String getgScore32() {
		return gScore32;
	}

	public void setgScore32(String gScore32) {
		this.gScore32 = gScore32;
	}

	
	public String getgScore42() {
		return gScore42;
	}

	public void setgScore42(String gScore42) {
		this.gScore42 = gScore42;
	}

	
	public String getgScore52() {
		return gScore52;
	}

	public void setgScore52(String gScore52) {
		this.gScore52 = gScore52;
	}

	
	public String getgScore6() {
		return gScore6;
	}

	public void setgScore6(String gScore6) {
		this.gScore6 = gScore6;
	}

	
	public String getgScore() {
		return gScore;
	}

	public void setgScore(String gScore) {
		this.gScore = gScore;
	}

	public boolean isFollow() {
		return isFollow;
	}

	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}

	public boolean isScoreUpdate() {
		return isScoreUpdate;
	}

	public void setScoreUpdate(boolean isScoreUpdate) {
		this.isScoreUpdate = isScoreUpdate;
	}

	public boolean isHomeTeamChange() {
		return isHomeTeamChange;
	}

	public void setHomeTeamChange(boolean isHomeTeamChange) {
		this.isHomeTeamChange = isHomeTeamChange;
	}

	/**
	 * Groups the raw status into three buckets. 0 is NOT_STARTED. The in-set codes 1 to 5, the
	 * set-end codes 11 to 55, PAUSE (-2) and DAIDING (-4) are ONGOING. Everything else falls to
	 * the default, including FINISH (-1), DELAY (-3), P1OUT (-5), P2OUT (-6) and any unlisted
	 * code; status 7, for example, counts as finished.
	 */
	public FilterMatchStatusType getMatchStatusForFilter(){
		switch (status) {
			case Wq_MatchStatusType.NOT_STARTED:  return FilterMatchStatusType.NOT_STARTED;
			case Wq_MatchStatusType.S1ING:
			case Wq_MatchStatusType.S1END:
			case Wq_MatchStatusType.S2ING:
			case Wq_MatchStatusType.S2END:
			case Wq_MatchStatusType.S3ING:
			case Wq_MatchStatusType.S3END:
			case Wq_MatchStatusType.S4ING:
			case Wq_MatchStatusType.S4END:
			case Wq_MatchStatusType.S5ING:
			case Wq_MatchStatusType.S5END:
			case Wq_MatchStatusType.PAUSE:
			case Wq_MatchStatusType.DAIDING:  return FilterMatchStatusType.ONGOING;
			default: return FilterMatchStatusType.FINISH;
		}
	}
	
	/**
	 * Static twin of the instance method with the same case list. Both must change together, or
	 * the static isFinish and the instance isFinish will disagree.
	 */
	public static FilterMatchStatusType getMatchStatusForFilter(int status) {
		switch (status) {
			case Wq_MatchStatusType.NOT_STARTED:  return FilterMatchStatusType.NOT_STARTED;
			case Wq_MatchStatusType.S1ING:
			case Wq_MatchStatusType.S1END:
			case Wq_MatchStatusType.S2ING:
			case Wq_MatchStatusType.S2END:
			case Wq_MatchStatusType.S3ING:
			case Wq_MatchStatusType.S3END:
			case Wq_MatchStatusType.S4ING:
			case Wq_MatchStatusType.S4END:
			case Wq_MatchStatusType.S5ING:
			case Wq_MatchStatusType.S5END:
			case Wq_MatchStatusType.PAUSE:
			case Wq_MatchStatusType.DAIDING:  return FilterMatchStatusType.ONGOING;
			default: return FilterMatchStatusType.FINISH;
		}
	}

	/**
	 * True for every code the static mapping puts in the FINISH bucket: for example, -3 gives true
	 * and -2 gives false.
	 */
	public static boolean isFinish(int status) {
		return getMatchStatusForFilter(status)==FilterMatchStatusType.FINISH;
	}
	
	/**
	 * Looks up a localized label for each known code through LangCls with the application context.
	 * An unknown code falls to the default branch and comes back as its decimal text, so 7 yields
	 * "7".
	 */
	public static String GetStatusText(int isStatus)
	{
		String resStatus = "";
		switch (isStatus)
		{
		case Wq_MatchStatusType.FINISH: resStatus = LangCls.getString(ScoreApplication.getContext(), R.string.status_wc);break;
		case Wq_MatchStatusType.NOT_STARTED: resStatus = LangCls.getString(ScoreApplication.getContext(), R.string.status_wks);break;
		case Wq_MatchStatusType.S1ING: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S1ING);break;
		case Wq_MatchStatusType.S2ING: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S2ING);break;
		case Wq_MatchStatusType.S3ING: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S3ING);break;
		case Wq_MatchStatusType.S4ING: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S4ING);break;
		case Wq_MatchStatusType.S5ING: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S5ING);break;
		case Wq_MatchStatusType.S1END: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S1END);break;
		case Wq_MatchStatusType.S2END: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S2END);break;
		case Wq_MatchStatusType.S3END: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S3END);break;
		case Wq_MatchStatusType.S4END: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S4END);break;
		case Wq_MatchStatusType.S5END: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_S5END);break;
		case Wq_MatchStatusType.PAUSE: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_zd);break;
		case Wq_MatchStatusType.DAIDING: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_dd);break;
		case Wq_MatchStatusType.DELAY: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_tc);break;
		case Wq_MatchStatusType.P1OUT: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_P1OUT);break;
		case Wq_MatchStatusType.P2OUT: resStatus = LangCls.getString(ScoreApplication.getContext(),R.string.status_P2OUT);break;
		default: resStatus = isStatus + "";
		}
		return resStatus;
	}
	
	/**
	 * 两场赛程日期比较
	 * 
	 * @return 如果两场赛程都为完场或都没完场，则按日期先后排序　
	 * 		否则，没完场的赛程日期比较靠前
	 */
	@Override
	public int compareTo(Wq_Match other) {
		// Returns 0 whenever either time is null or both fields hold the same String object. Equal
		// statuses compare by time string. Different statuses put a finished match after an
		// unfinished one: this finished and the other at status 1 gives 1. Two different statuses
		// in the same bucket, such as 0 and 1, again fall back to time. Times compare as text, so
		// the order is chronological only when every string uses one zero-padded format.
		int cp = 0;
		if (other.matchTime != null && matchTime != null && matchTime != other.matchTime)
		{
			if (status == other.status)
			{
				// The same status means the same bucket, so plain time order is enough.
				cp = matchTime.compareTo(other.matchTime);
			}
			else
			{
				// Uses the instance isFinish, so DELAY, P1OUT and P2OUT count as finished here
				// too.
				boolean b_temp = isFinish(), b_other_temp = other.isFinish();
				if (b_temp && !(b_other_temp)) { cp = 1; }
				else if (!(b_temp) && b_other_temp) { cp = -1; }
				else { cp = matchTime.compareTo(other.matchTime);}
			}
		}
		return cp;
	}
	
	/**
	 * Round codes 0 to 5 give the group-stage and numbered-round labels, and 11, 12 and 13 give
	 * the last-eight, last-four and final labels. Any other code, such as 6 or 10, returns the
	 * empty string.
	 */
	public static String GetRoundString(int iRound)
	{
		String sResult = "";
		switch (iRound)
		{
		case 0: sResult = "小组赛";break;
		case 1: sResult = "第一轮";break;
		case 2: sResult = "第二轮";break;
		case 3: sResult = "第三轮";break;
		case 4: sResult = "第四轮";break;
		case 5: sResult = "第五轮";break;
		case 11: sResult = "八强";break;
		case 12: sResult = "四强";break;
		case 13: sResult = "决赛";break;
		}
		return sResult;
	}
	
	/**
	 * Adds the value only when its bits are not all set already, so marking the same field twice
	 * has no extra effect. With UpValue 1, AddIntValue(1) leaves 1 and AddIntValue(4) gives 5.
	 * With the single-bit values of EnumUpdateIntValue, this amounts to setting a bit.
	 */
	public void AddIntValue(int value){
		if ((UpValue & value) != value)
		{
			UpValue += value;
		}
	}
	/**
	 * Subtracts only when every bit of value is present, so clearing an unmarked field does
	 * nothing. With UpValue 5, ReduceIntValue(2) leaves 5 and ReduceIntValue(4) gives 1.
	 */
	public void ReduceIntValue(int value){
		if ((UpValue & value) == value)
		{
			UpValue -= value;
		}
	}
	
	/**
	 * Codes 1 to 4 join a gender prefix to the localized singles or doubles label: 1 and 3 are
	 * male, 2 and 4 female, and 1 and 2 singles, 3 and 4 doubles. Any other code returns the empty
	 * string. The kind field is a String, so it needs converting before it can be passed here.
	 */
	public static String GetKindString(int kind_int)
	{
		String kind_string = "";
		if (kind_int == 1)
		{
			kind_string = "男"+LangCls.getString(R.string.wq_kind_dan);
		}
		else if (kind_int == 2)
		{
			kind_string = "女"+LangCls.getString(R.string.wq_kind_dan);
		}
		else if (kind_int == 3)
		{
			kind_string = "男"+LangCls.getString(R.string.wq_kind_shuang);
		}
		else if (kind_int == 4)
		{
			kind_string = "女"+LangCls.getString(R.string.wq_kind_shuang);
		}
		return kind_string;
	}
	
	/**
	 * Instance form of isFinish, built on the instance getMatchStatusForFilter.
	 */
	public boolean isFinish() {
		return getMatchStatusForFilter()==FilterMatchStatusType.FINISH;
	}
	
	/**
	 * Bit flags for UpValue, each a distinct power of two. The home side runs from h1 = 1 (bit 0)
	 * through h = 32*64 = 2048 (bit 11), the guest side from g1 = 32*128 = 4096 (bit 12) through g
	 * = 2^23, and s is 2^24. For example, g32 = 32*16384 = 2^19. All 25 values fit in an int
	 * without overlap, so sums of them never collide.
	 */
	public enum EnumUpdateIntValue{
		h1(1),
		h2(2),
		h3(4),
		h4(8),
		h5(16),
		h12(32),
		h22(32*2),
		h32(32*4),
		h42(32*8),
		h52(32*16),
		h6(32*32),
		h(32*64),
		
		g1(32*128),
		g2(32*256),
		g3(32*512),
		g4(32*1024),
		g5(32*2048),
		g12(32*4096),
		g22(32*8192),
		g32(32*16384),
		g42(32*16384*2),
		g52(32*16384*4),
		g6(32*16384*8),
		g(32*16384*16),
		
		s(32*16384*32);
		
		/**
		 * Read through intValue(); the ordinal plays no part in the bit.
		 */
		final int value;
		EnumUpdateIntValue(int i)
		{
			value = i;
		}
		public int intValue(){return value;}
	}
	
	/**
	 * True only for the ONGOING bucket, so a match not yet started, or one in the finished bucket
	 * such as DELAY or P2OUT, shows no score.
	 */
	public boolean needDisplayScore() {
		return getMatchStatusForFilter()==FilterMatchStatusType.ONGOING;
	}
	
	/**
	 * Only FINISH (-1) gets the first colour; every other code, including DELAY and P1OUT, gets
	 * the second. Color.parseColor reads a six-digit hex string as fully opaque.
	 */
	public static int getMatchScoreColor(int _status) {
		switch (_status) {
			case Wq_MatchStatusType.FINISH: return Color.parseColor("#FF3300");
		}
		return Color.parseColor("#2D5C91");
	}
	
}

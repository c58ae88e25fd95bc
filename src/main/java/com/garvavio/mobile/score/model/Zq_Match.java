/*
 * Holds one football match row for a paged list: ids, league, times, scores, cards, corners and
 * display flags, with several constructors that fill different subsets and set itemType to 1 or 2.
 * The status code drives most behaviour: static helpers map it to filter groups, localized labels,
 * colours and a finished flag. matchMinuteString and GetGuessMinute turn startTime plus the server
 * time offset into a running minute. updateDataByLiveChange overwrites the live fields from a
 * ScoreUpdate, and compareTo puts unfinished matches before finished ones, then orders by status
 * and matchTime.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.StringUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.handmark.pulltorefresh.library.BasePageModelInfo;

import java.util.Calendar;
import java.util.Date;

public class Zq_Match extends BasePageModelInfo implements Comparable<Zq_Match> {

    /**
     * Sentinel meaning the league colour has not been computed yet; getLeagueColor replaces it on
     * first call, and no palette entry equals it, so a cached colour is never mistaken for the
     * sentinel.
     */
    static final int UNKNOWN_COLOR = 0xffffffff;
    /**
     * Palette picked by league id modulo its length of seven, e.g. league id 15 gives index 1, the
     * orange entry.
     */
    static final int[] LEAGUE_COLOR = new int[] {
        Color.argb(255, 81, 142, 210),
        Color.argb(255, 232, 129, 26),
        Color.argb(255, 148, 151, 32),
        Color.argb(255, 141, 109, 214),
        Color.argb(255, 83, 172, 152),
        Color.argb(255, 229, 127, 0),
        Color.argb(255, 204, 0, 255)
    };
    
    public String matchId;
    public String leagueId;
    public String leagueName;
    public String leagueName_f;
    public int leagueColor = UNKNOWN_COLOR;
    /**
     * Parsed as yyyyMMddHHmmss by getDateOfStartDate; the minute helpers count elapsed time from
     * it, adding 45 minutes when status is 3.
     */
    public String startTime;
    /**
     * Expected as a 14-character yyyyMMddHHmmss string: getDateString, getDateString2 and
     * isOutTimeForDelete cut it by position, and compareTo compares it as plain text, which sorts
     * by time only while every value has this fixed width.
     */
    public String matchTime;
    /**
     * Status code as the label methods map it: 0 not started, 1 and 3 the halves, 2 half-time, 4
     * extra time, -1 finished, -10 cancelled, -11 pending, -12 abandoned, -13 interrupted, -14
     * postponed.
     */
    public int status;
    public String name_h;
    public String name_g;
    public String score_h;
    public String score_g;
    public String halfScore_h;
    public String halfScore_g;
    public String red_h;
    public String red_g;
    public String yellow_h;
    public String yellow_g;
    public String rank_h;
    public String rank_g;
    /**
     * Milliseconds of the last update applied by updateDataByLiveChange; stays 0 until one
     * arrives.
     */
    public long updateTime = 0;
    
    /**
     * Set in this class only by the ADItemInfo constructor, for advertisement rows.
     */
    public ADItemInfo ADItem;
    
    public String crownChupan = "";
    /**
     * Cache for getCrownChupanString; null means not built yet, and once built it is not rebuilt
     * if crownChupan changes.
     */
    public String crownChupanString = null;
    public boolean isFollow = false;
    public String codeString = "";
    public String tvShow = "";
    public boolean hasZR = false;
    public String addTimeGet = "";
    public String addTimeString = "";
    public String videoUrl_pptv = "";
    /**
     * Raised by updateDataByLiveChange for score and red-card updates; nothing in this class sets
     * it back to false.
     */
    public boolean isScoreUpdate = false;
    public boolean hasLive;
    public boolean hasReview;  
    public String corner_h;
    public String corner_g; 
    public String hasCorner;
    
    public String joinCount;
    public boolean hasExpert;
    public boolean isHot;
    public boolean isFengPan;
    
    
    /**
     * Set only by the boolean constructor, which fills matchTime alone and leaves every other
     * match field at its default.
     */
    public boolean bDatetimeRow;
    
    public Zq_Match() {
        
    }
    
    /**
     * Advertisement row: itemType 1, matchId "0" and the given ad, with all match fields left at
     * their defaults.
     */
    public Zq_Match(ADItemInfo adInfo) {
        super();
        this.matchId = "0";
        this.itemType = 1;
        this.ADItem = adInfo;
    }
    
    /**
     * Leaves itemType at the base-class default and startTime unset.
     */
    public Zq_Match(String matchId, String leagueId, int status,String matchTime,String name_h, String name_g, String score_h, String score_g) {
        super();
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.status = status;
        this.matchTime = matchTime;
        this.name_h = name_h;
        this.name_g = name_g;
        this.score_h = score_h;
        this.score_g = score_g;
    }
    
    /**
     * Same as the constructor above, plus the start time.
     */
    public Zq_Match(String matchId, String leagueId, int status, String matchTime, String startTime, String name_h, String name_g, String score_h, String score_g) {
        this(matchId, leagueId, status, matchTime, name_h, name_g, score_h, score_g);
        this.startTime = startTime;
    }
    
    /**
     * Full row with itemType 2; homeRank and guestRank go into rank_h and rank_g, and leagueName
     * is not set here.
     */
    public Zq_Match(String matchId,String leagueId,int status,String matchTime,String startTime,String name_h,String name_g,String score_h,String score_g,String halfScore_h,String halfScore_g,String red_h,String red_g,String yellow_h,String yellow_g, String crownChupan,
            String codeString,String tvShow,boolean hasZR, String homeRank, String guestRank, String addTimeString, String videoUrl_pptv, boolean hasLive, boolean hasReview, boolean isFollow,String corner_h, String corner_g,String hasCorner) {
        super();
        this.itemType = 2;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.status = status;
        this.matchTime = matchTime;
        this.startTime = startTime;
        this.name_h = name_h;
        this.name_g = name_g;
        this.score_h = score_h;
        this.score_g = score_g;
        this.halfScore_h = halfScore_h;
        this.halfScore_g = halfScore_g;
        this.red_h = red_h;
        this.red_g = red_g;
        this.yellow_h = yellow_h;
        this.yellow_g = yellow_g;
        
        this.crownChupan = crownChupan; 
        this.codeString = codeString;
        this.tvShow = tvShow;
        this.hasZR = hasZR;
        this.rank_h = homeRank;
        this.rank_g = guestRank;
        this.isFollow = isFollow;
        this.videoUrl_pptv = videoUrl_pptv;
        this.addTimeString = addTimeString;
        this.hasLive = hasLive;
        this.hasReview = hasReview;
        this.corner_h = corner_h;
        this.corner_g = corner_g;
        this.hasCorner = hasCorner;
    }
    
    /**
     * itemType 1 row with league name, ranks and the expert and hot flags; note crownChupan comes
     * before joinCount in this parameter list.
     */
    public Zq_Match(String aMatchId,String aLeagueId,String aLeagueName,int aStatus,String aMatchTime,String aStartTime,String aName_h,String aName_g,String aScore_h,String aScore_g,
    		String aHalfScore_h,String aHalfScore_g,String aRed_h,String aRed_g,String aYellow_h,String aYellow_g,String aHomeRank, String aGuestRank,
    		String aCrownChupan,String aJoinCount,boolean aHasExpert,boolean aIsHot) {
        super();
        this.itemType = 1;
        this.matchId = aMatchId;
        this.leagueId = aLeagueId;
        this.leagueName = aLeagueName;
        this.status = aStatus;
        this.matchTime = aMatchTime;
        this.startTime = aStartTime;
        this.name_h = aName_h;
        this.name_g = aName_g;
        this.score_h = aScore_h;
        this.score_g = aScore_g;
        this.halfScore_h = aHalfScore_h;
        this.halfScore_g = aHalfScore_g;
        this.red_h = aRed_h;
        this.red_g = aRed_g;
        this.yellow_h = aYellow_h;
        this.yellow_g = aYellow_g;
        this.rank_h = aHomeRank;
        this.rank_g = aGuestRank;
        this.crownChupan = aCrownChupan;
        this.joinCount = aJoinCount;
        this.hasExpert = aHasExpert;
        this.isHot = aIsHot;
    }
    
    /**
     * Same fields as the constructor above plus isFengPan, but joinCount comes before crownChupan
     * here, so callers switching overloads must swap those two arguments.
     */
    public Zq_Match(String aMatchId,String aLeagueId,String aLeagueName,int aStatus,String aMatchTime,String aStartTime,String aName_h,String aName_g,String aScore_h,String aScore_g,
    		String aHalfScore_h,String aHalfScore_g,String aRed_h,String aRed_g,String aYellow_h,String aYellow_g,String aHomeRank, String aGuestRank,
    		String aJoinCount,String aCrownChupan,boolean aHasExpert,boolean aIsHot,boolean isFengPan) {
        super();
        this.itemType = 1;
        this.matchId = aMatchId;
        this.leagueId = aLeagueId;
        this.leagueName = aLeagueName;
        this.status = aStatus;
        this.matchTime = aMatchTime;
        this.startTime = aStartTime;
        this.name_h = aName_h;
        this.name_g = aName_g;
        this.score_h = aScore_h;
        this.score_g = aScore_g;
        this.halfScore_h = aHalfScore_h;
        this.halfScore_g = aHalfScore_g;
        this.red_h = aRed_h;
        this.red_g = aRed_g;
        this.yellow_h = aYellow_h;
        this.yellow_g = aYellow_g;
        this.rank_h = aHomeRank;
        this.rank_g = aGuestRank;
        this.crownChupan = aCrownChupan;
        this.joinCount = aJoinCount;
        this.isFengPan = isFengPan;
        this.hasExpert = aHasExpert;
        this.isHot = aIsHot;
    }

    /**
     * Compact itemType 2 row without half-time, card or corner data; startTime is copied from
     * matchTime, so the minute helpers count from that time.
     */
    public Zq_Match(String matchId,String leagueId,String leagueName,int status,String matchTime,String name_h,String name_g,String score_h,String score_g,
    		String crownChupan,String aHomeRank, String aGuestRank,
            String joinCount,boolean hasExpert,boolean isHot) {
        super();
        this.itemType = 2;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.status = status;
        this.matchTime = matchTime;
        this.startTime = matchTime;
        this.name_h = name_h;
        this.name_g = name_g;
        this.score_h = score_h;
        this.score_g = score_g;
        this.crownChupan = crownChupan;
        this.rank_h = aHomeRank;
        this.rank_g = aGuestRank;
        this.joinCount = joinCount;
        this.hasExpert = hasExpert;
        this.isHot = isHot;
    }
    
    /**
     * Sets only status and the two times, which is enough for the minute helpers and for
     * compareTo.
     */
    public Zq_Match(int aStatus,String aMatchTime,String aStartTime){
    	this.status = aStatus;
    	this.matchTime = aMatchTime;
    	this.startTime = aStartTime;
    }
    
    public Zq_Match(boolean aDatetimeRow,String aMatchTime) {
    	this.bDatetimeRow = aDatetimeRow;
    	this.matchTime = aMatchTime;
    }
    
    /**
     * The minute helpers call this and read the result with getTime().
     */
    public Date getDateOfStartDate() {
        return StringUtil.dateFromStringByFormat(startTime, "yyyyMMddHHmmss");
    }
    
    /**
     * Groups a status for filtering: in-play states and interruption (-13) are ONGOING, cancelled,
     * pending, abandoned, postponed and finished are FINISH, and 0 or any unknown code is
     * NOT_STARTED. Unlike isFinish, -13 is not treated as finished here.
     */
    public static FilterMatchStatusType getMatchStatusForFilter(int aStatus) {
    	FilterMatchStatusType retFilterStatus = FilterMatchStatusType.NOT_STARTED;
    	switch(aStatus){
		case 1: //上半场
		case 2: //中场休息
		case 3: //下半场
		case 4: //加时赛
		case -13: //中断
			retFilterStatus = FilterMatchStatusType.ONGOING;
			break;
	    case -10: //取消
	    case -11: //待定
	    case -12: //腰斩
		case -14: //推迟
		case -1: //完
			retFilterStatus = FilterMatchStatusType.FINISH;
			break;
		default: //未开
			retFilterStatus = FilterMatchStatusType.NOT_STARTED;
			break;
		}
    	
    	return retFilterStatus;
    }
    
    //比赛状态
    public String getMatchStatusString() {
		// Each label comes from LangCls with the application context; any code outside the eleven
		// listed falls back to the not-started label.
		switch(status){
		case 0:return LangCls.getString(ScoreApplication.getContext(), R.string.status_wk);//未开
		case 1:return LangCls.getString(ScoreApplication.getContext(), R.string.status_sbc);//上半场
		case 2:return LangCls.getString(ScoreApplication.getContext(), R.string.status_zc);//中场
		case 3:return LangCls.getString(ScoreApplication.getContext(), R.string.status_xbc);//下半场
		case 4:return LangCls.getString(ScoreApplication.getContext(), R.string.status_j);//加时
		case -1:return LangCls.getString(ScoreApplication.getContext(), R.string.status_wc);//完场
		case -14:return LangCls.getString(ScoreApplication.getContext(), R.string.status_tc);//推迟
		case -13:return LangCls.getString(ScoreApplication.getContext(), R.string.status_zd);//中断
		case -12:return LangCls.getString(ScoreApplication.getContext(), R.string.status_yz);//腰斩
		case -11:return LangCls.getString(ScoreApplication.getContext(), R.string.status_dd);//待定
		case -10:return LangCls.getString(ScoreApplication.getContext(), R.string.status_qx);//取消
		}
		
		return LangCls.getString(ScoreApplication.getContext(), R.string.status_wk);
    }
    
    /**
     * Like getMatchStatusString but static, with two differences: status 4 has no case, and
     * unknown codes come back as the number itself, so 4 yields "4".
     */
    public static String GetStatusText(int aStatus) {
		switch(aStatus){
		case 0:return LangCls.getString(ScoreApplication.getContext(), R.string.status_wk);//未开
		case 1:return LangCls.getString(ScoreApplication.getContext(), R.string.status_sbc);//上半场
		case 2:return LangCls.getString(ScoreApplication.getContext(), R.string.status_zc);//中场
		case 3:return LangCls.getString(ScoreApplication.getContext(), R.string.status_xbc);//下半场
		case -1:return LangCls.getString(ScoreApplication.getContext(), R.string.status_wc);//完场
		case -14:return LangCls.getString(ScoreApplication.getContext(), R.string.status_tc);//推迟
		case -13:return LangCls.getString(ScoreApplication.getContext(), R.string.status_zd);//中断
		case -12:return LangCls.getString(ScoreApplication.getContext(), R.string.status_yz);//腰斩
		case -11:return LangCls.getString(ScoreApplication.getContext(), R.string.status_dd);//待定
		case -10:return LangCls.getString(ScoreApplication.getContext(), R.string.status_qx);//取消
		}
		
		return aStatus+"";
	}
    
    @Override
    public String toString() {
        return "[matchId=" + matchId + ", home=" + name_h + ", away=" + name_g + "]";
    }
    
    /**
     * Copies every live field from the update, null values included, and stamps updateTime with
     * the current time; a null update changes nothing.
     */
    public void updateDataByLiveChange(ScoreUpdate _scoreInfo) {
        if(_scoreInfo!=null){
            this.updateTime = new Date().getTime();
            this.status = _scoreInfo.status;
            this.startTime = _scoreInfo.startTime;
            this.matchTime = _scoreInfo.matchTime;
            this.score_h = _scoreInfo.score_h;
            this.score_g = _scoreInfo.score_g;
            this.halfScore_h = _scoreInfo.halfScore_h;
            this.halfScore_g = _scoreInfo.halfScore_g;
            this.red_h = _scoreInfo.red_h;
            this.red_g = _scoreInfo.red_g;
            this.yellow_h = _scoreInfo.yellow_h;
            this.yellow_g = _scoreInfo.yellow_g;
            
            this.addTimeGet = _scoreInfo.addTimeGet;
            this.addTimeString = _scoreInfo.addTimeString;

            this.corner_h = _scoreInfo.corner_h;
            this.corner_g = _scoreInfo.corner_g;
            this.hasCorner = _scoreInfo.hasCorner;
            
            // Only score and red-card changes raise isScoreUpdate; other update types refresh the
            // fields and leave an earlier true in place.
            if(_scoreInfo.updateType==ScoreUpdate.UPDATE_TYPE_SCORE||_scoreInfo.updateType==ScoreUpdate.UPDATE_TYPE_RED_CARD){
                isScoreUpdate = true;
            }
        }
    }
    
    //获取比赛时间 00:00
    public String getDateString() {
        // Returns HH:mm taken from positions 8 to 12, e.g. "yyyyMMdd193000" gives "19:30"; null or
        // fewer than 14 characters gives an empty string.
        return this.matchTime == null || this.matchTime.length() < 14 ? ""
                : this.matchTime.substring(8, 10) + ":"
                        + this.matchTime.substring(10, 12);
    }
    
    //获取比赛日期时间 00:00
    public String getDateString2() {
        // Puts the day-of-month digits (positions 6 to 8) and the day character in front of HH:mm,
        // with the same length guard as getDateString.
        return this.matchTime == null || this.matchTime.length() < 14 ? ""
                : this.matchTime.substring(6, 8) + "日 "
                        + this.matchTime.substring(8, 10) + ":"
                        + this.matchTime.substring(10, 12);
    }
    
    public boolean hasFirstHalfScore() {
        // True for half-time, second half, extra time and finished; interruption and the other end
        // codes count as having no first-half score.
        return this.status == 2 || this.status == 3 || this.status == 4
                || this.status == -1;
    }
    
    public String getCrownChupanString(){
        // Built by DataUtils.toChuPanString on the first call and reused afterwards.
        if(crownChupanString==null){
            crownChupanString = DataUtils.toChuPanString(crownChupan);
        }
        return crownChupanString;
    }
    
    public int getLeagueColor() {
        // Returns the cached colour; otherwise converts leagueId with Tools.ParseInt and caches
        // the palette entry, e.g. "36" gives 36 % 7 = 1, orange.
        if(this.leagueColor != UNKNOWN_COLOR) {
            return this.leagueColor;
        } else {
            int leagueIdInt = Tools.ParseInt(this.leagueId);
            int idx = leagueIdInt % LEAGUE_COLOR.length;
            this.leagueColor = LEAGUE_COLOR[idx];
            return this.leagueColor;
        }
    }
    
    /**
     * Same palette rule without caching, e.g. league 7 gives index 0, the blue entry.
     */
    public static int getLeagueColor(int leagueId) {
        int idx = leagueId % LEAGUE_COLOR.length;
        return LEAGUE_COLOR[idx];
    }
    
    /**
     * Status label colour: red-orange for the halves and extra time, blue for half-time and
     * interruption, a red chosen by ConfigManager.bYJ() for finished, cancelled, pending,
     * abandoned and postponed, grey for 0 or any unknown code.
     */
    public static int getMatchStatusColor(int status) {
    	int resColor;
        switch (status) {
        case 1:   // 上半场
        case 3:   // 下半场
        case 4:   // 加时赛
        	resColor = Color.argb(255, 255, 51, 0);
        	break;
        case 2:   // 中场休息
        case -13: // 中断
        	resColor = Color.argb(255, 66, 149, 223);
        	break;
        case -1:  // 完场
        case -10: // 取消
        case -11: // 待定
        case -12: // 腰折
        case -14: // 推迟
        	resColor = (ConfigManager.bYJ() ? Color.parseColor("#aa0000") : 0xffff0000);
        	break;
        default: // 未开始
        	resColor = 0xff888888;
        }
        
        return resColor;
    }
    
    /**
     * Score colour: green (a darker one when ConfigManager.bYJ()) for the halves, extra time and
     * interruption, blue for half-time and postponed, red for finished, cancelled, pending and
     * abandoned, grey otherwise; unlike getMatchStatusColor, -13 is green and -14 blue.
     */
    public static int getMatchScoreColor(int status) {
        int resColor;
        switch (status) {
        case 1:   // 上半场
        case 3:   // 下半场
        case 4:   // 加时赛
        	resColor = ConfigManager.bYJ() ? Color.parseColor("#154000") : Color.argb(255, 51, 153, 0);
        	break;
        case 2:   // 中场休息
        case -14: // 推迟
        	resColor = Color.argb(255, 66, 149, 223);
        	break;
        case -13: // 中断
        	resColor = ConfigManager.bYJ() ? Color.parseColor("#154000") : Color.argb(255, 51, 153, 0);
            break;
        case -1:  // 完场
        case -10: // 取消
        case -11: // 待定
        case -12: // 腰折
        	resColor = (ConfigManager.bYJ() ? Color.parseColor("#880000") : 0xffff0000);
        	break;
        default: // 未开始
            resColor = 0xff888888;
        }
        
        return resColor;
    }
    
    // minute string for matches in play
    public String matchMinuteString() {
        // Only statuses 1 and 3 produce a minute. Elapsed seconds are now minus startTime plus
        // ConfigManager.getServerDifferenceTime(), shown in whole minutes; status 3 adds 2700 so
        // the count continues from 45, e.g. 600 seconds into the second half gives 3300 / 60 =
        // 55'. Any exception leaves the empty string.
        String minString = "";
        
        try {
            Date startDate = this.getDateOfStartDate();
            Date nowDate = new Date();
            long diff;
            switch (status) {
                case 1:
                	if(startTime.equals("") ){
                		minString = "";
                	} else {
                        diff = nowDate.getTime() / 1000 - startDate.getTime() / 1000
                                + ConfigManager.getServerDifferenceTime();
                        // 2700 seconds is 45 minutes; beyond that the first half shows "45+"
                        // instead of a count.
                        if (diff > 2700) {
                            // more than 45 minutes
                            minString = "45+";
                        } else {
                            // Under one minute shows 1' rather than 0', e.g. diff 1500 gives 25'.
                            minString = diff / 60 == 0 ? "1'" : String.valueOf(diff / 60) + "'";
                        }
                	}
                    
                    break;
                
                case 3:
                    diff = nowDate.getTime() / 1000 - startDate.getTime() / 1000
                                + ConfigManager.getServerDifferenceTime() + 2700;
                    
                    // 5400 seconds is 90 minutes, so the second half caps at "90+".
                    if (diff > 5400) {
                        // more than 90 minutes
                        minString = "90+";
                    } else {
                        // Exactly 45 whole minutes, the opening minute of the second half, is
                        // shown as 46'.
                        minString = diff / 60 == 45 ? "46'" : String.valueOf(diff / 60) + "'";
                    }
                    
                    break;
                
                default:
                	minString = "";
            }
        } catch (Exception e) {
            
        }
        return minString;
    }
    
    /**
     * Same calculation as matchMinuteString, but returns bare numbers without the apostrophe or
     * plus sign, capping at 45 and 90; status 2 returns the half-time text through
     * Tools.getUTF8String instead of an empty string.
     */
    public String GetGuessMinute() {
		String minString = "";
		
		try {
			Date startDate = this.getDateOfStartDate();
			Date nowDate = new Date();
			long diff;
			switch (status) {
				case 1:
					if(startTime.equals("")){
						minString = "";
					} else {
                        diff = nowDate.getTime() / 1000 - startDate.getTime() / 1000
                                + ConfigManager.getServerDifferenceTime();
                        if (diff > 2700) {
                            // more than 45 minutes
                            minString = "45";
                        } else {
                            minString = diff / 60 == 0 ? "1" : String.valueOf(diff / 60);
                        }
					}
					break;
					
				case 2:
					minString = Tools.getUTF8String("中场");
					break;
				case 3:
					diff = nowDate.getTime() / 1000 - startDate.getTime() / 1000
                            + ConfigManager.getServerDifferenceTime() + 2700;
					
					if (diff > 5400) {
						minString = "90";
					} else {
                        minString = diff / 60 == 45 ? "46" : String.valueOf(diff / 60);
                    }
					
					
					break;
				
				default:
					minString = "";
			}
		} catch (Exception e) {
			
		}
		return minString;
	}
	
	/**
	 * Running halves show the live minute; every other state, half-time and extra time included,
	 * shows the localized status label.
	 */
	public String getMatchStatusOrMinutString(){
		String matchStatusString;
        switch(status){
        case 1:
        case 3:
            matchStatusString = matchMinuteString();
            break;
            
        default:
            matchStatusString = getMatchStatusString();
            break;
        }
        return matchStatusString;
	}
	
	/**
	 * When statuses differ, unfinished matches sort before finished ones, and within the same
	 * group the higher code comes first, e.g. 3 before 1 and -1 before -10. Equal statuses compare
	 * matchTime as text, so matchTime must not be null.
	 */
	@Override
	public int compareTo(Zq_Match another) {
		 int ret = 0;
	        if (this.status != another.status) {
	            boolean thisFinish = this.isFinish();
	            boolean anotherFinish = another.isFinish();
	            if (thisFinish && !anotherFinish) {
	                ret = 1;
	            } else if (!thisFinish && another.isFinish()) {
	                ret = -1;
	            } else {
	                ret = another.status - this.status;
	            }
	        } else {
	            ret = this.matchTime.compareTo(another.matchTime);
	        }
	        return ret;
	}
	
	/**
	 * A finished match with a 14-character matchTime expires at a 10:30:00 cut-off: kick-offs at
	 * or after 10:30 on the match day expire at 10:30 the next day, earlier ones at 10:30 the same
	 * day. E.g. a 20:00 match stays until 10:30 the next morning, an 08:00 one until 10:30 that
	 * morning. Unfinished matches and other lengths never expire.
	 */
	public boolean isOutTimeForDelete() {
    	boolean timeOut = false;
    	if(isFinish() && matchTime.length()==14){
			
			Date matchDate = Tools.GetDateFromString(this.matchTime);
			Date lastDate = Tools.GetDateFromString(this.matchTime.substring(0, 8)+"103000");
			
			Calendar now = Calendar.getInstance();
			now.setTime(lastDate);
			// Calendar.add rolls month and year over, so the last day of a month still yields the
			// next calendar day.
			now.add(Calendar.DAY_OF_YEAR, 1);
			Date nextDate = now.getTime();
			
			if(matchDate.getTime() >= lastDate.getTime()){
				if(new Date().getTime() >= nextDate.getTime()){
					timeOut = true;
				}
			} else {
				if(new Date().getTime() >= lastDate.getTime()){
					timeOut = true;
				} 
			}
		}
    	return timeOut;
    }
	
	public boolean isFinish() {
		return isFinish(status);
	}

	/**
	 * Every code other than 0 to 4 counts as finished, interruption (-13) and unknown codes
	 * included.
	 */
	public static boolean isFinish(int aStatus) {
		boolean isFinish = false;
        switch (aStatus) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            isFinish = false;
            break;
            
        default:
            isFinish = true;
            break;
        }
        return isFinish;
	}
	
    
    /**
     * Scores show for the halves, half-time, extra time, finished and interrupted; not-started,
     * cancelled, pending, abandoned, postponed and unknown codes return false.
     */
    public static boolean needDisplayScore(int _status) {
        switch (_status) {
        case 1:   // 上半场
        case 3:   // 下半场
        case 4:  // 加时赛
        case 2:   // 中场休息
        case -1: // 完场
        case -13: // 中断
            return true;
        default
                : 
        	return false;
        }
    }
    
    /**
     * Status, times and scores play no part, so a match refreshed by a live update still equals
     * its older copy.
     */
    @Override  
    public boolean equals(Object obj) {   
        if (obj instanceof Zq_Match) {   
        	Zq_Match zm = (Zq_Match) obj;   
            // Identity is matchId, leagueName and both team names. Null fields equal only null.
            return sameText(matchId, zm.matchId)&&sameText(leagueName, zm.leagueName)&&sameText(name_h, zm.name_h)&&sameText(name_g, zm.name_g);   
        }   
        return false;   
    }   
    
    /**
     * Summing the four hashes may overflow and wrap, which Java int arithmetic allows and which
     * does not affect equal objects hashing alike.
     */
    @Override
    public int hashCode() {
    	// Uses the same four fields as equals, so equal matches hash alike. A null field counts
    	// as 0.
    	return textHash(matchId)+textHash(leagueName)+textHash(name_h)+textHash(name_g);
    }

    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static int textHash(String s) {
        return s == null ? 0 : s.hashCode();
    }
}

/*
 * Holds one basketball list row, either an ad or a match, built by the constructor that matches
 * its feed: ad, realtime list or guess list, each setting the inherited itemType. Live update rows
 * are applied to an existing row through updateDataByLiveChange, which overwrites status, time
 * left, scores and period scores and raises the score-change fields isScoreUpdate,
 * isHomeTeamChange and updateTime. The int status drives the static helpers for label, filter
 * bucket, finished test and score colour, and the instance versions pass them the stored status.
 * compareTo and isOutTimeForDelete both build on isFinish, and both read matchTime as a
 * fixed-width digit string.
 */
package com.garvavio.mobile.score.model;

import android.graphics.Color;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.handmark.pulltorefresh.library.BasePageModelInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * One basketball match row; also used for ad rows. Status codes are those of
 * Lq_MatchStatusType. Scores, period scores (sub1 to sub4 the quarters, sub5 the overtime) and
 * times stay strings as received; matchTime is yyyyMMddHHmmss. itemType is 1 for ad and guess
 * rows and 2 for realtime match rows.
 */
public class Lq_Match extends BasePageModelInfo implements Comparable<Lq_Match> {

    /**
     * Set to "0" on ad rows; unlike the string fields below it has no "" default, so a row from
     * the no-argument constructor has a null id until setMatchId.
     */
    String matchId;
    String leagueId;
    /**
     * Filled only by the guess-list constructor or the setter; the realtime constructor leaves it
     * "".
     */
    String leagueName = "";
    /**
     * No constructor fills this; only setLeagueName_f changes it from "".
     */
    String leagueName_f = "";
    /** League colour as "#rrggbb". */
    String color = "";
    /**
     * Because the format is fixed-width digits, plain string order equals time order, which
     * compareTo relies on; isOutTimeForDelete also reads it only when it has exactly 14
     * characters.
     */
    String matchTime = "";
    /**
     * Left at the int default on ad rows and on rows from the no-argument constructor; every
     * status helper below reads it.
     */
    int status;
    /**
     * Replaced by element 2 of each live update row.
     */
    String leftTime = "";

    String homeTeam = "";
    String guestTeam = "";
    String homeTeam_short = "";
    String guestTeam_short = "";
    String homeTeamScore = "";
    String guestTeamScore = "";
    /**
     * Set only by the two match constructors; there are no setters and live updates never touch
     * the half scores.
     */
    String homeTeamHalfScore = "";
    String guestTeamHalfScore = "";
    /**
     * The fifth pair is filled only by the realtime constructor or by live rows of 16 or more
     * elements; guess-list rows keep "" there.
     */
    String home_sub1 = "", home_sub2 = "", home_sub3 = "", home_sub4 = "", home_sub5 = "";
    String guest_sub1 = "", guest_sub2 = "", guest_sub3 = "", guest_sub4 = "", guest_sub5 = "";

    /** Handicap; a leading "-" gives it to the guest side. */
    String panKou = "";
    /** The match's number in the lottery list, stored as codeString in the back-view table. */
    String dbMatchId = "";
    String wordReport = "";
    /**
     * Filled only by the guess-list constructor.
     */
    String joinCount = "";

    /**
     * hasLive comes only from the realtime constructor, while hasExpert and isHot come only from
     * the guess-list constructor; the other path leaves them false.
     */
    boolean hasLive;
    boolean hasExpert;
    boolean isHot;
    boolean isFollow;
    /** True while a score change has not been shown yet. */
    boolean isScoreUpdate;
    /**
     * Meaningful only together with isScoreUpdate; it is rewritten on each score update and never
     * reset inside this class.
     */
    boolean isHomeTeamChange;
    /**
     * Milliseconds since the epoch, taken from the device clock when the last score update was
     * applied; 0 until then.
     */
    long updateTime;

    /** Handicap and total lines of the final-score and schedule lists. */
    public String letGoal = "";
    public String totalGoal = "";

    /**
     * Non-null only on rows built by the ad constructor.
     */
    ADItemInfo ADItem;

    /**
     * Leaves itemType at its inherited default and matchId and leagueId null, so callers fill the
     * row through setters.
     */
    public Lq_Match() {
    }

    /**
     * Ad row: matchId is "0" and the match fields stay empty.
     */
    public Lq_Match(ADItemInfo adInfo) {
        this.matchId = "0";
        // itemType 1 is also used by guess-list rows, so itemType alone does not tell an ad row
        // from a guess row.
        this.itemType = 1;
        this.ADItem = adInfo;
    }

    /**
     * Realtime list row, in feed order. The period scores come home and guest in turn per period,
     * as in the live update rows.
     */
    public Lq_Match(String matchId, String leagueId, String color, String matchTime, int status,
            String leftTime, String homeTeam, String guestTeam, String homeTeamScore, String guestTeamScore,
            String homeTeamHalfScore, String guestTeamHalfScore, String panKou, String dbMatchId, String wordReport,
            String homeTeam_short, String guestTeam_short,
            String home_sub1, String guest_sub1, String home_sub2, String guest_sub2, String home_sub3,
            String guest_sub3, String home_sub4, String guest_sub4, String home_sub5, String guest_sub5,
            boolean hasLive, boolean isFollow, String totalGoal, String letGoal) {
        // Marks a realtime match row; leagueName is not among the parameters and stays "".
        this.itemType = 2;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.color = color;
        this.matchTime = matchTime;
        this.status = status;
        this.leftTime = leftTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeTeamScore = homeTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.homeTeamHalfScore = homeTeamHalfScore;
        this.guestTeamHalfScore = guestTeamHalfScore;
        this.panKou = panKou;
        this.dbMatchId = dbMatchId;
        this.wordReport = wordReport;
        this.homeTeam_short = homeTeam_short;
        this.guestTeam_short = guestTeam_short;
        this.home_sub1 = home_sub1;
        this.guest_sub1 = guest_sub1;
        this.home_sub2 = home_sub2;
        this.guest_sub2 = guest_sub2;
        this.home_sub3 = home_sub3;
        this.guest_sub3 = guest_sub3;
        this.home_sub4 = home_sub4;
        this.guest_sub4 = guest_sub4;
        this.home_sub5 = home_sub5;
        this.guest_sub5 = guest_sub5;
        this.hasLive = hasLive;
        this.isFollow = isFollow;
        this.totalGoal = totalGoal;
        this.letGoal = letGoal;
    }

    /**
     * Guess list row, in feed order, with the four quarter scores home and guest in turn.
     */
    public Lq_Match(String matchId, String leagueId, String color, String matchTime, int status,
            String leftTime, String homeTeam, String guestTeam, String homeTeamScore, String guestTeamScore,
            String homeTeamHalfScore, String guestTeamHalfScore, String panKou, String dbMatchId, String joinCount,
            String home_sub1, String guest_sub1, String home_sub2, String guest_sub2, String home_sub3,
            String guest_sub3, String home_sub4, String guest_sub4,
            boolean hasExpert, String leagueName, boolean isFollow, boolean isHot) {
        // Same itemType as ad rows; short team names, the fifth period pair, wordReport, letGoal
        // and totalGoal keep their "" defaults here.
        this.itemType = 1;
        this.matchId = matchId;
        this.leagueId = leagueId;
        this.color = color;
        this.matchTime = matchTime;
        this.status = status;
        this.leftTime = leftTime;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
        this.homeTeamScore = homeTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.homeTeamHalfScore = homeTeamHalfScore;
        this.guestTeamHalfScore = guestTeamHalfScore;
        this.panKou = panKou;
        this.dbMatchId = dbMatchId;
        this.joinCount = joinCount;
        this.home_sub1 = home_sub1;
        this.guest_sub1 = guest_sub1;
        this.home_sub2 = home_sub2;
        this.guest_sub2 = guest_sub2;
        this.home_sub3 = home_sub3;
        this.guest_sub3 = guest_sub3;
        this.home_sub4 = home_sub4;
        this.guest_sub4 = guest_sub4;
        this.hasExpert = hasExpert;
        this.leagueName = leagueName;
        this.isFollow = isFollow;
        this.isHot = isHot;
    }

    /**
     * Applies one live update row: 1 status, 2 time left, 3 and 4 the scores, 5 the text report,
     * 6 to 15 the period scores home and guest in turn. A score update in o marks the score as
     * changed, on the home side unless only the guest scored.
     */
    public void updateDataByLiveChange(String[] data, ScoreUpdate o) {
        // A null o or a non-score update leaves the flags untouched, so a score highlight raised
        // by an earlier row stays pending until a caller clears it.
        if (o != null && o.updateType == ScoreUpdate.UPDATE_TYPE_SCORE) {
            isScoreUpdate = true;
            updateTime = new Date().getTime();
            // Only FLAG_AWAY marks the guest side; any other flag value, including one for both
            // sides, marks the home side.
            isHomeTeamChange = o.homeAwayFlag != ScoreUpdate.FLAG_AWAY;
        }
        // Elements 1 to 4 are read without a length check, so a row shorter than five elements
        // throws part-way, after status and possibly leftTime have already been overwritten;
        // element 0 is not read here.
        status = Tools.ParseInt(data[1]);
        leftTime = data[2];
        homeTeamScore = data[3];
        guestTeamScore = data[4];
        // A row of 6 to 15 elements updates the report but keeps every period score; the ten
        // period elements are taken together, and only from length 16 up.
        if (data.length >= 6) wordReport = data[5];
        if (data.length >= 16) {
            home_sub1 = data[6];
            guest_sub1 = data[7];
            home_sub2 = data[8];
            guest_sub2 = data[9];
            home_sub3 = data[10];
            guest_sub3 = data[11];
            home_sub4 = data[12];
            guest_sub4 = data[13];
            home_sub5 = data[14];
            guest_sub5 = data[15];
        }
    }

    /**
     * Status label. Quarters read "第N节", overtimes "加时N"; codes without a label come back as
     * the number. The labels are the same for every league.
     */
    public static String GetStatusText(String leagueId, int aStatus) {
        switch (aStatus) {
            case Lq_MatchStatusType.NOT_STARTED:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_wk);
            case Lq_MatchStatusType.FIRST:
            case Lq_MatchStatusType.SECOND:
            case Lq_MatchStatusType.THIRD:
            case Lq_MatchStatusType.FOURTH:
                // The number in the label is the status code itself, and traditional-Chinese mode
                // swaps 节 for 節.
                return "第" + aStatus + (ConfigManager.isLangFanTi() ? "節" : "节");
            case Lq_MatchStatusType.OT_1:
            case Lq_MatchStatusType.OT_2:
            case Lq_MatchStatusType.OT_3:
            case Lq_MatchStatusType.OT_4:
            case Lq_MatchStatusType.OT_5:
                // Overtimes are counted from FOURTH, so a code one above FOURTH reads 加时1, or 加時1
                // in traditional mode.
                return (ConfigManager.isLangFanTi() ? "加時" : "加时") + (aStatus - Lq_MatchStatusType.FOURTH);
            case Lq_MatchStatusType.MIDDLE:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_zc);
            case Lq_MatchStatusType.FINISH:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_wc);
            case Lq_MatchStatusType.DAIDING:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_dd);
            case Lq_MatchStatusType.PAUSE:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_zd);
            case Lq_MatchStatusType.CANCEL:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_qx);
            case Lq_MatchStatusType.DELAY:
                return LangCls.getString(ScoreApplication.getContext(), R.string.status_tc);
        }
        return aStatus + "";
    }

    /**
     * Periods, overtimes, the break and interruptions are ongoing; finished, pending, cancelled
     * and postponed matches are finished; anything else, 0 included, has not started.
     */
    public static FilterMatchStatusType getMatchStatusForFilter(int aStatus) {
        // PAUSE is ongoing here but finished for isFinish, and DELAY is finished here, so the
        // filter bucket and the finished test disagree for interrupted matches.
        switch (aStatus) {
            case Lq_MatchStatusType.FIRST:
            case Lq_MatchStatusType.SECOND:
            case Lq_MatchStatusType.THIRD:
            case Lq_MatchStatusType.FOURTH:
            case Lq_MatchStatusType.OT_1:
            case Lq_MatchStatusType.OT_2:
            case Lq_MatchStatusType.OT_3:
            case Lq_MatchStatusType.OT_4:
            case Lq_MatchStatusType.OT_5:
            case Lq_MatchStatusType.MIDDLE:
            case Lq_MatchStatusType.PAUSE:
                return FilterMatchStatusType.ONGOING;
            case Lq_MatchStatusType.FINISH:
            case Lq_MatchStatusType.DAIDING:
            case Lq_MatchStatusType.CANCEL:
            case Lq_MatchStatusType.DELAY:
                return FilterMatchStatusType.FINISH;
            default:
                return FilterMatchStatusType.NOT_STARTED;
        }
    }

    /**
     * Same buckets as the static version, applied to this row's stored status.
     */
    public FilterMatchStatusType getMatchStatusForFilter() {
        return getMatchStatusForFilter(status);
    }

    /**
     * Only not started, the periods, overtimes and the break count as unfinished; every other
     * code, interrupted included, counts as finished.
     */
    public static boolean isFinish(int aStatus) {
        // The range test takes every code numerically from NOT_STARTED to OT_5, not only the named
        // ones, so the result depends on the order of the Lq_MatchStatusType codes; anything
        // outside it other than MIDDLE is finished.
        return !((aStatus >= Lq_MatchStatusType.NOT_STARTED && aStatus <= Lq_MatchStatusType.OT_5)
                || aStatus == Lq_MatchStatusType.MIDDLE);
    }

    public boolean isFinish() {
        return isFinish(status);
    }

    /**
     * A score shows for matches in play, at the break, interrupted or finished.
     */
    public boolean needDisplayScore() {
        // Through the ONGOING bucket this includes PAUSE and MIDDLE; DAIDING, CANCEL and DELAY
        // show no score even though the filter counts them as finished.
        return getMatchStatusForFilter(status) == FilterMatchStatusType.ONGOING
                || status == Lq_MatchStatusType.FINISH;
    }

    /**
     * Returns an ARGB colour per status group: in play and interrupted share one colour, the break
     * and postponement a second, and finished, pending and cancelled a third. ConfigManager.bYJ()
     * swaps the first and third for other shades, and any other code, not started included, gets
     * grey 0xff888888.
     */
    public static int getMatchScoreColor(int aStatus) {
        switch (aStatus) {
            case Lq_MatchStatusType.FIRST:
            case Lq_MatchStatusType.SECOND:
            case Lq_MatchStatusType.THIRD:
            case Lq_MatchStatusType.FOURTH:
            case Lq_MatchStatusType.OT_1:
            case Lq_MatchStatusType.OT_2:
            case Lq_MatchStatusType.OT_3:
            case Lq_MatchStatusType.OT_4:
            case Lq_MatchStatusType.OT_5:
            case Lq_MatchStatusType.PAUSE:
                return ConfigManager.bYJ() ? Color.parseColor("#154000") : Color.argb(255, 51, 153, 0);
            case Lq_MatchStatusType.MIDDLE:
            case Lq_MatchStatusType.DELAY:
                return Color.argb(255, 66, 149, 223);
            case Lq_MatchStatusType.FINISH:
            case Lq_MatchStatusType.DAIDING:
            case Lq_MatchStatusType.CANCEL:
                return ConfigManager.bYJ() ? Color.parseColor("#880000") : 0xffff0000;
            default:
                return 0xff888888;
        }
    }

    /**
     * Same colours as the static version, applied to this row's stored status.
     */
    public int getMatchScoreColor() {
        return getMatchScoreColor(status);
    }

    /**
     * Unfinished matches come first, a higher status before a lower one; equal statuses go by
     * matchTime.
     */
    @Override
    public int compareTo(Lq_Match another) {
        // Equal statuses skip the finished test entirely and fall straight to the time order
        // below.
        if (this.status != another.status) {
            boolean thisFinish = this.isFinish();
            boolean anotherFinish = another.isFinish();
            // Different statuses on opposite sides of isFinish are ordered by that test alone,
            // whatever the codes are.
            if (thisFinish && !anotherFinish) {
                return 1;
            } else if (!thisFinish && anotherFinish) {
                return -1;
            }
            // Same side of isFinish: larger code first. For example, with this.status 3 and
            // another.status 1, the result is 1 - 3 = -2, so this row sorts first.
            return another.status - this.status;
        }
        // Earlier start first; two rows with the same status and time compare equal.
        return this.matchTime.compareTo(another.matchTime);
    }

    /**
     * A finished match may leave the follow list from 10:30 of the day after its listing day: a
     * match at 19:00 on day D from 10:30 on D+1, one at 02:00 on D from 10:30 on D.
     */
    public boolean isOutTimeForDelete() {
        boolean timeOut = false;
        // Unfinished matches and rows whose matchTime is not exactly 14 characters never time out.
        if (isFinish() && matchTime.length() == 14) {
            Date matchDate = Tools.GetDateFromString(this.matchTime);
            // Builds 10:30:00 of the match's own calendar day from its first eight characters.
            Date lastDate = Tools.GetDateFromString(this.matchTime.substring(0, 8) + "103000");
            Calendar now = Calendar.getInstance();
            now.setTime(lastDate);
            // Calendar.add carries across month and year ends, so the cut-off one day later is
            // still a valid date.
            now.add(Calendar.DAY_OF_YEAR, 1);
            Date nextDate = now.getTime();
            // A match at exactly 10:30:00 counts as after the cut and waits until 10:30 the next
            // day.
            if (matchDate.getTime() >= lastDate.getTime()) {
                timeOut = new Date().getTime() >= nextDate.getTime();
            } else {
                // A match before 10:30 already belongs to the previous listing day, so its own
                // day's 10:30 is the deadline.
                timeOut = new Date().getTime() >= lastDate.getTime();
            }
        }
        return timeOut;
    }

    public ADItemInfo getADItem() {
        return ADItem;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueName_f() {
        return leagueName_f;
    }

    public void setLeagueName_f(String leagueName_f) {
        this.leagueName_f = leagueName_f;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getHomeTeam_short() {
        return homeTeam_short;
    }

    public void setHomeTeam_short(String homeTeam_short) {
        this.homeTeam_short = homeTeam_short;
    }

    public String getGuestTeam_short() {
        return guestTeam_short;
    }

    public void setGuestTeam_short(String guestTeam_short) {
        this.guestTeam_short = guestTeam_short;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getHomeTeamHalfScore() {
        return homeTeamHalfScore;
    }

    /**
     * Like the home half score, this has no setter; the value set by the constructor is final for
     * the row's lifetime.
     */
    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public String getHome_sub1() {
        return home_sub1;
    }

    public void setHome_sub1(String home_sub1) {
        this.home_sub1 = home_sub1;
    }

    public String getHome_sub2() {
        return home_sub2;
    }

    public void setHome_sub2(String home_sub2) {
        this.home_sub2 = home_sub2;
    }

    public String getHome_sub3() {
        return home_sub3;
    }

    public void setHome_sub3(String home_sub3) {
        this.home_sub3 = home_sub3;
    }

    public String getHome_sub4() {
        return home_sub4;
    }

    public void setHome_sub4(String home_sub4) {
        this.home_sub4 = home_sub4;
    }

    public String getHome_sub5() {
        return home_sub5;
    }

    public void setHome_sub5(String home_sub5) {
        this.home_sub5 = home_sub5;
    }

    public String getGuest_sub1() {
        return guest_sub1;
    }

    public void setGuest_sub1(String guest_sub1) {
        this.guest_sub1 = guest_sub1;
    }

    public String getGuest_sub2() {
        return guest_sub2;
    }

    public void setGuest_sub2(String guest_sub2) {
        this.guest_sub2 = guest_sub2;
    }

    public String getGuest_sub3() {
        return guest_sub3;
    }

    public void setGuest_sub3(String guest_sub3) {
        this.guest_sub3 = guest_sub3;
    }

    public String getGuest_sub4() {
        return guest_sub4;
    }

    public void setGuest_sub4(String guest_sub4) {
        this.guest_sub4 = guest_sub4;
    }

    public String getGuest_sub5() {
        return guest_sub5;
    }

    public void setGuest_sub5(String guest_sub5) {
        this.guest_sub5 = guest_sub5;
    }

    public String getPanKou() {
        return panKou;
    }

    public void setPanKou(String panKou) {
        this.panKou = panKou;
    }

    public String getDbMatchId() {
        return dbMatchId;
    }

    public void setDbMatchId(String dbMatchId) {
        this.dbMatchId = dbMatchId;
    }

    public String getWordReport() {
        return wordReport;
    }

    public void setWordReport(String wordReport) {
        this.wordReport = wordReport;
    }

    public String getJoinCount() {
        return joinCount;
    }

    /**
     * Always false on guess-list and ad rows, since only the realtime constructor sets it.
     */
    public boolean isHasLive() {
        return hasLive;
    }

    public boolean isHasExpert() {
        return hasExpert;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Changes only this row's flag; nothing in this class stores or removes the follow.
     */
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean getIsScoreUpdate() {
        return isScoreUpdate;
    }

    /**
     * updateDataByLiveChange only ever sets this to true, so clearing it after the change has been
     * shown is left to callers through this setter.
     */
    public void setIsScoreUpdate(boolean isScoreUpdate) {
        this.isScoreUpdate = isScoreUpdate;
    }

    public boolean getIsHomeTeamChange() {
        return isHomeTeamChange;
    }

    public void setIsHomeTeamChange(boolean isHomeTeamChange) {
        this.isHomeTeamChange = isHomeTeamChange;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Score updates overwrite this with the current time; a value set here lasts only until the
     * next score update.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

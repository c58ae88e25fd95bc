/*
 * Turns live match data into change notifications and decides how each one is announced. For each
 * sport there are two factories: one compares a fresh field array with a stored match object
 * (Zq_Match or Lq_Match), and a String[] overload parses a pushed message whose first entry is a
 * numeric type code. A factory returns null when it finds nothing to report; otherwise it returns
 * a ScoreUpdate holding updateType, homeAwayFlag and the copied fields. Callers then call
 * GetSoundObj or GetSoundObj_Lq, which combine the type with ConfigManager settings and with the
 * status filters isPushNotifyStatus and isPushNotifyStatus_Lq.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;

public class ScoreUpdate {

    /**
     * Kinds of change. None of them is 0, so an updateType still at its default of 0 means no kind
     * was chosen, and the Zq_Match factory treats that as nothing to report.
     */
    public static final int UPDATE_TYPE_SCORE = 1;
    public static final int UPDATE_TYPE_RED_CARD = 2;
    public static final int UPDATE_TYPE_YELLOW_CARD = 3;
    public static final int UPDATE_TYPE_STATUS = 4;
    public static final int UPDATE_TYPE_LEFTTIME = 5;
    public static final int UPDATE_TYPE_WORDREPORT = 6;
    public static final int UPDATE_TYPE_ADDTIME = 7;
    public static final int UPDATE_TYPE_CORNER = 8;


    /**
     * Side affected by a change; homeAwayFlag stays 0 when no side-specific branch runs, for
     * example on left-time or word-report updates.
     */
    public static final int FLAG_BOTH = 1;
    public static final int FLAG_HOME = 2;
    public static final int FLAG_AWAY = 3;
    public int updateType;
    public int homeAwayFlag;

    public String matchId;
    public int status;
    public String matchTime;
    public String startTime;
    public String score_h;
    public String score_g;
    public String halfScore_h;
    public String halfScore_g;
    public String red_h;
    public String red_g;
    public String yellow_h;
    public String yellow_g;
    /**
     * These default to "" rather than null, so they are empty on updates built by the String[] and
     * Lq factories, which never set them.
     */
    public String addTimeGet = "";
    public String addTimeString = "";
    public String corner_h;
    public String corner_g;
    public String hasCorner;

    //lq
    public String leftTime;
    public String wordReport;

    //from match
    public String name_h;
    public String name_g;
    public String leagueName;
    /**
     * Defaults to "0"; only createNotifyObject_Lq(Lq_Match, String[]) overwrites it, with the
     * match's league id.
     */
    public String leagueId = "0";
    public String minutes;


    /**
     * Detects the most important changed field between a fresh value array and the stored match.
     * Indices up to 15 are read, so the array needs at least 16 entries, and index 16 is optional.
     */
    public static ScoreUpdate createNotifyObject(Zq_Match match, String[] values) {
        if (match == null || values == null || values.length == 0)
            return null;

        ScoreUpdate result = new ScoreUpdate();
        boolean bStatusChanged = false;
        boolean bScore_h = false;
        boolean bScore_g = false;
        boolean bRed_h = false;
        boolean bRed_g = false;
        boolean bYellow_h = false;
        boolean bYellow_g = false;
        boolean bAddTime = false;
        boolean bCorner_h = false;
        boolean bCorner_g = false;
        // Each tracked array slot is compared with the value the match currently holds, using
        // Tools.IsEqualsString; index 12 is neither compared nor copied.
        if (!Tools.IsEqualsString(values[1], match.status)) bStatusChanged = true;
        if (!Tools.IsEqualsString(values[4], match.score_h)) bScore_h = true;
        if (!Tools.IsEqualsString(values[5], match.score_g)) bScore_g = true;
        if (!Tools.IsEqualsString(values[8], match.red_h)) bRed_h = true;
        if (!Tools.IsEqualsString(values[9], match.red_g)) bRed_g = true;
        if (!Tools.IsEqualsString(values[10], match.yellow_h)) bYellow_h = true;
        if (!Tools.IsEqualsString(values[11], match.yellow_g)) bYellow_g = true;
        if (!Tools.IsEqualsString(values[13], match.addTimeGet)) bAddTime = true;
        if (!Tools.IsEqualsString(values[14], match.corner_h)) bCorner_h = true;
        if (!Tools.IsEqualsString(values[15], match.corner_g)) bCorner_g = true;
        // The order of these blocks sets the priority, because each later block overwrites
        // updateType: status beats score, score beats red, red beats yellow, yellow beats corner,
        // and corner beats added time. Example: if the away corners and the home red cards both
        // change, the type ends as RED_CARD with FLAG_HOME.
        if (bAddTime) {
            result.updateType = UPDATE_TYPE_ADDTIME;
        }
        if (bCorner_h || bCorner_g) {
            result.updateType = UPDATE_TYPE_CORNER;
            if (bCorner_h && bCorner_g)
                result.homeAwayFlag = FLAG_BOTH;
            else if (bCorner_h)
                result.homeAwayFlag = FLAG_HOME;
            else
                result.homeAwayFlag = FLAG_AWAY;
        }
        if (bYellow_h || bYellow_g) {
            result.updateType = UPDATE_TYPE_YELLOW_CARD;
            if (bYellow_h && bYellow_g)
                result.homeAwayFlag = FLAG_BOTH;
            else if (bYellow_h)
                result.homeAwayFlag = FLAG_HOME;
            else
                result.homeAwayFlag = FLAG_AWAY;
        }
        if (bRed_h || bRed_g) {
            result.updateType = UPDATE_TYPE_RED_CARD;
            if (bRed_h && bRed_g)
                result.homeAwayFlag = FLAG_BOTH;
            else if (bRed_h)
                result.homeAwayFlag = FLAG_HOME;
            else
                result.homeAwayFlag = FLAG_AWAY;
        }
        if (bScore_h || bScore_g) {
            result.updateType = UPDATE_TYPE_SCORE;
            if (bScore_h && bScore_g)
                result.homeAwayFlag = FLAG_BOTH;
            else if (bScore_h)
                result.homeAwayFlag = FLAG_HOME;
            else
                result.homeAwayFlag = FLAG_AWAY;
        }
        // A status change overrides the type but keeps any homeAwayFlag set above. If the status
        // and the home score both change, the result is STATUS with FLAG_HOME.
        if (bStatusChanged) {
            result.updateType = UPDATE_TYPE_STATUS;
        }
        // No tracked field differed, so there is nothing to report.
        if (result.updateType == 0) {
            return null;
        }

        // The fields are copied only after the type is decided, so the update carries the new
        // state from the array, not the stored one.
        result.matchId = values[0];
        result.status = Tools.ParseInt(values[1]);
        result.matchTime = values[2];
        result.startTime = values[3];
        result.score_h = values[4];
        result.score_g = values[5];
        result.halfScore_h = values[6];
        result.halfScore_g = values[7];

        result.red_h = values[8];
        result.red_g = values[9];
        result.yellow_h = values[10];
        result.yellow_g = values[11];

        result.addTimeGet = values[13];
        result.addTimeString = Tools.GetAddTimeString(result.addTimeGet, match.name_h, match.name_h, match.name_g, match.name_g);

        result.corner_h = values[14];
        result.corner_g = values[15];
        // The optional 17th entry fills hasCorner; when it is absent, hasCorner stays null.
        if (values.length > 16)
            result.hasCorner = values[16];

        // Names, league and minutes come from the stored match, not the array, so minutes reflects
        // whatever the match object holds when this runs.
        result.name_h = match.name_h;
        result.name_g = match.name_g;
        result.leagueName = match.leagueName;
        result.minutes = match.matchMinuteString();

        LogTxt.debug(result.LogUpdateString());
        return result;
    }

    /**
     * Parses a pushed message: arr[0] is the type code, arr[2] is a '$'-separated name block, and
     * arr[3] to arr[9] hold time, minutes, status, scores and red cards.
     */
    public static ScoreUpdate createNotifyObject(String[] arr) {
        ScoreUpdate result = null;
        try {
            // Indices up to 9 are read, so shorter messages are rejected at once.
            if (arr.length < 10) {
                return null;
            }
            result = new ScoreUpdate();
            int type = Tools.ParseInt(arr[0]);
            boolean bScore_h = false;
            boolean bScore_g = false;
            boolean bRed_h = false;
            boolean bRed_g = false;
            boolean bStatus = false;

            // Code 11 means home score, 12 away score, 13 home red, 14 away red and 15 status; any
            // other code returns null. A message carries one code, so the flag here is HOME or
            // AWAY and never BOTH.
            if (type == 11) bScore_h = true;
            if (type == 12) bScore_g = true;
            if (type == 13) bRed_h = true;
            if (type == 14) bRed_g = true;
            if (type == 15) bStatus = true;

            if (bScore_h || bScore_g) {
                result.updateType = UPDATE_TYPE_SCORE;
                if (bScore_h)
                    result.homeAwayFlag = FLAG_HOME;
                else
                    result.homeAwayFlag = FLAG_AWAY;
            } else if (bRed_h || bRed_g) {
                result.updateType = UPDATE_TYPE_RED_CARD;
                if (bRed_h)
                    result.homeAwayFlag = FLAG_HOME;
                else
                    result.homeAwayFlag = FLAG_AWAY;
            } else if (bStatus) {
                result.updateType = UPDATE_TYPE_STATUS;
            } else {
                return null;
            }

            // The limit of -1 keeps trailing empty segments, so indices stay aligned. For example,
            // "a$b$c$d$e$" splits into six entries, and the last one is "".
            String[] infoArr = arr[2].split("\\$", -1);
            // A language setting of 1 takes the odd segments (1, 3, 5); any other value takes the
            // even ones (0, 2, 4). A block with too few segments throws, and the catch turns that
            // into null.
            int langType = ScoreApplication.GetSharedInt(null, "ShareKey_ClientSet_More_Lang_Zq", 0);
            if (langType == 1) {
                result.leagueName = infoArr[1];
                result.name_h = infoArr[3];
                result.name_g = infoArr[5];
            } else {
                result.leagueName = infoArr[0];
                result.name_h = infoArr[2];
                result.name_g = infoArr[4];
            }
            result.matchTime = arr[3];
            result.minutes = arr[4];
            result.status = Tools.ParseInt(arr[5]);
            result.score_h = arr[6];
            result.score_g = arr[7];
            result.red_h = arr[8];
            result.red_g = arr[9];

        } catch (Exception ex) {
            return null;
        }

        return result;
    }

    /**
     * Builds a one-line debug text for score, red, yellow and status updates; every other type
     * gives "".
     */
    public String LogUpdateString() {
        String log = "";
        try {
            if (updateType == UPDATE_TYPE_SCORE) {
                log = "score " + name_h + " " + score_h + ":" + score_g + " " + name_g;
            } else if (updateType == UPDATE_TYPE_RED_CARD) {
                log = "red " + name_h + " " + red_h + ":" + red_g + " " + name_g;
            } else if (updateType == UPDATE_TYPE_YELLOW_CARD) {
                log = "yellow " + name_h + " " + yellow_h + ":" + yellow_g + " " + name_g;
            } else if (updateType == UPDATE_TYPE_STATUS) {
                log = "status " + name_h + " " + status + " " + name_g;
            }
        } catch (Exception ex) {
        }
        return log;
    }

    /**
     * Basketball comparison. The else-if chain picks exactly one type, in this priority: score,
     * then status (compared as an int), then left time, then word report. Indices 1 to 5 are read,
     * so the array needs at least 6 entries.
     */
    public static ScoreUpdate createNotifyObject_Lq(Lq_Match match, String[] values) {
        if (match == null || values == null || values.length == 0)
            return null;

        ScoreUpdate result = new ScoreUpdate();
        boolean bScore_h = false;
        boolean bScore_g = false;
        if (!Tools.IsEqualsString(values[3], match.getHomeTeamScore())) bScore_h = true;
        if (!Tools.IsEqualsString(values[4], match.getGuestTeamScore())) bScore_g = true;
        // The left time and word report are trimmed before comparison, so a difference only in
        // surrounding whitespace does not count as a change.
        if (bScore_h || bScore_g) {
            result.updateType = UPDATE_TYPE_SCORE;
            if (bScore_h && bScore_g)
                result.homeAwayFlag = FLAG_BOTH;
            else if (bScore_h)
                result.homeAwayFlag = FLAG_HOME;
            else if (bScore_g)
                result.homeAwayFlag = FLAG_AWAY;
        } else if (match.getStatus() != Tools.ParseInt(values[1])) {
            result.updateType = UPDATE_TYPE_STATUS;
        } else if (!Tools.IsEqualsString(values[2].trim(), match.getLeftTime())) {
            result.updateType = UPDATE_TYPE_LEFTTIME;
        } else if (!Tools.IsEqualsString(values[5].trim(), match.getWordReport())) {
            result.updateType = UPDATE_TYPE_WORDREPORT;
        } else {
            return null;
        }

        // These are trimmed the same way as in the comparison, so the stored values match what was
        // compared.
        result.status = Tools.ParseInt(values[1]);
        result.leftTime = values[2].trim();
        result.score_h = values[3];
        result.score_g = values[4];
        result.wordReport = values[5].trim();

        // Apart from the status, scores, left time and word report, the descriptive fields come
        // from the stored match.
        result.leagueId = match.getLeagueId();
        result.leagueName = match.getLeagueName();
        result.matchTime = match.getMatchTime();
        result.name_h = match.getHomeTeam();
        result.name_g = match.getGuestTeam();

        return result;
    }

    /**
     * Basketball push message: code 21 means home score, 22 away score and 23 status. Indices up
     * to 7 are read, and the name block follows the same '$' layout and language rule, but under
     * the _Lq setting key.
     */
    public static ScoreUpdate createNotifyObject_Lq(String[] arr) {
        ScoreUpdate result = null;
        try {
            if (arr.length < 8) {
                return null;
            }
            result = new ScoreUpdate();
            int type = Tools.ParseInt(arr[0]);
            boolean bScore_h = false;
            boolean bScore_g = false;
            boolean bStatus = false;

            if (type == 21) bScore_h = true;
            if (type == 22) bScore_g = true;
            if (type == 23) bStatus = true;

            if (bScore_h || bScore_g) {
                result.updateType = UPDATE_TYPE_SCORE;
                if (bScore_h && bScore_g)
                    result.homeAwayFlag = FLAG_BOTH;
                else if (bScore_h)
                    result.homeAwayFlag = FLAG_HOME;
                else if (bScore_g)
                    result.homeAwayFlag = FLAG_AWAY;
            } else if (bStatus) {
                result.updateType = UPDATE_TYPE_STATUS;
            } else {
                return null;
            }

            String[] infoArr = arr[2].split("\\$", -1);
            int langType = ScoreApplication.GetSharedInt(null, "ShareKey_ClientSet_More_Lang_Lq", 0);
            if (langType == 1) {
                result.leagueName = infoArr[1];
                result.name_h = infoArr[3];
                result.name_g = infoArr[5];
            } else {
                result.leagueName = infoArr[0];
                result.name_h = infoArr[2];
                result.name_g = infoArr[4];
            }
            result.matchTime = arr[3];
            // In this layout arr[4] is the left time, whereas the football layout stores it in
            // minutes.
            result.leftTime = arr[4];
            result.status = Tools.ParseInt(arr[5]);
            result.score_h = arr[6];
            result.score_g = arr[7];

        } catch (Exception ex) {
            return null;
        }

        return result;
    }

    /**
     * True only for status updates whose new status is one of these seven codes; any other type or
     * status gives false.
     */
    public boolean isPushNotifyStatus() {
        return updateType == ScoreUpdate.UPDATE_TYPE_STATUS && (
                status == -11
                        || status == -12
                        || status == -14
                        || status == -13
                        || status == -10
                        || status == 2
                        || status == -1
        );
    }

    /**
     * Basketball counterpart: true only for status updates whose status is 50 or in the range -5
     * to -1.
     */
    public boolean isPushNotifyStatus_Lq() {
        return updateType == ScoreUpdate.UPDATE_TYPE_STATUS && (
                status == 50
                        || status == -3
                        || status == -2
                        || status == -1
                        || status == -5
                        || status == -4
        );
    }

    /**
     * Combines the update type with the user's ConfigManager settings. It returns null when no
     * sound or vibration applies, so callers can skip the notification.
     */
    public SoundObj GetSoundObj() {
        boolean bStatus = false;
        boolean bJQ = false;
        boolean bHP = false;
        boolean bVibrate = false;
        boolean bHome = false;
        // Both FLAG_HOME and FLAG_BOTH count as home; FLAG_AWAY and an unset flag of 0 do not.
        if (homeAwayFlag == ScoreUpdate.FLAG_HOME || homeAwayFlag == ScoreUpdate.FLAG_BOTH)
            bHome = true;
        if (updateType == ScoreUpdate.UPDATE_TYPE_SCORE) {
            if (ConfigManager.isVibrate_JQ(null))
                bVibrate = true;
            if (ConfigManager.isSound_JQ(null))
                bJQ = true;
        } else if (updateType == ScoreUpdate.UPDATE_TYPE_RED_CARD) {
            // Red-card sound and vibration are skipped when the carried status is -1.
            if (status != -1) {
                if (ConfigManager.isVibrate_HP(null))
                    bVibrate = true;
                if (ConfigManager.isSound_HP(null))
                    bHP = true;

            }
        } else if (updateType == ScoreUpdate.UPDATE_TYPE_STATUS) {
            if (isPushNotifyStatus())
                bStatus = true;
        }

        // Yellow-card, corner and added-time updates set no flag, so they always end here with
        // null.
        if (bStatus || bJQ || bHP || bVibrate)
            return new SoundObj(bStatus, bJQ, bHP, bVibrate, bHome);

        return null;
    }

    /**
     * Basketball version: it has no red-card branch and always passes false for bHP.
     */
    public SoundObj GetSoundObj_Lq() {
        boolean bStatus = false;
        boolean bJQ = false;
        boolean bVibrate = false;
        boolean bHome = false;
        if (homeAwayFlag == ScoreUpdate.FLAG_HOME || homeAwayFlag == ScoreUpdate.FLAG_BOTH)
            bHome = true;
        if (updateType == ScoreUpdate.UPDATE_TYPE_SCORE) {
            if (ConfigManager.isVibrate_JQ_Lq(null))
                bVibrate = true;
            if (ConfigManager.isSound_JQ_Lq(null))
                bJQ = true;
        } else if (updateType == ScoreUpdate.UPDATE_TYPE_STATUS) {
            if (isPushNotifyStatus_Lq())
                bStatus = true;
        }

        if (bStatus || bJQ || bVibrate)
            return new SoundObj(bStatus, bJQ, false, bVibrate, bHome);

        return null;
    }

}

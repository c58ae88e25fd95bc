/*
 * Holds one row of a live odds list, and the row's kind is kept in itemType. Two constructors fix
 * that kind at 2 for rqdx rows and at 3 for rows carrying league names, while the other two take
 * it as an argument. compareTo sorts a mixed list by isTop, then by how Zq_Match.isFinish classes
 * the parsed status, then by status, matchTime, leageuId, matchId and rowIndex. AddIntValue and
 * ReduceIntValue keep UpValue and DownValue as bit sets of EnumGoing values. The GetXxxByLang
 * methods pick a name variant from the shared ScoreApplication.langType.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.Tools;

/**
 * 滚球
 *
 */
public class Zq_GoingOdds implements Comparable<Zq_GoingOdds> {
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Set only by the itemType-3 constructor and setDataType; nothing in this class reads it apart
     * from its getter.
     */
    int dataType;

    public boolean isRqdx_isf() {
        return rqdx_isf;
    }

    public void setRqdx_isf(boolean rqdx_isf) {
        this.rqdx_isf = rqdx_isf;
    }

    /**
     * No constructor sets this, so it stays false until setRqdx_isf is called.
     */
    boolean rqdx_isf;

    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Defaults to false; only setbSpanRow changes it.
     */
    boolean bSpanRow;

    /**
     * Public and never assigned in this class, so it stays null unless a caller sets it directly.
     */
    public Zq_GoingOdds oddsTitle;


    public String getRqdx_status() {
        return rqdx_status;
    }

    public void setRqdx_status(String rqdx_status) {
        this.rqdx_status = rqdx_status;
    }

    public void setRqdx_minute(String rqdx_minute) {
        this.rqdx_minute = rqdx_minute;
    }

    public void setRqdx_score(String rqdx_score) {
        this.rqdx_score = rqdx_score;
    }

    public void setRqdx_h_js_home(String rqdx_h_js_home) {
        this.rqdx_h_js_home = rqdx_h_js_home;
    }

    public void setRqdx_h_js_pankou(String rqdx_h_js_pankou) {
        this.rqdx_h_js_pankou = rqdx_h_js_pankou;
    }

    public void setRqdx_h_js_guest(String rqdx_h_js_guest) {
        this.rqdx_h_js_guest = rqdx_h_js_guest;
    }

    public void setRqdx_a_js_home(String rqdx_a_js_home) {
        this.rqdx_a_js_home = rqdx_a_js_home;
    }

    public void setRqdx_a_js_pankou(String rqdx_a_js_pankou) {
        this.rqdx_a_js_pankou = rqdx_a_js_pankou;
    }

    public void setRqdx_a_js_guest(String rqdx_a_js_guest) {
        this.rqdx_a_js_guest = rqdx_a_js_guest;
    }

    //rqdx_item
    String rqdx_status;
    /**
     * Set only by the itemType-2 constructor and has no setter; compareTo uses it as the final
     * tie-breaker after matchId, which fixes the order of rows that share one match.
     */
    int rowIndex;
    String rqdx_a_js_guest;
    /**
     * The rqdx fields are filled by the itemType-2 constructor or by setters; rqdx_h_oddsId and
     * rqdx_a_oddsId have no setter, so only that constructor sets them.
     */
    String rqdx_h_oddsId;
    String rqdx_a_oddsId;
    String rqdx_minute;
    String rqdx_score;
    String rqdx_h_cp_pankou;
    String rqdx_h_cp_guest;
    String rqdx_h_js_home;
    String rqdx_h_js_pankou;
    String rqdx_h_js_guest;
    String rqdx_a_cp_home;
    String rqdx_a_cp_pankou;
    String rqdx_a_cp_guest;
    String rqdx_a_js_home;
    String rqdx_a_js_pankou;
    String rqdx_h_cp_home;


    public String getRqdx_h_oddsId() {
        return rqdx_h_oddsId;
    }

    public String getRqdx_a_oddsId() {
        return rqdx_a_oddsId;
    }


    public String getRqdx_minute() {
        return rqdx_minute;
    }

    public String getRqdx_score() {
        return rqdx_score;
    }

    public void setRqdx_h_cp_home(String rqdx_h_cp_home) {
        this.rqdx_h_cp_home = rqdx_h_cp_home;
    }

    public void setRqdx_h_cp_pankou(String rqdx_h_cp_pankou) {
        this.rqdx_h_cp_pankou = rqdx_h_cp_pankou;
    }

    public void setRqdx_h_cp_guest(String rqdx_h_cp_guest) {
        this.rqdx_h_cp_guest = rqdx_h_cp_guest;
    }


    public void setRqdx_a_cp_home(String rqdx_a_cp_home) {
        this.rqdx_a_cp_home = rqdx_a_cp_home;
    }

    public void setRqdx_a_cp_pankou(String rqdx_a_cp_pankou) {
        this.rqdx_a_cp_pankou = rqdx_a_cp_pankou;
    }

    public void setRqdx_a_cp_guest(String rqdx_a_cp_guest) {
        this.rqdx_a_cp_guest = rqdx_a_cp_guest;
    }

    public String getRqdx_h_cp_home() {
        return rqdx_h_cp_home;
    }

    public String getRqdx_h_cp_pankou() {
        return rqdx_h_cp_pankou;
    }

    public String getRqdx_h_cp_guest() {
        return rqdx_h_cp_guest;
    }

    public String getRqdx_h_js_home() {
        return rqdx_h_js_home;
    }

    public String getRqdx_h_js_pankou() {
        return rqdx_h_js_pankou;
    }

    public String getRqdx_h_js_guest() {
        return rqdx_h_js_guest;
    }

    public String getRqdx_a_cp_home() {
        return rqdx_a_cp_home;
    }

    public String getRqdx_a_cp_pankou() {
        return rqdx_a_cp_pankou;
    }

    public String getRqdx_a_cp_guest() {
        return rqdx_a_cp_guest;
    }

    public String getRqdx_a_js_home() {
        return rqdx_a_js_home;
    }

    public String getRqdx_a_js_pankou() {
        return rqdx_a_js_pankou;
    }

    public String getRqdx_a_js_guest() {
        return rqdx_a_js_guest;
    }

    public boolean isbSpanRow() {
        return bSpanRow;
    }

    public void setbSpanRow(boolean bSpanRow) {
        this.bSpanRow = bSpanRow;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setF_op_all(boolean f_op_all) {
        this.f_op_all = f_op_all;
    }

    public void setF_yp_all(boolean f_yp_all) {
        this.f_yp_all = f_yp_all;
    }

    public void setF_dx_all(boolean f_dx_all) {
        this.f_dx_all = f_dx_all;
    }

    public void setF_op_half(boolean f_op_half) {
        this.f_op_half = f_op_half;
    }

    public void setF_yp_half(boolean f_yp_half) {
        this.f_yp_half = f_yp_half;
    }

    public void setF_dx_half(boolean f_dx_half) {
        this.f_dx_half = f_dx_half;
    }

    public boolean isF_op_all() {
        return f_op_all;
    }

    public boolean isF_yp_all() {
        return f_yp_all;
    }

    public boolean isF_dx_all() {
        return f_dx_all;
    }

    public boolean isF_op_half() {
        return f_op_half;
    }

    public boolean isF_yp_half() {
        return f_yp_half;
    }

    public boolean isF_dx_half() {
        return f_dx_half;
    }

    /**
     * Set together by the full constructor or one at a time by setters; this class reads them only
     * in their getters.
     */
    boolean f_op_all;
    boolean f_yp_all;
    boolean f_dx_all;
    boolean f_op_half;
    boolean f_yp_half;
    boolean f_dx_half;

    public void setYpHome_h(String ypHome_h) {
        this.ypHome_h = ypHome_h;
    }

    public void setYpPanKou_h(String ypPanKou_h) {
        this.ypPanKou_h = ypPanKou_h;
    }

    public void setYpGuest_h(String ypGuest_h) {
        this.ypGuest_h = ypGuest_h;
    }

    public void setDxDa_h(String dxDa_h) {
        this.dxDa_h = dxDa_h;
    }

    public void setDxPanKou_h(String dxPanKou_h) {
        this.dxPanKou_h = dxPanKou_h;
    }

    public void setDxXiao_h(String dxXiao_h) {
        this.dxXiao_h = dxXiao_h;
    }

    public void setOpHome_h(String opHome_h) {
        this.opHome_h = opHome_h;
    }

    public void setOpDraw_h(String opDraw_h) {
        this.opDraw_h = opDraw_h;
    }

    public void setOpGuest_h(String opGuest_h) {
        this.opGuest_h = opGuest_h;
    }

    public String getHomeName_f() {
        return homeName_f;
    }

    public String getGuestName_f() {
        return guestName_f;
    }

    public String getHomeName_h() {
        return homeName_h;
    }

    public String getGuestName_h() {
        return guestName_h;
    }

    public String getYpHome_h() {
        return ypHome_h;
    }

    public String getYpPanKou_h() {
        return ypPanKou_h;
    }

    public String getYpGuest_h() {
        return ypGuest_h;
    }

    public String getDxDa_h() {
        return dxDa_h;
    }

    public String getDxPanKou_h() {
        return dxPanKou_h;
    }

    public String getDxXiao_h() {
        return dxXiao_h;
    }

    public String getOpHome_h() {
        return opHome_h;
    }

    public String getOpDraw_h() {
        return opDraw_h;
    }

    public String getOpGuest_h() {
        return opGuest_h;
    }

    /**
     * Set by the full constructor or by setters; the itemType-2 and itemType-3 constructors leave
     * them null.
     */
    String ypHome_h;
    String ypPanKou_h;
    String ypGuest_h;
    String dxDa_h;
    String dxPanKou_h;
    String dxXiao_h;
    String opHome_h;
    String opDraw_h;
    String opGuest_h;

    /**
     * Chosen by GetHomeNameByLang and GetGuestNameByLang when langType is 1 and the value is
     * present.
     */
    String homeName_f;
    String guestName_f;

    /**
     * Chosen by the name getters when langType is 2 and the value is present.
     */
    String homeName_h;
    String guestName_h;


    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }


    public String getLeageuId() {
        return leageuId;
    }

    public void setLeageuId(String leageuId) {
        this.leageuId = leageuId;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Fixed at construction, with no setter: 2 and 3 come from the dedicated constructors, and any
     * value from the other two. compareTo handles 0 and 1 in one branch and every other value in
     * another.
     */
    int itemType;
    String matchId;

    String leageuId;

    String status;

    String matchTime;

    String startTime;

    /**
     * Scores are kept as strings; UpdateScoreData replaces them in place.
     */
    String homeScore;

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    String guestScore;


    String homeName;

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    String guestName;

    String ypHome;
    String ypPanKou;
    String ypGuest;

    public String getYpHome() {
        return ypHome;
    }

    public void setYpHome(String ypHome) {
        this.ypHome = ypHome;
    }

    public String getYpPanKou() {
        return ypPanKou;
    }

    public void setYpPanKou(String ypPanKou) {
        this.ypPanKou = ypPanKou;
    }

    public String getYpGuest() {
        return ypGuest;
    }

    public void setYpGuest(String ypGuest) {
        this.ypGuest = ypGuest;
    }

    public String getDxDa() {
        return dxDa;
    }

    public void setDxDa(String dxDa) {
        this.dxDa = dxDa;
    }

    public String getDxPanKou() {
        return dxPanKou;
    }

    public void setDxPanKou(String dxPanKou) {
        this.dxPanKou = dxPanKou;
    }

    public String getDxXiao() {
        return dxXiao;
    }

    public void setDxXiao(String dxXiao) {
        this.dxXiao = dxXiao;
    }

    public String getOpHome() {
        return opHome;
    }

    public void setOpHome(String opHome) {
        this.opHome = opHome;
    }

    public String getOpDraw() {
        return opDraw;
    }

    public void setOpDraw(String opDraw) {
        this.opDraw = opDraw;
    }

    public String getOpGuest() {
        return opGuest;
    }

    public void setOpGuest(String opGuest) {
        this.opGuest = opGuest;
    }

    String dxDa;
    String dxPanKou;
    String dxXiao;
    String opHome;
    String opDraw;
    String opGuest;

    /**
     * Bit set of EnumGoing values whose odds rose, while DownValue holds those that fell. Only
     * AddIntValue, ReduceIntValue and the setters change them.
     */
    int UpValue;

    public int getUpValue() {
        return UpValue;
    }

    public void setUpValue(int upValue) {
        UpValue = upValue;
    }

    public int getDownValue() {
        return DownValue;
    }

    public void setDownValue(int downValue) {
        DownValue = downValue;
    }

    int DownValue;

    public int getHomeRed() {
        return homeRed;
    }

    public void setHomeRed(int homeRed) {
        this.homeRed = homeRed;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public void setGuestRed(int guestRed) {
        this.guestRed = guestRed;
    }

    /**
     * Set by the full constructor or UpdateScoreData; the itemType-2 and itemType-3 constructors
     * leave them at 0.
     */
    int homeRed;
    int guestRed;

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    String leagueName;

    public String getLeagueName_f() {
        return leagueName_f;
    }

    public void setLeagueName_f(String leagueName_f) {
        this.leagueName_f = leagueName_f;
    }

    public String getLeagueName_sb() {
        return leagueName_sb;
    }

    public void setLeagueName_sb(String leagueName_sb) {
        this.leagueName_sb = leagueName_sb;
    }

    /**
     * League names are filled only by the itemType-3 constructor or by setters;
     * GetLeagueNameByLang chooses among them.
     */
    String leagueName_f;

    String leagueName_sb;

    /**
     * Rows with isTop sort ahead of rows without it in both branches of compareTo.
     */
    boolean isTop;

    /**
     * Only itemType is set; every other field keeps its default of null, 0 or false.
     */
    public Zq_GoingOdds(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Copies each argument into the field of the same name; rowIndex, dataType and the league and
     * rqdx fields stay at their defaults.
     */
    public Zq_GoingOdds(int itemType, String matchId, String leageuId, String status, String matchTime, String startTime,
                        String homeScore, String guestScore,
                        String homeName, String homeName_f, String homeName_h, String guestName, String guestName_f, String guestName_h, String ypHome, String ypPanKou, String ypGuest,
                        String dxDa, String dxPanKou, String dxXiao, String opHome, String opDraw, String opGuest, int homeRed, int guestRed,
                        String ypHome_h, String ypPanKou_h, String ypGuest_h, String dxDa_h, String dxPanKou_h, String dxXiao_h,
                        String opHome_h, String opDraw_h, String opGuest_h,
                        boolean f_op_all, boolean f_yp_all, boolean f_dx_all, boolean f_op_half, boolean f_yp_half, boolean f_dx_half,
                        boolean isTop) {
        this.itemType = itemType;
        this.matchId = matchId;
        this.leageuId = leageuId;
        this.status = status;
        this.matchTime = matchTime;
        this.startTime = startTime;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.homeName = homeName;
        this.guestName = guestName;
        this.homeName_f = homeName_f;
        this.guestName_f = guestName_f;
        this.homeName_h = homeName_h;
        this.guestName_h = guestName_h;
        this.ypHome = ypHome;
        this.ypPanKou = ypPanKou;
        this.ypGuest = ypGuest;
        this.dxDa = dxDa;
        this.dxPanKou = dxPanKou;
        this.dxXiao = dxXiao;

        this.opHome = opHome;
        this.opDraw = opDraw;
        this.opGuest = opGuest;

        this.homeRed = homeRed;
        this.guestRed = guestRed;


        this.ypHome_h = ypHome_h;
        this.ypPanKou_h = ypPanKou_h;
        this.ypGuest_h = ypGuest_h;
        this.dxDa_h = dxDa_h;
        this.dxPanKou_h = dxPanKou_h;
        this.dxXiao_h = dxXiao_h;
        this.opHome_h = opHome_h;
        this.opDraw_h = opDraw_h;
        this.opGuest_h = opGuest_h;
        this.f_op_all = f_op_all;
        this.f_yp_all = f_yp_all;
        this.f_dx_all = f_dx_all;
        this.f_op_half = f_op_half;
        this.f_yp_half = f_yp_half;
        this.f_dx_half = f_dx_half;

        this.isTop = isTop;
    }

    /**
     * Builds an itemType-2 row. Apart from matchId, only rowIndex and the rqdx fields are filled,
     * so status, matchTime, leageuId and isTop stay null or false when compareTo reads them.
     */
    public Zq_GoingOdds(String matchId, int rowIndex, String rqdx_minute, String rqdx_score, String rqdx_h_oddsId,
                        String rqdx_a_oddsId, String rqdx_h_cp_home, String rqdx_h_cp_pankou, String rqdx_h_cp_guest, String rqdx_h_js_home,
                        String rqdx_h_js_pankou, String rqdx_h_js_guest, String rqdx_a_cp_home, String rqdx_a_cp_pankou,
                        String rqdx_a_cp_guest, String rqdx_a_js_home, String rqdx_a_js_pankou, String rqdx_a_js_guest,
                        String rqdx_status) {
        this.itemType = 2;
        this.rowIndex = rowIndex;
        this.rqdx_a_js_guest = rqdx_a_js_guest;
        this.rqdx_h_oddsId = rqdx_h_oddsId;
        this.rqdx_a_oddsId = rqdx_a_oddsId;
        this.rqdx_minute = rqdx_minute;
        this.rqdx_score = rqdx_score;
        this.rqdx_h_cp_pankou = rqdx_h_cp_pankou;
        this.rqdx_h_cp_guest = rqdx_h_cp_guest;
        this.rqdx_h_js_home = rqdx_h_js_home;
        this.rqdx_h_js_pankou = rqdx_h_js_pankou;
        this.rqdx_h_js_guest = rqdx_h_js_guest;

        this.rqdx_a_cp_home = rqdx_a_cp_home;
        this.rqdx_a_cp_pankou = rqdx_a_cp_pankou;
        this.rqdx_a_cp_guest = rqdx_a_cp_guest;
        this.rqdx_a_js_home = rqdx_a_js_home;
        this.rqdx_a_js_pankou = rqdx_a_js_pankou;

        this.matchId = matchId;
        this.rqdx_h_cp_home = rqdx_h_cp_home;
        this.rqdx_status = rqdx_status;
    }

    /**
     * Builds an itemType-3 row with league names, team names, scores and timing but no odds. The
     * argument order differs from the field order: the _h names come before the _f names.
     */
    public Zq_GoingOdds(String matchId, String leageuId, String leagueName, String leagueName_f, String leagueName_sb,
                        String homeScore, String guestScore,
                        String homeName, String guestName, String homeName_h, String guestName_h, String homeName_f, String guestName_f,
                        String matchTime, String status, String startTime, boolean isTop, int dataType) {
        itemType = 3;
        this.matchId = matchId;
        this.leageuId = leageuId;
        this.leagueName = leagueName;
        this.leagueName_f = leagueName_f;
        this.leagueName_sb = leagueName_sb;


        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.homeName = homeName;
        this.guestName = guestName;

        this.guestName_h = guestName_h;
        this.homeName_h = homeName_h;
        this.guestName_f = guestName_f;
        this.homeName_f = homeName_f;
        this.matchTime = matchTime;
        this.status = status;
        this.startTime = startTime;
        this.isTop = isTop;
        this.dataType=dataType;

    }


    /**
     * Refreshes only the fields that change during play; odds, names, matchTime and the Up/Down
     * bits are left as they were.
     */
    public void UpdateScoreData(String status, String startTime, String homeScore, String guestScore,
                                int homeRed, int guestRed) {

        this.status = status;
        this.startTime = startTime;
        this.homeScore = homeScore;
        this.guestScore = guestScore;
        this.homeRed = homeRed;
        this.guestRed = guestRed;
    }


    /**
     * Parses status through Tools.ParseInt and asks a new Zq_Match for its text. For any status
     * other than 1 or 3, only the first character is kept, so that text must be non-empty or
     * substring throws StringIndexOutOfBoundsException.
     */
    public String getMatchStatusOrMinutString() {
        int _status = Tools.ParseInt(status);
        Zq_Match match = new Zq_Match(_status, matchTime, startTime);
        if (_status != 1 && _status != 3) {
            return match.getMatchStatusOrMinutString().substring(0, 1);
        }
        return match.getMatchStatusOrMinutString();
    }

    /**
     * Compares the values with Tools.CompareFloat and sets the type bit in UpValue on a rise or in
     * DownValue on a fall; an equal result changes nothing. A rise does not clear the same bit in
     * DownValue, and a fall does not clear it in UpValue.
     */
    public void AddIntValue(int type, Object newValue, Object oldValue) {
        int result = Tools.CompareFloat(newValue, oldValue);
        if (result > 0) {
            // The mask test makes the += act as a bit set. With UpValue already 0x008 and type
            // yp_home (0x008), adding again would give 0x010, which reads as yp_guest. This holds
            // only while type is a single bit.
            if ((UpValue & type) != type) {
                UpValue += type;
            }
        } else if (result < 0) {
            if ((DownValue & type) != type) {
                DownValue += type;
            }
        }

    }

    /**
     * Clears the type bit from UpValue when isOpValue is true, otherwise from DownValue. A bit
     * that is not fully set is left alone, so repeated calls change nothing further.
     */
    public void ReduceIntValue(int type, boolean isOpValue) {
        if (isOpValue) {
            if ((UpValue & type) == type) {
                UpValue -= type;
            }
        } else {
            if ((DownValue & type) == type) {
                DownValue -= type;
            }
        }
    }

    @Override
    public int compareTo(Zq_GoingOdds other) {
        // The branch is chosen by this row's itemType alone; other.itemType is examined only for
        // the value 1, in the second branch.
        if (itemType != 0 && itemType != 1) {

            // isTop rows come first; when both rows or neither are top, the checks fall through to
            // status.
            if (isTop) {
                if (!other.isTop) {
                    return -1;
                }

            } else {
                if (other.isTop) {
                    return 1;
                }
            }

            // Rows that Zq_Match.isFinish counts as finished go after unfinished ones. Between two
            // rows on the same side, the larger parsed status comes first: with this at 3 and
            // other at 1, the result is 1 - 3 = -2.
            if (Tools.ParseInt(status) != Tools.ParseInt(other.status)) {
                boolean isFinish = Zq_Match.isFinish(Tools.ParseInt(status));
                boolean isFinish_t = Zq_Match.isFinish(Tools.ParseInt(other.status));
                if (isFinish && !isFinish_t) {
                    return 1;
                } else if (!isFinish && isFinish_t) {
                    return -1;
                } else {
                    return Tools.ParseInt(other.status) - Tools.ParseInt(status);
                }
            } else if (!matchTime.equals(other.matchTime)) {
                return matchTime.compareTo(other.matchTime);
            }

            else if (!leageuId.equals(other.leageuId)) {
                return leageuId.compareTo(other.leageuId);
            }
            else if(!matchId.equals(other.matchId)){
                return matchId.compareTo(other.matchId);
            }
            else if(rowIndex<other.rowIndex){
                return -1;

            }else{
                return rowIndex>other.rowIndex?1:0;
            }

        } else {

            // A type-1 row reports itself smaller than any other row, including another type-1
            // row.
            if (itemType == 1) {
                return -1;
            } else {
                // Reached only when this row's itemType is 0; a type-1 other is placed ahead of
                // it.
                if (other.itemType == 1) {
                    return 1;
                } else {
                    if (isTop) {
                        if (!other.isTop) {
                            return -1;
                        }

                    } else {
                        if (itemType == 1) {
                            if (other.isTop) {
                                return 1;
                            }

                        } else {
                            if (other.isTop ) {
                                return 1;
                            }
                        }


                    }
                    //都是默认类型
                    if (Tools.ParseInt(status) != Tools.ParseInt(other.status)) {
                        // Uses the same status ordering as the other branch, but ties on matchTime
                        // end at leageuId with no matchId or rowIndex step, so two rows of one
                        // league and time compare as 0.
                        boolean isFinish = Zq_Match.isFinish(Tools.ParseInt(status));
                        boolean isFinish_t = Zq_Match.isFinish(Tools.ParseInt(other.status));
                        if (isFinish && !isFinish_t) {
                            return 1;
                        } else if (!isFinish && isFinish_t) {
                            return -1;
                        } else {
                            return Tools.ParseInt(other.status) - Tools.ParseInt(status);
                        }
                    } else if (!matchTime.equals(other.matchTime)) {
                        return matchTime.compareTo(other.matchTime);
                    } else {
                        return leageuId.compareTo(other.leageuId);

                    }
                }


            }

        }


    }


    /**
     * Picks leagueName_f when langType is 1 and leagueName_sb when it is 2, falling back to
     * leagueName and then "" when Tools.IsNullOrEmpty rejects the preferred one. For example,
     * langType 2 with an empty leagueName_sb returns leagueName.
     */
    public String GetLeagueNameByLang() {
        return (ScoreApplication.langType == 1 && !Tools.IsNullOrEmpty(leagueName_f)) ? leagueName_f
                : ((ScoreApplication.langType == 2 && !Tools.IsNullOrEmpty(leagueName_sb)) ? leagueName_sb : (!Tools.IsNullOrEmpty(leagueName) ? leagueName : ""));
    }

    /**
     * Follows the same fallback as GetLeagueNameByLang, except that langType 2 selects homeName_h.
     */
    public String GetHomeNameByLang() {
        return (ScoreApplication.langType == 1 && !Tools.IsNullOrEmpty(homeName_f)) ? homeName_f
                : ((ScoreApplication.langType == 2 && !Tools.IsNullOrEmpty(homeName_h)) ? homeName_h : (!Tools.IsNullOrEmpty(homeName) ? homeName : ""));
    }

    /**
     * Mirrors GetHomeNameByLang using guestName, guestName_f and guestName_h.
     */
    public String GetGuestNameByLang() {
        return (ScoreApplication.langType == 1 && !Tools.IsNullOrEmpty(guestName_f)) ? guestName_f
                : ((ScoreApplication.langType == 2 && !Tools.IsNullOrEmpty(guestName_h)) ? guestName_h : (!Tools.IsNullOrEmpty(guestName) ? guestName : ""));
    }


    /**
     * 状态标记
     *
     */
    public enum EnumGoing {
        /**
         * The first eighteen values are distinct powers of two from 0x001 to 0x20000, so any mix
         * of them fits in one int bit set.
         */
        op_home(0x001),
        op_guest(0x002),
        op_draw(0x004),
        yp_home(0x008),
        yp_guest(0x010),
        yp_pankou(0x020),
        dx_da(0x040),
        dx_xiao(0x080),
        dx_pankou(0x100),


        op_home_h(0x200),
        op_guest_h(0x400),
        op_draw_h(0x800),
        yp_home_h(0x1000),
        yp_guest_h(0x2000),
        yp_pankou_h(0x4000),
        dx_da_h(0x8000),
        dx_xiao_h(0x10000),
        dx_pankou_h(0x20000),


        /**
         * These six reuse 0x001 to 0x020, the same bits as op_home through yp_pankou; h_home and
         * op_home are both 0x001, so values from the two groups cannot be told apart inside one
         * UpValue or DownValue.
         */
        h_home(0x001),
        h_pankou(0x002),
        h_guest(0x004),
        a_home(0x008),
        a_pankou(0x010),
        a_guest(0x020),
        ;
        final int value;

        private EnumGoing(int value) {
            this.value = value;
        }

        /**
         * Gives the raw mask, which matches the int type parameter of AddIntValue and
         * ReduceIntValue.
         */
        public int intValue() {
            return value;
        }
    }
}

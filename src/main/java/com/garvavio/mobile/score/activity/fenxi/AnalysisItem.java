/*
 * Holds the data for one row of an analysis list, extending LqItemCls. Each data constructor fills
 * a single group of fields (the dz_, wl_, ls_, xs_, zr_, jf_, st_ or zs_ fields) and leaves every
 * other group null. The code choosing a layout reads groupType and the bRowsHead, bTongJiRow and
 * bADRow flags to tell which group is filled. Apart from setGroupType, the public methods only
 * read fields. Many constructors share the same leading (int, boolean) parameters, so Java picks
 * the overload by the types and number of the parameters that follow.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.ADItemInfo;

class AnalysisItem extends LqItemCls {

    /**
     * Defaults to 0, and the no-data and ad-row constructors leave it there, so those rows carry
     * group 0 unless setGroupType is called afterwards.
     */
    int groupType = 0;
    /**
     * color is set only by the dz_, wl_ and ls_ constructors, and color2 only by the dz_ one;
     * every other row keeps 0 for both.
     */
    int color, color2;
    String extendTitle;
    /**
     * All three default to false: bADRow is set only by the ad constructor, bTongJiRow only by the
     * tongJiData and zs_ constructors, and bRowsHead by most of the group constructors.
     */
    boolean bRowsHead,bTongJiRow,bADRow;
    ADItemInfo adItemInfo;
    String dz_time,dz_league,dz_home,dz_score,dz_guest,dz_rf;
    String tongJiData;
    String wl_time,wl_league,wl_home,wl_guest,wl_span;
    String ls_league,ls_time,ls_home,ls_score,ls_guest,
            ls_fc,ls_pk,ls_pl;
    String xs_qd,xs_jqzs,xs_plsy,xs_sxppl;
    String zr_zx1, zr_zx2, zr_zx3;
    String zr_hb1, zr_hb2, zr_hb3;
    //积分
    String jf_type,jf_count,jf_wincount,jf_losecount,jf_getscore,
            jf_losescore,jf_score,jf_rank,jf_percent;
    //伤停
    String st_qd,st_qy,st_wz,st_yy,st_rq,st_bz;
    //各项指数
    String zs_type,zs_win,zs_zs,zs_lose,zs_winp,zs_dq,zs_zs2,zs_xq,zs_winp2;

    /**
     * Builds a title row: only groupType and extendTitle are set, every data field is null and
     * every flag is false.
     */
    public AnalysisItem(int groupType, String extendTitle){
        this.groupType = groupType;
        this.extendTitle = extendTitle;
    }

    /**
     * Hands bNoData to LqItemCls; groupType stays 0 and no data fields are set.
     */
    public AnalysisItem(boolean bNoData) {
        super(bNoData);
    }

    /**
     * Builds an ad row: groupType stays 0 and only the ad flag and ad info are set, so the content
     * getters all return null.
     */
    public AnalysisItem(boolean bADRow,
                        ADItemInfo adItemInfo){
        this.bADRow = bADRow;
        this.adItemInfo = adItemInfo;
    }
    public boolean isbADRow() {
        return bADRow;
    }
    public ADItemInfo getAdItemInfo() {
        return adItemInfo;
    }

    /**
     * Each getter returns its field as stored, which is null when a different constructor built
     * the item; for example, an item built by the wl_ constructor returns null from getSt_qd.
     */
    public String getSt_qd() {
        return st_qd;
    }

    public String getSt_qy() {
        return st_qy;
    }

    public String getSt_wz() {
        return st_wz;
    }

    public String getSt_yy() {
        return st_yy;
    }

    public String getSt_rq() {
        return st_rq;
    }

    public String getSt_bz() {
        return st_bz;
    }

    public String getZr_zx1() {
        return zr_zx1;
    }

    public String getZr_zx2() {
        return zr_zx2;
    }

    public String getZr_zx3() {
        return zr_zx3;
    }

    public String getZr_hb1() {
        return zr_hb1;
    }

    public String getZr_hb2() {
        return zr_hb2;
    }

    public String getZr_hb3() {
        return zr_hb3;
    }

    public String getXs_qd() {
        return xs_qd;
    }

    public String getXs_jqzs() {
        return xs_jqzs;
    }

    public String getXs_plsy() {
        return xs_plsy;
    }

    public String getXs_sxppl() {
        return xs_sxppl;
    }

    public String getWl_time() {
        return wl_time;
    }

    public String getWl_league() {
        return wl_league;
    }

    public String getWl_home() {
        return wl_home;
    }

    public String getWl_guest() {
        return wl_guest;
    }

    public String getWl_span() {
        return wl_span;
    }

    public String getLs_league() {
        return ls_league;
    }

    public String getLs_time() {
        return ls_time;
    }

    public String getLs_home() {
        return ls_home;
    }

    public String getLs_score() {
        return ls_score;
    }

    public String getLs_guest() {
        return ls_guest;
    }

    public String getLs_fc() {
        return ls_fc;
    }

    public String getLs_pk() {
        return ls_pk;
    }

    public String getLs_pl() {
        return ls_pl;
    }

    public String getZs_type() {
        return zs_type;
    }

    public String getZs_win() {
        return zs_win;
    }

    public String getZs_zs() {
        return zs_zs;
    }

    public String getZs_lose() {
        return zs_lose;
    }

    public String getZs_winp() {
        return zs_winp;
    }

    public String getZs_dq() {
        return zs_dq;
    }

    public String getZs_zs2() {
        return zs_zs2;
    }

    public String getZs_xq() {
        return zs_xq;
    }

    public String getZs_winp2() {
        return zs_winp2;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * The only public method that changes a field after construction, which lets a no-data or ad
     * row be placed in a group later.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getColor() {
        return color;
    }

    public int getColor2() {
        return color2;
    }

    public String getExtendTitle() {
        return extendTitle;
    }

    public boolean isbRowsHead() {
        return bRowsHead;
    }

    public boolean isbTongJiRow() {
        return bTongJiRow;
    }

    public String getJf_type() {
        return jf_type;
    }

    public String getJf_count() {
        return jf_count;
    }

    public String getJf_wincount() {
        return jf_wincount;
    }

    public String getJf_losecount() {
        return jf_losecount;
    }

    public String getTongJiData() {
        return tongJiData;
    }

    public String getJf_getscore() {
        return jf_getscore;
    }

    public String getJf_losescore() {
        return jf_losescore;
    }

    public String getJf_score() {
        return jf_score;
    }

    public String getJf_rank() {
        return jf_rank;
    }

    public String getJf_percent() {
        return jf_percent;
    }

    public String getDz_time() {
        return dz_time;
    }

    public String getDz_league() {
        return dz_league;
    }

    public String getDz_home() {
        return dz_home;
    }

    public String getDz_score() {
        return dz_score;
    }

    public String getDz_guest() {
        return dz_guest;
    }

    public String getDz_rf() {
        return dz_rf;
    }

    /**
     * The only constructor that sets color2. Its signature is (int, boolean, int, int, String×6),
     * so the second int is what separates it from the wl_ and ls_ constructors.
     */
    public AnalysisItem(int groupType, boolean bRowsHead,
                       int color, int color2,
                       String dz_time,
                       String dz_league,
                       String dz_home,
                       String dz_score,
                       String dz_guest,
                       String dz_rf){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.color = color;
        this.color2 = color2;
        this.dz_time = dz_time;
        this.dz_league = dz_league;
        this.dz_home = dz_home;
        this.dz_score = dz_score;
        this.dz_guest = dz_guest;
        this.dz_rf = dz_rf;
    }

    /**
     * The signature (int, boolean, int, String×5) differs from the ls_ constructor only in the
     * number of strings: five strings select this one, eight select ls_.
     */
    public AnalysisItem(int groupType, boolean bRowsHead,
                        int color,
                        String wl_time,
                        String wl_league,
                        String wl_home,
                        String wl_guest,
                        String wl_span){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.color = color;
        this.wl_time = wl_time;
        this.wl_league = wl_league;
        this.wl_home = wl_home;
        this.wl_guest = wl_guest;
        this.wl_span = wl_span;
    }

    /**
     * Called with (int, boolean, int, String×8). Leaving out one string would match no
     * constructor, and passing only five would build a wl_ row instead.
     */
    public AnalysisItem(int groupType, boolean bRowsHead, int color,
                        String ls_league,
                        String ls_time,
                        String ls_home,
                        String ls_score,
                        String ls_guest,
                        String ls_fc,
                        String ls_pk,
                        String ls_pl){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.color = color;
        this.ls_league = ls_league;
        this.ls_time = ls_time;
        this.ls_home = ls_home;
        this.ls_score = ls_score;
        this.ls_guest = ls_guest;
        this.ls_fc = ls_fc;
        this.ls_pk = ls_pk;
        this.ls_pl = ls_pl;
    }

    /**
     * The boolean here goes into bTongJiRow, not bRowsHead, so a row from this constructor always
     * has bRowsHead false.
     */
    public AnalysisItem(int groupType, boolean bTongJiRow,
                        String tongJiData){
        this.groupType = groupType;
        this.bTongJiRow = bTongJiRow;
        this.tongJiData = tongJiData;
    }

    /**
     * With no int after the boolean, the number of strings picks the group: 4 gives xs_, 6 gives
     * zr_ and 9 gives jf_.
     */
    public AnalysisItem(int groupType, boolean bRowsHead,
                        String xs_qd,
                        String xs_jqzs,
                        String xs_plsy,
                        String xs_sxppl){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.xs_qd = xs_qd;
        this.xs_jqzs = xs_jqzs;
        this.xs_plsy = xs_plsy;
        this.xs_sxppl = xs_sxppl;
    }

    /**
     * Called with (int, boolean, String×6). The st_ constructor also takes six strings but has an
     * extra boolean first, which is the only thing that separates the two calls.
     */
    public AnalysisItem(int groupType, boolean bRowsHead,
                        String zr_zx1,
                        String zr_zx2,
                        String zr_zx3,
                        String zr_hb1,
                        String zr_hb2,
                        String zr_hb3){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.zr_zx1 = zr_zx1;
        this.zr_zx2 = zr_zx2;
        this.zr_zx3 = zr_zx3;
        this.zr_hb1 = zr_hb1;
        this.zr_hb2 = zr_hb2;
        this.zr_hb3 = zr_hb3;
    }

    /**
     * Called with (int, boolean, String×9). The zs_ constructor takes the same nine strings after
     * one more boolean, so that boolean decides between a jf_ row and a zs_ row.
     */
    public AnalysisItem(int groupType, boolean bRowsHead,
                        String jf_type,
                        String jf_count,
                        String jf_wincount,
                        String jf_losecount,
                        String jf_getscore,
                        String jf_losescore,
                        String jf_score,
                        String jf_rank,
                        String jf_percent

    ){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.jf_type = jf_type;
        this.jf_count = jf_count;
        this.jf_wincount = jf_wincount;
        this.jf_losecount = jf_losecount;
        this.jf_getscore = jf_getscore;
        this.jf_losescore = jf_losescore;
        this.jf_score = jf_score;
        this.jf_rank = jf_rank;
        this.jf_percent = jf_percent;
    }

    /**
     * bSTFlag is not stored. Its boolean type gives this overload the signature (int, boolean,
     * boolean, String×6), so it does not clash with the zr_ constructor.
     */
    public AnalysisItem(int groupType, boolean bRowsHead,
                        boolean bSTFlag,
                        String st_qd,
                        String st_qy,
                        String st_wz,
                        String st_yy,
                        String st_rq,
                        String st_bz){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
                this.st_qd = st_qd;
                this.st_qy = st_qy;
                this.st_wz = st_wz;
                this.st_yy = st_yy;
                this.st_rq = st_rq;
                this.st_bz = st_bz;
    }
    /**
     * Sets both bRowsHead and bTongJiRow from separate arguments; every other constructor sets at
     * most one of them.
     */
    public AnalysisItem(int groupType, boolean bRowsHead, boolean bTongJiRow,
                        String zs_type,
                        String zs_win,
                        String zs_zs,
                        String zs_lose,
                        String zs_winp,
                        String zs_dq,
                        String zs_zs2,
                        String zs_xq,
                        String zs_winp2){
        this.groupType = groupType;
        this.bRowsHead = bRowsHead;
        this.bTongJiRow = bTongJiRow;
        this.zs_type = zs_type;
        this.zs_win = zs_win;
        this.zs_zs = zs_zs;
        this.zs_lose = zs_lose;
        this.zs_winp = zs_winp;
        this.zs_dq = zs_dq;
        this.zs_zs2 = zs_zs2;
        this.zs_xq = zs_xq;
        this.zs_winp2 = zs_winp2;
    }
}

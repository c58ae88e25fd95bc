/*
 * Models one row of a football single-match analysis list. Each constructor copies its arguments
 * into public fields and sets a fixed itemType, inherited from BaseModelInfo, so a consumer can
 * tell which field group to read. Each field group belongs by prefix to one type: jf_ to 5, dz_ to
 * 7, zj_ to 8, zs_ to 9, ls_ to 10 and wl_ to 11. Fields outside that group are left at their
 * defaults by the constructor. Overloads differ only by parameter types, so any new constructor
 * must keep every signature distinct.
 */
package com.garvavio.mobile.score.model.fenxi;

import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.BaseModelInfo;
import com.garvavio.mobile.score.model.json.Json_SBOdds;

/**
 * 单场分析足球中的适配器项
 */

public class AnalysisZqItem extends BaseModelInfo {
    /**
     * Only the type-2 and type-3 constructors fill teamName.
     */
    public String teamName;
    public String wl_days,wl_time,wl_league,wl_home,wl_guest;
    public String dz_time,dz_league,dz_home,dz_guest,dz_home_score,dz_guest_score,dz_home_halfscore,dz_guest_halfscore,dz_panlu,dz_panlu_value;
    public String zj_time,zj_league,zj_home,zj_guest,zj_homescore,zj_guestscore,zj_homeHalfScore,zj_guestHalfScore,zj_panlu,zj_panlu_value;
    public String xs_team,xs_zs,xs_pl;
    public String jf_type,jf_count,jf_wincount,jf_pingcount,jf_losecount,jf_getscore,jf_losescore,jf_score,jf_rank,jf_percent;
    public String bs_rank,bs_team,bs_count,bs_wincount,bs_pingcount,bs_losecount,bs_getscore,bs_losescore,bs_jing,bs_jifen;
    public String ls_ss,ls_rq,ls_sp,ls_spid,ls_cp,ls_xp,ls_xpid,ls_bf_z,ls_bf_k,ls_pl;
    /**
     * Only the type-10 constructor stores ls_color; the other colored rows use dz_color instead.
     */
    public int ls_color;
    public String db_team,db_total,db_totalget,db_totallose,db_wincount,db_avglose,db_avgget,db_winper,db_drawper,db_loseper;
    public String sb_cp_home,sb_cp_pankou,sb_cp_guest,sb_js_home,sb_js_pankou,sb_js_guest,sb_type;
    public String zr_home_num,zr_home_name,zr_guest_num,zr_guest_name;
    public boolean zs_istj;
    public String zs_type,zs_yp,zs_zs,zs_sp,zs_ypl,zs_dq,zs_dql,zs_xq,zs_xql,zs_sf,zs_dx;//胜负falg或大小falg

    public boolean isSubTitle;//是否为小标题行
    /**
     * Two constructors set msgText: the int-plus-text one, which takes any type, and the
     * text-plus-boolean one, which always gives type 13.
     */
    public String msgText;
    public Json_SBOdds.BFOddsCls bfOdds;
    /**
     * The type-7, type-8 and type-11 constructors all write their color argument to dz_color, so
     * code reading zj_ or wl_ rows must look there. Only the type-1 constructor sets adItemInfo.
     */
    public ADItemInfo adItemInfo;    public int dz_color;

    /**
     * Wraps an ad entry as a type-1 row and sets no other field.
     */
    public AnalysisZqItem(ADItemInfo itemInfo){
        this.itemType=1;
        this.adItemInfo=itemInfo;
    }

    /**
     * Takes itemType as given, with no check. Types that have no fixed constructor here, such as
     * 4, 17 and 18, can only be made through this constructor or the int-plus-text one.
     */
    public AnalysisZqItem(int itemType){
        this.itemType=itemType;
    }


    public AnalysisZqItem(String teamName){
        this.itemType =2;
        this.teamName =teamName;
    }

    /**
     * Stores the same teamName as the single-string constructor but marks the row as type 3, so
     * the two rows differ only in itemType.
     */
    public AnalysisZqItem(String teamName,String flag){
        this.itemType =3;
        this.teamName =teamName;
    }

    /**
     * Unlike the text-plus-boolean constructor, the type here comes from the caller.
     */
    public AnalysisZqItem(int itemType,String msgText){
        this.itemType =itemType;
        this.msgText =msgText;
    }

    /**
     * Type-5 standings row. The ten strings are copied as given, so a null argument stays null.
     */
    public AnalysisZqItem(boolean isSubTitle, String jf_type ,String jf_count ,String jf_wincount ,String jf_pingcount ,String jf_losecount ,String jf_getscore ,String jf_losescore ,String jf_score ,String jf_rank ,String jf_percent){
        this.itemType =5;
        this.isSubTitle = isSubTitle;
        this.jf_type = jf_type;
        this.jf_count = jf_count;
        this.jf_wincount = jf_wincount;
        this.jf_pingcount = jf_pingcount;
        this.jf_losecount = jf_losecount;
        this.jf_getscore = jf_getscore;
        this.jf_losescore = jf_losescore;
        this.jf_score = jf_score;
        this.jf_rank = jf_rank;
        this.jf_percent = jf_percent;
    }
    /**
     * Type-6 row filled from ten bs_ strings in declaration order.
     */
    public AnalysisZqItem(boolean isSubTitle,String bs_rank,String bs_team,String bs_count,String bs_wincount,String bs_pingcount,String bs_losecount,String bs_getscore,String bs_losescore,String bs_jing,String bs_jifen,int flag){
        this.itemType =6;
        this.isSubTitle = isSubTitle;
        this.bs_rank = bs_rank;
        this.bs_team = bs_team;
        this.bs_count = bs_count;
        this.bs_wincount = bs_wincount;
        this.bs_pingcount = bs_pingcount;
        this.bs_losecount = bs_losecount;
        this.bs_getscore = bs_getscore;
        this.bs_losescore = bs_losescore;
        this.bs_jing = bs_jing;
        this.bs_jifen = bs_jifen;
    }

    /**
     * Type-7 row. The color comes second in the argument list, before the time, even though
     * dz_color is declared after the other fields.
     */
    public AnalysisZqItem(boolean isSubTitle,int dz_color ,String dz_time ,String dz_league ,String dz_home ,String dz_guest ,String dz_home_score ,String dz_guest_score,String dz_home_halfscore ,String dz_guest_halfscore ,String dz_panlu ,String dz_panlu_value){
        this.itemType =7;
        this.isSubTitle = isSubTitle;
        this.dz_time = dz_time;
        this.dz_league = dz_league;
        this.dz_home = dz_home;
        this.dz_guest = dz_guest;
        this.dz_home_score = dz_home_score;
        this.dz_guest_score = dz_guest_score;
        this.dz_home_halfscore = dz_home_halfscore;
        this.dz_guest_halfscore = dz_guest_halfscore;
        this.dz_panlu = dz_panlu;
        this.dz_panlu_value = dz_panlu_value;
        this.dz_color = dz_color;
    }

    /**
     * Type-8 row built from zj_ values. Its color goes into dz_color, not into a zj_ field.
     */
    public AnalysisZqItem(boolean isSubTitle,int dz_color ,String zj_time ,String zj_league ,String zj_home ,String zj_guest ,String zj_homescore ,String zj_guestscore,String zj_homeHalfScore ,String zj_guestHalfScore ,String zj_panlu,String zj_panlu_value,int flag){
        this.itemType =8;
        this.isSubTitle = isSubTitle;
        this.dz_color = dz_color;
        this.zj_time = zj_time;
        this.zj_league = zj_league;
        this.zj_home = zj_home;
        this.zj_guest = zj_guest;
        this.zj_homescore = zj_homescore;
        this.zj_guestscore = zj_guestscore;
        this.zj_homeHalfScore = zj_homeHalfScore;
        this.zj_guestHalfScore = zj_guestHalfScore;
        this.zj_panlu = zj_panlu;
        this.zj_panlu_value = zj_panlu_value;
    }

    /**
     * Type-9 row. Callers pass zs_sf and zs_dx before zs_type, which differs from the declaration
     * order. Since every argument is a String, swapping two of them compiles and silently stores
     * values in the wrong fields.
     */
    public AnalysisZqItem(boolean isSubTitle,boolean zs_istj,String zs_sf,String zs_dx,String zs_type ,String zs_yp ,String zs_zs
            ,String zs_sp ,String zs_ypl ,String zs_dq ,String zs_dql ,String zs_xq ,String zs_xql
    ){
        this.itemType =9;
        this.isSubTitle = isSubTitle;
        this.zs_istj = zs_istj;
        this.zs_type = zs_type;
        this.zs_yp = zs_yp;
        this.zs_zs = zs_zs;
        this.zs_sp = zs_sp;
        this.zs_ypl = zs_ypl;
        this.zs_dq = zs_dq;
        this.zs_dql = zs_dql;
        this.zs_xq = zs_xq;
        this.zs_xql = zs_xql;
        this.zs_sf = zs_sf;
        this.zs_dx = zs_dx;
    }

    /**
     * Type-10 row: ten strings followed by the int ls_color.
     */
    public AnalysisZqItem(boolean isSubTitle,String ls_ss,String ls_rq,String ls_sp,String ls_spid,String ls_cp,String ls_xp,String ls_xpid,String ls_bf_z,String ls_bf_k,String ls_pl,int ls_color ,int flag){
        this.itemType =10;
        this.isSubTitle = isSubTitle;
        this.ls_ss = ls_ss;
        this.ls_rq = ls_rq;
        this.ls_sp = ls_sp;
        this.ls_spid = ls_spid;
        this.ls_cp = ls_cp;
        this.ls_xp = ls_xp;
        this.ls_xpid = ls_xpid;
        this.ls_bf_z = ls_bf_z;
        this.ls_bf_k = ls_bf_k;
        this.ls_pl = ls_pl;
        this.ls_color = ls_color;
    }

    /**
     * Type-11 row. wl_days is the last argument although it is declared first, and the color is
     * stored in dz_color.
     */
    public AnalysisZqItem(boolean isSubTitle,int dz_color ,String wl_time ,String wl_league ,String wl_home ,String wl_guest ,String wl_days){
        this.itemType =11;
        this.isSubTitle = isSubTitle;
        this.dz_color = dz_color;
        this.wl_time = wl_time;
        this.wl_league = wl_league;
        this.wl_home = wl_home;
        this.wl_guest = wl_guest;
        this.wl_days = wl_days;
    }

    /**
     * Type-12 row holding three xs_ strings.
     */
    public AnalysisZqItem(boolean isSubTitle,String xs_team,String xs_zs,String xs_pl){
        this.itemType =12;
        this.isSubTitle = isSubTitle;
        this.xs_team = xs_team;
        this.xs_zs = xs_zs;
        this.xs_pl = xs_pl;
    }

    /**
     * Always gives type 13, whereas the int-plus-text constructor lets the caller pick the type.
     */
    public AnalysisZqItem(String msgText,boolean flag){
        this.itemType =13;
        this.msgText = msgText;
    }

    /**
     * Type-14 row. sb_type comes first, then home, pankou and guest for cp, then the same three
     * for js.
     */
    public AnalysisZqItem(String sb_type ,String sb_cp_home ,String sb_cp_pankou ,String sb_cp_guest,String sb_js_home ,String sb_js_pankou ,String sb_js_guest){
        this.itemType =14;
        this.sb_type = sb_type;
        this.sb_cp_home = sb_cp_home;
        this.sb_cp_pankou = sb_cp_pankou;
        this.sb_cp_guest = sb_cp_guest;
        this.sb_js_home = sb_js_home;
        this.sb_js_pankou = sb_js_pankou;
        this.sb_js_guest = sb_js_guest;
    }

    /**
     * Type-15 row filled from ten db_ strings in declaration order.
     */
    public AnalysisZqItem(boolean isSubTitle,String db_team,String db_total,String db_totalget,String db_totallose,String db_wincount,String db_avglose,String db_avgget,String db_winper,String db_drawper,String db_loseper,boolean flag){
        this.itemType =15;
        this.isSubTitle = isSubTitle;
        this.db_team = db_team;
        this.db_total = db_total;
        this.db_totalget = db_totalget;
        this.db_totallose = db_totallose;
        this.db_wincount = db_wincount;
        this.db_avglose = db_avglose;
        this.db_avgget = db_avgget;
        this.db_winper = db_winper;
        this.db_drawper = db_drawper;
        this.db_loseper = db_loseper;
    }

    /**
     * Type-16 row. It keeps the passed odds object by reference.
     */
    public AnalysisZqItem(Json_SBOdds.BFOddsCls bfOdds){
        this.itemType = 16;
        this.bfOdds = bfOdds;
    }

    /**
     * Type-19 row, the highest fixed type in this class, holding home and guest numbers and names.
     */
    public AnalysisZqItem(String zr_home_num ,String zr_home_name ,String zr_guest_num ,String zr_guest_name){
        this.itemType = 19;
        this.zr_home_num = zr_home_num ;
        this.zr_home_name = zr_home_name ;
        this.zr_guest_num = zr_guest_num ;
        this.zr_guest_name = zr_guest_name ;
    }
}

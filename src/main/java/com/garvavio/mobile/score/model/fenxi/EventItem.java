/*
 * Models rows of a match event list in the same way: each constructor sets the inherited itemType
 * and fills one field group. The fixed types are 1 for ads, 4 for odds, 5 for sj_, 6 for tj_, 7
 * for bc_, 8 and 11 for message text, 12 for zr_ and 13 for corner odds. The airplay list and the
 * jsq_ counters take their itemType from the caller.
 */
package com.garvavio.mobile.score.model.fenxi;

import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.BaseModelInfo;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.json.Json_Event;

import java.util.List;

/**
 * 事件的数据项
 */

public class EventItem extends BaseModelInfo {
    public List<Json_Event.EventAirplay> listAirplay;
    public String jsq_time,jsq_j_h,jsq_s_h,jsq_j_g,jsq_s_g;
    public String zr_hnum,zr_hname,zr_gnum,zr_gname;
    /**
     * Only the jsq_ constructor sets max1 to max4.
     */
    public int max1,max2,max3,max4;
    public int bc_type;
    public String bc_name,bc_hteam_h,bc_hteam_g,bc_gteam_h,bc_gteam_g;

    public int sj_type;
    public String sj_name,sj_name2,sj_time;
    public boolean sj_bHome;

    public String tj_home,tj_type,tj_guest;

    public String msgText;
    public ADItemInfo adItemInfo= null;
    public Json_Event.CornerOddsCls cornerOdds;

    public Zq_GoingOdds odds;
    /**
     * groupItemType is set only together with odds in the type-4 constructor, which keeps the
     * group kind separate from itemType.
     */
    public int groupItemType;
    /**
     * Sets only itemType; every other field keeps its default.
     */
    public EventItem(int itemType){
        this.itemType=itemType;
    }

    public EventItem(int itemType,List<Json_Event.EventAirplay> listAirplay){
        this.itemType=itemType;
        this.listAirplay=listAirplay;
    }

    /**
     * Both text constructors store msgText and differ only in type: this one gives 8, the next
     * gives 11.
     */
    public EventItem(String msgText){
        this.itemType= 8;
        this.msgText=msgText;
    }

    public EventItem(String msgText,int flag){
        this.itemType= 11;
        this.msgText=msgText;
    }

    public EventItem(int sj_type,String sj_name,String sj_name2,String sj_time,boolean sj_bHome){
        this.itemType= 5;
        this.sj_type=sj_type;
        this.sj_name=sj_name;
        this.sj_name2=sj_name2;
        this.sj_time=sj_time;
        this.sj_bHome=sj_bHome;
    }

    public EventItem(String tj_home,String tj_type,String tj_guest){
        this.itemType= 6;
        this.tj_home=tj_home;
        this.tj_type=tj_type;
        this.tj_guest=tj_guest;
    }

    public EventItem(int bc_type,String bc_name,String bc_hteam_h,String bc_hteam_g,String bc_gteam_h,String bc_gteam_g){
        this.itemType= 7;
        this.bc_type=bc_type;
        this.bc_name=bc_name;
        this.bc_hteam_h=bc_hteam_h;
        this.bc_hteam_g=bc_hteam_g;
        this.bc_gteam_h=bc_gteam_h;
        this.bc_gteam_g=bc_gteam_g;
    }

    public EventItem(String zr_hnum ,String zr_hname ,String zr_gnum ,String zr_gname){
        this.itemType= 12;
        this.zr_hnum =zr_hnum ;
        this.zr_hname =zr_hname ;
        this.zr_gnum =zr_gnum ;
        this.zr_gname =zr_gname ;
    }

    public EventItem(Json_Event.CornerOddsCls cornerOdds){
        this.itemType= 13;
        this.cornerOdds = cornerOdds;
    }

    public EventItem(ADItemInfo adItemInfo){
        this.itemType=1;
        this.adItemInfo=adItemInfo;
    }

    public EventItem(int groupItemType, Zq_GoingOdds odds){
        this.itemType=4;
        this.groupItemType = groupItemType;
        this.odds = odds;
    }

    /**
     * The caller supplies itemType. The argument order j_h, s_h, time, j_g, s_g differs from the
     * declaration, where time comes first, so string arguments can be swapped without a compile
     * error.
     */
    public EventItem(int itemType,String jsq_j_h,String jsq_s_h,String jsq_time,String jsq_j_g,String jsq_s_g,int max1,int max2,int max3,int max4){
        this.itemType= itemType;
        this.jsq_j_h=jsq_j_h;
        this.jsq_s_h=jsq_s_h;
        this.jsq_time=jsq_time;
        this.jsq_j_g=jsq_j_g;
        this.jsq_s_g=jsq_s_g;
        this.max1=max1;
        this.max2=max2;
        this.max3=max3;
        this.max4=max4;
    }
}

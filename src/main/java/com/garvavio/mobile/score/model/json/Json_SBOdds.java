/*
 * Carries one company's current and First-prefixed values for three odds groups as strings, plus a
 * nested numeric block and the schedule ID they belong to.
 */
package com.garvavio.mobile.score.model.json;

/**
 * 赛事公司赔率
 */
public class Json_SBOdds {
    public String HomeWin="";
    public String Standoff="";
    public String AwayWin="";
    public String FirstHomeWin="";
    public String FirstStandoff="";
    public String FirstAwayWin="";

    public String HomeOdds="";
    public String LetGoal="";
    public String AwayOdds="";
    public String FirstHomeOdds="";
    public String FirstLetGoal="";
    public String FirstAwayOdds="";
    public String OverOdds="";
    public String OU="";
    public String UnderOdds="";
    public String FirstOverOdds="";
    public String FirstOU="";
    public String FirstUnderOdds="";

    /**
     * All-numeric group whose fields come in home, draw and guest triples; the prefix decides
     * whether a triple is double or int.
     */
    public static class BFOddsCls {
        public double bl_home;
        public double bl_draw;
        public double bl_guest;
        public int yk_home;
        public int yk_draw;
        public int yk_guest;
        public double jw_home;
        public double jw_draw;
        public double jw_guest;
        public int lr_home;
        public int lr_draw;
        public int lr_guest;
        public int cjl_home;
        public int cjl_draw;
        public int cjl_guest;
    }
    public BFOddsCls BFOdds;
    
    /**
     * Stays 0 until assigned.
     */
    public int ScheduleID=0;
}

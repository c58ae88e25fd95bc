/*
 * Plain data holder for one match's event payload: technical stats, goal and other event rows,
 * lineups, video links, odds strings and corner odds, each part in its own nested type. It has no
 * behavior. Strings start as empty, so they are non-null after construction, while lists and
 * nested objects start as null until filled.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

/**
 * 单场比赛事件
 */
public class Json_Event {
    public List<EventTech> listItemsTech;//技术统计
    public List<EventSJ> listItems; //进球，事件
    public EventLineup Lineup;//阵容
    public List<EventAirplay> listAirplay;//视频直播
    public String LetGoalOddsString="";
    public String OUOddsString="";
    public String AllHalf="";

    public static class EventLineup {
        public List<Json_LineupInfo> Home;
        public List<Json_LineupInfo> Guest;
        /**
         * The _bak lists sit beside Home and Guest as a second pair holding the same element type.
         */
        public List<Json_LineupInfo> Home_bak;
        public List<Json_LineupInfo> Guest_bak;
    }

    public static class EventTech {
        public String Name="";
        public String HomeData="";
        public String AwayData="";
    }

    public static class EventSJ {
        public int isHome;//是否主队球员
        public int Kind;
        public String PlayerNameJ = "";
        public String PlayerName2J = "";
        public String PlayerNameF = "";
        public String PlayerName2F = "";
        public String PlayerNameSB = "";
        public String PlayerName2SB = "";
        public String happenTime = "";
    }

    public static class EventAirplay {
        public String Name="";
        public String Url="";
    }

    /**
     * JSQInfo, JSQCls and the corner-odds classes are inner rather than static, so creating one
     * with new needs an enclosing Json_Event instance.
     */
    public class JSQInfo {
        public String JQ ="";
        public String SQ ="";
        public String Time ="";
    }

    public class JSQCls {
        public int JSQ_Count;
        public List<JSQInfo> JSQ_Home;//主队
        public List<JSQInfo> JSQ_Guest;//客队
    }
    public JSQCls JSQ;

    //角球
    public class CornerOddsCls {
        public CornerOdds_Rf_Cls Rf_Odds;//让分
        public CornerOdds_Dx_Cls Dx_Odds;//大小
    }
    public class CornerOdds_Rf_Cls {
        public double Js_Home;
        public double Js_Guest;
        public double Js_Goal;
        public double Cp_Home;
        public double Cp_Guest;
        public double Cp_Goal;
    }
    public class CornerOdds_Dx_Cls {
        public double Js_Up;
        public double Js_Down;
        public double Js_Goal;
        public double Cp_Up;
        public double Cp_Down;
        public double Cp_Goal;
    }
    public CornerOddsCls CornerOdds;
}

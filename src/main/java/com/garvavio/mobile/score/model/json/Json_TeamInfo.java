/*
 * Describes a team with string fields and a list of its matches. Each match row extends
 * BasePageModelInfo and carries the item type it was constructed with.
 */
package com.garvavio.mobile.score.model.json;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

import java.util.List;

/**
 * 球队历史
 */
public class Json_TeamInfo {
    public String TeamID = "";
    public String TeamName = "";
    public String TeamImageUrl = "";
    public String City = "";
    public String Gym = "";
    public String Establish = "";
    public String SclassName = "";
    public String Season = "";
    public List<MatchCls> ListDetail;

    public static class MatchCls extends BasePageModelInfo {
        /**
         * This is the only constructor, so every row must be created with an item type, which goes
         * into the inherited itemType field.
         */
        public MatchCls(int itemType) {
            this.itemType = itemType;
        }

        public String ScheduleID = "";
        public String SclassName = "";
        public String MatchTime = "";
        public String HomeTeam = "";
        public String AwayTeam = "";
        public String MatchState = "";
        public String HomeScore = "";
        public String AwayScore = "";
        public String Letgoal = "";
        public String Result = "";
    }

}

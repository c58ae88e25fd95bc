/*
 * Holds one league's identity and counts, plus the option lists of the basketball repository
 * pages. records and field do the splitting shared by every update method, so each method only
 * maps record fields to a holder object. updateKinds, updateMonths and updatePIDs clear and refill
 * the results-page lists and hand back the flagged entry for the caller to act on. UpdateKind and
 * UpdateGroup build a fresh list per season and put it into a map, replacing that season's earlier
 * entry.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One league or cup. The list parsers fill the public fields; matchCount counts the matches
 * loaded for it. For the basketball repository it also keeps the kinds, months and play-off
 * rounds of the results page, and per season the kinds of the statistics pages and the groups of
 * a cup, each parsed from a "!"-separated list of "^"-separated records whose flag fields read "1"
 * for the selected or current entry.
 */
public class League {
    public String leagueId;
    public String countryId;
    public String name;
    public String name_f;
    public String name_sb;
    public String shortName;
    /** LeagueType value: league or cup. */
    public int type;
    public boolean isTop;
    /**
     * Starts at 0 and only grows through increaseMatchCount; nothing here resets it.
     */
    public int matchCount;
    /**
     * Starts as an empty list; the three-argument constructor stores the caller's list itself, so
     * later changes to that list show here.
     */
    public List<String> seasonList = new ArrayList<String>();

    /* tennis */
    public String wqFloor;
    public String wqKind;
    public String wqKindId;
    public String wqLeagueMonth;
    public String wqStartTime;
    public String wqEndTime;

    /**
     * Results-page lists owned here; the getters hand out these live lists, not copies.
     */
    List<KindInfo_SCSG> list_KindInfo_SCSG = new ArrayList<KindInfo_SCSG>();
    List<MonthInfo_SCSG> list_MonthInfo_SCSG = new ArrayList<MonthInfo_SCSG>();
    List<PIDInfo_SCSG> list_PIDInfo_SCSG = new ArrayList<PIDInfo_SCSG>();
    /**
     * Both stay "" until set through their setters; the update methods return the selected value
     * but don't store it here.
     */
    String currentMonth = "";
    String currentPID = "";
    /**
     * Keyed by season; a second UpdateKind or UpdateGroup for the same season replaces that
     * season's list rather than adding to it.
     */
    Map<String, List<KindRefBoolean>> mapSeasonToKind = new HashMap<String, List<KindRefBoolean>>();
    Map<String, List<GroupRefBoolean>> mapSeasonToGroup = new HashMap<String, List<GroupRefBoolean>>();

    public League() {
    }

    /**
     * The short name starts as the full name, since no separate short form is given.
     */
    public League(String leagueId, String name, List<String> seasonList) {
        this.leagueId = leagueId;
        this.name = name;
        this.shortName = name;
        this.seasonList = seasonList;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getName() {
        return name;
    }

    public String getLeagueName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_f() {
        return name_f;
    }

    public void setName_f(String name_f) {
        this.name_f = name_f;
    }

    public String getName_sb() {
        return name_sb;
    }

    public String getShortName() {
        return shortName;
    }

    public int getType() {
        return type;
    }

    public List<String> getSeasonList() {
        return seasonList;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void increaseMatchCount() {
        matchCount++;
    }

    public String getWqFloor() {
        return wqFloor;
    }

    public void setFloor(String floor) {
        this.wqFloor = floor;
    }

    public String getWqKind() {
        return wqKind;
    }

    public String getWqKindId() {
        return wqKindId;
    }

    public String getWqLeagueMonth() {
        return wqLeagueMonth;
    }

    public String getWqStartTime() {
        return wqStartTime;
    }

    public String getWqEndTime() {
        return wqEndTime;
    }

    public List<KindInfo_SCSG> getList_KindInfo_SCSG() {
        return list_KindInfo_SCSG;
    }

    public List<MonthInfo_SCSG> getList_MonthInfo_SCSG() {
        return list_MonthInfo_SCSG;
    }

    public List<PIDInfo_SCSG> getList_PIDInfo_SCSG() {
        return list_PIDInfo_SCSG;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setCurrentPID(String currentPID) {
        this.currentPID = currentPID;
    }

    public Map<String, List<KindRefBoolean>> getMapSeasonToKind() {
        return mapSeasonToKind;
    }

    public Map<String, List<GroupRefBoolean>> getMapSeasonToGroup() {
        return mapSeasonToGroup;
    }

    /**
     * Splits a "!"-list of "^"-records, leaving out empty records.
     */
    private static List<String[]> records(String s) {
        List<String[]> ret = new ArrayList<String[]>();
        // Limit -1 keeps trailing empties, which are then dropped: "1^1!!2^0!" gives the records
        // [1,1] and [2,0].
        for (String item : s.split("\\!", -1)) {
            if (!item.equals("")) {
                // An item without "^" becomes a one-field record, so r[0] always exists for the
                // callers.
                ret.add(item.split("\\^", -1));
            }
        }
        return ret;
    }

    private static String field(String[] record, int index) {
        // Fields past the end read as "", so a record "3" with no flag counts as not selected.
        return index < record.length ? record[index] : "";
    }

    /**
     * Kinds of the results page, records "kind^selected". Returns true when the selected kind is
     * the play-off kind "2", whose page is chosen by round rather than by month.
     */
    public boolean updateKinds(String s) {
        // Cleared first so each call replaces the kinds instead of appending to those of the last
        // call.
        list_KindInfo_SCSG.clear();
        boolean playOff = false;
        for (String[] r : records(s)) {
            KindInfo_SCSG info = new KindInfo_SCSG(r[0], field(r, 1).equals("1"));
            list_KindInfo_SCSG.add(info);
            // Only a selected kind "2" counts: "1^1!2^0" returns false, while "1^0!2^1" returns
            // true.
            if (info.isSelected() && info.getKind().equals("2")) {
                playOff = true;
            }
        }
        return playOff;
    }

    /**
     * Months of the results page, records "month^selected". Returns the selected month, or "".
     */
    public String updateMonths(String s) {
        list_MonthInfo_SCSG.clear();
        // If several months are flagged, the last one wins; none flagged returns "".
        String selected = "";
        for (String[] r : records(s)) {
            MonthInfo_SCSG info = new MonthInfo_SCSG(r[0], field(r, 1).equals("1"));
            list_MonthInfo_SCSG.add(info);
            if (info.isSelected()) {
                selected = info.getMonth();
            }
        }
        return selected;
    }

    /**
     * Play-off rounds of the results page, records "pid^name^games^selected". Returns the selected
     * round's id, or "".
     */
    public String updatePIDs(String s) {
        list_PIDInfo_SCSG.clear();
        String selected = "";
        for (String[] r : records(s)) {
            // Only the game count is turned into a number; pid and name stay strings, and a short
            // record gets "" for the missing fields.
            PIDInfo_SCSG info = new PIDInfo_SCSG(r[0], field(r, 1), Tools.ParseInt(field(r, 2)),
                    field(r, 3).equals("1"));
            list_PIDInfo_SCSG.add(info);
            // As with months, the last flagged round wins.
            if (info.getSelected()) {
                selected = info.getPID();
            }
        }
        return selected;
    }

    /**
     * Kinds of the statistics pages for one season, records "kind^current".
     */
    public void UpdateKind(String season, String s) {
        // A new list each call, so one season's kinds never share a list with another season's.
        List<KindRefBoolean> list = new ArrayList<KindRefBoolean>();
        for (String[] r : records(s)) {
            // Unlike the results-page kinds, these are stored as ints through Tools.ParseInt.
            list.add(new KindRefBoolean(Tools.ParseInt(r[0]), field(r, 1).equals("1")));
        }
        mapSeasonToKind.put(season, list);
    }

    /**
     * Groups of a cup for one season, records "groupId^groupName^current".
     */
    public void UpdateGroup(String season, String s) {
        List<GroupRefBoolean> list = new ArrayList<GroupRefBoolean>();
        for (String[] r : records(s)) {
            // Only the group id is parsed to an int; the name stays text and the third field is
            // the current flag.
            list.add(new GroupRefBoolean(Tools.ParseInt(r[0]), field(r, 1), field(r, 2).equals("1")));
        }
        mapSeasonToGroup.put(season, list);
    }

    /**
     * One results-page kind with its selected flag, kept as the text received.
     */
    public static class KindInfo_SCSG {
        String kind;
        boolean selected;

        public KindInfo_SCSG(String kind, boolean selected) {
            this.kind = kind;
            this.selected = selected;
        }

        public String getKind() {
            return kind;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * One results-page month and whether it was flagged.
     */
    public static class MonthInfo_SCSG {
        String month;
        boolean selected;

        public MonthInfo_SCSG(String month, boolean selected) {
            this.month = month;
            this.selected = selected;
        }

        public String getMonth() {
            return month;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * One play-off round: id, name, number of games and selected flag.
     */
    public static class PIDInfo_SCSG {
        String pID;
        String pName;
        int pNum;
        boolean selected;

        public PIDInfo_SCSG(String pID, String pName, int pNum, boolean selected) {
            this.pID = pID;
            this.pName = pName;
            this.pNum = pNum;
            this.selected = selected;
        }

        public String getPID() {
            return pID;
        }

        public String getPName() {
            return pName;
        }

        public int getPNum() {
            return pNum;
        }

        public boolean getSelected() {
            return selected;
        }
    }

    /**
     * One statistics-page kind as a number, with whether it is the current one.
     */
    public static class KindRefBoolean {
        int kind;
        boolean bCurrent;

        public KindRefBoolean(int kind, boolean bCurrent) {
            this.kind = kind;
            this.bCurrent = bCurrent;
        }

        public int getKind() {
            return kind;
        }

        public boolean isbCurrent() {
            return bCurrent;
        }
    }

    /**
     * One cup group of a season, with whether it is the current group.
     */
    public static class GroupRefBoolean {
        int groupId;
        String groupName;
        boolean bCurrent;

        public GroupRefBoolean(int groupId, String groupName, boolean bCurrent) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.bCurrent = bCurrent;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public boolean isbCurrent() {
            return bCurrent;
        }
    }
}

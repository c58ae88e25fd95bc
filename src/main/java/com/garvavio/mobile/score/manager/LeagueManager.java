package com.garvavio.mobile.score.manager;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the leagues of one match list, by id, with the set of league ids its filter selects.
 * League rows come "!"-separated, their fields "^"-separated:
 * id^name^name_f^isTop(1/0)^floor for the match, index, final-score and in-play lists;
 * id^countryId^name^shortName^type^seasons(comma-separated) for the repository;
 * id^name^kindId^kind^month^startTime^endTime for the tennis repository.
 */
public class LeagueManager {

    /** The match and odds lists. */
    public static final int FROM_MATCH = 1;
    /** The repository lists, with country, type and seasons. */
    public static final int FROM_REPOSITORY = 3;

    private List<League> leagueList = new ArrayList<League>();
    private Map<String, League> leagueMap = new HashMap<String, League>();
    private Set<String> filterLeagueSet = new HashSet<String>();

    public List<League> getLeagueList() {
        return leagueList;
    }

    /**
     * Replaces the leagues, and the id map with them.
     */
    public void setLeagueList(List<League> list) {
        List<League> newList = new ArrayList<League>(list);
        clearLeagueAndItsMap();
        for (League league : newList) {
            addLeageuAndItsMap(league);
        }
    }

    public League findLeagueById(String leagueId) {
        if (leagueId == null) return null;
        return leagueMap.get(leagueId);
    }

    public void addLeageuAndItsMap(League league) {
        leagueList.add(league);
        leagueMap.put(league.getLeagueId(), league);
    }

    public void clearLeagueAndItsMap() {
        leagueList.clear();
        leagueMap.clear();
    }

    public List<League> findAllTopLeagues() {
        List<League> list = new ArrayList<League>();
        for (League league : leagueList) {
            if (league.isTop) list.add(league);
        }
        return list;
    }

    public Set<String> getFilterLeagueSet() {
        return filterLeagueSet;
    }

    public void setFilterLeagueSet(Set<String> filterLeagueSet) {
        this.filterLeagueSet = filterLeagueSet;
    }

    /**
     * Whether a league selection is kept for this list.
     */
    public boolean hasLeagueData() {
        return filterLeagueSet != null && filterLeagueSet.size() > 0;
    }

    /**
     * Rebuilds the leagues from rows. mode 3 reads repository rows; every other mode (1 match
     * list, 2 index, 4 tennis results, 6 in-play odds) reads match-list rows. With bRealTimeLqNBA
     * only league "1" is kept. Match counts start at zero.
     */
    public void updateDataFromStringList(String[] stringList, int mode, boolean bRealTimeLqNBA) {
        clearLeagueAndItsMap();
        if (stringList == null) return;
        for (String row : stringList) {
            String[] fields = row.split("\\^", -1);
            League league = mode == FROM_REPOSITORY ? parseRepositoryLeague(fields) : parseMatchLeague(fields);
            if (league == null) continue;
            if (bRealTimeLqNBA && !league.getLeagueId().equals("1")) continue;
            if (leagueMap.containsKey(league.getLeagueId())) continue;
            addLeageuAndItsMap(league);
        }
    }

    /**
     * League-text rows, read as match-list rows; with bTop only the top leagues are kept.
     */
    public void updateDataFromLeagueTxt(String[] stringList, boolean bTop) {
        updateDataFromStringList(stringList, FROM_MATCH, false);
        if (bTop) {
            setLeagueList(findAllTopLeagues());
        }
    }

    /**
     * Guess-index rows: id^name^name_f, no top flag.
     */
    public void updateDataFromGuessIndex(String[] stringList) {
        updateDataFromStringList(stringList, FROM_MATCH, false);
    }

    /**
     * Tennis repository leagues, one "!"-separated section.
     */
    public void UpdateWqLeagueList(String data) {
        clearLeagueAndItsMap();
        if (data == null) return;
        for (String row : data.split("\\!", -1)) {
            String[] fields = row.split("\\^", -1);
            if (fields.length < 7 || fields[0].equals("")) continue;
            League league = new League();
            league.setLeagueId(fields[0]);
            league.setName(fields[1]);
            league.setName_f(fields[1]);
            league.wqKindId = fields[2];
            league.wqKind = fields[3];
            league.wqLeagueMonth = fields[4];
            league.wqStartTime = fields[5];
            league.wqEndTime = fields[6];
            addLeageuAndItsMap(league);
        }
    }

    /**
     * Leagues of saved football matches, counted per league, in the order first seen.
     */
    public void updateDataFromDBList(List<Zq_Match> list) {
        clearLeagueAndItsMap();
        for (Zq_Match m : list) {
            League league = leagueMap.get(m.leagueId);
            if (league == null) {
                league = new League();
                league.setLeagueId(m.leagueId);
                league.setName(m.leagueName);
                league.setName_f(m.leagueName_f);
                addLeageuAndItsMap(league);
            }
            league.increaseMatchCount();
        }
    }

    /**
     * Leagues of saved basketball matches, counted per league.
     */
    public void updateDataFromDBList_Lq(List<Lq_Match> list) {
        clearLeagueAndItsMap();
        for (Lq_Match m : list) {
            League league = leagueMap.get(m.getLeagueId());
            if (league == null) {
                league = new League();
                league.setLeagueId(m.getLeagueId());
                league.setName(m.getLeagueName());
                league.setName_f(m.getLeagueName());
                addLeageuAndItsMap(league);
            }
            league.increaseMatchCount();
        }
    }

    /**
     * Drops the leagues none of whose matches has odds of this type.
     */
    public void removeEmptyLeague(OddsManager oddsManager, OddsType oddsType) {
        List<League> list = new ArrayList<League>();
        for (League league : leagueList) {
            if (oddsManager.hasOddsInLeague(league.getLeagueId(), oddsType)) list.add(league);
        }
        setLeagueList(list);
    }

    private League parseMatchLeague(String[] fields) {
        if (fields.length < 2 || fields[0].equals("")) return null;
        League league = new League();
        league.setLeagueId(fields[0]);
        league.setName(fields[1]);
        league.setName_f(fields.length > 2 && !fields[2].equals("") ? fields[2] : fields[1]);
        league.isTop = fields.length > 3 && fields[3].equals("1");
        if (fields.length > 4) league.setFloor(fields[4]);
        return league;
    }

    private League parseRepositoryLeague(String[] fields) {
        if (fields.length < 6 || fields[0].equals("")) return null;
        League league = new League(fields[0], fields[2], Arrays.asList(fields[5].split(",")));
        league.countryId = fields[1];
        league.shortName = fields[3].equals("") ? fields[2] : fields[3];
        league.type = Tools.ParseInt(fields[4]);
        return league;
    }

    /**
     * Basketball repository kind: 1 常规赛, 2 季后赛, 3 季前赛; others give "".
     */
    public static String GetKindString(int kind) {
        if (kind == 1) return LangCls.getString(R.string.dpKindCGS);
        if (kind == 2) return LangCls.getString(R.string.dpKindJHS);
        if (kind == 3) return LangCls.getString(R.string.dpKindJQS);
        return "";
    }

    /**
     * The kind number of a name GetKindString gives, or 0.
     */
    public static int GetKindInt(String kindString) {
        for (int kind = 1; kind <= 3; kind++) {
            if (GetKindString(kind).equals(kindString)) return kind;
        }
        return 0;
    }
}

/*
 * Holds three separate stores of odds-index data, one for each sport, and each store is rebuilt
 * whole from server rows and then read through league-filtered views. Football odds must be loaded
 * after the matches, because a row is kept only for a match already in the id map. Each football
 * odds load is tagged with its odds type, and live changes and filtered views for any other type
 * return nothing. Basketball keeps one odds record per match and tennis keeps a list per match.
 * Every loader adds to the match counts of the LeagueManager leagues it finds, and the caller-set
 * league id list gates every filtered view.
 */
package com.garvavio.mobile.score.manager;

import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.MatchStatusType;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.constants.ScoreType2;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.BaseOdds;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.OddsChange;
import com.garvavio.mobile.score.model.Wq_Match;
import com.garvavio.mobile.score.model.Zq_DaxiaoOdds;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.Zq_Odds;
import com.garvavio.mobile.score.model.Zq_OupeiOdds;
import com.garvavio.mobile.score.model.Zq_YapeiOdds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the matches and odds of the odds index, with its league and level filters.
 * Rows come "!"-separated, their fields "^"-separated:
 * football matches matchId^leagueId^status^matchTime^home^guest^homeScore^guestScore;
 * football odds matchId^companyId^oddsId^3 opening values^3 instant values, of the odds type
 * asked for; football changes matchId^companyId^3 instant values;
 * basketball and tennis odds one BaseOdds record (matchId, companyId, 16 values) followed, for
 * basketball, by the match fields of the live list and, for tennis, by
 * leagueId^matchTime^home^home2^guest^guest2^status^homeScore^guestScore; their changes are
 * BaseOdds records in section 3;
 * odds changes home^pankou^guest^time.
 */
public class OddsManager {

    /**
     * This is the index at which the match fields begin in basketball and tennis rows, and also
     * the number of leading fields copied into each BaseOdds.
     */
    private static final int BASE_ODDS_FIELDS = 18;

    private ScoreType filterScoreType = ScoreType.ALL;
    private ScoreType2 filterScoreType2 = ScoreType2.ALL;
    /**
     * These are the league ids the filtered views keep. The list starts empty, so every filtered
     * view returns nothing until setFilterLeagueIdList is called.
     */
    private List<String> filterLeagueIdList = new ArrayList<String>();

    // football
    private List<Zq_Match> matchList = new ArrayList<Zq_Match>();
    /**
     * Holds the same matches as matchList, keyed by match id. Odds rows whose match id is missing
     * here are dropped.
     */
    private Map<String, Zq_Match> matchMap = new HashMap<String, Zq_Match>();
    /**
     * Maps each football match id to its odds, one entry per company row, in row order.
     */
    private Map<String, List<Zq_Odds>> oddsMap = new HashMap<String, List<Zq_Odds>>();
    /**
     * Records the odds type of the rows now in oddsMap. getOddsUpdateSet, filterOddsByOddsType and
     * hasOddsInLeague ignore oddsMap when they are asked for a different type.
     */
    private OddsType loadedOddsType = OddsType.YAPEI;

    // basketball
    private Map<String, Lq_Match> matchMap2 = new LinkedHashMap<String, Lq_Match>();
    /**
     * Holds one odds record per basketball match id, so a later row for the same match replaces
     * the earlier record.
     */
    private Map<String, BaseOdds> oddsMap2 = new HashMap<String, BaseOdds>();

    // tennis: odds by match, with the match's league, title and match
    private Map<String, List<BaseOdds>> oddsMap3 = new LinkedHashMap<String, List<BaseOdds>>();
    /**
     * Maps a tennis match id to its league id. The league filter and hasOddsInLeague both read it.
     */
    private Map<String, String> leagueIdMap3 = new HashMap<String, String>();
    /**
     * Holds the group title of each tennis match, built once from the first row of that match.
     */
    private Map<String, String> titleMap3 = new HashMap<String, String>();
    private Map<String, Wq_Match> matchMap3 = new HashMap<String, Wq_Match>();

    /**
     * This list is replaced whole by each call to updateOddsChangeData.
     */
    private List<OddsChange> oddsChangeList = new ArrayList<OddsChange>();

    public ScoreType getFilterScoreType() {
        return filterScoreType;
    }

    public void setFilterScoreType(ScoreType filterScoreType) {
        this.filterScoreType = filterScoreType;
    }

    /**
     * 1 to 4 map to FIRST, ZUCAI, JINGCAI and DANCHANGE; any other value gives ALL.
     */
    public ScoreType getFilterScoreTypeFromInt(int scoreTypeInt) {
        if (scoreTypeInt == 1) return ScoreType.FIRST;
        if (scoreTypeInt == 2) return ScoreType.ZUCAI;
        if (scoreTypeInt == 3) return ScoreType.JINGCAI;
        if (scoreTypeInt == 4) return ScoreType.DANCHANGE;
        return ScoreType.ALL;
    }

    public ScoreType2 getFilterScoreType2() {
        return filterScoreType2;
    }

    public void setFilterScoreType2(ScoreType2 filterScoreType2) {
        this.filterScoreType2 = filterScoreType2;
    }

    /**
     * 1 to 3 map to NBA, JINGCAI and FIRST; any other value gives ALL.
     */
    public ScoreType2 getFilterScoreType2FromInt(int scoreTypeInt) {
        if (scoreTypeInt == 1) return ScoreType2.NBA;
        if (scoreTypeInt == 2) return ScoreType2.JINGCAI;
        if (scoreTypeInt == 3) return ScoreType2.FIRST;
        return ScoreType2.ALL;
    }

    public void setFilterLeagueIdList(List<String> filterLeagueIdList) {
        // The list is copied, so later changes to the caller's list do not alter the filter.
        this.filterLeagueIdList = new ArrayList<String>(filterLeagueIdList);
    }

    //region football

    public void updateOddsMatchDataFromStringList(String[] stringList, LeagueManager leagueManager) {
        // Both match stores are cleared so that a refresh drops matches missing from the new rows.
        // oddsMap is not touched here, so odds loaded earlier stay keyed by match id until the
        // next odds load.
        matchList.clear();
        matchMap.clear();
        for (String row : stringList) {
            String[] fields = row.split("\\^", -1);
            // split with -1 keeps trailing empty fields, so a row whose score fields are empty
            // still counts as 8 fields.
            if (fields.length < 8 || fields[0].equals("")) continue;
            Zq_Match m = new Zq_Match(fields[0], fields[1], Tools.ParseInt(fields[2]), fields[3],
                    fields[4], fields[5], fields[6], fields[7]);
            // A match found in the league manager takes its names from that league and adds one to
            // the league's count. A match whose league is unknown is still listed, with no league
            // name set here.
            League league = leagueManager.findLeagueById(m.leagueId);
            if (league != null) {
                m.leagueName = league.name;
                m.leagueName_f = league.name_f;
                league.increaseMatchCount();
            }
            matchList.add(m);
            matchMap.put(m.matchId, m);
        }
    }

    public void updateOddsPeilvDataFromStringList(String[] stringList, OddsType oddsType) {
        // The odds are rebuilt from scratch and tagged with this type before any row is parsed,
        // even when every row is then skipped.
        oddsMap.clear();
        loadedOddsType = oddsType;
        for (String row : stringList) {
            String[] f = row.split("\\^", -1);
            // A row needs matchId, companyId, oddsId and six values. Its match must already be
            // loaded, because the match's league id is stored on the odds.
            if (f.length < 9) continue;
            Zq_Match m = matchMap.get(f[0]);
            if (m == null) continue;
            Zq_Odds odds;
            // DAXIAO and OUPEI each get their own class, and every other type, YAPEI included, is
            // parsed as Yapei odds.
            if (oddsType == OddsType.DAXIAO) {
                odds = new Zq_DaxiaoOdds(f[0], f[1], f[2], m.leagueId, f[3], f[4], f[5], f[6], f[7], f[8]);
            } else if (oddsType == OddsType.OUPEI) {
                odds = new Zq_OupeiOdds(f[0], f[1], f[2], m.leagueId, f[3], f[4], f[5], f[6], f[7], f[8]);
            } else {
                odds = new Zq_YapeiOdds(f[0], f[1], f[2], m.leagueId, f[3], f[4], f[5], f[6], f[7], f[8]);
            }
            // Rows are grouped by match id. For example, a match with rows for companies 1 and 8
            // ends up with a list of two odds in row order.
            List<Zq_Odds> list = oddsMap.get(f[0]);
            if (list == null) {
                list = new ArrayList<Zq_Odds>();
                oddsMap.put(f[0], list);
            }
            list.add(odds);
        }
    }

    /**
     * Applies live changes of the loaded odds type; returns the ids of the matches that changed.
     */
    public Set<String> getOddsUpdateSet(List<String[]> list, OddsType oddsType) {
        Set<String> updateSet = new HashSet<String>();
        // A change list for a type other than the loaded one is ignored, and an empty set is
        // returned.
        if (oddsType != loadedOddsType) return updateSet;
        for (String[] f : list) {
            List<Zq_Odds> oddsList = oddsMap.get(f[0]);
            if (oddsList == null) continue;
            for (Zq_Odds odds : oddsList) {
                // Every odds of the match from that company gets the three instant values. Its
                // match id is added once per update, and the set keeps it only once.
                if (!odds.getCompanyId().equals(f[1])) continue;
                if (odds instanceof Zq_YapeiOdds) {
                    ((Zq_YapeiOdds) odds).updateInstantOdds(f[2], f[3], f[4]);
                } else if (odds instanceof Zq_DaxiaoOdds) {
                    ((Zq_DaxiaoOdds) odds).updateInstantOdds(f[2], f[3], f[4]);
                } else if (odds instanceof Zq_OupeiOdds) {
                    ((Zq_OupeiOdds) odds).updateInstantOdds(f[2], f[3], f[4]);
                }
                updateSet.add(f[0]);
            }
        }
        return updateSet;
    }

    /**
     * Matches of the selected leagues with their odds of this type, kept to the given companies
     * ("1,8"; empty keeps every company). Matches left without odds are not listed.
     */
    public Map<Zq_Match, List<Zq_Odds>> filterOddsByOddsType(OddsType oddsType, String companyIds) {
        Map<Zq_Match, List<Zq_Odds>> map = new HashMap<Zq_Match, List<Zq_Odds>>();
        // Nothing is listed when the requested type is not the loaded one.
        if (oddsType != loadedOddsType) return map;
        Set<String> companies = new HashSet<String>();
        // A null companyIds counts as empty too. For "1,8" the set holds "1" and "8".
        if (companyIds != null && !companyIds.equals("")) {
            companies.addAll(Arrays.asList(companyIds.split(",")));
        }
        for (Zq_Match m : matchList) {
            // Matches outside the selected leagues are skipped, so an empty filter list yields an
            // empty map.
            if (!filterLeagueIdList.contains(m.leagueId)) continue;
            List<Zq_Odds> oddsList = oddsMap.get(m.matchId);
            if (oddsList == null) continue;
            List<Zq_Odds> list = new ArrayList<Zq_Odds>();
            for (Zq_Odds odds : oddsList) {
                if (companies.isEmpty() || companies.contains(odds.getCompanyId())) list.add(odds);
            }
            if (list.size() > 0) map.put(m, list);
        }
        return map;
    }

    /**
     * Today's index (date "") leaves out finished matches; a chosen date shows them all.
     */
    public boolean canDisplayOdds(Zq_Match match, String date) {
        // A null date counts as today's index as well.
        if (date == null || date.equals("")) {
            return match.status != MatchStatusType.FINISH;
        }
        return true;
    }

    public Zq_Match findMatchById(String matchId) {
        return matchMap.get(matchId);
    }

    /**
     * Whether any match of the league has odds loaded (basketball and tennis odds count for every
     * type).
     */
    public boolean hasOddsInLeague(String leagueId, OddsType oddsType) {
        // Football odds count only when the requested type is the loaded one.
        if (oddsType == loadedOddsType) {
            for (Zq_Match m : matchList) {
                if (leagueId.equals(m.leagueId) && oddsMap.containsKey(m.matchId)) return true;
            }
        }
        // A basketball match counts when it belongs to the league and has a record in oddsMap2.
        for (Lq_Match m : matchMap2.values()) {
            if (leagueId.equals(m.getLeagueId()) && oddsMap2.containsKey(m.getMatchId())) return true;
        }
        // Any tennis match of the league counts, because every match id in leagueIdMap3 receives
        // at least one odds record in the same loop.
        return leagueIdMap3.containsValue(leagueId);
    }

    //endregion

    //region basketball

    public void updateOddsPeilvDataFromStringList2(String[] stringList, LeagueManager leagueManager) {
        // Both maps are rebuilt. matchMap2 keeps row order, and filterOddsByOddsType2 preserves
        // that order.
        matchMap2.clear();
        oddsMap2.clear();
        for (String row : stringList) {
            String[] fields = row.split("\\^", -1);
            // A row needs the 18 odds fields plus 26 match fields, so at least 44 fields. Shorter
            // rows, or rows with an empty id, are skipped.
            if (fields.length < BASE_ODDS_FIELDS + 26 || fields[0].equals("")) continue;
            // mf holds only the match fields, so mf[0] is field 18 of the row.
            String[] mf = Arrays.copyOfRange(fields, BASE_ODDS_FIELDS, fields.length);
            // The flag argument built from mf[25] is true only for "1". The remaining empty
            // strings and false are fixed values, not row fields.
            Lq_Match m = new Lq_Match(mf[0], mf[1], mf[2], mf[3], Tools.ParseInt(mf[4]),
                    mf[5], mf[6], mf[7], mf[8], mf[9], mf[10], mf[11],
                    mf[12], mf[13], mf[14], "", "",
                    mf[15], mf[16], mf[17], mf[18], mf[19], mf[20], mf[21], mf[22], mf[23], mf[24],
                    mf[25].equals("1"), false, "", "");
            // As with football, a known league gives the match its name and counts it.
            League league = leagueManager.findLeagueById(m.getLeagueId());
            if (league != null) {
                m.setLeagueName(league.name);
                league.increaseMatchCount();
            }
            matchMap2.put(m.getMatchId(), m);
            // The first 18 fields of the row become the match's single odds record.
            oddsMap2.put(m.getMatchId(), new BaseOdds(Arrays.copyOfRange(fields, 0, BASE_ODDS_FIELDS)));
        }
    }

    public Map<Lq_Match, BaseOdds> filterOddsByOddsType2() {
        Map<Lq_Match, BaseOdds> map = new LinkedHashMap<Lq_Match, BaseOdds>();
        for (Lq_Match m : matchMap2.values()) {
            // Matches outside the selected leagues are left out, and row order is kept.
            if (!filterLeagueIdList.contains(m.getLeagueId())) continue;
            BaseOdds odds = oddsMap2.get(m.getMatchId());
            if (odds != null) map.put(m, odds);
        }
        return map;
    }

    public Lq_Match findMatchById2(String matchId) {
        return matchMap2.get(matchId);
    }

    /**
     * Section 3 of a basketball change reply holds the changed BaseOdds records.
     */
    public void updateOddsForPartial(String[] result) {
        // result must hold at least three sections. Rows shorter than 18 fields, or whose match
        // has no record, are skipped.
        for (String row : result[2].split("\\!", -1)) {
            String[] f = row.split("\\^", -1);
            if (f.length < BASE_ODDS_FIELDS) continue;
            BaseOdds odds = oddsMap2.get(f[0]);
            // Only the stored company's record is updated, because each basketball match keeps one
            // record.
            if (odds != null && odds.getCompanyId().equals(f[1])) updateInstant(odds, f);
        }
    }

    private void updateInstant(BaseOdds odds, String[] f) {
        // Eight values of the change row are applied as the new instant odds: fields 5 to 7, 11 to
        // 13, 16 and 17. No other field is applied.
        odds.updateInstantOdds(f[5], f[6], f[7], f[11], f[12], f[13], f[16], f[17]);
    }

    //endregion

    //region tennis

    public void updateOddsPeilvDataFromStringList3(String[] stringList, LeagueManager leagueManager) {
        // All four tennis maps are cleared together, which keeps them keyed by the same set of
        // match ids.
        oddsMap3.clear();
        leagueIdMap3.clear();
        titleMap3.clear();
        matchMap3.clear();
        for (String row : stringList) {
            String[] fields = row.split("\\^", -1);
            // A row needs the 18 odds fields plus 9 match fields.
            if (fields.length < BASE_ODDS_FIELDS + 9 || fields[0].equals("")) continue;
            String matchId = fields[0];
            // The first row of a match creates its list and fills in its league, title and match.
            // Later rows of that match only add their odds, so each match is counted once in its
            // league.
            List<BaseOdds> list = oddsMap3.get(matchId);
            if (list == null) {
                list = new ArrayList<BaseOdds>();
                oddsMap3.put(matchId, list);
                String leagueId = fields[BASE_ODDS_FIELDS];
                League league = leagueManager.findLeagueById(leagueId);
                String leagueName = "";
                if (league != null) {
                    leagueName = league.name;
                    league.increaseMatchCount();
                }
                leagueIdMap3.put(matchId, leagueId);
                String[] mf = Arrays.copyOfRange(fields, BASE_ODDS_FIELDS, fields.length);
                // The title is the league name (empty if the league is unknown), the start time as
                // MM-dd HH:mm, then mf[2] VS mf[4], joined by spaces.
                titleMap3.put(matchId, leagueName + " " + Tools.FormatTimeString(mf[1], "MM-dd HH:mm")
                        + " " + mf[2] + " VS " + mf[4]);
                matchMap3.put(matchId, new Wq_Match(matchId, mf[2], mf[3], mf[4], mf[5], mf[6], mf[1], mf[7], mf[8]));
            }
            list.add(new BaseOdds(Arrays.copyOfRange(fields, 0, BASE_ODDS_FIELDS)));
        }
    }

    /**
     * One group a match of the selected leagues, titled league, time and teams, holding its odds;
     * the group item is the match.
     */
    public List<BaseGroupInfo<BaseOdds>> getFilterScoreGroupItems() {
        List<BaseGroupInfo<BaseOdds>> groups = new ArrayList<BaseGroupInfo<BaseOdds>>();
        for (Map.Entry<String, List<BaseOdds>> e : oddsMap3.entrySet()) {
            // Matches of leagues outside the filter are dropped. Groups follow the order in which
            // matches were first seen, because oddsMap3 is linked.
            if (!filterLeagueIdList.contains(leagueIdMap3.get(e.getKey()))) continue;
            groups.add(new BaseGroupInfo<BaseOdds>(0, matchMap3.get(e.getKey()), titleMap3.get(e.getKey()), e.getValue()));
        }
        return groups;
    }

    /**
     * Section 3 of a tennis change reply holds the changed BaseOdds records.
     */
    public void updateWqOddsForPartial(String[] result) {
        for (String row : result[2].split("\\!", -1)) {
            String[] f = row.split("\\^", -1);
            if (f.length < BASE_ODDS_FIELDS) continue;
            // A tennis match keeps one record per company, so every record from the matching
            // company gets the update.
            List<BaseOdds> list = oddsMap3.get(f[0]);
            if (list == null) continue;
            for (BaseOdds odds : list) {
                if (odds.getCompanyId().equals(f[1])) updateInstant(odds, f);
            }
        }
    }

    //endregion

    //region odds change

    public void updateOddsChangeData(String result) {
        // The list is rebuilt from each reply. Rows with fewer than four fields are skipped, so an
        // empty reply leaves the list empty.
        oddsChangeList.clear();
        for (String row : result.split("\\!", -1)) {
            String[] f = row.split("\\^", -1);
            if (f.length < 4) continue;
            oddsChangeList.add(new OddsChange(f[0], f[1], f[2], f[3]));
        }
    }

    public List<OddsChange> getOddsChangeList() {
        // This returns the live list, which the next updateOddsChangeData call clears.
        return oddsChangeList;
    }

    //endregion
}

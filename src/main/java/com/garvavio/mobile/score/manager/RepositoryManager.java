/*
 * Parses repository replies into lists and answers lookups over them. The league lists it filters
 * are passed in by the caller, not held here. Each update method clears its own list before
 * parsing, so a reply replaces the previous one; the tennis ranking is the exception, as later
 * pages append to it. Country rows also fill a country-to-continent map that filterCountry reads.
 */
package com.garvavio.mobile.score.manager;

import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Wq_RankItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the repository data: continents, countries, hot league ids, the tennis seasons and ranking,
 * and the last raw repository reply. Rows come "!"-separated, their fields "^"-separated:
 * continents id^name; countries id^name^continentId; hot leagues "id,id,..."; tennis seasons
 * "season,season,..."; tennis ranking rank^oldRank^change^player^country^totalCount^joinCount.
 */
public class RepositoryManager {

    /**
     * Holds whatever the caller sets; nothing in this class parses it.
     */
    private String simpleResultString = "";
    private List<Country> continentList = new ArrayList<Country>();
    private List<Country> countryList = new ArrayList<Country>();
    /**
     * Maps a country id to its continent id. A row with no third field maps to "".
     */
    private Map<String, String> continentOfCountry = new HashMap<String, String>();
    private List<String> hotLeagueIds = new ArrayList<String>();
    private List<String> wqMatchSeason = new ArrayList<String>();
    private List<Wq_RankItem> listRank_wq = new ArrayList<Wq_RankItem>();

    public String getSimpleResultString() {
        return simpleResultString;
    }

    public void setSimpleResultString(String simpleResultString) {
        this.simpleResultString = simpleResultString;
    }

    public void updateContinentDataFromStringList(String[] stringList) {
        continentList.clear();
        for (String row : stringList) {
            String[] fields = row.split("\\^", -1);
            // Rows with fewer than two fields, or with an empty id, are skipped.
            if (fields.length < 2 || fields[0].equals("")) continue;
            continentList.add(new Country(fields[0], fields[1]));
        }
    }

    public void updateCountryDataFromStringList(String[] stringList) {
        countryList.clear();
        continentOfCountry.clear();
        for (String row : stringList) {
            String[] fields = row.split("\\^", -1);
            if (fields.length < 2 || fields[0].equals("")) continue;
            countryList.add(new Country(fields[0], fields[1]));
            // A repeated country id is listed twice, and its last row decides the continent.
            continentOfCountry.put(fields[0], fields.length > 2 ? fields[2] : "");
        }
    }

    public void UpdateHotLeagueId(String data) {
        hotLeagueIds.clear();
        for (String id : data.split(",")) {
            // Ids are trimmed and blanks are dropped, so "1, 2,,3" gives 1, 2 and 3.
            if (!id.trim().equals("")) hotLeagueIds.add(id.trim());
        }
    }

    public List<Country> getContinentList() {
        return continentList;
    }

    /**
     * Every country.
     */
    public List<Country> filterCountry() {
        return countryList;
    }

    /**
     * The countries of one continent; an empty id gives every country.
     */
    public List<Country> filterCountry(String continentId) {
        // For a null or empty id this returns the stored list itself rather than a new list.
        if (continentId == null || continentId.equals("")) return countryList;
        List<Country> list = new ArrayList<Country>();
        for (Country country : countryList) {
            if (continentId.equals(continentOfCountry.get(country.getCountryId()))) list.add(country);
        }
        return list;
    }

    /**
     * The hot leagues found in leagueList, in the order of the hot id list.
     */
    public List<League> getHotLeagueList(List<League> leagueList) {
        List<League> list = new ArrayList<League>();
        for (String id : hotLeagueIds) {
            // A hot id with no matching league is skipped, and each hot id adds at most one
            // league.
            for (League league : leagueList) {
                if (id.equals(league.getLeagueId())) {
                    list.add(league);
                    break;
                }
            }
        }
        return list;
    }

    public List<League> getLeagueListByCountry(List<League> leagueList, String countryId) {
        List<League> list = new ArrayList<League>();
        for (League league : leagueList) {
            // A null countryId matches no league.
            if (countryId != null && countryId.equals(league.countryId)) list.add(league);
        }
        return list;
    }

    /**
     * Leagues whose name contains the key, ignoring case.
     */
    public List<League> getLeagueListByKey(List<League> leagueList, String key) {
        List<League> list = new ArrayList<League>();
        // A null or blank key becomes "", which every name contains, so every league is returned.
        // The key is trimmed, but names are not.
        String k = key == null ? "" : key.trim().toLowerCase();
        for (League league : leagueList) {
            String name = league.getLeagueName() == null ? "" : league.getLeagueName().toLowerCase();
            if (name.contains(k)) list.add(league);
        }
        return list;
    }

    public void UpdateWqMatchSeason(String data) {
        wqMatchSeason.clear();
        for (String season : data.split(",")) {
            if (!season.trim().equals("")) wqMatchSeason.add(season.trim());
        }
    }

    public List<String> getWqMatchSeason() {
        return wqMatchSeason;
    }

    public List<Wq_RankItem> getListRank_wq() {
        return listRank_wq;
    }

    /**
     * Page 1 starts the list again, with its head row; later pages are added below.
     */
    public void UpdateListRank_Wq(String data, int page) {
        // A page of 0 or less also counts as the first page.
        if (page <= 1) {
            listRank_wq.clear();
            // The head row is flagged true and has empty fields.
            listRank_wq.add(new Wq_RankItem(true, "", "", "", "", "", "", ""));
        }
        for (String row : data.split("\\!", -1)) {
            String[] fields = row.split("\\^", -1);
            // Rows with fewer than 7 fields are skipped, so an empty reply adds nothing after the
            // head row.
            if (fields.length < 7) continue;
            listRank_wq.add(new Wq_RankItem(false, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6]));
        }
    }
}

/*
 * Manages month-by-month lists of past matches for two sports, chosen by
 * ScoreApplication.clientType: 1 uses Zq_Match and DB_ZqMatch, any other value uses Lq_Match and
 * DB_LqMatch. Calls follow a fixed order. initBaseData creates the database object and the
 * year-month list, initAllDataList_* loads one month into the data list, and initShowList_* drops
 * matches in the follow list and copies the rest into the "all" and "filter" lists. The selection
 * methods fill selectedLeagues and selectedPankous, and getFilterShowDataList_* rebuilds the
 * filter list from them. The delete methods remove flagged entries from every list and from the
 * database.
 */
package com.garvavio.mobile.score.manager;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.database.DB_LqMatch;
import com.garvavio.mobile.score.database.DB_ZqMatch;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.PanKou;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackViewManager {

    LeagueManager leagueManager=new LeagueManager();

    /**
     * Shared by both sports and rebuilt wholesale by selectedAllLeague_* or SetSelectedLeagues. It
     * drives getFilterShowDataList_*.
     */
    Set<String> selectedLeagues =new HashSet<>();

    Set<String> selectedPankous =new HashSet<>();

    //年月列表
    List<String> dateTimeList=new ArrayList<>();
    //该年月的所有待显示数据
    List<Zq_Match> dataList=new ArrayList<>();
    /**
     * showList_all is dataList minus followed matches, and showList_filter is the subset of
     * showList_all that passes the current selections.
     */
    List<Zq_Match> showList_all =new ArrayList<>();
    List<Zq_Match> showList_filter=new ArrayList<>();
    //篮球
    List<Lq_Match> dataList_lq=new ArrayList<>();
    List<Lq_Match> showList_all_lq =new ArrayList<>();
    List<Lq_Match> showList_filter_lq=new ArrayList<>();

    List<PanKou> panKouList=new ArrayList<>();

    /**
     * Indexes the PanKou entries of panKouList by crownChupan, so each distinct value maps to one
     * entry whose count grows.
     */
    Map<String,PanKou> pankouMap=new HashMap<>();

    DB_ZqMatch dbObj;
    DB_LqMatch dbObj_lq;

    public LeagueManager getLeagueManager() {
        return leagueManager;
    }

    public Set<String> getSelectedLeagues() {
        return selectedLeagues;
    }

    public Set<String> getSelectedPankous() {
        return selectedPankous;
    }

    public List<String> getDateTimeList() {
        return dateTimeList;
    }

    public List<Lq_Match> getShowList_filter_lq() {
        return showList_filter_lq;
    }

    public List<Lq_Match> getShowList_all_lq() {
        return showList_all_lq;
    }

    public List<Lq_Match> getDataList_lq() {
        return dataList_lq;
    }

    /**
     * Must run before any load or delete method, because it is the only place dbObj or dbObj_lq is
     * created, and only the one matching clientType is set.
     */
    public void initBaseData() {
        if (ScoreApplication.clientType==1){
            dbObj = new DB_ZqMatch(ScoreApplication.getInstance().database);
            dateTimeList=dbObj.GetYearAndMonth();
        }else{
            dbObj_lq = new DB_LqMatch(ScoreApplication.getInstance().database);
            dateTimeList=dbObj_lq.GetYearAndMonth();
        }
    }

    public void deleteBackViewMatch_Zq(MatchManager matchManager){
        // Walks the filtered list from its end, so removing the current element never shifts an
        // index still to be visited.
        for (int i=showList_filter.size()-1;i>=0;i--){
            Zq_Match zqMatch=showList_filter.get(i);
            // Only entries with isFollow set are removed, from the match manager, the database and
            // all three football lists.
            if (zqMatch.isFollow){
                matchManager.RemoveFromBackViewList(zqMatch.matchId);
                dbObj.DeleteMatch(zqMatch.matchId);
                dataList.remove(zqMatch);
                showList_all.remove(zqMatch);
                showList_filter.remove(zqMatch);
            }
        }
    }

    public void deleteBackViewMatch_Lq(MatchManager matchManager){
        for (int i=showList_filter_lq.size()-1;i>=0;i--){
            Lq_Match lqMatch=showList_filter_lq.get(i);
            if (lqMatch.isFollow()){
                matchManager.RemoveFromBackViewList(lqMatch.getMatchId());
                dbObj_lq.DeleteMatch(lqMatch.getMatchId());
                dataList_lq.remove(lqMatch);
                showList_all_lq.remove(lqMatch);
                showList_filter_lq.remove(lqMatch);
            }
        }
    }

    public void initAllDataList_Zq(String dateString){
        // Strips 年 and 月, so a "YYYY年MM月" entry becomes "YYYYMM" and matches every matchTime that
        // starts with it. The result replaces dataList rather than adding to it.
        dataList = dbObj.GetBackViewList(" where matchTime like '"+dateString.replace("年","").replace("月","")+"%'");
    }

    public void initAllDataList_Lq(String dateString){
        dataList_lq= dbObj_lq.GetBackViewList(" where matchTime like '"+dateString.replace("年","").replace("月","")+"%'");
    }

    public void initShowList_Zq(MatchManager matchManager){

        List<Zq_Match> followList=matchManager.getFollowMatchList();

        //数据源中去掉临时关注的
        for (int i = dataList.size()-1; i >=0; i--) {
            Zq_Match zqMatch = dataList.get(i);
            for (int j = 0; j <followList.size() ; j++) {
                if (zqMatch.matchId.equals(followList.get(j).matchId)){
                    // Removing by index while walking backwards keeps the earlier indices valid.
                    // The break stops a second removal of the same index when followList holds a
                    // duplicate id.
                    dataList.remove(i);
                    break;
                }
            }
        }

        // Both show lists start as full copies. Filtering happens later in
        // getFilterShowDataList_Zq.
        showList_all.clear();
        showList_all.addAll(dataList);
        showList_filter.clear();
        showList_filter.addAll(dataList);
    }

    public void initShowList_Lq(MatchManager matchManager){
        List<Lq_Match> followList=matchManager.getFollowMatchList2();

        //数据源中去掉临时关注的
        for (int i = dataList_lq.size()-1; i >=0; i--) {
            Lq_Match lqMatch = dataList_lq.get(i);
            for (int j = 0; j <followList.size() ; j++) {
                if (lqMatch.getMatchId().equals(followList.get(j).getMatchId())){
                    dataList_lq.remove(i);
                    break;
                }
            }
        }

        showList_all_lq.clear();
        showList_all_lq.addAll(dataList_lq);
        showList_filter_lq.clear();
        showList_filter_lq.addAll(dataList_lq);
    }

    public void getFilterShowDataList_Zq(){
        showList_filter.clear();
        // A football match is kept only if both its leagueId and its crownChupan are selected, so
        // an empty set in either case empties the result.
        for (int i = 0; i < showList_all.size(); i++) {
            Zq_Match match=showList_all.get(i);
            //联赛在范围内且盘口在范围内
            if (selectedLeagues.contains(match.leagueId) && selectedPankous.contains(match.crownChupan)){
                showList_filter.add(match);
            }
        }
    }

    public void getFilterShowDataList_Lq(){
        showList_filter_lq.clear();
        for (int i = 0; i < showList_all_lq.size(); i++) {
            // Basketball filters by league alone, and selectedPankous is ignored here.
            Lq_Match match=showList_all_lq.get(i);
            //联赛在范围内
            if (selectedLeagues.contains(match.getLeagueId())){
                showList_filter_lq.add(match);
            }
        }
    }

    //全选联赛
    public void selectedAllLeague_Zq(){
        // Collects leagues from showList_all, so only leagues of the loaded month that are not
        // followed get selected.
        selectedLeagues.clear();
        for (int i = 0; i <showList_all.size() ; i++) {
            Zq_Match match=showList_all.get(i);
            if (!selectedLeagues.contains(match.leagueId)) {
                selectedLeagues.add(match.leagueId);
            }
        }
    }

    public void selectedAllLeague_Lq(){

        selectedLeagues.clear();
        for (int i = 0; i <showList_all_lq.size() ; i++) {
            Lq_Match match=showList_all_lq.get(i);
            if (!selectedLeagues.contains(match.getLeagueId())) {
                selectedLeagues.add(match.getLeagueId());
            }
        }
    }
    //设置选择的联赛
    public void SetSelectedLeagues(ArrayList<String> selectedList)
    {
        // A null list leaves the selection empty, and the next filter pass then yields no matches.
        selectedLeagues.clear();
        if (selectedList!=null)
            selectedLeagues.addAll(selectedList);
    }

    //全选盘口
    public void selectedAllPanKou_Zq(){
        // Every crownChupan value in showList_all is selected, including the empty string.
        selectedPankous.clear();
        for (int i = 0; i < showList_all.size() ; i++) {
            Zq_Match match=showList_all.get(i);
            if (!selectedPankous.contains(match.crownChupan)) {
                selectedPankous.add(match.crownChupan);
            }
        }
    }
    //设置选择的盘口
    public void SetSelectedPanKous_Zq(ArrayList<String> selectedList)
    {
        selectedPankous.clear();
        if (selectedList!=null)
            selectedPankous.addAll(selectedList);
    }

    public List<Zq_Match> getDataList() {
        return dataList;
    }

    public List<Zq_Match> getShowList_filter() {
        return showList_filter;
    }

    public List<Zq_Match> getShowList_all() {
        return showList_all;
    }

    public List<PanKou> getPanKouList() {
        return panKouList;
    }

    public void initPanKouList() {

        panKouList.clear();
        pankouMap.clear();

        // Builds one PanKou per distinct crownChupan, in first-seen order, with the number of
        // matches that use it.
        if (showList_all!=null && showList_all.size()>0)
        {
            for (int i = 0; i <showList_all.size() ; i++) {

                Zq_Match match=showList_all.get(i);
                if (pankouMap.containsKey(match.crownChupan)) {

                    PanKou pankou=pankouMap.get(match.crownChupan);
                    pankou.increaseMatchCount();

                }else
                {
                    // An empty crownChupan gets the localized "select_pankou_null" label. Other
                    // values are formatted by DataUtils.toChuPanString.
                    PanKou pankou =new PanKou(match.crownChupan
                            , match.crownChupan.equals("") ? LangCls.getString(R.string.select_pankou_null) : DataUtils.toChuPanString(match.crownChupan));
                    pankou.setMatchCount(1);
                    panKouList.add(pankou);
                    pankouMap.put(match.crownChupan, pankou);
                }

            }
        }
    }
}

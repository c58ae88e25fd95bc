/*
 * Keeps the app's in-memory match data for the three sports selected by
 * ScoreApplication.clientType: 1 is football, 2 is basketball, 3 is tennis. Server rows with
 * caret-separated fields are parsed into paired lists and matchId-keyed maps for the main,
 * followed, guess-page and text-report sets. The update methods clear and rebuild these
 * collections. The filter methods then read them against the selected-league and selected-pankou
 * sets and the status and score-type filters. Live-score methods find matches through the maps and
 * change those objects in place. addFollowMatch puts the very object from matchMap into the follow
 * collections, so both views see the same changes.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.constants.ScoreType2;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Guess_Notice;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Lq_WordReportDetail;
import com.garvavio.mobile.score.model.PanKou;
import com.garvavio.mobile.score.model.ScoreUpdate;
import com.garvavio.mobile.score.model.Wq_Match;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赛事管理器，所有赛事，关注赛事进行管理
 */
public class MatchManager {
    
    /**
     * Each list here has a map holding the same matches keyed by matchId. Every update method
     * clears and fills the list and its map together, so any new code that changes one must change
     * the other, or lookups and filters will disagree.
     */
    List<Zq_Match> matchList = new ArrayList<Zq_Match>();//足球赛事
    List<Lq_Match> matchList2 = new ArrayList<Lq_Match>();//篮球赛事
    List<Wq_Match> matchList3 = new ArrayList<Wq_Match>();//网球赛事
    Map<String, Zq_Match> matchMap = new HashMap<String, Zq_Match>();//赛事信息，键值为matchId
    Map<String, Lq_Match> matchMap2 = new HashMap<String, Lq_Match>();//篮球赛事信息，键值为matchId
    Map<String, Wq_Match> matchMap3 = new HashMap<String, Wq_Match>();//网球赛事信息，键值为matchId
    
    /**
     * Filled either by updateDataFromStringList with bFollow true, or one at a time by the
     * addFollow methods. Those methods also record the id in shared storage through Tools.
     */
    List<Zq_Match> followMathList = new ArrayList<Zq_Match>();//关注赛事
    List<Lq_Match> followMathList2 = new ArrayList<Lq_Match>();//关注赛事
    List<Wq_Match> followMathList3 = new ArrayList<Wq_Match>();//关注赛事
    Map<String, Zq_Match> followMathMap = new HashMap<String, Zq_Match>();//关注赛事，键值为matchId
    Map<String, Lq_Match> followMathMap2 = new HashMap<String, Lq_Match>();//关注赛事，键值为matchId
    Map<String, Wq_Match> followMathMap3 = new HashMap<String, Wq_Match>();//关注赛事，键值为matchId
    
    /**
     * Filled by updateDataFromStringListForGuessIndex. SportKind 1, 2 and 5 rebuild the Zq pair,
     * and SportKind 3 rebuilds the Lq pair.
     */
    List<Zq_Match> matchListGuess = new ArrayList<Zq_Match>();//竞猜赛事
    Map<String, Zq_Match> matchMapGuess = new HashMap<String, Zq_Match>();//竞猜赛事信息，键值为matchId
    List<Lq_Match> matchListGuess_Lq = new ArrayList<Lq_Match>();//竞猜赛事
    Map<String, Lq_Match> matchMapGuess_Lq = new HashMap<String, Lq_Match>();//竞猜赛事信息，键值为matchId
    
    List<Lq_Match> wordList = new ArrayList<Lq_Match>();//文字直播赛事
    Map<String, Lq_Match> wordMap = new HashMap<String, Lq_Match>();//文字直播赛事信息，键值为matchId
    /**
     * This object is never replaced inside this class; callers fill it through
     * getWordDetailMain(). Its matchId may still be null, and UpdateChangeForWrodReport checks for
     * that before comparing.
     */
    Lq_Match wordDetailMain = new Lq_Match();//文字直播主信息
    List<Lq_WordReportDetail> wordDetailList = new ArrayList<Lq_WordReportDetail>();//文字直播详情列表
    /**
     * Keys have the shape step + "_" + padded row number, where the step is 1-based. The
     * incremental detail load builds the same shape so it can skip rows it already holds.
     */
    Map<String, Lq_WordReportDetail> wordDetailMap = new HashMap<String, Lq_WordReportDetail>();//文字直播详情表，order+序号
    
    /**
     * Rebuilt only while football rows are parsed. There is one PanKou per distinct raw chupan
     * value, carrying the number of matches that use it.
     */
    List<PanKou> pankouList = new ArrayList<PanKou>();//筛选盘口 - 有赛事的 --List
    Map<String, PanKou> pankouMap = new HashMap<String, PanKou>();//筛选盘口 - 有赛事的 --Map
    
    /**
     * A plain list, so adding the same id twice stores it twice, and RemoveFromBackViewList takes
     * out only the first copy.
     */
    List<String> backViewList = new ArrayList<String>();
    
    /**
     * A single set shared by all three sports. It is tested against Zq leagueId, Lq getLeagueId()
     * and the combined tennis league ids alike. setBaseFilterScoreType empties it whenever the
     * score type changes.
     */
    Set<String> selectedLeagues = new HashSet<String>();//选中显示的联赛ID列表
  	Set<String> selectedPankous = new HashSet<String>();//盘口
    ScoreType filterScoreType = ScoreType.FIRST;
    ScoreType2 filterScoreType2 = ScoreType2.FIRST;
    FilterMatchStatusType filterMatchStatus = FilterMatchStatusType.ALL;
    
    /**
     * scoreUpdateList is kept newest first. scoreUpdateMap holds only the latest update per
     * matchId.
     */
    List<ScoreUpdate> scoreUpdateList = new ArrayList<ScoreUpdate>();//比分更新列表
    HashMap<String,ScoreUpdate> scoreUpdateMap = new HashMap<String,ScoreUpdate>();
    
    List<Guess_Notice> noticeList = new ArrayList<Guess_Notice>();//竞猜公告	
    
    /**
     * Returns the internal list itself, not a copy, so a caller's changes show up in this manager.
     * The same holds for the other list getters below.
     */
    public List<Zq_Match> getMatchListGuess()
    {
    	return matchListGuess;
    }
    
    public List<Lq_Match> getMatchListGuess_Lq()
    {
    	return matchListGuess_Lq;
    }

    public List<PanKou> getPankouList()
    {
    	return pankouList;
    }
    
	public Lq_Match getWordDetailMain() {
		return wordDetailMain;
	}
    
    public boolean IsInBackViewList(String matchId)
	{
		return backViewList.contains(matchId);
	}
	
	public void AddToBackViewList(String matchId)
	{
		backViewList.add(matchId);
	}
	
	public void RemoveFromBackViewList(String matchId)
	{
		backViewList.remove(matchId);
	}
    
    public List<ScoreUpdate> getScoreUpdateList()
    {
    	return scoreUpdateList;
    }
    
    /**
     * The list grows with every call, the newest at index 0. The map keeps only the last update
     * for each matchid, so after two updates to one match the list has 2 entries and the map has
     * 1.
     */
    public void addScoreUpdate(String matchid, ScoreUpdate scoreUpdate)
    {
		scoreUpdateList.add(0, scoreUpdate);
		scoreUpdateMap.put(matchid, scoreUpdate);
    }
    
    /**
     * Clears only the score-update history; match, follow and filter data are left untouched.
     */
    public void clearData()
    {
    	scoreUpdateList.clear();
    	scoreUpdateMap.clear();
    }
    
    /**
     * 获取所有足球赛事的列表，不要在外面修改此变量，请使用 setMatchList()
     * @return
     */
    public List<Zq_Match> getMatchList() {
    	return matchList;
    }
    
    public List<Lq_Match> getFollowMatchList2() {
    	return followMathList2;
    }
    
    /**
     * Any clientType other than 2 or 3 is treated as football.
     */
    public int GetFollowMatchSize(int clientType)
    {
    	if (clientType == 2) return followMathList2.size();
    	else if (clientType == 3) return followMathList3.size();
    	else return followMathList.size();
    }
    
	public List<Lq_Match> getWordList() {
		return wordList;
	}

	public List<Lq_WordReportDetail> getWordDetailList() {
		return wordDetailList;
	}


	public List<Zq_Match> getFollowMatchList() {
		return followMathList;
	}

	public void setMatchList(List<Zq_Match> matchList) {
		// Replaces only the list reference. matchMap is not rebuilt, so findMatchById keeps
		// answering from the map filled by the last parse.
		this.matchList = matchList;
	}
	
	public List<Lq_Match> getMatchList2() {
		return matchList2;
	}
	
	public List<Wq_Match> getMatchList3() {
		return matchList3;
	}

	public void setMatchList2(List<Lq_Match> matchList) {
		this.matchList2 = matchList;
	}

    /**
     * 获取选中的联赛ID，不要在外面修改此变量，请使用 SetSelectedLeagues()
     * @return
     */
    public Set<String> getSelectedLeagues() {
        return selectedLeagues;
    }

    /**
     * Replaces the selection with every league in the list. Duplicate ids collapse because the
     * target is a set.
     */
    public void SetSelectedLeagues(List<League> list) {
    	selectedLeagues.clear();
    	for (League league : list)
    	{
    		selectedLeagues.add(league.leagueId);
    	}
    }
    
    /**
     * Replaces the selection with only the leagues flagged isTop. A list with no top leagues
     * leaves the set empty, and the filters then show no matches.
     */
    public void selectTopLeague(List<League> list) {
    	selectedLeagues.clear();
    	for (League league : list)
		{
    		if (league.isTop)
    		{
    			selectedLeagues.add(league.leagueId);
    		}
		}
    }
    
    /**
     * A null list leaves the selection empty rather than unchanged.
     */
    public void SetSelectedLeagues(ArrayList<String> selectedList) {
    	selectedLeagues.clear();
    	if (selectedList != null)
    		selectedLeagues.addAll(selectedList);
    }
    
    public void clearSelectedLeagues() {
    	selectedLeagues.clear();
    }
    
    /**
     * 获取选中的盘口
     * @return
     */
    public Set<String> getSelectedPankous() {
        return selectedPankous;
    }
    
    //清除盘口选中
    public void clearSelectedPankous() {
    	selectedPankous.clear();
    }
    
    /**
     * 设置所有盘口不筛选，选中全部盘口
     */
    public void SelectedAllPankou() {
    	// Draws on pankouList, so the result depends on the last football parse. Called before any
    	// parse, it leaves the set empty, and filterMatch(false) then rejects every match.
    	selectedPankous.clear();
    	for (PanKou item : pankouList)
    	{
    		selectedPankous.add(item.getPankouValue());
    	}
    }

    public void SetSelectedPankou(List<PanKou> list) {
    	selectedPankous.clear();
    	for (PanKou item : list)
    	{
    		selectedPankous.add(item.getPankouValue());
    	}
    }
    
    public void SetSelectedPankou(ArrayList<String> selectedList) {
    	selectedPankous.clear();
    	if (selectedList != null)
    		selectedPankous.addAll(selectedList);
    }

    public ScoreType getFilterScoreType() {
        return filterScoreType;
    }
    
    /**
     * Maps 1 to 4 onto FIRST, ZUCAI, JINGCAI and DANCHANGE. Any other value, for example 0, gives
     * ALL.
     */
    public ScoreType getFilterScoreTypeFromInt(int scoreTypeInt) {
    	if (scoreTypeInt == 1) return ScoreType.FIRST;
    	if (scoreTypeInt == 2) return ScoreType.ZUCAI;
    	if (scoreTypeInt == 3) return ScoreType.JINGCAI;
    	if (scoreTypeInt == 4) return ScoreType.DANCHANGE;
    	return ScoreType.ALL;
    }
    
    /**
     * Numbering differs from the football mapping: 1 is NBA, 2 is JINGCAI, 3 is FIRST, and
     * anything else is ALL.
     */
    public ScoreType2 getFilterScoreType2FromInt(int scoreTypeInt) {
    	if (scoreTypeInt == 1) return ScoreType2.NBA;
    	if (scoreTypeInt == 2) return ScoreType2.JINGCAI;
    	if (scoreTypeInt == 3) return ScoreType2.FIRST;
    	return ScoreType2.ALL;
    }
    
    public ScoreType2 getFilterScoreType2() {
        return filterScoreType2;
    }

    public void setFilterScoreType(ScoreType filterScoreType) {
        this.filterScoreType = filterScoreType;
    }
    public void setFilterScoreType2(ScoreType2 filterScoreType) {
        this.filterScoreType2 = filterScoreType;
    }
    
    /**
     * 设置 "根据 按钮类型" 选择等级
     * @param context
     * @param whichButton
     * @return
     */
    public String setBaseFilterScoreType(Context context, int whichButton) {
    	String strTypeName = "";
    	if (ScoreApplication.clientType == 2)
    	{
	    	ScoreType2 s = ScoreType2.FIRST;
			strTypeName = LangCls.getString(context,R.string.score2_type_first);
			switch (whichButton) {
			case 1:
				s = ScoreType2.ALL;
				strTypeName = LangCls.getString(context,R.string.score2_type_all);
				break;
			case 2:
				s = ScoreType2.JINGCAI;
				strTypeName = LangCls.getString(context,R.string.score2_type_jingcai);
				break;
			case 3:
				s = ScoreType2.NBA;
				strTypeName = LangCls.getString(context,R.string.score2_type_NBA);
				break;
			default:
				break;
			}
			// Switching to a different score type empties the league selection, since the league
			// list differs between types. Choosing the type already set keeps the selection.
			if (filterScoreType2 != s)
			{
				clearSelectedLeagues();
			}
			filterScoreType2 = s;
    	}
    	else if (ScoreApplication.clientType == 1)
    	{
        	ScoreType s = ScoreType.FIRST;
			switch (whichButton) {
			case 1:
				s = ScoreType.ALL;
				break;
			case 2:
				s = ScoreType.ZUCAI;
				break;
			case 3:
				s = ScoreType.JINGCAI;
				break;
			case 4:
				s = ScoreType.DANCHANGE;
				break;
			default:
				break;
			}
			if (filterScoreType != s)
			{
				clearSelectedLeagues();
			}
			filterScoreType = s;
    	}
    	return strTypeName;
    }

    /**
     * 获取比赛状态筛选
     * 
     * @return
     */
    public FilterMatchStatusType getFilterMatchStatus() {
        return filterMatchStatus;
    }

    public void setFilterMatchStatus(FilterMatchStatusType filterMatchStatus) {
        this.filterMatchStatus = filterMatchStatus;
    }

    /*
     * 获取选中联赛中状态不为-1的赛事
     */
    public List<Zq_Match> getUnfinishedMatch() {
        // Keeps matches whose status is not -1 and whose league is selected. Neither the pankou
        // selection nor filterMatchStatus is applied.
        List<Zq_Match> unfinishedMatchList = new ArrayList<Zq_Match>();
        for (Zq_Match m : matchList)
        {
            if (m.status != -1 && selectedLeagues.contains(m.leagueId)) {
                unfinishedMatchList.add(m);
            }
        }
        return unfinishedMatchList;
    }
    
    /*
     * 获取选中联赛中所有未开赛的赛事
     */
    public List<Lq_Match> getUnstartMatch2() {
        // Keeps only basketball matches whose filter status is NOT_STARTED and whose league is
        // selected.
        List<Lq_Match> unfinishedMatchList = new ArrayList<Lq_Match>();
        for (Lq_Match m : matchList2)
        {
            if (m.getMatchStatusForFilter() == FilterMatchStatusType.NOT_STARTED && selectedLeagues.contains(m.getLeagueId())) {
                unfinishedMatchList.add(m);
            }
        }
        return unfinishedMatchList;
    }
    
    /*
     * 获取选中联赛中所有的网球赛事
     */
    public List<Wq_Match> getUnstartMatch3() {
        // Keeps every tennis match whose combined league id is selected; no status test is
        // applied.
        List<Wq_Match> unfinishedMatchList = new ArrayList<Wq_Match>();
        for (Wq_Match m : matchList3)
        {
            if (selectedLeagues.contains(m.getLeagueId())) {
                unfinishedMatchList.add(m);
            }
        }
        return unfinishedMatchList;
    }
	
	//bFollow 是否关注赛事"true"；bInitFollow 是否第一次从字符串进行初始化"true"
	public void updateDataFromStringList(Context context, String[] stringList, LeagueManager leagueManager,boolean bFollow, boolean bInitFollow,boolean bRealTimeLqNBA,int pageType)
	{
		// In follow mode, football and basketball follows are cleared only on the first load, so
		// later calls can refresh them row by row. Tennis follows are always rebuilt from scratch.
		if (bFollow) {
			
			if (bInitFollow)
			{
				followMathList.clear();
				followMathMap.clear();
				
				followMathList2.clear();
				followMathMap2.clear();
			}
			
			followMathList3.clear();
			followMathMap3.clear();
			
		} else {
			// In normal mode every main list, map and the pankou data is cleared, so the pankou
			// counts start again from zero.
			pankouList.clear();
			
			matchList.clear();
			matchList2.clear();
			matchList3.clear();
			pankouMap.clear();
			matchMap.clear();
			matchMap2.clear();
			matchMap3.clear();
		}
		// This check comes after the clearing, so a null or empty input still empties the chosen
		// collections.
		if (stringList == null || stringList.length == 0) return;
		
		// Followed ids are stored per sport as one comma-joined string.
		String followIds = ScoreApplication.GetSharedString(context, "ShareKey_Follow_Zq","");// ids,ids,ids
		String oldFollowMatchIds = ","+followIds+",";
		
		String followIds_Lq = ScoreApplication.GetSharedString(context, "ShareKey_Follow_Lq","");
		
		String followIds_Wq = ScoreApplication.GetSharedString(context, "ShareKey_Follow_Wq","");
		
		List<League> Wq_NewLeagueList = new ArrayList<League>();//网球重新装载联赛
		Map<String,League> Wq_NewLeagueMap = new HashMap<String,League>();//网球重新装载联赛
		
		for (int i = 0; i < stringList.length; i++)
		{
			// The -1 limit keeps trailing empty fields, so "a^b^" yields 3 fields rather than 2;
			// the length checks below rely on this.
			String[] fields = stringList[i].split("\\^", -1);//-1参数保留末尾的空字段
			
			if (ScoreApplication.clientType == 1)
			{
				// The minimum field count is 25 for pageType 1, which reads up to index 24, and 23
				// otherwise, which reads up to index 22. Shorter rows are skipped silently.
				if (fields.length < (pageType == 1 ? 25 : 23)) continue;
				
				String matchId = fields[0];
				String leagueId = fields[1];
				String chupan = fields[15];
				
				String codeString = "";
				String tvShow = "";
				boolean hasZR = false;
				String videoUrl_pptv = "";
				boolean hasLive = false;
				boolean hasReview = false;
				String corner_h = "";
				String corner_g = "";
				String hasCorner = "";
				if(pageType == 1)
				{
				 	// A follow row takes codeString from the main match already in matchMap
				 	// instead of field 16. The main list must be loaded first, or codeString stays
				 	// "".
				 	if (!bFollow)
					{
				 		codeString = fields[16]; 
					}
					else
					{
						Zq_Match main =	findMatchById(matchId);
						if (main!=null)
							codeString = main.codeString;
					}
				
					tvShow = fields[17]; 
					if(Tools.ParseInt(fields[18])==1)//是否有战报
		                hasZR = true;
		            else
		            	hasZR = false; 
					 videoUrl_pptv=fields[22];//视频地址
					 hasLive= fields[23].equals("1");                                           //是否可直播
					 hasReview= fields[24].equals("1");//是否有录像
					// Corner fields are read only when there are at least 28 fields, since index
					// 27 is the last one used. Otherwise all three stay "".
					if(fields.length>27)
					{
						corner_h=fields[25];//主队角球数
						corner_g=fields[26];//客队角球数
						hasCorner=fields[27];//是否有角球
					}
				}
				else{
					// Outside pageType 1 the review flag comes from field 22, and tvShow,
					// codeString, video and live fields stay at their defaults.
					hasReview= fields[22].equals("1");
				}
				String homeRank = fields[19];
				String guestRank = fields[20];
				
				String addTimeString = Tools.GetAddTimeString(fields[21], fields[5], fields[5], fields[6], fields[6]);
				
				// Wrapping both sides in commas matches whole ids only. With followIds "5,123",
				// the test ",5,123,".contains(",12,") is false, while a bare contains("12") would
				// be true.
				boolean isFollowMatch = (","+followIds+",").contains(","+matchId+",");
				Zq_Match m= new Zq_Match(matchId,leagueId, Tools.ParseInt(fields[2]), fields[3],fields[4], fields[5],fields[6],
						fields[7],fields[8],fields[9],fields[10],fields[11],fields[12],fields[13],fields[14],chupan,
						codeString,tvShow,hasZR,homeRank,guestRank,addTimeString,
						videoUrl_pptv,hasLive,hasReview,isFollowMatch,corner_h,corner_g,hasCorner);
				// A known league gives its names to the match and has its match count raised once
				// per parsed row. An unknown league leaves the match without a league name.
				League league=leagueManager.findLeagueById(leagueId);
				if (league!=null)
				{
					m.leagueName=league.name;
					m.leagueName_f=league.name_f;
					league.increaseMatchCount();
				}
				//盘口
				if (pankouMap.containsKey(chupan))
				{
					pankouMap.get(chupan).increaseMatchCount();
				}
				else
				{
					PanKou pk = new PanKou(chupan, chupan.equals("") ? LangCls.getString(R.string.select_pankou_null) : DataUtils.toChuPanString(chupan));
					pk.setMatchCount(1);
					pankouList.add(pk);
					pankouMap.put(chupan, pk);
				}
				// On a refresh (bInitFollow false), any follow entry with this matchId is dropped.
				// A new object is then added only if the id is still in the stored follow ids. On
				// the first load every row is added without checking isFollowMatch.
				if (bFollow)
				{
					if (!bInitFollow)
					{
						oldFollowMatchIds = oldFollowMatchIds.replace(","+matchId+",", ",");
						
						Zq_Match subMatch=followMathMap.get(matchId);
						if(subMatch!=null)
						{
							followMathList.remove(subMatch);
							followMathMap.remove(matchId);
						}	
						if (isFollowMatch)
						{
							followMathList.add(m);
							followMathMap.put(matchId, m);
						}
					}
					else
					{
						followMathList.add(m);
						followMathMap.put(matchId, m);
					}
				}else
				{
					matchList.add(m);
					matchMap.put(matchId, m);
				}
			}
			else if(ScoreApplication.clientType == 2)
			{
				// Basketball rows need 26 fields, because field 25 is the last one read
				// unconditionally.
				if (fields.length < 26) continue;
				String matchId = fields[0];
				String leagueId = fields[1];
				
				// With bRealTimeLqNBA set, only rows whose league id is exactly "1" are kept.
				if (bRealTimeLqNBA)
				{
					if (!leagueId.equals("1"))
					{
						continue;
					}
				}
				
				boolean isFollowMatch = (","+followIds_Lq+",").contains(","+matchId+",");
				
				String ft_point = "";
				String ft_sf = "";
				// Fields 26 and 27 are optional and are read only for pageType 2 or 3; a shorter
				// row gives "".
				if(pageType == 2||pageType == 3)
				{
					if(fields.length>26)
						ft_point = fields[26];
					else
						ft_point = "";
					if(fields.length>27)
						ft_sf = fields[27];
					else
						ft_sf = "";
				}
				Lq_Match m = new Lq_Match(matchId, leagueId,fields[2],fields[3], Tools.ParseInt(fields[4]), 
						fields[5],fields[6],fields[7],fields[8],fields[9],fields[10],fields[11],
						fields[12],fields[13],fields[14],"","",
						fields[15],fields[16],fields[17],fields[18],fields[19],fields[20],fields[21],fields[22],fields[23],fields[24],
						fields[25].equals("1"),isFollowMatch,ft_point,ft_sf);
				League league=leagueManager.findLeagueById(leagueId);
				if (league!=null)
				{
					m.setLeagueName(league.name);
					league.increaseMatchCount();
				}
				
				if (bFollow)
				{
					if (!bInitFollow)
					{
						oldFollowMatchIds = oldFollowMatchIds.replace(","+matchId+",", ",");
						
						Lq_Match subMatch=followMathMap2.get(matchId);
						if(subMatch!=null)
						{
							followMathList2.remove(subMatch);
							followMathMap2.remove(matchId);
						}
						if (isFollowMatch)
						{
							followMathList2.add(m);
							followMathMap2.put(matchId, m);
						}
						
					}
					else
					{
						followMathList2.add(m);
						followMathMap2.put(matchId, m);
					}
				}else
				{
					matchList2.add(m);
					matchMap2.put(matchId, m);
				}
			}
			else if(ScoreApplication.clientType == 3)
			{
				// Tennis rows need 39 fields, because field 38 is the last one read.
				if (fields.length < 39) continue;
				String matchId = fields[0];
				String leagueId = fields[1];
				String wqkind = fields[2];
				// Tennis matches are grouped under a derived league id made by string
				// concatenation, so league "12" with kind "3" gives "123". The selection and
				// filter methods compare against this combined id.
				String newLeagueId = leagueId+wqkind;
				
				boolean isFollowMatch = (","+followIds_Wq+",").contains(","+matchId+",");
				
				Wq_Match m = new Wq_Match(matchId, newLeagueId,wqkind,
						fields[3],fields[4],Tools.ParseInt(fields[5]),fields[6],
						fields[7],fields[8],fields[9],fields[10],fields[11],
						fields[12],fields[13],fields[14],fields[15],fields[16],
						fields[17],fields[18],fields[19],fields[20],fields[21],
						fields[22],fields[23],fields[24],fields[25],fields[26],
						fields[27],fields[28],fields[29],fields[30],fields[31],
						fields[32],fields[33],fields[34],fields[35],fields[36],
						fields[37],fields[38],isFollowMatch);
				
				
				// A derived league is created once per combined id, named by the kind text, " - "
				// and the base league name. Its count rises once per match. Nothing is created
				// when the base league is unknown.
				League league=leagueManager.findLeagueById(leagueId);
				League newleague=Wq_NewLeagueMap.get(newLeagueId);
				if (league!=null)
				{
					if(newleague==null)
					{
						newleague=new League();
						newleague.setLeagueId(leagueId+wqkind);
						newleague.setName(Wq_Match.GetKindString(Tools.ParseInt(wqkind))+" - "+league.getName());
						newleague.setName_f(league.getName_f());
						newleague.setFloor(league.getWqFloor());
					}
					m.setLeagueName(league.getName());
					m.setLeagueName_f(league.getName_f());
					newleague.increaseMatchCount();
					
					// True only the first time this combined id is seen, so each derived league
					// enters the list once.
					if (Wq_NewLeagueMap.get(newLeagueId)==null)
					{
						Wq_NewLeagueList.add(newleague);
						Wq_NewLeagueMap.put(newLeagueId, newleague);
					}
				}
				
				// No duplicate check is needed here, because the tennis follow collections were
				// cleared at the start of every call.
				if (bFollow)
				{
					followMathList3.add(m);
					followMathMap3.put(matchId, m);
				}else
				{
					matchList3.add(m);
					matchMap3.put(matchId, m);
				}
			}
		}
		// For tennis, the league manager's contents are replaced by the derived leagues. The
		// lookups at the top of the loop therefore need the base leagues to be loaded when this
		// method starts. An empty input returns earlier and leaves the leagues as they were.
		if (ScoreApplication.clientType == 3)
		{
			leagueManager.clearLeagueAndItsMap();
			for (int i=0;i<Wq_NewLeagueList.size();i++)
			{
				leagueManager.addLeageuAndItsMap(Wq_NewLeagueList.get(i));
			}
		}
	}
	
	/**
	 * 更新竞猜首页的赛事数据
	 * @param stringList
	 * @param leagueManager
	 * @param SportKind 竞猜类型：1、2、5 为足球，3 为篮球
	 */
	public void updateDataFromStringListForGuessIndex(String[] stringList, LeagueManager leagueManager, int SportKind)
	{
		// Unlike the main parser, this returns before clearing anything, so an empty input keeps
		// the previous guess data.
		if (stringList == null || stringList.length == 0) return;
		
		String[] fields = new String[0];
		
		if (SportKind == 1)
		{
			matchListGuess.clear();
			matchMapGuess.clear();
 			for (int i = 0; i < stringList.length; i++) 
			{
				fields = stringList[i].split("\\^", -1);
				if (fields.length < 22) continue;
				
				String matchId = fields[0];
	            String leagueId = fields[1];
	            String leagueName = "";
	            League league = leagueManager.findLeagueById(leagueId);
				if (league!=null)
				{
					leagueName = league.name;
				}
				
				// SportKind 1 and 2 use different Zq_Match constructors. Kind 1 passes fields 15,
				// 16, 19 and 18 in that order plus two flags from fields 20 and 21. Kind 2 passes
				// fields 15 to 18 plus three flags from fields 19 to 21.
				Zq_Match m = new Zq_Match(matchId,leagueId,leagueName,Tools.ParseInt(fields[2]),fields[3],fields[4],fields[5],fields[6],
							fields[7],fields[8],fields[9],fields[10],fields[11],fields[12],fields[13],fields[14],
							fields[15],fields[16],fields[19],fields[18],fields[20].equals("1"),fields[21].equals("1"));
				
				matchListGuess.add(m);
				matchMapGuess.put(matchId, m);
			}
		}
		else if (SportKind == 2)
		{
			matchListGuess.clear();
			matchMapGuess.clear();
 			for (int i = 0; i < stringList.length; i++) 
			{
				fields = stringList[i].split("\\^", -1);
				if (fields.length < 22) continue;
				
				String matchId = fields[0];
	            String leagueId = fields[1];
	            String leagueName = "";
	            League league = leagueManager.findLeagueById(leagueId);
				if (league!=null)
				{
					leagueName = league.name;
				}
				
				Zq_Match m = new Zq_Match(matchId,leagueId,leagueName,Tools.ParseInt(fields[2]),fields[3],fields[4],fields[5],fields[6],
							fields[7],fields[8],fields[9],fields[10],fields[11],fields[12],fields[13],fields[14],
							fields[15],fields[16],fields[17],fields[18],fields[19].equals("1"),fields[20].equals("1"),fields[21].equals("1"));
				
				matchListGuess.add(m);
				matchMapGuess.put(matchId, m);
			}
		}
		else if (SportKind == 3)
		{
			matchListGuess_Lq.clear();
			matchMapGuess_Lq.clear();
 			for (int i = 0; i < stringList.length; i++) 
			{
				fields = stringList[i].split("\\^", -1);
				if (fields.length < 25) continue;

				String matchId = fields[0];
	            String leagueId = fields[1];
	            String leagueName = "";
	            League league = leagueManager.findLeagueById(leagueId);
				if (league!=null)
				{
					leagueName = league.name;
				}
				
				// A non-empty field 2 gets a "#" prefix, so "5" becomes "#5". Guess matches always
				// start with the follow flag false.
				Lq_Match m = new Lq_Match(matchId,leagueId,fields[2].equals("") ? "" : "#"+fields[2],fields[3],Tools.ParseInt(fields[4]),fields[5],fields[6],
						fields[7],fields[8],fields[9],fields[10],fields[11],fields[12],fields[13],fields[14],fields[15],fields[16],fields[17],
						fields[18],fields[19],fields[20],fields[21],fields[22],fields[23].equals("1"),leagueName,false,fields[24].equals("1"));
				
				matchListGuess_Lq.add(m);
				matchMapGuess_Lq.put(matchId, m);
			}
		}
		else if (SportKind == 5)
		{
			// SportKind 5 rows need only 14 fields, and two flags come from fields 12 and 13. Any
			// SportKind other than 1, 2, 3 or 5 changes nothing.
			matchListGuess.clear();
			matchMapGuess.clear();
 			for (int i = 0; i < stringList.length; i++) 
			{
				fields = stringList[i].split("\\^", -1);
				if (fields.length < 14) continue;
				
				String matchId = fields[0];
	            String leagueId = fields[1];
	            String leagueName = "";
	            League league = leagueManager.findLeagueById(leagueId);
				if (league!=null)
				{
					leagueName = league.name;
				}
				
				Zq_Match m = new Zq_Match(matchId,leagueId,leagueName,Tools.ParseInt(fields[2]),fields[3],fields[4],fields[5],fields[6],
							fields[7],fields[8],fields[9],fields[10],fields[11],fields[12].equals("1"),fields[13].equals("1"));
				
				matchListGuess.add(m);
				matchMapGuess.put(matchId, m);
			}
		}
	}
	
	
	//更新网球完场的赛事数据
	public void updateDataFromStringListForWqFininsh(String[] stringList, LeagueManager leagueManager)
	{
		// Returns before clearing, so an empty input keeps the current tennis list.
		if (stringList == null || stringList.length == 0) return;
		
		matchList3.clear();
		matchMap3.clear();
		
		List<League> Wq_NewLeagueList = new ArrayList<League>();//网球重新装载联赛
		Map<String,League> Wq_NewLeagueMap = new HashMap<String,League>();//网球重新装载联赛
		
		for (int i = 0; i < stringList.length; i++)
		{
			String[] fields = stringList[i].split("\\^", -1);//-1参数保留末尾的空字段
			
			if(ScoreApplication.clientType == 3)
			{
				// Finished tennis rows need 32 fields and use the constructor without a follow
				// flag.
				if (fields.length < 32) continue;
				
				String matchId = fields[0];
				String leagueId = fields[1];
				String wqkind = fields[2];
				String newLeagueId = leagueId+wqkind;
				
				Wq_Match m = new Wq_Match(matchId, newLeagueId,wqkind,
						fields[3],fields[4],Tools.ParseInt(fields[5]),fields[6],
						fields[7],fields[8],fields[9],fields[10],fields[11],
						fields[12],fields[13],fields[14],fields[15],fields[16],
						fields[17],fields[18],fields[19],fields[20],fields[21],
						fields[22],fields[23],fields[24],fields[25],fields[26],
						fields[27],fields[28],fields[29],fields[30],fields[31]);
				
				
				League league=leagueManager.findLeagueById(leagueId);
				League newleague=Wq_NewLeagueMap.get(newLeagueId);
				if (league!=null)
				{
					if(newleague==null)
					{
						newleague=new League();
						newleague.setLeagueId(leagueId+wqkind);
						newleague.setName(Wq_Match.GetKindString(Tools.ParseInt(wqkind))+" - "+league.getName());
						newleague.setName_f(league.getName_f());
						newleague.setFloor(league.getWqFloor());
					}
					m.setLeagueName(league.getName());
					m.setLeagueName_f(league.getName_f());
					newleague.increaseMatchCount();
					
					if (Wq_NewLeagueMap.get(newLeagueId)==null)
					{
						Wq_NewLeagueList.add(newleague);
						Wq_NewLeagueMap.put(newLeagueId, newleague);
					}
				}
				
				matchList3.add(m);
				matchMap3.put(matchId, m);
			}
		}
		
		// As in the main parser, the league manager ends up holding only the derived per-kind
		// leagues built in this pass.
		leagueManager.clearLeagueAndItsMap();
		for (int i=0;i<Wq_NewLeagueList.size();i++)
		{
			leagueManager.addLeageuAndItsMap(Wq_NewLeagueList.get(i));
		}
	}
	
	//更新文字直播的赛事数据
	public void updateDataFromStringListForWordReport(String[] stringList)
	{
		// Clearing happens before the null check, so an empty input leaves an empty text-report
		// list.
		wordList.clear();
		wordMap.clear();
		
		if (stringList == null || stringList.length == 0) return;
		
		String[] fields = new String[0];
		for (int i = 0; i < stringList.length; i++) 
		{
			// No length check is made. Fields 0 to 7 are read unconditionally, and fields 8 to 11
			// only when present.
			fields = stringList[i].split("\\^", -1);
			
			Lq_Match m = new Lq_Match();
			m.setMatchId(fields[0]);
			m.setMatchTime(fields[1]);
			m.setColor(fields[2]);
			m.setLeagueId(fields[3]);
			m.setLeagueName(fields[4]);
        	m.setHomeTeam(fields[5]);
        	m.setGuestTeam(fields[6]);
        	m.setStatus(Tools.ParseInt(fields[7]));
        	if(fields.length>8)
        		m.setHomeTeamScore(fields[8]);
			if(fields.length>9)
				m.setGuestTeamScore(fields[9]);
			
			if(fields.length>10)
        		m.setHomeTeam_short(fields[10]);
			if(fields.length>11)
				m.setGuestTeam_short(fields[11]);
			
			wordList.add(m);
			wordMap.put(m.getMatchId(), m);
		}
	}
	
	//更新文字直播的详情数据
	public void updateDataFromStringListForWordReportDetail(String result,String team1,String team2,boolean isAdjust)
	{
		// A full load rebuilds the detail from scratch. The result is split on "$" into steps,
		// each step on "!" into rows, and each row on "^" into fields.
		if(!isAdjust)
		{
			wordDetailList.clear();
			wordDetailMap.clear();
			
			if (result == null || result.trim().equals("")) return;
			
			String[] aryStep = result.split("\\$", -1);
			for (int i = 0; i < aryStep.length; i++)
			{
				String[] stringList = aryStep[i].split("\\!", -1);
				
				int rowCount = 0;
				for (int j = 0; j < stringList.length; j++) 
				{
					String[] fields = stringList[j].split("\\^", -1);
					
					// Rows with fewer than 5 fields are skipped without advancing rowCount, so the
					// numbering of accepted rows has no gaps.
					if (fields.length < 5) continue;
					
					// The key joins the 1-based step with the row counter padded through
					// Tools.PadString with "0" to width 4. The first row of step 1 uses "1_" plus
					// the padded "0".
					String strOrder = (i + 1) + "_"+Tools.PadString(""+rowCount,"0",4,true);
					
	            	String matchText = fields[4];
					int wordReportType = Tools.ParseInt(fields[1]);
					
					// Type 1 text is prefixed with ColorCls.gf output built from team1, type 2
					// with output built from team2. Any other type keeps the plain text.
					if(wordReportType==1)
						matchText=ColorCls.gf("#DC5012", team1)+matchText;
					else if(wordReportType==2)
						matchText=ColorCls.gf("#006600", team2)+matchText;
					
					Lq_WordReportDetail m = new Lq_WordReportDetail(strOrder, fields[2], fields[3], matchText, GetStepText(i), fields[0], Tools.ParseInt(fields[1]));
					
					wordDetailList.add(m);
					wordDetailMap.put(strOrder, m);
					rowCount++;
				}
			}
			// The final order comes from Lq_WordReportDetail's own ordering, not from parse order.
			Collections.sort(wordDetailList);
		}else
		{
			// An incremental load adds new rows to the existing detail. Rows need 7 fields: field
			// 5 is the 1-based step and field 6 is the row number.
			if (result == null || result.trim().equals("")) return;
			String[] aryItems = result.split("\\!", -1);
			for (int j = 0; j < aryItems.length; j++)
			{
				String[] fields = aryItems[j].split("\\^", -1);
				if (fields.length < 7) continue;
				
				// Converts the 1-based step to the 0-based index GetStepText expects, so "2"
				// becomes 1 and gives the second-step text.
				Integer stepIndex = Tools.ParseInt(fields[5]);
				stepIndex = stepIndex - 1;
				String strRowIndex = fields[5] + "_" + Tools.PadString(fields[6], "0", 4, true);
				//已存在的条目不重复添加
				if (wordDetailMap.containsKey(strRowIndex)){
					continue;
				}
				String matchText = fields[4];
				int wordReportType = Tools.ParseInt(fields[1]);
				
				if(wordReportType==1)
					matchText=ColorCls.gf("#DC5012", team1)+matchText;
				else if(wordReportType==2)
					matchText=ColorCls.gf("#006600", team2)+matchText;
				
				Lq_WordReportDetail m = new Lq_WordReportDetail(strRowIndex, fields[2], fields[3],matchText, GetStepText(stepIndex), 
						fields[0], Tools.ParseInt(fields[1]));

				// New rows go to the head of the list and the list is not re-sorted, so the latest
				// additions appear first.
				wordDetailList.add(0, m);
				wordDetailMap.put(strRowIndex, m);
			}
		}
	}
	
	/**
	 * 更新文字直播列表某个赛事的状态,比分,未开赛,上下半场.加时
	 * @param data
	 */
	public void UpdateChangeForWrodReport(String[] data)
	{
		// data[0] is the match id, data[1] the status, and data[3] and data[4] the home and guest
		// scores; data[2] is not read.
		Lq_Match mm = wordMap.get(data[0]);
	
		if(mm != null)
		{
			mm.setStatus(Tools.ParseInt(data[1]));
			mm.setHomeTeamScore(data[3]);
			mm.setGuestTeamScore(data[4]);
		}
		//判断是否需要更新详情主队信息
		if(wordDetailMain.getMatchId() != null&&wordDetailMain.getMatchId().equals(data[0]))
		{
			wordDetailMain.setStatus(Tools.ParseInt(data[1]));
			wordDetailMain.setHomeTeamScore(data[3]);
			wordDetailMain.setGuestTeamScore(data[4]);
		}
	}
	
	/**
	 * Indexes 0 to 3 give the text 第, the number 1 to 4, then 节, or 節 when
	 * ConfigManager.isLangFanTi() is true; index 2 gives 第3节. Any index above 3 gives the
	 * extra-time text. A negative index gives "".
	 */
	private String GetStepText(int stepIndex)
	{
		String numbers = "1^2^3^4";
		String step = "";
		String[] nums = numbers.split("\\^", -1);
		if (stepIndex >= 0 && stepIndex <= 3)//一到四节
		{
			step = "第" + nums[stepIndex] +(ConfigManager.isLangFanTi() ? "節":"节");
		}
		else if(stepIndex > 3)//加时
		{
			step = "加" +(ConfigManager.isLangFanTi() ? "時":"时");
		}
		return step;
	}

	/**
	 * 按比赛状态、联赛及盘口筛选足球赛事
	 * @param bFinalPage 为true时不按盘口筛选
	 * @return
	 */
	public List<Zq_Match> filterMatch(boolean bFinalPage) {
		List<Zq_Match> retMatchList = new ArrayList<Zq_Match>();

		switch (filterMatchStatus) {
		// The followed view returns followMathList itself, sorted in place, with no league or
		// pankou filtering.
		case FOLLOWED:
			Collections.sort(followMathList);
			retMatchList = followMathList;
			break;
		default:
			for (Zq_Match m : matchList)
			{
	            // A match passes only if its status matches (unless the filter is ALL), its league
	            // is selected, and its chupan is selected. The pankou test is skipped when
	            // bFinalPage is true.
	            if (filterMatchStatus != FilterMatchStatusType.ALL && Zq_Match.getMatchStatusForFilter(m.status)!=filterMatchStatus) continue;
	            if (!selectedLeagues.contains(m.leagueId)) continue;
	            if (!bFinalPage && !selectedPankous.contains(m.crownChupan)) continue;				
				
				retMatchList.add(m);
			}
			// The default path returns a new sorted list, so changing it does not touch matchList.
			Collections.sort(retMatchList);
			break;
		}
		return retMatchList;
	}
	
	/*
	 * 判断某赛事是否在显示框内
	 */
	public boolean IsInFilterMatch(String matchId)
	{
		for (Zq_Match m : matchList)
		{
            if (!selectedLeagues.contains(m.leagueId)) continue;
            if (!selectedPankous.contains(m.crownChupan)) continue;	
            if (m.matchId.equals(matchId)) return true;
		}
		return false;
	}

	/**
	 * 按比赛状态及联赛筛选篮球赛事
	 * @return
	 */
	public List<Lq_Match> filterMatch2() {
		List<Lq_Match> retMatchList2 = new ArrayList<Lq_Match>();

		switch (filterMatchStatus) {
		case FOLLOWED:
			Collections.sort(followMathList2);
			retMatchList2 = followMathList2;
			break;
		default:
			for (Lq_Match m : matchList2)
			{
	            if (filterMatchStatus != FilterMatchStatusType.ALL && m.getMatchStatusForFilter()!=filterMatchStatus) continue;
	            if (!selectedLeagues.contains(m.getLeagueId())) continue;
				
	            retMatchList2.add(m);
			}
			Collections.sort(retMatchList2);
			break;
		}
		return retMatchList2;
	}

	/**
	 * 按比赛状态及联赛筛选网球赛事
	 * @return
	 */
	public List<Wq_Match> filterMatch3() {
		List<Wq_Match> retMatchList3 = new ArrayList<Wq_Match>();

		switch (filterMatchStatus) {
		case FOLLOWED:
			retMatchList3 = followMathList3;
			break;
		default:
			for (Wq_Match m : matchList3)
			{
	            if (filterMatchStatus != FilterMatchStatusType.ALL && m.getMatchStatusForFilter()!=filterMatchStatus ) continue;
	            if (!selectedLeagues.contains(m.getLeagueId())) continue;
	            
	            retMatchList3.add(m);
			}
			break;
		}
		return retMatchList3;
	}
	
	/*
	 * 判断某赛事是否在显示框内
	 */
	public boolean IsInFilterMatch2(String matchId)
	{
		for (Lq_Match m : matchList2)
		{
            if (!selectedLeagues.contains(m.getLeagueId())) continue;
            if (m.getMatchId().equals(matchId)) return true;
		}
		return false;
	}
	
	public boolean IsInFilterMatch3(String matchId)
	{
		for (Wq_Match m : matchList3)
		{
            if (!selectedLeagues.contains(m.getLeagueId())) continue;
            if (m.getMatchId().equals(matchId)) return true;
		}
		return false;
	}

	/**
	 * Each lookup searches only its own map and returns null when the id is absent. A
	 * followed-only match is found only through the findFollowMatchById methods.
	 */
	public Zq_Match findMatchById(String matchId) {
		return matchMap.get(matchId);
	}
	
	public Lq_Match findMatchById2(String matchId) {
		return matchMap2.get(matchId);
	}
	
	public Wq_Match findMatchById3(String matchId) {
		return matchMap3.get(matchId);
	}
	
	/**
	 * 查询竞猜首页的赛事数据
	 * @param matchId
	 * @return
	 */
	public Zq_Match findMatchGuessById(String matchId) {
		return matchMapGuess.get(matchId);
	}
	
	public Lq_Match findMatchGuessById2(String matchId) {
		return matchMapGuess_Lq.get(matchId);
	}

	public Zq_Match findFollowMatchById(String matchId) {
		return followMathMap.get(matchId);
	}
	
	public Lq_Match findFollowMatchById2(String matchId) {
		return followMathMap2.get(matchId);
	}
	
	public Wq_Match findFollowMatchById3(String matchId) {
		return followMathMap3.get(matchId);
	}
	
	/**
	 * Chooses the follow map by clientType, with any value other than 2 or 3 meaning football.
	 */
	public boolean IsNotNullOfFollowID(String matchId)
	{
		if (ScoreApplication.clientType == 2)
		{
			return followMathMap2.get(matchId)==null?false:true;
		}
		else if(ScoreApplication.clientType == 3)
		{
			return followMathMap3.get(matchId)==null?false:true;
		}
		else
		{
			return followMathMap.get(matchId)==null?false:true;
		}
	}
	
	/**
	 * Clears the follow flag on the main-list copy. It then removes the last list entry with this
	 * id, scanning from the end and stopping at the first hit, and removes the map entry. Finally
	 * it deletes the id from both the basketball follow key and the push-tag key.
	 */
	public void deleteFollowMatch2(Context context,String matchid)
	{
		//取消赛事关注时 判断赛事图标状态
		Lq_Match mainMatch=findMatchById2(matchid);
		if(mainMatch!=null) mainMatch.setIsFollow(false);
		
		for (int i=followMathList2.size()-1;i>=0;i--)
		{
			if (followMathList2.get(i).getMatchId().equals(matchid))
			{
				followMathList2.remove(i);
				break;
			}
		}
		followMathMap2.remove(matchid);
		Tools.DeleteIDFromShareXml(context, matchid, "ShareKey_Follow_Lq");
		Tools.DeleteIDFromShareXml(context, matchid, "Key_NeedPush_Tag");
	}
	
	/**
	 * Unlike the other sports, no main-list flag is reset and the push-tag key is not touched.
	 */
	public void deleteFollowMatch3(Context context,String matchid)
	{
		for (int i=followMathList3.size()-1;i>=0;i--)
		{
			if (followMathList3.get(i).getMatchId().equals(matchid))
			{
				followMathList3.remove(i);
				break;
			}
		}
		followMathMap3.remove(matchid);
		Tools.DeleteIDFromShareXml(context, matchid, "ShareKey_Follow_Wq");
	}
	
	public void deleteFollowMatch(Context context,String matchid)
	{
		//取消赛事关注时 判断赛事图标状态
		Zq_Match mainMatch=findMatchById(matchid);
		if(mainMatch!=null) mainMatch.isFollow=false;
		
		for (int i=followMathList.size()-1;i>=0;i--)
		{
			if (followMathList.get(i).matchId.equals(matchid))
			{
				followMathList.remove(i);
				break;
			}
		}
		followMathMap.remove(matchid);
		Tools.DeleteIDFromShareXml(context, matchid, "ShareKey_Follow_Zq");
		Tools.DeleteIDFromShareXml(context, matchid, "Key_NeedPush_Tag");
	}
	
	/**
	 * Acts only if the match is in the main map and not yet followed, so repeated calls add
	 * nothing. The same object is shared with matchMap.
	 */
	public void addFollowMatch(Context context, String matchid, LeagueManager leagueManager, LeagueManager leagueMangerForFollow)
	{
		Zq_Match m = findMatchById(matchid);
		if(m != null && followMathMap.get(m.matchId) == null)//当前列表能查到赛事且尚未关注
		{
			followMathList.add(m);
			followMathMap.put(m.matchId, m);
			Collections.sort(followMathList);
			
			//如果联赛在关注联赛中没有，则从所有联赛添加
			League league2 = leagueMangerForFollow.findLeagueById(m.leagueId);
			League league1 = leagueManager.findLeagueById(m.leagueId);
			if (league2 == null && league1 != null)	leagueMangerForFollow.addLeageuAndItsMap(league1);
			 
			Tools.AddIDIntoShareXml(context, matchid, "ShareKey_Follow_Zq");
			// A push tag is recorded only for unfinished matches whose id is not already in
			// ScoreApplication.successTags.
			if (!m.isFinish())
			{
				if (!ScoreApplication.successTags.contains(matchid))
				{
					Tools.AddIDIntoShareXml(context, matchid, "Key_NeedPush_Tag");
				}
			}
		}
	}
	
	/**
	 * Same steps as addFollowMatch, but the match is taken from the football guess map.
	 */
	public void addFollowMatchByGuess(Context context, String matchid, LeagueManager leagueManager, LeagueManager leagueMangerForFollow)
	{
		Zq_Match m = findMatchGuessById(matchid);//Guess使用
		if(m != null && followMathMap.get(m.matchId) == null)//当前列表能查到赛事且尚未关注
		{
			followMathList.add(m);
			followMathMap.put(m.matchId, m);
			Collections.sort(followMathList);
			
			//如果联赛在关注联赛中没有，则从所有联赛添加
			League league2 = leagueMangerForFollow.findLeagueById(m.leagueId);
			League league1 = leagueManager.findLeagueById(m.leagueId);
			if (league2 == null && league1 != null)	leagueMangerForFollow.addLeageuAndItsMap(league1);
			 
			Tools.AddIDIntoShareXml(context, matchid, "ShareKey_Follow_Zq");
			if (!m.isFinish())
			{
				if (!ScoreApplication.successTags.contains(matchid))
				{
					Tools.AddIDIntoShareXml(context, matchid, "Key_NeedPush_Tag");
				}
			}
		}
	}
	
	/**
	 * Basketball counterpart of addFollowMatchByGuess, storing the id under the basketball follow
	 * key.
	 */
	public void addFollowMatchByGuess2(Context context, String matchid, LeagueManager leagueManager, LeagueManager leagueMangerForFollow)
	{
		Lq_Match m = findMatchGuessById2(matchid);//Guess使用
		if(m != null && followMathMap2.get(m.getMatchId()) == null)//当前列表能查到赛事且尚未关注
		{
			followMathList2.add(m);
			followMathMap2.put(m.getMatchId(), m);
			Collections.sort(followMathList2);
			
			//如果联赛在关注联赛中没有，则从所有联赛添加
			League league2 = leagueMangerForFollow.findLeagueById(m.getLeagueId());
			League league1 = leagueManager.findLeagueById(m.getLeagueId());
			if (league2 == null && league1 != null)	leagueMangerForFollow.addLeageuAndItsMap(league1);
			 
			Tools.AddIDIntoShareXml(context, matchid, "ShareKey_Follow_Lq");
			if (!m.isFinish())
			{
				if (!ScoreApplication.successTags.contains(matchid))
				{
					Tools.AddIDIntoShareXml(context, matchid, "Key_NeedPush_Tag");
				}
			}
		}
	}
	
	//将传入的篮球赛事直接加入关注
	public void addFollowMatch2(Context context, Lq_Match m, LeagueManager leagueManager, LeagueManager leagueMangerForFollow)
	{
		followMathList2.add(m);
		followMathMap2.put(m.getMatchId(), m);
		Collections.sort(followMathList2);
		
		//如果联赛在关注联赛中没有，则从所有联赛添加
		League league2 = leagueMangerForFollow.findLeagueById(m.getLeagueId());
		League league1 = leagueManager.findLeagueById(m.getLeagueId());
		if (league2 == null && league1 != null)	leagueMangerForFollow.addLeageuAndItsMap(league1);
		 
		Tools.AddIDIntoShareXml(context, m.getMatchId(), "ShareKey_Follow_Lq");
		if (!m.isFinish())
		{
			if (!ScoreApplication.successTags.contains(m.getMatchId()))
			{
				Tools.AddIDIntoShareXml(context, m.getMatchId(), "Key_NeedPush_Tag");
			}
		}
	}
	
  	//将传入的网球赛事直接加入关注
	public void addFollowMatch3(Context context, Wq_Match m, LeagueManager leagueManager, LeagueManager leagueMangerForFollow)
	{
		followMathList3.add(m);
		followMathMap3.put(m.getMatchId(), m);
		
		//如果联赛在关注联赛中没有，则从所有联赛添加
		League league2 = leagueMangerForFollow.findLeagueById(m.getLeagueId());
		League league1 = leagueManager.findLeagueById(m.getLeagueId());
		if (league2 == null && league1 != null)	leagueMangerForFollow.addLeageuAndItsMap(league1);
		 
		Tools.AddIDIntoShareXml(context, m.getMatchId(), "ShareKey_Follow_Wq");
	}

	/**
	 * 更新比分
	 * @param data
	 */
	public void UpdateScore(String[] data,ScoreUpdate o)
	{
		// Football updates come from the ScoreUpdate object, and data is not read; a null o
		// changes nothing. The main, follow and guess copies are each updated when present.
		if(ScoreApplication.clientType == 1)
		{
			if(o!=null){
				Zq_Match m = findMatchById(o.matchId);
				if(m != null)
				{
					m.updateDataByLiveChange(o);
				}
				Zq_Match mm = findFollowMatchById(o.matchId);
				if(mm != null)
				{
					mm.updateDataByLiveChange(o);
				}
				/*
				 * 同时更新竞猜列表中的相同赛事
				 */
				Zq_Match gg = findMatchGuessById(o.matchId);
				if(gg != null)
				{
					gg.updateDataByLiveChange(o);
				}
			}
		}
		else if(ScoreApplication.clientType == 2)
		{
			// Basketball and tennis take the match id from data[0]. The main and follow copies are
			// updated separately, because parsed follow rows are distinct objects.
			Lq_Match mainMatch2 = findMatchById2(data[0]);
			if(mainMatch2 != null)
			{
				updateMainAndFollowMatch(data, mainMatch2);
			}
			Lq_Match mainMatch3 = findFollowMatchById2(data[0]);
			if(mainMatch3 != null)
			{
				updateMainAndFollowMatch(data, mainMatch3);
			}
			/*
			 * 同时更新竞猜列表中的相同赛事
			 */
			Lq_Match guessMatch = findMatchGuessById2(data[0]);//matchMapGuess_Lq
			if(guessMatch != null)
			{
				guessMatch.updateDataByLiveChange(data,o);
			}
		}
		else if(ScoreApplication.clientType == 3)
		{
			Wq_Match fmatch = findMatchById3(data[0]);
			if(fmatch != null)
			{
				updateMainAndFollowMatch_Wq(data, fmatch);
			}
			Wq_Match mainMatch2 = findFollowMatchById3(data[0]);
			if(mainMatch2 != null)
			{
				updateMainAndFollowMatch_Wq(data, mainMatch2);
			}
		}
	}
	
	/**
	 * The score comparison must run before the setters below overwrite the scores, otherwise a
	 * change could never be detected. When either score differs, the match is flagged and stamped
	 * with the current time, and Tools.CompareInt sets the home-change flag.
	 */
	private void updateMainAndFollowMatch(String[] data, Lq_Match m) {

		if (!Tools.IsEqualsInt(data[3], m.getHomeTeamScore()) || !Tools.IsEqualsInt(data[4], m.getGuestTeamScore()))
        {
			m.setIsScoreUpdate(true);
			m.setUpdateTime(new Date().getTime());
        	m.setIsHomeTeamChange(Tools.CompareInt(data[3], m.getHomeTeamScore()));
        }
        //状态
		m.setStatus(Tools.ParseInt(data[1]));
        //剩余时间
		m.setLeftTime(data[2]);
        //主队得分
		m.setHomeTeamScore(data[3]);
        //客队得分
		m.setGuestTeamScore(data[4]);
		//文字报道
		if (data.length >= 6) m.setWordReport(data[5]);


		// With at least 16 entries, data[6] to data[15] hold five home/guest pairs. Even indexes
		// go to home and odd to guest, so data[6] and data[7] are the first pair.
		if (data.length >= 16) {
			 m.setHome_sub1(data[6]);
			 m.setHome_sub2(data[8]);
			 m.setHome_sub3(data[10]);
			 m.setHome_sub4(data[12]);
			 m.setHome_sub5(data[14]);
			 m.setGuest_sub1(data[7]);
			 m.setGuest_sub2(data[9]);
			 m.setGuest_sub3(data[11]);
			 m.setGuest_sub4(data[13]);
			 m.setGuest_sub5(data[15]);
		}

	}
	
	/**
	 * For each non-empty field that differs from the stored value, the new value is written and
	 * that field's flag is passed to AddIntValue. The status field sets no flag, and the method
	 * returns m.getUpValue().
	 */
	private int updateMainAndFollowMatch_Wq(String[] data,Wq_Match m)
	{
			try
			{
				//状态
				if (!data[1].equals("")&&m.getStatus()!=Tools.ParseInt(data[1]))
				{
					m.setStatus(Tools.ParseInt(data[1]));
				}
				if (!data[2].equals("")&&!m.gethScore1().equals(data[2]))
				{
					m.sethScore1(data[2]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h1.intValue());
				}
				if (!data[3].equals("")&&!m.gethScore2().equals(data[3]))
				{
					m.sethScore2(data[3]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h2.intValue());
				}	
				if (!data[4].equals("")&&!m.gethScore3().equals(data[4]))
				{
					m.sethScore3(data[4]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h3.intValue());
				}
				if (!data[5].equals("")&&!m.gethScore4().equals(data[5]))
				{
					m.sethScore4(data[5]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h4.intValue());
				}
				if (!data[6].equals("")&&!m.gethScore5().equals(data[6]))
				{
					m.sethScore5(data[6]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h5.intValue());
				}
				if (!data[7].equals("")&&!m.gethScore12().equals(data[7]))
				{
					m.sethScore12(data[7]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h12.intValue());
				}
				if (!data[8].equals("")&&!m.gethScore22().equals(data[8]))
				{
					m.sethScore22(data[8]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h22.intValue());
				}
				if (!data[9].equals("")&&!m.gethScore32().equals(data[9]))
				{
					m.sethScore32(data[9]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h32.intValue());
				}
				if (!data[10].equals("")&&!m.gethScore42().equals(data[10]))
				{
					m.sethScore42(data[10]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h42.intValue());
				}
				if (!data[11].equals("")&&!m.gethScore52().equals(data[11]))
				{
					m.sethScore52(data[11]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h52.intValue());
				}
				if (!data[12].equals("")&&!m.gethScore6().equals(data[12]))
				{
					m.sethScore6(data[12]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h6.intValue());
				}
				//主队比分
				if (!data[13].equals("")&&!m.gethScore().equals(data[13]))
				{
					m.sethScore(data[13]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.h.intValue());
				}
				if (!data[14].equals("")&&!m.getgScore1().equals(data[14]))
				{
					m.setgScore1(data[14]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g1.intValue());
				}
				if (!data[15].equals("")&&!m.getgScore2().equals(data[15]))
				{
					m.setgScore2(data[15]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g2.intValue());
				}
				if (!data[16].equals("")&&!m.getgScore3().equals(data[16]))
				{
					m.setgScore3(data[16]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g3.intValue());
				}
				if (!data[17].equals("")&&!m.getgScore4().equals(data[17]))
				{
					m.setgScore4(data[17]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g4.intValue());
				}
				if (!data[18].equals("")&&!m.getgScore5().equals(data[18]))
				{
					m.setgScore5(data[18]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g5.intValue());
				}
				if (!data[19].equals("")&&!m.getgScore12().equals(data[19]))
				{
					m.setgScore12(data[19]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g12.intValue());
				}
				if (!data[20].equals("")&&!m.getgScore22().equals(data[20]))
				{
					m.setgScore22(data[20]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g22.intValue());
				}
				if (!data[21].equals("")&&!m.getgScore32().equals(data[21]))
				{
					m.setgScore32(data[21]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g32.intValue());
				}
				if (!data[22].equals("")&&!m.getgScore42().equals(data[22]))
				{
					m.setgScore42(data[22]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g42.intValue());
				}
				if (!data[23].equals("")&&!m.getgScore52().equals(data[23]))
				{
					m.setgScore52(data[23]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g52.intValue());
				}
				if (!data[24].equals("")&&!m.getgScore6().equals(data[24]))
				{
					m.setgScore6(data[24]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g6.intValue());
				}
				//客队比分
				if (!data[25].equals("")&&!m.getgScore().equals(data[25]))
				{
					m.setgScore(data[25]);
					m.AddIntValue(Wq_Match.EnumUpdateIntValue.g.intValue());
				}
				//发球权
				if (!data[26].equals(""))
				{
					m.setFaQiuQiang(data[26]);
				}
				return m.getUpValue();
			}
			catch(Exception ex)
			{
				return 0;
			}
	}
	
	//根据服务器字符串更新文字直播比分和状态
	public void UpdateScoreForWordReport(String[] data)
	{
		// Scans matchList2, not wordList, and compares ids as integers via Tools.ParseInt, so
		// "007" matches "7". There is no break, so every entry with that id is updated from
		// data[7], data[8] and data[9].
		for (int j=0;j<matchList2.size();j++){
			Lq_Match m=matchList2.get(j);
			
			if(Tools.ParseInt(m.getMatchId())==Tools.ParseInt(data[0]))
        	{
				//赛事状态
        		m.setStatus(Tools.ParseInt(data[7]));
        		//主队得分
        		m.setHomeTeamScore(data[8]);
        		//客队得分
        		m.setGuestTeamScore(data[9]);
        	}
		}
	}
	
	//将联赛ID的Set<String>转换为ArrayList<String>
	public ArrayList<String> ChangeSelectedLeagueIdsFromSetToList(Set<String> setStrings)
	{
		ArrayList<String> listString = new ArrayList<String>();
		Object o[] = setStrings.toArray();
		for (int i=0;i<o.length;i++)
		{
			listString.add(o[i].toString());
		}
		return listString;
	}

	/**
	 * These add with no duplicate check and no shared-storage write, so they only change memory.
	 */
	public void AddZqFollowMatch(Zq_Match match){
		followMathList.add(match);
		followMathMap.put(match.matchId, match);
	}
	
	public void AddLqFollowMatch(Lq_Match match){
		followMathList2.add(match);
		followMathMap2.put(match.getMatchId(), match);
	}
	
	public void ClearZqFollowMatch(){
		followMathList.clear();
		followMathMap.clear();
	}
	
	public void ClearLqFollowMatch(){
		followMathList2.clear();
		followMathMap2.clear();
	}

	public List<Guess_Notice> getNoticeList()
	{
		return noticeList;
	}
	
	/**
	 * The notice string is split on "!" into rows and each row on "^". Rows with fewer than 2
	 * fields are skipped, so an empty string leaves the list empty.
	 */
	public void UpdateNotices(String noticeStr)
	{
		noticeList.clear();
		String[] ary = noticeStr.split("\\!", -1);
		for (int i=0;i<ary.length;i++)
		{
			String[] infos = ary[i].split("\\^", -1);
			if (infos.length < 2) continue;				
			noticeList.add(new Guess_Notice(infos[0], infos[1]));
		}
	}
	
	public void UpdateGoingOdds(String result)
	{
		// The result is split on "$$". Nothing changes unless there are at least 8 parts, and only
		// part 0 is read.
		String[] dataPart = result.split("\\$\\$", -1);
		if (dataPart.length >= 8)
		{
			String[] yapei = dataPart[0].split("\\!", -1);
			for(int i=0;i<yapei.length;i++)
			{
				String[] items = yapei[i].split("\\^", -1);
				// Rows need 6 items: item 0 is the match id in the football guess map, item 3 the
				// new chupan, and item 5 the flag.
				if (items.length < 6) continue;
				
				Zq_Match m = matchMapGuess.get(items[0]);
				if (m != null)
				{
					// A flag of "1" replaces crownChupan with the fixed marker 封, and any other
					// flag copies item 3.
					if (items[5].equals("1"))
					{
						m.crownChupan = "封";
					}
					else
					{
						m.crownChupan = items[3];
					}
				}
			}
		}
	}
}

/*
 * Keeps the in-play odds data for one screen: it downloads a payload on a background task, parses
 * its $$-, !-, ^- and comma-separated text into Zq_GoingOdds rows, and serves filtered lists to
 * the view. A full load for tabs 1 and 2 rebuilds oddsList_All_Half and its id map from scratch.
 * Partial updates, score updates and the Rq and Dx builders all look matches up in that map, so
 * such a load must run before Rq or Dx rows can appear. The Rq and Dx lists interleave one title
 * row per match with its odds rows, kept unique by hsTitle_Rq and hsTitle_Dx. The league selection
 * in filterLeagueIdList and the pinned ids stored under Key_Going_SetTop decide which rows are
 * shown and which are marked top.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.Zq_GoingOdds.EnumGoing;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoingOddsManager {
	
	int oddsStatus = FilterMatchStatusType.ALL.intValue();
	/**
	 * Selects which list getFilterGoingOddsList reads: 1 or 2 the all/half list, 3 the Rq list, 4
	 * the Dx list; the default 0 makes it return an empty list until a tab is set.
	 */
	int oddsTabType = 0;
	
	/**
	 * Rows from full Rq/Dx loads whose match id was not in oddsMap_All_Half; they build up across
	 * loads and are emptied only by ClearNullInfo.
	 */
	List<Zq_GoingOdds> nullInfoOdds_Rq = new ArrayList<>();
	List<Zq_GoingOdds> nullInfoOdds_Dx = new ArrayList<>();
	
	/**
	 * Selected league ids; with an empty list getFilterGoingOddsList hides every Rq and Dx row and
	 * every all/half row except item type 1.
	 */
	List<String> filterLeagueIdList = new ArrayList<String>();
	List<Zq_GoingOdds> oddsList_All_Half = new ArrayList<Zq_GoingOdds>();
	/**
	 * Index of oddsList_All_Half by decoded match id, cleared and refilled together with the list.
	 */
	Map<String, Zq_GoingOdds> oddsMap_All_Half = new HashMap<String, Zq_GoingOdds>();
	/**
	 * Title rows and odds rows for each match, in insertion order; see UpdateOddsInfo.
	 */
	List<Zq_GoingOdds> oddsList_Rq = new ArrayList<Zq_GoingOdds>();
	List<Zq_GoingOdds> oddsList_Dx = new ArrayList<Zq_GoingOdds>();

    /**
     * Title row already added per match id, so each match gets one title in its list; replaced by
     * a new map on every full load of that side.
     */
    Map<String, Zq_GoingOdds> hsTitle_Rq = new HashMap<String, Zq_GoingOdds>();
    Map<String, Zq_GoingOdds> hsTitle_Dx = new HashMap<String, Zq_GoingOdds>();
	
	LeagueManager leagueManager = new LeagueManager();//赛事管理
	
	public GoingOddsManager(){
		
	}
	
	// region 属性

	public int getOddsStatus() {
		return oddsStatus;
	}

	public void setOddsStatus(int oddsStatus) {
		this.oddsStatus = oddsStatus;
	}

	/**
	 * Changing tab zeroes every up/down value, so values recorded for the old tab do not carry
	 * over to the new one.
	 */
	public void setOddsTabType(int oddsTabType) {
		this.oddsTabType = oddsTabType;
		clearUpDownValue();
	}

    public List<Zq_GoingOdds> getNullInfoOdds_Dx(){
        return nullInfoOdds_Dx;
    }

    public List<Zq_GoingOdds> getNullInfoOdds_Rq() {
        return nullInfoOdds_Rq;
    }

    /**
     * No parsing path in this class empties these lists, so callers must call this once they have
     * handled the collected rows.
     */
    public void ClearNullInfo(){
        nullInfoOdds_Rq.clear();
        nullInfoOdds_Dx.clear();
    }

	public List<Zq_GoingOdds> getOddsList_All_Half() {
		return oddsList_All_Half;
	}
	
	public List<Zq_GoingOdds> getOddsList_Rq() {
		return oddsList_Rq;
	}
	
	public List<Zq_GoingOdds> getOddsList_Dx() {
		return oddsList_Dx;
	}

    // endregion

    // region 置顶

    public void AddTopOdds(Context context,String matchid){
        // Pinned ids are kept in shared preferences under this key; the parsers read it back as a
        // comma-separated list, so pins outlive reloads.
        Tools.AddIDIntoShareXml(context, matchid, "Key_Going_SetTop");
    }

    public void DeleteTopOdds(Context context,String matchid){
        Tools.DeleteIDFromShareXml(context, matchid, "Key_Going_SetTop");
    }

    /**
     * Pushes a live score change into the all/half entry and into every Rq and Dx row with this
     * match id, title rows included, since they carry the same match id.
     */
    public void UpdateGoingOddsScore(String matchId, String status, String startTime, String homeScore, String guestScore, int homeRed, int guestRed) {
        Zq_GoingOdds o_all_half = findOddsById_All_Half(matchId);
        if (o_all_half != null) {//当前赛事存在，刷新比分
            o_all_half.UpdateScoreData(status, startTime, homeScore, guestScore, homeRed, guestRed);
        }
        for (int i = 0; i < oddsList_Rq.size(); i++) {//获取赛事列表
            Zq_GoingOdds o = oddsList_Rq.get(i);
            if (o.getMatchId().equals(matchId)) {
                o.UpdateScoreData(status, startTime, homeScore, guestScore, homeRed, guestRed);
            }
        }
        for (int i = 0; i < oddsList_Dx.size(); i++) {//获取赛事列表
            Zq_GoingOdds o = oddsList_Dx.get(i);
            if (o.getMatchId().equals(matchId)) {
                o.UpdateScoreData(status, startTime, homeScore, guestScore, homeRed, guestRed);
            }
        }
    }

    public Zq_GoingOdds findOddsById_All_Half(String matchId) {
        return oddsMap_All_Half.get(matchId);
    }

    /**
     * Only changes the in-memory flag; storing the pin is done separately through AddTopOdds or
     * DeleteTopOdds.
     */
    public void SetTopByMatchId_All_Half(String matchId, boolean isTop) {
        Zq_GoingOdds o = findOddsById_All_Half(matchId);
        if (o != null) {
            o.setTop(isTop);
        }
    }
	
	/**
	 * Marks every matching row in both lists, title rows included, as UpdateGoingOddsScore does
	 * for scores.
	 */
	public void SetTopByMatchId_Rq_Dx(String matchId,boolean isTop){
		for (int i = 0; i < oddsList_Rq.size(); i++) {//获取赛事列表
			Zq_GoingOdds o = oddsList_Rq.get(i);
			if (o.getMatchId().equals(matchId)) {
				o.setTop(isTop);
			}
		}
		for (int i = 0; i < oddsList_Dx.size(); i++) {//获取赛事列表
			Zq_GoingOdds o = oddsList_Dx.get(i);
			if (o.getMatchId().equals(matchId)) {
				o.setTop(isTop);
			}
		}
	}

	// endregion
	
	// region 联赛筛选

	public List<String> getFilterLeagueIdList() {
		// Returns the live list, so a caller that edits it changes the filter directly.
		return filterLeagueIdList;
	}

	public LeagueManager getLeagueManager() {
		return leagueManager;
	}

	// endregion

    // region 加载赛事数据

    public void loadOddsData(FinishCallBackGuess callBack, boolean partialRefresh, int requestType) {
		LoadOddsTask task = new LoadOddsTask(callBack, partialRefresh, requestType);
		task.execute();
	}

	private class LoadOddsTask extends AsyncTask<String, Void, String> {
		FinishCallBackGuess callBack;
		boolean partialRefresh;
		int requestType;

		public LoadOddsTask(FinishCallBackGuess callBack, boolean partialRefresh, int requestType) {
			this.callBack = callBack;
			this.partialRefresh = partialRefresh;
			this.requestType = requestType;
		}

		@Override
		protected String doInBackground(String... params) {
			// Only the network call runs off the main thread; all parsing and list changes happen
			// in onPostExecute.
			return ScoreNetworkRequest.getGoingOddsData(partialRefresh, requestType);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Passed back to the callback so it can tell partial from full refreshes.
			String resultData = partialRefresh ? "1" : "0";

			// A null result reports NO_DATA with no error text.
			if (result == null) {
				callBack.actionFinish("NO_DATA", "", resultData, requestType, "", "");
			} else if (result.equals("NETWORK_ERROR") ||
					   result.equals("SERVER_ERROR")) { // 错误
				// Error text is passed only on full refreshes; a failed partial refresh reports
				// NO_DATA with an empty message.
				callBack.actionFinish("NO_DATA", partialRefresh ? "" : ResponseCode.GetErrorCodeString(result), resultData, requestType, "", "");
			}else {
                // extendData is the flag string from updateOdds_Rq_Dx for tabs 3 and 4 and for
                // partial refreshes, and empty for full tab 1/2 loads.
                String extendData = UpdateGoingOddsList(result, partialRefresh, requestType);
				callBack.actionFinish("100", "", resultData, requestType, "", extendData);
			}

		}
	}
	
	// endregion
	
	// region 刷新赛事数据

	public String UpdateGoingOddsList(String result,boolean partialRefresh,int oddsTabType){
		if (partialRefresh) {
			String[] items = result.split("\\$\\$", -1);
			if (items.length < 8) {
				return "";
			}
			return updateGoingOddsPartial(items, oddsTabType);
		} else {
			if (oddsTabType == 1 || oddsTabType == 2) {
				String yapei = "";
				String league = "";
				int[] para_Jiami = new int[0];
				
				String[] items = result.split("\\$\\$", -1);
				// With fewer than 4 sections yapei and para_Jiami stay empty, so
				// updateOdds_All_Half returns without clearing the previous rows.
				if (items.length >= 4) {
					ConfigManager.setServerDifferenceTime(items[0]);
					league = items[1];
					yapei = items[2];
					String[] pma = items[3].split("\\^", -1);
					if (pma.length >= 2) {
						// Both numbers are later used by Tools.GetOddsMatchID to decode each match
						// id; with fewer than two parts the array stays empty.
						para_Jiami = new int[]{Tools.ParseInt(pma[0]), Tools.ParseInt(pma[1])};
					}
				}
				updateOdds_All_Half(yapei, para_Jiami);
				// Leagues are loaded after the odds and before updateGoingOddsLeagueInfo, which
				// looks each match's league up in leagueManager.
				leagueManager.updateDataFromStringList(league.split("\\!", -1),6, false);//更新赛事管理，赛事管理列表
				updateGoingOddsLeagueInfo(leagueManager);//更新当前赛事列表
				// Each full load resets the league selection: with clientType 1 and stored level 0
				// or 2 only pinned leagues are selected, otherwise all of them, so any earlier
				// manual choice is dropped.
				int mainLevel = ScoreApplication.GetSharedInt(null, "key_Going_Level",0);
				if(ScoreApplication.clientType == 1 && (mainLevel == 0 || mainLevel == 2)){// 按级别选中置顶联赛或全部联赛
					selectTopLeague(leagueManager.getLeagueList());
				}else{
					selectAllLeagues(leagueManager.getLeagueList());
				}
			}else if (oddsTabType == 3) {
				
				// A full tab 3 load rebuilds the Rq list, but it can place rows only for matches
				// already in oddsMap_All_Half.
				return updateOdds_Rq_Dx(result, true, false);
			}else if (oddsTabType == 4) {
				
				return updateOdds_Rq_Dx(result, false, false);
			}
		}
		
		return "";
	}

	/**
	 * 获取选择的所有联赛
	 */
	public Set<String> getFilterLeagueSet(){
	    Set<String> filterLeagueSet = new HashSet<>();
        for (int i = 0; i < filterLeagueIdList.size(); i++) {
            filterLeagueSet.add(filterLeagueIdList.get(i));
        }
        return filterLeagueSet;
    }
	
	/**
	 * 设置选择的所有赛事
	 */
	public void selectAllLeagues(List<League> list){
		// Clears first, so the result is exactly the given leagues; a repeated league id is added
		// twice, which contains() tolerates.
		filterLeagueIdList.clear();
		for (final League league : list) {
			filterLeagueIdList.add(league.leagueId);
		}
	}

    /**
     * 只选择置顶的联赛
     */
    public void selectTopLeague(List<League> list){
        filterLeagueIdList.clear();
        for (final League league : list) {
            if(league.isTop) {
                filterLeagueIdList.add(league.leagueId);
            }
        }
    }



	/**
	 * Replaces the reference, so a list handed out earlier by getFilterLeagueIdList no longer
	 * affects filtering.
	 */
	public void setFilterLeagueIdList(List<String> filterLeagueIdList) {
		this.filterLeagueIdList = filterLeagueIdList;
	}

	/**
	 * 设置筛选后，用于显示的数据列表
	 */
	public List<Zq_GoingOdds> getFilterGoingOddsList(){
		// Builds a new list on each call. Tabs 1 and 2 keep item type 1 rows whatever their
		// league. Tabs 3 and 4 filter title and odds rows alike by league id, which UpdateOddsInfo
		// copies onto each odds row.
		List<Zq_GoingOdds> filterData = new ArrayList<Zq_GoingOdds>();
		if(oddsTabType == 1 || oddsTabType == 2){
		    for (Zq_GoingOdds odds : oddsList_All_Half) {
                if (odds.getItemType() == 1 || filterLeagueIdList.contains(odds.getLeageuId())) {
                    filterData.add(odds);
                }
            }
		}else if(oddsTabType == 3){
            for (Zq_GoingOdds odds : oddsList_Rq) {
                if (filterLeagueIdList.contains(odds.getLeageuId())) {
                    filterData.add(odds);
                }
            }
		}else if(oddsTabType == 4){
            for (Zq_GoingOdds odds : oddsList_Dx) {
                if (filterLeagueIdList.contains(odds.getLeageuId())) {
                    filterData.add(odds);
                }
            }
		}
		return filterData;
	}
	// endregion

    // region 处理返回数据

    public void clearUpDownValue(){
        // Zeroes the up and down values on every row of all three lists.
        for(Zq_GoingOdds odds:oddsList_All_Half){
            odds.setUpValue(0);
            odds.setDownValue(0);
        }
        for(Zq_GoingOdds odds:oddsList_Rq){
            odds.setUpValue(0);
            odds.setDownValue(0);
        }
        for(Zq_GoingOdds odds:oddsList_Dx){
            odds.setUpValue(0);
            odds.setDownValue(0);
        }
    }

	public void updateOdds_All_Half(String oddsListString, int[] para_Jiami) {
		// An empty string or missing parameters return early and keep the previous rows and map.
		if (oddsListString==null||oddsListString.equals("")||para_Jiami.length==0) {
			return;
		}
		// Read once per call; the pinned state is applied to each row as it is built.
		String topIds = ScoreApplication.GetSharedString(null, "Key_Going_SetTop","");
		
		oddsList_All_Half.clear();
		oddsMap_All_Half.clear();
		
		String oddsMatchId = "";
		int matchIdCount = para_Jiami[0];
		int oddsCount = para_Jiami[1];
		String[] stringList = oddsListString.split("\\!", -1);
		for (String string : stringList) {
			String[] fields = string.split("\\^", -1);
			// Records with fewer than 41 fields are skipped.
			if (fields.length >= 41) {
				// 赛事ID需要用参数解密
				oddsMatchId = Tools.GetOddsMatchID(Tools.ParseLong(fields[0],0L), matchIdCount, oddsCount);
				// Wrapping both sides in commas matches whole ids only: with topIds "12,345",
				// ",12,345," contains ",345," but not ",34,".
				boolean isTop = ("," + topIds + ",").contains("," + oddsMatchId + ",");
				Zq_GoingOdds odds = new Zq_GoingOdds(0, oddsMatchId,
                        fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11], fields[12], fields[13], fields[14], fields[15], fields[16], fields[17], fields[18], fields[19],
                        fields[20], fields[21], Tools.ParseInt(fields[22]), Tools.ParseInt(fields[23]), fields[24], fields[25], fields[26], fields[27], fields[28], fields[29], fields[30], fields[31], fields[32],
                        fields[35].equals("1"), fields[36].equals("1"), fields[37].equals("1"), fields[38].equals("1"), fields[39].equals("1"), fields[40].equals("1"), isTop);
				oddsList_All_Half.add( odds);
				// A repeated match id leaves two list rows, but the map points only to the later
				// one, so partial updates reach only that row.
				oddsMap_All_Half.put(odds.getMatchId(), odds);
			}
		}
	}
	
	/**
	 * Sections 0 and 3 update the yp values, 1 and 4 the dx values, 2 and 5 the op values, each
	 * pair full-match first and then _h; sections 6 and 7 go to updateOdds_Rq_Dx. Each record
	 * needs at least 6 ^ fields: the match id in 0, three values in 2 to 4 and a flag in 5; field
	 * 1 is not read.
	 */
	public String updateGoingOddsPartial(String[] dataPart,int oddsTabType){
		String[] yapei = dataPart[0 ].split("\\!", -1);
		for (int i = 0; i < yapei.length; i++) {
			String[] items = yapei[i].split("\\^", -1);
			if (items.length >= 6) {
				// Matches not present from the last full tab 1/2 load are skipped.
				Zq_GoingOdds odds = oddsMap_All_Half.get(items[0]);
				if (odds == null) {
					continue;
				}
				
				// Flag "1" sets only the F_ flag and keeps the old values; otherwise the flag is
				// cleared and the values are replaced.
				if (items[5].equals("1")) {
					odds.setF_yp_all(true);
				}else {
					odds.setF_yp_all(false);
					// AddIntValue receives the old value from the getter, so it must run before
					// the setters overwrite it; it runs only on the tab that shows these values, 1
					// for full-match values and 2 for the _h ones.
					if (oddsTabType == 1) {
						odds.AddIntValue(EnumGoing.yp_home.intValue(), items[2], odds.getYpHome());
						odds.AddIntValue(EnumGoing.yp_pankou.intValue(), items[3], odds.getYpPanKou());
						odds.AddIntValue(EnumGoing.yp_guest.intValue(), items[4], odds.getYpGuest());
					}
					
					odds.setYpHome(items[2]);
					odds.setYpPanKou(items[3]);
					odds.setYpGuest(items[4]);
				}
			}
		}
		
		// Section 3 gives the _h yp values, handled as above, with changes recorded only on tab 2.
		yapei = dataPart[3 ].split("\\!", -1);
		for (int i = 0; i < yapei.length; i++) {
			String[] items = yapei[i].split("\\^", -1);
			if (items.length >= 6) {
				Zq_GoingOdds odds = oddsMap_All_Half.get(items[0]);
				if (odds == null) {
					continue;
				}
				
				if (items[5].equals("1")) {
					odds.setF_yp_half(true);
				}else {
					odds.setF_yp_half(false);
					if (oddsTabType == 2) {
						odds.AddIntValue(EnumGoing.yp_home_h.intValue(), items[2], odds.getYpHome_h());
						odds.AddIntValue(EnumGoing.yp_pankou_h.intValue(), items[3], odds.getYpPanKou_h());
						odds.AddIntValue(EnumGoing.yp_guest_h.intValue(), items[4], odds.getYpGuest_h());
					}
					
					odds.setYpHome_h(items[2]);
					odds.setYpPanKou_h(items[3]);
					odds.setYpGuest_h(items[4]);
				}
			}
		}
		
		// Section 1 gives the full-match dx values, with changes recorded only on tab 1.
		String[] daxiao = dataPart[1 ].split("\\!", -1);
		for (int i = 0; i < daxiao.length; i++) {
			String[] items = daxiao[i].split("\\^", -1);
			if (items.length >= 6) {
				Zq_GoingOdds odds = oddsMap_All_Half.get(items[0]);
				if (odds == null) {
					continue;
				}
				if (!odds.getMatchId().equals(items[0])) {
					continue;
				}
				
				if (items[5].equals("1")) {
					odds.setF_dx_all(true);
				}else {
					odds.setF_dx_all(false);
					if (oddsTabType == 1) {
						odds.AddIntValue(EnumGoing.dx_da.intValue(), items[2], odds.getDxDa());
						odds.AddIntValue(EnumGoing.dx_pankou.intValue(), items[3], odds.getDxPanKou());
						odds.AddIntValue(EnumGoing.dx_xiao.intValue(), items[4], odds.getDxXiao());
					}
					
					odds.setDxDa(items[2]);
					odds.setDxPanKou(items[3]);
					odds.setDxXiao(items[4]);
				}
			}
		}
		
		daxiao = dataPart[4 ].split("\\!", -1);
		for (int i = 0; i < daxiao.length; i++) {
			String[] items = daxiao[i].split("\\^", -1);
			if (items.length >= 6) {
				Zq_GoingOdds odds = oddsMap_All_Half.get(items[0]);
				if (odds == null) {
					continue;
				}
				
				if (items[5].equals("1")) {
					odds.setF_dx_half(true);
				}else {
					odds.setF_dx_half(false);
					if (oddsTabType == 2) {
						odds.AddIntValue(EnumGoing.dx_da_h.intValue(), items[2], odds.getDxDa_h());
						odds.AddIntValue(EnumGoing.dx_pankou_h.intValue(), items[3], odds.getDxPanKou_h());
						odds.AddIntValue(EnumGoing.dx_xiao_h.intValue(), items[4], odds.getDxXiao_h());
					}
					
					odds.setDxDa_h(items[2]);
					odds.setDxPanKou_h(items[3]);
					odds.setDxXiao_h(items[4]);
				}
			}
		}
		
		// Section 2 gives the full-match op values; section 5 below is its _h counterpart.
		String[] oupei = dataPart[2 ].split("\\!", -1);
		for (int i = 0; i < oupei.length; i++) {
			String[] items = oupei[i].split("\\^", -1);
			if (items.length >= 6) {
				Zq_GoingOdds odds = oddsMap_All_Half.get(items[0]);
				if (odds == null) {
					continue;
				}
				
				if (items[5].equals("1")) {
					odds.setF_op_all(true);
				}else {
					odds.setF_op_all(false);
					if (oddsTabType == 1) {
						odds.AddIntValue(EnumGoing.op_home.intValue(), items[2], odds.getOpHome());
						odds.AddIntValue(EnumGoing.op_draw.intValue(), items[3], odds.getOpDraw());
						odds.AddIntValue(EnumGoing.op_guest.intValue(), items[4], odds.getOpGuest());
					}
					
					odds.setOpHome(items[2]);
					odds.setOpDraw(items[3]);
					odds.setOpGuest(items[4]);
				}
			}
		}
		
		oupei = dataPart[5].split("\\!", -1);
		for (int i = 0; i < oupei.length; i++) {
			String[] items = oupei[i].split("\\^", -1);
			if (items.length >= 6) {
				Zq_GoingOdds odds = oddsMap_All_Half.get(items[0]);
				if (odds == null) {
					continue;
				}
				
				if (items[5].equals("1")) {
					odds.setF_op_half(true);
				}else {
					odds.setF_op_half(false);
					if (oddsTabType == 2) {
						odds.AddIntValue(EnumGoing.op_home_h.intValue(), items[2], odds.getOpHome_h());
						odds.AddIntValue(EnumGoing.op_draw_h.intValue(), items[3], odds.getOpDraw_h());
						odds.AddIntValue(EnumGoing.op_guest_h.intValue(), items[4], odds.getOpGuest_h());
					}
					
					odds.setOpHome_h(items[2]);
					odds.setOpDraw_h(items[3]);
					odds.setOpGuest_h(items[4]);
				}
			}
		}
		
		// Both Rq and Dx lists are merged whatever the tab, but only one flag string is returned:
		// Rq's for tab 3 and Dx's for any other tab.
		String extendData_Rq = updateOdds_Rq_Dx(dataPart[6], true, true);
		String extendData_Dx = updateOdds_Rq_Dx(dataPart[7], false, true);
		if(oddsTabType!=3){
            extendData_Rq = extendData_Dx;
        }
		return extendData_Rq;
	}
	

	/**
	 * A full call clears the target list and its title map and rebuilds them; a partial call
	 * merges into the existing list and returns "" if that list is empty. result holds matches
	 * split by "!", each a match id followed by comma-separated rows of at least 12 ^ fields.
	 * Returns the flags "Rq,Dx,NeedInfo", e.g. "1,0,0" when a new Rq row was added; only the flag
	 * for the side chosen by isRq can be 1.
	 */
	public String updateOdds_Rq_Dx(String result, boolean isRq, boolean isPartial) {
		//表明：有新状态的数据
		boolean isHasNewItem_Rq = false;//在组装数据的时候，有新添加的数据
		boolean isHasNewItem_Dx = false;//在组装数据的时候，有新添加的数据
		boolean isNeedGetInfo = false;// 在组装数据的时候，列表中找不到数据
		
		if (!isPartial) {
			if (isRq) {
				oddsList_Rq.clear();
                hsTitle_Rq = new HashMap<String, Zq_GoingOdds>();
			}else {
				oddsList_Dx.clear();
                hsTitle_Dx = new HashMap<String, Zq_GoingOdds>();
			}
		}else {
			if (isRq && oddsList_Rq.size() == 0){
				return "";
			}
			if (!isRq && oddsList_Dx.size() == 0){
				return "";
			}
		}
		String topIds = ScoreApplication.GetSharedString(null,"Key_Going_SetTop", "");//置顶处理
		
		String[] items = result.split("\\!", -1);
		for (int i = 0; i < items.length; i++) {
			String[] subItems = items[i].split("\\,", -1);
			// Row number within this match on full loads; it advances only for rows whose match is
			// known, so the first kept row gets 1.
			int rowIndex = 1;
			boolean hasWeiKai = false;
			String matchId = subItems[0];
			// Also receives the partner's id when rows are paired, so the partner does not later
			// become a row of its own.
			List<String> listAddID = new ArrayList<String>();// 这里用来记录已经加入了的oddsID，因为有半场和全场这个两个数据
			
			for (int j = 1; j < subItems.length; j++) {
				String[] infos = subItems[j].split("\\^", -1);
				if (infos.length >= 12 && !listAddID.contains(infos[0])) {
					listAddID.add(infos[0]);
					
					boolean isTheSameOdds = false; // 能否在列表中找到相同[状态、更新，主比分，客比分]
					String rqdx_minute = infos[1];
					String rqdx_status = infos[11];
					if (rqdx_minute.equals("\u672A")) { // 未
						if (hasWeiKai) {
							continue;// 取第一个未开
						} else {
							hasWeiKai = true;
						}
					}
					// e.g. fields "2" and "1" give "2-1"; an empty home field gives "" whatever
					// the away field holds.
					String rqdx_score = infos[2].equals("") ? "" : (infos[2] + "-" + infos[3]);// 2,3是主客分数
					
					String rqdx_h_oddsId = ""; // 没有值的时候表现为""
					String rqdx_a_oddsId = "";
					
					String rqdx_h_cp_home = "", rqdx_h_cp_pankou = "", rqdx_h_cp_guest = "";
					String rqdx_h_js_home = "", rqdx_h_js_pankou = "", rqdx_h_js_guest = "";
					String rqdx_a_cp_home = "", rqdx_a_cp_pankou = "", rqdx_a_cp_guest = "";
					String rqdx_a_js_home = "", rqdx_a_js_pankou = "", rqdx_a_js_guest = "";
					
					String matchString = infos[1]+"^"+infos[2]+"^"+infos[3];
					
					boolean isUnion = false;
					if (infos[4].equals("\u534A")) { // 半
						rqdx_h_oddsId = infos[0];
						rqdx_h_cp_home = infos[5];
						rqdx_h_cp_pankou = infos[6];
						rqdx_h_cp_guest = infos[7];
						rqdx_h_js_home = infos[8];
						rqdx_h_js_pankou = infos[9];
						rqdx_h_js_guest = infos[10];
						
						// 获取全场ID
						for (int k = 0; k < subItems.length; k++) {
							if (subItems[k].contains(matchString+"^\u5168")) { // 全
								String[] infos_a = subItems[k].split("\\^", -1);
								// A partner needs only 11 fields; if several rows match, the last
								// one's values win while every matching id is marked used.
								if (infos_a.length >= 11) {
									isUnion = true;
									listAddID.add(infos_a[0]);
									
									rqdx_a_oddsId = infos_a[0];
									rqdx_a_cp_home = infos_a[5];
									rqdx_a_cp_pankou = infos_a[6];
									rqdx_a_cp_guest = infos_a[7];
									rqdx_a_js_home = infos_a[8];
									rqdx_a_js_pankou = infos_a[9];
									rqdx_a_js_guest = infos_a[10];
									
								}
							}
						}
						
					}else if (infos[4].equals("\u5168")) {// 全
						rqdx_a_oddsId = infos[0];
						rqdx_a_cp_home = infos[5];
						rqdx_a_cp_pankou = infos[6];
						rqdx_a_cp_guest = infos[7];
						rqdx_a_js_home = infos[8];
						rqdx_a_js_pankou = infos[9];
						rqdx_a_js_guest = infos[10];
						// 获取半场ID
						for(int k=0; k<subItems.length; k++){
							if (subItems[k].contains(matchString+"^\u534A")) { // 半
								String[] infos_h = subItems[k].split("\\^", -1);
								if (infos_h.length >= 11) {
									isUnion = true;
									listAddID.add(infos_h[0]);
									
									rqdx_h_oddsId = infos_h[0];
									rqdx_h_cp_home = infos_h[5];
									rqdx_h_cp_pankou = infos_h[6];
									rqdx_h_cp_guest = infos_h[7];
									rqdx_h_js_home = infos_h[8];
									rqdx_h_js_pankou = infos_h[9];
									rqdx_h_js_guest = infos_h[10];
								}
							}
						}
					}
					
					// ID，主题ID 相同 ，其中与状态相关的属性可以合并
					int maxRowIndex = 0;

					// A partial call scans this match's existing rows, skipping item types 1 and
					// 3, for the highest rowIndex and for any row with the same status, minute and
					// score according to Tools.IsTheSameOdds.
					if (isPartial) { // 用来确定位置
						for (int k = 0; k < (isRq ? oddsList_Rq  
								: oddsList_Dx ).size(); k++) {

							Zq_GoingOdds o = (isRq ? oddsList_Rq  
									: oddsList_Dx )
									.get(k);
							
							if (o.getMatchId().equals(matchId) && 
									o.getItemType() != 1 && 
									o.getItemType() != 3) {

								if (maxRowIndex <= o.getRowIndex()) {
									maxRowIndex = o.getRowIndex();
								}

								if (Tools.IsTheSameOdds(o, rqdx_status, rqdx_minute, rqdx_score)) {
									isTheSameOdds = true;

									// Merging into a matched row: AddIntValue compares the old and
									// new js values before the setters replace them, while cp
									// values are written only while still empty, so the first one
									// seen stays.
									if (infos[4].equals("\u534A")) { // 半
										o.setRqdx_minute(rqdx_minute);
										o.setRqdx_score(rqdx_score);
										
										o.AddIntValue(EnumGoing.h_home.intValue(), rqdx_h_js_home, o.getRqdx_h_js_home());
										o.AddIntValue(EnumGoing.h_pankou.intValue(), rqdx_h_js_pankou, o.getRqdx_h_js_pankou());
										o.AddIntValue(EnumGoing.h_guest.intValue(), rqdx_h_js_guest, o.getRqdx_h_js_guest());
										
										if (o.getRqdx_h_cp_home().equals("")) {
											o.setRqdx_h_cp_home(rqdx_h_cp_home);
										}
										if (o.getRqdx_h_cp_pankou().equals("")) {
											o.setRqdx_h_cp_pankou(rqdx_h_cp_pankou);
										}
										if (o.getRqdx_h_cp_guest().equals("")) {
											o.setRqdx_h_cp_guest(rqdx_h_cp_guest);
										}
										
										o.setRqdx_h_js_home(rqdx_h_js_home);
										o.setRqdx_h_js_pankou(rqdx_h_js_pankou);
										o.setRqdx_h_js_guest(rqdx_h_js_guest);
										
										// The _a side is merged only when a partner row was
										// paired; otherwise the stored _a values are kept.
										if (isUnion) {
											o.AddIntValue(EnumGoing.a_home.intValue(), rqdx_a_js_home, o.getRqdx_a_js_home());
											o.AddIntValue(EnumGoing.a_pankou.intValue(), rqdx_a_js_pankou, o.getRqdx_a_js_pankou());
											o.AddIntValue(EnumGoing.a_guest.intValue(), rqdx_a_js_guest, o.getRqdx_a_js_guest());
											
											if (o.getRqdx_a_cp_home().equals("")) {
												o.setRqdx_a_cp_home(rqdx_a_cp_home);
											}
											if (o.getRqdx_a_cp_pankou().equals("")) {
												o.setRqdx_a_cp_pankou(rqdx_a_cp_pankou);
											}
											if (o.getRqdx_a_cp_guest().equals("")) {
												o.setRqdx_a_cp_guest(rqdx_a_cp_guest);
											}
											
											o.setRqdx_a_js_home(rqdx_a_js_home);
											o.setRqdx_a_js_pankou(rqdx_a_js_pankou);
											o.setRqdx_a_js_guest(rqdx_a_js_guest);
										}
									}else if (infos[4].equals("\u5168")) { // 全
										o.setRqdx_minute(rqdx_minute);
										o.setRqdx_score(rqdx_score);
										
										if (isUnion) {
											o.AddIntValue(EnumGoing.h_home.intValue(), rqdx_h_js_home, o.getRqdx_h_js_home());
											o.AddIntValue(EnumGoing.h_pankou.intValue(), rqdx_h_js_pankou, o.getRqdx_h_js_pankou());
											o.AddIntValue(EnumGoing.h_guest.intValue(), rqdx_h_js_guest, o.getRqdx_h_js_guest());
											
											if (o.getRqdx_h_cp_home().equals("")) {
												o.setRqdx_h_cp_home(rqdx_h_cp_home);
											}
											if (o.getRqdx_h_cp_pankou().equals("")) {
												o.setRqdx_h_cp_pankou(rqdx_h_cp_pankou);
											}
											if (o.getRqdx_h_cp_guest().equals("")) {
												o.setRqdx_h_cp_guest(rqdx_h_cp_guest);
											}
											
											o.setRqdx_h_js_home(rqdx_h_js_home);
											o.setRqdx_h_js_pankou(rqdx_h_js_pankou);
											o.setRqdx_h_js_guest(rqdx_h_js_guest);
										}
										
										o.AddIntValue(EnumGoing.a_home.intValue(), rqdx_a_js_home, o.getRqdx_a_js_home());
										o.AddIntValue(EnumGoing.a_pankou.intValue(), rqdx_a_js_pankou, o.getRqdx_a_js_pankou());
										o.AddIntValue(EnumGoing.a_guest.intValue(), rqdx_a_js_guest, o.getRqdx_a_js_guest());
										
										if (o.getRqdx_a_cp_home().equals("")) {
											o.setRqdx_a_cp_home(rqdx_a_cp_home);
										}
										if (o.getRqdx_a_cp_pankou().equals("")) {
											o.setRqdx_a_cp_pankou(rqdx_a_cp_pankou);
										}
										if (o.getRqdx_a_cp_guest().equals("")) {
											o.setRqdx_a_cp_guest(rqdx_a_cp_guest);
										}
										
										o.setRqdx_a_js_home(rqdx_a_js_home);
										o.setRqdx_a_js_pankou(rqdx_a_js_pankou);
										o.setRqdx_a_js_guest(rqdx_a_js_guest);
									}

								
								}
							}
						}
					}

                    // In partial mode a new row goes after the highest existing index, e.g. rows 1
                    // and 2 give 3; with no existing rows maxRowIndex stays 0 and the row gets 1.
                    Zq_GoingOdds o_new = new Zq_GoingOdds(matchId, isPartial ? maxRowIndex + 1 : rowIndex,
                            rqdx_minute, rqdx_score,
                            rqdx_h_oddsId, rqdx_a_oddsId,
                            rqdx_h_cp_home, rqdx_h_cp_pankou, rqdx_h_cp_guest,
                            rqdx_h_js_home, rqdx_h_js_pankou, rqdx_h_js_guest,
                            rqdx_a_cp_home, rqdx_a_cp_pankou, rqdx_a_cp_guest,
                            rqdx_a_js_home, rqdx_a_js_pankou, rqdx_a_js_guest,
                            rqdx_status);
					
					// Rows can be shown only for matches in the all/half map, which supplies
					// league, status and team data.
					Zq_GoingOdds o_info = oddsMap_All_Half.get(matchId);// 在赛事ID列表中查找
					
					if (o_info == null) { // 列表中无数据，则列表需要更新东西
						// Unknown matches are collected only on full loads and reported in the
						// third flag; partial calls drop them.
						if (!isPartial) {
							isNeedGetInfo = true;
							// 先收集起来，后面统一去获取
							if (isRq) {
								nullInfoOdds_Rq.add(o_new);
                            } else {
								nullInfoOdds_Dx.add(o_new); 
							}
						}
					}else {
						// 首先处理添加的odds
						boolean isNeedAdd = false;
						// In partial mode a row is added only when no existing row matched, since
						// the merge above already handled that case.
						if (isPartial) {// 也就是判断区间内已经存在这样的赔率
							if (!isTheSameOdds) {
								isNeedAdd = true;
							}
						}else {
							isNeedAdd = true;
						}
						
						if (isNeedAdd) {
							if (isRq) {
								isHasNewItem_Rq = true;
                            } else {
                                isHasNewItem_Dx = true;
                            }
						}
						
						// Called even when nothing is added, so the match's title row is still
						// created the first time it is seen.
						UpdateOddsInfo(isNeedAdd, isRq, o_new, o_info, topIds);
						
						if (!isPartial) {
							rowIndex++;
						}
					}
				}
			}
		}
		
        return (isHasNewItem_Rq?"1":"0")+","+(isHasNewItem_Dx?"1":"0")+","+(isNeedGetInfo?"1":"0");
	}
	
	/**
	 * 补充赛事信息，必要时加入标题和赔率行
	 */
	public void UpdateOddsInfo(boolean isNeedAdd,boolean isRq,Zq_GoingOdds o_new,Zq_GoingOdds o_info,String topIds) {
		// Same whole-id comma match as in updateOdds_All_Half.
		boolean isTop = ("," + topIds + ",").contains("," + o_info.getMatchId() + ",");
        Zq_GoingOdds title_new = new Zq_GoingOdds(o_info.getMatchId(), o_info.getLeageuId(), o_info.getLeagueName(), o_info.getLeagueName_f(),
                o_info.getLeagueName_sb(), o_info.getHomeScore(), o_info.getGuestScore(), o_info.getHomeName(), o_info.getGuestName(),
                o_info.getHomeName_h(), o_info.getGuestName_h(), o_info.getHomeName_f(), o_info.getGuestName_f(),
                o_info.getMatchTime(), o_info.getStatus(),
                o_info.getStartTime(), isTop, isRq?1:2);
        if ((isRq && hsTitle_Rq.get(o_info.getMatchId()) != null) || (!isRq && hsTitle_Dx.get(o_info.getMatchId()) != null)) {
                // 标题已经加入
        } else {
            if(isRq && hsTitle_Rq.get(o_info.getMatchId()) == null) {
                hsTitle_Rq.put(o_info.getMatchId(), title_new);
                oddsList_Rq.add(title_new);
            }
            if(!isRq && hsTitle_Dx.get(o_info.getMatchId()) == null) {
                hsTitle_Dx.put(o_info.getMatchId(), title_new);
                oddsList_Dx.add(title_new);
            }

        }
        o_new.setTop(isTop);
        o_new.setStatus(o_info.getStatus());
        o_new.setMatchTime(o_info.getMatchTime());
        o_new.setLeageuId(o_info.getLeageuId());
        // Points at the title built in this call, which is the object held in the list only when
        // it was just added.
        o_new.oddsTitle = title_new;
        if (isNeedAdd) {
            if (isRq) {
                oddsList_Rq.add(o_new);
            } else {
                oddsList_Dx.add(o_new);
            }
        }
    }


	
	// endregion
	
	// region 处理赛事
	
	/**
	 * [加载赛事的时候，更新当前赛事 根据联赛管理列表 选中的赛事列表]
	 */
	public void updateGoingOddsLeagueInfo(LeagueManager leagueManager) {
		// 根据列表中所有的赛事，获取对应的联赛
		for (int i = 0; i < oddsList_All_Half.size(); i++) {
			Zq_GoingOdds odds = oddsList_All_Half.get(i);
			League league = leagueManager.findLeagueById(odds.getLeageuId());
			if (league != null) {
				league.increaseMatchCount();// 赛事管理，联赛对应赛事个数+1
				odds.setLeagueName(league.getName());
				odds.setLeagueName_f(league.getName_f());
				odds.setLeagueName_sb(league.getName_sb());
			}
		}
	}
	
	// endregion

}

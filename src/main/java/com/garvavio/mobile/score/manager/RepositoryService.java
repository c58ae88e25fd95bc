/*
 * Loads the score app's reference and league data: continent, country and league lists, schedules,
 * rankings, per-league tab data and cup groups. Each public load method builds one AsyncTask and
 * executes it at once. The task's doInBackground checks the static MEMORY_CACHE (and, for the list
 * and schedule loads, a shared-preference copy) and only then calls ScoreNetworkRequest. Its
 * onPostExecute, on the UI thread, splits the raw "$$"-separated string into the held
 * RepositoryManager and LeagueManager and then reports a status string to the caller's callback.
 * Callers read the parsed data through the two getters once SUCCESS arrives.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.TabButtonCallBack;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RepositoryService {
	/**
	 * Used as a tab button id next to the R.id values, selecting the cup branch in
	 * LoadRepositoryInfo and LoadRepositoryInfoTask.
	 */
	public static final int RidbtnCupId = 120418;
	/**
	 * Static, so every RepositoryService instance shares it. Each task prefixes its keys with its
	 * own name, and each put sets its own expiry.
	 */
	static final MemoryCache<String, String> MEMORY_CACHE = new MemoryCache<>();
	/**
	 * Only the tasks' onPostExecute methods write to this and leagueManager, so updates happen on
	 * the UI thread.
	 */
	private RepositoryManager repositoryManager = new RepositoryManager();
	private LeagueManager leagueManager = new LeagueManager();

	public RepositoryManager getRepositoryManager() {
		return repositoryManager;
	}

	public LeagueManager getLeagueManager() {
		return leagueManager;
	}
	/**
	 * Loads continents, countries and leagues. bRefresh true skips both the memory and the
	 * shared-preference cache. The "" argument is never read.
	 */
	public void loadRepository(Context context,FinishCallBack callback, boolean bRefresh){
		LoadRepositoryTask task = new LoadRepositoryTask(context,callback, bRefresh);
		task.execute("");
	}

	/**
	 * Variant that expects only country and league sections. It has its own cache key and its own
	 * last-load timestamp key.
	 */
	public void loadRepository2(Context context,FinishCallBack callback, boolean bRefresh){
		LoadRepositoryTask2 task = new LoadRepositoryTask2(context,callback, bRefresh);
		task.execute("");
	}

	/**
	 * The order of the execute arguments must match the params indexes read in
	 * LoadRepositoryInfoTask. For a selectedBtnId outside the five branches the task is never
	 * executed, so the callback is never called.
	 */
	public void LoadRepositoryInfo(int selectedBtnId,TabButtonCallBack callBack,String leagueId,String season,String kind,String month,String pid,String type,String groupId){
		LoadRepositoryInfoTask task = new LoadRepositoryInfoTask(callBack,selectedBtnId,leagueId,season);
		if(selectedBtnId == R.id.btn_jfpm){//R.id.btn_jfpm积分排名
			task.execute("");
		}else if(selectedBtnId == R.id.btn_scsg){//R.id.btn_scsg赛程赛果
			task.execute(kind,month,pid);
		}else if(selectedBtnId == R.id.btn_qdtj){//R.id.btn_qdtj全队统计
			task.execute(kind);
		}else if(selectedBtnId == R.id.btn_qytj){//R.id.btn_qytj全员统计
			task.execute(kind,type);
		}else if(selectedBtnId == RidbtnCupId){//RidbtnCupId杯赛
			task.execute(groupId);
		}
	}

	public void LoadRepositoryInfo_Zq(int selectedBtnId,int kind,TabButtonCallBack callBack,String leagueId,String season,String round,String subId){
		LoadRepositoryInfoTask_Zq task = new LoadRepositoryInfoTask_Zq(callBack,selectedBtnId,kind,leagueId,season,subId);
		// Only the schedule tab uses round, which also becomes part of that task's cache key. The
		// other tabs pass an unused "".
		if(selectedBtnId == R.id.btn_league_schedule){//赛程赛果
			task.execute(round);
		}else{
			task.execute("");
		}
	}
	public void LoadRepositoryInfo_Zq_Cup(FinishCallBackGuess callBack,String leagueId,String season,String groupId){
		LoadRepositoryInfoTask_Zq_Cup task = new LoadRepositoryInfoTask_Zq_Cup(callBack,leagueId,season,groupId);
		task.execute("");
	}

	public void loadRepositoryRank(boolean isPullDown,FinishCallBackGuess callback, boolean bRefresh,String kind, int pageindex, int pageSize){
		// Runs with no arguments, because the task takes all of its inputs through its
		// constructor.
		new LoadRepositoryRankTask(isPullDown,callback, bRefresh,kind,pageindex, pageSize).execute();
	}
	public void loadRepositorySchedule(Context context,FinishCallBack callback, boolean bRefresh,String kind, String season){
		LoadRepositoryScheduleTask task = new LoadRepositoryScheduleTask(context,callback, bRefresh,kind,season);
		task.execute("");
	}
	public void loadRepositoryDetail(FinishCallBack callback, boolean bRefresh,String tourid, String kindid, String kind, String season, String area){
		LoadRepositoryDetailTask task = new LoadRepositoryDetailTask(callback, bRefresh,tourid,kindid,kind,season,area);
		task.execute("");
	}

	//region 内部类
	private class LoadRepositoryDetailTask extends AsyncTask<String, Void, String> {
		FinishCallBack callback;
		boolean bRefresh;
		/**
		 * The language is captured when the task is constructed, so the cache key and request use
		 * the setting from that moment.
		 */
		int lang=ConfigManager.getLanguage().intValue();
		String tourid;
		String kindid;
		String kind;
		String season;
		String area;
		public LoadRepositoryDetailTask(FinishCallBack callBack,boolean bRefresh,String tourid, String kindid, String kind, String season, String area) {
			this.callback =	callBack;
			this.bRefresh=bRefresh;
			this.tourid=tourid;
			this.kindid=kindid;
			this.kind=kind;
			this.season=season;
			this.area=area;
		}
		@Override
		protected String doInBackground(String... msg) {
			// Every request parameter goes into the key. For example, lang 1, tourid "7", kindid
			// "2", kind "a", season "s", area "x" gives
			// "RepositoryService_LoadRepositoryDetailTask_1_7_2_a_s_x".
			String cacheKey = "RepositoryService_LoadRepositoryDetailTask_" + lang + "_" + tourid + "_" + kindid + "_" + kind + "_" + season + "_" + area;
			String resultCache = MEMORY_CACHE.get(cacheKey);
			// A refresh bypasses the cache read, but a valid fresh result is still stored for 60
			// seconds.
			if (resultCache == null || bRefresh) {
				// If URL encoding throws, "" is returned. onPostExecute then splits it into one
				// section, which is fewer than 4, so it reports NO_DATA.
				resultCache = "";
				try {
					String result = ScoreNetworkRequest.getAllRepositoryDetail(lang, tourid, kindid, kind, season, URLEncoder.encode(area, "UTF-8"));
					// Only results that Tools.hasNetData accepts are cached. Any other result is
					// passed on once and not stored.
					if (Tools.hasNetData(result)) {
						MEMORY_CACHE.put(cacheKey, result, 60, TimeUnit.SECONDS);
					}
					resultCache = result;
				} catch (UnsupportedEncodingException ignored) {
				}
			}
			return resultCache;
		}
		@Override
		protected void onPostExecute(String result) {
			if(result==null){
				callback.actionFinish("NO_DATA");
			}else if(result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")){
				ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
				callback.actionFinish("NO_DATA");
			}else{
				// The limit of -1 keeps trailing empty sections. For example, "a$$b$$$$" gives
				// four entries, a, b, "" and "", and passes the length check.
				String[]data=result.split("\\$\\$",-1);
				if(data.length<4){
					callback.actionFinish("NO_DATA");
				}else{
					// The whole raw string is stored, not the split array. The caller parses it
					// after SUCCESS.
					repositoryManager.setSimpleResultString(result);
					callback.actionFinish("SUCCESS");
				}	
			}			
		}
	}

	private class LoadRepositoryScheduleTask extends AsyncTask<String, Void, String> {
		FinishCallBack callback;
		boolean bRefresh;
		int lang=ConfigManager.getLanguage().intValue();
		String kind;
		String season;
		Context context;
		public LoadRepositoryScheduleTask(Context context,FinishCallBack callBack,boolean bRefresh,String kind, String season) {
			this.callback =	callBack;
			this.bRefresh=bRefresh;
			this.kind=kind;
			this.season=season;
			this.context = context;
		}
		@Override
		protected String doInBackground(String... msg) {
			String cacheKey = "RepositoryService_LoadRepositoryScheduleTask_" + lang + "_" + kind + "_" + season;
			String result;
			// Lookup order is memory, then shared preferences, then network. A hit at either cache
			// level returns early and skips the timestamp and cache writes.
			if(!bRefresh){
				result = MEMORY_CACHE.get(cacheKey);
				if (Tools.hasNetData(result)) {
					return result;
				}
				// The shared-preference copy uses the same key as memory and outlives the process.
				// Its "" default fails hasNetData and falls through to the network.
				result = ScoreApplication.GetSharedString(context, cacheKey, "");
				if(Tools.hasNetData(result)){
					return result;
				}
			}
			result = ScoreNetworkRequest.getAllRepositorySchedule(lang, kind, season);
			if(Tools.hasNetData(result)){
				// Records the time of the last successful network load for this data set, in
				// milliseconds since the epoch.
				ScoreApplication.SetSharedLong(context, "ShareKey_DBLastLoad_WQ", new Date().getTime());
				MEMORY_CACHE.put(cacheKey, result, 300 * 60, TimeUnit.SECONDS);//5小时
				ScoreApplication.SetSharedString(context, cacheKey, result);
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			if(result==null){
				callback.actionFinish("NO_DATA");
			}else if(result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")){
				ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
				callback.actionFinish("NO_DATA");
			}else{
				String[]data=result.split("\\$\\$",-1);
				if(data.length<2){
					callback.actionFinish("NO_DATA");
				}else{
					// data[0] feeds the season data and data[1] the league list. Any further
					// sections are ignored.
					repositoryManager.UpdateWqMatchSeason(data[0]);
					leagueManager.UpdateWqLeagueList(data[1]);
					callback.actionFinish("SUCCESS");
				}	
			}			
		}
	}

	private class LoadRepositoryRankTask extends AsyncTask<String, Void, String> {
		FinishCallBackGuess callback;
		boolean bRefresh;
		int lang=ConfigManager.getLanguage().intValue();
		int pageSize;//每页多少条
		int pageindex;//第多少页
		String kind;
		boolean isPullDown;
		public LoadRepositoryRankTask(boolean isPullDown,FinishCallBackGuess callBack,boolean bRefresh,String kind, int pageindex, int pageSize) {
			this.isPullDown=isPullDown;
			this.callback =	callBack;
			this.bRefresh=bRefresh;
			this.kind=kind;
			this.pageindex=pageindex;
			this.pageSize=pageSize;
		}
		@Override
		protected String doInBackground(String... msg) {
			// pageSize is not part of the key, so a cached page is reused whatever pageSize is
			// requested later for the same kind and page index.
			String cacheKey = "RepositoryService_LoadRepositoryRankTask_" + lang + "_" + kind + "_" + pageindex;
			String resultCache;
			// A refresh goes straight to the network and stores the returned string without a
			// hasNetData check. Otherwise the cache is tried first, and a fetched result is kept
			// only if hasNetData accepts it.
			if(bRefresh){
				//【参数顺序】语言、类型、条数、页数
				String result = ScoreNetworkRequest.getAllRepositoryRank(lang, kind, pageSize, pageindex);
				MEMORY_CACHE.put(cacheKey, result, 300 * 60, TimeUnit.SECONDS);
				resultCache = result;
			} else {
				resultCache = MEMORY_CACHE.get(cacheKey);
				if (resultCache == null) {
					resultCache = ScoreNetworkRequest.getAllRepositoryRank(lang, kind, pageSize, pageindex);
					if (Tools.hasNetData(resultCache)) {
						MEMORY_CACHE.put(cacheKey, resultCache, 300 * 60, TimeUnit.SECONDS);
					}
				}
			}
			return resultCache;
		}
		@Override
		protected void onPostExecute(String result) {
			if(result==null){
				callback.actionFinish("NO_DATA","","",0,"","");
			}else if(result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")){
				ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
				callback.actionFinish("NO_DATA","","",0,"","");
			}else{
				// The raw result is both stored in repositoryManager and passed as the third
				// callback argument.
				repositoryManager.setSimpleResultString(result);
				String isNetRequest = isPullDown?"1":"0";//是否是 下拉刷新的
				// "100" is the success status for FinishCallBackGuess callers. pageindex is echoed
				// back so the caller can tell which page arrived.
				callback.actionFinish("100", "", result,pageindex, "", isNetRequest);
			}
		}
	}

	private class LoadRepositoryInfoTask_Zq_Cup extends AsyncTask<String, Void, String> {
		FinishCallBackGuess callback;
		String leagueId;
		String season;
		String groupId;
		public LoadRepositoryInfoTask_Zq_Cup(FinishCallBackGuess callBack,String leagueId,String season,String groupId) {
			this.callback =	callBack;
			this.leagueId =leagueId;
			this.season =season;
			this.groupId=groupId;
		}
		@Override
		protected String doInBackground(String... params) {
			// Unlike the other keys, this one has no language part, and entries last 300 seconds.
			String CacheKey = "LoadRepositoryInfoTask_Zq_Cup_" + leagueId + "_" + season + "_" + groupId;
			String resultStrings = MEMORY_CACHE.get(CacheKey);
			// An empty cached string is also treated as a miss and re-fetched.
			if (resultStrings == null || resultStrings.equals("")) {
				resultStrings = ScoreNetworkRequest.getRepositoryInfo_Zq_Cup(leagueId, season, groupId);
				if(Tools.hasNetData(resultStrings)){
					MEMORY_CACHE.put(CacheKey, resultStrings, 300, TimeUnit.SECONDS);
				}
			}
			return resultStrings;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result==null){
				callback.actionFinish("NO_DATA","","",0,"","");
			}else if(result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")){
				ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
				callback.actionFinish("NO_DATA","","",0,"","");
			}else{
				repositoryManager.setSimpleResultString(result);
				String[] ary = result.split("\\$\\$",-1);
				// With fewer than three sections NO_DATA is reported, although the raw result has
				// already been stored in repositoryManager.
				if (ary.length >= 3) {
					// Only the first section is passed on, with season in the last slot where the
					// rank task passes its pull-down flag.
					callback.actionFinish("100","",ary[0],0,"",season);
				} else {
					callback.actionFinish("NO_DATA","","",0,"","");
				}
			}
		}
	}

	private class LoadRepositoryInfoTask_Zq extends AsyncTask<String, Void, String> {
		TabButtonCallBack callback;
		int buttonId;
		int kind;
		String leagueId;
		String season;
		String subId;
		public LoadRepositoryInfoTask_Zq(TabButtonCallBack callBack,int buttonId,int kind,String leagueId,String season,String subId) {
			this.callback =	callBack;
			this.buttonId = buttonId;
			this.kind=kind;
			this.leagueId =leagueId;
			this.season =season;
			this.subId=subId;
		}

		@Override
		protected String doInBackground(String... params) {
			// The language is read at background time here, not at construction.
			int lang=ConfigManager.getLanguage().intValue();
			long cacheSecond = 60 * 5;
			// There is no separator after "Zq". For example, buttonId 5, leagueId "36", season
			// "s1", subId "0", lang 1, kind 2 gives "LoadRepositoryInfoTask_Zq5_36_s1_0_1_2".
			String CacheKey = "LoadRepositoryInfoTask_Zq" + buttonId + "_" + leagueId + "_" + season + "_" + subId + "_"+lang+"_"+kind;

			// params[0] is read only for the schedule tab, so only that tab's key includes the
			// round.
			if(buttonId == R.id.btn_league_schedule){
				CacheKey += "_" + params[0];
			}

			String resultStrings = MEMORY_CACHE.get(CacheKey);
			// A cached value that hasNetData rejects counts as a miss, so it is fetched again.
			if (!Tools.hasNetData(resultStrings)) {
				// For a button id matching none of these branches, resultStrings keeps the cache
				// value and ends up reported as NO_DATA.
				if(buttonId == R.id.btn_league_points){//积分排名
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_jfpm_Zq(leagueId,season,subId,kind);
				}else if(buttonId == R.id.btn_league_schedule){//赛程赛果
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_sc_Zq(leagueId, season, params[0], subId);
				}else if(buttonId == R.id.btn_league_rangqiu){//让球
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_rq_Zq(leagueId,season);
				}else if(buttonId == R.id.btn_league_daxiao){//大小
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_dx_Zq(leagueId, season);
				}else if(buttonId == R.id.btn_league_shooter){//射手榜
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_ssb_Zq(leagueId, season, lang);
				}
				if(Tools.hasNetData(resultStrings)) {
					MEMORY_CACHE.put(CacheKey, resultStrings, cacheSecond, TimeUnit.SECONDS);
				}
			}
			return resultStrings;
		}

		@Override
		protected void onPostExecute(String result) {
			// Any result that hasNetData rejects is reported as NO_DATA. No toast is shown on this
			// path.
			if (Tools.hasNetData(result)) {
				repositoryManager.setSimpleResultString(result);
				callback.loadDataFinish("SUCCESS", buttonId, "");
			} else {
				callback.loadDataFinish("NO_DATA", buttonId, "");
			}
		}
	}

	private class LoadRepositoryInfoTask extends AsyncTask<String, Void, String> {
		TabButtonCallBack callback;
		int buttonId;
		String leagueId;
		String season;
		public LoadRepositoryInfoTask(TabButtonCallBack callBack,int buttonId,String leagueId,String season) {
			this.callback =	callBack;
			this.buttonId = buttonId;
			this.leagueId =leagueId;
			this.season =season;
		}

		@Override
		protected String doInBackground(String... params) {
			int lang=ConfigManager.getLanguage().intValue();
			String CacheKey = "RepositoryService_LoadRepositoryInfoTask_" + buttonId + "_" + leagueId + "_" + season+ "_"+lang;
			long cacheSecond = 60;//默认缓存60秒
			// Appends params in the same order LoadRepositoryInfo passes them. For example, qytj
			// with kind "k" and type "t" ends the key with "_k_t".
			if(buttonId == R.id.btn_qdtj || buttonId == RidbtnCupId){
				CacheKey += "_" + params[0];
			}else if(buttonId == R.id.btn_qytj){
				CacheKey += "_" + params[0] + "_" + params[1];
			}else if(buttonId == R.id.btn_scsg){
				CacheKey += "_" + params[0] + "_" + params[1] + "_" + params[2];
			}
			String resultStrings = MEMORY_CACHE.get(CacheKey);
			// Only null counts as a miss. Valid entries are the only ones ever stored, because of
			// the hasNetData check below.
			if (resultStrings == null) {
				if(buttonId == R.id.btn_jfpm){//R.id.btn_jfpm积分排名
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_jfpm(leagueId,season,lang);
				}else if(buttonId == R.id.btn_scsg){//R.id.btn_scsg赛程赛果
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_scsg(leagueId,season,params[0],params[1],params[2],lang);
				}else if(buttonId == R.id.btn_qdtj){//R.id.btn_qdtj全队统计
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_qdtj(leagueId,season,params[0],lang);
				}else if(buttonId == R.id.btn_qytj){//R.id.btn_qytj全员统计
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_qytj(leagueId, season, params[0], params[1],lang);
				}else if(buttonId == RidbtnCupId){//RidbtnCupId杯赛
					resultStrings = ScoreNetworkRequest.getRepositoryInfo_cup(leagueId, season, params[0],lang);
				}
				if (Tools.hasNetData(resultStrings)) {
					MEMORY_CACHE.put(CacheKey, resultStrings, cacheSecond, TimeUnit.SECONDS);
				}
			}
			return resultStrings;
		}

		@Override
		protected void onPostExecute(String result) {
			// Only null and "" count as no data here. Any other string, including an error
			// sentinel, goes on to be parsed.
			if (result == null || result.equals("")) {
				callback.loadDataFinish("NO_DATA", buttonId, "");
			} else {
				// Stored before the tab-specific parsing, so it is stored even if the branches
				// below return early.
				repositoryManager.setSimpleResultString(result);
				if (buttonId == R.id.btn_scsg) {
					String[] ary = result.split("\\$\\$", -1);
					if (ary.length >= 3) {
						League league = leagueManager.findLeagueById(leagueId);
						// When the league is not in leagueManager, the method returns before
						// loadDataFinish, so no callback fires for this request.
						if(league==null){
							return;
						}
						// The flag returned by updateKinds decides whether ary[1] holds PIDs or
						// months. The value each update returns becomes the league's current
						// selection.
						boolean bIsSelectedJHS = league.updateKinds(ary[0]);
						if (bIsSelectedJHS) {
							league.setCurrentPID(league.updatePIDs(ary[1]));
						} else {
							league.setCurrentMonth(league.updateMonths(ary[1]));
						}
					}
				} else if (buttonId == R.id.btn_qdtj || buttonId == R.id.btn_qytj) {
					String[] ary = result.split("\\$\\$", -1);
					// Team and player statistics need at least two sections. ary[0] updates the
					// kinds for this season.
					if (ary.length >= 2) {
						League league = leagueManager.findLeagueById(leagueId);
						if(league==null){
							return;
						}
						league.UpdateKind(season, ary[0]);
					}
				} else if (buttonId == RidbtnCupId) {
					String[] ary = result.split("\\$\\$", -1);
					// Cup data needs at least three sections. ary[0] updates the groups for this
					// season.
					if (ary.length >= 3) {
						League league = leagueManager.findLeagueById(leagueId);
						if(league==null){
							return;
						}
						league.UpdateGroup(season, ary[0]);
					}
				}

				// Also reached when a result has too few sections for its tab: nothing is parsed,
				// yet SUCCESS is reported.
				callback.loadDataFinish("SUCCESS", buttonId, "");
			}
		}
	}

	private class LoadRepositoryTask2 extends AsyncTask<String, Void, String> {
		FinishCallBack callback;
		boolean bRefresh;
		int lang=ConfigManager.getLanguage().intValue();
		Context context;
		public LoadRepositoryTask2(Context context,FinishCallBack callBack,boolean bRefresh) {
			this.callback =	callBack;
			this.bRefresh=bRefresh;
			this.context = context;
		}
		@Override
		protected String doInBackground(String... msg) {
			// Keyed by language only, so each language keeps its own memory and shared-preference
			// copy.
			String cacheKey = "RepositoryService_LoadRepositoryTask2_" + lang;
			String result;
			if(!bRefresh){
				result = MEMORY_CACHE.get(cacheKey);
				if (Tools.hasNetData(result)) {
					return result;
				}
				result = ScoreApplication.GetSharedString(context, cacheKey, "");
				if(Tools.hasNetData(result)){
					return result;
				}
			}
			result = ScoreNetworkRequest.getAllRepository2(lang);
			if(Tools.hasNetData(result)){
				// Uses a separate last-load key from the schedule and full repository loads, so
				// each data set keeps its own timestamp.
				ScoreApplication.SetSharedLong(context, "ShareKey_DBLastLoad_LQ", new Date().getTime());
				// 300 * 60 seconds is 18000 seconds, or five hours, in memory. The
				// shared-preference copy has no expiry set here.
				MEMORY_CACHE.put(cacheKey, result, 300 * 60, TimeUnit.SECONDS);
				ScoreApplication.SetSharedString(context, cacheKey, result);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result==null){
				callback.actionFinish("NO_DATA");
			}else if(result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")){
				ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
				callback.actionFinish("NO_DATA");
			}else{
				// Expects the country list in ary[0] and the league list in ary[1]. Fewer than two
				// sections is reported as NO_DATA.
				String[]ary=result.split("\\$\\$",-1);
				if(ary.length<2){
					callback.actionFinish("NO_DATA");
				}else{
					//国家
					String[] countryList = ary[0].split("\\!", -1);
					repositoryManager.updateCountryDataFromStringList(countryList);

					//联赛
					String[] leagueList = ary[1].split("\\!", -1);
					leagueManager.updateDataFromStringList(leagueList, 3, false);
					callback.actionFinish("SUCCESS");
				}
			}
		}
	}
	private class LoadRepositoryTask extends AsyncTask<String, Void, String> {
		FinishCallBack callback;
		boolean bRefresh;
		int lang=ConfigManager.getLanguage().intValue();
		Context context;
		public LoadRepositoryTask(Context context,FinishCallBack callBack,boolean bRefresh) {
			this.callback =	callBack;
			this.bRefresh=bRefresh;
			this.context = context;
		}
		@Override
		protected String doInBackground(String... msg) {
			// Keyed by language only. A refresh ignores both cached copies but overwrites them
			// when the new result is valid.
			String cacheKey = "RepositoryService_LoadRepositoryTask_" + lang;
			String result ;
			if(!bRefresh){
				result = MEMORY_CACHE.get(cacheKey);
				if (Tools.hasNetData(result)) {
					return result;
				}
				result = ScoreApplication.GetSharedString(context, cacheKey, "");
				if(Tools.hasNetData(result)){
					return result;
				}
			}
			result = ScoreNetworkRequest.getAllRepository(lang);
			if(Tools.hasNetData(result)){
				// Timestamp of the last successful full load, stored under its own key.
				ScoreApplication.SetSharedLong(context, "ShareKey_DBLastLoad_ZQ", new Date().getTime());
				MEMORY_CACHE.put(cacheKey, result, 300 * 60, TimeUnit.SECONDS);
				ScoreApplication.SetSharedString(context, cacheKey, result);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result==null){
				callback.actionFinish("NO_DATA");
			}else if(result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")){
				ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
				callback.actionFinish("NO_DATA");
			}else{
				String[]ary=result.split("\\$\\$",-1);
				// Requires continents, countries and leagues as the first three sections. Only the
				// hot-league section after them may be absent.
				if(ary.length<3){
					callback.actionFinish("NO_DATA");
				}else{
					//所属洲
					String[] continentList = ary[0].split("\\!", -1);
					repositoryManager.updateContinentDataFromStringList(continentList);

					//国家
					String[] countryList = ary[1].split("\\!", -1);
					repositoryManager.updateCountryDataFromStringList(countryList);

					//联赛
					String[] leagueList = ary[2].split("\\!", -1);
					leagueManager.updateDataFromStringList(leagueList, 3, false);

					//在str第三项可选
					if(ary.length>3){
						repositoryManager.UpdateHotLeagueId(ary[3]);
					}

					callback.actionFinish("SUCCESS");
				}
			}			
		}
	}
	//endregion
}

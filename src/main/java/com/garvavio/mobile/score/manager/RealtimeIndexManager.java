/*
 * Loads football and basketball odds index data on background AsyncTasks and parses the text
 * replies into four sub-managers owned by each instance. Each public load method starts a task
 * whose doInBackground may check a process-wide memory cache keyed by the request parameters,
 * falls back to ScoreNetworkRequest, and caches non-empty replies for a short time. onPostExecute
 * then runs on the main thread: it maps null to "NO_DATA" and handles
 * "NETWORK_ERROR"/"SERVER_ERROR" before any parsing. Otherwise it feeds the text into the managers
 * and reports "SUCCESS". Full loads split a "$$"-separated payload into sections of "!"-separated
 * records, while partial refreshes apply incremental updates to odds already held.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.interfaces.FinishCallBack2;
import com.garvavio.mobile.score.interfaces.IndexServiceCallBack;
import com.garvavio.mobile.score.interfaces.ZqIndexChangeCallBack;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RealtimeIndexManager {
    /**
     * Static, so every instance and task shares it; each task uses its own key prefix so entries
     * do not collide. Lifetimes differ by task: 300 seconds for companies, 120 seconds for odds
     * lists, 10 seconds for odds change data.
     */
    static final MemoryCache<String, String> MEMORY_CACHE = new MemoryCache<String, String>();
    /**
     * The odds type from companyManager is part of several cache keys and requests, and
     * leagueManager must be filled before oddsManager links matches and odds to it.
     */
    OddsManager oddsManager = new OddsManager();
    CompanyManager companyManager = new CompanyManager();
    LeagueManager leagueManager = new LeagueManager();
    MatchManager matchManager = new MatchManager();

    /**
     * With bRefresh true both cache tiers are skipped and the network is always asked; the single
     * empty parameter is never read by the task.
     */
    public void loadCompanyData(Context context, IndexServiceCallBack callback, boolean bRefresh) {
        LoadIndexCompanyTask task = new LoadIndexCompanyTask(context, callback, bRefresh);
        task.execute(new String[]{""});
    }

    /**
     * The date is passed through the constructor, which calls date.equals, so a null date throws
     * before the task starts.
     */
    public void loadOddsData(IndexServiceCallBack callBack, String date, String companyID, boolean partialRefresh, boolean bCacheData) {
        LoadOddsTask task = new LoadOddsTask(callBack, partialRefresh, bCacheData, date, companyID);
        task.execute();
    }

    public void loadOddsChange(ZqIndexChangeCallBack callBack, String companyID, String scheduleId, String oddsType) {
        LoadOddsChangeTask task = new LoadOddsChangeTask(callBack, companyID, scheduleId, oddsType);
        task.execute();
    }

    /**
     * Same flow as loadOddsChange but against the second change endpoint, with its own cache
     * prefix, while the reply is parsed by the same updateOddsChangeData.
     */
    public void loadOddsChange2(ZqIndexChangeCallBack callBack, String companyID, String scheduleId, String oddsType) {
        LoadOddsChangeTask2 task = new LoadOddsChangeTask2(callBack, companyID, scheduleId, oddsType);
        task.execute();
    }

    /**
     * Order matters: date becomes params[0] and companyId params[1] in GetIndexListData2.
     */
    public void loadOddsData2(IndexServiceCallBack callBack, String date, boolean partialRefresh, String companyId, boolean bCacheData) {
        LoadOddsTask2 task = new LoadOddsTask2(callBack, partialRefresh, bCacheData);
        task.execute(new String[]{date, companyId});
    }

    /**
     * The date becomes params[0] for GetIndexListData3.
     */
    public void loadBaseOddsData(BaseActivity activity, FinishCallBack2 callBack, String date, boolean partialRefresh) {
        LoadBaseOddsTask task = new LoadBaseOddsTask(activity, callBack, partialRefresh);
        task.execute(new String[]{date});
    }

    /**
     * A full load expects "leagues$$matches$$odds"; with fewer than three sections all three
     * strings stay empty, and splitting "" yields one empty element, so each manager gets a
     * one-element array holding "". Leagues go in first because matches are linked against
     * leagueManager, odds use the current odds type, and only then are leagues without odds
     * removed.
     */
    public void UpdateIndexListDataForText(String dataString, boolean partialRefresh) {
        if (!partialRefresh) {

            // The -1 limit keeps trailing empty sections, e.g. "a$$b$$" gives ["a", "b", ""],
            // length 3, so the odds section is still found.
            String[] result = dataString.split("\\$\\$", -1);
            String leagueListString = "";
            String matchListString = "";
            String oddsListString = "";

            if (result.length >= 3) {
                leagueListString = result[0];
                matchListString = result[1];
                oddsListString = result[2];
            }
            String[] leagueList = leagueListString.split("\\!", -1);
            String[] matchList = matchListString.split("\\!", -1);
            String[] oddsList = oddsListString.split("\\!", -1);
            leagueManager.updateDataFromStringList(leagueList, 2, false);
            oddsManager.updateOddsMatchDataFromStringList(matchList, leagueManager);
            oddsManager.updateOddsPeilvDataFromStringList(oddsList, companyManager.getOddsType());
            leagueManager.removeEmptyLeague(oddsManager, companyManager.getOddsType());
            // Runs after removeEmptyLeague, so it sees the pruned league list.
            if (!leagueManager.hasLeagueData())
                matchManager.SetSelectedLeagues(leagueManager.getLeagueList());

        } else {
            // Each "!" record is split on "^" and kept only with at least five fields: "1^2^3^4^5"
            // is kept, "1^2^3" is dropped, and an empty record becomes [""] of length 1 and is
            // dropped.
            String[] stringList = dataString.split("\\!", -1);
            List<String[]> list = new ArrayList<>();
            for (int i = 0; i < stringList.length; i++) {
                String s = stringList[i];
                String[] fields = s.split("\\^", -1);
                if (fields != null && fields.length >= 5) {
                    list.add(fields);
                }
            }
            oddsManager.getOddsUpdateSet(list, companyManager.getOddsType());
        }
    }

    /**
     * Parses exactly as UpdateIndexListDataForText does; LoadOddsTask picks one of the two by its
     * bTextRequest flag.
     */
    public void UpdateIndexListData(String dataString, boolean partialRefresh) {
        if (!partialRefresh) {

            String[] result = dataString.split("\\$\\$", -1);
            String leagueListString = "";
            String matchListString = "";
            String oddsListString = "";

            if (result.length >= 3) {
                leagueListString = result[0];
                matchListString = result[1];
                oddsListString = result[2];
            }
            String[] leagueList = leagueListString.split("\\!", -1);
            String[] matchList = matchListString.split("\\!", -1);
            String[] oddsList = oddsListString.split("\\!", -1);
            leagueManager.updateDataFromStringList(leagueList, 2, false);
            oddsManager.updateOddsMatchDataFromStringList(matchList, leagueManager);
            oddsManager.updateOddsPeilvDataFromStringList(oddsList, companyManager.getOddsType());
            leagueManager.removeEmptyLeague(oddsManager, companyManager.getOddsType());
            if (!leagueManager.hasLeagueData())
                matchManager.SetSelectedLeagues(leagueManager.getLeagueList());

        } else {
            String[] stringList = dataString.split("\\!", -1);
            List<String[]> list = new ArrayList<>();
            for (int i = 0; i < stringList.length; i++) {
                String s = stringList[i];
                String[] fields = s.split("\\^", -1);
                if (fields != null && fields.length >= 5) {
                    list.add(fields);
                }
            }
            oddsManager.getOddsUpdateSet(list, companyManager.getOddsType());
        }
    }

    /**
     * Called on the background thread by LoadOddsTask2; needs at least two params (date, then
     * company id) or it throws ArrayIndexOutOfBoundsException. Language and basketball filter type
     * are part of the key, so changing either misses the cache.
     */
    public String GetIndexListData2(boolean partialRefresh, boolean bCacheData, String... params) {
        String resultString;
        String CacheKey = "LoadOddsTask_Lq_" + params[0] + "_" + params[1] + "_" + ScoreApplication.langType + "_" + oddsManager.getFilterScoreType2().intValue();
        // Only full loads that allow cached data read the cache; partial refreshes and forced
        // reloads always go to the network.
        if (!partialRefresh && bCacheData) {
            //先加载内存缓存
            resultString = MEMORY_CACHE.get(CacheKey);
            if (resultString != null && !resultString.equals("")) //内存缓存有数据
                return resultString;
        }

        resultString = ScoreNetworkRequest.getOddsData2(params[0],
                params[1],
                partialRefresh,
                ConfigManager.getLanguage(),
                oddsManager.getFilterScoreType2());
        // The reply is stored whenever it is non-empty, including error codes returned as text and
        // partial-refresh replies.
        if (resultString != null && !resultString.equals(""))
            MEMORY_CACHE.put(CacheKey, resultString, 120, TimeUnit.SECONDS);
        return resultString;
    }

    /**
     * A full reply must hold at least [leagues, odds]; with fewer sections the managers are left
     * as they were. Leagues are updated first because the odds parser links rows to leagueManager.
     */
    public void UpdateIndexListData2(boolean partialRefresh, String[] result) {
        if (!partialRefresh) {

            String leagueListString = "";
            String oddsListString = "";

            if (result.length >= 2) {
                leagueListString = result[0];
                oddsListString = result[1];
                String[] leagueList = leagueListString.split("\\!", -1);
                leagueManager.updateDataFromStringList(leagueList, 2, false);
                String[] oddsList = oddsListString.split("\\!", -1);
                oddsManager.updateOddsPeilvDataFromStringList2(oddsList, leagueManager);
            }

        } else {
            // A partial reply needs at least three "$$" sections, and the whole array is handed to
            // updateOddsForPartial.
            if (result.length >= 3) {
                oddsManager.updateOddsForPartial(result);
            }
        }
    }

    /**
     * Uncached; params[0] is the date, and the language is passed as an int.
     */
    public String GetIndexListData3(boolean partialRefresh, String... params) {
        return ScoreNetworkRequest.getOddsData3(params[0],
                partialRefresh,
                ConfigManager.getLanguage().intValue());
    }

    /**
     * Same section layout and thresholds as UpdateIndexListData2, but with the third odds parser
     * and updateWqOddsForPartial for partial replies.
     */
    public void UpdateIndexListData3(boolean partialRefresh, String[] result) {
        if (!partialRefresh) {

            String leagueListString = "";
            String oddsListString = "";

            if (result.length >= 2) {
                leagueListString = result[0];
                oddsListString = result[1];
                String[] leagueList = leagueListString.split("\\!", -1);
                leagueManager.updateDataFromStringList(leagueList, 2, false);
                String[] oddsList = oddsListString.split("\\!", -1);
                oddsManager.updateOddsPeilvDataFromStringList3(oddsList, leagueManager);
            }

        } else {
            if (result.length >= 3) {
                oddsManager.updateWqOddsForPartial(result);
            }
        }
    }

    public MatchManager getMatchManager() {
        return matchManager;
    }

    public OddsManager getOddsManager() {
        return oddsManager;
    }

    public LeagueManager getLeagueManager() {
        return leagueManager;
    }

    public CompanyManager getCompanyManager() {
        return companyManager;
    }

    /**
     * Loads the bookmaker company list from memory, then from the persistent string store, then
     * from the network. Successful network data is written back to both tiers.
     */
    private class LoadIndexCompanyTask extends AsyncTask<String, Void, String> {
        IndexServiceCallBack callback;
        boolean bRefresh;
        Context context;

        public LoadIndexCompanyTask(Context context, IndexServiceCallBack callback, boolean bRefresh) {
            this.callback = callback;
            this.bRefresh = bRefresh;
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            String cacheKey = "LoadIndexCompanyTask_Zq";
            if (bRefresh == false) {
                //先加载内存及本地缓存
                result = MEMORY_CACHE.get(cacheKey);
                // A cached value is returned only when Tools.hasNetData accepts it; otherwise the
                // next tier is tried.
                if (Tools.hasNetData(result)) //内存缓存有数据
                    return result;

                //从本地缓存获取
                result = ScoreApplication.GetSharedString(context, cacheKey, "");
                if (Tools.hasNetData(result)) //本地缓存有数据
                    return result;
            }

            result = ScoreNetworkRequest.getIndexCompany();

            //将网络数据缓存到内存及本地缓存
            if (Tools.hasNetData(result)) {
                // Records the time of this successful fetch, in milliseconds since the epoch,
                // under its own key.
                ScoreApplication.SetSharedLong(context, "ShareKey_Index_Company_LastLoad_ZQ", new Date().getTime());
                // The memory copy expires after 300 seconds, but the persistent copy stays, so
                // later non-refresh loads can still use it without the network.
                MEMORY_CACHE.put(cacheKey, result, 300, TimeUnit.SECONDS);
                ScoreApplication.SetSharedString(context, cacheKey, result);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null reply becomes "NO_DATA", error codes are passed through unchanged, and
            // anything else is parsed as "!"-separated company records before "SUCCESS".
            if (result == null) {
                callback.loadAllCompanyFinish("NO_DATA");
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                callback.loadAllCompanyFinish(result);
            } else {
                companyManager.updateCompanyDataFromStringList(context, result.split("\\!", -1));
                callback.loadAllCompanyFinish("SUCCESS");
            }
        }
    }

    /**
     * Loads the football odds list, either as a full load (possibly cached) or as a partial
     * live-change refresh; bTextRequest selects both the request form and the parser.
     */
    private class LoadOddsTask extends AsyncTask<String, Void, String> {
        IndexServiceCallBack callBack;
        boolean partialRefresh;
        boolean bCacheData;
        String date;
        String companyID;
        boolean bTextRequest;

        public LoadOddsTask(IndexServiceCallBack callBack, boolean partialRefresh, boolean bCacheData, String date, String companyID) {
            this.callBack = callBack;
            this.partialRefresh = partialRefresh;
            this.bCacheData = bCacheData;
            this.date = date;
            this.companyID = companyID;
            // Decided once at construction: an empty date with filter ALL or FIRST uses the text
            // request, e.g. date "" with ALL gives true, while any non-empty date gives false.
            bTextRequest = date.equals("") && (oddsManager.getFilterScoreType() == ScoreType.ALL || oddsManager.getFilterScoreType() == ScoreType.FIRST);
        }

        @Override
        protected String doInBackground(String... params) {
            String resultString;
            if (!partialRefresh) {
                // The key covers date, company, language, filter type and odds type, so a change
                // to any of them loads fresh data.
                String CacheKey = "LoadOddsTask_" + date + "_" + companyID + "_" + ScoreApplication.langType + "_" +
                        oddsManager.getFilterScoreType().intValue() + "_" + companyManager.getOddsType();
                if (bCacheData) {
                    //先加载内存缓存
                    resultString = MEMORY_CACHE.get(CacheKey);
                    if (resultString != null && !resultString.equals("")) //内存缓存有数据
                        return resultString;
                }

                // The text request sends only odds type and filter; date, company and language are
                // not passed.
                if (bTextRequest)
                    resultString = ScoreNetworkRequest.getOddsData(companyManager.getOddsType(), oddsManager.getFilterScoreType());
                else
                    resultString = ScoreNetworkRequest.getOddsData(date, companyID, ConfigManager.getLanguage(), oddsManager.getFilterScoreType(), companyManager.getOddsType());
                if (resultString != null && !resultString.equals(""))
                    MEMORY_CACHE.put(CacheKey, resultString, 120, TimeUnit.SECONDS);
            } else {
                // Partial refreshes fetch live changes for the current odds type and are never
                // cached.
                resultString = ScoreNetworkRequest.getOddsLiveChange(companyManager.getOddsType());
            }
            return resultString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                callBack.loadOddsDataFinish("NO_DATA", partialRefresh);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // Only full loads show a toast, so repeated partial refreshes fail silently; the
                // callback still gets the raw error code.
                if (!partialRefresh)
                    ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.loadOddsDataFinish(result, partialRefresh);
            } else {
                // The parser is chosen by the same flag as the request, so the reply is read in
                // the format that was asked for.
                if (bTextRequest)
                    UpdateIndexListDataForText(result, partialRefresh);
                else
                    UpdateIndexListData(result, partialRefresh);
                callBack.loadOddsDataFinish("SUCCESS", partialRefresh);
            }
        }

    }

    /**
     * Basketball odds task: the cache and network work happens in GetIndexListData2 and parsing in
     * UpdateIndexListData2.
     */
    private class LoadOddsTask2 extends AsyncTask<String, Void, String> {
        IndexServiceCallBack callBack;
        boolean partialRefresh;
        boolean bCacheData;

        public LoadOddsTask2(IndexServiceCallBack callBack, boolean partialRefresh, boolean bCacheData) {
            this.callBack = callBack;
            this.partialRefresh = partialRefresh;
            this.bCacheData = bCacheData;

        }

        @Override
        protected String doInBackground(String... params) {

            return GetIndexListData2(partialRefresh, bCacheData, params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                callBack.loadOddsDataFinish("NO_DATA", partialRefresh);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // Unlike LoadOddsTask, errors always toast, even on partial refresh, and the
                // callback gets "NO_DATA" rather than the error code.
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.loadOddsDataFinish("NO_DATA", partialRefresh);
            } else {
                // The -1 limit keeps empty trailing sections, so the section counts checked in
                // UpdateIndexListData2 match the reply.
                UpdateIndexListData2(partialRefresh, result.split("\\$\\$", -1));
                callBack.loadOddsDataFinish("SUCCESS", partialRefresh);
            }
        }

    }

    /**
     * Uncached loader for the third odds feed; results are reported through
     * FinishCallBack2.actionFinish instead of IndexServiceCallBack.
     */
    private class LoadBaseOddsTask extends AsyncTask<String, Void, String> {
        FinishCallBack2 callBack;
        boolean partialRefresh;

        public LoadBaseOddsTask(BaseActivity activity, FinishCallBack2 callBack, boolean partialRefresh) {
            this.callBack = callBack;
            this.partialRefresh = partialRefresh;
        }

        @Override
        protected String doInBackground(String... params) {
            return GetIndexListData3(partialRefresh, params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                callBack.actionFinish("NO_DATA", partialRefresh);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // As in LoadOddsTask, only full loads show a toast, but the callback receives
                // "NO_DATA" instead of the error code.
                if (!partialRefresh)
                    ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.actionFinish("NO_DATA", partialRefresh);
            } else {
                UpdateIndexListData3(partialRefresh, result.split("\\$\\$", -1));
                callBack.actionFinish("SUCCESS", partialRefresh);
            }
        }

    }

    /**
     * Loads the odds change history of one match for one company and odds type, cached for a short
     * time.
     */
    private class LoadOddsChangeTask extends AsyncTask<String, Void, String> {
        ZqIndexChangeCallBack callBack;
        String companyID;
        String scheduleId;
        String oddsType;

        public LoadOddsChangeTask(ZqIndexChangeCallBack callBack, String companyID, String scheduleId, String oddsType) {
            this.callBack = callBack;
            this.companyID = companyID;
            this.scheduleId = scheduleId;
            this.oddsType = oddsType;
        }

        @Override
        protected String doInBackground(String... params) {
            String resultStrings;
            String CacheKey = "LoadOddsChangeTask_" + companyID + "_" + scheduleId + "_" + oddsType;
            //先加载内存缓存
            resultStrings = MEMORY_CACHE.get(CacheKey);
            // A hit is tested only against null, so a response with data is reused for 10
            // seconds, and only a missing or expired entry triggers a new request.
            if (resultStrings == null) {
                resultStrings = ScoreNetworkRequest.getOddsChangeData(companyID, scheduleId, oddsType);
                // Only replies accepted by hasNetData are cached, so error replies are requested
                // again next time.
                if (Tools.hasNetData(resultStrings))
                    MEMORY_CACHE.put(CacheKey, resultStrings, 10, TimeUnit.SECONDS);
            }
            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A blank or whitespace-only reply counts as no data, as does null.
            if (result == null || result.trim().equals("")) {
                callBack.loadOddsChangeFinish("NO_DATA", companyID);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.loadOddsChangeFinish("NO_DATA", companyID);
            } else {

                // The parsed change data is held by oddsManager; the callback only reports status
                // and the company id, and the caller reads the data from there.
                oddsManager.updateOddsChangeData(result);
                callBack.loadOddsChangeFinish("SUCCESS", companyID);

            }
        }

    }

    /**
     * Works as LoadOddsChangeTask but calls getOddsChangeData2 and caches under a separate
     * "LoadOddsChangeTask2_" prefix, so the two endpoints' replies never share an entry.
     */
    private class LoadOddsChangeTask2 extends AsyncTask<String, Void, String> {
        ZqIndexChangeCallBack callBack;
        String companyID;
        String scheduleId;
        String oddsType;

        public LoadOddsChangeTask2(ZqIndexChangeCallBack callBack, String companyID, String scheduleId, String oddsType) {
            this.callBack = callBack;
            this.companyID = companyID;
            this.scheduleId = scheduleId;
            this.oddsType = oddsType;
        }

        @Override
        protected String doInBackground(String... params) {
            String resultStrings;
            String CacheKey = "LoadOddsChangeTask2_" + companyID + "_" + scheduleId + "_" + oddsType;
            //先加载内存缓存
            resultStrings = MEMORY_CACHE.get(CacheKey);
            // As in the first change task, any non-null cached value, even an empty one, is reused
            // until it expires.
            if (resultStrings == null) {
                resultStrings = ScoreNetworkRequest.getOddsChangeData2(companyID, scheduleId, oddsType);
                if (Tools.hasNetData(resultStrings))
                    MEMORY_CACHE.put(CacheKey, resultStrings, 10, TimeUnit.SECONDS);
            }
            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.trim().equals("")) {
                callBack.loadOddsChangeFinish("NO_DATA", companyID);
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.loadOddsChangeFinish("NO_DATA", companyID);
            } else {

                // Parsed by the same method as the first change task, so both endpoints must
                // return the same text format.
                oddsManager.updateOddsChangeData(result);
                callBack.loadOddsChangeFinish("SUCCESS", companyID);

            }
        }

    }

}

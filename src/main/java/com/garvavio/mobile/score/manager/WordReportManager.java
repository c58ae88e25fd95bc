/*
 * Loads the quick-report list and per-match report details on AsyncTasks and feeds the parsed
 * results into one MatchManager, which callers read through getMatchManager. Detail replies are
 * kept in a static in-memory cache for 20 seconds, keyed by language and match ID. Partial
 * refreshes neither read nor write that cache. Each task ends on the UI thread by calling its
 * FinishCallBack with NO_DATA or SUCCESS, after any update to MatchManager.
 */
package com.garvavio.mobile.score.manager;

import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.concurrent.TimeUnit;

public class WordReportManager {

    /**
     * The cache is static, so every WordReportManager instance reads and writes the same cached
     * details.
     */
    static final MemoryCache<String, String> MEMORY_CACHE = new MemoryCache<String, String>();
    MatchManager matchManager;
    public WordReportManager(){
        // Both tasks write into this one instance, so callers must read results from the same
        // manager that started the load.
        matchManager = new MatchManager();
    }
    public MatchManager getMatchManager() {
        return matchManager;
    }
    /** ==========================快报========================== */
    public void LoadWordReport(FinishCallBack callback){
        LoadWordReportTask task = new LoadWordReportTask(callback);
        task.execute("");
    }
    public void LoadWordDetail(FinishCallBack callback, String matchId, String homeTeam_short, String guestTeam_short, boolean partialRefresh) {
        LoadWordDetailTask task = new LoadWordDetailTask(callback, matchId, homeTeam_short, guestTeam_short, partialRefresh);
        task.execute("");
    }

    /** ----------------- 加载快报详情的异步任务 ------------------ */
    public class LoadWordDetailTask extends AsyncTask<String, Void, String> {

        FinishCallBack callBack;
        String matchId, homeTeam_short, guestTeam_short;
        boolean partialRefresh;

        public LoadWordDetailTask(FinishCallBack callBack, String matchId, String homeTeam_short, String guestTeam_short, boolean partialRefresh) {
            this.callBack = callBack;
            this.matchId = matchId;
            this.homeTeam_short = homeTeam_short;
            this.guestTeam_short = guestTeam_short;
            this.partialRefresh = partialRefresh;
        }

        @Override
        protected String doInBackground(String... msg) {
            // The language is part of the key, so a detail cached in one language is not served
            // after the language changes. For example, match 123 gets a key ending in "_" +
            // language + "_123".
            String CacheKey = "WordReportService_LoadAllMatchDetailTask_" + ConfigManager.getLanguage()+ "_" + matchId;
            String resultStrings;
            // A full load returns a cached reply if one is still held, while a partial refresh
            // always goes to the network.
            if (!partialRefresh) {
                //先到缓冲区取
                resultStrings = MEMORY_CACHE.get(CacheKey);
                if (resultStrings != null) {
                    return resultStrings;
                }
            }
            //本地缓冲中没有再到网络取
            resultStrings = ScoreNetworkRequest.getWordReportDetail(matchId, partialRefresh);
            // Only full loads are cached, and the reply is stored as returned, even when it is an
            // error marker.
            if (!partialRefresh)
                MEMORY_CACHE.put(CacheKey, resultStrings, 20, TimeUnit.SECONDS);
            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                this.callBack.actionFinish("NO_DATA");
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // Partial refreshes fail quietly, without a toast, but still report NO_DATA.
                if (!this.partialRefresh)
                    ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                this.callBack.actionFinish("NO_DATA");
            } else {
                //解析比赛详情所有信息
                matchManager.updateDataFromStringListForWordReportDetail(result, homeTeam_short, guestTeam_short, partialRefresh);

                this.callBack.actionFinish("SUCCESS");
            }
        }

    }



    /** ----------------- 加载快报的异步任务 ------------------ */
    public class LoadWordReportTask extends AsyncTask<String, Void, String> {

        FinishCallBack callBack;

        public LoadWordReportTask(FinishCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected String doInBackground(String... msg) {
            // The list request depends only on the current language, and its reply is never
            // cached.
            String resultStrings =  ScoreNetworkRequest.getWordReport(ConfigManager.getLanguage());
            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                this.callBack.actionFinish("NO_DATA");
            } else if (result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")) {
                ToastUtil.showMessage_Long(ScoreApplication.getContext(),ResponseCode.GetErrorCodeString(result));
                this.callBack.actionFinish("NO_DATA");
            } else {
                if (result.equals("NETWORK_ERROR")||result.equals("SERVER_ERROR")) {
                    ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                } else {
                    // An empty reply skips parsing but still reports SUCCESS.
                    if (!result.equals("")) {
                        // Splitting on "!" with limit -1 keeps trailing empty fields; for example,
                        // "a!b!" yields three items, "a", "b" and "".
                        matchManager.updateDataFromStringListForWordReport(result.split("\\!", -1));
                    }
                }
                this.callBack.actionFinish("SUCCESS");
            }

        }

    }

}

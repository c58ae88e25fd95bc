/*
 * Fetches one date's schedule on a background thread and parses the reply into the league and
 * match managers held by each instance. loadWeeklyMatch starts a LoadWeeklyMatchTask. Its
 * doInBackground picks the request by ScoreApplication.clientType, and its onPostExecute runs on
 * the UI thread, cuts the reply into a league list and a match list, and fills the managers. The
 * league manager is filled before the match manager, which receives it, and the callback runs
 * last, so callers should read the getters only after it reports SUCCESS.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

/**
 * Loads the schedule of one coming date into this manager's own league and match managers, in the
 * same format as the final scores. Tennis has one schedule list, not one per date.
 */
public class WeeklyMatchManager {

    /**
     * Both managers are created once and updated in place by each load rather than replaced, so
     * the getters keep returning the same objects.
     */
    private MatchManager matchManager = new MatchManager();

    private LeagueManager leagueManager = new LeagueManager();

    /**
     * Runs in the background. The callback receives "SUCCESS" or "NO_DATA" on the UI thread.
     */
    public void loadWeeklyMatch(Context context, FinishCallBack callBack, String date) {
        // A new task per call, since an AsyncTask instance can be executed only once.
        LoadWeeklyMatchTask task = new LoadWeeklyMatchTask(context, callBack, date);
        task.execute("");
    }

    public LeagueManager getLeagueManager() {
        return leagueManager;
    }

    public MatchManager getMatchManager() {
        return matchManager;
    }

    private class LoadWeeklyMatchTask extends AsyncTask<String, Void, String> {

        String date;
        FinishCallBack callBack;
        Context context;

        public LoadWeeklyMatchTask(Context context, FinishCallBack callBack, String date) {
            this.date = date;
            this.callBack = callBack;
            this.context = context;
        }

        @Override
        protected String doInBackground(String... msg) {
            String data = null;
            // Client types other than 1, 2 and 3 send no request and return null, which
            // onPostExecute reports as NO_DATA.
            if (ScoreApplication.clientType == 1)
                data = ScoreNetworkRequest.getFinishMatch(ConfigManager.getLanguage(), date);
            else if (ScoreApplication.clientType == 2)
                data = ScoreNetworkRequest.getFinishMatch2(ConfigManager.getLanguage(), date);
            else if (ScoreApplication.clientType == 3)
                data = ScoreNetworkRequest.getWqFinishMatch(ConfigManager.getLanguage(), date, false);
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                callBack.actionFinish("NO_DATA");
            } else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // The toast text comes from ResponseCode for the error string, while the callback
                // still gets only NO_DATA, so callers can't tell an error from an empty reply.
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.actionFinish("NO_DATA");
            } else {
                // Football has date$$leagues$$matches, the others leagues$$matches.
                String[] aryData = result.split("\\$\\$", -1);
                String leagueListString = "";
                String matchListString = "";
                if (ScoreApplication.clientType == 1) {
                    // Part 0 holds the date and is skipped; with fewer than three parts both
                    // strings stay "" and still reach the managers.
                    if (aryData.length >= 3) {
                        leagueListString = aryData[1];
                        matchListString = aryData[2];
                    }
                } else {
                    // Other client types need at least two parts; fewer ends the load before
                    // either manager is touched.
                    if (aryData.length < 2) {
                        callBack.actionFinish("NO_DATA");
                        return;
                    }
                    leagueListString = aryData[0];
                    matchListString = aryData[1];
                }

                // With limit -1 trailing empty fields are kept, so "x!y!" gives three entries, the
                // last one empty.
                String[] leagueList = leagueListString.split("\\!", -1);
                String[] matchList = matchListString.split("\\!", -1);

                if (ScoreApplication.clientType == 3) {
                    // Client type 3 passes 4 to the league parser where the others pass 1, and
                    // uses its own match parser.
                    leagueManager.updateDataFromStringList(leagueList, 4, false);
                    matchManager.updateDataFromStringListForWqFininsh(matchList, leagueManager);
                } else {
                    leagueManager.updateDataFromStringList(leagueList, 1, false);
                    matchManager.updateDataFromStringList(context, matchList, leagueManager, false, true, false, 3);
                }
                // Runs after both managers are filled, so it sees the leagues of this load.
                matchManager.SetSelectedLeagues(leagueManager.getLeagueList());
                // Sent only after the managers are updated, so the callback can read them through
                // the getters.
                callBack.actionFinish("SUCCESS");
            }
        }
    }
}

/*
 * Loads the finished matches for one date off the main thread and fills its own LeagueManager and
 * MatchManager with them. The request depends on ScoreApplication.clientType (1, 2 or 3).
 * onPostExecute splits the response on "$$" into a league part and a match part, parses both,
 * drops leagues with no matches, and sets the league selection. The callback always gets either
 * "NO_DATA" or "SUCCESS".
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class FinalScoreManager {

    private MatchManager matchManager = new MatchManager();

    private LeagueManager leagueManager=new LeagueManager();

    public void loadFinalScoreMatch(Context context, FinishCallBack callBack, String date){
        LoadFinalScoreMatchTask task = new LoadFinalScoreMatchTask(context,callBack,date);
        // The argument passed to execute is never read by doInBackground.
        task.execute("");
    }

    public LeagueManager getLeagueManager() {
        return leagueManager;
    }

    public MatchManager getMatchManager() {
        return matchManager;
    }

    private class LoadFinalScoreMatchTask extends AsyncTask<String, Void, String> {

        String date;
        FinishCallBack callBack;

        Context context;

        public LoadFinalScoreMatchTask(Context context, FinishCallBack callBack, String date){
            this.date=date;
            this.callBack=callBack;
            this.context=context;
        }

        @Override
        protected String doInBackground(String... msg) {

            String data=null;

            // Any clientType other than 1, 2 or 3 leaves data null, which onPostExecute reports as
            // "NO_DATA".
            if (ScoreApplication.clientType==1)
                data = ScoreNetworkRequest.getFinishMatch(ConfigManager.getLanguage(),date);
            else if (ScoreApplication.clientType==2)
                data = ScoreNetworkRequest.getFinishMatch2(ConfigManager.getLanguage(),date);
            else if (ScoreApplication.clientType==3)
                data = ScoreNetworkRequest.getWqFinishMatch(ConfigManager.getLanguage(),date,true);

            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            if(result ==null){
                callBack.actionFinish("NO_DATA");
            }else if(result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
                // The error token is turned into readable text by ResponseCode before it is shown.
                // The callback still gets "NO_DATA".
                ToastUtil.showMessage_Long(ScoreApplication.getContext(), ResponseCode.GetErrorCodeString(result));
                callBack.actionFinish("NO_DATA");
            }else{

                // The limit of -1 keeps empty segments, so positions stay fixed even when a part
                // is blank.
                String[] aryData = result.split("\\$\\$", -1);
                String leagueListString="";
                String matchListString="";

                if (ScoreApplication.clientType == 1){
                    // For clientType 1 the leagues are at index 1 and the matches at index 2. With
                    // fewer than three parts both strings stay empty and parsing goes on with
                    // nothing in them, ending in "SUCCESS".
                    if(aryData.length < 3){
                        //没有任何数据的返回空赛事字符串
                    }else
                    {
                        leagueListString = aryData[1];
                        matchListString = aryData[2];
                    }
                }
                else
                {
                    // Other client types expect leagues at index 0 and matches at index 1, and
                    // report "NO_DATA" if either part is missing.
                    if(aryData.length < 2){
                        callBack.actionFinish("NO_DATA");//出错了
                        return;
                    }

                    leagueListString = aryData[0];
                    matchListString = aryData[1];
                }

                // Splitting an empty string still yields one empty element, so the parsers always
                // get an array of at least one entry.
                String[] leagueList = leagueListString.split("\\!", -1);
                String[] matchList = matchListString.split("\\!", -1);

                if(ScoreApplication.clientType == 3)
                {
                    // clientType 3 passes 4 to the league parser and uses its own match parser.
                    // The other types pass 1 and the general parser.
                    leagueManager.updateDataFromStringList(leagueList,4,false);
                    matchManager.updateDataFromStringListForWqFininsh(matchList,leagueManager);
                }
                else
                {
                    leagueManager.updateDataFromStringList(leagueList,1,false);

                    matchManager.updateDataFromStringList(context,matchList,leagueManager, false, true, false, 3);
                }

                // Runs after match parsing, and keeps only leagues whose match count is non-zero
                // at that point.
                List<League> filterList =new ArrayList<>();
                List<League> allList=leagueManager.getLeagueList();
                for (int i = 0; i <allList.size() ; i++) {
                    if(allList.get(i).getMatchCount()!=0){
                        filterList.add(allList.get(i));
                    }
                }
                leagueManager.setLeagueList(filterList);

                // For clientType 1, a saved "Key_Final_Level" of 0 (the default) or 2 selects only
                // the top leagues. Every other case selects all remaining leagues.
                int lastSelected=ScoreApplication.GetSharedInt(null,"Key_Final_Level",0);

                if (ScoreApplication.clientType == 1 && (lastSelected==0||lastSelected==2)) {
                    matchManager.selectTopLeague(leagueManager.getLeagueList());
                }else
                {
                    matchManager.SetSelectedLeagues(leagueManager.getLeagueList());
                }
                callBack.actionFinish("SUCCESS");
            }
        }
    }
}

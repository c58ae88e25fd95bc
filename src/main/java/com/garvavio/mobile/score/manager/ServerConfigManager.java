/*
 * Fetches the server configuration off the main thread and hands the response to
 * ScoreApplication.UpdateServerConfig along with the caller's fromType. GetServerConfig starts a
 * GetServerConfigTask. Its background step derives a key and a URL with Tools.decrypt, may clear
 * ScoreApplication.isScoreApp, and then requests the config from that URL. onPostExecute then
 * passes the result on, on the UI thread.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class ServerConfigManager {

    public void GetServerConfig(Context context, int fromType){
        new GetServerConfigTask(context, fromType).execute("");
    }

    public class GetServerConfigTask extends AsyncTask<String, Void, String> {
        int fromType;
        Context context;

        public GetServerConfigTask( Context context, int fromType){
            this.fromType = fromType;
            this.context  = context;
        }

        @Override
        protected String doInBackground(String... msg) {
            //判断应用类型
            String Key = Tools.decrypt("");
            String Url = Tools.decrypt("", Key);
            //判断是否是 ScoreApp
            if ( !Key.equals("") && !Url.equals("") && Key.equals(Url)){
                LogTxt.debug("is ScoreApp");
            }else {
                LogTxt.debug("is not ScoreApp");
                ScoreApplication.isScoreApp = false;
            }
            // The config request uses Url whichever branch ran above.
            return ScoreNetworkRequest.GetServiceConfig(Url);
        }

        @Override
        protected void onPostExecute(String result) {
            ScoreApplication.UpdateServerConfig(context, result, fromType);
        }

    }


}

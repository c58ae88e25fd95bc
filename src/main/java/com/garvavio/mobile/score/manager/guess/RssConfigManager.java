/*
 * Sends two configuration values to SetRssConfig in the background and reports the '#'-split reply
 * to the callback with the fixed kind 2. A reply with fewer than three parts becomes code "999"
 * with the localized format-error text.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class RssConfigManager {

	/**
	 * The two values are passed through unchanged and in order; a new task is built each time
	 * because an AsyncTask runs only once.
	 */
	public void SetConfig(FinishCallBackGuess pCallback, String value1,String value2)
	{
		SetConfigTask task = new SetConfigTask(pCallback,value1,value2);
		task.execute();
	}

	private class SetConfigTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String value1;
		String value2;

		public SetConfigTask(FinishCallBackGuess pCallback, String value1,String value2)
		{
			this.callback = pCallback;
			this.value1 = value1;
			this.value2 = value2;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				callback.actionFinish("999",LangCls.getString(R.string.tipFormatError),"",2,"","");
			} else {
				callback.actionFinish(returns[0],returns[1],returns[2],2,"","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.SetRssConfig(value1,value2);
		}
	}

}

/*
 * Runs one numbered step of the DoForget request in the background. Each call sends the step with
 * the user name, phone, verification code and password, and the parsed code#message#data reply
 * goes back to the callback with the step as its kind.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class ForgetManager {

	public void DoForgetTask(FinishCallBackGuess pCallback,int stepPara,String userName, String mobile, String mobileCode, String setPwd)
	{
		new ForgetTask(pCallback,stepPara, userName, mobile, mobileCode, setPwd).execute();
	}

	private class ForgetTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		/**
		 * Sent to the server and echoed back as the callback kind, so the caller can match the
		 * reply to the step it started.
		 */
		int step;
		String user;
		String phoneNum;
		String yanzheng;
		String pwd;

		public ForgetTask(FinishCallBackGuess pCallback,int stepPara,String userName, String mobile, String mobileCode, String setPwd)
		{
			this.callback = pCallback;
			this.step = stepPara;
			this.user = userName;
			this.phoneNum = mobile;
			this.yanzheng = mobileCode;
			this.pwd = setPwd;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			// Limit -1 keeps empty message or data parts. A reply with fewer than three parts
			// yields code "999" with the localized format-error text, still tagged with the step.
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",step,"","");
			} else {
				String resultData = returns[2];
				callback.actionFinish(returns[0], returns[1], resultData,step,"","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.DoForget(step,user, phoneNum, yanzheng, pwd);
		}
	}
}

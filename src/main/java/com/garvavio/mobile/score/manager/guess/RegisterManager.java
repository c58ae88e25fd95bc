/*
 * Runs the guess-account requests in the background: user-name check, mobile-code request,
 * registration, login and logout. Each public method builds a one-shot AsyncTask whose
 * doInBackground calls a ScoreNetworkRequest method. Its onPostExecute splits the reply on '#'
 * with limit -1 into code, message and data for the FinishCallBackGuess. Replies with fewer than
 * three parts become code "999" with the localized format-error text. The caller-supplied
 * requestType is echoed as the kind so one callback can serve several requests; login and logout
 * use fixed values instead.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class RegisterManager {

	public void CheckUserName(FinishCallBackGuess pCallback, String username, int requestType)
	{
		CheckUserNameTask task = new CheckUserNameTask(pCallback,username,requestType);
		task.execute();
	}

	private class CheckUserNameTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String username;
		/**
		 * Returned unchanged as the kind in both the success and the format-error path.
		 */
		int requestType;

		public CheckUserNameTask(FinishCallBackGuess pCallback, String username, int requestType)
		{
			this.callback = pCallback;
			this.username = username;
			this.requestType = requestType;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				callback.actionFinish("999",LangCls.getString(R.string.tipFormatError),"",requestType,"", "");
			} else {
				callback.actionFinish(returns[0],returns[1],returns[2], requestType,"", "");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.CheckGuessUserName(username);
		}
	}

	public void GetMobileCode(FinishCallBackGuess pCallback, String phoneNum, int requestType)
	{
		GetMobileCodeTask task = new GetMobileCodeTask(pCallback, phoneNum, requestType);
		task.execute();
	}

	private class GetMobileCodeTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String mobile;
		int requestType;

		public GetMobileCodeTask(FinishCallBackGuess pCallback, String mobile, int requestType)
		{
			this.callback = pCallback;
			this.mobile = mobile;
			this.requestType = requestType;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// On a malformed reply this task reports kind 0 instead of the caller's
				// requestType, so a listener keyed on requestType sees its value only on success.
				callback.actionFinish("999",LangCls.getString(R.string.tipFormatError),"",0,"", "");
			} else {
				callback.actionFinish(returns[0],returns[1],returns[2], requestType,"", "");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.getMobileCode(mobile);
		}
	}

	/**
	 * All values go to RegistGuessUser unchanged, in the order username, password, mobile,
	 * mobileCode, token.
	 */
	public void RegistGuessUser(FinishCallBackGuess pCallback, String username, String pwd, String mobile, String mobileCode, String token, int requestType)
	{
		RegistGuessUserTask task = new RegistGuessUserTask(pCallback, username, pwd, mobile, mobileCode, token, requestType);
		task.execute();
	}

	private class RegistGuessUserTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String username;
		String password;
		String mobile;
		String mobileCode;
		String token;
		int requestType;

		public RegistGuessUserTask(FinishCallBackGuess pCallback, String username, String password, String mobile, String mobileCode, String token, int requestType)
		{
			this.callback = pCallback;
			this.username = username;
			this.password = password;
			this.mobile = mobile;
			this.mobileCode = mobileCode;
			this.token = token;
			this.requestType = requestType;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// As with the mobile-code task, the format-error path reports kind 0, and only a
				// well-formed reply carries requestType.
				callback.actionFinish("999",LangCls.getString(R.string.tipFormatError),"",0,"","");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], requestType, "", "");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.RegistGuessUser(username, password, mobile, mobileCode, token);
		}
	}

	public void DoLogin(FinishCallBackGuess pCallback, String username, String pwd, String randtoken)
	{
		DoLoginTask task = new DoLoginTask(pCallback, username, pwd, randtoken);
		task.execute();
	}

	private class DoLoginTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String username;
		String password;
		String token;

		public DoLoginTask(FinishCallBackGuess pCallback, String username, String password, String token)
		{
			this.callback = pCallback;
			this.username = username;
			this.password = password;
			this.token = token;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// Login always reports kind 0 and marks itself with "DoLogin" in the fifth
				// argument, which is what lets the callback tell this reply apart.
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",0,"DoLogin","");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], 0,"DoLogin","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.DoLogin(username,password,token);
		}
	}


	/**
	 * Takes nothing but the callback; DoLogout is called with no arguments.
	 */
	public void DoLogout(FinishCallBackGuess pCallback)
	{
		DoLogoutTask task = new DoLogoutTask(pCallback);
		task.execute();
	}

	private class DoLogoutTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;

		public DoLogoutTask(FinishCallBackGuess pCallback)
		{
			this.callback = pCallback;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// A malformed logout reply is reported with code "999" and kind 5, while a
				// well-formed one is reported with kind 555.
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",5,"","");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], 555,"","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.DoLogout();
		}
	}

}

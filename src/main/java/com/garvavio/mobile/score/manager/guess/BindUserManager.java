/*
 * Runs four account-binding requests off the UI thread: fetching a token, requesting a mobile
 * code, registering the binding, and checking a user name. Each public method builds a fresh
 * AsyncTask that keeps its arguments as fields. Its doInBackground calls a ScoreNetworkRequest
 * method, and its onPostExecute splits the '#'-delimited reply into code, message and data for the
 * caller's FinishCallBackGuess. Every operation reports a fixed kind number from 21 to 24, so one
 * callback can tell which request finished. The public methods call execute(), so they belong on
 * the UI thread.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class BindUserManager {


	/**
	 * A new task is created for each call because an AsyncTask instance can be executed only once;
	 * the callback later receives kind 21.
	 */
	public void DoBindUser_GetTokenTask(FinishCallBackGuess pCallback, String userid, String username)
	{
		new BindUser_GetTokenTask(pCallback, userid, username).execute();
	}

	/**
	 * Holds the arguments as fields so doInBackground can read them on the worker thread;
	 * execute() is called with no varargs, so msg is empty and unused.
	 */
	private class BindUser_GetTokenTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String userid;
		String username;

		public BindUser_GetTokenTask(FinishCallBackGuess pCallback, String pUserid, String pUsername)
		{
			this.callback = pCallback;
			this.userid = pUserid;
			this.username = pUsername;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			// Limit -1 keeps trailing empty parts, so a reply like "100##" still yields three
			// elements ("100", "", "") rather than one.
			String[] returns = result.split("#",-1);
			// Fewer than three parts, e.g. "100#ok", counts as a malformed reply: the caller
			// receives code "999" with the localized format-error text and empty data.
			if(returns.length < 3)
			{
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",21,"","");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2],21,"","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.BindUser_GetToken(userid,username);
		}
	}

	/**
	 * Same flow as the token request, but the reply is tagged with kind 22 in the shared callback.
	 */
	public void GetMobileCode(FinishCallBackGuess pCallback, String phoneNum)
	{
		GetMobileCodeTask task = new GetMobileCodeTask(pCallback, phoneNum);
		task.execute();
	}

	private class GetMobileCodeTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String mobile;

		public GetMobileCodeTask(FinishCallBackGuess pCallback, String mobile)
		{
			this.callback = pCallback;
			this.mobile = mobile;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",22,"","");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2],22,"","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.BindUser_GetMobileCode(mobile);
		}
	}

	/**
	 * Forwards all eight values to BindUser_Regist in the same order; the reply arrives with kind
	 * 23.
	 */
	public void RegistBindUser(FinishCallBackGuess pCallback, String token, String userid, String username, String pwd, String mobile, String mobileCode, String realname, String idcard)
	{
		new RegistBindUserTask(pCallback,token, userid, username, pwd, mobile, mobileCode, realname, idcard).execute();
	}

	private class RegistBindUserTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String token;
		String userid;
		String username;
		String password;
		String mobile;
		String mobileCode;
		String realName;
		String idNumber;

		public RegistBindUserTask(FinishCallBackGuess pCallback, String token, String userid, String username, String password, String mobile, String mobileCode, String realName, String idNumber)
		{
			this.callback = pCallback;
			this.token = token;
			this.userid = userid;
			this.username = username;
			this.password = password;
			this.mobile = mobile;
			this.mobileCode = mobileCode;
			this.realName = realName;
			this.idNumber = idNumber;

		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#", -1);
			if (returns.length < 3) {
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", 23, "", "");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], 23, "", "");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.BindUser_Regist(token,userid, username, password, mobile, mobileCode, realName, idNumber);
		}
	}

	/**
	 * The reply arrives with kind 24 and is parsed the same way as the other tasks in this class.
	 */
	public void CheckUserName(FinishCallBackGuess pCallback, String username)
	{
		new CheckUserNameTask(pCallback,username).execute();
	}

	private class CheckUserNameTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String username;

		public CheckUserNameTask(FinishCallBackGuess pCallback, String username)
		{
			this.callback = pCallback;
			this.username = username;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#", -1);
			if (returns.length < 3) {
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", 24, "", "");
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], 24, "", "");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.BindUser_CheckName(username);
		}
	}

}

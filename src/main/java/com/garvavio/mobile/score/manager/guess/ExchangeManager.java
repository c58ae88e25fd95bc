/*
 * Performs an exchange of a given kind and amount in the background and reports the parsed
 * code#message#data reply to a FinishCallBackGuess. The kind is echoed back so the caller knows
 * which exchange finished. Kinds 11 and 12 take a separate path that also sends the user id,
 * encoded from the given Context.
 */
package com.garvavio.mobile.score.manager.guess;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class ExchangeManager {

	public void DoExchangeTask(FinishCallBackGuess pCallback, Context pContext, int pKind, int pMoney)
	{
		new ExchangeTask(pCallback,pContext, pKind, pMoney).execute();
	}

	private class ExchangeTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		Context context;
		int kind;
		int money;

		public ExchangeTask(FinishCallBackGuess pCallback, Context pContext, int pKind, int pMoney)
		{
			this.callback = pCallback;
			this.context = pContext;
			this.kind = pKind;
			this.money = pMoney;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// A reply with fewer than three '#'-parts reports "999" and the localized
				// format-error text, still tagged with the kind.
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",kind,"","");
			} else {
				String resultData = returns[2];
				callback.actionFinish(returns[0], returns[1], resultData,kind,"","");
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			String result;
			// Kinds 11 and 12 are mapped to 1 and 2 for DoExchange_InMoney (12 becomes 2), while
			// the callback still receives the original 11 or 12. The Context is read only on this
			// path, from the worker thread.
			if(kind == 11 || kind == 12)
			{
				String encodedUserid =  UserContext.getEncodeUseID(context);
				result = ScoreNetworkRequest.DoExchange_InMoney(encodedUserid,(kind - 10),money);
			} else {
				result = ScoreNetworkRequest.DoExchange(kind,money);
			}

			return result;
		}
	}

}

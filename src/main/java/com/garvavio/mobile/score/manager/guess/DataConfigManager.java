/*
 * Loads configuration data for an item code in the background and parses help text into
 * GuessHelpItem entries kept in helpList. loadDataConfig runs the request and hands the '#'-split
 * reply, tagged with the item code, to the callback. UpdateHelpList and UpdateHelpList2 each
 * replace the contents of helpList, which getHelpList returns by reference.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.BaseManager;
import com.garvavio.mobile.score.model.GuessHelpItem;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class DataConfigManager extends BaseManager{

	List<GuessHelpItem> helpList = new ArrayList<GuessHelpItem>();
	public List<GuessHelpItem> getHelpList() { return helpList;}


	/**
	 * Entries are separated by "$$" and each must have exactly two '^'-separated fields. For
	 * "A^B$$C^D$$E", two items are kept and "E" is dropped. An empty string yields no items.
	 */
	public void UpdateHelpList(String results)
	{
		helpList.clear();
		String[] infos = results.split("\\$\\$",-1);

		for(int i=0; i<infos.length; i++)
		{
			String[] sub = infos[i].split("\\^",-1);
			if(sub.length==2)
			{
				helpList.add(new GuessHelpItem(sub[0], sub[1]));
			}
		}
	}

	/**
	 * Keeps only the text before the first '!' as a single item with an empty first field.
	 * "abc!def" gives one item "abc", and an empty input still gives one item with empty text.
	 */
	public void UpdateHelpList2(String results)
	{
		helpList.clear();

		helpList.add(new GuessHelpItem("", results.split("\\!",-1)[0]));

	}

	public void loadDataConfig(FinishCallBackGuess pCallback, String itemCode)
	{
		loadDataConfigTask task = new loadDataConfigTask(pCallback,itemCode);
		task.execute();
	}

	private class loadDataConfigTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String kind;

		public loadDataConfigTask(FinishCallBackGuess pCallback, String pKind)
		{
			this.callback = pCallback;
			this.kind = pKind;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// The item code is echoed as the last argument so the callback can tell which
				// configuration was loaded; the kind here is always 0.
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",0,"",kind);
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2],0,"",kind);
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			String r;
			// Item code "15" uses a different endpoint, and its raw reply is wrapped into the
			// code#message#data shape: data "x" becomes "100##x", and a reply without net data
			// becomes "999##". Data that itself contains '#' is cut at that character when
			// onPostExecute fills returns[2].
			if(kind.equals("15"))
			{
				String result = ScoreNetworkRequest.getDataConfig2();
				if(Tools.hasNetData(result))
					r = "100##"+result;
				else
					r = "999##";
			} else {
				r = ScoreNetworkRequest.getDataConfig(kind);
			}
			return r;
		}
	}
}

/*
 * Holds ranking and prize lists and fills them from records separated by '!' whose fields are
 * separated by '^'. The class also runs a background keyword search over rankings. The Update
 * methods parse server strings into the four item types and into plain date strings. The getters
 * return the live lists, so callers see later updates and clears. Paged updates clear their list
 * only for page 1 and otherwise append in call order. The shared statics
 * ScoreApplication.guessKind and clientType pick the record layout and the endpoint.
 */
package com.garvavio.mobile.score.manager.guess;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.GuessDatePrizeItem;
import com.garvavio.mobile.score.model.GuessDetailPrizeItem;
import com.garvavio.mobile.score.model.GuessRankItem;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class RankingManager {
	List<GuessRankItem> rankList = new ArrayList<GuessRankItem>();
	public List<GuessRankItem> getRankList() { return rankList;}

	List<GuessTotalPrizeItem> totalList = new ArrayList<GuessTotalPrizeItem>();
	public List<GuessTotalPrizeItem> getTotalList() { return totalList;}

	List<GuessDetailPrizeItem> detailList = new ArrayList<GuessDetailPrizeItem>();
	public List<GuessDetailPrizeItem> getDetailList() { return detailList;}

	List<GuessDatePrizeItem> datePrizeList = new ArrayList<GuessDatePrizeItem>();
	List<String> dateList = new ArrayList<String>();
	public List<String> getDateList() { return dateList;}
	public List<GuessDatePrizeItem> getDatePrizeList() { return datePrizeList;}

	/**
	 * Clears the rank and total lists together; the detail, date and date-prize lists are left as
	 * they are.
	 */
	public void ClearRankList()
	{
		rankList.clear();
		totalList.clear();
	}
	public void ClearDetailList()
	{
		detailList.clear();
	}

	/**
	 * Records with too few fields are skipped silently. When guessKind is 2, a record needs 11
	 * fields, and sub[9] and sub[10] fill the last two constructor slots while the tenth slot
	 * stays empty. Otherwise 9 fields suffice and the last three slots are empty.
	 */
	public void UpdateRankList(String result, int currentPage)
	{
		if(currentPage==1)
		{
			rankList.clear();
		}

		String[] ary = result.split("\\!",-1);
		for(int i=0; i<ary.length; i++)
		{
			String[] sub = ary[i].split("\\^",-1);

			if(ScoreApplication.guessKind == 2)
			{
				if(sub.length<11)
				{
					continue;
				}
				GuessRankItem item = new GuessRankItem(sub[0], sub[1], sub[2], sub[3], sub[4], sub[5],sub[6],sub[7],sub[8],"",sub[9],sub[10]);
				rankList.add(item);
			} else {
				if(sub.length<9)
				{
					continue;
				}
				GuessRankItem item = new GuessRankItem(sub[0], sub[1], sub[2], sub[3], sub[4], sub[5],sub[6],sub[7],sub[8],"","","");
				rankList.add(item);
			}
		}
	}


	/**
	 * Never clears rankList, so results append to whatever is already there; clear it first if a
	 * fresh list is wanted. Field sub[5] is skipped and the second constructor slot is empty, so a
	 * guessKind 2 record needs 12 fields and any other record needs 10.
	 */
	public void UpdateRankList_KeyWord(String result)
	{
		String[] ary = result.split("\\!",-1);
		for(int i=0; i<ary.length; i++)
		{
			String[] sub = ary[i].split("\\^",-1);

			if(ScoreApplication.guessKind == 2)
			{
				if(sub.length<12)
				{
					continue;
				}
				GuessRankItem item = new GuessRankItem(sub[0], "",sub[1],sub[2],sub[3],sub[4],sub[6],sub[7],sub[8],sub[9],sub[10],sub[11]);
				rankList.add(item);
			} else {
				if(sub.length<10)
				{
					continue;
				}
				GuessRankItem item = new GuessRankItem(sub[0], "",sub[1],sub[2],sub[3],sub[4],sub[6],sub[7],sub[8],sub[9],"","");
				rankList.add(item);
			}
		}
	}





	/**
	 * Needs at least six fields per record; fields beyond sub[5] are ignored.
	 */
	public void UpdateTotalList(String result, int currentPage)
	{
		if(currentPage==1)
		{
			totalList.clear();
		}

		String[] ary = result.split("\\!",-1);
		for(int i=0; i<ary.length; i++)
		{
			String[] sub = ary[i].split("\\^",-1);
			if(sub.length<6)
			{
				continue;
			}
			GuessTotalPrizeItem item = new GuessTotalPrizeItem(sub[0],sub[1],sub[2],sub[3],sub[4],sub[5]);
			totalList.add(item);
		}
	}

	/**
	 * Needs at least four fields per record; page 1 clears the list and later pages append.
	 */
	public void UpdateDetailList(String result, int currentPage)
	{
		if(currentPage==1)
		{
			detailList.clear();
		}

		String[] ary = result.split("\\!",-1);
		for(int i=0; i<ary.length; i++)
		{
			String[] sub = ary[i].split("\\^",-1);
			if(sub.length<4)
			{
				continue;
			}
			GuessDetailPrizeItem item = new GuessDetailPrizeItem(sub[0],sub[1],sub[2],sub[3]);
			detailList.add(item);
		}
	}


	/**
	 * Every '^'-separated piece is kept, including empty ones, so "a^^b" gives three dates and an
	 * empty input gives one empty entry.
	 */
	public void UpdateDateList(String result)
	{
		dateList.clear();
		String[] ary = result.split("\\^",-1);
		for(int i=0; i<ary.length; i++)
		{
			dateList.add(ary[i]);
		}
	}


	/**
	 * Replaces the whole list on each call and skips records with fewer than eight fields.
	 */
	public void UpdateDatePrizeList(String result)
	{
		datePrizeList.clear();
		String[] ary = result.split("\\!",-1);
		for(int i=0; i<ary.length; i++)
		{
			String[] sub = ary[i].split("\\^",-1);
			if(sub.length<8)
			{
				continue;
			}
			GuessDatePrizeItem item = new GuessDatePrizeItem(sub[0],sub[1],sub[2],sub[3],sub[4],sub[5],sub[6],sub[7]);
			datePrizeList.add(item);
		}
	}




	public void loadRankByKeyWord(FinishCallBackGuess pCallback, String username)
	{
		new loadRankByKeyWordTask(pCallback,username).execute();
	}

	private class loadRankByKeyWordTask extends AsyncTask<String, Void, String> {

		FinishCallBackGuess callback;
		String username;

		public loadRankByKeyWordTask(FinishCallBackGuess pCallback, String pUsername)
		{
			this.callback = pCallback;
			this.username = pUsername;
		}

		// onPostExecute displays the results of the AsyncTask.
		protected void onPostExecute(String result) {
			String[] returns = result.split("#",-1);
			if(returns.length < 3)
			{
				// The searched user name is echoed as the last argument, with kind 0, so the
				// caller can tie the reply to its query.
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "",0,"",username);
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], 0,"",username);
			}
		}

		@Override
		protected String doInBackground(String... msg) {
			// clientType 2 takes precedence over guessKind when choosing the keyword endpoint.
			// Both statics are read on the worker thread when the task runs, not when it is
			// created.
			if(ScoreApplication.clientType == 2)
				return ScoreNetworkRequest.getGuessRank_KeyWord_Lq(username);
			else
			{
				if(ScoreApplication.guessKind == 2)
					return ScoreNetworkRequest.getGuessRank_KeyWord_Going(username);
				else
					return ScoreNetworkRequest.getGuessRank_KeyWord(username);
			}
		}
	}

}

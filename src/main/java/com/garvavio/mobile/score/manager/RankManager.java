/*
 * Loads a ranking list on a background task, replaces rankList with entries parsed from
 * "!"-separated records of "^"-separated fields, and then reports the outcome to the callback on
 * the UI thread.
 */
package com.garvavio.mobile.score.manager;

import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.model.Zq_Rank;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class RankManager {

	List<Zq_Rank> rankList = new ArrayList<Zq_Rank>();

	public List<Zq_Rank> getRankList() {
		return rankList;
	}

	public void setRankList(List<Zq_Rank> rankList) {
		this.rankList = rankList;
	}

	public void loadRank(FinishCallBack callBack) {
		loadRankTask task = new loadRankTask(callBack);
		task.execute("");
	}

	private class loadRankTask extends AsyncTask<String, Void, String> {
		FinishCallBack callBack;

		public loadRankTask(FinishCallBack callBack) {
			this.callBack = callBack;
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.GetRank();
		}

		protected void onPostExecute(String result) {
			// Network and server errors are toasted and then reported as NO_DATA, leaving the old
			// list in place.
			if (result == null) {
				callBack.actionFinish("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtil.showMessage_Long(ScoreApplication.getContext(),
						ResponseCode.GetErrorCodeString(result));
				callBack.actionFinish("NO_DATA");
			} else {
				// A new list is assigned rather than cleared, so a list obtained earlier from
				// getRankList keeps the old entries.
				rankList = new ArrayList<Zq_Rank>();
				String[] aryData = result.split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] aryItme = aryData[i].split("\\^", -1);
					// Records with fewer than three fields are skipped and extra fields ignored;
					// "a^b^c!x" yields one rank, and an empty response yields an empty list still
					// reported as SUCCESS.
					if(aryItme.length>=3){
						/** 更新数据 **/
						Zq_Rank rank = new Zq_Rank(aryItme[0], aryItme[1], aryItme[2]);
						rankList.add(rank);
					}
				}

				/** 都成功返回 **/
				callBack.actionFinish("SUCCESS");
			}

		}
	}
}

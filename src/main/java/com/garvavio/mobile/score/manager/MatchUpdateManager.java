/*
 * Fetches score listings on background AsyncTasks and parses the "$$"- and "!"-separated text into
 * shared MatchManager and LeagueManager instances. Each public load method starts a task whose
 * doInBackground calls GetMatchListData, which picks a request by ScoreApplication.clientType and
 * the follow and league-text flags and may read or fill a static memory cache. onPostExecute, on
 * the UI thread, turns null, empty or error codes into callback results, or hands the text to
 * UpdateMatchListData. Followed leagues go into their own LeagueManager, while match data from
 * these paths lands in the single matchManager. Guess data is fetched by loadAllGuess, which
 * passes "#"-split fields to its callback, and is parsed by UpdateMatchListDataForGuess into
 * leagueManagerForGuess.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.constants.ScoreType2;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.concurrent.TimeUnit;

public class MatchUpdateManager {
	/**
	 * Static, so the cache is shared by every instance; keys carry a basketball or football prefix
	 * plus language, and entries live 120 or 300 seconds.
	 */
	static final MemoryCache<String, String> MEMORY_CACHE = new MemoryCache<String, String>();
	MatchManager matchManager = new MatchManager();
	LeagueManager leagueManager = new LeagueManager();
	/**
	 * Separate league managers keep followed and guess leagues from overwriting the main league
	 * list that leagueManager holds.
	 */
	LeagueManager leagueManagerForFollow = new LeagueManager();
	LeagueManager leagueManagerForGuess = new LeagueManager();

	public void loadFollowMatch(Context context, FollowMatchCallBack callback,
			boolean bInitFollow) {
		LoadFollowMatchTask task = new LoadFollowMatchTask(context, callback,
				bInitFollow);
		task.execute("");
	}

	public void loadFollowMatch2(Context context, FollowMatchCallBack callback,
			boolean bInitFollow) {
		LoadFollowMatchTask2 task = new LoadFollowMatchTask2(context, callback,
				bInitFollow);
		task.execute("");
	}

	public void loadFollowMatch3(Context context, FollowMatchCallBack callback) {
		LoadFollowMatchTask3 task = new LoadFollowMatchTask3(context, callback);
		task.execute("");
	}

	public void loadAllMatch(Context context, FinishCallBack callback,
			boolean bCacheData, boolean bLeagueText) {
		LoadAllMatchTask task = new LoadAllMatchTask(context, callback,
				bCacheData, bLeagueText);
		task.execute("");
	}

	/**
	 * 更新刷新下来的数据
	 */
	public void UpdateMatchListData(Context context, String result,
			boolean bFollow, boolean bInitFollow, boolean bLeagueText) {

		/* 检查是否实时获取篮球NBA数据 */
		boolean bRealTimeLqNBA = false;
		// Real-time NBA mode applies only to the plain (non-follow, non-init) basketball list with
		// the NBA filter, and the flag is passed to both league and match updates.
		if (bFollow == false && bInitFollow == false
				&& ScoreApplication.clientType == 2) {
			if (matchManager.getFilterScoreType2() == ScoreType2.NBA) {
				bRealTimeLqNBA = true;
			}
		}

		// The -1 limit keeps trailing empty fields, so "a$$b$$" gives three elements rather than
		// two, which matters for the length checks below.
		String[] results = result.split("\\$\\$", -1);

		String serverDateString = "";
		String leagueListString = "";
		String matchListString = "";
		boolean bLeagueTextTop = false;

		// Client type 1 without league text expects either date, leagues, matches (three or more
		// fields) or leagues, matches (two fields, no date); with league text only a league
		// section is taken and matchListString stays empty.
		if (ScoreApplication.clientType == 1) {
			if (bLeagueText == false) {
				if (results.length >= 3) {
					leagueListString = results[1];
					matchListString = results[2];
					serverDateString = results[0];
				} else if (results.length >= 2) {
					leagueListString = results[0];
					matchListString = results[1];
				}
			} else {
				// League text carries four league sections chosen by the filter: ALL or FIRST take
				// results[0] (FIRST also marks top leagues), ZUCAI results[1], JINGCAI results[2],
				// DANCHANGE results[3]; with fewer than four fields the league string stays empty.
				if (results.length >= 4) {
					ScoreType scoreType = matchManager.getFilterScoreType();
					if (scoreType == ScoreType.ALL
							|| scoreType == ScoreType.FIRST) {
						leagueListString = results[0];
						if (scoreType == ScoreType.FIRST) {
							bLeagueTextTop = true;
						}
					} else if (scoreType == ScoreType.ZUCAI) {
						leagueListString = results[1];
					} else if (scoreType == ScoreType.JINGCAI) {
						leagueListString = results[2];
					} else if (scoreType == ScoreType.DANCHANGE) {
						leagueListString = results[3];
					}
				}
			}
		} else {
			// Other client types need exactly two fields; any other count leaves both strings
			// empty.
			if (results.length == 2) {
				leagueListString = results[0];
				matchListString = results[1];
			}
		}

		// An empty string still splits into one empty element, so the managers always receive an
		// array of at least one entry.
		String[] bdleagues = leagueListString.split("\\!", -1);
		String[] bdmatchs = matchListString.split("\\!", -1);
		// Any exception is caught and logged, so a failure midway can leave leagues updated while
		// matches are not.
		try {
			// Followed data updates only the follow league manager and passes true as the follow
			// flag to matchManager, and it skips the default selections and server time below.
			if (bFollow == true) {
				leagueManagerForFollow.updateDataFromStringList(bdleagues,
						1, bRealTimeLqNBA);
				matchManager.updateDataFromStringList(context, bdmatchs,
						leagueManagerForFollow, true, bInitFollow,
						bRealTimeLqNBA, 1);
			} else {
				// In league-text mode only the league list is refreshed from the text;
				// matchManager keeps its current matches.
				if (ScoreApplication.clientType == 1
						&& bLeagueText == true) {
					leagueManager.updateDataFromLeagueTxt(bdleagues,
							bLeagueTextTop);
				} else {
					leagueManager.updateDataFromStringList(bdleagues,
							1, bRealTimeLqNBA);
					matchManager.updateDataFromStringList(context, bdmatchs,
							leagueManager, false, false, bRealTimeLqNBA,
							1);
				}

				// These defaults run after the league update so an empty selection is filled from
				// the freshly parsed leagues, either just top leagues or all of them per the
				// stored preference.
				if (matchManager.getSelectedLeagues().size() == 0) {
					boolean bTopLeague = ScoreApplication.GetSharedBoolean(
							context, "ShareKey_ClientSet_Zq_Real_IsTopLeague",
							false);
					if (bTopLeague) {
						// 获取所有顶级联赛
						matchManager.SetSelectedLeagues(leagueManager
								.findAllTopLeagues());
					} else {
						// 获取所有联赛
						matchManager.SetSelectedLeagues(leagueManager
								.getLeagueList());
					}
				}

				// An empty handicap selection is treated as "select all" so filtering never hides
				// every match.
				if (matchManager.getSelectedPankous().size() == 0) {
					// 全选盘口过滤
					matchManager.SelectedAllPankou();
				}

				// 更新服务器时间
				if (ScoreApplication.clientType == 1
						&& serverDateString.equals("") == false) {
					// The server date exists only in the three-field client type 1 layout, so
					// other layouts leave the stored time difference unchanged.
					ConfigManager.setServerDifferenceTime(serverDateString);
				}
			}
		} catch (Exception e) {
			LogTxt.debug(e.toString());
		}
	}

	/**
	 * Runs on the task's background thread and returns the raw response, an error code string from
	 * the request layer, or "" when there are no followed ids to ask for.
	 */
	public String GetMatchListData(Context context, boolean bFollow,
			boolean bCacheData, boolean bInitFollow, boolean bLeagueText) {
		String resultString = "";
		int lang = ConfigManager.getLanguage().intValue();
		if (ScoreApplication.clientType == 2) {
			int scoreType = matchManager.getFilterScoreType2().intValue();
			// The key includes language and filter type, so switching either misses the cache.
			String CacheKey = "GetMatchListData_Lq_" + lang + "_" + scoreType;
			// Basketball reads the cache only for cached league-text requests, but stores every
			// non-empty plain-list response, so a later cached request can reuse a fresh plain
			// fetch.
			if (bFollow == false) {
				// 如果是获取联赛信息
				if (bLeagueText == true && bCacheData == true) {
					// 缓存数据
					resultString = MEMORY_CACHE.get(CacheKey);
					if (Tools.hasNetData(resultString)) {
						return resultString;
					}
				}

				// Filter type 2 uses the full request with no id list; others use the text
				// request, sending 1 when the filter is 1 or 3 and 0 otherwise, e.g. filter 3
				// sends 1, filter 0 sends 0.
				if (scoreType == 2) {
					resultString = ScoreNetworkRequest.getAllMatch2(
							ConfigManager.getLanguage(), scoreType, "");
				} else {
					int requestScoreType = 0;
					if (scoreType == 3
							|| scoreType == 1) {
						requestScoreType = 1;// 比分
					}
					resultString = ScoreNetworkRequest.getAllMatchByTxt2(
							ConfigManager.getLanguage(), requestScoreType);
				}

				if (Tools.hasNetData(resultString)) {
					MEMORY_CACHE.put(CacheKey, resultString,
							120L,
							TimeUnit.SECONDS);
				}

			} else {
				// 关注
				String matchids = ScoreApplication.GetSharedString(context,
						"ShareKey_Follow_Lq", "");

				// No followed ids means no request at all; the empty result lets the calling task
				// finish without updating.
				if (matchids.equals("")) {
					resultString = "";
				} else {
					// The first load of followed matches asks by id list; later refreshes use the
					// text request with type 0.
					if (bInitFollow == true) {
						resultString = ScoreNetworkRequest.getAllMatch2(
								ConfigManager.getLanguage(), 0, matchids);
					} else {
						resultString = ScoreNetworkRequest.getAllMatchByTxt2(
								ConfigManager.getLanguage(), 0);
					}
				}
			}
		} else if (ScoreApplication.clientType == 3) {
			// Client type 3 has no cache and no init distinction: all matches or followed matches
			// by stored ids.
			if (bFollow == false) {
				resultString = ScoreNetworkRequest.getAllMatch3();
			} else {
				String matchids = ScoreApplication.GetSharedString(context,
						"ShareKey_Follow_Wq", "");
				if (matchids.equals("")) {
					resultString = "";
				} else {
					resultString = ScoreNetworkRequest.getFollowMatch3(matchids);
				}
			}
		} else {
			if (bFollow == false) {
				if (bLeagueText == false) {
					resultString = ScoreNetworkRequest.getAllMatchByTxt(
							ConfigManager.getLanguage(),
							matchManager.getFilterScoreType().intValue());
				} else {
					// Language 2 is folded into 0 for both the cache key and the request, so those
					// two languages share one cached league text.
					if (lang == 2) {
						lang = 0;
					}
					String CacheKey = "GetMatchListData_Zq_" + lang;
					if (bCacheData == true) {
						// 缓存数据
						resultString = MEMORY_CACHE.get(CacheKey);
						if (Tools.hasNetData(resultString)) {
							return resultString;
						}
					}

					resultString = ScoreNetworkRequest.getAllMatchLeageu(lang);

					if (Tools.hasNetData(resultString)) {
						MEMORY_CACHE.put(CacheKey, resultString,
								300L,
								TimeUnit.SECONDS);
					}
				}
			} else {// 关注

				String matchids = ScoreApplication.GetSharedString(context,
						"ShareKey_Follow_Zq", "");

				if (matchids.equals("")) {
					resultString = "";
				} else {
					if (bInitFollow == true) {
						resultString = ScoreNetworkRequest.getAllMatch(
								ConfigManager.getLanguage(), 0, matchids);
					} else {
						resultString = ScoreNetworkRequest.getAllMatchByTxt(
								ConfigManager.getLanguage(), 0);
					}

				}
			}
		}

		return resultString;
	}

	/** 获取比赛管理实例 **/
	public MatchManager getMatchManager() {
		return matchManager;
	}

	/** 获联赛管理实例 **/
	public LeagueManager getLeagueManager() {
		return leagueManager;
	}

	/** 获关注联赛管理实例 **/
	public LeagueManager getLeagueManagerForFollow() {
		return leagueManagerForFollow;
	}

	/** 获竞猜联赛管理实例 **/
	public LeagueManager getLeagueManagerForGuess() {
		return leagueManagerForGuess;
	}

	/**
	 * Unlike LoadFollowMatchTask, an empty result is not treated as NO_DATA here; it is parsed as
	 * an empty list and reported as SUCCESS.
	 */
	private class LoadFollowMatchTask2 extends AsyncTask<String, Void, String> {
		boolean bInitFollow = false;
		FollowMatchCallBack callback;
		Context context;

		public LoadFollowMatchTask2(Context context,
				FollowMatchCallBack callback, boolean bInitFollow) {
			this.callback = callback;
			this.bInitFollow = bInitFollow;
			this.context = context;
		}

		@Override
		protected String doInBackground(String... msg) {
			return GetMatchListData(context, true, false, bInitFollow, false);
		}

		protected void onPostExecute(String result) {
			if (result == null) {
				callback.loadFollowMatchFinish("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				// Error codes are shown to the user as a long toast with their mapped message and
				// then reported to the callback as NO_DATA.
				ToastUtil.showMessage_Long(ScoreApplication.getContext(),
						ResponseCode.GetErrorCodeString(result));
				callback.loadFollowMatchFinish("NO_DATA");
			} else {
				/** 更新数据 **/
				UpdateMatchListData(context, result, true, bInitFollow, false);

				/** 都成功返回 **/
				callback.loadFollowMatchFinish("SUCCESS");
			}
		}
	}

	/**
	 * Always loads as an initial follow load, so the followed ids are sent to the server each
	 * time.
	 */
	private class LoadFollowMatchTask3 extends AsyncTask<String, Void, String> {
		FollowMatchCallBack callback;
		Context context;

		public LoadFollowMatchTask3(Context context,
				FollowMatchCallBack callback) {
			this.callback = callback;
			this.context = context;
		}

		@Override
		protected String doInBackground(String... msg) {
			return GetMatchListData(context, true, false, true, false);
		}

		protected void onPostExecute(String result) {
			if (result == null) {
				callback.loadFollowMatchFinish("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtil.showMessage_Long(ScoreApplication.getContext(),
						ResponseCode.GetErrorCodeString(result));
				callback.loadFollowMatchFinish("NO_DATA");
			} else {
				/** 更新数据 **/
				UpdateMatchListData(context, result, true, true, false);

				/** 都成功返回 **/
				callback.loadFollowMatchFinish("SUCCESS");
			}
		}
	}

	private class LoadFollowMatchTask extends AsyncTask<String, Void, String> {
		boolean bInitFollow = false;
		FollowMatchCallBack callback;
		Context context;

		public LoadFollowMatchTask(Context context,
				FollowMatchCallBack callback, boolean bInitFollow) {
			this.callback = callback;
			this.bInitFollow = bInitFollow;
			this.context = context;
		}

		@Override
		protected String doInBackground(String... msg) {
			return GetMatchListData(context, true, false, bInitFollow, false);
		}

		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
				callback.loadFollowMatchFinish("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				ToastUtil.showMessage_Long(ScoreApplication.getContext(),
						ResponseCode.GetErrorCodeString(result));
				callback.loadFollowMatchFinish("NO_DATA");
			} else {
				/** 更新数据 **/
				UpdateMatchListData(context, result, true, bInitFollow, false);

				/** 都成功返回 **/
				callback.loadFollowMatchFinish("SUCCESS");
			}

		}
	}

	/**
	 * Error codes are handed unchanged to the callback with no toast, leaving the caller to decide
	 * how to show them.
	 */
	private class LoadAllMatchTask extends AsyncTask<String, Void, String> {
		FinishCallBack callback;
		Context context;
		boolean bCacheData = true;
		boolean bLeagueText = false;

		public LoadAllMatchTask(Context context, FinishCallBack callback,
				boolean bCacheData, boolean bLeagueText) {
			this.callback = callback;
			this.bCacheData = bCacheData;
			this.bLeagueText = bLeagueText;
			this.context = context;
		}

		@Override
		protected String doInBackground(String... msg) {
			return GetMatchListData(context, false, bCacheData, false,
					bLeagueText);
		}

		protected void onPostExecute(String result) {
			if (result == null || result.equals("")) {
				callback.actionFinish("NO_DATA");
			} else if (result.equals("NETWORK_ERROR")
					|| result.equals("SERVER_ERROR")) {
				callback.actionFinish(result);
			} else {
				/** 更新数据 **/
				UpdateMatchListData(context, result, false, false, bLeagueText);

				/** 都成功返回 **/
				callback.actionFinish("SUCCESS");
			}
		}
	}

	public void loadAllGuess(Context context, FinishCallBackGuess callback,
			int guessKind) {
		// Started with no parameters; doInBackground ignores its arguments.
		new loadAllGuessTask(context, callback, guessKind).execute();
	}

	private class loadAllGuessTask extends AsyncTask<String, Void, String> {
		FinishCallBackGuess callback;
		Context context;
		int guessKind;

		public loadAllGuessTask(Context context, FinishCallBackGuess callback,
				int guessKind) {
			this.callback = callback;
			this.context = context;
			this.guessKind = guessKind;
		}

		@Override
		protected String doInBackground(String... msg) {
			return ScoreNetworkRequest.getGuessIndex(ScoreApplication.langType,
					guessKind);
		}

		protected void onPostExecute(String result) {
			// A response needs at least three "#" fields; otherwise the callback gets code "999"
			// with the localized format-error text, and in both cases the fixed 0 and "" arguments
			// and the guess kind as a string.
			String[] returns = result.split("#", -1);
			if (returns.length < 3) {
				callback.actionFinish("999", LangCls.getString(R.string.tipFormatError), "", 0, "", String.valueOf(guessKind));
			} else {
				callback.actionFinish(returns[0], returns[1], returns[2], 0, "", String.valueOf(guessKind));
			}
		}
	}

	/**
	 * 更新刷新竞猜下来的数据
	 */
	public void UpdateMatchListDataForGuess(String result, int guessKind) {

		// At least four fields are required: leagues from index 1, matches from index 2 and
		// notices from index 3; shorter responses leave all managers unchanged.
		String[] results = result.split("\\$\\$", -1);

		if (results.length >= 4) {
			String leagueListString = results[1];
			String matchListString = results[2];

			String[] bdleagues = leagueListString.split("\\!", -1);
			String[] bdmatchs = matchListString.split("\\!", -1);

			// An exception partway through is only logged, so guess leagues may be updated while
			// matches or notices are not.
			try {
				leagueManagerForGuess.updateDataFromGuessIndex(bdleagues);
				matchManager.updateDataFromStringListForGuessIndex(bdmatchs,
						leagueManagerForGuess, guessKind);
				matchManager.UpdateNotices(results[3]);
			} catch (Exception e) {
				LogTxt.debug(e.toString());
			}
		}
	}
}

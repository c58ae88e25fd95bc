/*
 * Shows a grouped, auto-refreshing list of matches and their odds, filtered by league and by a
 * saved score-type level, for a date picked from the last seven days and a company id read from
 * shared preferences. A load starts in loadAllOddsData, goes through RealtimeIndexManager, and
 * returns in loadOddsDataFinish. On success the league filter is applied, and
 * reloadListDataAndView rebuilds the sorted groups the adapter displays. One Handler drives two
 * self-rescheduling loops: a 30-second partial refresh and a full reload every reloadSecond
 * seconds. Both loops are removed in onPause and restarted in onResume, so nothing reloads while
 * the page is hidden.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Lq_SelectCompanyActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.Lq_RealtimeIndexOddsListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.IndexServiceCallBack;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.interfaces.Zq_OddsIndexClickCallBack;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.OddsManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.BaseOdds;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Lq_OddsGroup;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Besides the load callback, it receives odds-cell clicks (DoItemClick), date-dialog choices
 * (onChoiceItemClick) and match-title clicks (ItemClick).
 */
public class Lq_RealtimeIndexActivity extends BaseActivity implements IndexServiceCallBack,
		Zq_OddsIndexClickCallBack, SimpleDialogBuilder.OnChoiceItemClickListener, ItemClickCallBackNew {

	Button buttonFilterLeague,buttonLookBack, buttonFilterCompany;
	ExpandableListView listView;

	Lq_RealtimeIndexOddsListAdapter adapter;

	RealtimeIndexManager realtimeIndexManager;
	OddsManager oddsManager;
	LeagueManager leagueManager;
	CompanyManager companyManager;

	TextView tv_msg, tvTitleOddsIndex;
	/**
	 * This is the same list instance handed to the adapter in initListView; updateMatchOddsMap
	 * clears and refills it rather than replacing it, so the adapter sees the new rows after
	 * notifyDataSetChanged.
	 */
	List<Lq_OddsGroup> groups;
	/**
	 * Filled once, lazily, by getDateList; index 0 is today and index 6 is six days ago.
	 */
	List<String> dateList = new ArrayList<String>();
	/**
	 * Position in dateList of the chosen date, used to preselect that row when the history dialog
	 * opens.
	 */
	int currentDateIndex = 0;
	static String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * An empty string means today; onChoiceItemClick turns today's formatted date back into "".
	 */
	String date = "";

	// 所有比赛基本信息及对应的赔率
	Map<Lq_Match, BaseOdds> matchOddsMap = new HashMap<Lq_Match, BaseOdds>();
	// 原始存储一份所有可能用到的联赛
	List<League> allLeagues = new ArrayList<League>();
	/**
	 * League ids the user picked. It is cleared when the company picker or date dialog opens, so
	 * the next successful load falls back to selectAllLeagues.
	 */
	Set<String> selectedSet = new HashSet<String>();

	/**
	 * True only between onResume and onPause; while false, the handler drops timer messages
	 * without rescheduling them, which ends both loops.
	 */
	boolean bShowing = false;
	/**
	 * Start time in milliseconds of the latest full load; partial refreshes leave it unchanged.
	 */
	long lastLoadTime = 0;
	/**
	 * Seconds between full reloads: 1800 seconds is 30 minutes.
	 */
	long reloadSecond = 1800;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bb_realindex);

		ScoreApplication app = (ScoreApplication) getApplication();
		realtimeIndexManager = app.getRealtimeIndexManager();
		oddsManager = realtimeIndexManager.getOddsManager();
		leagueManager = realtimeIndexManager.getLeagueManager();
		companyManager = realtimeIndexManager.getCompanyManager();

		buttonFilterLeague = (Button) findViewById(R.id.button_filter_league);
		buttonLookBack = (Button) findViewById(R.id.button_lookback);
		buttonFilterCompany = (Button) findViewById(R.id.button_filter_company_type);

		// The saved level is restored into oddsManager before the first load, so the first
		// filtered result already uses it; 0 is the default when nothing is saved.
		int selectedLevel = ScoreApplication.GetSharedInt(this,
				"ShareKey_ClientSet_Lq_Index_Level", 0);
		oddsManager.setFilterScoreType2(oddsManager
				.getFilterScoreType2FromInt(selectedLevel));

		setFilterLeagueButtonOnClickListener();
		setLookBackButtonOnClickListener();
		setFilterActivityButtonOnClickListener();
		initListView();


		tv_msg = (TextView) findViewById(R.id.tv_msg);
		tvTitleOddsIndex = (TextView) findViewById(R.id.tvTitleOddsIndex);

		// The first load runs here only when the page language matches the application language.
		if (pageLangType == ScoreApplication.langType)
			loadAllOddsData(false);

		// Both timers are queued here; onResume checks hasMessages first, so the resume that
		// follows creation does not queue duplicates.
		StartUpdateTimer();
		StartLoadTimer(reloadSecond);

		AddAD_PageTop(9, 4);
		AddAD_PageBottom(22, 1);

	}

	@Override
	public void UpdateServerConfig() {
		AddAD_PageTop(9, 4);
		AddAD_PageBottom(22, 1);
	}

	@Override
	public void onRefreshUILang() {
		tvTitleOddsIndex.setText(getLangStr(R.string.tvTitleOddsIndex));
		buttonFilterLeague.setText(getLangStr(R.string.btnLeagueType));

		loadAllOddsData(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		bShowing = true;

		if (!handler.hasMessages(WebConfig.MessageId_RealtimeIndexUpdate)) {
			StartUpdateTimer();
		}

		if (!handler.hasMessages(WebConfig.MessageId_LqRealtimeReload)) {
			// Keeps the reload cadence across a pause. Example: the last full load was 600 s ago,
			// 600 < 1800, so the next reload is scheduled in 1200 s; after 2000 s away it fires in
			// 1 s.
			long timeSpan = new Date().getTime() - lastLoadTime;
			if (timeSpan / 1000 >= reloadSecond) {
				// 超过重新加载间隔，立即启动加载
				StartLoadTimer(1);
			} else {
				StartLoadTimer(reloadSecond - timeSpan / 1000);
			}

		}

	}

	@Override
	public void onPause() {
		super.onPause();

		bShowing = false;

		// Dropping queued messages stops both loops while hidden; onResume reschedules them.
		if (handler.hasMessages(WebConfig.MessageId_RealtimeIndexUpdate)) {
			handler.removeMessages(WebConfig.MessageId_RealtimeIndexUpdate);
		}

		if (handler.hasMessages(WebConfig.MessageId_LqRealtimeReload)) {
			handler.removeMessages(WebConfig.MessageId_LqRealtimeReload);
		}
	}

	/**
	 * Each message type reloads and then queues its own next message only while bShowing is true,
	 * forming two independent repeating timers.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WebConfig.MessageId_RealtimeIndexUpdate:
				if (bShowing) {
					loadAllOddsData(true);
					StartUpdateTimer();
				}
				break;
			case WebConfig.MessageId_LqRealtimeReload:
				if (bShowing) {
					loadAllOddsData(false);
					StartLoadTimer(reloadSecond);
				}
				break;
			}
		}

	};

	private void initListView() {
		listView = (ExpandableListView) findViewById(R.id.oddslist);
		groups = new ArrayList<Lq_OddsGroup>();

		adapter = new Lq_RealtimeIndexOddsListAdapter(this, this, groups, this);
		listView.setAdapter(adapter);

		// Returning true consumes the click so groups cannot be collapsed; ExpandGroup opens them
		// all after each full load.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// 禁止展开/折叠动作
				return true;
			}
		});

		listView.setFastScrollEnabled(true);
		listView.setDividerHeight(0);
	}

	private void updateNoOddsTextView() {
		if (groups.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			tv_msg.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg.setText(getLangStr(R.string.tvNoData));
		}
	}

	@Override
	public void onRefresh() {
		loadAllOddsData(false);
	}



	private void setFilterActivityButtonOnClickListener() {
		buttonFilterCompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the selection means the reload after the company result will select
				// every returned league.
				selectedSet.clear();
				Intent intent = new Intent();
				intent.setClass(Lq_RealtimeIndexActivity.this,
						Lq_SelectCompanyActivity.class);
				startActivityForResult(intent, Lq_SelectCompanyActivity.ACTION_SELECT_COMPANY);
			}
		});
	}

	private void setFilterLeagueButtonOnClickListener() {
		buttonFilterLeague.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Lq_RealtimeIndexActivity.this,
						SelectLeagueActivity.class);
				Bundle bundle = new Bundle();
				// The league picker receives the current league filter, score-type level, date and
				// company id, with "3" used when no company is saved.
				bundle.putInt("KEY_LEAGUE_FROM", 2);
				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList
						.addAll(leagueManager.getFilterLeagueSet());
				bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
				bundle.putInt("KEY_LEAGUE_SCORE_TYPE",
						oddsManager.getFilterScoreType2().intValue());
				bundle.putString("OddsIndexDate",date);

				String coid = ScoreApplication.GetSharedString(Lq_RealtimeIndexActivity.this,
						"ShareKey_ClientSet_Lq_Index_Company", "3");
				bundle.putString("OddsIndexCompanyId",coid);

				intent.putExtras(bundle);
				startActivityForResult(intent, SelectLeagueActivity.ACTION_SELECT_LEAGUE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without an intent are ignored, so a picker closed without data changes nothing.
		if (data == null) {
			return;
		}

		switch (requestCode) {
		case Lq_SelectCompanyActivity.ACTION_SELECT_COMPANY:
			// loadAllOddsData rereads the company id from shared preferences on every call.
			loadAllOddsData(false);
			break;
		case SelectLeagueActivity.ACTION_SELECT_LEAGUE:
			ArrayList<String> selectedList = data
					.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
			if (selectedList != null) {
				selectedSet.clear();
				selectedSet.addAll(selectedList);
				leagueManager.setFilterLeagueSet(selectedSet);
				oddsManager.setFilterLeagueIdList(selectedList);

				// The level is saved even when the extra is missing, in which case -1 is stored.
				int scoreType = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", -1);
				ScoreApplication.SetSharedInt(this,
						"ShareKey_ClientSet_Lq_Index_Level", scoreType);
				// If the level is unchanged, the cached data is only refiltered locally; a new
				// level needs a fresh server load.
				if (scoreType == oddsManager.getFilterScoreType2().intValue()) {
					reloadListDataAndView();
				} else {
					oddsManager.setFilterScoreType2(oddsManager
							.getFilterScoreType2FromInt(scoreType));
					ShowLoadingDialog();
					loadAllOddsData(false);
				}
			}
			break;
		default:
			break;
		}
	}

	private void setLookBackButtonOnClickListener() {

		buttonLookBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedSet.clear();
				Dialog dialog = new SimpleDialogBuilder(
						Lq_RealtimeIndexActivity.this)
						.setSingleChoiceItems(
								new ArrayAdapter<String>(
										Lq_RealtimeIndexActivity.this,
										R.layout.index_dropdown_item,
										getDateList()), currentDateIndex,
								Lq_RealtimeIndexActivity.this)
						.setTitle(getLangStr(R.string.dpHistory)).create();
				dialog.show();
			}
		});
	}

	private List<String> getDateList() {
		if (this.dateList.size() != 0)
			return this.dateList;
		// 日期显示设定到这里改
		Calendar calendar = Calendar
				.getInstance(TimeZone.getTimeZone("GMT+0800"));
		calendar.setTime(new Date());
		// Adding one day and then subtracting one before each entry makes the first entry today;
		// seven iterations give today back to six days ago.
		calendar.add(Calendar.DAY_OF_YEAR, 1);

		// 最多显示7天历史
		for (int i = 0; i < 7; i++) {
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			this.dateList.add(DateUtil.dateToStringByFormat(
					calendar.getTime(), DATE_FORMAT));
		}
		return this.dateList;
	}

	/**
	 * 从服务器把所有的赛事及赔率信息取回
	 */
	private void loadAllOddsData(boolean partialRefresh) {
		// 如果不是滚动刷新，显示转轮对话框
		if (!partialRefresh) {
			// Only full loads reset lastLoadTime, so the 30-second partial refreshes do not
			// postpone the full reload.
			ShowLoadingDialog();
			lastLoadTime = new Date().getTime();
		}

		String coid = ScoreApplication.GetSharedString(this,
				"ShareKey_ClientSet_Lq_Index_Company", "3");
		adapter.SetCompanyId(coid);

		// The request uses the chosen date ("" for today) and company id; its result comes back
		// through loadOddsDataFinish.
		realtimeIndexManager.loadOddsData2(this, date, partialRefresh,coid, false);
	}

	/**
	 * 当用户没有做自行选择联赛时，自动选择当前所有返回的联赛，以便于下次会用到。
	 */
	private void selectAllLeagues() {
		// The local selectedSet shadows the field, so the user-selection field stays empty and
		// later loads keep selecting all leagues.
		List<String> filterLeagueIdList = new ArrayList<String>();
		for (League league : allLeagues) {
			filterLeagueIdList.add(league.getLeagueId());
		}

		Set<String> selectedSet = new HashSet<String>();
		selectedSet.addAll(filterLeagueIdList);

		leagueManager.setLeagueList(allLeagues);
		leagueManager.setFilterLeagueSet(selectedSet);
		oddsManager.setFilterLeagueIdList(filterLeagueIdList);
	}

	/**
	 * 根据加载的赛事及赔率信息，经过过滤后更新matchOddsMap，此map对应UI显示的信息
	 */
	private void reloadListDataAndView() {
		// The map is replaced by the odds manager's filtered result; the groups, the empty-state
		// view and the adapter are then refreshed in that order, and the loading dialog is closed.
		matchOddsMap = oddsManager.filterOddsByOddsType2();
		updateMatchOddsMap();
		updateNoOddsTextView();
		adapter.notifyDataSetChanged();
		hideDoingDialog();
	}

	private void ExpandGroup() {
		// Expand group
		int groupCount = adapter.getGroupCount();
		// Expands every group after a full load, since the group click listener never lets the
		// user expand them.
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * 把matchOddsMap中的数据更新到显示用的groups上
	 */
	@SuppressWarnings("rawtypes")
	private void updateMatchOddsMap() {
		// Clearing first matters because groups is shared with the adapter and is rebuilt from
		// scratch on every call.
		groups.clear();
		Map.Entry[] entryArray = getSortedMapEntry();
		for (int i = 0; i < entryArray.length; i++) {
			Lq_Match match = (Lq_Match) entryArray[i].getKey();
			BaseOdds group_childrenList = (BaseOdds) entryArray[i]
					.getValue();
			Lq_OddsGroup group = new Lq_OddsGroup(match,
					group_childrenList);
			groups.add(group);
		}
	}

	/**
	 * 对matchOddsMap的内容按比赛的compareTo进行排序
	 */
	@SuppressWarnings("rawtypes")
	private Map.Entry[] getSortedMapEntry() {
		Set<Map.Entry<Lq_Match, BaseOdds>> set = matchOddsMap
				.entrySet();
		Map.Entry[] entryArray = set.toArray(new Map.Entry[set.size()]);
		// A HashMap has no defined order, so the entries are sorted by Lq_Match.compareTo to give
		// a stable display order.
		Arrays.sort(entryArray, new Comparator() {
			public int compare(Object entry1, Object entry2) {
				Lq_Match match1 = (Lq_Match) ((Map.Entry) entry1)
						.getKey();
				Lq_Match match2 = (Lq_Match) ((Map.Entry) entry2)
						.getKey();
				return match1.compareTo(match2);
			}
		});
		return entryArray;
	}

	private void StartLoadTimer(long updateSecond) {
		Message msg = new Message();
		msg.what = WebConfig.MessageId_LqRealtimeReload;
		// The delay is in milliseconds: 1800 seconds becomes 1,800,000 ms.
		handler.sendMessageDelayed(msg, 1000 * updateSecond);
	}

	private void StartUpdateTimer() {
		// 启动30秒定时器，处理刷新赔率UI问题
		Message msg = new Message();
		msg.what = WebConfig.MessageId_RealtimeIndexUpdate;
		// The delay is 30,000 ms.
		handler.sendMessageDelayed(msg, 1000 * 30);
	}

	@Override
	public void loadAllCompanyFinish(String responseCode) {
	}

	@Override
	public void loadOddsDataFinish(String responseCode,
			boolean partialRefresh) {
		// On a server or network error the message goes into tv_msg, which becomes visible only if
		// the list is already empty. The toast appears only for full loads, so failures of the
		// 30-second refresh stay silent.
		if (responseCode.equals("SERVER_ERROR")
				|| responseCode.equals("NETWORK_ERROR")) {
			updateNoOddsTextView();
			tv_msg.setText(ResponseCode.GetErrorCodeString(responseCode));
			if (!partialRefresh)
				ToastUtil.showMessage(this,
						ResponseCode.GetErrorCodeString(responseCode));
		} else if (responseCode.equals("SUCCESS")) {
			// allLeagues is refreshed from the league manager on each success, before any
			// filtering, so selectAllLeagues sees the current leagues.
			allLeagues = leagueManager.getLeagueList();

			// A league selection made by the user survives reloads; without one, every returned
			// league is selected.
			if (selectedSet != null && selectedSet.size() > 0) {
				List<String> selectedlist = new ArrayList<String>();
				selectedlist.addAll(selectedSet);
				oddsManager.setFilterLeagueIdList(selectedlist);
			} else {
				selectAllLeagues();
			}
			reloadListDataAndView();

			// Partial refreshes keep the user's scroll position and state instead of re-expanding
			// the groups.
			if (!partialRefresh) {
				ExpandGroup();
			}

		} else if (responseCode.equals("NO_DATA")) {
			// The loading dialog is closed; when a partial refresh finds no data, the list already
			// shown is kept as it is.
			hideDoingDialog();
			if (!partialRefresh) {
				listView.setVisibility(View.GONE);
				tv_msg.setText(getLangStr(R.string.tvNoOdds));
				tv_msg.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void DoItemClick(OddsType oddsType, String companyId,
			String scheduleId) {
		Intent intent = new Intent();
		intent.setClass(this, Lq_RealindexChangeActivity.class);

		Bundle bundle = new Bundle();
		// The odds type is passed as its toString form, for the change screen to read back.
		bundle.putString("oddsType", oddsType.toString());
		bundle.putString("companyId", companyId);
		bundle.putString("scheduleId", scheduleId);
		intent.putExtras(bundle);

		startActivity(intent);
	}

	@Override
	public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		// Choosing a date always triggers a full load, with the chosen date and its index
		// remembered.
		dialog.dismiss();
		currentDateIndex = position;
		date = dateList.get(position);
		// Today's date is stored as "", the same state the activity starts in.
		if(date.equals(DateUtil.dateToStringByFormat(new Date(),DATE_FORMAT)))
			date = "";
		loadAllOddsData(false);
	}

	@Override
	public void ItemClick(Object item, String clickTag, String paras) {
		// Only the "title" tag is handled, opening the analysis page for that match; other tags
		// are ignored.
		if (clickTag.equals("title")) {
			Lq_Match match = (Lq_Match) item;
			GoToFenXi_Lq(match.getMatchId(),
					match.getHomeTeam(),
					match.getGuestTeam(),
					String.valueOf(match.getStatus()),
					match.getMatchTime(),
					match.getHomeTeamScore(),
					match.getGuestTeamScore(),
					match.getHomeTeamHalfScore(),
					match.getGuestTeamHalfScore(),
					"", "0");
			return;
		}
	}

	@Override
	public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
		super.onUserInfoChange(eventType);
		// The ads are rebuilt with the same positions used in onCreate and UpdateServerConfig.
		AddAD_PageTop(9, 4);
		AddAD_PageBottom(22, 1);
	}

}

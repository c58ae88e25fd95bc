/*
 * Base screen for real-time odds index lists. onCreate fetches the shared managers from the
 * application. loadAllOddsData and reloadListDataAndView are empty here, so the actual loading and
 * list building come from overrides. While the screen is visible, the handler re-posts an update
 * message every updateSecond seconds; onResume starts this chain and onPause removes it. Load
 * results arrive in actionFinish, which applies the league filter and refreshes the view. Users
 * change the filter through SelectLeagueActivity's result and the date through the look-back
 * dialog.
 */
package com.garvavio.mobile.score.common;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.BaseOddsListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.FinishCallBack2;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.OddsManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.BaseOdds;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.network.ResponseCode;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class BaseRealtimeIndexActivity extends BaseActivity 
	implements FinishCallBack2, SimpleDialogBuilder.OnChoiceItemClickListener
{

	protected RealtimeIndexManager realtimeIndexManager;	
	protected OddsManager oddsManager;
	protected LeagueManager leagueManager;
	protected CompanyManager companyManager;

	protected String DATE_FORMAT = "yyyy-MM-dd";
	protected List<String> dateList = new ArrayList<String>();
	protected int currentDateIndex = 0;
	protected String date = "";
	
	protected Button btn_league;
	protected Button btn_lookback;
	protected Button btn_company;
	protected Button btn_matchlevel;
	protected PullToRefreshExpandableListView listView;
	protected BaseOddsListAdapter adapter;
	protected TextView tv_msg; 
	protected LinearLayout line_oddslist;
	protected TextView tvTitleOddsIndex;	
	
	protected List<League> allLeagues = new ArrayList<League>();
	protected Set<String> selectedSet = new HashSet<String>();
	
	protected boolean bShowing = false;
	
	/**
	 * Interval in seconds, multiplied by 1000 for the delay, so 30 gives 30000 ms;
	 * StartUpdateTimer replaces it with the configured value.
	 */
	int updateSecond = 30;
	/**
	 * Created with no Looper argument, so it binds to the thread that constructs the activity.
	 */
	final Handler handler = new Handler(){
		// Reads updateSecond at send time, so a new interval applies from the next tick.
		public void SendUpdateMessage() {
			Message msg=new Message();
			msg.what=WebConfig.MessageId_RealtimeIndexUpdate;			
			handler.sendMessageDelayed(msg, updateSecond*1000);
		}
		
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch(msg.what){
				case WebConfig.MessageId_RealtimeIndexUpdate:
					// A message that arrives after onPause neither loads data nor re-posts, which
					// ends the chain.
					if (bShowing) {
						loadAllOddsData(true);
						SendUpdateMessage();
					}
					break;
			}
		}		
	};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);	    
	    InitPageData();
	}	
		
	/**
	 * Needs listView already set by FindViews, and starts the adapter with an empty group list.
	 */
	protected void initListView() {
		List<BaseGroupInfo<BaseOdds>> groups = new ArrayList<BaseGroupInfo<BaseOdds>>();
		adapter = new BaseOddsListAdapter(this, groups);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setFastScrollEnabled(true); 
		listView.getRefreshableView().setDividerHeight(0);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// A manual pull runs a full (non-partial) reload.
				RefreshData();
			}
		});
		//語系
		listView.getLoadingLayoutProxy().setRefreshingLabel(getLangStr(R.string.refresher_loding));
		listView.getLoadingLayoutProxy().setReleaseLabel(getLangStr(R.string.refresher_release_to_refresh));
		listView.getLoadingLayoutProxy().setPullLabel(getLangStr(R.string.refresher_pull_to_refresh));
	}
	
	
	
	/**
	 * 多語系刷新
	 */
	@Override
	public void onRefreshUILang() {
		tvTitleOddsIndex.setText(getLangStr(R.string.tvTitleOddsIndex));
		btn_league.setText(getLangStr(R.string.btnLeagueType));	
		
		// Reloads the data so list content is rebuilt after the language changes.
		loadAllOddsData(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		bShowing=true;	
		// Without this check, a message still pending on resume would leave two refresh chains
		// running.
		if(!handler.hasMessages(WebConfig.MessageId_RealtimeIndexUpdate))
		 {
		    StartUpdateTimer();
		 }
	}
	
	@Override
	public void onPause() {
		super.onPause();
		bShowing=false;	
		
		if(handler.hasMessages(WebConfig.MessageId_RealtimeIndexUpdate))
		{
			handler.removeMessages(WebConfig.MessageId_RealtimeIndexUpdate);
		}	
	}
	
	
	@Override
	public void actionFinish(String responseCode, boolean partialRefresh) {
		// Stops the pull-to-refresh spinner whatever the result is; responseCode must be non-null
		// because equals is called on it.
		listView.onRefreshComplete();
		if (responseCode.equals("SERVER_ERROR") || responseCode.equals("NETWORK_ERROR")) {
			updateNoOddsTextView(0);
			tv_msg.setText(ResponseCode.GetErrorCodeString(responseCode));
			// Timer refreshes pass partialRefresh true, so a background failure only updates the
			// message text and shows no toast.
			if (!partialRefresh) {
				ToastUtil.showMessage(this, ResponseCode.GetErrorCodeString(responseCode));
			}
		} else if (responseCode.equals("SUCCESS")) {
			allLeagues = leagueManager.getLeagueList();
			
			// An empty selection means no leagues have been chosen yet, or the look-back button
			// has just cleared them, so every league is selected.
			if (selectedSet != null && selectedSet.size() > 0) {
				List<String> selectedlist = new ArrayList<String>();
				selectedlist.addAll(selectedSet);
				oddsManager.setFilterLeagueIdList(selectedlist);
			} else {
				//第一次完成后，预设选定所有联赛
				selectAllLeagues();
			}			
			reloadListDataAndView();
			if (!partialRefresh) {
				// Groups are expanded only on full loads, so a timer refresh keeps the user's
				// current expand and collapse state.
				ExpandGroup();
			}
		} else if (responseCode.equals("NO_DATA")) {
			hideDoingDialog();

			// On a partial refresh NO_DATA leaves the current list on screen.
			if (!partialRefresh) {
				line_oddslist.setVisibility(View.GONE);
				tv_msg.setText(getLangStr(R.string.tvNoOdds));
				tv_msg.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void selectAllLeagues(){
		List<String> filterLeagueIdList = new ArrayList<String>();
		for (League league : allLeagues) {
			filterLeagueIdList.add(league.getLeagueId());
		}
		// This local set hides the field of the same name, so the field stays empty and later
		// successes take this path again until leagues are picked.
		Set<String> selectedSet = new HashSet<String>();
		selectedSet.addAll(filterLeagueIdList);
		
		leagueManager.setLeagueList(allLeagues);
		leagueManager.setFilterLeagueSet(selectedSet);
		oddsManager.setFilterLeagueIdList(filterLeagueIdList);
	}

	/**
	 * Any size of 0 or less hides the list and shows the no-data text.
	 */
	protected void updateNoOddsTextView(int size) {
		if (size > 0) {
			line_oddslist.setVisibility(View.VISIBLE);
			tv_msg.setVisibility(View.GONE);
		} else {
			line_oddslist.setVisibility(View.GONE);
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg.setText(getLangStr(R.string.tvNoData));
		}
	}
	
	@Override
	public void onRefresh() {
		RefreshData();
	}
	
	protected void RefreshData(){
		loadAllOddsData(false);
	}
	
	protected void loadAllOddsData(boolean partialRefresh){}
	
	/**
	 * Must run before any loading, because every other method reads these managers.
	 */
	protected void InitPageData() {
		ScoreApplication app = (ScoreApplication)getApplication();
		realtimeIndexManager = app.getRealtimeIndexManager();
		oddsManager = realtimeIndexManager.getOddsManager();
		leagueManager = realtimeIndexManager.getLeagueManager();
		companyManager = realtimeIndexManager.getCompanyManager();
	}
	
	protected void FindViews() {
		btn_league = (Button)findViewById(R.id.btn_league);
		btn_lookback = (Button)findViewById(R.id.btn_lookback);
		btn_company = (Button)findViewById(R.id.btn_company);
		btn_matchlevel = (Button)findViewById(R.id.btn_matchlevel);
		listView =  (PullToRefreshExpandableListView)findViewById(R.id.oddslist);
		tv_msg = (TextView)findViewById(R.id.tv_msg);
		line_oddslist = (LinearLayout)findViewById(R.id.line_oddslist);
		tvTitleOddsIndex = (TextView)findViewById(R.id.tvTitleOddsIndex);
	}
	
	protected void setFilterLeagueButtonOnClickListener() {
		btn_league.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BaseRealtimeIndexActivity.this, SelectLeagueActivity.class);
				Bundle bundle = new Bundle();
				// Tells SelectLeagueActivity where the request comes from and which leagues to
				// pre-check; -1 is passed as the score type.
				bundle.putInt("KEY_LEAGUE_FROM", 2);
				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList.addAll(leagueManager.getFilterLeagueSet());
				bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
				bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
				intent.putExtras(bundle);
				startActivityForResult(intent, SelectLeagueActivity.ACTION_SELECT_LEAGUE);
			}
		});
	}
	
	
	protected void setLookBackButtonOnClickListener() {
		btn_lookback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the selection makes the next successful load select every league for
				// the new date.
				selectedSet.clear();
				Dialog dialog = new SimpleDialogBuilder(BaseRealtimeIndexActivity.this)
					.setSingleChoiceItems(new ArrayAdapter<String>(BaseRealtimeIndexActivity.this, R.layout.index_dropdown_item, getDateList())
					,currentDateIndex, BaseRealtimeIndexActivity.this)
					.setTitle(  getLangStr(R.string.dpHistory) )
					.create();	
				dialog.show();
			}
		});
	}
	
	/**
	 * The list is built once and cached. The calendar is moved one day ahead and then back one day
	 * per pass, so the first entry is today in GMT+08:00 and the rest are the six days before it,
	 * for example N, N-1, … N-6.
	 */
	private List<String> getDateList() {
		if(dateList.size()!=0){
			return dateList;
		}else{
			Calendar calendar =  Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
			calendar.setTime(new java.util.Date());
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			for (int i = 0; i < 7; i++) {
				calendar.add(Calendar.DAY_OF_YEAR, -1);
				dateList.add(DateUtil.dateToStringByFormat(calendar.getTime(), DATE_FORMAT));
			}
			return dateList;
		}
	}
	
	protected void reloadListDataAndView() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker closes without returning an Intent, and then nothing
		// changes.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case SelectLeagueActivity.ACTION_SELECT_LEAGUE:
			ArrayList<String> selectedList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
			// The league manager and the odds manager get the same choice, so the next picker
			// opens with it pre-checked.
			if (selectedList != null) {
				selectedSet.clear();
				selectedSet.addAll(selectedList); 
				leagueManager.setFilterLeagueSet(selectedSet);
				oddsManager.setFilterLeagueIdList(selectedList);
	
				reloadListDataAndView();
				ExpandGroup();
			}
			break;			
		}
	}
	/**
	 * Needs the adapter from initListView.
	 */
	protected void ExpandGroup() {
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			listView.getRefreshableView().expandGroup(i);
		}
	}
	
	protected void StartUpdateTimer() {
		// The interval is re-read on each start, so a changed setting takes effect after the next
		// resume.
		updateSecond = ConfigManager.getRefreshInterval(this);
	
		Message msg=new Message();
		msg.what=WebConfig.MessageId_RealtimeIndexUpdate;			
		handler.sendMessageDelayed(msg, updateSecond*1000);
	}
	
	@Override
	public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		
		dialog.dismiss();
		currentDateIndex = position;
		// A date equal to today's formatted date is stored as an empty string, so picking today
		// clears date while older days keep their string.
		this.date = dateList.get(position);
		if (date.equals(DateUtil.dateToStringByFormat(new java.util.Date(), DATE_FORMAT))) {
			this.date = "";
		}
		loadAllOddsData(false);
	}

	
}

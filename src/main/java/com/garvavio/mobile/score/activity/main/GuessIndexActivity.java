/*
 * Shows the match-guessing list in a pull-to-refresh view for the guess kind held in
 * ScoreApplication.guessKind, where kinds 1, 2, 5 and 6 count as football and kind 3 as
 * basketball. onCreate builds three adapters over MatchManager's lists and starts two Handler
 * timers, each of which reschedules itself after doing its work; onPause removes their pending
 * messages and onResume restarts them. A pull calls LoadPageData, whose request ends in
 * actionFinish, which installs the adapter for the current kind, stores the data and starts a
 * rotating notice bar. Switching kinds within one sport clears and reloads the list, while
 * switching sport changes the client type and broadcasts "Action_Select_Client".
 */
package com.garvavio.mobile.score.activity.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.RankActivity;
import com.garvavio.mobile.score.adapter.GuessIndexAdapter;
import com.garvavio.mobile.score.adapter.Lq_GuessIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Guess_Notice;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GuessIndexActivity extends BaseActivity implements FinishCallBackGuess, ItemClickCallBackNew, ViewSwitcher.ViewFactory,
		IListCallBack {
	TextSwitcher tsw_notice;
	LinearLayout line_tsw_notice;
	PullToRefreshListView listView;
	Button img_rank, img_change, btn_manager;
	ImageView btn_help;
	TextView tv_msgcount;
	CheckedTextView btn_yp, btn_gp, btn_lp;
	GuessIndexAdapter adapter;
	GuessIndexAdapter adapter_going;
	Lq_GuessIndexAdapter adapter_lq;
	MatchUpdateManager matchUpdateManager;
	MatchManager matchManager;
	LeagueManager leagueManagerGuess;
	LeagueManager leagueManagerForFollow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_index);
		//guessKind
		if(ScoreApplication.clientType==2)
		{
			// A basketball client (type 2) always shows kind 3, and a football client does not
			// keep kind 3 but falls back to kind 1, so the kind matches the sport before any view
			// reads it.
			ScoreApplication.guessKind=3;
		}
		else if(ScoreApplication.clientType==1)
		{
			if(ScoreApplication.guessKind==3)
				ScoreApplication.guessKind=1;
		}
		// InitPageData must run before the adapters are built because they read matchManager, and
		// FindViews must run before onRefreshUILang and SetButtonClickListener because both use
		// the views it assigns.
		InitPageData();
		FindViews();
		onRefreshUILang();
		SetButtonClickListener();
		// adapter and adapter_going wrap the same football guess list; which one is shown depends
		// on the kind (1 or 5 use adapter, 2 uses adapter_going).
		adapter = new GuessIndexAdapter(matchManager.getMatchListGuess(), this, this, this);
		adapter_going = new GuessIndexAdapter(matchManager.getMatchListGuess(), this, this, this);
		adapter_lq = new Lq_GuessIndexAdapter(matchManager.getMatchListGuess_Lq(), this, this, this);
		// The football adapter is installed first whatever the kind; actionFinish swaps in the
		// adapter that matches the kind once data arrives.
		listView.setCustom_1_Init(adapter, this, ConfigManager.bYJ());
		listView.setCustom_2_MenuRefresh();
		StartRefreshTimer();
		StartUpdateTimer();
	}
	/**
	 * Reads the odds interval in seconds and sets a floor of 30 s when bDesktop is set, e.g. a
	 * configured 10 gives a 30000 ms delay. The handler calls this again after each tick, which
	 * keeps the chain going.
	 */
	private void StartUpdateTimer()
	{
		int interval = ConfigManager.getRefreshInterval(ScoreApplication.getContext());
		if(ScoreApplication.bDesktop&&interval<30)
		{
			interval=30;
		}		
		Message message = new Message();
		message.what = WebConfig.MessageId_GoingOddsUpdate;
		LoadDataHandler.sendMessageDelayed(message, interval * 1000);
	}
	@Override
	protected void onResume() {
		super.onResume();
		UpdateLiveScore();
		// The hasMessages checks stop a second chain from starting alongside one still pending,
		// which would double the refresh rate.
		if (!LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeRefresh))
			StartRefreshTimer();
		if (!LoadDataHandler.hasMessages(WebConfig.MessageId_GoingOddsUpdate))
			StartUpdateTimer();
		ScoreApplication.bRefreshFollowUser = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending messages ends both chains while the screen is hidden; onResume
		// starts them again.
		if (LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeRefresh))
			LoadDataHandler.removeMessages(WebConfig.MessageId_RealtimeRefresh);
		if (LoadDataHandler.hasMessages(WebConfig.MessageId_GoingOddsUpdate))
			LoadDataHandler.removeMessages(WebConfig.MessageId_GoingOddsUpdate);
	}

	protected void InitPageData() {
		ScoreApplication app = (ScoreApplication) getApplication();
		matchUpdateManager = app.getMatchUpdateManager();
		matchManager = matchUpdateManager.getMatchManager();
		leagueManagerGuess = matchUpdateManager.getLeagueManagerForGuess();
		leagueManagerForFollow = matchUpdateManager.getLeagueManagerForFollow();
	}

	protected void FindViews() {
		line_tsw_notice = (LinearLayout) findViewById(R.id.line_tsw_notice);
		tsw_notice = (TextSwitcher) findViewById(R.id.tsw_notice);
		btn_manager = (Button) findViewById(R.id.btn_manager);
		img_rank = (Button) findViewById(R.id.img_rank);
		img_change = (Button) findViewById(R.id.img_change);
		tv_msgcount = (TextView) findViewById(R.id.tv_msgcount);
		btn_help = (ImageView) findViewById(R.id.btn_help);
		listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
		btn_yp = (CheckedTextView) findViewById(R.id.btn_yp);
		btn_gp = (CheckedTextView) findViewById(R.id.btn_gp);
		btn_lp = (CheckedTextView) findViewById(R.id.btn_lp);
		// The label follows the login state at creation; onUserInfoChange keeps it current
		// afterwards.
		if (getCurrentUser() != null)
			btn_manager.setText("管理");
		else
			btn_manager.setText("登录");
	}

	@Override
	public void onRefreshUILang() {
		// Kinds 1 and 2 set the football toggle pair, kind 3 checks only the basketball toggle,
		// and kind 5 changes only the rank label.
		if (ScoreApplication.guessKind == 1) {
			
			img_rank.setText(getLangStr(R.string.guess_rank_new) + " ");
			btn_yp.setChecked(true);
			btn_gp.setChecked(false);
		} else if (ScoreApplication.guessKind == 2) {
			img_rank.setText(getLangStr(R.string.guess_rank_going) + " ");
			btn_yp.setChecked(false);
			btn_gp.setChecked(true);
		}
		else if(ScoreApplication.guessKind == 3){
			img_rank.setText(getLangStr(R.string.guess_rank_basket) + " ");
			btn_lp.setChecked(true);
		}
		else if(ScoreApplication.guessKind == 5){
			img_rank.setText(getLangStr(R.string.guess_rank_jc) + " ");
		}
		
		img_change.setText(getLangStr(R.string.guess_change));
		listView.getLoadingLayoutProxy().setRefreshingLabel(getLangStr(R.string.refresher_loding));
		listView.getLoadingLayoutProxy().setReleaseLabel(getLangStr(R.string.refresher_release_to_refresh));
		listView.getLoadingLayoutProxy().setPullLabel(getLangStr(R.string.refresher_pull_to_refresh));
	}

	protected void SetButtonClickListener() {
		btn_manager.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(ManagerActivity.class);
			}
		});
		img_rank.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(RankActivity.class);
			}
		});
		img_change.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				startActivity(ChangeActivity.class);
			}
		});
		btn_help.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(GuessIndexActivity.this, HelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				// The help kind code defaults to "14" for kinds 1 and 5; kind 2 sends "21" and
				// kind 3 sends "19".
				String kind = "14";
				if (ScoreApplication.guessKind == 2) {
					kind = "21";
				}else if(ScoreApplication.guessKind == 3)
				{
					kind="19";
				}
				bundle.putString("kind", kind);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// The TextSwitcher needs its factory before the notice rotation calls setText; makeView
		// supplies each child view.
		tsw_notice.setFactory(this);
		btn_yp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ChangeGuessKind(1);
			}
		});
		btn_gp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ChangeGuessKind(2);
			}
		});		
		btn_lp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				ChangeGuessKind(3);
			}
		});
	}
	


	@Override
	public void onRefresh() {
		listView.setCustom_2_MenuRefresh();
	}

	@Override
	public void UpdateLiveScore() {
		if ((ScoreApplication.guessKind == 1) || (ScoreApplication.guessKind == 5))
			adapter.notifyDataSetChanged();
		else if (ScoreApplication.guessKind == 2)
			adapter_going.notifyDataSetChanged();
		else if(ScoreApplication.guessKind== 3)
			adapter_lq.notifyDataSetChanged();
	}

	// ===============================================更新比分定时器============================
	private void StartRefreshTimer() {
		// The live-score timer uses a fixed 20000 ms delay, unlike the configurable odds timer.
		Message message = new Message();
		message.what = WebConfig.MessageId_RealtimeRefresh;
		LoadDataHandler.sendMessageDelayed(message, 20000L);
	}

	// ===============================================更新赔率定时器============================
	private void LoadOddsChange() {
		
		// Only kind 2 fetches odds changes, so for the other kinds the odds timer keeps ticking
		// but sends no request. The reply comes back to actionFinish tagged "loadodds".
		if ((ScoreApplication.guessKind == 2)) {
			BaseRequestTxt task = new BaseRequestTxt(this, 0, "", "loadodds",
					ScoreNetworkRequest.getGoingOddsChangeUrl());
			task.execute();
		}
	}

	/**
	 * Each timer case does its work and then reschedules itself. HideLodingDialog closes the
	 * refresh spinner that LoadPageData fakes when it skips a request.
	 */
	final Handler LoadDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WebConfig.MessageId_GoingOddsUpdate:
				LoadOddsChange();
				StartUpdateTimer();
				break;
			case WebConfig.MessageId_RealtimeRefresh:
				UpdateLiveScore();
				StartRefreshTimer();
				break;
			case WebConfig.MessageId_HideLodingDialog://预加载延迟
				listView.onRefreshComplete();
				break;
			}
		}
	};

	@Override
	public void actionFinish(String actionId, String actionMsg, String actionData, int loadMode, String loadMersg,
			String extendData)
	{
		super.actionFinish(actionId, actionMsg, actionData, loadMode, loadMersg, extendData);
		if (IsActionDone())
			return;
		// Odds replies are handled apart from list loads: only code "100" merges the going odds,
		// and the method returns whatever the code is.
		if (extendData.equals("loadodds")) {
			if (actionId.equals("100")) {
				matchManager.UpdateGoingOdds(actionData);
				adapter_going.notifyDataSetChanged();
			}
			return;
		}
		// For list loads, extendData carries the kind that was requested. A reply for kind 1 that
		// arrives after the user switched to kind 2 is dropped here, before
		// setCustom_3_ActionFinish runs.
		int reqKind = Tools.ParseInt(extendData);
		if (ScoreApplication.guessKind != reqKind)
			return;
		if ((ScoreApplication.guessKind == 1)
				|| (ScoreApplication.guessKind == 5))
			listView.setCustom_1_Init(adapter, this, ConfigManager.bYJ());
		else if (ScoreApplication.guessKind == 2)
			listView.setCustom_1_Init(adapter_going, this, ConfigManager.bYJ());
			else if(ScoreApplication.guessKind == 3)
				listView.setCustom_1_Init(adapter_lq, this, ConfigManager.bYJ());

		// hasMore comes from the payload whether or not the request succeeded.
		boolean bSuccess = actionId.equals("100");
		boolean hasMore = Tools.hasNetData(actionData);
		if (bSuccess) {
			// lastLoadAll is stamped only on success, so LoadPageData throttles reloads only after
			// a load that worked.
			lastLoadAll = new Date().getTime();
			matchUpdateManager.UpdateMatchListDataForGuess(actionData, ScoreApplication.guessKind);
			UpdateLiveScore();
			showNoticeData(matchManager.getNoticeList());
		}
		listView.setCustom_3_ActionFinish(bSuccess, hasMore);
	}

	// ===============================================点击比赛后，进入分析页============================
	@Override
	public void ItemClick(Object item, String tag, String otherPara) {
		// Only tag "2" opens the analysis page. clientType decides whether item is cast to a
		// football or a basketball match. The basketball call passes kind "3" and the live flag as
		// "1" or "0".
		if (tag.equals("2"))
		{
			
			if(ScoreApplication.clientType==1)
			{
				Zq_Match info = (Zq_Match) item;
				if (info != null) {
					String kindtag = String.valueOf(ScoreApplication.guessKind);
					GoToFenXi_Zq(info.matchId, info.name_h, info.name_g, info.score_h, info.score_g, info.matchTime,
						String.valueOf(info.status), kindtag, "");			
				}
			}
			else if(ScoreApplication.clientType==2)
			{
				Lq_Match info=(Lq_Match)item;
				if(info!=null)
				{
					GoToFenXi_Lq(info.getMatchId(), info.getHomeTeam(), info.getGuestTeam(), String.valueOf(info.getStatus()), info.getMatchTime(),
						info.getHomeTeamScore(), info.getGuestTeamScore(), info.getHomeTeamHalfScore(), info.getGuestTeamHalfScore(), "3", info.isHasLive()? "1":"0");				
				}
			}
		}
	}


	private boolean isZqKind(int kind)
	{
		return kind==1||kind==2||kind==5
				||kind==6;
	}
	
	private boolean isLqKind(int kind)
	{
		return kind==3;
	}
	/**
	 * Resetting lastLoadAll makes the next LoadPageData fetch at once. Picking the current kind
	 * does nothing. Crossing sports (e.g. 2 to 3) sets the client type, cancels notification ids
	 * 201400 to 201429, resets the managers and broadcasts. Staying in one sport (e.g. 1 to 2)
	 * hides the notice bar, clears both football lists and starts a pull refresh.
	 */
	private void ChangeGuessKind(int guesskind) {
		lastLoadAll = 0L;
		if (ScoreApplication.guessKind != guesskind) {
			if(isZqKind(ScoreApplication.guessKind)&&isLqKind(guesskind)||
					isLqKind(ScoreApplication.guessKind)&&isZqKind(guesskind))
			{
				ScoreApplication.mainTab_Select_Index=1;
				ConfigManager.SetClientType(GuessIndexActivity.this, (guesskind==3)? 
						2:1);
				
				ScoreApplication.guessKind = guesskind;
				onRefreshUILang();
				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				for (int i = 201400; i < 201430; i++) {
					manager.cancel(i);
				}
				ScoreApplication.getInstance().ResetManager();
				sendBroadcast(new Intent("Action_Select_Client"));				
			}
			else
			{
				line_tsw_notice.setVisibility(View.GONE);
				adapter.clearList();
				adapter_going.clearList();
				ScoreApplication.guessKind = guesskind;
				onRefreshUILang();
				listView.setCustom_2_MenuRefresh();				
			}		
		}
	}

	@Override
	public View makeView() {
		TextView t = new TextView(this);
		t.setPadding(1, 0, 0, 0);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setTextSize(14);
		t.setTextColor(ColorCls.gi(ColorCls.DayNightColor.white));
		t.setSingleLine();
		return t;
	}

	@Override
	protected void onDestroy() {
		// Shutting down the executor stops the notice rotation from posting to a destroyed screen.
		if (mExecutorService != null && !mExecutorService.isShutdown()) {
			mExecutorService.shutdown();
		}
		super.onDestroy();
	}

	// ===============================================广播公告============================
	ScheduledExecutorService mExecutorService;

	/**
	 * run executes on the executor thread and only packs the next notice's title and url into a
	 * Message. sendMessage hands it to handleMessage on this handler's looper thread, which
	 * updates the switcher.
	 */
	class NoticeHandler extends Handler implements Runnable {
		private final String Key_Title = "Key_Title";
		private final String Key_Url = "Key_Url";
		private final TextSwitcher mTextSwitcher;
		private final List<Guess_Notice> mNotices;
		/**
		 * Starts at -1 so the first run shows index 0.
		 */
		private int mPositon = -1;

		public NoticeHandler(TextSwitcher textSwitcher, List<Guess_Notice> notices) {
			mTextSwitcher = textSwitcher;
			mNotices = notices;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String title = msg.getData().getString(Key_Title);
			final String url = msg.getData().getString(Key_Url);
			// Strips font tags, so "<font color='red'>Hot</font> pick" is shown as "Hot pick".
			title = title.replaceAll("<font[^>]*?>", "");
			title = title.replaceAll("</font>", "");
			mTextSwitcher.setText(title);
			// The click listener is replaced on every tick, so a tap opens the notice that is
			// showing.
			mTextSwitcher.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GuessIndexActivity.this, WebViewActivity.class);
					intent.putExtra("type", "notice");
					intent.putExtra("url", url);
					startActivity(intent);
				}
			});
		}

		@Override
		public void run() {
			if (mNotices == null || mNotices.size() == 0) {
				return;
			}
			mPositon++;
			// Wraps around, so with 3 notices the positions run 0, 1, 2, 0, and so on.
			if (mPositon >= mNotices.size()) {
				mPositon = 0;
			}
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString(Key_Title, mNotices.get(mPositon).getTitle());
			bundle.putString(Key_Url, mNotices.get(mPositon).getUrl());
			msg.setData(bundle);
			sendMessage(msg);
		}
	}

	protected void showNoticeData(List<Guess_Notice> notices) {
		// An empty list returns early and leaves the bar as it was.
		if (notices.size() == 0) {
			return;
		}
		line_tsw_notice.setVisibility(View.VISIBLE);
		// The previous executor is shut down before a new one starts, so only one rotation runs.
		// The first notice shows at once, and each later run starts 4000 ms after the previous one
		// ends.
		if (mExecutorService != null && !mExecutorService.isShutdown()) {
			mExecutorService.shutdown();
		}
		NoticeHandler noticeHandler = new NoticeHandler(tsw_notice, notices);
		mExecutorService = Executors.newScheduledThreadPool(1);
		mExecutorService.scheduleWithFixedDelay(noticeHandler, 0, 4000, TimeUnit.MILLISECONDS);
	}

	/**
	 * 0 means no successful load yet, or a load forced by ChangeGuessKind.
	 */
	long lastLoadAll = 0L;

	@Override
	public void LoadPageData() {
		// Requests data only if nothing has loaded or more than 10000 ms have passed since the
		// last success. Otherwise it ends the pull after a random 500 to 999 ms, e.g. a pull 4 s
		// after a load sends no request and the spinner closes after about 0.7 s.
		if (lastLoadAll == 0L || ((new Date()).getTime() - lastLoadAll) > 10000L) {
			matchUpdateManager.loadAllGuess(this, this, ScoreApplication.guessKind);
		} else {
			Message message = new Message();
			message.what = WebConfig.MessageId_HideLodingDialog;
			int rnd = new Random().nextInt(500) + 500;
			LoadDataHandler.sendMessageDelayed(message, rnd);
		}
	}

	@Override
	public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
		super.onUserInfoChange(eventType);
		if (eventType == UserContext.OnUserInfoChangeListener.EventType.LOGIN) {
			btn_manager.setText("管理");
		} else if (eventType == UserContext.OnUserInfoChangeListener.EventType.LOGOUT) {
			btn_manager.setText("登录");
		}
	}
}

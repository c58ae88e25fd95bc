/*
 * Shared base for the realtime match screens. It wires the common header, client-type buttons and
 * tab views, drives two self-rescheduling timers through LoadDataHandler, and turns load results
 * into either a list or a message. InitPageData must run before any load, because it is the only
 * place the manager fields are filled from the application object. loadAllMatch passes this
 * activity to matchUpdateManager as its callback, so full loads come back through actionFinish and
 * follow loads through loadFollowMatchFinish. Each path ends in updateMatchContentList,
 * ShowNoDataTxt or ShowErrorTxt, which switch between the list and tv_msg by attaching or
 * detaching the list view. Many methods are empty hooks that the callbacks and click listeners
 * call in a fixed order.
 */
package com.garvavio.mobile.score.common;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.BackViewActivity;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.CheckVersionCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.network.ResponseCode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the callback interfaces so the activity can pass itself as the receiver of results;
 * actionFinish and loadFollowMatchFinish get the full and follow load outcomes.
 */
public class BaseRealtimeMatchActivity extends BaseActivity implements CheckVersionCallBack,FinishCallBack,FollowMatchCallBack {
    protected Button btn_backview, btn_dp_select, btn_select_league;
    protected ImageView img_backview, img_user, img_refresh;
    protected CheckedTextView btn_zq, btn_lq, btn_wq;
    protected Button tab_realtime, tab_result, tab_schedule, tab_going, tab_database,tab_follow;
    protected TextView tv_follow;
    protected PullToRefreshListView pullToRefreshListView = null;
    protected TextView tv_msg;
    protected MatchUpdateManager matchUpdateManager;
    protected MatchManager matchManager;
    protected LeagueManager leagueManager, leagueManagerForFollow;
    protected LinearLayout line_mainContainer, line_ad;

    /**
     * Set once deleteOldFollowMatch has pruned the stored follow list, so pruning happens at most
     * once per activity instance.
     */
    protected boolean bHasClean = false;
    /**
     * bLoadingAll is true from loadAllMatch until actionFinish; bLoadingFollow is only cleared, in
     * loadFollowMatchFinish; bInitFollow turns false after the first successful follow load.
     */
    protected boolean bLoadingAll = false, bLoadingFollow = false, bAddBackViewDone = false,
            bInitFollow = true;
    /**
     * Milliseconds. lastLoadAll and lastLoadFollow hold the times of the last successful loads;
     * reloadSpan of 600000 ms puts ten minutes between full reloads.
     */
    protected long lastLoadAll = 0, lastLoadFollow = 0, reloadSpan = 600000;

    /**
     * 保存回看比赛
     */
    protected boolean bSaveBackView = false;

    /**
     * Request code for the league picker started in initLeagueSelectButton; a result handler has
     * to compare against this value to recognise the picker's answer.
     */
    protected int ACTION_SELECT_LEAGUE = 20120316;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoLoginAction();
    }

    /**
     * Empty here. setStatusFilter calls it after changing the status filter, so tab highlighting
     * only changes if a subclass gives it a body.
     */
    protected void SetTabButtonSelected() {
    }

    /**
     * Empty here. The 20-second refresh message calls it on every tick, so minute display updates
     * need a subclass body.
     */
    public void UpdateMinute() {
    }

    protected void SetTabButtonClickListener() {
    }

    /**
     * Schedules the next full reload from the load time kept in ScoreApplication, so reloads stay
     * reloadSpan apart across screens. Example: a load 4 minutes ago gives timeSpan 240000, below
     * 600000, so the message fires in 360000 ms. A load 12 minutes ago reloads now and fires again
     * in 600000 ms. A zero load time makes timeSpan huge, but the inner check skips the immediate
     * load and only schedules one.
     */
    protected void StartLoadTimer() {
        Message msg = new Message();
        msg.what = WebConfig.MessageId_RealtimeReload;
        long timeSpan = new Date().getTime() - ScoreApplication.loadLiveScoreTime;
        if (timeSpan >= reloadSpan) {
            if (ScoreApplication.loadLiveScoreTime != 0)
                loadAllMatch();
            LoadDataHandler.sendMessageDelayed(msg, reloadSpan);
        } else {
            LoadDataHandler.sendMessageDelayed(msg, reloadSpan - timeSpan);
        }
    }

    /**
     * Posts the minute-refresh message 20 seconds out. The handler calls this again after
     * UpdateMinute, so one call keeps a 20-second loop running, and each further call starts
     * another loop.
     */
    protected void StartRefreshTimer() {
        Message msg2 = new Message();
        msg2.what = WebConfig.MessageId_RealtimeRefresh;
        LoadDataHandler.sendMessageDelayed(msg2, 20 * 1000);
    }

    /**
     * Must run before any load or filter call, because every manager field is read from the
     * application here and stays null until then.
     */
    protected void InitPageData() {
        ScoreApplication application = (ScoreApplication) getApplication();
        matchUpdateManager = application.getMatchUpdateManager();
        matchManager = matchUpdateManager.getMatchManager();
        leagueManager = matchUpdateManager.getLeagueManager();
        leagueManagerForFollow = matchUpdateManager.getLeagueManagerForFollow();

        // Restores the saved level filter only for client types 1 and 2, with defaults 1 and 3;
        // other types keep the manager's current filter.
        if (ScoreApplication.clientType == 1) {
            int scoretype = ScoreApplication.GetSharedInt(this, "ShareKey_ClientSet_Zq_Real_Level", 1);
            matchManager.setFilterScoreType(matchManager.getFilterScoreTypeFromInt(scoretype));
        } else if (ScoreApplication.clientType == 2) {
            int scoretype = ScoreApplication.GetSharedInt(this, "ShareKey_ClientSet_Lq_Real_Level", 3);
            matchManager.setFilterScoreType2(matchManager.getFilterScoreType2FromInt(scoretype));
        }
    }

    protected void FindViews() {
        line_mainContainer = (LinearLayout) findViewById(R.id.line_mainContainer);
        line_ad = (LinearLayout) findViewById(R.id.line_ad);
        btn_dp_select = (Button) findViewById(R.id.btn_dp_select);
        btn_select_league = (Button) findViewById(R.id.btn_select_league);
        btn_backview = (Button) findViewById(R.id.btn_backview);
        img_refresh = (ImageView) findViewById(R.id.img_refresh);
        img_backview = (ImageView) findViewById(R.id.img_backview);
        img_user = (ImageView) findViewById(R.id.img_user);
        btn_zq = (CheckedTextView) findViewById(R.id.btn_zq);
        btn_lq = (CheckedTextView) findViewById(R.id.btn_lq);
        btn_wq = (CheckedTextView) findViewById(R.id.btn_wq);
        tab_realtime = (Button) findViewById(R.id.tab_realtime);
        tab_result = (Button) findViewById(R.id.tab_result);
        tab_schedule = (Button) findViewById(R.id.tab_schedule);
        tab_going = (Button) findViewById(R.id.tab_going);
        tab_database = (Button) findViewById(R.id.tab_database);
        tab_follow = (Button) findViewById(R.id.tab_follow);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        // The client type decides which header controls show. Type 1 hides the refresh icon and
        // league button and shows the going tab and filter button, type 3 hides the refresh icon
        // and the database tab, and type 2 only checks its button.
        if (ScoreApplication.clientType == 1) {
            btn_zq.setChecked(true);
            img_refresh.setVisibility(View.GONE);
            tab_going.setVisibility(View.VISIBLE);
            btn_dp_select.setVisibility(View.VISIBLE);
            btn_select_league.setVisibility(View.GONE);
        } else if (ScoreApplication.clientType == 2) {
            btn_lq.setChecked(true);
        } else if (ScoreApplication.clientType == 3) {
            btn_wq.setChecked(true);
            img_refresh.setVisibility(View.GONE);
            tab_database.setVisibility(View.GONE);
        }
    }

    // 刷新数据
    protected void RefreshData() {
    }

    /**
     * The load time is stamped before the request starts. The reload handler's following
     * StartLoadTimer call therefore sees a span near zero and waits a full reloadSpan.
     */
    protected void loadAllMatch() {
        bLoadingAll = true;
        ScoreApplication.loadLiveScoreTime = new Date().getTime();
        matchUpdateManager.loadAllMatch(this, this, false, false);
    }

    /**
     * Binds a tab button to one status value. The click updates the filter before calling the
     * hooks, so they see the new status.
     */
    protected void setStatusFilter(Button button, final FilterMatchStatusType status) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchManager.setFilterMatchStatus(status);
                SetTabButtonSelected();
                updateMatchContentList();
            }
        });
    }

    /**
     * 选择联赛
     */
    protected void initLeagueSelectButton() {
        // Sends the picker the current selection copied into an ArrayList, which the bundle needs,
        // and a score type that is -1 except for client type 2.
        btn_select_league.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(BaseRealtimeMatchActivity.this, SelectLeagueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_LEAGUE_FROM", 1);
                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.addAll(matchManager.getSelectedLeagues());
                bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
                int scoreType = -1;
                if(ScoreApplication.clientType == 2) {
                    scoreType = matchManager.getFilterScoreType2().intValue();
                }
                bundle.putInt("KEY_LEAGUE_SCORE_TYPE",scoreType);
                intent.putExtras(bundle);
                startActivityForResult(intent, ACTION_SELECT_LEAGUE);
            }
        });
    }

    @Override
    public void onRefreshUILang() {
        btn_dp_select.setText(getLangStr(R.string.button_filter));
        tab_realtime.setText(getLangStr(R.string.btnTab1_new));
        tab_result.setText(getLangStr(R.string.btnTab2_new));
        tab_schedule.setText(getLangStr(R.string.btnTab3_new));
        tab_going.setText(getLangStr(R.string.btnTab4_new));
        tab_follow.setText(getLangStr(R.string.btnTab5_new));
        tv_msg.setText(getLangStr(R.string.loading));
        // Relabels the pull-to-refresh header texts in the current language.
        pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(getLangStr(R.string.refresher_loding));
        pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(getLangStr(R.string.refresher_release_to_refresh));
        pullToRefreshListView.getLoadingLayoutProxy().setPullLabel(getLangStr(R.string.refresher_pull_to_refresh));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes to the RefreshData hook, which is empty here.
        RefreshData();
    }

    protected void DoInitFollowMatchAction() {
    }

    /**
     * Handles the full-load result. Error codes show the error. Any other code first runs the
     * follow-match hook, then NO_DATA shows the empty state and SUCCESS stamps lastLoadAll and
     * redraws. Codes outside these four only run the hook.
     */
    @Override
    public void actionFinish(String result) {
        // Cleared before branching, so every outcome, errors included, ends the loading state.
        bLoadingAll = false;

        if (result.equals("SERVER_ERROR") ||
                result.equals("NETWORK_ERROR")) {
            ShowErrorTxt(result);
        } else {
            DoInitFollowMatchAction();
            if (result.equals("NO_DATA")) {
                ShowNoDataTxt();
            } else if (result.equals("SUCCESS")) {
                lastLoadAll = new Date().getTime();
                updateMatchContentList();
            }
        }
    }

    protected void updateMatchContentList() {
    }

    /**
     * On SUCCESS the order matters: back-view matches are added first and the stored follow list
     * is pruned against the loaded matches. Only then are the badge counted and the list redrawn,
     * so both reflect the pruned data.
     */
    @Override
    public void loadFollowMatchFinish(String result) {
        bLoadingFollow = false;
        if (result.equals("SERVER_ERROR") ||
                result.equals("NETWORK_ERROR")) {
            ShowErrorTxt(result);
        } else {
            if (result.equals("NO_DATA")) {
                ShowNoDataTxt();
            } else if (result.equals("SUCCESS")) {
                AddBackViewMatch();
                bInitFollow = false;
                deleteOldFollowMatch();
                updateFollowCountBadge();
                lastLoadFollow = new Date().getTime();
                updateMatchContentList();
            }
        }
    }

    /**
     * Counts follows for this page's client type; a count of zero hides the badge instead of
     * showing 0.
     */
    protected void updateFollowCountBadge() {
        int matchCount = matchManager.GetFollowMatchSize(pageClientType);
        if (matchCount > 0) {
            tv_follow.setText("" + matchCount);
            tv_follow.setVisibility(View.VISIBLE);
        } else {
            tv_follow.setVisibility(View.GONE);
        }
    }

    @Override
    public void followUnfollowMatch(String matchID) {
    }

    protected void AddBackViewMatch() {
    }

    /**
     * Reports whether the filter popup is open, or the client popup when bFilter is false; a null
     * popup counts as closed.
     */
    @Override
    public boolean IsChoosing(boolean bFilter) {
        if (bFilter)
            return popWin_Filter != null && popWin_Filter.isShowing();
        else
            return popWin_Client != null && popWin_Client.isShowing();
    }

    @Override
    public void CloseChoosing(boolean bFilter) {
        // Dismisses the chosen popup and clears its field, so IsChoosing then returns false for
        // it.
        if (bFilter) {
            popWin_Filter.dismiss();
            popWin_Filter = null;
        } else {
            popWin_Client.dismiss();
            popWin_Client = null;
        }
    }

    /**
     * Choosing the current type only closes the client popup. Otherwise the new type is saved and
     * guessKind is set to 3 when clientType is 2, or to 1 otherwise. Then the language is
     * reloaded, notifications are cancelled, the managers are reset and Action_Select_Client is
     * broadcast.
     */
    public void ChangeClientAction(int selectedType) {
        if (ScoreApplication.clientType == selectedType) {
            CloseChoosing(false);
        } else {
            ConfigManager.SetClientType(this, selectedType);
            if (ScoreApplication.clientType == 2) {
                ScoreApplication.guessKind = 3;
            } else {
                ScoreApplication.guessKind = 1;
            }
            LangCls.InitAppLang(this);
            NotificationManager notificationManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the 30 notification ids from 201400 to 201429 one by one.
            for (int i = 201400; i < 201430; i++) {
                notificationManger.cancel(i);
            }
            ScoreApplication.getInstance().ResetManager();
            sendBroadcast(new Intent("Action_Select_Client"));
        }
    }

    /**
     * Shows the empty message only when the current filter leaves no match; if matches remain, it
     * just ends the pull refresh and keeps the list. An unknown client type counts as 0 matches.
     */
    protected void ShowNoDataTxt() {
        LogTxt.debug("ShowNoDataTxt");

        hideDoingDialog();
        int matchCount = 0;
        if (ScoreApplication.clientType == 1)
            matchCount = matchManager.filterMatch(false).size();
        else if (ScoreApplication.clientType == 2)
            matchCount = matchManager.filterMatch2().size();
        else if (ScoreApplication.clientType == 3)
            matchCount = matchManager.filterMatch3().size();

        if (matchCount == 0) {
            tv_msg.setText(getLangStr(R.string.tvNoMatch));
            SetPullRefreshView(false);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Shows the error text both in tv_msg and as a toast. The list stays attached, so existing
     * rows remain visible.
     */
    protected void ShowErrorTxt(String result) {
        hideDoingDialog();
        tv_msg.setText(ResponseCode.GetErrorCodeString(result));
        pullToRefreshListView.onRefreshComplete();
        ToastUtil.showMessage(this, ResponseCode.GetErrorCodeString(result));
    }

    /**
     * Detaches the list so only the loading text shows.
     */
    protected void ShowLoadingDataTxt() {
        tv_msg.setText(getLangStr(R.string.tvLoading));
        SetPullRefreshView(false);
        tv_msg.setVisibility(View.VISIBLE);
    }

    /**
     * Reattaches the list, ends any pull refresh and hides tv_msg, the inverse of the message
     * states.
     */
    protected void ShowDataList() {
        hideDoingDialog();
        tv_msg.setText("");
        SetPullRefreshView(true);
        pullToRefreshListView.onRefreshComplete();
        tv_msg.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the list by adding it to or removing it from line_mainContainer. The parent
     * checks avoid adding a view that already has a parent, which Android rejects. The -1, -1
     * arguments are MATCH_PARENT for width and height.
     */
    private void SetPullRefreshView(boolean bShow) {
        if (bShow) {
            if (pullToRefreshListView.getParent() == null)
                line_mainContainer.addView(pullToRefreshListView, -1, -1);
        } else {
            if (pullToRefreshListView.getParent() != null)
                line_mainContainer.removeView(pullToRefreshListView);
        }
    }

    /**
     * txtId is not read here. The back-view click clears bSaveBackView and hides its marker before
     * opening the back-view screen.
     */
    protected void SetClickListener(final int txtId) {
        btn_backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bSaveBackView = false;
                img_backview.setVisibility(View.GONE);
                startActivity(new Intent(BaseRealtimeMatchActivity.this, BackViewActivity.class));
            }
        });
        img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BaseRealtimeMatchActivity.this, MoreActivity.class));
            }
        });
        img_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshData();
            }
        });
    }

    /**
     * Returns an empty list rather than null when ads are off, so callers can iterate without a
     * check.
     */
    protected List<ADItemInfo> GetADList() {
        if (!ADItemInfo.IsShowAD())
            return new ArrayList<ADItemInfo>();
        return ADItemInfo.GetADList(GetConfigIndex());
    }

    /**
     * Maps the client type to an ad config slot: 3 gives 7, 2 gives 6 and anything else 5, the
     * same slots that UpdateServerConfig reads.
     */
    private int GetConfigIndex() {
        return ScoreApplication.clientType == 3 ? 7 : (ScoreApplication.clientType == 2 ? 6 : 5);
    }

    // 初始化关注场数
    protected void initFollowCount() {
        // Counts the comma-separated ids. A blank string gives 0, and limit -1 keeps empty
        // entries, so "a,,b" counts as 3.
        String sFollow = ScoreApplication.GetSharedString(this, ClientInfo.GetMatchFollowKey(), "");
        String[] follows = sFollow.trim().equals("") ? new String[0] : sFollow.split(",", -1);
        if (follows.length > 0) {
            tv_follow.setText("" + follows.length);
            tv_follow.setVisibility(View.VISIBLE);
        } else {
            tv_follow.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the list only when ads are on and the config slot for the current client type has
     * data.
     */
    @Override
    public void UpdateServerConfig() {
        LogTxt.debug("UpdateServerConfig");
        if (ADItemInfo.IsShowAD()) {
            String config = ScoreApplication.Configs[5];
            if (ScoreApplication.clientType == 2)
                config = ScoreApplication.Configs[6];
            else if (ScoreApplication.clientType == 3)
                config = ScoreApplication.Configs[7];
            if (Tools.hasNetData(config))
                updateMatchContentList();
        }
    }

    /**
     * Created along with the activity, so its messages run on the thread that built the activity,
     * and the timers depend on it.
     */
    protected final Handler LoadDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 定时刷新比赛分钟
                case WebConfig.MessageId_RealtimeRefresh:
                    UpdateMinute();
                    // Rescheduling after each tick keeps the 20-second loop alive.
                    StartRefreshTimer();
                    break;
                // 定时重新加载全部比赛
                case WebConfig.MessageId_RealtimeReload:
                    loadAllMatch();
                    // loadAllMatch has just reset the load time, so this schedules the next reload
                    // a full reloadSpan later.
                    StartLoadTimer();
                    break;
                // 延迟加载关注比赛
                case WebConfig.MessageId_LoadFollowMatch:
                    // Loads follow matches only when the value saved under ShareKey_Follow_Wq is
                    // non-empty; loadFollowMatch3 reports back through this activity.
                    String lastMatch = ScoreApplication.GetSharedString(
                            BaseRealtimeMatchActivity.this, "ShareKey_Follow_Wq", "");
                    if (!lastMatch.equals(""))
                        matchUpdateManager.loadFollowMatch3(
                                BaseRealtimeMatchActivity.this,
                                BaseRealtimeMatchActivity.this);
                    break;
                // 隐藏加载框
                case WebConfig.MessageId_HideLodingDialog:
                    // Ends both the progress dialog and any pull-refresh animation.
                    hideDoingDialog();
                    pullToRefreshListView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Defers the follow load by 1000 ms through the handler.
     */
    protected void loadFollowMatchForDelay() {
        LoadDataHandler.sendEmptyMessageDelayed(WebConfig.MessageId_LoadFollowMatch, 1000);
    }

    /**
     * Keeps only the stored follow ids for which matchManager.IsNotNullOfFollowID is true, then
     * writes the joined list back. Example: "a,b,c" where b fails the check is saved as "a,c".
     */
    protected void deleteOldFollowMatch() {
        if (!bHasClean) {
            String sFollow = ScoreApplication.GetSharedString(this, ClientInfo.GetMatchFollowKey(), "");
            String newFollow = "";
            String[] follows = sFollow.split(",");
            for (int i = 0; i < follows.length; i++) {
                if (matchManager.IsNotNullOfFollowID(follows[i])) {
                    newFollow += (newFollow.equals("") ? "" : ",") + follows[i];
                }
            }
            ScoreApplication.SetSharedString(this, ClientInfo.GetMatchFollowKey(), newFollow);
            bHasClean = true;
        }
    }
}

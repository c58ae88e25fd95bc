/*
 * Shows the analysis screen for one football match. It reads the match fields from the launching
 * Intent and fills the header, then loads extra base info through FenXiManager. Each tab button
 * sends a text request tagged with the tab name and carrying the tab's button id as its request
 * id. actionFinish stores each reply in fenXiManager's result map and hands it to a Show method.
 * That method splits the text on "$$", "!" and "^" or parses JSON with Gson, then builds item
 * lists for the list adapters. One Handler runs two self-repeating polls, one for live odds on the
 * event tab and one for score odds on the analysis tab; LoadData and onResume start them and
 * onPause cancels them. The guess tabs send bets and paid views through UserDoneManager and
 * UserGuessManager, with dialogs for login, avatar and coin balance.
 */
package com.garvavio.mobile.score.activity.fenxi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.adapter.GuessViewTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.StringUtil;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.LeagueType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.CompanyOddsChange;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.GuessFenxiItem;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.garvavio.mobile.score.model.LiveItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.fenxi.AnalysisZqItem;
import com.garvavio.mobile.score.model.fenxi.EventItem;
import com.garvavio.mobile.score.model.fenxi.Group_Analysis;
import com.garvavio.mobile.score.model.fenxi.Group_Compare;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.garvavio.mobile.score.model.json.Json_LineupInfo;
import com.garvavio.mobile.score.model.json.Json_Percent;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.garvavio.mobile.score.network.APNManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

//足球分析界面
public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess,
        FenXiZqCallBack, IViewUserGuess, View.OnClickListener {

    /**
     * Match fields copied from the launching Intent in onCreate; the header, request URLs and the
     * Intents sent to detail screens all read them.
     */
    String para_gname;
    String para_hname;
    String para_gscore;
    String para_hscore;
    /**
     * The default is replaced in onCreate; Tools.ParseInt of this value picks the first tab, the
     * header status text, the score colour and whether video is offered.
     */
    String para_status = "0";
    String para_haslive = "0";
    String para_matchtime;
    String para_id;
    /**
     * Guess mode of the screen. LoadData sets it to "1" or "2" when a guess tab is opened.
     * JoinGuessFinish and ViewGuessFinish use it to pick the reply format, and "5" selects the
     * competition-lottery branch there.
     */
    String toguess = "";
    /**
     * Taken from the application object so this screen shares the live match data that the rest of
     * the app keeps updated.
     */
    MatchUpdateManager matchUpdateManager;
    MatchManager matchManager;

    TextView scoreView;
    TextView dateView;
    TextView statusView;
    TextView tv_weather;
    TextView tv_temp;

    TextView homeNameView;
    TextView awayeNameView;
    ImageView homeImageView;
    ImageView awayImageView;
    Button btn_gp;
    Button btn_yp;
    Button btn_database;
    Button btnEvent; // 事件
    Button btnLineup;
    Button btnAnalysis;
    Button btnPercent;
    Button btnYapei; // 亚盘
    Button btnOupei; // 欧赔
    Button btnOverunder; // 大小
    ExpandableListView expandableListView;
    ListView listView;
    RelativeLayout rline_home;
    RelativeLayout rline_guest;

    ScrollView fenxi_zq_zr;
    LinearLayout line_zr_home;
    LinearLayout line_zr_guest;
    TextView tv_nozr;
    TextView tv_msg_live;

    LinearLayout line_odds_change_oupei;
    LinearLayout line_odds_change_other;
    LinearLayout fenxi_zq_line_odds_change;
    TextView tv_fenxi_zq_odds_company;
    TextView tv_fenxi_zq_odds_change;

    ListView listCompany;
    ListView listChange;
    ListView listView_guess;

    Button btn_guess_filter;

    TextView tv_fenxi_loading;

    /**
     * Shared state for the whole screen: the cached raw reply per request tag, the parsed score
     * odds (sbbfList), the filtered recent-form data (jqzjList), the guess list, the company list
     * for odds changes and the event group list.
     */
    FenXiManager fenXiManager;
    /**
     * Shows the companies next to the odds-change list; ShowOddsChange refills it from
     * fenXiManager.
     */
    CompanyAdapter companyAdapter;
    GuessViewTopUserAdapter topUserAdapter;
    EventAdapter_New eventAdapter;
    LiveAdapter liveAdapter;
    //列表分析
    ZqAnalysisAdapter_New analysisAdapter_new;
    YaPeiAdapter yaPeiAdapter;
    OuPeiAdapter ouPeiAdapter;
    PercentAdapter percentAdapter;
    /**
     * Rebuilt by each guess renderer; JoinGuessFinish calls notifyDataSetChanged on it after a bet
     * updates an item.
     */
    GuessFenxiAdapter guessAdapter;
    ImageView vsImageView;

    UserDoneManager userDoneManager;
    UserGuessManager userGuessManager;

    /**
     * The selected tab id drives LoadData, the timers and onResume. It defaults to the event tab.
     * This is sent as the request id in LoadSB_BF.
     */
    int para_SelectedBtnId = R.id.btnEvent;
    /**
     * Put in front of team image names from the base info that do not already start with "http".
     */
    String IMAGE_URL_PREFIX = "http://info.scoresite.example/image/team/"; // 图片前缀

    /**
     * Request code for the company picker; onActivityResult compares against it to know when to
     * redraw the European odds.
     */
    int OP_RequestCode = 20131023;

    /**
     * True while the odds-change panel covers the list; the Back key then closes the panel instead
     * of leaving the screen.
     */
    boolean bViewOdds = false;
    /**
     * True while the top-user guess list covers the main list; the Back key closes it in the same
     * way.
     */
    boolean bViewGuess = false;

    /**
     * Filled in onCreate with three handicap filter labels by GetPanKouType.
     */
    List<String> dpSource;
    /**
     * Two guess-type options, id "1" and id "2", filled by InitGuessType.
     */
    List<DropDownListItem> dpGuess = new ArrayList<DropDownListItem>();

    /**
     * League fields come from loadBaseDataFinish and are sent to the league or cup page by the
     * database button; they stay at zero or empty until the base info arrives.
     */
    int leagueKind = 0;
    int leagueId = 0;
    String leagueName = "";
    String seasonlist = "";
    /**
     * Team ids from base info fields 17 and 18; onClick sends them to the team page, so they are
     * empty strings until that reply arrives.
     */
    String homeTeamId = "";
    String guestTeamId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here matters: views are found before adapters attach to them, and fenXiManager
        // exists before BindBaseInfo asks it to load base info.
        super.onCreate(savedInstanceState);

        // Android only accepts a window feature request before the content view is set, so this
        // call must come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenxi_zq);

        // The application object hands out one shared update manager, and this screen takes its
        // MatchManager from it for live score lookups.
        ScoreApplication app = (ScoreApplication) getApplication();
        matchUpdateManager = app.getMatchUpdateManager();
        matchManager = matchUpdateManager.getMatchManager();

        // Each value is read by key from the Intent extras; JoinGuessFinish later replaces the
        // score and minute with live data when the match is found.
        Intent para_intent = this.getIntent();
        toguess = Tools.GetIntentString(para_intent, "toguess");
        para_id = Tools.GetIntentString(para_intent, "matchid");
        para_hname = Tools.GetIntentString(para_intent, "hometeam");
        para_gname = Tools.GetIntentString(para_intent, "guestteam");
        para_hscore = Tools.GetIntentString(para_intent, "homescore");
        para_gscore = Tools.GetIntentString(para_intent, "guestscore");
        para_matchtime = Tools.GetIntentString(para_intent, "matchtime");
        para_status = Tools.GetIntentString(para_intent, "status");
        para_haslive = Tools.GetIntentString(para_intent, "haslive");

        // The handicap filter labels are built once here.
        dpSource = GetPanKouType();

        // GetLayoutViews must run before any adapter or text binding below, because those steps
        // write into the found views.
        GetLayoutViews();
        InitGuessType();

        // Must exist before BindBaseInfo, which calls fenXiManager.LoadFenXiZqBaseInfo at its end.
        fenXiManager = new FenXiManager();

        // The company adapter reads its rows from the same fenXiManager that the odds renderers
        // fill.
        companyAdapter = new CompanyAdapter(this, this, fenXiManager);
        listCompany.setAdapter(companyAdapter);

        // One manager for sending bets and one for parsing top-user guess lists; viewUserGuess
        // creates its own UserDoneManager instead of using this one.
        userDoneManager = new UserDoneManager();
        userGuessManager = new UserGuessManager();

        // Tab listeners are attached before the first load so a tap during loading already goes
        // through tabButtonOnClick.
        this.setTabButtonsListener();
        this.BindBaseInfo();

        // Picks the opening tab. toguess "1" opens the handicap guess tab and "2" opens the
        // in-play guess tab. Without either, a status of 0 opens analysis and any other status
        // opens events.
        if (toguess.equals("1")) // 从竞猜列表，打开到亚盘投注
        {
            btn_yp.setSelected(true);
            para_SelectedBtnId = R.id.btn_yp;
        } else if (toguess.equals("2")) {
            btn_gp.setSelected(true);
            para_SelectedBtnId = R.id.btn_gp;
        } else if (Tools.ParseInt(para_status) == 0) {
            btnAnalysis.setSelected(true);
            para_SelectedBtnId = R.id.btnAnalysis;
        } else {
            btnEvent.setSelected(true);
            para_SelectedBtnId = R.id.btnEvent;
        }

        // Sends the first request for the chosen tab and starts the poll that belongs to it.
        LoadData();

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (this.handler.hasMessages(WebConfig.MsgID_Fenxi_Going_Update)) {
            this.handler.removeMessages(WebConfig.MsgID_Fenxi_Going_Update);
        }

        if (this.handler.hasMessages(WebConfig.MsgID_Fenxi_BF_Update)) {
            this.handler.removeMessages(WebConfig.MsgID_Fenxi_BF_Update);
        }
    }

    /**
     * Restarts the poll for the selected tab. The hasMessages guard stops a second message chain
     * on first start, when LoadData has already queued one. The analysis tab restarts with false,
     * so it waits 60 seconds and refreshes the list in place instead of rebuilding it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (para_SelectedBtnId == R.id.btnEvent) {
            if (!this.handler.hasMessages(WebConfig.MsgID_Fenxi_Going_Update)) {
                StartUpdateTimer_Going();
            }
        } else if (para_SelectedBtnId == R.id.btnAnalysis) {
            if (!this.handler.hasMessages(WebConfig.MsgID_Fenxi_BF_Update)) {
                StartUpdateTimer_BF(false);
            }
        }

    }

    /**
     * The ids "1" and "2" match the toguess values used for the two guess tabs.
     */
    private void InitGuessType() {
        dpGuess.clear();
        dpGuess.add(new DropDownListItem("1", "亚盘王"));
        dpGuess.add(new DropDownListItem("2", "滚盘王"));
    }

    /**
     * Labels stay in this order; callers that use them read entries by position.
     */
    private List<String> GetPanKouType() {
        List<String> list = new ArrayList<String>();
        list.add("全部盘口");
        list.add("当前盘口");
        list.add("我的投注");
        return list;
    }

    /**
     * Fills the header at once from the Intent values, then asks for the full base info; that
     * reply comes back in loadBaseDataFinish, which adds team images, league data and weather.
     */
    private void BindBaseInfo() {
        homeNameView.setText(para_hname);
        awayeNameView.setText(para_gname);

        // The match time from the Intent is reformatted to month, day, hour and minute.
        dateView.setText(Tools.FormatTimeString(para_matchtime, "MM-dd HH:mm"));

        // This one status value hides the status label completely; every other value shows the
        // text from Zq_Match.GetStatusText.
        if(Tools.ParseInt(para_status)==-1985) {
            statusView.setVisibility(View.GONE);
        }
        else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(Zq_Match.GetStatusText(Tools.ParseInt(para_status)));
        }

        // A status of 0 or an empty home score shows the VS image instead of a score. Otherwise
        // the two scores are joined with a colon, so "2" and "1" show "2:1", coloured by status.
        if (Tools.ParseInt(para_status) == 0 || para_hscore.equals("")) {
            scoreView.setVisibility(View.GONE);
            vsImageView.setVisibility(View.VISIBLE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            vsImageView.setVisibility(View.GONE);
            scoreView.setText(para_hscore + ":" + para_gscore);
            scoreView.setTextColor(Zq_Match
                    .getMatchScoreColor(Tools.ParseInt(para_status)));
        }

        // Asynchronous; this screen is the callback, and loadBaseDataFinish receives the reply.
        fenXiManager.LoadFenXiZqBaseInfo(this, para_id);
    }

    /**
     * Empty image names are skipped. The flag passed to Tools.GetImage is true whenever the device
     * is not on WiFi.
     */
    private void setTeamImage(ImageView iv, String img) {
        boolean isDonotDown = !APNManager.isWiFi(this);
        if (!StringUtil.isEmpty(img)) {
            Tools.GetImage(iv, img, isDonotDown);
        }
    }

    /**
     * Resets the tab labels and panel captions from the current language strings.
     */
    @Override
    public void onRefreshUILang() {

        btnEvent.setText(getLangStr(R.string.Event)); // 赛况
        btnLineup.setText(getLangStr(R.string.Lineup)); // 阵容
        btnAnalysis.setText(getLangStr(R.string.Analysis)); // 统计
        btnYapei.setText(getLangStr(R.string.Yapei)); // 亚赔
        btnOupei.setText(getLangStr(R.string.Oupei)); // 欧赔
        btnOverunder.setText(getLangStr(R.string.Overunder)); // 大小球

        tv_fenxi_zq_odds_company.setText(getLangStr(R.string.fenxi_oddscompany)); // 公司
        tv_fenxi_zq_odds_change.setText(getLangStr(R.string.fenxi_oddschange)); // 变化

        tv_nozr.setText(getLangStr(R.string.tvNoZr));

    }

    /**
     * Binds every view field once. Nothing else in the screen calls findViewById for these, so a
     * view missing from the layout leaves its field null.
     */
    private void GetLayoutViews() {
        tv_weather = (TextView) findViewById(R.id.tv_weather);
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        homeImageView = (ImageView) findViewById(R.id.homeImage);
        awayImageView = (ImageView) findViewById(R.id.awayImage);
        homeNameView = (TextView) findViewById(R.id.homeName);
        awayeNameView = (TextView) findViewById(R.id.awayName);
        vsImageView = (ImageView) findViewById(R.id.vsImage);
        scoreView = (TextView) findViewById(R.id.score);
        dateView = (TextView) findViewById(R.id.matchTime);
        statusView = (TextView) findViewById(R.id.status);

        btn_gp = (Button) findViewById(R.id.btn_gp);
        btn_yp = (Button) findViewById(R.id.btn_yp);
        btn_database = (Button) findViewById(R.id.btn_database);
        btnEvent = (Button) findViewById(R.id.btnEvent);
        btnLineup = (Button) findViewById(R.id.btnLineup);
        btnAnalysis = (Button) findViewById(R.id.btnAnalysis);
        btnPercent = (Button) findViewById(R.id.btnPercent);
        btnYapei = (Button) findViewById(R.id.btnYapei);
        btnOupei = (Button) findViewById(R.id.btnOupei);
        btnOverunder = (Button) findViewById(R.id.btnOverunder);

        expandableListView = (ExpandableListView) findViewById(R.id.fenxi_zq_expandableListview);
        fenxi_zq_line_odds_change = (LinearLayout) findViewById(R.id.fenxi_zq_line_odds_change);
        line_odds_change_oupei = (LinearLayout) findViewById(R.id.line_odds_change_oupei);
        line_odds_change_other = (LinearLayout) findViewById(R.id.line_odds_change_other);
        listView = (ListView) findViewById(R.id.fenxi_zq_listView);

        // The two team header areas are routed to this screen's own onClick, which opens the team
        // page.
        rline_home = (RelativeLayout) findViewById(R.id.rline_home);
        rline_guest = (RelativeLayout) findViewById(R.id.rline_guest);
        rline_home.setOnClickListener(this);
        rline_guest.setOnClickListener(this);

        fenxi_zq_zr = (ScrollView) findViewById(R.id.fenxi_zq_zr);

        line_zr_home = (LinearLayout) findViewById(R.id.line_zr_home);
        line_zr_guest = (LinearLayout) findViewById(R.id.line_zr_guest);
        tv_nozr = (TextView) findViewById(R.id.tv_nozr);

        listCompany = (ListView) findViewById(R.id.fenxi_zq_listView_company);
        listChange = (ListView) findViewById(R.id.fenxi_zq_listView_change);
        listView_guess = (ListView) findViewById(R.id.listView_guess);
        btn_guess_filter = (Button) findViewById(R.id.btn_guess_filter);
        tv_fenxi_loading = (TextView) findViewById(R.id.tv_fenxi_loading);
        tv_fenxi_zq_odds_company = (TextView) findViewById(R.id.tv_fenxi_zq_odds_company);
        tv_fenxi_zq_odds_change = (TextView) findViewById(R.id.tv_fenxi_zq_odds_change);
        tv_msg_live = (TextView) findViewById(R.id.tv_msg_live);
    }

    /**
     * All ten tab buttons share one listener; it tells them apart by view id.
     */
    private void setTabButtonsListener() {
        this.btn_database.setOnClickListener(tabButtonOnClick);
        this.btnEvent.setOnClickListener(tabButtonOnClick);
        this.btnLineup.setOnClickListener(tabButtonOnClick);
        this.btnAnalysis.setOnClickListener(tabButtonOnClick);
        this.btnPercent.setOnClickListener(tabButtonOnClick);
        this.btnYapei.setOnClickListener(tabButtonOnClick);
        this.btnOupei.setOnClickListener(tabButtonOnClick);
        this.btnOverunder.setOnClickListener(tabButtonOnClick);
        this.btn_yp.setOnClickListener(tabButtonOnClick);
        this.btn_gp.setOnClickListener(tabButtonOnClick);
    }

    /**
     * Handles every tab tap. The database button opens a league or cup page without changing the
     * selected tab. Any other button becomes the selected tab, the panels are cleared and LoadData
     * runs for it.
     */
    View.OnClickListener tabButtonOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing both overlay flags keeps the Back key from trying to close a panel that the
            // tab switch is about to hide.
            bViewOdds = false;
            bViewGuess = false;

            if (v.getId() == R.id.btnVideo) {
                ViewVideo("http://apk.scoresite.example/phone/Video/VVideo.aspx?scheduleid=" + para_id);
            } else if (v.getId() == R.id.btn_database) {
                Intent intent = new Intent();
                // Only the league kind opens the league page; any other kind, including 0, opens
                // the cup page.
                if (leagueKind == LeagueType.LEAGUE.intValue()) {
                    intent.setClass(Zq_FenXi.this, Zq_LeagueInfoActivity.class);
                } else {
                    intent.setClass(Zq_FenXi.this, Zq_CupInfoActivity.class);
                }

                Bundle bundle = new Bundle();
                bundle.putString("leagueId", String.valueOf(leagueId));
                bundle.putString("seasonlist", seasonlist);
                bundle.putString("leagueName", leagueName);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The new id must be stored before LoadData, because LoadData and actionFinish
                // both compare replies against it to drop ones from tabs no longer shown.
                para_SelectedBtnId = v.getId();
                // Deselects all tabs and shows the loading text, then hides every content panel so
                // only the new tab's output appears.
                resetButtons();
                resetListView();

                v.setSelected(true);

                LoadData();
            }

        }
    };

    /**
     * Clears any logo icon left by ShowNoData before showing the loading text again, then
     * unselects every tab so only the tapped one ends up selected.
     */
    private void resetButtons() {
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
        tv_fenxi_loading.setText(getLangStr(R.string.tvLoading));

        btnAnalysis.setSelected(false);
        btnPercent.setSelected(false);

        btn_yp.setSelected(false);
        btn_gp.setSelected(false);

        btnEvent.setSelected(false);
        btnLineup.setSelected(false);
        btnOupei.setSelected(false);
        btnOverunder.setSelected(false);
        btnYapei.setSelected(false);
    }

    /**
     * Hides each content container; the Show method for a tab turns on only the one it needs.
     */
    private void resetListView() {
        expandableListView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        listView_guess.setVisibility(View.GONE);
        fenxi_zq_zr.setVisibility(View.GONE);
        fenxi_zq_line_odds_change.setVisibility(View.GONE);
        tv_msg_live.setVisibility(View.GONE);
    }

    /**
     * First matches the two polls to the tab: the live-odds poll runs only on the event tab and
     * the score-odds poll only on the analysis tab, and the other is cancelled. Then it sends the
     * data request for the tab.
     */
    private void LoadData() {
        // The hasMessages guard keeps a single repeating chain; a second chain would double the
        // polling rate.
        if (para_SelectedBtnId == R.id.btnEvent) {
            if (!this.handler.hasMessages(WebConfig.MsgID_Fenxi_Going_Update)) {
                StartUpdateTimer_Going();
            }
        } else {
            if (this.handler.hasMessages(WebConfig.MsgID_Fenxi_Going_Update)) {
                this.handler.removeMessages(WebConfig.MsgID_Fenxi_Going_Update);
            }
        }

        // Starting with true makes the first score-odds load happen 200 ms after the tap and
        // arrive under the tag Tab_Analysis2, which rebuilds the adapter.
        if (para_SelectedBtnId == R.id.btnAnalysis)
        {
            if (!this.handler.hasMessages(WebConfig.MsgID_Fenxi_BF_Update)) {
                StartUpdateTimer_BF(true);
            }
        } else {
            if (this.handler.hasMessages(WebConfig.MsgID_Fenxi_BF_Update)) {
                this.handler.removeMessages(WebConfig.MsgID_Fenxi_BF_Update);
            }
        }

        // url and tag stay empty unless one of the tab branches below fills them.
        String url = "";
        String tag = "";
        boolean bUseCache = false;
        // Passed to SetCache as the expiry for this request, 30 by default and 10 for the event
        // tab; bUseCache stays false for every tab here.
        long ExpireHours = 30;

        // The two guess tabs use BaseRequestGuess and return at once. They also set toguess so the
        // later bet and view replies are read in the matching format.
        if (para_SelectedBtnId == R.id.btn_yp) {
            toguess = "1";
            url = ScoreNetworkRequest.getFenXi_Guess(para_id);
            new BaseRequestGuess(Zq_FenXi.this, para_SelectedBtnId,
                    "Tab_Guess_YP", "", url).execute();
            return;
        } else if (para_SelectedBtnId == R.id.btn_gp) {
            toguess = "2";
            url = ScoreNetworkRequest.getFenXi_Guess_Going(para_id);
            new BaseRequestGuess(Zq_FenXi.this, para_SelectedBtnId,
                    "Tab_Guess_GP", "", url).execute();
            return;
        }

        // The tag chosen here is what actionFinish compares to pick a renderer, so each tag must
        // match a branch there.
        if (para_SelectedBtnId == R.id.btnEvent) {
            url = ScoreNetworkRequest.getFenXi_Zq_SJ(para_id);
            tag = "Tab_Event";
            ExpireHours = 10;
        } else if (para_SelectedBtnId == R.id.btnLineup) {
            url = ScoreNetworkRequest.getFenXi_Zq_ZR(para_id,
                    ScoreApplication.langType);
            tag = "Tab_Lineup";
        }

        else if (para_SelectedBtnId == R.id.btnAnalysis) {
            url = ScoreNetworkRequest.getFenXi_Zq_FX(para_id,
                    ScoreApplication.langType, para_matchtime);
            tag = "Tab_Analysis";
        } else if (para_SelectedBtnId == R.id.btnYapei) {
            url = ScoreNetworkRequest.getFenXi_Zq_YP(para_id,
                    ScoreApplication.langType);
            tag = "Tab_Yapei";
        } else if (para_SelectedBtnId == R.id.btnOupei) {
            url = ScoreNetworkRequest.getFenXi_Zq_OP(para_id,
                    ScoreApplication.langType);
            tag = "Tab_Oupei";
        } else if (para_SelectedBtnId == R.id.btnOverunder) {
            url = ScoreNetworkRequest.getFenXi_Zq_DX(para_id,
                    ScoreApplication.langType);
            tag = "Tab_Overunder";
        } else if (para_SelectedBtnId == R.id.btnPercent) {
            url = ScoreNetworkRequest.getFenXi_Zq_Percent(para_id,
                    ScoreApplication.langType);
            tag = "Tab_Percent";
        }
        // The selected button id is the request id, which lets actionFinish ignore the reply if
        // the user has moved to another tab meanwhile.
        new BaseRequestTxt(Zq_FenXi.this, para_SelectedBtnId, tag, "", url)
                .SetCache(fenXiManager, ExpireHours, bUseCache).execute();
    }

    /**
     * Pull-to-refresh: hides the panels, shows the loading text and reloads the current tab.
     */
    @Override
    public void onRefresh() {
        resetListView();
        ShowLoadingTxt();
        LoadData();
    }

    /**
     * Each message does its work and then queues the next one, so polling repeats until
     * removeMessages is called in onPause or LoadData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Live-odds poll: fetches the odds changes, then re-arms at the configured refresh
                // interval.
                case WebConfig.MsgID_Fenxi_Going_Update:
                    LoadOddsChange();
                    StartUpdateTimer_Going();
                    break;
                // arg1 is 1 only for the first message after an analysis tab tap; the re-armed
                // message uses false, so later loads come every 60 seconds and refresh in place.
                case WebConfig.MsgID_Fenxi_BF_Update:
                    LoadSB_BF(msg.arg1 == 1 ? true : false);
                    StartUpdateTimer_BF(false);
                    break;
            }
        }
    };


	/**
	 * Reads the base info string, whose fields are split on "^" with limit -1 so empty trailing
	 * fields keep their positions. The code reads indices up to 22, so a reply with fewer than 23
	 * fields is ignored. Failed response codes change nothing.
	 */
	@Override
	public void loadBaseDataFinish(String responseCode) {
		if (responseCode.equals("SUCCESS")) {
			String sRes = fenXiManager.getBaseInfoString();
			if (sRes == null || sRes.equals("")) {
				return;
			}
			// Limit -1 keeps empty fields, so "a^^b" gives three entries and each position keeps
			// its meaning.
			String[] d = sRes.split("\\^", -1);
			if (d.length < 23) {
				return;
			}
			
			// A full URL is used as is; a bare file name such as "x.png" gets IMAGE_URL_PREFIX in
			// front of it.
			if (!d[8].equals("")) {
				setTeamImage(homeImageView, (d[8].startsWith("http") ? "" : IMAGE_URL_PREFIX) + d[8]);
			}
			if (!d[9].equals("")) {
				setTeamImage(awayImageView, (d[9].startsWith("http") ? "" : IMAGE_URL_PREFIX) + d[9]);
			}
			// League id, kind, name and season list feed the database button; Tools.ParseInt turns
			// the text fields into numbers.
			leagueId = Tools.ParseInt(d[13]);
			leagueKind = Tools.ParseInt(d[14]);
			leagueName = d[15];
			seasonlist = d[16];
			// The database button is made visible only when both id and kind are non-zero;
			// otherwise it keeps its layout visibility.
			if (leagueId != 0 && leagueKind != 0)
				btn_database.setVisibility(View.VISIBLE);
			
			// Field 21 equal to "1" shows the handicap guess tab and field 22 equal to "1" shows
			// the in-play guess tab; any other value hides them.
			btn_yp.setVisibility(d[21].equals("1") ? View.VISIBLE : View.GONE);
			btn_gp.setVisibility(d[22].equals("1") ? View.VISIBLE : View.GONE);
			
			// Team ids are kept for the team page opened from the header.
			homeTeamId = d[17];
			guestTeamId = d[18];
			
			tv_temp.setText(d[19]);
			tv_weather.setText(d[20]);
		}
	}
	
	@Override
	public void loadDataFinish(String responseCode, int intButtonId, String strButtonId) {
	}
	
	/**
	 * Builds the European odds list from two cached replies. Tab_Oupei2 is the company list that
	 * gives each company a badge type, and Tab_Oupei holds the odds rows. It computes max, min and
	 * average over the shown companies and puts a summary row above them. Then it hands the
	 * company list to fenXiManager with change type 3 for the odds-change view.
	 */
	private void ShowOuPei(HashMap<String, String> hsResult) {
		// This reply may not be cached yet, because it is requested only after Tab_Oupei is drawn;
		// then the map stays empty and every company gets no badge.
		String allCompanyString = hsResult.get("Tab_Oupei2");
		HashMap<String, String> Company2Type = new HashMap<String, String>();
		// Each company entry is split on "^". Field 3 equal to "1" gives type "1", otherwise field
		// 4 equal to "1" gives "2", and anything else gives "0", stored under the id in field 0.
		if (allCompanyString != null && allCompanyString.length() > 0) {
			String[] aryCompany = allCompanyString.split("\\!", -1);
			for (int i = 0; i < aryCompany.length; i++) {
				String[] infos = aryCompany[i].split("\\^", -1);
				if (infos.length >= 5) {
					String s = infos[3].equals("1") ? "1" : (infos[4].equals("1") ? "2" : "0");
					Company2Type.put(infos[0], s);
				}
			}
		}
		
		// The company filter is a comma list saved by the company picker; an empty value shows all
		// companies.
		String sResult = hsResult.get("Tab_Oupei");
		String selectCompanyID = ScoreApplication.GetSharedString(this, "Key_FenXi_OP_Company", "");
		// Maxima start at 0 and only grow. Minima start at 0 as well but are overwritten by the
		// first kept row through the count == 1 test, so a zero start does not stick.
		float max_cp_home = 0, max_cp_ping = 0, max_cp_guest = 0, max_js_home = 0, max_js_ping = 0, max_js_guest = 0;
		float min_cp_home = 0, min_cp_ping = 0, min_cp_guest = 0, min_js_home = 0, min_js_ping = 0, min_js_guest = 0;
		float total_cp_home = 0, total_cp_ping = 0, total_cp_guest = 0, total_js_home = 0, total_js_ping = 0, total_js_guest = 0;
		
		List<OuPeiItem> list = new ArrayList<OuPeiItem>();
		String[] aryCompanys = sResult.split("\\!", -1);
		int count = 0;
		List<CompanyOddsChange> listCompanyData = new ArrayList<CompanyOddsChange>();
		for (int i = 0; i < aryCompanys.length; i++) {
			String[] data = aryCompanys[i].split("\\^", -1);
			// The filter list is wrapped in commas before searching so ids match whole: ",5,12,"
			// contains ",12," but not ",2,".
			if (data.length >= 9 && (selectCompanyID.equals("") || ("," + selectCompanyID + ",").contains("," + data[8] + ","))) {
				count++;
				float cp_home = Tools.ParseFloat(data[2]);
				float cp_ping = Tools.ParseFloat(data[3]);
				float cp_guest = Tools.ParseFloat(data[4]);
				float js_home = Tools.ParseFloat(data[5]);
				float js_ping = Tools.ParseFloat(data[6]);
				float js_guest = Tools.ParseFloat(data[7]);
				
				if (max_cp_home < cp_home)
					max_cp_home = cp_home;
				if (max_cp_ping < cp_ping)
					max_cp_ping = cp_ping;
				if (max_cp_guest < cp_guest)
					max_cp_guest = cp_guest;
				// On the first kept row count is 1, so each minimum is set to that row's value;
				// after that it only falls.
				if ((count == 1) || min_cp_home > cp_home)
					min_cp_home = cp_home;
				if ((count == 1) || min_cp_ping > cp_ping)
					min_cp_ping = cp_ping;
				if ((count == 1) || min_cp_guest > cp_guest)
					min_cp_guest = cp_guest;
				
				if (max_js_home < js_home)
					max_js_home = js_home;
				if (max_js_ping < js_ping)
					max_js_ping = js_ping;
				if (max_js_guest < js_guest)
					max_js_guest = js_guest;
				if ((count == 1) || min_js_home > js_home)
					min_js_home = js_home;
				if ((count == 1) || min_js_ping > js_ping)
					min_js_ping = js_ping;
				if ((count == 1) || min_js_guest > js_guest)
					min_js_guest = js_guest;
				
				total_cp_home += cp_home;
				total_cp_ping += cp_ping;
				total_cp_guest += cp_guest;
				total_js_home += js_home;
				total_js_ping += js_ping;
				total_js_guest += js_guest;
				
				// Fields 0 and 1 are the company columns, 2 to 4 the first odds and 5 to 7 the
				// current odds. The last two flags are true when the company's badge type is "1"
				// or "2".
				OuPeiItem item = new OuPeiItem(false, data[0], data[1], "", "", "", data[2], data[3], data[4], data[5], data[6], data[7], Company2Type.get(data[8]) != null && Company2Type.get(data[8]).equals("1"), Company2Type.get(data[8]) != null && Company2Type.get(data[8]).equals("2"));
				list.add(item);
				
				CompanyOddsChange item2 = new CompanyOddsChange(data[1], data[0]);
				listCompanyData.add(item2);
			}
		}
		
		// With no kept row a single empty placeholder is shown and no summary row is made.
		if (list.size() == 0) {
			list.add(new OuPeiItem(true));
		} else {
			// Averages are rounded to two decimals: a home total of 5.07 over 2 rows is 2.535,
			// times 100 is 253.5, rounded to 254 and divided by 100 to give 2.54.
			OuPeiItem tongJiItem = new OuPeiItem(true, "", "", "", "", "", //
					Tools.GetOP(max_cp_home), Tools.GetOP(max_cp_ping), Tools.GetOP(max_cp_guest), //
					Tools.GetOP(max_js_home), Tools.GetOP(max_js_ping), Tools.GetOP(max_js_guest), //
					Tools.GetOP(min_cp_home), Tools.GetOP(min_cp_ping), Tools.GetOP(min_cp_guest), //
					Tools.GetOP(min_js_home), Tools.GetOP(min_js_ping), Tools.GetOP(min_js_guest), //
					Tools.GetOP(Math.round(total_cp_home / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_cp_ping / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_cp_guest / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_js_home / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_js_ping / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_js_guest / count * 100) / 100d));
			// Items are inserted at index 0 in turn, so the final order is ad (if any), header,
			// summary, then company rows.
			list.add(0, tongJiItem);
		}
		// The header row goes on top of the summary row.
		list.add(0, new OuPeiItem(1));
		
		// The ad is added last so it ends up above the header.
		AddListAD_OuPei(list);
		
		ouPeiAdapter = new OuPeiAdapter(list, this, this);
		listView.setAdapter(ouPeiAdapter);
		
		// The company list and change type 3 are what loadOddsChangeFinish and ShowOddsChange read
		// when a row's changes are opened.
		fenXiManager.setListCompany(listCompanyData);
		fenXiManager.setChangeType(3);
	}
	
	/**
	 * Uses entry 1 of the ad list for slot 21, placed at the top; if that list holds fewer than
	 * two ads nothing is added.
	 */
	private void AddListAD_OuPei(List<OuPeiItem> list) {
		if (!ADItemInfo.IsShowAD()) {
			return;
		}
		int ADIndex;
		// Slot 21 ads are shared by the odds tabs: entry 1 goes to European odds here and entries
		// 0 and 2 to the handicap and over/under lists.
		List<ADItemInfo> ADList = ADItemInfo.GetADList(21);
		ADIndex = 1;
		if (ADList.size() > ADIndex) {
			list.add(0, new OuPeiItem(ADList.get(ADIndex))); // 添加广告
		}
	}
		
	/**
	 * Shared by the handicap tab (ChangeType 1) and the over/under tab (ChangeType 2). Each "!"
	 * entry with at least 8 "^" fields becomes a row, and its id and name go into the company list
	 * used for odds changes.
	 */
	private void ShowYaPei(String result, int ChangeType) {
		List<YaPeiItem> list = new ArrayList<YaPeiItem>();
		List<CompanyOddsChange> listCompanyData = new ArrayList<CompanyOddsChange>();
		
		// The header is added first, so a list of size 1 later means no row passed the field
		// check.
		list.add(new YaPeiItem(1));
		String[] aryCompanys = result.split("\\!", -1);
		for (int i = 0; i < aryCompanys.length; i++) {
			String[] data = aryCompanys[i].split("\\^", -1);
			if (data.length >= 8) {
				YaPeiItem item = new YaPeiItem(data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7]);
				list.add(item);
				
				CompanyOddsChange item2 = new CompanyOddsChange(data[1], data[0]);
				listCompanyData.add(item2);
			}
		}
		
		// Adds a single empty placeholder under the header when no company row was kept.
		if (list.size() == 1)
			list.add(new YaPeiItem(true));
		
		// Handicap lists take ad entry 0 and over/under lists take entry 2, both at the top.
		AddListAD_YaPei(list, ChangeType);
		yaPeiAdapter = new YaPeiAdapter(list, this, this, ChangeType, true);
		listView.setAdapter(yaPeiAdapter);
		
		// Kept in fenXiManager so a tap on a row can open its odds history with the matching
		// change type.
		fenXiManager.setListCompany(listCompanyData);
		fenXiManager.setChangeType(ChangeType);
	}
	
	/**
	 * ChangeType 1 selects ad entry 0 and any other type selects entry 2; a list too short for
	 * that index adds nothing.
	 */
	private void AddListAD_YaPei(List<YaPeiItem> list, int ChangeType) {
		if (!ADItemInfo.IsShowAD()) {
			return;
		}
		int ADIndex;
		List<ADItemInfo> ADList = ADItemInfo.GetADList(21);
		if (ChangeType == 1) {
			ADIndex = 0;
		} else {
			ADIndex = 2;
		}
		if (ADList.size() > ADIndex) {
			list.add(0, new YaPeiItem(ADList.get(ADIndex))); // 添加广告
		}
	}


	
	/**
	 * Each "!" entry needs at least three "^" fields, of which the first two make the row. With no
	 * rows the no-data text is shown.
	 */
	private void ShowLive(String result) {
		String[] lives = result.split("\\!", -1);
		List<LiveItem> list = new ArrayList<LiveItem>();
		for (int i = 0; i < lives.length; i++) {
			String[] infos = lives[i].split("\\^", -1);
			// Field 2 must be present for a row to count even though only fields 0 and 1 are used.
			if (infos.length >= 3) {
				LiveItem sub = new LiveItem(infos[0], infos[1]);
				list.add(sub);
			}
		}
		// 没有数据
		if (list.size() == 0) {
			ShowNoDataTxt();
			return;
		}
		liveAdapter = new LiveAdapter(list, this, this);
		listView.setAdapter(liveAdapter);
		liveAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Renders the in-play guess tab. The reply is split on "$$" into guess id, handicap rows and
	 * over/under rows, and fewer than three parts shows the no-guess message with the logo.
	 * Handicap rows become item type 3 and over/under rows type 4. Each row needs nine "^" fields,
	 * the last four being "1" flags.
	 */
	private void ShowGuess_Going(String result) {
		// "$$" is escaped because split takes a regular expression in which "$" would mean end of
		// input.
		String[] infos = result.split("\\$\\$", -1);
		if (infos.length < 3) {
			ShowNoData("该场赛事暂无竞猜", true);
			return;
		}
		// Read once and passed into every button colour call below.
		boolean bYJ = ConfigManager.bYJ();
		String guessid = infos[0];
		String[] rqInfos = infos[1].split("\\!", -1);
		String[] dxInfos = infos[2].split("\\!", -1);
		
		List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
		boolean hasRQ = true, hasDX = true;
		
		// Each section starts with a title item, so the size tells whether rows were added.
		list.add(new GuessFenxiItem("让球竞猜"));
		for (int i = 0; i < rqInfos.length; i++) {
			String[] item = rqInfos[i].split("\\^", -1);
			// Fields 0 to 4 are passed as text and fields 5 to 8 become booleans that are true
			// only for "1".
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(3, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5].equals("1"), item[6].equals("1"), //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		// Size 1 means only the title is present; a placeholder is added and hasRQ is cleared.
		if (list.size() == 1) {
			hasRQ = false;
			list.add(new GuessFenxiItem(true));
		}
		// 大小竞猜
		int countPart1 = list.size();
		list.add(new GuessFenxiItem("大小竞猜"));
		for (int i = 0; i < dxInfos.length; i++) {
			String[] item = dxInfos[i].split("\\^", -1);
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(4, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5].equals("1"), item[6].equals("1"), //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		// countPart1 is the size before the over/under title. With two handicap rows it is 3, the
		// title makes 4, and if no over/under row follows the size stays 4 == 3 + 1, so the
		// placeholder is added.
		if (list.size() == countPart1 + 1) {
			hasDX = false;
			list.add(new GuessFenxiItem(true));
		}
		
		// Colours only real bet rows. A user bet of "1" or "3" marks the home-side button red and
		// the other gray, and "2" or "4" marks the guest side blue. With no bet, each side is
		// white when it can be bet on and gray when not.
		for (int i = 0; i < list.size(); i++) {
			GuessFenxiItem sub = list.get(i);
			if (sub.itemType == 3 || sub.itemType == 4) {
				String userbet = sub.getUserbet();
				if (userbet.equals("1") || userbet.equals("3")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "red");
					fenXiManager.SetButtonColor(sub, bYJ, false, "gray");
				} else if (userbet.equals("2") || userbet.equals("4")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "gray");
					fenXiManager.SetButtonColor(sub, bYJ, false, "blue");
				} else {
					// The call with true is paired with isHomeBetable and the call with false with
					// isGuestBetable, so the boolean picks the side.
					fenXiManager.SetButtonColor(sub, bYJ, true, sub.isHomeBetable() ? "white" : "gray");
					fenXiManager.SetButtonColor(sub, bYJ, false, sub.isGuestBetable() ? "white" : "gray");
				}
			}
		}
		
		// When both sections only hold placeholders the list is replaced by the no-data text.
		if (!hasRQ && !hasDX) {
			ShowNoDataTxt();
		} else {
			// The guess ad comes from config slot 17, which needs six "^" fields, and goes above
			// the first title.
			if (ADItemInfo.IsShowAD()) {
				String[] adInfos = ScoreApplication.Configs[17].split("\\^", -1);
				if (adInfos.length >= 6) {
					ADItemInfo adItem = new ADItemInfo(17, 0, false, false, adInfos[0], adInfos[1], adInfos[2], adInfos[3], adInfos[4], adInfos[5]);
					list.add(0, new GuessFenxiItem(adItem)); // 添加广告
				}
			}
			// The list is stored in fenXiManager before the adapter reads it back, so later
			// UpdateGuessItem calls change the rows the adapter shows.
			fenXiManager.setGuessList(list);
			guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 2);
			listView.setAdapter(guessAdapter);
			guessAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Renders the handicap guess tab with the same reply layout as the in-play one. Rows become
	 * item types 1 and 2 here, and fields 5 and 6 stay as text while only fields 7 and 8 become
	 * booleans.
	 */
	private void ShowGuess(String result) {
		String[] infos = result.split("\\$\\$", -1);
		if (infos.length < 3) {
			ShowNoData("该场赛事暂无竞猜", true);
			return;
		}
		boolean bYJ = ConfigManager.bYJ();
		String guessid = infos[0];
		String[] rqInfos = infos[1].split("\\!", -1);
		String[] dxInfos = infos[2].split("\\!", -1);
		
		List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
		boolean hasRQ = true, hasDX = true;
		
		list.add(new GuessFenxiItem("让球竞猜"));
		for (int i = 0; i < rqInfos.length; i++) {
			String[] item = rqInfos[i].split("\\^", -1);
			// Fields 5 and 6 go in as text here, unlike the in-play version where they become
			// flags.
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(1, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5], item[6], //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		if (list.size() == 1) {
			hasRQ = false;
			list.add(new GuessFenxiItem(true));
		}
		// 大小竞猜
		int countPart1 = list.size();
		list.add(new GuessFenxiItem("大小竞猜"));
		for (int i = 0; i < dxInfos.length; i++) {
			String[] item = dxInfos[i].split("\\^", -1);
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(2, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5], item[6], //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		if (list.size() == countPart1 + 1) {
			hasDX = false;
			list.add(new GuessFenxiItem(true));
		}
		
		for (int i = 0; i < list.size(); i++) {
			GuessFenxiItem sub = list.get(i);
			if (sub.itemType == 1 || sub.itemType == 2) {
				String userbet = sub.getUserbet();
				if (userbet.equals("1") || userbet.equals("3")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "red");
					fenXiManager.SetButtonColor(sub, bYJ, false, "gray");
				} else if (userbet.equals("2") || userbet.equals("4")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "gray");
					fenXiManager.SetButtonColor(sub, bYJ, false, "blue");
				} else {
					// With no user bet both buttons share one isBetable test, so both sides are
					// either white or gray together.
					if (sub.isBetable()) {
						fenXiManager.SetButtonColor(sub, bYJ, true, "white");
						fenXiManager.SetButtonColor(sub, bYJ, false, "white");
					} else {
						fenXiManager.SetButtonColor(sub, bYJ, true, "gray");
						fenXiManager.SetButtonColor(sub, bYJ, false, "gray");
					}
				}
			}
		}
		
		if (!hasRQ && !hasDX) {
			ShowNoDataTxt();
		} else {
			if (ADItemInfo.IsShowAD()) {
				String[] adInfos = ScoreApplication.Configs[17].split("\\^", -1);
				if (adInfos.length >= 6) {
					ADItemInfo adItem = new ADItemInfo(17, 0, false, false, adInfos[0], adInfos[1], adInfos[2], adInfos[3], adInfos[4], adInfos[5]);
					list.add(0, new GuessFenxiItem(adItem)); // 添加广告
				}
			}
			fenXiManager.setGuessList(list);
			// Adapter kind 1 marks the handicap guess list; the in-play version passes 2 and the
			// lottery version passes 5.
			guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 1);
			listView.setAdapter(guessAdapter);
			guessAdapter.notifyDataSetChanged();
		}
	}

    /**
     * Opens the odds-change panel over the list. Change type 3 (European odds) shows a header with
     * the company name and hides the company list. The other types show the company list beside
     * the changes. NO_DATA shows a toast, and any other code leaves the screen as it is.
     */
    @Override
    public void loadOddsChangeFinish(String responseCode, String oddsId, int ChangeType) {
        if (responseCode.equals("SUCCESS")) {
            bViewOdds = true;
            String resultString = fenXiManager.getSimpleResultString_OddsChange();
            resetListView();
            fenxi_zq_line_odds_change.setVisibility(View.VISIBLE);

            // The European header is looked up here because it is not one of the fields bound in
            // GetLayoutViews.
            if (ChangeType == 3) {
                line_odds_change_oupei.setVisibility(View.VISIBLE);
                line_odds_change_other.setVisibility(View.GONE);

                TextView tv_company_oupei_change = (TextView) findViewById(R.id.tv_company_oupei_change);
                tv_company_oupei_change.setText(fenXiManager.GetCompanyName(oddsId) + " 数据变化");
            } else {
                line_odds_change_oupei.setVisibility(View.GONE);
                line_odds_change_other.setVisibility(View.VISIBLE);
            }
            // The shown odds id is saved in fenXiManager so later calls know which company the
            // panel is showing.
            fenXiManager.setOddsId(oddsId);
            ShowOddsChange(resultString, ChangeType);
        } else if (responseCode.equals("NO_DATA")) {
            ToastUtil.showMessage(ScoreApplication.getContext(), getLangStr(R.string.tvNoChangeData));
        }
    }

    /**
     * Called from the odds adapters when a row is tapped; the reply arrives in
     * loadOddsChangeFinish with the same odds id and change type.
     */
    @Override
    public void viewOddsChange(String oddsId, int ChangeType) {
        fenXiManager.LoadFenXiZq_OddsChange(this, para_id, oddsId, ChangeType, true);
    }


//CallBack
//****************************************************************
    @Override
    public void ViewGuess(String guessid, String hasTopUser, String type, String goal, int guessKind) {
        //没有大神数据时，显示提醒
        if (hasTopUser.equals("1")) {
            // Only runs when hasTopUser is "1"; otherwise a dialog says there is no top-user data.
            // Guess kind 1 sends request type 9 and kind 2 sends type 8, and actionFinish hands
            // those two types to ViewGuessFinish. Any other kind shows the loading dialog but
            // sends nothing.
            ShowLoadingDialog();
            if (guessKind == 1) {
                ScoreNetworkRequest.UserGuessAction_Default(this, false, 9, "", type, "", "", para_id, goal);
            } else if (guessKind == 2) {
                ScoreNetworkRequest.UserGuessAction_Going(this, false, 8, "", type, "", "", guessid, "", goal);
            }
        } else {
            ShowSimpleDialog(getLangStr(R.string.tvNoTopUserData));
        }
    }

    /**
     * Places a bet. A logged-out user is sent to login. A user with a photo, or who has already
     * seen the avatar prompt, submits at once. Kind 2 goes to the in-play call, kind 5 to the
     * lottery call and any other kind to the default call. The reply comes back to actionFinish
     * and then JoinGuessFinish.
     */
    @Override
    public void JoinGuess(int itemType, String guessid, String pankou, String buy, int guessKind, String going_up, String going_down, String jc_detail) {
        //未登录时，需要先登录
        if (getCurrentUser() == null) {
            // Nothing is submitted when logged out; the user must tap the bet again after logging
            // in.
            startActivity(LoginActivity.class);
        } else {
            //判断头像，未设置头像时需要提示设置？
            final boolean bHasPhoto = getCurrentUser().isHasPhoto();
            // The shared flag makes the avatar prompt appear only once per install, whichever
            // button the user picks.
            if (bHasPhoto || ScoreApplication.GetSharedBoolean(this, "Key_Guess_Image_Set", false)) {
                ShowLoadingDialog();
                if (guessKind == 2) {
                    userDoneManager.UserDone_1_1_Going(this, guessid, buy, going_up, pankou, going_down, itemType);
                } else {
                    if (guessKind == 5) {
                        userDoneManager.UserDone_1_1_Jc(this, guessid, jc_detail, buy, pankou, itemType);
                    } else {
                        userDoneManager.UserDone_13_1(this, guessid, pankou, buy, itemType);
                    }
                }

            } else {
                //第一次进入参与竞猜时，需要提示！
                Dialog dialog = new SimpleDialogBuilder(this).setContentString("设置头像能提高查看用户信心").
                        addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK path saves the flag and opens the profile manager on its
                                // first page without sending the bet.
                                ScoreApplication.SetSharedBoolean(Zq_FenXi.this, "Key_Guess_Image_Set", true);
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(Zq_FenXi.this, ManagerActivity.class);
                                intent.putExtra("initType", "1");
                                startActivity(intent);
                            }
                        }).
                        addButton(getLangStr(R.string.cancl), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cancel path saves the flag and sends the bet just as the
                                // direct path does.
                                ScoreApplication.SetSharedBoolean(Zq_FenXi.this, "Key_Guess_Image_Set", true);
                                dialog.dismiss();
                                ShowLoadingDialog();
                                if (guessKind == 2) {
                                    userDoneManager.UserDone_1_1_Going(Zq_FenXi.this, guessid, buy, going_up, pankou, going_down, itemType);
                                } else {
                                    if (guessKind == 5) {
                                        userDoneManager.UserDone_1_1_Jc(Zq_FenXi.this, guessid, jc_detail, buy, pankou, itemType);
                                    } else {
                                        userDoneManager.UserDone_13_1(Zq_FenXi.this, guessid, pankou, buy, itemType);
                                    }

                                }
                            }
                        }).create();
                dialog.show();
            }
        }
    }

    /**
     * Opens a video page in the device browser. A status of 0 or a blank URL shows a toast
     * instead.
     */
    @Override
    public void ViewVideo(String url) {
        if (Tools.ParseInt(para_status) == 0) {
            ShowSimpleToast("比赛未开始，暂无视频数据");
            return;
        }
        if (url.trim().equals("")) {
            ShowSimpleToast("暂无视频数据");
            return;
        }
        // Uses the standard VIEW action so any installed browser can handle the URL.
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(browserIntent);
    }


    /**
     * Handles taps reported by the list adapters; clickTag picks the action and paras carries a
     * text argument.
     */
    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // Opens the score-odds detail page; the same match fields from the Intent are passed on.
        if (clickTag.equals("sbdetail")) {
            Intent intent = new Intent();
            intent.setClass(Zq_FenXi.this, Zq_FenXi_SBDetail.class);
            intent.putExtra("status", para_status);
            intent.putExtra("matchId", para_id);
            // The adapter's number is sent one lower, so paras "2" becomes dataType "1"; a text
            // that does not parse goes through Tools.ParseInt first.
            intent.putExtra("dataType", Tools.ParseInt(paras) - 1 + "");
            intent.putExtra("homeTeam", para_hname);
            intent.putExtra("guestTeam", para_gname);
            intent.putExtra("homeScore", para_hscore);
            intent.putExtra("guestScore", para_gscore);
            startActivity(intent);
        } else if (clickTag.equals("cornerdetail")) {
            // The corner detail page gets paras as its data type unchanged.
            Intent intent = new Intent(Zq_FenXi.this, Zq_FenXi_CornerDetail.class);
            intent.putExtra("status", para_status);
            intent.putExtra("matchId", para_id);
            intent.putExtra("dataType", paras);
            intent.putExtra("homeTeam", para_hname);
            intent.putExtra("guestTeam", para_gname);
            startActivity(intent);
        } else if (clickTag.equals("company")) {
            Intent intent = new Intent();
            intent.setClass(Zq_FenXi.this, SelectOPCompanyActivity.class);
            // REORDER_TO_FRONT brings an open picker forward instead of stacking a new one; its
            // result returns through onActivityResult.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, OP_RequestCode);
        } else if (clickTag.equals("expand")) {
            // Toggles the group at the index in paras. The loop only checks that the index is in
            // range, and an out-of-range index does nothing.
            int groupPosition = Tools.ParseInt(paras);
            for (int i = 0; i < analysisAdapter_new.getGroupCount(); i++) {
                if (i == groupPosition) {
                    if (expandableListView.isGroupExpanded(i)) {
                        expandableListView.collapseGroup(i);
                    } else {
                        expandableListView.expandGroup(i);
                    }
                    return;
                }
            }
        } else if (clickTag.equals("cb_dz")) {
            // The head-to-head group's filter flag is flipped on the group held by the adapter.
            // The rebuild below uses false so ShowAnalysis_New reads the flag back from that
            // adapter.
            BaseGroupInfo group = (BaseGroupInfo) item;
            Group_Analysis group_item = (Group_Analysis) group.groupItem;
            group_item.isSameHomeGuest = !group_item.isSameHomeGuest;

            // The rebuild works from the cached analysis text without a new request.
            HashMap<String, String> hsResult = fenXiManager.getHsResultString();
            ShowAnalysis_New(hsResult, false);

        } else if (clickTag.equals("cb_jq")) {
            BaseGroupInfo group = (BaseGroupInfo) item;
            Group_Analysis group_item = (Group_Analysis) group.groupItem;
            //paras为1：同主客；2：同赛事；3：近20场
            if (paras.equals("1")) {
                // paras "1" flips same home/guest, "2" flips same league and "3" flips last 20;
                // other values flip nothing but still reload.
                group_item.isSameHomeGuest = !group_item.isSameHomeGuest;
            } else {
                if (paras.equals("2")) {
                    group_item.isSameLeague = !group_item.isSameLeague;
                } else {
                    if (paras.equals("3")) {
                        group_item.isLast20 = !group_item.isLast20;
                    }
                }
            }
            //重新请求LoadCheckBoxJQZJ数据
            ShowLoadingDialog();
            // The filtered recent-form data is fetched again with request id 0 and tag
            // LoadCheckBoxJQZJ; actionFinish stores it in jqzjList and rebuilds the list with the
            // new flags.
            String url = ScoreNetworkRequest.getFenXi_Zq_FX_JQZJ(para_id, ScoreApplication.langType);
            new BaseRequestTxt(this, 0, "LoadCheckBoxJQZJ", "", url).SetCache(fenXiManager, 60L, false).execute();
        } else if (clickTag.equals("compare")) {
            // The adapter changes compareNum on its Group_Compare item; the rebuild reads it back
            // and picks the matching season row.
            HashMap<String, String> hsResult = fenXiManager.getHsResultString();
            ShowAnalysis_New(hsResult, false);
        }
    }

    /**
     * Renders the lottery guess list. The reply needs at least two "$$" parts, guess id and rows,
     * and each row needs seven "^" fields. Rows become item type 7 with three result buttons
     * numbered 1, 2 and 3.
     */
    private void ShowGuess_JC(String result) {
        final String[] st = result.split("\\$\\$", -1);
        // Fewer than two parts means no guess exists for this match, shown with the logo message.
        if (st.length < 2) {
            ShowNoData("该场赛事暂无竞猜", true);
            return;
        }
        boolean bYJ = ConfigManager.bYJ();
        String guessid = st[0];
        String[] rqInfo = st[1].split("\\!", -1);

        List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
        list.add(new GuessFenxiItem("让分胜平负竞猜"));
        GuessFenxiItem guessItem;
        for (int i = 0; i < rqInfo.length; i++) {
            String[] info = rqInfo[i].split("\\^", -1);
            // The first six fields go in as text and field 6 equal to "1" gives the row's flag.
            if (info.length >= 7) {
                guessItem = new GuessFenxiItem(7, guessid,
                        info[0], info[1], info[2], info[3], info[4], info[5], info[6].equals("1"));
                list.add(guessItem);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            GuessFenxiItem item_jc = list.get(i);
            // The user's chosen result, compared with the three result labels, turns its button on
            // and the other two gray. With no choice all three are white if the row can be bet on
            // and gray if not.
            if (item_jc.itemType == 7) {
                String userbet = item_jc.getUserbet();
                if (userbet.equals("胜")) {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, "on");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, "gray");

                } else if (userbet.equals("平")) {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, "on");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, "gray");
                } else if (userbet.equals("负")) {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, "on");

                } else {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, item_jc.isBetable() ? "white" : "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, item_jc.isBetable() ? "white" : "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, item_jc.isBetable() ? "white" : "gray");


                }
            }
        }

        // The title is always the first item, so more than one item means at least one real row.
        boolean hasData = list.size() > 1;
        if (!hasData) {
            ShowNoDataTxt();
        } else {
            if (ADItemInfo.IsShowAD()) {
                String[] Info = ScoreApplication.Configs[17].split("\\^", -1);
                if (Info.length >= 6) {
                    ADItemInfo adItem = new ADItemInfo(17, 0, false, false, Info[0], Info[1], Info[2], Info[3], Info[4], Info[5]);
                    GuessFenxiItem AdguessItem = new GuessFenxiItem(adItem);
                    list.add(0, AdguessItem);
                }
            }




            fenXiManager.setGuessList(list);
            // Adapter kind 5 tells GuessFenxiAdapter to draw the three-button rows.
            guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 5);

            listView.setAdapter(guessAdapter);
            guessAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns true only when the "^" row has at least dataLength fields and one of indices min to
     * max, both included, is not empty. With dataLength 10 and range 1 to 9, "A^^^^^^^^^" is false
     * because only the label in field 0 is filled.
     */
    private boolean IsHasDataForSingle(String singleInfo, int dataLength, int min, int max) {
        boolean bHasData = false;
        String[] data = singleInfo.split("\\^", -1);
        // A row with too few fields counts as empty, which also keeps the index loop inside the
        // array.
        if (data.length >= dataLength) {
            for (int j = min; j <= max; j++) {
                if (!data[j].equals("")) {
                    bHasData = true;
                    break;
                }
            }
        }
        return bHasData;
    }

    /**
     * Prefers the name shown in the header. If that is empty it falls back to the Intent name, and
     * then to a fixed home or away label.
     */
    private String ShowTeam(boolean bHome) {
        String sTeam = "";
        if (bHome) {
            sTeam = homeNameView.getText().toString();
            if (sTeam.equals("")) {
                sTeam = (para_hname == null || para_hname.equals("")) ? "主队" : para_hname;
            }
        } else {
            sTeam = awayeNameView.getText().toString();
            if (sTeam.equals("")) {
                sTeam = (para_gname == null || para_gname.equals("")) ? "客队" : para_gname;
            }
        }
        return sTeam;
    }

    /**
     * Unlike resetListView, this hides only the two main lists and then shows the loading text
     * with no icon.
     */
    private void ShowLoadingTxt() {
        LogTxt.debug("ShowLoadingTxt");
        listView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_fenxi_loading.setText(getLangStr(R.string.tvLoading));
    }

    private void ShowNoDataTxt() {
        ShowNoData(getLangStr(R.string.tvNoData), false);
    }

    /**
     * Hides both main lists and shows msg in the loading text view. With hasLogoIcon the app logo
     * is drawn above the text; without it any old icon is cleared.
     */
    private void ShowNoData(String msg, boolean hasLogoIcon) {
        LogTxt.debug("ShowNoDataTxt");
        listView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        tv_fenxi_loading.setText(msg);
        // Only the "no guess" messages pass true; ShowNoDataTxt always passes false.
        if (hasLogoIcon) {
            Drawable drawableTop = getResources().getDrawable(R.drawable.icon_logo_main);
            tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        } else {
            tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    /**
     * Fills the lineup panel. Fewer than four "$$" parts shows the no-lineup text. Otherwise each
     * part has its "^" separators turned into line breaks, and a part that is blank after trimming
     * hides its row. Parts 4 to 7 are optional.
     */
    private void ShowLineup(String result) {
        //各段以$$分隔：主队首发、主队替补、客队首发、客队替补，其后为可选的伤病与停赛
        String[] st = result.split("\\$\\$", -1);
        fenxi_zq_zr.setVisibility(View.VISIBLE);
        // Both team columns are hidden together so a half-filled lineup is never shown.
        if (st.length < 4) {
            line_zr_home.setVisibility(View.GONE);
            line_zr_guest.setVisibility(View.GONE);
            tv_nozr.setText(getLangStr(R.string.tvNoZr));
            tv_nozr.setVisibility(View.VISIBLE);
        } else {
            line_zr_home.setVisibility(View.VISIBLE);
            line_zr_guest.setVisibility(View.VISIBLE);
            tv_nozr.setVisibility(View.GONE);

            TextView tv_home = (TextView) findViewById(R.id.tv_fenxi_zr_home);
            TextView tv_home_bak = (TextView) findViewById(R.id.tv_fenxi_zr_home_bak);
            TextView tv_fenxi_zr_home_sb = (TextView) findViewById(R.id.tv_fenxi_zr_home_sb);
            TextView tv_fenxi_zr_home_ts = (TextView) findViewById(R.id.tv_fenxi_zr_home_ts);
            TextView tv_guest = (TextView) findViewById(R.id.tv_fenxi_zr_guest);
            TextView tv_guest_bak = (TextView) findViewById(R.id.tv_fenxi_zr_guest_bak);
            TextView tv_fenxi_zr_guest_sb = (TextView) findViewById(R.id.tv_fenxi_zr_guest_sb);
            TextView tv_fenxi_zr_guest_ts = (TextView) findViewById(R.id.tv_fenxi_zr_guest_ts);

            LinearLayout line_home = (LinearLayout) findViewById(R.id.line_fenxi_zr_home);
            LinearLayout line_home_bak = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_bak);
            LinearLayout line_fenxi_zr_home_sb = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_sb);
            LinearLayout line_fenxi_zr_home_ts = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_ts);

            LinearLayout line_guest = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest);
            LinearLayout line_guest_bak = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_bak);
            LinearLayout line_fenxi_zr_guest_sb = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_sb);
            LinearLayout line_fenxi_zr_guest_ts = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_ts);


            // The length checks on parts 0 to 3 always pass here because of the test above; only
            // parts 4 to 7 can be missing.
            if (st.length >= 1 && !st[0].trim().equals("")) {
                line_home.setVisibility(View.VISIBLE);
                tv_home.setText(st[0].replace("^", "\n").trim());
            } else {
                line_home.setVisibility(View.GONE);
            }
            if (st.length >= 2 && !st[1].trim().equals("")) {
                line_home_bak.setVisibility(View.VISIBLE);
                tv_home_bak.setText(st[1].replace("^", "\n").trim());
            } else {
                line_home_bak.setVisibility(View.GONE);
            }
            if (st.length >= 3 && !st[2].trim().equals("")) {
                line_guest.setVisibility(View.VISIBLE);
                tv_guest.setText(st[2].replace("^", "\n").trim());

            } else {
                line_guest.setVisibility(View.GONE);
            }
            if (st.length >= 4 && !st[3].trim().equals("")) {
                line_guest_bak.setVisibility(View.VISIBLE);
                tv_guest_bak.setText(st[3].replace("^", "\n").trim());

            } else {
                line_guest_bak.setVisibility(View.GONE);
            }
            // Parts 4 and 5 are the home and guest injury lists.
            if (st.length >= 5 && !st[4].trim().equals("")) {
                line_fenxi_zr_home_sb.setVisibility(View.VISIBLE);
                tv_fenxi_zr_home_sb.setText(st[4].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_home_sb.setVisibility(View.GONE);
            }
            if (st.length >= 6 && !st[5].trim().equals("")) {
                line_fenxi_zr_guest_sb.setVisibility(View.VISIBLE);
                tv_fenxi_zr_guest_sb.setText(st[5].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_guest_sb.setVisibility(View.GONE);
            }

            // Parts 6 and 7 are the home and guest suspension lists.
            if (st.length >= 7 && !st[6].trim().equals("")) {
                line_fenxi_zr_home_ts.setVisibility(View.VISIBLE);
                tv_fenxi_zr_home_ts.setText(st[6].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_home_ts.setVisibility(View.GONE);
            }
            if (st.length >= 8 && !st[7].trim().equals("")) {
                line_fenxi_zr_guest_ts.setVisibility(View.VISIBLE);
                tv_fenxi_zr_guest_ts.setText(st[7].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_guest_ts.setVisibility(View.GONE);
            }

        }

    }

	/**
	 * Runs for every returning activity; only the company picker's request code leads to a redraw.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // The result code is not checked, because the picker saves its choice in shared
         // preferences and ShowOuPei reads it from there.
         if(requestCode==OP_RequestCode) {
        	 ShowOuPei(fenXiManager.getHsResultString());
         }
    }

	/**
	 * Turns the odds history text into rows. "!" separates changes and "^" separates fields.
	 * European changes need eight fields, and the other types need four.
	 */
	private void ShowOddsChange(String result,int ChangeType) {

		List<changeItem> list = new ArrayList<changeItem>();
		String[] part1 = result.split("\\!", -1); // 换间的分隔符
		for (int i = 0; i < part1.length; i++) {
			String[] data = part1[i].split("\\^", -1); // 属性间的分隔符
			// Rows shorter than the required field count are dropped without notice.
			if (ChangeType == 3) {
				if (data.length >= 8) {
					changeItem item = new changeItem(data[0], data[1], data[2],
							data[3], data[4], data[5], data[6], data[7]);
					list.add(item);
				}
			} else {
				if (data.length >= 4) {
					changeItem itme = new changeItem(data[0], data[1], data[2],
							data[3]);
					list.add(itme);
				}
			}
		}
		OddsChangeAdapter adapter = new OddsChangeAdapter(list, this, true,
				ChangeType);
		listChange.setAdapter(adapter);

		// The company list sits beside the changes only for handicap and over/under; European
		// changes show the company in the panel header instead.
		if (ChangeType == 3) {
			listCompany.setVisibility(View.GONE);
		} else {
			listCompany.setVisibility(View.VISIBLE);
			companyAdapter.UpdateList(fenXiManager.getListCompanyList());
			companyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Back closes the odds-change panel first, then the top-user guess list, and only then leaves
	 * the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as handled even when it only closes a panel; other keys use the base
		// class result.
		boolean bReturn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closing the panel brings back listView, which still holds the tab's rows.
			if (bViewOdds) {
				fenxi_zq_line_odds_change.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				bViewOdds = false;
			} else if (bViewGuess) {
				listView_guess.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);

				bViewGuess = false;
			} else {
				super.onBackPressed();
			}
		} else {
			// Keys other than Back go to the base handling unchanged.
			bReturn = super.onKeyDown(keyCode, event);
		}
		return bReturn;
	}
	
	/**
	 * Lets the user pay coins to see a top user's guess. A key guess (bZD) uses the higher
	 * configured price. A short balance offers a recharge page, and enough balance asks for
	 * confirmation. A logged-out user is sent to login.
	 */
	@Override
	public void viewUserGuess(final int guessKind, final String guid, boolean bZD) {
		// The price comes from application config; for example, a price of 10 with a balance of 8
		// opens the recharge dialog.
		int QiuBi=ScoreApplication.Config_Guess_QiuBi;
		if (bZD) QiuBi = ScoreApplication.Config_Guess_QiuBi_ZD;
			
		if (getCurrentUser() != null){
				// The balance is compared before any request, so no paid request is sent when the
				// coins are short.
				if (getCurrentUser().getQiubi() < QiuBi) {
					Dialog dialog = new SimpleDialogBuilder(this)
							.setContentString(
									"查看需" + QiuBi + "球币，马上充值？")
							.addButton("是", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									startActivity(ChangeActivity.class);
								}
							}).addButton("否", null).create();
					dialog.show();
				} else {
					// Shows the remaining balance on its own line under the price question.
					String leftQiuBi="\n（"+ "剩余" + getCurrentUser().getQiubiStr() + "球币）";
				
					Dialog dialog = new SimpleDialogBuilder(this)
							.setContentString(
									"付出" + QiuBi + "球币进行查看？"+leftQiuBi)
							.addButton(getLangStr(R.string.ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
											ShowLoadingDialog();
											// Kind 1 uses the default view call and any other kind
											// the in-play one. A fresh UserDoneManager is made
											// here, and the reply with request type 2 updates the
											// top-user row in actionFinish.
											if (guessKind == 1) 
												new UserDoneManager().UserDone_2(Zq_FenXi.this, guid);
											else 
												new UserDoneManager().UserDone_2_Going(Zq_FenXi.this, guid);
										}
									}).addButton(getLangStr(R.string.cancl), null).create();
					dialog.show();
				}
			}else {
				startActivity(LoginActivity.class);
			}
	}
	
	/**
	 * Opens the user's own profile manager when the tapped id equals the logged-in user's id;
	 * otherwise it opens the public user page with the id.
	 */
	@Override
	public void viewUserPage(String userid){
		Intent intent=new Intent();
		// The text id goes through Tools.ParseInt before the compare, so an id that does not parse
		// cannot match a real user.
		if (getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(userid)) {
			intent.setClass(this, ManagerActivity.class);
		}else {
			intent.setClass(this, UserViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userid", userid);
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	
	/**
	 * Central handler for every network reply this screen sends. Tab replies are stored in
	 * fenXiManager and passed to their renderers. Poll, filter, bet and paid-view replies have
	 * their own branches. Failure codes either fall back to the no-data text or go to
	 * ShowMsg4Guess.
	 */
	@Override
	public void actionFinish(String statusCode, String alertMsg,String resultData, int requestType, String requestTag, String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		// The base class decides from IsActionDone whether this reply should be handled here at
		// all.
		if(IsActionDone())return;

		// Drops a tab reply whose request id is not the selected tab. Tab_Oupei2 is exempt because
		// it is sent with id 0.
		if(requestTag.startsWith("Tab_")&&para_SelectedBtnId!=requestType&&requestTag.equals("Tab_Oupei2")==false)return;
		
		// The map is read before any dispatch; renderers that take it read their cached replies by
		// tag.
		HashMap<String, String> hsResult=fenXiManager.getHsResultString();
		tv_fenxi_loading.setVisibility(View.GONE);
		// "100" is the success code. A non-empty alert message from the server is shown even on
		// success.
		if (statusCode.equals("100")){
			ShowSimpleDialog(alertMsg);
			
			if(requestTag.startsWith("Tab_")) {
				// Id 0 is used only by the company list request, so it passes, and the other tabs
				// must still be the one shown.
				if(requestType==0||para_SelectedBtnId==requestType) {
					// The raw reply is cached under its tag so filter toggles, the company picker
					// and the polls can redraw without a new request.
					fenXiManager.putHsResultString(requestTag, resultData);
					if(requestTag.equals("Tab_Event")) 
						ShowEvent(hsResult);
					else if(requestTag.equals("Tab_Lineup")) 
						ShowLineup(resultData);
					else if(requestTag.equals("Tab_Analysis")) 
						ShowAnalysis_New(hsResult,true);
					else if(requestTag.equals("Tab_Analysis2")) {
						// The first score-odds reply after a tab tap is parsed into sbbfList, and
						// the analysis list is rebuilt with a new adapter.
						SetSBBFData(resultData);
						ShowAnalysis_New(hsResult,true);
					}else if(requestTag.equals("Tab_Yapei")) {
						listView.setVisibility(View.VISIBLE);
						ShowYaPei(resultData,1);
					}else if(requestTag.equals("Tab_Oupei")){
						listView.setVisibility(View.VISIBLE);
						ShowOuPei(hsResult);
						// After drawing the odds, the company list is fetched with id 0, expiry
						// 600 and the Tab_Oupei2 tag; its reply redraws the odds with company
						// badges.
						String url = ScoreNetworkRequest.getFenXi_Zq_OP_Company();
		        		BaseRequestTxt request = new BaseRequestTxt(this,0,"Tab_Oupei2", "",url);
		        		request.SetCache(fenXiManager,600,false).execute();
					}else if(requestTag.equals("Tab_Oupei2")){
						ShowOuPei(hsResult);
					}else if(requestTag.equals("Tab_Overunder")){
						listView.setVisibility(View.VISIBLE);
						ShowYaPei(resultData,2);
					}else if(requestTag.equals("Tab_Guess_YP")){
				        listView.setVisibility(View.VISIBLE); 
				        ShowGuess(resultData);
					}else if(requestTag.equals("Tab_Guess_GP")){
				        listView.setVisibility(View.VISIBLE); 
				        ShowGuess_Going(resultData);
					}else if(requestTag.equals("Tab_Percent")) {
						listView.setVisibility(View.VISIBLE);
						ShowPercent(resultData);
					}
				}
			}
			else if (requestTag.equals("LoadCheckBoxJQZJ")) {
				// A parse error leaves jqzjList as it was, and the list is not rebuilt.
				Json_JQZJ o=null;
				try{
					o=new Gson().fromJson(resultData, new TypeToken<Json_JQZJ>() {}.getType());					
					if(o!=null){
			        	fenXiManager.jqzjList=o;
			        }
					ShowAnalysis_New(hsResult,false);
				}catch(Exception e){}		
			}
			else if (requestTag.equals("LoadGoingChange")) {
				// The live-odds poll reply needs at least eight "$$" parts. Part 6 updates the
				// kind 2 odds group and part 7 updates the kind 3 group built in ShowEvent.
				String[] dataPart = resultData.split("\\$\\$", -1);
				if (dataPart.length >= 8) {
					String dataEuro = dataPart[6];
					String dataSize = dataPart[7];
					// The true flag is the live-update form of UpdateEventList; ShowEvent passes
					// false when it builds the lists.
					fenXiManager.UpdateEventList(2, para_id,dataEuro, true);
					fenXiManager.UpdateEventList(3, para_id,dataSize, true);
					
					if (eventAdapter != null) {
						eventAdapter.notifyDataSetChanged();
					}
				}
			}
			else if (requestTag.equals("LoadBFChange")) {
				// Periodic score-odds refresh: the odds are replaced and the list is rebuilt into
				// the current adapter, which keeps the filter flags and expanded groups.
				SetSBBFData(resultData);
				ShowAnalysis_New(hsResult,false);
			}
			else if (requestType == 2) {
				// Paid-view reply: part 0 is the guess id and part 1 is "bet^balance". The user's
				// coin balance is updated and the matching top-user row gets the bet text.
				String[] infos = resultData.split("\\$\\$", -1);
				if (infos.length >= 2) {
					String[] subDatas = infos[1].split("\\^", -1);
					if (subDatas.length >= 2) {
						if(getCurrentUser()!=null)
							getCurrentUser().setQiubi(Tools.ParseDouble(subDatas[1]));

						// Only the first row whose id matches part 0 is updated.
						List<GuessTopUserItem> recordList = userGuessManager.getTopUserList();
						for (int i = 0; i < recordList.size(); i++) {
							GuessTopUserItem item = recordList.get(i);
							if (item.getLotteryid() != null
									&& item.getLotteryid().equals(infos[0])) {
								item.setBetinfo(subDatas[0]);
								break;
							}
						}
						topUserAdapter.notifyDataSetChanged();
						return;
					}
				}
			}
			
			//提交竞猜
			else if(requestTag.equals("UserDone_Default")){
	        	// Each submit tag is accepted only with its expected request type: 13 for the
	        	// default flow and 1 for the in-play and lottery flows.
	        	if (requestType == 13) {
	        		JoinGuessFinish(resultData,extendData);
	        	}
			} 
			else if (requestTag.equals("UserDone_Going")) {
	        	if (requestType == 1) {
	        		JoinGuessFinish(resultData,extendData);
	        	}
			} 
			else if (requestTag.equals("UserGuess_Default")) {
	        	if (requestType == 9) {
	        		ViewGuessFinish(resultData,extendData);
	        	}
			} else if (requestTag.equals("UserGuess_Going")) {
	        	if (requestType == 8) {
	        		ViewGuessFinish(resultData,extendData);
	        	}
			}
			
			else if (requestTag.equals("UserDone_Jc")) {
	        	if (requestType == 1) {
	        		JoinGuessFinish(resultData,extendData);
	        	}
			} 
		} else {
			// NO_DATA on analysis tabs does not show the no-data text, because the score odds may
			// still fill that list.
			if (statusCode.equals("NO_DATA")) {
				if(requestTag.startsWith("Tab_")&&requestTag.startsWith("Tab_Analysis")==false)
					ShowNoDataTxt();
		    }
			else if (statusCode.equals("999")) {
				// Code 999 on the event tab clears the cached event reply and re-runs ShowEvent.
				if(requestTag.startsWith("Tab_Event")) {
					fenXiManager.putHsResultString(requestTag, "");
					ShowEvent(hsResult);
				}
		    }else if (statusCode.equals("105")) {
		    	// Saves today's date as a yyyyMMdd integer under the key-guess date setting.
		    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		    	ScoreApplication.SetSharedInt(this, "Key_Guess_ZD_Date", Tools.ParseInt(formatter.format(new Date())));
		    }else if (statusCode.equals("102")) {
				// Code 102 asks the user to recharge and returns early, so ShowMsg4Guess is
				// skipped.
				Dialog dialog=new SimpleDialogBuilder(this)
				.setContentString(alertMsg.equals("") ? null : alertMsg)
				.addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent=new Intent();
						intent.setClass(Zq_FenXi.this, ChangeActivity.class);
						startActivity(intent);
					}
				}).create();
				dialog.show();
				return;
		    }
			// Every other failure, and the NO_DATA, 999 and 105 cases after their own steps, goes
			// to ShowMsg4Guess with the server's code and message.
			ShowMsg4Guess(statusCode, alertMsg);
		}			
	}
	
	/**
	 * Parses the score-odds JSON into fenXiManager.sbbfList. A parse failure stores null, so the
	 * odds groups disappear on the next rebuild instead of showing old values.
	 */
	public void SetSBBFData(String result){
		Json_SBOdds o=null;
		try{
			o=new Gson().fromJson(result, new TypeToken<Json_SBOdds>() {}.getType());					
		}catch(Exception e){}
		// Written even when parsing failed, which resets the odds to null.
		fenXiManager.sbbfList=o;
        
	}
	
	/**
	 * Handles both steps of placing a bet. The first reply (extendData "1") opens a confirm dialog
	 * with an optional key-guess checkbox, and OK sends the second step. The second reply updates
	 * the guess item and refreshes the list.
	 */
	private void JoinGuessFinish(String resultData, String extendData) {
		final String[] aryData = resultData.split("\\$\\$", -1);
		// Expected "$$" part count by mode: 7 for in-play ("2"), 6 for lottery ("5") and 5
		// otherwise; a reply with any other count is ignored.
		int resultLength = 5;
		if (toguess.equals("2")) {
			resultLength = 7;
		} else if (toguess.equals("5")) {
			resultLength = 6;
		}
		
		// Count must match exactly, so extra parts are treated the same as missing ones.
		if (aryData.length == resultLength) {
			if (extendData.equals("1")) {
				// Part 0 equal to "1" shows the key-guess checkbox; otherwise the box stays hidden
				// and is sent as "0".
				final boolean bCanSetZD = aryData[0].equals("1");
				
				View cbContainer=LayoutInflater.from(this).inflate(R.layout.simple_dialog_checkbox, null);
				final CheckedTextView cb_Check=(CheckedTextView)cbContainer.findViewById(R.id.cb_Check);
				cb_Check.setText("设置为重点竞猜");
				cb_Check.setTextColor(ColorCls.gi(ColorCls.ThemeColor.tip));
				TextView tv_content=(TextView)cbContainer.findViewById(R.id.tv_content);
				tv_content.setText("您确定提交此竞猜结果吗？");
				tv_content.setTextColor(ColorCls.gi(ColorCls.ThemeColor.tip));
				
				cb_Check.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cb_Check.setChecked(!cb_Check.isChecked());
					}
				});
				// The checkbox view does not toggle itself, so the click listener above flips its
				// state.
				cb_Check.setVisibility(bCanSetZD?View.VISIBLE:View.GONE);
				
				Dialog dialogJoin=new SimpleDialogBuilder(this)
						 .setContentView(cbContainer)
						 .addButton(getLangStr(R.string.ok),new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									
									ShowLoadingDialog();
									if (toguess.equals("2")) {// 滚球竞猜
										
										// Defaults come from the Intent status and time and the
										// Intent score joined with "-", for example "1-0".
										String minute = new Zq_Match(Tools.ParseInt(para_status), para_matchtime,para_matchtime).GetGuessMinute();
										String score = para_hscore + "-" + para_gscore;
										
										// The guess match list is searched first and the general
										// list second; a match found in either gives the live
										// minute and score.
										Zq_Match match = matchManager.findMatchGuessById(para_id);
										if (match == null) {
											match = matchManager.findMatchById(para_id);
										}
										if (match != null) {
											minute = match.GetGuessMinute();
											score = match.score_h + "-"	+ match.score_g;
										}
										
										// The reply parts are passed on in the order the second
										// step needs; part 1 is parsed as an int.
										userDoneManager.UserDone_1_2_Going(Zq_FenXi.this,
												aryData[2], aryData[3],aryData[5],aryData[4], aryData[6],
												minute,score,cb_Check.isChecked()?"1":"0",
												Tools.ParseInt(aryData[1]));
											
										} else if (toguess.equals("5")) {// 竞彩
											userDoneManager.UserDone_1_2_Jc(Zq_FenXi.this, aryData[2],
													aryData[5],aryData[3], aryData[4],cb_Check.isChecked()?"1":"0", 
													Tools.ParseInt(aryData[1]));
										} else {
											userDoneManager.UserDone_13_2(
													Zq_FenXi.this, aryData[2],
													aryData[4], aryData[3], cb_Check.isChecked()?"1":"0",
													Tools.ParseInt(aryData[1]));
										}
									}
								}).addButton(getLangStr(R.string.cancl), null)
						 .create();
				
				dialogJoin.show();
			} else {
				// Part 1 is parsed as an int and passed with parts 4 and 3. toguess also goes to
				// the non-lottery update as an int.
				if (toguess.equals("5")) {
					fenXiManager.UpdateGuessItem_Jc(Tools.ParseInt(aryData[1]), aryData[4],aryData[3]);
				} else {
					fenXiManager.UpdateGuessItem(Tools.ParseInt(aryData[1]), aryData[4],aryData[3], Tools.ParseInt(toguess));
				}
				guessAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Shows the top-user guess list over the main content and sets bViewGuess so Back can close
	 * it. toguess "2" picks the in-play parser, and any other value picks the default one.
	 */
	private void ViewGuessFinish(String resultData, String extendData) {
		bViewGuess = true;
		resetListView();
		listView_guess.setVisibility(View.VISIBLE); 

		// The two parsers read different reply formats, so the mode must match the tab that sent
		// the request.
		if (toguess.equals("2")) {// 滚球竞猜
			userGuessManager.UpdateTopUserList_Going(extendData,resultData);
		} else {
			userGuessManager.UpdateTopUserList(extendData, resultData);
		}

		topUserAdapter = new GuessViewTopUserAdapter(
				userGuessManager.getTopUserList(), this, this,Tools.ParseInt(toguess));
		listView_guess.setAdapter(topUserAdapter);
		topUserAdapter.notifyDataSetChanged();
	}

    /**
     * Builds the event tab from the cached Tab_Event JSON. The groups are live stream links,
     * handicap and over/under live odds, corner odds, events, stats, lineups, goal timing and a
     * half/full-time table. Ads are then added and every group is expanded. A missing reply, one
     * Tools.hasNetData rejects, or failed JSON leaves the view unchanged.
     */
    private void ShowEvent(HashMap<String, String> hsResult)
    {
        if (hsResult.containsKey("Tab_Event"))
        {
            String resultData = hsResult.get("Tab_Event");
            // A reply that Tools.hasNetData rejects is not parsed, and the view is left as it is.
            if (Tools.hasNetData(resultData))
            {
                // Parse errors are caught and leave result null, which skips the whole build.
                Json_Event result = null;
                try
                {
                    Type type = new TypeToken<Json_Event>()
                    {
                    }.getType();
                    Gson gson = new Gson();

                    result = gson.fromJson(resultData, type);
                }
                catch (Exception e)
                {
                }
                if (result != null)
                {
                    expandableListView.setVisibility(View.VISIBLE);

                    // The manager's group list is cleared and refilled, so each poll or refresh
                    // starts from an empty list.
                    fenXiManager.ClearEventGroupList();

                    List<BaseGroupInfo<EventItem>> groupList = fenXiManager.eventGroupList;

                    if (result.listAirplay != null && result.listAirplay.size() > 0)//直播地址
                    {
                        // A stream group is added only when at least one stream address exists.
                        List<EventItem> list_air = new ArrayList<EventItem>();
                        //按比赛是否完场选择条目类型
                        int livestatis = Zq_Match.isFinish(Tools.ParseInt(para_status)) ? 10 : 2;
                        list_air.add(new EventItem(livestatis, result.listAirplay));
                        groupList.add(new BaseGroupInfo<EventItem>("", list_air));
                    }

                    {
                        // The group is added with a new empty list. ob_list is then rebound to
                        // fenXiManager's list for kind 2, and the rows below are added to that
                        // list, the same one live polling updates.
                        int ob_kind = 2;
                        List<EventItem> ob_list = new ArrayList<EventItem>();
                        groupList.add(new BaseGroupInfo<EventItem>(ob_kind, null, "让球即时赔率", ob_list));
                        ob_list = fenXiManager.GetOddsList(ob_kind);
                        if (result.LetGoalOddsString != null && !result.LetGoalOddsString.equals(""))
                        {
                            // Item type 3 is added before the odds rows, then UpdateEventList
                            // fills the rows from the reply's handicap string.
                            ob_list.add(new EventItem(3));
                            fenXiManager.UpdateEventList(ob_kind, para_id, result.LetGoalOddsString, false);
                        }
                        else
                        {
                            ob_list.add(new EventItem("本场赛事暂无数据"));
                        }
                    }
                    {
                        int ou_kind = 3;
                        List<EventItem> ou_list = new ArrayList<EventItem>();
                        groupList.add(new BaseGroupInfo<EventItem>(ou_kind, null, "大小即时赔率", ou_list));
                        ou_list = fenXiManager.GetOddsList(ou_kind);
                        if (result.OUOddsString != null && !result.OUOddsString.equals(""))
                        {
                            ou_list.add(new EventItem(3));
                            fenXiManager.UpdateEventList(ou_kind, para_id, result.OUOddsString, false);
                        }
                        else
                        {
                            ou_list.add(new EventItem("本场赛事暂无数据"));
                        }
                    }

                    //角球赔率
                    if (result.CornerOdds != null && (result.CornerOdds.Rf_Odds != null || result.CornerOdds.Dx_Odds != null))
                    {
                        // Corner odds get a group only when at least one of the handicap or
                        // over/under parts is present.
                        List<EventItem> corner_list = new ArrayList<EventItem>();
                        corner_list.add(new EventItem(result.CornerOdds));
                        groupList.add(new BaseGroupInfo<EventItem>("角球赔率", corner_list));
                    }

                    //比赛事件
                    {
                        List<EventItem> list_sj = new ArrayList<EventItem>();
                        if (result.listItems != null)
                        {
                            for (int i = 0; i < result.listItems.size(); i++)
                            {
                                Json_Event.EventSJ sj = result.listItems.get(i);
                                String pName1 = Tools.GetLangName(sj.PlayerNameJ, sj.PlayerNameF, sj.PlayerNameSB);
                                String pName2 = Tools.GetLangName(sj.PlayerName2J, sj.PlayerName2F, sj.PlayerName2SB);

                                list_sj.add(new EventItem(sj.Kind, pName1, pName2, sj.happenTime, sj.isHome == 1));
                            }
                        }

                        // Type 9 is added after the events, so the group also exists when the
                        // match has no events.
                        list_sj.add(new EventItem(9));
                        groupList.add(new BaseGroupInfo<EventItem>("比赛事件", list_sj));
                    }

                    //比赛统计
                    {
                        List<EventItem> list_tj = new ArrayList<EventItem>();
                        // An empty or missing stats list shows a single no-data row instead.
                        if (result.listItemsTech != null && result.listItemsTech.size() > 0)
                        {
                            for (int i = 0; i < result.listItemsTech.size(); i++)
                            {
                                Json_Event.EventTech tech = result.listItemsTech.get(i);
                                list_tj.add(new EventItem(tech.HomeData, tech.Name, tech.AwayData));
                            }
                        }
                        else
                        {
                            list_tj.add(new EventItem("暂无数据"));
                        }
                        groupList.add(new BaseGroupInfo<EventItem>("赛事技术统计", list_tj));
                    }

                    //阵容
                    {
                        List<EventItem> list_zr = new ArrayList<EventItem>();
                        // Starters and subs are laid out side by side. The row count is the larger
                        // side, and the shorter side is padded with empty strings: 11 home and 10
                        // away starters give 11 rows, the last with an empty guest name and
                        // number.
                        if (result.Lineup != null && (result.Lineup.Home.size() > 0 || result.Lineup.Guest.size() > 0))
                        {
                            list_zr.add(new EventItem("首发阵容", 0));
                            int max_name = Math.max(result.Lineup.Home.size(), result.Lineup.Guest.size());
                            for (int i = 0; i < max_name; i++)
                            {
                                String h_name = "";
                                String g_name = "";
                                // langType 1 uses NameF, 2 uses NameSB and any other value uses
                                // NameJ.
                                if (ScoreApplication.langType == 1)
                                {
                                    if (result.Lineup.Home.size() > i)
                                        h_name = result.Lineup.Home.get(i).NameF.trim();

                                    if (result.Lineup.Guest.size() > i)
                                        g_name = result.Lineup.Guest.get(i).NameF.trim();
                                }
                                else if (ScoreApplication.langType == 2)
                                {
                                    if (result.Lineup.Home.size() > i)
                                        h_name = result.Lineup.Home.get(i).NameSB.trim();

                                    if (result.Lineup.Guest.size() > i)
                                        g_name = result.Lineup.Guest.get(i).NameSB.trim();
                                }
                                else
                                {
                                    if (result.Lineup.Home.size() > i)
                                        h_name = result.Lineup.Home.get(i).NameJ.trim();

                                    if (result.Lineup.Guest.size() > i)
                                        g_name = result.Lineup.Guest.get(i).NameJ.trim();
                                }

                                String h_num = result.Lineup.Home.size() > i ? result.Lineup.Home.get(i).Num : "";
                                String g_num = result.Lineup.Guest.size() > i ? result.Lineup.Guest.get(i).Num : "";

                                list_zr.add(new EventItem(h_num, h_name, g_num, g_name));
                            }
                        }
                        if (result.Lineup != null && (result.Lineup.Home_bak.size() > 0 || result.Lineup.Guest_bak.size() > 0))
                        {
                            list_zr.add(new EventItem("替补阵容", 0));

                            int max_name = Math.max(result.Lineup.Home_bak.size(), result.Lineup.Guest_bak.size());
                            for (int i = 0; i < max_name; i++)
                            {
                                String h_name = "";
                                String g_name = "";

                                if (ScoreApplication.langType == 1)
                                {
                                    if (result.Lineup.Home_bak.size() > i)
                                        h_name = result.Lineup.Home_bak.get(i).NameF.trim();

                                    if (result.Lineup.Guest_bak.size() > i)
                                        g_name = result.Lineup.Guest_bak.get(i).NameF.trim();
                                }
                                else if (ScoreApplication.langType == 2)
                                {
                                    if (result.Lineup.Home_bak.size() > i)
                                        h_name = result.Lineup.Home_bak.get(i).NameSB.trim();

                                    if (result.Lineup.Guest_bak.size() > i)
                                        g_name = result.Lineup.Guest_bak.get(i).NameSB.trim();
                                }
                                else
                                {
                                    if (result.Lineup.Home_bak.size() > i)
                                        h_name = result.Lineup.Home_bak.get(i).NameJ.trim();

                                    if (result.Lineup.Guest_bak.size() > i)
                                        g_name = result.Lineup.Guest_bak.get(i).NameJ.trim();
                                }

                                String h_num = result.Lineup.Home_bak.size() > i ? result.Lineup.Home_bak.get(i).Num : "";
                                String g_num = result.Lineup.Guest_bak.size() > i ? result.Lineup.Guest_bak.get(i).Num : "";

                                list_zr.add(new EventItem(h_num, h_name.trim(), g_num, g_name.trim()));
                            }
                        }

                        // The lineup group is added only if starters or subs produced at least one
                        // row.
                        if (list_zr.size() > 0)
                        {
                            groupList.add(new BaseGroupInfo<EventItem>("阵容", list_zr));
                        }
                    }

                    //进失球概率
                    if (result.JSQ != null && result.JSQ.JSQ_Home != null && result.JSQ.JSQ_Guest != null && result.JSQ.JSQ_Home.size() == 6 && result.JSQ.JSQ_Guest.size() == 6)
                    {
                        // Only runs when both sides have exactly six time slots. The first item is
                        // the column header.
                        List<EventItem> jsq_list = new ArrayList<EventItem>();
                        jsq_list.add(new EventItem(14, "进球", "失球", "时段", "进球", "失球", 0, 0, 0, 0));
                        int jqM = 0, sqM = 0, jqA = 0, sqA = 0;
                        // Finds the largest goal and concede percentage per side so each bar can
                        // be scaled against it; "45%" becomes 45 once the percent sign is removed.
                        for (int i = 0; i < 6; i++)
                        {
                            jqM = Math.max(Tools.ParseInt(result.JSQ.JSQ_Home.get(i).JQ.replace("%", "")), jqM);
                            sqM = Math.max(Tools.ParseInt(result.JSQ.JSQ_Home.get(i).SQ.replace("%", "")), sqM);
                            jqA = Math.max(Tools.ParseInt(result.JSQ.JSQ_Guest.get(i).JQ.replace("%", "")), jqA);
                            sqA = Math.max(Tools.ParseInt(result.JSQ.JSQ_Guest.get(i).SQ.replace("%", "")), sqA);
                        }
                        for (int i = 0; i < 6; i++)
                        {
                            jsq_list.add(new EventItem(15, result.JSQ.JSQ_Home.get(i).JQ, result.JSQ.JSQ_Home.get(i).SQ, result.JSQ.JSQ_Home.get(i).Time, result.JSQ.JSQ_Guest.get(i).JQ, result.JSQ.JSQ_Guest.get(i).SQ, jqM, sqM, jqA, sqA));
                        }

                        // The title shows JSQ_Count matches, or 10 when the count is 0.
                        groupList.add(new BaseGroupInfo<EventItem>("进失球概率 (近" + (result.JSQ.JSQ_Count != 0 ? result.JSQ.JSQ_Count : 10) + "场)", jsq_list));
                    }


                    //半场全场表数据
                    {
                        List<EventItem> list_bc = new ArrayList<EventItem>();
                        if (result.AllHalf != null && !result.AllHalf.equals(""))
                        {
                            // The "!" table must have at least nine entries. Each entry needs four
                            // "^" fields, and shorter ones are skipped.
                            String[] ary_bc = result.AllHalf.split("\\!", -1);
                            if (ary_bc.length >= 9)
                            {
                                String[] ary_name = new String[]{"半胜/全胜", "半平/全胜", "半负/全胜",
                                        "半胜/全平", "半平/全平", "半负/全平",
                                        "半胜/全负", "半平/全负", "半负/全负"};
                                String[] ary_name_f = new String[]{"半勝/全勝", "半平/全勝", "半負/全勝",
                                        "半勝/全平", "半平/全平", "半負/全平",
                                        "半勝/全負", "半平/全負", "半負/全負"};
                                // arr_index sets the shown order: position 1 shows entry 3 and
                                // position 3 shows entry 1. Each row is named from the label list
                                // at the entry's index, in traditional or simplified script.
                                int[] arr_index = new int[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
                                boolean tt = ConfigManager.isLangFanTi();
                                for (int i = 0; i < arr_index.length; i++)
                                {
                                    int index = arr_index[i];
                                    String[] info = ary_bc[index].split("\\^", -1);
                                    if (info.length >= 4)
                                    {
                                        String item_name = tt ? ary_name_f[index] : ary_name[index];
                                        EventItem item = new EventItem(i, item_name, info[0], info[1], info[2], info[3]);
                                        list_bc.add(item);
                                    }
                                }
                            }
                            if (list_bc.size() == 0)
                            {
                                list_bc.add(new EventItem("暂无数据"));
                            }
                            else
                            {
                                // Sums each of the four columns over the kept rows and puts a
                                // total row on top, each label followed by its total in brackets.
                                int hteam_h = 0, hteam_g = 0, gteam_h = 0, gteam_g = 0;
                                for (int i = 0; i < list_bc.size(); i++)
                                {
                                    hteam_h += Tools.ParseInt(list_bc.get(i).bc_hteam_h);
                                    hteam_g += Tools.ParseInt(list_bc.get(i).bc_hteam_g);
                                    gteam_h += Tools.ParseInt(list_bc.get(i).bc_gteam_h);
                                    gteam_g += Tools.ParseInt(list_bc.get(i).bc_gteam_g);
                                }

                                String h = getLangStr(R.string.home_fight);
                                String g = getLangStr(R.string.guest_fight);

                                EventItem item = new EventItem(-1, "", h + "(" + hteam_h + ")", g + "(" + hteam_g + ")", h + "(" + gteam_h + ")", g + "(" + gteam_g + ")");

                                list_bc.add(0, item);
                            }
                        }
                        else
                        {
                            list_bc.add(new EventItem("暂无数据"));
                        }

                        groupList.add(new BaseGroupInfo<EventItem>("半/全场胜负统计 (近两赛季)", list_bc));
                    }
                    // Ads are added before the adapter is made so they are part of the group list
                    // it shows.
                    AddListAD_Event(groupList);
                    eventAdapter = new EventAdapter_New(Zq_FenXi.this, fenXiManager.eventGroupList, this);

                    expandableListView.setAdapter(eventAdapter);
                    // Returning false keeps the list's own expand and collapse on tap for this
                    // tab.
                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
                    {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
                        {
                            return false;
                        }
                    });
                    // Every group starts expanded.
                    for (int i = 0; i < eventAdapter.getGroupCount(); i++)
                    {
                        expandableListView.expandGroup(i);
                    }
                }
            }
        }
    }

    /**
     * Adds slot 18 ads as single-item groups of type 1 with an empty title. The first ad goes to
     * the top. Each later ad goes after the first titled group not already followed by a type 1
     * group, or at the end.
     */
    private void AddListAD_Event(List<BaseGroupInfo<EventItem>> groupList)
    {
        if (ADItemInfo.IsShowAD())
        {
            List<ADItemInfo> ADList = ADItemInfo.GetADList(18);
            for (int i = 0; i < ADList.size(); i++)
            {
                List<EventItem> itemList = new ArrayList<EventItem>();
                itemList.add(new EventItem(ADList.get(i)));
                BaseGroupInfo<EventItem> adGroup = new BaseGroupInfo<EventItem>(1, null, "", itemList);
                // Groups [ad0, untitled stream, handicap odds, over/under odds, …] put the second
                // ad at index 3, right after the handicap odds group.
                if (i != 0)
                {
                    for (int j = 0; j < groupList.size(); j++)
                    {
                        // The isLast test runs first, so get(j + 1) is never read past the end of
                        // the list.
                        boolean isLast = j == groupList.size() - 1;

                        // insert after a titled group that is not already followed by an ad group
                        if (isLast || (!groupList.get(j).groupTitle.equals("") && groupList.get(j + 1).itemType != 1))
                        {
                            groupList.add(j + 1, adGroup);
                            break;
                        }
                    }
                }
                else
                    groupList.add(0, adGroup);
            }
        }
    }

	/**
	 * Builds the analysis tab from the cached Tab_Analysis text and the parsed score odds; either
	 * one alone is enough. isTabClick true makes a new adapter and expands every group. false
	 * reuses the adapter, first reading back the filter flags and compare count so a redraw keeps
	 * the user's choices.
	 */
	private void ShowAnalysis_New(HashMap<String,String> hsResult,boolean isTabClick){
		LogTxt.debug("ShowAnalysis_New "+isTabClick);
		// The score-odds group is drawn first when it exists, even before the analysis text
		// arrives.
		boolean isDone_analysis=hsResult.containsKey("Tab_Analysis");
		Json_SBOdds sbOdds=fenXiManager.sbbfList;
		// With neither source ready nothing changes and the loading text stays.
		if(isDone_analysis||sbOdds!=null){
			String result="";
			if(isDone_analysis){
				result=hsResult.get("Tab_Analysis");
			}
			List<BaseGroupInfo<AnalysisZqItem>> groupList=new ArrayList<>();
			//添加欧亚大
			if(sbOdds!=null){
				List<AnalysisZqItem> list_sb=new ArrayList<>();
				list_sb.add(new AnalysisZqItem("欧",sbOdds.FirstHomeWin,sbOdds.FirstStandoff,sbOdds.FirstAwayWin,sbOdds.HomeWin,sbOdds.Standoff,sbOdds.AwayWin));
				list_sb.add(new AnalysisZqItem("亚",sbOdds.FirstHomeOdds,Tools.GetPankouString(sbOdds.FirstLetGoal),sbOdds.FirstAwayOdds,
						sbOdds.HomeOdds,Tools.GetPankouString(sbOdds.LetGoal),sbOdds.AwayOdds));
				list_sb.add(new AnalysisZqItem("大",sbOdds.FirstOverOdds,sbOdds.FirstOU,sbOdds.FirstUnderOdds,
						sbOdds.OverOdds,sbOdds.OU,sbOdds.UnderOdds));
				groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_sbodds),list_sb));
			}

			if(isDone_analysis){
				//初始化状态判断
				boolean dz_isSameHomeGuest=false,jq_isSameHomeGuest=false,jq_isSameLeague=false,jq_isLast20=false;
				// Defaults used on a tab tap: all filters off and a compare count of 5.
				int compareNum=5;
				// Flags are read from the current adapter's groups by type: 2 is head-to-head, 3
				// is recent form and 4 is season compare.
				if(!isTabClick){
					if(analysisAdapter_new!=null&&analysisAdapter_new.groupList!=null){
						for(int i=0;i<analysisAdapter_new.getGroupCount();i++){
							BaseGroupInfo<AnalysisZqItem> dz_group= analysisAdapter_new.getGroup(i);
							if(dz_group.itemType==2){
								dz_isSameHomeGuest=((Group_Analysis) dz_group.groupItem).isSameHomeGuest;
							}else if(dz_group.itemType==3){
								jq_isSameHomeGuest=((Group_Analysis) dz_group.groupItem).isSameHomeGuest;
								jq_isSameLeague=((Group_Analysis) dz_group.groupItem).isSameLeague;
								jq_isLast20=((Group_Analysis) dz_group.groupItem).isLast20;
							}else if(dz_group.itemType==4){
								compareNum=((Group_Compare) dz_group.groupItem).compareNum;
							}
						}
					}
				}
				//初始化状态判断结束


				String[] dataPart = result.split("\\$\\$", -1);
				// The text needs more than nine "$$" parts, and part 9 must be exactly
				// "homeID^guestID"; otherwise only the score-odds group is shown.
				if (dataPart.length > 9) {
					String[] partID = dataPart[9].split("\\^", -1);
					if (partID.length == 2) {
						int homeID = Tools.ParseInt(partID[0]);
						int guestID = Tools.ParseInt(partID[1]);
						boolean bFanTi = ConfigManager.isLangFanTi();
						boolean hasDataHome=true,hasDataGuest=true;
						//积分排名
						List<AnalysisZqItem> list_jf=new ArrayList<>();
						// Standings: part 0 is the home team and part 1 the guest team, each under
						// a name row and a header row.
						list_jf.add(new AnalysisZqItem(ShowTeam(true)));
						if(bFanTi){
							list_jf.add(new AnalysisZqItem(true,"全場","賽","勝","平","負","得","失","積分","排名","勝率"));

						}else{
							list_jf.add(new AnalysisZqItem(true,"全场","赛","胜","平","负","得","失","积分","排名","胜率"));
						}
						String[] part1;
						part1 = dataPart[0].split("\\!", -1);
						for (int i = 0; i < part1.length; i++) {
							// Rows are kept only when a field from 1 to 9 is filled, so a row with
							// just a label is skipped.
							if(IsHasDataForSingle(part1[i],10,1,9)){
								String[] data = part1[i].split("\\^", -1);
								AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],data[9]);
								list_jf.add(item);
							}
						}
						// Size 2 means only the name and header were added, so a no-data row
						// follows.
						if(list_jf.size()==2){
							hasDataHome=false;
							list_jf.add(new AnalysisZqItem(4,"暂无数据"));
						}
						// countPart1 marks the start of the guest block, so countPart1 + 2 means
						// the guest block added no rows.
						int countPart1=list_jf.size();
						list_jf.add(new AnalysisZqItem(ShowTeam(false)));
						if(bFanTi){
							list_jf.add(new AnalysisZqItem(true,"全場","賽","勝","平","負","得","失","積分","排名","勝率"));
						}else{
							list_jf.add(new AnalysisZqItem(true,"全场","赛","胜","平","负","得","失","积分","排名","胜率"));
						}
						String[] part2 = dataPart[1].split("\\!", -1);
						for (int i = 0; i < part2.length; i++) {
							if(IsHasDataForSingle(part2[i],10,1,9)){
								String[] data = part2[i].split("\\^", -1);
								AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],data[9]);
								list_jf.add(item);
							}
						}
						if(list_jf.size()==countPart1+2){
							hasDataGuest=false;
							list_jf.add(new AnalysisZqItem(4,"暂无数据"));
						}
						if(hasDataHome||hasDataGuest){
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_jfpm),list_jf));
						}

						//积分排名（杯赛）
						List<AnalysisZqItem> list_jf_cup=new ArrayList<>();
						if(bFanTi){
							list_jf_cup.add(new AnalysisZqItem(true,"排名","球隊","總","勝","平","負","得","失","淨","積分",0));
						}else{
							list_jf_cup.add(new AnalysisZqItem(true,"排名","球队","总","胜","平","负","得","失","净","积分",0));
						}
						// Cup standings use part 15 when it exists. Rows need some filled field
						// from 4 to 9, and field 1 is not shown.
						if(dataPart.length>15){
							part1 = dataPart[15].split("\\!", -1);
							for (int i = 0; i < part1.length; i++) {
								if(IsHasDataForSingle(part1[i],10,4,9)){
									String[] data = part1[i].split("\\^", -1);
									// Goal difference is computed here: scored "12" and conceded
									// "5" give "7".
									AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[2],data[3],data[4],data[5],data[6],data[7],data[8],
											""+(Tools.ParseInt(data[7])-Tools.ParseInt(data[8])),data[9],0);
									list_jf_cup.add(item);
								}
							}

							if(list_jf_cup.size()>1) {
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_jfpm_cup), list_jf_cup));
							}
						}

						//FieldDZ
						List<AnalysisZqItem> list_dz=new ArrayList<>();
						if(bFanTi){
							list_dz.add(new AnalysisZqItem(true,0,"日期","賽事","主場","客場","比分","","半場","","盤路",""));
						}else{
							list_dz.add(new AnalysisZqItem(true,0,"日期","赛事","主场","客场","比分","","半场","","盘路",""));
						}
						int totalCount=0,winCount=0,pingCount=0,loseCoun=0,winP=0;
						// Head-to-head rows are read from part 3; each needs 11 "^" fields.
						part1 = dataPart[3].split("\\!", -1);
						for (int i = 0; i < part1.length; i++) {
							String[] data = part1[i].split("\\^", -1);
							if(data.length>=11){
								// With the same home/guest filter on, only matches where field 8
								// is this home team and field 9 this guest team are kept.
								if(!dz_isSameHomeGuest||(Tools.ParseInt(data[8])==homeID&&Tools.ParseInt(data[9])==guestID)){
									int color;
									float homeScore=Tools.ParseFloat(data[4]),guestScore=Tools.ParseFloat(data[5]);
									// Result colour from the home team's view: 1, 2 and 3 are win,
									// draw and loss at home; 4, 5 and 6 are win, draw and loss
									// away; 0 means the team is in neither field.
									if(Tools.ParseInt(data[8])==homeID){
										if(homeScore>guestScore){
											color=1;
											winCount++;
										}else if(homeScore<guestScore){
											color=3;
											loseCoun++;
										}else{
											color=2;
											pingCount++;
										}
									}else if(Tools.ParseInt(data[9])==homeID){
										if(homeScore<guestScore){
											color=4;
											winCount++;
										}else if(homeScore>guestScore){
											color=6;
											loseCoun++;
										}else{
											color=5;
											pingCount++;
										}
									}else{
										color=0;
									}
									AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[10],data.length>11?data[11]:"");
									list_dz.add(item);
									totalCount++;
								}
							}
						}
						// The win rate is integer percent, so 3 wins from 7 matches gives 42.
						if(list_dz.size()>1){
							if(totalCount!=0){
								winP=winCount*100/totalCount;
							}
							if(bFanTi){
								list_dz.add(new AnalysisZqItem("近"+totalCount+"場，"+ ShowTeam(true)+" 勝"+winCount+" 平"+pingCount+" 負"+loseCoun+"，勝率"+winP+"%",""));
							}else{
								list_dz.add(new AnalysisZqItem("近"+totalCount+"场，"+ ShowTeam(true)+" 胜"+winCount+" 平"+pingCount+" 负"+loseCoun+"，胜率"+winP+"%",""));
							}
							groupList.add(new BaseGroupInfo(2,new Group_Analysis(dz_isSameHomeGuest),getLangStr(R.string.fenxi_dswj),list_dz));
						}else if(dz_isSameHomeGuest){
							list_dz.add(new AnalysisZqItem(4,"暂无数据"));
							groupList.add(new BaseGroupInfo(2,new Group_Analysis(dz_isSameHomeGuest),getLangStr(R.string.fenxi_dswj),list_dz));
						}

						//FieldZJ
						hasDataHome=true;
						hasDataGuest=true;
						// Recent form: part 4 is the home team and part 5 the guest team. Any
						// recent-form filter switches both to the fetched jqzjList instead.
						List<AnalysisZqItem> list_zj=new ArrayList<>();
						list_zj.add(new AnalysisZqItem(ShowTeam(true)));
						if(bFanTi){
							list_zj.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","比分","","","","盤路","",0));
						}else{
							list_zj.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","比分","","","","盘路","",0));
						}
						part1 = dataPart[4].split("\\!", -1);
						totalCount=0;winCount=0;pingCount=0;loseCoun=0;winP=0;
						int kpCount=0,winPLP=0,plWinCount=0;
						// Any one of the three flags means the filtered JSON source is used.
						boolean jqChecked=jq_isSameHomeGuest||jq_isSameLeague||jq_isLast20;
						// If jqzjList has not arrived yet, no rows are added and the no-data row
						// follows.
						if(jqChecked) {
							Json_JQZJ jqzjList=fenXiManager.jqzjList;
                            if(jqzjList!=null){
                                List<Json_JQZJ.JQZJ_Matches> listHomeMatches = jqzjList.listHomeMatches;
                                for (int i = 0; i < listHomeMatches.size(); i++) {
                                    Json_JQZJ.JQZJ_Matches jqzjMatch = listHomeMatches.get(i);
                                    // Same home/guest keeps matches the team played at home (home
                                    // block) or away (guest block). Same league keeps matches
                                    // whose league id equals jqzjList.SclassID.
                                    if ((!jq_isSameHomeGuest||jqzjMatch.H_TeamID == homeID) &&
                                            (!jq_isSameLeague||jqzjList.SclassID == jqzjMatch.SclassID)) {
                                        // Stops after 10 kept matches, or 20 with the last-20
                                        // flag.
                                        if (totalCount < (jq_isLast20 ? 20 : 10)) {
                                            int color;
                                            float homeScore = jqzjMatch.HomeScore, guestScore = jqzjMatch.AwayScore;
                                            if (jqzjMatch.H_TeamID == homeID) {
                                                if (homeScore > guestScore) {
                                                    color = 1;
                                                    winCount++;
                                                } else if (homeScore < guestScore) {
                                                    color = 3;
                                                    loseCoun++;
                                                } else {
                                                    color = 2;
                                                    pingCount++;
                                                }
                                            } else if (jqzjMatch.A_TeamID == homeID) {
                                                if (homeScore < guestScore) {
                                                    color = 4;
                                                    winCount++;
                                                } else if (homeScore > guestScore) {
                                                    color = 6;
                                                    loseCoun++;
                                                } else {
                                                    color = 5;
                                                    pingCount++;
                                                }
                                            } else {
                                                color = 0;
                                            }
                                            //盘路计算
                                            if (!jqzjMatch.Result.equals("")) {
                                                // Only matches with a handicap result count toward
                                                // the cover rate; the result is a win in either
                                                // script.
                                                kpCount++;
                                                if (jqzjMatch.Result.equals("贏") || jqzjMatch.Result.equals("赢")) {
                                                    plWinCount++;
                                                }
                                            }
                                            // Half-time score "1-0" splits into "1" and "0"; any
                                            // other shape leaves both empty.
                                            String[] halfScore = jqzjMatch.HalfScore.split("-", -1);
                                            String halfScoer_H = halfScore.length == 2 ? halfScore[0] : "";
                                            String halfScoer_G = halfScore.length == 2 ? halfScore[1] : "";
                                            AnalysisZqItem item = new AnalysisZqItem(false, color, jqzjMatch.MatchTime,
                                                    jqzjMatch.SclassName, jqzjMatch.HomeTeam, jqzjMatch.AwayTeam, jqzjMatch.HomeScore + "", jqzjMatch.AwayScore + "",
                                                    halfScoer_H, halfScoer_G, jqzjMatch.Result, jqzjMatch.PanKou, 0);
                                            list_zj.add(item);
                                            totalCount++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
						}else{
							// In the text rows the team ids are fields 7 and 8, while head-to-head
							// rows use fields 8 and 9.
							for (int i = 0; i < part1.length; i++) {
								String[] data = part1[i].split("\\^", -1);
								if (data.length >= 11) {
									int color;
									float homeScore = Tools.ParseFloat(data[4]), guestScore = Tools.ParseFloat(data[5]);
									// Same colour scheme as head-to-head, measured against the
									// home team for this block.
									if (Tools.ParseInt(data[7]) == homeID) {
										if (homeScore > guestScore) {
											color = 1;
											winCount++;
										} else if (homeScore < guestScore) {
											color = 3;
											loseCoun++;
										} else {
											color = 2;
											pingCount++;
										}
									} else if (Tools.ParseInt(data[8]) == homeID) {
										if (homeScore < guestScore) {
											color = 4;
											winCount++;
										} else if (homeScore > guestScore) {
											color = 6;
											loseCoun++;
										} else {
											color = 5;
											pingCount++;
										}
									} else {
										color = 0;
									}
									//盘路计算
									if (!data[6].equals("")) {
										kpCount++;
										if (data[6].equals("贏") || data[6].equals("赢")) {
											plWinCount++;
										}
									}
									AnalysisZqItem item = new AnalysisZqItem(false, color, data[0], data[1], data[2], data[3], data[4], data[5],
											data[9], data[10], data[6], data.length > 11 ? data[11] : "", 0);
									list_zj.add(item);
									totalCount++;
								}
							}
						}

						if(list_zj.size()==2){
							hasDataHome=false;
							list_zj.add(new AnalysisZqItem(4,"暂无数据"));
						}else {
							if (totalCount != 0) {
								// Both rates are integer percents: 4 covers from 6 rated matches
								// give 66.
								winP = winCount * 100 / totalCount;
							}
							if (kpCount != 0) {
								winPLP = plWinCount * 100 / kpCount;
							}
							if (bFanTi) {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "場， 勝" + winCount + " 平" + pingCount + " 負" + loseCoun + "，勝率" + winP + "%，贏盤率" + winPLP + "%", ""));
							} else {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "场， 胜" + winCount + " 平" + pingCount + " 负" + loseCoun + "，胜率" + winP + "%，赢盘率" + winPLP + "%", ""));
							}
						}
						// Marks where the guest block starts for the empty check below.
						countPart1=list_zj.size();
						list_zj.add(new AnalysisZqItem(ShowTeam(false)));
						if(bFanTi){
							list_zj.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","比分","","","","盤路","",0));
						}else{
							list_zj.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","比分","","","","盘路","",0));
						}
						part1= dataPart[5].split("\\!",-1);
						totalCount=0;winCount=0;pingCount=0;loseCoun=0;winP=0;kpCount=0;winPLP=0;plWinCount=0;
						if(jqChecked){
							Json_JQZJ jqzjList=fenXiManager.jqzjList;
                            if(jqzjList!=null){
                                List<Json_JQZJ.JQZJ_Matches> listAwayMatches = jqzjList.listAwayMatches;
                                for (int i = 0; i < listAwayMatches.size(); i++) {
                                    Json_JQZJ.JQZJ_Matches jqzjMatch = listAwayMatches.get(i);
                                    if ((!jq_isSameHomeGuest||jqzjMatch.A_TeamID == guestID) &&
                                            (!jq_isSameLeague||jqzjList.SclassID == jqzjMatch.SclassID)) {
                                        if (totalCount < (jq_isLast20 ? 20 : 10)) {
                                            int color;
                                            float homeScore = jqzjMatch.HomeScore, guestScore = jqzjMatch.AwayScore;
                                            if (jqzjMatch.H_TeamID == guestID) {
                                                if (homeScore > guestScore) {
                                                    color = 1;
                                                    winCount++;
                                                } else if (homeScore < guestScore) {
                                                    color = 3;
                                                    loseCoun++;
                                                } else {
                                                    color = 2;
                                                    pingCount++;
                                                }
                                            } else if (jqzjMatch.A_TeamID == guestID) {
                                                if (homeScore < guestScore) {
                                                    color = 4;
                                                    winCount++;
                                                } else if (homeScore > guestScore) {
                                                    color = 6;
                                                    loseCoun++;
                                                } else {
                                                    color = 5;
                                                    pingCount++;
                                                }
                                            } else {
                                                color = 0;
                                            }
                                            //盘路计算
                                            if (!jqzjMatch.Result.equals("")) {
                                                kpCount++;
                                                if (jqzjMatch.Result.equals("贏") || jqzjMatch.Result.equals("赢")) {
                                                    plWinCount++;
                                                }
                                            }
                                            String[] halfScore = jqzjMatch.HalfScore.split("-", -1);
                                            String halfScoer_H = halfScore.length == 2 ? halfScore[0] : "";
                                            String halfScoer_G = halfScore.length == 2 ? halfScore[1] : "";
                                            AnalysisZqItem item = new AnalysisZqItem(false, color, jqzjMatch.MatchTime,
                                                    jqzjMatch.SclassName, jqzjMatch.HomeTeam, jqzjMatch.AwayTeam, jqzjMatch.HomeScore + "", jqzjMatch.AwayScore + "",
                                                    halfScoer_H, halfScoer_G, jqzjMatch.Result, jqzjMatch.PanKou, 0);
                                            list_zj.add(item);
                                            totalCount++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
						}else{
							for(int i=0;i<part1.length;i++){
								String[] data=part1[i].split("\\^",-1);
								if(data.length>=11) {
									int color;
									float homeScore=Tools.ParseFloat(data[4]),guestScore=Tools.ParseFloat(data[5]);
									if (Tools.ParseInt(data[7]) == guestID) {
										if (homeScore > guestScore) {
											color = 1;
											winCount++;
										} else if (homeScore < guestScore) {
											color = 3;
											loseCoun++;
										}else{
											color = 2;
											pingCount++;
										}
									}else if (Tools.ParseInt(data[8]) == guestID) {
										if(homeScore<guestScore){
											color=4;
											winCount++;
										}else if(homeScore>guestScore){
											color=6;
											loseCoun++;
										}else{
											color=5;
											pingCount++;
										}
									}else {
										color = 0;
									}
									//盘路计算
									if(!data[6].equals("")){
										kpCount++;
										if(data[6].equals("贏")||data[6].equals("赢")){
											plWinCount++;
										}
									}
									AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4],data[5],data[9],
											data[10],data[6],data.length>11?data[11]:"",0);
									list_zj.add(item);
									totalCount++;
								}
							}
						}
						if(list_zj.size()==countPart1+2){
							hasDataGuest=false;
							list_zj.add(new AnalysisZqItem(4,"暂无数据"));
						}else {
							if (totalCount != 0) {
								winP = winCount * 100 / totalCount;
							}
							if (kpCount != 0) {
								winPLP = plWinCount * 100 / kpCount;
							}
							if (bFanTi) {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "場， 勝" + winCount + " 平" + pingCount + " 負" + loseCoun + "，勝率" + winP + "%，贏盤率" + winPLP + "%", ""));
							} else {
								list_zj.add(new AnalysisZqItem("近" + totalCount + "场， 胜" + winCount + " 平" + pingCount + " 负" + loseCoun + "，胜率" + winP + "%，赢盘率" + winPLP + "%", ""));
							}
						}
						// The group stays visible when a filter is on, even with no data, so the
						// filters can be cleared.
						if(hasDataHome||hasDataGuest||jqChecked){
							Group_Analysis group=new  Group_Analysis(jq_isSameHomeGuest,jq_isSameLeague,jq_isLast20);
							groupList.add(new BaseGroupInfo(3,group,getLangStr(R.string.fenxi_jqzj),list_zj));
						}

						// Part 18 holds lineup JSON with injuries and suspensions. When it is
						// missing, empty or unparsable, lineup is null and no injury group is
						// built.
						String part18=dataPart.length>18?dataPart[18]:"";
						Json_Lineup lineup = null;
						if(!part18.equals("")){
							try{
								Gson gson=new Gson();
								lineup= gson.fromJson(part18, new TypeToken<Json_Lineup>(){}.getType());
							}catch(Exception ex){}
						}
						//伤停
						List<AnalysisZqItem> list_zr=new ArrayList<>();
						if(lineup!=null&&(((lineup.Home_S!=null&&lineup.Home_S.size()>0)||(lineup.Guest_S!=null&&lineup.Guest_S.size()>0)))){
							list_zr.add(new AnalysisZqItem(18,"伤兵"));
							List<Json_LineupInfo> h_list=lineup.Home_S;
							List<Json_LineupInfo> g_list=lineup.Guest_S;
							// Home and guest columns are paired by row; the shorter side is padded
							// with empty names and numbers.
							int length= Math.max(h_list.size(),g_list.size());
							for(int i=0;i<length;i++){
								String hname="",gname="";
								if(ScoreApplication.langType==1){
									if(h_list.size()>i)	hname= h_list.get(i).NameF.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameF.trim();
								}else if(ScoreApplication.langType==2){
									if(h_list.size()>i)	hname= h_list.get(i).NameSB.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameSB.trim();
								}else{
									if(h_list.size()>i)	hname= h_list.get(i).NameJ.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameJ.trim();
								}
								String hnum=h_list.size()>i?h_list.get(i).Num:"";
								String gnum=g_list.size()>i?g_list.get(i).Num:"";
								list_zr.add(new AnalysisZqItem(hnum,hname,gnum,gname));
							}
						}
						if(lineup!=null&&(((lineup.Home_T!=null&&lineup.Home_T.size()>0)||(lineup.Guest_T!=null&&lineup.Guest_T.size()>0)))){
							list_zr.add(new AnalysisZqItem(18,"停赛"));
							List<Json_LineupInfo> h_list=lineup.Home_T;
							List<Json_LineupInfo> g_list=lineup.Guest_T;
							int length= Math.max(h_list.size(),g_list.size());
							for(int i=0;i<length;i++){
								String hname="",gname="";
								if(ScoreApplication.langType==1){
									if(h_list.size()>i)	hname= h_list.get(i).NameF.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameF.trim();
								}else if(ScoreApplication.langType==2){
									if(h_list.size()>i)	hname= h_list.get(i).NameSB.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameSB.trim();
								}else{
									if(h_list.size()>i)	hname= h_list.get(i).NameJ.trim();
									if(g_list.size()>i)	gname= g_list.get(i).NameJ.trim();
								}
								String hnum=h_list.size()>i?h_list.get(i).Num:"";
								String guestNum=g_list.size()>i?g_list.get(i).Num:"";
								list_zr.add(new AnalysisZqItem(hnum,hname.trim(),guestNum,gname.trim()));
							}
						}
						if(list_zr.size()>0){
							groupList.add(new BaseGroupInfo("伤停情况",list_zr));
						}

						//加入比分赔率
						if(sbOdds!=null&&sbOdds.BFOdds!=null){
							// The correct-score odds group needs both the score odds and their
							// score list.
							List<AnalysisZqItem> list_bf=new ArrayList<>();
							list_bf.add(new AnalysisZqItem(17));
							list_bf.add(new AnalysisZqItem(sbOdds.BFOdds));
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_bfodds),list_bf));
						}

						List<AnalysisZqItem> list_xs=new ArrayList<>();
						// Each part 8 row with seven fields adds a subtitle and its field 6 text.
						// Part 17, when present and not blank, adds a second block.
						part1=dataPart[8].split("\\!",-1);
						for(int i=0;i<part1.length;i++){
							String[] data=part1[i].split("\\^",-1);
							if(data.length>=7){
								list_xs.add(new AnalysisZqItem(getLangStr(R.string.fenxi_octj)));
								list_xs.add(new AnalysisZqItem(data[6],false));
							}
						}
						if(dataPart.length>=18&& !dataPart[17].trim().equals("")){
							list_xs.add(new AnalysisZqItem(getLangStr(R.string.fenxi_qbtj)));
							list_xs.add(new AnalysisZqItem(dataPart[17],false));
						}
						if(list_xs.size()>0){
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_xstj),list_xs));
						}

						//加入赛季对比
						if(dataPart.length>=17){
							// Season compare JSON from part 16. Parse errors leave it null and
							// skip the group.
							Json_SJDB sjdbData=null;
							try{
								Gson gson=new Gson();
								sjdbData= gson.fromJson(dataPart[16], new TypeToken<Json_SJDB>(){}.getType());
							}catch(Exception ex){}
							if(sjdbData!=null){
								List<AnalysisZqItem> list_db=new ArrayList<>();
								if(bFanTi){
									list_db.add(new AnalysisZqItem(true,"球隊","賽","總進","總失","淨勝","均失","均進","勝率","平率","負率",false));
								}else{
									list_db.add(new AnalysisZqItem(true,"球队","赛","总进","总失","净胜","均失","均进","胜率","平率","负率",false));
								}
								List<Json_SJDB.SJDB_Matches> listHome=sjdbData.listHome;
								List<Json_SJDB.SJDB_Matches> listAway=sjdbData.listAway;
								// compareNum picks the row: 5 gives index 0, 10 gives index 1 and
								// 15 gives index 2.
								int index=compareNum/ 5 -1;
								if(listHome.size()>index){
                                    Json_SJDB.SJDB_Matches sub_h= listHome.get(index);
									// Average conceded is Lose over TotalMatch to two decimals,
									// with zeros cut by Tools.subZeroAndDot; 0 matches shows "0".
									list_db.add(new AnalysisZqItem(false,ShowTeam(true)
											, String.valueOf(sub_h.TotalMatch)
                                            , String.valueOf(sub_h.Obtain)
                                            , String.valueOf(sub_h.Lose)
                                            , String.valueOf(sub_h.Net)
                                            , sub_h.TotalMatch==0?"0": Tools.subZeroAndDot(String.format("%.2f",sub_h.Lose*1F/sub_h.TotalMatch))
											, sub_h.AvgObtain
											, sub_h.WinScale+"%"
											, sub_h.DrawScale+"%"
											, sub_h.LoseScale+"%"
											,false));
								}
								if(listAway.size()>index){
                                    Json_SJDB.SJDB_Matches sub_g= listAway.get(index);
									list_db.add(new AnalysisZqItem(false,ShowTeam(false)
											, String.valueOf(sub_g.TotalMatch)
                                            , String.valueOf(sub_g.Obtain)
                                            , String.valueOf(sub_g.Lose)
                                            , String.valueOf(sub_g.Net)
											, sub_g.TotalMatch==0?"0": Tools.subZeroAndDot(String.format("%.2f",sub_g.Lose*1F/sub_g.TotalMatch))
											, sub_g.AvgObtain
											, sub_g.WinScale+"%"
											, sub_g.DrawScale+"%"
											, sub_g.LoseScale+"%"
											,false));
								}
								if(list_db.size()>1) {
									groupList.add(new BaseGroupInfo(4,new Group_Compare(compareNum), getLangStr(R.string.fenxi_sjdb), list_db));
								}
							}
						}

						//FieldLS
						if(dataPart.length>11){
							// Handicap trend from parts 10 and 11, shown only when more than 11
							// parts exist.
							hasDataHome=true;
							hasDataGuest=true;
							List<AnalysisZqItem> list_zs=new ArrayList<>();
							list_zs.add(new AnalysisZqItem(ShowTeam(true)));
							if(bFanTi){
								list_zs.add(new AnalysisZqItem(true,false,"","","全場","贏盤","走水","輸盤","贏盤率","大球","大球率","小球","小球率"));
							}else{
								list_zs.add(new AnalysisZqItem(true,false,"","","全场","赢盘","走水","输盘","赢盘率","大球","大球率","小球","小球率"));
							}
							part1=dataPart[10].split("\\!",-1);
							for(int i=0;i<part1.length;i++){
								String[] data=part1[i].split("\\^",-1);
								if(data.length>=8){
									String typeString="";
									// Row 0 is the total, rows 1 and 2 are home and away, and row
									// 3 is the last six; later rows have an empty label.
									if(i==0){
										typeString=getLangStr(R.string.ZLK_Total);
									}else if(i==1){
										typeString="主";
									}else if(i==2){
										typeString="客";
									}else if(i==3){
										typeString="近六";
									}
									// The last-six row needs 12 fields. Fields 0 to 5 and 6 to 11
									// are joined into two strings and passed through ColorCls.gr.
									if(i==3){
										if(data.length>=12){
											String sfString= ColorCls.gr(data[0]+data[1]+data[2]+data[3]+data[4]+data[5]);
											String dxString= ColorCls.gr(data[6]+data[7]+data[8]+data[9]+data[10]+data[11]);
											AnalysisZqItem item=new AnalysisZqItem(false,true,sfString,dxString,typeString,"","","","","","","","");
											list_zs.add(item);
										}
									}else{
										AnalysisZqItem item=new AnalysisZqItem(false,false,"","",typeString,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7]);
										list_zs.add(item);
									}
								}
							}
							// Size 2 again means only the name and header exist.
							if(list_zs.size()==2){
								hasDataHome=false;
								list_zs.add(new AnalysisZqItem(4,"暂无数据"));
							}
							countPart1=list_zs.size();
							list_zs.add(new AnalysisZqItem(ShowTeam(false)));
							if(bFanTi){
								list_zs.add(new AnalysisZqItem(true,false,"","","全場","贏盤","走水","輸盤","贏盤率","大球","大球率","小球","小球率"));
							}else{
								list_zs.add(new AnalysisZqItem(true,false,"","","全场","赢盘","走水","输盘","赢盘率","大球","大球率","小球","小球率"));
							}
							part2=dataPart[11].split("\\!",-1);
							for(int i=0;i<part2.length;i++){
								String[] data=part2[i].split("\\^",-1);
								if(data.length>=8){
									String typeString="";
									if(i==0){
										typeString=getLangStr(R.string.ZLK_Total);
									}else if(i==1){
										typeString="主";
									}else if(i==2){
										typeString="客";
									}else if(i==3){
										typeString="近六";
									}
									if(i==3){
										if(data.length>=12){
											String sfString= ColorCls.gr(data[0]+data[1]+data[2]+data[3]+data[4]+data[5]);
											String dxString= ColorCls.gr(data[6]+data[7]+data[8]+data[9]+data[10]+data[11]);
											AnalysisZqItem item=new AnalysisZqItem(false,true,sfString,dxString,typeString,"","","","","","","","");
											list_zs.add(item);
										}
									}else{
										AnalysisZqItem item=new AnalysisZqItem(false,false,"","",typeString,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7]);
										list_zs.add(item);
									}
								}
							}
							if(list_zs.size()==countPart1+2){
								hasDataGuest=false;
								list_zs.add(new AnalysisZqItem(4,"暂无数据"));
							}
							if(hasDataHome||hasDataGuest){
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_lsplzs),list_zs));
							}
						}

						//FieldLSPK
						if (dataPart.length > 13) {
							// History-handicap rows from parts 12 and 13, shown only when more
							// than 13 parts exist. Each row needs 10 fields, and the colour uses
							// fields 3 and 6 as the teams.
							hasDataHome=true;
							hasDataGuest=true;
							List<AnalysisZqItem> list_ls=new ArrayList<>();
							list_ls.add(new AnalysisZqItem(ShowTeam(true)));
							if(bFanTi){
								list_ls.add(new AnalysisZqItem(true,"賽事","日期","上盤","","初盤","下盤","","比分","","盤路",0,0));
							}else{
								list_ls.add(new AnalysisZqItem(true,"赛事","日期","上盘","","初盘","下盘","","比分","","盘路",0,0));
							}
							// color is shared across the loop and set on every branch before it is
							// used.
							part1 = dataPart[12].split("\\!", -1);
							int color;
							for (int i = 0; i < part1.length; i++) {
								String[] data = part1[i].split("\\^", -1);
								if (data.length >= 10) {
									String plString=ColorCls.gr(data[9]);
									float homeScore=Tools.ParseFloat(data[7]),guestScore=Tools.ParseFloat(data[8]);
									// Scores are fields 7 and 8; the colour codes match
									// head-to-head.
									if (Tools.ParseInt(data[3]) == homeID) {
										if(homeScore>guestScore){
											color=1;
										}else if(homeScore<guestScore){
											color=3;
										}else{
											color=2;
										}
									}else if (Tools.ParseInt(data[6]) == homeID) {
										if(homeScore<guestScore){
											color=4;
										}else if(homeScore>guestScore){
											color=6;
										}else{
											color=5;
										}
									}else{
										color=0;
									}
									// Field 9 goes through ColorCls.gr before display.
									AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],plString,color,0);
									list_ls.add(item);
								}
							}
							if(list_ls.size()==2){
								hasDataHome=false;
								list_ls.add(new AnalysisZqItem(4,"暂无数据"));
							}
							countPart1=list_ls.size();
							list_ls.add(new AnalysisZqItem(ShowTeam(false)));
							if(bFanTi){
								list_ls.add(new AnalysisZqItem(true,"賽事","日期","上盤","","初盤","下盤","","比分","","盤路",0,0));
							}else{
								list_ls.add(new AnalysisZqItem(true,"赛事","日期","上盘","","初盘","下盘","","比分","","盘路",0,0));
							}
							part2 = dataPart[13].split("\\!", -1);
							for (int i = 0; i < part2.length; i++) {
								String[] data = part2[i].split("\\^", -1);
								if (data.length >= 10) {
									String plString=ColorCls.gr(data[9]);
									float homeScore=Tools.ParseFloat(data[7]),guestScore=Tools.ParseFloat(data[8]);
									if (Tools.ParseInt(data[3]) == guestID) {
										if(homeScore>guestScore){
											color=1;
										}else if(homeScore<guestScore){
											color=3;
										}else{
											color=2;
										}
									}else if (Tools.ParseInt(data[6]) == guestID) {
										if(homeScore<guestScore){
											color=4;
										}else if(homeScore>guestScore){
											color=6;
										}else{
											color=5;
										}
									}else{
										color=0;
									}
									AnalysisZqItem item=new AnalysisZqItem(false,data[0],data[1],data[2],data[3],data[4],data[5],data[6],data[7],data[8],plString,color,0);
									list_ls.add(item);
								}
							}
							if(list_ls.size()==countPart1+2){
								hasDataGuest=false;
								list_ls.add(new AnalysisZqItem(4,"暂无数据"));
							}
							if(hasDataHome||hasDataGuest){
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_xtlspk),list_ls));
							}
						}

						//FIELDWL
						hasDataHome=true;
						// Upcoming fixtures from parts 6 and 7. Colour 1 marks the team in field 5
						// and 2 in field 6; shorter rows get 0.
						hasDataGuest=true;
						List<AnalysisZqItem> list_wl=new ArrayList<>();
						list_wl.add(new AnalysisZqItem(ShowTeam(true)));
						if(bFanTi){
							list_wl.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","間隔"));
						}else{
							list_wl.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","间隔"));
						}
						// Rows need five fields; fields 5 and 6 are read only when present.
						part1=dataPart[6].split("\\!",-1);
						for(int i=0;i<part1.length;i++){
							String[] data=part1[i].split("\\^",-1);
							if(data.length>=5){
								int color=0;
								if(data.length>5&&Tools.ParseInt(data[5])==homeID){
									color=1;
								}else if(data.length>6&&Tools.ParseInt(data[6])==homeID){
									color=2;
								}
								AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4]);
								list_wl.add(item);
							}
						}
						if(list_wl.size()==2){
							hasDataHome=false;
							list_wl.add(new AnalysisZqItem(4,"暂无数据"));
						}
						countPart1=list_wl.size();
						list_wl.add(new AnalysisZqItem(ShowTeam(false)));
						if(bFanTi){
							list_wl.add(new AnalysisZqItem(true,0,"日期","賽事","主隊","客隊","間隔"));
						}else{
							list_wl.add(new AnalysisZqItem(true,0,"日期","赛事","主队","客队","间隔"));
						}
						part2=dataPart[7].split("\\!",-1);
						for(int i=0;i<part2.length;i++){
							String[] data=part2[i].split("\\^",-1);
							if(data.length>=5){
								int color=0;
								if(data.length>5&&Tools.ParseInt(data[5])==guestID){
									color=1;
								}else if(data.length>6&&Tools.ParseInt(data[6])==guestID){
									color=2;
								}
								AnalysisZqItem item=new AnalysisZqItem(false,color,data[0],data[1],data[2],data[3],data[4]);
								list_wl.add(item);
							}
						}
						if(list_wl.size()==countPart1+2){
							hasDataGuest=false;
							list_wl.add(new AnalysisZqItem(4,"暂无数据"));
						}
						if(hasDataHome||hasDataGuest){
							groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_wlsc),list_wl));
						}

						//FIELDYC
						if(dataPart.length>14){
							// Part 14 holds three prediction columns in one "^" row; the group
							// appears only if one of the three is not blank.
							List<AnalysisZqItem> list_yc=new ArrayList<>();
							if(bFanTi){
								list_yc.add(new AnalysisZqItem(true,"足彩大贏家","足彩大富翁","蘋果日報"));
							}else{
								list_yc.add(new AnalysisZqItem(true,"足彩大赢家","足彩大富翁","苹果日报"));
							}
							String[] data=dataPart[14].split("\\^",-1);
							if(data.length>=3&&(!data[0].trim().equals("")||!data[1].trim().equals("")||!data[2].trim().equals(""))){
								list_yc.add(new AnalysisZqItem(false,data[0],data[1],data[2]));
							}
							if(list_yc.size()>1){
								groupList.add(new BaseGroupInfo(getLangStr(R.string.fenxi_mtyc),list_yc));
							}
						}
					}
				}
			}
			// Without any group the no-data text is shown instead.
			if(groupList.size()>0){
				LogTxt.debug("show "+isTabClick);
				expandableListView.setVisibility(View.VISIBLE);
				// A tab tap makes a new adapter. A redraw replaces the groups in the existing
				// adapter, so its expanded state is kept.
				if(isTabClick){
					analysisAdapter_new=new ZqAnalysisAdapter_New(Zq_FenXi.this,groupList,this);
					expandableListView.setAdapter(analysisAdapter_new);
				}else{
					analysisAdapter_new.setGroupList(groupList);
				}
				// Returning true blocks the list's own collapse on tap; groups are toggled only
				// through the "expand" ItemClick.
				expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						return true;
					}
				});
				// Ads go straight into the adapter's group list after the data groups are set.
				AddListAD_Analysis(isTabClick);
			}else{
				ShowNoDataTxt();
			}
		}
	}

	/**
	 * Inserts the analysis ads into the adapter's groups. The fourth ad goes to the top and the
	 * others are spread one after each data group. On a tab tap every group is then expanded.
	 */
	private void AddListAD_Analysis(boolean isTabClick) {

		List<BaseGroupInfo> adsGroup = GetADGroup_Analysis();

		// insertCount grows with each ad placed so later positions account for earlier inserts.
		int insertCount = 0;
		// Ad index 3 goes first so the list opens with it.
		if (adsGroup.size() >= 4) {
			analysisAdapter_new.groupList.add(0, adsGroup.get(3));
			insertCount++;
		}

		int i;

		// With five ads and six data groups the result is ad3, g0, ad0, g1, ad1, g2, ad2, g3, ad4,
		// g4, g5.
		for (i = 0; i < adsGroup.size(); i++) {
			if (i != 3) {

				// Ads after index 3 step back one place because ad 3 was not placed in this loop.
				int insertIndex = i + 1 + insertCount;
				if (i > 3) {
					insertIndex--;
				}

				// A position past the end is clamped so the ad is added at the end.
				if (insertIndex > analysisAdapter_new.getGroupCount()) {
					insertIndex = analysisAdapter_new.getGroupCount();
				}

				analysisAdapter_new.groupList.add(insertIndex, adsGroup.get(i));
				insertCount++;
			}
		}

		// Only a tab tap expands all groups; redraws keep the user's expanded state.
		if (isTabClick){
			for (i = 0; i < analysisAdapter_new.getGroupCount(); i++) {
				expandableListView.expandGroup(i);
			}
		}


		analysisAdapter_new.notifyDataSetChanged();
	}

	/// <summary>
	/// 获取广告信息
	/// </summary>
	private List<BaseGroupInfo> GetADGroup_Analysis() {

		// Returns an empty list when ads are off or config slot 13 has no entry with six fields.
		List<BaseGroupInfo> listGroup = new ArrayList<BaseGroupInfo>();

		if (ADItemInfo.IsShowAD()) {

			// "!" separates ads and "^" separates their six fields.
			String[] ads = ScoreApplication.Configs[13].split("\\!", -1);

			for (int i = 0; i < ads.length; i++) {
				String[] infos = ads[i].split("\\^", -1);
				// Shorter entries are skipped, but the loop index i still counts them as
				// positions.
				if (infos.length >= 6) {

					ADItemInfo adItem = new ADItemInfo(13, i, false, false,
							infos[0], infos[1], infos[2], infos[3], infos[4],
							infos[5]);

					List<AnalysisZqItem> fxItem = new ArrayList<AnalysisZqItem>();
					fxItem.add(new AnalysisZqItem(adItem));


					// Type 1 with an empty title marks an ad group, the same marker the event ad
					// insert checks for.
					BaseGroupInfo<AnalysisZqItem> adGroup = new BaseGroupInfo<AnalysisZqItem>(

							1, null, "", fxItem);

					listGroup.add(adGroup);
				}
			}
		}

		return listGroup;
	}


	/**
	 * Queues the next live-odds poll after the configured refresh interval in seconds; the handler
	 * calls this again after each load.
	 */
	private void StartUpdateTimer_Going() {
		// The interval is read each time, so a changed setting applies from the next poll.
		int interval = ConfigManager.getRefreshInterval(this);
		Message msg = new Message();
		msg.what = WebConfig.MsgID_Fenxi_Going_Update;
		// Seconds are turned into the milliseconds sendMessageDelayed expects: 30 gives 30000.
		handler.sendMessageDelayed(msg, interval * 1000);

	}

	/**
	 * Queues a score-odds load: 200 ms after a tab tap or 60 seconds for the repeat refresh. arg1
	 * carries the mode to the handler.
	 */
	private void StartUpdateTimer_BF(boolean isTabClick) {

		LogTxt.debug("StartUpdateTimer_BF " + isTabClick);

		Message msg = new Message();
		msg.what = WebConfig.MsgID_Fenxi_BF_Update;
		// arg1 is the only way the handler learns the mode; it passes it to LoadSB_BF.
		msg.arg1 = isTabClick ? 1 : 0;
		//根据Tab切换频率更高
		handler.sendMessageDelayed(msg, isTabClick ? 200 : 60000);
	}

	/**
	 * Request id 0 and a tag outside the Tab_ family keep this poll away from the tab filter in
	 * actionFinish.
	 */
	private void LoadOddsChange() {
		// 即时赔率变化
		new BaseRequestTxt(this, 0, "LoadGoingChange", "", ScoreNetworkRequest.getGoingOddsChangeUrl()).execute();
	}

	/**
	 * Loads the score odds under the current tab id. Tab_Analysis2 rebuilds the adapter, and
	 * LoadBFChange refreshes the existing one.
	 */
	private void LoadSB_BF(boolean isTabClick) {

		LogTxt.debug("LoadSB_BF " + isTabClick);

		String url = ScoreNetworkRequest.getFenXi_Zq_FX_SbOdds(para_id);


		// Because the request id is the tab id, a Tab_Analysis2 reply is dropped in actionFinish
		// if the user has left the analysis tab.
		new BaseRequestTxt(this, para_SelectedBtnId, isTabClick ? "Tab_Analysis2" : "LoadBFChange", "", url)
				.SetCache(fenXiManager, 50, false).execute();


	}

	/**
	 * 在用户信息变化的情况下，某些界面希望立即刷新用户的信息
	 */
	@Override
	public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
		// Redraws the adapters that exist so their rows show the new user state; adapters not yet
		// made are skipped.
		super.onUserInfoChange(eventType);

		if (analysisAdapter_new != null){
			analysisAdapter_new.notifyDataSetChanged();
		}
		if (eventAdapter != null){
			eventAdapter.notifyDataSetChanged();
		}
		if (yaPeiAdapter != null){
			yaPeiAdapter.notifyDataSetChanged();
		}
		if (ouPeiAdapter != null){
			ouPeiAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Shows "-" for 0. Possession adds a percent sign, so 55.0 becomes "55.0%", and other values
	 * show as String.valueOf, such as "1.5".
	 */
	private String GetJTLNum(double num, String type) {
		return num == 0 ? "-" : type.equals("控球率") ? String.valueOf(num) + "%" : String.valueOf(num);
	}

	/**
	 * Adds a stat row unless all four values add up to 0.
	 */
	private void AddJTLItem(List<PercentItem> list, double h3, double h10, String type, double g3, double g10) {


		if (h3 + h10 + g3 + g10 != 0) {
			list.add(new PercentItem(GetJTLNum(h3, type), GetJTLNum(h10, type), type, GetJTLNum(g3, type),GetJTLNum(g10, type)));
		}

	}

	/**
	 * Renders the percent tab. The reply needs seven "$$" parts. Part 6 is stats and referee JSON,
	 * and parts 0 to 5 are three pairs of summary and rows for European odds, handicap and
	 * over/under. Nothing built shows the no-data text.
	 */
	private void ShowPercent(String result) {
		List<PercentItem> list = new ArrayList<PercentItem>();

		// Fewer than seven parts shows the no-data text, and the empty list below shows it again.
		String[] aryResult = result.split("\\$\\$", -1);

		if (aryResult.length < 7) {
			ShowNoDataTxt();

		}else {

			// A blank or unparsable part 6 leaves percentData null and skips the stats and referee
			// blocks.
			Json_Percent percentData = null;
			if (!aryResult[6].equals("")) {
				try {
					percentData = new Gson().fromJson(aryResult[6], new TypeToken<Json_Percent>() {}.getType());
				} catch (Exception ex) {

				}
			}

			if (percentData != null) {
				// The stats block appears when either side has data; each stat row skips itself
				// when all its numbers are 0.
				if (percentData.HasHome == 1 || percentData.HasGuest == 1) {
					list.add(new PercentItem("技统率", 0));
					list.add(new PercentItem("近3场", "近10场", "", "近3场", "近10场"));

					AddJTLItem(list, percentData.Goals_h3, percentData.Goals_h10, "进球", percentData.Goals_g3, percentData.Goals_g10);
					AddJTLItem(list, percentData.LossGoals_h3, percentData.LossGoals_h10, "失球", percentData.LossGoals_g3, percentData.LossGoals_g10);
					AddJTLItem(list, percentData.BeShot_h3, percentData.BeShot_h10, "被射门", percentData.BeShot_g3, percentData.BeShot_g10);
					AddJTLItem(list, percentData.Corner_h3, percentData.Corner_h10, "角球", percentData.Corner_g3, percentData.Corner_g10);
					AddJTLItem(list, percentData.Yellow_h3, percentData.Yellow_h10, "黄牌", percentData.Yellow_g3, percentData.Yellow_g10);
					AddJTLItem(list, percentData.Fouls_h3, percentData.Fouls_h10, "犯规", percentData.Fouls_g3, percentData.Fouls_g10);
					AddJTLItem(list, percentData.ControlPrecent_h3, percentData.ControlPrecent_h10, "控球率", percentData.ControlPrecent_g3, percentData.ControlPrecent_g10);


				}

				if (percentData.HasReferee == 1) {
					// langType 1 shows RefereeNameBig; any other type shows RefereeNameCn.
					list.add(new PercentItem("裁判（" + (ScoreApplication.langType == 1 ? percentData.RefereeNameBig : percentData.RefereeNameCn) + "）", 0));
					list.add(new PercentItem("执法" + para_hname, percentData.RefereeWin_h + "胜" + percentData.RefereeDraw_h + "平" + percentData.RefereeLoss_h + "负"));
					list.add(new PercentItem("执法" + para_gname, percentData.RefereeWin_g + "胜" + percentData.RefereeDraw_g + "平" + percentData.RefereeLoss_g + "负"));
					list.add(new PercentItem("近10场执法赛事", "上盘率" + percentData.WinPanPrecent + "%"));
					list.add(new PercentItem("近10场出示黄牌", percentData.YellowAvg + "张"));

				}

			}


			// Summary fields: 0 is the match count, 4 a label, and 1 to 3 the three result counts,
			// each coloured by theme.
			String[] aryTJ_op = aryResult[0].split("\\^", -1);
			if (aryTJ_op.length >= 5) {

				list.add(new PercentItem("近" + aryTJ_op[0] + "场" + aryTJ_op[4] + "相同欧赔 " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.win," 胜" + aryTJ_op[1]) +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.draw,"平" + aryTJ_op[2]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.lose,"负" + aryTJ_op[3])));

				// A header item of kind 2 then rows with at least 12 fields. The first number
				// passed to each row is the odds kind: 2 European, 1 handicap and 3 over/under.
				list.add(new PercentItem(2, 2));

				String[] aryData = aryResult[1].split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] data = aryData[i].split("\\^", -1);

					if (data.length >= 12) {

						PercentItem item = new PercentItem(2,data[0], data[1], data[2], data[3],
								data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11]);

						list.add(item);
					}
				}
			}


			// Handicap summary and rows use parts 2 and 3 in the same layout.
			String[] aryTJ_yp = aryResult[2].split("\\^", -1);
			if (aryTJ_yp.length >= 5) {

				list.add(new PercentItem("近" + aryTJ_yp[0] + "场" + aryTJ_yp[4] + "相同亚赔 " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.win," 赢" + aryTJ_yp[1]) +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.draw,"走" + aryTJ_yp[2]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.lose,"输" + aryTJ_yp[3])));

				list.add(new PercentItem(2, 1));


				String[] aryData = aryResult[3].split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] data = aryData[i].split("\\^", -1);

					if (data.length >= 12) {

						PercentItem item = new PercentItem(1,data[0], data[1], data[2], data[3],
								data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11]);

						list.add(item);
					}
				}
			}


			// Over/under summary and rows use parts 4 and 5 in the same layout.
			String[] aryTJ_dx = aryResult[4].split("\\^", -1);
			if (aryTJ_dx.length >= 5) {

				list.add(new PercentItem("近" + aryTJ_dx[0] + "场" + aryTJ_dx[4] + "相同大小 " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.win,"大" + aryTJ_dx[1]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.draw,"走" + aryTJ_dx[2]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.lose,"小" + aryTJ_dx[3])));

				list.add(new PercentItem(2, 3));
				String[] aryData = aryResult[5].split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] data = aryData[i].split("\\^", -1);

					if (data.length >= 12) {

						PercentItem item = new PercentItem(3,data[0], data[1], data[2], data[3],
								data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11]);

						list.add(item);
					}
				}
			}

		}

		// An empty list, from any path, falls back to the no-data text.
		if (list.size() == 0){
			ShowNoDataTxt();
		}else {
			percentAdapter = new PercentAdapter(list, this);
			listView.setAdapter(percentAdapter);
		}




	}



	/**
	 * Opens the team page from the header areas. The team ids come from base info and are empty
	 * strings until that reply arrives.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.rline_home:
				Intent intent1 = new Intent(this, TeamInfoActivity.class);
				intent1.putExtra("matchId", para_id);
				intent1.putExtra("teamId", homeTeamId);
				startActivity(intent1);
				break;
			case R.id.rline_guest:
				Intent intent2 = new Intent(this, TeamInfoActivity.class);
				intent2.putExtra("matchId", para_id);
				intent2.putExtra("teamId", guestTeamId);
				startActivity(intent2);
				break;
		}
	}

}

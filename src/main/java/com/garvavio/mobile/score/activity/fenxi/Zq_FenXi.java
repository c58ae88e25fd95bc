package com.garvavio.mobile.score.activity.fenxi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.adapter.GuessViewTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.StringUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.LeagueType;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.APNManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import java.util.ArrayList;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess,
        FenXiZqCallBack, IViewUserGuess, View.OnClickListener {

    String para_gname;
    String para_hname;
    String para_gscore;
    String para_hscore;
    /**
     * Default "0" reads as not started until the intent value replaces it.
     */
    String para_status = "0";
    String para_haslive = "0";
    String para_matchtime;
    String para_id;
    String toguess = "";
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

    FenXiManager fenXiManager;
    CompanyAdapter companyAdapter;
    GuessViewTopUserAdapter topUserAdapter;
    EventAdapter_New eventAdapter;
    LiveAdapter liveAdapter;
    ZqAnalysisAdapter_New analysisAdapter_new;
    YaPeiAdapter yaPeiAdapter;
    OuPeiAdapter ouPeiAdapter;
    PercentAdapter percentAdapter;
    GuessFenxiAdapter guessAdapter;
    ImageView vsImageView;

    UserDoneManager userDoneManager;
    UserGuessManager userGuessManager;

    /**
     * The selected tab id drives LoadData, the timers and onResume. It defaults to the event tab.
     */
    int para_SelectedBtnId = R.id.btnEvent;
    String IMAGE_URL_PREFIX = "http://info.scoresite.example/image/team/";

    int OP_RequestCode = 20131023;

    boolean bViewOdds = false;
    boolean bViewGuess = false;

    List<String> dpSource;
    /**
     * Guess-type dropdown entries, rebuilt by InitGuessType.
     */
    List<DropDownListItem> dpGuess = new ArrayList<DropDownListItem>();

    int leagueKind = 0;
    int leagueId = 0;
    String leagueName = "";
    String seasonlist = "";
    String homeTeamId = "";
    String guestTeamId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenxi_zq);

        ScoreApplication app = (ScoreApplication) getApplication();
        matchUpdateManager = app.getMatchUpdateManager();
        matchManager = matchUpdateManager.getMatchManager();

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

        dpSource = GetPanKouType();

        // Views must be looked up before the adapter, listeners and BindBaseInfo touch them.
        GetLayoutViews();
        InitGuessType();

        // Created before CompanyAdapter and BindBaseInfo, which both use it.
        fenXiManager = new FenXiManager();

        companyAdapter = new CompanyAdapter(this, this, fenXiManager);
        listCompany.setAdapter(companyAdapter);

        userDoneManager = new UserDoneManager();
        userGuessManager = new UserGuessManager();

        this.setTabButtonsListener();
        this.BindBaseInfo();

        // The tab must be chosen before LoadData, which reads para_SelectedBtnId. toguess "1"
        // opens the Asian-handicap guess tab and "2" the gp guess tab. Otherwise a match with
        // status 0 opens analysis and any other status opens events.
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

        LoadData();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pending refresh messages are dropped while paused so no polling runs in the background;
        // onResume restarts only the one the current tab needs.
        if (this.handler.hasMessages(20160301)) {
            this.handler.removeMessages(20160301);
        }

        if (this.handler.hasMessages(20160304)) {
            this.handler.removeMessages(20160304);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the event and analysis tabs poll. The hasMessages checks keep a second timer from
        // being queued on top of one already pending.
        if (para_SelectedBtnId == R.id.btnEvent) {
            if (!this.handler.hasMessages(20160301)) {
                StartUpdateTimer_Going();
            }
        } else if (para_SelectedBtnId == R.id.btnAnalysis) {
            if (!this.handler.hasMessages(20160304)) {
                // Restarts after a pause pass false; only the first start from LoadData passes
                // true.
                StartUpdateTimer_BF(false);
            }
        }

    }

    /**
     * Cleared first so repeated calls do not duplicate entries. The ids "1" and "2" are the same
     * codes used for toguess.
     */
    private void InitGuessType() {
        dpGuess.clear();
        dpGuess.add(new DropDownListItem("1", "亚盘王"));
        dpGuess.add(new DropDownListItem("2", "滚盘王"));
    }

    /**
     * The order fixes each entry's position in the dropdown: all, current, my bets.
     */
    private List<String> GetPanKouType() {
        List<String> list = new ArrayList<String>();
        list.add("全部盘口");
        list.add("当前盘口");
        list.add("我的投注");
        return list;
    }

    private void BindBaseInfo() {
        homeNameView.setText(para_hname);
        awayeNameView.setText(para_gname);

        dateView.setText(Tools.FormatTimeString(para_matchtime, "MM-dd HH:mm"));

        // A status of -1985 hides the status label entirely.
        if(Tools.ParseInt(para_status)==-1985) {
            statusView.setVisibility(View.GONE);
        }
        else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(Zq_Match.GetStatusText(Tools.ParseInt(para_status)));
        }

        // With status 0 or no home score, the VS image replaces the score. Otherwise the score
        // reads "home:guest", e.g. "2:1", coloured by status.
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

        fenXiManager.LoadFenXiZqBaseInfo(this, para_id);
    }

    /**
     * Images are fetched with isDonotDown set to true when not on Wi-Fi. An empty image name is
     * skipped, leaving the view unchanged.
     */
    private void setTeamImage(ImageView iv, String img) {
        boolean isDonotDown = !APNManager.isWiFi(this);
        if (!StringUtil.isEmpty(img)) {
            Tools.GetImage(iv, img, isDonotDown);
        }
    }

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

    View.OnClickListener tabButtonOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every tab tap clears both view flags first, including taps that open another screen.
            bViewOdds = false;
            bViewGuess = false;

            para_SelectedBtnId = v.getId();
            if (para_SelectedBtnId == R.id.btnVideo) {
                ViewVideo("http://apk.scoresite.example/phone/Video/VVideo.aspx?scheduleid=" + para_id);
            } else if (para_SelectedBtnId == R.id.btn_database) {
                // leagueKind, leagueId, leagueName and seasonlist keep their defaults (0 and
                // empty) until base info fills them.
                Intent intent = new Intent();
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
                // All tabs are deselected and all content containers hidden before the tapped one
                // is selected. This leaves exactly one tab selected.
                resetButtons();
                resetListView();

                v.setSelected(true);

                LoadData();
            }

        }
    };

    /**
     * Shows the loading text with its drawables cleared, then deselects every tab button.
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
     * Hides every tab's content container so that only the one the next load fills becomes
     * visible.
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
     * Runs the timers first: leaving the event or analysis tab must cancel that tab's pending
     * message, or its polling keeps running behind another tab.
     */
    private void LoadData() {
        if (para_SelectedBtnId == R.id.btnEvent) {
            if (!this.handler.hasMessages(20160301)) {
                StartUpdateTimer_Going();
            }
        } else {
            if (this.handler.hasMessages(20160301)) {
                this.handler.removeMessages(20160301);
            }
        }

        if (para_SelectedBtnId == R.id.btnAnalysis)
        {
            if (!this.handler.hasMessages(20160304)) {
                StartUpdateTimer_BF(true);
            }
        } else {
            if (this.handler.hasMessages(20160304)) {
                this.handler.removeMessages(20160304);
            }
        }

        String url = "";
        String tag = "";
        // Per-request cache settings passed to SetCache.
        boolean bUseCache = false;
        // Cache lifetime in hours: 30 for most tabs, cut to 10 for the event tab.
        long ExpireHours = 30;

        // The two guess tabs use BaseRequestGuess and return early, so they skip the cached
        // BaseRequestTxt path below. toguess is set to "1" or "2" to match the tab that is now
        // open.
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
        // bUseCache is false on every path here, so the cache is passed in with use switched off.
        new BaseRequestTxt(Zq_FenXi.this, para_SelectedBtnId, tag, "", url)
                .SetCache(fenXiManager, ExpireHours, bUseCache).execute();
    }

    /**
     * Reloads the current tab in place; the selection is not changed.
     */
    @Override
    public void onRefresh() {
        resetListView();
        ShowLoadingTxt();
        LoadData();
    }

    /**
     * Message codes 20160301 and 20160304 drive the event and analysis polling. Each tick loads
     * data and then calls its timer starter again, so polling goes on until the message is
     * removed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20160301:
                    LoadOddsChange();
                    StartUpdateTimer_Going();
                    break;
                case 20160304:
                    // arg1 of 1 carries the true flag; every later tick restarts with false.
                    LoadSB_BF(msg.arg1 == 1 ? true : false);
                    StartUpdateTimer_BF(false);
                    break;
            }
        }
    };

}

/*
 * Shows a ranking of guessing users for one football match, in one of two modes picked by the
 * "toguess" intent extra. Mode 1 loads the default list once per refresh; mode 2 hides the match
 * header and loads in-play data, then user data in a second request. Match facts come from the
 * intent and from an async base-info load that returns in loadBaseDataFinish. Network replies
 * reach actionFinish, which routes on requestTag and requestType, updates the shared list in
 * UserGuessManager and notifies the adapter. In mode 2, two self-rescheduling Handler messages
 * poll for data and users; onPause cancels them and onResume restarts them.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.TeamInfoActivity;
import com.garvavio.mobile.score.adapter.GuessFenxiAdapter;
import com.garvavio.mobile.score.adapter.GuessViewTopUserAdapter;
import com.garvavio.mobile.score.adapter.GuessViewTopUserAdapter_Going;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.StringUtil;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.APNManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Implements several callback interfaces so the managers, adapters and list view can call back
 * into it, which is why `this` is passed several times to each adapter constructor.
 */
public class FenXiGuess_TopUser extends BaseActivity implements FenXiZqCallBack, IListCallBack, View.OnClickListener, IViewUserGuess {
    LinearLayout line_baseinfo;
    private TextView tvTitle;
    FenXiManager fenXiManager;
    MatchManager matchManager;
    UserGuessManager userGuessManager;
    UserDoneManager userDoneManager;
    GuessViewTopUserAdapter topUserAdapter;
    GuessViewTopUserAdapter_Going topUserAdapter_going;
    GuessFenxiAdapter adapter;
    private PullToRefreshListView listView;

    private ImageView imgHelp;

    private RelativeLayout rlineHome;
    private ImageView imgHome;
    private TextView tvHome;
    private ImageView imgVs;
    private TextView tvScore;
    private TextView tvMatchtime;
    private TextView tvStatus;
    private TextView tvWeather;
    private TextView tvTemp;
    private RelativeLayout rlineGuest;
    private ImageView imgGuest;
    private TextView tvGuest;

    /**
     * The para_ fields start from the intent extras, but they do not stay fixed: GetCurrentMatch
     * later overwrites para_status and both scores, and each 707 response replaces para_guessid.
     */
    String para_id, para_hname, para_gname, para_hscore, para_gscore, para_matchtime;
    String para_type, para_guessid, para_goal;
    int para_status;
    int para_toguess;
    /**
     * Default message for a guess that cannot be placed. Each 707 response that carries time info
     * replaces it with that response's first time field.
     */
    String unGuessMsg = "当前状态不可竞猜";
    /**
     * Stays 0 until a 707 response sets it from the fourth time field. It controls the refresh
     * delay, whether users are reloaded, and whether the cannot-guess toast is suppressed (it is
     * suppressed when the value is 3).
     */
    int countTimeStatus = 0;

    /**
     * Put in front of team image paths from the base info that do not already start with "http".
     */
    String IMAGE_URL_PREFIX = "http://info.example/image/team/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_fenxi_guess);

        ScoreApplication app = (ScoreApplication) getApplication();
        MatchUpdateManager matchUpdateManager = app.getMatchUpdateManager();
        matchManager = matchUpdateManager.getMatchManager();

        Intent para_intent = getIntent();
        // Only the values 1 and 2 create an adapter and set a title below.
        para_toguess = Tools.GetIntentInt(para_intent, "toguess");
        para_id = Tools.GetIntentString(para_intent, "matchid");
        para_hname = Tools.GetIntentString(para_intent, "hometeam");
        para_gname = Tools.GetIntentString(para_intent, "guestteam");
        para_hscore = Tools.GetIntentString(para_intent, "homescore");
        para_gscore = Tools.GetIntentString(para_intent, "guestscore");
        para_matchtime = Tools.GetIntentString(para_intent, "matchtime");
        para_status = Tools.ParseInt(Tools.GetIntentString(para_intent, "status"));
        para_type = Tools.GetIntentString(para_intent, "type");
        para_guessid = Tools.GetIntentString(para_intent, "guessid");
        para_goal = Tools.GetIntentString(para_intent, "goal");

        // Views must be bound first, because BindBaseInfo writes into them right after.
        GetLayoutViews();

        // The managers must exist before BindBaseInfo, which starts the base-info load through
        // fenXiManager.
        fenXiManager = new FenXiManager();
        userDoneManager = new UserDoneManager();
        userGuessManager = new UserGuessManager();

        BindBaseInfo();
        if (para_toguess == 1) {
            tvTitle.setText("亚盘王");
            // Both adapters get the same list from userGuessManager, so later updates change that
            // list in place and then only call notifyDataSetChanged.
            topUserAdapter = new GuessViewTopUserAdapter(userGuessManager.getTopUserList(), this,
                    this, para_toguess, this);
            listView.setCustom_1_Init(topUserAdapter, this, ConfigManager.bYJ());
        } else if (para_toguess == 2) {
            // Mode 2 hides the whole match header, although the header views are still filled in.
            line_baseinfo.setVisibility(View.GONE);
            tvTitle.setText("滚盘王");
            topUserAdapter_going = new GuessViewTopUserAdapter_Going(userGuessManager.getTopUserList(), this,
                    this, this, this);
            listView.setCustom_1_Init(topUserAdapter_going, this, ConfigManager.bYJ());
        }

        // Makes the same call as onMenuRefresh, which starts the list's first refresh.
        listView.setCustom_2_MenuRefresh();

        // Both timers only queue a message in mode 2 while the match is not finished; otherwise
        // these calls do nothing.
        StartRefreshDataTimer();
        StartRefreshUserTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which has already queued both messages. Without
        // these checks a second chain of each timer would start, and polling would run twice as
        // often.
        if (!LoadDataHandler.hasMessages(msg_refresh_data)) {
            StartRefreshDataTimer();
        }
        if (!LoadDataHandler.hasMessages(msg_refresh_user)) {
            StartRefreshUserTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the queued messages stops polling while the screen is hidden. Because each
        // message queues the next one, nothing restarts until onResume.
        if (LoadDataHandler.hasMessages(msg_refresh_data)) {
            LoadDataHandler.removeMessages(msg_refresh_data);
        }
        if (LoadDataHandler.hasMessages(msg_refresh_user)) {
            LoadDataHandler.removeMessages(msg_refresh_user);
        }
    }

    private void BindBaseInfo() {
        tvHome.setText(para_hname);
        tvGuest.setText(para_gname);
        tvMatchtime.setText(Tools.FormatTimeString(para_matchtime, "MM-dd HH:mm"));
        // A status of -1985 hides the status label entirely; any other value is turned into text
        // by Zq_Match.
        if (para_status == -1985) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(Zq_Match.GetStatusText(para_status));
        }
        // Shows the vs image when the status is 0 or there is no home score. Otherwise it shows
        // home:guest, for example "2" and "1" give "2:1", coloured by status.
        if (para_status == 0 || para_hscore.equals("")) {
            tvScore.setVisibility(View.GONE);
            imgVs.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            imgVs.setVisibility(View.GONE);
            tvScore.setText(para_hscore + ":" + para_gscore);
            tvScore.setTextColor(Zq_Match.getMatchScoreColor(para_status));
        }

        // Runs asynchronously; the result arrives in loadBaseDataFinish.
        fenXiManager.LoadFenXiZqBaseInfo(this, para_id);

    }

    private void setTeamImage(ImageView imageView, String url) {
        // When not on WiFi, noImg is passed as true to Tools.GetImage. An empty URL skips loading,
        // so the view keeps whatever it already shows.
        boolean noImg = !APNManager.isWiFi(this);
        if (!StringUtil.isEmpty(url)) {
            Tools.GetImage(imageView, url, noImg);
        }
    }

    private void GetLayoutViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgHelp = (ImageView) findViewById(R.id.img_help);

        rlineHome = (RelativeLayout) findViewById(R.id.rline_home);
        imgHome = (ImageView) findViewById(R.id.img_home);
        tvHome = (TextView) findViewById(R.id.tv_home);
        imgVs = (ImageView) findViewById(R.id.img_vs);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvMatchtime = (TextView) findViewById(R.id.tv_matchtime);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvWeather = (TextView) findViewById(R.id.tv_weather);
        tvTemp = (TextView) findViewById(R.id.tv_temp);
        rlineGuest = (RelativeLayout) findViewById(R.id.rline_guest);
        imgGuest = (ImageView) findViewById(R.id.img_guest);
        tvGuest = (TextView) findViewById(R.id.tv_guest);

        listView = (PullToRefreshListView) findViewById(R.id.listView);

        line_baseinfo = (LinearLayout) findViewById(R.id.line_baseinfo);
        // Clicks on the home and guest blocks open team info, and the help icon opens help; all
        // three go to onClick.
        rlineHome.setOnClickListener(this);
        rlineGuest.setOnClickListener(this);
        imgHelp.setOnClickListener(this);

    }

    @Override
    public void onMenuRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void loadBaseDataFinish(String responseCode) {
        // The base info is one caret-separated record. Splitting with limit -1 keeps empty
        // trailing fields, so the count check of 23 fields still holds when the tail is blank.
        if (responseCode.equals("SUCCESS")) {
            String resultString = fenXiManager.getBaseInfoString();
            if (resultString != null && !resultString.equals("")) {
                String[] dataAry = resultString.split("\\^", -1);
                if (dataAry.length >= 23) {
                    // Fields 8 and 9 are the home and guest image paths. For example "a.png"
                    // becomes the prefix plus "a.png", while a value starting with "http" is used
                    // as it is.
                    if (!dataAry[8].equals("")) {
                        setTeamImage(imgHome, (dataAry[8].startsWith("http") ? "" : IMAGE_URL_PREFIX) + dataAry[8]);
                    }
                    if (!dataAry[9].equals("")) {
                        setTeamImage(imgGuest, (dataAry[9].startsWith("http") ? "" : IMAGE_URL_PREFIX) + dataAry[9]);
                    }

                    // Fields 17 and 18 give the team ids that onClick passes to TeamInfoActivity.
                    // Until this response arrives they stay "", and that empty id is what gets
                    // sent.
                    homeTeamId = dataAry[17];
                    guestTeamId = dataAry[18];

                    tvTemp.setText(dataAry[19]);
                    tvWeather.setText(dataAry[20]);

                }
            }
        }
    }

    /**
     * The remaining interface callbacks in this group are left empty on this screen.
     */
    @Override
    public void loadDataFinish(String responseCode, int intButtonId, String strButtonId) {

    }

    @Override
    public void viewOddsChange(String oddsId, int ChangeType) {

    }

    @Override
    public void loadOddsChangeFinish(String responseCode, String oddsId, int ChangeType) {

    }

    @Override
    public void ViewTopUser(String guessid, String hasTopUser, String type, String goal, int guessKind) {

    }

    /**
     * Places a guess in several steps: this call sends step one, actionFinish routes the
     * "UserDone_Going" type 1 reply to JoinGuessFinish, and the confirmation there sends step two.
     */
    @Override
    public void JoinGuess(int itemType, String guessid, String pankou, String buy, int guessKind,
                          String going_up, String going_down, String jc_detail) {

        // Without a logged-in user it only opens login and no guess is sent.
        if (getCurrentUser() == null) {
            startActivity(LoginActivity.class);
        } else if (!getCurrentUser().isHasPhoto() &&
                !ScoreApplication.GetSharedBoolean(this, "Key_Guess_Image_Set", false)) {
            // Shown only when the user has no photo and the shared flag is unset. Both buttons set
            // the flag, so the prompt appears at most once. OK leaves to ManagerActivity without
            // placing the guess; cancel goes on exactly like the final else branch.
            Dialog dialog = new SimpleDialogBuilder(this).setContentString("设置头像能提高查看用户信心")
                    .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ScoreApplication.SetSharedBoolean(FenXiGuess_TopUser.this, "Key_Guess_Image_Set", true);
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(FenXiGuess_TopUser.this, ManagerActivity.class);
                            intent.putExtra("initType", "1");
                            startActivity(intent);
                        }
                    })
                    .addButton(getLangStr(R.string.cancl), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            ScoreApplication.SetSharedBoolean(FenXiGuess_TopUser.this, "Key_Guess_Image_Set", true);
                            dialog.dismiss();
                            // itemType 1 is the only type that is sent. Any other type shows
                            // unGuessMsg, unless countTimeStatus is 3, in which case nothing is
                            // shown.
                            if (itemType == 1) {
                                ShowLoadingDialog();
                                userDoneManager.UserDone_1_1_Going(FenXiGuess_TopUser.this,
                                        guessid, buy, going_up, pankou, going_down, itemType);
                            } else if (countTimeStatus != 3) {
                                ToastUtil.showMessage(FenXiGuess_TopUser.this, unGuessMsg, 5000);
                            }

                        }
                    }).create();
            dialog.show();

        } else {
            // Same rule as in the dialog's cancel handler: only itemType 1 starts the loading
            // dialog and step one.
            boolean isBetable = itemType == 1 ? true : false;
            if (isBetable) {
                ShowLoadingDialog();
                userDoneManager.UserDone_1_1_Going(this,
                        guessid, buy, going_up, pankou, going_down, itemType);
            } else {
                if (countTimeStatus != 3) {
                    ToastUtil.showMessage(FenXiGuess_TopUser.this, unGuessMsg, 5000);
                }
            }

        }
    }

    @Override
    public void ViewVideo(String url) {

    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {

    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType,
                             String requestTag, String extendData) {
        // The base class sees the reply first. When IsActionDone then reports true, none of the
        // routing below runs.
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag,
                extendData);
        if (IsActionDone())
            return;
        // Only "100" counts as success. Every successful reply first shows its alert message in a
        // dialog before the type-specific handling.
        boolean isSuccess = statusCode.equals("100");
        if (isSuccess) {
            ShowSimpleDialog(alertMsg);
            // Type 2 reply has the form id$$betinfo^balance. For example "L1$$B^12.5" sets the
            // user's qiubi to 12.5 and betinfo "B" on the first list item whose lottery id is
            // "L1".
            if (requestType == 2) {
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length >= 2) {
                    String[] subDatas = infos[1].split("\\^", -1);
                    if (subDatas.length >= 2) {
                        if (getCurrentUser() != null) {
                            getCurrentUser().setQiubi(Tools.ParseDouble(subDatas[1]));
                        }
                        List<GuessTopUserItem> recordList = userGuessManager.getTopUserList();
                        for (int i = 0; i < recordList.size(); i++) {
                            GuessTopUserItem item = recordList.get(i);
                            if (item.getLotteryid() != null && item.getLotteryid().equals(infos[0])) {
                                item.setBetinfo(subDatas[0]);
                                break;
                            }
                        }
                        // Notifies whichever adapter belongs to the current mode.
                        if (para_toguess == 2) {
                            topUserAdapter_going.notifyDataSetChanged();
                        } else {
                            topUserAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestTag.equals("UserGuess_Default")) {
                // Type 9 is the mode-1 list load. extendData is passed through to the manager
                // together with the raw result.
                if (requestType == 9) {
                    userGuessManager.UpdateTopUserList(extendData, resultData);
                    listView.setCustom_3_ActionFinish(true, true);
                }
            } else if (requestTag.equals("UserGuess_Going")) {
                // The 707 reply needs more than three $$ parts. Part 0 is the guess id and part 3
                // holds caret-separated time info: field 0 is the message and field 3 the status.
                if (requestType == 707) {
                    boolean isRefreshData = extendData.equals("RefreshData");
                    boolean loadUser = false;
                    String[] infos = resultData.split("\\$\\$", -1);
                    if (infos.length > 3) {
                        para_guessid = infos.length > 0 ? infos[0] : "";
                        String[] timeInfos = infos[3].split("\\^", -1);
                        if (timeInfos.length > 3) {
                            unGuessMsg = timeInfos[0];
                            countTimeStatus = Tools.ParseInt(timeInfos[3]);
                        }
                        // Users are chained only when the status is 3 or higher and the load was
                        // not started by the timer, which passes "RefreshData". For example, a
                        // manual pull at status 3 loads data, then users, and the list finishes
                        // only when the type 10 reply comes back.
                        if (countTimeStatus >= 3 && !isRefreshData) {
                            loadUser = true;
                        } else {
                            loadUser = false;
                        }
                    }
                    // GetCurrentMatch also refreshes para_status and the scores, which the timers
                    // use to decide whether to keep polling.
                    Zq_Match match = GetCurrentMatch();
                    userGuessManager.UpdateTopUserList_Going_Data(match, resultData, isRefreshData);
                    if (loadUser) {
                        LoadGuessUser_Going();
                    } else {
                        listView.setCustom_3_ActionFinish(true, true);
                    }
                } else if (requestType == 10) {
                    // Type 10 is the user list for the in-play guess requested by
                    // LoadGuessUser_Going.
                    userGuessManager.UpdateTopUserList_Going_User(resultData);
                    listView.setCustom_3_ActionFinish(true, true);
                }
            } else if (requestTag.equals("UserDone_Going")) {
                if (requestType == 1) { // 下注
                    JoinGuessFinish(resultData, extendData);
                }
            }
        } else {
            // On failure, a 707 reply ends the refresh as failed. A type 10 reply still passes its
            // data to the manager and ends as success. Every other failure goes to ShowMsg4Guess.
            if (requestTag.equals("UserGuess_Going")) {
                if (requestType == 707) {
                    listView.setCustom_3_ActionFinish(false, false);
                } else if (requestType == 10) {
                    userGuessManager.UpdateTopUserList_Going_User(resultData);
                    listView.setCustom_3_ActionFinish(true, true);
                } else {
                    ShowMsg4Guess(statusCode, alertMsg);
                }
            } else {
                ShowMsg4Guess(statusCode, alertMsg);
            }
        }
    }

    /**
     * Needs exactly seven $$ parts or does nothing. extendData "1" means step one has finished, so
     * the user is asked to confirm. Part 0 equal to "1" allows marking the guess as key, part 1 is
     * parsed as an int, and parts 2 to 6 are sent in the order 2, 3, 5, 4, 6.
     */
    private void JoinGuessFinish(String resultData, String extendData) {
        String[] aryData = resultData.split("\\$\\$", -1);
        if (aryData.length == 7) {
            if (extendData.equals("1")) {
                boolean bCanSetZD = aryData[0].equals("1") ? true : false;

                LayoutInflater inflater = LayoutInflater.from(this);
                View cbContainer = inflater.inflate(R.layout.simple_dialog_checkbox, null);

                final CheckedTextView cb_Check = (CheckedTextView) cbContainer.findViewById(R.id.cb_Check);
                cb_Check.setText("设置为重点竞猜");
                cb_Check.setTextColor(ColorCls.gi(ColorCls.DayNightColor.tip));
                TextView tv_content = (TextView) cbContainer.findViewById(R.id.tv_content);
                tv_content.setText("您确定提交此竞猜结果吗？");
                tv_content.setTextColor(ColorCls.gi(ColorCls.DayNightColor.tip));

                // Clicking the CheckedTextView flips its own checked state here.
                cb_Check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cb_Check.setChecked(!cb_Check.isChecked());
                    }
                });
                cb_Check.setVisibility(!bCanSetZD ? View.GONE : View.VISIBLE);
                Dialog dialogJoin = new SimpleDialogBuilder(this)
                        .setContentView(cbContainer)
                        .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                ShowLoadingDialog();
                                // Minute and score are read when OK is pressed, not when step one
                                // was sent. For example home 1 and guest 0 give the score "1-0".
                                Zq_Match match = GetCurrentMatch();
                                String minute = match.GetGuessMinute();
                                String score = match.score_h + "-" + match.score_g;
                                userDoneManager.UserDone_1_2_Going(FenXiGuess_TopUser.this, aryData[2], aryData[3],
                                        aryData[5], aryData[4], aryData[6], minute, score,
                                        cb_Check.isChecked() ? "1" : "0", Tools.ParseInt(aryData[1]));
                            }
                        }).addButton(getLangStr(R.string.cancl), null).create();
                dialogJoin.show();
            } else {
                // Any other extendData updates the in-play list from parts 4 and 3 and refreshes
                // the mode-2 adapter.
                userGuessManager.UpdateGuessList_Going_JoinFinish(aryData[4], aryData[3], 2);
                topUserAdapter_going.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void LoadPageData(String requestTag) {
        // Mode 1 asks for type 9 through ScoreNetworkRequest. Mode 2 builds a 707 request tagged
        // "UserGuess_Going" and hands it requestTag. The timer passes "RefreshData", which is the
        // value the 707 handler compares against extendData.
        if (para_toguess == 1) {
            ScoreNetworkRequest.UserGuessAction_Default(this, false, 9, "",
                    para_type, "", "", para_id, para_goal);
        } else if (para_toguess == 2) {
            String url_data = ScoreNetworkRequest.getFenXi_Guess_Going(para_id);
            BaseRequestGuess request = new BaseRequestGuess(this, 707, "UserGuess_Going",
                    requestTag, url_data);
            request.execute(new String[0]);
        }
    }

    private void LoadGuessUser_Going() {
        // Skipped until a 707 reply has given a non-empty guess id.
        if (!para_guessid.equals("")) {
            ScoreNetworkRequest.UserGuessAction_Going(this, false, 10, "", "", "", "",
                    para_guessid, "", "");
        }
    }

    @Override
    public void onClick(View v) {
        // Help opens with kind "14", or "21" when ScoreApplication.guessKind is 2. The team blocks
        // send the match id and the team id taken from the base info.
        int id = v.getId();
        switch (id) {
            case R.id.img_help: {
                Intent intent = new Intent();
                intent.setClass(this, HelpActivity.class);
                Bundle bundle = new Bundle();
                String helpKind = "14";
                if (ScoreApplication.guessKind == 2) {
                    helpKind = "21";
                }
                bundle.putString("kind", helpKind);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.rline_home: {
                Intent intent = new Intent(this, TeamInfoActivity.class);
                intent.putExtra("matchId", para_id);
                intent.putExtra("teamId", homeTeamId);
                startActivity(intent);
            }
            break;

            case R.id.rline_guest: {
                Intent intent = new Intent(this, TeamInfoActivity.class);
                intent.putExtra("matchId", para_id);
                intent.putExtra("teamId", guestTeamId);
                startActivity(intent);
            }
            break;
        }

    }

    /**
     * Filled by loadBaseDataFinish and read by onClick.
     */
    String homeTeamId = "";
    String guestTeamId = "";

    /**
     * Looks the match up first in the guess matches, then in all matches, and finally builds one
     * from the intent values. Every call copies status and scores back into the para_ fields, so
     * the header data and the timers' finish check follow the live match.
     */
    public Zq_Match GetCurrentMatch() {
        Zq_Match match = matchManager.findMatchGuessById(para_id);
        if (match == null) {
            match = matchManager.findMatchById(para_id);
        }
        if (match == null) {
            match = new Zq_Match(para_id, "", para_status, para_matchtime, para_matchtime,
                    para_hname, para_gname, para_hscore, para_gscore);
        }
        para_status = match.status;
        para_hscore = match.score_h;
        para_gscore = match.score_g;
        return match;
    }

    @Override
    public void UpdateGoingOdds() {
        // Only mode 2 keeps an in-play list to refresh from the current match.
        if (para_toguess == 2) {
            userGuessManager.UpdateGuessList_Match(GetCurrentMatch());
            topUserAdapter_going.notifyDataSetChanged();
        }
    }

    // Delay in seconds until the next refresh, based on the match time and countTimeStatus
    private long GetRefreshSecond() {
        // startTime replaces matchTime as the reference whenever it is set.
        Zq_Match match = GetCurrentMatch();
        long second = Tools.GetTimeSpanSecond(match.matchTime);
        if (!Tools.IsNullOrEmpty(match.startTime)) {
            second = Tools.GetTimeSpanSecond(match.startTime);
        }
        // A non-negative span is ignored, and a fixed delay is picked by status: 2 gives 50, 3
        // gives 20, above 3 gives 120, and any other value gives 55.
        if (second >= 0) {
            if (countTimeStatus == 2) {
                second = 50;
            } else if (countTimeStatus == 3) {
                second = 20;
            } else if (countTimeStatus > 3) {
                second = 120;
            } else {
                second = 55;
            }
        } else {
            // For a negative span, only status 1 waits out the span itself, for example -300
            // becomes 300 seconds. Every other status waits 55.
            if (countTimeStatus == 1) {
                second = -second;
            } else {
                second = 55;
            }
        }
        return second;
    }

    /**
     * These two codes tell the data chain and the user chain apart on the shared handler.
     */
    private final int msg_refresh_data = 20160701;
    private final int msg_refresh_user = 20160702;
    /**
     * Created while the activity is built, so messages run on the main thread and may touch views.
     * Each handled message queues its successor, which makes a repeating chain.
     */
    Handler LoadDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msg_refresh_data: {
                    LoadPageData("RefreshData");
                    StartRefreshDataTimer();
                }
                break;
                case msg_refresh_user: {
                    // Users are fetched only at status 3 or 5, but the chain is rescheduled either
                    // way so it can pick up later status changes.
                    if (countTimeStatus == 3 || countTimeStatus == 5) {
                        LoadGuessUser_Going();
                    } else {
                        LogTxt.debug("Refresh User Cancel");
                    }
                    StartRefreshUserTimer();
                }
                break;
                default:
                    break;
            }
        }
    };

    protected void StartRefreshDataTimer() {
        // para_status is kept current by GetCurrentMatch, so once the match counts as finished no
        // new message is queued and the chain ends.
        if (para_toguess == 2 && !Zq_Match.isFinish(para_status)) {
            long second = GetRefreshSecond();
            LogTxt.debug("Refresh Data Second: " + second);
            Message msg = new Message();
            msg.what = msg_refresh_data;
            // The delay is in seconds and is turned into milliseconds for the handler.
            LoadDataHandler.sendMessageDelayed(msg, second * 1000);
        }
    }

    protected void StartRefreshUserTimer() {
        if (para_toguess == 2 && !Zq_Match.isFinish(para_status)) {
            long second = GetRefreshSecond();
            LogTxt.debug("Refresh User Second: " + second);
            Message msg = new Message();
            msg.what = msg_refresh_user;
            LoadDataHandler.sendMessageDelayed(msg, second * 1000);
        }
    }

}

/*
 * Displays live football odds on four tabs (values 1 to 4, behind the all, half, rq and dx
 * buttons), using the GoingOddsManager held by the application. The user's show-odds status
 * decides whether odds load or a login, free-trial or pay prompt appears. Two self-re-arming
 * Handler messages drive updates: a partial refresh at the configured interval and a full reload
 * every five minutes. Both are removed in onPause and re-posted in onResume. Server replies reach
 * actionFinish, which branches on requestType: 21 sets the prompt state, 22 handles payment, and
 * any other type with status "100" is merged and passed through ShowDataList to NotifyChanged for
 * filtering, sorting and row shading.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_SBDetail;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.Zq_GoingNewAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.DeviceUuidFactory;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.GoingOddsManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Zq_GoingOddsActivity extends BaseActivity implements FinishCallBackGuess, ItemClickCallBackNew, View.OnClickListener {
    Button btn_filter;
    TextView tv_msg, tv_title, tv_msg_pay;


    LinearLayout line_going_head_tab, line_all_half_title;
    Button btn_all, btn_half, btn_rq, btn_dx, btn_login, btn_getfree, btn_pay;
    ListView listView;

    GoingOddsManager goingOddsManager;
    LeagueManager leagueManager;
    Zq_GoingNewAdapter adapter;

    /**
     * Full-reload period in milliseconds: 300 * 1000 = 300000, or five minutes. StartLoadTimer
     * measures it against ScoreApplication.loadGoingOddsTime.
     */
    int reloadSpan = 300 * 1000;
    /**
     * Active tab, changed only through SetOddsTabType. It is 0 until InitPageData sets it to 1. It
     * is sent with every loadOddsData call, and actionFinish checks it to decide whether a result
     * needs resorting.
     */
    int currentTab = 0;
    /**
     * True while a full load is outstanding. ShowDataList does nothing while it is set, so replies
     * that come in during a full load never redraw a half-built list. Only a non-partial success
     * in actionFinish clears it.
     */
    boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.realindex_goingodds);

        // Order matters here: InitPageData attaches the adapter to listView, so the views must be
        // found first. SetOddsTabType also needs that adapter.
        FindViews();
        InitPageData();
        SetViewsEvent();

        // Loads the first data (or asks for the user's rights) before either timer is armed, so
        // the timers only schedule later refreshes.
        onRefresh();
        StartUpdateTimer();

        StartLoadTimer();

        CheckLoginStatus();

        AddAD_PageTop(9, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already armed both chains on first start, and each firing re-posts itself.
        // A second copy of a message would therefore double that refresh rate for good. The check
        // prevents it.
        if (!handler.hasMessages(20150108)) {
            StartUpdateTimer();
        }
        if (!handler.hasMessages(20150109)) {
            StartLoadTimer();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending messages breaks both self-re-arming chains while the screen is
        // hidden. onResume starts them again.
        if (handler.hasMessages(20150108)) {
            handler.removeMessages(20150108);
        }
        if (handler.hasMessages(20150109)) {
            handler.removeMessages(20150109);
        }
    }

    private void InitPageData() {
        ScoreApplication app = (ScoreApplication) getApplication();
        goingOddsManager = app.getGoingOddsManager();
        leagueManager = goingOddsManager.getLeagueManager();

        // The adapter starts empty. NotifyChanged later swaps in a filtered, sorted list through
        // updateList.
        adapter = new Zq_GoingNewAdapter(new ArrayList<Zq_GoingOdds>(), this, this);
        listView.setAdapter(adapter);

        // Tab 1 is the default. It matches btn_all, which SetViewsEvent marks as selected.
        SetOddsTabType(1);
    }


    private void FindViews() {
        btn_filter = (Button) findViewById(R.id.btn_filter);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_msg_pay = (TextView) findViewById(R.id.tv_msg_pay);

        line_going_head_tab = (LinearLayout) findViewById(R.id.line_going_head_tab);
        line_all_half_title = (LinearLayout) findViewById(R.id.line_all_half_title);
        btn_all = (Button) findViewById(R.id.btn_all);
        btn_half = (Button) findViewById(R.id.btn_half);
        btn_rq = (Button) findViewById(R.id.btn_rq);
        btn_dx = (Button) findViewById(R.id.btn_dx);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_getfree = (Button) findViewById(R.id.btn_getfree);
        btn_pay = (Button) findViewById(R.id.btn_pay);

        listView = (ListView) findViewById(R.id.listView);

    }

    private void SetViewsEvent() {
        btn_all.setSelected(true);

        btn_all.setOnClickListener(this);
        btn_half.setOnClickListener(this);
        btn_rq.setOnClickListener(this);
        btn_dx.setOnClickListener(this);

        btn_filter.setOnClickListener(this);

        btn_login.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        btn_getfree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Sends the current league filter and odds status to the league picker. The picker's
            // answer comes back in onActivityResult under the same request code, 20130613.
            case R.id.btn_filter:
                Intent intent = new Intent();
                intent.setClass(this, SelectLeagueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_LEAGUE_FROM", 6);

                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.addAll(goingOddsManager.getFilterLeagueSet());
                bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
                bundle.putInt("KEY_STATUS_ODDS", goingOddsManager.getOddsStatus());

                bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);

                intent.putExtras(bundle);
                startActivityForResult(intent, 20130613);
                break;
            case R.id.btn_tip:
                ScoreApplication.SetSharedBoolean(this, "Key_TipShow_GoingOdds", true);
                Intent intent2 = new Intent();
                intent2.setClass(this, HelpActivity.class);
                intent2.putExtra("kind", "18");
                startActivity(intent2);
                break;
            // The four tab cases share one pattern. A click on the tab already selected does
            // nothing. Otherwise the tab is switched, and if the user may view odds (status 1),
            // the cached list is redrawn, or a full load starts when the cache is empty. Tabs 1
            // and 2 share the getOddsList_All_Half cache.
            case R.id.btn_all:
                line_all_half_title.setVisibility(View.VISIBLE);
                if (!btn_all.isSelected()) {
                    ResetTabViews();
                    btn_all.setSelected(true);
                    SetOddsTabType(1);

                    if (GetUserShowOddsStatus() == 1) {
                        if (goingOddsManager.getOddsList_All_Half().size() > 0) {
                            NotifyChanged(true);
                        } else {
                            ShowLoadingDialog();
                            LoadData();
                        }
                    }
                }
                break;
            case R.id.btn_half:
                line_all_half_title.setVisibility(View.VISIBLE);
                if (!btn_half.isSelected()) {
                    ResetTabViews();
                    btn_half.setSelected(true);
                    SetOddsTabType(2);

                    if (GetUserShowOddsStatus() == 1) {
                        if (goingOddsManager.getOddsList_All_Half().size() > 0) {
                            NotifyChanged(true);
                        } else {
                            ShowLoadingDialog();
                            LoadData();
                        }
                    }
                }
                break;
            case R.id.btn_rq:
                // Tabs 3 and 4 hide the all/half header row; tabs 1 and 2 show it.
                line_all_half_title.setVisibility(View.GONE);
                line_all_half_title.setVisibility(View.GONE);
                if (!btn_rq.isSelected()) {
                    ResetTabViews();
                    btn_rq.setSelected(true);
                    SetOddsTabType(3);

                    if (GetUserShowOddsStatus() == 1) {
                        // Tab 3 checks its own cache, getOddsList_Rq, rather than the list shared
                        // by tabs 1 and 2.
                        if (goingOddsManager.getOddsList_Rq().size() > 0) {
                            NotifyChanged(true);
                        } else {
                            ShowLoadingDialog();
                            LoadData();
                        }
                    }
                }
                break;
            case R.id.btn_dx:
                line_all_half_title.setVisibility(View.GONE);
                if (!btn_dx.isSelected()) {
                    ResetTabViews();

                    btn_dx.setSelected(true);
                    SetOddsTabType(4);

                    if (GetUserShowOddsStatus() == 1) {
                        // Tab 4 checks the getOddsList_Dx cache.
                        if (goingOddsManager.getOddsList_Dx().size() > 0) {
                            NotifyChanged(true);
                        } else {
                            ShowLoadingDialog();
                            LoadData();
                        }
                    }
                }
                break;
            case R.id.btn_login:
                // The login screen reports back under 20141021. onActivityResult then asks for the
                // user's rights again.
                LoginActivity.start(this, null, 20141021);
                break;
            case R.id.btn_getfree:
                ShowLoadingDialog();
                // The argument true asks for the free trial. ContinuePay's reply is handled in the
                // requestType 22 branch of actionFinish.
                ContinuePay(true);
                break;
            case R.id.btn_pay:
                // The price shown comes from ScoreApplication.Config_GoingOdds_Pay, which the last
                // rights reply sets. Only the confirm button sends the paid request.
                Dialog dialog = new SimpleDialogBuilder(this).setContentString("确定支付" + ScoreApplication.Config_GoingOdds_Pay + "球币？")
                        .addButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ShowLoadingDialog();
                                ContinuePay(false);
                            }
                        }).addButton("返回", null).create();
                dialog.show();
                break;
        }
    }

    private void ResetTabViews() {
        btn_all.setSelected(false);
        btn_half.setSelected(false);
        btn_rq.setSelected(false);
        btn_dx.setSelected(false);
    }

    private void SetOddsTabType(int value) {
        // The activity, adapter and manager each keep a tab value. Changing it only here keeps all
        // three equal.
        currentTab = value;
        adapter.setOddsTabType(value);
        goingOddsManager.setOddsTabType(value);
    }


    /**
     * Each message posts its own successor after doing its work, so every timer runs as an endless
     * chain until onPause removes it. Because the Handler is built while the activity is
     * constructed, handleMessage runs on the UI thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20150108:
                    LoadData_Partial();
                    StartUpdateTimer();
                    break;
                case 20150109:
                    LoadData();
                    StartLoadTimer();
                    break;
            }
        }
    };

    private void LoadData() {
        LogTxt.debug("LoadData");

        // Loads only when status is 1. It records the start time, which StartLoadTimer uses to
        // space reloads, and sets isLoading so ShowDataList waits for this result.
        if (GetUserShowOddsStatus() == 1) {
            ScoreApplication.loadGoingOddsTime = new Date().getTime();
            isLoading = true;
            goingOddsManager.loadOddsData(this, false, currentTab);
        }
    }


    private void LoadData_Partial() {
        // Passing true requests a partial update. There is no status check here and isLoading is
        // not set. actionFinish treats a reply whose resultData is "1" as partial.
        goingOddsManager.loadOddsData(this, true, currentTab);
    }


    private void StartUpdateTimer() {
        // The interval is in seconds. When ScoreApplication.bDesktop is set it is raised to at
        // least 30. For example, a configured 10 becomes a 30000 ms delay, while 60 stays 60000
        // ms.
        int interval = ConfigManager.getRefreshInterval(ScoreApplication.getContext());
        if (ScoreApplication.bDesktop) {
            if (interval < 30) {
                interval = 30;
            }
        }

        Message msg = new Message();
        msg.what = 20150108;
        handler.sendMessageDelayed(msg, interval * 1000);
    }

    private void StartLoadTimer() {
        LogTxt.debug(" StartLoadTimer() ");
        Message msg = new Message();
        msg.what = 20150109;

        // Gets the time since the last full load. If 300000 ms or more have passed, it reloads now
        // and waits a full period. Otherwise it waits only the remainder: a load 120000 ms ago
        // schedules the next one in 180000 ms. loadGoingOddsTime is 0 before any load has been
        // recorded, so no load is fired then. Because the time lives on ScoreApplication, the
        // spacing holds when this screen is closed and reopened.
        long timeSpan = new Date().getTime() - ScoreApplication.loadGoingOddsTime;
        if (timeSpan >= reloadSpan) {
            if (ScoreApplication.loadGoingOddsTime != 0) {
                LoadData();
            }
            handler.sendMessageDelayed(msg, reloadSpan);
        } else {
            handler.sendMessageDelayed(msg, reloadSpan - timeSpan);
        }
    }


    private void CheckLoginStatus() {
        // Sends nothing when no user is logged in. Otherwise it passes the device UUID string to
        // UserDone_20.
        if (getCurrentUser() != null) {
            DeviceUuidFactory factory = new DeviceUuidFactory(this);
            UUID token = factory.getDeviceUuid();

            UserDoneManager manager = new UserDoneManager();
            manager.UserDone_20(this, token.toString());
        }

    }

    private void LoadUserRight() {
        // Asks the server for the user's odds-viewing rights. The reply, in the form
        // state^message^price, is parsed in the requestType 21 branch of actionFinish.
        UserDoneManager userDone = new UserDoneManager();
        userDone.UserDone_21(this);
    }


    @Override
    public void onRefreshUILang() {

        // Relabels the views for the new language, then reloads so the list text matches.
        tv_title.setText("SB" + getLangStr(R.string.zq_goingodds));
        btn_all.setText(getLangStr(R.string.title_index_all));
        btn_half.setText(getLangStr(R.string.title_index_half));


        onRefresh();
    }


    @Override
    public void onRefresh() {
        ShowLoadingDialog();
        // Status 1 loads odds directly. Any other value asks for rights, including -1 when there
        // is no user, and the reply decides which prompt appears.
        if (GetUserShowOddsStatus() == 1) {
            LogTxt.debug("onRefresh LoadData");
            LoadData();
        } else {
            LogTxt.debug("onRefresh LoadUserRight");
            LoadUserRight();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20130613:
                // Cancelling the picker leaves data null, and the current filter stays as it was.
                if (data != null) {
                    ArrayList<String> selectedList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (selectedList != null) {
                        // Defaults to 0, which NotifyChanged treats as no match-status filter.
                        int status = data.getIntExtra("KEY_STATUS_ODDS", 0);
                        goingOddsManager.setOddsStatus(status);


                        Set<String> selectedSet = new HashSet<String>();
                        selectedSet.addAll(selectedList);

                        // The same selection goes to both managers, as a Set and as a List, so
                        // they stay in step. It is then shown at once with resorting.
                        leagueManager.setFilterLeagueSet(selectedSet);
                        goingOddsManager.setFilterLeagueIdList(selectedList);

                        LogTxt.debug("onActivityResult ShowDataList");
                        ShowDataList(true);
                    }
                }
                break;
            case 20141021:
                // Rights are fetched again whatever the login screen's result code was.
                ShowLoadingDialog();
                LoadUserRight();
                break;
        }
    }

    private void ShowDataList(boolean isNeedSort) {
        // Does nothing unless the user may view odds and no full load is pending. Otherwise it
        // rebuilds the list, then shows either the list or the no-odds message, after
        // ResetViewVisible has hidden every other view.
        if (GetUserShowOddsStatus() == 1) {

            if (!isLoading) {
                LogTxt.debug("ShowDataList isNeedSort: " + isNeedSort + ", currentTab: " + currentTab);

                NotifyChanged(isNeedSort);

                if (adapter.getCount() > 0) {
                    ResetViewVisible();
                    listView.setVisibility(View.VISIBLE);
                } else {
                    ResetViewVisible();
                    ShowTxtMsg(getLangStr(R.string.tvNoOdds));
                }
            }
        }
    }

    public void NotifyChanged(boolean isNeedSort) {
        // Without sorting, it only redraws the adapter's current list. That suits updates that
        // change items in place.
        if (!isNeedSort) {
            hideDoingDialog();
            adapter.notifyDataSetChanged();
        } else {
            List<Zq_GoingOdds> dataList = new ArrayList<Zq_GoingOdds>();

            List<Zq_GoingOdds> oddsList = goingOddsManager.getFilterGoingOddsList();
            int status = goingOddsManager.getOddsStatus();

            for (int i = 0; i < oddsList.size(); i++) {
                // Rows with itemType 1 are always kept. Other rows are kept only when the status
                // filter is 0 or when their parsed status, mapped through
                // Zq_Match.getMatchStatusForFilter, equals the chosen status.
                if (oddsList.get(i).getItemType() == 1 || status == 0 || Zq_Match.getMatchStatusForFilter(Tools.ParseInt(oddsList.get(i).getStatus())).intValue() == status) {
                    dataList.add(oddsList.get(i));
                }
            }

            // Uses the natural ordering of Zq_GoingOdds.
            Collections.sort(dataList);

            // On tabs 1 and 2, the bSpanRow flag alternates across rows, starting with false. Rows
            // with itemType 1 are skipped and do not reset the alternation. For example, [header,
            // A, B, header, C] gives A false, B true, C false.
            if (currentTab == 1 || currentTab == 2) {
                boolean bSpanRow = false;

                for (int i = 0; i < dataList.size(); i++) {
                    Zq_GoingOdds odds = dataList.get(i);
                    if (odds.getItemType() != 1) {
                        odds.setbSpanRow(bSpanRow);
                        if (!bSpanRow) {
                            bSpanRow = true;
                        } else {
                            bSpanRow = false;
                        }
                    }
                }
            }

            // The adapter gets the new list before the dialog is hidden and the view redrawn.
            adapter.updateList(dataList);
            hideDoingDialog();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void UpdateGoingOdds() {
        LogTxt.debug("UpdateGoingOdds ShowDataList");
        // A callback from the manager that redraws without resorting.
        ShowDataList(false);
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // "sbdetail" opens the detail screen from the oddsTitle fields, with dataType passed as a
        // string. It does nothing if oddsTitle is null.
        if (clickTag.equals("sbdetail")) {
            Zq_GoingOdds o = (Zq_GoingOdds) item;
            if (o != null && o.oddsTitle != null) {
                Intent intent = new Intent();
                intent.setClass(this, Zq_FenXi_SBDetail.class);
                intent.putExtra("status", o.oddsTitle.getStatus());
                intent.putExtra("matchId", o.oddsTitle.getMatchId());
                intent.putExtra("dataType", String.valueOf(o.oddsTitle.getDataType()));
                intent.putExtra("homeTeam", o.oddsTitle.getHomeName());
                intent.putExtra("guestTeam", o.oddsTitle.getGuestName());
                intent.putExtra("homeScore", o.oddsTitle.getHomeScore());
                intent.putExtra("guestScore", o.oddsTitle.getGuestScore());
                startActivity(intent);
            }
        } else if (clickTag.equals("1")) {
            Zq_GoingOdds goingOdds = (Zq_GoingOdds) item;
            if (goingOdds != null) {
                GoToFenXi_Zq(goingOdds.getMatchId(), goingOdds.getHomeName(), goingOdds.getGuestName(), goingOdds.getHomeScore()
                        , goingOdds.getGuestScore(), goingOdds.getMatchTime(), goingOdds.getStatus(), "", "");
            }
        } else if (clickTag.equals("2")) {
            Zq_GoingOdds o = (Zq_GoingOdds) item;
            if (o != null) {
                goingOddsManager.SetTopByMatchId_All_Half(o.getMatchId(), !paras.equals("1"));
                goingOddsManager.SetTopByMatchId_Rq_Dx(o.getMatchId(), !paras.equals("1"));

                LogTxt.debug((paras.equals("1") ? "取消" : "") + "置顶: " + o.getMatchId());
                if (paras.equals("1")) {
                    goingOddsManager.DeleteTopOdds(this, o.getMatchId());
                } else {
                    goingOddsManager.AddTopOdds(this, o.getMatchId());
                }

                LogTxt.debug("ItemClick ShowDataList");

                ShowDataList(true);
            }
        }
    }


    private void ResetViewVisible() {
        // Hides the list and every prompt. Each caller then shows exactly one of them.
        tv_msg.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        tv_msg_pay.setVisibility(View.GONE);

        btn_login.setVisibility(View.GONE);
        btn_getfree.setVisibility(View.GONE);
        btn_pay.setVisibility(View.GONE);
    }

    private void ShowTxtMsg(String msg) {
        tv_msg.setText(msg);
        tv_msg.setVisibility(View.VISIBLE);
    }

    private void ShowTxtMsg_Pay(String msg) {
        tv_msg_pay.setText(msg);
        tv_msg_pay.setVisibility(View.VISIBLE);
    }


    private void ContinuePay(boolean isFree) {
        // isFree is true for the free trial and false for a paid renewal.
        UserDoneManager userDone = new UserDoneManager();
        userDone.UserDone_22(this, isFree);
    }

    private void SetUserShowOddsStatus(int showOddsStatus) {
        // Does nothing when no user is logged in.
        if (getCurrentUser() != null) {
            getCurrentUser().setShowOddsStatus(showOddsStatus);
        }
    }

    private int GetUserShowOddsStatus() {
        // Returns -1 when there is no user, so that case never matches the viewing status 1.
        return getCurrentUser() == null ? -1 : getCurrentUser().getShowOddsStatus();
    }


    @Override
    public void OtherLoginAction(String alertMsg) {
        // Replaces whatever is on screen with the message in the payment text view.
        ResetViewVisible();
        ShowTxtMsg_Pay(alertMsg);
    }


    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);

        // Continues only when IsActionDone() returns false.
        if (!IsActionDone()) {

            hideDoingDialog();

            // An alert for type 22 appears as a dialog, except for status "102", which gets its
            // own dialog below. Type 20 alerts are not shown. Every other type shows a toast.
            if (!alertMsg.equals("")) {
                if (requestType == 22) {
                    if (!statusCode.equals("102")) {
                        ShowSimpleDialog(alertMsg);
                    }
                } else if (requestType != 20) {
                    ShowSimpleToast(alertMsg);
                }
            }

            if (requestType == 21) {
                // The limit -1 keeps trailing empty fields, so a reply such as "1^msg^" still has
                // three parts. Replies with any other number of parts change nothing. The third
                // part sets the price used in the pay dialog.
                String infos[] = resultData.split("\\^", -1);
                if (infos.length == 3) {
                    ScoreApplication.Config_GoingOdds_Pay = Tools.ParseInt(infos[2]);

                    // State 0 clears the user and offers login. State 1 sets status 0 and offers
                    // the free trial. State 2 offers renewal but still sets status 1 and loads.
                    // State 3 sets status 0 and offers payment. State 4 sets status 1 and loads
                    // without a loading dialog. Any other state changes nothing.
                    if (infos[0].equals("0")) {
                        UserContext.clearCurrentUser();

                        ResetViewVisible();
                        ShowTxtMsg_Pay(infos[1]);
                        btn_login.setVisibility(View.VISIBLE);
                    } else if (infos[0].equals("1")) {
                        SetUserShowOddsStatus(0);

                        ResetViewVisible();
                        ShowTxtMsg_Pay(infos[1]);
                        btn_getfree.setVisibility(View.VISIBLE);
                    } else if (infos[0].equals("2")) {

                        Dialog dialog = new SimpleDialogBuilder(this).setContentString(infos[1])
                                .addButton("续费", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ContinuePay(false);
                                    }
                                }).addButton("返回", null).create();
                        dialog.show();

                        SetUserShowOddsStatus(1);

                        ShowLoadingDialog();
                        LoadData();
                    } else if (infos[0].equals("3")) {
                        SetUserShowOddsStatus(0);

                        ResetViewVisible();
                        ShowTxtMsg_Pay(infos[1]);
                        btn_pay.setVisibility(View.VISIBLE);
                    } else if (infos[0].equals("4")) {
                        SetUserShowOddsStatus(1);

                        LoadData();
                    }
                }
            } else if (requestType == 22) {
                if (statusCode.equals("100")) {

                    // A successful payment replies "balance^leftTime". For example, "12.5^30" sets
                    // qiubi to 12.5 and oddsLeftTime to 30. Viewing is then enabled and a full
                    // load starts.
                    String infos[] = resultData.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setQiubi(Tools.ParseDouble(infos[0]));
                        getCurrentUser().setOddsLeftTime(Tools.ParseInt(infos[1]));
                    }

                    SetUserShowOddsStatus(1);
                    ShowLoadingDialog();
                    LoadData();

                } else if (statusCode.equals("102")) {
                    // Status "102" gets a dialog whose confirm button opens ChangeActivity.
                    Dialog dialog = new SimpleDialogBuilder(this).setContentString(alertMsg)
                            .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(ChangeActivity.class);
                                }
                            }).addButton("返回", null).create();
                    dialog.show();
                }

            } else {
                if (statusCode.equals("100")) {
                    // A reply with resultData "1" counts as partial. Only a full reply clears
                    // isLoading and forces a sort.
                    boolean partialRefresh = resultData != null && resultData.equals("1");
                    if (!partialRefresh) {
                        isLoading = false;
                    }

                    boolean isNeedSort = false;
                    if (!partialRefresh) {
                        isNeedSort = true;
                    }

                    if (((requestType == 3 && currentTab == 3) ||
                            (requestType == 4 && currentTab == 4))) {
                        // For a tab 3 or 4 reply on that same tab, extendData holds three
                        // comma-separated flags. In a partial reply, flag 0 (tab 3) or flag 1 (tab
                        // 4) set to "1" forces a sort. For example, "0,1,0" on tab 4 sorts. In a
                        // full reply, flag 2 set to "1" starts a full tab-1 load and sets
                        // isLoading again, so ShowDataList below skips until that load returns.
                        String returns[] = extendData.split("\\,", -1);
                        if (returns.length == 3) {
                            if (partialRefresh) {
                                if ((currentTab == 3 && returns[0].equals("1")) ||
                                        (currentTab == 4 && returns[1].equals("1"))) {
                                    isNeedSort = true;
                                }
                            } else {
                                isNeedSort = true;
                                boolean isNeedGetInfo = returns[2].equals("1");
                                if (isNeedGetInfo) {
                                    isLoading = true;
                                    goingOddsManager.loadOddsData(this, false, 1);
                                }
                            }
                        }
                    }

                    List<Zq_GoingOdds> nullList_Rq = goingOddsManager.getNullInfoOdds_Rq();
                    List<Zq_GoingOdds> nullList_Dx = goingOddsManager.getNullInfoOdds_Dx();

                    //匹配信息
                    if ((requestType == 1 || requestType == 2) && nullList_Rq.size() + nullList_Dx.size() > 0) {

                        String topIds = ScoreApplication.GetSharedString(null, "Key_Going_SetTop", "");

                        for (int i = 0; i < nullList_Rq.size(); i++) {
                            Zq_GoingOdds o_new = nullList_Rq.get(i);
                            Zq_GoingOdds o_info = goingOddsManager.findOddsById_All_Half(o_new.getMatchId());
                            if (o_info != null) {
                                goingOddsManager.UpdateOddsInfo(true, true, o_new, o_info, topIds);
                            }
                        }
                        for (int i = 0; i < nullList_Dx.size(); i++) {
                            Zq_GoingOdds o_new = nullList_Dx.get(i);
                            Zq_GoingOdds o_info = goingOddsManager.findOddsById_All_Half(o_new.getMatchId());
                            if (o_info != null) {
                                goingOddsManager.UpdateOddsInfo(true, false, o_new, o_info, topIds);
                            }
                        }

                        // Rows with no matching All_Half entry stay unpatched, but they are
                        // cleared from the pending lists too.
                        goingOddsManager.ClearNullInfo();
                    }

                    ShowDataList(isNeedSort);
                }
            }
        }
    }

    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        super.onUserInfoChange(eventType);
        // The top banner is reloaded whenever the user info changes.
        AddAD_PageTop(9, 0);

    }

}

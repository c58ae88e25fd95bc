/*
 * Shows a live list of football odds grouped by match, with company, league and date filters and
 * timed refreshes. A load runs in two steps: loadCompanyData asks realtimeIndexManager for the
 * bookmaker companies, loadAllCompanyFinish turns the selected companies for the current odds type
 * into companyId, and loadAllOddsData fetches the odds. loadOddsDataFinish then applies a league
 * filter, and reloadListDataAndView rebuilds the groups shown by the adapter. Two handler messages
 * drive the refreshes: a 10-second partial odds update and a 5-minute full reload from companies
 * onward. Both run only while bShowing is true; onPause removes them and onResume schedules them
 * again.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectCompanyActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.IndexDropDownAdapter;
import com.garvavio.mobile.score.adapter.Zq_RealtimeIndexOddsListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.IndexServiceCallBack;
import com.garvavio.mobile.score.interfaces.Zq_OddsIndexClickCallBack;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.OddsManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.Company;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.Zq_Odds;
import com.garvavio.mobile.score.model.Zq_OddsGroup;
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

public class Zq_RealtimeIndexActivity extends BaseActivity implements
        IndexServiceCallBack, Zq_OddsIndexClickCallBack,
        SimpleDialogBuilder.OnChoiceItemClickListener {
    public static String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Filled once by getDateList with 14 dates: six days back, today at index 6, then seven days
     * ahead.
     */
    List<String> dateList = new ArrayList<String>();
    /**
     * Index of the checked row in the look-back dialog; 6 is today in dateList.
     */
    int currentDateIndex = 6;

    RealtimeIndexManager realtimeIndexManager;
    Button buttonFilterCompany;
    Button buttonFilterLeague;
    Button buttonLookBack;
    TextView tv_msg;
    ExpandableListView listView;

    OddsManager oddsManager;
    MatchManager matchManager;
    CompanyManager companyManager;
    LeagueManager leagueManager;

    Zq_RealtimeIndexOddsListAdapter adapter;

    TextView tvTitleOddsIndex;

    /**
     * An empty string requests today's odds; onChoiceItemClick sets it back to empty when the
     * chosen date is today.
     */
    String date = "";
    /**
     * Comma-joined company ids from getSelectedCompanyId, or the value returned by
     * SelectCompanyActivity; it stays null until a company load succeeds or a company is picked.
     */
    String companyId = null;

    /**
     * The adapter is built with this list, and updateMatchOddsMap clears and refills this same
     * list rather than assigning a new one.
     */
    List<Zq_OddsGroup> groups;
    Map<Zq_Match, List<Zq_Odds>> matchOddsMap = new HashMap<Zq_Match, List<Zq_Odds>>();

    List<League> allLeagues = new ArrayList<League>();
    List<League> topLeagues = new ArrayList<League>();
    /**
     * League ids the user picked in SelectLeagueActivity. When it is empty, loadOddsDataFinish
     * uses the default leagues for the score type; the company button and a date choice clear it.
     */
    Set<String> selectedSet = new HashSet<String>();

    /**
     * Set by onResume and cleared by onPause; both timer messages check it before running or
     * re-arming.
     */
    boolean bShowing = false;
    /**
     * Stamped by loadCompanyData and read by onResume to work out how much of the reload interval
     * remains.
     */
    long lastLoadTime = 0;//最后更新时间
    /**
     * 5 * 60 * 1000 = 300000 ms between full reloads; reloadCompanyTime is 540000 ms (9 minutes),
     * the age after which the company list is fetched again.
     */
    long reloadOddsTime = 5 * 60 * 1000;
    long reloadCompanyTime = 9 * 60 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogTxt.debug("Zq_RealtimeIndexActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_realindex);

        ScoreApplication app = (ScoreApplication) this.getApplication();
        realtimeIndexManager = app.getRealtimeIndexManager();
        matchManager = realtimeIndexManager.getMatchManager();
        oddsManager = realtimeIndexManager.getOddsManager();
        companyManager = realtimeIndexManager.getCompanyManager();
        leagueManager = realtimeIndexManager.getLeagueManager();

        buttonFilterCompany = (Button) findViewById(R.id.button_filter_company_type);
        buttonFilterLeague = (Button) findViewById(R.id.button_filter_league);
        buttonLookBack = (Button) findViewById(R.id.button_lookback);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        listView = (ExpandableListView) findViewById(R.id.oddslist);

        tvTitleOddsIndex = (TextView) findViewById(R.id.tvTitleOddsIndex);

        // Score-type level saved by onActivityResult; 1 is used when nothing has been stored yet.
        int selectedLevel = ScoreApplication.GetSharedInt(Zq_RealtimeIndexActivity.this, "ShareKey_ClientSet_Zq_Index_Level", 1);
        oddsManager.setFilterScoreType(oddsManager
                .getFilterScoreTypeFromInt(selectedLevel));

        // Stored odds type as an int, mapped by getOddsType (1 to YAPEI, 2 to DAXIAO, 3 to OUPEI).
        int selectedOddsType = ScoreApplication.GetSharedInt(Zq_RealtimeIndexActivity.this, "ShareKey_ClientSet_Zq_Index_Odds", 1);
        companyManager.setOddsType(getOddsType(selectedOddsType));

        setFilterCompanyButtonOnClickListener();
        setFilterLeagueButtonOnClickListener();
        setLookBackButtonOnClickListener();
        initListView();

        // Company data loads here only when the page's language matches the application's;
        // onRefreshUILang also calls loadCompanyData.
        if (pageLangType == ScoreApplication.langType) {
            loadCompanyData();
        }

        // Both chains start here, so the onResume that follows finds the messages pending and does
        // not schedule a second copy.
        StartUpdateTimer();
        StartLoadTimer(reloadOddsTime);

        AddAD_PageTop(9, 1);
        AddAD_PageBottom(22, 0);
    }

    @Override
    public void UpdateServerConfig() {
        AddAD_PageTop(9, 1);
        AddAD_PageBottom(22, 0);
    }

    /**
     * Posts one reload message after updateTime ms; the handler re-arms it after each run while
     * the page is showing.
     */
    private void StartLoadTimer(long updateTime) {
        Message msg = new Message();
        msg.what = WebConfig.MessageId_RealtimeOddsReload;//延时更新Odds
        handler.sendMessageDelayed(msg, updateTime);
    }

    private void StartUpdateTimer() {
        Message msg = new Message();
        msg.what = WebConfig.MessageId_ZqRealtimeIndexUpdate;//10秒更新一次
        handler.sendMessageDelayed(msg, 10 * 1000);
    }

    /**
     * Each message runs its work and posts itself again only while bShowing is true, so the chain
     * stops once the page is paused even if a message was already queued.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WebConfig.MessageId_ZqRealtimeIndexUpdate://更新数据
                    if (bShowing) {
                        // A partial refresh does not toast errors, does not clear the list on
                        // NO_DATA and does not re-expand groups.
                        loadAllOddsData(true);
                        StartUpdateTimer();//再来一次
                    }
                    break;
                case WebConfig.MessageId_RealtimeOddsReload://延时更新
                    if (bShowing) {
                        loadCompanyData();
                        StartLoadTimer(reloadOddsTime);//再来一次
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefreshUILang() {
        tvTitleOddsIndex.setText(getLangStr(R.string.tvTitleOddsIndex));
        buttonFilterCompany.setText(getLangStr(R.string.btnCompany));
        buttonFilterLeague.setText(getLangStr(R.string.btn_filter));
        loadCompanyData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A user refresh shows the loading dialog; loadOddsDataFinish or loadAllCompanyFinish
        // hides it again.
        ShowLoadingDialog();
        loadCompanyData();
    }

    @Override
    public void onResume() {
        super.onResume();
        bShowing = true;

        // The hasMessages checks keep a second chain of the same message from starting when the
        // message survived.
        if (!handler.hasMessages(WebConfig.MessageId_ZqRealtimeIndexUpdate)) {
            StartUpdateTimer();
        }

        if (!handler.hasMessages(WebConfig.MessageId_RealtimeOddsReload)) {
            // Example: the last load was 120000 ms ago, so the next reload waits 300000 - 120000 =
            // 180000 ms; at 360000 ms it runs after 1 ms.
            long timeSpan = (new Date()).getTime() - lastLoadTime;
            if (timeSpan >= reloadOddsTime) {//超过刷新间隔就立即执行
                StartLoadTimer(1);
            } else {//还没超过刷新间隔就等待剩余时长
                StartLoadTimer(reloadOddsTime - timeSpan);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bShowing = false;

        // Removing pending messages stops both chains entirely while the page is not visible.
        if (handler.hasMessages(WebConfig.MessageId_ZqRealtimeIndexUpdate)) {
            handler.removeMessages(WebConfig.MessageId_ZqRealtimeIndexUpdate);
        }

        if (handler.hasMessages(WebConfig.MessageId_RealtimeOddsReload)) {
            handler.removeMessages(WebConfig.MessageId_RealtimeOddsReload);
        }
    }


    private void initListView() {
        groups = new ArrayList<Zq_OddsGroup>();
        adapter = new Zq_RealtimeIndexOddsListAdapter(this, this, groups, companyManager);

        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setDividerHeight(0);
        // Returning true consumes the tap, so ExpandableListView does not collapse or expand the
        // group; a tap opens match analysis instead.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                Zq_OddsGroup group = (Zq_OddsGroup) adapter.getGroup(groupPosition);
                // Groups without a match have nothing to open, but the tap is still consumed.
                if (group.match != null) {//跳转到分析页
                    GoToFenXi_Zq(group.match.matchId, group.match.name_h,
                            group.match.name_g, group.match.score_h,
                            group.match.score_g, group.match.matchTime,
                            String.valueOf(group.match.status), "", "");
                }
                return true;
            }
        });
    }


    private void setFilterCompanyButtonOnClickListener() {
        buttonFilterCompany.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the league picks makes the next successful odds load fall back to the
                // default leagues for the score type.
                selectedSet.clear();

                Intent intent = new Intent();
                intent.setClass(Zq_RealtimeIndexActivity.this, SelectCompanyActivity.class);
                startActivityForResult(intent, SelectCompanyActivity.ACTION_SELECT_COMPANY);
            }
        });
    }

    private void setFilterLeagueButtonOnClickListener() {
        buttonFilterLeague.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Zq_RealtimeIndexActivity.this, SelectLeagueActivity.class);

                Bundle bundle = new Bundle();
                // The league selector receives the current filter leagues, score type, date,
                // company ids and odds type so it can show matching leagues.
                bundle.putInt("KEY_LEAGUE_FROM", 2);

                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.addAll(leagueManager.getFilterLeagueSet());
                bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
                bundle.putInt("KEY_LEAGUE_SCORE_TYPE", oddsManager.getFilterScoreType().intValue());
                bundle.putString("OddsIndexDate", date);
                bundle.putString("OddsIndexCompanyId", companyId);
                bundle.putInt("OddsType", companyManager.getOddsType().intValue());

                intent.putExtras(bundle);
                startActivityForResult(intent, SelectLeagueActivity.ACTION_SELECT_LEAGUE);
            }
        });
    }

    private void setLookBackButtonOnClickListener() {
        buttonLookBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Look-back is refused for any score type other than ALL and FIRST, and a toast
                // explains why.
                if (oddsManager.getFilterScoreType() != ScoreType.ALL
                        && oddsManager.getFilterScoreType() != ScoreType.FIRST) {
                    // 查看历史只支持 “全部”联赛 “主流盘”
                    ToastUtil.showMessage_Long(Zq_RealtimeIndexActivity.this,
                            getLangStr(R.string.not_support_lookback));
                    return;
                }
                int maxHeight = DeviceInfo.GetDropdownHeight(Zq_RealtimeIndexActivity.this);
                IndexDropDownAdapter adapter = new IndexDropDownAdapter(
                        getDateList(), Zq_RealtimeIndexActivity.this, 6);
                Dialog lookbackDialog = new SimpleDialogBuilder(
                        Zq_RealtimeIndexActivity.this)
                        .setSingleChoiceItems(adapter, currentDateIndex,
                                Zq_RealtimeIndexActivity.this)
                        .setTitle(getLangStr(R.string.dpNearBy))
                        .setMaxHeight(maxHeight).create();
                lookbackDialog.show();
            }
        });
    }

    /**
     * Returns the cached list after the first call, so the dates stay fixed for the activity's
     * lifetime even across midnight.
     */
    private List<String> getDateList() {
        if (dateList.size() != 0)
            return dateList;

        // Dates are computed in GMT+8; starting seven days back and adding a day before each add
        // means the first entry is six days ago and index 13 is seven days ahead.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_YEAR, -7);// 从6天前开始
        for (int i = 0; i < 14; i++) {
            c.add(Calendar.DAY_OF_YEAR, 1);
            dateList.add(DateUtil.dateToStringByFormat(c.getTime(), DATE_FORMAT));
        }
        return dateList;
    }

    private void loadAllOddsData(boolean partialRefresh) {
        realtimeIndexManager.loadOddsData(this, date, companyId, partialRefresh,
                false);
    }

    @Override
    public void loadOddsDataFinish(String responseCode, boolean partialRefresh) {
        // Both error codes leave the list in the empty state with the error text in tv_msg; a
        // toast is added only for full loads.
        if (responseCode.equals("SERVER_ERROR")
                || responseCode.equals("NETWORK_ERROR")) {
            updateNoOddsTextView();
            tv_msg.setText(ResponseCode.GetErrorCodeString(responseCode));
            if (!partialRefresh)
                ToastUtil.showMessage(Zq_RealtimeIndexActivity.this,
                        ResponseCode.GetErrorCodeString(responseCode));
        } else if (responseCode.equals("SUCCESS")) {
            // League lists are read again on each success, so the default filter follows the
            // latest data.
            topLeagues = leagueManager.findAllTopLeagues();
            allLeagues = leagueManager.getLeagueList();
            // 过滤赛事列表

            if (selectedSet != null && selectedSet.size() > 0) {
                List<String> selectedlist = new ArrayList<String>();
                selectedlist.addAll(selectedSet);
                oddsManager.setFilterLeagueIdList(selectedlist);
            } else {
                switch (oddsManager.getFilterScoreType()) {
                    case FIRST:
                        selectLeagues(topLeagues);
                        break;
                    case ALL:
                    case JINGCAI:
                    case ZUCAI:
                    case DANCHANGE:
                        selectLeagues(allLeagues);
                        break;
                }
            }
            reloadListDataAndView(partialRefresh);
        } else if (responseCode.equals("NO_DATA")
                && (!partialRefresh)) {
            listView.setVisibility(View.GONE);
            tv_msg.setText(getLangStr(R.string.tvNoOdds));
            tv_msg.setVisibility(View.VISIBLE);
        }

        // Runs on every path, including unrecognised codes, so the loading dialog never stays open
        // after a reply.
        hideDoingDialog();
    }

    /**
     * Sets leagueManager's list to these leagues and makes every one of their ids both the league
     * filter set and oddsManager's filter list. The local selectedSet here is separate from the
     * field, so the user's picks stay untouched.
     */
    private void selectLeagues(List<League> leagues) {
        List<String> filterLeagueIdList = new ArrayList<String>();

        for (League league : leagues) {
            filterLeagueIdList.add(league.getLeagueId());
        }

        Set<String> selectedSet = new HashSet<String>();
        selectedSet.addAll(filterLeagueIdList);

        leagueManager.setLeagueList(leagues);
        leagueManager.setFilterLeagueSet(selectedSet);
        oddsManager.setFilterLeagueIdList(filterLeagueIdList);
    }

    private void loadCompanyData() {
        // Stamped before the request, so onResume measures the interval from when the reload
        // started.
        lastLoadTime = (new Date()).getTime();

        boolean shouldReloadCompany = false;
        long currentTime = (new Date()).getTime();
        // With the default 0 the difference is always larger than 540000, so the first run reloads
        // companies; example: 600000 ms since the last load also exceeds the limit and reloads.
        long lastLoadTime_Com = ScoreApplication.GetSharedLong(Zq_RealtimeIndexActivity.this, "ShareKey_Index_Company_LastLoad_ZQ", 0);
        if ((currentTime - lastLoadTime_Com) > reloadCompanyTime) {
            shouldReloadCompany = true;
        }

        // The activity passes itself as the callback, and the result arrives in
        // loadAllCompanyFinish.
        realtimeIndexManager.loadCompanyData(this, this, shouldReloadCompany);
    }

    @Override
    public void loadAllCompanyFinish(String responseCode) {
        if (responseCode.equals("SERVER_ERROR")
                || responseCode.equals("NETWORK_ERROR")) {
            hideDoingDialog();
            updateNoOddsTextView();
            tv_msg.setText(ResponseCode.GetErrorCodeString(responseCode));
            ToastUtil.showMessage(Zq_RealtimeIndexActivity.this,
                    ResponseCode.GetErrorCodeString(responseCode));
        } else if (responseCode.equals("SUCCESS")) {
            // Picks the selected set that matches the current odds type; for any other type,
            // companyId keeps its previous value.
            if (companyManager.getOddsType() == OddsType.YAPEI) {
                companyId = getSelectedCompanyId(companyManager.getYapeiSelectedSet());
            } else if (companyManager.getOddsType() == OddsType.OUPEI) {
                companyId = getSelectedCompanyId(companyManager.getOupeiSelectedSet());
            } else if (companyManager.getOddsType() == OddsType.DAXIAO) {
                companyId = getSelectedCompanyId(companyManager.getDaxiaoSelectedSet());
            }
            // A full (not partial) odds load, whose result lands in loadOddsDataFinish.
            loadAllOddsData(false);//真正执行部分[转圈圈]
        } else if (responseCode.equals("NO_DATA")) {
            hideDoingDialog();
            listView.setVisibility(View.GONE);
            tv_msg.setText(getLangStr(R.string.tvNoOdds));
            tv_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the ids in the set's iteration order with commas; example: companies A and B give
     * "A,B", and an empty set gives an empty string.
     */
    private String getSelectedCompanyId(Set<Company> selectedCompany) {
        String coids = "";
        Object[] companyList = selectedCompany.toArray();
        for (int i = 0; i < companyList.length; i++) {
            if (coids.equals(""))
                coids = ((Company) companyList[i]).getCompanyId();
            else
                coids += "," + ((Company) companyList[i]).getCompanyId();
        }
        return coids;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without data are ignored, so the current filters stay as they
        // were.
        if (null != data) {
            switch (requestCode) {
                case SelectCompanyActivity.ACTION_SELECT_COMPANY:
                    // The selector's id string replaces the one built from the company manager
                    // until the next successful company load builds it again.
                    companyId = Tools.GetIntentString(data, "selectedCompanyId");
                    ShowLoadingDialog();
                    loadAllOddsData(false);//真正执行部分[转圈圈]
                    break;

                case SelectLeagueActivity.ACTION_SELECT_LEAGUE:
                    // A missing list leaves every league filter unchanged.
                    ArrayList<String> selectedList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (selectedList != null) {
                        selectedSet.clear();
                        selectedSet.addAll(selectedList);
                        leagueManager.setFilterLeagueSet(selectedSet);

                        // 过滤赛事列表 直接做过滤,不请求数据
                        oddsManager.setFilterLeagueIdList(selectedList);
                        // -1 is used if the selector returned no score type, and that value is
                        // still saved below.
                        int scoreType = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", -1);
                        //保存赛事级别
                        ScoreApplication.SetSharedInt(Zq_RealtimeIndexActivity.this, "ShareKey_ClientSet_Zq_Index_Level", scoreType);
                        // Only a change of score type needs new data from the server; the same
                        // type just filters the odds already loaded.
                        if (scoreType != oddsManager.getFilterScoreType().intValue()) {
                            oddsManager.setFilterScoreType(oddsManager
                                    .getFilterScoreTypeFromInt(scoreType));
                            ShowLoadingDialog();
                            loadAllOddsData(false);
                        } else {
                            reloadListDataAndView(false);
                        }
                    }
                    break;
            }
        }
    }

    private void reloadListDataAndView(boolean partialRefresh) {
        // Replaces the map with the odds for the current odds type and company ids; the groups are
        // rebuilt from it below.
        matchOddsMap = oddsManager.filterOddsByOddsType(
                companyManager.getOddsType(), companyId);
        updateMatchOddsMap(partialRefresh);
        updateNoOddsTextView();
        adapter.notifyDataSetChanged();
    }

    public void updateMatchOddsMap(boolean partialRefresh) {
        // Cleared in place so the adapter keeps working with the same list object.
        groups.clear();

        Map.Entry<Zq_Match, List<Zq_Odds>>[] entries = getSortedMapEntry(matchOddsMap);
        for (int i = 0; i < entries.length; i++) {
            Zq_Match match = entries[i].getKey();
            // Matches that oddsManager rejects for the selected date are left out of the list.
            if (!oddsManager.canDisplayOdds(match, date)) {
                continue;
            }

            List<Zq_Odds> group_childrenList = entries[i].getValue();
            Zq_OddsGroup oddsGroup = new Zq_OddsGroup(match, group_childrenList);
            groups.add(oddsGroup);
        }

        // Only full loads expand every group; partial refreshes leave the expansion as it is.
        if (!partialRefresh) {
            // 展开所有组
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Copies the entries into a new array sorted by Zq_Match.compareTo on the keys; the map itself
     * is not reordered.
     */
    public static Map.Entry[] getSortedMapEntry(Map map) {
        Set set = map.entrySet();
        Map.Entry[] entries = (Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
        Arrays.sort(entries, new Comparator() {
            public int compare(Object entry1, Object entry2) {
                Zq_Match key1 = (Zq_Match) ((Map.Entry) entry1).getKey();
                Zq_Match key2 = (Zq_Match) ((Map.Entry) entry2).getKey();
                return key1.compareTo(key2);
            }
        });
        return entries;
    }

    /**
     * Shows the list when it has groups; otherwise hides it and shows the no-data text, which
     * callers may then overwrite with an error.
     */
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


    /**
     * Any value other than 2 or 3, including the default 1, gives YAPEI.
     */
    private OddsType getOddsType(int value) {
        if (value == 2) {
            return OddsType.DAXIAO;
        } else if (value == 3) {
            return OddsType.OUPEI;
        }
        return OddsType.YAPEI;// 1
    }

    /**
     * Called from the adapter when an odds row is tapped; opens the change view for that odds
     * type, company and match id.
     */
    public void DoItemClick(OddsType oddsType, String companyId, String scheduleId) {
        Intent intent = new Intent();
        intent.setClass(this, Zq_RealindexChangeActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("oddsType", oddsType.toString());
        bundle.putString("companyId", companyId);
        bundle.putString("scheduleId", scheduleId);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent,
                                  View view, int position, long id) {
        // The dialog is closed first, then the date change clears league picks and starts a full
        // load.
        dialog.dismiss();

        selectedSet.clear();
        currentDateIndex = position;
        date = dateList.get(position);
        // Example: choosing index 6 gives today's string, which becomes an empty string so the
        // request asks for today's odds.
        if (date.equals(DateUtil.dateToStringByFormat(new Date(), DATE_FORMAT))) {
            date = "";
        }
        ShowLoadingDialog();
        loadAllOddsData(false);
    }

    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        // User info changes re-add the page's top and bottom ads, as UpdateServerConfig does.
        super.onUserInfoChange(eventType);

        AddAD_PageTop(9, 1);
        AddAD_PageBottom(22, 0);
    }

}

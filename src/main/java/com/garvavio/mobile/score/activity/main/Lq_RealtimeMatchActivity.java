/*
 * Shows the basketball live-score list and keeps it current. onCreate wires the views, starts a
 * full load and a repeating reload timer; onPause cancels the timer and onResume restarts it. Data
 * lives in matchManager, and updateMatchContentList redraws from it through AddADBanner into the
 * adapter, but only while the current tab's loading flag (bLoadingAll or bLoadingFollow) is clear.
 * The followed tab is first built by DoInitFollowMatchAction from saved match IDs, and
 * AddBackViewMatch then stores finished followed matches. Pull-to-refresh and league-filter
 * results feed back into the same load and redraw path.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.adapter.Lq_RealtimeMatchListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.database.DB_LqMatch;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.Lq_Match;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 篮球界面
 */
public class Lq_RealtimeMatchActivity extends BaseRealtimeMatchActivity {


    /**
     * 比赛列表视图适配器.
     */
    Lq_RealtimeMatchListAdapter adapter = null;


    /**
     * 界面初始化.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_realtime_match);
        InitPageData();
        FindViews();
        onRefreshUILang();
        SetClickListener(R.string.btnLq);
        // The football and tennis buttons switch the client through ChangeClientAction, with the
        // codes 1 and 3 passed as they stand.
        btn_zq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeClientAction(1);
            }
        });
        btn_wq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChangeClientAction(3);
            }
        });
        // initListView must run before loadAllMatch, because AddADBanner calls the adapter without
        // a null check once data arrives.
        this.initLeagueSelectButton();
        this.initListView();
        this.SetTabButtonClickListener();
        ShowLoadingDataTxt();
        loadAllMatch();
        StartLoadTimer();
        AddTopAD();
    }

    /**
     * 界面显示.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onCreate, which has already started the timer. Checking for a
        // pending reload message keeps a second timer from being queued.
        if (!LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeReload)) {
            StartLoadTimer();
        }
        initFollowCount();
        updateMatchContentList();
    }
    /**
     * 界面离开.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending reload message stops periodic reloads while the screen is hidden;
        // onResume starts them again.
        if (LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeReload)) {
            LoadDataHandler.removeMessages(WebConfig.MessageId_RealtimeReload);
        }
    }

    /**
     * 页面标签设置.
     */
    @Override
    protected void SetTabButtonClickListener() {
        // Both tabs only switch the status filter. SetTabButtonSelected then syncs the tab
        // highlight and header views to the filter already stored in matchManager.
        setStatusFilter(tab_realtime, FilterMatchStatusType.ALL);
        setStatusFilter(tab_follow, FilterMatchStatusType.FOLLOWED);
        SetTabButtonSelected();

        tab_database.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Lq_RealtimeMatchActivity.this, Lq_RepositoryActivity.class));
            }
        });
        tab_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Lq_RealtimeMatchActivity.this, FinalScoreActivity.class));
            }
        });
        tab_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Lq_RealtimeMatchActivity.this, WeeklyScheduleActivity.class));
            }
        });
    }

    /**
     * 页面标签状态改变.
     */
    @Override
    protected void SetTabButtonSelected() {
        // ALL shows the league selector and hides the back-view button and ad line; FOLLOWED does
        // the reverse. The back-view image appears only once bSaveBackView is set, and any other
        // status leaves the views unchanged.
        FilterMatchStatusType status = matchManager.getFilterMatchStatus();
        switch (status) {
            case ALL:
                tab_realtime.setSelected(true);
                tab_follow.setSelected(false);
                btn_backview.setVisibility(View.GONE);
                img_backview.setVisibility(View.GONE);
                btn_select_league.setVisibility(View.VISIBLE);
                line_ad.setVisibility(View.GONE);
                break;
            case FOLLOWED:
                tab_realtime.setSelected(false);
                tab_follow.setSelected(true);
                btn_backview.setVisibility(View.VISIBLE);
                img_backview.setVisibility(bSaveBackView ? View.VISIBLE : View.GONE);
                btn_select_league.setVisibility(View.GONE);
                line_ad.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化列表视图(adapter、刷新事件、点击事件).
     */
    private void initListView() {
        adapter = new Lq_RealtimeMatchListAdapter(new ArrayList<Lq_Match>(), this, this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                RefreshData();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted by one before indexing the adapter. Only rows whose
                // itemType is 2 open the analysis screen, with an empty string for one argument
                // and "1"/"0" for the live flag.
                Lq_Match match = adapter.getItem(position - 1);
                if (match != null && match.itemType == 2) {
                    GoToFenXi_Lq(match.getMatchId(), match.getHomeTeam(), match.getGuestTeam(), String.valueOf(match.getStatus()), match.getMatchTime(), match.getHomeTeamScore(), match.getGuestTeamScore(), match.getHomeTeamHalfScore(), match.getGuestTeamHalfScore(), "", match.isHasLive() ? "1" : "0");
                }
            }
        });
    }

    /**
     * 刷新列表即时比分.
     */
    @Override
    public void UpdateLiveScore() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 插入广告并刷新列表视图数据.
     */
    private void AddADBanner(List<Lq_Match> matchItemList, boolean bFollow) {
        // Ads are inserted only on the all-matches tab and only into a non-empty list. Ad i
        // targets position i*3+1, shifted by the number of ads already inserted, or goes at the
        // end if the list is too short. For example, with 10 matches and 2 ads, ad0 goes to index
        // 1 and ad1 to 4+1=5, which is after the fourth match. With 2 matches, ad1's target of 5
        // exceeds the size of 3, so it is appended.
        if (!bFollow && matchItemList.size() >= 1) {
            int adCount = 0;
            List<ADItemInfo> ADList = GetADList();
            for (int i = 0; i < ADList.size(); i++) {
                int adIndex = i * 3 + 1;
                if (matchItemList.size() >= adIndex + adCount) {
                    adIndex += adCount;
                } else {
                    adIndex = matchItemList.size();
                }
                // An ad with both an empty image URL and empty text is skipped and does not
                // advance adCount, so later ads are not shifted for it.
                if (!ADList.get(i).getImgUrl().equals("") || !ADList.get(i).getText().equals("")) {
                    matchItemList.add(adIndex, new Lq_Match(ADList.get(i)));
                    adCount++;
                }
            }
            adapter.updateList(matchItemList);
        } else {
            adapter.updateList(matchItemList);
        }
    }

    /**
     * 篮球比赛列表更新.
     */
    @Override
    protected void updateMatchContentList() {
        boolean bFollow = matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED;
        // While the active tab's list is still loading, nothing is redrawn, so the half-loaded
        // state never reaches the adapter.
        if (bFollow ? !bLoadingFollow : !bLoadingAll) {
            List<Lq_Match> filterMatchList = matchManager.filterMatch2();
            // Ad rows are inserted into this fresh list, not into the list filterMatch2 returned.
            List<Lq_Match> matchItemList = new ArrayList<Lq_Match>();
            matchItemList.addAll(filterMatchList);
            AddADBanner(matchItemList, bFollow);
            UpdateLiveScore();
            // The size check can count ad rows, but ads are added only to a list that already
            // holds a match, so an empty result still shows the no-data text.
            if (matchItemList.size() > 0) {
                ShowDataList();
            } else {
                ShowNoDataTxt();
            }
        }
    }

    /**
     * 关注和取消关注某场比赛.
     */
    @Override
    public void followUnfollowMatch(String matchId) {
        Lq_Match main = matchManager.findMatchById2(matchId);
        Lq_Match follow = matchManager.findFollowMatchById2(matchId);
        // A match counts as followed if either its main-list copy or its follow-list copy is
        // flagged. Unfollowing clears both flags, but deletes the stored follow only when a
        // follow-list copy exists; following requires the main-list copy.
        if ((main != null && main.isFollow()) || (follow != null && follow.isFollow())) {
            if (main != null) {
                main.setIsFollow(false);
            }
            if (follow != null) {
                follow.setIsFollow(false);
                matchManager.deleteFollowMatch2(this, matchId);
            }
            ToastUtil.showMessage(this, getLangStr(R.string.unfollow_success));
        } else {
            if (main != null) {
                main.setIsFollow(true);
                matchManager.addFollowMatch2(this, main, leagueManager, leagueManagerForFollow);
            }
            ToastUtil.showMessage(this, getLangStr(R.string.follow_success));
        }
        updateFollowCountBadge();
        // Only the followed tab's row set changes here, so only that tab is rebuilt.
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED) {
            updateMatchContentList();
        }
    }

    /**
     * 赛事筛选设置返回.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_SELECT_LEAGUE) {
            if (data != null) {
                ArrayList<String> selectedList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                if (selectedList != null) {
                    // The chosen score type is saved for later sessions. If it equals the current
                    // filter type, the list is just refiltered locally; otherwise the filter type
                    // changes and a full reload runs behind the loading dialog.
                    int scoreType = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", 0);
                    ScoreApplication.SetSharedInt(this, "ShareKey_ClientSet_Lq_Real_Level", scoreType);
                    matchManager.SetSelectedLeagues(selectedList);
                    if (scoreType == matchManager.getFilterScoreType2().intValue()) {
                        updateMatchContentList();
                    } else {
                        matchManager.setFilterScoreType2(matchManager.getFilterScoreType2FromInt(scoreType));
                        ShowLoadingDialog();
                        loadAllMatch();
                    }
                }
            }
        }
    }

    /**
     * 列表下拉刷新数据.
     */
    @Override
    public void onRefresh() {
        RefreshData();
    }

    /**
     * 全部数据刷新
     */
    @Override
    protected void RefreshData() {
        // Loads are throttled to one per 10000 ms per tab, using lastLoadFollow or lastLoadAll. A
        // refresh inside that window posts a hide-dialog message after 500 to 999 ms instead,
        // since nextInt(500) yields 0 to 499.
        ShowLoadingDialog();
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED) {
            if (new Date().getTime() - lastLoadFollow > 10000) {
                // Until the followed list has been initialised, a refresh runs the initial follow
                // load instead of an incremental one.
                if (bInitFollow) {
                    InitFollowMatch();
                } else {
                    RefreshFollowMatch();
                }
            } else {
                Message msg = new Message();
                msg.what = WebConfig.MessageId_HideLodingDialog;
                LoadDataHandler.sendMessageDelayed(msg, new Random().nextInt(500) + 500);
            }
        } else {
            if (new Date().getTime() - lastLoadAll > 10000) {
                loadAllMatch();
            } else {
                Message msg = new Message();
                msg.what = WebConfig.MessageId_HideLodingDialog;
                LoadDataHandler.sendMessageDelayed(msg, new Random().nextInt(500) + 500);
            }
        }
    }

    /**
     * 刷新关注数据.
     */
    private void RefreshFollowMatch() {
        // Setting bLoadingFollow before the request makes updateMatchContentList skip redraws of
        // the followed tab until the load completes. The false argument marks a refresh rather
        // than the initial load.
        bLoadingFollow = true;
        matchUpdateManager.loadFollowMatch2(this, this, false);
    }

    /**
     * 关注初始化加载.
     */
    private void InitFollowMatch() {
        bLoadingFollow = true;
        matchUpdateManager.loadFollowMatch2(this, this, true);
    }

    /**
     * 关注初始化加载完成后处理.
     */
    @Override
    protected void DoInitFollowMatchAction() {
        // Rebuilds the follow list from the comma-separated IDs saved under ShareKey_Follow_Lq.
        // split with -1 keeps empty pieces such as the one after a trailing comma, and these are
        // skipped. If any ID is missing from the main list, the partial follow list is cleared and
        // the initial follow load is requested again. With no saved IDs, only bInitFollow is
        // cleared.
        if (bInitFollow) {
            matchManager.ClearLqFollowMatch();
            String matchids = ScoreApplication.GetSharedString(this, "ShareKey_Follow_Lq", "");
            boolean bAllContains = true;
            if (!matchids.equals("")) {
                String[] aryIDs = matchids.split("\\,", -1);
                for (int i = 0; i < aryIDs.length; i++) {
                    if (!aryIDs[i].equals("")) {
                        Lq_Match match = matchManager.findMatchById2(aryIDs[i]);
                        if (match == null) {
                            bAllContains = false;
                            matchManager.ClearLqFollowMatch();
                            break;
                        } else {
                            matchManager.AddLqFollowMatch(match);
                        }
                    }
                }
            } else {
                bInitFollow = false;
            }
            if (!bAllContains) {
                InitFollowMatch();
            } else {
                AddBackViewMatch();
                bInitFollow = false;
                bLoadingFollow = false;
            }
        }
    }

    /**
     * 自动保存关注列表中的完场赛事.
     */
    @Override
    protected void AddBackViewMatch() {
        // Runs once per screen, and only after a non-empty follow list has been seen. Each
        // finished match is added to the back-view list and the database if it is not there yet.
        // Those also past their deletion time are removed from the follow list, and only these
        // removals are counted for the toast.
        if (!bAddBackViewDone) {
            List<Lq_Match> followMathList = matchManager.getFollowMatchList2();
            if (followMathList.size() != 0) {
                int addToBackCount = 0;
                DB_LqMatch dbObj = new DB_LqMatch(ScoreApplication.getInstance().database);
                for (int i = followMathList.size() - 1; i >= 0; i--) {
                    Lq_Match subMatch = followMathList.get(i);
                    if (subMatch.isFinish()) {
                        if (!matchManager.IsInBackViewList(subMatch.getMatchId())) {
                            matchManager.AddToBackViewList(subMatch.getMatchId());
                            dbObj.AddMatch(subMatch);
                        }
                        if (subMatch.isOutTimeForDelete()) {
                            matchManager.deleteFollowMatch2(this, subMatch.getMatchId());
                            addToBackCount++;
                        }
                    }
                }
                // Redrawing and the toast happen only when at least one match left the follow
                // list; bSaveBackView also turns on the back-view image.
                if (addToBackCount > 0) {
                    bSaveBackView = true;
                    updateFollowCountBadge();
                    updateMatchContentList();
                    ToastUtil.showMessage_Long(this, "已自动保存 " + addToBackCount + " 场完场赛事");
                }
                bAddBackViewDone = true;
            }
        }
    }

    /**
     * 体育用户登录状态改变.
     */
    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        super.onUserInfoChange(eventType);
        // The adapter is refreshed so rows redraw after the login state changes, and the top ad is
        // rebuilt for the new user state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        AddTopAD();
    }

    /**
     * 系统配置修改(更新广告).
     */
    @Override
    public void UpdateServerConfig() {
        super.UpdateServerConfig();
        AddTopAD();
    }

    /**
     * 添加广告到页面顶部.
     */
    private void AddTopAD() {
        // This single top-ad call is shared by onCreate, user changes and server-config changes,
        // so all three show the same banner slot.
        AddAD_PageTop(9, 9);
    }
}

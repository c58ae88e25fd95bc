/*
 * Shows the tennis live-match list with pull-to-refresh, tabs that filter by match status, and
 * buttons that switch to the football or basketball client. Match data sits in matchManager.
 * updateMatchContentList filters it, copies it, inserts ad rows and hands the result to the
 * adapter, but only once the load for the current filter has finished. A reload timer driven by
 * LoadDataHandler messages is started in onCreate, cancelled in onPause and restarted in onResume.
 * Following or unfollowing a match updates the main and followed lists, the badge, and the shown
 * list when the followed filter is active.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.adapter.Wq_RealtimeMatchListAdapter;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.Wq_Match;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class Wq_RealtimeMatchActivity extends BaseRealtimeMatchActivity {

    /**
     * Created in initListView and null until then, which UpdateLiveScore guards against while
     * AddADBanner does not.
     */
    Wq_RealtimeMatchListAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_realtime_match);
        InitPageData();
        FindViews();
        onRefreshUILang();
        // 设置按钮点击事件
        SetClickListener(R.string.btnTennis);
        /*
         * 设置左侧足球、篮球按钮点击事件。跳转到其他页面
		 */
        btn_zq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeClientAction(1);
            }
        });
        btn_lq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeClientAction(2);
            }
        });
        initLeagueSelectButton();
        // The list and its adapter are set up before loadAllMatch runs, since AddADBanner uses the
        // adapter without a null check.
        initListView();
        SetTabButtonClickListener();
        ShowLoadingDataTxt();
        loadAllMatch();
        initFollowCount();
        loadFollowMatchForDelay();
        StartLoadTimer();
    }


    @Override
    public void onResume() {
        super.onResume();
        //当倒计时秒表消息没有发送时，手动发送。
        if (!LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeReload)) {
            // Skipping the restart while a reload message is already pending keeps only one reload
            // cycle queued.
            StartLoadTimer();
        }
        //更新最新比分
        UpdateLiveScore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeReload)) {
            // Removing the pending reload message stops periodic reloads while the activity is
            // hidden; onResume queues it again.
            LoadDataHandler.removeMessages(WebConfig.MessageId_RealtimeReload);
        }
    }

    /// <summary>
    /// 初始化，设置Adapter和输入和响应事件
    /// </summary>
    private void initListView() {
        // The adapter starts empty; AddADBanner later replaces its contents through updateList.
        adapter = new Wq_RealtimeMatchListAdapter(new ArrayList<Wq_Match>(), this, this, pullToRefreshListView);
        pullToRefreshListView.setAdapter(adapter);//将Adapter加入listview

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads whichever set the current filter shows, followed matches or
                // all matches.
                RefreshData();
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Wq_Match o = adapter.getItem(position - 1);// 第0个元素是无数据头
                // 点击非广告位，分析
                if (o != null && !o.isADItem()) {
                    // Only match rows get here; the status is turned into text and passed with
                    // both team names, the start time and both scores.
                    Wq_RealtimeMatchActivity.this.GoToFenXi_Wq(o.getMatchId(),
                            o.getHomeTeam(), o.getHomeTeam2(), o.getGuestTeam(), o.getGuestTeam2(), String.valueOf(o.getStatus()),
                            o.getMatchTime(), o.gethScore(), o.getgScore());
                }
            }
        });
    }


    /**
     * Inserts ad rows into the given list in place, then hands that list to the adapter; lists
     * with fewer than 3 matches get no ads. Ad i aims at 5*i+3 plus the count of ads already
     * inserted, so ads come after 3 matches and then after every 5; if the list is too short the
     * ad is appended. With 10 matches and 2 ads the first goes to index 3, making 11 items, and
     * the second goes to 8+1=9.
     */
    private void AddADBanner(List<Wq_Match> matchItemList) {
        if (matchItemList.size() < 3) {
            adapter.updateList(matchItemList);
        } else {
            int adCount = 0;
            List<ADItemInfo> ADList = GetADList();
            for (int i = 0; i < ADList.size(); i++) {

                int adIndex = 5 * i + 3;
                if (matchItemList.size() >= adIndex + adCount) {

                    adIndex = adIndex + adCount;
                } else {
                    adIndex = matchItemList.size();
                }
                // An ad with neither image nor text is skipped without raising adCount, so later
                // ads are not shifted for it.
                if (ADList.get(i).getImgUrl().equals("") && ADList.get(i).getText().equals(""))
                    continue;
                matchItemList.add(adIndex, new Wq_Match(true, ADList.get(i)));
                adCount++;

            }
            adapter.updateList(matchItemList);
        }
    }

    /**
     * 收藏或者取消收藏的成功后进行的操作
     *
     * @param matchId 比赛的ID
     */
    @Override
    public void followUnfollowMatch(String matchId) {
        // A match can be in the main list, the followed list, or both, so each is looked up on its
        // own.
        Wq_Match main = matchManager.findMatchById3(matchId);
        Wq_Match follow = matchManager.findFollowMatchById3(matchId);
        //取消收藏按钮点击事件
        if ((main != null && main.isFollow()) || (follow != null && follow.isFollow())) { //取消收藏按钮点击事件

            if (main != null) {
                main.setFollow(false);
            }

            if (follow != null) {
                follow.setFollow(false);
                // Only the followed-list entry is removed through deleteFollowMatch3.
                matchManager.deleteFollowMatch3(Wq_RealtimeMatchActivity.this, follow.getMatchId());
            }

            ToastUtil.showMessage(Wq_RealtimeMatchActivity.this, getLangStr(R.string.unfollow_success));
        }
        //收藏按钮点击事件
        else {
            if (main != null) {
                main.setFollow(true);
                // Following uses the main-list entry and passes both league managers along to
                // addFollowMatch3.
                matchManager.addFollowMatch3(this, main, leagueManager, leagueManagerForFollow);
            }
            ToastUtil.showMessage(Wq_RealtimeMatchActivity.this, getLangStr(R.string.follow_success));
        }
        // 获取收藏的比赛数量
        updateFollowCountBadge();

        // 取消收藏，已收藏中重新过滤
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED) {
            updateMatchContentList();
        }
    }

    /// <summary>
    /// 1.更新内存中的List
    /// 2.按照条件过滤，得到最终List
    ///	3.更新界面 ListView：没有数据就显示没有比赛，反之，显示过滤后的数据
    ///	注意该函数不能做耗时操作
    /// </summary>
    @Override
    protected void updateMatchContentList() {
        // 加载完毕之后才显示数据
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED ? !bLoadingFollow
                : !bLoadingAll) {
            // 可以过滤节点数据
            List<Wq_Match> filterMatchList = matchManager.filterMatch3();

            // Copying into a new list keeps the ad rows that AddADBanner inserts out of the list
            // filterMatch3 returned.
            List<Wq_Match> matchItemList = new ArrayList<Wq_Match>();
            matchItemList.addAll(filterMatchList);
            AddADBanner(matchItemList);
            UpdateLiveScore();
            // The size is checked after ads are added, but ads only go into lists of at least 3
            // matches, so an empty filter result still shows the no-data text.
            if (matchItemList.size() > 0) {
                ShowDataList();
            } else {
                ShowNoDataTxt();
            }
        }
    }

    /// 更新实时比分和对应的UI
    @Override
    public void UpdateLiveScore() {
        // Notifying makes the list redraw its rows with the current scores.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    protected void loadFollowMatch() {
        // Set before the load starts so updateMatchContentList holds off under the followed filter
        // until the flag is cleared again.
        bLoadingFollow = true;
        matchUpdateManager.loadFollowMatch3(Wq_RealtimeMatchActivity.this, this);
    }

    /// <summary>
    /// 按当前过滤状态重新加载收藏比赛或全部比赛
    /// </summary>
    @Override
    protected void RefreshData() {
        ShowLoadingDialog();
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED) {
            loadFollowMatch();
        } else {
            loadAllMatch();
        }
    }

    /// <summary>
    /// 正在浏览的Tab选中
    /// </summary>
    @Override
    protected void SetTabButtonSelected() {
        Button[] btns = new Button[]{tab_realtime, tab_result, tab_schedule, tab_going, tab_follow};
        // All five tabs are cleared first so only the one matching the current filter stays
        // selected; a filter value with no case leaves none selected.
        for (int i = 0; i < btns.length; i++) {
            btns[i].setSelected(false);
        }
        switch (matchManager.getFilterMatchStatus()) {
            case ALL:
                tab_realtime.setSelected(true);
                break;
            case NOT_STARTED:
                tab_result.setSelected(true);
                break;
            case ONGOING:
                tab_schedule.setSelected(true);
                break;
            case FINISH:
                tab_going.setSelected(true);
                break;
            case FOLLOWED:
                tab_follow.setSelected(true);
        }
    }

    /// <summary>
    /// 初始化
    /// </summary>
    @Override
    protected void SetTabButtonClickListener() {
        // 本日
        setStatusFilter(tab_realtime, FilterMatchStatusType.ALL);
        // 我的收藏
        setStatusFilter(tab_follow, FilterMatchStatusType.FOLLOWED);
        // 正在浏览的Tab
        SetTabButtonSelected();
        // 赛果
        tab_result.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Results and schedule open separate activities instead of changing the filter,
                // unlike the two tabs set up above.
                startActivity(new Intent(Wq_RealtimeMatchActivity.this, FinalScoreActivity.class));
            }
        });
        // 赛程
        tab_schedule.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Wq_RealtimeMatchActivity.this, WeeklyScheduleActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the league picker's result is handled; a result without data or without the
        // KEY_SELECTED_LEAGUE list leaves the selection unchanged.
        if (requestCode == ACTION_SELECT_LEAGUE && data != null) {
            ArrayList<String> selectedList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
            if (selectedList != null) {
                // The new league selection is stored before the rebuild so the filtered list
                // reflects it.
                matchManager.SetSelectedLeagues(selectedList);
                updateMatchContentList();
            }
        }
    }
}

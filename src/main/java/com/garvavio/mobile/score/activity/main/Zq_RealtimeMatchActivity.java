/*
 * Runs the football live-score screen. It builds the list from the manager's filtered matches,
 * inserts ad rows, and keeps the list current with reload and refresh timer messages posted to
 * LoadDataHandler. onCreate wires the tabs, sport buttons and filter popup, loads all matches and
 * starts both timers. onPause removes the pending timer messages and onResume restarts any that
 * are missing. League and pankou choices come back through onActivityResult and either refilter in
 * place or force a full reload. Follow state is mirrored across the main, follow and guess copies
 * of a match, and finished followed matches are written once to the local database.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.Zq_RealtimeMatchListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseRealtimeMatchActivity;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.database.DB_ZqMatch;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.Zq_Match;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/*
 *  这个类是足球主界面
 */
public class Zq_RealtimeMatchActivity extends BaseRealtimeMatchActivity
{
    Zq_RealtimeMatchListAdapter adapter;
    /**
     * Request code for the pankou picker, matched in onActivityResult against the code that
     * ChoosingFilter passes to startActivityForResult.
     */
    int ACTION_SELECT_PANKOU = 20131206;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_realtime_match);

        InitPageData();

        FindViews();
        onRefreshUILang();
        SetClickListener(R.string.btnZq);

        //点击选择
        btn_dp_select.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChoosingFilter();
            }
        });

        //点击篮球
        btn_lq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChangeClientAction(2);
            }
        });

        //点击网球
        btn_wq.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChangeClientAction(3);
            }
        });

        // 初始话下面的listview列表
        initListView();

        SetTabButtonClickListener();

        ShowLoadingDataTxt();

        //加载数据
        loadAllMatch();
        //开启加载定时器
        StartLoadTimer();
        //开启刷新定时器
        StartRefreshTimer();

        // The page-top ad is also re-added from onUserInfoChange and UpdateServerConfig, so it
        // follows user and server-config changes after creation.
        AddTopAD();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A timer is started only when no message with its id is queued, so a resume never adds a
        // second timer chain beside one that is still pending.
        if (!LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeReload))
        {
            //开启加载定时器
            StartLoadTimer();
        }
        if (!LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeRefresh))
        {
            //开启刷新定时器
            StartRefreshTimer();
        }
        // The follow count and the list are rebuilt from the manager on every resume, not only
        // when a load completes.
        initFollowCount();
        updateMatchContentList();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Both timer messages are dropped so no reload or refresh runs while paused; onResume
        // starts them again.
        if (LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeReload))
        {
            LoadDataHandler.removeMessages(WebConfig.MessageId_RealtimeReload);
        }
        if (LoadDataHandler.hasMessages(WebConfig.MessageId_RealtimeRefresh))
        {
            LoadDataHandler.removeMessages(WebConfig.MessageId_RealtimeRefresh);
        }
    }

    //标签点击事件
    @Override
    protected void SetTabButtonClickListener()
    {
        //默认去获取全局的数据
        setStatusFilter(tab_realtime, FilterMatchStatusType.ALL);
        //去获取关注数据
        setStatusFilter(tab_follow, FilterMatchStatusType.FOLLOWED);
        // Called after both status filters are wired so that the tab highlight matches the
        // manager's current filter status from the start.
        SetTabButtonSelected();
        //赛果设置点击事件
        tab_result.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Zq_RealtimeMatchActivity.this, FinalScoreActivity.class));
            }
        });
        //赛程设置点击事件
        tab_schedule.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Zq_RealtimeMatchActivity.this, WeeklyScheduleActivity.class));
            }
        });
        //让球点击事件
        tab_going.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Zq_RealtimeMatchActivity.this, Zq_GoingOddsActivity.class));

            }
        });
        //资料库点击事件
        tab_database.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Zq_RealtimeMatchActivity.this, Zq_RepositoryActivity.class));
            }
        });

    }

    //根据筛选状态设置标签选中
    @Override
    protected void SetTabButtonSelected()
    {
        // ALL shows the filter dropdown and hides the back-view controls and ad line, and FOLLOWED
        // does the reverse. In FOLLOWED, img_backview appears only once AddBackViewMatch has set
        // bSaveBackView. Any other status leaves the views untouched.
        FilterMatchStatusType status = matchManager.getFilterMatchStatus();
        switch (status)
        {
            case ALL:
                tab_realtime.setSelected(true);
                tab_follow.setSelected(false);
                btn_backview.setVisibility(View.GONE);
                img_backview.setVisibility(View.GONE);
                btn_dp_select.setVisibility(View.VISIBLE);
                line_ad.setVisibility(View.GONE);
                break;
            case FOLLOWED:
                tab_realtime.setSelected(false);
                tab_follow.setSelected(true);
                btn_backview.setVisibility(View.VISIBLE);
                img_backview.setVisibility(bSaveBackView ? View.VISIBLE : View.GONE);
                btn_dp_select.setVisibility(View.GONE);
                line_ad.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initListView()
    {
        // The adapter starts empty; rows arrive later through AddADBanner's updateList call.
        adapter = new Zq_RealtimeMatchListAdapter(new ArrayList<Zq_Match>(), this, this,false);
        pullToRefreshListView.setAdapter(adapter);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                RefreshData();
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Click positions from the pull-to-refresh list count its header row, so the
                // adapter index is one less.
                Zq_Match item = adapter.getItem(position - 1);
                // Only rows with itemType 2 open the analysis page; tapping a row of any other
                // type does nothing.
                if (item != null && item.itemType == 2)
                {
                    GoToFenXi_Zq(item.matchId,item.name_h,item.name_g,item.score_h,item.score_g,item.matchTime,String.valueOf(item.status),"","");
                }
            }
        });

    }

    @Override
    public void UpdateLiveScore()
    {
        if (adapter != null)
        {
            // Only redraws the rows already in the adapter. SortLiveScore instead rebuilds the
            // list, reapplying the filter and the ad rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void SortLiveScore()
    {
        LogTxt.debug("SortLiveScore");
        updateMatchContentList();
    }

    @Override
    public void UpdateMinute()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    // 添加广告条
    private void AddADBanner(List<Zq_Match> matchItemList, boolean bFollow)
    {
        // Ads are inserted only on the all-matches view and only when there are at least 3 match
        // rows. Ad i aims at slot 3 + 5*i, shifted by the number of ads already inserted, and is
        // appended at the end if the list is too short. Example with 10 matches and two filled
        // ads: ad 0 goes to index 3 (size becomes 11); ad 1 aims at 8, and 11 >= 9, so it goes to
        // 9, leaving five matches between the two ads.
        if (!bFollow && matchItemList.size() >= 3)
        {
            int adCount = 0;
            List<ADItemInfo> ADList = GetADList();
            for (int i = 0; i < ADList.size(); i++)
            {
                int adIndex = 3 + 5 * i;
                if (matchItemList.size() >= adIndex + adCount)
                {
                    adIndex += adCount;
                }
                else
                {
                    // Fallback example: with 4 matches, ad 0 lands at 3 and the size becomes 5; ad
                    // 1 needs 9 but only 5 are present, so it is appended at index 5.
                    adIndex = matchItemList.size();
                }
                // An ad with neither an image URL nor text is skipped and not counted in adCount,
                // yet later ads keep their own i-based slots. If ad 0 is empty, ad 1 therefore
                // lands at index 8.
                if (!ADList.get(i).getImgUrl().equals("") || !ADList.get(i).getText().equals(""))
                {
                    ADItemInfo item = ADList.get(i);
                    Zq_Match match = new Zq_Match(item);
                    matchItemList.add(adIndex, match);
                    adCount++;
                }
            }
            adapter.updateList(matchItemList);
        }
        else
        {
            adapter.updateList(matchItemList);
        }
    }

    @Override
    protected void updateMatchContentList()
    {
        // Each view has its own loading flag. The rebuild is skipped entirely while the flag for
        // the active view is set.
        boolean bFollow = (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED);

        if (bFollow ? !bLoadingFollow : !bLoadingAll)
        {
            List<Zq_Match> filterMatchList = matchManager.filterMatch(false);

            // The filtered matches are copied into a new list, so inserting ad rows never changes
            // the list that filterMatch returned.
            List<Zq_Match> matchItemList = new ArrayList<Zq_Match>();
            matchItemList.addAll(filterMatchList);

            AddADBanner(matchItemList, bFollow);

            UpdateLiveScore();

            // The empty check runs after the ads are added. Ads need at least 3 matches, so an
            // empty filter result still shows the no-data text.
            if (matchItemList.size() > 0)
            {
                ShowDataList();
            }
            else
            {
                ShowNoDataTxt();
            }
        }
    }

    @Override
    public void followUnfollowMatch(String matchId)
    {
        // The same match can exist in three collections. isFollow is set on each copy found, so
        // they stay in agreement.
        Zq_Match main = matchManager.findMatchById(matchId);
        Zq_Match follow = matchManager.findFollowMatchById(matchId);
        Zq_Match mainGuess = matchManager.findMatchGuessById(matchId);

        // If either the main or the follow copy is marked followed, the call unfollows. Only an
        // existing follow copy leads to deleteFollowMatch. Following requires the match to be in
        // the main list; when neither branch applies, nothing changes and no toast is shown, but
        // the badge is still refreshed.
        if ((main != null && main.isFollow) || (follow != null && follow.isFollow))
        {
            if (main != null)
            {
                main.isFollow = false;
            }
            if (mainGuess != null)
            {
                mainGuess.isFollow = false;
            }
            if (follow != null)
            {
                follow.isFollow = false;
                matchManager.deleteFollowMatch(this, matchId);
            }

            ToastUtil.showMessage(this, getLangStr(R.string.unfollow_success));
        }
        else if (main != null)
        {
            main.isFollow = true;
            if (mainGuess != null)
            {
                mainGuess.isFollow = true;
            }
            matchManager.addFollowMatch(this, matchId, leagueManager, leagueManagerForFollow);

            ToastUtil.showMessage(this, getLangStr(R.string.follow_success));
        }

        updateFollowCountBadge();

        // Only the followed view is rebuilt here, because an unfollowed match must drop out of
        // that view's list.
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED)
        {
            updateMatchContentList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_SELECT_LEAGUE)
        {
            if (data != null)
            {
                ArrayList<String> selectedList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                if (selectedList != null)
                {
                    // The score type defaults to 1 when the extra is missing, and it is saved to
                    // shared preferences before being compared.
                    int scoreType = data.getIntExtra("KEY_LEAGUE_SCORE_TYPE", 1);
                    ScoreApplication.SetSharedInt(this, "ShareKey_ClientSet_Zq_Real_Level", scoreType);

                    matchManager.SetSelectedLeagues(selectedList);

                    // With an unchanged score type, only the new league selection is applied
                    // locally. A different score type updates the manager's filter, shows the
                    // loading dialog and reloads every match.
                    if (scoreType == matchManager.getFilterScoreType().intValue())
                    {
                        updateMatchContentList();
                    }
                    else
                    {
                        matchManager.setFilterScoreType(matchManager.getFilterScoreTypeFromInt(scoreType));
                        ShowLoadingDialog();
                        LogTxt.debug("onActivityResult loadAllMatch");
                        loadAllMatch();
                    }
                }
            }
        }
        else if (requestCode == ACTION_SELECT_PANKOU)
        {
            if (data != null)
            {
                // A pankou change only refilters the matches already loaded; no reload is started.
                ArrayList<String> selectedList = data.getStringArrayListExtra(SelectPanKouActivity.KEY_SELECTED_PANKOU);
                if (selectedList != null)
                {
                    matchManager.SetSelectedPankou(selectedList);
                    updateMatchContentList();
                }
            }
        }
    }

    @Override
    public void onRefresh()
    {
        RefreshData();
    }

    @Override
    protected void RefreshData()
    {
        // The loading dialog is shown first on every path. Loads are limited to one per 10 seconds
        // for each view, using lastLoadFollow or lastLoadAll. Within that window no request is
        // made, and a hide-dialog message is posted after 500 to 999 ms (nextInt(500) gives 0 to
        // 499, plus 500). Example: a refresh 4 s after the last full load only flashes the dialog.
        ShowLoadingDialog();
        if (matchManager.getFilterMatchStatus() == FilterMatchStatusType.FOLLOWED)
        {
            if (new Date().getTime() - lastLoadFollow > 10 * 1000)
            {
                // Until the follow list has been initialised, the load runs with the initial flag
                // true; after that, refreshes pass false.
                if (bInitFollow)
                {
                    InitFollowMatch();
                }
                else
                {
                    RefreshFollowMatch();
                }
            }
            else
            {
                Message msg = new Message();
                msg.what = WebConfig.MessageId_HideLodingDialog;
                LoadDataHandler.sendMessageDelayed(msg, new Random().nextInt(500) + 500);
            }
        }
        else
        {
            if (new Date().getTime() - lastLoadAll > 10 * 1000)
            {
                LogTxt.debug("RefreshData loadAllMatch");
                loadAllMatch();
            }
            else
            {
                Message msg = new Message();
                msg.what = WebConfig.MessageId_HideLodingDialog;
                LoadDataHandler.sendMessageDelayed(msg, new Random().nextInt(500) + 500);
            }
        }
    }

    private void RefreshFollowMatch()
    {
        // bLoadingFollow is set before the request, so updateMatchContentList leaves the follow
        // view alone until the flag is cleared.
        bLoadingFollow = true;
        matchUpdateManager.loadFollowMatch(this, this, false);
    }

    //加载关注页面方法
    private void InitFollowMatch()
    {
        bLoadingFollow = true;
        matchUpdateManager.loadFollowMatch(this, this, true);
    }

    @Override
    protected void AddBackViewMatch()
    {
        //只执行一次
        if (bAddBackViewDone == false)
        {
            // When the follow list is empty this returns before bAddBackViewDone is set, so a
            // later call tries again.
            List<Zq_Match> followMathList = matchManager.getFollowMatchList();
            if (followMathList.size() == 0)
            {
                return;
            }
            int addToBackCount = 0;

            //保存关注数据
            DB_ZqMatch dbObj = new DB_ZqMatch(ScoreApplication.getInstance().database);
            // Walking from the end keeps the indices of entries not yet visited valid, should
            // deleteFollowMatch remove items from this same list.
            for (int i = followMathList.size() - 1; i >= 0; i--)
            {
                Zq_Match subMatch = followMathList.get(i);
                if (subMatch.isFinish())
                {
                    // Each finished match is written to the back-view list and the database only
                    // once, tracked by its id.
                    if (matchManager.IsInBackViewList(subMatch.matchId) == false)
                    {
                        matchManager.AddToBackViewList(subMatch.matchId);
                        dbObj.AddMatch(subMatch);
                    }
                    // Only finished matches that are also past isOutTimeForDelete are unfollowed,
                    // cleared on the main copy and counted. Finished matches that are merely saved
                    // do not raise the count.
                    if (subMatch.isOutTimeForDelete())
                    {
                        matchManager.deleteFollowMatch(this, subMatch.matchId);
                        Zq_Match match = matchManager.findMatchById(subMatch.matchId);
                        if (match != null)
                        {
                            match.isFollow = false;
                        }
                        addToBackCount++;
                    }
                }
            }

            // The badge, the list and the saved-count toast are updated only when at least one
            // match was removed. bSaveBackView also makes img_backview visible on the follow tab.
            if (addToBackCount > 0)
            {
                //备份
                bSaveBackView = true;
                updateFollowCountBadge();
                updateMatchContentList();
                ToastUtil.showMessage_Long(this, "已自动保存 " + addToBackCount + " 场完场赛事");
            }
            bAddBackViewDone = true;
        }
    }

    @Override
    protected void DoInitFollowMatchAction()
    {
        // Rebuilds the follow list from the comma-separated ids stored under ShareKey_Follow_Zq,
        // reusing matches already in the main list.
        if (bInitFollow)
        {
            matchManager.ClearZqFollowMatch();

            String matchids = ScoreApplication.GetSharedString(this, "ShareKey_Follow_Zq", "");
            boolean bAllContains = true;
            if (!matchids.equals(""))
            {
                // The -1 limit keeps trailing empty pieces; they are skipped below. Example:
                // "a,b," yields "a", "b" and "".
                String[] aryIDs = matchids.split("\\,", -1);
                for (int i = 0; i < aryIDs.length; i++)
                {
                    if (!aryIDs[i].equals(""))
                    {
                        Zq_Match match = matchManager.findMatchById(aryIDs[i]);
                        // A single id missing from the main list discards the partial follow list
                        // and falls back to loading the followed matches, while bInitFollow stays
                        // true.
                        if (match == null)
                        {
                            bAllContains = false;
                            matchManager.ClearZqFollowMatch();
                            break;
                        }
                        else
                        {
                            matchManager.AddZqFollowMatch(match);
                        }
                    }
                }
            }
            else
            {
                // Nothing is stored, so initialisation ends here. The else branch below still
                // runs; AddBackViewMatch returns at once on the empty list, and the badge and
                // loading flags are reset.
                bInitFollow = false;
            }
            if (!bAllContains)
            {
                InitFollowMatch();
            }
            else
            {
                // Reached only when every stored id was found locally, so the follow list is
                // complete before finished matches are saved and the flags are cleared.
                AddBackViewMatch();
                updateFollowCountBadge();
                bInitFollow = false;
                bLoadingFollow = false;
            }
        }
    }

    //点击选择弹出框
    public void ChoosingFilter()
    {
        // Acts as a toggle: if the popup checked with true is open, it is simply closed. Otherwise
        // the popup checked with false is closed first and a new filter popup is built.
        if (IsChoosing(true))
        {
            CloseChoosing(true);
        }
        else
        {
            if (IsChoosing(false))
            {
                CloseChoosing(false);
            }

            LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popwin_select_zqfilter, null);
            TextView tv_league = (TextView) view.findViewById(R.id.tv_league);
            TextView tv_pankou = (TextView) view.findViewById(R.id.tv_pankou);

            tv_league.setText(getLangStr(R.string.tvTitleSelectLeague));
            tv_pankou.setText(getLangStr(R.string.select_pankou));

            tv_league.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent();
                    intent.setClass(Zq_RealtimeMatchActivity.this, SelectLeagueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_LEAGUE_FROM", 1);
                    ArrayList<String> arrayList = new ArrayList<String>();
                    // The selected leagues are copied into an ArrayList, the type
                    // putStringArrayList takes. The current score type is sent as well, and
                    // onActivityResult compares the returned type against it.
                    arrayList.addAll(matchManager.getSelectedLeagues());
                    bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
                    bundle.putInt("KEY_LEAGUE_SCORE_TYPE", matchManager.getFilterScoreType().intValue());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ACTION_SELECT_LEAGUE);
                }
            });
            tv_pankou.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent();
                    intent.setClass(Zq_RealtimeMatchActivity.this, SelectPanKouActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<String> arrayList = new ArrayList<String>();
                    // The current pankou selection is passed in so the picker opens with it; the
                    // result is read back under the same key.
                    arrayList.addAll(matchManager.getSelectedPankous());
                    bundle.putStringArrayList(SelectPanKouActivity.KEY_SELECTED_PANKOU, arrayList);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ACTION_SELECT_PANKOU);
                }
            });


            // A new PopupWindow is created on every opening and dropped 2 dp below the select
            // button.
            popWin_Filter = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWin_Filter.showAsDropDown(btn_dp_select, 0, Tools.dip2px(this, 2.0F));
        }
    }

    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType)
    {
        super.onUserInfoChange(eventType);
        // Rows are redrawn after a user-info change, and the top ad is rebuilt with it.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        AddTopAD();
    }

    @Override
    public void UpdateServerConfig()
    {
        super.UpdateServerConfig();
        AddTopAD();
    }

    //添加广告条
    private void AddTopAD()
    {
        // All three call sites go through here, so the page-top ad always gets the same arguments.
        AddAD_PageTop(9, 8);
    }
}

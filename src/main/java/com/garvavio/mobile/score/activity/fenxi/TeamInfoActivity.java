/*
 * Shows a team's profile and match list for a match/team pair taken from the launching Intent.
 * onCreate builds the header views and a pull-to-refresh list over FenXiManager's team data, then
 * calls setCustom_2_MenuRefresh, which onRefresh repeats. LoadPageData sends a cached text
 * request. actionFinish feeds a successful response to the manager, rebuilds the adapter from it
 * and refills the header. ItemClick opens a tapped match's analysis screen.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.TeamInfoAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.json.Json_TeamInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeamInfoActivity extends BaseActivity implements IListCallBack, ItemClickCallBackNew {

    String matchId, teamId;
    PullToRefreshListView listview;
    TeamInfoAdapter adapter;
    FenXiManager manager;

    ImageView img_team;
    TextView tv_team, tv_city, tv_place, tv_time, tv_season;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.team_info);
        Intent intent = getIntent();
        matchId = Tools.GetIntentString(intent, "matchId");
        teamId = Tools.GetIntentString(intent, "teamId");

        img_team = (ImageView) findViewById(R.id.img_team);
        tv_team = (TextView) findViewById(R.id.tv_team);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_place = (TextView) findViewById(R.id.tv_place);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_season = (TextView) findViewById(R.id.tv_season);
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        manager = new FenXiManager();
        // manager.teamInfo is dereferenced right after the manager is created, so it must already
        // be non-null; the first list shows whatever ListDetail holds before any response arrives.
        adapter = new TeamInfoAdapter(TeamInfoActivity.this, manager.teamInfo.ListDetail, TeamInfoActivity.this, this);
        listview.setCustom_1_Init(adapter, this, ConfigManager.bYJ());
        listview.setCustom_2_MenuRefresh();
    }

    @Override
    public void onRefresh() {
        listview.setCustom_2_MenuRefresh();
    }

    @Override
    public void LoadPageData() {
        // The URL is built from matchId, teamId and the app's language type; the manager is handed
        // to SetCache along with 30L and false.
        new BaseRequestTxt(this, 0, "", "", ScoreNetworkRequest.getFenXi_Zq_TeamInfo(matchId, teamId, ScoreApplication.langType)).SetCache(manager, 30L, false).execute(new String[0]);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        // When IsActionDone() reports true, every list and header update below is skipped.
        if (IsActionDone()) return;
        // Only the status "100" counts as success; statusCode must not be null, since equals is
        // called on it.
        boolean bSuccess = statusCode.equals("100");
        boolean bHasData = Tools.hasNetData(resultData);
        // On failure the manager keeps its earlier data, yet the adapter below is still rebuilt
        // from it, so a failed refresh redraws the previous rows.
        if (bSuccess) manager.UpdateTeamInfo(resultData);
        // A new adapter is built instead of notifying the old one, so the list reads
        // manager.teamInfo.ListDetail as it is now, even if UpdateTeamInfo replaced that object.
        adapter = new TeamInfoAdapter(TeamInfoActivity.this, manager.teamInfo.ListDetail, TeamInfoActivity.this, this);
        listview.setCustom_1_Init(adapter, this, ConfigManager.bYJ());
        listview.setCustom_3_ActionFinish(bSuccess, bHasData);
        BindBaseInfo(manager.teamInfo);
    }

    /**
     * Does nothing when o is null. SclassName must not be null, since trim() is called on it;
     * Season "S1" with SclassName " X " gives "S1 X 赛程".
     */
    private void BindBaseInfo(Json_TeamInfo o) {
        if (o != null) {
            Tools.GetImage(img_team, o.TeamImageUrl);
            tv_team.setText(o.TeamName);
            tv_city.setText("所在城市：" + o.City);
            tv_place.setText("球队主场：" + o.Gym);
            tv_time.setText("成立时间：" + o.Establish);
            tv_season.setText(o.Season + " " + o.SclassName.trim() + " 赛程");
        }
    }

    @Override
    public void ItemClick(Object item, String tag, String param) {
        // Only the to_fenxi_zq tag is handled, and for it the item must be a
        // Json_TeamInfo.MatchCls or the cast throws; other tags are ignored.
        if (tag.equals("to_fenxi_zq")) {
            Json_TeamInfo.MatchCls o = (Json_TeamInfo.MatchCls) item;
            GoToFenXi_Zq(o.ScheduleID, o.HomeTeam, o.AwayTeam, o.HomeScore, o.AwayScore, o.MatchTime, o.MatchState, "", "");
        }
    }
}

/*
 * Shows data for one cup competition by season and group in an expandable list, switching between
 * two sections of the same server result. onCreate resolves the league and its seasons from the
 * intent, and LoadListView then requests data keyed by league, season and groupId, passing this
 * activity as the callback. On success, actionFinish hands the text held by RepositoryManager to
 * ShowListView, which splits it on "$$" and draws part 1 with ShowXZJF or part 2 with ShowSCSG
 * according to lastCheckedCupType. After the first result for a season, the group dropdown is
 * rebuilt and a second load is sent for the group marked current. The season dialog, the group
 * dialog and the two section buttons all lead back into this load-or-redraw path.
 */
package com.garvavio.mobile.score.activity.repository;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Zq_CupInfoActivity extends BaseActivity implements FinishCallBackGuess, SimpleDialogBuilder.OnChoiceItemClickListener, ItemClickCallBackNew {
    TextView txt_league_season;
    Button btn_cup_season;
    TextView tv_repository_loading;
    Button btn_repository_cup_xzjf;
    Button btn_repository_cup_scsg;
    LeagueManager leagueManager;
    RepositoryService resRepositoryService;
    RepositoryManager repositoryManager;
    LinearLayout line_group;
    ExpandableListView repository_zq_expandableListview;
    Button btn_repository_group;
    String leagueId;
    List<String> seasons = new ArrayList<>();
    /**
     * Index pre-checked in the season dialog; onChoiceItemClick keeps it in step with
     * currentSeason.
     */
    int lastCheckedSeason = 0;
    String currentSeason = "";
    /**
     * Sent with every load and empty until UpdateGroupsDropdownList finds a group marked current;
     * after a season change it still holds the old group for the first request.
     */
    String groupId = "";
    List<String> groupsName = new ArrayList<>();
    /**
     * Parallel to groupsName, so dialog position i maps to groupsId[i]; null until the first group
     * list is built.
     */
    int[] groupsId;
    int lastCheckedGroup = 0;
    /**
     * 0 draws result part 1 through ShowXZJF, and 1 draws part 2 through ShowSCSG.
     */
    int lastCheckedCupType = 0;
    League league;
    /**
     * True while the group dropdown must be rebuilt from the next result; it starts true and is
     * set again on each season change.
     */
    boolean bUpdateGroups = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_zq_cup);
        initData();
        LoadListView();
    }

    /**
     * Re-applies the localized title and button labels; the group button keeps its group name.
     */
    @Override
    public void onRefreshUILang() {
        updateTitle();
        btn_cup_season.setText(getLangStr(R.string.tvMatchSeason));
        btn_repository_cup_xzjf.setText(getLangStr(R.string.btnXZJF));
        btn_repository_cup_scsg.setText(getLangStr(R.string.btnSCSG));
    }

    private void initData() {
        txt_league_season = (TextView) findViewById(R.id.txt_cup_season);
        btn_cup_season = (Button) findViewById(R.id.btn_cup_season);
        tv_repository_loading = (TextView) findViewById(R.id.tv_repository_loading);
        line_group = (LinearLayout) findViewById(R.id.line_group);
        repository_zq_expandableListview = (ExpandableListView) findViewById(R.id.repository_zq_expandableListview);
        btn_repository_group = (Button) findViewById(R.id.btn_repository_group);
        btn_repository_cup_xzjf = (Button) findViewById(R.id.btn_repository_cup_xzjf);
        btn_repository_cup_scsg = (Button) findViewById(R.id.btn_repository_cup_scsg);
        ScoreApplication app = (ScoreApplication) getApplication();
        resRepositoryService = app.getRepositoryService();
        repositoryManager = resRepositoryService.getRepositoryManager();
        leagueManager = resRepositoryService.getLeagueManager();
        // The intent must carry extras holding leagueId, since getExtras is dereferenced directly.
        leagueId = getIntent().getExtras().getString("leagueId");
        league = leagueManager.findLeagueById(leagueId);
        String para_name = getIntent().getExtras().getString("leagueName");
        // A non-empty leagueName extra replaces the looked-up league with one built from the
        // intent, and the seasonlist extra must then be present: "x,y" gives seasons [x, y].
        if (para_name != null && !para_name.equals("")) {
            String para_season = getIntent().getExtras().getString("seasonlist");
            league = new League(leagueId, para_name, Arrays.asList(para_season.split(",")));
        }
        List<String> seasonList = league.getSeasonList();
        seasons = new ArrayList<>();
        for (int i = 0; i < seasonList.size(); i++) {
            seasons.add(seasonList.get(i));
        }
        // The first season is the starting one, so the season list must not be empty.
        currentSeason = seasons.get(0);
        updateTitle();
        setSeasonButtonOnClickListener();
        setGroupButtonOnClickListener();
        SetFilterButtonListener();
    }

    private void setSeasonButtonOnClickListener() {
        btn_cup_season.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int listHeight = 0;
                // Below seven seasons the dialog gets 0 as its max height; from seven up the
                // height comes from DeviceInfo.GetDropdownHeight.
                if (seasons.size() < 7)
                    listHeight = 0;
                else
                    listHeight = DeviceInfo.GetDropdownHeight(Zq_CupInfoActivity.this);
                // The tag string lets onChoiceItemClick tell this dialog from the group dialog,
                // since the activity listens to both.
                Dialog dlg = new SimpleDialogBuilder(Zq_CupInfoActivity.this).setSingleChoiceItems(new ArrayAdapter<String>(Zq_CupInfoActivity.this, R.layout.index_dropdown_item, seasons), lastCheckedSeason, Zq_CupInfoActivity.this).setTagString("btn_cup_season")
                        .setMaxHeight(listHeight).setTitle(getLangStr(R.string.repository_cup_season_prompt)).create();
                dlg.show();
            }
        });
    }

    private void setGroupButtonOnClickListener() {
        btn_repository_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int listHeight = 0;
                if (groupsName.size() < 7)
                    listHeight = 0;
                else
                    listHeight = DeviceInfo.GetDropdownHeight(Zq_CupInfoActivity.this);
                Dialog dlg = new SimpleDialogBuilder(Zq_CupInfoActivity.this).setSingleChoiceItems(new ArrayAdapter<String>(Zq_CupInfoActivity.this, R.layout.index_dropdown_item, groupsName), lastCheckedGroup, Zq_CupInfoActivity.this).setTagString("btn_repository_group")
                        .setMaxHeight(listHeight).setTitle(getLangStr(R.string.score_filter_type_prompt)).create();
                dlg.show();
            }
        });
    }

    /**
     * Hides the list while the status text shows; actionFinish hides the text again once a
     * response arrives.
     */
    private void showLoadingData() {
        tv_repository_loading.setVisibility(View.VISIBLE);
        tv_repository_loading.setText(getLangStr(R.string.refresher_loding));
        repository_zq_expandableListview.setVisibility(View.GONE);
    }

    private void showNoData() {
        tv_repository_loading.setVisibility(View.VISIBLE);
        tv_repository_loading.setText(getLangStr(R.string.tvNoData));
        repository_zq_expandableListview.setVisibility(View.GONE);
    }

    /**
     * Requests data for the current league, season and groupId, passing this activity as the
     * FinishCallBackGuess.
     */
    private void LoadListView() {
        resRepositoryService.LoadRepositoryInfo_Zq_Cup(this, leagueId, currentSeason, groupId);
    }


    /**
     * Builds the title from the short league name, two spaces, the current season and the
     * localized season label; it is called again whenever currentSeason changes.
     */
    private void updateTitle() {
        txt_league_season.setText(league.getShortName() + "  " + currentSeason + getLangStr(R.string.tvMatchSeason));
    }

    /**
     * Reloads with the current league, season and groupId without touching bUpdateGroups.
     */
    @Override
    public void onRefresh() {
        showLoadingData();
        LoadListView();
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        // IsActionDone comes from BaseActivity, and the response is processed only when it returns
        // false.
        if (!IsActionDone()) {
            tv_repository_loading.setVisibility(View.GONE);
            // Status "100" draws the stored result and "NO_DATA" shows the no-data text; any other
            // status only hides the loading text and leaves the list hidden.
            if (statusCode.equals("100")) {
                // The drawn text comes from RepositoryManager, not from resultData; resultData and
                // extendData go to league.UpdateGroup, which supplies the season-to-group map that
                // UpdateGroupsDropdownList reads.
                String resultString = repositoryManager.getSimpleResultString();
                league.UpdateGroup(extendData, resultData);
                line_group.setVisibility(View.VISIBLE);
                repository_zq_expandableListview.setVisibility(View.VISIBLE);
                ShowListView(resultString);
            } else if (statusCode.equals("NO_DATA"))
                showNoData();
        }
    }

    private void ShowListView(String result) {
        // The -1 limit keeps trailing empty parts, so an empty last section still counts:
        // "h$$rows$$" gives three parts with part 2 empty, where the default split would give two
        // and show no data.
        String[] dataPart = result.split("\\$\\$", -1);
        if (dataPart.length < 3) {
            showNoData();
            return;
        }
        // On the first result for a season the dropdown is rebuilt and a second request is sent
        // with the group marked current, and this call still goes on to draw the first result.
        if (bUpdateGroups) {
            UpdateGroupsDropdownList();
            LoadListView();
        }
        // When part 1 is empty only part 2 can be shown, so its button hides, the group button
        // widens to weight 3, and the part 2 button is made unselected and unclickable. Otherwise
        // every new result goes back to part 1, even if part 2 was picked before.
        if (dataPart[1].equals("")) {
            btn_repository_cup_xzjf.setVisibility(View.GONE);
            btn_repository_group.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));

            lastCheckedCupType = 1;
            btn_repository_cup_xzjf.setSelected(false);
            btn_repository_cup_scsg.setSelected(false);
            btn_repository_cup_scsg.setClickable(false);
        } else {
            btn_repository_cup_xzjf.setVisibility(View.VISIBLE);
            btn_repository_group.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
            lastCheckedCupType = 0;
            btn_repository_cup_xzjf.setSelected(true);
            btn_repository_cup_scsg.setSelected(false);
            btn_repository_cup_scsg.setClickable(true);
        }
        if (lastCheckedCupType == 0) {
            if (!dataPart[1].equals(""))
                ShowXZJF(dataPart[1]);
            else
                showNoData();
        } else if (lastCheckedCupType == 1) {
            if (!dataPart[2].equals(""))
                ShowSCSG(dataPart[2]);
            else
                showNoData();
        }
    }

    private void UpdateGroupsDropdownList() {
        // Cleared first so that the reload sent from ShowListView does not rebuild the list again.
        bUpdateGroups = false;
        Map<String, List<League.GroupRefBoolean>> map = league.getMapSeasonToGroup();
        // The map must hold an entry for currentSeason, because a null list would fail at size().
        List<League.GroupRefBoolean> list = map.get(currentSeason);
        // An empty list leaves the previous groupsName, groupsId and groupId in place.
        if (list.size() != 0) {
            groupsId = new int[list.size()];
            groupsName = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                League.GroupRefBoolean obj = list.get(i);
                groupsName.add(obj.getGroupName());
                groupsId[i] = obj.getGroupId();
                // If several groups are marked current the last one wins; if none is, groupId and
                // the button text keep their old values.
                if (obj.isbCurrent()) {
                    lastCheckedGroup = i;
                    btn_repository_group.setText(groupsName.get(i));
                    groupId = "" + groupsId[i];
                }
            }
        }
    }

    private void SetFilterButtonListener() {
        btn_repository_cup_scsg.setOnClickListener(onClickListener);
        btn_repository_cup_xzjf.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn = (Button) v;
            if (btn.getId() == R.id.btn_repository_cup_scsg) {
                lastCheckedCupType = 1;
                // With the part 1 button hidden there is only one section, so part 2 is drawn
                // without being marked selected.
                if (btn_repository_cup_xzjf.getVisibility() == View.VISIBLE) {
                    btn_repository_cup_scsg.setSelected(true);
                    btn_repository_cup_xzjf.setSelected(false);
                } else
                    btn_repository_cup_scsg.setSelected(false);
            } else if (btn.getId() == R.id.btn_repository_cup_xzjf) {
                lastCheckedCupType = 0;
                btn_repository_cup_xzjf.setSelected(true);
                btn_repository_cup_scsg.setSelected(false);
            }
            // Redraws from the stored result string, so switching sections sends no request.
            FilterDataSource();
        }
    };

    private void FilterDataSource() {
        String resultString = repositoryManager.getSimpleResultString();
        // Returns silently, leaving the current list as it is, when there is no stored result or
        // it has fewer than three parts.
        if (resultString == null || resultString.equals(""))
            return;
        String[] ary = resultString.split("\\$\\$", -1);
        if (ary.length < 3)
            return;
        if (lastCheckedCupType == 0) {
            if (!ary[1].equals(""))
                ShowXZJF(ary[1]);
            else
                showNoData();
        } else if (lastCheckedCupType == 1) {
            if (!ary[2].equals(""))
                ShowSCSG(ary[2]);
            else
                showNoData();
        }
    }

    private void ShowXZJF(String result) {
        List<ZqRepositoryGroup<ZqXZJFItem>> groupList = new ArrayList<>();
        // Records are split on "!" and fields on "^"; a record without "^" is a group title, a
        // record with at least 14 fields is a data row, and any other record is skipped.
        String[] aryData = result.split("\\!", -1);
        String groupTitle = "";
        List<ZqXZJFItem> dataList = new ArrayList<>();
        // For "A!r1!B", where r1 has 14 fields, group A gets the heading row and r1, and group B
        // gets the heading row plus a placeholder; a trailing "!" yields an empty title that
        // closes the last real group and adds nothing.
        for (int i = 0; i < aryData.length; i++) {
            String[] data = aryData[i].split("\\^", -1);
            // A title closes the previous group and opens a new list that starts with a heading
            // row. Rows that come before the first non-empty title are dropped, because the empty
            // groupTitle keeps their group from being added.
            if (data.length == 1) {
                if (!groupTitle.equals("")
                        && dataList.size() > 0) {
                    // A group with only its heading row gets a placeholder row so it is not shown
                    // empty.
                    if (dataList.size() == 1)
                        dataList.add(new ZqXZJFItem(true));
                    groupList.add(new ZqRepositoryGroup<>(groupTitle, dataList));
                }
                groupTitle = data[0];
                dataList = new ArrayList<>();
                dataList.add(new ZqXZJFItem(true, "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
            } else if (data.length >= 14) {
                ZqXZJFItem item = new ZqXZJFItem(false, data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11], data[12], data[13]);
                dataList.add(item);
            }
        }
        // Closes the last open group under the same rules a title uses.
        if (!groupTitle.equals("") && dataList.size() > 0) {
            if (dataList.size() == 1)
                dataList.add(new ZqXZJFItem(true));
            groupList.add(new ZqRepositoryGroup<ZqXZJFItem>(groupTitle, dataList));
        }
        ZqXZJFAdapter adapter = new ZqXZJFAdapter(groupList, this);
        repository_zq_expandableListview.setAdapter(adapter);
        // Every group is expanded so all rows show without tapping the group headers.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            repository_zq_expandableListview.expandGroup(i);
    }

    private void ShowSCSG(String result) {
        List<ZqRepositoryGroup<ZqSCSGItem>> groupList = new ArrayList<>();
        String[] aryData = result.split("\\!", -1);
        String groupTitle = "";
        List<ZqSCSGItem> dataList = new ArrayList<>();
        for (int i = 0; i < aryData.length; i++) {
            String[] data = aryData[i].split("\\^", -1);
            // Only records with at least 15 fields are used, and field 0 is the group key. A new
            // group starts whenever the key differs from the previous record's key, so keys A, A,
            // B, A give three groups: A with two rows, then B, then A again.
            if (data.length >= 15) {
                if (!groupTitle.equals("") &&
                        !groupTitle.equals(data[0])) {
                    groupList.add(new ZqRepositoryGroup<>(groupTitle, dataList));
                    dataList = new ArrayList<>();
                }
                groupTitle = data[0];

                // GetAddTimeString builds one string from fields 12 and 2 to 5, which is passed to
                // the item next to the raw fields.
                String addTimeString = Tools.GetAddTimeString(data[12], data[2], data[3], data[4], data[5]);
                ZqSCSGItem item = new ZqSCSGItem(false, data[11], data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7],
                        data[8], data[9], data[10], addTimeString, data[13], data[14]);
                dataList.add(item);
            }
        }
        // Added without checks, so input with no usable record still yields one group with an
        // empty title and no rows.
        groupList.add(new ZqRepositoryGroup<>(groupTitle, dataList));
        // The activity is passed twice; as ItemClickCallBackNew it receives ItemClick.
        ZqSCSGAdapter adapter = new ZqSCSGAdapter(groupList, this, this);
        repository_zq_expandableListview.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++)
            repository_zq_expandableListview.expandGroup(i);
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        String tagString = dialog.getTagString();
        // A dialog without a tag string is left open and ignored.
        if (tagString == null || tagString.equals(""))
            return;
        dialog.dismiss();
        // Picking a group keeps the season and reloads with that group's id.
        if (tagString.equals("btn_repository_group")) {
            showLoadingData();
            lastCheckedGroup = position;
            groupId = "" + groupsId[position];
            btn_repository_group.setText(groupsName.get(position));
            LoadListView();
        } else if (tagString.equals("btn_cup_season")) {
            // Picking a season sets bUpdateGroups so the next result rebuilds the group list; the
            // request sent here still carries the previous groupId.
            bUpdateGroups = true;
            showLoadingData();
            lastCheckedSeason = position;
            currentSeason = seasons.get(position);
            updateTitle();
            LoadListView();
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // Only the "to_fenxi_zq" tag is handled, and its item must be a ZqSCSGItem. Under
        // isLangFanTi the names passed are getHomeName2 and getGeustName2, otherwise getHomeName
        // and getGeustName, and the last two arguments are empty strings.
        if (clickTag.equals("to_fenxi_zq")) {
            ZqSCSGItem o = (ZqSCSGItem) item;
            GoToFenXi_Zq(o.getMatchId(), ConfigManager.isLangFanTi() ? o.getHomeName2() : o.getHomeName(),
                    ConfigManager.isLangFanTi() ? o.getGeustName2() : o.getGeustName(), o.getHomeScore(), o.getGuestScore(), o.getMatchTime(), o.getStatus(), "", "");
        }
    }
}

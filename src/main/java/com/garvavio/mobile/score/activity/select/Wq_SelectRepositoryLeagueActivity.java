/*
 * Shows the leagues of one cup kind for a chosen season as a table grouped by month, and opens the
 * schedule screen for the league the user taps. onCreate reads the kind and sets the season to the
 * current year. It then asks RepositoryService to load schedules, with a refresh flag that is true
 * when the last recorded load is older than reloadSpan. actionFinish receives the result and calls
 * RefreshList, which filters LeagueManager's league list by the search text and rebuilds the table
 * through buildTableLayout. Choosing another season in the dialog, or onRefresh, starts the load
 * again, while the search button only refilters the list already held.
 */
package com.garvavio.mobile.score.activity.select;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Wq_ScheduleActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.Date;
import java.util.List;

/**
 * 杯赛选择联赛
 * 
 */
public class Wq_SelectRepositoryLeagueActivity extends BaseActivity implements FinishCallBack, SimpleDialogBuilder.OnChoiceItemClickListener {

    TextView txt_search_key, tv_nodata;
    Button btn_season, btn_search;

    RepositoryService service;
    RepositoryManager repositoryManager;
    LeagueManager leagueManager;
    TableLayout tableLayout;

    /**
     * One inflated league row per entry of the filtered list, at the same index; the array is
     * rebuilt on every table build.
     */
    RelativeLayout[] lineButtons;
    String para_season;
    String para_kind;// 查看的杯赛种类

    /**
     * Position of para_season in the season list. It preselects that season in the dialog and lets
     * onChoiceItemClick ignore a tap on the season already shown; RefreshList resyncs it after
     * each load.
     */
    int currentIndex = 0;
    /**
     * 48 hours in milliseconds: 48 * 60 * 60 * 1000 = 172,800,000.
     */
    long reloadSpan = 48 * 60 * 60 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.wq_repository_select_league);

        // The launching Intent must carry extras with a "kind" string, because getExtras returns
        // null when no extras were put and this line would then throw.
        para_kind = this.getIntent().getExtras().getString("kind");
        ScoreApplication appData = ((ScoreApplication) getApplication());
        service = appData.getRepositoryService();
        repositoryManager = service.getRepositoryManager();
        leagueManager = service.getLeagueManager();

        tableLayout = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        tableLayout.setStretchAllColumns(true);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        txt_search_key = (TextView) findViewById(R.id.txt_search_key);

        btn_season = (Button) findViewById(R.id.btn_season);
        btn_season.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                int height = DeviceInfo.GetDropdownHeight(Wq_SelectRepositoryLeagueActivity.this);
                // The season dropdown lists getWqMatchSeason with currentIndex checked and this
                // activity as the choice listener, and is capped at the device dropdown height.
                Dialog dialog = new SimpleDialogBuilder(Wq_SelectRepositoryLeagueActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<>(Wq_SelectRepositoryLeagueActivity.this, R.layout.index_dropdown_item, repositoryManager.getWqMatchSeason()), currentIndex, Wq_SelectRepositoryLeagueActivity.this)
                        .setMaxHeight(height)
                        .setTitle(getLangStr(R.string.repository_cup_season_prompt))
                        .create();
                dialog.show();
            }
        });

        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                RefreshList();
            }
        });

        // Date.getYear counts from 1900, so adding 1900 gives the current calendar year as the
        // default season string.
        para_season = (new Date().getYear() + 1900) + "";
        btn_season.setText(para_season);

        // A refresh is forced when more than reloadSpan has passed since the time stored under
        // ShareKey_DBLastLoad_WQ. With nothing stored, the default 0 makes the gap the whole
        // current epoch time, so that case always forces a refresh.
        LoadAllSchedule(new Date().getTime() - ScoreApplication.GetSharedLong(this, "ShareKey_DBLastLoad_WQ", 0L) > reloadSpan);
    }

    private void LoadAllSchedule(boolean bRefresh) {
        // The loading text stays in tv_nodata until actionFinish hides it or replaces it with the
        // no-data text.
        showLoadingData();
        service.loadRepositorySchedule(this, this, bRefresh, para_kind, para_season);
    }

    private void buildTableLayout(List<League> filterLeagueList) {
        // Clears earlier rows so that repeated searches and season changes don't stack tables.
        tableLayout.removeAllViewsInLayout();
        if (filterLeagueList != null) {
            int listSize = filterLeagueList.size();
            int numRow = listSize;
            lineButtons = new RelativeLayout[numRow];
            int itemId = R.layout.wq_repository_league_item;
            // Month of the last header row written; a header is emitted whenever a league's month
            // differs from it.
            String lastMonth = "";
            // Traced with leagues in months 3, 3 and 4, the table gets five rows in this order:
            // header "3月", league 0, league 1, header "4月", league 2.
            for (int i = 0; i < numRow; i++) {
                TableRow tableRow = new TableRow(this);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
                params.width = 1;
                params.setMargins(5, 5, 5, 5);
                tableLayout.setLayoutParams(params);
                lineButtons[i] = (RelativeLayout) LayoutInflater.from(this).inflate(itemId, null);
                if (i >= listSize) {
                    lineButtons[i].setLayoutParams(params);
                    tableRow.addView(lineButtons[i]);
                    lineButtons[i].setVisibility(View.INVISIBLE);
                } else {
                    League league = filterLeagueList.get(i);
                    if (!lastMonth.equals(league.getWqLeagueMonth())) {
                        // month header row; the same league is handled again on the next pass
                        TextView tvMonth = new TextView(this);
                        tvMonth.setText(league.getWqLeagueMonth() + "月");
                        tvMonth.setLayoutParams(params);
                        tvMonth.setTextSize(14);
                        tvMonth.setHeight(Tools.dip2px(this, 20));
                        tvMonth.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                        tableRow.addView(tvMonth);
                        lastMonth = league.getWqLeagueMonth();
                        // lastMonth now matches, so the revisit takes the league branch and lands
                        // right under this header. Each index steps back at most once, so the loop
                        // ends.
                        i--;
                    } else {
                        lineButtons[i].setLayoutParams(params);
                        TextView tv_league = (TextView) lineButtons[i].findViewById(R.id.tv_league);
                        TextView tv_time = (TextView) lineButtons[i].findViewById(R.id.tv_time);

                        tv_league.setText(league.getLeagueName());
                        // The date span is shown as start and end, each formatted "MM月dd日", joined
                        // by a hyphen.
                        tv_time.setText(Tools.FormatTimeString(league.getWqStartTime(), "MM月dd日") + "-" + Tools.FormatTimeString(league.getWqEndTime(), "MM月dd日"));

                        tableRow.addView(lineButtons[i]);
                        setLeagueSelectedButtonClickListener(lineButtons[i], league);
                    }
                    // Each pass adds exactly one row to the table, either a month header or a
                    // league.
                    tableLayout.addView(tableRow);
                }
            }
        }
    }

    /**
     * 根据用户选择的的赛事id跳转到相关赛程页面
     */
    private void setLeagueSelectedButtonClickListener(RelativeLayout lineButton, final League league) {
        lineButton.setOnClickListener(new RelativeLayout.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Wq_SelectRepositoryLeagueActivity.this, Wq_ScheduleActivity.class);
                // The schedule screen receives season, leaguename, tourid, kindid, kind and area,
                // and area is always sent empty.
                Bundle b = new Bundle();
                b.putString("season", para_season);
                b.putString("leaguename", league.getLeagueName());
                b.putString("tourid", league.getLeagueId());
                b.putString("kindid", league.getWqKindId());
                b.putString("kind", league.getWqKind());
                b.putString("area", "");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void actionFinish(String responseCode) {
        // Clears the loading text. Only the response code "SUCCESS" rebuilds the table; any other
        // code hides the table and shows the no-data text.
        tv_nodata.setVisibility(View.GONE);
        if (responseCode.equals("SUCCESS")) {
            tableLayout.setVisibility(View.VISIBLE);
            RefreshList();
        } else {
            tableLayout.setVisibility(View.GONE);
            showNoData();
        }
    }

    private void RefreshList() {
        // The search text is trimmed, and getLeagueListByKey does the filtering over
        // LeagueManager's current list.
        String keyword = txt_search_key.getText().toString().trim();
        List<League> leagueList = leagueManager.getLeagueList();
        List<League> filterLeagueList = repositoryManager.getLeagueListByKey(leagueList, keyword);
        // A null or empty filter result shows the no-data text instead of an empty table.
        if (filterLeagueList != null && filterLeagueList.size() > 0) {
            buildTableLayout(filterLeagueList);
            tableLayout.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        } else {
            tableLayout.setVisibility(View.GONE);
            showNoData();
        }

        // Resyncs currentIndex with para_season; if the season is not in the list, the old index
        // is kept.
        List<String> dpSource = repositoryManager.getWqMatchSeason();
        for (int i = 0; i < dpSource.size(); i++) {
            if (dpSource.get(i).equals(para_season)) {
                currentIndex = i;
                break;
            }
        }
    }

    private void showLoadingData() {
        tv_nodata.setVisibility(View.VISIBLE);
        tv_nodata.setText(getLangStr(R.string.tvLoading));
    }

    private void showNoData() {
        tv_nodata.setVisibility(View.VISIBLE);
        tv_nodata.setText(getLangStr(R.string.tvNoData));
    }

    @Override
    public void onRefresh() {
        // Forces a reload whatever the time since the last load.
        LoadAllSchedule(true);
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed first. Picking the season already shown does nothing; any other
        // season updates para_season and the button text, then reloads without forcing a refresh.
        dialog.dismiss();
        if (position != currentIndex) {
            currentIndex = position;
            para_season = repositoryManager.getWqMatchSeason().get(position);
            btn_season.setText(para_season);
            LoadAllSchedule(false);
        }
    }
}

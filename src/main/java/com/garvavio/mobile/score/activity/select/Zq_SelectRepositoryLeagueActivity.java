/*
 * Builds a three-column grid of league buttons from the repository service the application holds,
 * filtered by a search key or a country read from the intent. onCreate takes the service's
 * repository and league managers, reads the extras, then sets the title and the grid.
 * onRefreshUILang repeats those last two steps, so a language change redraws both. A non-empty key
 * takes precedence over the country, and an empty result replaces the grid with a no-data text
 * worded by the filter used.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Lq_RepositoryDetailActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.LeagueType;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.League;

import java.util.List;

/**
 * 赛事选择: the leagues of one country ("countryId", "countryName") or those matching a search
 * key ("key"), taken from the repository already loaded by the data page. A football league
 * opens Zq_LeagueInfoActivity, a football cup Zq_CupInfoActivity, and a basketball league
 * Lq_RepositoryDetailActivity.
 */
public class Zq_SelectRepositoryLeagueActivity extends BaseActivity {

    /**
     * Columns per row; the row count and the size of the button array are derived from it.
     */
    int DEFAULT_COLUMN = 3;

    TextView tv_title, tv_nodata;
    TableLayout tableLayout;
    /**
     * Every cell, padding included, rebuilt on each call to buildTableLayout.
     */
    Button[] buttons;

    RepositoryService service;
    RepositoryManager repositoryManager;
    LeagueManager leagueManager;

    String para_key, para_countryId, para_countryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_select_league);

        ScoreApplication app = (ScoreApplication) getApplication();
        service = app.getRepositoryService();
        repositoryManager = service.getRepositoryManager();
        leagueManager = service.getLeagueManager();

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tableLayout = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
        tableLayout.setStretchAllColumns(true);

        Intent intent = getIntent();
        para_key = Tools.GetIntentString(intent, "key");
        para_countryId = Tools.GetIntentString(intent, "countryId");
        para_countryName = Tools.GetIntentString(intent, "countryName");

        ShowTitle();
        ShowLeagueList();
    }

    private void ShowTitle() {
        // A search shows the search-result title; a country shows the country's name.
        if (!para_key.equals("")) {
            tv_title.setText(getLangStr(R.string.tvTitleSearchResult));
        } else {
            tv_title.setText(para_countryName);
        }
    }

    private void ShowLeagueList() {
        List<League> leagueList = leagueManager.getLeagueList();
        List<League> filterLeagueList;
        if (!para_key.equals("")) {
            filterLeagueList = repositoryManager.getLeagueListByKey(leagueList, para_key);
        } else {
            filterLeagueList = repositoryManager.getLeagueListByCountry(leagueList, para_countryId);
        }

        // A null result is treated like an empty one.
        if (filterLeagueList != null && filterLeagueList.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            buildTableLayout(filterLeagueList);
        } else {
            tableLayout.setVisibility(View.GONE);
            // The country case shows the plain no-data text, the search case the no-search-result
            // text.
            tv_nodata.setText(getLangStr(para_key.equals("") ? R.string.tvNoData : R.string.tvNoSearchData));
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same grid as the country table of the data page: cells past the last league keep their
     * space with INVISIBLE buttons.
     */
    private void buildTableLayout(List<League> filterLeagueList) {
        // Clears the rows of an earlier build, e.g. after a language refresh, so the grid is not
        // drawn twice.
        tableLayout.removeAllViewsInLayout();
        int listSize = filterLeagueList.size();
        // Ceiling division: 7 leagues over 3 columns give 2 rest 1, so 3 rows and 9 buttons, the
        // last 2 of them padding.
        int numRow = (listSize % DEFAULT_COLUMN == 0) ? listSize / DEFAULT_COLUMN : listSize / DEFAULT_COLUMN + 1;
        buttons = new Button[numRow * DEFAULT_COLUMN];
        for (int i = 0; i < numRow; i++) {
            TableRow tableRow = new TableRow(this);
            // Weight 1 with a width of 1 lets each row split its width by weight alone, so the
            // columns come out equal whatever the names' lengths; one params object serves the
            // whole row.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
            params.width = 1;
            params.setMargins(5, 5, 5, 5);
            for (int j = 0; j < DEFAULT_COLUMN; j++) {
                int index = i * DEFAULT_COLUMN + j;
                buttons[index] = new Button(this);
                buttons[index].setLayoutParams(params);
                if (index >= listSize) {
                    tableRow.addView(buttons[index]);
                    // INVISIBLE rather than GONE, so padding cells keep their column's share and
                    // the last row's real buttons are as wide as those above.
                    buttons[index].setVisibility(View.INVISIBLE);
                } else {
                    // final so that the click listener below captures this cell's league.
                    final League league = filterLeagueList.get(index);
                    buttons[index].setText(league.getName());
                    // One line keeps a long name from growing past the fixed 38dp height set
                    // below.
                    buttons[index].setSingleLine();
                    buttons[index].setTextSize(12);
                    Tools.SetViewTextColorResource(buttons[index], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                    Tools.SetViewBackgroundResource(buttons[index], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
                    buttons[index].setHeight(Tools.dip2px(this, 38));
                    buttons[index].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenLeague(league);
                        }
                    });
                    tableRow.addView(buttons[index]);
                }
            }
            tableLayout.addView(tableRow);
        }
    }

    /**
     * The info pages look the league up by "leagueId" in the repository's league manager.
     */
    private void OpenLeague(League league) {
        Intent intent = new Intent();
        // When ScoreApplication.clientType is 2, the league's type is not consulted at all.
        if (ScoreApplication.clientType == 2) {
            intent.setClass(this, Lq_RepositoryDetailActivity.class);
        } else if (league.getType() == LeagueType.CUP.intValue()) {
            intent.setClass(this, Zq_CupInfoActivity.class);
        } else {
            intent.setClass(this, Zq_LeagueInfoActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", league.getLeagueId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefreshUILang() {
        // Rebuilt in full, so the title and button texts pick up strings in the new language.
        ShowTitle();
        ShowLeagueList();
    }
}

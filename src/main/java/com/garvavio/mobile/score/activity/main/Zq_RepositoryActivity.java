/*
 * Builds the football data-library screen from the app's repository service. onCreate wires the
 * views and starts a load, and actionFinish, the FinishCallBack, fills three button areas from
 * RepositoryManager and LeagueManager: a continent row, a hot-league grid and a country grid. The
 * field selectedContinentId is shared state: continent taps change it and every country-grid build
 * filters by it, so the chosen filter outlives a reload. Hot-league cells open the cup or league
 * info page, while country cells and the search box both open Zq_SelectRepositoryLeagueActivity
 * with different extras. A load asks for a refresh when the last football load is older than
 * reloadSpan, or always on a user refresh.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.LeagueType;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.model.League;

import java.util.Date;
import java.util.List;

/**
 * 足球资料库.
 * <p/>
 * 1. 热门赛事: 直接进入联赛或杯赛资料.
 * 2. 按洲显示国家列表, 选择国家后显示该国赛事列表 (Zq_SelectRepositoryLeagueActivity).
 * 3. 输入关键字搜索赛事.
 */
public class Zq_RepositoryActivity extends BaseActivity implements FinishCallBack {

    /**
     * Cells per row in both grids; the row count and the padding cells are worked out from it.
     */
    int DEFAULT_COLUMN = 4;
    /**
     * 2 days, as on the basketball data page.
     */
    long reloadSpan = 2 * 24 * 60 * 60 * 1000;

    Button searchButton;
    Button focusButton;
    TextView tv_nodata;
    TextView tvTitleRepository;
    EditText searchTxt;
    LinearLayout line_continent;
    TableLayout hotLeagueTableLayout;
    TableLayout tableLayout;
    /**
     * Buttons of the latest continent row, kept so that a tap can clear the selection of every
     * other button.
     */
    Button[] continentButtons;

    RepositoryService service;
    RepositoryManager repositoryManager;
    LeagueManager leagueManager;

    /**
     * "" shows the countries of every continent.
     */
    String selectedContinentId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository);

        // The service and both managers are set once here; actionFinish reads the loaded lists
        // from them.
        ScoreApplication app = (ScoreApplication) getApplication();
        service = app.getRepositoryService();
        repositoryManager = service.getRepositoryManager();
        leagueManager = service.getLeagueManager();

        searchButton = (Button) findViewById(R.id.btn_search);
        focusButton = (Button) findViewById(R.id.btn_focus);
        searchTxt = (EditText) findViewById(R.id.txt_search_key);
        setSearchButtonClickListener();
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        // The no-data text starts hidden and only a NO_DATA result shows it.
        tv_nodata.setText(getLangStr(R.string.tvNoData));
        tv_nodata.setVisibility(View.GONE);
        line_continent = (LinearLayout) findViewById(R.id.line_continent);
        hotLeagueTableLayout = (TableLayout) findViewById(R.id.hotLeague_tableLayout);
        // Stretching every column makes each grid fill the width whatever the number of cells.
        hotLeagueTableLayout.setStretchAllColumns(true);
        tableLayout = (TableLayout) findViewById(R.id.selectCountry_tableLayout);
        tableLayout.setStretchAllColumns(true);
        tvTitleRepository = (TextView) findViewById(R.id.tvTitleRepository);

        // Reloads when the last football load saved under ShareKey_DBLastLoad_ZQ is older than
        // reloadSpan.
        boolean bRefresh = new Date().getTime() - ScoreApplication.GetSharedLong(this, "ShareKey_DBLastLoad_ZQ", 0L) > reloadSpan;
        // When the page language differs from the app language nothing is loaded here;
        // onRefreshUILang runs its own load.
        if (pageLangType == ScoreApplication.langType) {
            LoadAllData(bRefresh);
        }
        // The same banner call runs again from UpdateServerConfig and onUserInfoChange.
        AddAD_PageTop(9, 5);
    }

    @Override
    public void UpdateServerConfig() {
        AddAD_PageTop(9, 5);
    }

    @Override
    public void onRefreshUILang() {
        tv_nodata.setText(getLangStr(R.string.tvNoData));
        tvTitleRepository.setText(getLangStr(R.string.repository));
        // Same staleness test as onCreate: with a last load three days back, the difference of
        // 259,200,000 ms is over the 172,800,000 ms of reloadSpan, so refresh is true; with
        // nothing saved the default 0 makes it true too.
        LoadAllData(new Date().getTime() - ScoreApplication.GetSharedLong(this, "ShareKey_DBLastLoad_ZQ", 0L) > reloadSpan);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the focus off the search box when the page comes back.
        if (focusButton != null) {
            focusButton.setFocusable(true);
            focusButton.setFocusableInTouchMode(true);
            focusButton.requestFocus();
        }
    }

    private void setSearchButtonClickListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a query of only spaces count as empty and get the prompt instead
                // of a search.
                String key = searchTxt.getText().toString().trim();
                if (key.equals("")) {
                    ToastUtil.showMessage(ScoreApplication.getContext(), getLangStr(R.string.tipInputKeyWord));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(Zq_RepositoryActivity.this, Zq_SelectRepositoryLeagueActivity.class);
                    Bundle bundle = new Bundle();
                    // The selection page gets the query as "key"; a country cell sends "countryId"
                    // and "countryName" instead.
                    bundle.putString("key", key);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void LoadAllData(boolean bRefresh) {
        // actionFinish closes this dialog whatever the response code.
        ShowLoadingDialog();
        service.loadRepository(this, this, bRefresh);
    }

    @Override
    public void actionFinish(String responseCode) {
        // SUCCESS rebuilds all three areas; NO_DATA shows the placeholder and hides only the
        // country grid, leaving the continent row and hot leagues as they were; any other code
        // only closes the dialog.
        if (responseCode.equals("SUCCESS")) {
            tv_nodata.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            buildContinentButtons(repositoryManager.getContinentList());
            buildHotLeagueTable(repositoryManager.getHotLeagueList(leagueManager.getLeagueList()));
            // Filtering by the kept continent id keeps the user's filter after a reload or a
            // language change.
            buildTableLayout(repositoryManager.filterCountry(selectedContinentId));
        } else if (responseCode.equals("NO_DATA")) {
            tv_nodata.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.GONE);
        }
        hideDoingDialog();
    }

    /**
     * One button per continent; the selected one filters the country table.
     */
    private void buildContinentButtons(List<Country> continentList) {
        // Clearing first keeps repeated loads from stacking a second set of buttons.
        line_continent.removeAllViews();
        // The array is replaced on every rebuild, so click handlers always clear the current set
        // of buttons.
        continentButtons = new Button[continentList.size()];
        for (int i = 0; i < continentList.size(); i++) {
            final Country continent = continentList.get(i);
            Button button = new Button(this);
            button.setText(continent.getCountryName());
            button.setSingleLine();
            button.setTextSize(12);
            Tools.SetViewTextColorResource(button, R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
            Tools.SetViewBackgroundResource(button, R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
            // Restores the highlight from the kept id; with "" no continent button is lit.
            button.setSelected(continent.getCountryId().equals(selectedContinentId));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected continent again shows every country.
                    selectedContinentId = v.isSelected() ? "" : continent.getCountryId();
                    // v.isSelected was read above before this loop clears it; in the other order
                    // every tap would choose the continent. Example: a first tap on a continent
                    // sets its id and lights it, a second tap sets "" and leaves all buttons dark.
                    for (int j = 0; j < continentButtons.length; j++) {
                        continentButtons[j].setSelected(false);
                    }
                    v.setSelected(!selectedContinentId.equals(""));
                    buildTableLayout(repositoryManager.filterCountry(selectedContinentId));
                }
            });
            continentButtons[i] = button;
            line_continent.addView(button);
        }
    }

    /**
     * A null list counts as empty, and an empty list hides the whole hot-league area.
     */
    private void buildHotLeagueTable(List<League> hotLeagueList) {
        hotLeagueTableLayout.removeAllViewsInLayout();
        int listSize = hotLeagueList == null ? 0 : hotLeagueList.size();
        hotLeagueTableLayout.setVisibility(listSize > 0 ? View.VISIBLE : View.GONE);
        // Ceiling division: 10 leagues over 4 columns give 10 / 4 = 2 with remainder 2, so 3 rows,
        // the last holding 2 leagues and 2 padding cells.
        int numRow = (listSize % DEFAULT_COLUMN == 0) ? listSize / DEFAULT_COLUMN : listSize / DEFAULT_COLUMN + 1;
        for (int i = 0; i < numRow; i++) {
            TableRow tableRow = new TableRow(this);
            for (int j = 0; j < DEFAULT_COLUMN; j++) {
                int index = i * DEFAULT_COLUMN + j;
                // Padding cells are INVISIBLE rather than GONE so they still take space and the
                // cells of a short last row keep the same width as the rows above.
                if (index >= listSize) {
                    Button button = newCellButton("");
                    button.setVisibility(View.INVISIBLE);
                    tableRow.addView(button);
                } else {
                    final League league = hotLeagueList.get(index);
                    Button button = newCellButton(league.getName());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Zq_RepositoryActivity.this,
                                    league.getType() == LeagueType.CUP.intValue() ? Zq_CupInfoActivity.class : Zq_LeagueInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("leagueId", league.getLeagueId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    tableRow.addView(button);
                }
            }
            hotLeagueTableLayout.addView(tableRow);
        }
    }

    private void buildTableLayout(List<Country> filterCountryList) {
        // Old rows are dropped first; a null list then leaves the country grid empty but still
        // visible.
        tableLayout.removeAllViewsInLayout();
        if (filterCountryList != null) {
            int listSize = filterCountryList.size();
            // Same ceiling division and padding as the hot-league grid, so both grids line up in
            // columns of DEFAULT_COLUMN.
            int numRow = (listSize % DEFAULT_COLUMN == 0) ? listSize / DEFAULT_COLUMN : listSize / DEFAULT_COLUMN + 1;
            for (int i = 0; i < numRow; i++) {
                TableRow tableRow = new TableRow(this);
                for (int j = 0; j < DEFAULT_COLUMN; j++) {
                    int index = i * DEFAULT_COLUMN + j;
                    if (index >= listSize) {
                        Button button = newCellButton("");
                        button.setVisibility(View.INVISIBLE);
                        tableRow.addView(button);
                    } else {
                        final Country country = filterCountryList.get(index);
                        Button button = newCellButton(country.getCountryName());
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(Zq_RepositoryActivity.this, Zq_SelectRepositoryLeagueActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("countryId", country.getCountryId());
                                bundle.putString("countryName", country.getCountryName());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        tableRow.addView(button);
                    }
                }
                tableLayout.addView(tableRow);
            }
        }
    }

    /**
     * A grid cell: width 1 with weight 1 lets the weight decide each column's width.
     */
    private Button newCellButton(String text) {
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
        params.width = 1;
        // Margins are in pixels, unlike the height below.
        params.setMargins(5, 5, 5, 5);
        Button button = new Button(this);
        button.setLayoutParams(params);
        button.setText(text);
        button.setSingleLine();
        button.setTextSize(12);
        Tools.SetViewTextColorResource(button, R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
        Tools.SetViewBackgroundResource(button, R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
        // The height is given as 38 dip and turned into pixels, so cells keep the same size across
        // screen densities.
        button.setHeight(Tools.dip2px(this, 38));
        return button;
    }

    @Override
    public void onRefresh() {
        // A user refresh always asks for a refresh, whatever the time since the last load.
        LoadAllData(true);
    }

    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        super.onUserInfoChange(eventType);
        // A user change reloads the banner, as onCreate and UpdateServerConfig do.
        AddAD_PageTop(9, 5);
    }
}

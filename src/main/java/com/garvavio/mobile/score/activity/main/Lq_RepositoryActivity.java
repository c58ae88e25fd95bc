/*
 * Basketball repository start page, which loads a country list through the application's
 * RepositoryService and shows it as a grid of buttons. onCreate and onRefreshUILang start the load
 * and force a server refresh when the stored last-load time is older than reloadSpan;
 * pull-to-refresh always forces one. The service reports back through actionFinish, which builds
 * the grid or shows the no-data text and then hides the loading dialog. Both a country tap and a
 * keyword search open Zq_SelectRepositoryLeagueActivity, passing countryId and countryName or key.
 * The top ad is rebuilt on create, config change and user change.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.Country;

import java.util.Date;
import java.util.List;

/**
 * 赛事数据库搜索页.
 * <p/>
 * 主要功能:
 * <p/>
 * 1. 显示国家列表, 用户选得任一国家, 显示该国赛事列表, 用户可选择赛事进入联赛数据库.
 * 2. 用户输入关键字, 点击搜索, 显示赛事联赛列表，用户可选择赛事进入联赛数据库.
 */
public class Lq_RepositoryActivity extends BaseActivity implements FinishCallBack {

    /**
     * 常量
     */
    int DEFAULT_COLUMN = 4;
    /**
     * 2*24*60*60*1000 = 172,800,000 ms is computed in int arithmetic, which fits below 2^31, and
     * is then widened to long.
     */
    long reloadSpan = 2 * 24 * 60 * 60 * 1000;   // 2 days

    /**
     * UI显示部分
     */
    Button searchButton;
    Button focusButton;
    TextView tv_nodata;
    TextView tvTitleRepository;
    EditText searchTxt;
    /**
     * The array is reallocated on every grid rebuild, sized rows × DEFAULT_COLUMN, so it includes
     * the padding cells.
     */
    Button[] buttons;
    TableLayout tableLayout;

    /**
     * 数据部分
     */
    RepositoryService service;
    RepositoryManager repositoryManager;

    /**
     * 基础功能
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bb_repository);
        // service and repositoryManager must be set before LoadAllData or actionFinish uses them.
        InitService();
        searchButton = (Button) findViewById(R.id.btn_search);
        focusButton = (Button) findViewById(R.id.btn_focus);
        searchTxt = (EditText) findViewById(R.id.txt_search_key);
        setSearchButtonClickListener();
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        tv_nodata.setText(getLangStr(R.string.tvNoData));
        tv_nodata.setVisibility(View.GONE);
        tableLayout = (TableLayout) findViewById(R.id.selectCountry_tableLayout);
        tableLayout.setStretchAllColumns(true);
        tvTitleRepository = (TextView) findViewById(R.id.tvTitleRepository);
        // When the key was never saved, the default 0 makes the elapsed time huge, so a first run
        // always refreshes from the server.
        boolean bRefresh = new Date().getTime() - ScoreApplication.GetSharedLong(this, "ShareKey_DBLastLoad_LQ", 0L) > reloadSpan;
        // The load starts here only when the page language matches the app language;
        // onRefreshUILang applies the same freshness test when it loads.
        if (pageLangType == ScoreApplication.langType) {
            LoadAllData(bRefresh);
        }
        AddAD_PageTop(9, 5);
    }

    /**
     * 广告显示
     */
    @Override
    public void UpdateServerConfig() {
        AddAD_PageTop(9, 5);
    }

    /**
     * 语言转换
     */
    @Override
    public void onRefreshUILang() {
        tv_nodata.setText(getLangStr(R.string.tvNoData));
        tvTitleRepository.setText(getLangStr(R.string.repository));
        LoadAllData(new Date().getTime() - ScoreApplication.GetSharedLong(this, "ShareKey_DBLastLoad_LQ", 0L) > reloadSpan);
    }

    /**
     * 界面显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // Focus is moved onto focusButton on every resume, so the search field is not the focused
        // view.
        if (focusButton != null) {
            focusButton.setFocusable(true);
            focusButton.setFocusableInTouchMode(true);
            focusButton.requestFocus();
        }
    }

    private void InitService() {
        ScoreApplication app = (ScoreApplication) getApplication();
        service = app.getRepositoryService();
        repositoryManager = service.getRepositoryManager();
    }

    /**
     * 赛事搜索.
     */
    private void setSearchButtonClickListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is trimmed, so input made only of spaces counts as empty and shows the
                // input tip instead of starting a search.
                String key = searchTxt.getText().toString().trim();
                if (key.equals("")) {
                    ToastUtil.showMessage(ScoreApplication.getContext(), getLangStr(R.string.tipInputKeyWord));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(Lq_RepositoryActivity.this, Zq_SelectRepositoryLeagueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", key);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 国家赛事加载.
     */
    private void LoadAllData(boolean bRefresh) {
        // The dialog shown here is hidden in actionFinish.
        ShowLoadingDialog();
        service.loadRepository2(this, this, bRefresh);
    }

    /**
     * 国家赛事加载回调.
     */
    @Override
    public void actionFinish(String responseCode) {
        // SUCCESS builds the grid from the filtered countries and NO_DATA shows the empty text.
        // Any other code leaves the views as they were but still hides the dialog.
        if (responseCode.equals("SUCCESS")) {
            tv_nodata.setVisibility(View.GONE);
            tableLayout.setVisibility(View.VISIBLE);
            buildTableLayout(repositoryManager.filterCountry());
        } else if (responseCode.equals("NO_DATA")) {
            tv_nodata.setVisibility(View.VISIBLE);
            tableLayout.setVisibility(View.GONE);
        }
        hideDoingDialog();
    }

    /**
     * 国家赛事列表显示.
     */
    private void buildTableLayout(List<Country> filterCountryList) {
        // Old rows are removed before rebuilding; a null list leaves the table empty.
        tableLayout.removeAllViewsInLayout();
        if (filterCountryList != null) {
            int listSize = filterCountryList.size();
            int numRow;
            // This is a ceiling division. For example, 10 countries give 10/4 = 2 remainder 2, so
            // 3 rows and 12 buttons, with the last 2 as placeholders.
            if (listSize % DEFAULT_COLUMN == 0) {
                numRow = listSize / DEFAULT_COLUMN;
            } else {
                numRow = listSize / DEFAULT_COLUMN + 1;
            }
            buttons = new Button[numRow * DEFAULT_COLUMN];
            for (int i = 0; i < numRow; i++) {
                TableRow tableRow = new TableRow(this);
                // Width 1 with weight 1 lets the weight split each row evenly among the four
                // columns.
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
                params.width=1;
                params.setMargins(5, 5, 5, 5);
                tableLayout.setLayoutParams(params);
                for (int j = 0; j < DEFAULT_COLUMN; j++) {
                    int index = i * DEFAULT_COLUMN + j;
                    buttons[index] = new Button(this);
                    // Padding cells are INVISIBLE rather than GONE, so they still take up space
                    // and keep the last row's buttons the same width as the rows above.
                    if (index >= listSize) {
                        buttons[index].setLayoutParams(params);
                        tableRow.addView(buttons[index]);
                        buttons[index].setVisibility(View.INVISIBLE);
                    } else {
                        final Country country = filterCountryList.get(index);
                        buttons[index].setText(country.getCountryName());
                        buttons[index].setLayoutParams(params);
                        buttons[index].setSingleLine();
                        buttons[index].setTextSize(12);
                        Tools.SetViewTextColorResource(buttons[index], R.drawable.selector_color_select_league,R.drawable.selector_color_select_league_skin_yj);
                        Tools.SetViewBackgroundResource(buttons[index], R.drawable.selector_bg_select_league,R.drawable.selector_bg_button_skin_yj);
                        // A 38 dp height is converted to pixels for the current screen density.
                        buttons[index].setHeight(Tools.dip2px(Lq_RepositoryActivity.this,38));
                        tableRow.addView(buttons[index]);
                        // These final copies are captured by the click listener, so each button
                        // opens its own country.
                        final String countryId = country.getCountryId();
                        final String countryName = country.getCountryName();
                        setCountrySelectedButtonClickListener(buttons[index], countryId, countryName);
                    }
                }
                tableLayout.addView(tableRow);
            }
        }
    }

    /**
     * 国家点击事件.
     */
    private void setCountrySelectedButtonClickListener(Button button, final String countryId, final String countryName) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Lq_RepositoryActivity.this, Zq_SelectRepositoryLeagueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("countryId", countryId);
                bundle.putString("countryName", countryName);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 数据刷新.
     */
    @Override
    public void onRefresh() {
        // A manual refresh always forces a server reload, whatever the age of the cached data.
        LoadAllData(true);
    }

    /**
     * 登录用户信息改变.
     */
    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        super.onUserInfoChange(eventType);
        // The ad is rebuilt when the login state changes.
        AddAD_PageTop(9, 5);
    }
}

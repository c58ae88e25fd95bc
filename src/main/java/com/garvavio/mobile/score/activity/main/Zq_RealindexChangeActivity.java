/*
 * Shows how the odds of one football match have changed for a chosen bookmaker. onCreate reads the
 * match, odds type and company from the intent extras and takes the shared managers from the
 * application. It fills the match header and starts the first load. loadOddsChange marks the
 * chosen company, switches to a loading state and asks RealtimeIndexManager for data. The manager
 * answers through loadOddsChangeFinish, which then shows either the change list or a no-data
 * message.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Zq_Realindex_Change_Company_Adapter;
import com.garvavio.mobile.score.adapter.Zq_Realindex_Change_Odds_Adapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ZqIndexChangeCallBack;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.OddsManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.Company;
import com.garvavio.mobile.score.model.OddsChange;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球指数变化界面
 */
public class Zq_RealindexChangeActivity extends BaseActivity implements ZqIndexChangeCallBack {

    ListView listView_change;
    ListView listView_company;
    TextView tv_company;
    TextView tv_odds;
    TextView tv_loading;
    TextView tv_match_info;
    TextView tv_title;

    /**
     * Set from intent extras in onCreate. para_companyId is overwritten on each loadOddsChange, so
     * refreshes follow the latest company.
     */
    String para_scheduleId;
    String para_oddsId;
    String para_oddsType;
    String para_companyId;

    RealtimeIndexManager realtimeIndexManager;
    OddsManager oddsManager;
    CompanyManager companyManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.realindex_change);

        Bundle bundle = this.getIntent().getExtras();
        para_oddsType = bundle.getString("oddsType");
        para_scheduleId = bundle.getString("scheduleId");
        para_oddsId = bundle.getString("oddsId");
        para_companyId = bundle.getString("companyId");

        ScoreApplication app = (ScoreApplication) getApplication();
        realtimeIndexManager = app.getRealtimeIndexManager();
        oddsManager = realtimeIndexManager.getOddsManager();
        companyManager = realtimeIndexManager.getCompanyManager();

        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_company = (TextView) this.findViewById(R.id.tv_company);
        tv_odds = (TextView) this.findViewById(R.id.tv_odds);

        tv_match_info = (TextView) this.findViewById(R.id.tv_match_info);
        tv_loading = (TextView) this.findViewById(R.id.tv_loading);

        listView_company = (ListView) this.findViewById(R.id.listView_company);
        listView_change = (ListView) this.findViewById(R.id.listView_change);

        Zq_Match match = oddsManager.findMatchById(para_scheduleId);
        // The header joins the league name, the start time formatted as MM-dd HH:mm, and the home
        // and away names around VS.
        tv_match_info.setText(match.leagueName + " " + Tools.FormatTimeString(match.matchTime, "MM-dd HH:mm")
                + " " + match.name_h + " VS " + match.name_g);

        // The first load uses the company passed in the intent.
        this.loadOddsChange(para_companyId);

    }

    /**
     * The company list is picked by para_oddsType (YAPEI, OUPEI or DAXIAO). Any other value leaves
     * the list empty, so the company column shows nothing. The adapter gets this activity and the
     * current companyId.
     */
    private void ShowCompany(String companyId) {
        List<Company> list = new ArrayList<Company>();
        if (para_oddsType.equals("YAPEI")) {
            list = companyManager.getYapeiCompanyList();
        } else if (para_oddsType.equals("OUPEI")) {
            list = companyManager.getOupeiCompanyList();
        } else if (para_oddsType.equals("DAXIAO")) {
            list = companyManager.getDaxiaoCompanyList();
        }

        Zq_Realindex_Change_Company_Adapter adapter_2 = new Zq_Realindex_Change_Company_Adapter(list, this, this,
                companyId);
        listView_company.setAdapter(adapter_2);
    }

    /**
     * Reads the change list the OddsManager holds after a load; it does not fetch anything itself.
     * The odds type goes to the adapter.
     */
    private void ShowOdds(String oddsType) {
        List<OddsChange> list = oddsManager.getOddsChangeList();

        Zq_Realindex_Change_Odds_Adapter adapter = new Zq_Realindex_Change_Odds_Adapter(list, this, oddsType);

        listView_change.setAdapter(adapter);
    }

    /**
     * Reloads for para_companyId, which may be a later company than the one in the intent.
     */
    @Override
    public void onRefresh() {
        this.loadOddsChange(para_companyId);
    }

    @Override
    public void onRefreshUILang() {
        tv_loading.setText(getLangStr(R.string.tvNoData));
        tv_title.setText(getLangStr(R.string.zq_oddschange));
        tv_company.setText(getLangStr(R.string.fenxi_oddscompany));
        tv_odds.setText(getLangStr(R.string.fenxi_oddschange));
    }

    /**
     * Only SUCCESS and NO_DATA change the view. Any other code leaves the loading text set in
     * loadOddsChange on screen.
     */
    @Override
    public void loadOddsChangeFinish(String responseCode, String companyId) {
        if (responseCode.equals("SUCCESS")) {
            listView_change.setVisibility(View.VISIBLE);
            tv_loading.setVisibility(View.GONE);
            ShowOdds(para_oddsType);
        } else if (responseCode.equals("NO_DATA")) {
            listView_change.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(getLangStr(R.string.tvNoData));
        }
    }

    @Override
    public void loadOddsChange(String companyId) {
        // The company is stored and the company list rebuilt first, so the marked company and
        // later refreshes match this request. The change list is then hidden behind the loading
        // text until loadOddsChangeFinish runs.
        para_companyId = companyId;
        ShowCompany(para_companyId);
        listView_change.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(getLangStr(R.string.tvLoading));
        realtimeIndexManager.loadOddsChange(this, para_companyId, para_scheduleId, para_oddsType);
    }

}

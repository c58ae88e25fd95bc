/*
 * Shows one date's matches for the sport chosen by ScoreApplication.clientType (1 football, 2
 * basketball, 3 tennis), with a date picker and a league filter. onCreate picks the manager,
 * views, dates and adapter in that order, then LoadData asks the manager for the selected date;
 * actionFinish, as the FinishCallBack, either fills the one adapter that matches the client type
 * or shows the no-data text. The league picker's result only re-filters the loaded matches, while
 * a new date triggers a new load. The protected hooks (layout, manager, league source, title,
 * dates, load call, football adapter) let a subclass change the page's data source and dates while
 * keeping this flow.
 */
package com.garvavio.mobile.score.activity.more;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.FinalScoreAdapter;
import com.garvavio.mobile.score.adapter.FinalScoreAdapter2;
import com.garvavio.mobile.score.adapter.Wq_RealtimeMatchListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.manager.FinalScoreManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Wq_Match;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 完场比分: finished matches of one date for the current client type (football, basketball or
 * tennis), with a date picker and a league filter (SelectLeagueActivity, source 4).
 * WeeklyScheduleActivity reuses this page for the coming days (source 5).
 */
public class FinalScoreActivity extends BaseActivity implements FinishCallBack, FollowMatchCallBack, SimpleDialogBuilder.OnChoiceItemClickListener {

    TextView tv_title, tv_loading;
    Button btn_date, btn_select_league;
    ListView listView;

    /**
     * Only the adapter for the current clientType is created in InitAdapter; the other two stay
     * null.
     */
    FinalScoreAdapter adapter;
    FinalScoreAdapter2 adapter_lq;
    Wq_RealtimeMatchListAdapter adapter_wq;

    /**
     * Dates shown in the picker, in yyyy-MM-dd form; the one at dateSelectedIndex is the date
     * being loaded.
     */
    List<String> dateList = new ArrayList<String>();
    int dateSelectedIndex = 0;

    FinalScoreManager finalScoreManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());

        // Order matters: the managers must exist before any load, the dates before the button text
        // below, and the list view before InitAdapter sets its adapter.
        InitManager();
        FindViews();
        InitDateList();
        InitAdapter();

        // The date list has to hold at least one entry here, since index 0 is read at once.
        btn_date.setText(dateList.get(dateSelectedIndex));
        LoadData();
    }

    /**
     * Overridable so a subclass can use another layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.more_finalscore;
    }

    /**
     * A subclass that overrides this must also override LoadMatch and the manager getters if it
     * stores a different manager.
     */
    protected void InitManager() {
        finalScoreManager = ((ScoreApplication) getApplication()).getFinalScoreManager();
    }

    /**
     * Every filter, league selection and follow lookup on this page goes through this manager.
     */
    protected MatchManager getMatchManager() {
        return finalScoreManager.getMatchManager();
    }

    protected LeagueManager getLeagueManager() {
        return finalScoreManager.getLeagueManager();
    }

    /**
     * Source code of this page for SelectLeagueActivity and ScoreApplication.getLeagueManager.
     */
    protected int getLeagueFrom() {
        // Sent to the league picker as KEY_LEAGUE_FROM so it reads this page's leagues.
        return 4;
    }

    protected String getTitleString() {
        return getLangStr(R.string.btnMoreFinish);
    }

    /**
     * The seven days before today, newest first.
     */
    protected void InitDateList() {
        // yyyy-MM-dd is what the button shows and what LoadMatch receives.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        dateList.clear();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // The day is moved back before formatting, so today is left out: the first entry is
            // yesterday and the seventh is seven days back.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            dateList.add(format.format(calendar.getTime()));
        }
    }

    protected void LoadMatch(String date) {
        // The activity is both the context and the FinishCallBack, so actionFinish gets the
        // result.
        finalScoreManager.loadFinalScoreMatch(this, this, date);
    }

    /**
     * Whether basketball rows show their scores and status.
     */
    protected boolean isFinalScore() {
        // Passed into the basketball adapter only; football and tennis rows ignore it.
        return true;
    }

    protected BaseAdapter CreateZqAdapter() {
        // The adapter is kept in a field because UpdateZqAdapter and GetZqItem use it; an override
        // of one of the three must keep them consistent.
        adapter = new FinalScoreAdapter(new ArrayList<Zq_Match>(), this);
        return adapter;
    }

    protected void UpdateZqAdapter(List<Zq_Match> list) {
        // Each update swaps the whole list, date rows included, and then redraws.
        adapter.updateList(list);
        adapter.notifyDataSetChanged();
    }

    protected Zq_Match GetZqItem(int position) {
        // Positions count the inserted date rows, so the item can be a date row rather than a
        // match.
        return adapter.getItem(position);
    }

    private void FindViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        btn_date = (Button) findViewById(R.id.btn_date);
        btn_select_league = (Button) findViewById(R.id.btn_select_league);
        listView = (ListView) findViewById(R.id.listView);

        tv_title.setText(getTitleString());

        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new SimpleDialogBuilder(FinalScoreActivity.this)
                        .setMaxHeight(dateList.size() < 7 ? 0 : DeviceInfo.GetDropdownHeight(FinalScoreActivity.this))
                        .setSingleChoiceItems(new ArrayAdapter<String>(FinalScoreActivity.this,
                                R.layout.index_dropdown_item, dateList), dateSelectedIndex, FinalScoreActivity.this)
                        .setTitle(getLangStr(R.string.dpSelectDate))
                        .create();
                dialog.show();
            }
        });

        btn_select_league.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reads the leagues of this page's manager through KEY_LEAGUE_FROM and
                // opens with the current selection checked.
                Intent intent = new Intent();
                intent.setClass(FinalScoreActivity.this, SelectLeagueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(SelectLeagueActivity.KEY_LEAGUE_FROM, getLeagueFrom());
                ArrayList<String> arrayList = new ArrayList<String>();
                // putStringArrayList needs an ArrayList, so the current selection is copied into
                // one.
                arrayList.addAll(getMatchManager().getSelectedLeagues());
                bundle.putStringArrayList(SelectLeagueActivity.KEY_SELECTED_LEAGUE, arrayList);
                bundle.putInt(SelectLeagueActivity.KEY_LEAGUE_SCORE_TYPE, -1);
                intent.putExtras(bundle);
                // The same code comes back as the request code in onActivityResult.
                startActivityForResult(intent, SelectLeagueActivity.ACTION_SELECT_LEAGUE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unknown client types open nothing on tap, though InitAdapter gives them the
                // football list.
                if (ScoreApplication.clientType == 1) {
                    Zq_Match m = GetZqItem(position);
                    // Date rows carry no match.
                    if (m != null && !m.bDatetimeRow) {
                        GoToFenXi_Zq(m.matchId, m.name_h, m.name_g, m.score_h, m.score_g,
                                m.matchTime, String.valueOf(m.status), "", "");
                    }
                } else if (ScoreApplication.clientType == 2) {
                    // Basketball rows carry no date rows, so a non-null item is always a match.
                    Lq_Match m = adapter_lq.getItem(position);
                    if (m != null) {
                        GoToFenXi_Lq(m.getMatchId(), m.getHomeTeam(), m.getGuestTeam(), String.valueOf(m.getStatus()),
                                m.getMatchTime(), m.getHomeTeamScore(), m.getGuestTeamScore(),
                                m.getHomeTeamHalfScore(), m.getGuestTeamHalfScore(), "", "");
                    }
                } else if (ScoreApplication.clientType == 3) {
                    Wq_Match m = adapter_wq.getItem(position);
                    // Ad rows in the tennis list are skipped.
                    if (m != null && !m.isADItem()) {
                        GoToFenXi_Wq(m.getMatchId(), m.getHomeTeam(), m.getHomeTeam2(), m.getGuestTeam(), m.getGuestTeam2(),
                                String.valueOf(m.getStatus()), m.getMatchTime(), m.gethScore(), m.getgScore());
                    }
                }
            }
        });
    }

    private void InitAdapter() {
        // Picks the list adapter once, by clientType at creation; a client type change later does
        // not swap it.
        if (ScoreApplication.clientType == 2) {
            adapter_lq = new FinalScoreAdapter2(new ArrayList<Lq_Match>(), this, isFinalScore());
            listView.setAdapter(adapter_lq);
        } else if (ScoreApplication.clientType == 3) {
            adapter_wq = new Wq_RealtimeMatchListAdapter(new ArrayList<Wq_Match>(), this, this, null);
            listView.setAdapter(adapter_wq);
        } else {
            listView.setAdapter(CreateZqAdapter());
        }
    }

    private void LoadData() {
        // The loading text stands in for the list until actionFinish decides between the list and
        // the no-data text.
        tv_loading.setText(getLangStr(R.string.tvLoading));
        tv_loading.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        LoadMatch(dateList.get(dateSelectedIndex));
    }

    @Override
    public void actionFinish(String responseCode) {
        // Any code other than SUCCESS, not only NO_DATA, shows the no-data text.
        if (responseCode.equals("SUCCESS")) {
            ShowDataList();
        } else {
            ShowNoData();
        }
    }

    /**
     * Shows the matches of the selected leagues. Football rows get a date row before each new
     * calendar day, since one list can run past midnight.
     */
    private void ShowDataList() {
        int count;
        MatchManager matchManager = getMatchManager();
        if (ScoreApplication.clientType == 2) {
            // Each sport has its own filter on the manager; the result becomes the adapter's list.
            List<Lq_Match> list = matchManager.filterMatch2();
            adapter_lq.updateList(list);
            adapter_lq.notifyDataSetChanged();
            count = list.size();
        } else if (ScoreApplication.clientType == 3) {
            List<Wq_Match> list = matchManager.filterMatch3();
            adapter_wq.updateList(list);
            adapter_wq.notifyDataSetChanged();
            count = list.size();
        } else {
            // Football is the fallback for any clientType other than 2 and 3.
            List<Zq_Match> list = matchManager.filterMatch(true);
            List<Zq_Match> showList = new ArrayList<Zq_Match>();
            String lastDay = "";
            for (int i = 0; i < list.size(); i++) {
                Zq_Match m = list.get(i);
                // The first eight characters of matchTime serve as the day key; a null or shorter
                // time gives "". Example: two matches whose times share those eight characters get
                // one date row between them and the match before, and a third with different ones
                // gets a new date row.
                String day = (m.matchTime != null && m.matchTime.length() >= 8) ? m.matchTime.substring(0, 8) : "";
                // lastDay starts as "", so a first match with an empty day key gets no date row,
                // while one with a real key always does.
                if (!day.equals(lastDay)) {
                    showList.add(new Zq_Match(true, m.matchTime));
                    lastDay = day;
                }
                showList.add(m);
            }
            UpdateZqAdapter(showList);
            // Counts matches only, so a list of date rows alone can never happen; zero matches
            // show the no-data text.
            count = list.size();
        }

        if (count > 0) {
            tv_loading.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            ShowNoData();
        }
    }

    private void ShowNoData() {
        tv_loading.setText(getLangStr(R.string.tvNoData));
        tv_loading.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int which, long id) {
        dialog.dismiss();
        // Picking the date already shown only closes the dialog, with no reload.
        if (which != dateSelectedIndex) {
            dateSelectedIndex = which;
            btn_date.setText(dateList.get(which));
            LoadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelectLeagueActivity answers with ACTION_SELECT_LEAGUE as its result code.
        if (requestCode == SelectLeagueActivity.ACTION_SELECT_LEAGUE && resultCode == SelectLeagueActivity.ACTION_SELECT_LEAGUE && data != null) {
            ArrayList<String> resultList = data.getStringArrayListExtra(SelectLeagueActivity.KEY_SELECTED_LEAGUE);
            if (resultList != null) {
                // The new selection is filtered from the matches already loaded; no server load
                // follows.
                getMatchManager().SetSelectedLeagues(resultList);
                ShowDataList();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the date currently shown.
        LoadData();
    }

    @Override
    public void onRefreshUILang() {
        tv_title.setText(getTitleString());
        // The date button keeps its text, since a date needs no translation.
        btn_select_league.setText(getLangStr(R.string.btnLeagueType));
    }

    @Override
    public void loadFollowMatchFinish(String print) {
    }

    /**
     * Follows or unfollows a tennis match of this list in the live-score follow list.
     */
    @Override
    public void followUnfollowMatch(String matchId) {
        // Only matches this page's manager has loaded can be followed; an unknown id does nothing.
        Wq_Match m = getMatchManager().findMatchById3(matchId);
        if (m == null) {
            return;
        }
        // Following goes through the live-score update manager, so the follow list is shared with
        // the live-score pages.
        MatchUpdateManager matchUpdateManager = ((ScoreApplication) getApplication()).getMatchUpdateManager();
        MatchManager followManager = matchUpdateManager.getMatchManager();
        // The match flag flips first and then the follow manager is told, so the row redraw below
        // shows the new state.
        if (m.isFollow()) {
            m.setFollow(false);
            followManager.deleteFollowMatch3(this, matchId);
            ToastUtil.showMessage(this, getLangStr(R.string.unfollow_success));
        } else {
            m.setFollow(true);
            // Adding needs the league data of both this page and the follow list.
            followManager.addFollowMatch3(this, m, getLeagueManager(), matchUpdateManager.getLeagueManagerForFollow());
            ToastUtil.showMessage(this, getLangStr(R.string.follow_success));
        }
        // adapter_wq exists only when clientType is 3, as set in InitAdapter.
        adapter_wq.notifyDataSetChanged();
    }
}

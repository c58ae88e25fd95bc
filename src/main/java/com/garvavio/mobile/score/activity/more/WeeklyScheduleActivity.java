/*
 * Reuses the final-score screen for coming matches. The overrides swap in the application's shared
 * WeeklyMatchManager for matches and leagues, a seven-day date list starting today, and a
 * WeeklyScheduleAdapter for the football rows. InitManager has to run before getMatchManager,
 * getLeagueManager or LoadMatch, because all three read weeklyMatchManager, which is null until
 * then. Likewise adapter_week exists only after CreateZqAdapter, so UpdateZqAdapter and GetZqItem
 * rely on that call having happened first.
 */
package com.garvavio.mobile.score.activity.more;

import android.widget.BaseAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.WeeklyScheduleAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.WeeklyMatchManager;
import com.garvavio.mobile.score.model.Zq_Match;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 一周赛程: matches of one of the coming seven days, laid out like FinalScoreActivity, with the
 * league filter on source 5. Basketball rows hide scores and status.
 */
public class WeeklyScheduleActivity extends FinalScoreActivity {

    WeeklyMatchManager weeklyMatchManager;
    WeeklyScheduleAdapter adapter_week;

    @Override
    protected int getLayoutId() {
        return R.layout.more_weeklyschedule;
    }

    @Override
    protected void InitManager() {
        weeklyMatchManager = ((ScoreApplication) getApplication()).getWeeklyMatchManager();
    }

    @Override
    protected MatchManager getMatchManager() {
        return weeklyMatchManager.getMatchManager();
    }

    @Override
    protected LeagueManager getLeagueManager() {
        return weeklyMatchManager.getLeagueManager();
    }

    @Override
    protected int getLeagueFrom() {
        return 5;
    }

    @Override
    protected String getTitleString() {
        return getLangStr(R.string.btnMoreWeek);
    }

    /**
     * Today and the six days after it.
     */
    @Override
    protected void InitDateList() {
        // Each entry is the day as text in yyyy-MM-dd, the form handed to LoadMatch for a chosen
        // day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Cleared first so that a repeated call replaces the week rather than appending a second
        // one.
        dateList.clear();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dateList.add(format.format(calendar.getTime()));
            // Calendar.add rolls over month and year, so a week that starts on the last day of a
            // month continues with the 1st of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void LoadMatch(String date) {
        weeklyMatchManager.loadWeeklyMatch(this, this, date);
    }

    @Override
    protected boolean isFinalScore() {
        return false;
    }

    @Override
    protected BaseAdapter CreateZqAdapter() {
        adapter_week = new WeeklyScheduleAdapter(new ArrayList<Zq_Match>(), this);
        return adapter_week;
    }

    @Override
    protected void UpdateZqAdapter(List<Zq_Match> list) {
        // The new list is shown only after notifyDataSetChanged makes the list view redraw.
        adapter_week.updateList(list);
        adapter_week.notifyDataSetChanged();
    }

    @Override
    protected Zq_Match GetZqItem(int position) {
        return adapter_week.getItem(position);
    }
}

/*
 * Drives basketball screens the way a user does. Every test starts the app as client type 2
 * through AppStart.launch, opens a main tab, clicks views found by id or by text, and starts
 * whatever activity the click asked for with next. It reads the visible texts after settle has let
 * the background loads answer. The expected names, scores and odds are those the local ScoreServer
 * serves from its data folder, so changing that data means changing these lists. The tall h1600dp
 * qualifier lets more list rows exist as views, which withText and getPositionForView need.
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.service.ScoreUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Basketball jobs, each from the app's start (client type 2) against the score server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BasketballTest {

    /**
     * Only visible TextViews with non-empty text are collected, in view-tree order. Text inside
     * hidden views never matches an assertion.
     */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Starts the screen that {@code from} asked for and lets its loads answer. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        // getNextStartedActivity takes the recorded intent off Robolectric's list, so each call
        // moves on to the next start the screen asked for.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return settle(Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity tab(String title) {
        // Every call launches the app afresh, so each test begins from a new main screen with
        // cleared lists.
        return settle(AppStart.openTab(AppStart.launch(2), title));
    }

    /** Lets the screen's loads from the local stand-in answer (about 1.5 s). */
    static <T extends Activity> T settle(T a) {
        // That is fifteen rounds of running the main looper's posted work 100 ms apart, plus one
        // final run.
        return AppStart.settle(a, 1500);
    }

    /** The first view under v whose text is t. */
    static View withText(View v, String t) {
        // Searches depth-first, with children in index order, and ignores visibility, unlike
        // texts. The text must match exactly, and null means no match.
        if (v instanceof android.widget.TextView && t.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), t);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void liveScoresShowTheServersMatchesWithTheirQuarters() {
        // Both leagues' matches must show with their states and the 06:12 clock.
        Activity live = tab("比分");
        List<String> shown = texts(live);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京首钢", "上海久事", "广东东阳光", "凯尔特人", "CBA", "NBA", "中场", "第3节", "06:12")));
        // 暂无比赛 is the empty-list text, so its absence shows that the list was filled from the
        // server.
        assertFalse(shown.contains("暂无比赛"));
    }

    @Test
    public void liveChangesFromTheServiceUpdateTheShownScore() {
        Activity live = tab("比分");
        assertTrue(texts(live).contains("06:12"));
        // The live screen starts ScoreUpdateService through the application. Robolectric only
        // records that start, so the test builds and creates the service itself.
        Intent service = shadowOf(live.getApplication()).getNextStartedService();
        assertEquals(ScoreUpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ScoreUpdateService.class, service).create();
        // Idling up to ten seconds of looper time lets the service's delayed work run without a
        // real wait. settle then lets the resulting updates reach the list.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        settle(live);
        List<String> shown = texts(live);
        // The server's change data moves the clock from 06:12 to 05:40 and a score to 58, so the
        // old clock must be gone.
        assertTrue(shown.toString(), shown.containsAll(List.of("05:40", "58")));
        assertFalse(shown.contains("06:12"));
    }

    @Test
    public void aFollowedMatchShowsOnTheFollowTab() {
        Activity live = tab("比分");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        // The row is the parent of the team-name view. Clicking its match_codeString view marks
        // that match as followed.
        View row = (View) withText(list, "凯尔特人").getParent();
        row.findViewById(R.id.match_codeString).performClick();
        live.findViewById(R.id.tab_follow).performClick();
        settle(live);
        List<String> shown = texts(live);
        assertTrue(shown.toString(), shown.contains("凯尔特人") && shown.contains("雄鹿"));
        assertFalse(shown.contains("北京首钢"));
        // tv_follow shows how many matches are followed, here only the one clicked.
        assertEquals("1", ((android.widget.TextView) live.findViewById(R.id.tv_follow)).getText().toString());
    }

    @Test
    public void theLeagueFilterKeepsOnlyTheChosenLeague() {
        Activity live = tab("比分");
        live.findViewById(R.id.btn_select_league).performClick();
        // The filter screen is started for a result, so the test runs it itself and hands its
        // result code and intent back with receiveResult, as Android does when a screen finishes.
        Intent asked = shadowOf(live).getNextStartedActivityForResult().intent;
        SelectLeagueActivity select = settle(Robolectric.buildActivity(SelectLeagueActivity.class, asked).setup().get());
        withText(select.getWindow().getDecorView(), "CBA").performClick();
        select.findViewById(R.id.btn_select_ok).performClick();
        shadowOf(live).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle(live);
        List<String> shown = texts(live);
        assertTrue(shown.toString(), shown.contains("凯尔特人"));
        assertFalse(shown.contains("北京首钢"));
    }

    @Test
    public void resultsShowYesterdaysFinishedMatches() {
        Activity live = tab("比分");
        live.findViewById(R.id.tab_result).performClick();
        // tab_result does not switch content in place; it starts another activity, which next
        // builds and settles.
        List<String> shown = texts(next(live));
        assertTrue(shown.toString(), shown.containsAll(List.of("掘金", "太阳", "广厦", "山东高速")));
    }

    @Test
    public void scheduleShowsTheWeeksMatches() {
        Activity live = tab("比分");
        live.findViewById(R.id.tab_schedule).performClick();
        List<String> shown = texts(next(live));
        assertTrue(shown.toString(), shown.containsAll(List.of("掘金", "广厦")));
    }

    @Test
    public void oddsShowEachMatchWithItsCompanysLines() {
        Activity odds = tab("指数");
        List<String> shown = texts(odds);
        assertTrue(shown.toString(), shown.containsAll(List.of("广东东阳光", "205.5", "210.5")));
        // This button opens a separate company filter screen, which must list the server's three
        // companies.
        odds.findViewById(R.id.button_filter_company_type).performClick();
        assertTrue(texts(next(odds)).containsAll(List.of("澳门", "皇冠", "bet365")));
    }

    @Test
    public void wordReportListsMatchesAndOpensOneMatchsReport() {
        Activity words = tab("文字直播");
        List<String> shown = texts(words);
        assertTrue(shown.toString(), shown.toString().contains("广东东阳光"));
        ListView list = (ListView) words.findViewById(R.id.word_report_list_view);
        // The position is found from a view inside the row and then turned into a child index by
        // subtracting the first visible position, because getChildAt counts only laid-out rows.
        // For example, position 5 with row 2 first on screen is child 3.
        int pos = list.getPositionForView(withText(list, "广东东阳光"));
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
        List<String> report = texts(next(words));
        assertTrue(report.toString(), report.containsAll(List.of("广东东阳光", "58", "第3节")));
        // The play-by-play lines are matched inside the joined string because they appear within
        // longer texts.
        assertTrue(report.toString(), report.toString().contains("快攻上篮得分") && report.toString().contains("广东东阳光两分球命中"));
        assertFalse(report.contains("暂无数据"));
    }

    @Test
    public void aMatchWithoutTextLiveShowsTheScreensNoDataMessage() {
        Activity words = tab("文字直播");
        ListView list = (ListView) words.findViewById(R.id.word_report_list_view);
        // The server has no text live for this match, so its report screen must fall back to 暂无数据.
        int pos = list.getPositionForView(withText(list, "北京首钢"));
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
        List<String> report = texts(next(words));
        assertTrue(report.toString(), report.contains("暂无数据"));
    }

    @Test
    public void analysisOpensFromTheLiveListOnItsOverviewAndAnEmptyTabSaysSo() {
        Activity live = tab("比分");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        int pos = list.getPositionForView(withText(list, "广东东阳光"));
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
        Activity fenxi = next(live);
        List<String> shown = texts(fenxi);
        // The values with a trailing space are matched exactly as the screen writes them, so "24"
        // without the space would not match.
        assertTrue(shown.toString(), shown.containsAll(List.of("广东东阳光", "辽宁本钢", "56:56", "24 ", "22 ", "10 ", "20 ", "25 ", "11 ")));
        fenxi.findViewById(R.id.btn_fenxi_tj).performClick();
        settle(fenxi);
        // The statistics tab has no data for this match, so switching to it must show 暂无数据.
        assertTrue(texts(fenxi).contains("暂无数据"));
    }

    @Test
    public void anOddsRowOpensItsChangesWithTheMatchAndItsCompany() {
        Activity odds = tab("指数");
        // findViewById returns the first line_rf in the view tree, so this clicks the first
        // match's row. The change screen must name that match and list its odds with their times.
        odds.findViewById(R.id.line_rf).performClick();
        Activity change = next(odds);
        List<String> shown = texts(change);
        assertTrue(shown.toString(), shown.toString().contains("广东东阳光 VS 辽宁本钢"));
        assertTrue(shown.toString(), shown.containsAll(List.of("0.88", "-2.5", "12-16 19:10", "12-16 12:00")));
    }

    /** From the live tab's data button through a country and its league to the league's data screen. */
    static Activity leagueData(String country, String league) {
        Activity live = tab("比分");
        live.findViewById(R.id.tab_database).performClick();
        Activity data = next(live);
        withText(data.getWindow().getDecorView(), country).performClick();
        Activity leagues = next(data);
        withText(leagues.getWindow().getDecorView(), league).performClick();
        return next(leagues);
    }

    @Test
    public void theDataScreenListsCountriesAndALeagueOpensOnItsStandings() {
        Activity detail = leagueData("美国", "美国职业篮球联赛");
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("凯尔特人", "76.9", "雷霆", "太阳")));
        // The title joins the league and the season with two spaces.
        assertTrue(shown.toString(), shown.toString().contains("NBA  2026-2027"));
    }

    @Test
    public void theLeaguesTabsShowResultsTeamAndPlayerStatistics() {
        Activity detail = leagueData("美国", "美国职业篮球联赛");
        // Each button swaps the detail screen's content in place, so a settle after each click
        // lets its load answer before the texts are read.
        detail.findViewById(R.id.btn_scsg).performClick();
        settle(detail);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("凯尔特人", "尼克斯", "雄鹿", "2026-12")));
        detail.findViewById(R.id.btn_qdtj).performClick();
        settle(detail);
        shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("雷霆", "118.2")));
        detail.findViewById(R.id.btn_qytj).performClick();
        settle(detail);
        shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("塔图姆", "约基奇", "31.2")));
    }

    /** The analysis of the match of {@code home}, opened from the live list. */
    static Activity analysis(String home) {
        Activity live = tab("比分");
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        int pos = list.getPositionForView(withText(list, home));
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
        return next(live);
    }

    /**
     * Clicks one tab button of the analysis screen and returns its texts once the tab's load has
     * answered.
     */
    static List<String> showTab(Activity fenxi, int button) {
        fenxi.findViewById(button).performClick();
        return texts(settle(fenxi));
    }

    @Test
    public void analysisStatisticsShowBothTeamsPlayers() {
        List<String> shown = showTab(analysis("北京首钢"), R.id.btn_fenxi_tj);
        assertTrue(shown.toString(), shown.containsAll(List.of("北京首钢", "方硕", "6-13", "17", "上海久事", "王哲林")));
    }

    @Test
    public void analysisShowsStandingsAndPastMeetings() {
        Activity fenxi = analysis("广东东阳光");
        List<String> shown = showTab(fenxi, R.id.btn_fenxi_fx);
        assertTrue(shown.toString(), shown.containsAll(List.of("积分排名", "总", "2650", "69.2", "主场", "76.9")));
    }

    @Test
    public void analysisOddsTabsShowEachCompanysLines() {
        Activity fenxi = analysis("广东东阳光");
        List<String> shown = showTab(fenxi, R.id.btn_fenxi_yp);
        assertTrue(shown.toString(), shown.containsAll(List.of("澳门", "皇冠", "bet365", "0.83")));
        shown = showTab(fenxi, R.id.btn_fenxi_op);
        assertTrue(shown.toString(), shown.containsAll(List.of("澳门", "bet365", "1.68", "2.45")));
        shown = showTab(fenxi, R.id.btn_fenxi_dx);
        assertTrue(shown.toString(), shown.containsAll(List.of("皇冠", "211.0")));
    }

    @Test
    public void handicapAndOverUnderCompanyRowsOpenTheirOddsChanges() {
        Activity fenxi = analysis("广东东阳光");
        showTab(fenxi, R.id.btn_fenxi_yp);
        // The company name is a plain TextView. Climbing parents until one has a click listener
        // finds the row that opens the odds changes.
        View row = withText(fenxi.getWindow().getDecorView(), "澳门");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The changes appear on the analysis screen itself, with this company's handicap change at
        // 12-16 18:55 and, below, its over/under change at 18:45.
        assertTrue(texts(settle(fenxi)).contains("12-16 18:55"));
        showTab(fenxi, R.id.btn_fenxi_dx);
        row = withText(fenxi.getWindow().getDecorView(), "澳门");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue(texts(settle(fenxi)).contains("12-16 18:45"));
    }

    @Test
    public void analysisTabsWithAFailedAnswerSayTheyHaveNoData() throws Exception {
        Activity fenxi = analysis("凯尔特人");
        for (int button : new int[] {R.id.btn_fenxi_op, R.id.btn_fenxi_dx, R.id.btn_fenxi_yp}) {
            List<String> shown = showTab(fenxi, button);
            // The server fails these odds answers for this match, so each tab must still name the
            // team and show 暂无数据 instead of the loading text.
            assertTrue(shown.toString(), shown.contains("暂无数据") && shown.contains("凯尔特人"));
            assertFalse(shown.toString(), shown.contains("正在加载…"));
        }
    }

    @Test
    public void oddsChangesAndLeagueDataWithAFailedAnswerSayTheyHaveNoData() {
        // The server fails this league's data answer, so the league screen must replace 正在加载… with
        // 暂无数据.
        List<String> shown = texts(leagueData("美国", "美国女子职业篮球联赛"));
        assertTrue(shown.toString(), shown.contains("暂无数据") && !shown.contains("正在加载…"));
        Activity odds = tab("指数");
        ViewGroup list = (ViewGroup) odds.findViewById(R.id.oddslist);
        int group = 0;
        while (withText(list.getChildAt(group), "凯尔特人") == null) group++;
        list.getChildAt(group + 1).findViewById(R.id.line_zf).performClick();
        shown = texts(next(odds));
        assertTrue(shown.toString(), shown.contains("暂无数据") && shown.toString().contains("凯尔特人 VS 雄鹿"));
    }
}

/*
 * Drives the tennis build of the app, launched by AppStart.launch(3), under Robolectric, opens its
 * tabs, and follows the intents that each click starts. The helpers work together: texts gathers
 * every string on screen, waitFor idles the main looper until a given text appears because data
 * comes from background loads, and next checks which activity was started and builds it from that
 * same intent. Each test starts from a fresh launch. The live-list tests share liveList, which
 * returns only after a known player name is shown. Assertions pass the whole text list as their
 * message, so a failure shows what was on screen.
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Wq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.repository.Wq_RankActivity;
import com.garvavio.mobile.score.activity.repository.Wq_ScheduleActivity;
import com.garvavio.mobile.score.activity.select.Wq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Wq_Match;
import com.garvavio.mobile.score.service.ScoreUpdateService;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Tennis (client type 3): live scores with changes, odds, analysis and the data screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
public class TennisTest {

    /**
     * Starts from the decor view, so text anywhere in the activity's window is gathered, title
     * bars and headers as well as list rows.
     */
    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }

    /** Runs the main looper until the screen shows the text (background loads answer), at most ~5 s. */
    private static <T extends Activity> T waitFor(T a, String text) throws InterruptedException {
        // Runs at most 50 rounds of a 100 ms sleep and an idle. It returns the activity even when
        // the text never shows, so the caller's own assertion reports the failure along with the
        // screen contents.
        for (int i = 0; i < 50 && !texts(a).contains(text); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // can be taken only once. When nothing was started, the null intent throws
        // NullPointerException on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its views in place before any text is read.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Wq_RealtimeMatchActivity liveList() throws InterruptedException {
        Score_MainActivity main = AppStart.launch(3);
        // The cast assumes that the tab with this label is the live-score activity. Waiting for a
        // player's name makes sure the match list has loaded before tests click its rows.
        return waitFor((Wq_RealtimeMatchActivity) AppStart.openTab(main, "比分"), "张之臻");
    }

    @Test
    public void liveScoresShowTheMatchesAndTakeTheChangeFeed() throws Exception {
        Wq_RealtimeMatchActivity live = liveList();
        List<String> shown = texts(live);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("澳网外卡赛", "完场", "张之臻", "吴易昺", "王欣瑜", "袁悦")));

        // the main screen started the update service; its first tick reads tennis_change.txt
        Intent service = shadowOf(ScoreApplication.getInstance()).getNextStartedService();
        assertEquals(ScoreUpdateService.class.getName(), service.getComponent().getClassName());
        // create() runs only the service's onCreate. Idling the main looper by 10 s afterwards
        // lets the posted work that falls due in that time run.
        Robolectric.buildService(ScoreUpdateService.class, service).create();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Reads the match from the application's shared match manager, not from the screen, so the
        // poll below checks the model first and the redrawn list only afterwards.
        Wq_Match changed = ScoreApplication.getInstance().getMatchUpdateManager().getMatchManager().findMatchById3("9001202");
        // Uses the same 5 s polling as waitFor, but on gethScore2(), which the change feed sets to
        // 4.
        for (int i = 0; i < 50 && !changed.gethScore2().equals("4"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("4", changed.gethScore2());
        // One more idle lets a list redraw posted after the model change run before the screen is
        // read.
        ShadowLooper.idleMainLooper();
        shown = texts(live);
        assertTrue(shown.toString(), shown.contains("王欣瑜") && shown.contains("40") && !shown.contains("暂无比赛"));
    }

    @Test
    public void followedTabWithNothingFollowedShowsNoMatches() throws Exception {
        Wq_RealtimeMatchActivity live = liveList();
        // With no match followed, the followed tab shows the empty-list text. Switching back must
        // hide it again, which shows that the empty text follows the current tab.
        live.findViewById(R.id.tab_follow).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(live).contains("暂无比赛"));
        live.findViewById(R.id.tab_realtime).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(texts(live).contains("暂无比赛"));
    }

    @Test
    public void liveRowOpensItsAnalysis() throws Exception {
        Wq_RealtimeMatchActivity live = liveList();
        // performItemClick is given a null view, so only the position and id reach the list's item
        // listener.
        ListView list = ((PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        list.performItemClick(null, 1, 0); // row 0 is the list's header
        // Waits for a statistics label because the analysis screen fetches its data after it
        // opens.
        Wq_FenXi fenxi = waitFor(next(live, Wq_FenXi.class), "发球得分");
        List<String> shown = texts(fenxi);
        // a finished match opens on its technical statistics
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("张之臻", "吴易昺", "2:0", "发球得分", "一发成功率", "68%")));
    }

    @Test
    public void analysisWithoutAnAnswerShowsNoData() throws Exception {
        Wq_RealtimeMatchActivity live = liveList();
        ListView list = ((PullToRefreshListView) live.findViewById(R.id.refreshListview)).getRefreshableView();
        list.performItemClick(null, 3, 0); // the match not started opens on the analysis tab, which the stand-in doesn't serve
        // Waiting ends as soon as the no-data text appears; if 5 s pass without it, the assertion
        // below fails with the screen contents.
        Wq_FenXi fenxi = waitFor(next(live, Wq_FenXi.class), "暂无数据");
        assertTrue(texts(fenxi).toString(), texts(fenxi).contains("暂无数据"));
    }

    @Test
    public void oddsShowOneGroupAMatchAndAGroupOpensItsAnalysis() throws Exception {
        Score_MainActivity main = AppStart.launch(3);
        // Waiting for the text 1.40 makes sure the list's data has arrived before the group
        // headers are checked.
        Activity odds = waitFor(AppStart.openTab(main, "指数"), "1.40");
        List<String> shown = texts(odds);
        assertTrue(shown.toString(), shown.contains("澳网外卡赛 12-16 12:00 王欣瑜 VS 袁悦") && shown.contains("ITF曼谷站 12-16 18:00 公茂鑫 VS 孙发京"));
        ExpandableListView list = ((PullToRefreshExpandableListView) odds.findViewById(R.id.oddslist)).getRefreshableView();
        // ExpandableListView positions are flat and count the children of expanded groups.
        // getFlatListPosition turns group 0 into that position, so the click lands on the group
        // row itself.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        // Reads the intent directly instead of going through next(), since only its extras, the
        // match id and guest name of the first group, are under test.
        Intent intent = shadowOf(odds).getNextStartedActivity();
        assertEquals(Wq_FenXi.class.getName(), intent.getComponent().getClassName());
        assertEquals("9001202", intent.getStringExtra("matchId"));
        assertEquals("袁悦", intent.getStringExtra("guestteam"));
    }

    @Test
    public void dataTabOpensTheLeaguesOfAKindAndALeagueItsSchedule() throws Exception {
        Score_MainActivity main = AppStart.launch(3);
        Activity repository = AppStart.openTab(main, "资料库");
        repository.findViewById(R.id.btn_atp_schedule).performClick();
        // The league list loads after the screen opens, so the test waits for one league's name
        // before reading the table.
        Wq_SelectRepositoryLeagueActivity leagues = waitFor(next(repository, Wq_SelectRepositoryLeagueActivity.class), "澳大利亚网球公开赛");
        List<String> shown = texts(leagues);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("1月", "布里斯班国际赛", "澳大利亚网球公开赛", "2月", "迪拜网球锦标赛", "01月18日-02月01日")));

        // Rows are picked by index, so a change in the data's order or in the number of header
        // rows moves the clicked cell.
        TableLayout table = (TableLayout) leagues.findViewById(R.id.selectLeague_tableLayout);
        ((TableRow) table.getChildAt(2)).getChildAt(0).performClick(); // month header, Brisbane, Australian Open
        // Waits for a player's name, which appears only once the chosen league's schedule has
        // loaded.
        Wq_ScheduleActivity schedule = waitFor(next(leagues, Wq_ScheduleActivity.class), "辛纳");
        shown = texts(schedule);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("2026 澳大利亚网球公开赛", "第一轮", "第三轮", "辛纳", "梅德韦杰夫", "兹维列夫")));
    }

    @Test
    public void dataTabOpensTheRanking() throws Exception {
        Score_MainActivity main = AppStart.launch(3);
        Activity repository = AppStart.openTab(main, "资料库");
        repository.findViewById(R.id.btn_wta_rank).performClick();
        // Waits for a player's name before reading the ranking, which also loads after the screen
        // opens.
        Wq_RankActivity rank = waitFor(next(repository, Wq_RankActivity.class), "辛纳");
        List<String> shown = texts(rank);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("阿尔卡拉斯", "西班牙", "11830")));
    }
}

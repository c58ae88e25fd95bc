/*
 * Drives the app's football screens under Robolectric and checks the text each screen shows once
 * its loads have answered. Each test launches the main screen through AppStart, opens a tab or
 * clicks a view, and builds the started screen with follow, which asserts its class and settles
 * it. texts flattens every visible text into one string for the assertions. For a chooser screen,
 * a test first peeks at the request intent, then follows, clicks, and passes the chooser's result
 * back with answer, because Robolectric does not deliver results by itself. Shared preferences and
 * the looper carry state between the steps of a single test.
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.more.FinalScoreActivity;
import com.garvavio.mobile.score.activity.more.WeeklyScheduleActivity;

import android.view.ViewGroup;
import android.widget.TextView;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.service.ScoreUpdateService;
import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.TimeUnit;
import com.garvavio.mobile.score.activity.select.SelectCompanyActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealindexChangeActivity;
import android.widget.TableLayout;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.model.PanKou;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.model.Zq_Match;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.activity.fenxi.TeamInfoActivity;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_CornerDetail;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi_SBDetail;
import com.garvavio.mobile.score.activity.main.Zq_RepositoryActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.activity.select.Zq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.activity.main.Zq_GoingOddsActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FootballTest {

    /**
     * Runs the main looper for 50 ms so posted UI work finishes, then gathers the texts under the
     * decor view. The List's toString joins them as "[a, b, …]", so one assertion can match
     * adjacent texts with a ", " between them. For example, "2:1" followed by "6" yields "[2:1,
     * 6]".
     */
    static String texts(Activity a) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(a.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Lets the screen's loads from the local stand-in answer (about 1.5 s). */
    static <T extends Activity> T settle(T a) {
        return AppStart.settle(a, 1500);
    }

    /**
     * Launches the main screen, switches to the live-score tab by its label and waits for its
     * loads. Most tests start from here.
     */
    static Activity live() {
        Score_MainActivity main = AppStart.launch(1);
        return settle(AppStart.openTab(main, "比分"));
    }

    /** Clicks a view of the screen and starts the screen it opened. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        return follow(from, cls);
    }

    /**
     * Takes the most recent started-activity intent off the shadow's queue and asserts it targets
     * cls. It then builds that screen with the same intent, taking it through create, start and
     * resume, and settles it. If the click started nothing, next is null and the call fails with a
     * NullPointerException instead of the assertion.
     */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return settle(Robolectric.buildActivity(cls, next).setup().get());
    }

    @Test
    public void liveScoresShowTodaysMatches() {
        // Every team named here must appear in the first load of the live list.
        String shown = texts(live());
        assertTrue(shown, shown.contains("利雅得新月") && shown.contains("阿尔萨德") && shown.contains("曼城")
                && shown.contains("利物浦") && shown.contains("墨尔本城"));
    }

    @Test
    public void resultsAndWeeklySchedule() {
        // Both tabs are clicked on the same live screen, so each open takes the intent started by
        // its own click.
        Activity a = live();
        String results = texts(open(a, R.id.tab_result, FinalScoreActivity.class));
        assertTrue(results, results.contains("热刺") && results.contains("2:0") && results.contains("纽卡斯尔"));
        String week = texts(open(a, R.id.tab_schedule, WeeklyScheduleActivity.class));
        assertTrue(week, week.contains("马德里竞技") && week.contains("塞维利亚"));
    }

    /** The first visible view under v showing text that starts with the given text. */
    static View byText(View v, String text) {
        // Skips INVISIBLE and GONE subtrees, so text on hidden pages or tabs never matches. The
        // search is depth-first in child order and uses a prefix match, so a label followed by
        // more text still matches. Callers click the result directly, so if no view matches they
        // fail with a NullPointerException.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void followAMatchAndFilterByLeague() {
        Activity a = live();
        // Clicking the row's match number marks that match as followed. The follow tab must then
        // list it and leave out the other match.
        byText(a.getWindow().getDecorView(), "周三003").performClick();
        a.findViewById(R.id.tab_follow).performClick();
        String followed = texts(a);
        assertTrue(followed, followed.contains("曼城") && !followed.contains("利物浦"));
        a.findViewById(R.id.tab_realtime).performClick();

        // The filter button opens a popup window, not an activity, so its content is fetched from
        // the application shadow.
        a.findViewById(R.id.btn_dp_select).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_league).performClick();
        // Peeks rather than takes, so follow can still consume the start. The same intent is kept
        // because receiveResult matches it against the started request.
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        SelectLeagueActivity select = follow(a, SelectLeagueActivity.class);
        // Clears every league first, so only the league clicked next stays selected.
        select.findViewById(R.id.btn_select_null).performClick();
        byText(select.getWindow().getDecorView(), "沙特联").performClick();
        select.findViewById(R.id.btn_select_ok).performClick();
        // Hands the chooser's result code and intent back to the live screen by hand, since
        // Robolectric does not route it there.
        shadowOf(a).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        String shown = texts(a);
        assertTrue(shown, shown.contains("利雅得新月") && !shown.contains("曼城"));
    }

    @Test
    public void liveChangesReachTheList() {
        Score_MainActivity main = AppStart.launch(1);
        Activity a = settle(AppStart.openTab(main, "比分"));
        // The live screen starts the update service. It is built from that intent and only
        // created, because Robolectric does not run started services on its own.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ScoreUpdateService.class, service).create();
        // Ten seconds of looper time lets timed update polls fire, so the changed score replaces
        // the old one in the list.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        settle(a);
        String shown = texts(a);
        assertTrue(shown, shown.contains("2:1, 6") && !shown.contains("1:1"));
    }

    @Test
    public void odds() {
        Activity a = settle(AppStart.openTab(AppStart.launch(1), "指数"));
        String shown = texts(a);
        assertTrue(shown, shown.contains("沙特联") && shown.contains("利雅得新月"));
        String companies = texts(open(a, R.id.button_filter_company_type, SelectCompanyActivity.class));
        assertTrue(companies, companies.contains("澳门") && companies.contains("bet365"));
        // Drains every started intent left from the company chooser, so the later follow reads
        // only the one the odds cell starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        // The odds text sits in a view without a listener. The loop walks up the parents to the
        // first view that handles clicks, which is the row.
        View cell = byText(a.getWindow().getDecorView(), "0.85");
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        String changes = texts(follow(a, Zq_RealindexChangeActivity.class));
        assertTrue(changes, changes.contains("利雅得新月") && changes.contains("12-16 19:40"));
    }

    @Test
    public void oddsTakeTheirLiveChanges() {
        Activity a = settle(AppStart.openTab(AppStart.launch(1), "指数"));
        // Advances the looper far enough for the odds screen's change polls to run. The updated
        // company row must then replace the earlier value.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        String shown = texts(settle(a));
        assertTrue(shown, shown.contains("皇冠, 0.88, 1.05, 1, 0.5/1, 0.94, 0.78") && !shown.contains("0.86"));
    }

    /** Clicks a view of the screen, starts the screen it opened for a result, runs it and hands its result back. */
    static void answer(Activity from, Activity chooser, Intent request) {
        // request must be the intent peeked before the chooser was followed, otherwise the result
        // is not matched to the call. Settling afterwards lets the reload triggered by the result
        // answer.
        shadowOf(from).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle(from);
    }

    /**
     * Opens the company chooser, picks the odds type given by typeButton, confirms, and returns
     * the odds screen's text after it has reloaded for that type.
     */
    static String chooseOddsType(Activity a, int typeButton) {
        a.findViewById(R.id.button_filter_company_type).performClick();
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        SelectCompanyActivity select = follow(a, SelectCompanyActivity.class);
        select.findViewById(typeButton).performClick();
        select.findViewById(R.id.button_ok).performClick();
        answer(a, select, request);
        return texts(a);
    }

    @Test
    public void europeanAndOverUnderOdds() {
        Activity a = settle(AppStart.openTab(AppStart.launch(1), "指数"));
        String euro = chooseOddsType(a, R.id.button_oupei);
        assertTrue(euro, euro.contains("利雅得新月") && euro.contains("1.85") && euro.contains("3.90"));
        // Runs on the same screen as the European switch, so this also checks that changing type
        // again replaces the earlier table.
        String ou = chooseOddsType(a, R.id.button_daxiao);
        assertTrue(ou, ou.contains("曼城") && ou.contains("2.5/3") && ou.contains("0.88"));
    }

    @Test
    public void handicapChooserFiltersTheLiveList() {
        Activity a = live();
        a.findViewById(R.id.btn_dp_select).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_pankou).performClick();
        Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        SelectPanKouActivity select = follow(a, SelectPanKouActivity.class);
        // Texts are captured before the selection is cleared, so the count shown in brackets
        // reflects the chooser's initial state.
        String shown = texts(select);
        select.findViewById(R.id.btn_select_null).performClick();
        TableLayout table = (TableLayout) select.findViewById(R.id.tableLayout);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                // Each cell's tag carries its handicap model, and cells without a tag are skipped.
                // Only the cell whose handicap value equals the string checked here is clicked
                // after the clear.
                PanKou p = (PanKou) row.getChildAt(c).getTag();
                if (p != null && p.getPankouValue().equals("0.75")) row.getChildAt(c).performClick();
            }
        }
        assertTrue(shown, shown.contains("(2)"));
        select.findViewById(R.id.btn_select_ok).performClick();
        answer(a, select, request);
        String list = texts(a);
        // After the choice, only the match with that handicap may stay in the live list.
        assertTrue(list, list.contains("利物浦") && !list.contains("曼城") && !list.contains("利雅得新月"));
    }

    /** Opens the analysis from the live list's row of the match with the given home team. */
    static Zq_FenXi fenXi(String home) {
        Activity a = live();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.refreshListview)).getRefreshableView();
        // Walks adapter positions instead of children, because the list also holds items that are
        // not matches, and those are skipped.
        for (int pos = 0; pos < list.getCount(); pos++) {
            Object item = list.getItemAtPosition(pos);
            if (item instanceof Zq_Match && home.equals(((Zq_Match) item).name_h)) {
                // performItemClick needs the row's child view. ListView keeps children only for
                // visible rows, so the adapter position is offset by the first visible position.
                list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
                return follow(a, Zq_FenXi.class);
            }
        }
        // Reached only when no match item has the given home team.
        throw new AssertionError(home + " not in the live list");
    }

    /**
     * Clicks a tab button on the given screen, then settles so the tab's load can answer before
     * its text is read.
     */
    static String tab(Activity a, int button) {
        a.findViewById(button).performClick();
        return texts(settle(a));
    }

    @Test
    public void analysisTabs() {
        Zq_FenXi f = fenXi("曼城");
        String base = texts(f);
        assertTrue(base, base.contains("曼城") && base.contains("小雨") && base.contains("积分") && base.contains("75%"));
        String yp = tab(f, R.id.btnYapei);
        assertTrue(yp, yp.contains("澳门") && yp.contains("1.02"));
        String op = tab(f, R.id.btnOupei);
        assertTrue(op, op.contains("皇冠") && op.contains("2.45"));
        String dx = tab(f, R.id.btnOverunder);
        assertTrue(dx, dx.contains("皇冠") && dx.contains("0.93"));
        String lineup = tab(f, R.id.btnLineup);
        assertTrue(lineup, lineup.contains("哈兰德") && lineup.contains("萨卡"));
        String odds = tab(f, R.id.btnEvent);
        ListView events = (ListView) f.findViewById(R.id.fenxi_zq_expandableListview);
        // Scrolls to the last row, because ListView lays out only the rows on screen. The event
        // rows further down are rendered only after this.
        events.setSelection(events.getCount() - 1);
        String event = texts(f);
        // The odds text comes from the first render and the event text from the scrolled one, so
        // both are joined in the failure message.
        assertTrue(odds + event, odds.contains("让球即时赔率") && event.contains("哈兰德") && event.contains("23'"));
        String percent = tab(f, R.id.btnPercent);
        assertTrue(percent, percent.contains("相同欧赔") && percent.contains("相同亚赔"));
    }

    @Test
    public void handicapAndOverUnderCompanyRowsOpenTheirOddsChanges() {
        Zq_FenXi f = fenXi("曼城");
        tab(f, R.id.btnYapei);
        // The company row's change history opens on the same analysis screen, which is why the
        // next step settles f rather than following a new activity.
        clickText(f, "澳门");
        String yp = texts(settle(f));
        assertTrue(yp, yp.contains("12-16 22:15"));
        tab(f, R.id.btnOverunder);
        clickText(f, "澳门");
        String dx = texts(settle(f));
        assertTrue(dx, dx.contains("12-16 22:05"));
    }

    @Test
    public void europeanOddsCompanyChooser() {
        Zq_FenXi f = fenXi("曼城");
        tab(f, R.id.btnOupei);
        f.findViewById(R.id.btn_company).performClick();
        Intent request = shadowOf(f).peekNextStartedActivityForResult().intent;
        SelectOPCompanyActivity select = follow(f, SelectOPCompanyActivity.class);
        String companies = texts(select);
        assertTrue(companies, companies.contains("澳门") && companies.contains("皇冠"));
        select.findViewById(R.id.btn_select_null).performClick();
        // Called only to idle the looper, so the chooser rebuilds its list after the clear before
        // byText searches it.
        texts(select);
        byText(select.getWindow().getDecorView(), "皇冠").performClick();
        select.findViewById(R.id.btn_select_ok).performClick();
        answer(f, select, request);
        String shown = texts(f);
        // Only the chosen company's odds remain, so the value that belongs to the other company
        // must be gone.
        assertTrue(shown, shown.contains("皇冠") && shown.contains("2.40") && !shown.contains("2.45"));
    }

    /** Clicks the nearest clickable view holding the given text. */
    static void clickText(Activity a, String text) {
        View v = byText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void inPlayHandicapAndCornerOddsDetails() {
        Zq_FenXi f = fenXi("曼城");
        tab(f, R.id.btnEvent);
        clickText(f, "0.85");
        String sb = texts(follow(f, Zq_FenXi_SBDetail.class));
        assertTrue(sb, sb.contains("曼城") && sb.contains("12-16 23:55") && sb.contains("0.97"));
        ListView events = (ListView) f.findViewById(R.id.fenxi_zq_expandableListview);
        // The corner-odds row exists only once it has been scrolled into view. The loop selects
        // each position in turn and idles through texts until the view appears or the rows run
        // out.
        for (int pos = 0; f.findViewById(R.id.line_rf) == null && pos < events.getCount(); pos++) {
            events.setSelection(pos);
            texts(f);
        }
        f.findViewById(R.id.line_rf).performClick();
        String corner = texts(follow(f, Zq_FenXi_CornerDetail.class));
        assertTrue(corner, corner.contains("角球让分") && corner.contains("12-17 00:02"));
    }

    @Test
    public void inPlayOddsOfTheAnalysisTakeTheirChanges() {
        Zq_FenXi f = fenXi("曼城");
        tab(f, R.id.btnEvent);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ListView events = (ListView) settle(f).findViewById(R.id.fenxi_zq_expandableListview);
        // Position 3 brings the in-play row whose changed odds are asserted into view after the
        // ten-second poll.
        events.setSelection(3);
        String shown = texts(f);
        assertTrue(shown, shown.contains("31, 1-0, 0.90, 0/0.5, 0.92, 0.80, 0.5, 1.02"));
    }

    @Test
    public void teamInfoFromTheAnalysisHeader() {
        Zq_FenXi f = fenXi("曼城");
        // The home-team header of the analysis opens that team's page.
        String team = texts(open(f, R.id.rline_home, TeamInfoActivity.class));
        assertTrue(team, team.contains("球队主场：伊蒂哈德球场") && team.contains("热刺") && team.contains("2026-2027 英超 赛程"));
    }

    @Test
    public void repositoryCountryLeagueAndItsTables() {
        Activity repo = open(live(), R.id.tab_database, Zq_RepositoryActivity.class);
        String shown = texts(repo);
        assertTrue(shown, shown.contains("欧洲") && shown.contains("英格兰") && shown.contains("西班牙甲级联赛"));
        // The search is limited to the country table, so a matching name elsewhere on the screen
        // cannot be clicked instead.
        byText(repo.findViewById(R.id.selectCountry_tableLayout), "英格兰").performClick();
        Activity leagues = follow(repo, Zq_SelectRepositoryLeagueActivity.class);
        String england = texts(leagues);
        assertTrue(england, england.contains("英格兰超级联赛") && england.contains("英格兰足总杯") && !england.contains("西班牙甲级联赛"));
        byText(leagues.getWindow().getDecorView(), "英格兰超级联赛").performClick();
        Zq_LeagueInfoActivity league = follow(leagues, Zq_LeagueInfoActivity.class);
        String points = texts(league);
        // The league table must show the league's label with its season, a team, and that team's
        // points.
        assertTrue(points, points.contains("英超  2026-2027") && points.contains("曼城") && points.contains("39"));
        String schedule = tab(league, R.id.btn_league_schedule);
        assertTrue(schedule, schedule.contains("第16轮") && schedule.contains("热刺") && schedule.contains("阿森纳"));
        String handicap = tab(league, R.id.btn_league_rangqiu);
        assertTrue(handicap, handicap.contains("阿森纳") && handicap.contains("56.3"));
        String overUnder = tab(league, R.id.btn_league_daxiao);
        assertTrue(overUnder, overUnder.contains("阿森纳") && overUnder.contains("43.8"));
        String scorers = tab(league, R.id.btn_league_shooter);
        assertTrue(scorers, scorers.contains("哈兰德, 曼城, 18"));
    }

    @Test
    public void inPlayOddsOfferTheirPaymentToAVisitor() {
        Activity a = live();
        Zq_GoingOddsActivity going = open(a, R.id.tab_going, Zq_GoingOddsActivity.class);
        String shown = texts(going);
        // On the in-play odds screen, a visitor who has not paid sees the payment prompt and pay
        // button while the odds list stays hidden.
        assertTrue(shown, shown.contains("开通滚球指数需支付10球币"));
        assertEquals(View.VISIBLE, going.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, going.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void emptyOrFailedAnswersShowTheScreensMessage() {
        // The analysis of a match with no handicap answer still shows the match's header next to
        // the empty-data message.
        String yp = tab(fenXi("阿尔萨德"), R.id.btnYapei);
        assertTrue(yp, yp.contains("阿尔萨德") && yp.contains("暂无数据"));
        Activity odds = settle(AppStart.openTab(AppStart.launch(1), "指数"));
        odds.findViewById(R.id.button_filter_company_type).performClick();
        Intent request = shadowOf(odds).peekNextStartedActivityForResult().intent;
        SelectCompanyActivity select = follow(odds, SelectCompanyActivity.class);
        TableLayout companies = (TableLayout) select.findViewById(R.id.selectCompany_tableLayout);
        for (int r = 0; r < companies.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) companies.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                // Clicks every company cell currently selected, which toggles them off, so only
                // the single company chosen next is requested.
                if (row.getChildAt(c).isSelected()) row.getChildAt(c).performClick();
            }
        }
        byText(companies, "易胜博").performClick();
        select.findViewById(R.id.button_ok).performClick();
        answer(odds, select, request);
        String none = texts(odds);
        // No odds are returned for that company, so the screen shows its empty message and no
        // matches.
        assertTrue(none, none.contains("暂无数据") && !none.contains("曼城"));
        // all levels' odds are not served: the first load's failure is what the screen says
        com.garvavio.mobile.score.app.ScoreApplication.SetSharedInt(RuntimeEnvironment.getApplication(), "ShareKey_ClientSet_Zq_Index_Level", 0);
        String failed = texts(settle(AppStart.openTab(AppStart.launch(1), "指数")));
        assertTrue(failed, failed.contains(RuntimeEnvironment.getApplication().getString(R.string.tipNetService)));
        Activity repo = open(live(), R.id.tab_database, Zq_RepositoryActivity.class);
        byText(repo.findViewById(R.id.selectCountry_tableLayout), "西班牙").performClick();
        Activity leagues = follow(repo, Zq_SelectRepositoryLeagueActivity.class);
        byText(leagues.getWindow().getDecorView(), "西班牙甲级联赛").performClick();
        Zq_LeagueInfoActivity spain = follow(leagues, Zq_LeagueInfoActivity.class);
        String scorers = tab(spain, R.id.btn_league_shooter);
        // This league returns an empty scorer list, so the tab shows the empty message and nothing
        // from the other league.
        assertTrue(scorers, scorers.contains("暂无数据") && !scorers.contains("哈兰德"));
        // a schedule answer without round numbers still lists its matches
        String schedule = tab(spain, R.id.btn_league_schedule);
        assertTrue(schedule, schedule.contains("皇马") && schedule.contains("巴萨"));
    }

    @Test
    public void cupGroupsAndResults() {
        // Goes through the repository, the country and its league list to reach the cup screen,
        // the same path the league test takes.
        Activity repo = open(live(), R.id.tab_database, Zq_RepositoryActivity.class);
        byText(repo.findViewById(R.id.selectCountry_tableLayout), "英格兰").performClick();
        Activity leagues = follow(repo, Zq_SelectRepositoryLeagueActivity.class);
        byText(leagues.getWindow().getDecorView(), "英格兰足总杯").performClick();
        Zq_CupInfoActivity cup = follow(leagues, Zq_CupInfoActivity.class);
        String groups = texts(cup);
        // The cup screen opens on its group stage, listing groups and their teams before any tab
        // is clicked.
        assertTrue(groups, groups.contains("小组赛") && groups.contains("A组") && groups.contains("切尔西"));
        String results = tab(cup, R.id.btn_repository_cup_scsg);
        assertTrue(results, results.contains("利物浦") && results.contains("2-1"));
    }
}

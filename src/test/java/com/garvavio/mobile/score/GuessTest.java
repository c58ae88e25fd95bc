/*
 * Robolectric tests of the guess tab and the account screens reached from it. Each test launches
 * the app with a client type, opens the "竞猜" tab, and moves between screens with next(). next()
 * takes the next started intent, skips those carrying "Intent_Para_ShutDown", checks the target
 * class, and builds that activity from the intent, settling it for 800 ms. Most tests log in with
 * loginFrom(), which types a name and password into LoginActivity and follows it on to
 * ManagerActivity; the @After method clears the user again. Screens no other screen starts are
 * built directly with their extras. Form checks run through leave(), which sets a field's text and
 * fires its focus-lost listener, and are read back with toast().
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.FenXiGuess;
import com.garvavio.mobile.score.activity.guess.FenXiGuess_TopUser;
import com.garvavio.mobile.score.activity.guess.AccountActivity;
import com.garvavio.mobile.score.activity.guess.EditIDNumberActivity;
import com.garvavio.mobile.score.activity.guess.EditPwdActivity;
import com.garvavio.mobile.score.activity.guess.ForgetActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.RegistActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.main.GuessIndexActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.activity.guess.BindUserActivity;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.EditMobileActivity;
import com.garvavio.mobile.score.activity.guess.EditPwdProtectActivity;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.activity.guess.LoginUnionActivity;
import com.garvavio.mobile.score.activity.guess.MessageActivity;
import com.garvavio.mobile.score.activity.guess.MessageDetailActivity;
import com.garvavio.mobile.score.activity.guess.RankActivity;
import com.garvavio.mobile.score.activity.guess.RankDatePrizeActivity;
import com.garvavio.mobile.score.activity.guess.RankDetailPrizeActivity;
import com.garvavio.mobile.score.activity.guess.RankSearchActivity;
import com.garvavio.mobile.score.activity.guess.RssConfigActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.context.UserContext;
import com.handmark.pulltorefresh.library.swipelist.SwipeItemLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    @After
    public void logout() {
        // Clearing runs only when a user is set, so each test starts logged out.
        if (UserContext.getCurrentUser() != null) UserContext.clearCurrentUser();
    }

    // ---------------------------------------------------------------- helpers

    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        // Texts are collected in the view tree's order, so tests can compare them as an ordered
        // list.
        AppStart.collectTexts(v, out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static GuessIndexActivity guessTab(int clientType) {
        Score_MainActivity main = AppStart.launch(clientType);
        // The tab is opened by its label and settled with AppStart's own default wait, not the 800
        // ms below.
        return (GuessIndexActivity) AppStart.settle(AppStart.openTab(main, "竞猜"));
    }

    /** Settles for a short while (background loads of the stand-in answer within a few hundred ms). */
    static <T extends Activity> T settle(T a) {
        // This shorter wait is used for every screen that next() builds.
        return AppStart.settle(a, 800);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // every page's resume asks to go back to the main screen while the app's own identity check
        // (ServerConfigManager: isScoreApp) fails; Robolectric keeps the pages running, so those are passed over
        while (intent != null && intent.hasExtra("Intent_Para_ShutDown")) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The class name must match exactly; a different screen or a subclass fails here rather
        // than at a cast.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The intent is passed into the build so the screen receives its extras.
        return settle(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** The row view the list's adapter gives for this position. */
    static View row(ListView list, int position) {
        // Positions count from the unwrapped adapter, so position 0 is the first data row even
        // when the list has headers; ForumTest's row() counts the headers.
        return adapter(list).getView(position, null, list);
    }

    static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with header views hands out a HeaderViewListAdapter, which is unwrapped to the
        // adapter that the screen set.
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static ListView listOf(Activity a, int id) {
        View v = a.findViewById(id);
        // Pull-to-refresh lists hold their ListView inside; plain lists are returned as they are.
        if (v instanceof com.handmark.pulltorefresh.library.PullToRefreshListView)
            return ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
        return (ListView) v;
    }

    static List<String> listTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        // All rows' texts go into one flat list, so containsAll finds texts regardless of which
        // row they are in.
        for (int i = 0; i < adapter(list).getCount(); i++) out.addAll(texts(row(list, i)));
        return out;
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog yields an empty list, which lets a test check that a
        // loading dialog has closed.
        return d == null || !d.isShowing() ? new ArrayList<String>() : texts(d.getWindow().getDecorView());
    }

    static void clickDialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        Button b = findButton(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text + " in " + dialogTexts(), b);
        b.performClick();
    }

    static Button findButton(View v, String text) {
        // Only Buttons with exactly this text match; a TextView carrying the same text is passed
        // over.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    /** Logs in through the guess tab's login button as a user would; returns the screen login hands on to. */
    static ManagerActivity loginFrom(GuessIndexActivity guess) {
        // While logged out, btn_manager leads to the login screen.
        guess.findViewById(R.id.btn_manager).performClick();
        LoginActivity login = next(guess, LoginActivity.class);
        ((EditText) login.findViewById(R.id.tv_username)).setText("球迷小王");
        ((EditText) login.findViewById(R.id.tv_password)).setText("123456");
        login.findViewById(R.id.btn_submit).performClick();
        settle(login);
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
        // The account screen is started from the login screen, so its intent is taken from login's
        // queue, not the guess tab's.
        return next(login, ManagerActivity.class);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void guessListShowsTheFootballMatches() {
        GuessIndexActivity guess = guessTab(1);
        List<String> rows = listTexts(listOf(guess, R.id.refreshListview));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("曼城", "阿森纳", "利雅得新月", "墨尔本城")));
        // The button reads 登录 while logged out and 管理 after a login.
        assertEquals("登录", ((TextView) guess.findViewById(R.id.btn_manager)).getText().toString());
    }

    @Test
    public void loginFromTheGuessTabOpensTheAccount() {
        GuessIndexActivity guess = guessTab(1);
        ManagerActivity manager = loginFrom(guess);
        assertEquals("球迷小王", UserContext.getCurrentUser().getUsername());
        assertEquals("管理", ((TextView) guess.findViewById(R.id.btn_manager)).getText().toString());
        assertTrue(texts(manager).contains("球迷小王"));
        // the account's follow tab lists the followed guessers
        List<String> follows = listTexts(listOf(manager, R.id.refreshListview));
        assertTrue(follows.toString(), follows.containsAll(java.util.Arrays.asList("老虎哥", "红单小李", "盘口研究员")));
        assertTrue(texts(manager).toString(), texts(manager).contains("周榜12 月榜37 季榜- 奖榜5"));
    }

    @Test
    public void guessOnAMatchFromTheMatchAnalysis() {
        GuessIndexActivity guess = guessTab(1);
        loginFrom(guess);
        // Row 0 is the first match, and tapping it opens the football analysis.
        row(listOf(guess, R.id.refreshListview), 0).performClick();
        Zq_FenXi fenxi = next(guess, Zq_FenXi.class);
        ListView list = listOf(fenxi, R.id.fenxi_zq_listView);
        List<String> rows = listTexts(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("让球竞猜", "主 0.95", "客 0.89", "大小竞猜", "大 0.90")));
        // Row 1 of the analysis list holds the handicap guess buttons.
        Button home = findButton(row(list, 1), "主 0.95");
        home.performClick();
        settle(fenxi);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您确定提交此竞猜结果吗？"));
        // The confirmation dialog sends the guess only after 确定 is tapped.
        clickDialogButton("确定");
        settle(fenxi);
        // the guess is taken: the home side's count goes up by one and the row can't be bet again
        assertTrue(listTexts(list).contains("321"));
        // A match that has been guessed on cannot be guessed again, so its button is disabled.
        assertFalse(findButton(row(list, 1), "主 0.95").isEnabled());
    }

    /** No screen of the app starts FenXiGuess (only the manifest names it): it is started with the extras GoToFenXi_Zq gives the analysis. */
    static FenXiGuess fenXiGuess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenXiGuess.class)
                .putExtra("matchid", "3001201").putExtra("hometeam", "曼城").putExtra("guestteam", "阿森纳")
                .putExtra("homescore", "0").putExtra("guestscore", "0").putExtra("matchtime", "20261216233000")
                .putExtra("status", "0").putExtra("toguess", "1");
        // The toguess extra is set along with the match's fields.
        return settle(Robolectric.buildActivity(FenXiGuess.class, intent).setup().get());
    }

    @Test
    public void guessOnAMatchFromFenXiGuessAndItsTopUsers() {
        loginFrom(guessTab(1));
        FenXiGuess guess = fenXiGuess();
        assertEquals("亚盘王", ((TextView) guess.findViewById(R.id.tv_title)).getText().toString());
        ListView list = listOf(guess, R.id.listView);
        List<String> rows = listTexts(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("让球竞猜", "主 0.95", "大小竞猜")));
        Button home = findButton(row(list, 1), "主 0.95");
        home.performClick();
        settle(guess);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您确定提交此竞猜结果吗？"));
        clickDialogButton("确定");
        settle(guess);
        assertFalse(findButton(row(list, 1), "主 0.95").isEnabled());
        // the top users of a handicap open FenXiGuess_TopUser
        row(list, 1).findViewById(R.id.tv_view).performClick();
        FenXiGuess_TopUser top = next(guess, FenXiGuess_TopUser.class);
        assertEquals("亚盘王", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
        // the handicap's title, then a row a top user (userguess.aspx@kind=9 of the stand-in)
        ListView users = listOf(top, R.id.listView);
        assertEquals("周胜率:66.7% 月胜率:61.5% 季胜率:58.2%", ((TextView) row(users, 1).findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void theBankCardLineShowsTheBoundCard() {
        ManagerActivity manager = loginFrom(guessTab(1));
        manager.findViewById(R.id.line_bank).performClick();
        EditIDNumberActivity bank = next(manager, EditIDNumberActivity.class);
        // The bound card number is shown masked.
        assertEquals("6225****8888", ((TextView) bank.findViewById(R.id.tv_idnumber)).getText().toString());
    }

    static void leave(Activity a, int id, String text) {
        // Only the text is set here; the field never loses focus for real.
        TextView v = (TextView) a.findViewById(id);
        v.setText(text);
        // The field's own focus listener runs its check as if focus had moved away.
        v.getOnFocusChangeListener().onFocusChange(v, false);
    }

    static String toast() {
        // This is null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRegisterAndForgottenPasswordShowTheirFormChecks() {
        GuessIndexActivity guess = guessTab(1);
        guess.findViewById(R.id.btn_manager).performClick();
        LoginActivity login = next(guess, LoginActivity.class);
        // With both fields empty, the login is refused locally by a toast.
        login.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入用户名和密码", toast());

        login.findViewById(R.id.tv_regist).performClick();
        RegistActivity regist = next(login, RegistActivity.class);
        // The password "abc" has 3 characters, below the minimum of 6.
        leave(regist, R.id.tv_password, "abc");
        assertEquals("密码由6-16个字符组成", toast());
        // A one-character name is below the minimum of 2.
        leave(regist, R.id.tv_username, "王");
        assertEquals("用户名由2-10个字符组成", toast());

        // The login screen is still alive here, so its next intent is taken from login again.
        login.findViewById(R.id.tv_findpwd).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);
        ((TextView) forget.findViewById(R.id.tv_mobile)).setText("1381234");
        forget.findViewById(R.id.btn_getcode).performClick();
        assertEquals("手机号码不正确", toast());
    }

    @Test
    public void accountAndItsEditsShowTheirFormChecks() {
        ManagerActivity manager = loginFrom(guessTab(1));
        manager.findViewById(R.id.tv_pwd).performClick();
        EditPwdActivity pwd = next(manager, EditPwdActivity.class);
        // An empty old password fails as soon as the field is left.
        leave(pwd, R.id.tv_oldpwd, "");
        assertEquals("请输入旧密码", toast());
        ((TextView) pwd.findViewById(R.id.tv_pwd)).setText("abc123");
        // The new password and its confirmation differ by one character, so the confirm field's
        // check fails.
        leave(pwd, R.id.tv_confirm, "abc124");
        assertEquals("输入的密码不一致", toast());

        // The account screen is still usable after the password screen opened, so its next line
        // can be clicked.
        manager.findViewById(R.id.line_idnumber).performClick();
        EditIDNumberActivity id = next(manager, EditIDNumberActivity.class);
        // a verified user sees the saved name and number, not the form
        assertEquals("4401**********1234", ((TextView) id.findViewById(R.id.tv_idnumber)).getText().toString());
        // A verified user sees no submit button.
        assertEquals(View.GONE, id.findViewById(R.id.btn_submit).getVisibility());

        manager.findViewById(R.id.rela_userinfo).performClick();
        AccountActivity account = next(manager, AccountActivity.class);
        // the ball-coin records: time, type, paid, left, description
        assertEquals(java.util.Arrays.asList("26-12-16\n23:35", "竞猜", "-10", "1190", "曼城 VS 阿森纳 让球"),
                texts(row(listOf(account, R.id.refreshListview), 0)));
    }

    // ---------------------------------------------------------------- the rest of the guessing game

    /** The next intent the screen started, passing over the identity check's go-back intents. */
    static Intent nextIntent(Activity from) {
        // Unlike next(), this neither checks the class nor builds the screen, for targets a test
        // only inspects.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.hasExtra("Intent_Para_ShutDown")) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    static ListView swipeListOf(Activity a, int id) {
        // The message list is a swipe list, whose rows are SwipeItemLayouts.
        return ((com.handmark.pulltorefresh.library.PullToRefreshSwipeListView) a.findViewById(id)).getRefreshableView();
    }

    @Test
    public void guessListShowsTheBasketballMatches() {
        // Client type 2 opens the basketball list.
        GuessIndexActivity guess = guessTab(2);
        ListView list = listOf(guess, R.id.refreshListview);
        List<String> rows = listTexts(list);
        // a negative handicap stands on the guest's side
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("NBA", "湖人", "勇士", "3.5", "860", "CBA", "广东", "辽宁", "2.5")));
        row(list, 0).performClick();
        Intent intent = nextIntent(guess);
        // Only the intent is checked; the basketball analysis is not built.
        assertEquals(Lq_FenXi.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aFirstBasketballSubscriptionSendsThePhoneCodeWithIt() {
        ManagerActivity manager = loginFrom(guessTab(2));
        // tv_rss in the first followed guesser's row starts a subscription, and 确定 confirms it.
        row(listOf(manager, R.id.refreshListview), 0).findViewById(R.id.tv_rss).performClick();
        clickDialogButton("确定");
        settle(manager);
        // the server asks for the phone code; the basketball subscription answers it
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tb_code)).setText("1234");
        clickDialogButton("确定");
        settle(manager);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("篮球订制成功"));
    }

    @Test
    public void aSavedLoginIsRestoredAtTheNextStart() {
        loginFrom(guessTab(1));
        // Only the user in memory is cleared; the saved login stays in place for the relaunch.
        UserContext.clearCurrentUser();
        Score_MainActivity main = AppStart.launch(1);
        // Opening the current tab lets the app restore the saved login.
        settle(AppStart.openCurrentTab(main));
        assertNotNull(UserContext.getCurrentUser());
        assertEquals("球迷小王", UserContext.getCurrentUser().getUsername());
    }

    @Test
    public void unionLoginIsCancelledAndItsBindFormLogsIn() {
        GuessIndexActivity guess = guessTab(1);
        guess.findViewById(R.id.btn_manager).performClick();
        LoginActivity login = next(guess, LoginActivity.class);
        login.findViewById(R.id.tv_qq).performClick();
        // The union login ends with this toast, and no user is logged in.
        assertEquals("取消授权", toast());
        assertNull(UserContext.getCurrentUser());
        // a union verify answered 112 offers to bind an account: LoginUnionActivity with these extras
        Intent intent = new Intent(login, LoginUnionActivity.class)
                .putExtra("platform", "qq_client_android").putExtra("unionid", "QQ8F3A21").putExtra("isbind", "1");
        // isbind "1" opens the bind form titled 账号绑定.
        LoginUnionActivity union = settle(Robolectric.buildActivity(LoginUnionActivity.class, intent).setup().get());
        assertEquals("账号绑定", ((TextView) union.findViewById(R.id.tv_title)).getText().toString());
        union.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入用户名和密码", toast());
        ((EditText) union.findViewById(R.id.tv_username)).setText("球迷小王");
        ((EditText) union.findViewById(R.id.tv_password)).setText("123456");
        // Binding logs the user in and closes the screen.
        union.findViewById(R.id.btn_submit).performClick();
        settle(union);
        assertEquals("球迷小王", UserContext.getCurrentUser().getUsername());
        assertTrue(union.isFinishing());
        // the create form with a name too short sends nothing and closes its loading dialog
        LoginUnionActivity create = settle(Robolectric.buildActivity(LoginUnionActivity.class, intent.putExtra("isbind", "0")).setup().get());
        ((EditText) create.findViewById(R.id.tv_username)).setText("王");
        ((EditText) create.findViewById(R.id.tv_password)).setText("123456");
        create.findViewById(R.id.btn_submit).performClick();
        // An empty list here means no dialog is left showing after the refused submit.
        assertTrue(dialogTexts().toString(), dialogTexts().isEmpty());
    }

    @Test
    public void anExchangeWithoutABoundAccountOpensBindUser() {
        GuessIndexActivity guess = guessTab(1);
        loginFrom(guess);
        guess.findViewById(R.id.img_change).performClick();
        ChangeActivity change = next(guess, ChangeActivity.class);
        // btn_type2 selects the exchange kind whose subtypes appear below.
        change.findViewById(R.id.btn_type2).performClick();
        // the 球币-only kind shows the balance without the guess points
        change.findViewById(R.id.btn_subtype2).performClick();
        assertEquals("球币:1190.0", ((TextView) change.findViewById(R.id.tv_mymsg)).getText().toString());
        change.findViewById(R.id.btn_subtype1).performClick();
        // Submitting asks for confirmation before anything is sent.
        change.findViewById(R.id.btn_submit2).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您确定要兑换球币吗？"));
        clickDialogButton("确定");
        settle(change);
        // With no bound account, the exchange leads to BindUserActivity, already filled with the
        // current name.
        BindUserActivity bind = next(change, BindUserActivity.class);
        assertEquals("球迷小王", ((TextView) bind.findViewById(R.id.tv_username)).getText().toString());
        leave(bind, R.id.tv_username, "小王");
        // The bind form needs a name of 4 to 15 characters, so the 2-character "小王" is refused.
        assertEquals("用户名由4-15个字符组成", toast());
    }

    @Test
    public void aDepositIsLeftUnpaidByThePayment() {
        GuessIndexActivity guess = guessTab(1);
        loginFrom(guess);
        guess.findViewById(R.id.img_change).performClick();
        ChangeActivity change = next(guess, ChangeActivity.class);
        // the account's state (userdone.aspx kind 6) gives the balance the screen shows
        assertEquals("球币:1190.0 | 竞猜分:350", ((TextView) change.findViewById(R.id.tv_mymsg)).getText().toString());
        assertTrue(texts(change).toString(), texts(change).contains("应付金额：50 元"));
        // btn_submit1 starts the deposit for the amount due shown above.
        change.findViewById(R.id.btn_submit1).performClick();
        settle(change);
        // the deposit answer's order goes to the payer; on an unpaid result the screen tells "<ret_msg>:<ret_code>" (a paid
        // one says 支付成功 and reads the account again) and the balance stays as the account answer gave it
        assertEquals("支付未完成:9999", dialogTexts().get(1)); // under the dialog's title 提示
        // An unpaid deposit leaves the balance at the 1190.0 the account answer gave.
        assertEquals(1190.0, UserContext.getCurrentUser().getQiubi(), 0.0);
    }

    @Test
    public void rankingOpensAUserAndSearchesByName() {
        GuessIndexActivity guess = guessTab(1);
        guess.findViewById(R.id.img_rank).performClick();
        RankActivity rank = next(guess, RankActivity.class);
        ListView list = listOf(rank, R.id.refreshListview);
        assertTrue(listTexts(list).toString(), listTexts(list).containsAll(java.util.Arrays.asList("老虎哥", "红单小李", "盘口研究员", "66.7%")));
        // Tapping a ranking row opens that user's view.
        row(list, 0).performClick();
        UserViewActivity user = next(rank, UserViewActivity.class);
        assertTrue(texts(user).toString(), texts(user).containsAll(java.util.Arrays.asList("老虎哥", "周榜3 月榜8 季榜15 奖榜2", "专注英超亚盘")));

        rank.findViewById(R.id.img_search).performClick();
        RankSearchActivity search = next(rank, RankSearchActivity.class);
        // An empty keyword is refused locally.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键字", toast());
        ((EditText) search.findViewById(R.id.txt_search_key)).setText("红单");
        search.findViewById(R.id.btn_search).performClick();
        settle(search);
        // The search results are a plain ListView, so it is cast directly.
        assertTrue(listTexts((ListView) search.findViewById(R.id.listView)).toString(),
                listTexts((ListView) search.findViewById(R.id.listView)).containsAll(java.util.Arrays.asList("红单小李", "60%")));
    }

    @Test
    public void prizesShowTheirWinnersDetailsAndDays() {
        GuessIndexActivity guess = guessTab(1);
        guess.findViewById(R.id.img_rank).performClick();
        RankActivity rank = next(guess, RankActivity.class);
        // The prize tab loads its own list, hence the settle.
        rank.findViewById(R.id.tab_prize).performClick();
        settle(rank);
        ListView list = listOf(rank, R.id.refreshListview);
        assertTrue(listTexts(list).toString(), listTexts(list).contains("老虎哥"));

        // tv_total in a prize row opens that winner's prize history.
        row(list, 0).findViewById(R.id.tv_total).performClick();
        RankDetailPrizeActivity detail = next(rank, RankDetailPrizeActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains("老虎哥 获奖记录"));
        assertTrue(listTexts(listOf(detail, R.id.refreshListview)).containsAll(java.util.Arrays.asList("周榜第1名", "500", "月榜第3名")));

        // The rank screen is still usable, so its date button opens prizes by day.
        rank.findViewById(R.id.btn_date_prize).performClick();
        RankDatePrizeActivity date = next(rank, RankDatePrizeActivity.class);
        assertEquals("2026-12-14", ((TextView) date.findViewById(R.id.btn_date)).getText().toString());
        assertTrue(listTexts((ListView) date.findViewById(R.id.listView)).containsAll(java.util.Arrays.asList("老虎哥", "周榜第1名", "红单小李")));
    }

    @Test
    public void messagesSwipeToDeleteAndOpenTheirPage() {
        ManagerActivity manager = loginFrom(guessTab(1));
        manager.findViewById(R.id.img_menu).performClick();
        // The menu is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_msg).performClick();
        MessageActivity msg = next(manager, MessageActivity.class);
        ListView list = swipeListOf(msg, R.id.refreshListview);
        // Each message reads as its state, title and time; the three messages make nine texts.
        assertEquals(java.util.Arrays.asList("未读", "竞猜周榜奖励已发放", "2026-12-16 09:30:00", "已读", "系统维护通知", "2026-12-15 12:00:00",
                "已读", "欢迎加入竞猜", "2026-12-14 08:00:00"), listTexts(list));
        // a message that can't be deleted says so
        SwipeItemLayout second = (SwipeItemLayout) row(list, 1);
        // open() reveals the swipe row's hidden part, and child 1 is its delete button.
        second.open();
        second.getChildAt(1).performClick();
        // The second message cannot be deleted, and no confirmation dialog appears for it.
        assertEquals("不能删除", toast());
        SwipeItemLayout first = (SwipeItemLayout) row(list, 0);
        first.open();
        first.getChildAt(1).performClick();
        // Deleting the first message asks for confirmation; after 确定 and a settle, it is gone.
        clickDialogButton("确定");
        settle(msg);
        assertFalse(listTexts(list).contains("竞猜周榜奖励已发放"));
        // Three messages minus the deleted one leaves 2.
        assertEquals(2, adapter(list).getCount());
        // a message opens its page
        list.performItemClick(null, 1, 0);
        Intent page = nextIntent(msg);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/msg.aspx?") && page.getStringExtra("url").endsWith("&id=9002"));
    }

    @Test
    public void messageDetailShowsTheMessage() {
        loginFrom(guessTab(1));
        // no screen of the app starts MessageDetailActivity (only the manifest names it): it is started with its msgid
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("msgid", "9001");
        // The screen loads the message by msgid once it is built.
        MessageDetailActivity detail = settle(Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get());
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList(
                "竞猜周榜奖励已发放", "2026-12-16 09:30:00", "恭喜您获得周榜第12名，50球币已发到您的账户。")));
    }

    @Test
    public void pushSubscriptionQuietHoursAreSaved() {
        ManagerActivity manager = loginFrom(guessTab(1));
        manager.findViewById(R.id.btn_RssConfig).performClick();
        RssConfigActivity rss = next(manager, RssConfigActivity.class);
        assertEquals("免打扰时间：每日8:00~20:00", ((TextView) rss.findViewById(R.id.tv_spantime)).getText().toString());
        ((android.widget.SeekBar) rss.findViewById(R.id.sb_start)).setProgress(22);
        // The label moves from 8:00~20:00 to 22:00 to 10:00 the next day, both twelve hours apart.
        assertEquals("免打扰时间：每日22:00~次日10:00", ((TextView) rss.findViewById(R.id.tv_spantime)).getText().toString());
        rss.findViewById(R.id.btn_submit).performClick();
        settle(rss);
        // The saved start hour is written back to the current user.
        assertEquals(22, UserContext.getCurrentUser().getRssConfig_Start());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("操作成功"));
        clickDialogButton("确定");
        // Tapping 确定 on the success dialog closes the screen.
        assertTrue(rss.isFinishing());
    }

    @Test
    public void helpListsTheRulesAndOpensTheForum() {
        GuessIndexActivity guess = guessTab(1);
        guess.findViewById(R.id.btn_help).performClick();
        HelpActivity help = next(guess, HelpActivity.class);
        assertEquals("玩法说明", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(listTexts(listOf(help, R.id.refreshListview)).containsAll(java.util.Arrays.asList("如何参与竞猜", "竞猜分怎样计算", "奖品如何领取")));
        // The help screen's own btn_help opens the web page with type "bbs".
        help.findViewById(R.id.btn_help).performClick();
        Intent web = nextIntent(help);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("bbs", web.getStringExtra("type"));
    }

    @Test
    public void bindingAMobileShowsItsCheckAndSendsTheCode() {
        GuessIndexActivity guess = guessTab(1);
        // the sample user has no mobile bound
        ManagerActivity manager = loginFrom(guess);
        manager.findViewById(R.id.line_mobile).performClick();
        EditMobileActivity mobile = next(manager, EditMobileActivity.class);
        // A 7-digit number is refused as soon as the field is left.
        leave(mobile, R.id.tv_mobile, "1381234");
        assertEquals("手机号码不正确", toast());
        ((TextView) mobile.findViewById(R.id.tv_mobile)).setText("13812345678");
        // With 11 digits the code request goes out, and the server's answer produces the toast.
        mobile.findViewById(R.id.btn_getcode).performClick();
        settle(mobile);
        assertEquals("验证码已发送", toast());
    }

    @Test
    public void passwordProtectionShowsItsChecks() {
        loginFrom(guessTab(1));
        // no screen of the app starts EditPwdProtectActivity (only the manifest names it)
        EditPwdProtectActivity protect = settle(Robolectric.buildActivity(EditPwdProtectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditPwdProtectActivity.class)).setup().get());
        // An empty old answer is refused when the field is left.
        leave(protect, R.id.tv_old_answer, "");
        assertEquals("请输入旧问题答案", toast());
        // A one-character new answer is refused by the format check.
        leave(protect, R.id.tv_new_answer, "足");
        assertEquals("新问题答案格式不正确", toast());
    }
}

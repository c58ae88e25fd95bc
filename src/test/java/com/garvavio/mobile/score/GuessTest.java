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
import com.garvavio.mobile.score.context.UserContext;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    @After
    public void logout() {
        if (UserContext.getCurrentUser() != null) UserContext.clearCurrentUser();
    }

    // ---------------------------------------------------------------- helpers

    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(v, out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static GuessIndexActivity guessTab(int clientType) {
        Score_MainActivity main = AppStart.launch(clientType);
        return (GuessIndexActivity) AppStart.settle(AppStart.openTab(main, "竞猜"));
    }

    /** Settles for a short while (background loads of the stand-in answer within a few hundred ms). */
    static <T extends Activity> T settle(T a) {
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(100); } catch (InterruptedException e) { break; }
        }
        ShadowLooper.idleMainLooper();
        return a;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // every page's resume asks to go back to the main screen while the app's own identity check
        // (ServerConfigManager: isScoreApp) fails; Robolectric keeps the pages running, so those are passed over
        while (intent != null && intent.hasExtra("Intent_Para_ShutDown")) intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return settle(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** The row view the list's adapter gives for this position. */
    static View row(ListView list, int position) {
        return adapter(list).getView(position, null, list);
    }

    static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static ListView listOf(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof com.handmark.pulltorefresh.library.PullToRefreshListView)
            return ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
        return (ListView) v;
    }

    static List<String> listTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter(list).getCount(); i++) out.addAll(texts(row(list, i)));
        return out;
    }

    static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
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
        guess.findViewById(R.id.btn_manager).performClick();
        LoginActivity login = next(guess, LoginActivity.class);
        ((EditText) login.findViewById(R.id.tv_username)).setText("球迷小王");
        ((EditText) login.findViewById(R.id.tv_password)).setText("123456");
        login.findViewById(R.id.btn_submit).performClick();
        settle(login);
        assertTrue(login.isFinishing());
        return next(login, ManagerActivity.class);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void guessListShowsTheFootballMatches() {
        GuessIndexActivity guess = guessTab(1);
        List<String> rows = listTexts(listOf(guess, R.id.refreshListview));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("曼城", "阿森纳", "利雅得新月", "墨尔本城")));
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
        row(listOf(guess, R.id.refreshListview), 0).performClick();
        Zq_FenXi fenxi = next(guess, Zq_FenXi.class);
        ListView list = listOf(fenxi, R.id.fenxi_zq_listView);
        List<String> rows = listTexts(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("让球竞猜", "主 0.95", "客 0.89", "大小竞猜", "大 0.90")));
        Button home = findButton(row(list, 1), "主 0.95");
        home.performClick();
        settle(fenxi);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您确定提交此竞猜结果吗？"));
        clickDialogButton("确定");
        settle(fenxi);
        // the guess is taken: the home side's count goes up by one and the row can't be bet again
        assertTrue(listTexts(list).contains("321"));
        assertFalse(findButton(row(list, 1), "主 0.95").isEnabled());
    }

    /** Nothing in the app opens FenXiGuess (see the report); it is started with the extras GoToFenXi_Zq gives the analysis. */
    static FenXiGuess fenXiGuess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenXiGuess.class)
                .putExtra("matchid", "3001201").putExtra("hometeam", "曼城").putExtra("guestteam", "阿森纳")
                .putExtra("homescore", "0").putExtra("guestscore", "0").putExtra("matchtime", "20261216233000")
                .putExtra("status", "0").putExtra("toguess", "1");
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
        // userguess.aspx of the stand-in holds the account's reply, which has no top-user rows
        assertEquals(java.util.Arrays.asList("让球竞猜 平手/半球", "暂无高手竞猜"), listTexts(listOf(top, R.id.listView)));
    }

    static void leave(Activity a, int id, String text) {
        TextView v = (TextView) a.findViewById(id);
        v.setText(text);
        v.getOnFocusChangeListener().onFocusChange(v, false);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRegisterAndForgottenPasswordShowTheirFormChecks() {
        GuessIndexActivity guess = guessTab(1);
        guess.findViewById(R.id.btn_manager).performClick();
        LoginActivity login = next(guess, LoginActivity.class);
        login.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入用户名和密码", toast());

        login.findViewById(R.id.tv_regist).performClick();
        RegistActivity regist = next(login, RegistActivity.class);
        leave(regist, R.id.tv_password, "abc");
        assertEquals("密码由6-16个字符组成", toast());
        leave(regist, R.id.tv_username, "王");
        assertEquals("用户名由2-10个字符组成", toast());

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
        leave(pwd, R.id.tv_oldpwd, "");
        assertEquals("请输入旧密码", toast());
        ((TextView) pwd.findViewById(R.id.tv_pwd)).setText("abc123");
        leave(pwd, R.id.tv_confirm, "abc124");
        assertEquals("输入的密码不一致", toast());

        manager.findViewById(R.id.line_idnumber).performClick();
        EditIDNumberActivity id = next(manager, EditIDNumberActivity.class);
        // a verified user sees the saved name and number, not the form
        assertEquals("4401**********1234", ((TextView) id.findViewById(R.id.tv_idnumber)).getText().toString());
        assertEquals(View.GONE, id.findViewById(R.id.btn_submit).getVisibility());

        manager.findViewById(R.id.rela_userinfo).performClick();
        AccountActivity account = next(manager, AccountActivity.class);
        assertTrue(texts(account).containsAll(java.util.Arrays.asList("球迷小王", "1200")));
    }
}

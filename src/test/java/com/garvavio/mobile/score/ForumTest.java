/*
 * Robolectric tests that drive the forum tab of the app, starting from launch and moving through
 * the forum's screens. Each test opens the tab, clicks a row or a button, and then uses open() to
 * build whichever activity that click asked to start. Every screen is settled for 1200 ms so that
 * background answers from the local HTTP server arrive before anything is read. Helpers read row
 * texts through the list adapters and pick entries in the latest dialog. record() hooks a path on
 * that server to capture requests while still answering them. Two @After methods clear the
 * logged-in user and remove every context record() added, so each test starts logged out.
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvavio.mobile.score.activity.qiuba.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /** The forum tab, from the app's start. */
    static BaIndexActivity forum() {
        // Client type 1 is the value the football guess tests in GuessTest also pass. The tab is
        // found by its label, and the cast fails if that label opens a screen other than
        // BaIndexActivity.
        return settle((BaIndexActivity) AppStart.openTab(AppStart.launch(1), "球吧"));
    }

    static <T extends Activity> T settle(T a) {
        // 1200 ms is longer than GuessTest's 800 ms; the forum screens wait on this for their list
        // data.
        return AppStart.settle(a, 1200);
    }

    /** The texts each row of a list shows, row by row. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        // When a list has header views, ListView.getAdapter returns the wrapping
        // HeaderViewListAdapter, so positions here count the headers. That is why tests often find
        // the first data row at index 1.
        ListAdapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            List<String> texts = new ArrayList<String>();
            // Each row is built fresh with getView(i, null, list), so the texts are what the
            // adapter would render now, not a view on screen.
            AppStart.collectTexts(ad.getView(i, null, list), texts);
            // The row's texts are joined with "|"; for example, a row showing "足彩推荐" and "更多"
            // becomes "足彩推荐|更多".
            out.add(String.join("|", texts));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        // Reading from the decor view gathers every text in the window, including those inside
        // lists and headers.
        AppStart.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }

    /** The index's pages: 0 hot topics, 1 qiubas. */
    static ListView page(BaIndexActivity forum, int i) {
        // The index keeps its pages as children of line_content, and each must be a
        // PullToRefreshListView; reordering them in the layout breaks the cast or swaps the pages.
        return ((PullToRefreshListView) ((android.view.ViewGroup) forum.findViewById(R.id.line_content)).getChildAt(i)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so one click supports
        // only one open(); a second call fails with "nothing started".
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        try {
            // The activity is built from the class named in the intent's component and given that
            // same intent, so its extras reach it. setup() runs it through to resume before it is
            // settled. A wrong T only shows up as a ClassCastException where the caller assigns
            // the result.
            return settle((T) Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View row(ListView list, int i) {
        // A detached, freshly inflated row only runs listeners set on its own views; clicking it
        // does not go through the ListView's item-click listener.
        return list.getAdapter().getView(i, null, list);
    }

    static int rowWith(ListView list, String text) {
        List<String> r = rows(list);
        // The match is a substring match and the first row wins; on failure, the message lists
        // every row so the test report shows what the list held.
        for (int i = 0; i < r.size(); i++) if (r.get(i).contains(text)) return i;
        throw new AssertionError(text + " not in " + r);
    }

    @Test
    public void forumTabShowsHotTopicsAndOpensOne() {
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        // The hot page puts the topic title and its bar's name in the same row, which the next
        // assertion relies on.
        int i = rowWith(hot, "曼联主场三比一取胜");
        assertTrue(rows(hot).get(i).contains("【曼联球迷吧】"));
        assertTrue(rows(hot).toString().contains("湖人客场险胜"));
        row(hot, i).performClick();
        TopicDetailActivity topic = open(forum);
        // The detail screen repeats the title and bar name seen in the list row, plus the count
        // "356".
        assertTrue(texts(topic).containsAll(java.util.Arrays.asList("曼联主场三比一取胜", "【曼联球迷吧】", "356")));
        List<String> r = rows(list(topic));
        // the topic with its face and image, the hot reply and the replies
        assertTrue(r.get(1), r.get(1).contains("今晚曼联主场状态出色[em:3] |下半场连进两球。"));
        // Row 2 and row 4 must be exactly these two section headers, which leaves room for a
        // single hot reply at row 3.
        assertEquals(java.util.Arrays.asList("热门评论", "用户评论"), java.util.Arrays.asList(r.get(2), r.get(4)));
        // a reply's link before its mention keeps its text
        assertTrue(r.get(6), r.get(6).contains("直播客场也要拿分@红魔小将"));

    }

    @Test
    public void qiubaPageListsSectionsAndOpensABar() {
        BaIndexActivity forum = forum();
        // The qiuba page loads only after its tab is chosen, hence the settle before reading it.
        forum.findViewById(R.id.tab_qiuba).performClick();
        settle(forum);
        ListView qiuba = page(forum, 1);
        // Each bar row holds two bars side by side, each as a name followed by two counts; section
        // headers read "name|更多".
        assertTrue(rows(qiuba).containsAll(java.util.Arrays.asList("推荐球吧|更多", "足彩推荐|更多", "篮彩推荐|更多", "湖人球吧|1500|4|NBA竞彩吧|700|2")));
        int i = rowWith(qiuba, "曼联球迷吧");
        // sub_left is the left bar of a two-bar row; the 曼联球迷吧 row has that bar on the left.
        row(qiuba, i).findViewById(R.id.sub_left).performClick();
        QiuBaDetailActivity bar = open(forum);
        assertTrue(texts(bar).containsAll(java.util.Arrays.asList("曼联球迷吧", "吧主：老特拉福德", "成员3200 | 今日话题15", "加入")));
        assertTrue(rows(list(bar)).get(2).contains("冬窗引援讨论"));
    }

    @org.junit.After
    public void logout() {
        // Clearing runs only when a user is set, so tests that never log in are unaffected.
        if (com.garvavio.mobile.score.context.UserContext.getCurrentUser() != null)
            com.garvavio.mobile.score.context.UserContext.clearCurrentUser();
    }

    /** Logs in through the app's own path: the login reply's data, as the login screen hands it to UserContext. */
    static void login() {
        login("509");
    }

    /** Logs in as this user id. */
    static void login(String id) {
        // Every field starts as "0" so the '^'-joined reply has all 30 positions; only the ones
        // the screens read are set.
        String[] f = new String[30];
        java.util.Arrays.fill(f, "0");
        // Field 1 and field 29 show up in the own user centre, and field 2 is the ball-coin
        // balance that prizeATopic reads as 1200.0.
        f[0] = id; f[1] = "蓝月亮"; f[2] = "1200"; f[4] = "user/u1.png"; f[10] = ""; f[11] = ""; f[21] = ""; f[29] = "红魔死忠";
        com.garvavio.mobile.score.context.UserContext.DoLoginSuccess(String.join("^", f));
    }

    /** Picks the entry with this text in the drop-down list the screen shows. */
    static void choose(String text) {
        // This is the most recent dialog shown, so choose() must follow directly after the click
        // that opened the list.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null);
        // The first ListView met depth-first inside the dialog is taken as the choice list.
        ListView lv = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            List<String> t = new ArrayList<String>();
            View v = lv.getAdapter().getView(i, null, lv);
            AppStart.collectTexts(v, t);
            // The entry's text must equal one of the row's texts exactly, not merely appear within
            // one.
            if (t.contains(text)) {
                // The row position is passed as the item id as well, so the adapter's own ids are
                // not consulted.
                lv.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    static <V> V find(View v, Class<V> cls) {
        // The search is pre-order depth-first: the view itself is tested before its children, and
        // the first match ends the search.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V r = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        // null means no view of that class exists anywhere below v.
        return null;
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.refreshListview)).getRefreshableView();
    }

    static List<String> dialogTexts() {
        List<String> t = new ArrayList<String>();
        // This reads the latest dialog whether it is still showing or not; GuessTest's version
        // returns nothing for a dismissed one.
        AppStart.collectTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), t);
        return t;
    }

    static String toast() {
        // This is null when no toast has been shown during the test.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void barListByCategoryFromTheQiubaPage() {
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.tab_qiuba).performClick();
        settle(forum);
        ListView qiuba = page(forum, 1);
        // tv_more in a section header opens that section's full bar list.
        row(qiuba, rowWith(qiuba, "足彩推荐")).findViewById(R.id.tv_more).performClick();
        QiuBaListActivity bars = open(forum);
        // The title includes a trailing space, so the exact text "足彩推荐 " is matched.
        assertTrue(texts(bars).contains("足彩推荐 "));
        assertEquals("竞彩足球吧|900|6|北单研究所|600|3", rows(list(bars)).get(1));
    }

    @Test
    public void searchFindsBars() {
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.img_search).performClick();
        SearchQiuBaActivity search = open(forum);
        android.widget.EditText tb = search.findViewById(R.id.tb_qiuba);
        tb.setText("竞彩");
        // The search runs as the keyboard's search key would trigger it, without any view event.
        search.onEditorAction(tb, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        settle(search);
        // The result list has its own id, listView, so list() does not apply here.
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.listView)).getRefreshableView();
        assertEquals("竞彩足球吧|900|6|竞彩足球玩法交流", rows(lv).get(1));
    }

    @Test
    public void paidTopicsFromTheMenu() {
        // The menu entries lead to per-user lists, so a user is logged in first.
        login();
        BaIndexActivity forum = forum();
        // The menu opens a dialog whose list choose() reads.
        forum.findViewById(R.id.img_menu).performClick();
        choose("收费贴");
        TopicListActivity topics = open(forum);
        assertTrue(texts(topics).contains("收费贴"));
        assertTrue(rows(list(topics)).get(1).startsWith("铁血枪手|周末英超推荐|阿森纳主场不败|2026-12-16 09:30"));
    }

    @Test
    public void topicRepliesFromTheMenu() {
        login();
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.img_menu).performClick();
        choose("话题回复");
        ReplyListActivity replies = open(forum);
        assertEquals("球场看客|发表于 2026-12-16 11:30|曼联球迷吧|曼联主场三比一取胜|这球判罚有争议", rows(list(replies)).get(1));
    }

    @Test
    public void userCentreOfAPoster() {
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        // tv_user is the poster's name inside the hot row; it opens that poster's centre rather
        // than the topic.
        row(hot, rowWith(hot, "曼联主场三比一取胜")).findViewById(R.id.tv_user).performClick();
        UserCenterActivity user = open(forum);
        assertTrue(texts(user).containsAll(java.util.Arrays.asList("+关注", "红魔小将", "曼联二十年老球迷")));
        assertTrue(rows(list(user)).get(2).contains("青训小将盘点"));
    }

    @Test
    public void reportATopic() {
        login();
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        row(hot, rowWith(hot, "湖人客场险胜")).performClick();
        TopicDetailActivity topic = open(forum);
        // Clicking the topic body row, at position 1, opens the option dialog that holds 举报.
        row(list(topic), 1).performClick();
        choose("举报");
        JiuBaoActivity report = open(topic);
        // The empty description is refused locally with a toast, before anything is sent.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("举报说明不能为空", toast());
        ((android.widget.EditText) report.findViewById(R.id.tb_detail)).setText("标题党");
        report.findViewById(R.id.btn_submit).performClick();
        // Only the second submit reaches the server; its answer comes back in a dialog after
        // settling.
        settle(report);
        assertTrue(dialogTexts().contains("举报已提交，我们会尽快处理"));
    }

    @Test
    public void anEmptyTopicIsRefused() {
        login();
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.tab_qiuba).performClick();
        settle(forum);
        ListView qiuba = page(forum, 1);
        row(qiuba, rowWith(qiuba, "曼联球迷吧")).findViewById(R.id.sub_left).performClick();
        QiuBaDetailActivity bar = open(forum);
        bar.findViewById(R.id.img_post).performClick();
        EditActivity edit = open(bar);
        // Posting with no title is refused before any request is made.
        edit.findViewById(R.id.btn_post).performClick();
        assertEquals("标题不能为空！", toast());
    }

    @Test
    public void prizeATopic() {
        login();
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        row(hot, rowWith(hot, "曼联主场三比一取胜")).performClick();
        TopicDetailActivity topic = open(forum);
        topic.findViewById(R.id.btn_prize).performClick();
        PrizeActivity prize = open(topic);
        // The balance is the 1200 placed in the login reply's field 2, shown as a double.
        assertTrue(texts(prize).contains("剩余球币：1200.0"));
        prize.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的打赏数！", toast());
        ((android.widget.EditText) prize.findViewById(R.id.tb_prize)).setText("10");
        prize.findViewById(R.id.btn_submit).performClick();
        settle(prize);
        assertTrue(dialogTexts().contains("操作成功"));
    }

    // ---------------------------------------------------------------- bar settings, own centre, write, pictures

    /**
     * Records what the stand-in receives on this path (method, url, then the body), the stand-in
     * still answering it from its data folder.
     */
    static List<String> record(String path) {
        // The server thread adds to this list while the test thread reads it, so access is
        // synchronized.
        final List<String> got = java.util.Collections.synchronizedList(new ArrayList<String>());
        // The server and its data folder are found through system properties under these keys.
        final com.sun.net.httpserver.HttpServer server = (com.sun.net.httpserver.HttpServer) System.getProperties().get("score.server");
        final java.nio.file.Path data = (java.nio.file.Path) System.getProperties().get("score.server.data");
        try {
            // ScoreServer sits in the default package; its static answer(HttpExchange, Path) is
            // invoked through reflection so replies come from the data folder exactly as they do
            // on unhooked paths.
            final java.lang.reflect.Method answer = Class.forName("ScoreServer").getDeclaredMethod("answer", com.sun.net.httpserver.HttpExchange.class, java.nio.file.Path.class);
            answer.setAccessible(true);
            // The JDK HttpServer routes a request to the context with the longest matching path
            // prefix, so this context takes precedence over broader ones for this path.
            // createContext also rejects a path that already has a context, so record() works once
            // per path per test.
            server.createContext(path, ex -> {
                // The body is read before answer() runs, so the record holds the full request even
                // though answer() handles the exchange afterwards.
                byte[] body = ex.getRequestBody().readAllBytes();
                // Each entry is "METHOD URI" followed by a newline and the body decoded as UTF-8.
                got.add(ex.getRequestMethod() + " " + ex.getRequestURI() + "\n" + new String(body, java.nio.charset.StandardCharsets.UTF_8));
                try {
                    answer.invoke(null, ex, data);
                } catch (ReflectiveOperationException e) {
                    // HttpHandler.handle may only throw IOException, so reflective failures are
                    // wrapped in one.
                    throw new java.io.IOException(e);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Each path is remembered so that stopRecording can remove it after the test.
        recorded.add(path);
        return got;
    }

    /**
     * This list is shared across tests and cleared after each one.
     */
    static final List<String> recorded = new ArrayList<String>();

    @org.junit.After
    public void stopRecording() {
        com.sun.net.httpserver.HttpServer server = (com.sun.net.httpserver.HttpServer) System.getProperties().get("score.server");
        for (String path : recorded) {
            try {
                // Removing the contexts lets the next test's record() create the same path again.
                server.removeContext(path);
            } catch (IllegalArgumentException gone) {
                // the stand-in was started anew since
            }
        }
        // Cleared even when a removal found nothing, so no path carries into the next test.
        recorded.clear();
    }

    static void clickDialogButton(String text) {
        // Any TextView whose text matches counts, so this also finds Buttons, since Button extends
        // TextView.
        View b = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no button " + text, b != null);
        b.performClick();
    }

    static View findText(View v, String text) {
        // The text must match exactly; the first match in a depth-first walk is returned.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static boolean checked(Activity a, int id) {
        // The view must be a RadioButton, or the cast fails.
        return ((android.widget.RadioButton) a.findViewById(id)).isChecked();
    }

    /** The bar 曼联球迷吧, from the forum's qiuba page. */
    static QiuBaDetailActivity bar(BaIndexActivity forum) {
        // These are the same steps qiubaPageListsSectionsAndOpensABar takes, so forum must still
        // be on its index when this is called.
        forum.findViewById(R.id.tab_qiuba).performClick();
        settle(forum);
        ListView qiuba = page(forum, 1);
        row(qiuba, rowWith(qiuba, "曼联球迷吧")).findViewById(R.id.sub_left).performClick();
        return open(forum);
    }

    @Test
    public void barSettingsShowAndSave() {
        login();
        QiuBaDetailActivity bar = bar(forum());
        bar.findViewById(R.id.img_setting).performClick();
        QiuBaSettingActivity set = open(bar);
        // the owner's settings: join needs verifying, members post, anyone views, nobody replies
        assertTrue(checked(set, R.id.rbtn_needverify) && checked(set, R.id.rbtn2_onlymember)
                && checked(set, R.id.rbtn3_anyone) && checked(set, R.id.rbtn4_forbiden));
        // The log tab's visibility is checked for the owner's view of the settings.
        assertEquals(View.VISIBLE, set.findViewById(R.id.tab_log).getVisibility());
        // Recording starts before the submit so that the request it sends is captured.
        List<String> sent = record("/ballpub/pubseting.aspx");
        set.findViewById(R.id.rbtn_noone).performClick();
        set.findViewById(R.id.btn_submit).performClick();
        settle(set);
        assertTrue(dialogTexts().contains("设置成功"));
        // The body carries the bar's pid and one value per setting group. After rbtn_noone is
        // picked, the join value reflects that choice and the other three groups stay as they were
        // loaded.
        assertTrue(sent.toString(), sent.get(0).contains("pid=11&join=3&speak=2&check=1&comment=3"));
    }

    @Test
    public void barMembersByRoleAndOneKickedOut() {
        login();
        QiuBaDetailActivity bar = bar(forum());
        bar.findViewById(R.id.img_setting).performClick();
        QiuBaSettingActivity set = open(bar);
        set.findViewById(R.id.tab_user).performClick();
        settle(set);
        List<String> r = rows(list(set));
        // Role headers sit between the members; for example, "吧员" is followed by its members, with
        // a muted member marked "[禁言]".
        assertEquals(java.util.Arrays.asList("吧主、副吧主", "老特拉福德|吧主", "吧员", "红魔小将", "球场看客 [禁言]", "未验证", "看台老张"), r.subList(1, 8));
        List<String> sent = record("/ballpub/pubseting.aspx");
        // Row 4 is 红魔小将, counting from the subList above: row 1 is a header, row 2 the owner, row
        // 3 the 吧员 header, row 4 this member.
        row(list(set), 4).findViewById(R.id.img_setting).performClick();
        choose("踢出球吧");
        settle(set);
        // The kick request names the member by uid together with an st value.
        assertTrue(sent.toString(), sent.get(0).contains("uid=504&st=5"));
        // After settling, the list is rebuilt without the kicked member.
        assertTrue(rows(list(set)).toString(), !rows(list(set)).toString().contains("红魔小将"));
    }

    /** The logged-in user's own centre, from the forum's user button. */
    static UserCenterActivity myCentre() {
        // A login is needed so that the user button opens the user's own centre rather than the
        // login screen.
        login();
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.img_user).performClick();
        return open(forum);
    }

    @Test
    public void myOwnUserCentre() {
        UserCenterActivity me = myCentre();
        assertTrue(texts(me).toString(), texts(me).containsAll(java.util.Arrays.asList("我的球吧", "蓝月亮", "红魔死忠", "共2个话题", "1")));
        // The follow button is hidden on the user's own centre.
        assertEquals(View.GONE, me.findViewById(R.id.tv_follow_user).getVisibility());
        assertTrue(rows(list(me)).get(1).contains("主场看球记"));
        assertTrue(rows(list(me)).get(2).contains("冬窗名单猜想"));
    }

    @Test
    public void myCollections() {
        UserCenterActivity me = myCentre();
        me.findViewById(R.id.tv_collection).performClick();
        CollectionListActivity c = open(me);
        assertTrue(texts(c).contains("我的收藏"));
        // Rows 1 and 2 are the two collected topics, each read as
        // poster|title|text|time|浏览|count|回复|count.
        assertEquals(java.util.Arrays.asList("老特拉福德|曼联主场三比一取胜|今晚曼联主场状态出色|2026-12-16 10:20|浏览|356|回复|12",
                "紫金岁月|湖人客场险胜|詹姆斯末节独得十二分。|2026-12-16 09:05|浏览|210|回复|5"), rows(list(c)).subList(1, 3));
    }

    @Test
    public void myFollowsAndAnUnfollow() {
        UserCenterActivity me = myCentre();
        me.findViewById(R.id.tv_follow).performClick();
        FollowRankActivity f = open(me);
        assertTrue(texts(f).contains("我的关注"));
        assertEquals(java.util.Arrays.asList("老特拉福德|粉丝：320|已关注", "红魔小将|粉丝：35|相互关注"), rows(list(f)).subList(1, 3));
        // Row 1's user is already followed, so tapping its follow button unfollows them.
        row(list(f), 1).findViewById(R.id.tv_follow).performClick();
        settle(f);
        // After the unfollow, the fan count drops from 320 to 319 and the button reads +关注 again.
        assertEquals("老特拉福德|粉丝：319|+关注", rows(list(f)).get(1));
    }

    @Test
    public void prizeListOfATopicAndOneHidden() {
        // Logging in as 501 makes the user the topic's poster, which is what allows hiding a
        // prize.
        login("501"); // the topic's poster, who may hide a prize
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        row(hot, rowWith(hot, "曼联主场三比一取胜")).performClick();
        TopicDetailActivity topic = open(forum);
        assertTrue(rows(list(topic)).get(1), rows(list(topic)).get(1).contains("蓝月亮|+10|很给力！"));
        // line_sublistview is the prize block inside the topic row; it opens the full prize list.
        row(list(topic), 1).findViewById(R.id.line_sublistview).performClick();
        PrizeListActivity prizes = open(topic);
        assertTrue(texts(prizes).contains("打赏明细"));
        assertTrue(rows(list(prizes)).toString(), rows(list(prizes)).toString().contains("蓝月亮|+10|很给力！"));
        int i = rowWith(list(prizes), "球场看客");
        row(list(prizes), i).performClick();
        // Tapping a prize row asks for confirmation; 确定 sends the hide request.
        clickDialogButton("确定");
        settle(prizes);
        assertTrue(!rows(list(prizes)).toString().contains("球场看客"));
    }

    /** Picks the album in the screen's picture source list and answers the album with a sample picture. */
    static void pickAPicture(Activity edit) throws Exception {
        edit.findViewById(R.id.img_album).performClick();
        choose("从相册选择");
        // The album choice starts a picker for a result, and that intent is taken here.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picture is read from a path relative to the working directory the tests run in.
        final byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/pic.scoreapp.example/ba/t1.png"));
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/7");
        // The screen's ContentResolver will read these bytes for the uri. The supplier returns a
        // new stream on each call, so more than one open works.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(png));
        // The picture comes back as a picker's OK result carrying the uri as its data.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static String encoded(String text) throws Exception {
        // Chinese text is sent percent-encoded as UTF-8 inside the form fields, so the tests look
        // for the encoded form.
        return java.net.URLEncoder.encode(text, "UTF-8");
    }

    @Test
    public void writeATopicWithAFaceAndAPicture() throws Exception {
        login();
        QiuBaDetailActivity bar = bar(forum());
        bar.findViewById(R.id.img_post).performClick();
        EditActivity edit = open(bar);
        ((android.widget.EditText) edit.findViewById(R.id.tb_title)).setText("客场观赛记");
        android.widget.EditText content = edit.findViewById(R.id.tb_content);
        // a link on the clipboard pastes as its address
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) edit.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // A raw-uri clip is used to check that pasting a link yields its address as text.
        clipboard.setPrimaryClip(android.content.ClipData.newRawUri("link", android.net.Uri.parse("http://forum.scoreapp.example/9001.html")));
        assertTrue(content.onTextContextMenuItem(android.R.id.paste));
        assertTrue(content.getText().toString(), content.getText().toString().contains("forum.scoreapp.example/9001.html"));
        // a tag between hash marks pastes with its face
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("tag", "#曼联#加油[em:3]"));
        // The field is emptied first so that startsWith tests only the pasted text.
        content.setText("");
        assertTrue(content.onTextContextMenuItem(android.R.id.paste));
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("#曼联#加油[em:3]"));
        content.setText("现场气氛很好");
        // Putting the cursor at the end and focusing the field makes the face insert after the
        // existing text.
        content.setSelection(content.length());
        content.requestFocus();
        edit.findViewById(R.id.img_face).performClick();
        android.widget.GridView faces = edit.findViewById(R.id.gv_faces);
        assertEquals(View.VISIBLE, faces.getVisibility());
        // The face at adapter position 3 inserts "[em:3]" at the cursor.
        faces.getAdapter().getView(3, null, faces).performClick();
        assertEquals("现场气氛很好[em:3]", content.getText().toString());
        pickAPicture(edit);
        android.widget.GridView images = edit.findViewById(R.id.gv_images);
        // The grid counts one picked picture plus the slot for adding more: 1 + 1 = 2.
        assertEquals(2, images.getAdapter().getCount()); // the picture and the add slot
        List<String> sent = record("/ballpub/userdone.aspx");
        edit.findViewById(R.id.btn_post).performClick();
        settle(edit);
        // Exactly one request must go out, and it must be a POST to this path.
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).startsWith("POST /ballpub/userdone.aspx"));
        String body = sent.get(0);
        // The pid field's header is followed directly by CRLF, which the test checks along with
        // the encoded title and content.
        assertTrue(body, body.contains("name=\"qt\"") && body.contains("name=\"pid\"\r\n") && body.contains(encoded("客场观赛记")) && body.contains(encoded("现场气氛很好[em:3]")));
        // The picked picture is sent as a file part named image_1_0 with a .jpg file name.
        assertTrue(body, body.contains("name=\"image_1_0\"; filename=\"image_1_0.jpg\""));
        assertTrue(dialogTexts().contains("操作成功"));
        // The OK label comes from the app's own string resource, so a translated label still
        // matches.
        clickDialogButton(edit.getString(R.string.ok));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void shareAMatchToABar() throws Exception {
        UserCenterActivity me = myCentre();
        // From the user's own centre, tv_more opens the account screen, ManagerActivity, which
        // holds the share button.
        me.findViewById(R.id.tv_more).performClick();
        com.garvavio.mobile.score.activity.guess.ManagerActivity account = open(me);
        account.findViewById(R.id.btn_Share).performClick();
        settle(account);
        ShareMatchActivity matches = open(account);
        ListView ml = matches.findViewById(R.id.listView);
        assertTrue(rows(ml).toString(), rows(ml).get(0).contains("曼联|利物浦") && rows(ml).get(1).contains("皇马|巴萨"));
        matches.findViewById(R.id.btn_next).performClick();
        // Next is refused until at least one match is ticked.
        assertEquals("请选择至少一个推荐赛事", toast());
        row(ml, 0).performClick();
        matches.findViewById(R.id.btn_next).performClick();
        ShareQiuBaActivity bars = open(matches);
        ListView bl = bars.findViewById(R.id.listView);
        // Both bars of row 0 are chosen; the third pick, on row 1, is refused with a toast because
        // two is the limit.
        row(bl, 0).findViewById(R.id.sub_left).performClick();
        row(bl, 0).findViewById(R.id.sub_right).performClick();
        row(bl, 1).findViewById(R.id.sub_left).performClick();
        assertEquals("最多可选2个", toast());
        bars.findViewById(R.id.btn_next).performClick();
        EditActivity edit = open(bars);
        ((android.widget.EditText) edit.findViewById(R.id.tb_title)).setText("英超焦点推荐");
        ((android.widget.EditText) edit.findViewById(R.id.tb_content)).setText("曼联主场不败");
        List<String> sent = record("/ballpub/userdone.aspx");
        edit.findViewById(R.id.btn_post).performClick();
        settle(edit);
        String body = sent.get(0);
        // The body carries the chosen bars' ids joined by a comma, "11,21", together with the
        // picked match's id, 5001.
        assertTrue(body, body.contains("name=\"qt\"\r\n") && body.contains("\r\n16\r\n") && body.contains("\r\n11,21\r\n") && body.contains("\r\n5001\r\n"));
        assertTrue(dialogTexts().contains("操作成功")); // a multipart post: the address's plain answer
    }

    @Test
    public void aTopicsPictureOpensInTheGallery() {
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        row(hot, rowWith(hot, "曼联主场三比一取胜")).performClick();
        TopicDetailActivity topic = open(forum);
        // The row is built before the looper idles, so the loader's delayed work lands on this
        // row's views.
        View topicRow = row(list(topic), 1);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // the picture loader's 100 ms delay
        settle(topic);
        android.widget.ImageView picture = null;
        for (android.widget.ImageView v : all(topicRow, android.widget.ImageView.class))
            if (v.hasOnClickListeners() && v.getTag(R.id.image_item3) != null) picture = v;
        assertTrue("no loaded picture in the topic", picture != null);
        picture.performClick();
        ImageViewActivity gallery = open(topic);
        com.garvavio.mobile.score.widget.touchimage.GalleryViewPager pager = gallery.findViewById(R.id.pager_img);
        // The gallery opens with a single page for the single picture that was tapped.
        assertEquals(1, pager.getAdapter().getCount());
        android.widget.ImageView page = find(pager, android.widget.ImageView.class);
        assertTrue(page != null && page.getDrawable() != null);
    }

    static <V> List<V> all(View v, Class<V> cls) {
        List<V> out = new ArrayList<V>();
        // The root view itself is included, and matches come in pre-order, the view before its
        // children.
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                out.addAll(all(((android.view.ViewGroup) v).getChildAt(i), cls));
        return out;
    }
}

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
        return settle((BaIndexActivity) AppStart.openTab(AppStart.launch(1), "球吧"));
    }

    static <T extends Activity> T settle(T a) {
        for (int i = 0; i < 12; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(100); } catch (InterruptedException e) { break; }
        }
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** The texts each row of a list shows, row by row. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            List<String> texts = new ArrayList<String>();
            AppStart.collectTexts(ad.getView(i, null, list), texts);
            out.add(String.join("|", texts));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        AppStart.collectTexts(a.getWindow().getDecorView(), out);
        return out;
    }

    /** The index's pages: 0 hot topics, 1 qiubas. */
    static ListView page(BaIndexActivity forum, int i) {
        return ((PullToRefreshListView) ((android.view.ViewGroup) forum.findViewById(R.id.line_content)).getChildAt(i)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        try {
            return settle((T) Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static int rowWith(ListView list, String text) {
        List<String> r = rows(list);
        for (int i = 0; i < r.size(); i++) if (r.get(i).contains(text)) return i;
        throw new AssertionError(text + " not in " + r);
    }

    @Test
    public void forumTabShowsHotTopicsAndOpensOne() {
        BaIndexActivity forum = forum();
        ListView hot = page(forum, 0);
        int i = rowWith(hot, "曼联主场三比一取胜");
        assertTrue(rows(hot).get(i).contains("【曼联球迷吧】"));
        assertTrue(rows(hot).toString().contains("湖人客场险胜"));
        row(hot, i).performClick();
        TopicDetailActivity topic = open(forum);
        assertTrue(texts(topic).containsAll(java.util.Arrays.asList("曼联主场三比一取胜", "【曼联球迷吧】", "356")));
        List<String> r = rows(list(topic));
        // the topic with its face and image, the hot reply and the replies
        assertTrue(r.get(1), r.get(1).contains("今晚曼联主场状态出色[em:3] |下半场连进两球。"));
        assertEquals(java.util.Arrays.asList("热门评论", "用户评论"), java.util.Arrays.asList(r.get(2), r.get(4)));
        assertTrue(r.get(6).contains("客场也要拿分"));

    }

    @Test
    public void qiubaPageListsSectionsAndOpensABar() {
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.tab_qiuba).performClick();
        settle(forum);
        ListView qiuba = page(forum, 1);
        assertTrue(rows(qiuba).containsAll(java.util.Arrays.asList("推荐球吧", "足彩推荐", "篮彩推荐", "湖人球吧|1500|4|NBA竞彩吧|700|2")));
        int i = rowWith(qiuba, "曼联球迷吧");
        row(qiuba, i).findViewById(R.id.sub_left).performClick();
        QiuBaDetailActivity bar = open(forum);
        assertTrue(texts(bar).containsAll(java.util.Arrays.asList("曼联球迷吧", "吧主：老特拉福德", "成员3200 | 今日话题15", "加入")));
        assertTrue(rows(list(bar)).get(2).contains("冬窗引援讨论"));
    }

    @org.junit.After
    public void logout() {
        if (com.garvavio.mobile.score.context.UserContext.getCurrentUser() != null)
            com.garvavio.mobile.score.context.UserContext.clearCurrentUser();
    }

    /** Logs in through the app's own path: the login reply's data, as the login screen hands it to UserContext. */
    static void login() {
        String[] f = new String[30];
        java.util.Arrays.fill(f, "0");
        f[0] = "509"; f[1] = "蓝月亮"; f[2] = "1200"; f[4] = "user/u1.png"; f[10] = ""; f[11] = ""; f[21] = ""; f[29] = "红魔死忠";
        com.garvavio.mobile.score.context.UserContext.DoLoginSuccess(String.join("^", f));
    }

    /** Picks the entry with this text in the drop-down list the screen shows. */
    static void choose(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null);
        ListView lv = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            List<String> t = new ArrayList<String>();
            View v = lv.getAdapter().getView(i, null, lv);
            AppStart.collectTexts(v, t);
            if (t.contains(text)) {
                lv.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    static <V> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V r = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.refreshListview)).getRefreshableView();
    }

    static List<String> dialogTexts() {
        List<String> t = new ArrayList<String>();
        AppStart.collectTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), t);
        return t;
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void barListByCategoryFromTheQiubaPage() {
        BaIndexActivity forum = forum();
        forum.findViewById(R.id.tab_qiuba).performClick();
        settle(forum);
        ListView qiuba = page(forum, 1);
        row(qiuba, rowWith(qiuba, "足彩推荐")).findViewById(R.id.tv_more).performClick();
        QiuBaListActivity bars = open(forum);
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
        search.onEditorAction(tb, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        settle(search);
        ListView lv = ((PullToRefreshListView) search.findViewById(R.id.listView)).getRefreshableView();
        assertEquals("竞彩足球吧|900|6|竞彩足球玩法交流", rows(lv).get(1));
    }

    @Test
    public void paidTopicsFromTheMenu() {
        login();
        BaIndexActivity forum = forum();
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
        row(list(topic), 1).performClick();
        choose("举报");
        JiuBaoActivity report = open(topic);
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("举报说明不能为空", toast());
        ((android.widget.EditText) report.findViewById(R.id.tb_detail)).setText("标题党");
        report.findViewById(R.id.btn_submit).performClick();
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
        assertTrue(texts(prize).contains("剩余球币：1200.0"));
        prize.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的打赏数！", toast());
        ((android.widget.EditText) prize.findViewById(R.id.tb_prize)).setText("10");
        prize.findViewById(R.id.btn_submit).performClick();
        settle(prize);
        assertTrue(dialogTexts().contains("操作成功"));
    }
}

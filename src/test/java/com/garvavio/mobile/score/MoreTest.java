/*
 * Exercises the app's More, settings, feedback, about, partner-software, discovery and back-view
 * screens under Robolectric, along with its score service, push receiver and network-change
 * events, asserting what each shows, saves and starts. Most tests launch the main screen through
 * AppStart and click the view that starts the next screen. They then use start or open to find
 * that started intent on the caller's shadow and build the activity from it. Tests that need the
 * discovery ads, the More banner or the partner list first store the config built by config().
 * Choice dialogs are answered through choose, and sound checks read the shadow of the player that
 * Tools holds.
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.BackViewActivity;
import com.garvavio.mobile.score.activity.main.DiscoveryActivity;
import com.garvavio.mobile.score.activity.main.MoreActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.activity.more.AboutWebsiteActivity;
import com.garvavio.mobile.score.activity.more.FeedbackActivity;
import com.garvavio.mobile.score.activity.more.FriendSoftActivity;
import com.garvavio.mobile.score.activity.more.MoreSettingActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.network.NetChangeReceiver;
import com.garvavio.mobile.score.service.ScoreUpdateService;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs under RobolectricTestRunner, which gives each test freshly built application state, so each
 * test that needs a server config or a saved preference sets it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * A server config as the app keeps its last good one (the config's address is hidden in the
     * code, so the stand-in can't serve it): field 4 partner software, 10 the More banner, 15 the
     * discovery ads, 23 the "v" entry.
     */
    static String config() {
        // Twenty-four slots, all empty strings except those set below, so unused fields still join
        // as empty fields between the separators.
        String[] f = new String[24];
        Arrays.fill(f, "");
        f[0] = "2026-12-16 21:10:00";
        // Two entries split by "!", each split by "^" into a name, a tagline, an empty field and a
        // page URL; partnerSoftwareListsTheConfigsApps expects both rows and the second row's name
        // and tagline.
        f[4] = "体育资讯^比分资讯一手掌握^^http://m.scoreapp.example/soft/tiyu.htm!彩票助手^开奖走势随时查^^http://m.scoreapp.example/soft/caipiao.htm";
        // The More screen shows the first two "^" parts joined as its banner, 新赛季竞猜活动开始, as
        // partnerSoftwareListsTheConfigsApps checks.
        f[10] = "新赛季^竞猜活动开始^http://m.scoreapp.example/huodong.htm^";
        f[15] = "http://pic.scoreapp.example/ad/zhuanti.png^世界杯专题^http://m.scoreapp.example/zhuanti.htm^^^!"
                + "http://pic.scoreapp.example/ad/yingchao.png^英超数据库^http://m.scoreapp.example/yingchao.htm^^^";
        // With this field set, the discovery screen is expected to offer its line_v row, which the
        // no-config test expects to be GONE.
        f[23] = "1";
        // Fields are joined with "$$" and no trailing separator.
        return String.join("$$", f);
    }

    /**
     * Use this when the test needs only the activity; start returns the controller for tests that
     * pause and resume the screen.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return start(from, cls).get();
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        // Drains the caller's queue of started intents until one names cls. Intents for other
        // classes are discarded along the way, so a second start for a skipped screen from the
        // same activity would find nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && !cls.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // If the queue runs out, this fails with the simple name, e.g. "no MoreActivity started".
        assertNotNull("no " + cls.getSimpleName() + " started", next);
        // Builds from the found intent so the new screen sees the caller's extras; setup() carries
        // it through create, start, resume and visible.
        ActivityController<T> a = Robolectric.buildActivity(cls, next).setup();
        // Runs what the new screen posted to the main looper during setup, before the caller
        // inspects it.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static <T extends Activity> T settle(T a) {
        // Delegates to AppStart.settle with 1500 for screens whose content arrives after they
        // open.
        return AppStart.settle(a, 1500);
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow());
    }

    static List<String> texts(android.app.Dialog d) {
        return texts(d.getWindow());
    }

    static List<String> texts(android.view.Window w) {
        List<String> out = new ArrayList<String>();
        // Walks the whole decor view tree; both the Activity and the Dialog overloads route here.
        AppStart.collectTexts(w.getDecorView(), out);
        return out;
    }

    static MoreActivity openMore() {
        return startMore().get();
    }

    static ActivityController<MoreActivity> startMore() {
        Score_MainActivity main = AppStart.launch(1);
        Activity live = AppStart.openTab(main, "比分");
        // More has no tab of its own and is reached from the img_user view on the 比分 tab.
        live.findViewById(R.id.img_user).performClick();
        // Returns the controller so the language and full-screen tests can pause and resume More
        // afterwards.
        return start(live, MoreActivity.class);
    }

    @Test
    public void discoveryListsTheConfigsAds() {
        // The config is stored before launch so the discovery screen finds it when it opens.
        ScoreApplication.UpdateServerConfig(ScoreApplication.getContext(), config(), 0);
        Score_MainActivity main = AppStart.launch(1);
        DiscoveryActivity d = settle((DiscoveryActivity) AppStart.openTab(main, "发现"));
        ListView list = (ListView) d.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The two ads in f[15] give two rows.
        assertEquals(2, list.getAdapter().getCount());
        List<String> shown = new ArrayList<String>();
        // Each row is built without a convertView, and only its title text is collected, in config
        // order.
        AppStart.collectTexts(list.getAdapter().getView(0, null, list), shown);
        AppStart.collectTexts(list.getAdapter().getView(1, null, list), shown);
        assertEquals(Arrays.asList("世界杯专题", "英超数据库"), shown);
    }

    @Test
    public void moreOpensFromTheLiveScoresAndSharingAnswersCancelled() {
        MoreActivity more = settle(openMore());
        List<String> t = texts(more);
        // The list of texts doubles as the failure message, so a failing run shows what the screen
        // did contain.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("设置", "意见反馈", "分享", "关于我们", "检查更新", "退出")));
        more.findViewById(R.id.line_share).performClick();
        ShadowLooper.idleMainLooper();
        // The share panel is a PopupWindow, fetched as the application's latest popup rather than
        // from the activity's views.
        android.widget.PopupWindow share = shadowOf(more.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.tv_wx).performClick();
        ShadowLooper.idleMainLooper();
        // Tapping tv_wx under test ends with the 取消分享 toast, and the panel closes.
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertTrue(!share.isShowing());
    }

    static MoreSettingActivity openSettings(MoreActivity more) {
        more.findViewById(R.id.line_setting).performClick();
        return open(more, MoreSettingActivity.class);
    }

    /** Picks a row of the choice dialog the screen just showed. */
    static void choose(int position) {
        // Idles first so the dialog shown by the preceding click exists before it is looked up.
        ShadowLooper.idleMainLooper();
        // Reads the latest dialog, so a newer dialog shown in between would be picked instead; its
        // list sits under SimpleDialogBuilder.CONTENT_VIEW_ID.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(SimpleDialogBuilder.CONTENT_VIEW_ID);
        // The row view comes from getChildAt, so position counts from the first row laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        // Idles again so the work the choice triggers has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void languageSwitchesTheSettingsAndTheScreensThatResume() {
        ActivityController<MoreActivity> more = startMore();
        MoreSettingActivity settings = openSettings(more.get());
        settings.findViewById(R.id.cbt_lang).performClick();
        // Row 1 is 繁體; the settings screen relabels itself at once, which the title 設置 confirms.
        choose(1);
        assertEquals("設置", ((TextView) settings.findViewById(R.id.tvTitleMoreSetting)).getText().toString());
        assertEquals("繁體", ((TextView) settings.findViewById(R.id.cbt_lang)).getText().toString());
        // More is checked only after a pause and resume, the point at which the test expects it to
        // pick up the new language.
        more.pause().resume();
        assertEquals("意見反饋", ((TextView) more.get().findViewById(R.id.tv_feedback)).getText().toString());
        // Re-reading the stored language must give langType 1, showing that the choice was saved
        // and not only applied in memory.
        LangCls.InitAppLang(ScoreApplication.getContext());
        assertEquals(1, ScoreApplication.langType);
    }

    static Uri raw(int id) {
        return Uri.parse("android.resource://" + ScoreApplication.getContext().getPackageName() + "/" + id);
    }

    /** The app's one sound player (Tools plays every sound through it), with the raw sounds known to it. */
    static ShadowMediaPlayer player() throws ReflectiveOperationException {
        AudioManager audio = (AudioManager) ScoreApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Both streams are set to 5 so sounds are not treated as muted;
        // aMutedPhonePlaysNoGoalSound drops music back to 0 after this call.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        for (int id : new int[] {R.raw.goals_sound, R.raw.goals_sound_lq, R.raw.sound_1, R.raw.sound_2, R.raw.sound_red}) {
            // Registers each raw sound with a 100 ms duration and no preparation delay, so that
            // the shadow player knows the source when asked to play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ScoreApplication.getContext(), raw(id)), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // Reads the static mMediaPlayer of Tools through reflection with f.get(null). The returned
        // shadow therefore wraps the same player that plays sounds later, and its getDataSource
        // shows the last sound set.
        Field f = Tools.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        return shadowOf((MediaPlayer) f.get(null));
    }

    @Test
    public void chosenGoalSoundIsSavedShownAndPlayed() throws Exception {
        ShadowMediaPlayer player = player();
        MoreSettingActivity settings = openSettings(openMore());
        Button home = (Button) settings.findViewById(R.id.btn_sound_home);
        // The home sound starts at 声音一; rows run 声音一, 声音二, 声音三.
        assertEquals("声音一", home.getText().toString());
        home.performClick();
        choose(2);
        assertEquals("声音三", home.getText().toString());
        // Row 2, 声音三, is set on the shared player as R.raw.sound_2.
        assertEquals(DataSource.toDataSource(settings, raw(R.raw.sound_2)), player.getDataSource());
        // The saved label is read back through ConfigManager, so the choice persists beyond the
        // button text.
        assertEquals("声音三", ConfigManager.getSoundString(settings, true, true));
    }

    @Test
    public void nightThemeRestartsTheMainScreen() {
        MoreSettingActivity settings = openSettings(openMore());
        settings.findViewById(R.id.cbt_skin).performClick();
        // Row 1 of the skin dialog selects 夜间皮肤.
        choose(1);
        assertEquals("夜间皮肤", ((TextView) settings.findViewById(R.id.cbt_skin)).getText().toString());
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(Score_MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is restarted with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(1, ConfigManager.getSkinIntValue(settings));
        // Skin value 1 and bYJ() both report the night skin.
        assertTrue(ConfigManager.bYJ());
        // the restarted main screen and the screens after it run in the night skin
        Score_MainActivity night = Robolectric.buildActivity(Score_MainActivity.class, main).setup().get();
        Activity live = AppStart.openTab(night, "比分");
        live.findViewById(R.id.img_user).performClick();
        open(live, MoreActivity.class).findViewById(R.id.line_exit).performClick();
        // The night-skin More screen still builds its exit dialog with the score-notify box
        // showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cbt_exit_notify_score).isShown());
    }

    @Test
    public void fullScreenAndPushNotifyAreSavedAndReadBack() {
        ActivityController<MoreActivity> more = startMore();
        MoreSettingActivity settings = openSettings(more.get());
        settings.findViewById(R.id.cbt_fullScreen).performClick();
        // Full screen applies to the settings window at once, while More gets the flag only after
        // its pause and resume.
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        more.pause().resume();
        assertTrue((more.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        CheckedTextView push = (CheckedTextView) settings.findViewById(R.id.cbt_push_notify);
        // In fresh state push notification starts checked.
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(!ConfigManager.isPushNotify(settings, true));
        // A newly opened settings screen reads the saved value back as unchecked.
        assertTrue(!((CheckedTextView) openSettings(more.get()).findViewById(R.id.cbt_push_notify)).isChecked());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTheRest() {
        MoreActivity more = openMore();
        more.findViewById(R.id.line_feedback).performClick();
        FeedbackActivity feedback = open(more, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_submit).performClick();
        // An empty submission is refused with a toast naming the 10-character minimum.
        assertEquals("意见内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        // Robolectric's activity keeps its own current focus rather than the window's.
        shadowOf(feedback).setCurrentFocus(feedback.findViewById(R.id.tv_submit));
        EditText text = (EditText) feedback.findViewById(R.id.tv_feedback);
        // Nineteen characters, which clears the 10-character minimum.
        text.setText("比分刷新很及时，希望增加更多联赛的数据");
        ((EditText) feedback.findViewById(R.id.tv_contact)).setText("fan@scoreapp.example");
        feedback.findViewById(R.id.tv_submit).performClick();
        // After the send settles, the text field is cleared and a success dialog is shown.
        settle(feedback);
        assertEquals("", text.getText().toString());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("反馈成功，谢谢您的意见"));
    }

    @Test
    public void aboutShowsTheServersTextAndKeepsIt() {
        MoreActivity more = openMore();
        more.findViewById(R.id.line_about).performClick();
        AboutWebsiteActivity about = settle(open(more, AboutWebsiteActivity.class));
        String shown = ((TextView) about.findViewById(R.id.tv_aboutMsg)).getText().toString();
        assertTrue(shown, shown.contains("客服邮箱：service@scoreapp.example"));
        // The about text is also cached under key_tip_about.
        assertTrue(ScoreApplication.GetSharedString(about, "key_tip_about", "").contains("service@scoreapp.example"));
    }

    @Test
    public void partnerSoftwareListsTheConfigsApps() {
        ScoreApplication.UpdateServerConfig(ScoreApplication.getContext(), config(), 0);
        MoreActivity more = openMore();
        // The banner is built from f[10].
        assertEquals("新赛季竞猜活动开始", ((TextView) more.findViewById(R.id.tv_ad)).getText().toString());
        more.findViewById(R.id.line_jiansoft).performClick();
        FriendSoftActivity soft = settle(open(more, FriendSoftActivity.class));
        ListView list = (ListView) soft.findViewById(R.id.lv_friend_soft);
        // The two partner entries in f[4] give two rows; row 1 carries the second entry's name and
        // tagline.
        assertEquals(2, list.getAdapter().getCount());
        List<String> shown = new ArrayList<String>();
        AppStart.collectTexts(list.getAdapter().getView(1, null, list), shown);
        assertEquals(Arrays.asList("彩票助手", "开奖走势随时查"), shown);
    }

    @Test
    public void discoveryOpensItsPagesInTheWebView() {
        ScoreApplication.UpdateServerConfig(ScoreApplication.getContext(), config(), 0);
        DiscoveryActivity d = settle((DiscoveryActivity) AppStart.openTab(AppStart.launch(1), "发现"));
        d.findViewById(R.id.line_v).performClick();
        WebViewActivity web = open(d, WebViewActivity.class);
        // line_v opens WebViewActivity, which loads the /v/ page.
        assertEquals("http://m.scoreapp.example/v/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        ListView list = (ListView) d.findViewById(R.id.listView);
        // The click goes to the row view itself rather than through the ListView, and it opens the
        // first ad's page URL.
        list.getAdapter().getView(0, null, list).performClick();
        web = open(d, WebViewActivity.class);
        assertEquals("http://m.scoreapp.example/zhuanti.htm", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The score notifications posted (the app also keeps a "running" notification). */
    static List<Notification> scoreNotifications(Context c) {
        List<Notification> out = new ArrayList<Notification>();
        for (Notification n : shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Keeps only notifications whose RemoteViews use notification_update_item, which
            // leaves out any other notification the app keeps.
            if (n.contentView != null && n.contentView.getLayoutId() == R.layout.notification_update_item) out.add(n);
        }
        return out;
    }

    static List<String> notificationTexts(Notification n) {
        List<String> out = new ArrayList<String>();
        // Inflates the RemoteViews into a throwaway LinearLayout parent so their texts can be
        // collected.
        AppStart.collectTexts(n.contentView.apply(ScoreApplication.getContext(), new LinearLayout(ScoreApplication.getContext())), out);
        return out;
    }

    @Test
    public void scoreServiceNotifiesAndPlaysTheChosenSoundForAFollowedGoal() throws Exception {
        ShadowMediaPlayer player = player();
        Score_MainActivity main = AppStart.launch(1);
        // The main screen starts ScoreUpdateService on launch. The intent is kept so the service
        // can be created by hand later, since Robolectric does not run started services itself.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(ScoreUpdateService.class.getName(), service.getComponent().getClassName());
        Zq_RealtimeMatchActivity live = (Zq_RealtimeMatchActivity) settle(AppStart.openTab(main, "比分"));
        // Only a followed match produces a goal notification, so 2801102 is followed first.
        live.followUnfollowMatch("2801102");
        live.findViewById(R.id.img_user).performClick();
        MoreSettingActivity settings = openSettings(open(live, MoreActivity.class));
        settings.findViewById(R.id.btn_sound_home).performClick();
        // Row 1 of the home sound sets 声音二, which is played from R.raw.sound_1.
        choose(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Robolectric.buildService(ScoreUpdateService.class, service).create();
        // Advances the main looper 10 seconds so the service's update work runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        settle(live);
        List<Notification> goals = scoreNotifications(main);
        assertEquals(1, goals.size());
        // The single notification names both teams and the score digits 2 and 1.
        assertTrue(notificationTexts(goals.get(0)).containsAll(Arrays.asList("利雅得新月", "吉达联合", "2", "1")));
        // Tapping the notification opens the main screen.
        assertEquals(Score_MainActivity.class.getName(), shadowOf(goals.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(DataSource.toDataSource(main, raw(R.raw.sound_1)), player.getDataSource());
    }

    @Test
    public void afterExitWithScoreNotifyAPushForAFollowedMatchNotifiesIt() {
        Zq_RealtimeMatchActivity live = (Zq_RealtimeMatchActivity) settle(AppStart.openTab(AppStart.launch(1), "比分"));
        live.followUnfollowMatch("2801102");
        live.findViewById(R.id.img_user).performClick();
        MoreActivity more = open(live, MoreActivity.class);
        more.findViewById(R.id.line_exit).performClick();
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog's score-notify box starts checked.
        assertTrue(((CheckedTextView) exit.findViewById(R.id.cbt_exit_notify_score)).isChecked());
        exit.findViewById(R.id.btnSure).performClick();
        // Confirming exit starts the main screen.
        assertEquals(Score_MainActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        // A push for the followed match arrives after exit.
        push(more, "11^2801102^沙特联$沙特聯$利雅得新月$利雅得新月$吉达联合$吉達聯合^20261216200000^55^3^2^1^0^1");
        List<Notification> goals = scoreNotifications(more);
        assertEquals(1, goals.size());
        // The resulting notification shows the league, both teams and 55.
        assertTrue(notificationTexts(goals.get(0)).containsAll(Arrays.asList("沙特联", "利雅得新月", "吉达联合", "55")));
        assertEquals(Score_MainActivity.class.getName(), shadowOf(goals.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aFinishedFollowedMatchIsKeptForTheBackView() {
        Score_MainActivity main = AppStart.launch(1);
        ((Zq_RealtimeMatchActivity) settle(AppStart.openTab(main, "比分"))).followUnfollowMatch("2801101");
        // the next start keeps the finished followed match, and unfollows it itself from 10:30 of the
        // day after the match; once unfollowed, the back view lists it
        Zq_RealtimeMatchActivity live = (Zq_RealtimeMatchActivity) settle(AppStart.openTab(main, "比分"));
        // Unfollows only if the match is still in the follow list, because calling
        // followUnfollowMatch again on an unfollowed match would follow it once more.
        if (ScoreApplication.GetSharedString(null, "ShareKey_Follow_Zq", "").contains("2801101")) {
            live.followUnfollowMatch("2801101");
        }
        live.findViewById(R.id.btn_backview).performClick();
        BackViewActivity back = settle(open(live, BackViewActivity.class));
        List<String> t = texts(back);
        // The back view lists the finished match with 2:1 and 完场.
        assertTrue(t.toString(), t.toString().contains("墨尔本城") && t.containsAll(Arrays.asList("2:1", "完场")));
        // a deleted match stays out of the list when a league filter is chosen afterwards
        back.findViewById(R.id.btn_select_all).performClick();
        back.findViewById(R.id.btn_delete).performClick();
        ArrayList<View> ok = new ArrayList<View>();
        // Finds the buttons in the confirm dialog by the localized OK text and clicks them.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, LangCls.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        for (View v : ok) if (v instanceof Button) v.performClick();
        back.findViewById(R.id.btn_select_league).performClick();
        // The league picker is started for a result, and the test answers it directly with league
        // 273 instead of opening it.
        Intent request = shadowOf(back).peekNextStartedActivityForResult().intent;
        shadowOf(back).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("KEY_SELECTED_LEAGUE", new ArrayList<String>(Arrays.asList("273"))));
        // The deleted match stays absent after the filter is applied.
        assertTrue(texts(back).toString(), !texts(back).toString().contains("墨尔本城"));
    }

    @Test
    public void netChangeReachesTheOpenScreens() {
        final List<String> heard = new ArrayList<String>();
        NetChangeReceiver.AddNetEvent(new NetChangeReceiver.NetEventHandler() {
            public void OnNetConnected() { heard.add("connected"); }
            public void OnNetDisConnected() { heard.add("disconnected"); }
        });
        Context app = ScoreApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // The active network is cleared and then restored, giving one disconnect followed by one
        // connect.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        // The handler hears the two events in the order they were broadcast.
        assertEquals(Arrays.asList("disconnected", "connected"), heard);
    }

    @Test
    public void withoutAServerConfigDiscoveryAndPartnerSoftwareShowTheirOwnMessages() {
        Score_MainActivity main = AppStart.launch(1);
        DiscoveryActivity d = settle((DiscoveryActivity) AppStart.openTab(main, "发现"));
        // Without a stored config, the discovery screen shows 暂无数据 and hides both its list and the
        // line_v row.
        assertEquals("暂无数据", ((TextView) d.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.listView).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.line_v).getVisibility());
        MoreActivity more = settle(openMore());
        more.findViewById(R.id.line_jiansoft).performClick();
        // Drains every started intent and checks that none opens FriendSoftActivity.
        for (Intent i = shadowOf(more).getNextStartedActivity(); i != null; i = shadowOf(more).getNextStartedActivity()) {
            assertTrue(!FriendSoftActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void scorePushesAreDroppedForUnfollowedMatchesAndWhileTheServiceRuns() {
        Context app = ScoreApplication.getContext();
        // Exit notification is enabled and 2801102 is followed by writing straight to shared
        // preferences, with no screens opened.
        ConfigManager.setExitNotifyScore(app, true);
        Tools.AddIDIntoShareXml(app, "2801102", "ShareKey_Follow_Zq");
        String unfollowed = "11^2801103^卡塔尔联$卡塔爾聯$阿尔萨德$阿爾薩德$杜海勒$杜海勒^20261216204500^30^1^1^0^0^0";
        String followed = "11^2801102^沙特联$沙特聯$利雅得新月$利雅得新月$吉达联合$吉達聯合^20261216200000^55^3^2^1^0^1";
        // A push for unfollowed 2801103 produces nothing.
        push(app, unfollowed);
        // While the service-running flag is true, even the followed match's push is dropped.
        ScoreApplication.SetSharedBoolean(app, "Key_Service_Running", true);
        push(app, followed);
        assertEquals(0, scoreNotifications(app).size());
        ScoreApplication.SetSharedBoolean(app, "Key_Service_Running", false);
        // Clearing the flag lets the same push through as one notification.
        push(app, followed);
        assertEquals(1, scoreNotifications(app).size());
    }

    static void push(Context app, String description) {
        // Wraps the description into a JSON message under the receiver's message extra, inserted
        // without escaping, so it must not contain a double quote or a backslash; the broadcast is
        // limited to the app's package.
        app.sendBroadcast(new Intent(com.baidu.android.pushservice.PushMessageReceiver.ACTION_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(com.baidu.android.pushservice.PushMessageReceiver.EXTRA_MESSAGE, "{\"description\":\"" + description + "\"}"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMutedPhonePlaysNoGoalSound() throws Exception {
        ShadowMediaPlayer player = player();
        ((AudioManager) ScoreApplication.getContext().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        MoreSettingActivity settings = openSettings(openMore());
        settings.findViewById(R.id.btn_sound_guest).performClick();
        choose(1);
        assertEquals("声音二", ((Button) settings.findViewById(R.id.btn_sound_guest)).getText().toString());
        // Choosing 声音二 while muted leaves the player with no data source.
        assertEquals(null, player.getDataSource());
    }
}

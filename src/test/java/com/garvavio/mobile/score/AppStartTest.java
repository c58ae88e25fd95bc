/*
 * Checks the app's start through AppStart.launch for each client type: which tabs the main screen
 * builds and in what order, which tab it selects, and that a start stored as traditional fills the
 * selected tab with the server's traditional-script data. Each launch sets the client type itself
 * and first clears the app's lists.
 */
package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheFootballMainScreenOnItsLiveScores() {
        Score_MainActivity main = AppStart.launch(1);
        assertEquals(Arrays.asList("发现", "比分", "指数", "竞猜", "球吧"), AppStart.tabTitles(main));
        assertEquals("比分", AppStart.tabHost(main).getCurrentTabTag());
        assertTrue(AppStart.openCurrentTab(main) instanceof Zq_RealtimeMatchActivity);
    }

    @Test
    public void eachClientTypeHasItsOwnTabs() {
        assertEquals(Arrays.asList("文字直播", "比分", "指数", "竞猜", "球吧"), AppStart.tabTitles(AppStart.launch(2)));
        assertEquals(Arrays.asList("比分", "指数", "资料库", "球吧"), AppStart.tabTitles(AppStart.launch(3)));
    }

    /** What the selected tab shows after a start in 繁體 (the language the settings screen stores per client type). */
    static List<String> traditionalStart(int clientType) {
        // The type is set before the language because the settings store the language per client
        // type. launch then sets the same type again.
        ConfigManager.SetClientType(ScoreApplication.getContext(), clientType);
        LangCls.ResetAppLang(ScoreApplication.getContext(), 1);
        Activity live = AppStart.settle(AppStart.openCurrentTab(AppStart.launch(clientType)));
        List<String> shown = new ArrayList<String>();
        AppStart.collectTexts(live.getWindow().getDecorView(), shown);
        return shown;
    }

    @Test
    public void aTraditionalStartShowsTheTraditionalLists() {
        List<String> football = traditionalStart(1);
        // These names and the 週 form are the traditional spellings, so finding them shows that the
        // lists were loaded in traditional script.
        assertTrue(football.toString(), football.containsAll(Arrays.asList("阿森納", "切爾西", "週三003")));
        List<String> basketball = traditionalStart(2);
        assertTrue(basketball.toString(), basketball.containsAll(Arrays.asList("北京首鋼", "上海久事")));
    }
}

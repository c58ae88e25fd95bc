package com.garvavio.mobile.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.Zq_RealtimeMatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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
}

/*
 * Computes screen-derived sizes in pixels and memoizes each one in a shared MemoryCache, keyed by
 * the method's own name and stored as a string for five hours. Each getter asks the cache first.
 * When Tools.hasNetData accepts the cached string, it is parsed with Tools.ParseInt; otherwise the
 * size is measured from the default display and cached. GetHotTopicImageWidth builds on
 * GetScreenWidth, so a miss on it may also fill GetScreenWidth's entry.
 */
package com.garvavio.mobile.score.constants;

import android.app.Activity;
import android.view.Display;

import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.common.Tools;

import java.util.concurrent.TimeUnit;

public class DeviceInfo {

    final static MemoryCache<String, String> MEMORY_CACHE = new MemoryCache<String, String>();

    public static int GetContentWidth(final Activity context) {
        String methodName = "GetContentWidth";
        String widthString = MEMORY_CACHE.get(methodName);
        int width = 0;
        if (Tools.hasNetData(widthString)) {
            width = Tools.ParseInt(widthString);
        } else {
            Display d = context.getWindowManager().getDefaultDisplay();
            // Screen width minus 64dp: 1080px at density 3.0 gives 1080 − 192 = 888.
            width = d.getWidth() - Tools.dip2px(context, 64);
            // 5 × 3600 = 18000 seconds. A value measured in one orientation keeps being returned
            // until it expires.
            MEMORY_CACHE.put(methodName, String.valueOf(width), 5 * 3600L,
                    TimeUnit.SECONDS);
        }

        return width;
    }

    public static int GetDropdownHeight(final Activity context) {
        String methodName = "GetDropdownHeight";
        String heightString = MEMORY_CACHE.get(methodName);
        int height = 0;
        if (Tools.hasNetData(heightString)) {
            height = Tools.ParseInt(heightString);
        } else {
            Display d = context.getWindowManager().getDefaultDisplay();
            // Half the display height using integer division, so 1921px gives 960.
            height = d.getHeight() / 2;
            MEMORY_CACHE.put(methodName, String.valueOf(height), 5 * 3600L,
                    TimeUnit.SECONDS);
        }

        return height;
    }

    private static int GetScreenWidth(final Activity context) {
        String methodName = "GetScreenWidth";
        String widthString = MEMORY_CACHE.get(methodName);
        int width = 0;
        if (Tools.hasNetData(widthString)) {
            width = Tools.ParseInt(widthString);
        } else {
            Display d = context.getWindowManager().getDefaultDisplay();
            width = d.getWidth();
            MEMORY_CACHE.put(methodName, String.valueOf(width), 5 * 3600L,
                    TimeUnit.SECONDS);
        }

        return width;
    }

    public static int GetHotTopicImageWidth(final Activity context) {
        String methodName = "GetHotTopicImageWidth";
        String widthString = MEMORY_CACHE.get(methodName);
        int width = 0;
        if (Tools.hasNetData(widthString)) {
            width = Tools.ParseInt(widthString);
        } else {
            // Screen width minus 36dp, split into four with truncation: (1080 − 108) / 4 = 243.
            width = (GetScreenWidth(context) - Tools.dip2px(context, 36)) / 4;
            MEMORY_CACHE.put(methodName, String.valueOf(width), 5 * 3600L,
                    TimeUnit.SECONDS);
        }

        return width;
    }

}

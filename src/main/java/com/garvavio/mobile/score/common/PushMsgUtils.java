/*
 * Reads application meta-data from the manifest and splits comma-separated tag text into a list.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送工具
 */
public class PushMsgUtils {

    /**
     * Reads a meta-data value of the application from the manifest, or null when it is absent.
     */
    public static String getMetaValue(Context context, String metaKey) {
        String apiKey = null;
        if (context == null || metaKey == null) return null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                // Bundle.getString gives null when the key is missing or holds a value that is not
                // a String.
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is only logged, and the method returns null.
            LogTxt.debug(e.toString());
        }
        return apiKey;
    }

    /**
     * Splits comma-separated tags, as Tools.AddIDIntoShareXml stores them, skipping blanks.
     */
    public static List<String> getTagsList(String originalText) {
        List<String> tags = new ArrayList<String>();
        if (originalText == null || originalText.equals("")) return tags;
        // Each piece is trimmed and blanks are dropped, so "a, ,b " gives [a, b].
        for (String tag : originalText.split(",")) {
            String t = tag.trim();
            if (t.length() > 0) tags.add(t);
        }
        return tags;
    }
}

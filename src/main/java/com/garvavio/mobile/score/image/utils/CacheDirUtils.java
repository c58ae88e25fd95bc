package com.garvavio.mobile.score.image.utils;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存目录
 */
public class CacheDirUtils {

    private static final String INDIVIDUAL_DIR_NAME = "images";

    /**
     * The app's own "images" folder under its cache directory, made when missing. Falls back to
     * the cache directory itself when the folder cannot be made.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = context.getCacheDir();
        File individualCacheDir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
        if (!individualCacheDir.exists() && !individualCacheDir.mkdirs()) {
            return cacheDir;
        }
        return individualCacheDir;
    }
}

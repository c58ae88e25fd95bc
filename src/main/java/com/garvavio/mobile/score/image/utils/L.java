package com.garvavio.mobile.score.image.utils;

import android.util.Log;

import com.garvavio.mobile.score.constants.PubConfig;

/**
 * Log of the image package; writes only while PubConfig.isWriteLog is on.
 */
public class L {

    private static final String TAG = "image";

    public static void d(String msg) {
        if (PubConfig.isWriteLog) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (PubConfig.isWriteLog) Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        if (PubConfig.isWriteLog) Log.e(TAG, msg, tr);
    }
}

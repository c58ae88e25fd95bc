/*
 * Posts tasks to one shared Handler on the main looper after the given delay, so a task from any
 * thread runs on the UI thread.
 */
package com.garvavio.mobile.score.widget.jswebview;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks later on the main thread.
 */
public class TaskExecutor {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void scheduleTaskOnUiThread(long delayMillis, Runnable task) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }
}

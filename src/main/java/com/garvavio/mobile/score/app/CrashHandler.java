package com.garvavio.mobile.score.app;

import com.garvavio.mobile.score.common.LogTxt;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃信息收集: writes the uncaught exception to the log, then hands it to the handler that was
 * in place before, so the app still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized CrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        LogTxt.error("Crash in thread " + thread.getName() + ": " + sw);
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

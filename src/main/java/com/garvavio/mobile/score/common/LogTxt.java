/*
 * Logs a message to logcat and appends it as a timestamped line to one text file per day under
 * Tools.saveDir_log. PubConfig.isWriteLog gates logcat and PubConfig.isWriteTxt gates the file,
 * except that the error methods write the file whatever isWriteTxt says. The *_trace methods first
 * add the caller's method, class and line from getAutoJumpLogInfos. Every file write goes through
 * writeLog, which checks the directory and free space, then writeFile, which appends one UTF-8
 * line.
 */
package com.garvavio.mobile.score.common;

import android.os.StatFs;
import android.util.Log;

import com.garvavio.mobile.score.constants.PubConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 写txt日志类
 */
public class LogTxt {

    /**
     * Time of day only; the date is in the file name from getDateToday.
     */
    private static final String FORMAT = "HH:mm:ss";

    private static final String TAG = "logtxt";

    public static void verbose(String data) {
        if (PubConfig.isWriteLog)
            Log.v(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [VERBOSE] " + data;
            writeLog(data);
        }
    }

    public static void verbose_trace(String data) {
        String strs[] = getAutoJumpLogInfos();
        data = data + "; " + strs[1] + strs[2];
        if (PubConfig.isWriteLog)
            Log.v(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [VERBOSE] " + strs[0] + ": " + data;
            writeLog(data);
        }
    }

    public static void info(String data) {
        if (PubConfig.isWriteLog)
            Log.i(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [INFO] " + data;
            writeLog(data);
        }
    }

    public static void info_trace(String data) {
        String strs[] = getAutoJumpLogInfos();
        data = data + "; " + strs[1] + strs[2];
        if (PubConfig.isWriteLog)
            Log.i(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [INFO] " + strs[0] + ": " + data;
            writeLog(data);
        }
    }

    public static void debug(String data) {
        if (PubConfig.isWriteLog)
            Log.d(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [DEBUG] " + data;
            writeLog(data);
        }
    }

    /**
     * tag replaces TAG only for logcat; the file line is the same as debug(data).
     */
    public static void debug(String tag, String data) {
        if (PubConfig.isWriteLog)
            Log.d(tag, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [DEBUG] " + data;
            writeLog(data);
        }
    }

    public static void debug_trace(String data) {
        String strs[] = getAutoJumpLogInfos();
        data = data + "; " + strs[1] + strs[2];
        if (PubConfig.isWriteLog)
            Log.d(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [DEBUG] " + strs[0] + ": " + data;
            writeLog(data);
        }
    }

    public static void warn(String data) {
        if (PubConfig.isWriteLog)
            Log.w(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [WARN] " + data;
            writeLog(data);
        }
    }

    public static void warn_trace(String data) {
        String strs[] = getAutoJumpLogInfos();
        data = data + "; " + strs[1] + strs[2];
        if (PubConfig.isWriteLog)
            Log.w(TAG, data);

        if (PubConfig.isWriteTxt) {
            data = getFormat(FORMAT) + " [WARN] " + strs[0] + ": " + data;
            writeLog(data);
        }
    }

    /**
     * Unlike the other levels, there is no isWriteTxt check, so errors always reach writeLog; the
     * logcat text is wrapped in ##.
     */
    public static void error(String data) {
        if (PubConfig.isWriteLog)
            Log.e(TAG, "##" + data + "##");

        data = getFormat(FORMAT) + " ##ERROR## " + data;
        writeLog(data);
    }

    public static void error_trace(String data) {
        String strs[] = getAutoJumpLogInfos();
        data = data + "; " + strs[1] + strs[2];
        if (PubConfig.isWriteLog)
            Log.e(TAG, "##" + data + "##");

        data = getFormat(FORMAT) + " ##ERROR## " + strs[0] + ": " + data;
        writeLog(data);
    }

    private static void writeLog(String data) {

        // When Tools.InitSaveDir returns false, nothing goes to the file and only a logcat error
        // is left.
        if (Tools.InitSaveDir(Tools.saveDir_log)) {
            try {
                long left = getAvailableMemory();
                // Under 3 MB free, the fixed notice replaces data, so the message is lost.
                // getAvailableMemory returns 0 on failure, which also takes this branch.
                if (left < 3) {
                    // The name is logo_ plus yyyyMMdd, so each day appends to its own file.
                    writeFile(Tools.saveDir_log + "/logo_" + getDateToday() + ".txt", "SD卡空间不足");
                } else {
                    writeFile(Tools.saveDir_log + "/logo_" + getDateToday() + ".txt", data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("LoggUtils", "SD卡不存在");
        }
    }

    private static String getFormat(String format) {
        Date date = new Date();
        // A new formatter is built on each call, using the default locale and time zone.
        DateFormat formatter = new SimpleDateFormat(format);
        String str = formatter.format(date);
        return str;
    }

    // 剩余空间，单位MB
    @SuppressWarnings("deprecation")
    private static long getAvailableMemory() {
        long size = 0;
        try {
            // Measures Tools.saveDir, not the log directory that is written to.
            StatFs stat = new StatFs(Tools.saveDir);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Whole megabytes, truncated: 1000 free blocks of 4096 bytes are 4,096,000 bytes,
            // which gives 3.
            size = availableBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        return size;
    }

    private static String getDateToday() {
        SimpleDateFormat simDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simDateFormat.format(new Date());
    }

    private static void writeFile(String filepath, String data)
            throws IOException {

        @SuppressWarnings("resource")
        FileOutputStream fOut = null;
        OutputStreamWriter osw = null;
        File file = new File(filepath);
        try {
            // Creates missing parent directories and the file first, so filepath must contain "/"
            // for the parent path to be cut out. A creation failure is only printed, and the
            // append below still runs.
            if (!file.isFile()) {
                String fileDir = filepath.substring(0, filepath.lastIndexOf("/"));
                File dirFile = new File(fileDir);
                dirFile.mkdirs();
                file.createNewFile();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            // true opens the file in append mode, so each call adds one line ending in \r\n and
            // earlier lines are kept.
            fOut = new FileOutputStream(file, true);
            osw = new OutputStreamWriter(fOut, "UTF-8");
            osw.write(data + "\r\n");
            osw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (osw != null)
                    osw.close();
                if (fOut != null)
                    fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns three empty strings when the stack has fewer than 5 frames. Otherwise index 4 is
     * read as the caller of the *_trace method, which holds only while each *_trace method calls
     * this directly.
     */
    private static String[] getAutoJumpLogInfos() {
        String[] infos = {"", "", ""};
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        if (stacks.length < 5) {
            Log.e("MyLogger", "Stack is too shallow!!!");
            return infos;
        } else {
            // Keeps the text after the last dot, e.g. Foo for com.x.Foo; an inner class keeps its
            // $ suffix.
            infos[0] = stacks[4].getClassName().substring(stacks[4].getClassName().lastIndexOf(".") + 1);
            infos[1] = "Method：" + stacks[4].getMethodName() + "()";
            infos[2] = "; Class And Line Number: " +
                    stacks[4].getClassName() + ".java" + ":" + stacks[4].getLineNumber();
        }
        return infos;
    }
}

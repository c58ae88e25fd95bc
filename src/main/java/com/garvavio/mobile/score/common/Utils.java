/*
 * Static helpers used across the app: measuring a bitmap's pixel memory, reading the installed
 * version code, debug logging, URL-encoding cache keys, shortening large counts, and building
 * install and uninstall intents. PACKAGE_NAME is read from the application instance when the class
 * is first loaded, so that instance must exist before any member of Utils is touched.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * 8 × 1024 = 8192 bytes.
     */
    public static final int IO_BUFFER_SIZE = 8 * 1024;

    private static final String PACKAGE_NAME = ScoreApplication.getInstance().getPackageName();

    private Utils() {
    };

    /**
     * Row bytes times height: 100 ARGB_8888 pixels give 400 row bytes, and 50 rows then give 20000
     * bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     *
     * @param context
     * @return int Integer.MAX_VALUE if the appVersion is
     *         not found,otherwise return the correct one.
     */
    public static int getAppVersion(Context context) {
        int appVersion = Integer.MAX_VALUE;
        try {
            // Looks up PACKAGE_NAME rather than the passed context's own package, and flags 0 asks
            // for no extra package details.
            appVersion = context.getPackageManager().getPackageInfo(
                    PACKAGE_NAME, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logD(TAG, "Pacakge not found: " + PACKAGE_NAME);
        }
        return appVersion;
    }

    public static void logD(String logTag, String message) {
            Log.d(TAG, message);
    }

    public static String getEncodedUniqueKey(Object uniqueKey,String encoding) {
        String uniqueKeyStr = String.valueOf(uniqueKey);
        String encodeUniqueKey = null;
        try {
            // Every '*' is stripped before encoding, so keys that differ only by asterisks encode
            // alike. An unsupported charset name makes the method return null.
            encodeUniqueKey = URLEncoder.encode(uniqueKeyStr.replace("*",""), encoding);
        } catch (UnsupportedEncodingException e) {
            logD(TAG, "Can not encode the url");
        }
        return encodeUniqueKey;
    }


    public static String getTenThousandString(int count){
        // Counts of 10000 and above become a rounded count of ten-thousands plus the 万 suffix:
        // 15000 gives 2万 and 14999 gives 1万. 9999 and any negative count stay plain digits.
        int quotient = count/10000;
        if(quotient>0)
            return Math.round(count/10000.0)+"万";
        else
            return String.valueOf(count);
    }

    public static Intent createInstallIntent(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * setFlags replaces any existing flags, and the data URI uses the package: scheme with the
     * given name.
     */
    public static Intent createUninstallIntent(String packageName) {
        return new Intent(Intent.ACTION_DELETE).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("package:" + packageName));
    }
}

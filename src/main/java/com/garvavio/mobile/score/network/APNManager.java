/*
 * Takes one snapshot in the constructor: the lower-cased access point name and whether it contains
 * "wap", read only when the active network is mobile, plus the system default proxy host and port.
 * The getters return that snapshot and never read the network again. The static helpers instead
 * query ConnectivityManager on every call, and a null context or a missing service counts as no
 * network.
 */
package com.garvavio.mobile.score.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * 网络接入点信息
 */
public class APNManager {

    private String apn;
    private String proxy;
    private String proxyPort;
    private boolean isWap;

    /**
     * Reads the active mobile APN and the system proxy once, at construction.
     */
    @SuppressWarnings("deprecation")
    public APNManager(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // On Wi-Fi or with no network, apn stays null and isWap stays false.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            apn = info.getExtraInfo();
            if (apn != null) {
                apn = apn.toLowerCase();
                isWap = apn.contains("wap");
            }
        }
        proxy = Proxy.getDefaultHost();
        int port = Proxy.getDefaultPort();
        // Proxy reports -1 when no proxy is set, and any port of zero or less becomes "80".
        proxyPort = port > 0 ? String.valueOf(port) : "80";
    }

    public String getApn() {
        return apn;
    }

    /**
     * The system proxy host, or null when none is set.
     */
    public String getProxy() {
        return proxy;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public boolean isWapNetwork() {
        return isWap;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

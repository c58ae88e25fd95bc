/*
 * Holds the APN configuration list parsed from a delimited string and builds base URLs for the
 * app's servers. Several hosts get a port suffix when ConfigManager.isAddPort says so for the
 * application context. Two of them take their host from ScoreApplication.GetSharedString with a
 * key and a built-in default.
 */
package com.garvavio.mobile.score.constants;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.model.ApnConfigItem;

import java.util.ArrayList;
import java.util.List;

public class ServerConfig {

    /**
     * Shared mutable list. InitApnConfig clears and refills it in place, so code holding this
     * reference sees the new entries.
     */
    public static List<ApnConfigItem> apnList = new ArrayList<ApnConfigItem>();

    /**
     * Entries are split on '!' and fields on '^', and limit -1 keeps trailing empty fields.
     * Entries with fewer than three fields are dropped and fields past the third are ignored, so
     * "a^b^c!d^e" yields one item. An empty string leaves the list unchanged, and null throws
     * NullPointerException.
     */
    public static void InitApnConfig(String apnConfig) {
        if (!apnConfig.equals("")) {
            apnList.clear();
            String[] apns = apnConfig.split("\\!", -1);
            for (int i = 0; i < apns.length; i++) {
                String[] apn = apns[i].split("\\^", -1);
                if (apn.length >= 3) {
                    apnList.add(new ApnConfigItem(apn[0], apn[1], apn[2]));
                }
            }
        }
    }

    /**
     * Read on every call, so a change to the setting affects the next URL built.
     */
    private static boolean NeedAddPort() {
        return ConfigManager.isAddPort(ScoreApplication.getContext());
    }

    public static String GetHost_Local() {
        return "http://203.0.113.67:8222";
    }

    public static String GetHost_Test() {
        return "http://192.168.11.78";
    }

    public static String GetHost_Apk() {
        String host = "http://apk.scoreapp.example";
        return host + (NeedAddPort() ? ":77" : "");
    }

    public static String GetHost_Txt() {
        String host = "http://txt.scoreapp.example";
        return host + (NeedAddPort() ? ":77" : "");
    }

    public static String GetHost_Data() {
        String host = "http://data.scoreapp.example";
        return host + (NeedAddPort() ? ":333" : "");
    }

    public static String GetHost_V() {
        return "http://m.scoreapp.example";
    }

    public static String GetHost_Caike() {
        return "http://client.lotteryapp.example";
    }

    public static String GetHost_Pic() {
        String host = "http://pic.scoreapp.example";
        return host;
    }

    public static String GetHost_DataForImage() {
        String host = "";
        host = ScoreApplication.GetSharedString(null, "Key_Host_Data", "http://data.scoreapp.example");
        return host + (NeedAddPort() ? ":333" : "");
    }

    public static String GetHost_Ba() {
        String host = "";
        host = ScoreApplication.GetSharedString(null, "Key_Host_Ba", "http://ba1.scoreapp.example");
        return host + (NeedAddPort() ? ":70" : "");
    }

}

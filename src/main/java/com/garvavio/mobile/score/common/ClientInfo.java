/*
 * Maps the static ScoreApplication.clientType to the preference key names and the filter array
 * resource that match-level filtering and follow lists use. Each method reads clientType when
 * called, so results change as soon as ConfigManager.SetClientType updates it.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;

public class ClientInfo {

    public static String GetMatchLevelKey() {
        String keyStr = "ShareKey_ClientSet_Zq_Real_Level";
        // Only clientType 2 gets the Lq key; every other value, 3 included, falls to the Zq
        // default, so unlike GetMatchFollowKey there is no Wq variant here.
        switch (ScoreApplication.clientType) {
            case 2:
                keyStr = "ShareKey_ClientSet_Lq_Real_Level";
                break;
            default:
                keyStr = "ShareKey_ClientSet_Zq_Real_Level";
                break;
        }
        return keyStr;
    }

    public static int GetMatchLevelArr() {
        int arrResId = R.array.match_filter_types;
        // Same two-way split as GetMatchLevelKey: 2 gives match2_filter_types, anything else
        // match_filter_types.
        switch (ScoreApplication.clientType) {
            case 2:
                arrResId = R.array.match2_filter_types;
                break;
            default:
                arrResId = R.array.match_filter_types;
                break;
        }
        return arrResId;
    }

    public static String GetMatchFollowKey() {
        String keyStr = "ShareKey_Follow_Zq";
        // Three-way choice: 2 gives Lq, 3 gives Wq, any other value gives Zq.
        switch (ScoreApplication.clientType) {
            case 2:
                keyStr = "ShareKey_Follow_Lq";
                break;
            case 3:
                keyStr = "ShareKey_Follow_Wq";
                break;
            default:
                keyStr = "ShareKey_Follow_Zq";
                break;
        }
        return keyStr;
    }

}

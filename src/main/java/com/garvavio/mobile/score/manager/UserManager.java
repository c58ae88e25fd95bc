/*
 * Reads and writes the registered user ID in shared preferences under ShareKey_Regist_UserID, with
 * 0 meaning no registered user.
 */
package com.garvavio.mobile.score.manager;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.Tools;

public class UserManager {

    /**获取用户注册ID*/
    public static String getUserId(Context context){
        String userId = ScoreApplication.GetSharedString(context, "ShareKey_Regist_UserID", "0");
        // Any stored value that parses to 0, including the default, is returned as exactly "0".
        if ((Tools.ParseInt(userId) == 0))
            userId = "0";
        return userId;
    }

    /** 保存用户注册ID */
    public static void saveUserId(Context context, String userId){
        // A zero ID is never written, so a stored ID cannot be overwritten with 0.
        if (Tools.ParseInt(userId) != 0){
            ScoreApplication.SetSharedString(context, "ShareKey_Regist_UserID", userId);
        }
    }

}

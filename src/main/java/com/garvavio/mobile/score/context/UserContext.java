/*
 * Keeps the logged-in user in a static field and notifies registered listeners with LOGIN or
 * LOGOUT whenever that field is set or cleared. DoLoginAction encodes the credentials and hands
 * them, with the device UUID, to RegisterManager. DoLoginSuccess parses the caret-separated login
 * response into a UserInfo, updates ScoreApplication configuration and stored keys, then installs
 * the user through setCurrentUser. Logout clears the session cookie and the user, then blanks the
 * stored password, token and last-user entries.
 */
package com.garvavio.mobile.score.context;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DeviceUuidFactory;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.RegisterManager;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.CustomerHttpClient;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UserContext {
    /**
     * clearCurrentUser removes the cookie with this name from the shared HTTP client, so that
     * requests after a logout no longer carry this session.
     */
    private final static String LOGIN_COOKIE_NAME = "ASP.NET_SessionId";
    private static UserInfo CURRENT_USER = null;  //登录的用户信息
    /**
     * Being a LinkedHashSet, it notifies listeners in registration order, and registering the same
     * listener twice has no extra effect.
     */
    private static final Set<OnUserInfoChangeListener> USERINFO_LISTENERS = new LinkedHashSet<OnUserInfoChangeListener>();

    private UserContext() {
    }

    public static UserInfo getCurrentUser() {
        return CURRENT_USER;
    }

    /**
     * A userid of 0 counts as "no user". The string is compared after Tools.ParseInt, so "007"
     * matches user 7.
     */
    public static boolean IsCurrentUser(String userID) {
        return CURRENT_USER != null && CURRENT_USER.getUserid() != 0
                && CURRENT_USER.getUserid() == Tools.ParseInt(userID);
    }

    /**
     * Precondition: a user must be set, otherwise CURRENT_USER.getUserid() throws
     * NullPointerException.
     */
    public static String getEncodeUseID(Context context) {
        return Tools.GetEncodeString(context, String.valueOf(CURRENT_USER.getUserid()));
    }

    /**
     * LOGIN is fired unconditionally, even for a null user or the same user set again.
     */
    public static void setCurrentUser(UserInfo loginUser) {
        CURRENT_USER = loginUser;
        triggerListener(OnUserInfoChangeListener.EventType.LOGIN);
    }

    private static void triggerListener(OnUserInfoChangeListener.EventType eventType) {
        // Listeners must not register or unregister from inside this callback. The set's iterator
        // is fail-fast and would throw ConcurrentModificationException.
        for (OnUserInfoChangeListener listener : USERINFO_LISTENERS) {
            listener.onUserInfoChange(eventType);
        }
    }

    public static void registerListener(OnUserInfoChangeListener listener) {
        if (listener != null) {
            USERINFO_LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(OnUserInfoChangeListener listener) {
        if (listener != null) {
            USERINFO_LISTENERS.remove(listener);
        }
    }

    /**
     * The cookie and the user are cleared before LOGOUT is fired, so listeners already see
     * getCurrentUser() return null.
     */
    public static void clearCurrentUser() {
        CustomerHttpClient.clearCookie(LOGIN_COOKIE_NAME);
        CURRENT_USER = null;
        triggerListener(OnUserInfoChangeListener.EventType.LOGOUT);
    }

    /**
     * This method does not touch CURRENT_USER. The outcome reaches callBack through
     * RegisterManager.DoLogin, and a successful response is expected to be passed to
     * DoLoginSuccess.
     */
    public static void DoLoginAction(Context context, FinishCallBackGuess callBack, String UserName, String PsW) {
        String User = Tools.GetEncodeString(context, UserName);
        String Psw = Tools.GetEncodeString(context,PsW);
        UUID deviceUuid = new DeviceUuidFactory(context).getDeviceUuid();
        new RegisterManager().DoLogin(callBack, User, Psw, deviceUuid.toString());

    }

    public static void DoLogoutAction() {
        clearCurrentUser();

        // The stored user name (Key_Login_UserName) is deliberately left as is; only the password,
        // token and last user are blanked.
        ScoreApplication.SetSharedString(null, WebConfig.Key_Login_PassWrod, "");
        ScoreApplication.SetSharedString(null, WebConfig.Key_Login_Token, "");
        ScoreApplication.SetSharedString(null,WebConfig.Key_Last_User,"");
    }

    public static UserInfo DoLoginSuccess(String resultData){
        //登录成功,共30个参数
        String[] s = resultData.split("\\^", -1);
        UserInfo ui = new UserInfo();
        ui.setUserid(Tools.ParseInt(s[0]));
        ui.setUsername(s[1]);
        ui.setQiubi(Tools.ParseDouble(s[2]));
        ui.setGuessfeng(Tools.ParseInt(s[3]));
        ui.setImgurl(s[4]);
        ui.setMobile(s[5]);
        ui.setRegtime(s[6]);
        ui.setRealname(s[7]);
        ui.setIdnumber(s[8]);
        // Only the exact string "1" counts as true; anything else, including "", is false.
        ui.setHasPhoto(s[9].equals("1"));
        // Field 11 is Base64-decoded while field 5 is stored raw. Field 10 is not user data and is
        // handled below.
        ui.setMobile_all(Tools.GetDecodeBase64(s[11]));

        if (!s[10].equals("")) ScoreApplication.SetSharedString(null, WebConfig.Key_Host_Data, s[10]);
        // A field that parses to 0 leaves the current application setting unchanged. For example,
        // s[12]="0" keeps the existing Config_Guess_QiuBi, while s[12]="50" replaces it with 50.
        if (Tools.ParseInt(s[12]) != 0) ScoreApplication.Config_Guess_QiuBi = Tools.ParseInt(s[12]);
        if (Tools.ParseInt(s[13]) != 0) ScoreApplication.Config_Guess_QiuBi_ZD = Tools.ParseInt(s[13]);
        if (Tools.ParseInt(s[14]) != 0) ScoreApplication.Config_Guess_Feng2Money = Tools.ParseInt(s[14]);
        if (Tools.ParseInt(s[15]) != 0) ScoreApplication.Config_Guess_Reset_QiuBi = Tools.ParseInt(s[15]);
        if (Tools.ParseInt(s[16]) != 0) ScoreApplication.Config_Guess_Reset_Feng = Tools.ParseInt(s[16]);

        ui.setRssConfig_Start(Tools.ParseInt(s[17]));
        ui.setRssConfig_Span(Tools.ParseInt(s[18]));
        // The raw strings are stored, not the parsed ints. Fields "5" and "10" become "5^10".
        ScoreApplication.SetSharedString(null, WebConfig.Key_Rss_Config, s[17] + "^" + s[18]);
        ui.setGuessfeng_lq(Tools.ParseInt(s[19]));
        ui.setRealname_all(s[20]);
        ui.setIdnumber_all(Tools.GetDecodeBase64(s[21]));
        ui.setQiubi_canget(Tools.ParseDouble(s[22]));
        ui.setBank_name(s[23]);
        ui.setBank_number(s[24]);
        ui.setIsLoginDif(s[25].equals("1"));
        ui.setGuessfeng_going(Tools.ParseInt(s[26]));
        ui.setOddsLeftTime(Tools.ParseInt(s[27]));
        ui.setADLeftTime(Tools.ParseInt(s[28]));
        ui.setSignStr(s[29]);

        // Listeners receive LOGIN only after the UserInfo is fully filled and the config fields
        // are updated, but before Key_Last_User is written.
        setCurrentUser(ui);

        ScoreApplication.SetSharedString(null, WebConfig.Key_Last_User,String.valueOf(ui.getUserid()));

        return ui;
    }

    /**
     * 当前登录用户信息变更监听接口
     */
    public interface OnUserInfoChangeListener {
        /**
         * 用户信息变更类型
         */
        public enum EventType {LOGIN, LOGOUT}

        /**
         * 用户信息变更通知
         */
        public void onUserInfoChange(EventType eventType);
    }
}

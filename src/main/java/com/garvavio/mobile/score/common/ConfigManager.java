/*
 * Static accessor for client settings that reads and writes preferences through ScoreApplication's
 * shared-preference helpers, each with a fixed key and a default passed as the last argument.
 * Several results depend on the static clientType, langType and skinType fields held in
 * ScoreApplication. The same stored home/guest sound choice feeds both a display label
 * (getSoundString) and a raw sound resource (getSoundResourceId). It also keeps an offset between
 * server and device clocks that is computed once per process. SetClientType writes the preference
 * and the in-memory field together, so later calls here and in ClientInfo see the new type.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.LanguageType;
import com.garvavio.mobile.score.model.SoundObj;

import java.util.Date;

public class ConfigManager {

    public static void SetClientType(Context ctx,int clientType){
        ScoreApplication.SetSharedInt(ctx, "ShareKey_ClientSet_ClientType", clientType);
        ScoreApplication.clientType = clientType;
    }

    /**
     * langType 1 wins for any client type. CROWN needs both clientType 1 and langType 2, so
     * langType 2 under another client type returns MANDARY, as do langType 0 and any other value.
     */
    public static LanguageType getLanguage(){
        if(ScoreApplication.langType == 1){
            return LanguageType.CANTONESE;
        }else if(ScoreApplication.clientType == 1 && ScoreApplication.langType == 2){
            return LanguageType.CROWN;
        }else{
            return LanguageType.MANDARY;
        }
    }


    public static String getSoundString(Context ctx,boolean bZQ,boolean bHome){
        String str ="";
        // bHome picks the home or guest key and bZQ picks the plain or _Lq variant; e.g.
        // bZQ=false, bHome=true reads Key_More_Sound_Home_Lq. Stored 1 or 2 pick their own label,
        // while 0 (the default) and any other value give setting_sound_0. Labels come from LangCls
        // with the application context, not ctx, so they follow the loaded language table.
        int iSoundValue = ScoreApplication.GetSharedInt(ctx,bHome? (bZQ ? "Key_More_Sound_Home":"Key_More_Sound_Home_Lq") : (bZQ ? "Key_More_Sound_Guest":"Key_More_Sound_Guest_Lq"),0);
        if(iSoundValue == 1){
            str = LangCls.getString(ScoreApplication.getContext(),R.string.setting_sound_1);
        }else if(iSoundValue == 2){
            str = LangCls.getString(ScoreApplication.getContext(),R.string.setting_sound_2);
        }else
        {
            str = LangCls.getString(ScoreApplication.getContext(),R.string.setting_sound_0);
        }
        return str;
    }


    public static int minSpanValue =5;

    static long serverDiffTime = 0; //與服務器時間差，單位秒
    static boolean bGetDiffTime = false; //是否已確定服務器時間差

    public static int getSoundResourceId(Context context,SoundObj soundObj)
    {
        int soundresourceId = 0;
        // Returns 0 unless at least one of the three flags is set. HP is checked before status, so
        // an object with both set plays sound_red.
        if(soundObj.isbJQ() || soundObj.isbHP() || soundObj.isbStatus())
        {
            // Unlike getSoundString, the plain-versus-_Lq key choice comes from clientType rather
            // than a parameter, so any clientType other than 1 reads the _Lq keys.
            boolean bZQ =(ScoreApplication.clientType == 1);
            if (soundObj.isbHP())
            {
                soundresourceId = R.raw.sound_red;
            }
            else if(soundObj.isbStatus()){
                soundresourceId = R.raw.sound_status;
            }
            else
            {
                int iSoundValue = ScoreApplication.GetSharedInt(context,soundObj.isbHome()? (bZQ ? "Key_More_Sound_Home":"Key_More_Sound_Home_Lq") : (bZQ ? "Key_More_Sound_Guest":"Key_More_Sound_Guest_Lq"),0);
                if(iSoundValue == 1){
                    soundresourceId = R.raw.sound_1;
                }else if(iSoundValue == 2){
                    soundresourceId = R.raw.sound_2;
                }else
                {
                    // A stored 0, or any value other than 1 or 2, falls back to a default sound
                    // that differs by bZQ.
                    soundresourceId = bZQ ? R.raw.goals_sound : R.raw.goals_sound_lq;
                }
            }
        }
        return soundresourceId;
    }

    public static int getSkinIntValue(Context ctx){
        return ScoreApplication.GetSharedInt(ctx, "ShareKey_ClientSet_More_Skin_Int", 0);
    }

    public static boolean isLangFanTi(){
        return ScoreApplication.langType == 1;
    }

    public static boolean isSound_JQ(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx,"ShareKey_ClientSet_More_Sound_JQ", true);
    }

    public static boolean isSound_JQ_Lq(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx,"ShareKey_ClientSet_More_Sound_JQ_Lq", true);
    }

    public static boolean isVibrate_JQ(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_Vibrate_JQ", false);
    }

    public static boolean isVibrate_JQ_Lq(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_Vibrate_JQ_Lq", false);
    }

    public static boolean isShowPopWin_JQ(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_PopWin_JQ", true);
    }

    public static boolean isSound_HP(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx,"ShareKey_ClientSet_More_Sound_HP", false);
    }

    public static boolean isVibrate_HP(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_Vibrate_HP", false);
    }

    public static boolean isShowPopWin_HP(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_PopWin_HP", false);
    }

    public static boolean isOnlyForFollow(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_OnlyFollow", true);
    }

    /**
     * bZQ selects the plain or _Lq key; both default to true.
     */
    public static boolean isPushNotify(Context ctx,boolean bZQ){
        return ScoreApplication.GetSharedBoolean(ctx,bZQ ? "ShareKey_ClientSet_More_Notify" : "ShareKey_ClientSet_More_Notify_Lq", true);
    }

    public static boolean isAddPort(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx,"Key_More_Add_Port", false);
    }

    public static boolean isExitNotifyMsg(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "Key_More_Exit_Notify_Msg", true);
    }

    public static boolean isShowYellow(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_ShowYellow", true);
    }

    public static boolean isShowRank(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx,"ShareKey_ClientSet_More_ShowRank", false);
    }

    public static boolean isNotAutoLock(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_Lock", true);
    }

    public static boolean isFullScreen(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "ShareKey_ClientSet_More_FullScreen", false);
    }

    public static boolean isExitNotifyScore(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "Key_Exit_Notify_Score", false);
    }

    /**
     * Writes the same key that isExitNotifyScore reads.
     */
    public static void setExitNotifyScore(Context ctx,boolean bChecked){
        ScoreApplication.SetSharedBoolean(ctx, "Key_Exit_Notify_Score", bChecked);
    }

    public static boolean isExitNotifyCheckFlag(Context ctx){
        return ScoreApplication.GetSharedBoolean(ctx, "Key_Exit_Notify_CheckFlag", true);
    }

    /**
     * Writes the same key that isExitNotifyCheckFlag reads.
     */
    public static void setExitNotifyCheckFlag(Context ctx,boolean bChecked){
        ScoreApplication.SetSharedBoolean(ctx, "Key_Exit_Notify_CheckFlag", bChecked);
    }

    public static int getRefreshInterval(Context ctx){
        // 重读间隔固定为10秒
        return 10;
    }



    public static void setServerDifferenceTime(String serverdateString) {
        // Only the first successful parse sets the offset; bGetDiffTime then blocks later updates
        // for the rest of the process. A null date leaves the flag false, so the next call tries
        // again.
        if (!bGetDiffTime) {
            Date serverTime = DateUtil.dateFromChineseStringByFormat(serverdateString, DateUtil.DATE_FORMAT);
            if (serverTime != null) {
                Date clientTime = new Date();
                // Server minus device time, truncated to whole seconds by long division: server
                // 12:00:05.900 against device 12:00:00.000 gives 5900 / 1000 = 5.
                serverDiffTime = (serverTime.getTime() - clientTime.getTime()) / 1000;
                bGetDiffTime = true;
            }
        }
    }

    /**
     * Returns 0 until setServerDifferenceTime has succeeded once.
     */
    public static long getServerDifferenceTime() {
        return serverDiffTime;
    }


    /**
     * The skin flag the pull-to-refresh lists are set up with, as bYJ() gives it.
     */
    public static boolean getPullRefreshOption(){
        return bYJ();
    }

    public static boolean bYJ(){
        // True only when skinType is 1.
        if(ScoreApplication.skinType == 1){
            return true;
        }
        return false;
    }

    public static boolean bFullScreen(Context ctx){
        // Same key and default as isFullScreen.
        return ScoreApplication.GetSharedBoolean(ctx,"ShareKey_ClientSet_More_FullScreen",false);
    }

}

/*
 * Holds the string keys, integer message ids and a few fixed values that the rest of the app reads
 * through static fields; the class has no methods and keeps no state of its own. Some of the keys
 * are passed to ScoreApplication.SetSharedString by UserContext to store login and host data, so
 * those value strings name entries in persistent storage. The final String and int fields are
 * compile-time constants, so their values are copied into each class that uses them, and callers
 * must be recompiled when a value changes.
 */
package com.garvavio.mobile.score.constants;

public class WebConfig {
    /**
     * Charset name in the form the standard Java charset lookups accept.
     */
    public static final String Encoding_UTF8 = "UTF-8";

    /**
     * Where these strings serve as storage keys, the value string is what counts, not the constant
     * name. A constant can be renamed freely, but editing a value makes data saved under the old
     * string unreachable.
     */
    public final static String Key_More_FullScreen = "ShareKey_ClientSet_More_FullScreen";
    public final static String Key_More_Lang_Zq = "ShareKey_ClientSet_More_Lang_Zq";
    public final static String Key_More_Lang_Lq = "ShareKey_ClientSet_More_Lang_Lq";
    public final static String Key_More_Lang_Wq = "ShareKey_ClientSet_More_Lang_Wq";
    public final static String Key_More_Push_Notify = "ShareKey_ClientSet_More_Notify";
    public final static String Key_More_Push_Notify_Lq = "ShareKey_ClientSet_More_Notify_Lq";

    /**
     * Unlike the groups around them, these four values do not start with ShareKey_ClientSet_. A
     * value is therefore not always its name plus a fixed prefix, and each string has to be copied
     * exactly.
     */
    public final static String Key_More_Sound_Guest = "Key_More_Sound_Guest";
    public final static String Key_More_Sound_Home = "Key_More_Sound_Home";
    public final static String Key_More_Sound_Home_Lq = "Key_More_Sound_Home_Lq";
    public final static String Key_More_Sound_Guest_Lq = "Key_More_Sound_Guest_Lq";

    public final static String Key_More_Span_Zq = "ShareKey_ClientSet_More_Span_Zq";
    public final static String Key_More_Span_Lq = "ShareKey_ClientSet_More_Span_Lq";
    public final static String Key_More_Span_Wq = "ShareKey_ClientSet_More_Span_Wq";

    public final static String Key_More_ShowRank = "ShareKey_ClientSet_More_ShowRank";
    public final static String Key_More_ShowYellow = "ShareKey_ClientSet_More_ShowYellow";  // ShowYellowCard
    public final static String Key_More_Skin_Int = "ShareKey_ClientSet_More_Skin_Int";

    public final static String Key_More_OnlyFollow = "ShareKey_ClientSet_More_OnlyFollow";
    public final static String Key_More_Lock = "ShareKey_ClientSet_More_Lock";
    public final static String Key_More_Add_Port = "Key_More_Add_Port";

    /**
     * These values are numeric-looking strings rather than names, and should be treated as opaque
     * keys. UserContext.DoLogoutAction blanks only Key_Login_PassWrod and Key_Login_Token among
     * them, so the stored type, user name and UID survive a logout.
     */
    public final static String Key_Login_Type = "20160402";
    public final static String Key_Login_UserName = "20160403";
    public final static String Key_Login_PassWrod = "20160404";
    public final static String Key_Login_UID = "20160405";
    public final static String Key_Login_Token = "20160406";
    public final static String Key_Server_Config = "Key_Server_Config";
    public final static String Key_Host_Ba = "Key_Host_Ba";

    public final static String ShareKey_ClientSet_Zq_Index_Level = "ShareKey_ClientSet_Zq_Index_Level";
    public final static String ShareKey_ClientSet_Zq_Index_OP_Company = "ShareKey_ClientSet_Zq_Index_OP_Company";
    public final static String ShareKey_ClientSet_Zq_Index_YP_Company = "ShareKey_ClientSet_Zq_Index_YP_Company";
    public final static String ShareKey_ClientSet_Zq_Index_DX_Company = "ShareKey_ClientSet_Zq_Index_DX_Company";
    public final static String ShareKey_ClientSet_Zq_Index_Odds = "ShareKey_ClientSet_Zq_Index_Odds";

    public final static String ShareKey_ClientSet_Lq_Index_Company = "ShareKey_ClientSet_Lq_Index_Company";
    public final static String ShareKey_ClientSet_Lq_Index_Level = "ShareKey_ClientSet_Lq_Index_Level";

    public final static String ShareKey_ClientSet_Zq_Real_Level = "ShareKey_ClientSet_Zq_Real_Level";
    public final static String ShareKey_ClientSet_Lq_Real_Level = "ShareKey_ClientSet_Lq_Real_Level";
    public final static String ShareKey_ClientSet_Zq_Real_IsTopLeague = "ShareKey_ClientSet_Zq_Real_IsTopLeague";

    public final static String ShareKey_Follow_Zq = "ShareKey_Follow_Zq";
    public final static String ShareKey_Follow_Lq = "ShareKey_Follow_Lq";
    public final static String ShareKey_Follow_Wq = "ShareKey_Follow_Wq";

    public final static String ShareKey_Index_Company_LastLoad_ZQ = "ShareKey_Index_Company_LastLoad_ZQ";

    public final static String ShareKey_DBLastLoad_ZQ = "ShareKey_DBLastLoad_ZQ";
    public final static String ShareKey_DBLastLoad_LQ = "ShareKey_DBLastLoad_LQ";
    public final static String ShareKey_DBLastLoad_WQ = "ShareKey_DBLastLoad_WQ";

    /**
     * UserContext.DoLoginSuccess writes the logged-in user's id here as a decimal string, and
     * DoLogoutAction resets it to "".
     */
    public static final String Key_Last_User = "Key_Last_User";

    public final static String ShareKey_Regist_UserID = "ShareKey_Regist_UserID";

    public final static String Action_Select_Client = "Action_Select_Client";
    public final static String ShareKey_ClientSet_ClientType = "ShareKey_ClientSet_ClientType";
    /**
     * The constant name and its value differ: anything that reads the entry directly must use
     * "ShareKey_ClientSet_NetWork", not the field name.
     */
    public final static String ShareKey_ClientSet_BetterWay = "ShareKey_ClientSet_NetWork";

    public static final String Key_Service_Running = "Key_Service_Running";
    public static final String Key_StoreSuccess_Tag = "Key_StoreSuccess_Tag";
    /**
     * These three strings name an external Android app's package and activity and a download
     * location for it. They are plain literals that nothing in this class validates.
     */
    public static final String PPTV_PackageName = "com.pplive.androidphone.sport";
    public static final String PPTV_VideoActivtiy = "com.pplive.androidphone.ui.VideoPlayerActivity";
    public static final String PPTV_DownLoadUrl = "http://download.pplive.com/android/PPTV_aPhone_diyitiyu.apk";
    public static final String Key_QiuBa_QiubaDetail_Sort = "Key_QiuBa_QiubaDetail_Sort";
    public static final String Key_QiuBa_TopicDetail_Sort = "Key_QiuBa_TopicDetail_Sort";
    /**
     * DoLoginSuccess stores two raw response fields here joined by "^". For example, fields "5"
     * and "10" are saved as "5^10".
     */
    public static final String Key_Rss_Config = "Key_Rss_Config";


    public static final String Key_Final_Level = "Key_Final_Level";
    public final static String Key_FenXi_OP_Company = "Key_FenXi_OP_Company";

    public final static String Key_Guess_Image_Set = "Key_Guess_Image_Set";

    public final static String Key_More_Exit_Notify_Msg = "Key_More_Exit_Notify_Msg";

    public final static String Key_NeedPush_Tag = "Key_NeedPush_Tag";

    public final static String Key_Exit_Notify_CheckFlag = "Key_Exit_Notify_CheckFlag";
    public final static String Key_Exit_Notify_Score = "Key_Exit_Notify_Score";

    /**
     * Written by DoLoginSuccess from response field 10, but only when that field is non-empty, so
     * an empty field keeps the earlier value.
     */
    public final static String Key_Host_Data = "Key_Host_Data";

    public final static String Key_TipShow_GoingOdds = "Key_TipShow_GoingOdds";
    public static final String Key_NotifyID = "Key_NotifyID";

    /**
     * maxNotifyID and minNotifyID are 30 apart, and the maximum is the larger of the two.
     */
    public static final int maxNotifyID = 201430;
    public static final int minNotifyID = 201400;
    public static final int UserType = 2;

    public final static String key_Weekly_Level = "key_Weekly_Level";
    public final static String key_Going_Level = "key_Going_Level";
    public final static String Key_Going_SetTop = "Key_Going_SetTop";
    public final static String Key_Guess_ZD_Date = "Key_Guess_ZD_Date";

    /**
     * These two fields are not final, unlike the rest of the class. They are not inlined into
     * callers, their current value is read at run time, and any code can reassign them.
     */
    public static String BroadcastAction_UpdateScore = "BroadcastAction_UpdateScore";
    public static String BroadcastAction_UpdateServerConfig = "BroadcastAction_UpdateServerConfig";

    public static final String PackageName_Caike = "com.chinaway.android.lottery";

    public static final String Key_DES = "20160401";

    /**
     * Together with MessageId_GoToMainActivity and MsgID_SetPushTag, which take 20150101 and
     * 20150102, this run covers 20150101 through 20150125 with each value used exactly once. The
     * next unused value in the run is 20150126.
     */
    public static final int MessageId_ScoreApplication = 20150103;
    public static final int MessageId_RealtimeScorePopupWindow = 20150104;
    public static final int MessageId_RealtimeIndexUpdate = 20150105;
    public static final int MessageId_LqRealtimeReload = 20150106;
    public static final int MessageId_ZqRealtimeIndexUpdate = 20150107;
    public static final int MessageId_GoingOddsUpdate = 20150108;
    public static final int MessageId_GoingOddsReload = 20150109;
    public static final int MessageId_RealtimeOddsReload = 20150110;
    public static final int MessageId_RealtimeReload = 20150111;
    public static final int MessageId_ScoreServerConfig = 20150112;
    public static final int MessageId_RealtimeRefresh = 20150113;
    public static final int MessageId_RealtimeIndexOddsListAdapter = 20150114;
    public static final int MessageId_GoingOddsListAdapter = 20150115;
    public static final int MessageId_ZqOddsIndexListAdapter = 20150116;
    public static final int MessageId_RealtimeMatchListAdapter = 20150117;
    public static final int MessageId_RealtimeMatchListAdapter2 = 20150118;
    public static final int MessageId_WordReportActivity = 20150119;
    public static final int MessageId_WordReportDetailActivity = 20150120;
    public static final int MessageId_LoadFollowMatch = 20150121;
    public static final int MessageId_WqRealtimeMatchUpdate = 20150122;
    public static final int MessageId_HideLodingDialog = 20150123;

    public static final int MessageId_Guess_Change_Other = 20150124;
    public static final int MessageId_Check_Login = 20150125;
    public static final int MessageId_GoToMainActivity = 20150101;

    public static final int LEAGUE_BUTTON_HEIGHT = 38;

    /**
     * A second run of ids, 20160301 through 20160304, with no overlap with the 2015 run.
     * MsgID_SetPushTag, declared among them, numerically belongs to the 2015 run.
     */
    public static final int MsgID_Fenxi_Going_Update = 20160301;
    public static final int MsgID_Fenxi_Going_BgChange = 20160302;
    public static final int MsgID_Qiuba_Index_Update = 20160303;
    public static final int MsgID_Fenxi_BF_Update = 20160304;
    public static final int MsgID_SetPushTag = 20150102;

    public static final String Intent_Para_ShutDown = "Intent_Para_ShutDown";
    public static final String Intent_Para_ShutDown_Action = "Intent_Para_ShutDown_Action";
    public static final String Intent_Para_Friend_Soft = "Intent_Para_Friend_Soft";

    /**
     * Vibrate and sound each have HP, JQ and JQ_Lq keys. PopWin has only HP and JQ, so code that
     * builds the three variants in a loop cannot assume a PopWin Lq key exists.
     */
    public static final String ShareKey_ClientSet_More_Vibrate_HP = "ShareKey_ClientSet_More_Vibrate_HP";
    public static final String ShareKey_ClientSet_More_Vibrate_JQ = "ShareKey_ClientSet_More_Vibrate_JQ";
    public static final String ShareKey_ClientSet_More_Vibrate_JQ_Lq = "ShareKey_ClientSet_More_Vibrate_JQ_Lq";

    public static final String ShareKey_ClientSet_More_Sound_HP = "ShareKey_ClientSet_More_Sound_HP";
    public static final String ShareKey_ClientSet_More_Sound_JQ = "ShareKey_ClientSet_More_Sound_JQ";
    public static final String ShareKey_ClientSet_More_Sound_JQ_Lq = "ShareKey_ClientSet_More_Sound_JQ_Lq";

    public static final String ShareKey_ClientSet_More_PopWin_HP = "ShareKey_ClientSet_More_PopWin_HP";
    public static final String ShareKey_ClientSet_More_PopWin_JQ = "ShareKey_ClientSet_More_PopWin_JQ";

}

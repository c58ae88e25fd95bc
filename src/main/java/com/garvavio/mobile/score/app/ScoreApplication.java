/*
 * Process-wide hub that is created before any screen. `onCreate` opens the writable database and
 * wraps it in `DB_System`, which backs every `GetShared`/`SetShared` accessor. It then restores
 * client type, skin, network mode and the cached server config, and installs the crash handler.
 * Static fields carry global state that other screens read and write. The instance owns per-screen
 * manager objects, which `ResetManager` replaces. `UpdateScoreService` parses score strings into
 * those managers and then queues popups, sound and notifications. The exit path waits up to about
 * five seconds for other activities and services before posting `System.exit` to the main looper.
 */
package com.garvavio.mobile.score.app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.PushMsgUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.PubConfig;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.database.DB_System;
import com.garvavio.mobile.score.database.DatabaseHelper;
import com.garvavio.mobile.score.image.cache.CacheConfig;
import com.garvavio.mobile.score.image.utils.CacheKeyUtils;
import com.garvavio.mobile.score.image.utils.ImageSize;
import com.garvavio.mobile.score.manager.BackViewManager;
import com.garvavio.mobile.score.manager.FinalScoreManager;
import com.garvavio.mobile.score.manager.GoingOddsManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.manager.RankManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.manager.WeeklyMatchManager;
import com.garvavio.mobile.score.manager.WordReportManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.ImageInfo;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.ScoreUpdate;
import com.garvavio.mobile.score.model.SoundObj;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.service.ScoreUpdateService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScoreApplication extends Application
{
    /**
     * Assigned in onCreate; getInstance returns null before that, and getContext then throws
     * NullPointerException because it dereferences the result.
     */
    private static ScoreApplication INSTANCE;
    public static String postTitle="";
    /**
     * Post image lists and post contents, keyed by string and held for the life of the process.
     * They are cleared together with postTitle in ClearNotify_ResetData_UpTag_StopService.
     */
    public static HashMap<String,List<ImageInfo>> hsPostImage=new HashMap<>();
    public static HashMap<String,String> hsPostContent=new HashMap<>();
    public static List<String> successTags=new ArrayList<>();
    /**
     * Bound to the main looper in onCreate; DoSystemExit falls back to an immediate System.exit
     * while it is still null.
     */
    private static ExitHandler EXIT_HANDLER;

    /**
     *服务器配置，以"$$"分隔<br/>
     *0：服务器UTC时间分钟差值<br/>
     */
    public static String[] Configs=null;
    /**
     * Set true by UpdateServerConfig only when the result carries data, and reset to false by
     * ClearNotify_ResetData_UpTag_StopService.
     */
    public static boolean isUpdated=false;

    /**
     * 球币竞猜每场投注数
     */
    public static int Config_Guess_QiuBi=10;
    /**
     * 球币竞猜最大投注数
     */
    public static int Config_Guess_QiuBi_ZD=20;
    /**
     * 1经验兑换为多少风值
     */
    public static int Config_Guess_Feng2Money=1000;
    /**
     * 系统设置中配置，策略竞猜重置使用后结果状态
     */
    public static int Config_Guess_Reset_QiuBi=5;
    /**
     * 系统设置中配置，策略竞猜重置使用后结果状态
     */
    public static int Config_Guess_Reset_Feng=5000;

    /**
     * 禁用用户的之后，登录检测时间间隔
     */
    public static int Config_ChkLogin_MS=180000;
    /**
     * 仅销会员投注费用
     */
    public static int Config_GoingOdds_Pay=100;
    public static long chkLogin_LastCheck_MS=0;
    /**
     * 被禁用检测下一次时间,如果大于0，表示再次检测前，不能改变账号
     */
    public static long ChkLogin_Delayed_MS=0;


    /**
     * Filled from the application meta-data in onCreate; it stays empty if that lookup throws,
     * because the exception is swallowed there.
     */
    public static String agentName="";
    /**
     * Read by startService_Score to skip starting the service again; nothing in this class writes
     * it.
     */
    public static boolean bServiceRunning=false;
    /**
     * Partial wake lock created lazily by acquireWakeLock and cleared to null by releaseWakeLock.
     */
    PowerManager.WakeLock serviceWakeLock;
    
    /**
     * Wall-clock milliseconds of the most recent entry added to scoreUpdateList4PopWin.
     */
    public static long popWinTime=0;
    public static boolean isScoreApp=true;

    /**
     * Restored from ShareKey_ClientSet_NetWork in onCreate, default 1.
     */
    public static int requestWay=1;
    /**
     * Restored in onCreate, default 1. UpdateScoreService branches on it: 1 parses Zq_Match
     * records of at least 16 fields, 2 parses Lq_Match records of at least 12 fields, and 3 parses
     * records of at least 27 fields; any other value updates nothing but still broadcasts.
     */
    public static int clientType=1;
    public static int guessKind=1;//竞猜类型：1 让分赢盘
    public static int mainTab_Select_Index=0;

    public static int langType=0;//语种类型(0:繁体，1:简体)
    public static int skinType=0;//皮肤(0:默认蓝 1:深黑 2:浅蓝)
    public static String AppVersionName="";
    public static boolean bDesktop=false;
    /**
     * Opened in onCreate and kept open for the life of the process; dbSys wraps this same handle.
     */
    public SQLiteDatabase database=null;
    /**
     * Store behind every GetShared/SetShared method; it is null until onCreate runs, so those
     * helpers cannot be used earlier.
     */
    static DB_System dbSys;
    
    public static long loadLiveScoreTime=0;

    /**
     * Runs System.exit on the main looper, so the process ends between main-thread messages rather
     * than from the background waiting thread in DoSystemExit.
     */
    private static final class ExitHandler extends Handler
    {
        private static final int WHAT_EXIT=1;

        public ExitHandler(Looper looper)
        {
            super(looper);
        }

        public void sendExitMessage(int code)
        {
            // The exit code travels in arg1 and handleMessage reads it back from there.
            sendMessage(obtainMessage(WHAT_EXIT,code,0));
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
            case WHAT_EXIT:
                try
                {
                    LogTxt.debug("System.exit in handleMessage");
                    System.exit(msg.arg1);
                }
                catch(Exception e)
                {
                }
                break;
            default:
                // Messages other than WHAT_EXIT get the default Handler behaviour.
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Replaced in ResetManager; getRepositoryManager always delegates to whichever instance is
     * current.
     */
    RepositoryService repositoryService=new RepositoryService();

    /**
     * 目前直播实时指数管理器 首页，足球，篮球导航界面(新加)
     */
    RealtimeIndexManager realtimeIndexManager=new RealtimeIndexManager();
    /**
     * 即时资料界面管理器 即时比分，足球，篮球tab页(旧界面)
     */
    MatchUpdateManager matchUpdateManager=new MatchUpdateManager();
    /**
     * 走地界面管理器 走地，足球，篮球tab页(新加)
     */
    GoingOddsManager goingOddsManager=new GoingOddsManager();
    /**
     * 直播比分管理器  即时比分，足球，篮球tab页(旧界面)
     */
    FinalScoreManager finalScoreManager=new FinalScoreManager();
    /**
     * 球讯资料界面管理器 球讯，足球，篮球tab页(旧界面)
     */
    WeeklyMatchManager weeklyMatchManager=new WeeklyMatchManager();
    /**
     *排名界面管理器
     */
    RankManager rankManager=new RankManager();
    /**
     *球探报告界面管理器
     */
    WordReportManager wordReportManager=new WordReportManager();
    /**
     *直播间界面管理器
     */
    BackViewManager backViewManager=new BackViewManager();
    /**
     * 用户投注管理器 玩彩票 (旧界面)
     */
    UserGuessManager userGuessManager=new UserGuessManager();
    
    
    /**
     * UpdateScoreService appends goal and red-card updates here and stamps popWinTime; nothing in
     * this class removes entries.
     */
    public static List<ScoreUpdate> scoreUpdateList4PopWin=new ArrayList<ScoreUpdate>();

    /**
     * Gates startPush_Baidu and stopPush_Baidu, and is the last answer of isRunning; this class
     * only reads it.
     */
    public static boolean bHasBindPush=false;
    public static long loadGoingOddsTime=0;

    public static boolean bRefreshFollowUser=false;

    /**
     * Creates and acquires the lock only when none exists, so repeated calls hold one lock.
     * Because it is not reference counted, one release frees it however often acquire ran, and
     * with no timeout it stays held until releaseWakeLock.
     */
    private void acquireWakeLock()
    {
        if(serviceWakeLock==null)
        {
            // Goes through getInstance, so this only works after onCreate has set INSTANCE.
            PowerManager pm=(PowerManager)ScoreApplication.getInstance().getSystemService(POWER_SERVICE);
            serviceWakeLock=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ServiceWake");
            serviceWakeLock.setReferenceCounted(false);
            serviceWakeLock.acquire();
        }
    }

    /**
     * Nulls the field after release so the next acquireWakeLock builds a fresh lock; a lock that
     * is not held is left in place.
     */
    private void releaseWakeLock()
    {
        if(serviceWakeLock!=null&&serviceWakeLock.isHeld())
        {
            serviceWakeLock.release();
            serviceWakeLock=null;
        }
    }

    /**
     * The wake lock is taken on every call, even when the service is already flagged as running;
     * the start intent is sent only when bServiceRunning is false.
     */
    public void startService_Score()
    {
        acquireWakeLock();
        if(!bServiceRunning)
        {
            LogTxt.debug("startService");
            startService(new Intent(getContext(), ScoreUpdateService.class));
        }
    }

    /**
     * Only stops the service; the wake lock is released separately in
     * ClearNotify_ResetData_UpTag_StopService.
     */
    public void stopService_Score()
    {
        LogTxt.debug("stopService");
        stopService(new Intent(getContext(), ScoreUpdateService.class));
    }

    /**
     * Starts the push SDK with the api_key read from manifest meta-data, enabling its debug mode
     * first when PubConfig.isPushDebug is set; it does nothing once bHasBindPush is true.
     */
    public void startPush_Baidu()
    {
        if(!bHasBindPush)
        {
            LogTxt.debug("BDPushSDK","startPush");
            if (PubConfig.isPushDebug)
            {
                PushSettings.enableDebugMode(getContext(), true);
            }
            PushManager.startWork(ScoreApplication.getContext(), 0, PushMsgUtils.getMetaValue(ScoreApplication.getContext(), "api_key"));
        }
    }

    public void stopPush_Baidu()
    {
        if(bHasBindPush)
        {
            LogTxt.debug("BDPushSDK","stopPush");
            PushManager.stopWork(ScoreApplication.getContext());
        }
    }

    /**
     * Resets the session in a fixed order: user and guess state, wake lock, all notifications, the
     * update service, the managers, then the post caches. After a normal exit, push is rebound and
     * tag retries restart; after an exceptional exit, push is stopped.
     */
    public void ClearNotify_ResetData_UpTag_StopService(boolean bExceptionExit) //清除通知信息，另类，退出客户端
    {
        ADItemInfo.HideValue=new ArrayList<>();
        UserContext.clearCurrentUser();
        isUpdated=false;//更新配置文件
        guessKind=1;
        getMatchUpdateManager().getMatchManager().setFilterMatchStatus(FilterMatchStatusType.ALL);//切换联赛类型
        releaseWakeLock();
        NotificationManager manager= (NotificationManager) ScoreApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, including the score notifications added
        // by UpdateScoreService.
        manager.cancelAll();
        stopService_Score();
        ResetManager();

        postTitle="";
        hsPostImage.clear();
        hsPostContent.clear();

        if(!bExceptionExit)
        {
            startPush_Baidu();
            setPushTag_Baidu();
        }
        else
        {
            stopPush_Baidu();
        }
    }

    /**
     * Replaces the managers with new empty instances, so the getters return fresh objects from
     * then on while callers holding old references keep the old ones. rankManager is not replaced
     * and keeps its state.
     */
    public void ResetManager()
    {
        repositoryService=new RepositoryService();
        realtimeIndexManager=new RealtimeIndexManager();
        matchUpdateManager=new MatchUpdateManager();
        finalScoreManager=new FinalScoreManager();
        weeklyMatchManager=new WeeklyMatchManager();
        wordReportManager=new WordReportManager();
        backViewManager=new BackViewManager();
        userGuessManager=new UserGuessManager();
        goingOddsManager=new GoingOddsManager();
    }

    public UserGuessManager getUserGuessManager()
    {
        return userGuessManager;
    }

    public MatchUpdateManager getMatchUpdateManager()
    {
        return matchUpdateManager;
    }
    
    public FinalScoreManager getFinalScoreManager()
    {
        return finalScoreManager;
    }
    public WordReportManager getWordReportManager()
    {
        return wordReportManager;
    }
    public WeeklyMatchManager getWeeklyMatchManager()
    {
        return weeklyMatchManager;
    }
    public RankManager getRankManager()
    {
        return rankManager;
    }
    
    public BackViewManager getBackViewManager()
    {
        return backViewManager;
    }
    
    /**
     * Maps a screen code to the league manager of its owner: 1 matchUpdate, 2 realtimeIndex, 4
     * finalScore, 5 weeklyMatch, 6 goingOdds, 7 backView. Codes 3 and any other value return null,
     * e.g. getLeagueManager(3) gives null.
     */
    public LeagueManager getLeagueManager(int from)
    {
        if(from==1)
        {
            return matchUpdateManager.getLeagueManager();
        }
        else if(from==2)
        {
            return realtimeIndexManager.getLeagueManager();
        }
        else if(from==4)
        {
            return finalScoreManager.getLeagueManager();
        }
        else if(from==5)
        {
            return weeklyMatchManager.getLeagueManager();
        }
        else if(from==6)
        {
            return goingOddsManager.getLeagueManager();
        }
        else if(from==7)
        {
            return backViewManager.getLeagueManager();
        }
        return null;
    }
    
    public RepositoryService getRepositoryService()
    {
        return repositoryService;
    }
    
    public RepositoryManager getRepositoryManager()
    {
        return repositoryService.getRepositoryManager();
    }
    
    public RealtimeIndexManager getRealtimeIndexManager()
    {
        return realtimeIndexManager;
    }
    
    public GoingOddsManager getGoingOddsManager()
    {
        return goingOddsManager;
    }

    //region 通过DB_System保存share数据
    public static int GetSharedInt(Context context,String Key,int dValue)
    {
        String sValue=dbSys.GetKeyValue(Key);
        return Tools.ParseInt(sValue, dValue);
    }

    public static long GetSharedLong(Context context,String Key,long dValue)
    {
        String sValue=dbSys.GetKeyValue(Key);
        return Tools.ParseLong(sValue, dValue);
    }

    public static String GetSharedString(Context context,String Key,String dValue)
    {
        return dbSys.GetKeyValue(Key,dValue);
    }

    public static boolean GetSharedBoolean(Context context,String Key,Boolean dValue)
    {
        // The default is converted with String.valueOf, so the database lookup is given "true" or
        // "false" as its fallback.
        String sValue=dbSys.GetKeyValue(Key,String.valueOf(dValue));
        return Tools.ParseBoolean(sValue,dValue);
    }

    /**
     * The setters stringify with String.valueOf so the getters can parse the value back; e.g.
     * SetSharedLong(ctx, key, 1234L) stores "1234".
     */
    public static void SetSharedString(Context context,String Key,String sValue)
    {
        dbSys.SetKeyValue(Key, sValue);
    }

    public static void SetSharedInt(Context context,String Key,int sValue)
    {
        dbSys.SetKeyValue(Key,String.valueOf(sValue));
    }

    public static void SetSharedLong(Context context,String Key,long sValue)
    {
        dbSys.SetKeyValue(Key,String.valueOf(sValue));
    }

    public static void SetSharedBoolean(Context context,String Key,boolean sValue)
    {
        dbSys.SetKeyValue(Key,String.valueOf(sValue));
    }

    /**
     * Data is accepted only when Tools.hasNetData passes. The raw string is then persisted and
     * split on the literal "$$" with limit -1, which keeps trailing empty fields: "5$$a$$" gives
     * ["5","a",""]. Field 0 becomes the server time difference.
     */
    public static void UpdateServerConfig(Context context,String result,int fromType)
    {
        if(Tools.hasNetData(result))
        {
            String[] infos=result.split("\\$\\$",-1);
            SetSharedString(context, "Key_Server_Config", result);
            ConfigManager.setServerDifferenceTime(infos[0]);
            isUpdated=true;
            Configs=infos;
        }

        // The broadcast goes out whether or not the data was accepted, and carries fromType.
        Intent intent=new Intent(WebConfig.BroadcastAction_UpdateServerConfig);
        intent.putExtra("fromType", fromType);
        context.sendBroadcast(intent);
    }

    /**
     * Same split as UpdateServerConfig but with no data check and no persistence; onCreate uses it
     * to restore the last saved config string.
     */
    public static void SetServerConfig(String result)
    {
        Configs=result.split("\\$\\$",-1);
    }
    //endregion

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Must come first, because getContext and every later step reach the application through
        // INSTANCE.
        INSTANCE=this;
        // The exit handler is tied to the main looper so that later exits run on the main thread.
        EXIT_HANDLER=new ExitHandler(getContext().getMainLooper());

        DatabaseHelper databaseHelper=new DatabaseHelper(getContext());
        database=databaseHelper.getWritableDatabase();
        // dbSys has to exist before the GetSharedInt calls below, which read through it.
        dbSys=new DB_System(database);
        clientType=GetSharedInt(getContext(), "ShareKey_ClientSet_ClientType", 1);
        skinType=GetSharedInt(getContext(), "ShareKey_ClientSet_More_Skin_Int", 0);
        requestWay=GetSharedInt(getContext(), "ShareKey_ClientSet_NetWork", 1);
        // Language initialisation runs after dbSys is ready.
        LangCls.InitAppLang(getContext());
        //初始化程序版本号
        try
        {
            PackageManager manager=getPackageManager();
            PackageInfo info1=manager.getPackageInfo(getPackageName(), 0);
            AppVersionName=info1.versionName;
            ApplicationInfo appInfo=manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle throws here; the exception is swallowed and agentName
            // stays empty.
            agentName=appInfo.metaData.getString("UMENG_CHANNEL");
        }
        catch (Exception ignored)
        {
        }
        //初始化崩溃状态收集
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        // Restores the config saved by the last successful UpdateServerConfig, so Configs is
        // filled before any network refresh.
        SetServerConfig(ScoreApplication.GetSharedString(getContext(), "Key_Server_Config", ""));
    }

    /**获取磁盘缓存中的图片
     * @param imgUrl 图片地址
     * @return 缓存的图片
     */
    public static Bitmap GetDiskCacheImage(String imgUrl)
    {
        Bitmap bitmap=null;
        String indexKey=CacheKeyUtils.generate(imgUrl, ImageSize.ZERO);
        bitmap=CacheConfig.getInstance().diskCache.getImage(indexKey);
        return bitmap;
    }

    public static Context getContext()
    {
        return getInstance().getApplicationContext();
    }

    public static ScoreApplication getInstance()
    {
        return INSTANCE;
    }

    /**
     * 退出应用程序，关闭数据库，退出
     */
    public void DoExit_CloseDBAndExit()
    {
        // Exits only when both exit-notify settings are off; otherwise it returns and the process
        // keeps running.
        if (!ConfigManager.isExitNotifyScore(null)&&!ConfigManager.isExitNotifyMsg(null))
        {
            DoSystemExit(0);
        }
    }

    /**
     * Without a handler the process exits at once. Otherwise a background thread waits and then
     * posts the exit to the main looper.
     */
    private static void DoSystemExit(final int code)
    {
        if(EXIT_HANDLER==null)
        {
            LogTxt.debug("System.exit in DoSystemExit");
            System.exit(code);
        }
        else
        {
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    int checkTimes=0;
                    // 等待其他界面或服务结束，最多约5秒
                    while(ScoreApplication.isRunning()&&checkTimes<50)
                    {
                        checkTimes++;
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch(InterruptedException e)
                        {
                        }
                    }
                    // Sent whether the loop ended because nothing was running or because the 50
                    // checks ran out.
                    EXIT_HANDLER.sendExitMessage(code);
                }
            }).start();
        }
    }

    /**
     * True if any task's base activity is in this package but is not Score_MainActivity, or any
     * service of this package is running; otherwise it returns bHasBindPush. E.g. with only the
     * main activity's task, no services and push unbound, it is false and DoSystemExit exits after
     * the first check.
     */
    private static boolean isRunning()
    {
        String packageName=getContext().getPackageName();
        ActivityManager activityManager=(ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
        String MainActivityClassName=Score_MainActivity.class.getName();
        // The large limit makes the scan cover effectively every task the system reports.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList=activityManager.getRunningTasks(10000);
        for(ActivityManager.RunningTaskInfo taskInfo:runningTaskInfoList)
        {
            if(taskInfo.baseActivity.getPackageName().equals(packageName)&&!taskInfo.baseActivity
                    .getClassName().equals(MainActivityClassName))
            {
                return true;
            }
        }

        // Only the first 50 running services returned are checked.
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList=activityManager.getRunningServices(50);
        for(ActivityManager.RunningServiceInfo serviceInfo:runningServiceInfoList)
        {
            if(serviceInfo.service.getPackageName().equals(packageName))
            {
                return true;
            }
        }
        return bHasBindPush;
    }

    /**
     * Records are separated by "!" and fields by "^", e.g. "id^...!id2^...", and each record is
     * handled according to clientType. Sound is collected across all records and only the last one
     * is played; a broadcast follows every call that passed the data check.
     */
    public void UpdateScoreService(String result)
    {
        if(Tools.hasNetData(result))
        {
            
            MatchUpdateManager matchUpdateManager=getMatchUpdateManager();
            MatchManager matchManager=matchUpdateManager.getMatchManager();
            GoingOddsManager goingOddsManager=getGoingOddsManager();
            WordReportManager wordReportManager=getWordReportManager();
            MatchManager matchManager_wordReport=wordReportManager.getMatchManager();
            List<SoundObj> listSound=new ArrayList<>();
            String[] dataInfos=result.split("\\!",-1);
            boolean isStatusChange=false;
            for(int i=0;i<dataInfos.length;i++)
            {
                if(ScoreApplication.clientType==1)
                {
                    String[] info_zq=dataInfos[i].split("\\^",-1);
                    // Records with fewer than 16 fields are skipped without any effect.
                    if(info_zq.length>=16)
                    {
                        // Going-odds scores are updated before the match lookup, so records for
                        // matches not in either list still reach goingOddsManager.
                        goingOddsManager.UpdateGoingOddsScore(info_zq[0], info_zq[1], info_zq[3], info_zq[4], info_zq[5], Tools.ParseInt(info_zq[8]), Tools.ParseInt(info_zq[9]));
                        Zq_Match match=matchManager.findMatchById(info_zq[0]);
                        if(match==null)
                        {
                            // A match missing from both the current list and the followed list is
                            // skipped via continue, so nothing else in this loop body runs for it.
                            match=matchManager.findFollowMatchById(info_zq[0]);//比赛列表中没有时，需判断已关注列表
                            if(match==null)
                            {
                                continue;
                            }
                        }
                        ScoreUpdate o_zq=ScoreUpdate.createNotifyObject(match, info_zq);
                        // Score, popup, sound and notification are handled only when
                        // createNotifyObject returns an object.
                        if(o_zq!=null)
                        {
                            // Overwritten by each record that yields an update, so the broadcast
                            // carries the flag of the last such record, not an OR of them all.
                            isStatusChange=o_zq.isPushNotifyStatus();
                            matchManager.UpdateScore(info_zq, o_zq);

                            //弹出窗口：进球或红牌
                            if(o_zq.updateType==ScoreUpdate.UPDATE_TYPE_SCORE&&ConfigManager.isShowPopWin_JQ(getContext())||o_zq.updateType==ScoreUpdate.UPDATE_TYPE_RED_CARD&&ConfigManager.isShowPopWin_HP(getContext())&&match.status!=-1)
                            {
                                // In follow-only mode only followed matches are queued; otherwise
                                // a match that is in the filter or followed is queued.
                                if(ConfigManager.isOnlyForFollow(getContext()))
                                {
                                    if(matchManager.findFollowMatchById(match.matchId)!=null)
                                    {
                                        scoreUpdateList4PopWin.add(o_zq);
                                        popWinTime=new Date().getTime();
                                    }
                                }
                                else if(matchManager.IsInFilterMatch(match.matchId)||matchManager.findFollowMatchById(match.matchId)!=null)
                                {
                                    scoreUpdateList4PopWin.add(o_zq);
                                    popWinTime=new Date().getTime();
                                }
                            }

                            boolean isSoundMatch=false;//接受声音
                            boolean isNotifyMatch=false;//接受推送

                            //关注列表永远开启声音与推送
                            if(matchManager.findFollowMatchById(match.matchId)!=null)
                            {
                                isSoundMatch=true;
                                isNotifyMatch=true;
                            }
                            else if(!ConfigManager.isOnlyForFollow(getContext())&&matchManager.IsInFilterMatch(match.matchId))
                            {
                                isSoundMatch=true;
                            }

                            //接受声音
                            if(isSoundMatch)
                            {
                                SoundObj soundObj=o_zq.GetSoundObj();
                                if(soundObj!=null)
                                {
                                    listSound.add(soundObj);
                                }
                            }

                            //接受推送
                            if(isNotifyMatch&&(ConfigManager.isPushNotify(getContext(), true)||ConfigManager.isExitNotifyScore(null))
                                    &&(o_zq.updateType==ScoreUpdate.UPDATE_TYPE_SCORE||o_zq.updateType==ScoreUpdate.UPDATE_TYPE_RED_CARD||o_zq.isPushNotifyStatus()))
                            {
                                Tools.addScoreNotification(getContext(), o_zq);
                            }
                        }
                    }
                }
                else if(ScoreApplication.clientType==2)
                {
                    String[] info_lq=dataInfos[i].split("\\^",-1);
                    // Records with fewer than 12 fields are skipped.
                    if(info_lq.length>=12)
                    {
                        // The word-report manager is updated before the match lookup, so it sees
                        // records even for matches that are then skipped.
                        matchManager_wordReport.UpdateChangeForWrodReport(info_lq);
                        Lq_Match match=matchManager.findMatchById2(info_lq[0]);
                        if(match==null)
                        {
                            match=matchManager.findFollowMatchById2(info_lq[0]);//若后台主动连接还没有推送到所有的比赛，则比赛不够，需判断已关注列表中
                            if(match==null)
                            {
                                continue;
                            }
                        }
                        ScoreUpdate updateObj=ScoreUpdate.createNotifyObject_Lq(match, info_lq);
                        if(updateObj!=null)
                        {
                            isStatusChange=updateObj.isPushNotifyStatus_Lq();
                            matchManager.UpdateScore(info_lq, updateObj);
                            boolean isShowSoundMatch=false;//接受声音
                            boolean isShowNotifyMatch=false;//接受推送

                            //关注列表永远开启声音与推送
                            if(matchManager.findFollowMatchById2(match.getMatchId())!=null)
                            {
                                isShowSoundMatch=true;
                                isShowNotifyMatch=true;
                            }
                            else if(!ConfigManager.isExitNotifyScore(null)&&!ConfigManager.isOnlyForFollow(getContext())&&matchManager.IsInFilterMatch2(match.getMatchId()))
                            {
                                isShowSoundMatch=true;
                            }

                            //接受声音
                            if(isShowSoundMatch)
                            {
                                SoundObj soundObj=updateObj.GetSoundObj_Lq();
                                if(soundObj!=null)
                                {
                                    listSound.add(soundObj);
                                }
                            }

                            //接受推送
                            if(isShowNotifyMatch&&(ConfigManager.isPushNotify(getContext(), false)||ConfigManager.isExitNotifyScore(null)))
                            {
                                // Only updates flagged by isPushNotifyStatus_Lq produce a
                                // notification here.
                                if(updateObj.isPushNotifyStatus_Lq())
                                {
                                    Tools.addScoreNotification_Lq(getContext(), updateObj);
                                }
                            }
                        }
                    }
                }
                else if(ScoreApplication.clientType==3)
                {
                    String[] info_wq=dataInfos[i].split("\\^",-1);
                    if(info_wq.length>=27)
                    {
                        // Passes a null update object, so this branch produces no popup, sound or
                        // notification.
                        matchManager.UpdateScore(info_wq, null);
                    }
                }
            }
            if(listSound.size()>0)//更新声音
            {
                // Only the last collected sound is played; e.g. three goals in one batch give one
                // sound, that of the third.
                SoundObj soundObj=listSound.get(listSound.size()-1);
                Tools.AddSound(getContext(), soundObj);
            }
            Intent intent=new Intent(WebConfig.BroadcastAction_UpdateScore);
            intent.putExtra("isStatusChange", isStatusChange);
            // Listeners receive the broadcast on every call that passed the data check, even when
            // no record matched.
            sendBroadcast(intent);
        }
    }

    /**
     * Counts tag-setting attempts in the current chain; setPushTag_Baidu resets it and the handler
     * stops once it reaches 20.
     */
    int tryCount=0;

    /**
     * The no-argument Handler binds to the looper of the thread constructing the Application, so
     * tag retries run on that thread.
     */
    Handler handler=new Handler()
    {
        public void SendDelayMessage()
        {
            Message msg=new Message();
            msg.what=WebConfig.MsgID_SetPushTag;
            // Reschedules the same message one minute later, forming the retry chain.
            handler.sendMessageDelayed(msg, 1000*60);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg.what==WebConfig.MsgID_SetPushTag)
            {
                String pushTags=GetSharedString(getContext(), "Key_NeedPush_Tag","");
                // Retries only while the stored Key_NeedPush_Tag is non-empty and fewer than 20
                // attempts have run, so one chain calls setTags at most 20 times, one minute
                // apart.
                if(!pushTags.equals("")&&tryCount<20)
                {
                    tryCount++;
                    LogTxt.debug("setPushTag tryCount: "+tryCount+", pushTags:"+pushTags);
                    PushManager.setTags(getContext(),PushMsgUtils.getTagsList(pushTags));
                    SendDelayMessage();
                }
            }
        }
    };

    /**
     * Drops any pending retry so only one chain runs, resets the counter, then fires the first
     * attempt immediately.
     */
    public void setPushTag_Baidu()
    {
        tryCount=0;
        if(handler.hasMessages(WebConfig.MsgID_SetPushTag))
        {
            handler.removeMessages(WebConfig.MsgID_SetPushTag);
        }
        Message msg=new Message();
        msg.what=WebConfig.MsgID_SetPushTag;
        handler.sendMessage(msg);
    }
}

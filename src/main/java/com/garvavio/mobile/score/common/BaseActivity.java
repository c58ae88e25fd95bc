/*
 * Serves as the common base screen for the app's activities. Its lifecycle callbacks drive a
 * repeating login check, a broadcast receiver for score and server-config updates, a screen wake
 * lock, and a small popup that shows the newest goal or card. It also supplies dialogs, a popup
 * menu, sharing, ads and navigation helpers. The fields tag, uid and token carry one login attempt
 * from DoLoginAction or umAuthListener to unionCallBack, which saves them when the server accepts.
 * Other network results come back through actionFinish, which records in isActionDone whether it
 * handled them. onResume registers the receiver and starts the login timer, and onPause undoes
 * both, so the two must stay paired.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.EditMobileActivity;
import com.garvavio.mobile.score.activity.guess.EditPwdActivity;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.guess.LoginUnionActivity;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.more.FeedbackActivity;
import com.garvavio.mobile.score.activity.more.MoreSettingActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.CheckLoginHandler;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IShowDoingDialog;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.ScoreUpdate;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.NetChangeReceiver;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.MenuView;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.NameValuePair;

/**
 * Implements FinishCallBackGuess so that the download task and requests given this activity as
 * callback report back through actionFinish below.
 */
public class BaseActivity extends Activity implements IShowDoingDialog, FinishCallBackGuess, UserContext.OnUserInfoChangeListener, NetChangeReceiver.NetEventHandler {
    protected PopupWindow popWin_Menu, popWin_Score, popWin_Filter, popWin_Client, popWin_Share;
    /**
     * Copied from ScoreApplication.clientType in onCreate.
     */
    protected int pageClientType = 1;	//客户端类型
    /**
     * Language last applied to this screen. Because it starts at 0, the first onResume calls
     * onRefreshUILang only when ScoreApplication.langType is not 0, for example 1.
     */
    protected int pageLangType = 0;	//语言类型
    /**
     * Anchor view for the share popup. ShowShareBanner does nothing while this is null, so a
     * subclass has to set it.
     */
    protected View activityRoot;

    /**
     * A new receiver is built and registered on every onResume, and onPause unregisters it.
     */
    ScoreUpdateRecevice recevice;
    LinearLayout line_ad;
    /**
     * Dim-screen wake lock, taken in onResume and released in onPause when the not-auto-lock
     * setting is on.
     */
    PowerManager.WakeLock mWakeLock;

    Dialog loading_Dialog, download_Dialog;
    TextView hometeam, guestteam, homescore, guestscore, leaguename, starttime;

    /**
     * State of the current third-party login attempt. DoLoginAction or umAuthListener fills it,
     * and unionCallBack encrypts it and stores it after a "100" reply.
     */
    String tag="", token="", uid="";

    /**
     * Runs the periodic login check. Each 20150125 message starts one check and schedules the
     * next, so only one message should be pending at a time; onResume and onPause test hasMessages
     * for that reason.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20150125:
                    if(UserContext.getCurrentUser()!=null){
                        LogTxt.debug("ChkLogin Once");
                        // onPause reads this timestamp to work out how much of the interval is
                        // left when the screen goes away.
                        ScoreApplication.chkLogin_LastCheck_MS =new Date().getTime();	//最后check时间
                        UUID token = new DeviceUuidFactory(BaseActivity.this).getDeviceUuid() ;
                        // The device UUID goes into the check request.
                        new UserDoneManager().UserDone_20(BaseActivity.this, token.toString());
                    }
                    //重新开始check
                    StartCheckLoginTimer(ScoreApplication.Config_ChkLogin_MS);
                    break;
            }
        }
    };

    /**
     * Closes the score popup when sendDelayMessage's message fires 8 s after it was shown. The
     * field is nulled so the next ShowPopupWindow builds a fresh window.
     */
    Handler DelayMessageHandler = new Handler(){
        public void handleMessage(Message msg) {
            if(msg.what==WebConfig.MessageId_RealtimeScorePopupWindow){
                try{
                    if(popWin_Score!=null){
                        popWin_Score.dismiss();
                        popWin_Score=null;
                    }
                }catch(Exception e){}
            }
        }
    };

    /********** Life Start **********/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Subclasses are expected to call this before setContentView, so the theme chosen below
        // applies to their views.
        super.onCreate(savedInstanceState);

        pageClientType = ScoreApplication.clientType;

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "PageWake");
        // Without reference counting, a single release frees the lock however many times acquire
        // ran.
        mWakeLock.setReferenceCounted(false);

        int theme = ConfigManager.bYJ()?R.style.theme_night:R.style.theme_default;
        // Must run before any view is inflated. Otherwise the night or default theme has no effect
        // on the layout.
        setTheme(theme);

        // Both registrations are undone in onDestroy, so this activity is not called back after it
        // is gone.
        UserContext.registerListener(this);
        NetChangeReceiver.AddNetEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserContext.unregisterListener(this);
        NetChangeReceiver.DelNetEvent(this);
    }

    public UserInfo getCurrentUser(){
        return UserContext.getCurrentUser();
    }

    /**
     * Replays a stored login when no user is in memory. Every stored value is encrypted. Under the
     * stored platform tag "default_client_android", the saved username and password go to
     * UserContext.DoLoginAction. Under any other tag, the saved uid and token are sent to the
     * union-verify endpoint, and unionCallBack receives the reply.
     */
    protected void DoLoginAction() {
        if (UserContext.getCurrentUser()==null) {
            //上次登陆类型
            tag = ScoreApplication.GetSharedString(this, "20160402", "");

            // An empty tag means no earlier login was saved, so nothing happens.
            if(!tag.equals("")){
                tag = Tools.decrypt(tag);

                if(tag.equals("default_client_android")){
                    String username = ScoreApplication.GetSharedString(this, "20160403", "");
                    if(!username.equals("")) {
                        username = Tools.decrypt(username);

                        String password = ScoreApplication.GetSharedString(this, "20160404", "");
                        if (!password.equals("")) {
                            password = Tools.decrypt(password);

                            UserContext.DoLoginAction(this,this,username,password);
                        }
                    }
                }else{
                    // These keys are the same ones unionCallBack writes after a successful
                    // third-party login.
                    uid = ScoreApplication.GetSharedString(this, "20160405", "");//账号
                    if (!uid.equals("")) {
                        LogTxt.debug("DoLoginAction uid："+uid);
                        uid = Tools.decrypt(uid);
                        LogTxt.debug("DoLoginAction uid2："+uid);

                        token = ScoreApplication.GetSharedString(this, "20160406", "");//密钥
                        LogTxt.debug("DoLoginAction token read");

                        if (!token.equals("")) {
                            token = Tools.decrypt(token);
                            LogTxt.debug("DoLoginAction token decrypted");

                            UUID mac = new DeviceUuidFactory(this).getDeviceUuid();
                            String post_uid = Tools.GetEncodeString(this, uid);
                            String post_token = token;
                            // The weixin token is sent unencoded, the same way umAuthListener
                            // sends it.
                            if (!tag.equals("weixin_client_android")) {
                                post_token = Tools.GetEncodeString(this, token);
                            }

                            List<NameValuePair> params = ScoreNetworkRequest.UnionVerify(tag, post_uid, post_token, mac.toString());
                            String url = ScoreNetworkRequest.UnionVerifyOrBind();
                            // Request type 0 makes unionCallBack save the credentials without
                            // showing dialogs or finishing the screen.
                            new BaseRequestGuess(unionCallBack, 0, "", post_uid, url, params, null).execute();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If a subclass's onRefreshUILang throws, the error goes to analytics and the rest of
        // onResume still runs.
        try {
            //判斷語言, 如果有設定, 進行轉換
            if( pageLangType != ScoreApplication.langType ) {
                //刷新
                pageLangType = ScoreApplication.langType;
                onRefreshUILang();
            }
        }catch(Exception e){
            try{
                MobclickAgent.reportError(this, "onRefreshUILang Exception: " + e.toString());
            }catch(Exception e2){}
        }

        // Full screen is reapplied on every resume, so a setting changed on another screen takes
        // effect on return.
        boolean isFullScreen = ConfigManager.bFullScreen(BaseActivity.this);
        ShowFullScreen(isFullScreen);

        //保持屏幕白亮
        if( ConfigManager.isNotAutoLock(this) && !mWakeLock.isHeld()) {
            // The same setting is checked in onPause before release, so a lock taken here is let
            // go there.
            mWakeLock.acquire();
        }

        //注册广播
        RegisterReceive();
        // The receiver registered above and this foreground flag are both reversed in onPause.
        ScoreApplication.bDesktop = false;	//有activity会回來

		/*显示弹出层*/
        Handler handler = new Handler();
        // Delayed by 1 s, so any score update queued while the screen was away is shown once the
        // window is up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowPopupWindow();
            }
        }, 1000);

        if( !ScoreApplication.isScoreApp ){//非开屏页回来
            // Unless isScoreApp is set, every resume sends the user to Score_MainActivity with the
            // shut-down extra; see DoShutDownAction.
            DoShutDownAction();
        }

        // Uses the remaining delay saved by onPause. For example, with a 180000 ms interval and
        // 50000 ms spent before pausing, the next check comes 130000 ms after this resume.
        if(!this.handler.hasMessages(20150125) ){
            if(getCurrentUser()!=null){
                LogTxt.debug("onResume ChkLogin_Delayed_MS: "+ScoreApplication.ChkLogin_Delayed_MS);
                StartCheckLoginTimer(ScoreApplication.ChkLogin_Delayed_MS);	//重新启用
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open popups are closed so they don't outlive the window that owns them.
        if(isShowing())
            popWin_Menu.dismiss();
        if(IsChoosing(true))
            CloseChoosing(true);
        if(IsChoosing(false))
            CloseChoosing(false);
        if ( (ConfigManager.isNotAutoLock(this)) &&(mWakeLock.isHeld() ) ){
            mWakeLock.release();
        }
        // Pairs with the registration in onResume. Each resume creates a new receiver, so each
        // pause has to drop it.
        this.unregisterReceiver(recevice);
        ScoreApplication.bDesktop = true;	//关闭,进backgroud

        // Only a pending check is stopped and measured. When none is pending, ChkLogin_Delayed_MS
        // keeps its old value.
        if( handler.hasMessages(20150125) ){//关掉
            handler.removeMessages(20150125);
            long pass_MS =  (new Date().getTime()) - ScoreApplication.chkLogin_LastCheck_MS;
            // For example, with Config_ChkLogin_MS 180000 and pass_MS 50000, this stores 130000.
            // With no user, it stores 0.
            ScoreApplication.ChkLogin_Delayed_MS = (getCurrentUser()==null)?0:(ScoreApplication.Config_ChkLogin_MS-pass_MS);
            LogTxt.debug("onPause pass_MS: "+pass_MS+", ChkLogin_Delayed_MS: "+ScoreApplication.ChkLogin_Delayed_MS);
        }

    }

    /**
     * Posts the login-check message after the given delay; the handler above repeats it from then
     * on.
     */
    private void StartCheckLoginTimer(long millisecond){
        Message msg = new Message();
        msg.what = 20150125;
        handler.sendMessageDelayed(msg, millisecond);
    }

    public void onRefreshUILang() {
        //do nothing in default, implement in child class
    }

    public void onRefresh() {
        //do nothing in default, implement in child class
    }

    /**********
     * Tool *
     **********/

    protected void ShowFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            //隐藏状态栏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            //显示状态栏
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**********
     * Menu *
     **********/

    public String getLangStr(int strId){
        return LangCls.getString(this, strId);
    }

    public String[] getLangArr(int strId){
        return LangCls.getStringArray(this, strId);
    }

    /*menu语言*/
    public List<String> getLangArrList(int strId){
        // Leaves out empty entries. For example, {"A", "", "B"} gives ["A", "B"].
        List<String> listString = new ArrayList<String>();
        String[] aryString = LangCls.getStringArray(this,strId);
        for(int i = 0; i < aryString.length; i++){
            String temp = aryString[i];
            if(!temp.equals("")){
                listString.add(temp);
            }
        }

        return  listString;
    }

    /**
     * 创建menu的option.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
	    /*add()方法的四个参数，依次是：
	    1.组别，如果不分组的话就写Menu.NONE,
	    2.Id，这个很重要，Android根据这个Id来确定不同的菜单
	    3.顺序，那个菜单现在在前面由这个参数的大小决定，最小的在最前面.
	    4.文本，菜单的显示文本*/
        menu.clear();
        // The menu is rebuilt each time it opens, so the labels follow the current traditional or
        // simplified Chinese setting.
        boolean bFanTi = ConfigManager.isLangFanTi();
        int index = 1;
        menu.add(Menu.NONE, R.id.refresh, index++,bFanTi?"刷新頁面":"刷新页面").setIcon(
                R.drawable.m_1sd);

        menu.add(Menu.NONE, R.id.setting, index++,bFanTi?"功能設置":"功能设置").setIcon(
                R.drawable.m_2sd);

        menu.add(Menu.NONE, R.id.feedback, index++,bFanTi?"意見反饋":"意见反馈").setIcon(
                R.drawable.m_3sd);

        menu.add(Menu.NONE, R.id.exit, index++,bFanTi?"退出客戶端":"退出客户端").setIcon(
                R.drawable.m_4sd);
        return true;
    }

    private boolean isShowing() {
        return popWin_Menu != null && popWin_Menu.isShowing();
    }

    /**
     * True selects the filter popup, false the client popup.
     */
    public boolean IsChoosing(boolean isFilter){
        if(isFilter)
            return (popWin_Filter != null && popWin_Filter.isShowing());
        return  (popWin_Client != null && popWin_Client.isShowing());
    }

    /**
     * The field is nulled after dismiss so that IsChoosing reports false until a new popup is
     * made.
     */
    public void CloseChoosing(boolean isFilter){
        if(isFilter){
            if(popWin_Filter != null)
                popWin_Filter.dismiss();
            popWin_Filter = null;
        }else{
            if(popWin_Client != null)
                popWin_Client.dismiss();
            popWin_Client = null;
        }
    }

    /**
     * Shows MenuView in a bottom popup instead of the system menu. A second press closes it.
     * Returning false stops the platform from opening its own menu.
     */
    public boolean onMenuOpened(int featureId, Menu menu) {
        if(isShowing()){
            popWin_Menu.dismiss();
        }else{
            MenuView menuView = new MenuView(this);
            // The background matches the night or default skin chosen by ConfigManager.bYJ.
            menuView.setBackgroundResource(ConfigManager.bYJ()?R.drawable.menu_bg_img_skin_yj:R.drawable.menu_bg_img);
            menuView.addAllMenuItem(menu);
            popWin_Menu = new PopupWindow(menuView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            popWin_Menu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        return false;
    }

    /*菜单选择处理*/
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int item_id = item.getItemId();
        Intent intent = new Intent();

        switch(item_id){
            case R.id.exit:
                ShowExitDialog();
                break;

            case R.id.feedback:
                intent.setClass(BaseActivity.this, FeedbackActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the screen forward instead of
                // stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;

            case R.id.refresh:
                onRefresh();
                break;

            case R.id.setting:
                intent.setClass(BaseActivity.this, MoreSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
        }
	    /*关闭popupwindow*/
        if(isShowing()){
            // The popup menu is closed whichever item was chosen, including items this switch
            // doesn't know.
            popWin_Menu.dismiss();
        }
        return true;
    }

    /**********
     * 对话框 *
     **********/

    public void hideDoingDialog() {
        // Errors from dismissing, for example after the window has gone, are ignored.
        try{
            if ((this.loading_Dialog != null) && (this.loading_Dialog.isShowing()))
                this.loading_Dialog.dismiss();
        }catch(Exception e){}
    }

    public void hideDonwloadDialog() {
        try{
            if ((this.download_Dialog != null) && (this.download_Dialog.isShowing()))
                this.download_Dialog.dismiss();
        }catch(Exception e){}
    }

    /*显示loading*/
    public void ShowLoadingDialog(){
        showDoingDialog(getLangStr(R.string.refresher_loding));
    }

    /*显示loading(有消息,通用)*/
    public void showDoingDialog(String msg) {
        try {
            // A new dialog is built only when none is showing, so repeated calls don't stack
            // loading dialogs.
            if ((this.loading_Dialog == null) || (!this.loading_Dialog.isShowing())) {
                this.loading_Dialog = new Dialog(this, R.style.dialog_simple);
                this.loading_Dialog.setContentView(R.layout.loadingview);
                this.loading_Dialog.setCancelable(true);
                // A null or empty message keeps the layout's own text.
                if(msg!=null && !msg.equals("") ){
                    TextView progress_message = (TextView)this.loading_Dialog.findViewById(R.id.progress_message);
                    progress_message.setText(msg);
                }
                this.loading_Dialog.show();
            }
        } catch (Exception localException) {
            LogTxt.debug("ShowLoadingDialog exp:"+localException.toString());
        }
    }

    //监听登录事件
    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        LogTxt.debug(" onUserInfoChange  EventType: " + eventType);
    }

    /**********
     * 网络 *
     **********/

    @Override
    public void OnNetConnected() {

    }

    @Override
    public void OnNetDisConnected() {

    }

    /**********
     * 广播 *
     **********/
    /* 广播接收器 */
    class ScoreUpdateRecevice extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Score updates refresh odds, the popup, text reports and then the list. Config
            // updates may show a version prompt, then prefetch the ad image, then call
            // UpdateServerConfig.
            if (intent.getAction().equals(WebConfig.BroadcastAction_UpdateScore)) {

                //更新走地赔率
                UpdateGoingOdds();
                //更新popwindow
                ShowPopupWindow();
                //更新快报
                UpdateWordReport();
                //更新比分
                boolean isStatusChange = intent.getBooleanExtra("isStatusChange", false);
                // A status change re-sorts the list through SortLiveScore. Other updates only
                // refresh it through UpdateLiveScore.
                if (isStatusChange) {
                    SortLiveScore();
                } else {
                    UpdateLiveScore();
                }
            } else if (intent.getAction().equals(WebConfig.BroadcastAction_UpdateServerConfig)) {//更新本地数据更新
                //是否新版本提示
                if(intent.getIntExtra("fromType",0)==1) {
                    // The version prompt appears only for config broadcasts whose fromType extra
                    // is 1.
                    ShowNewVersionFromStart();
                }
                //更新AD
                GetADIndexImage();
                //其他更新
                UpdateServerConfig();
            }
        }
    }

    /**
     * Empty here. The receiver calls it last for config broadcasts, so a subclass override runs
     * after the ad image is fetched.
     */
    public void UpdateServerConfig() {

    }

    /* 注册广播 */
    private void RegisterReceive() {
        // Both actions share one receiver; onReceive sorts them by action.
        recevice = new ScoreUpdateRecevice();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(WebConfig.BroadcastAction_UpdateScore);//更新比分action
        intentfilter.addAction(WebConfig.BroadcastAction_UpdateServerConfig);//更新服务器数据action
        registerReceiver(recevice, intentfilter);
    }

    /*更新走地赔率*/
    public void UpdateGoingOdds() {

    }

    /*更新比分列表*/
    public void UpdateLiveScore() {

    }

    /*更新比分列表(排序)*/
    public void SortLiveScore() {

    }

    /*更新文字直播*/
    public void UpdateWordReport() {

    }

    //别的地方 重新登录到这里了。
    public void OtherLoginAction(String alertMsg){

    }

    /**
     * 启动app更新新版本提示
     */
    protected void ShowNewVersionFromStart() {
        // Shows the update prompt only when ScoreApplication.isUpdated is set, Configs has at
        // least 4 entries, Configs[2] is "1" and Configs[3] is not empty. Configs[3] is passed as
        // the caret-separated version record that UpdateNewVersion parses.
        if (!ScoreApplication.isUpdated)
            return;

        if (ScoreApplication.Configs == null || ScoreApplication.Configs.length <= 3)
            return;

        if (ScoreApplication.Configs[2].equals("1") && !ScoreApplication.Configs[3].equals("")) {
            UpdateNewVersion(ScoreApplication.Configs[3], true);
        }
    }

    /**
     * 获取首页广告图片
     */
    protected void GetADIndexImage(){
        // The ad config is caret-separated and needs at least 3 fields. Only field 0, the image
        // address, is used here.
        String[] info = Tools.GetADIndexConfig().split("\\^",-1);
        if(info.length>=3){

            if(ScoreApplication.GetDiskCacheImage(info[0])==null){
                // This ImageView is never attached to the screen. It only gives Tools.GetImage a
                // target for loading an image that is not yet in the disk cache.
                ImageView img_ad = new ImageView(this);
                Tools.GetImage(img_ad,info[0]);
            }
        }
    }

    /* 提示框 */
    public void ShowPopupWindow() {
        try{
            // The shared queue of score updates waiting to be shown. Every path that shows or
            // rejects an update clears it.
            List<ScoreUpdate> scoreUpdateStore = ScoreApplication.scoreUpdateList4PopWin;

            if (scoreUpdateStore.size() == 0)
                return;

            // Only the newest update is shown; older ones are dropped with the clear.
            ScoreUpdate o = scoreUpdateStore.get(scoreUpdateStore.size() - 1);

            // Goal and red-card popups can each be switched off. A disabled type empties the queue
            // without showing anything.
            if ((o.updateType == ScoreUpdate.UPDATE_TYPE_SCORE)
                    &&(!ConfigManager.isShowPopWin_JQ(this))){
                ScoreApplication.scoreUpdateList4PopWin.clear();
                return;
            }else if ((o.updateType == ScoreUpdate.UPDATE_TYPE_RED_CARD)
                    &&(!ConfigManager.isShowPopWin_HP(this))){
                ScoreApplication.scoreUpdateList4PopWin.clear();
                return;
            }else{
                Date d = new Date();
                // Updates older than 10 s, measured from ScoreApplication.popWinTime, are
                // discarded instead of shown late.
                if( ((d.getTime()) - ScoreApplication.popWinTime) > 10000 ) {// 10秒后取消
                    ScoreApplication.scoreUpdateList4PopWin.clear();
                    return;
                }

                View parent = getWindow().getDecorView().findViewById(
                        android.R.id.content);
                if (parent != null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    View contentView = layoutInflater.inflate(
                            R.layout.realtime_score_popup, null);
                    // The window and its text views are built once and reused. Only the texts and
                    // colours change on later updates.
                    if (popWin_Score == null) {
                        int width = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 256, getResources()
                                        .getDisplayMetrics());
                        int height = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 60, getResources()
                                        .getDisplayMetrics());
                        popWin_Score = new PopupWindow(contentView, width, height);
                        hometeam = (TextView) contentView.findViewById(R.id.live_home_team_name);
                        guestteam = (TextView) contentView.findViewById(R.id.live_away_team_name);
                        homescore = (TextView) contentView.findViewById(R.id.live_home_team_score);
                        guestscore = (TextView) contentView.findViewById(R.id.live_away_team_score);
                        leaguename = (TextView) contentView.findViewById(R.id.live_league_name);
                        starttime = (TextView) contentView.findViewById(R.id.live_start_time);
                    }

                    hometeam.setText(o.name_h);
                    guestteam.setText(o.name_g);
                    homescore.setText(o.score_h);
                    guestscore.setText(o.score_g);
                    leaguename.setText(o.leagueName);
                    starttime.setText(o.minutes);
                    // Minute and away-score colours are reset each time, because an earlier goal
                    // may have left the away score red.
                    starttime.setTextColor(Color.parseColor("#FF61180a"));
                    guestscore.setTextColor(Color.parseColor("#FF61180a"));

                    // A goal turns the scoring side's score red. A red or yellow card blanks both
                    // scores and shows the card badge on that side. With neither side flagged,
                    // both sides get the same treatment.
                    if(o.homeAwayFlag==ScoreUpdate.FLAG_HOME){

                        if(o.updateType==ScoreUpdate.UPDATE_TYPE_SCORE){
                            homescore.setTextColor(Color.RED);
                            homescore.setBackgroundResource(0);
                            guestscore.setBackgroundResource(0);
                        }else if(o.updateType==ScoreUpdate.UPDATE_TYPE_RED_CARD){
                            homescore.setText("");
                            guestscore.setText("");
                            homescore.setBackgroundResource(R.drawable.shape_redcard);
                            guestscore.setBackgroundResource(0);
                        }else if(o.updateType==ScoreUpdate.UPDATE_TYPE_YELLOW_CARD){
                            homescore.setText("");
                            guestscore.setText("");
                            homescore.setBackgroundResource(R.drawable.shape_yellowcard);
                            guestscore.setBackgroundResource(0);
                        }
                    }else if(o.homeAwayFlag==ScoreUpdate.FLAG_AWAY){

                        if(o.updateType==ScoreUpdate.UPDATE_TYPE_SCORE){
                            guestscore.setTextColor(Color.RED);
                            homescore.setBackgroundResource(0);
                            guestscore.setBackgroundResource(0);
                        }else if(o.updateType==ScoreUpdate.UPDATE_TYPE_RED_CARD){
                            homescore.setText("");
                            guestscore.setText("");
                            homescore.setBackgroundResource(0);
                            guestscore.setBackgroundResource(R.drawable.shape_redcard);
                        }else if(o.updateType==ScoreUpdate.UPDATE_TYPE_YELLOW_CARD){
                            homescore.setText("");
                            guestscore.setText("");
                            homescore.setBackgroundResource(0);
                            guestscore.setBackgroundResource(R.drawable.shape_yellowcard);
                        }
                    }else{
                        if(o.updateType==ScoreUpdate.UPDATE_TYPE_SCORE){
                            homescore.setBackgroundResource(0);
                            guestscore.setBackgroundResource(0);
                            homescore.setTextColor(Color.RED);
                            guestscore.setTextColor(Color.RED);
                        }else if(o.updateType==ScoreUpdate.UPDATE_TYPE_RED_CARD){
                            homescore.setText("");
                            homescore.setBackgroundResource(R.drawable.shape_redcard);
                            guestscore.setText("");
                            guestscore.setBackgroundResource(R.drawable.shape_redcard);
                        }else if(o.updateType==ScoreUpdate.UPDATE_TYPE_YELLOW_CARD){
                            homescore.setText("");
                            homescore.setBackgroundResource(R.drawable.shape_yellowcard);
                            guestscore.setText("");
                            guestscore.setBackgroundResource(R.drawable.shape_yellowcard);
                        }
                    }


                    // A popup already showing is closed first, so showAtLocation below can display
                    // the new content.
                    if(popWin_Score.isShowing()){
                        popWin_Score.dismiss();
                    }

                    //在外部点击可以自动关闭
                    popWin_Score.setTouchable(true);
                    // Any touch on the popup closes it. Returning false lets the touch pass on.
                    popWin_Score.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(popWin_Score.isShowing()){
                                popWin_Score.dismiss();
                            }
                            return false;
                        }
                    });

                    popWin_Score.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

                    // Defaults to 10 px above the bottom. Inside Score_MainActivity it is raised
                    // to 55 dp.
                    int margin = 10;
                    if(getParent()!=null){
                        if(getParent().getClass().toString().equals(Score_MainActivity.class.toString())){
                            //主页
                            margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
                        }
                    }

                    popWin_Score.showAtLocation(parent,Gravity.BOTTOM,0,margin);

                    // Cleared after showing, so the next broadcast doesn't show the same update
                    // again.
                    ScoreApplication.scoreUpdateList4PopWin.clear();

                    //消息队列 8秒关闭
                    sendDelayMessage();
                }
            }
        }catch (Exception e){

        }
    }

    void sendDelayMessage() {
        Message msg = new Message();
        msg.what = WebConfig.MessageId_RealtimeScorePopupWindow;
        // The popup closes 8000 ms after it is shown, unless a touch closes it earlier.
        DelayMessageHandler.sendMessageDelayed(msg, 8000);
    }

    /**
     * 软件更新提示
     */
    public void UpdateNewVersion(String result,
                                 final boolean isFromStart) {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // The -1 limit keeps empty trailing fields, so "12^1.2^path/app.apk^^notes" splits
            // into 5 fields. Field 0 is the new version code, 1 the version name, 2 the download
            // address and 4 the release notes.
            String[] infos = result.split("\\^", -1);
            if(infos.length<5)
                return;

            int versionCode = info.versionCode;
            int newVersionCode = Tools.ParseInt(infos[0]);
            // When the server version is not newer, only a manual check says so. A check started
            // at app launch stays silent.
            if (newVersionCode <= versionCode) {
                if (!isFromStart) {
                    Dialog dialog = new SimpleDialogBuilder(this)
                            .setContentString(getLangStr(R.string.alertNoNewVersion))
                            .addButton(getLangStr(R.string.ok), null)
                            .create();
                    dialog.show();
                }
            } else {
                // 更新
                String txt = LangCls.getString(this,R.string.currentVersion)+"：" + info.versionName + "\n更新版本：" +infos[1];
                // The notes section is added only when field 4 is not empty.
                if (!infos[4].equals(""))
                    txt += "\n\n更新"+getLangStr(R.string.btnContent)+"：\n"+infos[4].trim()+"\n";

                //根据agent设置不同的URL
                String downUrl = infos[2];
                String agentName = ScoreApplication.agentName;
                // For an agent other than bet007score, the agent name is inserted before the file
                // name. For example, "a/b/app.apk" with agent "x" becomes "a/b/x/app.apk". The
                // save name stays "app.apk".
                int lastIndex = downUrl.lastIndexOf("/");
                String saveName = downUrl.substring(lastIndex+1);
                if(agentName!=null && !agentName.equals("") ){
                    if(!agentName.equals("bet007score")){
                        downUrl = downUrl.substring(0,lastIndex) + "/" + agentName+"/"+saveName;
                    }
                }

                final String downloadURL =  downUrl;
                new SimpleDialogBuilder(this)
                        .setTitle(getLangStr(R.string.tip_has_new_version))
                        .setContentString(txt)
                        .setContentGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL)
                        .addButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Downloading starts only after the user confirms.
                                DownLoadFileDialog(LangCls.getString(R.string.app_name), saveName, downloadURL);
                            }
                        })
                        .addButton(getLangStr(R.string.tip_update_late), null)
                        .create().show();
            }
        } catch (Exception e) {
            LogTxt.debug(e.toString()+" , "+result);
        }
    }

    public void DownLoadFileDialog(String appName, String saveName,
                                   String downloadURL) {
        // Starts the download task right away, then shows a progress dialog that back and outside
        // touches can't close. The task writes into this dialog's views and reports its result to
        // actionFinish.
        View cbContainer = LayoutInflater.from(this).inflate(
                R.layout.simple_dialog_download, null);
        TextView tv_done = (TextView) cbContainer.findViewById(R.id.tv_done);
        TextView tv_progress = (TextView) cbContainer
                .findViewById(R.id.tv_progress);
        ProgressBar progressBar = (ProgressBar) cbContainer
                .findViewById(R.id.progressBar);

        DownloadFileAsync async = new DownloadFileAsync(this, saveName,
                downloadURL, tv_done, tv_progress, progressBar);
        async.execute();

        download_Dialog = new SimpleDialogBuilder(this)
                .setContentView(cbContainer)
                .setDismissByBackOrOut(false)
                .setTitle(appName + "正在下载...")
                .addButton(getLangStr(R.string.cancl),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // Cancelling with interrupt makes the task's loop delete the
                                // partial file, and AsyncTask then calls onCancelled instead of
                                // onPostExecute.
                                async.cancel(true);
                            }
                        })
                .create();
        download_Dialog.show();

    }

    // 下载
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * Receives the "DownloadFile" result in actionFinish; DownLoadFileDialog passes the
         * activity itself.
         */
        FinishCallBackGuess callBack;
        TextView tv_done, tv_progress;
        ProgressBar progressBar;

        String fileName, downloadUrl;

        public DownloadFileAsync(FinishCallBackGuess callBack, String fileName,
                                 String downloadUrl, TextView tv_done, TextView tv_progress,
                                 ProgressBar progressBar) {
            this.callBack = callBack;
            this.downloadUrl = downloadUrl;
            this.fileName = fileName;
            this.tv_done = tv_done;
            this.tv_progress = tv_progress;
            this.progressBar = progressBar;
        }

        /**
         * Streams the file in 1 KB blocks into the download directory and publishes percent, MB
         * done and MB total. When the download directory can't be set up, it reports "999" with a
         * message instead.
         */
        protected String doInBackground(String... aurl) {
            if (!Tools.InitSaveDir(Tools.saveDir_download)) {
                callBack.actionFinish("999", "SD卡无效或没有插入", "", 0,
                        "DownloadFile", "");
                return "";
            }
            // The download directory plus the name taken from the end of the address.
            File file = new File(Tools.saveDir_download + "/" + this.fileName);
            try {
                URL url = new URL(this.downloadUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                // Asking for an uncompressed body makes getContentLength match the bytes written,
                // so the percentage is right.
                c.setRequestProperty("Accept-Encoding", "identity");
                c.setRequestMethod("GET");
                c.connect();

                InputStream in = c.getInputStream();
                RandomAccessFile f = new RandomAccessFile(file, "rw");

                int lenghtOfFile = c.getContentLength();

                boolean isFinish = false;// 是否完成下载
                // A file of exactly the expected length is treated as already downloaded. Progress
                // jumps to 100 without reading the stream.
                if (file.length() == lenghtOfFile)
                    isFinish = true;

                // For example, 1048576 bytes gives "1.00".
                String total_m = String.format("%.2f", lenghtOfFile * 1.0 / 1024.0 / 1024.0);
                if (!isFinish) {
                    LogTxt.debug("not finish");
                    byte[] b = new byte[1024];// 1k
                    long total = 0, len1;
                    while ((len1 = in.read(b)) > 0) {
                        // On cancel, the partial file is deleted before leaving the loop.
                        if (this.isCancelled()) {
                            LogTxt.debug("isCancelled");

                            if (file.exists()) {//删除
                                file.delete();
                            }
                            break;
                        }
                        f.write(b, 0, (int) len1);
                        total += len1;
                        String done_m = String.format("%.2f", total * 1.0 / 1024.0 / 1024.0);
                        // For example, 524288 of 1048576 bytes publishes "50", "0.50" and "1.00".
                        publishProgress("" + (int)(total * 100 / lenghtOfFile), done_m, total_m);
                    }
                } else {// finish
                    LogTxt.debug("finish");
                    publishProgress("100",total_m,total_m);
                }
                in.close();
                f.close();
                c.disconnect(); // 断开连接
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * progress[0] is the percent, progress[1] the MB done and progress[2] the MB total.
         */
        protected void onProgressUpdate(String... progress) {
            this.tv_done.setText("已完成：" + progress[1] + "M / " +progress[2] + "M");
            this.progressBar.setProgress(Integer.parseInt(progress[0]));
            this.tv_progress.setText(Integer.parseInt(progress[0]) + "%");
        }

        /**
         * Hands the saved path to actionFinish with status "100". There it is checked against the
         * app's signature before install.
         */
        protected void onPostExecute(String unused) {
            LogTxt.debug("onPostExecute");
            String resultData = Tools.saveDir_download + "/" + this.fileName;
            this.callBack.actionFinish("100", "", resultData, 0,
                    "DownloadFile", "");
        }

        protected void onCancelled() {
            LogTxt.debug("onCancelled");
        }
    }

    /***********
     * 视频窗口 *
     ***********/

    protected void PlayVideo_PPTV(String videoUrl) {
        // Plays a stream in an external video app when that package is installed. Otherwise it
        // asks before opening the app's download page in the browser. Null or empty addresses are
        // ignored.
        if (videoUrl == null || videoUrl.equals(""))
            return;

        boolean bExist = Tools.IsInstalledAndUseful(BaseActivity.this,
                "com.pplive.androidphone.sport");
        if (bExist) {
            Intent videointent = new Intent("android.intent.action.VIEW");

            // The stream id is turned into the app's own URI scheme with a source parameter.
            videoUrl = "pplive2://" + videoUrl
                    + "?source=qiutan";
            Uri videouri = Uri.parse(videoUrl);
            videointent.setData(videouri);

            // The intent targets the player activity by explicit component, so no other app can
            // take it.
            ComponentName componentname = new ComponentName(
                    "com.pplive.androidphone.sport",
                    "com.pplive.androidphone.ui.VideoPlayerActivity");
            videointent.setComponent(componentname);
            try {
                // If the component can't be started, for example because it was renamed, the user
                // sees a toast instead of a crash.
                startActivity(videointent);
            } catch (Exception e) {
                LogTxt.debug(e.toString());
                ToastUtil.showMessage(this,getLangStr(R.string.exception_pptv));
            }
        } else {// 未安装
            Dialog dialog = new SimpleDialogBuilder(this)
                    .setContentString(getLangStr(R.string.sureview_pptv))
                    .addButton(getLangStr(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    try {
                                        Intent intent = new Intent(
                                                "android.intent.action.VIEW");
                                        Uri uri = Uri
                                                .parse("http://download.pplive.com/android/PPTV_aPhone_diyitiyu.apk");
                                        intent.setData(uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            })
                    .addButton(getLangStr(R.string.cancl),null)
                    .create();
            dialog.show();
        }
    }

    /**********
     * 广告 *
     **********/

    protected void AddAD_PageTop(int configIndex, int ADIndex){
        AddAD_Page(R.id.line_ad, configIndex, ADIndex);
    }

    protected void AddAD_PageBottom(int configIndex, int ADIndex){
        AddAD_Page(R.id.line_ad2, configIndex, ADIndex);
    }

    /**
     * Fills the given container with one ad. It is always emptied first, so an ad that is switched
     * off disappears on refresh.
     */
    private void AddAD_Page(int lindViewID, int configIndex, int ADIndex){
        line_ad = (LinearLayout) findViewById(lindViewID);
        if(line_ad != null){
            line_ad.removeAllViews();
            if(ADItemInfo.IsShowAD()){
                List<ADItemInfo> ADList = ADItemInfo.GetADList(configIndex);
                // Needs more ads than the index. For example, with 2 ads, index 1 shows the second
                // one and index 2 shows nothing.
                if(ADList.size() > ADIndex && ADList.size() != 0){
                    line_ad.addView(Tools.GetADView(this, ADList.get(ADIndex), null));
                }
            }
        }
    }

    /**********
     * 打开页面 *
     **********/
    //退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the popup menu first, then any open filter or client popup, and only then
        // leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isShowing()){
                popWin_Menu.dismiss();
            }else if(!IsChoosing(true) && !IsChoosing(false)){
                super.onBackPressed();
            }else{
                if(IsChoosing(true))
                    CloseChoosing(true);
                if(IsChoosing(false))
                    CloseChoosing(false);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys are handled here so they always change the music stream and show the
            // volume UI.
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /*展示exit对话框*/
    protected void ShowExitDialog(){
        // Builds the exit dialog in the current skin. Confirming saves the background score-notify
        // choice, unless clientType is 3, and then hands over to DoShutDownAction.
        final Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(ConfigManager.bYJ()?R.layout.popwin_exit_skin_yj:R.layout.popwin_exit);

        final CheckedTextView cb = (CheckedTextView) dialog.findViewById(R.id.cbt_exit_notify_score);
        Button btnSure = (Button) dialog.findViewById(R.id.btnSure);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        boolean bNotify = false;

        // For client type 3 the notify checkbox is hidden, stays unchecked and is never saved.
        if(ScoreApplication.clientType == 3){
            cb.setVisibility(View.GONE);
        }else{
            bNotify = ConfigManager.isExitNotifyCheckFlag(null);
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckedTextView doesn't toggle by itself, so the click flips it here.
                    cb.setChecked(!cb.isChecked());
                }
            });
        }
        //数据加载
        cb.setChecked(bNotify);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same checkbox value drives both the notify flag and background score
                // updating.
                if(ScoreApplication.clientType != 3){
                    //后台自动比分更新提醒
                    ConfigManager.setExitNotifyCheckFlag(null,cb.isChecked());
                    //保再更新比分
                    ConfigManager.setExitNotifyScore(null,cb.isChecked());
                }
                DoShutDownAction();
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 告知页面,变成在后台
     */
    public void DoShutDownAction(){
        // CLEAR_TOP closes every screen above Score_MainActivity. The extra tells it a shutdown
        // was asked for.
        Intent startMain = new Intent(BaseActivity.this,Score_MainActivity.class);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startMain.putExtra("Intent_Para_ShutDown", "0");
        startActivity(startMain);
    }

    /**
     * 对话框,普通简易版
     * @param msg
     */
    public void ShowSimpleDialog(String msg){
        try{

            // Empty messages show nothing. Any exception, including a null message, is swallowed.
            if(!msg.equals("")){
                Dialog dialog = new SimpleDialogBuilder(this)
                        .setContentString(msg)
                        .addButton(LangCls.getString(R.string.ok),null)
                        .create();
                dialog.show();
            }
        }catch(Exception e){

        }
    }

    /**
     * 简易版提示框, 成功提示, 關閉画面,此頁面關閉
     * @param msg
     */
    public void ShowMsgAndFinish(String msg){
        ShowMsgAndFinish(msg,false);
    }

    /**
     * 简易版提示框, 成功提示, 關閉画面,此頁面關閉
     * @param msg
     */
    public void ShowMsgAndFinish(String msg,boolean isDismissEqualOK){
        // An empty message finishes the screen at once. Otherwise the screen finishes only after
        // the OK button is pressed.
        if (!msg.equals("")) {
            Dialog dialog = new SimpleDialogBuilder(this)
                    .setContentString(msg)
                    .setDismissEqualOK(isDismissEqualOK)
                    .addButton(LangCls.getString(R.string.ok),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create();
            dialog.show();
        }else
            finish();
    }

    /**
     * 显示短暂的提示
     * @param msg
     */
    public void ShowSimpleToast(String msg) {
        // An empty message shows no toast.
        if (!msg.equals("")) {
            ToastUtil.showMessage(this,msg);
        }
    }

    /**
     * Starts the given activity class with no extras.
     */
    public void startActivity(Class<? extends Activity> dest ){
        Intent intent = new Intent(this,dest);
        this.startActivity(intent);
    }

    /**
     * Screens named by CheckLoginHandler.isNeedLogin are sent through LoginActivity while nobody
     * is logged in. Intents without an explicit component pass straight through.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        //需要登录
        if (UserContext.getCurrentUser()==null &&
                intent.getComponent() != null &&
                intent.getComponent().getClassName() != null &&
                CheckLoginHandler.isNeedLogin(intent.getComponent().getClassName())) {
            LoginActivity.start(this, intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 显示提示,区分poptoast还是对话框
     * @param statusCode
     * @param alertMsg
     */
    protected void ShowMsg4Guess(String statusCode, String alertMsg) {
        // Network and server errors, and "999", appear as a toast. Every other status appears as a
        // dialog.
        if(statusCode.equals("999")||statusCode.equals("NETWORK_ERROR")||statusCode.equals("SERVER_ERROR"))
            ShowSimpleToast(alertMsg);
        else
            ShowSimpleDialog(alertMsg);
    }

    /**
     * 初始化请求回调
     */
    FinishCallBackGuess unionCallBack = new FinishCallBackGuess() {
        // Handles the union-verify reply. A "100" logs the user in and stores tag, uid and token
        // under the keys DoLoginAction reads. Only request type 1, from umAuthListener, goes on to
        // show dialogs or finish the screen; type 0 from DoLoginAction stays silent.
        @Override
        public void actionFinish(String statusCode, String alertMsg,
                                 String resultData, int requestType, String requestTag,
                                 String extendData) {
            hideDoingDialog();

            UserInfo userInfo=null;
            // The values are encrypted before they are stored and decrypted again in
            // DoLoginAction.
            if (statusCode.equals("100")) {
                userInfo = UserContext.DoLoginSuccess(resultData);

                LogTxt.debug("unionCallBack uid："+uid+", Tools.encrypt(uid): "+Tools.encrypt(uid));
                LogTxt.debug("unionCallBack token saved");
                ScoreApplication.SetSharedString(BaseActivity.this,"20160402", Tools.encrypt(tag));
                ScoreApplication.SetSharedString(BaseActivity.this,"20160405", Tools.encrypt(uid));
                ScoreApplication.SetSharedString(BaseActivity.this,"20160406", Tools.encrypt(token));
            }

            if(requestType==1) {//绑定页面 投注记录绑定

                if (statusCode.equals("100")) {
                    // After a login from a changed environment, the user is offered the password
                    // screen. Both buttons still finish this screen.
                    if(userInfo!=null&&userInfo.isLoginDif()){
                        Tools.ShowConfirmDialog(BaseActivity.this,"登录环境与上次不同，建议修改密码",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(EditPwdActivity.class);
                                finish();
                            }
                        },new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }else {
                        finish();
                    }
                }else if (statusCode.equals("112")) {//多个账号绑定相同UserId
                    //选择 绑定已有账号, 或注册新
                    View v = LayoutInflater.from(BaseActivity.this).inflate(R.layout.popwin_regist_type, null);
                    // Status "112": the third-party id matches several accounts. The user chooses
                    // to bind an existing account or create a new one. Both choices open
                    // LoginUnionActivity with the platform tag and the id from extendData,
                    // differing only in isbind.
                    TextView tv_bind = (TextView)v.findViewById(R.id.tv_bind);
                    TextView tv_create = (TextView)v.findViewById(R.id.tv_create);
                    final Dialog dialog = new SimpleDialogBuilder(BaseActivity.this).setContentView(v).setIsShowTitle(false).setDismissByBackOrOut(true)
                            .create();
                    dialog.show();

                    tv_bind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            //绑定旧
                            Intent intent = new Intent(BaseActivity.this,LoginUnionActivity.class);
                            intent.putExtra("platform", tag);
                            intent.putExtra("unionid", extendData);//关键: 绑定的ID
                            intent.putExtra("isbind", "1");	//绑定
                            BaseActivity.this.startActivityForResult(intent, LoginActivity.LOGIN_UINION_CODE);
                        }
                    });

                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            //创建新
                            Intent intent = new Intent(BaseActivity.this,LoginUnionActivity.class);
                            intent.putExtra("platform", tag);
                            intent.putExtra("unionid", extendData);//关键: 自动绑定的ID
                            intent.putExtra("isbind", "0");//新建
                            BaseActivity.this.startActivityForResult(intent, LoginActivity.LOGIN_UINION_CODE);
                        }
                    });
                }else
                    ShowMsg4Guess(statusCode, alertMsg);
            }
        }
    };

    /**
     * 各种网络请求回调
     */
    @Override
    public void actionFinish(String statusCode, String alertMsg,
                             final String resultData, final int requestType,
                             final String requestTag, String extendData) {
        // Routes a finished request. The download tag is checked first, then CheckLogin in
        // extendData, then the DoLogin tag, and last the status codes "101" and "106". A matched
        // branch sets isActionDone, so a caller can learn through IsActionDone whether this base
        // handled the result.
        hideDoingDialog();

        //下载APK应用程序
        if (requestTag.equals("DownloadFile")) {
            // Both the loading and the download dialog are closed before the result is handled.
            hideDonwloadDialog();
            if (statusCode.equals("100")) {
                //下载成功
                File file = new File(resultData);
                // A package whose signature differs from the installed app is deleted and never
                // offered for install.
                if (!isSignedLikeInstalledApp(file)) {
                    if (file.exists()) {
                        file.delete();
                    }
                    ShowSimpleDialog("安装包校验失败，请重新下载");
                    isActionDone = true;
                    return;
                }
                Intent intent = new Intent();
                // Install is handed to the system package installer as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                ShowSimpleDialog(alertMsg);
            }
            isActionDone = true;
        } else if (extendData.equals("CheckLogin")) { //更新登录状态
            // Status "109": the account was used elsewhere. The subclass hook runs first, then the
            // user is cleared and offered a fresh login.
            if (statusCode.equals("109")) {//当前用户在其他地方登入。
                OtherLoginAction(alertMsg);

                //清空用户信息
                UserContext.clearCurrentUser();
                final Dialog dialog = new SimpleDialogBuilder(this)
                        .setContentString(alertMsg)
                        .addButton("重新登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                LoginActivity.start(BaseActivity.this, null, LoginActivity.LOGIN_REQUEST_CODE);
                            }
                        })
                        .addButton("返回",null)
                        .create();
                dialog.show();
            }
            // The reply gives the next check interval in seconds. For example, "30" becomes 30000
            // ms. A result of 0 falls back to 180000 ms.
            ScoreApplication.Config_ChkLogin_MS = Tools.ParseInt(resultData)*1000;
            if(ScoreApplication.Config_ChkLogin_MS==0)//缺省3分钟
                ScoreApplication.Config_ChkLogin_MS = 1000*60*3;

            isActionDone = true;
        } else if (requestTag.equals("DoLogin")) { //登录成功
            // Only a "100" login is stored. Other statuses are marked done without a message.
            if(statusCode.equals("100")){
                UserContext.DoLoginSuccess(resultData);
            }
            isActionDone = true;
        } else if (statusCode.equals("101")) {//未登录
            //清空用户信息
            UserContext.clearCurrentUser();
            // Status "101" means not logged in. The stale user is cleared and the login screen
            // opened.
            LoginActivity.start(this, null, LoginActivity.LOGIN_REQUEST_CODE);
            isActionDone = true;
        } else if( statusCode.equals("106") ) {
            // Status "106" offers the mobile-number screen. An empty message is passed to the
            // builder as null.
            Dialog dialog = new SimpleDialogBuilder(this)
                    .setContentString((alertMsg.equals("") ? null : alertMsg))
                    .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            dialog.dismiss();
                            startActivity(EditMobileActivity.class);
                        }
                    })
                    .addButton(getLangStr(R.string.cancl), null)
                    .create();
            dialog.show();
            isActionDone = true;
        }
    }

    /**
     * True only when the archive has signatures and they equal, in order, those of the installed
     * package. Any lookup failure counts as a mismatch.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    boolean isActionDone = false;
    /**
     * Reports once whether actionFinish handled the last result, and resets the flag on reading.
     */
    public boolean IsActionDone(){
        if(isActionDone){
            isActionDone=false;
            return true;
        }
        return false;
    }

    /***********
     * 请求变量 *
     ***********/

    public int requestType = 0;

    /********
     * 分析页面处理 *
     ********/
    protected void GoToFenXi_Zq(String matchId,String homeTeam,String guestTeam,String homeScore,String guestScore,String matchTime,String status,String toguess,String haslive){
        // This screen reads the key "matchid" in lower case, while the basketball and tennis
        // helpers use "matchId".
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, Zq_FenXi.class);
        Bundle bundle = new Bundle();
        bundle.putString("matchid", matchId);
        bundle.putString("hometeam", homeTeam);
        bundle.putString("guestteam", guestTeam);
        bundle.putString("homescore", homeScore);
        bundle.putString("guestscore", guestScore);
        bundle.putString("matchtime", matchTime);
        bundle.putString("status", status);
        bundle.putString("toguess", toguess);
        bundle.putString("haslive", haslive);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void GoToFenXi_Lq(String matchId,String hometeam,String guestteam,String status,String matchtime,String homescore,String guestscore,String homeHalfScore,String guestHalfScore,String toguess,String haslive){
        Intent intent = new Intent();
        intent.setClass(this, Lq_FenXi.class);
        Bundle bundle = new Bundle();
        // Key names here must match what Lq_FenXi reads, including the half-time scores.
        bundle.putString("matchId", matchId);
        bundle.putString("hometeam", hometeam);
        bundle.putString("guestteam", guestteam);
        bundle.putString("status", status);
        bundle.putString("matchtime", matchtime);
        bundle.putString("homescore", homescore);
        bundle.putString("guestscore", guestscore);
        bundle.putString("homeHalfScore", homeHalfScore);
        bundle.putString("guestHalfScore", guestHalfScore);
        bundle.putString("toguess", toguess);
        bundle.putString("haslive", haslive);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void GoToFenXi_Wq(String matchId,String homeTeam,String homeTeam2,String guestTeam,String guestTeam2,String status,String matchTime,String homeScore,String guestScore){
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, Wq_FenXi.class);
        Bundle bundle = new Bundle();
        // hometeam2 and guestteam2 carry second players for doubles matches.
        bundle.putString("matchId", matchId);
        bundle.putString("hometeam", homeTeam);
        bundle.putString("hometeam2", homeTeam2);
        bundle.putString("guestteam", guestTeam);
        bundle.putString("guestteam2", guestTeam2);
        bundle.putString("status", status);
        bundle.putString("matchtime", matchTime);
        bundle.putString("homescore", homeScore);
        bundle.putString("guestscore", guestScore);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /***************
     * 友盟 *
     **************/

    private UMShareListener umShareListener = new UMShareListener() {
        // Reports the share result from the sharing library as a toast.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShowSimpleToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShowSimpleToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShowSimpleToast("取消分享");
        }
    };

	/*准备*/
    protected void ShowShareBanner( final String title, final String desc, final String url){
        // Works as a toggle: if the share popup is open it is closed and nothing new appears. Each
        // platform button closes the popup before sharing the title, description, link and app
        // icon.
        if( (activityRoot != null) && (!IsShowingDoClose_PopWin_Share()) ) {
            View view = LayoutInflater.from(this).inflate(R.layout.popwin_share, null);
            TextView tv_wx = (TextView)view.findViewById(R.id.tv_wx);
            TextView tv_wxc = (TextView)view.findViewById(R.id.tv_wxc);
            TextView tv_qq = (TextView)view.findViewById(R.id.tv_qq);
            TextView tv_sina = (TextView)view.findViewById(R.id.tv_sina);
            final UMImage image = new UMImage(this, R.drawable.icon);
            tv_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is closed first, so the dimmed background comes back before the
                    // share screen opens.
                    IsShowingDoClose_PopWin_Share();
                    //分享
                    new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText(title + "。" + desc + "。")
                            .withMedia(image)
                            .withTargetUrl(url)
                            .share();
                }
            });
            tv_wxc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IsShowingDoClose_PopWin_Share();
                    new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withText(title + "。" + desc + "。")
                            .withTitle(title + "。" + desc + "。")
                            .withTargetUrl(url)
                            .withMedia(image)
                            .share();
                }
            });
            tv_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IsShowingDoClose_PopWin_Share();
                    new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withText(desc)
                            .withTitle(title)
                            .withMedia(image)
                            .withTargetUrl(url)
                            .share();
                }
            });
            tv_sina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IsShowingDoClose_PopWin_Share();
                    new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withText(title +  "。" + desc + "。" + url)
                            .withMedia(image)
                            .share();
                }
            });

            // The popup is reused while the field is set. IsShowingDoClose_PopWin_Share nulls it
            // after closing.
            if (popWin_Share == null) {
                popWin_Share = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            ColorDrawable cd = new ColorDrawable(ConfigManager.bYJ() ? 0x1A1A1A : 0xFFFFFF);
            popWin_Share.setBackgroundDrawable(cd);
            //背景半透明
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // The activity window is dimmed to 40% while the popup shows. The dismiss listener
            // below sets it back to full.
            lp.alpha = 0.40f;
            getWindow().setAttributes(lp);
            popWin_Share.setOutsideTouchable(true);
            popWin_Share.setFocusable(true);

            popWin_Share.showAtLocation(activityRoot, Gravity.BOTTOM, 0, 0);
            popWin_Share.update();

            popWin_Share.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复背景
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
    }

    /**
     * Returns true only when it actually closed a showing share popup. Either way, the popup is no
     * longer showing afterwards.
     */
    public boolean IsShowingDoClose_PopWin_Share(){
        try{
            if ((popWin_Share != null) && (popWin_Share.isShowing())) {
                popWin_Share.dismiss();
                popWin_Share = null;
                return true;
            }
        }catch(Exception localException){
            return false;
        }
        return false;
    }

    /**********
     * UMENG *
     **********/

    //用户登录监听
    protected UMAuthListener umAuthListener = new UMAuthListener() {
        // Receives the third-party authorization. It fills tag, uid and token for the platform and
        // sends a union-verify request as request type 1, so unionCallBack may show binding
        // dialogs and finish the screen.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogTxt.debug("UMAuthListener onComplete "+platform);
            ShowLoadingDialog();
            UUID mac = new DeviceUuidFactory(BaseActivity.this).getDeviceUuid() ;
            if(platform == SHARE_MEDIA.QQ) {
                tag = "qq_client_android";
                uid = data.get("openid");
                token = data.get("access_token");

                String post_uid =Tools.GetEncodeString(BaseActivity.this,uid);
                String post_token =Tools.GetEncodeString(BaseActivity.this,token);
                List<NameValuePair> params = ScoreNetworkRequest.UnionVerify(tag, post_uid, post_token, mac.toString());
                String url = ScoreNetworkRequest.UnionVerifyOrBind();
                // The QQ and Sina branches both encode uid and token before sending.
                new BaseRequestGuess(unionCallBack, 1, "", post_uid, url, params, null).execute();
            } else if(platform == SHARE_MEDIA.SINA){
                tag = "sina_client_android";
                uid = data.get("uid");
                token = data.get("access_token");

                String post_uid =Tools.GetEncodeString(BaseActivity.this,uid);
                String post_token =Tools.GetEncodeString(BaseActivity.this,token);
                List<NameValuePair> params = ScoreNetworkRequest.UnionVerify(tag, post_uid, post_token, mac.toString());
                String url = ScoreNetworkRequest.UnionVerifyOrBind();
                new BaseRequestGuess(unionCallBack, 1, "", post_uid, url, params, null).execute();
            } else if(platform == SHARE_MEDIA.WEIXIN) {
                tag = "weixin_client_android";
                uid = data.get("openid");
                //微信 token 前后各加3位随机字符
                token = Tools.getRandomString(3) + data.get("access_token") + Tools.getRandomString(3);

                String post_uid = Tools.GetEncodeString(BaseActivity.this, uid);
                // The weixin token is sent as built, with its random padding and no encoding, as
                // DoLoginAction also does when it replays it.
                String post_token = token;
                List<NameValuePair> params = ScoreNetworkRequest.UnionVerify(tag, post_uid, post_token, mac.toString());
                String url = ScoreNetworkRequest.UnionVerifyOrBind();
                new BaseRequestGuess(unionCallBack, 1, "", post_uid, url, params, null).execute();
            }

        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ShowSimpleToast("授权失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ShowSimpleToast("取消授权");
        }
    };


    protected UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };


    /**
     * The guess lists' IViewUserGuess answer for screens that hand themselves on as one: a visitor
     * logs in first; viewing a user's guess costs QiuBi (the key guesses their own price), with a
     * top-up offered when the balance is short; a user's page opens the account for oneself.
     */
    public void viewUserGuess(final int guessKind, final String guid, boolean bZD) {
        // The price comes from the ZD config when bZD is set and from the normal config otherwise.
        // A visitor goes to login first. A short balance offers a top-up; otherwise the user
        // confirms spending.
        int QiuBi = bZD ? ScoreApplication.Config_Guess_QiuBi_ZD : ScoreApplication.Config_Guess_QiuBi;
        if (getCurrentUser() == null) {
            startActivity(LoginActivity.class);
        } else if (getCurrentUser().getQiubi() < QiuBi) {
            new SimpleDialogBuilder(this).setContentString("查看需" + QiuBi + "球币，马上充值？")
                    .addButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(ChangeActivity.class);
                        }
                    }).addButton("否", null).create().show();
        } else {
            new SimpleDialogBuilder(this).setContentString("付出" + QiuBi + "球币进行查看？\n（剩余" + getCurrentUser().getQiubiStr() + "球币）")
                    .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ShowLoadingDialog();
                            // guessKind 1, 2 and 3 select the plain, in-play and basketball view
                            // requests.
                            if (guessKind == 1) new UserDoneManager().UserDone_2(BaseActivity.this, guid);
                            else if (guessKind == 2) new UserDoneManager().UserDone_2_Going(BaseActivity.this, guid);
                            else if (guessKind == 3) new UserDoneManager().UserDone_2_Basket(BaseActivity.this, guid);
                        }
                    }).addButton(getLangStr(R.string.cancl), null).create().show();
        }
    }

    public void viewUserPage(String userid) {
        Intent intent = new Intent();
        // When the parsed id equals the logged-in user's id, the user's own management screen
        // opens instead of the public profile, with no userid extra.
        if (getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(userid)) {
            intent.setClass(this, ManagerActivity.class);
        } else {
            intent.setClass(this, UserViewActivity.class);
            intent.putExtra("userid", userid);
        }
        startActivity(intent);
    }
}

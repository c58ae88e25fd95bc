/*
 * Hosts the app's main tab screen as an activity group, building one tab set per
 * ScoreApplication.clientType (tennis 3, basketball 2, football otherwise) and rebuilding it when
 * the language or skin changes or an "Action_Select_Client" broadcast arrives. onCreate reads
 * launch extras to preset the client and guess tab, cancels server notifications, starts
 * background services and starts a handler loop that requests server config. finish is overridden
 * to show an exit dialog, so the real close goes through DoFinish, with cleanup in DoExitAction. A
 * shut-down intent instead marks this activity's own intent so that onDestroy runs the same
 * cleanup.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.qiuba.BaIndexActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.manager.ServerConfigManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.widget.CustomTabHost;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

@SuppressWarnings("deprecation")
public class Score_MainActivity extends ActivityGroup {

	/**
	 * Static handle set in onCreate; SplashScreenActivity calls DoFinish on it when a notification
	 * launch arrives while this screen exists.
	 */
	public static Score_MainActivity instance;
	protected CustomTabHost tabHost;
	// Language and skin the page was last built with
	protected int pageLangType = 0;
	protected int pageSkinType = 0;

	/**
	 * Read from launch extras; the value 30 makes onCreate preset the guess client and open
	 * UserViewActivity.
	 */
	int notifytype = 0;
	/**
	 * Counts server config requests made by the handler loop, which stops after 20.
	 */
	int tryCount = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// Hide the title bar

		// Set first so the splash screen can reach this instance even if later setup fails.
		instance = this;
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			notifytype = bundle.getInt("notifytype", 0);
			// For notifytype 30 the "guesskind" string is parsed: 3 selects clientType 2
			// (basketball) and any other value selects 1. mainTab_Select_Index 1 makes
			// InitPageData open the guess tab.
			if (notifytype == 30) {
				int guesskind = Tools.ParseInt(bundle.getString("guesskind"));
				if (guesskind == 3) {
					ScoreApplication.clientType = 2;
				} else {
					ScoreApplication.clientType = 1;
				}
				ScoreApplication.guessKind = guesskind;
				ScoreApplication.mainTab_Select_Index = 1;
			}
		}

		// Clears the exit-notify setting that the exit dialog's confirm button may have turned on
		// during the previous session.
		ConfigManager.setExitNotifyScore(null, false);
		Tools.addRunningNotificaction(this);
		
		if (pageLangType != ScoreApplication.langType || pageSkinType != ScoreApplication.skinType) {
	
		}else {
			InitPageData();
		}
		ScoreApplication.getInstance().startService_Score();
		// Remove the notifications pushed by the server
		NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the 30 notification ids 201400 through 201429; the upper bound is exclusive.
		for (int i = 201400; i < 201430; i++) {
			nm.cancel(i);
		}
		ScoreApplication.getInstance().startPush_Baidu();
		
        // Starts the config loop only when no request is queued, so it is never scheduled twice.
        if (!handler.hasMessages(20150112)){
        	StartGetConfigTimer();
        }

		// Umeng share platform configuration
        PlatformConfig.setWeixin(Tools.decrypt(""), Tools.decrypt(""));
        PlatformConfig.setSinaWeibo(Tools.decrypt(""), Tools.decrypt(""));
        PlatformConfig.setQQZone(Tools.decrypt(""), Tools.decrypt(""));
        
        // Runs after the tabs exist and opens the user view on top, passing on the same extras
        // that set guessKind above.
        if (notifytype == 30) {
        	Intent i = new Intent();
			i.setClass(this, UserViewActivity.class);
			if (bundle != null) {
				i.putExtras(bundle);
			}
			startActivity(i);
        }else {
        	// A normal launch of the basketball client uses guess kind 3, the same value the
        	// guesskind mapping above gives basketball.
        	if (ScoreApplication.clientType == 2) {
    			ScoreApplication.guessKind = 3;
    		}
		}
	}
	
	/**
	 * Queues the first config request 100 ms out; handleMessage re-queues every later one itself.
	 */
	protected void StartGetConfigTimer(){
    	Message msg = new Message();
		msg.what = 20150112;
		handler.sendMessageDelayed(msg, 100);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// A new receiver is registered on each resume and removed in onPause, so client switches
		// only rebuild the tabs while this screen is in front.
		RegisterReceive();

		if (pageLangType != ScoreApplication.langType || pageSkinType != ScoreApplication.skinType) {
			if (pageLangType != ScoreApplication.langType)
				pageLangType = ScoreApplication.langType;
			if (pageSkinType != ScoreApplication.skinType) {
				pageSkinType = ScoreApplication.skinType;
			}
			InitPageData();
		}
		// Re-applied on every resume, so a full-screen setting changed on another screen takes
		// effect on return.
		if (ConfigManager.bFullScreen(this)) {// Full screen
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			this.getWindow().setAttributes(lp);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow().setAttributes(lp);
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		this.unregisterReceiver(this.changeCleintReceiver);
	}

	/**
	 * A shut-down request copies its value into this activity's own intent as a marker. It then
	 * calls super.finish, skipping the exit dialog, and onDestroy sees the marker and runs the
	 * cleanup.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.hasExtra("Intent_Para_ShutDown")) {
			String intenValue = Tools.GetIntentString(intent, "Intent_Para_ShutDown");
			this.getIntent().putExtra("Intent_Para_ShutDown_Action", intenValue);
			super.finish();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending config request so the loop does not keep calling into a destroyed
		// activity.
		if (handler.hasMessages(20150112))
			handler.removeMessages(20150112);
		if (this.getIntent().hasExtra("Intent_Para_ShutDown_Action"))
			DoExitAction("Exit From BaseActivity");
	}

	public String getLangStr(int strId) {
		return LangCls.getString(this, strId);
	}

	/**
	 * Back presses and finish() calls only open the confirmation dialog; DoFinish is the way to
	 * actually close.
	 */
	public void finish() {
		ShowExitDialog();// Ask for confirmation before exiting
	}

	public void DoFinish() {
		super.finish();
	}

	/**
	 * The tag is also the visible label, and InitPageData selects tabs by tag, so the selection
	 * strings must match the labels exactly.
	 */
	public TabHost.TabSpec buildTabSpec(String tag, int imgId, Intent intentContent) {
		return tabHost.newTabSpec(tag).setIndicator(createTabView(imgId, tag)).setContent(intentContent);
	}

	/**
	 * Shows the icon above the label; the background drawable depends on the active skin.
	 */
	private View createTabView(final int imgId, String txt) {
		TextView textView = new TextView(this);
		textView.setPadding(0, Tools.dip2px(this, 5), 0, 0);
		textView.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);
		textView.setText(txt);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(ColorCls.gi(ColorCls.ThemeColor.white));
		textView.setTextSize(12);
		textView.setBackgroundResource(ConfigManager.bYJ() ? R.drawable.bottom_bg_skin_yj : R.drawable.selector_bg_maintab);
		return textView;
	}

	/**
	 * Replaces the content view and removes every hosted child activity before adding tabs, so a
	 * rebuild after a language, skin or client change does not keep old tab activities.
	 */
	private void InitPageData() {
		LogTxt.debug("Main InitPageData");
		this.setContentView(R.layout.score_maintabs);
		this.getLocalActivityManager().removeAllActivities();
		LangCls.InitAppLang(this);

		tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this.getLocalActivityManager());
		tabHost.setCurrentTabEnable(false);// Block tab switching until all tabs are added
		
		if (ScoreApplication.clientType == 3) {// Tennis
			tabHost.addTab(buildTabSpec(getLangStr(R.string.realscore), ConfigManager.bYJ() ? R.drawable.tab_2_skin_yj : R.drawable.jishi, new Intent(this, Wq_RealtimeMatchActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.realindex), ConfigManager.bYJ() ? R.drawable.tab_3_skin_yj : R.drawable.zhishu, new Intent(this, Wq_RealtimeIndexActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.repository), ConfigManager.bYJ() ? R.drawable.tab_4_skin_yj : R.drawable.ziliao, new Intent(this, Wq_RepositoryActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.ballbar), ConfigManager.bYJ() ? R.drawable.tab_5_skin_yj : R.drawable.qiuba, new Intent(this, BaIndexActivity.class)));
		}else if (ScoreApplication.clientType == 2) {// Basketball
			tabHost.addTab(buildTabSpec("文字直播", ConfigManager.bYJ() ? R.drawable.tab_1_skin_yj : R.drawable.faxian, new Intent(this, Lq_WordReportActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.realscore), ConfigManager.bYJ() ? R.drawable.tab_2_skin_yj : R.drawable.jishi, new Intent(this, Lq_RealtimeMatchActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.realindex), ConfigManager.bYJ() ? R.drawable.tab_3_skin_yj : R.drawable.zhishu, new Intent(this, Lq_RealtimeIndexActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.guess_main_tab), ConfigManager.bYJ() ? R.drawable.tab_7_skin_yj : R.drawable.yapan, new Intent(this, GuessIndexActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.ballbar), ConfigManager.bYJ() ? R.drawable.tab_5_skin_yj : R.drawable.qiuba, new Intent(this, BaIndexActivity.class)));
		} else {// Football
			tabHost.addTab(buildTabSpec(getLangStr(R.string.discovery), ConfigManager.bYJ() ? R.drawable.tab_1_skin_yj : R.drawable.faxian, new Intent(this, DiscoveryActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.realscore), ConfigManager.bYJ() ? R.drawable.tab_2_skin_yj : R.drawable.jishi, new Intent(this, Zq_RealtimeMatchActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.realindex), ConfigManager.bYJ() ? R.drawable.tab_3_skin_yj : R.drawable.zhishu, new Intent(this, Zq_RealtimeIndexActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.guess_main_tab), ConfigManager.bYJ() ? R.drawable.tab_7_skin_yj : R.drawable.yapan, new Intent(this, GuessIndexActivity.class)));
			tabHost.addTab(buildTabSpec(getLangStr(R.string.ballbar), ConfigManager.bYJ() ? R.drawable.tab_5_skin_yj : R.drawable.qiuba, new Intent(this, BaIndexActivity.class)));
		}

		tabHost.setCurrentTabEnable(true);
		// The guess tab is chosen only when a notification asked for it; otherwise the live score
		// tab opens.
		if (ScoreApplication.mainTab_Select_Index == 1) {
			tabHost.setCurrentTabByTag(getLangStr(R.string.guess_main_tab));
		} else {
			tabHost.setCurrentTabByTag(getLangStr(R.string.realscore));
		}
		// Reset after use so later rebuilds open the live score tab again.
		ScoreApplication.mainTab_Select_Index = 0;
	}

	/**
	 * For tennis the checkbox is hidden and stays unchecked; other clients restore the last saved
	 * choice. Confirm saves the checkbox to both settings, runs the exit cleanup, then closes
	 * through DoFinish. Cancel only dismisses the dialog.
	 */
	private void ShowExitDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog_simple);
		dialog.setContentView(ConfigManager.bYJ() ? R.layout.popwin_exit_skin_yj : R.layout.popwin_exit);
		final CheckedTextView cb = (CheckedTextView) dialog.findViewById(R.id.cbt_exit_notify_score);
		Button btnSure = (Button) dialog.findViewById(R.id.btnSure);
		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

		boolean bNotify = false;
		if (ScoreApplication.clientType == 3) {
			cb.setVisibility(View.GONE);
		} else {
			bNotify = ConfigManager.isExitNotifyCheckFlag(null);
			cb.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					cb.setChecked(!cb.isChecked());
				}
			});
		}
		cb.setChecked(bNotify);
		btnSure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ScoreApplication.clientType != 3) {
					ConfigManager.setExitNotifyCheckFlag(null, cb.isChecked());
					ConfigManager.setExitNotifyScore(null, cb.isChecked());
				}
				DoExitAction("Exit From MainActivity");
				DoFinish();
				dialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Stops services and clears notifications and data, then closes the database through the
	 * application; the text is only logged.
	 */
	private void DoExitAction(String txt) {
		LogTxt.debug(txt);
		ScoreApplication.getInstance().ClearNotify_ResetData_UpTag_StopService(false);
		ScoreApplication.getInstance().DoExit_CloseDBAndExit();
	}

	BroadcastReceiver changeCleintReceiver;

	private void RegisterReceive() {
		changeCleintReceiver = new ChangeClientReceiver();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("Action_Select_Client");
		this.registerReceiver(changeCleintReceiver, intentfilter);
	}

	/**
	 * Rebuilds all tabs for the client type that is now set in ScoreApplication.
	 */
	class ChangeClientReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("Action_Select_Client")) {
				InitPageData();
			}
		}
	}

	Handler handler = new Handler() {
		public void SendDelayMessage(int MessageFlag, int nTime) {
			Message msg = new Message();
			msg.what = MessageFlag;
			this.sendMessageDelayed(msg, nTime);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20150112:
				// Each pass sends one request and queues the next 30 s later. It stops once
				// isUpdated is true or after the 20th request; with the 100 ms start, the 20th
				// request goes out about 570 s after launch.
				if (tryCount < 20 && !ScoreApplication.isUpdated) {// Retry up to 20 times, every 30 seconds
					tryCount++;
					LogTxt.debug("GetServerConfig tryCount: " + tryCount);
					new ServerConfigManager().GetServerConfig(Score_MainActivity.this, 1);
					SendDelayMessage(20150112, 30 * 1000);
				}
				break;
			
			}
		}
	};
}

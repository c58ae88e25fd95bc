/*
 * Launch screen that always ends by starting Score_MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * finishing itself. A notification launch skips the ad, closes any existing main screen and
 * forwards its extras. Otherwise a start-page ad is shown only when the ad config has at least
 * four caret-separated fields and its image is already in the disk cache. The delay before moving
 * on comes from the ad's span time, and a skip, an ad click or the back key changes that path.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.model.ADItemInfo;

public class SplashScreenActivity extends Activity {

	Button btn_skip;
	ImageView img_ad;

	/**
	 * Delay in ms before the main screen opens; it stays 0 when no ad is shown, so the handler
	 * moves on almost at once.
	 */
	int spanTime = 0;
	/**
	 * Set when the ad is tapped; when the user comes back from the ad target, onResume then goes
	 * straight to the main screen.
	 */
	boolean bGoUrl = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogTxt.debug("Splash onCreate ");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// Hide the title bar

		getApplication();
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			int notifytype = bundle.getInt("notifytype", 0);
			// Any nonzero type counts as a notification launch; the whole bundle is passed on so
			// Score_MainActivity can read notifytype and guesskind.
			if (notifytype != 0) {
				LogTxt.debug("notifytype enter");
				if (Score_MainActivity.instance != null)
					Score_MainActivity.instance.DoFinish();
				GoToMainActivity(bundle);
				return;
			}
		}
		
		if (ADItemInfo.IsShowAD()) {// Show the start page ad
			ADItemInfo aItemInfo = GetIndexADItem();
			if (aItemInfo != null) {
				Bitmap bitmap = ScoreApplication.GetDiskCacheImage(aItemInfo.getImgUrl());
				if (bitmap != null) {
					this.setContentView(R.layout.splashscreen);
					btn_skip = (Button) findViewById(R.id.btn_skip);
					img_ad = (ImageView) findViewById(R.id.img_ad);

					spanTime = Tools.ParseInt(aItemInfo.getSpanTime());
					// A missing or unparsable span time gives 0, which becomes a 4000 ms display.
					if (spanTime == 0){
						spanTime = 4000;
					}
					ShowIndexAD(aItemInfo, bitmap);
				}
			}
		}

		// Reached with or without an ad; spanTime decides the delay.
		if (!handler.hasMessages(WebConfig.MessageId_GoToMainActivity))
			handler.sendEmptyMessageDelayed(WebConfig.MessageId_GoToMainActivity, spanTime);

	}

	protected void onResume() {
		super.onResume();
		if (bGoUrl) {
			GoToMainActivity(null);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WebConfig.MessageId_GoToMainActivity:
				GoToMainActivity(null);
				break;
			}
		}
	};

	private void GoToMainActivity(Bundle bundle) {
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setClass(this, Score_MainActivity.class);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		startActivity(i);
		finish();
	}

	private void ShowIndexAD(final ADItemInfo aItemInfo, Bitmap bitmap) {
		img_ad.setImageBitmap(bitmap);
		// The image is tappable only when the ad has a download URL or an APK name.
		if (!aItemInfo.getDownUrl().equals("") || !aItemInfo.getApkName().equals("")) {
			img_ad.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (handler.hasMessages(WebConfig.MessageId_GoToMainActivity))
						handler.removeMessages(WebConfig.MessageId_GoToMainActivity);
					bGoUrl = true;
					spanTime = 0;
					Tools.ClickADAction(SplashScreenActivity.this, aItemInfo.getDownUrl(), aItemInfo.getApkName(), false);// Open the ad target
				}
			});
		}

		btn_skip.setVisibility(View.VISIBLE);
		btn_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (handler.hasMessages(WebConfig.MessageId_GoToMainActivity))
					handler.removeMessages(WebConfig.MessageId_GoToMainActivity);
				GoToMainActivity(null);
			}
		});
	}

	private ADItemInfo GetIndexADItem() {
		String str = Tools.GetADIndexConfig();
		// The -1 limit keeps trailing empty fields, so "a^b^c^" splits into 4 parts and still
		// passes the length check.
		String[] strArray = str.split("\\^", -1);
		if (strArray.length >= 4) {
			return new ADItemInfo(strArray[0], strArray[1], strArray[2], strArray[3]);
		}
		return null;
	}
	
	/**
	 * Swallows the back key so the user cannot leave before the timer, skip button or ad click
	 * moves on.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {// Block the back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}

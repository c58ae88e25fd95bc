/*
 * Shows an about page whose HTML text comes either from a locally cached copy or, when that copy
 * is empty or stale, from a request made through DataConfigManager. onCreate reads two
 * shared-preference entries, the text and the time it was saved, and chooses between them. For a
 * fresh request, actionFinish receives the reply, stores both entries together and renders the
 * text. onRefreshUILang redraws the title and the version line when the UI language changes.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.DataConfigManager;

import java.util.Date;

public class AboutWebsiteActivity extends BaseActivity implements FinishCallBackGuess{
	
	TextView tvTitleAbout;
	TextView tv_aboutMsg;
	
	/**
	 * Preference keys for the cached about text and the millisecond time it was saved.
	 * actionFinish always writes the two entries as a pair.
	 */
	String key_tip_about="key_tip_about";
	String key_time_about="key_time_about";
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_about_website);
     
        
        tvTitleAbout = (TextView)findViewById(R.id.tvTitleAbout);
        
        tv_aboutMsg = (TextView)findViewById(R.id.tv_aboutMsg);
        
        
        ShowVersion();
        String resultData=ScoreApplication.GetSharedString(this, key_tip_about, "");
        long storeTime=ScoreApplication.GetSharedLong(this, key_time_about, 0);
        // Use the cached text if it is less than two hours old
        if(!resultData.equals("")&&(new Date().getTime()-storeTime<2*60*60*1000)){
        	SetResultData(resultData);
        	
        	
        }else{
	        DataConfigManager dataConfig=new DataConfigManager();
	        // The reply arrives later in actionFinish, so the message view stays empty until then.
	        dataConfig.loadDataConfig(this, "12");
        }
    }
    
    private void ShowVersion(){
    	TextView text_version=(TextView)findViewById(R.id.text_version);
    
     // When AppVersionName is empty, the version view keeps whatever text the layout gave it.
     if(!ScoreApplication.AppVersionName.equals("")){
    	 text_version.setText(this.getLangStr(R.string.fontVersion)+"："+ScoreApplication.AppVersionName);
        }
    	
    }
    
    @Override
    public void onRefreshUILang() {
    	tvTitleAbout.setText(this.getLangStr(R.string.btnMoreAbout));
    	ShowVersion();
    }
    
    private void SetResultData(String resultData){
    	tv_aboutMsg.setText(Html.fromHtml(resultData));
    }

	@Override
	public void actionFinish(String statusCode, String alertMsg,
			String resultData, int requestType, String requestTag,
			String extendData) {
		
		super.actionFinish(statusCode, alertMsg, resultData, requestType,
				requestTag, extendData);
		// Skips all handling when IsActionDone() reports true.
		if(!IsActionDone()){
			if(statusCode.equals("100")){
				// On status "100" the text is cached with the current time, so any onCreate within
				// the next two hours skips the request. Any other code shows the alert and leaves
				// the old cache untouched.
				ScoreApplication.SetSharedString(this, key_tip_about, resultData);
				ScoreApplication.SetSharedLong(this, key_time_about, new Date().getTime());
				
				SetResultData(resultData);
				
			}else{
				ShowMsg4Guess(statusCode, alertMsg);
			}
		}
	}

	


}

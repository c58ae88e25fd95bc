/*
 * Collects feedback and contact text, appends device and network details, and submits them through
 * UserInfoManager.CommitComment. The click handler validates the input, blocks double submission
 * with bSubmiting, and builds the payload. actionFinish(String) receives the outcome, clears the
 * form only on "SUCCESS", and always releases the guard. ShowVersion reads the installed package
 * version, which is shown on screen and also sent with each comment.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DeviceUuidFactory;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.UserInfoManager;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.APNManager;

import java.util.UUID;

public class FeedbackActivity extends BaseActivity implements FinishCallBack, FinishCallBackGuess{
  EditText tv_feedback;
  EditText tv_contact;
  Button tv_submit;
  TextView tv_version;
  TextView tv_title;
  String versionName="";
  /**
   * True from the moment a submission starts until actionFinish runs. Clicks made in between
   * return at once.
   */
  boolean bSubmiting=false;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_feedback);
        
        tv_feedback = (EditText)findViewById(R.id.tv_feedback);
        tv_contact = (EditText)findViewById(R.id.tv_contact);
        tv_submit = (Button)findViewById(R.id.tv_submit);
        tv_version = (TextView)findViewById(R.id.tv_version);
        tv_title=(TextView)findViewById(R.id.tv_title);
        
        
        ShowVersion();
        
        tv_submit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            	if(bSubmiting) return;
            	// Apostrophes are stripped before any check, so the length rule below counts the
            	// text without them.
            	String commentStr=tv_feedback.getText().toString().trim().replaceAll("'", "");
            	
            	// Special input that resets the log configuration instead of sending feedback
            	if((commentStr.startsWith("op"))&&(commentStr.endsWith("xt")||commentStr.endsWith("og")) ){
            		// Input of this shape is never sent to the server. The handler returns whether
            		// or not IsResetLogConfig accepts it.
            		if(Tools.IsResetLogConfig(commentStr)){
						DoActionFinish();
						ShowSimpleDialog("提交成功");
            		}
            		return;
            	}
            	
            	// At least 10 characters are required after trimming. For example, "too short" has
            	// 9, so it shows tipErrorMsg and leaves bSubmiting false.
            	if (commentStr.equals("") || commentStr.length() < 10) {
            		 ToastUtil.showMessage(FeedbackActivity.this, getLangStr(R.string.tipErrorMsg));
            		 return;
            	}
            	
            	bSubmiting=true;
            	
            	// The id stays 0 when no user is signed in.
            	int userId = 0;
            	UserInfo user = UserContext.getCurrentUser();
            	if( user != null ){
            		userId = user.getUserid();
            	}
            	
            	// The code is "zq" by default, "wq" when clientType is 3, and "lq" when it is 2.
            	String clientType="zq";
            	if(ScoreApplication.clientType==3){
            		clientType="wq";
            	}else if(ScoreApplication.clientType==2){
            		clientType="lq";
            	}
            	
            	// Taken from ShowVersion. It stays "" if the package lookup failed.
            	final String vn=versionName;
            	final String mobileversion=android.os.Build.VERSION.RELEASE;
            	
            	// Device and APN details follow the user's text. The whole string is then trimmed,
            	// stripped of apostrophes again and passed through Tools.getUTF8String. The
            	// contact text gets the same cleaning but no device details.
            	commentStr+="，"+GetPhoneInfo()+", "+ GetAPNInfo();
            	commentStr=Tools.getUTF8String(commentStr.trim().replaceAll("'", ""));
            	String contact=tv_contact.getText().toString().trim().replaceAll("'", "");
            	contact=Tools.getUTF8String(contact);
            	UserInfoManager userInfoManager=new UserInfoManager();
            	userInfoManager.CommitComment(FeedbackActivity.this, FeedbackActivity.this, userId+"", commentStr,
            			clientType, vn, mobileversion, contact);
            }
        });
    }

    private void ShowVersion(){
        try {
        	PackageManager manager=FeedbackActivity.this.getPackageManager();
			PackageInfo info=manager.getPackageInfo(FeedbackActivity.this.getPackageName(), 0);
			// Kept in a field because the click handler sends it as the version.
			versionName=info.versionName;
			tv_version.setText(getLangStr(R.string.app_name)+"（"+getLangStr(R.string.fontVersion)+"："+versionName+"）");
        } catch (PackageManager.NameNotFoundException e) {
        	LogTxt.debug(e.toString());
        }
        
    }
    
    @Override
    public void onRefreshUILang() {
    	tv_title.setText(getLangStr(R.string.tvTitleFeedback));
    	tv_feedback.setHint(getLangStr(R.string.tipFeedback));
    	tv_contact.setHint(getLangStr(R.string.tipFeedbackOther));
    	ShowVersion();
    }
    
	/**
	 * Builds one comma-separated line: model, SDK and release, then TOKEN only when a device UUID
	 * is available, and finally the agent name.
	 */
	private String GetPhoneInfo(){
		String phoneInfo = "";
		phoneInfo += "MODEL: " + android.os.Build.MODEL;
		phoneInfo += ", SDK: " + android.os.Build.VERSION.SDK;
		phoneInfo += ", VERSION: " + android.os.Build.VERSION.RELEASE;
		
		UUID sessionid = new DeviceUuidFactory(this).getDeviceUuid();
		if(sessionid != null){
			phoneInfo += ", TOKEN: " + sessionid.toString();
		}
		
		phoneInfo+=", agent: "+ScoreApplication.agentName;
		
        return phoneInfo;
	}
	
	/**
	 * Returns "" when there is no proxy. Otherwise it returns the apn, proxy and port, starting
	 * with a space.
	 */
	private String GetAPNInfo(){
		String apnInfo = "";
		
		APNManager apnManager = new APNManager(this);
		
		if(apnManager.getProxy() != null)
			apnInfo += " apn: " + apnManager.getApn() + ", proxy: " + apnManager.getProxy() + ", port: " + apnManager.getProxyPort();
		
		return apnInfo;
	}

	@Override
	public void actionFinish(String resultCode) {
		// Any result other than "SUCCESS" keeps the typed text for another try. bSubmiting is
		// reset in both cases.
		if(resultCode.equals("SUCCESS")){
	        DoActionFinish();
		}
		bSubmiting=false;
	}
	/**
	 * Clears both fields and moves focus to the submit button, so the soft keyboard can then be
	 * hidden through the focused view's window token.
	 */
	private void DoActionFinish(){
		tv_feedback.setText("");
		tv_contact.setText("");
		tv_submit.setFocusable(true);  
		tv_submit.setFocusableInTouchMode(true);  
		tv_submit.requestFocus();
		final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	}
}

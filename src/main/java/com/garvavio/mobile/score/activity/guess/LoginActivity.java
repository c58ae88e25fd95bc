/*
 * Runs the username-and-password login screen and also starts third-party OAuth login through the
 * UMShareAPI instance. A submit sends a login request through UserContext, and the reply comes
 * back to actionFinish. On status "100", actionFinish saves the encrypted client marker, username
 * and password under shared keys, records the user and then finishes. The fields are filled from
 * those same keys on the next visit. An intent passed in through start() is kept in toIntent. The
 * overridden finish() launches it once a current user exists, so callers can send the user on to
 * their first destination after logging in.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.UserInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity implements
		FinishCallBackGuess, View.OnClickListener {
	
	public static final int LOGIN_REQUEST_CODE = 20141021;
	public static final int LOGOUT_REQUEST_CODE = 20160501;
	public static final int LOGIN_UINION_CODE = 20160318;
	public static final String KEY_INTENT = "LOGIN_INTENT";
	
	/**
	 * Follow-up screen to open after login. It is read from the KEY_INTENT extra in every onResume
	 * and may be null when the activity was started without one.
	 */
	Intent toIntent;
	EditText tv_username;
	EditText tv_password;
	Button btn_logout;
	Button btn_submit;
	TextView tv_qq;
	TextView tv_weixin;
	TextView tv_sina;
	TextView tv_regist;
	TextView tv_findpwd;
	
	/**
	 * Set from the login reply only on success. Other code here only checks isLoginDif() on it.
	 */
	UserInfo userInfo = null;
	
	UMShareAPI mShareAPI = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_login);
		
		// Obtained before the click handlers are attached, because the QQ, WeChat and Sina clicks
		// and onActivityResult all call into it.
		mShareAPI = UMShareAPI.get(this);
		
		tv_username = (EditText) findViewById(R.id.tv_username);
		tv_password = (EditText) findViewById(R.id.tv_password);
		tv_regist = (TextView) findViewById(R.id.tv_regist);
		tv_qq = (TextView) findViewById(R.id.tv_qq);
		tv_weixin = (TextView) findViewById(R.id.tv_weixin);
		tv_sina = (TextView) findViewById(R.id.tv_sina);
		tv_findpwd = (TextView) findViewById(R.id.tv_findpwd);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_logout = (Button) findViewById(R.id.btn_logout);

		tv_regist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(LoginActivity.this, RegistActivity.class));
			}
		});
		tv_findpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
			}
		});
		
		tv_qq.setOnClickListener(this);
		tv_weixin.setOnClickListener(this);
		tv_sina.setOnClickListener(this);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String username = tv_username.getText().toString();
				String password = tv_password.getText().toString();
				
				// An empty field in either box stops the request and only shows the "enter
				// username and password" toast. Whitespace-only input still counts as filled.
				if (username.equals("") || password.equals("")) {
					ShowSimpleToast("请输入用户名和密码");
				} else {
					// actionFinish hides this dialog first thing, so every reply, whether success
					// or failure, dismisses it.
					ShowLoadingDialog();
					UserContext.DoLoginAction(LoginActivity.this,LoginActivity.this, username, password);
				}
			}
		});
		btn_logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// Fills the fields from the last successful login. An empty stored string means nothing
		// was saved, so decryption is skipped and the field stays blank.
		String string_un = ScoreApplication.GetSharedString(LoginActivity.this,
				"20160403", "");
		if (!string_un.equals("")) {
			string_un = Tools.decrypt(string_un);
			tv_username.setText(string_un);
		}
		String string_pw = ScoreApplication.GetSharedString(LoginActivity.this,
				"20160404", "");
		if (!string_pw.equals("")) {
			string_pw = Tools.decrypt(string_pw);
			tv_password.setText(string_pw);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so the onResume that follows reads KEY_INTENT from the new
		// launch. Without this, getIntent() would keep returning the first launch intent.
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		toIntent = getIntent().getParcelableExtra(KEY_INTENT);
	}
	
	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
		hideDoingDialog();
		
		// Only status "100" counts as success. Any other code goes to ShowMsg4Guess.
		if (statusCode.equals("100")) { // 登录结果
			
			String string = Tools.encrypt("default_client_android");
			ScoreApplication.SetSharedString(this, "20160402", string);
			
			// The saved credentials are read from the fields at reply time, not from the values
			// that were sent. An edit made while the request was running would be the one stored.
			String string_un = tv_username.getText().toString();
			string = Tools.encrypt(string_un);
			ScoreApplication.SetSharedString(this, "20160403", string);
			
			String string_pw = tv_password.getText().toString();
			string = Tools.encrypt(string_pw);
			ScoreApplication.SetSharedString(this, "20160404", string);
			
			userInfo = UserContext.DoLoginSuccess(resultData);
			
			// When the server flags a login from a different environment, a confirm dialog
			// suggests changing the password. Both buttons finish the activity, and the first one
			// opens EditPwdActivity before doing so.
			if (userInfo.isLoginDif()) {
				Tools.ShowConfirmDialog(this, "登录环境与上次不同，建议修改密码",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,	int which) {
						startActivity(EditPwdActivity.class);
						finish();
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,	int which) {
						finish();
					}
				});
			} else {
				finish();
			}
		} else {
			ShowMsg4Guess(statusCode, alertMsg);
		}
	}

	@Override
	public void finish() {
		// Every finish() passes through here, including the ones after login and after a union
		// result. toIntent is launched only when a user is logged in and the intent names a
		// component, so a cancelled login just closes the screen.
		if (getCurrentUser() != null && toIntent != null && toIntent.getComponent() != null) {
			startActivity(toIntent);
		}
		super.finish();
	}
	
	/**
	 * Wraps the target intent as the KEY_INTENT extra. The third argument is used as the request
	 * code for startActivityForResult, whatever its name says.
	 */
	public static void start(Activity activity, Intent intent, int statusCode) {
		Intent intent_send = new Intent(activity, LoginActivity.class);
		intent_send.putExtra(KEY_INTENT, intent);
		activity.startActivityForResult(intent_send, statusCode);
	}

	@Override
	public void onClick(View v) {
		// Each social view starts OAuth on its own platform. Clicks on any other view registered
		// here do nothing.
		switch (v.getId()) {
		case R.id.tv_qq:
			mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
			break;
		case R.id.tv_weixin:
			mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
			break;
		case R.id.tv_sina:
			mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are handed to the share SDK first, so it can complete any OAuth round-trip that
		// returned to this activity.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK under LOGIN_UINION_CODE closes this screen through finish(), which then
		// forwards to toIntent if a user is now logged in. LoginUnionActivity sets RESULT_OK on
		// success.
		if (requestCode == LOGIN_UINION_CODE) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				finish();
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				break;
			}
		}
	}
	
	
}

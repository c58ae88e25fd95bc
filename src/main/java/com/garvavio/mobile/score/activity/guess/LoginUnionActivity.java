/*
 * Completes a third-party login using the platform and unionid passed in the launching intent. It
 * works in one of two modes: when the isbind extra is "1" it binds an existing account, and
 * otherwise it creates a new account. Submit encodes both credentials and sends a request through
 * BaseRequestGuess. The request is tagged "bind" or "create", and its reply returns to
 * actionFinish under that tag. In create mode, leaving either field runs local checks. Leaving the
 * username field can also send a "checkname" request, whose failure puts an error icon on that
 * field. On a successful bind or create, the screen sets RESULT_OK, saves encrypted credentials
 * under the same shared keys as LoginActivity, records the user and finishes.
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
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.DeviceUuidFactory;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class LoginUnionActivity extends BaseActivity implements View.OnFocusChangeListener {
	
	EditText tv_username;
	EditText tv_password;
	Button btn_submit;
	TextView tv_title;
	
	/**
	 * All three values are overwritten in onCreate from the intent extras "platform", "unionid"
	 * and "isbind". Only isBind changes the behaviour here, with "1" meaning bind mode.
	 */
	String platform = "";
	String unionid = "";
	String isBind = "0";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_login_union);
		
		Intent intent = getIntent();
		platform = Tools.GetIntentString(intent, "platform");
		unionid = Tools.GetIntentString(intent, "unionid");
		isBind = Tools.GetIntentString(intent, "isbind");
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_username = (EditText) findViewById(R.id.tv_username);
		tv_password = (EditText) findViewById(R.id.tv_password);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		
		// Bind mode only relabels the title and button. Every other mode keeps the create-account
		// text from the layout.
		if (isBind.equals("1")) {
			tv_title.setText("账号绑定");
			btn_submit.setText("确定绑定");
		}
		
		tv_username.setOnFocusChangeListener(this);
		tv_password.setOnFocusChangeListener(this);

		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String username = tv_username.getText().toString();
				String password = tv_password.getText().toString();
				// The device UUID goes with both the bind and the create requests.
				UUID uuid = new DeviceUuidFactory(LoginUnionActivity.this).getDeviceUuid();
				
				if (username.equals("") || password.equals("")) {
					ShowSimpleToast("请输入用户名和密码");
				} else {
					ShowLoadingDialog();
					
					// The encoded values are local only, so the EditText contents stay as typed.
					// actionFinish later saves those typed values, not the encoded ones.
					username = Tools.GetEncodeString(LoginUnionActivity.this, username);
					password = Tools.GetEncodeString(LoginUnionActivity.this, password);

					List<NameValuePair> params;
					String url;
					
					// Bind mode sends without checking the username or password format, which
					// matches onFocusChange skipping its checks when isBind is "1".
					if (isBind.equals("1")) {
						params = ScoreNetworkRequest.UnionBind(platform, unionid, isBind, uuid.toString(), username, password);
						url = ScoreNetworkRequest.UnionVerifyOrBind();
						new BaseRequestGuess(LoginUnionActivity.this, 0, "bind", "", url, params, null).execute();
					} else {
						// Create mode requires both regex checks to pass. If either fails, the
						// loading dialog just shown is hidden again and no request goes out, with
						// no message given here.
						if (CheckUserName() && CheckPwd()) {
							params = ScoreNetworkRequest.UnionRegist(platform, unionid, uuid.toString(), username, password);
							url = ScoreNetworkRequest.UnionRegist();
							new BaseRequestGuess(LoginUnionActivity.this, 0, "create", "", url, params, null).execute();
						} else {
							hideDoingDialog();
						}
					}
				}
			}
		});
	}
	
	@Override
	public void actionFinish(String statusCode, String alertMsg,
			String resultData, int requestType, String requestTag, String extendData) {
		hideDoingDialog();
		
		if (statusCode.equals("100")) { // 登录结果
			// A successful name check must not close the screen. It returns before setResult and
			// before the credentials are saved.
			if (requestTag.equals("checkname")) {
				return;
			}
			
			// Set before any dialog or finish, so even the path through the confirm dialog reports
			// RESULT_OK to the caller.
			setResult(Activity.RESULT_OK);
			
			String string = Tools.encrypt("default_client_android");
			ScoreApplication.SetSharedString(this, "20160402", string);
			String string_un = tv_username.getText().toString();
			string = Tools.encrypt(string_un);
			ScoreApplication.SetSharedString(this, "20160403", string);
			String string_pw = tv_password.getText().toString();
			string = Tools.encrypt(string_pw);
			ScoreApplication.SetSharedString(this, "20160404", string);
			
			// A bind reply runs the same different-environment password prompt as LoginActivity. A
			// create reply only records the user, shows the server message and finishes.
			if (requestTag.equals("bind")) {
				ShowSimpleToast(alertMsg);
				
				UserInfo userInfo = UserContext.DoLoginSuccess(resultData);
				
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
				
			} else if (requestTag.equals("create")) {
				UserContext.DoLoginSuccess(resultData);
				ShowSimpleToast(alertMsg);
				finish();
			}
			
		} else {
			
			ShowMsg4Guess(statusCode, alertMsg);
			
			// A failed name check marks the username field with the error icon. The onFocusChange
			// branch that sent the request had already cleared that icon.
			if (requestTag.equals("checkname")) {
				Tools.SetTextViewDrawable(this, tv_username, 0, 0,
						R.drawable.icon_error, 0);
			}
			
		}
	}

	
	/**
	 * 判断用户名长度是否合法
	 */
	private boolean CheckUserNameLength() {
		// The length rule is checked apart from the format so the toast can tell them apart. For
		// example, "a" fails with the 2-10 message, while "ab c" passes the length check and then
		// fails the format check.
		String input = tv_username.getText().toString();
		return (input.length() >= 2 && input.length() <= 10);
	}

	private boolean CheckPwd() {
		String input = tv_password.getText().toString();
		/* 密码:数字,字母,下划线组成,6-16位 */
		String regEx = "^(\\w{6,16})$";
		// With Java's default \w, only ASCII letters, digits and underscore are allowed, 6 to 16
		// of them. For example, "abc_12" matches, while "abc-12" and "abc12" do not.
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(input);
		return mat.matches();
	}

	private boolean CheckUserName() {
		String input = tv_username.getText().toString();
		/* 用户名:汉字,数字,字母,下划线组成的2-10位字符组 */
		String regEx = "^([\\u4E00-\\u9FA5\\w]{2,10})$";
		// Allows CJK characters from U+4E00 to U+9FA5 plus ASCII word characters, for 2 to 10
		// characters in total. For example, "张三" and "ab_1" match, while "a b" fails on the space.
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(input);
		return mat.matches();
	}
	
	/**
	 * Bounds are inclusive: 6 and 16 characters pass, while 5 and 17 fail.
	 */
	private boolean CheckPwdLength() {
		String input = tv_password.getText().toString();
		return (input.length() >= 6 && input.length() <= 16);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.tv_username:
			// 当是绑定操作时，不进行用户名验证
			if (isBind.equals("1")) {
				return;
			}
			// Checks run only when focus leaves the field. Gaining focus does nothing, so the icon
			// stays as the last check left it.
			if (!hasFocus) { // 失去焦点了
				// Zero means no icon, so the SetTextViewDrawable call below clears an earlier
				// error mark whenever the input passes.
				int drawableResId = 0;
				if (!CheckUserNameLength()) { // 如果用户名长度不合法
					ShowSimpleToast("用户名由2-10个字符组成");
					drawableResId = R.drawable.icon_error;
				} else if (!CheckUserName()) {
					ShowSimpleToast("用户名格式不正确");
					drawableResId = R.drawable.icon_error;
				} else {
					String username = tv_username.getText().toString();
					
					List<NameValuePair> params = ScoreNetworkRequest
							.CheckUserName(Tools.GetEncodeString(this, username));
					String url = ScoreNetworkRequest.CheckUserName();
					// This check runs in the background. The icon is cleared straight away below,
					// and actionFinish adds the error icon back only if the server rejects the
					// name.
					new BaseRequestGuess(this, 0, "checkname", "", url,
							params, null).execute();
				}
				Tools.SetTextViewDrawable(this, tv_username, 0, 0, drawableResId, 0);
			}
			break;
		case R.id.tv_password:
			// 当是绑定操作时，不进行密码验证
			if (isBind.equals("1")) {
				return;
			}
			if (!hasFocus) { // 失去焦点了
				int drawableResId = 0;
				// Length is tested before format. For example, "abc-12345" has 9 characters, so it
				// passes this test and then gets the "format incorrect" toast.
				if (!CheckPwdLength()) { // 如果长度不合法
					ShowSimpleToast("密码由6-16个字符组成");
					drawableResId = R.drawable.icon_error;
				} else if (!CheckPwd()) { // 如果格式不合法
					ShowSimpleToast("密码格式不正确");
					drawableResId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_password, 0, 0,
						drawableResId, 0);
			}
			break;
		default:
			break;
		}
	}

}

/*
 * Binds a new mobile number to the current user, using two requests to one endpoint. The get-code
 * button sends mode "1" with the number and an empty code, and the submit button sends mode "2"
 * with the number and the entered code. Each request is a BaseRequestGuess tagged "getcode" or
 * "bind". actionFinish uses that tag either to show a toast or to store the bound number and close
 * the screen. The number must be exactly 11 digits, checked on focus loss and before each request.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

@CheckLogin
public class EditMobileActivity extends BaseActivity implements FinishCallBackGuess, View.OnClickListener,View.OnFocusChangeListener
{
	EditText tv_mobilecode, tv_mobile;	
	Button btn_submit, btn_getcode;
	UserDoneManager userDoneManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_mobile);
		userDoneManager = new UserDoneManager();
		tv_mobilecode = (EditText) findViewById(R.id.tv_mobilecode);
		tv_mobile = (EditText) findViewById(R.id.tv_mobile);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_getcode = (Button) findViewById(R.id.btn_getcode);

		tv_mobile.setOnFocusChangeListener(this);
		btn_submit.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(getCurrentUser()==null)
			finish();
	}
	
	/**
	 * Requires exactly 11 digits and nothing else: "12345678901" passes, while 10 or 12 digits,
	 * spaces or a leading + fail.
	 */
	private boolean CheckMobile() {
	    String mobile = tv_mobile.getText().toString();
	    String regEx = "^(\\d{11})$";
	    Pattern pat = Pattern.compile(regEx);
	    Matcher mat = pat.matcher(mobile);
	    return mat.matches();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Moving focus to the button makes the number field lose focus, which also runs its
			// onFocusChange check.
			btn_submit.setFocusable(true);
			btn_submit.setFocusableInTouchMode(true);
			btn_submit.requestFocus();
			
			int drawRightId = 0;
			if (!CheckMobile()) {
				ShowSimpleToast("手机号码不正确");
				drawRightId = R.drawable.icon_error;
			} 
			else{
				ShowLoadingDialog();
				// Both values pass through Tools.GetEncodeString. Mode "2" with pageType "bind"
				// routes the reply to the bind branch of actionFinish.
				String mobile = Tools.GetEncodeString(this, tv_mobile.getText().toString());
				String mobilecode = Tools.GetEncodeString(this, tv_mobilecode.getText().toString());
				String url = ScoreNetworkRequest.BindMobile();
				List<NameValuePair> params= ScoreNetworkRequest.BindMobile("2", mobile, mobilecode);
				BaseRequestGuess request = new BaseRequestGuess(this, 0, "bind", "", url, params, null);
				request.execute(new String[0]);
			}
			// Runs on both paths, so the field's right icon reflects this check whether or not a
			// request was sent.
			Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawRightId, 0);
			break;
		case R.id.btn_getcode:
			// drawRightId is declared in the btn_submit case and is still in scope here. Its
			// initializer runs only on that path, so it must be assigned before use in this case.
			drawRightId = 0;
			if (!CheckMobile()) {
				ShowSimpleToast("手机号码不正确");
				drawRightId = R.drawable.icon_error;
			} 
			else{
				ShowLoadingDialog();
				String mobile = tv_mobile.getText().toString();
				mobile=Tools.GetEncodeString(this, mobile);
				String url = ScoreNetworkRequest.BindMobile();
				// Mode "1" goes with an empty code and pageType "getcode". A success reply only
				// shows its message and leaves the screen open so the code can be typed.
				List<NameValuePair> params= ScoreNetworkRequest.BindMobile("1", mobile, "");
				BaseRequestGuess request = new BaseRequestGuess(this, 0, "getcode", "", url, params, null);
				request.execute(new String[0]);
			}
			Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawRightId, 0);
			break;
		}
	}

	public void actionFinish(String statusCode, String statusMessage,String returnText, int requestType,String pageType,String sourceText)
	{
		super.actionFinish(statusCode, statusMessage, returnText, requestType, pageType, sourceText);
		if (IsActionDone()) return;

		// Status "100" means success, and the reply is then handled by the pageType given when the
		// request was built.
		if (statusCode.equals("100"))
		{
			if (pageType.equals("getcode")) 
				ShowSimpleToast(statusMessage);
			else if(pageType.equals("bind"))
			{
				// An empty returnText leaves the user's stored mobile unchanged, but the screen
				// still closes.
				if(!returnText.equals(""))
					getCurrentUser().setMobile(returnText);		
				ShowMsgAndFinish(statusMessage, true);
			}
		}
		else
			ShowMsg4Guess(statusCode, statusMessage);
	}

	/**
	 * Only the number field has this listener; the code field is not checked on focus loss.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.tv_mobile:
			if (!hasFocus) {
				int drawRightId = 0;
				if (!CheckMobile()) {
					ShowSimpleToast("手机号码不正确");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawRightId, 0);
			}
			break;
		}
	}
}

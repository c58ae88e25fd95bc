/*
 * Lets the current user change their password by entering the old one, a new one and a
 * confirmation. BindData shows the user's security question, or hides the question and answer rows
 * when none is stored. Each field is checked when it loses focus. The submit button runs the
 * checks in order and, when all pass, sends the old and new passwords through
 * UserDoneManager.UserDone_8. actionFinish closes the screen on success or shows the server's
 * message otherwise.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CheckLogin
public class EditPwdActivity extends BaseActivity implements FinishCallBackGuess, View.OnFocusChangeListener{
	EditText tv_oldpwd, tv_pwd, tv_confirm,tv_answer;	
	Button btn_submit;
	TextView tv_question;
	UserDoneManager userDoneManager;
	View line_question,line_question2,line_answer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_pwd);
		userDoneManager = new UserDoneManager();
		// FindViews must run first, because BindData and the listener setup below use the fields
		// it fills.
		FindViews();
		BindData();
		tv_oldpwd.setOnFocusChangeListener(this);
		tv_pwd.setOnFocusChangeListener(this);
		tv_confirm.setOnFocusChangeListener(this);
		tv_answer.setOnFocusChangeListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(getCurrentUser()==null)
			finish();
	}

	private void BindData()
	{
		// Null and empty are treated alike: the two question lines, the answer line, and the
		// question and answer fields are all hidden.
		String question=getCurrentUser().getQuestion();
		if(question==null || question.equals(""))
		{
			line_question.setVisibility(View.GONE);
			line_question2.setVisibility(View.GONE);
			line_answer.setVisibility(View.GONE);
			tv_answer.setVisibility(View.GONE);
			tv_question.setVisibility(View.GONE);
		}
		else
			tv_question.setText(question);
	}
	
	private void FindViews() {
		line_question=findViewById(R.id.line_question);
		line_question2=findViewById(R.id.line_question2);
		line_answer=findViewById(R.id.line_answer);
		tv_answer = (EditText) findViewById(R.id.tv_answer);
		tv_question = (TextView) findViewById(R.id.tv_question);
		tv_pwd = (EditText) findViewById(R.id.tv_pwd);
		tv_oldpwd = (EditText) findViewById(R.id.tv_oldpwd);
		tv_confirm = (EditText) findViewById(R.id.tv_confirm);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		// The submit listener is wired inside FindViews, so the button only responds after
		// FindViews has run.
		btn_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btn_submit.setFocusable(true);
				btn_submit.setFocusableInTouchMode(true);
				btn_submit.requestFocus();
				// The checks short-circuit in this order: old password present, new password
				// format, then confirmation match. Nothing is sent unless all three pass; the first
				// failing field's onFocusChange check shows its message and icon.
				if (CheckEmpty(tv_oldpwd)&&CheckPwd()&&CheckConfirm()) {
					String oldPwd = tv_oldpwd.getText().toString();
					String newPwd = tv_pwd.getText().toString();
					
					// Both passwords pass through Tools.GetEncodeString before UserDone_8 sends
					// them, with the loading dialog shown in between.
					oldPwd=Tools.GetEncodeString(EditPwdActivity.this, oldPwd);
					newPwd=Tools.GetEncodeString(EditPwdActivity.this, newPwd);

					ShowLoadingDialog();
					userDoneManager.UserDone_8(EditPwdActivity.this, oldPwd, newPwd);
				} else if (!CheckEmpty(tv_oldpwd)) {
					// These branches run the checks again to find which one failed. They call
					// onFocusChange directly with hasFocus false, so the feedback appears even if
					// focus never left that field.
					onFocusChange(tv_oldpwd, false);
				} else if (!CheckPwd()) {
					onFocusChange(tv_pwd, false);
				} else {
					// Reached only when the old password is present and the new one is valid, so
					// the failure is in the confirmation.
					onFocusChange(tv_confirm, false);
				}
			}
		});
	}

	public void actionFinish(String statusCode, String statusMessage,String returnText, int requestType,String pageType,String sourceText)
	{
		super.actionFinish(statusCode, statusMessage, returnText, requestType, pageType, sourceText);
		if(IsActionDone())return;		
		// Status "100" closes the screen with the server message; any other code is passed to
		// ShowMsg4Guess.
		if (statusCode.equals("100"))
			ShowMsgAndFinish(statusMessage);		
		else
			ShowMsg4Guess(statusCode, statusMessage);
	}
	
	private boolean CheckEmpty(TextView tv) {
		if (tv.getText().toString().equals("")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Allows 6 to 16 word characters, meaning letters, digits and underscore. "abc_123" passes,
	 * while "abc12" (five characters), a 17-character value or "abc-123" fail.
	 */
	private boolean CheckPwd() {
	    String password = tv_pwd.getText().toString();
	    String regEx = "^(\\w{6,16})$";
	    Pattern pat = Pattern.compile(regEx);
	    Matcher mat = pat.matcher(password);
	    return mat.matches();
	}
	
	/**
	 * Plain string equality with no format check. Two empty fields match, which is why the submit
	 * path runs CheckPwd first to reject an empty password.
	 */
	private boolean CheckConfirm() {
	    String password = tv_pwd.getText().toString();
	    String password2 = tv_confirm.getText().toString();
	    return password.equals(password2);
	}

	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		// Each case acts only on focus loss: drawRightId stays 0 unless the check fails, and the
		// icon call runs either way.
		case R.id.tv_pwd:
			if (!hasFocus) {
				int drawRightId = 0;
				if (!CheckPwd()) {
					ShowSimpleToast("密码格式不正确");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_pwd, 0, 0, drawRightId,0);
			}
			break;
		case R.id.tv_oldpwd:
			if (!hasFocus) {
				int drawRightId = 0;
				if (!CheckEmpty(tv_oldpwd)) {
					ShowSimpleToast("请输入旧密码");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_oldpwd, 0, 0, drawRightId,0);
			}
			break;

		case R.id.tv_confirm:
			if (!hasFocus) {
				int drawRightId = 0;
				if (!CheckConfirm()) {
					ShowSimpleToast("输入的密码不一致");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_confirm, 0, 0, drawRightId,0);
			}
			break;
		case R.id.tv_answer:
			// The answer field is part of the layout only while a question is stored, because
			// BindData hides it otherwise.
			if (!hasFocus) {
				int drawRightId = 0;
				if (!CheckEmpty(tv_answer)) {
					ShowSimpleToast("请输入问题答案");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_answer, 0, 0, drawRightId,0);
			}
			break;
		}
	}
}

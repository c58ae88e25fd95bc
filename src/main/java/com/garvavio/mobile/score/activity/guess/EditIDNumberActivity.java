/*
 * Shows a form for the user's real name and ID number, or a read-only view of data already saved.
 * onCreate picks one of three modes: bank details when the intent's "edittype" extra is "1", the
 * saved name and ID when both are non-empty, or else an editable form. Submitting checks both
 * fields and asks for confirmation in a dialog, then sends them through UserDoneManager.
 * actionFinish receives the reply and copies the returned name and ID into the current user.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CheckLogin
public class EditIDNumberActivity extends BaseActivity implements View.OnFocusChangeListener,FinishCallBackGuess{
	LabelEditText tv_realname, tv_idnumber;	
	Button btn_submit;
	TextView tv_title,tv_tipmsg;
	String editType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_idnumber);
		FindViews();
		// Attached in every mode, while the name field's listener is attached only in the editable
		// branch below.
		tv_idnumber.setOnFocusChangeListener(this);

		editType=Tools.GetIntentString(this.getIntent(), "edittype");
		// Mode "1" reuses the two labelled fields to show the bank name and account number. It
		// disables both fields and hides the tip and the submit button, so nothing can be sent
		// from this mode.
		if(editType.equals("1"))
		{
			tv_title.setText("银行卡信息");
			tv_realname.setLabel("绑定银行：");
			tv_realname.setText(getCurrentUser().getBank_name());
			tv_realname.setEnabled(false);
			tv_idnumber.setLabel("绑定账号：");
			tv_idnumber.setText(getCurrentUser().getBank_number());
			tv_idnumber.setEnabled(false);
			tv_tipmsg.setVisibility(View.GONE);
			btn_submit.setVisibility(View.GONE);
		}
		else if(getCurrentUser().getIdnumber()!=null && !getCurrentUser().getIdnumber().equals("") && getCurrentUser().getRealname()!=null && !getCurrentUser().getRealname().equals(""))
		{
			// Both values are already saved, so they are shown read-only with no submit button.
			tv_realname.setText(getCurrentUser().getRealname());
			tv_realname.setEnabled(false);
			tv_idnumber.setText(getCurrentUser().getIdnumber());
			tv_idnumber.setEnabled(false);
			tv_tipmsg.setVisibility(View.GONE);
			btn_submit.setVisibility(View.GONE);
		}
		else
		{
			tv_realname.setOnFocusChangeListener(this);
			btn_submit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Making the button focusable and giving it focus takes focus off the field
					// being edited. That fires the field's onFocusChange with hasFocus false, so
					// its check shows its toast and icon.
					btn_submit.setFocusable(true);
					btn_submit.setFocusableInTouchMode(true);
					btn_submit.requestFocus();
					
					// Only a non-empty name and an ID accepted by CheckIDNumber reach the
					// confirmation dialog; otherwise the click does nothing beyond the focus check
					// above.
					if (CheckEmpty(tv_realname)&&CheckIDNumber())
					{
						// The dialog warns that the data cannot be changed later and that wrong
						// data blocks recharging. The "返回修改" button has a null listener.
						Dialog dialog = new SimpleDialogBuilder(EditIDNumberActivity.this).setContentString("不可修改，资料错误会没法充值！").addButton("确认保存", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
	
								String realname = tv_realname.getText().toString();
								String idnumber = tv_idnumber.getText().toString();
	
								// Both values pass through Tools.GetEncodeString before they go to
								// UserDone_12. The loading dialog shown next is up while
								// actionFinish waits for the reply.
								realname = Tools.GetEncodeString(EditIDNumberActivity.this, realname);
								idnumber = Tools.GetEncodeString(EditIDNumberActivity.this, idnumber);
	
								ShowLoadingDialog();
								new UserDoneManager().UserDone_12(EditIDNumberActivity.this, realname, idnumber);
							}
						}).addButton("返回修改", null).create();
						dialog.show();
					}
				}
			});
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Methods in this class call getCurrentUser() directly, so on resume the screen closes
		// when there is no current user.
		if(getCurrentUser()==null)
			finish();
	}
	
	private boolean CheckEmpty(TextView tv) {
		if (tv.getText().toString().equals("")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts one or more digits followed by at most one trailing x or X, with no length limit.
	 * "123X" and "4567" pass, while "X12", "12X3" and an empty field fail. The local is named
	 * mobile but holds the ID text.
	 */
	private boolean CheckIDNumber() {
	    String mobile = tv_idnumber.getText().toString();
	    String regEx = "^\\d+[xX]?$";
	    Pattern pat = Pattern.compile(regEx);
	    Matcher mat = pat.matcher(mobile);
	    return mat.matches();
	}
	
	private void FindViews() {
		tv_realname = (LabelEditText) findViewById(R.id.tv_realname);
		tv_idnumber = (LabelEditText) findViewById(R.id.tv_idnumber);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_tipmsg = (TextView) findViewById(R.id.tv_tipmsg);
	}

	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.tv_realname:
			if (!hasFocus) {
				// drawRightId stays 0 unless the check fails, and SetTextViewDrawable runs either
				// way, so the icon is set again on every focus loss.
				int drawRightId = 0;
				if (!CheckEmpty(tv_realname)) {
					ShowSimpleToast("请填写真实姓名");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_realname, 0, 0, drawRightId, 0);
			}
			break;
		case R.id.tv_idnumber:
			if (!hasFocus) {
				int drawRightId = 0;
				if (!CheckIDNumber()) {
					ShowSimpleToast("请填写正确的身份证号码");
					drawRightId = R.drawable.icon_error;
				}
				Tools.SetTextViewDrawable(this, tv_idnumber, 0, 0, drawRightId, 0);
			}
			break;
		}
	}

	public void actionFinish(String statusCode, String statusMessage,String returnText, int requestType,String pageType,String sourceText)
	{
		super.actionFinish(statusCode, statusMessage, returnText, requestType, pageType, sourceText);
		// Returns early when the base class reports the action as done.
		if(IsActionDone())return;		
		// Status "100" is the success path; any other code goes to ShowMsg4Guess with the server
		// message.
		if (statusCode.equals("100"))
		{
			ShowMsgAndFinish(statusMessage);
			
			// The reply is split on "^", and the -1 limit keeps trailing empty parts. So "abc^"
			// gives two items, "abc" and "", and still updates the user. Any other count of parts
			// leaves the user unchanged.
			String[] infos=returnText.split("\\^", -1);
			
			if(infos.length==2)
			{
				getCurrentUser().setRealname(infos[0]);
				getCurrentUser().setIdnumber(infos[1]);
			}
		}
		else
			ShowMsg4Guess(statusCode, statusMessage);
	}
}

/*
 * Resets a forgotten password through an SMS code. The user fills in a user name, a new password,
 * its confirmation, a mobile number and the code, and each field is checked on blur with a toast
 * and a right-hand error icon. The get-code button sends request type 1 with the user name and
 * mobile number. Once every check passes, the submit button sends type 2 with all four encoded
 * values through ForgetManager. actionFinish tells the two replies apart by requestType: a
 * successful type 2 clears the current user and closes the page, while a successful type 1 only
 * shows the message.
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
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.ForgetManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends BaseActivity implements FinishCallBackGuess, View.OnClickListener, View.OnFocusChangeListener {

    EditText tv_username, tv_password, tv_confirm_password, tv_mobile, tv_mobilecode;
    Button btn_getcode, btn_submit;

    ForgetManager forgetManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_forget);
        forgetManager = new ForgetManager();
        tv_username = (EditText) findViewById(R.id.tv_username);
        tv_password = (EditText) findViewById(R.id.tv_password);
        tv_confirm_password = (EditText) findViewById(R.id.tv_confirm_password);
        tv_mobile = (EditText) findViewById(R.id.tv_mobile);
        tv_mobilecode = (EditText) findViewById(R.id.tv_mobilecode);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        tv_username.setOnFocusChangeListener(this);
        tv_password.setOnFocusChangeListener(this);
        tv_confirm_password.setOnFocusChangeListener(this);
        tv_mobile.setOnFocusChangeListener(this);
        tv_mobilecode.setOnFocusChangeListener(this);
        btn_getcode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    private boolean CheckUserName() {
        String username = tv_username.getText().toString();
        // Allows 2 to 10 characters, each either a CJK ideograph in the range U+4E00 to U+9FA5 or
        // an ASCII word character. A two-character Chinese name passes, while "a" or an
        // 11-character name fails.
        String regEx = "^([\\u4E00-\\u9FA5\\w]{2,10})$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(username);
        return mat.matches();
    }

    private boolean CheckEmpty(TextView textView) {
        return !textView.getText().toString().equals("");
    }

    private boolean CheckPwd() {
        String password = tv_password.getText().toString();
        // The new password must be 6 to 16 ASCII letters, digits or underscores: "abc123" passes,
        // "abc12" is too short, and any punctuation fails.
        String regEx = "^(\\w{6,16})$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(password);
        return mat.matches();
    }

    private boolean CheckConfirm() {
        String password = tv_password.getText().toString();
        String password2 = tv_confirm_password.getText().toString();
        // This is plain string equality, so two empty fields count as matching; an empty password
        // is caught by CheckPwd instead.
        return password.equals(password2);
    }

    private boolean CheckMobile() {
        String mobile = tv_mobile.getText().toString();
        // Exactly 11 ASCII digits; spaces, a plus sign or a country prefix make it fail.
        String regEx = "^(\\d{11})$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(mobile);
        return mat.matches();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Declared once for the whole switch, it stays 0, which clears the error icon, unless the
        // check in the matching case fails.
        int drawRightId = 0;
        switch (view.getId()) {
            case R.id.tv_username:
                if (!b) {
                    if (!CheckUserName()) {
                        ShowSimpleToast("用户名格式不正确");
                        drawRightId = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_username, 0, 0, drawRightId, 0);
                }
                break;
            case R.id.tv_password:
                if (!b) {
                    if (!CheckPwd()) {
                        ShowSimpleToast("密码格式不正确");
                        drawRightId = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_password, 0, 0, drawRightId, 0);
                }
                break;
            case R.id.tv_confirm_password:
                if (!b) {
                    if (!CheckConfirm()) {
                        ShowSimpleToast("输入的密码不一致");
                        drawRightId = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_confirm_password, 0, 0, drawRightId, 0);
                }
                break;
            case R.id.tv_mobilecode:
                if (!b) {
                    if (!CheckEmpty(tv_mobilecode)) {
                        ShowSimpleToast("请输入验证码");
                        drawRightId = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_mobilecode, 0, 0, drawRightId, 0);
                }
                break;
            case R.id.tv_mobile:
                if (!b) {
                    if (!CheckMobile()) {
                        ShowSimpleToast("手机号码不正确");
                        drawRightId = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawRightId, 0);
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Only the mobile number is checked before asking for a code, and the user name is
                // sent as typed. The mobile field's icon is set in both branches, so a valid
                // number clears an earlier error mark. No loading dialog is shown for this
                // request.
                int drawRightId = 0;
                if (!CheckMobile()) {
                    ShowSimpleToast("手机号码不正确");
                    drawRightId = R.drawable.icon_error;
                } else {
                    String username = Tools.GetEncodeString(this, tv_username.getText().toString());
                    String mobile = Tools.GetEncodeString(this, tv_mobile.getText().toString());
                    // Type 1 asks for the code; the code and password arguments are empty strings
                    // because neither is known yet.
                    forgetManager.DoForgetTask(this, 1, username, mobile, "", "");
                }
                Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawRightId, 0);
                break;
            case R.id.btn_submit:
                // Giving the button focus makes the field being edited lose focus, so its own blur
                // check runs first.
                btn_submit.setFocusable(true);
                btn_submit.setFocusableInTouchMode(true);
                btn_submit.requestFocus();

                // The && chain stops at the first failing check. If any check fails, the blur
                // handler of the first failing field is run below to show its message and icon.
                if (CheckUserName() && CheckPwd() && CheckConfirm() && CheckMobile() && CheckEmpty(tv_mobilecode)) {
                    String username = Tools.GetEncodeString(this, tv_username.getText().toString());
                    String password = Tools.GetEncodeString(this, tv_password.getText().toString());
                    String mobile = Tools.GetEncodeString(this, tv_mobile.getText().toString());
                    String mobilecode = Tools.GetEncodeString(this, tv_mobilecode.getText().toString());
                    ShowLoadingDialog();
                    // Type 2 carries the code and the new password, and actionFinish uses this
                    // number to decide what to do on success.
                    forgetManager.DoForgetTask(this, 2, username, mobile, mobilecode, password);
                } else if (!CheckUserName()) {
                    onFocusChange(tv_username, false);
                } else if (!CheckPwd()) {
                    onFocusChange(tv_password, false);
                } else if (!CheckConfirm()) {
                    onFocusChange(tv_confirm_password, false);
                } else if (!CheckMobile()) {
                    onFocusChange(tv_mobile, false);
                } else {
                    onFocusChange(tv_mobilecode, false);
                }
                break;
        }
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        // The loading dialog is hidden for every reply, including a type 1 reply for which none
        // was opened.
        hideDoingDialog();
        if (statusCode.equals("100")) {
            if (requestType == 2) {
                // After a successful reset, the current user held in UserContext is cleared before
                // the page closes.
                UserContext.clearCurrentUser();
                ShowMsgAndFinish(alertMsg);
            } else {
                ShowSimpleDialog(alertMsg);
            }

        } else {
            // A failure of either request type goes to ShowMsg4Guess with its status code.
            ShowMsg4Guess(statusCode, alertMsg);
        }
    }

}

/*
 * Registers a new account bound to the logged-in user, with the username prefilled from that user.
 * Each field is checked when it loses focus; the username check also asks the server whether the
 * name is available. The code button requests a code for the user's stored mobile. Submit re-runs
 * the checks and sends the encoded fields, the user's stored details and the intent token in one
 * request. actionFinish reacts by requestType: 23 finishes on success and 24 flags the username on
 * failure.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.BindUserManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@CheckLogin
public class BindUserActivity extends BaseActivity implements FinishCallBackGuess,
        View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Read from the intent and passed unchanged to RegistBindUser.
     */
    String token;
    LabelEditText tv_username, tv_password, tv_confirm_password, tv_mobilecode;
    Button btn_getcode, btn_submit;
    TextView tv_tips;
    BindUserManager bindUserManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_binduser);
        bindUserManager = new BindUserManager();
        // Without a user the activity finishes before any view is looked up, so no listener is
        // attached.
        if (getCurrentUser() == null) {
            finish();
        } else {
            token = Tools.GetIntentString(getIntent(), "token");
            tv_tips = (TextView) findViewById(R.id.tv_tips);
            tv_username = (LabelEditText) findViewById(R.id.tv_username);
            tv_password = (LabelEditText) findViewById(R.id.tv_password);
            tv_confirm_password = (LabelEditText) findViewById(R.id.tv_confirm_password);
            tv_mobilecode = (LabelEditText) findViewById(R.id.tv_mobilecode);
            btn_getcode = (Button) findViewById(R.id.btn_getcode);
            btn_submit = (Button) findViewById(R.id.btn_submit);

            // 初始化数据
            tv_username.setText(getCurrentUser().getUsername());
            // Greets the user with the name in red, rendered through Html.fromHtml.
            tv_tips.setText(Html.fromHtml("您好，" + ColorCls
                    .wrapFontColor(ColorCls.ThemeColor.red, getCurrentUser().getUsername())
                    + "：<br>请先注册一个彩客帐号进行绑定，用于接收彩金"));

            // 设置监听
            tv_username.setOnFocusChangeListener(this);
            tv_password.setOnFocusChangeListener(this);
            tv_confirm_password.setOnFocusChangeListener(this);
            tv_mobilecode.setOnFocusChangeListener(this);
            btn_getcode.setOnClickListener(this);
            btn_submit.setOnClickListener(this);
        }
    }

    /**
     * Kept apart from CheckUserName so a wrong length gets its own message before the format
     * message.
     */
    private boolean CheckUserNameLength() {
        String username = tv_username.getText().toString();
        return username.length() >= 4 && username.length() <= 15;
    }

    private boolean CheckUserName() {
        String username = tv_username.getText().toString();
        // Accepts 4 to 15 characters, each a CJK ideograph in that range or a word character
        // (letter, digit, underscore): "ab_1" passes, "ab-1" fails.
        String regEx = "^([\\u4E00-\\u9FA5\\w]{4,15})$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(username);
        return mat.matches();
    }

    /**
     * Returns true for any non-empty text, including text that is only spaces.
     */
    private boolean CheckEmpty(TextView tv) {
        String tex = tv.getText().toString();
        return !tex.equals("");
    }

    private boolean CheckPwdLength() {
        String password = tv_password.getText().toString();
        return password.length() >= 6 && password.length() <= 16;
    }

    private boolean CheckPwd() {
        String password = tv_password.getText().toString();
        // Accepts 6 to 16 letters, digits or underscores, so "abc123" passes and "abc 123" fails.
        String regEx = "^(\\w{6,16})$";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(password);
        return mat.matches();
    }

    private boolean CheckConfirm() {
        String password = tv_password.getText().toString();
        String password2 = tv_confirm_password.getText().toString();
        // Exact match; two empty fields match here but CheckPwd has already failed for them.
        return password.equals(password2);
    }

    /**
     * Each field is checked only when it loses focus; drawRight 0 clears the error icon and
     * R.drawable.icon_error sets it. A username that passes is encoded and sent for a server
     * check, and a rejection comes back through actionFinish as requestType 24.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.tv_username:
                if (!hasFocus) {
                    int drawRight = 0;
                    if (!CheckUserNameLength()) {
                        ShowSimpleToast("用户名由4-15个字符组成");
                        drawRight = R.drawable.icon_error;
                    } else if (!CheckUserName()) {
                        ShowSimpleToast("用户名格式不正确");
                        drawRight = R.drawable.icon_error;
                    } else {
                        String username = tv_username.getText().toString();
                        username = Tools.GetEncodeString(this, username);
                        bindUserManager.CheckUserName(this, username);
                    }
                    Tools.SetTextViewDrawable(this, tv_username, 0, 0, drawRight, 0);
                }
                break;

            case R.id.tv_password:
                if (!hasFocus) {
                    int drawRight = 0;
                    if (!CheckPwdLength()) {
                        ShowSimpleToast("密码由6-16个字符组成");
                        drawRight = R.drawable.icon_error;
                    } else if (!CheckPwd()) {
                        ShowSimpleToast("密码格式不正确");
                        drawRight = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_password, 0, 0, drawRight, 0);
                }
                break;

            case R.id.tv_confirm_password:
                if (!hasFocus) {
                    int drawRight = 0;
                    if (!CheckConfirm()) {
                        ShowSimpleToast("输入的密码不一致");
                        drawRight = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_confirm_password, 0, 0, drawRight, 0);
                }
                break;

            case R.id.tv_mobilecode:
                if (!hasFocus) {
                    int drawRight = 0;
                    if (!CheckEmpty(tv_mobilecode)) {
                        ShowSimpleToast("请输入验证码");
                        drawRight = R.drawable.icon_error;
                    }
                    Tools.SetTextViewDrawable(this, tv_mobilecode, 0, 0, drawRight, 0);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // The code goes to the mobile on the current user, not to anything typed on this
                // screen.
                String mobile = getCurrentUser().getMobile_all();
                mobile = Tools.GetEncodeString(this, mobile);
                bindUserManager.GetMobileCode(this, mobile);
                break;

            case R.id.btn_submit:
                // Moving focus to the button makes the field being edited lose focus, which runs
                // that field's own onFocusChange check.
                btn_submit.setFocusable(true);
                btn_submit.setFocusableInTouchMode(true);
                btn_submit.requestFocus();

                // The regex checks already enforce the length bounds, so the separate length
                // checks are not repeated here. If any check fails, nothing is sent, and the first
                // failing field's onFocusChange check shows its message and icon.
                if (CheckUserName() && CheckPwd() && CheckConfirm() && CheckEmpty(tv_mobilecode)) {
                    String username = Tools.GetEncodeString(this, tv_username.getText().toString());
                    String password = Tools.GetEncodeString(this, tv_password.getText().toString());
                    String mobile1 = Tools.GetEncodeString(this, getCurrentUser().getMobile_all());
                    String mobilecode = Tools.GetEncodeString(this, tv_mobilecode.getText().toString());
                    String realName = Tools.GetEncodeString(this, getCurrentUser().getRealname_all());
                    String idNumber = Tools.GetEncodeString(this, getCurrentUser().getIdnumber_all());
                    // The loading dialog is shown only once every check has passed, just before
                    // the request goes out.
                    ShowLoadingDialog();
                    bindUserManager.RegistBindUser(this, token, String.valueOf(getCurrentUser()
                            .getUserid()), username, password, mobile1, mobilecode, realName, idNumber);
                } else if (!CheckUserName()) {
                    onFocusChange(tv_username, false);
                } else if (!CheckPwd()) {
                    onFocusChange(tv_password, false);
                } else if (!CheckConfirm()) {
                    onFocusChange(tv_confirm_password, false);
                } else {
                    // Reached only when the first three checks pass, so the empty mobile code is
                    // the failure.
                    onFocusChange(tv_mobilecode, false);
                }

                break;
        }
    }

    /**
     * On success requestType 23 shows the message and finishes, and any other request shows it in
     * a dialog. On failure the message goes through ShowMsg4Guess, and requestType 24 also sets
     * the username's error icon, replacing the cleared icon from onFocusChange.
     */
    @Override
    public void actionFinish(String statusCode, String alertMsg,
                             String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) return;
        if (statusCode.equals("100")) {
            if (requestType == 23) {
                ShowMsgAndFinish(alertMsg);
            } else {
                ShowSimpleDialog(alertMsg);
            }
        } else {

            ShowMsg4Guess(statusCode, alertMsg);
            if (requestType == 24) {
                Tools.SetTextViewDrawable(this, tv_username, 0, 0, R.drawable.icon_error, 0);
            }
        }
    }

}

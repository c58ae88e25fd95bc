/*
 * Collects a username, password, mobile number and verification code for registration, checking
 * each field locally when it loses focus and again on submit. On focus loss a failed check shows a
 * toast and the error icon, and a passing check clears the icon; a username that passes is also
 * sent to RegisterManager for a server check. The get-code button requests a code for a valid
 * mobile number, and submit sends all four encoded values with a device UUID. Each request carries
 * a type (1 username check, 2 code, 3 registration) that actionFinish uses to choose its reaction.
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
import com.garvavio.mobile.score.common.DeviceUuidFactory;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.RegisterManager;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity implements FinishCallBackGuess,View.OnClickListener,View.OnFocusChangeListener
{
	EditText tv_username;
	EditText tv_password;
	EditText tv_mobile;
	EditText tv_mobilecode;
	Button btn_getcode;
	Button btn_submit;
	RegisterManager userManager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_register);
        
        userManager = new RegisterManager();
        tv_username=(EditText)findViewById(R.id.tv_username);
        tv_password=(EditText)findViewById(R.id.tv_password);
        tv_mobile=(EditText)findViewById(R.id.tv_mobile);
        tv_mobilecode=(EditText)findViewById(R.id.tv_mobilecode);
        btn_getcode=(Button)findViewById(R.id.btn_getcode);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        
        tv_username.setOnFocusChangeListener(this);  
        tv_password.setOnFocusChangeListener(this);  
        tv_mobile.setOnFocusChangeListener(this);  
        tv_mobilecode.setOnFocusChangeListener(this);  
        
        btn_getcode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);  
    }
	
	private boolean CheckUserNameLength()
	{
		String username=tv_username.getText().toString();  
		// Counts chars: "a" fails, while "ab" and a ten-character name pass; this gives a
		// length-specific message before the format check runs.
		return username.length() >= 2 && username.length() <= 10;
	}
	
	private boolean CheckUserName()
	{
		String username=tv_username.getText().toString();  
		// Allows only the CJK range 4E00-9FA5 plus letters, digits and underscore, 2 to 10 of
		// them; "ab-c" passes the length check but fails here on the hyphen.
		String regEx = "^([\\u4E00-\\u9FA5\\w]{2,10})$";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(username);
		return mat.matches();
	}
	
	private boolean CheckEmpty(TextView tv_obj)
	{
		String txt = tv_obj.getText().toString();
		// There is no trimming, so a field holding only a space counts as filled.
		return ! txt.equals("");
	}
	
	private boolean CheckPwdLength()
	{
		String pwd=tv_password.getText().toString();  
		return pwd.length() >= 6 && pwd.length() <= 16;
	}
	
	private boolean CheckPwd()
	{
		String pwd=tv_password.getText().toString();  
		// Six to sixteen word characters: "abc123" matches, while "abc 123" fails on the space.
		String regEx = "^(\\w{6,16})$";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(pwd);
		return mat.matches();
	}
	
	private boolean CheckMobile()
	{
		String mobile=tv_mobile.getText().toString();  
		// Exactly eleven digits and nothing else: a ten- or twelve-digit number, or one with a
		// leading +, fails.
		String regEx = "^(\\d{11})$";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(mobile);
		return mat.matches();
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		// Stays 0 when the check passes, so SetTextViewDrawable removes any earlier error icon
		// from the field.
		int drawid = 0;
		switch (v.getId()) 
        {
        case R.id.tv_username:
        	
        	// Validation runs only when the field loses focus, not when it gains it.
        	if(!hasFocus)
    		{
        		if(!CheckUserNameLength())
        		{
        			ShowSimpleToast("用户名由2-10个字符组成");
        			drawid = R.drawable.icon_error;
        		}
        		else if(!CheckUserName())
        		{
        			ShowSimpleToast("用户名格式不正确");
        			drawid = R.drawable.icon_error;
        		}
        		else
        		{
        			// The icon below is cleared while this request is pending; actionFinish for
        			// type 1 later sets or clears it from the server's answer.
        			String param = tv_username.getText().toString();  
        			param = Tools.GetEncodeString(this, param);
        			userManager.CheckUserName(this, param,1);
        		}
        		Tools.SetTextViewDrawable(this, tv_username, 0, 0, drawid, 0);
    		}	
        	break;
        case R.id.tv_password:
        	if(!hasFocus)
    		{
        		if(!CheckPwdLength())
        		{
        			ShowSimpleToast("密码由6-16个字符组成");
        			drawid = R.drawable.icon_error;
        		}
        		else if(!CheckPwd())
        		{
        			ShowSimpleToast("密码格式不正确");
        			drawid = R.drawable.icon_error;
        		} 
        		Tools.SetTextViewDrawable(this, tv_password, 0, 0, drawid, 0);
    		}	
        	break;
        case R.id.tv_mobilecode:
        	if(!hasFocus)
    		{
        		if(!CheckEmpty(tv_mobilecode))
        		{
        			ShowSimpleToast("请输入验证码");
        			drawid = R.drawable.icon_error;
        		}
        		Tools.SetTextViewDrawable(this, tv_mobilecode, 0, 0, drawid, 0);
    		}
        	break;
        case R.id.tv_mobile:
        	if(!hasFocus)
    		{
        		if(!CheckMobile())
        		{
        			ShowSimpleToast("手机号码不正确");
        			drawid = R.drawable.icon_error;
        		}
        		Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawid, 0);
    		}
        	break;
        default:
                break;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		int drawid = 0;
		switch (v.getId()) 
        {
        case R.id.btn_getcode://获取手机验证码
        	// An invalid number marks the mobile field and sends nothing; a valid one clears its
        	// icon and requests a code as type 2.
        	if(!CheckMobile())
    		{
    			ShowSimpleToast("手机号码不正确");
    			drawid = R.drawable.icon_error;
    		}
    		else
    		{
    			String param = tv_mobile.getText().toString();  
    			param = Tools.GetEncodeString(this, param);
    			userManager.GetMobileCode(this, param,2);
    		}
    		Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, drawid, 0);
        	break;	
        case R.id.btn_submit:	
        	
        	// Taking focus away from the field being edited fires its onFocusChange. That shows
        	// the toast and error icon for that field.
        	btn_submit.setFocusable(true);
    		btn_submit.setFocusableInTouchMode(true);
    		btn_submit.requestFocus();
    		
    		// Each failed check shows its own message and marks its field. The regexes enforce the same
    		// length bounds as the length checks.
    		if(!CheckUserName())
    		{
    			ShowSimpleToast("用户名格式不正确");
    			Tools.SetTextViewDrawable(this, tv_username, 0, 0, R.drawable.icon_error, 0);
    			return;
    		}
    		if(!CheckPwd())
    		{
    			ShowSimpleToast("密码格式不正确");
    			Tools.SetTextViewDrawable(this, tv_password, 0, 0, R.drawable.icon_error, 0);
    			return;
    		}
    		if(!CheckMobile())
    		{
    			ShowSimpleToast("手机号码不正确");
    			Tools.SetTextViewDrawable(this, tv_mobile, 0, 0, R.drawable.icon_error, 0);
    			return;
    		} 
    		if(!CheckEmpty(tv_mobilecode))
    		{
    			ShowSimpleToast("请输入验证码");
    			Tools.SetTextViewDrawable(this, tv_mobilecode, 0, 0, R.drawable.icon_error, 0);
    			return;
    		}
    		
    		// The raw text is read only after all four checks pass; each value is then encoded
    		// separately before sending.
    		String username = tv_username.getText().toString();
    		String password=tv_password.getText().toString();  
    		String mobile = tv_mobile.getText().toString();
    		String mobilecode= tv_mobilecode.getText().toString();
    		
    		username=Tools.GetEncodeString(this, username);
    		password=Tools.GetEncodeString(this, password);
    		mobile=Tools.GetEncodeString(this, mobile);
    		mobilecode=Tools.GetEncodeString(this, mobilecode);
    		
    		// The device UUID is sent as the token string with the form values, after the loading
    		// dialog is shown.
    		DeviceUuidFactory uuidFactory = new DeviceUuidFactory(this);
    		UUID token=uuidFactory.getDeviceUuid();

			ShowLoadingDialog();    
    		userManager.RegistGuessUser(this, username, password, mobile, mobilecode, token.toString(),3);
        	break;
        default:
                break;
		}
	}
	
	@Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData)
    {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		if(!IsActionDone()) 
		{ 
			// On status "100", registration (type 3) closes the screen. The other requests show
			// the message in a dialog, and the username check also clears the username icon.
			if(statusCode.equals("100"))  
			{ 
				if(requestType == 3)
				{
					ShowMsgAndFinish(alertMsg);
				}
				else
				{
					ShowSimpleDialog(alertMsg);
					
					if(requestType == 1)
					{
						Tools.SetTextViewDrawable(this, tv_username, 0, 0, 0, 0);
					}
				}
			}
			else
			{
				// On any other status only the username check changes an icon; a failed code
				// request (type 2) just shows the message.
				ShowMsg4Guess(statusCode, alertMsg);
				
				if(requestType == 1)
				{
					Tools.SetTextViewDrawable(this, tv_username, 0, 0, R.drawable.icon_error, 0);
				}
			}
		}
	}
}

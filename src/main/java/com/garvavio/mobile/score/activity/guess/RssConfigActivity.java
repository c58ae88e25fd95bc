/*
 * Edits a daily do-not-disturb window for the logged-in user, stored as a start hour and a
 * duration in hours. BindData loads both values from the current user, or opens LoginActivity when
 * there is none. The two seek bars update value1 and value2 and redraw the labels through SetView.
 * Submit sends both values to RssConfigManager; on status "100", actionFinish writes them back to
 * the current user and to the shared string "Key_Rss_Config", then finishes.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.RssConfigManager;

@CheckLogin
public class RssConfigActivity extends BaseActivity implements FinishCallBackGuess
{
	LinearLayout line_setting;
	TextView tv_spantime;
	TextView tv_start;
	TextView tv_long;
	SeekBar sb_start;
	SeekBar sb_long;
	Button btn_submit;
	
	/**
	 * Start hour shown by sb_start; value2 below is the duration in hours from sb_long.
	 */
	int value1 = 0;
	int value2 = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		setContentView(R.layout.guess_rss_config);  
		FindViews();
		// Runs before the listeners are attached, so the setProgress calls in SetView do not reach
		// them here.
		BindData();
		
		sb_start.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
			}
			 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{  
				value1 = seekBar.getProgress();
				SetView();
			}
			 
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				value1 = seekBar.getProgress();
				SetView();
			}
		});
		
		sb_long.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
			}
			 
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{  
				value2 = seekBar.getProgress();
				SetView();
			}
			 
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				value2 = seekBar.getProgress();
				SetView();
			}
		});
		
		btn_submit.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				showDoingDialog("正在提交...");
				// Both values go out as decimal strings, for example "22" and "4".
				new RssConfigManager().SetConfig(RssConfigActivity.this, String.valueOf(value1), String.valueOf(value2));
			}
		});
	}
	
	private void SetView() 
	{
		tv_start.setText("开始时间："+value1+":00");
		tv_long.setText("持续时间："+value2+"小时");
		
		// A duration of 0 means no window and 24 means all day. Otherwise the end hour is start
		// plus duration, wrapping past midnight: start 8 with 4 gives 8:00~12:00, and start 22
		// with 4 gives 26, shown as next-day 2:00.
		if(value2 == 0)
		{
			tv_spantime.setText("免打扰时间：无");
		}
		else if(value2 == 24)
		{
			tv_spantime.setText("免打扰时间：全天");
		}
		else
		{
			if((value1 + value2) < 24 )
			{
				tv_spantime.setText("免打扰时间：每日"+value1+":00~" + (value1 + value2) + ":00");
			}
			else
			{
				tv_spantime.setText("免打扰时间：每日"+value1+":00~次日" + (value1 + value2 - 24) + ":00");
			}
		}
		// Keeps the bars in step with the values; inside the listeners the value was just read
		// from that bar, so the bar is set to the progress it already has.
		sb_start.setProgress(value1);
		sb_long.setProgress(value2);
	}
	
	private void FindViews()   
	{
		line_setting = (LinearLayout) findViewById(R.id.line_setting);
		tv_spantime = (TextView) findViewById(R.id.tv_spantime);
		tv_start = (TextView) findViewById(R.id.tv_start); 
		tv_long = (TextView) findViewById(R.id.tv_long); 
		sb_start = (SeekBar) findViewById(R.id.sb_start); 
		sb_long = (SeekBar) findViewById(R.id.sb_long); 
		btn_submit = (Button) findViewById(R.id.btn_submit); 
	}
	
	private void BindData() 
	{ 
		if (getCurrentUser() == null) 
		{
			startActivity(LoginActivity.class); 
		} 
		else 
		{
			value1 = getCurrentUser().getRssConfig_Start();
			value2 = getCurrentUser().getRssConfig_Span();
			
			SetView();
		}
	}
	
	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) 
	{
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		if (!IsActionDone()) 
		{
			if (statusCode.equals("100")) 
			{
				if (getCurrentUser() == null) 
				{
					startActivity(LoginActivity.class); 
				} 
				else 
				{
					getCurrentUser().setRssConfig_Start(value1);
					getCurrentUser().setRssConfig_Span(value2);
					
					// Stored as start and span joined by a caret, such as "22^4".
					ScoreApplication.SetSharedString(null, "Key_Rss_Config", value1 + "^" + value2);
					
					ShowMsgAndFinish(alertMsg); 
				}
			}
			else
			{
				ShowMsg4Guess(statusCode, alertMsg);
			}
		}  
	}  
}

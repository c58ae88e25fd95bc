/*
 * Shows a tip popup that closes itself after a fixed number of seconds. One show method inflates
 * popwin_tips and places it at screen coordinates. The other builds a heading, a message and a
 * confirm image in code and drops it below an anchor view. Tapping the image passes tipsKey and
 * true to ScoreApplication.SetSharedBoolean, then closes the popup. Each show closes any popup
 * that is showing first, then restarts the auto-close timer through a Handler message.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.Tools;

public class PopWinTips {

    Activity activity;
    ImageView imgView;
    String tipsKey;
    int showSecond;

    public PopWinTips(Activity activity,String tipsKey,int showSecond){
        this.activity = activity;
        this.tipsKey = tipsKey;
        this.showSecond = showSecond;
    }

    public void showPopupWindowAtLocation(View showAtLocationView,int showGavity,int showX,int showY){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_tips, null);
        // When the previous popup is still showing, closing it clears the field, so the null check
        // below builds a new window for this content.
        ClosePopWin();
        if(popupWindow == null)
            popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(showAtLocationView, showGavity, showX, showY);
        // The timer starts here, so the popup closes showSecond seconds after this show.
        sendDelayMessage(showSecond); //弹出固定时长后移除
    }
    PopupWindow popupWindow;
    /**
     * 弹出窗显示 直接指定View来显示窗
     * @param context
     * @param refView
     * @param content
     * @param width
     * @param height
     */
    public void showPopupWindowAsDropDown(Context context,View refView,String content,int width, int height){
        RelativeLayout layout = GetView(context,content,width,height);
        ClosePopWin();
        if(popupWindow == null)
            popupWindow = new PopupWindow(layout, Tools.dip2px(activity, width), Tools.dip2px(activity, height));
        // The x offset is half the difference between the popup's pixel width and the anchor's
        // width. Example: 400 px popup, 100 px anchor gives 150 px. The popup sits 5 px below the
        // anchor.
        popupWindow.showAsDropDown(refView,(Tools.dip2px(activity, width)-refView.getWidth()) /2, 5);
        sendDelayMessage(showSecond); //弹出固定时长后移除
    }
    /**
     * The heading carries TitleID so the message can be laid out BELOW it. Both IDs only need to
     * differ within this layout.
     */
    final static int  ContentID = 1207161509;
    final static int  TitleID = 1207161508;
    private RelativeLayout GetView(final Context context,String content,int width, int height) {
        RelativeLayout rlOut = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rl_ww = new RelativeLayout.LayoutParams(Tools.dip2px(activity, width),Tools.dip2px(activity, height));
        rlOut.setLayoutParams(rl_ww);
        rlOut.setBackgroundResource(R.drawable.bg_select_client);
        // Raw pixel padding, not scaled by density.
        rlOut.setPadding(15, 20, 15, 15);
        //提示
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView contentText = new TextView(activity);
        contentText.setLayoutParams(lp);
        contentText.setId(TitleID);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        contentText.setTextColor(Color.parseColor("#888888"));
        contentText.setText("功能提示：");
        rlOut.addView(contentText);
        //设置
        TextView title = new TextView(activity);
        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_title.addRule(RelativeLayout.BELOW, TitleID);
        title.setLayoutParams(lp_title);
        title.setId(ContentID);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setTextColor(Color.parseColor("#000000"));
        title.setText(content);
        rlOut.addView(title);
        //确定按钮
        ImageView imgImageView = new ImageView(activity);
        RelativeLayout.LayoutParams lp_img = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp_img.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgImageView.setLayoutParams(lp_img);
        imgImageView.setBackgroundResource(R.drawable.isee);
        // Confirming records tipsKey as true and closes at once, without waiting for the timer.
        imgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreApplication.SetSharedBoolean(context,tipsKey,true);
                ClosePopWin();
            }
        });
        rlOut.addView(imgImageView);
        return rlOut;
    }
	/**
	 * Marks the auto-close message, so only that message type is removed or handled.
	 */
	int msgWhat = 1207131612;
    /**
     * 发送延迟消息
     * @param second
     */
	public void sendDelayMessage(int second) {
        // Removing any pending close first means repeated shows do not stack timers; only the
        // latest delay applies.
        DelayMessageHandler.removeMessages(msgWhat);
        Message msg = new Message();
        msg.what = msgWhat;
        // Seconds are turned into milliseconds. Example: showSecond 3 closes after 3000 ms.
        DelayMessageHandler.sendMessageDelayed(msg, second * 1000);
	}
	/**
	 * 在某时刻删除窗口
	 */
	final Handler DelayMessageHandler = new Handler(){
		// A Handler created with no arguments runs on the looper of the thread that built this
		// object, so the close happens on that thread.
		@Override
		public void handleMessage(Message msg) {
            if (msg.what == msgWhat) {
            	ClosePopWin();
            }
		}			
	};
	/**
	 * 关闭窗口
	 */
	public void ClosePopWin(){
		// Any exception from dismissing is caught and ignored, so a failed close never propagates
		// to the caller.
		try{
			if(popupWindow!=null && popupWindow.isShowing()){
				popupWindow.dismiss();
				// Clearing the field lets the next show build a new window.
				popupWindow = null;
			}
		}catch(Exception ex){
		}
	}
	
}

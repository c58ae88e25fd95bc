/*
 * Handles push SDK callbacks for the score app. onBind and onUnbind keep a static bound flag.
 * onMessage splits each message's description on carets and routes it by its first field to an ad,
 * a subscription or a match score notification. onSetTags and onDelTags keep the tag lists in
 * shared preferences up to date. onSetTags stores each successful "30_" tag with the current user
 * id, and onMessage later checks that list before notifying for a type 30 message.
 * ScoreUpdateService writes the Key_Service_Running preference that onMessage reads to decide
 * whether score notifications are shown.
 */
package com.garvavio.mobile.score.network;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ScoreUpdate;
import com.garvavio.mobile.score.model.SoundObj;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 */
public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    /**
     * 调用PushManager.startWork后，SDK将向push server发送注册请求。注册成功后客户端将收到onBind返回。
     * 
     * @param context        BroadcastReceiver的执行Context
     * @param errorCode      绑定接口返回值，0 - 成功
     * @param appid          应用id。errorCode非0时为null
     * @param userId         应用user id。errorCode非0时为null
     * @param channelId      应用channel id。errorCode非0时为null
     * @param requestId      向服务端发起的请求id。在追查问题时有用；
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // Only errorCode 0 sets the bound flag; a failed bind leaves it unchanged, with whatever
        // value it already had.
        LogTxt.debug("BDPushSDK", "PushManager.startWork onBind");
        if(errorCode == 0) {
        	ScoreApplication.bHasBindPush = true;
        }
    }

    /**
     * 接收透传消息的函数。
     * 
     * @param context            上下文
     * @param message            推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
       	// Settings and the running flag are read once per message, before parsing, so every branch
       	// below sees the same values.
       	boolean isExitNotifyScore = ConfigManager.isExitNotifyScore(context);
       	boolean isExitNotifyMsg = ConfigManager.isExitNotifyMsg(context);
       	boolean isServiceRunning = ScoreApplication.GetSharedBoolean(context, "Key_Service_Running", false);
       	LogTxt.debug("BDPushSDK", "isExitNotifyScore "+isExitNotifyScore+", isExitNotifyMsg "+isExitNotifyMsg+", isServiceRunning "+isServiceRunning);
    	try
		{	
    		JSONObject jsonObj = Tools.GetJSONObject(message);
    		// getString throws JSONException when "description" is absent; the catch at the end
    		// drops the message without notifying.
    		String result = jsonObj.getString("description");
    		LogTxt.debug("BDPushSDK", "onMessage result : "+result);
  			// The limit of -1 keeps trailing empty fields, so "a^b^^" gives four elements; the
  			// length checks below count these empty fields too.
  			String[] aryMsg = result.split("\\^",-1);
    		if(aryMsg.length != 0)
    		{   
    			// Types 11 to 15 are football and 21 to 23 are basketball; the number is used only
    			// for these ranges and the equality checks below.
    			int notifyType = Tools.ParseInt(aryMsg[0]);
    			boolean isFootball = notifyType>=11 && notifyType<=15;
    			boolean isBasket = notifyType>=21 && notifyType<=23;
    			// Ad branch: the first field is literally "0", or the type is 1 or 2.
    			if(aryMsg[0].equals("0") || notifyType==1 || notifyType==2)
    			{//广告
    	    		if(isExitNotifyMsg && aryMsg.length>=6)
    	    		{
    	    			// Fields 4 and 5 must be empty or equal the app version name and agent
    	    			// name; an empty field matches any install.
    	    			if((aryMsg[4].equals("") || aryMsg[4].equals(ScoreApplication.AppVersionName)) && (aryMsg[5].equals("") || aryMsg[5].equals(ScoreApplication.agentName)))
    	    			{
		        		 	LogTxt.debug("BDPushSDK", "addADNotification: "+result);
		        			Tools.addADNotification(context, result);
    	    			}
    	    		}
    			}
    			else if(!isFootball && !isBasket)
    			{
    				// Type 30 needs at least four fields, and Tools.isNotNotifyTime() must return
    				// false.
    				if(notifyType==30 && aryMsg.length>=4 && !Tools.isNotNotifyTime())
    				{
    					String userID = ScoreApplication.GetSharedString(context, "Key_Last_User", "");
    					// Example: fields "30", "7", "12" and user "u1" give "30_7_12_u1". This
    					// matches only if onSetTags stored the successful tag "30_7_12" for the
    					// same user.
    					String storeTAG = aryMsg[0]+"_"+aryMsg[1]+"_"+aryMsg[2]+"_"+userID;
    					String storeSuccessTAG = ScoreApplication.GetSharedString(context, "Key_StoreSuccess_Tag", "");
    					// This matches whole entries of the comma-separated stored tag list, so it
    					// only notifies for tags this user subscribed to successfully.
    					if(("," + storeSuccessTAG + ",").contains(("," + storeTAG + ",")))
    					{
    						Tools.addNotifyNotification(context, aryMsg);
    					}
    				}
    				
    			}
    			else if(aryMsg.length >= 12 || (isFootball && aryMsg.length < 10) || (isBasket && aryMsg.length < 8))
    			{
    				return ;
    			}
    			else
    			{
    	        	// Score notifications require the score option to be on and the
    	        	// Key_Service_Running flag that ScoreUpdateService sets to be false.
    	        	if(isExitNotifyScore && !isServiceRunning)
    	        	{
    	        		if(isFootball)
    	        		{
    	        			String matchids = ScoreApplication.GetSharedString(context, "ShareKey_Follow_Zq", "");
    		    			// Field 1 is the match id. Wrapping both sides in commas matches whole
    		    			// entries only, so "12" does not match within "112,5".
    		    			if(("," + matchids + ",").contains(("," + aryMsg[1]+ ",")))
    		    			{
    		        			// A null result from createNotifyObject means no notification and
    		        			// no sound.
    		        			ScoreUpdate updateObj = ScoreUpdate.createNotifyObject(aryMsg);
    		        			if(updateObj != null)
    		        			{
    		        				Tools.addScoreNotification(context, updateObj);
    		        				SoundObj soundObj = updateObj.GetSoundObj();
    		        				if(soundObj != null)
		        					{
		        						Tools.AddSound(context, soundObj);
		        					}
    		        			}
    		    			}
    	        		}
    	        		else if(isBasket)
    	        		{
    	        			// Basketball uses its own followed-list key and the _Lq builders, but
    	        			// follows the same steps as football.
    	        			String matchids = ScoreApplication.GetSharedString(context, "ShareKey_Follow_Lq", "");
    		    			if(("," + matchids + ",").contains(("," + aryMsg[1]+ ",")))
    		    			{
    			    			ScoreUpdate updateObj = ScoreUpdate.createNotifyObject_Lq(aryMsg);
		        				if(updateObj != null)
		        				{
		        					Tools.addScoreNotification_Lq(context, updateObj);
		        					SoundObj soundObj = updateObj.GetSoundObj_Lq();
		        					if(soundObj != null)
		        					{
		        						Tools.AddSound(context, soundObj);
		        					}
		        				}
    		    			}
    	        		}
    	        	}
    			}
    		}
		}
		catch (JSONException e) 	
		{
		}
    }

    /**
     * 接收通知点击的函数。
     * 
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        // A click is only logged; nothing is opened or stored.
        String notifyString = "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent="
                + customContentString;
        LogTxt.debug("BDPushSDK", notifyString);
    }

    /**
     * 接收通知到达的函数。    
     * 
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        // Arrival is only logged.
        LogTxt.debug("BDPushSDK", "onNotificationArrived s=" + title + " s1=" + description + " s2=" + customContentString);
    }

    /**
     * setTags() 的回调函数。
     * 
     * @param context        上下文
     * @param errorCode      错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param sucessTags     设置成功的tag
     * @param failTags       设置失败的tag
     * @param requestId      分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
                + failTags + " requestId=" + requestId;
        LogTxt.debug("BDPushSDK", responseString);
        // A null or empty success list leaves every stored list unchanged.
        if(sucessTags != null && sucessTags.size() > 0)
        {
        	ScoreApplication.successTags.addAll(sucessTags);
        	for(int i=0; i<sucessTags.size(); i++)
        	{
        		// Only "30_" tags are recorded with the current user id, which builds the list
        		// that type 30 messages are matched against.
        		if(sucessTags.get(i).startsWith("30_")){
    				String userID = ScoreApplication.GetSharedString(context, "Key_Last_User", "");
    				String storeTAG = sucessTags.get(i)+"_"+userID;
        			Tools.AddIDIntoShareXml(context, storeTAG, "Key_StoreSuccess_Tag");
        		}
        		// Each tag that was set successfully is removed from the pending Key_NeedPush_Tag
        		// list.
        		Tools.DeleteIDFromShareXml(context, sucessTags.get(i), "Key_NeedPush_Tag");
        	}
        }
    }

    /**
     * delTags() 的回调函数。
     * 
     * @param context        上下文
     * @param errorCode      错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param sucessTags     成功删除的tag
     * @param failTags       删除失败的tag
     * @param requestId      分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags + " failTags="
                + failTags + " requestId=" + requestId;
        LogTxt.debug("BDPushSDK", responseString);
        if(sucessTags != null && sucessTags.size() > 0)
        {
        	for(int i=0; i<sucessTags.size(); i++)
        	{
        		// Deleted tags are removed only from the pending list; entries in
        		// Key_StoreSuccess_Tag are kept.
        		Tools.DeleteIDFromShareXml(context, sucessTags.get(i), "Key_NeedPush_Tag");
        	}
        }
    }

    /**
     * listTags() 的回调函数。
     * 
     * @param context   上下文
     * @param errorCode 错误码。0表示列举tag成功；非0表示失败。
     * @param tags      当前应用设置的所有tag。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        // Listing only logs the tags.
        LogTxt.debug("BDPushSDK", responseString);
    }

    /**
     * PushManager.stopWork() 的回调函数。
     * 
     * @param context   上下文
     * @param errorCode 错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        LogTxt.debug("BDPushSDK", responseString);

        // 解绑定成功，设置未绑定flag，
        if (errorCode == 0) {
        	// Only a successful unbind clears the bound flag.
        	ScoreApplication.bHasBindPush = false;
        }
    }
}

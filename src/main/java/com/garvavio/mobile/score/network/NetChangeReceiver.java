/*
 * Broadcast receiver that passes connectivity changes on to registered handlers. On each broadcast
 * it asks APNManager whether a network is connected, then calls each handler's connected or
 * disconnected method.
 */
package com.garvavio.mobile.score.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvavio.mobile.score.common.LogTxt;

import java.util.ArrayList;

public class NetChangeReceiver extends BroadcastReceiver {
	public interface NetEventHandler{
		public void OnNetConnected();
		public void OnNetDisConnected();
	}
	
	/**
	 * Static, so it is shared by all receiver instances. Registration ignores null and, by equals,
	 * duplicates.
	 */
	static ArrayList<NetEventHandler> eventList = new ArrayList<NetEventHandler>();
	
	public static void AddNetEvent(NetEventHandler event){
		if(event==null)
			return;
		if(!eventList.contains(event))
			eventList.add(event);
	}
	public static void DelNetEvent(NetEventHandler event){
		if(event==null)
			return;
		if(eventList.contains(event))
			eventList.remove(event);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isConnected = APNManager.isNetworkConnected(context);
		LogTxt.debug("net onReceive isConnected: "+isConnected);
		// Handlers run in registration order.
		for(NetEventHandler e:eventList){
			if(isConnected)
				e.OnNetConnected();
			else
				e.OnNetDisConnected();
		}
	}
}

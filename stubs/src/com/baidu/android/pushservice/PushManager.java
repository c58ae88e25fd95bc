// Stand-in for the Baidu push SDK: there is no push server, so binding, tag and unbind requests
// are accepted and go nowhere; no onBind/onSetTags answer arrives, and the app stays unbound.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void stopWork(Context context) {
	}

	public static void setTags(Context context, List<String> tags) {
	}
}

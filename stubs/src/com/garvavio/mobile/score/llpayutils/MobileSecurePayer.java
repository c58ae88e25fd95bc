// Stand-in for the payment SDK's MobileSecurePayer: no payment is made; pay() answers unpaid by
// sending the caller's handler a message (what = the given code) whose obj is a JSON result with a
// ret_code that is neither success ("0000") nor processing ("2008").
package com.garvavio.mobile.score.llpayutils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

	public void pay(String payInfo, Handler callback, int what, Activity activity, boolean isTestServer) {
		JSONObject result = new JSONObject();
		try {
			result.put("ret_code", "9999");
			result.put("ret_msg", "支付未完成");
		} catch (JSONException e) {
			// put() with literal keys and values does not fail
		}
		callback.obtainMessage(what, result.toString()).sendToTarget();
	}
}

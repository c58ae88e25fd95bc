// Stand-in for the Umeng share SDK: no platform app is reachable, so a sign-in and the removal of
// one both answer onCancel at once; activity results are ignored.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

	public static final int ACTION_AUTHORIZE = 0;
	public static final int ACTION_DELETE = 1;

	private static UMShareAPI instance;

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onCancel(platform, ACTION_AUTHORIZE);
		}
	}

	public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (listener != null) {
			listener.onCancel(platform, ACTION_DELETE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

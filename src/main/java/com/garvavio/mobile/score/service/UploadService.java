/*
 * Service that refuses binding because onBind returns null, and defines no other behavior.
 */
package com.garvavio.mobile.score.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadService extends Service{
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

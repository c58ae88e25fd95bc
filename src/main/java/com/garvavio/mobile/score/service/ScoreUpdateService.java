/*
 * Service that cannot be bound and polls for live match changes on a repeating timer. onCreate
 * sets the static running flag and the Key_Service_Running preference, which PushMessageReceiver
 * reads, and schedules the first poll after ten seconds. Each poll message starts an AsyncTask
 * that fetches changes in the background and passes them to the application on the main thread,
 * then schedules the next poll. onDestroy clears the flags and removes the pending message, which
 * stops the loop.
 */
package com.garvavio.mobile.score.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

public class ScoreUpdateService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogTxt.debug("ScoreUpdateService onCreate");
		ScoreApplication.bServiceRunning = true;
		ScoreApplication.SetSharedBoolean(null, "Key_Service_Running", true);
		// The hasMessages check keeps the chain of poll messages to a single one.
		if (!handler.hasMessages(20150103))
			StartUpdateScoreTimer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogTxt.debug("ScoreUpdateService onDestroy");
		ScoreApplication.bServiceRunning = false;
		ScoreApplication.SetSharedBoolean(null, "Key_Service_Running", false);
		if (handler.hasMessages(20150103)) {
			handler.removeMessages(20150103);
		}
	}

	final Handler handler = new Handler() {
		public void SendUpdateMessage() {
			Message msg = new Message();
			msg.what = 20150103;
			// The interval is in seconds. In desktop mode it is raised to at least 30, so a
			// setting of 10 waits 30000 ms.
			int interval = ConfigManager
					.getRefreshInterval(ScoreApplication.getContext());
			if (ScoreApplication.bDesktop && interval < 30) {
				interval = 30;
			}
			handler.sendMessageDelayed(msg, interval * 1000);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 20150103) {
				// The fetch starts before the next poll is scheduled, so the period is counted
				// from when it was sent, not from when it finished.
				new LiveUpdateMatchTask().execute("");
				SendUpdateMessage();
			}
		}
	};

	public void StartUpdateScoreTimer() {
		Message msg = new Message();
		msg.what = 20150103;
		// The first poll always waits 10 seconds, whatever the configured interval.
		handler.sendMessageDelayed(msg, 10 * 1000);
	}

	class LiveUpdateMatchTask extends AsyncTask<String, Void, String> {
		protected void onPreExecute() {
		}

		public LiveUpdateMatchTask() {
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread and hands the fetched result to the
			// application.
			ScoreApplication.getInstance().UpdateScoreService(result);
		}

		@Override
		protected String doInBackground(String... msg) {
			// clientType 2 and 3 pick their own request variants; every other value uses the
			// default request.
			if (ScoreApplication.clientType == 2)
				return ScoreNetworkRequest.getMatchLiveChange2();
			else if (ScoreApplication.clientType == 3)
				return ScoreNetworkRequest.getMatchLiveChange3();
			else
				return ScoreNetworkRequest.getMatchLiveChange();
		}
	}
}

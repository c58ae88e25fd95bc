/*
 * Shows the list of matches that have word reports and opens a detail screen for the tapped match;
 * the data lives in a match list owned by the manager that the application holds. LoadWordReport
 * starts a load and sets a busy flag. The manager answers through actionFinish, which clears the
 * flag and either refreshes the list or shows the no-data text. A Handler message repeats the load
 * every five minutes while the screen is in front: onPause removes the pending message, and
 * onResume schedules it again for whatever part of the interval is left.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Lq_WordReportListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.WordReportManager;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.Date;

public class Lq_WordReportActivity extends BaseActivity implements FinishCallBack {
	
	MatchManager matchManager;
	WordReportManager wordReportManager;
	
	ListView listView;
	Lq_WordReportListAdapter adapter;
	
	/**
	 * Start time in ms of the last load; 0 means no load has started, and StartUpdateTimer uses
	 * that to skip an immediate reload.
	 */
	private long loadWordReportTime = 0;
	/**
	 * 5 * 60 * 1000 = 300000 ms, the polling interval.
	 */
	private long reloadSpan = 5 * 60 * 1000;
	TextView noMatchTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_report);
		

        ScoreApplication app = (ScoreApplication) getApplication();
        wordReportManager = app.getWordReportManager();
        matchManager = wordReportManager.getMatchManager();
        
		this.initListView();
		noMatchTextView = (TextView) findViewById(R.id.no_word_report_view);
		
		// The loading text stays until actionFinish shows either the list or the no-data text.
		ShowLoadingTxt();
		LoadWordReport();
        
        // LoadWordReport has just set loadWordReportTime, so timeSpan is about 0 and the first
        // tick comes after about five minutes.
        this.StartUpdateTimer();
        
        this.AddAD_PageTop(9, 3);
	}
	
	@Override
	public void UpdateServerConfig(){
		this.AddAD_PageTop(9, 3);
	}
	
    @Override  
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, which has already queued a message; this check
        // keeps a second chain from starting and doubling the reload rate.
        if (handler.hasMessages(Lq_WordReportActivity.this.Message_UPDATE_TEXT) == false) {
        	
        	this.StartUpdateTimer();
        }
        
        // Shows any list changes made while paused; this does nothing while a load is still
        // running.
        this.updateScoreUpdateListView();
    }  
    
    @Override  
    public void onPause() {
    	super.onPause();
    	
    	if (handler.hasMessages(Lq_WordReportActivity.this.Message_UPDATE_TEXT)) {
            // Stops polling while the screen is hidden; onResume restarts it.
            handler.removeMessages(Lq_WordReportActivity.this.Message_UPDATE_TEXT);
    	}
    }
	
	private void initListView() {
		listView = (ListView) findViewById(R.id.word_report_list_view);
		// The adapter is built on the manager's word list, the same list updateNoMatchTextView
		// counts.
		adapter = new Lq_WordReportListAdapter(matchManager.getWordList(), this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
				// The bundle keys must match the ones Lq_WordReportDetailActivity reads from its
				// extras.
				Lq_Match match = adapter.getItem(position);
                if (match != null) {
                    Intent intent = new Intent();
                    intent.setClass(Lq_WordReportActivity.this,
                    		Lq_WordReportDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", match.getMatchId());
                    bundle.putInt("status", match.getStatus());
                    bundle.putString("hometeam", match.getHomeTeam());
                    bundle.putString("guestteam", match.getGuestTeam());
                    bundle.putString("hometeam_short", match.getHomeTeam_short());
                    bundle.putString("guestteam_short", match.getGuestTeam_short());
                    bundle.putString("homescore", match.getHomeTeamScore());
                    bundle.putString("guestscore", match.getGuestTeamScore());
                    bundle.putString("homehalfscore", match.getHomeTeamHalfScore());
                    bundle.putString("guesthalfscore", match.getGuestTeamHalfScore());
                    intent.putExtras(bundle);
                    startActivity(intent);
				}
			}
		});
	}
	
	private void updateNoMatchTextView() {
		if (matchManager.getWordList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noMatchTextView.setVisibility(View.GONE);
    	} else {
			ShowNoDataTxt();
    	}
	}
	
	private void ShowLoadingTxt() {
		this.noMatchTextView.setText(this.getLangStr(R.string.tvLoading));
		this.listView.setVisibility(View.GONE);
		this.noMatchTextView.setVisibility(View.VISIBLE);
	}
	
	private void ShowNoDataTxt() {
		this.noMatchTextView.setText(this.getLangStr(R.string.tvNoData));
		this.listView.setVisibility(View.GONE);
		this.noMatchTextView.setVisibility(View.VISIBLE);
	}
	
    private final int Message_UPDATE_TEXT = WebConfig.MessageId_WordReportActivity;
	/**
	 * SendUpdateMessage is declared on this anonymous Handler, so only handleMessage can call it.
	 */
	final Handler handler = new Handler() {
		
        public void SendUpdateMessage() {
            Message msg = new Message();
            msg.what = Message_UPDATE_TEXT;
            handler.sendMessageDelayed(msg, reloadSpan);
        }
		
		@Override
		public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
	            // Each tick loads and queues the next one, so the chain runs until onPause removes
	            // the message.
	            case Message_UPDATE_TEXT:
	                LoadWordReport();
	                this.SendUpdateMessage();
	                break;
            }
		}
	};
	
    /**
     * Set by LoadWordReport and cleared by actionFinish; while it is true,
     * updateScoreUpdateListView leaves the adapter untouched.
     */
    private boolean bLoadingAll = false;
	private void updateScoreUpdateListView() {
		if (this.bLoadingAll == false) {
	        adapter.updateList(matchManager.getWordList());
	        updateNoMatchTextView();
	        adapter.notifyDataSetChanged();
		}
	}
	
	private void LoadWordReport() {
		this.bLoadingAll = true;
        // Recording the start time here is what lets StartUpdateTimer work out how much of the
        // interval is left.
        this.loadWordReportTime = new Date().getTime();
        wordReportManager.LoadWordReport(this);
	}
	
	private void StartUpdateTimer() {
		Message msg = new Message();
        msg.what = this.Message_UPDATE_TEXT;
        // Example: last load 120000 ms ago gives timeSpan 120000 < 300000, so the next tick is due
        // in 180000 ms. After a 10-minute pause, timeSpan >= 300000, so the list reloads now and
        // the next tick comes in five minutes.
        long timeSpan = new Date().getTime() - this.loadWordReportTime;
    	if (timeSpan >= this.reloadSpan) {
    		if (this.loadWordReportTime != 0) {
    			this.LoadWordReport();
    		}
            handler.sendMessageDelayed(msg, reloadSpan);
    	} else {
            handler.sendMessageDelayed(msg, reloadSpan-timeSpan);
    	}
	}
	
	@Override
	public void onRefresh() {
		ShowLoadingTxt();
		this.LoadWordReport();
	}

	@Override
	public void actionFinish(String responseCode) {
		// The flag is cleared for every response code, so later UpdateWordReport calls can refresh
		// the list again.
		this.bLoadingAll = false;
		// Codes other than NO_DATA and SUCCESS leave the display as it is.
		if (responseCode.equals("NO_DATA")) {
			ShowNoDataTxt();
		} else if (responseCode.equals("SUCCESS")) {
			this.updateScoreUpdateListView();
		}
	}
	
	@Override
	public void UpdateWordReport() {
		this.updateScoreUpdateListView();
	}
	
    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
    	super.onUserInfoChange(eventType);
    	
        this.AddAD_PageTop(9, 3);
    }
}

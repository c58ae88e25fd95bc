/*
 * Shows the word report entries for one match: a header with team names, scores and status, and a
 * list taken from the manager's shared detail list. The header starts from the intent extras,
 * written into the manager's shared Lq_Match, and UpdateWordReport refreshes it. Loads go through
 * wordReportManager.LoadWordDetail with this activity as the callback, and actionFinish updates
 * the list and hides the loading dialog. A Handler message fires as soon as the screen is created
 * or resumed. While the match counts as ONGOING, each tick reloads and queues the next one after
 * the configured refresh interval; once the match is no longer ongoing, the chain stops.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Lq_WordReportDetailListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.WordReportManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Lq_WordReportDetail;

import java.util.List;

public class Lq_WordReportDetailActivity extends BaseActivity implements
        FinishCallBack {
    protected final static String TAG = "WordReportDetailActivity";

    String para_MatchId, para_HomeTeam, para_GuestTeam, para_HomeTeam_short, para_GuestTeam_short;
    /**
     * The manager's shared match object, filled below from the extras so that the header and the
     * polling check use the tapped match.
     */
    Lq_Match matchMain;

    WordReportManager wordReportManager;
    MatchManager matchManager;

    Lq_WordReportDetailListAdapter adapter;

    ListView listView;
    TextView homeTeam;
    TextView guestTeam;
    TextView homeScoreTextView;
    TextView guestScoreTextView;
    TextView statusTextView;
    TextView halfScoreTextView;
    TextView noMatchTextView;

    Button btnRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.word_report_detail);

        ScoreApplication app = (ScoreApplication) getApplication();
        wordReportManager = app.getWordReportManager();
        matchManager = wordReportManager.getMatchManager();
        matchMain = matchManager.getWordDetailMain();

        Bundle bundle = this.getIntent().getExtras();
        this.para_MatchId = bundle.getString("id");

        this.para_HomeTeam = bundle.getString("hometeam");
        this.para_GuestTeam = bundle.getString("guestteam");

        this.para_HomeTeam_short = bundle.getString("hometeam_short");
        this.para_GuestTeam_short = bundle.getString("guestteam_short");
        // Missing short names become "" so LoadWordDetail never receives null for them.
        if (this.para_HomeTeam_short == null) {
            this.para_HomeTeam_short = "";
        }
        if (this.para_GuestTeam_short == null) {
            this.para_GuestTeam_short = "";
        }

        matchMain.setMatchId(this.para_MatchId);
        // The status decides whether polling continues; Bundle.getInt returns 0 when the key is
        // absent.
        matchMain.setStatus(bundle.getInt("status"));

        matchMain.setHomeTeamScore(bundle.getString("homescore"));
        matchMain.setGuestTeamScore(bundle.getString("guestscore"));

        homeTeam = (TextView) findViewById(R.id.wrd_hometeam);
        guestTeam = (TextView) findViewById(R.id.wrd_guestteam);
        homeScoreTextView = (TextView) findViewById(R.id.wrd_homescore);
        guestScoreTextView = (TextView) findViewById(R.id.wrd_guestscore);
        statusTextView = (TextView) findViewById(R.id.wrd_status);
        halfScoreTextView = (TextView) findViewById(R.id.wrd_halfscore);

        homeTeam.setText(this.para_HomeTeam);
        guestTeam.setText(this.para_GuestTeam);

        // Must run after the text views are found and matchMain has its scores and status.
        BindMainInfo();
        this.initListView();
        noMatchTextView = (TextView) findViewById(R.id.no_word_report_view);
        // The no-data text is set once here; later code only changes its visibility.
        noMatchTextView.setText(this.getLangStr(R.string.tvNoData));

        btnRefresh = (Button) this.findViewById(R.id.word_report_detail_btnRefresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lq_WordReportDetailActivity.this.ShowLoadingDialog();
                // A manual refresh asks for a partial refresh, the same as the timer.
                Lq_WordReportDetailActivity.this.LoadWordDetail(true);
            }
        });

        // actionFinish hides this dialog whatever the response code.
        this.ShowLoadingDialog();
        // Sends the first tick at once; if the match is ongoing, it requests a partial load on top
        // of the full load started in initListView.
        this.StartUpdateTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new chain only if none is queued. The chain may also have stopped because the
        // match is no longer ongoing; in that case the first tick here just checks the status
        // again.
        if (handler.hasMessages(Lq_WordReportDetailActivity.this.Message_UPDATE_TEXT) == false) {

            this.StartUpdateTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (handler.hasMessages(Lq_WordReportDetailActivity.this.Message_UPDATE_TEXT)) {
            // No polling while the screen is not visible.
            handler.removeMessages(Lq_WordReportDetailActivity.this.Message_UPDATE_TEXT);
        }
    }

    /**
     * Holds the manager's detail list, the same object the adapter is given; its size decides
     * whether the list or the no-data text is shown.
     */
    List<Lq_WordReportDetail> wordReportList;

    private void initListView() {
        // The first load is a full one (partialRefresh false), while later loads are partial.
        this.LoadWordDetail(false);
        listView = (ListView) findViewById(R.id.word_report_detail_list_view);
        wordReportList = matchManager.getWordDetailList();
        adapter = new Lq_WordReportDetailListAdapter(wordReportList, this);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
    }

    private void updateNoMatchTextView() {
        if (wordReportList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noMatchTextView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noMatchTextView.setVisibility(View.VISIBLE);
        }
    }

    private final int Message_UPDATE_TEXT = WebConfig.MessageId_WordReportDetailActivity;
    /**
     * SendUpdateMessage is declared on this anonymous Handler, so only handleMessage can call it.
     */
    final Handler handler = new Handler() {

        // Keeps polling only while the match is still in progress
        public void SendUpdateMessage() {
            if (matchMain.getMatchStatusForFilter() == FilterMatchStatusType.ONGOING) {
                Message msg = new Message();
                msg.what = Message_UPDATE_TEXT;
                // The interval is in seconds, so for example a setting of 30 gives a 30000 ms
                // delay.
                int interval = ConfigManager.getRefreshInterval(Lq_WordReportDetailActivity.this);
                handler.sendMessageDelayed(msg, interval * 1000);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Message_UPDATE_TEXT:
                    // The status is checked before loading and again in SendUpdateMessage, so once
                    // the match finishes there is no further load and no next tick.
                    if (matchMain.getMatchStatusForFilter() == FilterMatchStatusType.ONGOING) {
                        LoadWordDetail(true);
                    }
                    this.SendUpdateMessage();
                    break;
            }
        }
    };

    private void updateScoreUpdateListView() {
        // Re-binds the adapter to the shared list before the visibility switch and the redraw.
        adapter.updateList(wordReportList);
        updateNoMatchTextView();
        adapter.notifyDataSetChanged();
    }

    private void LoadWordDetail(boolean partialRefresh) {
        wordReportManager.LoadWordDetail(this, this.para_MatchId,
                this.para_HomeTeam_short, this.para_GuestTeam_short, partialRefresh);
    }

    private void BindMainInfo() {
        this.homeScoreTextView.setText(this.matchMain.getHomeTeamScore());
        this.guestScoreTextView.setText(this.matchMain.getGuestTeamScore());

        // Finished matches get red scores; nothing in this class sets the color back.
        if (this.matchMain.getMatchStatusForFilter() == FilterMatchStatusType.FINISH) {
            this.homeScoreTextView.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
            this.guestScoreTextView.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
        }

        this.statusTextView.setText(Lq_Match.GetStatusText(this.matchMain.getLeagueId(),
                this.matchMain.getStatus()));

        // This screen never shows the half-time score row.
        this.halfScoreTextView.setVisibility(View.GONE);
    }

    private void StartUpdateTimer() {
        Message msg = new Message();
        msg.what = this.Message_UPDATE_TEXT;
        // sendMessage without delay, so the first tick is handled on the next pass of the main
        // thread's message loop.
        handler.sendMessage(msg);
    }

    @Override
    public void onRefresh() {
        ShowLoadingDialog();
        this.LoadWordDetail(true);
    }

    @Override
    public void UpdateWordReport() {
        // The manager calls this after it updates matchMain, so the status text and scores are
        // read again from that shared object.
        this.statusTextView.setText(Lq_Match.GetStatusText(matchMain.getLeagueId(),
                matchMain.getStatus()));

        this.homeScoreTextView.setText(matchMain.getHomeTeamScore());
        this.guestScoreTextView.setText(matchMain.getGuestTeamScore());

        if (this.matchMain.getMatchStatusForFilter() == FilterMatchStatusType.FINISH) {
            this.homeScoreTextView.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
            this.guestScoreTextView.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
        }
    }

    @Override
    public void actionFinish(String responseCode) {
        // Response codes other than SUCCESS and NO_DATA leave the list as it is, but the dialog is
        // still hidden below.
        if (responseCode.equals("SUCCESS")) {
            updateScoreUpdateListView();
        } else if (responseCode.equals("NO_DATA")) {
            listView.setVisibility(View.GONE);
            noMatchTextView.setVisibility(View.VISIBLE);
        }

        hideDoingDialog();
    }

}

/*
 * Lets the user choose a set of leagues from a grid of toggle buttons and returns that choice to
 * the caller. The choice goes back as a result bundle along with the active level filter and
 * match-status filter. onCreate binds views, then InitPageData reads the launch extras and
 * restores the previous selection. DrawLeagueList then builds the grid. selectedNow,
 * hiddenMatchCnt and the buttons array are shared by every listener and stay index-aligned with
 * leagueList. Level buttons push a filter into the match or odds manager and reload. The reload
 * ends in actionFinish or loadOddsDataFinish, which replace the league list, select every league
 * and redraw the grid.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.constants.ScoreType;
import com.garvavio.mobile.score.constants.ScoreType2;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.interfaces.IndexServiceCallBack;
import com.garvavio.mobile.score.manager.BackViewManager;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.manager.OddsManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.List;

public class SelectLeagueActivity extends BaseActivity implements
		FinishCallBack, IndexServiceCallBack {

	/**
	 * These keys are read from the launch extras and written back into the result bundle under the
	 * same names.
	 */
	public static final String KEY_SELECTED_LEAGUE = "KEY_SELECTED_LEAGUE";
	public static final String KEY_LEAGUE_FROM = "KEY_LEAGUE_FROM";
	public static final String KEY_LEAGUE_SCORE_TYPE = "KEY_LEAGUE_SCORE_TYPE";
	public static final String KEY_STATUS_ODDS = "KEY_STATUS_ODDS";
	/**
	 * Passed as the result code to setResult when the user confirms.
	 */
	public static final int ACTION_SELECT_LEAGUE = 20130613;

	/**
	 * InitPageData sets the visibility of these rows from clientType, scoreType and status_odds.
	 */
	LinearLayout line_leageuLevel_zq, line_leageuLevel_lq, line_status_odds,
			line_level;
	ScrollView league_scrollview;
	TextView tv_loading;
	Button btn_select_ok, btn_select_all, btn_select_null, btn_select_top;
	Button btn_all, btn_top, btn_zc, btn_jc, btn_dc;
	Button btn_all_lq, btn_top_lq, btn_jc_lq, btn_nba_lq;

	Button btn_all_odds, btn_finish_odds, btn_going_odds, btn_unstart_odds;

	/**
	 * Applied on all four sides of every grid cell.
	 */
	int COLUMN_MARGIN = 3;

	TableLayout tableLayout;
	TextView tv_hidden_count, tv_title, tv_hidden;

	LeagueManager leagueManager;
	MatchUpdateManager matchUpdateManager;
	RealtimeIndexManager realtimeIndexManager;
	List<League> leagueList;
	MatchManager matchManager, matchManager_realtime;
	OddsManager oddsManager;
	CompanyManager companyManager;
	BackViewManager backViewManager;

	/**
	 * Grid cells in row-major order. Entry i shows leagueList.get(i) for i below the list size,
	 * and the rest are invisible padding cells.
	 */
	Button[] buttons;

	/**
	 * Holds either a ScoreType or a ScoreType2 int value, depending on clientType.
	 * scoreType_realtime keeps the value the caller passed in so OK can tell whether it changed.
	 */
	int scoreType = 1;
	int scoreType_realtime = 1;

	/**
	 * Chooses which league manager InitPageData uses and which data source a reload calls (1 for
	 * match updates, 2 for odds).
	 */
	int leagueFrom = 0;
	/**
	 * -1 means the caller passed no status filter; the level row then shows score-type buttons
	 * instead of status buttons.
	 */
	int status_odds = -1;

	/**
	 * selectedLastTime is the caller's previous list. selectedNow is the working set of league ids
	 * that OK returns.
	 */
	ArrayList<String> selectedLastTime = new ArrayList<String>();
	ArrayList<String> selectedNow = new ArrayList<String>();

	/**
	 * hiddenMatchCnt is the total match count of unselected leagues and is what tv_hidden_count
	 * displays.
	 */
	int totalMatchCount = 0;
	int hiddenMatchCnt = 0;
	int topMatchCnt = 0;

	/**
	 * Odds query parameters from the extras, reused on every odds reload.
	 */
	String oddsIndexDate = "";
	String oddsIndexCompanyID = "";
	int oddsIndexType = 0;

	/**
	 * 0 until "select all" (1) or "select top" (2) is pressed; OK stores a non-zero value for
	 * leagueFrom 4, 5 or 6.
	 */
	int selectedLevel = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// FindViews must run before InitPageData, which sets view visibility. InitPageData must
		// run before DrawLeagueList, which needs leagueList and selectedNow.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_league);
		FindViews();

		InitPageData();
		DrawLeagueList();
		ShowDataList();

		btn_select_ok.setOnClickListener(okClickListener);
		btn_select_all.setOnClickListener(allClickListener);
		btn_select_null.setOnClickListener(noClickListener);
		btn_select_top.setOnClickListener(topLeagueClickListener);

		if (leagueFrom == 4 || leagueFrom == 5 || leagueFrom == 6) {
			btn_select_top.setText(getLangStr(R.string.score_type_first));
		} else {
			btn_select_top.setText(getLangStr(R.string.btnSelectTop));
		}

		// The select-top button is shown only for clientType 1, and only when leagueFrom is 1 or 2
		// with the ALL score type, or leagueFrom is 4, 5 or 6.
		if (ScoreApplication.clientType == 1) {
			if (((leagueFrom == 1) && (scoreType == ScoreType.ALL.intValue()))
					|| ((leagueFrom == 2)
							&& (scoreType == ScoreType.ALL.intValue()))
					|| (leagueFrom == 4 || leagueFrom == 5 || leagueFrom == 6)) {
				btn_select_top.setVisibility(View.VISIBLE);
			} else {
				btn_select_top.setVisibility(View.INVISIBLE);
			}
		} else {
			btn_select_top.setVisibility(View.INVISIBLE);
		}

		// Each of these score-type buttons ignores a click on the type already active. Otherwise
		// it moves the highlight, pushes the filter to the manager matching leagueFrom and reloads
		// with cached data allowed. For any other leagueFrom only the highlight changes.
		btn_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (scoreType != ScoreType.ALL.intValue()) {
					scoreType = ScoreType.ALL.intValue();
					if (ScoreApplication.clientType == 1) {
						btn_select_top.setVisibility(View.VISIBLE);
					} else {
						btn_select_top.setVisibility(View.INVISIBLE);
					}
					SetLevelButtonSelected();
					if (leagueFrom == 1) {
						matchManager.setFilterScoreType(ScoreType.ALL);
						LoadRealtimeLevelLeague(true);
					} else if (leagueFrom == 2) {
						oddsManager.setFilterScoreType(ScoreType.ALL);
						LoadRealindexLevelLeague(true);
					}
				}
			}
		});

		// Select-top is hidden for every type except ALL, matching the visibility rule in
		// onCreate.
		btn_zc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (scoreType != ScoreType.ZUCAI.intValue()) {
					scoreType = ScoreType.ZUCAI.intValue();
					btn_select_top.setVisibility(View.INVISIBLE);
					SetLevelButtonSelected();
					if (leagueFrom == 1) {
						matchManager.setFilterScoreType(ScoreType.ZUCAI);
						LoadRealtimeLevelLeague(true);
					} else if (leagueFrom == 2) {
						oddsManager.setFilterScoreType(ScoreType.ZUCAI);
						LoadRealindexLevelLeague(true);
					}
				}
			}
		});

		btn_jc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (scoreType != ScoreType.JINGCAI.intValue()) {
					scoreType = ScoreType.JINGCAI.intValue();
					btn_select_top.setVisibility(View.INVISIBLE);
					SetLevelButtonSelected();
					if (leagueFrom == 1) {
						matchManager.setFilterScoreType(ScoreType.JINGCAI);
						LoadRealtimeLevelLeague(true);
					} else if (leagueFrom == 2) {
						oddsManager.setFilterScoreType(ScoreType.JINGCAI);
						LoadRealindexLevelLeague(true);
					}
				}
			}
		});

		btn_dc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (scoreType != ScoreType.DANCHANGE.intValue()) {
					scoreType = ScoreType.DANCHANGE.intValue();
					btn_select_top.setVisibility(View.INVISIBLE);
					SetLevelButtonSelected();
					if (leagueFrom == 1) {
						matchManager.setFilterScoreType(ScoreType.DANCHANGE);
						LoadRealtimeLevelLeague(true);
					} else if (leagueFrom == 2) {
						oddsManager.setFilterScoreType(ScoreType.DANCHANGE);
						LoadRealindexLevelLeague(true);
					}
				}
			}
		});

		btn_top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (scoreType != ScoreType.FIRST.intValue()) {
					scoreType = ScoreType.FIRST.intValue();
					btn_select_top.setVisibility(View.INVISIBLE);
					SetLevelButtonSelected();
					if (leagueFrom == 1) {
						matchManager.setFilterScoreType(ScoreType.FIRST);
						LoadRealtimeLevelLeague(true);
					} else if (leagueFrom == 2) {
						oddsManager.setFilterScoreType(ScoreType.FIRST);
						LoadRealindexLevelLeague(true);
					}
				}
			}
		});

		// Unlike the ScoreType buttons, these do not compare against the current value, so
		// repeated clicks reload again.
		btn_all_lq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreType = ScoreType2.ALL.intValue();
				SetLevelButtonSelected();
				if (leagueFrom == 1) {
					matchManager.setFilterScoreType2(ScoreType2.ALL);
					LoadRealtimeLevelLeague(true);
				} else if (leagueFrom == 2) {
					oddsManager.setFilterScoreType2(ScoreType2.ALL);
					LoadRealindexLevelLeague(true);
				}
			}
		});

		btn_top_lq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreType = ScoreType2.FIRST.intValue();
				SetLevelButtonSelected();
				if (leagueFrom == 1) {
					matchManager.setFilterScoreType2(ScoreType2.FIRST);
					LoadRealtimeLevelLeague(true);
				} else if (leagueFrom == 2) {
					oddsManager.setFilterScoreType2(ScoreType2.FIRST);
					LoadRealindexLevelLeague(true);
				}
			}
		});

		btn_jc_lq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreType = ScoreType2.JINGCAI.intValue();
				SetLevelButtonSelected();
				if (leagueFrom == 1) {
					matchManager.setFilterScoreType2(ScoreType2.JINGCAI);
					LoadRealtimeLevelLeague(true);
				} else if (leagueFrom == 2) {
					oddsManager.setFilterScoreType2(ScoreType2.JINGCAI);
					LoadRealindexLevelLeague(true);
				}
			}
		});

		btn_nba_lq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreType = ScoreType2.NBA.intValue();
				SetLevelButtonSelected();
				if (leagueFrom == 1) {
					matchManager.setFilterScoreType2(ScoreType2.NBA);
					LoadRealtimeLevelLeague(true);
				} else if (leagueFrom == 2) {
					oddsManager.setFilterScoreType2(ScoreType2.NBA);
					LoadRealindexLevelLeague(true);
				}
			}
		});

		// The status buttons only change status_odds and its highlight. No reload happens; the
		// value is simply returned on OK.
		btn_all_odds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (status_odds != FilterMatchStatusType.ALL.intValue()) {
					status_odds = FilterMatchStatusType.ALL.intValue();
					SetLevelButtonSelected();
				}
			}
		});

		btn_finish_odds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (status_odds != FilterMatchStatusType.FINISH.intValue()) {
					status_odds = FilterMatchStatusType.FINISH.intValue();
					SetLevelButtonSelected();
				}
			}
		});

		btn_going_odds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (status_odds != FilterMatchStatusType.ONGOING.intValue()) {
					status_odds = FilterMatchStatusType.ONGOING.intValue();
					SetLevelButtonSelected();
				}
			}
		});

		btn_unstart_odds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (status_odds != FilterMatchStatusType.NOT_STARTED.intValue()) {
					status_odds = FilterMatchStatusType.NOT_STARTED.intValue();
					SetLevelButtonSelected();
				}
			}
		});

	}
	
	/**
	 * Hides the grid behind the loading text. Completion is reported back through actionFinish,
	 * because this activity is passed as the callback.
	 */
	private void LoadRealtimeLevelLeague(boolean bCacheData) {
		ShowLoadingTxt();
		matchUpdateManager.loadAllMatch(this, this, bCacheData, true);
	}

	/**
	 * clientType 1 and 2 use different loaders with different argument orders. Completion arrives
	 * in loadOddsDataFinish.
	 */
	private void LoadRealindexLevelLeague(boolean bCacheData) {
		ShowLoadingTxt();
		if (ScoreApplication.clientType == 1) {
			realtimeIndexManager.loadOddsData(this, this.oddsIndexDate,
					this.oddsIndexCompanyID, false, bCacheData);
		} else if (ScoreApplication.clientType == 2) {
			realtimeIndexManager.loadOddsData2(this,
					this.oddsIndexDate, false, this.oddsIndexCompanyID,
					bCacheData);
		}
	}

	@Override
	public void onRefreshUILang() {
		if (leagueFrom == 4 || leagueFrom == 5 || leagueFrom == 6) {
			btn_select_top.setText(getLangStr(R.string.score_type_first));
		} else {
			btn_select_top.setText(getLangStr(R.string.btnSelectTop));
		}

		tv_title.setText(getLangStr(R.string.tvTitleSelectLeague));
		btn_top.setText(getLangStr(R.string.score_type_first));
		btn_zc.setText(getLangStr(R.string.score_type_zucai));
		btn_jc.setText(getLangStr(R.string.score_type_jingcai));
		btn_dc.setText(getLangStr(R.string.score_type_danchang));

		btn_top_lq.setText(getLangStr(R.string.score_type_first));
		btn_jc_lq.setText(getLangStr(R.string.score_type_jingcai));

		btn_select_all.setText(getLangStr(R.string.btnSelectAll));
		btn_select_null.setText(getLangStr(R.string.btnSelectNothing));
		btn_select_ok.setText(getLangStr(R.string.ok));

		tv_hidden.setText(getLangStr(R.string.tvHidden));

	}

	/**
	 * Rebuilds the grid with base columns (2 when pageClientType is 3, else 4) and rounds the row
	 * count up. Example: 10 leagues at 4 columns gives 3 rows and 12 buttons, with the last two
	 * invisible so column widths stay even. It also recomputes hiddenMatchCnt from selectedNow.
	 */
	private void DrawLeagueList() {
		tableLayout.removeAllViews();
		hiddenMatchCnt = 0;
		int leagueListSize = leagueList.size();
		int row = 0;
		int base = 4;
		if (pageClientType == 3)
			base = 2;

		if (leagueListSize % base == 0)
			row = leagueListSize / base;
		else
			row = leagueListSize / base + 1;
		buttons = new Button[row * base];
		for (int i = 0; i < row; i++) {
			TableRow tableRow = new TableRow(this);
			TableRow.LayoutParams attr = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT, 1);

			// A width of 1 with weight 1 makes the stretched columns share the row width equally;
			// one attr instance serves every cell in the row.
			attr.width = 1;
			attr.setMargins(COLUMN_MARGIN, COLUMN_MARGIN, COLUMN_MARGIN,
					COLUMN_MARGIN);
			tableLayout.setLayoutParams(attr);
			for (int j = 0; j < base; j++) {
				int index = i * base + j;
				buttons[index] = new Button(this);
				if (index < leagueListSize) {
					League league = leagueList.get(index);
					String leagueName = league.getLeagueName();
					// When clientType is 3 and ConfigManager.isLangFanTi() is true, the label
					// comes from getName_f instead of getLeagueName.
					if (ScoreApplication.clientType == 3
							&& ConfigManager.isLangFanTi()) {
						leagueName = league.getName_f();
					}
					buttons[index].setText(leagueName);
					buttons[index].setLayoutParams(attr);
					buttons[index].setSingleLine(true);
					buttons[index].setTextSize(13);
					Tools.SetViewTextColorResource(
							buttons[index],
							R.drawable.selector_color_select_league,
							R.drawable.selector_color_select_league_skin_yj);
					Tools.SetViewBackgroundResource(
							buttons[index],
							R.drawable.selector_bg_select_league,
							R.drawable.selector_bg_button_skin_yj);
					buttons[index].setHeight(Tools.dip2px(this, 38));
					// The tag carries the League so clickListener can recover it from the view.
					buttons[index].setTag(league);
					buttons[index].setOnClickListener(clickListener);
					// Leagues already in selectedNow start highlighted; every other league adds
					// its matches to the hidden count.
					if (selectedNow.contains(league.getLeagueId())) {
						buttons[index].setSelected(true);

					} else {
						hiddenMatchCnt += league.getMatchCount();
					}
					tableRow.addView(buttons[index]);
				} else {
					// Padding cells keep the layout params so the last row aligns, but they have
					// no tag or listener.
					buttons[index].setLayoutParams(attr);
					tableRow.addView(buttons[index]);
					buttons[index].setVisibility(View.INVISIBLE);
				}
			}
			tableLayout.addView(tableRow);
		}

		setHiddenTextView(hiddenMatchCnt);
	}

	/**
	 * Binds every view used by the activity. Stretching all columns lets the weighted cells fill
	 * the width.
	 */
	private void FindViews() {
		league_scrollview = (ScrollView) findViewById(R.id.league_scrollview);
		tv_loading = (TextView) findViewById(R.id.tv_loading);
		line_leageuLevel_zq = (LinearLayout) findViewById(R.id.line_leageuLevel_zq);
		line_leageuLevel_lq = (LinearLayout) findViewById(R.id.line_leageuLevel_lq);
		line_status_odds = (LinearLayout) findViewById(R.id.line_status_odds);
		line_level = (LinearLayout) findViewById(R.id.line_level);
		btn_select_all = (Button) findViewById(R.id.btn_select_all);
		btn_select_ok = (Button) findViewById(R.id.btn_select_ok);
		btn_select_null = (Button) findViewById(R.id.btn_select_null);
		btn_select_top = (Button) findViewById(R.id.btn_select_top);

		btn_all = (Button) findViewById(R.id.btn_all);
		btn_zc = (Button) findViewById(R.id.btn_zc);
		btn_jc = (Button) findViewById(R.id.btn_jc);
		btn_dc = (Button) findViewById(R.id.btn_dc);
		btn_top = (Button) findViewById(R.id.btn_top);

		btn_all_lq = (Button) findViewById(R.id.btn_all_lq);
		btn_top_lq = (Button) findViewById(R.id.btn_top_lq);
		btn_jc_lq = (Button) findViewById(R.id.btn_jc_lq);
		btn_nba_lq = (Button) findViewById(R.id.btn_nba_lq);

		btn_finish_odds = (Button) findViewById(R.id.btn_finish_odds);
		btn_going_odds = (Button) findViewById(R.id.btn_going_odds);
		btn_unstart_odds = (Button) findViewById(R.id.btn_unstart_odds);
		btn_all_odds = (Button) findViewById(R.id.btn_all_odds);

		tableLayout = (TableLayout) findViewById(R.id.selectLeague_tableLayout);
		tableLayout.setStretchAllColumns(true);

		tv_hidden_count = (TextView) findViewById(R.id.tv_hidden_count);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_hidden = (TextView) findViewById(R.id.tv_hidden);
	}

	/**
	 * Creates fresh managers that serve reloads, while matchManager_realtime is the
	 * application-level manager that OK updates. The launching intent must carry extras, because
	 * getExtras is dereferenced directly.
	 */
	private void InitPageData() {
		matchUpdateManager = new MatchUpdateManager();
		matchManager = matchUpdateManager.getMatchManager();
		realtimeIndexManager = new RealtimeIndexManager();
		oddsManager = realtimeIndexManager.getOddsManager();
		companyManager = realtimeIndexManager.getCompanyManager();

		Bundle bundle = getIntent().getExtras();
		leagueFrom = bundle.getInt(KEY_LEAGUE_FROM);

		ScoreApplication app = (ScoreApplication) this.getApplication();

		backViewManager = app.getBackViewManager();
		leagueManager = app.getLeagueManager(leagueFrom);
		leagueList = leagueManager.getLeagueList();
		LogTxt.debug("leagueList size: " + leagueList.size());

		matchManager_realtime = app.getMatchUpdateManager().getMatchManager();

		// Totals are computed before the selection is restored, so the "none" and "top" buttons
		// have correct numbers.
		calculateMatchCount(leagueList);

		// Restores the previous selection, keeping only ids the league manager can find. Example:
		// a caller list of [a, b, x] where x is unknown gives selectedNow [a, b]. Without this
		// extra, everything below is skipped and scoreType stays 1.
		selectedLastTime = bundle.getStringArrayList(KEY_SELECTED_LEAGUE);
		selectedNow.clear();

		if (selectedLastTime != null) {
			for (int i = 0; i < selectedLastTime.size(); i++) {
				String ss = selectedLastTime.get(i);
				League l = leagueManager.findLeagueById(ss);
				if (l != null) {
					selectedNow.add(l.getLeagueId());
				}
			}

			scoreType_realtime = bundle.getInt(KEY_LEAGUE_SCORE_TYPE);
			scoreType = scoreType_realtime;

			if (bundle.containsKey(KEY_STATUS_ODDS)) {
				status_odds = bundle.getInt(KEY_STATUS_ODDS);
			}


			// For clientType 1, the score-type row and the status row are shown in place of each
			// other depending on whether a status filter was passed.
			if (ScoreApplication.clientType == 1) {
				if (status_odds == -1) {
					line_leageuLevel_zq
							.setVisibility(((scoreType >= 0) ? View.VISIBLE
									: View.GONE));
					line_status_odds.setVisibility(View.GONE);
				} else {
					line_status_odds.setVisibility(View.VISIBLE);
				}
			} else if (ScoreApplication.clientType == 2) {
				line_leageuLevel_lq
						.setVisibility(((scoreType >= 0) ? View.VISIBLE
								: View.GONE));
			}


			// The level row appears when either filter value is non-negative, but never for
			// clientType 3 or above or for leagueFrom 7.
			boolean show = ((scoreType >= 0) || (status_odds >= 0));
			if (ScoreApplication.clientType >= 3 || leagueFrom == 7) {
				show = false;
			}

			line_level.setVisibility((show ? View.VISIBLE : View.GONE));

			SetLevelButtonSelected();

			this.oddsIndexDate = bundle.getString("OddsIndexDate");
			this.oddsIndexCompanyID = bundle.getString("OddsIndexCompanyId");
			this.oddsIndexType = bundle.getInt("OddsType");

			// For odds mode, the company manager's odds type is set from the int passed in the
			// extras.
			if (this.leagueFrom == 2) {
				companyManager
						.setOddsType(companyManager
								.getOddsTypeFromInt(this.oddsIndexType));
			}
		}
	}

	/**
	 * Highlights exactly the one button whose value equals the current filter. For clientType 1
	 * the status row wins whenever status_odds is not -1.
	 */
	private void SetLevelButtonSelected() {
		if (ScoreApplication.clientType == 1) {
			if (status_odds != -1) {
				btn_all_odds.setSelected(status_odds == FilterMatchStatusType.ALL
						.intValue());
				btn_finish_odds
						.setSelected(status_odds == FilterMatchStatusType.FINISH
								.intValue());
				btn_unstart_odds
						.setSelected(status_odds == FilterMatchStatusType.NOT_STARTED
								.intValue());
				btn_going_odds
						.setSelected(status_odds == FilterMatchStatusType.ONGOING
								.intValue());
			} else {
				btn_all.setSelected(scoreType == ScoreType.ALL.intValue());
				btn_zc.setSelected(scoreType == ScoreType.ZUCAI.intValue());
				btn_jc.setSelected(scoreType == ScoreType.JINGCAI.intValue());
				btn_dc.setSelected(scoreType == ScoreType.DANCHANGE.intValue());
				btn_top.setSelected(scoreType == ScoreType.FIRST.intValue());
			}
		} else if (ScoreApplication.clientType == 2) {
			btn_all_lq.setSelected(scoreType == ScoreType2.ALL.intValue());
			btn_top_lq.setSelected(scoreType == ScoreType2.FIRST.intValue());
			btn_jc_lq.setSelected(scoreType == ScoreType2.JINGCAI.intValue());
			btn_nba_lq.setSelected(scoreType == ScoreType2.NBA.intValue());
		}

	}

	/**
	 * Toggles one league, reading its selected state before flipping it. Example: deselecting a
	 * league with 5 matches while 12 are hidden makes 17 hidden.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Button b = (Button) v;
			League selectedLeague = (League) b.getTag();
			if (selectedLeague != null) {
				int matchCount = selectedLeague.getMatchCount();
				if (b.isSelected()) {
					selectedNow.remove(selectedLeague.getLeagueId());
					hiddenMatchCnt += matchCount;
				} else {
					selectedNow.add(selectedLeague.getLeagueId());
					hiddenMatchCnt -= matchCount;
				}
				b.setSelected(!b.isSelected());
				setHiddenTextView(hiddenMatchCnt);
			}
		}

	};

	/**
	 * Refuses an empty selection with a toast. Otherwise it returns the ids, score type and status
	 * filter, then finishes the activity.
	 */
	View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (selectedNow == null || selectedNow.size() == 0) {
				ToastUtil.showMessage(ScoreApplication.getContext(),
						"至少要选择一个赛事");
				return;
			}

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putStringArrayList(KEY_SELECTED_LEAGUE, selectedNow);
			bundle.putInt(KEY_LEAGUE_SCORE_TYPE, scoreType);
			bundle.putInt(KEY_STATUS_ODDS, status_odds);
			intent.putExtras(bundle);
			setResult(ACTION_SELECT_LEAGUE, intent);

			// For leagueFrom 1, a changed score type clears the pankou selections on the
			// application-level match manager; an unchanged one selects all of them.
			if (leagueFrom == 1) {

				if (scoreType != scoreType_realtime) {
					matchManager_realtime.clearSelectedPankous();
				} else {
					matchManager_realtime.SelectedAllPankou();
				}

			} else if (leagueFrom == 7) {
				backViewManager.selectedAllPanKou_Zq();
			} 

			// The level is stored only after "all" or "top" was pressed, under a separate shared
			// key for leagueFrom 4, 5 and 6.
			if (selectedLevel != 0)
			{
				if (leagueFrom == 4) {
					ScoreApplication.SetSharedInt(null, "Key_Final_Level",
							selectedLevel);
				} else if (leagueFrom == 5) {
					ScoreApplication.SetSharedInt(null, "key_Weekly_Level",
							selectedLevel);
				} else if (leagueFrom == 6) {
					ScoreApplication.SetSharedInt(null, "key_Going_Level",
							selectedLevel);
				}
			}

			finish();
		}
	};

	/**
	 * Relies on buttons being index-aligned with leagueList. Nothing is hidden afterwards.
	 */
	View.OnClickListener allClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			selectedNow.clear();
			for (int i = 0; i < leagueList.size(); i++) {
				buttons[i].setSelected(true);
				League l = leagueList.get(i);
				selectedNow.add(l.getLeagueId());
			}
			setHiddenTextView(0);
			selectedLevel = 1;
		}
	};

	/**
	 * Leaves selectedLevel unchanged, so a previous "all" or "top" choice is still saved on OK.
	 */
	View.OnClickListener noClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			for (int i = 0; i < leagueList.size(); i++) {
				buttons[i].setSelected(false);
			}
			selectedNow.clear();
			setHiddenTextView(totalMatchCount);
		}
	};

	/**
	 * Selects only leagues flagged isTop. Example: 40 total matches with 25 in top leagues leaves
	 * 15 hidden.
	 */
	View.OnClickListener topLeagueClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			selectedNow.clear();
			for (int i = 0; i < leagueList.size(); i++) {
				League l = leagueList.get(i);
				if (l.isTop) {
					buttons[i].setSelected(true);
					selectedNow.add(l.getLeagueId());
				} else {
					buttons[i].setSelected(false);
					selectedNow.remove(l.getLeagueId());
				}
			}

			setHiddenTextView(totalMatchCount - topMatchCnt);
			selectedLevel = 2;
		}
	};

	/**
	 * Sums the matchCount field of every league into totalMatchCount, and into topMatchCnt as well
	 * when isTop is set.
	 */
	private void calculateMatchCount(List<League> leagueList) {
		this.totalMatchCount = 0;
		this.topMatchCnt = 0;
		int s = leagueList.size();
		for (int i = 0; i < s; i++) {
			int mc = leagueList.get(i).matchCount;
			this.totalMatchCount += mc;
			if (leagueList.get(i).isTop)
				this.topMatchCnt += mc;

		}

	}

	/**
	 * Also overwrites the field, so callers passing a computed total resynchronize the toggle
	 * arithmetic in clickListener.
	 */
	private void setHiddenTextView(int matchCnt) {

		hiddenMatchCnt = matchCnt;
		tv_hidden_count.setText("" + hiddenMatchCnt);
	}

	/**
	 * Swaps the grid for the loading text while a reload runs.
	 */
	private void ShowLoadingTxt() {
		tv_loading.setVisibility(View.VISIBLE);
		tv_loading.setText(getLangStr(R.string.tvLoading));
		league_scrollview.setVisibility(View.GONE);
	}

	/**
	 * Shown when a load reports anything other than "SUCCESS".
	 */
	private void ShowNoDataTxt() {
		tv_loading.setText(getLangStr(R.string.tvNoData));
		league_scrollview.setVisibility(View.GONE);
		tv_loading.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the status text and brings the grid back.
	 */
	private void ShowDataList() {
		tv_loading.setText("");
		tv_loading.setVisibility(View.GONE);
		league_scrollview.setVisibility(View.VISIBLE);
	}

	/**
	 * Reloads from the current source without cached data.
	 */
	@Override
	public void onRefresh() {
		if (leagueFrom == 1)
			LoadRealtimeLevelLeague(false);
		else if (leagueFrom == 2)
			this.LoadRealindexLevelLeague(false);
	}

	@Override
	public void loadAllCompanyFinish(String loadResult) {

	}
	
	/**
	 * On "SUCCESS" it adopts the league list from realtimeIndexManager, recomputes totals, selects
	 * every league and redraws, which discards the earlier selection. Any other result shows the
	 * no-data text.
	 */
	@Override
	public void loadOddsDataFinish(String loadResult, boolean isFullRefresh) {
		if (loadResult.equals("SUCCESS")) {

			leagueManager = this.realtimeIndexManager.getLeagueManager();

			leagueList = leagueManager.getLeagueList();
			this.calculateMatchCount(leagueList);
			selectedNow.clear();
			for (int i = 0; i < leagueList.size(); i++) {
				selectedNow.add(leagueList.get(i).getLeagueId());
			}

			DrawLeagueList();
			ShowDataList();
		} else {
			ShowNoDataTxt();
		}
	}

	/**
	 * Same flow as loadOddsDataFinish, but for match-update reloads, taking leagues from
	 * matchUpdateManager.
	 */
	@Override
	public void actionFinish(String loadResult) {
		if (loadResult.equals("SUCCESS")) {
			leagueManager = this.matchUpdateManager.getLeagueManager();

			leagueList = leagueManager.getLeagueList();
			this.calculateMatchCount(leagueList);
			selectedNow.clear();
			for (int i = 0; i < leagueList.size(); i++) {
				selectedNow.add(leagueList.get(i).getLeagueId());
			}

			DrawLeagueList();
			ShowDataList();
		} else {
			ShowNoDataTxt();
		}

	}



}

/*
 * Drives a basketball match analysis screen with a fixed header and eight tab buttons; each tab
 * shows one kind of data for the match. Selecting a tab stores its button id in para_SelectedBtnId
 * and asks FenXiManager to load data for it. loadDataFinish then passes the result string to one
 * Show* parser, which splits it on "$$", "$", "!", "^" and "|" into item lists for the adapters.
 * Odds rows can open an odds-change panel, and top-user guess lists can open in a second list.
 * bBackOdds and bViewGuess record which panel the back key closes first. Guess submissions, paid
 * views and top-user queries come back through actionFinish, keyed by request type.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.adapter.GuessViewTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.ColorCls.ThemeColor;
import com.garvavio.mobile.score.model.CompanyOddsChange;
import com.garvavio.mobile.score.model.GuessFenxiItem;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.garvavio.mobile.score.model.LiveItem;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the load callback for FenXiManager and as the click listener passed into its adapters,
 * which receive this activity as a constructor argument.
 */
public class Lq_FenXi extends BaseActivity implements
		FenXiZqCallBack, IViewUserGuess {

	/**
	 * listView is shared by the GK, YP, DX, OP, guess and live tabs; listCompany and listChange
	 * belong to the odds-change panel.
	 */
	ListView listView, listCompany, listChange;
	ExpandableListView expandableListView;
	TextView tv_fenxi_loading;
	LinearLayout fenxi_zq_line_odds_change;
	TextView tv_fenxi_zq_odds_company, tv_fenxi_zq_odds_change;
	LinearLayout line_odds_change_oupei, line_odds_change_other;
	Button btn_fenxi_gk, btn_fenxi_tj, btn_fenxi_fx, btn_guess_filter,
			btn_fenxi_yp, btn_fenxi_op, btn_fenxi_dx;
	LinearLayout line_guess_header, line_gk, line_op_header;
	Button btnLive,btn_refresh;
	/**
	 * Id of the current tab button; it also keys the manager's result map and filters out
	 * responses that belong to another tab.
	 */
	int para_SelectedBtnId = R.id.btn_fenxi_gk;
	int lastCheckedType = 0;
	/**
	 * Replaced in onCreate by the "haslive" extra; only the exact value "1" can make the live
	 * button visible.
	 */
	String para_haslive="0";

	/**
	 * All of these are read from intent extras in onCreate, so the "0" default for status does not
	 * survive it.
	 */
	String matchId, guestTeam, homeTeam, guestScore, homeScore,
			matchTime, status = "0", toguess = "", guestHalfScore, homeHalfScore;
	TextView tv_msg_live;
	TextView tvGKTeam, tvGKTeamData, statusView;
	TextView dateView;
	ImageView homeImageView, awayImageView, vsImageView;
	TextView homeNameView, awayeNameView;
	TextView scoreView;
	FenXiManager fenXiManager;
	UserGuessManager userGuessManager;
	UserDoneManager userDoneManager;
	CompanyAdapter companyAdapter;
	AnalysisAdapter analysisAdapter;

	TextView tv_score1, tv_score2, tv_score3, tv_score4, tv_score5;
	TextView tv_home_intable, tv_home_score1, tv_home_score2, tv_home_score3,
			tv_home_score4, tv_home_score5;
	TextView tv_guest_intable, tv_guest_score1, tv_guest_score2,
			tv_guest_score3, tv_guest_score4, tv_guest_score5;
	ListView listView_guess;
	GuessViewTopUserAdapter topUserAdapter;
	List<String> dpSource;

	/**
	 * True while the odds-change panel is open or being requested, so the back key returns to the
	 * odds list instead of leaving.
	 */
	boolean bBackOdds = false;
	/**
	 * True while the top-user guess list covers the main list; the back key checks it only when
	 * bBackOdds is false.
	 */
	boolean bViewGuess = false;
	GuessFenxiAdapter guessAdapter;
	LiveAdapter liveAdapter;

	/**
	 * Extras must be read before InitData, because InitData uses toguess and status to choose the
	 * first tab. BindBaseInfo needs the views that InitData finds, and BindData starts the first
	 * load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bb_fenxi);
		Intent para_intent = getIntent();
		toguess = Tools.GetIntentString(para_intent, "toguess");
		matchId = Tools.GetIntentString(para_intent, "matchId");
		homeTeam = Tools.GetIntentString(para_intent, "hometeam");
		guestTeam = Tools.GetIntentString(para_intent, "guestteam");
		status = Tools.GetIntentString(para_intent, "status");
		matchTime = Tools.GetIntentString(para_intent, "matchtime");
		homeScore = Tools.GetIntentString(para_intent, "homescore");
		guestScore = Tools.GetIntentString(para_intent, "guestscore");
		homeHalfScore = Tools.GetIntentString(para_intent, "homeHalfScore");
		guestHalfScore = Tools.GetIntentString(para_intent, "guestHalfScore");
		para_haslive = Tools.GetIntentString(para_intent, "haslive");
		// Three fixed filter labels; nothing else in this class reads dpSource.
		dpSource = GetPanKouType();
		InitData();
		BindBaseInfo();
		BindData();
	}

	/**
	 * Returns a new list of three label strings in a fixed order, so list positions 0, 1 and 2
	 * match the filter options.
	 */
	private List<String> GetPanKouType() {
		List<String> list = new ArrayList<String>();
		list.add("全部盘口");
		list.add("当前盘口");
		list.add("我的投注");
		return list;
	}

	/**
	 * Fills the header: team names, status text and a "MM-dd HH:mm" kickoff time. It shows either
	 * the score or the vs image, and sets whether the live button is visible.
	 */
	private void BindBaseInfo() {
		homeNameView.setText(homeTeam);
		awayeNameView.setText(guestTeam);
		statusView.setText(Lq_Match.GetStatusText("", Tools.ParseInt(status)));
		dateView.setText(Tools.FormatTimeString(matchTime, "MM-dd HH:mm"));
		// The score shows only when both sides are non-null and non-empty; otherwise the vs image
		// takes its place.
		if (homeScore == null || homeScore.equals("") || guestScore == null
				|| guestScore.equals("")) {
			scoreView.setVisibility(View.GONE);
			vsImageView.setVisibility(View.VISIBLE);
		} else {
			scoreView.setVisibility(View.VISIBLE);
			vsImageView.setVisibility(View.GONE);
			scoreView.setText(homeScore + ":" + guestScore);
			scoreView.setTextColor(Lq_Match.getMatchScoreColor(Tools
					.ParseInt(status)));
		}
		// When either half-time score parses above zero, it replaces the status text. For example,
		// halves 45 and 40 show "( 45 - 40 )".
		if (Tools.ParseInt(homeHalfScore) > 0
				|| Tools.ParseInt(guestHalfScore) > 0) {
			statusView.setText("( " + homeHalfScore + " - " + guestHalfScore
					+ " )");
		}
		// The live button needs both haslive "1" and a status that Lq_Match does not treat as
		// finished.
		boolean bFinish = Lq_Match.isFinish(Tools.ParseInt(status));
		if (!para_haslive.equals("1") || bFinish) {
			btnLive.setVisibility(View.GONE);
		} else {
			btnLive.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reapplies localized labels to the tab buttons and section titles; btn_fenxi_fx and btnLive
	 * are not relabeled here.
	 */
	@Override
	public void onRefreshUILang() {
		btn_fenxi_gk.setText(getLangStr(R.string.btnFenxiGK));
		btn_fenxi_tj.setText(getLangStr(R.string.btnFenxiTJ));
		btn_fenxi_yp.setText(getLangStr(R.string.btnYP));
		btn_fenxi_dx.setText(getLangStr(R.string.Overunder));
		btn_fenxi_op.setText(getLangStr(R.string.btnOP));
		tvGKTeam.setText(getLangStr(R.string.btnFenxiGKTeam));
		tvGKTeamData.setText(getLangStr(R.string.btnFenxiGKTeamData));
		tv_fenxi_zq_odds_company.setText(getLangStr(R.string.fenxi_oddscompany));
		tv_fenxi_zq_odds_change.setText(getLangStr(R.string.fenxi_oddschange));
	}

	/**
	 * Finds every view once and keeps it in a field; the later Show* methods and resetListView
	 * rely on these fields being set.
	 */
	private void InitData() {
		line_gk = (LinearLayout) findViewById(R.id.line_gk);
		tv_score1 = (TextView) findViewById(R.id.tv_score1);
		tv_score2 = (TextView) findViewById(R.id.tv_score2);
		tv_score3 = (TextView) findViewById(R.id.tv_score3);
		tv_score4 = (TextView) findViewById(R.id.tv_score4);
		tv_score5 = (TextView) findViewById(R.id.tv_score5);
		tv_home_intable = (TextView) findViewById(R.id.tv_home_intable);
		tv_home_score1 = (TextView) findViewById(R.id.tv_home_score1);
		tv_home_score2 = (TextView) findViewById(R.id.tv_home_score2);
		tv_home_score3 = (TextView) findViewById(R.id.tv_home_score3);
		tv_home_score4 = (TextView) findViewById(R.id.tv_home_score4);
		tv_home_score5 = (TextView) findViewById(R.id.tv_home_score5);
		tv_guest_intable = (TextView) findViewById(R.id.tv_guest_intable);
		tv_guest_score1 = (TextView) findViewById(R.id.tv_guest_score1);
		tv_guest_score2 = (TextView) findViewById(R.id.tv_guest_score2);
		tv_guest_score3 = (TextView) findViewById(R.id.tv_guest_score3);
		tv_guest_score4 = (TextView) findViewById(R.id.tv_guest_score4);
		tv_guest_score5 = (TextView) findViewById(R.id.tv_guest_score5);
		listView_guess = (ListView) findViewById(R.id.listView_guess);
		listView = (ListView) findViewById(R.id.fenxi_lq_listView);
		expandableListView = (ExpandableListView) findViewById(R.id.fenxi_lq_expandableListview);
		fenxi_zq_line_odds_change = (LinearLayout) findViewById(R.id.fenxi_zq_line_odds_change);
		tv_fenxi_loading = (TextView)findViewById(R.id.tv_fenxi_loading);
		listCompany = (ListView) findViewById(R.id.fenxi_zq_listView_company);
		listChange = (ListView) findViewById(R.id.fenxi_zq_listView_change);
		tv_fenxi_zq_odds_company = (TextView) findViewById(R.id.tv_fenxi_zq_odds_company);
		tv_fenxi_zq_odds_change = (TextView) findViewById(R.id.tv_fenxi_zq_odds_change);
		btn_guess_filter = (Button) findViewById(R.id.btn_guess_filter);
		line_guess_header = (LinearLayout) findViewById(R.id.line_guess_header);
		btnLive = (Button) findViewById(R.id.btnLive);
		btn_fenxi_gk = (Button) findViewById(R.id.btn_fenxi_gk);
		btn_fenxi_tj = (Button) findViewById(R.id.btn_fenxi_tj);
		btn_fenxi_fx = (Button) findViewById(R.id.btn_fenxi_fx);
		btn_fenxi_yp = (Button) findViewById(R.id.btn_fenxi_yp);
		btn_fenxi_op = (Button) findViewById(R.id.btn_fenxi_op);
		btn_fenxi_dx = (Button) findViewById(R.id.btn_fenxi_dx);
		tv_msg_live = (TextView) findViewById(R.id.tv_msg_live);
		tvGKTeam = (TextView) findViewById(R.id.tvGKTeam);
		tvGKTeamData = (TextView) findViewById(R.id.tvGKTeamData);
		homeImageView = (ImageView) findViewById(R.id.homeImage);
		awayImageView = (ImageView) findViewById(R.id.awayImage);
		homeNameView = (TextView) findViewById(R.id.homeName);
		awayeNameView = (TextView) findViewById(R.id.awayName);
		vsImageView = (ImageView) findViewById(R.id.vsImage);
		scoreView = (TextView) findViewById(R.id.score);
		dateView = (TextView) findViewById(R.id.matchTime);
		statusView = (TextView) findViewById(R.id.status);
		line_op_header = (LinearLayout) findViewById(R.id.line_op_header);
		line_odds_change_oupei = (LinearLayout) findViewById(R.id.line_odds_change_oupei);
		line_odds_change_other = (LinearLayout) findViewById(R.id.line_odds_change_other);

		// Chooses the first tab: toguess "3" opens the guess tab, a status that parses to 0 opens
		// the fx tab, and any other status opens the gk tab.
		if (toguess.equals("3")) {
			para_SelectedBtnId = R.id.btnGuess;
		} else if (Tools.ParseInt(status) == 0) {
			para_SelectedBtnId = R.id.btn_fenxi_fx;
		} else {
			para_SelectedBtnId = R.id.btn_fenxi_gk;
		}

		fenXiManager = new FenXiManager();
		userGuessManager = new UserGuessManager();
		userDoneManager = new UserDoneManager();
		// One CompanyAdapter is created here and reused; ShowOddsChange only swaps its list and
		// notifies it.
		companyAdapter = new CompanyAdapter(this, this, fenXiManager);
		listCompany.setAdapter(companyAdapter);
		// Marks the first tab as selected before the listeners exist, so the first BindData and
		// the highlighted button agree.
		UpdateButtonSelected();
		SetButtonListener();
	}

	/**
	 * Wires all eight tab buttons, the same set that UpdateButtonSelected walks.
	 */
	private void SetButtonListener() {
		SetTabButtonListener(R.id.btnLive);
		SetTabButtonListener(R.id.btnGuess);
		SetTabButtonListener(R.id.btn_fenxi_gk);
		SetTabButtonListener(R.id.btn_fenxi_tj);
		SetTabButtonListener(R.id.btn_fenxi_fx);
		SetTabButtonListener(R.id.btn_fenxi_yp);
		SetTabButtonListener(R.id.btn_fenxi_op);
		SetTabButtonListener(R.id.btn_fenxi_dx);
	}

	/**
	 * The id is copied into a final local so the anonymous listener can capture it.
	 */
	private void SetTabButtonListener(int buttonId) {
		final int toButtonId = buttonId;
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Switching tabs drops any open drill-down, so a back press afterwards leaves the
				// screen rather than reopening an old panel.
				bBackOdds = false;
				bViewGuess = false;
				para_SelectedBtnId = toButtonId;
				UpdateButtonSelected();
				// Hides every content view before the load starts; the matching Show* method makes
				// its own views visible again.
				resetListView();
				showLoadingData();
				BindData();
			}
		});
	}

	/**
	 * Reloads the current tab the same way a tab click does, but keeps bBackOdds and bViewGuess
	 * unchanged.
	 */
	@Override
	public void onRefresh() {
		resetListView();
		showLoadingData();
		BindData();
	}

	/**
	 * The manager calls back loadDataFinish with this same id and stores the result string under
	 * String.valueOf(id), which is how loadDataFinish reads it back.
	 */
	private void BindData() {
		fenXiManager.LoadFenXi(para_SelectedBtnId, this, matchId);
	}

	/**
	 * Exactly one button ends up selected: the one whose id equals para_SelectedBtnId. If that id
	 * is not in the array, all eight are cleared.
	 */
	private void UpdateButtonSelected() {
		int[] id = { R.id.btnLive, R.id.btnGuess, R.id.btn_fenxi_gk, R.id.btn_fenxi_tj,
				R.id.btn_fenxi_fx, R.id.btn_fenxi_yp, R.id.btn_fenxi_op, R.id.btn_fenxi_dx };
		for (int i = 0; i < id.length; i++) {
			Button button = (Button) this.findViewById(id[i]);
			if (id[i] == para_SelectedBtnId) {
				button.setSelected(true);
			} else {
				button.setSelected(false);
			}
		}
	}

	@Override
	public void loadBaseDataFinish(String responseCode) {
	}

	/**
	 * A response for a tab that is no longer selected is ignored completely, including the loading
	 * text. A late reply therefore cannot overwrite the tab the user switched to.
	 */
	@Override
	public void loadDataFinish(String responseCode, int intButtonId,
			String strButtonId) {
		// The loading text is hidden first. Any response code other than SUCCESS or NO_DATA leaves
		// the area blank with no message.
		if (intButtonId == para_SelectedBtnId) {
			tv_fenxi_loading.setVisibility(View.GONE);
		}
		if (responseCode.equals("SUCCESS")
				&& intButtonId == para_SelectedBtnId) {
			// Results are read from the manager's map rather than passed in, keyed by the
			// stringified button id.
			String resultString = fenXiManager.getHsResultString()
					.get(String.valueOf(para_SelectedBtnId));
			if (resultString != null && !resultString.equals("")) {
			
				if (para_SelectedBtnId == R.id.btn_fenxi_gk) {
					ShowGK(resultString);
				} else if (para_SelectedBtnId == R.id.btn_fenxi_tj) {
					ShowTJ(resultString);
				} else if (para_SelectedBtnId == R.id.btn_fenxi_fx) {
					ShowFX(resultString);
				} else if (para_SelectedBtnId == R.id.btn_fenxi_yp) {
					// The second argument is the change type passed on to the odds-change
					// drill-down: 1 for YP and 2 for DX. OP uses 3, which loadOddsChangeFinish
					// gives its own layout.
					ShowYaPei(resultString, 1);
				} else if (para_SelectedBtnId == R.id.btn_fenxi_dx) {
					ShowYaPei(resultString, 2);
				} else if (para_SelectedBtnId == R.id.btn_fenxi_op) {
					ShowOP(resultString, 3);
				} else if (para_SelectedBtnId == R.id.btnGuess) {
					ShowGuess(resultString);
				} else if (para_SelectedBtnId == R.id.btnLive) {
					ShowLive(resultString);
				}
				
			} else {
				showNoData();
			}
		} else if (responseCode.equals("NO_DATA")
				&& intButtonId == para_SelectedBtnId) {
			showNoData();
		}
	}


	/**
	 * Builds the quarter-score table and a simple row list. Section 0 of the "$$" split holds at
	 * least 14 "^" fields: home periods at indexes 3 to 7, guest periods at 8 to 12, and a period
	 * mode at 13. Section 1 holds "!" rows of three fields.
	 */
	private void ShowGK(String result) {
		String[] aryData = result.split("\\$\\$", -1);
		if (aryData.length < 2) {
			showNoData();
			return;
		}
		String[] aryOne = aryData[0].split("\\^", -1);
		if (aryOne.length < 14) {
			showNoData();
			return;
		}
		listView.setVisibility(View.VISIBLE);
		line_gk.setVisibility(View.VISIBLE);
		
		// An ad from Configs[19] is shown only when it has at least six "^" fields. removeAllViews
		// stops repeat visits to this tab from stacking ads.
		if(ADItemInfo.IsShowAD()){
			String val_00=ScoreApplication.Configs[19];
			String[] infos=val_00.split("\\^",-1);
			if(infos.length>=6){
				ADItemInfo adItemInfo=new ADItemInfo(19,0,true,false,infos[0],infos[1],infos[2],infos[3],infos[4],infos[5]);
				LinearLayout line_ad_gk=(LinearLayout) findViewById(R.id.line_ad_gk);
				line_ad_gk.removeAllViews();
				line_ad_gk.addView(Tools.GetADView(this, adItemInfo, null));
			}
		}
		
		boolean bTwo = false; // 是否隐藏3，4节
		// A mode value of 2 switches to two halves. Columns 1 and 2 get half labels, columns 3 and
		// 4 are hidden, and the second shown value comes from index 5 (home) or 10 (guest) instead
		// of 4 or 9.
		if (Tools.ParseInt(aryOne[13]) == 2) {
			bTwo = true;
		}
		if (bTwo == true) {
			tv_score1.setText(getLangStr(R.string.status_sbc));
			tv_score2.setText(getLangStr(R.string.status_xbc));
			tv_score3.setVisibility(View.GONE);
			tv_score4.setVisibility(View.GONE);
			tv_home_score3.setVisibility(View.GONE);
			tv_home_score4.setVisibility(View.GONE);
			tv_guest_score3.setVisibility(View.GONE);
			tv_guest_score4.setVisibility(View.GONE);
		} else {
			tv_score1.setText("1");
			tv_score2.setText("2");
			tv_score3.setVisibility(View.VISIBLE);
			tv_score4.setVisibility(View.VISIBLE);
			tv_home_score3.setVisibility(View.VISIBLE);
			tv_home_score4.setVisibility(View.VISIBLE);
			tv_guest_score3.setVisibility(View.VISIBLE);
			tv_guest_score4.setVisibility(View.VISIBLE);
		}
		boolean bAddTime = false; // 是否有加时赛
		// && binds tighter than ||, so the extra column shows when home index 7 or guest index 12
		// is neither empty nor "0".
		if (!aryOne[7].equals("") && !aryOne[7].equals("0")
				|| !aryOne[12].equals("") && !aryOne[12].equals("0")) {
			bAddTime = true;
		}
		if (bAddTime == true) {
			tv_score5.setVisibility(View.VISIBLE);
			tv_home_score5.setVisibility(View.VISIBLE);
			tv_guest_score5.setVisibility(View.VISIBLE);
		} else {
			tv_score5.setVisibility(View.GONE);
			tv_home_score5.setVisibility(View.GONE);
			tv_guest_score5.setVisibility(View.GONE);
		}

		tv_home_intable.setText(homeTeam);
		tv_guest_intable.setText(guestTeam);
		// Every value gets a trailing space, which keeps its cell padded.
		tv_home_score1.setText(aryOne[3] + " ");
		if (bTwo == true) {
			tv_home_score2.setText(aryOne[5] + " ");
		} else {
			tv_home_score2.setText(aryOne[4] + " ");
		}
		tv_home_score3.setText(aryOne[5] + " ");
		tv_home_score4.setText(aryOne[6] + " ");
		tv_home_score5.setText(aryOne[7] + " ");
		tv_guest_score1.setText(aryOne[8] + " ");
		if (bTwo == true) {
			tv_guest_score2.setText(aryOne[10] + " ");
		} else {
			tv_guest_score2.setText(aryOne[9] + " ");
		}
		tv_guest_score3.setText(aryOne[10] + " ");
		tv_guest_score4.setText(aryOne[11] + " ");
		tv_guest_score5.setText(aryOne[12] + " ");

		String[] aryTwo = aryData[1].split("\\!", -1);

		List<GKItem> list = new ArrayList<GKItem>();
		// The first row is a header carrying the two team names; rows with fewer than three "^"
		// fields are skipped.
		list.add(new GKItem(true, homeTeam, "", guestTeam));
		for (int i = 0; i < aryTwo.length; i++) {
			String itemDetail = aryTwo[i];
			String[] data = itemDetail.split("\\^", -1);
			if (data.length < 3) {
				continue;
			}
			GKItem item = new GKItem(false, data[0], data[1], data[2]);
			list.add(item);
		}
		// If only the header was added, a row built from the single true argument is appended to
		// mark the empty section.
		if (list.size() == 1) {
			list.add(new GKItem(true));
		}
		GKAdapter adapter = new GKAdapter(list, this);
		listView.setAdapter(adapter);
	}

	/**
	 * Builds two expandable groups of player stats, one per team. It splits on a single "$", reads
	 * parts 1 (home) and 2 (guest), and needs at least three parts.
	 */
	private void ShowTJ(String result) {
		String[] aryData = result.split("\\$", -1);
		if (aryData.length < 3) {
			showNoData();
			return;
		}
		boolean bFanTi = ConfigManager.isLangFanTi();
		expandableListView.setVisibility(View.VISIBLE);
		List<LqFenXiGroup<TJItem>> groupList = new ArrayList<LqFenXiGroup<TJItem>>();
		List<TJItem> list_home = new ArrayList<TJItem>();
		// ConfigManager.isLangFanTi picks traditional or simplified column labels for the header
		// row. The same flag later picks the name column.
		if (bFanTi)
			list_home.add(new TJItem(true, "", "球員", "上場", "投籃", "3分", "罰球", "籃板",
					"助攻", "犯規", "得分"));
		else
			list_home.add(new TJItem(true, "", "球员", "上场", "投篮", "3分", "罚球",
					"篮板", "助攻", "犯规", "得分"));
		String[] part1 = aryData[1].split("\\!", -1);
		for (int i = 0; i < part1.length; i++) {
			String detail = part1[i];
			String[] data = detail.split("\\^", -1);
			// A player row needs 22 "^" fields. Names come from index 2 in traditional mode and
			// index 1 otherwise. Shooting pairs are joined with a dash, so fields "5" and "12"
			// show as "5-12".
			if (data.length < 22) {
				continue;
			}
			TJItem item = new TJItem(false, data[5], bFanTi ? data[2] : data[1],
					data[6], data[7] + "-" + data[8], data[9] + "-" + data[10],
					data[11] + "-" + data[12], data[15], data[16], data[17],
					data[21]);
			list_home.add(item);
		}
		// With no player rows the header is removed too, leaving only the empty-section row for
		// that team.
		if (list_home.size() == 1) {
			list_home.clear();
			list_home.add(new TJItem(true));
		}
		groupList.add(new LqFenXiGroup<TJItem>(homeTeam, list_home));
		List<TJItem> list_guest = new ArrayList<TJItem>();
		if (bFanTi)
			list_guest.add(new TJItem(true, "", "球員", "上場", "投籃", "3分", "罰球",
					"籃板", "助攻", "犯規", "得分"));
		else
			list_guest.add(new TJItem(true, "", "球员", "上场", "投篮", "3分", "罚球",
					"篮板", "助攻", "犯规", "得分"));
		String[] part2 = aryData[2].split("\\!", -1);
		for (int i = 0; i < part2.length; i++) {
			String detail = part2[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 22) {
				continue;
			}
			TJItem item = new TJItem(false, data[5], bFanTi ? data[2] : data[1],
					data[6], data[7] + "-" + data[8], data[9] + "-" + data[10],
					data[11] + "-" + data[12], data[15], data[16], data[17],
					data[21]);
			list_guest.add(item);
		}
		if (list_guest.size() == 1) {
			list_guest.clear();
			list_guest.add(new TJItem(true));
		}
		groupList.add(new LqFenXiGroup<TJItem>(guestTeam, list_guest));

		TJAdapter adapter = new TJAdapter(groupList, this);
		expandableListView.setAdapter(adapter);

		// Every group is expanded at once, so both teams' tables are open without a tap.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			expandableListView.expandGroup(i);
		}
	}

	/**
	 * Parses at least 15 "$$" parts into up to nine expandable groups. Part 5 holds
	 * "homeId^guestId", and those ids decide which side of each past game the current teams were
	 * on. Each group is added only when it has rows beyond its headers.
	 */
	private void ShowFX(String result) {
		String[] dataPart = result.split("\\$\\$", -1);
		if (dataPart.length < 15) {
			showNoData();
			return;
		}
		String[] partID = dataPart[5].split("\\^", -1);
		// If the id part does not split into exactly two, the method returns without building
		// groups or showing the no-data text.
		if (partID.length != 2) {
			return;
		}
		int homeID = Tools.ParseInt(partID[0]);
		int guestID = Tools.ParseInt(partID[1]);
		boolean bFanTi = ConfigManager.isLangFanTi();
		expandableListView.setVisibility(View.VISIBLE);
		List<LqFenXiGroup<AnalysisItem>> groupList = new ArrayList<LqFenXiGroup<AnalysisItem>>();
		List<AnalysisItem> list_jf = new ArrayList<AnalysisItem>();
		// The standings section opens with a team-name row and a header row for each team, which
		// is why the emptiness checks below compare against sizes 2 and countPart1 + 2.
		list_jf.add(new AnalysisItem(1, homeTeam));
		if (bFanTi)
			list_jf.add(new AnalysisItem(1, true, "類型",
					"賽", "勝", "負", "得", "失", "淨", "排名", "勝率"));
		else
			list_jf.add(new AnalysisItem(1, true, "类型",
					"赛", "胜", "负", "得", "失", "净", "排名", "胜率"));
		String[] part1 = dataPart[0].split("\\!", -1);
		for (int i = 0; i < part1.length; i++) {
			String detail = part1[i];
			// A row counts only if it has nine fields and at least one of fields 1 to 8 is
			// non-empty.
			if (!IsHasDataForSingle(detail, 9, 1, 8)) {
				continue;
			}
			String[] data = detail.split("\\^", -1);
			String strType = data[0];
			if (bFanTi) {
				// Every letter T, H, A or N anywhere in the type code is replaced with a localized
				// total, home, away or last-ten label.
				strType = strType.replace("T", "總").replace("H", "主場")
						.replace("A", "客場").replace("N", "近10場");
			} else {
				strType = strType.replace("T", "总").replace("H", "主场")
						.replace("A", "客场").replace("N", "近10场");
			}
			AnalysisItem item = new AnalysisItem(1,
					false, strType, data[1], data[2], data[3], data[4],
					data[5], data[6], data[7], data[8]);
			list_jf.add(item);
		}
		// Size 2 means only the two home header rows are present; both are dropped in favour of a
		// single empty-section row.
		if (list_jf.size() == 2) {
			list_jf.clear();
			list_jf.add(new AnalysisItem(true));
		}
		// Records the size at the start of the guest block, so a guest block that added only its
		// two header rows can be detected.
		int countPart1 = list_jf.size();
		list_jf.add(new AnalysisItem(1, guestTeam));
		if (bFanTi)
			list_jf.add(new AnalysisItem(1, true, "類型",
					"賽", "勝", "負", "得", "失", "淨", "排名", "勝率"));
		else
			list_jf.add(new AnalysisItem(1, true, "类型",
					"赛", "胜", "负", "得", "失", "净", "排名", "胜率"));
		String[] part2 = dataPart[1].split("\\!", -1);
		for (int i = 0; i < part2.length; i++) {
			String detail = part2[i];
			if (!IsHasDataForSingle(detail, 9, 1, 8)) {
				continue;
			}
			String[] data = detail.split("\\^", -1);
			String strType = data[0];
			if (bFanTi) {
				strType = strType.replace("T", "總").replace("H", "主場")
						.replace("A", "客場").replace("N", "近10場");
			} else {
				strType = strType.replace("T", "总").replace("H", "主场")
						.replace("A", "客场").replace("N", "近10场");
			}
			AnalysisItem item = new AnalysisItem(1,
					false, strType, data[1], data[2], data[3], data[4],
					data[5], data[6], data[7], data[8]);
			list_jf.add(item);
		}
		// When the guest block is empty and the home block had already shrunk to one row (size 1 +
		// 2 = 3), everything is cleared, leaving one row and no group. If only the guest side is
		// empty, its headers stay with an empty-section row under them.
		if (list_jf.size() == countPart1 + 2) {
			if (list_jf.size() == 3) {
				list_jf.clear();
			}
			list_jf.add(new AnalysisItem(true));
		}
		if (list_jf.size() > 1) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_jfpm), list_jf));
		}

		List<AnalysisItem> list_dz = new ArrayList<AnalysisItem>();
		if (bFanTi)
			list_dz.add(new AnalysisItem(2, true, 0, 0,
					"時間", "聯賽", "主隊", "比分", "客隊", "讓分"));
		else
			list_dz.add(new AnalysisItem(2, true, 0, 0,
					"时间", "联赛", "主队", "比分", "客队", "让分"));
		part1 = dataPart[2].split("\\!", -1);
		// Win, loss and handicap counters for the head-to-head section; they are reset and reused
		// by both recent-game sections below.
		int totalCount = 0;
		int winCount = 0;
		int loseCoun = 0;
		int rfTotalCount = 0;
		int rfWinCount = 0;
		int winP = 0;
		int rfWinP = 0;
		for (int i = 0; i < part1.length; i++) {
			String detail = part1[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 8) {
				continue;
			}
			int color = 0;
			int color2 = 0;
			// Field 3 holds the score as "home-guest", split on the dash; field 5 is the handicap
			// applied to the home side.
			float homeScore = Tools.ParseFloat(data[3].split("\\-", -1)[0]);
			float guestScore = Tools.ParseFloat(data[3].split("\\-", -1)[1]);
			float rfScore = Tools.ParseFloat(data[5]);
			// Rows with an empty handicap are left out of both handicap counts, so the cover rate
			// is computed over rows that have one.
			if (!data[5].equals("")) {
				rfTotalCount++;
			}
			// Field 6 is the game's home team id and field 7 its away id. When the current home
			// team hosted, a tie counts as a loss. Example: 100-95 with handicap 7.5 gives 92.5 <
			// 95, so color 1 but color2 2 (not covered); an exact match gives color2 3.
			if (Tools.ParseInt(data[6]) == homeID) {
				// 主
				if (homeScore > guestScore) {
					color = 1;
					winCount++;
				} else {
					color = 2;
					loseCoun++;
				}
				if (homeScore - rfScore > guestScore) {
					color2 = 1;
					if (!data[5].equals("")) {
						rfWinCount++;
					}
				} else {
					if (homeScore - rfScore == guestScore) {
						color2 = 3;
					} else {
						color2 = 2;
					}
				}
			} else if (Tools.ParseInt(data[7]) == homeID) {
				// 客
				if (homeScore < guestScore) {
					color = 3;
					winCount++;
				} else {
					color = 4;
					loseCoun++;
				}
				if (homeScore - rfScore < guestScore) {
					color2 = 1;
					if (!data[5].equals("")) {
						rfWinCount++;
					}
				} else {
					if (homeScore - rfScore == guestScore) {
						color2 = 3;
					} else {
						color2 = 2;
					}
				}
			}
			AnalysisItem item = new AnalysisItem(2,
					false, color, color2, data[0].trim(), data[1].trim(),
					data[2].trim(), data[3].trim(), data[4].trim(),
					data[5].trim());
			list_dz.add(item);
			// totalCount counts every row with eight fields, including rows that matched no team
			// id, so wins plus losses can fall short of it.
			totalCount++;
		}
		if (list_dz.size() == 1) {
			list_dz.clear();
			list_dz.add(new AnalysisItem(true));
		} else {
			// Integer division truncates: 2 wins of 3 gives 66, and 7 covers of 10 gives 70.
			if (totalCount != 0) {
				winP = winCount * 100 / totalCount;
			}
			if (rfTotalCount != 0) {
				rfWinP = rfWinCount * 100 / rfTotalCount;
			}
			if (bFanTi) {
				list_dz.add(new AnalysisItem(2, true,
						"近" + totalCount + "場，" + homeTeam + " 勝" + winCount
								+ " 負" + loseCoun + "，勝率" + winP + "%，贏盤率"
								+ rfWinP + "%"));
			} else {
				list_dz.add(new AnalysisItem(2, true,
						"近" + totalCount + "场，" + homeTeam + " 胜" + winCount
								+ " 负" + loseCoun + "，胜率" + winP + "%，赢盘率"
								+ rfWinP + "%"));
			}
		}
		// This test fails only on the empty branch, which leaves a single row; otherwise the
		// summary row pushes the size past 1.
		if (list_dz.size() > 1) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_dswj), list_dz));
		}

		// Recent games per team: part 3 for the home team is checked against homeID, and part 4
		// for the guest team against guestID, each with its own counters and summary.
		List<AnalysisItem> list_zj = new ArrayList<AnalysisItem>();
		list_zj.add(new AnalysisItem(3, homeTeam));
		if (bFanTi)
			list_zj.add(new AnalysisItem(3, true, 0, 0,
					"時間", "聯賽", "主隊", "比分", "客隊", "讓分"));
		else
			list_zj.add(new AnalysisItem(3, true, 0, 0,
					"时间", "联赛", "主队", "比分", "客队", "让分"));
		part1 = dataPart[3].split("\\!", -1);
		totalCount = 0;
		winCount = 0;
		loseCoun = 0;
		rfTotalCount = 0;
		rfWinCount = 0;
		winP = 0;
		rfWinP = 0;
		for (int i = 0; i < part1.length; i++) {
			String detail = part1[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 8) {
				continue;
			}
			int color = 0;
			int color2 = 0;
			float homeScore = Tools.ParseFloat(data[3].split("\\-", -1)[0]);
			float guestScore = Tools.ParseFloat(data[3].split("\\-", -1)[1]);
			float rfScore = Tools.ParseFloat(data[5]);
			if (!data[5].equals("")) {
				rfTotalCount++;
			}
			if (Tools.ParseInt(data[6]) == homeID) {
				// 主
				if (homeScore > guestScore) {
					color = 1;
					winCount++;
				} else {
					color = 2;
					loseCoun++;
				}
				if (homeScore - rfScore > guestScore) {
					color2 = 1;
					if (!data[5].equals("")) {
						rfWinCount++;
					}
				} else {
					if (homeScore - rfScore == guestScore) {
						color2 = 3;
					} else {
						color2 = 2;
					}
				}
			} else if (Tools.ParseInt(data[7]) == homeID) {
				// 客
				if (homeScore < guestScore) {
					color = 3;
					winCount++;
				} else {
					color = 4;
					loseCoun++;
				}
				if (homeScore - rfScore < guestScore) {
					color2 = 1;
					if (!data[5].equals("")) {
						rfWinCount++;
					}
				} else {
					if (homeScore - rfScore == guestScore) {
						color2 = 3;
					} else {
						color2 = 2;
					}
				}
			}
			AnalysisItem item = new AnalysisItem(3,
					false, color, color2, data[0].trim(), data[1].trim(),
					data[2].trim(), data[3].trim(), data[4].trim(),
					data[5].trim());
			list_zj.add(item);
			totalCount++;
		}
		// Size 2 means the team row and header are all that was added, so the home block collapses
		// to one empty-section row before the guest block is appended.
		if (list_zj.size() == 2) {
			list_zj.clear();
			list_zj.add(new AnalysisItem(true));
		} else {
			if (totalCount != 0) {
				winP = winCount * 100 / totalCount;
			}
			if (rfTotalCount != 0) {
				rfWinP = rfWinCount * 100 / rfTotalCount;
			}
			if (bFanTi) {
				list_zj.add(new AnalysisItem(3, true, "近"
						+ totalCount + "場，勝" + winCount + " 負" + loseCoun
						+ "，勝率" + winP + "%，贏盤率" + rfWinP + "%"));
			} else {
				list_zj.add(new AnalysisItem(3, true, "近"
						+ totalCount + "场，胜" + winCount + " 负" + loseCoun
						+ "，胜率" + winP + "%，赢盘率" + rfWinP + "%"));
			}
		}
		countPart1 = list_zj.size();
		list_zj.add(new AnalysisItem(3, guestTeam));
		if (bFanTi)
			list_zj.add(new AnalysisItem(3, true, 0, 0,
					"時間", "聯賽", "主隊", "比分", "客隊", "讓分"));
		else
			list_zj.add(new AnalysisItem(3, true, 0, 0,
					"时间", "联赛", "主队", "比分", "客队", "让分"));
		part2 = dataPart[4].split("\\!", -1);
		totalCount = 0;
		winCount = 0;
		loseCoun = 0;
		rfTotalCount = 0;
		rfWinCount = 0;
		winP = 0;
		rfWinP = 0;
		for (int i = 0; i < part2.length; i++) {
			String detail = part2[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 8) {
				continue;
			}
			int color = 0;
			int color2 = 0;
			float homeScore = Tools.ParseFloat(data[3].split("\\-", -1)[0]);
			float guestScore = Tools.ParseFloat(data[3].split("\\-", -1)[1]);
			float rfScore = Tools.ParseFloat(data[5]);
			if (!data[5].equals("")) {
				rfTotalCount++;
			}
			// In the guest block an exact handicap result gets color2 2, because these branches
			// have no separate equality case.
			if (Tools.ParseInt(data[6]) == guestID) {
				// 主
				if (homeScore > guestScore) {
					color = 1;
					winCount++;
				} else {
					color = 2;
					loseCoun++;
				}
				if (homeScore - rfScore > guestScore) {
					color2 = 1;
					if (!data[5].equals("")) {
						rfWinCount++;
					}
				} else {
					color2 = 2;
				}
			} else if (Tools.ParseInt(data[7]) == guestID) {
				// 客
				if (homeScore < guestScore) {
					color = 3;
					winCount++;
				} else {
					color = 4;
					loseCoun++;
				}
				if (homeScore - rfScore < guestScore) {
					color2 = 1;
					if (!data[5].equals("")) {
						rfWinCount++;
					}
				} else {
					color2 = 2;
				}
			}
			AnalysisItem item = new AnalysisItem(3,
					false, color, color2, data[0].trim(), data[1].trim(),
					data[2].trim(), data[3].trim(), data[4].trim(),
					data[5].trim());
			list_zj.add(item);
			totalCount++;
		}
		// Same collapse rule as the standings section: an empty guest block after a collapsed home
		// block clears the whole list back to one row.
		if (list_zj.size() == countPart1 + 2) {
			if (list_zj.size() == 3) {
				list_zj.clear();
			}
			list_zj.add(new AnalysisItem(true));
		} else {
			if (totalCount != 0) {
				winP = winCount * 100 / totalCount;
			}
			if (rfTotalCount != 0) {
				rfWinP = rfWinCount * 100 / rfTotalCount;
			}
			if (bFanTi) {
				list_zj.add(new AnalysisItem(3, true, "近"
						+ totalCount + "場，勝" + winCount + " 負" + loseCoun
						+ "，勝率" + winP + "%，贏盤率" + rfWinP + "%"));
			} else {
				list_zj.add(new AnalysisItem(3, true, "近"
						+ totalCount + "场，胜" + winCount + " 负" + loseCoun
						+ "，胜率" + winP + "%，赢盘率" + rfWinP + "%"));
			}
		}
		if (list_zj.size() > 1) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_jqzj), list_zj));
		}

		// The GetZSList, GetLSList, GetWLList and GetZRList helpers each append a team row and a
		// header. A size equal to the starting size plus 2 means that side had no records; its
		// headers stay and an empty-section row follows.
		boolean hasDataHome = true;
		boolean hasDataGuest = true;
		List<AnalysisItem> list_zs = new ArrayList<AnalysisItem>();
		GetZSList(bFanTi, list_zs, true, dataPart[6]);
		if (list_zs.size() == 2) {
			hasDataHome = false;
			list_zs.add(new AnalysisItem(true));
		}
		countPart1 = list_zs.size();
		GetZSList(bFanTi, list_zs, false, dataPart[7]);
		if (list_zs.size() == countPart1 + 2) {
			hasDataGuest = false;
			list_zs.add(new AnalysisItem(true));
		}
		// The group is dropped only when both teams lacked records.
		if (hasDataHome || hasDataGuest) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_plzs), list_zs));
		}

		hasDataHome = true;
		hasDataGuest = true;
		List<AnalysisItem> list_ls = new ArrayList<AnalysisItem>();
		GetLSList(bFanTi, list_ls, true, dataPart[8], homeID, guestID);
		if (list_ls.size() == 2) {
			hasDataHome = false;
			list_ls.add(new AnalysisItem(true));
		}
		countPart1 = list_ls.size();
		GetLSList(bFanTi, list_ls, false, dataPart[9], homeID, guestID);
		if (list_ls.size() == countPart1 + 2) {
			hasDataGuest = false;
			list_ls.add(new AnalysisItem(true));
		}
		if (hasDataHome || hasDataGuest) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_xtlspk), list_ls));
		}

		hasDataHome = true;
		hasDataGuest = true;
		List<AnalysisItem> list_wl = new ArrayList<AnalysisItem>();
		GetWLList(bFanTi, list_wl, true, dataPart[10], homeID, guestID);
		if (list_wl.size() == 2) {
			hasDataHome = false;
			list_wl.add(new AnalysisItem(true));
		}
		countPart1 = list_wl.size();
		GetWLList(bFanTi, list_wl, false, dataPart[11], homeID, guestID);
		if (list_wl.size() == countPart1 + 2) {
			hasDataGuest = false;
			list_wl.add(new AnalysisItem(true));
		}
		if (hasDataHome || hasDataGuest) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_wlsc), list_wl));
		}

		hasDataHome = true;
		hasDataGuest = true;
		List<AnalysisItem> list_zr = new ArrayList<AnalysisItem>();
		GetZRList(bFanTi, list_zr, true, dataPart[12]);
		if (list_zr.size() == 2) {
			hasDataHome = false;
			list_zr.add(new AnalysisItem(true));
		}
		countPart1 = list_zr.size();
		// Both calls read part 12; GetZRList takes the home pieces (0 and 1) or the guest pieces
		// (2 and 3) of the same string.
		GetZRList(bFanTi, list_zr, false, dataPart[12]);
		if (list_zr.size() == countPart1 + 2) {
			hasDataGuest = false;
			list_zr.add(new AnalysisItem(true));
		}
		if (hasDataHome || hasDataGuest) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_yjzr), list_zr));
		}

		// Absence table: a header row, then one row per record of six fields.
		List<AnalysisItem> list_st = new ArrayList<AnalysisItem>();
		if (bFanTi)
			list_st.add(new AnalysisItem(8, true, true,
					"球隊", "球員", "位置", "原因", "日期", "備注"));
		else
			list_st.add(new AnalysisItem(8, true, true,
					"球队", "球员", "位置", "原因", "日期", "备注"));
		part1 = dataPart[13].split("\\!", -1);
		// The loop starts at 1, so the first "!" record of part 14's predecessor section is never
		// shown.
		for (int i = 1; i < part1.length; i++) {
			String detail = part1[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 6) {
				continue;
			}
			list_st.add(new AnalysisItem(8, false,
					true, data[0].trim(), data[1].trim(), data[2].trim(),
					data[3].trim(), data[4].trim(), data[5].trim()));
		}
		if (list_st.size() > 1) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_stqk), list_st));
		}

		List<AnalysisItem> list_xs = new ArrayList<AnalysisItem>();
		if (bFanTi)
			list_xs.add(new AnalysisItem(9, true, "球隊",
					"近期走勢", "盤路輸贏", "上下盤盤路"));
		else
			list_xs.add(new AnalysisItem(9, true, "球队",
					"近期走势", "盘路输赢", "上下盘盘路"));
		// Part 14 is one "^" record of at least nine fields: four per team, then a single trailing
		// value shown as its own row.
		String[] data = dataPart[14].split("\\^", -1);
		if (data.length >= 9) {
			list_xs.add(new AnalysisItem(9, false,
					data[0], data[1], data[2], data[3]));
			list_xs.add(new AnalysisItem(9, false,
					data[4], data[5], data[6], data[7]));
			list_xs.add(new AnalysisItem(9, data[8]));
		}
		if (list_xs.size() > 1) {
			groupList.add(new LqFenXiGroup<AnalysisItem>(
					getLangStr(R.string.fenxi_xstj), list_xs));
		}
		// Ads are added only after a non-empty adapter exists, because AddListAD_Analysis inserts
		// into the adapter's own group list.
		if (groupList.size() > 0) {
			expandableListView.setVisibility(View.VISIBLE);
			analysisAdapter = new AnalysisAdapter(groupList, this);
			expandableListView.setAdapter(analysisAdapter);
			AddListAD_Analysis();
		} else {
			expandableListView.setVisibility(View.GONE);
			showNoData();
		}
	}

	/**
	 * Interleaves ad groups with content groups: the fourth ad goes to the top, and the others go
	 * after the first, second, third and later content groups in turn. Example with five ads and
	 * four groups: A3, G0, A0, G1, A1, G2, A2, G3, A4.
	 */
	private void AddListAD_Analysis(){
		List<LqFenXiGroup> adsGroup = GetADGroup();
		int insertCount = 0;
		if (adsGroup.size() >= 4) {
			analysisAdapter.groupList.add(0, adsGroup.get(3));
			insertCount++;
		}
		for (int i = 0; i < adsGroup.size(); i++) {
			if (i == 3)
				continue;
			// insertCount moves each slot past the ads already added. For ads after index 3 one is
			// subtracted, because the top ad was already counted. An index past the end is
			// clamped, so extra ads are appended.
			int insertIndex = (i + 1) + insertCount;
			if(i>3){
				insertIndex--;
			}
			if(insertIndex>analysisAdapter.getGroupCount()){
				insertIndex=analysisAdapter.getGroupCount();
			}
			analysisAdapter.groupList.add(insertIndex, adsGroup.get(i));
			insertCount++;
		}
		// Groups are expanded after insertion so the new ad groups open too; when ads are off,
		// this loop only re-expands the existing groups.
		for(int i=0;i<analysisAdapter.getGroupCount();i++){
			expandableListView.expandGroup(i);
		}
		analysisAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Reads "!"-separated ad entries from Configs[14] and wraps each one with at least six "^"
	 * fields in its own untitled group of one item. When ads are disabled it returns an empty
	 * list.
	 */
	private List<LqFenXiGroup> GetADGroup(){
		List<LqFenXiGroup> listGroup=new ArrayList<LqFenXiGroup>();
		if(ADItemInfo.IsShowAD()==false){
			return listGroup;
		}
		String val_00=ScoreApplication.Configs[14];
		String[] ads = val_00.split("\\!", -1);
		for (int i = 0; i < ads.length; i++) {
			String[] infos = ads[i].split("\\^", -1);
			if (infos.length < 6) {
				continue;
			}
			ADItemInfo adItem = new ADItemInfo(14, i, false, false,
					infos[0], infos[1], infos[2], infos[3], infos[4],
					infos[5]);
			List<AnalysisItem> fxItem = new ArrayList<AnalysisItem>();
			fxItem.add(new AnalysisItem(true, adItem));
			LqFenXiGroup adGroup = new LqFenXiGroup<AnalysisItem>("", fxItem);
			listGroup.add(adGroup);
		}
		return listGroup;
	}
	
	/**
	 * Appends a team row, a localized header and up to four trend rows. Record 0 is the total, 1
	 * home, 2 away and 3 the last six; records past index 3 get an empty type label.
	 */
	private void GetZSList(boolean bFanTi, List<AnalysisItem> list_zs,
			boolean bHome, String dataPart) {
		list_zs.add(new AnalysisItem(4,
				bHome ? homeTeam : guestTeam));
		if (bFanTi)
			list_zs.add(new AnalysisItem(4, true, false,
					"全場", "贏盤", "走水", "輸盤", "贏盤率", "大球", "走水", "小球", "贏盤率"));
		else
			list_zs.add(new AnalysisItem(4, true, false,
					"全场", "赢盘", "走水", "输盘", "赢盘率", "大球", "走水", "小球", "赢盘率"));
		String[] part = dataPart.split("\\!", -1);
		for (int i = 0; i < part.length; i++) {
			String detail = part[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 8) {
				continue;
			}
			String typeString = "";
			if (i == 0)
				typeString = getLangStr(R.string.ZLK_Total);
			else if (i == 1)
				typeString = "主";
			else if (i == 2)
				typeString = "客";
			else if (i == 3)
				typeString = "近六";
			// Record 3 needs twelve fields. Fields 0 to 5 are joined into one string and 6 to 11
			// into another, and each is passed through ColorCls.colorizeResult to form two cells.
			if (i == 3) {
				if (data.length < 12) {
					continue;
				}
				String sfString = ColorCls.colorizeResult(data[0] + data[1]
						+ data[2] + data[3] + data[4] + data[5]);
				String dxString = ColorCls.colorizeResult(data[6] + data[7]
						+ data[8] + data[9] + data[10] + data[11]);
				AnalysisItem item = new AnalysisItem(4,
						false, true, typeString, sfString, dxString, "", "", "",
						"", "", "");
				list_zs.add(item);
			} else {
				AnalysisItem item = new AnalysisItem(4,
						false, false, typeString, data[0], data[1], data[2],
						data[3], data[4], data[5], data[6], data[7]);
				list_zs.add(item);
			}
		}
	}

	/**
	 * Handicap history for one team. Records need nine fields: event, date shown as "yy/MM/dd",
	 * home name, away name, two scores, handicap, and field 7 as the hosting team's id. The row's
	 * id to compare is homeID or guestID, chosen by bHome.
	 */
	private void GetLSList(boolean bFanTi, List<AnalysisItem> list_ls,
			boolean bHome, String dataPart, int homeID, int guestID) {
		list_ls.add(new AnalysisItem(5,
				bHome ? homeTeam : guestTeam));
		if (bFanTi)
			list_ls.add(new AnalysisItem(5, true, 0, "賽事",
					"時間", "主隊", "比分", "客隊", "分差", "盤口", "盤路"));
		else
			list_ls.add(new AnalysisItem(5, true, 0, "赛事",
					"时间", "主队", "比分", "客队", "分差", "盘口", "盘路"));
		String[] part = dataPart.split("\\!", -1);
		for (int i = 0; i < part.length; i++) {
			String detail = part[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 9) {
				continue;
			}
			int homeScore = Tools.ParseInt(data[4]);
			int guestScore = Tools.ParseInt(data[5]);
			float rf = Tools.ParseFloat(data[6]);
			int color = 0;
			// Colors 1 and 2 mean the team hosted and won or lost; colors 3 and 4 mean it was
			// away, where a lower home score is a win.
			if (Tools.ParseInt(data[7]) == (bHome ? homeID : guestID)) {
				// 主
				if (homeScore > guestScore) {
					color = 1;
				} else {
					color = 2;
				}
			} else {
				if (homeScore < guestScore) {
					color = 3;
				} else {
					color = 4;
				}
			}
			String Score = homeScore + "-" + guestScore;
			// The difference is always home minus guest, so 98-104 shows "-6" whichever side the
			// team was on.
			String fc = "" + (homeScore - guestScore);
			boolean bCurrentLeft = false;
			if (bHome) {
				if (Tools.ParseInt(data[7]) == homeID) {
					bCurrentLeft = true;
				} else {
					bCurrentLeft = false;
				}
			} else {
				if (Tools.ParseInt(data[7]) == guestID) {
					bCurrentLeft = true;
				} else {
					bCurrentLeft = false;
				}
			}
			boolean bLeftWin = false;
			// The home side covers only when its score minus the handicap is strictly above the
			// guest score; a push therefore counts as not covered.
			if (homeScore - rf > guestScore) {
				bLeftWin = true;
			}
			String winString = ColorCls.wrapFontColor(ThemeColor.win,
					bFanTi ? "贏" : "赢");
			String loseString = ColorCls.wrapFontColor(ThemeColor.lose,
					bFanTi ? "輸" : "输");
			String s = "";
			// The team's result is a win when it hosted and home covered, or when it was away and
			// home did not. Example: team away, 98-104 with handicap 3.5 gives 94.5 < 104, so it
			// shows the win string.
			if ((bCurrentLeft && bLeftWin) || (!bCurrentLeft && !bLeftWin)) {
				s = winString;
			} else {
				s = loseString;
			}
			AnalysisItem item = new AnalysisItem(5, false,
					color, data[0], Tools.FormatTimeString(data[1], "yy/MM/dd"),
					data[2], Score, data[3], fc, "" + rf, s);
			list_ls.add(item);
		}
	}

	/**
	 * Upcoming fixtures for one team. Records need seven fields; five are shown, and color 1 marks
	 * rows whose field 5 equals the chosen team's id.
	 */
	private void GetWLList(boolean bFanTi, List<AnalysisItem> list_wl,
			boolean bHome, String dataPart, int homeID, int guestID) {
		list_wl.add(new AnalysisItem(6,
				bHome ? homeTeam : guestTeam));
		if (bFanTi)
			list_wl.add(new AnalysisItem(6, true, 0, "日期",
					"賽事", "主隊", "客隊", "相隔"));
		else
			list_wl.add(new AnalysisItem(6, true, 0, "日期",
					"赛事", "主队", "客队", "相隔"));
		String[] part = dataPart.split("\\!", -1);
		for (int i = 0; i < part.length; i++) {
			String detail = part[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 7) {
				continue;
			}
			int color = 0;
			if (Tools.ParseInt(data[5]) == (bHome ? homeID : guestID)) {
				color = 1;
			} else {
				color = 2;
			}
			AnalysisItem item = new AnalysisItem(6,
					false, color, data[0], data[1], data[2], data[3], data[4]);
			list_wl.add(item);
		}
	}

	/**
	 * Lineups: the part string must split into at least four "!" pieces. Starters come from piece
	 * 0 or 2 and bench players from piece 1 or 3, depending on bHome, each "|"-separated with
	 * three "^" fields per player.
	 */
	private void GetZRList(boolean bFanTi, List<AnalysisItem> list_zr,
			boolean bHome, String dataPart) {
		list_zr.add(new AnalysisItem(7,
				bHome ? homeTeam : guestTeam));
		if (bFanTi)
			list_zr.add(new AnalysisItem(7, true, "", "",
					"正選", "", "", "後備"));
		else
			list_zr.add(new AnalysisItem(7, true, "", "",
					"正选", "", "", "后备"));
		String[] part = dataPart.split("\\!", -1);
		if (part.length < 4) {
			return;
		}
		String[] zx = (bHome ? part[0] : part[2]).split("\\|", -1);
		String[] hb = (bHome ? part[1] : part[3]).split("\\|", -1);
		// Walks the longer of the two lists and pairs index i across them. A missing or short
		// entry on one side leaves that half of the row blank, and a row is skipped when both
		// sides are unusable. Example: 5 starters and 7 bench gives rows 5 and 6 with blank
		// starter cells.
		if (zx.length >= hb.length) {
			for (int i = 0; i < zx.length; i++) {
				String zxInfo = zx[i];
				String[] zxData = zxInfo.split("\\^", -1);
				if (zxData.length < 3) {
					if (hb.length <= i) {
						continue;
					}
					String hbInfo = hb[i];
					String[] hbData = hbInfo.split("\\^", -1);
					if (hbData.length < 3) {
						continue;
					}
					list_zr.add(new AnalysisItem(7,
							false, "", "", "", hbData[0], hbData[1], hbData[2]));
					continue;
				}
				if (hb.length <= i) {
					list_zr.add(new AnalysisItem(7,
							false, zxData[0], zxData[1], zxData[2], "", "", ""));
					continue;
				}
				String hbInfo = hb[i];
				String[] hbData = hbInfo.split("\\^", -1);
				if (hbData.length < 3) {
					list_zr.add(new AnalysisItem(7,
							false, zxData[0], zxData[1], zxData[2], "", "", ""));
					continue;
				}
				list_zr.add(new AnalysisItem(7, false,
						zxData[0], zxData[1], zxData[2], hbData[0], hbData[1],
						hbData[2]));
			}
		} else {
			for (int i = 0; i < hb.length; i++) {
				String hbInfo = hb[i];
				String[] hbData = hbInfo.split("\\^", -1);
				if (hbData.length < 3) {
					if (zx.length <= i) {
						continue;
					}
					String zxInfo = zx[i];
					String[] zxData = zxInfo.split("\\^", -1);
					if (zxData.length < 3) {
						continue;
					}
					list_zr.add(new AnalysisItem(7,
							false, zxData[0], zxData[1], zxData[2], "", "", ""));
					continue;
				}
				if (zx.length <= i) {
					list_zr.add(new AnalysisItem(7,
							false, "", "", "", hbData[0], hbData[1], hbData[2]));
					continue;
				}
				String zxInfo = zx[i];
				String[] zxData = zxInfo.split("\\^", -1);
				if (zxData.length < 3) {
					list_zr.add(new AnalysisItem(7,
							false, "", "", "", hbData[0], hbData[1], hbData[2]));
					continue;
				}
				list_zr.add(new AnalysisItem(7, false,
						zxData[0], zxData[1], zxData[2], hbData[0], hbData[1],
						hbData[2]));
			}
		}
	}

	/**
	 * Returns true when the record has at least dataLength fields and any field from min to max
	 * inclusive is non-empty. Callers must pass a dataLength greater than max so the indexes stay
	 * in range.
	 */
	private boolean IsHasDataForSingle(String singleInfo, int dataLength,
			int min, int max) {
		boolean bHasData = false;
		String[] info = singleInfo.split("\\^", -1);
		if (info.length < dataLength) {
			return false;
		}
		for (int j = min; j <= max; j++) {
			if (!info[j].equals("")) {
				bHasData = true;
				break;
			}
		}
		return bHasData;
	}

	/**
	 * Handicap and over/under odds list for ChangeType 1 or 2. Rows need eight fields. Each row
	 * also records a CompanyOddsChange with fields 1 and 0 swapped, which the manager keeps for
	 * the odds-change panel's company list.
	 */
	private void ShowYaPei(String result, int ChangeType) {
		List<YaPeiItem> list = new ArrayList<YaPeiItem>();
		List<CompanyOddsChange> listCompanyData = new ArrayList<CompanyOddsChange>();

		list.add(new YaPeiItem(1));
		String[] dataPart = result.split("\\!", -1);
		for (int i = 0; i < dataPart.length; i++) {
			String detail = dataPart[i];
			String[] data = detail.split("\\^", -1);
			if (data.length < 8) {
				continue;
			}
			YaPeiItem item = new YaPeiItem(data[0], data[1], data[2], data[3],
					data[4], data[5], data[6], data[7]);
			list.add(item);
			CompanyOddsChange item2 = new CompanyOddsChange(data[1], data[0]);
			listCompanyData.add(item2);
		}
		// An empty result still shows the list: the header row is followed by an empty-section row
		// instead of the no-data text.
		if (list.size() == 1) {
			list.add(new YaPeiItem(true));
		}
		listView.setVisibility(View.VISIBLE);
		YaPeiAdapter adapter = new YaPeiAdapter(list, this, this, ChangeType,
				false);
		listView.setAdapter(adapter);
		// Stored so that viewOddsChange and ShowOddsChange can use the same companies and change
		// type after a row is tapped.
		fenXiManager.setListCompany(listCompanyData);
		fenXiManager.setChangeType(ChangeType);

	}

	/**
	 * Odds list with a summary row: fields 2 and 3 form one home/guest pair and fields 4 and 5
	 * another. The maximum, minimum and average of each column are gathered over all rows with six
	 * fields.
	 */
	private void ShowOP(String result, int ChangeType) {
		List<OPItem> list = new ArrayList<OPItem>();
		List<CompanyOddsChange> listCompanyData = new ArrayList<CompanyOddsChange>();

		float cp_total_home = 0;
		float cp_total_guest = 0;
		float cp_min_home = 0;
		float cp_min_guest = 0;
		float cp_max_home = 0;
		float cp_max_guest = 0;

		float js_total_home = 0;
		float js_total_guest = 0;
		float js_min_home = 0;
		float js_min_guest = 0;
		float js_max_home = 0;
		float js_max_guest = 0;

		int count = 0;

		String[] infoList = result.split("\\!", -1);
		for (int i = 0; i < infoList.length; i++) {
			String infoItem = infoList[i];
			String[] data = infoItem.split("\\^", -1);
			if (data.length < 6) {
				continue;
			}

			OPItem item = new OPItem(data[1], data[0], data[2], data[3],
					data[4], data[5]);
			list.add(item);
			CompanyOddsChange item2 = new CompanyOddsChange(data[1], data[0]);
			listCompanyData.add(item2);

			float cp_home = Tools.ParseFloat(data[2]);
			float cp_guest = Tools.ParseFloat(data[3]);
			float js_home = Tools.ParseFloat(data[4]);
			float js_guest = Tools.ParseFloat(data[5]);

			cp_total_home += cp_home;
			cp_total_guest += cp_guest;
			// Zero serves as "not yet set", so a parsed 0 is overwritten by the next row. For
			// values 0, 1.9 and 1.8 the minimum ends as 1.8.
			if (cp_min_home == 0 || cp_min_home > cp_home) {
				cp_min_home = cp_home;
			}
			if (cp_min_guest == 0 || cp_min_guest > cp_guest) {
				cp_min_guest = cp_guest;
			}
			if (cp_max_home == 0 || cp_max_home < cp_home) {
				cp_max_home = cp_home;
			}
			if (cp_max_guest == 0 || cp_max_guest < cp_guest) {
				cp_max_guest = cp_guest;
			}

			js_total_home += js_home;
			js_total_guest += js_guest;
			if (js_min_home == 0 || js_min_home > js_home) {
				js_min_home = js_home;
			}
			if (js_min_guest == 0 || js_min_guest > js_guest) {
				js_min_guest = js_guest;
			}
			if (js_max_home == 0 || js_max_home < js_home) {
				js_max_home = js_home;
			}
			if (js_max_guest == 0 || js_max_guest < js_guest) {
				js_max_guest = js_guest;
			}
			count++;
		}
		// count rises with every added row, so once this check passes the averages below never
		// divide by zero.
		if (list.size() == 0) {
			showNoData();
			return;
		}
		// Averages are formatted to two decimals: home values 1.80 and 1.90 give "1.85". The
		// summary is inserted at index 0, above the company rows.
		OPItem item3 = new OPItem(Tools.GetOP(cp_max_home),
				Tools.GetOP(cp_max_guest), Tools.GetOP(js_max_home),
				Tools.GetOP(js_max_guest), Tools.GetOP(cp_min_home),
				Tools.GetOP(cp_min_guest), Tools.GetOP(js_min_home),
				Tools.GetOP(js_min_guest),
				String.format("%.2f", cp_total_home / count),
				String.format("%.2f", cp_total_guest / count),
				String.format("%.2f", js_total_home / count),
				String.format("%.2f", js_total_guest / count));
		list.add(0, item3);
		line_op_header.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		OPAdapter adapter = new OPAdapter(list, this, this, ChangeType);
		listView.setAdapter(adapter);
		fenXiManager.setListCompany(listCompanyData);
		fenXiManager.setChangeType(ChangeType);
	}
	
	/**
	 * Live text list: records need three "^" fields, of which the first two build the item. The
	 * no-data text shows when none qualify.
	 */
	private void ShowLive(String result) {
		String[] lives = result.split("\\!", -1);
		List<LiveItem> list = new ArrayList<LiveItem>();
		for (int i = 0; i < lives.length; i++) {
			String info = lives[i];
			String[] infos = info.split("\\^", -1);
			if (infos.length < 3) {
				continue;
			}
			LiveItem sub = new LiveItem(infos[0], infos[1]);
			list.add(sub);
		}
		if (list.size() == 0) {
			showNoData();
			return;
		}
		listView.setVisibility(View.VISIBLE);
		tv_msg_live.setVisibility(View.VISIBLE);
		liveAdapter = new LiveAdapter(list, this, this);
		listView.setAdapter(liveAdapter);
		liveAdapter.notifyDataSetChanged();
	}

	/**
	 * Guess list: the result needs three "#" parts. The third splits on "$$" into at least five
	 * parts: guess id, full-game handicap entries, full-game totals entries, and the half-game
	 * versions of both.
	 */
	private void ShowGuess(String result) {
		String[] baseInfos = result.split("\\#", -1);
		if (baseInfos.length < 3) {
			showNoData();
			return;
		}
		String[] infos = baseInfos[2].split("\\$\\$", -1);
		if(infos.length<5){
			showNoData();
			return;
		}
		boolean bYJ=ConfigManager.bYJ();
		boolean isLq = false;
		// Only clientType 2 with guessKind 3 switches the two full-game titles to their alternate
		// wording; the half-game titles are fixed.
		if (ScoreApplication.clientType == 2
				&& ScoreApplication.guessKind == 3) {
			isLq = true;
		}
		String guessid = infos[0];
		String[] rqInfos = infos[1].split("\\!", -1);
		String[] dxInfos = infos[2].split("\\!", -1);
		List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
		boolean hasRQ = GetGuessList(list, isLq ? "全场让分竞猜" : "让球竞猜",
				1, rqInfos, guessid);
		boolean hasDX = GetGuessList(list, isLq ? "全场大小竞猜" : "大小竞猜",
				2, dxInfos, guessid);
		String[] rqInfos_half = infos[3].split("\\!", -1);
		String[] dxInfos_half = infos[4].split("\\!", -1);
		boolean hasRQ_half = GetGuessList(list, "半场让分竞猜",
				5, rqInfos_half, guessid);
		boolean hasDX_half = GetGuessList(list, "半场大小竞猜",
				6, dxInfos_half, guessid);
		for (int i = 0; i < list.size(); i++) {
			GuessFenxiItem sub = list.get(i);
			// Only real entries (types 1, 2, 5, 6) are colored; title and empty-section rows are
			// skipped.
			if (!(sub.itemType == 1 || sub.itemType == 2 || sub.itemType == 5 || sub.itemType == 6)) {
				continue;
			}
			String userbet=sub.getUserbet();
			// userbet "1"/"3" colors the first side red and the second gray, and "2"/"4" does the
			// reverse with blue. Otherwise both sides are white if the entry is betable and gray
			// if not.
			if (userbet.equals("1") || userbet.equals("3")) {
				fenXiManager.SetButtonColor(sub,bYJ, true, "red");
				fenXiManager.SetButtonColor(sub,bYJ, false, "gray");
			} else if (userbet.equals("2") || userbet.equals("4")) {
				fenXiManager.SetButtonColor(sub,bYJ, true, "gray");
				fenXiManager.SetButtonColor(sub,bYJ, false, "blue");
			} else {
				if (sub.isBetable()) {
					fenXiManager.SetButtonColor(sub,bYJ, true, "white");
					fenXiManager.SetButtonColor(sub,bYJ, false, "white");
				} else {
					fenXiManager.SetButtonColor(sub,bYJ, true, "gray");
					fenXiManager.SetButtonColor(sub,bYJ, false, "gray");
				}
			}
		}
		boolean hasData = hasRQ || hasDX || hasRQ_half || hasDX_half;
		if (!hasData) {
			showNoData();
			return;
		}
		// The ad row from Configs[17] is added only after the data check, so an empty guess result
		// never shows an ad by itself.
		if(ADItemInfo.IsShowAD()){
			String[] adInfos = ScoreApplication.Configs[17].split("\\^", -1);
			if (adInfos.length >= 6) {
				ADItemInfo adItem = new ADItemInfo(17, 0, false, false, adInfos[0],
						adInfos[1], adInfos[2], adInfos[3], adInfos[4], adInfos[5]);
				list.add(0, new GuessFenxiItem(adItem));
			}
		}
		listView.setVisibility(View.VISIBLE);
		// The adapter is given the manager's list rather than the local one, and guessAdapter is
		// kept so actionFinish can refresh it.
		fenXiManager.setGuessList(list);
		guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 3);
		listView.setAdapter(guessAdapter);
		guessAdapter.notifyDataSetChanged();
	}

	/**
	 * Appends a title row, then one item per record with nine fields, where fields 7 and 8 become
	 * booleans when equal to "1". Returns false and adds an empty-section row when no record
	 * qualified.
	 */
	private boolean GetGuessList(List<GuessFenxiItem> list, String title,
			int itemType, String[] aryResult, String guessid) {
		boolean hasData = true;
		int countPart = list.size();
		list.add(new GuessFenxiItem(title));
		for (int i = 0; i < aryResult.length; i++) {
			String[] item = aryResult[i].split("\\^", -1);
			if(item.length<9){
				continue;
			}
			GuessFenxiItem sub = new GuessFenxiItem(itemType, guessid, item[0],
					item[1], item[2], item[3], item[4], item[5], item[6],
					item[7].equals("1"), item[8].equals("1"));
			list.add(sub);
		}
		if (list.size() == countPart + 1) {
			hasData = false;
			list.add(new GuessFenxiItem(true));
		}
		return hasData;
	}

	/**
	 * Hides every content container except the odds-change company and change lists themselves.
	 * Each caller then shows only what it needs.
	 */
	private void resetListView() {
		listView_guess.setVisibility(View.GONE);
		line_op_header.setVisibility(View.GONE);
		line_gk.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		expandableListView.setVisibility(View.GONE);
		fenxi_zq_line_odds_change.setVisibility(View.GONE);
		tv_msg_live.setVisibility(View.GONE);
	}

	private void showLoadingData() {
		tv_fenxi_loading.setVisibility(View.VISIBLE);
		tv_fenxi_loading.setText(getLangStr(R.string.tvLoading));
	}

	private void showNoData() {
		tv_fenxi_loading.setVisibility(View.VISIBLE);
		tv_fenxi_loading.setText(getLangStr(R.string.tvNoData));
	}

	/**
	 * bBackOdds was set before the request. If the request failed and the panel never opened, it
	 * is cleared so the back key leaves normally.
	 */
	@Override
	public void loadOddsChangeFinish(String responseCode, String oddsId,
			int ChangeType) {
		if (!responseCode.equals("SUCCESS")
				&& fenxi_zq_line_odds_change.getVisibility() != View.VISIBLE) {
			bBackOdds = false;
		}
		if (responseCode.equals("SUCCESS")) {
			String resultString = fenXiManager
					.getSimpleResultString_OddsChange();
			resetListView();
			fenxi_zq_line_odds_change.setVisibility(View.VISIBLE);
			// Change type 3 (the OP tab) uses its own layout with the company name as the title;
			// types 1 and 2 share the other layout.
			if (ChangeType == 3) {
				line_odds_change_oupei.setVisibility(View.VISIBLE);
				line_odds_change_other.setVisibility(View.GONE);
				TextView tv_company_oupei_change = (TextView) findViewById(R.id.tv_company_oupei_change);
				tv_company_oupei_change.setText(fenXiManager
						.GetCompanyName(oddsId) + " 数据变化");
			} else {
				line_odds_change_oupei.setVisibility(View.GONE);
				line_odds_change_other.setVisibility(View.VISIBLE);
			}
			// The manager is told which odds id is shown before the list is built from the fetched
			// string.
			fenXiManager.setOddsId(oddsId);
			ShowOddsChange(resultString, ChangeType);
		} else if (responseCode.equals("NO_DATA")) {
			ToastUtil.showMessage(ScoreApplication.getContext(),
					getLangStr(R.string.tvNoChangeData));
		}
	}

	// 竞猜查看
	@Override
	public void ViewGuess(String guessid, String hasTopUser,String type, String goal,
			int guessKind) {
		// A top-user lookup (request type 9) is sent only when hasTopUser is "1"; its result
		// reaches ViewGuessFinish through actionFinish.
		if (hasTopUser.equals("1")) {
			ShowLoadingDialog();
			ScoreNetworkRequest.UserGuessAction_Basket(this, false, 9, "", type, "", "", matchId, goal);
		} else {
			ShowSimpleDialog(getLangStr(R.string.tvNoTopUserData));
		}
	}

	// 竞猜加入
	@Override
	public void JoinGuess(int itemType, String guessid, String pankou,
			String buy, int guessKind,String going_up,String going_down,String jc_detail) {
		// Submission order: no user opens login; a user without a photo who has not seen the
		// prompt gets it once; everyone else submits directly.
		if (getCurrentUser() == null) {
			startActivity(LoginActivity.class);
		} else if (!getCurrentUser().isHasPhoto()
				&& !ScoreApplication.GetSharedBoolean(this,
						"Key_Guess_Image_Set", false)) {
			Dialog dialog = new SimpleDialogBuilder(this)
					.setContentString("设置头像能提高查看用户信心")
					.addButton(getLangStr(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Both buttons set the shared flag, so the photo prompt is
									// shown at most once. Only the cancel path goes on to submit
									// the guess.
									ScoreApplication.SetSharedBoolean(
											Lq_FenXi.this, "Key_Guess_Image_Set",
											true);
									dialog.dismiss();
									Intent intent = new Intent();
									intent.setClass(Lq_FenXi.this,
											ManagerActivity.class);
									intent.putExtra("initType", "1");
									startActivity(intent);
								}
							})
					.addButton(getLangStr(R.string.cancl),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									ScoreApplication.SetSharedBoolean(
											Lq_FenXi.this, "Key_Guess_Image_Set",
											true);
									dialog.dismiss();
									ShowLoadingDialog();
									userDoneManager.UserDone_13_1_Basket(
											Lq_FenXi.this, guessid, pankou, buy,
											itemType);
								}
							}).create();
			dialog.show();
		} else {
			ShowLoadingDialog();
			userDoneManager.UserDone_13_1_Basket(this, guessid, pankou,
					buy, itemType);
		}
	}

	// 视频查看
	@Override
	public void ViewVideo(String url) {
		// A status of 0 or an empty URL stops with a toast; otherwise the URL is handed to any app
		// that handles ACTION_VIEW.
		if (Tools.ParseInt(this.status) == 0) {
			ShowSimpleToast("比赛未开始，暂无视频数据");
			return;
		}
		if (url.trim().equals("")) {
			ShowSimpleToast("暂无视频数据");
			return;
		}
		// 有视频url
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public void ItemClick(Object item, String clickTag, String paras) {
	
	}

	@Override
	public void viewOddsChange(String oddsId, int ChangeType) {
		// The flag is set before the async load so a back press during or after it targets the
		// odds-change panel.
		bBackOdds = true;
		fenXiManager.LoadFenXiZq_OddsChange(this, matchId, oddsId, ChangeType,
				false);
	}

	/**
	 * Builds the change rows: types 1 and 2 need four fields. Other types need six and fill the
	 * eight-argument item with blanks in the second and seventh slots.
	 */
	private void ShowOddsChange(String result, int ChangeType) {
		List<changeItem> list = new ArrayList<changeItem>();
		String[] part1 = result.split("\\!", -1);
		for (int i = 0; i < part1.length; i++) {
			String detail = part1[i];
			String[] data = detail.split("\\^", -1);
			if (ChangeType == 1 || ChangeType == 2) {
				if (data.length < 4) {
					continue;
				}
				changeItem item = new changeItem(data[0], data[1], data[2],
						data[3]);
				list.add(item);
			} else {
				if (data.length < 6) {
					continue;
				}
				changeItem item = new changeItem(data[0], "", data[1], data[2],
						data[3], data[4], "", data[5]);
				list.add(item);
			}
		}
		OddsChangeAdapter oddsChangeAdapter = new OddsChangeAdapter(list, this,
				false, ChangeType);
		listChange.setAdapter(oddsChangeAdapter);
		// The company list is hidden for type 3; otherwise it is refilled from the companies that
		// ShowYaPei stored in the manager.
		if (ChangeType == 3) {
			listCompany.setVisibility(View.GONE);
		} else {
			listCompany.setVisibility(View.VISIBLE);
			companyAdapter.UpdateList(fenXiManager.getListCompanyList());
			companyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Back closes the odds-change panel first, then the top-user guess list, and only then the
	 * activity. It is always consumed by returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bReturnValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bBackOdds) {
				// The OP summary header is restored only when the OP tab is current, since no
				// other tab uses it.
				if (para_SelectedBtnId == R.id.btn_fenxi_op) {
					line_op_header.setVisibility(View.VISIBLE);
				} else {
					line_op_header.setVisibility(View.GONE);
				}
				fenxi_zq_line_odds_change.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				bBackOdds = false;
			}else if(bViewGuess){
				listView_guess.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				bViewGuess = false;
			}
			else {
				super.onBackPressed();
			}
		} else {
			bReturnValue = super.onKeyDown(keyCode, event);
		}
		return bReturnValue;
	}

	@Override
	public void actionFinish(String statusCode, String alertMsg,
			String resultData, int requestType, String requestTag,
			String extendData) {
		// The base class handles the response first; when IsActionDone reports it as handled,
		// nothing below runs.
		super.actionFinish(statusCode, alertMsg, resultData, requestType,
				requestTag, extendData);
		if (IsActionDone())
			return;
		// Status "100" shows alertMsg in a dialog and then acts by request type. Status "102"
		// offers ChangeActivity, and any other status goes to ShowMsg4Guess.
		if (statusCode.equals("100")) {
			ShowSimpleDialog(alertMsg);
			if (requestType == 13) {
				// 加入
				String[] aryData = resultData.split("\\$\\$", -1);
				// A type-13 reply must have exactly five "$$" parts. Part 1 is an int item type,
				// parts 3 and 4 the values passed on, and part 2 the id for the confirm step.
				if (aryData.length != 5) {
					return;
				}
				// When extendData is not "1", the matching guess item is updated through the
				// manager and the list refreshed, with no confirm dialog.
				if(!extendData.equals("1")){
					fenXiManager.UpdateGuessItem(Tools.ParseInt(aryData[1]),
							aryData[4], aryData[3], 3);
					guessAdapter.notifyDataSetChanged();
					return;
				}
				// Part 0 equal to "1" is the only case where the checkbox shows in the confirm
				// dialog.
				boolean bCanSetZD=aryData[0].equals("1");
				// 设置重点竞猜
				LayoutInflater inflater = LayoutInflater.from(this);
				final View cbContainer = inflater.inflate(
						R.layout.simple_dialog_checkbox, null);
				final CheckedTextView cb_Check = (CheckedTextView) cbContainer
						.findViewById(R.id.cb_Check);
				cb_Check.setText("设置为重点竞猜");
				cb_Check.setTextColor(ColorCls.getColorInt(ThemeColor.tip));
				TextView tv_content = (TextView) cbContainer
						.findViewById(R.id.tv_content);
				tv_content.setText("您确定提交此竞猜结果吗？");
				tv_content.setTextColor(ColorCls.getColorInt(ThemeColor.tip));
				// CheckedTextView does not toggle on its own when clicked, so the listener flips
				// it and the OK handler reads its state.
				cb_Check.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						cb_Check.setChecked(!cb_Check.isChecked());
					}
				});
				cb_Check.setVisibility(bCanSetZD ? View.VISIBLE : View.GONE);
				new SimpleDialogBuilder(this)
						.setContentView(cbContainer)
						.addButton(getLangStr(R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										ShowLoadingDialog();
										// Sends the second-stage request with the checkbox state
										// as "1" or "0".
										userDoneManager
												.UserDone_13_2_Basket(
														Lq_FenXi.this,
														aryData[2],
														aryData[4], aryData[3],
														cb_Check.isChecked() ? "1" : "0",
														Tools.ParseInt(aryData[1]));
									}
								})
						.addButton(getLangStr(R.string.cancl), null).create()
						.show();
			} else if (requestType == 2) {
				// A type-2 reply needs two "$$" parts. The second splits into bet info and the
				// user's new balance, and the first is the id used to find the top-user row.
				String[] infos = resultData.split("\\$\\$", -1);
				if (infos.length < 2) {
					return;
				}
				String[] subDatas = infos[1].split("\\^", -1);
				if (subDatas.length < 2) {
					return;
				}
				if (getCurrentUser() != null) {
					getCurrentUser().setQiubi(Tools.ParseDouble(subDatas[1]));
				}
				List<GuessTopUserItem> recordList = userGuessManager
						.getTopUserList();
				// Updates only the first top-user row whose id matches; rows with a null id are
				// skipped.
				for (int i = 0; i < recordList.size(); i++) {
					GuessTopUserItem item = recordList.get(i);
					if(item.getLotteryid()==null){
						continue;
					}
					if (item.getLotteryid().equals(infos[0])) {
						item.setBetinfo(subDatas[0]);
						break;
					}
				}
				topUserAdapter.notifyDataSetChanged();
			} else if (requestType == 9) {
				ViewGuessFinish(resultData, extendData);
			}
		}else if(statusCode.equals("102")){
			new SimpleDialogBuilder(this)
			.setContentString(
					alertMsg.equals("") ? null : alertMsg)
			.addButton(getLangStr(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							intent.setClass(Lq_FenXi.this,
									ChangeActivity.class);
							startActivity(intent);
						}
					}).create().show();
		}
		else {
			ShowMsg4Guess(statusCode, alertMsg);
		}
	}

	/**
	 * Sets bViewGuess so the back key returns to the main list. It then rebuilds the top-user
	 * adapter from the manager's list after updating it with this response.
	 */
	private void ViewGuessFinish(String resultData, String extendData) {
		bViewGuess = true;
		resetListView();
		listView_guess.setVisibility(View.VISIBLE);
		userGuessManager.UpdateTopUserList_Lq(extendData, resultData);
		topUserAdapter = new GuessViewTopUserAdapter(
				userGuessManager.getTopUserList(), this, this,
				3);
		listView_guess.setAdapter(topUserAdapter);
		topUserAdapter.notifyDataSetChanged();
	}

	@Override
	public void viewUserGuess(int guessKind, String guid,boolean bZD) {
		// The price depends on bZD and comes from ScoreApplication. A balance below it offers
		// ChangeActivity, otherwise the user confirms the spend. Without a user, login opens
		// instead.
		int QiuBi = 0;
		if (bZD) {
			QiuBi = ScoreApplication.Config_Guess_QiuBi_ZD;
		} else {
			QiuBi = ScoreApplication.Config_Guess_QiuBi;
		}
		if (getCurrentUser() != null) {
			if (getCurrentUser().getQiubi() < QiuBi) {
				final Dialog dialog = new SimpleDialogBuilder(this)
						.setContentString("查看需" + QiuBi + "球币，马上充值？")
						.addButton("是",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										Intent intent = new Intent();
										intent.setClass(Lq_FenXi.this,
												ChangeActivity.class);
										startActivity(intent);
									}
								}).addButton("否", null).create();
				dialog.show();
			} else {
				String leftQiuBi = "\n（剩余" + getCurrentUser().getQiubiStr()
						+ "球币）";
				String guid_final = guid;
				final Dialog dialog = new SimpleDialogBuilder(this)
						.setContentString(
								"付出" + QiuBi + "球币进行查看？" + leftQiuBi)
						.addButton(getLangStr(R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										ShowLoadingDialog();
										// The paid view request goes through a new local
										// UserDoneManager; the field of the same name is not used
										// here.
										UserDoneManager userDoneManager = new UserDoneManager();
										userDoneManager.UserDone_2_Basket(
												Lq_FenXi.this, guid_final);
									}
								}).addButton(getLangStr(R.string.cancl), null)
						.create();
				dialog.show();
			}
		} else {
			startActivity(LoginActivity.class);
		}
	}

	@Override
	public void viewUserPage(String userid) {
		Intent intent = new Intent();
		// The user's own id opens ManagerActivity; any other id opens UserViewActivity with the
		// userid extra.
		if(getCurrentUser()!=null&&getCurrentUser().getUserid() == Tools.ParseInt(userid) ){
			intent.setClass(this, ManagerActivity.class);
		}else{
			intent.setClass(this, UserViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userid", userid);
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	@Override
	public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
		super.onUserInfoChange(eventType);

		// Only adapters already created are refreshed, since either may still be null when the
		// user info changes.
		if (analysisAdapter != null) {
			analysisAdapter.notifyDataSetChanged();
		}
		if(liveAdapter!=null){
			liveAdapter.notifyDataSetChanged();
		}
	}
}

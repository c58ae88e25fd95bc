/*
 * Shows one league's data in tabs (points, schedule, rangqiu, daxiao, shooter) and lets the user
 * pick season, sub-league, round and points type. onCreate calls initData to bind views, pick the
 * league and default season and wire listeners, then LoadListView asks the shared
 * RepositoryService for the selected tab. The service answers through loadDataFinish, which reads
 * the raw text from RepositoryManager and passes it to one Show* method per tab. Each Show* method
 * splits records on '!' and fields on '^' and fills the list adapter. The Show* methods also fill
 * round and sub-league state, which the dialogs and onChoiceItemClick read and change before the
 * next load.
 */
package com.garvavio.mobile.score.activity.repository;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.interfaces.TabButtonCallBack;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.RepositoryColor;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is passed to the repository service as the load callback, is the choice listener
 * for every dialog it builds, and handles row clicks through ItemClick.
 */
public class Zq_LeagueInfoActivity extends BaseActivity implements TabButtonCallBack,
		SimpleDialogBuilder.OnChoiceItemClickListener,ItemClickCallBackNew {
	TextView txt_league_season;
	Button btn_league_season;
	TextView tv_repository_loading;
	ListView listView_zq_repository;

	LinearLayout line_title_jfpm;
	LinearLayout line_title_rq;
	LinearLayout line_title_daxiao;
	LinearLayout line_title_ssb;
	View line_span;

	LinearLayout line_extend;
	TextView tv_round;
	TextView tv_last;
	TextView tv_next;
	TextView tv_league;

	LinearLayout line_jf;
	CheckedTextView tv_total;
	CheckedTextView tv_half;
	CheckedTextView tv_home;
	CheckedTextView tv_guest;
	Button btn_league_points;
	Button btn_league_schedule;
	Button btn_league_rangqiu;
	Button btn_league_daxiao;
	Button btn_league_shooter;

	// options
	String para_leagueId;
	/**
	 * Empty means no sub-league is chosen. It is cleared on a season change and set by ShowPoints
	 * from the record flagged 1, or by a choice in the sub-league dialog.
	 */
	String para_SubLeagueId = "";
	String para_currentSeason = "";
	/**
	 * One-based round sent to the service as text. It is set to 0 after a season or sub-league
	 * change and replaced by the round the schedule reply reports.
	 */
	int para_round;
	/**
	 * Zero-based position in rounds. Every path that sets it keeps it equal to para_round - 1.
	 */
	int index_round;
	/**
	 * Preselected row in the season dialog. It starts at 0, matching the default seasons.get(0).
	 */
	int lastCheckedSeason;
	int lastCheckedSubLeague;

	/**
	 * View id of the selected tab. It is sent with each request and compared with the id in
	 * loadDataFinish.
	 */
	int para_SelectedBtnId = R.id.btn_league_points;
	/**
	 * 0 to 3 for the tv_total, tv_half, tv_home and tv_guest checked views, in that order.
	 */
	int para_jfType = 0;
	/**
	 * Three parallel arrays indexed by sub-league dialog position, rebuilt on every points or
	 * schedule reply: ids, plain texts, and texts used when ConfigManager.isLangFanTi() is true.
	 */
	String[] subLeaguesValue;
	String[] subLeaguesTxt;
	String[] subLeaguesTxt_f;

	List<String> seasons;
	/**
	 * Round labels, built only by ShowSchedule.
	 */
	List<String> rounds;

	League league;
	LeagueManager leagueManager;
	RepositoryService resRepositoryService;
	RepositoryManager repositoryManager;

	int totalRound = 0;

	/**
	 * initData must run before LoadListView because it sets the service, league id and season that
	 * the request uses.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repository_zq_league);
		initData();
		LoadListView();

	}

	/**
	 * Relabels the fixed buttons after a language change. updateTitle rebuilds the title because
	 * the season suffix is localized.
	 */
	@Override
	public void onRefreshUILang() {
		btn_league_season.setText(getLangStr(R.string.tvMatchSeason));
		btn_league_points.setText(getLangStr(R.string.tabJF));
		btn_league_schedule.setText(getLangStr(R.string.tabSC));
		btn_league_rangqiu.setText(getLangStr(R.string.tabRQ));

		updateTitle();

	}

	/**
	 * resetListView hides every section and shows the loading text before the same request is sent
	 * again.
	 */
	@Override
	public void onRefresh() {
		resetListView();
		LoadListView();
	}

	/**
	 * Passes this as the callback, so the reply reaches loadDataFinish. The round is concatenated
	 * into a string, so round 0 is sent as "0".
	 */
	private void LoadListView() {
		resRepositoryService.LoadRepositoryInfo_Zq(para_SelectedBtnId,
				para_jfType, this, para_leagueId, para_currentSeason, ""
						+ para_round, para_SubLeagueId);

	}

	private void initData() {
		txt_league_season = (TextView) this.findViewById(R.id.txt_league_season);
		btn_league_season = (Button) this.findViewById(R.id.btn_league_season);

		tv_repository_loading = (TextView) this
				.findViewById(R.id.tv_repository_loading);
		listView_zq_repository = (ListView) this
				.findViewById(R.id.listView_zq_repository);

		line_title_jfpm = (LinearLayout) this.findViewById(R.id.line_title_jfpm);
		line_title_rq = (LinearLayout) this.findViewById(R.id.line_title_rq);
		line_title_daxiao = (LinearLayout) this
				.findViewById(R.id.line_title_daxiao);

		line_title_ssb = (LinearLayout) this.findViewById(R.id.line_title_ssb);
		line_span = this.findViewById(R.id.line_span);
		line_extend = (LinearLayout) this.findViewById(R.id.line_extend);

		tv_round = (TextView) this.findViewById(R.id.tv_round);
		tv_last = (TextView) this.findViewById(R.id.tv_last);
		tv_next = (TextView) this.findViewById(R.id.tv_next);
		tv_league = (TextView) this.findViewById(R.id.tv_league);
		line_jf = (LinearLayout) this.findViewById(R.id.line_jf);
		tv_total = (CheckedTextView) this.findViewById(R.id.tv_total);
		tv_half = (CheckedTextView) this.findViewById(R.id.tv_half);
		tv_home = (CheckedTextView) this.findViewById(R.id.tv_home);
		tv_guest = (CheckedTextView) this.findViewById(R.id.tv_guest);

		btn_league_points = (Button) this.findViewById(R.id.btn_league_points);
		btn_league_schedule = (Button) this
				.findViewById(R.id.btn_league_schedule);
		btn_league_rangqiu = (Button) this.findViewById(R.id.btn_league_rangqiu);
		btn_league_daxiao = (Button) this.findViewById(R.id.btn_league_daxiao);
		btn_league_shooter = (Button) this.findViewById(R.id.btn_league_shooter);
		// Points is the default tab, matching the first branch of loadDataFinish.
		para_SelectedBtnId = R.id.btn_league_points;
		btn_league_points.setSelected(true);

		ScoreApplication app = (ScoreApplication) getApplication();
		resRepositoryService = app.getRepositoryService();
		repositoryManager = resRepositoryService.getRepositoryManager();
		leagueManager = resRepositoryService.getLeagueManager();

		para_leagueId = getIntent().getExtras().getString("leagueId");
		league = leagueManager.findLeagueById(para_leagueId);

		// A non-empty leagueName extra replaces the manager's league with one built from the
		// extras. The seasonlist extra is comma-separated, so "s1,s2" gives two seasons and "s1"
		// becomes current.
		String para_name = getIntent().getExtras().getString("leagueName");
		if (para_name != null && !para_name.equals("")) {
			String para_season = getIntent().getExtras().getString("seasonlist");
			league = new League(para_leagueId, para_name, Arrays
					.asList(para_season.split(",")));
		}

		List<String> seasonList = league.getSeasonList();
		// Copied into an ArrayList because the list feeds the season dialog's adapter.
		seasons = new ArrayList<String>();
		for (int i = 0; i < seasonList.size(); i++) {
			seasons.add(seasonList.get(i));
		}
		para_currentSeason = seasons.get(0);

		updateTitle();
		// Listeners for the fixed views are set once here. The tv_league listener is set later, by
		// whichever Show* method finds sub-league data.
		setTabButtonsListener();
		setCurrentRoundButtonOnClickListener();
		setSeasonButtonOnClickListener();
		setJFTypeTabButton();

	}

	private void setJFTypeTabButton() {
		tv_total.setOnClickListener(jfTypeTabButtonOnClick);
		tv_half.setOnClickListener(jfTypeTabButtonOnClick);
		tv_home.setOnClickListener(jfTypeTabButtonOnClick);
		tv_guest.setOnClickListener(jfTypeTabButtonOnClick);
	}

	/**
	 * Maps the clicked view to para_jfType, then unchecks all four views and checks the clicked
	 * one, so exactly one stays checked.
	 */
	OnClickListener jfTypeTabButtonOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int btn = v.getId();
			if (btn == R.id.tv_total) {
				para_jfType = 0;
			} else if (btn == R.id.tv_half) {
				para_jfType = 1;
			} else if (btn == R.id.tv_home) {
				para_jfType = 2;
			} else if (btn == R.id.tv_guest) {
				para_jfType = 3;
			}
			tv_total.setChecked(false);
			tv_half.setChecked(false);
			tv_home.setChecked(false);
			tv_guest.setChecked(false);
			((CheckedTextView) v).setChecked(true);
			resetListView();
			// resetListView hides line_jf, so it is shown again right away to keep the type switch
			// usable while the reload runs.
			line_jf.setVisibility(View.VISIBLE);
			LoadListView();
		}
	};

	private void setTabButtonsListener() {
		btn_league_daxiao.setOnClickListener(tabButtonOnClick);
		btn_league_points.setOnClickListener(tabButtonOnClick);
		btn_league_rangqiu.setOnClickListener(tabButtonOnClick);
		btn_league_schedule.setOnClickListener(tabButtonOnClick);
		btn_league_shooter.setOnClickListener(tabButtonOnClick);
	}

	/**
	 * Stores the clicked tab's id before loading. A late reply for the previous tab then carries a
	 * different id, and loadDataFinish skips it.
	 */
	OnClickListener tabButtonOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			resetButtons();
			resetListView();
			v.setSelected(true);
			para_SelectedBtnId = v.getId();
			LoadListView();
		}

	};

	/** 重置Tab Buttons 状态 */
	private void resetButtons() {
		btn_league_daxiao.setSelected(false);
		btn_league_points.setSelected(false);
		btn_league_rangqiu.setSelected(false);
		btn_league_schedule.setSelected(false);
		btn_league_shooter.setSelected(false);
	}

	/**
	 * For example, short name "L" and season "s1" give "L  s1" followed by the localized season
	 * word.
	 */
	private void updateTitle() {
		txt_league_season.setText(league.getShortName() + "  " + para_currentSeason
				+ getLangStr(R.string.tvMatchSeason));

	}

	/**
	 * Hides every section and shows the loading label. loadDataFinish and the Show* methods then
	 * make visible only what the current tab uses.
	 */
	private void resetListView() {
		tv_repository_loading.setVisibility(View.VISIBLE);
		tv_repository_loading.setText(getLangStr(R.string.refresher_loding));
		line_extend.setVisibility(View.GONE);
		tv_round.setVisibility(View.GONE);
		tv_last.setVisibility(View.GONE);
		tv_next.setVisibility(View.GONE);
		tv_league.setVisibility(View.GONE);
		listView_zq_repository.setVisibility(View.GONE);
		line_title_jfpm.setVisibility(View.GONE);
		line_title_rq.setVisibility(View.GONE);
		line_title_daxiao.setVisibility(View.GONE);
		line_title_ssb.setVisibility(View.GONE);
		line_span.setVisibility(View.GONE);
		line_jf.setVisibility(View.GONE);
	}

	/** Round Dialog Start */
	private void setCurrentRoundButtonOnClickListener() {
		tv_round.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int height;
				// The season dialog uses the same threshold of seven entries before taking the
				// device dropdown height.
				if (rounds.size() < 7) {
					height = 0;
				} else {
					height = DeviceInfo.GetDropdownHeight(Zq_LeagueInfoActivity.this);

				}

				// The "tv_round" tag sends the choice to the matching branch of onChoiceItemClick,
				// and index_round preselects the current round.
				Dialog dialog = new SimpleDialogBuilder(
						Zq_LeagueInfoActivity.this)
						.setSingleChoiceItems(new ArrayAdapter<String>(
								Zq_LeagueInfoActivity.this,
								R.layout.index_dropdown_item, rounds),
								index_round, Zq_LeagueInfoActivity.this)
						.setTagString("tv_round").setMaxHeight(height)
						.setTitle(getLangStr(R.string.repository_match_type_prompt))
						.create();
				dialog.show();
			}
		});

		tv_last.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// For example, index_round 3 (round 4) becomes 2 and para_round becomes 3. At
				// index 0 the arrow is hidden instead. The list is not reset, so the doing-dialog
				// covers the wait until loadDataFinish hides it.
				if (index_round > 0 && rounds.size() > index_round - 1) {
					showDoingDialog("正在加载...");
					index_round = index_round - 1;
					tv_round.setText(rounds.get(index_round));
					para_round = index_round + 1;
					LoadListView();
					// After stepping back a later round exists, so the next arrow is shown again.
					tv_next.setVisibility(View.VISIBLE);
				} else {
					tv_last.setVisibility(View.INVISIBLE);
				}
			}
		});

		tv_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// For example, with 10 rounds at index 9, 10 > 10 is false and the next arrow is
				// hidden.
				if (rounds.size() > index_round + 1) {
					showDoingDialog("正在加载...");
					index_round = index_round + 1;
					tv_round.setText(rounds.get(index_round));
					para_round = index_round + 1;
					LoadListView();
					tv_last.setVisibility(View.VISIBLE);
				} else {
					tv_next.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void setSeasonButtonOnClickListener() {
		btn_league_season.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int height;
				if (seasons.size() < 7) {
					height = 0;
				} else {
					height = DeviceInfo
							.GetDropdownHeight(Zq_LeagueInfoActivity.this);

				}

				// The "btn_league_season" tag sends the choice to the season branch of
				// onChoiceItemClick.
				Dialog dialog = new SimpleDialogBuilder(
						Zq_LeagueInfoActivity.this)
						.setSingleChoiceItems(new ArrayAdapter<String>(
								Zq_LeagueInfoActivity.this,
								R.layout.index_dropdown_item,
								seasons), lastCheckedSeason,
								Zq_LeagueInfoActivity.this)
						.setTagString("btn_league_season").setMaxHeight(height)
						.setTitle(getLangStr(R.string.repository_cup_season_prompt))
						.create();
				dialog.show();

			}
		});
	}

	/**
	 * Hides the doing-dialog opened by the round arrows and the loading label before showing the
	 * result.
	 */
	@Override
	public void loadDataFinish(String responseCode, int intButtonId,
			String strButtonId) {
		hideDoingDialog();
		tv_repository_loading.setVisibility(View.GONE);
		// The tab check keeps a late reply for the previous tab from drawing. A NO_DATA reply
		// shows the no-data text whichever tab it came from. Other codes only leave the loading
		// label hidden.
		if (responseCode.equals("SUCCESS")
				&& intButtonId == para_SelectedBtnId) {
			String resultString = repositoryManager.getSimpleResultString();
			// Each tab shows its own header row and the list. The schedule tab has no header row.
			if (para_SelectedBtnId == R.id.btn_league_points) {
				listView_zq_repository.setVisibility(View.VISIBLE);
				line_span.setVisibility(View.VISIBLE);
				line_title_jfpm.setVisibility(View.VISIBLE);
				line_jf.setVisibility(View.VISIBLE);
				ShowPoints(resultString);
			} else if (para_SelectedBtnId == R.id.btn_league_schedule) {
				listView_zq_repository.setVisibility(View.VISIBLE);
				ShowSchedule(resultString);
			} else if (para_SelectedBtnId == R.id.btn_league_rangqiu) {
				line_span.setVisibility(View.VISIBLE);
				listView_zq_repository.setVisibility(View.VISIBLE);
				line_title_rq.setVisibility(View.VISIBLE);
				ShowRangQiu(resultString);
			} else if (para_SelectedBtnId == R.id.btn_league_daxiao) {
				line_span.setVisibility(View.VISIBLE);
				listView_zq_repository.setVisibility(View.VISIBLE);
				line_title_daxiao.setVisibility(View.VISIBLE);
				ShowDaXiao(resultString);
			} else if (para_SelectedBtnId == R.id.btn_league_shooter) {
				line_span.setVisibility(View.VISIBLE);
				listView_zq_repository.setVisibility(View.VISIBLE);
				line_title_ssb.setVisibility(View.VISIBLE);
				ShowShooter(resultString);
			}
		} else if (responseCode.equals("NO_DATA")) {
			tv_repository_loading.setText(getLangStr(R.string.tvNoData));
			tv_repository_loading.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the header labels, then builds one row per record with at least 9 fields. Extra fields
	 * are ignored. If no record qualifies, a single placeholder item marked true is shown.
	 */
	private void ShowShooter(String result) {
		LinearLayout line_zq_ssb_item = (LinearLayout) line_title_ssb
				.findViewById(R.id.line_zq_ssb_item);
		TextView tv_repository_ssb_rank = (TextView) line_title_ssb
				.findViewById(R.id.tv_repository_ssb_rank);
		TextView tv_repository_ssb_player = (TextView) line_title_ssb
				.findViewById(R.id.tv_repository_ssb_player);
		TextView tv_repository_ssb_team = (TextView) line_title_ssb
				.findViewById(R.id.tv_repository_ssb_team);
		TextView tv_repository_ssb_jing = (TextView) line_title_ssb
				.findViewById(R.id.tv_repository_ssb_jing);
		TextView tv_repository_ssb_homejing = (TextView) line_title_ssb
				.findViewById(R.id.tv_repository_ssb_homejing);
		TextView tv_repository_ssb_guestjing = (TextView) line_title_ssb
				.findViewById(R.id.tv_repository_ssb_guestjing);
		tv_repository_ssb_rank.setText("排名");
		tv_repository_ssb_player.setText(getLangStr(R.string.zq_repo_qy));
		tv_repository_ssb_team.setText(getLangStr(R.string.zq_repo_qd));
		tv_repository_ssb_jing.setText(getLangStr(R.string.zq_repo_jingqiu));
		tv_repository_ssb_homejing.setText(getLangStr(R.string.zq_repo_zhujing));
		tv_repository_ssb_guestjing.setText(getLangStr(R.string.zq_repo_kejing));
		Tools.SetViewBackgroundResource(line_zq_ssb_item,
				R.color.fx_head_color, R.color.fx_head_color_skin_yj);
		String[] part1;
		List<ZqSSBItem> list = new ArrayList<ZqSSBItem>();
		// The -1 limit keeps trailing empty strings. For example, "a^b^^" splits into four fields,
		// not two, so empty last fields still count toward the minimum.
		part1 = result.split("\\!", -1);
		for (int i = 0; i < part1.length; i++) {
			String[] data = part1[i].split("\\^", -1);
			if (data.length >= 9) {
				ZqSSBItem item = new ZqSSBItem(false, data[0], data[1], data[2],
						data[3], data[4], data[5], data[6], data[7], data[8]);
				list.add(item);
			}
		}
		if (list.size() == 0) {
			list.add(new ZqSSBItem(true));
		}
		ZqSSBAdapter adapter = new ZqSSBAdapter(list, this);
		listView_zq_repository.setAdapter(adapter);

	}

	/**
	 * Same parsing as ShowShooter, but records need at least 11 fields.
	 */
	private void ShowDaXiao(String result) {
		LinearLayout line_zq_dx_item = (LinearLayout) line_title_daxiao
				.findViewById(R.id.line_zq_dx_item);
		TextView tv_repository_dx_team = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_team);
		TextView tv_repository_dx_totalcount = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_totalcount);
		TextView tv_repository_dx_dacount = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_dacount);
		TextView tv_repository_dx_gocount = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_gocount);
		TextView tv_repository_dx_xiaocount = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_xiaocount);
		TextView tv_repository_dx_da = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_da);
		TextView tv_repository_dx_go = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_go);
		TextView tv_repository_dx_xiao = (TextView) line_title_daxiao
				.findViewById(R.id.tv_repository_dx_xiao);
		tv_repository_dx_team.setText(getLangStr(R.string.zq_repo_qd));
		tv_repository_dx_totalcount.setText(getLangStr(R.string.zq_repo_sai));
		tv_repository_dx_dacount.setText("大");
		tv_repository_dx_gocount.setText("走");
		tv_repository_dx_xiaocount.setText("小");
		tv_repository_dx_da.setText("大%");
		tv_repository_dx_go.setText("走%");
		tv_repository_dx_xiao.setText("小%");
		Tools.SetViewBackgroundResource(line_zq_dx_item, R.color.fx_head_color,
				R.color.fx_head_color_skin_yj);

		String[] part1;
		List<ZqDaXiaoItem> list = new ArrayList<ZqDaXiaoItem>();
		part1 = result.split("\\!", -1);
		for (int i = 0; i < part1.length; i++) {
			String[] data = part1[i].split("\\^", -1);
			if (data.length >= 11) {
				ZqDaXiaoItem item = new ZqDaXiaoItem(false, data[0], data[1],
						data[2], data[3], data[4], data[5], data[6], data[7],
						data[8], data[9], data[10]);
				list.add(item);
			}
		}
		if (list.size() == 0) {
			list.add(new ZqDaXiaoItem(true));
		}
		ZqDaXiaoAdapter adapter = new ZqDaXiaoAdapter(list, this);
		listView_zq_repository.setAdapter(adapter);

	}

	/**
	 * Same parsing as ShowShooter, but records need at least 12 fields.
	 */
	private void ShowRangQiu(String result) {
		LinearLayout line_zq_rq_item = (LinearLayout) line_title_rq
				.findViewById(R.id.line_zq_rq_item);

		TextView tv_repository_rq_team = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_team);
		TextView tv_repository_rq_totalcount = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_totalcount);
		TextView tv_repository_rq_shangcount = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_shangcount);
		TextView tv_repository_rq_pingcount = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_pingcount);
		TextView tv_repository_rq_xiaocount = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_xiaocount);
		TextView tv_repository_rq_wincount = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_wincount);
		TextView tv_repository_rq_gocount = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_gocount);
		TextView tv_repository_rq_losescore = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_losescore);
		TextView tv_repository_rq_totalscore = (TextView) line_title_rq
				.findViewById(R.id.tv_repository_rq_totalscore);
		tv_repository_rq_team.setText(getLangStr(R.string.zq_repo_qd));
		tv_repository_rq_totalcount.setText(getLangStr(R.string.zq_repo_sai));
		tv_repository_rq_shangcount.setText("上");
		tv_repository_rq_pingcount.setText("平");
		tv_repository_rq_xiaocount.setText("下");
		tv_repository_rq_wincount.setText(getLangStr(R.string.zq_repo_win));
		tv_repository_rq_gocount.setText("走");
		tv_repository_rq_losescore.setText(getLangStr(R.string.zq_repo_lose_su));
		tv_repository_rq_totalscore.setText(getLangStr(R.string.zq_repo_jing));
		Tools.SetViewBackgroundResource(line_zq_rq_item, R.color.fx_head_color,
				R.color.fx_head_color_skin_yj);

		String[] part1;
		List<ZqRangQiuItem> list = new ArrayList<ZqRangQiuItem>();
		part1 = result.split("\\!", -1);
		for (int i = 0; i < part1.length; i++) {
			String[] data = part1[i].split("\\^", -1);
			if (data.length >= 12) {
				ZqRangQiuItem item = new ZqRangQiuItem(false, data[0], data[1],
						data[2], data[3], data[4], data[5], data[6], data[7],
						data[8], data[9], data[10], data[11]);
				list.add(item);
			}
		}
		if (list.size() == 0) {
			list.add(new ZqRangQiuItem(true));
		}
		ZqRangQiuAdapter adapter = new ZqRangQiuAdapter(list, this);
		listView_zq_repository.setAdapter(adapter);
	}

	/**
	 * The reply is split on "$$". Part 0 holds round or sub-league info and part 1 holds the match
	 * records. With fewer than two parts, the method changes nothing, and the adapter from the
	 * previous load stays.
	 */
	private void ShowSchedule(String result) {
		String[] part1;
		String[] _subL;
		String[] _info;

		part1 = result.split("\\$\\$", -1);
		if (part1.length >= 2) {

			// A header shorter than 10 characters is read as "total^current". For example, "38^5"
			// gives totalRound 38, para_round 5 and index_round 4. With no second field,
			// para_round is 0 and index_round is -1, so the guard below leaves the round label
			// unset.
			if (part1[0].length() < 10) {
				tv_league.setVisibility(View.GONE);
				String[] roundInfos = part1[0].split("\\^", -1);
				totalRound = Tools.ParseInt(roundInfos[0]);
				para_round = roundInfos.length > 1 ? Tools.ParseInt(roundInfos[1]) : 0;
				index_round = para_round - 1;
			} else {
				// A longer header is a '!' list of sub-league records with at least 7 fields: 0
				// id, 1 and 2 texts, 4 total rounds, 5 current round, 6 flag. The record flagged 1
				// supplies the round state and the label.
				line_extend.setVisibility(View.VISIBLE);
				tv_league.setVisibility(View.VISIBLE);
				_subL = part1[0].split("\\!", -1);
				// The arrays are sized to every record, so a record with fewer than 7 fields
				// leaves null at its position.
				subLeaguesValue = new String[_subL.length];
				subLeaguesTxt = new String[_subL.length];
				subLeaguesTxt_f = new String[_subL.length];
				for (int i = 0; i < _subL.length; i++) {
					_info = _subL[i].split("\\^", -1);
					if (_info.length >= 7) {
						if (Tools.ParseInt(_info[6]) == 1) {
							totalRound = Tools.ParseInt(_info[4]);
							para_round = Tools.ParseInt(_info[5]);
							index_round = para_round - 1;
							lastCheckedSubLeague = i;
							tv_league
									.setText(ConfigManager.isLangFanTi() ? _info[2]
											: _info[1]);
						}
						subLeaguesValue[i] = _info[0];
						subLeaguesTxt[i] = _info[1];
						subLeaguesTxt_f[i] = _info[2];
					}
				}

				// The listener is replaced on every reply, so the dialog shows the arrays from the
				// latest reply.
				tv_league.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Dialog dialog = new SimpleDialogBuilder(
								Zq_LeagueInfoActivity.this)
								.setSingleChoiceItems(
										new ArrayAdapter<String>(
												Zq_LeagueInfoActivity.this,
												R.layout.index_dropdown_item,
												ConfigManager.isLangFanTi() ? subLeaguesTxt_f
														: subLeaguesTxt),
										lastCheckedSubLeague,
										Zq_LeagueInfoActivity.this)
								.setTagString("tv_league")
								.setTitle(getLangStr(R.string.repository_select_subleague))
								.create();
						dialog.show();
					}
				});
			}
			// Rebuilt on each reply with labels numbered from 1. For example, totalRound 3 gives
			// three labels, and positions 0 to 2 map to rounds 1 to 3.
			rounds = new ArrayList<String>();
			for (int i2 = 1; i2 <= totalRound; i2++) {
				rounds.add("第" + i2 + getLangStr(R.string.fontL));
			}
			if (index_round >= 0 && rounds.size() > index_round) {
				tv_round.setText(rounds.get(index_round));
			}
			// With totalRound 0 these views keep whatever visibility they had.
			if (totalRound > 0) {
				tv_round.setVisibility(View.VISIBLE);
				tv_last.setVisibility(View.VISIBLE);
				tv_next.setVisibility(View.VISIBLE);
				line_extend.setVisibility(View.VISIBLE);
			}

			ZqScheduleItem item;
			List<ZqScheduleItem> list = new ArrayList<ZqScheduleItem>();
			// Index 0 is always a header row marked true with blank fields. That is why an empty
			// result shows as size 1 below.
			list.add(new ZqScheduleItem(true, "", "", "", "", "", "", "", "",
					"", "", "", "", "", ""));
			part1 = part1[1].split("\\!", -1);
			for (int i = 0; i < part1.length; i++) {
				String[] data = part1[i].split("\\^", -1);
				// Match records need at least 14 fields. Field 13 and fields 2 to 5 go to
				// Tools.GetAddTimeString, and its result becomes the last constructor argument in
				// place of field 13.
				if (data.length >= 14) {
					String addTimeString = Tools.GetAddTimeString(data[13],
							data[2], data[3], data[4], data[5]);
					item = new ZqScheduleItem(false, data[0], data[1], data[2],
							data[3], data[4], data[5], data[6], data[7],
							data[8], data[9], data[10], data[11], data[12],
							addTimeString);
					list.add(item);
				}
			}
			// Only the header row is present, so a placeholder item follows it.
			if (list.size() == 1) {
				list.add(new ZqScheduleItem(true));
			}
			ZqScheduleAdapter adapter = new ZqScheduleAdapter(list, this, this);
			listView_zq_repository.setAdapter(adapter);
		}
	}

	/**
	 * The reply must split on "$$" into at least three parts: sub-leagues, colour legend and
	 * standings. Fewer parts clear the view and show the no-data text.
	 */
	private void ShowPoints(String result) {

		LinearLayout line_zq_jfpm_item = (LinearLayout) line_title_jfpm
				.findViewById(R.id.line_zq_jfpm_item);

		TextView tv_repository_jfpm_rank = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_rank);
		TextView tv_repository_jfpm_team = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_team);
		TextView tv_repository_jfpm_totalcount = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_totalcount);
		TextView tv_repository_jfpm_wincount = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_wincount);
		TextView tv_repository_jfpm_pingcount = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_pingcount);
		TextView tv_repository_jfpm_losecount = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_losecount);
		TextView tv_repository_jfpm_getscore = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_getscore);
		TextView tv_repository_jfpm_losescore = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_losescore);
		TextView tv_repository_jfpm_totalscore = (TextView) line_title_jfpm
				.findViewById(R.id.tv_repository_jfpm_totalscore);
		tv_repository_jfpm_rank.setText("排名");
		tv_repository_jfpm_team.setText(getLangStr(R.string.zq_repo_qd));
		tv_repository_jfpm_totalcount.setText(getLangStr(R.string.zq_repo_sai));
		tv_repository_jfpm_wincount.setText(getLangStr(R.string.zq_repo_win));
		tv_repository_jfpm_pingcount.setText("平");
		tv_repository_jfpm_losecount.setText(getLangStr(R.string.zq_repo_lose));
		tv_repository_jfpm_getscore.setText("得");
		tv_repository_jfpm_losescore.setText("失");
		tv_repository_jfpm_totalscore.setText(getLangStr(R.string.zq_repo_ji));
		Tools.SetViewBackgroundResource(line_zq_jfpm_item,
				R.color.fx_head_color, R.color.fx_head_color_skin_yj);

		ZqPointsItem item;
		String[] part1;
		String[] subInfos;
		String[] infos;

		String[] dataPart = result.split("\\$\\$", -1);
		if (dataPart.length < 3) {
			resetListView();
			tv_repository_loading.setText(getLangStr(R.string.tvNoData));
			tv_repository_loading.setVisibility(View.VISIBLE);
			return;
		}
		// A blank first part means the league has no sub-leagues, so the selector stays hidden.
		if (dataPart[0].trim().equals("")) {
			tv_league.setVisibility(View.GONE);
		} else {
			line_extend.setVisibility(View.VISIBLE);
			tv_league.setVisibility(View.VISIBLE);
			subInfos = dataPart[0].split("\\!", -1);
			subLeaguesValue = new String[subInfos.length];
			subLeaguesTxt = new String[subInfos.length];
			subLeaguesTxt_f = new String[subInfos.length];
			// Sub-league records need 4 fields, with field 3 as the flag. The record flagged 1
			// sets para_SubLeagueId, so later reloads for points type or round ask for the same
			// sub-league.
			for (int i = 0; i < subInfos.length; i++) {
				infos = subInfos[i].split("\\^", -1);
				if (infos.length >= 4) {
					subLeaguesValue[i] = infos[0];
					subLeaguesTxt[i] = infos[1];
					subLeaguesTxt_f[i] = infos[2];
					if (Tools.ParseInt(infos[3]) == 1) {
						para_SubLeagueId = infos[0];
						lastCheckedSubLeague = i;
						tv_league
								.setText(ConfigManager.isLangFanTi() ? infos[2]
										: infos[1]);
					}

				}
			}

			tv_league.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Dialog dialog = new SimpleDialogBuilder(
							Zq_LeagueInfoActivity.this)
							.setSingleChoiceItems(
									new ArrayAdapter<String>(
											Zq_LeagueInfoActivity.this,
											R.layout.index_dropdown_item,
											ConfigManager.isLangFanTi() ? subLeaguesTxt_f
													: subLeaguesTxt),
									lastCheckedSubLeague,
									Zq_LeagueInfoActivity.this)
							.setTagString("tv_league")
							.setTitle(getLangStr(R.string.repository_select_subleague))
							.create();
					dialog.show();

				}
			});

		}
		// The position of each colour in this list is the index that standings rows refer to in
		// field 12.
		List<RepositoryColor> colors = new ArrayList<RepositoryColor>();
		if (!dataPart[1].trim().equals("")) {
			part1 = dataPart[1].split("\\!", -1);
			for (int i = 0; i < part1.length; i++) {
				infos = part1[i].split("\\^", -1);
				if (infos.length >= 4) {
					colors.add(new RepositoryColor(infos[0], infos[1],
							infos[2], infos[3]));
				}
			}
		}
		List<ZqPointsItem> list = new ArrayList<ZqPointsItem>();
		part1 = dataPart[2].split("\\!", -1);
		// Rows need 15 fields. Field 12 picks a colour. For example, "1" with two colours gives
		// the second colour value. A blank or negative value, or one at or beyond colours.size(),
		// leaves an empty colour.
		for (int i = 0; i < part1.length; i++) {
			String[] data = part1[i].split("\\^", -1);
			if (data.length >= 15) {
				String colorValue = "";
				if (!data[12].trim().equals("")) {
					int index = Tools.ParseInt(data[12]);
					if (index >= 0 && index < colors.size()) {
						colorValue = colors.get(index).getColorValue();
					}
				}
				item = new ZqPointsItem(false, data[0], data[1], data[2],
						data[3], data[4], data[5], data[6], data[7], data[8],
						data[9], data[10], data[11], colorValue, data[13],
						data[14]);
				list.add(item);
			}
		}
		// With no rows, a placeholder is shown. Otherwise, if colours exist, a legend row is
		// appended: each colour's block from ColorCls.gf plus its league name, separated by a
		// full-width comma, with no separator after the last.
		if (list.size() == 0) {
			list.add(new ZqPointsItem(true));
		} else {
			if (colors.size() > 0) {
				String desc = "注：";
				for (int i = 0; i < colors.size(); i++) {
					desc += ColorCls.gf(
							colors.get(i).getColorValue(), "█")
							+ " " + colors.get(i).getLeagueName();
					if (i != colors.size() - 1) {
						desc += "，";
					}
				}
				list.add(new ZqPointsItem(true, desc));
			}
		}
		ZqPointsAdapter adapter = new ZqPointsAdapter(list, this);
		listView_zq_repository.setAdapter(adapter);

	}

	/**
	 * A dialog without a tag is ignored and left open, because the return comes before dismiss. A
	 * round choice reloads without resetting the list. A season or sub-league choice resets the
	 * view and sends round 0, so the server reply sets the round.
	 */
	@Override
	public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		String tagString = dialog.getTagString();
		if (null == tagString || tagString.equals("")) {
			return;
		}
		dialog.dismiss();
		if (tagString.equals("tv_round")) {
			index_round = position;
			tv_round.setText(rounds.get(position));
			para_round = position + 1;
			LoadListView();
		} else if (tagString.equals("btn_league_season")) {
			resetListView();
			// Stored so the season dialog preselects this season next time.
			lastCheckedSeason = position;
			para_currentSeason = seasons.get(position);
			para_round = 0;
			para_SubLeagueId = "";
			updateTitle();
			LoadListView();
		} else if (tagString.equals("tv_league")) {
			resetListView();
			// lastCheckedSubLeague is not changed here. The next reply sets it from the record
			// flagged 1.
			para_SubLeagueId = subLeaguesValue[position];
			para_round = 0;
			LoadListView();
		}
	}

	/**
	 * Only the "to_fenxi_zq" tag is handled. The team names follow ConfigManager.isLangFanTi(), in
	 * the same way as the sub-league texts, and the last two arguments are passed as empty
	 * strings.
	 */
	@Override
	public void ItemClick(Object item, String clickTag, String paras) {
		if(clickTag.equals("to_fenxi_zq")){
			ZqScheduleItem o = (ZqScheduleItem)item;
			GoToFenXi_Zq(o.getMatchId(), ConfigManager.isLangFanTi() ? o.getHomename2() :o.getHomename() , ConfigManager.isLangFanTi() ? o.getGuestname2() : o.getGuestname() , o.getHomescore(), o.getGuestscore(), o.getMatchtime(), o.getStatus(),"","");
		}
		
	}

}

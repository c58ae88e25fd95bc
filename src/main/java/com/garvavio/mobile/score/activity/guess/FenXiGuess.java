/*
 * Match analysis screen for a guessing feature: a header with both teams, the score or a VS image,
 * status, time and weather, above a pull-to-refresh list of guess items. onCreate reads the match
 * fields from the intent, fills the header and asks fenXiManager for base info. That info arrives
 * in loadBaseDataFinish and supplies the team images, team ids, temperature and weather. The guess
 * list is loaded in LoadPageData only when toguess is 1, and its response comes back in
 * actionFinish under the action "Tab_Guess_YP". Joining a guess runs JoinGuess, then
 * UserDone_13_1, then actionFinish with requestId 13, then JoinGuessFinish. That last step either
 * asks for confirmation and sends UserDone_13_2, or updates the item in place.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.fenxi.TeamInfoActivity;
import com.garvavio.mobile.score.adapter.GuessFenxiAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.StringUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.APNManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FenXiGuess extends BaseActivity implements FenXiZqCallBack,IListCallBack,
		View.OnClickListener,IViewUserGuess {

	String para_id;
	String para_hname;
	String para_gname;
	String para_hscore;
	String para_gscore;
	String para_matchtime;
	String para_status;
	/**
	 * The guess mode, read as an int. Only 1 loads a list. The value is also passed to the adapter
	 * and to the in-place item update.
	 */
	int para_toguess;

	private RelativeLayout rlineHome;
	private ImageView imgHome;
	private TextView tvHome;

	private ImageView imgHelp;
	private TextView tvTitle;

	private ImageView imgVs;
	private TextView tvScore;
	private TextView tvMatchtime;
	private TextView tvStatus;
	private TextView tvWeather;
	private TextView tvTemp;

	private RelativeLayout rlineGuest;
	private ImageView imgGuest;
	private TextView tvGuest;

	private PullToRefreshListView listView;

	FenXiManager fenXiManager;
	GuessFenxiAdapter adapter;

	UserDoneManager userDoneManager;
	UserGuessManager userGuessManager;
	MatchManager matchManager;

	/**
	 * Put in front of team image paths from the base info that do not start with "http".
	 */
	String IMAGE_URL_PREFIX = "http://info.teamdata.example/image/team/";
	/**
	 * These stay empty until loadBaseDataFinish fills them, so tapping a team row before then
	 * sends an empty teamId.
	 */
	String homeTeamId = "";
	String guestTeamId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_fenxi_guess);

		ScoreApplication app = (ScoreApplication) getApplication();
		MatchUpdateManager matchUpdateManager = app.getMatchUpdateManager();
		matchManager = matchUpdateManager.getMatchManager();

		// 获取从上一页面传过来的参数
		Intent para_intent = getIntent();
		para_toguess = Tools.GetIntentInt(para_intent, "toguess");
		para_id = Tools.GetIntentString(para_intent, "matchid");
		para_hname = Tools.GetIntentString(para_intent, "hometeam");
		para_gname = Tools.GetIntentString(para_intent, "guestteam");
		para_hscore = Tools.GetIntentString(para_intent, "homescore");
		para_gscore = Tools.GetIntentString(para_intent, "guestscore");
		para_matchtime = Tools.GetIntentString(para_intent, "matchtime");
		para_status = Tools.GetIntentString(para_intent, "status");
		// Views must be looked up before BindBaseInfo and the title text use them.
		GetLayoutViews();

		// The managers are created before BindBaseInfo, which calls fenXiManager to start the
		// base-info load.
		fenXiManager = new FenXiManager();
		userDoneManager = new UserDoneManager();
		userGuessManager = new UserGuessManager();

		BindBaseInfo();
		tvTitle.setText("亚盘王");
		adapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this,
				this, para_toguess);
		listView.setCustom_1_Init(adapter, this, ConfigManager.bYJ());
		listView.setCustom_2_MenuRefresh();
	}

	/**
	 * Status -1985 hides the status text. Status 0 or an empty home score shows the VS image
	 * instead of a score. For example, home "2", guest "1" and a non-zero status give "2:1",
	 * coloured by status. The last step starts the asynchronous base-info load.
	 */
	private void BindBaseInfo() {

		tvHome.setText(para_hname);
		tvGuest.setText(para_gname);
		tvMatchtime.setText(Tools
				.FormatTimeString(para_matchtime, "MM-dd HH:mm"));
		if (Tools.ParseInt(para_status) == -1985) {
			tvStatus.setVisibility(View.GONE);
		} else {
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setText(Zq_Match
					.GetStatusText(Tools.ParseInt(para_status)));
		}
		if (Tools.ParseInt(para_status) == 0 || para_hscore.equals("")) {
			tvScore.setVisibility(View.GONE);
			imgVs.setVisibility(View.VISIBLE);
		} else {
			tvScore.setVisibility(View.VISIBLE);
			imgVs.setVisibility(View.GONE);
			tvScore.setText(para_hscore + ":" + para_gscore);
			tvScore.setTextColor(Zq_Match.getMatchScoreColor(Tools
					.ParseInt(para_status)));
		}

		fenXiManager.LoadFenXiZqBaseInfo(this, para_id);
	}

	private void setTeamImage(ImageView imageView, String url) {
		// Empty URLs are skipped. GetImage is told whether the device is not on Wi-Fi.
		boolean isNoWifi = !APNManager.isWiFi(this);
		if (!StringUtil.isEmpty(url)) {
			Tools.GetImage(imageView, url, isNoWifi);
		}
	}

	private void GetLayoutViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		imgHelp = (ImageView) findViewById(R.id.img_help);

		rlineHome = (RelativeLayout) findViewById(R.id.rline_home);
		imgHome = (ImageView) findViewById(R.id.img_home);
		tvHome = (TextView) findViewById(R.id.tv_home);

		imgVs = (ImageView) findViewById(R.id.img_vs);
		tvScore = (TextView) findViewById(R.id.tv_score);
		tvMatchtime = (TextView) findViewById(R.id.tv_matchtime);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		tvWeather = (TextView) findViewById(R.id.tv_weather);
		tvTemp = (TextView) findViewById(R.id.tv_temp);

		rlineGuest = (RelativeLayout) findViewById(R.id.rline_guest);
		imgGuest = (ImageView) findViewById(R.id.img_guest);
		tvGuest = (TextView) findViewById(R.id.tv_guest);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Tapping the home or guest row or the help icon is handled in onClick.
		rlineHome.setOnClickListener(this);
		rlineGuest.setOnClickListener(this);
		imgHelp.setOnClickListener(this);
	}

	@Override
	public void onMenuRefresh() {
		listView.setCustom_2_MenuRefresh();
	}

	@Override
	public void loadBaseDataFinish(String errCode) {
		// Only "SUCCESS" with a non-empty string is used. The "^"-split needs at least 23 fields,
		// and fields 8 and 9 are the home and guest image paths, 17 and 18 the team ids, 19 the
		// temperature and 20 the weather. For example, a field "a.png" becomes IMAGE_URL_PREFIX +
		// "a.png", while "http..." is used as is.
		if (errCode.equals("SUCCESS")) {
			String resultString = fenXiManager.getBaseInfoString();
			if (resultString != null && !resultString.equals("")) {
				String[] dataAry = resultString.split("\\^", -1);
				if (dataAry.length >= 23) {

					if (!dataAry[8].equals("")) {
						String path = "";
						if (!dataAry[8].startsWith("http")) {
							path = IMAGE_URL_PREFIX;
						}
						String url = path + dataAry[8];
						setTeamImage(imgHome, url);
					}
					if (!dataAry[9].equals("")) {
						String path = "";
						if (!dataAry[9].startsWith("http")) {
							path = IMAGE_URL_PREFIX;
						}
						String url = path + dataAry[9];
						setTeamImage(imgGuest, url);
					}
					homeTeamId = dataAry[17];
					guestTeamId = dataAry[18];
					tvTemp.setText(dataAry[19]);
					tvWeather.setText(dataAry[20]);
				}

			}
		}
	}

	@Override
	public void loadDataFinish(String errCode, int leaguePosition,
			String compId) {

	}

	@Override
	public void viewOddsChange(String gameId, int type) {

	}

	@Override
	public void loadOddsChangeFinish(String errorCode, String statusId,
			int type) {

	}

	@Override
	public void ViewTopUser(String guessid, String topUser, String showtype,
			String strInfo, int guessType) {
		// Only topUser "1" opens the top-user screen. It carries all of this screen's extras, with
		// toguess replaced by the guess type and the guess id, show type and goal text added.
		if (topUser.equals("1")) {
			// 上榜用户查看
			Intent intent = new Intent(this, FenXiGuess_TopUser.class);
			intent.putExtras(getIntent().getExtras());
			intent.putExtra("toguess", String.valueOf(guessType));
			intent.putExtra("guessid", guessid);
			intent.putExtra("type", showtype);
			intent.putExtra("goal", strInfo);
			startActivity(intent);
		} else {
			ShowSimpleToast(getLangStr(R.string.tvNoTopUserData));
		}
	}

	@Override
	public void JoinGuess(int guess, final String guessid,
			final String showtype, String leaguepk, int guessType,
			String strHomeId, String strGuestId, String gameid) {
		// With no logged-in user, the method opens login and submits nothing.
		if (getCurrentUser() == null) {
			startActivity(LoginActivity.class);
		} else {
			// The photo prompt appears only for users without a photo, and only until the shared
			// flag is set. Both buttons set the flag, so it is shown once.
			if (!getCurrentUser().isHasPhoto()
					&& !ScoreApplication.GetSharedBoolean(FenXiGuess.this,
							"Key_Guess_Image_Set", false)) {
				Dialog dialog = new SimpleDialogBuilder(this)
						.setContentString(
								"设置头像能提高查看用户信心")
						.addButton(getLangStr(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// OK opens the account screen with initType "1" and does
										// not submit the guess.
										ScoreApplication
												.SetSharedBoolean(
														FenXiGuess.this,
														"Key_Guess_Image_Set",
														true);
										dialog.dismiss();
										Intent intent = new Intent();
										intent.setClass(FenXiGuess.this,
												ManagerActivity.class);
										intent.putExtra("initType", "1");
										startActivity(intent);
									}
								}).addButton(getLangStr(R.string.cancl),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Cancel goes on to submit the guess, exactly as the
										// no-prompt branch below does.
										ScoreApplication
												.SetSharedBoolean(
														FenXiGuess.this,
														"Key_Guess_Image_Set",
														true);
										dialog.dismiss();
										ShowLoadingDialog();
										userDoneManager.UserDone_13_1(
												FenXiGuess.this, guessid,
												showtype, leaguepk, guess);
									}
								}).create();
				dialog.show();
			} else {
				ShowLoadingDialog();
				userDoneManager.UserDone_13_1(FenXiGuess.this, guessid,
						showtype, leaguepk, guess);
			}
		}
	}

	@Override
	public void ViewVideo(String url) {

	}

	@Override
	public void ItemClick(Object obj, String selectItem, String ParaData) {
	}

	@Override
	public void actionFinish(String errCode, String msg, String result,
			int requestId, String action, String extendData) {
		super.actionFinish(errCode, msg, result, requestId, action, extendData);
		if (IsActionDone())
			return;
		// Code "100" shows the server message, then branches on the action; any other code goes to
		// ShowMsg4Guess.
		boolean action_ok = errCode.equals("100");
		if (action_ok) {
			ShowSimpleDialog(msg);
			if (action.equals("Tab_Guess_YP")) {
				// 亚盘数据
				boolean boo = fenXiManager.UpdateGuessFenxiList(result);
				listView.setCustom_3_ActionFinish(action_ok, boo, true,
						"该场赛事暂无竞猜");
			} else if (action.equals("UserDone_Default") && requestId == 13) {
				// 用户竞猜完成
				JoinGuessFinish(result, extendData);
			}
		} else {
			ShowMsg4Guess(errCode, msg);
		}
	}

	/**
	 * 用户竞猜完成
	 */
	private void JoinGuessFinish(String result, String extendData) {
		String[] aryData = result.split("\\$\\$", -1);
		if (aryData.length == 5) {
			if (extendData.equals("1")) {
				// 查询是否设置为重点竞猜
				final boolean bCanSetZD = aryData[0].equals("1");
				View cbContainer = LayoutInflater.from(this).inflate(
						R.layout.simple_dialog_checkbox, null);
				final CheckedTextView cb_Check = (CheckedTextView) cbContainer
						.findViewById(R.id.cb_Check);
				cb_Check.setText("设置为重点竞猜");
				cb_Check.setTextColor(ColorCls.gi(ColorCls.DayNightColor.tip));

				final TextView tv_content = (TextView) cbContainer
						.findViewById(R.id.tv_content);
				tv_content.setText("您确定提交此竞猜结果吗？");
				tv_content.setTextColor(ColorCls.gi(ColorCls.DayNightColor.tip));

				// CheckedTextView does not toggle itself on click, so the state is flipped by
				// hand.
				cb_Check.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								cb_Check.setChecked(!cb_Check.isChecked());
							}
						});

				cb_Check.setVisibility(bCanSetZD ? View.VISIBLE : View.GONE);

				Dialog dialogJoin = new SimpleDialogBuilder(this)
						.setContentView(cbContainer)
						.addButton(getLangStr(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// The checkbox state is sent as "1" or "0".
										String isset = cb_Check.isChecked() ? "1"
												: "0";
										ShowLoadingDialog();
										userDoneManager.UserDone_13_2(
												FenXiGuess.this, aryData[2],
												aryData[4], aryData[3], isset,
												Tools.ParseInt(aryData[1]));
									}
								})
						.addButton(getLangStr(R.string.cancl), null).create();
				dialogJoin.show();
			} else {
				fenXiManager.UpdateGuessItem_JoinFinish(
						Tools.ParseInt(aryData[1]), aryData[4], aryData[3],
						para_toguess);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void viewUserPage(int guessType, String strUrl) {

	}

	@Override
	public void LoadPageData(String action) {
		// 亚盘
		if (para_toguess == 1) {
			String url = ScoreNetworkRequest.getFenXi_Guess(para_id);
			// The action name "Tab_Guess_YP" is what actionFinish matches to parse the list.
			new BaseRequestGuess(this, 0, "Tab_Guess_YP", "", url).execute();
		}
	}

	@Override
	public void onClick(View v) {
		int src = v.getId();
		switch (src) {
		case R.id.img_help:
			Intent intent = new Intent();
			intent.setClass(this, HelpActivity.class);
			Bundle bundle = new Bundle();
			// Opens the help screen with kind "14".
			bundle.putString("kind", "14");
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.rline_home:
			// Opens team info with the match id and the team id taken from the base info.
			Intent home_intent = new Intent(this, TeamInfoActivity.class);
			home_intent.putExtra("matchId", para_id);
			home_intent.putExtra("teamId", homeTeamId);
			startActivity(home_intent);
			break;

		case R.id.rline_guest:
			Intent guest_intent = new Intent(this, TeamInfoActivity.class);
			guest_intent.putExtra("matchId", para_id);
			guest_intent.putExtra("teamId", guestTeamId);
			startActivity(guest_intent);
			break;
		}
	}
}

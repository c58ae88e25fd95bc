package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.fenxi.AnalysisZqItem;
import com.garvavio.mobile.score.model.json.Json_Percent;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess,FenXiZqCallBack,IViewUserGuess,View.OnClickListener {

	ZqAnalysisAdapter_New analysisAdapter_new;

	EventAdapter_New eventAdapter;

	ExpandableListView expandableListView;

	FenXiManager fenXiManager;

	YaPeiAdapter yaPeiAdapter;

	OuPeiAdapter ouPeiAdapter;

	PercentAdapter percentAdapter;

	ListView listView;

	private void AddListAD_Analysis(boolean isTabClick) {

		List<BaseGroupInfo> adsGroup = GetADGroup_Analysis();

		int insertCount = 0;
		// The fourth ad group (index 3) is pinned to the very top. The rest are spread out so that
		// each one follows one content group.
		if (adsGroup.size() >= 4) {
			analysisAdapter_new.groupList.add(0, adsGroup.get(3));
			insertCount++;
		}

		int i;

		for (i = 0; i < adsGroup.size(); i++) {
			if (i != 3) {

				// Worked example with 5 ads: A3 goes to 0, then A0 goes to 2, A1 to 4 and A2 to 6.
				// A4 gets 4+1+4-1=8, which puts it right after the fourth content group.
				int insertIndex = i + 1 + insertCount;
				if (i > 3) {
					// This makes up for index 3, which the loop skipped, so the spacing stays at
					// one content group per ad.
					insertIndex--;
				}

				// When there are fewer content groups than ads, the extra ads are appended at the
				// end instead of overflowing the list.
				if (insertIndex > analysisAdapter_new.getGroupCount()) {
					insertIndex = analysisAdapter_new.getGroupCount();
				}

				analysisAdapter_new.groupList.add(insertIndex, adsGroup.get(i));
				insertCount++;
			}
		}

		// Groups are expanded only on a tab click, so a refresh keeps the user's collapsed state.
		if (isTabClick){
			for (i = 0; i < analysisAdapter_new.getGroupCount(); i++) {
				expandableListView.expandGroup(i);
			}
		}


		analysisAdapter_new.notifyDataSetChanged();
	}

	/// <summary>
	/// 获取广告信息
	/// </summary>
	private List<BaseGroupInfo> GetADGroup_Analysis() {

		List<BaseGroupInfo> listGroup = new ArrayList<BaseGroupInfo>();

		if (ADItemInfo.IsShowAD()) {

			// The -1 keeps trailing empty entries. An entry with fewer than 6 fields is dropped,
			// so list positions may not match config positions.
			String[] ads = ScoreApplication.Configs[13].split("\\!", -1);

			for (int i = 0; i < ads.length; i++) {
				String[] infos = ads[i].split("\\^", -1);
				if (infos.length >= 6) {

					ADItemInfo adItem = new ADItemInfo(13, i, false, false,
							infos[0], infos[1], infos[2], infos[3], infos[4],
							infos[5]);

					List<AnalysisZqItem> fxItem = new ArrayList<AnalysisZqItem>();
					fxItem.add(new AnalysisZqItem(adItem));


					// Each ad becomes its own group holding a single item.
					BaseGroupInfo<AnalysisZqItem> adGroup = new BaseGroupInfo<AnalysisZqItem>(

							1, null, "", fxItem);

					listGroup.add(adGroup);
				}
			}
		}

		return listGroup;
	}


	private void StartUpdateTimer_Going() {
		int interval = ConfigManager.getRefreshInterval(this);
		Message msg = new Message();
		msg.what = 20160301;
		// The config interval is in seconds and is converted to milliseconds here.
		handler.sendMessageDelayed(msg, interval * 1000);

	}

	private void StartUpdateTimer_BF(boolean isTabClick) {

		LogTxt.debug("StartUpdateTimer_BF " + isTabClick);

		Message msg = new Message();
		msg.what = 20160304;
		// arg1 carries the tab flag so the handler can pass it on to LoadSB_BF.
		msg.arg1 = isTabClick ? 1 : 0;
		//根据Tab切换频率更高
		handler.sendMessageDelayed(msg, isTabClick ? 200 : 60000);
	}

	private void LoadOddsChange() {
		// 即时赔率变化
		new BaseRequestTxt(this, 0, "LoadGoingChange", "", ScoreNetworkRequest.getGoingOddsChangeUrl()).execute();
	}

	private void LoadSB_BF(boolean isTabClick) {

		LogTxt.debug("LoadSB_BF " + isTabClick);

		String url = ScoreNetworkRequest.getFenXi_Zq_FX_SbOdds(para_id);


		// The request tag depends on the tab flag, and the callback tells the two results apart by
		// this tag.
		new BaseRequestTxt(this, para_SelectedBtnId, isTabClick ? "Tab_Analysis2" : "LoadBFChange", "", url)
				.SetCache(fenXiManager, 50, false).execute();


	}

	/**
	 * 在用户信息变化的情况下，某些界面希望立即刷新用户的信息
	 */
	@Override
	public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
		super.onUserInfoChange(eventType);

		// Adapters are null until their tab has been loaded.
		if (analysisAdapter_new != null){
			analysisAdapter_new.notifyDataSetChanged();
		}
		if (eventAdapter != null){
			eventAdapter.notifyDataSetChanged();
		}
		if (yaPeiAdapter != null){
			yaPeiAdapter.notifyDataSetChanged();
		}
		if (ouPeiAdapter != null){
			ouPeiAdapter.notifyDataSetChanged();
		}

	}


	String para_id, para_gname, para_hname;


	private String GetJTLNum(double num, String type) {
		// A zero value shows as "-". Only possession gets a percent sign, e.g. 55.0 becomes
		// "55.0%".
		return num == 0 ? "-" : type.equals("控球率") ? String.valueOf(num) + "%" : String.valueOf(num);
	}

	private void AddJTLItem(List<PercentItem> list, double h3, double h10, String type, double g3, double g10) {


		// The row is omitted when all four values sum to zero, e.g. all of them are zero.
		if (h3 + h10 + g3 + g10 != 0) {
			list.add(new PercentItem(GetJTLNum(h3, type), GetJTLNum(h10, type), type, GetJTLNum(g3, type),GetJTLNum(g10, type)));
		}

	}

	private void ShowPercent(String result) {
		List<PercentItem> list = new ArrayList<PercentItem>();

		// The result has at least 7 "$$" sections: 0/1 are the European odds summary and rows, 2/3
		// the Asian ones, 4/5 over/under, and 6 is JSON.
		String[] aryResult = result.split("\\$\\$", -1);

		if (aryResult.length < 7) {
			ShowNoDataTxt();

		}else {

			Json_Percent percentData = null;
			if (!aryResult[6].equals("")) {
				// If the JSON is malformed, percentData stays null and the stats and referee
				// sections are left out.
				try {
					percentData = new Gson().fromJson(aryResult[6], new TypeToken<Json_Percent>() {}.getType());
				} catch (Exception ex) {

				}
			}

			if (percentData != null) {
				if (percentData.HasHome == 1 || percentData.HasGuest == 1) {
					list.add(new PercentItem("技统率", 0));
					list.add(new PercentItem("近3场", "近10场", "", "近3场", "近10场"));

					AddJTLItem(list, percentData.Goals_h3, percentData.Goals_h10, "进球", percentData.Goals_g3, percentData.Goals_g10);
					AddJTLItem(list, percentData.LossGoals_h3, percentData.LossGoals_h10, "失球", percentData.LossGoals_g3, percentData.LossGoals_g10);
					AddJTLItem(list, percentData.BeShot_h3, percentData.BeShot_h10, "被射门", percentData.BeShot_g3, percentData.BeShot_g10);
					AddJTLItem(list, percentData.Corner_h3, percentData.Corner_h10, "角球", percentData.Corner_g3, percentData.Corner_g10);
					AddJTLItem(list, percentData.Yellow_h3, percentData.Yellow_h10, "黄牌", percentData.Yellow_g3, percentData.Yellow_g10);
					AddJTLItem(list, percentData.Fouls_h3, percentData.Fouls_h10, "犯规", percentData.Fouls_g3, percentData.Fouls_g10);
					AddJTLItem(list, percentData.ControlPrecent_h3, percentData.ControlPrecent_h10, "控球率", percentData.ControlPrecent_g3, percentData.ControlPrecent_g10);


				}

				if (percentData.HasReferee == 1) {
					// Name variant depends on langType.
					list.add(new PercentItem("裁判（" + (ScoreApplication.langType == 1 ? percentData.RefereeNameBig : percentData.RefereeNameCn) + "）", 0));
					list.add(new PercentItem("执法" + para_hname, percentData.RefereeWin_h + "胜" + percentData.RefereeDraw_h + "平" + percentData.RefereeLoss_h + "负"));
					list.add(new PercentItem("执法" + para_gname, percentData.RefereeWin_g + "胜" + percentData.RefereeDraw_g + "平" + percentData.RefereeLoss_g + "负"));
					list.add(new PercentItem("近10场执法赛事", "上盘率" + percentData.WinPanPrecent + "%"));
					list.add(new PercentItem("近10场出示黄牌", percentData.YellowAvg + "张"));

				}

			}


			String[] aryTJ_op = aryResult[0].split("\\^", -1);
			// The summary needs at least 5 fields, and its row section is read only when the
			// summary is valid.
			if (aryTJ_op.length >= 5) {

				list.add(new PercentItem("近" + aryTJ_op[0] + "场" + aryTJ_op[4] + "相同欧赔 " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.win," 胜" + aryTJ_op[1]) +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.draw,"平" + aryTJ_op[2]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.lose,"负" + aryTJ_op[3])));

				// The second argument matches the row type used for the rows that follow (2 here,
				// 1 for Asian, 3 for over/under).
				list.add(new PercentItem(2, 2));

				String[] aryData = aryResult[1].split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] data = aryData[i].split("\\^", -1);

					// Rows with fewer than 12 fields are silently dropped.
					if (data.length >= 12) {

						PercentItem item = new PercentItem(2,data[0], data[1], data[2], data[3],
								data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11]);

						list.add(item);
					}
				}
			}


			String[] aryTJ_yp = aryResult[2].split("\\^", -1);
			if (aryTJ_yp.length >= 5) {

				list.add(new PercentItem("近" + aryTJ_yp[0] + "场" + aryTJ_yp[4] + "相同亚赔 " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.win," 赢" + aryTJ_yp[1]) +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.draw,"走" + aryTJ_yp[2]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.lose,"输" + aryTJ_yp[3])));

				list.add(new PercentItem(2, 1));


				String[] aryData = aryResult[3].split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] data = aryData[i].split("\\^", -1);

					if (data.length >= 12) {

						PercentItem item = new PercentItem(1,data[0], data[1], data[2], data[3],
								data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11]);

						list.add(item);
					}
				}
			}


			String[] aryTJ_dx = aryResult[4].split("\\^", -1);
			if (aryTJ_dx.length >= 5) {

				list.add(new PercentItem("近" + aryTJ_dx[0] + "场" + aryTJ_dx[4] + "相同大小 " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.win,"大" + aryTJ_dx[1]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.draw,"走" + aryTJ_dx[2]) + " " +
						ColorCls.wrapFontColor(ColorCls.ThemeColor.lose,"小" + aryTJ_dx[3])));

				list.add(new PercentItem(2, 3));
				String[] aryData = aryResult[5].split("\\!", -1);
				for (int i = 0; i < aryData.length; i++) {
					String[] data = aryData[i].split("\\^", -1);

					if (data.length >= 12) {

						PercentItem item = new PercentItem(3,data[0], data[1], data[2], data[3],
								data[4], data[5], data[6], data[7], data[8], data[9], data[10], data[11]);

						list.add(item);
					}
				}
			}

		}

		if (list.size() == 0){
			ShowNoDataTxt();
		}else {
			// A new adapter is built on every call instead of updating the old one.
			percentAdapter = new PercentAdapter(list, this);
			listView.setAdapter(percentAdapter);
		}




	}



	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.rline_home:
				Intent intent1 = new Intent(this, TeamInfoActivity.class);
				intent1.putExtra("matchId", para_id);
				// The team id is an empty string until it has been assigned.
				intent1.putExtra("teamId", homeTeamId);
				startActivity(intent1);
				break;
			case R.id.rline_guest:
				Intent intent2 = new Intent(this, TeamInfoActivity.class);
				intent2.putExtra("matchId", para_id);
				intent2.putExtra("teamId", guestTeamId);
				startActivity(intent2);
				break;
		}
	}



	/**
	 * This is sent as the request id in LoadSB_BF.
	 */
	int para_SelectedBtnId = R.id.btnEvent;

	String homeTeamId = "", guestTeamId = "";
}

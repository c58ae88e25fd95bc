package com.garvavio.mobile.score.activity.fenxi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.CompanyOddsChange;
import com.garvavio.mobile.score.model.GuessFenxiItem;
import com.garvavio.mobile.score.model.LiveItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess, FenXiZqCallBack,  IViewUserGuess,View.OnClickListener  {
	String IMAGE_URL_PREFIX = "http://info.scoresite.example/image/team/"; // 图片前缀
	FenXiManager fenXiManager;
	
	TextView tv_temp, tv_weather;
	ImageView homeImageView, awayImageView;
	Button btn_yp, btn_gp, btn_database;
	
	LiveAdapter liveAdapter;
	GuessFenxiAdapter guessAdapter;
	YaPeiAdapter yaPeiAdapter;
	OuPeiAdapter ouPeiAdapter;
	ListView listView;
	int leagueKind = 0;
	int leagueId = 0;
	String leagueName = "";
	String seasonlist = "";
	String homeTeamId = "", guestTeamId = "";
	
	@Override
	public void loadBaseDataFinish(String responseCode) {
		if (responseCode.equals("SUCCESS")) {
			String sRes = fenXiManager.getBaseInfoString();
			if (sRes == null || sRes.equals("")) {
				return;
			}
			// The -1 limit keeps trailing empty fields, so every index stays in place. At least 23
			// fields are required because d[22] is read below.
			String[] d = sRes.split("\\^", -1);
			if (d.length < 23) {
				return;
			}
			
			if (!d[8].equals("")) {
				// Values already starting with "http" are used as they are. Anything else is
				// treated as a name under IMAGE_URL_PREFIX.
				setTeamImage(homeImageView, (d[8].startsWith("http") ? "" : IMAGE_URL_PREFIX) + d[8]);
			}
			if (!d[9].equals("")) {
				setTeamImage(awayImageView, (d[9].startsWith("http") ? "" : IMAGE_URL_PREFIX) + d[9]);
			}
			leagueId = Tools.ParseInt(d[13]);
			leagueKind = Tools.ParseInt(d[14]);
			leagueName = d[15];
			seasonlist = d[16];
			// The database button is only ever shown here, never hidden. It needs both league id
			// and kind to be non-zero.
			if (leagueId != 0 && leagueKind != 0)
				btn_database.setVisibility(View.VISIBLE);
			
			btn_yp.setVisibility(d[21].equals("1") ? View.VISIBLE : View.GONE);
			btn_gp.setVisibility(d[22].equals("1") ? View.VISIBLE : View.GONE);
			
			homeTeamId = d[17];
			guestTeamId = d[18];
			
			tv_temp.setText(d[19]);
			tv_weather.setText(d[20]);
		}
	}
	
	@Override
	public void loadDataFinish(String responseCode, int intButtonId, String strButtonId) {
	}
	
	private void ShowOuPei(HashMap<String, String> hsResult) {
		String allCompanyString = hsResult.get("Tab_Oupei2");
		HashMap<String, String> Company2Type = new HashMap<String, String>();
		if (allCompanyString != null && allCompanyString.length() > 0) {
			String[] aryCompany = allCompanyString.split("\\!", -1);
			for (int i = 0; i < aryCompany.length; i++) {
				String[] infos = aryCompany[i].split("\\^", -1);
				if (infos.length >= 5) {
					// Maps to "1" when field 3 is "1", else "2" when field 4 is "1", else "0".
					// Field 3 wins when both are set.
					String s = infos[3].equals("1") ? "1" : (infos[4].equals("1") ? "2" : "0");
					Company2Type.put(infos[0], s);
				}
			}
		}
		
		String sResult = hsResult.get("Tab_Oupei");
		String selectCompanyID = ScoreApplication.GetSharedString(this, "Key_FenXi_OP_Company", "");
		float max_cp_home = 0, max_cp_ping = 0, max_cp_guest = 0, max_js_home = 0, max_js_ping = 0, max_js_guest = 0;
		float min_cp_home = 0, min_cp_ping = 0, min_cp_guest = 0, min_js_home = 0, min_js_ping = 0, min_js_guest = 0;
		float total_cp_home = 0, total_cp_ping = 0, total_cp_guest = 0, total_js_home = 0, total_js_ping = 0, total_js_guest = 0;
		
		List<OuPeiItem> list = new ArrayList<OuPeiItem>();
		String[] aryCompanys = sResult.split("\\!", -1);
		int count = 0;
		List<CompanyOddsChange> listCompanyData = new ArrayList<CompanyOddsChange>();
		for (int i = 0; i < aryCompanys.length; i++) {
			String[] data = aryCompanys[i].split("\\^", -1);
			// Wrapping both sides in commas matches whole entries only. With a saved "1,12", field
			// 8 = "2" does not match. An empty saved selection keeps every row.
			if (data.length >= 9 && (selectCompanyID.equals("") || ("," + selectCompanyID + ",").contains("," + data[8] + ","))) {
				count++;
				float cp_home = Tools.ParseFloat(data[2]);
				float cp_ping = Tools.ParseFloat(data[3]);
				float cp_guest = Tools.ParseFloat(data[4]);
				float js_home = Tools.ParseFloat(data[5]);
				float js_ping = Tools.ParseFloat(data[6]);
				float js_guest = Tools.ParseFloat(data[7]);
				
				if (max_cp_home < cp_home)
					max_cp_home = cp_home;
				if (max_cp_ping < cp_ping)
					max_cp_ping = cp_ping;
				if (max_cp_guest < cp_guest)
					max_cp_guest = cp_guest;
				// Minimums start at 0, so the first matching row (count == 1) seeds them.
				// Otherwise no positive odds could ever lower them. Maximums start at 0 and only
				// rise.
				if ((count == 1) || min_cp_home > cp_home)
					min_cp_home = cp_home;
				if ((count == 1) || min_cp_ping > cp_ping)
					min_cp_ping = cp_ping;
				if ((count == 1) || min_cp_guest > cp_guest)
					min_cp_guest = cp_guest;
				
				if (max_js_home < js_home)
					max_js_home = js_home;
				if (max_js_ping < js_ping)
					max_js_ping = js_ping;
				if (max_js_guest < js_guest)
					max_js_guest = js_guest;
				if ((count == 1) || min_js_home > js_home)
					min_js_home = js_home;
				if ((count == 1) || min_js_ping > js_ping)
					min_js_ping = js_ping;
				if ((count == 1) || min_js_guest > js_guest)
					min_js_guest = js_guest;
				
				total_cp_home += cp_home;
				total_cp_ping += cp_ping;
				total_cp_guest += cp_guest;
				total_js_home += js_home;
				total_js_ping += js_ping;
				total_js_guest += js_guest;
				
				// The last two flags are true only for companies listed in Tab_Oupei2 with type
				// "1" or "2". Unlisted companies get false for both.
				OuPeiItem item = new OuPeiItem(false, data[0], data[1], "", "", "", data[2], data[3], data[4], data[5], data[6], data[7], Company2Type.get(data[8]) != null && Company2Type.get(data[8]).equals("1"), Company2Type.get(data[8]) != null && Company2Type.get(data[8]).equals("2"));
				list.add(item);
				
				CompanyOddsChange item2 = new CompanyOddsChange(data[1], data[0]);
				listCompanyData.add(item2);
			}
		}
		
		if (list.size() == 0) {
			list.add(new OuPeiItem(true));
		} else {
			OuPeiItem tongJiItem = new OuPeiItem(true, "", "", "", "", "", //
					Tools.GetOP(max_cp_home), Tools.GetOP(max_cp_ping), Tools.GetOP(max_cp_guest), //
					Tools.GetOP(max_js_home), Tools.GetOP(max_js_ping), Tools.GetOP(max_js_guest), //
					Tools.GetOP(min_cp_home), Tools.GetOP(min_cp_ping), Tools.GetOP(min_cp_guest), //
					Tools.GetOP(min_js_home), Tools.GetOP(min_js_ping), Tools.GetOP(min_js_guest), //
					Tools.GetOP(Math.round(total_cp_home / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_cp_ping / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_cp_guest / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_js_home / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_js_ping / count * 100) / 100d), //
					Tools.GetOP(Math.round(total_js_guest / count * 100) / 100d));
			list.add(0, tongJiItem);
		}
		// Inserted at 0 after the summary row, so the final order is header, summary, then company
		// rows. AddListAD_OuPei later puts an ad in front of the header.
		list.add(0, new OuPeiItem(1));
		
		AddListAD_OuPei(list);
		
		ouPeiAdapter = new OuPeiAdapter(list, this, this);
		listView.setAdapter(ouPeiAdapter);
		
		fenXiManager.setListCompany(listCompanyData);
		fenXiManager.setChangeType(3);
	}
	
	private void AddListAD_OuPei(List<OuPeiItem> list) {
		if (!ADItemInfo.IsShowAD()) {
			return;
		}
		int ADIndex;
		List<ADItemInfo> ADList = ADItemInfo.GetADList(21);
		ADIndex = 1;
		// The ad is added only when list 21 has an entry at this index. A shorter list adds no ad.
		if (ADList.size() > ADIndex) {
			list.add(0, new OuPeiItem(ADList.get(ADIndex))); // 添加广告
		}
	}
		
	private void ShowYaPei(String result, int ChangeType) {
		List<YaPeiItem> list = new ArrayList<YaPeiItem>();
		List<CompanyOddsChange> listCompanyData = new ArrayList<CompanyOddsChange>();
		
		list.add(new YaPeiItem(1));
		String[] aryCompanys = result.split("\\!", -1);
		for (int i = 0; i < aryCompanys.length; i++) {
			String[] data = aryCompanys[i].split("\\^", -1);
			if (data.length >= 8) {
				YaPeiItem item = new YaPeiItem(data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7]);
				list.add(item);
				
				CompanyOddsChange item2 = new CompanyOddsChange(data[1], data[0]);
				listCompanyData.add(item2);
			}
		}
		
		// A size of 1 means only the header row was added, so an empty-data row fills the table.
		if (list.size() == 1)
			list.add(new YaPeiItem(true));
		
		AddListAD_YaPei(list, ChangeType);
		yaPeiAdapter = new YaPeiAdapter(list, this, this, ChangeType, true);
		listView.setAdapter(yaPeiAdapter);
		
		// The manager keeps the company list of the table just shown, replacing the previous one.
		fenXiManager.setListCompany(listCompanyData);
		fenXiManager.setChangeType(ChangeType);
	}
	
	private void AddListAD_YaPei(List<YaPeiItem> list, int ChangeType) {
		if (!ADItemInfo.IsShowAD()) {
			return;
		}
		int ADIndex;
		List<ADItemInfo> ADList = ADItemInfo.GetADList(21);
		// Each table takes its own slot of the same ad list 21: ChangeType 1 uses slot 0, other
		// change types use slot 2, and the Ou Pei table uses slot 1.
		if (ChangeType == 1) {
			ADIndex = 0;
		} else {
			ADIndex = 2;
		}
		if (ADList.size() > ADIndex) {
			list.add(0, new YaPeiItem(ADList.get(ADIndex))); // 添加广告
		}
	}


	
	private void ShowLive(String result) {
		String[] lives = result.split("\\!", -1);
		List<LiveItem> list = new ArrayList<LiveItem>();
		for (int i = 0; i < lives.length; i++) {
			String[] infos = lives[i].split("\\^", -1);
			// Rows with fewer than 3 fields are skipped, although only the first two are used.
			if (infos.length >= 3) {
				LiveItem sub = new LiveItem(infos[0], infos[1]);
				list.add(sub);
			}
		}
		// 没有数据
		if (list.size() == 0) {
			ShowNoDataTxt();
			return;
		}
		liveAdapter = new LiveAdapter(list, this, this);
		listView.setAdapter(liveAdapter);
		liveAdapter.notifyDataSetChanged();
	}
	
	private void ShowGuess_Going(String result) {
		String[] infos = result.split("\\$\\$", -1);
		// The result must have guess id, RQ part and DX part, separated by "$$". Anything shorter
		// shows the no-guess message.
		if (infos.length < 3) {
			ShowNoData("该场赛事暂无竞猜", true);
			return;
		}
		boolean bYJ = ConfigManager.bYJ();
		String guessid = infos[0];
		String[] rqInfos = infos[1].split("\\!", -1);
		String[] dxInfos = infos[2].split("\\!", -1);
		
		List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
		boolean hasRQ = true, hasDX = true;
		
		list.add(new GuessFenxiItem("让球竞猜"));
		for (int i = 0; i < rqInfos.length; i++) {
			String[] item = rqInfos[i].split("\\^", -1);
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(3, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5].equals("1"), item[6].equals("1"), //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		// A size of 1 means only the RQ title is present. countPart1 below records the size before
		// the DX title, so countPart1 + 1 means no DX rows were added.
		if (list.size() == 1) {
			hasRQ = false;
			list.add(new GuessFenxiItem(true));
		}
		// 大小竞猜
		int countPart1 = list.size();
		list.add(new GuessFenxiItem("大小竞猜"));
		for (int i = 0; i < dxInfos.length; i++) {
			String[] item = dxInfos[i].split("\\^", -1);
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(4, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5].equals("1"), item[6].equals("1"), //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		if (list.size() == countPart1 + 1) {
			hasDX = false;
			list.add(new GuessFenxiItem(true));
		}
		
		for (int i = 0; i < list.size(); i++) {
			GuessFenxiItem sub = list.get(i);
			if (sub.itemType == 3 || sub.itemType == 4) {
				String userbet = sub.getUserbet();
				// Bets "1" and "3" mark the first button red and the second gray. Bets "2" and "4"
				// mark the first gray and the second blue.
				if (userbet.equals("1") || userbet.equals("3")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "red");
					fenXiManager.SetButtonColor(sub, bYJ, false, "gray");
				} else if (userbet.equals("2") || userbet.equals("4")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "gray");
					fenXiManager.SetButtonColor(sub, bYJ, false, "blue");
				} else {
					// Without a bet, this variant greys each side separately by its own betable
					// flag. ShowGuess uses one flag for both sides.
					fenXiManager.SetButtonColor(sub, bYJ, true, sub.isHomeBetable() ? "white" : "gray");
					fenXiManager.SetButtonColor(sub, bYJ, false, sub.isGuestBetable() ? "white" : "gray");
				}
			}
		}
		
		// The ad goes in at index 0 only when at least one section has rows. It is added before
		// setGuessList so the manager's list includes it.
		if (!hasRQ && !hasDX) {
			ShowNoDataTxt();
		} else {
			if (ADItemInfo.IsShowAD()) {
				String[] adInfos = ScoreApplication.Configs[17].split("\\^", -1);
				if (adInfos.length >= 6) {
					ADItemInfo adItem = new ADItemInfo(17, 0, false, false, adInfos[0], adInfos[1], adInfos[2], adInfos[3], adInfos[4], adInfos[5]);
					list.add(0, new GuessFenxiItem(adItem)); // 添加广告
				}
			}
			fenXiManager.setGuessList(list);
			// The adapter is built on the manager's list rather than the local one. The last
			// argument is 2 here and 1 in ShowGuess.
			guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 2);
			listView.setAdapter(guessAdapter);
			guessAdapter.notifyDataSetChanged();
		}
	}
	
	private void ShowGuess(String result) {
		String[] infos = result.split("\\$\\$", -1);
		if (infos.length < 3) {
			ShowNoData("该场赛事暂无竞猜", true);
			return;
		}
		boolean bYJ = ConfigManager.bYJ();
		String guessid = infos[0];
		String[] rqInfos = infos[1].split("\\!", -1);
		String[] dxInfos = infos[2].split("\\!", -1);
		
		List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
		boolean hasRQ = true, hasDX = true;
		
		list.add(new GuessFenxiItem("让球竞猜"));
		for (int i = 0; i < rqInfos.length; i++) {
			String[] item = rqInfos[i].split("\\^", -1);
			if (item.length >= 9) {
				// Types 1 and 2 pass fields 5 and 6 as strings. The in-play variant uses types 3
				// and 4 and turns those fields into booleans.
				GuessFenxiItem sub = new GuessFenxiItem(1, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5], item[6], //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		if (list.size() == 1) {
			hasRQ = false;
			list.add(new GuessFenxiItem(true));
		}
		// 大小竞猜
		int countPart1 = list.size();
		list.add(new GuessFenxiItem("大小竞猜"));
		for (int i = 0; i < dxInfos.length; i++) {
			String[] item = dxInfos[i].split("\\^", -1);
			if (item.length >= 9) {
				GuessFenxiItem sub = new GuessFenxiItem(2, guessid, //
						item[0], item[1], item[2], //
						item[3], item[4], //
						item[5], item[6], //
						item[7].equals("1"), item[8].equals("1"));
				list.add(sub);
			}
		}
		if (list.size() == countPart1 + 1) {
			hasDX = false;
			list.add(new GuessFenxiItem(true));
		}
		
		for (int i = 0; i < list.size(); i++) {
			GuessFenxiItem sub = list.get(i);
			if (sub.itemType == 1 || sub.itemType == 2) {
				String userbet = sub.getUserbet();
				if (userbet.equals("1") || userbet.equals("3")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "red");
					fenXiManager.SetButtonColor(sub, bYJ, false, "gray");
				} else if (userbet.equals("2") || userbet.equals("4")) {
					fenXiManager.SetButtonColor(sub, bYJ, true, "gray");
					fenXiManager.SetButtonColor(sub, bYJ, false, "blue");
				} else {
					if (sub.isBetable()) {
						fenXiManager.SetButtonColor(sub, bYJ, true, "white");
						fenXiManager.SetButtonColor(sub, bYJ, false, "white");
					} else {
						fenXiManager.SetButtonColor(sub, bYJ, true, "gray");
						fenXiManager.SetButtonColor(sub, bYJ, false, "gray");
					}
				}
			}
		}
		
		if (!hasRQ && !hasDX) {
			ShowNoDataTxt();
		} else {
			if (ADItemInfo.IsShowAD()) {
				String[] adInfos = ScoreApplication.Configs[17].split("\\^", -1);
				if (adInfos.length >= 6) {
					ADItemInfo adItem = new ADItemInfo(17, 0, false, false, adInfos[0], adInfos[1], adInfos[2], adInfos[3], adInfos[4], adInfos[5]);
					list.add(0, new GuessFenxiItem(adItem)); // 添加广告
				}
			}
			fenXiManager.setGuessList(list);
			guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 1);
			listView.setAdapter(guessAdapter);
			guessAdapter.notifyDataSetChanged();
		}
	}

	

}

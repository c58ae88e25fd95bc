/*
 * Lets the user choose which odds companies to keep. The list starts from a comma-separated id
 * list stored under "Key_FenXi_OP_Company", and the edited list is written back there on OK.
 * onCreate restores the saved ids into selectThisTime, wires the buttons and starts a text
 * request. actionFinish parses the reply into Company objects and sorts them, then counts main and
 * exchange types, builds the side index and marks each row as selected or hidden. SelectCompany
 * and SelectWord are the callbacks handed to the two adapters, while the bulk buttons rewrite
 * selectThisTime and the hidden count directly.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SelectFenXiOPCompanyAdapter;
import com.garvavio.mobile.score.adapter.SelectWordIndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.SelectCompanyCallBack;
import com.garvavio.mobile.score.interfaces.SelectWordCallBack;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.Company;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectOPCompanyActivity extends BaseActivity implements SelectCompanyCallBack, SelectWordCallBack {
	ListView list_company;
	ListView list_word;
	Button btn_select_null;
	Button btn_select_jys;
	Button btn_select_main;
	Button btn_select_ok;
	Button btn_select_all;// 全部公司
	TextView tv_hidden;
	TextView tv_nodata;
	FenXiManager fenXiManager;
	SelectFenXiOPCompanyAdapter adapter;
	List<String> listWordIndex;
	/**
	 * Recomputed on each successful load; hiddenCount is the number of unselected companies and is
	 * mirrored into tv_hidden through SetHiddenCount.
	 */
	int totalCount = 0;
	int hiddenCount = 0;
	int mainCount = 0;
	int jysCount = 0;
	List<Company> allCompanyList = new ArrayList<Company>();
	/**
	 * Ids of the selected companies, which is what OK joins and saves; an empty list when the list
	 * is first drawn means every company gets selected.
	 */
	ArrayList<String> selectThisTime = new ArrayList<String>();// 这一次选的

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_op_company);
		fenXiManager = new FenXiManager();
		list_company = (ListView) findViewById(R.id.list_company);
		list_word = (ListView) findViewById(R.id.list_word);

		btn_select_null = (Button) findViewById(R.id.btn_select_null);
		btn_select_jys = (Button) findViewById(R.id.btn_select_jys);
		btn_select_main = (Button) findViewById(R.id.btn_select_main);
		btn_select_ok = (Button) findViewById(R.id.btn_select_ok);
		btn_select_all = (Button) findViewById(R.id.btn_select_all);
		tv_hidden = (TextView) findViewById(R.id.tv_hidden_count);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);

		// Init 上一次配置
		String[] aryInit = ScoreApplication.GetSharedString(this, "Key_FenXi_OP_Company", "").split("\\,", -1);
		// The split uses limit -1, which keeps empty pieces (for example "a,,b" gives three), so
		// the empty-string test drops them before they can become ids.
		for (int i = 0; i < aryInit.length; i++) {
			if (!aryInit[i].equals("")) {
				selectThisTime.add(aryInit[i]);
			}
		}

		adapter = new SelectFenXiOPCompanyAdapter(allCompanyList, SelectOPCompanyActivity.this, SelectOPCompanyActivity.this);
		list_company.setAdapter(adapter);
		btn_select_main.setOnClickListener(mainClickListener);
		btn_select_null.setOnClickListener(nullClickListener);
		btn_select_jys.setOnClickListener(jysClickListener);
		btn_select_all.setOnClickListener(allClickListener);
		btn_select_ok.setOnClickListener(okClickListener);

		String url = ScoreNetworkRequest.getFenXi_Zq_OP_Company();
		// The reply is handled in actionFinish, which acts only on status "100".
		new BaseRequestTxt(this, 0, "", "", url).SetCache(fenXiManager, 600,false).execute();
	}

	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag,
			String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		// On any other status, or once IsActionDone() is true, the lists and counts keep whatever
		// they showed before.
		if (!IsActionDone() && statusCode.equals("100")) {
			allCompanyList.clear();

			// Records are split on '!' and fields on '^'; a record with fewer than five fields is
			// skipped and field 2 is never read, so "1^A^x^1^0!bad" yields one company.
			String[] aryCompany = resultData.split("\\!",-1);
			for (int i = 0; i < aryCompany.length; i++) {
				String[] infos = aryCompany[i].split("\\^",-1);
				if (infos.length >= 5) {
					Company company = new Company(infos[0], infos[1], infos[3], infos[4]);
					allCompanyList.add(company);
				}
			}

			// With nothing parsed, only the no-data text and a zero hidden count are shown; the
			// adapters are not redrawn.
			if (allCompanyList.size() == 0) {
				SetHiddenCount(0);
				ShowNoDataTxt();
			} else {
				ShowListData();
				// Sorting must come before GetWordIndex, because the index labels the first
				// company of each group in list order and SelectWord scrolls to that position.
				Collections.sort(allCompanyList);

				totalCount = allCompanyList.size();
				GetMatchTypeCount();
				GetWordIndex();
				DrawList_Company();
				DrawList_WordIndex();
			}
		}
	}

	private void SetHiddenCount(int hide) {
		hiddenCount = hide;
		tv_hidden.setText("" + hide);
	}

	private void ShowNoDataTxt() {
		list_company.setVisibility(View.GONE);
		list_word.setVisibility(View.GONE);
		tv_nodata.setVisibility(View.VISIBLE);
	}

	private void ShowListData() {
		list_company.setVisibility(View.VISIBLE);
		list_word.setVisibility(View.VISIBLE);
		tv_nodata.setVisibility(View.GONE);
	}

	private void GetMatchTypeCount() {
		mainCount = 0;
		jysCount = 0;
		for (int i = 0; i < allCompanyList.size(); i++) {
			Company company = allCompanyList.get(i);
			if (company.isbMainType()) {
				mainCount++;
			}
			if (company.isbJysType()) {
				jysCount++;
			}
		}
	}

	/**
	 * Only the first company met in each group (main, exchange, other) keeps a label, whose first
	 * character equals the index letter; every other company is reset to "". A company that is
	 * both main and exchange is grouped as main. The index order follows first appearance, so a
	 * sorted list that starts with an "other" company gives [其, 主, ...].
	 */
	private void GetWordIndex() {
		listWordIndex = new ArrayList<String>();
		for (int i = 0; i < allCompanyList.size(); i++) {
			Company company = allCompanyList.get(i);
			company.setWordIndex("");
			String strIndex = "";
			String strWord;
			if (company.isbMainType()) {
				strIndex = "主";
				strWord = "主流公司";
				if (!listWordIndex.contains(strIndex)) {
					company.setWordIndex(strWord);
					listWordIndex.add(strIndex);
				}
			} else if (company.isbJysType()) {
				strIndex = "交";
				strWord = "交易所";
				if (!listWordIndex.contains(strIndex)) {
					company.setWordIndex(strWord);
					listWordIndex.add(strIndex);
				}
			} else {
				strIndex = "其";
				strWord = "其它";
				if (!listWordIndex.contains(strIndex)) {
					company.setWordIndex(strWord);
					listWordIndex.add(strIndex);
				}
			}
		}
	}

	/**
	 * An empty selection selects and records every company and leaves zero hidden. Otherwise each
	 * company not in selectThisTime counts as hidden, and saved ids absent from this list stay in
	 * selectThisTime and are saved again on OK.
	 */
	private void DrawList_Company() {
		hiddenCount = 0;
		boolean bEmpty = false;
		if (selectThisTime.size() == 0) {// 第一次都选中
			bEmpty = true;
		}
		for (int i = 0; i < allCompanyList.size(); i++) {
			Company company = allCompanyList.get(i);
			if (bEmpty) {
				selectThisTime.add(company.getCompanyId());
				company.setSelected(true);
			} else {
				if (selectThisTime.contains(company.getCompanyId())) {
					company.setSelected(true);
				} else {
					company.setSelected(false);
					hiddenCount++;
				}
			}
		}
		adapter.updateList(this.allCompanyList);
		adapter.notifyDataSetChanged();
		SetHiddenCount(hiddenCount);
	}

	/**
	 * Each index row's height is the screen height minus 125dp, divided by the group count and
	 * floored. For example, 1920px minus 375px over 3 groups gives 515px. itemsCount is at least 1
	 * here because this runs only for a non-empty list.
	 */
	private void DrawList_WordIndex() {
		DisplayMetrics metric = getResources().getDisplayMetrics();
		// 动态调整尺寸大小
		int viewHeight = metric.heightPixels - Tools.dip2px(this, 125);
		final int itemsCount = listWordIndex.size();
		final int itemHeight = (int) Math.floor((viewHeight * 1d) / itemsCount);
		final List<String> finalList = listWordIndex;
		SelectWordIndexAdapter adapterWord = new SelectWordIndexAdapter(listWordIndex, this, this, itemHeight);
		list_word.setAdapter(adapterWord);
		list_word.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touch Y divided by the row height picks the letter, clamped to the valid range,
				// so y=1200 with 515px rows gives index 2. Returning true consumes every event, so
				// the ListView's own scrolling never runs.
				int i = (int) event.getY();
				int idx = i / itemHeight;
				if (idx >= itemsCount) {
					idx = itemsCount - 1;
				} else if (idx < 0) {
					idx = 0;
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
					SelectWord(finalList.get(idx));
				}
				return true;
			}
		});
	}

	@Override
	public void SelectWord(String word) {
		// Scrolls the company list to the first company whose label starts with the letter; only
		// group heads have a non-empty label.
		int localPosition = -1;
		for (int i = 0; i < allCompanyList.size(); i++) {
			Company match = allCompanyList.get(i);
			String wordIndex = match.getWordIndex();
			if (wordIndex != null && wordIndex.length() > 0) {
				String strW = wordIndex.charAt(0) + "";
				if (word.equals(strW)) {
					localPosition = i;
					break;
				}
			}
		}
		if (localPosition != -1) {
			list_company.setSelection(localPosition);
		}
	}

	@Override
	public void SelectCompany(Company company) {
		// Expects the company's selected flag to be already toggled by the adapter; each toggle
		// moves the hidden count by exactly one.
		if (company.isSelected()) {
			selectThisTime.add(company.getCompanyId());
			hiddenCount--;
		} else {
			selectThisTime.remove(company.getCompanyId());
			hiddenCount++;
		}
		SetHiddenCount(hiddenCount);
	}

	View.OnClickListener okClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Joins the ids with commas, so [a, b, c] becomes "a,b,c", the format onCreate splits
			// back; an empty selection is refused with a toast and the activity stays open.
			if (selectThisTime == null || selectThisTime.size() == 0) {
				ToastUtil.showMessage(ScoreApplication.getContext(), "至少选择一间公司");
			} else {
				String selectValues = "";
				for (int i = 0; i < selectThisTime.size(); i++) {
					selectValues += selectThisTime.get(i);
					if (i != selectThisTime.size() - 1) {
						selectValues += ",";
					}
				}
				ScoreApplication.SetSharedString(SelectOPCompanyActivity.this, "Key_FenXi_OP_Company", selectValues);
				finish();
			}
		}
	};

	View.OnClickListener allClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Rebuilds the selection from the current list in its order, so the hidden count
			// becomes zero.
			selectThisTime.clear();
			for (int i = 0; i < allCompanyList.size(); i++) {
				Company company = allCompanyList.get(i);
				company.setSelected(true);
				selectThisTime.add(company.getCompanyId());
			}
			SetHiddenCount(0);
			adapter.notifyDataSetChanged();
		}
	};

	View.OnClickListener nullClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// After this, hidden equals totalCount and OK refuses until something is picked.
			selectThisTime.clear();
			for (int i = 0; i < allCompanyList.size(); i++) {
				Company company = allCompanyList.get(i);
				company.setSelected(false);
			}
			SetHiddenCount(totalCount);
			adapter.notifyDataSetChanged();
		}
	};

	View.OnClickListener mainClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Keeps only main-type companies; the hidden figure uses mainCount from
			// GetMatchTypeCount.
			selectThisTime.clear();
			for (int i = 0; i < allCompanyList.size(); i++) {
				Company company = allCompanyList.get(i);
				if (company.isbMainType()) {
					company.setSelected(true);
					selectThisTime.add(company.getCompanyId());
				} else {
					company.setSelected(false);
					selectThisTime.remove(company.getCompanyId());
				}
			}
			SetHiddenCount(totalCount - mainCount);
			adapter.notifyDataSetChanged();
		}
	};

	View.OnClickListener jysClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Keeps only exchange-type companies; a company that is both main and exchange is
			// counted in both mainCount and jysCount.
			selectThisTime.clear();
			for (int i = 0; i < allCompanyList.size(); i++) {
				Company company = allCompanyList.get(i);
				if (company.isbJysType()) {
					company.setSelected(true);
					selectThisTime.add(company.getCompanyId());
				} else {
					company.setSelected(false);
					selectThisTime.remove(company.getCompanyId());
				}
			}
			SetHiddenCount(totalCount - jysCount);
			adapter.notifyDataSetChanged();
		}
	};
}

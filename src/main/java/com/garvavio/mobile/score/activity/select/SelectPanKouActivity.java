/*
 * Lets the user pick which PanKou values to keep from a two-column grid of toggle buttons, each
 * showing its match count, and returns the chosen values as the activity result. InitPageData
 * reads the previous selection and a source flag from the intent extras, then takes the list from
 * the application's MatchManager or BackViewManager. DrawPankouList builds the grid and the
 * hidden-match total. Clicks keep selectedNow, each button's selected state and hiddenMatchCnt in
 * step. OK returns selectedNow and, depending on the source, calls the matching manager before
 * finishing.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.manager.BackViewManager;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.manager.MatchUpdateManager;
import com.garvavio.mobile.score.model.PanKou;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPanKouActivity extends BaseActivity {
	public static String KEY_SELECTED_PANKOU = "KEY_SELECTED_PANKOU";
	/**
	 * Result code handed to setResult on OK, in place of RESULT_OK.
	 */
	public static int ACTION_SELECT_PANKOU_OK = 13120609;
	public static final String KEY_PANKOU_FROM = "KEY_PANKOU_FROM";// 盘口来自哪里
	ScrollView pankou_scrollview;
	TableLayout tableLayout;
	Button btn_select_all;
	Button btn_select_null;
	Button btn_select_ok;
	Button[] buttons;
	int BUTTON_HEIGHT = 28;
	int COLUMN_MARGIN = 3;
	ArrayList<String> selectedLastTime = new ArrayList<String>();
	ArrayList<String> selectedNow = new ArrayList<String>();
	List<PanKou> pankouList;
	int totalMatchCount = 0;// 全部盘口的总场次数
	int hiddenMatchCnt = 0;// 已隐藏的场次数
	int panKouFrom = 0;// 盘口来自哪里，决定确定后更新哪个管理器(1-MatchManager，2-BackViewManager)
	MatchUpdateManager matchUpdateManager;// 为了获取盘口数据
	LeagueManager leagueManager;// 为了点击确定后调用SetSelectedLeagues
	MatchManager matchManager;
	BackViewManager backViewManager;// 为了点击确定后调用selectedAllLeague_Zq
	TextView tv_loading;
	TextView tv_hidden_count;
	TextView tv_title, tv_hidden;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_pankou);
		tv_loading = (TextView) findViewById(R.id.tv_loading);
		pankou_scrollview = (ScrollView) findViewById(R.id.pankou_scrollview);
		btn_select_all = (Button) findViewById(R.id.btn_select_all);
		btn_select_ok = (Button) findViewById(R.id.btn_select_ok);
		btn_select_null = (Button) findViewById(R.id.btn_select_null);
		tableLayout = (TableLayout) findViewById(R.id.tableLayout);
		tableLayout.setStretchAllColumns(true);
		tv_hidden_count = (TextView) findViewById(R.id.tv_hidden_count);
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_hidden=(TextView) findViewById(R.id.tv_hidden);
		// InitPageData must run first, since DrawPankouList and the size check both read
		// pankouList and selectedNow.
		InitPageData();
		DrawPankouList();
		if(pankouList.size()>0){
			ShowDataList();
		}else{
			ShowNoDataTxt();
		}
		btn_select_ok.setOnClickListener(okClickListener);
		btn_select_all.setOnClickListener(allClickListener);
		btn_select_null.setOnClickListener(noClickListener);
	}
	
	@Override
	public void onRefreshUILang(){
		tv_title.setText("SB"+getLangStr(R.string.select_pankou));
		btn_select_all.setText(getLangStr(R.string.btnSelectAll));
		btn_select_null.setText(getLangStr(R.string.btnSelectNothing));
		btn_select_ok.setText(getLangStr(R.string.ok));
		tv_hidden.setText(getLangStr(R.string.tvHidden));
	}

	private void DrawPankouList() {
		tableLayout.removeAllViews();
		hiddenMatchCnt = 0;
		int listSize = pankouList.size(); // 盘口总数量
		// Sorting before buttons are created makes buttons[i] correspond to pankouList.get(i),
		// which the all and none handlers rely on.
		Collections.sort(pankouList);

		int numColumn = 2;// 一行多少列
		int numRow;// 全部盘口，共多少行：
		// Rounds the row count up, so 5 entries give 3 rows and a 6-slot button array whose last
		// slot is a placeholder.
		if (listSize % numColumn == 0) {
			numRow = listSize / numColumn;
		} else {
			numRow = listSize / numColumn + 1;
		}
		buttons = new Button[numColumn * numRow];
		TableRow tableRow;

		for (int i = 0; i < numRow; i++) {
			tableRow = new TableRow(this);

			TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
			params.width = 1;
			params.setMargins(COLUMN_MARGIN, COLUMN_MARGIN, COLUMN_MARGIN, COLUMN_MARGIN);
			tableLayout.setLayoutParams(params); // 为tableLayout添加均匀填充所有空间，占相同比的列属性
			for (int j = 0; j < numColumn; j++) {
				int index = i * numColumn + j;
				buttons[index] = new Button(this);
				// The invisible placeholder fills the last row so both stretched columns keep the
				// same width.
				if (index >= listSize) {// 行数补足时，需要添加占位的Button
					buttons[index].setLayoutParams(params);
					tableRow.addView(buttons[index]);
					buttons[index].setVisibility(View.INVISIBLE);
				} else {
					PanKou panKou = pankouList.get(index);
					buttons[index].setText(panKou.getPankouString() + "(" + panKou.getMatchCount() + ")");
					
					buttons[index].setLayoutParams(params);
					buttons[index].setSingleLine(true);
					buttons[index].setTextSize(13);
					
					Tools.SetViewTextColorResource(buttons[index], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
					Tools.SetViewBackgroundResource(buttons[index], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
					
					buttons[index].setHeight(Tools.dip2px(SelectPanKouActivity.this, 38));
					
					buttons[index].setTag(panKou);
					buttons[index].setOnClickListener(clickListener);

					// Hidden total is the sum of match counts of unselected entries; with counts
					// 4, 6 and 3 and only the second selected, it is 7.
					if (selectedNow.contains(panKou.getPankouValue())) {
						buttons[index].setSelected(true);
					} else {
						hiddenMatchCnt = hiddenMatchCnt + panKou.getMatchCount();
					}
					tableRow.addView(buttons[index]);
				}
			}
			tableLayout.addView(tableRow);
		}
		setHiddenTextView(hiddenMatchCnt);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Button btn = (Button) v;
			PanKou panKou = (PanKou) btn.getTag();
			if (panKou != null) {
				int matchCount = panKou.getMatchCount();
				// The state is read before it is flipped, so deselecting adds the entry's matches
				// to the hidden total and selecting subtracts them.
				if (btn.isSelected()) {
					selectedNow.remove(panKou.getPankouValue());
					hiddenMatchCnt = hiddenMatchCnt + matchCount;
				} else {
					selectedNow.add(panKou.getPankouValue());
					hiddenMatchCnt = hiddenMatchCnt - matchCount;
				}
				btn.setSelected(!btn.isSelected());
				setHiddenTextView(hiddenMatchCnt);
			}

		}
	};

	View.OnClickListener okClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (selectedNow == null || selectedNow.size() == 0) {
				ToastUtil.showMessage(ScoreApplication.getContext(), getLangStr(R.string.select_pankou_tip));
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putStringArrayList(KEY_SELECTED_PANKOU, selectedNow);
				intent.putExtras(bundle);
				setResult(ACTION_SELECT_PANKOU_OK, intent);
				// Source 1 passes the league list to MatchManager, source 2 asks BackViewManager
				// to select all football leagues, and any other value does neither.
				if (panKouFrom == 1) {
					matchManager.SetSelectedLeagues(leagueManager.getLeagueList());
				} else if (panKouFrom == 2) {
					backViewManager.selectedAllLeague_Zq();
				}
				finish();
			}
		}
	};

	View.OnClickListener allClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			selectedNow.clear();
			for (int i = 0; i < pankouList.size(); i++) {
				// Indexes buttons by list position, which matches only because DrawPankouList
				// built them from the same sorted list.
				buttons[i].setSelected(true);
				PanKou panKou = pankouList.get(i);
				selectedNow.add(panKou.getPankouValue());
			}
			setHiddenTextView(0);
		}
	};

	View.OnClickListener noClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// totalMatchCount is computed once in InitPageData, so hidden becomes the full match
			// sum.
			for (int i = 0; i < pankouList.size(); i++) {
				buttons[i].setSelected(false);
			}
			selectedNow.clear();
			setHiddenTextView(totalMatchCount);
		}
	};

	private void InitPageData() {
		Bundle bundle = getIntent().getExtras();
		// A missing list leaves selectedNow empty, and a missing source defaults to 1.
		selectedLastTime = bundle.getStringArrayList(KEY_SELECTED_PANKOU);
		panKouFrom = bundle.getInt(KEY_PANKOU_FROM, 1);
		selectedNow.clear();
		if (selectedLastTime != null) {
			selectedNow.addAll(selectedLastTime);
		}

		ScoreApplication app = (ScoreApplication) getApplication();
		if (panKouFrom == 1) {
			matchUpdateManager = app.getMatchUpdateManager();
			leagueManager = matchUpdateManager.getLeagueManager();
			matchManager = matchUpdateManager.getMatchManager();
			pankouList = matchManager.getPankouList();
		} else if (panKouFrom == 2) {
			backViewManager = app.getBackViewManager();
			pankouList = backViewManager.getPanKouList();
		}
		calculateMatchCount();
	}

	/**
	 * Sums every entry's match count, so counts 4, 6 and 3 give 13.
	 */
	private void calculateMatchCount() {
		totalMatchCount = 0;
		int size = pankouList.size();
		for (int i = 0; i < size; i++) {
			totalMatchCount = totalMatchCount + pankouList.get(i).getMatchCount();
		}
	}

	/**
	 * Also writes the field, so the click handler's running total continues from the value shown.
	 */
	private void setHiddenTextView(int hiddenCount) {
		hiddenMatchCnt = hiddenCount;
		tv_hidden_count.setText(hiddenMatchCnt + "");
	}
	
	private void ShowNoDataTxt() {
		tv_loading.setText(getLangStr(R.string.tvNoData));
		pankou_scrollview.setVisibility(View.GONE);
		tv_loading.setVisibility(View.VISIBLE);
	}

	private void ShowDataList() {
		tv_loading.setText("");
		tv_loading.setVisibility(View.GONE);
		pankou_scrollview.setVisibility(View.VISIBLE);
	}
}

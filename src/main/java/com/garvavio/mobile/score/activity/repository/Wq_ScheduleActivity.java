/*
 * Shows one season's draw for a tournament as a bracket-style list with one column per round.
 * onCreate reads the league, ids, season and area from the intent extras and calls LoadData.
 * LoadData turns the area label into a code and asks the shared RepositoryService to load. The
 * service answers through actionFinish, and on "SUCCESS" RefreshList parses the manager's result
 * string into season choices, area tabs, round headers and the schedule. BindListView and
 * CreateItem then lay the schedule out. Picking another season in the dialog or another area tab
 * changes season or area and loads again.
 */
package com.garvavio.mobile.score.activity.repository;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Wq_InfoScheduleListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewLogic;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.FinishCallBack;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Wq_InfoScheduleItem;
import com.garvavio.mobile.score.model.Wq_ScheduleModel;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the FinishCallBack for repository loads (actionFinish, onRefresh) and as the choice
 * listener for the season dialog.
 */
public class Wq_ScheduleActivity extends BaseActivity implements FinishCallBack,SimpleDialogBuilder.OnChoiceItemClickListener {
	LinearLayout ll_main;
	LinearLayout line_Rounds;
	View line_span;
	HorizontalScrollView scroll_Areas;
	HorizontalScrollView scroll_Detail;
	TextView txt_season;
	Button btn_season;

	ListView listView;
	TextView tv_repository_loading;


	String tourid;
	String kindid;
	String kind;
	String leaguename;
	String season;
	String area;

	/**
	 * areas and aryRound come from sections 1 and 2 of the result string; tabButtons holds one
	 * button per area so a click can deselect the others.
	 */
	String[] areas;
	String[] aryRound;
	Button[] tabButtons;

	Wq_InfoScheduleListAdapter adapter;


	/**
	 * dpSeason feeds the season dialog, and currentIndex is the position in it that the dialog
	 * shows as checked.
	 */
	List<String> dpSeason = new ArrayList<String>();
	int currentIndex = 0;

	RepositoryService service;
	RepositoryManager repositoryManager;

	/**
	 * Starts true so the first successful parse fills the season list, tabs and rounds. It is set
	 * back to true only when another season is picked.
	 */
	boolean bNeedUpdate = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wq_repository_detail);

		// 接收传递过来的值
		Bundle bundle = this.getIntent().getExtras();
		leaguename = bundle.getString("leaguename");
		tourid = bundle.getString("tourid");
		kindid = bundle.getString("kindid");
		kind = bundle.getString("kind");

		season = bundle.getString("season");
		area = bundle.getString("area");

		ScoreApplication app = (ScoreApplication) this.getApplication();
		service = app.getRepositoryService();
		repositoryManager = service.getRepositoryManager();

		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		scroll_Areas = (HorizontalScrollView) findViewById(R.id.scroll_Areas);
		line_Rounds = (LinearLayout) findViewById(R.id.line_Rounds);
		line_span = findViewById(R.id.line_span);
		scroll_Detail = (HorizontalScrollView) findViewById(R.id.scroll_Detail);
		txt_season = (TextView) findViewById(R.id.txt_season);
		btn_season = (Button) findViewById(R.id.btn_season);

		tv_repository_loading = (TextView) findViewById(R.id.tv_repository_loading);
		listView = (ListView) findViewById(R.id.listView);
		List<Wq_InfoScheduleItem> listData = new ArrayList<Wq_InfoScheduleItem>();
		// Each list cell is a third of the display width, so three round columns fit on screen.
		// scroll_Detail scrolls across any further columns.
		Display display = getWindowManager().getDefaultDisplay();
		int width = (display.getWidth()/3);
		adapter = new Wq_InfoScheduleListAdapter(listData,this,width);
		listView.setAdapter(adapter);

		btn_season.setText(season);
		txt_season.setText(season+" "+leaguename);
		
		btn_season.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // A height of 0 is passed when there are fewer than 7 seasons. With 7 or more, the
                // dialog is capped at a device-derived dropdown height.
                int height = 0;
                if (dpSeason.size()<7)
                    height = 0;
                else
                    height = DeviceInfo.GetDropdownHeight(Wq_ScheduleActivity.this);

                SimpleDialogBuilder builder = new SimpleDialogBuilder(Wq_ScheduleActivity.this)
                    .setSingleChoiceItems(
                      new ArrayAdapter<String>(Wq_ScheduleActivity.this,R.layout.index_dropdown_item,dpSeason),
                      currentIndex,
                      Wq_ScheduleActivity.this).setMaxHeight(height).setTitle(getLangStr(R.string.repository_cup_season_prompt));
                Dialog sdlg = builder.create();
                sdlg.show();
            }
		});
		// The first load uses the area from the extras, so tabs and season list are still empty
		// until RefreshList runs.
		LoadData(false);
	}

	private void InitTabButton(){
		// A single area needs no tabs. An empty area section also splits to one entry, so its tab
		// strip is hidden too.
		if (areas==null || areas.length<=1){
			this.scroll_Areas.setVisibility(View.GONE);
			return;
		}
		this.scroll_Areas.setVisibility(View.VISIBLE);

		// Clears the old buttons before rebuilding, because this runs again after each season
		// change.
		ll_main.removeAllViews();
		tabButtons = new Button[areas.length];

		Display display = getWindowManager().getDefaultDisplay();
		// Each tab is a fifth of the screen wide, so more than five areas need the horizontal
		// scroll.
		int width = (display.getWidth()/5);
		int resid = R.drawable.selector_bg_tab_realtime;
		if (ConfigManager.bYJ())
		{
			resid = R.drawable.selector_bg_button_skin_yj;
		}

		for (int i=0;i<areas.length;i++){
			Button btn = new Button(this);			
			btn.setText(areas[i]);
			btn.setWidth(width);
			btn.setBackgroundResource(resid);
			btn.setTextColor(ColorCls.gi(ColorCls.DayNightColor.white));
			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(13);
			btn.setHeight(Tools.dip2px(this, 38));
			btn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Clears every tab before selecting the clicked one, so only one stays
					// selected. The reload keeps bNeedUpdate false, so the tabs are not rebuilt.
					for (int m=0;m<tabButtons.length;m++){
						tabButtons[m].setSelected(false);
					}
					Button btn = (Button)v;
					btn.setSelected(true);
					area = (String) btn.getText();
					LoadData(false);
				}
			});
			if (i==0){
				// The first tab is marked selected whatever area the screen was opened with.
				btn.setSelected(true);
			}
			tabButtons[i] = btn;
			ll_main.addView(btn);
		}
	}

	private void RefreshList(){
		tv_repository_loading.setVisibility(View.GONE);
		String repository = repositoryManager.getSimpleResultString();
		// The result has sections separated by "$$": seasons joined by "^", areas and rounds
		// joined by commas, then the schedule. The -1 limit keeps empty trailing sections, so a
		// result with fewer than four sections means there is nothing to show.
		String[] movs = repository.split("\\$\\$",-1);
		if (movs.length<4){
			this.scroll_Areas.setVisibility(View.GONE);
			this.scroll_Detail.setVisibility(View.GONE);
			showNoData();
			return;
		}
		if (bNeedUpdate){
			String[] aryCupSeason = movs[0].split("\\^",-1);
			dpSeason.clear();
			for (int i=0;i<aryCupSeason.length;i++){
				dpSeason.add(aryCupSeason[i]);
				// Checks the dialog entry whose text equals the current season. If no season
				// matches, currentIndex keeps its old value.
				if	(aryCupSeason[i].equals(season)){
					currentIndex=i;
				}
			}

			this.areas = movs[1].split("\\,",-1);
			aryRound = movs[2].split("\\,",-1);		
			InitTabButton();
			bNeedUpdate=false;
		}
		// The schedule is rebound on every successful load, even when the headers were not
		// rebuilt.
		BindListView(movs[3]);
	}

	private void BindListView(String schedues){
		List<Wq_InfoScheduleItem> listData = new ArrayList<Wq_InfoScheduleItem>();

		// The four labels tested here select the fixed three-column layout below.
		boolean bTop8area = false;
		if (area.equals("八强") || area.equals("四强") || area.equals("半决赛") || area.equals("决赛")){
			bTop8area = true;
		}

		boolean bZero = false;
		// "Zero" mode means the result carried no area names at all (one empty entry). In that
		// mode each column's round number comes from its round name.
		if (areas.length==1 && areas[0].equals("")){
			bZero = true;
		}

		int round_1 = 1;
		int round_2 = 2;
		int round_3 = 3;
		int round_4 = 4;
		int round_5 = 5;
		// Example: rounds named by the second-round label and then the final label give round_1 =
		// 2 and round_2 = 13. Round names that are not recognised keep their position, 1 to 5.
		if (bZero){
			if	(aryRound.length>0){
				round_1 = GetZeroRoundIndex(aryRound[0], 1);
			}
			if	(aryRound.length>1){
				round_2 = GetZeroRoundIndex(aryRound[1], 2);
			}
			if	(aryRound.length>2){
				round_3 = GetZeroRoundIndex(aryRound[2], 3);
			}
			if	(aryRound.length>3){
				round_4 = GetZeroRoundIndex(aryRound[3], 4);
			}
			if	(aryRound.length>4){
				round_5 = GetZeroRoundIndex(aryRound[4], 5);
			}
		}
		else{	
			// Uses the same numbers GetZeroRoundIndex gives those stage labels, so columns 1 to 3
			// pick up rounds 11, 12 and 13.
			if (bTop8area){
				round_1 = 11;
				round_2 = 12;
				round_3 = 13;
			}
		}

		int col2Index = 2;
		int col3Index = 3;
		int col4Index = 4;
		int col5Index = 5;
		List<Wq_ScheduleModel> listCol1 = new ArrayList<Wq_ScheduleModel>();
		List<Wq_ScheduleModel> listCol2 = new ArrayList<Wq_ScheduleModel>();
		List<Wq_ScheduleModel> listCol3 = new ArrayList<Wq_ScheduleModel>();
		List<Wq_ScheduleModel> listCol4 = new ArrayList<Wq_ScheduleModel>();
		List<Wq_ScheduleModel> listCol5 = new ArrayList<Wq_ScheduleModel>();

		//创建轮次文字头
		String[] arytemp = aryRound;
		if (bTop8area){
			arytemp = new String[3];
			arytemp[0] = "八强";
			arytemp[1] = "四强";
			arytemp[2] = "决赛";
		}
		line_Rounds.removeAllViews();
		Display display = this.getWindowManager().getDefaultDisplay();
		// Header cells use the same third-of-screen width as the list cells, so the headers line
		// up with the columns.
		int width = display.getWidth()/3;
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width,ViewLogic.dip2px(this,30));
		int id = R.color.fx_head_color;
		if (ConfigManager.bYJ())
			id = R.color.fx_head_color_skin_yj;

		for (int i=0;i<arytemp.length;i++){
			TextView text = new TextView(this);
			text.setText(arytemp[i]);
			text.setLayoutParams(param);
			text.setBackgroundResource(id);
			text.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
			text.setGravity(Gravity.CENTER);
			line_Rounds.addView(text);
		}	
		int len = arytemp.length;
		line_span.setVisibility(len>0?View.VISIBLE:View.GONE);

		String repository = schedues;
		// Matches are separated by "!" and their fields by "^". Entries with fewer than 8 fields
		// are skipped. Field 0 is the round, field 1 the match number within the round, and fields
		// 6 and 7 the two scores.
		String[] movs = repository.split("\\!",-1);

		for (int i=0;i<movs.length;i++){
			String[] aryItem = movs[i].split("\\^",-1);
			if (aryItem.length<8) continue;
			int round = Tools.ParseInt(aryItem[0]);
			int index = Tools.ParseInt(aryItem[1]);

			int shot = 0;
			int shot2 = 0;
			// Column 1 is appended in arrival order, two rows per match. shot is 1 for the higher
			// score and 2 for the lower, and stays 0 on a tie. A round matching no round_n is
			// dropped.
			if	(round==round_1){
				//比分计算
				if (Tools.ParseInt(aryItem[6])>Tools.ParseInt(aryItem[7])){
					shot = 1;
					shot2 = 2;
				}
				if (Tools.ParseInt(aryItem[6])<Tools.ParseInt(aryItem[7])){
					shot = 2;
					shot2 = 1;
				}
				listCol1.add(new Wq_ScheduleModel(aryItem[2],aryItem[3],aryItem[6],shot));
				listCol1.add(new Wq_ScheduleModel(aryItem[4],aryItem[5],aryItem[7],shot2));
				continue;
			}
			if	(round==round_2){
				// Example: match 1 gives col2Index 2, padding to one row, so its rows land at 1
				// and 2, between column 1's first two matches (rows 0 to 3). Match 2 gives 6, rows
				// 5 and 6. Padding only grows the list, so a lower match number that arrives late
				// is appended instead of placed.
				col2Index = (index-1)*4+2;
				while(listCol2.size()<(col2Index-1)){
					listCol2.add(new Wq_ScheduleModel(true));
				}
				shot = 0;
				shot2 = 0;
				//比分计算
				if (Tools.ParseInt(aryItem[6])>Tools.ParseInt(aryItem[7])){
					shot = 1;
					shot2 = 2;
				}
				if (Tools.ParseInt(aryItem[6])<Tools.ParseInt(aryItem[7])){
					shot = 2;
					shot2 = 1;
				}
				listCol2.add(new Wq_ScheduleModel(aryItem[2],aryItem[3],aryItem[6],shot));
				listCol2.add(new Wq_ScheduleModel(aryItem[4],aryItem[5],aryItem[7],shot2));
				continue;
			}
			if	(round==round_3){
				// Match 1 gives 4, rows 3 and 4, centred in column 1's rows 0 to 7. Match 2 gives
				// 12, rows 11 and 12.
				col3Index = (index-1)*8+4;
				while(listCol3.size()<(col3Index-1)){
					listCol3.add(new Wq_ScheduleModel(true));
				}
				shot = 0;
				shot2 = 0;
				//比分计算
				if (Tools.ParseInt(aryItem[6])>Tools.ParseInt(aryItem[7])){
					shot = 1;
					shot2 = 2;
				}
				if (Tools.ParseInt(aryItem[6])<Tools.ParseInt(aryItem[7])){
					shot = 2;
					shot2 = 1;
				}
				listCol3.add(new Wq_ScheduleModel(aryItem[2],aryItem[3],aryItem[6],shot));
				listCol3.add(new Wq_ScheduleModel(aryItem[4],aryItem[5],aryItem[7],shot2));
				continue;
			}
			if	(round==round_4){
				// Match 1 gives rows 7 and 8 of 0 to 15. The spacing doubles each round.
				col4Index = (index-1)*16+8;
				while(listCol4.size()<(col4Index-1)){
					listCol4.add(new Wq_ScheduleModel(true));
				}
				shot = 0;
				shot2 = 0;
				//比分计算
				if (Tools.ParseInt(aryItem[6])>Tools.ParseInt(aryItem[7])){
					shot = 1;
					shot2 = 2;
				}
				if (Tools.ParseInt(aryItem[6])<Tools.ParseInt(aryItem[7])){
					shot = 2;
					shot2 = 1;
				}
				listCol4.add(new Wq_ScheduleModel(aryItem[2],aryItem[3],aryItem[6],shot));
				listCol4.add(new Wq_ScheduleModel(aryItem[4],aryItem[5],aryItem[7],shot2));
				continue;
			}
			if	(round==round_5){
				// Match 1 gives rows 15 and 16 of 0 to 31.
				col5Index = (index-1)*32+16;
				while(listCol5.size()<(col5Index-1)){
					listCol5.add(new Wq_ScheduleModel(true));
				}
				shot = 0;
				shot2 = 0;
				//比分计算
				if (Tools.ParseInt(aryItem[6])>Tools.ParseInt(aryItem[7])){
					shot = 1;
					shot2 = 2;
				}
				if (Tools.ParseInt(aryItem[6])<Tools.ParseInt(aryItem[7])){
					shot = 2;
					shot2 = 1;
				}
				listCol5.add(new Wq_ScheduleModel(aryItem[2],aryItem[3],aryItem[6],shot));
				listCol5.add(new Wq_ScheduleModel(aryItem[4],aryItem[5],aryItem[7],shot2));
				continue;
			}
		}

		//补齐行数 listCol1的size最大
		int paddingCol2 = listCol1.size()-listCol2.size();
		// CreateItem reads every column at column 1's row numbers, so the shorter columns are
		// padded to that length. Rows past column 1's length are never read.
		for (int i=0;i<paddingCol2;i++){
			listCol2.add(new Wq_ScheduleModel(true));
		}
		int paddingCol3 = listCol1.size()-listCol3.size();
		for (int i=0;i<paddingCol3;i++){
			listCol3.add(new Wq_ScheduleModel(true));
		}
		int paddingCol4 = listCol1.size()-listCol4.size();
		for (int i=0;i<paddingCol4;i++){
			listCol4.add(new Wq_ScheduleModel(true));
		}
		int paddingCol5 = listCol1.size()-listCol5.size();
		for (int i=0;i<paddingCol5;i++){
			listCol5.add(new Wq_ScheduleModel(true));
		}

		int  lenTemp = CreateItem(listData,
				listCol1,listCol2,listCol3,listCol4,listCol5);

		// listData gets one row per column 1 entry, so more than one row means at least one match
		// was found for round_1.
		if (listData.size()>1)
		{
			this.scroll_Detail.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.VISIBLE);
			tv_repository_loading.setVisibility(View.GONE);
			adapter.SetColCount(lenTemp);
			adapter.updateList(listData);
			adapter.notifyDataSetChanged();
		}
		else
		{
			this.scroll_Detail.setVisibility(View.GONE);
			this.listView.setVisibility(View.GONE);
			showNoData();
		}
	}

	/**
	 * Numbers the named entries in each column, then marks spans with imgType for columns 1 to 4
	 * using a per-column state (shot1 to shot4). It returns how many columns to display, at least
	 * 3.
	 */
	private int CreateItem(List<Wq_InfoScheduleItem> listData,
			List<Wq_ScheduleModel> listCol1
			,List<Wq_ScheduleModel> listCol2
			,List<Wq_ScheduleModel> listCol3
			,List<Wq_ScheduleModel> listCol4
			,List<Wq_ScheduleModel> listCol5
	){
		int count1 = 0;
		int count2 = 0;
		int count3 = 0;
		int count4 = 0;
		int count5 = 0;
		int shot1 = 0;
		int shot2 = 0;
		int shot3 = 0;
		int shot4 = 0;
		int lenTemp = 0;

		for(int i=0;i<listCol1.size();i++){
			//各列有效区计数
			if (listCol1.get(i).getName1()!=null && !listCol1.get(i).getName1().equals(""))
			{
				count1++;
				listCol1.get(i).setIndexAvalid(count1);
			}
			// Blank padding models do not advance the count, so indexAvalid counts only real
			// entries, starting from 1.
			if (listCol2.get(i).getName1()!=null && !listCol2.get(i).getName1().equals(""))
			{
				count2++;
				listCol2.get(i).setIndexAvalid(count2);
			}
			if (listCol3.get(i).getName1()!=null && !listCol3.get(i).getName1().equals(""))
			{
				count3++;
				listCol3.get(i).setIndexAvalid(count3);
			}
			if (listCol4.get(i).getName1()!=null && !listCol4.get(i).getName1().equals(""))
			{
				count4++;
				listCol4.get(i).setIndexAvalid(count4);
			}

			if (listCol5.get(i).getName1()!=null && !listCol5.get(i).getName1().equals(""))
			{
				count5++;
				listCol5.get(i).setIndexAvalid(count5);
			}
			Wq_InfoScheduleItem item = new Wq_InfoScheduleItem(listCol1.get(i),listCol2.get(i),listCol3.get(i),listCol4.get(i),listCol5.get(i));
			//(第1列)
			if (count1%4==1){
				// The state runs over each group of four named entries, which is two matches. The
				// first entry gets type 1. Following rows, blanks included, get type 2 while the
				// span is open. The fourth entry gets type 3 and closes the span. Column 1 with
				// two matches: types 1, 2, 2, 3.
				listCol1.get(i).setImgType(1);
				shot1 = 1;
			}else if (count1%4==0){
				if (shot1==2){
					listCol1.get(i).setImgType(3);
				}
				shot1=3;
			}
			else{
				if (shot1==1 || shot1==2){
					listCol1.get(i).setImgType(2);
					shot1 = 2;
				}
			}

			//(第2列)
			if (count2%4==1){
				listCol2.get(i).setImgType(1);
				shot2 = 1;
			}else if (count2%4==0){
				if (shot2==2){
					listCol2.get(i).setImgType(3);
				}
				shot2=3;
			}
			else{
				if (shot2==1 ||shot2==2)
				{
					listCol2.get(i).setImgType(2);
					shot2 = 2;
				}
			}
			//         (第3列)
			if (count3%4==1){
				listCol3.get(i).setImgType(1);
				shot3 = 1;
			}else if (count3%4==0){
				if (shot3==2){
					listCol3.get(i).setImgType(3);
				}
				shot3=3;
			}
			else{
				if (shot3==1 || shot3==2){
					listCol3.get(i).setImgType(2);
					shot3 = 2;
				}
			}
			//       (第4列)
			if (count4%4==1){
				listCol4.get(i).setImgType(1);
				shot4 = 1;
			}else if (count4%4==0){
				if (shot4==2){
					listCol4.get(i).setImgType(3);
				}
				shot4=3;
			}
			else{
				if (shot4==1 || shot4==2){
					listCol4.get(i).setImgType(2);
					shot4 = 2;
				}
			}

			//加入输出
			listData.add(item);
		}

		// A column with at most two named entries holds one match and has nothing to pair with.
		// All its marks are reset to 0. Column 5 is counted but never marked.
		if (count1>0){
			lenTemp++;
			if (count1<=2){
				for(int i=0;i<listCol1.size();i++){
					listCol1.get(i).setImgType(0);
				}
			}
		}
		if (count2>0){
			lenTemp++;
			if (count2<=2){
				for(int i=0;i<listCol2.size();i++){
					listCol2.get(i).setImgType(0);
				}
			}
		}
		if (count3>0){
			lenTemp++;
			if (count3<=2){
				for(int i=0;i<listCol3.size();i++){
					listCol3.get(i).setImgType(0);
				}
			}
		}
		if (count4>0){
			lenTemp++;
			if (count4<=2){
				for(int i=0;i<listCol4.size();i++){
					listCol4.get(i).setImgType(0);
				}
			}
		}
		if (count5>0){
			lenTemp++;
		}
		// Keeps at least three columns so the adapter always fills the three visible slots.
		if (lenTemp<3){
			lenTemp = 3;
		}

		return lenTemp;
	}


	/**
	 * Turns a round name into the round number used in the schedule data. Names it does not know
	 * return val, the column's position.
	 */
	private int GetZeroRoundIndex(String text,int val)
	{
		if (text.equals("第一轮"))
			return 1;
		else if (text.equals("第二轮"))
			return 2;
		else if (text.equals("八强"))
			return 11;
		else if (text.equals("四强") || text.equals("半决赛"))
			return 12;
		else if (text.equals("决赛"))
			return 13;
		return val;
	}

	@Override
	public void actionFinish(String eventCode) {
		// Any code other than "SUCCESS" only sets the no-data text; the list stays as it was.
		if (eventCode.equals("SUCCESS") ){
			RefreshList();
		}
		else{
			showNoData();
		}
	}

	/**
	 * Each recognised area label maps to a code string for the service. Any other label, including
	 * an empty one, sends "".
	 */
	private void LoadData(boolean bRefresh){
		showLoadingData();
		String para_to_area = "";
		if (area.equals("上半区")){
			para_to_area = "1";
		}
		else if (area.equals("下半区")){
			para_to_area = "2";
		}
		else if (area.equals("1/4区")){
			para_to_area = "3";
		}
		else if (area.equals("2/4区")){
			para_to_area = "4";
		}
		else if (area.equals("3/4区")){
			para_to_area = "5";
		}
		else if (area.equals("4/4区")){
			para_to_area = "6";
		}
		else if (area.equals("八强") || area.equals("四强") || area.equals("半决赛") || area.equals("决赛")){
			para_to_area = "7";
		}
		else if (area.equals("A")){
			para_to_area = "8";
		}
		else if (area.equals("B")){
			para_to_area = "9";
		}

		// This activity is passed as the callback, so the result comes back through actionFinish.
		service.loadRepositoryDetail(this,bRefresh,tourid,kindid,kind,season,para_to_area);
	}

	private void showLoadingData(){
		tv_repository_loading.setVisibility(View.VISIBLE);
		tv_repository_loading.setText(getLangStr(R.string.tvLoading));
	}

	private void showNoData(){
		tv_repository_loading.setVisibility(View.VISIBLE);
		tv_repository_loading.setText(getLangStr(R.string.tvNoData));
	}

	@Override
	public void onRefresh() {
		LoadData(true);
	}
	 @Override
     public void onChoiceItemClick(final SimpleDialog dialog, final AdapterView<?> parent, final View view,
         final int position, long id)
     {
         dialog.dismiss();
         // Picking the season already shown does nothing. A new season sets bNeedUpdate so the
         // next parse rebuilds the seasons, tabs and rounds for it.
         if (position != currentIndex)
         {
             currentIndex = position;
             season = dpSeason.get(position);
             btn_season.setText(season);
             txt_season.setText(season+" "+leaguename);
             bNeedUpdate = true;
             LoadData(false);
         }
     }
}

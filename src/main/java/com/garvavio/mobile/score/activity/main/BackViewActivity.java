/*
 * Lets the user browse stored back-view matches one date at a time, filter them by league (and
 * pankou in the Zq view), mark or unmark them, and delete the marked ones. The flag bLQ is fixed
 * in onCreate and picks the Lq or Zq adapter, manager calls and match type for every later action.
 * BackViewManager holds the shared state: the date list, the full and filtered match lists and the
 * current league and pankou selections. Each user action changes that state through the manager,
 * reads back the filtered list, hands it to the active adapter and then switches between the list
 * view and the no-data text.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.Lq_RealtimeMatchListAdapter;
import com.garvavio.mobile.score.adapter.Zq_RealtimeMatchListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.manager.BackViewManager;
import com.garvavio.mobile.score.manager.MatchManager;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class BackViewActivity extends BaseActivity implements FollowMatchCallBack,SimpleDialogBuilder.OnChoiceItemClickListener{
	
	
	/**
	 * Only one of the two adapters is created, chosen by bLQ, so code in each branch must use the
	 * matching adapter.
	 */
	Zq_RealtimeMatchListAdapter adapter;
	Lq_RealtimeMatchListAdapter adapter_lq;
	BackViewManager backViewManager;
	MatchManager matchManager;
	
	TextView tv_title;
	RelativeLayout line_date;
	Button btn_date;
	String dateSelected = "";
	/**
	 * Index of the chosen date, passed to the date dialog so the current choice shows as checked
	 * the next time it opens.
	 */
	int dateSelectedIndex = 0;
	
	Button btn_select_league;
	Button btn_select_pankou;
	Button btn_select_all;
	Button btn_select_null;
	Button btn_delete;
	
	/**
	 * Request codes that onActivityResult uses to tell the league result from the pankou result;
	 * they only need to differ.
	 */
	int ACTION_SELECT_LEAGUE = 20130810;	
	int ACTION_SELECT_PANKOU = 2010212;
	
	TextView tv_loading;
	ListView listView;
	
	boolean bLQ = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.follow_backview);	
		
		ScoreApplication app = (ScoreApplication) this.getApplication();		
		backViewManager = app.getBackViewManager();
		matchManager = app.getMatchUpdateManager().getMatchManager();
		
		// client type 2 is basketball
		bLQ = (ScoreApplication.clientType == 2);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		line_date = (RelativeLayout) findViewById(R.id.line_date);
		btn_date = (Button) findViewById(R.id.btn_date);
		btn_select_all = (Button) findViewById(R.id.btn_select_all);
		btn_select_null = (Button) findViewById(R.id.btn_select_null);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_select_league = (Button) findViewById(R.id.btn_select_league);
		
		btn_select_league.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(BackViewActivity.this, SelectLeagueActivity.class);
					Bundle bundle=new Bundle();								
					// The current league selection is copied into a new ArrayList because
					// putStringArrayList needs an ArrayList; the chooser starts from it, and the
					// result comes back under the same key.
					bundle.putInt("KEY_LEAGUE_FROM", 7);
					
					ArrayList<String> arrayList = new ArrayList<String>();
					arrayList.addAll(backViewManager.getSelectedLeagues());
					bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
					
					intent.putExtras(bundle);
					startActivityForResult(intent, ACTION_SELECT_LEAGUE);
				}
			});


		btn_select_pankou =(Button)findViewById(R.id.btn_select_pankou);
		// The pankou filter is offered only when clientType is 1.
		btn_select_pankou.setVisibility(ScoreApplication.clientType==1?View.VISIBLE:View.GONE);
		btn_select_pankou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BackViewActivity.this, SelectPanKouActivity.class);
				Bundle bundle=new Bundle();
				bundle.putInt("KEY_PANKOU_FROM", 2);

				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList.addAll(backViewManager.getSelectedPankous());
				bundle.putStringArrayList(SelectPanKouActivity.KEY_SELECTED_PANKOU, arrayList);

				intent.putExtras(bundle);
				startActivityForResult(intent, ACTION_SELECT_PANKOU);
			}
		});



		
		btn_select_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Marks every match in the filtered list, not the full list, so matches hidden by
				// the league or pankou filter keep their flag; the same list is then handed to the
				// adapter.
				if (bLQ){
					List<Lq_Match>  list = backViewManager.getShowList_filter_lq();
					for(int i =0;i<list.size();i++){
						list.get(i).setIsFollow(true);
					}
					adapter_lq.updateList(list);
					adapter_lq.notifyDataSetChanged();
					
				}else{
					List<Zq_Match>  list = backViewManager.getShowList_filter();
					for(int i = 0;i<list.size();i++){
						list.get(i).isFollow = true;
					}
					adapter.updateList(list);
					adapter.notifyDataSetChanged();					
				}
			}
		});
		
		btn_select_null.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the follow flag on each filtered match, mirroring the select-all handler.
				if (bLQ){
					List<Lq_Match>  list = backViewManager.getShowList_filter_lq();
					for(int i =0;i<list.size();i++){
						list.get(i).setIsFollow(false);
					}
					adapter_lq.updateList(list);
					adapter_lq.notifyDataSetChanged();
					
				}else{
					List<Zq_Match> list = backViewManager.getShowList_filter();
					for(int i = 0;i<list.size();i++){
						list.get(i).isFollow = false;
					}
					
					adapter.updateList(list);
					adapter.notifyDataSetChanged();					
				}
			}
		});
		
		btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dialog dialog = new SimpleDialogBuilder(BackViewActivity.this)
				.setContentString(getLangStr(R.string.sure_to_delete_backview))
				.addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// After the delete the league data is rebuilt from the remaining full
						// list; an empty result still shows the date row so another date can be
						// picked.
						if (bLQ){// 篮球
							backViewManager.deleteBackViewMatch_Lq(matchManager);
							
							List<Lq_Match>  list = backViewManager.getShowList_filter_lq();	
							adapter_lq.updateList(list);
							adapter_lq.notifyDataSetChanged();
							
							backViewManager.getLeagueManager().updateDataFromDBList_Lq(backViewManager.getShowList_all_lq());
							if (list.size() > 0) {
								ShowDataList();
							} else {
								ShowNoData(true);
							}
							
						}else{
							backViewManager.deleteBackViewMatch_Zq(matchManager);	
							
							List<Zq_Match>  list = backViewManager.getShowList_filter();	
							adapter.updateList(list);
							adapter.notifyDataSetChanged();
							
							backViewManager.getLeagueManager().updateDataFromDBList(backViewManager.getShowList_all());
							if (list.size() > 0) {
								ShowDataList();
							} else {
								ShowNoData(true);
							}
						}
						
					}
				}).addButton(getLangStr(R.string.cancl), null).create();
				dialog.show();		
			}
		});
		
		tv_loading = (TextView) findViewById(R.id.tv_loading);
		listView = (ListView) this.findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the analysis screen for the tapped row with its teams, scores and status;
				// a null item from the adapter is skipped.
				if (bLQ) {
					Lq_Match lqMatch = adapter_lq.getItem(position);
					if (lqMatch != null) {
						GoToFenXi_Lq(lqMatch.getMatchId(),
								lqMatch.getHomeTeam(), lqMatch.getGuestTeam(),
								String.valueOf(lqMatch.getStatus()),
								lqMatch.getMatchTime(),
								lqMatch.getHomeTeamScore(),
								lqMatch.getGuestTeamScore(),
								lqMatch.getHomeTeamHalfScore(),
								lqMatch.getGuestTeamHalfScore(), "", "");
					}
				} else {
					Zq_Match zqMatch = adapter.getItem(position);
					if (zqMatch != null) {
						GoToFenXi_Zq(zqMatch.matchId, zqMatch.name_h,
								zqMatch.name_g, zqMatch.score_h,
								zqMatch.score_g, zqMatch.matchTime,
								String.valueOf(zqMatch.status), "", "");
					}

				}
			}

		});		
		
		// The adapter starts with an empty list and is filled later by BindDataList or the filter
		// handlers.
		if(bLQ){
			adapter_lq = new Lq_RealtimeMatchListAdapter(new ArrayList<Lq_Match>(), this, this);
			listView.setAdapter(adapter_lq);
		}else{
			adapter = new Zq_RealtimeMatchListAdapter(new ArrayList<Zq_Match>(), this, this, true);
			listView.setAdapter(adapter);			
		}
	
		// With stored dates the first one is shown by default; with none the date row is hidden
		// too, since there is nothing to pick.
		backViewManager.initBaseData();
		List<String> dateList = backViewManager.getDateTimeList();
		if (dateList.size() > 0) {
			InitDateList();
			
			btn_date.setText(dateList.get(0));
			BindDataList(dateList.get(0));
		} else {
			ShowNoData(false);
		}		
		
	}
	
	private void ShowDataList() {
		tv_loading.setVisibility(View.GONE);
		line_date.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * bShowDateLine keeps the date row visible when only the current date or filter is empty, so
	 * the user can still change it.
	 */
	private void ShowNoData(boolean bShowDateLine) {
		tv_loading.setText(getLangStr(R.string.tvNoData));		
		tv_loading.setVisibility(View.VISIBLE);
		if (bShowDateLine)
			line_date.setVisibility(View.VISIBLE);
		else
			line_date.setVisibility(View.GONE);
		
		listView.setVisibility(View.GONE);
	}
	
	/**
	 * Called only when the date list is non-empty, so the date button has no click handler when
	 * there are no dates.
	 */
	private void InitDateList() {
		btn_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				List<String> dateList = backViewManager.getDateTimeList();
				int mHeightCount = 0;
				// Fewer than 7 dates passes a max height of 0 to the dialog; 7 or more use the
				// device dropdown height from DeviceInfo.
				if (dateList.size() < 7) {
					mHeightCount = 0;
				} else {
					mHeightCount = DeviceInfo.GetDropdownHeight(BackViewActivity.this);
				}

				Dialog dialog = new SimpleDialogBuilder(BackViewActivity.this)
						.setMaxHeight(mHeightCount)
						.setSingleChoiceItems(new ArrayAdapter<String>(
								BackViewActivity.this,
								R.layout.index_dropdown_item, dateList),
								dateSelectedIndex,
								BackViewActivity.this)
						.setTitle(
								getLangStr(R.string.dpSelectDate))
						.create();
				dialog.show();
			}
		});
	}
	
	/**
	 * Rebuilds everything for one date in a fixed order: load all matches for the date, build the
	 * show list against matchManager, refresh league data from the full show list and reset the
	 * league (and, for Zq, pankou) selection to all, and only then read the filtered list. Filters
	 * chosen for an earlier date are therefore replaced by the all-selected state.
	 */
	private void BindDataList(String date) {		
		
		if(bLQ){			// 篮球
			backViewManager.initAllDataList_Lq(date);
			backViewManager.initShowList_Lq(matchManager);	
			backViewManager.getLeagueManager().updateDataFromDBList_Lq(backViewManager.getShowList_all_lq());
			backViewManager.selectedAllLeague_Lq();	
			
			List<Lq_Match> list = backViewManager.getShowList_filter_lq();	
			if (list.size() > 0) {
				adapter_lq.updateList(list);
				adapter_lq.notifyDataSetChanged();
				
				ShowDataList();
				
			} else {
				ShowNoData(true);
			}
			
		}else{				// 足球
			
			backViewManager.initAllDataList_Zq(date);
			backViewManager.initShowList_Zq(matchManager);			
			backViewManager.initPanKouList();
			backViewManager.selectedAllPanKou_Zq();			
			backViewManager.getLeagueManager().updateDataFromDBList(backViewManager.getShowList_all());
			backViewManager.selectedAllLeague_Zq();		
			List<Zq_Match> list = backViewManager.getShowList_filter();
			if (list.size() > 0) {
				adapter.updateList(list);
				adapter.notifyDataSetChanged();
				
				ShowDataList();
				
			} else {
				ShowNoData(true);
			}
		}
		
	
	}

	@Override
	public void onRefreshUILang() {
		tv_title.setText(getLangStr(R.string.title_backview));
		btn_select_league.setText(getLangStr(R.string.btnLeagueType));
		btn_select_all.setText(getLangStr(R.string.btnSelectAll));
		btn_select_null.setText(getLangStr(R.string.btnSelectNothing));
		btn_delete.setText(getLangStr(R.string.delete_selected));
	}

	/**
	 * Left empty; this screen reacts only to follow toggles.
	 */
	@Override
	public void loadFollowMatchFinish(String print) {		
		
	}

	@Override
	public void followUnfollowMatch(String matchId) {
		// Chooses the list by clientType rather than bLQ and flips the flag of every filtered
		// match whose id equals matchId; any clientType other than 1 or 2 changes nothing.
		if(ScoreApplication.clientType==1){
			List<Zq_Match> list = backViewManager.getShowList_filter();
			for (int i = 0; i < list.size(); i++) {
				Zq_Match zqMatch = list.get(i);
				if (zqMatch.matchId.equals(matchId)) {
					zqMatch.isFollow = !zqMatch.isFollow;
				}
			}
			
		}else if (ScoreApplication.clientType == 2) {
			List<Lq_Match> list = backViewManager.getShowList_filter_lq();
			for (int i = 0; i < list.size(); i++) {
				Lq_Match lqMatch = list.get(i);
				if (lqMatch.getMatchId().equals(matchId)) {
					lqMatch.setIsFollow(!lqMatch.isFollow());
				}
			}

		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; a result is applied only when the intent and its list are
		// both non-null, so backing out without data keeps the old filter.
		if (requestCode == ACTION_SELECT_LEAGUE) {
			if (data != null) {
				ArrayList<String> resultList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
				if (resultList != null) {					
					if (bLQ){
						backViewManager.SetSelectedLeagues(resultList);
						backViewManager.getFilterShowDataList_Lq();
						List<Lq_Match> filterList = backViewManager.getShowList_filter_lq();
						adapter_lq.updateList(filterList);
						adapter_lq.notifyDataSetChanged();
						if (filterList.size() > 0) {
							ShowDataList();
						} else {
							ShowNoData(true);
						}
						
					}else{
						backViewManager.SetSelectedLeagues(resultList);
						backViewManager.getFilterShowDataList_Zq();
						List<Zq_Match> filterList = backViewManager.getShowList_filter();
						adapter.updateList(filterList);
						adapter.notifyDataSetChanged();
						if (filterList.size() > 0) {
							ShowDataList();
						} else {
							ShowNoData(true);
						}
						
					}				
				}			
			}
		}else if (requestCode == ACTION_SELECT_PANKOU) {
			// This branch always uses the Zq adapter and manager calls.
			if (data != null) {
				ArrayList<String> resultList = data.getStringArrayListExtra(SelectPanKouActivity.KEY_SELECTED_PANKOU);
				if (resultList != null) {
					backViewManager.SetSelectedPanKous_Zq(resultList);
					backViewManager.getFilterShowDataList_Zq();
					List<Zq_Match> filterList = backViewManager.getShowList_filter();
					adapter.updateList(filterList);
					adapter.notifyDataSetChanged();
					if (filterList.size() > 0) {
						ShowDataList();
					} else {
						ShowNoData(true);
					}
					
				}
			}
		}
	}

	@Override
	public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int which, long id) {
		dialog.dismiss();
		
		dateSelectedIndex = which;
		
		// which indexes the list shown in the dialog, so the date list is read again here; for
		// example, choosing the third entry stores index 2 and loads that date.
		List<String> dateList = backViewManager.getDateTimeList();
		
		dateSelected = dateList.get(which);
		btn_date.setText(dateList.get(which));
					
		BindDataList(dateSelected);
	}
}

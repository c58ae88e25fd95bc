/*
 * Tennis live-odds tab built on BaseRealtimeIndexActivity, with the league-level and company
 * buttons hidden. onCreate wires the filter and look-back buttons, loads the odds and starts the
 * update timer. Tapping a match group opens tennis analysis for that match, and
 * reloadListDataAndView swaps in the filtered groups when new data arrives.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseRealtimeIndexActivity;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.BaseOdds;
import com.garvavio.mobile.score.model.Wq_Match;

import java.util.List;

@SuppressWarnings("deprecation")
public class Wq_RealtimeIndexActivity extends BaseRealtimeIndexActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.base_realindex);
	    FindViews();
		btn_matchlevel.setVisibility(View.GONE);
		btn_company.setVisibility(View.GONE);
		setFilterLeagueButtonOnClickListener();
		setLookBackButtonOnClickListener();
		initListView();
		// Returns true so groups never expand or collapse; analysis opens only for groups whose
		// dataList is set.
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				BaseGroupInfo<BaseOdds> groupItem = adapter.getGroup(groupPosition);
				if (groupItem.dataList != null) {
					Wq_Match itemInfo = (Wq_Match) groupItem.groupItem;
					GoToFenXi_Wq(itemInfo.getMatchId(), itemInfo.getHomeTeam(), itemInfo.getHomeTeam2(), itemInfo.getGuestTeam(), itemInfo.getGuestTeam2(), String.valueOf(itemInfo.getStatus()),
							itemInfo.getMatchTime(), itemInfo.gethScore(), itemInfo.getgScore());
				}
				return true;
			}
		});
	    loadAllOddsData(false);
	    StartUpdateTimer();
	}
	
	@Override
	protected void loadAllOddsData(boolean bNotShowLoadingDialog) {
		if (!bNotShowLoadingDialog)
			ShowLoadingDialog();
		realtimeIndexManager.loadBaseOddsData(this, this, date, bNotShowLoadingDialog);
	}

	@Override
	protected void reloadListDataAndView(){
		// Replaces the adapter's groups with the filtered list, sets the no-odds text from its
		// size, then hides the dialog that the load showed.
		List<BaseGroupInfo<BaseOdds>> newList = oddsManager.getFilterScoreGroupItems();
		adapter.setGroupList(newList);
		updateNoOddsTextView(newList.size());
		adapter.notifyDataSetChanged();
		hideDoingDialog();
	}

}

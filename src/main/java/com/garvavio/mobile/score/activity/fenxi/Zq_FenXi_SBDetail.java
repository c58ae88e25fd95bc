/*
 * Shows one match's teams, its score or "VS", and a pull-to-refresh list whose contents depend on
 * a type chosen with a radio group. Match details and the initial type arrive as string extras on
 * the starting Intent. A load request is built from matchId and dataType with caching through the
 * FenXiManager. The reply comes back in actionFinish, which refills manager.sbDetailList and
 * rebuilds the adapter. Changing the radio choice updates dataType and asks the list to refresh.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SBDetailAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Zq_FenXi_SBDetail extends BaseActivity implements IListCallBack,
		RadioGroup.OnCheckedChangeListener {
	PullToRefreshListView listview;
	SBDetailAdapter adapter;
	FenXiManager manager;

	TextView tv_home, tv_score, tv_guest;
	RadioGroup rbtnl_type;

	String matchId, dataType, homeTeam, guestTeam, homeScore, guestScore,
			status;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fenxi_zq_sbdetail);

		tv_home = (TextView) findViewById(R.id.tv_home);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_guest = (TextView) findViewById(R.id.tv_guest);

		rbtnl_type = (RadioGroup) findViewById(R.id.rbtnl_type);

		listview = (PullToRefreshListView) findViewById(R.id.listview);

		Intent para_intent = this.getIntent();
		status = Tools.GetIntentString(para_intent, "status");
		matchId = Tools.GetIntentString(para_intent, "matchId");
		dataType = Tools.GetIntentString(para_intent, "dataType");
		homeTeam = Tools.GetIntentString(para_intent, "homeTeam");
		guestTeam = Tools.GetIntentString(para_intent, "guestTeam");
		homeScore = Tools.GetIntentString(para_intent, "homeScore");
		guestScore = Tools.GetIntentString(para_intent, "guestScore");

		tv_home.setText(homeTeam);
		tv_guest.setText(guestTeam);

		// Only "2" changes the radio selection here; any other value leaves the layout's default
		// checked.
		if (dataType.equals("2")) {
			rbtnl_type.check(R.id.rbtn_2);
		}

		// Example: with homeScore "2" and guestScore "1" the label reads "2:1", coloured by the
		// status.
		if (Zq_Match.needDisplayScore(Tools.ParseInt(status))) {
			String scores = homeScore + ":" + guestScore;
			tv_score.setText(scores);
			tv_score.setTextColor(Zq_Match.getMatchScoreColor(Tools
					.ParseInt(status)));
		} else {
			tv_score.setText("VS");
		}

		// Attached after the initial check above, so that check does not fire onCheckedChanged.
		rbtnl_type.setOnCheckedChangeListener(this);

		manager = new FenXiManager();
		// The adapter is handed manager.sbDetailList, the list that actionFinish later clears and
		// refills.
		adapter = new SBDetailAdapter(this, manager.sbDetailList, this,
				Tools.ParseInt(dataType));
		listview.setCustom_1_Init(adapter, this, ConfigManager.bYJ());
		listview.setCustom_2_MenuRefresh();
	}

	@Override
	public void LoadPageData() {
		// dataType is read at call time, so a refresh after a radio change requests the newly
		// chosen type.
		new BaseRequestTxt(
				this,
				0,
				"",
				String.valueOf(dataType),
				ScoreNetworkRequest.getFenXi_Zq_SBDetail(matchId,
						Tools.ParseInt(dataType))).SetCache(manager, 20L, false)
				.execute();
	}

	@Override
	public void onRefresh() {
		listview.setCustom_2_MenuRefresh();
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (radioGroup.getId()) {
		case R.id.rbtnl_type: {
			// Only the two known buttons change dataType; the refresh runs either way.
			if (checkedId == R.id.rbtn_1) {
				dataType = "1";
			} else if (checkedId == R.id.rbtn_2) {
				dataType = "2";
			}

			listview.setCustom_2_MenuRefresh();
			break;
		}
		}
	}

	@Override
	public void actionFinish(String statusCode, String alertMsg,
			String resultData, int requestType, String requestTag,
			String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType,
				requestTag, extendData);
		// Stops here when IsActionDone() reports true, after the base class has handled the reply.
		if (this.IsActionDone()) {
			return;
		}
		boolean isSuccess = statusCode.equals("100");
		boolean hasData = Tools.hasNetData(resultData);

		// Cleared before parsing, so a failed request leaves an empty list rather than the
		// previous rows.
		manager.sbDetailList.clear();
		if (isSuccess) {
			// Parses with the type carried in extendData, which can differ from the current
			// dataType if the radio changed while the request was running.
			manager.UpdateSBDetail(resultData, Tools.ParseInt(extendData));
		}

		// A new adapter is built each time so it picks up the current dataType.
		adapter = new SBDetailAdapter(this, manager.sbDetailList, this,
				Tools.ParseInt(dataType));
		listview.setCustom_1_Init(adapter, this, ConfigManager.bYJ());

		listview.setCustom_3_ActionFinish(isSuccess, hasData);
	}
}

/*
 * Shows one match's corner-kick detail list, with a two-button radio group that switches between
 * "角球让分" (dataType "1") and "角球大小" (dataType "2"). onCreate reads the match fields from the
 * intent, builds a CornerDetailAdapter over FenXiManager's shared sbDetailList and starts a
 * refresh. LoadPageData sends the request for the current dataType and also passes that type as
 * extendData. actionFinish splits the "$$" response into a header and a body, refills sbDetailList
 * and rebuilds the adapter. Switching the radio button changes dataType and refreshes again.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.CornerDetailAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Zq_FenXi_CornerDetail extends BaseActivity implements  IListCallBack,OnCheckedChangeListener
{
	TextView tv_title;
	TextView tv_home;
	TextView tv_score;
	TextView tv_guest;
	
	RadioGroup rbtnl_type;
	RadioButton rbtn_1;
	RadioButton rbtn_2;
	
	PullToRefreshListView listview;
	FenXiManager manager;
	CornerDetailAdapter adapter;
	
	String status;
	String matchId;
	String dataType;
	String homeTeam;
	String guestTeam;
	String homeTeamId;
	String guestTeamId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fenxi_zq_sbdetail); 
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_home=(TextView)findViewById(R.id.tv_home);
		tv_score=(TextView)findViewById(R.id.tv_score);
		tv_guest=(TextView)findViewById(R.id.tv_guest);
		rbtnl_type=(RadioGroup)findViewById(R.id.rbtnl_type);
		listview=(PullToRefreshListView)findViewById(R.id.listview);
		rbtn_1=(RadioButton)findViewById(R.id.rbtn_1);
		rbtn_2=(RadioButton)findViewById(R.id.rbtn_2);
		
		Intent para_intent = getIntent();
		status=Tools.GetIntentString(para_intent, "status");
		matchId=Tools.GetIntentString(para_intent, "matchId");
		dataType= Tools.GetIntentString(para_intent, "dataType");
		homeTeam=Tools.GetIntentString(para_intent, "homeTeam");
		guestTeam=Tools.GetIntentString(para_intent, "guestTeam");
		homeTeamId=Tools.GetIntentString( para_intent, "homeid");
		guestTeamId=Tools.GetIntentString(para_intent, "guestid");
		
		rbtn_1.setText("角球让分");
		rbtn_2.setText("角球大小");
		tv_home.setText(homeTeam);
		tv_guest.setText(guestTeam);
		
		
		// Only "2" changes the selection here; any other value keeps whatever button the layout
		// checks by default.
		if(dataType.equals("2"))rbtnl_type.check(R.id.rbtn_2);
		// The listener is attached after the initial check, so that check does not fire
		// onCheckedChanged and start a second refresh on top of the one below.
		rbtnl_type.setOnCheckedChangeListener(this);
		
		manager=new FenXiManager();
		// The adapter is built before any data arrives, over the manager's list, which is still
		// empty.
		adapter=new CornerDetailAdapter(this,manager.sbDetailList,this,Tools.ParseInt(dataType));
		listview.setCustom_1_Init(adapter, this,ConfigManager.bYJ());
		listview.setCustom_2_MenuRefresh();
	
	}
	 
	@Override
	public void onMenuRefresh()
	{
		listview.setCustom_2_MenuRefresh();
	}   

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId)
	{
		int groupId=group.getId();
		switch(groupId)
		{ 
			case R.id.rbtnl_type:
				if(checkId==R.id.rbtn_1)
				{ 
					dataType="1";
					
				} else if(checkId==R.id.rbtn_2)
				{
					dataType="2";
				}
				listview.setCustom_2_MenuRefresh();
				break;
		}
	}	
	

	@Override
	public void actionFinish(String errCode, String msg, String result,
			int requestId, String action, String extendData)
	{ 
		super.actionFinish(errCode, msg, result, requestId, action, extendData);
		if (IsActionDone()) return;
		// Only error code "100" counts as success; on any other code the adapter is still rebuilt
		// below and the list reports failure.
		boolean action_ok = errCode.equals("100");
		if (action_ok)
		{
			// The limit of -1 keeps trailing empty fields. Part 0 is the "^"-separated header and
			// part 1 is the detail body; a reply with fewer than two parts leaves the header and
			// list untouched.
			String[] infos=result.split("\\$\\$",-1);
			if(infos.length>=2)
			{
				String[] base=infos[0].split("\\^",-1);
				tv_title.setText(base[0]);
				
				// For example, a header "Title^2^1" with a status that shows scores displays
				// "2-1"; otherwise the score view shows "VS".
				if(Zq_Match.needDisplayScore(Tools.ParseInt(status)))
				{
					String scores=base[1]+"-"+base[2];
					tv_score.setText(scores);
					tv_score.setTextColor(Zq_Match.getMatchScoreColor(Tools.ParseInt(status)));
				}else
				{
					tv_score.setText("VS");
				}
				
				// The shared list is cleared first, so the parsed body replaces the previous rows.
				manager.sbDetailList.clear();
				// extendData holds the dataType the request was sent with, so the body is parsed
				// by the type it was fetched for, even if the user switched since.
				manager.UpdateCornerDetail(infos[1],Tools.ParseInt(extendData));
			}
			
		}
		// The adapter is rebuilt on every finish, success or not, so it picks up the current
		// dataType.
		adapter=new CornerDetailAdapter(this,manager.sbDetailList,this,Tools.ParseInt(dataType));
		listview.setCustom_1_Init(adapter,this, ConfigManager.bYJ());
		listview.setCustom_3_ActionFinish(action_ok,manager.sbDetailList.size()>0);
	
	}
 
	@Override 
	public void LoadPageData(String Action)
	{
		String url = ScoreNetworkRequest.getFenXi_Zq_CornerDetail(matchId,dataType);
		// requestId is 0 and the action is empty; the type goes in as extendData, and the response
		// is cached through the manager with the arguments 10 and false.
		new BaseRequestTxt(this, 0, "", String.valueOf(dataType), url).SetCache(
			manager, 10, false).execute();		
	}


	 
}

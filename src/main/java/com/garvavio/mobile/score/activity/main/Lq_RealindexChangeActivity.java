/*
 * Shows the odds-change history of one match for one company, with a list of companies beside it.
 * The odds type, schedule id and starting company id come from the launching intent and are kept
 * in fields for reloads. loadOddsChange redraws the company list with the chosen company marked,
 * shows the loading text and asks RealtimeIndexManager.loadOddsChange2 to fetch. The result comes
 * back through loadOddsChangeFinish, which on success builds the change list from OddsManager.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Zq_Realindex_Change_Company_Adapter;
import com.garvavio.mobile.score.adapter.Zq_Realindex_Change_Odds_Adapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ZqIndexChangeCallBack;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.OddsManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.Company;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.OddsChange;

import java.util.ArrayList;
import java.util.List;

public class Lq_RealindexChangeActivity extends BaseActivity  implements ZqIndexChangeCallBack
{
	TextView tv_title;
	OddsManager oddsManager;
	RealtimeIndexManager realtimeIndexManager;
	ListView listView_company,listView_change;
	CompanyManager companyManager;
	String para_oddsType,para_scheduleId,para_companyId;
	TextView tv_company,tv_odds,tv_match_info,tv_loading;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realindex_change);
		Bundle bundle=getIntent().getExtras();
		para_oddsType=bundle.getString("oddsType");
		para_scheduleId=bundle.getString("scheduleId");
		para_companyId=bundle.getString("companyId");
		ScoreApplication app=(ScoreApplication)getApplication();
		realtimeIndexManager=app.getRealtimeIndexManager();
		oddsManager=realtimeIndexManager.getOddsManager();
		companyManager=realtimeIndexManager.getCompanyManager();
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_company=(TextView)findViewById(R.id.tv_company);
		tv_odds=(TextView)findViewById(R.id.tv_odds);
		tv_match_info=(TextView)findViewById(R.id.tv_match_info);
		tv_loading=(TextView)findViewById(R.id.tv_loading);
		listView_company=(ListView)findViewById(R.id.listView_company);
		listView_change=(ListView)findViewById(R.id.listView_change);	
		
		// The header is built from the match found by schedule id, as league, time formatted
		// "MM-dd HH:mm", then home "VS" guest.
		Lq_Match match= oddsManager.findMatchById2(para_scheduleId);
		tv_match_info.setText(match.getLeagueName()+" "+Tools.FormatTimeString(match.getMatchTime(),"MM-dd HH:mm")+" "+
				match.getHomeTeam()+" VS "+match.getGuestTeam());
		
		loadOddsChange(para_companyId);
	}
	/**
	 * Lists every EnumCompanys constant, using its intValue as the id and its name as the label.
	 * The list is rebuilt on each load so the adapter marks the newly chosen companyId.
	 */
	private void ShowCompany(String companyId)
	{
		List<Company> companies=new ArrayList<Company>();
		CompanyManager.EnumCompanys[] aryCompanys=  CompanyManager.EnumCompanys.values();
		for(int ii=0;ii<aryCompanys.length;ii++)
		{
			companies.add(new Company(aryCompanys[ii].intValue()+"", aryCompanys[ii].toString()));
		}
		Zq_Realindex_Change_Company_Adapter adapter = new Zq_Realindex_Change_Company_Adapter(companies, this, this, companyId);
		listView_company.setAdapter(adapter);
	}
	
	private void ShowOdds(String oddsType)
	{
		List<OddsChange> list=oddsManager.getOddsChangeList();
		Zq_Realindex_Change_Odds_Adapter adapter = new Zq_Realindex_Change_Odds_Adapter(list, this, oddsType);
		listView_change.setAdapter(adapter);		
	}



	@Override
	public void onRefresh() 
	{		
		loadOddsChange(para_companyId);
	}

	@Override
	public void onRefreshUILang() 
	{
		tv_loading.setText(getLangStr(R.string.tvNoData));
		tv_title.setText(getLangStr(R.string.zq_oddschange));
		tv_company.setText(getLangStr(R.string.fenxi_oddscompany));
		tv_odds.setText(getLangStr(R.string.fenxi_oddschange));
	}
	@Override
	public void loadOddsChangeFinish(String returnedCode, String para_companyId)
	{		
		// Only "SUCCESS" and "NO_DATA" change the view; any other code leaves the loading text
		// showing.
		if(returnedCode.equals("SUCCESS"))
		{
			listView_change.setVisibility(View.VISIBLE);
			tv_loading.setVisibility(View.GONE);
			// The odds type from the intent picks which odds the adapter shows.
			ShowOdds(para_oddsType);
		}else if(returnedCode.equals("NO_DATA"))
		{
			listView_change.setVisibility(View.GONE);
			tv_loading.setVisibility(View.VISIBLE);
			tv_loading.setText(getLangStr(R.string.tvNoData));
		}		
	}
	@Override
	public void loadOddsChange(String companyId) 
	{
		// Storing the id lets onRefresh reload the company last chosen rather than the one from
		// the intent.
		para_companyId=companyId;
		ShowCompany(para_companyId);
		listView_change.setVisibility(View.GONE);
		tv_loading.setVisibility(View.VISIBLE);
		tv_loading.setText(getLangStr(R.string.tvLoading));
		realtimeIndexManager.loadOddsChange2(this, para_companyId, para_scheduleId,para_oddsType);
	}
}

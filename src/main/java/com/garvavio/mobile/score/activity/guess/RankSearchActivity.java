/*
 * Searches the guess ranking by keyword and shows the matches in a list. A search click trims the
 * keyword and rejects an empty one with a toast. Otherwise it shows the loading text, clears the
 * manager's rank list and asks RankingManager to load by keyword, with this activity as the
 * callback. The reply arrives in actionFinish, which fills the list on status "100" or shows the
 * no-data text. tv_msg and listView are shown one at a time, switched by the three Show methods.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessRankAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.RankingManager;

public class RankSearchActivity extends BaseActivity implements FinishCallBackGuess
{
	Button btn_search;
	EditText txt_search_key;
	ListView listView;
	TextView tv_msg;
	RankingManager rankManager;
	GuessRankAdapter adapter;
	/**
	 * Last submitted keyword, trimmed; onRefresh reuses it, so a refresh before any search sends
	 * the empty string.
	 */
	String para_username = "";
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.guess_rank_search);
        FindViews();
        
        rankManager = new RankingManager();
        // Built once; each successful reply refreshes it with notifyDataSetChanged instead of
        // creating a new adapter.
        adapter = new GuessRankAdapter(rankManager.getRankList(), 1, this, null, null);
        
        btn_search.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				para_username = txt_search_key.getText().toString().trim();
				if(para_username.equals(""))
				{
					ShowSimpleToast(getLangStr(R.string.tipInputKeyWord));
				}
				else
				{
					ShowLoadingTxt();
					rankManager.ClearRankList();
					BindData();
				}
			}
        });
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Each time the screen resumes, focus starts on the button rather than on the keyword
		// field.
		btn_search.setFocusable(true);
		btn_search.setFocusableInTouchMode(true);
		btn_search.requestFocus(); 
	}
	
	private void FindViews()
	{
		txt_search_key=(EditText)findViewById(R.id.txt_search_key);
		btn_search=(Button) findViewById(R.id.btn_search);
		listView=(ListView) findViewById(R.id.listView); 
		tv_msg=(TextView) findViewById(R.id.tv_msg);
	}
	
	private void BindData()
	{	
		rankManager.loadRankByKeyWord(this, para_username);
	}
	
	@Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData)
    {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		// Runs only when the base class, after handling the reply, reports the action as not done;
		// status "100" is the only success path.
		if(!IsActionDone()) 
		{   
			if(statusCode.equals("100"))  
			{ 
				rankManager.UpdateRankList_KeyWord(resultData);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				ShowListView();
			}
			else
			{
				ShowMsg4Guess(statusCode,alertMsg);
				ShowNoDataTxt();
			}
		}
	}
	
	private void ShowListView()
	{
		LogTxt.debug("ShowListView");
		tv_msg.setVisibility(View.GONE);
		tv_msg.setText("");
		listView.setVisibility(View.VISIBLE);
	}
	
	private void ShowLoadingTxt()
	{
		LogTxt.debug("ShowLoadingTxt");
		listView.setVisibility(View.GONE); 
		tv_msg.setVisibility(View.VISIBLE); 
		tv_msg.setText(getLangStr(R.string.tvLoading));
	}
	
	private void ShowNoDataTxt()
	{
		LogTxt.debug("ShowNoDataTxt");
		listView.setVisibility(View.GONE);
		tv_msg.setVisibility(View.VISIBLE);
		tv_msg.setText(getLangStr(R.string.tvNoData));
	}
	
	@Override
	public void onRefresh() 
	{  
		ShowLoadingTxt();
		rankManager.ClearRankList();
		BindData();
	} 
}

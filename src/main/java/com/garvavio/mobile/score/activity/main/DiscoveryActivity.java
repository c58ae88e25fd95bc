/*
 * Shows a list of ad entries that load from the server configuration, plus a help button and an
 * optional entry row that opens a web page. onCreate sets up the views and an adapter over an
 * empty list, then LoadData shows a loading message and asks ServerConfigManager for the
 * configuration. UpdateServerConfig then shows either the no-data text or the ad list, and
 * onRefresh repeats the load.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.HelpActivity;
import com.garvavio.mobile.score.adapter.DiscoveryAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.manager.ServerConfigManager;
import com.garvavio.mobile.score.model.ADItemInfo;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends BaseActivity{

	RelativeLayout line_v;
	ListView listView;
	Button btn_notify;
	TextView tv_msg;
	TextView tv_title;
	/**
	 * Starts empty so the adapter has a list before any ads arrive.
	 */
	List<ADItemInfo> listData =  new ArrayList<ADItemInfo>();	
	
	DiscoveryAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		setContentView(R.layout.discovery);
		
		line_v = (RelativeLayout)findViewById(R.id.line_v);
		listView = (ListView)findViewById(R.id.listView);		
		btn_notify = (Button)findViewById(R.id.btn_notify);
		tv_msg = (TextView)findViewById(R.id.tv_msg);
		tv_title = (TextView)findViewById(R.id.tv_title);
		
		adapter = new DiscoveryAdapter(listData,this);
		listView.setAdapter(adapter);
		
		btn_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(DiscoveryActivity.this, HelpActivity.class);
				// REORDER_TO_FRONT brings an existing HelpActivity instance forward instead of
				// stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle=new Bundle();
				bundle.putString("kind", "15");
				intent.putExtras(bundle);				
				startActivity(intent);
			}
		});
		
		// The length check guards the read of index 23; the row stays visible and clickable only
		// when that entry equals "1", otherwise it is hidden.
		if (ScoreApplication.Configs.length > 23) {
			if (ScoreApplication.Configs[23].equals("1")) {
				line_v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						// The web page address is the host from ServerConfig.GetHost_V() with
						// "/v/" appended.
						intent.putExtra("url", ServerConfig.GetHost_V() + "/v/");
						intent.putExtra("type", "v_cai");
						intent.setClass(DiscoveryActivity.this, WebViewActivity.class);
						startActivity(intent);
					}
				});
			} else {
				line_v.setVisibility(View.GONE);
			}
		} else {
			line_v.setVisibility(View.GONE);
		}
		
		LoadData();
	}

	@Override
	public void onRefreshUILang() {
		tv_title.setText(getLangStr(R.string.discovery));
		
	}
	
	private void LoadData()
	{
		// The list stays hidden behind the loading text until UpdateServerConfig decides what to
		// show.
		listView.setVisibility(View.GONE);
		tv_msg.setVisibility(View.VISIBLE);
		tv_msg.setText(getLangStr(R.string.tvLoading));	
		
		new ServerConfigManager().GetServerConfig(this,2);			
	}
	
	@Override
	public void onRefresh(){
		LoadData();
	}
	
	@Override
	public void UpdateServerConfig(){
		
		if( !ADItemInfo.IsShowAD()){
			listView.setVisibility(View.GONE);
			tv_msg.setText(getLangStr(R.string.tvNoData));
			tv_msg.setVisibility(View.VISIBLE);
		}else{
			tv_msg.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			// listData is replaced by a new list, which is then handed to the adapter through
			// updateList.
			listData = ADItemInfo.GetADList(15);
			
			adapter.updateList(listData);
			adapter.notifyDataSetChanged();	
		}
	}
	
	@Override
	public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType status) {		
		super.onUserInfoChange(status);
		
		
		// Redraws the rows after a user info change; adapter is null only if this runs before
		// onCreate has set it.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
}

/*
 * Searches by the keyword typed in tb_qiuba and lists the results in a paged pull-to-refresh list
 * backed by QiuBaIndexManager.searchList. Pressing the keyboard's search action with non-blank
 * text hides the keyboard and calls setCustom_2_MenuRefresh, the same call onMenuRefresh makes.
 * LoadPageData sends the query through ScoreNetworkRequest.GetQiuBaByWord with this activity as
 * callback. actionFinish feeds the parsed rows and page counters to the manager, then tells
 * listView how the request ended. Tapping a result opens QiuBaDetailActivity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Qiuba_SearchAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.QiuBaIndexManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchQiuBaActivity extends BaseActivity implements ItemClickCallBackNew,IPagerListCallBack,TextView.OnEditorActionListener {
	PullToRefreshListView listView;
	QiuBaIndexManager manager;
	Qiuba_SearchAdapter adapter;
	EditText tb_qiuba;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qiuba_search);
		tb_qiuba = (EditText) findViewById(R.id.tb_qiuba);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		tb_qiuba.setOnEditorActionListener(this);
		manager=new QiuBaIndexManager();
		adapter = new Qiuba_SearchAdapter(manager.searchList, this, SearchQiuBaActivity.this,SearchQiuBaActivity.this);
		listView.setCustom_1_Init(adapter, true, SearchQiuBaActivity.this, true, ConfigManager.bYJ());
	}
	
	@Override
	public void onMenuRefresh() {
		listView.setCustom_2_MenuRefresh();
	}
	
	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData,int requestType, String requestTag, String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		if (IsActionDone()) return;
		int maxPage=0;
		boolean isPullD=false;
		int nextPage=0;
		if (statusCode.equals("100")) {
			String[] infos=resultData.split("\\$\\$",-1);
			// Needs at least two "$$" parts, so a reply like "rows$$3^1" yields maxPage 3 and
			// nextPage 1. A shorter reply returns before setCustom_3_ActionFinish runs.
			if(infos.length<2)return;
			String[]infos2=infos[1].split("\\^",-1);
			if(infos2.length<2)return;
			maxPage=Tools.ParseInt(infos2[0]);
			nextPage=Tools.ParseInt(infos2[1]);
			manager.UpdateQiuBaList_Search(infos[0], nextPage);
		}
		isPullD=requestType==1;
		listView.setCustom_3_ActionFinish(nextPage, maxPage, isPullD);
	}

	@Override
	public void ItemClick(Object obj, String type, String para2) {
		// Only para2 is used, passed as the "qiubaid" extra; obj and type are ignored.
		Intent it = new Intent();
		it.setClass(this, QiuBaDetailActivity.class);
		it.putExtra("qiubaid", para2);
		this.startActivity(it);
	}

	@Override
	public void LoadPageData(boolean isPullDown, int nextPage,int pageCount) {
		if(pageCount==-15031901|| nextPage <= pageCount){
			// The keyword is read from tb_qiuba on every page load, so later pages use whatever
			// text the box holds at that moment.
			ScoreNetworkRequest.GetQiuBaByWord(isPullDown, SearchQiuBaActivity.this, tb_qiuba.getText().toString(),nextPage, true);
		}else{
			ToastUtil.showMessage(this, "没有更多数据");
			listView.DoRefreshComplete();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Input of only whitespace counts as empty and gets a toast instead of a search.
			if (tb_qiuba.getText().toString().trim().equals("")) {
				ShowSimpleToast("请输入关键字");
			} else {
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				listView.setCustom_2_MenuRefresh();
			}
			// The search action is consumed even with empty input; other actions return false so
			// default handling goes on.
			return true;
		}
		return false;
	}
}

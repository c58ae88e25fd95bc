/*
 * Shows a paged ranking list chosen by the "kind" intent extra, with a fixed header row and a
 * title that depends on kind. onCreate reads kind, binds the views, gets the repository service
 * and manager, and wires the pull-to-refresh list to an adapter over the manager's rank list,
 * passing this activity as the paging callback. LoadPageData requests a page of pageSize rows from
 * the service, again passing this activity as the callback. actionFinish parses the reply, hands
 * the rows to the manager with their page number and reports the page count back to the list.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.Wq_Repository_Rank_Adapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Wq_RankActivity extends BaseActivity implements IPagerListCallBack , FinishCallBackGuess {

	PullToRefreshListView listView;
	Wq_Repository_Rank_Adapter adapter;
	RepositoryService service;
	RepositoryManager manager;
	/**
	 * Replaced in onCreate by the intent extra before setTitle or any load reads it.
	 */
	String kind = "1"; 
	/**
	 * Rows requested per page; actionFinish also divides the reported total by it to get the page
	 * count.
	 */
	int pageSize = 100 ;
	TextView tv_title ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wq_repository_rank); 
		
		// Must run before FindViewsAndInitPage, which calls setTitle, and setTitle branches on
		// kind.
		kind = Tools.GetIntentString(getIntent(), "kind") ; 
		
		 FindViewsAndInitPage() ;
		 
		 	ScoreApplication app = (ScoreApplication) getApplication();
		 	service =  app.getRepositoryService() ; 
			 manager = service.getRepositoryManager() ;
			 
			 // The adapter is built over the manager's rank list, and UpdateListRank_Wq is the
			 // call that later receives each page's rows.
			 adapter = new Wq_Repository_Rank_Adapter
			  (manager.getListRank_wq(), this, Wq_RankActivity.this) ;
			adapter.clearList() ; 
			 listView.setCustom_1_Init(adapter, true, this,true,ConfigManager.bYJ());
			 listView.setCustom_2_MenuRefresh(); 
	}
	
	@Override
	public void onRefresh() {
		listView.setCustom_2_MenuRefresh();
	}

	private void FindViewsAndInitPage() {
		listView = (PullToRefreshListView) findViewById(R.id.refreshListview);	 
		tv_title = (TextView) findViewById(R.id.tv_title);
		 
		
		LinearLayout line_title_rank =  (LinearLayout) findViewById(R.id.line_title_rank);
		TextView rank = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_rank) ;
		TextView old_rank = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_old_rank) ;
		TextView change = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_change);
		TextView player = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_player);
		TextView country = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_country);
		TextView totalcount = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_total);
		TextView joincount = (TextView) line_title_rank.findViewById(R.id.tv_wqrank_join);
		
		rank.setText("排名");
		old_rank.setText("原排名");
		change.setText(getLangStr(R.string.datachange));
		player.setText(getLangStr(R.string.zq_repo_qy));
		country.setText(getLangStr(R.string.wq_country));
		totalcount.setText(getLangStr(R.string.wq_totalscore));
		joincount.setText(getLangStr(R.string.wq_joinin));
		
		  Tools.SetViewBackgroundResource(line_title_rank, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
		
			setTitle();
			 
	}
	
	@Override
	public void onRefreshUILang() {
	setTitle();
	}

	/**
	 * Kinds 1 to 4 select a localized title, and any other value keeps the fixed default text.
	 * onRefreshUILang calls only this method, so the header column labels set in
	 * FindViewsAndInitPage are not refreshed on a language change.
	 */
	private void setTitle() {
		String txt = "排名信息" ; 
		if (kind.equals("1")) {
			txt = getLangStr(R.string.btn_atp_rank);
		}else if (kind.equals("2")) {
			txt = getLangStr(R.string.btn_wta_rank);
		}else if (kind.equals("3")) {
			txt = getLangStr(R.string.btn_atp_double_rank);
		}else if (kind.equals("4")) {
			txt = getLangStr(R.string.btn_wta_double_rank);
		}
		tv_title.setText(txt); 
	}
 
	@Override
	public void LoadPageData(boolean isPullDown, int currentPage, int totalPage)
	{
		if (totalPage != -15031901) {//-15031901 未加载过，一定是有数据的  
			// Any other total bounds the page: asking for page 4 when totalPage is 3 shows a toast
			// and completes the refresh without sending a request.
			if (currentPage > totalPage)
			{
				ToastUtil.showMessage(Wq_RankActivity.this, "没有更多数据");
				listView.DoRefreshComplete();
				return;
			}
		} 
		boolean bRefresh = true;
		service.loadRepositoryRank(isPullDown, this, bRefresh , kind ,  currentPage ,  pageSize);
	}

	@Override
	public void actionFinish(String statusCode, String alertMsg,
			String resultData, int requestType, String requestTag,
			String extendData) {
		
		 super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		
		
		if (!IsActionDone()) { 
			int totalPage = 0;
			// requestType carries the requested page number. totalPage stays 0 unless a status 100
			// reply with both segments is parsed, so other statuses still complete the refresh,
			// with zero pages.
			int currentPage = requestType;
			
			 if (statusCode.equals("100"))
			 {
				 // These early returns still call setCustom_3_ActionFinish, so the list's refresh is
				 // completed for empty or malformed data.
				 if (!Tools.hasNetData(resultData)) {
					listView.setCustom_3_ActionFinish(currentPage, totalPage, extendData.equals("1"));
					return;
				 }
					// total count and rank data are separated by "$$"
					String[] resultArray = resultData.split("\\$\\$", -1);
					if (resultArray.length < 2)
					{
						listView.setCustom_3_ActionFinish(currentPage, totalPage, extendData.equals("1"));
						return;
					}
					int totalCount =Tools.ParseInt(resultArray[0]);
				 
					// For a total of 250 and pageSize 100, 250 % 100 is 50, so totalPage is 250 /
					// 100 + 1 = 3; a total of 200 gives exactly 2, and a total of 0 gives 0.
					if (totalCount % pageSize == 0)
					{
						totalPage = totalCount / pageSize;
					}
					else
					{
						totalPage = totalCount / pageSize + 1;
					} 
					// Only the second segment is passed on, tagged with its page number; any
					// further segments are ignored.
					manager.UpdateListRank_Wq(resultArray[1],currentPage);
								 
			 } 
			// An extendData of "1" marks the request as a pull-down refresh.
			boolean isPullDown =	(extendData.equals("1"));
			listView.setCustom_3_ActionFinish(currentPage,
					totalPage, 
					isPullDown);
		}
	}
 
	
}

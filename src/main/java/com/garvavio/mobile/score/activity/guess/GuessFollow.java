/*
 * Shows a paged, pull-to-refresh list of follow entries for the guess kind in
 * ScoreApplication.guessKind, titled by that kind. onCreate builds a FollowManager and gives its
 * followList to the adapter, so the manager's updates are what the list displays. The list calls
 * LoadPageData to send a BaseRequestGuess. Replies come back through actionFinish, which parses
 * the page counters, updates the manager or one record, and reports nextPage and maxPage to
 * listView.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.guess.FollowManager;
import com.garvavio.mobile.score.model.GuessFollowObj;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class GuessFollow extends BaseActivity implements
		IPagerListCallBack,View.OnClickListener,ItemClickCallBackNew,IViewUserGuess{
	TextView tv_title;
	GuessFollowAdapter adapter;
	FollowManager manager;
	PullToRefreshListView listView;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_follow);
        tv_title=(TextView)findViewById(R.id.tv_title);
		listView=(PullToRefreshListView)findViewById(R.id.listView);
		// Kinds other than 1, 2 or 3 leave the title as the layout sets it.
		if(ScoreApplication.guessKind==1){
			tv_title.setText(getLangStr(R.string.guess_follw_yp));
		}else if(ScoreApplication.guessKind==2){
			tv_title.setText(getLangStr(R.string.guess_follw_gp));
		}else if(ScoreApplication.guessKind==3){
			tv_title.setText(getLangStr(R.string.guess_follw_lp));
		}
		manager=new FollowManager();
		// The adapter is built after the manager because it takes the manager's followList.
		adapter = new GuessFollowAdapter(manager.followList, this,this,this,this,ScoreApplication.guessKind); 
		listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
		listView.setCustom_2_MenuRefresh();
	}
	@Override
	public void LoadPageData(boolean isPullDown, int nextPage,int pageCount) {
		// Requests a page when pageCount is -15031901 or nextPage has not passed pageCount.
		// Otherwise it shows a toast and ends the pull animation. isPullDown becomes request type
		// 1, otherwise 0, and actionFinish reads that type back.
		if(pageCount==-15031901|| nextPage <= pageCount){
			String url=ScoreNetworkRequest.GetGuessFollow(ConfigManager.getLanguage(),nextPage, ScoreApplication.guessKind);
			new BaseRequestGuess(this,isPullDown?1:0, "LoadData", "", url).execute();
		}else{
			ToastUtil.showMessage(this, "没有更多数据");
			listView.DoRefreshComplete();
		}
	}
	@Override
	public void actionFinish(String statusCode, String alertMsg, String resultData,int requestType, String requestTag, String extendData) {
		super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
		if (IsActionDone())return;
		int maxPage=0;
		boolean isPullD=false;
		int nextPage=0;
		if (statusCode.equals("100")){
			if(requestTag.equals("LoadData")){
				// Limit -1 keeps trailing empty fields, so "rows$$5^2$$" gives three parts and
				// passes the check. That reply yields maxPage 5 and nextPage 2, and infos[0] goes
				// to the manager.
				String[] infos=resultData.split("\\$\\$",-1);
				if(infos.length<3)return;
				String[]infos2=infos[1].split("\\^",-1);
				if(infos2.length<2)return;
				maxPage=Tools.ParseInt(infos2[0]);
				nextPage=Tools.ParseInt(infos2[1]);
				manager.UpateFollowList(ScoreApplication.guessKind, infos[0], nextPage);
			}else if(requestType==2){
				String[] infos=resultData.split("\\$\\$",-1);
				if(infos.length<2)return;
				String[]subDatas = infos[1].split("\\^",-1);
				if(subDatas.length<2)return;
				if (this.getCurrentUser()!=null) this.getCurrentUser().setQiubi(Tools.ParseDouble(subDatas[1]));
				List<GuessFollowObj> records=manager.followList;
				for(int i=0;i<records.size();i++){
					GuessFollowObj record=records.get(i);
					if(record.lotteryid!=null&&record.lotteryid.equals(infos[0])){
						record.betinfo=subDatas[0];
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
		// A reply whose statusCode is not "100" passes nextPage 0 and maxPage 0.
		isPullD=requestType==1;
		// Also runs for a failed status; the format checks above return before reaching it.
		listView.setCustom_3_ActionFinish(nextPage, maxPage, isPullD);
	}
	@Override
	public void ItemClick(Object obj, String para1, String para2) {
		
	}
	@Override
	public void onClick(View v) {
		
	}
}

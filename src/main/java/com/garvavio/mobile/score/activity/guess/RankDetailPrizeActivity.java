/*
 * Shows one user's paged prize history, for the userid and username passed by RankActivity. The
 * name is shown in blue as a header. The pull-to-refresh list calls LoadPageData per page, which
 * requests the detail kind for this user. actionFinish parses rows and "total^current" paging into
 * RankingManager's detail list, which backs DetailPrizeAdapter, and always tells the list the load
 * finished.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.DetailPrizeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.RankingManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RankDetailPrizeActivity extends BaseActivity implements FinishCallBackGuess,IPagerListCallBack {

    TextView tv_username,tv_title_percent;
    PullToRefreshListView listView;

    DetailPrizeAdapter adapter;
    RankingManager manager;

    /**
     * Read from the "userid" and "username" intent extras in FindViewsAndInitData.
     */
    String para_userid,username;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_detail_prize);
        FindViewsAndInitData();

        listView.setCustom_1_Init(adapter,true,this,true,ConfigManager.bYJ());
        listView.setCustom_2_MenuRefresh();
    }
    private void FindViewsAndInitData(){
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_username = (TextView)findViewById(R.id.tv_username);
        tv_title_percent = (TextView)findViewById(R.id.tv_title_percent);
        if(ScoreApplication.guessKind ==2 ){
            tv_title_percent.setText("盈利率");
        }
        manager = new RankingManager();
        adapter = new DetailPrizeAdapter(manager.getDetailList(),this,this);
        Intent intent = getIntent();
        para_userid = Tools.GetIntentString(intent, "userid");
        username = Tools.GetIntentString(intent, "username");
        // The username is wrapped in a blue font tag by ColorCls and rendered through
        // Html.fromHtml, followed by the fixed label.
        tv_username.setText( Html.fromHtml( ColorCls.wrapFontColor(ColorCls.ThemeColor.blue,username) + " 获奖记录"));
    }

    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void LoadPageData(boolean pullDown, int page, int totalPageCount) {
        // Same page-limit check as RankActivity: unless totalPageCount is -15031901, paging past
        // the end toasts and stops without a request.
        if( totalPageCount != -15031901 && page > totalPageCount ){
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
        }else{
            // The kind is 10 for client type 2, 8 for guess kind 2, and 6 otherwise; the request
            // always passes false for pull-down, whatever pullDown was.
            int para_kind = 6;
            if(ScoreApplication.clientType==2){
                para_kind = 10;
            }else if(ScoreApplication.guessKind==2){
                para_kind = 8;
            }
            ScoreNetworkRequest.getGuessRank(false,this,para_kind,page,0,para_userid,"");
        }
    }

    @Override
    public void actionFinish(String statusCode, final String alertMsg, final String resultData, final int requestType, final String requestTag,final String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag,extendData);
        if(IsActionDone()) return;
        int _totalPage=0,_currentPage=0;
        if(statusCode.equals("100")){//请求成功，结果查看data
            if(!alertMsg.equals("")){
                ShowSimpleDialog(alertMsg);
            }
            String[] infos = resultData.split("\\$\\$",-1);
            // An empty first field or fewer than 2 fields ends the refresh with 0/0 pages and
            // keeps the current rows.
            if(infos.length < 2 || infos[0].equals("") ){
                listView.setCustom_3_ActionFinish(_currentPage,_totalPage,extendData.replace("load","").equals("1"));
                return ;
            }

            // The second field holds "total^current", for example "3^1" for page 1 of 3; the rows
            // are merged by current page.
            String[] pageInfo = infos[1].split("\\^",-1);
            if( pageInfo.length <2 ){
                listView.setCustom_3_ActionFinish(_currentPage,_totalPage,extendData.replace("load","").equals("1"));
                return ;
            }
            _totalPage = Tools.ParseInt(pageInfo[0]);
            _currentPage =  Tools.ParseInt(pageInfo[1]);
            manager.UpdateDetailList(infos[0],_currentPage);
        }else{
            ShowMsg4Guess(statusCode,alertMsg);
        }

        // On a failed status this still runs, with 0/0 pages, so the list's refresh indicator
        // always ends.
        final boolean isPullDown = extendData.replace("load","").equals("1");
        listView.setCustom_3_ActionFinish(_currentPage,_totalPage,isPullDown);

    }
}

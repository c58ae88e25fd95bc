/*
 * Shows the paged guess ranking with week, month, season and prize tabs, a "today joined" filter,
 * and links to search and date-prize screens. The client type and guess kind in ScoreApplication
 * decide the title, whether the season tab shows, and the numeric kind code sent with each
 * request. Tab clicks map to a kind code and swap the list between the rank adapter and the
 * total-prize adapter, then ask the list to refresh. The list calls LoadPageData for each page,
 * and ScoreNetworkRequest.getGuessRank delivers the reply to actionFinish. actionFinish parses it
 * into the RankingManager lists that back both adapters.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessRankAdapter;
import com.garvavio.mobile.score.adapter.TotalPrizeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.RankingManager;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RankActivity extends BaseActivity implements ItemClickCallBackNew,FinishCallBackGuess,View.OnClickListener,IPagerListCallBack {

    TextView tv_title;
    ImageView img_search;
    CheckedTextView cb_todayjoin;
    Button tab_week,tab_month,tab_season,tab_prize;
    PullToRefreshListView listView;
    RelativeLayout line_todayjoin;
    LinearLayout line_date_prize;
    Button btn_date_prize;

    GuessRankAdapter rankAdapter;
    TotalPrizeAdapter totalAdapter;
    RankingManager manager;

    /**
     * Kind code sent as the request kind; onCreate and each tab click overwrite it according to
     * client type and guess kind.
     */
    int para_kind = 1; //默认周排行
    /**
     * 1 while the "today joined" box is checked, else 0; sent with every page request.
     */
    int para_join = 0;
    /**
     * Remembers the current tab so clicking it again does not clear and reload the list.
     */
    int selectedBtnId = R.id.tab_week;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_rank_main);
        FindViewsAndInitData();
        // Guess kind 2 hides the season tab, so its tab mapping in onClick has no season entry.
        if(ScoreApplication.guessKind ==2 ){
            tab_season.setVisibility(View.GONE);
            tv_title.setText(getLangStr(R.string.guess_rank_going));
        }else{
            tab_season.setVisibility(View.VISIBLE);
            if(ScoreApplication.guessKind==3){
                tv_title.setText(getLangStr(R.string.guess_rank_basket));
            }else {
                tv_title.setText(getLangStr(R.string.guess_rank_new));
            }
        }
        // Client type 2 takes precedence over guess kind, so the starting week code is 6 there, 4
        // for guess kind 2, and otherwise the default 1.
        if(ScoreApplication.clientType==2){
            para_kind = 6;
        }else if(ScoreApplication.guessKind==2){
            para_kind = 4; //周排行
        }

        tab_week.setSelected(true);
        tab_week.setOnClickListener(this);
        tab_month.setOnClickListener(this);
        tab_season.setOnClickListener(this);
        tab_prize.setOnClickListener(this);
        cb_todayjoin.setOnClickListener(this);
        img_search.setOnClickListener(this);
        btn_date_prize.setOnClickListener(this);

        // The week list starts on the rank adapter; setCustom_2_MenuRefresh is the same reload
        // call that onRefresh and the tab handlers use.
        listView.setCustom_1_Init(rankAdapter, true, this,true, ConfigManager.bYJ());
        listView.setCustom_2_MenuRefresh();
    }
    private void FindViewsAndInitData(){
        tv_title = (TextView)findViewById(R.id.tv_title);
        img_search = (ImageView)findViewById(R.id.img_search);
        cb_todayjoin = (CheckedTextView)findViewById(R.id.cb_todayjoin);
        tab_week = (Button)findViewById(R.id.tab_week);
        tab_month = (Button)findViewById(R.id.tab_month);
        tab_season = (Button)findViewById(R.id.tab_season);
        tab_prize = (Button)findViewById(R.id.tab_prize);
        listView = (PullToRefreshListView)findViewById(R.id.refreshListview);
        line_todayjoin = (RelativeLayout)findViewById(R.id.line_todayjoin);
        line_date_prize = (LinearLayout)findViewById(R.id.line_date_prize);
        btn_date_prize = (Button)findViewById(R.id.btn_date_prize);

        manager = new RankingManager();
        // Both adapters wrap the manager's lists, so UpdateRankList and UpdateTotalList in
        // actionFinish feed them directly.
        rankAdapter = new GuessRankAdapter(manager.getRankList(),1,this,this,this);
        totalAdapter = new TotalPrizeAdapter(manager.getTotalList(),this,this,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicking a different tab clears both adapters before the new kind loads, so rows from
        // the old tab never mix with the new ones.
        if( id==R.id.tab_week || id == R.id.tab_month || id == R.id.tab_season || id == R.id.tab_prize ){
            if(id==selectedBtnId){
                return; //点击当前所选中按钮
            }
            totalAdapter.clearList(); //清除所有数据
            rankAdapter.clearList();
            selectedBtnId = id;

        }

        // Each tab maps to a kind code per mode: client type 2 uses 6 to 9, guess kind 2 uses 4, 5
        // and 7 for week, month and prize, and the rest use 1, 2, 4 and 5. Clicks on other views
        // leave para_kind unchanged.
        if(ScoreApplication.clientType==2){
            if(id==R.id.tab_week){ para_kind = 6;}
            else if(id==R.id.tab_month){ para_kind = 7;}
            else if(id==R.id.tab_season){ para_kind = 8;}
            else if(id==R.id.tab_prize){ para_kind = 9;}
        }else if(ScoreApplication.guessKind==2){
            if(id==R.id.tab_week){ para_kind = 4;}
            else if(id==R.id.tab_month){ para_kind = 5;}
            else if(id==R.id.tab_prize){ para_kind = 7;}
        }else {
            if(id==R.id.tab_week){ para_kind = 1;}
            else if(id==R.id.tab_month){ para_kind = 2;}
            else if(id==R.id.tab_season){ para_kind = 4;}
            else if(id==R.id.tab_prize){ para_kind = 5;}
        }

        switch (id){
            case R.id.tab_week:
            case R.id.tab_month:
            case R.id.tab_season:
            case R.id.tab_prize:
                //更改视图
                line_todayjoin.setVisibility(id==R.id.tab_prize ? View.GONE : View.VISIBLE);
                line_date_prize.setVisibility(id==R.id.tab_prize ? View.VISIBLE : View.GONE);
                tab_week.setSelected(id==R.id.tab_week);
                tab_month.setSelected(id==R.id.tab_month);
                tab_season.setSelected(id==R.id.tab_season);
                tab_prize.setSelected(id==R.id.tab_prize);

                // Only the prize tab lists through totalAdapter; the three ranking tabs share
                // rankAdapter.
                listView.setCustom_1_Init(id==R.id.tab_prize? totalAdapter : rankAdapter, true, this,true, ConfigManager.bYJ());
                listView.setCustom_2_MenuRefresh(); //刷新
                break;
            case R.id.cb_todayjoin:
                // The check state is toggled here by hand, and para_join follows it before the
                // list reloads with the current kind.
                cb_todayjoin.setChecked(!cb_todayjoin.isChecked());
                para_join = !cb_todayjoin.isChecked() ? 0 : 1;
                listView.setCustom_2_MenuRefresh(); //刷新
                break;
            case R.id.img_search:
                startActivity(RankSearchActivity.class);
                break;
            case R.id.btn_date_prize:
                startActivity(RankDatePrizeActivity.class);
                break;
        }
    }

    @Override
    public void actionFinish(String result, final String alertMsg, final String resultData, final int requestType, final String requestFlag,final String extendData) {
        super.actionFinish(result, alertMsg, resultData, requestType, requestFlag,extendData);
        if(IsActionDone()) return;
        int _totalPage=0,_currentPage=0;

        if(result.equals("100")){//请求成功，结果查看data
            if(!alertMsg.equals("")){
                ShowSimpleDialog(alertMsg);
            }
            // Decides which list the reply feeds by matching requestType against the week, month
            // and season codes used for this mode. For example, with client type 2, 9 (prize) is
            // not a rank list, and in the default mode 5 goes to the total list.
            boolean isRankList;
            if(ScoreApplication.clientType==2){
                isRankList = (requestType>=6 && requestType<=8) ? true : false;
            }else if(ScoreApplication.guessKind==2){
                isRankList = (requestType==4 || requestType==5) ? true : false;
            }else {
                isRankList = (requestType==1 || requestType==2 || requestType==4) ? true : false;
            }

            if( isRankList ){
                // A rank reply needs at least 4 "$$" fields, with rows first and "total^current"
                // second. For example, "rows$$5^2$$x$$y" gives 5 pages, page 2.
                String[] infos = resultData.split("\\$\\$",-1);
                if(infos.length>=4){
                    String[] pageInfo = infos[1].split("\\^", -1);
                    if (pageInfo.length >= 2) {
                        _totalPage = Tools.ParseInt(pageInfo[0]);
                        _currentPage = Tools.ParseInt(pageInfo[1]);
                        manager.UpdateRankList(infos[0],_currentPage);
                    }
                }
            }else{
                // A total-prize reply needs only 3 fields, with the same rows and page layout.
                String[] infos = resultData.split("\\$\\$",-1);
                if(infos.length>=3){
                    String[] pageInfo = infos[1].split("\\^", -1);
                    if (pageInfo.length >= 2) {
                        _totalPage = Tools.ParseInt(pageInfo[0]);
                        _currentPage = Tools.ParseInt(pageInfo[1]);
                        manager.UpdateTotalList(infos[0],_currentPage);
                    }
                }
            }
        }

        // This step runs even on failure or a malformed reply, so the list always finishes its
        // refresh, with 0/0 pages when nothing was parsed. An extendData of "load1" counts as a
        // pull-down.
        final boolean isPullDown = extendData.replace("load","").equals("1");
        listView.setCustom_3_ActionFinish(_currentPage, _totalPage, isPullDown);

    }
    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh(); //刷新
    }
    @Override
    public void LoadPageData(boolean pullDown, int page, int totalPageCount) {
        // Unless totalPageCount is -15031901, a page past the last known page shows a "no more
        // data" toast and ends the refresh without a request.
        if( totalPageCount != -15031901 && page > totalPageCount ){
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
        }else{
            // Sends the current kind and join flag with empty user id and date arguments.
            ScoreNetworkRequest.getGuessRank(pullDown,this,para_kind, page, para_join, "", "");
        }
    }

    @Override
    public void ItemClick(Object obj, String OnclickTag,String customValue) {
        // Casts the clicked object to GuessTotalPrizeItem and passes its userid and username as
        // the extras that RankDetailPrizeActivity reads.
        GuessTotalPrizeItem item = (GuessTotalPrizeItem) obj;
        Intent intent = new Intent(this, RankDetailPrizeActivity.class);
        intent.putExtra("userid",item.getUserid());
        intent.putExtra("username",item.getUsername());
        startActivity(intent);
    }
}

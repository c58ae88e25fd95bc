/*
 * Shows a pull-to-refresh list of help or rules entries whose content is chosen by the "kind"
 * extra of the starting intent. The raw server reply for each kind is cached in shared preferences
 * under "<kind>_key", with its save time under "<kind>_time". A cached reply younger than thirty
 * minutes is parsed by DataConfigManager and the adapter is notified; otherwise a list refresh is
 * started. LoadPageData asks the manager for the kind's data, and actionFinish caches and parses
 * the reply before telling the list how the load went. Kind "15" uses UpdateHelpList2, and every
 * other kind uses UpdateHelpList.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.adapter.GuessHelpAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.DataConfigManager;
import com.handmark.pulltorefresh.library.IListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Date;

public class HelpActivity extends BaseActivity implements FinishCallBackGuess,IListCallBack {
    GuessHelpAdapter adapter;
    PullToRefreshListView listview;

    TextView tv_title;
    Button btn_help;

    DataConfigManager manager;

    String para_kind;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page);
        para_kind = Tools.GetIntentString(getIntent(), "kind");
        FindViews();
        SetPageBaseInfo();
        manager = new DataConfigManager();

        adapter = new GuessHelpAdapter(manager.getHelpList(), this,this);
        listview.setCustom_1_Init(adapter,this, ConfigManager.bYJ());
        String resultData = ScoreApplication.GetSharedString(this, para_kind + "_key", "");
        long storeTime = ScoreApplication.GetSharedLong(this, para_kind + "_time", 0);
        // 1000*60*30 is 1,800,000 ms, or thirty minutes: a reply saved 20 minutes ago is reused,
        // while one saved 31 minutes ago triggers a refresh. With nothing cached, the empty-string
        // test already sends the page to the refresh branch.
        if (!resultData.equals("") && new Date().getTime() - storeTime < 1000*60*30) {
            if (para_kind.equals("15")){
                manager.UpdateHelpList2(resultData);
            }else{
                manager.UpdateHelpList(resultData);
            }
            adapter.notifyDataSetChanged();
        } else {
            listview.setCustom_2_MenuRefresh();
        }
    }

    private void FindViews() {
        listview = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_title=(TextView)findViewById(R.id.tv_title);
        btn_help=(Button)findViewById(R.id.btn_help);
    }

    private void SetPageBaseInfo() {
        // Kind "15" and kind "20" get only a title. Kinds "14", "19" and "21" get a title plus a
        // button opening WebViewActivity with type "bbs" and a forum address. Kind "18" shows only
        // such a button and keeps the layout's title, and any other kind keeps the layout
        // defaults.
        if (para_kind.equals("15")) {
            tv_title.setText("声明");
        }else if (para_kind.equals("14")||para_kind.equals("19")||para_kind.equals("21")){
            tv_title.setText("玩法说明");
            btn_help.setText("客服论坛");
            btn_help.setVisibility(View.VISIBLE);
            btn_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("type","bbs");
                    intent.putExtra("url","http://forum.example/forum.php?mod=forumdisplay&fid=607&filter=typeid&typeid=159");
                    intent.setClass(HelpActivity.this, WebViewActivity.class);
                    startActivity(intent);

                }
            });
        }else if(para_kind.equals("18")){
            btn_help.setText("在线客服");
            btn_help.setVisibility(View.VISIBLE);
            btn_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("type","bbs");
                    intent.putExtra("url","http://forum.example/forum.php?mod=forumdisplay&fid=607&filter=typeid&typeid=158");
                    intent.setClass(HelpActivity.this, WebViewActivity.class);
                    startActivity(intent);
                }
            });
        }
        else if(para_kind.equals("20")){
            tv_title.setText("球吧规则");
        }
    }

    @Override
    public void onRefresh() {
        listview.setCustom_2_MenuRefresh();
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if(!IsActionDone()){
            boolean isSuccess = statusCode.equals("100");
            boolean hasData = Tools.hasNetData(resultData);
            if (isSuccess) {
                // The cache key comes from extendData, the kind carried back with the reply,
                // rather than para_kind. The reply is stored with a new timestamp before it is
                // parsed, so the thirty-minute window restarts after every successful load.
                String reqKind = extendData;
                ScoreApplication.SetSharedString(this, reqKind + "_key", resultData);
                ScoreApplication.SetSharedLong(this,reqKind + "_time",new Date().getTime());
                if (reqKind.equals("15")){
                    manager.UpdateHelpList2(resultData);
                }else{
                    manager.UpdateHelpList(resultData);
                }
            }
            // Runs on both success and failure. A failed reply leaves the cache and the manager's
            // list untouched, and hasData tells the list whether the reply carried anything to
            // show.
            listview.setCustom_3_ActionFinish(isSuccess, hasData);
        }
    }

    @Override
    public void LoadPageData() {
        // Requests the data for this page's kind; the reply comes back through actionFinish, which
        // reads the kind back from extendData.
        manager.loadDataConfig(this, para_kind);
    }
}

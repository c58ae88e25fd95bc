/*
 * Shows the prize rows for one date, with a button that opens a single-choice dialog of the dates
 * the server offered. Each load shows the loading text, calls ClearDetailList on the manager, and
 * requests the date-prize kind for para_date. The reply's three "$$" fields set the button label,
 * the date list and the rows. Picking a date stores its index and value, then reloads.
 * ShowPageState picks between the list and the message text from the list's row count.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.DatePrizeAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.RankingManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.List;

public class RankDatePrizeActivity extends BaseActivity implements FinishCallBackGuess,SimpleDialogBuilder.OnChoiceItemClickListener {

    Button btn_date;
    TextView tv_msg,tv_title_percent;
    ListView listView;

    RankingManager rankManager;
    DatePrizeAdapter adapter;

    /**
     * para_date stays empty until a date is picked; dateSelectedIndex preselects the same row the
     * next time the dialog opens.
     */
    String para_date="";
    int dateSelectedIndex=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_date_prize);
        FindViewsAndInitData();

        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> dateTimeList = rankManager.getDateList();

                // Fewer than 7 dates pass a max height of 0; longer lists use the device dropdown
                // height from DeviceInfo.
                int height = 0;
                if (dateTimeList.size() < 7) {
                    height = 0;
                }else{
                    height = DeviceInfo.GetDropdownHeight(RankDatePrizeActivity.this);
                }
                final Dialog dialog = new SimpleDialogBuilder(RankDatePrizeActivity.this)
                        .setMaxHeight(height)
                        .setSingleChoiceItems(
                                new ArrayAdapter<String>(RankDatePrizeActivity.this,
                                        R.layout.index_dropdown_item, dateTimeList),
                                dateSelectedIndex, RankDatePrizeActivity.this)
                        .setTitle(getLangStr(R.string.dpSelectDate)).create();
                dialog.show();
            }
        });
        // The first load goes through onRefresh, so it gets the same loading state and clearing as
        // later reloads.
        onRefresh();
    }
    private void FindViewsAndInitData(){
        listView = (ListView)findViewById(R.id.listView);
        tv_msg = (TextView)findViewById(R.id.tv_msg);
        btn_date = (Button)findViewById(R.id.btn_date);
        tv_title_percent = (TextView)findViewById(R.id.tv_title_percent);
        if(ScoreApplication.guessKind ==2 ){
            tv_title_percent.setText("盈利率");
        }
        rankManager = new RankingManager();
        adapter = new DatePrizeAdapter(rankManager.getDatePrizeList(),this);
    }

    private void BindData(){
        // The kind is 11 for client type 2, 6 for guess kind 2, and 3 otherwise; the call sends
        // page 0, join 0 and an empty user id.
        int para_kind = 3;
        if(ScoreApplication.clientType==2){
            para_kind = 11;
        }else if(ScoreApplication.guessKind==2){
            para_kind = 6; //日奖励
        }

        ScoreNetworkRequest.getGuessRank(false,this,para_kind,0,0,"",para_date);
    }

    @Override
    public void actionFinish(String statusCode, final String alertMsg, final String resultData, final int requestType, final String requestTag,final String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag,extendData);
        if(IsActionDone()) return;
        if(statusCode.equals("100")){//请求成功，结果查看data
            if(!alertMsg.equals("")){
                ShowSimpleDialog(alertMsg);
            }
            // The fields are the current date label, the date list and the prize rows. A reply
            // with fewer than 3 fields leaves the lists untouched and ends on the no-data text.
            String[] infos = resultData.split("\\$\\$",-1);
            if(infos.length< 3){
                ShowPageState(false);
                return;
            }
            btn_date.setText(infos[0]);
            rankManager.UpdateDateList(infos[1]);
            rankManager.UpdateDatePrizeList(infos[2]);
            // The adapter is attached on each successful reply, before ShowPageState checks
            // getCount, so the row count reflects the new data.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ShowPageState(false);
        }else{
            ShowMsg4Guess(statusCode,alertMsg);
            ShowPageState(false);
        }
    }
    /**
     * true shows the loading text; false shows the list only when it has rows.
     */
    private void ShowPageState(boolean bLoading){
        if(bLoading){
            LogTxt.debug("ShowLoadingTxt");
            listView.setVisibility(View.GONE);
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(getLangStr(R.string.tvLoading));
        }else{
            // A list with no rows shows the no-data text.
            if(listView.getCount()>0){
                LogTxt.debug("ShowListView");
                tv_msg.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }else{
                LogTxt.debug("ShowNoDataTxt");
                listView.setVisibility(View.GONE);
                tv_msg.setVisibility(View.VISIBLE);
                tv_msg.setText( getLangStr(R.string.tvNoData) );
            }
        }
    }

    @Override
    public void onRefresh() {
        ShowPageState(true);
        rankManager.ClearDetailList();
        BindData();
    }
    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        dateSelectedIndex = position;
        List<String> dateTimeList = rankManager.getDateList();
        btn_date.setText(dateTimeList.get(dateSelectedIndex));
        para_date = dateTimeList.get(dateSelectedIndex);
        onRefresh();
    }
}

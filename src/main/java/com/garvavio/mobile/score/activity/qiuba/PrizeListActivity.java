/*
 * Shows a paged, pull-to-refresh list of the rewards for the topic given by the "topicid" extra,
 * rendered from TopicDetailManager's prize list. Loads go from LoadPageData to loadPrizeList and
 * back to actionFinish with extendData "load", where the page numbers are parsed and the rows are
 * passed to UpdatePrizeList. Tapping an "item" target asks for confirmation and then calls
 * hidePrize with qiubaid and the row's paras; a successful reply removes the entry whose prize id
 * equals extendData. A "user" target opens that user's center page.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_PrizeAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.TopicDetailManager;
import com.garvavio.mobile.score.model.QiuBa_PrizeInfo;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 打赏明细
 */
public class PrizeListActivity extends BaseActivity
        implements ItemClickCallBackNew, IPagerListCallBack {
    PullToRefreshListView listView;
    QiuBa_PrizeAdapter adapter;
    TextView tv_title;
    TopicDetailManager manager;
    /**
     * All three come from intent extras; hasright is parsed to an int and passed to the adapter.
     */
    String qiubaid, topicid, hasright;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);

        FindViews();

        Intent intent = getIntent();
        hasright = Tools.GetIntentString(intent, "hasright");
        qiubaid = Tools.GetIntentString(intent, "qiubaid");
        topicid = Tools.GetIntentString(intent, "topicid");

        tv_title.setText("打赏明细");

        manager = new TopicDetailManager();
        adapter = new QiuBa_PrizeAdapter(
                manager.getPrizeList(), this, this,
                Tools.ParseInt(hasright), this);
        listView.setCustom_1_Init(
                adapter, true, this, true, ConfigManager.getPullRefreshOption());
        listView.setCustom_2_MenuRefresh();
    }


    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    private void FindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg,
                             String resultData, int requestType,
                             String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) {
            return;
        }
        // The match here is exactly "load", and pull-down is taken from requestType 1 rather than
        // from a suffix.
        if (extendData.equals("load")) {
            int totalPage = 0;
            int currentPage = 0;
            // As in the follow list, "<rows>$$<total>^<current>" with "5^2" gives totalPage 5 and
            // currentPage 2; a malformed result returns without finishing the refresh.
            if (statusCode.equals("100")) {
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length < 2) return;
                String[] pages = infos[1].split("\\^", -1);
                if (pages.length < 2) return;
                totalPage = Tools.ParseInt(pages[0]);
                currentPage = Tools.ParseInt(pages[1]);
                manager.UpdatePrizeList(infos[0], currentPage);
            }
            boolean isPullDown = (requestType == 1);
            listView.setCustom_3_ActionFinish(currentPage, totalPage, isPullDown);
        } else {
            // Other replies with requestType 1 are hide results. Only the first row whose non-null
            // prizeid equals extendData is removed from the list returned by getPrizeList before
            // the adapter is notified.
            if (requestType == 1) {
                if (statusCode.equals("100")) {
                    List<QiuBa_PrizeInfo> prizeList = manager.getPrizeList();
                    for (int i = 0; i < prizeList.size(); i++) {
                        if (prizeList.get(i).getPrizeid() != null &&
                                prizeList.get(i).getPrizeid().equals(extendData)) {
                            prizeList.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, final String paras) {
        if (clickTag.equals("item")) {
            // paras is final so the dialog listener can send it after the user confirms.
            Tools.ShowConfirmDialog(this, "确认隐藏此条打赏？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            manager.hidePrize(PrizeListActivity.this, qiubaid, paras);
                        }
                    });
        } else if (clickTag.equals("user")) {
            Intent intent = new Intent();
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", paras);
            startActivity(intent);
        }
    }

    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        // The same paging guard as the follow list: past the last page it toasts and ends the
        // refresh, unless totalPage is exactly -15031901.
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
            return;
        }
        manager.loadPrizeList(isPullDown, this, topicid, currentPage);
    }
}

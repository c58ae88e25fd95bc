/*
 * Shows the logged-in user's collected topics in one paged pull-to-refresh list. A page is
 * requested through LoadPageData, which passes request 6 and the page number to a
 * TopicListManager. actionFinish parses the reply's rows and page numbers into that manager, then
 * tells the list the current and total page. The adapter displays the manager's own topic list,
 * and ItemClick opens a user or topic page by the tapped row's id.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_TopicListAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.TopicListManager;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 我的收藏: the topics the logged-in user has collected, read from the user's own page (code 6).
 */
@CheckLogin
public class CollectionListActivity extends BaseActivity implements ItemClickCallBackNew, IPagerListCallBack {

    PullToRefreshListView listView;
    TextView tv_title;
    TopicListManager manager;
    QiuBa_TopicListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_collection);

        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的收藏");

        manager = new TopicListManager();
        int contentWidth = DeviceInfo.GetContentWidth(this);
        // The adapter is given the manager's list itself, so rows the manager adds appear once the
        // list is notified.
        adapter = new QiuBa_TopicListAdapter(manager.getTopicList(), this, this, this, contentWidth, this);

        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
        // Starts the first load as soon as the list is set up.
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh from outside reloads the list from its first page, just like the initial load.
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) return;

        // Both stay 0 unless a well-formed reply arrives, so a failed request finishes as 0 of 0
        // with the no-data text.
        int _totalPage = 0;
        int _currentPage = 0;
        if (statusCode.equals("100")) {
            // "rows$$total^current", as on the other lists of the user's page.
            String[] infos = resultData.split("\\$\\$", -1);
            // A reply with too few parts returns here, before the finish call below.
            if (infos.length < 2) return;

            String[] pages = infos[1].split("\\^", -1);
            if (pages.length < 2) return;

            // E.g. a reply ending "$$5^2" gives total 5 and current 2; a later request for page 6
            // is then refused in LoadPageData.
            _totalPage = Tools.ParseInt(pages[0]);
            _currentPage = Tools.ParseInt(pages[1]);
            // Collected topics carry the poster's image in their own row (page type 3).
            manager.UpdateTopicList(infos[0], 3, "", _currentPage);
        }

        boolean isPullDown = requestType == 1;
        // The current and total page from the reply go to the list, which compares them on the
        // next page request.
        listView.setCustom_3_ActionFinish(_currentPage, _totalPage,
                isPullDown, true, getLangStr(R.string.tvNoDataRef));
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // paras carries the id of the tapped user or topic for the page opened.
        if (clickTag.equals("UserClick")) {
            Intent intent = new Intent();
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", paras);
            startActivity(intent);
        } else if (clickTag.equals("TopicClick")) {
            Intent intent = new Intent();
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", paras);
            startActivity(intent);
        }
    }

    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        // Past the last page nothing is requested; -15031901 marks an unknown page count.
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
            return;
        }
        // The manager is given this activity, request code 6 and the page number; isPullDown
        // decides how the reply is treated.
        manager.getMyPageData(isPullDown, this, 6, currentPage);
    }
}

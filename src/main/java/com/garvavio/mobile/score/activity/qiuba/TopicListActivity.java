/*
 * Shows a paged pull-to-refresh list of either paid topics or topics from followed users, chosen
 * by the intent's "listtype" extra. onCreate reads that type and builds the adapter over a fresh
 * TopicListManager list. It then starts a refresh, which comes back through LoadPageData.
 * LoadPageData requests a page with the type as a number, and actionFinish parses the reply into
 * the manager and the list's paging state. Row clicks pass the user or topic ID in paras to open
 * the matching screen. A help button explains which topics the current type shows.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
 * 收费贴/关注贴
 */
@CheckLogin
public class TopicListActivity extends BaseActivity implements ItemClickCallBackNew, IPagerListCallBack,View.OnClickListener {

    PullToRefreshListView listView;
    TextView tv_msg, tv_title;
    Button btn_help;
    TopicListManager manager;
    QiuBa_TopicListAdapter adapter;
    /**
     * Only "1" counts as paid in the title and help text; any other value is shown as followed but
     * is still passed as a number to the loader.
     */
    String listType;//1收费贴，2关注贴

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);
        FindViews();

        btn_help.setVisibility(View.VISIBLE);
        btn_help.setOnClickListener(this);

        // Defaults to "1" when the intent has no listtype extra.
        listType = Tools.GetIntentString(getIntent(), "listtype", "1");
        tv_title.setText(listType.equals("1")?"收费贴":"关注贴");

        manager = new TopicListManager();
        int contentWidth = DeviceInfo.GetContentWidth(this);
        adapter = new QiuBa_TopicListAdapter(manager.getTopicList(), this, this, this, contentWidth, this);

        // This activity is both the adapter's click callback and the list's paging callback, so
        // page requests come back through LoadPageData.
        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    private void FindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_help = (Button) findViewById(R.id.btn_help);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        // Stops here when IsActionDone reports true, leaving the manager and the list untouched.
        if (IsActionDone())
            return;

        int _totalPage = 0;
        int _currentPage = 0;
        if (statusCode.equals("100")) {
            // Same payload as the reply list: rows, "$$", then "total^current". For example,
            // "rows$$4^1" gives totalPage 4 and currentPage 1. A missing part returns early
            // without ending the list refresh.
            String[] infos = resultData.split("\\$\\$", -1);
            if (infos.length < 2) return;

            String[] pages = infos[1].split("\\^", -1);
            if (pages.length < 2) return;

            _totalPage = Tools.ParseInt(pages[0]);
            _currentPage = Tools.ParseInt(pages[1]);
            // The rows go to the manager together with the fixed arguments 1 and "", plus the page
            // number; on a non-"100" status the list is still finished with pages 0 and the
            // no-data text.
            manager.UpdateTopicList(infos[0],1, "", _currentPage);
        }

        boolean isPullDown = requestType == 1;
        listView.setCustom_3_ActionFinish(_currentPage, _totalPage,
                isPullDown, true, getLangStr(R.string.tvNoDataRef));
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // Unlike the reply list, this adapter sends the ID in paras instead of the row object, and
        // its tags start with capital letters.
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
        // Stops past the last page unless totalPage equals -15031901. For example, with totalPage
        // 2 a request for page 3 shows a toast and ends the refresh.
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this,"没有更多数据");
            listView.DoRefreshComplete();
            return;
        }

        // The list type is passed as a number and selects which topics the manager loads.
        manager.loadTopicList_IndexTab(isPullDown, this,
                Tools.ParseInt(listType), currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help:
                // The help text follows the same "1"-or-other split as the title.
                ShowSimpleDialog(listType.equals("1")?"仅显示您已加入球吧的收费贴":"显示您关注的用户所发的话题");
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a paged pull-to-refresh list of topic replies, where tapping a row opens a four-choice
 * menu and tapping a user opens that user's page. onCreate builds the adapter over the
 * TopicListManager's list, builds the menu entries and starts a refresh. The list widget then
 * calls LoadPageData, which asks the manager for a page with this activity as the callback. The
 * response comes back in actionFinish, which splits out the paging numbers, hands the rows to the
 * manager and reports the paging state to the list. A menu choice arrives in onChoiceItemClick
 * together with the row it was opened for.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_ReplyListAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.TopicListManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiuBa_TopicInfo;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子的回复
 */
@CheckLogin
public class ReplyListActivity extends BaseActivity implements ItemClickCallBackNew, SimpleDialogBuilder.OnChoiceItemClickListener,IPagerListCallBack {
    PullToRefreshListView listView;
    TextView tv_msg, tv_title;
    TopicListManager manager;
    QiuBa_ReplyListAdapter adapter;
    /**
     * Menu entries for the row dialog. onChoiceItemClick looks an entry up by the clicked position
     * and then branches on its value string, so the order here must match the order shown in the
     * dialog.
     */
    List<DropDownListItem> dpList = new ArrayList<DropDownListItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);
        FindViews();
        tv_title.setText("话题回复");
        manager = new TopicListManager();
        int contentWidth = DeviceInfo.GetContentWidth(this);
        adapter = new QiuBa_ReplyListAdapter(manager.getTopicList(), this, this, this, contentWidth, this);

        // Only the value strings "1" to "4" are read back, in onChoiceItemClick; the shared first
        // argument and the label are passed through to DropDownListItem.
        dpList.add(new DropDownListItem(4, "1", "回复"));
        dpList.add(new DropDownListItem(4, "2", "查看用户"));
        dpList.add(new DropDownListItem(4, "3", "查看话题"));
        dpList.add(new DropDownListItem(4, "4", "进入球吧"));

        // The list gets the adapter and this activity as its paging callback, so its page requests
        // come back through LoadPageData.
        listView.setCustom_1_Init(adapter, true, this, true,ConfigManager.bYJ());
        // Starts the first load with the same call that onRefresh uses.
        listView.setCustom_2_MenuRefresh();
    }


    private void FindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        // Stops here when IsActionDone reports true, so neither the manager nor the list is
        // updated.
        if (IsActionDone()) return;

        int _totalPage = 0;
        int _currentPage = 0;
        // On a non-"100" status the page numbers stay 0 and the list is still finished below with
        // the no-data text.
        if (statusCode.equals("100")) {
            // Expected payload is rows, then "$$", then "total^current". For example, "rows$$5^2"
            // gives totalPage 5 and currentPage 2. Because of the -1 limit, empty trailing parts
            // are kept, so "rows$$" passes this check and fails the next one. Both early returns
            // skip setCustom_3_ActionFinish.
            String[] infos = resultData.split("\\$\\$", -1);
            if (infos.length < 2) return;

            String[] pages = infos[1].split("\\^", -1);
            if (pages.length < 2) return;

            _totalPage = Tools.ParseInt(pages[0]);
            _currentPage = Tools.ParseInt(pages[1]);
            manager.UpdateNewReply(infos[0], _currentPage);
        }

        // A request type of 1 is treated as a pull-down refresh.
        boolean isPullDown = requestType == 1;
        listView.setCustom_3_ActionFinish(_currentPage, _totalPage,
                isPullDown, true, getLangStr(R.string.tvNoDataRef));
    }

    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        if (clickTag.equals("itemclick")) {
            // The dialog is tagged "itemtag" and carries the clicked row, which onChoiceItemClick
            // reads back through getClickItem.
            Tools.ShowDropDownList_Single(this, this, "", dpList, -1, "itemtag", item);
        } else if (clickTag.equals("userclick")) {
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                intent.putExtra("userid", ((QiuBa_TopicInfo) item).getUserID());
                startActivity(intent);
        }
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // Only dialogs tagged "itemtag" are acted on; the dialog is dismissed in every case.
        if (dialog.getTagString().equals("itemtag")) {
            QiuBa_TopicInfo item = (QiuBa_TopicInfo) dialog.getClickItem();

            DropDownListItem dropDownItem = dpList.get(position);
            if (dropDownItem.value.equals("1")) {//回复
                Intent intent = new Intent(this, EditActivity.class);
                // Both posttype and commenttype are "2", and the reply ID is sent as toCommentid,
                // so EditActivity receives the reply being answered as well as its topic.
                intent.putExtra("posttype", "2");//回复
                intent.putExtra("qiubaid", item.getQiubaID());
                intent.putExtra("topicid", item.getTopicID());
                intent.putExtra("topicUserid", item.getTopicUserID());
                intent.putExtra("commenttype", "2");//回复
                intent.putExtra("toCommentid", item.getReplyID());//楼中楼，被回复的回复ID
                intent.putExtra("toUserid", item.getUserID());
                startActivity(intent);
            } else if (dropDownItem.value.equals("2")) {//查看用户
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                intent.putExtra("userid", item.getUserID());
                startActivity(intent);
            } else if (dropDownItem.value.equals("3")) {//查看话题
                Intent intent = new Intent();
                intent.setClass(this, TopicDetailActivity.class);
                intent.putExtra("topicid", item.getTopicID());
                startActivity(intent);
            } else if (dropDownItem.value.equals("4")) {//进入球吧
                Intent intent = new Intent();
                intent.setClass(this, QiuBaDetailActivity.class);
                intent.putExtra("qiubaid", item.getQiubaID());
                startActivity(intent);
            }
        }
    }
    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        // Refuses to request past the last page, unless totalPage equals -15031901. For example,
        // with totalPage 3 a request for page 4 shows a toast and ends the refresh without a
        // network call.
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this,"没有更多数据");
            listView.DoRefreshComplete();
            return;
        }
        // The request type 7 and the page number go to the manager; the result comes back through
        // actionFinish.
        manager.getMyPageData(isPullDown, this, 7, currentPage);
    }
}

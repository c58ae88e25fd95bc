/*
 * Shows a paged, pull-to-refresh list of users: the general follow ranking, or one user's
 * followings or followers, chosen by the "listtype" extra. onCreate reads the extras, sets the
 * title, builds the adapter over FollowRankManager's list and starts a refresh. The list view then
 * calls LoadPageData, which asks the manager for the matching page, and replies arrive in
 * actionFinish. Replies whose extendData starts with "load" carry page data; all other replies are
 * follow results that change one row's follow state before the adapter is notified.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.QiuBa_FollowRankAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.FollowRankManager;
import com.garvavio.mobile.score.model.QiuBa_FollowRankInfo;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 关注排行
 */
public class FollowRankActivity extends BaseActivity
        implements ItemClickCallBackNew, IPagerListCallBack {

    PullToRefreshListView listView;
    TextView tv_title;
    FollowRankManager manager;
    QiuBa_FollowRankAdapter adapter;
    String listType;

    String userid;//listType为1 或 2 时的用户id
    /**
     * True only when the userid extra equals the logged-in user's id; picks the "my" or "his"
     * title and the own-page or other-user request in LoadPageData.
     */
    boolean isCurrentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);

        FindViews();

        Intent intent = getIntent();
        listType = Tools.GetIntentString(intent, "listtype");
        userid = Tools.GetIntentString(intent, "userid");
        // Both null checks guard the comparison: with no userid extra or no logged-in user, the
        // list is treated as another user's.
        isCurrentUser = userid != null && getCurrentUser() != null &&
                Tools.ParseInt(userid) == getCurrentUser().getUserid();

        // An empty listtype is the overall ranking, "1" is followings and "2" is followers; any
        // other value leaves the title as the layout has it.
        if (listType.equals("")) {
            tv_title.setText("关注榜");
        } else if (listType.equals("1")) {
            tv_title.setText(isCurrentUser ? "我的关注" : "他的关注");
        } else if (listType.equals("2")) {
            tv_title.setText(isCurrentUser ? "我的粉丝" : "他的粉丝");
        }

        manager = new FollowRankManager();
        adapter = new QiuBa_FollowRankAdapter(
                manager.getFollowRankList(), this, this, this);
        if (getCurrentUser() != null) {
            // The id is handed to the adapter as a string and is set again after login in
            // onActivityResult.
            adapter.setCurrentUserID(String.valueOf(getCurrentUser().getUserid()));
        }
        listView.setCustom_1_Init(
                adapter, true, this, true, ConfigManager.getPullRefreshOption());
        // Starts the first load through the list view, which was given this activity as its pager
        // callback.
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
        // extendData is "load" plus a flag, so "load1" gives isPullDown true and "load0" gives
        // false.
        if (extendData.startsWith("load")) {
            int totalPage = 0;
            int currentPage = 0;
            // "100" is success. The result is "<rows>$$<total>^<current>"; for example "...$$5^2"
            // gives totalPage 5 and currentPage 2. A malformed result returns before the list view
            // is told the load finished.
            if (statusCode.equals("100")) {
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length < 2) return;
                String[] pages = infos[1].split("\\^", -1);
                if (pages.length < 2) return;
                totalPage = Tools.ParseInt(pages[0]);
                currentPage = Tools.ParseInt(pages[1]);
                manager.UpdateFollowRank(
                        Tools.ParseInt(listType), infos[0], currentPage);
            }
            // On failure both page numbers stay 0, but the list view is still told the action
            // finished so its refresh state ends.
            boolean isPullDown = extendData.replace("load", "").equals("1");
            // The ranking list keeps an empty no-data message; only the follow and fan lists get
            // one.
            String strNoData = "";
            if (listType.equals("1")) {
                strNoData = "暂无关注";
            } else if (listType.equals("2")) {
                strNoData = "暂无粉丝";
            }
            listView.setCustom_3_ActionFinish(
                    currentPage, totalPage, isPullDown, true, strNoData);
        } else {
            // Non-load replies are follow results with extendData "<action>^<value>". A "follow"
            // action stores follow value "2" for infos[1], anything else stores "1", which matches
            // ItemClick's rule that 2 and 3 mean following.
            if (statusCode.equals("100")) {
                ShowSimpleDialog(alertMsg);
                String[] infos = extendData.split("\\^", -1);
                manager.UpdateFollowState(infos[1], infos[0].equals("follow") ? "2" : "1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result code is not checked: coming back from login always re-sets the adapter's
            // user id and reloads the list behind a loading dialog.
            case LoginActivity.LOGIN_REQUEST_CODE:
                ShowLoadingDialog();
                if (getCurrentUser() != null) {
                    adapter.setCurrentUserID(String.valueOf(getCurrentUser().getUserid()));
                }
                onRefresh();
                break;
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // Every item is cast to QiuBa_FollowRankInfo; "user" opens that user's center page and
        // "follow" sends a follow request.
        QiuBa_FollowRankInfo o = (QiuBa_FollowRankInfo) item;
        if (clickTag.equals("user")) {
            Intent intent = new Intent();
            intent.putExtra("userid", o.getUserID());
            intent.setClass(this, UserCenterActivity.class);
            startActivity(intent);
        } else if (clickTag.equals("follow")) {
            int followValue = Tools.ParseInt(o.getFollowValue());
            // Follow values 2 and 3 count as already following, and that flag goes to followUser;
            // a value of 1 gives false.
            boolean isFollowing = (followValue == 2 || followValue == 3);
            manager.followUser(this, o.getUserID(), isFollowing);
        }
    }

    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        // Stops paging past the last page unless totalPage holds exactly -15031901. For example,
        // currentPage 4 with totalPage 3 shows a toast and ends the refresh without a request.
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
            return;
        }
        // The ranking passes true whatever isPullDown is. The own lists use getMyPageData with
        // codes 4 and 5, while another user's lists use getUserPageData with userid and codes 5
        // and 6.
        if (listType.equals("")) {
            manager.loadFollowRank(true, currentPage, this);
        } else if (listType.equals("1")) {
            if (isCurrentUser) {
                manager.getMyPageData(isPullDown, this, 4, currentPage);
            } else {
                //他的关注列表
                manager.getUserPageData(this, userid, 5, currentPage);
            }
        } else if (listType.equals("2")) {
            if (isCurrentUser) {
                manager.getMyPageData(isPullDown, this, 5, currentPage);
            } else {
                //他的粉丝列表
                manager.getUserPageData(this, userid, 6, currentPage);
            }
        }
    }
}

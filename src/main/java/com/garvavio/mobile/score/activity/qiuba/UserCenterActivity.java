/*
 * Shows a user's profile page with that user's topic list, and changes its layout depending on
 * whether the viewed user is the logged-in one. onCreate reads the "userid" extra, sets
 * isCurrentUser and wires the listeners. It then gives the pull-to-refresh list an adapter built
 * over TopicListManager's topic list. Each page load goes through LoadPageData to the manager with
 * the current requestType, and the reply is parsed in actionFinish. requestType starts at 1, so
 * the first page also carries profile data; after that it becomes 2, and the radio group switches
 * it between 2 and 3.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.MessageActivity;
import com.garvavio.mobile.score.adapter.QiuBa_TopicListAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.TopicListManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserCenterActivity extends BaseActivity
        implements ItemClickCallBackNew, RadioGroup.OnCheckedChangeListener, View.OnClickListener, IPagerListCallBack {
    ImageView img_msg;
    ImageView img_user;
    TextView tv_follow_user;
    TextView tv_title;
    ImageView tv_more;
    TextView tv_username;
    TextView tv_userintro;
    TextView tv_qiubacount;
    TextView tv_money;
    TextView tv_collection;
    TextView tv_follow;
    TextView tv_fans;
    TextView tv_topic_msg;
    RadioGroup rbtnl_topic_type;
    TextView tv_msgcount;
    PullToRefreshListView listView;
    /**
     * Id of the profile being shown, kept as a string; it is compared with the logged-in user's
     * numeric id through Tools.ParseInt.
     */
    String para_userid;
    TopicListManager manager;
    /**
     * Set in onCreate and set again in onResume, because the login state can change while this
     * screen is in the background.
     */
    boolean isCurrentUser;
    QiuBa_TopicListAdapter adapter;
    /**
     * Kept in step with the follow button by SetFollowState and passed to followUser on each
     * click.
     */
    boolean isFollowed;
    /**
     * Avatar path from base-info field 1; it stays empty until the first page with base info
     * arrives and is passed into every UpdateTopicList call.
     */
    String imageUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_usercenter);
        // Initial mode: a successful first page is parsed as base info plus topics, and
        // actionFinish then moves this to 2.
        requestType = 1;

        FindViews();

        tv_more.setOnClickListener(this);
        rbtnl_topic_type.setOnCheckedChangeListener(this);
        tv_follow_user.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        img_msg.setOnClickListener(this);
        tv_qiubacount.setOnClickListener(this);
        tv_collection.setOnClickListener(this);


        para_userid = Tools.GetIntentString(getIntent(), "userid");
        // False when nobody is logged in, so a signed-out viewer always gets the other-user
        // layout.
        isCurrentUser = (getCurrentUser() != null && Tools.ParseInt(para_userid) == getCurrentUser().getUserid());
        img_msg.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);

        if (isCurrentUser) {
            tv_title.setText("我的球吧");
        }

        manager = new TopicListManager();
        int maxWidth = DeviceInfo.GetContentWidth(this);
        adapter = new QiuBa_TopicListAdapter(manager.getTopicList(), this, this,
                this, maxWidth, this);
        // The list reports loads back through this activity as IPagerListCallBack;
        // ConfigManager.bYJ() selects the skin, as it does for the follow button.
        listView.setCustom_1_Init(adapter, true, this,
                true, ConfigManager.bYJ());
        // Starts the first load; onRefresh and a topic-type change use the same call to reload.
        listView.setCustom_2_MenuRefresh();
    }


    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Username and signature come from the cached user here, so a signature stored by
        // ShowBaseInfo or edited elsewhere shows up on return.
        isCurrentUser = (getCurrentUser() != null &&
                Tools.ParseInt(para_userid) == getCurrentUser().getUserid());

        if (isCurrentUser) {
            tv_username.setText(getCurrentUser().getUsername());
            tv_userintro.setText(getCurrentUser().getSignStr());
        }
    }

    private void FindViews() {
        img_msg = (ImageView) findViewById(R.id.img_msg);
        img_user = (ImageView) findViewById(R.id.img_user);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_follow_user = (TextView) findViewById(R.id.tv_follow_user);

        tv_more = (ImageView) findViewById(R.id.tv_more);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_userintro = (TextView) findViewById(R.id.tv_userintro);
        tv_qiubacount = (TextView) findViewById(R.id.tv_qiubacount);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_collection = (TextView) findViewById(R.id.tv_collection);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_topic_msg = (TextView) findViewById(R.id.tv_topic_msg);
        tv_msgcount = (TextView) findViewById(R.id.tv_msgcount);
        rbtnl_topic_type = (RadioGroup) findViewById(R.id.rbtnl_topic_type);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
    }

    @Override
    public void actionFinish(String statusCode, String alerMsg, String info,
                             int urlType, String tag, final String extendData) {
        super.actionFinish(statusCode, alerMsg, info, urlType, tag, extendData);

        if (IsActionDone()) {
            return;
        }

        // Page loads are tagged "load" plus a suffix ("1" means pull-down); the only other tags
        // handled are "follow" and "unfollow".
        if (extendData.startsWith("load")) {
            int pageTotal = 0;
            int currentPage = 0;
            // Only status "100" counts as success; otherwise pageTotal and currentPage stay 0 and
            // the list is still finished with those values.
            if (statusCode.equals("100")) {
                // The -1 limit keeps trailing empty segments; for example, "A$$B$$3^1" gives three
                // parts: base info A, topics B and paging "3^1".
                String[] VT = info.split("\\$\\$", -1);
                // the first page of the initial request also carries the user's base info
                boolean ischange = urlType == 1 && listView.currentPage == 1;
                // A reply with too few segments returns before setCustom_3_ActionFinish runs, so
                // the list is not told that loading ended.
                if (VT.length < (ischange ? 3 : 2)) {
                    return;
                }

                // Paging field 0 is the total page count and field 1 is the current page.
                String[] pagefield = VT[ischange ? 2 : 1].split("\\^", -1);
                if (pagefield.length < 2) {
                    return;
                }

                if (ischange) {
                    ShowBaseInfo(VT[0]);
                }

                pageTotal = Tools.ParseInt(pagefield[0]);
                currentPage = Tools.ParseInt(pagefield[1]);
                // Topics are segment 1 when base info leads the reply and segment 0 otherwise.
                manager.UpdateTopicList(VT[ischange ? 1 : 0], 2, imageUrl, currentPage);
                if (ischange) {
                    requestType = 2;
                }
            }

            // "load1" gives true; "load0" or any other suffix gives false.
            boolean isPullDown = extendData.replace("load", "").equals("1") ? true : false;
            // "暂无话题" is the text shown when the list ends up empty.
            listView.setCustom_3_ActionFinish(currentPage, pageTotal, isPullDown, true, "暂无话题");

        } else {
            // Success on a follow action shows the server message and flips the button to match
            // the tag.
            if (statusCode.equals("100")) {
                ShowSimpleDialog(alerMsg);
                if (extendData.equals("follow")) {
                    SetFollowState(true);
                } else if (extendData.equals("unfollow")) {
                    SetFollowState(false);
                }
            }
        }
    }

    /**
     * Sets the button text, picks the background for the active skin and keeps isFollowed in step,
     * so the next click sends the new state.
     */
    private void SetFollowState(boolean isFollow) {
        if (isFollow) {
            tv_follow_user.setText("已关注");
            tv_follow_user.setBackgroundResource(
                    ConfigManager.bYJ() ? R.drawable.bg_on_skin_yj
                            : R.drawable.bg_qiuba_follow_done);
            isFollowed = true;
        } else {
            tv_follow_user.setText("+关注");
            tv_follow_user.setBackgroundResource(
                    ConfigManager.bYJ() ? R.drawable.bg_skin_yj
                            : R.drawable.bg_qiuba_follow);
            isFollowed = false;
        }
    }

    /**
     * Fields are "^"-separated. Own page: 0 name, 1 avatar, 2 coins, 3 collections, 4 following, 5
     * fans, 6 topic count, 7 signature, with an optional 8 unread count. Other user: 2 follow
     * state, 3 topic count, 6 intro. With too few fields nothing changes.
     */
    private void ShowBaseInfo(String msg) {
        String[] bases = msg.split("\\^", -1);
        if (bases.length < (isCurrentUser ? 8 : 7)) {
            return;
        }
        if (isCurrentUser) {
            tv_more.setVisibility(View.VISIBLE);
            tv_qiubacount.setVisibility(View.GONE);

            tv_money.setText(Html.fromHtml(
                    ColorCls.wrapFontColor(ColorCls.ThemeColor.white_light, " 球币") + " <br> " + ColorCls.wrapFontColor(ColorCls.ThemeColor.white, bases[2])));
            tv_collection.setText(Html.fromHtml(
                    ColorCls.wrapFontColor(ColorCls.ThemeColor.white_light, "收藏")
                            + "<br>" + ColorCls.wrapFontColor(ColorCls.ThemeColor.white, bases[3])));
            tv_topic_msg.setText("共" + bases[6] + "个话题");

            // Writes the signature back to the cached user so onResume shows the same text.
            getCurrentUser().setSignStr(bases[7]);
            tv_userintro.setText(bases[7]);

            // Field 8 is optional; if it is missing or 0 the badge is hidden, and "…^5" shows 5.
            int count = bases.length > 8 ? Tools.ParseInt(bases[8]) : 0;
            if (count > 0) {
                tv_msgcount.setText(bases[8]);
                tv_msgcount.setVisibility(View.VISIBLE);
            } else {
                tv_msgcount.setVisibility(View.GONE);
            }

            tv_topic_msg.setVisibility(View.VISIBLE);

            rbtnl_topic_type.setVisibility(View.GONE);
        } else {
            tv_follow_user.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            tv_collection.setVisibility(View.GONE);

            tv_topic_msg.setVisibility(View.GONE);
            rbtnl_topic_type.setVisibility(View.VISIBLE);

            int fstatesentry = Tools.ParseInt(bases[2]);
            // Follow states 2 and 3 count as followed; any other value shows "+关注".
            isFollowed = fstatesentry == 2 || fstatesentry == 3;
            SetFollowState(isFollowed);

            tv_qiubacount.setText(Html.fromHtml(
                    ColorCls.wrapFontColor(ColorCls.ThemeColor.white_light, "他的球吧")
                            + "<br>" + ColorCls.wrapFontColor(ColorCls.ThemeColor.white, bases[3])));

            tv_userintro.setText(bases[6]);

        }

        tv_username.setText(bases[0]);

        imageUrl = bases[1];

        // The avatar URL is the picture host with the relative path appended.
        Tools.GetImage(img_user,
                ServerConfig.GetHost_Pic() + bases[1]);

        tv_follow.setText(Html.fromHtml(
                ColorCls.wrapFontColor(ColorCls.ThemeColor.white_light, "关注")
                        + "<br>" + ColorCls.wrapFontColor(ColorCls.ThemeColor.white, bases[4])));
        tv_fans.setText(Html.fromHtml(
                ColorCls.wrapFontColor(ColorCls.ThemeColor.white_light, "粉丝")
                        + "<br>" + ColorCls.wrapFontColor(ColorCls.ThemeColor.white, bases[5])));
    }

    @Override
    public void ItemClick(Object obj, String tag, String paras) {
        // Only topic taps are handled; paras carries the topic id.
        if (tag.equals("TopicClick")) {
            Intent intent = new Intent();
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", paras);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        int rId = group.getId();

        // rbtn_all selects type 2 and rbtn_pay type 3; any other id keeps the current type but
        // still reloads.
        switch (rId) {
            case R.id.rbtnl_topic_type:
                if (id == R.id.rbtn_all) {
                    requestType = 2;
                } else if (id == R.id.rbtn_pay) {
                    requestType = 3;
                }
                listView.setCustom_2_MenuRefresh();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.tv_more:
                Intent intent = new Intent();
                intent.setClass(this, ManagerActivity.class);
                intent.putExtra("initType", "1");
                startActivity(intent);
                break;
            case R.id.img_msg:
                // Opening messages hides the unread badge at once, before any reload.
                tv_msgcount.setVisibility(View.GONE);
                startActivity(MessageActivity.class);
                break;
            case R.id.tv_follow_user:
                // Sends the current follow state; the reply's "follow" or "unfollow" tag then
                // updates the button through actionFinish.
                manager.followUser(this, para_userid, isFollowed);
                break;
            case R.id.tv_qiubacount:
                intent = new Intent();
                intent.setClass(this, QiuBaListActivity.class);
                // listtype "3" with this userid opens the list of this user's own posts.
                intent.putExtra("listtype", "3");
                intent.putExtra("pubtypename", "他的球吧");
                intent.putExtra("userid", para_userid);
                startActivity(intent);
                break;
            case R.id.tv_collection:
                startActivity(CollectionListActivity.class);
                break;
            // Following and fans open the same activity, with listtype "1" and "2".
            case R.id.tv_follow:
                intent = new Intent();
                intent.setClass(this, FollowRankActivity.class);
                intent.putExtra("userid", para_userid);
                intent.putExtra("listtype", "1");
                startActivity(intent);
                break;
            case R.id.tv_fans:
                intent = new Intent();
                intent.setClass(this, FollowRankActivity.class);
                intent.putExtra("userid", para_userid);
                intent.putExtra("listtype", "2");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void LoadPageData(boolean isPullDown, int nextPageIndex, int lastPageIndex) {
        // -15031901 marks an unknown page count
        if (lastPageIndex != -15031901 &&
                nextPageIndex > lastPageIndex) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
            return;
        }

        // Sends the current requestType, so the first-load mode and the all/paid filter go with
        // every page request.
        manager.loadTopicList_UserPage(isPullDown, this,
                isCurrentUser, para_userid, requestType, nextPageIndex);
    }


    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        super.onUserInfoChange(eventType);

        // On logout the own-profile screen closes, but another user's profile stays open.
        if (eventType == UserContext.OnUserInfoChangeListener.EventType.LOGOUT) {
            if (isCurrentUser) {
                finish();
            }
        }
    }
}

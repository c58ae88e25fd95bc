/*
 * Runs the forum home screen: two pull-to-refresh pages stacked in one frame, of which SelectTab
 * shows one at a time. Every load goes through BaseRequestGuess, with request type 1 for a
 * pull-down and 0 otherwise, and with a tag that actionFinish dispatches on. Replies are split on
 * "$$" and fed to one QiuBaIndexManager, whose lists both adapters display. The my-qiuba part is
 * fetched only for a logged-in user and is reloaded or cleared when the login changes. Row taps,
 * the header icons and the drop-down menu open other screens, some of them behind a login check.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.QiuBa_HotTopicAdapter;
import com.garvavio.mobile.score.adapter.QiuBa_Index_QiubaAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.QiuBaIndexManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 球吧 tab of Score_MainActivity: hot topics and the qiuba index (my qiubas and the recommended
 * sections), with search, the user's own page and the topic lists in a menu.
 */
public class BaIndexActivity extends BaseActivity implements ItemClickCallBackNew,
        SimpleDialogBuilder.OnChoiceItemClickListener, View.OnClickListener {

    TextView tv_title;
    ImageView img_search, img_user, img_menu;
    CheckedTextView tab_hottopic, tab_qiuba;
    PullToRefreshListView listView_hot, listView_qiuba;

    QiuBaIndexManager manager;
    QiuBa_HotTopicAdapter adapter_hot;
    QiuBa_Index_QiubaAdapter adapter_qiuba;

    /**
     * Entries of the top-right drop-down; onChoiceItemClick reads them back by position.
     */
    List<DropDownListItem> dpList = new ArrayList<DropDownListItem>();

    /**
     * Set the first time the qiuba page is shown; before that, onUserInfoChange leaves my qiubas
     * alone.
     */
    boolean isQiubaLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_index);
        // Must follow setContentView, because FindViews looks its views up in that layout and adds
        // both list pages to its frame.
        FindViews();

        // Menu values "1" to "4" are what onChoiceItemClick branches on.
        dpList.add(new DropDownListItem(4, "1", "收费贴"));
        dpList.add(new DropDownListItem(4, "2", "关注贴"));
        dpList.add(new DropDownListItem(4, "3", "话题回复"));
        dpList.add(new DropDownListItem(4, "4", "我的球吧"));

        // Created before the adapters, which are built on its lists.
        manager = new QiuBaIndexManager();

        // Both lists share the manager's lists, so its updates appear after notifyDataSetChanged.
        adapter_hot = new QiuBa_HotTopicAdapter(manager.hotTopicList, this, this, hotPageCallBack,
                DeviceInfo.GetHotTopicImageWidth(this), Tools.dip2px(this, 3));
        listView_hot.setCustom_1_Init(adapter_hot, false, hotPageCallBack, true, ConfigManager.bYJ());

        adapter_qiuba = new QiuBa_Index_QiubaAdapter(manager.qiubaList, this, this, qiubaPageCallBack);
        listView_qiuba.setCustom_1_Init(adapter_qiuba, false, qiubaPageCallBack, true, ConfigManager.bYJ());

        // Opening on the hot-topic page also starts its first load, since that list is still
        // empty.
        SelectTab(true);
    }

    private void FindViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_search = (ImageView) findViewById(R.id.img_search);
        img_user = (ImageView) findViewById(R.id.img_user);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        tab_hottopic = (CheckedTextView) findViewById(R.id.tab_hottopic);
        tab_qiuba = (CheckedTextView) findViewById(R.id.tab_qiuba);

        // The two pages are the same list layout, inflated twice into the content frame.
        FrameLayout line_content = (FrameLayout) findViewById(R.id.line_content);
        // With attachToRoot false the inflated list itself is returned, so it can be cast and
        // added by hand; both pages then stay in the frame and only their visibility changes.
        listView_hot = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.qiuba_sublistview, line_content, false);
        listView_qiuba = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.qiuba_sublistview, line_content, false);
        line_content.addView(listView_hot);
        line_content.addView(listView_qiuba);

        img_search.setOnClickListener(this);
        img_user.setOnClickListener(this);
        img_menu.setOnClickListener(this);
        tab_hottopic.setOnClickListener(this);
        tab_qiuba.setOnClickListener(this);
    }

    /**
     * Shows one page; the qiuba page loads the first time it is shown.
     */
    private void SelectTab(boolean isHotTopic) {
        tab_hottopic.setChecked(isHotTopic);
        tab_qiuba.setChecked(!isHotTopic);
        listView_hot.setVisibility(isHotTopic ? View.VISIBLE : View.GONE);
        listView_qiuba.setVisibility(isHotTopic ? View.GONE : View.VISIBLE);

        if (isHotTopic) {
            // Hot topics load again on reselect only while their list is empty, e.g. after a
            // failed first load. The qiuba page loads once, through its flag, whatever that load
            // returns.
            if (manager.hotTopicList.size() == 0) {
                listView_hot.setCustom_2_MenuRefresh();
            }
        } else if (!isQiubaLoaded) {
            isQiubaLoaded = true;
            listView_qiuba.setCustom_2_MenuRefresh();
        }
    }

    /**
     * Hot topics come as one page: "topics$$imageHost".
     */
    IPagerListCallBack hotPageCallBack = new IPagerListCallBack() {
        @Override
        public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
            // Pull-down becomes request type 1, which actionFinish reads back as isPullDown; the
            // page numbers are not used, since this reply is a single page.
            new BaseRequestGuess(BaIndexActivity.this, isPullDown ? 1 : 0, "HotTopic", "",
                    ScoreNetworkRequest.GetHotTopic()).execute();
        }
    };

    /**
     * The qiuba page is one page too: the recommended sections, and my qiubas when logged in.
     */
    IPagerListCallBack qiubaPageCallBack = new IPagerListCallBack() {
        @Override
        public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
            LoadQiubaIndex(isPullDown);
        }
    };

    private void LoadQiubaIndex(boolean isPullDown) {
        // The index and my qiubas are two separate requests, each with its own tag in
        // actionFinish.
        new BaseRequestGuess(this, isPullDown ? 1 : 0, "QiubaIndex", "",
                ScoreNetworkRequest.GetQiubaIndex_Qiuba()).execute();
        LoadMyQiuba();
    }

    private void LoadMyQiuba() {
        if (getCurrentUser() != null) {
            // Always type 0, and its reply does not finish the list's refresh; only the QiubaIndex
            // reply does that.
            new BaseRequestGuess(this, 0, "MyQiuba", "", ScoreNetworkRequest.GetQiubaIndex_My()).execute();
        }
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) return;

        boolean isPullDown = requestType == 1;
        // Only status "100" counts as success; on any other status infos is empty, so every branch
        // below takes its no-data path.
        boolean isSuccess = statusCode.equals("100");
        // Limit -1 keeps trailing empty fields, so the length checks count every "$$" part; e.g.
        // "a$$" gives 2 parts, not 1.
        String[] infos = isSuccess ? resultData.split("\\$\\$", -1) : new String[0];

        if (requestTag.equals("HotTopic")) {
            // With fewer than two parts the old topics stay in place. Page 1 or 0 then tells the
            // list whether anything arrived; a failed request finishes as 0 of 0 with the no-data
            // text.
            if (infos.length >= 2) {
                manager.UpdateHotTopic_Index(infos);
            }
            int page = infos.length >= 2 ? 1 : 0;
            listView_hot.setCustom_3_ActionFinish(page, page, isPullDown, true, getLangStr(R.string.tvNoDataRef));
        } else if (requestTag.equals("QiubaIndex")) {
            // The index reply needs at least four parts before UpdateQiuba_Index is given it.
            if (infos.length >= 4) {
                manager.UpdateQiuba_Index(infos);
            }
            int page = infos.length >= 4 ? 1 : 0;
            listView_qiuba.setCustom_3_ActionFinish(page, page, isPullDown, true, getLangStr(R.string.tvNoDataRef));
        } else if (requestTag.equals("MyQiuba")) {
            if (infos.length >= 2) {
                manager.UpdateMyQiuba(infos);
                // My qiubas sit in the list adapter_qiuba displays, so a notify is enough; the
                // refresh state is left to the QiubaIndex reply.
                adapter_qiuba.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onUserInfoChange(UserContext.OnUserInfoChangeListener.EventType eventType) {
        super.onUserInfoChange(eventType);
        // My qiubas follow the login: reloaded for a user, dropped without one.
        if (isQiubaLoaded) {
            if (getCurrentUser() != null) {
                LoadMyQiuba();
            } else {
                manager.ClearMyQiuba();
                adapter_qiuba.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refreshes only the page now shown, judged by which tab is checked.
        if (tab_hottopic.isChecked()) {
            listView_hot.setCustom_2_MenuRefresh();
        } else {
            listView_qiuba.setCustom_2_MenuRefresh();
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // paras is the id passed up by the tapped row; the tag picks which screen receives it.
        if (clickTag.equals("View_Qiuba_Detail")) {
            Intent intent = new Intent();
            intent.setClass(this, QiuBaDetailActivity.class);
            intent.putExtra("qiubaid", paras);
            startActivity(intent);
        } else if (clickTag.equals("View_User_Detail")) {
            Intent intent = new Intent();
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", paras);
            startActivity(intent);
        } else if (clickTag.equals("View_Topic_Detail")) {
            Intent intent = new Intent();
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", paras);
            startActivity(intent);
        } else if (clickTag.equals("Create")) {
            // Adding a qiuba: the list of every category, where one can be joined.
            OpenQiubaList("2", "0", "全部");
        } else if (clickTag.equals("moreclick")) {
            // Cast only under this tag; any other item type here would throw ClassCastException.
            QiuBa_IndexInfo info = (QiuBa_IndexInfo) item;
            // Section types: 1 my qiubas, 2 recommended, 3 football picks, 4 basketball picks.
            if (info.qb_type == 1) {
                OpenQiubaList("1", "", "");
            } else if (info.qb_type == 2) {
                OpenQiubaList("4", "", "");
            } else if (info.qb_type == 3) {
                OpenQiubaList("2", "1", "足彩推荐");
            } else if (info.qb_type == 4) {
                OpenQiubaList("2", "2", "篮彩推荐");
            }
        }
    }

    private void OpenQiubaList(String listType, String pubType, String pubTypeName) {
        // Only list type "1", the user's own qiubas, needs a login. If the check fails, the login
        // page has already been started, so this just returns.
        if (listType.equals("1") && !CheckLoginOrGo()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, QiuBaListActivity.class);
        intent.putExtra("listtype", listType);
        intent.putExtra("pubtype", pubType);
        intent.putExtra("pubtypename", pubTypeName);
        // The manager's qiuba list string travels along as "typelist", alongside the list and pub
        // types.
        intent.putExtra("typelist", manager.getQiubaListString());
        startActivity(intent);
    }

    /**
     * Pages of the user's own forum need a login; without one the login page opens.
     */
    private boolean CheckLoginOrGo() {
        if (getCurrentUser() == null) {
            // The failed check opens login in place of the requested page and reports false to the
            // caller.
            LoginActivity.start(this, null, LoginActivity.LOGIN_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_hottopic) {
            SelectTab(true);
        } else if (id == R.id.tab_qiuba) {
            SelectTab(false);
        } else if (id == R.id.img_search) {
            startActivity(SearchQiuBaActivity.class);
        } else if (id == R.id.img_user) {
            // getCurrentUser is read again below, right after this check found it non-null.
            if (CheckLoginOrGo()) {
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                intent.putExtra("userid", String.valueOf(getCurrentUser().getUserid()));
                startActivity(intent);
            }
        } else if (id == R.id.img_menu) {
            // -1 preselects no entry; with this activity as listener, the choice arrives in
            // onChoiceItemClick.
            Tools.ShowDropDownList_Single(this, this, "", dpList, -1, "menu", null);
        }
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before the login check, so the menu closes even when the login page opens
        // instead.
        dialog.dismiss();
        // Every menu entry needs a login, so the check comes before the choice is read.
        if (!CheckLoginOrGo()) {
            return;
        }
        // position indexes dpList in the order onCreate added it; e.g. position 2 is value "3",
        // the reply list.
        String value = dpList.get(position).value;
        if (value.equals("1") || value.equals("2")) {
            Intent intent = new Intent();
            intent.setClass(this, TopicListActivity.class);
            intent.putExtra("listtype", value);
            startActivity(intent);
        } else if (value.equals("3")) {
            startActivity(ReplyListActivity.class);
        } else if (value.equals("4")) {
            OpenQiubaList("1", "", "");
        }
    }
}

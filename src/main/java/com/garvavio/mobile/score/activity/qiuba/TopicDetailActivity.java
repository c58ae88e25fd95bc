package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.QiuBa_TopicReplyAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.QiuBaDetailManager;
import com.garvavio.mobile.score.manager.qiuba.TopicDetailManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiuBa_ReplyInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a topic with its paged replies and offers topic, reply and member actions. Menu contents
 * depend on roleValue from the server; roles 1 and 2 have management rights here.
 */
public class TopicDetailActivity extends BaseActivity implements ItemClickCallBackNew, View.OnClickListener, SimpleDialogBuilder.OnChoiceItemClickListener, IPagerListCallBack {
    PullToRefreshListView listView;
    TextView tv_topic_title, tv_viewcout, tv_replycount;
    RelativeLayout rela_bottom;
    RelativeLayout line_baseinfo;
    LinearLayout line_span_bottom;
    ImageView img_refresh, img_setting;

    Button btn_prize, btn_sort, btn_reply;

    TextView tv_qiuba;

    QiuBa_TopicReplyAdapter adapter;

    /**
     * These are query parameters: the order value from orderTypeList, and ct 2 for the owner-only
     * view or 1 otherwise.
     */
    int para_orderType = 1, para_ct = 1;

    TopicDetailManager manager;

    String topicID = "0", qiubaid, topicTitle, topicUserID, topicUserName;
    boolean isNeedMoney;

    boolean isOnlySort = true;

    List<DropDownListItem> orderTypeList = new ArrayList<DropDownListItem>();
    int selectIndex = 0;

    List<DropDownListItem> settingList = new ArrayList<DropDownListItem>();
    List<Integer> selectIndex_setting = new ArrayList<Integer>();
    boolean isJingHua, isSetTop, isHighLight, isShutDown, isFavorited;

    /**
     * Pending copies of the four flags, edited while the setting dialog is open.
     */
    boolean isJingHua2, isSetTop2, isHighLight2, isShutDown2;

    List<DropDownListItem> dpSource_main = new ArrayList<DropDownListItem>();
    List<DropDownListItem> dpList_reply = new ArrayList<DropDownListItem>();
    List<DropDownListItem> dpSource_user = new ArrayList<DropDownListItem>();

    /**
     * Stays -1 until the first header load, which gives no management rights.
     */
    int roleValue = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_topic_detail);
        FindViews();
        // Type 1 makes the first load fetch the topic header along with the first page.
        requestType = 1;
        InitDropdownList();
        btn_prize.setOnClickListener(this);
        btn_sort.setOnClickListener(this);
        btn_reply.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        topicID = Tools.GetIntentString(getIntent(), "topicid");
        manager = new TopicDetailManager();
        int contentWidth = DeviceInfo.GetContentWidth(this);

        adapter = new QiuBa_TopicReplyAdapter(manager.getReplyList(),
                this, this, this,
                contentWidth, this);

        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void InitDropdownList() {
        orderTypeList.clear();
        // The third entry reuses order value "1" and is told apart only by its index 2, which
        // SetSortData turns into para_ct 2.
        orderTypeList.add(new DropDownListItem("1", "顺序显示"));
        orderTypeList.add(new DropDownListItem("2", "倒序显示"));
        orderTypeList.add(new DropDownListItem("1", "只看楼主"));

        // isOnlySort is true here, so a stored index 2 falls back to 0 and the owner-only view is
        // not restored on the next open.
        selectIndex = ScoreApplication.GetSharedInt(this, "Key_QiuBa_TopicDetail_Sort", 0);
        if (isOnlySort) {
            if (selectIndex == 2) selectIndex = 0;
        }

        SetSortData();

        settingList.clear();
        // This order fixes the indices used by ResetSettingDropdownList and the setting dialog: 0
        // 精华, 1 置顶, 2 高亮, 3 关闭.
        settingList.add(new DropDownListItem(2, "", "精华"));
        settingList.add(new DropDownListItem(2, "", "置顶"));
        settingList.add(new DropDownListItem(2, "", "高亮"));
        settingList.add(new DropDownListItem(2, "", "关闭"));
    }

    private void ResetDpList_Main() {
        boolean isOwner = getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(topicUserID);

        dpSource_main.clear();
        // Values 61, 62 and 63 are shared with the reply menu. onChoiceItemClick dispatches on
        // these values, not on positions.
        dpSource_main.add(new DropDownListItem(4, "61", "点赞"));
        // The poster is not offered favourite or report on their own topic.
        if (!isOwner) {
            if (!isFavorited) {
                dpSource_main.add(new DropDownListItem(4, "1", "收藏"));
            } else {
                dpSource_main.add(new DropDownListItem(4, "5", "取消收藏"));
            }

            dpSource_main.add(new DropDownListItem(4, "2", "举报"));
        }
        // On bounty topics (baseInfos[3] == "2") delete is never offered, not even to the poster.
        if (!isNeedMoney) {//赏金话题管理员没法删除的
            if (roleValue == 1 || roleValue == 2 || isOwner) {
                dpSource_main.add(new DropDownListItem(4, "4", "删除"));
            }
        }
        dpSource_main.add(new DropDownListItem(4, "62", "复制"));
        dpSource_main.add(new DropDownListItem(4, "63", "分享"));
    }

    private void ResetDpList_User(QiuBa_ReplyInfo item, boolean isMain) {
        // isMain picks the header author's fields (the M_ ones) instead of the reply author's.
        int itemRoleValue = isMain ? Tools.ParseInt(item.getM_roleValue()) : Tools.ParseInt(item.getRoleValue());
        boolean isForbiden = isMain ? item.getM_isForbiden().equals("1") : item.getIsForbiden().equals("1");

        dpSource_user.clear();

        // Value "0" opens the profile locally. Every other value is sent to settingMember as an
        // action code, and actionFinish maps it back to a role change.
        dpSource_user.add(new DropDownListItem(4, "0", "查看用户"));

        // A role -1 member is only offered mute or unmute.
        if (itemRoleValue == -1) {
            dpSource_user.add(new DropDownListItem(4, isForbiden ? "4" : "3", isForbiden ? "撤销禁言" : "禁言用户"));
        } else if (itemRoleValue == 2) {
            if (roleValue == 1) {
                dpSource_user.add(new DropDownListItem(4, "2", "撤销副吧"));
            }
        } else if (itemRoleValue == 4) {
            // Approving (6) gives role "3" once the server confirms.
            dpSource_user.add(new DropDownListItem(4, "6", "通过验证"));
            dpSource_user.add(new DropDownListItem(4, "7", "拒绝"));
        } else {
            // Role 3 can be certified (8, giving role 5) and role 5 uncertified (9, giving role
            // 3), both only by role 1. Every remaining role can be muted and kicked.
            if (itemRoleValue == 3) {
                if (roleValue == 1) {
                    dpSource_user.add(new DropDownListItem(4, "8", "吧主认证"));
                }
            } else if (itemRoleValue == 5) {
                if (roleValue == 1) {
                    dpSource_user.add(new DropDownListItem(4, "9", "取消认证"));
                }
            }

            if (roleValue == 1) {
                dpSource_user.add(new DropDownListItem(4, "1", "设为副吧"));
            }

            dpSource_user.add(new DropDownListItem(4, isForbiden ? "4" : "3", isForbiden ? "撤销禁言" : "禁言用户"));
            dpSource_user.add(new DropDownListItem(4, "5", "踢出球吧"));
        }
    }

    private void ResetDpList_ReplyItem(QiuBa_ReplyInfo item) {
        dpList_reply.clear();
        dpList_reply.add(new DropDownListItem(4, "1", "回复"));
        dpList_reply.add(new DropDownListItem(4, "61", "点赞"));
        // Report is offered only to a signed-in user who did not write the reply.
        if (getCurrentUser() != null && getCurrentUser().getUserid() != Tools.ParseInt(item.getUserID())) {
            dpList_reply.add(new DropDownListItem(4, "2", "举报"));

        }
        // Delete is offered to managers, to the reply's author and to the topic's poster.
        if (roleValue == 1 || roleValue == 2
                || (getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(item.getUserID()))
                || (getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(topicUserID))) {
            dpList_reply.add(new DropDownListItem(4, "3", "删除"));
        }
        dpList_reply.add(new DropDownListItem(4, "62", "复制"));
    }


    @Override
    public void onRefresh() {
        // Reset to type 1 so the reload also refreshes the header, the role and the menus.
        requestType = 1;
        listView.setCustom_2_MenuRefresh();

    }

    private void FindViews() {
        activityRoot = findViewById(R.id.activityRoot);
        img_setting = (ImageView) findViewById(R.id.img_setting);
        tv_topic_title = (TextView) findViewById(R.id.tv_topic_title);
        tv_viewcout = (TextView) findViewById(R.id.tv_viewcout);
        tv_replycount = (TextView) findViewById(R.id.tv_replycount);
        tv_qiuba = (TextView) findViewById(R.id.tv_qiuba);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        line_baseinfo = (RelativeLayout) findViewById(R.id.line_baseinfo);
        rela_bottom = (RelativeLayout) findViewById(R.id.rela_bottom);
        img_refresh = (ImageView) findViewById(R.id.img_refresh);
        line_span_bottom = (LinearLayout) findViewById(R.id.line_span_bottom);
        btn_sort = (Button) findViewById(R.id.btn_sort);
        btn_prize = (Button) findViewById(R.id.btn_prize);
        btn_reply = (Button) findViewById(R.id.btn_reply);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) return;
        // Page loads are tagged "load1" or "load0" in LoadPageData. Any other extendData belongs
        // to an action request and is handled in the else branch.
        if (extendData.startsWith("load")) {
            img_refresh.clearAnimation();
            int _currentPage = 0, _totalPage = 0;
            if (statusCode.equals("100")) {
                // The -1 limit keeps trailing empty sections, so a page with no replies still
                // fills every expected slot.
                String[] infos = resultData.split("\\$\\$", -1);
                String replyStr = "", pageStr = "", hotReplyStr = "";
                // Request type 1 is the first page together with the topic header. It must have
                // six "$$" sections: rights, base info, extra base data, replies, paging and hot
                // replies. Any other load has only replies, paging and hot replies.
                if (requestType == 1) {
                    if (infos.length < 6) return;
                    String[] baseInfos = infos[1].split("\\^", -1);
                    // With fewer than 25 fields the header is not read at all. ShowBaseInfo_Header
                    // reads indices up to 21.
                    if (baseInfos.length < 25) return;
                    isNeedMoney = baseInfos[3].equals("2");
                    ShowBaseInfo_Header(baseInfos);
                    String[] rightInfos = infos[0].split("\\^", -1);
                    roleValue = Tools.ParseInt(rightInfos[1]);
                    img_setting.setVisibility(roleValue == 1 || roleValue == 2 ? View.VISIBLE : View.GONE);
                    // This must run after ShowBaseInfo_Header and the role parse, because the menu
                    // reads topicUserID, isFavorited, isNeedMoney and roleValue.
                    ResetDpList_Main();
                    manager.UpdateBaseInfo(rightInfos[0], baseInfos, infos[2]);
                    replyStr = infos[3];
                    pageStr = infos[4];
                    hotReplyStr = infos[5];
                } else {
                    if (infos.length < 3) return;
                    replyStr = infos[0];
                    pageStr = infos[1];
                    hotReplyStr = infos[2];
                }
                String[] pages = pageStr.split("\\^", -1);
                if (pages.length < 2) return;
                _totalPage = Tools.ParseInt(pages[0]);
                _currentPage = Tools.ParseInt(pages[1]);
                // Once the header has loaded, later pages are requested as type 2 so the header is
                // not fetched again. onRefresh switches back to 1.
                if (requestType == 1) {
                    this.requestType = 2;
                }
                manager.UpdateReplyList(replyStr, hotReplyStr, _currentPage);
            } else if (statusCode.equals("104")) {
                ShowMsgAndFinish(alertMsg, true);
            }

            // "load1" means the load came from a pull-down.
            boolean isPullDown = extendData.replace("load", "").equals("1");
            // A zero total page count is never handed to the list; this marker value is passed
            // instead.
            if (_totalPage == 0) _totalPage = -15031902;
            listView.setCustom_3_ActionFinish(_currentPage, _totalPage, isPullDown);
        } else {
            if (statusCode.equals("100")) {
                // In this branch requestType is the callback parameter, not the field. It tells
                // which action finished: 1 is topic deletion, 5 is a member setting and 2 is reply
                // deletion. Other actions are told apart by requestTag or extendData.
                if (requestType == 1) {
                    // The caller receives the deleted topic's ID under "deleteid" before this
                    // screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("deleteid", extendData);
                    setResult(RESULT_OK, intent);
                    ShowMsgAndFinish(alertMsg, true);
                } else if (requestType == 5) {
                    ShowSimpleDialog(alertMsg);
                    // For a member setting, extendData is "userID^action^isMain". The action is
                    // the menu value sent to settingMember, and isMain "1" means the user was
                    // picked from the topic header.
                    String[] itemInfos = extendData.split("\\^", -1);
                    boolean isMain = itemInfos[2].equals("1");
                    List<QiuBa_ReplyInfo> replyList = manager.getReplyList();
                    // Every row whose header author or reply author matches is updated, so the
                    // same user's other rows show the change too. isMain only decides which field
                    // is written.
                    for (int i = 0; i < replyList.size(); i++) {
                        QiuBa_ReplyInfo o = replyList.get(i);
                        if ((o.getM_UserID() != null && o.getM_UserID().equals(itemInfos[0])) ||
                                (o.getUserID() != null && o.getUserID().equals(itemInfos[0]))) {
                            // Action codes map to new states. 1 gives role "2"; 2, 6 and 9 give
                            // role "3"; 8 gives role "5"; 5 gives role "-1". 3 sets the mute flag
                            // and 4 clears it.
                            if (itemInfos[1].equals("1")) {
                                if (isMain) {
                                    o.setM_roleValue("2");
                                } else {
                                    o.setRoleValue("2");
                                }
                            } else if (itemInfos[1].equals("2") || itemInfos[1].equals("6") || itemInfos[1].equals("9")) {
                                if (isMain) {
                                    o.setM_roleValue("3");
                                } else {
                                    o.setRoleValue("3");
                                }
                            } else if (itemInfos[1].equals("3")) {
                                if (isMain) {
                                    o.setM_isForbiden("1");
                                } else {
                                    o.setIsForbiden("1");
                                }
                            } else if (itemInfos[1].equals("4")) {
                                if (isMain) {
                                    o.setM_isForbiden("0");
                                } else {
                                    o.setIsForbiden("0");
                                }
                            } else if (itemInfos[1].equals("8")) {
                                if (isMain) {
                                    o.setM_roleValue("5");
                                } else {
                                    o.setRoleValue("5");
                                }
                            } else if (itemInfos[1].equals("5")) {
                                if (isMain) {
                                    o.setM_roleValue("-1");
                                } else {
                                    o.setRoleValue("-1");
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ShowSimpleDialog(alertMsg);
                    if (requestType == 2) {
                        List<QiuBa_ReplyInfo> replyList = manager.getReplyList();
                        for (int i = 0; i < replyList.size(); i++) {
                            // Only reply rows (itemType 2) are searched, and only the first row
                            // with the deleted reply ID is removed.
                            if (replyList.get(i).itemType == 2) {
                                if (replyList.get(i).getReplyID().equals(extendData)) {
                                    replyList.remove(i);
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (requestTag.equals("UpMain")) {
                        hideDoingDialog();
                        List<QiuBa_ReplyInfo> replyList = manager.getReplyList();
                        for (int i = 0; i < replyList.size(); i++) {
                            // The like is applied locally instead of reloading. The header row
                            // (itemType 1) is marked done and its count goes up by one, e.g. "12"
                            // becomes "13".
                            if (replyList.get(i).itemType == 1) {
                                if (replyList.get(i).getM_TopicID().equals(extendData)) {
                                    replyList.get(i).setM_isUpDone(true);
                                    replyList.get(i).setM_UpCount(String.valueOf(Tools.ParseInt(replyList.get(i).getM_UpCount()) + 1));
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (requestTag.equals("UpReply")) {
                        hideDoingDialog();
                        List<QiuBa_ReplyInfo> replyList = manager.getReplyList();
                        for (int i = 0; i < replyList.size(); i++) {
                            // This is the same local update for a reply row.
                            if (replyList.get(i).itemType == 2) {
                                if (replyList.get(i).getReplyID().equals(extendData)) {
                                    replyList.get(i).setUpDone(true);
                                    replyList.get(i).setUpcount(String.valueOf(Tools.ParseInt(replyList.get(i).getUpcount()) + 1));
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else if (extendData.equals("join")) {
                        ShowLoadingDialog();
                        onRefresh();
                    } else if (extendData.equals("pay")) {
                        ShowLoadingDialog();
                        onRefresh();
                    } else if (extendData.equals("MultiSet")) {
                        // The pending choices become current only after the server has accepted
                        // them. The checked indices are then rebuilt from them.
                        isJingHua = isJingHua2;
                        isSetTop = isSetTop2;
                        isHighLight = isHighLight2;
                        isShutDown = isShutDown2;
                        ResetSettingDropdownList();
                    } else if (extendData.equals("addfavorit")) {
                        isFavorited = true;
                        ResetDpList_Main();
                    } else if (extendData.equals("cancelfavorit")) {
                        isFavorited = false;
                        ResetDpList_Main();
                    } else if (extendData.equals("follow")) {
                        manager.UpdateMUserFollow(true);
                        adapter.notifyDataSetChanged();
                    } else if (extendData.equals("unfollow")) {
                        manager.UpdateMUserFollow(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                ShowSimpleDialog(alertMsg);
            }
        }
    }


    private void ShowBaseInfo_Header(String[] baseInfos) {
        topicUserID = baseInfos[8];
        topicUserName = baseInfos[9];
        topicTitle = baseInfos[1];
        qiubaid = baseInfos[15];
        // The settings icon only reacts once the header has loaded, because onCreate does not
        // register it.
        img_setting.setOnClickListener(this);
        line_baseinfo.setVisibility(View.VISIBLE);
        rela_bottom.setVisibility(View.VISIBLE);
        img_refresh.setVisibility(View.VISIBLE);
        line_span_bottom.setVisibility(View.VISIBLE);

        // Header indices: 1 title, 8 poster ID, 9 poster name, 13 views, 14 reply count, 15 and 16
        // forum ID and name, 17 to 21 the topic flags and favourite state.
        tv_topic_title.setText(baseInfos[1]);
        tv_viewcout.setText(baseInfos[13]);
        tv_replycount.setText(baseInfos[14]);
        tv_qiuba.setText("【" + baseInfos[16] + "】");
        tv_qiuba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TopicDetailActivity.this, QiuBaDetailActivity.class);
                intent.putExtra("qiubaid", qiubaid);
                startActivity(intent);
            }
        });

        isJingHua = baseInfos[17].equals("1");
        isSetTop = baseInfos[18].equals("1");
        isHighLight = baseInfos[19].equals("1");
        isShutDown = baseInfos[20].equals("1");
        isFavorited = baseInfos[21].equals("1");

        ResetSettingDropdownList();

    }

    private void ResetSettingDropdownList() {
        selectIndex_setting.clear();
        if (isJingHua) {
            selectIndex_setting.add(0);
        }
        if (isSetTop) {
            selectIndex_setting.add(1);
        }
        if (isHighLight) {
            selectIndex_setting.add(2);
        }
        if (isShutDown) {
            selectIndex_setting.add(3);
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        if (clickTag.equals("join")) {
            //加入吧
            if (getCurrentUser() == null) {
                startActivity(LoginActivity.class);
            } else {
                manager.joinQiuba(this, paras);
            }
        } else if (clickTag.equals("pay")) {
            //显示付费
            if (getCurrentUser() == null) {
                startActivity(LoginActivity.class);
            } else {
                // Copied to a final local so the confirm listener can use it. It shadows the
                // topicID field.
                final String topicID = paras;
                Tools.ShowConfirmDialog(this,"确定支付" + ((QiuBa_ReplyInfo) item).getM_Money() + "球币查看？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                manager.payTopic(TopicDetailActivity.this, topicID);
                            }
                        });
            }
        } else if (clickTag.equals("showprize")) {
            // The prize list grants rights to managers and to the topic's poster.
            boolean hasRight = roleValue == 1 || roleValue == 2 || (getCurrentUser() != null && getCurrentUser().getUserid() == Tools.ParseInt(topicUserID));
            Intent intent = new Intent(this, PrizeListActivity.class);
            intent.putExtra("hasright", hasRight ? "1" : "0");
            intent.putExtra("qiubaid", qiubaid);
            intent.putExtra("topicid", topicID);
            startActivity(intent);
        } else if (clickTag.equals("replyitem")) {
            QiuBa_ReplyInfo o = (QiuBa_ReplyInfo) item;
            ResetDpList_ReplyItem(o);
            Tools.ShowDropDownList_Single(this, this, "", dpList_reply, -1, "replyitem", item);
        } else if (clickTag.equals("viewuser_main") || clickTag.equals("viewuser_reply")) {
            boolean isMain = clickTag.equals("viewuser_main");

            // Managers get a member menu; anyone else goes straight to the profile.
            if (roleValue == 1 || roleValue == 2) {
                QiuBa_ReplyInfo o = (QiuBa_ReplyInfo) item;
                boolean isSelf = getCurrentUser() != null && getCurrentUser().getUserid() == (isMain ? Tools.ParseInt(o.getM_UserID()) : Tools.ParseInt(o.getUserID()));
                // The profile opens directly when the target is role 1, when a role 2 viewer picks
                // another role 2 member, or when viewers pick themselves.
                if ((isMain && (o.getM_roleValue().equals("1") || (o.getM_roleValue().equals("2") && roleValue != 1))) || (!isMain && (o.getRoleValue().equals("1") || (o.getRoleValue().equals("2") && roleValue != 1))) || isSelf) {
                    ViewUserPage(paras);
                } else {
                    ResetDpList_User(o, isMain);
                    Tools.ShowDropDownList_Single(this, this, "", dpSource_user, -1, clickTag, item);
                }
            } else {
                ViewUserPage(paras);
            }
        } else if (clickTag.equals("mainitem")) {
            Tools.ShowDropDownList_Single(this, this, "", dpSource_main, -1, clickTag, item);
        } else if (clickTag.equals("unfollow") || clickTag.equals("follow")) {
            QiuBa_ReplyInfo o = (QiuBa_ReplyInfo) item;
            // Follow state is flipped from the header author's current value, so "1" sends an
            // unfollow.
            manager.followUser(this, o.getM_UserID(), !o.getM_isFollowValue().equals("1"));
        }
    }

    private void ViewUserPage(String userID) {
        Intent intent = new Intent();
        intent.setClass(this, UserCenterActivity.class);
        intent.putExtra("userid", userID);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                // The dialog edits copies. The real flags change only after the server confirms
                // "MultiSet".
                isJingHua2 = isJingHua;
                isSetTop2 = isSetTop;
                isHighLight2 = isHighLight;
                isShutDown2 = isShutDown;
                Tools.ShowDropDownList_Multiple(this, this, "", settingList, selectIndex_setting, "setting", null);
                break;

            case R.id.img_refresh:
                img_refresh.setAnimation(AnimationUtils.loadAnimation(this, R.anim.qb_refresh));
                listView.setCustom_2_MenuRefresh();
                break;

            case R.id.btn_sort:
                Tools.ShowDropDownList_Single(this, this, "", orderTypeList, selectIndex, "sort", null);
                break;

            case R.id.btn_prize:
                Intent intent = new Intent();
                intent.setClass(this, PrizeActivity.class);
                intent.putExtra("topicid", topicID);
                startActivity(intent);
                break;

            case R.id.btn_reply:
                Intent intent1 = new Intent(this, EditActivity.class);
                intent1.putExtra("posttype", "2");
                intent1.putExtra("qiubaid", qiubaid);
                intent1.putExtra("topicid", topicID);
                intent1.putExtra("topicUserid", topicUserID);
                // Comment type "1" targets the topic itself; answering a reply uses "2".
                intent1.putExtra("commenttype", "1");
                intent1.putExtra("toCommentid", topicID);
                intent1.putExtra("toUserid", topicUserID);
                intent1.putExtra("rolevalue", roleValue);

                // Request code 1 makes onActivityResult reload the list after a reply is posted.
                startActivityForResult(intent1, 1);
                break;

        }
    }

    private void SetSortData() {
        // selectIndex must be 0 to 2, the size of orderTypeList.
        DropDownListItem o = orderTypeList.get(selectIndex);
        btn_sort.setText(o.name + " ");
        para_orderType = Tools.ParseInt(o.value);
        if (selectIndex == 2) {
            para_ct = 2;//只看楼主
        } else {
            para_ct = 1;//其他
        }
    }


    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        if (dialog.getTagString().equals("viewuser_main") || dialog.getTagString().equals("viewuser_reply")) {
            boolean isMain = dialog.getTagString().equals("viewuser_main");
            dialog.dismiss();
            QiuBa_ReplyInfo o = (QiuBa_ReplyInfo) dialog.getClickItem();
            String valueStr = dpSource_user.get(position).value;
            if (valueStr.equals("0")) {
                ViewUserPage(isMain ? o.getM_UserID() : o.getUserID());
            } else {
                ShowLoadingDialog();
                new QiuBaDetailManager().settingMember(this, qiubaid, isMain ? o.getM_UserID() : o.getUserID(),
                        Tools.ParseInt(valueStr), isMain ? "1" : "0");
            }
        } else if (dialog.getTagString().equals("sort")) {
            dialog.dismiss();
            selectIndex = position;
            // The owner-only view (index 2) is not saved while isOnlySort is true.
            if (!isOnlySort || position != 2)
                ScoreApplication.SetSharedInt(this, "Key_QiuBa_TopicDetail_Sort", selectIndex);
            SetSortData();
            onRefresh();
        } else if (dialog.getTagString().equals("setting")) {
            DropDownListItem o = settingList.get(position);
            // A type 3 item confirms the dialog. Checkbox rows only update the pending flags.
            if (o.itemType == 3) {
                dialog.dismiss();
                if (isJingHua != isJingHua2 || isSetTop != isSetTop2 || isHighLight != isHighLight2 || isShutDown != isShutDown2) {
                    //如果有修改
                    ShowLoadingDialog();
                    // Only changed flags are sent, and -1 means leave as is. The arguments come in
                    // the order top, 精华, highlight, close, which differs from the list order.
                    manager.setTopic(this, topicID,
                            isSetTop != isSetTop2 ? (isSetTop2 ? 1 : 0) : -1,
                            isJingHua != isJingHua2 ? (isJingHua2 ? 1 : 0) : -1,
                            isHighLight != isHighLight2 ? (isHighLight2 ? 1 : 0) : -1,
                            isShutDown != isShutDown2 ? (isShutDown2 ? 1 : 0) : -1
                    );
                }
            } else {
                boolean isChecked = ((CheckedTextView) view).isChecked();
                if (position == 0) {
                    isJingHua2 = isChecked;
                } else if (position == 1) {
                    isSetTop2 = isChecked;
                } else if (position == 2) {
                    isHighLight2 = isChecked;
                } else if (position == 3) {
                    isShutDown2 = isChecked;
                }
            }
        } else if (dialog.getTagString().equals("replyitem")) {
            dialog.dismiss();
            DropDownListItem o = dpList_reply.get(position);
            QiuBa_ReplyInfo item = (QiuBa_ReplyInfo) dialog.getClickItem();
            if (o.value.equals("1")) {
                //回复
                Intent intent = new Intent(this, EditActivity.class);
                intent.putExtra("posttype", "2");
                intent.putExtra("qiubaid", qiubaid);
                intent.putExtra("topicid", topicID);
                intent.putExtra("topicUserid", topicUserID);
                intent.putExtra("commenttype", "2");
                intent.putExtra("toCommentid", item.getReplyID());
                intent.putExtra("toUserid", item.getUserID());
                startActivityForResult(intent, 1);
            } else if (o.value.equals("2")) {
                //举报
                Intent intent = new Intent(this, JiuBaoActivity.class);
                intent.putExtra("objectType", "3");
                intent.putExtra("userID", item.getUserID());
                intent.putExtra("objectID", item.getReplyID());
                intent.putExtra("objectName", item.getUserName());
                intent.putExtra("objectContent", item.getContent());
                startActivity(intent);
            } else if (o.value.equals("3")) {
                //删除回复
                ShowLoadingDialog();
                manager.deleteReply(this, item.getReplyID());
            } else if (o.value.equals("61")) {
                //赞
                if (!item.isUpDone()) {
                    ShowLoadingDialog();
                    manager.upTopic_Reply(this, 2, item.getReplyID());
                }
            } else if (o.value.equals("62")) {
                //复制
                CopyTextClick(false, item);
            }
        } else if (dialog.getTagString().equals("mainitem")) {
            dialog.dismiss();
            DropDownListItem o = dpSource_main.get(position);
            QiuBa_ReplyInfo item = (QiuBa_ReplyInfo) dialog.getClickItem();
            if (o.value.equals("1")) {
                manager.addFavoriteOrNot(this, true, topicID);
                //添加收藏
            } else if (o.value.equals("5")) {
                manager.addFavoriteOrNot(this, false, topicID);
                //取消收藏
            } else if (o.value.equals("2")) {
                Intent intent = new Intent(this, JiuBaoActivity.class);
                intent.putExtra("objectType", "2");
                intent.putExtra("userID", topicUserID);
                intent.putExtra("objectID", topicID);
                intent.putExtra("objectName", topicUserName);
                intent.putExtra("objectContent", topicTitle);
                startActivity(intent);
                //举报话题
            } else if (o.value.equals("3")) {
                manager.jingGaoTopic(this, topicID);
                //警告话题
            } else if (o.value.equals("4")) {
                //删除话题
                Tools.ShowConfirmDialog(TopicDetailActivity.this,"您确定删除该话题？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ShowLoadingDialog();
                                manager.deleteTopic(TopicDetailActivity.this, topicID);
                            }
                        });
            } else if (o.value.equals("61")) {
                // A topic the user has already liked is not sent again.
                if (!item.isM_isUpDone()) {
                    ShowLoadingDialog();
                    manager.upTopic_Reply(this, 1, item.getM_TopicID());
                }
            } else if (o.value.equals("62")) {
                CopyTextClick(true, item);
            } else if (o.value.equals("63")) {
                ShowShareBanner("推荐一个【示例社区】话题", topicTitle, "http://forum.example/" + qiubaid + "/" + topicID + ".html");
            }
        }
    }

    private void CopyTextClick(boolean isMain, QiuBa_ReplyInfo item) {
        String txt_content = isMain ? item.getM_Content() : item.getContent();
        // Paragraph tags, line breaks and CRLF first become U+0001 markers, and images become "[图片]"
        // between markers. Other tags are stripped, then each run of markers with surrounding
        // whitespace becomes one "<br />". Example: "a<br><br>b" gives a, two markers, b, then "a<br />b".
        String content = txt_content.replaceAll("&nbsp;", " ").
                replaceAll("<p[^>]*?>", "\u0001").replaceAll("<br[^>]*?>", "\u0001").replaceAll("\r\n", "\u0001").
                replaceAll("<img.*?/>", "\u0001[图片]\u0001").replaceAll("<[^>]*>", "").
                replaceAll("(\\s*?\u0001\\s*?)+", "<br />");
        Tools.SetClipContent(this, content);
        ShowSimpleToast("已复制");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                // Only the reply editor (request code 1) triggers a reload, and only when it
                // returns RESULT_OK.
                if (requestCode == 1) {
                    listView.setCustom_2_MenuRefresh();
                }
        }
    }

    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        // Past the last page no request is sent: the user is told there is no more data and the
        // refresh indicator stops. A totalPage of -15031901 skips this check.
        if (totalPage != -15031901) {
            if (currentPage > totalPage) {
                ToastUtil.showMessage(this, "没有更多数据");
                listView.DoRefreshComplete();
                return;
            }
        }
        // The current requestType decides whether the server also returns the header.
        String url = ScoreNetworkRequest.GetQiuBaDetail(topicID, requestType, para_ct, para_orderType, currentPage);

        // The "load1"/"load0" tag lets actionFinish tell page loads from actions, and pull-downs
        // from other loads.
        new BaseRequestGuess(this, requestType, "", "load" + (isPullDown ? "1" : "0"), url).SetCache(manager, 5, false).execute();
    }

}

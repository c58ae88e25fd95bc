/*
 * Runs a four-mode settings screen for the QiuBa whose id comes from the "qiubaid" intent extra: a
 * settings form, a member list, a message list and a log list. The field requestType picks the
 * mode. Tab changes in onCheckedChanged set it and call onRefresh, which arranges the views and
 * resets the pull-to-refresh list; page requests from that list come back through LoadPageData,
 * which picks the matching QiuBaDetailManager load call. Replies land in actionFinish, which
 * parses caret- and "$$"-delimited text into the radio buttons or into the manager's setting list.
 * Row taps open a choice list, and the chosen action goes to settingMember, whose reply patches
 * the shown rows in place.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_SettingAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.QiuBaDetailManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiuBa_SettingInfo;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// 球吧设置Acvitity
/// </summary>
public class QiuBaSettingActivity extends BaseActivity implements ItemClickCallBackNew, View.OnClickListener, RadioGroup.OnCheckedChangeListener, SimpleDialogBuilder.OnChoiceItemClickListener, IPagerListCallBack {
    /**
     * Owns the rows shown by the adapter; actionFinish fills or patches them and the adapter is
     * built from manager.getSettingList().
     */
    QiuBaDetailManager manager;
    String qiubaID;
    QiuBa_SettingAdapter adapter;
    /**
     * Taken from the first field of the settings reply; 1 or 2 allow editing, and only 1 unlocks
     * the deputy and certification actions in ResetSettingDpList.
     */
    int roleValue;//当前用户身份
    /**
     * Sent with each member-list load and also used after a member action to drop rows that no
     * longer fit the current filter.
     */
    int filterType;//过滤类型，0:全部，1：已禁言，2：申请中

    /**
     * dpSource_user is rebuilt for each tapped member row, while dpSource_msg is filled once in
     * onCreate and shared by all message rows.
     */
    List<DropDownListItem> dpSource_user = new ArrayList<>();
    List<DropDownListItem> dpSource_msg = new ArrayList<>();
    /**
     * Search text sent with member loads; cleared whenever the member tab or its filter changes,
     * so a search lasts only until the next filter switch.
     */
    String username = "";//用户名

    /*************全局控件区*************/
    PullToRefreshListView listView;
    ScrollView scroll_setting;
    RadioGroup rbtnl_maintab, rbtnl_usertype, rbtl_jointype, rbtnl_post, rbtnl_reply, btnl_view;
    RadioButton tab_log, tab_msg, rbtn_all, rbtn_anyone, rbtn_needverify, rbtn_noone,
            rbtn2_anyone, rbtn2_onlymember, rbtn2_forbiden,
            rbtn3_anyone, rbtn3_onlymember,
            rbtn4_anyone, rbtn4_onlymember, rbtn4_forbiden;
    Button btn_submit, btn_pass, btn_forbiden;
    RelativeLayout line_usertype;
    LinearLayout line_bottom;
    ImageView img_search;
    TextView tv_loading, tv_log;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_setting);
        // Starting in mode 1 makes the first onRefresh load the settings form.
        this.requestType = 1;

        // The value strings are parsed to ints in onChoiceItemClick and sent as the setting type,
        // so 6 and 7 here match the bulk pass and reject buttons.
        this.dpSource_msg.add(new DropDownListItem(4, "6", "通过验证"));
        this.dpSource_msg.add(new DropDownListItem(4, "7", "拒绝"));

        qiubaID = Tools.GetIntentString(getIntent(), "qiubaid");
        FindViews();

        // Listeners are attached only after FindViews, because the fields are null until it runs.
        rbtnl_maintab.setOnCheckedChangeListener(this);
        rbtnl_usertype.setOnCheckedChangeListener(this);
        btn_submit.setOnClickListener(this);
        img_search.setOnClickListener(this);
        btn_pass.setOnClickListener(this);
        btn_forbiden.setOnClickListener(this);

        manager = new QiuBaDetailManager();
        adapter = new QiuBa_SettingAdapter(manager.getSettingList(), this, this, this);
        // The list gets this activity as its IPagerListCallBack, so its page requests arrive in
        // LoadPageData.
        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
        // First load uses requestType 1, so the settings form is fetched before any list.
        onRefresh();
    }

    /// <summary>
    /// 刷新
    /// </summary>
    @Override
    public void onRefresh() {
        // The form and the log header are hidden on every refresh; mode 1 shows the loading text
        // instead of the list until actionFinish reveals the form.
        scroll_setting.setVisibility(View.GONE);
        tv_log.setVisibility(View.GONE);
        if (this.requestType == 1) {
            line_bottom.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            line_usertype.setVisibility(View.GONE);
            adapter.clearList();
            listView.setCustom_2_MenuRefresh();
        }
        else {
            tv_loading.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Mode 2 shows the member filter bar, mode 3 shows the bottom pass and reject buttons,
            // and mode 4 shows neither.
            if (requestType == 2) {
                line_usertype.setVisibility(View.VISIBLE);
                line_bottom.setVisibility(View.GONE);
            } else if (requestType == 3) {
                line_usertype.setVisibility(View.GONE);
                line_bottom.setVisibility(View.VISIBLE);
            } else if (requestType == 4) {
                line_usertype.setVisibility(View.GONE);
                line_bottom.setVisibility(View.GONE);
            }

            // Clearing the adapter first keeps rows from the previous tab from showing while the
            // new page loads.
            adapter.clearList();
            listView.setCustom_2_MenuRefresh();
        }
    }

    /**
     * Binds every view field; must run before any listener is set or any reply is handled.
     */
    private void FindViews() {
        rbtnl_maintab = (RadioGroup) findViewById(R.id.rbtnl_maintab);
        tab_msg = (RadioButton) findViewById(R.id.tab_msg);
        tab_log = (RadioButton) findViewById(R.id.tab_log);

        rbtnl_usertype = (RadioGroup) findViewById(R.id.rbtnl_usertype);
        rbtl_jointype = (RadioGroup) findViewById(R.id.rbtl_jointype);
        rbtnl_post = (RadioGroup) findViewById(R.id.rbtnl_post);
        rbtnl_reply = (RadioGroup) findViewById(R.id.rbtnl_reply);
        btnl_view = (RadioGroup) findViewById(R.id.btnl_view);
        line_usertype = (RelativeLayout) findViewById(R.id.line_usertype);
        img_search = (ImageView) findViewById(R.id.img_search);

        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        scroll_setting = (ScrollView) findViewById(R.id.scroll_setting);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_log = (TextView) findViewById(R.id.tv_log);

        rbtn_anyone = (RadioButton) findViewById(R.id.rbtn_anyone);
        rbtn_needverify = (RadioButton) findViewById(R.id.rbtn_needverify);
        rbtn_noone = (RadioButton) findViewById(R.id.rbtn_noone);

        rbtn2_anyone = (RadioButton) findViewById(R.id.rbtn2_anyone);
        rbtn2_onlymember = (RadioButton) findViewById(R.id.rbtn2_onlymember);
        rbtn2_forbiden = (RadioButton) findViewById(R.id.rbtn2_forbiden);

        rbtn3_anyone = (RadioButton) findViewById(R.id.rbtn3_anyone);
        rbtn3_onlymember = (RadioButton) findViewById(R.id.rbtn3_onlymember);

        rbtn4_anyone = (RadioButton) findViewById(R.id.rbtn4_anyone);
        rbtn4_onlymember = (RadioButton) findViewById(R.id.rbtn4_onlymember);
        rbtn4_forbiden = (RadioButton) findViewById(R.id.rbtn4_forbiden);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_pass = (Button) findViewById(R.id.btn_pass);
        btn_forbiden = (Button) findViewById(R.id.btn_forbiden);

        rbtn_all = (RadioButton) findViewById(R.id.rbtn_all);

        line_bottom = (LinearLayout) findViewById(R.id.line_bottom);
    }

    @Override
    public void actionFinish(String statusCode, String alertMsg,
                             String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag,
                extendData);

        if (IsActionDone()) {
            return;
        }

        // Both stay 0 unless a list reply parses, and are then handed to setCustom_3_ActionFinish
        // below.
        int pageCount = 0, curPage = 0;
        // Only a status of "100" changes anything; any other status falls through to finishing the
        // list refresh.
        if (statusCode.equals("100")) {
            if (requestType == 1) {
                // Settings reply is "role^join^post^view^reply"; for "1^2^1^2^3" the role is 1,
                // joining needs verification, anyone may post, viewing is members only and replies
                // are forbidden. The -1 limit keeps trailing empty fields, and a reply with fewer
                // than five fields returns before DoRefreshComplete.
                String[] setting = resultData.split("\\^", -1);
                if (setting.length < 5) {
                    return;
                }

                // A code outside the listed ones leaves that group's current check unchanged.
                if (setting[1].equals("1")) rbtn_anyone.setChecked(true);
                else if (setting[1].equals("2")) rbtn_needverify.setChecked(true);
                else if (setting[1].equals("3")) rbtn_noone.setChecked(true);

                if (setting[2].equals("1")) rbtn2_anyone.setChecked(true);
                else if (setting[2].equals("2")) rbtn2_onlymember.setChecked(true);
                else if (setting[2].equals("3")) rbtn2_forbiden.setChecked(true);

                // The fourth field drives the rbtn3 group and the fifth the rbtn4 group, the same
                // pairing onClick uses when sending view and reply types.
                if (setting[3].equals("1")) rbtn3_anyone.setChecked(true);
                else if (setting[3].equals("2")) rbtn3_onlymember.setChecked(true);

                if (setting[4].equals("1")) rbtn4_anyone.setChecked(true);
                else if (setting[4].equals("2")) rbtn4_onlymember.setChecked(true);
                else if (setting[4].equals("3")) rbtn4_forbiden.setChecked(true);

                roleValue = Tools.ParseInt(setting[0]);
                adapter.setRoleValue(roleValue);
                // For roleValue 3, hasRight is false: the buttons still show their checked state
                // but cannot be tapped, and the submit button and the message and log tabs are
                // hidden.
                boolean hasRight = roleValue == 1 || roleValue == 2;
                rbtn_anyone.setClickable(hasRight);
                rbtn_needverify.setClickable(hasRight);
                rbtn_noone.setClickable(hasRight);
                rbtn2_anyone.setClickable(hasRight);
                rbtn2_onlymember.setClickable(hasRight);
                rbtn2_forbiden.setClickable(hasRight);
                rbtn3_anyone.setClickable(hasRight);
                rbtn3_onlymember.setClickable(hasRight);
                rbtn4_anyone.setClickable(hasRight);
                rbtn4_onlymember.setClickable(hasRight);
                rbtn4_forbiden.setClickable(hasRight);

                tv_loading.setVisibility(View.GONE);
                rbtnl_maintab.setVisibility(View.VISIBLE);
                scroll_setting.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(hasRight ? View.VISIBLE : View.GONE);
                tab_msg.setVisibility(hasRight ? View.VISIBLE : View.GONE);
                tab_log.setVisibility(hasRight ? View.VISIBLE : View.GONE);
            } else if (requestType >= 2 && requestType <= 4) {
                // List replies are "rows$$pageCount^curPage"; for "rows$$3^1" pageCount is 3 and
                // curPage is 1. A reply missing either part returns before DoRefreshComplete.
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length < 2) {
                    return;
                }

                String[] pages = infos[1].split("\\^", -1);
                if (pages.length < 2) {
                    return;
                }

                pageCount = Tools.ParseInt(pages[0]);
                curPage = Tools.ParseInt(pages[1]);

                // Page 1 replaces the rows, later pages are appended by the Update calls below.
                if (curPage == 1) {
                    manager.ClearSettingList();
                }

                if (requestType == 2) {
                    manager.UpdateUsersList(infos[0]);
                } else if (requestType == 3) {
                    manager.UpdateMsgList(infos[0]);
                } else if (requestType == 4) {
                    manager.UpdateLogList(infos[0]);
                }
                // The log header shows only on the log tab and only when at least one page exists.
                tv_log.setVisibility(pageCount > 0 && requestType == 4 ? View.VISIBLE : View.GONE);
            } else if (requestType == 5) {
                // Action replies carry "userIDs^action^tag" in extendData; the loop walks
                // backwards so remove(i) never shifts a row not yet visited.
                ShowSimpleDialog(alertMsg);
                String[] itemInfos = extendData.split("\\^", -1);
                String[] userIDs = itemInfos[0].split(",", -1);
                List<QiuBa_SettingInfo> settingList = manager.getSettingList();
                for (int i = settingList.size() - 1; i >= 0; --i) {
                    QiuBa_SettingInfo o = settingList.get(i);
                    if (itemInfos[2].equals("setting_user")) {
                        // Only the first member row (itemType 2) with the exact user id is
                        // changed, then the loop breaks.
                        if (o.itemType == 2 && o.getUserID().equals(itemInfos[0])) {
                            // Action 1 sets role 2, actions 2, 6 and 9 set role 3, action 8 sets
                            // role 5, and actions 3 and 4 set or clear the forbidden flag.
                            if (itemInfos[1].equals("1")) o.setRoleType("2");
                            else if (itemInfos[1].equals("2") || itemInfos[1].equals("6") || itemInfos[1].equals("9"))
                                o.setRoleType("3");
                            else if (itemInfos[1].equals("3")) o.setForbiden("1");
                            else if (itemInfos[1].equals("4")) o.setForbiden("0");
                            else if (itemInfos[1].equals("8")) o.setRoleType("5");

                            // Action 5 always removes the row.
                            if (itemInfos[1].equals("5")) settingList.remove(i);
                            else {
                                // Other actions remove it only if it no longer fits the filter:
                                // with filter 0 after action 7, with filter 1 after action 4, and
                                // with filter 2 after any action.
                                if ((filterType == 0 && itemInfos[1].equals("7")) ||
                                        (filterType == 1 && itemInfos[1].equals("4")) ||
                                        filterType == 2) {
                                    settingList.remove(i);
                                }
                            }
                            break;
                        }
                    } else if (itemInfos[2].equals("setting_msg")) {
                        // The id list may hold several comma-separated ids; for "12,15" every row
                        // of user 12 or 15 is removed.
                        for (int j = 0; j < userIDs.length; j++) {
                            if (o.getUserID().equals(userIDs[j])) {
                                settingList.remove(i);
                                break;
                            }
                        }
                    }
                }

                // Only member actions make the manager re-run SetTitle_ItemCount_Sort before the
                // adapter redraws.
                if (itemInfos[2].equals("setting_user")) {
                    manager.SetTitle_ItemCount_Sort();
                }
                adapter.notifyDataSetChanged();
            } else if (extendData.equals("updatesetting")) {
                ShowSimpleDialog(alertMsg);
            }
        }

        // Paging state goes to the list only for the three list modes; an extendData of "1" marks
        // a pull-down load.
        if (requestType >= 2 && requestType <= 4) {
            boolean isPullDown = extendData.equals("1");
            listView.setCustom_3_ActionFinish(curPage, pageCount, isPullDown);
        }
        listView.DoRefreshComplete();
    }

    //根据角色填充用户操作下拉列表
    private void ResetSettingDpList(int itemRoleValue, boolean isForbiden) {
        dpSource_user.clear();
        if (itemRoleValue == 2) {
            if (roleValue == 1) {
                dpSource_user.add(new DropDownListItem(4, "2", "撤销副吧"));
            }
        } else if (itemRoleValue == 4) {
            dpSource_user.add(new DropDownListItem(4, "6", "通过验证"));
            dpSource_user.add(new DropDownListItem(4, "7", "拒绝"));
        } else {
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
            // Offers value 4 to lift a ban when the row is already forbidden and value 3 to impose
            // one otherwise.
            dpSource_user.add(new DropDownListItem(4, isForbiden ? "4" : "3", isForbiden ? "撤销禁言" : "禁言用户"));
            dpSource_user.add(new DropDownListItem(4, "5", "踢出球吧"));
        }
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // The tag and the item given to the dropdown are read back in onChoiceItemClick through
        // getTagString and getClickItem.
        QiuBa_SettingInfo o = (QiuBa_SettingInfo) item;
        if (clickTag.equals("user")) {
            ResetSettingDpList(Tools.ParseInt(o.getRoleType()), o.getForbiden().equals("1"));
            Tools.ShowDropDownList_Single(this, this, "", dpSource_user, -1, "setting_user", item);
        } else if (clickTag.equals("msg")) {
            Tools.ShowDropDownList_Single(this, this, "", dpSource_msg, -1, "setting_msg", item);
        } else if (clickTag.equals("viewuser")) {
            Intent intent = new Intent();
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", paras);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_submit:
                // Each group's checked id is mapped to the codes 1 to 3 that actionFinish reads
                // from the settings reply.
                int joinType = rbtl_jointype.getCheckedRadioButtonId();
                if (joinType == R.id.rbtn_anyone) joinType = 1;
                else if (joinType == R.id.rbtn_needverify) joinType = 2;
                else if (joinType == R.id.rbtn_noone) joinType = 3;

                int postType = rbtnl_post.getCheckedRadioButtonId();
                if (postType == R.id.rbtn2_anyone) postType = 1;
                else if (postType == R.id.rbtn2_onlymember) postType = 2;
                else if (postType == R.id.rbtn2_forbiden) postType = 3;

                int replyType = rbtnl_reply.getCheckedRadioButtonId();
                if (replyType == R.id.rbtn4_anyone) replyType = 1;
                else if (replyType == R.id.rbtn4_onlymember) replyType = 2;
                else if (replyType == R.id.rbtn4_forbiden) replyType = 3;

                int viewType = btnl_view.getCheckedRadioButtonId();
                if (viewType == R.id.rbtn3_anyone) viewType = 1;
                else if (viewType == R.id.rbtn3_onlymember) viewType = 2;

                // Arguments go in the order join, post, view, reply, unlike the order the settings
                // reply uses for the last two.
                manager.updateQiuBaSetting(this, qiubaID, joinType, postType, viewType, replyType);
                break;
            case R.id.img_search:
                // The OK handler reloads the member list filtered by the typed name.
                View v = LayoutInflater.from(this).inflate(R.layout.simple_dialog_search, null);
                final EditText tb_content = (EditText) v.findViewById(R.id.tb_content);
                Dialog dialogJoin = new SimpleDialogBuilder(this)
                        .setContentView(v)
                        .setTitle("请输入用户名：")
                        .addButton(getLangStr(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        ShowLoadingDialog();
                                        username = tb_content.getText().toString();
                                        // The listener is detached while the filter is cleared so
                                        // clearCheck does not run onCheckedChanged and its
                                        // onRefresh, which would reset username; filterType is
                                        // kept as it was.
                                        rbtnl_usertype.setOnCheckedChangeListener(null);
                                        rbtnl_usertype.clearCheck();
                                        rbtnl_usertype.setOnCheckedChangeListener(QiuBaSettingActivity.this);
                                        adapter.clearList();
                                        listView.setCustom_2_MenuRefresh();
                                    }
                                })
                        .addButton(getLangStr(R.string.cancl), null)
                        .create();
                dialogJoin.show();
                break;
            case R.id.btn_pass:
            case R.id.btn_forbiden:
                // Value 6 passes and 7 rejects every loaded message row at once; with no rows
                // loaded nothing is sent.
                int settingType = 6;
                if (id == R.id.btn_forbiden) {
                    settingType = 7;
                }
                List<QiuBa_SettingInfo> settingList = manager.getSettingList();
                if (settingList.size() == 0) {
                    return;
                }

                ShowLoadingDialog();
                String userIDs = GetMsgUserIDs(settingList);
                manager.settingMember(this, qiubaID, userIDs, settingType, "setting_msg");
                break;
        }
    }

    /// <summary>
    /// 获取短信列表中的所有用户ID
    /// </summary>
    private String GetMsgUserIDs(List<QiuBa_SettingInfo> settingList) {
        // Joins ids with commas and no trailing comma: ids 12, 15, 20 give "12,15,20", and an
        // empty list gives "".
        String userIDs = "";
        for (int i = 0; i < settingList.size(); i++) {
            userIDs += settingList.get(i).getUserID();
            if (i != settingList.size() - 1) {
                userIDs += ",";
            }
        }
        return userIDs;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
        int id = radioGroup.getId();
        switch (id) {
            case R.id.rbtnl_maintab:
                scroll_setting.setVisibility(View.GONE);
                // Switching tabs only sets the mode here; the view changes and load happen in
                // onRefresh at the end.
                if (checkedID == R.id.tab_setting) {
                    requestType = 1;
                } else if (checkedID == R.id.tab_user) {
                    // Opening the member tab resets the filter and search and checks rbtn_all with
                    // the listener detached, so only one refresh runs.
                    requestType = 2;
                    filterType = 0;
                    username = "";
                    rbtnl_usertype.setOnCheckedChangeListener(null);
                    rbtn_all.setChecked(true);
                    rbtnl_usertype.setOnCheckedChangeListener(this);
                } else if (checkedID == R.id.tab_msg) {
                    requestType = 3;
                } else if (checkedID == R.id.tab_log) {
                    requestType = 4;
                }
                break;
            case R.id.rbtnl_usertype:
                // Any filter change drops the search text; filterType is set only when it differs,
                // but onRefresh runs either way.
                username = "";
                if (checkedID == R.id.rbtn_all && filterType != 0) {
                    filterType = 0;
                } else if (checkedID == R.id.rbtn_forbiden && filterType != 1) {
                    filterType = 1;
                } else if (checkedID == R.id.rbtn_verifying && filterType != 2) {
                    filterType = 2;
                }
                break;
        }
        // Each change in either group reloads the current mode.
        onRefresh();
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position,
                                  long id) {
        dialog.dismiss();
        // An unknown tag leaves the value at "0".
        String valueStr = "0";
        if (dialog.getTagString().equals("setting_user")) {
            // position indexes the same list the dialog showed, so the lists must not change while
            // it is open.
            valueStr = dpSource_user.get(position).value;
        } else if (dialog.getTagString().equals("setting_msg")) {
            valueStr = dpSource_msg.get(position).value;
        }

        QiuBa_SettingInfo o = (QiuBa_SettingInfo) dialog.getClickItem();
        ShowLoadingDialog();
        // The tag is passed on as given, matching the "setting_user" and "setting_msg" tags that
        // actionFinish checks.
        manager.settingMember(this, qiubaID, o.getUserID(), Tools.ParseInt(valueStr), dialog.getTagString());
    }

    @Override
    public void LoadPageData(boolean isPullDown, int nextPageNum, int pageCount) {
        // Stops when the next page is past the last one unless pageCount equals -15031901; with
        // pageCount 3 and nextPageNum 4, a toast is shown and no request is made.
        if (pageCount != -15031901 && nextPageNum > pageCount) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
        } else {
            // Mode 1 ignores the page number because the settings form is a single reply.
            if (requestType == 1) {
                manager.loadQiuBaSetting(isPullDown, this, qiubaID);
            } else if (requestType == 2) {
                manager.loadQiuBaUsers(isPullDown, this, qiubaID, filterType, nextPageNum, username);
            } else if (requestType == 3) {
                manager.loadQiuBaMsg(isPullDown, this, qiubaID, nextPageNum);
            } else if (requestType == 4) {
                manager.loadQiuBaLog(isPullDown, this, qiubaID, nextPageNum);
            }
        }
    }
}

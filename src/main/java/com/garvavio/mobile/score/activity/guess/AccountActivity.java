/*
 * Shows the user's account records as a paged pull-to-refresh list under two tabs, filtered by a
 * date range and a record type picked from single-choice dialogs. Tab taps and dialog choices
 * update the shared state (the inherited requestType, the selected indices and
 * para_date/para_type), then ask the list to refresh. LoadPageData, the page callback handed to
 * the list, builds the request from that state, and the tab selected and guessKind decide which
 * request method is used. actionFinish parses the reply, passes the rows to the manager and
 * reports the current and total page back to the list.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessAccountAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Which tab is active is read from the buttons' selected state, so btn_tab1 and btn_tab2 must be
 * kept mutually exclusive whenever requestType changes.
 */
@CheckLogin
public class AccountActivity extends BaseActivity implements FinishCallBackGuess,
        View.OnClickListener,
        SimpleDialogBuilder.OnChoiceItemClickListener,
        IPagerListCallBack {
    UserGuessManager manager;
    PullToRefreshListView listView;
    GuessAccountAdapter adapter;
    LinearLayout line_detail_title;
    Button btn_tab1, btn_tab2,
            btn_guess_date,
            btn_guess_type;

    /**
     * Intent extra; the value "1" opens the activity on the second tab.
     */
    String tabindex;
    /**
     * Defaults must agree with each other: index 3 is "最近三个月" in GetDateList and para_date is
     * always index + 1, giving 4; type index 0 is "全部记录" with para_type 0.
     */
    int dateSelectedIndex = 3, typeSelectedIndex = 0,
            para_type = 0, para_date = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_account);
        // 6 marks the first tab; onClick and ResetTitle compare against 6, 5 and 7.
        requestType = 6;
        FindViews();
        manager = new UserGuessManager();
        adapter = new GuessAccountAdapter(manager.getAccountList(), this, this);

        btn_tab1.setOnClickListener(this);
        btn_tab2.setOnClickListener(this);
        btn_guess_date.setOnClickListener(this);
        btn_guess_type.setOnClickListener(this);
        // The activity is passed as the list's page callback, so the list's page loads come back
        // through LoadPageData.
        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());

        tabindex = Tools.GetIntentString(getIntent(), "tabindex");
        // onClick(btn_tab2) clears and refreshes by itself, so the plain refresh stays in the else
        // branch to avoid a second request.
        if (tabindex.equals("1")) {
            onClick(btn_tab2);
        } else {
            listView.setCustom_2_MenuRefresh();
        }
    }

    private void FindViews() {
        line_detail_title = (LinearLayout) findViewById(R.id.line_detail_title);
        btn_tab1 = (Button) findViewById(R.id.btn_tab1);
        btn_tab2 = (Button) findViewById(R.id.btn_tab2);

        if (ScoreApplication.clientType == 2) {
            btn_tab2.setText("积分明细");
        }

        btn_guess_date = (Button) findViewById(R.id.btn_guess_date);
        btn_guess_type = (Button) findViewById(R.id.btn_guess_type);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);

        // The first tab starts selected, matching requestType 6.
        btn_tab1.setSelected(true);
    }

    /**
     * Relabels the two header columns with the unit of the current tab: only requestType 7
     * switches away from "球币", choosing by clientType and then guessKind; 6 and 5 keep the
     * default.
     */
    private void ResetTitle() {
        TextView tv_pay = (TextView) line_detail_title.findViewById(R.id.tv_pay);
        TextView tv_left = (TextView) line_detail_title.findViewById(R.id.tv_left);
        String typeString = "球币";
        if (requestType == 7) {
            if (ScoreApplication.clientType == 2) {
                typeString = "积分";
            } else {
                if (ScoreApplication.guessKind == 2) {
                    typeString = "滚盘分";
                }
                else {
                    typeString = "竞猜分";
                }
            }
        }
        tv_pay.setText(typeString + "状态");
        tv_left.setText("剩余" + typeString);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 unless the list has at least 7 items, in which case the device dropdown height
        // caps the dialog.
        int tempHeight = 0;
        switch (v.getId()) {
            case R.id.btn_tab1:
                // Tapping the tab that is already active does nothing, so the list is not
                // reloaded.
                if (requestType != 6) {
                    requestType = 6;
                    btn_tab1.setSelected(true);
                    btn_tab2.setSelected(false);
                    ResetTitle();
                    // Filters go back to their defaults so a choice made on the other tab, whose
                    // type list differs, is not carried over.
                    para_date = 4;
                    para_type = 0;
                    btn_guess_date.setText("最近三个月");
                    btn_guess_type.setText("全部记录");
                    dateSelectedIndex = 3;
                    typeSelectedIndex = 0;
                    // Old rows are cleared before the refresh so the other tab's records never
                    // show under the new header.
                    adapter.clearList();
                    listView.setCustom_2_MenuRefresh();
                }
                break;

            case R.id.btn_tab2:
                // Under guessKind 2 the second tab uses requestType 5, otherwise 7; the break
                // makes a repeat tap a no-op.
                if (ScoreApplication.guessKind == 2) {
                    if (requestType == 5) {
                        break;
                    }
                    requestType = 5;
                }else {

                    if (requestType == 7) {
                        break;
                    }
                    requestType = 7;
                }
                btn_tab1.setSelected(false);
                btn_tab2.setSelected(true);
                ResetTitle();
                para_date = 4;
                para_type = 0;
                btn_guess_date.setText("最近三个月");
                btn_guess_type.setText("全部记录");
                dateSelectedIndex = 3;
                typeSelectedIndex = 0;
                adapter.clearList();
                listView.setCustom_2_MenuRefresh();
                break;

            case R.id.btn_guess_date:
                btn_guess_date.setSelected(true);
                btn_guess_type.setSelected(false);

                List<String> dateTimeList = GetDateList();
                if(dateTimeList.size() >= 7) {
                    tempHeight = DeviceInfo.GetDropdownHeight(this);
                }
                // The "dpdate" tag tells onChoiceItemClick which dialog made the choice, and
                // dateSelectedIndex pre-checks the current entry.
                Dialog dialog = new SimpleDialogBuilder(this)
                        .setMaxHeight(tempHeight)
                        .setSingleChoiceItems(new ArrayAdapter<String>(this, R.layout.index_dropdown_item, dateTimeList), dateSelectedIndex, this)
                        .setTitle(getLangStr(R.string.dpSelectDate)).setTagString("dpdate").create();
                dialog.show();
                break;

            case R.id.btn_guess_type:
                btn_guess_date.setSelected(false);
                btn_guess_type.setSelected(true);

                List<String> typeList;
                // The second tab offers three types and the first four, so the list must follow
                // the active tab here and again in onChoiceItemClick.
                if (btn_tab2.isSelected()) {
                    typeList = GetTypeList2();
                } else {
                    typeList = GetTypeList1();
                }

                if(typeList.size() >= 7) {
                    tempHeight = DeviceInfo.GetDropdownHeight(this);
                }

                dialog = new SimpleDialogBuilder(this)
                        .setMaxHeight(tempHeight)
                        .setSingleChoiceItems(new ArrayAdapter<String>(this, R.layout.index_dropdown_item, typeList), typeSelectedIndex, this)
                        .setTitle(getLangStr(R.string.guess_dp_select_type)).setTagString("dptype").create();
                dialog.show();

                break;
        }
    }

    private List<String> GetDateList() {
        List<String> ary = new ArrayList<String>();
        ary.add("当天");
        ary.add("最近一周");
        ary.add("最近一个月");
        ary.add("最近三个月");
        return ary;
    }

    private List<String> GetTypeList1() {
        List<String> ary = new ArrayList<String>();
        ary.add("全部记录");
        ary.add("充值记录");
        ary.add("兑换记录");
        ary.add("竞猜记录");
        return ary;
    }

    private List<String> GetTypeList2() {
        List<String> ary = new ArrayList<String>();
        ary.add("全部记录");
        ary.add("竞猜记录");
        ary.add("兑换记录");
        return ary;
    }




    /**
     * A "100" status is success; resultData is split on "$$" with limit -1 so empty trailing parts
     * survive, and part 1 holds "total^current", e.g. "...$$5^2" gives totalPage 5 and currentPage
     * 2. A malformed reply returns before the list is told the load finished; on failure both
     * pages stay 0. extendData "1" marks a pull-down load.
     */
    @Override
    public void actionFinish(String statusCode, String alertMsg,
                             String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (IsActionDone()) return;
        int totalPage = 0, currentPage = 0;
        if (statusCode.equals("100")) {
            if (!alertMsg.equals("")) {
                ShowSimpleDialog(alertMsg);
            }
            String[] infos = resultData.split("\\$\\$", -1);
            if (infos.length < 2) return;
            String[] pageInfo = infos[1].split("\\^", -1);
            if (pageInfo.length < 2) return;

            totalPage = Tools.ParseInt(pageInfo[0]);
            currentPage = Tools.ParseInt(pageInfo[1]);
            manager.UpdateAccountList(infos, currentPage);
        } else {
            ShowMsg4Guess(statusCode, alertMsg);
        }
        boolean isPullDown = extendData.equals("1") ? true : false;
        listView.setCustom_3_ActionFinish(currentPage, totalPage, isPullDown, true,getLangStr(R.string.tvNoDataRef));
    }

    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    /**
     * Maps a dialog choice to request parameters and refreshes. para_date is position + 1, so
     * "最近一周" at 1 gives 2. para_type is the raw position on the first tab or for "全部记录"; on the
     * second tab it is shifted by 15 for guessKind 3, by 9 for guessKind 2 and by 3 otherwise,
     * e.g. "兑换记录" at 2 under guessKind 2 gives 11.
     */
    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent,
                                  View view, int position, long id) {
        dialog.dismiss();
        String tag = dialog.getTagString();
        if (tag.equals("dpdate")) {
            dateSelectedIndex = position;
            List<String> dateTimeList = GetDateList();
            btn_guess_date.setText(dateTimeList.get(position));
            para_date = position + 1;
            listView.setCustom_2_MenuRefresh();
        } else if (tag.equals("dptype")) {
            typeSelectedIndex = position;
            List<String> typeList;
            if (btn_tab2.isSelected()) {
                typeList = GetTypeList2();
            } else {
                typeList = GetTypeList1();
            }
            btn_guess_type.setText(typeList.get(position));
            if (position == 0 || btn_tab1.isSelected()) {
                para_type = position;
            } else {
                if (ScoreApplication.guessKind == 3){
                    para_type = position + 15;
                }else if (ScoreApplication.guessKind == 2){
                    para_type = position + 9;
                }else
                    para_type = position + 3;
            }
            listView.setCustom_2_MenuRefresh();
        }
    }

    /**
     * The total-page check is skipped when totalPage is -15031901; otherwise asking for a page
     * past the last one shows "没有更多数据" and ends the refresh without a request. On the second tab
     * guessKind picks the Basket, Going or Default request, and the Going request takes one extra
     * empty argument.
     */
    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
        } else {
            if (btn_tab1.isSelected()) {
                ScoreNetworkRequest.UserGuessAction_Default(this, false, requestType,
                        String.valueOf(currentPage), String.valueOf(para_type), "", String.valueOf(para_date), "", "");
            } else if (btn_tab2.isSelected()) {
                if (ScoreApplication.guessKind == 3) {
                    ScoreNetworkRequest.UserGuessAction_Basket(this, false, requestType, String.valueOf(currentPage),
                            String.valueOf(para_type), "", String.valueOf(para_date), "", "");
                }
                else if (ScoreApplication.guessKind == 2) {
                    ScoreNetworkRequest.UserGuessAction_Going(this, false, requestType, String.valueOf(currentPage),
                            String.valueOf(para_type), "", String.valueOf(para_date), "", "", "");
                } else {
                    ScoreNetworkRequest.UserGuessAction_Default(this, false, requestType, String.valueOf(currentPage),
                            String.valueOf(para_type), "", String.valueOf(para_date), "", "");
                }
            }
        }
    }

}

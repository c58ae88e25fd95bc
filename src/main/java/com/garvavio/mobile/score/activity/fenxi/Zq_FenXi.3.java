package com.garvavio.mobile.score.activity.fenxi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestTxt;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.GuessFenxiItem;
import com.garvavio.mobile.score.model.fenxi.Group_Analysis;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//足球分析界面
public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess, FenXiZqCallBack, IViewUserGuess,
        View.OnClickListener {
    FenXiManager fenXiManager;
    UserDoneManager userDoneManager;
    String para_id;
    String para_hname;
    String para_gname;
    String para_hscore;
    String para_gscore;

    ListView listView;
    ExpandableListView expandableListView;
    TextView tv_fenxi_loading;

    boolean bViewOdds = false;

    LinearLayout line_odds_change_oupei;
    LinearLayout line_odds_change_other;
    LinearLayout fenxi_zq_line_odds_change;

    LinearLayout line_zr_home, line_zr_guest;
    TextView tv_nozr;

    TextView homeNameView;
    TextView awayeNameView;

    GuessFenxiAdapter guessAdapter;
    ZqAnalysisAdapter_New analysisAdapter_new;


    String para_status = "0";
    int OP_RequestCode = 20131023;

    /**
     * The result string is read before resetListView. Only a ChangeType of 3 shows the oupei panel
     * with its company caption; every other value shows the other panel. Response codes other than
     * SUCCESS and NO_DATA are ignored.
     */
    @Override
    public void loadOddsChangeFinish(String responseCode, String oddsId, int ChangeType) {
        if (responseCode.equals("SUCCESS")) {
            bViewOdds = true;
            String resultString = fenXiManager.getSimpleResultString_OddsChange();
            resetListView();
            fenxi_zq_line_odds_change.setVisibility(View.VISIBLE);

            if (ChangeType == 3) {
                line_odds_change_oupei.setVisibility(View.VISIBLE);
                line_odds_change_other.setVisibility(View.GONE);

                TextView tv_company_oupei_change = (TextView) findViewById(R.id.tv_company_oupei_change);
                tv_company_oupei_change.setText(fenXiManager.GetCompanyName(oddsId) + " 数据变化");
            } else {
                line_odds_change_oupei.setVisibility(View.GONE);
                line_odds_change_other.setVisibility(View.VISIBLE);
            }
            // The odds id is stored before ShowOddsChange renders.
            fenXiManager.setOddsId(oddsId);
            ShowOddsChange(resultString, ChangeType);
        } else if (responseCode.equals("NO_DATA")) {
            ToastUtil.showMessage(ScoreApplication.getContext(), getLangStr(R.string.tvNoChangeData));
        }
    }

    @Override
    public void viewOddsChange(String oddsId, int ChangeType) {
        // The data comes back through loadOddsChangeFinish.
        fenXiManager.LoadFenXiZq_OddsChange(this, para_id, oddsId, ChangeType, true);
    }


//CallBack
//****************************************************************
    @Override
    public void ViewGuess(String guessid, String hasTopUser, String type, String goal, int guessKind) {
        //没有大神数据时，显示提醒
        if (hasTopUser.equals("1")) {
            ShowLoadingDialog();
            // Kind 1 queries by the match id para_id, and kind 2 queries by guessid.
            if (guessKind == 1) {
                ScoreNetworkRequest.UserGuessAction_Default(this, false, 9, "", type, "", "", para_id, goal);
            } else if (guessKind == 2) {
                ScoreNetworkRequest.UserGuessAction_Going(this, false, 8, "", type, "", "", guessid, "", goal);
            }
        } else {
            ShowSimpleDialog(getLangStr(R.string.tvNoTopUserData));
        }
    }

    @Override
    public void JoinGuess(int itemType, String guessid, String pankou, String buy, int guessKind, String going_up, String going_down, String jc_detail) {
        //未登录时，需要先登录
        if (getCurrentUser() == null) {
            startActivity(LoginActivity.class);
        } else {
            //判断头像，未设置头像时需要提示设置？
            final boolean bHasPhoto = getCurrentUser().isHasPhoto();
            // Once Key_Guess_Image_Set is stored, the photo prompt is skipped even when the user
            // has no photo. Both dialog buttons store it, so the prompt appears at most once.
            if (bHasPhoto || ScoreApplication.GetSharedBoolean(this, "Key_Guess_Image_Set", false)) {
                ShowLoadingDialog();
                // Kind 2 and kind 5 have their own calls, and every other kind goes through
                // UserDone_13_1. The cancel button below repeats this dispatch, so both copies
                // must stay in step.
                if (guessKind == 2) {
                    userDoneManager.UserDone_1_1_Going(this, guessid, buy, going_up, pankou, going_down, itemType);
                } else {
                    if (guessKind == 5) {
                        userDoneManager.UserDone_1_1_Jc(this, guessid, jc_detail, buy, pankou, itemType);
                    } else {
                        userDoneManager.UserDone_13_1(this, guessid, pankou, buy, itemType);
                    }
                }

            } else {
                //第一次进入参与竞猜时，需要提示！
                Dialog dialog = new SimpleDialogBuilder(this).setContentString("设置头像能提高查看用户信心").
                        addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK only opens ManagerActivity with initType "1". The guess is
                                // not submitted on this path.
                                ScoreApplication.SetSharedBoolean(Zq_FenXi.this, "Key_Guess_Image_Set", true);
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(Zq_FenXi.this, ManagerActivity.class);
                                intent.putExtra("initType", "1");
                                startActivity(intent);
                            }
                        }).
                        addButton(getLangStr(R.string.cancl), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ScoreApplication.SetSharedBoolean(Zq_FenXi.this, "Key_Guess_Image_Set", true);
                                dialog.dismiss();
                                // Cancel submits the guess just as if the prompt had not been
                                // shown.
                                ShowLoadingDialog();
                                if (guessKind == 2) {
                                    userDoneManager.UserDone_1_1_Going(Zq_FenXi.this, guessid, buy, going_up, pankou, going_down, itemType);
                                } else {
                                    if (guessKind == 5) {
                                        userDoneManager.UserDone_1_1_Jc(Zq_FenXi.this, guessid, jc_detail, buy, pankou, itemType);
                                    } else {
                                        userDoneManager.UserDone_13_1(Zq_FenXi.this, guessid, pankou, buy, itemType);
                                    }

                                }
                            }
                        }).create();
                dialog.show();
            }
        }
    }

    @Override
    public void ViewVideo(String url) {
        // A status of "0", which is also the default, blocks the video because the match has not
        // started.
        if (Tools.ParseInt(para_status) == 0) {
            ShowSimpleToast("比赛未开始，暂无视频数据");
            return;
        }
        // A blank or whitespace-only url shows a toast instead of opening the view intent.
        if (url.trim().equals("")) {
            ShowSimpleToast("暂无视频数据");
            return;
        }
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(browserIntent);
    }


    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        if (clickTag.equals("sbdetail")) {
            Intent intent = new Intent();
            intent.setClass(Zq_FenXi.this, Zq_FenXi_SBDetail.class);
            intent.putExtra("status", para_status);
            intent.putExtra("matchId", para_id);
            // dataType is paras minus one, so paras "2" sends "1".
            intent.putExtra("dataType", Tools.ParseInt(paras) - 1 + "");
            intent.putExtra("homeTeam", para_hname);
            intent.putExtra("guestTeam", para_gname);
            intent.putExtra("homeScore", para_hscore);
            intent.putExtra("guestScore", para_gscore);
            startActivity(intent);
        } else if (clickTag.equals("company")) {
            Intent intent = new Intent();
            intent.setClass(Zq_FenXi.this, SelectOPCompanyActivity.class);
            // REORDER_TO_FRONT brings back an existing selection screen rather than stacking a new
            // one. Its result comes back under OP_RequestCode.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, OP_RequestCode);
        } else if (clickTag.equals("expand")) {
            // Only the group whose index equals paras is toggled. A position outside the group
            // count does nothing.
            int groupPosition = Tools.ParseInt(paras);
            for (int i = 0; i < analysisAdapter_new.getGroupCount(); i++) {
                if (i == groupPosition) {
                    if (expandableListView.isGroupExpanded(i)) {
                        expandableListView.collapseGroup(i);
                    } else {
                        expandableListView.expandGroup(i);
                    }
                    return;
                }
            }
        } else if (clickTag.equals("cb_dz")) {
            BaseGroupInfo group = (BaseGroupInfo) item;
            Group_Analysis group_item = (Group_Analysis) group.groupItem;
            // cb_dz re-renders from the cached hsResult with no network request. In contrast,
            // cb_jq below reloads its data.
            group_item.isSameHomeGuest = !group_item.isSameHomeGuest;

            HashMap<String, String> hsResult = fenXiManager.getHsResultString();
            ShowAnalysis_New(hsResult, false);

        } else if (clickTag.equals("cb_jq")) {
            BaseGroupInfo group = (BaseGroupInfo) item;
            Group_Analysis group_item = (Group_Analysis) group.groupItem;
            //paras为1：同主客；2：同赛事；3：近20场
            if (paras.equals("1")) {
                group_item.isSameHomeGuest = !group_item.isSameHomeGuest;
            } else {
                if (paras.equals("2")) {
                    group_item.isSameLeague = !group_item.isSameLeague;
                } else {
                    if (paras.equals("3")) {
                        group_item.isLast20 = !group_item.isLast20;
                    }
                }
            }
            //重新请求LoadCheckBoxJQZJ数据
            ShowLoadingDialog();
            String url = ScoreNetworkRequest.getFenXi_Zq_FX_JQZJ(para_id, ScoreApplication.langType);
            new BaseRequestTxt(this, 0, "LoadCheckBoxJQZJ", "", url).SetCache(fenXiManager, 60L, false).execute();
        } else if (clickTag.equals("compare")) {
            HashMap<String, String> hsResult = fenXiManager.getHsResultString();
            // compare only re-renders from the cached result map.
            ShowAnalysis_New(hsResult, false);
        }
    }

    private void ShowGuess_JC(String result) {
        // The -1 limit keeps trailing empty fields, so "id$$" still splits into 2 parts. Fewer
        // than 2 parts means there is no guess id or item section, and the branded no-data view is
        // shown instead.
        final String[] st = result.split("\\$\\$", -1);
        if (st.length < 2) {
            ShowNoData("该场赛事暂无竞猜", true);
            return;
        }
        boolean bYJ = ConfigManager.bYJ();
        String guessid = st[0];
        String[] rqInfo = st[1].split("\\!", -1);

        List<GuessFenxiItem> list = new ArrayList<GuessFenxiItem>();
        list.add(new GuessFenxiItem("让分胜平负竞猜"));
        GuessFenxiItem guessItem;
        for (int i = 0; i < rqInfo.length; i++) {
            String[] info = rqInfo[i].split("\\^", -1);
            // Items with fewer than 7 ^-separated fields are skipped without notice. Field 6
            // becomes true only when it is exactly "1". For example, "a^b^c^d^e^f^1!x" gives one
            // item, and "x" is dropped.
            if (info.length >= 7) {
                guessItem = new GuessFenxiItem(7, guessid,
                        info[0], info[1], info[2], info[3], info[4], info[5], info[6].equals("1"));
                list.add(guessItem);
            }
        }
        // Only item type 7 rows get button colours. An existing bet of 胜, 平 or 负 turns button 1, 2
        // or 3 "on" and greys the other two. With no bet, all three are white when the item is
        // betable and grey otherwise.
        for (int i = 0; i < list.size(); i++) {
            GuessFenxiItem item_jc = list.get(i);
            if (item_jc.itemType == 7) {
                String userbet = item_jc.getUserbet();
                if (userbet.equals("胜")) {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, "on");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, "gray");

                } else if (userbet.equals("平")) {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, "on");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, "gray");
                } else if (userbet.equals("负")) {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, "on");

                } else {
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 1, item_jc.isBetable() ? "white" : "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 2, item_jc.isBetable() ? "white" : "gray");
                    fenXiManager.SetButtonColor_jc(item_jc, bYJ, 3, item_jc.isBetable() ? "white" : "gray");


                }
            }
        }

        // Index 0 is always the title row added above, so a list of size 1 means every item was
        // dropped and the plain no-data text is shown.
        boolean hasData = list.size() > 1;
        if (!hasData) {
            ShowNoDataTxt();
        } else {
            // The ad row goes in only after the data check, so it never counts as data. It is
            // placed at index 0, above the title row.
            if (ADItemInfo.IsShowAD()) {
                String[] Info = ScoreApplication.Configs[17].split("\\^", -1);
                if (Info.length >= 6) {
                    ADItemInfo adItem = new ADItemInfo(17, 0, false, false, Info[0], Info[1], Info[2], Info[3], Info[4], Info[5]);
                    GuessFenxiItem AdguessItem = new GuessFenxiItem(adItem);
                    list.add(0, AdguessItem);
                }
            }




            fenXiManager.setGuessList(list);
            // The adapter is built from the list held by fenXiManager, which was just set above.
            guessAdapter = new GuessFenxiAdapter(fenXiManager.getGuessList(), this, this, 5);

            listView.setAdapter(guessAdapter);
            guessAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns true only when the string has at least dataLength fields and one field from min to
     * max inclusive is non-empty. Callers must keep max below dataLength. For example, "a^^b" with
     * dataLength 3, min 1 and max 2 gives true because of "b".
     */
    private boolean IsHasDataForSingle(String singleInfo, int dataLength, int min, int max) {
        boolean bHasData = false;
        String[] data = singleInfo.split("\\^", -1);
        if (data.length >= dataLength) {
            for (int j = min; j <= max; j++) {
                if (!data[j].equals("")) {
                    bHasData = true;
                    break;
                }
            }
        }
        return bHasData;
    }

    /**
     * The displayed team name wins. When it is empty, the passed-in name is used, and when that is
     * null or empty, a default label is used.
     */
    private String ShowTeam(boolean bHome) {
        String sTeam = "";
        if (bHome) {
            sTeam = homeNameView.getText().toString();
            if (sTeam.equals("")) {
                sTeam = (para_hname == null || para_hname.equals("")) ? "主队" : para_hname;
            }
        } else {
            sTeam = awayeNameView.getText().toString();
            if (sTeam.equals("")) {
                sTeam = (para_gname == null || para_gname.equals("")) ? "客队" : para_gname;
            }
        }
        return sTeam;
    }

    private void ShowLoadingTxt() {
        LogTxt.debug("ShowLoadingTxt");
        listView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        // Clears the logo that ShowNoData may have set.
        tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_fenxi_loading.setText(getLangStr(R.string.tvLoading));
    }

    private void ShowNoDataTxt() {
        ShowNoData(getLangStr(R.string.tvNoData), false);
    }

    private void ShowNoData(String msg, boolean hasLogoIcon) {
        LogTxt.debug("ShowNoDataTxt");
        listView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        tv_fenxi_loading.setText(msg);
        // Only callers that pass hasLogoIcon get the logo. Otherwise any earlier icon is removed.
        if (hasLogoIcon) {
            Drawable drawableTop = getResources().getDrawable(R.drawable.icon_logo_main);
            tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        } else {
            tv_fenxi_loading.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    private void ShowLineup(String result) {
        //各段以$$分隔：主队首发、主队替补、客队首发、客队替补，其后为可选的伤病与停赛
        String[] st = result.split("\\$\\$", -1);
        // Fewer than 4 segments hides both lineup blocks and shows only the no-lineup text.
        // Segments 4 to 7 are optional in any case.
        if (st.length < 4) {
            line_zr_home.setVisibility(View.GONE);
            line_zr_guest.setVisibility(View.GONE);
            tv_nozr.setText(getLangStr(R.string.tvNoZr));
            tv_nozr.setVisibility(View.VISIBLE);
        } else {
            line_zr_home.setVisibility(View.VISIBLE);
            line_zr_guest.setVisibility(View.VISIBLE);
            tv_nozr.setVisibility(View.GONE);

            TextView tv_home = (TextView) findViewById(R.id.tv_fenxi_zr_home);
            TextView tv_home_bak = (TextView) findViewById(R.id.tv_fenxi_zr_home_bak);
            TextView tv_fenxi_zr_home_sb = (TextView) findViewById(R.id.tv_fenxi_zr_home_sb);
            TextView tv_fenxi_zr_home_ts = (TextView) findViewById(R.id.tv_fenxi_zr_home_ts);
            TextView tv_guest = (TextView) findViewById(R.id.tv_fenxi_zr_guest);
            TextView tv_guest_bak = (TextView) findViewById(R.id.tv_fenxi_zr_guest_bak);
            TextView tv_fenxi_zr_guest_sb = (TextView) findViewById(R.id.tv_fenxi_zr_guest_sb);
            TextView tv_fenxi_zr_guest_ts = (TextView) findViewById(R.id.tv_fenxi_zr_guest_ts);

            LinearLayout line_home = (LinearLayout) findViewById(R.id.line_fenxi_zr_home);
            LinearLayout line_home_bak = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_bak);
            LinearLayout line_fenxi_zr_home_sb = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_sb);
            LinearLayout line_fenxi_zr_home_ts = (LinearLayout) findViewById(R.id.line_fenxi_zr_home_ts);

            LinearLayout line_guest = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest);
            LinearLayout line_guest_bak = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_bak);
            LinearLayout line_fenxi_zr_guest_sb = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_sb);
            LinearLayout line_fenxi_zr_guest_ts = (LinearLayout) findViewById(R.id.line_fenxi_zr_guest_ts);


            if (st.length >= 1 && !st[0].trim().equals("")) {
                line_home.setVisibility(View.VISIBLE);
                tv_home.setText(st[0].replace("^", "\n").trim());
            } else {
                line_home.setVisibility(View.GONE);
            }
            if (st.length >= 2 && !st[1].trim().equals("")) {
                line_home_bak.setVisibility(View.VISIBLE);
                tv_home_bak.setText(st[1].replace("^", "\n").trim());
            } else {
                line_home_bak.setVisibility(View.GONE);
            }
            if (st.length >= 3 && !st[2].trim().equals("")) {
                line_guest.setVisibility(View.VISIBLE);
                tv_guest.setText(st[2].replace("^", "\n").trim());

            } else {
                line_guest.setVisibility(View.GONE);
            }
            if (st.length >= 4 && !st[3].trim().equals("")) {
                line_guest_bak.setVisibility(View.VISIBLE);
                tv_guest_bak.setText(st[3].replace("^", "\n").trim());

            } else {
                line_guest_bak.setVisibility(View.GONE);
            }
            // Segments 4 and 5 hold the home and guest 伤病 lists, and segments 6 and 7 hold the
            // home and guest 停赛 lists. Each segment is split on ^ and shown one entry per line. An
            // empty or missing segment hides its row.
            if (st.length >= 5 && !st[4].trim().equals("")) {
                line_fenxi_zr_home_sb.setVisibility(View.VISIBLE);
                tv_fenxi_zr_home_sb.setText(st[4].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_home_sb.setVisibility(View.GONE);
            }
            if (st.length >= 6 && !st[5].trim().equals("")) {
                line_fenxi_zr_guest_sb.setVisibility(View.VISIBLE);
                tv_fenxi_zr_guest_sb.setText(st[5].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_guest_sb.setVisibility(View.GONE);
            }

            if (st.length >= 7 && !st[6].trim().equals("")) {
                line_fenxi_zr_home_ts.setVisibility(View.VISIBLE);
                tv_fenxi_zr_home_ts.setText(st[6].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_home_ts.setVisibility(View.GONE);
            }
            if (st.length >= 8 && !st[7].trim().equals("")) {
                line_fenxi_zr_guest_ts.setVisibility(View.VISIBLE);
                tv_fenxi_zr_guest_ts.setText(st[7].replace("^", "\n").trim());
            } else {
                line_fenxi_zr_guest_ts.setVisibility(View.GONE);
            }

        }

    }


}

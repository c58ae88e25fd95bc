/*
 * Shows another user's guessing profile: their ranks, follow, subscription and reminder switches,
 * and a paged list of their guesses that can switch between a win-rate view and a record view. The
 * inherited requestType field marks which request was sent last. Each button sets it, then starts
 * a call through UserDoneManager or ScoreNetworkRequest. All replies come back to actionFinish,
 * which drops any reply whose type differs from requestType. A reply then updates the views, the
 * UserGuessManager record list shown by the adapter, and the shared follow list kept by the
 * application. onPause compares the follow state on entry with the state on exit, so the follow
 * list screen can stay in step.
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessRecordAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LogTxt;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessRankItem;
import com.garvavio.mobile.score.model.GuessRecordItem;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserViewActivity extends BaseActivity implements FinishCallBackGuess,
        View.OnClickListener, IViewUserGuess, IPagerListCallBack, ItemClickCallBackNew {

    /**
     * Pull-to-refresh list that holds the guess records; its paging callback is LoadPageData, and
     * actionFinish reports each page result back to it.
     */
    PullToRefreshListView listView;
    /**
     * Shows manager.getRecordList(), so code that changes that list must then call
     * notifyDataSetChanged on this adapter.
     */
    GuessRecordAdapter adapter_record;
    UserGuessManager manager;
    /**
     * para_userid is the profile owner's id, parsed from the "userid" extra; onCreate finishes the
     * screen when it parses to 0. para_recordType is the filter sent with each list request: 0, 1,
     * 2 or 3, set by the four filter tabs.
     */
    int para_userid = 0, para_recordType = 0;
    TextView tv_username, tv_msgcount,
            tv_mymsg, tv_msg, tv_follow_l, tv_follow_r, tv_follow_count, tv_userintro,
            tv_rss, tv_notify,
            tv_totalRate, tv_weekRate, tv_monthRate, tv_focus;
    ImageView img_user, img_10, img_70;
    LinearLayout line_button;
    Button btn_winrate, btn_myguess, btn_select_all, btn_select_null, btn_cancel;
    RelativeLayout rela_userinfo;
    List<String> recordTypes;
    /**
     * Follow state when the profile first loaded and follow state now; onPause uses the pair to
     * sync the shared follow list.
     */
    boolean bInitFollow = false, bExitFollow = false;
    /**
     * Same pair for the reminder switch, set from the win-rate reply and from reminder replies.
     */
    boolean bInitNotify = false, bExitNotify = false;
    /**
     * Read from the "notifytype" extra; only the value 30 is acted on, by starting the login flow.
     */
    int notifytype = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_userview);

        // The screen opens in win-rate mode, which is request type 4, or 6 when guessKind is 2;
        // LoadPageData works out the same pair again from the selected tab.
        requestType = 4;
        if (ScoreApplication.guessKind == 2)
            requestType = 6;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notifytype = bundle.getInt("notifytype", 0);
            para_userid = Tools.ParseInt(bundle.getString("userid"));
        }
        // Without a valid user id no request can be built, so the screen closes before any manager
        // or view is set up; the return skips the listener wiring as well.
        if (para_userid == 0) {
            finish();
            return;
        }
        if (notifytype == 30)
            DoLoginAction();

        manager = new UserGuessManager();
        // The adapter is given the manager's own record list rather than a copy, so manager
        // updates in actionFinish appear once the adapter is notified.
        adapter_record = new GuessRecordAdapter(manager.getRecordList(), this, this, this, this);
        FindViews();
        // Must run after FindViews, because it writes the tab labels and selection on views found
        // there.
        ResetRecordType();
        btn_winrate.setOnClickListener(this);
        btn_myguess.setOnClickListener(this);
        tv_weekRate.setOnClickListener(this);
        tv_focus.setOnClickListener(this);
        tv_monthRate.setOnClickListener(this);
        tv_totalRate.setOnClickListener(this);

        // Binds the adapter and this activity as paging callback; the menu refresh then loads the
        // first page.
        listView.setCustom_1_Init(adapter_record, true, this, true, ConfigManager.bYJ());
        listView.setCustom_2_MenuRefresh();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sticky OR: once any profile screen has set the flag, a later screen cannot clear it. It
        // turns true here only when the user was not followed on entry but is followed on exit, so
        // the follow list must be reloaded to show the new entry.
        ScoreApplication.bRefreshFollowUser = ScoreApplication.bRefreshFollowUser || (!bInitFollow && bExitFollow);
        LogTxt.debug("bRefreshFollowUser: " + ScoreApplication.bRefreshFollowUser);

        //进入时已关注、离开时已取消关注，则从关注列表中移除
        if (bInitFollow && !bExitFollow) {
            ScoreApplication app = (ScoreApplication) getApplication();
            UserGuessManager followUserManager = app.getUserGuessManager();
            List<GuessRankItem> followList = followUserManager.getFollowList();
            for (int i = followList.size() - 1; i >= 0; i--) {
                GuessRankItem sub = followList.get(i);
                if (Tools.ParseInt(sub.getUserid()) == para_userid) {
                    followList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Pull-to-refresh goes through the same menu refresh as the tab changes, so all reloads share
     * one path.
     */
    @Override
    public void onRefresh() {
        listView.setCustom_2_MenuRefresh();
    }

    private void FindViews() {
        tv_rss = (TextView) findViewById(R.id.tv_rss);
        tv_notify = (TextView) findViewById(R.id.tv_notify);
        tv_follow_l = (TextView) findViewById(R.id.tv_follow_l);
        tv_follow_r = (TextView) findViewById(R.id.tv_follow_r);
        tv_weekRate = (TextView) findViewById(R.id.tv_weekRate);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_monthRate = (TextView) findViewById(R.id.tv_monthRate);

        tv_totalRate = (TextView) findViewById(R.id.tv_totalRate);
        rela_userinfo = (RelativeLayout) findViewById(R.id.rela_userinfo);
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        btn_winrate = (Button) findViewById(R.id.btn_todayguess);
        btn_myguess = (Button) findViewById(R.id.btn_historyguess);
        btn_select_all = (Button) findViewById(R.id.btn_select_all);
        btn_select_null = (Button) findViewById(R.id.btn_select_null);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        tv_msgcount = (TextView) findViewById(R.id.tv_msgcount);

        //个人信息
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_mymsg = (TextView) findViewById(R.id.tv_mymsg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_follow_count = (TextView) findViewById(R.id.tv_follow_count);
        img_user = (ImageView) findViewById(R.id.img_user);
        tv_userintro = (TextView) findViewById(R.id.tv_userintro);
        line_button = (LinearLayout) findViewById(R.id.line_button);

        // Win-rate mode is the default, so its tab starts selected; LoadPageData picks the request
        // type from this selection.
        btn_winrate.setSelected(true);

        img_10 = (ImageView) findViewById(R.id.img_10);
        img_70 = (ImageView) findViewById(R.id.img_70);
    }

    /**
     * Sets the four filter tab labels for the current mode and puts the filter back on tab 0. The
     * extra filter tab is shown only outside win-rate mode, that is when requestType is neither 4
     * nor 6, so requestType must be set before this is called.
     */
    private void ResetRecordType() {
        recordTypes = new ArrayList<String>();
        if (requestType == 4 || requestType == 6) {
            tv_weekRate.setText("\u8fd11\u5468");
            tv_monthRate.setText("\u8fd11\u4e2a\u6708");
            tv_totalRate.setText("\u8fd13\u4e2a\u6708");
            tv_focus.setVisibility(View.GONE);
        } else {
            tv_weekRate.setText("\u5168\u90e8");
            tv_monthRate.setText("\u8ba9\u7403");
            tv_totalRate.setText("\u5927\u5c0f");
            tv_focus.setVisibility(View.VISIBLE);
        }
        // The filter is reset on every mode switch, so a filter picked in one mode is never sent
        // in the other.
        para_recordType = 0;
        tv_weekRate.setSelected(true);
        tv_monthRate.setSelected(false);
        tv_totalRate.setSelected(false);
        tv_focus.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Mode tab: pressing the tab that is already active returns at once, so the list is
            // not cleared and reloaded for nothing. Otherwise the type is 6 when guessKind is 2
            // and 4 otherwise, and the list is cleared before the refresh.
            case R.id.btn_todayguess:
                if (ScoreApplication.guessKind == 2) {
                    if (requestType == 6)
                        return;
                    requestType = 6;
                } else {
                    if (requestType == 4)
                        return;
                    requestType = 4;
                }
                ResetRecordType();
                btn_winrate.setSelected(true);
                btn_myguess.setSelected(false);
                // Clears the old rows first, so rows from the other mode never sit under the new
                // page.
                adapter_record.clearList();
                listView.setCustom_2_MenuRefresh();
                break;
            // Record mode uses type 7 when guessKind is 2 and 5 otherwise, with the same early
            // return when it is already active.
            case R.id.btn_historyguess:
                if (ScoreApplication.guessKind == 2) {
                    if (requestType == 7)
                        return;
                    requestType = 7;
                } else {
                    if (requestType == 5)
                        return;
                    requestType = 5;
                }
                ResetRecordType();

                btn_winrate.setSelected(false);
                btn_myguess.setSelected(true);
                adapter_record.clearList();
                listView.setCustom_2_MenuRefresh();
                break;
            // Filter tabs: each sets para_recordType (this one 0; the others 3, 1 and 2), selects
            // only its own tab and reloads. Unlike a mode switch, the list is not cleared here.
            case R.id.tv_weekRate:
                para_recordType = 0;
                tv_weekRate.setSelected(true);
                tv_monthRate.setSelected(false);
                tv_totalRate.setSelected(false);
                tv_focus.setSelected(false);
                listView.setCustom_2_MenuRefresh();
                break;
            case R.id.tv_focus:
                para_recordType = 3;
                tv_weekRate.setSelected(false);
                tv_monthRate.setSelected(false);
                tv_totalRate.setSelected(false);
                tv_focus.setSelected(true);
                listView.setCustom_2_MenuRefresh();
                break;
            case R.id.tv_monthRate:
                para_recordType = 1;
                tv_weekRate.setSelected(false);
                tv_monthRate.setSelected(true);
                tv_totalRate.setSelected(false);
                tv_focus.setSelected(false);
                listView.setCustom_2_MenuRefresh();
                break;
            case R.id.tv_totalRate:
                para_recordType = 2;
                tv_weekRate.setSelected(false);
                tv_monthRate.setSelected(false);
                tv_totalRate.setSelected(true);
                tv_focus.setSelected(false);
                listView.setCustom_2_MenuRefresh();
                break;
        }

    }

    /**
     * Sets the follow button's label and its click action. When followed, a click sends the
     * unfollow call (type 4); otherwise it sends the follow call (type 3). Each click picks the
     * Default, Going or Basket call by guessKind 1, 2 or 3, and no call is made for other values.
     * isUnFollowAction is true only after a confirmed unfollow reply.
     */
    private void SetFollowStatus(boolean isFollow, boolean isUnFollowAction) {
        if (isFollow) {
            tv_follow_l.setText("\u5df2\u5173\u6ce8");
            // The listener is replaced on every call, so only the last state's action stays
            // attached.
            tv_follow_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowLoadingDialog();
                    // Set before the call so that actionFinish accepts the reply of this type.
                    requestType = 4;
                    if (ScoreApplication.guessKind == 1) {
                        new UserDoneManager().UserDone_3_4(UserViewActivity.this, 4, String.valueOf(para_userid));
                    } else if (ScoreApplication.guessKind == 2) {
                        new UserDoneManager().UserDone_3_4_Going(UserViewActivity.this, 4, String.valueOf(para_userid));
                    } else if (ScoreApplication.guessKind == 3) {
                        new UserDoneManager().UserDone_3_4_Basket(UserViewActivity.this, 4, String.valueOf(para_userid));
                    }
                }
            });
        } else {
            // After an unfollow the subscription and reminder are also shown as off. Both setters
            // call SetFollowStatus only when passed true, so this does not loop back here.
            if (isUnFollowAction) {
                //撤销订制和提醒
                SetRssStatus(false);
                SetNotifyStatus(false);
            }

            tv_follow_l.setText("+\u5173\u6ce8");
            tv_follow_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowLoadingDialog();
                    requestType = 3;
                    if (ScoreApplication.guessKind == 1) {
                        new UserDoneManager().UserDone_3_4(UserViewActivity.this, 3, String.valueOf(para_userid));
                    } else if (ScoreApplication.guessKind == 2) {
                        new UserDoneManager().UserDone_3_4_Going(UserViewActivity.this, 3, String.valueOf(para_userid));
                    } else if (ScoreApplication.guessKind == 3) {
                        new UserDoneManager().UserDone_3_4_Basket(UserViewActivity.this, 3, String.valueOf(para_userid));
                    }
                }
            });
        }
    }

    /**
     * Writes the subscription flag ("1" or "0") into this user's entry in the shared follow list,
     * if one is there, then redraws the subscription button. On true it also shows the user as
     * followed. The click opens a confirm dialog, and the confirm button sends the matching call
     * for the current guessKind.
     */
    private void SetRssStatus(boolean isRss) {
        ScoreApplication app = (ScoreApplication) getApplication();
        UserGuessManager followUserManager = app.getUserGuessManager();
        List<GuessRankItem> followList = followUserManager.getFollowList();
        for (int i = 0; i < followList.size(); i++) {
            GuessRankItem sub = followList.get(i);
            if (Tools.ParseInt(sub.getUserid()) == para_userid) {
                sub.setIsrss(isRss ? "1" : "0");
                break;
            }
        }

        if (isRss) {
            SetFollowStatus(true, false);
            tv_rss.setText("\u5df2\u8ba2\u5236");
            Tools.ResetViewBg(tv_rss, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
            tv_rss.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.white));
            tv_rss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = new SimpleDialogBuilder(UserViewActivity.this)
                            .setContentString("\u786e\u5b9a\u53d6\u6d88\u8ba2\u5236\uff1f")
                            .addButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // For guessKind 2 the type is overwritten to 6 before the
                                    // Going call, so the reply is matched by that type and not by
                                    // 16.
                                    requestType = 16;
                                    ShowLoadingDialog();
                                    if (ScoreApplication.guessKind == 1) {
                                        new UserDoneManager().UserDone_16(UserViewActivity.this, String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 2) {
                                        requestType = 6;
                                        new UserDoneManager().UserDone_6_Going(UserViewActivity.this, String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 3) {
                                        new UserDoneManager().UserDone_16_Basket(UserViewActivity.this, String.valueOf(para_userid));
                                    }
                                }
                            })
                            .addButton("\u53d6\u6d88", null)
                            .create();
                    dialog.show();
                }
            });
        } else {
            tv_rss.setText("\u8ba2\u5236");
            Tools.ResetViewBg(tv_rss, R.drawable.bg_rss, R.drawable.bg_skin_yj);
            tv_rss.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            tv_rss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm text includes the two coin prices from ScoreApplication's
                    // config, read when the dialog is built.
                    Dialog dialog = new SimpleDialogBuilder(UserViewActivity.this)
                            .setTitle("\u8ba2\u5236\u8be5\u7528\u6237\u7684\u7ade\u731c\u65b9\u6848")
                            .setContentString("\u8ba2\u5236\u666e\u901a\u7528\u6237\u6bcf\u573a\u6536\u8d391\u7403\u5e01\n\u9ad8\u624b\u7528\u6237\u6bcf\u573a" + ScoreApplication.Config_Guess_QiuBi + "\u7403\u5e01\uff0c\u91cd\u70b9" +
                                    ScoreApplication.Config_Guess_QiuBi_ZD + "\u7403\u5e01")
                            .addButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The empty string passed to UserDone_15 sits where the
                                    // code-retry path in actionFinish passes the entered code. For
                                    // guessKind 2 the type is overwritten to 5.
                                    requestType = 15;
                                    ShowLoadingDialog();
                                    if (ScoreApplication.guessKind == 1) {
                                        new UserDoneManager().UserDone_15(UserViewActivity.this, "", String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 2) {
                                        requestType = 5;
                                        new UserDoneManager().UserDone_5_Going(UserViewActivity.this, "", String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 3) {
                                        new UserDoneManager().UserDone_15_Basket(UserViewActivity.this, "", String.valueOf(para_userid));
                                    }
                                }
                            })
                            .addButton("\u53d6\u6d88", null)
                            .create();
                    dialog.show();
                }
            });
        }

    }

    /**
     * Same pattern as SetRssStatus, for the reminder flag: it updates the shared follow list
     * entry, redraws the button and, when on, shows the user as followed. Each guessKind has its
     * own on and off types: 28 and 29, 8 and 9, or 18 and 19. It then updates the push tag lists
     * kept in shared preferences.
     */
    private void SetNotifyStatus(boolean isNotify) {
        ScoreApplication app = (ScoreApplication) getApplication();
        UserGuessManager followUserManager = app.getUserGuessManager();
        List<GuessRankItem> followList = followUserManager.getFollowList();
        for (int i = 0; i < followList.size(); i++) {
            GuessRankItem sub = followList.get(i);
            if (Tools.ParseInt(sub.getUserid()) == para_userid) {
                sub.setIsnotify(isNotify ? "1" : "0");
                break;
            }
        }

        if (isNotify) {
            SetFollowStatus(true, false);
            tv_notify.setText("\u5df2\u63d0\u9192");
            Tools.ResetViewBg(tv_notify, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
            tv_notify.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.white));
            tv_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = new SimpleDialogBuilder(UserViewActivity.this)
                            .setContentString("\u786e\u5b9a\u53d6\u6d88\u63d0\u9192\uff1f")
                            .addButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ShowLoadingDialog();
                                    if (ScoreApplication.guessKind == 1) {
                                        requestType = 29;
                                        new UserDoneManager().UserDone_29(UserViewActivity.this, String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 2) {
                                        requestType = 9;
                                        new UserDoneManager().UserDone_9_Going(UserViewActivity.this, String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 3) {
                                        requestType = 19;
                                        new UserDoneManager().UserDone_19_Basket(UserViewActivity.this, String.valueOf(para_userid));
                                    }
                                }
                            })
                            .addButton("\u53d6\u6d88", null)
                            .create();
                    dialog.show();
                }
            });
        } else {
            tv_notify.setText("\u63d0\u9192");
            Tools.ResetViewBg(tv_notify, R.drawable.bg_rss, R.drawable.bg_skin_yj);
            tv_notify.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            tv_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = new SimpleDialogBuilder(UserViewActivity.this)
                            .setContentString("\u63a5\u6536\u8be5\u7528\u6237\u53c2\u4e0e\u7ade\u731c\u63d0\u9192\uff1f")
                            .addButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ShowLoadingDialog();
                                    if (ScoreApplication.guessKind == 1) {
                                        requestType = 28;
                                        new UserDoneManager().UserDone_28(UserViewActivity.this, String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 2) {
                                        requestType = 8;
                                        new UserDoneManager().UserDone_8_Going(UserViewActivity.this, String.valueOf(para_userid));
                                    } else if (ScoreApplication.guessKind == 3) {
                                        requestType = 18;
                                        new UserDoneManager().UserDone_18_Basket(UserViewActivity.this, String.valueOf(para_userid));
                                    }

                                }
                            })
                            .addButton("\u53d6\u6d88", null)
                            .create();
                    dialog.show();
                }
            });

        }

        //推送
        if (getCurrentUser() != null) {
            // Example: guessKind 1, para_userid 42 and current user 7 give needPushTag "30_1_42"
            // and storeTAG "30_1_42_7".
            String needPushTag = "30" + "_" + ScoreApplication.guessKind + "_" + para_userid;
            String storeTAG = needPushTag + "_" + getCurrentUser().getUserid();
            if (isNotify) {
                String storeSuccessTAG = ScoreApplication.GetSharedString(null, "Key_StoreSuccess_Tag", "");
                // Commas are added around both the list and the tag, so only a whole entry
                // matches. ",30_1_42_7,30_3_9," contains ",30_1_42_7,", but a stored "30_1_42_77"
                // would not match. A tag already stored is not added again to the need-push list.
                if (!("," + storeSuccessTAG + ",").contains("," + storeTAG + ","))
                    Tools.AddIDIntoShareXml(null, needPushTag, "Key_NeedPush_Tag");
                // Called whenever the reminder is on, even if nothing was added to the need-push
                // list.
                ScoreApplication.getInstance().setPushTag_Baidu();
            } else {
                // Turning the reminder off only removes the per-user tag from the stored list; the
                // need-push list is left as it is.
                Tools.DeleteIDFromShareXml(null, storeTAG, "Key_StoreSuccess_Tag");
            }
        }
    }

    /**
     * Formats a rank field for display: "0" becomes "-", above 300 becomes "300+", above 100
     * becomes "100+", and any other value is returned unchanged. Example: "150" gives "100+",
     * "300" gives "100+", "301" gives "300+", and "57" stays "57".
     */
    private String GetRank(String rank){
        if(rank.equals("0"))
            return "-";
        if(Tools.ParseInt(rank)>300)
            return "300+";
        else if(Tools.ParseInt(rank)>100)
            return "100+";
        else
            return rank;
    }


    @Override
    public void viewUserGuess(int guessKind, final String guid, boolean bZD) {
        int QiuBi = bZD?ScoreApplication.Config_Guess_QiuBi_ZD:ScoreApplication.Config_Guess_QiuBi;
        if (getCurrentUser() == null) {
            startActivity(LoginActivity.class);
        } else if (getCurrentUser().getQiubi() < QiuBi) {
            ShowSimpleDialog("\u7403\u5e01\u4e0d\u8db3\uff0c\u8bf7\u8d2d\u4e70");
        } else {
            final String guid_final = guid;
            // The confirm text shows the user's balance before paying, as read from the current
            // user.
            String leftQiuBi = "\n\uff08\u5269\u4f59" +
                    getCurrentUser().getQiubiStr() + "\u7403\u5e01\uff09";
            Dialog dialog = new SimpleDialogBuilder(this)
                    .setContentString("\u4ed8\u51fa"+QiuBi+"\u7403\u5e01\u8fdb\u884c\u67e5\u770b\uff1f" + leftQiuBi)
                    .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ShowLoadingDialog();
                            // Set inside the click handler, not when the dialog opens, so other
                            // requests that finish while the dialog is open still match their own
                            // types.
                            requestType = 2;
                            if (ScoreApplication.guessKind == 1) {
                                new UserDoneManager().UserDone_2(UserViewActivity.this, guid_final);
                            } else if (ScoreApplication.guessKind == 2) {
                                new UserDoneManager().UserDone_2_Going(UserViewActivity.this, guid_final);
                            } else if (ScoreApplication.guessKind == 3) {
                                new UserDoneManager().UserDone_2_Basket(UserViewActivity.this, guid_final);
                            }
                        }
                    }).addButton(getLangStr(R.string.cancl), null)
                    .create();
            dialog.show();
        }
    }

    @Override
    public void viewUserPage(String userid) {

    }

    @Override
    public void LoadPageData(boolean isPullDown, int currentPage, int totalPage) {
        if (totalPage != -15031901 && currentPage > totalPage) {
            ToastUtil.showMessage(this, "\u6ca1\u6709\u66f4\u591a\u6570\u636e");
            listView.DoRefreshComplete();
        } else {
            // The type is worked out again here because the subscription and reminder actions
            // overwrite requestType; without this a page load could be sent under one of those
            // types.
            if (btn_winrate.isSelected()) {
                if (ScoreApplication.guessKind == 2)
                    requestType = 6;
                else
                    requestType = 4;
            } else  {
                if (ScoreApplication.guessKind == 2)
                    requestType = 7;
                else
                    requestType = 5;
            }
            if (ScoreApplication.guessKind == 1) {
                ScoreNetworkRequest.UserGuessAction_Default(this, isPullDown,
                        requestType, String.valueOf(currentPage), String.valueOf(para_recordType), String.valueOf(para_userid), "", "", "");
            } else if (ScoreApplication.guessKind == 2) {
                ScoreNetworkRequest.UserGuessAction_Going(this, isPullDown,
                        requestType, String.valueOf(currentPage), String.valueOf(para_recordType), String.valueOf(para_userid), "", "", "", "");
            } else if (ScoreApplication.guessKind == 3) {
                ScoreNetworkRequest.UserGuessAction_Basket(this, isPullDown,
                        requestType, String.valueOf(currentPage), String.valueOf(para_recordType), String.valueOf(para_userid),  "", "", "");
            }
        }
    }


    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        // Returns early when the base class reports the action as done, before the reply is
        // parsed.
        if (IsActionDone())
            return;

        int _totalPage = 0, _currentPage = 0;
        // extendData "1" means the load was a pull-down; this flag is handed back to the list at
        // the end.
        boolean isPullDown = extendData.equals("1");
        boolean isUserDoneTag = requestTag.equals("UserDone_Default") ||
                requestTag.equals("UserDone_Going") ||
                requestTag.equals("UserDone_Basket");
        boolean isUserGuessTag = requestTag.equals("UserGuess_Default") ||
                requestTag.equals("UserGuess_Going") ||
                requestTag.equals("UserGuess_Basket");
        if (statusCode.equals("100")) {
            // A reply whose type differs from the last request sent is dropped, so a slow reply
            // from an earlier mode or action cannot overwrite newer state.
            if (requestType != this.requestType)
                return;
            ShowSimpleDialog(alertMsg);
            if (isUserGuessTag && (requestType == 4 || requestType == 6)) {//胜率
                // The limit -1 keeps trailing empty sections, so the length checks count every
                // "$$" section, even empty ones. The win-rate reply needs at least 5 sections, and
                // its first one holds the profile fields split by "^".
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length < 5)
                    return;
                String[] baseInfos = infos[0].split("\\^", -1);
                // The profile needs 12 fields for guessKind 2 and 14 for the other kinds. The
                // Going layout has no fields 7 and 8 for the extra ranks, so every later index
                // sits two lower: subscription at 7 instead of 9, the two badges at 8 and 9
                // instead of 10 and 11, reminder at 10 instead of 12 and intro at 11 instead of
                // 13.
                if (baseInfos.length < (ScoreApplication.guessKind == 2?12:14))
                    return;
                tv_username.setText(baseInfos[1]);
                // Field 2 is a path added to the image host.
                Tools.GetImage(img_user, ServerConfig.GetHost_DataForImage() + baseInfos[2]);

                String rank_w = GetRank(baseInfos[3]);
                String rank_m = GetRank(baseInfos[4]);
                String rankInfo = "周榜" + rank_w + " " + "月榜" + rank_m;

                // Only kinds other than 2 have the two extra rank fields, at 7 and 8.
                if (ScoreApplication.guessKind != 2){
                    String rank_s = GetRank(baseInfos[7]);
                    String rank_t = GetRank(baseInfos[8]);
                    rankInfo += " " + "季榜" + rank_s + " " + "奖榜" + rank_t;
                }

                tv_mymsg.setText(rankInfo);
                tv_mymsg.setTextColor(Color.parseColor("#7382A4"));

                line_button.setVisibility(View.VISIBLE);
                //左侧关注状态
                bInitFollow = baseInfos[5].equals("1");
                bExitFollow = bInitFollow;
                SetFollowStatus(bInitFollow, false);
                tv_follow_r.setText(baseInfos[6]);
                // Drawing the subscription may also mark the follow button as followed when the
                // flag is "1".
                SetRssStatus((ScoreApplication.guessKind==2?baseInfos[7]:baseInfos[9]).equals("1"));
                img_10.setVisibility((ScoreApplication.guessKind==2?baseInfos[8]:baseInfos[10]).equals("1")?View.VISIBLE:View.GONE);
                img_70.setVisibility((ScoreApplication.guessKind==2?baseInfos[9]:baseInfos[11]).equals("1")?View.VISIBLE:View.GONE);

                {
                    String intro = "";
                    if(ScoreApplication.guessKind == 1){
                        bInitNotify = baseInfos[12].equals("1");
                        intro = baseInfos[13].trim();
                    }else if(ScoreApplication.guessKind == 2){
                        bInitNotify = baseInfos[10].equals("1");
                        intro = baseInfos[11].trim();
                    }else if(ScoreApplication.guessKind == 3){
                        bInitNotify = baseInfos[12].equals("1");
                        intro = baseInfos[13].trim();
                    }
                    //中间提醒状态
                    bExitNotify = bInitNotify;
                    SetNotifyStatus(bInitNotify);

                    //简介
                    if(!intro.equals("")){
                        tv_userintro.setVisibility(View.VISIBLE);
                        tv_userintro.setText(intro);
                    }
                }

                // The win-rate view is a single page, so paging is reported as page 1 of 1.
                _totalPage = 1;
                _currentPage = 1;
                if(ScoreApplication.guessKind == 2)
                    manager.UpdateWinRateList_Going(false, infos);
                else
                    manager.UpdateWinRateList(false, infos);

            } else if (isUserGuessTag && (requestType == 5 || requestType == 7)) {//玩家竞猜记录
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length < 3)
                    return;
                // Section 2 of a record reply holds "totalPage^currentPage"; for example "3^1"
                // means page 1 of 3. These values go to the manager and to the list's paging
                // state.
                String[] pageInfo = infos[2].split("\\^", -1);
                if (pageInfo.length < 2)
                    return;
                _totalPage = Tools.ParseInt(pageInfo[0]);
                _currentPage = Tools.ParseInt(pageInfo[1]);
                if(ScoreApplication.guessKind == 2)
                    manager.UpdateGuessList_Going(false, infos, _currentPage);
                else
                    manager.UpdateGuessList(false, infos, _currentPage);
            } else if (isUserDoneTag && requestType == 5 || requestType == 15) {//订制
                SetRssStatus(true);
                bExitFollow = true;
            }else if (isUserDoneTag && requestType == 6 ||requestType == 16) {//取消订制
                SetRssStatus(false);
            }else if (requestType == 2) {//查看竞猜
                // Reply to a paid view: section 0 is the record guid and section 1 holds
                // "guess^newBalance". The balance updates the current user, and the matching
                // record gets the guess and a needQB of "0". The adapter is notified because the
                // record is changed in place.
                String[] infos = resultData.split("\\$\\$", -1);
                if (infos.length < 2)
                    return;
                String[] subDatas = infos[1].split("\\^", -1);
                if (subDatas.length < 2)
                    return;

                //更新我的球币
                if (getCurrentUser() != null)
                    getCurrentUser().setQiubi(Tools.ParseDouble(subDatas[1]));
                //更新竞猜记录
                List<GuessRecordItem> recordList = manager.getRecordList();
                for (int i = 0; i < recordList.size(); i++) {
                    GuessRecordItem item = recordList.get(i);
                    if (item.guid != null && item.guid.equals(infos[0])) {
                        item.needQB = "0";
                        item.userguess = subDatas[0];
                        break;
                    }
                }
                adapter_record.notifyDataSetChanged();

            } else if (requestType == 3) {//关注
                bExitFollow = true;
                SetFollowStatus(true, false);
                // The follower count is read back from the label and changed by one, with no extra
                // request; a label that does not parse counts as whatever Tools.ParseInt returns
                // for it.
                tv_follow_r.setText(String.valueOf(Tools.ParseInt(tv_follow_r.getText().toString()) + 1));
            } else if (isUserDoneTag && requestType == 4) {//取消关注
                bExitFollow = false;
                SetFollowStatus(false, true);
                tv_follow_r.setText(String.valueOf(Tools.ParseInt(tv_follow_r.getText().toString()) - 1));
            } else if ((isUserDoneTag && ScoreApplication.guessKind == 1 && requestType == 28) ||
                    (ScoreApplication.guessKind == 2 && requestType == 8) ||
                    (ScoreApplication.guessKind == 3 && requestType == 18)) {//提醒
                SetNotifyStatus(true);
                bExitNotify = true;
            } else if ((isUserDoneTag && ScoreApplication.guessKind == 1 && requestType == 29) ||
                    (ScoreApplication.guessKind == 2 && requestType == 9) ||
                    (ScoreApplication.guessKind == 3 && requestType == 19)) {//取消提醒
                SetNotifyStatus(false);
                bExitNotify = false;
            }
        } else if (statusCode.equals("108"))//验证码
        {
            // Status "108" (the verification code case): a dialog with a code box. An empty entry
            // only shows a toast and keeps the dialog open. Otherwise the subscription call is
            // sent again with the code as type 15, using UserDone_15 whatever the guessKind.
            View container = LayoutInflater.from(this).inflate(R.layout.simple_dialog_textbox, null);
            TextView tv_content = (TextView) container.findViewById(R.id.tv_content);
            tv_content.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));
            TextView tv_type = (TextView) container.findViewById(R.id.tv_type);
            tv_type.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.tip));
            final EditText tb_code = (EditText) container.findViewById(R.id.tb_code);
            tb_code.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            Tools.ResetViewBg(tb_code, R.drawable.bg_feedback, R.drawable.bg_feedback_skin_yj);
            new SimpleDialogBuilder(UserViewActivity.this).setContentView(container)
                    .addButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (tb_code.getText().toString().equals(""))
                                ShowSimpleToast("请输入验证码");
                            else {
                                UserViewActivity.this.requestType = 15;
                                dialog.dismiss();
                                ShowLoadingDialog();
                                new UserDoneManager().UserDone_15(UserViewActivity.this, tb_code.getText().toString(), String.valueOf(para_userid));

                            }
                        }
                    })
                    .addButton("\u53d6\u6d88", null).create().show();
        } else {
            ShowMsg4Guess(statusCode, alertMsg);
        }
        // Only list load replies (types 4 to 7 and not a UserDone tag) end the list refresh,
        // success or failure. After a failure the page counts are still 0.
        if (!isUserDoneTag && requestType >= 4 && requestType <= 7)
            listView.setCustom_3_ActionFinish(_currentPage, _totalPage, isPullDown);
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        if (clickTag.equals("to_fenxi_zq")) {
            GuessRecordItem o = (GuessRecordItem) item;
            int status = -1985;
            if (!o.result.equals("")) {
                status = -1;
            } else if (Tools.GetTimeSpanSecond(o.matchtime) < 0) {
                status = 0;
            }

            // The football analysis call takes scores before time and status. The basketball call
            // below takes status and time first, with the scores after them.
            GoToFenXi_Zq(o.matchID, o.home, o.guest, o.hscore, o.gscore, o.matchtime, String.valueOf(status), "", "");
        } else if (clickTag.equals("to_fenxi_lq")) {
            GuessRecordItem o = (GuessRecordItem) item;
            int status = -1985;
            if (!o.result.equals("")) {
                status = -1;
            } else if (Tools.GetTimeSpanSecond(o.matchtime) < 0) {
                status = 0;
            }

            GoToFenXi_Lq(o.matchID, o.home, o.guest, String.valueOf(status), o.matchtime, o.hscore, o.gscore, "", "", "", "");
        }
    }
}

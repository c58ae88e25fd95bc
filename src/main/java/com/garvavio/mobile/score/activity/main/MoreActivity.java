/*
 * Builds the "more" screen: menu rows that open other screens, a user panel, a top ad row and two
 * paid subscriptions (hide-ad and odds). onCreate binds views, wires the clicks, draws the
 * login-dependent state and then requests the price config. Both that response and the purchase
 * results come back through actionFinish, which is keyed by request tag or request type. Purchase
 * results write the new balance and remaining days into the current user, and SetPageView then
 * redraws. The version check goes through ServerConfigManager and returns in UpdateServerConfig,
 * where bCheckUpdate separates a user-started check from a plain config refresh that only rebinds
 * the top ad.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.AccountActivity;
import com.garvavio.mobile.score.activity.guess.ChangeActivity;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.more.AboutWebsiteActivity;
import com.garvavio.mobile.score.activity.more.FeedbackActivity;
import com.garvavio.mobile.score.activity.more.FriendSoftActivity;
import com.garvavio.mobile.score.activity.more.MoreSettingActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.CheckVersionCallBack;
import com.garvavio.mobile.score.manager.ServerConfigManager;
import com.garvavio.mobile.score.manager.guess.DataConfigManager;
import com.garvavio.mobile.score.manager.guess.UserDoneManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.UserInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MoreActivity extends BaseActivity implements CheckVersionCallBack {

    LinearLayout line_share;
    LinearLayout line_ad;
    LinearLayout line_setting;
    LinearLayout line_feedback;
    LinearLayout line_about;
    LinearLayout line_jiansoft;
    LinearLayout line_update;
    LinearLayout line_exit;

    LinearLayout line_hidead;
    LinearLayout line_odds;

    TextView tv_setting;
    TextView tv_feedback;
    TextView tv_share;
    TextView tv_about;
    TextView tv_update;
    TextView tv_exit;
    TextView tv_jiansoft;
    TextView tv_ad;

    Button btn_login;
    Button btn_out;
    RelativeLayout line_user;
    ImageView img_user;
    TextView tv_username;
    TextView tv_userinfo;
    TextView tv_charge;

    TextView tv_hidead_left;
    TextView tv_msg_hidead;

    TextView tv_odds_left;
    TextView tv_msg_odds;

    Button btn_hidead;
    Button btn_odds;

    /**
     * Set only by the update row's click, so UpdateServerConfig can tell a user-started version
     * check from any other config callback; it is cleared again once that check is handled.
     */
    boolean bCheckUpdate = false;
    /**
     * Prices for the two subscriptions, filled from the LoadPayConfig response. While a price is
     * still 0, its buy button refetches the config instead of charging, so 0 means "not loaded
     * yet".
     */
    int adMoney = 0;
    int oddsMoney = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_more);
        mShareAPI = UMShareAPI.get(this);
        manager = new DataConfigManager();

        // FindViews must run first, because SetClick and SetPageView dereference the view fields
        // it assigns.
        FindViews();
        SetClick();
        SetPageView();

        // LoadPayConfig uses manager, which is created above, so it has to come after that
        // assignment.
        LoadPayConfig();
    }

    /**
     * Cache holder for the pay-config request, created once in onCreate and reused by each later
     * LoadPayConfig call.
     */
    DataConfigManager manager;

    public void LoadPayConfig() {
        // The tag "LoadPayConfig" is what actionFinish matches to recognise this response, so the
        // two strings must stay in sync.
        BaseRequestGuess requestWithFinish = new BaseRequestGuess(this, 0, "LoadPayConfig", "", ScoreNetworkRequest.getDataConfigUrl("24"));
        // This runs as a cached request through manager; the result arrives asynchronously in
        // actionFinish, not as a return value here.
        requestWithFinish.SetCache(manager, 120, true).execute();
    }

    /**
     * Redraws every part of the screen that depends on login state or subscription days. It is
     * safe to call repeatedly: after logout, after the login result, and after each purchase.
     */
    private void SetPageView() {
        UserInfo user = getCurrentUser();
        // With no user, both subscription buttons fall back to the activation label and the
        // remaining-days labels are hidden.
        if (user == null) {
            btn_login.setVisibility(View.VISIBLE);

            line_user.setVisibility(View.GONE);
            btn_out.setVisibility(View.GONE);

            tv_hidead_left.setVisibility(View.GONE);
            btn_hidead.setText("开通");

            tv_odds_left.setVisibility(View.GONE);
            btn_odds.setText("开通");
        } else {
            btn_login.setVisibility(View.GONE);

            line_user.setVisibility(View.VISIBLE);
            btn_out.setVisibility(View.VISIBLE);

            // The avatar click listener is set only for a logged-in user; it opens ManagerActivity
            // with initType "1".
            img_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(MoreActivity.this, ManagerActivity.class);
                    intent.putExtra("initType", "1");
                    startActivity(intent);
                }
            });
            // The avatar URL is the image host from ServerConfig with the user's relative image
            // path appended.
            Tools.GetImage(img_user, ServerConfig.GetHost_DataForImage() + user.getImgurl());
            tv_username.setText(user.getUsername());
            // The balance is wrapped with ColorCls in the red theme color, so it has to go through
            // Html.fromHtml rather than plain setText.
            String myMsg = "我的球币：" + ColorCls.wrapFontColor(ColorCls.ThemeColor.red, user.getQiubiStr());
            tv_userinfo.setText(Html.fromHtml(myMsg));

            // A remaining time of -1 means the user has no hide-ad subscription. Any other value
            // is shown as days, e.g. 5 gives the remaining-days label with 5 and the renew text on
            // the button.
            if (user.getADLeftTime() == -1) {
                tv_hidead_left.setVisibility(View.GONE);
                btn_hidead.setText("开通");
            } else {
                tv_hidead_left.setVisibility(View.VISIBLE);
                tv_hidead_left.setText("剩余" + user.getADLeftTime() + "天");
                btn_hidead.setText("续费");
            }

            // Same rule for the odds subscription: -1 shows the activation text, anything else
            // shows the days left and switches the button to renew.
            if (user.getOddsLeftTime() == -1) {
                tv_odds_left.setVisibility(View.GONE);
                btn_odds.setText("开通");
            } else {
                tv_odds_left.setVisibility(View.VISIBLE);
                tv_odds_left.setText("剩余" + user.getOddsLeftTime() + "天");
                btn_odds.setText("续费");
            }
        }
        // The top ad row is rebound on every redraw, whichever login branch ran.
        BindTopAD();
    }


    /**
     * Looks up every widget once; tv_ad and the ad row are used later by BindTopAD.
     */
    private void FindViews() {
        activityRoot = findViewById(R.id.activityRoot);
        line_share = (LinearLayout) findViewById(R.id.line_share);
        line_ad = (LinearLayout) findViewById(R.id.line_ad);
        line_setting = (LinearLayout) findViewById(R.id.line_setting);
        line_feedback = (LinearLayout) findViewById(R.id.line_feedback);
        line_about = (LinearLayout) findViewById(R.id.line_about);
        line_jiansoft = (LinearLayout) findViewById(R.id.line_jiansoft);
        line_update = (LinearLayout) findViewById(R.id.line_update);
        line_exit = (LinearLayout) findViewById(R.id.line_exit);
        tv_ad = (TextView) findViewById(R.id.tv_ad);
        tv_setting = (TextView) findViewById(R.id.tv_setting);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_about = (TextView) findViewById(R.id.tv_about);
        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_exit = (TextView) findViewById(R.id.tv_exit);
        tv_jiansoft = (TextView) findViewById(R.id.tv_jiansoft);

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_out = (Button) findViewById(R.id.btn_out);

        line_user = (RelativeLayout) findViewById(R.id.line_user);

        img_user = (ImageView) findViewById(R.id.img_user);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_userinfo = (TextView) findViewById(R.id.tv_userinfo);
        tv_charge = (TextView) findViewById(R.id.tv_charge);

        line_hidead = (LinearLayout) findViewById(R.id.line_hidead);
        line_odds = (LinearLayout) findViewById(R.id.line_odds);

        tv_hidead_left = (TextView) findViewById(R.id.tv_hidead_left);
        tv_msg_hidead = (TextView) findViewById(R.id.tv_msg_hidead);

        tv_odds_left = (TextView) findViewById(R.id.tv_odds_left);
        tv_msg_odds = (TextView) findViewById(R.id.tv_msg_odds);

        btn_hidead = (Button) findViewById(R.id.btn_hidead);
        btn_odds = (Button) findViewById(R.id.btn_odds);
    }

    /**
     * Attaches all the click handlers. It needs FindViews to have run and mShareAPI to be set,
     * since the logout handler uses it.
     */
    private void SetClick() {
        line_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "推荐一个专业足球APP";
                String desc = "即时比分，视频直播，赛果预测，名家社区，有奖竞猜";
                String url = "http://m.scoreapp.example/Download.htm?cmd=download";
                ShowShareBanner(title, desc, url);
            }
        });

        line_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MoreActivity.this, MoreSettingActivity.class));
            }
        });

        line_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MoreActivity.this, FeedbackActivity.class));
            }
        });

        line_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MoreActivity.this, AboutWebsiteActivity.class));
            }
        });

        line_jiansoft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row only does something while ADItemInfo.IsShowAD() is true; otherwise the
                // click is ignored. When it fires, config entry 4 is passed along as the intent
                // extra.
                if (ADItemInfo.IsShowAD()) {
                    Intent intent = new Intent();
                    intent.putExtra("Intent_Para_Friend_Soft", ScoreApplication.Configs[4]);
                    intent.setClass(ScoreApplication.getContext(), FriendSoftActivity.class);
                    startActivity(intent);
                }
            }
        });

        line_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is raised before the request starts so that the UpdateServerConfig
                // callback sees it. The progress dialog shown here is hidden in that callback.
                bCheckUpdate = true;
                showDoingDialog(LangCls.getString(ScoreApplication.getContext(), R.string.alertUpdate));
                new ServerConfigManager().GetServerConfig(MoreActivity.this, 3);
            }
        });

        line_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowExitDialog();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(MoreActivity.this, null, LoginActivity.LOGIN_REQUEST_CODE);
            }
        });

        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out locally, then revokes the share SDK authorisation for QQ, WeChat and
                // WeChat Circle. SetPageView then redraws from whatever getCurrentUser now
                // returns.
                UserContext.DoLogoutAction();
                mShareAPI.deleteOauth(MoreActivity.this, SHARE_MEDIA.QQ, umdelAuthListener);
                mShareAPI.deleteOauth(MoreActivity.this, SHARE_MEDIA.WEIXIN, umdelAuthListener);
                mShareAPI.deleteOauth(MoreActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, umdelAuthListener);
                SetPageView();
            }
        });

        tv_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangeActivity.class);
            }
        });

        line_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AccountActivity.class);
            }
        });

        // Buy flow for hide-ad. A missing user is sent to login; if the price is not loaded it
        // refetches; otherwise it asks for confirmation with the price before calling UserDone_27.
        btn_hidead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo user = getCurrentUser();
                if (user == null) {
                    LoginActivity.start(MoreActivity.this, null, LoginActivity.LOGIN_REQUEST_CODE);
                } else {
                    if (adMoney == 0) {
                        ShowSimpleToast("数据加载中...");
                        LoadPayConfig();
                    } else {
                        // Dismissing the dialog before showing the loading dialog avoids stacking
                        // the two dialogs; the purchase result comes back through actionFinish.
                        Tools.ShowConfirmDialog(MoreActivity.this, "支付" + adMoney + "球币？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ShowLoadingDialog();
                                new UserDoneManager().UserDone_27(MoreActivity.this);
                            }
                        });
                    }
                }
            }
        });

        // Buy flow for odds, with the same login and price checks as hide-ad. A user with no odds
        // subscription (-1) is sent straight to UserDone_22 with true, with no confirmation; a
        // renewal asks for confirmation first and passes false.
        btn_odds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo user = getCurrentUser();
                if (user == null) {
                    LoginActivity.start(MoreActivity.this, null, LoginActivity.LOGIN_REQUEST_CODE);
                } else {
                    if (oddsMoney == 0) {
                        ShowSimpleToast("数据加载中...");
                        LoadPayConfig();
                    } else {
                        if (user.getOddsLeftTime() == -1) {
                            ShowLoadingDialog();
                            new UserDoneManager().UserDone_22(MoreActivity.this, true);
                        } else {
                            Tools.ShowConfirmDialog(MoreActivity.this, "支付" + oddsMoney + "球币？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ShowLoadingDialog();
                                    new UserDoneManager().UserDone_22(MoreActivity.this, false);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Resets the menu labels from the language strings so that a language change shows without
     * rebuilding the activity.
     */
    @Override
    public void onRefreshUILang() {
        tv_setting.setText(getLangStr(R.string.btnMoreSetting));
        tv_feedback.setText(getLangStr(R.string.btnMoreFeedback));
        tv_share.setText(getLangStr(R.string.btnMoreShare));
        tv_about.setText(getLangStr(R.string.btnMoreAbout));
        tv_update.setText(getLangStr(R.string.btnMoreUpdate));
        tv_exit.setText(getLangStr(R.string.btnMoreExit));
        tv_jiansoft.setText(getLangStr(R.string.btnJianSoft));
    }

    /**
     * Callback from ServerConfigManager. It handles a version check only when this screen started
     * one; any other refresh just rebinds the top ad from the new config.
     */
    @Override
    public void UpdateServerConfig() {
        if (bCheckUpdate) {
            hideDoingDialog();
            // Guards against a missing or short config array before reading entry 3. If the check
            // fails, no message is shown, but the flag is still cleared below.
            if (ScoreApplication.Configs != null && ScoreApplication.Configs.length > 3) {
                if (!Tools.hasNetData(ScoreApplication.Configs[3])) {
                    // When entry 3 holds no data, this shows a timeout message instead of an
                    // update prompt.
                    ToastUtil.showMessage(this, LangCls.getString(this, R.string.alertOverTime));
                } else {
                    UpdateNewVersion(ScoreApplication.Configs[3], false);
                }
            }
            // Cleared so that later config refreshes fall through to BindTopAD rather than being
            // treated as update checks.
            bCheckUpdate = false;
        } else {
            BindTopAD();
        }
    }

    /**
     * Shows the top ad row only when ads are enabled and config entry 10 is non-empty. That entry
     * is a caret-separated record: display text in two colored parts, then two values handed to
     * Tools.ClickADAction.
     */
    private void BindTopAD() {
        if (ADItemInfo.IsShowAD() && !ScoreApplication.Configs[10].equals("")) {
            line_ad.setVisibility(View.VISIBLE);
            // The -1 limit keeps trailing empty fields, e.g. "a^b^^" splits into four parts ("a",
            // "b", "", ""), so the length check below counts empty fields as present.
            final String[] infos = ScoreApplication.Configs[10].split("\\^", -1);
            // With fewer than four parts the row is still made visible, but its text and click
            // handler are left as they were.
            if (infos.length >= 4) {
                tv_ad.setText(Html.fromHtml(ColorCls.wrapFontColor(ColorCls.ThemeColor.red, infos[0]) + ColorCls.wrapFontColor(ColorCls.ThemeColor.black, infos[1])));
                line_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tools.ClickADAction(MoreActivity.this, infos[2], infos[3], true);
                    }
                });
            }
        } else {
            line_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Share SDK handle, assigned in onCreate. It is used by the logout handler to revoke
     * authorisations and by onActivityResult to forward results.
     */
    UMShareAPI mShareAPI = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /** attention to this below ,must add this **/
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Coming back from the login screen, the page is redrawn so it reflects whoever is now
        // logged in.
        switch (requestCode) {
            case LoginActivity.LOGIN_REQUEST_CODE:
                SetPageView();
                break;
            default:
                break;
        }
    }

    /**
     * Shared completion callback for the pay-config request and for the purchase requests. Work
     * continues only when IsActionDone() returns false.
     */
    @Override
    public void actionFinish(String statusCode, String alertMsg, String resultData, int requestType, String requestTag, String extendData) {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);
        if (!IsActionDone()) {
            // Status 102 shows the server message with two buttons: OK opens ChangeActivity, and
            // the other button just closes the dialog.
            if (statusCode.equals("102")) {
                Dialog dialog = new SimpleDialogBuilder(this)
                        .setContentString(alertMsg)
                        .addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(ChangeActivity.class);
                            }
                        }).addButton("返回", null)
                        .create();
                dialog.show();
            } else if (statusCode.equals("100")) {
                ShowSimpleDialog(alertMsg);
                // Request type 22 returns a caret-separated record holding the new balance and the
                // odds days left. Both values are written into the current user before the page is
                // redrawn.
                if (requestType == 22) {
                    String[] infos = resultData.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setQiubi(Tools.ParseDouble(infos[0]));
                        getCurrentUser().setOddsLeftTime(Tools.ParseInt(infos[1]));
                    }
                    SetPageView();
                } else if (requestTag.equals("LoadPayConfig")) {
                    // The pay config is split on "$$" into hide-ad text, odds text, hide-ad price
                    // and odds price. For example "t1$$t2$$30$$50" gives four parts, with "30"
                    // going to adMoney and "50" to oddsMoney.
                    String[] infos = resultData.split("\\$\\$", -1);
                    // With fewer than four parts, the prices keep their old values, so the buy
                    // buttons go on refetching if those were still 0.
                    if (infos.length >= 4) {
                        tv_msg_hidead.setText(infos[0]);
                        tv_msg_hidead.setVisibility(View.VISIBLE);
                        tv_msg_odds.setText(infos[1]);
                        tv_msg_odds.setVisibility(View.VISIBLE);
                        adMoney = Tools.ParseInt(infos[2]);
                        oddsMoney = Tools.ParseInt(infos[3]);
                    }
                } else if (requestTag.equals("UserDone_Default") && requestType == 27) {
                    String[] infos = resultData.split("\\^", -1);
                    if (getCurrentUser() != null) {
                        getCurrentUser().setQiubi(Tools.ParseDouble(infos[0]));
                        getCurrentUser().setADLeftTime(Tools.ParseInt(infos[1]));
                    }
                    SetPageView();
                }
            } else {
                // Any other status code is passed to ShowMsg4Guess together with the server
                // message.
                ShowMsg4Guess(statusCode, alertMsg);
            }
        }
    }
}

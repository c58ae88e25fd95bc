/*
 * Shows tennis match analysis in four tabs: match details read from the launching Intent fill a
 * fixed header, and each tab loads and renders its own delimited text. InitData reads the extras
 * and binds the views, then BindData asks FenXiManager to load data for the selected button id.
 * loadDataFinish reads that tab's result string from fenXiManager.getHsResultString() and
 * dispatches to one Show method, which splits on "$$", "!" and "^" and builds an adapter.
 * para_SelectedBtnId is the shared state: tab clicks change it, and callbacks carrying any other
 * id are ignored. Each reload first runs resetListView and showLoadingData so the previous tab's
 * content is hidden.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.interfaces.TabButtonCallBack;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Wq_Match;

import java.util.ArrayList;
import java.util.List;

/**
 * 网球分析页
 */
public class Wq_FenXi extends BaseActivity implements TabButtonCallBack {

    TextView tv_homeName; //名字
    TextView tv_awayName; //名字
    TextView tv_score; //比分
    TextView tv_date; //日期
    TextView tv_status; //比赛状态
    ImageView vsImage;//VS 背景
    /**
     * Match fields copied from the Intent in InitData. homeTeam2 and guestTeam2 are second player
     * names; equals is called on them without a null check, so they must be non-null.
     */
    String matchId, homeTeam, homeTeam2, guestTeam, guestTeam2, matchTime, homeScore, guestScore;
    /**
     * Raw status code, used to pick the default tab, the status text and the score colour.
     */
    int status;

    /**
     * 头部布局
     */
    LinearLayout line_gk;
    TextView tvGKTeam;
    TextView tvGKTeamData;
    /**
     * Score cells filled by ShowGK from fixed positions in the first "$$" block of the GK result.
     */
    TextView tv_score1, tv_score2, tv_score3, tv_score4, tv_score5;
    TextView tv_home_intable, tv_home_score1, tv_home_score2, tv_home_score3, tv_home_score4, tv_home_score5, tv_home_score6;
    TextView tv_guest_intable, tv_guest_score1, tv_guest_score2, tv_guest_score3, tv_guest_score4, tv_guest_score5, tv_guest_score6;
    TextView tvYPRF, tvYPZF;

    ListView listView;
    ExpandableListView expandableListView;//分析页面
    TextView tv_fenxi_loading;//加载中

    FenXiManager fenXiManager;
    TextView tvTitleFenxi; //分析标题

    Button btn_fenxi_gk, btn_fenxi_fx, btn_fenxi_yp, btn_fenxi_op, btn_refresh;
    /**
     * View id of the selected tab. It is also the id passed to FenXiManager and, as a string, the
     * key into its result map. Defaults to the GK tab; InitData switches it to FX for matches that
     * have not started.
     */
    int para_SelectedBtnId = R.id.btn_fenxi_gk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.wq_fenxi);

        // InitData must run first because BindData reads matchId and para_SelectedBtnId, which it
        // sets.
        InitData();
        BindData();
    }

    @Override
    public void onRefreshUILang() {
        // Re-applies localized labels through getLangStr whenever the UI language is refreshed.
        tvTitleFenxi.setText(getLangStr(R.string.tvTitleFenXi));
        btn_fenxi_gk.setText(getLangStr(R.string.btnFenxiGK));
        btn_fenxi_yp.setText(getLangStr(R.string.btnYP));
        btn_fenxi_op.setText(getLangStr(R.string.btnOP));
        tvGKTeam.setText(getLangStr(R.string.btnFenxiGKTeam));
        tvGKTeamData.setText(getLangStr(R.string.btnFenxiGKPlayerData));
        tvYPRF.setText(getLangStr(R.string.fenxi_oddscompany));
        tvYPZF.setText(getLangStr(R.string.fenxi_oddschange));
    }

    private void InitData() {
        // One manager per activity; it holds the result strings that loadDataFinish later reads.
        fenXiManager = new FenXiManager();

        Intent intent = getIntent();
        matchId = Tools.GetIntentString(intent, "matchId");
        homeTeam = Tools.GetIntentString(intent, "hometeam");
        homeTeam2 = Tools.GetIntentString(intent, "hometeam2");
        guestTeam = Tools.GetIntentString(intent, "guestteam");
        guestTeam2 = Tools.GetIntentString(intent, "guestteam2");
        status = Tools.GetIntentInt(intent, "status");
        matchTime = Tools.GetIntentString(intent, "matchtime");
        homeScore = Tools.GetIntentString(intent, "homescore");
        guestScore = Tools.GetIntentString(intent, "guestscore");

        //让未开赛的比赛默认选中分析按钮
        if (Wq_Match.getMatchStatusForFilter(status) == FilterMatchStatusType.NOT_STARTED) {
            para_SelectedBtnId = R.id.btn_fenxi_fx;
        }

        btn_refresh = (Button) findViewById(R.id.btn_fenxi_refresh);
        // Reloads the current tab without changing it: hide content, show the loading text, fetch
        // again.
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetListView();
                showLoadingData();
                BindData();
            }
        });

        tv_homeName = (TextView) findViewById(R.id.tv_homeName);
        vsImage = (ImageView) findViewById(R.id.vsImage);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_awayName = (TextView) findViewById(R.id.tv_awayName);

        // Doubles names go on two lines, e.g. "A" and "B" become "A\nB"; an empty second name
        // leaves the first name alone.
        String homeName = homeTeam;
        if (!homeTeam2.equals("")) {
            homeName += "\n" + homeTeam2;
        }
        String awayName = guestTeam;
        if (!guestTeam2.equals("")) {
            awayName += "\n" + guestTeam2;
        }

        tv_homeName.setText(homeName);
        tv_awayName.setText(awayName);

        tv_status.setText(Wq_Match.GetStatusText(status));
        tv_date.setText(Tools.FormatTimeString(matchTime, "MM-dd HH:mm"));

        // The score is shown only when both sides are non-empty; otherwise the VS image takes its
        // place.
        if (homeScore != null && !homeScore.equals("") && guestScore != null && !guestScore.equals("")) {
            tv_score.setVisibility(View.VISIBLE);
            vsImage.setVisibility(View.GONE);
            tv_score.setText(homeScore + ":" + guestScore);

            // Colour comes from Lq_Match's helper, given the same status code.
            tv_score.setTextColor(Lq_Match.getMatchScoreColor(status));

        } else {
            tv_score.setVisibility(View.GONE);
            vsImage.setVisibility(View.VISIBLE);
        }


        line_gk = (LinearLayout) findViewById(R.id.line_gk);
        tvGKTeam = (TextView) findViewById(R.id.tvGKTeam);

        tv_score1 = (TextView) findViewById(R.id.tv_score1);
        tv_score2 = (TextView) findViewById(R.id.tv_score2);
        tv_score3 = (TextView) findViewById(R.id.tv_score3);
        tv_score4 = (TextView) findViewById(R.id.tv_score4);
        tv_score5 = (TextView) findViewById(R.id.tv_score5);
        tv_home_intable = (TextView) findViewById(R.id.tv_home_intable);
        tv_home_score1 = (TextView) findViewById(R.id.tv_home_score1);
        tv_home_score2 = (TextView) findViewById(R.id.tv_home_score2);
        tv_home_score3 = (TextView) findViewById(R.id.tv_home_score3);
        tv_home_score4 = (TextView) findViewById(R.id.tv_home_score4);
        tv_home_score5 = (TextView) findViewById(R.id.tv_home_score5);
        tv_home_score6 = (TextView) findViewById(R.id.tv_home_score6);

        tv_guest_intable = (TextView) findViewById(R.id.tv_guest_intable);
        tv_guest_score1 = (TextView) findViewById(R.id.tv_guest_score1);
        tv_guest_score2 = (TextView) findViewById(R.id.tv_guest_score2);
        tv_guest_score3 = (TextView) findViewById(R.id.tv_guest_score3);
        tv_guest_score4 = (TextView) findViewById(R.id.tv_guest_score4);
        tv_guest_score5 = (TextView) findViewById(R.id.tv_guest_score5);
        tv_guest_score6 = (TextView) findViewById(R.id.tv_guest_score6);

        listView = (ListView) findViewById(R.id.fenxi_wq_listView);
        expandableListView = (ExpandableListView) findViewById(R.id.fenxi_wq_expandableListview);
        tv_fenxi_loading = (TextView) findViewById(R.id.tv_fenxi_loading);

        tvTitleFenxi = (TextView) findViewById(R.id.tvTitleFenxi);
        btn_fenxi_gk = (Button) findViewById(R.id.btn_fenxi_gk);
        btn_fenxi_fx = (Button) findViewById(R.id.btn_fenxi_fx);
        btn_fenxi_yp = (Button) findViewById(R.id.btn_fenxi_yp);
        btn_fenxi_op = (Button) findViewById(R.id.btn_fenxi_op);

        tvGKTeamData = (TextView) findViewById(R.id.tvGKTeamData);


        // Runs after the default tab is settled, so the highlighted button matches
        // para_SelectedBtnId.
        UpdateButtonSelected();
        SetButtonListener();
    }

    //设置按钮监听
    private void SetButtonListener() {
        SetTabButtonListener(R.id.btn_fenxi_gk);
        SetTabButtonListener(R.id.btn_fenxi_fx);
        SetTabButtonListener(R.id.btn_fenxi_yp);
        SetTabButtonListener(R.id.btn_fenxi_op);
    }

    //点击标签按钮时切换并重新加载数据
    private void SetTabButtonListener(final int buttonId) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (para_SelectedBtnId != buttonId) {
                    para_SelectedBtnId = buttonId;
                    UpdateButtonSelected();

                    resetListView();
                    showLoadingData();
                    BindData();
                }
            }
        });
    }

    private void BindData() {
        // Passes this activity, which implements TabButtonCallBack, so the outcome comes back
        // through loadDataFinish with the requested id.
        fenXiManager.LoadWqFenXi(para_SelectedBtnId, this, matchId);
    }

    //数据加载完成后显示当前标签的数据
    @Override
    public void loadDataFinish(String returnCode, int intButtonId, String strButtonId) {
        // Hidden on every callback, whatever its id; a return code other than SUCCESS or NO_DATA
        // therefore leaves nothing shown.
        tv_fenxi_loading.setVisibility(View.GONE);//加载中隐藏
        // Results for a tab other than the current one are dropped, so a tab the user has already
        // left cannot overwrite the view.
        if (returnCode.equals("SUCCESS") && intButtonId == para_SelectedBtnId) {

            // The map is keyed by the button id as a decimal string.
            String strResultString = fenXiManager.getHsResultString().get(String.valueOf(para_SelectedBtnId));

            if (strResultString != null && !strResultString.equals("")) {
                if (para_SelectedBtnId == R.id.btn_fenxi_gk) {
                    ShowGK(strResultString);
                } else if (para_SelectedBtnId == R.id.btn_fenxi_fx) {
                    ShowFX(strResultString);
                } else if (para_SelectedBtnId == R.id.btn_fenxi_yp) {
                    ShowYP(strResultString);
                } else if (para_SelectedBtnId == R.id.btn_fenxi_op) {
                    ShowOP(strResultString);
                }
            } else {
                showNoData();
            }
        } else if (returnCode.equals("NO_DATA") && intButtonId == para_SelectedBtnId) {
            showNoData();
        }
    }

    //显示GK标签的数据
    private void ShowGK(String strResultString) {
        // GK data has two "$$" blocks. The limit of -1 keeps trailing empty fields, so positions
        // stay fixed when the last values are empty.
        String[] aryData = strResultString.split("\\$\\$", -1);
        if (aryData.length < 2) {
            showNoData();
            return;
        }

        String[] aryOne = aryData[0].split("\\^", -1);
        // Index 25 is read below, so fewer than 26 fields counts as no data. Fields 3 to 13 are
        // the home row and 15 to 25 the guest row.
        if (aryOne.length < 26) {
            showNoData();
            return;
        }


        listView.setVisibility(View.VISIBLE);
        line_gk.setVisibility(View.VISIBLE);

        String hometeam = homeTeam;
        String guestteam = guestTeam;

        // Names are joined with "/" here, not with the newline used in the header.
        if (!homeTeam2.equals("")) {
            hometeam += "/" + homeTeam2;
        }

        if (!guestTeam2.equals("")) {
            guestteam += "/" + guestTeam2;
        }

        tv_home_intable.setText(hometeam);
        tv_guest_intable.setText(guestteam);

        // Each cell pairs a main value with a superscript five places later: fields 3 to 7 with 8
        // to 12 for home, and 15 to 19 with 20 to 24 for guest.
        ShowTextScore(tv_home_score1, aryOne[3], aryOne[8]);
        ShowTextScore(tv_home_score2, aryOne[4], aryOne[9]);
        ShowTextScore(tv_home_score3, aryOne[5], aryOne[10]);
        ShowTextScore(tv_home_score4, aryOne[6], aryOne[11]);
        ShowTextScore(tv_home_score5, aryOne[7], aryOne[12]);
        // The sixth column has no superscript; the trailing space matches ShowTextScore's plain
        // case.
        tv_home_score6.setText(aryOne[13]+" ");

        ShowTextScore(tv_guest_score1, aryOne[15], aryOne[20]);
        ShowTextScore(tv_guest_score2, aryOne[16], aryOne[21]);
        ShowTextScore(tv_guest_score3, aryOne[17], aryOne[22]);
        ShowTextScore(tv_guest_score4, aryOne[18], aryOne[23]);
        ShowTextScore(tv_guest_score5, aryOne[19], aryOne[24]);
        tv_guest_score6.setText(aryOne[25]+" ");

        //把下面的列表添加到ListView中
        String[] bryTwo = aryData[1].split("\\!", -1);
        List<WqGKItem> list = new ArrayList<>();
        // The first row is a heading built from the two team names.
        list.add(new WqGKItem(true, homeTeam, "", guestTeam));
        for (int i = 0; i < bryTwo.length; i++) {
            String[] strItemInfo = bryTwo[i].split("\\^", -1);
            if (strItemInfo.length >= 3) {
                WqGKItem bean = new WqGKItem(false, strItemInfo[0], strItemInfo[1], strItemInfo[2]);
                list.add(bean);
            }
        }
        // Size 1 means only the heading was added, so the one-argument WqGKItem(true) row is
        // appended after it.
        if (list.size() == 1) {
            list.add(new WqGKItem(true));
        }
        WqGKAdapter adapter = new WqGKAdapter(list, this);
        listView.setAdapter(adapter);
    }


    //显示分数，有上标时以蓝色上标显示，没有上标时后面加一个空格
    private void ShowTextScore(TextView tvShow, String Score, String Score2) {
        // Example: Score "6" and Score2 "4" render as 6 followed by a blue superscript 4 through
        // Html.fromHtml, while Score2 "" gives "6 ". Score2 must be non-null.
        if (Score2.equals("") == false) {
            tvShow.setText(Html.fromHtml(Score + ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, "<sup>" + Score2 + "</sup>")));
        } else {
            tvShow.setText(Score + " ");
        }
    }

    //显示分析标签的数据
    private void ShowFX(String strResultString) {

        String[] aryData = strResultString.split("\\$\\$", -1);
        // FX needs four "$$" blocks: ranking, head-to-head, home recent results and guest recent
        // results.
        if (aryData.length < 4) {
            showNoData();
            return;
        }

        boolean bFanTi = ConfigManager.isLangFanTi();

        expandableListView.setVisibility(View.VISIBLE);
        List<WqFenXiGroup<WqAnalysisItem>> groupList = new ArrayList<>();


        List<WqAnalysisItem> list_jf;//积分排名

        List<WqAnalysisItem> list_dz; //对战数据
        String[] aryPart1;

        List<WqAnalysisItem> list_zj;//近期战绩
        String[] bryPart2;

        String hometeam;
        String guestteam;

        //积分排名
        list_jf = new ArrayList<>();
        // A heading row with both names goes first, so the group is added only if size exceeds 1.
        list_jf.add(new WqAnalysisItem(1, true, homeTeam, homeTeam2, "", guestTeam, guestTeam2));//作为列表视图的头部
        aryPart1 = aryData[0].split("\\!", -1);
        for (int i = 0; i < aryPart1.length; i++) {
            String[] strItemInfo = aryPart1[i].split("\\^", -1);
            if (strItemInfo.length >= 5) {
                WqAnalysisItem bean = new WqAnalysisItem(1, false, strItemInfo[0], strItemInfo[1], strItemInfo[2],
                        strItemInfo[3], strItemInfo[4]);
                list_jf.add(bean);
            }
        }
        if (list_jf.size() > 1) {
            groupList.add(new WqFenXiGroup(getLangStr(R.string.fenxi_jfpm), list_jf));//添加积分排名
        }

        //对战数据
        list_dz = new ArrayList<>();
        aryPart1 = aryData[1].split("\\!", -1);
        for (int i = 0; i < aryPart1.length; i++) {
            String[] bryItemInfo = aryPart1[i].split("\\^", -1);
            // Index 30 is read, so head-to-head rows need at least 31 fields; shorter rows are
            // skipped.
            if (bryItemInfo.length >= 31) {
                int color = 0;//用来存储样式

                int intScoreddS = Tools.ParseInt(bryItemInfo[19].trim());
                int intScoredfS = Tools.ParseInt(bryItemInfo[30].trim());

                // A side matches when it equals homeTeam after trimming or either string contains
                // the other. If field 4 matches, colour is 1 when field 19 beats field 30, else 2.
                // If field 6 matches, it is 4 or 3. If neither matches, it stays 0. Example: field
                // 4 equals homeTeam, 19="2", 30="1" gives 1, and a tie gives 2.
                if (bryItemInfo[4].trim().equals(homeTeam.trim()) || homeTeam.contains(bryItemInfo[4].trim())||bryItemInfo[4].contains(homeTeam)) {
                    if (intScoreddS > intScoredfS) {
                        color = 1;
                    } else {
                        color = 2;
                    }
                } else if (bryItemInfo[6].trim().equals(homeTeam.trim()) || homeTeam.contains(bryItemInfo[6].trim())||bryItemInfo[6].contains(homeTeam)) {
                    if (intScoreddS > intScoredfS) {
                        color = 4;
                    } else {
                        color = 3;
                    }
                }


                WqAnalysisItem bean = new WqAnalysisItem(2, color, bryItemInfo[0].trim(), bryItemInfo[1].trim(), bryItemInfo[2].trim(),
                        bryItemInfo[3].trim(), bryItemInfo[4].trim(), bryItemInfo[5].trim(),
                        bryItemInfo[6].trim(), bryItemInfo[7].trim(), bryItemInfo[8].trim(), bryItemInfo[9].trim(), bryItemInfo[10].trim(),
                        bryItemInfo[11].trim(), bryItemInfo[12].trim(), bryItemInfo[13].trim(), bryItemInfo[14].trim(),
                        bryItemInfo[15].trim(), bryItemInfo[16].trim(), bryItemInfo[17].trim(), bryItemInfo[18].trim(), bryItemInfo[19].trim(),
                        999, bryItemInfo[20].trim(), bryItemInfo[21].trim(), bryItemInfo[22].trim(),
                        bryItemInfo[23].trim(), bryItemInfo[24].trim(), bryItemInfo[25].trim(), bryItemInfo[26].trim(),
                        bryItemInfo[27].trim(), bryItemInfo[28].trim(), bryItemInfo[29].trim(), bryItemInfo[30].trim());
                list_dz.add(bean);
            }
        }
        // This group has no heading row, so a single data row is enough to show it.
        if (list_dz.size() > 0) {
            groupList.add(new WqFenXiGroup(getLangStr(R.string.fenxi_dswj), list_dz));//添加对战数据
        }


        //近期战绩(主队)
        boolean bShowHomeRecord = true;
        boolean bShowAwayRecord = true;
        list_zj = new ArrayList<>();
        aryPart1 = aryData[2].split("\\!", -1);
        hometeam = homeTeam;
        if (!homeTeam2.equals("")) {
            hometeam += "/" + homeTeam2;
        }

        // Each side starts with two rows, a name row and a column heading row, so a size of 2 here
        // means no data rows.
        list_zj.add(new WqAnalysisItem(3, hometeam));
        // The heading literals are written in traditional or simplified characters, chosen by
        // ConfigManager.isLangFanTi().
        if (bFanTi) {
            list_zj.add(new WqAnalysisItem(3, true, 0, "日期", "賽事", "輪次", "球員", "比分", "球員"));
        } else {
            list_zj.add(new WqAnalysisItem(3, true, 0, "日期", "赛事", "轮次", "球员", "比分", "球员"));
        }

        for (int i = 0; i < aryPart1.length; i++) {
            String[] cryItemInfo = aryPart1[i].split("\\^", -1);
            // Fields 5 and 6 are compared as integers, and fields 3 and 7 are matched against
            // homeTeam using the same colour rule as head-to-head. Example: 5="2", 6="0" with
            // field 3 matching gives colour 1 and score "2-0".
            if (cryItemInfo.length >= 9) {
                int color = 0; //用来存储样式

                int intScoredS = Tools.ParseInt(cryItemInfo[5].trim());
                int intScoreF = Tools.ParseInt(cryItemInfo[6].trim());
                if (cryItemInfo[3].trim().equals(homeTeam.trim()) || homeTeam.contains(cryItemInfo[3].trim())||cryItemInfo[3].contains(homeTeam)) {
                    if (intScoredS > intScoreF) {
                        color = 1;
                    } else {
                        color = 2;
                    }
                } else if (cryItemInfo[7].trim().equals(homeTeam.trim()) || homeTeam.contains(cryItemInfo[7].trim())||cryItemInfo[7].contains(homeTeam)) {
                    if (intScoredS > intScoreF) {
                        color = 4;
                    } else {
                        color = 3;
                    }
                }

                // Second names in fields 4 and 8 are added on a new line when non-empty.
                String homeT = cryItemInfo[3];
                if (!cryItemInfo[4].equals("")) {
                    homeT += "\n" + cryItemInfo[4];
                }

                String score = cryItemInfo[5] + "-" + cryItemInfo[6];


                String awayT = cryItemInfo[7];
                if (!cryItemInfo[8].equals("")) {
                    awayT += "\n" + cryItemInfo[8];
                }

                WqAnalysisItem bean = new WqAnalysisItem(3, false, color, cryItemInfo[0].trim(), cryItemInfo[1].trim(), cryItemInfo[2].trim(),
                        homeT, score, awayT);
                list_zj.add(bean);

            }
        }
        //只有标题没有数据时，清空并显示无数据项
        if (list_zj.size() == 2) {
            // The two heading rows are replaced by one no-data row, so sizeHome232 becomes 1 in
            // this case and 2 plus the number of rows otherwise.
            bShowHomeRecord = false;
            list_zj.clear();
            list_zj.add(new WqAnalysisItem(true));
        }

        // Marks where the guest section starts, so the guest side is empty exactly when the size
        // equals this plus its two heading rows.
        int sizeHome232 = list_zj.size();
        //近期战绩(客队)
        guestteam = guestTeam;
        if (!guestTeam2.equals("")) {
            guestteam += "/" + guestTeam2;
        }
        list_zj.add(new WqAnalysisItem(3, guestteam));
        if (bFanTi) {
            list_zj.add(new WqAnalysisItem(3, true, 0, "日期", "賽事", "輪次", "球員", "比分", "球員"));
        } else {
            list_zj.add(new WqAnalysisItem(3, true, 0, "日期", "赛事", "轮次", "球员", "比分", "球员"));
        }


        bryPart2 = aryData[3].split("\\!", -1);
        for (int i = 0; i < bryPart2.length; i++) {
            String[] cryItemInfo = bryPart2[i].split("\\^", -1);
            if (cryItemInfo.length >= 9) {
                int color = 0; //用来存储样式
                int intScoredS = Tools.ParseInt(cryItemInfo[5].trim());
                int intScoreF = Tools.ParseInt(cryItemInfo[6].trim());
                // The guest section uses guestTeam as the reference side for the colour rule.
                if (cryItemInfo[3].trim().equals(guestTeam.trim()) || guestTeam.contains(cryItemInfo[3].trim())||cryItemInfo[3].contains(guestTeam)) {
                    if (intScoredS > intScoreF) {
                        color = 1;
                    } else {
                        color = 2;
                    }
                } else if (cryItemInfo[7].trim().equals(guestTeam.trim()) || guestTeam.contains(cryItemInfo[7].trim())||cryItemInfo[7].contains(guestTeam)) {
                    if (intScoredS > intScoreF) {
                        color = 4;
                    } else {
                        color = 3;
                    }
                }

                String homeT = cryItemInfo[3];
                if (!cryItemInfo[4].equals("")) {
                    homeT += "\n" + cryItemInfo[4];
                }

                String score = cryItemInfo[5] + "-" + cryItemInfo[6];

                String awayT = cryItemInfo[7];
                if (!cryItemInfo[8].equals("")) {
                    awayT += "\n" + cryItemInfo[8];
                }

                WqAnalysisItem bean = new WqAnalysisItem(3, false, color, cryItemInfo[0].trim(), cryItemInfo[1].trim(), cryItemInfo[2].trim(),
                        homeT, score, awayT);
                list_zj.add(bean);
            }
        }

        //客队只有标题没有数据时，添加无数据项；主队也无数据时先清空
        if (list_zj.size() == sizeHome232 + 2) {
            if (list_zj.size() == 3) {
                list_zj.clear();
            }
            bShowAwayRecord = false;
            list_zj.add(new WqAnalysisItem(true));
        }

        // When both sides are empty, the lone no-data row is built but the group is not added.
        if (bShowHomeRecord == true || bShowAwayRecord == true) {
            groupList.add(new WqFenXiGroup(getLangStr(R.string.fenxi_jqzj), list_zj));//添加近期战绩
        }


        WqAnalysisAdapter adapter = new WqAnalysisAdapter(groupList, this);
        expandableListView.setAdapter(adapter);
        // Every group is expanded so all sections are visible without tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }


    //显示YP标签的数据
    private void ShowYP(String strResultString) {
        // YP is a flat "!" list. Rows need at least 12 "^" fields, and fields 0 to 11 are passed
        // with all four player names.
        String[] aryData = strResultString.split("\\!", -1);

        List<WqYPItem> list = new ArrayList<>();
        for (int i = 0; i < aryData.length; i++) {
            String[] strItemInfo = aryData[i].split("\\^", -1);
            if (strItemInfo.length >= 12) {
                //显示该比赛赔率信息
                WqYPItem bean = new WqYPItem(homeTeam, homeTeam2, guestTeam, guestTeam2, strItemInfo[0], strItemInfo[1],
                        strItemInfo[2], strItemInfo[3], strItemInfo[4], strItemInfo[5], strItemInfo[6], strItemInfo[7], strItemInfo[8],
                        strItemInfo[9], strItemInfo[10], strItemInfo[11]);
                list.add(bean);
            }
        }
        if (list.size() == 0) {
            showNoData();
        } else {
            listView.setVisibility(View.VISIBLE);
            WqYPAdapter adapter = new WqYPAdapter(list, this);
            listView.setAdapter(adapter);
        }
    }


    //显示OP标签的数据
    private void ShowOP(String strResultString) {
        List<WqOPItem> list = new ArrayList<>();
        String[] aryData = strResultString.split("\\!", -1);
        for (int i = 0; i < aryData.length; i++) {
            String[] strItemInfo = aryData[i].split("\\^", -1);
            // Rows need 6 fields and a non-blank field 5. Each valid row adds three items: a
            // heading with field 5 and win/lose labels, then rows with fields 0 and 1 and with
            // fields 2 and 3. Field 4 is not read.
            if (strItemInfo.length >= 6 && strItemInfo[5].trim().equals("") == false) {
                //显示该比赛赔率信息
                list.add(new WqOPItem(true, strItemInfo[5], getLangStr(R.string.fenxiWin), getLangStr(R.string.fenxiLose)));
                list.add(new WqOPItem(false, getLangStr(R.string.fenxi_cp), strItemInfo[0], strItemInfo[1]));
                list.add(new WqOPItem(false, getLangStr(R.string.fenxi_js), strItemInfo[2], strItemInfo[3]));

            }
        }

        if (list.size() == 0) {
            showNoData();
        } else {
            listView.setVisibility(View.VISIBLE);
            WqOPAdapter adapter = new WqOPAdapter(list, this);
            listView.setAdapter(adapter);
        }
    }


    //刷新当前标签的数据
    @Override
    public void onRefresh() {
        // Same sequence as the refresh button: the current tab is reloaded.
        resetListView();
        showLoadingData();
        BindData();
    }

    //更新标签按钮的选中状态
    private void UpdateButtonSelected() {
        int[] id = new int[]{
                R.id.btn_fenxi_gk,
                R.id.btn_fenxi_fx,
                R.id.btn_fenxi_yp,
                R.id.btn_fenxi_op};

        // Exactly one of the four buttons ends up selected: the one whose id equals
        // para_SelectedBtnId.
        for (int i = 0; i < id.length; i++) {
            Button button = (Button) findViewById(id[i]);

            if (id[i] == para_SelectedBtnId) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
        }
    }

    private void resetListView() {
        // Hides all three content containers; each Show method makes visible only the one it
        // fills.
        line_gk.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
    }

    private void showLoadingData() {
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        tv_fenxi_loading.setText(getLangStr(R.string.tvLoading));
    }

    private void showNoData() {
        // Reuses the loading text view for the no-data message, so the two messages never appear
        // together.
        tv_fenxi_loading.setVisibility(View.VISIBLE);
        tv_fenxi_loading.setText(getLangStr(R.string.tvNoData));
    }
}

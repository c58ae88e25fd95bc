/*
 * Shows the stored data of one league or cup for a chosen season as lists, driven by tab buttons
 * and single-choice dialogs. onCreate looks up the League from the "leagueId" intent extra and
 * starts the first load. Every change of tab, season or filter writes the para_* fields and calls
 * BindData, which passes them to RepositoryService.LoadRepositoryInfo with this activity as
 * callback. loadDataFinish then rebuilds the dropdown sources from the League object, splits the
 * manager's result string on "$$" and hands its sections to a Show* renderer. Dialog choices come
 * back through onChoiceItemClick, which tells them apart by each dialog's tag string.
 */
package com.garvavio.mobile.score.activity.repository;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.DeviceInfo;
import com.garvavio.mobile.score.constants.LeagueType;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.interfaces.TabButtonCallBack;
import com.garvavio.mobile.score.manager.LeagueManager;
import com.garvavio.mobile.score.manager.RepositoryManager;
import com.garvavio.mobile.score.manager.RepositoryService;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for its own dialogs (onChoiceItemClick) and for row clicks in the match
 * adapters (ItemClick), so dialogs and adapters receive this instance rather than separate
 * listener objects.
 */
public class Lq_RepositoryDetailActivity extends BaseActivity implements TabButtonCallBack, SimpleDialogBuilder.OnChoiceItemClickListener,ItemClickCallBackNew {
    //联赛头部
	TextView txt_season;//title
    Button  btn_season;//赛季
    //联赛查询条件布局
    Button  btnKind;//赛程赛果、球队统计、球员统计（类型）
    Button  btnMonth;//赛程赛果（月份）
    Button  btnPid;//赛程赛果（盘口）
    Button  btnType;//球员统计
    Button  btnPart,btnGroup;//弹出一个框选择第一，二部分
    Button  btnCupXZJF,btnCupSCSG;//杯赛统计
    Button  btnJfpm,btnScsg,btnQdtj,btnQytj;//积分排名，赛程赛果；球队统计，球员统计
    /**
     * Made visible in place of a part selector when a btn_qdtj load succeeds;
     * ReHideLeagueLineViews hides it again before the next load.
     */
    TextView btnPartTips;
    LinearLayout lineCup,lineTab;//杯赛布局，联赛tab
    RelativeLayout lineLeague;//联赛查询条件布局
    /**
     * Filled by ShowJFPM and by both ShowCup layouts. HideListView hides it before every load.
     */
    ExpandableListView expandableListview;//可展开的布局，积分排名使用
    /**
     * Filled by ShowSCSG, ShowQDTJ_New and ShowQYTJ. It is hidden before every load together with
     * the expandable list.
     */
    ListView listView;//普通list布局

    /**
     * Holds the separate header row that ShowQDTJ_New builds. It is emptied and hidden by
     * HideListView, so other tabs never show a stale header.
     */
    LinearLayout lineHead_container;
    /**
     * The header line whose HorizontalScrollView the touch listener drives; it stays null until
     * ShowQDTJ_New runs.
     */
    LinearLayout lineHead;
    /**
     * Two fixed labels built in InitTypeDropdownList; the chosen position is kept in
     * lastCheckedPart.
     */
    List<String> parts;
    /**
     * Index-aligned with groupsName: entry i of both lists describes the same cup group, and
     * para_GroupId is read from here at the position the user picks.
     */
    int[] groupsId;
    List<String> groupsName;

    /**
     * The view id of the active tab, sent with every request and compared with the id returned to
     * loadDataFinish. For cups, GetManagerAndBaseInfo replaces it with 120418.
     */
    int para_SelectedBtnId = R.id.btn_jfpm;//当前所处tab
    /**
     * Query parameters sent by BindData. They stay empty until a dialog choice or one of the
     * Update*DropdownList methods fills them from the League's selected entries.
     */
    String para_Season ="";
    String para_Month ="";
    String para_Pid ="";
    String para_Kind ="";
    String para_Type="";
    String para_GroupId="";
    TextView	tv_loading;
    League para_League;
    /**
     * When true, the next successful load calls UpdateKindsDropdownList, which resets it to false.
     * A kind picked from the dialog is therefore not overwritten by the League's own selected flag
     * on later loads. Tab and season changes set it back to true.
     */
    boolean bUpdateKinds =true;
    /**
     * Cup only: when true, the next successful load builds the group list and sends a second
     * request with para_GroupId filled in, instead of rendering anything.
     */
    boolean bUpdateGroups =true;

    RepositoryService service;
    RepositoryManager repositoryManager;
    LeagueManager leagueManager;
    /**
     * Copied from the selected PIDInfo_SCSG. ShowSCSG puts it between the two header values of
     * each block and skips the header entirely when it is 0.
     */
    int PidNum=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bb_repositorydetail);
        // GetControls must run before anything touches a view, and GetManagerAndBaseInfo before
        // InitSeasonsDropdownList and SetTitleInfo, because both read para_League.
        GetControls();
        GetManagerAndBaseInfo();

        //获取赛季列表以及选中的赛季信息
        InitSeasonsDropdownList();

        //联赛头部
        SetTitleInfo();

        // Fills dpSource_Types and parts before any listener can open a dialog over them.
        InitTypeDropdownList();
        // Must come after GetManagerAndBaseInfo, because the league type it reads decides which
        // layouts are shown.
        SetLeagueOrCupLine();
        SetButtonListener();
        SetTabClickListener();
        // The first request uses the first season and the default id: btn_jfpm for leagues, 120418
        // for cups.
        BindData();
    }


    /**
     * League type wires the four tab buttons, which change para_SelectedBtnId and send a new
     * request. Any other type wires the two cup filter buttons, which only redraw the result
     * already held by repositoryManager.
     */
    private void SetTabClickListener() {
        if(para_League.getType() == LeagueType.LEAGUE.intValue()){
            SetTabButtonListener(R.id.btn_jfpm);
            SetTabButtonListener(R.id.btn_scsg);
            SetTabButtonListener(R.id.btn_qdtj);
            SetTabButtonListener(R.id.btn_qytj);
        }
        else{
            SetFilterButtonListener(R.id.btn_repository_cup_scsg);
            SetFilterButtonListener(R.id.btn_repository_cup_xzjf);
        }
    }

    /**
     * For a cup, lineCup is not made visible here. loadDataFinish shows it once the group list has
     * been loaded. A type that is neither LEAGUE nor CUP leaves all three layouts as the layout
     * file defines them.
     */
    private void SetLeagueOrCupLine() {
        if(para_League.getType() == LeagueType.LEAGUE.intValue()){
            lineTab.setVisibility(View.VISIBLE);
            lineCup.setVisibility(View.GONE);
            SetLeagueTabSelected();
        }
        else if(para_League.getType() == LeagueType.CUP.intValue()){
            lineTab.setVisibility(View.GONE);
            lineLeague.setVisibility(View.GONE);
        }
    }

    /*切换语言刷新界面*/
    @Override
    public void onRefreshUILang() {
        SetTitleInfo();
        btn_season.setText(getLangStr(R.string.tvMatchSeason));
        btnCupXZJF.setText( getLangStr(R.string.btnXZJF));
        btnCupSCSG.setText(getLangStr(R.string.btnSCSG));
        btnJfpm.setText(getLangStr(R.string.btnJFPM));
        btnScsg.setText(getLangStr( R.string.btnSCSG));
        btnQdtj.setText(getLangStr(R.string.ZLK_QDTJ));
        btnQytj.setText(getLangStr(R.string.ZLK_QYTJ));
        // An empty para_Kind leaves the kind text as it is. The type list is rebuilt before
        // lastCheckedType is read, so the text comes from the new language's names.
        if(!para_Kind.equals(""))
            btnKind.setText(LeagueManager.GetKindString(Tools.ParseInt(para_Kind)));
        InitTypeDropdownList();
        // lastCheckedType still points at the same entry after a language switch, because
        // EnumTypes and EnumTypes2 declare their twelve constants in the same value order.
        btnType.setText(dpSource_Types.get(lastCheckedType));
    }

    private void SetTitleInfo() {//联赛头部标题
        // Called again on every season choice, so the header tracks para_Season. Two spaces
        // separate the short name from the season string.
        txt_season.setText(para_League.getShortName() + "  " + para_Season + getLangStr(R.string.tvMatchSeason));
    }

    private void GetControls() {
        txt_season = (TextView) findViewById(R.id.txt_season);
        btn_season = (Button) findViewById(R.id.btn_season);

        btnKind = (Button) findViewById(R.id.btn_repository_kind);
        btnMonth = (Button) findViewById(R.id.btn_repository_month);
        btnPid = (Button) findViewById(R.id.btn_repository_pid);
        btnType = (Button) findViewById(R.id.btn_repository_type);
        btnPart = (Button) findViewById(R.id.btn_repository_part);
        btnPartTips=(TextView) findViewById(R.id.btn_repository_part_tips);
        btnGroup = (Button) findViewById(R.id.btn_repository_group);
        btnCupXZJF = (Button) findViewById(R.id.btn_repository_cup_xzjf);
        btnCupSCSG = (Button) findViewById(R.id.btn_repository_cup_scsg);

        btnJfpm = (Button) findViewById(R.id.btn_jfpm);
        btnScsg = (Button) findViewById(R.id.btn_scsg);
        btnQdtj = (Button) findViewById(R.id.btn_qdtj);
        btnQytj = (Button) findViewById(R.id.btn_qytj);
        lineTab = (LinearLayout) findViewById(R.id.line_repository_tab);
        lineLeague = (RelativeLayout) findViewById(R.id.line_repository_league);
        lineCup = (LinearLayout) findViewById(R.id.line_repository_cup);
        lineHead_container = (LinearLayout) findViewById(R.id.lineHead_container);
        listView = (ListView) findViewById(R.id.repository_lq_listView);
        expandableListview = (ExpandableListView) findViewById(R.id.repository_lq_expandableListview);

        tv_loading = (TextView) findViewById(R.id.tv_repository_loading);
    }

    /**
     * The starting Intent must carry extras with a "leagueId" that findLeagueById can resolve,
     * since every later method dereferences para_League.
     */
    private void GetManagerAndBaseInfo() {
        ScoreApplication app = (ScoreApplication)getApplication();
        service = app.getRepositoryService();
        repositoryManager = service.getRepositoryManager();
        leagueManager = service.getLeagueManager();
        String leagueId = getIntent().getExtras().getString("leagueId");
        if(leagueId!=null && leagueId.length()>0)
        {
            para_League = leagueManager.findLeagueById(leagueId);
            if(para_League==null)
                return;
        }
        // Cups have no tab buttons, so para_SelectedBtnId gets the fixed value 120418.
        // loadDataFinish tests for that same value to choose the cup branch.
        if(para_League.getType() == LeagueType.CUP.intValue())
            para_SelectedBtnId = 120418;//杯赛
    }

    /**
     * Always starts on the first entry of the League's season list, which must hold at least one
     * entry.
     */
    private void InitSeasonsDropdownList() {
        dpSource_Seasons = para_League.getSeasonList();
        lastCheckedSeason = 0;
        para_Season = dpSource_Seasons.get(0);
    }


    /**
     * Each button opens a single-choice SimpleDialog over its list, preselects the matching
     * lastChecked index and tags the dialog with a string. onChoiceItemClick switches on that
     * string, so a tag here must match its check there exactly.
     */
    private void SetButtonListener() {
        //赛季
        btn_season.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists with fewer than 7 entries pass maxHeight 0, and lists of 7 or more pass
                // DeviceInfo.GetDropdownHeight. For example, 5 seasons pass 0 and 9 seasons pass
                // the device value.
                int maxHeight = dpSource_Seasons.size() < 7 ? 0 : DeviceInfo.GetDropdownHeight(Lq_RepositoryDetailActivity.this);
                //弹框
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, dpSource_Seasons), lastCheckedSeason,Lq_RepositoryDetailActivity.this)
                        .setTagString("btn_season")
                        .setMaxHeight(maxHeight)
                        .setTitle(getLangStr(R.string.repository_cup_season_prompt))//选择赛季
                        .create();
                dialog.show();
            }
        });
        // dpSource_Kinds is built by UpdateKindsDropdownList, and loadDataFinish shows this button
        // only after a successful load for a tab other than btn_jfpm. This dialog sets no maximum
        // height.
        btnKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, dpSource_Kinds), lastCheckedKind,Lq_RepositoryDetailActivity.this)
                        .setTagString("btnKind")
                        .setTitle(getLangStr(R.string.score_filter_type_prompt))//选择类型
                        .create();
                dialog.show();
            }
        });
        btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxHeight = dpSource_Months.size() < 7 ? 0 : DeviceInfo.GetDropdownHeight(Lq_RepositoryDetailActivity.this);
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, dpSource_Months), lastCheckedMonth,Lq_RepositoryDetailActivity.this)
                        .setTagString("btnMonth")
                        .setMaxHeight(maxHeight)
                        .setTitle(getLangStr(R.string.dpSelectMatchTime))
                        .create();
                dialog.show();
            }
        });
        // Shows names from dpSource_Pids. onChoiceItemClick maps the chosen position to the id in
        // dpSource_PidIds.
        btnPid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxHeight = dpSource_Pids.size() < 7 ? 0 : DeviceInfo.GetDropdownHeight(Lq_RepositoryDetailActivity.this);
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, dpSource_Pids), lastCheckedPid,Lq_RepositoryDetailActivity.this)
                        .setTagString("btnPid")
                        .setMaxHeight(maxHeight)
                        .setTitle(getLangStr(R.string.dpSelectMatchTime))
                        .create();
                dialog.show();
            }
        });
        // Always capped at the device dropdown height, whatever the number of entries; the type
        // list has twelve.
        btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxHeight = DeviceInfo.GetDropdownHeight(Lq_RepositoryDetailActivity.this);
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, dpSource_Types), lastCheckedType,Lq_RepositoryDetailActivity.this)
                        .setTagString("btnType")
                        .setMaxHeight(maxHeight)
                        .setTitle(getLangStr(R.string.ZLK_SelectType))
                        .create();
                dialog.show();
            }
        });
        btnPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, parts), lastCheckedPart,Lq_RepositoryDetailActivity.this)
                        .setTagString("btnPart")
                        .setTitle(getLangStr(R.string.ZLK_SelectPart))
                        .create();
                dialog.show();
            }
        });
        // groupsName comes from UpdateGroupsDropdownList, which runs on the first successful cup
        // load of each season.
        btnGroup.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int maxHeight = groupsName.size() < 7 ? 0 : DeviceInfo.GetDropdownHeight(Lq_RepositoryDetailActivity.this);
                Dialog dialog = new SimpleDialogBuilder(Lq_RepositoryDetailActivity.this)
                        .setSingleChoiceItems(new ArrayAdapter<String>(Lq_RepositoryDetailActivity.this,
                                R.layout.index_dropdown_item, groupsName), lastCheckedGroup,Lq_RepositoryDetailActivity.this)
                        .setTagString("btnGroup")
                        .setMaxHeight(maxHeight)
                        .setTitle(getLangStr(R.string.score_filter_type_prompt))
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * Sets lastCheckedCupType to 1 for btn_repository_cup_scsg or 0 for btn_repository_cup_xzjf,
     * updates the two selected states, then redraws from the held result without sending a
     * request.
     */
    private void SetFilterButtonListener(final int buttonId) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonId == R.id.btn_repository_cup_scsg){
                    lastCheckedCupType = 1;
                    // When XZJF is hidden (the result had an empty section 1), SCSG is the only
                    // layout and stays unselected, the same state loadDataFinish sets for that
                    // case.
                    if(btnCupXZJF.getVisibility() == View.VISIBLE){
                        btnCupSCSG.setSelected(true);
                        btnCupXZJF.setSelected(false);
                    }
                    else{
                        btnCupSCSG.setSelected(false);
                    }
                }
                else if(buttonId == R.id.btn_repository_cup_xzjf){
                    lastCheckedCupType = 0;
                    btnCupXZJF.setSelected(true);
                    btnCupSCSG.setSelected(false);
                }
                FilterDataSource();
            }
        });
    }

    /**
     * Re-reads the last result kept by repositoryManager. Section 1 of the "$$" split feeds cup
     * type 0 and section 2 feeds type 1. With fewer than 3 sections, or an empty chosen section,
     * the list on screen stays as it is.
     */
    private void FilterDataSource() {
        String resultString = repositoryManager.getSimpleResultString();
        if(resultString == null || resultString.equals(""))
            return;
        // The -1 limit keeps trailing empty sections. For example, "a$$b$$" yields ["a","b",""],
        // three entries, so the length check passes and the empty third section is skipped by the
        // checks below.
        String[] ary = resultString.split("\\$\\$",-1);
        if(ary.length < 3)
            return;
        if(lastCheckedCupType == 0 && !ary[1].equals("")){
            ShowCup(ary[1]);
        }
        else if(lastCheckedCupType == 1 && !ary[2].equals("")){
            ShowCup(ary[2]);
        }
    }
    //                              赛程赛果,球员统计，球队统计
    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // A dialog without a tag is left open and ignored. Any tagged dialog is dismissed before
        // its choice is applied.
        String tagString = dialog.getTagString();
        if (tagString == null || tagString.equals(""))
            return;
        dialog.dismiss();

        // A new season clears kind, month, pid and group and sets both rebuild flags, since the
        // League keeps those option lists per season. ReHideLeagueLineViews hides the filters
        // until the new response shows the right ones.
        if (tagString.equals("btn_season")) {//赛季
            lastCheckedSeason = position;
            para_Season = dpSource_Seasons.get(position);
            SetTitleInfo();
            para_Kind ="";
            para_Month ="";
            para_Pid ="";
            para_GroupId="";
            bUpdateKinds =true;
            bUpdateGroups =true;
            ReHideLeagueLineViews();
            BindData();
        }
        else if (tagString.equals("btnKind")) {//赛程赛果、球队统计、球员统计（类型）
            lastCheckedKind = position;
            // para_Kind holds the numeric kind: the shown string is mapped back through
            // LeagueManager.GetKindInt, the reverse of the GetKindString call used to build
            // dpSource_Kinds.
            para_Kind =""+LeagueManager.GetKindInt(dpSource_Kinds.get(position));
            btnKind.setText(dpSource_Kinds.get(position));
            // On the btn_scsg tab, kind "2" swaps the month filter for the pid filter. The other
            // filter's value is cleared so the next loadDataFinish refills it from the League's
            // selected entry.
            if(para_SelectedBtnId == R.id.btn_scsg){
                if(para_Kind.equals("2")){
                    para_Pid ="";
                    btnPid.setVisibility(View.VISIBLE);
                    btnMonth.setVisibility(View.GONE);
                }
                else{
                    para_Month ="";
                    btnPid.setVisibility(View.GONE);
                    btnMonth.setVisibility(View.VISIBLE);
                }
            }
            BindData();
        }
        else if (tagString.equals("btnMonth")) {//赛程赛果
            lastCheckedMonth = position;
            para_Month = dpSource_Months.get(position);
            btnMonth.setText(dpSource_Months.get(position));
            BindData();
        }
        else if (tagString.equals("btnPid")) {//赛程赛果
            lastCheckedPid = position;
            // The request gets the id from dpSource_PidIds while the button shows the name from
            // dpSource_Pids at the same position, so the two lists must stay index-aligned.
            para_Pid = dpSource_PidIds.get(position);
            btnPid.setText(dpSource_Pids.get(position));
            BindData();
        }
        else if (tagString.equals("btnType")) {//球员统计
            lastCheckedType = position;
            // The label is turned back into a value through the enum of the current language. Enum
            // valueOf throws IllegalArgumentException for an unknown name, so dpSource_Types must
            // have been built from that same enum, which InitTypeDropdownList and onRefreshUILang
            // do.
            if(ConfigManager.isLangFanTi())
                para_Type =""+EnumTypes2.valueOf(dpSource_Types.get(position)).intValue();
            else
                para_Type =""+EnumTypes.valueOf(dpSource_Types.get(position)).intValue();

            btnType.setText(dpSource_Types.get(position));
            BindData();
        }
        else if (tagString.equals("btnPart")) {//球队统计
            lastCheckedPart=position;
            btnPart.setText(parts.get(position));
            BindData();
        }else if (tagString.equals("btnGroup")){//杯赛组别
            lastCheckedGroup=position;
            // The id of the chosen group becomes para_GroupId and is sent with the reload.
            para_GroupId=""+groupsId[position];
            btnGroup.setText(groupsName.get(position));
            BindData();

        }
    }
    //                跳转分析
    @Override
    public void ItemClick(Object item, String clickTag,String paras) {
        // The tag decides the cast: "gofenxi" carries an LqSCSGItem and "gofenxi_cup" an
        // LqSCSGCupItem. Both call GoToFenXi_Lq. The cup form also passes the two half-time
        // scores, where the league form passes empty strings.
        if(clickTag.equals("gofenxi")){
            LqSCSGItem match = (LqSCSGItem)item;
            if(match != null)
                GoToFenXi_Lq(match.getMatchId(),match.getHome(),match.getGuest(),String.valueOf(match.getStatus()),match.getTime(),match.getHomeScore(),match.getGuestScore(),"","","","0");
        }
        else if(clickTag.equals("gofenxi_cup")){
            LqSCSGCupItem match = (LqSCSGCupItem)item;
            if(match != null)
                GoToFenXi_Lq(match.getMatchId(),match.getHome(),match.getGuest(),String.valueOf(match.getStatus()),match.getMatchTime(),match.getHomeScore(),match.getGuestScore(),match.getHomeHalfScore(),match.getGuestHalfScore(),"","0");
        }
    }

    /**
     * Positions last chosen in each dialog, used to preselect the dialog row. Each indexes its
     * matching list, and the Update*DropdownList methods move it to the entry the League flags as
     * selected.
     */
    int lastCheckedSeason = 0;
    int lastCheckedKind = 0;
    int lastCheckedMonth = 0;
    int lastCheckedPid = 0;
    int lastCheckedType = 0;
    int lastCheckedPart = 0;
    int lastCheckedGroup = 0;

    /**
     * Lists behind the dialogs. Months, Pids, PidIds and Kinds stay null until a successful load
     * builds them. Seasons and Types are set during onCreate.
     */
    List<String> dpSource_Seasons;
    List<String> dpSource_Months;
    List<String> dpSource_Pids;
    List<String> dpSource_PidIds;
    List<String> dpSource_Kinds;
    List<String> dpSource_Types;



    /**
     * Tapping the active tab does nothing. Tapping another tab clears kind and month, forces a
     * kind rebuild, moves the selected state, hides the filters and reloads. para_Pid and
     * para_GroupId are kept.
     */
    private void SetTabButtonListener(final int buttonId) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(para_SelectedBtnId != buttonId){
                    para_SelectedBtnId = buttonId;
                    para_Kind ="";
                    bUpdateKinds =true;//获取分类
                    para_Month ="";
                    SetLeagueTabSelected();
                    ReHideLeagueLineViews();
                    BindData();
                }
            }
        });
    }

    /**
     * Marks the tab whose id equals para_SelectedBtnId as selected and the other three as not
     * selected.
     */
    private void SetLeagueTabSelected() {
        int[] id = {R.id.btn_jfpm, R.id.btn_scsg, R.id.btn_qdtj, R.id.btn_qytj};
        for(int i=0; i<id.length; i++){
            Button button = (Button) findViewById(id[i]);
            button.setSelected(id[i] == para_SelectedBtnId);
        }
    }

    /**
     * Run before a reload so that filters from the previous tab or season are not shown.
     * loadDataFinish makes visible again only those the new tab uses; btnGroup is not part of this
     * set.
     */
    private void ReHideLeagueLineViews() {
        lineLeague.setVisibility(View.GONE);
        btnKind.setVisibility(View.GONE);
        btnMonth.setVisibility(View.GONE);
        btnPid.setVisibility(View.GONE);
        btnPart.setVisibility(View.GONE);
        btnPartTips.setVisibility(View.GONE);
        btnType.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Reloads with the current parameters unchanged.
        BindData();
    }

    /**
     * Every reload path ends here, and nothing is returned. loadDataFinish checks the returned
     * button id against para_SelectedBtnId, so a response for a tab the user has since left is not
     * drawn.
     */
    private void BindData() {
        HideListView();
        showLoadingData();
        service.LoadRepositoryInfo(para_SelectedBtnId, this, para_League.getLeagueId(), para_Season, para_Kind, para_Month, para_Pid,para_Type,para_GroupId);
    }



    /**
     * Rebuilds month names from the League. The entry flagged selected sets para_Month,
     * lastCheckedMonth and the button text. For example, with months [A, B, C] and B flagged,
     * lastCheckedMonth becomes 1. If no entry is flagged, the previous values stay.
     */
    private void UpdateMonthsDropdownList() {
        List<League.MonthInfo_SCSG> list_MonthInfo_SCSG = para_League.getList_MonthInfo_SCSG();
        dpSource_Months = new ArrayList<String>();
        int i=0;
        for(League.MonthInfo_SCSG sub : list_MonthInfo_SCSG){
            dpSource_Months.add(sub.getMonth());
            if(sub.isSelected()){
                para_Month = sub.getMonth();
                lastCheckedMonth = i;
                btnMonth.setText(para_Month);
            }
            i++;
        }
        btnMonth.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the name and id lists side by side from the League. The flagged entry also sets
     * para_Pid, PidNum and lastCheckedPid; with none flagged, those keep their previous values.
     */
    private void UpdatePidsDropdownList() {
        List<League.PIDInfo_SCSG> list_PIDInfo_SCSG = para_League.getList_PIDInfo_SCSG();
        dpSource_Pids = new ArrayList<String>();
        dpSource_PidIds = new ArrayList<String>();
        int i=0;
        for(League.PIDInfo_SCSG sub : list_PIDInfo_SCSG){
            dpSource_Pids.add(sub.getPName());
            dpSource_PidIds.add(sub.getPID());
            if(sub.getSelected()){
                para_Pid = sub.getPID();
                PidNum =sub.getPNum();
                lastCheckedPid = i;
                btnPid.setText(sub.getPName());
            }
            i++;
        }
        btnPid.setVisibility(View.VISIBLE);
    }
    /**
     * Types come from enum constant names in declaration order, so position i maps to value i+1 in
     * either enum. For example, position 4 maps to value 5.
     */
    private void InitTypeDropdownList(){
        if(ConfigManager.isLangFanTi()) {
            EnumTypes2[] aryEnumTypes = EnumTypes2.values();
            dpSource_Types = new ArrayList<String>();
            for (int i = 0; i < aryEnumTypes.length; i++)
                dpSource_Types.add(aryEnumTypes[i].toString());
        }
        else{
            EnumTypes[] aryEnumTypes = EnumTypes.values();
            dpSource_Types = new ArrayList<String>();
            for (int i = 0; i < aryEnumTypes.length; i++)
                dpSource_Types.add(aryEnumTypes[i].toString());
        }
        // Rebuilt on every call; its two labels do not change with the language.
        parts=new ArrayList<String>();
        parts.add("第一部分");
        parts.add("第二部分");
    }

    /**
     * Clears bUpdateKinds first, so the rebuild happens once per tab or season change. btn_scsg
     * reads the League's SCSG kind list; btn_qdtj and btn_qytj read the per-season map at
     * para_Season. Any other tab leaves dpSource_Kinds as it was.
     */
    private void UpdateKindsDropdownList() {
        bUpdateKinds =false;
        if(para_SelectedBtnId == R.id.btn_scsg){
            List<League.KindInfo_SCSG> list_KindInfo_SCSG = para_League.getList_KindInfo_SCSG();
            dpSource_Kinds = new ArrayList<String>();
            int i=0;
            for(League.KindInfo_SCSG sub : list_KindInfo_SCSG){
                dpSource_Kinds.add(LeagueManager.GetKindString(Tools.ParseInt(sub.getKind())));
                if(sub.isSelected()){
                    para_Kind = sub.getKind();
                    lastCheckedKind = i;
                    btnKind.setText(LeagueManager.GetKindString(Tools.ParseInt(sub.getKind())));
                }
                i++;
            }
        }
        else if(para_SelectedBtnId == R.id.btn_qdtj || para_SelectedBtnId == R.id.btn_qytj){
            Map<String, List<League.KindRefBoolean>> map = para_League.getMapSeasonToKind();
            List<League.KindRefBoolean> list = map.get(para_Season);
            // An empty kind list returns without replacing dpSource_Kinds, so the previous list,
            // if any, stays behind the dialog.
            if(list.size() == 0)
                return;
            dpSource_Kinds = new ArrayList<String>();
            for(int i=0; i<list.size(); i++){
                dpSource_Kinds.add(LeagueManager.GetKindString(list.get(i).getKind()));
                if(list.get(i).isbCurrent()){
                    lastCheckedKind = i;
                    btnKind.setText(dpSource_Kinds.get(i));
                    // The kind takes a round trip through its display string: GetKindString builds
                    // the label and GetKindInt turns it back into the number sent as para_Kind.
                    para_Kind =""+LeagueManager.GetKindInt(dpSource_Kinds.get(i));
                }
            }
        }
    }
    /**
     * Builds index-aligned groupsId and groupsName for para_Season from the League's
     * season-to-group map. The entry flagged current sets para_GroupId for the follow-up request.
     * An empty list leaves a zero-length array and list, and para_GroupId as it was.
     */
    private void UpdateGroupsDropdownList() {
        bUpdateGroups =false;
        Map<String, List<League.GroupRefBoolean>> map = para_League.getMapSeasonToGroup();//获取杯赛所有赛季组别
        List<League.GroupRefBoolean> list = map.get(para_Season);
        groupsId = new int[list.size()];
        groupsName = new ArrayList<String>();
        if(list.size() == 0)
            return;
        for(int i=0; i<list.size(); i++){
            League.GroupRefBoolean obj = list.get(i);
            groupsName.add(obj.getGroupName());
            groupsId[i]=obj.getGroupId();

            if(obj.isbCurrent()){
                lastCheckedGroup = i;
                btnGroup.setText(groupsName.get(i));
                para_GroupId=""+groupsId[i];
            }
        }
    }

    @Override
    public void loadDataFinish(String responseCode, int intButtonId, String strButtonId) {
        // Hidden for every response, including failures and responses for another tab.
        tv_loading.setVisibility(View.GONE);	//绑定数据结束，隐藏“正在努力加载中，请稍后”的文本

        // Only a SUCCESS for the id currently selected is drawn. Anything else leaves the lists as
        // HideListView left them, with the loading text gone.
        if(responseCode.equals("SUCCESS") && intButtonId == para_SelectedBtnId){
            if(para_League.getType() == LeagueType.LEAGUE.intValue()){
                // btn_jfpm has no filter row. The other league tabs show lineLeague and btnKind,
                // then the filter that tab uses.
                if(para_SelectedBtnId != R.id.btn_jfpm){
                    lineLeague.setVisibility(View.VISIBLE);
                    btnKind.setVisibility(View.VISIBLE);
                    if(bUpdateKinds)
                        UpdateKindsDropdownList();
                    // para_Kind is settled by now, after any kind rebuild, so kind "2" builds the
                    // pid list and any other kind builds the month list.
                    if(para_SelectedBtnId == R.id.btn_scsg){
                        if(para_Kind.equals("2"))//若为盘口查询
                            UpdatePidsDropdownList();
                        else
                            UpdateMonthsDropdownList();
                    }
                    else if(para_SelectedBtnId == R.id.btn_qdtj){
                        btnPartTips.setVisibility(View.VISIBLE);
                    }
                    else if(para_SelectedBtnId == R.id.btn_qytj){
                        btnType.setVisibility(View.VISIBLE);
                    }
                }
            }
            else{//杯赛
                // The first successful cup response of a season only builds the group list and
                // requests again with para_GroupId set. bUpdateGroups is now false, so the second
                // response falls through and is drawn.
                if(bUpdateGroups){
                    UpdateGroupsDropdownList();
                    BindData();
                    return;
                }
                lineCup.setVisibility(View.VISIBLE);
            }

            String resultString = repositoryManager.getSimpleResultString();
            if(resultString !=null && !resultString.equals(""))
            {
                // Section use by tab: btn_jfpm takes the whole array, btn_scsg section 2, btn_qdtj
                // and btn_qytj section 1, and the cup sections 1 and 2.
                String[] ary = resultString.split("\\$\\$",-1);
                if(para_SelectedBtnId == R.id.btn_jfpm)//积分排名布局
                {
                    ShowJFPM(ary);
                }
                else if(para_SelectedBtnId == R.id.btn_scsg){
                    if(ary.length>2)
                        ShowSCSG(ary[2]);
                }
                else if(para_SelectedBtnId == R.id.btn_qdtj){
                    if(ary.length > 1)
                        ShowQDTJ_New(ary[1]);
                }
                else if(para_SelectedBtnId == R.id.btn_qytj){
                    if(ary.length > 1)
                        ShowQYTJ(ary[1]);
                }
                else if(para_SelectedBtnId == 120418)//杯赛
                {
                    // With fewer than three sections the cup view stays empty and no "no data"
                    // text is shown.
                    if(ary.length < 3)
                        return;
                    // An empty section 1 hides XZJF, widens btnGroup to weight 3, switches to type
                    // 1 and makes SCSG unclickable, since it is then the only choice. Otherwise
                    // XZJF is shown, btnGroup gets weight 2 and type 0 is selected. Each cup load
                    // therefore resets an earlier XZJF/SCSG pick.
                    if(ary[1].equals("")) {
                        btnCupXZJF.setVisibility(View.GONE);
                        btnGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, 3));
                        lastCheckedCupType = 1;
                        btnCupXZJF.setSelected(false);
                        btnCupSCSG.setSelected(false);
                        btnCupSCSG.setClickable(false);
                    }
                    else {
                        btnCupXZJF.setVisibility(View.VISIBLE);
                        btnGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                        lastCheckedCupType = 0;
                        btnCupXZJF.setSelected(true);
                        btnCupSCSG.setSelected(false);
                        btnCupSCSG.setClickable(true);
                    }
                    if(lastCheckedCupType == 0 && !ary[1].equals("")) {//积分
                        ShowCup(ary[1]);
                    }
                    else if(lastCheckedCupType == 1 && !ary[2].equals("")){//赛程赛果
                        ShowCup(ary[2]);
                    }
                }
            }
            else
            {
                // The manager held an empty or null result string.
                showNoData();
            }


        }

    }


    /**
     * Takes the whole "$$" split. Each section becomes one expandable group, titled East for index
     * 0 and West otherwise. Zero sections, or a single section that is empty or an error code,
     * show no data; more than two sections also show no data.
     */
    private void ShowJFPM(String[] aryResult) {
        if(aryResult == null || aryResult.length == 0 || (aryResult.length==1 && (aryResult[0].equals("") || aryResult[0].equals("SERVER_ERROR") || aryResult[0].equals("NETWORK_ERROR")) ) )
        {
            showNoData();
            return;
        }
        if(aryResult.length > 2)
        {
            showNoData();
            return;
        }
        List<LqRepositoryGroup<LqXZJFItem>> groupList = new ArrayList<LqRepositoryGroup<LqXZJFItem>>();
        List<LqXZJFItem> dataList1 = new ArrayList<LqXZJFItem>();
        for(int i=0; i<aryResult.length; i++)
        {
            List<LqXZJFItem> dataList = new ArrayList<LqXZJFItem>();
            dataList.add(new LqXZJFItem(1,0,"","","","","","","",""));
            String resultString = aryResult[i];
            // Rows are split on "!" and fields on "^", and rows with fewer than 8 fields are
            // skipped. Each group opens with a header item (first argument 1), and valid rows are
            // numbered from 1, so the third valid row gets 3.
            String[] aryData = resultString.split("\\!",-1);
            int rowIndex = 1;
            for (int j=0; j<aryData.length; j++)
            {
                String[] data = aryData[j].split("\\^",-1);
                if(data.length >= 8) {
                    rowIndex++;
                    LqXZJFItem item = new LqXZJFItem(0, rowIndex-1, data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7]);
                    dataList.add(item);
                }
            }
            // A group holding only its header gets a type 2 item, the same kind ShowSCSG adds for
            // an empty match list.
            if(dataList.size() == 1)
                dataList.add(new LqXZJFItem(2));
            groupList.add(new LqRepositoryGroup(i == 0 ? getLangStr(R.string.ZLK_JFPM_East):getLangStr(R.string.ZLK_JFPM_West),dataList));
        }
        LqXZJFAdapter adapter = new LqXZJFAdapter(groupList,this);
        expandableListview.setAdapter(adapter);
        expandableListview.setVisibility(View.VISIBLE);
        // ExpandableListView starts with its groups collapsed, so each one is expanded explicitly.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListview.expandGroup(i);
        }
    }

    private void ShowSCSG(String result) {

        List<LqSCSGItem> list = new ArrayList<LqSCSGItem>();
        List<String> listDate = new ArrayList<String>();

        // Kind "2" results come in blocks with a header row; other kinds are flat match rows
        // grouped by day.
        if(para_Kind.equals("2"))
        {
            // Blocks are split on "|". In each block, row 0 holds the header, with fields 0 and 1
            // around two values in fields 2 and 3, and later rows are matches. The header text
            // goes only on the block's first match row (j == 1), so it appears once per block.
            String[] parts = result.split("\\|",-1);
            for (int i = 0; i < parts.length; i++) {
                String dateString="";
                String[] infos = parts[i].split("\\!",-1);
                for(int j=0;j<infos.length;j++){
                    String[] data = infos[j].split("\\^",-1);
                    if(j==0)//盘口赔率
                    {
                        // With PidNum 0 or a header row of fewer than 4 fields, the block's text
                        // stays empty, though its match rows are still added.
                        if(PidNum==0||data.length<4)
                            continue;
                        // A positive CompareFloat result colours field 2 red and field 3 blue, and
                        // a negative one swaps the colours. Zero leaves both plain. For example,
                        // red value, " (PidNum) ", then blue value, all wrapped by fields 0 and 1.
                        int compare=Tools.CompareFloat(data[2],data[3]);//比较两边赔率
                        if(compare>0)
                        {
                            dateString=ColorCls.wrapFontColor(ColorCls.ThemeColor.red,data[2])+(PidNum>0?" ("+PidNum+") ":" ")+ColorCls.wrapFontColor(ColorCls.ThemeColor.blue,data[3]);
                        }
                        else if(compare<0)
                        {
                            dateString=ColorCls.wrapFontColor(ColorCls.ThemeColor.blue,data[2])+(PidNum>0?" ("+PidNum+") ":" ")+ColorCls.wrapFontColor(ColorCls.ThemeColor.red,data[3]);
                        }
                        else
                        {
                            dateString=data[2]+(PidNum>0?" ("+PidNum+") ":" ")+data[3];
                        }
                        dateString = data[0] + " " + dateString + " " + data[1];
                    }
                    else if(data.length>=7 && data[0].length() == 14){
                        LqSCSGItem item=new LqSCSGItem(0,data[6],data[0],data[1],data[2],data[3],data[4],data[5],j==1?dateString:"");
                        list.add(item);
                    }
                }
            }
        }
        else
        {
            String[] infoList = result.split("\\!",-1);
            for (int i=0; i<infoList.length; i++)
            {
                String[] data = infoList[i].split("\\^",-1);
                if(data.length >= 7 && data[0].length() == 14){
                    // The first 8 characters of the 14-character time are the day key. Only the
                    // first match of each day gets the formatted date plus weekday label. A later
                    // row whose first 8 characters repeat gets an empty string.
                    String dateString = data[0].substring(0,8);
                    if(listDate.contains(dateString)){
                        dateString = "";
                    }
                    else{
                        listDate.add(dateString);
                        Tools.DateObject o= Tools.getWeekOfDate(data[0]);
                        dateString = Tools.FormatTimeString(data[0],"yyyy-MM-dd") + " 星期"+o.getTxt();
                    }

                    LqSCSGItem item = new LqSCSGItem(0,data[6],data[0],data[1],data[2],data[3],data[4],data[5],dateString);
                    list.add(item);
                }
            }
        }

        // An empty result still gets a type 2 item, so the list is not left blank.
        if(list.size()==0)
            list.add(new LqSCSGItem(2));
        LqSCSGAdapter adapter = new LqSCSGAdapter(list,this,this);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
    }



    private void ShowQDTJ(String data){
        if(data.equals("")){
            showNoData();
            return;
        }
        boolean bFanTi = ConfigManager.isLangFanTi();//繁体
        String[] titleColumns;
        if(lastCheckedPart==1){
            if(bFanTi)
                titleColumns = "球隊^平均籃板^平均助攻^平均蓋帽^ 平均搶斷^平均失誤^平均犯規".split("\\^",-1);
            else
                titleColumns = "球队^平均篮板^平均助攻^平均盖帽^ 平均抢断^平均失误^平均犯规".split("\\^",-1);
        }
        else{
            if(bFanTi)
                titleColumns = "球隊^賽次^平均得分^平均失分^投籃命中^三分命中^罰球命中".split("\\^",-1);
            else
                titleColumns = "球队^赛次^平均得分^平均失分^投篮命中^三分命中^罚球命中".split("\\^",-1);

        }
        List<String> listTitle = new ArrayList<String>();
        for(int i=0; i<titleColumns.length; i++)
            listTitle.add(titleColumns[i]);

        List<LqSimpleItem> list = new ArrayList<LqSimpleItem>();
        list.add(new LqSimpleItem(1, titleColumns.length,listTitle));

        String[] infoList = data.split("\\!",-1);
        for(int i=0; i<infoList.length; i++){
            String[] info = infoList[i].split("\\^",-1);
            if(info.length >= 13){
                List<String> listPara = new ArrayList<String>();
                listPara.add(info[0]);
                if(lastCheckedPart==1){
                    for(int j=7; j<=12; j++)
                        listPara.add(info[j]);
                }
                else{
                    for(int j=1; j<=6; j++)
                        listPara.add(info[j]);
                }

                list.add(new LqSimpleItem(0, titleColumns.length,listPara));
            }
        }

        listView.setVisibility(View.VISIBLE);
        LqSimpleAdapter adapter = new LqSimpleAdapter(list,this);
        listView.setAdapter(adapter);
    }
    /**
     * Rows with at least 13 "^"-separated fields become LqQDTJItem from fields 0 to 12; shorter
     * rows are dropped. An empty section shows no data.
     */
    private void ShowQDTJ_New(String data){
        if(data.equals("")){
            showNoData();
            return;
        }
        List<LqQDTJItem> list = new ArrayList<LqQDTJItem>();
        String[] infoList = data.split("\\!",-1);
        for(int i=0; i<infoList.length; i++){
            String[] info = infoList[i].split("\\^",-1);
            if(info.length >= 13){
                list.add(new LqQDTJItem(0,info[0], info[1],info[2], info[3], info[4], info[5],
                        info[6], info[7], info[8], info[9], info[10], info[11],info[12]));
            }
        }

        listView.setVisibility(View.VISIBLE);

        // The header is built apart from the list: an LqQDTJAdapter without data creates a type 1
        // line, placed in lineHead_container, and the data adapter receives the same lineHead.
        lineHead_container.removeAllViews();
        lineHead_container.setVisibility(View.VISIBLE);
        Display display = getWindowManager().getDefaultDisplay();
        // Seven equal columns fill the screen width. For example, 1080 px gives 154 px per column,
        // with integer division dropping the remainder.
        int colWidth = display.getWidth() / 7;
        LqQDTJAdapter adapter = new LqQDTJAdapter(this,colWidth);
        lineHead = adapter.createItemLine(1, 0);
        lineHead_container.addView(lineHead);

        lineHead.setClickable(true);
        // Both the header and the list pass their touches to the header's HorizontalScrollView, so
        // swiping the list also scrolls the header.
        lineHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  //同步表头横向滚动
        listView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener()); //同步表头横向滚动

        LqQDTJAdapter adapter1 = new LqQDTJAdapter(list,this,lineHead,colWidth);
        listView.setAdapter(adapter1);
    }
    /**
     * Row 0 carries the column titles and later rows carry the data. With no second row, or an
     * empty one, no data is shown. A row is kept if it has at least as many fields as there are
     * titles, and all of its fields are passed on.
     */
    private void ShowQYTJ(String data){
        String[] infoList = data.split("\\!",-1);
        if(infoList.length < 2 || infoList[1].equals("")){
            showNoData();
            return;
        }
        String[] titleColumns = infoList[0].split("\\^",-1);
        List<String> listTitle = new ArrayList<String>();
        for(int i=0; i<titleColumns.length; i++)
            listTitle.add(titleColumns[i]);

        List<LqSimpleItem> list = new ArrayList<LqSimpleItem>();
        list.add(new LqSimpleItem(1, titleColumns.length,listTitle));

        for(int i=1; i<infoList.length; i++){
            String[] info = infoList[i].split("\\^",-1);
            if(info.length >= titleColumns.length){
                List<String> listPara = new ArrayList<String>();
                for(int j=0; j<info.length; j++)
                    listPara.add(info[j]);
                list.add(new LqSimpleItem(0, titleColumns.length,listPara));
            }
        }

        listView.setVisibility(View.VISIBLE);
        LqSimpleAdapter adapter = new LqSimpleAdapter(list,this);
        listView.setAdapter(adapter);
    }


    /**
     * Selects ShowCup's layout: 0 draws the grouped ranking tables and 1 the grouped match lists.
     * It is set by the cup filter buttons and reset by each cup load.
     */
    int lastCheckedCupType = 0;
    /**
     * Type 0: a one-field row starts a group titled by that field, and rows of 8 or more fields
     * are ranked from 1 within their group. For example, "A!r1!r2!B!r3" gives A with ranks 1 and
     * 2, and B with rank 1. Rows of 2 to 7 fields are ignored.
     */
    private void ShowCup(String result) {
        if(lastCheckedCupType == 0){//积分
            List<LqRepositoryGroup<LqJFItem>> groupList = new ArrayList<LqRepositoryGroup<LqJFItem>>();
            String[] aryData = result.split("\\!",-1);
            String groupTitle = "";
            List<LqJFItem> dataList = new ArrayList<LqJFItem>();
            int rankIndex = 1;
            for(int i = 0; i < aryData.length; i++)
            {
                String[] data = aryData[i].split("\\^",-1);
                // A trailing empty segment also counts as a one-field row. It closes the group
                // before it and starts an untitled group, which the final check never adds.
                if(data.length == 1)
                {
                    if(!groupTitle.equals("") && dataList.size() > 0){
                        if(dataList.size() == 1)
                            dataList.add(new LqJFItem(2));
                        groupList.add(new LqRepositoryGroup<LqJFItem>(groupTitle,dataList));
                        rankIndex = 1;
                    }
                    groupTitle = data[0];
                    dataList = new ArrayList<LqJFItem>();
                    dataList.add(new LqJFItem(1,"","","","","","","","",""));
                }
                else if(data.length >= 8)
                {
                    LqJFItem item = new LqJFItem(0, ""+rankIndex, data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7]);
                    dataList.add(item);
                    rankIndex++;
                }
            }
            if(!groupTitle.equals("") && dataList.size() > 0) {
                if(dataList.size() == 1)
                    dataList.add(new LqJFItem(2));
                groupList.add(new LqRepositoryGroup<LqJFItem>(groupTitle,dataList));
            }

            LqJFAdapter adapter = new LqJFAdapter(groupList,this);
            expandableListview.setAdapter(adapter);
            expandableListview.setVisibility(View.VISIBLE);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListview.expandGroup(i);
            }
        }
        else if(lastCheckedCupType == 1){//赛程赛果
            List<LqRepositoryGroup<LqSCSGCupItem>> groupList = new ArrayList<LqRepositoryGroup<LqSCSGCupItem>>();
            String[] aryData = result.split("\\!",-1);
            String groupTitle = "";
            List<LqSCSGCupItem> dataList = new ArrayList<LqSCSGCupItem>();
            dataList.add(new LqSCSGCupItem(1,"","","","","","","","",""));
            for(int i = 0; i < aryData.length; i++)
            {
                String[] data = aryData[i].split("\\^",-1);

                if(data.length >= 10)
                {
                    if(!groupTitle.equals("") && !groupTitle.equals(data[0]) && dataList.size() > 0){
                        groupList.add(new LqRepositoryGroup<LqSCSGCupItem>(groupTitle,dataList));
                        dataList = new ArrayList<LqSCSGCupItem>();
                        dataList.add(new LqSCSGCupItem(1,"","","","","","","","",""));
                    }
                    groupTitle = data[0];
                    // Field 9 is passed to the item first, followed by fields 1 to 8; field 0 is
                    // used only as the group title.
                    LqSCSGCupItem item = new LqSCSGCupItem(0, data[9], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
                    dataList.add(item);
                }
            }
            groupList.add(new LqRepositoryGroup<LqSCSGCupItem>(groupTitle,dataList));

            LqSCSGCupAdapter adapter = new LqSCSGCupAdapter(groupList,this,this);
            expandableListview.setAdapter(adapter);
            expandableListview.setVisibility(View.VISIBLE);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListview.expandGroup(i);
            }
        }
    }

    /**
     * Clears both lists and the separate header before a load, so nothing from the previous tab
     * stays visible while waiting.
     */
    private void HideListView(){
        lineHead_container.removeAllViews();
        lineHead_container.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        expandableListview.setVisibility(View.GONE);
    }

    /**
     * The loading text and the no-data text share tv_loading; loadDataFinish hides it when any
     * response arrives.
     */
    private void showLoadingData(){
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(getLangStr(R.string.tvLoading));//正在努力加载中，请稍后
    }
    private void showNoData(){
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(getLangStr(R.string.tvNoData));//暂无数据
    }
    /**
     * Returns false so the touched view still handles the event itself; the header's scroll view
     * receives the same MotionEvent as well.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Looked up on each touch from the current lineHead, so ShowQDTJ_New must have built
            // the header before any touch reaches here.
            HorizontalScrollView headSrcrollView = (HorizontalScrollView) lineHead
                    .findViewById(R.id.horizontalScrollView1);
            headSrcrollView.onTouchEvent(event);
            return false;
        }
    }

    /**
     * Constant names are the labels shown for the traditional-script language, and values are the
     * ids sent as para_Type. The order must match EnumTypes, because lastCheckedType is reused
     * across a language switch.
     */
    public enum EnumTypes2{
        得分(1),
        投籃(2),
        三分(3),
        罰球(4),
        籃板(5),
        助攻(6),
        蓋帽(7),
        搶斷(8),
        失誤(9),
        犯規(10),
        兩雙(11),
        三雙(12);

        final int value;
        EnumTypes2(int value){
            this.value = value;
        }
        public int intValue(){
            return value;
        }
    }
    /**
     * Labels for the other language. Values 1 to 12 run in the same order as EnumTypes2, so
     * valueOf on a shown label yields the same id in either language.
     */
    public enum EnumTypes{
        得分(1),
        投篮(2),
        三分(3),
        罚球(4),
        篮板(5),
        助攻(6),
        盖帽(7),
        抢断(8),
        失误(9),
        犯规(10),
        两双(11),
        三双(12);

        final int value;
        EnumTypes(int value){
            this.value = value;
        }
        public int intValue(){
            return value;
        }
    }
}

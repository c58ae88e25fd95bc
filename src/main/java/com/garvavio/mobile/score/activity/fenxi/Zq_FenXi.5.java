package com.garvavio.mobile.score.activity.fenxi;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.ADItemInfo;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.fenxi.EventItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Zq_FenXi extends BaseActivity implements FinishCallBackGuess, FenXiZqCallBack, IViewUserGuess, View.OnClickListener

{
    ExpandableListView expandableListView;
    String para_id;
    String para_status = "0";


    /**
     * Rebuilds the event tab's groups from the "Tab_Event" JSON and binds them to the list. It
     * does nothing when the key is missing, there is no net data or the JSON fails to parse, so
     * the list keeps its previous content.
     */
    private void ShowEvent(HashMap<String, String> hsResult)
    {
        if (hsResult.containsKey("Tab_Event"))
        {
            String resultData = hsResult.get("Tab_Event");
            if (Tools.hasNetData(resultData))
            {
                Json_Event result = null;
                try
                {
                    Type type = new TypeToken<Json_Event>()
                    {
                    }.getType();
                    Gson gson = new Gson();

                    // A parse failure is swallowed and leaves result null, which skips the whole
                    // rebuild below.
                    result = gson.fromJson(resultData, type);
                }
                catch (Exception e)
                {
                }
                if (result != null)
                {
                    expandableListView.setVisibility(View.VISIBLE);

                    // Cleared first so a repeated refresh rebuilds the groups instead of appending
                    // duplicates.
                    fenXiManager.ClearEventGroupList();

                    List<BaseGroupInfo<EventItem>> groupList = fenXiManager.eventGroupList;

                    if (result.listAirplay != null && result.listAirplay.size() > 0)//直播地址
                    {
                        List<EventItem> list_air = new ArrayList<EventItem>();
                        //按比赛是否完场选择条目类型
                        int livestatis = Zq_Match.isFinish(Tools.ParseInt(para_status)) ? 10 : 2;
                        list_air.add(new EventItem(livestatis, result.listAirplay));
                        groupList.add(new BaseGroupInfo<EventItem>("", list_air));
                    }

                    {
                        int ob_kind = 2;
                        List<EventItem> ob_list = new ArrayList<EventItem>();
                        groupList.add(new BaseGroupInfo<EventItem>(ob_kind, null, "让球即时赔率", ob_list));
                        // From here on rows go into the list GetOddsList returns for this kind,
                        // which replaces the local reference just handed to the group.
                        ob_list = fenXiManager.GetOddsList(ob_kind);
                        if (result.LetGoalOddsString != null && !result.LetGoalOddsString.equals(""))
                        {
                            ob_list.add(new EventItem(3));
                            fenXiManager.UpdateEventList(ob_kind, para_id, result.LetGoalOddsString, false);
                        }
                        else
                        {
                            ob_list.add(new EventItem("本场赛事暂无数据"));
                        }
                    }
                    {
                        int ou_kind = 3;
                        List<EventItem> ou_list = new ArrayList<EventItem>();
                        groupList.add(new BaseGroupInfo<EventItem>(ou_kind, null, "大小即时赔率", ou_list));
                        ou_list = fenXiManager.GetOddsList(ou_kind);
                        if (result.OUOddsString != null && !result.OUOddsString.equals(""))
                        {
                            ou_list.add(new EventItem(3));
                            fenXiManager.UpdateEventList(ou_kind, para_id, result.OUOddsString, false);
                        }
                        else
                        {
                            ou_list.add(new EventItem("本场赛事暂无数据"));
                        }
                    }

                    //角球赔率
                    if (result.CornerOdds != null && (result.CornerOdds.Rf_Odds != null || result.CornerOdds.Dx_Odds != null))
                    {
                        List<EventItem> corner_list = new ArrayList<EventItem>();
                        corner_list.add(new EventItem(result.CornerOdds));
                        groupList.add(new BaseGroupInfo<EventItem>("角球赔率", corner_list));
                    }

                    //比赛事件
                    {
                        List<EventItem> list_sj = new ArrayList<EventItem>();
                        if (result.listItems != null)
                        {
                            for (int i = 0; i < result.listItems.size(); i++)
                            {
                                Json_Event.EventSJ sj = result.listItems.get(i);
                                String pName1 = Tools.GetLangName(sj.PlayerNameJ, sj.PlayerNameF, sj.PlayerNameSB);
                                String pName2 = Tools.GetLangName(sj.PlayerName2J, sj.PlayerName2F, sj.PlayerName2SB);

                                list_sj.add(new EventItem(sj.Kind, pName1, pName2, sj.happenTime, sj.isHome == 1));
                            }
                        }

                        // Row kind 9 is always appended, even when there are no events.
                        list_sj.add(new EventItem(9));
                        groupList.add(new BaseGroupInfo<EventItem>("比赛事件", list_sj));
                    }

                    //比赛统计
                    {
                        List<EventItem> list_tj = new ArrayList<EventItem>();
                        if (result.listItemsTech != null && result.listItemsTech.size() > 0)
                        {
                            for (int i = 0; i < result.listItemsTech.size(); i++)
                            {
                                Json_Event.EventTech tech = result.listItemsTech.get(i);
                                list_tj.add(new EventItem(tech.HomeData, tech.Name, tech.AwayData));
                            }
                        }
                        else
                        {
                            list_tj.add(new EventItem("暂无数据"));
                        }
                        groupList.add(new BaseGroupInfo<EventItem>("赛事技术统计", list_tj));
                    }

                    //阵容
                    {
                        List<EventItem> list_zr = new ArrayList<EventItem>();
                        // Assumes Home and Guest are non-null whenever Lineup is.
                        if (result.Lineup != null && (result.Lineup.Home.size() > 0 || result.Lineup.Guest.size() > 0))
                        {
                            list_zr.add(new EventItem("首发阵容", 0));
                            // Rows run to the longer side and the shorter side is padded with
                            // empty name and number. For example, 11 home and 10 away starters
                            // give 11 rows, and the last row has a blank away side.
                            int max_name = Math.max(result.Lineup.Home.size(), result.Lineup.Guest.size());
                            for (int i = 0; i < max_name; i++)
                            {
                                String h_name = "";
                                String g_name = "";
                                if (ScoreApplication.langType == 1)
                                {
                                    if (result.Lineup.Home.size() > i)
                                        h_name = result.Lineup.Home.get(i).NameF.trim();

                                    if (result.Lineup.Guest.size() > i)
                                        g_name = result.Lineup.Guest.get(i).NameF.trim();
                                }
                                else if (ScoreApplication.langType == 2)
                                {
                                    if (result.Lineup.Home.size() > i)
                                        h_name = result.Lineup.Home.get(i).NameSB.trim();

                                    if (result.Lineup.Guest.size() > i)
                                        g_name = result.Lineup.Guest.get(i).NameSB.trim();
                                }
                                else
                                {
                                    if (result.Lineup.Home.size() > i)
                                        h_name = result.Lineup.Home.get(i).NameJ.trim();

                                    if (result.Lineup.Guest.size() > i)
                                        g_name = result.Lineup.Guest.get(i).NameJ.trim();
                                }

                                String h_num = result.Lineup.Home.size() > i ? result.Lineup.Home.get(i).Num : "";
                                String g_num = result.Lineup.Guest.size() > i ? result.Lineup.Guest.get(i).Num : "";

                                list_zr.add(new EventItem(h_num, h_name, g_num, g_name));
                            }
                        }
                        // Substitutes follow the same padding rule under their own header row.
                        if (result.Lineup != null && (result.Lineup.Home_bak.size() > 0 || result.Lineup.Guest_bak.size() > 0))
                        {
                            list_zr.add(new EventItem("替补阵容", 0));

                            int max_name = Math.max(result.Lineup.Home_bak.size(), result.Lineup.Guest_bak.size());
                            for (int i = 0; i < max_name; i++)
                            {
                                String h_name = "";
                                String g_name = "";

                                if (ScoreApplication.langType == 1)
                                {
                                    if (result.Lineup.Home_bak.size() > i)
                                        h_name = result.Lineup.Home_bak.get(i).NameF.trim();

                                    if (result.Lineup.Guest_bak.size() > i)
                                        g_name = result.Lineup.Guest_bak.get(i).NameF.trim();
                                }
                                else if (ScoreApplication.langType == 2)
                                {
                                    if (result.Lineup.Home_bak.size() > i)
                                        h_name = result.Lineup.Home_bak.get(i).NameSB.trim();

                                    if (result.Lineup.Guest_bak.size() > i)
                                        g_name = result.Lineup.Guest_bak.get(i).NameSB.trim();
                                }
                                else
                                {
                                    if (result.Lineup.Home_bak.size() > i)
                                        h_name = result.Lineup.Home_bak.get(i).NameJ.trim();

                                    if (result.Lineup.Guest_bak.size() > i)
                                        g_name = result.Lineup.Guest_bak.get(i).NameJ.trim();
                                }

                                String h_num = result.Lineup.Home_bak.size() > i ? result.Lineup.Home_bak.get(i).Num : "";
                                String g_num = result.Lineup.Guest_bak.size() > i ? result.Lineup.Guest_bak.get(i).Num : "";

                                list_zr.add(new EventItem(h_num, h_name.trim(), g_num, g_name.trim()));
                            }
                        }

                        // The lineup group is left out entirely when neither starters nor
                        // substitutes exist.
                        if (list_zr.size() > 0)
                        {
                            groupList.add(new BaseGroupInfo<EventItem>("阵容", list_zr));
                        }
                    }

                    //进失球概率
                    if (result.JSQ != null && result.JSQ.JSQ_Home != null && result.JSQ.JSQ_Guest != null && result.JSQ.JSQ_Home.size() == 6 && result.JSQ.JSQ_Guest.size() == 6)
                    {
                        List<EventItem> jsq_list = new ArrayList<EventItem>();
                        jsq_list.add(new EventItem(14, "进球", "失球", "时段", "进球", "失球", 0, 0, 0, 0));
                        // These are the per-column maxima over the 6 slots, and every row receives
                        // all four. "%" is stripped before parsing, so "25%" counts as 25.
                        int jqM = 0, sqM = 0, jqA = 0, sqA = 0;
                        for (int i = 0; i < 6; i++)
                        {
                            jqM = Math.max(Tools.ParseInt(result.JSQ.JSQ_Home.get(i).JQ.replace("%", "")), jqM);
                            sqM = Math.max(Tools.ParseInt(result.JSQ.JSQ_Home.get(i).SQ.replace("%", "")), sqM);
                            jqA = Math.max(Tools.ParseInt(result.JSQ.JSQ_Guest.get(i).JQ.replace("%", "")), jqA);
                            sqA = Math.max(Tools.ParseInt(result.JSQ.JSQ_Guest.get(i).SQ.replace("%", "")), sqA);
                        }
                        for (int i = 0; i < 6; i++)
                        {
                            jsq_list.add(new EventItem(15, result.JSQ.JSQ_Home.get(i).JQ, result.JSQ.JSQ_Home.get(i).SQ, result.JSQ.JSQ_Home.get(i).Time, result.JSQ.JSQ_Guest.get(i).JQ, result.JSQ.JSQ_Guest.get(i).SQ, jqM, sqM, jqA, sqA));
                        }

                        // A JSQ_Count of 0 falls back to 10 in the title.
                        groupList.add(new BaseGroupInfo<EventItem>("进失球概率 (近" + (result.JSQ.JSQ_Count != 0 ? result.JSQ.JSQ_Count : 10) + "场)", jsq_list));
                    }


                    //半场全场表数据
                    {
                        List<EventItem> list_bc = new ArrayList<EventItem>();
                        if (result.AllHalf != null && !result.AllHalf.equals(""))
                        {
                            // The -1 limit keeps trailing empty fields, so positions stay fixed.
                            // For example, "a!b!" splits into 3 entries, not 2. At least 9 entries
                            // are needed.
                            String[] ary_bc = result.AllHalf.split("\\!", -1);
                            if (ary_bc.length >= 9)
                            {
                                String[] ary_name = new String[]{"半胜/全胜", "半平/全胜", "半负/全胜",
                                        "半胜/全平", "半平/全平", "半负/全平",
                                        "半胜/全负", "半平/全负", "半负/全负"};
                                String[] ary_name_f = new String[]{"半勝/全勝", "半平/全勝", "半負/全勝",
                                        "半勝/全平", "半平/全平", "半負/全平",
                                        "半勝/全負", "半平/全負", "半負/全負"};
                                // This is display order. Row i shows source entry arr_index[i], so
                                // rows come out grouped by half-time result: 半胜/全胜, 半胜/全平, 半胜/全负,
                                // then 半平/…. The label is picked by the source index so it stays
                                // matched to its data.
                                int[] arr_index = new int[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
                                boolean tt = ConfigManager.isLangFanTi();
                                for (int i = 0; i < arr_index.length; i++)
                                {
                                    int index = arr_index[i];
                                    String[] info = ary_bc[index].split("\\^", -1);
                                    // An entry with fewer than 4 "^"-separated fields is skipped,
                                    // so fewer than 9 rows can result.
                                    if (info.length >= 4)
                                    {
                                        String item_name = tt ? ary_name_f[index] : ary_name[index];
                                        EventItem item = new EventItem(i, item_name, info[0], info[1], info[2], info[3]);
                                        list_bc.add(item);
                                    }
                                }
                            }
                            if (list_bc.size() == 0)
                            {
                                list_bc.add(new EventItem("暂无数据"));
                            }
                            else
                            {
                                // Sums each of the four count columns over the data rows. This
                                // runs before the header row is inserted, so the header is not
                                // counted in its own totals.
                                int hteam_h = 0, hteam_g = 0, gteam_h = 0, gteam_g = 0;
                                for (int i = 0; i < list_bc.size(); i++)
                                {
                                    hteam_h += Tools.ParseInt(list_bc.get(i).bc_hteam_h);
                                    hteam_g += Tools.ParseInt(list_bc.get(i).bc_hteam_g);
                                    gteam_h += Tools.ParseInt(list_bc.get(i).bc_gteam_h);
                                    gteam_g += Tools.ParseInt(list_bc.get(i).bc_gteam_g);
                                }

                                String h = getLangStr(R.string.home_fight);
                                String g = getLangStr(R.string.guest_fight);

                                EventItem item = new EventItem(-1, "", h + "(" + hteam_h + ")", g + "(" + hteam_g + ")", h + "(" + gteam_h + ")", g + "(" + gteam_g + ")");

                                // The totals header goes in at position 0 with row kind -1, above
                                // the data rows.
                                list_bc.add(0, item);
                            }
                        }
                        else
                        {
                            list_bc.add(new EventItem("暂无数据"));
                        }

                        groupList.add(new BaseGroupInfo<EventItem>("半/全场胜负统计 (近两赛季)", list_bc));
                    }
                    // Ads are placed last so their positions are chosen among the finished content
                    // groups.
                    AddListAD_Event(groupList);
                    // Built over fenXiManager.eventGroupList, the same list groupList refers to,
                    // so everything added above is shown.
                    eventAdapter = new EventAdapter_New(Zq_FenXi.this, fenXiManager.eventGroupList, this);

                    expandableListView.setAdapter(eventAdapter);
                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
                    {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
                        {
                            // Returning false keeps the default click handling, so groups can
                            // still collapse and expand.
                            return false;
                        }
                    });
                    // Every group, ads included, starts expanded.
                    for (int i = 0; i < eventAdapter.getGroupCount(); i++)
                    {
                        expandableListView.expandGroup(i);
                    }
                }
            }
        }
    }

    EventAdapter_New eventAdapter;
    FenXiManager fenXiManager;

    /**
     * Spreads the ad groups for slot 18 through the group list. The first ad always goes to the
     * top. Each later ad goes after the first titled group that is not already followed by a group
     * with itemType 1, or at the end if none qualifies.
     */
    private void AddListAD_Event(List<BaseGroupInfo<EventItem>> groupList)
    {
        if (ADItemInfo.IsShowAD())
        {
            List<ADItemInfo> ADList = ADItemInfo.GetADList(18);
            for (int i = 0; i < ADList.size(); i++)
            {
                List<EventItem> itemList = new ArrayList<EventItem>();
                itemList.add(new EventItem(ADList.get(i)));
                // The 1 passed here is the value the placement check compares itemType with, which
                // is what stops two ads from being placed back to back.
                BaseGroupInfo<EventItem> adGroup = new BaseGroupInfo<EventItem>(1, null, "", itemList);
                if (i != 0)
                {
                    for (int j = 0; j < groupList.size(); j++)
                    {
                        // isLast is tested first so that get(j + 1) is never reached on the last
                        // group. Ad groups have an empty title, so they are never chosen as the
                        // group to insert after. For example, with [AD, A, B, C] the second ad
                        // lands after A, giving [AD, A, AD2, B, C], and a third lands after B.
                        boolean isLast = j == groupList.size() - 1;

                        // insert after a titled group that is not already followed by an ad group
                        if (isLast || (!groupList.get(j).groupTitle.equals("") && groupList.get(j + 1).itemType != 1))
                        {
                            groupList.add(j + 1, adGroup);
                            break;
                        }
                    }
                }
                else
                    groupList.add(0, adGroup);
            }
        }
    }
}

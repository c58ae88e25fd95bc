/*
 * Holds the parsed analysis data for one match and loads the raw text for its screens on
 * background tasks. Each loader starts an AsyncTask that first checks BaseManager.MEMORY_CACHE and
 * calls ScoreNetworkRequest on a miss. On the UI thread, the task stores the text in
 * hsResultString, simpleResultString_OddsChange or baseInfoString and then notifies its callback.
 * Parser methods turn Gson JSON or delimited text into teamInfo, sbDetailList, the odds rows of
 * eventGroupList and guessList, which callers read through fields and getters. The guess methods
 * also pick button background and text color resources for each guess row, depending on
 * ConfigManager.bYJ(). UpdateSBDetail has to run before UpdateCornerDetail, because the latter
 * appends to the list the former leaves behind.
 */
package com.garvavio.mobile.score.manager;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.TabButtonCallBack;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.CompanyOddsChange;
import com.garvavio.mobile.score.model.GuessFenxiItem;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.fenxi.EventItem;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.model.json.Json_SBDetail;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_TeamInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared state plus parsing and loading for the analysis screens. No method here synchronizes; the
 * parsers and the onPostExecute callbacks all write the same fields.
 */
public class FenXiManager extends BaseManager {
    /**
     * Replaced on each UpdateTeamInfo call and left null when the JSON cannot be parsed, so
     * readers must check for null.
     */
    public Json_TeamInfo teamInfo = new Json_TeamInfo();
    /**
     * Replaced by UpdateSBDetail, which always leaves a non-null list, and extended by
     * UpdateCornerDetail.
     */
    public List<Json_SBDetail> sbDetailList = new ArrayList<Json_SBDetail>();
    /**
     * Groups of odds rows, each tagged by itemType. GetOddsList finds a group by that tag, and
     * UpdateEventList adds rows to the group's own list.
     */
    public List<BaseGroupInfo<EventItem>> eventGroupList = new ArrayList<BaseGroupInfo<EventItem>>();
    /**
     * Title rows, guess rows and no-data rows in display order. UpdateGuessFenxiList clears and
     * refills whichever list setGuessList last stored.
     */
    List<GuessFenxiItem> guessList = new ArrayList<GuessFenxiItem>();

    public Json_SBOdds sbbfList;
    public Json_JQZJ jqzjList;

    /**
     * Lookup table for GetCompanyName; may be replaced by setListCompany, including with null.
     */
    List<CompanyOddsChange> listCompany = new ArrayList<CompanyOddsChange>();
    String oddsId;
    String baseInfoString;
    String simpleResultString_OddsChange;
    int changeType;

    /**
     * Last loaded text per tab, keyed by the button id as a string. A key whose load found no data
     * maps to "" rather than being absent.
     */
    HashMap<String, String> hsResultString = new HashMap<>();


    public void UpdateTeamInfo(String resultData) {
        // Cleared first so that any failure below leaves null instead of the previous match's
        // data.
        teamInfo = null;
        Gson gson = new Gson();
        try {
            // Gson returns null for a null or empty input, which the null check below also covers.
            teamInfo = gson.fromJson(resultData, new TypeToken<Json_TeamInfo>() {
            }.getType());
        } catch (Exception e) {
            teamInfo = null;
        }

      // Each detail entry is tagged with item type 2 so list adapters can tell these rows apart
      // from other row types.
      if(teamInfo != null && teamInfo.ListDetail != null){
          for (int i = 0; i < teamInfo.ListDetail.size(); i++){
              teamInfo.ListDetail.get(i).itemType = 2;
          }
      }

    }

    /**
     * Parses the detail list and tags each entry with oddsType. On a parse error the list is left
     * empty.
     */
    public void UpdateSBDetail(String resultData, int oddsType){
        // Cleared first so that a failed parse never leaves the previous match's list in place.
        sbDetailList = null;
        Gson gson = new Gson();
        try {
            sbDetailList = gson.fromJson(resultData, new TypeToken<List<Json_SBDetail>>() {
            }.getType());
        } catch (Exception e) {
            sbDetailList = null;
        }

        if(sbDetailList != null){
            for (int i = 0; i < sbDetailList.size(); i++){
                sbDetailList.get(i).itemType = oddsType;
            }
        } else {
            // An empty list instead of null lets UpdateCornerDetail call addAll without a null
            // check.
            sbDetailList = new ArrayList<Json_SBDetail>();
        }
    }

    /**
     * Adds the corner-odds rows of one match to sbDetailList, each tagged with oddsType. The rows
     * come as the same JSON list that UpdateSBDetail reads; a parse error adds nothing.
     */
    public void UpdateCornerDetail(String resultData, int oddsType){
        // A separate list is used so that a parse failure leaves the rows already in sbDetailList
        // untouched.
        List<Json_SBDetail> list = null;
        Gson gson = new Gson();
        try {
            list = gson.fromJson(resultData, new TypeToken<List<Json_SBDetail>>() {
            }.getType());
        } catch (Exception e) {
            list = null;
        }

        if(list != null){
            for (int i = 0; i < list.size(); i++){
                list.get(i).itemType = oddsType;
            }
            // The rows are appended after the existing ones. Calling this twice with the same text
            // adds the rows twice.
            sbDetailList.addAll(list);
        }
    }

    public void ClearEventGroupList(){
        eventGroupList.clear();
    }

    /**
     * Returns the group's own list, so callers that add to it change that group. When no group has
     * the type, the result is a new empty list that belongs to no group.
     */
    public List<EventItem> GetOddsList(int groupItemType){
        List<EventItem> dataList;
        for (int i = 0; i < eventGroupList.size(); i++){
            if(eventGroupList.get(i).itemType == groupItemType){
                dataList = eventGroupList.get(i).dataList;
                return dataList;
            }
        }

        dataList = new ArrayList<EventItem>();
        return dataList;
    }

    /**
     * 更新指数变化
     * @param isPartial 是否为增量更新
     */
    public void UpdateEventList(int groupItemType, String page_matchID, String result, boolean isPartial){
        // Rows added below go straight into the matching group, because GetOddsList returns that
        // group's list rather than a copy.
        List<EventItem> oddsList = GetOddsList(groupItemType);

        // An incremental update only merges into a list that already holds rows. A list with zero
        // or one entry is left for a full load to fill.
        if(isPartial && oddsList.size() <= 1){
            return;
        }

        // Records are split on "!", and fields within a record on ",". The limit -1 keeps trailing
        // empty fields, so field positions stay fixed even when the last values are blank.
        String[] items = result.split("\\!", -1);

        // Only records whose first field equals page_matchID are read; all others are skipped.
        for (int i = 0; i < items.length; i++) {
            String[] subItems = items[i].split("\\,", -1);
            String matchId = subItems[0];
            if(!page_matchID.equals(matchId)){
                continue;
            }

            // In a full load rows are numbered 1, 2, 3 in the order they are accepted.
            int rowIndex = 1;
            // Ids already used in this record, including a counterpart merged into an earlier row,
            // so a merged 全 or 半 row is not emitted again as its own row.
            List<String> listAddID = new ArrayList<String>();
            for (int j = 1; j < subItems.length; j++){
                String[] infos = subItems[j].split("\\^", -1);
                int len = infos.length;
                // A row needs at least 12 "^" fields (0 to 11). Shorter rows and repeated ids are
                // skipped and take no row number.
                if(len < 12 || listAddID.contains(infos[0])){
                    continue;
                }
                listAddID.add(infos[0]);

                boolean isTheSameOdds = false;

                boolean isUnion = false; //是否半全合并了
                String rqdx_minute = infos[1];
                String rqdx_status = infos[11];

                String rqdx_score;
                // An empty home score gives an empty score instead of a lone "-".
                if(infos[2].equals("")){
                    rqdx_score = "";
                }
                else{
                    rqdx_score = infos[2] + "-" + infos[3]; //2.主队得分,3.客队得分
                }

                String rqdx_h_oddsId = ""; //0.数据编号
                String rqdx_a_oddsId = ""; //0.数据编号
                String rqdx_h_cp_home = "", rqdx_h_cp_pankou = "", rqdx_h_cp_guest = ""; //5.初盘主队指数,6.初盘盘口,7.初盘客队指数
                String rqdx_h_js_home = "", rqdx_h_js_pankou = "", rqdx_h_js_guest = ""; //8.即盘主队指数,9.即盘盘口,10.即盘客队指数
                String rqdx_a_cp_home = "", rqdx_a_cp_pankou = "", rqdx_a_cp_guest = ""; //5.初盘主队指数,6.初盘盘口,7.初盘客队指数
                String rqdx_a_js_home = "", rqdx_a_js_pankou = "", rqdx_a_js_guest = ""; //8.即盘主队指数,9.即盘盘口,10.即盘客队指数
                // Minute and both scores, used to find the counterpart row of the other kind at
                // the same moment. For a 半 row "a1^30^1^0^半^…", the search string is "30^1^0^全".
                String matchString = infos[1] + "^" + infos[2] + "^" + infos[3];
                if(infos[4].equals("半")){
                    rqdx_h_oddsId = infos[0];
                    rqdx_h_cp_home = infos[5];
                    rqdx_h_cp_pankou = infos[6];
                    rqdx_h_cp_guest = infos[7];
                    rqdx_h_js_home = infos[8];
                    rqdx_h_js_pankou = infos[9];
                    rqdx_h_js_guest = infos[10];

                    // Scans every field of the record, including the match id at index 0. When
                    // several fields contain the string, the values of the last match are the ones
                    // kept.
                    for (int k = 0; k < subItems.length; k++) {
                        if(subItems[k].contains(matchString + "^全")){
                            String[] infos_a = subItems[k].split("\\^", -1);
                            // The counterpart needs at least 11 fields, since indexes up to 10 are
                            // read.
                            if(infos_a.length >= 11){ //半全合并了
                                isUnion = true;
                                listAddID.add(infos_a[0]); //记录数据编号

                                rqdx_a_oddsId = infos_a[0];
                                rqdx_a_cp_home = infos_a[5];
                                rqdx_a_cp_pankou = infos_a[6];
                                rqdx_a_cp_guest = infos_a[7];
                                rqdx_a_js_home = infos_a[8];
                                rqdx_a_js_pankou = infos_a[9];
                                rqdx_a_js_guest = infos_a[10];
                            }
                        }
                    }
                }
                else if(infos[4].equals("全")){
                    rqdx_a_oddsId = infos[0];
                    rqdx_a_cp_home = infos[5];
                    rqdx_a_cp_pankou = infos[6];
                    rqdx_a_cp_guest = infos[7];
                    rqdx_a_js_home = infos[8];
                    rqdx_a_js_pankou = infos[9];
                    rqdx_a_js_guest = infos[10];

                    // Same merge as above with the roles swapped: a 全 row looks for the 半 row with
                    // the same minute and score.
                    for (int k = 0; k < subItems.length; k++) {
                        if(subItems[k].contains(matchString + "^半")){
                            String[] infos_h = subItems[k].split("\\^", -1);
                            if(infos_h.length >= 11){ //半全合并了
                                isUnion = true;
                                listAddID.add(infos_h[0]); //记录数据编号

                                rqdx_h_oddsId = infos_h[0];
                                rqdx_h_cp_home = infos_h[5];
                                rqdx_h_cp_pankou = infos_h[6];
                                rqdx_h_cp_guest = infos_h[7];
                                rqdx_h_js_home = infos_h[8];
                                rqdx_h_js_pankou = infos_h[9];
                                rqdx_h_js_guest = infos_h[10];
                            }
                        }
                    }
                }

                // In an incremental update the new row is numbered after the highest row number
                // already stored for this match.
                int maxRowIndex = 0; //当前比赛最大行号
                if(isPartial){
                    for (int k = 0; k < oddsList.size(); k++) {
                        Zq_GoingOdds o = oddsList.get(k).odds;
                        // Only stored rows of this match are compared. Entries whose type is 1 or
                        // 3 are skipped, as are entries without odds.
                        if(o != null && o.getMatchId() != null && o.getMatchId().equals(matchId)
                                && o.getItemType() != 1
                                && o.getItemType() != 3){

                            if(maxRowIndex <= o.getRowIndex()){
                                maxRowIndex = o.getRowIndex();
                            }

                            // When Tools.IsTheSameOdds matches a stored row, that row is updated
                            // in place and no new row is added. More than one stored row can be
                            // updated this way.
                            if (Tools.IsTheSameOdds(o, rqdx_status, rqdx_minute, rqdx_score)) {
                                isTheSameOdds = true;

                                // A 半 row that was not merged only moves the stored row's minute
                                // and score. Full-time values change only when a 全 counterpart was
                                // merged.
                                if (infos[4].equals("半")) { //如果是半场指数变化
                                    o.setRqdx_minute(rqdx_minute);
                                    o.setRqdx_score(rqdx_score);
                                    if (isUnion) { //将半场的指数变化也放在了对应的全场指数变化上显示
                                        // AddIntValue receives the new value together with the
                                        // stored one, so these calls must come before the setters
                                        // below overwrite the stored value.
                                        o.AddIntValue(Zq_GoingOdds.EnumGoing.a_home.intValue(), rqdx_a_js_home, o.getRqdx_a_js_home());
                                        o.AddIntValue(Zq_GoingOdds.EnumGoing.a_pankou.intValue(), rqdx_a_js_pankou, o.getRqdx_a_js_pankou());
                                        o.AddIntValue(Zq_GoingOdds.EnumGoing.a_guest.intValue(), rqdx_a_js_guest, o.getRqdx_a_js_guest());

                                        // Opening values are filled only while still empty, so the
                                        // first opening values seen for a row are kept.
                                        if (o.getRqdx_a_cp_home().equals("")) {
                                            o.setRqdx_a_cp_home(rqdx_a_cp_home);
                                        }
                                        if (o.getRqdx_a_cp_pankou().equals("")) {
                                            o.setRqdx_a_cp_pankou(rqdx_a_cp_pankou);
                                        }
                                        if (o.getRqdx_a_cp_guest().equals("")) {
                                            o.setRqdx_a_cp_guest(rqdx_a_cp_guest);
                                        }

                                        o.setRqdx_a_js_home(rqdx_a_js_home);
                                        o.setRqdx_a_js_pankou(rqdx_a_js_pankou);
                                        o.setRqdx_a_js_guest(rqdx_a_js_guest);
                                    }
                                } else if (infos[4].equals("全")) { //如果是全场指数变化
                                    // The same update as the merged 半 case, applied directly for a
                                    // 全 row.
                                    o.setRqdx_minute(rqdx_minute);
                                    o.setRqdx_score(rqdx_score);
                                    o.AddIntValue(Zq_GoingOdds.EnumGoing.a_home.intValue(), rqdx_a_js_home, o.getRqdx_a_js_home());
                                    o.AddIntValue(Zq_GoingOdds.EnumGoing.a_pankou.intValue(), rqdx_a_js_pankou, o.getRqdx_a_js_pankou());
                                    o.AddIntValue(Zq_GoingOdds.EnumGoing.a_guest.intValue(), rqdx_a_js_guest, o.getRqdx_a_js_guest());

                                    if (o.getRqdx_a_cp_home().equals("")) {
                                        o.setRqdx_a_cp_home(rqdx_a_cp_home);
                                    }
                                    if (o.getRqdx_a_cp_pankou().equals("")) {
                                        o.setRqdx_a_cp_pankou(rqdx_a_cp_pankou);
                                    }
                                    if (o.getRqdx_a_cp_guest().equals("")) {
                                        o.setRqdx_a_cp_guest(rqdx_a_cp_guest);
                                    }

                                    o.setRqdx_a_js_home(rqdx_a_js_home);
                                    o.setRqdx_a_js_pankou(rqdx_a_js_pankou);
                                    o.setRqdx_a_js_guest(rqdx_a_js_guest);
                                }

                            }
                        }
                    }
                }


                // A row number of maxRowIndex + 1 places a new incremental row after the stored
                // rows of this match. If none are stored, it becomes row 1.
                Zq_GoingOdds o_new = new Zq_GoingOdds(
                        matchId,
                        isPartial ? (maxRowIndex + 1) : rowIndex,

                        rqdx_minute,
                        rqdx_score,
                        rqdx_h_oddsId,
                        rqdx_a_oddsId,
                        rqdx_h_cp_home,
                        rqdx_h_cp_pankou,
                        rqdx_h_cp_guest,
                        rqdx_h_js_home,
                        rqdx_h_js_pankou,
                        rqdx_h_js_guest,
                        rqdx_a_cp_home,
                        rqdx_a_cp_pankou,
                        rqdx_a_cp_guest,
                        rqdx_a_js_home,
                        rqdx_a_js_pankou,
                        rqdx_a_js_guest,
                        rqdx_status);

                // A full load adds every accepted row without comparing against the list. An
                // incremental update adds only rows that matched no stored row.
                boolean isNeedAdd = false;
                if(isPartial){
                    if(!isTheSameOdds){
                        isNeedAdd = true;
                    }
                }
                else{
                    isNeedAdd = true;
                }

                if(isNeedAdd){
                    oddsList.add(new EventItem(groupItemType, o_new));
                }

                // Incremental updates number rows from maxRowIndex instead, so the counter is not
                // advanced there.
                if(!isPartial){
                    rowIndex++;
                }
            }
        }
    }

    public List<GuessFenxiItem> getGuessList() {
        return guessList;
    }

    public void setGuessList(List<GuessFenxiItem> guessList) {
        this.guessList = guessList;
    }

    /**
     * Applies the user's own bet to every guess row of the given type and locks those rows by
     * marking them not betable.
     */
    public void UpdateGuessItem(int itemType, String pankou, String buy, int guesskind) {
        boolean bYJ = ConfigManager.bYJ();

        for (int i = 0; i < guessList.size(); i++) {
            GuessFenxiItem item = guessList.get(i);
            if (item.itemType == itemType) {
                item.setBetable(false);

                // When guesskind is 2 the handicap comparison is skipped. Otherwise, a row whose
                // handicap differs from pankou is greyed on both sides and its counts are left
                // alone.
                if(guesskind != 2 && !item.getPankou().equals(pankou))
                {
                    SetButtonColor(item,bYJ,true,"gray");
                    SetButtonColor(item,bYJ,false,"gray");
                }
                else
                {
                    // Odd codes 1, 3, 5 and 7 count as a left-side bet: left red, right grey. The
                    // left count, parsed by Tools.ParseInt, goes up by one; for example, "12"
                    // becomes "13".
                    if (buy.equals("1") || buy.equals("3") || buy.equals("5") || buy.equals("7")) {
                        SetButtonColor(item,bYJ,true,"red");
                        SetButtonColor(item,bYJ,false,"gray");
                        item.setNums_l(String.valueOf(Tools.ParseInt(item.getNums_l()) + 1));
                        item.setUserbet(buy);
                    } else if (buy.equals("2") || buy.equals("4") || buy.equals("6") || buy.equals("8")) {
                        SetButtonColor(item,bYJ,true,"gray");
                        SetButtonColor(item,bYJ,false,"blue");
                        item.setNums_r(String.valueOf(Tools.ParseInt(item.getNums_r()) + 1));
                        item.setUserbet(buy);
                    }
                }
            }
        }
    }

    /**
     * Three-button version: every row of the type is locked. On a row whose handicap equals
     * pankou, the button whose number equals buy turns "on" and the rest turn grey.
     */
    public void UpdateGuessItem_Jc(int itemType, String pankou, String buy) {
        boolean bYJ = ConfigManager.bYJ();
        for (int i = 0; i < guessList.size(); i++) {
            GuessFenxiItem item = guessList.get(i);
            if (item.itemType == itemType) {
                item.setBetable(false);

                if(item.getPankou().equals(pankou))
                {
                    SetButtonColor_jc(item,bYJ,1,(buy.equals("1")?"on":"gray"));
                    SetButtonColor_jc(item,bYJ,2,(buy.equals("2")?"on":"gray"));
                    SetButtonColor_jc(item,bYJ,3,(buy.equals("3")?"on":"gray"));
                }
                else{
                    SetButtonColor_jc(item,bYJ,1,"gray");
                    SetButtonColor_jc(item,bYJ,2,"gray");
                    SetButtonColor_jc(item,bYJ,3,"gray");
                }
            }
        }
    }

    /**
     * Refills guessList in place from "guessid$$handicap rows$$over/under rows": a title and the
     * rows of each part (item types 1 and 2), or a no-data row for an empty part. Returns false
     * when neither part has a row.
     */
    public boolean UpdateGuessFenxiList(String result) {
        // The list is cleared before the length check, so text with fewer than three "$$" parts
        // leaves guessList empty.
        guessList.clear();
        // With limit -1, "g1$$rowA!rowB$$" splits into "g1", "rowA!rowB" and "". The empty third
        // part still yields three pieces and leads to a no-data row for the second section.
        String[] infos = result.split("\\$\\$", -1);
        if (infos.length < 3) {
            return false;
        }
        boolean bYJ = ConfigManager.bYJ();
        String guessid = infos[0];
        // Both sections are always built, even when the first has no rows, so each section has a
        // title row.
        boolean hasRQ = AddGuessFenxiItems(1, "让球竞猜", guessid, infos[1]);
        boolean hasDX = AddGuessFenxiItems(2, "大小竞猜", guessid, infos[2]);

        // Only rows of type 1 or 2 are colored here; other rows keep what their constructor set.
        for (int i = 0; i < guessList.size(); i++) {
            GuessFenxiItem sub = guessList.get(i);
            if (sub.itemType == 1 || sub.itemType == 2) {
                String userbet = sub.getUserbet();
                // A stored bet of 1 or 3 marks the left button, and 2 or 4 the right one. With no
                // recognized bet, both buttons are white when the row is still betable and grey
                // otherwise.
                if (userbet.equals("1") || userbet.equals("3")) {
                    SetButtonColor(sub, bYJ, true, "red");
                    SetButtonColor(sub, bYJ, false, "gray");
                } else if (userbet.equals("2") || userbet.equals("4")) {
                    SetButtonColor(sub, bYJ, true, "gray");
                    SetButtonColor(sub, bYJ, false, "blue");
                } else {
                    SetButtonColor(sub, bYJ, true, sub.isBetable() ? "white" : "gray");
                    SetButtonColor(sub, bYJ, false, sub.isBetable() ? "white" : "gray");
                }
            }
        }
        // The result is true when either section produced at least one guess row.
        return hasRQ || hasDX;
    }

    /**
     * Adds the title row, then one row per "!"-separated entry that has at least nine "^" fields.
     * Fields 7 and 8 are read as booleans that are true only for "1".
     */
    private boolean AddGuessFenxiItems(int itemType, String title, String guessid, String part) {
        guessList.add(new GuessFenxiItem(title));
        // The size after the title is remembered so the method can tell whether any guess row was
        // added.
        int count = guessList.size();
        String[] rows = part.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] item = rows[i].split("\\^", -1);
            if (item.length >= 9) {
                guessList.add(new GuessFenxiItem(itemType, guessid,
                        item[0], item[1], item[2],
                        item[3], item[4],
                        item[5], item[6],
                        item[7].equals("1"), item[8].equals("1")));
            }
        }
        // When no entry qualified, a no-data row follows the title and the section reports false.
        if (guessList.size() == count) {
            guessList.add(new GuessFenxiItem(true));
            return false;
        }
        return true;
    }

    /**
     * The join reply of the guess screen updates its item just as UpdateGuessItem does.
     */
    public void UpdateGuessItem_JoinFinish(int itemType, String pankou, String buy, int guesskind) {
        UpdateGuessItem(itemType, pankou, buy, guesskind);
    }

    /**
     * Maps a color name and the bYJ flag to a drawable and a text color resource, then sets them
     * on the left or right button. A name other than red, blue, white or gray leaves both values
     * 0.
     */
    public void SetButtonColor(GuessFenxiItem sub, boolean bYJ,boolean bLeftButton, String color)
    {
        int bgColor = 0;
        int fontColor = 0;
        // Red and blue use white text. The _skin_yj variants of the resources are chosen when bYJ
        // is true.
        if(color.equals("red"))
        {
            if(bYJ){
                bgColor = R.drawable.bg_guess_bet_red_skin_yj;
            }
            else{
                bgColor = R.drawable.bg_guess_bet_red;
            }

            if(bYJ)
            {
                fontColor = R.color.white_skin_yj;
            }
            else{
                fontColor = R.color.white;
            }
        }
        else if(color.equals("blue"))
        {
            if(bYJ){
                bgColor = R.drawable.bg_guess_bet_blue_skin_yj;
            }
            else{
                bgColor = R.drawable.bg_guess_bet_blue;
            }

            if(bYJ)
            {
                fontColor = R.color.white_skin_yj;
            }
            else{
                fontColor = R.color.white;
            }
        }
        else if(color.equals("white"))
        {
            if(bYJ)
            {
                bgColor = R.drawable.bg_guess_bet_white_skin_yj;
            }
            else{
                bgColor = R.drawable.bg_guess_bet_white;
            }

            if(bYJ)
            {
                fontColor = R.color.black;
            }
            else{
                if(bLeftButton)
                {
                    fontColor = R.color.red_guess;
                }
                else{
                    fontColor = R.color.blue_guess;
                }
            }
        }
        else if(color.equals("gray"))
        {
            if(bYJ)
            {
                bgColor = R.drawable.bg_guess_bet_gray_skin_yj;
            }
            else{
                bgColor = R.drawable.bg_guess_bet_gray;
            }

            if(bYJ)
            {
                fontColor = R.color.black_skin_yj;
            }
            else{
                if(bLeftButton)
                {
                    fontColor = R.color.red_guess;
                }
                else{
                    fontColor = R.color.blue_guess;
                }
            }
        }
        if(bLeftButton)
        {
            sub.setBtnLeftBgValue(bgColor);
            sub.setBtnLeftColorValue(fontColor);
        }else{
            sub.setBtnRightBgValue(bgColor);
            sub.setBtnRightColorValue(fontColor);
        }

    }

    /**
     * Sets background and text color for the left, middle or right button (index 1, 2 or 3). The
     * text color depends only on bYJ, and any other index changes nothing.
     */
    public void SetButtonColor_jc(GuessFenxiItem sub, boolean bYJ,int buttonIndex, String color)
    {
        int bgColor = 0;
        int fontColor;
        if(bYJ)
        {
            fontColor = R.color.black_skin_yj;
        }
        else{
            fontColor = R.color.black;
        }

        // The background drawable depends on the color name and the button position. A color other
        // than white, on or gray leaves the background 0.
        if(color.equals("white"))
        {
            if(buttonIndex == 1){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_left_skin_yj;
                }else{
                    bgColor = R.drawable.bg_guess_bet_left;
                }
            }
            else if(buttonIndex == 2){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_mid_skin_yj;
                }else{
                    bgColor = R.drawable.bg_guess_bet_mid;
                }
            }
            else if(buttonIndex == 3){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_right_skin_yj;
                }else{
                    bgColor = R.drawable.bg_guess_bet_right;
                }
            }


        }
        else  if(color.equals("on"))
        {
            if(buttonIndex == 1){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_left_on_skin_yj;
                }
                else{
                    bgColor = R.drawable.bg_guess_bet_left_on;
                }
            }
            else if(buttonIndex == 2){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_mid_on_skin_yj;
                }
                else{
                    bgColor = R.drawable.bg_guess_bet_mid_on;
                }
            }
            else if(buttonIndex == 3){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_right_on_skin_yj;
                }
                else{
                    bgColor = R.drawable.bg_guess_bet_right_on;
                }
            }


        }
        else if(color.equals("gray"))
        {
            if(buttonIndex == 1){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_left_gray_skin_yj;
                }
                else{
                    bgColor = R.drawable.bg_guess_bet_left_gray;
                }
            }
            else if(buttonIndex == 2){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_mid_gray_skin_yj;
                }
                else{
                    bgColor = R.drawable.bg_guess_bet_mid_gray;
                }
            }
            else if(buttonIndex == 3){
                if(bYJ)
                {
                    bgColor = R.drawable.bg_guess_bet_right_gray_skin_yj;
                }
                else{
                    bgColor = R.drawable.bg_guess_bet_right_gray;
                }
            }
        }

        if(buttonIndex == 1){
            sub.setBtnLeftBgValue(bgColor);
            sub.setBtnLeftColorValue(fontColor);
        }else if(buttonIndex == 2){
            sub.setBtnMidBgValue(bgColor);
            sub.setBtnMidColorValue(fontColor);
        }else if(buttonIndex == 3){
            sub.setBtnRightBgValue(bgColor);
            sub.setBtnRightColorValue(fontColor);
        }
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getOddsId() {
        return oddsId;
    }

    public void setOddsId(String oddsId) {
        this.oddsId = oddsId;
    }

    public void setListCompany(List<CompanyOddsChange> listCompany) {
        this.listCompany = listCompany;
    }

    public List<CompanyOddsChange> getListCompanyList() {
        return listCompany;
    }

    /**
     * Linear search over listCompany that returns the name of the first entry with an equal odds
     * id. A null or empty table, or no match, gives "".
     */
    public String GetCompanyName(String oddsId) {
        if (listCompany == null || listCompany.size() == 0) {
            return "";
        }

        for (int i = 0; i < listCompany.size(); i++) {
            CompanyOddsChange o = listCompany.get(i);
            if (o.getOddsId().equals(oddsId)) {
                return o.getName();
            }
        }

        return "";
    }

    public String getBaseInfoString() {
        return baseInfoString;
    }

    public void setBaseInfoString(String baseInfoString) {
        this.baseInfoString = baseInfoString;
    }


    public HashMap<String, String> getHsResultString() {
        return hsResultString;
    }

    /**
     * Afterwards the key always exists: the result is stored when Tools.hasNetData accepts it, and
     * "" otherwise.
     */
    public void putHsResultString(String selectedBtnId, String result) {
        if (hsResultString.containsKey(selectedBtnId)) {
            hsResultString.remove(selectedBtnId);
        }

        if (Tools.hasNetData(result)) {
            hsResultString.put(selectedBtnId, result);
        } else {
            hsResultString.put(selectedBtnId, "");
        }
    }

    public String getSimpleResultString_OddsChange() {
        return simpleResultString_OddsChange;
    }

    public void setSimpleResultString_OddsChange(String simpleResultString_OddsChange) {
        this.simpleResultString_OddsChange = simpleResultString_OddsChange;
    }

    /**
     * Fetches the text for one tab in the background. The outcome arrives through
     * callback.loadDataFinish with "SUCCESS" or "NO_DATA", after hsResultString has been updated.
     */
    public void LoadFenXi(int selectedBtnId, FenXiZqCallBack callback, String matchId) {
        LoadFenXiTask task = new LoadFenXiTask(callback, selectedBtnId);
        task.execute(matchId);
    }

    /**
     * All request data travels in the task's fields, so the string passed to execute is not read.
     */
    public void LoadFenXiZq_OddsChange(FenXiZqCallBack callback, String matchId, String oddsId, int ChangeType, boolean bFootball) {
        LoadFenXiZqChangeViewTask task = new LoadFenXiZqChangeViewTask(callback, matchId, oddsId, ChangeType, bFootball);
        task.execute("");
    }

    /**
     * On success the text becomes baseInfoString before callback.loadBaseDataFinish is called.
     */
    public void LoadFenXiZqBaseInfo(FenXiZqCallBack callback, String matchId) {
        LoadFenXiZqBaseInfoTask task = new LoadFenXiZqBaseInfoTask(callback);
        task.execute(matchId);
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, so hsResultString
     * and the callback are touched only on the UI thread.
     */
    private class LoadFenXiTask extends AsyncTask<String, Void, String> {

        FenXiZqCallBack callback;
        int selectedBtnId;

        public LoadFenXiTask(FenXiZqCallBack callBack, int selectedBtnId) {
            this.callback = callBack;
            this.selectedBtnId = selectedBtnId;
        }

        @Override
        protected String doInBackground(String... params) {
            // The key combines button id, match id and language, so each tab of each match in each
            // language is cached separately.
            String CacheKey = "FenXiService_LoadFenXiTask_" + selectedBtnId + "_" + params[0] + "_" + ScoreApplication.langType;

            String resultStrings = BaseManager.MEMORY_CACHE.get(CacheKey);

            // A cached "" counts as a miss and triggers a new request.
            if (resultStrings == null || resultStrings.equals("")) {
                // A button id not listed below leaves the lookup result, null or "", in place,
                // which ends as "NO_DATA".
                if (selectedBtnId == R.id.btn_fenxi_gk) {
                    resultStrings = ScoreNetworkRequest.getFenXiGK(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_tj) {
                    resultStrings = ScoreNetworkRequest.getFenXiTJ(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_fx) {
                    resultStrings = ScoreNetworkRequest.getFenXiFX(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_yp) {
                    resultStrings = ScoreNetworkRequest.getFenXiYP(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_op) {
                    resultStrings = ScoreNetworkRequest.getFenXiOP(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_dx) {
                    resultStrings = ScoreNetworkRequest.getFenXiDX(params[0], ScoreApplication.langType);
                }else if (selectedBtnId == R.id.btnGuess) {
                    resultStrings = ScoreNetworkRequest.getFenXi_Guess_Lq(params[0]);
                }else if (selectedBtnId == R.id.btnLive) {
                    resultStrings = ScoreNetworkRequest.getFenXi_Lq_Live(params[0]);
                }

                //竞猜数据不缓存
                if(selectedBtnId != R.id.btnGuess && Tools.hasNetData(resultStrings)){
                    // Cached for 30 seconds, and only when Tools.hasNetData accepts the text.
                    BaseManager.MEMORY_CACHE.put(CacheKey, resultStrings, 30L, TimeUnit.SECONDS);
                }
            }

            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            if (hsResultString.containsKey(String.valueOf(selectedBtnId))) {
                hsResultString.remove(String.valueOf(selectedBtnId));
            }

            // The map is keyed by String.valueOf(selectedBtnId), the same form callers use with
            // putHsResultString and getHsResultString.
            if (Tools.hasNetData(result)) {
                hsResultString.put(String.valueOf(selectedBtnId), result);
                callback.loadDataFinish("SUCCESS", selectedBtnId,"");
            } else {
                hsResultString.put(String.valueOf(selectedBtnId), "");
                callback.loadDataFinish("NO_DATA", selectedBtnId,"");
            }
        }
    }

    private class LoadFenXiZqChangeViewTask extends AsyncTask<String, Void, String> {

        FenXiZqCallBack callback;
        String oddsId;
        String matchId;
        int ChangeType;
        boolean bFootball;

        public LoadFenXiZqChangeViewTask(FenXiZqCallBack callBack, String matchId, String oddsId, int ChangeType, boolean bFootball) {
            this.callback = callBack;
            this.oddsId = oddsId;
            this.matchId = matchId;
            this.ChangeType = ChangeType;
            this.bFootball = bFootball;
        }

        @Override
        protected String doInBackground(String... params) {
            // The key includes the odds id, change type, the bFootball flag and language, since
            // each of them selects different data.
            String CacheKey = "LoadFenXiZqChangeViewTask_" + matchId + "_" + oddsId + "_" + ChangeType + "_" + bFootball + "_" + ScoreApplication.langType;

            String resultStrings = BaseManager.MEMORY_CACHE.get(CacheKey);

            // Unlike the tab loader, a miss here is any value Tools.hasNetData rejects, not only
            // null or "".
            if (!Tools.hasNetData(resultStrings)) {
                // bFootball chooses between the Zq and Lq requests, and ChangeType 1, 2 or 3
                // chooses the kind. Type 3 also sends the match id, and any other type makes no
                // request.
                if (bFootball) {
                    if (ChangeType == 1) {
                        resultStrings = ScoreNetworkRequest.getFenXi_Zq_OddsChange(oddsId);
                    } else if (ChangeType == 2) {
                        resultStrings = ScoreNetworkRequest.getFenXi_Zq_DX_OddsChange(oddsId);
                    } else if (ChangeType == 3) {
                        resultStrings = ScoreNetworkRequest.getFenXi_Zq_OP_OddsChange(matchId, oddsId);
                    }
                } else {
                    if (ChangeType == 1) {
                        resultStrings = ScoreNetworkRequest.getFenXi_Lq_OddsChange(oddsId);
                    } else if (ChangeType == 2) {
                        resultStrings = ScoreNetworkRequest.getFenXi_Lq_DX_OddsChange(oddsId);
                    } else if (ChangeType == 3) {
                        resultStrings = ScoreNetworkRequest.getFenXi_Lq_OP_OddsChange(matchId, oddsId);
                    }
                }

                if (Tools.hasNetData(resultStrings)) {
                    BaseManager.MEMORY_CACHE.put(CacheKey, resultStrings, 30L, TimeUnit.SECONDS);
                }
            }

            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            // On failure simpleResultString_OddsChange keeps its previous value, so callers should
            // rely on the status passed to the callback.
            if (Tools.hasNetData(result)) {
                setSimpleResultString_OddsChange(result);
                callback.loadOddsChangeFinish("SUCCESS", oddsId, ChangeType);
            } else {
                callback.loadOddsChangeFinish("NO_DATA", oddsId, ChangeType);
            }
        }
    }

    private class LoadFenXiZqBaseInfoTask extends AsyncTask<String, Void, String> {

        FenXiZqCallBack callback;

        public LoadFenXiZqBaseInfoTask(FenXiZqCallBack callBack) {
            this.callback = callBack;
        }

        @Override
        protected String doInBackground(String... params) {
            // The key carries the match id and the language.
            String CacheKey = "LoadFenXiZqBaseInfoTask_" + params[0] + "_" + ScoreApplication.langType;

            // A null or "" lookup triggers a request, and the request's result is put into the
            // cache for 30 seconds without a data check.
            String resultStrings = BaseManager.MEMORY_CACHE.get(CacheKey);

            if (resultStrings == null || resultStrings.equals("")) {

                resultStrings = ScoreNetworkRequest.getFenXi_Zq_Base(params[0], ScoreApplication.langType);

                BaseManager.MEMORY_CACHE.put(CacheKey, resultStrings, 30L, TimeUnit.SECONDS);
            }

            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {


            // Any non-empty text counts as success here; Tools.hasNetData is not consulted.
            if (result != null && !result.equals("")) {
                setBaseInfoString(result);
                callback.loadBaseDataFinish("SUCCESS");
            } else {
                callback.loadBaseDataFinish("NO_DATA");
            }
        }
    }

    /**
     * Same flow as LoadFenXi, but for the Wq requests, and it reports through a TabButtonCallBack.
     */
    public void LoadWqFenXi(int selectedBtnId, TabButtonCallBack callback, String matchId) {
        LoadWqFenXiTask task = new LoadWqFenXiTask(callback, selectedBtnId);
        task.execute(matchId);
    }

    private class LoadWqFenXiTask extends AsyncTask<String, Void, String> {

        TabButtonCallBack callback;
        int selectedBtnId;

        public LoadWqFenXiTask(TabButtonCallBack callBack, int selectedBtnId) {
            this.callback = callBack;
            this.selectedBtnId = selectedBtnId;
        }

        @Override
        protected String doInBackground(String... params) {
            String CacheKey = "FenXiService_LoadWqFenXiTask_" + selectedBtnId + "_" + params[0] + "_" + ScoreApplication.langType;

            String resultStrings = BaseManager.MEMORY_CACHE.get(CacheKey);
            // A request is made only when the lookup returns null, and whatever it returns is
            // stored for 30 seconds. A button id not listed below makes no request.
            if (resultStrings == null) {
                if (selectedBtnId == R.id.btn_fenxi_gk) {
                    resultStrings = ScoreNetworkRequest.getWqFenXiGK(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_fx) {
                    resultStrings = ScoreNetworkRequest.getWqFenXiFX(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_yp) {
                    resultStrings = ScoreNetworkRequest.getWqFenXiYP(params[0], ScoreApplication.langType);
                } else if (selectedBtnId == R.id.btn_fenxi_op) {
                    resultStrings = ScoreNetworkRequest.getWqFenXiOP(params[0], ScoreApplication.langType);
                }

                BaseManager.MEMORY_CACHE.put(CacheKey, resultStrings, 30L, TimeUnit.SECONDS);
            }

            return resultStrings;
        }

        @Override
        protected void onPostExecute(String result) {
            if (hsResultString.containsKey(String.valueOf(selectedBtnId))) {
                hsResultString.remove(String.valueOf(selectedBtnId));
            }

            // As in LoadFenXiTask, the key always ends up present, holding the text or "", before
            // the callback reports "SUCCESS" or "NO_DATA".
            if (Tools.hasNetData(result)) {
                hsResultString.put(String.valueOf(selectedBtnId), result);
                callback.loadDataFinish("SUCCESS", selectedBtnId,"");
            } else {
                hsResultString.put(String.valueOf(selectedBtnId), "");
                callback.loadDataFinish("NO_DATA", selectedBtnId,"");
            }
        }
    }

}

/*
 * Caches a QiuBa's topic list, plus a second list, settingList, that holds member, message or log
 * rows, and sends the detail, setting, membership and join requests. Each load method only builds
 * and executes a BaseRequestGuess. The caller then passes the reply to the matching Update method,
 * which splits it on '!' into records and on '^' into fields. Topics follow a page rule, whereas
 * the member, message and log parsers always append to settingList, so ClearSettingList has to run
 * before a fresh load. After each parse, member rows are regrouped under title rows and sorted.
 */
package com.garvavio.mobile.score.manager.qiuba;

import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.QiuBa_SettingInfo;
import com.garvavio.mobile.score.model.QiuBa_TopicInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QiuBaDetailManager {
    List<QiuBa_TopicInfo> topicList=new ArrayList<>();

    public List<QiuBa_TopicInfo> getTopicList() {return topicList; }

    /** 更新帖子列表
     * @param resultData :帖子 列表数据
     * @param currentPage : 当前页，如为1，则清空帖子列表*/

    public void UpdateTopicList(String resultData, int currentPage) {
        // Page 1 starts a fresh list; every other page value appends.
        if (currentPage==1) topicList.clear();
        String[] ary = resultData.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String[] infos = ary[i].split("\\^",-1);
            // Each topic needs at least 19 fields; shorter records, including the empty one left
            // by a trailing '!', are skipped.
            if (infos.length>=19){
                QiuBa_TopicInfo item=new QiuBa_TopicInfo(1,infos[0],infos[1],infos[2],
                        infos[3],infos[4],infos[5],infos[6],infos[7],infos[8],infos[9],
                        infos[10],infos[11],
                        infos[12],infos[13],infos[14],infos[15],infos[16],infos[17],
                        infos[18]);
                topicList.add(item);
            }
        }
    }

    public void ClearTopicList() { topicList.clear();
    }

    public void loadQiuBaDetail(boolean isPullDown, FinishCallBackGuess callback, String qiubaID,
                                int requestType,int orderType,int page) {
        // The caller's requestType goes both to the request and to GetQiuBaDetail, unlike the
        // fixed integers used by the other loaders.
        BaseRequestGuess request = new BaseRequestGuess(callback, requestType,"",
                "load" + (isPullDown ? "1" : "0"), ScoreNetworkRequest.GetQiuBaDetail(qiubaID,
                requestType, orderType, page));
        request.execute();
    }

    /**
     * Shared by member rows (itemType 2), message rows (3), log rows (4) and group titles (1). It
     * therefore holds whatever has been appended since the last ClearSettingList.
     */
    List<QiuBa_SettingInfo> settingList=new ArrayList<>();

    /** 加载球吧设置
     * @param isPullDown 决定请求标记为"1"或"0"
     * @param qiubaID
     */


    public void loadQiuBaSetting(boolean isPullDown, FinishCallBackGuess callback, String qiubaID) {
        // The second argument is fixed per loader: 1 here, 2 for users, 3 for messages, 4 for the
        // log and 5 for member changes.
        BaseRequestGuess request = new BaseRequestGuess(callback, 1, "",
                (isPullDown ? "1" : "0"),
                ScoreNetworkRequest.GetQiuBaDSetting(qiubaID));
        request.execute();
    }

    /**更新球吧设置
     * @param join    加入
     * @param speak        发帖回帖
     * @param check   审核
     * @param reply             回复通知
     */

    public void updateQiuBaSetting( FinishCallBackGuess callback, String qiubaID,
                                              int join, int speak, int check, int reply) {
        BaseRequestGuess request = new BaseRequestGuess(callback, 0, "", "updatesetting",
                ScoreNetworkRequest.UpdateQiuBaSetting(qiubaID, join, speak, check, reply));
        request.execute();
    }

    public void loadQiuBaUsers( boolean isPullDown, FinishCallBackGuess callback, String qiubaID,
                                int ct,int page,String username) {
        BaseRequestGuess request = new BaseRequestGuess(callback, 2,"",
                (isPullDown ? "1" : "0"), ScoreNetworkRequest.GetQiuBaUsers(qiubaID,
                ct, page, username));
        request.execute();
    }

    public void loadQiuBaMsg( boolean isPullDown, FinishCallBackGuess callback, String qiubaID,int page) {
        BaseRequestGuess request = new BaseRequestGuess(callback, 3,"",
                (isPullDown ? "1" : "0"), ScoreNetworkRequest.GetQiuBaMsg(qiubaID,page));
        request.execute();
    }

    public void loadQiuBaLog( boolean isPullDown, FinishCallBackGuess callback, String qiubaID,int page) {
        BaseRequestGuess request = new BaseRequestGuess(callback, 4,"",
                (isPullDown ? "1" : "0"), ScoreNetworkRequest.GetQiuBaLog(qiubaID,page));
        request.execute();
    }

    public List<QiuBa_SettingInfo> getSettingList() {return settingList;        }

    public void ClearSettingList(){
        settingList.clear();
    }

    /**
     * Appends member rows and then rebuilds the group titles over the whole list, so a later page
     * merges into the same groups.
     */
    public void UpdateUsersList(String resultData) {
        String[] ary = resultData.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String[] infos = ary[i].split("\\^",-1);
            if (infos.length>=5){
                QiuBa_SettingInfo item=new QiuBa_SettingInfo(2,infos[0],infos[1],infos[2],
                        infos[3],infos[4]);
                settingList.add(item);
            }
        }

        SetTitle_ItemCount_Sort();
    }

    /** 以RoleType分组
     * 添加分组标题，统计分组成员数，并排序
     */

    public void SetTitle_ItemCount_Sort() {
        int baZhu=0;
        int admin=0;
        int member=0;
        int unverify=0;
        // Walks backwards so that removing an old title does not shift entries that are still to
        // be visited. Because titles are dropped on each call, repeated calls never stack
        // duplicate headers.
        for (int i=settingList.size()-1;i>=0;i--){
            QiuBa_SettingInfo o=settingList.get(i);
            if (o.itemType==1){
                //之前的分组标题删除
                settingList.remove(i);
            }else{
                // Roles "1" and "2" both count toward baZhu, "3" toward member, "4" toward
                // unverify and "5" toward admin. Any other role is counted nowhere.
                if (o.getRoleType().equals("1")||o.getRoleType().equals("2")){
                    baZhu+=1;
                }else if (o.getRoleType().equals("3")){
                    member+=1;
                }else if (o.getRoleType().equals("4")){
                    unverify+=1;
                }else if (o.getRoleType().equals("5")){
                    admin+=1;
                }
            }
        }
        // The counts only decide whether a title is added. Example: roles 1, 3, 3, 5 give baZhu 1,
        // member 2, admin 1 and unverify 0, so titles "1", "13" and "5" are added but not "14".
        if (baZhu>0) settingList.add(new QiuBa_SettingInfo(1,"1","吧主、副吧主"));
        if (admin>0) settingList.add(new QiuBa_SettingInfo(1,"5","认证用户"));
        if (member>0) settingList.add(new QiuBa_SettingInfo(1,"13","吧员"));
        if (unverify>0) settingList.add(new QiuBa_SettingInfo(1,"14","未验证"));
        // The final order, including where each title lands, comes from QiuBa_SettingInfo's
        // natural ordering.
        Collections.sort(settingList);
    }

    public void UpdateMsgList(String resultData) {
        String[] ary = resultData.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String[] infos = ary[i].split("\\^",-1);
            if (infos.length>=5){
                // Message rows need five fields and pass an extra 0 before them. They are appended
                // without any regrouping.
                QiuBa_SettingInfo item=new QiuBa_SettingInfo(3,0,infos[0],infos[1],infos[2],
                        infos[3],infos[4]);
                settingList.add(item);//设置列表
            }
        }
    }

    public void UpdateLogList(String resultData) {
        String[] ary = resultData.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String[] infos = ary[i].split("\\^",-1);
            // Log rows need three fields and, like messages, are appended without clearing.
            if (infos.length>=3){
                QiuBa_SettingInfo item=new QiuBa_SettingInfo(4,infos[0],infos[1],infos[2]);
                settingList.add(item);
            }
        }
    }

    /**
     * 加入、退出球吧
     * @param isJoined :是否已加入该球吧
     */
    public void joinQiuba(FinishCallBackGuess callback, String qiubaID, boolean isJoined) {
        // The label is "unjoin" when already joined and "join" otherwise, and the same flag goes
        // to JoinBiuBa_OrNot.
        BaseRequestGuess request = new BaseRequestGuess(callback, 0, "", (isJoined ? "unjoin"
                : "join"), ScoreNetworkRequest.JoinBiuBa_OrNot(qiubaID, isJoined));
        request.execute();
    }

    /**
     * @param userID :修改的用户
     * @param roleType    :新身份
     * @param dialogTag :附加到请求标记中
     */

    public void settingMember(FinishCallBackGuess callback, String qiubaID,
                                        String userID, int roleType, String dialogTag) {
        // The label joins user, new role and dialog tag with '^', e.g. "u7^3^confirm".
        BaseRequestGuess request = new BaseRequestGuess(callback, 5, "", userID + "^" + roleType + "^" + dialogTag,
                ScoreNetworkRequest.SettingMember(qiubaID, userID, roleType));
        request.execute();
    }

}

/*
 * Holds follow-ranking entries and sends the follow-related requests whose replies fill them. A
 * caller runs loadFollowRank, then passes the reply string and page number to UpdateFollowRank.
 * That method splits the reply on '!' into records and on '^' into fields, and adds the parsed
 * entries to followRankList. After a follow or unfollow, UpdateFollowState edits one cached entry
 * so its fan count changes without a reload. The request methods never touch the list.
 */
package com.garvavio.mobile.score.manager.qiuba;

import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.QiuBa_FollowRankInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class FollowRankManager {


    List<QiuBa_FollowRankInfo> followRankList=new ArrayList<>();
    public List<QiuBa_FollowRankInfo> getFollowRankList(){return followRankList;}
    public void ClearFollowRankList(){
        followRankList.clear();
    }

    /**
     * 更新关注排行榜数据
     * @param listType 为0时每条数据多一个首字段
     * @param resultData
     * @param currentPage :当前页，为1时清空列表
     */

    public void UpdateFollowRank(int listType, String resultData, int currentPage) {
        // Only page 1 resets the list; any other page appends to what earlier calls built.
        if (currentPage==1) followRankList.clear();
        // The -1 limit keeps empty trailing records, which fail the length checks below and are
        // dropped. For example, "a^b^c^d^e!" with a non-zero listType yields exactly one entry.
        String[] ary = resultData.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String[] infos = ary[i].split("\\^",-1);
            // A non-zero listType reads five fields and passes "" as the first model field;
            // listType 0 reads six, starting with the extra leading field.
            if (listType!=0){
                if (infos.length>=5){
                    QiuBa_FollowRankInfo item=
                            new QiuBa_FollowRankInfo(1,"",infos[0],infos[1],infos[2],infos[3],infos[4]);
                    followRankList.add(item);
                }
            }else{
                if (infos.length>=6){
                    QiuBa_FollowRankInfo item=new QiuBa_FollowRankInfo(1,infos[0],infos[1],infos[2],
                            infos[3],infos[4],infos[5]);
                    followRankList.add(item);
                }
            }
        }
    }

    /**
     *
     * @param userid :被关注的用户ID
     * @param followValue 关注标记:1时粉丝数-1，2时粉丝数+1
     */

    public void UpdateFollowState(String userid, String followValue) {
        for (int i=0;i<followRankList.size();i++) {
            QiuBa_FollowRankInfo o=followRankList.get(i);
            // Only the first entry with a matching user ID is changed, because the loop breaks
            // after it.
            if (o.getUserID().equals(userid)) {
                o.setFollowValue(followValue);
                //粉丝数-1或+1
                int fansCount= Tools.ParseInt(o.getFansCount());
                if (followValue.equals("1"))
                    fansCount=fansCount-1;
                else if (followValue.equals("2")) {
                    fansCount=fansCount+1;
                }
                // A negative result is stored as "0", so unfollowing an entry that has 0 fans
                // leaves it at 0.
                o.setFansCount(fansCount>=0 ? String.valueOf(fansCount) :"0");
                break;
            }
        }
    }


    /**载入关注排行榜
     * @param isPullDown*/

    public void loadFollowRank(boolean isPullDown, int page, FinishCallBackGuess callback) {
        // isPullDown sets both the integer argument (1 or 0) and the label "load1" or "load0".
        BaseRequestGuess request = new BaseRequestGuess(callback,
                isPullDown ? 1 : 0, "", "load" + (isPullDown ? "1" : "0"),
                ScoreNetworkRequest.GetFollowRank(page));
        request.execute();

    }

    /**
     *
     * @param isFollowed：是否已关注
     * @param userID :被关注的用户ID
     */

    public void followUser(FinishCallBackGuess callback,String userID, boolean isFollowed) {
        // The label names the action and the target, e.g. "unfollow^42" when isFollowed is true
        // for user 42.
        BaseRequestGuess request = new BaseRequestGuess(callback, 0, "",
                (isFollowed ? "unfollow" : "follow") + "^" + userID,
                ScoreNetworkRequest.FollowUser_OrNot(userID, isFollowed));
        request.execute();
    }

    /**
     * 获取当前用户的“球吧”数据
     * @param isMe:决定请求标记为load1或load0
     * @param page:page
     */
    public void getMyPageData( boolean  isMe,FinishCallBackGuess callback,
                              int ct,int page) {
        // isMe changes only the label; the request always passes true and an empty user ID to
        // GetQiuBaUserCenter.
        BaseRequestGuess request = new BaseRequestGuess(callback, 0, "",
                "load" + (isMe ? "1" : "0"),
                ScoreNetworkRequest.GetQiuBaUserCenter(true, "", ct, page));
        request.execute();
    }

    /**
     * 获取指定用户的“球吧”数据
     * @param page:page
     */
    public void getUserPageData(FinishCallBackGuess callback,
                                  String userid,
                                  int ct,int page) {
        BaseRequestGuess requestGuess=new BaseRequestGuess(callback, 0, "", "load",
                ScoreNetworkRequest.GetQiuBaUserCenter(false, userid, ct, page));
        requestGuess.execute();

    }

}

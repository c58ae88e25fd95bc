/*
 * Builds the rows for the QiuBa index, list, history and search screens from '!'-separated records
 * of '^'-separated fields, and starts the requests that fetch them. The grid parsers pair
 * consecutive records into one two-column row, and itemType marks title, grid and extra rows.
 * Grid, title and hot-topic rows all go into the shared qiubaList, while search results, index hot
 * topics and the type drop-down have lists of their own. A full index reply passes through
 * UpdateQiuBaIndex or UpdateQiuba_Index. UpdateMyQiuba later replaces only the user's own section
 * at the top, so the order of these calls decides what qiubaList shows.
 */
package com.garvavio.mobile.score.manager.qiuba;

import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.BaseManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.garvavio.mobile.score.model.QiubaSearchObj;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class QiuBaIndexManager extends BaseManager {

    public List<QiuBa_IndexInfo> hotTopicList=new ArrayList<>();
    public List<QiuBa_IndexInfo> qiubaList=new ArrayList<>();
    public List<QiuBa_IndexInfo> myQiubaList=new ArrayList<>();
    public List<QiubaSearchObj> searchList=new ArrayList<>();

    /**
     * Raw string from the last UpdateQiuBaTypeList call, kept beside the parsed drop-down items.
     */
    String qiubaListString="";
    public String getQiubaListString(){return qiubaListString;}

    List<DropDownListItem> qiubaTypeList=new ArrayList<>();
    public List<DropDownListItem> getQiubaTypeList(){
        return qiubaTypeList;
    }
    public void UpdateQiuBaTypeList(String types) {
        qiubaListString=types;
        qiubaTypeList.clear();
        qiubaTypeList.addAll(Tools.UpdateDropDownListItem(types));
    }



    public void UpdateQiuBaList(boolean isIndexPage,boolean isMyQiuBa,String result,String qiubaCount,int currentPage) {
        // Page 1 clears. UpdateQiuBaIndex passes 0 and clears once itself, so several sections can
        // share the list.
        if (currentPage==1) qiubaList.clear();
        if (isIndexPage)
            //标题类QiuBa_IndexInfo:itemtype, s_type, 球吧个数
            qiubaList.add(new QiuBa_IndexInfo(1,isMyQiuBa ? 1 : 3,!isMyQiuBa ? "0" : qiubaCount));

        //取球吧数据，改为两大列。
        String [] ary=result.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String [] sub_l=ary[i].split("\\^",-1);
            // A record needs seven fields for the user's own QiuBa, where the seventh is read, and
            // six otherwise.
            if (sub_l.length<(isMyQiuBa ? 7 : 6)) continue;;
            // Pairing: when the next record is also valid it becomes the right column and is
            // skipped by i++, otherwise the left record stands alone. Example: valid A, B, C give
            // rows (A,B) and (C, empty); if B is invalid, A and C each stand alone and B is
            // skipped on its own turn.
            boolean hasRightView=(i+1)<ary.length;
            String [] sub_r=null;
            if (hasRightView){
                sub_r=ary[i+1].split("\\^",-1);
                hasRightView=sub_r.length>=(isMyQiuBa ? 7 : 6);
            }
            if (hasRightView){
                //一个item拉2筐球吧数据
                //QiuBa_IndexInfo:itemType,s_type, s_isMyQiuba
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(2,isMyQiuBa ? 1 : 3,isMyQiuBa
                        //球吧
                        ,sub_l[0],sub_l[1],sub_l[2],sub_l[3],sub_l[4],sub_l[5],
                        isMyQiuBa ? sub_l[6] : "",
                        //球吧B
                        sub_r[0],sub_r[1],sub_r[2],sub_r[3],sub_r[4],sub_r[5],
                        isMyQiuBa ? sub_r[6] : "");
                qiubaList.add(item);
                i++;
            }else{
                //QiuBa_IndexInfo:itemType,s_type, s_isMyQiuba
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(2,isMyQiuBa ? 1 : 3,isMyQiuBa
                        //球吧
                        ,sub_l[0],sub_l[1],sub_l[2],sub_l[3],sub_l[4],sub_l[5],
                        isMyQiuBa ? sub_l[6] : "",
                        //球吧B
                        "","","","","","","");
                qiubaList.add(item);
            }
        }


        if (isIndexPage){
            // ary.length counts every record, valid or not. With six or more, the user's own
            // section gets a type 3 row. Any other non-empty result gets a type 5 row, and that
            // includes the user's section when it has fewer than six.
            if (isMyQiuBa && ary.length>=6){
                qiubaList.add(new QiuBa_IndexInfo(3,1,"0"));
            }else {
                if(!result.equals("") )
                    qiubaList.add(new QiuBa_IndexInfo(5));
            }
        }
    }

    /**
     * 更新历史列表
     * @param result
     */

    public void UpdateQiuBaList_His(String result, int currentPage) {
        // Uses the same pairing as UpdateQiuBaList, but every history record needs seven fields,
        // and rows carry s_type 0 with the isMyQiuBa flag false.
        if (currentPage==1) qiubaList.clear();

        String [] ary=result.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String [] sub_l=ary[i].split("\\^",-1);
            if (sub_l.length<7) continue;
            boolean hasRightView=(i+1)<ary.length;
            String [] sub_r=null;
            if (hasRightView){
                sub_r=ary[i+1].split("\\^",-1);;
                hasRightView=sub_r.length>=7;
            }
            if (hasRightView){
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(2,0,false,sub_l[0],sub_l[1],sub_l[2],sub_l[3],
                        sub_l[4],sub_l[5],sub_l[6],sub_r[0],sub_r[1],sub_r[2],sub_r[3],sub_r[4],sub_r[5],sub_r[6]);
                qiubaList.add(item);
                i++;
            }else{
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(2,0,false,sub_l[0],sub_l[1],sub_l[2],sub_l[3],sub_l[4],
                        sub_l[5],sub_l[6],"","","","","","","");
                qiubaList.add(item);
            }
        }
    }


    /**
     * 更新搜索结果：页1替换列表，之后的页追加。
     * 每条：qiubaid^qiubaname^qiubalogo^isv^usercount^topiccount^qiubadesc
     */
    public void UpdateQiuBaList_Search(String result, int currentPage) {
        if (currentPage==1) searchList.clear();
        String [] ary=result.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String [] infos=ary[i].split("\\^",-1);
            if (infos.length<7) continue;
            searchList.add(new QiubaSearchObj(infos[0],infos[1],infos[2],infos[3],infos[4],infos[5],infos[6]));
        }
    }

    public void UpdateHotTopic(String result) {
        // Appends without clearing: first a title row with s_type 2, then one type 4 row for each
        // record with at least ten fields.
        qiubaList.add(new QiuBa_IndexInfo(1,2,"0"));
        String [] ary=result.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String [] infos=ary[i].split("\\^",-1);
            if (infos.length>=10){
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(4,infos[0],infos[1],infos[2],infos[3],
                        infos[4],infos[5],infos[6],infos[7],
                        infos[8],infos[9]);
                qiubaList.add(item);
            }
        }
    }

    public void ClearQiubaList(){
        qiubaList.clear();
    }

    public void ClearMyQiuBa() {
        // Walks backwards while removing. The user's own title row (itemType 1, s_type 1) stays,
        // with its count reset to "0". Their grid rows and type 3 row are removed, as is every
        // type 5 row whatever its s_type.
        for (int i=qiubaList.size()-1;i>=0;i--){
            QiuBa_IndexInfo o=qiubaList.get(i);
            if (o.itemType==1){
                if (o.getS_Type()==1) o.setT_QiuBaCount("0");
            }else if (o.itemType==5 || ((o.itemType==2 && o.getS_Type()==1)
                    || (o.itemType==3 && o.getS_Type()==1)))
                qiubaList.remove(i);
        }
    }

    /**
     * @param infos[0] ：我的球吧个数
     * 1： 我的球吧列表
     * 2：热门话题
     * 3：推荐球吧
     * 4：球吧分类数据
     */

    public void UpdateQiuBaIndex(String[] infos) {
        // infos needs at least five entries. The sections are appended in order: own QiuBa with
        // count infos[0], hot topics, then recommended. The currentPage of 0 keeps UpdateQiuBaList
        // from clearing between them.
        qiubaList.clear();
        UpdateQiuBaList(true,true, infos[1],infos[0],0);
        UpdateHotTopic(infos[2]);
        UpdateQiuBaList(true,false, infos[3],"",0);
        UpdateQiuBaTypeList(infos[4]);
    }

    /**
     * 更新话题
     * @param result
     * [0]:data
     * [1]:附加到每个话题
     */
    public void UpdateHotTopic_Index(String[] result) {
        // Replaces the list. result needs a second entry, which is attached to every topic.
        hotTopicList.clear();
        String [] ary=result[0].split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String [] infos=ary[i].split("\\^",-1);
            if (infos.length>=10){
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(infos[0],infos[1],infos[2],infos[3],
                        infos[4],infos[5],
                        infos[6],infos[7],infos[8],infos[9],result[1]);
                hotTopicList.add(item);
            }
        }
    }

    /**
     * 2 推荐球吧、3 足彩推荐、4 篮彩推荐
     * @param result
     */
    public void UpdateQiuba_Index(String[] result) {
        // Requires four entries, though only the first three are parsed here.
        if (result.length>=4){
            boolean isLogin=!(UserContext.getCurrentUser()==null);
            // Backwards removal: entries without the isMyQiuBa flag are always removed, and
            // flagged ones are removed too when no user is logged in. A logged-out refresh
            // therefore rebuilds the list from the three sections alone.
            for (int i=qiubaList.size()-1;i>=0;i--){
                QiuBa_IndexInfo o=qiubaList.get(i);
                if (!o.isMyQiuBa){
                    //删掉未加入的球吧
                    qiubaList.remove(i);
                }
                else if (!isLogin){
                    //未登录，删掉我加入的球吧
                    qiubaList.remove(i);
                }
            }

            //2 推荐球吧，3 足彩推荐，4 篮彩推荐
            qiubaList.addAll(AddQiuBa(false, "推荐球吧", 2, result[0], 0));
            qiubaList.addAll(AddQiuBa(false, "足彩推荐", 3, result[1], 0));
            qiubaList.addAll(AddQiuBa(false, "篮彩推荐", 4, result[2], 0));
            // The type drop-down is reset to a fixed set of eight options instead of being read
            // from the reply.
            UpdateQiuBaTypeList("0^全部!1^足彩推荐!2^篮彩推荐!3^综合体育!4^俱乐部!5^名人堂!6^同城休闲!7^官方球吧");
        }
    }

    /**
     * Unlike ClearMyQiuBa, this removes every entry whose isMyQiuBa flag is set and leaves all
     * other entries untouched.
     */
    public void ClearMyQiuba() {
        for (int i=qiubaList.size()-1;i>=0;i--){
            QiuBa_IndexInfo o=qiubaList.get(i);
            if (o.isMyQiuBa){
                qiubaList.remove(i);
            }
        }
    }

    /**
     * 更新我的球吧
     * 1. 清除我加的球吧
     * 2. 添加新球吧
     * @param result
     * [0] ：列表数据
     * [1] ：theCount
     */

    public void UpdateMyQiuba(String [] result) {
        if (result.length>=2){
            //删掉我的球吧
            ClearMyQiuba();
            // The new section is inserted at index 0 so it sits above the other sections, and
            // result[1] becomes the count passed to its title.
            qiubaList.addAll(0,AddQiuBa(true, "我的球吧", 1, result[0],
                    Tools.ParseInt(result[1]) ));
        }
    }

    /**
     * Builds one section: paired grid rows with s_type 0, and a title row put at the front last.
     * qb_hasmore starts true for every qb_type except 1.
     */
    private List<QiuBa_IndexInfo> AddQiuBa(boolean isMyQiuBa, String title, int qb_type, String result, int qiubaCount) {
        boolean qb_hasmore= qb_type!=1;//我的球吧无更多
        List<QiuBa_IndexInfo> subList=new ArrayList<>();
        String [] ary=result.split("\\!",-1);
        for (int i=0;i<ary.length;i++) {
            String [] sub_l=ary[i].split("\\^",-1);
            if (sub_l.length<(isMyQiuBa ? 7 : 6))
                continue;
            boolean hasRightView=(i+1)<ary.length;
            String [] sub_r=null;
            if (hasRightView){
                sub_r=ary[i+1].split("\\^",-1);;
                hasRightView=sub_r.length>=(isMyQiuBa ? 7 : 6);
            }
            if (hasRightView){
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(2,0,isMyQiuBa
                        //球吧
                        ,sub_l[0],sub_l[1],sub_l[2],sub_l[3],sub_l[4],sub_l[5],
                        isMyQiuBa ? sub_l[6] : "",
                        //球吧B
                        sub_r[0],sub_r[1],sub_r[2],sub_r[3],sub_r[4],sub_r[5],
                        isMyQiuBa ? sub_r[6] : ""
                );
                subList.add(item);
                i++;
            }else{
                QiuBa_IndexInfo item=new QiuBa_IndexInfo(2,0,isMyQiuBa
                        //球吧
                        ,sub_l[0],sub_l[1],sub_l[2],sub_l[3],sub_l[4],sub_l[5],
                        isMyQiuBa ? sub_l[6] : "",
                        //球吧B
                        "","","","","","","");
                subList.add(item);
            }
        }
        //添加换一批按钮
        if (qb_type==1 && ary.length>=6){
            qb_hasmore=true; //更多
            //传入qb_type=1，为换一批按钮
            subList.add(new QiuBa_IndexInfo(isMyQiuBa,1));
        }
        //最前面为球吧列表标题
        QiuBa_IndexInfo titleItem=new QiuBa_IndexInfo(isMyQiuBa,qb_type,title,qb_hasmore,qiubaCount);
        subList.add(0,titleItem);
        return subList;
    }


    /**
     * Unlike the other loaders, this passes "QiuBaIndex" as the third argument and an empty label.
     */
    public void loadQiuBaIndex(final FinishCallBackGuess callback) {
        BaseRequestGuess request = new BaseRequestGuess(callback,
                0, "QiuBaIndex", "",
                ScoreNetworkRequest.GetQiuBaIndex());
        request.execute();
    }

    /**
     * 加载球吧
     * @param isPullDown
     * @param callback
     * @param listType
     * @param pubType ：球吧类型
     * @param userid :listType=3时使用
     * @param page
     * @param pubName
     */
    public void loadQiuBaList(boolean isPullDown,final FinishCallBackGuess callback,int listType, String pubType,String userid, int page,String pubName) {
        // Branches are tried in order, so listType 3 or 4 ignores pubName and pubType. listType 3
        // asks for user-center data for userid with ct 4.
        if (listType == 3){
            BaseRequestGuess request = new BaseRequestGuess(callback,
                    isPullDown ? 1 : 0, "","",
                    ScoreNetworkRequest.GetQiuBaUserCenter(false, userid, 4, page));
            request.execute();
        }
        else if (listType == 4){
            BaseRequestGuess request = new BaseRequestGuess(callback,
                    isPullDown ? 1 : 0, "", "",
                    ScoreNetworkRequest.GetQiuBa_TJ());
            request.execute();
        }
        else if (!pubName.equals(""))
            ScoreNetworkRequest.GetQiuBaByWord(isPullDown, callback, pubName, page);
        else//pubType为球吧类型，0全部，1足彩，2篮彩，3综合，……
        {
            // Reached only for an empty pubName when listType is neither 3 nor 4. A non-empty name
            // goes instead to GetQiuBaByWord, which takes the callback directly with no
            // BaseRequestGuess built here.
            BaseRequestGuess request = new BaseRequestGuess(callback,
                    isPullDown ? 1 : 0, "","",
                    ScoreNetworkRequest.GetQiuBaList(listType, pubType, page));
            request.execute();
        }
    }
}

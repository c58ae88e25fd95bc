/*
 * Keeps one list of topic rows for list screens, filled from server text of '!'-separated records
 * with '^'-separated fields, and starts the requests that fetch that text. Page 1 clears the list
 * before parsing, and later pages append to it. getTopicList returns the list object itself, so
 * callers see in-place changes.
 */
package com.garvavio.mobile.score.manager.qiuba;

import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.QiuBa_TopicInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class TopicListManager {
	List<QiuBa_TopicInfo> topicList;
	
	
	public TopicListManager(){
		topicList=new ArrayList<QiuBa_TopicInfo>();
	}
	
	public void ClearTopicList(){
		topicList.clear();
	}
	
	public List<QiuBa_TopicInfo> getTopicList(){
		return topicList;
	}
	
	public void UpdateTopicList(String resultData,int pageType,String imageUrl,int currentPage){
		if(currentPage==1)
			topicList.clear();
		
		String[] ary=resultData.split("\\!",-1);
		for(int i=0;i<ary.length;i++){
			String[] infos=ary[i].split("\\^",-1);
			// pageType picks the field layout, and any other value adds nothing. Type 2 needs 9
			// fields and puts imageUrl in the sixth slot. Type 3 needs 10 fields and moves field 9
			// into that slot.
			if(pageType==1){
				if(infos.length>=10){
					QiuBa_TopicInfo item=new QiuBa_TopicInfo(1,infos[0],infos[1],infos[2],infos[3],infos[4],
							infos[5],infos[6],infos[7],infos[8],infos[9],"");
					topicList.add(item);
				}
			}else if(pageType==2){
				if(infos.length>=9){
					QiuBa_TopicInfo item=new QiuBa_TopicInfo(2,infos[0],infos[1],infos[2],infos[3],infos[4],
							imageUrl,infos[5],infos[6],infos[7],infos[8],"");
					topicList.add(item);
				}
			}else if(pageType==3){
				if(infos.length>=10){
					QiuBa_TopicInfo item=new QiuBa_TopicInfo(1,infos[0],infos[1],infos[2],infos[3],infos[4],
							infos[9],infos[5],infos[6],infos[7],infos[8],"");
					topicList.add(item);
				}
			}
		}
		
	}
	
	public void UpdateNewReply(String resultData,int currentPage){
		if(currentPage==1)
			topicList.clear();
		
		String[] ary=resultData.split("\\!",-1);
		for(int i=0;i<ary.length;i++){
			String[] infos=ary[i].split("\\^",-1);
			if(infos.length>=11){
				// Reply-feed rows need 11 fields and use the constructor that takes no item type.
				QiuBa_TopicInfo item=new QiuBa_TopicInfo(infos[0],infos[1],infos[2],infos[3],infos[4],
						infos[5],infos[6],infos[7],infos[8],infos[9],infos[10]);
				topicList.add(item);
			}
		}
	}
	
	
	
	
	public void loadTopicList_IndexTab(boolean isPullDown, FinishCallBackGuess callback,int listType,int page){	
		new BaseRequestGuess(callback,isPullDown?1:0,"","",ScoreNetworkRequest.GetTopicList(listType, page)).execute();
	}
	
	
	public void loadTopicList_UserPage(boolean isPullDown, FinishCallBackGuess callback,boolean isMy,String userid,int qt,int page){
		// qt serves as both the number and a request argument. The label is "load1" for a
		// pull-down and "load0" otherwise.
		new BaseRequestGuess(callback,qt,"","load"+(isPullDown?"1":"0"),ScoreNetworkRequest.GetQiuBaUserCenter(isMy, userid, qt, page)).execute();
	}
	
	public void followUser(FinishCallBackGuess callback,String userID,boolean isFollowed){
		new BaseRequestGuess(callback,0,"",isFollowed?"unfollow":"follow",ScoreNetworkRequest.FollowUser_OrNot(userID, isFollowed)).execute();
	}
	
	
	//我的赛吧
	public void getMyPageData(boolean isPullDown,FinishCallBackGuess callback,int qt,int page){
		// Always requests the current user's own page, passing an empty user id.
		new BaseRequestGuess(callback,isPullDown?1:0, "", "load", ScoreNetworkRequest.GetQiuBaUserCenter(true, "", qt, page)).execute();
	}

}

/*
 * Holds the data behind a topic detail screen and sends the actions taken on it. Server text
 * arrives as records separated by '!' with fields separated by '^'. UpdateBaseInfo resets
 * replyList to the single topic item, and UpdateReplyList then appends header rows and replies
 * after it. UpdateBaseInfo must therefore run before UpdateReplyList, or it wipes the replies.
 * UpdatePrizeList fills prizeList page by page, and the getters hand out these same list objects.
 * The remaining methods each start one BaseRequestGuess with the caller's callback.
 */
package com.garvavio.mobile.score.manager.qiuba;

import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.manager.BaseManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.QiuBa_PrizeInfo;
import com.garvavio.mobile.score.model.QiuBa_ReplyInfo;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailManager extends BaseManager{
	
	/**
	 * Mixed rows: the topic itself (itemType 1), header rows and replies (itemType 2).
	 */
	List<QiuBa_ReplyInfo> replyList;
	List<QiuBa_PrizeInfo> prizeList;
	
	
	public TopicDetailManager(){
		replyList=new ArrayList<QiuBa_ReplyInfo>();
		prizeList=new ArrayList<QiuBa_PrizeInfo>();
	}
	
	public List<QiuBa_ReplyInfo> getReplyList(){
		return replyList;
	}
	
	public List<QiuBa_PrizeInfo> getPrizeList(){
		return prizeList;
	}
	
	public void ClearPrizeList(){
		prizeList.clear();
	}
	
	public void UpdateBaseInfo(String roleValue,String[] baseInfos,String prizeInfo){
		// Indexes up to 25 are read, so at least 26 fields are needed; shorter input leaves
		// replyList untouched. Fields 17 to 21 are not passed on.
		if(baseInfos.length>=26){
			replyList.clear();
			QiuBa_ReplyInfo item=new QiuBa_ReplyInfo(1,roleValue,baseInfos[0],baseInfos[1],baseInfos[2],
					baseInfos[3],baseInfos[4],baseInfos[5],baseInfos[6],baseInfos[7],baseInfos[8],baseInfos[9],
					baseInfos[10],baseInfos[11],baseInfos[12],baseInfos[13],baseInfos[14],baseInfos[15],baseInfos[16],
					baseInfos[22],baseInfos[23],baseInfos[24],baseInfos[25]);
			
			// A non-empty prizeInfo builds a local list attached to the topic item, not the
			// prizeList field. It holds a type-1 head row, a type-2 summary row showing fields 6
			// and 7 in red, then one type-3 row per record.
			if(!prizeInfo.equals("")){
				List<QiuBa_PrizeInfo> prizeList=new ArrayList<QiuBa_PrizeInfo>();
				prizeList.add(new QiuBa_PrizeInfo(1));
				prizeList.add(new QiuBa_PrizeInfo(2,"参与人数 "+ColorCls.wrapFontColor(ColorCls.ThemeColor.red,baseInfos[6]),"打赏 "+
						ColorCls.wrapFontColor(ColorCls.ThemeColor.red,baseInfos[7]),"理由"));
				
				// Limit -1 keeps trailing empty fields. Records with fewer than 4 fields are
				// skipped, and field 0 is not used.
				String[] prizeInfos=prizeInfo.split("\\!",-1);
				for(int i=0;i<prizeInfos.length;i++){
					String[] infos=prizeInfos[i].split("\\^",-1);
					if(infos.length>=4){
						// Only positive amounts get a plus sign, so "5" shows as "+5" while "0" or
						// "-3" stay as they are.
						int _prize=Tools.ParseInt(infos[2]);
						prizeList.add(new QiuBa_PrizeInfo(3,infos[1],ColorCls.wrapFontColor(ColorCls.ThemeColor.red, _prize>0?("+"+infos[2]):infos[2]),infos[3]));
					}
				}
				item.setPrizeList(prizeList);
			}
			
			replyList.add(item);
		}
	}
	
	/**
	 * Stores "2" when followed and "1" otherwise, on the first itemType-1 row only. Nothing
	 * changes if the topic row is absent.
	 */
	public void UpdateMUserFollow(boolean isFollowed){
		for(int i=0;i<replyList.size();i++){
			if(replyList.get(i).itemType==1){
				replyList.get(i).setM_isFollowValue(isFollowed?"2":"1");
				break;
			}
		}
	}
	
	public void UpdateReplyList(String replyStr,String hotReplyStr,int currentPage){
		// Page 1 keeps only the topic row. It walks backwards so that removals do not shift
		// indexes still to be visited, and later pages simply append.
		if(currentPage==1){
			for(int i=replyList.size()-1;i>=0;i--)
				if(replyList.get(i).itemType!=1)
					replyList.remove(i);
		}
		
		String[] aryHotReply=hotReplyStr.split("\\!",-1);
		// The hot-replies header is added on any page whenever hotReplyStr has text, unlike the
		// user-replies header, which appears on page 1 only.
		if(!hotReplyStr.trim().equals("")&&aryHotReply.length>0){
			replyList.add(new QiuBa_ReplyInfo("热门评论"));
		}
		for(int i=0;i<aryHotReply.length;i++){
			String[] infos=aryHotReply[i].split("\\^",-1);
			// A reply needs 16 fields. Field 13 takes the second slot, where UpdateBaseInfo puts
			// roleValue, and fields 14 and 15 follow field 12.
			if(infos.length>=16){
				QiuBa_ReplyInfo item=new QiuBa_ReplyInfo(2,infos[13],infos[0],infos[1],infos[2],infos[3],
						infos[4],infos[5],infos[6],infos[7],infos[8],
						infos[9],infos[10],infos[11],infos[12],infos[14],infos[15]);
				replyList.add(item);
			}
		}
		
		
		String[] aryReply=replyStr.split("\\!",-1);
		if(currentPage==1&&!replyStr.trim().equals("")&&aryReply.length>0){
			replyList.add(new QiuBa_ReplyInfo("用户评论"));
		}
		for(int i=0;i<aryReply.length;i++){
			// Same 16-field layout as the hot replies.
			String[] infos=aryReply[i].split("\\^",-1);
			if(infos.length>=16){
				QiuBa_ReplyInfo item=new QiuBa_ReplyInfo(2,infos[13],infos[0],infos[1],infos[2],infos[3],
						infos[4],infos[5],infos[6],infos[7],infos[8],
						infos[9],infos[10],infos[11],infos[12],infos[14],infos[15]);
				replyList.add(item);
			}
		}
		
		
	}
	
	public void UpdatePrizeList(String resultData,int currentPage){
		if(currentPage==1)
			prizeList.clear();
		
		String[] ary=resultData.split("\\!",-1);
		for(int i=0;i<ary.length;i++){
			String[] infos=ary[i].split("\\^",-1);
			// Needs 6 fields, and field 2 gets the same plus sign and red wrapping as in
			// UpdateBaseInfo.
			if(infos.length>=6){
				int _prize=Tools.ParseInt(infos[2]);
				
				QiuBa_PrizeInfo item=new QiuBa_PrizeInfo(2,infos[0],infos[1],ColorCls.wrapFontColor(ColorCls.ThemeColor.red, _prize>0?("+"+infos[2]):infos[2]),
						infos[3],infos[4],infos[5]);
				
				prizeList.add(item);
			}
		}
		
		// The type-1 head row goes in only on page 1 and only if some record parsed, so an empty
		// first page leaves prizeList empty.
		if(prizeList.size()>0&&currentPage==1){
			prizeList.add(0,new QiuBa_PrizeInfo(1));
		}
			
	}
	
	public void joinQiuba(FinishCallBackGuess callback,String qiubaID){
		// Each action method differs only in the request it builds and the number and string it
		// hands to BaseRequestGuess with the callback.
		new BaseRequestGuess(callback, 0, "", "join", ScoreNetworkRequest.JoinBiuBa_OrNot(qiubaID, false)).execute();
	}
	public void payTopic(FinishCallBackGuess callback,String topicID){
		new BaseRequestGuess(callback,0,"","pay",ScoreNetworkRequest.PayTopic(topicID)).execute();
	}
	public void prizeTopic(FinishCallBackGuess callback,String topicID,boolean isNotify,int money,String reason){
		new BaseRequestGuess(callback,1,"",String.valueOf(money),ScoreNetworkRequest.PrizeTopic(topicID,isNotify,money,reason)).execute();
	}
	
	public void setTopic(FinishCallBackGuess callback,String topicID,int isSetTop,int isJingHua,int isHighLight,int isShutDown){
		new BaseRequestGuess(callback,0,"","MultiSet",ScoreNetworkRequest.SetTopic(topicID,isSetTop,isJingHua,isHighLight,isShutDown)).execute();
	}
	
	public void jingGaoTopic(FinishCallBackGuess callback,String topicid){
		new BaseRequestGuess(callback,0,"","",ScoreNetworkRequest.JingGaoTopic(topicid)).execute();
	}
	
	public void deleteTopic(FinishCallBackGuess callback,String topicid){
		new BaseRequestGuess(callback,1,"",topicid,ScoreNetworkRequest.DeleteTopic(topicid)).execute();
	}
	
	public void addFavoriteOrNot(FinishCallBackGuess callback,boolean isAdd,String topicid){
		// isAdd chooses both the request and the label, "addfavorit" or "cancelfavorit".
		new BaseRequestGuess(callback,0,"",isAdd?"addfavorit":"cancelfavorit",ScoreNetworkRequest.AddFavoriteOrNot(isAdd, topicid)).execute();
	}
	
	public void loadPrizeList(boolean isPullDown,FinishCallBackGuess callback,String topicid,int page){
		// A pull-down passes 1 as the number, and any other load passes 0.
		new BaseRequestGuess(callback,isPullDown?1:0,"","load",ScoreNetworkRequest.LoadPrizeList(topicid, page)).execute();
	}
	
	public void hidePrize(FinishCallBackGuess callback,String qiubaid,String prizeid){
		new BaseRequestGuess(callback,1,"",prizeid,ScoreNetworkRequest.HidePrize(qiubaid, prizeid)).execute();
	}
	
	
	public void deleteReply(FinishCallBackGuess callback,String replyID){
		new BaseRequestGuess(callback,2,"",replyID,ScoreNetworkRequest.DeleteReply(replyID)).execute();
	}
	
	public void upTopic_Reply(FinishCallBackGuess callback,int type,String ID){
		// Type 1 is labelled "UpMain", and any other type is labelled "UpReply".
		new BaseRequestGuess(callback,0,type==1?"UpMain":"UpReply",ID,ScoreNetworkRequest.UpTopic_Reply(type, ID)).execute();
	}
	
	public void followUser(FinishCallBackGuess callback,String userID,boolean isFollowed){
		// The label names the action sent, so an already followed user gives "unfollow".
		new BaseRequestGuess(callback,0,"",isFollowed?"unfollow":"follow",ScoreNetworkRequest.FollowUser_OrNot(userID, isFollowed)).execute();
	}

}

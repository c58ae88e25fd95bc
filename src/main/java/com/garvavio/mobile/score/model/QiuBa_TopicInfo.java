/*
 * Holds one topic or reply row for a paged list, with three constructors that fill overlapping
 * subsets of its String fields and leave the rest null. The long constructor adds the isTop,
 * isJingHua, isHighLight, viewType, needMoney, isExpertShare and V fields to those the shorter
 * topic constructor sets. The reply constructor adds replyID, the qiuba ID and name, and
 * topicUserID, and fixes itemType at 1. There are no setters, so a row keeps its values for its
 * lifetime.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class QiuBa_TopicInfo extends BasePageModelInfo {
	
	String TopicID,UserID,UserImgUrl,UserName,Title,Content,AddTime,GetMoney,ViewCount,ReplyCount,RoleType,isTop,isJingHua,isHighLight,viewType,needMoney,isExpertShare,
	isQiuBaV,qiuBaVStr,replyID,qiubaID,qiubaName,topicUserID;

	public String getUserID() {
		return UserID;
	}

	public String getTopicID() {
		return TopicID;
	}
	
	public String getUserImgUrl() {
		return UserImgUrl;
	}

	public String getUserName() {
		return UserName;
	}

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getAddTime() {
		return AddTime;
	}

	public String getGetMoney() {
		return GetMoney;
	}

	public String getViewCount() {
		return ViewCount;
	}

	public String getReplyCount() {
		return ReplyCount;
	}

	public String getRoleType() {
		return RoleType;
	}
	
	public String getIsTop() {
		return isTop;
	}
	
	public String getIsJingHua() {
		return isJingHua;
	}
	
	public String getIsHighLight() {
		return isHighLight;
	}
	
	public String getViewType() {
		return viewType;
	}
	
	public String getNeedMoney() {
		return needMoney;
	}
	
	public String getIsExpertShare() {
		return isExpertShare;
	}
	
	public String getQiubaID() {
		return qiubaID;
	}
	
	public String getQiubaName(){
		return qiubaName;
	}
	
	public String getReplyID(){
		return replyID;
	}
	
	public String getTopicUserID(){
		return topicUserID;
	}
	public String getIsQiuBaV(){
		return isQiuBaV;
	}
	public String getQiuBaVStr(){
		return qiuBaVStr;
	}
	
	public QiuBa_TopicInfo(int itemType, String TopicID,String title,String content,String UserID,String userName, String useImgUrl, String addTime, 
			String getMoney, String viewCount, String replyCount, String roleType,
			String isTop,String isJingHua,String isHighLight, String viewType,String needMoney,String isExpertShare,String isQiuBaV, String qiuBaVStr) {
		this.itemType = itemType;			
		this.TopicID = TopicID;
		this.UserID = UserID;
		UserImgUrl = useImgUrl;
		UserName = userName;
		Title = title;
		Content = content;
		AddTime = addTime;
		GetMoney = getMoney;
		ViewCount = viewCount;
		ReplyCount = replyCount;
		RoleType = roleType;
		this.isTop = isTop;
		this.isJingHua = isJingHua;
		this.isHighLight = isHighLight;
		this.viewType=viewType;
		this.needMoney=needMoney;
		this.isExpertShare = isExpertShare;
		this.isQiuBaV = isQiuBaV;
		this.qiuBaVStr = qiuBaVStr;
	}
	
	/**
	 * Takes the same first twelve arguments as the long constructor; isTop through qiuBaVStr stay
	 * null, so their getters return null for rows built here.
	 */
	public QiuBa_TopicInfo(int itemType, String TopicID,String title,String content,String UserID,String userName, String useImgUrl, String addTime, 
			String getMoney, String viewCount, String replyCount, String roleType) {
		this.itemType = itemType;			
		this.TopicID = TopicID;
		this.UserID = UserID;
		UserImgUrl = useImgUrl;
		UserName = userName;
		Title = title;
		Content = content;
		AddTime = addTime;
		GetMoney = getMoney;
		ViewCount = viewCount;
		ReplyCount = replyCount;
		RoleType = roleType;
	}
	
	/**
	 * Content and author details come before topicID and title here, unlike in the topic
	 * constructors; all parameters are Strings, so a swapped argument compiles silently.
	 * topicUserID is stored apart from UserID, so a row can carry two different user IDs.
	 */
	public QiuBa_TopicInfo(String replyID, String content,String UserID,String userName, String userImgUrl, String addTime, String topicID,
			String title, String qiubaID, String qiubaName, String topicUserID) {
		this.itemType = 1;			
		this.replyID = replyID;
		Content = content;
		this.UserID = UserID;
		UserName = userName;
		UserImgUrl = userImgUrl;
		AddTime = addTime;
		TopicID = topicID;
		Title = title;
		this.qiubaID = qiubaID;
		this.qiubaName=qiubaName;
		this.topicUserID = topicUserID;
	}
	
}

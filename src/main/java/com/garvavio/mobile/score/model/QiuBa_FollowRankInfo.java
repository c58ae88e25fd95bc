/*
 * Holds one row of a follow ranking: rank index, user id, name, image URL, fan count and follow
 * value, all kept as strings. It extends BasePageModelInfo so it can sit in that library's paged
 * list, and only the fan count and follow value can change after construction.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class QiuBa_FollowRankInfo extends BasePageModelInfo{
	String Index;
	String UserID;
	String UserName;
	String UserImgUrl;
	String FansCount;
	String FollowValue;
	
	
	
	public String getIndex() {
		return this.Index;
	}
	public String getUserImgUrl() {
		return this.UserImgUrl;
	}
	public String getUserName() {
		return this.UserName;
	}
	public String getFansCount() {
		return this.FansCount;
	}
	public void setFansCount(String fansCount) {
		this.FansCount = fansCount;
	}
	public String getFollowValue() {
		return this.FollowValue;
	}
	public String getUserID() {
		return this.UserID;
	}
	public void setFollowValue(String followValue) {
		this.FollowValue = followValue;
	}
	
	
	public QiuBa_FollowRankInfo(int itemType,String Index,String UserID, String UserName,String UserImgUrl, String FansCount, String FollowValue) {
		super();
		// itemType is an inherited field; assigning it after super() returns means it holds the
		// caller's value regardless of what the base constructor set.
		this.itemType=itemType;
		this.Index = Index;
		this.UserID = UserID;
		this.UserName = UserName;
		this.UserImgUrl = UserImgUrl;
		this.FansCount = FansCount;
		this.FollowValue = FollowValue;
	}
	
}

/*
 * Holds one row of a topic's reply thread, built as a plain reply, as the thread's main post, or
 * as a title row. The plain-reply constructor fills the unprefixed fields plus the _ref fields of
 * a quoted reply, the main-post constructor fills the m_ fields, and the one-String constructor
 * fills titleStr. Fields a constructor skips keep their initial value. Roles, forbidden flags,
 * upcount, m_UpCount, the follow value, the prize list and the up-done flags can change afterwards
 * through setters, so the same object is updated in place.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

import java.util.ArrayList;
import java.util.List;

public class QiuBa_ReplyInfo extends BasePageModelInfo{
	
	String replyID,floor,userID,userName,userImgUrl,isLouZhu,roleValue,content,addtime,refValue;//普通回帖
	
	/**
	 * These two and isForbiden start as empty strings rather than null, so a plain-reply or title
	 * row still returns "" from getM_roleValue and getM_isForbiden.
	 */
	String m_roleValue="";
	String m_isForbiden="";
	
	
	String isForbiden="";

	public String getM_isFollowValue() {
		return m_isFollowValue;
	}

	public void setM_isFollowValue(String m_isFollowValue) {
		this.m_isFollowValue = m_isFollowValue;
	}

	/**
	 * Stays null unless the main-post constructor or setM_isFollowValue sets it.
	 */
	String m_isFollowValue;

	public void setM_roleValue(String m_roleValue) {
		this.m_roleValue = m_roleValue;
	}

	public void setRoleValue(String roleValue) {
		this.roleValue = roleValue;
	}

	public void setM_isForbiden(String m_isForbiden) {
		this.m_isForbiden = m_isForbiden;
	}

	public void setIsForbiden(String isForbiden) {
		this.isForbiden = isForbiden;
	}

	/**
	 * Fields of the quoted reply carried inside a plain reply; only the plain-reply constructor
	 * sets them.
	 */
	String floor_ref,userID_ref,userName_ref,content_ref;
	
	 	String m_viewRight,m_TopicID,m_Title,m_Content,m_IsFree,m_Money,m_PayCount,m_PrizeCount,m_PrizeTotal,m_UserID,m_UserName,m_UserImage,m_AddTime,
	 	m_EditTime,m_ViewCount,m_ReplyCount,m_QiubaID,m_QiuBaName,m_UpCount;
	 
			public String getReplyID() {
				return replyID;
			}
			public String getFloor() {
				return floor;
			}
			public String getUserID() {
				return userID;
			}
			public String getUserName() {
				return userName;
			}
			public String getUserImgUrl() {
				return userImgUrl;
			}
			public String getIsLouZhu() {
				return isLouZhu;
			}
			public String getRoleValue() {
				return roleValue;
			}
			public String getContent() {
				return content;
			}
			public String getAddtime() {
				return addtime;
			}
			public String getRefValue() {
				return refValue;
			}
			public String getFloor_ref() {
				return floor_ref;
			}
			public String getUserID_ref() {
				return userID_ref;
			}
			public String getUserName_ref() {
				return userName_ref;
			}
			public String getContent_ref() {
				return content_ref;
			}
			
			public String getIsForbiden() {
				return isForbiden;
			}
			
			public String getM_isForbiden() {
				return m_isForbiden;
			}
			public String getM_roleValue() {
				return m_roleValue;
			}
			
			public String getM_viewRight() {
				return m_viewRight;
			}
			public String getM_TopicID() {
				return m_TopicID;
			}
			public String getM_Title() {
				return m_Title;
			}
			public String getM_Content() {
				return m_Content;
			}
			public String getM_IsFree() {
				return m_IsFree;
			}
			public String getM_Money() {
				return m_Money;
			}
			public String getM_PayCount() {
				return m_PayCount;
			}
			public String getM_PrizeCount() {
				return m_PrizeCount;
			}
			public String getM_PrizeTotal() {
				return m_PrizeTotal;
			}
			public String getM_UserID() {
				return m_UserID;
			}
			public String getM_UserName() {
				return m_UserName;
			}
			public String getM_UserImage() {
				return m_UserImage;
			}
			public String getM_AddTime() {
				return m_AddTime;
			}
			public String getM_EditTime() {
				return m_EditTime;
			}
			public String getM_ViewCount() {
				return m_ViewCount;
			}
			public String getM_ReplyCount() {
				return m_ReplyCount;
			}
			public String getM_QiubaID() {
				return m_QiubaID;
			}
			public String getM_QiuBaName() {
				return m_QiuBaName;
			}
			public String getUpcount() {
				return upcount;
			}
			public String getTitleStr() {
				return titleStr;
			}		
	
		/**
		 * Plain reply: every m_ field stays null except m_roleValue and m_isForbiden, which keep
		 * "".
		 */
		public QiuBa_ReplyInfo(int itemType,String replyID,
				String floor, String userID, String userName, String userImgUrl,
				String isLouZhu, String roleValue, String content,
				String addtime, String refValue, String floor_ref,
				String userID_ref, String userName_ref, String content_ref,
				String isForbiden, String upcount) {
				this.itemType = itemType;
				this.replyID = replyID;
				this.floor = floor;
				this.userID = userID;
				this.userName = userName;
				this.userImgUrl = userImgUrl;
				this.isLouZhu = isLouZhu;
				this.roleValue = roleValue;
				this.content = content;
				this.addtime = addtime;
				this.refValue = refValue;
				this.floor_ref = floor_ref;
				this.userID_ref = userID_ref;
				this.userName_ref = userName_ref;
				this.content_ref = content_ref;
				this.isForbiden = isForbiden;
				this.upcount = upcount;
		}
		
		/**
		 * Main post: the first String goes into m_viewRight. The last four arguments are, in
		 * order, the forbidden flag, role, follow value and up count, and since all are Strings, a
		 * misplaced argument compiles without warning.
		 */
		public QiuBa_ReplyInfo(int itemType,String m_viewright, String m_TopicID,
				String m_Title, String m_Content, String m_IsFree, String m_Money,
				String m_PayCount, String m_PrizeCount, String m_PrizeTotal,
				String m_UserID, String m_UserName, String m_UserImage,
				String m_AddTime, String m_EditTime, String m_ViewCount,
				String m_ReplyCount, String m_QiubaID, String m_QiuBaName, String m_isForbiden, String m_roleValue, String m_isFollowValue, String m_UpCount) {
			this.itemType = itemType;
			this.m_viewRight = m_viewright;
			this.m_TopicID = m_TopicID;
			this.m_Title = m_Title;
			this.m_Content = m_Content;
			this.m_IsFree = m_IsFree;
			this.m_Money = m_Money;
			this.m_PayCount = m_PayCount;
			this.m_PrizeCount = m_PrizeCount;
			this.m_PrizeTotal = m_PrizeTotal;
			this.m_UserID = m_UserID;
			this.m_UserName = m_UserName;
			this.m_UserImage = m_UserImage;
			this.m_AddTime = m_AddTime;
			this.m_EditTime = m_EditTime;
			this.m_ViewCount = m_ViewCount;
			this.m_ReplyCount = m_ReplyCount;
			this.m_QiubaID = m_QiubaID;
			this.m_QiuBaName = m_QiuBaName;
			this.m_isForbiden = m_isForbiden;
			this.m_roleValue = m_roleValue;
			this.m_isFollowValue = m_isFollowValue;
			this.m_UpCount = m_UpCount;
		}
		
		/**
		 * Title row, fixed at itemType 3; every other String field stays null except the three
		 * initialised to "".
		 */
		public QiuBa_ReplyInfo(String titleStr){
			this.itemType = 3;
			this.titleStr = titleStr;
		}

		/**
		 * Field initialisers run before every constructor body, wherever they appear in the class,
		 * so each object starts with its own empty list; getPrizeList returns null only after
		 * setPrizeList(null).
		 */
		List<QiuBa_PrizeInfo> 	prizeList = new ArrayList<QiuBa_PrizeInfo>();
		
		public List<QiuBa_PrizeInfo> getPrizeList() {
			return prizeList;
		}

		public void setPrizeList(List<QiuBa_PrizeInfo> prizeList) {
			this.prizeList = prizeList;
		}

			public String getM_UpCount() {
			return m_UpCount;
		}

		public void setM_UpCount(String m_UpCount) {
			this.m_UpCount = m_UpCount;
		}
	/**
	 * titleStr defaults to "" while upcount defaults to null; upcount is written only by the
	 * plain-reply constructor and setUpcount.
	 */
	String upcount, titleStr = "";
	/**
	 * isUpDone goes with the plain-reply fields and m_isUpDone with the m_ fields; both start
	 * false and change only through their setters.
	 */
	boolean isUpDone;
	boolean m_isUpDone;

		public boolean isM_isUpDone() {
			return m_isUpDone;
		}

		public void setM_isUpDone(boolean m_isUpDone) {
			this.m_isUpDone = m_isUpDone;
		}

		public void setUpDone(boolean isUpDone) {
			this.isUpDone = isUpDone;
		}

		public boolean isUpDone() {
			return isUpDone;
		}

		public void setUpcount(String upcount) {
			this.upcount = upcount;
		}

}

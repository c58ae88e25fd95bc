/*
 * Holds one user row for a paged settings list and orders rows through compareTo, so sorting
 * groups users by role type. Each constructor fills a different subset of fields. RoleType can
 * also be changed later through setRoleType, which moves the row the next time the list is sorted.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.Tools;
import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class QiuBa_SettingInfo  extends BasePageModelInfo implements Comparable<QiuBa_SettingInfo>{

		String UserID,UserName,UserImgUrl,Content,AddTime,RoleType,Title,Forbiden;

		public String getContent() {
			return Content;
		}
	
		public String getAddTime() {
			return AddTime;
		}

		public String getUserID() {
			return UserID;
		}

		public String getUserName() {
			return UserName;
		}
		
		public String getUserImgUrl() {
			return UserImgUrl;
		}
		
		public String getRoleType() {
			return RoleType;
		}

		public String getForbiden() {
			return Forbiden;
		}
		
		public String getTitle() {
			return Title;
		}
		
		public void setRoleType(String roleType) {
			RoleType = roleType;
		}

		public void setForbiden(String forbiden) {
			Forbiden = forbiden;
		}
		
		public QiuBa_SettingInfo(int itemType, String roleType, String title) {
			this.itemType = itemType;
			RoleType = roleType;
			Title = title;							
		}

		public QiuBa_SettingInfo(int itemType, String userID,String userName, String useImgUrl, String roleType, String forbiden) {
			this.itemType = itemType;			
			UserID = userID;
			UserName = userName;
			UserImgUrl = useImgUrl;
			RoleType = roleType;
			Forbiden = forbiden;
		}
		
		/**
		 * RoleType is left null here and in the next constructor, so these rows get no role type
		 * from construction.
		 */
		public QiuBa_SettingInfo(int itemType, int flag,String userID,String userName, String useImgUrl, String reason, String forbintime) {
			this.itemType = itemType;			
			UserID = userID;
			UserName = userName;
			UserImgUrl = useImgUrl;
			Content = reason;
			AddTime = forbintime;
		}
		
		public QiuBa_SettingInfo(int itemType, String userName, String reason, String forbintime) {
			this.itemType = itemType;			
			UserName = userName;
			Content = reason;
			AddTime = forbintime;
		}

		@Override
		public int compareTo(QiuBa_SettingInfo otherInfo) {
			// For example, role 1 against role 3 becomes 1 - 13 = -12, so role 1 sorts first. A
			// raw role of 13 or 14 would tie with a shifted 3 or 4.
			int Stage1 = Tools.ParseInt(getRoleType());
			int Stage2 = Tools.ParseInt(otherInfo.getRoleType());
			
			// role types 3 and 4 sort after the others
			if(Stage1 == 3 || Stage1 == 4){
				Stage1 = Stage1 + 10;
			}
			if(Stage2 == 3 || Stage2 == 4){
				Stage2 = Stage2 + 10;
			}
			
			// Rows with the same shifted role fall back to itemType order; itemType 2 against 5
			// gives -3, so the itemType 2 row comes first.
			return Stage1==Stage2?(itemType - otherInfo.itemType) : (Stage1-Stage2);
		}
		
}

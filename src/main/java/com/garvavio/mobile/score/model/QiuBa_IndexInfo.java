/*
 * Holds one row of a paged list, and each constructor fills a different group of fields while the
 * others stay null, false or zero. The Q_ fields come in _L and _R pairs, so one row carries two
 * side-by-side entries. The H_ fields describe one topic, S_Type and T_QiuBaCount fill a
 * header-style row, and the public ht_ and qb_ fields are read directly rather than through
 * getters. itemType, inherited from BasePageModelInfo, is either passed in or fixed at 1 or 3, so
 * which getters return meaningful values depends on which constructor built the object.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class QiuBa_IndexInfo extends BasePageModelInfo {
		
		/**
		 * Per-side selection flags, the only private state here that can change after
		 * construction; both start false and change only through their setters.
		 */
		boolean isSelected_L,isSelected_R;
		String Q_ID_L,Q_Name_L,Q_IconUrl_L,Q_IsV_L,Q_UserRoleType_L,Q_UserCount_L,Q_TodayTopicCount_L,Q_ID_R,Q_Name_R,Q_IconUrl_R,Q_IsV_R,Q_UserRoleType_R,Q_UserCount_R,Q_TodayTopicCount_R;
		
		String H_TopicID,H_Title,H_QiuBaID,H_QiuBaName,H_UserID,H_UserName,H_UserImgUrl,H_ViewCount,H_ReplyCount,H_HighLight;

		int S_Type;
		String T_QiuBaCount;
		
		/**
		 * Public fields with no getters; the eleven-argument String constructor is the only one
		 * that sets them.
		 */
		public String ht_qiubaid, ht_qiubaname, ht_userid, ht_username, ht_topicid, ht_title, ht_content, ht_images,ht_replycount,ht_addtime,ht_imageHost;
		
		public boolean qb_hasmore;
		/**
		 * Set by the qb constructor, the two-sided Q constructor and the (boolean, int)
		 * constructor; rows built any other way leave it false.
		 */
		public boolean isMyQiuBa;
		public int qb_type;
		public int qb_myCount;
		public String qb_title;
		
		public boolean isSelected_L() {
			return isSelected_L;
		}

		public void setSelected_L(boolean isSelected_L) {
			this.isSelected_L = isSelected_L;
		}

		public boolean isSelected_R() {
			return isSelected_R;
		}

		public void setSelected_R(boolean isSelected_R) {
			this.isSelected_R = isSelected_R;
		}

		public String getT_QiuBaCount() {
			return T_QiuBaCount;
		}

		public void setT_QiuBaCount(String t_QiuBaCount) {
			T_QiuBaCount = t_QiuBaCount;
		}

		public int getS_Type() {
			return S_Type;
		}

		public String getQ_ID_L() {
			return Q_ID_L;
		}

		public String getQ_Name_L() {
			return Q_Name_L;
		}

		public String getQ_IconUrl_L() {
			return Q_IconUrl_L;
		}

		public String getQ_IsV_L() {
			return Q_IsV_L;
		}

		public String getQ_UserRoleType_L() {
			return Q_UserRoleType_L;
		}

		public String getQ_UserCount_L() {
			return Q_UserCount_L;
		}

		public String getQ_TodayTopicCount_L() {
			return Q_TodayTopicCount_L;
		}

		public String getQ_ID_R() {
			return Q_ID_R;
		}

		public String getQ_Name_R() {
			return Q_Name_R;
		}

		public String getQ_IconUrl_R() {
			return Q_IconUrl_R;
		}

		public String getQ_IsV_R() {
			return Q_IsV_R;
		}

		public String getQ_UserRoleType_R() {
			return Q_UserRoleType_R;
		}

		public String getQ_UserCount_R() {
			return Q_UserCount_R;
		}

		public String getQ_TodayTopicCount_R() {
			return Q_TodayTopicCount_R;
		}

		public String getH_TopicID() {
			return H_TopicID;
		}

		public String getH_Title() {
			return H_Title;
		}

		public String getH_QiuBaID() {
			return H_QiuBaID;
		}

		public String getH_QiuBaName() {
			return H_QiuBaName;
		}

		public String getH_UserID() {
			return H_UserID;
		}

		public String getH_UserName() {
			return H_UserName;
		}

		public String getH_UserImgUrl() {
			return H_UserImgUrl;
		}

		public String getH_ViewCount() {
			return H_ViewCount;
		}

		public String getH_ReplyCount() {
			return H_ReplyCount;
		}

		public String getH_HighLight() {
			return H_HighLight;
		}

		/**
		 * Topic row: itemType comes first and is stored as given, while every Q_, ht_ and qb_
		 * field stays unset.
		 */
		public QiuBa_IndexInfo(int itemType,String h_TopicID, String h_Title,
				String h_QiuBaID, String h_QiuBaName, String h_UserID,
				String h_UserName, String h_UserImgUrl, String h_ViewCount,
				String h_ReplyCount, String h_HighLight) {
			H_TopicID = h_TopicID;
			H_Title = h_Title;
			H_QiuBaID = h_QiuBaID;
			H_QiuBaName = h_QiuBaName;
			H_UserID = h_UserID;
			H_UserName = h_UserName;
			H_UserImgUrl = h_UserImgUrl;
			H_ViewCount = h_ViewCount;
			H_ReplyCount = h_ReplyCount;
			this.itemType = itemType;
			H_HighLight = h_HighLight;
			
		}

		/**
		 * S_Type has no setter, so only this constructor and the two-sided Q constructor can give
		 * it a value.
		 */
		public QiuBa_IndexInfo(int ItemType, int s_Type, String t_QiuBaCount) {
			this.itemType = ItemType;
			S_Type = s_Type;
			T_QiuBaCount = t_QiuBaCount;
						
		}
		
		public QiuBa_IndexInfo(int ItemType) {
			this.itemType = ItemType;							
		}
		
		/**
		 * Always itemType 1; only the ht_ fields are filled.
		 */
		public QiuBa_IndexInfo(String ht_qiubaid,
				String ht_qiubaname, String ht_userid, String ht_username,
				String ht_topicid, String ht_title, String ht_content,
				String ht_images, String ht_replycount, String ht_addtime, String ht_imageHost) {
			this.itemType = 1;
			this.ht_qiubaid = ht_qiubaid;
			this.ht_qiubaname = ht_qiubaname;
			this.ht_userid = ht_userid;
			this.ht_username = ht_username;
			this.ht_topicid = ht_topicid;
			this.ht_title = ht_title;
			this.ht_content = ht_content;
			this.ht_images = ht_images;
			this.ht_replycount = ht_replycount;
			this.ht_addtime = ht_addtime;
			this.ht_imageHost = ht_imageHost;
		}
		
		/**
		 * Also fixed at itemType 1, so itemType alone does not tell a row built here from one
		 * built by the ht_ constructor.
		 */
		public QiuBa_IndexInfo(boolean isMyQiuBa,int qb_type, String qb_title,
				boolean qb_hasmore, int qb_myCount) {
			this.itemType = 1;
			this.isMyQiuBa = isMyQiuBa;
			this.qb_type = qb_type;
			this.qb_title = qb_title;
			this.qb_hasmore = qb_hasmore;
			this.qb_myCount = qb_myCount;			
		}

		/**
		 * Each side takes its arguments in the order ID, name, icon, IsV, user count, today's
		 * topic count, role type, which differs from the field declaration order. All of them are
		 * Strings, so a swapped argument still compiles and lands in the wrong field.
		 */
		public QiuBa_IndexInfo(int itemType, int s_Type, boolean isMyQiuBa, String q_ID_L, String q_Name_L,
				String q_IconUrl_L, String q_IsV_L, String q_UserCount_L,
				String q_TodayTopicCount_L, String q_UserRoleType_L,
				String q_ID_R, String q_Name_R, String q_IconUrl_R,
				String q_IsV_R, String q_UserCount_R,
				String q_TodayTopicCount_R, String q_UserRoleType_R) {
			Q_ID_L = q_ID_L;
			Q_Name_L = q_Name_L;
			Q_IconUrl_L = q_IconUrl_L;
			Q_IsV_L = q_IsV_L;
			Q_UserRoleType_L = q_UserRoleType_L;
			Q_UserCount_L = q_UserCount_L;
			Q_TodayTopicCount_L = q_TodayTopicCount_L;
			Q_ID_R = q_ID_R;
			Q_Name_R = q_Name_R;
			Q_IconUrl_R = q_IconUrl_R;
			Q_IsV_R = q_IsV_R;
			Q_UserRoleType_R = q_UserRoleType_R;
			Q_UserCount_R = q_UserCount_R;
			Q_TodayTopicCount_R = q_TodayTopicCount_R;
			S_Type = s_Type;
			this.isMyQiuBa = isMyQiuBa;
			this.itemType = itemType;
		}
		
		/**
		 * Fixed at itemType 3 and sets only isMyQiuBa and qb_type, so qb_title stays null,
		 * qb_hasmore false and qb_myCount zero.
		 */
		public QiuBa_IndexInfo(boolean isMyQiuBa, int qb_type) {
			this.itemType = 3;
			this.isMyQiuBa = isMyQiuBa;
			this.qb_type = qb_type;
		}
		
	}

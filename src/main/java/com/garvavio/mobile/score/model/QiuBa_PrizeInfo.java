/*
 * Holds one prize entry for a paged list; the constructors are the only writers of its fields,
 * since the class has getters but no setters.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class QiuBa_PrizeInfo extends BasePageModelInfo{

		String userid,userName,prize,reason,imageurl,prizeid;
		

		public String getUserid() {
			return userid;
		}

		public String getUserName() {
			return userName;
		}

		public String getPrize() {
			return prize;
		}

		public String getReason() {
			return reason;
		}

		public String getImageurl() {
			return imageurl;
		}

		public String getPrizeid() {
			return prizeid;
		}

		/**
		 * Sets only itemType, so every String field stays null.
		 */
		public QiuBa_PrizeInfo(int itemType) {
			this.itemType = itemType;							
		}
		
		public QiuBa_PrizeInfo(int itemType,String userid,String userName, String prize, String reason, String imageurl, String prizeid) {
			this.itemType = itemType;							
			this.userid = userid;
			this.userName = userName;
			this.prize = prize;
			this.reason = reason;
			this.imageurl = imageurl;
			this.prizeid = prizeid;
		}
		
		/**
		 * userid, imageurl and prizeid stay null here and in the next constructor, so their
		 * getters return null for such rows.
		 */
		public QiuBa_PrizeInfo(int itemType,String userName, String prize, String reason) {
			this.itemType = itemType;							
			this.userName = userName;
			this.prize = prize;
			this.reason = reason;
		}
		
		/**
		 * Same as the previous constructor, with itemType fixed at 1.
		 */
		public QiuBa_PrizeInfo(String userName, String prize, String reason) {
			this.itemType = 1;							
			this.userName = userName;
			this.prize = prize;
			this.reason = reason;
		}

}

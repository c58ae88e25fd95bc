/*
 * Carries the data for one row of the odds list, and its constructors decide what kind of row that
 * is. An int constructor sets a row type, which the adapter reads as 1 for the header. An
 * ADItemInfo constructor marks an ad row as type 2. A boolean constructor passes a no-data flag to
 * ZqItemCls. The two string constructors fill win/draw/lose triples: the shorter one sets triples
 * 1 to 3 plus two icon flags, and the longer one sets all seven triples. The bTongJiRow flag then
 * tells the adapter whether to draw a summary row or a company row.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.ADItemInfo;

class OuPeiItem extends ZqItemCls{
		/**
		 * Stays 0 unless a constructor sets it. The adapter treats 1 as a header and 2 as an ad,
		 * and any other value falls through to the odds rows.
		 */
		int itemType;
		ADItemInfo adItemInfo;
		public int getItemType() {
			return itemType;
		}
		public ADItemInfo getAdItemInfo() {
			return adItemInfo;
		}
		public OuPeiItem(int itemType){
			this.itemType=itemType;
		}
		/**
		 * Ad rows carry only the ad info, and every odds field stays null.
		 */
		public OuPeiItem(ADItemInfo adItemInfo){
			this.itemType=2;
			this.adItemInfo=adItemInfo;
		}
		/**
		 * When true, the adapter draws the summary layout from triples 2 to 7. When false, it
		 * draws a company row from triples 2 and 3.
		 */
		boolean bTongJiRow;
		public boolean isbTongJiRow() {
			return bTongJiRow;
		}
		public String getCompany() {
			return company;
		}
		public String getOddsid() {
			return oddsid;
		}
		public String getWin1() {
			return win1;
		}
		public String getDraw1() {
			return draw1;
		}
		public String getLose1() {
			return lose1;
		}
		public String getWin2() {
			return win2;
		}
		public String getDraw2() {
			return draw2;
		}
		public String getLose2() {
			return lose2;
		}
		public String getWin3() {
			return win3;
		}
		public String getDraw3() {
			return draw3;
		}
		public String getLose3() {
			return lose3;
		}
		public String getWin4() {
			return win4;
		}
		public String getDraw4() {
			return draw4;
		}
		public String getLose4() {
			return lose4;
		}
		public String getWin5() {
			return win5;
		}
		public String getDraw5() {
			return draw5;
		}
		public String getLose5() {
			return lose5;
		}
		public String getWin6() {
			return win6;
		}
		public String getDraw6() {
			return draw6;
		}
		public String getLose6() {
			return lose6;
		}
		public String getWin7() {
			return win7;
		}
		public String getDraw7() {
			return draw7;
		}
		public String getLose7() {
			return lose7;
		}
		String company;        //公司
	    String oddsid;
	    String win1;
	    String draw1;
	    String lose1;
	    String win2;
	    String draw2;
	    String lose2;
	    String win3;
	    String draw3;
		String lose3;
		String win4;
	    String draw4;
	    String lose4;
		String win5;
	    String draw5;
	    String lose5;
		String win6;
	    String draw6;
	    String lose6;
		String win7;
	    String draw7;
	    String lose7;
		/**
		 * Read by the adapter to pick the company icon, with bMainType checked first.
		 */
		boolean bMainType;
		boolean bJysType;
		/**
		 * Placeholder row: itemType stays 0, and every string is null.
		 */
		public OuPeiItem(boolean bNoData) {
			super(bNoData);
		}
		boolean isbMainType() {
			return bMainType;
		}
		boolean isbJysType() {
			return bJysType;
		}
		/**
		 * Fills triples 1 to 3 and the icon flags and leaves triples 4 to 7 null, which matches a
		 * company row drawn with bTongJiRow false.
		 */
		public OuPeiItem(boolean bTongJiRow, String company, String oddsid,
				String win1, String draw1, String lose1, String win2,
				String draw2, String lose2, String win3, String draw3,
				String lose3, boolean bMainType,boolean bJysType) {
			super();
			this.bTongJiRow = bTongJiRow;
			this.company = company;
			this.oddsid = oddsid;
			this.win1 = win1;
			this.draw1 = draw1;
			this.lose1 = lose1;
			this.win2 = win2;
			this.draw2 = draw2;
			this.lose2 = lose2;
			this.win3 = win3;
			this.draw3 = draw3;
			this.lose3 = lose3;
			this.bMainType=bMainType;
			this.bJysType=bJysType;
		}
		/**
		 * Fills all seven triples, as the summary layout needs, but leaves both icon flags false.
		 */
		public OuPeiItem(boolean bTongJiRow, String company, String oddsid,
				String win1, String draw1, String lose1, String win2,
				String draw2, String lose2, String win3, String draw3,
				String lose3, String win4, String draw4, String lose4,
				String win5, String draw5, String lose5, String win6,
				String draw6, String lose6, String win7, String draw7,
				String lose7) {
			super();
			this.bTongJiRow = bTongJiRow;
			this.company = company;
			this.oddsid = oddsid;
			this.win1 = win1;
			this.draw1 = draw1;
			this.lose1 = lose1;
			this.win2 = win2;
			this.draw2 = draw2;
			this.lose2 = lose2;
			this.win3 = win3;
			this.draw3 = draw3;
			this.lose3 = lose3;
			this.win4 = win4;
			this.draw4 = draw4;
			this.lose4 = lose4;
			this.win5 = win5;
			this.draw5 = draw5;
			this.lose5 = lose5;
			this.win6 = win6;
			this.draw6 = draw6;
			this.lose6 = lose6;
			this.win7 = win7;
			this.draw7 = draw7;
			this.lose7 = lose7;
		}
}

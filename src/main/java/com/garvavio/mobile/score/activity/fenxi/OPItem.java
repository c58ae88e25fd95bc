/*
 * Holds one odds row as up to six home/guest string pairs: pair 1 is the opening value and pair 2
 * the live value, as the field notes say. There are three ways to build it: a no-data constructor
 * that only passes the flag to LqItemCls, a per-company constructor that fills the id, the company
 * and the first two pairs, and a summary constructor that fills all six pairs under the fixed id
 * "0". Every value is kept as the string it was given, with no parsing or checking.
 */
package com.garvavio.mobile.score.activity.fenxi;

class OPItem extends LqItemCls {
		public String getCompany() {
			return company;
		}
		public String getOddsId() {
			return oddsId;
		}
		public String getWin1() {
			return win1;
		}
		public String getLose1() {
			return lose1;
		}
		public String getWin2() {
			return win2;
		}
		public String getLose2() {
			return lose2;
		}
		public String getWin3() {
			return win3;
		}
		public String getLose3() {
			return lose3;
		}
		public String getWin4() {
			return win4;
		}
		public String getLose4() {
			return lose4;
		}
		public String getWin5() {
			return win5;
		}
		public String getLose5() {
			return lose5;
		}
		public String getWin6() {
			return win6;
		}
		public String getLose6() {
			return lose6;
		}
		String oddsId;     //oddsid
	    String company;        //公司 
	    String win1;             //初盘主队
	    String lose1;          //初盘客队
	    String win2;                  //即时主队
	    String lose2;               //即时客队
	    String win3;
		String lose3;
		String win4;
		String lose4;
		String win5;
		String lose5;
		String win6;
		String lose6;
		/**
		 * Placeholder row: the flag goes to LqItemCls, and every odds field, the id and the
		 * company stay null.
		 */
		public OPItem(boolean bNoData) {
			super(bNoData);
		}
		/**
		 * Per-company row: pairs 3 to 6 stay null.
		 */
		public OPItem(String oddsId, String company, String win1,
				String lose1, String win2, String lose2) {
			super();
			this.oddsId = oddsId;
			this.company = company;
			this.win1 = win1;
			this.lose1 = lose1;
			this.win2 = win2;
			this.lose2 = lose2;
		}
		/**
		 * Summary row: company stays null and oddsId is "0". The twelve values land in a fixed
		 * order: pairs 1 and 2 take the max, pairs 3 and 4 the min, pairs 5 and 6 the average,
		 * each as the cp value then the js value.
		 */
		public OPItem(String cp_max_home, String cp_max_guest,
				String js_max_home, String js_max_guest, String cp_min_home,
				String cp_min_guest, String js_min_home, String js_min_guest,
				String cp_avg_home, String cp_avg_guest, String js_avg_home,
				String js_avg_guest) {
			this.oddsId = "0";
			this.win1 = cp_max_home;
			this.lose1 = cp_max_guest;
			this.win2 = js_max_home;
			this.lose2 = js_max_guest;
			this.win3 = cp_min_home;
			this.lose3 = cp_min_guest;
			this.win4 = js_min_home;
			this.lose4 = js_min_guest;
			this.win5 = cp_avg_home;
			this.lose5 = cp_avg_guest;
			this.win6 = js_avg_home;
			this.lose6 = js_avg_guest;
		}
}

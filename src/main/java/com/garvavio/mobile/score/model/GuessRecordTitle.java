/*
 * Holds the header values for one group of guess records: a caller-chosen rowType and five count
 * or rate strings, all set once by the constructor and read only through getters. Unlike the list
 * items, it does not extend BasePageModelInfo.
 */
package com.garvavio.mobile.score.model;

public class GuessRecordTitle {

	int rowType;
	
	String total;
	String win;
	String draw;
	String lose;
	String winrate;
	

	public int getRowType() {
		return rowType;
	}

	public String getTotal() {
		return total;
	}

	public String getWin() {
		return win;
	}

	public String getDraw() {
		return draw;
	}

	public String getLose() {
		return lose;
	}

	public String getWinrate() {
		return winrate;
	}

	//战绩
	public GuessRecordTitle(int rowType, String total, String win, String draw, String lose, String winrate) {
		this.rowType = rowType;
		this.total = total;
		this.win = win;
		this.draw = draw;
		this.lose = lose;
		this.winrate = winrate;
	}

	
}

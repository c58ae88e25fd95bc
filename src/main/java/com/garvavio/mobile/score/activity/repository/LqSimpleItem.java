/*
 * Holds one table row of up to ten text cells, copied by position from a string list, together
 * with a row type and a declared column count.
 */
package com.garvavio.mobile.score.activity.repository;

import java.util.List;

class LqSimpleItem extends LqItemCls {
	/**
	 * Stored exactly as passed, and the constructor never compares it with how many strings the
	 * list supplied, so cells up to this count may still be null.
	 */
	int colsCount;

	String cols0;
	String cols1;
	String cols2;
	String cols3;
	String cols4;
	String cols5;
	String cols6;
	String cols7;
	String cols8;
	String cols9;

	public int getColsCount() {
		return colsCount;
	}

	public String getCols0() {
		return cols0;
	}

	public String getCols1() {
		return cols1;
	}

	public String getCols2() {
		return cols2;
	}

	public String getCols3() {
		return cols3;
	}

	public String getCols4() {
		return cols4;
	}

	public String getCols5() {
		return cols5;
	}

	public String getCols6() {
		return cols6;
	}

	public String getCols7() {
		return cols7;
	}

	public String getCols8() {
		return cols8;
	}

	public String getCols9() {
		return cols9;
	}

	/**
	 * A cell is filled only if the list reaches its index: a list of three strings sets cols0 to
	 * cols2 and leaves cols3 to cols9 null, and any entries past index 9 are dropped.
	 */
	public LqSimpleItem(int ItemType,int ColsCount, List<String> param) {

		this.itemType = ItemType;
		this.colsCount =ColsCount;
		if (param.size() > 0) cols0 = param.get(0);
		if (param.size() > 1) cols1 = param.get(1);
		if (param.size() > 2) cols2 = param.get(2);
		if (param.size() > 3) cols3 = param.get(3);
		if (param.size() > 4) cols4 = param.get(4);
		if (param.size() > 5) cols5 = param.get(5);
		if (param.size() > 6) cols6 = param.get(6);
		if (param.size() > 7) cols7 = param.get(7);
		if (param.size() > 8) cols8 = param.get(8);
		if (param.size() > 9) cols9 = param.get(9);

	}

}

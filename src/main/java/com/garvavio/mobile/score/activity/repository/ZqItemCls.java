/*
 * Base class for the football row items, holding the bNoData flag that every adapter checks first.
 */
package com.garvavio.mobile.score.activity.repository;

/*
 * 足球数据类item
 */
class ZqItemCls {
	boolean bNoData;

	public boolean isbNoData() {
		return bNoData;
	}

	public ZqItemCls() {

	}

	public ZqItemCls(boolean bNo) {
		bNoData = bNo;
	}
}

/*
 * Base row type whose only state is the no-data flag, false by default.
 */
package com.garvavio.mobile.score.activity.fenxi;

class ZqItemCls {
	boolean bNoData;

	public boolean isbNoData() {
		return bNoData;
	}

	public ZqItemCls() {

	}

	public ZqItemCls(boolean bNoData) {
		this.bNoData = bNoData;
	}

}

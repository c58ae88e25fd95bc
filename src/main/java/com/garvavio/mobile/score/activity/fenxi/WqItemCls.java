/*
 * Base row type that carries only the no-data flag, which is false unless set through the boolean
 * constructor.
 */
package com.garvavio.mobile.score.activity.fenxi;

class WqItemCls {
	boolean bNoData;

	public boolean isbNoData() {
		return bNoData;
	}

	public WqItemCls() {
	}

	public WqItemCls(boolean bNoData) {
		this.bNoData = bNoData;
	}
}

/*
 * Pairs a title with a list of items of any type; the list reference is stored as given.
 */
package com.garvavio.mobile.score.activity.fenxi;

import java.util.List;

class WqFenXiGroup<T> {
	public String groupTitle;
	public List<T> dataList;

	public WqFenXiGroup(String title, List<T> datalist) {
		this.groupTitle = title;
		this.dataList = datalist;
	}
}

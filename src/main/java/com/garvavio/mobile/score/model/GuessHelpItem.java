/*
 * Holds a title and detail text for one row of a paged list, with the inherited itemType fixed at
 * 1.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessHelpItem extends BasePageModelInfo {

	String title;
	String detail;
	
	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}


	public GuessHelpItem(String title, String detail) {
		this.itemType = 1;
		this.title = title;
		this.detail = detail;
	}
}

/*
 * Holds one message row for a paged list, with itemType fixed at 1; every field comes from the
 * constructor, and afterwards only the read flag and the selection flag can change.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.BasePageModelInfo;

public class GuessMessageItem extends BasePageModelInfo {

	String msgid;
	String addtime;
	String title;
	String content;
	String isread;//是否已读
	String iscandel;
	
	boolean isSelected;
	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getContent() {
		return content;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getAddtime() {
		return addtime;
	}

	public String getTitle() {
		return title;
	}

	public String getIsread() {
		return isread;
	}
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getIscandel() {
		return iscandel;
	}
	
	public GuessMessageItem(String msgid, String addtime, String title, String content, String isread, String iscandel) {
		this.itemType = 1;
		this.msgid = msgid;
		this.addtime = addtime;
		this.title = title;
		this.content = content;
		this.isread = isread;
		this.iscandel = iscandel;
		// Selection starts true only when iscandel equals "1" exactly, so "0" gives false;
		// iscandel must be non-null here, or the equals call throws.
		this.isSelected = iscandel.equals("1");
	}

	
}

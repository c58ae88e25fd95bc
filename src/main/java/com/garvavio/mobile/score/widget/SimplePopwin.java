/*
 * A PopupWindow carrying a caller-set tag string and click item, read back through the getters so
 * handlers can tell which popup or item it was opened for.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.widget.PopupWindow;

public class SimplePopwin extends PopupWindow {
	private String tagString;
	private Object clickItem;

	public void setTagString(String tagString) {
		this.tagString = tagString;
	}

	public String getTagString() {
		return tagString;
	}

	public Object getClickItem() {
		return clickItem;
	}

	public void setClickItem(Object clickItem) {
		this.clickItem = clickItem;
	}

	public SimplePopwin(Context context) {
		super(context);
	}
}

package com.handmark.pulltorefresh.library;

/**
 * itemType picks the row view type in adapters. Status rows and null children report 0.
 */
public abstract class BaseModelInfo {
	/**
	 * 条目类型
	 */
	public int itemType;

}

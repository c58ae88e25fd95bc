/*
 * Base of BasePageAdapter items; itemType becomes each item's view type.
 */
package com.handmark.pulltorefresh.library;

//所有list项都必须要继承此类
public abstract class BasePageModelInfo {
	public int itemType;//用来设置每项样式
}

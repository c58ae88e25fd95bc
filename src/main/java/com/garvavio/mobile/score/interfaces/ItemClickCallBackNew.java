/*
 * Declares an item-click callback that takes the clicked item, a click tag and a parameter string.
 */
package com.garvavio.mobile.score.interfaces;

public interface ItemClickCallBackNew {
	public void ItemClick(Object item, String clickTag, String paras);

}

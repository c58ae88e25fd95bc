/*
 * Declares an item-click callback that receives the clicked Android view and its ImageInfo.
 */
package com.garvavio.mobile.score.interfaces;

import android.view.View;

import com.garvavio.mobile.score.model.ImageInfo;

public interface ItemClickCallBack_Image {
	public void ItemClick(View view, ImageInfo imageInfo);

}

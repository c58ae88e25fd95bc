/*
 * Declares a single no-argument callback for refreshing an image.
 */
package com.garvavio.mobile.score.interfaces;

public interface IEditImage {
	public void RefreshImage();

}

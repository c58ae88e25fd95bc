/*
 * Declares one no-argument callback that asks the listener to load page data.
 */
package com.garvavio.mobile.score.interfaces;

public interface ISimplePageListViewListener {
	public void LoadPageData();

}

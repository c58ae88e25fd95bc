package com.handmark.pulltorefresh.library;

/**
 * Loads the list's data. Implementers override one of the two forms; each form's default passes
 * on to the other, the plain form with an empty requestTag.
 */
public interface IListCallBack {
	public default void LoadPageData() {
		LoadPageData("");
	}

	public default void LoadPageData(String requestTag) {
		LoadPageData();
	}

	/** Reload asked for from the screen's menu; screens that offer one override it. */
	public default void onMenuRefresh() {
	}

}

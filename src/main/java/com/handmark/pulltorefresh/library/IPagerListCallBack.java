package com.handmark.pulltorefresh.library;

public interface IPagerListCallBack {
	public final static int IgnoreNum_NoMore = -15031901;
	public final static int IgnoreNum_NoData = -15031902;

	public void LoadPageData(boolean isPullDown, int goToPage, int ignoreNum);

	/** Reload asked for from the screen's menu; screens that offer one override it. */
	public default void onMenuRefresh() {
	}

}

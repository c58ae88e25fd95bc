package com.handmark.pulltorefresh.library;

public interface IListCallBack {
	public void LoadPageData();

}

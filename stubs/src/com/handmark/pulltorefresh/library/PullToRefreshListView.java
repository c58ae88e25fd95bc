// Stand-in for the PullToRefresh library (this app's fork): PullToRefreshBase around a ListView,
// with the fork's paged-list helpers (setCustom_1_Init / _2_MenuRefresh / _3_ActionFinish,
// DoRefreshComplete). A refresh asks the list's callback for page 1; the adapter's status row
// (BasePageAdapter.SetMsgData) offers the next page, a retry or the no-data text.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** The page last loaded (1 while the first page is on its way). */
	public int currentPage;
	private BaseAdapter adapter;
	private BasePageAdapter<?> pageAdapter;
	private IPagerListCallBack pagerCallBack;
	private IListCallBack listCallBack;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		lv.setId(android.R.id.list);
		lv.setVisibility(VISIBLE);
		return lv;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/** Paged list: pages come from callBack.LoadPageData(isPullDown, page, lastPage). */
	public void setCustom_1_Init(BaseAdapter adapter, boolean autoLoadMore, IPagerListCallBack callBack,
			boolean pullFromEnd, boolean isYJ) {
		pagerCallBack = callBack;
		listCallBack = null;
		setMode(pullFromEnd ? Mode.BOTH : Mode.PULL_FROM_START);
		bind(adapter, isYJ);
		if (pageAdapter != null) {
			pageAdapter.setAutoLoadMore(autoLoadMore);
		}
	}

	/** Single-page list: a refresh calls callBack.LoadPageData(). */
	public void setCustom_1_Init(BaseAdapter adapter, IListCallBack callBack, boolean isYJ) {
		listCallBack = callBack;
		pagerCallBack = null;
		bind(adapter, isYJ);
	}

	/** Status rows are kept by a BasePageAdapter; any other adapter only gets notified. */
	private void bind(BaseAdapter adapter, boolean isYJ) {
		this.adapter = adapter;
		pageAdapter = adapter instanceof BasePageAdapter ? (BasePageAdapter<?>) adapter : null;
		if (pageAdapter != null) {
			pageAdapter.setYJ(isYJ);
		}
		mRefreshableView.setAdapter(adapter);
		setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadFirstPage();
			}
		});
	}

	private void loadFirstPage() {
		currentPage = 1;
		if (pagerCallBack != null) {
			pagerCallBack.LoadPageData(true, 1, IPagerListCallBack.IgnoreNum_NoMore);
		} else if (listCallBack != null) {
			listCallBack.LoadPageData();
		}
	}

	/** Refresh started by the code (menu, first show): shows the refreshing state and loads page 1. */
	public void setCustom_2_MenuRefresh() {
		if (pageAdapter != null && pageAdapter.list.isEmpty()) {
			pageAdapter.SetMsgData(false, 1, EnumMsgState.正在加载);
			pageAdapter.notifyDataSetChanged();
		}
		setRefreshing();
	}

	public void setCustom_3_ActionFinish(int curPage, int totalPage, boolean isPullDown) {
		setCustom_3_ActionFinish(curPage, totalPage, isPullDown, false, "");
	}

	/** A paged load ended; curPage and totalPage are 0 when it failed. */
	public void setCustom_3_ActionFinish(int curPage, int totalPage, boolean isPullDown, boolean hasLogoIcon,
			String noData) {
		DoRefreshComplete();
		if (pageAdapter == null) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		boolean failed = curPage == 0 && totalPage == 0;
		if (curPage > 0) {
			currentPage = curPage;
		}
		if (curPage > 0 && curPage < totalPage) {
			pageAdapter.SetMsgData(false, curPage + 1, EnumMsgState.加载更多, hasLogoIcon, noData);
		} else if (failed) {
			pageAdapter.SetMsgData(false, isPullDown ? 1 : currentPage + 1, EnumMsgState.重新加载, hasLogoIcon, noData);
		} else if (pageAdapter.list.isEmpty()) {
			pageAdapter.SetMsgData(false, 1, EnumMsgState.暂无数据, hasLogoIcon, noData);
		} else {
			pageAdapter.ClearMsgData();
		}
		pageAdapter.notifyDataSetChanged();
	}

	public void setCustom_3_ActionFinish(boolean isSuccess, boolean hasData) {
		setCustom_3_ActionFinish(isSuccess, hasData, false, "");
	}

	/** A single-page load ended. */
	public void setCustom_3_ActionFinish(boolean isSuccess, boolean hasData, boolean hasLogoIcon, String noData) {
		DoRefreshComplete();
		if (pageAdapter == null) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		if (!isSuccess) {
			pageAdapter.SetMsgData(false, 1, EnumMsgState.重新加载, hasLogoIcon, noData);
		} else if (!hasData) {
			pageAdapter.SetMsgData(false, 1, EnumMsgState.暂无数据, hasLogoIcon, noData);
		} else {
			pageAdapter.ClearMsgData();
		}
		pageAdapter.notifyDataSetChanged();
	}

	/** Ends the refreshing state of the list and of the adapter's status row. */
	public void DoRefreshComplete() {
		onRefreshComplete();
		if (pageAdapter != null) {
			pageAdapter.setTextRefreshing(false);
		}
	}
}

/*
 * Base list adapter over BasePageModelInfo items plus an optional message row (load more, loading,
 * retry, no data), placed above the items on pull-down and below them otherwise. SetMsgData turns
 * the row on and stores its state, ClearMsgData turns it off, and getCount and getItem shift
 * positions to make room for it. getView here returns null. getView_msgData renders the row and,
 * on a click or automatically, asks pageCallBack (or callBack when that is null) to load a page.
 * isTextRefreshing stops auto-load from firing twice, and only setTextRefreshing clears it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasePageAdapter<T extends BasePageModelInfo> extends
		BaseAdapter {
	protected List<T> list = new ArrayList<T>();

	protected Context context;
	protected IListCallBack callBack;
	protected IPagerListCallBack pageCallBack;

	public BasePageAdapter() {
		super();
	}

	public BasePageAdapter(List<T> list, Context context, IListCallBack callBack) {
		// Each constructor sets exactly one of callBack and pageCallBack. A null list becomes an
		// empty one; otherwise the caller's list object is kept.
		this.list = list == null ? new ArrayList<T>() : list;
		this.context = context;
		this.callBack = callBack;
		this.pageCallBack = null;

	}

	public BasePageAdapter(List<T> list, Context context,
                           IPagerListCallBack pageCallBack) {
		this.list = list == null ? new ArrayList<T>() : list;
		this.context = context;
		this.callBack = null;
		this.pageCallBack = pageCallBack;

	}

	public void LogListData() {
		if (list == null)
			Log.d("logtxt", "list is null");
		else
			Log.d("logtxt", " list.size(): " + list.size() + ", list: "
                    + list.toString());
	}

	public void clearList() {
		list.clear();
	}

	protected boolean isAutoLoadMore;//自动加载更多
	protected boolean isYJ;
	protected boolean isTextRefreshing;
	/** 设置是否为自动加载更多 */
	public void setAutoLoadMore(boolean isAutoLoadMore) {
		this.isAutoLoadMore = isAutoLoadMore;
	}
	public void setYJ(boolean isYJ) {
		this.isYJ = isYJ;
	}

	public void setTextRefreshing(boolean isTextRefreshing) {
		this.isTextRefreshing = isTextRefreshing;
	}

	@Override
	public int getCount() {
		int ct = list.size();
		// The message row counts as one extra position, so 3 items give 4.
		if (hasMsgItem)
			ct += 1;
		return ct;
	}

	@Override
	public int getItemViewType(int position) {
		T item = getItem(position);
		// The message row and out-of-range positions report type 0, the same type as items whose
		// itemType is 0.
		return item == null ? 0 : item.itemType;
	}

	@Override
	public T getItem(int position) {
		BasePageModelInfo item = null;
		if (hasMsgItem) {
			// With 3 items and the row on, pull-down maps position 0 to the row and 1–3 to items
			// 0–2; otherwise 0–2 are items and 3 is the row.
			if (isPullDown) {
				if (position == 0)
					item = null;
				else if (position > 0 && position <= list.size())
					item = list.get(position - 1);
			} else {
				if (position == list.size())
					item = null;
				else if (position >= 0 && position < list.size())
					item = list.get(position);
			}

		} else {
			if (position >= 0 && position < list.size())
				item = list.get(position);
		}

		return (T) item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public View getView_simpleView(int resID) {
		return LayoutInflater.from(context).inflate(resID,
                null);
	}

	public View getView_msgView(String msg) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.simple_msg_item, null);
		TextView textView = (TextView) rootView.findViewById(R.id.tv_simple_msg);
		textView.setText(msg);
		return rootView;
	}

	boolean hasMsgItem;
	boolean isPullDown;
	int goToPage;
	EnumMsgState state;
	boolean hasLogoIcon;//是否有logo 图标
	String strNoData;
	public void ClearMsgData() {
		hasMsgItem = false;
	}

	public void SetMsgData(boolean isPullDown, int goToPage, EnumMsgState state) {
		// Uses no logo and an empty strNoData, which falls back to the default no-data text.
		SetMsgData(isPullDown, goToPage, state, false, "");
	}
	/**
	 *
	 * @param isPullDown
	 * @param goToPage
	 * @param state
	 * @param hasLogoIcon
	 * @param strNoData 没数据时的提示语
	 */
	public void SetMsgData(boolean isPullDown, int goToPage, EnumMsgState state,boolean hasLogoIcon,String strNoData) {
		hasMsgItem = true;

		this.isPullDown = isPullDown;
		this.goToPage = goToPage;
		this.state = state;
		this.hasLogoIcon = hasLogoIcon;
		this.strNoData = strNoData;
	}

	public View getView_msgData() {
		final LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.pager_msg_item, null);
		final TextView textView = (TextView)rootView.findViewById(R.id.tv_msg);
		if(hasLogoIcon)
		{
			// A fresh view is inflated on each call, so the logo is either set here or explicitly
			// cleared.
			Drawable drawableTop =context.getResources().getDrawable(R.drawable.icon_logo);
			textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
		}else
		{
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		setMsgDataView(rootView, textView);
		return rootView;
	}

	private void setMsgDataView(final LinearLayout rootView,final TextView textView) {
		if (state == EnumMsgState.不显示)
			rootView.setVisibility(View.GONE);
		else {
			rootView.setVisibility(View.VISIBLE);
			if (state == EnumMsgState.重新加载) {

				setTextViewInfo(textView, "加载失败，点击重试");
				rootView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A retry click first shows the loading text and removes the listener, so
						// a second tap does nothing. It then marks refreshing and reloads with
						// IgnoreNum_NoMore.
						setTextLoding(rootView,textView);
						setTextRefreshing(true);
						if (pageCallBack != null)
							pageCallBack.LoadPageData(isPullDown, goToPage,
                                    IPagerListCallBack.IgnoreNum_NoMore);
						else if (callBack != null)
							callBack.LoadPageData();
					}
				});


			} else if (state == EnumMsgState.加载更多) {
				// In auto mode the load starts as soon as the row is built. isTextRefreshing
				// blocks repeats until the caller resets it with setTextRefreshing(false).
				if(isAutoLoadMore) {
					if (!isTextRefreshing) {
						setTextLoding(rootView,textView);
						setTextRefreshing(true);
						if (pageCallBack != null)
							pageCallBack.LoadPageData(isPullDown, goToPage,
									IPagerListCallBack.IgnoreNum_NoMore);
						else if (callBack != null)
							callBack.LoadPageData();
					}
				}else
				{
					setTextViewInfo(textView, "点击加载更多");
					rootView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							setTextLoding(rootView,textView);
							setTextRefreshing(true);
							if (pageCallBack != null)
								pageCallBack.LoadPageData(isPullDown, goToPage,
										IPagerListCallBack.IgnoreNum_NoMore);
							else if (callBack != null)
								callBack.LoadPageData();
						}
					});
				}
			} else {
				if (state == EnumMsgState.暂无数据){
					// An empty strNoData falls back to the default text.
					setTextViewInfo(textView, strNoData.equals("") ? "暂无数据":strNoData);
				}else if(state== EnumMsgState.正在加载)
				{
					setTextViewInfo(textView, "正在加载...");
				}
				// Rows for 暂无数据 and 正在加载 cannot be clicked.
				rootView.setOnClickListener(null);
			}
		}
	}
	private void setTextViewInfo(TextView textView, String msg) {
		// The text is forced to gray only when isYJ is set; otherwise the layout's color stays.
		if(isYJ)
			textView.setTextColor(Color.parseColor("#666666"));
		textView.setText(msg);
	}

	private void setTextLoding(LinearLayout rootView,TextView textView)
	{
		setTextViewInfo(textView, "正在加载...");
		rootView.setOnClickListener(null);
	}

}

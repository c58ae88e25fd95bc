/*
 * Base expandable-list adapter that can place a status row ahead of the real groups. When
 * SetMsgData turns on the status item, position 0 maps to no group and every real group shifts
 * down by one. getView_msgData then builds the status view, whose text, click handling and
 * page-load requests to the IListCallBack depend on the stored state and the auto-load and
 * refreshing flags. getGroupView and getChildView return null here.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.model.BaseGroupInfo;

import java.util.List;

public class BaseExpandAdapter<T extends BaseModelInfo> extends BaseExpandableListAdapter {
	public List<BaseGroupInfo<T>> groupList;
	public Context context;
	//数据空状态
	EnumMsgState state;
	//是否自动加载更多
	protected boolean isAutoLoadMore;
	//是否在刷新
	protected boolean isTextRefreshing;
	//是否有图标显示
	boolean hasLogoIcon;
	//是否显示提示条目
	boolean hasMsgItem;
	//是否是夜间模式
	protected boolean isYJ;
	String strNoData,requestTag;
	protected IListCallBack callBack;


	public BaseExpandAdapter(Context context, List<BaseGroupInfo<T>> groupList, IListCallBack callBack) {
		super();
		this.context = context;
		this.groupList = groupList;
		this.callBack=callBack;
	}

	public void setGroupList(List<BaseGroupInfo<T>> groupList) {
		this.groupList = groupList;
	}

	public void setYJ(boolean isYJ) {
		this.isYJ = isYJ;
	}

	@Override
	public int getGroupCount() {
		int count = groupList.size();
		// The status item counts as one extra group.
		if (hasMsgItem) {
			count++;
		}
		return count;
	}

	@Override
	public BaseGroupInfo<T> getGroup(int groupPosition) {
		// With the status item, position 0 gives null and position n gives groupList entry n-1;
		// e.g. with two groups, positions 1 and 2 map to entries 0 and 1.
		if (hasMsgItem) {
			if (groupPosition == 0) {
				return null;
			} else if (groupPosition > 0 && groupPosition <= groupList.size()) {
				return groupList.get(groupPosition - 1);
			}
		}
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupType(int groupPosition) {
		BaseGroupInfo<T> o = getGroup(groupPosition);
		return o == null ? 0 : o.itemType;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		BaseGroupInfo<T> o = getGroup(groupPosition);
		// A null group reports one child while the status item is on, so the status row has a
		// place to show.
		return o == null ? (hasMsgItem ? 1 : 0) : o.dataList.size();
	}

	@Override
	public T getChild(int groupPosition, int childPosition) {
		BaseGroupInfo<T> o = getGroup(groupPosition);
		// Children of the status group are null, so getChildType reports 0 for them.
		return o == null ? null : o.dataList.get(childPosition);
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		T o = getChild(groupPosition, childPosition);
		return o != null ? o.itemType : 0;
	};

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * 清空提示信息数据
	 */
	public void ClearMsgData() {
		// Only drops the extra group; the stored state and texts remain for the next SetMsgData.
		hasMsgItem = false;
	}

	/**
	 * 设定提示信息数据
	 * 
	 * @param state
	 *            数据空状态
	 * @param hasLogoIcon
	 *            是否有图标显示
	 * @param noData
	 *            数据空状态显示的文本
	 * @param requestTag
	 *            分页加载数据标志
	 */
	public void SetMsgData(EnumMsgState state, boolean hasLogoIcon,
			String noData, String requestTag) {
		hasMsgItem = true;
		this.state = state;
		this.hasLogoIcon = hasLogoIcon;
		this.strNoData = noData;
		this.requestTag = requestTag;
	}

	/**
	 * 获取状态view
	 */
	public View getView_msgData() {
		// A new view is inflated on each call, and the icon is set or cleared every time, so
		// nothing from an earlier call carries over.
		final LinearLayout rootView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.pager_msg_item, null);
		final TextView textView = (TextView) rootView.findViewById(R.id.tv_msg);
		if (hasLogoIcon) {
			Drawable drawableTop = context.getResources().getDrawable(
					R.drawable.icon_logo);
			textView.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop,
					null, null);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}
		setMsgDataView(rootView, textView);
		return rootView;
	}

	/**
	 * 设置状态view
	 */
	private void setMsgDataView(final LinearLayout rootView, final TextView textView) {
		// 不显示 hides the whole row; the other states show it and set its text and click behavior.
		if (state == EnumMsgState.不显示) {
			rootView.setVisibility(View.GONE);
		} else {
			rootView.setVisibility(View.VISIBLE);
			if (state == EnumMsgState.重新加载) {
				setTextViewInfo(textView, "加载失败，点击重试");
				rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Switches to the loading text and drops the listener before calling back,
						// so a second tap cannot start a second load.
						setTextLoding(rootView, textView);
						setTextRefreshing(true);
						if (callBack != null) {
							callBack.LoadPageData(requestTag);
						}
					}
				});
			} else if (state == EnumMsgState.加载更多) {
				// In auto-load mode the load starts as soon as this view is built.
				// isTextRefreshing is only set true here, so repeated builds request nothing more
				// until setTextRefreshing(false) is called.
				if (isAutoLoadMore) {
					if (!isTextRefreshing) {
						setTextLoding(rootView, textView);
						setTextRefreshing(true);
						if (callBack != null) {
							callBack.LoadPageData(requestTag);
						}
					}
				} else {
					setTextViewInfo(textView, "点击加载更多");
					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setTextLoding(rootView, textView);
							setTextRefreshing(true);
							if (callBack != null) {
								callBack.LoadPageData(requestTag);
							}
						}
					});
				}

			} else {
				if (state == EnumMsgState.暂无数据) {
					// An empty custom text falls back to the default no-data message.
					setTextViewInfo(textView, strNoData.equals("") ? "暂无数据"
							: strNoData);
				} else if (state == EnumMsgState.正在加载) {
					setTextViewInfo(textView, "正在加载...");
				}
				// Clears any listener so these informational states ignore taps.
				rootView.setOnClickListener(null);
			}
		}
	}

	private void setTextViewInfo(TextView textView, String message) {
		// Night mode forces a grey text color; otherwise the layout's color is kept.
		if (isYJ) {
			textView.setTextColor(Color.parseColor("#666666"));
		}
		textView.setText(message);
	}

	private void setTextLoding(final LinearLayout rootView,
			final TextView textView) {
		setTextViewInfo(textView, "正在加载...");
		rootView.setOnClickListener(null);
	}

	public void setTextRefreshing(boolean b) {
		isTextRefreshing = b;
	}
}

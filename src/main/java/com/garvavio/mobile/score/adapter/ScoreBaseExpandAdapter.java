/*
 * Draws each group header of an expandable list as one title TextView, and offers helpers that
 * inflate a plain layout or a one-line message row. getGroupView hands off to getGroupView_Simple,
 * which builds a Holder for a new row or looks one up from the recycled convertView, then lets
 * updateItemView fill it. updateItemView hides the title when the group is missing or its title is
 * empty. Otherwise it renders the title as HTML and picks the background from whether the group
 * can expand and whether it is open.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.handmark.pulltorefresh.library.BaseExpandAdapter;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.handmark.pulltorefresh.library.BaseModelInfo;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

public class ScoreBaseExpandAdapter<T extends BaseModelInfo> extends BaseExpandAdapter<T> {
	public ScoreBaseExpandAdapter(Context context, List<BaseGroupInfo<T>> list, IListCallBack listCallBack) {
		super(context, list, listCallBack);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return getGroupView_Simple(groupPosition, isExpanded, convertView, parent);
	}

	class Holder extends ViewHolder {
		TextView tv_group_title;

		public Holder(View v) {
			super(v);
		}
	}

	public View getGroupView_Simple(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView == null) {
			// There is no view to reuse, so the header layout is inflated and its title view is
			// bound once.
			holder = createItemView();
		} else {
			// The cast assumes convertView came from createItemView, the only place in this
			// adapter that builds group rows.
			holder = (Holder) ViewHolder.getViewHolder(convertView);
		}
		updateItemView(holder, groupPosition, isExpanded);
		return holder.rootView;
	}

	private Holder createItemView() {
		int itemResId = R.layout.fenxi_group_title_item;
		View layoutView = LayoutInflater.from(context).inflate(itemResId, null);
		Holder holder = new Holder(layoutView);
		holder.tv_group_title = (TextView) layoutView.findViewById(R.id.tv_group_title);
		return holder;
	}

	private void updateItemView(Holder holder, int groupPosition, boolean isExpanded) {
		BaseGroupInfo<T> group = getGroup(groupPosition);
		if (group == null) {
			holder.tv_group_title.setVisibility(View.GONE);
		} else {
			String title = group.groupTitle;
			// groupTitle must be non-null here; an empty title hides the header entirely rather
			// than showing a blank bar.
			if (title.equals("")) {
				holder.tv_group_title.setVisibility(View.GONE);
			} else {
				holder.tv_group_title.setVisibility(View.VISIBLE);
				holder.tv_group_title.setText(Html.fromHtml(title));
				// There are three looks: expandable and open, expandable and closed, or a group
				// that never expands; each call passes two drawables to
				// Tools.SetViewBackgroundResource.
				if (group.hasExpand) {
					if (isExpanded) {
						Tools.SetViewBackgroundResource(holder.tv_group_title, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
					} else {
						Tools.SetViewBackgroundResource(holder.tv_group_title, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
					}
				} else {
					Tools.SetViewBackgroundResource(holder.tv_group_title, R.drawable.bg_group_on_2, R.drawable.bg_group_skin_yj);
				}
			}
		}
	}

	public View getView_simpleView(int resID) {
		return LayoutInflater.from(context).inflate(resID, null);
	}

	public View getView_msgView(String msg) {
		View layoutView = LayoutInflater.from(context).inflate(R.layout.simple_msg_item, null);
		TextView tv_msg = (TextView) layoutView.findViewById(R.id.tv_simple_msg);
		tv_msg.setText(Html.fromHtml(msg));
		return (RelativeLayout) layoutView;
	}
}

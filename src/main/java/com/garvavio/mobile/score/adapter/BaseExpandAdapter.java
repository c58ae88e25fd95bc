/*
 * Backs an ExpandableListView with a list of BaseGroupInfo groups, each holding a dataList of
 * BaseModelInfo children. Counts, items and view types are read straight from that list by
 * position. setGroupList only swaps the reference, so callers must notify the view themselves.
 * Group headers come from getGroupView_Simple, which reuses or creates a title holder and styles
 * it from the group's title and expansion flags. getView_simpleView and getView_msgView inflate
 * standalone rows: a given layout, or a message row with its text set.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.BaseModelInfo;

import java.util.List;

public class BaseExpandAdapter<T extends BaseModelInfo> extends BaseExpandableListAdapter {
    public Context context;
    public List<BaseGroupInfo<T>> groupList;

    public BaseExpandAdapter(Context context, List<BaseGroupInfo<T>> groupList) {
        this.context = context;
        this.groupList = groupList;
    }

    public void setGroupList(List<BaseGroupInfo<T>> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).dataList.size();
    }

    @Override
    public BaseGroupInfo<T> getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).dataList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: the same id can name a
        // different item after the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Child and group view types come from each item's own itemType field.
        return groupList.get(groupPosition).dataList.get(childPosition).itemType;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupList.get(groupPosition).itemType;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getGroupView_Simple(groupPosition, isExpanded, convertView, parent);
    }

    public View getGroupView_Simple(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaseExpandAdapter<T>.Holder viewHolder;
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            // The holder is recovered from the recycled convertView instead of being inflated
            // again.
            viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, groupPosition, isExpanded);
        return viewHolder.rootView;
    }

    private Holder createItemView() {
        int itemResId = R.layout.fenxi_group_title_item;
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);

        Holder holder = new Holder(convertView);
        holder.tv_group_title = (TextView) (convertView.findViewById(R.id.tv_group_title));
        return holder;
    }

    private void updateItemView(Holder holder, int groupPosition, boolean isExpanded) {
        BaseGroupInfo group = groupList.get(groupPosition);
        String title = group.groupTitle;
        // An empty title hides the header text entirely; groupTitle must be non-null, or this line
        // throws.
        if (title.equals("")) {
            holder.tv_group_title.setVisibility(View.GONE);
        } else {
            holder.tv_group_title.setVisibility(View.VISIBLE);
            holder.tv_group_title.setText(title);
            // Expandable groups switch between the bg_group_on and bg_group pairs as isExpanded
            // changes, and other groups always use bg_group_on_2. Each call passes a pair of
            // drawables to Tools.SetViewBackgroundResource.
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

    public View getView_simpleView(int resID) {
        // Inflated with no parent, so the layout's root layout_ attributes are not applied against
        // a container.
        return LayoutInflater.from(context).inflate(resID, null);
    }

    public View getView_msgView(String msg) {
        // The simple_msg_item layout must have a RelativeLayout root containing a tv_simple_msg
        // TextView.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.simple_msg_item, null);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_simple_msg);
        textView.setText(msg);
        return rootView;
    }

    class Holder extends ViewHolder {
        TextView tv_group_title;

        public Holder(View rootView) {
            super(rootView);
        }
    }

}

/*
 * Supplies group and child counts, items and ids for an expandable list from groupList, using the
 * subclass's title and rows for each group. getGroupView recycles or inflates the title row, hides
 * it when the title is empty, and otherwise sets its text and a background that depends on whether
 * the group is expanded. Subclasses supply title, rows and the child views.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import java.util.List;

/**
 * Base of the expandable adapters over titled groups (the analysis and data screens' own group
 * classes). Group rows show the group title (hidden when empty); subclasses draw the child rows.
 */
public abstract class GroupTitleExpandableAdapter<G, T> extends BaseExpandableListAdapter {
    public List<G> groupList;
    public Context context;

    public GroupTitleExpandableAdapter(List<G> groupList, Context context) {
        this.groupList = groupList;
        this.context = context;
    }

    protected abstract String title(G group);

    protected abstract List<T> rows(G group);

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // rows is asked again on every call, so the counts and children follow the current
        // contents of each group.
        return rows(groupList.get(groupPosition)).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return rows(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returning false tells the list they may change
        // when the data does.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as long as it came from this same layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
        }
        TextView tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
        String title = title(groupList.get(groupPosition));
        // title must not return null, or this equals call throws.
        if (title.equals("")) {
            tv_group_title.setVisibility(View.GONE);
        } else {
            // A recycled row may have been hidden for an empty title, so it is made visible again
            // here.
            tv_group_title.setVisibility(View.VISIBLE);
            tv_group_title.setText(title);
            if (isExpanded) {
                // Both the normal drawable and its skin_yj variant are passed, and Tools chooses
                // between them.
                Tools.SetViewBackgroundResource(tv_group_title, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
            } else {
                Tools.SetViewBackgroundResource(tv_group_title, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }
}

/*
 * Binds ZqRepositoryGroup to GroupTitleExpandableAdapter: each group's groupTitle becomes its
 * header and its dataList its child rows. Subclasses only draw the views, and the rows are the
 * group's own list, not a copy.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;

import com.garvavio.mobile.score.common.GroupTitleExpandableAdapter;

import java.util.List;

/**
 * Base of the football data expandable adapters over ZqRepositoryGroup groups.
 */
abstract class ZqRepositoryExpandableAdapter<T> extends GroupTitleExpandableAdapter<ZqRepositoryGroup<T>, T> {

    public ZqRepositoryExpandableAdapter(List<ZqRepositoryGroup<T>> groupList, Context context) {
        super(groupList, context);
    }

    @Override
    protected String title(ZqRepositoryGroup<T> group) {
        return group.groupTitle;
    }

    @Override
    protected List<T> rows(ZqRepositoryGroup<T> group) {
        return group.dataList;
    }
}

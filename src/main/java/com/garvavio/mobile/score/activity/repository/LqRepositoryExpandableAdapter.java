/*
 * Binds LqRepositoryGroup to GroupTitleExpandableAdapter: each group's groupTitle becomes its
 * header and its dataList its child rows. Subclasses only draw the views, and the rows are the
 * group's own list, not a copy.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;

import com.garvavio.mobile.score.common.GroupTitleExpandableAdapter;

import java.util.List;

/**
 * Base of the basketball data expandable adapters over LqRepositoryGroup groups.
 */
abstract class LqRepositoryExpandableAdapter<T> extends GroupTitleExpandableAdapter<LqRepositoryGroup<T>, T> {

    public LqRepositoryExpandableAdapter(List<LqRepositoryGroup<T>> groupList, Context context) {
        super(groupList, context);
    }

    @Override
    protected String title(LqRepositoryGroup<T> group) {
        return group.groupTitle;
    }

    @Override
    protected List<T> rows(LqRepositoryGroup<T> group) {
        return group.dataList;
    }
}

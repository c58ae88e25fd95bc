/*
 * Adapts tennis analysis groups to GroupTitleExpandableAdapter. The title and rows overrides hand
 * back each WqFenXiGroup's groupTitle and dataList fields as they are; concrete subclasses
 * complete this abstract class.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.common.GroupTitleExpandableAdapter;

import java.util.List;

/**
 * Base of the tennis analysis expandable adapters over WqFenXiGroup groups.
 */
abstract class WqFenXiExpandableAdapter<T> extends GroupTitleExpandableAdapter<WqFenXiGroup<T>, T> {

    public WqFenXiExpandableAdapter(List<WqFenXiGroup<T>> groupList, Context context) {
        super(groupList, context);
    }

    @Override
    protected String title(WqFenXiGroup<T> group) {
        return group.groupTitle;
    }

    @Override
    protected List<T> rows(WqFenXiGroup<T> group) {
        return group.dataList;
    }
}

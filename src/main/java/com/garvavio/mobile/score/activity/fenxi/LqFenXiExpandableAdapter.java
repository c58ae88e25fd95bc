/*
 * Adapts basketball analysis groups to GroupTitleExpandableAdapter. The title and rows overrides
 * hand back each LqFenXiGroup's groupTitle and dataList fields as they are; concrete subclasses
 * complete this abstract class.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.common.GroupTitleExpandableAdapter;

import java.util.List;

/**
 * Base of the basketball analysis expandable adapters over LqFenXiGroup groups.
 */
abstract class LqFenXiExpandableAdapter<T> extends GroupTitleExpandableAdapter<LqFenXiGroup<T>, T> {

    public LqFenXiExpandableAdapter(List<LqFenXiGroup<T>> groupList, Context context) {
        super(groupList, context);
    }

    @Override
    protected String title(LqFenXiGroup<T> group) {
        return group.groupTitle;
    }

    @Override
    protected List<T> rows(LqFenXiGroup<T> group) {
        return group.dataList;
    }
}

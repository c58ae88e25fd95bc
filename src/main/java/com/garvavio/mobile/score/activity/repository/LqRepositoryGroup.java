/*
 * Pairs a title with its child rows; the given list is stored as is, and LqJFAdapter indexes it by
 * childPosition.
 */
package com.garvavio.mobile.score.activity.repository;

import java.util.List;

class LqRepositoryGroup<T> {
    public String groupTitle;
    public List<T> dataList;

    public LqRepositoryGroup(String title, List<T> dataList) {
        this.groupTitle = title;
        this.dataList = dataList;
    }
}

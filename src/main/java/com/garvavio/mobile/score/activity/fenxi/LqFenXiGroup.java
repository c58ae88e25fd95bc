/*
 * Pairs a group title with the list of rows shown under it.
 */
package com.garvavio.mobile.score.activity.fenxi;

import java.util.List;

class LqFenXiGroup<T> {
    public String groupTitle;
    public List<T> dataList;
    public LqFenXiGroup(String groupTitle, List<T> dataList) {
        this.groupTitle = groupTitle;
        this.dataList = dataList;
    }
}

package com.garvavio.mobile.score.model;

import java.util.List;

/**
 * One group of an expandable list: a title row plus its children in dataList. itemType picks the
 * group view type; groupItem carries the object the group header is built from (a match, or the
 * group's check state), or null.
 */
public class BaseGroupInfo<T> extends BaseModelInfo {
    public Object groupItem;
    public String groupTitle;
    public List<T> dataList;
    /** Whether the title row shows the expanded/collapsed background. */
    public boolean hasExpand = true;

    public BaseGroupInfo(String groupTitle, List<T> dataList) {
        this(0, null, groupTitle, dataList);
    }

    public BaseGroupInfo(int itemType, Object groupItem, String groupTitle, List<T> dataList) {
        this.itemType = itemType;
        this.groupItem = groupItem;
        this.groupTitle = groupTitle;
        this.dataList = dataList;
    }
}

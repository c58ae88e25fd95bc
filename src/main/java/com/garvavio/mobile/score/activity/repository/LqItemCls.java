/*
 * Base row model for the repository tables: a single itemType integer, set by the constructor or
 * directly by subclasses, which the three predicates compare with 1, 2 and 3.
 */
package com.garvavio.mobile.score.activity.repository;

class LqItemCls {

    // ItemType 1:头部 2:无数据 3:空数据
    int itemType;

    public LqItemCls() {
    }

    public int getItemType() {
        return itemType;
    }

    public LqItemCls(int itemType) {
        this.itemType = itemType;
    }

    public boolean isHeadData() {
        return itemType == 1;
    }

    public boolean isNoData() {
        return itemType == 2;
    }

    public boolean isEmptyData() {
        return itemType == 3;
    }
}

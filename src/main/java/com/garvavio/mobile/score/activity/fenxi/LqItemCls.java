/*
 * Holds one flag that marks a row as a no-data placeholder; the no-argument constructor leaves it
 * false.
 */
package com.garvavio.mobile.score.activity.fenxi;

/**
 * 篮球分析-基类
 */
class LqItemCls {
    boolean bNoData;

    public boolean isbNoData() {
        return bNoData;
    }

    public LqItemCls() {
    }

    public LqItemCls(boolean bNoData) {
        this.bNoData = bNoData;
    }
}

/*
 * Carries one int, compareNum, set at construction and kept public.
 */
package com.garvavio.mobile.score.model.fenxi;

/**
 * 单场分析的分组折叠类
 */

public class Group_Compare {
    public Group_Compare(int compareNum){
        this.compareNum = compareNum;
    }

    public int compareNum;
}

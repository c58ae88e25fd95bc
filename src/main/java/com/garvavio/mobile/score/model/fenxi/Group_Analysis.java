/*
 * Holds three flags for an analysis group, all public and writable after construction.
 */
package com.garvavio.mobile.score.model.fenxi;

/**
 * 单场分析的分组折叠类
 */

public class Group_Analysis {
    /**
     * Leaves isSameLeague and isLast20 at their default, false.
     */
    public Group_Analysis(boolean isSameHomeGuest){
        this.isSameHomeGuest = isSameHomeGuest;
    }
    public Group_Analysis(boolean isSameHomeGuest,boolean isSameLeague,boolean isLast20){
        this.isSameHomeGuest = isSameHomeGuest;
        this.isSameLeague = isSameLeague;
        this.isLast20 = isLast20;
    }
    public boolean isSameHomeGuest,isSameLeague,isLast20;
}

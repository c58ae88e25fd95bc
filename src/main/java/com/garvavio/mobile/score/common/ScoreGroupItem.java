/*
 * Pairs a group title with its item list; the list reference is stored, not copied.
 */
package com.garvavio.mobile.score.common;

import java.util.List;

public class ScoreGroupItem<T>
{
    public String groupTitle;
    public List<T> dataList;

    public ScoreGroupItem(String groupTitle, List<T> data)
    {
        this.groupTitle = groupTitle;
        dataList = data;
    }
}

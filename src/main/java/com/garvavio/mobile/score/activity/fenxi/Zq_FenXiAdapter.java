package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.common.ScoreListAdapter;

import java.util.List;

/**
 * Base of the football analysis list adapters: list, context and row counting come from
 * ScoreListAdapter; subclasses draw the rows.
 */
class Zq_FenXiAdapter<T> extends ScoreListAdapter<T> {

    public Zq_FenXiAdapter(List<T> list, Context context) {
        super(list, context);
    }

    /**
     * Swaps the rows; the caller still calls notifyDataSetChanged.
     */
    public void UpdateList(List<T> list) {
        updateList(list);
    }
}

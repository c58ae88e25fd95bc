package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.common.ScoreListAdapter;

import java.util.List;

/**
 * Base of the tennis analysis list adapters; subclasses draw the rows.
 */
class WqFenXiAdapter<T> extends ScoreListAdapter<T> {

    public WqFenXiAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.common.ScoreListAdapter;

import java.util.List;

/**
 * Base of the basketball analysis list adapters; subclasses draw the rows.
 */
class LqFenXiAdapter<T> extends ScoreListAdapter<T> {

    public LqFenXiAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

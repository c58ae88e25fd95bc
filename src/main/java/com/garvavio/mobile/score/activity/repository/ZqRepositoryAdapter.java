package com.garvavio.mobile.score.activity.repository;

import android.content.Context;

import com.garvavio.mobile.score.common.ScoreListAdapter;

import java.util.List;

/**
 * Base of the football data list adapters; subclasses draw the rows.
 */
class ZqRepositoryAdapter<T> extends ScoreListAdapter<T> {

    public ZqRepositoryAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

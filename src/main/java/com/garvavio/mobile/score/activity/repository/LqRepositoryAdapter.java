package com.garvavio.mobile.score.activity.repository;

import android.content.Context;

import com.garvavio.mobile.score.common.ScoreListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the basketball data list adapters; subclasses draw the rows.
 */
class LqRepositoryAdapter<T> extends ScoreListAdapter<T> {

    /**
     * Starts with an empty list and no context; the subclass sets what it needs.
     */
    public LqRepositoryAdapter() {
        super(new ArrayList<T>(), null);
    }

    public LqRepositoryAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

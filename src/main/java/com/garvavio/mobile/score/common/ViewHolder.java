/*
 * Ties a holder object to its views through a view tag, so the holder can be recovered from any
 * view it bound.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.garvavio.mobile.score.R;

/**
 * @功     能：用来代替findViewById
 * 			 使用方法，创建一个实现类，使用bindView绑定view，然后其他地方就可以用getViewHolder来取回
 */

public class ViewHolder {
	public static final int TAG_KEY = R.id.view_holder;

    public final View rootView;

    public ViewHolder(final View view) {
        rootView = bindView(view);
    }

    public <T extends View> T bindView(final T view) {
        if (view != null)
            view.setTag(TAG_KEY, this);
        return view;
    }

    /**
     * Returns whatever is stored under TAG_KEY, or null if nothing was bound. The cast is
     * unchecked, so a wrong T fails only where the result is assigned.
     */
    public static <T extends ViewHolder> T getViewHolder(final View view) {
        return (T) view.getTag(TAG_KEY);
    }

}

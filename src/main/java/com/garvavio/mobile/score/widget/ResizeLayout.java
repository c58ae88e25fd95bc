/*
 * Reports each size change of this layout to a single listener after the superclass has handled
 * it. A later setOnResizeListener replaces the earlier listener, and null stops the calls.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports its size changes, e.g. when the soft keyboard shows or hides.
 */
public class ResizeLayout extends LinearLayout {
    private OnResizeListener mListener;

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            // On the first layout oldw and oldh arrive as 0, so that call looks like growth from
            // nothing.
            mListener.OnResize(w, h, oldw, oldh);
        }
    }
}

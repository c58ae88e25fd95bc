/*
 * LinearLayout that claims every touch gesture for itself, so its child views never receive touch
 * events.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 拦截所有触摸事件，由本布局自身处理
 */
public class ScrollContainer_LinearLayout extends LinearLayout{
    public ScrollContainer_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContainer_LinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, ACTION_DOWN included, sends each whole gesture to this
        // layout's onTouchEvent.
        return true;
    }
}

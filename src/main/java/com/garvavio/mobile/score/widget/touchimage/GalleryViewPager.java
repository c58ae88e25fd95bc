package com.garvavio.mobile.score.widget.touchimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for TouchImagePageAdapter pages: while the shown image is zoomed, drags go to the
 * image instead of turning the page.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getAdapter() instanceof TouchImagePageAdapter) {
            TouchImageView current = ((TouchImagePageAdapter) getAdapter()).currentView;
            if (current != null && current.isZoomed()) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}

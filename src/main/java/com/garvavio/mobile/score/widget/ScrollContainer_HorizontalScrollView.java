/*
 * Relays every scroll offset change to each registered listener, in the order they were added,
 * once the superclass has handled it. Listeners can only be added, so one added twice is called
 * twice per change.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * HorizontalScrollView that passes every scroll change on to its listeners, so other rows can
 * follow a header's scrolling.
 */
public class ScrollContainer_HorizontalScrollView extends HorizontalScrollView {
    private List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollContainer_HorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollContainer_HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        // null is accepted here but throws NullPointerException at the next scroll change.
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The list is iterated directly, so adding a listener from inside a callback throws
        // ConcurrentModificationException.
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}

/*
 * A FrameLayout with exactly two children, found by the content and sliding ids given as XML
 * attributes. The content fills the layout, and the sliding view is laid out just past the right
 * edge, then shifted left by a negative offset to slide in. Drags and calls to openSliding or
 * closeSliding change that offset, which stays between minus the sliding view's width and 0. A
 * release snaps it open or closed with a Scroller animation stepped by posted runnables, and when
 * an animation ends at 0 the optional closed callback runs.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvavio.mobile.score.R;

public class SlidingLayout extends FrameLayout {
    private View mContentView;

    private View mSlidingView;

    private Scroller mScroller;

    /**
     * Milliseconds for a move across the full width; shorter moves get a proportional share.
     */
    private static final int ANIMATION_DURATION = 1000;

    private float mLastMotionX;

    private boolean mIsBeingDragged;

    private int mTouchSlop;

    private static final int INVALID_ID = -1;

    private int mContentViewId = INVALID_ID;

    private int mSlidingViewId = INVALID_ID;

    /**
     * Horizontal shift of the sliding view in pixels: 0 when hidden and minus its width when fully
     * open. onLayout reapplies it after every layout pass.
     */
    private float mCurrentOffset;

    /**
     * setOffset sets this to whether the offset is below 0; touches are intercepted only while it
     * is true.
     */
    private boolean mSlidingViewVisible;

    /**
     * Re-posted after each step while the scroller runs, advancing the animation until it
     * finishes.
     */
    private final Runnable mDragRunnable = new Runnable() {
        @Override
        public void run() {
            postAnimationInvalidate();
        }
    };

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both ids are required attributes, and a missing one throws here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout);
        mContentViewId = typedArray.getResourceId(R.styleable.SlidingLayout_content, INVALID_ID);
        mSlidingViewId = typedArray.getResourceId(R.styleable.SlidingLayout_sliding, INVALID_ID);
        typedArray.recycle();

        if (mContentViewId == INVALID_ID) {
            throw new IllegalStateException("Content view must be a child of SlidingLayout.");
        }

        if (mSlidingViewId == INVALID_ID) {
            throw new IllegalStateException("Sliding view must be a child of SlidingLayout.");
        }

        mScroller = new Scroller(context);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Horizontal movement must exceed this many pixels before a touch counts as a drag.
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are checked only after inflation, because they don't exist before then.
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingLayout must have two children view.");
        }

        mContentView = findViewById(mContentViewId);
        if (mContentView == null) {
            throw new NullPointerException("Content view must be a child of SlidingLayout.");
        }

        mSlidingView = findViewById(mSlidingViewId);
        if (mSlidingView == null) {
            throw new NullPointerException("Sliding view must be a child of SlidingLayout.");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        mContentView.layout(0, 0, width, height);
        // Example: width 400 and offset -100 place the sliding view at 300..700, so its left 100
        // pixels show.
        mSlidingView.layout(width, 0, width * 2, height);
        mSlidingView.offsetLeftAndRight((int) mCurrentOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        final int action = ev.getAction();
        // While the sliding view is hidden, nothing is intercepted and children get every touch.
        // Once it is visible, a move beyond the touch slop starts a drag and takes the rest of the
        // gesture.
        if (!mSlidingViewVisible) {
            intercept = false;
        } else if (action == MotionEvent.ACTION_DOWN || !mIsBeingDragged) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionX = ev.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    onUpEvent();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = ev.getX();
                    final float deltaX = x - mLastMotionX;
                    if (Math.abs(deltaX) > mTouchSlop) {
                        // 已经滑动超过阈值，进行内容页面的拦截
                        mLastMotionX = x;
                        mIsBeingDragged = true;
                    }
                    break;
            }
            intercept = mIsBeingDragged;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onUpEvent();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    final float deltaX = x - mLastMotionX;
                    if (Math.abs(deltaX) > mTouchSlop) {
                        // 已经滑动超过阈值，进行内容页面的拦截
                        mLastMotionX = x;
                        mIsBeingDragged = true;
                    }
                }
                if (mIsBeingDragged) {
                    final float deltaX = x - mLastMotionX;
                    mLastMotionX = x;
                    onMoveEvent(deltaX);
                }
                break;
        }
        // Always true, so the layout keeps receiving the gesture once it has taken the down event.
        return true;
    }

    public void openSliding() {
        // An offset of minus the sliding view's width brings it fully into view.
        animateOffsetTo(-mSlidingView.getWidth());
    }

    public void closeSliding() {
        animateOffsetTo(0);
    }

    private void onMoveEvent(float offset) {
        // Clamps to [-width, 0]. For example, width 400, offset -380 and delta -50 give -400.
        float newOffset = Math.max(-mSlidingView.getWidth(), Math.min(mCurrentOffset + offset, 0));
        setOffset(newOffset);
    }

    private void setOffset(float offset) {
        int oldOffset = (int) mCurrentOffset;
        int newOffset = (int) offset;
        // Only whole-pixel changes move the view, since offsetLeftAndRight takes ints. The stored
        // offset and the visibility flag are updated together with the move.
        if (newOffset != oldOffset && offset <= 0) {
            mSlidingView.offsetLeftAndRight(newOffset - oldOffset);
            mCurrentOffset = offset;
            invalidate();
            mSlidingViewVisible = newOffset < 0;
        }
    }

    private void onUpEvent() {
        if (mIsBeingDragged) {
            // Integer division: with width 400, at least 300 pixels must show for the view to
            // open; anything less snaps it closed.
            if (Math.abs(mCurrentOffset) >= (mSlidingView.getWidth() / 4) * 3) {
                openSliding();
            } else {
                closeSliding();
            }
        }
    }


    private void animateOffsetTo(int position) {
        // Clears the drag flag, so following events start a new gesture.
        mIsBeingDragged = false;
        final int startX = (int) mCurrentOffset;
        final int deltaX = position - startX;
        if (deltaX == 0) {
            setOffset(position);
        } else {
            // Duration scales with distance: moving 200 of 400 pixels takes 200*1000/400 = 500 ms.
            mScroller.startScroll(startX, 0, deltaX, 0, Math.abs(deltaX) * ANIMATION_DURATION / mSlidingView.getWidth());
            postAnimationInvalidate();
        }
    }

    private void postAnimationInvalidate() {
        // computeScrollOffset returns false once the scroller has finished, which leads to
        // completeAnimation.
        if (mScroller.computeScrollOffset()) {
            final int oldX = (int) mCurrentOffset;
            final int x = mScroller.getCurrX();
            if (x != oldX) {
                setOffset(x);
            }
            // Schedules another step until the current x reaches the target.
            if (x != mScroller.getFinalX()) {
                postOnAnimation(mDragRunnable);
                return;
            }
        }

        completeAnimation();
    }

    @Override
    public void postOnAnimation(Runnable runnable) {
        post(runnable);
    }

    private void completeAnimation() {
        // Stops the scroller and jumps straight to its final x, so the run always ends exactly on
        // the target.
        mScroller.abortAnimation();
        final int finalX = mScroller.getFinalX();
        setOffset(finalX);
        // Only a close, ending at 0, triggers the callback; opening to minus the width does not.
        if (finalX == 0 && mSlidingClosedCallback != null) {
            mSlidingClosedCallback.onSlidingClosed();
        }
    }

    public boolean isSlidingViewVisible() {
        return mSlidingViewVisible;
    }

    public interface SlidingClosedCallback {
        void onSlidingClosed();
    }

    private SlidingClosedCallback mSlidingClosedCallback;

    public void setSlidingClosedCallback(SlidingClosedCallback slidingClosedCallback) {
        mSlidingClosedCallback = slidingClosedCallback;
    }

}

// Stand-in for the PullToRefresh fork's swipe list: a PullToRefreshListView whose ListView opens a
// swipelist.SwipeItemLayout row on a leftward horizontal swipe and closes it on a rightward one.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.swipelist.SwipeItemLayout;

public class PullToRefreshSwipeListView extends PullToRefreshListView {

	public PullToRefreshSwipeListView(Context context) {
		super(context);
	}

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new SwipeListView(context, attrs);
		lv.setId(android.R.id.list);
		lv.setVisibility(VISIBLE);
		return lv;
	}

	static class SwipeListView extends ListView {
		private final int touchSlop;
		private float downX, downY;
		private SwipeItemLayout target;
		private boolean swiping;

		SwipeListView(Context context, AttributeSet attrs) {
			super(context, attrs);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		/** Follows the gesture; returns true while it is a horizontal swipe over a swipe row. */
		private boolean trackSwipe(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				swiping = false;
				int pos = pointToPosition((int) downX, (int) downY);
				View row = pos == INVALID_POSITION ? null : getChildAt(pos - getFirstVisiblePosition());
				target = row instanceof SwipeItemLayout ? (SwipeItemLayout) row : null;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				if (!swiping && target != null && Math.abs(dx) > touchSlop
						&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					swiping = true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swiping) {
					// In the library a swipe row slides with the finger. Here the row only opens
					// or closes when the finger lifts, depending on whether it lifts left of where
					// it went down.
					if (ev.getX() < downX) {
						target.open();
					} else {
						target.close();
					}
					swiping = false;
					return true;
				}
				break;
			}
			return swiping;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			if (trackSwipe(ev)) {
				return true;
			}
			return super.onInterceptTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			boolean wasSwiping = swiping;
			if (trackSwipe(ev)) {
				if (!wasSwiping && swiping) {
					// The list stops its own press/scroll handling for this gesture.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				return true;
			}
			return super.onTouchEvent(ev);
		}
	}
}

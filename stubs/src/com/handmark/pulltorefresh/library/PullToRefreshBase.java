// Stand-in for the PullToRefresh library (this app's fork): a vertical LinearLayout that wraps the
// refreshable view, with a header row that shows the pull/refreshing label. A downward drag while
// the list sits at its top, or setRefreshing() from code, calls the OnRefreshListener; no animation.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The header row; it is also the proxy that takes the labels. */
	public static class LoadingLayout extends LinearLayout {
		final TextView label;
		CharSequence pullLabel = "下拉刷新", releaseLabel = "松开刷新", refreshingLabel = "正在刷新...";

		LoadingLayout(Context context) {
			super(context);
			label = new TextView(context);
			label.setGravity(android.view.Gravity.CENTER);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			label.setPadding(0, pad, 0, pad);
			label.setVisibility(View.GONE);
			addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		public void setPullLabel(CharSequence text) {
			pullLabel = text;
		}

		public void setReleaseLabel(CharSequence text) {
			releaseLabel = text;
		}

		public void setRefreshingLabel(CharSequence text) {
			refreshingLabel = text;
		}

		void show(State state) {
			if (state == State.RESET) {
				label.setVisibility(View.GONE);
				return;
			}
			label.setText(state == State.REFRESHING ? refreshingLabel
					: state == State.RELEASE_TO_REFRESH ? releaseLabel : pullLabel);
			label.setVisibility(View.VISIBLE);
		}
	}

	protected final T mRefreshableView;
	private final LoadingLayout header;
	private Mode mode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	private OnRefreshListener<T> onRefreshListener;
	private final int touchSlop, pullDistance;
	private float downX, downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new LoadingLayout(context);
		mRefreshableView = createRefreshableView(context, attrs);
		if (mRefreshableView instanceof ListView) {
			// The header is the list's first row, so list positions run one ahead of adapter indexes.
			((ListView) mRefreshableView).addHeaderView(header, null, false);
		} else {
			addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public LoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/** Shows the refreshing header and calls the OnRefreshListener. */
	public void setRefreshing() {
		setState(State.REFRESHING);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	public void onRefreshComplete() {
		setState(State.RESET);
	}

	private void setState(State s) {
		state = s;
		header.show(s);
	}

	/** True while the refreshable view shows its first row at its top edge. */
	protected boolean isReadyForPullStart() {
		if (mRefreshableView instanceof AbsListView) {
			AbsListView lv = (AbsListView) mRefreshableView;
			if (lv.getChildCount() == 0) {
				return true;
			}
			return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
		}
		return mRefreshableView.getScrollY() == 0;
	}

	private boolean canPull() {
		// Only a downward pull at the top is ever detected, so PULL_FROM_END alone turns pulling
		// off and BOTH acts as PULL_FROM_START. In the PullToRefresh library those modes also
		// refresh on an upward pull at the list's end.
		return (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && state != State.REFRESHING;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (canPull() && dy > touchSlop && dy > Math.abs(ev.getX() - downX) && isReadyForPullStart()) {
				setState(State.PULL_TO_REFRESH);
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state != State.PULL_TO_REFRESH && state != State.RELEASE_TO_REFRESH) {
			return false;
		}
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Only the header label changes as the drag passes pullDistance. In the library the
			// header slides down with the finger, but nothing moves here.
			setState(dy >= pullDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
			return true;
		case MotionEvent.ACTION_UP:
			if (dy >= pullDistance) {
				setRefreshing();
			} else {
				setState(State.RESET);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			setState(State.RESET);
			return true;
		}
		return true;
	}
}

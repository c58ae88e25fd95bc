// Stand-in for the swipe row of the PullToRefresh fork: a horizontal row holding the content view
// and, hidden until the row is opened, the action view behind it. PullToRefreshSwipeListView opens
// a row on a leftward swipe and closes it on a rightward one; no slide animation.
package com.handmark.pulltorefresh.library.swipelist;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class SwipeItemLayout extends LinearLayout {

	private final View menuView;

	/** The interpolators would shape the slide; this stand-in shows and hides the menu directly. */
	public SwipeItemLayout(View contentView, View menuView, Interpolator closeInterpolator,
			Interpolator openInterpolator) {
		super(contentView.getContext());
		this.menuView = menuView;
		setOrientation(HORIZONTAL);
		addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		menuView.setVisibility(View.GONE);
	}

	public void open() {
		menuView.setVisibility(View.VISIBLE);
	}

	public void close() {
		menuView.setVisibility(View.GONE);
	}
}

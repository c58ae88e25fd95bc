package com.garvavio.mobile.score.widget;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter with lazily built pages: CustomViewPager asks hasLazyItem for a page coming into
 * view and then has initLazyItem build it, between startUpdate and finishUpdate.
 */
public abstract class CustomFragmentPagerAdapter extends PagerAdapter {

    /**
     * True while the page at position is still waiting to be built.
     */
    public abstract boolean hasLazyItem(int position);

    public abstract void initLazyItem(ViewGroup container, int position);
}

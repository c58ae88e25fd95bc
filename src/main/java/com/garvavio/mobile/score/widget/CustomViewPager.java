/*
 * ViewPager that builds a lazily loaded neighbouring page while the user drags toward it. A drag
 * is checked against a fraction of the page width. Only a CustomFragmentPagerAdapter can do this:
 * it is asked hasLazyItem, then initLazyItem inside a startUpdate/finishUpdate pair. Page changes
 * made by setCurrentItem skip the lazy step until that scroll reaches its target.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自定义ViewPager，手动滑动时按偏移量初始化相邻的延迟加载item
 */
public class CustomViewPager extends ViewPager {

    /**
     * A neighbouring page is built once the drag exposes 20% of it.
     */
    private static final float DEFAULT_OFFSET = 0.2F;

    private CustomFragmentPagerAdapter mCustomFragmentPagerAdapter;

    private boolean mSmoothScrollFlag;

    /**
     * Always strictly between 0 and 1, because setInitLazyItemOffset ignores other values.
     */
    private float mInitLazyItemOffset = DEFAULT_OFFSET;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitLazyItemOffset(float offset) {
        if (offset <= 0F || offset >= 1F) {
            return;
        }
        mInitLazyItemOffset = offset;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type, or null, leaves this field null, and onPageScrolled then skips
        // lazy loading.
        mCustomFragmentPagerAdapter = adapter != null && adapter instanceof CustomFragmentPagerAdapter ?
                (CustomFragmentPagerAdapter) adapter : null;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item != getCurrentItem()) {
            // A programmatic move to a different page suppresses lazy loading for the scroll it
            // starts.
            mSmoothScrollFlag = true;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mSmoothScrollFlag) {
            // ViewPager already reports the target as the current item, so the flag clears once
            // the scroll callback's left page is that item.
            if (getCurrentItem() == position) {
                mSmoothScrollFlag = false;
            }
        } else if (mCustomFragmentPagerAdapter != null) {
            if (getCurrentItem() == position) {
                // Position is the left page and the current item is that page, so the user is
                // dragging toward position + 1. Example: current 2, offset 0.25 >= 0.2 builds page
                // 3.
                int next = position + 1;
                if (positionOffset >= mInitLazyItemOffset && mCustomFragmentPagerAdapter.hasLazyItem(next)) {
                    mCustomFragmentPagerAdapter.startUpdate(this);
                    mCustomFragmentPagerAdapter.initLazyItem(this, next);
                    mCustomFragmentPagerAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position) {
                // The user is dragging back toward the left page, which shows 1 - offset of its
                // width. Example: current 3, position 2, offset 0.7 gives 0.3 >= 0.2, so page 2 is
                // built.
                if ((1F - positionOffset) >= mInitLazyItemOffset && mCustomFragmentPagerAdapter.hasLazyItem(position)) {
                    mCustomFragmentPagerAdapter.startUpdate(this);
                    mCustomFragmentPagerAdapter.initLazyItem(this, position);
                    mCustomFragmentPagerAdapter.finishUpdate(this);
                }
            }
        }
        // Called in every case, so ViewPager's own scroll handling and page-change callbacks still
        // run.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

}

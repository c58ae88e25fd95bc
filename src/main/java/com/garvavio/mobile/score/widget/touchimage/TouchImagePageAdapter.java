/*
 * Builds a new TouchImageView for each page the pager asks for, gives it the bitmap of the
 * ImageInfo at that position and adds it to the container at full size. The view itself is the
 * page key, which is why isViewFromObject compares identity. setPrimaryItem records the page on
 * screen so GalleryViewPager can check whether it is zoomed.
 */
package com.garvavio.mobile.score.widget.touchimage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garvavio.mobile.score.model.ImageInfo;

import java.util.List;

/**
 * One zoomable page per ImageInfo, showing its bitmap.
 */
public class TouchImagePageAdapter extends PagerAdapter {
    Context context;
    List<ImageInfo> list;
    /**
     * The page currently shown, read by GalleryViewPager.
     */
    TouchImageView currentView;

    public TouchImagePageAdapter(Context context, List<ImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is read live, so after changing it the pager only follows once
        // notifyDataSetChanged is called.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context);
        imageView.setImageBitmap(list.get(position).bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (TouchImageView) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

package com.garvavio.mobile.score.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garvavio.mobile.score.interfaces.ItemClickCallBack_Image;
import com.garvavio.mobile.score.model.ImageInfo;

/**
 * Gestures of a CustomImageView: a tap on the image is handed to the callback with the image's info.
 */
public class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    View view;
    ItemClickCallBack_Image callBack;
    ImageInfo imageInfo;

    public ImageViewGestureListener(View view, ItemClickCallBack_Image callBack, ImageInfo imageInfo) {
        this.view = view;
        this.callBack = callBack;
        this.imageInfo = imageInfo;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The detector only sees the rest of the gesture when the down event is taken.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        callBack.ItemClick(view, imageInfo);
        return true;
    }
}

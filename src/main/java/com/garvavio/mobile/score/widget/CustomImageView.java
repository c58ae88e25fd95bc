/*
 * ImageView whose touches all go to a GestureDetector. The detector's listener is built from this
 * view, the click callback and the ImageInfo passed to the constructor, so that listener decides
 * what each gesture does with the image.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garvavio.mobile.score.interfaces.ItemClickCallBack_Image;
import com.garvavio.mobile.score.model.ImageInfo;

/**
 * 根据手势管理图片的imageview
 */
public class CustomImageView extends ImageView {

    GestureDetector gestureDetector;
    public CustomImageView(Context context,ItemClickCallBack_Image itemClickCallBack_image,ImageInfo imageInfo) {
        super(context);
        // One detector per view, shared by every touch event this view receives.
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this,itemClickCallBack_image,imageInfo));
        //为了让触摸事件能够生效，我们需要设置为true
        setLongClickable(true);
        //设置图片触摸事件
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result is returned as the touch result, so a gesture it does not
                // consume falls through to the view's normal handling.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
}

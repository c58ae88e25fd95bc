/*
 * Supplies one ImageView for each drawable id in FaceImage.imgIDs, sized 30 dp square. A tap
 * reports "face_click" and the position, as a string, to the ItemClickCallBackNew passed in.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.FaceImage;

public class EditFaceAdapter extends BaseAdapter{
    Context context;
    int faceSize;
    ItemClickCallBackNew itemCallBack;

    public EditFaceAdapter(Context c,ItemClickCallBackNew callBack) {
        context = c;
        itemCallBack=callBack;
        // The 30 dp size is turned into pixels once, and every cell's layout params use that
        // value.
        faceSize = Tools.dip2px(context, 30.0F);
    }

    @Override
    public int getCount() {
        return FaceImage.imgIDs.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id itself, boxed as an Integer.
        return FaceImage.imgIDs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position is turned into a final String so that the click listener below can capture
        // it.
        final String paraID =  String.valueOf(position);
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(faceSize, faceSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // A recycled view is cast straight to ImageView, since this adapter only ever creates
            // ImageViews.
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(FaceImage.imgIDs[position]);
        // A new listener replaces the old one on every bind, so a recycled cell reports its
        // current position and not the one it had before.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is always null; the face is identified only by the
                // "face_click" tag and the position string.
                itemCallBack.ItemClick(null, "face_click", paraID);
            }
        });
        return imageView;
    }

}

/*
 * Binds a list of ImageInfo entries to thumbnail cells, each with an image and a close button, and
 * reports taps through an ItemClickCallBackNew. An entry whose tag is "new_image" is drawn as the
 * add-image placeholder with no close button. Every other entry shows its bitmap and the close
 * button. Both taps hand the entry itself to the callback with an action string, so the caller
 * decides what to add or remove.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ImageInfo;

import java.util.List;

public class EditImgAdapter extends ScoreListAdapter<ImageInfo> {
    ItemClickCallBackNew itemCallBack;

    public EditImgAdapter(List<ImageInfo> list, Context context, ItemClickCallBackNew itemCallBack) {
        super(list, context);
        this.itemCallBack = itemCallBack;
    }

    class Holder {
        ImageView imageView;//图片
        ImageView img_close;//关闭
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageInfo item = list.get(position);
        Holder holder;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qiuba_edit_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
            convertView.setTag(holder);
        }

        // The test uses equals on item.tag, so only the exact value "new_image" marks the
        // placeholder; any other value is treated as a real picture.
        if (item.tag.equals("new_image")) {
            holder.img_close.setVisibility(View.GONE);
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add_image));
        } else {
            holder.img_close.setVisibility(View.VISIBLE);
            if (item.bitmap != null) {
                holder.imageView.setImageBitmap(item.bitmap);
            } else {
                // Clearing the image matters because a recycled cell would otherwise keep the
                // bitmap of the entry it showed before.
                holder.imageView.setImageDrawable(null);
            }
        }

        // Listeners are replaced on every bind so they capture this item rather than the one the
        // recycled cell last held; the third callback argument is always empty.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(item, "image_click", "");
            }
        });

        holder.img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(item, "image_close", "");
            }
        });

        return convertView;
    }
}

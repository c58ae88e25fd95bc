/*
 * Shows live entries as single-text rows, one per LiveItem, reusing recycled views through a
 * tagged Holder. Tapping a row hands that item's URL to the callback's ViewVideo.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.model.LiveItem;

import java.util.List;

class LiveAdapter extends Zq_FenXiAdapter<LiveItem> {
    FenXiZqCallBack callBack;

    public LiveAdapter(List<LiveItem> list, Context context, FenXiZqCallBack callBack) {
        super(list, context);
        this.callBack = callBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LiveItem item = list.get(position);
        Holder holder = null;
        if (convertView != null) {
            // A recycled view whose tag is null falls through to a fresh inflate below.
            holder = (Holder) convertView.getTag();
        }
        if (convertView == null || holder == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.live_item, null);
            holder = new Holder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }
        holder.tv_title.setText(item.getTxt());

        // Set again on each bind so a recycled row opens the URL of the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                callBack.ViewVideo(item.getUrl());
            }
        });

        return convertView;
    }

    class Holder {
        TextView tv_title;
    }

}

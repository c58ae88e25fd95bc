/*
 * Draws a menu list where each entry supplies a background resource, an icon resource and a string
 * id. The string is looked up through LangCls on every bind. New rows inflate the given layout
 * into a fresh RelativeLayout, and recycled rows are reused as they are.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.LangCls;

import java.util.List;

public class MoreAdapter extends ArrayAdapter<MoreAdapter.MoreListItem> {
    private int resource;
    private List<MoreListItem> dataList;

    public MoreAdapter(Context context,
                       int rescourceID, List<MoreListItem> data) {
        super(context, rescourceID, data);
        resource = rescourceID;
        dataList = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout item = null;

        // The layout is attached to a new RelativeLayout wrapper. A recycled convertView is
        // therefore always that wrapper, which makes the cast below valid.
        if (convertView == null) {
            item = new RelativeLayout(getContext());

            // Inflate
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater vi = (LayoutInflater) getContext()
                    .getSystemService(inflater);
            vi.inflate(resource, item, true);
        } else {
            item = (RelativeLayout) convertView;
        }
        // The child views are looked up again on every bind, because no holder is cached.
        TextView txt = (TextView) item.findViewById(R.id.more_item_textview1);
        ImageView img = (ImageView) item.findViewById(R.id.more_itme_imageview);

        item.setBackgroundResource(dataList.get(position).colorid);
        txt.setText(LangCls.getString(getContext(),dataList.get(position).txtStringId));

        img.setBackgroundResource(dataList.get(position).imgid);

        return item;
    }

    static class ViewHolder {
        TextView text;
        ImageView icon;
    }

    //每一个Item的内容
    public static class MoreListItem {
        /**
         * All three fields are resource ids: the icon, the row background and the label string.
         */
        int imgid;
        int colorid;
        int txtStringId;

        /**
         * The arguments come in the order background, icon, text, which differs from the order the
         * fields are declared in.
         */
        public MoreListItem(int colorid, int imgid, int txtStringId) {
            this.colorid = colorid;
            this.imgid = imgid;
            this.txtStringId = txtStringId;
        }
    }
}

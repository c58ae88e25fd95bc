/*
 * Lists recommended apps in a ListView. Each FriendSoftItem holds a title, a message, an image
 * address and a download address. getView writes the first three into a row inflated from the
 * layout id passed to the constructor, loading the image through Tools.GetImage. The download
 * address is reachable only through getDownloadUrl, for callers acting on a chosen item.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

public class FriendSoftAdapter extends ArrayAdapter<FriendSoftAdapter.FriendSoftItem> {
    /**
     * Layout inflated for each new row; it must contain soft_title, soft_message and soft_img.
     */
    private int resource;
    /**
     * The same list handed to ArrayAdapter, read by position in getView.
     */
    private List<FriendSoftItem> dataList;
    ListView listView;

    public FriendSoftAdapter(Context context, int rescourceID, List<FriendSoftItem> data, ListView list) {
        super(context, rescourceID, data);
        resource = rescourceID;
        dataList = data;
        this.listView = list;
    }

    public static class FriendSoftItem {
        public String getDownloadUrl() {
            return downloadUrl;
        }

        public FriendSoftItem(String title, String message, String url, String downloadUrl) {
            this.title = title;
            this.message = message;
            this.imgUrl = url;
            this.downloadUrl = downloadUrl;
        }

        String title, message, imgUrl, downloadUrl;

    }

    class ViewHolder {
        TextView title;
        TextView message;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder.title = (TextView) convertView.findViewById(R.id.soft_title);
            holder.message = (TextView) convertView.findViewById(R.id.soft_message);
            holder.img = (ImageView) convertView.findViewById(R.id.soft_img);
            convertView.setTag(holder);
        }

        holder.title.setText(dataList.get(position).title);
        holder.message.setText(dataList.get(position).message);

        // Called on every bind, so a recycled row's image is replaced with this item's.
        Tools.GetImage(holder.img, dataList.get(position).imgUrl);
        return convertView;
    }
}

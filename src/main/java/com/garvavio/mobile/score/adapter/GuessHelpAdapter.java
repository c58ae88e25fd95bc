/*
 * Shows a paged list of help entries, each with an optional title and a detail rendered as HTML.
 * Like the other paged adapters, it declares two view types and sends type-1 positions to
 * getView_itemData, which reuses or creates a Holder and fills it. Other positions get the base
 * class's getView_msgData view.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.GuessHelpItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

public class GuessHelpAdapter extends BasePageAdapter<GuessHelpItem> {

    @Override
    public int getViewTypeCount() {
        // Separate view types keep data rows and message views in different recycling pools, so
        // the Holder cast in getView_itemData sees only views made by createItemView.
        return 2; //关键代码!!
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            return getView_itemData(position, convertView);
        } else {
            return getView_msgData();
        }
    }

    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;

    }

    class Holder extends ViewHolder {
        TextView tv_title;
        TextView tv_detail;

        public Holder(View rootView) {
            super(rootView);
        }

    }

    private Holder createItemView() {
        int itemResId = R.layout.guess_simple_help_item;
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);
        Holder holder = new Holder(convertView);
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
        return holder;
    }

    private void updateItemView(Holder holder, int position) {
        GuessHelpItem item = getItem(position);
        // An empty title hides the title view. Visibility is set both ways because the view may be
        // recycled from a row that had a title.
        if (item.getTitle().equals(""))
            holder.tv_title.setVisibility(View.GONE);
        else
            holder.tv_title.setVisibility(View.VISIBLE);
        holder.tv_title.setText(item.getTitle());
        // Line breaks become <br> before Html.fromHtml, which would otherwise fold them into
        // spaces. CRLF is replaced before LF, so "a\r\nb\nc" becomes "a<br>b<br>c"; doing LF first
        // would leave a stray carriage return before the first <br>.
        holder.tv_detail.setText(Html.fromHtml(item.getDetail().replaceAll("\\r\\n", "<br>").replaceAll("\\n", "<br>")));
    }

    public GuessHelpAdapter(List<GuessHelpItem> list, Context context, IListCallBack callback) {
        super(list, context, callback);
    }
}

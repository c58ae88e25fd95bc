/*
 * Shows a paged list of matches to pick for sharing, each showing a checkbox, kickoff time with
 * league, handicap text and the two team names. Type 1 rows are match rows, built with the
 * inflate-once, reuse-holder pattern, and every other type uses the base adapter's message view.
 * The adapter never toggles selection itself. The checkbox reflects isSelected at bind time, and a
 * row tap only reports "SelectMatch" with the match ID to the callback.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_ShareMatchInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_ShareMatchAdapter extends BasePageAdapter<QiuBa_ShareMatchInfo> {

    ItemClickCallBackNew itemCallBack;

    public QiuBa_ShareMatchAdapter(List<QiuBa_ShareMatchInfo> list, Context context,IPagerListCallBack callBack,ItemClickCallBackNew _itemCallBack) {
        super(list, context,callBack);
        itemCallBack = _itemCallBack;
    }

    @Override
    public int getViewTypeCount() {
        // Two slots are needed: match rows and the message row.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type=getItemViewType(position);

        if (type == 1) {
            return getView_itemData(position, convertView);
        } else {
            return getView_msgData();
        }
    }


    public View getView_itemData(int position, View convertView) {
        Holder holder;
        if (convertView == null) {
            holder = createItemView();
        } else {
            // Reuse relies on the recycled view carrying a Holder built by createItemView.
            holder = (Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(holder, position);

        return holder.rootView;
    }

    private Holder createItemView() {
        int layoutID = R.layout.qiuba_share_item;
        View convertView = LayoutInflater.from(context).inflate(layoutID, null);
        Holder holder = new Holder(convertView);
        holder.img_checkbox = (ImageView) convertView.findViewById(R.id.img_checkbox);
        holder.view_paddingRight = convertView.findViewById(R.id.view_paddingRight);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_pankou = (TextView) convertView.findViewById(R.id.tv_pankou);
        holder.tv_home = (TextView) convertView.findViewById(R.id.tv_home);
        holder.tv_guest = (TextView) convertView.findViewById(R.id.tv_guest);

        return holder;
    }

    private void updateItemView(final Holder holder, final int position)
    {
        final QiuBa_ShareMatchInfo item = this.getItem(position);
        // The checkbox and the right spacer are set visible on every bind, so each match row shows
        // them.
        holder.img_checkbox.setVisibility(View.VISIBLE);
        // The selected state drives the checkbox's look, so changing the item's flag needs a
        // redraw to show.
        holder.img_checkbox.setSelected(item.isSelected());
        holder.view_paddingRight.setVisibility(View.VISIBLE);
        // The time uses a two-digit year with day and minutes, followed by one space and the
        // league name.
        holder.tv_time.setText( Tools.FormatTimeString(item.getMatchtime(),"yy-MM-dd HH:mm")+" "+item.getLeague());
        holder.tv_pankou.setText(item.getPankou());
        holder.tv_home.setText(item.getHometeam());
        holder.tv_guest.setText(item.getGuestteam());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this binding's item, so a reused view reports the match it
                // shows now rather than the one it first held.
                itemCallBack.ItemClick(item,"SelectMatch",item.getMatchID());
            }
        });
    }




    class Holder extends ViewHolder {
        ImageView img_checkbox;
        View view_paddingRight;
        TextView tv_time;
        TextView tv_pankou;
        TextView tv_home,tv_guest;


        public Holder(View rootView) {
            super(rootView);
        }
    }
}

/*
 * Shows a paged list of GuessAccountItem entries, each with a time, type, payqb, leftqb and
 * description. getView splits positions by getItemViewType. Type 1 gets a data row built by
 * createItemView and filled by updateItemView, and any other type gets the base class's
 * getView_msgData view. Data rows alternate between two background pairs by position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.GuessAccountItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class GuessAccountAdapter extends BasePageAdapter<GuessAccountItem> {

    @Override
    public int getViewTypeCount() {
        // Two view types keep data rows and other views in separate recycling pools. That way a
        // data-row convertView is only handed back for another data row, and the Holder cast below
        // stays valid.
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
            // The cast relies on convertView having come from createItemView, which the view-type
            // split guarantees.
            viewHolder = (Holder) ViewHolder.getViewHolder(convertView);

        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;

    }

    class Holder extends ViewHolder {
        TextView tv_time, tv_type, tv_payqb, tv_leftqb, tv_desc;

        public Holder(View rootView) {
            super(rootView);
        }

    }

    private Holder createItemView() {
        int itemResId = R.layout.guess_account_detail;

        View convertView = LayoutInflater.from(context).inflate(itemResId, null);
        Holder holder = new Holder(convertView);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        holder.tv_payqb = (TextView) convertView.findViewById(R.id.tv_payqb);
        holder.tv_leftqb = (TextView) convertView.findViewById(R.id.tv_leftqb);
        holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
        return holder;
    }

    private void updateItemView(Holder holder, int position) {
        GuessAccountItem item = getItem(position);

        // Even positions use the first pair, odd positions the second. Each call passes a normal
        // drawable and its skin_yj variant for Tools to choose between.
        if (position % 2 == 0) {
            Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_fx_item,R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_fx_item2,R.drawable.selector_bg_fx_item_skin_yj2);
        }
        // The pattern puts the date and the time on two lines.
        holder.tv_time.setText(Tools.FormatTimeString(item.getTime(),"yy-MM-dd\nHH:mm"));
        holder.tv_type.setText(item.getType());
        holder.tv_payqb.setText(item.getPayqb());
        holder.tv_leftqb.setText(item.getLeftqb());
        holder.tv_desc.setText(item.getDesc());
    }

    public GuessAccountAdapter(List<GuessAccountItem> list, Context context, IPagerListCallBack pageCallBack) {
        super(list, context, pageCallBack);
    }
}

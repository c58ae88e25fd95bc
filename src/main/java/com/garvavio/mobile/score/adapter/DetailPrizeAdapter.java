/*
 * Backs a paged pull-to-refresh list of GuessDetailPrizeItem entries, with BasePageAdapter
 * supplying the list, the paging callback and the view types. getView sends type 1 positions to
 * getView_itemData, which creates or reuses a Holder and fills it. All other positions get the
 * view from getView_msgData.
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
import com.garvavio.mobile.score.model.GuessDetailPrizeItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class DetailPrizeAdapter extends BasePageAdapter<GuessDetailPrizeItem> {

    public DetailPrizeAdapter(List<GuessDetailPrizeItem> list, Context context, IPagerListCallBack pagerListCallBack) {
        super(list, context, pagerListCallBack);
    }

    /**
     * getItemViewType must return values below this count. Type 1 is the data row, and the other
     * type is the message view.
     */
    @Override
    public int getViewTypeCount() {
        return 2; //这里我们定义了两种类型
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1代表数据item布局，其余为底部消息布局
        if (getItemViewType(position) == 1) {
            return getView_itemData(position, convertView);
        } else {
            return getView_msgData();
        }
    }


    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;
        // The list recycles views per view type, so a non-null convertView here comes from a data
        // row and carries a Holder that ViewHolder.getViewHolder can return.
        if (convertView == null) {
            viewHolder =  createItemView();
        } else {
            viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        // The holder's rootView is returned rather than convertView, so a newly created row is
        // returned as well.
        return viewHolder.rootView;
    }

    private Holder createItemView() {
        int ID = R.layout.guess_detail_prize_item;
        final View convertView = LayoutInflater.from(context).inflate(ID, null);
        Holder holder = new Holder(convertView);

        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
        holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        holder.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);

        return holder;
    }

    private void updateItemView(Holder holder, int position) {
        final GuessDetailPrizeItem item = getItem(position);

        // Even positions get white and odd positions white2, with the fx_item_skin_yj colours as
        // the other choice.
        if (position % 2 == 0)
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        else
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white2, R.color.fx_item_skin_yj2);
        // getDate must have at least 8 characters, or substring throws. For example, "12345678"
        // displays as "1234", then a newline and "56-78".
        holder.tv_time.setText(item.getDate().substring(0,4)+"\n"+item.getDate().substring(4,6)+"-"+item.getDate().substring(6,8));
        holder.tv_desc.setText(item.getDesc());
        holder.tv_money.setText(item.getMoney());
        holder.tv_percent.setText(item.getPercent());
    }

    class Holder extends ViewHolder {
        TextView tv_time;
        TextView tv_desc;
        TextView tv_money;
        TextView tv_percent;

        public Holder(View rootView) {
            super(rootView);
        }
    }
}

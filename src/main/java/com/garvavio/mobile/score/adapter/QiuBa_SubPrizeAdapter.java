/*
 * Renders a non-paged prize list whose row kind comes straight from each item's itemType. Type 1
 * is a section title, types 2 and 3 are prize rows showing user, prize and reason as HTML, and any
 * other value gets the base adapter's empty-data view. Prize rows use the inflate-once,
 * reuse-holder pattern. Type 2 rows also get the header background, chosen by
 * Tools.SetViewBackgroundResource between a normal and a skin color resource.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_PrizeInfo;

import java.util.List;

public class QiuBa_SubPrizeAdapter extends ScoreListAdapter<QiuBa_PrizeInfo> {

    ItemClickCallBackNew itemCallBack;

    public QiuBa_SubPrizeAdapter(List<QiuBa_PrizeInfo> list, Context context, ItemClickCallBackNew _itemCallBack)
    {
        super(list,context);
        itemCallBack = _itemCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        QiuBa_PrizeInfo item =  list.get(position);
        // Android requires view types in the range 0 to getViewTypeCount minus 1, so itemType must
        // stay between 0 and 3.
        return item.itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        if(type==1)
            return getView_typeTitle();
        else if(type==2 || type==3)
            return getView_itemData(position,convertView);
        else
            return getView_emptyData(convertView);
    }

    //type title-----------------------------------------------------
    public View getView_typeTitle() {
        int layoutID = R.layout.qiuba_subprize_typetitle;
        return getView_simpleView(layoutID,layoutID);
    }
    //item data-----------------------------------------------------
    public View getView_itemData(int position, View convertView) {
        Holder holder;
        if (convertView == null) {
            holder = createItemView();
        } else {
            holder = (Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(holder, position);

        return holder.rootView;
    }

    private Holder createItemView() {
        int layoutID = R.layout.qiuba_subprize_item;

        if(ConfigManager.bYJ()){
        }
        View convertView = LayoutInflater.from(context).inflate(layoutID, null);
        Holder holder = new Holder(convertView);

        holder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
        holder.tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);
        holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);

        return holder;
    }

    private void updateItemView(final Holder holder, final int position)
    {
        QiuBa_PrizeInfo item = list.get(position);
        // Html.fromHtml interprets markup in each string, so tags such as font colors in the item
        // text are rendered rather than shown literally.
        holder.tv_user.setText(Html.fromHtml(item.getUserName()));
        holder.tv_prize.setText(Html.fromHtml(item.getPrize()));
        holder.tv_reason.setText(Html.fromHtml(item.getReason()));
        // Only type 2 rows set a background here. Type 3 rows keep the one from their layout,
        // since the two types are recycled separately.
        if(item.itemType==2)
        {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
        }
    }




    //holder-------------------------------------------------
    class Holder extends ViewHolder {
        public Holder(View rootView) {
            super(rootView);
        }

        TextView tv_user;
        TextView tv_prize;
        TextView tv_reason;
    }
}

/*
 * Shows a paged ranking of prize totals, one GuessTotalPrizeItem per data row, while every other
 * position is drawn by the base class's getView_msgData. Data rows reuse the Holder found in
 * convertView when there is one; otherwise createItemView inflates guess_total_prize_item and
 * caches its views. Then updateItemView fills the holder and rewires both click listeners for the
 * item at that position. Clicking the total passes the item to the constructor's callback, and
 * clicking anywhere else on the row opens either the signed-in user's own management screen or
 * another user's profile.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class TotalPrizeAdapter extends BasePageAdapter<GuessTotalPrizeItem> {

    ItemClickCallBackNew itemCallBack;

    public TotalPrizeAdapter(List<GuessTotalPrizeItem> datas, Context context, IPagerListCallBack pageCallBack,
                             ItemClickCallBackNew itemCallBack) {
        super(datas, context, pageCallBack);
        this.itemCallBack = itemCallBack;
    }

    /**
     * Two row kinds: type 1 is a ranking entry and any other type falls to the message view.
     */
    public int getViewTypeCount(){
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View resultView;
        int type = this.getItemViewType(position);
        if(type == 1) {
            resultView= getView_itemData(position,convertView);
        }
        else {
            resultView= getView_msgData();
        }
        return resultView;
    }

    public View getView_itemData(final int position, View convertView) {
        Holder holder;
        // A non-null convertView is expected to be a data row built earlier by createItemView,
        // whose Holder ViewHolder.getViewHolder recovers.
        if (convertView == null) {
            holder=createItemView();
        }
        else
        {
            holder= (Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(holder, position);
        return holder.rootView;
    }


    private Holder createItemView() {
        int dataResId = R.layout.guess_total_prize_item;
        // Inflated with no parent, so the root's layout parameters from the XML are not applied;
        // the list supplies its own when it attaches the view.
        View convertView = LayoutInflater.from(context).inflate(dataResId, null);
        final Holder holder =new Holder(convertView);

        holder.tv_index = (TextView)convertView.findViewById(R.id.tv_index);
        holder.img_user = (ImageView)convertView.findViewById(R.id.img_user);
        holder.tv_user = (TextView)convertView.findViewById(R.id.tv_user);
        holder.img_join = (ImageView)convertView.findViewById(R.id.img_join);
        holder.tv_total = (TextView)convertView.findViewById(R.id.tv_total);

        return holder;

    }

    private void updateItemView(final Holder holder, int position) {
        final GuessTotalPrizeItem totalItem = getItem(position);
        holder.tv_index.setText(totalItem.getRank());

        // The item's image path is appended directly to the image host, so it must already carry
        // any separator it needs.
        String imgUrl=ServerConfig.GetHost_DataForImage();
        Tools.GetImage(holder.img_user, imgUrl + totalItem.getImgUrl());

        holder.tv_user.setText(totalItem.getUsername());
        // The join badge shows only when getIntoday is exactly "1"; any other value hides it and
        // frees its space.
        holder.img_join.setVisibility(totalItem.getIntoday().equals("1")? View.VISIBLE:View.GONE);
        // The win count is wrapped in the red theme color and followed by a plain bracketed label,
        // then parsed as HTML so the color takes effect.
        holder.tv_total.setText(Html.fromHtml(ColorCls.wrapFontColor(ColorCls.ThemeColor.red, totalItem.getWincount())
                + " "+"[明细]"));

        // Both listeners are set again on every bind, so a recycled row acts on the item it
        // currently shows.
        holder.tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(totalItem, "", "");
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            //查看用户详细信息
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reorder-to-front brings an already running instance of the target activity
                // forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // If the parsed row user id equals the signed-in user's id, ManagerActivity opens
                // with no extras. Otherwise, including when nobody is signed in, UserViewActivity
                // gets the raw id string as the "userid" extra.
                if (UserContext.getCurrentUser() != null
                        && UserContext.getCurrentUser().getUserid() == Tools.ParseInt(totalItem.getUserid())) {
                    intent.setClass(context, ManagerActivity.class);
                } else {
                    intent.setClass(context, UserViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", totalItem.getUserid());
                    intent.putExtras(bundle);

                }
                context.startActivity(intent);
            }
        });

    }


    /**
     * Holds the five views of one ranking row for reuse across binds.
     */
    class Holder extends ViewHolder {

        TextView tv_index;
        ImageView img_user ;
        TextView tv_user ;
        ImageView img_join;
        TextView tv_total;

        public Holder(View rootView) {
            super(rootView);
        }
    }

}

/*
 * Shows a paged list of users with their guessing record, in two layouts picked by listType. Value
 * 1 adds a rank number. Other values use the follow layout, where listType 2 adds subscribe and
 * notify buttons and a selection toggle. Every row shows an avatar, name, a joined-today mark, a
 * result line and a percentage. The wording and colours of the result line and percentage depend
 * on ScoreApplication.guessKind. Button taps go to ItemClickCallBackNew with the action and the
 * flag value to switch to. Tapping a row opens ManagerActivity for the signed-in user's own entry
 * and UserViewActivity for anyone else.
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
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.context.UserContext;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessRankItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class GuessRankAdapter extends BasePageAdapter<GuessRankItem>  {

    ItemClickCallBackNew itemCallBack;
    int listType;//		1:排行   2:关注

    public GuessRankAdapter(List<GuessRankItem> list,int listType, Context mContext, IPagerListCallBack listCallBack, ItemClickCallBackNew callBack) {
        super(list, mContext, listCallBack);
        this.listType = listType;
        this.itemCallBack = callBack;
    }

    @Override
    public int getViewTypeCount() {
        // One user row type plus the base class's message view. Must exceed every value
        // getItemViewType returns.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                return getView_itemData(position, convertView);
            default:
                return getView_msgData();
        }
    }

    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            viewHolder = (Holder)ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder createItemView() {
        // Any listType other than 1 gets the follow layout, though only 2 binds its buttons.
        int layout = listType==1?R.layout.guess_ranks_item:R.layout.guess_follows_item;
        View view = LayoutInflater.from(context).inflate(layout, null);

        Holder holder = new Holder(view);
        // Views missing from the inflated layout stay null. updateItemView touches tv_index only
        // for listType 1, and img_follow, tv_rss and tv_notify only for listType 2.
        holder.img_follow = (ImageView) view.findViewById(R.id.img_follow);
        holder.tv_index = (TextView) view.findViewById(R.id.tv_index);
        holder.img_user = (ImageView) view.findViewById(R.id.img_user);
        holder.tv_user = (TextView) view.findViewById(R.id.tv_user);
        holder.img_join = (ImageView) view.findViewById(R.id.img_join);
        holder.tv_result = (TextView) view.findViewById(R.id.tv_result);
        holder.tv_percent = (TextView) view.findViewById(R.id.tv_percent);
        holder.tv_payoffPercentStr=(TextView)view.findViewById(R.id.tv_payoffPercentStr);
        holder.tv_payoffPercent=(TextView)view.findViewById(R.id.tv_payoffPercent);

        holder.tv_rss = (TextView) view.findViewById(R.id.tv_rss);
        holder.tv_notify = (TextView) view.findViewById(R.id.tv_notify);
        return holder;
    }

    private void updateItemView(Holder holder, int position) {
        final GuessRankItem rankItem = getItem(position);
        // Copy of the holder used by the selection listener below.
        final Holder finalHolder = holder;

        if(listType==1){
            holder.tv_index.setText(rankItem.getRank());
        }else if(listType==2){

            // The button shows the current isrss state, and its click sends the opposite flag: "0"
            // when it is "1", otherwise "1". The adapter does not change the item. A new label
            // appears only after the list is re-bound.
            if(rankItem.getIsrss().equals("1")){
                //已订制
                Tools.ResetViewBg(holder.tv_rss,R.drawable.bg_rss_done,R.drawable.bg_skin_yj);
                holder.tv_rss.setTextColor( ColorCls.gi(ColorCls.DayNightColor.white) );
                holder.tv_rss.setText("已订制");
                holder.tv_rss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCallBack.ItemClick(rankItem, "rss", "0");
                    }
                });
            }else{
                Tools.ResetViewBg(holder.tv_rss,R.drawable.bg_rss,R.drawable.bg_skin_yj);
                holder.tv_rss.setTextColor( ColorCls.gi(ColorCls.DayNightColor.black) );
                holder.tv_rss.setText("订制");
                holder.tv_rss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCallBack.ItemClick(rankItem, "rss", "1");
                    }
                });
            }

            // Same pattern as the subscribe button, driven by isnotify and sending the action
            // "notify".
            if(rankItem.getIsnotify().equals("1")){
                //已提醒
                Tools.ResetViewBg(holder.tv_notify, R.drawable.bg_rss_done,R.drawable.bg_skin_yj);
                holder.tv_notify.setTextColor( ColorCls.gi(ColorCls.DayNightColor.white) );
                holder.tv_notify.setText("已提醒");
                holder.tv_notify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCallBack.ItemClick(rankItem, "notify", "0");
                    }
                });
            }else{
                Tools.ResetViewBg(holder.tv_notify,R.drawable.bg_rss,R.drawable.bg_skin_yj);
                holder.tv_notify.setTextColor( ColorCls.gi(ColorCls.DayNightColor.black) );
                holder.tv_notify.setText("提醒");
                holder.tv_notify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCallBack.ItemClick(rankItem,"notify","1");
                    }
                });
            }


            // Selection is restored from the item on each bind and written back on click, so it
            // survives view recycling.
            holder.img_follow.setSelected(rankItem.isSelected());
            holder.img_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.img_follow.setSelected(!finalHolder.img_follow.isSelected());
                    rankItem.setSelected(finalHolder.img_follow.isSelected());
                }
            });
        }

        //今日参与
        holder.img_join.setVisibility(rankItem.getIntoday().equals("1")?View.VISIBLE:View.GONE);
        // The image host from ServerConfig is used unless the item carries a non-empty host of its
        // own. The image path is appended directly to that host.
        String HostForImage = ServerConfig.GetHost_DataForImage();
        if(rankItem.getImageHostUrl()!=null && !rankItem.getImageHostUrl().equals("")){
            HostForImage = rankItem.getImageHostUrl();
        }
        Tools.GetImage(holder.img_user, HostForImage + rankItem.getImgUrl() );
        holder.tv_user.setText(rankItem.getUsername());

        // With guessKind 2 the line shows total and payoff, coloured as a loss when the payoff
        // starts with "-". For example, listType 1, total "12" and payoff "-30" gives "竞猜:12场
        // 盈利:" followed by -30 in the loss colour. Other kinds show win and lose counts instead.
        // The total prefix is omitted when guessKind is 1 outside the rank list.
        if(ScoreApplication.guessKind==2){
            holder.tv_result.setText(Html.fromHtml((listType==1?"竞猜:":"")+rankItem.getTotal() + "场  盈利:"+ ColorCls.gf(rankItem.getPayoff().startsWith("-")? ColorCls.DayNightColor.lose_g: ColorCls.DayNightColor.win_g,rankItem.getPayoff())));
        }else{
            String strBase = (listType==1?"竞猜:":"")+rankItem.getTotal()+"场  ";
            holder.tv_result.setText(Html.fromHtml( ((ScoreApplication.guessKind==1&&listType!=1)?"":strBase)+"胜负:"+ ColorCls.gf(ColorCls.DayNightColor.win_g,rankItem.getWin()) +"/"+ ColorCls.gf(ColorCls.DayNightColor.lose_g,rankItem.getLose())));
        }

        // guessKind 2 swaps the win-rate view for the payoff-percent view. The "盈配率:" label is
        // toggled only for listType 1.
        if(ScoreApplication.guessKind==2){
            if(listType==1){
                holder.tv_payoffPercentStr.setVisibility(View.VISIBLE);
            }
            holder.tv_payoffPercent.setVisibility(View.VISIBLE);
            holder.tv_percent.setVisibility(View.GONE);

            // A negative value is shown as is in the loss colour. Otherwise "+" is prepended, so
            // "12%" becomes "+12%" in the win colour.
            if(rankItem.getPayoffPercent().startsWith("-")){
                holder.tv_payoffPercent.setText(rankItem.getPayoffPercent());
                holder.tv_payoffPercent.setTextColor(ColorCls.gi(ColorCls.DayNightColor.lose_g));
            }else{
                holder.tv_payoffPercent.setText("+"+rankItem.getPayoffPercent());
                holder.tv_payoffPercent.setTextColor(ColorCls.gi(ColorCls.DayNightColor.win_g));
            }
        }else{
            if(listType==1){
                holder.tv_payoffPercentStr.setVisibility(View.GONE);
            }
            holder.tv_payoffPercent.setVisibility(View.GONE);
            holder.tv_percent.setVisibility(View.VISIBLE);

            // The "%" is stripped before parsing. For example "65%" gives 65 and the win colour,
            // while "59.5%" falls below 60 and gets the loss colour.
            if (Tools.ParseDouble(rankItem.getPercent().replaceAll("%","")) >= 60) {
                holder.tv_percent.setTextColor(ColorCls.gi(ColorCls.DayNightColor.win_g));
            } else {
                holder.tv_percent.setTextColor(ColorCls.gi(ColorCls.DayNightColor.lose_g));
            }
            holder.tv_percent.setText(rankItem.getPercent());
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of the target
                // activity forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // With no signed-in user the row always opens UserViewActivity. The user's own
                // entry opens ManagerActivity without extras, while others pass their userid in
                // the bundle.
                if (UserContext.getCurrentUser()!=null&&UserContext.getCurrentUser().getUserid() == Tools.ParseInt(rankItem.getUserid())) {
                    intent.setClass(context, ManagerActivity.class);
                }else {
                    intent.setClass(context, UserViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", rankItem.getUserid());
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Holds the views of both row layouts. Which fields are non-null depends on listType.
     */
    class Holder extends ViewHolder {

        ImageView img_follow;
        TextView tv_index;
        ImageView img_user;
        TextView tv_user;
        ImageView img_join;
        TextView tv_result;
        TextView tv_percent;//胜率
        TextView tv_payoffPercentStr;//"盈配率:"
        TextView tv_payoffPercent;//盈配率
        TextView tv_rss;
        TextView tv_notify;

        public Holder(View view) {
            super(view);
        }

    }
}

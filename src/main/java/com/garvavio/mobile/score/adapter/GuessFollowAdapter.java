/*
 * Binds guess-follow rows in a paged list: getView sends view type 1 to getView_itemData, which
 * inflates a row once through createItemView and refills it on every call through updateItemView.
 * updateItemView turns one GuessFollowObj into user, rank, recent trend, result, bet and match
 * text, with GetRank shortening rank numbers. Row taps and the view button call back into the
 * IViewUserGuess given to the constructor, passing the guessKind fixed at construction. Holder
 * keeps the looked-up child views and the bet text's original colours so that recycled rows can be
 * reset.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.PanKouCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessFollowObj;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class GuessFollowAdapter extends BasePageAdapter<GuessFollowObj> {
    ItemClickCallBackNew itemCallBack;
    IViewUserGuess iViewUserGuess;
    /**
     * Passed back in both callbacks, and together with ScoreApplication.clientType it decides how
     * kind and pankou are labelled.
     */
    int guessKind;

    public  GuessFollowAdapter(List<GuessFollowObj> list, Context context, IPagerListCallBack pageCallBack,
                               IViewUserGuess iViewUserGuess, ItemClickCallBackNew itemCallBack,
                               int guessKind){
        super(list,context,pageCallBack);
        this.iViewUserGuess =  iViewUserGuess;
        this.itemCallBack = itemCallBack;
        this.guessKind = guessKind;
    }
    @Override
    public int getViewTypeCount() {
        // With two types, ListView only hands back a convertView made for the same type, which is
        // why getView_itemData can cast a recycled view's holder to Holder.
        return 2;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);//得到当前( 当前的position所在的->条目类型)
        // Type 1 rows reuse convertView; every other type is built by getView_msgData, which gets
        // no convertView.
        return itemViewType == 1 ? getView_itemData(position,convertView):getView_msgData();
    }

    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;
        if(convertView==null){
            viewHolder = createItemView();
        }else {
            viewHolder =(Holder) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }
    private Holder createItemView() {
        int itemResId= R.layout.item_guess_follow;
        // Inflated without a parent, so the row is not attached to the list here; the adapter
        // returns it and ListView attaches it.
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);
        Holder holder = new Holder(convertView);
        holder.imgUser = (ImageView)convertView.findViewById(R.id.img_user);
        holder.tvUser=(TextView)convertView.findViewById(R.id.tv_user);
        holder.tvRank=(TextView)convertView.findViewById(R.id.tv_rank);
        holder.tvTrend=(TextView)convertView.findViewById(R.id.tv_trend);
        holder.imgZd=(ImageView)convertView.findViewById(R.id.img_zd);
        holder.tvResult=(TextView)convertView.findViewById(R.id.tv_result);
        holder.tvTeaminfo=(TextView)convertView.findViewById(R.id.tv_teaminfo);
        holder.tvBetinfo=(TextView)convertView.findViewById(R.id.tv_betinfo);
        // Keeps the layout's own colours for the bet text, because the result branches below
        // recolour it and a recycled row without a result must get them back.
        holder.betinfoColors = holder.tvBetinfo.getTextColors();
        holder.btnView=(Button) convertView.findViewById(R.id.btn_view);
        holder.imgHot=(ImageView)convertView.findViewById(R.id.img_hot);
        holder.tv_kind=(TextView)convertView.findViewById(R.id.tv_kind);
        holder.tv_pankou=(TextView)convertView.findViewById(R.id.tv_pankou);
        return holder;
    }

    private void updateItemView(Holder holder, final int position){
        final GuessFollowObj item = getItem(position);
        // The full picture address is the picture host followed by the item's photo path; the
        // position goes along with the image request.
        Tools.GetImage(holder.imgUser, ServerConfig.GetHost_Pic()+item.photo, position);
        holder.tvUser.setText(item.username);
        // Listeners are set again on every bind so that a recycled row acts on its current item,
        // not the one it showed before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iViewUserGuess.viewUserPage(guessKind,item.userid);
            }
        });

        //排名
        String rankInfo="";
        String rank_w=GetRank(item.rank_w);
        String rank_m=GetRank(item.rank_m);
        String rank_s=GetRank(item.rank_s);
        String rank_t=GetRank(item.rank_t);
        int r_w=Tools.ParseInt(item.rank_w);
        int r_m=Tools.ParseInt(item.rank_m);
        int r_s=Tools.ParseInt(item.rank_s);
        int r_j=Tools.ParseInt(item.rank_t);

        // A rank label is shown only when its value is nonzero and it beats at least two of the
        // other three ranks, where beating means the other is 0 or strictly larger. With w=5,
        // m=10, s=3, j=0, w beats m and j and s beats w and m, so only the weekly and seasonal
        // labels appear; m beats only j, and j is 0. Equal values never beat each other.
        if(r_w!=0 && ((r_m==0 || r_w<r_m) && (r_s==0 || r_w<r_s) || (r_m==0 ||r_w<r_m)
                && (r_j==0 || r_w<r_j)|| (r_s==0 ||r_w<r_s)
                && (r_j==0 || r_w<r_j))) {

            rankInfo += "周榜" + ColorCls.gf(ColorCls.DayNightColor.red, rank_w) + " ";

        }
        if(r_m!=0 && ((r_w ==0 || r_m<r_w) && (r_s ==0 || r_m<r_s)
                || (r_w ==0 || r_m<r_w) &&(r_j ==0 || r_m<r_j)
                || (r_s==0 || r_m<r_s )&& (r_j ==0 || r_m<r_j))) {
            rankInfo += "月榜" + ColorCls.gf(ColorCls.DayNightColor.red, rank_m) + " ";
        }
        if(r_s!=0 && ((r_w ==0 || r_s<r_w) && (r_m ==0 || r_s<r_m)
                || (r_w ==0 || r_s<r_w)  && (r_j ==0 || r_s<r_j)
                || (r_m==0 || r_s<r_m)  && (r_j ==0 || r_s<r_j))) {

            rankInfo += "季榜" + ColorCls.gf(ColorCls.DayNightColor.red, rank_s) + " ";
        }
        if(r_j!=0 && ((r_w ==0 || r_j<r_w) && (r_m ==0 || r_j<r_m)
                || (r_w ==0 || r_j<r_w)&& (r_s ==0 || r_j<r_s)
                || (r_m==0 || r_j<r_m) && (r_s ==0 || r_j<r_s))) {
            rankInfo += "奖榜" + ColorCls.gf(ColorCls.DayNightColor.red, rank_t) + " ";
        }
        // Labels are joined with trailing spaces, and the coloured markup from ColorCls.gf is
        // turned into styled text here.
        holder.tvRank.setText(Html.fromHtml(rankInfo));
        // Each W, L and D in the recent results is wrapped in its own colour markup before
        // Html.fromHtml parses it.
        String strLast = item.last10.replaceAll("W", ColorCls.gf(ColorCls.DayNightColor.win_g, "W"))
                .replaceAll("L", ColorCls.gf(ColorCls.DayNightColor.lose_g, "L"))
                .replaceAll("D", ColorCls.gf(ColorCls.DayNightColor.draw_g, "D"));
        holder.tvTrend.setText(Html.fromHtml(strLast));
        holder.imgZd.setVisibility(item.isfocus.equals("1")?View.VISIBLE:View.GONE);
        //竞猜结果
        if (!item.result.equals("")) {
            holder.tvResult.setVisibility(View.VISIBLE);
            if (item.result.equals("走")) {
                holder.tvResult.setText("走");

                Tools.SetViewBackgroundResource(holder.tvResult,R.drawable.shape_round_blue
                        ,R.drawable.shape_round_blue_skin_yj);
                Tools.SetTextViewTextColorResource(holder.tvBetinfo,R.color.blue,R.color.blue_bg_skin_yj);

            } else
            if (item.result.equals(item.betinfo)) {
                holder.tvResult.setText("赢");

                Tools.SetViewBackgroundResource(holder.tvResult,R.drawable.shape_round_red
                        ,R.drawable.shape_round_red_skin_yj);
                Tools.SetTextViewTextColorResource(holder.tvBetinfo,R.color.red,R.color.red_skin_yj);

            } else {
                holder.tvResult.setText("输");

                Tools.SetViewBackgroundResource(holder.tvResult,R.drawable.shape_round_green
                        ,R.drawable.shape_round_green_skin_yj);
                Tools.SetTextViewTextColorResource(holder.tvBetinfo, R.color.green
                        , R.color.green_bg_skin_yj);
            }
        } else {
            holder.tvResult.setVisibility(View.GONE);
            // Restores the colours saved in createItemView, undoing any result colour left on a
            // recycled row.
            holder.tvBetinfo.setTextColor(holder.betinfoColors);
        }
        // Bet text and the view button are shown one at a time: with no betinfo, the button opens
        // the user's guess through viewUserGuess.
        if(!item.betinfo.equals("")){
            holder.tvBetinfo.setVisibility(View.VISIBLE);
            holder.btnView.setVisibility(View.GONE);
            holder.tvBetinfo.setText(item.betinfo);
        }else {
            holder.tvBetinfo.setVisibility(View.GONE);
            holder.btnView.setVisibility(View.VISIBLE);
        }

        // The match time is formatted as "MM-dd HH:mm" and followed by the two team names.
        String teaminfo = Tools.FormatTimeString(item.matchtime, "MM-dd HH:mm") + " " + item.homename + " VS " + item.guestname;
        holder.tvTeaminfo.setText(teaminfo);

        String kind = "";
        String pankou=item.pankou;
        // When isLq holds, kinds 1 and 2 only change their label and pankou stays raw; otherwise
        // pankou is converted by PanKouCls.ToStr_RQ or ToStr_DX. Kinds 3 and 4 always keep the raw
        // pankou, and an unknown kind leaves an empty label with the raw pankou.
        boolean isLq=ScoreApplication.clientType == 2 && guessKind == 3;
        if (item.kind.equals("1")) {
            kind = isLq ? "全场让分" : "让球";
            if (!isLq) {
                pankou = PanKouCls.ToStr_RQ(item.pankou);
            }
        } else if (item.kind.equals("2")) {
            kind = isLq ? "全场大小" : "大小";
            if (!isLq) {
                pankou = PanKouCls.ToStr_DX(item.pankou);
            }
        } else if (item.kind.equals("3")) {
            kind = "半场让分";
        } else if (item.kind.equals("4")) {
            kind = "半场大小";
        }
        holder.tv_kind.setText(kind);
        holder.tv_pankou.setText(pankou);
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iViewUserGuess.viewUserGuess(guessKind, item.lotteryid, item.isfocus.equals("1"));
            }
        });
    }

    /**
     * Shortens a rank for display: "0" becomes "-", above 300 becomes "300+", above 100 becomes
     * "100+", and anything else is returned unchanged, so 150 shows "100+" and 42 shows "42". The
     * rank comparisons in updateItemView still use the exact numbers.
     */
    private String GetRank(String rank) {
        String  s = rank;
        if(rank.equals("0")){
            s="-";
        }
        else if(Tools.ParseInt(rank) > 300){
            s="300+";
        }
        else if(Tools.ParseInt(rank) > 100){
            s="100+";
        }
        return s;
    }

    class Holder extends ViewHolder {
        ImageView imgUser;
        TextView tvUser;
        TextView tvRank;
        TextView tvTrend;
        ImageView imgZd;
        TextView tvResult;
        TextView tvTeaminfo;
        TextView tvBetinfo;
        /**
         * Captured once per inflated row, so it holds the layout's colours rather than any colour
         * set later.
         */
        ColorStateList betinfoColors;
        Button btnView;
        ImageView imgHot;
        TextView tv_kind;
        TextView tv_pankou;

        public Holder(View rootView) {
            super(rootView);
        }
    }
}

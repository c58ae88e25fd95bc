/*
 * Binds guess-analysis rows to list views, picking a layout from each item's itemType. Types 1 to
 * 6 are two-button guess rows, 7 is a three-button win/draw/lose row, 8 an ad, 9 a section title,
 * and any other value an empty-data row. Two-button and three-button rows rebind a recycled view
 * through a holder; the other kinds inflate a new view on each call. Each button tap becomes a buy
 * code that is passed, with the item's guess id, handicap and odds and this adapter's guessKind,
 * to the FenXiZqCallBack given at construction.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessFenxiItem;

import java.util.List;

/*
* guessFXItem adapter
 */
class GuessFenxiAdapter extends Zq_FenXiAdapter<GuessFenxiItem> implements ADCloseCallBack {
    /**
     * Receives the JoinGuess and ViewGuess calls made when a row is tapped; it is called directly
     * from the listeners, so it must be set.
     */
    FenXiZqCallBack callBack;
    /**
     * Passed unchanged as the guessKind argument of every JoinGuess and ViewGuess call made by
     * this adapter.
     */
    int guessKind;

    public GuessFenxiAdapter(List<GuessFenxiItem> list, Context context, FenXiZqCallBack callBack, int guessKind) {
        super(list, context);
        this.callBack = callBack;
        this.guessKind = guessKind;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the values 0 through 10: 0 comes from a null item and 1 to 10 from itemType. The
        // count must exceed every value getItemViewType returns, so adding an itemType of 11 or
        // more would need this raised.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        GuessFenxiItem item = list.get(position);
        // A null entry maps to type 0, which getView renders as the empty-data row.
        return item != null ? item.itemType : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // Types 1 to 6 share one layout and holder; updateItemView tells them apart by itemType.
        if (type>=1 && type<=6) {
            return getView_itemData(position, convertView);
        } else if (type == 7) {
            return getView_itemData_jc(position, convertView);
        } else if (type == 8) {
            // Ad, title and empty-data rows ignore convertView and build a fresh view each time.
            return getView_itemData_ad(position);
        } else if (type == 9) {
            return getView_itemData_title(position);
        } else if (type == 10) {
            // Type 10 and any unlisted value both end up as the empty-data row.
            return getView_itemData_nodata();
        } else {
            return getView_itemData_nodata();
        }
    }

    private View getView_itemData(int position, View convertView){
        Holder viewHolder;
        // The list view only hands back a recycled view of the same view type, so a non-null
        // convertView here was built by createItemView on an earlier call.
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            // 获得viewHolder实例
            viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
        }
        // 对viewHolder中的View赋值
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }

    @Override
    public void CloseADItem() {
        // Tools.GetADView is given this adapter as its close callback; redrawing the list rebinds
        // the rows after an ad closes.
        notifyDataSetChanged();
    }

    /**
     * Caches the views of the two-button guess layout so a recycled row does not search for them
     * again.
     */
    class Holder extends ViewHolder {
        Button btn_left;
        Button btn_right;
        TextView tv_pankou;
        TextView tv_view;
        TextView tv_percent_home;
        TextView tv_percent_guest;
        RelativeLayout line_viewguess;
        ImageView img_homeuser;
        ImageView img_guestuser;

        public Holder(View rootView) {
            super(rootView);
        }
    }

    private Holder createItemView() {
        // 加载View
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.fenxi_zq_guess_item, null);
        Holder holder = new Holder(convertView);

        holder.btn_left= (Button)convertView.findViewById(R.id.btn_left);
        holder.btn_right=(Button)convertView.findViewById(R.id.btn_right);
        holder.tv_pankou= (TextView) convertView.findViewById(R.id.tv_pankou);
        holder.tv_view = (TextView)convertView.findViewById(R.id.tv_view);
        holder.tv_percent_home= (TextView) convertView.findViewById(R.id.tv_percent_home);
        holder.tv_percent_guest= (TextView) convertView.findViewById(R.id.tv_percent_guest);
        holder.line_viewguess= (RelativeLayout) convertView.findViewById(R.id.line_viewguess);
        holder.img_homeuser=(ImageView) convertView.findViewById(R.id.img_homeuser);
        holder.img_guestuser=(ImageView) convertView.findViewById(R.id.img_guestuser);

        return holder;
    }
    /**
     * Rows 1, 3 and 5 are home/away guesses and rows 2, 4 and 6 are over/under guesses; rows 3 and
     * 4 also get the top-user strip, the sealed marker and separate enabling for each side.
     */
    private void updateItemView(Holder holder, int position) {

        final GuessFenxiItem item = list.get(position);
        final int rowType = item.itemType;

        // Only rows 3 and 4 toggle the top-user strip; other types leave it as the layout or an
        // earlier bind set it.
        if(rowType==3||rowType==4) {//显示前3名头像
            if (item.getHasTopUser().equals("1")) {
                holder.line_viewguess.setVisibility(View.VISIBLE);
            } else {
                holder.line_viewguess.setVisibility(View.GONE);
            }
        }

        if(rowType==1||rowType==3||rowType==5){
            // Odds follow the label only on the current handicap: with isCurrentPanKou true and
            // odds_l 0.95 the button reads 主 0.95, otherwise just 主.
            holder.btn_left.setText("主"+ (item.isCurrentPanKou() ? " "+item.getOdds_l() : ""));//主
            holder.btn_right.setText("客"+ (item.isCurrentPanKou() ? " "+item.getOdds_r() : ""));//客
            // With clientType 2 the raw handicap string is shown; otherwise DataUtils formats it,
            // or a type-3 row that is sealed shows a green 封 instead.
            if(ScoreApplication.clientType==2){
                holder.tv_pankou.setText(item.getPankou());//盘口
            }else{
                if(rowType==3&&item.isFengPan()){//主客竞猜-封盘
                    holder.tv_pankou.setText(ColorCls.toColoredHtml(ColorCls.ColorName.green, "封"));
                }else
                    holder.tv_pankou.setText(DataUtils.toChuPanString(item.getPankou()));//盘口
            }

            // Rows 1 and 5 write the counts into the percent fields; row 3 hides the two user
            // images instead.
            if(rowType==1||rowType==5) {//比分,角球--显示人数
                holder.tv_percent_home.setText(item.getNums_l());
                holder.tv_percent_guest.setText(item.getNums_r());
            }else{
                holder.img_homeuser.setVisibility(View.GONE);
                holder.img_guestuser.setVisibility(View.GONE);
            }
        }
        else if(rowType==2||rowType==4||rowType==6){
            // Same rule as the home/away branch: odds are appended only when isCurrentPanKou is
            // true.
            holder.btn_left.setText("大"+ (item.isCurrentPanKou() ? " "+item.getOdds_l() : ""));
            holder.btn_right.setText("小"+ (item.isCurrentPanKou() ? " "+item.getOdds_r() : ""));
            if(ScoreApplication.clientType==2){
                holder.tv_pankou.setText(item.getPankou());
            }else{
                // On this branch only row 4 can show the green 封 marker; other rows get the
                // over/under formatting from DataUtils.
                if(rowType==4&&item.isFengPan()){//大小
                    holder.tv_pankou.setText(ColorCls.toColoredHtml(ColorCls.ColorName.green, "封"));
                }else
                    holder.tv_pankou.setText(DataUtils.toDaxiaoPanKouString(item.getPankou()));
            }
            // Rows 2 and 6 show the counts; row 4 hides the user images.
            if(rowType==2||rowType==6){//进球数,点数
                holder.tv_percent_home.setText(item.getNums_l());
                holder.tv_percent_guest.setText(item.getNums_r());
            }else{
                holder.img_homeuser.setVisibility(View.GONE);
                holder.img_guestuser.setVisibility(View.GONE);
            }

        }

        // Rows 3 and 4 enable each side from its own flag; every other row enables both buttons
        // from the single isBetable flag.
        if(rowType==3||rowType==4) {
            holder.btn_left.setEnabled(item.isHomeBetable());// 主或大Button的可用或不可用
            holder.btn_right.setEnabled(item.isGuestBetable());// 客或小Button的可用或不可用
        }else{
            holder.btn_left.setEnabled(item.isBetable());// 主或大Button的可用或不可用
            holder.btn_right.setEnabled(item.isBetable());// 客或小Button的可用或不可用
        }
        // Background and text-colour resources come from the item, so they are applied again on
        // every bind of a recycled row.
        holder.btn_left.setBackgroundResource((item.getBtnLeftBgValue()));
        holder.btn_left.setTextColor(context.getResources().getColorStateList(item.getBtnLeftColorValue()));
        holder.btn_right.setBackgroundResource((item.getBtnRightBgValue()));
        holder.btn_right.setTextColor(context.getResources().getColorStateList(item.getBtnRightColorValue()));

        // Listeners are replaced on each bind, so a recycled row always reports the item it now
        // shows.
        holder.btn_left.setOnClickListener(new View.OnClickListener() {// 主或大Button事件
            @Override
            public void onClick(View v) {

                String buy = "";
                // Left-button buy codes are odd: 1 for rows 1 and 3, 3 for rows 2 and 4, 5 for row
                // 5, 7 for row 6.
                if(rowType==1||rowType==3)//主
                    buy="1";
                else if(rowType==2||rowType==4)//大
                    buy="3";
                else if(rowType==5)//角球-主
                    buy="5";
                else if(rowType==6)//点数-大
                    buy="7";
                // Two-button rows pass both odds and leave the last argument empty; the three-way
                // row does the reverse.
                callBack.JoinGuess(item.itemType, item.getGuessid(), item.getPankou(), buy,guessKind,
                        item.getOdds_l(),item.getOdds_r(),"");
            }
        });
        holder.btn_right.setOnClickListener(new View.OnClickListener() {// 客或小Button事件
            @Override
            public void onClick(View v) {

                String buy = "";
                // Right-button codes are the even partners 2, 4, 6 and 8, so tapping 小 on a row of
                // type 4 sends 4.
                if(rowType==1||rowType==3)//客
                    buy="2";
                else if(rowType==2||rowType==4)//小
                    buy="4";
                else if(rowType==5)//角球-客
                    buy="6";
                else if(rowType==6)//点数-小
                    buy="8";
                callBack.JoinGuess(item.itemType, item.getGuessid(), item.getPankou(), buy,guessKind,
                        item.getOdds_l(),item.getOdds_r(),"");//主-客，大-小
            }
        });

        holder.tv_view.setOnClickListener(new View.OnClickListener() {//查看
            @Override
            public void onClick(View v) {
                String type = "";
                // The view code groups rows as the buy codes do: 1 for rows 1 and 3, 2 for rows 2
                // and 4, 3 for row 5, 4 for row 6.
                if (rowType == 1 || rowType == 3) {
                    type = "1";
                } else if (rowType == 2 || rowType == 4) {
                    type = "2";
                } else if (rowType == 5) {
                    type = "3";
                } else if (rowType == 6) {
                    type = "4";
                }
                callBack.ViewGuess(item.getGuessid(), item.getHasTopUser(), type, item.getPankou(),guessKind);
            }
        });

        // The view link is shown only when getHasTopUser returns exactly "1".
        if(item.getHasTopUser().equals("1")){
            holder.tv_view.setVisibility(View.VISIBLE);
        }else{
            holder.tv_view.setVisibility(View.GONE);
        }
    }

    /**
     * Used only for type 7, so a recycled convertView was built by createItemView_jc and matches
     * Holder_jc.
     */
    private View getView_itemData_jc(int position, View convertView) {
        Holder_jc viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_jc();
        } else {
            // 获得viewHolder实例
            viewHolder = (Holder_jc) ViewHolder.getViewHolder(convertView);
        }
        // 对viewHolder中的View赋值
        updateItemView_jc(viewHolder, position);
        return viewHolder.rootView;
    }

    /**
     * Caches the three outcome buttons and the text views of the win/draw/lose layout.
     */
    class Holder_jc extends ViewHolder {
        Button btn_win;
        Button btn_draw;
        Button btn_lose;
        TextView tv_pankou;
        TextView tv_view;
        RelativeLayout line_viewguess;

        public Holder_jc(View rootView) {
            super(rootView);
        }
    }

    private Holder_jc createItemView_jc() {
        // 加载View
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.fenxi_zq_guess_item_jc, null);
        Holder_jc holder = new Holder_jc(convertView);

        holder.btn_win= (Button)convertView.findViewById(R.id.btn_win);
        holder.btn_draw=(Button)convertView.findViewById(R.id.btn_draw);
        holder.btn_lose= (Button)convertView.findViewById(R.id.btn_lose);
        holder.tv_pankou= (TextView) convertView.findViewById(R.id.tv_pankou);
        holder.tv_view = (TextView)convertView.findViewById(R.id.tv_view);
        holder.line_viewguess= (RelativeLayout) convertView.findViewById(R.id.line_viewguess);

        return holder;
    }

    /**
     * Labels carry their odds unconditionally, all three buttons share the isBetable flag, and the
     * middle button takes the item's Mid background and colour values.
     */
    private void updateItemView_jc(Holder_jc holder, int position) {

        final GuessFenxiItem item = list.get(position);
        final int itemType = item.itemType;

        holder.tv_pankou.setText("盘口："+item.getPankou());
        holder.btn_win.setText("胜 " + item.getOdds_l());
        holder.btn_draw.setText("平 " + item.getOdds_m());
        holder.btn_lose.setText("负 " + item.getOdds_r());


        holder.btn_win.setEnabled(item.isBetable());// button的可用或不可用
        holder.btn_draw.setEnabled(item.isBetable());// button的可用或不可用
        holder.btn_lose.setEnabled(item.isBetable());// button的可用或不可用
        holder.btn_win.setBackgroundResource((item.getBtnLeftBgValue()));
        holder.btn_win.setTextColor(context.getResources().getColorStateList(item.getBtnLeftColorValue()));
        holder.btn_draw.setBackgroundResource((item.getBtnMidBgValue()));
        holder.btn_draw.setTextColor(context.getResources().getColorStateList(item.getBtnMidColorValue()));
        holder.btn_lose.setBackgroundResource((item.getBtnRightBgValue()));
        holder.btn_lose.setTextColor(context.getResources().getColorStateList(item.getBtnRightColorValue()));
        holder.btn_win.setOnClickListener(new View.OnClickListener() {// 胜Button事件
            @Override
            public void onClick(View v) {

                // Buy codes are 1, 2 and 3 for the three buttons; left and right odds are sent
                // empty and the tapped button's odds go in the last argument.
                String buy = "1";
                callBack.JoinGuess(item.itemType, item.getGuessid(), item.getPankou(), buy, guessKind,
                        "","",item.getOdds_l());//左，中，右
            }
        });
        holder.btn_draw.setOnClickListener(new View.OnClickListener() {// 平Button事件
            @Override
            public void onClick(View v) {

                String buy = "2";//平
                callBack.JoinGuess(item.itemType, item.getGuessid(), item.getPankou(), buy,guessKind,
                        "","",item.getOdds_m());//左，中，右
            }
        });
        holder.btn_lose.setOnClickListener(new View.OnClickListener() {// 负Button事件
            @Override
            public void onClick(View v) {

                String buy = "3";//负
                callBack.JoinGuess(item.itemType, item.getGuessid(), item.getPankou(), buy,guessKind,
                        "","",item.getOdds_r());//左，中，右
            }
        });

        holder.tv_view.setOnClickListener(new View.OnClickListener() {//查看
            @Override
            public void onClick(View v) {

            }
        });

        // Unlike the two-button rows, hasTopUser here toggles only the strip; tv_view keeps the
        // visibility the layout gives it.
        if(item.getHasTopUser().equals("1")){
            holder.line_viewguess.setVisibility(View.VISIBLE);
        }else{
            holder.line_viewguess.setVisibility(View.GONE);
        }

    }
    /*
    空数据
     */
    private View getView_itemData_nodata(){
        View convertView = null;
        // When ConfigManager.isLangFanTi() is true the second empty-row layout is used.
        if(ConfigManager.isLangFanTi()){
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fenxi_zq_simplerow_item2, null);
        }else
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fenxi_zq_simplerow_item, null);

        return convertView;
    }

    /*
 广告
  */
    private View getView_itemData_ad(int position) {
        GuessFenxiItem item = list.get(position);
        // Passing this adapter as the callback routes an ad close to CloseADItem.
        View convertView = Tools.GetADView(context, item.getAdItemInfo(), this);
        return convertView;
    }
    /*
   竞猜分类标题
    */
    private View getView_itemData_title(int position) {
        GuessFenxiItem item = list.get(position);
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.fenxi_zq_guess_title, null);
        TextView tv_title= (TextView) convertView.findViewById(R.id.tv_title);
        // The title text comes straight from the item; the view is rebuilt on every call.
        tv_title.setText(item.getTitle());
        return convertView;
    }
}

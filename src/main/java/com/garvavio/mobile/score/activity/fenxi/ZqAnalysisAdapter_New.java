/*
 * Builds the rows of a two-level list of match statistics. Each group header and each child row
 * comes from a layout picked by a numeric view type. getChildView reads each child's type and
 * hands off to a create/update pair: create inflates a layout and caches its TextViews in a
 * holder, and update copies one AnalysisZqItem into them. Rows are recycled, so the update steps
 * that toggle visibility, colour or bold set both states. Group headers show filter checks or a
 * compare selector and report taps through FenXiZqCallBack, with the group attached.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.BaseExpandAdapter;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.fenxi.AnalysisZqItem;
import com.garvavio.mobile.score.model.fenxi.Group_Analysis;
import com.garvavio.mobile.score.model.fenxi.Group_Compare;

import java.util.List;

/**
 * Expandable adapter whose children are AnalysisZqItem rows in up to twenty view types and whose
 * groups are headers with filter controls. It is also the ADCloseCallBack given to advert rows, so
 * closing an advert comes back here and refreshes the list.
 */
class ZqAnalysisAdapter_New extends BaseExpandAdapter<AnalysisZqItem> implements ADCloseCallBack {
    /**
     * Receives every header interaction as ItemClick(group, action, argument). It is set only in
     * the constructor and used inside click listeners with no null check, so a null callBack fails
     * at the first header tap, not at construction.
     */
    FenXiZqCallBack callBack;

    /**
     * The group list goes to BaseExpandAdapter. The inherited groupList and getChild used below
     * read from it, and the inherited context is what the layouts inflate with.
     */
    public ZqAnalysisAdapter_New(Context context, List<BaseGroupInfo<AnalysisZqItem>> data, FenXiZqCallBack callBack) {
        super(context, data);

        this.callBack = callBack;
    }

    /**
     * Android requires every value from getChildType to lie between 0 and this count minus one.
     * The highest type handled below is 19, so 20 covers 0 to 19. A new type 20 would need this
     * raised to 21, or the list's recycler receives an out-of-range type.
     */
    @Override
    public int getChildTypeCount() {
        return 20;
    }

    /**
     * Dispatches on the child's view type. Types 2, 3 and 5 to 16 use a holder-based pair that
     * reuses convertView. Type 1 (advert), type 4 (message), type 17 (fixed title) and any
     * unlisted type, 0 included, build a fresh view on each call and ignore convertView; unlisted
     * types get the empty layout. Types 18 and 19 go through short-lived BaseAdapterViewItem
     * instances.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // getChildType comes from the base adapter. The numbers matched here must agree with what
        // it returns per item: for example, an item whose type is 9 is drawn as a plzs row.
        int itemViewType = getChildType(groupPosition, childPosition);
        // Advert rows carry their content in adItemInfo. Passing this as the close callback routes
        // a later close to CloseADItem below.
        if (itemViewType == 1) {
            AnalysisZqItem item = getChild(groupPosition, childPosition);
            return Tools.GetADView(context, item.adItemInfo, this);
        } else if (itemViewType == 12)//mtyc
        {
            return getView_itemData_12(groupPosition, childPosition, convertView);
        }

        else if(itemViewType==11)//wlsc
        {
            return getView_itemData_11(groupPosition, childPosition, convertView);
        }

        else if(itemViewType==10)//lspk
        {
            return getView_itemData_10(groupPosition, childPosition, convertView);
        }

        else if(itemViewType==9)//plzs
        {
            return getView_itemData_9(groupPosition, childPosition, convertView);
        }

        else if(itemViewType==8)//jqzj
        {
            return getView_itemData_8(groupPosition, childPosition, convertView);
        }

        else if(itemViewType==7)//tswj
        {
            return getView_itemData_7(groupPosition, childPosition, convertView);
        }
        else if(itemViewType==6)//jfpm cup
        {
            return getView_itemData_6(groupPosition, childPosition, convertView);
        }
        else if(itemViewType==5)//jfpm
        {
            return getView_itemData_5(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 4)//msg
        {
            return getView_itemData_Msg(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 2 || itemViewType == 3) {
            // Types 2 and 3 share one subtitle layout. The type is passed on because it alone
            // decides the background colour.
            return getView_itemData_2(groupPosition, childPosition, convertView, itemViewType);
        }
        else if (itemViewType == 13) {
            return getView_itemData_13(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 14) {
            return getView_itemData_14(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 15) {
            return getView_itemData_15(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 16) {
            return getView_itemData_16(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 17) {
            // A fixed header inflated from its layout with nothing bound, so no item fields are
            // read for type 17.
            return getView_simpleView(R.layout.fenxi_zq_bfodds_title);
        }
        else if (itemViewType == 18) {
            // A new Item_18 is created on each call. The class declares no fields of its own, and
            // convertView is passed to its GetView.
            return new Item_18().GetView(groupPosition, childPosition, convertView);
        }
        else if (itemViewType == 19) {
            return new Item_19().GetView(groupPosition, childPosition, convertView);
        } else
            return getView_simpleView(R.layout.empty);
    }

    /**
     * Called by an advert view when it is closed. notifyDataSetChanged makes the list request its
     * visible rows again, so the advert row is redrawn from the current data. This method changes
     * no data itself.
     */
    @Override
    public void CloseADItem() {
        notifyDataSetChanged();
    }
    //region item2

    private View getView_itemData_2(int groupPosition, int childPosition, View convertView, int itemViewType) {
        // Every holder-based type follows the same three steps. With no convertView, a new layout
        // and holder are built. Otherwise the holder kept with the recycled view is fetched. Then
        // update binds the current item. Create runs once per new view, and update runs on every
        // call.
        Holder_2 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_2();
        } else {
            // The cast assumes the recycled view was built by createItemView_2. The list offers
            // only a convertView made for the same child type, which is why each holder type needs
            // its own type number. A view from another type would fail this cast.
            viewHolder = (Holder_2) ViewHolder.getViewHolder(convertView);
        }
        // Binding runs on every call, even right after creation, so create only has to locate
        // views, never fill them.
        updateItemView_2(viewHolder, groupPosition, childPosition, itemViewType);
        return viewHolder.rootView;
    }

    /**
     * Inflates the subtitle layout through the base helper and caches its one TextView, so later
     * binds skip findViewById.
     */
    private Holder_2 createItemView_2() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_analysis_subtitle);

        Holder_2 holder = new Holder_2(convertView);
        holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);

        return holder;
    }

    /**
     * Type 2 rows get the team colour pair and type 3 rows the white pair. Each call sets one or
     * the other, so a recycled row never keeps the other type's background.
     * Tools.SetViewBackgroundResource receives both resources of each pair, the second with the
     * skin_yj suffix.
     */
    private void updateItemView_2(Holder_2 holder, int groupPosition, int childPosition, int itemViewType) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        holder.tv_subtitle.setText(item.teamName);
        if (itemViewType == 2) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_team_color, R.color.fx_team_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
    }

    /**
     * Holds the subtitle TextView for types 2 and 3. The root view comes from the ViewHolder base.
     */
    class Holder_2 extends ViewHolder {
        TextView tv_subtitle;

        public Holder_2(View rootView) {
            super(rootView);
        }
    }
    //endregion

    private View getView_itemData_Msg(int groupPosition, int childPosition, View convertView) {
        // Message rows show msgText through the base helper getView_msgView. convertView is not
        // passed on, so each call builds a fresh view.
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        return getView_msgView(item.msgText);
    }
    //region item5

    private View getView_itemData_5(int groupPosition, int childPosition, View convertView) {
        // Same create-or-reuse steps as type 2, here for the ten-column jfpm rows of type 5.
        Holder_5 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_5();
        } else {
            viewHolder = (Holder_5) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_5(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    private Holder_5 createItemView_5() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_jfpm_item);
        Holder_5 holder = new Holder_5(convertView);
        holder.tv_fenxi_zq_jfpm_type = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_type);
        holder.tv_fenxi_zq_jfpm_count = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_count);
        holder.tv_fenxi_zq_jfpm_wincount = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.tv_fenxi_zq_jfpm_pingcount = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.tv_fenxi_zq_jfpm_losecount = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);
        holder.tv_fenxi_zq_jfpm_getscore = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.tv_fenxi_zq_jfpm_losescore = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.tv_fenxi_zq_jfpm_score = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_score);
        holder.tv_fenxi_zq_jfpm_rank = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.tv_fenxi_zq_jfpm_percent = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_percent);
        return holder;
    }

    /**
     * Fills one ten-column type 5 row. Header and data rows share this layout, and only the
     * background tells them apart. The cells take the item's jf_ strings unchanged, so a header
     * item's labels must sit in those same jf_ fields.
     */
    private void updateItemView_5(Holder_5 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        // isSubTitle picks the head colour pair, otherwise white. Both branches set a background,
        // which a recycled row needs.
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        // Values are copied column by column with no formatting, so they appear exactly as the
        // model holds them.
        holder.tv_fenxi_zq_jfpm_type.setText(item.jf_type);
        holder.tv_fenxi_zq_jfpm_count.setText(item.jf_count);
        holder.tv_fenxi_zq_jfpm_wincount.setText(item.jf_wincount);
        holder.tv_fenxi_zq_jfpm_pingcount.setText(item.jf_pingcount);
        holder.tv_fenxi_zq_jfpm_losecount.setText(item.jf_losecount);
        holder.tv_fenxi_zq_jfpm_getscore.setText(item.jf_getscore);
        holder.tv_fenxi_zq_jfpm_losescore.setText(item.jf_losescore);
        holder.tv_fenxi_zq_jfpm_score.setText(item.jf_score);
        holder.tv_fenxi_zq_jfpm_rank.setText(item.jf_rank);
        holder.tv_fenxi_zq_jfpm_percent.setText(item.jf_percent);
    }

    /**
     * Caches the ten cells of the jfpm layout, in the order they are filled.
     */
    class Holder_5 extends ViewHolder {
        TextView tv_fenxi_zq_jfpm_type;
        TextView tv_fenxi_zq_jfpm_count;
        TextView tv_fenxi_zq_jfpm_wincount;
        TextView tv_fenxi_zq_jfpm_pingcount;
        TextView tv_fenxi_zq_jfpm_losecount;
        TextView tv_fenxi_zq_jfpm_getscore;
        TextView tv_fenxi_zq_jfpm_losescore;
        TextView tv_fenxi_zq_jfpm_score;
        TextView tv_fenxi_zq_jfpm_rank;
        TextView tv_fenxi_zq_jfpm_percent;

        public Holder_5(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item6

    private View getView_itemData_6(int groupPosition, int childPosition, View convertView) {
        // Type 6 rows, the cup form of the jfpm table, follow the same create-or-reuse steps.
        Holder_6 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_6();
        } else {
            viewHolder = (Holder_6) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_6(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    /**
     * Inflates the cup layout. Several of its view ids match type 5's, such as rank and wincount,
     * but each holder looks them up only inside its own inflated view.
     */
    private Holder_6 createItemView_6() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_jfpm_cup_item);
        Holder_6 holder = new Holder_6(convertView);
        holder.tv_fenxi_zq_jfpm_rank = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_rank);
        holder.tv_fenxi_zq_jfpm_team = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_team);
        holder.tv_fenxi_zq_jfpm_total = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_total);
        holder.tv_fenxi_zq_jfpm_wincount = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_wincount);
        holder.tv_fenxi_zq_jfpm_pingcount = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_pingcount);
        holder.tv_fenxi_zq_jfpm_losecount = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_losecount);
        holder.tv_fenxi_zq_jfpm_getscore = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_getscore);
        holder.tv_fenxi_zq_jfpm_losescore = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_losescore);
        holder.tv_fenxi_zq_jfpm_jing = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_jing);
        holder.tv_fenxi_zq_jfpm_jifen = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jfpm_jifen);
        return holder;
    }

    /**
     * Binds the bs_ fields. Header rows get the head colour pair and others get white, then the
     * ten cells are copied straight across. The total cell shows bs_count.
     */
    private void updateItemView_6(Holder_6 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }


        holder.tv_fenxi_zq_jfpm_rank.setText(item.bs_rank);
        holder.tv_fenxi_zq_jfpm_team.setText(item.bs_team);
        holder.tv_fenxi_zq_jfpm_total.setText(item.bs_count);
        holder.tv_fenxi_zq_jfpm_wincount.setText(item.bs_wincount);
        holder.tv_fenxi_zq_jfpm_pingcount.setText(item.bs_pingcount);
        holder.tv_fenxi_zq_jfpm_losecount.setText(item.bs_losecount);
        holder.tv_fenxi_zq_jfpm_getscore.setText(item.bs_getscore);
        holder.tv_fenxi_zq_jfpm_losescore.setText(item.bs_losescore);
        holder.tv_fenxi_zq_jfpm_jing.setText(item.bs_jing);
        holder.tv_fenxi_zq_jfpm_jifen.setText(item.bs_jifen);

    }

    /**
     * Caches the ten cells of the cup layout. Unlike Holder_5, it has team, jing and jifen cells
     * and no type or percent cells.
     */
    class Holder_6 extends ViewHolder {
        TextView tv_fenxi_zq_jfpm_rank;
        TextView tv_fenxi_zq_jfpm_team;
        TextView tv_fenxi_zq_jfpm_total;
        TextView tv_fenxi_zq_jfpm_wincount;
        TextView tv_fenxi_zq_jfpm_pingcount;
        TextView tv_fenxi_zq_jfpm_losecount;
        TextView tv_fenxi_zq_jfpm_getscore;
        TextView tv_fenxi_zq_jfpm_losescore;
        TextView tv_fenxi_zq_jfpm_jing;
        TextView tv_fenxi_zq_jfpm_jifen;

        public Holder_6(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item7

    private View getView_itemData_7(int groupPosition, int childPosition, View convertView) {
        // Type 7 rows (tswj) follow the same create-or-reuse steps. Their update switches the most
        // state between header and match rows.
        Holder_7 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_7();
        } else {
            viewHolder = (Holder_7) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_7(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    /**
     * Caches nine cells. These include a second time cell, a half-time score cell and a panlu
     * value cell that only match rows show.
     */
    private Holder_7 createItemView_7() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_tswj_item);
        Holder_7 holder = new Holder_7(convertView);
        holder.tv_fenxi_zq_tswj_time1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_time1);
        holder.tv_fenxi_zq_tswj_time2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_time2);
        holder.tv_fenxi_zq_tswj_league = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_league);
        holder.tv_fenxi_zq_tswj_home = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_home);
        holder.tv_fenxi_zq_tswj_socre = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_socre);
        holder.tv_fenxi_zq_tswj_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_guest);
        holder.tv_fenxi_zq_tswj_halfScore = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_halfScore);
        holder.tv_fenxi_zq_tswj_panlu = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_panlu);
        holder.tv_fenxi_zq_tswj_panlu_value = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_tswj_panlu_value);
        return holder;
    }

    /**
     * Binds either a header row or a match row. The header branch hides three cells and shows raw
     * captions. The match branch shows them again and formats the date, score and result. Because
     * one view can hold either state over time, both branches set visibility, bold and the home
     * and guest colours themselves.
     */
    private void updateItemView_7(Holder_7 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            // Header text is forced black, clearing any win, draw or lose colour left by a match
            // row that used this view before.
            holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_tswj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));

            // A header has no month-day, half-time score or panlu value, so those cells are set to
            // GONE and removed from the layout.
            holder.tv_fenxi_zq_tswj_time2.setVisibility(View.GONE);
            holder.tv_fenxi_zq_tswj_halfScore.setVisibility(View.GONE);

            // In a header, the model fields hold captions. dz_time goes in unformatted, and
            // dz_home_score alone fills the score cell, with bold turned off.
            holder.tv_fenxi_zq_tswj_time1.setText(item.dz_time);
            holder.tv_fenxi_zq_tswj_socre.setText(item.dz_home_score);
            holder.tv_fenxi_zq_tswj_socre.getPaint().setFakeBoldText(false);
            holder.tv_fenxi_zq_tswj_panlu.setText(item.dz_panlu);

            holder.tv_fenxi_zq_tswj_panlu_value.setVisibility(View.GONE);

        } else {
            // Match rows undo the header state: the three hidden cells return to VISIBLE before
            // they are filled.
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.tv_fenxi_zq_tswj_time2.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_tswj_halfScore.setVisibility(View.VISIBLE);

            holder.tv_fenxi_zq_tswj_panlu_value.setVisibility(View.VISIBLE);

            // Score and half-time score are joined from the home and guest strings. Home 2 and
            // guest 1 read 2-1; half-time 1 and 0 read (1-0). Java string joining prints a null
            // part as the word null.
            holder.tv_fenxi_zq_tswj_socre.setText(item.dz_home_score + "-" + item.dz_guest_score);
            holder.tv_fenxi_zq_tswj_socre.getPaint().setFakeBoldText(true);
            holder.tv_fenxi_zq_tswj_halfScore.setText("(" + item.dz_home_halfscore + "-" + item.dz_guest_halfscore + ")");
            // The one date string is formatted twice by Tools.FormatTimeString: with yyyy for the
            // first time cell and MM-dd for the second, so the year and month-day sit in separate
            // cells.
            holder.tv_fenxi_zq_tswj_time1.setText(Tools.FormatTimeString(item.dz_time, "yyyy"));
            holder.tv_fenxi_zq_tswj_time2.setText(Tools.FormatTimeString(item.dz_time, "MM-dd"));

            // dz_color says which side to colour and how. Values 1 to 3 colour the home name win,
            // draw or lose, and 4 to 6 colour the guest name the same way, with the other side
            // black. Any other value, 0 included, leaves both black. For example, 5 gives a black
            // home name and a draw-coloured guest name.
            if (item.dz_color == 1) {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 2) {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 3) {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 4) {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
            } else if (item.dz_color == 5) {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
            } else if (item.dz_color == 6) {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
            } else {
                holder.tv_fenxi_zq_tswj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_tswj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            }

            // The value cell is filled before the result check because the last branch below can
            // blank it again.
            holder.tv_fenxi_zq_tswj_panlu_value.setText(item.dz_panlu_value);
            // dz_panlu is a code: W, L or D. W and L become the win or lose character, in
            // traditional form when ConfigManager.isLangFanTi returns true. D becomes 走 in both
            // modes. The label and value then take the matching colour. equals is called on
            // dz_panlu directly, so a null dz_panlu on a match row throws NullPointerException.
            if (item.dz_panlu.equals("W")) {
                holder.tv_fenxi_zq_tswj_panlu.setText(ConfigManager.isLangFanTi() ? "贏" : "赢");
                holder.tv_fenxi_zq_tswj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                holder.tv_fenxi_zq_tswj_panlu_value.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
            } else if (item.dz_panlu.equals("L")) {
                holder.tv_fenxi_zq_tswj_panlu.setText(ConfigManager.isLangFanTi() ? "輸" : "输");
                holder.tv_fenxi_zq_tswj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                holder.tv_fenxi_zq_tswj_panlu_value.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
            } else if (item.dz_panlu.equals("D")) {
                holder.tv_fenxi_zq_tswj_panlu.setText("走");
                holder.tv_fenxi_zq_tswj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
                holder.tv_fenxi_zq_tswj_panlu_value.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
            } else {
                // Any other code blanks both the label and the value, leaving their colours
                // unchanged.
                holder.tv_fenxi_zq_tswj_panlu.setText("");
                holder.tv_fenxi_zq_tswj_panlu_value.setText("");
            }
        }
        // League and team names are shared by both states and set once after the branch.
        holder.tv_fenxi_zq_tswj_league.setText(item.dz_league);
        holder.tv_fenxi_zq_tswj_home.setText(item.dz_home);
        holder.tv_fenxi_zq_tswj_guest.setText(item.dz_guest);
    }

    /**
     * Cell references for the tswj layout. The field names mirror the layout ids as spelled there.
     */
    class Holder_7 extends ViewHolder {
        TextView tv_fenxi_zq_tswj_time1;
        TextView tv_fenxi_zq_tswj_time2;
        TextView tv_fenxi_zq_tswj_league;
        TextView tv_fenxi_zq_tswj_home;
        TextView tv_fenxi_zq_tswj_socre;
        TextView tv_fenxi_zq_tswj_guest;
        TextView tv_fenxi_zq_tswj_halfScore;
        TextView tv_fenxi_zq_tswj_panlu;
        TextView tv_fenxi_zq_tswj_panlu_value;

        public Holder_7(View rootView) {
            super(rootView);
        }
    }
//endregion

    //region item8

    private View getView_itemData_8(int groupPosition, int childPosition, View convertView) {
        // Type 8 rows (jqzj) follow the same create-or-reuse steps.
        Holder_8 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_8();
        } else {
            viewHolder = (Holder_8) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_8(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    /**
     * Caches the nine cells of the jqzj layout, which parallels the tswj one but is filled from
     * zj_ fields.
     */
    private Holder_8 createItemView_8() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_jqzj_item);
        Holder_8 holder = new Holder_8(convertView);
        holder.tv_fenxi_zq_jqzj_time1 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_time1);
        holder.tv_fenxi_zq_jqzj_time2 = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_time2);
        holder.tv_fenxi_zq_jqzj_league = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_league);
        holder.tv_fenxi_zq_jqzj_home = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_home);
        holder.tv_fenxi_zq_jqzj_socre = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_socre);
        holder.tv_fenxi_zq_jqzj_halfSocre = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_halfSocre);
        holder.tv_fenxi_zq_jqzj_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_guest);
        holder.tv_fenxi_zq_jqzj_panlu = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_panlu);
        holder.tv_fenxi_zq_jqzj_panlu_value = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_jqzj_panlu_value);
        return holder;
    }

    /**
     * Binds a jqzj row. Unlike type 7, the result label holds zj_panlu as given, and only
     * traditional mode replaces it. In simplified mode, the label shows the model's own string.
     */
    private void updateItemView_8(Holder_8 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);

        // set first so the traditional-Chinese text below is not overwritten
        holder.tv_fenxi_zq_jqzj_panlu.setText(item.zj_panlu);

        //region init
        if (item.isSubTitle) {
            // Header rows force all three coloured cells black and hide the month-day, half-time
            // and value cells, undoing any match-row state left by recycling.
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_jqzj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));

            holder.tv_fenxi_zq_jqzj_time2.setVisibility(View.GONE);
            holder.tv_fenxi_zq_jqzj_halfSocre.setVisibility(View.GONE);
            holder.tv_fenxi_zq_jqzj_panlu_value.setVisibility(View.GONE);

            // zj_homescore alone is the header caption for the score column, shown without bold.
            holder.tv_fenxi_zq_jqzj_socre.setText(item.zj_homescore);
            holder.tv_fenxi_zq_jqzj_socre.getPaint().setFakeBoldText(false);

            holder.tv_fenxi_zq_jqzj_time1.setText(item.zj_time);
        } else {

            // Match rows make the hidden cells visible again and bold the score. Score and
            // half-time strings are joined with a hyphen: 3 and 0 give 3-0, and half-time 1 and 0
            // give (1-0).
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.tv_fenxi_zq_jqzj_time2.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_jqzj_halfSocre.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_jqzj_panlu_value.setVisibility(View.VISIBLE);

            holder.tv_fenxi_zq_jqzj_socre.setText(item.zj_homescore + "-" + item.zj_guestscore);
            holder.tv_fenxi_zq_jqzj_socre.getPaint().setFakeBoldText(true);
            holder.tv_fenxi_zq_jqzj_halfSocre.setText("(" + item.zj_homeHalfScore + "-" + item.zj_guestHalfScore + ")");
            // Year and month-day are formatted from zj_time into the two time cells, as in type 7.
            holder.tv_fenxi_zq_jqzj_time1.setText(Tools.FormatTimeString(item.zj_time, "yyyy"));
            holder.tv_fenxi_zq_jqzj_time2.setText(Tools.FormatTimeString(item.zj_time, "MM-dd"));

            // Team colours here read dz_color, not a zj_ field, with the same mapping as type 7.
            // Values 1 to 3 colour the home name, 4 to 6 the guest name, and anything else leaves
            // both black.
            if (item.dz_color == 1) {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 2) {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 3) {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 4) {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
            } else if (item.dz_color == 5) {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
            } else if (item.dz_color == 6) {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
            } else {
                holder.tv_fenxi_zq_jqzj_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_jqzj_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            }
            // Unlike type 7, the result is matched against the Chinese words themselves, and
            // zj_panlu is null-checked first, so a null result falls through to the draw colours.
            // The word 赢 gets the win colour and, in traditional mode, is replaced by 贏.
            if (item.zj_panlu != null && item.zj_panlu.equals("赢")) {

                if (ConfigManager.isLangFanTi()) {
                    holder.tv_fenxi_zq_jqzj_panlu.setText("贏");
                }

                holder.tv_fenxi_zq_jqzj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                holder.tv_fenxi_zq_jqzj_panlu_value.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
            } else if (item.zj_panlu != null && item.zj_panlu.equals("输")) {
                // Traditional mode swaps 输 for 輸. The lose colour applies in both modes.
                if (ConfigManager.isLangFanTi()) {
                    holder.tv_fenxi_zq_jqzj_panlu.setText("輸");
                }
                holder.tv_fenxi_zq_jqzj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                holder.tv_fenxi_zq_jqzj_panlu_value.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
            } else {
                // Any other result, null included, is coloured as a draw while its text stays as
                // zj_panlu.
                holder.tv_fenxi_zq_jqzj_panlu.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
                holder.tv_fenxi_zq_jqzj_panlu_value.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
            }
        }
        //endregion

        //region common init
        holder.tv_fenxi_zq_jqzj_league.setText(item.zj_league);
        // Names and the value are set for both row states. The value is filled even on header
        // rows, where its cell is hidden.
        holder.tv_fenxi_zq_jqzj_home.setText(item.zj_home);
        holder.tv_fenxi_zq_jqzj_guest.setText(item.zj_guest);
        holder.tv_fenxi_zq_jqzj_panlu_value.setText(item.zj_panlu_value);
        //endregion
    }

    class Holder_8 extends ViewHolder {
        TextView tv_fenxi_zq_jqzj_time1;
        TextView tv_fenxi_zq_jqzj_time2;
        TextView tv_fenxi_zq_jqzj_league;
        TextView tv_fenxi_zq_jqzj_home;
        TextView tv_fenxi_zq_jqzj_socre;
        TextView tv_fenxi_zq_jqzj_guest;
        TextView tv_fenxi_zq_jqzj_halfSocre;
        TextView tv_fenxi_zq_jqzj_panlu;
        TextView tv_fenxi_zq_jqzj_panlu_value;

        public Holder_8(View rootView) {
            super(rootView);
        }
    }

    //endregion

    //region item9

    private View getView_itemData_9(int groupPosition, int childPosition, View convertView) {
        // Type 9 rows (plzs) follow the same create-or-reuse steps.
        Holder_9 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_9();
        } else {
            viewHolder = (Holder_9) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_9(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    /**
     * Caches nine cells. Six of them are hidden in the summary form of the row.
     */
    private Holder_9 createItemView_9() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_plzs_item);
        Holder_9 holder = new Holder_9(convertView);
        holder.tv_fenxi_zq_plzs_type = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_type);
        holder.tv_fenxi_zq_plzs_win = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_win);
        holder.tv_fenxi_zq_plzs_zs = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_zs);
        holder.tv_fenxi_zq_plzs_lose = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_lose);
        holder.tv_fenxi_zq_plzs_winp = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_winp);
        holder.tv_fenxi_zq_plzs_dq = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_dq);
        holder.tv_fenxi_zq_plzs_dql = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_dql);
        holder.tv_fenxi_zq_plzs_xq = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_xq);
        holder.tv_fenxi_zq_plzs_xql = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_plzs_xql);
        return holder;
    }

    /**
     * Binds a plzs row in one of two forms chosen by zs_istj, separately from the header
     * background. One form has three cells fed with HTML; the other has nine cells fed with plain
     * strings.
     */
    private void updateItemView_9(Holder_9 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        // When zs_istj is set, six cells are GONE. The remaining win and zs cells show zs_sf and
        // zs_dx parsed by Html.fromHtml, so markup in those strings is rendered rather than shown
        // as text.
        if (item.zs_istj) {
            holder.tv_fenxi_zq_plzs_lose.setVisibility(View.GONE);
            holder.tv_fenxi_zq_plzs_winp.setVisibility(View.GONE);
            holder.tv_fenxi_zq_plzs_dq.setVisibility(View.GONE);
            holder.tv_fenxi_zq_plzs_dql.setVisibility(View.GONE);
            holder.tv_fenxi_zq_plzs_xq.setVisibility(View.GONE);
            holder.tv_fenxi_zq_plzs_xql.setVisibility(View.GONE);

            holder.tv_fenxi_zq_plzs_type.setText(item.zs_type);
            holder.tv_fenxi_zq_plzs_win.setText(Html.fromHtml(item.zs_sf));
            holder.tv_fenxi_zq_plzs_zs.setText(Html.fromHtml(item.zs_dx));
        } else {
            // The full form first makes the six cells visible again, which matters when the view
            // last held a zs_istj row. It then fills all nine cells with plain text, putting
            // zs_yp, zs_zs and zs_sp in the win, zs and lose cells.
            holder.tv_fenxi_zq_plzs_lose.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_plzs_winp.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_plzs_dq.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_plzs_dql.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_plzs_xq.setVisibility(View.VISIBLE);
            holder.tv_fenxi_zq_plzs_xql.setVisibility(View.VISIBLE);

            holder.tv_fenxi_zq_plzs_type.setText(item.zs_type);
            holder.tv_fenxi_zq_plzs_win.setText(item.zs_yp);
            holder.tv_fenxi_zq_plzs_zs.setText(item.zs_zs);
            holder.tv_fenxi_zq_plzs_lose.setText(item.zs_sp);
            holder.tv_fenxi_zq_plzs_winp.setText(item.zs_ypl);

            holder.tv_fenxi_zq_plzs_dq.setText(item.zs_dq);
            holder.tv_fenxi_zq_plzs_dql.setText(item.zs_dql);

            holder.tv_fenxi_zq_plzs_xq.setText(item.zs_xq);
            holder.tv_fenxi_zq_plzs_xql.setText(item.zs_xql);
        }

    }

    class Holder_9 extends ViewHolder {
        TextView tv_fenxi_zq_plzs_type;
        TextView tv_fenxi_zq_plzs_win;
        TextView tv_fenxi_zq_plzs_zs;
        TextView tv_fenxi_zq_plzs_lose;
        TextView tv_fenxi_zq_plzs_winp;
        TextView tv_fenxi_zq_plzs_dq;
        TextView tv_fenxi_zq_plzs_dql;
        TextView tv_fenxi_zq_plzs_xq;
        TextView tv_fenxi_zq_plzs_xql;

        public Holder_9(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item10

    private View getView_itemData_10(int groupPosition, int childPosition, View convertView) {
        // Type 10 rows (lspk) follow the same create-or-reuse steps.
        Holder_10 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_10();
        } else {
            viewHolder = (Holder_10) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_10(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    private Holder_10 createItemView_10() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_lspk_item);
        Holder_10 holder = new Holder_10(convertView);
        holder.tv_fenxi_zq_lspk_ss = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_ss);
        holder.tv_fenxi_zq_lspk_time = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_time);
        holder.tv_fenxi_zq_lspk_sp = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_sp);
        holder.tv_fenxi_zq_lspk_cp = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_cp);
        holder.tv_fenxi_zq_lspk_xp = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_xp);
        holder.tv_fenxi_zq_lspk_bf = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_bf);
        holder.tv_fenxi_zq_lspk_pl = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_lspk_pl);

        return holder;
    }

    /**
     * Binds an lspk row. Header and data rows differ only in the score cell, the date cell and the
     * background. The other cells, the HTML cell and the sp and xp colours are applied to both.
     */
    private void updateItemView_10(Holder_10 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            // A header shows ls_bf_z alone and ls_rq unformatted, as captions.
            holder.tv_fenxi_zq_lspk_bf.setText(item.ls_bf_z);
            holder.tv_fenxi_zq_lspk_time.setText(item.ls_rq);
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            // A data row joins ls_bf_z and ls_bf_k with a hyphen, so 0 and 2 give 0-2, and formats
            // ls_rq with the yy/MM/dd pattern.
            holder.tv_fenxi_zq_lspk_bf.setText(item.ls_bf_z + "-" + item.ls_bf_k);
            holder.tv_fenxi_zq_lspk_time.setText(Tools.FormatTimeString(item.ls_rq, "yy/MM/dd"));
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
        holder.tv_fenxi_zq_lspk_ss.setText(item.ls_ss);
        holder.tv_fenxi_zq_lspk_sp.setText(item.ls_sp);
        holder.tv_fenxi_zq_lspk_cp.setText(item.ls_cp);
        holder.tv_fenxi_zq_lspk_xp.setText(item.ls_xp);

        // ls_pl is parsed as HTML, so markup in it is rendered.
        holder.tv_fenxi_zq_lspk_pl.setText(Html.fromHtml(item.ls_pl));
        // ls_color uses the same six-value scheme as dz_color, applied to the sp and xp cells.
        // Values 1 to 3 colour sp win, draw or lose, 4 to 6 colour xp the same way, and anything
        // else leaves both black. This also runs for header rows.
        if (item.ls_color == 1) {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        } else if (item.ls_color == 2) {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        } else if (item.ls_color == 3) {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        } else if (item.ls_color == 4) {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
        } else if (item.ls_color == 5) {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
        } else if (item.ls_color == 6) {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
        } else {
            holder.tv_fenxi_zq_lspk_sp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_lspk_xp.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        }
    }

    class Holder_10 extends ViewHolder {
        TextView tv_fenxi_zq_lspk_ss;
        TextView tv_fenxi_zq_lspk_time;
        TextView tv_fenxi_zq_lspk_sp;
        TextView tv_fenxi_zq_lspk_cp;
        TextView tv_fenxi_zq_lspk_xp;
        TextView tv_fenxi_zq_lspk_bf;
        TextView tv_fenxi_zq_lspk_pl;

        public Holder_10(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item11

    private View getView_itemData_11(int groupPosition, int childPosition, View convertView) {
        // Type 11 rows (wlsc) follow the same create-or-reuse steps.
        Holder_11 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_11();
        } else {
            viewHolder = (Holder_11) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_11(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    private Holder_11 createItemView_11() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_wlsc_item);
        Holder_11 holder = new Holder_11(convertView);
        holder.tv_fenxi_zq_wlsc_time = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_time);
        holder.tv_fenxi_zq_wlsc_league = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_league);
        holder.tv_fenxi_zq_wlsc_home = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_home);
        holder.tv_fenxi_zq_wlsc_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_guest);
        holder.tv_fenxi_zq_wlsc_days = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_wlsc_days);
        return holder;
    }

    /**
     * Binds a wlsc row. Headers show wl_time raw with black team cells. Data rows show the date
     * formatted as yy/MM/dd and colour one team according to dz_color.
     */
    private void updateItemView_11(Holder_11 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            holder.tv_fenxi_zq_wlsc_time.setText(item.wl_time);
            holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            holder.tv_fenxi_zq_wlsc_time.setText(Tools.FormatTimeString(item.wl_time, "yy/MM/dd"));
            // Code 1 marks the home team in red and code 2 the guest team. Any other code leaves
            // both black.
            if (item.dz_color == 1) {
                holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
                holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            } else if (item.dz_color == 2) {
                holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
            } else {
                holder.tv_fenxi_zq_wlsc_home.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
                holder.tv_fenxi_zq_wlsc_guest.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            }
        }
        // League, team and days cells take their wl_ strings in both states.
        holder.tv_fenxi_zq_wlsc_league.setText(item.wl_league);
        holder.tv_fenxi_zq_wlsc_home.setText(item.wl_home);
        holder.tv_fenxi_zq_wlsc_guest.setText(item.wl_guest);
        holder.tv_fenxi_zq_wlsc_days.setText(item.wl_days);
    }

    class Holder_11 extends ViewHolder {
        TextView tv_fenxi_zq_wlsc_time;
        TextView tv_fenxi_zq_wlsc_league;
        TextView tv_fenxi_zq_wlsc_home;
        TextView tv_fenxi_zq_wlsc_guest;
        TextView tv_fenxi_zq_wlsc_days;

        public Holder_11(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item12

    private View getView_itemData_12(int groupPosition, int childPosition, View convertView) {
        // Type 12 rows (mtyc) follow the same create-or-reuse steps.
        Holder_12 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_12();
        } else {
            viewHolder = (Holder_12) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_12(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    /**
     * Caches the three generic column cells of the mtyc layout.
     */
    private Holder_12 createItemView_12() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_mtyc_item);
        Holder_12 holder = new Holder_12(convertView);
        holder.tv_col1 = (TextView) convertView.findViewById(R.id.tv_col1);
        holder.tv_col2 = (TextView) convertView.findViewById(R.id.tv_col2);
        holder.tv_col3 = (TextView) convertView.findViewById(R.id.tv_col3);
        return holder;
    }

    /**
     * Picks the header or white background, then copies xs_team, xs_zs and xs_pl into columns one
     * to three.
     */
    private void updateItemView_12(Holder_12 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }
        holder.tv_col1.setText(item.xs_team);
        holder.tv_col2.setText(item.xs_zs);
        holder.tv_col3.setText(item.xs_pl);
    }

    class Holder_12 extends ViewHolder {
        TextView tv_col1;
        TextView tv_col2;
        TextView tv_col3;

        public Holder_12(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item13

    private View getView_itemData_13(int groupPosition, int childPosition, View convertView) {
        // Type 13 rows follow the same create-or-reuse steps, with the subtxt layout.
        Holder_13 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_13();
        } else {
            viewHolder = (Holder_13) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_13(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    private Holder_13 createItemView_13() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_analysis_subtxt);
        Holder_13 holder = new Holder_13(convertView);
        holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
        return holder;
    }

    /**
     * Shows msgText, the same field the type 4 message rows use, but in a holder-based layout that
     * reuses convertView.
     */
    private void updateItemView_13(Holder_13 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        holder.tv_subtitle.setText(item.msgText);
    }

    class Holder_13 extends ViewHolder {
        TextView tv_subtitle;

        public Holder_13(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item14

    private View getView_itemData_14(int groupPosition, int childPosition, View convertView) {
        // Type 14 rows follow the same create-or-reuse steps, with the sbodds layout.
        Holder_14 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_14();
        } else {
            viewHolder = (Holder_14) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_14(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    private Holder_14 createItemView_14() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_sbodds_item);
        Holder_14 holder = new Holder_14(convertView);
        holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
        holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
        holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
        holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
        holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
        holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
        holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
        return holder;
    }

    /**
     * Copies seven sb_ strings into cells one to seven: the type, then home, pankou and guest for
     * the cp group, then the same three for the js group. No background is set, so the row keeps
     * the layout's own.
     */
    private void updateItemView_14(Holder_14 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        holder.tv_1.setText(item.sb_type);
        holder.tv_2.setText(item.sb_cp_home);
        holder.tv_3.setText(item.sb_cp_pankou);
        holder.tv_4.setText(item.sb_cp_guest);
        holder.tv_5.setText(item.sb_js_home);
        holder.tv_6.setText(item.sb_js_pankou);
        holder.tv_7.setText(item.sb_js_guest);
    }

    class Holder_14 extends ViewHolder {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_5;
        TextView tv_6;
        TextView tv_7;

        public Holder_14(View rootView) {
            super(rootView);
        }
    }
    //endregion

    //region item15

    private View getView_itemData_15(int groupPosition, int childPosition, View convertView) {
        // Type 15 rows follow the same create-or-reuse steps, with the sjdb layout.
        Holder_15 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_15();
        } else {
            viewHolder = (Holder_15) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_15(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    private Holder_15 createItemView_15() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_sjdb_item);
        Holder_15 holder = new Holder_15(convertView);
        holder.tv_team = (TextView) convertView.findViewById(R.id.tv_team);
        holder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
        holder.tv_zj = (TextView) convertView.findViewById(R.id.tv_zj);
        holder.tv_zs = (TextView) convertView.findViewById(R.id.tv_zs);
        holder.tv_js = (TextView) convertView.findViewById(R.id.tv_js);
        holder.tv_jj = (TextView) convertView.findViewById(R.id.tv_jj);
        holder.tv_sl = (TextView) convertView.findViewById(R.id.tv_sl);
        holder.tv_pl = (TextView) convertView.findViewById(R.id.tv_pl);
        holder.tv_fl = (TextView) convertView.findViewById(R.id.tv_fl);
        return holder;
    }

    /**
     * Chooses the header or white background and fills nine cells from db_ fields.
     */
    private void updateItemView_15(Holder_15 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);
        if (item.isSubTitle) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        }

        // Cells and model fields pair by position, not by matching names: tv_zj shows db_totalget,
        // tv_zs db_totallose, tv_js db_avglose and tv_jj db_avgget.
        holder.tv_team.setText(item.db_team);
        holder.tv_total.setText(item.db_total);
        holder.tv_zj.setText(item.db_totalget);
        holder.tv_zs.setText(item.db_totallose);
        holder.tv_js.setText(item.db_avglose);
        holder.tv_jj.setText(item.db_avgget);
        holder.tv_sl.setText(item.db_winper);
        holder.tv_pl.setText(item.db_drawper);
        holder.tv_fl.setText(item.db_loseper);
    }

    class Holder_15 extends ViewHolder {

        TextView tv_team;

        TextView tv_total;

        TextView tv_zj;


        TextView tv_zs;

        TextView tv_js;

        TextView tv_jj;


        TextView tv_sl;

        TextView tv_pl;

        TextView tv_fl;


        public Holder_15(View rootView) {
            super(rootView);
        }
    }


    //endregion

    //region item16

    private View getView_itemData_16(int groupPosition, int childPosition, View convertView) {
        // Type 16 rows follow the same create-or-reuse steps, with the bfodds layout.
        Holder_16 viewHolder;
        if (convertView == null) {
            viewHolder = createItemView_16();
        } else {
            viewHolder = (Holder_16) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_16(viewHolder, groupPosition, childPosition);
        return viewHolder.rootView;
    }

    /**
     * Caches a five-by-three grid, where tv_r_c is row r, column c.
     */
    private Holder_16 createItemView_16() {
        View convertView = getView_simpleView(R.layout.fenxi_zq_bfodds_item);
        Holder_16 holder = new Holder_16(convertView);
        holder.tv_1_1 = (TextView) convertView.findViewById(R.id.tv_1_1);
        holder.tv_1_2 = (TextView) convertView.findViewById(R.id.tv_1_2);
        holder.tv_1_3 = (TextView) convertView.findViewById(R.id.tv_1_3);

        holder.tv_2_1 = (TextView) convertView.findViewById(R.id.tv_2_1);
        holder.tv_2_2 = (TextView) convertView.findViewById(R.id.tv_2_2);
        holder.tv_2_3 = (TextView) convertView.findViewById(R.id.tv_2_3);

        holder.tv_3_1 = (TextView) convertView.findViewById(R.id.tv_3_1);
        holder.tv_3_2 = (TextView) convertView.findViewById(R.id.tv_3_2);
        holder.tv_3_3 = (TextView) convertView.findViewById(R.id.tv_3_3);

        holder.tv_4_1 = (TextView) convertView.findViewById(R.id.tv_4_1);
        holder.tv_4_2 = (TextView) convertView.findViewById(R.id.tv_4_2);
        holder.tv_4_3 = (TextView) convertView.findViewById(R.id.tv_4_3);

        holder.tv_5_1 = (TextView) convertView.findViewById(R.id.tv_5_1);
        holder.tv_5_2 = (TextView) convertView.findViewById(R.id.tv_5_2);
        holder.tv_5_3 = (TextView) convertView.findViewById(R.id.tv_5_3);

        return holder;
    }

    /**
     * Fills the grid from item.bfOdds. Rows are the jw, cjl, bl, yk and lr groups; columns are
     * home, draw and guest. bfOdds is read fifteen times with no check, so a type 16 item needs
     * one. String.valueOf turns each value into text.
     */
    private void updateItemView_16(Holder_16 holder, int groupPosition, int childPosition) {
        AnalysisZqItem item = getChild(groupPosition, childPosition);

        holder.tv_1_1.setText(String.valueOf(item.bfOdds.jw_home));
        holder.tv_1_2.setText(String.valueOf(item.bfOdds.jw_draw));
        holder.tv_1_3.setText(String.valueOf(item.bfOdds.jw_guest));

        holder.tv_2_1.setText(String.valueOf(item.bfOdds.cjl_home));
        holder.tv_2_2.setText(String.valueOf(item.bfOdds.cjl_draw));
        holder.tv_2_3.setText(String.valueOf(item.bfOdds.cjl_guest));

        // Row three appends a percent sign, so a bl_home of 45 reads 45%.
        holder.tv_3_1.setText(String.valueOf(item.bfOdds.bl_home) + "%");
        holder.tv_3_2.setText(String.valueOf(item.bfOdds.bl_draw) + "%");
        holder.tv_3_3.setText(String.valueOf(item.bfOdds.bl_guest) + "%");

        holder.tv_4_1.setText(String.valueOf(item.bfOdds.yk_home));
        holder.tv_4_2.setText(String.valueOf(item.bfOdds.yk_draw));
        holder.tv_4_3.setText(String.valueOf(item.bfOdds.yk_guest));

        holder.tv_5_1.setText(String.valueOf(item.bfOdds.lr_home));
        holder.tv_5_2.setText(String.valueOf(item.bfOdds.lr_draw));
        holder.tv_5_3.setText(String.valueOf(item.bfOdds.lr_guest));
    }

    class Holder_16 extends ViewHolder {
        TextView tv_1_1;
        TextView tv_1_2;
        TextView tv_1_3;

        TextView tv_2_1;
        TextView tv_2_2;
        TextView tv_2_3;

        TextView tv_3_1;
        TextView tv_3_2;
        TextView tv_3_3;

        TextView tv_4_1;
        TextView tv_4_2;
        TextView tv_4_3;

        TextView tv_5_1;
        TextView tv_5_2;
        TextView tv_5_3;

        public Holder_16(View rootView) {
            super(rootView);
        }
    }


    //endregion

    //region group

    @Override
    public int getGroupTypeCount() {
        // Five group types are reported to the list's recycler. getGroupView still builds every
        // header from one layout and Holder_Group, so the cast there holds for any recycled
        // header.
        return 5;
    }

    /**
     * Every group header goes through getGroupView_fenxi. The parent argument is not used.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        return getGroupView_fenxi(groupPosition, isExpanded, convertView);
    }

    /**
     * Create-or-reuse for group headers. It builds a new header view and holder when there is no
     * convertView, otherwise takes the holder of the recycled header. Then updateItemView binds
     * the group.
     */
    public View getGroupView_fenxi(int groupPosition, boolean isExpanded,
                                   View convertView) {
        Holder_Group viewHolder;
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            viewHolder = (Holder_Group) ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, groupPosition, isExpanded);
        return viewHolder.rootView;
    }

    /**
     * Builds the header layout and caches the title, three check cells, expand view, compare radio
     * group and the line_group container.
     */
    private Holder_Group createItemView() {
        int _layoutId = R.layout.fenxi_group_title_fenxi;
        // Inflated directly with a null parent rather than through getView_simpleView. With no
        // parent, the root element's layout parameters are not applied at inflate time.
        View _itemView = LayoutInflater.from(context).inflate(_layoutId, null);
        Holder_Group viewHolder = new Holder_Group(_itemView);

        viewHolder.tv_group_title = (TextView) _itemView.findViewById(R.id.tv_group_title);
        viewHolder.cb_Check1 = (CheckedTextView) _itemView.findViewById(R.id.cb_Check1);
        viewHolder.cb_Check2 = (CheckedTextView) _itemView.findViewById(R.id.cb_Check2);
        viewHolder.cb_Check3 = (CheckedTextView) _itemView.findViewById(R.id.cb_Check3);
        viewHolder.view_expand = _itemView.findViewById(R.id.view_expand);

        viewHolder.rbtnl_compare = (RadioGroup) _itemView.findViewById(R.id.rbtnl_compare);

        viewHolder.line_group = (RelativeLayout) _itemView.findViewById(R.id.line_group);
        return viewHolder;
    }

    /**
     * Binds one group header. An empty title collapses the header controls. Otherwise, the title,
     * expand handler and background are set, and groupInfo.itemType picks the filter controls: 2
     * shows one check, 3 shows three checks, 4 shows the compare radio group. Each bind installs
     * fresh listeners that replace those set for the group the view showed before.
     */
    private void updateItemView(Holder_Group holder, int groupPosition, boolean isExpanded) {
        // Held in a final local so the listeners below report this group, even after the view is
        // reused for another one.
        final BaseGroupInfo groupInfo = groupList.get(groupPosition);

        String title = groupInfo.groupTitle;

        // equals is called on the title, so groupTitle must not be null. An empty title hides the
        // header line, title, first check, radio group and expand control.
        if (title.equals("")) {
            holder.line_group.setVisibility(View.GONE);
            holder.tv_group_title.setVisibility(View.GONE);
            holder.cb_Check1.setVisibility(View.GONE);
            holder.rbtnl_compare.setVisibility(View.GONE);
            holder.view_expand.setVisibility(View.GONE);
        } else {

            holder.line_group.setVisibility(View.VISIBLE);
            holder.tv_group_title.setVisibility(View.VISIBLE);

            holder.view_expand.setVisibility(View.VISIBLE);
            // The expand control sends the action expand with the group position as a string; the
            // fourth group sends 3. Expanding itself is left to the callback.
            holder.view_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.ItemClick(groupInfo, "expand", String.valueOf(groupPosition));
                }
            });
            holder.tv_group_title.setText(title);

            // The background pair follows isExpanded, so open and closed headers get different
            // drawables.
            if (isExpanded) {
                Tools.SetViewBackgroundResource(holder.line_group, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
            } else {
                Tools.SetViewBackgroundResource(holder.line_group, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
            }

            // itemType 2 shows only the first check, bound to isSameHomeGuest. groupItem must be a
            // Group_Analysis here, or the cast throws.
            if (groupInfo.itemType == 2) {
                holder.cb_Check1.setVisibility(View.VISIBLE);
                holder.cb_Check2.setVisibility(View.GONE);
                holder.cb_Check3.setVisibility(View.GONE);
                holder.rbtnl_compare.setVisibility(View.GONE);
                Group_Analysis group_analysis = (Group_Analysis) groupInfo.groupItem;
                holder.cb_Check1.setChecked(group_analysis.isSameHomeGuest);

                // The label is set in code on each bind because the same check carries a different
                // label for itemType 3.
                holder.cb_Check1.setText("主客相同");
                // A tap sends cb_dz with an empty argument. The check is not toggled here; its
                // state is read from Group_Analysis at the next bind.
                holder.cb_Check1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.ItemClick(groupInfo, "cb_dz", "");
                    }
                });
            } else if (groupInfo.itemType == 3) {
                // itemType 3 shows all three checks, bound to isSameHomeGuest, isSameLeague and
                // isLast20.
                holder.cb_Check1.setVisibility(View.VISIBLE);
                holder.cb_Check2.setVisibility(View.VISIBLE);
                holder.cb_Check3.setVisibility(View.VISIBLE);
                holder.rbtnl_compare.setVisibility(View.GONE);
                Group_Analysis group_analysis = (Group_Analysis) groupInfo.groupItem;
                holder.cb_Check1.setChecked(group_analysis.isSameHomeGuest);
                holder.cb_Check2.setChecked(group_analysis.isSameLeague);
                holder.cb_Check3.setChecked(group_analysis.isLast20);

                holder.cb_Check1.setText("同主客");
                // Each check sends cb_jq with its own number, 1, 2 or 3, so the callback can tell
                // which filter was tapped.
                holder.cb_Check1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.ItemClick(groupInfo, "cb_jq", "1");
                    }
                });
                holder.cb_Check2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.ItemClick(groupInfo, "cb_jq", "2");
                    }
                });
                holder.cb_Check3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.ItemClick(groupInfo, "cb_jq", "3");
                    }
                });
            } else if (groupInfo.itemType == 4) {
                // itemType 4 hides the checks and shows the compare radio group.
                holder.cb_Check1.setVisibility(View.GONE);
                holder.cb_Check2.setVisibility(View.GONE);
                holder.cb_Check3.setVisibility(View.GONE);
                holder.rbtnl_compare.setVisibility(View.VISIBLE);
                // On a change, the listener writes the chosen count into the group's
                // Group_Compare: rbtn_1 gives 5, rbtn_2 gives 10 and rbtn_3 gives 15. It notifies
                // the callback only after that write, so the callback sees the new compareNum. An
                // unknown id leaves compareNum unchanged but still notifies.
                holder.rbtnl_compare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.rbtn_1) {
                            ((Group_Compare) groupInfo.groupItem).compareNum = 5;
                        } else if (checkedId == R.id.rbtn_2) {
                            ((Group_Compare) groupInfo.groupItem).compareNum = 10;
                        } else if (checkedId == R.id.rbtn_3) {
                            ((Group_Compare) groupInfo.groupItem).compareNum = 15;
                        }
                        callBack.ItemClick(groupInfo, "compare", "");
                    }
                });
            }
        }
    }


    /**
     * Holds the header controls. updateItemView shows or hides the three checks and the radio
     * group per group.
     */
    class Holder_Group extends ViewHolder {
        TextView tv_group_title;
        CheckedTextView cb_Check1;
        CheckedTextView cb_Check2;
        CheckedTextView cb_Check3;
        View view_expand;
        RadioGroup rbtnl_compare;
        RelativeLayout line_group;

        public Holder_Group(View rootView) {
            super(rootView);
        }
    }

    //endregion

    class Item_18 extends BaseAdapterViewItem<Holder_18> {
        /**
         * Item_18 builds its view here from the zr title layout and caches the title cell.
         */
        @Override
        public Holder_18 GetHolder() {
            View _view = getView_simpleView(R.layout.fenxi_zq_zr_title);
            Holder_18 viewHolder = new Holder_18(_view);
            viewHolder.tv_title = (TextView) _view.findViewById(R.id.tv_title);
            return viewHolder;
        }

        /**
         * Binds the title cell to msgText of the child at the given group and position.
         */
        @Override
        public void SetHolder(Holder_18 holder, int groupPosition, int position) {
            AnalysisZqItem item = getChild(groupPosition, position);

            holder.tv_title.setText(item.msgText);
        }
    }

    /**
     * Holder for the zr title row's single cell.
     */
    class Holder_18 extends ViewHolder {
        TextView tv_title;

        public Holder_18(View rootView) {
            super(rootView);
        }
    }

    /**
     * Item_19 is the zr list row, with one home cell and one guest cell.
     */
    class Item_19 extends BaseAdapterViewItem<Holder_19> {
        @Override
        public Holder_19 GetHolder() {
            View _view = getView_simpleView(R.layout.fenxi_zq_zr_item);
            Holder_19 viewHolder = new Holder_19(_view);
            viewHolder.tv_home = (TextView) _view.findViewById(R.id.tv_home);
            viewHolder.tv_guest = (TextView) _view.findViewById(R.id.tv_guest);
            return viewHolder;
        }

        /**
         * Each cell joins a number and a name with a space, so number 9 and name Name read 9 Name.
         */
        @Override
        public void SetHolder(Holder_19 holder, int groupPosition, int position) {
            AnalysisZqItem item = getChild(groupPosition, position);

            holder.tv_home.setText(item.zr_home_num + " " + item.zr_home_name);
            holder.tv_guest.setText(item.zr_guest_num + " " + item.zr_guest_name);

        }
    }

    /**
     * Holder for the two cells of the zr row.
     */
    class Holder_19 extends ViewHolder {
        TextView tv_home;
        TextView tv_guest;

        public Holder_19(View rootView) {
            super(rootView);
        }
    }

}

/*
 * Builds the rows of a team statistics table entirely in code. Each row is a LinearLayout with
 * fixed-width team and count cells, a 1dp divider, and eleven average columns inside a horizontal
 * scroll view; createItemLine with itemType 1 gives the titled header row, and any other value
 * gives an empty data row. Every data row registers a listener on the header's scroll view, found
 * in lineHead by id, so scrolling the header moves all created rows to the same offset. getView
 * builds a row only when there is no convertView; otherwise it rebinds the cached Holder.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.widget.ScrollContainer_HorizontalScrollView;
import com.garvavio.mobile.score.widget.ScrollContainer_LinearLayout;

import java.util.List;

class LqQDTJAdapter extends LqRepositoryAdapter<LqQDTJItem> {
    /**
     * Width in pixels given to every cell, fixed and scrolling alike.
     */
    int colWidth;
    /**
     * Data-row creation looks up horizontalScrollView1 inside this view, so it must already hold a
     * row built with itemType 1.
     */
    LinearLayout lineHead;

    /**
     * Leaves lineHead unset, which only the header path of createItemLine tolerates, since that
     * path never reads lineHead.
     */
    public LqQDTJAdapter(Context context, int colWidth) {
        this.context = context;
        this.colWidth = colWidth;
    }

    public LqQDTJAdapter(List<LqQDTJItem> list, Context context, LinearLayout lineHead, int colWidth) {
        super(list, context);
        this.lineHead = lineHead;
        this.colWidth = colWidth;
    }

    /**
     * A single view type means any recycled row can be rebound to any position; getView only ever
     * builds data rows, never the header.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        return getView_itemData(position, convertView);
    }


    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;

        // Only a fresh row is built here; for a recycled convertView the header still holds the
        // listener registered when that row was built, so the row keeps following the header after
        // rebinding.
        if (convertView == null) {
            viewHolder = createItemView(0, position);
        } else {
            viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
        }

        // Runs on both paths so that every cell and the zebra background match the current
        // position.
        updateItemView(viewHolder, position);

        return viewHolder.rootView;
    }

    private Holder createItemView(int itemType, int position) {
        LinearLayout lineMain = createItemLine(itemType, position);

        Holder holder = new Holder(lineMain);

        // CreateView assigned these ids, and findViewById searches only this row, so each holder
        // gets its own row's cells even though all rows share the same ids.
        holder.tv_lq_team = (TextView) lineMain.findViewById(R.id.tv_lq_team);
        holder.tv_lq_count = (TextView) lineMain.findViewById(R.id.tv_lq_count);
        holder.tv_lq_pjdf = (TextView) lineMain.findViewById(R.id.tv_lq_pjdf);
        holder.tv_lq_pjsf = (TextView) lineMain.findViewById(R.id.tv_lq_pjsf);
        holder.tv_lq_tlmz = (TextView) lineMain.findViewById(R.id.tv_lq_tlmz);
        holder.tv_lq_sfmz = (TextView) lineMain.findViewById(R.id.tv_lq_sfmz);
        holder.tv_lq_fqmz = (TextView) lineMain.findViewById(R.id.tv_lq_fqmz);
        holder.tv_lq_pjlb = (TextView) lineMain.findViewById(R.id.tv_lq_pjlb);
        holder.tv_lq_pjzg = (TextView) lineMain.findViewById(R.id.tv_lq_pjzg);
        holder.tv_lq_pjgm = (TextView) lineMain.findViewById(R.id.tv_lq_pjgm);
        holder.tv_lq_pjqd = (TextView) lineMain.findViewById(R.id.tv_lq_pjqd);
        holder.tv_lq_pjsw = (TextView) lineMain.findViewById(R.id.tv_lq_pjsw);
        holder.tv_lq_pjfg = (TextView) lineMain.findViewById(R.id.tv_lq_pjfg);

        return holder;
    }

    public LinearLayout createItemLine(int itemType, int position) {
        LinearLayout lineMain;

        boolean bHeadData = false;

        if (itemType == 1) {
            bHeadData = true;
        }

        lineMain = new LinearLayout(context);
        if (bHeadData) {
            Tools.SetViewBackgroundResource(lineMain, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
        }
        lineMain.setMinimumHeight(Tools.dip2px(context, 35));
        lineMain.setGravity(Gravity.CENTER_VERTICAL);

        // Team and count sit outside the scroll view, so they stay in place while the statistics
        // columns move.
        lineMain.addView(CreateView(R.id.tv_lq_team, bHeadData ? "球队" : ""));
        lineMain.addView(CreateView(R.id.tv_lq_count, bHeadData ? "赛次" : ""));

        View span = new View(context);
        // A divider 1dp wide spans the row height between the fixed and scrolling columns; its
        // color follows ConfigManager.bYJ().
        span.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2px(context, 1), LinearLayout.LayoutParams.FILL_PARENT));
        span.setBackgroundColor(Color.parseColor(ConfigManager.bYJ() ? "#212A32" : "#C8D9E1"));
        lineMain.addView(span);

        // Horizontally scrollable part of the row
        ScrollContainer_LinearLayout container_LinearLayout = new ScrollContainer_LinearLayout(context);
        // Zero width with weight 5 makes this container take the width left after the fixed cells
        // and divider; the eleven columns of colWidth each scroll inside that window when they are
        // wider than it.
        container_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f));
        container_LinearLayout.setFocusable(false);

        ScrollContainer_HorizontalScrollView container_HorizontalScrollView = new ScrollContainer_HorizontalScrollView(context);

        if (bHeadData) {
            // Only the header's scroll view gets this id, so the lookup in lineHead below finds
            // the header and not a data row.
            container_HorizontalScrollView.setId(R.id.horizontalScrollView1);
        }
        container_HorizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container_HorizontalScrollView.setFocusable(false);
        container_HorizontalScrollView.setHorizontalScrollBarEnabled(false);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container_LinearLayout.setFocusable(false);

        linearLayout.addView(CreateView(R.id.tv_lq_pjdf, bHeadData ? "平均得分" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_pjsf, bHeadData ? "平均失分" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_tlmz, bHeadData ? "投篮命中" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_sfmz, bHeadData ? "三分命中" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_fqmz, bHeadData ? "罚球命中" : ""));

        linearLayout.addView(CreateView(R.id.tv_lq_pjlb, bHeadData ? "平均篮板" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_pjzg, bHeadData ? "平均助攻" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_pjgm, bHeadData ? "平均盖帽" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_pjqd, bHeadData ? "平均抢断" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_pjsw, bHeadData ? "平均失误" : ""));
        linearLayout.addView(CreateView(R.id.tv_lq_pjfg, bHeadData ? "平均犯规" : ""));

        container_HorizontalScrollView.addView(linearLayout);

        container_LinearLayout.addView(container_HorizontalScrollView);
        lineMain.addView(container_LinearLayout);

        // Data rows follow the horizontal scrolling of the header row
        if (!bHeadData) {
            // Each created data row adds one more listener to the header scroll view; only the
            // header drives scrolling, and the rows register nothing that reports back to it.
            ScrollContainer_HorizontalScrollView headSrcrollView = (ScrollContainer_HorizontalScrollView) lineHead.findViewById(R.id.horizontalScrollView1);
            headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(container_HorizontalScrollView));
        }

        return lineMain;
    }

    private void updateItemView(Holder holder, int position) {
        LqQDTJItem item = list.get(position);

        // Even positions get the white pair and odd ones white2, so positions 0, 1 and 2 come out
        // white, white2, white; this is set on every bind because recycled rows change position.
        if ((position % 2) == 0) {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.color.white2, R.color.fx_item_skin_yj2);
        }

        holder.tv_lq_team.setText(item.getTeam());
        holder.tv_lq_count.setText(item.getCount());
        holder.tv_lq_pjdf.setText(item.getPjdf());
        holder.tv_lq_pjsf.setText(item.getPjsf());
        holder.tv_lq_tlmz.setText(item.getTlmz());
        holder.tv_lq_sfmz.setText(item.getSfmz());
        holder.tv_lq_fqmz.setText(item.getFqmz());
        holder.tv_lq_pjlb.setText(item.getPjlb());
        holder.tv_lq_pjzg.setText(item.getPjzg());
        holder.tv_lq_pjgm.setText(item.getPjgm());
        holder.tv_lq_pjqd.setText(item.getPjqd());
        holder.tv_lq_pjsw.setText(item.getPjsw());
        holder.tv_lq_pjfg.setText(item.getPjfg());
    }

    /**
     * Every cell is colWidth wide with wrapping height and centered 12sp text in the theme's
     * black; data rows pass empty text, which updateItemView fills later.
     */
    private TextView CreateView(int id, String txt) {
        TextView tv = new TextView(context);

        tv.setId(id);
        tv.setText(txt);

        tv.setLayoutParams(new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);

        return tv;
    }

    /**
     * Mirrors the header's scroll offset onto one row: a header scroll to x 120 makes this row
     * call smoothScrollTo with x 120.
     */
    class OnScrollChangedListenerImp implements ScrollContainer_HorizontalScrollView.OnScrollChangedListener {
        ScrollContainer_HorizontalScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(
                ScrollContainer_HorizontalScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
        }

    }
}

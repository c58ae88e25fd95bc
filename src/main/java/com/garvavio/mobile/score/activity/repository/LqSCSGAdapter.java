/*
 * Binds a flat list of LqSCSGItem match rows to list views. getView gives each position one of two
 * rows: a plain no-data layout, or a match row from repository_lq_scsg_item whose child views are
 * cached in a Holder tag and refilled on every call. A match row can show a date header. It also
 * shows the kick-off date and time on two lines, the home and guest names, and either an HTML
 * score or a status text. Tapping a match row hands its item to the ItemClickCallBackNew given to
 * the constructor, with the tag "gofenxi".
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.List;

class LqSCSGAdapter extends LqRepositoryAdapter<LqSCSGItem> {

    /**
     * Called on every match-row tap with no null check, so it must be set for any list that has
     * match rows.
     */
    ItemClickCallBackNew callBack;

    public LqSCSGAdapter(List<LqSCSGItem> list, Context context, ItemClickCallBackNew callBack) {
        super(list, context);
        this.callBack = callBack;
    }


    /**
     * Caches the row's child views so a reused row is refilled without findViewById; it is kept as
     * the row view's tag.
     */
    class Holder {
        LinearLayout line_lq_sc_item;
        TextView tv_repository_sc_time;
        TextView tv_repository_sc_home;
        TextView tv_repository_sc_score;
        TextView tv_repository_sc_guest;
        TextView tv_date;
    }

    /**
     * Rewrites every cell, background, visibility and listener of a reused match row, so nothing
     * from its previous item shows through.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View curView = null;
        final LqSCSGItem item = list.get(i);

        // No-data rows are inflated fresh on each call and never use or tag the recycled view;
        // isLangFanTi() selects the ..._item2 variant.
        if (item.isNoData()) {
            if (ConfigManager.isLangFanTi()) {
                curView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                curView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
            return curView;

        } else {

            Holder holder;

            // A non-null view is taken to be a match row built below, so its tag holds a Holder.
            if (view != null) {
                curView = view;
                holder = (Holder)curView.getTag();

            } else {
                holder = new Holder();
                int itemId= R.layout.repository_lq_scsg_item;
                curView = LayoutInflater.from(context).inflate(itemId, null);
                holder.line_lq_sc_item = (LinearLayout)curView.findViewById(R.id.line_lq_sc_item);
                holder.tv_repository_sc_time = (TextView) curView.findViewById(R.id.tv_repository_sc_time);
                holder.tv_repository_sc_home = (TextView) curView.findViewById(R.id.tv_repository_sc_home);
                holder.tv_repository_sc_score = (TextView) curView.findViewById(R.id.tv_repository_sc_score);
                holder.tv_repository_sc_guest = (TextView) curView.findViewById(R.id.tv_repository_sc_guest);
                holder.tv_date = (TextView) curView.findViewById(R.id.tv_date);
                curView.setTag(holder);
            }

            // Even positions get selector_bg_fx_item and odd ones selector_bg_fx_item2, so rows 0,
            // 2 and 4 share one background; each call passes the plain resource and its _skin_yj
            // counterpart.
            if (i % 2 == 0)
                Tools.SetViewBackgroundResource(holder.line_lq_sc_item, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
            else
                Tools.SetViewBackgroundResource(holder.line_lq_sc_item, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);

            // getDateString() must not be null because equals is called on it; the text goes
            // through Html.fromHtml, and an empty string sets GONE so the cell takes no space.
            if (!item.getDateString().equals("")) {
                holder.tv_date.setText(Html.fromHtml(item.getDateString()));
                holder.tv_date.setVisibility(View.VISIBLE);
            } else {
                holder.tv_date.setVisibility(View.GONE);
            }

            // Both parts come from the same time string, formatted with MM-dd and HH:mm and joined
            // by <br/>, so the cell shows date above time.
            holder.tv_repository_sc_time.setText(Html.fromHtml(Tools.FormatTimeString(item.getTime(), "MM-dd") + "<br/>" + Tools.FormatTimeString(item.getTime(), "HH:mm")));

            holder.tv_repository_sc_home.setText(item.getHome());

            // A score shows only when both scores are non-empty; with homeScore "3" and guestScore
            // "" the cell falls back to the status text.
            if (!item.getHomeScore().equals("") && !item.getGuestScore().equals("")) {
                boolean bAddColor = false;
                if (Lq_Match.getMatchStatusForFilter(Tools.ParseInt(item.getStatus())) == FilterMatchStatusType.FINISH)
                    bAddColor = true;

                String scoreHtmlShow = Tools.GetScoreHtmlShow(item.getHomeScore(), item.getGuestScore(), "-", bAddColor);

                holder.tv_repository_sc_score.setText(Html.fromHtml(scoreHtmlShow));
            } else {
                holder.tv_repository_sc_score.setText(Lq_Match.GetStatusText("", Tools.ParseInt(item.getStatus())));
            }
            holder.tv_repository_sc_guest.setText(item.getGuest());

            // A new listener is attached on each bind so it captures this call's final item; a
            // reused row would otherwise report the item it showed before.
            holder.line_lq_sc_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.ItemClick(item, "gofenxi", "");
                }
            });

            return curView;

        }

    }


}

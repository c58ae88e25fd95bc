/*
 * Binds matches grouped in LqRepositoryGroup objects to the child rows of an expandable list; each
 * group's dataList holds its LqSCSGCupItem rows. getChildView turns a child into one of three
 * rows: a plain no-data layout, a head row with localized column titles, or a match row with time,
 * team names, full score and half-time score. Head and match rows share the
 * repository_lq_cup_scsg_item layout and a Holder cached as the view's tag. Whichever kind a
 * reused view last showed, every text, background and click setting is rewritten. Tapping a match
 * row passes its item to the callback with the tag "gofenxi_cup".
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
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.List;

class LqSCSGCupAdapter extends LqRepositoryExpandableAdapter<LqSCSGCupItem> {


    /**
     * Called for match-row taps with no null check, so it must be non-null whenever a group holds
     * match rows.
     */
    ItemClickCallBackNew callBack;

    public LqSCSGCupAdapter(List<LqRepositoryGroup<LqSCSGCupItem>> groupList, Context context, ItemClickCallBackNew callBack) {
        super(groupList, context);
        this.callBack = callBack;
    }

    /**
     * Caches the row container and its four text cells; unlike the plain list's Holder, it has no
     * date cell.
     */
    class Holder {

        LinearLayout line_lq_sc_item;
        TextView tv_repository_sc_time;
        TextView tv_repository_sc_home;
        TextView tv_repository_sc_score;
        TextView tv_repository_sc_guest;

    }


    /**
     * The boolean argument, whether this child is the last in its group, is not read; the row's
     * look depends only on the item's kind and on childPosition.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewgroup) {
        View curView = null;
        // groupPosition picks the group and childPosition indexes its dataList; both must be in
        // range or List.get throws IndexOutOfBoundsException.
        final LqSCSGCupItem item = groupList.get(groupPosition).dataList.get(childPosition);

        // No-data children bypass the Holder: a new layout is inflated on each call, and
        // isLangFanTi() picks the ..._item2 variant.
        if (item.isNoData()) {
            if (ConfigManager.isLangFanTi()) {
                curView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                curView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
            return curView;
        } else {

            Holder holder;

            // A non-null view is taken to be a head or match row built by this method, so its tag
            // holds a Holder.
            if (view != null) {
                curView = view;
                holder = (Holder)curView.getTag();
            } else {
                int itemId= R.layout.repository_lq_cup_scsg_item;
                curView = LayoutInflater.from(context).inflate(itemId, null);
                holder = new Holder();
                holder.line_lq_sc_item = (LinearLayout)curView.findViewById(R.id.line_lq_sc_item);
                holder.tv_repository_sc_time = (TextView) curView.findViewById(R.id.tv_repository_sc_time);
                holder.tv_repository_sc_home = (TextView) curView.findViewById(R.id.tv_repository_sc_home);
                holder.tv_repository_sc_score = (TextView) curView.findViewById(R.id.tv_repository_sc_score);
                holder.tv_repository_sc_guest = (TextView) curView.findViewById(R.id.tv_repository_sc_guest);
                curView.setTag(holder);
            }


            // Head rows use the head colour and show localized column titles. Any click listener
            // left from a match row is cleared.
            if (item.isHeadData()) {
                holder.line_lq_sc_item.setOnClickListener(null);
                holder.line_lq_sc_item.setClickable(false);
                Tools.SetViewBackgroundResource(holder.line_lq_sc_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.tv_repository_sc_time.setText(LangCls.getString(ScoreApplication.getContext(), R.string.ZLK_Time));
                holder.tv_repository_sc_home.setText(LangCls.getString(ScoreApplication.getContext(), R.string.ZLK_HomeTeam));
                holder.tv_repository_sc_score.setText("比分");
                holder.tv_repository_sc_guest.setText(LangCls.getString(ScoreApplication.getContext(), R.string.ZLK_GuestTeam));

            } else {

                // Stripes follow childPosition, which counts any head row in the same group;
                // children 0 and 2 get selector_bg_fx_item and child 1 gets selector_bg_fx_item2.
                if (childPosition % 2 == 0)
                    Tools.SetViewBackgroundResource(holder.line_lq_sc_item, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
                else
                    Tools.SetViewBackgroundResource(holder.line_lq_sc_item, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);

                // This is the same two-line date and time cell as in the plain list, here built
                // from matchTime.
                holder.tv_repository_sc_time.setText(Html.fromHtml(Tools.FormatTimeString(item.getMatchTime(), "MM-dd") + "<br/>" + Tools.FormatTimeString(item.getMatchTime(), "HH:mm")));
                holder.tv_repository_sc_home.setText(item.getHome());

                // The score is always built here, with no fallback to status text; bAddColor turns
                // on only for a status that maps to FINISH.
                boolean bAddColor = false;
                if (Lq_Match.getMatchStatusForFilter(Tools.ParseInt(item.getStatus())) == FilterMatchStatusType.FINISH)
                    bAddColor = true;

                String scoreHtmlShow = Tools.GetScoreHtmlShow(item.getHomeScore(), item.getGuestScore(), "-", bAddColor);
                // The half-time score follows on a second line in brackets; half scores "50" and
                // "47" add "<br/>(50-47)" under the full score.
                holder.tv_repository_sc_score.setText(Html.fromHtml(scoreHtmlShow + "<br/>(" + item.getHomeHalfScore() + "-" + item.getGuestHalfScore() + ")"));
                holder.tv_repository_sc_guest.setText(item.getGuest());

                // Setting a listener makes the row clickable again after a head row turned that
                // off, and a new listener per bind ties the callback to this item.
                holder.line_lq_sc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBack.ItemClick(item, "gofenxi_cup", "");
                    }
                });
            }

            return curView;

        }
    }


}

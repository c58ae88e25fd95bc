/*
 * Turns the standings rows of each group into child views of an expandable list. Each child is one
 * of three kinds, decided by its LqJFItem: a no-data row inflated fresh from a simple layout
 * chosen by ConfigManager.isLangFanTi(), a header row with fixed column titles, or a data row
 * filled from the item's strings. Header and data rows share one layout and one cached inner
 * Holder kept in the view's tag, so they recycle each other's views. The status column turns a
 * signed number into colored streak text.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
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
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

class LqJFAdapter extends LqRepositoryExpandableAdapter<LqJFItem> {
    public LqJFAdapter(List<LqRepositoryGroup<LqJFItem>> groupList, Context context) {
        super(groupList, context);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        Holder viewHolder;
        // Rows are addressed by group first, then by child; groupPosition and childPosition must
        // lie inside groupList and that group's dataList.
        LqJFItem item = groupList.get(groupPosition).dataList.get(childPosition);

        // No-data rows ignore convertView and always inflate a new view, and that view carries no
        // Holder tag, so the branch below never reuses it.
        if (item.isNoData()) {
            if (ConfigManager.isLangFanTi()) {
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else {
            view = convertView;
            // Reuse depends on the tag's type, not the layout: a recycled no-data view fails the
            // instanceof test and falls through to a fresh inflate. Holder here is the inner class
            // below, which shadows the package-level Holder.
            if (view != null && view.getTag() instanceof Holder) {
                viewHolder = (Holder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.repository_lq_cup_jfpm_item, null);
                viewHolder = new Holder();

                viewHolder.line_lq_jfpm_item = (LinearLayout) view.findViewById(R.id.line_lq_jfpm_item);

                viewHolder.tv_repository_jfpm_rank = (TextView) view.findViewById(R.id.tv_repository_jfpm_rank);
                viewHolder.tv_repository_jfpm_team = (TextView) view.findViewById(R.id.tv_repository_jfpm_team);
                viewHolder.tv_repository_jfpm_totalcount = (TextView) view.findViewById(R.id.tv_repository_jfpm_totalcount);
                viewHolder.tv_repository_jfpm_wincount = (TextView) view.findViewById(R.id.tv_repository_jfpm_wincount);
                viewHolder.tv_repository_jfpm_losecount = (TextView) view.findViewById(R.id.tv_repository_jfpm_losecount);
                viewHolder.tv_repository_jfpm_winprecent = (TextView) view.findViewById(R.id.tv_repository_jfpm_winprecent);
                viewHolder.tv_repository_jfpm_getscore = (TextView) view.findViewById(R.id.tv_repository_jfpm_getscore);
                viewHolder.tv_repository_jfpm_losescore = (TextView) view.findViewById(R.id.tv_repository_jfpm_losescore);
                viewHolder.tv_repository_jfpm_status = (TextView) view.findViewById(R.id.tv_repository_jfpm_status);
            }
            // The tag lets the next getChildView call for this view take the reuse branch; on the
            // reuse path it stores the same holder again.
            view.setTag(viewHolder);

            // Both branches set the background and every cell, because a recycled view may last
            // have shown the other kind of row.
            if (item.isHeadData()) {
                Tools.SetViewBackgroundResource(viewHolder.line_lq_jfpm_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);

                viewHolder.tv_repository_jfpm_rank.setText("排名");
                viewHolder.tv_repository_jfpm_team.setText(LangCls.getString(ScoreApplication.getContext(), R.string.btnFenxiGKTeam));
                viewHolder.tv_repository_jfpm_totalcount.setText(LangCls.getString(ScoreApplication.getContext(), R.string.ZLK_Total));
                viewHolder.tv_repository_jfpm_wincount.setText(LangCls.getString(ScoreApplication.getContext(), R.string.fenxiWin));
                viewHolder.tv_repository_jfpm_losecount.setText(LangCls.getString(ScoreApplication.getContext(), R.string.fenxiLose));
                viewHolder.tv_repository_jfpm_winprecent.setText(LangCls.getString(ScoreApplication.getContext(), R.string.ZLK_WinPercent));
                viewHolder.tv_repository_jfpm_getscore.setText("均得");
                viewHolder.tv_repository_jfpm_losescore.setText("均失");
                viewHolder.tv_repository_jfpm_status.setText(LangCls.getString(ScoreApplication.getContext(), R.string.ZLK_Status));
            } else {

                Tools.SetViewBackgroundResource(viewHolder.line_lq_jfpm_item, R.color.white, R.color.fx_item_skin_yj);

                viewHolder.tv_repository_jfpm_rank.setText(item.getRank());
                viewHolder.tv_repository_jfpm_team.setText(item.getTeamName());
                viewHolder.tv_repository_jfpm_totalcount.setText(item.getTotalCount());
                viewHolder.tv_repository_jfpm_wincount.setText(item.getWinCount());
                viewHolder.tv_repository_jfpm_losecount.setText(item.getLoseCount());
                viewHolder.tv_repository_jfpm_winprecent.setText(item.getWinPresent());
                viewHolder.tv_repository_jfpm_getscore.setText(item.getGetScore());
                viewHolder.tv_repository_jfpm_losescore.setText(item.getLoseScore());
                // Status is read as a signed streak count: zero shows the raw status text
                // unchanged, and any other value becomes the count, then 连, then 胜 or 败, in the
                // win or lose theme color.
                int zt = Tools.ParseInt(item.getStatus());

                if (zt == 0) {
                    viewHolder.tv_repository_jfpm_status.setText(item.getStatus());
                } else {
                    // Worked example: status "3" gives zt 3 and the win-colored text 3连胜; status
                    // "-2" gives zt -2, the sign is dropped from the count, and the lose-colored
                    // text reads 2连败.
                    viewHolder.tv_repository_jfpm_status.setText(ColorCls.toColoredHtml(zt > 0 ? ColorCls.ThemeColor.win : ColorCls.ThemeColor.lose, (zt > 0 ? zt : -zt) + "连" + (zt > 0 ? "胜" : "败")));
                }
            }
        }
        return view;
    }

    /**
     * Caches the ten views of repository_lq_cup_jfpm_item, looked up once when the layout is
     * inflated and reached afterwards through the view tag.
     */
    class Holder {
        LinearLayout line_lq_jfpm_item;
        TextView tv_repository_jfpm_rank;
        TextView tv_repository_jfpm_team;
        TextView tv_repository_jfpm_totalcount;
        TextView tv_repository_jfpm_wincount;
        TextView tv_repository_jfpm_losecount;
        TextView tv_repository_jfpm_winprecent;
        TextView tv_repository_jfpm_getscore;
        TextView tv_repository_jfpm_losescore;
        TextView tv_repository_jfpm_status;
    }
}

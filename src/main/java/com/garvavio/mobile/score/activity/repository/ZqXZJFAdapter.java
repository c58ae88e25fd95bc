/*
 * Draws the child rows of an expandable table whose groups are ZqRepositoryGroup objects holding
 * ZqXZJFItem rows. getChildView chooses one of three row kinds for each item. Items flagged
 * bNoData get a placeholder row. Items with bRowsHead set get a heading row with fixed labels. All
 * other items get a data row filled from the item's getters. Group views and counts, and the
 * groupList and context fields, come from ZqRepositoryExpandableAdapter. Zq_CupInfoActivity builds
 * the groups, each starting with a heading row, sets this adapter and expands every group.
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
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

class ZqXZJFAdapter extends ZqRepositoryExpandableAdapter<ZqXZJFItem> {
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // groupList is inherited; in lists built by Zq_CupInfoActivity.ShowXZJF, index 0 of each
        // group's dataList is the heading row and data rows follow in input order.
        ZqXZJFItem item = groupList.get(groupPosition).dataList.get(childPosition);
        // Placeholder rows are inflated fresh every time and never reuse convertView, but a recycled
        // view may be a placeholder that carries no Holder.
        if (item.bNoData) {
            // The placeholder layout is chosen only by ConfigManager.isLangFanTi; nothing in it is
            // filled in per item.
            if (ConfigManager.isLangFanTi()) {
                return LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                return LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else {
            Holder holder;
            // Only views built in the else branch carry a Holder, so a tagged convertView already
            // has all eleven view references cached and needs no findViewById calls.
            if (convertView != null && convertView.getTag() instanceof Holder) {
                holder = (Holder) convertView.getTag();
            } else {
                // With a null parent, the layout parameters on the XML root are not resolved
                // against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.repository_zq_cup_jfpm_item, null);
                holder = new Holder();
                holder.line_zq_jfpm_item = (LinearLayout) convertView.findViewById(R.id.line_zq_jfpm_item);
                holder.tv_repository_jfpm_rank = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_rank);
                holder.tv_repository_jfpm_team = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_team);
                holder.tv_repository_jfpm_totalcount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_totalcount);
                holder.tv_repository_jfpm_wincount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_wincount);
                holder.tv_repository_jfpm_pingcount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_pingcount);
                holder.tv_repository_jfpm_losecount = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_losecount);
                holder.tv_repository_jfpm_getscore = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_getscore);
                holder.tv_repository_jfpm_losescore = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_losescore);
                holder.tv_repository_jfpm_winscore = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_winscore);
                holder.tv_repository_jfpm_totalscore = (TextView) convertView.findViewById(R.id.tv_repository_jfpm_totalscore);
            }
            convertView.setTag(holder);
            // Both branches set the background and all ten texts because a recycled view may last
            // have shown the other row kind; a skipped column would keep the previous row's value
            // on screen.
            if (item.isbRowsHead()) {
                // SetViewBackgroundResource gets a pair of color resources: heading rows use the
                // head color pair, and data rows below use white with fx_item_skin_yj.
                Tools.SetViewBackgroundResource(holder.line_zq_jfpm_item, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
                holder.tv_repository_jfpm_rank.setText("排名");
                holder.tv_repository_jfpm_team.setText("球队");
                holder.tv_repository_jfpm_totalcount.setText("赛");
                holder.tv_repository_jfpm_wincount.setText("赢");
                holder.tv_repository_jfpm_pingcount.setText("平");
                holder.tv_repository_jfpm_losecount.setText("负");
                holder.tv_repository_jfpm_getscore.setText("得");
                holder.tv_repository_jfpm_losescore.setText("失");
                holder.tv_repository_jfpm_winscore.setText("净");
                holder.tv_repository_jfpm_totalscore.setText("积");
            } else {
                Tools.SetViewBackgroundResource(holder.line_zq_jfpm_item, R.color.white, R.color.fx_item_skin_yj);
                holder.tv_repository_jfpm_rank.setText(item.getRank());
                String teamName;
                // Under isLangFanTi the row shows teamName, otherwise teamName2.
                if (ConfigManager.isLangFanTi()) {
                    teamName = item.getTeamName();
                } else {
                    teamName = item.getTeamName2();
                }
                // Any non-empty color switches on red highlighting, whatever the string holds, and
                // color must not be null because equals is called on it.
                if (!item.getColor().equals(""))
                    teamName = ColorCls.wrapFontColor(ColorCls.ThemeColor.red, teamName);
                // Html.fromHtml runs on every team name, wrapped or not, so markup in the name
                // text is rendered instead of shown literally.
                holder.tv_repository_jfpm_team.setText(Html.fromHtml(teamName));
                holder.tv_repository_jfpm_totalcount.setText(item.getTotalCount());
                holder.tv_repository_jfpm_wincount.setText(item.getWinCount());
                holder.tv_repository_jfpm_pingcount.setText(item.getPingCount());
                holder.tv_repository_jfpm_losecount.setText(item.getLoseCount());
                holder.tv_repository_jfpm_getscore.setText(item.getGetScore());
                holder.tv_repository_jfpm_losescore.setText(item.getLoseScore());
                holder.tv_repository_jfpm_winscore.setText(item.getWinScore());
                holder.tv_repository_jfpm_totalscore.setText(item.getTotalscore());
            }
            return convertView;
        }
    }

    /**
     * Only hands the groups and context to the base adapter, which keeps them as groupList and
     * context.
     */
    public ZqXZJFAdapter(List<ZqRepositoryGroup<ZqXZJFItem>> groupList, Context context) {
        super(groupList, context);
    }

    /**
     * Caches the row container and the ten column TextViews of one inflated data row; it is stored
     * as the row's tag so that later getChildView calls skip the lookups.
     */
    class Holder {
        LinearLayout line_zq_jfpm_item;
        TextView tv_repository_jfpm_rank;
        TextView tv_repository_jfpm_team;
        TextView tv_repository_jfpm_totalcount;
        TextView tv_repository_jfpm_wincount;
        TextView tv_repository_jfpm_pingcount;
        TextView tv_repository_jfpm_losecount;
        TextView tv_repository_jfpm_getscore;
        TextView tv_repository_jfpm_losescore;
        TextView tv_repository_jfpm_winscore;
        TextView tv_repository_jfpm_totalscore;
    }
}

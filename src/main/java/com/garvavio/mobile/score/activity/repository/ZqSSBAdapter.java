/*
 * Turns a flat list of ZqSSBItem objects into rows of a ranked player table: rank, player, team, a
 * total count, and home and guest counts. getView shows a language-dependent placeholder for a
 * no-data item. Otherwise it fills a repository_zq_ssb_item row, reusing the passed-in view and
 * its Holder tag when one is given. Player and team names switch to the second-name fields when
 * ConfigManager.isLangFanTi() is true.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

class ZqSSBAdapter extends ZqRepositoryAdapter<ZqSSBItem> {

    /**
     * The list and context are kept by ZqRepositoryAdapter and read back as list and context in
     * getView.
     */
    public ZqSSBAdapter(List<ZqSSBItem> _list, Context context) {
        super(_list, context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View view1;
        Holder holder;
        // position indexes straight into the flat list; no grouping is involved.
        ZqSSBItem item=list.get(position);
        // Placeholder rows are inflated fresh and carry no Holder tag.
        if (item.bNoData) //没数据的话显示一行无数据页面
        {
            int itemId_F=R.layout.fenxi_zq_simplerow_item2;
            int itemId_J=R.layout.fenxi_zq_simplerow_item;
            if(ConfigManager.isLangFanTi())       view1=LayoutInflater.from(context).inflate(itemId_F, null);
            else      view1=LayoutInflater.from(context).inflate(itemId_J, null);
        }
        else {
            // Reusing the view relies on it carrying the Holder that was set when it was first
            // inflated.
            if (view != null) {
                view1 = view;
                holder = (Holder)  view.getTag();
            }
            else {
                holder=new Holder();
                int itemId=R.layout.repository_zq_ssb_item;
                view1 = LayoutInflater.from(context).inflate(itemId, null);
                holder.line_zq_ssb_item=(LinearLayout)view1.findViewById(R.id.line_zq_ssb_item);
                holder.tv_repository_ssb_rank=(TextView)view1.findViewById(R.id.tv_repository_ssb_rank);
                holder.tv_repository_ssb_player=(TextView)view1.findViewById(R.id.tv_repository_ssb_player);
                holder.tv_repository_ssb_team=(TextView)view1.findViewById(R.id.tv_repository_ssb_team);
                holder.tv_repository_ssb_jing=(TextView)view1.findViewById(R.id.tv_repository_ssb_jing);
                holder.tv_repository_ssb_homejing=(TextView)view1.findViewById(R.id.tv_repository_ssb_homejing);
                holder.tv_repository_ssb_guestjing=(TextView)view1.findViewById(R.id.tv_repository_ssb_guestjing);
                // The tag is set only on creation, since a reused view already carries its Holder.
                view1.setTag(holder);
            }
            // Every data row gets the same white background, or the skin_yj colour; unlike the
            // schedule adapters, rows are not striped.
            Tools.SetViewBackgroundResource(holder.line_zq_ssb_item, R.color.white,R.color.fx_item_skin_yj);

            holder.tv_repository_ssb_rank.setText(item.getRank());
            // isLangFanTi chooses the second name fields for both the player and the team.
            if (ConfigManager.isLangFanTi()) {
                holder.tv_repository_ssb_player.setText(item.getPlayerName2());
                holder.tv_repository_ssb_team.setText(item.getTeamName2());
            }else {
                holder.tv_repository_ssb_player.setText(item.getPlayerName());
                holder.tv_repository_ssb_team.setText(item.getTeamName());
            }
            // Counts are shown as the strings stored on the item, without parsing.
            holder.tv_repository_ssb_jing.setText(item.getTotalCount());
            holder.tv_repository_ssb_homejing.setText(item.getHomeCount());
            holder.tv_repository_ssb_guestjing.setText(item.getGuestCount());
        }
        return  view1 ;
    }

    /**
     * Holds the seven widgets of one ssb row so that recycled views avoid findViewById.
     */
    class Holder {
        LinearLayout line_zq_ssb_item;
        TextView tv_repository_ssb_rank, tv_repository_ssb_player,
                tv_repository_ssb_team, tv_repository_ssb_jing,
                tv_repository_ssb_homejing, tv_repository_ssb_guestjing;
    }
}

/*
 * Adapts GKItem rows to views. An item marked bNoData gets a freshly inflated simple row, and
 * ConfigManager.isLangFanTi() chooses which of the two simple layouts is used. Every other item
 * uses the fenxi_lq_gk_item layout, reusing convertView through a Holder tag. Its background
 * colours depend on whether the row is a heading, and three TextViews show the home, type and
 * guest texts.
 */
package com.garvavio.mobile.score.activity.fenxi;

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

class GKAdapter extends LqFenXiAdapter<GKItem> {
    public GKAdapter(List<GKItem> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GKItem item = list.get(position);

        // A new view is inflated on every call in this branch, whatever convertView holds, and no
        // Holder tag is set on it.
        if (item.bNoData) {
            if (ConfigManager.isLangFanTi()) {
                int itemId_F = R.layout.fenxi_zq_simplerow_item2;
                convertView = LayoutInflater.from(context).inflate(itemId_F, null);
            } else {
                int itemId_J = R.layout.fenxi_zq_simplerow_item;
                convertView = LayoutInflater.from(context).inflate(itemId_J, null);
            }
        }else {
            final Holder holder;
            if (convertView != null) {
                holder = (Holder) convertView.getTag();
            } else {
                holder = new Holder();
                int itemId = R.layout.fenxi_lq_gk_item;
                convertView = LayoutInflater.from(context).inflate(itemId, null);
                holder.line_lq_gk_item = (LinearLayout) convertView.findViewById(R.id.line_lq_gk_item);
                holder.tv_fenxi_lq_gk_home = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_home);
                holder.tv_fenxi_lq_gk_type = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_type);
                holder.tv_fenxi_lq_gk_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_guest);
                convertView.setTag(holder);
            }

            // Both branches set both backgrounds, so a recycled row drawn earlier as a heading
            // does not keep the heading colours.
            if (item.isbRowHead()) {
                Tools.SetViewBackgroundResource(holder.line_lq_gk_item, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
                Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_gk_type, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
            } else {
                Tools.SetViewBackgroundResource(holder.line_lq_gk_item, R.color.white, R.color.fx_item_skin_yj);
                Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_gk_type, R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
            }

            holder.tv_fenxi_lq_gk_home.setText(item.getTj_home());
            holder.tv_fenxi_lq_gk_type.setText(item.getTj_type());
            holder.tv_fenxi_lq_gk_guest.setText(item.getTj_guest());
        }
        return convertView;
    }

    class Holder {
        LinearLayout line_lq_gk_item;
        TextView tv_fenxi_lq_gk_home;
        TextView tv_fenxi_lq_gk_type;
        TextView tv_fenxi_lq_gk_guest;
    }
}

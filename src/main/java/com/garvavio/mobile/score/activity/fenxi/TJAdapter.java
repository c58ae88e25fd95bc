/*
 * Draws the child rows of an expandable table whose groups each hold a list of TJItem.
 * getChildView looks up the item by group and child position. It either returns a placeholder row
 * for items flagged bNoData, or fills a nine-column row whose background marks header rows and
 * alternates for the rest. A Holder stored as the row view's tag decides whether a recycled view
 * can be reused.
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
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

class TJAdapter extends LqFenXiExpandableAdapter<TJItem> {

    public TJAdapter(List<LqFenXiGroup<TJItem>> groupList, Context context) {
        super(groupList, context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        TJItem childCls = groupList.get(groupPosition).dataList.get(childPosition);
        // Placeholder rows are inflated fresh each time, and this code sets no tag on them. If one
        // comes back as convertView, the null tag below sends it to a new inflation instead of
        // filling it as a data row.
        if (childCls.bNoData) {
            View view;
            if (ConfigManager.isLangFanTi())
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            else
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            return view;
        }
        Holder holder = null;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        }
        if (convertView == null || holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_lq_tj_item, null);
        }

        // A new Holder is built and every view looked up again on each call, even when the
        // recycled view already carried one; the tag is then replaced with it.
        holder = new Holder();
        holder.line_lq_tj_item = (LinearLayout) convertView.findViewById(R.id.line_lq_tj_item);

        holder.fx_lq_tj_qy = (TextView) convertView.findViewById(R.id.fx_lq_tj_qy);

        holder.fx_lq_tj_sc = (TextView) convertView.findViewById(R.id.fx_lq_tj_sc);
        holder.fx_lq_tj_tl = (TextView) convertView.findViewById(R.id.fx_lq_tj_tl);
        holder.fx_lq_tj_3f = (TextView) convertView.findViewById(R.id.fx_lq_tj_3f);
        holder.fx_lq_tj_fq = (TextView) convertView.findViewById(R.id.fx_lq_tj_fq);
        holder.fx_lq_tj_lb = (TextView) convertView.findViewById(R.id.fx_lq_tj_lb);
        holder.fx_lq_tj_zg = (TextView) convertView.findViewById(R.id.fx_lq_tj_zg);
        holder.fx_lq_tj_fg = (TextView) convertView.findViewById(R.id.fx_lq_tj_fg);
        holder.fx_lq_tj_df = (TextView) convertView.findViewById(R.id.fx_lq_tj_df);
        convertView.setTag(holder);

        // Header rows get the head colour pair; others alternate on childPosition parity: child 0
        // gets white and fx_item_skin_yj, child 1 gets white2 and fx_item_skin_yj2. Which colour
        // of each pair applies is left to Tools.SetViewBackgroundResource.
        if (childCls.isbRowHead()) {
            Tools.SetViewBackgroundResource(holder.line_lq_tj_item, R.color.fx_head_color,R.color.fx_head_color_skin_yj);

        } else {
            Tools.SetViewBackgroundResource(holder.line_lq_tj_item, childPosition % 2 == 0 ? R.color.white : R.color.white2,
                    childPosition % 2 == 0 ? R.color.fx_item_skin_yj : R.color.fx_item_skin_yj2);
        }
        holder.fx_lq_tj_qy.setText(childCls.getFx_lq_tj_qy());
        // Resetting to black first matters because a recycled view may still carry the orange set
        // for the row it showed before.
        holder.fx_lq_tj_qy.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));

        // A non-blank wz value turns the qy text orange; wz itself is never displayed. It must not
        // be null for data rows, since trim() is called on it directly.
        if (!childCls.getFx_lq_tj_wz().trim().equals("")) {
            holder.fx_lq_tj_qy.setTextColor(ColorCls.gi(ColorCls.DayNightColor.orange));
        }

        holder.fx_lq_tj_sc.setText(childCls.getFx_lq_tj_sc());
        holder.fx_lq_tj_tl.setText(childCls.getFx_lq_tj_tl());
        holder.fx_lq_tj_3f.setText(childCls.getFx_lq_tj_3f());
        holder.fx_lq_tj_fq.setText(childCls.getFx_lq_tj_fq());
        holder.fx_lq_tj_lb.setText(childCls.getFx_lq_tj_lb());
        holder.fx_lq_tj_zg.setText(childCls.getFx_lq_tj_zg());
        holder.fx_lq_tj_fg.setText(childCls.getFx_lq_tj_fg());
        holder.fx_lq_tj_df.setText(childCls.getFx_lq_tj_df());
        return convertView;
    }


    /**
     * View references for one data row, kept as that row view's tag.
     */
    class Holder {
        LinearLayout line_lq_tj_item;
        TextView fx_lq_tj_qy;
        TextView fx_lq_tj_sc;
        TextView fx_lq_tj_tl;
        TextView fx_lq_tj_3f;
        TextView fx_lq_tj_fq;
        TextView fx_lq_tj_lb;
        TextView fx_lq_tj_zg;
        TextView fx_lq_tj_fg;
        TextView fx_lq_tj_df;
    }
}

/*
 * Draws a five-column schedule grid row by row: each Wq_InfoScheduleItem carries five
 * Wq_ScheduleModel cells, and SetText fills one column container from one cell. Every column is
 * set to the width given at construction, and SetColCount decides how many columns, counted from
 * the left, stay visible. Cell fills alternate by column number, borders follow each cell's own
 * index, and the connector image picks one of three line drawables by type.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Wq_InfoScheduleItem;
import com.garvavio.mobile.score.model.Wq_ScheduleModel;

import java.util.List;

public class Wq_InfoScheduleListAdapter extends ScoreListAdapter<Wq_InfoScheduleItem> {
    /**
     * Width in pixels applied to every column container on each bind.
     */
    int colWidth;
    /**
     * Number of visible columns counted from the left; it starts at 0, which hides all five until
     * SetColCount is called.
     */
    int colCount;

    public void SetColCount(int col){
        colCount = col;
    }

    public Wq_InfoScheduleListAdapter(List<Wq_InfoScheduleItem> list, Context context, int colWidth) {
        super(list, context);
        this.colWidth = colWidth;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A reused row is expected to carry the Holder set below, since every view this adapter
        // inflates is tagged.
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();

            int resId = R.layout.wq_info_shedule_item;
            convertView = LayoutInflater.from(context).inflate(resId, null);
            holder.tvCol1 = (LinearLayout) convertView.findViewById(R.id.tv_col1);
            holder.tvCol2 = (LinearLayout) convertView.findViewById(R.id.tv_col2);
            holder.tvCol3 = (LinearLayout) convertView.findViewById(R.id.tv_col3);
            holder.tvCol4 = (LinearLayout) convertView.findViewById(R.id.tv_col4);
            holder.tvCol5 = (LinearLayout) convertView.findViewById(R.id.tv_col5);
            convertView.setTag(holder);
        }

        Wq_InfoScheduleItem data = list.get(position);

        this.SetText(holder.tvCol1, data.getCol1(),1);
        this.SetText(holder.tvCol2, data.getCol2(),2);
        this.SetText(holder.tvCol3, data.getCol3(),3);
        this.SetText(holder.tvCol4, data.getCol4(),4);
        this.SetText(holder.tvCol5, data.getCol5(),5);
        // Width and visibility are reapplied on every bind because a recycled row keeps whatever
        // the previous bind set.
        holder.tvCol1.getLayoutParams().width = colWidth;
        holder.tvCol2.getLayoutParams().width = colWidth;
        holder.tvCol3.getLayoutParams().width = colWidth;
        holder.tvCol4.getLayoutParams().width = colWidth;
        holder.tvCol5.getLayoutParams().width = colWidth;
        // Column n stays visible only when colCount is at least n; e.g. colCount 3 shows columns 1
        // to 3 and removes 4 and 5 from the layout.
        holder.tvCol1.setVisibility(colCount > 0 ? View.VISIBLE : View.GONE);
        holder.tvCol2.setVisibility(colCount > 1 ? View.VISIBLE : View.GONE);
        holder.tvCol3.setVisibility(colCount > 2 ? View.VISIBLE : View.GONE);
        holder.tvCol4.setVisibility(colCount > 3 ? View.VISIBLE : View.GONE);
        holder.tvCol5.setVisibility(colCount > 4 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private void SetText(final LinearLayout include, Wq_ScheduleModel model, int scheduleIndex) {
        TextView tv_name1 = (TextView) include.findViewById(R.id.tv_name1);
        tv_name1.setText(model.getName1());
        TextView tv_name2 = (TextView) include.findViewById(R.id.tv_name2);
        tv_name2.setText(model.getName2());

        // The second name line is removed from the layout when it is null or empty, leaving a
        // single-name cell.
        if (model.getName2() == null || model.getName2().equals("")) {
            tv_name2.setVisibility(View.GONE);
        } else {
            tv_name2.setVisibility(View.VISIBLE);
        }
        TextView tv_score = (TextView) include.findViewById(R.id.tv_score);
        tv_score.setText(model.getScore());
        // Score color: 1 uses the win color, 2 the lose color and any other value the draw color.
        if (model.getScoreColor() == 1) {
            tv_score.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
        } else if (model.getScoreColor() == 2) {
            tv_score.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
        } else {
            tv_score.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.draw));
        }

        ImageView img = (ImageView) include.findViewById(R.id.img);
        // Type 0 hides the image but keeps its space. Types 1, 2 and 3 pick the top, middle and
        // bottom line drawables, and any other type shows the image with whatever background it
        // already had.
        if (model.getImgType() == 0) {
            img.setVisibility(View.INVISIBLE);
        } else {
            img.setVisibility(View.VISIBLE);
            if (model.getImgType() == 1) {
                img.setBackgroundResource(R.drawable.line_top2);
            } else if (model.getImgType() == 2) {
                img.setBackgroundResource(R.drawable.line_middle2);
            } else if (model.getImgType() == 3) {
                img.setBackgroundResource(R.drawable.line_bottom2);
            }
        }

        LinearLayout line_border = (LinearLayout) include.findViewById(R.id.line_border);
        // A cell without a first name gets a flat border fill matching its column. Odd columns 1,
        // 3 and 5 use the rounds color and even columns 2 and 4 the plain color, each swapped for
        // a skin color when bYJ() is true.
        if (model.getName1() == null || model.getName1().equals("")) {
            if (scheduleIndex % 2 == 1) {
                line_border.setBackgroundResource(ConfigManager.bYJ() ? R.color.wq_schedule_rounds_skin_yj : R.color.wq_schedule_rounds);
            } else {

                line_border.setBackgroundResource(ConfigManager.bYJ() ? R.color.main_container_skin_yj : R.color.white);
            }
        } else {
            // Named cells use getIndexAvalid modulo 4: remainders 1 and 3 draw border_top, and 0
            // and 2 draw border_bottom. For example, index 5 leaves 1 and gets a top border, while
            // index 6 leaves 2 and gets a bottom border.
            if (model.getIndexAvalid() % 4 == 1 || model.getIndexAvalid() % 4 == 3) {
                line_border.setBackgroundResource(R.drawable.border_top);
            } else {
                line_border.setBackgroundResource(R.drawable.border_bottom);
            }
        }

        // The whole column container follows the same odd/even column coloring as empty cells.
        if (scheduleIndex % 2 == 1) {
            include.setBackgroundResource(ConfigManager.bYJ() ? R.color.wq_schedule_rounds_skin_yj : R.color.wq_schedule_rounds);
        } else {
            include.setBackgroundResource(ConfigManager.bYJ() ? R.color.main_container_skin_yj : R.color.white);
        }
    }

    /**
     * The five column containers of one row, each holding the views SetText looks up by id.
     */
    class Holder {
        LinearLayout tvCol1;
        LinearLayout tvCol2;
        LinearLayout tvCol3;
        LinearLayout tvCol4;
        LinearLayout tvCol5;
    }

}

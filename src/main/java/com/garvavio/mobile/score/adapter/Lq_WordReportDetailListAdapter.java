/*
 * Renders the detail lines of a word report. Each line shows the bracketed score, the step and
 * remaining time, and an HTML description. Views are created once per row, kept in a Holder stored
 * in the view's tag, and refilled on each getView call.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Lq_WordReportDetail;

import java.util.List;

public class Lq_WordReportDetailListAdapter extends ScoreListAdapter<Lq_WordReportDetail> {

    String TAG = "WordReportDetailListAdapter";
    boolean editMode = false;

    public Lq_WordReportDetailListAdapter(List<Lq_WordReportDetail> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Any recycled view came from this method, so its tag is always a Holder.
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            int itemId = R.layout.word_report_detail_item_new;
            convertView = LayoutInflater.from(context).inflate(itemId, null);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        }

        Lq_WordReportDetail match = list.get(position);
        // Shows the score as "[ home - guest ]", for example "[ 45 - 40 ]".
        holder.tv_score.setText("[ " + match.getHomeScore() + " - " + match.getGuestScore() + " ]");
        // Report type 1 and type 2 each get a fixed colour. Any other type uses the day/night
        // black from ColorCls.
        if (match.getWordReportType() == 1) {
            holder.tv_score.setTextColor(Color.parseColor("#DC5012"));
        } else if (match.getWordReportType() == 2) {
            holder.tv_score.setTextColor(Color.parseColor("#006600"));
        } else {
            holder.tv_score.setTextColor(ColorCls.gi(ColorCls.DayNightColor.black));
        }
        holder.tv_time.setText(match.getStepText() + " " + match.getLeftTime());
        // The description is parsed as HTML, so its markup is rendered rather than shown as text.
        holder.tv_description.setText(Html.fromHtml(match.getDescription()));
        // Rows alternate between two fixed backgrounds only when ConfigManager.bYJ() is false:
        // even positions get the first colour and odd positions the second.
        if (!ConfigManager.bYJ()) {
            convertView.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#FFFFFF" : "#F4F8FB"));
        }
        return convertView;
    }

    class Holder {
        TextView tv_score;
        TextView tv_time;
        TextView tv_description;
    }
}

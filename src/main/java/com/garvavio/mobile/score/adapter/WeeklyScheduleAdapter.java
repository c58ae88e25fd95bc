/*
 * Lists a week of football matches split by date header rows, all drawn from one list of Zq_Match
 * in which bDatetimeRow marks a header. Headers are inflated fresh on every call and never tagged,
 * while match rows keep a Holder in their tag. The tag check therefore stops a header view from
 * being reused as a match row. The backgrounds of both kinds depend on ConfigManager.bYJ().
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class WeeklyScheduleAdapter extends ScoreListAdapter<Zq_Match> {

    public WeeklyScheduleAdapter(List<Zq_Match> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        Zq_Match data = list.get(position);
        if(data.bDatetimeRow){
            convertView = LayoutInflater.from(context).inflate(R.layout.final_daterow_item, null);
            TextView tvDate = (TextView)convertView.findViewById(R.id.tvDate);
            // The header text is the date in yyyy-MM-dd form, then a space, a fixed label and the
            // weekday text from Tools.getWeekOfDate.
            tvDate.setText(Tools.FormatTimeString(data.matchTime, "yyyy-MM-dd") + " 星期" +Tools.getWeekOfDate(data.matchTime).getTxt());
            tvDate.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            if(ConfigManager.bYJ()){
                convertView.setBackgroundResource( R.color.fx_team_skin_yj);
            }else {
                convertView.setBackgroundResource( R.color.fx_team_color);
            }
        }else{
            // A recycled header has no tag, so it is dropped and a fresh match layout is inflated
            // in its place.
            if (convertView == null || convertView.getTag() == null) {
                holder = new Holder();

                int resId = R.layout.more_weeklyschedule_item;
                convertView = LayoutInflater.from(context).inflate(resId, null);

                holder.leagueName = (TextView) convertView.findViewById(R.id.finalScore_leagueName);
                holder.date = (TextView) convertView.findViewById(R.id.finalScore_date);
                holder.homeTeamName = (TextView) convertView.findViewById(R.id.finalScore_hometeamName);
                holder.awayTeamName = (TextView) convertView.findViewById(R.id.finalScore_awayteamName);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // When bYJ() is false, even positions get one selector and odd positions the gray one,
            // e.g. position 4 plain and position 5 gray; when it is true, the background is left
            // as inflated or as the recycled view had it.
            if(!ConfigManager.bYJ()){
                if (position % 2 == 0) {
                    convertView.setBackgroundResource(R.drawable.selector_bg_fx_item);
                } else {
                    convertView.setBackgroundResource(R.drawable.selector_bg_final_item_gray);
                }
            }

            holder.homeTeamName.setText(data.name_h);
            holder.awayTeamName.setText(data.name_g);

            holder.leagueName.setText(data.leagueName);

            // The league name color comes from the match itself, so rows of one league share a
            // color.
            holder.leagueName.setTextColor(data.getLeagueColor());
            String day = Tools.FormatTimeString(data.matchTime, "HH:mm");
            holder.date.setText(day);
        }

        return convertView;
    }

    /**
     * The four text views of a match row, kept in the row's tag.
     */
    class Holder {
        TextView leagueName;
        TextView date;
        TextView homeTeamName;
        TextView awayTeamName;
    }

}

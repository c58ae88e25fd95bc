/*
 * Lists matches for choosing a word report. Each row shows the league, both teams, a score or
 * "VS", and either the kick-off time or the match status. Holders are kept in view tags. The score
 * text colour for the "VS" case is saved when the row is created, so a recycled row that was red
 * or blue can be put back to its layout default.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.constants.FilterMatchStatusType;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.List;

public class Lq_WordReportListAdapter extends ScoreListAdapter<Lq_Match> {

    String TAG = "WordReportListAdapter";
    boolean editMode = false;

    public Lq_WordReportListAdapter(List<Lq_Match> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            int itemId = R.layout.word_report_item;
            convertView = LayoutInflater.from(context).inflate(itemId, null);
            holder.leagueName = (TextView) convertView.findViewById(R.id.wr_league);
            holder.status_matchTime = (TextView) convertView.findViewById(R.id.wr_status_matchtime);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.wr_hometeam);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.wr_guestteam);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            // The layout's own colours are captured before any bind changes them. Saving them
            // later would capture a red or blue set by an earlier match.
            holder.scoreDefaultColors = holder.tv_score.getTextColors();
            convertView.setTag(holder);
        }

        Lq_Match match = list.get(position);
        holder.leagueName.setText(match.getLeagueName());
        // Color.parseColor throws IllegalArgumentException if the league colour string cannot be
        // parsed.
        holder.leagueName.setTextColor(Color.parseColor(match.getColor()));
        holder.homeTeam.setText(match.getHomeTeam());
        holder.guestTeam.setText(match.getGuestTeam());
        // A shown score is red once the match is finished and blue while it is not. Otherwise "VS"
        // appears in the saved default colours.
        if (match.needDisplayScore()) {
            holder.tv_score.setText(match.getHomeTeamScore() + ":" + match.getGuestTeamScore());
            if (match.isFinish()) {
                holder.tv_score.setTextColor(ColorCls.gi(ColorCls.DayNightColor.red));
            } else {
                holder.tv_score.setTextColor(ColorCls.gi(ColorCls.DayNightColor.blue));
            }
        } else {
            holder.tv_score.setText("VS");
            holder.tv_score.setTextColor(holder.scoreDefaultColors);
        }
        // Matches that have not started show their formatted start time. All others show the
        // league-specific status text.
        if (match.getMatchStatusForFilter() == FilterMatchStatusType.NOT_STARTED) {
            holder.status_matchTime.setText(GetMatchTimeText(match.getMatchTime()));
        } else {
            holder.status_matchTime.setText(Lq_Match.GetStatusText(match.getLeagueId(), match.getStatus()));
        }
        return convertView;
    }

    /**
     * Needs exactly 14 characters in the layout yyyyMMddHHmmss, which becomes "MM-dd", a line
     * break, and "HH:mm". Null or any other length gives an empty string.
     */
    private String GetMatchTimeText(String matchTime) {
        if (matchTime == null || matchTime.length() != 14) {
            return "";
        }
        return matchTime.substring(4, 6) + "-" + matchTime.substring(6, 8) + "\n" + matchTime.substring(8, 10) + ":" + matchTime.substring(10, 12);
    }

    class Holder {
        TextView leagueName;
        TextView status_matchTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView tv_score;
        ColorStateList scoreDefaultColors;
    }
}

/*
 * Fills basketball match rows from Lq_Match objects, writing league, time, teams, handicap and
 * total lines into every row. The bFinalScore flag chosen at construction decides the score area.
 * When it is set, status -1 shows both scores coloured by winner, and any other status shows a
 * status text. When it is clear, scores and status are all hidden. Rows are recycled through a
 * tagged Holder.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.List;

public class FinalScoreAdapter2 extends ScoreListAdapter<Lq_Match> {
    /**
     * Set once from the constructor's b argument; decides whether the score and status area is
     * used at all.
     */
    boolean bFinalScore;

    public FinalScoreAdapter2(List<Lq_Match> list, Context context, boolean b) {
        super(list, context);
        bFinalScore = b;
    }

    class Holder {
        TextView leagueName;
        TextView matchTime;
        TextView homeTeam;
        TextView guestTeam;
        TextView homeScore;//分差
        TextView guestScore;
        TextView tv_status;//状态
        TextView tv_letGoal;//让分
        TextView tv_totalGoal;//大小
        TextView homeOdds;
        TextView guestOdds;
        TextView homePanKou;
        TextView guestPanKou;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Every view this adapter inflates is tagged with a Holder, so a non-null convertView is
        // taken to be one of its own rows.
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            int itemResId = R.layout.more_finalscore_item2;
            convertView = LayoutInflater.from(context).inflate(itemResId, null);
            holder.leagueName = (TextView) convertView.findViewById(R.id.tv_more_finalscore_league);
            holder.matchTime = (TextView) convertView.findViewById(R.id.tv_more_finalscroe_matchtime);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.tv_more_finalscore_hometeam);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.tv_more_finalscore_guestteam);
            holder.homeScore = (TextView) convertView.findViewById(R.id.tv_more_finalscore_homescore);
            holder.guestScore = (TextView) convertView.findViewById(R.id.tv_more_finalscore_guestscore);

            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_letGoal = (TextView) convertView.findViewById(R.id.tv_letGoal);
            holder.tv_totalGoal = (TextView) convertView.findViewById(R.id.tv_totalGoal);
            convertView.setTag(holder);
        }

        Lq_Match match = list.get(position);
        holder.leagueName.setText(match.getLeagueName());
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so getColor
        // must yield a form such as #RRGGBB.
        holder.leagueName.setTextColor(Color.parseColor(match.getColor()));
        holder.matchTime.setText(Tools.FormatTimeString(match.getMatchTime(), "MM-dd HH:mm"));
        holder.homeTeam.setText(match.getHomeTeam());
        holder.guestTeam.setText(match.getGuestTeam());
        holder.tv_letGoal.setText(match.letGoal);
        holder.tv_totalGoal.setText(match.totalGoal);
        if (bFinalScore) {
            // Status -1 is the only case that shows the two scores.
            if (match.getStatus() == -1) {
                holder.homeScore.setVisibility(View.VISIBLE);
                holder.guestScore.setVisibility(View.VISIBLE);
                holder.tv_status.setVisibility(View.GONE);
                holder.homeScore.setText(match.getHomeTeamScore());
                holder.guestScore.setText(match.getGuestTeamScore());
                // Scores are compared as floats, and only a strictly higher home score gives the
                // home side the win colour. So a tie such as 88 vs 88 colours the guest as winner
                // and the home as loser.
                if (Tools.CompareFloat(match.getHomeTeamScore(), match.getGuestTeamScore()) > 0) {
                    holder.homeScore.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                    holder.guestScore.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                } else {
                    holder.homeScore.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.lose));
                    holder.guestScore.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.win));
                }
            } else {
                holder.homeScore.setVisibility(View.GONE);
                holder.guestScore.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
                // Any other status shows the text from Lq_Match.GetStatusText, called with an
                // empty first argument.
                holder.tv_status.setText(Lq_Match.GetStatusText("", match.getStatus()));
            }
        } else {
            // With bFinalScore off, all three score and status views are hidden, so these rows
            // carry no result.
            holder.homeScore.setVisibility(View.GONE);
            holder.guestScore.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
        }

        return convertView;
    }
}

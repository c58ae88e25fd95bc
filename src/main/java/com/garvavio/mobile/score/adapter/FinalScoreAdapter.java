/*
 * Renders a mixed list of football matches in which some entries are date separator rows and the
 * rest are match rows. Separator entries (bDatetimeRow) are inflated fresh on each call and never
 * get a holder tag. Match entries reuse a tagged Holder and fill in league, kick-off time, team
 * names, red and yellow card counts, score or status, and an optional stoppage-time/review strip.
 * The ConfigManager.bYJ() skin flag picks the separator colour and decides whether match rows get
 * alternating backgrounds.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class FinalScoreAdapter extends ScoreListAdapter<Zq_Match> {
    public FinalScoreAdapter(List<Zq_Match> list, Context context) {
        super(list, context);
    }

    class Holder {
        TextView leagueName;        //联赛
        TextView dateTime;          //比赛时间
        TextView homeYellow;        //主队黄牌
        TextView homeRed;           //主队红牌
        TextView guestYellow;       //客队黄牌
        TextView guestRed;          //客队红牌
        TextView homeTeamName;      //主队名称
        TextView score;             //比分
        TextView halfscore;         //半场比分
        TextView awayteamName;      //客队名称
        RelativeLayout line_addTimeMsg;
        TextView tvAddTimeMsg;//补时攻略
        ImageView img_review;//赛果回顾
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Zq_Match match = list.get(position);

        // Date rows ignore convertView and always inflate their own layout, reading only matchTime
        // for the label.
        if (match.bDatetimeRow) {
            convertView = LayoutInflater.from(context).inflate(R.layout.final_daterow_item, null);
            TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            // Builds the label from the formatted date followed by 星期 and the weekday text
            // returned by Tools.getWeekOfDate.
            String dateTime = Tools.FormatTimeString(match.matchTime, "yyyy-MM-dd") + " 星期" + Tools.getWeekOfDate(match.matchTime).getTxt();
            tvDate.setText(dateTime);
            tvDate.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
            if (ConfigManager.bYJ()) {
                convertView.setBackgroundResource(R.color.fx_team_skin_yj);
            } else {
                convertView.setBackgroundResource(R.color.fx_team_color);
            }
        } else {
            Holder holder;
            // Date rows are inflated without a tag, so a recycled date-row view arrives here with
            // a null tag and must be replaced by a fresh match layout rather than cast to Holder.
            if (convertView == null || convertView.getTag() == null) {
                holder = new Holder();
                int itemResId = R.layout.more_finalscore_item;
                convertView = LayoutInflater.from(context).inflate(itemResId, null);
                holder.leagueName = (TextView) convertView.findViewById(R.id.leagueName);
                holder.dateTime = (TextView) convertView.findViewById(R.id.dateTime);
                holder.homeYellow = (TextView) convertView.findViewById(R.id.homeYellow);
                holder.homeRed = (TextView) convertView.findViewById(R.id.homeRed);
                holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
                holder.score = (TextView) convertView.findViewById(R.id.score);
                holder.halfscore = (TextView) convertView.findViewById(R.id.halfscore);
                holder.awayteamName = (TextView) convertView.findViewById(R.id.awayteamName);
                holder.guestRed = (TextView) convertView.findViewById(R.id.guestRed);
                holder.guestYellow = (TextView) convertView.findViewById(R.id.guestYellow);
                holder.line_addTimeMsg = (RelativeLayout) convertView.findViewById(R.id.line_addTimeMsg);
                holder.tvAddTimeMsg = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);
                holder.img_review = (ImageView) convertView.findViewById(R.id.img_review);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            //背景
            if (!ConfigManager.bYJ())
                convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.selector_bg_fx_item : R.drawable.selector_bg_final_item_gray);

            //联赛
            holder.leagueName.setText(match.leagueName);
            holder.leagueName.setTextColor(match.getLeagueColor());
            // formatTime keeps only the hour and minute of a 14-character timestamp, or yields
            // empty text for anything else.
            holder.dateTime.setText(formatTime(match.matchTime));
            //主
            holder.homeYellow.setText(match.yellow_h);
            holder.homeRed.setText(match.red_h);
            holder.homeTeamName.setText(match.name_h);
            //客
            holder.awayteamName.setText(match.name_g);
            holder.guestRed.setText(match.red_g);
            holder.guestYellow.setText(match.yellow_g);

            // Each card badge is shown only when its count parses to a positive int, so zero or
            // unparseable text hides it.
            if (Tools.ParseInt(match.red_h) > 0) {
                holder.homeRed.setVisibility(View.VISIBLE);
            } else {
                holder.homeRed.setVisibility(View.GONE);
            }

            if (Tools.ParseInt(match.yellow_h) > 0) {
                holder.homeYellow.setVisibility(View.VISIBLE);
            } else {
                holder.homeYellow.setVisibility(View.GONE);
            }
            // The away name gets one card_padding of right padding per visible guest badge. For
            // example, with both red and yellow shown and card_padding at 6px, padding ends at
            // 12px. With no badges it is reset to 0, which also clears padding left on a recycled
            // row.
            int padding = 0;
            int padding_card = ScoreApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.card_padding);
            if (Tools.ParseInt(match.red_g) > 0) {
                padding += padding_card;
                holder.guestRed.setVisibility(View.VISIBLE);
            } else {
                holder.guestRed.setVisibility(View.GONE);
            }

            if (Tools.ParseInt(match.yellow_g) > 0) {
                padding += padding_card;
                holder.guestYellow.setVisibility(View.VISIBLE);
            } else {
                holder.guestYellow.setVisibility(View.GONE);
            }
            holder.awayteamName.setPadding(0, 0, padding, 0);

            //比分
            if (Zq_Match.needDisplayScore(match.status)) {
                // When needDisplayScore accepts the status, the full-time score is shown as
                // home:guest in the theme red through HTML, with the half-time score in brackets
                // below, e.g. 2:1 and (1:0).
                String finalScore = String.format("%s:%s", match.score_h, match.score_g);
                holder.score.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.red, finalScore));
                holder.halfscore.setVisibility(View.VISIBLE);
                holder.halfscore.setText(String.format("(%s:%s)", match.halfScore_h, match.halfScore_g));
            } else {
                // Otherwise the status text, in the colour Zq_Match gives for that status, takes
                // the score's place and the half-time line is hidden.
                String status = match.getMatchStatusString();
                int color = Zq_Match.getMatchStatusColor(match.status);
                holder.score.setText(status);
                holder.score.setTextColor(color);
                holder.halfscore.setVisibility(View.GONE);
            }

            // The strip appears when there is stoppage-time text, a review, or both. The text is
            // cleared when only the review applies, so a recycled row does not keep an earlier
            // match's message.
            if (((match.addTimeString != null && match.addTimeString.length() > 0) || match.hasReview)) {
                holder.line_addTimeMsg.setVisibility(View.VISIBLE);
                if (match.addTimeString != null && match.addTimeString.length() > 0) {
                    holder.tvAddTimeMsg.setText(match.addTimeString);
                } else {
                    holder.tvAddTimeMsg.setText("");
                }
                if (match.hasReview) {
                    holder.img_review.setVisibility(View.VISIBLE);
                } else {
                    holder.img_review.setVisibility(View.GONE);
                }

            } else {
                holder.line_addTimeMsg.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Takes characters 8–9 as the hour and 10–11 as the minute. A value whose characters 8–9 are
     * "19" and 10–11 are "30" yields "19:30". A null string or any length other than 14 gives an
     * empty string.
     */
    public String formatTime(String s_length14) {
        String s_time = "";
        int length = 14;

        if (s_length14 != null && s_length14.length() == length) {
            String s_Hour = s_length14.substring(8, 10);
            String s_Minute = s_length14.substring(10, 12);
            s_time = s_Hour + ":" + s_Minute;
        }

        return s_time;
    }
}

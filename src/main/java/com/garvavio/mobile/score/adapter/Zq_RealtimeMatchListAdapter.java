/*
 * Binds a list of match rows to views for a live score list, using three row kinds: ad rows from
 * Tools.GetADView, data rows bound through a recycled holder, and an empty row for anything else.
 * A data row shows teams with red, yellow and rank details, the league and time line, an opening
 * line string, the half-time and main score or a status text, media icons and a follow toggle.
 * When a match is flagged as freshly scored, its row gets a highlight background and a delayed
 * message is posted to ScoreUpdateHandler. When that message runs, the handler clears the flag and
 * refreshes the list, so the next bind restores the normal background.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DashedLine;
import com.garvavio.mobile.score.widget.TeamView;

import java.util.Date;
import java.util.List;

public class Zq_RealtimeMatchListAdapter extends ScoreListAdapter<Zq_Match> implements ADCloseCallBack {
    /**
     * When true, the league line shows getDateString2 instead of getDateString.
     */
    boolean bBackViewAdapter = false;
    /**
     * The no-argument Handler runs on the looper of the thread that builds the adapter. It finds
     * the first list entry whose parsed matchId equals arg1, clears its isScoreUpdate flag and
     * redraws the list. If that match has since left the list, the message does nothing.
     */
    final Handler ScoreUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case WebConfig.MessageId_RealtimeMatchListAdapter:

                    int matchId = msg.arg1;

                    for (int i = 0; i < list.size(); i++) {

                        if (Tools.ParseInt(list.get(i).matchId) == matchId) {

                            list.get(i).isScoreUpdate = false;

                            // The refresh happens at most once per message because the loop breaks
                            // on the first hit.
                            notifyDataSetChanged();

                            break;
                        }

                    }

                    break;

            }
        }
    };

    /**
     * The 9000 ms delay falls inside the 10000 ms window checked in updateItemView_Data. Each bind
     * of a highlighted row posts another message, so several can be queued for one match. Each one
     * that still finds the match triggers a redraw.
     */
    public void sendScoreUpdateMessage(int matchId) {

        Message msg = new Message();
        msg.what = WebConfig.MessageId_RealtimeMatchListAdapter;
        msg.arg1 = matchId;
        ScoreUpdateHandler.sendMessageDelayed(msg, 9000);

    }

    FollowMatchCallBack followMatchCallBack;

    /**
     * Called when an ad row is closed. Redrawing lets the list rebuild its rows.
     */
    @Override
    public void CloseADItem() {
        notifyDataSetChanged();
    }

    public Zq_RealtimeMatchListAdapter(List<Zq_Match> list, Context context, FollowMatchCallBack followMatchCallBack, boolean bBackViewAdapter) {
        super(list, context);
        this.followMatchCallBack = followMatchCallBack;
        this.bBackViewAdapter = bBackViewAdapter;
    }

    /**
     * These are matched against Zq_Match.itemType, so itemType must stay within 0..2 to agree with
     * getViewTypeCount.
     */
    final static int ITEMTYPE_EMPTY = 0;
    final static int ITEMTYPE_AD = 1;
    final static int ITEMTYPE_DATA = 2;


    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Zq_Match item = getItem(position);

        // A null item is treated as an empty row.
        return (null != item) ? item.itemType : ITEMTYPE_EMPTY;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEMTYPE_AD) {
            // Ad rows are rebuilt on every call, and convertView is ignored.
            return Tools.GetADView(context, list.get(position).ADItem, this);

        } else if (itemViewType == ITEMTYPE_DATA) {
            return getView_itemData_Data(position, convertView);
        }

        // Every type other than ad or data ends up here.
        return getView_emptyData(convertView);

    }


    public View getView_itemData_Data(int position, View convertView) {


        Holder_Data viewHolder;
        // Reusing the holder stored with convertView relies on the list passing back only views of
        // the same type, which getItemViewType keeps apart.
        if (null == convertView) {
            viewHolder = createItemView_Data();
        } else {
            viewHolder = (Holder_Data) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_Data(viewHolder, position);
        return viewHolder.rootView;

    }

    /**
     * Caches the child views of one data row so rebinding needs no lookups.
     */
    class Holder_Data extends ViewHolder {

        public Holder_Data(View rootView) {
            super(rootView);
        }

        TeamView homeTeamName;
        TeamView awayTeamName;
        TextView tv_minute;
        TextView tv_pankou;
        TextView matchScore;
        TextView match_half_score;
        TextView match_codeString;
        TextView leagueName;

        DashedLine img_span;

        TextView tvAddTimeMsg;

        ImageView img_video;
        ImageView img_review;
        ImageView img_link;

        TextView tv_corner;
    }

    private Holder_Data createItemView_Data() {

        int iTemResId = R.layout.realtime_match_item_zq;

        // With a null parent, the layout params of the XML root are not applied against the list.
        View convertView = LayoutInflater.from(context).inflate(iTemResId, null);

        Holder_Data holder = new Holder_Data(convertView);

        holder.homeTeamName = (TeamView) convertView.findViewById(R.id.hometeam_name);
        holder.awayTeamName = (TeamView) convertView.findViewById(R.id.awayteam_name);
        holder.tv_corner = (TextView) convertView.findViewById(R.id.tv_corner);
        holder.leagueName = (TextView) convertView.findViewById(R.id.match_league_name);
        holder.match_half_score = (TextView) convertView.findViewById(R.id.match_half_score);
        holder.tv_pankou = (TextView) convertView.findViewById(R.id.tv_pankou);
        holder.matchScore = (TextView) convertView.findViewById(R.id.match_score);
        holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
        holder.match_codeString = (TextView) convertView.findViewById(R.id.match_codeString);
        holder.img_span = (DashedLine) convertView.findViewById(R.id.img_span);
        holder.tvAddTimeMsg = (TextView) convertView.findViewById(R.id.tvAddTimeMsg);

        holder.img_video = (ImageView) convertView.findViewById(R.id.img_video);
        holder.img_link = (ImageView) convertView.findViewById(R.id.img_link);
        holder.img_review = (ImageView) convertView.findViewById(R.id.img_review);


        return holder;
    }


    /**
     * Every view state is set on both branches, because a recycled row still carries the state of
     * the match it showed before.
     */
    private void updateItemView_Data(final Holder_Data holder, int position) {

        final Zq_Match match = getItem(position);

        // addTimeString must not be null. A non-empty value shows both the dashed line and the
        // message.
        if (!match.addTimeString.equals("")) {
            holder.img_span.setVisibility(View.VISIBLE);
            holder.tvAddTimeMsg.setVisibility(View.VISIBLE);
            holder.tvAddTimeMsg.setText(match.addTimeString);
        } else {
            holder.img_span.setVisibility(View.GONE);
            holder.tvAddTimeMsg.setVisibility(View.GONE);
        }

        // Corners appear only while the status shows a score and hasCorner is "1". INVISIBLE keeps
        // the space so the layout does not shift.
        if (Zq_Match.needDisplayScore(match.status)
                && (match.hasCorner != null)
                && match.hasCorner.equals("1")) {

            holder.tv_corner.setText(String.format("%s-%s", match.corner_h, match.corner_g));
            holder.tv_corner.setVisibility(View.VISIBLE);

        } else {

            holder.tv_corner.setVisibility(View.INVISIBLE);

        }

        // The live icon is for unfinished matches with live coverage, and the review icon for
        // finished matches with a review. Every other case gets the link icon, so exactly one of
        // the three is visible.
        if (match.hasLive && !match.isFinish()) {

            holder.img_video.setVisibility(View.VISIBLE);
            holder.img_review.setVisibility(View.GONE);
            holder.img_link.setVisibility(View.GONE);

        } else if (match.hasReview && match.isFinish()) {

            holder.img_video.setVisibility(View.GONE);
            holder.img_review.setVisibility(View.VISIBLE);
            holder.img_link.setVisibility(View.GONE);

        } else {

            holder.img_video.setVisibility(View.GONE);
            holder.img_review.setVisibility(View.GONE);
            holder.img_link.setVisibility(View.VISIBLE);

        }

        // Non-empty code text gets 5dp of padding above and below. Empty text gets 11dp on top
        // only.
        if (!match.codeString.equals("")) {
            holder.match_codeString.setPadding(0, Tools.dip2px(context, 5), 0, Tools.dip2px(context, 5));
        } else {
            holder.match_codeString.setPadding(0, Tools.dip2px(context, 11), 0, 0);
        }

        holder.match_codeString.setText(match.codeString);

        // The listener is replaced on each bind so that it captures the current match. A click
        // reports the id to the callback and flips the selection locally, without changing
        // match.isFollow.
        holder.match_codeString.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                followMatchCallBack.followUnfollowMatch(match.matchId);
                holder.match_codeString.setSelected(!holder.match_codeString.isSelected());
            }
        });

        // On each bind the selection is reset from isFollow, which overrides any earlier local
        // flip.
        holder.match_codeString.setSelected(match.isFollow);

        boolean bShowRank = ConfigManager.isShowRank(context);
        boolean bShowYellow = ConfigManager.isShowYellow(context);

        // The rank is wrapped in brackets only when rank display is on and the rank is non-empty,
        // and the yellow count is 0 when yellow display is off. The home call passes false as the
        // last argument and the away call passes true.
        holder.homeTeamName.setTeamSpan(match.name_h,
                Tools.ParseInt(match.red_h),
                bShowYellow ? Tools.ParseInt(match.yellow_h) : 0,
                (bShowRank && !match.rank_h.equals("")) ? ("[" + match.rank_h + "]") : "", false);
        holder.awayTeamName.setTeamSpan(match.name_g,
                Tools.ParseInt(match.red_g),
                bShowYellow ? Tools.ParseInt(match.yellow_g) : 0,
                (bShowRank && !match.rank_g.equals("")) ? ("[" + match.rank_g + "]") : "", true);

        SpannableStringBuilder ssb;
        int start;
        int mid;
        int end;
        // The league name and three spaces take the league colour, and the date takes the
        // matchtime colour. For example, league "ABC" gives start 0 and mid 6, and the date spans
        // from 6 to the end.
        ssb = new SpannableStringBuilder();
        start = ssb.length();
        ssb.append(match.leagueName + "   ");
        mid = ssb.length();
        ssb.append(bBackViewAdapter ? match.getDateString2() : match.getDateString());
        end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(match.getLeagueColor()), start, mid, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Tools.GetColorInt("matchtime")), mid, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.leagueName.setText(ssb);


        String txtChupan = DataUtils.toDaxiaoPanKouString(match.crownChupan);

        holder.tv_pankou.setText(txtChupan);

        String txtHalf;
        // For example, half scores 1 and 0 become "(1:0)". Without a first-half score the view is
        // cleared.
        if (match.hasFirstHalfScore()) {
            txtHalf = "(" + match.halfScore_h + ":" + match.halfScore_g + ")";
        } else {
            txtHalf = "";
        }

        holder.match_half_score.setText(txtHalf);

        // Statuses that show a score get a coloured minute or status line and a bold score of
        // 14dp.
        if (Zq_Match.needDisplayScore(match.status)) {
            holder.tv_minute.setVisibility(View.VISIBLE);

            String minutes = match.getMatchStatusOrMinutString();
            ssb = new SpannableStringBuilder();
            start = ssb.length();
            ssb.append(minutes);
            end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(Zq_Match.getMatchStatusColor(match.status)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_minute.setText(ssb);

            String scores = match.score_h + ":" + match.score_g;
            ssb = new SpannableStringBuilder();
            start = ssb.length();
            ssb.append(scores);
            end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(Zq_Match.getMatchScoreColor(match.status)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan(int) reads its size as pixels, so the 14dp is first converted by
            // dip2px.
            ssb.setSpan(new AbsoluteSizeSpan(Tools.dip2px(context,14)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.matchScore.setText(ssb);

        } else {
            holder.tv_minute.setVisibility(View.GONE);

            // A status-0 match with hasZR shows the lineup label in blue. Otherwise the status
            // text is shown in its status colour.
            if (match.status == 0 && match.hasZR) {
                holder.matchScore.setText(LangCls.getString(R.string.Lineup));
                holder.matchScore.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.blue));
            } else {
                holder.matchScore.setText(match.getMatchStatusString());
                holder.matchScore.setTextColor(Zq_Match.getMatchStatusColor(match.status));
            }

        }

        // For example, a match updated 3 s ago is highlighted, and the message posted now clears
        // the flag about 12 s after the update. A flag older than 10 s is dropped here without
        // scheduling anything.
        if (match.isScoreUpdate) {

            // updateTime is compared as epoch milliseconds against the current time.
            if (new Date().getTime() - match.updateTime < 10000) {
                Tools.SetViewBackgroundResource(holder.rootView, R.drawable.kive_li2, R.drawable.kive_li2_skin_yj);
                sendScoreUpdateMessage(Tools.ParseInt(match.matchId));
            } else {
                Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
                match.isScoreUpdate = false;
            }

        } else {
            Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
        }

    }
}

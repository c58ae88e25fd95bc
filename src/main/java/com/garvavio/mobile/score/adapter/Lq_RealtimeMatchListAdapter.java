/*
 * Builds the rows of a live match list in which each entry's itemType picks the row kind: an ad
 * row, a match row, or an empty-data row. getView dispatches on that type, and match rows are
 * built once and then rebound by updateItemView_Data on every call. When a match carries a fresh
 * score change, its score is highlighted and a delayed message is posted to ScoreUpdateHandler.
 * That handler clears the match's update flag in the shared list and calls notifyDataSetChanged,
 * so the next bind drops the highlight. Tapping a match's code label sends the follow toggle to
 * the FollowMatchCallBack given at construction.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.widget.DashedLine;
import com.garvavio.mobile.score.widget.TeamView_Lq;

import java.util.Date;
import java.util.List;

public class Lq_RealtimeMatchListAdapter extends ScoreListAdapter<Lq_Match> implements ADCloseCallBack {
    /**
     * Receives the match id whenever the user taps a row's code label to follow or unfollow; it
     * must be non-null before any match row is tapped.
     */
    FollowMatchCallBack followMatchCallBack;

    @Override
    public void CloseADItem() {
        // A closed ad changes what the list shows, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public Lq_RealtimeMatchListAdapter(List<Lq_Match> list, Context context, FollowMatchCallBack followMatchCallBack) {
        super(list, context);
        this.followMatchCallBack = followMatchCallBack;
    }

    @Override
    public int getViewTypeCount() {
        // Types 0, 1 and 2 are in use, and ListView needs each itemType to fall in 0..2 or view
        // recycling breaks.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to type 0 and is drawn as the empty-data row.
        Lq_Match item = getItem(position);
        if (item != null)
            return item.itemType;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 1 builds an ad view from the item on every call and ignores convertView. Type 2
        // reuses the holder, and any other value goes to the inherited empty-data view.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            return Tools.GetADView(context, list.get(position).getADItem(), this);
        } else if (viewType == 2) {
            return getView_itemData_Data(position, convertView);
        } else {
            return getView_emptyData(convertView);
        }
    }

    //region getView_itemData_Data
    public View getView_itemData_Data(int position, View convertView) {
        Holder_Data holder;
        // A recycled view reaches this method only when ListView already knows it is type 2, so it
        // always carries a Holder_Data.
        if (convertView == null) {
            holder = createItemView_Data();
        } else {
            holder = (Holder_Data) ViewHolder.getViewHolder(convertView);
        }
        updateItemView_Data(holder, position);
        return holder.rootView;
    }

    private Holder_Data createItemView_Data() {
        int itemResId = R.layout.realtime_match_item_lq;
        // Inflating with a null parent means the layout's root attributes are not applied against
        // the list.
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);
        Holder_Data holder = new Holder_Data(convertView);
        holder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
        holder.img_span = (DashedLine) convertView.findViewById(R.id.img_span);
        holder.img_video = (ImageView) convertView.findViewById(R.id.img_video);
        holder.leagueName = (TextView) convertView.findViewById(R.id.leagueName2);
        holder.status = (TextView) convertView.findViewById(R.id.status2);
        holder.leftTime = (TextView) convertView.findViewById(R.id.leftTime2);
        holder.matchTime = (TextView) convertView.findViewById(R.id.matchTime2);
        holder.homeInfo = (TeamView_Lq) convertView.findViewById(R.id.homeInfo);
        holder.guestInfo = (TeamView_Lq) convertView.findViewById(R.id.guestInfo);
        holder.homeTeam = (TextView) convertView.findViewById(R.id.hometeam);
        holder.guestTeam = (TextView) convertView.findViewById(R.id.guestteam);
        holder.homeScore = (TextView) convertView.findViewById(R.id.homescore);
        holder.guestScore = (TextView) convertView.findViewById(R.id.guestscore);
        holder.match_codeString = (TextView) convertView.findViewById(R.id.match_codeString);
        return holder;
    }

    private void updateItemView_Data(Holder_Data holder, final int position) {
        final Lq_Match match = getItem(position);
        // The word report line and its dashed separator show only when there is report text;
        // otherwise both collapse with GONE.
        if (match.getWordReport() != null && !match.getWordReport().equals("")) {
            holder.tv_word.setVisibility(View.VISIBLE);
            holder.img_span.setVisibility(View.VISIBLE);
            // For example, scores "98" and "90" give " 分差：8 <total label>：188", i.e. the
            // difference as home minus guest and then the sum.
            String statusText = " 分差："
                    + (Tools.ParseInt(match.getHomeTeamScore()) - Tools.ParseInt(match.getGuestTeamScore()))
                    + " " + LangCls.getString(ScoreApplication.getContext(), R.string.fenxiZF) + "："
                    + (Tools.ParseInt(match.getHomeTeamScore()) + Tools.ParseInt(match.getGuestTeamScore()));
            // For status 50 or -1, a status label from resources plus the score summary replaces
            // the report text. Any other status shows the raw report.
            if (match.getStatus() == 50) {
                holder.tv_word.setText(LangCls.getString(ScoreApplication.getContext(), R.string.status_zc) + statusText);
            } else if (match.getStatus() == -1) {
                holder.tv_word.setText(LangCls.getString(ScoreApplication.getContext(), R.string.status_wc) + statusText);
            } else {
                holder.tv_word.setText(match.getWordReport());
            }
        } else {
            holder.tv_word.setVisibility(View.GONE);
            holder.img_span.setVisibility(View.GONE);
        }

        // The video icon appears only for a match that has live coverage and is not finished.
        if (match.isHasLive() && !match.isFinish())
            holder.img_video.setVisibility(View.VISIBLE);
        else
            holder.img_video.setVisibility(View.GONE);

        // getDbMatchId must be non-null. A non-empty code gets 5dp top and bottom padding, and an
        // empty one gets 11dp top padding only.
        if (!match.getDbMatchId().equals("")) {
            holder.match_codeString.setPadding(0, Tools.dip2px(context, 5), 0, Tools.dip2px(context, 5));
        } else {
            holder.match_codeString.setPadding(0, Tools.dip2px(context, 11), 0, 0);
        }
        holder.match_codeString.setText(match.getDbMatchId());
        // The listener is replaced on each bind so that it captures this row's match. The tap
        // flips the label's selection at once, and the next bind resets it from match.isFollow().
        holder.match_codeString.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                followMatchCallBack.followUnfollowMatch(match.getMatchId());
                holder.match_codeString.setSelected(!holder.match_codeString.isSelected());
            }
        });
        holder.match_codeString.setSelected(match.isFollow());

        holder.leagueName.setText(match.getLeagueName());
        // Color.parseColor throws IllegalArgumentException if the match color string is not a
        // parseable color.
        holder.leagueName.setTextColor(Color.parseColor(match.getColor()));
        holder.status.setText(Lq_Match.GetStatusText(match.getLeagueId(), match.getStatus()));
        holder.leftTime.setText(match.getLeftTime());
        holder.leftTime.setTextColor(context.getResources().getColor(R.color.bf2_realtimematch_filter_readyorgoing));
        holder.matchTime.setText(Tools.FormatTimeString(match.getMatchTime(), "HH:mm"));
        holder.homeTeam.setText(match.getHomeTeam());
        holder.guestTeam.setText(match.getGuestTeam());
        holder.homeScore.setText(match.getHomeTeamScore());
        holder.guestScore.setText(match.getGuestTeamScore());
        holder.homeScore.setTextColor(match.getMatchScoreColor());
        holder.guestScore.setTextColor(match.getMatchScoreColor());
        holder.status.setTextColor(match.getMatchScoreColor());

        String pk = match.getPanKou();
        // getPanKou must be non-null. A leading "-" moves the value to the guest side: "-3.5"
        // gives home "" and guest "3.5", while "3.5" gives home "3.5" and guest "".
        holder.homeInfo.setSubSpan(pk.startsWith("-") ? "" : pk
                ,match.getHome_sub1(), match.getHome_sub2(), match.getHome_sub3()
                , match.getHome_sub4(), match.getHome_sub5());
        holder.guestInfo.setSubSpan(pk.startsWith("-") ? pk.substring(1) : ""
                ,match.getGuest_sub1(),match.getGuest_sub2(), match.getGuest_sub3()
                , match.getGuest_sub4(), match.getGuest_sub5());

        //region 比分变化
        if (match.getIsScoreUpdate()) {
            // Both scores are first reset, so a recycled row never keeps a highlight from another
            // match.
            Tools.SetViewBackgroundResource(holder.homeScore, 0, 0);
            Tools.SetViewBackgroundResource(holder.guestScore, 0, 0);
            long now = new Date().getTime();
            // The highlight lasts 10 seconds after the update time. For example, a bind 2s after
            // the update highlights the changed side and queues a clear 3s later. A bind at 12s
            // clears the flag directly.
            if (now - match.getUpdateTime() < 10000) {
                // A match with status -1 gets no colour highlight, but the clear message is still
                // queued.
                if (match.getStatus() != -1) {
                    Tools.SetViewBackgroundResource(
                            match.getIsHomeTeamChange() ? holder.homeScore : holder.guestScore
                            , R.color.yellow
                            , R.color.yellowcard_color_skin_yj);
                }
                // Every bind inside the 10-second window queues another message. Each message only
                // clears the flag, so repeats are harmless.
                sendScoreUpdateMessage(Tools.ParseInt(match.getMatchId()));
            } else {
                // The flag is cleared on the model itself, so later binds take the plain branch
                // below.
                match.setIsScoreUpdate(false);
                Tools.SetViewBackgroundResource(
                        match.getIsHomeTeamChange() ? holder.homeScore : holder.guestScore
                        , 0
                        , 0);
            }
        } else {
            Tools.SetViewBackgroundResource(holder.homeScore, 0, 0);
            Tools.SetViewBackgroundResource(holder.guestScore, 0, 0);
        }
        //endregion
    }


    public void sendScoreUpdateMessage(int matchId) {
        Message msg = new Message();
        msg.what = WebConfig.MessageId_RealtimeMatchListAdapter2;
        msg.arg1 = matchId;
        // The 3-second delay is what ends the highlight, because the handler clears the flag and
        // triggers a rebind.
        ScoreUpdateHandler.sendMessageDelayed(msg, 3000);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter. That must be a thread with a looper, normally the UI thread.
     */
    final Handler ScoreUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WebConfig.MessageId_RealtimeMatchListAdapter2:
                    int matchId = msg.arg1;
                    // Ids are compared after the same ParseInt conversion used when posting. Only
                    // the first match with that id is cleared before the loop stops.
                    for (int i = 0; i < list.size(); i++) {
                        if (Tools.ParseInt(list.get(i).getMatchId()) == matchId) {
                            list.get(i).setIsScoreUpdate(false);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Caches the match row's child views, and ViewHolder.getViewHolder hands it back when a row is
     * recycled.
     */
    class Holder_Data extends ViewHolder {
        TextView tv_word;
        DashedLine img_span;
        ImageView img_video;
        TextView leagueName, status, leftTime, matchTime;
        TeamView_Lq homeInfo, guestInfo;
        TextView homeTeam, guestTeam;
        TextView homeScore, guestScore;
        TextView color;
        TextView match_codeString;

        public Holder_Data(View rootView) {
            super(rootView);
        }
    }
    //endregion
}

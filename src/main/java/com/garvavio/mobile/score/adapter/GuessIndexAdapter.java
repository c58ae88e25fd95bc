/*
 * Turns a paged list of Zq_Match football matches into list rows showing league and date, team
 * names with optional ranks, join count, a hot marker, half-time score and live status with score.
 * A row whose match has isScoreUpdate set gets a highlight background for a short time.
 * updateItemView paints the highlight and calls sendScoreUpdateMessage. About nine seconds later
 * ScoreUpdateHandler clears the flag and calls notifyDataSetChanged. That re-binds the row with
 * the plain background. View types 1 and 2 share the match row, and every other type is delegated
 * to the base class's getView_msgData.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.TeamView;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.Date;
import java.util.List;

public class GuessIndexAdapter extends BasePageAdapter<Zq_Match>           {

    /**
     * Receives row taps as ItemClick(match, "2", "").
     */
    ItemClickCallBackNew itemCallBack;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter. Its only job is to end the score highlight that updateItemView starts.
     */
    final Handler ScoreUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20150117:
                    int matchId = msg.arg1;
                    // Linear search comparing the parsed matchId of each list entry with arg1.
                    // Only the first hit is cleared. If the match has left the list meanwhile,
                    // nothing happens.
                    for (int i = 0; i < list.size(); i++) {
                        if (Tools.ParseInt(list.get(i).matchId) == matchId) {
                            list.get(i).isScoreUpdate = false;
                            // Re-binding sends the row back through updateItemView, which now sees
                            // isScoreUpdate false and restores the plain background.
                            notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        }
    };

    public GuessIndexAdapter(List<Zq_Match> list, Context mContext, ItemClickCallBackNew callBack,IListCallBack listCallBack) {
        super(list, mContext,listCallBack);
        this.itemCallBack = callBack;
    }

    @Override
    public int getViewTypeCount() {
        // getView routes types 1 and 2 to the match row and everything else to the base message
        // view. ListView requires every value from getItemViewType to be below this count.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
            case 2:
                return getView_itemData(position, convertView);
            default:
                return getView_msgData();
        }
    }

    /**
     * A recycled convertView is assumed to carry a Holder from createItemView. Types 1 and 2 both
     * produce that layout, so reuse across them is consistent.
     */
    public View getView_itemData(int position, View convertView) {
        Holder viewHolder;
        if (convertView == null) {
            viewHolder = createItemView();
        } else {
            viewHolder = (Holder)ViewHolder.getViewHolder(convertView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder createItemView() {
        int layout = R.layout.guess_index_item;

        // Inflated without a parent, so the root's XML layout params are not applied against the
        // list.
        View view = LayoutInflater.from(context).inflate(layout, null);
        Holder holder = new Holder(view);
        holder.line_usercount = (LinearLayout) view.findViewById(R.id.line_usercount);
        holder.tv_league = (TextView) view.findViewById(R.id.tv_league);
        holder.tv_score = (TextView) view.findViewById(R.id.tv_score);
        holder.tv_lefttime = (TextView) view.findViewById(R.id.tv_lefttime);
        holder.tv_halfScore = (TextView) view.findViewById(R.id.tv_halfScore);

        holder.tev_hometeam = (TeamView) view.findViewById(R.id.tev_hometeam);
        holder.tev_guestteam = (TeamView) view.findViewById(R.id.tev_guestteam);

        holder.tv_usercount = (TextView) view.findViewById(R.id.tv_usercount);
        holder.img_hot = (ImageView) view.findViewById(R.id.img_hot);
        return holder;
    }

    private void updateItemView(Holder holder, int position) {
        Zq_Match match = getItem(position);

        // Four fixed colours for the join-count strip, chosen by match.hasExpert first and
        // ConfigManager.bYJ() second.
        holder.line_usercount.setBackgroundColor(Color.parseColor(match.hasExpert ? (ConfigManager.bYJ() ? "#132D2F" : "#9FCFDD") : (ConfigManager.bYJ() ? "#1D1D1D" : "#BFBFBF")));


        holder.tv_league.setText(match.getDateString2() + " " + match.leagueName);


        // Ranks appear only when the setting is on and the rank is non-empty, for example rank_h
        // "5" becomes "[5]". rank_h and rank_g must be non-null because equals is called on them.
        boolean isShowRank = ConfigManager.isShowRank(context);
        String rankh = "", rankg = "";
        if (isShowRank) {
            rankh = match.rank_h.equals("") ? "" : "[" + match.rank_h + "]";
            rankg = match.rank_g.equals("") ? "" : "[" + match.rank_g + "]";
        }

        holder.tev_hometeam.setTeamSpan(match.name_h, 0, 0, rankh, false);
        holder.tev_guestteam.setTeamSpan(match.name_g, 0, 0, rankg, true);


        holder.tv_usercount.setText(match.joinCount);

        // Visibility is set in both branches because a recycled row may still carry GONE from an
        // earlier match.
        if(ScoreApplication.guessKind==2 && Tools.ParseInt(match.joinCount)==0){
            holder.tv_usercount.setVisibility(View.GONE);
        }else{
            holder.tv_usercount.setVisibility(View.VISIBLE);
        }


        holder.img_hot.setVisibility(match.isHot?View.VISIBLE:View.GONE);

        String crownStatus = match.getCrownChupanString();
        // Half-time text, for example halfScore_h 1 and halfScore_g 0 gives "(1:0)", or empty when
        // hasFirstHalfScore is false.
        String half = match.hasFirstHalfScore() ? "(" + match.halfScore_h + ":" + match.halfScore_g + ")" : "";

        // The indices mark where each part starts so the two parts get separate colours. An empty
        // part just yields a zero-length span.
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        int index = builder2.length();
        builder2.append(crownStatus);
        int index2 = builder2.length();
        builder2.append(half);
        int index3 = builder2.length();
        builder2.setSpan(new ForegroundColorSpan(Tools.GetColorInt("matchtime")), index, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new ForegroundColorSpan(Tools.GetColorInt("halfscore")), index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_halfScore.setText(builder2);

        // Running or finished states show a coloured status in tv_lefttime and a styled score in
        // tv_score. Other states leave tv_lefttime empty and put the status text itself in
        // tv_score.
        if (Zq_Match.needDisplayScore(match.status)) {

            String statusStr = match.getMatchStatusOrMinutString();
            String scoreStr = match.score_h + ":" + match.score_g;


            SpannableStringBuilder builder = new SpannableStringBuilder();
            index = builder.length();
            builder.append(statusStr);
            index2 = builder.length();

            builder.setSpan(new ForegroundColorSpan(Zq_Match.getMatchStatusColor(match.status)), index, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_lefttime.setText(builder);


            SpannableStringBuilder builder3 = new SpannableStringBuilder();
            index2 = builder3.length();
            builder3.append(scoreStr);
            index3 = builder3.length();

            builder3.setSpan(new ForegroundColorSpan(Zq_Match.getMatchScoreColor(match.status)), index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan with an int takes pixels, so 16dp is converted first.
            builder3.setSpan(new AbsoluteSizeSpan(Tools.dip2px(context, 16)), index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder3.setSpan(new StyleSpan(Typeface.BOLD), index2, index3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tv_score.setText(builder3);


        } else {
            holder.tv_lefttime.setText("");
            holder.tv_score.setText(match.getMatchStatusString());
            holder.tv_score.setTextColor(Zq_Match.getMatchStatusColor(match.status));
        }

        // updateTime is compared in milliseconds. For example, a score changed 3 s ago is under 10
        // s, so the row is highlighted and a clear is posted 9 s later. Every re-bind inside the
        // window posts another clear, which is harmless. Past 10 s the flag is dropped here
        // without a refresh.
        if (match.isScoreUpdate) {
            if (new Date().getTime()- match.updateTime < 10 * 1000) {
                Tools.SetViewBackgroundResource(holder.rootView, R.drawable.kive_li2, R.drawable.kive_li2_skin_yj);
                sendScoreUpdateMessage(Tools.ParseInt(match.matchId));
            } else {
                Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
                match.isScoreUpdate = false;
            }
        }else {
            Tools.SetViewBackgroundResource(holder.rootView, R.drawable.selector_bg_realtime_null, R.drawable.selector_bg_realtime_skin_yj);
        }


        // A fresh listener is set on each bind so a recycled row reports the match it currently
        // shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCallBack.ItemClick(match, "2", "");
            }
        });

    }


    /**
     * Uses the same what code that ScoreUpdateHandler switches on, with the match id in arg1. The
     * 9 s delay ends the highlight just before the 10 s window in updateItemView.
     */
    public void sendScoreUpdateMessage(int MatchID) {
        Message message = new Message();
        message.what = 20150117;
        message.arg1 = MatchID;
        ScoreUpdateHandler.sendMessageDelayed(message, 9 * 1000);
    }


    /**
     * Fields are filled once in createItemView and reused on every bind. rootView comes from the
     * ViewHolder base.
     */
    class Holder extends ViewHolder {
        LinearLayout line_usercount;
        TextView tv_league;
        TextView tv_score;
        TextView tv_lefttime;
        TextView tv_halfScore;//半场比分
        TeamView tev_hometeam;
        TeamView tev_guestteam;
        TextView tv_usercount;
        ImageView img_hot;//热门


        public Holder(View view) {
            super(view);
        }
    }
}

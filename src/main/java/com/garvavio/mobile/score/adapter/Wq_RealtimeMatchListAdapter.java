/*
 * Binds a list of Wq_Match rows to list-item views showing round, league, start time, status, both
 * teams and seven score columns per side, and hands items marked as ads to Tools.GetADView. When a
 * match carries a nonzero update bitmask from getUpValue, getView repaints the flagged score cells
 * through changeTextColor and changeTextColor2, adds up the flags they acted on, and calls
 * sendMatchUpdateMessage. That posts a message which RealtimeMatchUpdateHandler receives eight
 * seconds later; it finds the match by id, passes the flags to its ReduceIntValue and refreshes
 * the list so the cells are redrawn. CloseADItem, the callback given to each ad view, only
 * refreshes the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FollowMatchCallBack;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Wq_Match;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/** 即时比分列表的适配器 */
public class Wq_RealtimeMatchListAdapter extends ScoreListAdapter<Wq_Match> implements ADCloseCallBack {

    /**
     * Receives the match id when a row's follow button is tapped; the adapter itself only flips
     * the button's selected state.
     */
    FollowMatchCallBack followMatchCallBack;
    PullToRefreshListView pullToRefreshListView;

    /**
     * Receives the delayed messages posted by sendMatchUpdateMessage; built with the no-argument
     * constructor, it is tied to the looper of the thread that constructs the adapter, and it
     * changes list and refreshes the views there.
     */
    final Handler RealtimeMatchUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case WebConfig.MessageId_WqRealtimeMatchUpdate:
                    int matchId = msg.getData().getInt("matchId");
                    int upValue = msg.getData().getInt("upValue");
                    // The match is looked up by id because the message carries no position; if no
                    // row has that id, for example after the list was replaced, the message does
                    // nothing.
                    for (int i = 0; i < list.size(); i++) {
                        Wq_Match match = list.get(i);
                        // Match ids are held as strings on the model, so each is parsed before
                        // comparing with the int taken from the bundle.
                        if (Tools.ParseInt(match.getMatchId()) == matchId) {
                            match.ReduceIntValue(upValue);
                            notifyDataSetChanged();
                            // Stops at the first row with that id, so any later row with the same
                            // id keeps its flags.
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    public void CloseADItem() {
        //刷新数据源
        notifyDataSetChanged();
    }

    public Wq_RealtimeMatchListAdapter(List<Wq_Match> list, Context context, FollowMatchCallBack followMatchCallBack,
                                       PullToRefreshListView pullToRefreshListView) {
        super(list, context);
        this.followMatchCallBack = followMatchCallBack;
        this.pullToRefreshListView = pullToRefreshListView;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        final Wq_Match match = list.get(position);
        // Ad rows skip the holder logic and get their own view, with this adapter passed as the
        // ADCloseCallBack.
        if (match.isADItem())
            return Tools.GetADView(context, match.getADItem(), this);

        final Holder holder;
        final int itemId = R.layout.wq_realtime_match_item;

        // A recycled view is reused only if it carries this layout's id, which is set at inflation
        // below; views from elsewhere, such as ad rows, fail the check unless they carry the same
        // id, and a fresh layout is inflated instead of casting their tag to Holder.
        if (convertView != null && convertView.getId() == itemId)
            holder = (Holder) convertView.getTag();
        else {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(itemId, null);

            holder.tv_round = (TextView) convertView.findViewById(R.id.tv_round);
            holder.tv_league = (TextView) convertView.findViewById(R.id.tv_league);
            holder.tv_matchTime = (TextView) convertView.findViewById(R.id.tv_matchTime);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.btn_follow = (Button) convertView.findViewById(R.id.btn_follow);
            holder.img_hometeam = (ImageView) convertView.findViewById(R.id.img_hometeam);
            holder.tv_hometeam = (TextView) convertView.findViewById(R.id.tv_hometeam);
            holder.tv_hscore1 = (TextView) convertView.findViewById(R.id.tv_hscore1);
            holder.tv_hscore2 = (TextView) convertView.findViewById(R.id.tv_hscore2);
            holder.tv_hscore3 = (TextView) convertView.findViewById(R.id.tv_hscore3);
            holder.tv_hscore4 = (TextView) convertView.findViewById(R.id.tv_hscore4);
            holder.tv_hscore5 = (TextView) convertView.findViewById(R.id.tv_hscore5);
            holder.tv_hscore6 = (TextView) convertView.findViewById(R.id.tv_hscore6);
            holder.tv_hscore7 = (TextView) convertView.findViewById(R.id.tv_hscore7);

            holder.img_guestteam = (ImageView) convertView.findViewById(R.id.img_guestteam);
            holder.tv_guestteam = (TextView) convertView.findViewById(R.id.tv_guestteam);
            holder.tv_gscore1 = (TextView) convertView.findViewById(R.id.tv_gscore1);
            holder.tv_gscore2 = (TextView) convertView.findViewById(R.id.tv_gscore2);
            holder.tv_gscore3 = (TextView) convertView.findViewById(R.id.tv_gscore3);
            holder.tv_gscore4 = (TextView) convertView.findViewById(R.id.tv_gscore4);
            holder.tv_gscore5 = (TextView) convertView.findViewById(R.id.tv_gscore5);
            holder.tv_gscore6 = (TextView) convertView.findViewById(R.id.tv_gscore6);
            holder.tv_gscore7 = (TextView) convertView.findViewById(R.id.tv_gscore7);

            // Setting the layout id marks the view as one this branch built, which the reuse check
            // above relies on.
            convertView.setId(itemId);
            convertView.setTag(holder);

        }

        //关注比赛按钮
        holder.btn_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind so the captured match is the one now at
                // this position; the selected state is flipped locally at once and is reset from
                // match.isFollow() on the next bind.
                followMatchCallBack.followUnfollowMatch(match.getMatchId());
                holder.btn_follow.setSelected(!holder.btn_follow.isSelected());
            }
        });

        // Both branches set both icons, because a recycled row may still show a previous match;
        // while unfinished, getFaQiuQiang() of "1" shows only the home icon, "2" only the guest
        // icon, and any other value hides both.
        if (match.isFinish()) {
            holder.img_hometeam.setVisibility(View.INVISIBLE);
            holder.img_guestteam.setVisibility(View.INVISIBLE);
        } else {
            holder.img_hometeam.setVisibility((match.getFaQiuQiang().equals("1")) ? View.VISIBLE : View.INVISIBLE);
            holder.img_guestteam.setVisibility((match.getFaQiuQiang().equals("2")) ? View.VISIBLE : View.INVISIBLE);
        }

        holder.btn_follow.setSelected(match.isFollow());

        String roundString = match.getRound();

        // Swaps three simplified characters in the round text for their traditional forms and
        // leaves all others unchanged.
        if (ConfigManager.isLangFanTi()) {
            roundString = roundString.replace("轮", "輪").replace("赛", "賽").replace("强", "強");
        }

        holder.tv_round.setText(roundString);

        holder.tv_league.setText(ConfigManager.isLangFanTi() ? match.getLeagueName_f() : match.getLeagueName());

        //比赛时间
        holder.tv_matchTime.setText(Tools.FormatTimeString(match.getMatchTime(), "HH:mm"));

        //比赛状态
        holder.tv_status.setText(Wq_Match.GetStatusText(match.getStatus()));

        // A non-empty second name is appended on a new line; an empty one leaves the single name.
        if (ConfigManager.isLangFanTi()) {
            String homeTeam = match.getHomeTeam_f();
            if (!match.getHomeTeam2_f().equals(""))
                homeTeam += "\n" + match.getHomeTeam2_f();
            holder.tv_hometeam.setText(homeTeam);
        }
        else {
            String homeTeam = match.getHomeTeam();
            if (!match.getHomeTeam2().equals(""))
                homeTeam += "\n" + match.getHomeTeam2();
            holder.tv_hometeam.setText(homeTeam);
        }

        // Columns one to five may carry a superscript extra score, while column six and the total
        // in column seven are plain text; these calls reset every cell on each bind before the
        // highlighting below overwrites flagged ones.
        showScoreText(holder.tv_hscore1, match.gethScore12(), match.gethScore1());
        showScoreText(holder.tv_hscore2, match.gethScore22(), match.gethScore2());
        showScoreText(holder.tv_hscore3, match.gethScore32(), match.gethScore3());
        showScoreText(holder.tv_hscore4, match.gethScore42(), match.gethScore4());
        showScoreText(holder.tv_hscore5, match.gethScore52(), match.gethScore5());
        holder.tv_hscore6.setText(match.gethScore6());
        holder.tv_hscore7.setText(match.gethScore());


        if (ConfigManager.isLangFanTi()) {
            String guestTeam = match.getGuestTeam_f();
            if (!match.getGuestTeam2_f().equals(""))
                guestTeam += "\n" + match.getGuestTeam2_f();
            holder.tv_guestteam.setText(guestTeam);
        } else {
            String guestTeam = match.getGuestTeam();
            if (!match.getGuestTeam2().equals(""))
                guestTeam += "\n" + match.getGuestTeam2();
            holder.tv_guestteam.setText(guestTeam);
        }

        showScoreText(holder.tv_gscore1, match.getgScore12(), match.getgScore1());
        showScoreText(holder.tv_gscore2, match.getgScore22(), match.getgScore2());
        showScoreText(holder.tv_gscore3, match.getgScore32(), match.getgScore3());
        showScoreText(holder.tv_gscore4, match.getgScore42(), match.getgScore4());
        showScoreText(holder.tv_gscore5, match.getgScore52(), match.getgScore5());
        holder.tv_gscore6.setText(match.getgScore6());
        holder.tv_gscore7.setText(match.getgScore());

        // Finished matches hide column six and color status and totals red; unfinished ones show
        // column six and use blue, and both branches are needed because rows are recycled.
        if (match.isFinish()) {
            holder.tv_hscore6.setVisibility(View.INVISIBLE);
            holder.tv_gscore6.setVisibility(View.INVISIBLE);

            holder.tv_status.setTextColor(ColorCls.gi(ColorCls.DayNightColor.red));
            holder.tv_hscore7.setTextColor(ColorCls.gi(ColorCls.DayNightColor.red));
            holder.tv_gscore7.setTextColor(ColorCls.gi(ColorCls.DayNightColor.red));
        } else {
            holder.tv_hscore6.setVisibility(View.VISIBLE);
            holder.tv_gscore6.setVisibility(View.VISIBLE);

            holder.tv_status.setTextColor(ColorCls.gi(ColorCls.DayNightColor.blue));
            holder.tv_hscore7.setTextColor(ColorCls.gi(ColorCls.DayNightColor.blue));
            holder.tv_gscore7.setTextColor(ColorCls.gi(ColorCls.DayNightColor.blue));
        }

        //显示比分颜色
        int upValue = match.getUpValue();
        // upValue is a bitmask of changed cells; zero skips highlighting and leaves the plain text
        // set above, and each helper returns only the flags it found and repainted.
        if (upValue != 0) {
            int sendUpValue = 0;

            // Each call pairs a main-score flag with a superscript flag for one column; if both
            // are in upValue both are added and the whole cell is repainted, and if only the
            // superscript flag is, only the superscript is.
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.h1.intValue(), Wq_Match.EnumUpdateIntValue.h12.intValue(), holder.tv_hscore1, match.gethScore1(), match.gethScore12());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.h2.intValue(), Wq_Match.EnumUpdateIntValue.h22.intValue(), holder.tv_hscore2, match.gethScore2(), match.gethScore22());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.h3.intValue(), Wq_Match.EnumUpdateIntValue.h32.intValue(), holder.tv_hscore3, match.gethScore3(), match.gethScore32());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.h4.intValue(), Wq_Match.EnumUpdateIntValue.h42.intValue(), holder.tv_hscore4, match.gethScore4(), match.gethScore42());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.h5.intValue(), Wq_Match.EnumUpdateIntValue.h52.intValue(), holder.tv_hscore5, match.gethScore5(), match.gethScore52());

            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.g1.intValue(), Wq_Match.EnumUpdateIntValue.g12.intValue(), holder.tv_gscore1, match.getgScore1(), match.getgScore12());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.g2.intValue(), Wq_Match.EnumUpdateIntValue.g22.intValue(), holder.tv_gscore2, match.getgScore2(), match.getgScore22());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.g3.intValue(), Wq_Match.EnumUpdateIntValue.g32.intValue(), holder.tv_gscore3, match.getgScore3(), match.getgScore32());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.g4.intValue(), Wq_Match.EnumUpdateIntValue.g42.intValue(), holder.tv_gscore4, match.getgScore4(), match.getgScore42());
            sendUpValue += changeTextColor(upValue, Wq_Match.EnumUpdateIntValue.g5.intValue(), Wq_Match.EnumUpdateIntValue.g52.intValue(), holder.tv_gscore5, match.getgScore5(), match.getgScore52());

            // Column six and the total have no superscript, so a single flag decides each of them.
            sendUpValue += changeTextColor2(upValue, Wq_Match.EnumUpdateIntValue.h6.intValue(), holder.tv_hscore6, match.gethScore6());
            sendUpValue += changeTextColor2(upValue, Wq_Match.EnumUpdateIntValue.h.intValue(), holder.tv_hscore7, match.gethScore());

            sendUpValue += changeTextColor2(upValue, Wq_Match.EnumUpdateIntValue.g6.intValue(), holder.tv_gscore6, match.getgScore6());
            sendUpValue += changeTextColor2(upValue, Wq_Match.EnumUpdateIntValue.g.intValue(), holder.tv_gscore7, match.getgScore());

            //发送信息给Handler，处理延时把颜色全部变为正常色
            if (sendUpValue != 0)
                sendMatchUpdateMessage(Tools.ParseInt(match.getMatchId()), sendUpValue);
        }

        return convertView;
    }


    /**
     * 显示比分，附加比分以上标显示
     */
    private void showScoreText(TextView tvShow, String Score2,
                               String Score) {
        // An empty extra score shows the main score alone; otherwise the extra is appended as an
        // HTML superscript inside a font tag whose color attribute is the ColorCls.gs value for
        // blue.
        if (Score2.equals(""))
            tvShow.setText(Score);
        else {

            tvShow.setText(Html.fromHtml(Score + "<font  color=\"" + ColorCls.gs(ColorCls.DayNightColor.blue) + "\"><sup>" + Score2 + "</sup></font>"));

        }
    }

    /**
     * 根据指令对比分变色
     *
     * @param upValue 待判断的变量
     * @param subValue 子变量之一
     * @param subValue2 子变量之二
     * @param tvShow 显示比分的TextView
     * @param Score 正比分
     * @param Score2 附加比分（上标显示）
     * @return 如达到显示值，返回命令值，否则返回0
     */
    private int changeTextColor(int upValue, int subValue, int subValue2, TextView tvShow, String Score, String Score2) {
        int rtnValue = 0;

        // A flag counts only if all of its bits are set in upValue; with flags 1 and 2, upValue 3
        // returns 3 and the whole cell goes through ColorCls.gh with red, upValue 2 returns 2 and
        // only the superscript goes through ColorCls.gf with red, and upValue 4 returns 0 and
        // leaves the text untouched.
        if ((subValue & upValue) == subValue) {
            rtnValue += subValue;

            if ((subValue2 & upValue) == subValue2)
                rtnValue += subValue2;

            tvShow.setText(ColorCls.gh(ColorCls.DayNightColor.red,
                    Score + "<sup>" + Score2 + "</sup>"));
        } else if ((subValue2 & upValue) == subValue2) {
            rtnValue += subValue2;
            tvShow.setText(Html.fromHtml(Score + ColorCls.gf(ColorCls.DayNightColor.red, "<sup>" + Score2
                    + "</sup>")));
        }

        return rtnValue;
    }


    /**
     * 根据指令对比分变色
     *
     * @param upValue 待判断的变量
     * @param subValue 子变量之一
     * @param tvShow 显示比分的TextView
     * @param Score 比分
     * @return 如达到显示值，返回命令值，否则返回0
     */
    private int changeTextColor2(int upValue, int subValue, TextView tvShow, String Score) {
        int rtnValue = 0;

        // Same bit test as changeTextColor with one flag: when all its bits are set it returns
        // subValue and repaints the text through ColorCls.gh with red, otherwise it returns 0 and
        // changes nothing.
        if ((subValue & upValue) == subValue) {
            rtnValue += subValue;

            tvShow.setText(ColorCls.gh(ColorCls.DayNightColor.red,
                    Score));
        }

        return rtnValue;
    }

    /**
     * 发送比分更新指令到Handler
     *
     * @param upValue : 更新命令
     */
    public void sendMatchUpdateMessage(int matchId, int upValue) {
        // Packs the match id and the flags into a bundle and posts it with an 8 * 1000 ms delay,
        // so a changed score stays highlighted for eight seconds before the handler clears it.
        Message msg = new Message();
        msg.what = WebConfig.MessageId_WqRealtimeMatchUpdate;
        Bundle bundle = new Bundle();
        bundle.putInt("matchId", matchId);
        bundle.putInt("upValue", upValue);
        msg.setData(bundle);
        RealtimeMatchUpdateHandler.sendMessageDelayed(msg, 8 * 1000);
    }

    /**
     * Caches the child views of one inflated row; score fields 1 to 5 per side can take
     * superscripts, while 6 and 7 cannot.
     */
    class Holder {
        TextView tv_round;
        TextView tv_league;
        TextView tv_matchTime;
        TextView tv_status;
        ImageView img_hometeam;
        TextView tv_hometeam;
        TextView tv_hscore1;
        TextView tv_hscore2;
        TextView tv_hscore3;
        TextView tv_hscore4;
        TextView tv_hscore5;
        TextView tv_hscore6;
        TextView tv_hscore7;

        ImageView img_guestteam;
        TextView tv_guestteam;
        TextView tv_gscore1;
        TextView tv_gscore2;
        TextView tv_gscore3;
        TextView tv_gscore4;
        TextView tv_gscore5;
        TextView tv_gscore6;
        TextView tv_gscore7;

        Button btn_follow;
    }

}

/*
 * Binds Lq_Match entries into a paged list. View type 1 is a match row; every other type comes
 * from BasePageAdapter's getView_msgData. A match row shows league, status, time, teams, scores,
 * the handicap split between home and guest sides, and a join count whose background depends on
 * expert presence and ConfigManager.bYJ(). When a score update is recorded, the changed side is
 * highlighted for up to 10 seconds. Each bind inside that window posts a message 3 seconds later
 * that clears the flag and refreshes the list. Row taps go to ItemClickCallBackNew.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.Lq_Match;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.Date;
import java.util.List;

public class Lq_GuessIndexAdapter extends BasePageAdapter<Lq_Match> {
    ItemClickCallBackNew itemCallBack;

    public Lq_GuessIndexAdapter(List<Lq_Match> list, Context context, ItemClickCallBackNew itemCallBack, IListCallBack listCallBack) {
        super(list, context, listCallBack);
        this.itemCallBack = itemCallBack;
    }

    /**
     * There are two row kinds, match rows and message rows. getItemViewType, used below, decides
     * which kind each position is.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // Only type 1 gets the recycled view. Message rows are built by getView_msgData without
        // it.
        return getItemViewType(position) == 1 ? getView_itemData(position, itemView) : getView_msgData();
    }

    public View getView_itemData(int position, View itemView) {
        Holder viewHolder;
        // Match rows have their own view type, so a recycled itemView here came from a match row
        // and holds a Holder.
        if (itemView == null) {
            viewHolder = createItemView();
        } else {
            // 获取已存储的视图支架
            viewHolder = (Holder)ViewHolder.getViewHolder(itemView);
        }
        updateItemView(viewHolder, position);
        return viewHolder.rootView;
    }

    private Holder createItemView() {
		int itemResId = R.layout.guess_index_item_lq_new;
        View convertView = LayoutInflater.from(context).inflate(itemResId, null);
        Holder holder = new Holder(convertView);

        holder.leagueName = (TextView) convertView.findViewById(R.id.leagueName2);
        holder.status = (TextView) convertView.findViewById(R.id.status2);
        holder.leftTime = (TextView) convertView.findViewById(R.id.leftTime2);

        holder.matchTime = (TextView) convertView.findViewById(R.id.matchTime2); //开赛时间
        holder.homeInfo = (TextView) convertView.findViewById(R.id.homeInfo); //主队让分情况
        holder.guestInfo = (TextView) convertView.findViewById(R.id.guestInfo); //客队让分情况

        holder.homeTeam = (TextView) convertView.findViewById(R.id.hometeam); //主队球队
        holder.guestTeam = (TextView) convertView.findViewById(R.id.guestteam); //客队球队
        holder.homeScore = (TextView) convertView.findViewById(R.id.homescore); //主队比分
        holder.guestScore = (TextView) convertView.findViewById(R.id.guestscore); //客队比分

        holder.tv_usercount = (TextView) convertView.findViewById(R.id.tv_usercount); //参与人数
        holder.line_usercount = (LinearLayout) convertView.findViewById(R.id.line_usercount); //参与人数的背景行

        holder.img_hot = (ImageView) convertView.findViewById(R.id.img_hot); //热门标志
        return holder;
    }

    private void updateItemView(Holder holder, int position) {
        final Lq_Match match = getItem(position);

        String bgColor;
        holder.tv_usercount.setText(match.getJoinCount());

        // 有推荐高手时用不同的背景色
        if(match.isHasExpert()){
            // bYJ() selects the dark colour pair. Each pair has one colour for matches with an
            // expert and one for matches without.
            bgColor = ConfigManager.bYJ() ? "#132D2F" : "#9FCFDD";
        }else{
            bgColor = ConfigManager.bYJ() ? "#1D1D1D" : "#BFBFBF";
        }

        holder.line_usercount.setBackgroundColor(Color.parseColor(bgColor));

        holder.leagueName.setText(match.getLeagueName());
        holder.status.setText(Lq_Match.GetStatusText(match.getLeagueId(), match.getStatus()));
        holder.leftTime.setText(match.getLeftTime());

        // Only hours and minutes of the match time are shown.
        holder.matchTime.setText(Tools.FormatTimeString(match.getMatchTime(), "HH:mm"));
        holder.homeTeam.setText(match.getHomeTeam());
        holder.guestTeam.setText(match.getGuestTeam());

        holder.homeScore.setText(match.getHomeTeamScore()); //比分
        holder.guestScore.setText(match.getGuestTeamScore());

        holder.homeScore.setTextColor(match.getMatchScoreColor());
        holder.guestScore.setTextColor(match.getMatchScoreColor());

        holder.img_hot.setVisibility(match.isHot() ? View.VISIBLE : View.GONE);
        // 盘口：负数显示在客队一侧
        String pk = match.getPanKou();
        // getPanKou() must be non-null. A negative handicap goes to the guest side without its
        // sign, and any other value goes to the home side. So "-3.5" shows "3.5" on the guest
        // side, "3.5" shows on the home side, and "" leaves both empty.
        holder.homeInfo.setText(pk.startsWith("-") ? "" : pk);
        holder.guestInfo.setText(pk.startsWith("-") ? pk.substring(1) : "");

        if (match.getIsScoreUpdate()) {
            // Both backgrounds are cleared first, so a recycled view never keeps a highlight left
            // from another match.
            Tools.SetViewBackgroundResource(holder.homeScore, 0, 0);
            Tools.SetViewBackgroundResource(holder.guestScore, 0, 0);
            // The update time is compared in epoch milliseconds. Inside 10000 ms, the changed side
            // flashes unless the status is -1, and a clear message is scheduled. Outside the
            // window, the flag is dropped on this bind.
            if (new Date().getTime() - match.getUpdateTime() < 10000) {
                // 设置比分背景闪烁颜色
                if (match.getStatus() != -1) {
                    // 闪烁效果
                    Tools.SetViewBackgroundResource(match.getIsHomeTeamChange() ? holder.homeScore : holder.guestScore,
                            R.color.yellow, R.color.yellowcard_color_skin_yj);
                }
                // 延迟发消息以清除更新标志
                sendScoreUpdateMessage(Tools.ParseInt(match.getMatchId()));
            } else {
                // 清除
                match.setIsScoreUpdate(false);
                // Once the window has passed, the flag is dropped and the side that changed
                // is reset.
                Tools.SetViewBackgroundResource(match.getIsHomeTeamChange() ? holder.homeScore : holder.guestScore, 0, 0);
            }
        } else {
            // 清除
            Tools.SetViewBackgroundResource(holder.homeScore, 0, 0);
            Tools.SetViewBackgroundResource(holder.guestScore, 0, 0);
        }

        // A new listener is set on each bind, so a recycled view reports the match bound now.
        // Every tap passes "2" as the second argument.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCallBack.ItemClick(match,"2","");
            }
        });

    }

    /**
     * The base ViewHolder keeps rootView. ViewHolder.getViewHolder returns this holder for a
     * recycled view.
     */
    class Holder extends ViewHolder {
        TextView leagueName;
        TextView status;
        TextView leftTime;

        TextView matchTime; //开赛时间
        TextView homeInfo;
        TextView guestInfo;

        TextView homeTeam; //主队球队
        TextView guestTeam; //客队球队
        TextView homeScore; //主队比分
        TextView guestScore; //客队比分

        TextView tv_usercount;
        LinearLayout line_usercount;

        ImageView img_hot;

        public Holder(View rootView) {
            super(rootView);
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the adapter; that
     * thread must have a Looper. Only the what value used in sendScoreUpdateMessage is handled,
     * and others are ignored.
     */
    final Handler ScoreUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20150118:
                    int matchId = msg.arg1;
                    // 清除该比赛的比分更新标志
                    for (int i = 0; i < list.size(); i++) {
                        if (Tools.ParseInt(list.get(i).getMatchId()) == matchId) {
                            list.get(i).setIsScoreUpdate(false);
                            notifyDataSetChanged();

                            break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The match id travels in arg1 and is delivered 3000 ms later. Several binds within the flash
     * window queue several messages; the first one clears the flag, and the rest find it already
     * clear.
     */
    public void sendScoreUpdateMessage(int matchId) {
        Message msg = new Message();
        msg.what = 20150118;
        msg.arg1 = matchId;
        ScoreUpdateHandler.sendMessageDelayed(msg, 3000);
    }

}

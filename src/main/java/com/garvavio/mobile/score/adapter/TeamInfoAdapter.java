/*
 * Feeds a paged list of a team's matches, mixing title rows, match rows and empty filler rows
 * chosen by the view type BasePageAdapter reports for each position. Match rows go through the
 * inner Item_1. Its GetHolder inflates team_info_item and caches the text views in a Holder_1, and
 * its SetHolder fills them from the Json_TeamInfo.MatchCls at that index. Tapping a match row
 * hands that match to the ItemClickCallBackNew given to the constructor, tagged with a fixed
 * action string.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.json.Json_TeamInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

public class TeamInfoAdapter extends BasePageAdapter<Json_TeamInfo.MatchCls> {

    /**
     * Receives each tapped match; it is set once in the constructor and shared by every match row.
     */
    ItemClickCallBackNew itemClickCallBack;
    public TeamInfoAdapter(Context context, List<Json_TeamInfo.MatchCls> datas, IListCallBack pageCallBack, ItemClickCallBackNew itemClickCallBack) {
        super(datas, context, pageCallBack);
        this.itemClickCallBack = itemClickCallBack;
    }

    /**
     * Three kinds of row: type 1 is a title, 2 is a match and anything else is empty; Android
     * requires every value getItemViewType returns to fall below this count so recycled views are
     * grouped correctly.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Title and empty rows are requested from getView_simpleView without convertView; only
        // match rows receive convertView for possible reuse.
        int type = this.getItemViewType(position);
        switch (type) {
            case 1:
                {
                int resId = R.layout.team_info_title;
                return getView_simpleView(resId);
                }
            case 2:
                {
                // A new Item_1 is made per call, which is cheap because it has no fields of its
                // own; only what convertView carries survives between binds.
                Item_1 item = new Item_1();
                return item.GetView(0, position, convertView);
                }
            default:
                {
                int resId = R.layout.empty;
                return getView_simpleView(resId);
                }
        }
    }

    class Item_1 extends BaseAdapterViewItem<Holder_1> {

        @Override
        public Holder_1 GetHolder() {
            int resId = R.layout.team_info_item;
            View rootView = getView_simpleView(resId);
            Holder_1 holder = new Holder_1(rootView);
            holder.tv_league = (TextView)rootView.findViewById(R.id.tv_league);
            holder.tv_date = (TextView)rootView.findViewById(R.id.tv_date);
            holder.tv_time = (TextView)rootView.findViewById(R.id.tv_time);
            holder.tv_home = (TextView)rootView.findViewById(R.id.tv_home);
            holder.tv_guest = (TextView)rootView.findViewById(R.id.tv_guest);
            holder.tv_score_h = (TextView)rootView.findViewById(R.id.tv_score_h);
            holder.tv_score_g = (TextView)rootView.findViewById(R.id.tv_score_g);
            holder.tv_pankou = (TextView)rootView.findViewById(R.id.tv_pankou);
            holder.tv_result = (TextView)rootView.findViewById(R.id.tv_result);

            return holder;
        }

        @Override
        public void SetHolder(Holder_1 holder, int listPosition, final int childPosition) {
            Json_TeamInfo.MatchCls o = list.get(childPosition);
            holder.tv_league.setText(o.SclassName);
            holder.tv_date.setText(Tools.FormatTimeString(o.MatchTime, "yy-MM-dd"));
            holder.tv_time.setText(Tools.FormatTimeString(o.MatchTime, "HH:mm"));
            holder.tv_home.setText(o.HomeTeam);
            holder.tv_guest.setText(o.AwayTeam);
            // Scores appear only once Zq_Match.isFinish accepts the parsed MatchState; otherwise
            // both score views are blanked so a recycled row never shows another match's score.
            if(Zq_Match.isFinish(Tools.ParseInt(o.MatchState))){
                holder.tv_score_h.setText(o.HomeScore);
                holder.tv_score_g.setText(o.AwayScore);
            }else {
                holder.tv_score_h.setText("");
                holder.tv_score_g.setText("");
            }
            holder.tv_pankou.setText(DataUtils.toDaxiaoPanKouString(o.Letgoal));
            // The three known result strings are turned into HTML in the win, draw and lose theme
            // colors respectively; any other result text is shown uncolored.
            if(o.Result.equals("赢")){
                holder.tv_result.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.win,o.Result));
            }else if(o.Result.equals("走")){
                holder.tv_result.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.draw,o.Result));
            }else if(o.Result.equals("输")){
                holder.tv_result.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.lose,o.Result));
            }else {
                holder.tv_result.setText(o.Result);
            }

            this.SetSpanLine(holder,childPosition,false);
            // The final copy lets the anonymous listener capture this row's match; the listener is
            // replaced on every bind, so a recycled view always reports the match it currently
            // shows.
            final Json_TeamInfo.MatchCls fo = o;
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action tag lets the shared callback tell this click apart from others it
                    // receives; the third argument is left empty.
                    itemClickCallBack.ItemClick(fo, "to_fenxi_zq", "");
                }
            });
        }


    }


    /**
     * Caches the nine text views of team_info_item so SetHolder can fill them without repeating
     * findViewById.
     */
    class Holder_1 extends ViewHolder {

        public TextView tv_league;
        public TextView tv_date;
        public TextView tv_time;
        public TextView tv_home;
        public TextView tv_guest;
        public TextView tv_score_h;
        public TextView tv_score_g;
        public TextView tv_pankou;
        public TextView tv_result;

        public Holder_1(View rootView) {
            super(rootView);
        }

    }


}

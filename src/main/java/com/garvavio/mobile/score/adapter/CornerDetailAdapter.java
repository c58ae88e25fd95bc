/*
 * Renders Json_SBDetail rows, each with a score, three odds values and a modify time, and marks
 * closed rows. Item types 1 and 2 both draw through Item_1, which inflates fenxi_zq_sbdetail_item
 * into a Holder_1 and fills it. Every other type falls to getView_msgData. Each row's odds are
 * compared with the following list item, and dataType decides the showCHNType flag for the pankou
 * column.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.json.Json_SBDetail;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

public class CornerDetailAdapter extends BasePageAdapter<Json_SBDetail> {

    /**
     * Set once in the constructor. Values 1 and 2 make SetHolder pass showCHNType true for pankou.
     */
    int dataType;

    public CornerDetailAdapter(Context context, List<Json_SBDetail> list, IListCallBack listCallBack, int dataType) {
        super(list, context, listCallBack);
        this.dataType = dataType;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                // A new Item_1 is made per call, with convertView passed through and 0 as the
                // parent position.
                return new Item_1().GetView(0, position, convertView);
            case 2:
                return new Item_1().GetView(0, position, convertView);
            default:
                return getView_msgData();
        }
    }

    class Item_1 extends BaseAdapterViewItem<Holder_1> {
        @Override
        public Holder_1 GetHolder() {
            View view = getView_simpleView(R.layout.fenxi_zq_sbdetail_item);
            Holder_1 holder = new Holder_1(view);
            holder.tvScore = (TextView) view.findViewById(R.id.tv_score);
            holder.tvOddsHome = (TextView) view.findViewById(R.id.tv_odds_home);
            holder.tvOddsPankou = (TextView) view.findViewById(R.id.tv_odds_pankou);
            holder.tvOddsAway = (TextView) view.findViewById(R.id.tv_odds_away);
            holder.tvFeng = (TextView) view.findViewById(R.id.tv_feng);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            return holder;
        }

        @Override
        public void SetHolder(Holder_1 holder, int PPosition, int position) {
            Json_SBDetail data = getItem(position);
            Json_SBDetail preData;
            // The comparison row is the next item, and the last row compares with itself. In a
            // 3-item list, position 2 uses item 2 as preData, so its odds match themselves.
            if (position < list.size() - 1) {
                preData = getItem(position + 1);
            } else {
                preData = data;
            }
            holder.tvScore.setText(data.Score);
            // With the constant first, equals stays false on a null IsClosed. A closed row hides
            // all three odds and shows tvFeng instead.
            if ("封".equals(data.IsClosed)) {
                holder.tvOddsHome.setVisibility(View.GONE);
                holder.tvOddsPankou.setVisibility(View.GONE);
                holder.tvOddsAway.setVisibility(View.GONE);
                holder.tvFeng.setVisibility(View.VISIBLE);
                holder.tvFeng.setText("封");
            } else {
                holder.tvOddsHome.setVisibility(View.VISIBLE);
                holder.tvOddsPankou.setVisibility(View.VISIBLE);
                holder.tvOddsAway.setVisibility(View.VISIBLE);
                holder.tvFeng.setVisibility(View.GONE);
                boolean showCHNType = dataType == 1 || dataType == 2;
                Tools.SetOddsTxtAndColor(holder.tvOddsHome, data.HomeOdds, preData.HomeOdds);
                // Only the pankou call takes the extra arguments: false and showCHNType.
                Tools.SetOddsTxtAndColor(holder.tvOddsPankou, data.PanKou, preData.PanKou, false, showCHNType);
                Tools.SetOddsTxtAndColor(holder.tvOddsAway, data.AwayOdds, preData.AwayOdds);
            }
            // ModifyTime is shown as hours, minutes and seconds only.
            holder.tvTime.setText(Tools.FormatTimeString(data.ModifyTime, "HH:mm:ss"));
            SetSpanLine(holder, position, false);
        }
    }

    /**
     * The six TextViews are assigned in Item_1.GetHolder, not in this constructor.
     */
    private class Holder_1 extends ViewHolder {

        public TextView tvScore;
        public TextView tvOddsHome;
        public TextView tvOddsPankou;
        public TextView tvOddsAway;
        public TextView tvFeng;
        public TextView tvTime;

        public Holder_1(View view) {
            super(view);
        }
    }
}

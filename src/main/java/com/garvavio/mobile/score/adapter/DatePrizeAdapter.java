/*
 * Lists GuessDatePrizeItem entries from the list held by ScoreListAdapter as rows of
 * guess_date_prize_item showing time, user name, rank, amount won and percent, with row colours
 * alternating by position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.GuessDatePrizeItem;

import java.util.List;

public class DatePrizeAdapter extends ScoreListAdapter<GuessDatePrizeItem> {

    public DatePrizeAdapter(List<GuessDatePrizeItem> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuessDatePrizeItem item=list.get(position);
        Holder holder;
        int ID = R.layout.guess_date_prize_item;

        // A recycled view is reused only when its id equals the layout id, which is set just after
        // inflation. Any other view is replaced by a new inflation.
        if(convertView != null && convertView.getId() == ID)
            holder = (Holder) convertView.getTag();
        else {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(ID, null);

            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_username=(TextView)convertView.findViewById(R.id.tv_username);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_percent = (TextView) convertView.findViewById(R.id.tv_percent);

            convertView.setTag(holder);
            convertView.setId(ID);
        }
        // Even rows get white and odd rows white2; each call also passes the matching
        // fx_item_skin_yj colour.
        if (position % 2 == 0)
            Tools.SetViewBackgroundResource(convertView, R.color.white, R.color.fx_item_skin_yj);
        else
            Tools.SetViewBackgroundResource(convertView, R.color.white2, R.color.fx_item_skin_yj2);
        // prizetime must have at least 8 characters, or substring throws. Characters 0 to 3 form
        // the first line, and characters 4 to 5 and 6 to 7 are joined by a hyphen on the second;
        // for example, "12345678" shows as "1234" and then "56-78".
        holder.tv_time.setText(item.getPrizetime().substring(0,4)+"\n"+item.getPrizetime().substring(4,6)+"-"+item.getPrizetime().substring(6,8));
        holder.tv_username.setText(item.getUsername());
        holder.tv_desc.setText(item.getPrizerank());
        holder.tv_money.setText(item.getWinmoney());
        holder.tv_percent.setText(item.getPercent());

        return convertView;
    }

    class Holder{
        TextView tv_time;
        TextView tv_username;
        TextView tv_desc;
        TextView tv_money;
        TextView tv_percent;
    }
}

/*
 * Renders a flat list of ZqScheduleItem matches as one of three row kinds: a no-data row with a
 * localized message, column-header rows, or match rows. A match row shows date, time, status,
 * teams with ranks, an optional extra-time line and the score. The row logic follows the grouped
 * ZqSCSGAdapter, but header rows reset every widget a match row sets, including the status colour
 * saved in the Holder, so a recycled match view leaves no trace on a header. Team names switch to
 * the second-name fields under traditional Chinese, and tapping a match row sends the item to the
 * ItemClickCallBackNew with the action "to_fenxi_zq".
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class ZqScheduleAdapter extends ZqRepositoryAdapter<ZqScheduleItem> {
    /**
     * Called from every match row's click listener, so it must be non-null before a tap.
     */
    ItemClickCallBackNew itemCallBack;

    /**
     * Widget cache for one repository_zq_sc_item row, stored as the view's tag.
     */
    class Holder {
        LinearLayout line_zq_sc_item,line_addTimeMsg;
        TextView tv_repository_sc_time1, tv_repository_sc_time2,
                tv_repository_sc_status, tv_repository_sc_home,
                tv_repository_sc_score, tv_repository_sc_guest,tvAddTimeMsg;
        /**
         * The status TextView's colours as inflated, captured once so that header rows can restore
         * them after a match row has recoloured the status.
         */
        ColorStateList statusDefaultColors;
    }

    /**
     * list and context go to ZqRepositoryAdapter; the callback is kept here for click handling.
     */
    public ZqScheduleAdapter(List<ZqScheduleItem> list, Context context,ItemClickCallBackNew _itemCallBack) {
        super(list, context);
        this.itemCallBack=_itemCallBack;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View view1;
        Holder holder;
        final ZqScheduleItem item=list.get(position);

        // Unlike the other adapters, the placeholder uses one layout for both languages and sets
        // its title from LangCls.getString(R.string.tvNoData).
        if (item.bNoData) //没数据的话显示一行无数据页面
        {
            int itemId=R.layout.fenxi_zq_simplerow_item_null;
            view1=LayoutInflater.from(context).inflate(itemId, null);
            TextView tv_fenxi_zq_simplerow_title= (TextView) view1.findViewById(R.id.tv_fenxi_zq_simplerow_title);
            tv_fenxi_zq_simplerow_title.setText(LangCls.getString(R.string.tvNoData));
        }
        else {
            // Reusing the view relies on its tag being the Holder that was set when it was
            // created.
            if (view != null) {
                view1 = view;
                holder = (Holder)  view.getTag();
            }
            else {
                holder=new Holder();
                int itemId=R.layout.repository_zq_sc_item;
                view1 = LayoutInflater.from(context).inflate(itemId, null);
                holder.line_zq_sc_item=(LinearLayout)view1.findViewById(R.id.line_zq_sc_item);
                holder.tv_repository_sc_time1=(TextView)view1.findViewById(R.id.tv_repository_sc_time1);
                holder.tv_repository_sc_time2=(TextView)view1.findViewById(R.id.tv_repository_sc_time2);
                holder.tv_repository_sc_status=(TextView)view1.findViewById(R.id.tv_repository_sc_status);
                holder.tv_repository_sc_home=(TextView)view1.findViewById(R.id.tv_repository_sc_home);
                holder.tv_repository_sc_score=(TextView)view1.findViewById(R.id.tv_repository_sc_score);
                holder.tv_repository_sc_guest=(TextView)view1.findViewById(R.id.tv_repository_sc_guest);
                holder.line_addTimeMsg=(LinearLayout)view1.findViewById(R.id.line_addTimeMsg);
                holder.tvAddTimeMsg=(TextView)view1.findViewById(R.id.tvAddTimeMsg);
                // Read before any setTextColor call, so it holds the layout's own colours.
                holder.statusDefaultColors=holder.tv_repository_sc_status.getTextColors();
                view1.setTag(holder);
            }

            if (item.isbRowHead()) {
                Tools.SetViewBackgroundResource(holder.line_zq_sc_item, R.color.fx_head_color,R.color.fx_head_color_skin_yj);
                holder.tv_repository_sc_time2.setVisibility(View.GONE); //行头的话隐藏第二个时间TextView
                if (ConfigManager.isLangFanTi()) {
                    holder.tv_repository_sc_time1.setText("時間");
                    holder.tv_repository_sc_status.setText("狀態");
                    holder.tv_repository_sc_home.setText("主隊");
                    holder.tv_repository_sc_guest.setText("客隊");
                } else {
                    holder.tv_repository_sc_time1.setText("时间");
                    holder.tv_repository_sc_status.setText("状态");
                    holder.tv_repository_sc_home.setText("主队");
                    holder.tv_repository_sc_guest.setText("客队");
                }
                // Header rows clear everything a match row may have set: the score text, the
                // status colour, the extra-time line and the click listener.
                holder.tv_repository_sc_score.setText("比分");
                holder.tv_repository_sc_status.setTextColor(holder.statusDefaultColors);
                holder.line_addTimeMsg.setVisibility(View.GONE);
                holder.line_zq_sc_item.setOnClickListener(null);
            } else
            {
                holder.tv_repository_sc_time2.setVisibility(View.VISIBLE);

                // Parity is taken over the whole list, header rows included: with a header at 0
                // and matches at 1, 2 and 3, the matches get the item2, item and item2
                // backgrounds.
                if (position%2==0) {
                    Tools.SetViewBackgroundResource(holder.line_zq_sc_item, R.drawable.selector_bg_fx_item,R.drawable.selector_bg_fx_item_skin_yj);
                } else {
                    Tools.SetViewBackgroundResource(holder.line_zq_sc_item, R.drawable.selector_bg_fx_item2,R.drawable.selector_bg_fx_item_skin_yj2);
                }

                // One matchtime string feeds both cells: MM-dd here and HH:mm in time2.
                holder.tv_repository_sc_time1.setText(Tools.FormatTimeString(item.getMatchtime(), "MM-dd"));
                holder.tv_repository_sc_time2.setText(Tools.FormatTimeString(item.getMatchtime(), "HH:mm"));

                //状态
                holder.tv_repository_sc_status.setText(Zq_Match.GetStatusText(Tools.ParseInt(item.getStatus())));
                // The parsed status selects both the label and the colour from Zq_Match; header
                // rows later undo the colour through statusDefaultColors.
                holder.tv_repository_sc_status.setTextColor(Zq_Match.getMatchScoreColor(Tools.ParseInt(item.getStatus())));

                // Starts with the first names; traditional Chinese replaces both with the second
                // names before the ranks are attached.
                String homeName = item.getHomename(),guestName = item.getGuestname();

                if (ConfigManager.isLangFanTi()) {
                    homeName = (item.getHomename2());
                    guestName = (item.getGuestname2());
                }

                // An empty rank adds nothing; home rank 3 gives "[3]Home" and guest rank 5 gives
                // "Guest[5]". Both ranks must be non-null, since equals is called on them.
                if (!item.getRankHome().equals(""))
                    homeName="["+item.getRankHome()+"]" + homeName;
                if (!item.getRankGuest().equals(""))
                    guestName =guestName +"[" + item.getRankGuest()+ "]";

                holder.tv_repository_sc_home.setText(homeName);
                holder.tv_repository_sc_guest.setText(guestName);


                // Shown only for a non-null, non-empty string and hidden otherwise, so a recycled
                // row drops any earlier message.
                if(item.getAddTimeString()!=null && item.getAddTimeString().length()>0){
                    holder.line_addTimeMsg.setVisibility(View.VISIBLE);
                    holder.tvAddTimeMsg.setText(item.getAddTimeString());
                }
                else {
                    holder.line_addTimeMsg.setVisibility(View.GONE);
                }


                // Status 0 shows "vs"; -1 shows HTML with the full score in red and, if
                // homehalfscore is non-empty, the half-time score in blue parentheses; other
                // values show plain text such as "2:1(1:0)".
                if (Tools.ParseInt(item.getStatus()) == 0) {
                    holder.tv_repository_sc_score.setText("vs");
                } else  if (Tools.ParseInt(item.getStatus()) == -1) {
                    // homehalfscore must be non-null, and it alone decides whether the bracketed
                    // half-time part appears.
                    String txt=ColorCls.wrapFontColor(ColorCls.ThemeColor.red,item.getHomescore() + ":" +  item.getGuestscore())
                            +  (item.getHomehalfscore().equals("")?"":ColorCls.wrapFontColor(ColorCls.ThemeColor.blue,"(" + item.getHomehalfscore() + ":" + item.getGuesthalfscore()+ ")"));
                    holder.tv_repository_sc_score.setText(Html.fromHtml(txt));
                }
                else
                {
                    holder.tv_repository_sc_score.setText(item.getHomescore() + ":" + item.getGuestscore()
                            +  (item.getHomehalfscore().equals("")?"":"(" + item.getHomehalfscore() + ":" + item.getGuesthalfscore()+ ")"));
                }

                // Set on every bind so that the listener captures this position's item, not one
                // the recycled view showed before.
                holder.line_zq_sc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCallBack.ItemClick(item,"to_fenxi_zq","");
                    }
                });
            }


        }
        return  view1 ;
    }
}

/*
 * Builds the child rows of an expandable list of matches for the ZqSCSG screen. Each child is a
 * ZqSCSGItem taken from groupList by group and child position. getChildView turns it into one of
 * three row kinds: a no-data placeholder, a column-header row, or a match row. A match row shows
 * date, time, status, teams with ranks, the score and an optional extra-time line. Match and
 * header rows keep their widget lookups in a Holder stored as the view's tag, and tapping a match
 * row hands the item to the ItemClickCallBackNew given at construction, with the action
 * "to_fenxi_zq".
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

class ZqSCSGAdapter extends ZqRepositoryExpandableAdapter<ZqSCSGItem> {
    /**
     * Receives match-row taps; it is dereferenced inside each click listener, so it must be
     * non-null by the time a row is tapped.
     */
    ItemClickCallBackNew itemCallBack;

    /**
     * groupList and context are kept by the superclass and read back under those names in
     * getChildView.
     */
    public ZqSCSGAdapter(
            List<ZqRepositoryGroup<ZqSCSGItem>> groupList,
            Context context,ItemClickCallBackNew _itemCallBack) {
        super(groupList, context);
        this.itemCallBack=_itemCallBack;
    }

    /**
     * Caches the widgets of one repository_zq_sc_item row so a recycled view skips the
     * findViewById lookups; it is attached with setTag and read back with getTag.
     */
    class Holder {
        LinearLayout line_zq_sc_item,line_addTimeMsg;
        TextView tv_repository_sc_time1, tv_repository_sc_time2,
                tv_repository_sc_status, tv_repository_sc_home,
                tv_repository_sc_score, tv_repository_sc_guest,tvAddTimeMsg;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        View view1;
        Holder holder;
        // Resolves the row's data through a two-level index: the group first, then the child
        // inside that group's dataList.
        final ZqSCSGItem item=groupList.get(groupPosition).dataList.get(childPosition);

        // Placeholder rows are inflated fresh every time, never reuse the passed-in view, and
        // carry no Holder.
        if (item.bNoData) //没数据的话显示一行无数据页面
        {
            int itemId_F=R.layout.fenxi_zq_simplerow_item2;
            int itemId_J=R.layout.fenxi_zq_simplerow_item;
            // The traditional-Chinese setting picks the simplerow_item2 layout; otherwise
            // simplerow_item is used.
            if(ConfigManager.isLangFanTi())       view1=LayoutInflater.from(context).inflate(itemId_F, null);
            else      view1=LayoutInflater.from(context).inflate(itemId_J, null);
        }
        else {
            // Reusing the passed-in view relies on its tag being the Holder stored when it was
            // inflated below.
            if (view != null) {
                view1 = view;
                holder = (Holder)  view.getTag();
            }
            else {
                int itemId=R.layout.repository_zq_sc_item;
                view1 = LayoutInflater.from(context).inflate(itemId, null);
                holder=new Holder();
                holder.line_zq_sc_item=(LinearLayout)view1.findViewById(R.id.line_zq_sc_item);
                holder.tv_repository_sc_time1=(TextView)view1.findViewById(R.id.tv_repository_sc_time1);
                holder.tv_repository_sc_time2=(TextView)view1.findViewById(R.id.tv_repository_sc_time2);
                holder.tv_repository_sc_status=(TextView)view1.findViewById(R.id.tv_repository_sc_status);
                holder.tv_repository_sc_home=(TextView)view1.findViewById(R.id.tv_repository_sc_home);
                holder.tv_repository_sc_score=(TextView)view1.findViewById(R.id.tv_repository_sc_score);
                holder.tv_repository_sc_guest=(TextView)view1.findViewById(R.id.tv_repository_sc_guest);
                holder.line_addTimeMsg=(LinearLayout)view1.findViewById(R.id.line_addTimeMsg);
                holder.tvAddTimeMsg=(TextView)view1.findViewById(R.id.tvAddTimeMsg);
            }

            // The tag is set on both paths; for a reused view this stores the same Holder again.
            view1.setTag(holder);

            // Header rows use the header colour and fixed column titles, in traditional or
            // simplified Chinese according to ConfigManager.isLangFanTi().
            if (item.isbRowsHead()) {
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
            } else
            {
                // Data rows must make time2 visible again, because a recycled header row may have
                // hidden it.
                holder.tv_repository_sc_time2.setVisibility(View.VISIBLE);

                // Stripes alternate by childPosition within the group: children 0, 2, 4 get
                // selector_bg_fx_item and children 1, 3, 5 get selector_bg_fx_item2. Each call
                // also passes the matching skin_yj resource.
                if (childPosition%2==0) {
                    Tools.SetViewBackgroundResource(holder.line_zq_sc_item, R.drawable.selector_bg_fx_item,R.drawable.selector_bg_fx_item_skin_yj);
                } else {
                    Tools.SetViewBackgroundResource(holder.line_zq_sc_item, R.drawable.selector_bg_fx_item2,R.drawable.selector_bg_fx_item_skin_yj2);
                }

                // The same matchTime string is shown twice: its month-day part here and its
                // hour-minute part in time2.
                holder.tv_repository_sc_time1.setText(Tools.FormatTimeString(item.getMatchTime(), "MM-dd"));
                holder.tv_repository_sc_time2.setText(Tools.FormatTimeString(item.getMatchTime(), "HH:mm"));

                //状态
                holder.tv_repository_sc_status.setText(Zq_Match.GetStatusText(Tools.ParseInt(item.getStatus())));
                // Status is parsed with Tools.ParseInt, and the resulting integer picks both the
                // label text and the colour from Zq_Match.
                holder.tv_repository_sc_status.setTextColor(Zq_Match.getMatchScoreColor(Tools.ParseInt(item.getStatus())));

                // The score cell depends on status: 0 shows "vs", -1 shows coloured HTML, and any
                // other value shows plain text.
                if (Tools.ParseInt(item.getStatus()) == 0) {
                    holder.tv_repository_sc_score.setText("vs");
                } else  if (Tools.ParseInt(item.getStatus()) == -1) {
                    // For status -1 the full score is wrapped in red. When homeHalfScore is
                    // non-empty, the half-time score follows in blue parentheses: home 2, guest 1
                    // with half 1 and 0 gives red 2:1, then blue (1:0). Only homeHalfScore is
                    // tested, and it must be non-null because equals is called on it.
                    String txt=ColorCls.wrapFontColor(ColorCls.ThemeColor.red,item.getHomeScore() + ":" +  item.getGuestScore())
                            +  (item.getHomeHalfScore().equals("")?"":ColorCls.wrapFontColor(ColorCls.ThemeColor.blue,"(" + item.getHomeHalfScore() + ":" + item.getGuestHalfScore()+ ")"));
                    // Html.fromHtml turns the colour markup into styled text for the TextView.
                    holder.tv_repository_sc_score.setText(Html.fromHtml(txt));
                }
                else
                {
                    // This is the same layout without colour, for example "2:1(1:0)", or just
                    // "2:1" when homeHalfScore is empty.
                    holder.tv_repository_sc_score.setText(item.getHomeScore() + ":" + item.getGuestScore()
                            +  (item.getHomeHalfScore().equals("")?"":"(" + item.getHomeHalfScore() + ":" + item.getGuestHalfScore()+ ")"));
                }

                // Names come from getHomeName and getGeustName whatever the language setting.
                String homeName = (item.getHomeName()),
                        guestName = (item.getGeustName());

                // Ranks are bracketed on the outer edge of each name: home rank 3 gives "[3]Home"
                // and guest rank 5 gives "Guest[5]". An empty rank adds nothing, and both ranks
                // must be non-null.
                if (!item.getRankHome().equals(""))
                    homeName="["+item.getRankHome()+"]" + homeName;
                if (!item.getRankGuest().equals(""))
                    guestName =guestName +"[" + item.getRankGuest()+ "]";

                holder.tv_repository_sc_home.setText(homeName);
                holder.tv_repository_sc_guest.setText(guestName);


                // The extra-time line appears only for a non-null, non-empty string and is hidden
                // otherwise, so a recycled row does not keep an old message.
                if(item.getAddTimeString()!=null && item.getAddTimeString().length()>0){
                    holder.line_addTimeMsg.setVisibility(View.VISIBLE);
                    holder.tvAddTimeMsg.setText(item.getAddTimeString());
                }
                else {
                    holder.line_addTimeMsg.setVisibility(View.GONE);
                }

                // A new listener is set on each bind so that it captures the current position's
                // item, not the one the recycled view last showed.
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

/*
 * Binds one list row per odds change. It inflates one of two layouts, chosen by ChangeType, and
 * caches the row's views in a Holder stored on the view's tag. Each row's home, middle and guest
 * values are coloured by Tools against the next entry in the list. ChangeType 3 adds a two-line
 * time, a feedback percentage and three kl columns. For basketball (bFootball false), type 3 hides
 * the middle value and the second kl column. Both flags are fixed when the adapter is built, so
 * every view it inflates uses the same layout.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

class OddsChangeAdapter extends Zq_FenXiAdapter<changeItem> {
	boolean bFootball;
	/**
	 * 3 selects the fenxi_zq_oupei_change_item layout and the extra columns, and 1 or 2 turn on
	 * the change text for the middle column, but only in football.
	 */
	int ChangeType;
	public OddsChangeAdapter(List<changeItem> list, Context context,boolean bFootball,int ChangeType) {
		super(list, context);
		this.bFootball=bFootball;
		this.ChangeType=ChangeType;
	}

	@Override
	public View getView(int position, 
			View convertView, ViewGroup parent) {
		Holder holder;
		// Taking the Holder from any recycled view works only because ChangeType never changes
		// after construction, so each recycled view already has this adapter's layout.
		if(convertView!=null){
			holder=(Holder)convertView.getTag();
		}else{
			holder=new Holder();
			int itemId=R.layout.fenxi_zq_yapei_change_item;
			if(ChangeType==3) itemId=R.layout.fenxi_zq_oupei_change_item;
			convertView=LayoutInflater.from(context).inflate(itemId,null);
			holder.line_zq_yapei_change_item=(LinearLayout)convertView.findViewById(R.id.line_zq_yapei_change_item);
			holder.tv_fenxi_zq_yapei_odds1=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
			holder.tv_fenxi_zq_yapei_odds2=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
			holder.tv_fenxi_zq_yapei_odds3=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
			holder.tv_fenxi_zq_yapei_time=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_time);

			holder.tv_fenxi_zq_yapei_backpercent=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_backpercent);
			holder.tv_fenxi_zq_yapei_kl1=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl1);
			holder.tv_fenxi_zq_yapei_kl2=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl2);
			holder.tv_fenxi_zq_yapei_kl3=(TextView)convertView.findViewById(R.id.tv_fenxi_zq_yapei_kl3);
			
			convertView.setTag(holder);
		}
		changeItem item=list.get(position);
		// Type 3 puts a line break between date and time, for example "03-14\n20:30" instead of
		// "03-14 20:30".
		holder.tv_fenxi_zq_yapei_time.setText(Tools.FormatTimeString(
				item.getChangeTime(),ChangeType==3?"MM-dd\nHH:mm":"MM-dd HH:mm"));
		// Rows alternate in colour: even positions get white and odd positions get white2, each
		// passed with its skin colour.
		if(position%2!=0){
			Tools.SetViewBackgroundResource(holder.line_zq_yapei_change_item,
					R.color.white2,R.color.fx_item_skin_yj2);
		}else{
			Tools.SetViewBackgroundResource(holder.line_zq_yapei_change_item,
					R.color.white,R.color.fx_item_skin_yj);
		}
		boolean bChangeTxt=(ChangeType==1||ChangeType==2)&&bFootball;
		changeItem lastItem;
		// Each row is compared with the entry after it in the list. The final row has nothing
		// after it, so it is compared with itself. With three entries, row 0 is compared with 1,
		// row 1 with 2, and row 2 with 2.
		if(position<list.size()-1){
			lastItem=list.get(position+1);
		}
		else lastItem=item;
		//主队
		Tools.SetOddsTxtAndColor(holder.tv_fenxi_zq_yapei_odds1, 
				item.getHomeOdds(), lastItem.getHomeOdds());
		//盘口
		if(!bFootball&&ChangeType==3){
			holder.tv_fenxi_zq_yapei_odds2.setVisibility(View.GONE);
		}else{
			holder.tv_fenxi_zq_yapei_odds2.setVisibility(View.VISIBLE);
			Tools.SetOddsTxtAndColor(holder.tv_fenxi_zq_yapei_odds2, 
					item.getPankou(), lastItem.getPankou(), false,bChangeTxt);
		}
		//客队
		Tools.SetOddsTxtAndColor(holder.tv_fenxi_zq_yapei_odds3, 
				item.getGuestOdds(), lastItem.getGuestOdds());
		// Only type 3 fills the feedback and kl views. For other types these holder fields are
		// never read, so they may be null if the other layout lacks those ids.
		if(ChangeType==3){
			
			holder.tv_fenxi_zq_yapei_backpercent.setText(item.getFeedbackPercent());
			Tools.SetKLOddsTxtAndColor(holder.tv_fenxi_zq_yapei_kl1, item.getKaiLiOdds1());
			// The second kl column is hidden on the same rule as the middle odds column above.
			if(!bFootball){
				holder.tv_fenxi_zq_yapei_kl2.setVisibility(View.GONE);
			}else{
				holder.tv_fenxi_zq_yapei_kl2.setVisibility(View.VISIBLE);
				Tools.SetKLOddsTxtAndColor(holder.tv_fenxi_zq_yapei_kl2, item.getKaiLiOdds2());
			}
			Tools.SetKLOddsTxtAndColor(holder.tv_fenxi_zq_yapei_kl3, item.getKaiLiOdds3());
		}
		return convertView;
	}
	/**
	 * Holds the row's views, cached in the convertView tag, so rebinding a recycled row skips the
	 * findViewById calls.
	 */
	class Holder{
		LinearLayout line_zq_yapei_change_item;
		TextView tv_fenxi_zq_yapei_odds1;
		TextView tv_fenxi_zq_yapei_odds2;
		TextView tv_fenxi_zq_yapei_odds3;
		TextView tv_fenxi_zq_yapei_time;
		
		TextView tv_fenxi_zq_yapei_backpercent;
		TextView tv_fenxi_zq_yapei_kl1;
		TextView tv_fenxi_zq_yapei_kl2;
		TextView tv_fenxi_zq_yapei_kl3;
	}
}

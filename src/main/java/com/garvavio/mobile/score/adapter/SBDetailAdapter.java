/*
 * Shows a list of Json_SBDetail entries, each row giving the score, the home, handicap and away
 * odds or a closed marker, and the change time. Item types 1 and 2 share one row built through
 * Item_1: GetHolder inflates and looks up the views, and SetHolder fills them. Any other type gets
 * an empty layout. Each odds field is passed together with the same field from the following
 * entry, and oddsType, fixed at construction, sets one flag for the handicap field.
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

public class SBDetailAdapter extends BasePageAdapter<Json_SBDetail>
{
	int oddsType;

	public SBDetailAdapter(Context context, List<Json_SBDetail> list,
			IListCallBack pageCallBack, int oddsType)
	{
		super(list, context, pageCallBack);
		this.oddsType = oddsType;
	}

	@Override
	public int getViewTypeCount()
	{

		// Covers types 0, 1 and 2; type 0 falls to the empty layout in getView.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int itemType = getItemViewType(position);
		if (itemType == 1 || itemType==2)
		{	
			// A new Item_1 is made on each call, and 0 is passed as the real position while the
			// list position goes in separately.
			return new Item_1().GetView(0, position, convertView);
		}
		else
		{
			// The empty layout is inflated anew on each call for any other type.
			return getView_simpleView(R.layout.empty);
		}
	}

	class Item_1 extends BaseAdapterViewItem<Holder_1>
	{

		@Override
		public Holder_1 GetHolder()
		{
			View convertView = getView_simpleView(R.layout.fenxi_zq_sbdetail_item);
			
			Holder_1 holder = new Holder_1(convertView);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			holder.tvOddsHome = (TextView) convertView
					.findViewById(R.id.tv_odds_home);
			holder.tvOddsPankou = (TextView) convertView
					.findViewById(R.id.tv_odds_pankou);
			holder.tvOddsAway = (TextView) convertView
					.findViewById(R.id.tv_odds_away);
			holder.tvFeng = (TextView) convertView.findViewById(R.id.tv_feng);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			return holder;
		}

		@Override
		public void SetHolder(Holder_1 holder, int realposition, int position)
		{
			Json_SBDetail json = list.get(position);
			// compare against the next entry; the last entry compares with itself
			Json_SBDetail jsonNext = json;
			// For example, with five entries, position 2 is paired with entry 3.
			if (position < list.size() - 1)
			{
				jsonNext = list.get(position + 1);
			}
			holder.tvScore.setText(json.Score);
			// The literal is compared first, so a null IsClosed counts as open instead of
			// throwing.
			if ("封".equals(json.IsClosed))
			{
				holder.tvOddsHome.setVisibility(View.GONE);
				holder.tvOddsPankou.setVisibility(View.GONE);
				holder.tvOddsAway.setVisibility(View.GONE);
				holder.tvFeng.setVisibility(View.VISIBLE);
				holder.tvFeng.setText("封");
			}
			else
			{

				holder.tvOddsHome.setVisibility(View.VISIBLE);
				holder.tvOddsPankou.setVisibility(View.VISIBLE);
				holder.tvOddsAway.setVisibility(View.VISIBLE);
				holder.tvFeng.setVisibility(View.GONE);
				
				// True when oddsType is 1 or 2, and passed only to the handicap call along with a
				// false flag; the home and away calls use the shorter overload.
				boolean bModeWater=(oddsType==1 || oddsType==2);
				
				Tools.SetOddsTxtAndColor(holder.tvOddsHome, json.HomeOdds,
						jsonNext.HomeOdds);
				Tools.SetOddsTxtAndColor(holder.tvOddsPankou, json.PanKou,
						jsonNext.PanKou, false, bModeWater);
				Tools.SetOddsTxtAndColor(holder.tvOddsAway, json.AwayOdds,
						jsonNext.AwayOdds);
			}
			// Only the time of day is shown.
			holder.tvTime.setText(Tools.FormatTimeString(json.ModifyTime,
					"HH:mm:ss"));
			SetSpanLine(holder, position, false);
		}
	}

	class Holder_1 extends ViewHolder
	{

		public TextView tvScore;
		public TextView tvOddsHome;
		public TextView tvOddsPankou;
		public TextView tvOddsAway;
		public TextView tvFeng;
		public TextView tvTime;

		public Holder_1(View rootView)
		{
			super(rootView);
		}
	}
}

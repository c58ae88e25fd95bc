/*
 * Shows a paged list of Wq_RankItem rows, filling each data row from repository_wq_rank_item with
 * rank, previous rank, change, player, country and two counts. Rows whose getItemViewType is 1 go
 * through getView_itemData, which creates or reuses a Holder and then calls updateItemView; any
 * other type is drawn by the inherited getView_msgData. Header rows get their own background and
 * show their change text as given, while data rows turn the change into an arrow and a colored
 * number.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Wq_RankItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class Wq_Repository_Rank_Adapter extends BasePageAdapter<Wq_RankItem> {

	public Wq_Repository_Rank_Adapter(List<Wq_RankItem> listData, Context context, IPagerListCallBack pagerCallBack) {
		super(listData, context, pagerCallBack);
	}

	/**
	 * Item view类型的数目。
	 */
	@Override
	public int getViewTypeCount() {
		// Two types, data rows of type 1 and the message row from getView_msgData; ListView uses
		// this count to keep a separate recycle pool for each type.
		return 2;
	}

	/**
	 * item view的生成。
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			return getView_itemData(position, convertView);
		}

		return getView_msgData();
	}

	public View getView_itemData(int position, View convertView) {
		Holder viewHolder;

		// A reused view is passed to ViewHolder.getViewHolder to recover its Holder; a new view
		// gets one from createItemView.
		if (convertView == null) {
			viewHolder = createItemView();
		} else {
			viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
		}

		updateItemView(viewHolder, position);

		return viewHolder.rootView;
	}

	private Holder createItemView() {

		int itemResId =  R.layout.repository_wq_rank_item ;
		View convertView = LayoutInflater.from(context).inflate(itemResId, null);

		Holder holder = new Holder(convertView);

		holder.rank = (TextView) convertView.findViewById(R.id.tv_wqrank_rank);
		holder.old_rank = (TextView) convertView.findViewById(R.id.tv_wqrank_old_rank);
		holder.change = (TextView) convertView.findViewById(R.id.tv_wqrank_change);
		holder.player = (TextView) convertView.findViewById(R.id.tv_wqrank_player);
		holder.country = (TextView) convertView.findViewById(R.id.tv_wqrank_country);
		holder.totalcount = (TextView) convertView.findViewById(R.id.tv_wqrank_total);
		holder.joincount = (TextView) convertView.findViewById(R.id.tv_wqrank_join);

		return holder;
	}

	private void updateItemView(Holder holder, int position) {
		
		Wq_RankItem item = getItem(position);

		// Both branches set the background, since a recycled view may have been a header row
		// before.
		if (item.getBRowHead()){
			Tools.SetViewBackgroundResource(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
			
			holder.change.setText(item.getChange());		
		}
		else {
			Tools.SetViewBackgroundResource(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
			
			// For data rows, "3" shows ↑3 through ColorCls.gh with red, "-2" shows ↓2 with blue,
			// and "0" shows a plain 0.
			int change = Tools.ParseInt(item.getChange());
			if (change >0)
				holder.change.setText(ColorCls.gh(ColorCls.DayNightColor.red, "↑" + change));
			else if (change <0)
				holder.change.setText(ColorCls.gh(ColorCls.DayNightColor.blue, "↓" + Math.abs(change)));
			else
				holder.change.setText("" + change);
		}
	
		holder.rank.setText(item.getRank());
		
		holder.old_rank.setText(item.getOld_rank());
	
		holder.player.setText(item.getPlayer());
		
		holder.country.setText(item.getCountry());
		
		holder.totalcount.setText(item.getTotalcount());
		
		holder.joincount.setText(item.getJoincount());
	}
		
	class Holder extends ViewHolder {
		TextView rank;
		TextView old_rank;
		TextView change;
		TextView player;
		TextView country;
		TextView totalcount;
		TextView joincount;
		
		public Holder(View rootView) {
			super(rootView);
		}
	}
}

/*
 * Shows prize entries as rows beneath a fixed title row, with a message row for any other view
 * type. Each prize row loads the user's image from ServerConfig.GetHost_Pic() plus a relative
 * path, and renders the user name, prize and reason as HTML. A tap on the user area reports "user"
 * with the user ID. A tap on the whole row reports "item" with the prize ID, and only when the
 * constructor's flag equals 1.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_PrizeInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_PrizeAdapter extends BasePageAdapter<QiuBa_PrizeInfo> {
	ItemClickCallBackNew itemCallBack;
	/**
	 * Only the value 1 makes updateItemView attach the whole-row click listener.
	 */
	int hasright=0;

	public QiuBa_PrizeAdapter(List<QiuBa_PrizeInfo> dt, Context ct,ItemClickCallBackNew _callBack,int _has,IPagerListCallBack _pCallBack) {
		super(dt, ct,_pCallBack);
		hasright=_has;
		itemCallBack=_callBack;
	}

	/**
	 * Three pools: type 1 is the title, type 2 is a prize row, and anything else is the message
	 * row.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type==1) {
			return getView_typeTitle();
		}else if (type == 2) {
			return getView_itemData(position,convertView);
		} else {
			return getView_msgData();
		}
	}
	
	/**
	 * Takes no position or convertView; the title row carries no item data.
	 */
	public View getView_typeTitle() {
		return getView_simpleView(R.layout.qiuba_prize_title);
	}
	
	/**
	 * When convertView is non-null it must come from an earlier prize row, because its holder is
	 * cast to Holder.
	 */
	public View getView_itemData(int position,View convertView) {
		Holder holder = null;
		if (convertView == null) {
			holder = createItemView();
		} else {
			holder = (Holder) ViewHolder.getViewHolder(convertView);
		}
		updateItemView(holder, position);
		return holder.rootView;
	}
	
	private Holder createItemView() {
		int id = R.layout.qiuba_prize_item;
		View rootView = LayoutInflater.from(context).inflate(id, null);
		Holder holder = new Holder(rootView);
		holder.line_user=(RelativeLayout) rootView.findViewById(R.id.line_user);
		holder.img_user=(ImageView) rootView.findViewById(R.id.img_user);
		holder.tv_user=(TextView) rootView.findViewById(R.id.tv_user);
		holder.tv_prize=(TextView) rootView.findViewById(R.id.tv_prize);
		holder.tv_reason=(TextView) rootView.findViewById(R.id.tv_reason);
		return holder;
	}
	
	private void updateItemView(Holder holder, int pos) {
		final QiuBa_PrizeInfo item = getItem(pos);
		Tools.GetImage(holder.img_user, ServerConfig.GetHost_Pic()+item.getImageurl());
		// These fields go through Html.fromHtml, so any markup in them is shown as styled text
		// rather than literally.
		holder.tv_user.setText(Html.fromHtml(item.getUserName()));
		holder.tv_prize.setText(Html.fromHtml(item.getPrize()));
		holder.tv_reason.setText(Html.fromHtml(item.getReason()));
		// The user-area listener is set on every refresh, so a recycled row reports the user of
		// its current item.
		holder.line_user.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemCallBack.ItemClick(item, "user", item.getUserid());
			}
		});
		if(hasright==1){
			holder.rootView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					itemCallBack.ItemClick(item, "item", item.getPrizeid());
				}
			});
		}
	}
	
	class Holder extends ViewHolder {
		public Holder(View rootView) {
			super(rootView);
		}
		RelativeLayout line_user;
		ImageView img_user;
		TextView tv_user, tv_prize, tv_reason;
	}
}

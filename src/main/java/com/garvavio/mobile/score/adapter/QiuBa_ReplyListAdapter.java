/*
 * Shows a list of topic replies, each with the poster's avatar, name, post time, qiuba name, title
 * and a content block. Rows of view type 1 are built or recycled through a Holder, and any other
 * type becomes the message row. The content block is emptied on every refresh and refilled through
 * SetHtmlContent from QiuBaTopicBaseAdapter, which the constructor sets up with the activity and a
 * content width. Avatar taps report "userclick" and row taps report "itemclick" to the callback.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.QiuBaTopicBaseAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_TopicInfo;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_ReplyListAdapter extends QiuBaTopicBaseAdapter<QiuBa_TopicInfo> {
	ItemClickCallBackNew itemCallBack;

	/**
	 * The activity and _contentWidth go only to the base class, which uses them for the inherited
	 * content rendering.
	 */
	public QiuBa_ReplyListAdapter(List<QiuBa_TopicInfo> dt, Activity act,Context ct,ItemClickCallBackNew _callBack,int _contentWidth,IPagerListCallBack pCallBack) {
		super(dt, ct,pCallBack,act,_contentWidth);
		itemCallBack=_callBack;
	}

	/**
	 * Two pools: type 1 for reply rows, and one for the message row that any other type gets.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View v;
		if (type == 1) {
			v=getView_itemData(position,convertView);
		} else {
			v=getView_msgData();
		}
		return v;
	}
	
	/**
	 * When convertView is non-null it must come from an earlier reply row, because its holder is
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
		int id = R.layout.qiuba_new_reply_item;
		View rootView = LayoutInflater.from(context).inflate(id, null);
		Holder holder = new Holder(rootView);
		holder.img_user=(ImageView) rootView.findViewById(R.id.img_user);
		holder.tv_name=(TextView) rootView.findViewById(R.id.tv_name);
		holder.tv_time=(TextView) rootView.findViewById(R.id.tv_time);
		holder.tv_qiuba=(TextView) rootView.findViewById(R.id.tv_qiuba);
		holder.tv_title=(TextView) rootView.findViewById(R.id.tv_title);
		holder.line_content=(LinearLayout) rootView.findViewById(R.id.line_content);
		return holder;
	}
	
	private void updateItemView(Holder holder, int pos) {
		final QiuBa_TopicInfo item = getItem(pos);
		Tools.GetImage(holder.img_user, ServerConfig.GetHost_Pic()+item.getUserImgUrl());
		holder.tv_name.setText(item.getUserName());
		// The fixed prefix "发表于 " means "posted at" and comes before the add time.
		holder.tv_time.setText("发表于 "+item.getAddTime());
		holder.tv_qiuba.setText(item.getQiubaName());
		holder.tv_title.setText(item.getTitle());
		// A recycled row still holds the previous item's content views, so they are removed before
		// line_content goes to SetHtmlContent.
		holder.line_content.removeAllViews();
		SetHtmlContent("",holder.line_content, item.getContent(), 20);
		// Both listeners are reassigned on every refresh so a recycled row reports its current
		// item. The avatar has its own listener, separate from the one on the whole row.
		holder.img_user.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemCallBack.ItemClick(item, "userclick","");
			}
		});
		holder.rootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemCallBack.ItemClick(item, "itemclick","");
			}
		});
	}
	
	class Holder extends ViewHolder {
		public Holder(View rootView) {
			super(rootView);
		}
		ImageView img_user;
		TextView tv_name,tv_time,tv_qiuba,tv_title;
		LinearLayout line_content;
	}
}

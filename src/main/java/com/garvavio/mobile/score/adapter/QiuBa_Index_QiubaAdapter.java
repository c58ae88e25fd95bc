/*
 * Turns a list of QiuBa_IndexInfo entries into list rows of four kinds: section titles, rows that
 * show the left and right halves of one item side by side, a load-more row, and a fallback message
 * row. getView asks the inherited getItemViewType for each position and hands off to one builder
 * per kind. The title and two-column builders reuse a recycled view through its ViewHolder and
 * refill it from the item. Every tap is reported through the one ItemClickCallBackNew given to the
 * constructor, along with the item, an action string and, for a column, that column's ID.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class QiuBa_Index_QiubaAdapter extends BasePageAdapter<QiuBa_IndexInfo> {
	/**
	 * Receives every click from the rows built here; it is called without a null check, so the
	 * constructor's callback must not be null.
	 */
	ItemClickCallBackNew itemCallBack;
	
	public QiuBa_Index_QiubaAdapter(List<QiuBa_IndexInfo> dt, Context ct, ItemClickCallBackNew _itemCallBack,IPagerListCallBack _pCallBack) {
		super(dt, ct, _pCallBack);
		itemCallBack=_itemCallBack;
	}

	/**
	 * Four view-type pools keep recycled views going back to the builder of the same kind; getView
	 * handles types 1 to 3 and sends any other value to the message row.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View v;
		if (type==1) {
			// 标题
			v=getView_titleData(position,convertView);
		}else if (type == 2) {
			//球吧列表：2列
			v=getView_itemData_Qiuba(position,convertView);
		} else if (type==3){
			//加载更多
			v=getView_itemData_More(position,convertView);
		}else {
			//没有任何内容
			v=getView_msgData();
		}
		return v;
	}
	
	/**
	 * When convertView is non-null it must come from an earlier title row, because its holder is
	 * cast to Holder_Title.
	 */
	public View getView_titleData(int position,View convertView) {
		Holder_Title holder = null;
		if (convertView == null) {
			holder = createItemView_Title();
		} else {
			holder = (Holder_Title) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Title(holder, position);
		return holder.rootView;
	}
	
	private Holder_Title createItemView_Title() {
		int id = R.layout.qiuba_index_qiuba_title;
		View rootView = LayoutInflater.from(context).inflate(id, null);
		Holder_Title holder = new Holder_Title(rootView);
		holder.tv_title=(CheckedTextView) rootView.findViewById(R.id.tv_title);
		holder.tv_more=(TextView) rootView.findViewById(R.id.tv_more);
		holder.tv_addnew=(TextView) rootView.findViewById(R.id.tv_addnew);
		return holder;
	}
	
	/**
	 * Type 1 titles show the add-new link and append the count when it is non-zero: title "X" with
	 * qb_myCount 3 becomes "X (3)", and with 0 it stays "X". Other titles show the more link only
	 * when qb_hasmore is set.
	 */
	private void updateItemView_Title(Holder_Title holder, int pos) {
		final QiuBa_IndexInfo item = getItem(pos);
		if(item.qb_type==1){
			holder.tv_addnew.setVisibility(View.VISIBLE);
			holder.tv_more.setVisibility(View.GONE);
			holder.tv_title.setText(item.qb_title+(item.qb_myCount==0?"":(" ("+item.qb_myCount+")")));
		}else{
			holder.tv_addnew.setVisibility(View.GONE);
			if(item.qb_hasmore){
				holder.tv_more.setVisibility(View.VISIBLE);
			}else{
				holder.tv_more.setVisibility(View.GONE);
			}
			holder.tv_title.setText(item.qb_title);
		}
		// Both listeners are replaced on every refresh so a recycled row reports the item it now
		// shows; they are set even while a link is GONE.
		holder.tv_addnew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemCallBack.ItemClick(item, "Create","");
			}
		});
		holder.tv_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemCallBack.ItemClick(item, "moreclick","");				
			}
		});
	}
	
	class Holder_Title extends ViewHolder {
		public Holder_Title(View rootView) {
			super(rootView);
		}
		CheckedTextView tv_title;
		TextView tv_more,tv_addnew;
	}
	
	/**
	 * When convertView is non-null it must come from an earlier two-column row, because its holder
	 * is cast to Holder_QiuBa.
	 */
	public View getView_itemData_Qiuba(int position,View convertView) {
		Holder_QiuBa holder = null;
		if (convertView == null) {
			holder = createItemView_Qiuba();
		} else {
			holder = (Holder_QiuBa) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_QiuBa(holder, position);
		return holder.rootView;
	}
	
	/**
	 * Both halves inflate the same child IDs, so each lookup is scoped to sub_left or sub_right; a
	 * rootView lookup would only reach one of the pair.
	 */
	private Holder_QiuBa createItemView_Qiuba() {
		int id = R.layout.qiuba_index_qiuba_item;
		View rootView = LayoutInflater.from(context).inflate(id, null);
		Holder_QiuBa holder = new Holder_QiuBa(rootView);
		holder.sub_left = rootView.findViewById(R.id.sub_left);
		holder.sub_right = rootView.findViewById(R.id.sub_right);
		holder.img_ba_l=(ImageView) holder.sub_left.findViewById(R.id.img_ba);
		holder.img_owner_l=(ImageView) holder.sub_left.findViewById(R.id.img_owner);
		holder.tv_name_l=(TextView) holder.sub_left.findViewById(R.id.tv_name);
		holder.tv_userCount_l=(TextView) holder.sub_left.findViewById(R.id.tv_userCount);
		holder.tv_todayTopicCount_l=(TextView) holder.sub_left.findViewById(R.id.tv_todayTopicCount);
		holder.img_ba_r=(ImageView) holder.sub_right.findViewById(R.id.img_ba);
		holder.img_owner_r=(ImageView) holder.sub_right.findViewById(R.id.img_owner);
		holder.tv_name_r=(TextView) holder.sub_right.findViewById(R.id.tv_name);
		holder.tv_userCount_r=(TextView) holder.sub_right.findViewById(R.id.tv_userCount);
		holder.tv_todayTopicCount_r=(TextView) holder.sub_right.findViewById(R.id.tv_todayTopicCount);
		return holder;
	}
	
	/**
	 * Each half is filled on its own. A half whose ID is an empty string becomes INVISIBLE rather
	 * than GONE, so it keeps its space and a lone left entry stays in the left column.
	 */
	private void updateItemView_QiuBa(Holder_QiuBa holder, int pos) {
		final QiuBa_IndexInfo item = getItem(pos);
		// tv_center is looked up on every refresh instead of being kept in the holder; both halves
		// show the row position.
		TextView tv_center_l=(TextView) holder.sub_left.findViewById(R.id.tv_center);
		TextView tv_center_r=(TextView) holder.sub_right.findViewById(R.id.tv_center);
		tv_center_l.setText(""+pos);
		tv_center_r.setText(""+pos);
		// 左边球吧
		if(item.getQ_ID_L().equals("")){
			holder.sub_left.setVisibility(View.INVISIBLE);
		}else{
			holder.sub_left.setVisibility(View.VISIBLE);
			// Only itemType 6 gets the selector background, while the selected state is applied
			// from isSelected_L for every item.
			if(item.itemType==6){
				holder.sub_left.setBackgroundResource(R.drawable.selector_bg_guess_change);
			}
			holder.sub_left.setSelected(item.isSelected_L());
			// The icon URL is a relative path appended to the host from ServerConfig.GetHost_Ba().
			Tools.GetImage(holder.img_ba_l, ServerConfig.GetHost_Ba()+ item.getQ_IconUrl_L());
			holder.tv_name_l.setText(item.getQ_Name_L());
			holder.tv_userCount_l.setText(String.valueOf(item.getQ_UserCount_L()));
			holder.tv_todayTopicCount_l.setText(String.valueOf(item.getQ_TodayTopicCount_L()));
			// A verified flag of "1" passes icon_qiuba_isv2 as the third drawable argument; any
			// other value passes 0.
			Tools.SetTextViewDrawable(context, holder.tv_name_l, 0, 0, item.getQ_IsV_L().equals("1")?R.drawable.icon_qiuba_isv2:0, 0);
			//身份图标
			int qrid=0;
			String roletype=item.getQ_UserRoleType_L();
			if(roletype.equals("1")){
				qrid=ConfigManager.bYJ()?R.drawable.icon_qiuba_bazhu_skin_yj:R.drawable.icon_qiuba_bazhu;
			}else if(roletype.equals("2")){
				qrid=ConfigManager.bYJ()?R.drawable.icon_qiuba_fuba_skin_yj:R.drawable.icon_qiuba_fuba;
			}else if(roletype.equals("5")){
				qrid=ConfigManager.bYJ()?R.drawable.icon_qiuba_renzheng_skin_yj:R.drawable.icon_qiuba_renzheng;
			}
			if(qrid!=0){
				holder.img_owner_l.setVisibility(View.VISIBLE);
				holder.img_owner_l.setBackgroundResource(qrid);
			}else{
				holder.img_owner_l.setVisibility(View.GONE);
			}
			holder.sub_left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 球吧详情
					itemCallBack.ItemClick(item,item.itemType==6? "SelectQiuba_L" : "View_Qiuba_Detail",item.getQ_ID_L());
				}
			});
		}
		//右边球吧
		if(item.getQ_ID_R().equals("")){
			holder.sub_right.setVisibility(View.INVISIBLE);
		}else{
			holder.sub_right.setVisibility(View.VISIBLE);
			if(item.itemType==6){
				holder.sub_right.setBackgroundResource(R.drawable.selector_bg_guess_change);
			}
			holder.sub_right.setSelected(item.isSelected_R());
			Tools.GetImage(holder.img_ba_r, ServerConfig.GetHost_Ba()+ item.getQ_IconUrl_R());
			holder.tv_name_r.setText(item.getQ_Name_R());
			holder.tv_userCount_r.setText(String.valueOf(item.getQ_UserCount_R()));
			holder.tv_todayTopicCount_r.setText(String.valueOf(item.getQ_TodayTopicCount_R()));
			Tools.SetTextViewDrawable(context, holder.tv_name_r, 0, 0, item.getQ_IsV_R().equals("1")?R.drawable.icon_qiuba_isv2:0, 0);
			//身份图标
			int qrid=0;
			String roletype=item.getQ_UserRoleType_R();
			if(roletype.equals("1")){
				qrid=ConfigManager.bYJ()?R.drawable.icon_qiuba_bazhu_skin_yj:R.drawable.icon_qiuba_bazhu;
			}else if(roletype.equals("2")){
				qrid=ConfigManager.bYJ()?R.drawable.icon_qiuba_fuba_skin_yj:R.drawable.icon_qiuba_fuba;
			}else if(roletype.equals("5")){
				qrid=ConfigManager.bYJ()?R.drawable.icon_qiuba_renzheng_skin_yj:R.drawable.icon_qiuba_renzheng;
			}
			if(qrid!=0){
				holder.img_owner_r.setVisibility(View.VISIBLE);
				holder.img_owner_r.setBackgroundResource(qrid);
			}else{
				holder.img_owner_r.setVisibility(View.GONE);
			}
			holder.sub_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 球吧详情
					itemCallBack.ItemClick(item,item.itemType==6? "SelectQiuba_R":"View_Qiuba_Detail",item.getQ_ID_R());
				}
			});
		}
	}
	
	/**
	 * Holds one set of widgets for each half; sub_left and sub_right are the containers whose
	 * visibility, selection and clicks are handled as units.
	 */
	class Holder_QiuBa extends ViewHolder {
		public Holder_QiuBa(View rootView) {
			super(rootView);
		}
		ImageView img_ba_l,img_ba_r;
		ImageView img_owner_l,img_owner_r;//所有者
		TextView tv_name_l, tv_name_r;//名字
		TextView tv_userCount_l, tv_userCount_r;//活跃人数
		TextView tv_todayTopicCount_l, tv_todayTopicCount_r;//今日帖子数
		View sub_left,sub_right;
	}
	
	/**
	 * The load-more row has no widgets to fill, so it skips the holder and only rebinds the click
	 * to the item now at this position. A tap sends moreclick, the same action as a title's more
	 * link.
	 */
	public View getView_itemData_More(int position,View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.qiuba_index_loadmore, null);
		}
		final QiuBa_IndexInfo item =list.get(position);
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				itemCallBack.ItemClick(item, "moreclick","");
			}
		});
		return convertView;
	}
}

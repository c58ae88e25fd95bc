/*
 * Shows search results as rows with a name, user count, topic count, description and logo; any
 * view type other than 1 falls to the base message view. getView_itemData either inflates a new
 * row or takes the holder back from a recycled view. updateItemView then fills that holder from
 * the item at the position and sends taps to ItemClickCallBackNew with the item's id.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.QiubaSearchObj;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class Qiuba_SearchAdapter extends BasePageAdapter<QiubaSearchObj>  {
	
	ItemClickCallBackNew clickCallBack;
	
	public Qiuba_SearchAdapter(List<QiubaSearchObj> list, Context context,ItemClickCallBackNew clickCallBack,IPagerListCallBack pageCallBack) {
		super(list, context,pageCallBack);
		this.clickCallBack=clickCallBack;
	}
	
	@Override
	public int getViewTypeCount() {
		// Type 1 is a data row; the other type is served by the base adapter's message view.
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		return itemType == 1 ? getView_itemData(position,convertView):
			   getView_msgData();
	}

	public View getView_itemData(final int position, View convertView) {
		Holder viewHolder;
		if (convertView == null){
			viewHolder = createItemView();		}	
		else {
			// A non-null convertView is taken to be one of this adapter's data rows, since its
			// holder is cast to Holder.
			viewHolder = (Holder) ViewHolder.getViewHolder(convertView);			
		}
		updateItemView(viewHolder, position);	
		return viewHolder.rootView;		
	}

	private Holder createItemView() {
		// Inflated with no parent, so layout parameters on the layout's root element are not
		// applied to the row.
		View v = LayoutInflater.from(context).inflate(R.layout.item_qiuba_search, null);
		Holder holder = new Holder(v);
		holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
		holder.tv_userCount = (TextView) v.findViewById(R.id.tv_userCount);
		holder.tv_todayTopicCount = (TextView) v.findViewById(R.id.tv_todayTopicCount);
		holder.tv_desc = (TextView) v.findViewById(R.id.tv_desc);		
		holder.img_user = (ImageView) v.findViewById(R.id.img_user);		
		return holder;
	}

	private void updateItemView(Holder holder, int position) {
		final QiubaSearchObj item = getItem(position);

		holder.tv_name.setText(item.qiubaname);
		holder.tv_userCount.setText(item.usercount);
		holder.tv_todayTopicCount.setText(item.topiccount);
		holder.tv_desc.setText(item.qiubadesc);
		
		// The logo URL is the Ba host plus the item's logo path, and the position is also passed
		// to Tools.GetImage.
		Tools.GetImage(holder.img_user, ServerConfig.GetHost_Ba()+item.qiubalogo, position);
		
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Only the item's id carries data; the other two arguments are fixed as null and
				// an empty string.
				clickCallBack.ItemClick(null, "", item.qiubaid);	
			}
		});
	}

	class Holder extends ViewHolder {
		TextView tv_name;
		TextView tv_userCount;		
		TextView tv_todayTopicCount;		
		TextView tv_desc;
		ImageView img_user;

		public Holder(View rootView) {
			super(rootView);
		}
	}
}

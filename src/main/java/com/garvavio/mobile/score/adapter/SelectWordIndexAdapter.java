/*
 * Shows a column of index strings, each set to the height given at construction, and passes the
 * tapped string to a SelectWordCallBack.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.interfaces.SelectWordCallBack;

import java.util.List;

public class SelectWordIndexAdapter extends ScoreListAdapter<String>
{
	int itemHeight;
	SelectWordCallBack callBack;
	public SelectWordIndexAdapter(List<String> list, Context context,SelectWordCallBack callBack,int itemHeight)
	{
		super(list, context);
		this.itemHeight=itemHeight;
		this.callBack=callBack;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final String item = list.get(position);
		Holder holder;
		int ItemResId = R.layout.select_wordindex_item;
		// Reuse relies on the id marker set below; a view without it is inflated again.
		if (convertView != null && convertView.getId() == ItemResId)
		{
			holder = (Holder) convertView.getTag();
		} else
		{
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(ItemResId, null);
			holder.tv_wordindex=(TextView) convertView.findViewById(R.id.tv_wordindex);
			convertView.setTag(holder);
			convertView.setId(ItemResId);
		}
		holder.tv_wordindex.setText(item);
		// The height is reapplied on every bind, so every row matches itemHeight whatever view is
		// recycled.
		holder.tv_wordindex.setHeight(itemHeight);
		holder.tv_wordindex.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{				
				// The string is captured when the row is bound, so a later rebind replaces the
				// listener together with its string.
				callBack.SelectWord(item);
				
			}
		});
		
		return convertView;
	}
	
	class Holder
	{
		TextView tv_wordindex;
	}

}

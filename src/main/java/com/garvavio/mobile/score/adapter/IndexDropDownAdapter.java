/*
 * Shows a list of strings as dropdown rows. The row whose position equals selectedIndex gets red
 * text and every other row gets black.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

// 下拉选择列表的 adapter，选中项显示为红色
public class IndexDropDownAdapter extends ScoreListAdapter<String> {

	/**
	 * Set only in the constructor here. A value outside the list's range highlights no row.
	 */
	int selectedIndex;

	public IndexDropDownAdapter(List<String> list, Context context, int selectedIndex) {
		super(list, context);
		this.selectedIndex=selectedIndex;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final String itemText = list.get(position);
		final Holder holder;
		// There is only one layout, so any view that already carries a tag can be reused as-is.
		if (convertView == null || convertView.getTag() == null) {
			holder = new Holder();
			int itemId;
			itemId = R.layout.index_dropdown_item;
			convertView = LayoutInflater.from(context).inflate(itemId, null);
			holder.itemText = (CheckedTextView) convertView.findViewById(R.id.tv_Title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.itemText.setText(itemText);
		// The colour is set in both branches. A recycled row that was red therefore turns black
		// when bound to an unselected position.
		if(position==this.selectedIndex)
		{
			holder.itemText.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.red));
		}else
		{
			holder.itemText.setTextColor(ColorCls.getColorInt(ColorCls.ThemeColor.black));
		}

		return convertView;
	}

	class Holder {
		CheckedTextView itemText;
	}
}

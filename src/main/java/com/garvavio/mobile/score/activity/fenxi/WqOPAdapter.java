/*
 * Binds WqOPItem rows to views that show company, win and lose texts. Placeholder items get a
 * freshly inflated simple row, picked by ConfigManager.isLangFanTi(). Data rows inflate the item
 * layout once, keep its views in a Holder set as the tag, and reuse that Holder when a recycled
 * view is passed back.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

class WqOPAdapter extends WqFenXiAdapter<WqOPItem> {

	public WqOPAdapter(List<WqOPItem> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WqOPItem item = list.get(position);
		// The placeholder path ignores convertView and never sets a tag on the view it inflates.
		if (item.bNoData) {
			if (ConfigManager.isLangFanTi()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			Holder holder;
			if (convertView != null) {
				holder = (Holder) convertView.getTag();
			} else {
				holder = new Holder();

				int layoutId;
				layoutId = R.layout.fenxi_wq_oupei_item;

				convertView = LayoutInflater.from(context).inflate(layoutId, null);
				holder.line_lq_oupei_item = (LinearLayout) convertView.findViewById(R.id.line_lq_oupei_item);
				holder.tv_fenxi_lq_oupei_company = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_oupei_company);
				holder.tv_fenxi_lq_oupei_win = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_oupei_win);
				holder.tv_fenxi_lq_oupei_lose = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_oupei_lose);

				convertView.setTag(holder);
			}
			// Head rows get the fx_head_color pair and other rows get white. Both cases are set so
			// a recycled view does not keep the previous row's background.
			if (item.isbRowHead()) {
				Tools.SetViewBackgroundResource(holder.line_lq_oupei_item, R.color.fx_head_color,
						R.color.fx_head_color_skin_yj);
			} else {
				Tools.SetViewBackgroundResource(holder.line_lq_oupei_item, R.color.white, R.color.fx_item_skin_yj);
			}
			// All three texts are set on every bind so no stale text remains on a reused view.
			holder.tv_fenxi_lq_oupei_company.setText(item.getCompany());
			holder.tv_fenxi_lq_oupei_win.setText(item.getWin());
			holder.tv_fenxi_lq_oupei_lose.setText(item.getLose());
		}
		return convertView;
	}

	class Holder {
		LinearLayout line_lq_oupei_item;
		TextView tv_fenxi_lq_oupei_company, tv_fenxi_lq_oupei_win, tv_fenxi_lq_oupei_lose;
	}
}

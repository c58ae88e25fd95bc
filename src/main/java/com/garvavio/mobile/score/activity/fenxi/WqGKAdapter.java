/*
 * Binds the WqGKItem rows in the inherited list to views, one per position. Placeholder items get
 * a fresh simple-row layout, picked by ConfigManager.isLangFanTi(). Data items use a three-column
 * layout, and its views are cached in a Holder stored as the view's tag, so a recycled view skips
 * the lookups.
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

class WqGKAdapter extends WqFenXiAdapter<WqGKItem> {

	public WqGKAdapter(List<WqGKItem> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WqGKItem item = list.get(position);
		// The placeholder branch always inflates a new view and ignores convertView, so no Holder
		// is attached to that view.
		if (item.bNoData) {
			if (ConfigManager.isLangFanTi()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			Holder holder;
			// A recycled view is expected to carry the Holder that was set as its tag when it was
			// first inflated below.
			if (convertView != null) {
				holder = (Holder) convertView.getTag();
			} else {
				holder = new Holder();

				int layoutId;
				layoutId = R.layout.fenxi_lq_gk_item;

				convertView = LayoutInflater.from(context).inflate(layoutId, null);
				holder.line_lq_gk_item = (LinearLayout) convertView.findViewById(R.id.line_lq_gk_item);
				holder.tv_fenxi_lq_gk_home = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_home);
				holder.tv_fenxi_lq_gk_type = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_type);
				holder.tv_fenxi_lq_gk_guest = (TextView) convertView.findViewById(R.id.tv_fenxi_lq_gk_guest);

				convertView.setTag(holder);
			}

			// Both branches set both backgrounds because a recycled view keeps the colors of the
			// last row it showed. Head rows use the fx_team_color pair on the row and the middle
			// column. Other rows use white on the row and fx_tj_mid on the middle column.
			if (item.isbRowHead()) {
				Tools.SetViewBackgroundResource(holder.line_lq_gk_item, R.color.fx_team_color, R.color.fx_head_color_skin_yj);
				Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_gk_type, R.color.fx_team_color,
						R.color.fx_head_color_skin_yj);
			} else {
				Tools.SetViewBackgroundResource(holder.line_lq_gk_item, R.color.white, R.color.fx_item_skin_yj);
				Tools.SetViewBackgroundResource(holder.tv_fenxi_lq_gk_type, R.color.fx_tj_mid, R.color.fx_tj_mid_skin_yj);
			}

			// The texts are refilled on every bind, so a reused view never shows the previous
			// item's values.
			holder.tv_fenxi_lq_gk_home.setText(item.getTj_home());
			holder.tv_fenxi_lq_gk_type.setText(item.getTj_type());
			holder.tv_fenxi_lq_gk_guest.setText(item.getTj_guest());
		}
		return convertView;
	}

	class Holder {
		LinearLayout line_lq_gk_item;
		TextView tv_fenxi_lq_gk_home, tv_fenxi_lq_gk_type, tv_fenxi_lq_gk_guest;
	}
}

/*
 * Binds WqYPItem rows to views showing the team names and two blocks of texts, rf and zf, each
 * split into a cp line and a js line of home, pk and guest. Placeholder items get a new simple-row
 * view, picked by ConfigManager.isLangFanTi(). Data rows inflate the item layout once, cache its
 * eighteen views in a Holder kept as the tag, and refill them on every bind.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;

import java.util.List;

class WqYPAdapter extends WqFenXiAdapter<WqYPItem> {

	public WqYPAdapter(List<WqYPItem> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WqYPItem item = list.get(position);
		// The placeholder path ignores convertView and sets no tag on the view it inflates.
		if (item.bNoData) {
			if (ConfigManager.isLangFanTi()) {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
			}
		} else {
			Holder holder;
			// A recycled view is expected to carry the Holder that was attached when it was first
			// inflated below.
			if (convertView != null) {
				holder = (Holder) convertView.getTag();
			} else {
				holder = new Holder();

				int layoutId;
				layoutId = R.layout.fenxi_wq_yapei_item;

				convertView = LayoutInflater.from(context).inflate(layoutId, null);
				holder.tv_home = (TextView) convertView.findViewById(R.id.tv_home);
				holder.tv_guest = (TextView) convertView.findViewById(R.id.tv_guest);
				holder.tvYPRF = (TextView) convertView.findViewById(R.id.tvYPRF);
				holder.tvYPZF = (TextView) convertView.findViewById(R.id.tvYPZF);

				holder.line_rf = (LinearLayout) convertView.findViewById(R.id.line_rf);
				holder.rf_cp_hometeam = (TextView) convertView.findViewById(R.id.rf_cp_hometeam);
				holder.rf_cp_pk = (TextView) convertView.findViewById(R.id.rf_cp_pk);
				holder.rf_cp_guestteam = (TextView) convertView.findViewById(R.id.rf_cp_guestteam);
				holder.rf_js_hometeam = (TextView) convertView.findViewById(R.id.rf_js_hometeam);
				holder.rf_js_pk = (TextView) convertView.findViewById(R.id.rf_js_pk);
				holder.rf_js_guestteam = (TextView) convertView.findViewById(R.id.rf_js_guestteam);

				holder.line_zf = (LinearLayout) convertView.findViewById(R.id.line_zf);
				holder.zf_cp_hometeam = (TextView) convertView.findViewById(R.id.zf_cp_hometeam);
				holder.zf_cp_pk = (TextView) convertView.findViewById(R.id.zf_cp_pk);
				holder.zf_cp_guestteam = (TextView) convertView.findViewById(R.id.zf_cp_guestteam);
				holder.zf_js_hometeam = (TextView) convertView.findViewById(R.id.zf_js_hometeam);
				holder.zf_js_pk = (TextView) convertView.findViewById(R.id.zf_js_pk);
				holder.zf_js_guestteam = (TextView) convertView.findViewById(R.id.zf_js_guestteam);

				convertView.setTag(holder);
			}
			// Both block labels are looked up through LangCls with the application context on
			// every bind, so even a recycled view shows whatever LangCls returns at that moment.
			holder.tvYPRF.setText(LangCls.getString(ScoreApplication.getContext(), R.string.fenxiRF));
			holder.tvYPZF.setText(LangCls.getString(ScoreApplication.getContext(), R.string.fenxiZF));

			String itemHome = item.getHome();
			// The second name is appended after a slash only when it is non-empty: home "A" with
			// home2 "B" gives "A/B", and with home2 "" gives "A". Because equals is called on
			// getHome2(), it must not return null.
			if (!item.getHome2().equals("")) {
				itemHome = itemHome + "/" + item.getHome2();
			}
			holder.tv_home.setText(itemHome);

			// Guest names follow the same rule, so getGuest2() must also be non-null for data
			// rows.
			String itemGue = item.getGuest();
			if (!item.getGuest2().equals("")) {
				itemGue = itemGue + "/" + item.getGuest2();
			}
			holder.tv_guest.setText(itemGue);

			// The six rf texts and the six zf texts are set exactly as stored, cp line first and
			// then js line, each in home, pk, guest order.
			holder.rf_cp_hometeam.setText(item.getRf_cp_home());
			holder.rf_cp_pk.setText(item.getRf_cp_pk());
			holder.rf_cp_guestteam.setText(item.getRf_cp_guest());
			holder.rf_js_hometeam.setText(item.getRf_js_home());
			holder.rf_js_pk.setText(item.getRf_js_pk());
			holder.rf_js_guestteam.setText(item.getRf_js_guest());

			holder.zf_cp_hometeam.setText(item.getZf_cp_home());
			holder.zf_cp_pk.setText(item.getZf_cp_pk());
			holder.zf_cp_guestteam.setText(item.getZf_cp_guest());
			holder.zf_js_hometeam.setText(item.getZf_js_home());
			holder.zf_js_pk.setText(item.getZf_js_pk());
			holder.zf_js_guestteam.setText(item.getZf_js_guest());
		}
		return convertView;
	}

	class Holder {
		TextView tv_home, tv_guest, tvYPRF, tvYPZF;
		TextView rf_cp_hometeam, rf_cp_pk, rf_cp_guestteam;
		TextView rf_js_hometeam, rf_js_pk, rf_js_guestteam;
		LinearLayout line_rf;

		TextView zf_cp_hometeam, zf_cp_pk, zf_cp_guestteam;
		TextView zf_js_hometeam, zf_js_pk, zf_js_guestteam;
		LinearLayout line_zf;
	}
}

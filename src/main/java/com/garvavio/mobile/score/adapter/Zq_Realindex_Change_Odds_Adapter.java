/*
 * Binds a list of OddsChange records to rows that show home odds, the middle pankou value, guest
 * odds and the change time. Each row's three values are colored by Tools.SetOddsTxtAndColor
 * against the record at the next position, and the final row is compared with itself. Rows are
 * reused through a Holder tag, and the background alternates between even and odd positions.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.OddsChange;

import java.util.List;

public class Zq_Realindex_Change_Odds_Adapter extends ScoreListAdapter<OddsChange> {

	/**
	 * Compared against the literals "OUPEI" and "YAPEI" in getView; equals is called on it, so a
	 * null value throws there.
	 */
	String oddsType;

	public Zq_Realindex_Change_Odds_Adapter(List<OddsChange> list,
			Context context, String oddsType) {
		super(list, context);
		this.oddsType = oddsType;
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			int itemId = R.layout.fenxi_zq_yapei_change_item;
			convertView = LayoutInflater.from(context).inflate(itemId,
					null);
			holder.homeOdds = (TextView) convertView
					.findViewById(R.id.tv_fenxi_zq_yapei_odds1);
			holder.pankou = (TextView) convertView
					.findViewById(R.id.tv_fenxi_zq_yapei_odds2);
			holder.guestOdds = (TextView) convertView
					.findViewById(R.id.tv_fenxi_zq_yapei_odds3);
			holder.changeTime = (TextView) convertView
					.findViewById(R.id.tv_fenxi_zq_yapei_time);
			convertView.setTag(holder);
		}

		final OddsChange item = list.get(position);
		// False when the type is OUPEI or ScoreApplication.clientType is 2, true otherwise; it is
		// passed as the last argument when the pankou cell is drawn.
		boolean bChangeText = false;
		if (oddsType.equals("OUPEI")
				|| ScoreApplication.clientType == 2) {
			bChangeText = false;
		} else {
			bChangeText = true;
		}

		holder.changeTime.setText(Tools.FormatTimeString(
				item.getChangeTime(), "MM-dd HH:mm"));

		// Each value is compared with the same field one position further on; for position 3 in a
		// list of 5, record 4 is the reference.
		if (position < list.size() - 1) {
			final OddsChange next = list.get(position + 1);
			Tools.SetOddsTxtAndColor(holder.homeOdds, item.getHomeOdds(),
					next.getHomeOdds());
			Tools.SetOddsTxtAndColor(holder.pankou, item.getPankou(),
					next.getPankou(), oddsType.equals("YAPEI"), bChangeText);
			Tools.SetOddsTxtAndColor(holder.guestOdds,
					item.getGuestOdds(), next.getGuestOdds());
		} else {
			// The last row has no following record, so it uses itself as the reference and each
			// call gets equal current and reference values.
			final OddsChange next = item;
			Tools.SetOddsTxtAndColor(holder.homeOdds, item.getHomeOdds(),
					next.getHomeOdds());
			Tools.SetOddsTxtAndColor(holder.pankou, item.getPankou(),
					next.getPankou(), oddsType.equals("YAPEI"), bChangeText);
			Tools.SetOddsTxtAndColor(holder.guestOdds,
					item.getGuestOdds(), next.getGuestOdds());
		}

		// Positions 0 and 2 take the first selector pair and 1 and 3 the second; each pair gives
		// SetViewBackgroundResource a default drawable and a skin_yj drawable.
		if (position % 2 == 0) {
			Tools.SetViewBackgroundResource(convertView,
					R.drawable.selector_bg_fx_item,
					R.drawable.selector_bg_fx_item_skin_yj);
		} else {
			Tools.SetViewBackgroundResource(convertView,
					R.drawable.selector_bg_fx_item2,
					R.drawable.selector_bg_fx_item_skin_yj2);
		}
		return convertView;
	}

	/**
	 * Caches the four TextViews found once per inflated row, so a reused row skips findViewById.
	 */
	class Holder {
		TextView homeOdds;
		TextView pankou;
		TextView guestOdds;
		TextView changeTime;
	}
}

/*
 * Builds the rows of an odds list from YaPeiItem entries, and each row is one of four kinds. A
 * no-data item gets a plain message row, item type 2 an ad view, item type 1 a header row of
 * column labels, and any other item a company's first and current values. Header and data rows
 * share one layout and a recycled Holder, so each kind must set or clear every field the other
 * kind touches. Tapping a data row hands its odds id and ChangeType to the FenXiZqCallBack, and
 * CloseADItem redraws the list.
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
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;

import java.util.List;

class YaPeiAdapter extends Zq_FenXiAdapter<YaPeiItem> implements ADCloseCallBack {
	FenXiZqCallBack callBack;
	/**
	 * Passed unchanged to the row click callback; its test against 1 is also the flag given to
	 * SetOddsTxtAndColor for the current handicap.
	 */
	int ChangeType;
	/**
	 * Decides whether the first handicap goes through DataUtils.toDaxiaoPanKouString, and is
	 * passed on for the current handicap.
	 */
	boolean bFootball;

	/**
	 * Leaves callBack unset, ChangeType 0 and bFootball false.
	 */
	public YaPeiAdapter(List<YaPeiItem> list, Context context) {
		super(list, context);
	}

	public YaPeiAdapter(List<YaPeiItem> list, Context context,
			FenXiZqCallBack callBack, int ChangeType, boolean bFootball) {
		super(list, context);
		this.callBack = callBack;
		this.ChangeType = ChangeType;
		this.bFootball = bFootball;
	}

	@Override
	public void CloseADItem() {
		// This adapter is the listener handed to Tools.GetADView; the redraw makes getView run
		// again for the shown rows.
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final YaPeiItem item = list.get(position);
		Holder holder;
		View view = null;
		int itemId;

		// No-data rows are inflated fresh on each call and never get a Holder tag.
		if (item.bNoData) {
			// When ConfigManager.isLangFanTi() holds, a second message layout is used.
			if (ConfigManager.isLangFanTi()) {
				itemId = R.layout.fenxi_zq_simplerow_item2;
				view = LayoutInflater.from(context).inflate(itemId, null);
			} else {
				itemId = R.layout.fenxi_zq_simplerow_item;
				view = LayoutInflater.from(context).inflate(itemId, null);
			}
		} else {
			if (item.getItemType() == 2) {
				view = Tools.GetADView(context, item.getAdItemInfo(), this);
			} else {
				itemId = R.layout.fenxi_zq_yapei_item;
				// The layout id is stored as the view's id on first inflate, so a matching id
				// marks a view built here whose tag is a Holder; any other convertView is
				// replaced, not cast.
				if (convertView != null && convertView.getId() == itemId) {
					holder = (Holder) convertView.getTag();
				} else {
					holder = new Holder();
					convertView = LayoutInflater.from(context).inflate(itemId,
							null);
					holder.tv_fenxi_zq_yapei_company = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_company);
					holder.tv_fenxi_zq_yapei_first1 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_first1);
					holder.tv_fenxi_zq_yapei_first2 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_first2);
					holder.tv_fenxi_zq_yapei_first3 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_first3);
					holder.tv_fenxi_zq_yapei_now1 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_now1);
					holder.tv_fenxi_zq_yapei_now2 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_now2);
					holder.tv_fenxi_zq_yapei_now3 = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_now3);
					holder.tv_fenxi_zq_yapei_changeview = (TextView) convertView
							.findViewById(R.id.tv_fenxi_zq_yapei_changeview);
					holder.img_fenxi_zq_yapei_changeview = (LinearLayout) convertView
							.findViewById(R.id.img_fenxi_zq_yapei_changeview);
					holder.line_zq_yapei_item = (LinearLayout) convertView
							.findViewById(R.id.line_zq_yapei_item);

					convertView.setId(itemId);
					convertView.setTag(holder);

				}

				// Header row: the listener is cleared and the four value cells blanked, because a
				// recycled data row may still hold them.
				if (item.getItemType() == 1) {
					convertView.setOnClickListener(null);
					Tools.SetViewBackgroundResource(convertView,
							R.color.fx_head_color,
							R.color.fx_head_color_skin_yj);

					holder.tv_fenxi_zq_yapei_changeview.setVisibility(View.VISIBLE);
					holder.tv_fenxi_zq_yapei_changeview.setText(LangCls
							.getString(ScoreApplication.getContext(),
									R.string.fenxi_b));
					holder.img_fenxi_zq_yapei_changeview
							.setVisibility(View.GONE);
					holder.tv_fenxi_zq_yapei_company.setText(LangCls.getString(
							ScoreApplication.getContext(), R.string.fenxi_gs));
					holder.tv_fenxi_zq_yapei_first2
							.setText(LangCls.getString(
									ScoreApplication.getContext(),
									R.string.fenxi_cp));
					holder.tv_fenxi_zq_yapei_now2.setText(LangCls.getString(
							ScoreApplication.getContext(), R.string.fenxi_js));
					holder.tv_fenxi_zq_yapei_first1.setText("");
					holder.tv_fenxi_zq_yapei_first3.setText("");
					holder.tv_fenxi_zq_yapei_now1.setText("");
					holder.tv_fenxi_zq_yapei_now3.setText("");
				} else {
					// Set again on every bind, since a recycled view may carry another item's
					// listener or none at all.
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							callBack.viewOddsChange(item.getOddsid(),
									ChangeType);
						}
					});
					holder.tv_fenxi_zq_yapei_changeview
							.setVisibility(View.GONE);
					holder.img_fenxi_zq_yapei_changeview
							.setVisibility(View.VISIBLE);
					holder.tv_fenxi_zq_yapei_company.setText(item.getCompany());
					holder.tv_fenxi_zq_yapei_first1.setText(item.getHomeFrist());

					if (bFootball) {
						holder.tv_fenxi_zq_yapei_first2
								.setText(DataUtils.toDaxiaoPanKouString(item
										.getPankouFrist()));
					} else {
						holder.tv_fenxi_zq_yapei_first2.setText(item
								.getPankouFrist());
					}
					holder.tv_fenxi_zq_yapei_first3
							.setText(item.getGuestFrist());

					// Each current value is compared with its first value; the handicap call also
					// gets the ChangeType flag and bFootball.
					Tools.SetOddsTxtAndColor(holder.tv_fenxi_zq_yapei_now1,
							item.getHomeNow(), item.getHomeFrist());
					Tools.SetOddsTxtAndColor(holder.tv_fenxi_zq_yapei_now2,
							item.getPankouNow(), item.getPankouFrist(),
							ChangeType == 1, bFootball);

					Tools.SetOddsTxtAndColor(holder.tv_fenxi_zq_yapei_now3,
							item.getGuestNow(), item.getGuestFrist());

					// Backgrounds alternate by position: odd positions (1, 3, ...) get
					// selector_bg_fx_item, even ones (0, 2, ...) selector_bg_fx_item2, each with a
					// second resource alongside.
					if (position % 2 != 0) {
						Tools.SetViewBackgroundResource(convertView,
								R.drawable.selector_bg_fx_item,
								R.drawable.selector_bg_fx_item_skin_yj);
					} else {
						Tools.SetViewBackgroundResource(convertView,
								R.drawable.selector_bg_fx_item2,
								R.drawable.selector_bg_fx_item_skin_yj2);
					}
				}
				view = convertView;
			}
		}
		return view;
	}

	/**
	 * Cached cell lookups for the shared odds layout, kept as the row view's tag.
	 */
	class Holder {
		TextView tv_fenxi_zq_yapei_company, tv_fenxi_zq_yapei_first1,
				tv_fenxi_zq_yapei_first2, tv_fenxi_zq_yapei_first3,
				tv_fenxi_zq_yapei_now1, tv_fenxi_zq_yapei_now2,
				tv_fenxi_zq_yapei_now3;

		TextView tv_fenxi_zq_yapei_changeview;
		LinearLayout img_fenxi_zq_yapei_changeview;
		LinearLayout line_zq_yapei_item;

	}
}

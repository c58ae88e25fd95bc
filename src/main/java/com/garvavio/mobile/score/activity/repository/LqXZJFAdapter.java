/*
 * Builds the child rows of an expandable standings table from the LqXZJFItem entries held in
 * groupList. Each child takes one of three shapes: a placeholder row when the item has no data, a
 * header row of column titles, or a team row with rank, team and stat columns. Header and team
 * rows share one layout and reuse recycled views through a Holder tag, while placeholder rows are
 * inflated anew on every call. Row backgrounds are set through Tools.SetViewBackgroundResource
 * with a normal and a skin colour pair, and text colours come from ColorCls.
 */
package com.garvavio.mobile.score.activity.repository;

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
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.ColorCls;

import java.util.List;

class LqXZJFAdapter extends LqRepositoryExpandableAdapter<LqXZJFItem> {

	public LqXZJFAdapter(List<LqRepositoryGroup<LqXZJFItem>> list,
			Context context) {
		super(list, context);
	}

	/**
	 * Caches the child views of the standings row layout so a recycled row skips the findViewById
	 * lookups; it is stored as the row view's tag.
	 */
	class Holder {
		LinearLayout line_lq_jfpm_item;
		TextView tv_repository_jfpm_pm;
		TextView tv_repository_jfpm_qd;
		TextView tv_repository_jfpm_win;
		TextView tv_repository_jfpm_lose;

		TextView tv_repository_jfpm_sl;
		TextView tv_repository_jfpm_sfc;
		TextView tv_repository_jfpm_lm;
		TextView tv_repository_jfpm_js;
		TextView tv_repository_jfpm_zt;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View realConvertView = null;
		LqXZJFItem item = groupList.get(groupPosition).dataList
				.get(childPosition);
		// The placeholder layout is chosen by the language setting, and convertView is not used on
		// this path, so the view returned here never carries a Holder tag.
		if (item.isNoData()) {
			int itemId;
			if (ConfigManager.isLangFanTi()) {
				itemId = R.layout.fenxi_zq_simplerow_item2;
				realConvertView = LayoutInflater.from(context).inflate(itemId,
						null);
			} else {
				itemId = R.layout.fenxi_zq_simplerow_item;
				realConvertView = LayoutInflater.from(context).inflate(itemId,
						null);
			}
		} else {

			Holder holder = null;
			// Only a recycled view that carries a Holder tag is reused. Views from the no-data
			// branch are inflated without a tag.
			if (convertView != null && convertView.getTag() instanceof Holder) {
				holder = (Holder) convertView.getTag();
			} else {
				int itemId = R.layout.repository_lq_jfpm_item;
				convertView = LayoutInflater.from(context).inflate(itemId,
						null);

				holder = new Holder();

				holder.line_lq_jfpm_item = (LinearLayout) convertView
						.findViewById(R.id.line_lq_jfpm_item);
				holder.tv_repository_jfpm_pm = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_pm);
				holder.tv_repository_jfpm_qd = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_qd);
				holder.tv_repository_jfpm_win = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_win);
				holder.tv_repository_jfpm_lose = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_lose);

				holder.tv_repository_jfpm_sl = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_sl);
				holder.tv_repository_jfpm_sfc = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_sfc);
				holder.tv_repository_jfpm_lm = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_lm);
				holder.tv_repository_jfpm_js = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_js);
				holder.tv_repository_jfpm_zt = (TextView) convertView
						.findViewById(R.id.tv_repository_jfpm_zt);
			}
			// Setting the tag again on a reused view keeps every standings row that is returned
			// carrying its Holder.
			convertView.setTag(holder);

			// Header and team rows share one layout, so every field written in one branch must be
			// rewritten in the other, or a recycled row would keep text from its previous use.
			if (item.isHeadData()) {
				Tools.SetViewBackgroundResource(holder.line_lq_jfpm_item,
						R.color.fx_head_color,
						R.color.fx_head_color_skin_yj);

				holder.tv_repository_jfpm_pm.setText("排名");
				holder.tv_repository_jfpm_pm.setTextColor(ColorCls
						.getColorInt(ColorCls.ColorType.black));
				holder.tv_repository_jfpm_qd.setText(LangCls.getString(
						ScoreApplication.getContext(),
						R.string.btnFenxiGKTeam));
				holder.tv_repository_jfpm_qd.setTextColor(ColorCls
						.getColorInt(ColorCls.ColorType.black));
				holder.tv_repository_jfpm_win.setText(LangCls.getString(
						ScoreApplication.getContext(), R.string.fenxiWin));
				holder.tv_repository_jfpm_lose.setText(LangCls.getString(
						ScoreApplication.getContext(), R.string.fenxiLose));
				holder.tv_repository_jfpm_sl.setText(LangCls.getString(
						ScoreApplication.getContext(), R.string.ZLK_WinPercent));
				holder.tv_repository_jfpm_sfc.setText(LangCls.getString(
						ScoreApplication.getContext(), R.string.ZLK_WinLose));
				holder.tv_repository_jfpm_lm.setText(LangCls.getString(
						ScoreApplication.getContext(), R.string.ZLK_LM));
				holder.tv_repository_jfpm_js.setText("近10");
				holder.tv_repository_jfpm_zt.setText(LangCls.getString(
						ScoreApplication.getContext(), R.string.ZLK_Status));

			} else
            {
				// Stripes alternate by child position: even positions get the white2 pair and odd
				// positions the white pair.
				if (childPosition % 2 == 0)
				{
					Tools.SetViewBackgroundResource(holder.line_lq_jfpm_item,
							R.color.white2,
									R.color.fx_item_skin_yj2);
				} else {
					Tools.SetViewBackgroundResource(holder.line_lq_jfpm_item,
							R.color.white, R.color.fx_item_skin_yj);
				}

				holder.tv_repository_jfpm_pm.setText(item.getRowIndex() + "");
				holder.tv_repository_jfpm_pm.setTextColor(ColorCls
						.getColorInt(ColorCls.ColorType.black));
				holder.tv_repository_jfpm_qd.setText(item.getQd());

				// the first eight places are highlighted
				if (item.getRowIndex() <= 8) {
					holder.tv_repository_jfpm_qd.setTextColor(ColorCls
							.getColorInt(ColorCls.ColorType.orange));
				} else {
					// Black is set explicitly because a recycled row may still carry the orange of
					// an earlier top-eight team.
					holder.tv_repository_jfpm_qd.setTextColor(ColorCls
							.getColorInt(ColorCls.ColorType.black));
				}
				holder.tv_repository_jfpm_win.setText(item.getWin());
				holder.tv_repository_jfpm_lose.setText(item.getLose());
				holder.tv_repository_jfpm_sl.setText(item.getSl());
				holder.tv_repository_jfpm_sfc.setText(item.getSfc());
				holder.tv_repository_jfpm_lm.setText(item.getLm());
				holder.tv_repository_jfpm_js.setText(item.getJs());

				// positive: winning streak, negative: losing streak
				int zt = Tools.ParseInt(item.getZt());
				// Only the size of the streak is printed, and the sign picks the colour and
				// suffix: for zt 3 the cell reads 3, then the ZLK_L text, then the fenxiWin text
				// in the win colour; for zt -2 it reads 2, then ZLK_L, then ZLK_B in the lose
				// colour.
				if (zt == 0) {
					// A zero value shows the item's original text rather than the parsed number.
					holder.tv_repository_jfpm_zt.setText(item.getZt());
				} else {
					holder.tv_repository_jfpm_zt.setText(ColorCls
							.toColoredHtml(
									(zt > 0) ? ColorCls.ColorType.win
											: ColorCls.ColorType.lose,
									((zt > 0) ? zt : -zt)
											+ LangCls
													.getString(
															ScoreApplication
																	.getContext(),
															R.string.ZLK_L)
											+ ((zt > 0) ? LangCls
													.getString(
															ScoreApplication
																	.getContext(),
															R.string.fenxiWin)
													: (LangCls.getString(
															ScoreApplication
																	.getContext(),
															R.string.ZLK_B)))));
				}
			}

			// Only header and team rows return convertView, which may be recycled; placeholder
			// rows return the view inflated above.
			realConvertView = convertView;
		}

		return realConvertView;
	}

}

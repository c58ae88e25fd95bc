/*
 * Renders rows of the football handicap list. An item with bNoData set gets a freshly inflated
 * single-line view, whose title shows the no-data text from LangCls; one layout serves both
 * language settings. Any other item reuses or inflates a row layout, caches its ten views in a
 * Holder set as the view tag, and copies the item's team name and count and score strings into
 * them. The list and context are inherited fields filled through the constructor.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

/*
 * 足球让球列表Adapter
 */
class ZqRangQiuAdapter extends ZqRepositoryAdapter<ZqRangQiuItem> {

	public ZqRangQiuAdapter(List<ZqRangQiuItem> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// The position indexes the constructor's list directly.
		ZqRangQiuItem lala = list.get(position);
		if (lala.bNoData) {
			int itemId = R.layout.fenxi_zq_simplerow_item_null;
			view = LayoutInflater.from(context).inflate(itemId, null);
			
			TextView tv_fenxi_zq_simplerow_title = (TextView) view.findViewById(R.id.tv_fenxi_zq_simplerow_title);
			// The text comes from LangCls instead of a per-language layout, so one placeholder
			// layout serves both language settings.
			tv_fenxi_zq_simplerow_title.setText(LangCls.getString(R.string.tvNoData));
			
			// Returning early keeps the holder code below limited to data rows. The placeholder
			// view is untagged and ignores convertView.
			return view;
		}
				
		Holder holder;
		// A recycled view is assumed to carry the Holder set by the inflation branch below.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			int itemId = R.layout.repository_zq_rq_item;

			convertView = LayoutInflater.from(context).inflate(itemId, null);
			holder.line_zq_rq_item = (LinearLayout) convertView.findViewById(R.id.line_zq_rq_item);
			holder.tv_repository_rq_team = (TextView) convertView.findViewById(R.id.tv_repository_rq_team);
			holder.tv_repository_rq_totalcount = (TextView) convertView.findViewById(R.id.tv_repository_rq_totalcount);
			holder.tv_repository_rq_shangcount = (TextView) convertView.findViewById(R.id.tv_repository_rq_shangcount);
			holder.tv_repository_rq_pingcount = (TextView) convertView.findViewById(R.id.tv_repository_rq_pingcount);
			holder.tv_repository_rq_xiaocount = (TextView) convertView.findViewById(R.id.tv_repository_rq_xiaocount);

			holder.tv_repository_rq_wincount = (TextView) convertView.findViewById(R.id.tv_repository_rq_wincount);
			holder.tv_repository_rq_gocount = (TextView) convertView.findViewById(R.id.tv_repository_rq_gocount);
			holder.tv_repository_rq_losescore = (TextView) convertView.findViewById(R.id.tv_repository_rq_losescore);
			holder.tv_repository_rq_totalscore = (TextView) convertView.findViewById(R.id.tv_repository_rq_totalscore);

			// Caching the Holder as the tag saves nine findViewById calls when a row is reused.
			convertView.setTag(holder);
		}

		// The background is reset on every bind, so a recycled row does not keep its old state.
		Tools.SetViewBackgroundResource(holder.line_zq_rq_item, R.color.white, R.color.fx_item_skin_yj);
		// teamName2 holds the traditional-script name per ZqRangQiuItem and is shown when
		// ConfigManager.isLangFanTi() is true.
		if (ConfigManager.isLangFanTi()) {
			holder.tv_repository_rq_team.setText(lala.getTeamName2());
		} else {		    
			holder.tv_repository_rq_team.setText(lala.getTeamName());
		}
		// Counts are strings set as they are, without parsing.
		holder.tv_repository_rq_totalcount.setText(lala.getTotalCount());
		holder.tv_repository_rq_shangcount.setText(lala.getShangCount());
		holder.tv_repository_rq_pingcount.setText(lala.getPingCount());
		holder.tv_repository_rq_xiaocount.setText(lala.getXiaoCount());

		// winScore and goScore fill the views named wincount and gocount; the item getters and
		// holder fields use different names for the same columns.
		holder.tv_repository_rq_wincount.setText(lala.getWinScore());
		holder.tv_repository_rq_gocount.setText(lala.getGoScore());
		holder.tv_repository_rq_losescore.setText(lala.getLoseScore());
		holder.tv_repository_rq_totalscore.setText(lala.getTotalScore());

		return convertView;

	}

	/**
	 * Caches the row container and its nine text cells so a recycled row can be refilled without
	 * lookups.
	 */
	class Holder {
		LinearLayout line_zq_rq_item;
		TextView tv_repository_rq_team, tv_repository_rq_totalcount, tv_repository_rq_shangcount, tv_repository_rq_pingcount, tv_repository_rq_xiaocount;
		TextView tv_repository_rq_wincount, tv_repository_rq_gocount, tv_repository_rq_losescore, tv_repository_rq_totalscore;
	}

}

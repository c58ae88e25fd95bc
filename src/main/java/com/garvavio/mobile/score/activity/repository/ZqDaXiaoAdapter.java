/*
 * Builds each row of a football over/under list from the items held by the inherited list and
 * context fields. An item with bNoData set gets a freshly inflated placeholder, whose layout
 * depends on ConfigManager.isLangFanTi(). Any other item reuses the recycled row or inflates a new
 * one. It caches the row's views in a Holder stored as the view tag, then copies the item's team
 * name and count strings into them.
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
import com.garvavio.mobile.score.common.Tools;

import java.util.List;

/*
 * 足球大小列表Adapter
 */
class ZqDaXiaoAdapter extends ZqRepositoryAdapter<ZqDaXiaoItem> {

	public ZqDaXiaoAdapter(List<ZqDaXiaoItem> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// The position indexes the list handed to the constructor directly, so it must lie within
		// that list's bounds.
		ZqDaXiaoItem lala = list.get(position);
		if (lala.bNoData) {
			int itemId;
			if (ConfigManager.isLangFanTi()) {
				itemId = R.layout.fenxi_zq_simplerow_item2;
			} else {
				itemId = R.layout.fenxi_zq_simplerow_item;
			}
			// The placeholder ignores convertView and gets no Holder tag, so it is rebuilt on
			// every call.
			view = LayoutInflater.from(context).inflate(itemId, null);
			return view;
		} else {
			Holder holder;
			// A recycled view is assumed to carry the Holder that the inflation branch below sets
			// as its tag.
			if (convertView != null) {
				holder = (Holder) convertView.getTag();
			} else {
				holder = new Holder();
				int itemId = R.layout.repository_zq_daxiao_item;

				convertView = LayoutInflater.from(context).inflate(itemId, null);
				holder.line_zq_dx_item = (LinearLayout) convertView.findViewById(R.id.line_zq_dx_item);
				holder.tv_repository_dx_team = (TextView) convertView.findViewById(R.id.tv_repository_dx_team);
				holder.tv_repository_dx_totalcount = (TextView) convertView.findViewById(R.id.tv_repository_dx_totalcount);
				holder.tv_repository_dx_dacount = (TextView) convertView.findViewById(R.id.tv_repository_dx_dacount);
				holder.tv_repository_dx_gocount = (TextView) convertView.findViewById(R.id.tv_repository_dx_gocount);
				holder.tv_repository_dx_xiaocount = (TextView) convertView.findViewById(R.id.tv_repository_dx_xiaocount);
				holder.tv_repository_dx_da = (TextView) convertView.findViewById(R.id.tv_repository_dx_da);
				holder.tv_repository_dx_go = (TextView) convertView.findViewById(R.id.tv_repository_dx_go);
				holder.tv_repository_dx_xiao = (TextView) convertView.findViewById(R.id.tv_repository_dx_xiao);
				// Storing the Holder as the tag lets later calls skip all nine findViewById
				// lookups.
				convertView.setTag(holder);
			}

			// Both colour resources are passed, and Tools chooses between them, so the background
			// is reset on every bind, including for recycled rows.
			Tools.SetViewBackgroundResource(holder.line_zq_dx_item, R.color.white, R.color.fx_item_skin_yj);
			// teamName2 holds the traditional-script name per ZqDaXiaoItem, so the shown name
			// follows the same language flag that picks the placeholder layout.
			if (ConfigManager.isLangFanTi()) {
				holder.tv_repository_dx_team.setText(lala.getTeamName2());
			} else {
				holder.tv_repository_dx_team.setText(lala.getTeamName());
			}
			// Counts and values are strings from the item, set as they are, with no parsing or
			// formatting.
			holder.tv_repository_dx_totalcount.setText(lala.getTotalCount());
			holder.tv_repository_dx_dacount.setText(lala.getDaCount());
			holder.tv_repository_dx_gocount.setText(lala.getGoCount());
			holder.tv_repository_dx_xiaocount.setText(lala.getXiaoCount());

			holder.tv_repository_dx_da.setText(lala.getDa());
			holder.tv_repository_dx_go.setText(lala.getGo());
			holder.tv_repository_dx_xiao.setText(lala.getXiao());
			return convertView;
		}

	}

	/**
	 * Caches the row container and its eight text cells so a recycled row can be refilled without
	 * lookups.
	 */
	class Holder {
		LinearLayout line_zq_dx_item;
		TextView tv_repository_dx_team, tv_repository_dx_totalcount, tv_repository_dx_dacount;
		TextView tv_repository_dx_gocount, tv_repository_dx_xiaocount;
		TextView tv_repository_dx_da, tv_repository_dx_go, tv_repository_dx_xiao;
	}

}

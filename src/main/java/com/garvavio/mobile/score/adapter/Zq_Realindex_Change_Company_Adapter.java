/*
 * Lists Company rows as tappable names, giving the row whose id equals companyId a fixed
 * background and the others a selector background. Tapping a name passes that company's id to
 * callBack.loadOddsChange, so the caller decides what to reload.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ZqIndexChangeCallBack;
import com.garvavio.mobile.score.model.Company;

import java.util.List;

public class Zq_Realindex_Change_Company_Adapter extends ScoreListAdapter<Company> {

	ZqIndexChangeCallBack callBack;
	String companyId;
	
	public Zq_Realindex_Change_Company_Adapter(List<Company> list, Context context) {
		super(list, context);
	}

	
	public Zq_Realindex_Change_Company_Adapter(List<Company> list, Context context, ZqIndexChangeCallBack callBack, String companyId) {
		super(list, context);
		this.callBack = callBack;
		this.companyId = companyId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		// Only one layout is inflated here, so any recycled view is taken to carry a Holder tag.
		if (convertView != null)
			holder = (Holder) convertView.getTag();
		else {

			holder = new Holder();

			int itemId = R.layout.fenxi_zq_yapei_company_item;
			convertView = LayoutInflater.from(context).inflate(itemId, null);

			holder.company = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_company);

			convertView.setTag(holder);
		}

		final Company item = list.get(position);
		// The listener is re-registered on every bind so a tap reports the company now at this
		// position, not one from an earlier use of the view.
		holder.company.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.loadOddsChange(item.getCompanyId());
			}
		});

		holder.company.setText(item.getCompanyName());		

		// Both branches set a background, because a recycled view may still show another company's
		// highlight.
		if (item.getCompanyId().equals(companyId))
			Tools.SetViewBackgroundResource(holder.company,R.color.fx_item_on, R.color.fx_item_on_skin_yj);
		else
			Tools.SetViewBackgroundResource(holder.company,R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);

		return convertView;
	}

	class Holder {
		TextView company;
	}
	
}

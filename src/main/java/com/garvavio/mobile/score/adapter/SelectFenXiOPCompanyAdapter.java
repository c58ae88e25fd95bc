/*
 * Lists companies as toggle buttons, each optionally preceded by an index label, and reports each
 * toggle to a SelectCompanyCallBack. The selected state is stored on each Company, so a recycled
 * row takes its state from its item rather than from the button it had before.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.interfaces.SelectCompanyCallBack;
import com.garvavio.mobile.score.model.Company;

import java.util.List;

public class SelectFenXiOPCompanyAdapter extends ScoreListAdapter<Company>
{

	SelectCompanyCallBack callBack;

	public SelectFenXiOPCompanyAdapter(List<Company> list, Context context,
			SelectCompanyCallBack callBack)
	{
		super(list, context);
		this.callBack = callBack;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Company item = list.get(position);
		Holder holder;
		int ItemResId = R.layout.select_op_company_item;
		// The view id is set to the layout id when inflating, and serves as a marker that the
		// recycled view was built here and carries a Holder tag.
		if (convertView != null && convertView.getId() == ItemResId)
		{
			holder = (Holder) convertView.getTag();
		}
		else
		{
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(ItemResId, null);
			holder.tv_wordindex = (TextView) convertView
					.findViewById(R.id.tv_wordindex);
			holder.btn_company = (Button) convertView
					.findViewById(R.id.btn_company);
			convertView.setTag(holder);
			convertView.setId(ItemResId);
		}

		// A null or blank index hides the header, so a header shows only where the data supplies a
		// label.
		if (item.getWordIndex() != null && !item.getWordIndex().trim().equals(""))
		{
			holder.tv_wordindex.setVisibility(View.VISIBLE);
			holder.tv_wordindex.setText(item.getWordIndex());
		}
		else
		{
			holder.tv_wordindex.setVisibility(View.GONE);
		}

		holder.btn_company.setText(item.getCompanyName());
		holder.btn_company.setSelected(item.isSelected());
		holder.btn_company.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Button currentView=(Button)v;
				// The button is flipped first and its new state copied into the model before the
				// callback runs, so the callback sees the updated selection.
				currentView.setSelected(!currentView.isSelected());
				item.setSelected(currentView.isSelected());

				callBack.SelectCompany(item);

			}
		});

		return convertView;
	}

	class Holder
	{
		TextView tv_wordindex;
		Button btn_company;
	}

}

/*
 * Adapts a list of CompanyOddsChange entries to rows that each show one company name. The list
 * comes from FenXiManager.getListCompanyList(). A row is highlighted when its oddsId equals the
 * manager's current oddsId. Tapping a row passes the entry's oddsId and the manager's change type
 * to FenXiZqCallBack.viewOddsChange. getView reads callBack and fenXiManager, and only the second
 * constructor sets them.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.manager.FenXiManager;
import com.garvavio.mobile.score.model.CompanyOddsChange;

import java.util.List;

class CompanyAdapter extends Zq_FenXiAdapter<CompanyOddsChange> {
    FenXiZqCallBack callBack;
    FenXiManager fenXiManager;

    public CompanyAdapter(List<CompanyOddsChange> list, Context context) {
        super(list, context);
    }

    public CompanyAdapter(Context context, FenXiZqCallBack callBack, FenXiManager fenXiManager) {
        super(fenXiManager.getListCompanyList(), context);
        this.callBack = callBack;
        this.fenXiManager = fenXiManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A recycled row keeps its Holder in the view tag, so the TextView is looked up only when
        // the row is first inflated.
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            int itemId = R.layout.fenxi_zq_yapei_company_item;
            convertView = LayoutInflater.from(context).inflate(itemId, null);
            holder.tv_fenxi_zq_yapei_company = (TextView) convertView.findViewById(R.id.tv_fenxi_zq_yapei_company);
            convertView.setTag(holder);
        }
        final CompanyOddsChange item = list.get(position);
        // The listener is replaced on every bind so that a recycled row reports the entry now at
        // this position, not the one it showed before.
        holder.tv_fenxi_zq_yapei_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.viewOddsChange(item.getOddsId(), fenXiManager.getChangeType());
            }
        });
        holder.tv_fenxi_zq_yapei_company.setText(item.getName());
        // The manager's oddsId is checked for null first, and a null id puts every row in the else
        // branch. Both branches set a background, so a recycled row never keeps an earlier
        // highlight.
        if (fenXiManager.getOddsId() != null && item.getOddsId().equals(fenXiManager.getOddsId())) {
            Tools.SetViewBackgroundResource(holder.tv_fenxi_zq_yapei_company, R.color.fx_item_on, R.color.fx_item_on_skin_yj);
        } else {
            Tools.SetViewBackgroundResource(holder.tv_fenxi_zq_yapei_company, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        }
        return convertView;
    }

    class Holder {
        TextView tv_fenxi_zq_yapei_company;
    }
}

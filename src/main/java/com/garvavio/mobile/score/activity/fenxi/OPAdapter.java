/*
 * Binds odds rows to list views in three shapes. An item with bNoData set becomes an empty-data
 * row. An item whose oddsId is "0" becomes a summary row of six win and six lose values. Any other
 * item becomes a company row with two pairs of odds. Only company rows are recycled, through a
 * Holder tagged with itemType 1; the other two shapes inflate a new view on each call. Tapping a
 * company row sends its oddsId and the ChangeType given at construction to the callback's
 * viewOddsChange.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;

import java.util.List;

class OPAdapter extends LqFenXiAdapter<OPItem> {
    FenXiZqCallBack callBack;
    /**
     * Passed unchanged to every viewOddsChange call.
     */
    int ChangeType;

    public OPAdapter(List<OPItem> list, Context context, FenXiZqCallBack callBack,int ChangeType) {
        super(list, context);
        this.ChangeType=ChangeType;
        this.callBack = callBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OPItem item = list.get(position);
        Holder holder = null;
        // Checked before oddsId, so a placeholder item is drawn as an empty row whatever its
        // oddsId holds.
        if(item.bNoData){
            if(ConfigManager.isLangFanTi()){
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_zq_simplerow_item2, null);
            }else
                 convertView = LayoutInflater.from(context).inflate(
                         R.layout.fenxi_zq_simplerow_item, null);
        }else if(item.getOddsId().equals("0")){
            // The summary row is built fresh and never tagged, so the company branch below never
            // rebinds it.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fenxi_lq_oupei_tj_item, null);

            ((TextView)convertView.findViewById(R.id.tvMax_cp)).setText(LangCls.getString(R.string.fenxi_cp));
            ((TextView)convertView.findViewById(R.id.tvMin_cp)).setText(LangCls.getString(R.string.fenxi_cp));
            ((TextView)convertView.findViewById(R.id.tvAvg_cp)).setText(LangCls.getString(R.string.fenxi_cp));

            ((TextView)convertView.findViewById(R.id.tvMax_js)).setText(LangCls.getString(R.string.fenxi_js));
            ((TextView)convertView.findViewById(R.id.tvMin_js)).setText(LangCls.getString(R.string.fenxi_js));
            ((TextView)convertView.findViewById(R.id.tvAvg_js)).setText(LangCls.getString(R.string.fenxi_js));

            ((TextView)convertView.findViewById(R.id.tv_oupei_win2)).setText(item.getWin1());
            ((TextView)convertView.findViewById(R.id.tv_oupei_lose2)).setText(item.getLose1());

            // Values pair up as 1-2, 3-4 and 5-6: the odd-numbered value is set as plain text, and
            // the even one is passed to Tools together with its odd partner, for example win2 with
            // win1.
            Tools.SetOddsTxtAndColor((TextView) convertView.findViewById(R.id.tv_oupei_win3), item.getWin2(),item.getWin1());
            Tools.SetOddsTxtAndColor((TextView) convertView.findViewById(R.id.tv_oupei_lose3), item.getLose2(), item.getLose1());

            ((TextView)convertView.findViewById(R.id.tv_oupei_win4)).setText(item.getWin3());
            ((TextView)convertView.findViewById(R.id.tv_oupei_lose4)).setText(item.getLose3());

            // Same pairing for the middle pair: win4 with win3 and lose4 with lose3.
            Tools.SetOddsTxtAndColor((TextView) convertView.findViewById(R.id.tv_oupei_win5), item.getWin4(),item.getWin3());
            Tools.SetOddsTxtAndColor((TextView) convertView.findViewById(R.id.tv_oupei_lose5), item.getLose4(), item.getLose3());

            ((TextView)convertView.findViewById(R.id.tv_oupei_win6)).setText(item.getWin5());
            ((TextView)convertView.findViewById(R.id.tv_oupei_lose6)).setText(item.getLose5());

            // Last pair: win6 with win5 and lose6 with lose5.
            Tools.SetOddsTxtAndColor((TextView) convertView.findViewById(R.id.tv_oupei_win7), item.getWin6(),item.getWin5());
            Tools.SetOddsTxtAndColor((TextView) convertView.findViewById(R.id.tv_oupei_lose7), item.getLose6(), item.getLose5());

        }else{
            // Views from the other two branches carry no Holder tag, so they reach the fresh
            // inflate below.
            if (convertView != null) {
                holder = (Holder) convertView.getTag();
            }
            // itemType 1 marks a Holder built here; any other recycled view is replaced rather
            // than rebound.
            if (convertView == null || holder == null || holder.itemType != 1) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.fenxi_lq_oupei_item, null);
                holder = new Holder();
                holder.itemType = 1;
                holder.tv_oupei_company = (TextView) convertView.findViewById(R.id.tv_company);
                holder.tv_oupei_win1 = (TextView) convertView.findViewById(R.id.tv_cp_win);
                holder.tv_oupei_lose1 = (TextView) convertView.findViewById(R.id.tv_cp_lose);
                holder.tv_oupei_win2 = (TextView) convertView.findViewById(R.id.tv_js_win);
                holder.tv_oupei_lose2 = (TextView) convertView.findViewById(R.id.tv_js_lose);
                convertView.setTag(holder);
            }
            // Backgrounds alternate by position: even positions such as 0 get selector_bg_fx_item,
            // odd ones selector_bg_fx_item2, each passed with its paired skin drawable.
            if (position % 2 == 0) {
                Tools.SetViewBackgroundResource(convertView , R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
            } else {
                Tools.SetViewBackgroundResource(convertView , R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
            }

            // The listener is set on each bind so a recycled row reports the current item's
            // oddsId.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callBack.viewOddsChange(item.getOddsId(),ChangeType);//OddsId
                }
            });

            holder.tv_oupei_company.setText(item.getCompany());
            holder.tv_oupei_win1.setText(item.getWin1());//初盘主
            holder.tv_oupei_lose1.setText(item.getLose1());//初盘客
            // The second pair follows the summary-row rule: the later value goes to Tools together
            // with the earlier one.
            Tools.SetOddsTxtAndColor(holder.tv_oupei_win2, item.getWin2(), item.getWin1());
            Tools.SetOddsTxtAndColor(holder.tv_oupei_lose2, item.getLose2(), item.getLose1());
        }

        return convertView;
    }
    /**
     * Tagged onto company rows only; getView checks itemType before reusing one.
     */
    class Holder {
        int itemType;//=1,只有欧赔
        TextView tv_oupei_company,tv_oupei_win1,tv_oupei_lose1,tv_oupei_win2,tv_oupei_lose2;
    }
}

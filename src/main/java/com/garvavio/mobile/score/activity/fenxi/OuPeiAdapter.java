/*
 * Feeds a list of company odds rows with five row kinds, picked in order from each item: a no-data
 * placeholder, an ad row, a header with a company button, a summary row, and an ordinary company
 * row. Only company rows are recycled through a Holder tagged with itemType 1. The other kinds are
 * inflated again on every call. Clicks go out through FenXiZqCallBack: the header button sends
 * ItemClick and a company row sends viewOddsChange. When an ad row is closed, CloseADItem
 * refreshes the whole list.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.LangCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;

import java.util.List;

class OuPeiAdapter extends Zq_FenXiAdapter<OuPeiItem> implements ADCloseCallBack {
	 /**
	  * Used without a null check by both click listeners, so the caller must pass a non-null
	  * callback.
	  */
	 FenXiZqCallBack callBack;
	public OuPeiAdapter(List<OuPeiItem> list, Context context,FenXiZqCallBack callBack) {
		super(list, context);
		this.callBack=callBack;
	}
	@Override
	public View getView(int position, 
			View convertView, ViewGroup parent) {
		Holder holder=null;
		final OuPeiItem item=list.get(position);
		
		// The no-data flag is tested before itemType, so a placeholder item shows the placeholder
		// layout whatever its type.
		if(item.bNoData){
			// The language setting picks between two placeholder layouts. The view gets no Holder
			// tag, so it is never reused as a company row.
			if(ConfigManager.isLangFanTi()){
				convertView=LayoutInflater.from(context).inflate(
						R.layout.fenxi_zq_simplerow_item2,null);
			}else{
				convertView=LayoutInflater.from(context).inflate(
						R.layout.fenxi_zq_simplerow_item,null);
			}
			return convertView;
		}else if(item.getItemType()==2){
			// advertisement row
			convertView=Tools.GetADView(context,item.getAdItemInfo(),this);
			return convertView;
		}else if(item.getItemType()==1){
			// header row with the company button
			convertView=LayoutInflater.from(context).inflate(
					R.layout.fenxi_zq_oupei_header,null);
			Button btn_company=(Button)convertView.findViewById(R.id.btn_company);
			// The listener captures this header's item and sends it with the action "company" and
			// an empty third argument.
			btn_company.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callBack.ItemClick(item, "company", "");
				}
			});
			return convertView;
		}
		// Summary rows are inflated anew each time, without a Holder. They show triples 2 to 7 as
		// pairs: 2, 4 and 6 as plain text, and 3, 5 and 7 coloured against the triple before them.
		if(item.isbTongJiRow()){
			int itemId;
			itemId=R.layout.fenxi_zq_oupei_tj_item;
			convertView=LayoutInflater.from(context).inflate(
					itemId,null);
			((TextView)convertView.findViewById(R.id.tvMax_cp))
				.setText(LangCls.getString(R.string.fenxi_cp));
			((TextView)convertView.findViewById(R.id.tvMin_cp))
				.setText(LangCls.getString(R.string.fenxi_cp));
			((TextView)convertView.findViewById(R.id.tvAvg_cp))
				.setText(LangCls.getString(R.string.fenxi_cp));
			((TextView)convertView.findViewById(R.id.tvMax_js))
				.setText(LangCls.getString(R.string.fenxi_js));
			((TextView)convertView.findViewById(R.id.tvMin_js))
				.setText(LangCls.getString(R.string.fenxi_js));
			((TextView)convertView.findViewById(R.id.tvAvg_js))
				.setText(LangCls.getString(R.string.fenxi_js));
			
			
			((TextView)convertView.findViewById(R.id.tv_oupei_win2))
				.setText(item.getWin2());
			((TextView)convertView.findViewById(R.id.tv_oupei_draw2))
				.setText(item.getDraw2());
			((TextView)convertView.findViewById(R.id.tv_oupei_lose2))
				.setText(item.getLose2());
			
			// SetOddsTxtAndColor takes the shown value first and the reference second, so here
			// win3 is shown and coloured against win2.
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_win3), 
					item.getWin3(), item.getWin2());
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_draw3), 
					item.getDraw3(), item.getDraw2());
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_lose3), 
					item.getLose3(), item.getLose2());
			
			((TextView)convertView.findViewById(R.id.tv_oupei_win4))
				.setText(item.getWin4());
			((TextView)convertView.findViewById(R.id.tv_oupei_draw4))
				.setText(item.getDraw4());
			((TextView)convertView.findViewById(R.id.tv_oupei_lose4))
				.setText(item.getLose4());
			
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_win5), 
					item.getWin5(), item.getWin4());
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_draw5), 
					item.getDraw5(), item.getDraw4());
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_lose5), 
					item.getLose5(), item.getLose4());
			
			((TextView)convertView.findViewById(R.id.tv_oupei_win6))
				.setText(item.getWin6());
			((TextView)convertView.findViewById(R.id.tv_oupei_draw6))
				.setText(item.getDraw6());
			((TextView)convertView.findViewById(R.id.tv_oupei_lose6))
				.setText(item.getLose6());
			
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_win7), 
					item.getWin7(), item.getWin6());
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_draw7), 
					item.getDraw7(), item.getDraw6());
			Tools.SetOddsTxtAndColor((TextView)convertView.findViewById(R.id.tv_oupei_lose7), 
					item.getLose7(), item.getLose6());
			return convertView;
		}else{
			// A recycled view is reused only if its tag is a Holder marked itemType 1. Otherwise,
			// for example a null tag from a summary or header row, a fresh company row is inflated
			// and tagged.
			if(convertView!=null)
				holder=(Holder)convertView.getTag();
			if(convertView==null||holder==null||holder.itemType!=1){
				int itemId;
				itemId=R.layout.fenxi_zq_oupei_item;
				convertView=LayoutInflater.from(context).inflate(itemId,null);
				holder=new Holder();
				holder.itemType=1;
				
				holder.tv_oupei_company1=(TextView)convertView.findViewById(R.id.tv_company);
				holder.tv_oupei_company2=(TextView)convertView.findViewById(R.id.tv_cp);
				holder.tv_oupei_company3=(TextView)convertView.findViewById(R.id.tv_js);
				
				holder.tv_oupei_win1=(TextView)convertView.findViewById(R.id.tv_cp_win);
				holder.tv_oupei_draw1=(TextView)convertView.findViewById(R.id.tv_cp_draw);
				holder.tv_oupei_lose1=(TextView)convertView.findViewById(R.id.tv_cp_lose);
				
				holder.tv_oupei_win2=(TextView)convertView.findViewById(R.id.tv_js_win);
				holder.tv_oupei_draw2=(TextView)convertView.findViewById(R.id.tv_js_draw);
				holder.tv_oupei_lose2=(TextView)convertView.findViewById(R.id.tv_js_lose);
				holder.img_companytype=(ImageView)convertView.findViewById(R.id.img_companytype);
				convertView.setTag(holder);
			}
			
			// Even positions take the first selector pair and odd positions the second, so
			// adjacent rows alternate backgrounds.
			if(position%2==0)
				Tools.SetViewBackgroundResource(convertView, R.drawable.selector_bg_fx_item,
					R.drawable.selector_bg_fx_item_skin_yj);
			else
				Tools.SetViewBackgroundResource(convertView, R.drawable.selector_bg_fx_item2,
						R.drawable.selector_bg_fx_item_skin_yj2);
				
			holder.tv_oupei_company1.setText(item.getCompany());
			holder.tv_oupei_company2.setText(LangCls.getString(R.string.fenxi_cp));
			holder.tv_oupei_company3.setText(LangCls.getString(R.string.fenxi_js));
			// The cp line shows triple 2 as plain text, and the js line below shows triple 3
			// coloured against it.
			holder.tv_oupei_win1.setText(item.getWin2());
			holder.tv_oupei_draw1.setText(item.getDraw2());
			holder.tv_oupei_lose1.setText(item.getLose2());
			
			Tools.SetOddsTxtAndColor(holder.tv_oupei_win2, item.getWin3(), item.getWin2());
			Tools.SetOddsTxtAndColor(holder.tv_oupei_draw2, item.getDraw3(), item.getDraw2());
			Tools.SetOddsTxtAndColor(holder.tv_oupei_lose2, item.getLose3(), item.getLose2());
			
			// bMainType is checked before bJysType. With neither set, resource 0 clears any icon
			// left over from a recycled row.
			if(item.isbMainType())
				holder.img_companytype.setBackgroundResource(R.drawable.icon_company_main);
			else if(item.isbJysType())
				holder.img_companytype.setBackgroundResource(R.drawable.icon_company_jys);
			else holder.img_companytype.setBackgroundResource(0);
			
			// A new listener replaces the one on a recycled view at each bind, so the click
			// reports this item's oddsid, with 3 as the second argument.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callBack.viewOddsChange(item.getOddsid(), 3);
				}
			});
			return convertView;
		}
	}
	/**
	 * itemType is set to 1 only by the company-row branch and is checked before reuse, so only
	 * holders built there are trusted.
	 */
	class Holder{
		int itemType;
		TextView tv_oupei_company1;
		TextView tv_oupei_company2;
		TextView tv_oupei_company3;
		
		TextView tv_oupei_win1;
		TextView tv_oupei_draw1;
		TextView tv_oupei_lose1;
		
		TextView tv_oupei_win2;
		TextView tv_oupei_draw2;
		TextView tv_oupei_lose2;
		
		ImageView img_companytype;
	}
	/**
	 * Only redraws the list from its current contents and does not change the list itself.
	 */
	@Override
	public void CloseADItem() {
		notifyDataSetChanged();
	}
}

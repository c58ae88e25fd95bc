/*
 * Builds the rows of a paged guess-record list, picking one of four layouts from the view type
 * that the inherited getItemViewType returns for each position. Type 1 is a section header with
 * totals. Types 2, 3, 7 and 8 are ordinary records. Types 5 and 6 use a layout that adds guess
 * time, goal time and the score at that moment. Type 4 shows an empty-state layout, and any other
 * type goes to the inherited getView_msgData. Each layout has a create method that inflates it and
 * caches its children in a holder, and an update method that fills the holder from a
 * GuessRecordItem. Clicks are forwarded to the IViewUserGuess and ItemClickCallBackNew passed to
 * the constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessRecordItem;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IPagerListCallBack;

import java.util.List;

public class GuessRecordAdapter extends BasePageAdapter<GuessRecordItem> {

	IViewUserGuess iViewUserGuess ;
	/**
	 * Basketball flag that changes two record labels; it is computed once in the constructor, so
	 * later changes to the ScoreApplication statics do not relabel rows.
	 */
	boolean isLq;
	ItemClickCallBackNew itemCallBack;
	
	public GuessRecordAdapter(List<GuessRecordItem> datas, Context context,IViewUserGuess iViewUserGuess, IPagerListCallBack iCallBack,ItemClickCallBackNew itemCallBack) {
		super(datas, context,iCallBack);
		this.iViewUserGuess = iViewUserGuess;
		// True only when clientType is 2 and guessKind is 3.
		isLq = ScoreApplication.clientType == 2 && ScoreApplication.guessKind == 3;
		this.itemCallBack = itemCallBack;
	}

	@Override
	public int getViewTypeCount() {
		// A ListView expects getItemViewType to return values from 0 to this count minus one, so
		// types 0 through 8 fit; a new type above 8 needs this raised.
		return 9;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ListView only hands back a recycled convertView of the same type, which is what lets
		// each branch below cast the cached holder to its own class.
		int type = getItemViewType(position);
		if (type == 1) {
			convertView = getView_itemData_Title(position, convertView);
		} else if (type == 2 || type == 3 || type == 7 || type == 8) {
			convertView = getView_itemData(position, convertView);
		} else if (type == 5 || type == 6) {
			convertView = getView_itemData_Going(position,convertView);
		} else if (type == 4) {
			convertView = getView_itemData_NoData(convertView);			
		} else {
			// Covers type 0 and any unmatched type; convertView is not passed on here.
			convertView = getView_msgData();
		}
		return convertView;
	}

	public View getView_itemData(int position,View convertView) {
		Holder holder = null;
		
		if (convertView == null) {
			holder = createItemView();
		} else {
			// The cast assumes convertView was built by createItemView; a view from another layout
			// type would throw ClassCastException.
			holder = (Holder) ViewHolder.getViewHolder(convertView);
		}
		updateItemView(holder, position);
		return holder.rootView;
	}

	private Holder createItemView(){
		int layoutRes = R.layout.guess_record_item;
		View convertView = LayoutInflater.from(context).inflate(layoutRes, null);
		Holder holder = new Holder(convertView);
		holder.img_zd = (ImageView) convertView.findViewById(R.id.img_zd);
		holder.tv_teaminfo = (TextView) convertView.findViewById(R.id.tv_teaminfo);
		holder.tv_betinfo = (TextView) convertView.findViewById(R.id.tv_betinfo);
		holder.tv_pankou = (TextView) convertView.findViewById(R.id.tv_pankou);
		holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
		holder.tv_viewcout = (TextView) convertView.findViewById(R.id.tv_viewcout);
		holder.btn_view = (Button) convertView.findViewById(R.id.btn_view);
		holder.line_view = (RelativeLayout) convertView.findViewById(R.id.line_view);
		holder.tv_viewuser = (TextView) convertView.findViewById(R.id.tv_viewuser);
		holder.tv_viewtime = (TextView) convertView.findViewById(R.id.tv_viewtime);
		return holder;
	}
	
	private void updateItemView(final Holder holder, int position) {
		final GuessRecordItem item = getItem(position);
		String rettxt = Tools.FormatTimeString(item.matchtime, "MM-dd HH:mm") + " " + item.leagueName ;
		// An empty result marks an unsettled match; result must not be null, since equals is
		// called on it.
		if (!item.result.equals("")) {
			rettxt += " " + item.home + " " + item.hscore + "-"+ item.gscore + " " + item.guest ;
			// Only the settled text goes through Html.fromHtml; the pending branch sets plain
			// text.
			holder.tv_teaminfo.setText(Html.fromHtml(rettxt));
			holder.tv_result.setVisibility(View.VISIBLE);
			if (item.result.equals("走")) {
				holder.tv_result.setText("走");
				Tools.SetViewBackgroundResource(holder.tv_result, R.color.blue_guess_num, R.color.blue_bg_skin_yj);
			} else if (item.result.equals(item.userguess)) {
				holder.tv_result.setText("赢");
				Tools.SetViewBackgroundResource(holder.tv_result, R.color.red_guess_num, R.color.red_bg_skin_yj);
			} else {
				holder.tv_result.setText("输");
				Tools.SetViewBackgroundResource(holder.tv_result, R.color.green_guess_num, R.color.green_bg_skin_yj);
			}
		} else {
			rettxt += " " + item.home + " VS " + item.guest ;
			holder.tv_teaminfo.setText(rettxt);
			holder.tv_result.setVisibility(View.GONE);
		}
		String type = "";
		// Types 2 and 3 switch between basketball and football labels through isLq, while 7 and 8
		// always get half-time labels; any other type leaves the label empty, so the handicap text
		// starts with a space.
		if(item.itemType == 2){
			if(isLq){
				type = "全场让分" ;
			}else{
				type = "让球" ;
			}
		}else if(item.itemType == 3){
			if(isLq){
				type = "全场大小" ;
			}else{
				type = "大小" ;
			}
		}else if(item.itemType == 7){
			type = "半场让分" ;
		}else if(item.itemType == 8){
			type = "半场大小" ;
		}
		String uguess = item.userguess ;
		// When needQB is "1" the guess text is blanked, whether or not the record is the user's
		// own.
		if (item.needQB != null && item.needQB.equals("1")) {
			uguess = "" ;
		}
		holder.tv_pankou.setText(Html.fromHtml(type + " " + ColorCls.wrapFontColor(ColorCls.FontColor.blue, DataUtils.toDaxiaoPanKouString(item.pankou))));
		holder.tv_betinfo.setText(uguess);
		holder.img_zd.setVisibility(item.isZD ? View.VISIBLE : View.GONE);
		//是否被查看
		if(item.isViewRecord){
			holder.line_view.setVisibility(View.VISIBLE);
			holder.tv_viewuser.setText(item.viewUser);
			holder.tv_viewuser.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					iViewUserGuess.viewUserPage(item.viewUserId);
				}
			});
			String time = "查看时间：" + Tools.FormatTimeString(item.viewTime, "MM-dd HH:mm");
			holder.tv_viewtime.setText(time);
		}else{
			holder.line_view.setVisibility(View.GONE);
		}
		// The user's own records show a view count instead of the view button; viewcount is
		// wrapped in blue markup before parsing.
		if(item.isMy){
			holder.tv_viewcout.setVisibility(View.VISIBLE);
			holder.tv_viewcout.setText(Html.fromHtml(ColorCls.wrapFontColor(ColorCls.FontColor.blue, item.viewcount)+"人查看"));
			holder.btn_view.setVisibility(View.GONE);
		}else{
			holder.tv_viewcout.setVisibility(View.GONE);
			//是否需要查看
			//"1" 查看
			if (item.needQB != null && item.needQB.equals("1")) {
				holder.btn_view.setVisibility(View.VISIBLE);
				holder.btn_view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The first argument is 1 here and 2 in the in-play layout, which tells
						// the callback which list type the click came from.
						iViewUserGuess.viewUserGuess(1,item.guid,item.isZD);
					}
				});
			} else {
				holder.btn_view.setVisibility(View.GONE);
			}
		}
		// clientType is read when the click happens, not when the row is bound, so the
		// "to_fenxi_lq" or "to_fenxi_zq" tag follows the current value.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ScoreApplication.clientType == 2){
					itemCallBack.ItemClick(item, "to_fenxi_lq", "");
				}else{
					itemCallBack.ItemClick(item, "to_fenxi_zq", "");
				}
			}
		});
	}
	
	
	public View getView_itemData_Going(int position,View convertView) {
		Holder_Going holder = null;
		if (convertView == null) {
			holder = createItemView_Going();
		} else {
			holder = (Holder_Going) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Going(holder, position);
		return holder.rootView;
	}

	private Holder_Going createItemView_Going(){
		int layoutRes = R.layout.guess_record_item_going;
		View convertView = LayoutInflater.from(context).inflate(layoutRes, null);
		Holder_Going holder = new Holder_Going(convertView);
		holder.img_zd = (ImageView) convertView.findViewById(R.id.img_zd);
		holder.tv_teaminfo = (TextView) convertView.findViewById(R.id.tv_teaminfo);
		holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.tv_goaltime = (TextView) convertView.findViewById(R.id.tv_goaltime);
		holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
		holder.tv_betinfo = (TextView) convertView.findViewById(R.id.tv_betinfo);
		holder.tv_pankou = (TextView) convertView.findViewById(R.id.tv_pankou);
		holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
		holder.tv_available = (TextView) convertView.findViewById(R.id.tv_available);
		holder.tv_viewcout = (TextView) convertView.findViewById(R.id.tv_viewcout);
		holder.btn_view = (Button) convertView.findViewById(R.id.btn_view);
		return holder;
	}
	
	/**
	 * Fills the in-play layout; unlike the ordinary row it has no viewer line, and it adds an
	 * invalid marker.
	 */
	private void updateItemView_Going(final Holder_Going holder, int position) {
		final GuessRecordItem item = getItem(position);
		String rettxt = Tools.FormatTimeString(item.matchtime, "MM-dd HH:mm") + " " + item.leagueName ;
		
		// isAvailable must not be null; "无效" swaps the result badge for the invalid marker.
		if (item.isAvailable.equals("无效")) {
			holder.tv_available.setVisibility(View.VISIBLE);
			holder.tv_result.setVisibility(View.GONE);
		} else {
			holder.tv_available.setVisibility(View.GONE);
			holder.tv_result.setVisibility(View.VISIBLE);
		}
		
		if (!item.result.equals("")) {
			rettxt += " " + item.home + " " + item.hscore + "-"+ item.gscore + " " + item.guest ;
			holder.tv_teaminfo.setText(Html.fromHtml(rettxt));
			// This keeps the badge hidden for invalid records, while its text and color are still
			// set below.
			if (!item.isAvailable.equals("无效")) {
				holder.tv_result.setVisibility(View.VISIBLE);
			}
			if (item.result.equals("走")) {
				holder.tv_result.setText("走");
				// Both color arguments are the same in this layout, where the ordinary row passes
				// a separate skin color.
				Tools.SetViewBackgroundResource(holder.tv_result, R.color.blue_guess_num, R.color.blue_guess_num);
			} else if (item.result.equals(item.userguess)) {
				holder.tv_result.setText("赢");
				Tools.SetViewBackgroundResource(holder.tv_result, R.color.red_guess_num, R.color.red_guess_num);
			} else {
				holder.tv_result.setText("输");
				Tools.SetViewBackgroundResource(holder.tv_result, R.color.green_guess_num, R.color.green_guess_num);
			}
		} else {
			rettxt += " " + item.home + " VS " + item.guest ;
			holder.tv_teaminfo.setText(rettxt);
			holder.tv_result.setVisibility(View.GONE);
		}
		String type = "";
		// Only types 5 and 6 reach this method, and neither has a basketball variant.
		if(item.itemType == 5){
			type = "让球" ;
		}else if(item.itemType == 6){
			type = "大小" ;
		}
		String uguess = item.userguess ;
		if (item.needQB != null && item.needQB.equals("1")) {
			uguess = "" ;
		}
		holder.tv_pankou.setText(Html.fromHtml(type + " " + ColorCls.wrapFontColor(ColorCls.FontColor.blue, DataUtils.toDaxiaoPanKouString(item.pankou))));
		holder.tv_betinfo.setText(uguess);
		holder.img_zd.setVisibility(item.isZD ? View.VISIBLE : View.GONE);
		// Values are concatenated as they are, so a null guessTime or goalTime would show the text
		// "null".
		holder.tv_time.setText("竞猜时间:" + item.guessTime);
		holder.tv_goaltime.setText("入球时间:" + item.goalTime);
		// goingscore is wrapped in red font markup, so the whole line is parsed as HTML.
		holder.tv_score.setText(Html.fromHtml("当时比分:" + ColorCls.wrapFontColor(ColorCls.FontColor.red, item.goingscore)));
		
		if(item.isMy){
			holder.tv_viewcout.setVisibility(View.VISIBLE);
			holder.tv_viewcout.setText(Html.fromHtml(ColorCls.wrapFontColor(ColorCls.FontColor.blue, item.viewcount)+"人查看"));
			holder.btn_view.setVisibility(View.GONE);
		}else{
			holder.tv_viewcout.setVisibility(View.GONE);
			//是否需要查看
			//"1" 查看
			if (item.needQB != null && item.needQB.equals("1")) {
				holder.btn_view.setVisibility(View.VISIBLE);
				holder.btn_view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// This passes 2 to tell the in-play list apart from the ordinary list,
						// which passes 1.
						iViewUserGuess.viewUserGuess(2,item.guid,item.isZD);
					}
				});
			} else {
				holder.btn_view.setVisibility(View.GONE);
			}
		}
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ScoreApplication.clientType == 2){
					itemCallBack.ItemClick(item, "to_fenxi_lq", "");
				}else{
					itemCallBack.ItemClick(item, "to_fenxi_zq", "");
				}
			}
		});
	}
	
	public View getView_itemData_Title(int position,View convertView) {
		Holder_Title holder = null;
		if (convertView == null) {
			holder = createItemView_Title();
		} else {
			holder = (Holder_Title) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Title(holder, position);
		return holder.rootView;
	}

	private Holder_Title createItemView_Title(){
		int layoutRes = R.layout.guess_record_title;
		View convertView = LayoutInflater.from(context).inflate(layoutRes, null);
		Holder_Title holder = new Holder_Title(convertView);
		holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
		return holder;
	}
	
	private void updateItemView_Title(final Holder_Title holder, int position) {
		final GuessRecordItem item = getItem(position);
		holder.tv_title.setText(item.title);
		// Kind 2 adds payoff figures and shows draws and losses only on the user's own summary.
		// payoff and payoffPercent pick the loss color when they start with "-". A non-negative
		// percent gets a "+" prefix, so "12%" shows as "+12%" and "-5%" stays "-5%". Both fields
		// must not be null.
		if(ScoreApplication.guessKind == 2){
			holder.tv_count.setText(Html.fromHtml("总"+item.total+" "+"胜"+ColorCls.wrapFontColor(ColorCls.FontColor.win_g, item.win)
					+" "+(item.isMy?"走" + ColorCls.wrapFontColor(ColorCls.FontColor.draw_g, item.draw)+" 负" + ColorCls.wrapFontColor(ColorCls.FontColor.lose_g, item.lose)+" ":"")
					+"胜率"+ColorCls.wrapFontColor(ColorCls.FontColor.win_g, item.winrate)
					+" "+"盈利"+ColorCls.wrapFontColor(item.payoff.startsWith("-") ? ColorCls.FontColor.lose_g : ColorCls.FontColor.win_g, item.payoff)
					+" "+"盈利率"+ColorCls.wrapFontColor(item.payoffPercent.startsWith("-") ? ColorCls.FontColor.lose_g : ColorCls.FontColor.win_g, (item.payoffPercent.startsWith("-") ? "" : "+")+item.payoffPercent)));
		}else{
			// Other kinds show total, wins, draws, losses and win rate, with no payoff figures.
			holder.tv_count.setText(Html.fromHtml("总"+item.total+" "+"胜"+ColorCls.wrapFontColor(ColorCls.FontColor.win_g, item.win)+" 走" + ColorCls.wrapFontColor(ColorCls.FontColor.draw_g, item.draw)+" 负" + ColorCls.wrapFontColor(ColorCls.FontColor.lose_g, item.lose)+" "+"胜率"+ColorCls.wrapFontColor(ColorCls.FontColor.win_g, item.winrate)));	
		}
	}
	
	public View getView_itemData_NoData(View convertView) {
		// The empty-state layout has no data to bind, so a recycled view is returned unchanged and
		// no holder is needed.
		if (convertView == null) {
			int layoutRes = R.layout.guess_record_null;
			convertView = LayoutInflater.from(context).inflate(layoutRes, null);
		}
		return convertView;
	}
	
	/**
	 * Caches the children of guess_record_item; rootView comes from ViewHolder and is what
	 * getView_itemData returns.
	 */
	class Holder extends ViewHolder{
		ImageView img_zd ;
		TextView tv_teaminfo ,tv_betinfo ,tv_result,tv_pankou,tv_viewcout,tv_viewuser,tv_viewtime;
		Button btn_view;
		RelativeLayout line_view ;
		public Holder(View rootView) {
			super(rootView);
		}
	}
	
	/**
	 * Caches the children of guess_record_item_going for the in-play record rows of types 5 and 6.
	 */
	class Holder_Going extends ViewHolder{
		ImageView img_zd ;
		TextView tv_teaminfo ,tv_time ,tv_goaltime,tv_betinfo,tv_score,tv_pankou,tv_result,tv_available,tv_viewcout;
		Button btn_view;
		public Holder_Going(View rootView) {
			super(rootView);
		}
	}
	
	/**
	 * Caches the title and summary text of guess_record_title for header rows of type 1.
	 */
	class Holder_Title extends ViewHolder{
		TextView tv_title ,tv_count;
		public Holder_Title(View rootView) {
			super(rootView);
		}
	}
}

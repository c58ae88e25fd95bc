/*
 * Binds a list of live-odds items to four row layouts chosen by each item's type: a plain section
 * header, a match title row, a handicap and over/under odds row, and a match row with 1X2,
 * handicap and over/under columns for either full time or the first half. Both odds rows test each
 * live cell's flag against the item's rising and falling bitmasks, give changed cells an up or
 * down background, and add the painted flags into one message sent with a delay. About eight
 * seconds later the adapter's handler finds the matching rows by match id or by a pair of odds
 * ids, passes the flags to ReduceIntValue and refreshes the list, so every visible row is bound
 * again from its item's current masks. Row clicks go to the callback as an item, an action code
 * and an argument.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚球指数列表.
 */
public class Zq_GoingNewAdapter extends ScoreListAdapter<Zq_GoingOdds> {
	// 列表项类型 1.全场/半场头部 2.让球/大小数据 3.让球/大小头部 其他.全场/半场数据
	int oddsTabType = 0; // 2：半场
	/**
	 * Receives every row click as (item, action, argument): "1" with an empty argument from the
	 * title and match rows, "2" with the pinned state from the pin views, and "sbdetail" with the
	 * tab type from the handicap rows.
	 */
	ItemClickCallBackNew itemCallBack;

	/**
	 * The callback is used inside click listeners with no null check, so it must be non-null
	 * before any row can be tapped.
	 */
	public Zq_GoingNewAdapter(List<Zq_GoingOdds> list, Context context,
                              ItemClickCallBackNew itemCallBack) {
		super(list, context);
		this.itemCallBack = itemCallBack;
	}

	/**
	 * Only the value 2 switches the full/half match rows to first-half columns; any other value
	 * shows full time. Rows read the value when they are bound, so rows already on screen change
	 * only after the list is refreshed. The handicap rows read it when tapped and pass it as a
	 * string.
	 */
	public void setOddsTabType(int type) {
		oddsTabType = type;
	}

	/**
	 * The type stored on the item also picks the recycling pool, so a convertView handed back by
	 * the list was built for the same kind of row, which the holder casts in the getView helpers
	 * depend on.
	 */
	@Override
	public int getItemViewType(int position) {
		Zq_GoingOdds item = list.get(position);
		return item.getItemType();
	}

	/**
	 * Android expects every view type to lie from 0 to this count minus one, here 0 to 3. Types 1,
	 * 2 and 3 have their own layouts, and any other type gets the full/half match row.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each branch either builds its layout or reuses convertView, then binds it, so the
		// returned view always belongs to the row kind of this position.
		int itemType = getItemViewType(position);

		if (itemType == 1) {
			convertView = getView_titleData_All_Half(convertView);
		}else if (itemType == 2) {
			convertView = getView_itemData_Rq_Dx(position, convertView);
		} else if (itemType == 3) {
			convertView = getView_titleData_Rq_Dx(position, convertView);
		} else {
			convertView = getView_itemData_All_Half(position, convertView);
		}
		return convertView;
	}

	/**
	 * The header carries no per-item data: it is inflated once, and a recycled header is returned
	 * unchanged.
	 */
	public View getView_titleData_All_Half(View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.goingodds_span_item, null);
		}
		return convertView;
	}
	
	/**
	 * This helper and the two data helpers below share one pattern: on first use they inflate the
	 * layout and look up its views, otherwise they take the holder stored with the recycled view;
	 * either way every field is bound again, so nothing from the view's previous item survives.
	 */
	public View getView_titleData_Rq_Dx(int position, View convertView) {
		Holder viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_Rq_Dx_Title();
		} else {
			viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Rq_Dx_Title(viewHolder, position);
		return viewHolder.rootView;
	}

	public View getView_itemData_All_Half(int position, View convertView) {
		Holder viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_All_Half();
		} else {
			viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_All_Half(viewHolder, position);
		return viewHolder.rootView;
	}

	public View getView_itemData_Rq_Dx(int position, View convertView) {
		Holder viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_Rq_Dx();
		} else {
			viewHolder = (Holder) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Rq_Dx(viewHolder, position);
		return viewHolder.rootView;
	}

	/**
	 * Fills only the fields that exist in the title layout; the other Holder fields stay null and
	 * are read only by the other row kinds.
	 */
	private Holder createItemView_Rq_Dx_Title() {
		// 声明一个 item
		int itemResId = R.layout.goingodds_child_rq_title;
		View convertView = LayoutInflater.from(context).inflate(itemResId,
				null);

		// 创建viewholder
		Holder holder = new Holder(convertView);

		holder.line_link_fenxi = (LinearLayout) convertView
				.findViewById(R.id.line_link_fenxi); // 进入分析页
		holder.img_settop = (ImageView) convertView
				.findViewById(R.id.img_settop);// 置顶
		holder.tv_league = (TextView) convertView.findViewById(R.id.tv_league); // 联赛
		holder.tv_matchtime = (TextView) convertView.findViewById(R.id.tv_matchtime); // 比赛时间
		holder.going_homeName = (TextView) convertView.findViewById(R.id.going_homeName); // 主队
		holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score); // 比分 
		holder.going_guestName = (TextView) convertView.findViewById(R.id.going_guestName); // 客队

		return holder;
	}

	/**
	 * Inflating with a null parent means the list does not supply layout parameters for the row's
	 * root; the other two builders inflate the same way.
	 */
	private Holder createItemView_Rq_Dx() {
		// 声明一个 item
		int itemResId = R.layout.goingodds_child_rq_item;
		View convertView = LayoutInflater.from(context).inflate(itemResId,
				null);

		// 创建viewholder
		Holder holder = new Holder(convertView);

		holder.line_half = (LinearLayout) convertView.findViewById(R.id.line_half); // 半场数据
		
		holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute); // 分钟状态/早/未
		holder.tv_socre = (TextView) convertView.findViewById(R.id.tv_socre); // 比分 
		holder.tv_type_half = (TextView) convertView.findViewById(R.id.tv_type_half);//半
		holder.tv_type_all = (TextView) convertView.findViewById(R.id.tv_type_all);//全

		holder.tv_cp_home_half = (TextView) convertView.findViewById(R.id.tv_cp_home_half);//主队
		holder.tv_cp_pankou_half = (TextView) convertView.findViewById(R.id.tv_cp_pankou_half);//盘口
		holder.tv_cp_guest_half = (TextView) convertView.findViewById(R.id.tv_cp_guest_half);//客队

	    holder.tv_js_home_half = (TextView) convertView.findViewById(R.id.tv_js_home_half);//即时盘主队
	    holder.tv_js_pankou_half = (TextView) convertView.findViewById(R.id.tv_js_pankou_half);//即时盘盘口
	    holder.tv_js_guest_half = (TextView) convertView.findViewById(R.id.tv_js_guest_half);//即时盘客队
		
	    
	    holder.tv_cp_home_all = (TextView) convertView.findViewById(R.id.tv_cp_home_all);//主队
	    holder.tv_cp_pankou_all = (TextView) convertView.findViewById(R.id.tv_cp_pankou_all);//盘口
	    holder.tv_cp_guest_all = (TextView) convertView.findViewById(R.id.tv_cp_guest_all);//客队

	    holder.tv_js_home_all = (TextView) convertView.findViewById(R.id.tv_js_home_all);//即时盘主队
	    holder.tv_js_pankou_all = (TextView) convertView.findViewById(R.id.tv_js_pankou_all);//即时盘盘口
	    holder.tv_js_guest_all = (TextView) convertView.findViewById(R.id.tv_js_guest_all);//即时盘客队
		

		return holder;
	}

	/**
	 * In this layout view_settop is the view that receives pin taps, while img_settop only shows
	 * the pinned state through its selected flag.
	 */
	private Holder createItemView_All_Half() {
		// 声明一个 item
		int itemResId = R.layout.goingodds_child_new_item;
		View convertView = LayoutInflater.from(context).inflate(itemResId,
				null);

		// 创建viewholder
		Holder holder = new Holder(convertView);

		holder.img_settop = (ImageView) convertView
				.findViewById(R.id.img_settop);// 置顶
		holder.view_settop = convertView.findViewById(R.id.view_settop);
		holder.tv_league = (TextView) convertView.findViewById(R.id.tv_league); // 联赛
		holder.tv_matchtime = (TextView) convertView.findViewById(R.id.tv_matchtime); // 比赛时间
		
		holder.tv_hsocre = (TextView) convertView.findViewById(R.id.tv_hsocre); // 主队比分
		holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute); // 分钟状态/早/未
		holder.tv_gsocre = (TextView) convertView.findViewById(R.id.tv_gsocre); // 客队比分

		holder.going_homeName = (TextView) convertView.findViewById(R.id.going_homeName); // 主队名称
		holder.going_homeRed= (TextView) convertView.findViewById(R.id.going_homeRed); // 主队红牌
		
		holder.going_op_home = (TextView) convertView.findViewById(R.id.going_op_home);//欧赔主
		holder.going_yp_home = (TextView) convertView.findViewById(R.id.going_yp_home);//亚赔主
		holder.going_dx_home = (TextView) convertView.findViewById(R.id.going_dx_home);//大小主

		holder.going_op_draw = (TextView) convertView.findViewById(R.id.going_op_draw);//欧赔和
		holder.going_yp_draw = (TextView) convertView.findViewById(R.id.going_yp_draw);//亚赔盘口
		holder.going_dx_draw = (TextView) convertView.findViewById(R.id.going_dx_draw);//大小盘口

		holder.going_guestName = (TextView) convertView.findViewById(R.id.going_guestName); // 客队名称
		holder.going_guestRed= (TextView) convertView.findViewById(R.id.going_guestRed);
		
		holder.going_op_guest = (TextView) convertView.findViewById(R.id.going_op_guest);// 欧赔客
		holder.going_yp_guest = (TextView) convertView.findViewById(R.id.going_yp_guest);// 亚赔客
		holder.going_dx_guest = (TextView) convertView.findViewById(R.id.going_dx_guest);// 大小客

		return holder;
	}
	
	/**
	 * Title 头部开始
	 * @param holder
	 * @param position
	 */
	private void updateItemView_Rq_Dx_Title(Holder holder, int position) {
		// The status is parsed once and sets both whether the score is shown and its colour; when
		// needDisplayScore rejects the status, the cell shows " VS " but still takes the status
		// colour.
		final Zq_GoingOdds item = list.get(position);
		int _status = Tools.ParseInt(item.getStatus());
		holder.img_settop.setSelected(item.isTop());
		holder.tv_league.setText(item.GetLeagueNameByLang());
		holder.tv_league.setTextColor(Zq_Match.getLeagueColor(Tools
				.ParseInt(item.getLeageuId())));
		holder.tv_matchtime.setText(Tools.FormatTimeString(
				item.getMatchTime(), "HH:mm"));
		// 主队
		holder.going_homeName.setText(item.GetHomeNameByLang());
		// 比分
		if (Zq_Match.needDisplayScore(_status)) {
			holder.tv_score.setText(item.getHomeScore()
					+ "-" + item.getGuestScore());
		} else {
			holder.tv_score.setText(" VS ");
		}
		holder.tv_score.setTextColor(Zq_Match
				.getMatchScoreColor(_status));
		holder.going_guestName.setText(item.GetGuestNameByLang());
		//进入分析
		holder.line_link_fenxi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener captures the item bound now; binding a recycled view sets a new
					// listener, so a tap always reports the item currently shown.
					itemCallBack.ItemClick(item, "1" ,"");
				}
		    });
		  //置顶
		holder.img_settop
		  .setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View view) {
			   // The pinned state is read at tap time, so the argument is "1" if the item is
			   // pinned when tapped and "0" if not.
			   itemCallBack.ItemClick(item, "2" , item.isTop() ? "1" : "0");
		   }
		  });
	}

	/**
	 * Item 底部盘口
	 * @param holder
	 * @param position
	 */
	private void updateItemView_Rq_Dx(Holder holder, int position) {
		final Zq_GoingOdds item = list.get(position);
		
		// The minute label's background is set only when ConfigManager.bYJ() is false; otherwise
		// the layout's own background stays. The comparisons need a non-null minute string: "早"
		// and "未" each get their own colour, and anything else gets the third colour.
		holder.tv_minute.setText(item.getRqdx_minute());
		if (!ConfigManager.bYJ()) {
			if(item.getRqdx_minute().equals("早")) {
				holder.tv_minute.setBackgroundColor(Color.parseColor("#339967"));
			} else if(item.getRqdx_minute().equals("未")) { 
				holder.tv_minute.setBackgroundColor(Color.parseColor("#F15B5A"));
			} else {
			    holder.tv_minute.setBackgroundColor(Color.parseColor("#558DC6"));
			}
		}
		holder.tv_socre.setText(item.getRqdx_score());
		
		
		//全场/半场盘口
		if (item.isRqdx_isf()) {
			// A closed market hides the half line and blanks the full-time prices, leaving the
			// closed mark in both full-time pankou cells. The half cells are not cleared here;
			// they keep their last text, hidden with their line.
			holder.line_half.setVisibility(View.GONE);
			
			holder.tv_type_all.setText("");
			holder.tv_cp_home_all.setText("");
			holder.tv_cp_pankou_all.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.green, "封"));
			holder.tv_cp_guest_all.setText("");
			
			holder.tv_js_home_all.setText("");
			holder.tv_js_pankou_all.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.green, "封"));
			holder.tv_js_guest_all.setText("");
			
		} else {
			holder.line_half.setVisibility(View.VISIBLE);
			holder.tv_type_half.setText("半");
			holder.tv_type_all.setText("全");

			// Half odds are filled while the parsed rqdx status is 1 or less. For example, status
			// 3 leaves the half line visible but sets all six half cells to empty, and only the
			// full-time cells get values.
			boolean isShowHalf = false;
			if(Tools.ParseInt(item.getRqdx_status()) <= 1){
				isShowHalf = true;
			}
			if (isShowHalf) {
				holder.tv_cp_home_half.setText(Tools.GetFloatString(item.getRqdx_h_cp_home()));
				// An empty pankou string is shown as blank instead of being formatted by
				// GetPankouString; every pankou getter must return a non-null string for equals to
				// run.
				if(!item.getRqdx_h_cp_pankou().equals("")){
					holder.tv_cp_pankou_half.setText(Tools.GetPankouString(item.getRqdx_h_cp_pankou()));
				}else{
					holder.tv_cp_pankou_half.setText("");
				}
				holder.tv_cp_guest_half.setText(Tools.GetFloatString(item.getRqdx_h_cp_guest()));

			    holder.tv_js_home_half.setText(Tools.GetFloatString(item.getRqdx_h_js_home()));
			    if(!item.getRqdx_h_js_pankou().equals("")){
			    	holder.tv_js_pankou_half.setText(Tools.GetPankouString(item.getRqdx_h_js_pankou()));
			    }else{
			    	holder.tv_js_pankou_half.setText("");
			    }
			    holder.tv_js_guest_half.setText(Tools.GetFloatString(item.getRqdx_h_js_guest()));
			} else {
				holder.tv_cp_home_half.setText("");
				holder.tv_cp_pankou_half.setText("");
				holder.tv_cp_guest_half.setText("");
				holder.tv_js_home_half.setText("");
				holder.tv_js_pankou_half.setText("");
				holder.tv_js_guest_half.setText("");
			}
			holder.tv_cp_home_all.setText(Tools.GetFloatString(item.getRqdx_a_cp_home()));
			if(!item.getRqdx_a_cp_pankou().equals("")){
				holder.tv_cp_pankou_all.setText(Tools.GetPankouString(item.getRqdx_a_cp_pankou()));
			}else{
				holder.tv_cp_pankou_all.setText("");
			}
			holder.tv_cp_guest_all.setText(Tools.GetFloatString(item.getRqdx_a_cp_guest()));
	
			holder.tv_js_home_all.setText(Tools.GetFloatString(item.getRqdx_a_js_home()));
			if(!item.getRqdx_a_js_pankou().equals("")){
				holder.tv_js_pankou_all.setText(Tools.GetPankouString(item.getRqdx_a_js_pankou()));
			}else{
				holder.tv_js_pankou_all.setText("");
			}
			holder.tv_js_guest_all.setText(Tools.GetFloatString(item.getRqdx_a_js_guest()));
		}

		
		
			
		 // 进入赔率分析页
		 holder.rootView.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View view) {
		     // The tab type is read when the row is tapped, not when it was bound.
		     itemCallBack.ItemClick(item, "sbdetail" , String.valueOf(oddsTabType));
		   }
		  });
		
		// All six live cells first lose their background, so a recycled row keeps no old marks.
		// Nonzero masks on an open row then mark the cells that changed since the last clear.
		int upValue = item.getUpValue();
		int downValue = item.getDownValue();
		// 即时盘的颜色变化
		holder.tv_js_home_half.setBackgroundResource(0);
		holder.tv_js_pankou_half.setBackgroundResource(0);
		holder.tv_js_guest_half.setBackgroundResource(0);
		
		holder.tv_js_home_all.setBackgroundResource(0);
		holder.tv_js_pankou_all.setBackgroundResource(0);
		holder.tv_js_guest_all.setBackgroundResource(0);
		// Closed rows skip marking, and the reset above has already removed their backgrounds.
		// Each of the six live cells is tested against both masks, and a marked cell also has its
		// text set again from the item.
		if ((upValue != 0 || downValue != 0) && !item.isRqdx_isf()) {
			int sendUpValue = 0;
			int sendDownValue = 0; // 取得所有改变了数据的UpValue,DownValue .用于延时清除变化标记
			List<ChangeDataObject> listChangeValue = new ArrayList<ChangeDataObject>();
			ChangeDataObject tmpObj = null;

			// 即时盘的颜色变化
			
			tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.h_home.intValue(),
					holder.tv_js_home_half,
					Tools.GetFloatString(item.getRqdx_h_js_home()),
					upValue, downValue);
			listChangeValue.add(tmpObj);

			tmpObj = changeTextColor(
					Zq_GoingOdds.EnumGoing.h_pankou.intValue(),
					holder.tv_js_pankou_half,
					Tools.GetPankouString(item.getRqdx_h_js_pankou()),
					upValue, downValue);
			listChangeValue.add(tmpObj);

			tmpObj = changeTextColor(
					Zq_GoingOdds.EnumGoing.h_guest.intValue(),
					holder.tv_js_guest_half,
					Tools.GetFloatString(item.getRqdx_h_js_guest()),
					upValue, downValue);
			listChangeValue.add(tmpObj);
			
			tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.a_home.intValue(),
					holder.tv_js_home_all,
					Tools.GetFloatString(item.getRqdx_a_js_home()),
					upValue, downValue);
			listChangeValue.add(tmpObj);

			tmpObj = changeTextColor(
					Zq_GoingOdds.EnumGoing.a_pankou.intValue(),
					holder.tv_js_pankou_all,
					Tools.GetPankouString(item.getRqdx_a_js_pankou()),
					upValue, downValue);
			listChangeValue.add(tmpObj);

			tmpObj = changeTextColor(
					Zq_GoingOdds.EnumGoing.a_guest.intValue(),
					holder.tv_js_guest_all,
					Tools.GetFloatString(item.getRqdx_a_js_guest()),
					upValue, downValue);
			listChangeValue.add(tmpObj);


			// Unmarked cells return 0 for both values, so the sums hold only the flags of painted
			// cells; if only the full-time pankou is marked rising, sendUpValue equals that one
			// flag and sendDownValue stays 0.
			for (int i = 0; i < listChangeValue.size(); i++) {
				sendUpValue += listChangeValue.get(i).getUpValue();
				sendDownValue += listChangeValue.get(i).getDownValue();
			}
			// A match id of 0 tells the handler to match rows by this row's half and full odds ids
			// instead of by match.
			if (sendUpValue != 0 || sendDownValue != 0) {
				// 将UpValue和DownValue延时发送到Handler
				sendRealtimeMatchIndexUpdateMessage(0,
						Tools.ParseInt(item.getRqdx_h_oddsId()),
						Tools.ParseInt(item.getRqdx_a_oddsId()),
						sendUpValue, sendDownValue);
			}
		}
	}
	
	private void updateItemView_All_Half(Holder holder, int position) {
		final Zq_GoingOdds item = list.get(position);
		
		// Rows for which isbSpanRow is true get the second pair of selectors. Each call passes a
		// normal drawable and a skin drawable.
		if (!item.isbSpanRow()) {
			Tools.SetViewBackgroundResource(holder.rootView,R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
		}else{
			Tools.SetViewBackgroundResource(holder.rootView,R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
		}
		
		
		holder.img_settop.setSelected(item.isTop());
		holder.tv_league.setText(item.GetLeagueNameByLang());
		holder.tv_league.setTextColor(Zq_Match.getLeagueColor(Tools
				.ParseInt(item.getLeageuId())));
		holder.tv_matchtime.setText(Tools.FormatTimeString(
				item.getMatchTime(), "HH:mm"));
		// Status 0 blanks both score cells; any other status shows the scores, coloured by
		// getMatchScoreColor.
		int _status = Tools.ParseInt(item.getStatus());
		// 分钟
		holder.tv_minute.setText(item.getMatchStatusOrMinutString());
		holder.tv_minute.setTextColor(Zq_Match
				.getMatchStatusColor(_status));

		// 主队比分
		holder.tv_hsocre.setText(_status == 0 ? "" : item.getHomeScore());
		holder.tv_hsocre.setTextColor(Zq_Match
				.getMatchScoreColor(_status));
		
		// 客队比分
		holder.tv_gsocre.setText(_status == 0 ? "" : item.getGuestScore());
		holder.tv_gsocre.setTextColor(Zq_Match
				.getMatchScoreColor(_status));

		// langType 1 picks the _f names and 2 the _h names; any other value keeps the default
		// names. The title row takes its names from GetHomeNameByLang and GetGuestNameByLang
		// instead.
		String homeName = item.getHomeName();
		String guestName = item.getGuestName();
		if(ScoreApplication.langType == 1) {
			homeName = item.getHomeName_f();
			guestName = item.getGuestName_f();
		} else if(ScoreApplication.langType == 2) {
			homeName = item.getHomeName_h();
			guestName = item.getGuestName_h();
		}
		// 主队
		holder.going_homeName.setText(homeName);
		// 客队
		holder.going_guestName.setText(guestName);
		
		// A red-card count of 0 or less hides its badge. The text is set in every case, so a
		// recycled badge cannot show an earlier item's count.
		holder.going_homeRed.setText("" + item.getHomeRed());
		if(item.getHomeRed() > 0){
			holder.going_homeRed.setVisibility(View.VISIBLE);
		}else{
			holder.going_homeRed.setVisibility(View.GONE);
		}
		holder.going_guestRed.setText("" + item.getGuestRed());
		if(item.getGuestRed() > 0){
			holder.going_guestRed.setVisibility(View.VISIBLE);
		}else{
			holder.going_guestRed.setVisibility(View.GONE);
		}
		
		//当前盘口所在半全场
		boolean isShowHalf = false;
		// isShowHalf follows the tab, where 2 means first half, and bShowHalfData follows the
		// status, true for 1 or less. Together they decide both which prices fill the cells and
		// which flags are tested for change marks below.
		if(oddsTabType == 2){
			isShowHalf = true;
		}
		//是否是上半场开赛
		boolean bShowHalfData = false;
		if(_status <= 1){
			bShowHalfData = true;
		}
		
		//未完场且欧赔盘封
		if(!Zq_Match.isFinish(_status)
				&& ((isShowHalf && bShowHalfData && item.isF_op_half()) || (!isShowHalf && item.isF_op_all()))){
			// Shown only while the match is not finished and only for the columns on display: on
			// the half tab the half data must also be visible, and on the full tab only the
			// full-time flag counts. For example, on the half tab at status 3 with the half market
			// closed, bShowHalfData is false, so the cells go blank instead. The mark sits in the
			// home cell, and draw and guest are emptied.
			holder.going_op_home.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.green,"封"));
			holder.going_op_guest.setText("");
			holder.going_op_draw.setText("");
		}else if(isShowHalf){
			//上半场
			if(bShowHalfData){
				holder.going_op_home.setText(Tools.GetFloatString(item.getOpHome_h()));
				holder.going_op_guest.setText(Tools.GetFloatString(item.getOpGuest_h()));
				holder.going_op_draw.setText(Tools.GetFloatString(item.getOpDraw_h()));
			}else{
				holder.going_op_home.setText("");
				holder.going_op_guest.setText("");
				holder.going_op_draw.setText("");
			}
		}else{
			holder.going_op_home.setText(Tools.GetFloatString(item.getOpHome()));
			holder.going_op_guest.setText(Tools.GetFloatString(item.getOpGuest()));
			holder.going_op_draw.setText(Tools.GetFloatString(item.getOpDraw()));
		}
		
		//未完场且亚赔盘封
		if(!Zq_Match.isFinish(_status)
				&& ((isShowHalf && bShowHalfData && item.isF_yp_half()) || (!isShowHalf && item.isF_yp_all()))){
			holder.going_yp_home.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.green,"封"));
			holder.going_yp_draw.setText("");
			holder.going_yp_guest.setText("");
		}else if(isShowHalf){
			//上半场
			if(bShowHalfData){
				// In the handicap and over/under groups the draw cell holds the pankou, blank when
				// the string is empty; the getters must return non-null strings.
				if(!item.getYpPanKou_h().equals("")){
					holder.going_yp_draw.setText(Tools.GetPankouString(item.getYpPanKou_h()));
				}else{
					holder.going_yp_draw.setText("");
				}
				holder.going_yp_home.setText(Tools.GetFloatString(item.getYpHome_h()));
				holder.going_yp_guest.setText(Tools.GetFloatString(item.getYpGuest_h()));
			}else{
				holder.going_yp_draw.setText("");
				holder.going_yp_home.setText("");
				holder.going_yp_guest.setText("");
			}
		}else{
			if(!item.getYpPanKou().equals("")){
				holder.going_yp_draw.setText(Tools.GetPankouString(item.getYpPanKou()));
			}else{
				holder.going_yp_draw.setText("");
			}
			holder.going_yp_home.setText(Tools.GetFloatString(item.getYpHome()));
			holder.going_yp_guest.setText(Tools.GetFloatString(item.getYpGuest()));
		}
		
		//未完场且大小盘封
		if(!Zq_Match.isFinish(_status)
				&& ((isShowHalf && bShowHalfData && item.isF_dx_half()) || (!isShowHalf && item.isF_dx_all()))){
			holder.going_dx_home.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.green,"封"));
			holder.going_dx_draw.setText("");
			holder.going_dx_guest.setText("");
		}else if(isShowHalf){
			//上半场
			if(bShowHalfData){
				if(!item.getDxPanKou_h().equals("")){
					holder.going_dx_draw.setText(Tools.GetPankouString(item.getDxPanKou_h()));
				}else{
					holder.going_dx_draw.setText("");
				}
				holder.going_dx_home.setText(Tools.GetFloatString(item.getDxDa_h()));
				holder.going_dx_guest.setText(Tools.GetFloatString(item.getDxXiao_h()));
			}else{
				holder.going_dx_draw.setText("");
				holder.going_dx_home.setText("");
				holder.going_dx_guest.setText("");
			}
		}else{
			if(!item.getDxPanKou().equals("")){
				holder.going_dx_draw.setText(Tools.GetPankouString(item.getDxPanKou()));
			}else{
				holder.going_dx_draw.setText("");
			}
			holder.going_dx_home.setText(Tools.GetFloatString(item.getDxDa()));
			holder.going_dx_guest.setText(Tools.GetFloatString(item.getDxXiao()));
		}
	

		// Each of the nine odds cells loses its background before marking, so a recycled row keeps
		// no marks from its previous item.
		int upValue = item.getUpValue();
		int downValue = item.getDownValue();
		// 即时盘的颜色变化: every cell first loses its background, then changed cells are marked
		holder.going_op_home.setBackgroundResource(0);
		holder.going_op_guest.setBackgroundResource(0);
		holder.going_op_draw.setBackgroundResource(0);
		
		holder.going_yp_home.setBackgroundResource(0);
		holder.going_yp_draw.setBackgroundResource(0);
		holder.going_yp_guest.setBackgroundResource(0);
		
		holder.going_dx_home.setBackgroundResource(0);
		holder.going_dx_draw.setBackgroundResource(0);
		holder.going_dx_guest.setBackgroundResource(0);
		// Only flags for the columns on display are tested: half flags on the half tab while the
		// status is 1 or less, and full-time flags on the full tab. On the half tab later than
		// that, the list stays empty, both sums stay 0 and no message is sent.
		if (upValue != 0 || downValue != 0) {
			int sendUpValue = 0;
			int sendDownValue = 0; // 取得所有改变了数据的UpValue,DownValue .用于延时清除变化标记
			List<ChangeDataObject> listChangeValue = new ArrayList<ChangeDataObject>();
			ChangeDataObject tmpObj = null;

			// 即时盘的颜色变化
			if(isShowHalf){     
				//上半场
				if(bShowHalfData){
					//欧赔
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.op_home_h.intValue(),
							holder.going_op_home,
							Tools.GetFloatString(item.getOpHome_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.op_guest_h.intValue(),
							holder.going_op_guest,
							Tools.GetFloatString(item.getOpGuest_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.op_draw_h.intValue(),
							holder.going_op_draw,
							Tools.GetFloatString(item.getOpDraw_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					//亚赔
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.yp_home_h.intValue(),
							holder.going_yp_home,
							Tools.GetFloatString(item.getYpHome_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.yp_pankou_h.intValue(),
							holder.going_yp_draw,
							Tools.GetPankouString(item.getYpPanKou_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.yp_guest_h.intValue(),
							holder.going_yp_guest,
							Tools.GetFloatString(item.getYpGuest_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					//大小
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.dx_da_h.intValue(),
							holder.going_dx_home,
							Tools.GetFloatString(item.getDxDa_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.dx_pankou_h.intValue(),
							holder.going_dx_draw,
							Tools.GetPankouString(item.getDxPanKou_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
					tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.dx_xiao_h.intValue(),
							holder.going_dx_guest,
							Tools.GetFloatString(item.getDxXiao_h()),
							upValue, downValue);
					listChangeValue.add(tmpObj);
				}
			  }else{
				  	//欧赔
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.op_home.intValue(),
				  			holder.going_op_home,
				  			Tools.GetFloatString(item.getOpHome()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.op_guest.intValue(),
				  			holder.going_op_guest,
				  			Tools.GetFloatString(item.getOpGuest()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.op_draw.intValue(),
				  			holder.going_op_draw,
				  			Tools.GetFloatString(item.getOpDraw()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	//亚赔
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.yp_home.intValue(),
				  			holder.going_yp_home,
				  			Tools.GetFloatString(item.getYpHome()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.yp_pankou.intValue(),
				  			holder.going_yp_draw,
				  			Tools.GetPankouString(item.getYpPanKou()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.yp_guest.intValue(),
				  			holder.going_yp_guest,
				  			Tools.GetFloatString(item.getYpGuest()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	//大小
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.dx_da.intValue(),
				  			holder.going_dx_home,
				  			Tools.GetFloatString(item.getDxDa()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.dx_pankou.intValue(),
				  			holder.going_dx_draw,
				  			Tools.GetPankouString(item.getDxPanKou()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
				  	tmpObj = changeTextColor(Zq_GoingOdds.EnumGoing.dx_xiao.intValue(),
				  			holder.going_dx_guest,
				  			Tools.GetFloatString(item.getDxXiao()),
				  			upValue, downValue);
				  	listChangeValue.add(tmpObj);
			}

			// These sums work as in the handicap rows. The message carries the match id with both
			// odds ids as 0, so the handler applies the flags to every row of that match.
			for (int i = 0; i < listChangeValue.size(); i++) {
				sendUpValue += listChangeValue.get(i).getUpValue();
				sendDownValue += listChangeValue.get(i).getDownValue();
			}
			if (sendUpValue != 0 || sendDownValue != 0) {
				// 将UpValue和DownValue延时发送到Handler
				sendRealtimeMatchIndexUpdateMessage(Tools.ParseInt(item.getMatchId()), 0, 0,
						sendUpValue, sendDownValue);
			}

		}
		
		 // 进入分析页
		 holder.rootView.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View view) {
		     // A tap anywhere on the row sends action "1" with an empty argument.
		     itemCallBack.ItemClick(item, "1" ,"");
		   }
		  });
		  //置顶
		 holder.view_settop
		  .setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View view) {
		     // Pinning goes through view_settop here; the argument reports the pinned state at tap
		     // time, "1" or "0".
		     itemCallBack.ItemClick(item, "2" , item.isTop() ? "1" : "0");
		   }
		  });
	}
	
	
	/**
	 * One holder type serves all three bound layouts. Each builder fills only its own views, so a
	 * field is non-null only for the row kind whose update method reads it.
	 */
	class Holder extends ViewHolder {
		LinearLayout line_link_fenxi;
		ImageView img_settop;
		TextView tv_league;
		TextView tv_matchtime;
		// 主队
		TextView going_homeName,going_homeRed;
		// 比分
		TextView tv_score;
		// 客队
		TextView going_guestName,going_guestRed;

		TextView tv_minute;
		LinearLayout line_half;
		TextView tv_socre,tv_type_half,tv_type_all;

		TextView tv_cp_home_half;
		TextView tv_cp_pankou_half;
		TextView tv_cp_guest_half;

		TextView tv_js_home_half;
		TextView tv_js_pankou_half;
		TextView tv_js_guest_half;
		
		TextView tv_cp_home_all;
		TextView tv_cp_pankou_all;
		TextView tv_cp_guest_all;

		TextView tv_js_home_all;
		TextView tv_js_pankou_all;
		TextView tv_js_guest_all;
		
		View view_settop;
		TextView tv_hsocre;
		TextView tv_gsocre;
		
        TextView going_op_home;
        TextView going_yp_home;
        TextView going_dx_home;
        TextView going_op_draw;
        TextView going_yp_draw;
        TextView going_dx_draw;
        TextView going_op_guest;
        TextView going_yp_guest;
        TextView going_dx_guest;

		public Holder(View rootView) {
			super(rootView);
		}

	}
	
	/**
	 * Tests whether every bit of subValue is set in a mask. With a flag of 4 and upValue 5, 4 & 5
	 * is 4, so the cell is painted rising. With upValue 1 and downValue 4, the second test matches
	 * and it is painted falling. Rising is checked first, so a flag present in both masks counts
	 * only as rising. An unmatched cell keeps its text and background and returns an object with
	 * both values at 0.
	 */
	private ChangeDataObject changeTextColor(int subValue, TextView tvShow,
			String subText, int upValue, int downValue) {
		ChangeDataObject o = new ChangeDataObject();
		if ((subValue & upValue) == subValue) {
			tvShow.setText(subText);
			tvShow.setBackgroundResource(R.drawable.change_up);
			o.setUpValue(subValue);
		} else if ((subValue & downValue) == subValue) {
			tvShow.setText(subText);
			tvShow.setBackgroundResource(R.drawable.change_down);
			o.setDownValue(subValue);
		}
		return o;
	}
	
	/**
	 * Records the single flag a cell was painted with, in either upValue or downValue. The other
	 * field keeps the int default of 0, which lets callers add every result without checking which
	 * side was set.
	 */
	protected class ChangeDataObject {
		int upValue;
		int downValue;

		public int getUpValue() {
			return upValue;
		}

		public void setUpValue(int upValue) {
			this.upValue = upValue;
		}

		public int getDownValue() {
			return downValue;
		}

		public void setDownValue(int downValue) {
			this.downValue = downValue;
		}

		public ChangeDataObject() {
		}

		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue="
					+ upValue + "]";
		}
	}
	
	/**
	 * 延时发送消息以清除变化标记.
	 * @param matchId
	 * @param oddsId_h
	 * @param oddsId_a
	 * @param upValue
	 * @param dowValue
	 */
	public void sendRealtimeMatchIndexUpdateMessage(int matchId, int oddsId_h,
			int oddsId_a, int upValue, int dowValue) {
		// The bundle keys must match the ones the handler reads; the dowValue parameter is stored
		// under "downValue". Every bind that paints at least one cell posts its own message, so
		// binding a marked row several times within the delay queues several messages.
		Message msg = new Message();
		msg.what = RealtimeMatchIndexUpdateMessage;
		Bundle bundle = new Bundle();
		bundle.putInt("matchId", matchId);
		bundle.putInt("oddsId_h", oddsId_h);
		bundle.putInt("oddsId_a", oddsId_a);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", dowValue);
		msg.setData(bundle);
		// 8秒后发送
		GoingOddsUpdateHandler.sendMessageDelayed(msg, 8000);
	}

	/**
	 * Messages whose what differs from this code reach the default branch of the handler and are
	 * ignored.
	 */
	final static int RealtimeMatchIndexUpdateMessage = WebConfig.MessageId_GoingOddsListAdapter;
	
	/**
	 * Built with the no-argument Handler constructor while the adapter's fields are initialised,
	 * so it uses the Looper of the thread that creates the adapter. That thread must have a
	 * Looper, and the list scan and notifyDataSetChanged below run on it.
	 */
	final Handler GoingOddsUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RealtimeMatchIndexUpdateMessage:
				int matchId = msg.getData().getInt("matchId");
				int oddsId_h = msg.getData().getInt("oddsId_h");
				int oddsId_a = msg.getData().getInt("oddsId_a");
				int upValue = msg.getData().getInt("upValue");
				int downValue = msg.getData().getInt("downValue");

				// The whole list is scanned with no early exit, because several rows can share a
				// match id or a pair of odds ids.
				for (int i = 0; i < list.size(); i++) {
					Zq_GoingOdds odds = list.get(i);
					// A nonzero match id comes from a full/half match row; 0 means a handicap row,
					// matched on both odds ids. The flags come from the message, not from the
					// item, so only the flags painted at send time are passed to ReduceIntValue,
					// true for the rising mask and false for the falling one.
					if (matchId != 0) {
						// 所有盘数据
						if (Tools.ParseInt(odds.getMatchId()) == matchId) {
							odds.ReduceIntValue(upValue, true);
							odds.ReduceIntValue(downValue, false);
						}
					} else {
						if (Tools.ParseInt(odds.getRqdx_h_oddsId()) == oddsId_h
								&& Tools.ParseInt(odds.getRqdx_a_oddsId()) == oddsId_a) {
							odds.ReduceIntValue(upValue, true);
							odds.ReduceIntValue(downValue, false);
						}
					}
				}
				// Called even when no row matched. Binding again clears each odds cell's
				// background and repaints only the flags the items' masks still hold.
				notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
}

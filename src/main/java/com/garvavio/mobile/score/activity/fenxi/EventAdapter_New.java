/*
 * Builds the rows of an expandable list of match-analysis sections from EventItem children.
 * getChildView picks a builder by child type number, and each builder either takes the holder kept
 * on a recycled convertView or inflates a new layout, then fills it from the EventItem. Odds rows
 * test each field's bit against the item's up and down masks, mark the changed fields, and post a
 * message to UpdateHandler that, eight seconds later, removes those bits from the odds with the
 * same id in the group of the same itemType and refreshes the list. Every tap leaves through the
 * FenXiZqCallBack given to the constructor.
 */
package com.garvavio.mobile.score.activity.fenxi;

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
import com.garvavio.mobile.score.adapter.BaseExpandAdapter;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.ADCloseCallBack;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.BaseGroupInfo;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_GoingOdds;
import com.garvavio.mobile.score.model.fenxi.EventItem;
import com.garvavio.mobile.score.model.json.Json_Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ADCloseCallBack so that ad views built by Tools.GetADView can ask this adapter to
 * redraw itself when they close.
 */
class EventAdapter_New extends BaseExpandAdapter<EventItem> implements
		ADCloseCallBack {
	/**
	 * Receives every user action from the rows: video URLs from live links, and detail requests
	 * from odds and corner rows. The listeners read it only when a row is tapped.
	 */
	FenXiZqCallBack callBack;

	/**
	 * ExpandableListView recycles group views per type, so every value getGroupType returns must
	 * lie in 0..3.
	 */
	@Override
	public int getGroupTypeCount() {
		return 4;
	}

	public EventAdapter_New(Context context, List<BaseGroupInfo<EventItem>> g,
			FenXiZqCallBack _callBack) {
		super(context, g);
		callBack = _callBack;
	}

	/**
	 * Child types checked in getChildView run up to 15, so 16 covers 0..15. Because the list
	 * recycles by type, a convertView given to a builder always came from that same builder, and
	 * this is what makes the holder casts below hold.
	 */
	@Override
	public int getChildTypeCount() {
		return 16;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		int itemViewType = getChildType(groupPosition, childPosition);
		if (itemViewType == 1)// 广告
		{
			// Ad rows ignore convertView and build a new view on each call. Passing this lets the
			// ad call CloseADItem.
			return Tools.GetADView(context,
					getChild(groupPosition, childPosition).adItemInfo, this);
		} else if (itemViewType == 2 || itemViewType == 10) {// 直播
			// Types 2 and 10 share one layout and holder. Type 10 also hides rows 2 to 4. Because
			// they are separate types, a view hidden for type 10 is never recycled into a type 2
			// row.
			return getView_itemData_Air(itemViewType, groupPosition,
					childPosition, convertView);
		} else if (itemViewType == 3) {// odds title
			return getView_itemData_OddsTitle(convertView);
		} else if (itemViewType == 4)// odds
		{
			return getView_itemData_Odds(groupPosition, childPosition,
					convertView);
		} else if (itemViewType == 5)// 事件
		{
			return getView_itemData_SJ(groupPosition, childPosition,
					convertView);
		} else if (itemViewType == 6)// 统计
		{
			return getView_itemData_TJ(groupPosition, childPosition,
					convertView);
		} else if (itemViewType == 7)
		{
			return getView_itemData_BC(groupPosition, childPosition,
					convertView);
		} else if (itemViewType == 8)
		{
			// Message rows are built new on every call from the item's msgText, so convertView is
			// not used.
			return getView_itemData_Msg(groupPosition, childPosition);
		} else if (itemViewType == 9)// 事件统计，没数据

		{
			return getView_itemData_SJMSG(convertView);
		} else if (itemViewType == 11)// 阵容标题
		{
			return getView_itemData_LineupTitle(groupPosition, childPosition);
		} else if (itemViewType == 12)// 阵容
		{
			return getView_itemData_Lineup(groupPosition, childPosition,
					convertView);
		} else if (itemViewType == 13)// 角球
		{
			// A new Item_13 is made on each call. Its GetHolder inflates the corner-odds layout
			// and its SetHolder fills it from the child's cornerOdds.
			return new Item_13().GetView(groupPosition, childPosition,
					convertView);
		} else if (itemViewType == 14 || itemViewType == 15)// 进球/失球
		{
			// Goal and conceded rows (14 and 15) share Item_14. Its SetHolder colours the maximum
			// values only when the item's itemType is 15.
			return new Item_14().GetView(groupPosition, childPosition,
					convertView);
		} else {
			// Type 0 and any number not handled above get an empty placeholder layout.
			return getView_simpleView(R.layout.empty);
		}
	}

	/**
	 * Only redraws the list. Removing the closed ad from the data is not done here.
	 */
	@Override
	public void CloseADItem() {
		this.notifyDataSetChanged();
	}

	private View getView_itemData_Air(int itemViewType, int groupPosition,
			int childPosition, View convertView) {
		Holder_Air viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_Air();
		} else {
			// The cast is valid only because the list passes back a view built for this same child
			// type, which holds a Holder_Air.
			viewHolder = (Holder_Air) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Air(itemViewType, viewHolder, groupPosition,
				childPosition);
		return viewHolder.rootView;
	}

	/**
	 * Holds five row containers and five link labels. Labels past the item's link count are hidden
	 * on every bind.
	 */
	class Holder_Air extends ViewHolder {
		LinearLayout line_1, line_2, line_3, line_4, line_5;
		TextView tv_air1;
		TextView tv_air2;
		TextView tv_air3;
		TextView tv_air4;
		TextView tv_air5;

		public Holder_Air(View rootView) {
			super(rootView);
		}

	}

	private Holder_Air createItemView_Air() {
		View convertView = getView_simpleView(R.layout.fenxi_airplay_item);
		Holder_Air holder = new Holder_Air(convertView);
		holder.line_1 = (LinearLayout) convertView.findViewById(R.id.line_1);
		holder.line_2 = (LinearLayout) convertView.findViewById(R.id.line_2);
		holder.line_3 = (LinearLayout) convertView.findViewById(R.id.line_3);
		holder.line_4 = (LinearLayout) convertView.findViewById(R.id.line_4);
		holder.line_5 = (LinearLayout) convertView.findViewById(R.id.line_5);

		holder.tv_air1 = (TextView) convertView.findViewById(R.id.tv_air1);
		holder.tv_air2 = (TextView) convertView.findViewById(R.id.tv_air2);
		holder.tv_air3 = (TextView) convertView.findViewById(R.id.tv_air3);
		holder.tv_air4 = (TextView) convertView.findViewById(R.id.tv_air4);
		holder.tv_air5 = (TextView) convertView.findViewById(R.id.tv_air5);
		return holder;
	}

	/**
	 * Example: with three links, tv_air1..tv_air3 get text and are made visible, line_5 is hidden
	 * because the count is below 5, and the loop below hides tv_air4 and tv_air5. Entries beyond
	 * the fifth are never shown.
	 */
	private void updateItemView_Air(int itemViewType, Holder_Air holder,
			int groupPosition, int childPosition) {
		final EventItem item = getChild(groupPosition, childPosition);
		for (int i = 0; i < item.listAirplay.size() && i < 5; i++) {
			if (i == 0) {
				SetAirplayClick(holder.tv_air1, item.listAirplay.get(i));
			} else if (i == 1) {
				SetAirplayClick(holder.tv_air2, item.listAirplay.get(i));
			} else if (i == 2) {
				SetAirplayClick(holder.tv_air3, item.listAirplay.get(i));
			} else if (i == 3) {
				SetAirplayClick(holder.tv_air4, item.listAirplay.get(i));
			} else if (i == 4) {
				SetAirplayClick(holder.tv_air5, item.listAirplay.get(i));
			}
		}
		// The fifth row appears only when there are at least five links. Both branches set it, so
		// a recycled view does not keep the state from its last item.
		if (item.listAirplay.size() < 5) {
			holder.line_5.setVisibility(View.GONE);
		} else {
			holder.line_5.setVisibility(View.VISIBLE);
		}
		// Link views past the item's count are hidden so no stale link stays clickable.
		TextView[] links = { holder.tv_air1, holder.tv_air2, holder.tv_air3, holder.tv_air4, holder.tv_air5 };
		for (int i = item.listAirplay.size(); i < links.length; i++) {
			links[i].setVisibility(View.GONE);
		}
		if (itemViewType == 10) {
			holder.line_2.setVisibility(View.GONE);
			holder.line_3.setVisibility(View.GONE);
			holder.line_4.setVisibility(View.GONE);
		}
	}

	/**
	 * Setting VISIBLE here undoes any GONE left from an earlier bind of a recycled view. The
	 * listener is replaced on each bind, so a tap always opens the URL of the current entry.
	 */
	private void SetAirplayClick(TextView tv, final Json_Event.EventAirplay o) {
		tv.setVisibility(View.VISIBLE);
		tv.setText(o.Name);
		Tools.SetTextViewDrawable(context, tv, 0, 0,
				R.drawable.icon_airplay_link, 0);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callBack.ViewVideo(o.Url);
			}
		});
	}

	private View getView_itemData_SJ(int groupPosition, int childPosition,
			View convertView) {
		Holder_SJ viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_SJ();
		} else {
			// Holder_SJ is stored on the root view by ViewHolder when the holder is created and
			// read back here. This holds because event rows never share a type with other layouts.
			viewHolder = (Holder_SJ) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_SJ(viewHolder, groupPosition, childPosition);
		return viewHolder.rootView;
	}

	/**
	 * Has a left (home) set and a right (guest) set of time, two icons and two names. Only the set
	 * for the event's side is shown.
	 */
	class Holder_SJ extends ViewHolder {
		TextView tv_time;
		TextView tv_time2;
		LinearLayout line_fenxi_sj_left, line_fenxi_sj_right;
		ImageView tv_home_img;
		ImageView tv_home_img2;
		TextView tv_home_name;
		TextView tv_home_name2;
		ImageView tv_guest_img;
		ImageView tv_guest_img2;
		TextView tv_guest_name;
		TextView tv_guest_name2;

		public Holder_SJ(View rootView) {
			super(rootView);
		}
	}

	private Holder_SJ createItemView_SJ() {
		// Inflated with a null parent, unlike the other holders, which go through
		// getView_simpleView.
		final int itemResId = R.layout.fenxi_zq_sj_item;
		View convertView = LayoutInflater.from(context).inflate(itemResId,
				null);
		Holder_SJ holder = new Holder_SJ(convertView);
		holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		holder.tv_time2 = (TextView) convertView.findViewById(R.id.tv_time2);
		holder.line_fenxi_sj_left = (LinearLayout) convertView
				.findViewById(R.id.line_fenxi_sj_left);
		holder.line_fenxi_sj_right = (LinearLayout) convertView
				.findViewById(R.id.line_fenxi_sj_right);
		holder.tv_home_img = (ImageView) convertView
				.findViewById(R.id.tv_home_img);
		holder.tv_home_img2 = (ImageView) convertView
				.findViewById(R.id.tv_home_img2);
		holder.tv_home_name = (TextView) convertView
				.findViewById(R.id.tv_home_name);
		holder.tv_home_name2 = (TextView) convertView
				.findViewById(R.id.tv_home_name2);
		holder.tv_guest_img = (ImageView) convertView
				.findViewById(R.id.tv_guest_img);
		holder.tv_guest_img2 = (ImageView) convertView
				.findViewById(R.id.tv_guest_img2);
		holder.tv_guest_name = (TextView) convertView
				.findViewById(R.id.tv_guest_name);
		holder.tv_guest_name2 = (TextView) convertView
				.findViewById(R.id.tv_guest_name2);
		return holder;
	}

	/**
	 * Every branch sets the visibility of every view it touches, because the holder may still
	 * carry the other side's or another event type's state.
	 */
	private void updateItemView_SJ(Holder_SJ holder, int groupPosition,
			int childPosition) {
		final EventItem item = getChild(groupPosition, childPosition);

		if (item.sj_bHome)// 左边显示
		{
			holder.tv_time.setVisibility(View.VISIBLE);
			holder.tv_time2.setText("");
			holder.tv_time2.setVisibility(View.GONE);
			// The minute mark is added only when the time is not empty: "45" shows as "45'" and ""
			// stays blank. The right-hand branch below always appends it.
			holder.tv_time.setText(item.sj_time
					+ (item.sj_time.equals("") ? "" : "'"));
			holder.line_fenxi_sj_left.setVisibility(View.VISIBLE);
			holder.line_fenxi_sj_right.setVisibility(View.GONE);

			// For a substitution, the second icon and second name are shown. If sj_name2 has text,
			// the first name shows sj_name and the second shows sj_name2, both trimmed. Otherwise
			// the first name is hidden and the second shows sj_name untrimmed.
			if (item.sj_type == 11)// 换人 name1是up name2是down
			{
				holder.tv_home_img.setVisibility(View.GONE);
				holder.tv_home_img2.setVisibility(View.VISIBLE);
				holder.tv_home_name2.setVisibility(View.VISIBLE);

				holder.tv_home_img.setImageResource(R.drawable.fenxi_sj_11_up);
				holder.tv_home_img2.setImageResource(R.drawable.fenxi_sj_hr);

				if (item.sj_name2 != null && !item.sj_name2.equals("")) {
					holder.tv_home_name.setVisibility(View.VISIBLE);
					holder.tv_home_name.setText(item.sj_name.trim());
					holder.tv_home_name2.setText(item.sj_name2.trim());
				} else {
					holder.tv_home_name.setVisibility(View.GONE);
					holder.tv_home_name2.setText(item.sj_name);
				}
			} else {
				holder.tv_home_img.setVisibility(View.VISIBLE);
				holder.tv_home_img2.setVisibility(View.GONE);
				holder.tv_home_name2.setVisibility(View.GONE);

				// Unlisted event types give 0, and setImageResource(0) leaves the icon empty.
				holder.tv_home_img.setImageResource(GetImgResource(item.sj_type));
				holder.tv_home_name.setVisibility(View.VISIBLE);

				holder.tv_home_name.setText(item.sj_name);
			}
		} else// 右边显示
		{
			holder.tv_time.setText("");
			holder.tv_time.setVisibility(View.GONE);
			holder.tv_time2.setVisibility(View.VISIBLE);
			holder.tv_time2.setText(item.sj_time + "'");
			holder.line_fenxi_sj_left.setVisibility(View.GONE);
			holder.line_fenxi_sj_right.setVisibility(View.VISIBLE);

			if (item.sj_type == 11)// 换人 name1是up name2是down
			{
				holder.tv_guest_img.setVisibility(View.GONE);
				holder.tv_guest_img2.setVisibility(View.VISIBLE);
				holder.tv_guest_name2.setVisibility(View.VISIBLE);

				holder.tv_guest_img.setImageResource(R.drawable.fenxi_sj_11_up);
				holder.tv_guest_img2.setImageResource(R.drawable.fenxi_sj_hr);

				// The guest side mirrors the home side: the first guest name gets sj_name2 and the
				// second gets sj_name, so the two names swap places compared with the left.
				if (item.sj_name2 != null && !item.sj_name2.equals("")) {
					holder.tv_guest_name.setVisibility(View.VISIBLE);
					holder.tv_guest_name.setText(item.sj_name2.trim());
					holder.tv_guest_name2.setText(item.sj_name.trim());
				} else {
					holder.tv_guest_name.setVisibility(View.GONE);
					holder.tv_guest_name2.setText(item.sj_name);
				}
			} else {
				holder.tv_guest_img.setVisibility(View.VISIBLE);
				holder.tv_guest_img2.setVisibility(View.GONE);
				holder.tv_guest_name2.setVisibility(View.GONE);

				holder.tv_guest_img
						.setImageResource(GetImgResource(item.sj_type));
				holder.tv_guest_name.setVisibility(View.VISIBLE);
				holder.tv_guest_name.setText(item.sj_name);
			}
		}
	}

	/**
	 * Picks the _f layout variant when ConfigManager.isLangFanTi() is true. It inflates a new view
	 * on each call and ignores convertView.
	 */
	private View getView_itemData_SJMSG(View convertView) {
		int i;
		if (ConfigManager.isLangFanTi()) {
			i = R.layout.fenxi_zq_sj_msg_item_f;
		} else {
			i = R.layout.fenxi_zq_sj_msg_item;
		}

		return LayoutInflater.from(context).inflate(i, null);
	}

	/**
	 * Maps event types 1, 2, 3, 7, 8, 9 and 13 to their own icons and gives 0 for anything else.
	 * Type 11 never reaches here, because its icons are set directly by updateItemView_SJ.
	 */
	private int GetImgResource(int sj_type) {
		if (sj_type == 1) {
			return R.drawable.fenxi_sj_1;
		} else if (sj_type == 2) {
			return R.drawable.fenxi_sj_2;
		} else if (sj_type == 3) {
			return R.drawable.fenxi_sj_3;
		} else if (sj_type == 7) {
			return R.drawable.fenxi_sj_7;
		} else if (sj_type == 8) {
			return R.drawable.fenxi_sj_8;
		} else if (sj_type == 9) {
			return R.drawable.fenxi_sj_9;
		} else if (sj_type == 13) {
			return R.drawable.fenxi_sj_13;
		}

		return 0;

	}

	private View getView_itemData_Odds(int groupPosition, int childPosition,
			View convertView) {
		Holder_Odds viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_Odds();
		} else {
			viewHolder = (Holder_Odds) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_Odds(viewHolder, groupPosition, childPosition);
		return viewHolder.rootView;
	}

	class Holder_Odds extends ViewHolder {
		TextView tv_minute;
		TextView tv_socre;
		TextView tv_cp_home_all;
		TextView tv_cp_pankou_all;
		TextView tv_cp_guest_all;
		TextView tv_js_home_all;
		TextView tv_js_pankou_all;
		TextView tv_js_guest_all;

		public Holder_Odds(View rootView) {
			super(rootView);
		}
	}

	private Holder_Odds createItemView_Odds() {
		// Holds the minute, the score, and three opening (cp) and three current (js) odds cells.
		View convertView = getView_simpleView(R.layout.goingodds_child_rq_item_fenxi);
		Holder_Odds holder = new Holder_Odds(convertView);
		holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
		holder.tv_socre = (TextView) convertView.findViewById(R.id.tv_socre);
		holder.tv_cp_home_all = (TextView) convertView
				.findViewById(R.id.tv_cp_home_all);
		holder.tv_cp_pankou_all = (TextView) convertView
				.findViewById(R.id.tv_cp_pankou_all);
		holder.tv_cp_guest_all = (TextView) convertView
				.findViewById(R.id.tv_cp_guest_all);
		holder.tv_js_home_all = (TextView) convertView
				.findViewById(R.id.tv_js_home_all);
		holder.tv_js_pankou_all = (TextView) convertView
				.findViewById(R.id.tv_js_pankou_all);
		holder.tv_js_guest_all = (TextView) convertView
				.findViewById(R.id.tv_js_guest_all);
		return holder;
	}

	private void updateItemView_Odds(Holder_Odds holder, int groupPosition,
			int childPosition) {
		final EventItem o = getChild(groupPosition, childPosition);
		final Zq_GoingOdds item = o.odds;
		// groupType is captured as final for the click listener, which sends "sbdetail" with the
		// group type as a string.
		final int groupType = getGroupType(groupPosition);
		holder.tv_minute.setText(item.getRqdx_minute());
		// The minute cell's background is set only when ConfigManager.bYJ() is false. Two specific
		// minute labels each get their own colour, and every other label gets a third. When bYJ()
		// is true, the background set in the layout or by an earlier bind is left as it is.
		if (!ConfigManager.bYJ()) {
			if (item.getRqdx_minute().equals("早")) {
				holder.tv_minute.setBackgroundColor(Color.parseColor("#339967"));
			} else if (item.getRqdx_minute().equals("未")) {
				holder.tv_minute.setBackgroundColor(Color.parseColor("#F15B5A"));
			} else {
				holder.tv_minute.setBackgroundColor(Color.parseColor("#558DC6"));
			}
		}
		holder.tv_socre.setText(item.getRqdx_score());
		// When isRqdx_isf() is true, both pankou cells show the same green marker text and the
		// four price cells are cleared.
		if (item.isRqdx_isf()) {
			holder.tv_cp_home_all.setText("");
			holder.tv_cp_pankou_all.setText(ColorCls.toColoredHtml(
					ColorCls.ThemeColor.green, "封"));
			holder.tv_cp_guest_all.setText("");
			holder.tv_js_home_all.setText("");
			holder.tv_js_pankou_all.setText(ColorCls.toColoredHtml(
					ColorCls.ThemeColor.green, "封"));
			holder.tv_js_guest_all.setText("");
		} else {
			holder.tv_cp_home_all.setText(Tools.GetFloatString(item
					.getRqdx_a_cp_home()));
			// An empty pankou string is shown blank instead of being passed to GetPankouString.
			if (!item.getRqdx_a_cp_pankou().equals("")) {
				holder.tv_cp_pankou_all.setText(Tools.GetPankouString(item
						.getRqdx_a_cp_pankou()));
			} else {
				holder.tv_cp_pankou_all.setText("");
			}
			holder.tv_cp_guest_all.setText(Tools.GetFloatString(item
					.getRqdx_a_cp_guest()));
			holder.tv_js_home_all.setText(Tools.GetFloatString(item
					.getRqdx_a_js_home()));
			if (!item.getRqdx_a_js_pankou().equals("")) {
				holder.tv_js_pankou_all.setText(Tools.GetPankouString(item
						.getRqdx_a_js_pankou()));
			} else {
				holder.tv_js_pankou_all.setText("");
			}

			holder.tv_js_guest_all.setText(Tools.GetFloatString(item
					.getRqdx_a_js_guest()));
		}
		holder.rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				callBack.ItemClick(null, "sbdetail", String.valueOf(groupType));
			}
		});
		// upValue and downValue are bitmasks over the EnumGoing fields. A field whose bit is set
		// in one of them is shown as rising or falling.
		int upValue = item.getUpValue();
		int downValue = item.getDownValue();
		int tmpUpValue = 0;
		int tmpDownValue = 0;
		// With no changes, tmpUpValue is still 0, so these calls clear any highlight a recycled
		// view kept on the three current-odds cells.
		if (upValue == 0 && downValue == 0) {
			holder.tv_js_home_all.setBackgroundResource(tmpUpValue);
			holder.tv_js_pankou_all.setBackgroundResource(tmpUpValue);
			holder.tv_js_guest_all.setBackgroundResource(tmpUpValue);
		} else {
			// Only the three current (js) cells are checked. changeTextColor sets each cell's
			// highlight and returns which bit, if any, it used.
			List<ChangeDataObject> changes = new ArrayList<ChangeDataObject>();
			changes.add(changeTextColor(Zq_GoingOdds.EnumGoing.a_home.intValue(),
					holder.tv_js_home_all,
					Tools.GetFloatString(item.getRqdx_a_js_home()), upValue,
					downValue));
			changes.add(changeTextColor(Zq_GoingOdds.EnumGoing.a_pankou
					.intValue(), holder.tv_js_pankou_all,
					Tools.GetPankouString(item.getRqdx_a_js_pankou()),
					upValue, downValue));
			changes.add(changeTextColor(
					Zq_GoingOdds.EnumGoing.a_guest.intValue(),
					holder.tv_js_guest_all,
					Tools.GetFloatString(item.getRqdx_a_js_guest()), upValue,
					downValue));
			// Each ChangeDataObject holds either its field's bit or 0, so adding them works like
			// OR as long as the three EnumGoing bits are distinct. Example: if the home and guest
			// bits are up, tmpUpValue is their sum and tmpDownValue stays 0.
			for (int i = 0; i < changes.size(); i++) {
				tmpUpValue += changes.get(i).getUpValue();
				tmpDownValue += changes.get(i).getDownValue();
			}
			// A clear-up message is posted only when at least one cell was highlighted. Each bind
			// that finds highlights posts its own message.
			if (tmpUpValue != 0 || tmpDownValue != 0) {
				SendHandlerMsg(o.groupItemType,
						Tools.ParseInt(item.getRqdx_a_oddsId()), tmpUpValue,
						tmpDownValue);
			}
		}
	}

	/**
	 * The up mask is tested first, so a bit set in both masks shows as up. Example: subValue 4
	 * with upValue 6 gives 4 & 6 = 4, an up match. When neither mask has the bit, the background
	 * is cleared and the returned object stays at 0/0.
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
		} else {
			tvShow.setBackgroundResource(0);
		}
		return o;
	}

	/**
	 * Carries the bit one cell was highlighted with. At most one of the two fields is non-zero,
	 * and both start at 0.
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

		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue="
					+ upValue + "]";
		}

	}

	/**
	 * A Handler made with no Looper argument runs on the thread that built the adapter, so the
	 * list update happens on that thread.
	 */
	Handler UpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WebConfig.MsgID_Fenxi_Going_BgChange: {
				int groupItemType = msg.getData().getInt("groupItemType");
				int oddsId_a = msg.getData().getInt("oddsId_a");
				int upValue = msg.getData().getInt("upValue");
				int downValue = msg.getData().getInt("downValue");
				int i = 0;
				List<EventItem> oddsList = new ArrayList<EventItem>();
				// Only the first group whose itemType matches is searched. If none matches,
				// oddsList stays empty, nothing is reduced, and the list is still refreshed.
				for (i = 0; i < groupList.size(); i++) {
					if (groupList.get(i).itemType == groupItemType) {
						oddsList = groupList.get(i).dataList;
						break;
					}
				}
				for (i = 0; i < oddsList.size(); i++) {
					Zq_GoingOdds odds = oddsList.get(i).odds;
					// Odds with no id are skipped before parsing, and every entry in the group
					// whose parsed id matches is updated.
					if (odds != null && odds.getRqdx_a_oddsId() != null
							&& Tools.ParseInt(odds.getRqdx_a_oddsId()) == oddsId_a) {
						// The up bits are passed with true and the down bits with false. The
						// refresh that follows rebinds the rows, and updateItemView_Odds then
						// reads the reduced masks, so the highlight goes away after the delay.
						odds.ReduceIntValue(upValue, true);
						odds.ReduceIntValue(downValue, false);
					}
				}
				notifyDataSetChanged();
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * The bundle keys must match the ones UpdateHandler reads. The 8000 ms delay is how long a
	 * highlight stays before its bits are removed.
	 */
	public void SendHandlerMsg(int groupItemType, int oddsId_a, int upValue,
			int downValue) {
		Message msg = new Message();
		msg.what = WebConfig.MsgID_Fenxi_Going_BgChange;
		Bundle bundle = new Bundle();
		bundle.putInt("groupItemType", groupItemType);
		bundle.putInt("oddsId_a", oddsId_a);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", downValue);
		msg.setData(bundle);
		UpdateHandler.sendMessageDelayed(msg, 8000);
	}

	/**
	 * The odds header is inflated new on every call and has no per-item data.
	 */
	private View getView_itemData_OddsTitle(View convertView) {
		return getView_simpleView(R.layout.goingodds_child_rq_title_fenxi);
	}

	/**
	 * Statistic rows show a home value, a label and a guest value from tj_home, tj_type and
	 * tj_guest.
	 */
	private View getView_itemData_TJ(int groupPosition, int childPosition,
			View convertView) {
		Holder_TJ viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_TJ();
		} else {
			viewHolder = (Holder_TJ) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_TJ(viewHolder, groupPosition, childPosition);
		return viewHolder.rootView;
	}

	class Holder_TJ extends ViewHolder {
		TextView tj_tv_home;
		TextView tj_tv_type;
		TextView tj_tv_guest;

		public Holder_TJ(View rootView) {
			super(rootView);
		}
	}

	private Holder_TJ createItemView_TJ() {
		View convertView = getView_simpleView(R.layout.fenxi_zq_tj_item);
		Holder_TJ holder = new Holder_TJ(convertView);
		holder.tj_tv_home = (TextView) convertView.findViewById(R.id.tv_tj_home);
		holder.tj_tv_type = (TextView) convertView.findViewById(R.id.tv_tj_type);
		holder.tj_tv_guest = (TextView) convertView
				.findViewById(R.id.tv_tj_guest);
		return holder;
	}

	private void updateItemView_TJ(Holder_TJ holder, int groupPosition,
			int childPosition) {
		EventItem item = getChild(groupPosition, childPosition);
		holder.tj_tv_home.setText(item.tj_home);
		holder.tj_tv_type.setText(item.tj_type);
		holder.tj_tv_guest.setText(item.tj_guest);
	}

	private View getView_itemData_Msg(int groupPosition, int childPosition) {
		EventItem item = getChild(groupPosition, childPosition);
		View convertView = getView_msgView(item.msgText);

		return convertView;
	}

	/**
	 * Half-time rows show two values per team around the bc_name label.
	 */
	private View getView_itemData_BC(int groupPosition, int childPosition,
			View convertView) {
		Holder_BC viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_BC();
		} else {
			viewHolder = (Holder_BC) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_BC(viewHolder, groupPosition, childPosition);
		return viewHolder.rootView;
	}

	class Holder_BC extends ViewHolder {
		TextView tv_hteam_h;
		TextView tv_hteam_g;
		TextView tv_type;
		TextView tv_gteam_h;
		TextView tv_gteam_g;

		public Holder_BC(View rootView) {
			super(rootView);
		}
	}

	private Holder_BC createItemView_BC() {
		View convertView = getView_simpleView(R.layout.fenxi_zq_tj_bc_item);
		Holder_BC holder = new Holder_BC(convertView);
		holder.tv_hteam_h = (TextView) convertView.findViewById(R.id.tv_hteam_h);
		holder.tv_hteam_g = (TextView) convertView.findViewById(R.id.tv_hteam_g);
		holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
		holder.tv_gteam_h = (TextView) convertView.findViewById(R.id.tv_gteam_h);
		holder.tv_gteam_g = (TextView) convertView.findViewById(R.id.tv_gteam_g);
		return holder;
	}

	private void updateItemView_BC(Holder_BC holder, int groupPosition,
			int childPosition) {
		EventItem item = getChild(groupPosition, childPosition);

		holder.tv_hteam_h.setText(item.bc_hteam_h);
		holder.tv_hteam_g.setText(item.bc_hteam_g);
		holder.tv_type.setText(item.bc_name);
		holder.tv_gteam_h.setText(item.bc_gteam_h);
		holder.tv_gteam_g.setText(item.bc_gteam_g);
	}

	/**
	 * Lineup section titles reuse the item's msgText as the subtitle and are inflated new on every
	 * call.
	 */
	private View getView_itemData_LineupTitle(int groupPosition,
			int childPosition) {
		EventItem item = getChild(groupPosition, childPosition);
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.simple_subtitle, null);
		TextView textView = (TextView) convertView
				.findViewById(R.id.tv_subtitle);
		textView.setText(item.msgText);
		return convertView;
	}

	/**
	 * Lineup rows show a shirt number and a name for each side from the zr_ fields.
	 */
	private View getView_itemData_Lineup(int groupPosition, int childPosition,
			View convertView) {
		Holder_LU viewHolder;
		if (convertView == null) {
			viewHolder = createItemView_LU();
		} else {
			viewHolder = (Holder_LU) ViewHolder.getViewHolder(convertView);
		}
		updateItemView_LU(viewHolder, groupPosition, childPosition);
		return viewHolder.rootView;
	}

	class Holder_LU extends ViewHolder {
		TextView tv_home_num;
		TextView tv_home_name;
		TextView tv_guest_num;
		TextView tv_guest_name;

		public Holder_LU(View rootView) {
			super(rootView);
		}
	}

	private Holder_LU createItemView_LU() {
		View convertView = getView_simpleView(R.layout.fenxi_zq_lineup);
		Holder_LU holder = new Holder_LU(convertView);
		holder.tv_home_num = (TextView) convertView
				.findViewById(R.id.tv_home_num);
		holder.tv_home_name = (TextView) convertView
				.findViewById(R.id.tv_home_name);
		holder.tv_guest_num = (TextView) convertView
				.findViewById(R.id.tv_guest_num);
		holder.tv_guest_name = (TextView) convertView
				.findViewById(R.id.tv_guest_name);
		return holder;
	}

	private void updateItemView_LU(Holder_LU holder, int groupPosition,
			int childPosition) {
		EventItem item = getChild(groupPosition, childPosition);
		holder.tv_home_num.setText(item.zr_hnum);
		holder.tv_home_name.setText(item.zr_hname);
		holder.tv_guest_num.setText(item.zr_gnum);
		holder.tv_guest_name.setText(item.zr_gname);
	}

	/**
	 * Corner-odds row with an rf block and a dx block. Each block is hidden when its odds object
	 * is null and tapping it opens its own detail.
	 */
	class Item_13 extends BaseAdapterViewItem<Hoder_13> {

		@Override
		public Hoder_13 GetHolder() {
			View v = getView_simpleView(R.layout.corner_odds_item);
			Hoder_13 o = new Hoder_13(v);
			o.tv_rf_title = (TextView) v.findViewById(R.id.tv_rf_title);
			o.tv_rf_cp_1 = (TextView) v.findViewById(R.id.tv_rf_cp_1);
			o.tv_rf_cp_2 = (TextView) v.findViewById(R.id.tv_rf_cp_2);
			o.tv_rf_cp_3 = (TextView) v.findViewById(R.id.tv_rf_cp_3);
			o.tv_rf_js_1 = (TextView) v.findViewById(R.id.tv_rf_js_1);
			o.tv_rf_js_2 = (TextView) v.findViewById(R.id.tv_rf_js_2);
			o.tv_rf_js_3 = (TextView) v.findViewById(R.id.tv_rf_js_3);

			o.tv_dx_title = (TextView) v.findViewById(R.id.tv_dx_title);
			o.tv_dx_cp_1 = (TextView) v.findViewById(R.id.tv_dx_cp_1);
			o.tv_dx_cp_2 = (TextView) v.findViewById(R.id.tv_dx_cp_2);
			o.tv_dx_cp_3 = (TextView) v.findViewById(R.id.tv_dx_cp_3);
			o.tv_dx_js_1 = (TextView) v.findViewById(R.id.tv_dx_js_1);
			o.tv_dx_js_2 = (TextView) v.findViewById(R.id.tv_dx_js_2);
			o.tv_dx_js_3 = (TextView) v.findViewById(R.id.tv_dx_js_3);

			o.line_rf = (LinearLayout) v.findViewById(R.id.line_rf);
			o.line_dx = (LinearLayout) v.findViewById(R.id.line_dx);

			return o;
		}

		@Override
		public void SetHolder(Hoder_13 holder, int groupPosition, int position) {
			EventItem o = getChild(groupPosition, position);
			// The child's cornerOdds must be non-null for type 13. Only its two inner blocks are
			// checked for null.
			Json_Event.CornerOdds_Rf_Cls rf_odds = o.cornerOdds.Rf_Odds;
			Json_Event.CornerOdds_Dx_Cls dx_odds = o.cornerOdds.Dx_Odds;
			if (rf_odds == null) {
				holder.tv_rf_title.setVisibility(View.GONE);
				holder.line_rf.setVisibility(View.GONE);
			} else {
				holder.tv_rf_title.setVisibility(View.VISIBLE);
				holder.line_rf.setVisibility(View.VISIBLE);
				// Each number is turned into text with String.valueOf and then passed through
				// Tools.subZeroAndDot before display.
				holder.tv_rf_cp_1.setText(Tools.subZeroAndDot(String
						.valueOf(rf_odds.Cp_Home)));
				holder.tv_rf_cp_2.setText(Tools.subZeroAndDot(String
						.valueOf(rf_odds.Cp_Goal)));
				holder.tv_rf_cp_3.setText(Tools.subZeroAndDot(String
						.valueOf(rf_odds.Cp_Guest)));
				holder.tv_rf_js_1.setText(Tools.subZeroAndDot(String
						.valueOf(rf_odds.Js_Home)));
				holder.tv_rf_js_2.setText(Tools.subZeroAndDot(String
						.valueOf(rf_odds.Js_Goal)));
				holder.tv_rf_js_3.setText(Tools.subZeroAndDot(String
						.valueOf(rf_odds.Js_Guest)));
			}
			if (dx_odds == null) {
				holder.tv_dx_title.setVisibility(View.GONE);
				holder.line_dx.setVisibility(View.GONE);
			} else {
				holder.tv_dx_title.setVisibility(View.VISIBLE);
				holder.line_dx.setVisibility(View.VISIBLE);
				holder.tv_dx_cp_1.setText(Tools.subZeroAndDot(String
						.valueOf(dx_odds.Cp_Up)));
				holder.tv_dx_cp_2.setText(Tools.subZeroAndDot(String
						.valueOf(dx_odds.Cp_Goal)));
				holder.tv_dx_cp_3.setText(Tools.subZeroAndDot(String
						.valueOf(dx_odds.Cp_Down)));
				holder.tv_dx_js_1.setText(Tools.subZeroAndDot(String
						.valueOf(dx_odds.Js_Up)));
				holder.tv_dx_js_2.setText(Tools.subZeroAndDot(String
						.valueOf(dx_odds.Js_Goal)));
				holder.tv_dx_js_3.setText(Tools.subZeroAndDot(String
						.valueOf(dx_odds.Js_Down)));
			}
			// The listeners are set even when a block is hidden. The rf row asks for
			// "cornerdetail" with "1" and the dx row with "2".
			holder.line_rf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callBack.ItemClick(null, "cornerdetail", "1");
				}
			});
			holder.line_dx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					callBack.ItemClick(null, "cornerdetail", "2");
				}
			});
		}

	}

	class Hoder_13 extends ViewHolder {
		TextView tv_rf_title, tv_rf_cp_1, tv_rf_cp_2, tv_rf_cp_3, tv_rf_js_1,
				tv_rf_js_2, tv_rf_js_3;
		TextView tv_dx_title, tv_dx_cp_1, tv_dx_cp_2, tv_dx_cp_3, tv_dx_js_1,
				tv_dx_js_2, tv_dx_js_3;
		LinearLayout line_rf, line_dx;

		public Hoder_13(View rootView) {
			super(rootView);
		}
	}

	/**
	 * Row with goal and conceded values for each side around a time label, for child types 14 and
	 * 15.
	 */
	class Item_14 extends BaseAdapterViewItem<Hoder_14> {

		@Override
		public Hoder_14 GetHolder() {
			View v = getView_simpleView(R.layout.fenxi_zq_jsq_item);
			Hoder_14 o = new Hoder_14(v);
			o.tv_jq_h = (TextView) v.findViewById(R.id.tv_jq_h);
			o.tv_sq_h = (TextView) v.findViewById(R.id.tv_sq_h);
			o.tv_time = (TextView) v.findViewById(R.id.tv_time);

			o.tv_jq_g = (TextView) v.findViewById(R.id.tv_jq_g);
			o.tv_sq_g = (TextView) v.findViewById(R.id.tv_sq_g);

			return o;
		}

		@Override
		public void SetHolder(Hoder_14 holder, int groupPosition, int position) {
			EventItem o = getChild(groupPosition, position);
			// For type 15, "%" is removed from each of the four values, the rest is parsed, and
			// the result is compared with max1..max4 in order. An equal value is shown red and any
			// other black. Example: if jsq_j_h is "35%" and max1 is 35, the home goal cell is red.
			// Type 14 shows the raw strings with no colour.
			if (o.itemType == 15) {
				if (Tools.ParseInt(o.jsq_j_h.replace("%", "")) == o.max1) {
					holder.tv_jq_h.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.red, o.jsq_j_h));
				} else {
					holder.tv_jq_h.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.black, o.jsq_j_h));
				}
				if (Tools.ParseInt(o.jsq_s_h.replace("%", "")) == o.max2) {
					holder.tv_sq_h.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.red, o.jsq_s_h));
				} else {
					holder.tv_sq_h.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.black, o.jsq_s_h));
				}
				holder.tv_time.setText(o.jsq_time);
				if (Tools.ParseInt(o.jsq_j_g.replace("%", "")) == o.max3) {
					holder.tv_jq_g.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.red, o.jsq_j_g));
				} else {
					holder.tv_jq_g.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.black, o.jsq_j_g));
				}
				if (Tools.ParseInt(o.jsq_s_g.replace("%", "")) == o.max4) {
					holder.tv_sq_g.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.red, o.jsq_s_g));
				} else {
					holder.tv_sq_g.setText(ColorCls.toColoredHtml(
							ColorCls.ThemeColor.black, o.jsq_s_g));
				}
			} else {
				holder.tv_jq_h.setText(o.jsq_j_h);
				holder.tv_sq_h.setText(o.jsq_s_h);
				holder.tv_time.setText(o.jsq_time);

				holder.tv_jq_g.setText(o.jsq_j_g);
				holder.tv_sq_g.setText(o.jsq_s_g);
			}
		}

	}

	class Hoder_14 extends ViewHolder {
		TextView tv_jq_h, tv_sq_h, tv_time;
		TextView tv_jq_g, tv_sq_g;

		public Hoder_14(View rootView) {
			super(rootView);
		}
	}

}

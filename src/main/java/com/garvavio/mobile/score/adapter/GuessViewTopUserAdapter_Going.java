/*
 * Binds a mixed list of guess entries to rows whose kind getView picks from each position's view
 * type. Type 1 is a match status header, type 2 a row of rq and dx odds buttons that send bets
 * through the FenXiZqCallBack, type 3 a plain footer, type 4 a per-user guess row and type 5 a
 * message row. Every other type falls back to the base adapter's message view. Item_1, Item_2 and
 * Item_4 each build a holder from a layout in GetHolder and fill it from the item at the position
 * in SetHolder. User rows flagged as new are highlighted until a delayed message from
 * SendUpdateMessage reaches UpdateHandler, which clears the flag and refreshes the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.PanKouCls;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.FenXiZqCallBack;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.model.BaseAdapterViewItem;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.handmark.pulltorefresh.library.BasePageAdapter;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

public class GuessViewTopUserAdapter_Going extends BasePageAdapter<GuessTopUserItem> {
	/**
	 * Receives the bet requests made by the four odds buttons of type-2 rows.
	 */
	FenXiZqCallBack itemCallBack;
	/**
	 * Receives the view-guess and open-user-page requests from type-4 rows, always with 2 as the
	 * first argument.
	 */
	IViewUserGuess iViewUserGuess;

	public GuessViewTopUserAdapter_Going(List<GuessTopUserItem> list,
			Context context,IViewUserGuess iViewUserGuess, IListCallBack listCallBack,FenXiZqCallBack itemCallBack) {
		super(list, context, listCallBack);
		this.iViewUserGuess=iViewUserGuess;
		this.itemCallBack = itemCallBack;
	}

	/**
	 * Android needs every view type to fall in 0 to count minus 1, so types 0 through 5 fit;
	 * adding a type 6 branch to getView would also need a larger count here.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		// A new row object is built on every call. A type without its own branch here, such as 0,
		// gets the message-data view.
		return itemType == 1 ? new Item_1().GetView(0,  position,  convertView):
			   itemType == 2 ? new Item_2().GetView(0,  position,  convertView):
			   itemType == 3 ? getView_simpleView(R.layout.item_fenxi_guess_going_bottom): 
			   itemType == 4 ? new Item_4().GetView(0,  position,  convertView):
			   itemType == 5 ? getView_msgView(getItem(position).msg):				   
				   getView_msgData();
	}

	class Item_4 extends BaseAdapterViewItem<Holder_4> {
		@Override
		public Holder_4 GetHolder() {
			// Every type-4 row comes from the same user layout, and each view that SetHolder
			// touches is looked up once here.
			View convertView = getView_simpleView(R.layout.item_fenxi_guess_user_going);
			Holder_4 viewHolder = new Holder_4(convertView);
			viewHolder.img_user = (ImageView) convertView.findViewById(R.id.img_user);
			viewHolder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
			viewHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
			viewHolder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
			viewHolder.img_zd = (ImageView) convertView.findViewById(R.id.img_zd);
			viewHolder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			viewHolder.tv_up = (TextView) convertView.findViewById(R.id.tv_up);
			viewHolder.tv_pankou = (TextView) convertView.findViewById(R.id.tv_pankou);
			viewHolder.tv_down = (TextView) convertView.findViewById(R.id.tv_down);
			viewHolder.tv_betinfo = (TextView) convertView.findViewById(R.id.tv_betinfo);
			// Keeps the layout's own pick color so SetHolder can restore it when a recycled row
			// that showed a settled result now shows an unsettled guess.
			viewHolder.betinfoColors = viewHolder.tv_betinfo.getTextColors();
			viewHolder.btn_view = (Button) convertView.findViewById(R.id.btn_view);
			viewHolder.img_hot = (ImageView) convertView.findViewById(R.id.img_hot);
			return viewHolder;
		}
		
		@Override
		public void SetHolder(Holder_4 viewHolder, int groupPosition,	int position) {
			final GuessTopUserItem item = getItem(position);
			
			// Uses the item's own image host when it is non-null and non-empty, otherwise the
			// shared data image host, and appends the image path to whichever host was chosen.
			String imgHost=ServerConfig.GetHost_DataForImage();
			if(item.getImgHostUrl()!=null && !item.getImgHostUrl().equals(""))
				imgHost=item.getImgHostUrl();
			Tools.GetImage(viewHolder.img_user, imgHost + item.getImageUrl());

			viewHolder.tv_user.setText(item.getUserName());
			
			String rankStr="";
			
			int r_w=Tools.ParseInt(item.getRank_W());
			int r_m=Tools.ParseInt(item.getRank_M());
			// A parsed rank of 0 counts as absent. Ties go to the earlier branch, so equal prize
			// and month ranks show the prize board. Example: week 5, month 3 and prize 0 fail the
			// first branch because the prize rank is 0, then take the month branch because 3 is
			// not above 5. All three zero leaves rankStr empty.
			int r_j=Tools.ParseInt(item.rank_jian);
			
			// show the best (smallest non-zero) of the prize, month and week ranks
			if(r_j!=0 && (r_w==0 || r_j<=r_w) && (r_m==0 || r_j<=r_m))
				rankStr += "奖榜 "   + ColorCls.gf(ColorCls.DayNightColor.red, GetRank(item.rank_jian))   + " ";
			else if(r_m!=0 && (r_w==0 || r_m<=r_w) && (r_j==0 || r_m<=r_j))
				rankStr += "月榜 "   + ColorCls.gf(ColorCls.DayNightColor.red, GetRank(item.getRank_M()))   + " ";
			else if(r_w!=0 && (r_m==0 || r_w<=r_m) && (r_j==0 || r_w<=r_j))
				rankStr += "周榜 "   + ColorCls.gf(ColorCls.DayNightColor.red, GetRank(item.getRank_W()))   + " ";
			
			// Profit text is added only when no prize-board rank was chosen, which includes the
			// case where no rank was found at all. The larger non-zero percentage wins, and a tie
			// goes to the month. Example: "12%" and "8%" parse to 12 and 8 once the percent sign
			// is removed, so the week profit is shown.
			if(!rankStr.contains("奖榜")){
				float p_w=Tools.ParseFloat(item.getPercent().replace("%", ""));
				float p_m=Tools.ParseFloat(item.getPercent_m().replace("%", ""));
				
				if(p_m!=0 && (p_w==0 || p_m>=p_w))
					rankStr += "月盈利 "   + ColorCls.gf(ColorCls.DayNightColor.red, item.getPercent_m());
				else if(p_w!=0 && (p_m==0 || p_w>=p_m))
					rankStr += "周盈利 "   + ColorCls.gf(ColorCls.DayNightColor.red, item.getPercent());
			}
			
			// The rank string holds the colored parts built by ColorCls.gf, so it is rendered
			// through Html.fromHtml rather than set as plain text.
			viewHolder.tv_rank.setText(Html.fromHtml(rankStr));
			
			// Each W, L and D in the recent-record string is wrapped in its own win, lose or draw
			// color before HTML rendering.
			String totalStr = item.last10zj.replaceAll("W", ColorCls.gf(ColorCls.DayNightColor.win_g, "W")).replaceAll("L", ColorCls.gf(ColorCls.DayNightColor.lose_g, "L"))
							.replaceAll("D", ColorCls.gf(ColorCls.DayNightColor.draw_g, "D"));
			viewHolder.tv_total.setText(Html.fromHtml(totalStr));

			viewHolder.img_zd.setVisibility(item.isZD() ? View.VISIBLE : View.GONE
					);
			
			// A non-empty result means the guess is settled. The push value shows blue, a result
			// equal to the user's pick counts as a win in red, and anything else counts as a loss
			// in green; each branch colors both the badge and the pick text.
			if (!(item.getResult().equals(""))) {
				viewHolder.tv_result.setVisibility(View.VISIBLE);
				if(item.getResult().equals("走")){
					viewHolder.tv_result.setText("走");
					Tools.SetViewBackgroundResource(viewHolder.tv_result, R.drawable.shape_round_blue,R.drawable.shape_round_blue_skin_yj);
					Tools.SetTextViewTextColorResource(viewHolder.tv_betinfo, R.color.blue,R.color.blue_bg_skin_yj);
				}
				else if (item.getResult().equals(
						item.getBetinfo())) {
					viewHolder.tv_result.setText("赢");
					Tools.SetViewBackgroundResource(viewHolder.tv_result, R.drawable.shape_round_red,R.drawable.shape_round_red_skin_yj);
					Tools.SetTextViewTextColorResource(viewHolder.tv_betinfo, R.color.red,R.color.red_skin_yj);
				} else {
					viewHolder.tv_result.setText("输");
					Tools.SetViewBackgroundResource(viewHolder.tv_result, R.drawable.shape_round_green,R.drawable.shape_round_green_skin_yj);
					Tools.SetTextViewTextColorResource(viewHolder.tv_betinfo, R.color.green,R.color.green_bg_skin_yj);
				}
			}
			else {
				viewHolder.tv_result.setVisibility(View.GONE);
				// Restores the saved pick color, because a recycled row may still carry the win,
				// loss or push color of an earlier item.
				viewHolder.tv_betinfo.setTextColor(viewHolder.betinfoColors);
			}

			viewHolder.tv_time.setText(
					item.getGuesstime()
					);
			viewHolder.tv_score.setText(ColorCls.gh(ColorCls.DayNightColor.red,
					item.getGoingscore()));
			viewHolder.tv_up.setText(item.getUpodds());
			String pankouStr;
			// Only kind "1" is formatted with ToStr_RQ; every other kind, including an empty one,
			// goes through ToStr_DX.
			if(item.kind.equals("1")){
				pankouStr=PanKouCls.ToStr_RQ(item.getPankou());
			}else{
				pankouStr=PanKouCls.ToStr_DX(item.getPankou());
			}
			viewHolder.tv_pankou.setText(pankouStr);
			viewHolder.tv_down.setText(item.getDownodds());

			// Exactly one of the pick text and the view button is shown. The hot icon appears only
			// next to the button, and only when the item is flagged hot.
			if (!(item.getBetinfo().equals(""))) {
				viewHolder.tv_betinfo.setVisibility(View.VISIBLE);
				viewHolder.btn_view.setVisibility(View.GONE);
				viewHolder.img_hot.setVisibility(View.GONE);
				viewHolder.tv_betinfo.setText(item.getBetinfo());
			} else {
				viewHolder.tv_betinfo.setVisibility(View.GONE);
				viewHolder.btn_view.setVisibility(View.VISIBLE);
				viewHolder.img_hot.setVisibility(item.isHotView() ? View.VISIBLE : View.GONE);
			}

			// Listeners are reattached on every bind so that a recycled row acts on the item it
			// now shows, not on the item it showed before.
			viewHolder.btn_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					iViewUserGuess.viewUserGuess(2, item.getLotteryid(), item.isZD());
				}
			});
			
			viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					iViewUserGuess.viewUserPage(2, item.getUserId());				
				}
			});
			
			// New guesses get the yellow highlight and schedule its removal 59 seconds later.
			// Binding the same new row again before then, for example while scrolling, schedules
			// another message.
			if(item.isNewLottery){
				Tools.SetViewBackgroundResource(viewHolder.rootView, R.color.yellow_newguess,R.color.yellow_newguess_skin_yj);	
				SendUpdateMessage(Tools.ParseInt(item.getLotteryid()));
			}
			else
				Tools.SetViewBackgroundResource(viewHolder.rootView, R.drawable.selector_bg_fx_item,R.drawable.selector_bg_fx_item_skin_yj);
		}
	}
	
	class Holder_4 extends ViewHolder {
		ImageView img_user;
		TextView tv_user;
		TextView tv_rank;
		TextView tv_total;
		ImageView img_zd;
		TextView tv_result;
		TextView tv_time;
		TextView tv_score;
		TextView tv_up;
		TextView tv_pankou;
		TextView tv_down;
		TextView tv_betinfo;
		ColorStateList betinfoColors;
		Button btn_view;
		ImageView img_hot;

		public Holder_4(View rootView) {
			super(rootView);
		}
	}

	/**
	 * Builds and fills the type-2 row that shows rq and dx lines with odds buttons for home and
	 * guest.
	 */
	class Item_2 extends BaseAdapterViewItem<Holder_2> {
		@Override
		public Holder_2 GetHolder() {
			// All views used by SetHolder are looked up once from the odds layout when the holder
			// is built.
			View convertView = getView_simpleView(R.layout.item_fenxi_guess_going);
			Holder_2 viewHolder = new Holder_2(convertView);
			viewHolder.tv_home = (TextView) convertView.findViewById(R.id.tv_home);
			viewHolder.tv_home_pankou_rq = (TextView) convertView.findViewById(R.id.tv_home_pankou_rq);
			viewHolder.btn_home_odds_rq = (Button) convertView.findViewById(R.id.btn_home_odds_rq);
			viewHolder.tv_home_pankou_dx = (TextView) convertView.findViewById(R.id.tv_home_pankou_dx);
			viewHolder.btn_home_odds_dx = (Button) convertView.findViewById(R.id.btn_home_odds_dx);
			viewHolder.tv_guest = (TextView) convertView.findViewById(R.id.tv_guest);
			viewHolder.tv_guest_pankou_rq = (TextView) convertView.findViewById(R.id.tv_guest_pankou_rq);
			viewHolder.btn_guest_odds_rq = (Button) convertView.findViewById(R.id.btn_guest_odds_rq);
			viewHolder.tv_guest_pankou_dx = (TextView) convertView.findViewById(R.id.tv_guest_pankou_dx);
			viewHolder.btn_guest_odds_dx = (Button) convertView.findViewById(R.id.btn_guest_odds_dx);
			return viewHolder;
		}
		@Override
		public void SetHolder(Holder_2 viewHolder, int groupPosition, int position) {
			final GuessTopUserItem o = getItem(position);
	
			viewHolder.tv_home.setText(o.homename);

			// When a market is closed, both the home and guest lines show the closed mark in green
			// instead of their values, while the odds buttons still show their odds.
			if (o.isFengPan_rq) {
				viewHolder.tv_home_pankou_rq.setText(ColorCls.gh(ColorCls.DayNightColor.green,
						"封"));
				viewHolder.tv_guest_pankou_rq.setText(ColorCls.gh(
						ColorCls.DayNightColor.green, "封"));
			} else {
				viewHolder.tv_home_pankou_rq.setText(o.home_pankou_rq);
				viewHolder.tv_guest_pankou_rq.setText(o.guest_pankou_rq);
			}

			if (o.isFengPan_dx) {
				viewHolder.tv_home_pankou_dx.setText(ColorCls.gh(ColorCls.DayNightColor.green,
						"封"));
				viewHolder.tv_guest_pankou_dx.setText(ColorCls.gh(
						ColorCls.DayNightColor.green, "封"));
			} else {
				viewHolder.tv_home_pankou_dx.setText(o.home_pankou_dx);
				viewHolder.tv_guest_pankou_dx.setText(o.guest_pankou_dx);
			}
			viewHolder.btn_home_odds_rq.setText(o.home_odds_rq);
			viewHolder.btn_home_odds_dx.setText(o.home_odds_dx);
			viewHolder.tv_guest.setText(o.guestname);
			viewHolder.btn_guest_odds_rq.setText(o.guest_odds_rq);
			viewHolder.btn_guest_odds_dx.setText(o.guest_odds_dx);
	
			// Buttons stay clickable in every state. The betable flag only sets their look and is
			// sent to JoinGuess as 1 or 0 when clicked, with codes "1" to "4" for home rq, guest
			// rq, home dx and guest dx.
			SetButtonColor(viewHolder.btn_home_odds_rq, o.isHomeBetable_rq);
			viewHolder.btn_home_odds_rq.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					itemCallBack.JoinGuess(o.isHomeBetable_rq?1:0, o.guessid, o.pankou_rq, "1", 3, o.home_odds_rq, o.guest_odds_rq, "");
				}
			});
	
			SetButtonColor(viewHolder.btn_guest_odds_rq, o.isGuestBetable_rq);
			viewHolder.btn_guest_odds_rq.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					itemCallBack.JoinGuess(o.isGuestBetable_rq?1:0, o.guessid, o.pankou_rq, "2", 3, o.home_odds_rq, o.guest_odds_rq, "");
				}
			});
			
			SetButtonColor(viewHolder.btn_home_odds_dx, o.isHomeBetable_dx);
			viewHolder.btn_home_odds_dx.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					itemCallBack.JoinGuess(o.isHomeBetable_dx?1:0, o.guessid, o.pankou_dx, "3", 3, o.home_odds_dx, o.guest_odds_dx, "");
				}
			});
			
			SetButtonColor(viewHolder.btn_guest_odds_dx, o.isGuestBetable_dx);
			viewHolder.btn_guest_odds_dx.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					itemCallBack.JoinGuess(o.isGuestBetable_dx?1:0, o.guessid, o.pankou_dx, "4", 3, o.home_odds_dx, o.guest_odds_dx, "");
				}
			});
		}
	}
	
	class Holder_2 extends ViewHolder {
		TextView tv_home;
		TextView tv_home_pankou_rq;
		Button btn_home_odds_rq;
		TextView tv_home_pankou_dx;
		Button btn_home_odds_dx;
		TextView tv_guest;
		TextView tv_guest_pankou_rq;
		Button btn_guest_odds_rq;
		TextView tv_guest_pankou_dx;
		Button btn_guest_odds_dx;
		public Holder_2(View rootView) {
			super(rootView);
		}
	}

	/**
	 * Builds and fills the type-1 header that shows the match status and, when relevant, its
	 * score.
	 */
	class Item_1 extends BaseAdapterViewItem<Holder_1> {
		@Override
		public Holder_1 GetHolder() {
			View convertView = getView_simpleView(R.layout.item_fenxi_guess_going_title);
			Holder_1 viewHolder = new Holder_1(convertView);
			viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			return viewHolder;
		}
		@Override
		public void SetHolder(Holder_1 viewHolder, int groupPosition, int position) {
			GuessTopUserItem item = getItem(position);
			Zq_Match match = item.match;
			viewHolder.tv_status.setTextColor(Zq_Match.getMatchStatusColor(match.status));
			// For statuses that need a score, the header shows the status or running minute and
			// the home-guest score, e.g. 2-1, in a status-dependent color. Otherwise only the
			// status text shows, and the score view is hidden so a recycled header drops its old
			// score.
			if (Zq_Match.needDisplayScore(match.status)) {
				viewHolder.tv_status.setText(match.getMatchStatusOrMinutString());
				viewHolder.tv_score.setVisibility(View.VISIBLE);
				viewHolder.tv_score.setText(match.score_h + "-" + match.score_g);
				viewHolder.tv_score.setTextColor(Zq_Match.getMatchScoreColor(match.status));
			} else {
				viewHolder.tv_status.setText(Zq_Match.GetStatusText(match.status));
				viewHolder.tv_score.setVisibility(View.GONE);
			}
		}
	}

	class Holder_1 extends ViewHolder {
		TextView tv_score;
		TextView tv_status;
		public Holder_1(View rootView) {
			super(rootView);
		}
	}
	
	/**
	 * Styles an odds button as available, with a white background and black text, or unavailable,
	 * with a gray background and white text. Tools receives a pair of resources for each property.
	 */
	public void SetButtonColor(Button btn,boolean betable){
		if(betable){
			Tools.SetViewBackgroundResource(btn,R.drawable.sel_btn_white,R.drawable.selector_bg_button_skin_yj);
			Tools.SetButtonTextColorResource(btn,R.color.black,R.color.black_skin_yj);
		}else{
			Tools.SetViewBackgroundResource(btn,R.drawable.shape_rect_gray,R.drawable.shape_rect_gray_skin_yj);
			Tools.SetButtonTextColorResource(btn, R.color.white,R.color.white_skin_yj);
		}
	}
	
	/**
	 * Example: "0" becomes "-", "450" becomes "300+", "150" and "300" both become "100+", and "57"
	 * stays "57". Only values above the thresholds are capped.
	 */
	private String GetRank(String rank) {
		if (rank.equals("0"))
			return "-";
		else {
			if (Tools.ParseInt(rank) > 300)
				return "300+";
			else if (Tools.ParseInt(rank) > 100)
				return "100+";
			else
				return rank;
		}

	}
	
	/**
	 * Created with no looper argument, so it runs on the thread that built the adapter. It clears
	 * the flag on the first item whose lottery id matches arg1 and refreshes the whole list; if no
	 * item matches, nothing changes.
	 */
	final Handler UpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20160703:

				int lotterid = msg.arg1;

				for (int i = 0; i < list.size(); i++) {

					if (Tools.ParseInt(getItem(i).getLotteryid()) == lotterid) {
						getItem(i).isNewLottery = false;
						notifyDataSetChanged();
						break;
					}
				}

				break;
			default:
				break;
			}
		}
	};

	// clears the "new" highlight of the given lottery after a delay
	public void SendUpdateMessage(int lotterid) {
		Message msg = new Message();
		msg.what = 20160703;
		msg.arg1 = lotterid;

		// The delay is 59000 ms, so the highlight lasts about 59 seconds from the bind that
		// scheduled it.
		UpdateHandler.sendMessageDelayed(msg, 59000);
	}
}

/*
 * Turns GuessTopUserItem entries into list rows. Each row is one of three kinds: an empty-state
 * message, an HTML title, or a user row. User rows with row type 3 or 4 use the "going" layout,
 * which shows week and month profit rates, the handicap line and guess times. Other user rows show
 * week, month and season win rates. guessKind is fixed at construction. It picks a coloured
 * recent-trend line (value 1) or a rank line, and it is passed back through IViewUserGuess when
 * the view button is tapped; a tap anywhere else on the row asks for the user's page.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.ScoreListAdapter;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.interfaces.IViewUserGuess;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.handmark.pulltorefresh.library.IListCallBack;

import java.util.List;

public class GuessViewTopUserAdapter extends ScoreListAdapter<GuessTopUserItem> {

	/**
	 * Receives both click actions for user rows. It is called without a null check, so it must be
	 * non-null before any user row is tapped.
	 */
	IViewUserGuess iViewUserGuess;
	/**
	 * A value of 1 shows the trend line and hides the rank; any other value shows ranks. The value
	 * is also forwarded unchanged to viewUserGuess.
	 */
	int guessKind;
	
	public GuessViewTopUserAdapter(List<GuessTopUserItem> list, Context context,IViewUserGuess iViewUserGuess,int guessKind) {
		super(list, context);
		this.iViewUserGuess=iViewUserGuess;
		this.guessKind=guessKind;
	}

	/**
	 * For a pull-to-refresh list: the list itself calls listCallBack to reload, so the adapter,
	 * which has no paging rows, does not keep it.
	 */
	public GuessViewTopUserAdapter(List<GuessTopUserItem> list, Context context,IViewUserGuess iViewUserGuess,int guessKind, IListCallBack listCallBack) {
		this(list, context, iViewUserGuess, guessKind);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final GuessTopUserItem item = list.get(position);
		int rowType=item.getRowType();
		// Empty-state and title rows always inflate a new view and never set an id or tag. So a
		// view recycled from a user row is discarded here, and these views are never reused at the
		// check below.
		if(item.isbNoData()){
			int itemId = R.layout.guess_record_null;
			convertView = LayoutInflater.from(context).inflate(itemId, null);
			((TextView)convertView.findViewById(R.id.tv_msg)).setText("暂无高手竞猜");
		}else if(item.getTitle()!=null&&!item.getTitle().equals("")){
			int itemId = R.layout.fenxi_zq_guess_title;
			convertView = LayoutInflater.from(context).inflate(itemId, null);
			((TextView)convertView.findViewById(R.id.tv_title)).setText(Html.fromHtml(item.getTitle()));
		}else{
			// Row types 3 and 4 are the only "going" rows. Later, type 3 formats the handicap with
			// toChuPanString and type 4 with toDaxiaoPanKouString.
			boolean isGoing=(rowType==3||rowType==4);
			final Holder holder;
			int itemId = isGoing ? R.layout.guess_topuser_item_going : R.layout.guess_topuser_item;
			// A view is reused only if its id equals the layout resource id, and that id is set
			// only when the view was inflated below. This keeps a going-layout holder from being
			// bound as a normal row, or the other way round.
			if (convertView != null && convertView.getId() == itemId) {
				holder = (Holder) convertView.getTag();
			} else {
				holder = new Holder();
				convertView = LayoutInflater.from(context).inflate(itemId, null);
				holder.tv_tj_tag = ((TextView)convertView.findViewById(R.id.tv_tj_tag));
				holder.img_user = ((ImageView)convertView.findViewById(R.id.img_user));
				holder.img_zd = ((ImageView)convertView.findViewById(R.id.img_zd));
				holder.img_hot = ((ImageView)convertView.findViewById(R.id.img_hot));
				holder.tv_user = ((TextView)convertView.findViewById(R.id.tv_user));
				holder.tv_total = ((TextView)convertView.findViewById(R.id.tv_total));
				holder.tv_rank = ((TextView)convertView.findViewById(R.id.tv_rank));
				holder.tv_trend = ((TextView)convertView.findViewById(R.id.tv_trend));
				holder.tv_betinfo = ((TextView)convertView.findViewById(R.id.tv_betinfo));
				holder.tv_result = ((TextView)convertView.findViewById(R.id.tv_result));
				holder.btn_view = ((Button)convertView.findViewById(R.id.btn_view));
				holder.line_infotitle=((LinearLayout)convertView.findViewById(R.id.line_infotitle));
				holder.tv_guesstime=((TextView)convertView.findViewById(R.id.tv_guesstime));
				holder.tv_goaltime=((TextView)convertView.findViewById(R.id.tv_goaltime));
				holder.tv_goingscore=((TextView)convertView.findViewById(R.id.tv_goingscore));
				holder.tv_pankou=((TextView)convertView.findViewById(R.id.tv_pankou));

				convertView.setId(itemId);
				convertView.setTag(holder);
			}

			// The item's own image host is used only when it is non-empty. Host and image path are
			// joined exactly as given.
			String imgHost = ServerConfig.GetHost_DataForImage();
			if (item.getImgHostUrl() != null
					&& !item.getImgHostUrl().equals("")) {
				imgHost = item.getImgHostUrl();
			}
			Tools.GetImage(holder.img_user, imgHost + item.getImageUrl());
			holder.tv_user.setText(item.getUserName());
			holder.tv_tj_tag.setVisibility(item.isTJUser()?View.VISIBLE:View.GONE);
			// The zd icon uses INVISIBLE, so it keeps its space; the tag uses GONE and collapses.
			holder.img_zd.setVisibility(item.isZD()?View.VISIBLE:View.INVISIBLE);

			if(isGoing){
				String weekPercent;
				// getPercent() and getPercent_m() must be non-null. A leading "-" keeps the value
				// as-is in the lose colour. An empty value shows "-" in the win colour. Anything
				// else gets a "+": "-5%" stays "-5%", and "12%" becomes "+12%".
				if (item.getPercent().startsWith("-")) {
					weekPercent = "周盈利率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.lose_g, item.getPercent());
				} else {
					weekPercent = "周盈利率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.win_g,item.getPercent().equals("") ? "-" : "+"+ item.getPercent());
				}

				String monthPercent;
				if (item.getPercent_m().startsWith("-")) {
					monthPercent = "月盈利率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.lose_g,item.getPercent_m());
				} else {
					monthPercent = "月盈利率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.win_g,item.getPercent_m().equals("") ? "-" : "+"+ item.getPercent_m());
				}
				holder.tv_total.setText(Html.fromHtml(weekPercent+" "+monthPercent));
			}else{
				// Non-going rows colour all three rates with the win colour, with no sign check.
				String totalStr = "周胜率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.win_g,item.getPercent())
						+ " 月胜率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.win_g,item.getPercent_m())
						+ " 季胜率:"+ ColorCls.wrapFontColor(ColorCls.ThemeColor.win_g,item.getPercent_s());
				holder.tv_total.setText(Html.fromHtml(totalStr));
			}

			if (guessKind == 1) {
				holder.tv_rank.setVisibility(View.GONE);
				holder.tv_trend.setVisibility(View.VISIBLE);

				String totalStr = item.getTrend();
				// Each replaceAll works on the result of the previous one. Because of that, any
				// "L" or "D" inside the markup inserted for "W" would also be wrapped. For "WLD",
				// each letter ends up in its own colour.
				totalStr=totalStr.replaceAll("W", ColorCls.wrapFontColor(ColorCls.ThemeColor.win_g,"W"));
				totalStr=totalStr.replaceAll("L", ColorCls.wrapFontColor(ColorCls.ThemeColor.lose_g,"L"));
				totalStr=totalStr.replaceAll("D", ColorCls.wrapFontColor(ColorCls.ThemeColor.draw_g,"D"));
				holder.tv_trend.setText(Html.fromHtml("最近走势:"+totalStr));
			} else {
				holder.tv_rank.setVisibility(View.VISIBLE);
				//rank_W rank_M rank_S rank_T
				String rank_w=GetRank(item.getRank_W());
				String rank_m=GetRank(item.getRank_M());
				String rankInfo="周榜"+rank_w+" 月榜"+rank_m;
				// Season and total ranks are added only for non-going rows. Going rows show just
				// the week and month ranks.
				if(!isGoing){
					String rank_s=GetRank(item.getRank_S());
					String rank_t=GetRank(item.getRank_T());
					rankInfo+=" 季榜"+rank_s+" 奖榜"+rank_t;
				}

				holder.tv_rank.setText(rankInfo);
			}

			// Non-empty bet info means a bet was placed: the bet text replaces the view button. On
			// non-going rows the hot icon follows the same rule, so it can only show while no bet
			// is recorded.
			if (!item.getBetinfo().equals("")) {// 已下注
				holder.tv_betinfo.setVisibility(View.VISIBLE);
				holder.btn_view.setVisibility(View.GONE);
				holder.tv_betinfo.setText(item.getBetinfo());

				if(!isGoing) {
					//隐藏热手标志
					holder.img_hot.setVisibility(View.GONE);
				}
			} else {// 未下注
				holder.tv_betinfo.setVisibility(View.GONE);
				holder.btn_view.setVisibility(View.VISIBLE);
				if(!isGoing) {
					holder.img_hot.setVisibility(item.isHotView()?View.VISIBLE:View.GONE);
				}
			}

			// A result of "走" is shown in blue. A result equal to the bet info counts as 赢 (red).
			// Any other non-empty result counts as 输 (green).
			if (!item.getResult().equals("")) {
				holder.tv_result.setVisibility(View.VISIBLE);
				if (item.getResult().equals("走")) {
					holder.tv_result.setText("走");
					holder.tv_result.setBackgroundResource(R.color.blue_guess_num);
				} else if (item.getResult().equals(item.getBetinfo())) {
					holder.tv_result.setText("赢");
					holder.tv_result.setBackgroundResource(R.color.red_guess_num);
				} else {
					holder.tv_result.setText("输");
					holder.tv_result.setBackgroundResource(R.color.green_guess_num);
				}
			} else {
				holder.tv_result.setVisibility(View.GONE);
			}

			//行情竟猜显示竟猜信息
			if(isGoing){
				// The info header shows only on items flagged first, so a run of going rows shows
				// it once at the top.
				holder.line_infotitle.setVisibility(item.isFirst()?View.VISIBLE:View.GONE);

				holder.tv_guesstime.setText(item.getGuesstime());
				holder.tv_goaltime.setText(item.getGoaltime());
				holder.tv_goingscore.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.red,item.getGoingscore()));

				String s;
				if(rowType==3){
					s= DataUtils.toChuPanString(item.getPankou());
				}else{
					s= DataUtils.toDaxiaoPanKouString(item.getPankou());
				}
				holder.tv_pankou.setText(item.getUpodds()+"  "+s+"  "+item.getDownodds());
			}

			// Both listeners are set again on every bind. A recycled view therefore acts on the
			// item bound now, which is captured as final.
			holder.btn_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					iViewUserGuess.viewUserGuess(guessKind,item.getLotteryid(),item.isZD());
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					iViewUserGuess.viewUserPage(item.getUserId());
				}
			});
		}

		return convertView;
	}

	/**
	 * Maps a rank string for display: "0" becomes "-", values above 300 become "300+", and 101 to
	 * 300 become "100+". Other values pass through, so "250" gives "100+" and "45" gives "45". The
	 * rank must be non-null.
	 */
	private String GetRank(String rank){
		String s=rank;
		if(rank.equals("0")){
			s="-";
		}else if(Tools.ParseInt(rank)>300){
			s="300+";
		}else if(Tools.ParseInt(rank)>100){
			s="100+";
		}
		return s;
	}

	/**
	 * Holds looked-up child views so recycled rows skip findViewById. The going-only fields are
	 * used only when a going row is bound.
	 */
	class Holder {
		TextView tv_tj_tag;
		ImageView img_user;
		ImageView img_zd;
		ImageView img_hot;
		TextView tv_user;
		TextView tv_total;
		TextView tv_rank;
		TextView tv_trend;
		TextView tv_betinfo;
		TextView tv_result;
		Button btn_view;

		//行情竟猜
		LinearLayout line_infotitle;
		TextView tv_guesstime;
		TextView tv_goaltime;
		TextView tv_goingscore;
		TextView tv_pankou;
	}

}

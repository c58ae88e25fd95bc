/*
 * Binds a list of Lq_OddsGroup entries to an expandable list in which each group row shows one
 * match and its single child row shows three blocks of odds (rf, zf, op) from one odds object.
 * getGroupView fills the match header. getChildView fills the odds cells, hides blocks with no
 * data, and marks cells whose up or down change bits are set with the change_up or change_down
 * background. For each marked row it posts a message that the built-in Handler receives five
 * seconds later; the Handler hands the masks back to the odds object's ReduceIntValue and redraws
 * the list. Clicks on a block reach Zq_OddsIndexClickCallBack with that block's odds type, the
 * current companyId and the match id, while clicks on a header reach ItemClickCallBackNew.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.interfaces.Zq_OddsIndexClickCallBack;
import com.garvavio.mobile.score.model.BaseOdds;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Lq_OddsGroup;

import java.util.List;

/**
 * The groups list is shared by the adapter callbacks and the Handler below, so both read the same
 * entries and the same odds objects.
 */
public class Lq_RealtimeIndexOddsListAdapter extends BaseExpandableListAdapter {
	private List<Lq_OddsGroup> groups;
	private Context context;
	String TAG = "RealtimeIndexOddsListAdapter";
	Zq_OddsIndexClickCallBack callBack;
	ItemClickCallBackNew itemCallBack;
	/**
	 * Read inside the click listeners when a click fires, not when the row is bound, so
	 * SetCompanyId also takes effect for rows already on screen. It starts as an empty string.
	 */
	String companyId = "";

	/**
	 * Keeps the given list itself rather than a copy, so later changes to that list appear once
	 * notifyDataSetChanged runs.
	 */
	public Lq_RealtimeIndexOddsListAdapter(Context context,
			Zq_OddsIndexClickCallBack callBack, List<Lq_OddsGroup> data,
			ItemClickCallBackNew itemCallBack) {
		super();
		this.context = context;
		groups = data;
		this.callBack = callBack;// 监听传递指针
		this.itemCallBack = itemCallBack;
	}

	public void SetCompanyId(String cId) {
		companyId = cId;
	}

	/**
	 * Only swaps the reference; the list is not redrawn until the caller calls
	 * notifyDataSetChanged.
	 */
	public void setGroup(List<Lq_OddsGroup> groups) {
		this.groups = groups;
	}

	public List<Lq_OddsGroup> getGroup() {
		return groups;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Every group has exactly one child, so childPosition is ignored and the group's single odds
	 * object is returned.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children;
	}

	/**
	 * Parses the match id string as a long, so the id must hold digits only; for example "1234"
	 * gives 1234.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return Long.parseLong(groups.get(groupPosition).children.getMatchId());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Holder holder;
		// A recycled row already carries its Holder as the tag, so findViewById only runs for a
		// freshly inflated row.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			int layout = R.layout.bb_realindex_odds_child_item;
			convertView = LayoutInflater.from(context).inflate(layout, null);
			holder = new Holder();
			holder.rf_cp_hometeam = (TextView) convertView
					.findViewById(R.id.rf_cp_hometeam);
			holder.rf_cp_pk = (TextView) convertView.findViewById(R.id.rf_cp_pk);
			holder.rf_cp_guestteam = (TextView) convertView
					.findViewById(R.id.rf_cp_guestteam);
			holder.rf_js_hometeam = (TextView) convertView
					.findViewById(R.id.rf_js_hometeam);
			holder.rf_js_pk = (TextView) convertView.findViewById(R.id.rf_js_pk);
			holder.rf_js_guestteam = (TextView) convertView
					.findViewById(R.id.rf_js_guestteam);

			holder.zf_cp_hometeam = (TextView) convertView
					.findViewById(R.id.zf_cp_hometeam);
			holder.zf_cp_pk = (TextView) convertView.findViewById(R.id.zf_cp_pk);
			holder.zf_cp_guestteam = (TextView) convertView
					.findViewById(R.id.zf_cp_guestteam);
			holder.zf_js_hometeam = (TextView) convertView
					.findViewById(R.id.zf_js_hometeam);
			holder.zf_js_pk = (TextView) convertView.findViewById(R.id.zf_js_pk);
			holder.zf_js_guestteam = (TextView) convertView
					.findViewById(R.id.zf_js_guestteam);

			holder.op_cp_hometeam = (TextView) convertView
					.findViewById(R.id.op_cp_hometeam);

			holder.op_cp_guestteam = (TextView) convertView
					.findViewById(R.id.op_cp_guestteam);
			holder.op_js_hometeam = (TextView) convertView
					.findViewById(R.id.op_js_hometeam);

			holder.op_js_guestteam = (TextView) convertView
					.findViewById(R.id.op_js_guestteam);
			holder.line_rf = (LinearLayout) convertView
					.findViewById(R.id.line_rf);
			holder.line_zf = (LinearLayout) convertView
					.findViewById(R.id.line_zf);
			holder.line_op = (LinearLayout) convertView
					.findViewById(R.id.line_op);

			convertView.setTag(holder);

		}
		// childPosition is not used here either; the row is always built from the group's one odds
		// object.
		BaseOdds child = groups.get(groupPosition).children;
		if (child == null) {
			convertView = null;
		} else {

				// A block is hidden only when every one of its strings is empty, and a single
				// non-empty value keeps the whole block visible. The op block checks only its four
				// team values. Visibility is set in both directions because a recycled row may
				// carry the state of another match.
				if (child.getRf_cp_hometeam().equals("")
						&& child.getRf_cp_guestteam().equals("")
						&& child.getRf_cp_pk().equals("")
						&& child.getRf_js_hometeam().equals("")
						&& child.getRf_js_guestteam().equals("")
						&& child.getRf_js_pk().equals("")) {
					holder.line_rf.setVisibility(View.GONE);
				} else
					holder.line_rf.setVisibility(View.VISIBLE);
				if (child.getZf_cp_hometeam().equals("")
						&& child.getZf_cp_guestteam().equals("")
						&& child.getZf_cp_pk().equals("")
						&& child.getZf_js_hometeam().equals("")
						&& child.getZf_js_guestteam().equals("")
						&& child.getZf_js_pk().equals("")) {
					holder.line_zf.setVisibility(View.GONE);
				} else
					holder.line_zf.setVisibility(View.VISIBLE);
				if (child.getOp_cp_hometeam().equals("")
						&& child.getOp_cp_guestteam().equals("")
						&& child.getOp_js_hometeam().equals("")
						&& child.getOp_js_guestteam().equals("")) {
					holder.line_op.setVisibility(View.GONE);
				} else
					holder.line_op.setVisibility(View.VISIBLE);

			holder.rf_cp_hometeam.setText(child.getRf_cp_hometeam());
			holder.rf_cp_pk.setText(child.getRf_cp_pk());
			holder.rf_cp_guestteam.setText(child.getRf_cp_guestteam());

			// Each js cell goes through Tools.SetOddsTxtAndColor with its cp counterpart as the
			// second value, while the cp cells just get plain text. The rf pk call is the only one
			// that also passes true, false.
			Tools.SetOddsTxtAndColor(holder.rf_js_hometeam,
					child.getRf_js_hometeam(), child.getRf_cp_hometeam());
			Tools.SetOddsTxtAndColor(holder.rf_js_pk, child.getRf_js_pk(),
					child.getRf_cp_pk(), true, false);
			Tools.SetOddsTxtAndColor(holder.rf_js_guestteam,
					child.getRf_js_guestteam(), child.getRf_cp_guestteam());

			holder.zf_cp_hometeam.setText(child.getZf_cp_hometeam());
			holder.zf_cp_pk.setText(child.getZf_cp_pk());
			holder.zf_cp_guestteam.setText(child.getZf_cp_guestteam());

			Tools.SetOddsTxtAndColor(holder.zf_js_hometeam,
					child.getZf_js_hometeam(), child.getZf_cp_hometeam());
			Tools.SetOddsTxtAndColor(holder.zf_js_pk, child.getZf_js_pk(),
					child.getZf_cp_pk());
			Tools.SetOddsTxtAndColor(holder.zf_js_guestteam,
					child.getZf_js_guestteam(), child.getZf_cp_guestteam());

			holder.op_cp_hometeam.setText(child.getOp_cp_hometeam());

			holder.op_cp_guestteam.setText(child.getOp_cp_guestteam());

			Tools.SetOddsTxtAndColor(holder.op_js_hometeam, child.getOp_js_hometeam(),
					child.getOp_cp_hometeam());
			Tools.SetOddsTxtAndColor(holder.op_js_guestteam, child.getOp_js_guestteam(),
					child.getOp_cp_guestteam());

			// up and down are bit masks, and each of the eight js cells is tied to one
			// EnumUpdateIntValue flag.
			int up = child.getUpValue();
			int down = child.getDownValue();
			// Every current-odds cell first gets the plain selector background, and cells with a
			// pending change bit are then highlighted. The ConfigManager.bYJ() flag picks which of
			// the two plain drawables is used.
			int resId;
			if (ConfigManager.bYJ())
				resId = R.drawable.selector_bg_fx_item_skin_yj;
			else
				resId = R.drawable.selector_bg_fx_item;
			holder.rf_js_hometeam.setBackgroundResource(resId);
			holder.rf_js_guestteam.setBackgroundResource(resId);
			holder.rf_js_pk.setBackgroundResource(resId);
			holder.zf_js_hometeam.setBackgroundResource(resId);
			holder.zf_js_guestteam.setBackgroundResource(resId);
			holder.zf_js_pk.setBackgroundResource(resId);
			holder.op_js_hometeam.setBackgroundResource(resId);
			holder.op_js_guestteam.setBackgroundResource(resId);
			// When neither mask has a bit set, all flag checks are skipped and every cell keeps
			// the plain background set above.
			if (up != 0 || down != 0) {

				// upsend and downsend collect only the flags that were actually drawn, so the
				// later message carries just those. A flag set in both masks is drawn and counted
				// as up only, because each down test sits in an else branch. For example, if up
				// holds only the rf_js_hometeam and zf_js_pk flags, upsend ends as the sum of
				// those two flag values and downsend stays 0.
				int upsend = 0;
				int downsend = 0;

				if ((up & BaseOdds.EnumUpdateIntValue.rf_js_hometeam
						.intValue()) == BaseOdds.EnumUpdateIntValue.rf_js_hometeam
						.intValue()) {
					holder.rf_js_hometeam
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.rf_js_hometeam
							.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.rf_js_hometeam
						.intValue()) == BaseOdds.EnumUpdateIntValue.rf_js_hometeam
						.intValue()) {
					holder.rf_js_hometeam
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.rf_js_hometeam
							.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.rf_js_guestteam
						.intValue()) == BaseOdds.EnumUpdateIntValue.rf_js_guestteam
						.intValue()) {
					holder.rf_js_guestteam
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.rf_js_guestteam
							.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.rf_js_guestteam
						.intValue()) == BaseOdds.EnumUpdateIntValue.rf_js_guestteam
						.intValue()) {
					holder.rf_js_guestteam
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.rf_js_guestteam
							.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue()) == BaseOdds.EnumUpdateIntValue.rf_js_pk
						.intValue()) {
					holder.rf_js_pk
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.rf_js_pk
						.intValue()) == BaseOdds.EnumUpdateIntValue.rf_js_pk
						.intValue()) {
					holder.rf_js_pk
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.rf_js_pk.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.zf_js_hometeam
						.intValue()) == BaseOdds.EnumUpdateIntValue.zf_js_hometeam
						.intValue()) {
					holder.zf_js_hometeam
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.zf_js_hometeam
							.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.zf_js_hometeam
						.intValue()) == BaseOdds.EnumUpdateIntValue.zf_js_hometeam
						.intValue()) {
					holder.zf_js_hometeam
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.zf_js_hometeam
							.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.zf_js_guestteam
						.intValue()) == BaseOdds.EnumUpdateIntValue.zf_js_guestteam
						.intValue()) {
					holder.zf_js_guestteam
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.zf_js_guestteam
							.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.zf_js_guestteam
						.intValue()) == BaseOdds.EnumUpdateIntValue.zf_js_guestteam
						.intValue()) {
					holder.zf_js_guestteam
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.zf_js_guestteam
							.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue()) == BaseOdds.EnumUpdateIntValue.zf_js_pk
						.intValue()) {
					holder.zf_js_pk
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.zf_js_pk
						.intValue()) == BaseOdds.EnumUpdateIntValue.zf_js_pk
						.intValue()) {
					holder.zf_js_pk
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.zf_js_pk.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.op_js_hometeam
						.intValue()) == BaseOdds.EnumUpdateIntValue.op_js_hometeam
						.intValue()) {
					holder.op_js_hometeam
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.op_js_hometeam
							.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.op_js_hometeam
						.intValue()) == BaseOdds.EnumUpdateIntValue.op_js_hometeam
						.intValue()) {
					holder.op_js_hometeam
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.op_js_hometeam
							.intValue();
				}

				if ((up & BaseOdds.EnumUpdateIntValue.op_js_guestteam
						.intValue()) == BaseOdds.EnumUpdateIntValue.op_js_guestteam
						.intValue()) {
					holder.op_js_guestteam
							.setBackgroundResource(R.drawable.change_up);
					upsend += BaseOdds.EnumUpdateIntValue.op_js_guestteam
							.intValue();
				} else if ((down & BaseOdds.EnumUpdateIntValue.op_js_guestteam
						.intValue()) == BaseOdds.EnumUpdateIntValue.op_js_guestteam
						.intValue()) {
					holder.op_js_guestteam
							.setBackgroundResource(R.drawable.change_down);
					downsend += BaseOdds.EnumUpdateIntValue.op_js_guestteam
							.intValue();
				}
				// The request is posted only if some cell was marked. Bits in up or down that
				// match none of the eight flags never reach upsend or downsend. A row redrawn
				// again before the delay runs out posts another request with the same masks.
				if (upsend != 0 || downsend != 0) {
					sendRealtimeMatchIndexUpdateMessage(Tools.ParseInt(child
							.getMatchId()), upsend, downsend);
				}
			}
			// The id is captured at bind time, and the listeners are replaced on every bind, so a
			// recycled row always reports the match it currently shows.
			final String scheduleId = child.getMatchId();
			holder.line_rf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The rf block reports OddsType.YAPEI, the zf block DAXIAO and the op block
					// OUPEI.
					callBack.DoItemClick(OddsType.YAPEI, companyId, scheduleId);
				}
			});
			holder.line_zf.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callBack.DoItemClick(OddsType.DAXIAO, companyId, scheduleId);
				}
			});
			holder.line_op.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					callBack.DoItemClick(OddsType.OUPEI, companyId, scheduleId);

				}
			});
		}
		return convertView;
	}
	/**
	 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
	 * creates the adapter, and handleMessage reads groups on that thread.
	 */
	final Handler RealtimeMatchIndexUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WebConfig.MessageId_RealtimeIndexOddsListAdapter:
				int matchId = msg.getData().getInt("matchId");
				int upvalue = msg.getData().getInt("upValue");
				int downvalue = msg.getData().getInt("downValue");
				// Finds the first group whose odds object has the posted match id, hands it the up
				// mask and then the down mask through ReduceIntValue, and redraws. Whatever those
				// calls leave in the masks decides the backgrounds on that redraw. A match id
				// found in no group ends the loop with no change.
				for (int i = 0; i < groups.size(); ++i) {
					BaseOdds child = groups.get(i).children;
					if (Tools.ParseInt(child.getMatchId()) == matchId) {
						child.ReduceIntValue(upvalue, true);
						child.ReduceIntValue(downvalue, false);
						notifyDataSetChanged();
						break;
					}
				}
				break;
			}
		}
	};

	/**
	 * 发消息前台动画消失
	 * 
	 * @param matchId
	 * @param upValue
	 * @param downValue
	 */
	public void sendRealtimeMatchIndexUpdateMessage(int matchId, int upValue,
			int downValue) {
		// The Bundle keys matchId, upValue and downValue must match the keys read in the Handler.
		Message msg = new Message();
		msg.what = WebConfig.MessageId_RealtimeIndexOddsListAdapter;
		Bundle bundle = new Bundle();
		bundle.putInt("matchId", matchId);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", downValue);
		msg.setData(bundle);

		// Sets the 5000 ms, or five seconds, that pass before the Handler takes the masks back and
		// redraws.
		RealtimeMatchIndexUpdateHandler.sendMessageDelayed(msg, 5000);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 如果要显示子类，需要把这个值改为1，你可以根据你的需求定制显示多少个子类目
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Positions double as ids, which fits hasStableIds returning false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TitleHolder holder;
		// Uses the same tag-based reuse as getChildView, with a TitleHolder.
		if (convertView != null) {
			holder = (TitleHolder) convertView.getTag();
		} else {
			holder = new TitleHolder();
			int layout = R.layout.bb_realindex_odds_group_item;
			convertView = LayoutInflater.from(context).inflate(layout, null);
			holder.line_title = (LinearLayout) convertView
					.findViewById(R.id.line_title);
			holder.rog_leagueName = (TextView) convertView
					.findViewById(R.id.rog_leagueName);
			holder.rog_homeTeam = (TextView) convertView
					.findViewById(R.id.rog_homeTeam);
			holder.rog_guestTeam = (TextView) convertView
					.findViewById(R.id.rog_guestTeam);
			holder.rog_matchTime = (TextView) convertView
					.findViewById(R.id.rog_matchTime);
			holder.rog_finishScore = (TextView) convertView
					.findViewById(R.id.rog_finishScore);
			holder.rog_odds_title_row = (LinearLayout) convertView
					.findViewById(R.id.rog_odds_title_row);
			convertView.setTag(holder);
		}
		// The header text is filled only when the group has a match.
		final Lq_Match match = groups.get(groupPosition).match;
		if (match != null) {
			holder.rog_homeTeam.setText(match.getHomeTeam());
			holder.rog_guestTeam.setText(match.getGuestTeam());
			// Formats the match time with the pattern MM-dd HH:mm, giving month-day followed by
			// hour:minute.
			holder.rog_matchTime.setText(Tools.FormatTimeString(
					match.getMatchTime(), "MM-dd HH:mm"));
			holder.rog_leagueName.setText(match.getLeagueName());
			// status -1: match finished, show the final score
			if (match.getStatus() == -1) {
				// The scores are joined as home:guest, so 98 and 102 give "98:102", and the result
				// is wrapped by ColorCls.toColoredHtml in the red theme colour. Any other status
				// shows VS.
				String finishScore = match.getHomeTeamScore() + ":"
						+ match.getGuestTeamScore();
				holder.rog_finishScore.setText(ColorCls.toColoredHtml(
						ColorCls.ThemeColor.red, finishScore));
			} else {
				holder.rog_finishScore.setText("VS");
			}
		}

		// The whole header row is the click target, and it reports the match with the fixed tag
		// "title" and an empty third argument.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				itemCallBack.ItemClick(match, "title", "");
			}
		});
		return convertView;
	}

	/**
	 * Caches the child row's views so findViewById runs once for each inflated row. getChildView
	 * fills the cp and js cells and toggles the three block layouts.
	 */
	class Holder {
		TextView rf_cp_hometeam;
		TextView rf_cp_pk;
		TextView rf_cp_guestteam;

		TextView rf_js_hometeam;
		TextView rf_js_pk;
		TextView rf_js_guestteam;

		TextView zf_cp_hometeam;
		TextView zf_cp_pk;
		TextView zf_cp_guestteam;

		TextView zf_js_hometeam;
		TextView zf_js_pk;
		TextView zf_js_guestteam;

		TextView op_cp_hometeam;
		TextView op_cp_pk;
		TextView op_cp_guestteam;

		TextView op_js_hometeam;
		TextView op_js_pk;
		TextView op_js_guestteam;
		LinearLayout line_rf;
		LinearLayout line_zf;
		LinearLayout line_op;
	}

	/**
	 * Caches the header row's views for getGroupView, which writes the league, teams, time and
	 * finishScore fields.
	 */
	class TitleHolder {
		LinearLayout line_title;
		TextView rog_leagueName;
		TextView rog_homeTeam;
		TextView rog_guestTeam;
		TextView rog_matchTime;
		TextView rog_finishScore;
		LinearLayout rog_odds_title_row;

	}
}

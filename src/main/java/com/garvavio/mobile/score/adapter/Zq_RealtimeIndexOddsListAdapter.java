/*
 * Feeds an expandable list with one group per match and one child row per company's odds for it,
 * reading the odds kind (YAPEI, OUPEI or DAXIAO) from the shared CompanyManager on every bind. A
 * child row shows opening values plus current values colored against them, and cells flagged in
 * the odds' upValue/downValue bitmasks get change_up or change_down backgrounds. After
 * highlighting, getChildView posts the flagged bits to an internal Handler with a five-second
 * delay. The handler passes them to ReduceIntValue on every child of the same match and refreshes
 * the list. Tapping a row forwards the odds kind, company id and match id to the callback.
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
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.constants.WebConfig;
import com.garvavio.mobile.score.interfaces.Zq_OddsIndexClickCallBack;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.Zq_DaxiaoOdds;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.Zq_Odds;
import com.garvavio.mobile.score.model.Zq_OddsGroup;
import com.garvavio.mobile.score.model.Zq_OupeiOdds;
import com.garvavio.mobile.score.model.Zq_YapeiOdds;

import java.util.ArrayList;
import java.util.List;

public class Zq_RealtimeIndexOddsListAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference, not copied: the handler and every get method index into it directly, so
	 * outside changes show on the next bind.
	 */
	List<Zq_OddsGroup> groups;
	Context context;
	Zq_OddsIndexClickCallBack callBack;
	/**
	 * Supplies the current odds kind and the company display names; both views re-read the kind,
	 * so switching it changes headers and row binding on the next refresh.
	 */
	CompanyManager companyManager;

	/**
	 * Built with the no-argument constructor, so it is tied to the Looper of the thread that
	 * creates the adapter, and delayed messages run on that thread.
	 */
	final Handler ZqOddsUpdateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WebConfig.MessageId_ZqOddsIndexListAdapter:
				// Keys match those written by sendRealtimeMatchIndexUpdateMessage; a missing key
				// reads as 0.
				int matchId = msg.getData().getInt("matchId");
				int upValue = msg.getData().getInt("upValue");
				int downValue = msg.getData().getInt("downValue");
				// Scans every child of every group, so each company row whose match id parses to
				// matchId gets the same ReduceIntValue calls, not only the row that posted the
				// message.
				for (int i = 0; i < groups.size(); i++) {
					for (int j = 0; j < groups.get(i).children.size(); j++) {
						Zq_Odds childOdds = groups.get(i).children.get(j);
						if (Tools.ParseInt(childOdds.getMatchId()) == matchId) {
							// upValue bits go with true and downValue bits with false;
							// notifyDataSetChanged then rebinds the rows from the updated values.
							childOdds.ReduceIntValue(upValue, true);
							childOdds.ReduceIntValue(downValue, false);
							notifyDataSetChanged();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	public Zq_RealtimeIndexOddsListAdapter(Context context,
			Zq_OddsIndexClickCallBack callBack, List<Zq_OddsGroup> groups,
			CompanyManager companyManager) {
		this.context = context;
		this.callBack = callBack;
		this.groups = groups;
		this.companyManager = companyManager;
	};

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions only, which is consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			int itemId = R.layout.realindex_odds_child_item;
			convertView = LayoutInflater.from(context).inflate(itemId, null);
			holder.homeTeamChupan = (TextView) convertView
					.findViewById(R.id.homeTeamChupan);
			holder.awayTeamChupan = (TextView) convertView
					.findViewById(R.id.awayTeamChupan);
			holder.chupan = (TextView) convertView.findViewById(R.id.chupan);
			holder.homeTeamOdds = (TextView) convertView
					.findViewById(R.id.homeTeamOdds);
			holder.awayTeamOdds = (TextView) convertView
					.findViewById(R.id.awayTeamOdds);
			holder.instantOdds = (TextView) convertView.findViewById(R.id.instantOdds);
			holder.companyName = (TextView) convertView.findViewById(R.id.companyName);
			convertView.setTag(holder);
		}

		// A null child returns null before any binding, so that row gets no view.
		Zq_Odds odds = groups.get(groupPosition).children.get(childPosition);
		if (odds == null) {
			return null;
		}

		// These three are captured as final locals for the click listener created at the end of
		// this bind.
		final OddsType oddsType = companyManager.getOddsType();
		final String companyId = odds.getCompanyId();
		final String scheduleId = odds.getMatchId();

		holder.companyName.setText(companyManager.getCompanyNameById(odds
				.getCompanyId()));

		// Only the branch for the current kind runs, and it binds only when the child is the
		// matching subclass; otherwise the recycled row keeps its earlier texts.
		switch (companyManager.getOddsType()) {
		case YAPEI:
			if (odds instanceof Zq_YapeiOdds) {
				Zq_YapeiOdds yapeiOdds = (Zq_YapeiOdds) odds;
				holder.homeTeamChupan.setText(yapeiOdds.getHomeTeamChupan());
				holder.awayTeamChupan.setText(yapeiOdds.getAwayTemaChupan());
				holder.chupan.setText(DataUtils.toDaxiaoPanKouString(yapeiOdds
						.getChupan()));
				Tools.SetOddsTxtAndColor(holder.homeTeamOdds,
						yapeiOdds.getHomeTeamOdds(),
						yapeiOdds.getHomeTeamChupan());
				Tools.SetOddsTxtAndColor(holder.awayTeamOdds,
						yapeiOdds.getAwayTemaOdds(),
						yapeiOdds.getAwayTemaChupan());
				// This is the same five-argument form used by the change-history adapter, which
				// passes true as the fourth argument only for YAPEI; the DAXIAO branch passes
				// false here.
				Tools.SetOddsTxtAndColor(holder.instantOdds,
						yapeiOdds.getInstantOdds(), yapeiOdds.getChupan(),
						true, true);

				int upValue = yapeiOdds.getUpValue();
				int downValue = yapeiOdds.getDownValue();
				// When no flags are set, all three value cells get the plain background, or the
				// skin_yj drawable when ConfigManager.bYJ() returns true.
				if (upValue == 0 && downValue == 0) {
					final int resid = ConfigManager.bYJ() ? R.drawable.selector_bg_fx_item_skin_yj
							: R.drawable.selector_bg_fx_item;
					holder.homeTeamOdds.setBackgroundResource(resid);
					holder.awayTeamOdds.setBackgroundResource(resid);
					holder.instantOdds.setBackgroundResource(resid);
				} else {
					// Each changeTextColor call returns its cell's bit in upValue or downValue, or
					// zero, so the sums collect only the bits actually highlighted. For example,
					// if only the home cell matched upValue with bit value h, sendUpValue is h and
					// sendDownValue is 0.
					int sendUpValue = 0;
					int sendDownValue = 0;
					List<ChangeDataObject> changes = new ArrayList<ChangeDataObject>();

					changes.add(changeTextColor(
							Zq_YapeiOdds.EnumUpdateIntValue_YP.js_home
									.intValue(), holder.homeTeamOdds,
							yapeiOdds.getHomeTeamOdds(), upValue, downValue));

					changes.add(changeTextColor(
							Zq_YapeiOdds.EnumUpdateIntValue_YP.js_pk
									.intValue(), holder.instantOdds,
							yapeiOdds.getInstantOdds(), upValue, downValue));

					changes.add(changeTextColor(
							Zq_YapeiOdds.EnumUpdateIntValue_YP.js_guest
									.intValue(), holder.awayTeamOdds,
							yapeiOdds.getAwayTemaOdds(), upValue, downValue));

					for (int i = 0; i < changes.size(); i++) {
						sendUpValue += changes.get(i).getUpValue();
						sendDownValue += changes.get(i).getDownValue();
					}

					// A message is posted only when at least one cell was highlighted, and each
					// bind that shows highlights posts another delayed message.
					if (sendUpValue != 0 || sendDownValue != 0) {
						sendRealtimeMatchIndexUpdateMessage(
								Tools.ParseInt(odds.getMatchId()), sendUpValue,
								sendDownValue);
					}
				}

			}
			break;
		case OUPEI:
			if (odds instanceof Zq_OupeiOdds) {
				Zq_OupeiOdds oupeiOdds = (Zq_OupeiOdds) odds;
				holder.homeTeamChupan.setText(oupeiOdds.getHomeWinChupei());
				holder.awayTeamChupan.setText(oupeiOdds.getAwayWinChupei());
				holder.chupan.setText(oupeiOdds.getDrawWinChupei());
				Tools.SetOddsTxtAndColor(holder.homeTeamOdds,
						oupeiOdds.getHomeWinInstantOdds(),
						oupeiOdds.getHomeWinChupei());
				Tools.SetOddsTxtAndColor(holder.awayTeamOdds,
						oupeiOdds.getAwayWinInstantOdds(),
						oupeiOdds.getAwayWinChupei());
				Tools.SetOddsTxtAndColor(holder.instantOdds,
						oupeiOdds.getDrawInstantOdds(),
						oupeiOdds.getDrawWinChupei());

				// Uses the same flag handling as the YAPEI branch, with js_pk mapped to the draw
				// cell.
				int upValue = oupeiOdds.getUpValue();
				int downValue = oupeiOdds.getDownValue();
				if (upValue == 0 && downValue == 0) {
					final int resid = ConfigManager.bYJ() ? R.drawable.selector_bg_fx_item_skin_yj
							: R.drawable.selector_bg_fx_item;

					holder.homeTeamOdds.setBackgroundResource(resid);
					holder.awayTeamOdds.setBackgroundResource(resid);
					holder.instantOdds.setBackgroundResource(resid);
				} else {
					int sendUpValue = 0;
					int sendDownValue = 0;
					List<ChangeDataObject> changes = new ArrayList<ChangeDataObject>();

					changes.add(changeTextColor(
							Zq_OupeiOdds.EnumUpdateIntValue_OP.js_home
									.intValue(), holder.homeTeamOdds,
							oupeiOdds.getHomeWinInstantOdds(), upValue,
							downValue));

					changes.add(changeTextColor(
							Zq_OupeiOdds.EnumUpdateIntValue_OP.js_pk
									.intValue(), holder.instantOdds,
							oupeiOdds.getDrawInstantOdds(), upValue, downValue));

					changes.add(changeTextColor(
							Zq_OupeiOdds.EnumUpdateIntValue_OP.js_guest
									.intValue(), holder.awayTeamOdds,
							oupeiOdds.getAwayWinInstantOdds(), upValue,
							downValue));

					for (int i = 0; i < changes.size(); i++) {
						sendUpValue += changes.get(i).getUpValue();
						sendDownValue += changes.get(i).getDownValue();
					}

					if (sendUpValue != 0 || sendDownValue != 0) {
						sendRealtimeMatchIndexUpdateMessage(
								Tools.ParseInt(odds.getMatchId()), sendUpValue,
								sendDownValue);
					}

				}
			}
			break;
		case DAXIAO:
			if (odds instanceof Zq_DaxiaoOdds) {
				Zq_DaxiaoOdds daxiaoOdds = (Zq_DaxiaoOdds) odds;
				holder.homeTeamChupan.setText(daxiaoOdds.getBigChupan());
				holder.awayTeamChupan.setText(daxiaoOdds.getSmallChupan());
				holder.chupan.setText(DataUtils.toDaxiaoPanKouString(daxiaoOdds
						.getChupan()));
				Tools.SetOddsTxtAndColor(holder.homeTeamOdds,
						daxiaoOdds.getBigOdds(), daxiaoOdds.getBigChupan());
				Tools.SetOddsTxtAndColor(holder.awayTeamOdds,
						daxiaoOdds.getSmallOdds(), daxiaoOdds.getSmallChupan());
				Tools.SetOddsTxtAndColor(holder.instantOdds,
						daxiaoOdds.getInstantOdds(), daxiaoOdds.getChupan(),
						false, true);

				// Uses the same flag handling, with the big and small odds in the home and away
				// cells.
				int upValue = daxiaoOdds.getUpValue();
				int downValue = daxiaoOdds.getDownValue();
				if (upValue == 0 && downValue == 0) {
					final int resid = ConfigManager.bYJ() ? R.drawable.selector_bg_fx_item_skin_yj
							: R.drawable.selector_bg_fx_item;
					holder.homeTeamOdds.setBackgroundResource(resid);
					holder.awayTeamOdds.setBackgroundResource(resid);
					holder.instantOdds.setBackgroundResource(resid);
				} else {
					int sendUpValue = 0;
					int sendDownValue = 0;

					List<ChangeDataObject> changes = new ArrayList<ChangeDataObject>();

					changes.add(changeTextColor(
							Zq_DaxiaoOdds.EnumUpdateIntValue_DX.js_home
									.intValue(), holder.homeTeamOdds,
							daxiaoOdds.getBigOdds(), upValue, downValue));

					changes.add(changeTextColor(
							Zq_DaxiaoOdds.EnumUpdateIntValue_DX.js_pk
									.intValue(), holder.instantOdds,
							daxiaoOdds.getInstantOdds(), upValue, downValue));

					changes.add(changeTextColor(
							Zq_DaxiaoOdds.EnumUpdateIntValue_DX.js_guest
									.intValue(), holder.awayTeamOdds,
							daxiaoOdds.getSmallOdds(), upValue, downValue));

					for (int i = 0; i < changes.size(); i++) {
						sendUpValue += changes.get(i).getUpValue();
						sendDownValue += changes.get(i).getDownValue();
					}

					if (sendUpValue != 0 || sendDownValue != 0) {
						sendRealtimeMatchIndexUpdateMessage(
								Tools.ParseInt(odds.getMatchId()), sendUpValue,
								sendDownValue);
					}
				}
			}
			break;
		default:
			break;
		}

		// A new listener replaces the one left by any earlier bind of this recycled view, so a tap
		// reports the odds this row now shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callBack.DoItemClick(oddsType, companyId, scheduleId);
			}
		});

		return convertView;
	}

	/**
	 * Marks one cell as changed when all bits of subValue are present in upValue, checking upValue
	 * before downValue. For example, with subValue 2, an upValue of 6 matches (2 & 6 = 2) but an
	 * upValue of 5 does not (2 & 5 = 0). Up wins when the bits are in both masks. The result
	 * carries subValue in the field that matched and 0 in the other. When neither mask matches,
	 * both fields are 0, the text is left as it was and the cell gets the plain background.
	 */
	private ChangeDataObject changeTextColor(int subValue, TextView tvShow,
			String subText, int upValue, int downValue) {
		ChangeDataObject o = new ChangeDataObject();

		if ((subValue & upValue) == subValue) {
			tvShow.setText(Tools.GetFloatString(subText));
			tvShow.setBackgroundResource(R.drawable.change_up);
			o.setUpValue(subValue);
		} else if ((subValue & downValue) == subValue) {
			tvShow.setText(Tools.GetFloatString(subText));
			tvShow.setBackgroundResource(R.drawable.change_down);
			o.setDownValue(subValue);
		} else {
			tvShow.setBackgroundResource(ConfigManager.bYJ() ? R.drawable.selector_bg_fx_item_skin_yj
					: R.drawable.selector_bg_fx_item);
		}
		return o;
	}

	/**
	 * Wraps the match id and bit sums in a Bundle under the keys the handler reads back, then
	 * posts it with a 5000 ms delay. The highlighted cells therefore stay on screen for about five
	 * seconds before the handler updates the odds and refreshes.
	 */
	public void sendRealtimeMatchIndexUpdateMessage(int matchId, int upValue,
			int downValue) {
		Message msg = new Message();
		msg.what = WebConfig.MessageId_ZqOddsIndexListAdapter;

		Bundle bundle = new Bundle();
		bundle.putInt("matchId", matchId);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", downValue);
		msg.setData(bundle);

		ZqOddsUpdateHandler.sendMessageDelayed(msg,
				1000 * 5);
	}

	/**
	 * Caches the seven child-row TextViews once per inflated view.
	 */
	class Holder {
		TextView homeTeamChupan;
		TextView awayTeamChupan;
		TextView chupan;
		TextView homeTeamOdds;
		TextView awayTeamOdds;
		TextView instantOdds;
		TextView companyName;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TitleHolder holder;
		if (convertView != null) {
			holder = (TitleHolder) convertView.getTag();
		} else {
			holder = new TitleHolder();
			int itemId = R.layout.realindex_odds_group_item;
			convertView = LayoutInflater.from(context).inflate(itemId, null);
			holder.line_title = (LinearLayout) convertView
					.findViewById(R.id.line_title);
			holder.leagueName = (TextView) convertView.findViewById(R.id.leagueName);
			holder.homeTeamName = (TextView) convertView
					.findViewById(R.id.homeTeamName);
			holder.awayTeamName = (TextView) convertView
					.findViewById(R.id.awayTeamName);
			holder.matchTime = (TextView) convertView.findViewById(R.id.matchTime);
			holder.finishScore = (TextView) convertView.findViewById(R.id.finishScore);
			holder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.odds_title_row);
			holder.homeColumn = (TextView) convertView.findViewById(R.id.homeColumn);
			holder.middleColumn = (TextView) convertView
					.findViewById(R.id.middleColumn);
			holder.awayColumn = (TextView) convertView.findViewById(R.id.awayColumn);
			convertView.setTag(holder);
		}

		// Header text color and group background are set on every bind, whatever the recycled view
		// held before.
		int colorValue = ColorCls.getColorInt(ColorCls.ThemeColor.white);
		holder.leagueName.setTextColor(colorValue);
		holder.homeTeamName.setTextColor(colorValue);
		holder.awayTeamName.setTextColor(colorValue);
		holder.matchTime.setTextColor(colorValue);
		holder.finishScore.setTextColor(colorValue);
		Tools.SetViewBackgroundResource(holder.line_title,
				R.drawable.bg_group_on_2, R.drawable.bg_group_skin_yj);

		// If match is null, the recycled header keeps the previous match's texts.
		Zq_Match match = groups.get(groupPosition).match;
		if (match != null) {
			holder.homeTeamName.setText(match.name_h);
			holder.awayTeamName.setText(match.name_g);
			holder.matchTime.setText(Tools.FormatTimeString(match.matchTime,
					"MM-dd HH:mm"));
			holder.leagueName.setText(match.leagueName);

			// Status -1 shows the score as home:away in red HTML, so scores 2 and 1 give "2:1";
			// any other status shows VS.
			if (match.status == -1) {
				String finishScore = match.score_h + ":" + match.score_g;
				holder.finishScore.setText(ColorCls.toColoredHtml(ColorCls.ThemeColor.red, finishScore));
			} else {
				holder.finishScore.setText("VS");
			}

		}

		// Column headings follow the current odds kind, so they line up with the home, middle and
		// away cells that getChildView fills for that kind.
		switch (companyManager.getOddsType()) {
		case YAPEI:
			holder.homeColumn.setText("主队");
			holder.middleColumn.setText("盘口");
			holder.awayColumn.setText("客队");
			break;
		case OUPEI:
			holder.homeColumn.setText("主胜");
			holder.middleColumn.setText("和");
			holder.awayColumn.setText("客胜");
			break;
		case DAXIAO:
			holder.homeColumn.setText("大球");
			holder.middleColumn.setText("盘口");
			holder.awayColumn.setText("小球");
			break;
		default:
			break;
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children report not selectable; row taps are handled by the listener set in getChildView.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class TitleHolder {
		LinearLayout line_title;
		TextView leagueName;
		TextView homeTeamName;
		TextView awayTeamName;
		TextView matchTime;
		TextView finishScore;

		LinearLayout titleLayout;
		TextView homeColumn;
		TextView middleColumn;
		TextView awayColumn;
	}

	/**
	 * Holds the bit that a single changeTextColor call reported; both fields start at 0, and at
	 * most one is set.
	 */
	protected class ChangeDataObject {
		int downValue;
		int upValue;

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

		};

		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue="
					+ upValue + "]";
		}

	}
}

/*
 * Turns the server's delimited text into the lists behind the guess screens: accounts, guess
 * records, followed users, top users, messages, shared matches and shared posts. In every format
 * "!" separates rows, "^" separates fields and "$$" separates larger parts. Rows with too few
 * fields are skipped, never padded. Each Update method rebuilds or extends one list in place, and
 * the getters hand out those same list objects, so a screen holding one sees later updates. Paged
 * loaders clear only on page 1. The in-play top-user list is built in two calls:
 * UpdateTopUserList_Going_Data lays down the head rows, and UpdateTopUserList_Going_User then
 * fills the users' rows beneath them.
 */
package com.garvavio.mobile.score.manager.guess;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseRequestGuess;
import com.garvavio.mobile.score.common.DataUtils;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.FinishCallBackGuess;
import com.garvavio.mobile.score.model.ColorCls;
import com.garvavio.mobile.score.model.GuessAccountItem;
import com.garvavio.mobile.score.model.GuessMessageItem;
import com.garvavio.mobile.score.model.GuessRankItem;
import com.garvavio.mobile.score.model.GuessRecordItem;
import com.garvavio.mobile.score.model.GuessTopUserItem;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;
import com.garvavio.mobile.score.model.QiuBa_ShareMatchInfo;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ScoreNetworkRequest;

import java.util.ArrayList;
import java.util.List;

public class UserGuessManager {

	List<GuessAccountItem> accountList = new ArrayList<GuessAccountItem>();

	/**
	 * Shared by the win-rate, guess, view-record and in-play variants, so it holds only whichever
	 * view was loaded last.
	 */
	List<GuessRecordItem> recordList = new ArrayList<GuessRecordItem>();

	List<GuessRankItem> followList = new ArrayList<GuessRankItem>();

	/**
	 * Shared by the pre-match, in-play and basketball top-user builders; the in-play builders tell
	 * their rows apart by itemType.
	 */
	List<GuessTopUserItem> topUserList = new ArrayList<GuessTopUserItem>();

	List<GuessMessageItem> msgList = new ArrayList<GuessMessageItem>();

	List<QiuBa_ShareMatchInfo> shareMatch = new ArrayList<QiuBa_ShareMatchInfo>();

	/**
	 * Each element can hold two shared posts side by side; see UpdateShareQiuba.
	 */
	List<QiuBa_IndexInfo> shareQiuba = new ArrayList<QiuBa_IndexInfo>();

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	int shareQiubaMaxCount = 0;

	public int getShareQiubaMaxCount(){
		return shareQiubaMaxCount;
	}
	
	public void setShareQiubaMaxCount(int shareQiubaMaxCount){
		this.shareQiubaMaxCount = shareQiubaMaxCount;
	}
	
	/**
	 * Returns the live list rather than a copy, so later UpdateMessageList calls show through it.
	 */
	public List<GuessMessageItem> getMsgList() {
		return msgList;
	}

	public List<GuessTopUserItem> getTopUserList() {
		return topUserList;
	}

	/**
	 * Swaps the reference; lists returned earlier by getTopUserList no longer see updates made
	 * after this call.
	 */
	public void setTopUserList(List<GuessTopUserItem> topUserList) {
		this.topUserList = topUserList;
	}

	public List<GuessRankItem> getFollowList() {
		return followList;
	}

	public List<GuessAccountItem> getAccountList() {
		return accountList;
	}

	public List<GuessRecordItem> getRecordList() {
		return recordList;
	}

	public void ClearRecordList() {
		recordList.clear();
	}

	public void clearAccountList() {
		accountList.clear();
	}

	public List<QiuBa_ShareMatchInfo> getShareMatch() {
		return shareMatch;
	}

	public List<QiuBa_IndexInfo> getShareQiuba() {
		return shareQiuba;
	}

	/**
	 * Rebuilds the followed-user list and queues push tags for followed users whose notify flag is
	 * "1". With guessKind 2 a row needs 12 fields and field 11 is the flag. Otherwise a row needs
	 * 10 fields, field 9 is the flag and two empty strings fill the two fields that format lacks.
	 */
	public void UpdateFollowList(int currentUserID, String result) {
		followList.clear();
		// With limit -1 an empty result still yields one empty row; it fails the length check, so
		// the list ends up empty.
		String[] ary = result.split("\\!", -1);
		GuessRankItem item;
		String[] sub;
		boolean isNotifyItem;
		String needPushTag;
		String storeTAG;
		// Comma-separated tags already registered; read once before the loop.
		String storeSuccessTAG = ScoreApplication.GetSharedString(null, "Key_StoreSuccess_Tag", "");
		for (int i = 0; i < ary.length; i++) {
			sub = ary[i].split("\\^", -1);
			if (ScoreApplication.guessKind == 2) {
				if (sub.length < 12)
					continue;
				item = new GuessRankItem(false, sub[0], sub[1], sub[2], sub[3], sub[4], sub[5], sub[6], sub[7],
						sub[8], sub[9], sub[10], sub[11]);
				followList.add(item);
				isNotifyItem = sub[11].equals("1");
			} else {
				if (sub.length < 10)
					continue;
				item = new GuessRankItem(false, sub[0], sub[1], sub[2], sub[3], sub[4], sub[5], sub[6], sub[7],
						sub[8], "", "", sub[9]);
				followList.add(item);
				isNotifyItem = sub[9].equals("1");
			}

			if (isNotifyItem) {
				// Example: guessKind 1 and user id 55 give "30_1_55", and current user 7 gives the
				// store tag "30_1_55_7".
				needPushTag = "30_" + ScoreApplication.guessKind + "_" + sub[0];
				storeTAG = needPushTag + "_" + currentUserID;
				// Wrapping both sides in commas makes the match whole-token, so "30_1_55_7" does
				// not match inside "30_1_55_70".
				if (!("," + storeSuccessTAG + ",").contains("," + storeTAG + ",")) {
					Tools.AddIDIntoShareXml(null, needPushTag, "Key_NeedPush_Tag");
				}
			}
		}
		// Runs once after the loop, even when no tag was queued.
		ScoreApplication.getInstance().setPushTag_Baidu();
	}

	/**
	 * Builds the win-rate view. result[1] and result[3] are the handicap stats and rows, result[2]
	 * and result[4] the over/under ones. Basketball (clientType 2, guessKind 3, at least 10 parts)
	 * adds half-time sections from result[6]/[8] and result[7]/[9]. Row item types are 2, 3, 7 and
	 * 8.
	 */
	public void UpdateWinRateList(boolean isMy, String[] result) {
		recordList.clear();
		boolean isLq = false;
		if (ScoreApplication.clientType == 2 && ScoreApplication.guessKind == 3 && result.length >= 10) {
			isLq = true;
		}
		AddUpdateWinRateList(result[1], (isLq ? "全场让分" : "让球"), result[3], isMy, 2);
		// The list was just cleared, so a size of 1 means only the title was added; a type-4 item
		// stands in for the empty section.
		if (recordList.size() == 1) {
			recordList.add(new GuessRecordItem(4));
		}

		// Size before the next section, so "only its title was added" can be tested as itemCount +
		// 1.
		int itemCount = recordList.size();
		AddUpdateWinRateList(result[2], (isLq ? "全场大小" : "大小"), result[4], isMy, 3);
		if (recordList.size() == itemCount + 1) {
			recordList.add(new GuessRecordItem(4));
		}

		itemCount = recordList.size();
		if (isLq) {
			AddUpdateWinRateList(result[6], "半场让分", result[8], isMy, 7);
			if (recordList.size() == itemCount + 1) {
				recordList.add(new GuessRecordItem(4));
			}
			itemCount = recordList.size();
			AddUpdateWinRateList(result[7], "半场大小", result[9], isMy, 8);
			if (recordList.size() == itemCount + 1) {
				recordList.add(new GuessRecordItem(4));
			}
		}
	}

	/**
	 * Appends one section: a type-1 title row built from five stat fields, then its rows. Rows
	 * from the user's own view need 12 fields with the flag at 9. Other users' rows carry one more
	 * field, so they need 13 and the flag moves to 10.
	 */
	private void AddUpdateWinRateList(String tjStr, String tjTitle, String dataStr, boolean isMy, int itemType) {
		String[] aryTj = tjStr.split("\\^", -1);
		// Missing or short stats show as zeros and "0%" instead of dropping the title row.
		if (aryTj.length < 5) {
			aryTj = new String[5];
			aryTj[0] = "0";
			aryTj[1] = "0";
			aryTj[2] = "0";
			aryTj[3] = "0";
			aryTj[4] = "0%";
		}

		GuessRecordItem title1 = new GuessRecordItem(1, tjTitle, aryTj[0], aryTj[1], aryTj[2], aryTj[3], aryTj[4], "",
				"");
		recordList.add(title1);

		String[] aryItems = dataStr.split("\\!", -1);
		String[] ary;
		GuessRecordItem item;
		for (int i = 0; i < aryItems.length; i++) {
			ary = aryItems[i].split("\\^", -1);
			if (isMy) {
				if (ary.length < 12)
					continue;
				item = new GuessRecordItem(true, itemType, ary[0], ary[1], ary[2], ary[3], ary[4], ary[5], ary[6],
						ary[7], ary[8], ary[9].equals("1"), ary[10], ary[11]);
			} else {
				if (ary.length < 13)
					continue;
				item = new GuessRecordItem(false, itemType, ary[0], ary[1], ary[2], ary[3], ary[4], ary[5], ary[6],
						ary[7], ary[8], ary[9], ary[10].equals("1"), ary[11], ary[12]);
			}
			recordList.add(item);
		}
	}

	/**
	 * In-play version of UpdateWinRateList, using the same result indices but only the handicap
	 * (type 5) and over/under (type 6) sections.
	 */
	public void UpdateWinRateList_Going(boolean bMy, String[] result) {
		recordList.clear();

		AddWinRateList_Going(result[1], "让球", result[3], bMy, 5);
		if (recordList.size() == 1) {
			recordList.add(new GuessRecordItem(4));
		}

		int itemCount = recordList.size();
		AddWinRateList_Going(result[2], "大小", result[4], bMy, 6);
		if (recordList.size() == itemCount + 1) {
			recordList.add(new GuessRecordItem(4));
		}
	}

	/**
	 * Like AddUpdateWinRateList, but the stats have seven fields (4 and 5 are percentages) and
	 * every row needs 16 fields. Own rows put the flag at 9, other users' rows at 10.
	 */
	private void AddWinRateList_Going(String tjStr, String tjTitle, String dataStr, boolean isMy, int itemType) {
		String[] aryRqTj = tjStr.split("\\^", -1);
		if (aryRqTj.length < 7) {
			aryRqTj = new String[7];
			aryRqTj[0] = "0";
			aryRqTj[1] = "0";
			aryRqTj[2] = "0";
			aryRqTj[3] = "0";
			aryRqTj[4] = "0%";
			aryRqTj[5] = "0%";
			aryRqTj[6] = "0";
		}

		GuessRecordItem title1 = new GuessRecordItem(1, tjTitle, aryRqTj[0], aryRqTj[1], aryRqTj[2], aryRqTj[3],
				aryRqTj[4], aryRqTj[5], aryRqTj[6]);
		recordList.add(title1);

		GuessRecordItem item;
		String[] aryRqItems = dataStr.split("\\!", -1);
		String[] ary;
		for (int i = 0; i < aryRqItems.length; i++) {
			ary = aryRqItems[i].split("\\^", -1);
			if (isMy) {
				if (ary.length < 16)
					continue;
				item = new GuessRecordItem(true, itemType, ary[0], ary[1], ary[2], ary[3], ary[4], ary[5], ary[6],
						ary[7], ary[8], ary[9].equals("1"), ary[10], ary[11], ary[12], ary[13], ary[14], ary[15]);
			} else {
				if (ary.length < 16)
					continue;
				item = new GuessRecordItem(false, itemType, ary[0], ary[1], ary[2], ary[3], ary[4], ary[5], ary[6],
						ary[7], ary[8], ary[9], ary[10].equals("1"), ary[11], ary[12], ary[13], ary[14], ary[15]);
			}
			recordList.add(item);
		}
	}

	/**
	 * Paged record list from result[1]. Field 0 is a kind code remapped onto the win-rate item
	 * types: 1→2, 2→3, 3→7, 4→8. Any other code passes through unchanged. Own rows need 13 fields
	 * and others 14, with the flag one place later for others.
	 */
	public void UpdateGuessList(boolean bMy, String[] result, int currentPage) {
		if (currentPage == 1) {
			recordList.clear();
		}

		String[] aryRecord = result[1].split("\\!", -1);
		String[] infos;
		GuessRecordItem item;
		int dataType;
		for (int i = 0; i < aryRecord.length; i++) {
			infos = aryRecord[i].split("\\^", -1);
			if (bMy) {
				if (infos.length < 13)
					continue;
				dataType = Tools.ParseInt(infos[0]);
				if (dataType == 1 || dataType == 2) {
					dataType += 1;
				} else if (dataType == 3 || dataType == 4) {
					dataType += 4;
				}
				item = new GuessRecordItem(true, dataType, infos[1], infos[2], infos[3], infos[4], infos[5], infos[6],
						infos[7], infos[8], infos[9], (infos[10].equals("1") ? true : false), infos[11], infos[12]);

			} else {
				if (infos.length < 14)
					continue;
				dataType = Tools.ParseInt(infos[0]);
				if (dataType == 1 || dataType == 2) {
					dataType += 1;
				} else if (dataType == 3 || dataType == 4) {
					dataType += 4;
				}
				item = new GuessRecordItem(false, dataType, infos[1], infos[2], infos[3], infos[4], infos[5], infos[6],
						infos[7], infos[8], infos[9], infos[10], (infos[11].equals("1") ? true : false), infos[12],
						infos[13]);
			}
			recordList.add(item);
		}
	}

	/**
	 * In-play paged list; the kind code plus 4 maps 1→5 and 2→6, the in-play item types. Both row
	 * shapes need 17 fields.
	 */
	public void UpdateGuessList_Going(boolean bMy, String[] result, int currentPage) {
		if (currentPage == 1) {
			recordList.clear();
		}

		String[] aryRecord = result[1].split("\\!", -1);
		String[] infos;
		GuessRecordItem item;
		for (int i = 0; i < aryRecord.length; i++) {
			infos = aryRecord[i].split("\\^", -1);
			if (bMy) {
				if (infos.length < 17)
					continue;
				item = new GuessRecordItem(true, Tools.ParseInt(infos[0]) + 4, infos[1], infos[2], infos[3], infos[4],
						infos[5], infos[6], infos[7], infos[8], infos[9], (infos[10].equals("1") ? true : false),
						infos[11], infos[12], infos[13], infos[14], infos[15], infos[16]);
			} else {
				if (infos.length < 17)
					continue;
				item = new GuessRecordItem(false, Tools.ParseInt(infos[0]) + 4, infos[1], infos[2], infos[3], infos[4],
						infos[5], infos[6], infos[7], infos[8], infos[9], infos[10], (infos[11].equals("1") ? true
								: false), infos[12], infos[13], infos[14], infos[15], infos[16]);
			}
			recordList.add(item);
		}
	}

	/**
	 * Paged list in which each row needs 16 fields, has flags at 9 and 12, and uses its kind code
	 * plus 1 as the item type.
	 */
	public void UpdateViewRecord(String[] result, int currentPage) {
		if (currentPage == 1) {
			recordList.clear();
		}
		String[] aryRecord = result[1].split("\\!", -1);
		String[] infos;
		GuessRecordItem item;
		for (int i = 0; i < aryRecord.length; i++) {
			infos = aryRecord[i].split("\\^", -1);
			if (infos.length < 16)
				continue;
			item = new GuessRecordItem(Tools.ParseInt(infos[0]) + 1, infos[1], infos[2], infos[3], infos[4], infos[5],
					infos[6], infos[7], infos[8], (infos[9].equals("1") ? true : false), infos[10], infos[11],
					(infos[12].equals("1") ? true : false), infos[13], infos[14], infos[15]);
			recordList.add(item);
		}
	}

	/**
	 * Parses exactly like UpdateViewRecord; only the caller's endpoint differs.
	 */
	public void UpdateViewRecord_Going(String[] result, int currentPage) {
		if (currentPage == 1) {
			recordList.clear();
		}
		String[] aryRecord = result[1].split("\\!", -1);
		String[] infos;
		GuessRecordItem item;
		for (int i = 0; i < aryRecord.length; i++) {
			infos = aryRecord[i].split("\\^", -1);
			if (infos.length < 16)
				continue;
			item = new GuessRecordItem(Tools.ParseInt(infos[0]) + 1, infos[1], infos[2], infos[3], infos[4], infos[5],
					infos[6], infos[7], infos[8], (infos[9].equals("1") ? true : false), infos[10], infos[11],
					(infos[12].equals("1") ? true : false), infos[13], infos[14], infos[15]);
			recordList.add(item);
		}
	}

	/**
	 * Unlike the record loaders, the rows come from result[0]; each needs 5 fields.
	 */
	public void UpdateAccountList(String[] result, int currentPage) {
		if (currentPage == 1) {
			accountList.clear();
		}
		String[] ary;
		String[] infos;
		ary = result[0].split("\\!", -1);
		for (int i = 0; i < ary.length; i++) {
			infos = ary[i].split("\\^", -1);
			if (infos.length < 5)
				continue;
			accountList.add(new GuessAccountItem(infos[0], infos[1], infos[2], infos[3], infos[4]));
		}
	}

	/**
	 * extendData must be exactly "kind^handicap" or the method returns and the current list stays.
	 * Kind 2 is over/under and any other kind is handicap, which selects both the title word and
	 * how the handicap is formatted. The first row is a title with the handicap in blue.
	 */
	public void UpdateTopUserList(String extendData, String result) {
		String[] exInfos = extendData.split("\\^", -1);
		if (exInfos.length != 2)
			return;
		topUserList.clear();
		int rowType = Tools.ParseInt(exInfos[0]);
		String type = "";
		if (rowType == 2) {
			type = "大小";
		} else {
			type = "让球";
		}
		String pankou;
		if (rowType == 2) {
			pankou = DataUtils.toDaxiaoPanKouString(exInfos[1]);
		} else {
			pankou = DataUtils.toChuPanString(exInfos[1]);
		}
		topUserList.add(new GuessTopUserItem(type + "竞猜 "
				+ ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, pankou)));

		GuessTopUserItem sub;
		String[] ary;
		String[] infos;
		String[] results = result.split("\\$\\$", -1);
		// Without a "$$" part for the image host, a single empty-state row (true) follows the
		// title.
		if (results.length < 2) {
			topUserList.add(new GuessTopUserItem(true));
		} else {
			ary = results[0].split("\\!", -1);
			for (int i = 0; i < ary.length; i++) {
				infos = ary[i].split("\\^", -1);

				// Rows need 21 fields; every user row gets the image host from the second part.
				if (infos.length < 21)
					continue;

				sub = new GuessTopUserItem(rowType, infos[0], infos[1], infos[2], infos[3], infos[4], infos[5],
						infos[6], infos[7], infos[8], infos[9], infos[10], infos[11], infos[12],
						(infos[13].equals("1") ? true : false), infos[14], infos[15], infos[16], infos[17],
						(infos[18].equals("1") ? true : false), infos[19], (infos[20].equals("1") ? true : false));
				sub.setImgHostUrl(results[1]);
				topUserList.add(sub);
			}

			// Only the title survived, so every row was skipped; show the empty state.
			if (topUserList.size() == 1) {
				topUserList.add(new GuessTopUserItem(true));
			}
		}
	}

	/**
	 * In-play variant. The kind code plus 2 gives the row type, so 1→3 (handicap) and 2→4
	 * (over/under). The title carries no handicap.
	 */
	public void UpdateTopUserList_Going(String extendData, String result) {
		String[] exInfos = extendData.split("\\^", -1);
		if (exInfos.length != 2)
			return;
		topUserList.clear();
		int rowType = Tools.ParseInt(exInfos[0]) + 2;
		String type = "";
		if (rowType == 4) {
			type = "大小";
		} else {
			type = "让球";
		}

		topUserList.add(new GuessTopUserItem(type + "竞猜 "));

		GuessTopUserItem sub;
		String[] ary;
		String[] infos;
		String[] results = result.split("\\$\\$", -1);
		if (results.length < 2) {
			topUserList.add(new GuessTopUserItem(true));
		} else {
			ary = results[0].split("\\!", -1);
			for (int i = 0; i < ary.length; i++) {
				infos = ary[i].split("\\^", -1);

				if (infos.length < 18)
					continue;

				// The second argument is true only for row 0 of the response; if that row is
				// skipped, no row gets it.
				sub = new GuessTopUserItem(rowType, (i == 0), infos[0], infos[1], infos[2],
						(infos[3].equals("1") ? true : false), infos[4], infos[5], infos[6], infos[7], infos[8],
						infos[9], infos[10], (infos[11].equals("1") ? true : false), infos[12], infos[13], infos[14],
						infos[15], infos[16], infos[17]);
				sub.setImgHostUrl(results[1]);
				topUserList.add(sub);
			}
			if (topUserList.size() == 1) {
				topUserList.add(new GuessTopUserItem(true));
			}
		}
	}

	/**
	 * Builds the head of the in-play list: the match row (1), the odds row (2) and the footer (3).
	 * result is "guessid$$handicap rows$$over/under rows$$state" as for the in-play guess tab, and
	 * only the first complete row of each part is shown. A timer refresh keeps the users' rows (4
	 * and 5) below the head; a full load drops them until UpdateTopUserList_Going_User runs.
	 */
	public void UpdateTopUserList_Going_Data(Zq_Match match, String result, boolean isRefreshData) {
		// On a timer refresh the users' rows (types 4 and 5) are held aside and appended after the
		// rebuilt head.
		List<GuessTopUserItem> userRows = new ArrayList<GuessTopUserItem>();
		if (isRefreshData) {
			for (int i = 0; i < topUserList.size(); i++) {
				GuessTopUserItem o = topUserList.get(i);
				if (o.itemType == 4 || o.itemType == 5)
					userRows.add(o);
			}
		}
		topUserList.clear();

		GuessTopUserItem head = new GuessTopUserItem(false);
		head.itemType = 1;
		head.match = match;
		topUserList.add(head);

		// Part 0 is the guess id; both odds parts exist only when at least three parts came back.
		String[] infos = result.split("\\$\\$", -1);
		String[] rq = infos.length >= 3 ? GetGoingOddsRow(infos[1]) : null;
		String[] dx = infos.length >= 3 ? GetGoingOddsRow(infos[2]) : null;
		// With no complete odds row in either part, only the match row and a message row remain.
		// Any held user rows are dropped, because this returns before they are re-added.
		if (rq == null && dx == null) {
			GuessTopUserItem msgItem = new GuessTopUserItem(false);
			msgItem.itemType = 5;
			msgItem.msg = "该场赛事暂无竞猜";
			topUserList.add(msgItem);
			return;
		}

		// Row fields: 0 home odds, 1 handicap, 2 guest odds, 3 user's bet, 4 has top users,
		// 5 betable, 6 closed, 7 home side betable, 8 guest side betable.
		GuessTopUserItem odds = new GuessTopUserItem(false);
		odds.itemType = 2;
		odds.guessid = infos[0];
		odds.homename = match.name_h;
		odds.guestname = match.name_g;
		odds.pankou_rq = rq != null ? rq[1] : "";
		odds.home_pankou_rq = rq != null ? DataUtils.toChuPanString(rq[1]) : "";
		// The guest side shows the handicap with its sign flipped, "0.5" becomes "-0.5" and
		// "-0.25" becomes "0.25", before formatting.
		odds.guest_pankou_rq = rq != null ? DataUtils.toChuPanString(rq[1].startsWith("-") ? rq[1].substring(1) : "-" + rq[1]) : "";
		odds.home_odds_rq = rq != null ? rq[0] : "";
		odds.guest_odds_rq = rq != null ? rq[2] : "";
		odds.isFengPan_rq = rq != null && rq[6].equals("1");
		// A line the user has already bet on takes no second bet.
		boolean rqOpen = rq != null && !IsGoingBet(rq[3]);
		odds.isHomeBetable_rq = rqOpen && rq[7].equals("1");
		odds.isGuestBetable_rq = rqOpen && rq[8].equals("1");

		odds.pankou_dx = dx != null ? dx[1] : "";
		// The over/under line is one number shown twice, labelled 大 on one side and 小 on the
		// other.
		odds.home_pankou_dx = dx != null ? "大 " + DataUtils.toDaxiaoPanKouString(dx[1]) : "";
		odds.guest_pankou_dx = dx != null ? "小 " + DataUtils.toDaxiaoPanKouString(dx[1]) : "";
		odds.home_odds_dx = dx != null ? dx[0] : "";
		odds.guest_odds_dx = dx != null ? dx[2] : "";
		odds.isFengPan_dx = dx != null && dx[6].equals("1");
		boolean dxOpen = dx != null && !IsGoingBet(dx[3]);
		odds.isHomeBetable_dx = dxOpen && dx[7].equals("1");
		odds.isGuestBetable_dx = dxOpen && dx[8].equals("1");
		topUserList.add(odds);

		GuessTopUserItem bottom = new GuessTopUserItem(false);
		bottom.itemType = 3;
		topUserList.add(bottom);

		topUserList.addAll(userRows);
	}

	/**
	 * Returns the first row with at least 9 fields, or null if none has, so an empty part yields
	 * null.
	 */
	private String[] GetGoingOddsRow(String part) {
		String[] ary = part.split("\\!", -1);
		for (int i = 0; i < ary.length; i++) {
			String[] item = ary[i].split("\\^", -1);
			if (item.length >= 9)
				return item;
		}
		return null;
	}

	/**
	 * Only codes "1" to "4" mean the user has bet; "", "0" or any other value counts as no bet.
	 */
	private boolean IsGoingBet(String userbet) {
		return userbet.equals("1") || userbet.equals("2") || userbet.equals("3") || userbet.equals("4");
	}

	/**
	 * Replaces the users' rows below the head with the in-play top users: "rows$$image host", each
	 * row the 18 fields UpdateTopUserList_Going reads, then kind (1 handicap, 2 over/under), prize
	 * rank and the last ten results (W/D/L). A guess that was not in the previous list is marked as
	 * new. Without rows a message row is shown.
	 */
	public void UpdateTopUserList_Going_User(String result) {
		List<String> oldIds = new ArrayList<String>();
		boolean hadUsers = false;
		// Walking backwards lets remove(i) run without shifting rows that have not been visited
		// yet.
		for (int i = topUserList.size() - 1; i >= 0; i--) {
			GuessTopUserItem o = topUserList.get(i);
			if (o.itemType == 4) {
				hadUsers = true;
				// Remembers which guesses were already listed so new ones can be flagged below.
				oldIds.add(o.getLotteryid());
			}
			if (o.itemType == 4 || o.itemType == 5)
				topUserList.remove(i);
		}
		// Number of head rows left, used to tell whether any user row was added.
		int count = topUserList.size();

		String[] results = result.split("\\$\\$", -1);
		if (results.length >= 2) {
			String[] ary = results[0].split("\\!", -1);
			for (int i = 0; i < ary.length; i++) {
				String[] infos = ary[i].split("\\^", -1);
				if (infos.length < 21)
					continue;
				// Field 18 plus 2 yields the same row type as UpdateTopUserList_Going (3 handicap,
				// 4 over/under); itemType is then set to 4 so the row sits in the users' block.
				GuessTopUserItem sub = new GuessTopUserItem(Tools.ParseInt(infos[18]) + 2, (i == 0), infos[0], infos[1], infos[2],
						(infos[3].equals("1") ? true : false), infos[4], infos[5], infos[6], infos[7], infos[8],
						infos[9], infos[10], (infos[11].equals("1") ? true : false), infos[12], infos[13], infos[14],
						infos[15], infos[16], infos[17]);
				sub.itemType = 4;
				sub.kind = infos[18];
				sub.rank_jian = infos[19];
				sub.last10zj = infos[20];
				// On the first load hadUsers is false, so no row is marked new.
				sub.isNewLottery = hadUsers && !oldIds.contains(sub.getLotteryid());
				sub.setImgHostUrl(results[1]);
				topUserList.add(sub);
			}
		}
		// No user row was added, so a type-5 message row takes their place.
		if (topUserList.size() == count) {
			GuessTopUserItem msgItem = new GuessTopUserItem(false);
			msgItem.itemType = 5;
			msgItem.msg = "暂无高手竞猜";
			topUserList.add(msgItem);
		}
	}

	/**
	 * Points the match row at the current state of the match.
	 */
	public void UpdateGuessList_Match(Zq_Match match) {
		for (int i = 0; i < topUserList.size(); i++) {
			GuessTopUserItem o = topUserList.get(i);
			if (o.itemType == 1)
				o.match = match;
		}
	}

	/**
	 * After an in-play bet (guessKind 2) the line bet on takes no more bets: buy "1"/"2" is the
	 * handicap line and "3"/"4" the over/under line. As in FenXiManager.UpdateGuessItem with
	 * guessKind 2, the handicap is not compared.
	 */
	public void UpdateGuessList_Going_JoinFinish(String pankou, String buy, int guessKind) {
		// Each odds row (type 2) loses both sides of the line that was bet on; a buy code outside
		// "1" to "4" changes nothing.
		for (int i = 0; i < topUserList.size(); i++) {
			GuessTopUserItem o = topUserList.get(i);
			if (o.itemType != 2)
				continue;
			if (buy.equals("1") || buy.equals("2")) {
				o.isHomeBetable_rq = false;
				o.isGuestBetable_rq = false;
			} else if (buy.equals("3") || buy.equals("4")) {
				o.isHomeBetable_dx = false;
				o.isGuestBetable_dx = false;
			}
		}
	}

	/**
	 * Basketball variant. Half-time kinds 3 and 4 fold back to 1 and 2 for the item while the
	 * title keeps the half-time wording. The handicap in the title is shown unformatted.
	 */
	public void UpdateTopUserList_Lq(String extendData, String result) {
		String[] exInfos = extendData.split("\\^", -1);
		if (exInfos.length != 2)
			return;
		topUserList.clear();
		int type = Tools.ParseInt(exInfos[0]);
		String typeStr = "";
		if (type == 1) {
			typeStr = "全场让分";
		} else if (type == 2) {
			typeStr = "全场大小";
		} else if (type == 3) {
			type = 1;
			typeStr = "半场让分";
		} else if (type == 4) {
			type = 2;
			typeStr = "半场大小";
		}
		topUserList.add(new GuessTopUserItem(typeStr + "竞猜 "
				+ ColorCls.wrapFontColor(ColorCls.ThemeColor.blue, exInfos[1])));

		GuessTopUserItem sub;
		String[] ary;
		String[] infos;
		String[] results = result.split("\\$\\$", -1);
		if (results.length < 2) {
			topUserList.add(new GuessTopUserItem(true));
		} else {
			ary = results[0].split("\\!", -1);
			for (int i = 0; i < ary.length; i++) {
				infos = ary[i].split("\\^", -1);
				// Rows need 19 fields; the two trailing constructor values this format lacks are
				// filled with "" and false.
				if (infos.length < 19)
					continue;
				sub = new GuessTopUserItem(type, infos[0], infos[1], infos[2], infos[3], infos[4], infos[5], infos[6],
						infos[7], infos[8], infos[9], infos[10], infos[11], infos[12],
						(infos[13].equals("1") ? true : false), infos[14], infos[15], infos[16], infos[17],
						(infos[18].equals("1") ? true : false), "", false);
				sub.setImgHostUrl(results[1]);
				topUserList.add(sub);
			}
			if (topUserList.size() == 1) {
				topUserList.add(new GuessTopUserItem(true));
			}
		}
	}

	/**
	 * Paged: page 1 clears the list, later pages append. Each message needs 5 fields, and the
	 * fourth constructor value is left empty.
	 */
	public void UpdateMessageList(String results, int currentPage) {
		if (currentPage == 1) {
			msgList.clear();
		}

		GuessMessageItem subItem;
		String[] aryInfos = results.split("\\!", -1);
		String[] infos;
		for (int i = 0; i < aryInfos.length; i++) {
			infos = aryInfos[i].split("\\^", -1);
			if (infos.length < 5)
				continue;

			subItem = new GuessMessageItem(infos[0], infos[1], infos[2], "", infos[3], infos[4]);
			msgList.add(subItem);
		}
	}

	/**
	 * Rebuilt on every call, not paged; each shared match needs 6 fields.
	 */
	public void UpdateShareMatch(String result) {
		shareMatch.clear();
		String[] ary = result.split("\\!", -1);
		String[] infos;
		for (int i = 0; i < ary.length; i++) {
			infos = ary[i].split("\\^", -1);
			if (infos.length < 6)
				continue;
			shareMatch.add(new QiuBa_ShareMatchInfo(infos[0], infos[1], infos[2], infos[3], infos[4], infos[5]));
		}
	}

	/**
	 * Packs complete entries two per row with fixed layout arguments 6 and 3. Example: complete A,
	 * B, C give rows (A,B) and (C,empty). If B is short, the rows are (A,empty) and (C,empty), and
	 * B itself is skipped by the length check.
	 */
	public void UpdateShareQiuba(String result) {
		shareQiuba.clear();
		String[] ary = result.split("\\!", -1);

		QiuBa_IndexInfo item;
		String[] sub_l;
		String[] sub_r;
		boolean hasRightView;
		for (int i = 0; i < ary.length; i++) {
			sub_l = ary[i].split("\\^", -1);
			if (sub_l.length < 6)
				continue;

			// two entries share one row when the next one is complete
			hasRightView = (i + 1 < ary.length);
			sub_r = null;
			if (hasRightView) {
				sub_r = ary[i + 1].split("\\^", -1);
				hasRightView = (sub_r.length >= 6);
			}
			if (hasRightView) {
				item = new QiuBa_IndexInfo(6, 3, false, sub_l[0], sub_l[1], sub_l[2], sub_l[3], sub_l[4], sub_l[5], "",
						sub_r[0], sub_r[1], sub_r[2], sub_r[3], sub_r[4], sub_r[5], "");
				shareQiuba.add(item);
				// Skips the right-hand entry that was just consumed.
				i++;
			} else {
				item = new QiuBa_IndexInfo(6, 3, false, sub_l[0], sub_l[1], sub_l[2], sub_l[3], sub_l[4], sub_l[5], "",
						"", "", "", "", "", "", "");
				shareQiuba.add(item);
			}
		}
	}

	/**
	 * 更改签名
	 */
	public void updateSign(FinishCallBackGuess callback, String signStr) {
		// Request code 888 lets the callback tell this reply apart. The raw signature rides along
		// as extra data, while the URL is built from its Tools.getUTF8String form.
		BaseRequestGuess bReq = new BaseRequestGuess(callback, 888, "", signStr, ScoreNetworkRequest.UpdateSign(Tools
				.getUTF8String(signStr)));
		bReq.execute();
	}

	/**
	 * 获取分享信息
	 */
	public void loadShareInfo(FinishCallBackGuess callback, String guessType) {
		// Request code 777 marks the share-info reply for the callback; guessType goes straight
		// into the request URL.
		BaseRequestGuess request = new BaseRequestGuess(callback, 777, "", "",
				ScoreNetworkRequest.GetShareInfo(guessType));
		request.execute();
	}
}

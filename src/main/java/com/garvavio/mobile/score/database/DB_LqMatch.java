/*
 * Persists Lq_Match objects as rows of the backview_lq table and rebuilds them, using the
 * SQLiteDatabase passed in by the caller. AddMatch replaces any row with the same matchid inside
 * one transaction, and DeleteMatch removes that row. GetBackViewList maps each row from
 * queryTheCursor back into a new Lq_Match. GetYearAndMonth lists the distinct year-month prefixes
 * of the stored match times. The column names used here must match the backview_lq schema that
 * DatabaseHelper creates.
 */
package com.garvavio.mobile.score.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.ArrayList;
import java.util.List;

public class DB_LqMatch {
	/**
	 * The database is never opened or closed here, so the caller controls its lifetime.
	 */
	final SQLiteDatabase database;

	/**
	 * 构造
	 */
	public DB_LqMatch(SQLiteDatabase db) {
		database = db;
	}

	public void AddMatch(Lq_Match match) {
		// Deleting before inserting makes this an upsert on matchid, which is the table's primary
		// key; a plain insert of an id that is already stored would fail.
		database.beginTransaction();
		try {
			database.execSQL("delete from backview_lq where matchid=?",
					new Object[] { match.getMatchId() });
			ContentValues newValues = new ContentValues();
			// The ids and scores go through Tools.ParseInt, but their columns are varchar, so
			// SQLite stores them as text and GetBackViewList reads them back as strings.
			newValues.put("matchid",
					Tools.ParseInt(match.getMatchId()));
			newValues.put("leagueId",
					Tools.ParseInt(match.getLeagueId()));
			newValues.put("leagueName", match.getLeagueName());
			newValues.put("leagueName_f", match.getLeagueName_f());
			newValues.put("homeName", match.getHomeTeam());
			newValues.put("guestName", match.getGuestTeam());
			newValues.put("matchTime", match.getMatchTime());
			newValues.put("status", match.getStatus());
			newValues.put("codeString", match.getDbMatchId());
			// The follow flag is kept as the text "1" or "0", and GetBackViewList treats only "1"
			// as true.
			newValues.put("isFollow", match.isFollow() ? "1" : "0");
			newValues.put("homeScore",
					Tools.ParseInt(match.getHomeTeamScore()));
			newValues.put("guestScore",
					Tools.ParseInt(match.getGuestTeamScore()));
			newValues.put("crownChupan", match.getPanKou());
			newValues.put("leftTime", match.getLeftTime());
			newValues.put("color", match.getColor());
			newValues.put("homeSub1",match.getHome_sub1());
			newValues.put("homeSub2",match.getHome_sub2());
			newValues.put("homeSub3",match.getHome_sub3());
			newValues.put("homeSub4",match.getHome_sub4());
			newValues.put("homeSub5",match.getHome_sub5());
			newValues.put("guestSub1",match.getGuest_sub1());
			newValues.put("guestSub2",match.getGuest_sub2());
			newValues.put("guestSub3",match.getGuest_sub3());
			newValues.put("guestSub4",match.getGuest_sub4());
			newValues.put("guestSub5",match.getGuest_sub5());
			// insert returns -1 on failure; throwing here skips setTransactionSuccessful, so
			// endTransaction also rolls back the delete and the old row survives.
			if (database.insert("backview_lq", null, newValues) <= 0) {
				throw new RuntimeException("插入失败");
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Removes the row for one match id in its own transaction; an id with no row simply deletes
	 * nothing.
	 */
	public void DeleteMatch(String MatchId) {
		database.beginTransaction();
		try {
			database.execSQL("delete from backview_lq where matchid=?",
					new Object[] { MatchId });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 得到数据库里的Item列表
	 */
	public List<Lq_Match> GetBackViewList(String sWhere) {
		List<Lq_Match> list = new ArrayList<Lq_Match>();
		// Rows come newest first, ordered by matchTime and then by codeString, and the list keeps
		// that order.
		Cursor cursor = queryTheCursor(sWhere);
		while (cursor.moveToNext()) {
			Lq_Match newMatch = new Lq_Match();
			newMatch.itemType = 2;
			newMatch.setMatchId(cursor.getString(cursor
					.getColumnIndex("matchid")));
			newMatch.setLeagueId(cursor.getString(cursor
					.getColumnIndex("leagueId")));
			newMatch.setLeagueName(cursor.getString(cursor
					.getColumnIndex("leagueName")));
			newMatch.setLeagueName_f(cursor.getString(cursor
					.getColumnIndex("leagueName_f")));
			newMatch.setHomeTeam(cursor.getString(cursor
					.getColumnIndex("homeName")));
			newMatch.setGuestTeam(cursor.getString(cursor
					.getColumnIndex("guestName")));
			newMatch.setMatchTime(cursor.getString(cursor
					.getColumnIndex("matchTime")));
			// status is the only field read as an int; every other column, including the scores,
			// is read as a string.
			newMatch.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			newMatch.setDbMatchId(cursor.getString(cursor
					.getColumnIndex("codeString")));
			newMatch.setIsFollow(cursor
					.getString(cursor.getColumnIndex("isFollow")).equals("1") ? true
					: false);
			newMatch.setHomeTeamScore(cursor.getString(cursor
					.getColumnIndex("homeScore")));
			newMatch.setGuestTeamScore(cursor.getString(cursor
					.getColumnIndex("guestScore")));
			newMatch.setPanKou(cursor.getString(cursor
					.getColumnIndex("crownChupan")));
			newMatch.setLeftTime(cursor.getString(cursor
					.getColumnIndex("leftTime")));
			newMatch.setColor(cursor.getString(cursor.getColumnIndex("color")));
			newMatch.setHome_sub1(cursor.getString(cursor.getColumnIndex("homeSub1")));
			newMatch.setHome_sub2(cursor.getString(cursor.getColumnIndex("homeSub2")));
			newMatch.setHome_sub3(cursor.getString(cursor.getColumnIndex("homeSub3")));
			newMatch.setHome_sub4(cursor.getString(cursor.getColumnIndex("homeSub4")));
			newMatch.setHome_sub5(cursor.getString(cursor.getColumnIndex("homeSub5")));
			newMatch.setGuest_sub1(cursor.getString(cursor.getColumnIndex("guestSub1")));
			newMatch.setGuest_sub2(cursor.getString(cursor.getColumnIndex("guestSub2")));
			newMatch.setGuest_sub3(cursor.getString(cursor.getColumnIndex("guestSub3")));
			newMatch.setGuest_sub4(cursor.getString(cursor.getColumnIndex("guestSub4")));
			newMatch.setGuest_sub5(cursor.getString(cursor.getColumnIndex("guestSub5")));
			list.add(newMatch);
		}
		cursor.close();
		return list;
	}
	/**
	 * 获取数据库中年和月
	 */
	public List<String> GetYearAndMonth() {
		List<String> ret = new ArrayList<String>();
		// Only 14-character match times are considered, and each distinct six-character YYYYMM
		// prefix is taken once.
		String sql = "select distinct substr(matchTime,1,6) DateName from backview_lq where length(matchTime)=14 order by matchTime desc";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String sub = cursor.getString(cursor.getColumnIndex("DateName"));
			// Characters 0-4 give the year and characters 4-6 give the month, joined as YYYY年MM月.
			ret.add(sub.substring(0, 4) + "年" + sub.substring(4, 6) + "月");
		}
		cursor.close();
		return ret;
	}
	/**
	 * sWhere is concatenated directly after the table name, so it must be empty or start with a
	 * space, for example " where isFollow='1'". The caller must close the returned cursor.
	 */
	public Cursor queryTheCursor(String sWhere) {
		Cursor cursor = database.rawQuery("SELECT *" + " FROM backview_lq"
				+ sWhere + " order by matchTime desc,codeString desc", null);
		return cursor;
	}
}

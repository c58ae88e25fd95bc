/*
 * Persists Zq_Match objects as rows of the backview table and rebuilds them from query results.
 * AddMatch replaces the row with the same matchid in one transaction, and DeleteMatch removes it.
 * GetBackViewList copies every column of each row from queryTheCursor into a new Zq_Match.
 * GetYearAndMonth lists the distinct year-month prefixes of the stored match times. Column names
 * must agree with the backview schema in DatabaseHelper, including the corner columns that version
 * 12 added.
 */
package com.garvavio.mobile.score.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

public class DB_ZqMatch {
	final SQLiteDatabase database;

	/**
	 * 构造
	 */
	public DB_ZqMatch(SQLiteDatabase db) {
		database = db;
	}

	public void AddMatch(Zq_Match match) {
		database.beginTransaction();
		try {
			// Removing the old row first lets the insert below succeed for a matchid that is
			// already stored, since matchid is the primary key.
			database.execSQL("delete from backview where matchid=?",
					new Object[] { match.matchId });
			ContentValues newValues = new ContentValues();
			newValues.put("matchid", Tools.ParseInt(match.matchId));
			newValues.put("leagueId", Tools.ParseInt(match.leagueId));
			newValues.put("status", match.status);
			newValues.put("matchTime", match.matchTime);
			newValues.put("homeName", match.name_h);
			newValues.put("guestName", match.name_g);
			newValues.put("homeRank", match.rank_h);
			newValues.put("guestRank", match.rank_g);
			// Scores, half-time scores and card counts pass through Tools.ParseInt, but the
			// varchar columns store them as text, so they read back as strings.
			newValues.put("homeScore", Tools.ParseInt(match.score_h));
			newValues.put("guestScore", Tools.ParseInt(match.score_g));
			newValues.put("homeHalfScore", Tools.ParseInt(match.halfScore_h));
			newValues.put("guestHalfScore", Tools.ParseInt(match.halfScore_g));
			newValues.put("homeRed", Tools.ParseInt(match.red_h));
			newValues.put("guestRed", Tools.ParseInt(match.red_g));
			newValues.put("homeYellow", Tools.ParseInt(match.yellow_h));
			newValues.put("guestYellow", Tools.ParseInt(match.yellow_g));
			newValues.put("crownChupan", match.crownChupan);
			newValues.put("leagueName", match.leagueName);
			newValues.put("leagueName_f", match.leagueName_f);
			newValues.put("codeString", match.codeString);
			newValues.put("addTimeString", match.addTimeString);
			// The flag is stored as "1" or "0", and only "1" reads back as followed.
			newValues.put("isFollow", match.isFollow ? "1" : "0");
			// The three corner fields are written as they are; on tables upgraded from version 11
			// these are the columns that ALTER TABLE added.
			newValues.put("hasCorner", match.hasCorner);
			newValues.put("corner_h", match.corner_h);
			newValues.put("corner_g", match.corner_g);
			// A failed insert returns -1 and throws, so the transaction is never marked successful
			// and the delete is rolled back too.
			if (database.insert("backview", null, newValues) <= 0) {
				throw new RuntimeException("插入失败");
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void UpdateMatch(Zq_Match new_match) {
	}
	/**
	 * Deletes by matchid in a transaction; an unknown id removes nothing.
	 */
	public void DeleteMatch(String MatchId) {
		database.beginTransaction();
		try {
			database.execSQL("delete from backview where matchid=?",
					new Object[] { MatchId });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * 得到数据库里的Item列表
	 */
	public List<Zq_Match> GetBackViewList(String sWhere) {
		List<Zq_Match> list = new ArrayList<Zq_Match>();
		// Rows arrive ordered by matchTime and then by codeString, both descending.
		Cursor cursor = queryTheCursor(sWhere);
		while (cursor.moveToNext()) {
			Zq_Match newMatch = new Zq_Match();
			newMatch.itemType = 2;
			newMatch.matchId = cursor.getString(cursor
					.getColumnIndex("matchid"));
			newMatch.leagueId = cursor.getString(cursor
					.getColumnIndex("leagueId"));
			newMatch.status = cursor.getInt(cursor.getColumnIndex("status"));
			newMatch.matchTime = cursor.getString(cursor
					.getColumnIndex("matchTime"));
			newMatch.name_h = cursor.getString(cursor
					.getColumnIndex("homeName"));
			newMatch.name_g = cursor.getString(cursor
					.getColumnIndex("guestName"));
			newMatch.rank_h = cursor.getString(cursor
					.getColumnIndex("homeRank"));
			newMatch.rank_g = cursor
					.getString(cursor.getColumnIndex("guestRank"));
			newMatch.score_h = cursor.getString(cursor
					.getColumnIndex("homeScore"));
			newMatch.score_g = cursor.getString(cursor
					.getColumnIndex("guestScore"));
			newMatch.halfScore_h = cursor.getString(cursor
					.getColumnIndex("homeHalfScore"));
			newMatch.halfScore_g = cursor.getString(cursor
					.getColumnIndex("guestHalfScore"));
			newMatch.red_h = cursor.getString(cursor.getColumnIndex("homeRed"));
			newMatch.red_g = cursor
					.getString(cursor.getColumnIndex("guestRed"));
			newMatch.yellow_h = cursor.getString(cursor
					.getColumnIndex("homeYellow"));
			newMatch.yellow_g = cursor.getString(cursor
					.getColumnIndex("guestYellow"));
			newMatch.crownChupan = cursor.getString(cursor
					.getColumnIndex("crownChupan"));
			newMatch.leagueName = cursor.getString(cursor
					.getColumnIndex("leagueName"));
			newMatch.leagueName_f = cursor.getString(cursor
					.getColumnIndex("leagueName_f"));
			newMatch.codeString = cursor.getString(cursor
					.getColumnIndex("codeString"));
			newMatch.addTimeString = cursor.getString(cursor
					.getColumnIndex("addTimeString"));
			// older tables may store the follow flag in "isSelected"
			int isFollowColumn = cursor.getColumnIndex("isFollow");
			int isSelectedColumn = cursor.getColumnIndex("isSelected");
			// getColumnIndex returns -1 for a column the result lacks, so the flag comes from
			// isFollow when that column is present and from isSelected otherwise; in both cases
			// only "1" means true.
			if (isFollowColumn != -1) {
				newMatch.isFollow = cursor.getString(isFollowColumn).equals("1") ? true
						: false;
			} else {
				newMatch.isFollow = cursor.getString(isSelectedColumn).equals(
						"1") ? true : false;
			}
			// Rows stored before the corner columns existed hold null in these columns after the
			// version 12 upgrade.
			newMatch.hasCorner = cursor.getString(cursor.getColumnIndex("hasCorner"));
			newMatch.corner_h = cursor.getString(cursor.getColumnIndex("corner_h"));
			newMatch.corner_g = cursor.getString(cursor.getColumnIndex("corner_g"));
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
		// Keeps only 14-character match times and takes each distinct six-character YYYYMM prefix
		// once.
		String sql = "select distinct substr(matchTime,1,6) DateName from backview where length(matchTime)=14 order by matchTime desc";
		Cursor cursor = database.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String sub = cursor.getString(cursor.getColumnIndex("DateName"));
			// Characters 0-4 give the year and characters 4-6 give the month, joined as YYYY年MM月.
			ret.add(sub.substring(0, 4) + "年" + sub.substring(4, 6) + "月");
		}
		cursor.close();
		return ret;
	}

	public Cursor queryTheCursor(String sWhere) {
		// sWhere is inserted right after the table name, so it must be empty or begin with a
		// space. The caller must close the returned cursor.
		Cursor cursor = database.rawQuery("SELECT *" + " FROM backview" + sWhere
				+ " order by matchTime desc,codeString desc", null);
		return cursor;
	}
}

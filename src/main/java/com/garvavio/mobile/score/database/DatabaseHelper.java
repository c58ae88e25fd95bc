/*
 * Creates and upgrades the app's SQLite file through SQLiteOpenHelper, which calls onCreate for a
 * new file and onUpgrade when the stored version is older than DATABASE_VERSION. onCreate builds
 * three tables: backview and backview_lq for stored matches, and TABLE_NAME_SYSTEM for key-value
 * settings. Every statement uses CREATE TABLE IF NOT EXISTS, so onUpgrade can rerun onCreate to
 * add missing tables without touching the existing ones.
 */
package com.garvavio.mobile.score.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvavio.mobile.score.common.LogTxt;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "db_score";
	/**
	 * Raising this number triggers onUpgrade on devices that hold an older file; each new version
	 * needs a branch there, or it falls into the drop-and-recreate path.
	 */
	private static final int DATABASE_VERSION = 12;
	public final static String TABLE_NAME_BACKVIEW_LIST = "backview";// 回看表
	public final static String TABLE_NAME_BACKVIEW_LIST_LQ = "backview_lq";// 回看表
	/**
	 * The table name is the same text as its constant name, and DB_System queries it by this
	 * literal text.
	 */
	public final static String TABLE_NAME_SYSTEM = "TABLE_NAME_SYSTEM";// 系统表

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each %s is filled in order from the argument list: first the table name, then 25 column
		// names, whose order must match the comments. Passing fewer arguments than placeholders
		// makes String.format throw.
		db.execSQL(String.format(
						"CREATE TABLE IF NOT EXISTS %s (" 
								+ "%s varchar(20) PRIMARY KEY,"// 0.matchId

								+ "%s varchar(20), "// 1.leagueId
								+ "%s SMALLINT, "// 2.MatchState 状态
								+ "%s varchar(14),"// 3.matchTime 比赛时间
								+ "%s varchar(30), "// 4.主队
								+ "%s varchar(30),"// 5.客队
								+ "%s varchar(10), "// 6.homeRank
								+ "%s varchar(10), "// 7.guestRank
								+ "%s varchar(10), "// 8.主队比分
								+ "%s varchar(10), "// 9.客队比分
								+ "%s varchar(10),"// 10主队半场比分
								+ "%s varchar(10), "// 11.客队半场比分
								+ "%s varchar(10), "// 12.homeRed
								+ "%s varchar(10),"// 13.guestRed
								+ "%s varchar(10), "// 14.homeYellow
								+ "%s varchar(10), "// 15.guestYellow
								+ "%s varchar(20),"// 16.CrownChuPan
								+ "%s varchar(30), "// 17.LeagueName
								+ "%s varchar(30),"// 18.LeagueName_f
								+ "%s varchar(20),"// 19.codeString
								+ "%s varchar(100),"// 20.AddTimeString
								+ "%s varchar(10),"// 21.IsFollow
								+ "%s varchar(3)," // 22.corner_h
								+ "%s varchar(3)," // 23.corner_g
								+ "%s char(1)" // 24.hasCorner
								+ ")", TABLE_NAME_BACKVIEW_LIST, "matchid",
						"leagueId", "status", "matchTime", "homeName",
						"guestName", "homeRank", "guestRank", "homeScore",
						"guestScore", "homeHalfScore", "guestHalfScore",
						"homeRed", "guestRed", "homeYellow", "guestYellow",
						"crownChupan", "leagueName", "leagueName_f",
						"codeString", "addTimeString", "isFollow",
						"corner_h", "corner_g", "hasCorner"));
		// The same pattern builds backview_lq, again with 25 columns; matchTime is varchar(14)
		// here too, the length that GetYearAndMonth filters on.
		db.execSQL(String.format(
				"CREATE TABLE IF NOT EXISTS %s (" 
				+ "%s varchar(20) PRIMARY KEY,"// 0.matchId

						+ "%s varchar(20), "// 1.leagueId
						+ "%s SMALLINT, "// 2.MatchState 状态
						+ "%s varchar(14),"// 3.matchTime 比赛时间
						+ "%s varchar(30), "// 4.主队
						+ "%s varchar(30),"// 5.客队
						+ "%s varchar(10), "// 6.color
						+ "%s varchar(10),"// 7.主队比分
						+ "%s varchar(10), "// 8.客队比分
						+ "%s varchar(20), "// 9.leftTime
						+ "%s varchar(20),"// 10.CrownChuPan
						+ "%s varchar(30), "// 11.LeagueName
						+ "%s varchar(30), "// 12.LeagueName_f
						+ "%s varchar(10),"// 13.homeSub1
						+ "%s varchar(10), "// 14.homeSub2
						+ "%s varchar(10),"// 15.homeSub3
						+ "%s varchar(10), "// 16.homeSub4
						+ "%s varchar(10), "// 17.homeSub5
						+ "%s varchar(10),"// 18.guestSub1
						+ "%s varchar(10), "// 19.guestSub2
						+ "%s varchar(10),"// 20.guestSub3
						+ "%s varchar(10), "// 21.guestSub4
						+ "%s varchar(10), "// 22.guestSub5
						+ "%s varchar(20),"// 23.codeString
						+ "%s varchar(10)" // 24.IsFollow
						+ ")", TABLE_NAME_BACKVIEW_LIST_LQ, "matchid",
				"leagueId", "status", "matchTime", "homeName",
				"guestName", "color", "homeScore",
				"guestScore", "leftTime","crownChupan",
				"leagueName", "leagueName_f", "homeSub1",
				"homeSub2", "homeSub3", "homeSub4",
				"homeSub5", "guestSub1", "guestSub2",
				"guestSub3", "guestSub4", "guestSub5",
				"codeString", "isFollow"));
		db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (" 
						+ "%s varchar(20) PRIMARY KEY,"// 0.keyName
						+ "%s text"// 1.keyValue
						+ ")", TABLE_NAME_SYSTEM, "keyName", "keyValue"));

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				LogTxt.debug("database onUpgrade, oldVersion: "
						+ oldVersion + ", newVersion: " + newVersion);
		// The branches match exact version pairs. For example, 10 to 11 only reruns onCreate,
		// which adds whichever tables are missing and leaves existing tables and rows unchanged.
		if (oldVersion == 8 && newVersion == 10)
		{
			onCreate(db);
		}
		else if (oldVersion == 10 && newVersion == 11)
		{
			onCreate(db);
		}
		else if (oldVersion == 11 && newVersion == 12)
		{
			// Adds the corner columns to backview, and existing rows get null in them.
			db.execSQL("ALTER TABLE backview ADD COLUMN corner_h varchar(3);");
			db.execSQL("ALTER TABLE backview ADD COLUMN corner_g  varchar(3);");
			db.execSQL("ALTER TABLE backview ADD COLUMN hasCorner char(1);");
		}
		else
		{
			// Any other pair, such as 10 straight to 12, drops all three tables, including the
			// stored settings, and rebuilds them empty.
			db.execSQL(String.format("DROP TABLE IF EXISTS %s",
					TABLE_NAME_BACKVIEW_LIST));
			db.execSQL(String.format("DROP TABLE IF EXISTS %s",
					TABLE_NAME_BACKVIEW_LIST_LQ));
			db.execSQL(String.format("DROP TABLE IF EXISTS %s",
					TABLE_NAME_SYSTEM));
			onCreate(db);
		}
	}
}

/*
 * Keeps string settings in a key-value table with one row per key. Each write replaces that key's
 * row, and a read returns a default when the key has no row.
 */
package com.garvavio.mobile.score.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DB_System {
	final SQLiteDatabase database;

	/**
	 * 构造
	 */
	public DB_System(SQLiteDatabase db) {
		database = db;
	}

	public void SetKeyValue(String keyString, String valueString) {
		database.beginTransaction();
		try {

			// The delete and insert run in one transaction, which replaces any earlier value; a
			// failed insert throws, and that rolls the delete back as well.
			database.execSQL("delete from " + DatabaseHelper.TABLE_NAME_SYSTEM
					+ " where keyName=?",
					new Object[] { String.valueOf(keyString) });
			ContentValues newValues = new ContentValues();
			newValues.put("keyName", keyString);
			newValues.put("keyValue", valueString);
			if (database.insert(DatabaseHelper.TABLE_NAME_SYSTEM, null,
					newValues) <= 0) {
				throw new RuntimeException("插入失败");
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public String GetKeyValue(String keyString) {
		return GetKeyValue(keyString, "");
	}

	public String GetKeyValue(String keyString, String defaultValue) {
		String ret = defaultValue;
		Cursor cursor = queryTheCursor(keyString);
		// The loop walks every matching row, so the last row's keyValue wins; with no row, ret
		// stays at the default.
		while (cursor.moveToNext()) {
			ret = cursor.getString(cursor.getColumnIndex(("keyValue")));
		}
		cursor.close();
		return ret;
	}

	public Cursor queryTheCursor(String keyString) {
		// The table name is written out here and equals DatabaseHelper.TABLE_NAME_SYSTEM, while
		// the key is bound as a parameter.
		Cursor cursor = database.rawQuery("SELECT *"
				+ " FROM TABLE_NAME_SYSTEM" + " where " + "keyName=?",
				new String[] { String.valueOf(keyString) });
		return cursor;
	}
}

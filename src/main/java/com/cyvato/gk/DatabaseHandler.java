/*
 * Keeps favourite texts in one SQLite table with an integer id column and a text column.
 * Add_favorite inserts one row and Get_favorites reads every text ordered by id. Each call opens
 * the database and closes it before returning.
 */
package com.cyvato.gk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the favourites in one SQLite table.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "favorites.db";
	private static final String TABLE_FAVORITES = "favorites";
	private static final String KEY_ID = "id";
	private static final String KEY_TEXT = "text";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// An INTEGER PRIMARY KEY id is assigned by SQLite on insert, so ids rise with each insert
		// and ordering by id gives insertion order.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY, " + KEY_TEXT + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is only the first version.
	}

	public void Add_favorite(favorite f) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TEXT, f.text);
		// Only the text is written; SQLite fills in the id. The same text added twice makes two
		// rows.
		db.insert(TABLE_FAVORITES, null, values);
		db.close();
	}

	/**
	 * Returns every stored favourite, oldest first.
	 */
	public ArrayList<favorite> Get_favorites() {
		ArrayList<favorite> favorites = new ArrayList<favorite>();
		SQLiteDatabase db = getReadableDatabase();
		// Reads only the text column, ordered by id, so column 0 of the cursor is the text.
		Cursor cursor = db.query(TABLE_FAVORITES, new String[] { KEY_TEXT },
				null, null, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			favorites.add(new favorite(cursor.getString(0)));
		}
		cursor.close();
		db.close();
		return favorites;
	}
}

/*
 * Stores resume points for multi-threaded downloads in one SQLite table. Each row is one thread
 * range, with the URL, total size and thread count repeated on every row. getThreadCount and
 * hasRecord treat a record as present only when both URL and total size match. getRecords reads
 * the ranges back in index order. saveRecords replaces all rows of a URL in one transaction, and
 * deleteRecord drops them.
 */
package com.tormevex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.TreeMap;

/**
 * Breakpoints of unfinished downloads: one row per thread range, keyed by URL.
 */
public class DownloadDatabase extends SQLiteOpenHelper {
	public static final String TABLE = "breakpoint";

	public DownloadDatabase(Context context) {
		// The file and table are created lazily, when getReadableDatabase or getWritableDatabase
		// first opens the database and onCreate runs.
		super(context, "sq_download.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (url TEXT, total_size INTEGER, thread_count INTEGER, idx INTEGER,"
				+ " thread_id INTEGER, start_pos INTEGER, length INTEGER, downloaded INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean hasRecord(String url, int totalSize) {
		return getThreadCount(url, totalSize) > 0;
	}

	/**
	 * The thread count saved for this URL and size, or 0 when there is no record.
	 */
	public int getThreadCount(String url, int totalSize) {
		// Matching on total size as well as URL means a record saved for a file of another size
		// counts as absent, so the result is 0.
		Cursor c = getReadableDatabase().rawQuery("SELECT thread_count FROM " + TABLE + " WHERE url = ? AND total_size = ? LIMIT 1",
				new String[]{url, String.valueOf(totalSize)});
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/**
	 * Values are {threadId, startPos, length, downloadedLength}, as saveRecords got them.
	 */
	public Map<Integer, Integer[]> getRecords(String url) {
		// The TreeMap orders entries by idx, so callers walk the ranges in thread order whatever
		// order the rows come back in.
		Map<Integer, Integer[]> map = new TreeMap<Integer, Integer[]>();
		Cursor c = getReadableDatabase().rawQuery("SELECT idx, thread_id, start_pos, length, downloaded FROM " + TABLE + " WHERE url = ?",
				new String[]{url});
		try {
			while (c.moveToNext()) {
				map.put(c.getInt(0), new Integer[]{c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4)});
			}
		} finally {
			c.close();
		}
		return map;
	}

	public synchronized void saveRecords(String url, int threadCount, int totalSize, Map<Integer, Integer[]> map) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// Deleting first makes this a full replace, so ranges missing from map disappear.
			// endTransaction commits only if setTransactionSuccessful was reached, so an exception
			// midway keeps the old rows.
			db.delete(TABLE, "url = ?", new String[]{url});
			for (Map.Entry<Integer, Integer[]> e : map.entrySet()) {
				// Each value must hold at least four elements: threadId, startPos, length,
				// downloaded. A shorter array throws and rolls back the whole save.
				Integer[] p = e.getValue();
				ContentValues v = new ContentValues();
				v.put("url", url);
				v.put("total_size", totalSize);
				v.put("thread_count", threadCount);
				v.put("idx", e.getKey());
				v.put("thread_id", p[0]);
				v.put("start_pos", p[1]);
				v.put("length", p[2]);
				v.put("downloaded", p[3]);
				db.insert(TABLE, null, v);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteRecord(String url) {
		getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
	}
}

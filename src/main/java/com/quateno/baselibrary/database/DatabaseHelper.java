/*
 * Shares one writable SQLiteDatabase among callers by counting opens: the first openDatabase opens
 * it, later calls return the same handle, and closeDatabase closes it only when the count returns
 * to zero.
 */
package com.quateno.baselibrary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
	
	protected String name;
	protected int version;
	public SQLiteDatabase database;
	protected int openCount;

	public DatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
		this.name = name;
		this.version = version;
		openCount = 0;
	}
	
	public synchronized SQLiteDatabase openDatabase() {
		if (++openCount == 1)
			database = getWritableDatabase();
		return database;
	}
	
	public synchronized void closeDatabase() {
		// For example, open, open, close leaves the database open; the second close closes it.
		if (--openCount == 0)
			database.close();
	}

}

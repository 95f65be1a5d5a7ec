/*
 * Stores card texts in one SQLite table and reads a single text back by its row number.
 * DatabaseHelper creates the table the first time the database file is opened. When the version
 * number changes, it drops and recreates the table, which loses every row. open() builds the
 * helper and keeps the writable handle in the static mDb. addFlash inserts through that handle,
 * and getFlash queries it for the row whose s_no equals the given id.
 */
package com.valsavan.birdnames;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds the card texts in the "contacts" table. open() must run before addFlash or getFlash, because
 * both use mDb.
 */
public class  Database {
	private static final String DATABASE_NAME = "detals";
	private static final int DATABASE_VERSION = 1;
	public static SQLiteDatabase mDb;
	private static final String TABLE_NAME = "contacts";
	private static final String TAG = "Database";
	private final Context ctx;
	private DatabaseHelper mDbHelper;
public Database(Context ctx)
{
this.ctx =ctx;
}
		public Database open() 
		{
			mDbHelper = new DatabaseHelper(ctx);	
			mDb = mDbHelper.getWritableDatabase();
			return this;
		}
		public void close() 
		{
			mDbHelper.close();
		}
	public class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			// s_no autoincrements from 1, so in a new table the first text inserted gets s_no 1,
			// the second gets 2, and so on.
			String query="CREATE TABLE "+TABLE_NAME+"(s_no integer primary key autoincrement,"+
					"name varchar2(100))";
			  db.execSQL(query);
			}
         @Override
         public void onUpgrade(SQLiteDatabase db, int oldVersion, 
		int newVersion) 
         {
        	 db.execSQL("drop table if exists "+ TABLE_NAME);
        	 onCreate(db);
		}
		}
	public long addFlash(Flash co)
	{
		ContentValues cv = new ContentValues();
		cv.put("name", co.getName());
		//---insert a name into the database---
		Log.d (TAG,"table name"+co.getName());
		// insert returns the new row's s_no, or -1 if the row could not be inserted.
		return mDb.insert(TABLE_NAME, null, cv);
				}
	/**
	 * Shared by every getFlash call; when c is null it still holds whatever an earlier call set,
	 * or null on the first call.
	 */
	Flash fl;
	public Flash getFlash(long s_no) {
		//---retrieves a particular name---
		  Cursor c = mDb.query(TABLE_NAME, new String[] { "name" }, "s_no="
					+ s_no, null, null, null, null, null);
			if (c == null) {
				System.out.println("error");
			} else {
				c.moveToFirst();
				fl = new Flash();
				fl.setName(c.getString(c.getColumnIndex("name")));
				Log.d(TAG, "table name" + c.getString(c.getColumnIndex("name")));
				c.close();

			}
			return fl;
	}
}

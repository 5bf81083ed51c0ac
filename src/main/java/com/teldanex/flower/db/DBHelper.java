/*
 * Opens or creates the local SQLite file holding the single drafts table. SQLiteOpenHelper calls
 * onCreate once, when the file does not yet exist, and the DAOs get connections through
 * getWritableDatabase and getReadableDatabase.
 */
package com.teldanex.flower.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 */

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "youmuyouyang.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file to decide whether
     * onUpgrade runs on an existing database.
     */
    private static final int DATABASE_VERSION = 1;
    String sql;
    SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //我们只用建一张表就行了：全部在一张表维护了
        sql = "CREATE TABLE [tb_publish_drafts] " +
                " ([id] INTEGER PRIMARY KEY AUTOINCREMENT," +
                " [user_id] TEXT ," +
                "   [pic_w] INTEGER," +
                " [pic_h] INTEGER ," +
                "[title] TEXT," +
                " [content] TEXT," +
                "[pic_arr] TEXT,[share_type] INTEGER," +
                " [location] TEXT,[location_time] TEXT," +
                " [lat] TEXT, [lon] TEXT" +
                ",[is_public] TEXT,[classify] INTEGER);";
        // These column names are what PublishDaoImpl's ContentValues keys and parseObj lookups
        // rely on.
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}

/*
 * Shared base for table DAOs: the constructor builds a DBHelper and lets the subclass set
 * TABLE_NAME, then delete, deleteAll and queryAll each open the database, work on that table and
 * close it again. Row mapping is left to the subclass's parseObj. Per-call state such as db,
 * mCursor, row and list lives in instance fields that each call overwrites.
 */
package com.teldanex.flower.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldanex.flower.dao.IBaseDao;
import com.teldanex.flower.db.DBHelper;
import com.teldanex.flower.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表操作基类，实现了一些基本的功能
 */
public abstract class BaseDAOAbs<T> implements IBaseDao<T> {

    protected DBHelper helper;
    protected SQLiteDatabase db;
    protected Context mContext;
    protected Cursor mCursor;
    protected ContentValues values;
    //表名
    protected  String TABLE_NAME;
    //影响/成功行数
    protected long row;
    List<T> list;
    T obj;


    //构造函数，实例化了Dbhelper
    BaseDAOAbs(Context conext) {
        mContext = conext;
        helper = new DBHelper(mContext);
        // Runs in the constructor because every operation builds its SQL from TABLE_NAME.
        setTable();
    }

    //抽象方法，设置对应表
    abstract void setTable();

    //将游标数据转成对象
    abstract T parseObj(Cursor mCursor);


    /**
     * 按ID删除数据
     *
     * @param id
     * @return
     */
    @Override
    public long delete(long id) {
        db = helper.getWritableDatabase();
        db.beginTransaction();
        row = db.delete(TABLE_NAME, "id=" + id, null);
        // Commits only when at least one row was removed; otherwise endTransaction rolls back,
        // which changes nothing since no row matched.
        if (row > 0) db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return row;
    }

    /**
     * 删除所有
     */
    @Override
    public void deleteAll() {
        LogUtil.debug(getClass(), "delete all: " + TABLE_NAME);
        db = helper.getWritableDatabase();
        db.beginTransaction();
        row = db.delete(TABLE_NAME, null, null);
        if (row > 0) db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 数据表全查询
     *
     * @return
     */
    @Override
    public List<T> queryAll() {
        list = new ArrayList<>();
        db = helper.getReadableDatabase();
        // Sorted by id descending, so the most recently inserted drafts come first.
        mCursor = db.query(TABLE_NAME, null, null, null, null, null, "id desc");
        // Each cursor row is mapped by the subclass's parseObj; an empty table yields an empty
        // list.
        while (mCursor != null && !mCursor.isClosed() && mCursor.moveToNext()) {
            list.add(parseObj(mCursor));
        }
        mCursor.close();
        db.close();
        return list;
    }


}

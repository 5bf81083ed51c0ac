/*
 * Reads and writes drafts in tb_publish_drafts, copying each PublishInfo getter into a same-named
 * column on insert, insertAll and update, and mapping columns back through parseObj on queries.
 * Every write opens a writable database, runs inside a transaction that commits only on a positive
 * result, then closes the database. Queries open a readable database, drain the cursor into a
 * list, then close both. The column keys here must match the table built in DBHelper.onCreate.
 */
package com.teldanex.flower.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.teldanex.flower.dao.IPublishDao;
import com.teldanex.flower.module.bean.PublishInfo;
import com.teldanex.flower.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿表操作
 */
public class PublishDaoImpl extends BaseDAOAbs<PublishInfo> implements IPublishDao {
    public PublishDaoImpl(Context conext) {
        super(conext);
    }

    /**
     * 插入数据
     */
    @Override
    public long insert(PublishInfo t) {
        // Opened per call and closed before returning, so no connection outlives the method.
        db = helper.getWritableDatabase();
        db.beginTransaction();
        values = new ContentValues();
        // The id column is never put, so SQLite's AUTOINCREMENT assigns it and any id already on
        // the PublishInfo is ignored on insert.
        values.put("user_id", t.getUser_id());
        values.put("pic_w", t.getW());
        values.put("pic_h", t.getH());
        values.put("title", t.getTitle());
        values.put("content", t.getContent());
        values.put("pic_arr", t.getPic_arr());
        values.put("share_type", t.getShare_type());
        values.put("location", t.getLocation());
        values.put("location_time", t.getLocation_time());
        values.put("lat", t.getLat());
        values.put("lon", t.getLon());
        values.put("is_public", t.getIs_public());
        values.put("classify", t.getClassify());
        // insert returns the new row id, or -1 on failure, so the row > 0 check below means the
        // insert succeeded.
        row = db.insert(TABLE_NAME, null, values);
        LogUtil.debug(getClass(), "insert " + t.getUser_id() + "_");
        if (row > 0) db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return row;
    }

    /**
     * 批量插入，在同一事务中执行
     *
     * @param ts
     * @return
     */
    @Override
    public long insertAll(List<PublishInfo> ts) {
        db = helper.getWritableDatabase();
        db.beginTransaction();
        // Reset because row is a shared field that may still hold a value from an earlier call.
        row = 0;
        //插入列表
        for (PublishInfo t : ts) {
            values = new ContentValues();
            values.put("user_id", t.getUser_id());
            values.put("pic_w", t.getW());
            values.put("pic_h", t.getH());
            values.put("title", t.getTitle());
            values.put("content", t.getContent());
            values.put("pic_arr", t.getPic_arr());
            values.put("share_type", t.getShare_type());
            values.put("location", t.getLocation());
            values.put("location_time", t.getLocation_time());
            values.put("lat", t.getLat());
            values.put("lon", t.getLon());
            values.put("is_public", t.getIs_public());
            values.put("classify", t.getClassify());
            // row is overwritten on each pass, so the method returns the id of the last inserted
            // draft, not a count; e.g. three drafts stored as ids 6, 7 and 8 return 8. A failure
            // leaves row at -1 and breaks out.
            row = db.insert(TABLE_NAME, null, values);
            //如果有一个错误，那么直接返回，事物进入EndTransaction
            if (row < 1) break;
        }
        // With an empty list the loop never runs, so row stays 0: nothing is committed and 0
        // is returned.
        if (row > 0) db.setTransactionSuccessful();
        // Rolls back every insert of this call unless the transaction was marked successful, so
        // the batch is all-or-nothing.
        db.endTransaction();
        db.close();
        return row;
    }


    @Override
    public long update(PublishInfo t) {
        db = helper.getWritableDatabase();
        db.beginTransaction();
        values = new ContentValues();
        values.put("user_id", t.getUser_id());
        values.put("pic_w", t.getW());
        values.put("pic_h", t.getH());
        values.put("title", t.getTitle());
        values.put("content", t.getContent());
        values.put("pic_arr", t.getPic_arr());
        values.put("share_type", t.getShare_type());
        values.put("location", t.getLocation());
        values.put("location_time", t.getLocation_time());
        values.put("lat", t.getLat());
        values.put("lon", t.getLon());
        values.put("is_public", t.getIs_public());
        values.put("classify", t.getClassify());
        // Matches on the draft's id and rewrites every mapped column; row is the number of rows
        // changed, 0 when no draft has that id, and then nothing is committed.
        row = db.update(TABLE_NAME, values, "id=" + t.getId(), null);
        if (row > 0) db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return row;
    }


    @Override
    public List<PublishInfo> queryAll() {
        return super.queryAll();
    }

    /**
     * 设置表名
     */
    @Override
    void setTable() {
        // Must match the table name created in DBHelper.onCreate.
        TABLE_NAME = "tb_publish_drafts";
    }

    /**
     * @param c 将游标指向的字段映射成对应类的实体
     * @return PublishInfo 实体
     */
    @Override
    PublishInfo parseObj(Cursor c) {
        // Columns are looked up by name, so the mapping does not depend on column order in select
        // *; obj is replaced for every row, so each list entry is a distinct object.
        obj = new PublishInfo();
        obj.setId(c.getLong(c.getColumnIndex("id")));
        obj.setUser_id(c.getString(c.getColumnIndex("user_id")));
        obj.setW(c.getInt(c.getColumnIndex("pic_w")));
        obj.setH(c.getInt(c.getColumnIndex("pic_h")));
        obj.setTitle(c.getString(c.getColumnIndex("title")));
        obj.setContent(c.getString(c.getColumnIndex("content")));
        obj.setPic_arr(c.getString(c.getColumnIndex("pic_arr")));
        obj.setShare_type(c.getInt(c.getColumnIndex("share_type")));
        obj.setLocation(c.getString(c.getColumnIndex("location")));
        obj.setLocation_time(c.getString(c.getColumnIndex("location_time")));
        obj.setLat(c.getString(c.getColumnIndex("lat")));
        obj.setLon(c.getString(c.getColumnIndex("lon")));
        obj.setIs_public(c.getString(c.getColumnIndex("is_public")));
        obj.setClassify(c.getInt(c.getColumnIndex("classify")));
        return obj;
    }

    @Override
    public List<PublishInfo> queryAllByUserId(long contactId) {
        return null;
    }

    /**
     * 按状态查询
     */
    @Override
    public List<PublishInfo> queryAllByShareType(int i) {
        list = new ArrayList<>();
        db = helper.getReadableDatabase();
        // share_type is concatenated straight into the SQL, and there is no ORDER BY, unlike
        // queryAll's id desc.
        mCursor = db.rawQuery("select * from " + TABLE_NAME + " where share_type=" + i, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the body never
        // runs and an empty list is returned.
        for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            list.add(parseObj(mCursor));
        }
        mCursor.close();
        db.close();
        return list;
    }

    /**
     * 按ID查询
     */
    public List<PublishInfo> queryAllByID(long i) {
        list = new ArrayList<>();
        db = helper.getReadableDatabase();
        // id is the primary key, so the list holds at most one draft.
        mCursor = db.rawQuery("select * from " + TABLE_NAME + " where id=" + i, null);
        for (mCursor.moveToFirst(); !mCursor.isAfterLast(); mCursor.moveToNext()) {
            list.add(parseObj(mCursor));
        }
        mCursor.close();
        db.close();
        return list;
    }


}

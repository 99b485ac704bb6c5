/*
 * Opens the SQLite file fsh.db through one shared helper and defines its schema: a Doctor table, a
 * per-user SearchHistory table, and im_msg_his and im_notice for chat messages and notices.
 * onCreate builds all four tables, and onUpgrade moves an older file forward step by step to
 * version 6. cleanUp only drops the shared reference.
 */
package com.uh.rdsp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uh.rdsp.util.DebugLog;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = DBHelper.class.getSimpleName();


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and the new
     * version the next time the database is opened.
     */
    private static final int Version = 6;

    private static DBHelper instance;

    /**
     * Synchronized so two threads cannot create two helpers; it keeps the application context so
     * the singleton does not hold on to the caller's context.
     */
    public synchronized static DBHelper getInstance(Context context){
        if(instance == null){
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context,"fsh.db", null, Version);
    }

    /**
     * Every statement uses IF NOT EXISTS, so onUpgrade can call this after dropping only some
     * tables and the remaining tables are left as they are.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建我的问诊表
        db.execSQL("CREATE TABLE IF NOT EXISTS Doctor (id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "doctorId INTEGER, state INTEGER"+",time varchar(100));");
        //创建搜索历史表
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT,"+"value varchar(100),userid varchar(100),doc_userid varchar(100),img_head varchar(100),hospital varchar(100),depart varchar(100),date varchar(100));");
        //创建聊天记录表、消息通知表（消息、聊天界面使用）
        db.execSQL("CREATE TABLE IF NOT EXISTS im_msg_his ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [content] NVARCHAR, [img_head] NVARCHAR, [name] NVARCHAR, [msg_from] NVARCHAR, [msg_to] NVARCHAR, [msg_time] TEXT, [msg_type] INTEGER, [is_send] INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS im_notice ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [type] INTEGER, [title] NVARCHAR, [content] NVARCHAR, [notice_from] NVARCHAR, [notice_to] NVARCHAR, [notice_time] TEXT, [status] INTEGER);");
        DebugLog.debug(TAG, "onCreate success");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are not exclusive: a file at version 3 runs the blocks for below 4, 5 and 6
        // in that order, each relying on the table shape the previous one left.
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE im_msg_his ADD COLUMN [is_send] INTEGER");
        }
        if (oldVersion < 4) {
            //为搜索记录表添加userid字段
            db.execSQL("ALTER TABLE SearchHistory RENAME TO SearchHistory_temp");
            db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT,"+"value varchar(100),userid varchar(100),doc_userid varchar(100),img_head varchar(100),hospital varchar(100),depart varchar(100));");
            // Only the search text survives the rebuild; userid and the other new columns are
            // filled with empty strings for old rows.
            db.execSQL("insert into SearchHistory(value ,userid ,doc_userid ,img_head,hospital,depart) select value ,\"\" ,\"\" ,\"\",\"\",\"\" from SearchHistory_temp");
            db.execSQL("DROP TABLE SearchHistory_temp");
        }
        if (oldVersion < 5) {
            //为搜索记录表添加date字段
            db.execSQL("ALTER TABLE SearchHistory RENAME TO SearchHistory_temp");
            db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT,"+"value varchar(100),userid varchar(100),doc_userid varchar(100),img_head varchar(100),hospital varchar(100),depart varchar(100),date varchar(100));");
            // Old rows get an empty date, which sorts after any non-empty text under order by date
            // desc.
            db.execSQL("insert into SearchHistory(value ,userid ,doc_userid ,img_head,hospital,depart,date) select value ,userid ,doc_userid ,img_head,hospital,depart,\"\" from SearchHistory_temp");
            db.execSQL("DROP TABLE SearchHistory_temp");
        }
        if (oldVersion < 6) {
            //删除不再使用的表
            db.execSQL("DROP TABLE ChatHistory");
            db.execSQL("DROP TABLE my_doctor");
            db.execSQL("DROP TABLE im_msg_his");
            db.execSQL("DROP TABLE im_notice");
            // Recreates the dropped IM tables empty with current columns, while Doctor and
            // SearchHistory already exist and are kept.
            onCreate(db);
        }
        DebugLog.debug(TAG, "onUpgrade success");
    }

    /**
     * Does not close the database; DBManager.cleanUp closes it before calling this, and the next
     * getInstance builds a new helper.
     */
    public static void cleanUp() {
        instance = null;
    }
}

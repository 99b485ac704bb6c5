package com.uh.rdsp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.uh.rdsp.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one writable database taken from DBHelper and shared by every caller.
 */
public class DBManager {

        private static final String TAG = DBManager.class.getSimpleName();

        private SQLiteDatabase db;

        private static DBManager instance;

        private DBManager(){

        }

        private void openDatabase(Context context){
            if (db == null || !db.isOpen()) {
                db = DBHelper.getInstance(context).getWritableDatabase();
            }
        }

        /**
         * Every call reopens the database if it was closed, so callers should fetch the instance
         * through here rather than keep an old one.
         */
        public synchronized static DBManager getInstance(Context context){
            if(instance == null){
                instance = new DBManager();
            }
            instance.openDatabase(context.getApplicationContext());
            return instance;
        }

        //变更我的问诊表
    public void insertQuestion(int doctorId, int state, String time) {
        db.execSQL("insert into  Doctor (doctorId,state,time) values (?,?,?)", new Object[] { doctorId, state, time });
    }
    //插入搜索记录
    public void insertSerachHistory(String value,String userid, String date) {
        // doc_userid, img_head, hospital and depart stay null for rows added here.
        db.execSQL("insert into  SearchHistory (value,userid,date) values (?,?,?)", new Object[] { value, userid, date});
        DebugLog.debug(TAG, " insert success");
    }
    //按照日期查询最新的搜索记录
    public List<String> querySearchHistory(String userid) {
        List<String> datas = new ArrayList<>();
        // A null userid becomes the text "null" through String.valueOf. Dates are compared as
        // text, so their format decides the order.
        Cursor cursor = db.rawQuery("SELECT * FROM SearchHistory where userid=? order by date desc", new String[] { String.valueOf(userid) });
        while (cursor.moveToNext()) {
            DebugLog.debug(TAG,cursor.getString(cursor.getColumnIndex("value")));
            datas.add(cursor.getString(cursor.getColumnIndex("value")));
        }
        if(cursor != null){
            cursor.close();
        }
        return datas;
    }
    //查询数据库中是否已存在此条记录
    public int querySearchHistoryFromCondition(String value,String userid) {
        int result = 0;
        Cursor cursor = null;
        try {
            // The result is 0 when no row matches or the query throws.
            cursor = db.rawQuery("SELECT count(*) FROM SearchHistory where value = ? and userid=?", new String[] { String.valueOf(value), String.valueOf(userid) });
            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    //清空搜索记录
    public boolean ClearSearchHistory(String table, String userid) {
        int num = 0;
        // Only the given user's rows in the named table are deleted. It returns false when none
        // existed.
        num = db.delete(table , "userid=?",  new String[] { userid });
        DebugLog.debug(TAG, "清空:"+num);
        return num > 0;
    }

        public DoctorInfo queryFansInfos(int doctorId) {
        DoctorInfo doc = null;
        // Only the first matching row is used. It returns null when the doctor has no record.
        Cursor cursor = db.rawQuery(
                "SELECT * FROM Doctor where doctorId = "+doctorId,
                null);
        if (cursor.moveToFirst()) {
            doc = new DoctorInfo();
            doc.setDoctorId(cursor.getInt(cursor.getColumnIndex("doctorId")));
            doc.setState(cursor.getInt(cursor.getColumnIndex("state")));
            doc.setTime(cursor.getString(cursor.getColumnIndex("time")));
        }
        cursor.close();
        return doc;
    }

    public int getCount(int doctorId){
        int count = 0;
        String sql = "select count(*) from Doctor where doctorId="+doctorId;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if(cursor.moveToFirst())
            //Cursor对象转int类型
            count = Integer.parseInt(cursor.getString(cursor.getColumnIndex("count(*)")));
        if(cursor != null){
            cursor.close();
        }
        return count;
    }

    public void updateSearchHistory(String date,String value,String userid){
        ContentValues values = new ContentValues();
        values.put("date",date);
        // Only existing rows get a new date; no row is inserted when nothing matches.
        int i = db.update("SearchHistory", values, "value=? and userid=?", new String[] {value, userid });
        DebugLog.debug(TAG,"updateSearchHistory:"+i);
    }

    //删除搜索记录中与该值相同的记录
    public boolean deleteSearchHistory(String value) {
        boolean result = true;
        // This deletes matching values for every user, not just one.
        if(db.delete("SearchHistory", "value=?", new String[] { value }) > 0){
            DebugLog.debug(TAG," delete success");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The database is closed and both singletons are cleared, so the next getInstance opens a new
     * connection.
     */
    public void cleanUp() {
        db.close();
        db = null;
        instance = null;
        DBHelper.cleanUp();
    }
}

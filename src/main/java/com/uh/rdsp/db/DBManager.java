/*
 * Gives the app one object that holds a writable database from DBHelper and wraps the SQL for it.
 * It stores and lists search history per user, records Doctor rows, and saves and pages chat
 * messages together with their notice counts. getInstance reopens the database whenever it is
 * closed, so the manager works again after cleanUp. All methods use the shared db field on the
 * caller's thread.
 */
package com.uh.rdsp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.uh.rdsp.push.ChartHisBean;
import com.uh.rdsp.push.IMMessage;
import com.uh.rdsp.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

        private static final String TAG = DBManager.class.getSimpleName();

        /**
         * Shared by every method; null between cleanUp and the next getInstance.
         */
        private SQLiteDatabase db;

        private static DBManager instance;

        private DBManager(){

        }

        private void openDatabase(Context context){
            // Replaces a handle that was never set or has been closed, instead of reusing it.
            if (db == null || !db.isOpen()) {
                db = DBHelper.getInstance(context).getWritableDatabase();
            }
        }

        /**
         * Synchronized so only one manager is created; the database state is checked on every
         * call, not just the first.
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
        // There is no uniqueness check, so the same doctorId can be inserted more than once, each
        // row with a new id.
        db.execSQL("insert into  Doctor (doctorId,state,time) values (?,?,?)", new Object[] { doctorId, state, time });
    }
    //插入搜索记录
    public void insertSerachHistory(String value,String userid, String date) {
        // doc_userid, img_head, hospital and depart are left NULL for new rows.
        db.execSQL("insert into  SearchHistory (value,userid,date) values (?,?,?)", new Object[] { value, userid, date});
        DebugLog.debug(TAG, " insert success");
    }
    //按照日期查询最新的搜索记录
    public List<String> querySearchHistory(String userid) {
        List<String> datas = new ArrayList<>();
        // Dates are compared as text, so they must be stored in a form that sorts correctly as
        // text; String.valueOf turns a null userid into the text "null".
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
            // Any query error is printed and the method returns 0, the same result as no match.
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
        // The table is chosen by the caller, but only rows of this userid are deleted; false also
        // covers a user with nothing to delete.
        num = db.delete(table , "userid=?",  new String[] { userid });
        DebugLog.debug(TAG, "清空:"+num);
        return num > 0;
    }

        public DoctorInfo queryFansInfos(int doctorId) {
        DoctorInfo doc = null;
        // Only the first matching row is used; null when the doctor has no row.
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
        // The count is read by its column name "count(*)" as a string and parsed, so the query
        // text and the lookup must stay in step.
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
        // Changes the date of every row with this value for the user; nothing is inserted when no
        // row matches.
        int i = db.update("SearchHistory", values, "value=? and userid=?", new String[] {value, userid });
        DebugLog.debug(TAG,"updateSearchHistory:"+i);
    }

    //删除搜索记录中与该值相同的记录
    public boolean deleteSearchHistory(String value) {
        boolean result = true;
        // Matches rows of every user, since the condition has no userid; false means no row had
        // this value.
        if(db.delete("SearchHistory", "value=?", new String[] { value }) > 0){
            DebugLog.debug(TAG," delete success");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Closes the database and clears both singletons; calling a method on a kept reference before
     * the next getInstance would use the null db.
     */
    public void cleanUp() {
        db.close();
        db = null;
        instance = null;
        DBHelper.cleanUp();
    }

    /*
      IM相关数据库（im_msg_his 聊天记录，im_notice 消息通知）
     */

    /** 聊天记录 -- 文本消息 插入数据库中 */
    public long saveIMMessage(IMMessage imMessage) {
        ContentValues values = new ContentValues();
        // 数据的空值判断
        if (!TextUtils.isEmpty(imMessage.getContent())) {
            values.put("content", imMessage.getContent());
        }
        if (!TextUtils.isEmpty(imMessage.getFromSubJid())) {
            values.put("msg_from", imMessage.getFromSubJid());
        }
        if (!TextUtils.isEmpty(imMessage.getImg_head())) {
            values.put("img_head", imMessage.getImg_head());
        }
        if (!TextUtils.isEmpty(imMessage.getName())) {
            values.put("name", imMessage.getName());
        }
        values.put("is_send", imMessage.getIs_send());
        values.put("msg_to", imMessage.getMsg_to());
        values.put("msg_type", imMessage.getMsgType());
        values.put("msg_time", imMessage.getTime());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return db.insert("im_msg_his", null, values);
    }

    // 查询最近聊天的人
    public List<ChartHisBean> getRecentContactsWithLastMsg(String userId) {
        List<ChartHisBean> beanlist = new ArrayList<ChartHisBean>();
        // 每个发送者取最后一条消息
        Cursor c = db.rawQuery("select m.[_id],m.[content],m.[msg_time],m.[name],m.[img_head],m.msg_from from im_msg_his  m join (select msg_from,max(msg_time) as time from im_msg_his group by msg_from) as tem  on  tem.time=m.msg_time and tem.msg_from=m.msg_from where msg_to=? order by time desc", new String[]{userId + ""});
        while (c.moveToNext()) {
            ChartHisBean im = new ChartHisBean();
            im.setId(c.getString(c.getColumnIndex("_id")));
            im.setContent(c.getString(c.getColumnIndex("content")));
            im.setFrom(c.getString(c.getColumnIndex("msg_from")));
            im.setNoticeTime(c.getString(c.getColumnIndex("msg_time")));
            im.setImg_head(c.getString(c.getColumnIndex("img_head")));
            im.setName(c.getString(c.getColumnIndex("name")));
            beanlist.add(im);
        }
        c.close();
        // Runs one count query per contact, after the list cursor is closed.
        for (ChartHisBean bean : beanlist) {
            // 该发送者未读的聊天通知数
            bean.setNoticeSum(getCount("select _id from im_notice where status=? and type=? and notice_from=?", new String[]{"1", "3", bean.getFrom()}));
        }
        return beanlist;
    }

    public void updateStatusByFrom(String from, Integer status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Updates every notice from this sender; from + "" turns a null sender into the text
        // "null".
        db.update("im_notice", values, "notice_from=?", new String[]{from + ""});
    }

    public List<IMMessage> getMessageListByFrom(String from, String to, int page, int pageSize) {
        List<IMMessage> immlist = new ArrayList<IMMessage>();
        // page 从 1 开始，最新的在前
        Cursor cursor = db.rawQuery("select content,msg_from, name,img_head,msg_type,msg_time from im_msg_his where msg_from=? and msg_to=? order by msg_time desc limit ? , ? ", new String[]{from + "", to, (page - 1) * pageSize + "", pageSize + ""});
        while (cursor.moveToNext()) {
            IMMessage im = new IMMessage();
            im.setContent(cursor.getString(cursor.getColumnIndex("content")));
            im.setFromSubJid(cursor.getString(cursor.getColumnIndex("msg_from")));
            im.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
            im.setTime(cursor.getString(cursor.getColumnIndex("msg_time")));
            im.setImg_head(cursor.getString(cursor.getColumnIndex("img_head")));
            im.setName(cursor.getString(cursor.getColumnIndex("name")));
            immlist.add(im);
        }
        cursor.close();
        return immlist;
    }

    public int getChatCountWithSb(String who) {
        int count = 0;
        // A null or empty name returns 0 without querying.
        if (!TextUtils.isEmpty(who)) {
            count = getCount("select _id,content,msg_from msg_type  from im_msg_his where msg_from=?", new String[]{who + ""});
        }
        return count;
    }

    /**
     * 通过sql语句，得到该sql语句查询的数据总量
     */
    private int getCount(String sql, String[] selectionArgs) {
        // Wrapping the query as a subquery lets any select be counted with its own arguments;
        // finally closes the cursor after the value is read.
        Cursor cursor = db.rawQuery("select count(*) from (" + sql + ")", selectionArgs);
        try {
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}

/*
 * Gives the app one shared data-access object over the writable database from DBHelper, with
 * methods for the Doctor, SearchHistory, ChatHistory, my_doctor, im_msg_his and im_notice tables.
 * getInstance must be called before any query, because it opens or reopens the database field that
 * every other method uses; cleanUp closes it and clears both singletons. Reads walk a Cursor into
 * beans or lists, and counts wrap a query in select count(*). Inserts either bind Object arrays or
 * build ContentValues that leave out empty strings, so those columns stay NULL.
 */
package com.uh.jiankangtaiyuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.uh.jiankangtaiyuan.bean.AfterAdvisory;
import com.uh.jiankangtaiyuan.bean.myDoctorSingleResult;
import com.uh.jiankangtaiyuan.push.ChartHisBean;
import com.uh.jiankangtaiyuan.push.IMMessage;
import com.uh.jiankangtaiyuan.push.Notice;
import com.uh.jiankangtaiyuan.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

	/** 数据库对象 */
	private SQLiteDatabase database = null;
	private static DBManager instance = null;
	private static final String logTag = DBManager.class.getSimpleName();

	private DBManager() {

	}

	/** 打开数据库 */
	private void openDatabase(Context context) {
		// Reopens when the field is null or the database was closed elsewhere, so each getInstance
		// call leaves a usable handle.
		if ((null == this.database) || (!this.database.isOpen())) {
			this.database = DBHelper.getInstance(context).getWritableDatabase();
		}
	}

	/** 单例 */
	public static synchronized DBManager getInstance(Context context) {
		if (null == instance) {
			instance = new DBManager();
		}
		// Runs on every call, not only the first, which is what recovers the handle after a close.
		DBManager.instance.openDatabase(context.getApplicationContext());
		return instance;
	}


	/** 问过的医生插入缓存中 */
	public void insertQuestion(int doctorId, int state, String time) {		
		// Values are bound through placeholders. Each call adds a new row even for a doctorId
		// already stored, and queryDoctorId and getCount count those rows.
		database.execSQL("insert into  Doctor (doctorId,state,time) values (?,?,?)",
				new Object[] { doctorId, state, time });
	}
	
	public void insertDoctorHistory(AfterAdvisory.ResultEntity.MydoctorEntity doctor) {
		database.execSQL("insert into  ChatHistory (doctorId,phone,doctorname,doctorrank,pictureurl,hospitalname,deptname) values (?,?,?,?,?,?,?)",
				new Object[] { doctor.getId(), doctor.getPhone(), doctor.getDoctorname(),doctor.getDoctorrank(),doctor.getPictureurl(),doctor.getHospitalname(),doctor.getDeptname()});
		DebugLog.debug(logTag, " insert success");
	}

	/** 搜索内容插入数据库中 */
	public void insertSerachHistory(String value, String userid, String date) {
		// Only value, userid and date are written; the other SearchHistory columns stay NULL.
		database.execSQL("insert into  SearchHistory (value,userid,date) values (?,?,?)",
				new Object[] { value, userid, date });
		DebugLog.debug(logTag, " insert success");
	}

	/** 查询问过的医生插入缓存中所有的记录id */
	public Cursor queryQuestion() {
		return database.rawQuery("SELECT * FROM Doctor", null);
	}
	
	/**
	 * 
	 * 查询所有搜索内容
	 *
	 */
	
	public List<String> querySearchHistory(String userid){
		List<String> list=new ArrayList<String>();
		// userid+"" turns a null id into the text null. date is a text column, so rows sort by
		// string comparison, which is chronological only if every date uses the same
		// most-significant-first format.
		Cursor c = database.rawQuery("SELECT * FROM SearchHistory where userid=? order by date desc", new String[]{userid+""});
		while (c.moveToNext()) {
			DebugLog.debug(logTag, c.getString(c.getColumnIndex("value")));
			list.add(c.getString(c.getColumnIndex("value")));
		}
		if (c != null) {
			c.close();
		}
		return list;
	}
	
	
	/**
	 * 查询搜索条件得记录数量
	 *
	 */
	
	public int querySearchHistoryFromCondition(String value, String userid){
		Cursor c = null;
		int count=0;
		try {
			// Returns 0 both when nothing matches and when the query throws; it matches on the
			// same value and userid pair that updateSearchHistory updates.
			c = database.rawQuery("SELECT count(*) FROM SearchHistory where value = ? and userid=?", new String[]{value+"", userid+""});
			if (c.moveToNext()) {
				count = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (c != null) {
				c.close();
			}
		}
		return count;
	}
	
	public boolean ClearSearchHistory(String tableName, String userid){
		//总共删除的行数
		int deleteCount = database.delete(tableName, "userid=?", new String[]{userid});

		DebugLog.debug(logTag, "清空:" + deleteCount);
		boolean b = (deleteCount > 0);
		return b;
	}

	/**
	 * 按医生id查询问过的医生记录
	 * 
	 * @param doctorId
	 * @return
	 */
	public DoctorInfo queryFansInfos(int doctorId) {
		Cursor c = null;
		DoctorInfo doctorInfo =null;
		// doctorId is an int, so concatenation puts only a number into the SQL. Only the first
		// matching row is read; with no match, null is returned.
		c = database.rawQuery("SELECT * FROM Doctor where doctorId = " + doctorId,		null);
		if (c.moveToFirst()) {
			doctorInfo = new DoctorInfo();
			doctorInfo.setDoctorId(c.getInt(c.getColumnIndex("doctorId")));
			doctorInfo.setState(c.getInt(c.getColumnIndex("state")));
			doctorInfo.setTime(c.getString(c.getColumnIndex("time")));
		}
		return doctorInfo;
	}

	// 查找数据

	public int queryDoctorId(int doctorId) {
		Cursor c = database.rawQuery(
			"SELECT Count(*) FROM Doctor where doctorId = " + doctorId,
				null);
		// A count query yields one row; the 0 fallback covers only an empty cursor.
		int count = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return count;
	}
	
	/**
	 * 得到和该医生聊过几次
	 *
	 */
	public int getCount(int doctorId) {
		int count = 0;
		String countSql = "select count(*) from Doctor where doctorId=" + doctorId;
		Cursor cursor = database.rawQuery(countSql, new String[] {});
		if (cursor.moveToFirst()) {
			// Reads the count by its column name count(*) as a string and parses it; the result
			// matches queryDoctorId for the same id.
			count = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("count(*)")));
		}
		if (cursor != null) {
			cursor.close();
		}
		return count;
	}
	
	
	    // 更新数据	
		public void updateSearchHistory(String date,String value,String userid){
			ContentValues values=new ContentValues();
			values.put("date", date);
			// Rewrites the date on every row with this value for this user, so duplicate entries
			// of one search all move together.
			int update = database.update("SearchHistory", values, "value=? and userid=?", new String[]{value,userid});
			DebugLog.debug(logTag, "updateSearchHistory:"+update);
		}
		
		/*
		  IM相关数据库	 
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
			// These four columns are always written; is_send is what getoffLineMsg and
			// UpdateOffLineState select on.
			values.put("is_send", imMessage.getIs_send());
			
			values.put("msg_to", imMessage.getMsg_to());
			values.put("msg_type", imMessage.getMsgType());
			values.put("msg_time", imMessage.getTime());

			
			// Returns the new _id, or -1 if the insert fails.
			return database.insert("im_msg_his", null, values);
			
		}
		/** 聊天医生数据 插入数据库中 */
		public long savemyDoctor(myDoctorSingleResult.myDoctorSingleResultBean mydoctormessage) {
			ContentValues values = new ContentValues();
			// 数据的空值判断
			if (!TextUtils.isEmpty(""+mydoctormessage.getId())) {
				values.put("id", mydoctormessage.getId());
			}
			if (!TextUtils.isEmpty(mydoctormessage.getPhone())) {
				values.put("phone", mydoctormessage.getPhone());
			}
			if (!TextUtils.isEmpty(mydoctormessage.getDoctorname())) {
				values.put("doctorname", mydoctormessage.getDoctorname());
			}
			if (!TextUtils.isEmpty(mydoctormessage.getDoctorrank())) {
				values.put("doctorrank", mydoctormessage.getDoctorrank());
			}
			
			values.put("sn1", mydoctormessage.getSn1());
			
			values.put("state", mydoctormessage.getState());
			values.put("userid", mydoctormessage.getUserid());
			values.put("pictureurl", mydoctormessage.getPictureurl());
			values.put("hospitalname", mydoctormessage.getHospitalname());
			
			values.put("type", mydoctormessage.getType());
			values.put("deptname", mydoctormessage.getDeptname());
		
			return database.insert("my_doctor", null, values);
		}
		
		
		
		
		/** 系统通知 -- 插入数据库中 */
		public long saveNotice(Notice not) {
			ContentValues values = new ContentValues();
			// 数据的空值判断
			if (!TextUtils.isEmpty(not.getTitle())) {
				values.put("title", not.getTitle());
			}
			if (!TextUtils.isEmpty(not.getContent())) {
				values.put("content", not.getContent());
			}
			if (!TextUtils.isEmpty(not.getTo())) {
				values.put("notice_to", not.getTo());
			}
			if (!TextUtils.isEmpty(not.getFrom())) {
				values.put("notice_from", not.getFrom());
			}			
			// The status written here is what getNoReadMsg and the per-sender counts in
			// getRecentContactsWithLastMsg filter on; both count rows with status 1.
			values.put("type", not.getNoticeType());
			values.put("status", not.getStatus());
			values.put("notice_time", not.getNoticeTime());

			return database.insert("im_notice", null, values);
		}

		/**  查询离线消息
		 * 
		 * @return
		 */
		public List<IMMessage> getoffLineMsg () {
			List<IMMessage> offLineList = new ArrayList<IMMessage>();
			Cursor c = database.rawQuery(
					"select * from im_msg_his where is_send=0",null);
			while (c.moveToNext()) {
				IMMessage im = new IMMessage();
				im.setContent(c.getString(c.getColumnIndex("content")));
				im.setFromSubJid(c.getString(c.getColumnIndex("msg_from")));
				im.setImg_head(c.getString(c.getColumnIndex("img_head")));
				im.setName(c.getString(c.getColumnIndex("name")));
				im.setMsgType(c.getInt(c.getColumnIndex("msg_type")));				
				im.setTime(c.getString(c.getColumnIndex("msg_time")));
				offLineList.add(im);
			}
			c.close();
			return offLineList;
		}
		

		/**  更新离线消息的发送状态
		 * 
		 * @param is_send
		 */
		public void UpdateOffLineState (int is_send) {
			ContentValues values=new ContentValues();
			values.put("is_send", is_send);
			// Changes only rows still at 0, so calling this with a non-zero value after
			// getoffLineMsg keeps the same rows from being returned again.
			database.update("im_msg_his", values, "is_send=?", new String[]{"0"});
		}
		
		
		
		/*
		 * 其他操作 
		 */

		public boolean deleteSearchHistory(String _id) {
			boolean isDelete = false;
			// The argument is compared with the value column, not an id, and the delete is not
			// limited to one user, so every matching search text is removed.
			int deleteCount = database.delete("SearchHistory", "value=?", new String[]{_id});
			if (deleteCount > 0) {
				DebugLog.debug(logTag, " delete success");
				isDelete = true;
			}
			return isDelete;
		}
		
		public Integer getCount2(String sql, String[] strs) {
			try {
				// Wraps the caller's query as a subquery, so select _id from im_notice where ...
				// becomes select count(*) from (select _id from im_notice where ...) and counts
				// the rows that query would return; any error gives 0.
				sql = "select count(*) from (" + sql + ")";
				Cursor c = database.rawQuery(sql, strs);
				while (c.moveToNext()) {
					int ic = c.getInt(0);
					c.close();
					return ic;
				}
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}	
		// 查询最近聊天的人
		public List<ChartHisBean> getRecentContactsWithLastMsg(String userId){
			List<ChartHisBean> beanlist=new ArrayList<ChartHisBean>();
			// The inner query finds, per sender, the largest msg_time across all recipients.
			// Joining back on sender and that time picks the latest message, and only then is
			// msg_to filtered. Two messages from one sender with the same latest time both appear.
			// msg_time is text, so max and the ordering compare strings.
			Cursor c=database.rawQuery("select m.[_id],m.[content],m.[msg_time],m.[name],m.[img_head],m.msg_from from im_msg_his  m join (select msg_from,max(msg_time) as time from im_msg_his group by msg_from) as tem  on  tem.time=m.msg_time and tem.msg_from=m.msg_from where msg_to=? order by time desc", new String[]{userId+""});
			while(c.moveToNext()){
				ChartHisBean im =new ChartHisBean();
				im.setId(c.getString(c.getColumnIndex("_id")));
				im.setContent(c.getString(c.getColumnIndex("content")));
				im.setFrom(c.getString(c.getColumnIndex("msg_from")));
				im.setNoticeTime(c.getString(c.getColumnIndex("msg_time")));
				im.setImg_head(c.getString(c.getColumnIndex("img_head")));
				im.setName(c.getString(c.getColumnIndex("name")));
				beanlist.add(im);
			}for(ChartHisBean bean:beanlist){
				// Runs one count query per contact, counting that sender's im_notice rows with
				// status 1 and type 3.
				bean.setNoticeSum(getCount2("select _id from im_notice where status=? and type=? and notice_from=?",new String[]{"1","3",bean.getFrom()}));
			}
			return beanlist;
		}	
		
		public void updateStatusByFrom(String from,Integer status){
			ContentValues values=new ContentValues();
			values.put("status", status);
			// Sets the status of every notice from this sender; from+"" turns null into the text
			// null.
			database.update("im_notice", values, "notice_from=?", new String[]{from+""});
		}
	
		public List<IMMessage> getMessageListByFrom(String from,String to, int page, int pageSize){
			List<IMMessage> immlist=new ArrayList<IMMessage>();
			// page is 1-based. Page 3 with pageSize 20 gives offset (3-1)*20 = 40 and limit 20,
			// which is the 41st to 60th messages, newest first.
			Cursor cursor = database.rawQuery("select content,msg_from, name,img_head,msg_type,msg_time from im_msg_his where msg_from=? and msg_to=? order by msg_time desc limit ? , ? ", new String[]{from+"",to, (page - 1) * pageSize+"", pageSize+""});
			while (cursor.moveToNext()) {
				IMMessage im =new IMMessage();
				im.setContent(cursor.getString(cursor.getColumnIndex("content")));
				im.setFromSubJid(cursor.getString(cursor.getColumnIndex("msg_from")));
				im.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
				im.setTime(cursor.getString(cursor.getColumnIndex("msg_time")));
				im.setImg_head(cursor.getString(cursor.getColumnIndex("img_head")));
				im.setName(cursor.getString(cursor.getColumnIndex("name")));
				immlist.add(im);
			}
			return immlist;
		}
		// 删除聊天记录
		public void deleteMessageHistory(String from) {
			// Removes every message from this sender, whoever it was sent to.
			int deleteCount = database.delete("im_msg_his", "msg_from=?", new String[]{from});
			if(deleteCount>=0){
				DebugLog.debug(logTag, "deleteMessageHistory：删除完成");
			}else{
				DebugLog.debug(logTag, "deleteMessageHistory：删除失败");
			}
		}
		// 根据id查找 医生的主页面
			public myDoctorSingleResult.myDoctorSingleResultBean getMessageByFrom(String from){
				// Matches the userid column, not id. Only userid, pictureurl and doctorname are
				// filled, and null is returned when no row matches.
				Cursor cursor=database.rawQuery("select * from my_doctor where userid=? ", new String[]{from});
				if(cursor.moveToFirst()){
					myDoctorSingleResult.myDoctorSingleResultBean result=new myDoctorSingleResult.myDoctorSingleResultBean();
					result.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
					result.setPictureurl(cursor.getString(cursor.getColumnIndex("pictureurl")));
					result.setDoctorname(cursor.getString(cursor.getColumnIndex("doctorname")));
					cursor.close();
					return result;
				}
				return null;
				
			}
			public int getChatCountWithSb(String who) {
				int count = 0;
				// An empty or null who gives 0 without querying; otherwise this counts the
				// sender's messages through the String overload of getCount.
				if (!TextUtils.isEmpty(who)){
					count = getCount("select _id,content,msg_from msg_type  from im_msg_his where msg_from=?",	new String[] { who + "" });
				}
				return count;
			}
		
		/**
		 * 通过sql语句，得到该sql语句查询的数据总量，并不是一个简单的 select count(*)from table的东东。
		 * @param sql          通过sql语句查询数据
		 * @param selectionArgs 条件参数
		 * @return                sql语句查询数据的总数
		 */
		public Integer getCount(String sql,String[] selectionArgs){
			Cursor cursor=null;
			try {
			// Uses the same subquery wrapping as getCount2; a failing query or an empty cursor
			// returns 0.
			sql="select count(*) from ("+sql+")"; //所使用的sql语句是 Select count(*) from *****
			cursor = database.rawQuery( sql, selectionArgs );
			  if ( cursor.moveToNext())//得到总条数
			   {
				return cursor.getInt(0); 
			   }
			  	
			} catch (Exception e) {
				e.printStackTrace();
			}
			 return 0;
		}
		
		
		public int getNoReadMsg() {
			int count = 0;
			Cursor cursor = null;
			try {
				// Counts status 1 notices of every type and sender; updateStatusByFrom is what
				// moves a sender's notices to another status.
				String sql = "select count(*) from im_notice where status=1";
				cursor = database.rawQuery(sql, null);
				if (cursor.moveToNext()) {
					count = cursor.getInt(0);
     			  }
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					if (cursor != null) {
					cursor.close();
				}
			}			
			return count;
		}
		
	
		
		
	// 关闭数据库、清空引用
	public void cleanUp() {
		// Closes the shared connection and clears both singletons. A DBManager reference kept from
		// before now has a null database, so callers must fetch a new one through getInstance.
		database.close();
		database = null;
		instance = null;
		DBHelper.cleanUp();
	}

}

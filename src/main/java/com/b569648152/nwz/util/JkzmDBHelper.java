/*
 * Keeps a local database of users, devices, health measurements, messages, reading items, alerts
 * and summary rows, and syncs it with an HTTP server. Local primary keys come from per-table
 * counters in TblsID through allocateId. Rows that came from the server carry a positive recordId,
 * which is used to skip duplicates. Upload methods load one row, build form fields with a token
 * that is the MD5 of the owner's phone, and hand them to postToServer; its callback writes sync=2
 * and the server recordid back into the row. Download methods post a request, turn each element of
 * the reply's "list" array into an entity, and store it through the same set* methods, moving the
 * LastID high-water mark that getRecordId sends on the next request.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.util.Log;

import com.b569648152.nwz.entity.Area;
import com.b569648152.nwz.entity.BandActivity;
import com.b569648152.nwz.entity.BandHeartRate;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.entity.Feedback;
import com.b569648152.nwz.entity.Fetal;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Info;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.LastData;
import com.b569648152.nwz.entity.Msg;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.NibWave;
import com.b569648152.nwz.entity.Read;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.SpO2Wave;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.entity.Urine;
import com.b569648152.nwz.entity.Warn;
import com.b569648152.nwz.entity.Week;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every member is static, and all persistent state lives in tables reached
 * through SqlUtils, including the TblsID id counters and the LastID download marks that several
 * methods share.
 */
public final class JkzmDBHelper {
	/**
	 * toUser reads these columns by name. userInsertSql and userUpdateSql both put id in the last
	 * position, so setUser can bind one 32-value array to either statement.
	 */
	private static String userSelectSql = "select id,name,phone,sex,birthday,cardNo,headIcon,userId,doctorId,areaId,groupId,groupName,memNum,height,weight,stepsGoal,bandAddress,scaleAddress,bpmAddress,bgmAddress,fetalAddress,expectDate,healthLevel,remainTimes,remainDays,expireDate,deviceState,deviceSn,needSms,needMsg,sync,address from User";
	/**
	 * Parameter order must match the vals array built in setUser. Indices 15 to 19 are the five
	 * device address columns, which setUser may replace with stored values.
	 */
	private static String userInsertSql = "insert into User(name,phone,sex,birthday,cardNo,headIcon,userId,doctorId,areaId,groupId,groupName,memNum,height,weight,stepsGoal,bandAddress,scaleAddress,bpmAddress,bgmAddress,fetalAddress,expectDate,healthLevel,remainTimes,remainDays,expireDate,deviceState,deviceSn,needSms,needMsg,sync,address,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Same column order as userInsertSql, ending with "where id=?", so the array whose last
	 * element is the id fits both statements.
	 */
	private static String userUpdateSql = "update User set name=?,phone=?,sex=?,birthday=?,cardNo=?,headIcon=?,userId=?,doctorId=?,areaId=?,groupId=?,groupName=?,memNum=?,height=?,weight=?,stepsGoal=?,bandAddress=?,scaleAddress=?,bpmAddress=?,bgmAddress=?,fetalAddress=?,expectDate=?,healthLevel=?,remainTimes=?,remainDays=?,expireDate=?,deviceState=?,deviceSn=?,needSms=?,needMsg=?,sync=?,address=? where id=?";
	private static String deviceSelectSql = "select id,userId,name,address,sync from Device";
	/**
	 * id comes last here and in deviceUpdateSql, so setDevice fills index 4 once and binds the
	 * same array to whichever statement it picks.
	 */
	private static String deviceInsertSql = "insert into Device(userId,name,address,sync,id) values(?,?,?,?,?)";
	private static String deviceUpdateSql = "update Device set userId=?,name=?,address=?,sync=? where id=?";
	private static String infoSelectSql = "select id,name,doctorId,typename,memcount,sync from Info";
	private static String infoInsertSql = "insert into Info(name,doctorId,typename,memcount,sync,id) values(?,?,?,?,?,?)";
	/**
	 * The select aliases nothing. mapToWarn reads the phone from the "mobile" column and the send
	 * flag from "issend".
	 */
	private static String warnSelectSql = "select id,userId,username,doctorId,recordId,remark,datetime,result,type,inputtime,issend,standvalue,mobile,birthday,optype from Warn";
	/**
	 * Fifteen parameters with id last at index 14, which setWarn overwrites after allocating an
	 * id.
	 */
	private static String warnInsertSql = "insert into Warn(userId,username,doctorId,recordId,remark,datetime,result,type,inputtime,issend,standvalue,mobile,birthday,optype,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static String weekSelectSql = "select id,name,doctorId,weekday,weeknum,sync from Week";
	private static String weekInsertSql = "insert into Week(name,doctorId,weekday,weeknum,sync,id) values(?,?,?,?,?,?)";
	private static String areaSelectSql = "select id,areaId,areaname,doctorId,sync from Area";
	private static String areaInsertSql = "insert into Area(areaId,areaname,doctorId,sync,id) values(?,?,?,?,?)";

	/**
	 * Column "desc" holds the activity note. Time filters and ordering elsewhere use endTime, not
	 * beginTime.
	 */
	private static String activitySelectSql = "select id,userId,deviceId,battery,goal,steps,calories,distance,duration,type,desc,beginTime,endTime,sync,recordId from Activity";
	/**
	 * id is the fifteenth parameter (index 14). setBandActivity replaces it with a freshly
	 * allocated id before the insert runs.
	 */
	private static String activityInsertSql = "insert into Activity(userId,deviceId,battery,goal,steps,calories,distance,duration,type,desc,beginTime,endTime,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static String scaleSelectSql = "select id,userId,deviceId,height,weight,bmi,result,resultDesc,time,sync,recordId from Scale";
	/**
	 * id is at index 10 of the value array built in setScale.
	 */
	private static String scaleInsertSql = "insert into Scale(userId,deviceId,height,weight,bmi,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?)";
	private static String heartRateSelectSql = "select id,userId,deviceId,hr,result,resultDesc,time,sync,recordId from HeartRate";
	/**
	 * Nine parameters with id last (index 8). The same layout is used for Temp.
	 */
	private static String heartRateInsertSql = "insert into HeartRate(userId,deviceId,hr,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?)";
	private static String tempSelectSql = "select id,userId,deviceId,temp,result,resultDesc,time,sync,recordId from Temp";
	private static String tempInsertSql = "insert into Temp(userId,deviceId,temp,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?)";
	private static String gluSelectSql = "select id,userId,deviceId,type,typeDesc,glu,result,resultDesc,time,sync,recordId from Glu";
	/**
	 * Glu keeps both a numeric type and its text label typeDesc. Downloads derive the label from
	 * the server's cevalue2 field.
	 */
	private static String gluInsertSql = "insert into Glu(userId,deviceId,type,typeDesc,glu,result,resultDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?)";
	private static String urineSelectSql = "select id,userId,deviceId,leu,nit,ubg,pro,ph,bld,sg,ket,bil,glu,vc,time,sync,recordId from Urine";
	/**
	 * Seventeen parameters. The eleven urine fields sit between deviceId and time, and id is last
	 * at index 16.
	 */
	private static String urineInsertSql = "insert into Urine(userId,deviceId,leu,nit,ubg,pro,ph,bld,sg,ket,bil,glu,vc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static String spo2SelectSql = "select id,userId,deviceId,spo2,spo2Desc,pr,prDesc,pi,mode,modeDesc,time,sync,recordId from SpO2";
	private static String spo2InsertSql = "insert into SpO2(userId,deviceId,spo2,spo2Desc,pr,prDesc,pi,mode,modeDesc,time,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Takes one parameter, the local id of the parent SpO2 row. getSpO2ById binds its own id
	 * argument here.
	 */
	private static String spo2WaveSelectSql = "select id,spo2Id,data,flag from SpO2Wave where spo2Id = ?";
	/**
	 * Wave rows store the parent's local id, not its recordId, so the parent must have its final
	 * local id before waves are written.
	 */
	private static String spo2WaveInsertSql = "insert into SpO2Wave(spo2Id,data,flag,id) values(?,?,?,?)";
	private static String ecgSelectSql = "select id,userId,deviceId,beginTime,endTime,result,resultDesc,hr,sync,recordId from Ecg";
	private static String ecgInsertSql = "insert into Ecg(userId,deviceId,beginTime,endTime,result,resultDesc,hr,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Returns every EcgWave row whose ecgId equals the parent Ecg's local id, including its frame
	 * number.
	 */
	private static String ecgWaveSelectSql = "select id,ecgId,frameNum,data,flag from EcgWave where ecgId = ?";
	private static String ecgWaveInsertSql = "insert into EcgWave(ecgId,frameNum,data,flag,id) values(?,?,?,?,?)";
	/**
	 * Nib stores both hr and pulse. Uploads send pulse as the heart rate, and downloads fill pulse
	 * from "heartrate" while setting hr to 0.
	 */
	private static String nibSelectSql = "select id,userId,deviceId,beginTime,endTime,hr,hrDesc,pulse,map,sys,dia,grade,gradeDesc,drugDesc,sync,recordId from Nib";
	private static String nibInsertSql = "insert into Nib(userId,deviceId,beginTime,endTime,hr,hrDesc,pulse,map,sys,dia,grade,gradeDesc,drugDesc,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static String nibWaveSelectSql = "select id,nibId,data,flag from NibWave where nibId = ?";
	private static String nibWaveInsertSql = "insert into NibWave(nibId,data,flag,id) values(?,?,?,?)";
	private static String fetalSelectSql = "select id,userId,deviceId,battery,fhrAvg,fhr,tocoAvg,toco,fmCnt,fm,duration,audio,desc,desc,beginTime,endTime,advice,adviceTime,doctor,hospital,sync,recordId from Fetal";
	/**
	 * Twenty-one parameters with id last. fetalUpdateSql lists the same twenty columns before
	 * "where id=?", so setFetal binds one array to either.
	 */
	private static String fetalInsertSql = "insert into Fetal(userId,deviceId,battery,fhrAvg,fhr,tocoAvg,toco,fmCnt,fm,duration,audio,desc,beginTime,endTime,advice,adviceTime,doctor,hospital,sync,recordId,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static String fetalUpdateSql = "update Fetal set userId=?,deviceId=?,battery=?,fhrAvg=?,fhr=?,tocoAvg=?,toco=?,fmCnt=?,fm=?,duration=?,audio=?,desc=?,beginTime=?,endTime=?,advice=?,adviceTime=?,doctor=?,hospital=?,sync=?,recordId=? where id=?";

	/**
	 * Msg rows form threads through parentId: 0 marks a top-level message, and replies carry the
	 * parent's recordId.
	 */
	private static String msgSelectSql = "select id,docId,memId,userId,parentId,title,message,images,stat,docStat,time,sync,recordId,star from Msg";
	private static String msgInsertSql = "insert into Msg(docId,memId,userId,parentId,title,message,images,stat,docStat,time,sync,recordId,star,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Read rows are matched by the server's newid, not by recordId, so they do not use
	 * findIdByRecordId.
	 */
	private static String readSelectSql = "select id,newid,subject,inputtime,viewnum,sync,image,content from Read";
	private static String readInsertSql = "insert into Read(newid,subject,inputtime,viewnum,sync,image,content,id) values(?,?,?,?,?,?,?,?)";

	private static String feedbackSelectSql = "select id,userId,message,time,sync,recordId from Feedback";
	private static String feedbackInsertSql = "insert into Feedback(userId,message,time,sync,recordId,id) values(?,?,?,?,?,?)";


	/**
	 * LastData has no recordId or sync column, so its rows never take part in upload or dedupe
	 * logic.
	 */
	private static String lastDataSelectSql = "select id,userId,type,typeName,level,levelName,value,desc,time from LastData";
	private static String lastDataInsertSql = "insert into LastData(userId,type,typeName,level,levelName,value,desc,time,id) values(?,?,?,?,?,?,?,?,?)";

	/**
	 * Hands out a block of size consecutive ids for a table by reading the counter row named
	 * tablesName in TblsID and advancing it by size. The caller owns ids ret through ret+size-1.
	 * Example: stored id 50 and size 3 return 50 and store 53, so three wave rows get 50, 51 and
	 * 52. With no counter row, 0 is returned and nothing is stored. The read and the write are two
	 * separate calls with no transaction around them here.
	 */
	private static int allocateId(Context act, String tablesName, int size) {
		int ret = 0;
		String sql = "select id from TblsID where name=?";

		Map<String, String> row = SqlUtils.get(act, sql, new String[] { tablesName });

		if (row!=null) {
			ret = Integer.parseInt(row.get("id"));
			// Stores the next free value rather than the last one handed out, so the value just
			// read is always the first free id.
			SqlUtils.set(act, "update TblsID set id=? where name=?", new String[]{String.valueOf(ret + size), tablesName});
		}

		return ret;
	}

	/**
	 * Reads the User counter from TblsID without advancing it, returning 0 when the row is
	 * missing. Unlike allocateId, it never changes the table.
	 */
	public static int getUserId(Context act) {
		int ret = 0;
		String sql = "select id from TblsID where name=?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] { "User" });
		if (row!=null) {
			ret = Integer.parseInt(row.get("id"));
		}

		return ret;
	}

	/**
	 * 获取表格中的主键最大值recordId，提交给服务器获取更大的主键数据。
	 */
	public static int getRecordId(Context act, String tblName, int userId) {
		int ret = 0;
		// LastID rows are keyed by the table name joined with the userId digits plus a separate
		// userId column. For table "Temp" and user 12 the name is "Temp12". Returns 0 when no
		// download has been stored yet, which makes the server send from the beginning.
		String sql = "select recordId from LastID where name=? and userId=?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {tblName + userId, String.valueOf(userId)});

		if (row!=null) {
			ret = Integer.parseInt(row.get("recordId"));
		}

		return ret;
	}

	/**
	 * 获取某个用户下的所有表格主键recordId，提交给服务器获取更大的主键数据。
	 */
	public static Hashtable<String, Integer> findRecordIds(Context act, int userId) {
		// Builds a map from lowercase table name to the stored recordId for one user. The key is
		// recovered by cutting off as many trailing characters as userId has digits. Example: name
		// "Temp12" with userId 12 removes two characters and gives "temp". Rows written by
		// saveLastRecordId always have this shape.
		Hashtable<String, Integer> ret = new Hashtable<String, Integer>();

		String sql = "select name,recordId from LastID where userId=?";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] {String.valueOf(userId)});

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				String key = row.get("name");
				// The cut relies on the name ending in exactly these digits, which
				// saveLastRecordId guarantees by building it as tblName + userId.
				int len = String.valueOf(userId).length();
				ret.put(key.substring(0, key.length() - len).toLowerCase(), Integer.parseInt(row.get("recordId")));
			}
		}

		return ret;
	}

	/**
	 * 根据recordId查看数据是否存在。
	 */
	private static int findIdByRecordId(Context act, int recordId, String tblName) {
		int ret = 0;

		if (recordId>0) {
			Map<String, String> row = SqlUtils.get(act, "select id from " + tblName + " where recordId=?", new String[] {String.valueOf(recordId)});
			if (row!=null) {
				ret = Integer.parseInt(row.get("id"));
			}
		}

		return ret;
	}

	/**
	 * 根据name查看数据是否存在。
	 */
	private static int findIdByName(Context act, String name, String tblName) {
		int ret = 0;

		if (name!=null) {
			Map<String, String> row = SqlUtils.get(act, "select id from " + tblName + " where name=?", new String[] {name});
			if (row!=null) {
				ret = Integer.parseInt(row.get("id"));
			}
		}

		return ret;
	}

	/**
	 * 根据newId查看数据是否存在。
	 */
	private static int findIdByNewId(Context act, int newId, String tblName) {
		int ret = 0;

		if (newId>0) {
			Map<String, String> row = SqlUtils.get(act, "select id from " + tblName + " where newid=?", new String[] {String.valueOf(newId)});
			if (row!=null) {
				ret = Integer.parseInt(row.get("id"));
			}
		}

		return ret;
	}

	/**
	 * 根据areaId和doctorId查看数据是否存在。
	 */
	private static int findIdByAreaAndDoctor(Context act, int areaId, int doctorId, String tblName) {
		int ret = 0;

		if (areaId>0) {
			Map<String, String> row = SqlUtils.get(act, "select id from " + tblName + " where areaId=? and doctorId=?", new String[] {String.valueOf(areaId), String.valueOf(doctorId)});
			if (row!=null) {
				ret = Integer.parseInt(row.get("id"));
			}
		}

		return ret;
	}

	/**
	 * 根据recordId获取star值。
	 */
	private static int getStarByRecordId(Context act, int recordId, String tblName) {
		int ret = 0;

		if (recordId>0) {
			Map<String, String> row = SqlUtils.get(act, "select star from " + tblName + " where recordId=?", new String[] {String.valueOf(recordId)});
			if (row!=null) {
				ret = Integer.parseInt(row.get("star"));
			}
		}

		return ret;
	}

	/**
	 * Changes star and time on every Msg row carrying this recordId, leaving all other columns as
	 * they were.
	 */
	private static void updateMsgStarAndTime(Context act, String table, int star, String time, int recordId) {
		Object[] vals = new Object[] { star, time, recordId };
		String sql = "update " + table + " set star=?,time=? where recordId=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * 更新sync记录状态值。
	 */
	private static void updateSyncAndRecordId(Context act, String table, int uid, int id, int sync, int recordId) {
		Object[] vals = new Object[] { sync, recordId, id };
		String sql = "update " + table + " set sync=?,recordId=? where id=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * 更新read的sync值
	 */
	private static void updateReadSyncAndViewnum(Context act, String table, int sync, int viewnum, int newId) {
		Object[] vals = new Object[] { sync, viewnum, newId };
		String sql = "update " + table + " set sync=?,viewnum=? where newid=?";
		SqlUtils.set(act, sql, vals);
	}


	/**
	 * 更新issend记录状态值。
	 */
	public static void setSync(Context act, String table, String issend,int optype, int recordId) {
		Object[] vals = new Object[] { issend,optype, recordId };
		String sql = "update " + table + " set issend=?,optype=? where recordId=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * 更新sync记录状态值及区域名称。
	 */
	private static void updateAreaName(Context act, String table, int sync, String areaname, int areaId) {
		Object[] vals = new Object[] { sync, areaname, areaId };
		String sql = "update " + table + " set sync=?,areaname=? where areaId=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * Copies the five editable profile fields onto the row with local id id in the named table.
	 * Other columns, including sync, are left unchanged, so no upload is triggered from here.
	 */
	public static void SyncUser(Context act, String table, String name, String phone, String sex , String cardNo ,String birthday ,int id ) {

		Object[] vals = new Object[] { name, phone,sex,cardNo,birthday,id };

		String sql = "update " + table + " set name=?,phone=?,sex=?,cardNo=?,birthday=? where id=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * 更新sync记录状态值及成员人数。
	 */
	private static void updateInfoSyncAndMemcount(Context act, String table, int sync, int memcount, String name) {
		Object[] vals = new Object[] { sync, memcount, name };
		String sql = "update " + table + " set sync=?,memcount=? where name=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * 更新sync记录状态值及统计值。
	 */
	private static void updateWeekSyncAndWeeknum(Context act, String table, int sync, int weeknum, String name) {
		Object[] vals = new Object[] { sync, weeknum, name};
		String sql = "update " + table + " set sync=?,weeknum=? where name=?";
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * Records the highest server recordId downloaded for one table and user, inserting the LastID
	 * row the first time and updating it later. Both statements take recordId, name and userId in
	 * that order, so one argument array serves both. Example: tblName "Glu", userId 7 and recordId
	 * 120 store name "Glu7" with recordId 120.
	 */
	private static void saveLastRecordId(Context act, String tblName, int userId, int recordId) {
		String sql = "select recordId from LastID where name=? and userId=?";
		String[] args = new String[] {tblName + userId, String.valueOf(userId)};
		List<Map<String, String>> rows = SqlUtils.list(act, sql, args);

		int size = (rows!=null && rows.size()>0)?rows.size():0;
		if (size>0) {
			sql = "update LastID set recordId=? where name=? and userId=?";
		} else {
			sql = "insert into LastID(recordId,name,userId) values(?,?,?)";
		}
		SqlUtils.set(act, sql, new Object[] {recordId, tblName + userId, userId});
	}

	/**
	 * Returns the local ids of rows whose sync equals syncStat, or null (not an empty list) when
	 * there are none, so callers must check for null before iterating.
	 */
	public static List<Integer> findIdsBySync(Context act, String tblName, int syncStat) {
		List<Integer> ret = null;

		String sql = "select id from " + tblName + " where sync=?";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(syncStat) });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<Integer>();

			for (Map<String, String> row : rows) {
				ret.add(Integer.parseInt(row.get("id")));
			}

		}

		return ret;
	}

	/**
	 * Sends one local row to the server and keeps the row's sync state in step with the reply. A
	 * reply with success true and a recordid marks row id as sync=2 with that recordId and
	 * forwards the raw reply to l.onFinish. Other replies and transport errors are logged, can
	 * raise an alert, and reach l.onError as a new Exception naming the url. Only the listener's
	 * result reports the outcome, since the request runs through HttpUtil's callbacks.
	 */
	private static void postToServer(final Context act
			, final String tblName, final int uid, final String url, final int id, List<NameValuePair> params
			, final String paramName, final String fileName, final HttpUtilListener l) {
		// A multipart upload happens only when both a field name and a file name are given; either
		// one empty falls back to a plain form post.
		boolean hasFiles = (!Utils.isEmpty(paramName) && !Utils.isEmpty(fileName));

		// With null params no request is made and l is never called back.
		if (params!=null) {
			HttpUtilListener ll = new HttpUtilListener() {
				@Override
				public void onFinish(String data) {
					boolean success = false;
					JSONObject jo = null;

					try {
						if (!Utils.isEmpty(data)) {
							jo = new JSONObject(data);
							// getBoolean throws when "success" is missing, which sends control to
							// the JSONException handler below.
							success = jo.getBoolean("success");
						}

						if (success && jo!=null) {
							// A success reply without "recordid" throws here, so the row keeps its
							// old sync state and the failure path reports onError.
							int recordId = jo.getInt("recordid");
							updateSyncAndRecordId(act, tblName, uid, id, 2, recordId);

							if (l!=null) {
								l.onFinish(data);
							}
						} else {
							// When the server reports its duplicate-data message, the local row
							// for this userId and id is deleted, since the server already holds
							// it. If "error_msg" is absent, getString throws and the catch block
							// reports the error instead.
							if (jo!=null && jo.getString("error_msg").equals("数据重复")) {
								String sql = "delete from " + tblName + " where userId=? and id=?";
								Object[] args = new Object[] {uid, id};
								SqlUtils.set(act, sql, args);
							}

							Log.d(JkzmDBHelper.class.getSimpleName(), "服务端数据：" + data);

							// An empty url suppresses the alert, but the listener is still told.
							if (!Utils.isEmpty(url)) {
								Utils.alert(act, "提示", url + "失败");
							}

							if (l!=null) {
								l.onError(new Exception(url + "失败"));
							}
						}
					} catch (JSONException e) {
						// The handler is wrapped again so that a failure in the alert or in the
						// caller's onError is only logged and never escapes the HTTP callback.
						try {
							Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

							if (!Utils.isEmpty(url)) {
								Utils.alert(act, "提示", url + "失败");
							}

							if (l!=null) {
								l.onError(new Exception(url + "失败"));
							}
						} catch (Exception e1) {
							Log.e("JkzmDBHelper.uploadInfo", e1.getMessage(), e1);
						}
					}
				}

				@Override
				public void onError(Exception e) {
					try {
						Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

						// Connection-type errors reported by Utils.isConnectError skip the alert
						// to avoid a popup when offline, while the listener is still told of the
						// failure.
						if (!Utils.isConnectError(e) && !Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					} catch (Exception e1) {
						Log.e("JkzmDBHelper.uploadInfo", e1.getMessage(), e1);
					}
				}

			};

			if (hasFiles) {
				HttpUtil.doUpload(act, url, "", params, paramName, fileName, ll);
			} else {
				HttpUtil.doPost(act, url, "", params, ll);
			}
		}
	}

	/**
	 * Same as postToServer with a file. It exists so that call sites that send attachments read as
	 * uploads.
	 */
	private static void postFileToServer(final Context act
			, final String tblName, final int uid, final String url, final int id, List<NameValuePair> params
			, final String paramName, final String fileName, final HttpUtilListener l) {
		postToServer(act, tblName, uid, url, id, params, paramName, fileName, l);
	}

	/**
	 * Passes empty field and file names, so hasFiles is false and a plain form post is made.
	 */
	private static void postToServer(final Context act
			, final String tblName, final int uid, final String url, final int id, List<NameValuePair> params
			, final HttpUtilListener l) {
		postToServer(act, tblName, uid, url, id, params, "", "", l);
	}

	/**
	 * Turns one User row into a JkzmUser, or returns null for a null row. Every numeric column
	 * must hold an integer string, because Integer.parseInt throws on null or non-numeric text.
	 */
	private static JkzmUser toUser(Map<String, String> row) {
		JkzmUser ret = null;

		if (row!=null) {
			ret = new JkzmUser();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setName(row.get("name"));
			ret.setPhone(row.get("phone"));
			ret.setSex(row.get("sex"));
			ret.setBirthday(row.get("birthday"));
			ret.setCardNo(row.get("cardNo"));
			ret.setHeadIcon(row.get("headIcon"));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDoctorId(Integer.parseInt(row.get("doctorId")));
			ret.setAreaId(Integer.parseInt(row.get("areaId")));
			ret.setGroupId(Integer.parseInt(row.get("groupId")));
			ret.setGroupName(row.get("groupName"));
			ret.setMemNum(Integer.parseInt(row.get("memNum")));
			ret.setHeight(Integer.parseInt(row.get("height")));
			ret.setWeight(Integer.parseInt(row.get("weight")));
			ret.setStepsGoal(Integer.parseInt(row.get("stepsGoal")));
			ret.setBandAddress(row.get("bandAddress"));
			ret.setScaleAddress(row.get("scaleAddress"));
			ret.setBpmAddress(row.get("bpmAddress"));
			ret.setBgmAddress(row.get("bgmAddress"));
			ret.setFetalAddress(row.get("fetalAddress"));
			ret.setExpectDate(row.get("expectDate"));
			ret.setHealthLevel(row.get("healthLevel"));
			ret.setRemainTimes(Integer.parseInt(row.get("remainTimes")));
			ret.setRemainDays(Integer.parseInt(row.get("remainDays")));
			ret.setExpireDate(row.get("expireDate"));
			ret.setDeviceState(row.get("deviceState"));
			ret.setDeviceSn(row.get("deviceSn"));
			ret.setNeedSms(Integer.parseInt(row.get("needSms")));
			ret.setNeedMsg(Integer.parseInt(row.get("needMsg")));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setAddress(row.get("address"));
		}

		return ret;
	}

	private static Device toDevice(Map<String, String> row) {
		Device ret = null;

		if (row!=null) {
			ret = new Device();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setName(row.get("name"));
			ret.setAddress(row.get("address"));
			ret.setSync(Integer.parseInt(row.get("sync")));
		}

		return ret;
	}

	private static Area toArea(Map<String, String> row) {
		Area ret = null;

		if (row!=null) {
			ret = new Area();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setAreaId(Integer.parseInt(row.get("areaId")));
			ret.setDoctorId(Integer.parseInt(row.get("doctorId")));
			ret.setAreaName(row.get("areaname"));

			ret.setSync(Integer.parseInt(row.get("sync")));
		}

		return ret;
	}

	/**
	 * Returns null when no User row has this local id. The upload and download methods call
	 * getPhone on the result directly, so the owning user must exist.
	 */
	public static JkzmUser getUserById(Context act, int id){
		JkzmUser ret = null;

		String sql = userSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toUser(row);

		return ret;
	}

	public static Device getDeviceById(Context act, int id){
		Device ret = null;

		String sql = deviceSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toDevice(row);

		return ret;
	}

	/**
	 * userId is passed as a string because it is bound as a text parameter alongside the name and
	 * address.
	 */
	public static Device getDeviceByNameAndAddress(Context act, String userId, String name, String address){
		Device ret = null;

		String sql = deviceSelectSql + " where userId = ? and name=? and address=?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {userId, name, address});
		ret = toDevice(row);

		return ret;
	}

	/**
	 * Inserts or updates a user by local id. On update, an empty incoming device address keeps the
	 * one already stored, so a profile from a source without pairing data does not unpair devices.
	 * Example: stored bandAddress "A1" and incoming empty bandAddress keep "A1", while a non-empty
	 * incoming value replaces it. All other fields, even empty ones, overwrite the stored row.
	 */
	public static void setUser(Context act, JkzmUser u){
		JkzmUser row = getUserById(act, u.getId());
		String sql = userInsertSql;

		// The array follows userInsertSql's column order with id last, so indices 15 to 19 are
		// band, scale, bpm, bgm and fetal addresses.
		Object[] vals = new Object[] {u.getName(), u.getPhone(), u.getSex(), u.getBirthday(), u.getCardNo(), u.getHeadIcon(), u.getUserId(), u.getDoctorId(), u.getAreaId(), u.getGroupId(), u.getGroupName(), u.getMemNum(), u.getHeight(), u.getWeight(), u.getStepsGoal(), u.getBandAddress(), u.getScaleAddress(), u.getBpmAddress(), u.getBgmAddress(), u.getFetalAddress(), u.getExpectDate(), u.getHealthLevel(), u.getRemainTimes(), u.getRemainDays(), u.getExpireDate(), u.getDeviceState(), u.getDeviceSn(), u.getNeedSms(), u.getNeedMsg(), u.getSync(), u.getAddress(), u.getId() };

		if (row!=null) {
			if (!Utils.isEmpty(row.getBandAddress()) && Utils.isEmpty(u.getBandAddress())) {
				vals[15] = row.getBandAddress();
			}

			if (!Utils.isEmpty(row.getScaleAddress()) && Utils.isEmpty(u.getScaleAddress())) {
				vals[16] = row.getScaleAddress();
			}

			if (!Utils.isEmpty(row.getBpmAddress()) && Utils.isEmpty(u.getBpmAddress())) {
				vals[17] = row.getBpmAddress();
			}

			if (!Utils.isEmpty(row.getBgmAddress()) && Utils.isEmpty(u.getBgmAddress())) {
				vals[18] = row.getBgmAddress();
			}

			if (!Utils.isEmpty(row.getFetalAddress()) && Utils.isEmpty(u.getFetalAddress())) {
				vals[19] = row.getFetalAddress();
			}

			sql = userUpdateSql;
		}
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * Finds an existing device by userId, name and address. On a match it reuses that row's id and
	 * updates it; otherwise it allocates a new id and inserts. The chosen id is written back into
	 * d, so the caller can see which row was used.
	 */
	public static void setDevice(Context act, Device d){
		Device row = getDeviceByNameAndAddress(act, String.valueOf(d.getUserId()), d.getName(), d.getAddress());
		String sql = deviceInsertSql;
		Object[] vals = new Object[] {d.getUserId(), d.getName(), d.getAddress(), d.getSync(), d.getId()};

		if (row!=null) {
			sql = deviceUpdateSql;

			d.setId(row.getId());
		} else {
			d.setId(allocateId(act, "Device", 1));
		}

		// vals was built with d's id from before the lookup, so the final id must be copied in
		// before the statement runs.
		vals[4] = d.getId();
		SqlUtils.set(act, sql, vals);
	}

	/**
	 * 获取userId下的用户集合
	 */
	public static List<JkzmUser> findUsersByUserId(Context act, int userId, boolean canSelf){
		List<JkzmUser> ret = null;

		String sql = userSelectSql + " where userId=?";
		String[] args = new String[] { String.valueOf(userId) };

		if (canSelf) {
			sql += " or id=?";
			args = new String[] { String.valueOf(userId), String.valueOf(userId) };
		}

		List<Map<String, String>> rows = SqlUtils.list(act, sql, args);

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<JkzmUser>();

			for (Map<String, String> row : rows) {
				JkzmUser u = toUser(row);
				if (u!=null) {
					ret.add(u);
				}
			}
		}

		return ret;
	}

	/**
	 * 按用户名获取doctorId的用户集合
	 */
	public static List<JkzmUser> findUsersByUserName(Context act, int docId, String userName){
		List<JkzmUser> ret = null;

		String sql = userSelectSql + " where doctorId=?";
		String[] args = new String[] { String.valueOf(docId) };
		if (!Utils.isEmpty(userName)) {
			sql += " and name like ?";
			args = new String[] { String.valueOf(docId), '%' + userName + '%' };
		}
		sql += " order by name";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, args);

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<JkzmUser>();

			for (Map<String, String> row : rows) {
				JkzmUser u = toUser(row);
				if (u!=null) {
					ret.add(u);
				}
			}
		}

		return ret;
	}

	/**
	 * 获取userId的设备集合
	 */
	public static List<Device> findDevicesByUserId(Context act, int userId){
		List<Device> ret = null;

		String sql = deviceSelectSql + " where userId=?";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<Device>();

			for (Map<String, String> row : rows) {
				Device u = toDevice(row);
				if (u!=null) {
					ret.add(u);
				}
			}
		}

		return ret;
	}

	/**
	 * 获取doctorId的区域集合
	 */
	public static List<Area> findAreasByDoctorId(Context act, int docId){
		List<Area> ret = null;

		String sql = areaSelectSql + " where doctorId=?";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(docId) });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<Area>();

			for (Map<String, String> row : rows) {
				Area u = toArea(row);
				if (u!=null) {
					ret.add(u);
				}
			}
		}

		return ret;
	}

	/**
	 * 获取doctorId的用户集合
	 */
	public static List<JkzmUser> findUsersByDoctorId(Context act, int docId){
		List<JkzmUser> ret = null;

		String sql = userSelectSql + " where doctorId=? and groupId=?";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(docId), String.valueOf(1) });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<JkzmUser>();

			for (Map<String, String> row : rows) {
				JkzmUser u = toUser(row);
				if (u!=null) {
					ret.add(u);
				}
			}
		}

		return ret;
	}

	/**
	 * Converts one Info row; memcount and doctorId must be integer strings.
	 */
	private static Info toInfo(Map<String, String> row) {
		Info ret = null;

		if (row!=null) {
			ret = new Info();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setName(row.get("name"));
			ret.setTypename(row.get("typename"));
			ret.setMemcount(Integer.parseInt(row.get("memcount")));
			ret.setDoctorId(Integer.parseInt(row.get("doctorId")));
			ret.setSync(Integer.parseInt(row.get("sync")));
		}

		return ret;
	}

	private static Week toWeek(Map<String, String> row) {
		Week ret = null;

		if (row!=null) {
			ret = new Week();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setDoctorId(Integer.parseInt(row.get("doctorId")));
			ret.setName(row.get("name"));
			ret.setWeekday(row.get("weekday"));
			ret.setWeeknum(Integer.parseInt(row.get("weeknum")));
			ret.setSync(Integer.parseInt(row.get("sync")));
		}

		return ret;
	}

	/**
	 * Returns null, not an empty list, when the doctor has no Info rows.
	 */
	public static List<Info> findInfosByDoctorId(Context act, int doctorId){
		List<Info> ret = null;
		String sql = infoSelectSql + " where doctorId = ?";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(doctorId) });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<Info>();

			for (Map<String, String> row : rows) {
				Info u = toInfo(row);
				if (u!=null) {
					ret.add(u);
				}
			}
		}

		return ret;
	}

	/**
	 * Takes the seven most recently inserted Week rows (highest ids first) and reverses them, so
	 * the result runs from oldest to newest. Example: ids 1 to 10 fetch 10 down to 4 and return 4
	 * up to 10.
	 */
	public static List<Week> findWeeksByDoctorId(Context act, int doctorId){
		List<Week> ret = null;
		String sql = weekSelectSql + " where doctorId = ? order by id desc limit 0,7";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(doctorId) });

		if (rows!=null && rows.size()>0) {
			List<Week> listData = new ArrayList<Week>();

			for (Map<String, String> row : rows) {
				Week u = toWeek(row);
				if (u!=null) {
					listData.add(u);
				}
			}

			ret = Utils.reverseList(listData);
		}

		return ret;
	}

	/**
	 * Maps every Activity column, including the type code whose tens digit separates sleep (2x)
	 * from movement (1x) records.
	 */
	private static BandActivity toBandActivity(Map<String, String> row) {
		BandActivity ret = null;

		if (row!=null) {
			ret = new BandActivity();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setBattery(Integer.parseInt(row.get("battery")));
			ret.setGoal(Integer.parseInt(row.get("goal")));
			ret.setSteps(Integer.parseInt(row.get("steps")));
			ret.setCalories(Integer.parseInt(row.get("calories")));
			ret.setDistance(Integer.parseInt(row.get("distance")));
			ret.setDuration(Integer.parseInt(row.get("duration")));
			ret.setType(Integer.parseInt(row.get("type")));
			ret.setDesc(row.get("desc"));
			ret.setBeginTime(row.get("beginTime"));
			ret.setEndTime(row.get("endTime"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static BandActivity getBandActivityById(Context act, int id){
		BandActivity ret = null;

		String sql = activitySelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toBandActivity(row);

		return ret;
	}

	/**
	 * Insert-only: when a row with this recordId already exists, nothing changes. Local rows
	 * (recordId 0) are always inserted. For server rows the insert is followed by marking sync=2
	 * and the recordId, so they are never uploaded back.
	 */
	public static void setBandActivity(Context act, BandActivity b){
		int recordId = b.getRecordId();
		int id = findIdByRecordId(act, recordId, "Activity");

		if (id<=0) {
			String sql = activityInsertSql;
			Object[] vals = new Object[] {b.getUserId(), b.getDeviceId(), b.getBattery(), b.getGoal(), b.getSteps(), b.getCalories(), b.getDistance(), b.getDuration(), b.getType(), b.getDesc(), b.getBeginTime(), b.getEndTime(), b.getSync(), b.getRecordId(), b.getId()};

			// The id is allocated just before the insert and stored in the entity, so the caller
			// can use b.getId() afterwards.
			int tmpId = allocateId(act, "Activity", 1);
			b.setId(tmpId);
			vals[14] = b.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Activity", b.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Returns the newest limit activities ordered oldest first, or null when limit is below 1.
	 * Empty date strings force queryBandActivities onto its latest-N branch.
	 */
	public static List<BandActivity> findLastBandActivitiesByUserId(Context act, int userId, int limit){
		List<BandActivity> ret = null;

		if (limit<1) {
			return null;
		}

		ret = queryBandActivities(act, userId, "", "", limit);

		return ret;
	}

	/**
	 * Uses a date range when both dates are given. If either is empty it falls back to the latest
	 * 10 rows.
	 */
	public static List<BandActivity> findBandActivitiesByUserId(Context act, int userId, String beginDate, String endDate){
		List<BandActivity> ret = null;

		ret = queryBandActivities(act, userId, beginDate, endDate, 10);

		return ret;
	}

	/**
	 * Returns one BandActivity per day holding summed steps, distance and calories, where the day
	 * is the first ten characters of endTime and rows with zero steps are left out. Each missing
	 * bound is filled on its own.
	 */
	public static List<BandActivity> groupBandActivityStepsByUserId(Context act, int userId, String beginDate, String endDate){
		List<BandActivity> ret = null;

		String sql = "select " + "substr(endTime,1,10)" + " as endTime,sum(steps) as steps,sum(distance) as distance,sum(calories) as calories from Activity where steps>0 and userId=? and endTime>=? and endTime<? group by " + "substr(endTime,1,10)" + " order by endTime";

		// Defaults are measured from Utils.toDate0(Utils.Now()). The begin default is ten days
		// before it and the end default one day after, so an all-empty call covers the last ten
		// days plus the current day.
		if (Utils.isEmpty(beginDate) || Utils.isEmpty(endDate)) {
			Date endTime = Utils.toDate0(Utils.Now());
			if (Utils.isEmpty(beginDate)) {
				beginDate = Utils.formatDateTime(Utils.addDays(endTime, (-1)*10));
			}
			if (Utils.isEmpty(endDate)) {
				endDate = Utils.formatDateTime(Utils.addDays(endTime, 1));
			}
		}

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<BandActivity>();

			for (Map<String, String> row : rows) {
				BandActivity b = new BandActivity();
				b.setEndTime(row.get("endTime"));
				b.setSteps(Integer.parseInt(row.get("steps")));
				b.setDistance(Integer.parseInt(row.get("distance")));
				b.setCalories(Integer.parseInt(row.get("calories")));
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns per-day sleep totals for rows with type above 20. The steps field of each result
	 * carries the summed duration of type-22 rows, not a step count.
	 */
	public static List<BandActivity> groupBandActivitySleepsByUserId(Context act, int userId, String beginDate, String endDate){
		List<BandActivity> ret = null;

		String sql = "select " + "strftime('%Y-%m-%d',datetime(endTime,'+12 hour'))" + " as endTime,sum(duration) as duration,sum(case type when 22 then duration else 0 end) as steps from Activity where type>20 and userId=? and endTime>=? and endTime<? group by " + "strftime('%Y-%m-%d',datetime(endTime,'+12 hour'))" + " order by endTime";

		Date endTime = Utils.toDate0(Utils.Now());
		// Given dates are parsed and shifted with the same arithmetic as the defaults, so both
		// paths end in the same formatted string.
		Date beginTime = Utils.isEmpty(beginDate) ? Utils.addDays(endTime, (-1)*10) : Utils.toDateTime(beginDate);
		Date endTime2 = Utils.isEmpty(endDate) ? Utils.addDays(endTime, 1) : Utils.toDateTime(endDate);

		// 睡眠按中午12点分日，查询区间整体前移12小时
		beginDate = Utils.formatDateTime(Utils.addHours(beginTime, (-1)*12));
		// Example: a record ending at 13:00 shifts to 01:00 of the next day in the group key,
		// while one ending at 11:00 stays on its own day. Moving both bounds back twelve hours
		// keeps the query window aligned with those keys.
		endDate = Utils.formatDateTime(Utils.addHours(endTime2, (-1)*12));

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<BandActivity>();

			for (Map<String, String> row : rows) {
				BandActivity b = new BandActivity();
				b.setEndTime(row.get("endTime"));
				b.setDuration(Integer.parseInt(row.get("duration")));
				// Holds the summed duration of type-22 records from the case expression, reusing
				// the steps field.
				b.setSteps(Integer.parseInt(row.get("steps")));
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Shared query for band activities. With both dates it returns rows in that endTime range in
	 * ascending order. Otherwise it takes the newest limit rows by endTime and reverses them, so
	 * both branches return oldest first. limit is an int joined into the SQL, so only digits can
	 * reach the query text.
	 */
	private static List<BandActivity> queryBandActivities(Context act, int userId, String beginDate, String endDate, int limit){
		List<BandActivity> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = activitySelectSql + " where userId=? and endTime>=? and endTime<? order by endTime";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = activitySelectSql + " where userId=? order by endTime desc limit 0," + limit;
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<BandActivity> listData = new ArrayList<BandActivity>();

			for (Map<String, String> row : rows) {
				BandActivity b = toBandActivity(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Uploads one activity row. Types 10 and below are treated as not-worn or idle: the listener
	 * gets onFinish with a note, no request is sent, and the row's sync stays unchanged. Other
	 * types are split back into the two server flags that saveJsonRecords turns into a type. The
	 * row's Device and owning User must exist, since their fields are read without null checks.
	 */
	public static void uploadBandActivity(Context act, String url, final int id, final HttpUtilListener l) {
		BandActivity b = getBandActivityById(act, id);

		if (b!=null) {
			int type = b.getType();

			if (type<=10) {
				if (l!=null) {
					l.onFinish("没带或没动不用上传到云平台");
				}
				return;
			}

			// Reverses the download encoding. Example: type 22 gives sleepstatus 1 and intensity
			// 1, type 21 gives 1 and 0, and type 12 gives 0 and 1.
			int sleepstatus = (type>=20)?1:0;
			int exerciseintensitylevel = (type==12 || type==22)?1:0;

			Device d = getDeviceById(act, b.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = b.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "pedometer"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			// The token is the MD5 of the owner's phone number; the same scheme is used by every
			// upload and download in this class.
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));
			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));

			//计步传输数据
			params.add(new BasicNameValuePair("dailywalkinggoal", String.valueOf(b.getGoal())));
			params.add(new BasicNameValuePair("steps", String.valueOf(b.getSteps())));
			params.add(new BasicNameValuePair("calories", String.valueOf(b.getCalories())));
			// Stored distance is divided by 1000 to match the download path, which multiplies by
			// 1000. Example: 2500 is sent as "2.5".
			params.add(new BasicNameValuePair("distance", String.valueOf(((float)b.getDistance())/1000)));
			params.add(new BasicNameValuePair("exercisetime", String.valueOf(b.getDuration())));
			params.add(new BasicNameValuePair("batterylevel", String.valueOf(b.getBattery())));

			params.add(new BasicNameValuePair("sleepstatus", String.valueOf(sleepstatus)));
			params.add(new BasicNameValuePair("exerciseintensitylevel", String.valueOf(exerciseintensitylevel)));
			params.add(new BasicNameValuePair("met", "0"));
			params.add(new BasicNameValuePair("picture", d.getName()));
			params.add(new BasicNameValuePair("modelnum", d.getName()));
			params.add(new BasicNameValuePair("producttypeid", d.getName()));

			params.add(new BasicNameValuePair("measurementdate", b.getBeginTime()));
			params.add(new BasicNameValuePair("updatetime", b.getEndTime()));
			params.add(new BasicNameValuePair("meno", b.getDesc()));
			params.add(new BasicNameValuePair("deleted", "0"));

			params.add(new BasicNameValuePair("datatype", "1"));

			// Table name "Activity" and the local id tell postToServer which row to mark as
			// synced.
			postToServer(act, "Activity", uid, url, id, params, l);
		}
	}

	private static Scale toScale(Map<String, String> row) {
		Scale ret = null;

		if (row!=null) {
			ret = new Scale();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setHeight(Integer.parseInt(row.get("height")));
			ret.setWeight(Integer.parseInt(row.get("weight")));
			ret.setBmi(Integer.parseInt(row.get("bmi")));
			ret.setResult(Integer.parseInt(row.get("result")));
			ret.setResultDesc(row.get("resultDesc"));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static Scale getScaleById(Context act, int id){
		Scale ret = null;

		String sql = scaleSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toScale(row);

		return ret;
	}

	/**
	 * Insert-only by recordId, like setBandActivity. A server row gets sync=2 after the insert; a
	 * local row keeps its own sync value so it can be found for upload.
	 */
	public static void setScale(Context act, Scale s){
		int recordId = s.getRecordId();
		int id = findIdByRecordId(act, recordId, "Scale");

		if (id<=0) {
			String sql = scaleInsertSql;
			Object[] vals = new Object[] {s.getUserId(), s.getDeviceId(), s.getHeight(), s.getWeight(), s.getBmi(), s.getResult(), s.getResultDesc(), s.getTime(), s.getSync(), s.getRecordId(), s.getId()};

			int tmpId = allocateId(act, "Scale", 1);
			s.setId(tmpId);
			vals[10] = s.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Scale", s.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * With a date range, rows come oldest first and Desc has no effect. Without one, the newest
	 * ten are fetched, and Desc true keeps them newest first, while false reverses them.
	 */
	public static List<Scale> findScalesByUserId(Context act, int userId, String beginDate, String endDate, boolean Desc){
		List<Scale> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = scaleSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = scaleSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Scale> listData = new ArrayList<Scale>();

			for (Map<String, String> row : rows) {
				Scale b = toScale(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (!Desc && reversed) ? Utils.reverseList(listData) : listData;

		}

		return ret;
	}

	/**
	 * Sends one weight reading. Stored weight is divided by ten, so 655 is sent as "65.5",
	 * matching the download path that multiplies by ten.
	 */
	public static void uploadScale(Context act, String url, final int id, final HttpUtilListener l) {
		Scale b = getScaleById(act, id);

		if (b!=null) {
			Device d = getDeviceById(act, b.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = b.getUserId();
			JkzmUser user = getUserById(act, uid);

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "weightdata"));

			//计算token
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));
			params.add(new BasicNameValuePair("timetype", "1"));
			params.add(new BasicNameValuePair("weight", String.valueOf(((float)b.getWeight())/10)));
			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));
			params.add(new BasicNameValuePair("measurementdate", b.getTime()));

			postToServer(act, "Scale", uid, url, id, params, l);
		}
	}

	private static BandHeartRate toBandHeartRate(Map<String, String> row) {
		BandHeartRate ret = null;

		if (row!=null) {
			ret = new BandHeartRate();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setHr(Integer.parseInt(row.get("hr")));
			ret.setResult(Integer.parseInt(row.get("result")));
			ret.setResultDesc(row.get("resultDesc"));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static BandHeartRate getHeartRateById(Context act, int id){
		BandHeartRate ret = null;

		String sql = heartRateSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toBandHeartRate(row);

		return ret;
	}

	/**
	 * Insert-only by recordId. Server rows are marked sync=2 immediately after insertion.
	 */
	public static void setHeartRate(Context act, BandHeartRate h){
		int recordId = h.getRecordId();
		int id = findIdByRecordId(act, recordId, "HeartRate");

		if (id<=0) {
			String sql = heartRateInsertSql;
			Object[] vals = new Object[] {h.getUserId(), h.getDeviceId(), h.getHr(), h.getResult(), h.getResultDesc(), h.getTime(), h.getSync(), h.getRecordId(), h.getId()};

			int tmpId = allocateId(act, "HeartRate", 1);

			h.setId(tmpId);
			vals[8] = h.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "HeartRate", h.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Same ordering rules as findScalesByUserId: the Desc flag only matters when no date range is
	 * given.
	 */
	public static List<BandHeartRate> findHeartRatesByUserId(Context act, int userId, String beginDate, String endDate,boolean Desc){
		List<BandHeartRate> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = heartRateSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = heartRateSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<BandHeartRate> listData = new ArrayList<BandHeartRate>();

			for (Map<String, String> row : rows) {
				BandHeartRate b = toBandHeartRate(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (!Desc && reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Posts a band heart-rate reading under code "bpdata" with both pressure fields sent as "0",
	 * so only the heartrate field carries a measurement.
	 */
	public static void uploadHeartRate(Context act, String url, int id, final HttpUtilListener l) {
		BandHeartRate h = getHeartRateById(act, id);

		if (h!=null) {
			Device d = getDeviceById(act, h.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = h.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "bpdata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));

			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));
			params.add(new BasicNameValuePair("measurementdate", h.getTime()));

			//血压数据
			params.add(new BasicNameValuePair("sbp", "0"));
			params.add(new BasicNameValuePair("dbp", "0"));

			//心率数据
			params.add(new BasicNameValuePair("heartrate", String.valueOf(h.getHr())));
			params.add(new BasicNameValuePair("hrdesc", ""));
			params.add(new BasicNameValuePair("pulsepoints", ""));

			postToServer(act, "HeartRate", uid, url, id, params, l);
		}
	}

	private static Temp toTemp(Map<String, String> row) {
		Temp ret = null;

		if (row!=null) {
			ret = new Temp();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setTemp(Integer.parseInt(row.get("temp")));
			ret.setResult(Integer.parseInt(row.get("result")));
			ret.setResultDesc(row.get("resultDesc"));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static Temp getTempById(Context act, int id){
		Temp ret = null;

		String sql = tempSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toTemp(row);

		return ret;
	}

	/**
	 * Insert-only by recordId. A server row is marked sync=2 right after insertion so it is not
	 * uploaded again.
	 */
	public static void setTemp(Context act, Temp t){
		int recordId = t.getRecordId();
		int id = findIdByRecordId(act, recordId, "Temp");

		if (id<=0) {
			String sql = tempInsertSql;
			Object[] vals = new Object[] {t.getUserId(), t.getDeviceId(), t.getTemp(), t.getResult(), t.getResultDesc(), t.getTime(), t.getSync(), t.getRecordId(), t.getId()};

			int tmpId = allocateId(act, "Temp", 1);
			t.setId(tmpId);
			vals[8] = t.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Temp", t.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Range queries return rows oldest first. Without a range, the newest ten are reversed to
	 * oldest first.
	 */
	public static List<Temp> findTempsByUserId(Context act, int userId, String beginDate, String endDate){
		List<Temp> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = tempSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = tempSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Temp> listData = new ArrayList<Temp>();

			for (Map<String, String> row : rows) {
				Temp b = toTemp(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Temperature is stored as tenths, so 365 is sent as "36.5". The download path multiplies by
	 * ten and truncates.
	 */
	public static void uploadTemp(Context act, String url, final int id, final HttpUtilListener l) {
		Temp t = getTempById(act, id);

		if (t!=null) {
			Device d = getDeviceById(act, t.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = t.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "tempdata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));
			params.add(new BasicNameValuePair("timetype", "1"));

			//体温传输数据
			params.add(new BasicNameValuePair("bodytempLevelname", t.getResultDesc()));
			params.add(new BasicNameValuePair("bodytemperature", String.valueOf(((float)t.getTemp())/10)));

			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));

			params.add(new BasicNameValuePair("measurementdate", t.getTime()));

			postToServer(act, "Temp", uid, url, id, params, l);
		}
	}

	private static Glu toGlu(Map<String, String> row) {
		Glu ret = null;

		if (row!=null) {
			ret = new Glu();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setType(Integer.parseInt(row.get("type")));
			ret.setTypeDesc(row.get("typeDesc"));
			ret.setGlu(Integer.parseInt(row.get("glu")));
			ret.setResult(Integer.parseInt(row.get("result")));
			ret.setResultDesc(row.get("resultDesc"));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static Glu getGluById(Context act, int id){
		Glu ret = null;

		String sql = gluSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toGlu(row);

		return ret;
	}

	/**
	 * Insert-only by recordId. A server row is marked sync=2 after the insert.
	 */
	public static void setGlu(Context act, Glu g){
		int recordId = g.getRecordId();
		int id = findIdByRecordId(act, recordId, "Glu");

		if (id<=0) {
			String sql = gluInsertSql;
			Object[] vals = new Object[] {g.getUserId(), g.getDeviceId(), g.getType(), g.getTypeDesc(), g.getGlu(), g.getResult(), g.getResultDesc(), g.getTime(), g.getSync(), g.getRecordId(), g.getId()};

			int tmpId = allocateId(act, "Glu", 1);
			g.setId(tmpId);
			vals[10] = g.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Glu", g.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Sends the numeric meal-type code as timetype, and glucose as the stored tenths divided by
	 * ten, so 56 becomes "5.6".
	 */
	public static void uploadGlu(Context act, String url, final int id, final HttpUtilListener l) {
		Glu g = getGluById(act, id);

		if (g!=null) {
			Device d = getDeviceById(act, g.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = g.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "bgdata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));

			params.add(new BasicNameValuePair("timetype", String.valueOf(g.getType())));
			params.add(new BasicNameValuePair("glucosevalue", String.valueOf(((float)g.getGlu())/10)));
			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));
			params.add(new BasicNameValuePair("measurementdate", g.getTime()));

			postToServer(act, "Glu", uid, url, id, params, l);
		}
	}

	/**
	 * Same ordering as findTempsByUserId: oldest first in both branches.
	 */
	public static List<Glu> findGlusByUserId(Context act, int userId, String beginDate, String endDate){
		List<Glu> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = gluSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = gluSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Glu> listData = new ArrayList<Glu>();

			for (Map<String, String> row : rows) {
				Glu b = toGlu(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * All eleven urine indicators are stored as integers and sent unchanged, with no scaling.
	 */
	private static Urine toUrine(Map<String, String> row) {
		Urine ret = null;

		if (row!=null) {
			ret = new Urine();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setLeu(Integer.parseInt(row.get("leu")));
			ret.setNit(Integer.parseInt(row.get("nit")));
			ret.setUbg(Integer.parseInt(row.get("ubg")));
			ret.setPro(Integer.parseInt(row.get("pro")));
			ret.setPh(Integer.parseInt(row.get("ph")));
			ret.setBld(Integer.parseInt(row.get("bld")));
			ret.setSg(Integer.parseInt(row.get("sg")));
			ret.setKet(Integer.parseInt(row.get("ket")));
			ret.setBil(Integer.parseInt(row.get("bil")));
			ret.setGlu(Integer.parseInt(row.get("glu")));
			ret.setVc(Integer.parseInt(row.get("vc")));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static Urine getUrineById(Context act, int id){
		Urine ret = null;

		String sql = urineSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toUrine(row);

		return ret;
	}

	/**
	 * Insert-only by recordId. Server rows are marked sync=2 right after insertion.
	 */
	public static void setUrine(Context act, Urine g){
		int recordId = g.getRecordId();
		int id = findIdByRecordId(act, recordId, "Urine");

		if (id<=0) {
			String sql = urineInsertSql;
			Object[] vals = new Object[] {g.getUserId(), g.getDeviceId(), g.getLeu(), g.getNit(), g.getUbg(), g.getPro(), g.getPh(), g.getBld(), g.getSg(), g.getKet(), g.getBil(), g.getGlu(), g.getVc(), g.getTime(), g.getSync(), g.getRecordId(), g.getId()};

			int tmpId = allocateId(act, "Urine", 1);
			g.setId(tmpId);
			vals[16] = g.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Urine", g.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Each urine indicator goes out under the same field name it uses in the download reply.
	 */
	public static void uploadUrine(Context act, String url, final int id, final HttpUtilListener l) {
		Urine g = getUrineById(act, id);

		if (g!=null) {
			Device d = getDeviceById(act, g.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = g.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "uadata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));

			params.add(new BasicNameValuePair("leu", String.valueOf(g.getLeu())));
			params.add(new BasicNameValuePair("nit", String.valueOf(g.getNit())));
			params.add(new BasicNameValuePair("ubg", String.valueOf(g.getUbg())));
			params.add(new BasicNameValuePair("pro", String.valueOf(g.getPro())));
			params.add(new BasicNameValuePair("ph", String.valueOf(g.getPh())));
			params.add(new BasicNameValuePair("bld", String.valueOf(g.getBld())));
			params.add(new BasicNameValuePair("sg", String.valueOf(g.getSg())));
			params.add(new BasicNameValuePair("ket", String.valueOf(g.getKet())));
			params.add(new BasicNameValuePair("bil", String.valueOf(g.getBil())));
			params.add(new BasicNameValuePair("glu", String.valueOf(g.getGlu())));
			params.add(new BasicNameValuePair("vc", String.valueOf(g.getVc())));

			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));

			params.add(new BasicNameValuePair("measurementdate", g.getTime()));

			postToServer(act, "Urine", uid, url, id, params, l);
		}
	}

	/**
	 * Returns urine readings oldest first, either inside the range or as the latest ten reversed.
	 */
	public static List<Urine> findUrinesByUserId(Context act, int userId, String beginDate, String endDate){
		List<Urine> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = urineSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = urineSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Urine> listData = new ArrayList<Urine>();

			for (Map<String, String> row : rows) {
				Urine b = toUrine(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Maps the summary columns only. Waveform rows are attached separately by getSpO2ById.
	 */
	private static SpO2 toSpO2(Map<String, String> row) {
		SpO2 ret = null;

		if (row!=null) {
			ret = new SpO2();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setSpo2(Integer.parseInt(row.get("spo2")));
			ret.setSpo2Desc(row.get("spo2Desc"));
			ret.setPr(Integer.parseInt(row.get("pr")));
			ret.setPrDesc(row.get("prDesc"));
			ret.setPi(Integer.parseInt(row.get("pi")));
			ret.setMode(Integer.parseInt(row.get("mode")));
			ret.setModeDesc(row.get("modeDesc"));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	/**
	 * Loads the SpO2 row and then its wave rows by the same local id. Waves are set only when at
	 * least one exists, otherwise the entity's waves stay as the constructor left them.
	 */
	public static SpO2 getSpO2ById(Context act, int id){
		SpO2 ret = null;

		String sql = spo2SelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toSpO2(row);

		if (ret!=null) {
			sql = spo2WaveSelectSql;
			List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] {String.valueOf(id)});

			if (rows.size()>0) {
				List<SpO2Wave> waves = new ArrayList<SpO2Wave>();
				for (Map<String, String> row2 : rows) {
					SpO2Wave w = new SpO2Wave();
					w.setId(Integer.parseInt(row2.get("id")));
					w.setSpo2Id(Integer.parseInt(row2.get("spo2Id")));
					w.setData(Integer.parseInt(row2.get("data")));
					w.setFlag(Integer.parseInt(row2.get("flag")));
					waves.add(w);
				}
				ret.setWaves(waves);
			}
		}

		return ret;
	}

	/**
	 * Inserts a new SpO2 row and its waves together by handing SqlUtils a map from SQL text to
	 * parameter lists. The parent id is allocated first, because each wave row stores it. Wave ids
	 * come from one allocateId block the size of the list. Example: three waves and a block start
	 * of 40 give 40, 41 and 42.
	 */
	public static void setSpO2(Context act, SpO2 s){
		int recordId = s.getRecordId();
		int id = findIdByRecordId(act, recordId, "SpO2");

		if (id<=0) {
			Map<String, List<Object[]>> paramsHash = new HashMap<String, List<Object[]>>();
			List<Object[]> params = new ArrayList<Object[]>();

			String sql = spo2InsertSql;
			Object[] vals = new Object[] {s.getUserId(), s.getDeviceId(), s.getSpo2(), s.getSpo2Desc(), s.getPr(), s.getPrDesc(), s.getPi(), s.getMode(), s.getModeDesc(), s.getTime(), s.getSync(), s.getRecordId(), s.getId()};

			int tmpId = allocateId(act, "SpO2", 1);
			s.setId(tmpId);
			vals[12] = s.getId();
			params.add(vals);
			paramsHash.put(sql, params);

			List<SpO2Wave> waves = s.getWaves();
			if (waves!=null && waves.size()>0) {
				sql = spo2WaveInsertSql;
				params = new ArrayList<Object[]>();

				tmpId = allocateId(act, "SpO2Wave", waves.size());

				for (SpO2Wave w : waves) {
					// Column order is spo2Id, data, flag, id, matching spo2WaveInsertSql.
					vals = new Object[] {s.getId(), w.getData(), w.getFlag(), tmpId};
					params.add(vals);
					tmpId++;
				}
				paramsHash.put(sql, params);
			}

			SqlUtils.set(act, paramsHash);

			if (recordId>0) {
				updateSyncAndRecordId(act, "SpO2", s.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Returns SpO2 summaries without waves; only getSpO2ById loads wave data.
	 */
	public static List<SpO2> findSpO2sByUserId(Context act, int userId, String beginDate, String endDate){
		List<SpO2> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = spo2SelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = spo2SelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<SpO2> listData = new ArrayList<SpO2>();

			for (Map<String, String> row : rows) {
				SpO2 b = toSpO2(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Sends one SpO2 reading with its pulse data. Any wave values are joined with commas in stored
	 * order, so samples 10, 12 and 15 become "10,12,15". The perfusion index is embedded in the
	 * heartrateremark text followed by a percent sign.
	 */
	public static void uploadSpO2(Context act, String url, int id, final HttpUtilListener l) {
		SpO2 s = getSpO2ById(act, id);

		if (s!=null) {
			Device d = getDeviceById(act, s.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = s.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "tempdata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));

			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));

			params.add(new BasicNameValuePair("measurementdate", s.getTime()));

			//血氧传输数据
			params.add(new BasicNameValuePair("oxygen", String.valueOf(s.getSpo2())));
			params.add(new BasicNameValuePair("oxygenlevelname", s.getSpo2Desc()));
			params.add(new BasicNameValuePair("oxygenlevelremark", s.getModeDesc()));

			//心率数据
			params.add(new BasicNameValuePair("heartrate", String.valueOf(s.getPr())));
			params.add(new BasicNameValuePair("heartratelevelname", s.getPrDesc()));
			params.add(new BasicNameValuePair("heartrateremark", "血流凝注指数" + String.valueOf(s.getPi()) + "%"));

			List<SpO2Wave> waves = s.getWaves();

			if (waves!=null && waves.size()>0) {
				StringBuilder str = new StringBuilder();

				for (SpO2Wave w : waves) {
					if (str.length()>0) {
						str.append(",");
					}
					str.append(String.valueOf(w.getData()));
				}

				if (str.length()>0) {
					params.add(new BasicNameValuePair("waveformdata", str.toString()));
				}
			}

			postToServer(act, "SpO2", uid, url, id, params, l);
		}
	}

	/**
	 * Maps the summary columns of an Ecg row. Wave frames are loaded only by getEcgById.
	 */
	private static Ecg toEcg(Map<String, String> row) {
		Ecg ret = null;

		if (row!=null) {
			ret = new Ecg();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setBeginTime(row.get("beginTime"));
			ret.setEndTime(row.get("endTime"));
			ret.setResult(Integer.parseInt(row.get("result")));
			ret.setResultDesc(row.get("resultDesc"));
			ret.setHr(Integer.parseInt(row.get("hr")));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	/**
	 * Adds the EcgWave rows, each with its frame number, when any are stored for this id.
	 */
	public static Ecg getEcgById(Context act, int id){
		Ecg ret = null;

		String sql = ecgSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toEcg(row);

		if (ret!=null) {
			sql = ecgWaveSelectSql;
			List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] {String.valueOf(id)});

			if (rows.size()>0) {
				List<EcgWave> waves = new ArrayList<EcgWave>();
				for (Map<String, String> row2 : rows) {
					EcgWave w = new EcgWave();
					w.setId(Integer.parseInt(row2.get("id")));
					w.setEcgId(Integer.parseInt(row2.get("ecgId")));
					w.setFrameNum(Integer.parseInt(row2.get("frameNum")));
					w.setData(Integer.parseInt(row2.get("data")));
					w.setFlag(Integer.parseInt(row2.get("flag")));
					waves.add(w);
				}
				ret.setWaves(waves);
			}
		}

		return ret;
	}

	/**
	 * Same batched insert as setSpO2. EcgWave rows also keep frameNum, and their ids come from one
	 * block of waves.size() ids.
	 */
	public static void setEcg(Context act, Ecg s){
		int recordId = s.getRecordId();
		int id = findIdByRecordId(act, recordId, "Ecg");

		if (id<=0) {
			Map<String, List<Object[]>> paramsHash = new HashMap<String, List<Object[]>>();
			List<Object[]> params = new ArrayList<Object[]>();

			String sql = ecgInsertSql;
			Object[] vals = new Object[] {s.getUserId(), s.getDeviceId(), s.getBeginTime(), s.getEndTime(), s.getResult(), s.getResultDesc(), s.getHr(), s.getSync(), s.getRecordId(), s.getId()};

			int tmpId = allocateId(act, "Ecg", 1);
			s.setId(tmpId);
			vals[9] = s.getId();
			params.add(vals);
			paramsHash.put(sql, params);

			List<EcgWave> waves = s.getWaves();
			if (waves!=null && waves.size()>0) {
				sql = ecgWaveInsertSql;
				params = new ArrayList<Object[]>();

				tmpId = allocateId(act, "EcgWave", waves.size());

				for (EcgWave w : waves) {
					// Column order is ecgId, frameNum, data, flag, id, matching ecgWaveInsertSql.
					vals = new Object[] {s.getId(), w.getFrameNum(), w.getData(), w.getFlag(), tmpId};
					params.add(vals);
					tmpId++;
				}
				paramsHash.put(sql, params);
			}

			SqlUtils.set(act, paramsHash);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Ecg", s.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Filters and orders by endTime instead of a single time column. The result is oldest first in
	 * both branches.
	 */
	public static List<Ecg> findEcgsByUserId(Context act, int userId, String beginDate, String endDate){
		List<Ecg> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = ecgSelectSql + " where userId=? and endTime>=? and endTime<? order by endTime";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = ecgSelectSql + " where userId=? order by endTime desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Ecg> listData = new ArrayList<Ecg>();

			for (Map<String, String> row : rows) {
				Ecg b = toEcg(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Uses endTime as the measurement date and sends both begin and end. Wave data values are
	 * joined with commas into "pointsdata"; frame numbers are not sent.
	 */
	public static void uploadEcg(Context act, String url, int id, final HttpUtilListener l) {
		Ecg s = getEcgById(act, id);

		if (s!=null) {
			Device d = getDeviceById(act, s.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = s.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "ecgdata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));

			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));

			params.add(new BasicNameValuePair("measurementdate", s.getEndTime()));

			//传输数据
			params.add(new BasicNameValuePair("heartrate", String.valueOf(s.getHr())));
			params.add(new BasicNameValuePair("remark", s.getResultDesc()));
			params.add(new BasicNameValuePair("begindate", s.getBeginTime()));
			params.add(new BasicNameValuePair("enddate", s.getEndTime()));

			List<EcgWave> waves = s.getWaves();

			if (waves!=null && waves.size()>0) {
				StringBuilder str = new StringBuilder();

				for (EcgWave w : waves) {
					if (str.length()>0) {
						str.append(",");
					}
					str.append(String.valueOf(w.getData()));
				}

				if (str.length()>0) {
					params.add(new BasicNameValuePair("pointsdata", str.toString()));
				}
			}

			postToServer(act, "Ecg", uid, url, id, params, l);
		}
	}

	private static Nib toNib(Map<String, String> row) {
		Nib ret = null;

		if (row!=null) {
			ret = new Nib();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setBeginTime(row.get("beginTime"));
			ret.setEndTime(row.get("endTime"));
			ret.setHr(Integer.parseInt(row.get("hr")));
			ret.setHrDesc(row.get("hrDesc"));
			ret.setPulse(Integer.parseInt(row.get("pulse")));
			ret.setMap(Integer.parseInt(row.get("map")));
			ret.setSys(Integer.parseInt(row.get("sys")));
			ret.setDia(Integer.parseInt(row.get("dia")));
			ret.setGrade(Integer.parseInt(row.get("grade")));
			ret.setGradeDesc(row.get("gradeDesc"));
			ret.setDrugDesc(row.get("drugDesc"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	/**
	 * Attaches NibWave rows whose nibId equals the local id, when any exist.
	 */
	public static Nib getNibById(Context act, int id){
		Nib ret = null;

		String sql = nibSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toNib(row);

		if (ret!=null) {
			sql = nibWaveSelectSql;
			List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] {String.valueOf(id)});

			if (rows.size()>0) {
				List<NibWave> waves = new ArrayList<NibWave>();
				for (Map<String, String> row2 : rows) {
					NibWave w = new NibWave();
					w.setId(Integer.parseInt(row2.get("id")));
					w.setNibId(Integer.parseInt(row2.get("nibId")));
					w.setData(Integer.parseInt(row2.get("data")));
					w.setFlag(Integer.parseInt(row2.get("flag")));
					waves.add(w);
				}
				ret.setWaves(waves);
			}
		}

		return ret;
	}

	/**
	 * Batched insert of a Nib row and its waves, with one allocateId block for all wave ids.
	 */
	public static void setNib(Context act, Nib s){
		int recordId = s.getRecordId();
		int id = findIdByRecordId(act, recordId, "Nib");

		if (id<=0) {
			Map<String, List<Object[]>> paramsHash = new HashMap<String, List<Object[]>>();
			List<Object[]> params = new ArrayList<Object[]>();

			String sql = nibInsertSql;
			Object[] vals = new Object[] {s.getUserId(), s.getDeviceId(), s.getBeginTime(), s.getEndTime(), s.getHr(), s.getHrDesc(), s.getPulse(), s.getMap(), s.getSys(), s.getDia(), s.getGrade(), s.getGradeDesc(), s.getDrugDesc(), s.getSync(), s.getRecordId(), s.getId()};

			int tmpId = allocateId(act, "Nib", 1);
			s.setId(tmpId);
			vals[15] = s.getId();
			params.add(vals);
			paramsHash.put(sql, params);

			List<NibWave> waves = s.getWaves();
			if (waves!=null && waves.size()>0) {
				sql = nibWaveInsertSql;
				params = new ArrayList<Object[]>();

				tmpId = allocateId(act, "NibWave", waves.size());

				for (NibWave w : waves) {
					vals = new Object[] {s.getId(), w.getData(), w.getFlag(), tmpId};
					params.add(vals);
					tmpId++;
				}
				paramsHash.put(sql, params);
			}

			SqlUtils.set(act, paramsHash);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Nib", s.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * In the range branch the ascending result is reversed only when Desc is true, giving newest
	 * first. The latest-ten branch always reverses to oldest first and ignores Desc.
	 */
	public static List<Nib> findNibsByUserId(Context act, int userId, String beginDate, String endDate,boolean Desc){
		List<Nib> ret = null;

		List<Map<String, String>> rows = null;

		String sql;
		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			sql = nibSelectSql + " where userId=? and endTime>=? and endTime<? order by endTime";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
			if (rows!=null && rows.size()>0) {
				List<Nib> listData = new ArrayList<Nib>();

				for (Map<String, String> row : rows) {
					Nib b = toNib(row);
					if (b!=null) {
						listData.add(b);
					}
				}
                if (Desc) {
                	ret = Utils.reverseList(listData);
				}else {
					ret = listData;
				}
			}
		} else {
			String sql2 = nibSelectSql + " where userId=? order by endTime desc limit 0,10";
			rows = SqlUtils.list(act, sql2, new String[] { String.valueOf(userId) });
			if (rows!=null && rows.size()>0) {
				List<Nib> listData = new ArrayList<Nib>();

				for (Map<String, String> row : rows) {
					Nib b = toNib(row);
					if (b!=null) {
						listData.add(b);
					}
				}

				ret = Utils.reverseList(listData);
			}
		}

		return ret;
	}

	/**
	 * Sends the systolic and diastolic values, and uses pulse rather than hr as the heart rate.
	 * Wave values go out as comma-joined "pulsepoints".
	 */
	public static void uploadNib(Context act, String url, int id, final HttpUtilListener l) {
		Nib s = getNibById(act, id);

		if (s!=null) {
			Device d = getDeviceById(act, s.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = s.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "bpdata"));

			//计算token
			JkzmUser user = getUserById(act, uid);
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));

			params.add(new BasicNameValuePair("devicesn", d.getAddress()));
			params.add(new BasicNameValuePair("devicetype", d.getName()));

			params.add(new BasicNameValuePair("measurementdate", s.getEndTime()));

			//血压传输数据
			params.add(new BasicNameValuePair("sbp", String.valueOf(s.getSys())));
			params.add(new BasicNameValuePair("dbp", String.valueOf(s.getDia())));

			//心率数据
			params.add(new BasicNameValuePair("heartrate", String.valueOf(s.getPulse())));
			params.add(new BasicNameValuePair("hrdesc", s.getHrDesc()));

			List<NibWave> waves = s.getWaves();

			if (waves!=null && waves.size()>0) {
				StringBuilder str = new StringBuilder();

				for (NibWave w : waves) {
					if (str.length()>0) {
						str.append(",");
					}
					str.append(String.valueOf(w.getData()));
				}

				if (str.length()>0) {
					params.add(new BasicNameValuePair("pulsepoints", str.toString()));
				}
			}

			postToServer(act, "Nib", uid, url, id, params, l);
		}
	}

	/**
	 * fhr, toco and fm are kept as strings, unlike most measurement fields, and are uploaded
	 * unchanged.
	 */
	private static Fetal toFetal(Map<String, String> row) {
		Fetal ret = null;

		if (row!=null) {
			ret = new Fetal();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDeviceId(Integer.parseInt(row.get("deviceId")));
			ret.setBattery(Integer.parseInt(row.get("battery")));
			ret.setFhrAvg(Integer.parseInt(row.get("fhrAvg")));
			ret.setFhr(row.get("fhr"));
			ret.setTocoAvg(Integer.parseInt(row.get("tocoAvg")));
			ret.setToco(row.get("toco"));
			ret.setFmCnt(Integer.parseInt(row.get("fmCnt")));
			ret.setFm(row.get("fm"));
			ret.setDuration(Integer.parseInt(row.get("duration")));
			ret.setAudio(row.get("audio"));
			ret.setDesc(row.get("desc"));
			ret.setBeginTime(row.get("beginTime"));
			ret.setEndTime(row.get("endTime"));
			ret.setAdvice(row.get("advice"));
			ret.setAdviceTime(row.get("adviceTime"));
			ret.setDoctor(row.get("doctor"));
			ret.setHospital(row.get("hospital"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static Fetal getFetalById(Context act, int id){
		Fetal ret = null;

		String sql = fetalSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toFetal(row);

		return ret;
	}

	/**
	 * Returns the Fetal row with the latest endTime for the user, or null when there is none.
	 */
	public static Fetal getFetalRecentByUserId(Context act, int userId){
		Fetal ret = null;

		String sql = fetalSelectSql + " where userId=? order by endTime desc limit 0,1";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });

		if (rows!=null && rows.size()>0) {
			Map<String, String> row = rows.get(0);
			if (row!=null) {
				ret = toFetal(row);
			}
		}

		return ret;
	}

	/**
	 * Counts the user's rows that have sync=2, the value this class writes once a row is confirmed
	 * by the server. A count query always yields one row, so the result is 0 when nothing matches.
	 */
	public static int getRecordCntByUserId(Context act, String tblName, int userId){
		int ret = 0;

		String sql = "select count(id) as cnt from " + tblName + " where userId=? and sync=2";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });

		if (rows!=null && rows.size()>0) {
			Map<String, String> row = rows.get(0);
			if (row!=null) {
				ret = Integer.parseInt(row.get("cnt"));
			}
		}

		return ret;
	}

	/**
	 * Passes isFromServer false, so the stored sync is the entity's own value and is not forced to
	 * 2. saveFetalRecord also uses this form.
	 */
	public static void setFetal(Context act, Fetal f){
		setFetal(act, f, false);
	}

	/**
	 * Unlike the other set* methods this is an upsert: a matching recordId updates the existing
	 * row in place, and otherwise a new id is allocated and inserted. Because a local row's
	 * recordId is 0, it never matches and is always inserted.
	 */
	public static void setFetal(Context act, Fetal f, boolean isFromServer){
		int recordId = f.getRecordId();
		int id = findIdByRecordId(act, recordId, "Fetal");

		String sql;
		if (id>0) {
			sql = fetalUpdateSql;
		} else {
			sql = fetalInsertSql;
			id = allocateId(act, "Fetal", 1);
		}
		// The id is last, so the same array fits the insert and the "where id=?" update.
		Object[] vals = new Object[] {f.getUserId(), f.getDeviceId(), f.getBattery(), f.getFhrAvg(), f.getFhr(), f.getTocoAvg(), f.getToco(), f.getFmCnt(), f.getFm(), f.getDuration(), f.getAudio(), f.getDesc(), f.getBeginTime(), f.getEndTime(), f.getAdvice(), f.getAdviceTime(), f.getDoctor(), f.getHospital(), f.getSync(), f.getRecordId(), id};

		f.setId(id);
		SqlUtils.set(act, sql, vals);

		if (recordId>0 && isFromServer) {
			updateSyncAndRecordId(act, "Fetal", f.getUserId(), id, 2, recordId);
		}
	}

	/**
	 * The range query already sorts newest first and is never reversed. Without a range, Desc
	 * false reverses the newest ten into oldest first.
	 */
	public static List<Fetal> findFetalsByUserId(Context act, int userId, String beginDate, String endDate,boolean Desc){
		List<Fetal> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = fetalSelectSql + " where userId=? and endTime>=? and endTime<? order by endTime desc";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = fetalSelectSql + " where userId=? order by endTime desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Fetal> listData = new ArrayList<Fetal>();

			for (Map<String, String> row : rows) {
				Fetal b = toFetal(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (!Desc && reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Uploads one fetal record as a multipart request, attaching the audio file found under
	 * Const.FILE_DIR by the stored file name in the "wavefile" field. Here devicesn carries the
	 * device name and devicetype its address. Duration is divided by 1000 with integer division,
	 * so 95500 becomes "95".
	 */
	public static void uploadFetal(Context act, String url, int id, final HttpUtilListener l) {
		Fetal f = getFetalById(act, id);

		if (f!=null) {
			JkzmUser user = getUserById(act, f.getUserId());
			Device d = getDeviceById(act, f.getDeviceId());

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = f.getUserId();

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "beatdata"));

			//计算token
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("devicesn", d.getName()));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));
			params.add(new BasicNameValuePair("devicesn", d.getName()));
			params.add(new BasicNameValuePair("devicetype", d.getAddress()));

			params.add(new BasicNameValuePair("measurementdate", f.getBeginTime()));
			params.add(new BasicNameValuePair("tlong", String.valueOf(f.getDuration() / 1000)));
			params.add(new BasicNameValuePair("fhr", f.getFhr()));
			params.add(new BasicNameValuePair("toco", f.getToco()));
			params.add(new BasicNameValuePair("fm", f.getFm()));

			String audio = f.getAudio();
			postFileToServer(act, "Fetal", uid, url, id, params, "wavefile", Const.FILE_DIR + File.separator + audio, l);
		}
	}

	/**
	 * Maps a Read row onto the entity. The server's subject and image fields become title and
	 * images.
	 */
	private static Read toRead(Map<String, String> row) {
		Read ret = null;

		if (row!=null) {
			ret = new Read();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setnewId(Integer.parseInt(row.get("newid")));
			ret.setTime(row.get("inputtime"));
			ret.setViewnum(Integer.parseInt(row.get("viewnum")));
			ret.setImages(row.get("image"));
			ret.setTitle(row.get("subject"));
			ret.setContent(row.get("content"));
		}

		return ret;
	}

	public static Read getReadById(Context act, int id){
		Read ret = null;

		String sql = readSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toRead(row);

		return ret;
	}

	/**
	 * Converts one Msg row. stat and docStat are integer status codes set by downloads and read
	 * back by the count and list queries.
	 */
	private static Msg toMsg(Map<String, String> row) {
		Msg ret = null;

		if (row!=null) {
			ret = new Msg();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setDocId(Integer.parseInt(row.get("docId")));
			ret.setMemId(Integer.parseInt(row.get("memId")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setParentId(Integer.parseInt(row.get("parentId")));
			ret.setTitle(row.get("title"));
			ret.setMessage(row.get("message"));
			ret.setImages(row.get("images"));
			ret.setUserName(row.get("username"));
			ret.setStat(Integer.parseInt(row.get("stat")));
			ret.setDocStat(Integer.parseInt(row.get("docStat")));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
			ret.setStar(Integer.parseInt(row.get("star")));
		}

		return ret;
	}

	public static Msg getMsgById(Context act, int id){
		Msg ret = null;

		String sql = msgSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toMsg(row);

		return ret;
	}



	/**
	 * Server messages are matched by recordId. An existing message changes only star and time, and
	 * only while its stored star is 0. Example: stored star 3 and incoming star 5 leave the row
	 * alone, while stored star 0 and incoming 5 write 5. New messages are inserted, and those with
	 * a recordId are marked sync=2.
	 */
	public static void setMsg(Context act, Msg m){
		int recordId = m.getRecordId();
		int star = m.getStar();
		String time = m.getTime();

		boolean msgisinsert = findIdByRecordId(act, recordId, "Msg") > 0;
		boolean starisNew = getStarByRecordId(act, recordId, "Msg") > 0;

		if (msgisinsert) {
			if (!starisNew) {
				updateMsgStarAndTime(act, "Msg", star, time, recordId);
			}
		} else {
			String sql = msgInsertSql;
			Object[] vals = new Object[] { m.getDocId(), m.getMemId(), m.getUserId(), m.getParentId(), m.getTitle(), m.getMessage(), m.getImages(), m.getStat(), m.getDocStat(), m.getTime(), m.getSync(), m.getRecordId(), m.getStar(), m.getId() };

			int tmpId = allocateId(act, "Msg", 1);
			m.setId(tmpId);
			vals[13] = m.getId();
			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Msg", m.getMemId(), tmpId, 2, recordId);
			}
		}

	}

	/**
	 * Deduplicates Week rows by name alone. A known name gets sync=2 and the new weeknum; an
	 * unknown one is inserted with the entity's own sync value.
	 */
	public static void setWeek(Context act, Week a){
		String	name = a.getName();
		int id = findIdByName(act, name, "Week");

		if (id>0) {
			updateWeekSyncAndWeeknum(act, "Week", 2, a.getWeeknum() , name);
		} else {
			String sql = weekInsertSql;
			Object[] vals = new Object[] {a.getName(), a.getDoctorId(), a.getWeekday(), a.getWeeknum(), a.getSync(), a.getId()};

			int tmpId = allocateId(act, "Week", 1);
			a.setId(tmpId);
			vals[5] = a.getId();

			SqlUtils.set(act, sql, vals);

		}
	}

	/**
	 * Same pattern as setWeek: a name match updates memcount with sync=2, and otherwise a new Info
	 * row is inserted.
	 */
	public static void setInfo(Context act, Info a){
		String	name = a.getName();
		int id = findIdByName(act, name, "Info");

		if (id>0) {
			updateInfoSyncAndMemcount(act, "Info", 2, a.getMemcount() , name);
		} else {
			String sql = infoInsertSql;
			Object[] vals = new Object[] {a.getName(), a.getDoctorId(), a.getTypename(), a.getMemcount(), a.getSync(), a.getId()};

			int tmpId = allocateId(act, "Info", 1);
			a.setId(tmpId);
			vals[5] = a.getId();

			SqlUtils.set(act, sql, vals);

		}
	}

	/**
	 * For an existing recordId, only a send flag of "1" is copied, together with optype. Every
	 * other field of a known warning is left unchanged. A new recordId inserts the whole record.
	 */
	public static void setWarn(Context act, Warn b){
		int recordId = b.getRecordId();
		int optype = b.getOptype();
		int id = findIdByRecordId(act, recordId, "Warn");

		if (id>0) {
			if (b.getIssend().equals("1")) {
				setSync(act, "Warn", "1",optype, recordId);
			}
		} else {
			String sql = warnInsertSql;
			Object[] vals = new Object[] {b.getUserId(), b.getUsername(), b.getDoctorId(), b.getRecordId(), b.getRemark(), b.getDatetime(), b.getResult(), b.getType(), b.getInputtime(), b.getIssend(), b.getStandvalue(),b.getPhone(),b.getBirthday(),b.getOptype(), b.getId()};

			int tmpId = allocateId(act, "Warn", 1);
			b.setId(tmpId);

			vals[14] = b.getId();

			SqlUtils.set(act, sql, vals);
		}
	}

	/**
	 * Returns only the first matching row as SqlUtils.get yields it, or null when the doctor has
	 * none.
	 */
	public static Warn getWarnByDoctorId(Context act, int docId){
		Warn ret = null;

		String sql = warnSelectSql + " where doctorId=?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(docId)});
		ret = mapToWarn(row);

		return ret;
	}


	/**
	 * Public so other classes can turn Warn query rows into entities. The phone number is read
	 * from the "mobile" column.
	 */
	public static Warn mapToWarn(Map<String, String> row) {
		Warn ret = null;

		if (row!=null) {
			ret = new Warn();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setDoctorId(Integer.parseInt(row.get("doctorId")));
			ret.setUsername(row.get("username"));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
			ret.setRemark(row.get("remark"));
			ret.setDatetime(row.get("datetime"));
			ret.setResult(row.get("result"));
			ret.setType(row.get("type"));
			ret.setInputtime(row.get("inputtime"));
			ret.setIssend(row.get("issend"));
			ret.setStandvalue(row.get("standvalue"));
			ret.setPhone(row.get("mobile"));
			ret.setBirthday(row.get("birthday"));
			ret.setOptype(Integer.parseInt(row.get("optype")));
		}

		return ret;
	}

	/**
	 * Insert-only per areaId and doctorId pair. After inserting, a positive areaId sets sync=2 and
	 * the area name on every Area row with that areaId, including rows of other doctors.
	 */
	public static void setArea(Context act, Area b){
		int areaId = b.getAreaId();
		int id = findIdByAreaAndDoctor(act, areaId, b.getDoctorId(), "Area");

		if (id<=0) {
			String sql = areaInsertSql;
			Object[] vals = new Object[] {b.getAreaId(), b.getAreaName(), b.getDoctorId(), b.getSync(), b.getId()};

			int tmpId = allocateId(act, "Area", 1);
			b.setId(tmpId);
			vals[4] = b.getId();

			SqlUtils.set(act, sql, vals);

			if (areaId>0) {
				updateAreaName(act, "Area", 2, b.getAreaName(), areaId);
			}
		}
	}

	/**
	 * Insert-only by the server's newid. After inserting, a positive newid sets sync=2 and
	 * refreshes viewnum on all rows with that newid.
	 */
	public static void setRead(Context act, Read s){
		int newId = s.getnewId();
		int id = findIdByNewId(act, newId, "Read");

		if (id<=0) {
			String sql = readInsertSql;
			Object[] vals = new Object[] {s.getnewId(), s.getTitle(), s.getTime(), s.getViewnum(), s.getSync(), s.getImages(), s.getContent(), s.getId()};

			int tmpId = allocateId(act, "Read", 1);
			s.setId(tmpId);
			vals[7] = s.getId();

			SqlUtils.set(act, sql, vals);

			if (newId>0) {
				updateReadSyncAndViewnum(act, "Read", 2, s.getViewnum(), newId);
			}
		}
	}

	/**
	 * Posts a member message. reply chooses between the given parentId and "0" for a new thread.
	 * With a non-empty images string the request becomes multipart, passing that string as the
	 * file name of field "imagefile[]".
	 */
	public static void uploadMsg(Context act, String url, boolean reply, int parentId, int id, final HttpUtilListener l) {
		Msg m = getMsgById(act, id);

		if (m!=null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = m.getUserId();

			JkzmUser user = getUserById(act, uid);

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "sendmess"));
			String sign = MD5.encrypt(user.getPhone());//计算token
			params.add(new BasicNameValuePair("token", sign));
			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));
			params.add(new BasicNameValuePair("docid", String.valueOf(m.getDocId())));
			params.add(new BasicNameValuePair("memid", String.valueOf(m.getMemId())));
			if (reply) {
				params.add(new BasicNameValuePair("pid", String.valueOf(parentId)));
			}else {
				params.add(new BasicNameValuePair("pid", "0"));
			}
			params.add(new BasicNameValuePair("title", m.getTitle()));
			params.add(new BasicNameValuePair("message", m.getMessage()));


			String images = m.getImages();
			if (Utils.isEmpty(images)) {
				postToServer(act, "Msg", uid, url, id, params, l);
			} else {
				postFileToServer(act, "Msg", uid, url, id, params, "imagefile[]", images, l);

			}
		}
	}

	/**
	 * Doctor-side message upload. The client identifiers are fixed strings, the token comes from
	 * the phone argument, and the doctor id is sent as userid. The sync update on success still
	 * targets the Msg row by local id.
	 */
	public static void DoctoruploadMsg(Context act, String url, String phone, int parentId, int id, final HttpUtilListener l) {
		Msg m = getMsgById(act, id);

		if (m!=null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = m.getUserId();

			getUserById(act, uid);

			params.add(new BasicNameValuePair("apptype", "301doctor"));
			params.add(new BasicNameValuePair("datatype", "301doctor"));
			params.add(new BasicNameValuePair("clienttype", "1"));
			params.add(new BasicNameValuePair("act", "docdata"));

			params.add(new BasicNameValuePair("code", "sendmess"));
			String sign = MD5.encrypt(phone);//计算token
			params.add(new BasicNameValuePair("token", sign));
			params.add(new BasicNameValuePair("userid", String.valueOf(m.getDocId())));
			params.add(new BasicNameValuePair("docid", String.valueOf(m.getDocId())));
			params.add(new BasicNameValuePair("memid", String.valueOf(m.getMemId())));
			params.add(new BasicNameValuePair("pid", String.valueOf(parentId)));
			params.add(new BasicNameValuePair("title", m.getTitle()));
			params.add(new BasicNameValuePair("message", m.getMessage()));
			String image = m.getImages();
			if (Utils.isEmpty(image)) {
				postToServer(act, "Msg", uid, url, id, params, l);
			} else {
				postFileToServer(act, "Msg", uid, url, id, params, "imagefile[]", image, l);

			}
		}
	}

	/**
	 * Uploads a picture file directly through HttpUtil with the caller's listener, so no local row
	 * is read or marked and the reply goes to l unchanged.
	 */
	public static void uploadHeadIcon(Context act, String url, String filePath, String phone,int id, final HttpUtilListener l) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("apptype", "301doctor"));
		params.add(new BasicNameValuePair("datatype", "301doctor"));
		params.add(new BasicNameValuePair("clienttype", "1"));
		params.add(new BasicNameValuePair("act", "docdata"));

		params.add(new BasicNameValuePair("code", "modifyinfo"));
		params.add(new BasicNameValuePair("docid", String.valueOf(id)));
		String sign = MD5.encrypt(phone);//计算token
		params.add(new BasicNameValuePair("token", sign));
		HttpUtil.doUpload(act, url, "", params, "pic", filePath, l);
	}

	/**
	 * Filters on the userId column and returns messages oldest first, as the other finders do.
	 */
	public static List<Msg> findMsgsByUserId(Context act, int userId, String beginDate, String endDate){
		List<Msg> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = msgSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = msgSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Msg> listData = new ArrayList<Msg>();

			for (Map<String, String> row : rows) {
				Msg b = toMsg(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	/**
	 * Filters Read rows by the sync column and orders them by local id. Returns an empty list
	 * rather than null when none match.
	 */
	public static List<Read> findAllReadingsByNewsId(Context act, int sync){
		List<Read> ret = new ArrayList<Read>();

		String sql = readSelectSql + " where sync=? order by id";
		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(sync) });

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Read b = toRead(row);
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the doctor's warnings newest first by datetime, or an empty list.
	 */
	public static List<Warn> findWarnByDoctorId(Context act, int doctorId){
		List<Warn> ret = new ArrayList<Warn>();

		String sql = warnSelectSql + " where doctorId=? order by datetime desc";

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(doctorId) });

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Warn b = mapToWarn(row);
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Compares the inputtime column with the phone argument as given, together with the doctor id.
	 */
	public static List<Warn> findWarnRecordByDoctorId(Context act, int doctorId,String phone){
		List<Warn> ret = new ArrayList<Warn>();

		String sql = warnSelectSql + " where doctorId=? and inputtime=? order by datetime desc";

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(doctorId),phone });

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Warn b = mapToWarn(row);
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Builds a member's message list in two parts: top-level messages newest first by recordId
	 * then local id, followed by local replies that have no recordId yet, in insertion order.
	 * Server replies (parentId and recordId both non-zero) are left out here.
	 */
	public static List<Msg> findAllMsgsByUserId(Context act, int memId){
		List<Msg> ret = new ArrayList<Msg>();

		String sql = msgSelectSql + " where memId=? and parentId=0 order by recordId desc,id desc";

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(memId) });

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Msg b = toMsg(row);
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		sql = msgSelectSql + " where memId=? and recordId=0 and parentId<>0 order by id ";

		rows = SqlUtils.list(act, sql, new String[] { String.valueOf(memId) });

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Msg b = toMsg(row);
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Counts messages with stat 0 for the member by loading the matching rows and taking the list
	 * size.
	 */
	public static int findNewMsgsCntByUserId(Context act, int memId){
		int ret = 0;

		String sql = msgSelectSql + " where memId=? and stat=?";

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(memId), "0" });

		if (rows!=null && rows.size()>0) {
			ret = rows.size();
		}

		return ret;
	}

	/**
	 * Lists a doctor's top-level messages newest first, optionally filtered by a keyword in title
	 * or message. It then attaches each member's name and icon. The same where clause and params
	 * drive the user subquery, so only members appearing in the filtered messages are looked up.
	 */
	public static List<Msg> findMsgsByDoctorId(Context act, int doctorId, String keyword){
		List<Msg> ret = new ArrayList<Msg>();

		String where = " where parentId=0 and docId=? ";
		String[] params = new String[] { String.valueOf(doctorId) };
		if (!Utils.isEmpty(keyword)) {
			where += " and (title like ? or message like ?)";

			// The keyword is wrapped for a substring match and bound twice, once for title and
			// once for message.
			params = new String[] { String.valueOf(doctorId), '%' + keyword + '%', '%' + keyword + '%' };
		}
		String sql = msgSelectSql + where + " order by time desc";

		List<Map<String, String>> rows = SqlUtils.list(act, sql, params);

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Msg b = toMsg(row);
				if (b!=null) {
					ret.add(b);
				}
			}

			sql = "select id,name,headIcon from User where id in (select distinct memId from Msg" + where + ")";
			// attachUserInfo drops messages whose member has no User row, so the result can be
			// shorter than the rows read.
			ret = attachUserInfo(act, ret, sql, params, true);
		}

		return ret;
	}

	/**
	 * Loads a thread: the root message (recordId equals id) plus its replies (parentId equals id),
	 * oldest first. Sender details are attached by userId.
	 */
	public static List<Msg> findMsgsByParentId(Context act, int id){
		List<Msg> ret = new ArrayList<Msg>();

		String sql = msgSelectSql + " where parentId=? or recordId=? order by time asc";

		String[] params = new String[] { String.valueOf(id), String.valueOf(id) };
		List<Map<String, String>> rows = SqlUtils.list(act, sql, params);

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				Msg b = toMsg(row);
				if (b!=null) {
					ret.add(b);
				}
			}

			sql = "select id,name,headIcon from User where id in (select distinct userId from Msg" + " where parentId=? or recordId=?" + ")";
			ret = attachUserInfo(act, ret, sql, params, false);
		}

		return ret;
	}

	/**
	 * Looks up name and icon for the users selected by sql and copies them onto each message,
	 * keyed by memId when byMemId is set and by userId otherwise. Messages whose key has no user
	 * are left out, and order is kept. Example: messages for members 5, 8 and 5 with only user 5
	 * found return the first and third messages.
	 */
	private static List<Msg> attachUserInfo (Context act, List<Msg> msgs, String sql, String[] params, boolean byMemId) {
		List<Msg> ret = new ArrayList<Msg>();

		Hashtable<Integer, JkzmUser> hash = new Hashtable<Integer, JkzmUser>();
		List<Map<String, String>> rows = SqlUtils.list(act, sql, params);

		if (rows!=null && rows.size()>0) {
			for (Map<String, String> row : rows) {
				int userId = Integer.parseInt(row.get("id"));
				String name = row.get("name");
				String headIcon = row.get("headIcon");

				JkzmUser u = new JkzmUser();
				u.setId(userId);
				u.setName(name);
				u.setHeadIcon(headIcon);

				hash.put(userId, u);
			}
		}

		int uid;
		for (Msg b : msgs) {
			if (byMemId) {
				uid = b.getMemId();
			} else {
				uid = b.getUserId();
			}
			if (hash.containsKey(uid)) {
				JkzmUser u = hash.get(uid);
				b.setUserName(u.getName());
				b.setUserIcon(u.getHeadIcon());
				ret.add(b);
			}
		}

		return ret;
	}

	private static Feedback toFeedback(Map<String, String> row) {
		Feedback ret = null;

		if (row!=null) {
			ret = new Feedback();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setMessage(row.get("message"));
			ret.setTime(row.get("time"));
			ret.setSync(Integer.parseInt(row.get("sync")));
			ret.setRecordId(Integer.parseInt(row.get("recordId")));
		}

		return ret;
	}

	public static Feedback getFeedbackById(Context act, int id){
		Feedback ret = null;

		String sql = feedbackSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toFeedback(row);

		return ret;
	}

	/**
	 * Insert-only by recordId. Server feedback is marked sync=2 after insertion.
	 */
	public static void setFeedback(Context act, Feedback f){
		int recordId = f.getRecordId();
		int id = findIdByRecordId(act, recordId, "Feedback");

		if (id<=0) {
			String sql = feedbackInsertSql;
			Object[] vals = new Object[] {f.getUserId(), f.getMessage(), f.getTime(), f.getSync(), f.getRecordId(), f.getId()};

			int tmpId = allocateId(act, "Feedback", 1);
			f.setId(tmpId);
			vals[5] = f.getId();

			SqlUtils.set(act, sql, vals);

			if (recordId>0) {
				updateSyncAndRecordId(act, "Feedback", f.getUserId(), tmpId, 2, recordId);
			}
		}
	}

	/**
	 * Sends the feedback text under code "sendbug". The success callback marks the local Feedback
	 * row as synced.
	 */
	public static void uploadFeedback(Context act, String url, int id, final HttpUtilListener l) {
		Feedback f = getFeedbackById(act, id);

		if (f!=null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			int uid = f.getUserId();

			JkzmUser user = getUserById(act, uid);

			params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
			params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
			params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
			params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

			params.add(new BasicNameValuePair("code", "sendbug"));

			//计算token
			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));

			params.add(new BasicNameValuePair("userid", String.valueOf(uid)));
			params.add(new BasicNameValuePair("message", f.getMessage()));

			postToServer(act, "Feedback", uid, url, id, params, l);
		}
	}

	/**
	 * Returns feedback oldest first, either inside the date range or as the latest ten reversed.
	 */
	public static List<Feedback> findFeedbacksByUserId(Context act, int userId, String beginDate, String endDate){
		List<Feedback> ret = null;

		boolean reversed = true;
		List<Map<String, String>> rows = null;

		if (!Utils.isEmpty(beginDate) && !Utils.isEmpty(endDate)) {
			reversed = false;

			String sql = feedbackSelectSql + " where userId=? and time>=? and time<? order by time";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId), beginDate, endDate });
		} else {
			String sql = feedbackSelectSql + " where userId=? order by time desc limit 0,10";
			rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });
		}

		if (rows!=null && rows.size()>0) {
			List<Feedback> listData = new ArrayList<Feedback>();

			for (Map<String, String> row : rows) {
				Feedback b = toFeedback(row);
				if (b!=null) {
					listData.add(b);
				}
			}

			ret = (reversed) ? Utils.reverseList(listData) : listData;
		}

		return ret;
	}

	private static LastData toLastData(Map<String, String> row) {
		LastData ret = null;

		if (row!=null) {
			ret = new LastData();
			ret.setId(Integer.parseInt(row.get("id")));
			ret.setUserId(Integer.parseInt(row.get("userId")));
			ret.setType(row.get("type"));
			ret.setTypeName(row.get("typeName"));
			ret.setLevel(Integer.parseInt(row.get("level")));
			ret.setLevelName(row.get("levelName"));
			ret.setValue(row.get("value"));
			ret.setDesc(row.get("desc"));
			ret.setTime(row.get("time"));
		}

		return ret;
	}

	public static LastData getLastDataById(Context act, int id){
		LastData ret = null;

		String sql = lastDataSelectSql + " where id = ?";
		Map<String, String> row = SqlUtils.get(act, sql, new String[] {String.valueOf(id)});
		ret = toLastData(row);

		return ret;
	}

	/**
	 * Always inserts with a new id and never checks for an existing row, so repeated calls store
	 * repeated entries.
	 */
	public static void setLastData(Context act, LastData f){
		String sql = lastDataInsertSql;
		Object[] vals = new Object[] {f.getUserId(), f.getType(), f.getTypeName(), f.getLevel(), f.getLevelName(), f.getValue(), f.getDesc(), f.getTime(), f.getId()};

		int tmpId = allocateId(act, "LastData", 1);
		f.setId(tmpId);
		vals[8] = f.getId();

		SqlUtils.set(act, sql, vals);
	}

	/**
	 * Returns all of a user's LastData rows in insertion order, or null when there are none.
	 */
	public static List<LastData> findLastDatasByUserId(Context act, int userId){
		List<LastData> ret = null;

		String sql = lastDataSelectSql + " where userId=? order by id";

		List<Map<String, String>> rows = SqlUtils.list(act, sql, new String[] { String.valueOf(userId) });

		if (rows!=null && rows.size()>0) {
			ret = new ArrayList<LastData>();

			for (Map<String, String> row : rows) {
				LastData b = toLastData(row);
				if (b!=null) {
					ret.add(b);
				}
			}
		}

		return ret;
	}

	/**
	 * Sends one row to the server through the upload method matching tblName. For "Ecg" and for
	 * any name not listed, no request is made and l is never called, so a caller waiting on the
	 * listener gets no callback.
	 */
	public static void syncData(Context act, String url, String tblName, int id, final HttpUtilListener l) {
		if (tblName.equals("Temp")) {
			uploadTemp(act, url, id, l);
		} else if (tblName.equals("Glu")) {
			uploadGlu(act, url, id, l);
		} else if (tblName.equals("Urine")) {
			uploadUrine(act, url, id, l);
		} else if (tblName.equals("SpO2")) {
			uploadSpO2(act, url, id, l);
		} else if (tblName.equals("Ecg")) {
			// Ecg记录不在此处上传
		} else if (tblName.equals("Nib")) {
			uploadNib(act, url, id, l);
		} else if (tblName.equals("Msg")) {
			uploadMsg(act, url, false, 0, id, l);
		} else if (tblName.equals("Activity")) {
			uploadBandActivity(act, url, id, l);
		} else if (tblName.equals("Scale")) {
			uploadScale(act, url, id, l);
		}
	}

	/**
	 * Fetches server records for one table and user and stores them locally. The request shape
	 * depends on the table: Msg asks for page -1, Read sends only its code, Nib asks for up to 200
	 * rows with orderby 1, and the rest send the stored LastID mark as lastid. Every branch except
	 * Read needs the user's phone for the token.
	 */
	public static void downloadData(final Context act, String url, final String tblName, final int userId, String typeId, final HttpUtilListener l) {
		// Read before the request so the server returns only records newer than the last stored
		// mark; 0 asks from the start.
		int recordId = getRecordId(act, tblName, userId);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		//计算token
		JkzmUser user = getUserById(act, userId);

		params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

		if (tblName.equals("Msg")) {
			params.add(new BasicNameValuePair("code", "getmess"));
			params.add(new BasicNameValuePair("page", String.valueOf(-1)));

			String sign = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", sign));
			params.add(new BasicNameValuePair("userid", String.valueOf(userId)));
		} else if (tblName.equals("Read")) {
			params.add(new BasicNameValuePair("code", "getnewslist"));
		} else if (tblName.equals("Nib")) {
			params.add(new BasicNameValuePair("code", "getdatalist"));
			params.add(new BasicNameValuePair("typeid", String.valueOf(typeId)));
			params.add(new BasicNameValuePair("PageSize", String.valueOf(200)));

			String token = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("userid", String.valueOf(userId)));
			params.add(new BasicNameValuePair("orderby", "1"));
		} else {
			params.add(new BasicNameValuePair("code", "getdatalist"));
			params.add(new BasicNameValuePair("typeid", String.valueOf(typeId)));
			params.add(new BasicNameValuePair("lastid", String.valueOf(recordId)));

			String token = MD5.encrypt(user.getPhone());
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("userid", String.valueOf(userId)));
		}

		HttpUtil.doPost(act, url, "", params, new HttpUtilListener() {
			@Override
			public void onFinish(String data) {
				boolean success = false;
				JSONObject jo = null;

				try {
					if (!Utils.isEmpty(data)) {
						jo = new JSONObject(data);
						success = jo.getBoolean("success");
					}

					if (success && jo!=null) {
						// The count passed to onFinish is the length of the reply's list,
						// including rows that were already stored and skipped.
						int count = saveJsonRecords(act, jo, tblName, userId);

						if (l!=null) {
							l.onFinish(String.valueOf(count));
						}
					} else {
						Log.d(JkzmDBHelper.class.getSimpleName(), "服务端数据：" + data);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					// Exceptions while saving land here too. Rows saved before the failure stay
					// stored, but the LastID mark is not advanced, because saveLastRecordId runs
					// only after the loop finishes.
					try {
						Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					} catch (Exception e1) {
					}
				}
			}

			@Override
			public void onError(Exception e) {
				try {
					Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)) {
						Utils.alert(act, "提示", url + "失败");
					}

					if (l!=null) {
						l.onError(new Exception(url + "失败"));
					}
				} catch (Exception e1) {
				}
			}
		});
	}

	/**
	 * Converts the reply's "list" array into entities for tblName and stores each through its set*
	 * method, then saves the highest server id as the table's LastID mark. Returns the array
	 * length. A missing "list" key or any missing required field throws, and downloadData turns
	 * that into onError.
	 */
	private static int saveJsonRecords(Context act, JSONObject jo, String tblName, int uid) throws Exception {
		int ret = 0;

		JSONArray arr = jo.getJSONArray("list");

		if (arr!=null && arr.length()>0) {
			ret = arr.length();
			int lastId=0;

			if (tblName.equals("Msg")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					// Message ids come from "id", not "recordid". The highest one becomes the
					// LastID mark.
					int recordId = Integer.parseInt(row.getString("id"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					Msg m = new Msg();
					m.setId(0);
					m.setSync(0);

					int docId = Integer.parseInt(row.getString("docid"));
					int memId = Integer.parseInt(row.getString("memid"));
					int userId = Integer.parseInt(row.getString("userid"));
					int parentId = Integer.parseInt(row.getString("pid"));
					int star = Integer.parseInt(row.getString("star"));

					m.setParentId(parentId);
					m.setDocId(docId);
					m.setMemId(memId);
					m.setUserId(userId);
					m.setStar(star);

					m.setMessage(row.getString("message"));
					m.setTitle(row.getString("title"));

					int stat = Integer.parseInt(row.getString("stat"));
					// A message whose sender is the doctor is stored with stat 0 regardless of the
					// server value.
					if (docId==userId) {
						stat = 0;
					}

					m.setStat(stat);
					m.setDocStat(Integer.parseInt(row.getString("docstat")));
					m.setTime(row.getString("inputtime"));

					m.setRecordId(recordId);

					setMsg(act, m);
				}
			} else if (tblName.equals("Read")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					// Read items track the highest newid as their mark, since they have no
					// recordid field.
					int newId = Integer.parseInt(row.getString("newid"));

					if (newId>lastId) {
						lastId = newId;
					}

					Read m = new Read();
					m.setId(0);
					m.setSync(0);

					int tnewId = Integer.parseInt(row.getString("newid"));
					int viewnum = Integer.parseInt(row.getString("viewnum"));

					m.setnewId(tnewId);
					m.setViewnum(viewnum);

					m.setTitle(row.getString("subject"));
					m.setContent(row.getString("content"));
					m.setTime(row.getString("inputtime"));

					m.setImages(row.getString("image"));

					m.setnewId(newId);

					setRead(act, m);
				}
			} else if (tblName.equals("Temp")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					Temp h = new Temp();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					// Downloaded readings have no local device, so deviceId is set to 1.
					h.setDeviceId(1);

					// The decimal value is scaled to tenths and truncated by the cast. Example:
					// "36.57" becomes 365.
					h.setTemp((int)(Float.parseFloat(row.getString("cevalue"))*10));
					h.setResult(Integer.parseInt(row.getString("celevel")));
					h.setResultDesc(row.getString("celevelname"));

					h.setTime(row.getString("inputtime"));
					h.setRecordId(recordId);

					setTemp(act, h);
				}
			} else if (tblName.equals("Glu")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					Glu h = new Glu();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					h.setDeviceId(1);

					h.setGlu((int)(Float.parseFloat(row.getString("cevalue"))*10));

					// cevalue2 is optional. A missing or empty value falls back to "1", so such
					// readings get type 1.
					String cevalue2 = "";
					try {
						cevalue2 = row.getString("cevalue2");
					} catch (Exception e) {
					}
					if (Utils.isEmpty(cevalue2)) {
						cevalue2 = "1";
					}
					int type = Integer.parseInt(cevalue2);
					String typeDesc;
					// Codes 1 to 3 get their own labels; any other value, such as 4 or 0, gets the
					// last label.
					switch (type) {
					case 1:
						typeDesc = "餐前";
						break;
					case 2:
						typeDesc = "餐后";
						break;
					case 3:
						typeDesc = "空腹";
						break;
					default:
						typeDesc = "睡前";
						break;
					}
					h.setType(type);
					h.setTypeDesc(typeDesc);

					h.setResult(Integer.parseInt(row.getString("celevel")));
					h.setResultDesc(row.getString("celevelname"));

					h.setTime(row.getString("inputtime"));
					h.setRecordId(recordId);

					setGlu(act, h);
				}
			} else if (tblName.equals("Urine")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					Urine h = new Urine();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					h.setDeviceId(1);

					h.setLeu(Integer.parseInt(row.getString("leu")));
					h.setNit(Integer.parseInt(row.getString("nit")));
					h.setUbg(Integer.parseInt(row.getString("ubg")));
					h.setPro(Integer.parseInt(row.getString("pro")));
					h.setPh(Integer.parseInt(row.getString("ph")));
					h.setBld(Integer.parseInt(row.getString("bld")));
					h.setSg(Integer.parseInt(row.getString("sg")));
					h.setKet(Integer.parseInt(row.getString("ket")));
					h.setBil(Integer.parseInt(row.getString("bil")));
					h.setGlu(Integer.parseInt(row.getString("glu")));
					h.setVc(Integer.parseInt(row.getString("vc")));

					h.setTime(row.getString("inputtime"));
					h.setRecordId(recordId);

					setUrine(act, h);
				}
			} else if (tblName.equals("SpO2")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					SpO2 h = new SpO2();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					h.setDeviceId(1);

					// The reply carries only the saturation value and its level name, so pulse
					// rate, perfusion index and mode are stored as 0 or empty.
					h.setSpo2(Integer.parseInt(row.getString("cevalue")));
					h.setSpo2Desc(row.getString("celevelname"));
					h.setPr(0);
					h.setPrDesc("");
					h.setPi(0);
					h.setMode(0);
					h.setModeDesc("");

					h.setTime(row.getString("inputtime"));
					h.setRecordId(recordId);

					setSpO2(act, h);
				}
			} else if (tblName.equals("Ecg")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					Ecg h = new Ecg();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					h.setDeviceId(1);

					h.setHr(Integer.parseInt(row.getString("cevalue")));
					h.setResult(Integer.parseInt(row.getString("celevel")));
					h.setResultDesc(row.getString("celevelname"));
					// The server gives a single time, so begin and end are both set to it.
					h.setBeginTime(row.getString("inputtime"));
					h.setEndTime(row.getString("inputtime"));
					h.setRecordId(recordId);

					setEcg(act, h);
				}
			} else if (tblName.equals("Nib")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					// Unlike the other branches, lastId takes each row's recordid instead of the
					// maximum, so the last array element decides the mark. Example: recordids 7,
					// 9, 8 store 8.
					lastId = Integer.parseInt(row.getString("recordid"));

					Nib h = new Nib();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					h.setDeviceId(1);

					h.setHr(0);
					h.setHrDesc(row.getString("hrdesc"));
					h.setDrugDesc(row.getString("usemedc"));

					// The server's heartrate goes into pulse, and hr stays 0, which matches
					// uploadNib sending pulse as the heart rate.
					h.setPulse(Integer.parseInt(row.getString("heartrate")));
					h.setMap(0);
					h.setSys(Integer.parseInt(row.getString("cevalue")));
					h.setDia(Integer.parseInt(row.getString("cevalue2")));
					h.setGrade(Integer.parseInt(row.getString("celevel")));
					h.setGradeDesc(row.getString("celevelname"));

					h.setBeginTime(row.getString("inputtime"));
					h.setEndTime(row.getString("inputtime"));
					h.setRecordId(lastId);

					setNib(act, h);
				}
			} else if (tblName.equals("Activity")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					BandActivity h = new BandActivity();
					h.setId(0);
					h.setSync(0);

					h.setUserId(Integer.parseInt(row.getString("userid")));
					h.setDeviceId(1);
					String sValue;
					// Each optional activity field goes through the same guard: a missing or empty
					// value becomes "0" before parsing.
					if (row.has("dailywalkinggoal")) {
						sValue = row.getString("dailywalkinggoal");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					h.setGoal(Integer.parseInt(sValue));

					if (row.has("steps")) {
						sValue = row.getString("steps");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					h.setSteps(Integer.parseInt(sValue));

					if (row.has("calories")) {
						sValue = row.getString("calories");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					// Calories may arrive as decimals and are rounded to the nearest integer, so
					// "12.6" becomes 13.
					h.setCalories((int)Math.round(Double.parseDouble(sValue)));

					if (row.has("distance")) {
						sValue = row.getString("distance");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					// Distance is scaled by 1000 and truncated, the reverse of the upload's
					// division. Example: "2.5" becomes 2500.
					h.setDistance((int)(Double.parseDouble(sValue)*1000));

					if (row.has("exercisetime")) {
						sValue = row.getString("exercisetime");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					h.setDuration(Integer.parseInt(sValue));

					// The reply has no battery level, so a fixed 100 is stored.
					h.setBattery(100);

					if (row.has("sleepstatus")) {
						sValue = row.getString("sleepstatus");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					int sleepstatus = Integer.parseInt(sValue);

					if (row.has("exerciseintensitylevel")) {
						sValue = row.getString("exerciseintensitylevel");
					} else {
						sValue = "0";
					}
					if (Utils.isEmpty(sValue)) {
						sValue = "0";
					}
					int exerciseintensitylevel = Integer.parseInt(sValue);

					// 睡眠为2x，运动为1x；强度为1时个位为2，否则为1
					int type;
					// Only an intensity of exactly 1 counts as high, so sleepstatus 0 with
					// intensity 3 gives type 11, and sleepstatus 1 with intensity 1 gives 22.
					if (sleepstatus==1) {
						type = 20 + (exerciseintensitylevel==1?2:1);
					} else {
						type = 10 + (exerciseintensitylevel==1?2:1);
					}
					h.setType(type);
					// Unlike the guarded fields above, "meno" is required, and getString throws
					// when it is missing.
					h.setDesc(row.getString("meno"));

					h.setBeginTime(row.getString("inputtime"));
					h.setEndTime(row.getString("updatetime"));
					h.setRecordId(recordId);

					setBandActivity(act, h);
				}
			} else if (tblName.equals("Scale")) {
				// The user is loaded once for all rows, because height comes from the profile
				// rather than from the reply.
				JkzmUser user = getUserById(act, uid);

				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					Scale h = new Scale();
					h.setId(0);
					h.setSync(0);

					// The owner is the uid argument, not a userid field from the reply.
					h.setUserId(uid);
					h.setDeviceId(1);

					int height = Utils.getUserHeight(user);
					h.setHeight(height);

					// The weight is scaled to tenths and truncated, so 65.57 becomes 655. BMI and
					// its level are then derived by Utils from that weight and the profile height.
					int weight = (int)(row.getDouble("cevalue")*10);
					h.setWeight(weight);

					int bmi = Utils.calcUserBmi(weight, height);
					h.setBmi(bmi);
					h.setResult(Utils.getBmiLevel(bmi));
					h.setResultDesc(Utils.getBmiLevelDesc(bmi));

					h.setTime(row.getString("inputtime"));
					h.setRecordId(recordId);

					setScale(act, h);
				}
			} else if (tblName.equals("Fetal")) {
				for (int i=0; i<arr.length(); i++) {
					JSONObject row = arr.getJSONObject(i);

					int recordId = Integer.parseInt(row.getString("recordid"));

					if (recordId>lastId) {
						lastId = recordId;
					}

					// Each fetal row is parsed and stored through saveFetalRecord, which updates
					// an existing record with the same recordid instead of skipping it.
					saveFetalRecord(act, row, uid);
				}
			}

			// The mark is saved only when at least one positive id was seen; an all-zero batch
			// leaves the previous mark in place.
			if (!Utils.isEmpty(tblName) && lastId>0) {
				saveLastRecordId(act, tblName, uid, lastId);
			}
		}

		return ret;
	}

	/**
	 * Requests a single fetal record with code "getlast", sending lastId as "recordid". Only the
	 * first element of the reply's list is stored, and the raw reply is forwarded to l.onFinish.
	 */
	public static void downloadFetal(final Context act, String url, final int userId, final int lastId, final HttpUtilListener l) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		JkzmUser user = getUserById(act, userId);

		params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

		params.add(new BasicNameValuePair("code", "getlast"));

		//计算token
		String sign = MD5.encrypt(user.getPhone());
		params.add(new BasicNameValuePair("token", sign));
		params.add(new BasicNameValuePair("userid", String.valueOf(userId)));
		params.add(new BasicNameValuePair("recordid", String.valueOf(lastId)));

		HttpUtil.doPost(act, url, "", params, new HttpUtilListener() {
			@Override
			public void onFinish(String data) {
				boolean success = false;
				JSONObject jo = null;

				try {
					if (!Utils.isEmpty(data)) {
						jo = new JSONObject(data);
						success = jo.getBoolean("success");
					}

					if (success && jo!=null) {
						JSONArray arr = jo.getJSONArray("list");

						if (arr!=null && arr.length()>0) {
							JSONObject row = arr.getJSONObject(0);
							if (row!=null) {
								saveFetalRecord(act, row, userId);
							}
						}

						if (l!=null) {
							l.onFinish(data);
						}
					} else {
						Log.d(JkzmDBHelper.class.getSimpleName(), "服务端数据：" + data);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try {
						Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					} catch (Exception e1) {
					}
				}
			}

			@Override
			public void onError(Exception e) {
				try {
					Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)) {
						Utils.alert(act, "提示", url + "失败");
					}

					if (l!=null) {
						l.onError(new Exception(url + "失败"));
					}
				} catch (Exception e1) {
				}
			}
		});
	}

	/**
	 * Builds and stores one fetal record from a server row. Every listed key must be present,
	 * since getInt and getString throw when one is missing. An advice text without a doctor name
	 * is logged but still saved.
	 */
	private static void saveFetalRecord(Context act, JSONObject row, int userId) throws Exception {
		if (row!=null) {
			int recordId = row.getInt("recordid");
			String advice = row.getString("yzremark");
			String adviceTime = row.getString("yzinputtime");
			String beginTime = row.getString("inputtime");
			String fhr = row.getString("fhr");
			String toco = row.getString("toco");
			String fm = row.getString("fm");
			String audio = row.getString("wavefile");

			String doctor = row.getString("docname");
			String hospital = row.getString("hospital");

			String score = row.getString("pingfen");

			if (!Utils.isEmpty(advice) && Utils.isEmpty(doctor)) {
				Log.e(JkzmDBHelper.class.getSimpleName(), "有医嘱但没有医嘱医生：recordId="+recordId+"，advice="+advice);
			}

			// Utils.makeFetal builds the entity from the raw strings, and setFetal then inserts or
			// updates it by recordId.
			Fetal h = Utils.makeFetal(userId, recordId, fhr, toco, fm, beginTime, doctor, hospital, score, advice, adviceTime, audio);
			setFetal(act, h);
		}
	}

	/**
	 * Downloads one page of messages for a subject, always sending lastid "0" so the page is not
	 * limited by the stored mark. The listener receives the number of messages in the reply.
	 */
	public static void downloadMsg(final Context act, String url, final int userId, int id, int page, final HttpUtilListener l) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		JkzmUser user = getUserById(act, userId);

		params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

		params.add(new BasicNameValuePair("code", "getmess"));

		//计算token
		String sign = MD5.encrypt(user.getPhone());
		params.add(new BasicNameValuePair("token", sign));
		params.add(new BasicNameValuePair("userid", String.valueOf(userId)));
		params.add(new BasicNameValuePair("lastid", "0"));
		params.add(new BasicNameValuePair("page", String.valueOf(page)));
		params.add(new BasicNameValuePair("subjectid", String.valueOf(id)));

		HttpUtil.doPost(act, url, "", params, new HttpUtilListener() {
			@Override
			public void onFinish(String data) {
				boolean success = false;
				JSONObject jo = null;
				int count = 0;
				try {
					if (!Utils.isEmpty(data)) {
						jo = new JSONObject(data);
						success = jo.getBoolean("success");
					}

					if (success && jo!=null) {
						JSONArray arr = jo.getJSONArray("list");
						if (arr!=null && arr.length()>0) {
							count  = arr.length();
							saveJsonMsgs(act, arr, userId);
						}

						if (l!=null) {
							l.onFinish(String.valueOf(count));
						}
					} else {
						Log.d(JkzmDBHelper.class.getSimpleName(), "服务端数据：" + data);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try {
						Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					} catch (Exception e1) {
					}
				}
			}

			@Override
			public void onError(Exception e) {
				try {
					Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)) {
						Utils.alert(act, "提示", url + "失败");
					}

					if (l!=null) {
						l.onError(new Exception(url + "失败"));
					}
				} catch (Exception e1) {
				}
			}
		});
	}

	/**
	 * Stores each message from the array through setMsg and returns the highest message id seen.
	 * Unlike the Msg branch of saveJsonRecords, it reads the "imglist" array, which must be
	 * present.
	 */
	private static int saveJsonMsgs(Context act, JSONArray arr, int userId) throws Exception {
		int ret = 0;

			for (int i=0; i<arr.length(); i++) {
				JSONObject row = arr.getJSONObject(i);

				int recordId = Integer.parseInt(row.getString("id"));

				if (recordId>ret) {
					ret = recordId;
				}

				Msg m = new Msg();
				m.setId(0);
				m.setSync(0);

				int docId = Integer.parseInt(row.getString("docid"));
				int memId = Integer.parseInt(row.getString("memid"));

				int uid = Integer.parseInt(row.getString("userid"));

				int parentId = Integer.parseInt(row.getString("pid"));

				m.setDocId(docId);
				m.setMemId(memId);
				m.setUserId(uid);
				m.setParentId(parentId);

				m.setTitle(row.getString("title"));
				m.setMessage(row.getString("message"));

				JSONArray imgArr = row.getJSONArray("imglist");
				String images = "";
				// Image names are joined with semicolons in reply order. Example: two entries "a"
				// and "b" give "a;b".
				if (imgArr!=null && imgArr.length()>0) {
					for (int j=0; j<imgArr.length(); j++) {
						JSONObject row2 = imgArr.getJSONObject(j);
						if (!Utils.isEmpty(images)) {
							images += ";";
						}
						images += row2.getString("image");
					}
				}
				m.setImages(images);

				int stat = Integer.parseInt(row.getString("stat"));
				// Same rule as in saveJsonRecords: a message sent by the doctor is stored with
				// stat 0.
				if (docId==uid) {
					stat = 0;
				}
				m.setStat(stat);
				m.setDocStat(Integer.parseInt(row.getString("docstat")));

				m.setTime(row.getString("inputtime"));

				m.setRecordId(recordId);

				setMsg(act, m);
			}

		return ret;
	}

	/**
	 * Replaces the doctor's local user list with the server's. The delete runs before the request
	 * is sent, so after any failure the User rows under this doctorId stay empty until a later
	 * successful call.
	 */
	public static void downloadUserList(final Context act, String url, final int userId, final HttpUtilListener3 l) {
		SqlUtils.set(act, "delete from User where doctorId=?", new Object[] {userId});

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("apptype", Const.HTTP_APP_TYPE));
		params.add(new BasicNameValuePair("datatype", Const.HTTP_DATA_TYPE));
		params.add(new BasicNameValuePair("clienttype", Const.HTTP_CLIENT_TYPE));
		params.add(new BasicNameValuePair("act", Const.HTTP_CLIENT_ACT));

		params.add(new BasicNameValuePair("code", "getuserlist"));

		//计算token
		JkzmUser user = getUserById(act, userId);
		String sign = MD5.encrypt(user.getPhone());
		params.add(new BasicNameValuePair("token", sign));
		params.add(new BasicNameValuePair("userid", String.valueOf(userId)));

		HttpUtil.doPost(act, url, "", params, new HttpUtilListener() {
			@Override
			public void onFinish(String data) {
				try {
					// Utils.isSuccess parses the reply into a success flag and a JSON object. A
					// missing list leaves arr null and takes the failure branch.
					HttpResult result = Utils.isSuccess(data);
					JSONArray arr = null;
					if (result.success && result.obj!=null) {
						arr = result.obj.getJSONArray("list");
					}

					if (arr!=null) {
						int count = arr.length();
						if (count>0) {
							for (int i=0; i<count; i++) {
								JSONObject u = arr.getJSONObject(i);
								JkzmUser ui = Utils.uiToUser(u, userId);
								// The entry for the doctor's own id is skipped, so the account's
								// own row is never overwritten by list data.
								if (ui.getId()!=userId) {
									setUser(act, ui);

									if (l!=null) {
										// Progress uses the zero-based index, so the first of five
										// users reports "0/5". Skipped entries report nothing.
										l.onProgress(i + "/" + count);
									}
								}

							}

							if (l!=null) {
								// The count is the full array length, including any entry that was
								// skipped.
								l.onFinish(String.valueOf(count));
							}
						} else {
							if (l!=null) {
								l.onFinish(String.valueOf(count));
							}
						}
					} else {
						Log.d(JkzmDBHelper.class.getSimpleName(), "服务端数据：" + data);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					}
				} catch (Exception e) {
					try {
						Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

						if (!Utils.isEmpty(url)) {
							Utils.alert(act, "提示", url + "失败");
						}

						if (l!=null) {
							l.onError(new Exception(url + "失败"));
						}
					} catch (Exception e1) {
					}
				}
			}

			@Override
			public void onError(Exception e) {
				try {
					Log.e(JkzmDBHelper.class.getSimpleName(), "服务端错误：" + e.getMessage(), e);

					if (!Utils.isConnectError(e) && !Utils.isEmpty(url)) {
						Utils.alert(act, "提示", url + "失败");
					}

					if (l!=null) {
						l.onError(new Exception(url + "失败"));
					}
				} catch (Exception e1) {
				}
			}
		});
	}
}

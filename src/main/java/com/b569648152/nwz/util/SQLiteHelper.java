/*
 * Creates and resets the app's local SQLite schema from one semicolon-separated script. On first
 * creation createTables runs each statement of createSql in turn. On a version change dropTables
 * removes every table except those whose names start with "android", and createTables then
 * rebuilds them, so all local rows are lost. Errors in either path are logged and not rethrown.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * SqlUtils passes a full file path as name, so the database file can live outside the default
     * databases folder.
     */
    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run one at a time, so when one fails, the tables made before it remain, the
        // statements after it never run, and the error is only logged.
        try {
            createTables(db);
        } catch (Exception ex) {
            Log.e("SQLiteHelper", ex.getMessage(), ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any change of version wipes the local data. Every table is dropped and recreated, and
        // the TblsID rows go back to 1.
        if (newVersion != oldVersion) {
            try {
                dropTables(db);
                createTables(db);
            } catch (Exception ex) {
                Log.e("SQLiteHelper", ex.getMessage(), ex);
            }
        }
    }

    /**
     * Holds every statement of the schema in one string, because execSQL runs only one statement
     * per call and createTables splits this string on ';'. For that reason no statement may
     * contain a ';' of its own, for example inside a quoted text value. Each data table has an
     * integer primary key named id. TblsID gets one row holding 1 for each of the 23 data tables,
     * while LastID is created with no rows. A new table needs both its create statement and, if it
     * is to have a counter, a matching TblsID insert.
     */
    private final String createSql = "create table User(id integer primary key," +
        "name text,phone text,sex text,birthday text,cardNo text,headIcon text," +
        "userId integer,doctorId integer,areaId integer,groupId integer,groupName text,memNum integer," +
        "height integer,weight integer,stepsGoal integer,bandAddress text,scaleAddress text,bpmAddress text,bgmAddress text,fetalAddress text," +
        "expectDate text,healthLevel text,remainTimes integer,remainDays integer,expireDate text," +
        "deviceState text,deviceSn text,needSms integer,needMsg integer,sync integer,address text);" +
        "create table Device(id integer primary key,userId integer,name text,address text,sync integer);" +
        "create table Warn(id integer primary key,userId integer,username text,doctorId integer,recordId integer," +
        "remark text,datetime text,result text,type text,inputtime text," +
        "issend text,standvalue text,mobile text,birthday text,optype integer);" +
        "create table Area(id integer primary key,areaId integer,areaname text,doctorId integer,sync integer);" +
        "create table Info(id integer primary key,name text,doctorId integer,typename text,memcount integer,sync integer);" +
        "create table Week(id integer primary key,name text,doctorId integer,weekday text,weeknum integer,sync integer);" +
        "create table Activity(id integer primary key,userId integer,deviceId integer," +
        "battery integer,goal integer,steps integer,calories integer,distance integer,duration integer," +
        "type integer,desc text,beginTime text,endTime text,sync integer,recordId integer);" +
        "create table Scale(id integer primary key,userId integer,deviceId integer," +
        "height integer,weight integer,bmi integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
        "create table HeartRate(id integer primary key,userId integer,deviceId integer," +
        "hr integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
        "create table Temp(id integer primary key,userId integer,deviceId integer," +
        "temp integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
        "create table SpO2(id integer primary key,userId integer,deviceId integer," +
        "spo2 integer,spo2Desc text,pr integer,prDesc text,pi integer,mode integer,modeDesc text," +
        "time text,sync integer,recordId integer);" +
        "create table SpO2Wave(id integer primary key,spo2Id integer,data integer,flag integer);" +
        "create table Glu(id integer primary key,userId integer,deviceId integer," +
        "type integer,typeDesc text,glu integer,result integer,resultDesc text,time text,sync integer,recordId integer);" +
        "create table Urine(id integer primary key,userId integer,deviceId integer," +
        "leu integer,nit integer,ubg integer,pro integer,ph integer,bld integer,sg integer,ket integer,bil integer,glu integer,vc integer," +
        "time text,sync integer,recordId integer);" +
        "create table Ecg(id integer primary key,userId integer,deviceId integer," +
        "beginTime text,endTime text,result integer,resultDesc text,hr integer,sync integer,recordId integer);" +
        "create table EcgWave(id integer primary key,ecgId integer,frameNum integer,data integer,flag integer);" +
        "create table Nib(id integer primary key,userId integer,deviceId integer," +
        "beginTime text,endTime text,hr integer,hrDesc text,pulse integer,map integer,sys integer,dia integer," +
        "grade integer,gradeDesc text,drugDesc text,sync integer,recordId integer);" +
        "create table NibWave(id integer primary key,nibId integer,data integer,flag integer);" +
        "create table Fetal(id integer primary key,userId integer,deviceId integer," +
        "battery integer,fhrAvg integer,fhr text,tocoAvg integer,toco text,fmCnt integer,fm text," +
        "duration integer,audio text,desc text,beginTime text,endTime text,advice text,adviceTime text," +
        "doctor text,hospital text,sync integer,recordId integer);" +
        "create table Msg(id integer primary key,docId integer,memId integer,userId integer,parentId integer," +
        "title text,message text,images text,stat integer,docStat integer," +
        "time text,sync integer,recordId integer,star integer);" +
        "create table Read(id integer primary key,newid integer,subject text,inputtime text,viewnum integer,sync integer,image text,content text);" +
        "create table Feedback(id integer primary key,userId integer,message text,time text,sync integer,recordId integer);" +
        "create table LastData(id integer primary key,userId integer,type text,typeName text,level integer,levelName text,value text,desc text,time text);" +
        "create table TblsID(name text primary key,id integer);" +
        "create table LastID(name text primary key,userId integer,recordId integer);" +
        "insert into TblsID(name,id) values('User',1);" +
        "insert into TblsID(name,id) values('Device',1);" +
        "insert into TblsID(name,id) values('Warn',1);" +
        "insert into TblsID(name,id) values('Area',1);" +
        "insert into TblsID(name,id) values('Info',1);" +
        "insert into TblsID(name,id) values('Week',1);" +
        "insert into TblsID(name,id) values('Activity',1);" +
        "insert into TblsID(name,id) values('Scale',1);" +
        "insert into TblsID(name,id) values('HeartRate',1);" +
        "insert into TblsID(name,id) values('Temp',1);" +
        "insert into TblsID(name,id) values('SpO2',1);" +
        "insert into TblsID(name,id) values('SpO2Wave',1);" +
        "insert into TblsID(name,id) values('Glu',1);" +
        "insert into TblsID(name,id) values('Urine',1);" +
        "insert into TblsID(name,id) values('Ecg',1);" +
        "insert into TblsID(name,id) values('EcgWave',1);" +
        "insert into TblsID(name,id) values('Nib',1);" +
        "insert into TblsID(name,id) values('NibWave',1);" +
        "insert into TblsID(name,id) values('Fetal',1);" +
        "insert into TblsID(name,id) values('Msg',1);" +
        "insert into TblsID(name,id) values('Read',1);" +
        "insert into TblsID(name,id) values('Feedback',1);" +
        "insert into TblsID(name,id) values('LastData',1)";

    private void createTables(SQLiteDatabase db) {
        // For example, "create table A(id integer);create table B(id integer)" splits into two
        // statements. Java's split drops empty trailing pieces, so a final ';' would not produce
        // an empty statement.
        String[] sqls = createSql.split(";");
        if (sqls.length > 0) {
            for (int i = 0; i < sqls.length; i++) {
                // Statements run in script order, so each TblsID insert comes after the create
                // statement for TblsID.
                db.execSQL(sqls[i]);
            }
        }
    }

    private void dropTables(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        // Lists every table in the file except names that start with "android", such as the
        // android_metadata table the platform keeps. SQLite's LIKE ignores ASCII case, so names
        // starting with "Android" are skipped as well.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type=? and name not like 'android%'", new String[]{"table"});
        while (cursor.moveToNext()) {
            // Names are joined with commas and then split again below, which works only while no
            // table name contains a comma. For example, User and Device become "User,Device" and
            // then ["User","Device"].
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(cursor.getString(0));
        }
        // The cursor is closed before any drop runs, so the query is finished before the schema
        // changes.
        cursor.close();
        if (builder.length() > 0) {
            String[] sql = builder.toString().split(",");
            if (sql.length > 0) {
                for (int i = 0; i < sql.length; i++) {
                    // Table names are put into the statement as they are, without quotes, one drop
                    // per table in the order sqlite_master returned them.
                    db.execSQL("drop table " + sql[i] + ";");
                }
            }
        }
    }
}

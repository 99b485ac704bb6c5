/*
 * Creates and migrates the app's single SQLite file through SQLiteOpenHelper. A fresh install runs
 * onCreate, which builds all six tables in their current shape. An older file runs onUpgrade
 * instead, which applies, in order, each schema step newer than the stored version. One helper is
 * shared process-wide through getInstance, and DBManager asks it for the writable database. A
 * schema change needs both places edited: the create statement in onCreate and a new
 * version-guarded step in onUpgrade, with DB_VERSION raised to match.
 */
package com.uh.jiankangtaiyuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uh.jiankangtaiyuan.util.DebugLog;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Process-wide helper, created lazily by getInstance and dropped by cleanUp; after cleanUp,
     * the next getInstance builds a new one.
     */
    private static DBHelper instance;
	private static final String logTag = DBHelper.class.getSimpleName();
    
    private static final String DB_NAME = "fsh.db";
    /**
     * The platform stores this in the file. When it exceeds the file's stored version, onUpgrade
     * runs with the old value, so raising it to 6 needs a matching oldVersion < 6 step.
     */
    private static final int DB_VERSION = 5;

    /**
     * Synchronized so that two threads racing on first use cannot build two helpers over the same
     * file.
     */
    public static synchronized DBHelper getInstance(Context context) {

        if (null == instance) {

            // Keeps only the application context, so the long-lived singleton does not hold on to
            // whichever Activity or Service first asked for it.
            instance = new DBHelper(context.getApplicationContext());
        }

        return instance;
    }

    private DBHelper(Context context) {

        super(context, DB_NAME, null, DB_VERSION);
    }
   

    /** 如果数据库不存在，会自动创建数据库 */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file does not exist yet, so every table here must already have its
        // version 5 columns; onUpgrade never runs for a new install.
        StringBuilder builder = null;
        builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append("Doctor").append(" (");
        builder.append("id INTEGER PRIMARY KEY AUTOINCREMENT").append(",");
        builder.append("doctorId INTEGER").append(", ");
        builder.append("state INTEGER").append(",");
        builder.append("time varchar(100)");
        builder.append(")");
        builder.append(";");     
        db.execSQL(builder.toString());
        
        StringBuilder builderHistory = null;
        builderHistory = new StringBuilder();
        builderHistory.append("CREATE TABLE IF NOT EXISTS ").append("SearchHistory").append(" (");
        builderHistory.append("id INTEGER PRIMARY KEY AUTOINCREMENT").append(",");
        builderHistory.append("value varchar(100)").append(",");
        builderHistory.append("userid varchar(100)").append(",");
        builderHistory.append("doc_userid varchar(100)").append(",");
        builderHistory.append("img_head varchar(100)").append(",");
        builderHistory.append("hospital varchar(100)").append(",");
        builderHistory.append("depart varchar(100)").append(",");
        // The date column is the one the version 5 step in onUpgrade adds to older files, so both
        // definitions must stay in step.
        builderHistory.append("date varchar(100))").append(";");
        db.execSQL(builderHistory.toString());
        
        StringBuilder builderChat = null;
        builderChat = new StringBuilder();
        builderChat.append("CREATE TABLE IF NOT EXISTS ").append("ChatHistory").append(" (");
        builderChat.append("id INTEGER PRIMARY KEY AUTOINCREMENT").append(",");
        builderChat.append("doctorId INTEGER").append(",");
        builderChat.append("phone varchar(50)").append(",");
        builderChat.append("doctorname varchar(50)").append(",");
        builderChat.append("doctorrank varchar(50)").append(",");
        builderChat.append("pictureurl varchar(50)").append(",");
        builderChat.append("hospitalname varchar(50)").append(",");
        builderChat.append("deptname varchar(50))");
        db.execSQL(builderChat.toString());
        
        StringBuilder builderMydoctor = null;
        builderMydoctor = new StringBuilder();
        // Unlike the first three tables, this one and the two after it use plain CREATE TABLE,
        // which fails if the table already exists; onCreate runs only on a file with no tables.
        builderMydoctor.append("CREATE TABLE [").append("my_doctor").append("] (");
        builderMydoctor.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT").append(", ");
        builderMydoctor.append("[id] NVARCHAR").append(",");
        builderMydoctor.append("[userid] NVARCHAR").append(",");
        builderMydoctor.append("[phone] NVARCHAR").append(",");
        builderMydoctor.append("[sn1] NVARCHAR").append(",");
        builderMydoctor.append("[state] NVARCHAR").append(",");
        builderMydoctor.append("[type] NVARCHAR").append(", ");	
        builderMydoctor.append("[doctorname] NVARCHAR").append(",");
        builderMydoctor.append("[doctorrank] NVARCHAR").append(", ");
        builderMydoctor.append("[doctoruid] NVARCHAR").append(", ");
        builderMydoctor.append("[pictureurl] NVARCHAR").append(", ");
        builderMydoctor.append("[hospitalname] NVARCHAR").append(",");
        builderMydoctor.append("[deptname] NVARCHAR");
        builderMydoctor.append(");");
        db.execSQL(builderMydoctor.toString());
        
        StringBuilder builderImHis = null;
        builderImHis = new StringBuilder();
        builderImHis.append("CREATE TABLE [").append("im_msg_his").append("] (");
        builderImHis.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT").append(", ");
        builderImHis.append("[content] NVARCHAR").append(",");
        builderImHis.append("[img_head] NVARCHAR").append(", ");
        builderImHis.append("[name] NVARCHAR").append(",");
        builderImHis.append("[msg_from] NVARCHAR").append(", ");
        builderImHis.append("[msg_to] NVARCHAR").append(", ");
        builderImHis.append("[msg_time] TEXT").append(", ");
        builderImHis.append("[msg_type] INTEGER").append(",");
        // is_send is the column the version 3 upgrade step adds to older files.
        builderImHis.append("[is_send] INTEGER").append("");
        builderImHis.append(");");
        db.execSQL(builderImHis.toString());
        
        StringBuilder builderIMNo = null;
        builderIMNo = new StringBuilder();
        builderIMNo.append("CREATE TABLE [").append("im_notice").append("] ");
        builderIMNo.append(" (");
        builderIMNo.append("[_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT");
        builderIMNo.append(", ");
        builderIMNo.append("[type] INTEGER");
        builderIMNo.append(", ");
        builderIMNo.append("[title] NVARCHAR");
        builderIMNo.append(", ");
        builderIMNo.append("[content] NVARCHAR");
        builderIMNo.append(", ");
        builderIMNo.append("[notice_from] NVARCHAR");
        builderIMNo.append(", ");
        builderIMNo.append("[notice_to] NVARCHAR");
        builderIMNo.append(", ");
        builderIMNo.append("[notice_time] TEXT");
        builderIMNo.append(", ");
        builderIMNo.append("[status] INTEGER");
        builderIMNo.append(");");
        db.execSQL(builderIMNo.toString());
        
        DebugLog.debug(logTag, "onCreate success");
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   
    	// The steps are separate ifs, not else-ifs, so an old file passes through every later
    	// step. Upgrading from 2 adds is_send, then rebuilds SearchHistory with six columns, then
    	// again with date; upgrading from 4 runs only the last block.
    	if(oldVersion < 3){
    		db.execSQL("ALTER TABLE im_msg_his ADD COLUMN [is_send] INTEGER");
    	}
    	if(oldVersion < 4){
    		// Rebuilds the table by renaming it aside, creating the new shape, copying rows and
    		// dropping the copy. Only value survives from the old rows; the five new columns get
    		// blank values.
    		db.execSQL("ALTER TABLE SearchHistory RENAME TO SearchHistory_temp");
			db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT,value varchar(100),userid varchar(100),doc_userid varchar(100),img_head varchar(100),hospital varchar(100),depart varchar(100));");
			db.execSQL("insert into SearchHistory(value ,userid ,doc_userid ,img_head,hospital,depart) select value ,\"\" ,\"\" ,\"\",\"\",\"\" from SearchHistory_temp");
			db.execSQL("DROP TABLE SearchHistory_temp");
    	}
    	if(oldVersion < 5){
    		// Reuses the SearchHistory_temp name, which works only because the previous step
    		// dropped it. Existing rows keep all six columns and get a blank date.
    		db.execSQL("ALTER TABLE SearchHistory RENAME TO SearchHistory_temp");
			db.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT,value varchar(100),userid varchar(100),doc_userid varchar(100),img_head varchar(100),hospital varchar(100),depart varchar(100),date varchar(100));");
			db.execSQL("insert into SearchHistory(value ,userid ,doc_userid ,img_head,hospital,depart,date) select value ,userid ,doc_userid ,img_head,hospital,depart,\"\" from SearchHistory_temp");
			db.execSQL("DROP TABLE SearchHistory_temp");
    	}
    	DebugLog.debug(logTag, "onUpgrade success");
    }
    
    /**
     * Forgets the shared helper without closing it; DBManager.cleanUp closes the database first
     * and then calls this.
     */
    public static void cleanUp() {
    	
        instance = null;
    }
}

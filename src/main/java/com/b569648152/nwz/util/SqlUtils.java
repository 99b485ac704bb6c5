/*
 * Offers static calls that run SQL on the local database file. Each call opens its own
 * SQLiteHelper, which runs onCreate or onUpgrade on first use, and closes the cursor, the database
 * and the helper before returning. The write calls run one statement or many; the batch forms put
 * all rows in one transaction. The query calls turn rows into maps from column name to string.
 * Each error is logged and then rethrown to the caller.
 */
package com.b569648152.nwz.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlUtils {

    // 获取数据库操作对象
    private static SQLiteHelper openHelper(Context context) {
        // The location depends on Const.DB_PATH_USER. When it is set, API level 16 and above use
        // the app's data directory and older levels use Const.FILE_DIR. When it is clear, a fixed
        // external-storage path is used.
        String path = null;
        if (Const.DB_PATH_USER) {
            if (Build.VERSION.SDK_INT >= 16) {
                path = context.getApplicationInfo().dataDir + "/" + Const.LOCAL_DB_FILE;
            } else {
                path = Const.FILE_DIR + "/" + Const.LOCAL_DB_FILE;
            }
        } else {
            path = "/storage/emulated/0/" + Const.LOCAL_DB_FILE;
        }
        // Creating the helper does not open the file; the file opens, and is created or upgraded,
        // at getReadableDatabase.
        return new SQLiteHelper(context, path, null, Const.LOCAL_DB_VERSION);
    }

    // 执行 添加、修改、删除 语句
    public static void set(Context context, String sql, Object[] paras) {
        SQLiteHelper sqlite = null;
        SQLiteDatabase db = null;
        try {
            sqlite = openHelper(context);
            // On Android, getReadableDatabase returns the writable database whenever the file can
            // be opened for writing, and these writes use that handle.
            db = sqlite.getReadableDatabase();
            db.execSQL(sql, paras);
        } catch (Exception ex) {
            Log.e("SqlUtils", ex.getMessage(), ex);
            throw ex;
        } finally {
            if (db != null) {
                db.close();
            }
            if (sqlite != null) {
                sqlite.close();
            }
        }
    }


    // 执行批量语句
    public static void set(Context context, String sql, List<Object[]> paras) {
        SQLiteHelper sqlite = null;
        SQLiteDatabase db = null;
        try {
            sqlite = openHelper(context);
            db = sqlite.getReadableDatabase();
            // All rows share one transaction. If any execSQL throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every row. For example, with three rows where
            // the second fails, none is saved.
            db.beginTransaction();
            for (Object[] para : paras) {
                db.execSQL(sql, para);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("SqlUtils", ex.getMessage(), ex);
            throw ex;
        } finally {
            if (db != null) {
                // endTransaction has to run before close, whether the transaction commits or rolls
                // back.
                db.endTransaction();
                db.close();
            }
            if (sqlite != null) {
                sqlite.close();
            }
        }
    }

    // 执行多个不同语句
    public static void set(Context context, Map<String, List<Object[]>> sqls) {
        SQLiteHelper sqlite = null;
        SQLiteDatabase db = null;
        try {
            sqlite = openHelper(context);
            db = sqlite.getReadableDatabase();
            db.beginTransaction();
            // Statements run in the order the map's keySet gives, so the caller chooses the map
            // type, for example LinkedHashMap, when order matters. A null list for a key throws
            // and rolls back everything.
            for (String sql : sqls.keySet()) {
                for (Object[] para : sqls.get(sql)) {
                    db.execSQL(sql, para);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e("SqlUtils", ex.getMessage(), ex);
            throw ex;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            if (sqlite != null) {
                sqlite.close();
            }
        }
    }

    // 查询记录列表
    public static List<Map<String, String>> list(Context context, String sql, String[] args) {
        SQLiteHelper sqlite = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Starts empty, so a query with no rows returns an empty list, never null.
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        try {
            sqlite = openHelper(context);
            db = sqlite.getReadableDatabase();
            cursor = db.rawQuery(sql, args);
            int count = cursor.getColumnCount();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = cursor.getColumnName(i);
            }
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < count; i++) {
                    // getString returns numbers as text and SQL NULL as null. When two result
                    // columns share a name, for example two id columns from a join, the later
                    // column overwrites the earlier one in the map.
                    map.put(names[i], cursor.getString(i));
                }
                result.add(map);
            }
        } catch (Exception ex) {
            Log.e("SqlUtils", ex.getMessage(), ex);
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (sqlite != null) {
                sqlite.close();
            }
        }
        return result;
    }

    // 查询单条记录
    public static Map<String, String> get(Context context, String sql, String[] args) {
        SQLiteHelper sqlite = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        Map<String, String> result = null;
        try {
            sqlite = openHelper(context);
            db = sqlite.getReadableDatabase();
            cursor = db.rawQuery(sql, args);
            // Reads only the first row; any further rows are ignored.
            if (cursor.moveToNext()) {
                int count = cursor.getColumnCount();
                String[] names = new String[count];
                for (int i = 0; i < count; i++) {
                    names[i] = cursor.getColumnName(i);
                }
                result = new HashMap<String, String>();
                for (int i = 0; i < count; i++) {
                    result.put(names[i], cursor.getString(i));
                }
            }
        } catch (Exception ex) {
            Log.e("SqlUtils", ex.getMessage(), ex);
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            if (sqlite != null) {
                sqlite.close();
            }
        }
        // null when the query returned no row, so callers must check for it.
        return result;
    }
}

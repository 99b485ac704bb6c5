/*
 * Wraps one named private SharedPreferences file together with a single editor made in the
 * constructor. The put methods only stage changes in that editor, and nothing is written until
 * commit() or clear() runs. The get methods read stored values, so staged puts are not visible to
 * them before a commit.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地文件存储工具类
 */

public class SharedPrefUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SharedPrefUtil(Context c, String name) {
        this.sp = c.getApplicationContext().getSharedPreferences(name,Context.MODE_PRIVATE);
        this.editor = sp.edit();
    }

    /**
     * Returns the shared editor so calls can be chained, but the change still needs commit().
     */
    public SharedPreferences.Editor putInt(String key,int value){
        return editor.putInt(key,value);
    }

    public SharedPreferences.Editor putFloat(String key,float value){
        return editor.putFloat(key,value);
    }

    public SharedPreferences.Editor putLong(String key,long value){
        return editor.putLong(key,value);
    }

    public SharedPreferences.Editor putBoolean(String key,boolean value){
        return editor.putBoolean(key,value);
    }

    public SharedPreferences.Editor putString(String key,String value){
        return editor.putString(key,value);
    }

    /**
     * The second argument is the default returned when the key is absent.
     */
    public int getInt(String key,int value){
        return sp.getInt(key, value);
    }

    public float getFloat(String key,float value) {
        return sp.getFloat(key, value);
    }

    public long getLong(String key, long value) {
        return sp.getLong(key, value);
    }

    public boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    public String getString(String key, String value) {
        return sp.getString(key, value);
    }

    /**
     * 提交数据
     */
    public void commit() {
        editor.commit();
    }

    /**
     * 清空数据
     */
    public void clear() {
        editor.clear().commit();
    }
}

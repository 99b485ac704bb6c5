// Stand-in for the private com.john.testlog library (not served by any registry here): only the members this app calls.
package com.john.testlog;

import android.util.Log;

/**
 * Logs through android.util.Log, tagged with the calling class and prefixed with the calling
 * method and line. Nothing is logged while DEBUG is false.
 */
public class MyLogger {

    public static boolean DEBUG = true;

    /** @param level an android.util.Log priority (Log.VERBOSE to Log.ASSERT) */
    public static void showLogWithLineNum(int level, String msg) {
        if (!DEBUG) {
            return;
        }
        String tag = "MyLogger";
        String where = "";
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            StackTraceElement caller = stack[1];
            String className = caller.getClassName();
            tag = className.substring(className.lastIndexOf('.') + 1);
            where = caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
        }
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, where + msg);
    }
}

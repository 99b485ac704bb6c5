// Stand-in for the AndroidPicker 1.x library (not served by any registry here): only the members this app calls.
package cn.qqtheme.framework.util;

import android.util.Log;

/**
 * Logs through android.util.Log under one tag.
 */
public class LogUtils {

    private static final String TAG = "AndroidPicker";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

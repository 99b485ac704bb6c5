/*
 * Error logging under the tag rdsp that writes only while the static isDebug flag is true.
 */
package com.uh.rdsp.util;

import android.util.Log;

/**
 * 日志开关，应用启动时按 BuildConfig.DEBUG 设置
 */
public class L {

    public static boolean isDebug = true;

    public static void e(String msg) {
        if (isDebug) {
            Log.e("rdsp", msg);
        }
    }
}

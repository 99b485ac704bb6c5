package com.uh.rdsp.util;

import android.util.Log;

/**
 * Logger class for debug purpose. This class uses android.util.Log so in order to debug make sure that you have your logging enabled in
 * either in your emulator or in your Android device.
 */
public class DebugLog {

    private static boolean logEnabled = true;

    /**
     * <p>
     * Enable or disable all log statements of this class
     * </p>
     */
    public static void setLogOption(boolean logEnabled) {
        DebugLog.logEnabled = logEnabled;
    }

    /**
     * Private constructor prevents instantiation
     */
    private DebugLog() {
    }

    /**
     * Send a DEBUG log message.
     */
    public static void debug(String tag, String message) {
        if (logEnabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Send a VERBOSE log message.
     */
    public static void verbose(String tag, String message) {
        if (logEnabled) {
            Log.v(tag, message);
        }
    }

    /**
     * Send a WARN log message.
     */
    public static void warn(String tag, String message) {
        if (logEnabled) {
            Log.w(tag, message);
        }
    }

    /**
     * Send an INFO log message.
     */
    public static void info(String tag, String message) {
        if (logEnabled) {
            Log.i(tag, message);
        }
    }

    /**
     * Send an ERROR log message.
     */
    public static void error(String tag, String message) {
        if (logEnabled) {
            Log.e(tag, message);
        }
    }
}

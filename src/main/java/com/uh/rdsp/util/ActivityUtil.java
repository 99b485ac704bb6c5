/*
 * Calls finish on every activity in the given list and logs each one's component name between
 * start and end markers. A null or empty list only writes the two markers, and the list itself is
 * never changed.
 */
package com.uh.rdsp.util;

import android.app.Activity;
import android.util.Log;

import com.john.testlog.MyLogger;

import java.util.List;

/**
 * activity操作功能类
 */

public class ActivityUtil {

    /**
     * 销毁activity功能类
     */
    public static void finishActivity(List<Activity> activities) {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "========================= finishActivity start ===================");
        if (activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, activity.getComponentName().toString());
                activity.finish();
            }
        }
        MyLogger.showLogWithLineNum(Log.VERBOSE, "========================= finishActivity end ===================");
    }
}

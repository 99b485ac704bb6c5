/*
 * Keeps a static stack of open activities so that callers can finish every instance of a given
 * class. The singleton and the stack are each created on first use. addActivity drops entries that
 * are null or already finishing before it pushes the new one, so closed screens do not pile up.
 */
package com.uh.rdsp.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 管理：记录打开的界面，按类关闭
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // 已关闭的界面不再保留
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Exact class match only: an instance of a subclass of cls is left open.
            if (activity.getClass().equals(cls)) {
                // Removal goes through the iterator, which avoids a
                // ConcurrentModificationException during the loop.
                it.remove();
                activity.finish();
            }
        }
    }
}

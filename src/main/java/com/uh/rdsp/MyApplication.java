/*
 * Runs the base setup, then starts crash reporting with BuildConfig.BUGLYAPPID and leaves leak
 * watching disabled.
 */
package com.uh.rdsp;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication {

    private RefWatcher refWatcher;

    /**
     * Throws ClassCastException if the application object is not a MyApplication.
     */
    public static RefWatcher getRefWatcher(Context context) {
        MyApplication application = (MyApplication) context.getApplicationContext();

        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.BUGLYAPPID, false);

        refWatcher = RefWatcher.DISABLED;
    }
}

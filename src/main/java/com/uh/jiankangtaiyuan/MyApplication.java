/*
 * Builds on BaseApplication's setup by starting Bugly crash reporting and holding a RefWatcher
 * that onCreate sets to RefWatcher.DISABLED.
 */
package com.uh.jiankangtaiyuan;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication{

    private RefWatcher refWatcher;


    public static RefWatcher getRefWatcher(Context context){
        // The cast fails if the application object is not a MyApplication.
        MyApplication application = (MyApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        refWatcher = RefWatcher.DISABLED;




    }
}

/*
 * Sets up shared services when the app process starts. Logging flags follow BuildConfig.DEBUG and
 * the activity router is registered. Only the main process sets up the image loader, database,
 * networking and push notification callback, while statistics tracking starts in every process. It
 * also keeps two activity lists that screens join and leave by type 1 or 2, and that
 * removeActivity() empties together.
 */
package com.uh.rdsp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.campusapp.router.Router;

import com.androidnetworking.AndroidNetworking;
import com.baidu.mobstat.StatService;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.uh.rdsp.db.DBHelper;
import com.uh.rdsp.push.DoNothingReceiver;
import com.uh.rdsp.router.RouterTable;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.L;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseApplication extends MultiDexApplication {

	private static final String tag = BaseApplication.class.getSimpleName();

    /**
     * Holds type 1 activities; type 2 go to activityList2, and add and remove ignore any other
     * type.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    private List<Activity> activityList2 = new LinkedList<Activity>();

    public boolean iszhifu1 = false;
    public boolean iszhifu2 = false;
    public String user_id;

    @Override
	public void onCreate() {
		super.onCreate();

		MyLogger.DEBUG = BuildConfig.DEBUG;
		DebugLog.setLogOption(BuildConfig.DEBUG);
		L.isDebug = BuildConfig.DEBUG;

		Router.initActivityRouter(this, new RouterTable());

		// Only the process whose name equals the package name does this setup, so other processes
		// of the app skip the image cache, database, networking and push callback.
		if(isMainProcess()) {
		initImageLoader();
				initDb();
				AndroidNetworking.initialize(getApplicationContext());


				/* tpush 特有的发送通知的实现方式 */
				MyLogger.showLogWithLineNum(Log.WARN, "set up XGPushManager in BaseApplication");
				// Runs for each incoming push notification. It first signals listeners in this
				// process by a local broadcast. It then swaps the content intent for a broadcast
				// to DoNothingReceiver and adds FLAG_AUTO_CANCEL, so a tap dismisses the
				// notification before it is posted.
				XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
		            @Override
		            public void handleNotify(XGNotifaction xGNotifaction) {
						MyLogger.showLogWithLineNum(Log.INFO, "================ 信鸽 handleNotify =================");
		                //手动产生通知
			            Intent intent = new Intent("com.uh.rdsp.activity.MainActivity.Msg");
			            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
		                // Request code 1 with FLAG_UPDATE_CURRENT makes every notification share
		                // one PendingIntent, updated in place rather than created anew.
		                xGNotifaction.getNotifaction().contentIntent = PendingIntent.getBroadcast(getApplicationContext(),
		                        1, new Intent(getApplicationContext(), DoNothingReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		                xGNotifaction.getNotifaction().flags |= Notification.FLAG_AUTO_CANCEL;
		                xGNotifaction.doNotify();
		            }
		        });
		}

		StatService.autoTrace(this.getApplicationContext(), true);
	}

    /**
     * Removes the first matching entry from the list chosen by type; an absent activity or an
     * unknown type leaves both lists unchanged.
     */
    public void removeActivity(Activity a, int activitytype) {
        switch (activitytype) {
            case 1:
                if (activityList != null && !activityList.isEmpty()) {
                    activityList.remove(a);
                }
                break;
            case 2:
                if (activityList2 != null && !activityList2.isEmpty()) {
                    activityList2.remove(a);
                }
                break;
        }
    }

    /**
     * Appends without a duplicate check, so adding the same activity twice needs two removals.
     */
    public void addActivity(Activity a, int activitytype) {
        switch (activitytype) {
            case 1:
                if (activityList != null) {
                    activityList.add(a);
                }
                break;
            case 2:
                if (activityList2 != null) {
                    activityList2.add(a);
                }
                break;
        }
    }

    /**
     * Hands out the live list, so changes made by a caller alter what this class holds.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }

    public List<Activity> getActivityList2() {
        return activityList2;
    }


    /**
     * Empties both lists; the activities themselves are not finished here.
     */
    public void removeActivity() {
        activityList.clear();
        activityList2.clear();
    }

    /**
     * 初始化imageloader
     */
    private void initImageLoader() {
        // The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes and keeps one size per image. The
        // disk cache is capped at 50 MB and 100 files. Images are decoded to at most 480 x 800,
        // and connect and read timeouts are 5000 ms each.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 5 * 1000))
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * 初始化数据库
     */
    public void initDb() {
        // Called only for its effect; the returned instance is not kept.
        DBHelper.getInstance(this);
		DebugLog.debug(tag, "数据库初始化成功....");
    }

    /**
     * True only when a running process has this process's pid and a name equal to the package
     * name, so a process whose name adds a suffix to the package name gets false.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        MyLogger.showLogWithLineNum(Log.VERBOSE, "myPid = " + myPid);
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "isMainProcess = true");
                return true;
            }
        }
        MyLogger.showLogWithLineNum(Log.VERBOSE, "isMainProcess = false");
        return false;
    }
}

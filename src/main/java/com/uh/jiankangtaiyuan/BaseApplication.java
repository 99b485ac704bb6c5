/*
 * Sets up the app process and tracks activities. On every process start it reads the saved login,
 * initializes EaseUI, turns off MyLogger and DebugLog output, creates a chat account and logs into
 * it. Only in the main process does it set up image loading, the database, networking and an XG
 * push notification callback. It also keeps two activity lists that callers fill and empty by type
 * 1 or 2, and can clear both at once.
 */
package com.uh.jiankangtaiyuan;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.uh.jiankangtaiyuan.db.DBHelper;
import com.uh.jiankangtaiyuan.push.DoNothingReceiver;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.L;
import com.uh.jiankangtaiyuan.util.SharedPrefUtil;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * Tag for the Log and DebugLog calls in this class.
     */
    private static final String logTag = BaseApplication.class.getSimpleName();
    /**
     * first activities list
     */
    private List<Activity> activities = new LinkedList<Activity>();
    /**
     * second activities list
     */
    private List<Activity> activities2 = new LinkedList<Activity>();
    public boolean iszhifu1 = false;


    public boolean iszhifu2 = false;


    public String user_id;
    /**
     * Opened in onCreate on the "loginUserSharedPref" file. register and loginChat read "userid"
     * (default "0") and "pasword" (default "") from it, so it must be created before either runs.
     */
    SharedPrefUtil prefUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        prefUtil = new SharedPrefUtil(this,"loginUserSharedPref");
        // EaseUI is initialized with null options before any EMClient call below.
        EaseUI.getInstance().init(this, null);

        MyLogger.DEBUG = false;
        DebugLog.setLogOption(false);
        L.isDebug = false;

        // register creates the account on its own thread and returns at once, so loginChat starts
        // without waiting for account creation to finish.
        register();
        loginChat();


        //---------------------以下是信鸽推送--------------------------
        if (isMainProcess()){
            // 应用程序只需要在这里初始化一次
            initImageLoader();
            // Only calls DBHelper.getInstance, which builds its single instance here in the main
            // process.
            initDb();


            AndroidNetworking.initialize(getApplicationContext());

            Log.i(logTag, "token这是token" + XGPushConfig.getToken(this));

            MyLogger.showLogWithLineNum(Log.WARN,"set up XGPushManager in BaseApplication");
            // Runs for each XG notification. It sends a local broadcast, points the notification's
            // tap at DoNothingReceiver instead of the SDK's intent, and adds FLAG_AUTO_CANCEL so a
            // tap dismisses it.
            XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {

                @Override
                public void handleNotify(XGNotifaction xGNotifaction) {


                    MyLogger.showLogWithLineNum(Log.INFO,"================ 信鸽 handleNotify =================");


                    // LocalBroadcastManager delivers this only to receivers registered inside this
                    // process.
                    Intent intent  = new Intent("com.uh.rdsp.activity.MainActivity.Msg");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                    // Request code 1 with FLAG_UPDATE_CURRENT makes every notification reuse one
                    // PendingIntent and update it, rather than create a new one each time.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),1,new Intent(getApplicationContext(),DoNothingReceiver.class),PendingIntent.FLAG_UPDATE_CURRENT);
                    //修改XGNotifaction的contentIntent
                    xGNotifaction.getNotifaction().contentIntent = pendingIntent;
                    //修改flag为FLAG_AUTO_CANCEL
                    xGNotifaction.getNotifaction().flags |=  Notification.FLAG_AUTO_CANCEL;

                    // Must come after the edits above, because it posts the modified Notification.
                    xGNotifaction.doNotify();
                }
            });
        }
    }


    /**
     * 自己给自己注册ID
     */
    public void register(){
        // createAccount blocks, so it runs off the calling thread. Any HyphenateException it
        // throws is caught and dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // call method in SDK
                    EMClient.getInstance().createAccount(prefUtil.getString("userid", "0"), prefUtil.getString("pasword", ""));
                } catch (final HyphenateException e) {
                }
            }
        }).start();

    }

    public void loginChat(){
        // Login runs asynchronously. All three callbacks are empty, so its outcome is never acted
        // on.
        EMClient.getInstance().login(prefUtil.getString("userid", "0"), prefUtil.getString("pasword", ""), new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
            }
        });

    }

    /**
     * 移除列表中的某个Activity
     *
     * @param activity
     * @param type     1 is remove from activities list, 2 is remove from activities2
     *                 list
     */
    public void removeActivity(Activity activity, int type) {
        // A type other than 1 or 2 matches no case and does nothing. An activity not in the list
        // leaves it unchanged.
        switch (type) {
            case 1:
                if (activities != null && !activities.isEmpty()) {
                    activities.remove(activity);
                }
                break;
            case 2:
                if (activities2 != null && !activities2.isEmpty()) {
                    activities2.remove(activity);
                }
                break;
        }
    }

    /**
     * Add Activity to certain list
     *
     * @param activity
     * @param type     1 is will add activity to avtivities, 2 is to activities2
     */
    public void addActivity(Activity activity, int type) {
        // There is no duplicate check, so adding the same activity twice stores it twice, and one
        // removeActivity call removes only the first copy.
        switch (type) {
            case 1:
                if (activities != null) {
                    activities.add(activity);
                }
                break;
            case 2:
                if (activities2 != null) {
                    activities2.add(activity);
                }
                break;
        }
    }

    /**
     * get first activity List
     *
     * @return
     */
    public List<Activity> getActivityList() {
        // Returns the live list, not a copy, so changes made by callers change this list.
        return activities;
    }

    /**
     * get second activity List
     *
     * @return
     */
    public List<Activity> getActivityList2() {
        return activities2;
    }

    /**
     * Empties both lists without finishing any activity in them.
     */
    public void removeActivity() {
        activities.clear();
        activities2.clear();
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Decoded images are capped at 480x800. The memory cache is 2*1024*1024 = 2,097,152 bytes,
        // and the disk cache is 50*1024*1024 = 52,428,800 bytes with at most 100 files. Connect
        // and read timeouts are 5000 ms each.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)

                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 5 * 1000)) // connectTimeout(5 s), readTimeout(5 s)超时时间
                .build();
        ImageLoader.getInstance().init(config);
    }

    //初始化数据库对象
    public void initDb() {
        DBHelper.getInstance(this);
        DebugLog.debug(logTag, "数据库初始化成功....");
    }

    /**
     * 判断是不是UI主进程
     */
    public boolean isMainProcess() {
        // Returns true only when a running process matches both this pid and the package name. A
        // process whose name adds a suffix after the package name therefore returns false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        MyLogger.showLogWithLineNum(Log.VERBOSE,"myPid = "+myPid);
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                MyLogger.showLogWithLineNum(Log.VERBOSE,"isMainProcess = true");
                return true;
            }
        }
        MyLogger.showLogWithLineNum(Log.VERBOSE,"isMainProcess = false");
        return false;
    }


}

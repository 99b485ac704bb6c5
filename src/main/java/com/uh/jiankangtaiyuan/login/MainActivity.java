/*
 * Hosts four bottom tabs — home, news, service and my — as embedded activities inside a TabHost.
 * On creation it also registers for push, listens for local new-message broadcasts, checks for an
 * app update and fetches the start-screen image. Three separate task lists hold the token upload,
 * the unread-notice query and the start-image request; each loader stops its own list before
 * adding a new task, and onDestroy stops all three. currentTab remembers the last permitted tab,
 * so a logged-out user can be sent back to it when choosing "my". Pressing back twice within one
 * second tears down the child activities, the database, push and notifications, then finishes.
 */
package com.uh.jiankangtaiyuan.login;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uh.jiankangtaiyuan.MyApplication;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.New_MessageResult;
import com.uh.jiankangtaiyuan.bean.loginbean.StartImgBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.db.DBManager;
import com.uh.jiankangtaiyuan.home.HomeActivity;
import com.uh.jiankangtaiyuan.mycenter.MySelfActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.news.NewsActivity;
import com.uh.jiankangtaiyuan.service.ServiceActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.NetUtil;
import com.uh.jiankangtaiyuan.util.ScreenUtils;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.UpdateUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ActivityGroup supplies the local activity manager that tabHost.setup needs to embed activities
 * as tab contents. The annotation hides the deprecation warnings that come with it.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends ActivityGroup {
    private static final String logTag = MainActivity.class.getSimpleName();
    // 第一次按的时间
    private long lastBackPressTime;
    private TabHost tabHost;
    /**
     * 消息提示
     */
    private ImageView newsHintView;
    /**
     * 接收通知消息
     */
    private MessageReceiver messageReceiver;
    /**
     * 消息Action
     */
    public static final String NEW_MSG_ACTION = "com.uh.rdsp.activity.MainActivity.Msg";

    /**
     * Holds only the push-token upload, kept apart from absTaskList so that loading notices never
     * cancels an upload in progress.
     */
    protected List<BaseTask> mPostTokenTaskList = new ArrayList<BaseTask>();
    // 首页、消息、服务、我的
    private String homeTabTitle, newsTabTitle, serviceTabTitle, myTabTitle;
    // APK更新
    private UpdateUtil updateUtil;

    /**
     * 启动页面广告
     */
    private List<BaseTask> startImgTaskList = new ArrayList<BaseTask>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /***************************** 信鸽推送 ******************************/
        XGPushConfig.enableDebug(this.getApplicationContext(), false);

        XGPushManager.registerPush(this.getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                if (data != null) {
                    MyLogger.showLogWithLineNum(Log.INFO, "+++ register push sucess. token:" + data + ", Thead name is = " + Thread.currentThread().getName());
                    MyLogger.showLogWithLineNum(Log.INFO, "saved token = " + BaseDataInfoUtil.getXinGeToken(MainActivity.this));
                    // The token is uploaded only when none has been saved yet. Because the
                    // upload's onResponse saves it, later successful registrations skip the
                    // upload.
                    if (TextUtils.isEmpty(BaseDataInfoUtil.getXinGeToken(MainActivity.this))) {
                        uploadPushToken(data.toString());
                    }
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                if (data != null) {
                    MyLogger.showLogWithLineNum(Log.INFO, "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg + ", Thead name is = " + Thread.currentThread().getName());
                }
            }
        });

        // 注册接收消息广播
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter(NEW_MSG_ACTION);
        // Registered on the application context's local broadcast manager; onDestroy unregisters
        // it from that same manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(messageReceiver, filter);

        // initTabs must run before onNewIntent or any tab change can happen, since both use
        // tabHost.
        initTabs();
        checkAppUpdate();
        loadStartImage();
    }

    private void uploadPushToken(final String xinGeToken) {
        // With no connection nothing is sent and the token stays unsaved, so the next successful
        // registration tries again.
        if (!NetUtil.isConnected(this)) return;

        stopBaseTask(mPostTokenTaskList);
        // The token is stored locally only inside onResponse, after a reply arrives, which keeps
        // the saved-token check in registerPush tied to a completed upload.
        new AbsBaseTask(MainActivity.this, JSONObjectUtil.xinGeTokenFormBodyJson(xinGeToken, BaseDataInfoUtil.getUserPhone(this), BaseDataInfoUtil.getUserId(this)),
                "https://service.example/health/app/harsUserinfo/savechannel") {
            @Override
            protected void onResponse(String json) throws Exception {
                BaseDataInfoUtil.putXinGeToken(MainActivity.this, xinGeToken);
            }

        }.executeAndAddTaskList(false, false, mPostTokenTaskList);
    }

    /**
     * 检查APP是否有更新
     */
    private void checkAppUpdate() {
        // updateUtil stays null when the device is offline, which is why the back-press teardown
        // checks it before calling cleanUp.
        if (NetUtil.isConnected(this)) {
            updateUtil = new UpdateUtil(this);
            updateUtil.checkUpdateVersion(false);
        }
    }

    /**********************************************
     * 接受启动页广告（包括闪屏页） start
     *********************************************/
    private void loadStartImage() {
        if (!NetUtil.isConnected(this)) return;

        stopBaseTask(startImgTaskList);
        // The resolution is sent as width*height; for example, a 1080 by 1920 screen gives
        // "1080*1920".
        String screenResolution = ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this);
        String json = JSONObjectUtil.AdvertFormBody("999", screenResolution);
        new AbsBaseTask(MainActivity.this, json, "https://service.example/health/sysimg/getSysimg", false) {
            @Override
            protected void onResponse(String json) throws Exception {
                handleStartImageResponse(json);
            }
        }.executeAndAddTaskList(false, false, startImgTaskList);
    }

    private void handleStartImageResponse(String json) {
        // Only the first result entry's image URL is used. It is saved for the start screen and
        // fetched into the image loader's disk cache with a null listener, so nothing is displayed
        // now.
        StartImgBean startImgBean = new Gson().fromJson(json, StartImgBean.class);
        String code = startImgBean.getCode();
        if ("1".equals(code)) {// 成功
            String imgUrl = startImgBean.getResult().get(0).getImgurl();// 接受广告图片地址
            BaseDataInfoUtil.putStartImageUrl(this, imgUrl);
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
            ImageLoader.getInstance().loadImage(imgUrl, options, null);
        }
    }

    /**********************************************
     * 接受启动页广告（包括闪屏页） end
     *********************************************/

    private int currentTab = 0;// 标识当前Tab

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another screen can choose a tab by sending a "TAB" extra (0 home, 1 news, 2 service, 3
        // my); a missing extra selects home. Selecting 3 still passes through tabChangeListener,
        // so a logged-out user is sent to login.
        currentTab = intent.getIntExtra("TAB", 0);
        DebugLog.debug(logTag, "onResume()" + currentTab);
        tabHost.setCurrentTab(currentTab);
    }

    /**
     * TabHost
     */
    private void initTabs() {
        homeTabTitle = getResources().getString(R.string.home);
        newsTabTitle = getResources().getString(R.string.news);
        serviceTabTitle = getResources().getString(R.string.server);
        myTabTitle = getResources().getString(R.string.my);

        // Each indicator is inflated from a tab layout. Only the news tab uses the variant with a
        // red-dot view, kept in newsHintView so that loadUnreadNotices and MessageReceiver can
        // show or hide it.
        RelativeLayout tabLayout_home = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.main_tab_icon, null);
        ImageView imaVIcon_home = (ImageView) tabLayout_home.findViewById(R.id.imaVIcon);// 底部按钮图标
        TextView tvContent_home = (TextView) tabLayout_home.findViewById(R.id.tvContent);// 底部按钮文字
        imaVIcon_home.setBackgroundResource(R.drawable.tab_home_bg);
        tvContent_home.getPaint().setFakeBoldText(true); // 加粗
        tvContent_home.setText(R.string.home);

        RelativeLayout tabLayout_news = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.main_tab_icon_red_hint, null);
        ImageView imaVIcon_news = (ImageView) tabLayout_news.findViewById(R.id.imaVIcon);// 底部按钮图标
        newsHintView = (ImageView) tabLayout_news.findViewById(R.id.main_news_hint_iv);// 底部按钮图标红点提示
        TextView tvContent_news = (TextView) tabLayout_news.findViewById(R.id.tvContent);// 底部按钮文字
        imaVIcon_news.setBackgroundResource(R.drawable.tab_news_bg);
        tvContent_news.getPaint().setFakeBoldText(true); // 加粗
        tvContent_news.setText(R.string.news);

        RelativeLayout tabLayout_server = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.main_tab_icon, null);
        ImageView imaVIcon_server = (ImageView) tabLayout_server.findViewById(R.id.imaVIcon);// 底部按钮图标
        TextView tvContent_server = (TextView) tabLayout_server.findViewById(R.id.tvContent);// 底部按钮文字
        imaVIcon_server.setBackgroundResource(R.drawable.tab_server_bg);
        tvContent_server.getPaint().setFakeBoldText(true); // 加粗
        tvContent_server.setText(R.string.server);

        RelativeLayout tabLayout_my = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.main_tab_icon, null);
        ImageView imaVIcon_my = (ImageView) tabLayout_my.findViewById(R.id.imaVIcon);// 底部按钮图标
        TextView tvContent_my = (TextView) tabLayout_my.findViewById(R.id.tvContent);// 底部按钮文字
        imaVIcon_my.setBackgroundResource(R.drawable.tab_my_bg);
        tvContent_my.getPaint().setFakeBoldText(true); // 加粗
        tvContent_my.setText(R.string.my);
        // ********************************************* TabHost **************************************************//
        tabHost = (TabHost) findViewById(R.id.main_tabHost);
        // setup with the local activity manager is needed before adding tabs whose content is an
        // Intent.
        tabHost.setup(getLocalActivityManager());
        tabHost.getTabWidget().setDividerDrawable(null);

        // Tab ids are the localised titles, which tabChangeListener and onBackPressed use to tell
        // the tabs apart and to find the embedded activities. The order of addTab calls gives the
        // indexes 0 to 3.
        final TabHost.TabSpec spec1 = tabHost.newTabSpec(homeTabTitle).setIndicator(tabLayout_home).setContent(new Intent(getApplicationContext(), HomeActivity.class));
        tabHost.addTab(spec1);

        final TabHost.TabSpec spec2 = tabHost.newTabSpec(newsTabTitle).setIndicator(tabLayout_news).setContent(new Intent(getApplicationContext(), NewsActivity.class));
        tabHost.addTab(spec2);

        final TabHost.TabSpec spec3 = tabHost.newTabSpec(serviceTabTitle).setIndicator(tabLayout_server).setContent(new Intent(getApplicationContext(), ServiceActivity.class));
        tabHost.addTab(spec3);

        final TabHost.TabSpec spec4 = tabHost.newTabSpec(myTabTitle).setIndicator(tabLayout_my).setContent(new Intent(getApplicationContext(), MySelfActivity.class));
        tabHost.addTab(spec4);

        // tab切换
        tabHost.setOnTabChangedListener(tabChangeListener);
    }

    /**
     * Maps tab ids from initTabs to indexes 0 to 3. The "my" tab is kept only after LoginUtil
     * reports a login. Otherwise the host switches back to the previous currentTab and starts
     * LoginActivity with "login" set to "myself" and request code 1, for which LoginActivity
     * returns RESULT_OK with "back" set to "3".
     */
    private final TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {
            if (tabId.equals(homeTabTitle)) {
                currentTab = 0;
            } else if (tabId.equals(newsTabTitle)) {
                currentTab = 1;
            } else if (tabId.equals(serviceTabTitle)) {
                currentTab = 2;
            } else if (tabId.equals(myTabTitle)) {
                LoginUtil loginUtil = new LoginUtil(MainActivity.this);
                if (loginUtil.isLogin()) {
                    currentTab = 3;
                    tabHost.setCurrentTab(currentTab);
                } else {
                    // Switching back first keeps the view on the last permitted tab while the
                    // login screen opens on top of it.
                    tabHost.setCurrentTab(currentTab);
                    // 启动登录页面
                    final Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("login", "myself");
                    startActivityForResult(intent, 1);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // 如果是登录状态则获取查询消息接口
        LoginUtil loginUtil = new LoginUtil(this);
        // Checked on every resume, so coming back from login or from another screen refreshes the
        // red dot.
        if (loginUtil.isLogin()) {
            loadUnreadNotices();
        }
    }

    protected List<BaseTask> absTaskList = new ArrayList<BaseTask>();

    /**
     * Cancels each task that is non-null and not yet cancelled, then empties the list so that the
     * next loader starts with only its new task. An empty list does nothing.
     */
    protected void stopBaseTask(List<BaseTask> taskList) {
        for (BaseTask absBaseTask : taskList) {
            if (absBaseTask != null && !absBaseTask.isCancelled()) {
                absBaseTask.tryCancel();
            }
        }
        taskList.clear();
    }
    /*************************************************************
     * 获取未阅读消息（网络请求） start
     *************************************************************/
    private void loadUnreadNotices() {
        if (!NetUtil.isConnected(this)) return;

        stopBaseTask(absTaskList);
        // creatdate comes from TimeUtil.getPeriodDate and is sent with the user's phone in the
        // notice query.
        final String creatdate =TimeUtil.getPeriodDate('8', 0).toString();
        String json = JSONObjectUtil.newsFormBodyJson(BaseDataInfoUtil.getUserPhone(this), creatdate);
        new AbsBaseTask(this, json, "https://service.example/health/app/noticeinfo/noticestate") {
            @Override
            protected void onResponse(String json) throws Exception {

                Gson gson = new Gson();
                New_MessageResult bean = gson.fromJson(json, New_MessageResult.class);
                String code = bean.getCode();
                if ("1".equals(code)) {
                    int sysnotice=bean.getResult().getSysnotice();//系统消息
                    int paynotice=bean.getResult().getPaynotice();//交费消息
                    int recordnotice=bean.getResult().getRecordnotice();//健康消息（报告）
                    int inspectnotice=bean.getResult().getInspectnotice();

                    // The red dot shows when any of the four counts is positive; for example,
                    // counts of 0, 0, 2, 0 show it and all zeros hide it. A code other than "1"
                    // leaves the dot as it was.
                    if(sysnotice>0||paynotice>0||recordnotice>0||inspectnotice>0){
                        ViewUtil.showView(newsHintView);
                    }else {
                        ViewUtil.hideView(newsHintView, true);
                    }
                }
            }
        }.executeAndAddTaskList(false, false, absTaskList);
    }

    /*************************************************************
     * 获取未阅读消息（网络请求） end
     *************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug(logTag, "onActivityResult()");
        // The result is only logged here; the tab and the red dot are not changed.
        if (data == null) {
            MyLogger.showLogWithLineNum(Log.WARN, "data = null");
        }

    }

    /**
     * 实现返回按钮，点击两下退出
     */
    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms exit the app. For example, presses at 5000 and 5800 ms exit,
        // while a second press at 6200 ms only shows the toast again and restarts the window.
        // lastBackPressTime starts at 0, so the first press always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            UtilToast.showToast(this, getString(R.string.pressagainlog));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Embedded activities are looked up by their tab ids. A tab that was never opened
            // returns null, so each result is checked, and only home and service get cleanUp
            // called.
            HomeActivity homeActivity = (HomeActivity) getLocalActivityManager().getActivity(homeTabTitle);
            NewsActivity newsActivity = (NewsActivity) getLocalActivityManager().getActivity(newsTabTitle);
            ServiceActivity serviceActivity = (ServiceActivity) getLocalActivityManager().getActivity(serviceTabTitle);
            MySelfActivity mySelfActivity = (MySelfActivity) getLocalActivityManager().getActivity(myTabTitle);
            if (homeActivity != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "homeActivity != null");
                homeActivity.cleanUp();
            }
            if (newsActivity != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "newsActivity != null");
            }
            if (serviceActivity != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "serviceActivity != null");
                serviceActivity.cleanUp();
            }
            if (mySelfActivity != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "mySelfActivity != null");
            }

            // 启动销毁子Activity
            getLocalActivityManager().removeAllActivities();
            // 关闭数据库
            DBManager.getInstance(this).cleanUp();
            //移除导航回调
            XGPushManager.setNotifactionCallback(null);
            XGPushManager.unregisterPush(getApplicationContext());
            if (updateUtil != null) {
                updateUtil.cleanUp();
            }
            UIUtil.cleanUp();
            // 清除所有通知栏消息
            NotificationManagerCompat.from(this).cancelAll();
            ((MyApplication) getApplication()).removeActivity();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // All three task lists are stopped so pending requests are cancelled, and the receiver is
        // removed from the same LocalBroadcastManager it was added to.
        stopBaseTask(absTaskList);
        stopBaseTask(mPostTokenTaskList);
        stopBaseTask(startImgTaskList);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * 接收消息的BroadcastReceiver
     */

    static class MessageReceiver extends BroadcastReceiver {
        /**
         * The weak reference means the receiver does not keep the activity alive; onReceive skips
         * the update once the activity has been collected.
         */
        private WeakReference<MainActivity> activityRef;

        public MessageReceiver(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            MainActivity activity = activityRef.get();
            // Any NEW_MSG_ACTION broadcast only shows the red dot. Hiding it happens only in
            // loadUnreadNotices, when all counts are zero.
            if (activity != null) {
                // 显示小红点
                ViewUtil.showView(activity.newsHintView);
            }
        }
    }
}

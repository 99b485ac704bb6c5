/*
 * Hosts three screens (news, home and the user's own page) as activities inside a TabHost that
 * runs on this group's local activity manager, with three custom bottom layouts whose checked
 * state is kept in step with the selected tab by hand. On create it registers for push messages
 * and uploads the push token when none is saved yet. It also registers a local broadcast receiver
 * that shows the news red dot, builds the tabs, checks for an app update and prefetches a start
 * image. Each network request is an AbsBaseTask tracked in one of three lists; starting a request
 * first cancels and clears its own list, and onDestroy cancels all three. The self tab needs a
 * login, otherwise the login screen is opened for a result whose "back" extra picks the tab. Two
 * back presses within one second tear everything down and finish.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uh.rdsp.MyApplication;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.New_MessageResult;
import com.uh.rdsp.bean.loginbean.StartImgBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.db.DBManager;
import com.uh.jiankangtaiyuan.home.HomeActivityNew;
import com.uh.rdsp.mycenter.MySelfActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.news.NewsActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.NetUtil;
import com.uh.rdsp.util.ScreenUtils;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UpdateUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.CheckableLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivityNew extends ActivityGroup {


    /**
     * Bound by ButterKnife in onCreate; nothing ties their checked state to the TabHost, so each
     * tab switch sets all three explicitly.
     */
    @BindView(R.id.act_main_new_news_layout)
    CheckableLinearLayout newsBottomLayout;
    @BindView(R.id.act_main_new_home_layout)
    CheckableLinearLayout homeBottomLayout;
    @BindView(R.id.act_main_new_mine_layout)
    CheckableLinearLayout mineBottomLayout;
    /**
     * These titles are the tab tags: initTabs creates the tabs under them and onBackPressed looks
     * up the hosted activities by them, so both uses must share the same strings.
     */
    private String newsTitle;
    private String homeTitle;
    private String myTitle;
    private TabHost tabHost;
    /**
     * Starts at 0, so the first back press always gives a gap far above 1000 ms and only shows the
     * toast.
     */
    private long lastBackPressTime;
    /**
     * Assigned in initTabs from the news tab layout; shown by the broadcast receiver and shown or
     * hidden by refreshNoticeHint.
     */
    private ImageView newsHintView;
    private static final String TAG = MainActivityNew.class.getSimpleName();
    /**
     * Tab index: 0 news, 1 home, 2 self, matching the order tabs are added in initTabs; the
     * default 1 opens on home.
     */
    private int currentTab = 1;
    private UpdateUtil updateUtil;
    /**
     * One list per request kind, so cancelling a pending token upload does not touch image or
     * notice requests.
     */
    protected List<BaseTask> mPostTokenTaskList = new ArrayList<BaseTask>();
    private List<BaseTask> startImgTaskList = new ArrayList<>();
    protected List<BaseTask> absTaskList = new ArrayList<BaseTask>();
    private WeakHintReceiver msgReceiver;
    /**
     * Only broadcasts sent through LocalBroadcastManager with this action reach the receiver,
     * which shows the news red dot.
     */
    public static final String NEW_MSG_ACTION = "com.uh.rdsp.activity.MainActivity.Msg";

    /**
     * Holds the activity weakly so the registered receiver does not keep it alive; if the activity
     * has been collected the broadcast is ignored.
     */
    static class WeakHintReceiver extends BroadcastReceiver {
        private WeakReference<MainActivityNew> activityRef;

        public WeakHintReceiver(MainActivityNew activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivityNew imainActivity = activityRef.get();
            if (imainActivity != null) {
                // The receiver only ever shows the dot; hiding it happens only in
                // refreshNoticeHint when every notice count is zero.
                ViewUtil.showView(imainActivity.newsHintView);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        // 关闭信鸽调试模式
        XGPushConfig.enableDebug(this.getApplicationContext(), false);
        XGPushManager.registerPush(this.getApplicationContext(),
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        // The token is uploaded only when no token is saved yet, and it is stored
                        // once the upload gets a response. Once one is stored, later registrations
                        // neither overwrite nor re-upload it.
                        if (data != null) {
                            MyLogger.showLogWithLineNum(Log.INFO, "+++ register push sucess. token:" + data.toString()
                                    + ", Thead name is = " + Thread.currentThread().getName());
                            MyLogger.showLogWithLineNum(Log.INFO, "saved token = " + BaseDataInfoUtil.getXinGeToken(MainActivityNew.this));
                            if (TextUtils.isEmpty(BaseDataInfoUtil.getXinGeToken(MainActivityNew.this))) {
                                uploadPushToken(data.toString());
                            }
                        }
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        // A failed registration is only logged, and only when data is non-null;
                        // there is no retry here.
                        if (data != null) {
                            MyLogger.showLogWithLineNum(Log.INFO, "+++ register push fail. token:" + data.toString()
                                    + ", errCode:" + errCode + ",msg:" + msg
                                    + ", Thead name is = " + Thread.currentThread().getName());
                        }
                    }
                });


        msgReceiver = new WeakHintReceiver(this);
        // 注册接收者并设置要接收的action
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(msgReceiver, new IntentFilter(NEW_MSG_ACTION));

        // initTabs must run before any click handler, onNewIntent or onActivityResult, because all
        // of them use tabHost.
        initTabs();
        checkUpdate();
        loadStartImage();
    }

    /**
     * Each tab handler unchecks the other two layouts before checking its own, so exactly one
     * stays checked, then stores and selects the index.
     */
    @OnClick(R.id.act_main_new_news_layout)
    public void onNewsLayoutClick() {
        homeBottomLayout.setChecked(false);
        mineBottomLayout.setChecked(false);
        newsBottomLayout.setChecked(true);
        currentTab = 0;
        tabHost.setCurrentTab(currentTab);
    }

    @OnClick(R.id.act_main_new_home_layout)
    public void onHomeLayoutClick() {
        newsBottomLayout.setChecked(false);
        mineBottomLayout.setChecked(false);
        homeBottomLayout.setChecked(true);
        currentTab = 1;
        tabHost.setCurrentTab(currentTab);
    }

    @OnClick(R.id.act_main_new_mine_layout)
    public void onMineLayoutClick() {
        // Login is checked on every click. When logged out, the tab does not change here;
        // LoginActivity is started with request code 1 and the extra "login" = "myself", and
        // onActivityResult switches tabs from the returned "back" extra.
        if (new LoginUtil(this).isLogin()) {
            newsBottomLayout.setChecked(false);
            homeBottomLayout.setChecked(false);
            mineBottomLayout.setChecked(true);
            currentTab = 2;
            tabHost.setCurrentTab(currentTab);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("login", "myself");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The token is posted together with the saved user phone and id. With no connection nothing is
     * sent and nothing is saved, so the next successful registration callback tries the upload
     * again.
     */
    private void uploadPushToken(String token) {
        final String uploadedToken = token;
        if (NetUtil.isConnected(this)) {
            // Cancels any earlier upload still pending so only the newest token request can save a
            // token.
            stopBaseTask(mPostTokenTaskList);
            new AbsBaseTask(this,
                    JSONObjectUtil.xinGeTokenFormBodyJson(token, BaseDataInfoUtil.getUserPhone(this),
                            BaseDataInfoUtil.getUserId(this)), "https://api.example/health/app/harsUserinfo/savechannel") {
                // The response body is ignored; the token is saved locally once a response arrives.
                @Override
                protected void onResponse(String tag) throws Exception {
                    BaseDataInfoUtil.putXinGeToken(MainActivityNew.this, uploadedToken);
                }
            }.executeAndAddTaskList(false, false, mPostTokenTaskList);
        }
    }

    private void checkUpdate() {
        if (NetUtil.isConnected(this)) {
            updateUtil = new UpdateUtil(this);
            updateUtil.checkUpdateVersion(false);
        }
    }

    /**
     * Asks for the start image sized to the screen, for example "1080*1920" on a 1080 by 1920
     * display. On code "1" the first result's URL is saved and the image is loaded into the disk
     * cache with no listener, only as a prefetch for later use.
     */
    private void loadStartImage() {
        if (NetUtil.isConnected(this)) {
            stopBaseTask(startImgTaskList);
            String body = JSONObjectUtil.AdvertFormBody("999", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
            new AbsBaseTask(this, body, "https://api.example/health/sysimg/getSysimg", false) {
                @Override
                protected void onResponse(String tag) throws Exception {
                    Gson gson = new Gson();
                    StartImgBean bean = gson.fromJson(tag, StartImgBean.class);
                    if ("1".equals(bean.getCode())) {
                        String url = bean.getResult().get(0).getImgurl();
                        BaseDataInfoUtil.putStartImageUrl(MainActivityNew.this, url);
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheOnDisk(true)
                                .build();
                        ImageLoader.getInstance().loadImage(url, options, null);
                    }
                }
            }.executeAndAddTaskList(false, false, startImgTaskList);
        }
    }

    /**
     * Tab index comes from the "TAB" extra and defaults to 0, the news tab. The bottom layouts are
     * re-checked only for index 1; for 0 or 2 they keep their previous checked state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentTab = intent.getIntExtra("TAB", 0);
        tabHost.setCurrentTab(currentTab);
        if (currentTab == 1) {
            newsBottomLayout.setChecked(false);
            mineBottomLayout.setChecked(false);
            homeBottomLayout.setChecked(true);
        }
    }

    /**
     * Builds the three tab indicators and adds the tabs in the order news, home, self, which fixes
     * indices 0, 1 and 2. Only the news indicator uses the layout with the red hint image.
     */
    private void initTabs() {
        newsTitle = getResources().getString(R.string.news);
        homeTitle = getResources().getString(R.string.home);
        myTitle = getResources().getString(R.string.my);


        RelativeLayout newsTab = (RelativeLayout) LayoutInflater
                .from(this).inflate(R.layout.main_tab_icon_red_hint,
                        null);
        ImageView newsImg = (ImageView) newsTab.findViewById(R.id.imaVIcon);
        newsHintView = (ImageView) newsTab.findViewById(R.id.main_news_hint_iv);
        TextView newsTxt = (TextView) newsTab
                .findViewById(R.id.tvContent);
        newsImg.setBackgroundResource(R.drawable.tab_news_bg);
        newsTxt.getPaint().setFakeBoldText(true);
        newsTxt.setText(R.string.news);

        RelativeLayout homeTab = (RelativeLayout) LayoutInflater
                .from(this).inflate(R.layout.main_tab_icon,
                        null);
        ImageView homeImg = (ImageView) homeTab.findViewById(R.id.imaVIcon);
        TextView homeTxt = (TextView) homeTab
                .findViewById(R.id.tvContent);
        homeImg.setBackgroundResource(R.drawable.tab_home_bg);
        homeTxt.getPaint().setFakeBoldText(true);
        homeTxt.setText(R.string.home);

        RelativeLayout myTab = (RelativeLayout) LayoutInflater
                .from(this).inflate(R.layout.main_tab_icon, null);
        ImageView myImg = (ImageView) myTab.findViewById(R.id.imaVIcon);
        TextView myTxt = (TextView) myTab
                .findViewById(R.id.tvContent);
        myImg.setBackgroundResource(R.drawable.tab_my_bg);
        myTxt.getPaint().setFakeBoldText(true);
        myTxt.setText(R.string.my);

        tabHost = (TabHost) findViewById(R.id.main_tabHost);
        // An intent-backed tab needs setup with a LocalActivityManager, and it has to come before
        // any addTab call.
        tabHost.setup(this.getLocalActivityManager());
        tabHost.getTabWidget().setDividerDrawable(null);

        TabHost.TabSpec news = tabHost
                .newTabSpec(newsTitle)
                .setIndicator(newsTab)
                .setContent(
                        new Intent(getApplicationContext(),
                                NewsActivity.class));
        tabHost.addTab(news);

        TabHost.TabSpec home = tabHost
                .newTabSpec(homeTitle)
                .setIndicator(homeTab)
                .setContent(
                        new Intent(getApplicationContext(),
                                HomeActivityNew.class));

        tabHost.addTab(home);

        TabHost.TabSpec my = tabHost
                .newTabSpec(myTitle)
                .setIndicator(myTab)
                .setContent(
                        new Intent(getApplicationContext(),
                                MySelfActivity.class));
        tabHost.addTab(my);


        // Initial checked state marks home, matching the default currentTab of 1 selected on the
        // next line.
        newsBottomLayout.setChecked(false);
        mineBottomLayout.setChecked(false);
        homeBottomLayout.setChecked(true);
        tabHost.setCurrentTab(currentTab);
    }

    /**
     * Refreshes the red dot on every return to this screen, but only when logged in; when logged
     * out the dot keeps its last state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (new LoginUtil(this).isLogin()) {
            refreshNoticeHint();
        }
    }

    /**
     * Cancels every task in the list that is non-null and not already cancelled, then empties the
     * list so it only ever holds the next request.
     */
    protected void stopBaseTask(List<BaseTask> tlist) {
        for (BaseTask task : tlist) {
            if (task != null && !task.isCancelled()) {
                task.tryCancel();
            }
        }
        tlist.clear();
    }

    /**
     * Queries notice counts for the saved phone and a date from TimeUtil. Any of the five counts
     * above zero shows the dot; for example paynotice 2 with the rest 0 shows it. All zero hides
     * it, and a code other than "1" leaves it unchanged.
     */
    private void refreshNoticeHint() {
        if (NetUtil.isConnected(this)) {
            stopBaseTask(absTaskList);
            new AbsBaseTask(this,
                    JSONObjectUtil.newsFormBodyJson(BaseDataInfoUtil.getUserPhone(this),
                            TimeUtil.getPeriodDate('8', 0).toString()),
                    "https://api.example/health/app/noticeinfo/noticestate") {
                @Override
                protected void onResponse(String tag) throws Exception {
                    Gson gson = new Gson();
                    New_MessageResult result = gson.fromJson(tag, New_MessageResult.class);
                    if ("1".equals(result.getCode())) {
                        int sysnotice = result.getResult().getSysnotice();
                        int paynotice = result.getResult().getPaynotice();
                        int recordnotice = result.getResult().getRecordnotice();
                        int inspectnotice = result.getResult().getInspectnotice();
                        int healthnotice = result.getResult().getHealthnotice();
                        if (sysnotice > 0 || paynotice > 0 || recordnotice > 0 || inspectnotice > 0
                                || healthnotice > 0) {
                            ViewUtil.showView(newsHintView);
                        } else {
                            ViewUtil.hideView(newsHintView, true);
                        }
                    }
                }
            }.executeAndAddTaskList(false, false, absTaskList);
        }
    }


    /**
     * The request code is not checked, so any result carrying data is handled. A "back" of "1",
     * "2" or "4" selects the home tab without touching the bottom layouts, and "3" selects the
     * self tab and checks its layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug(TAG, "onActivityResult()");
        if (data == null) {
            MyLogger.showLogWithLineNum(Log.WARN, "data = null");
        } else {
            String back = data.getStringExtra("back");
            if (back.equals("1")) {
                tabHost.setCurrentTab(1);
            }
            if (back.equals("2")) {
                tabHost.setCurrentTab(1);
            }
            if (back.equals("3")) {
                tabHost.setCurrentTab(2);
                newsBottomLayout.setChecked(false);
                homeBottomLayout.setChecked(false);
                mineBottomLayout.setChecked(true);
            }
            if (back.equals("4")) {
                tabHost.setCurrentTab(1);
            }
        }
    }

    /**
     * Gap rule: a press more than 1000 ms after the last recorded one shows a toast and records
     * the time. For example, presses at 5000 ms and 5600 ms give 600, which is not above 1000, so
     * the second one exits.
     */
    @Override
    public void onBackPressed() {
        long cur = System.currentTimeMillis();
        if ((cur - lastBackPressTime) > 1000) {
            UtilToast.showToast(this, getString(R.string.pressagainlog));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Hosted activities are fetched by their tab tags; only the home activity gets
            // cleanUp, while the other two are only logged.
            HomeActivityNew inside = (HomeActivityNew) getLocalActivityManager().getActivity(homeTitle);
            NewsActivity inside1 = (NewsActivity) getLocalActivityManager().getActivity(newsTitle);
            MySelfActivity inside3 = (MySelfActivity) getLocalActivityManager().getActivity(myTitle);

            if (inside != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "homeActivity != null");
                inside.cleanUp();
            }
            if (inside1 != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "newsActivity != null");
            }
            if (inside3 != null) {
                MyLogger.showLogWithLineNum(Log.WARN, "mySelfActivity != null");
            }
            // Teardown order: the hosted activities are removed first, then the database, push,
            // update and UI helpers are released. After that all notifications are cancelled, the
            // application is told to drop this activity, and the activity finishes.
            getLocalActivityManager().removeAllActivities();
            DBManager.getInstance(this).cleanUp();
            XGPushManager.setNotifactionCallback(null);
            XGPushManager.unregisterPush(getApplicationContext());
            if (updateUtil != null) {
                updateUtil.cleanUp();
            }

            UIUtil.cleanUp();
            NotificationManagerCompat.from(this).cancelAll();
            ((MyApplication) getApplication()).removeActivity();
            this.finish();
        }
    }

    /**
     * Cancels outstanding requests of all three kinds and unregisters the receiver that onCreate
     * registered, so the two calls stay paired.
     */
    @Override
    protected void onDestroy() {
        stopBaseTask(absTaskList);
        stopBaseTask(mPostTokenTaskList);
        stopBaseTask(startImgTaskList);
        // 注销接收者
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(msgReceiver);
        super.onDestroy();
    }
}

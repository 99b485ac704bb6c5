/*
 * Hosts four screens (home, news, service, my) as embedded activities inside a TabHost. On
 * creation it registers for push, checks for an app update and prefetches a start-page advert
 * image. The red hint on the news tab is driven two ways: a local broadcast from HintReceiver
 * shows it, and refreshNoticeHint shows or hides it on each resume for a logged-in user. Choosing
 * the "my" tab needs a login, otherwise the previous tab stays selected and the login screen
 * opens. Back must be pressed twice within one second to exit, which tears down the child
 * activities, database, push and notifications.
 */
package com.uh.rdsp.ui.login;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.uh.rdsp.MyApplication;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.New_MessageResult;
import com.uh.rdsp.bean.loginbean.StartImgBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.mycenter.MySelfActivity;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.service.ServiceActivity;
import com.uh.rdsp.ui.home.HomeActivity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ActivityGroup supplies getLocalActivityManager, which tabHost.setup and the child lookups in
 * onBackPressed both rely on.
 */
public class MainActivity extends ActivityGroup {
	private final static String TAG = MainActivity.class.getSimpleName();
	/**
	 * Any LocalBroadcastManager sender using this action makes the news hint visible through
	 * HintReceiver.
	 */
	public final static String NEW_MSG_ACTION = "com.uh.rdsp.activity.MainActivity.Msg";
	/**
	 * Cancelled and cleared by stopBaseTask in uploadPushToken and again in onDestroy.
	 */
	protected List<BaseTask> mPostTokenTaskList = new ArrayList<>();
	private TabHost tabHost;
	/**
	 * Tab index 0 to 3, in the order tabs are added in initTabs; the listener falls back to this
	 * value when "my" is refused.
	 */
	private int currentTab = 0;
	private String homeTag;
	private String newsTag;
	private String serverTag;
	private String myTag;
	/**
	 * Starts at 0, so the first back press always gives a difference above 1000 ms and only shows
	 * the toast.
	 */
	private long lastBackPressTime;
	private UpdateUtil updateUtil;
	private HintReceiver hintReceiver;
	/**
	 * Assigned in initTabs; HintReceiver only shows it, while refreshNoticeHint can also hide it.
	 */
	private ImageView newsHintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		initPush();
		// 初始化导航菜单
		initTabs();
		checkUpdate();
		loadStartAdvert();
	}

	/**
	 * 信鸽推送
	 */
	private void initPush() {
		// 关闭debug调试
		XGPushConfig.enableDebug(this.getApplicationContext(), false);
		// 注册推送服务
		XGPushManager.registerPush(this.getApplicationContext(), new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				// On success data carries the push token, which is logged and then possibly
				// uploaded.
				if (data != null) {
					MyLogger.showLogWithLineNum(Log.INFO,
							"+++ register push sucess. token:" + data.toString() + ", Thead name is = " + Thread.currentThread().getName());
					MyLogger.showLogWithLineNum(Log.INFO, "saved token = " + BaseDataInfoUtil.getXinGeToken(MainActivity.this));
					// Uploads only while no token is stored; the token is stored only after the
					// server accepts it, so a failed upload is retried on the next registration.
					if (TextUtils.isEmpty(BaseDataInfoUtil.getXinGeToken(MainActivity.this))){
						uploadPushToken(data.toString());
					}
				}
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				if (data != null) {
					MyLogger.showLogWithLineNum(Log.INFO,
							"+++ register push fail. token:" + data.toString() + ", errCode:" + errCode + ",msg:" + msg + ", Thead name is = " + Thread.currentThread().getName());
				}
			}
		});
		// Unregistered in onDestroy with the same instance.
		hintReceiver = new HintReceiver(this);
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(hintReceiver, new IntentFilter(NEW_MSG_ACTION));
	}

	private void uploadPushToken(final String xinGeToken) {
		if (NetUtil.isConnected(this)) {
			// Cancels any BaseTask still listed before a new request; the Rx request below is not
			// added to that list.
			stopBaseTask(mPostTokenTaskList);
			// The request body combines the push token with the stored user phone and user id.
			String body = JSONObjectUtil.xinGeTokenFormBodyJson(xinGeToken, BaseDataInfoUtil.getUserPhone(this), BaseDataInfoUtil.getUserId(this));
			AgentClient.createService(InterfaceService.class)
					.saveChannel(body)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new JsonSubscriber(this) {
						@Override
						public void onSuccess(JsonObject jsonObject) {
							// Saving here, not before the call, keeps the check in onSuccess of
							// registration retrying until the server confirms.
							BaseDataInfoUtil.putXinGeToken(MainActivity.this, xinGeToken);
						}
					});
		}
	}

	/**
	 * 检查更新
	 */
	private void checkUpdate() {
		// When offline updateUtil stays null, which is why onBackPressed checks it before cleanUp.
		if (NetUtil.isConnected(this)) {
			updateUtil = new UpdateUtil(this);
			updateUtil.checkUpdateVersion(false);
		}
	}
	/**
	 * 请求启动页广告图片
	 */
	private void loadStartAdvert(){
		// The screen size is sent as width*height, for example "1080*1920".
		String body = JSONObjectUtil.AdvertFormBody("999", ScreenUtils.getScreenWidth(this) + "*" + ScreenUtils.getScreenHeight(this));
		AgentClient.createService(InterfaceService.class)
				.getMainAdvert(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this,true) {
					@Override
					public void onSuccess(JsonObject jsonObject) {
						StartImgBean MainAdvertBean = new Gson().fromJson(jsonObject,StartImgBean.class);
						// Only a response with code "1" and a non-empty result list is used, and
						// only its first entry.
						if("1".equals(MainAdvertBean.getCode()) && MainAdvertBean.getResult() != null && !MainAdvertBean.getResult().isEmpty()) {
							String imgUrl = MainAdvertBean.getResult().get(0).getImgurl();
							//启动页广告地址
							BaseDataInfoUtil.putStartImageUrl(MainActivity.this,imgUrl);
							// The image is fetched only to fill the disk cache; a null listener
							// means nothing is shown now.
							DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
							ImageLoader.getInstance().loadImage(imgUrl,options, null);
						}
					}
					// Advert failures are ignored, leaving the stored URL unchanged.
					@Override
					public void onError(String msg) {

					}
				});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "TAB" extra picks the tab index, defaulting to 0 (home); setCurrentTab fires
		// tabChangeListener when the tab actually changes.
		currentTab = intent.getIntExtra("TAB", 0);
		DebugLog.debug(TAG, "onResume()" + currentTab);
		tabHost.setCurrentTab(currentTab);
	}

	/**
	 * 初始化导航菜单
	 */
	private void initTabs() {
		// These resource strings become the tab tags, which the listener compares and
		// onBackPressed uses as child activity ids.
		homeTag = getResources().getString(R.string.home);
		newsTag = getResources().getString(R.string.news);
		serverTag = getResources().getString(R.string.server);
		myTag = getResources().getString(R.string.my);

		// 底部导航
		RelativeLayout tabViewHome = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(
				R.layout.main_tab_icon, null);
		ImageView viewIconHome = (ImageView) tabViewHome.findViewById(R.id.imaVIcon);
		TextView viewContentHome = (TextView) tabViewHome.findViewById(R.id.tvContent);
		viewIconHome.setBackgroundResource(R.drawable.tab_home_bg);
		TextPaint tpPaint = viewContentHome.getPaint();
		// Fake bold draws the label bold without a bold typeface.
		tpPaint.setFakeBoldText(true);
		viewContentHome.setText(R.string.home);

		// The news tab uses a separate layout that holds the red hint image.
		RelativeLayout tabViewNews = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main_tab_icon_red_hint, null);
		ImageView viewIconNews = (ImageView) tabViewNews.findViewById(R.id.imaVIcon);
		newsHintView = (ImageView)tabViewNews.findViewById(R.id.main_news_hint_iv);
        TextView viewContentNews = (TextView) tabViewNews.findViewById(R.id.tvContent);
		viewIconNews.setBackgroundResource(R.drawable.tab_news_bg);
		TextPaint tpPaint1 = viewContentNews.getPaint();
		tpPaint1.setFakeBoldText(true);
		viewContentNews.setText(R.string.news);

		RelativeLayout tabViewService = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main_tab_icon, null);
		ImageView viewIconService = (ImageView) tabViewService.findViewById(R.id.imaVIcon);
		TextView viewContentService = (TextView) tabViewService.findViewById(R.id.tvContent);
		viewIconService.setBackgroundResource(R.drawable.tab_server_bg);
		TextPaint tpPaint2 = viewContentService.getPaint();
		tpPaint2.setFakeBoldText(true);
		viewContentService.setText(R.string.server);

		RelativeLayout tabViewMy = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main_tab_icon, null);
		ImageView viewIconMy = (ImageView) tabViewMy.findViewById(R.id.imaVIcon);
		TextView viewContentMy = (TextView) tabViewMy.findViewById(R.id.tvContent);
		viewIconMy.setBackgroundResource(R.drawable.tab_my_bg);
		TextPaint tpPaint3 = viewContentMy.getPaint();
		tpPaint3.setFakeBoldText(true);
        viewContentMy.setText(R.string.my);

		tabHost = (TabHost) findViewById(R.id.main_tabHost);
		// TabHost needs setup with the local activity manager before tabs whose content is an
		// Intent can be added.
		tabHost.setup(this.getLocalActivityManager());
		tabHost.getTabWidget().setDividerDrawable(null);
		// 添加导航菜单主页
		TabSpec homeSpec = tabHost.newTabSpec(homeTag).setIndicator(tabViewHome)
				.setContent(new Intent(this.getApplicationContext(), HomeActivity.class));
		tabHost.addTab(homeSpec);
		// 添加导航菜单消息
		TabSpec acadmicSpec = tabHost.newTabSpec(newsTag).setIndicator(tabViewNews)
				.setContent(new Intent(this.getApplicationContext(), NewsActivity.class));
		tabHost.addTab(acadmicSpec);
		// 添加导航菜单服务
		TabSpec modernSpec = tabHost.newTabSpec(serverTag).setIndicator(tabViewService)
				.setContent(new Intent(this.getApplicationContext(), ServiceActivity.class));
		tabHost.addTab(modernSpec);
		// 添加导航菜单我的
		TabSpec homeSpec1 = tabHost.newTabSpec(myTag).setIndicator(tabViewMy)
				.setContent(new Intent(this.getApplicationContext(), MySelfActivity.class));
		tabHost.addTab(homeSpec1);

		// Set after all tabs are added, so the automatic selection of tab 0 during addTab does not
		// run the listener.
		tabHost.setOnTabChangedListener(tabChangeListener);
	}

	final private OnTabChangeListener tabChangeListener = new OnTabChangeListener() {

		@Override
		public void onTabChanged(String arg0) {
			// Maps the selected tag back to its index, keeping currentTab in step with the visible
			// tab.
			if (arg0.equals(homeTag)) {
				currentTab = 0;
			} else if (arg0.equals(newsTag)) {
				currentTab = 1;
			} else if (arg0.equals(serverTag)) {
				currentTab = 2;
			} else if (arg0.equals(myTag)) {
				// The login check runs on every selection of "my", not once.
				if (new LoginUtil(MainActivity.this).isLogin()) {
					currentTab = 3;
					tabHost.setCurrentTab(currentTab);
				} else {
					// Reverts to the last allowed tab; the nested onTabChanged call sees that
					// tab's tag and just sets the same index again.
					tabHost.setCurrentTab(currentTab);
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
					// Request code 1 with extra "myself"; onActivityResult only logs the result.
					intent.putExtra("login", "myself");
					startActivityForResult(intent, 1);
				}

			}
		}
	};


	@Override
	protected void onResume() {
		MyLogger.showLogWithLineNum(Log.DEBUG, "MainActivity onResume");
		super.onResume();
		// Only a logged-in user's notices are queried, so a logged-out user keeps whatever hint
		// state was last set.
		if (new LoginUtil(this).isLogin())
			refreshNoticeHint();
	}

	@Override
	protected void onRestart() {
		MyLogger.showLogWithLineNum(Log.DEBUG, "MainActivity onRestart");
		super.onRestart();
	}

	/**
	 * Skips null entries, leaves already cancelled tasks alone and always empties the list.
	 */
	protected void stopBaseTask(List<BaseTask> list) {
		for (BaseTask task : list) {
			if (task != null) {
				if (!task.isCancelled()) {
					task.tryCancel();
				}
			}
		}
		list.clear();
	}
	/**
	 * 刷新最新消息提醒
	 */
	private void refreshNoticeHint() {
		if (NetUtil.isConnected(this)) {
			// The body combines the user phone with a date string from TimeUtil.getPeriodDate.
			String body = JSONObjectUtil.newsFormBodyJson(BaseDataInfoUtil.getUserPhone(this),
					TimeUtil.getPeriodDate('8', 0).toString());
			AgentClient.createService(InterfaceService.class).noticestate(body)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new JsonSubscriber(this) {
						@Override
						public void onSuccess(JsonObject jsonObject) {
							New_MessageResult messageStateRes = new Gson().fromJson(jsonObject,New_MessageResult.class);
							// Any code other than "1" leaves the hint unchanged.
							if ("1".equals(messageStateRes.getCode())) {
								int count = messageStateRes.getResult().getSysnotice();//系统消息
								int count1 = messageStateRes.getResult().getPaynotice();//支付账单
								int count2 = messageStateRes.getResult().getRecordnotice(); //就诊记录
								int count3 = messageStateRes.getResult().getInspectnotice(); //检验报告
								int count4 = messageStateRes.getResult().getHosppaynotice(); //住院账单
								// A positive count in any of the five categories shows the hint;
								// only all zeros hide it.
								if(count > 0||count1>0||count2 > 0||count3>0||count4>0) {
									ViewUtil.showView(newsHintView);
								} else {
									ViewUtil.hideView(newsHintView, true);
								}
							}
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.debug(TAG, "onActivityResult()");
		// data is null when the login screen closes without setting a result.
		if (data == null) {
			MyLogger.showLogWithLineNum(Log.WARN, "data = null");
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses within 1000 ms exit: a press at 5000 shows the toast, a second at 5600 (600
		// ms) exits, while one at 6200 (1200 ms) shows the toast again and restarts the window.
		if (System.currentTimeMillis() - lastBackPressTime > 1000) {
			UtilToast.showToast(this, getString(R.string.pressagainlog));
			lastBackPressTime = System.currentTimeMillis();
		} else {
			// Each lookup uses the tab tag as id and is null for a tab whose activity was never
			// started.
			HomeActivity home = (HomeActivity) getLocalActivityManager().getActivity(homeTag);
			NewsActivity news = (NewsActivity) getLocalActivityManager().getActivity(newsTag);
			ServiceActivity service = (ServiceActivity)getLocalActivityManager().getActivity(serverTag);
			MySelfActivity myself = (MySelfActivity) getLocalActivityManager().getActivity(myTag);
			if (null != home) {
				MyLogger.showLogWithLineNum(Log.WARN, "homeActivity != null");
				// Only the home and service activities get cleanUp; the news and my lookups are
				// only logged.
				home.cleanUp();
			}
			if (null != news) {
				MyLogger.showLogWithLineNum(Log.WARN, "newsActivity != null");
			}
			if (null != service) {
				MyLogger.showLogWithLineNum(Log.WARN, "serviceActivity != null");
				service.cleanUp();
			}
			if (null != myself) {
				MyLogger.showLogWithLineNum(Log.WARN, "mySelfActivity != null");
			}

			// Destroys every embedded tab activity before the shared resources below are released.
			getLocalActivityManager().removeAllActivities();
			DBManager.getInstance(this).cleanUp();
			XGPushManager.setNotifactionCallback(null);
			// Clears the notification callback, then unregisters push, so no push callback reaches
			// this app after exit.
			XGPushManager.unregisterPush(getApplicationContext());
			if (updateUtil != null)
				updateUtil.cleanUp();
			UIUtil.cleanUp();
			NotificationManagerCompat.from(this).cancelAll();
			((MyApplication) getApplication()).removeActivity();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		MyLogger.showLogWithLineNum(Log.DEBUG, "MainActivity onDestroy");

		// Pending tasks in both lists are cancelled and the receiver is unregistered before
		// super.onDestroy.
		stopBaseTask(absTaskList);
		stopBaseTask(mPostTokenTaskList);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(hintReceiver);
		super.onDestroy();
	}
	/**
	 * Although declared after the methods, this initializer runs with the other field initializers
	 * when the object is built, so the list exists before any method uses it.
	 */
	protected List<BaseTask> absTaskList = new ArrayList<>();
	
	/**
	 * Static and holding only a weak reference, so a registered receiver does not keep a destroyed
	 * MainActivity alive.
	 */
	static class HintReceiver extends BroadcastReceiver{
		/**Activity弱引用*/
		private WeakReference<MainActivity> activityRef;
		public HintReceiver(MainActivity activity){
			activityRef = new WeakReference<>(activity);
			
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			MainActivity activity = activityRef.get();
			if (activity != null){
				// A broadcast arriving after the activity is collected is ignored; this path only
				// shows the hint, never hides it.
				ViewUtil.showView(activity.newsHintView);
			}
		}
		
	}
}

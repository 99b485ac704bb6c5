/*
 * Picks a start image, fades it in and then opens either the main screen or the help screen. With
 * a network, it requests the image URL for this screen size, stores any URL returned in
 * preferences, then loads the stored URL or falls back to the default image. Offline, it uses the
 * stored URL only if that image is already in the disk cache. Every path ends in
 * startFadeAnimation, whose end listener calls openNextScreen unless onDestroy has set destroyed.
 * The navigated and destroyed flags keep the finish() after navigation apart from a user leaving
 * early.
 */
package com.uh.jiankangtaiyuan.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.loginbean.StartImgBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.ui.login.HelpActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.ScreenUtils;

/**
 * Splash screen. Shows the start image (its URL is fetched from the server and
 * cached in shared preferences), fades it in and then opens the next screen.
 */
public class StartActivity extends BaseActivity {

	/**
	 * Replaced on every fade, so onDestroy can cancel only the most recent one.
	 */
	private AlphaAnimation fadeAnimation;
	private DisplayImageOptions displayOptions;
	private ImageView startImageView;

	/**
	 * Set only when the screen is destroyed before navigating; AnimationEndListener checks it so a
	 * dismissed splash does not launch the next screen.
	 */
	private boolean destroyed;
	/**
	 * Set by openNextScreen before finish(), so the onDestroy that follows leaves destroyed false
	 * and does not cancel the ending animation.
	 */
	private boolean navigated;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_start);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		startImageView = (ImageView) findViewById(R.id.start_img);
		// Disk caching is what lets the offline branch of handleData find the image by its stored
		// URL later.
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		handleData();
	}

	private void handleData() {
		if (isNetConnected()) {
			// 请求网络，缓存图片地址
			requestStartImage();
		} else {
			String url = mSharedPrefUtil.getString("start_image", null);
			// Offline, the stored URL is used only when the loader is initialised and the bitmap
			// is already on disk; any failed check falls through to the default image with the
			// short fade.
			if (!TextUtils.isEmpty(url) && ImageLoader.getInstance().isInited()
					&& ImageLoader.getInstance().getDiskCache() != null && ImageLoader.getInstance().getDiskCache().get(url) != null) {
				// 已缓存图片，直接从缓存中获取图片显示
				loadStartImage(url);
			} else {
				// 没有网络，也没有缓存，显示默认图片
				startFadeAnimation(false);
			}
		}
	}

	private void requestStartImage() {
		// Cancels any earlier task first, so two requests cannot both trigger a load and a fade.
		stopBaseTask();

		// The screen size goes out as "width*height", for example 1080*1920.
		String json = JSONObjectUtil.AdvertFormBody("999", ScreenUtils.getScreenWidth(activity) + "*" + ScreenUtils.getScreenHeight(activity));

		absBaseTask = new AbsBaseTask(this, json, "https://backend.example/health/sysimg/getSysimg", false) {

            @Override
            protected void onResponse(String result) throws Exception {

                StartImgBean bean = new Gson().fromJson(result, StartImgBean.class);
                // Only code "1" overwrites the stored URL with the first result's image URL; any
                // other code keeps the previously cached address.
                if ("1".equals(bean.getCode())) {

					String url = ((StartImgBean.ResultEntity) bean.getResult().get(0)).getImgurl();
                    // 缓存图片地址
                    mSharedPrefUtil.putString("start_image", url);
                    mSharedPrefUtil.commit();
                }
            }

            @Override
            protected void doOnFinallyBlock() {
                // Reads the URL back from preferences, so a URL cached on an earlier launch is
                // still used when this response stored nothing.
                showCachedOrDefaultImage();
            }
        };
		absTaskList.add(absBaseTask);
		absBaseTask.execute();
	}

	private void showCachedOrDefaultImage() {
		String url = mSharedPrefUtil.getString("start_image", null);
		if (!TextUtils.isEmpty(url)) {
			// 有图片地址，加载图片显示
			loadStartImage(url);
		} else {//显示默认图片

			startFadeAnimation(false);
		}
	}

	private void loadStartImage(String imageUrl) {
		MyLogger.showLogWithLineNum(Log.DEBUG, "==== loadImageFromLoader ===");
		ImageLoader.getInstance().displayImage(imageUrl, startImageView, displayOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				MyLogger.showLogWithLineNum(Log.VERBOSE, "ImageLoader ==== onLoadingStarted ===");
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				MyLogger.showLogWithLineNum(Log.VERBOSE, "ImageLoader ==== onLoadingFailed ===");
				// A failed load still fades, with the short duration, so the splash always moves
				// on.
				startFadeAnimation(false);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				MyLogger.showLogWithLineNum(Log.VERBOSE, "ImageLoader ==== onLoadingComplete ===");
				startFadeAnimation(true);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				MyLogger.showLogWithLineNum(Log.VERBOSE, "ImageLoader ==== onLoadingCancelled ===");
			}
		});
	}

	/**
	 * info is true only when an image actually loaded: 1800 ms for a loaded image, 500 ms for the
	 * default.
	 */
	private void startFadeAnimation(boolean info) {
		fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
		if (info) {
			fadeAnimation.setDuration(1800);
		} else {
			fadeAnimation.setDuration(500);
		}
		fadeAnimation.setAnimationListener(new AnimationEndListener(this));
		startImageView.startAnimation(fadeAnimation);
	}

	@Override
	protected void onDestroy() {
		MyLogger.showLogWithLineNum(Log.DEBUG, "=== onDestroy ===");

		if (!navigated) {

			destroyed = true;

			if (fadeAnimation != null) {
				fadeAnimation.cancel();
			}
		}
		// Cancels a pending load so its listener cannot start a fade on a destroyed screen.
		ImageLoader.getInstance().cancelDisplayTask(startImageView);

		super.onDestroy();
	}

	private void openNextScreen() {

		navigated = true;

		// 是否已打开过App（已看过引导页）
		boolean isFirst = mSharedPrefUtil.getBoolean("first", false);
		if (isFirst) {
            startActivity(new Intent(this, MainActivityNew.class));
            finish();
		} else {
			startActivity(new Intent(this, HelpActivity.class));
			finish();
		}
	}

	/**
	 * Static, so it holds the activity only through its field, which is cleared when the animation
	 * ends.
	 */
	static class AnimationEndListener implements Animation.AnimationListener {

		private StartActivity activity;

		public AnimationEndListener(StartActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (!activity.destroyed) {
				activity.openNextScreen();
			}

			// Dropped after the single end event so the listener no longer keeps the activity
			// reachable.
			activity =null;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}

/*
 * Runs the splash screen: it fades in the start image when that image is already in the image
 * loader's disk cache, otherwise fades in the plain layout, then opens MainActivity when the fade
 * ends. init picks the path, and loadStartImage and startFadeAnimation lead to
 * FadeAnimationListener, which calls jumpToMain. Two flags shared with onDestroy stop the jump
 * from happening after the screen is gone and stop a normal jump from being treated as an early
 * exit.
 */
package com.uh.rdsp.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;

/**
 * 程序启动时，显示启动画面的类
 */
public class FirstActivity extends BaseActivity {

    private ImageView startImage;

    private DisplayImageOptions displayOptions;
    private AlphaAnimation fadeAnimation;
    private boolean destroyed; // 当前Activity是否已销毁
    private boolean jumpedToMain; // 是否已跳转到MainActivity

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_start);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        startImage = (ImageView) findViewById(R.id.start_img);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .build();
        // The URL comes from stored base data, and an empty value goes straight to the short fade.
        // The checks below make sure the loader is initialised and has a disk cache before get is
        // called on it.
        String imgUrl = BaseDataInfoUtil.getStartImageUrl(activity);
        // 如果图片已经缓存，马上显示，否则只播放动画
        if (!TextUtils.isEmpty(imgUrl) && ImageLoader.getInstance().isInited()
                && ImageLoader.getInstance().getDiskCache() != null
                && ImageLoader.getInstance().getDiskCache().get(imgUrl) != null) {
            MyLogger.showLogWithLineNum(Log.VERBOSE, "init loadImageFromLoader imgUrl = " + imgUrl);
            loadStartImage(imgUrl);
        } else {
            startFadeAnimation(false);
        }
    }

    /**
     * 加载启动图片
     *
     * @param imgUrl
     */
    private void loadStartImage(String imgUrl) {
        MyLogger.showLogWithLineNum(Log.DEBUG, "==== loadImageFromLoader ===");
        // Only the failure and complete callbacks start the fade, 1 s after a failure and 2 s
        // after the image is shown, so the jump waits for the load result.
        ImageLoader.getInstance().displayImage(imgUrl, startImage, displayOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "ImageLoader ==== onLoadingStarted ===");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "ImageLoader ==== onLoadingFailed ===");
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
     * 开始淡入动画
     */
    private void startFadeAnimation(boolean isStartImage) {
        // 动画效果 低透明度 to 高透明度
        fadeAnimation = new AlphaAnimation(0.3f, 1.0f);
        // Example: the cached-image path fades from 0.3 to full opacity over 2000 ms, and the
        // no-image and failed-load paths take 1000 ms.
        if (isStartImage) {
            fadeAnimation.setDuration(2000);
        } else {
            // 没有图片时，动画效果设的短
            fadeAnimation.setDuration(1000);
        }
        // 当动画结束时，启动新的Activity
        fadeAnimation.setAnimationListener(new FadeAnimationListener(this));
        startImage.startAnimation(fadeAnimation);
    }

    @Override
    protected void onDestroy() {
        MyLogger.showLogWithLineNum(Log.DEBUG, "=== onDestroy ===");
        // destroyed is set before cancel so that, if cancelling ends the animation and reaches
        // FadeAnimationListener.onAnimationEnd, that call sees the flag and does not open
        // MainActivity.
        if (!jumpedToMain) // 当没有跳转到MainActivity的时候，才标记销毁并取消动画
        {
            destroyed = true;
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            }
        }
        // Cancelling the display task keeps a pending image load from calling back into this
        // activity after it is destroyed.
        ImageLoader.getInstance().cancelDisplayTask(startImage);

        super.onDestroy();
    }

    /**
     * 跳转到主页面
     */
    private void jumpToMain() {
        // Set before finish so the onDestroy that follows does not mark the screen destroyed or
        // cancel the animation.
        jumpedToMain = true;
        // Both branches open MainActivity and finish; the "first" flag does not change the
        // target.
        if (mSharedPrefUtil.getBoolean("first", false)) {
            Intent intent = new Intent(FirstActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(FirstActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 动画监听器
     */
    static class FadeAnimationListener implements Animation.AnimationListener {

        /**
         * Held strongly until the animation ends, then cleared so the listener no longer refers to
         * the activity.
         */
        private FirstActivity owner;

        public FadeAnimationListener(FirstActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 动画结束后，跳转到主页面
            if (!owner.destroyed) // 动画可能被中断，中断后Activity已销毁，就不需要跳转了
            {
                owner.jumpToMain();
            }
            owner = null;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

}

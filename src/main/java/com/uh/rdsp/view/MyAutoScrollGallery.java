/*
 * Shows a horizontally swiping banner of images loaded from URLs and cycles it automatically on a
 * timer. startNetImgs fills the image views and installs an adapter that reports an effectively
 * endless count, so positions wrap with a modulo and the strip can scroll either way. A
 * java.util.Timer fires on its own thread and posts to a Handler, which advances one item on the
 * thread that constructed the view. Touching the banner pauses the cycle and lifting the finger
 * resumes it. Detaching from the window stops the timer and releases the image views.
 */
package com.uh.rdsp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyAutoScrollGallery extends Gallery implements
		View.OnTouchListener {

	private DisplayImageOptions options;

	private final List<String> mUris = new ArrayList<String>();
	private int mSwitchTime;
	/**
	 * Holds one view per URL, and each view is reused for every wrapped adapter position.
	 */
	private final List<ImageView> listImgs = new ArrayList<ImageView>();

	/**
	 * Set before the timer is cancelled, so a tick that is already queued is dropped by the
	 * handler.
	 */
	private boolean mIsTimerStopped;
	private Timer mTimer;

	private static final String TAG = MyAutoScrollGallery.class
			.getSimpleName();

	public MyAutoScrollGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
	}

	public MyAutoScrollGallery(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
	}

	public MyAutoScrollGallery(Context context) {
		super(context.getApplicationContext());
	}

	public int getListImgsSize() {

		return listImgs.size();
	}

	/**
	 * URLs and views are replaced, so a second call shows only the new list.
	 */
	public void startNetImgs(final List<String> listUrls, int switchTime,
			int defaultRid) {
		mUris.clear();
		listImgs.clear();
		if (null != listUrls && !listUrls.isEmpty()) {
			mUris.addAll(listUrls);
		}
		mSwitchTime = switchTime;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRid)
				.showImageForEmptyUri(defaultRid).showImageOnFail(defaultRid)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		initImages();
		setAdapter(new AdAdapter());
		setOnTouchListener(this);
		setSoundEffectsEnabled(false);
		setAnimationDuration(2000);
		setUnselectedAlpha(1);
		setSpacing(0);

		if (!listImgs.isEmpty()) {
			// Starts near the middle of the huge count, on a multiple of the image count, so image
			// 0 is shown with room to swipe both ways. With 3 images: 2147483647/2 = 1073741823,
			// /3 = 357913941, *3 = 1073741823, and 1073741823 % 3 = 0.
			setSelection((getCount() / 2 / listImgs.size()) * listImgs.size());
		}
		setFocusableInTouchMode(true);
		startTimer();
	}

	private void initImages() {
		for (int i = 0, size = mUris.size(); i < size; i++) {
			ImageView imageView = new ImageView(this.getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			ImageLoader.getInstance().displayImage(mUris.get(i), imageView,
					options);
			listImgs.add(imageView);
		}
	}

	/**
	 * 滑动结束时的回调
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		int keyCode;
		if (isScrollingLeft(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}

		onKeyDown(keyCode, null);

		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {

		// True when the finger moved more than 50 pixels to the right, which maps to DPAD_LEFT and
		// shows the previous image. Any other fling, including a short one, goes to the next
		// image.
		return e2.getX() > e1.getX() + 50f;
	}

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (!mIsTimerStopped) {
				// 执行左滑
				onScroll(null, null, 1, 0);
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			} else {
				handler.removeCallbacksAndMessages(null);
			}
		};
	};

	/**
	 * 滑动结束后回复定时
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		int action = arg1.getAction();
		if (MotionEvent.ACTION_UP == action
				|| MotionEvent.ACTION_CANCEL == action) {
			startTimer();
		} else {
			stopTimer();
		}
		// Returning false lets the gallery still handle the touch as a swipe.
		return false;
	}

	public void stopTimer() {
		mIsTimerStopped = true;
		if (null != mTimer) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
	}

	public void startTimer() {
		// Allows only one timer at a time, and only when there are at least two images to cycle
		// and the interval in milliseconds is positive.
		if (null == mTimer && listImgs.size() > 1 && mSwitchTime > 0) {
			mIsTimerStopped = false;
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (!mIsTimerStopped) {
						handler.sendMessage(handler.obtainMessage(1));
					} else {
						handler.removeCallbacksAndMessages(null);
					}
				}
			}, mSwitchTime, mSwitchTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MyLogger.showLogWithLineNum(Log.WARN, TAG + " onDetachedFromWindow");
		cleanUp();
	}

	private void cleanUp() {
		MyLogger.showLogWithLineNum(Log.WARN, TAG + " cleanUp");
		stopTimer();
		handler.removeCallbacksAndMessages(null);
		setOnItemClickListener(null);
		setOnItemLongClickListener(null);
		setOnItemSelectedListener(null);
		setBackgroundDrawable(null);
		// Empties each image view and clears the list, which makes getCount return zero, then
		// notifies the adapter so the gallery drops its children.
		if (!listImgs.isEmpty()) {
			for (ImageView imageView : listImgs) {

				if (imageView.getBackground() != null) {
					imageView.getBackground().setCallback(null);
				}

				imageView.setImageDrawable(null);
				imageView.setImageBitmap(null);
				imageView.setBackgroundDrawable(null);
			}
			listImgs.clear();
			if (getAdapter() instanceof BaseAdapter)
				((BaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * 适配器类
	 * 
	 */
	class AdAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			// With fewer than two images the real count is used and nothing wraps; otherwise
			// Integer.MAX_VALUE makes the strip appear endless.
			return listImgs.size() < 2 ? listImgs.size() : Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {

			return listImgs.size() == 1 ? listImgs.get(0) : listImgs
					.get(position % listImgs.size());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return listImgs.size() == 1 ? listImgs.get(0) : listImgs
					.get(position % listImgs.size());
		}
	}
}

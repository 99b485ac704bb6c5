/*
 * Runs an auto-cycling image banner that can also drive a row of indicator dots and one or two
 * caption text views. A start overload stores the image sources, dot drawables and captions,
 * builds one image view per URL or resource id, installs a wrapping adapter and starts the timer.
 * Each selection change maps the adapter position back to an image index in curIndex. That index
 * moves the focused dot, updates the captions and is what item clicks report to
 * MyOnItemClickListener. A Timer thread posts to a Handler that advances one item on the thread
 * that constructed the view, and touches pause and resume the cycle.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyPagerGalleryView extends Gallery implements
		View.OnTouchListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private DisplayImageOptions options;

	private List<ImageView> listImgs;
	private String[] mUris;// 广告图片网络连接
	/**
	 * Drawable resource ids, used only when mUris is null.
	 */
	private int[] mAdsId;

	private int mSwitchTime;

	private boolean mIsTimerStopped;
	private Timer mTimer;
	/**
	 * Image index of the current selection, from 0 to the image count minus one.
	 */
	private int curIndex = 0;
	/**
	 * Index of the dot that currently shows the focused drawable, so the next selection resets
	 * only that dot.
	 */
	private int oldIndex = 0;
	private LinearLayout mOvalLayout;
	private TextView adgallerytxt;
	private TextView adgallerytxt2;
	private String[] txtViewpager;
	private String[] txtViewpager2;
	private int mFocusedId = -1;
	private int mNormalId = -1;

	private static final String TAG = MyPagerGalleryView.class
			.getSimpleName();

	public interface MyOnItemClickListener {
		public void onItemClick(int position);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
	}

	public MyPagerGalleryView(Context context) {
		super(context.getApplicationContext());
	}

	public void start(Context context, String[] uris, int[] ids,
			int switchTime, LinearLayout ovalLayout, int focusedId,
			int normalId, TextView adgallerytxt, String[] txtViewpager,
			int defaultRid) {
		mUris = uris;
		mAdsId = ids;
		mSwitchTime = switchTime;
		mOvalLayout = ovalLayout;
		mFocusedId = focusedId;
		mNormalId = normalId;
		this.adgallerytxt = adgallerytxt;
		this.txtViewpager = txtViewpager;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRid)
				.showImageForEmptyUri(defaultRid).showImageOnFail(defaultRid)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ininImages();
		setAdapter(new AdAdapter());
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);
		setSoundEffectsEnabled(false);
		setAnimationDuration(2000);
		setUnselectedAlpha(1);
		setSpacing(0);
		try {
			// Centres the selection on a multiple of the image count so image 0 shows first. With
			// no images, the division by zero throws ArithmeticException, which the empty catch
			// ignores, so the dots and timer are still set up.
			setSelection((getCount() / 2 / listImgs.size())
					* listImgs.size());
		} catch (Exception e) {

		}

		initOvalLayout();
		startTimer();
	}

	public void start(Context context, String[] uris, int[] ids,
			int switchTime, LinearLayout ovalLayout, int focusedId,
			int normalId, TextView adgallerytxt, String[] txtViewpager,
			TextView adgallerytxt2, String[] txtViewpager2, int defaultRid) {
		mUris = uris;
		mAdsId = ids;
		mSwitchTime = switchTime;
		mOvalLayout = ovalLayout;
		mFocusedId = focusedId;
		mNormalId = normalId;
		this.adgallerytxt = adgallerytxt;
		this.txtViewpager = txtViewpager;
		this.adgallerytxt2 = adgallerytxt2;
		this.txtViewpager2 = txtViewpager2;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRid)
				.showImageForEmptyUri(defaultRid).showImageOnFail(defaultRid)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ininImages();
		setAdapter(new AdAdapter());
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);
		setSoundEffectsEnabled(false);
		setAnimationDuration(2000);
		setUnselectedAlpha(1);
		setSpacing(0);
		// Uses the same centring as the other overload, but skips it for an empty list instead of
		// relying on a caught exception.
		if (!listImgs.isEmpty()) {
			setSelection((getCount() / 2 / listImgs.size())
					* listImgs.size());
		}
		initOvalLayout();
		startTimer();
	}

	private void ininImages() {
		listImgs = new ArrayList<ImageView>();
		// URLs are used when present; otherwise the resource id array sets the count, so one of
		// the two arrays must be non-null.
		int imgLength = mUris != null ? mUris.length : mAdsId.length;
		for (int i = 0; i < imgLength; i++) {
			ImageView imageView = new ImageView(this.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			if (mUris == null) {
				imageView.setImageResource(mAdsId[i]);
			} else {
				ImageLoader.getInstance().displayImage(mUris[i], imageView,
						options);
			}
			listImgs.add(imageView);
		}
	}

	private void initOvalLayout() {
		if (mOvalLayout != null) {
			// With fewer than two images, the dot row is emptied and collapsed to zero height.
			if (listImgs.size() < 2) {
				mOvalLayout.removeAllViews();
				mOvalLayout.getLayoutParams().height = 0;
			} else {
				mOvalLayout.removeAllViews();
				// Dot size and side margin scale with the row's preset height. For example, a
				// 20-pixel row gives 14-pixel square dots with 4-pixel margins.
				int width = (int) (mOvalLayout.getLayoutParams().height * 0.7);
				int margin = (int) (mOvalLayout.getLayoutParams().height * 0.2);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						width, width);

				param.setMargins(margin, 0, margin, 0);

				for (int i = 0; i < listImgs.size(); i++) {
					View view = new View(getContext());
					view.setLayoutParams(param);
					view.setBackgroundResource(mNormalId);
					mOvalLayout.addView(view);
				}
				mOvalLayout.getChildAt(0).setBackgroundResource(mFocusedId);
				// Reset to match the first dot, which was just given the focused drawable.
				oldIndex = 0;
			}
		}
	}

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

		return e2.getX() > e1.getX() + 50f;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {

		int action = motionevent.getAction();
		if (MotionEvent.ACTION_UP == action
				|| MotionEvent.ACTION_CANCEL == action) {
			startTimer();
		} else {
			stopTimer();
		}
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {

		// Folds the large adapter position back to an image index. For example, with 4 images,
		// position 1073741825 gives 1.
		curIndex = i % listImgs.size();
		if (mOvalLayout != null && listImgs.size() > 1) {

			// Redraws only the previously focused dot and the new one.
			mOvalLayout.getChildAt(oldIndex).setBackgroundResource(mNormalId);
			mOvalLayout.getChildAt(curIndex).setBackgroundResource(mFocusedId);
			oldIndex = curIndex;

		}
		if (txtViewpager != null && txtViewpager.length > 0
				&& adgallerytxt != null) {
			// Each caption array needs an entry for every image, since curIndex runs up to the
			// image count minus one.
			adgallerytxt.setText(txtViewpager[curIndex]);
		}

		if (txtViewpager2 != null && txtViewpager2.length > 0
				&& adgallerytxt2 != null) {
			adgallerytxt2.setText(txtViewpager2[curIndex]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (null != mMyOnItemClickListener) {
			// Reports the wrapped image index rather than the raw adapter position.
			mMyOnItemClickListener.onItemClick(curIndex);
		}
	}

	private MyOnItemClickListener mMyOnItemClickListener;

	public void setMyOnItemClickListener(
			MyOnItemClickListener myOnItemClickListener) {
		mMyOnItemClickListener = myOnItemClickListener;
	}

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (!mIsTimerStopped) {
				// 执行左滑
				onScroll(null, null, 1, 0);
				// A one-pixel scroll, then a right key press, advances to the next image.
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			} else {
				handler.removeCallbacksAndMessages(null);
			}
		};
	};

	public void stopTimer() {
		// The flag is set first so that any tick already posted is discarded by the handler.
		mIsTimerStopped = true;
		if (null != mTimer) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
	}

	public void startTimer() {
		// Allows only one timer, and only with at least two images and a positive interval. The
		// interval is used as both the first delay and the period, in milliseconds.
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
		// Stops cycling and drops pending ticks; the image views and dots are left in place.
		handler.removeCallbacksAndMessages(null);

	}

	/**
	 * 适配器类
	 * 
	 */
	class AdAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return listImgs.size() < 2 ? listImgs.size() : Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Wraps the adapter position onto the stored views, so each view is returned for many
			// positions.
			return listImgs.get(position % listImgs.size());
		}
	}
}

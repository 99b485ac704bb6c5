/*
 * Endless image carousel built on Gallery: startNetImgs loads one ImageView per URI through
 * Universal Image Loader, and with two or more images the adapter reports Integer.MAX_VALUE items,
 * mapping each position back with a modulo. A Timer fires every switch interval on its own thread
 * and posts to the handler, which advances one item on the handler's thread. Touching stops the
 * timer and lifting or cancelling restarts it. Detaching from the window stops the timer, drops
 * queued messages and empties the image list.
 */
package com.uh.jiankangtaiyuan.view;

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

public class MyAutoScrollGallery extends Gallery implements View.OnTouchListener {

	private static final String TAG = MyAutoScrollGallery.class.getSimpleName();

	private final List<String> mUris = new ArrayList<>();

	private final List<ImageView> listImgs = new ArrayList<>();
	
	private DisplayImageOptions options;
	
	private Timer mTimer;
	private int mSwitchTime;
	/**
	 * Checked by both the timer task and the handler, so ticks already scheduled or queued after
	 * stopTimer do nothing.
	 */
	private boolean mIsTimerStopped;

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!mIsTimerStopped) {
				// The small onScroll nudge comes first, then the right key event moves the
				// selection to the next item.
				MyAutoScrollGallery.this.onScroll(null, null, 1, 0); 
				MyAutoScrollGallery.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			} else {               
				handler.removeCallbacksAndMessages(null);
			}
		}
	};
	
	public MyAutoScrollGallery(Context context) {
		// Every constructor passes the application context, so getContext() and the ImageViews
		// made in initImages are tied to it rather than to an activity.
		super(context.getApplicationContext());
	}
	
	public MyAutoScrollGallery(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
	}
	
	public MyAutoScrollGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context.getApplicationContext(), attrs, defStyle);
	}
	
	public int getListImgsSize() {
		return listImgs.size();
	}

	public void startNetImgs(List<String> uris, int switchTimeInMillis,final int imgId) {
		// Each call replaces mUris and the images, and initImages then creates images for every
		// URI in the list.
		mUris.clear();
		listImgs.clear();
		if(uris != null && !uris.isEmpty())
			mUris.addAll(uris);
		mSwitchTime = switchTimeInMillis;
		// The options show imgId while loading, for an empty URI and on failure, cache in memory
		// and on disk, and decode as RGB_565.
		options = new DisplayImageOptions.Builder().showImageOnLoading(imgId).showImageForEmptyUri(imgId).showImageOnFail(imgId).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build(); 
		initImages();
		
		// Set Adapter Data
		setAdapter(new AdAdapter());
		setOnTouchListener(this);
		setSoundEffectsEnabled(false);
		setAnimationDuration(2000);
		setUnselectedAlpha(1f);
		setSpacing(0);
		// With two or more images the count is Integer.MAX_VALUE, so the start lands near the
		// middle on a multiple of the image count, which maps to image 0. For 4 images:
		// 2147483647/2 = 1073741823, /4 = 268435455, ×4 = 1073741820, and 1073741820 % 4 = 0. With
		// one image the count is 1, giving 1/2/1*1 = 0.
		if (!listImgs.isEmpty())
			setSelection(getCount() / 2 / listImgs.size() * listImgs.size());

		setFocusableInTouchMode(true);


		// start timer
		startTimer();
	}
	
	private void initImages() {
		int len = mUris.size();

        for(int i=0; i<len; i++) {
        	ImageView img = new ImageView(getContext());
        	img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        	img.setLayoutParams(new LayoutParams(-1, -1));
        	ImageLoader.getInstance().displayImage(mUris.get(i), img, options);
        	listImgs.add(img);
        }
	}
	
	class AdAdapter extends BaseAdapter {

		public int getCount() {
			// Fewer than two images gives the real count, 0 or 1, so a single image neither loops
			// nor scrolls; otherwise the count is effectively endless.
			return listImgs.size() < 2 ? listImgs.size() : Integer.MAX_VALUE;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Each position reuses one of the existing ImageViews via position % size, e.g.
			// position 1073741822 with 4 images is image 2; convertView is not used.
			return listImgs.size() == 1 ? listImgs.get(0) : listImgs.get(position % listImgs.size());
		}

		public Object getItem(int position) {
			return listImgs.size() == 1 ? listImgs.get(0) : listImgs.get(position % listImgs.size());
		}

		public long getItemId(int position) {
			return position;
		}
	}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling moves exactly one item: a finger travelling right by more than 50 px, e.g. from
        // x=100 to x=160, selects the previous item, and anything else, such as x=100 to x=140,
        // selects the next.
        int kEvent = isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(kEvent, null);
        return true;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX() + 50;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
			startTimer();
		} else {
			stopTimer();
		}

		// Returning false leaves the event to the Gallery's own touch handling, so dragging still
		// works while the timer is paused.
		return false;
	}

	public void stopTimer() {
		mIsTimerStopped = true;
		// A cancelled Timer cannot be rescheduled, so it is dropped and startTimer builds a new
		// one.
		if (null != mTimer) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
	}

	public void startTimer() {
		// Starts only when no timer exists, there are at least two images and the interval is
		// positive; the first tick comes one interval after the call.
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
		MyLogger.showLogWithLineNum(Log.WARN, TAG+" onDetachedFromWindow");
		cleanUp();
	}

	
	private void cleanUp() {
		MyLogger.showLogWithLineNum(Log.WARN, TAG+" cleanUp");
		stopTimer();
		// 防止 Runnable 消息滞留在消息队列中，而引起 使用 View过程中的内存泄漏
		handler.removeCallbacksAndMessages(null);
		setOnItemClickListener(null);
		setOnItemLongClickListener(null);
		setOnItemSelectedListener(null);
		setBackgroundDrawable(null);

		if (!listImgs.isEmpty()) {
			
			for(ImageView v : listImgs) {
				if(v.getBackground()!=null)
                    v.getBackground().setCallback(null);
				v.setImageDrawable(null);
				v.setImageBitmap(null);
				v.setBackgroundDrawable(null);
			}

			listImgs.clear();
			// Notifying after the clear makes the adapter report 0 items.
			if (getAdapter() instanceof BaseAdapter)
				((BaseAdapter) getAdapter()).notifyDataSetChanged();
		}
	}
}

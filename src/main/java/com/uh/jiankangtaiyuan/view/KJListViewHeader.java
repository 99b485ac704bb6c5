/*
 * Header for a pull-to-refresh list, built from an inflated inner layout that holds an arrow, a
 * hint text and a progress bar. The owning list calls setVisibleHeight as the user drags and
 * setState as the drag crosses the release point or a refresh begins. setState swaps arrow and
 * progress, rotates the arrow and sets the hint, and mState records the state last applied.
 */
package com.uh.jiankangtaiyuan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;

/**
 * 下拉刷新头部
 */
public class KJListViewHeader extends LinearLayout {

	private ViewGroup layout;
	private ImageView imageView;
	private TextView textView;
	private ProgressBar progressBar;

	private Animation rotateUp;
	private Animation rotateDown;
	private final int ROTATE_ANIM_DURATION = 180;

	public enum RefreshState {
		STATE_NORMAL, STATE_READY, STATE_REFRESHING
	}

	private RefreshState mState = RefreshState.STATE_NORMAL;

	public KJListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutParams lp = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout = (ViewGroup) View.inflate(context, R.layout.pagination_listview_header, null);
		addView(layout, lp);
		// Bottom gravity aligns the inner layout to the header's bottom edge.
		setGravity(Gravity.BOTTOM);

		imageView = (ImageView)findViewById(R.id.pagination_header_arrow);
		textView = (TextView)findViewById(R.id.pagination_header_hint_textview);
		progressBar = (ProgressBar)findViewById(R.id.pagination_header_progressbar);

		rotateUp = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(ROTATE_ANIM_DURATION);
		// Fill-after keeps the arrow at its end angle, so after rotateUp it stays turned until
		// rotateDown or clearAnimation.
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(ROTATE_ANIM_DURATION);
		rotateDown.setFillAfter(true);
	}

	public boolean isRefreshing() {
		return mState == RefreshState.STATE_REFRESHING;
	}

	public void setState(RefreshState state) {
		// Repeating the current state returns at once, so animations start only on a real
		// transition.
		if (state == mState)
			return;

		if (state == RefreshState.STATE_REFRESHING) { // 显示进度
			imageView.clearAnimation();
			imageView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头图片
			imageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Coming back from READY turns the arrow from -180 to 0 degrees; coming from
			// REFRESHING only drops any held rotation.
			if (mState == RefreshState.STATE_READY) {
				imageView.startAnimation(rotateDown);
			}
			if (mState == RefreshState.STATE_REFRESHING) {
				imageView.clearAnimation();
			}
			textView.setText("下拉可以刷新");
			break;
		case STATE_READY:
			if (mState != RefreshState.STATE_READY) {
				imageView.clearAnimation();
				imageView.startAnimation(rotateUp);
				textView.setText("松开可以刷新");
			}
			break;
		case STATE_REFRESHING:
			textView.setText("正在刷新…");
			break;
		}

		mState = state;
	}

	public void setVisibleHeight(int height) {
		// A negative request such as -20 becomes 0, collapsing the header.
		if (height < 0)
			height = 0;
		// The cast holds because initView added the layout with LinearLayout params.
		LayoutParams lp = (LayoutParams) layout.getLayoutParams();
		lp.height = height;
		layout.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		// Reports the last laid-out height, so right after setVisibleHeight it can show the old
		// value until the next layout pass.
		return layout.getHeight();
	}


}

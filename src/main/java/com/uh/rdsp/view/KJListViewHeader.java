/*
 * Builds a pull-to-refresh header row from an inflated layout and switches its arrow, progress
 * spinner and hint text among three states. A list calls setVisibleHeight while the user drags and
 * calls setState when a threshold is crossed. The current state is kept in mState, so a repeated
 * call with the same state does nothing and each arrow animation runs only on a real transition.
 */
package com.uh.rdsp.view;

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

import com.uh.rdsp.R;

/**
 * 列表header
 * 
 */
public class KJListViewHeader extends LinearLayout {
	/**
	 * The inflated child. setVisibleHeight changes this child's height, not the height of this
	 * view.
	 */
	private ViewGroup layout;
	// 刷新视图
	private ImageView arrowImageView;
	private TextView hintTextView;
	private ProgressBar progressBar;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;
	// 旋转动画时间
	private final int ROTATE_ANIM_DURATION = 180;
	private RefreshState mState = RefreshState.STATE_NORMAL;

	public KJListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// 顶部刷新栏
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout = (ViewGroup) View
				.inflate(context, R.layout.pagination_listview_header, null);
		addView(layout, lp);
		// Bottom gravity pins the hint and arrow to the lower edge, so a partly revealed header
		// shows its bottom part first.
		setGravity(Gravity.BOTTOM);

		arrowImageView = (ImageView) findViewById(R.id.pagination_header_arrow);
		hintTextView = (TextView) findViewById(R.id.pagination_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.pagination_header_progressbar);

		// 初始化动画
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		// Fill-after keeps the arrow flipped at -180 degrees after the animation ends, until
		// rotateDownAnim turns it back or clearAnimation resets it.
		rotateUpAnim.setFillAfter(true);

		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		rotateDownAnim.setFillAfter(true);
	}

	public boolean isRefreshing() {
		return (mState == RefreshState.STATE_REFRESHING);
	}

	public void setState(RefreshState state) {
		if (state == mState)
			return;

		if (state == RefreshState.STATE_REFRESHING) { // 显示进度

			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头图片
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Only a move from READY to NORMAL, where the arrow was left flipped, needs the
			// animated turn back; after refreshing, the arrow is simply reset.
			if (mState == RefreshState.STATE_READY) {
				arrowImageView.startAnimation(rotateDownAnim);
			}
			if (mState == RefreshState.STATE_REFRESHING) {
				arrowImageView.clearAnimation();
			}
			hintTextView.setText("下拉可以刷新");

			break;
		case STATE_READY:
			if (mState != RefreshState.STATE_READY) {
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateUpAnim);
				hintTextView.setText("松开可以刷新");
			}
			break;
		case STATE_REFRESHING:
			hintTextView.setText("正在刷新…");
			break;
		default:
		}

		mState = state;
	}

	public void setVisibleHeight(int height) {
		// A negative drag distance is clamped to zero, which collapses the header.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) layout
				.getLayoutParams();
		lp.height = height;
		layout.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		// Returns the laid-out height, so it lags behind a value just passed to setVisibleHeight
		// until the next layout pass.
		return layout.getHeight();
	}

	public enum RefreshState {
		STATE_NORMAL, STATE_READY, STATE_REFRESHING
	}
}

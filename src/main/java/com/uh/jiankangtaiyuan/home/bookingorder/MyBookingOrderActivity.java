/*
 * Shows the user's booking orders under three tabs chosen from a RadioGroup, with one fragment per
 * tab in main_container and a coloured cursor strip under the active tab. Each tab change builds
 * one FragmentTransaction, detaches every tab fragment found by tag, then attaches the chosen one
 * (or adds it the first time) and commits. Three flags remember the active tab so that choosing it
 * again commits nothing. Going back depends on the launch flags packed by getIntent: if any of
 * them is true, the whole activity list is finished instead of only this page.
 */
package com.uh.jiankangtaiyuan.home.bookingorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.john.testlog.MyLogger;
import com.squareup.otto.Subscribe;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.common.event.WindowPayFromBookHistoryFinishActivityEvent;
import com.uh.jiankangtaiyuan.util.ActivityUtil;

/**
 * 我的预约订单页面
 */
public class MyBookingOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	public static final String TAG = MyBookingOrderActivity.class.getSimpleName();
	/**
	 * 是否来自确认支付页面
	 */
	public static final String INTENT_KEY_IS_FROM_CONFIRMPAY = "com.uh.rdsp.home.bookingorderIsFromConfirmPay";
	/**
	 * 是否来自预约结果页面
	 */
	public static final String INTENT_KEY_IS_FROM_BOOKINGRESULT = "com.uh.rdsp.home.bookingorderIsFromBookingResult";
	/**
	 * 是否来自支付成功页面
	 */
	public static final String INTENT_KEY_IS_FROM_PAYSUCCESS = "com.uh.rdsp.home.bookingorderIsFromPaySuccess";

	private RadioGroup radioGroup;

	// 标识当前是否已选中
	private boolean treatSelected, noShareSelected, historySelected;

	private FragmentManager fragmentManager;
	/**
	 * Recreated on every tab change and shared by onCheckedChanged, detachFragments and
	 * attachFragment, which queue work into it before a single commit.
	 */
	private FragmentTransaction fragmentTransaction;
	/**
	 * Filled by detachFragments from tag lookups, then read by attachFragment to choose between
	 * attach and a first-time add.
	 */
	private FragmentTreat fragmentTreat;
	private FragmentNoShare fragmentNoShare;
	private FragmentHistory fragmentHistory;

	private View cursorTv1;
	private View cursorTv2;
	private View cursorTv3;

	/**
	 * handleBack reads these flags back with false as the default, so a launch without them gives
	 * a plain finish on back.
	 */
	public static Intent getIntent(Context fromActivity, boolean isFromConfirmPay, boolean isFromBookingResult, boolean isFromPaySuccess) {
		Intent intent = new Intent(fromActivity, MyBookingOrderActivity.class);
		intent.putExtra(INTENT_KEY_IS_FROM_CONFIRMPAY, isFromConfirmPay);
		intent.putExtra(INTENT_KEY_IS_FROM_BOOKINGRESULT, isFromBookingResult);
		intent.putExtra(INTENT_KEY_IS_FROM_PAYSUCCESS, isFromPaySuccess);

		return intent;
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_booking_order1_5);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.bookingorder_booking));

		radioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);

		cursorTv1 = findViewById(R.id.cursor_tv1);
		cursorTv2 = findViewById(R.id.cursor_tv2);
		cursorTv3 = findViewById(R.id.cursor_tv3);
	}

	@Override
	public void setListener() {
		radioGroup.setOnCheckedChangeListener(this);

		// 默认选中第一项
		highlightTab(0);
		// Checking radio_one fires onCheckedChanged, which commits the first fragment and assigns
		// fragmentManager, the field onDestroy later reads; this index is 1-based while
		// highlightTab is 0-based.
		setCheckTabFragment(1);
	}

	/**
	 * 使选定的TextView高亮
	 * 
	 * @param pos
	 *            位置
	 */
	private void highlightTab(int pos) {
		switch (pos) {
		case 0:
			cursorTv1.setBackgroundColor(this.getResources().getColor(R.color.hightlight));
			cursorTv2.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
			cursorTv3.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
			break;
		case 1:
			cursorTv1.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
			cursorTv2.setBackgroundColor(this.getResources().getColor(R.color.hightlight));
			cursorTv3.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
			break;

		case 2:
			cursorTv1.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
			cursorTv2.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
			cursorTv3.setBackgroundColor(this.getResources().getColor(R.color.hightlight));
			break;

		}
	}

	@Override
	protected void onDestroy() {
		// commitAllowingStateLoss lets this removal go through even after state has been saved,
		// which a plain commit would reject.
		getSupportFragmentManager().beginTransaction().remove(fragmentManager.findFragmentById(R.id.main_container)).commitAllowingStateLoss();
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		// The detaches are queued even when the same tab is chosen again, but the early returns
		// below skip commit, so that pending transaction is dropped and the visible fragment stays
		// attached.
		detachFragments();

		switch (checkedId) {
		case R.id.radio_one:
			// Each case clears the other two flags so at most one is true; for example, moving
			// from the first tab to the third sets treatSelected false and historySelected true.
			if (!treatSelected) {
				noShareSelected = false;
				historySelected = false;
				highlightTab(0);
				attachFragment(0);
				treatSelected = true;
			} else {
				return;
			}
			break;
		case R.id.radio_two:
			if (!noShareSelected) {
				treatSelected = false;
				historySelected = false;
				highlightTab(1);
				attachFragment(1);
				noShareSelected = true;

			} else {
				return;
			}
			break;
		case R.id.radio_three:
			if (!historySelected) {
				treatSelected = false;
				noShareSelected = false;
				highlightTab(2);
				attachFragment(2);
				historySelected = true;
			} else {
				return;
			}
			break;
		}
		fragmentTransaction.commit();
	}

	/**
	 * 用于初始化时设置选中的radiobutton。
	 */
	public void setCheckTabFragment(int index) {
		// Only 1 to 3 map to buttons; any other index checks nothing.
		switch (index) {
		case 1:
			radioGroup.check(R.id.radio_one);
			break;
		case 2:
			radioGroup.check(R.id.radio_two);
			break;
		case 3:
			radioGroup.check(R.id.radio_three);
			break;
		}
	}

	private void detachFragments() {
		// The tags must match the ones attachFragment adds with, and this method must run before
		// attachFragment in the same transaction, because attachFragment uses these fields.
		fragmentTreat = (FragmentTreat) fragmentManager.findFragmentByTag("frag_tag_1");
		fragmentNoShare = (FragmentNoShare) fragmentManager.findFragmentByTag("frag_tag_2");
		fragmentHistory = (FragmentHistory) fragmentManager.findFragmentByTag("frag_tag_3");

		if (fragmentTreat != null) {
			fragmentTransaction.detach(fragmentTreat);
		}
		if (fragmentNoShare != null) {
			fragmentTransaction.detach(fragmentNoShare);
		}
		if (fragmentHistory != null) {
			fragmentTransaction.detach(fragmentHistory);
		}
	}

	private void attachFragment(int index) {
		switch (index) {
		case 0:
			// An existing fragment is reattached and keeps its instance; only on the first visit
			// is a new one added under its tag so later lookups find it.
			if (fragmentTreat != null) {
				fragmentTransaction.attach(fragmentTreat);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentTreat(), "frag_tag_1");
			}
			break;
		case 1:
			if (fragmentNoShare != null) {
				fragmentTransaction.attach(fragmentNoShare);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentNoShare(), "frag_tag_2");
			}
			break;
		case 2:
			if (fragmentHistory != null) {
				fragmentTransaction.attach(fragmentHistory);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentHistory(), "frag_tag_3");
			}
			break;
		}
	}

	@Subscribe
	public void onWindowPayFromBookHistoryFinishActivityEvent(WindowPayFromBookHistoryFinishActivityEvent event) {
		MyLogger.showLogWithLineNum(Log.WARN, "WindowPayFromBookHistoryFinishActivityEvent...");
		finish();
	}

	@Override
	public void backClick(View view) {
		handleBack();
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	private void handleBack() {
		// One flag is enough; for example, a launch with only isFromPaySuccess true finishes every
		// listed activity instead of returning to the previous page.
		if (getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_CONFIRMPAY, false) || getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_BOOKINGRESULT, false) ||
				getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_PAYSUCCESS, false)) {
			// 结束所有Activity
			ActivityUtil.finishActivity(getAppInstance().getActivityList());
		} else {
			finish();
		}
	}
}

/*
 * Shows doctors for one department on one work date, with four tabs that each host a fragment in
 * main_container. init picks the date from intent flags or saved preferences and sets dayIndex.
 * setListener then checks the first tab, and onCheckedChanged swaps fragments by detaching all of
 * them and attaching or adding the chosen one by tag. The previous/next buttons move mWorkdate by
 * one day through dayIndex and reload the checked tab's fragment from page 1. fragmentManager is
 * assigned only in onCheckedChanged, so tab lookups, navigation and onDestroy need a tab to have
 * been checked first.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCase;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DoctorActivity extends HomeUseCaseActivity implements
		RadioGroup.OnCheckedChangeListener{

	private static final String LOG_TAG = DoctorActivity.class.getSimpleName();
	public HomeUseCase mHomeUseCase;

	public String depId;
	@Bind(R.id.todayDateTv)
	TextView mTvTodayDate;
	@Bind(R.id.hasNextOrLast_layout)
	LinearLayout mLythasNextOrLast;
	/**
	 * Offset that the navigation buttons pass to getPeriodDate('5', ...). It starts at 1, the same
	 * offset init uses for the reference date, and init adds dayGap to it.
	 */
	private int dayIndex = 1;
	private String weekText; // 星期
	/**
	 * Kept as a yyyy-MM-dd string: init parses it with that pattern and reads the month and day at
	 * fixed positions 5–7 and 8–10.
	 */
	public String mWorkdate;
	private TextView workDateTv, nextTv, lastTv;// 预约日期

	private RadioGroup menuRadioGroup;// 菜单
	private View cursorView1, cursorView2, cursorView3, cursorView4;// 菜单导航下划线

	private boolean tab1Checked, tab2Checked, tab3Checked, tab4Checked;// 菜单选项是否被选中

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private FragmentDoctor1 fragment1;
	private FragmentDoctor2 fragment2;
	private FragmentDoctor3 fragment3;
	private FragmentDoctor4 fragment4;
	/**
	 * Negated getGapCount result between mWorkdate and the getPeriodDate('5', 1) date. If parsing
	 * fails it stays 0, which leaves dayIndex at 1.
	 */
	private int dayGap;
	public boolean mIsFromDept;// 是否从按科室查找进入
	public boolean mIsBookingToday;// 是否仅能预约当天
	public boolean mIsFromSymp;// 是否从按症状查找进入

	/**
	 * Looks the fragment up by frag_tag_1 only while the cached field is empty. fragmentManager is
	 * null until onCheckedChanged has run, and the result is null if that tag was never added.
	 */
	public FragmentDoctor1 getTabFragment1() {
		if (fragment1 == null)
			fragment1 = (FragmentDoctor1) fragmentManager
					.findFragmentByTag("frag_tag_1");
		return fragment1;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Nullable
	@Override
	protected String getTitleString() {
		return mSharedPrefUtil.getString("departname","");
	}

	@Override
	public void init(Bundle savedInstanceState) {
		mHomeUseCase = getUseCase();
		depId = getIntent().getStringExtra("departid");
		workDateTv = (TextView) findViewById(R.id.workdate);
		nextTv = (TextView) findViewById(R.id.next);
		lastTv = (TextView) findViewById(R.id.last);

		menuRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
		cursorView1 = (View) findViewById(R.id.cursor_tv1);
		cursorView2 = (View) findViewById(R.id.cursor_tv2);
		cursorView3 = (View) findViewById(R.id.cursor_tv3);
		cursorView4 = (View) findViewById(R.id.cursor_tv4);

		// With no extras all three flags stay false, so init falls through to the saved-date
		// branch.
		if (getIntent() != null && getIntent().getExtras() != null) {
			mIsBookingToday = getIntent().getExtras().getBoolean("isBookingToday", false);
			mIsFromDept = getIntent().getExtras().getBoolean(
					"com.uh.rdsp.home.search.HospitalDepartMentActivity1_5IsFromSearchByDept", false);
			mIsFromSymp = getIntent().getExtras().getBoolean(
					"com.uh.rdsp.home.search.HospitalTypeByDeptActivityIsFromSearchBySymp", false);
		}
		// Book-today wins over both search entry points, which in turn win over the saved date.
		// Only this branch shows the fixed date label and hides the previous/next bar.
		if (mIsBookingToday) {// 预约当天
			mWorkdate = TimeUtil.getPeriodDate('9', 1).toString();
			mTvTodayDate.setText(
							mWorkdate.substring(5, 7) + getString(R.string.month)
									+ mWorkdate.substring(8,10) + getString(R.string.day));
			ViewUtil.hideView(mLythasNextOrLast, true);
			ViewUtil.showView(mTvTodayDate);
		} else if (mIsFromSymp || mIsFromDept) {// 从按症状或按科室查找进入
			mWorkdate = TimeUtil.getPeriodDate('8', 1).toString();
			ViewUtil.hideView(mTvTodayDate, true);
			ViewUtil.showView(mLythasNextOrLast);
		} else {// 默认取已保存的预约日期
			mWorkdate = mSharedPrefUtil.getString("workdate",
					null);
			ViewUtil.hideView(mTvTodayDate, true);
			ViewUtil.showView(mLythasNextOrLast);
		}

		// A missing or empty date from any branch falls back to the reference date
		// getPeriodDate('5', 1).
		if (TextUtils.isEmpty(mWorkdate))
			mWorkdate = TimeUtil.getPeriodDate('5', 1).toString();

		workDateTv.setText(TimeUtil.formTime(mWorkdate)
				+ getString(R.string.space2) + TimeUtil.getWeek(mWorkdate ));

		// Both dates are parsed with the same pattern. A ParseException is only printed, so dayGap
		// keeps its previous value.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			dayGap = -TimeUtil.getGapCount(sdf.parse(mWorkdate),
					sdf.parse(TimeUtil.getPeriodDate('5', 1).toString()));

			DebugLog.debug(LOG_TAG, "日期间隔：" + dayGap);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// For example, a dayGap of 2 makes dayIndex 3, so the first nextClick asks getPeriodDate
		// for offset 4.
		dayIndex += dayGap;
	}

	@Override
	public void setListener() {
		// The listener must be registered before setCheckTabFragment(1). Checking radio_one then
		// runs onCheckedChanged, which creates fragmentManager and adds the first fragment; in the
		// reverse order no fragment would be attached.
		menuRadioGroup.setOnCheckedChangeListener(this);

		updateCursor(0);
		setCheckTabFragment(1);

		nextTv.setOnClickListener(navClickListener);
		lastTv.setOnClickListener(navClickListener);
	}

	@Override
	protected void onDestroy() {
		// commitAllowingStateLoss does not throw if the activity's state was already saved, which
		// a plain commit would do this late in the lifecycle.
		getSupportFragmentManager().beginTransaction()
				.remove(fragmentManager.findFragmentById(R.id.main_container))
				.commitAllowingStateLoss();

		super.onDestroy();
	}

	public void deptDetailClick(View v) {

	}

	/**
	 * “前一天”“后一天”点击
	 */
	private final View.OnClickListener navClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.next:
				nextClick();
				break;
			case R.id.last:
				lastClick();
				break;
			}
		}
	};

	/**
	 * Rebuilds a full date from the year of mWorkdate plus the shown label, converts it with
	 * formTime2, and compares it with getPeriodDate('8', 0). On a match it only shows a toast and
	 * leaves dayIndex and the date unchanged; otherwise it steps one day back, mirroring
	 * nextClick.
	 */
	public void lastClick() {
		String dateText = mWorkdate.substring(0, 4) + getString(R.string.year)
				+ workDateTv.getText().toString();
		DebugLog.debug(LOG_TAG, dateText.substring(0, 11));
		dateText = TimeUtil.formTime2(dateText);
		if (dateText.equals(TimeUtil.getPeriodDate('8', 0).toString()))// 是否是昨天
			UIUtil.showToast(activity, "昨天的医生不能预约");
		else {
			dayIndex--;
			mWorkdate = TimeUtil.getPeriodDate('5', dayIndex).toString();
			weekText = TimeUtil.getWeek(mWorkdate);
			workDateTv.setText(TimeUtil.formTime(mWorkdate)
					+ getString(R.string.space2) + weekText);
			DebugLog.debug(LOG_TAG, "go left  next:" + dayIndex);
			// Only the checked tab's fragment reloads, with mCurrpageNo reset to 1 before
			// loadDoctors. If no tab flag is set, nothing reloads.
			if (tab1Checked) {
				fragment1 = (FragmentDoctor1) fragmentManager
						.findFragmentByTag("frag_tag_1");
				fragment1.mCurrpageNo = 1;
				((FragmentDoctor1) fragment1).loadDoctors();
			} else if (tab2Checked) {
				fragment2 = (FragmentDoctor2) fragmentManager
						.findFragmentByTag("frag_tag_2");
				((FragmentDoctor2) fragment2).mCurrpageNo = 1;
				((FragmentDoctor2) fragment2).loadDoctors();
			} else if (tab3Checked) {
				fragment3 = (FragmentDoctor3) fragmentManager
						.findFragmentByTag("frag_tag_3");
				((FragmentDoctor3) fragment3).mCurrpageNo = 1;
				((FragmentDoctor3) fragment3).loadDoctors();
			} else if (tab4Checked) {
				fragment4 = (FragmentDoctor4) fragmentManager
						.findFragmentByTag("frag_tag_4");
				((FragmentDoctor4) fragment4).mCurrpageNo = 1;
				((FragmentDoctor4) fragment4).loadDoctors();
			}
		}
	}
	
	/**
	 * Increments dayIndex with no bound check, recomputes mWorkdate and its label, then reloads
	 * the checked tab's fragment from page 1 the same way lastClick does.
	 */
	public void nextClick() {

		dayIndex++;
		mWorkdate = TimeUtil.getPeriodDate('5', dayIndex).toString();
		weekText = TimeUtil.getWeek(mWorkdate);
		workDateTv.setText(TimeUtil.formTime(mWorkdate)
				+ getString(R.string.space2) + weekText);
		DebugLog.debug(LOG_TAG, "go right next:" + dayIndex);
		if (tab1Checked) {
			fragment1 = (FragmentDoctor1) fragmentManager
					.findFragmentByTag("frag_tag_1");
			fragment1.mCurrpageNo = 1;
			((FragmentDoctor1) fragment1).loadDoctors();
		} else if (tab2Checked) {
			fragment2 = (FragmentDoctor2) fragmentManager
					.findFragmentByTag("frag_tag_2");
			((FragmentDoctor2) fragment2).mCurrpageNo = 1;
			((FragmentDoctor2) fragment2).loadDoctors();
		} else if (tab3Checked) {
			fragment3 = (FragmentDoctor3) fragmentManager
					.findFragmentByTag("frag_tag_3");
			((FragmentDoctor3) fragment3).mCurrpageNo = 1;
			((FragmentDoctor3) fragment3).loadDoctors();
		} else if (tab4Checked) {
			fragment4 = (FragmentDoctor4) fragmentManager
					.findFragmentByTag("frag_tag_4");
			((FragmentDoctor4) fragment4).mCurrpageNo = 1;
			((FragmentDoctor4) fragment4).loadDoctors();
		}

	}

	/**
	 * Takes a 0-based position, unlike setCheckTabFragment's 1-based index. Exactly one underline
	 * gets the highlight color and the other three turn transparent; any other position leaves all
	 * four unchanged.
	 */
	private void updateCursor(int position) {
		switch (position) {
		case 0:
			cursorView1.setBackgroundColor(getColorWrapper(activity,
					R.color.hightlight));
			cursorView2.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView3.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView4.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			break;
		case 1:
			cursorView1.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView2.setBackgroundColor(getColorWrapper(activity,
					R.color.hightlight));
			cursorView3.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView4.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			break;
		case 2:
			cursorView1.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView2.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView3.setBackgroundColor(getColorWrapper(activity,
					R.color.hightlight));
			cursorView4.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			break;

		case 3:
			cursorView1.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView2.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView3.setBackgroundColor(getColorWrapper(activity,
					android.R.color.transparent));
			cursorView4
					.setBackgroundColor(getColorWrapper(activity, R.color.hightlight));
			break;
		}
	}

	/**
	 * 菜单切换处理
	 * 
	 * @param group
	 * @param checkedId
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each change starts a fresh transaction that first detaches every existing tab fragment.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		detachAllFragments();

		switch (checkedId) {
		case R.id.radio_one:
			// If this tab is already checked, the method returns before commit. The queued
			// detaches are then never applied and the visible fragment stays.
			if (!tab1Checked) {
				tab2Checked = false;
				tab3Checked = false;
				tab4Checked = false;

				updateCursor(0);// 更新下划线
				attachFragment(0);
				tab1Checked = true;
			} else
				return;
			break;
		case R.id.radio_two:
			if (!tab2Checked) {
				tab1Checked = false;
				tab3Checked = false;
				tab4Checked = false;
				updateCursor(1);
				attachFragment(1);
				tab2Checked = true;
			} else
				return;
			break;
		case R.id.radio_three:
			if (!tab3Checked) {
				tab1Checked = false;
				tab2Checked = false;
				tab4Checked = false;
				updateCursor(2);
				attachFragment(2);
				tab3Checked = true;
			} else
				return;
			break;
		case R.id.radio_four:
			if (!tab4Checked) {
				tab1Checked = false;
				tab2Checked = false;
				tab3Checked = false;
				updateCursor(3);
				attachFragment(3);
				tab4Checked = true;
			} else
				return;
			break;
		default:
			break;
		}

		fragmentTransaction.commit();
	}

	/**
	 * Context.getColor exists from API 23 (M); older devices use Resources.getColor.
	 */
	public int getColorWrapper(Context context, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return context.getColor(id);
		} else {
			return context.getResources().getColor(id);
		}
	}

	/**
	 * 菜单按钮代码方式切换监听处理
	 * 
	 * @param index
	 */
	public void setCheckTabFragment(int index) {
		// Maps indexes 1–4 to the radio buttons and ignores other values. check triggers
		// onCheckedChanged, which does the actual fragment swap.
		switch (index) {
		case 1:
			menuRadioGroup.check(R.id.radio_one);
			break;
		case 2:
			menuRadioGroup.check(R.id.radio_two);
			break;
		case 3:
			menuRadioGroup.check(R.id.radio_three);
			break;
		case 4:
			menuRadioGroup.check(R.id.radio_four);
			break;
		}
	}

	/**
	 * Fragment切换管理
	 */
	private void detachAllFragments() {
		// Also refreshes the four fragment fields from the manager, which attachFragment reads to
		// choose between attach and add. A tag that was never added leaves its field null.
		fragment1 = (FragmentDoctor1) fragmentManager
				.findFragmentByTag("frag_tag_1");
		fragment2 = (FragmentDoctor2) fragmentManager
				.findFragmentByTag("frag_tag_2");
		fragment3 = (FragmentDoctor3) fragmentManager
				.findFragmentByTag("frag_tag_3");
		fragment4 = (FragmentDoctor4) fragmentManager
				.findFragmentByTag("frag_tag_4");
		if (fragment1 != null) {
			fragmentTransaction.detach(fragment1);
		}
		if (fragment2 != null) {
			fragmentTransaction.detach(fragment2);
		}
		if (fragment3 != null) {
			fragmentTransaction.detach(fragment3);
		}
		if (fragment4 != null) {
			fragmentTransaction.detach(fragment4);
		}
	}

	/**
	 * Fragment切换管理
	 *
	 * @param type
	 */
	private void attachFragment(int type) {

		// Reattaches an existing fragment so its instance is kept; otherwise it adds a new one
		// under frag_tag_N, the tag every lookup in this class uses. Types outside 0–3 add
		// nothing.
		switch (type) {
		case 0:
			if (fragment1 != null) {
				fragmentTransaction.attach(fragment1);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentDoctor1(),
						"frag_tag_1");
			}
			break;
		case 1:
			if (fragment2 != null) {
				fragmentTransaction.attach(fragment2);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentDoctor2(),
						"frag_tag_2");
			}
			break;
		case 2:
			if (fragment3 != null) {
				fragmentTransaction.attach(fragment3);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentDoctor3(),
						"frag_tag_3");
			}
			break;

		case 3:
			if (fragment4 != null) {
				fragmentTransaction.attach(fragment4);
			} else {
				fragmentTransaction.add(R.id.main_container, new FragmentDoctor4(),
						"frag_tag_4");
			}
			break;
		}
	}
}

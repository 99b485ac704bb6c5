/*
 * Hosts four hospital-category tabs in a ViewPager and titles them from string resources. It then
 * fetches per-category counts and appends them to the titles. The pager adapter picks the fragment
 * kind for each position and records the page currently shown as the SortInter target, so the
 * distance-sort menu reaches only the visible tab. The count request goes through one of two
 * clients depending on level, and filters by cityid or addrcountryid depending on areaType.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.bookingbean.HospitalTypeOrNumBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.SearchHospitalActivity;
import com.uh.rdsp.util.MenuHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 医院列表 tab
 */
public class HospitalTypeActivity extends BaseActivity {
	@BindView(R.id.tabLayout)
	protected TabLayout mTabLayout;
	@BindView(R.id.viewPager)
	protected ViewPager mViewPager;

	private HospitalTypePagerAdapter pagerAdapter;

	/**
	 * These are the type codes sent for each tab position. Position 3 builds a community list and
	 * does not read them.
	 */
	private int[] hospitalTypes = new int[]{1, 2, 3, 4};

	/**
	 * These are title strings per tab. Their length sets the page count, the offscreen limit and
	 * the title loop.
	 */
	private int[] empptyTextIds = new int[]{R.string.hospital_complex_empty,
			R.string.hospital_specialist_empty,
			R.string.hospital_chinesofhos_empty,
			R.string.hospital_clinic_empty};

	/**
	 * 接口　定义筛选
	 */
	public interface SortInter {
		/**
		 * The argument is 1 for distance order and 0 for the default order, as chosen in the popup
		 * menu handler.
		 */
		public void sort(int sort);
	}

	public static final int HOSPITAL_OPEN_STATE_ACCESS = 0;
	public static final int HOSPITAL_OPEN_STATE_MAINTAIN = 2;

	private List<HospitalTypeOrNumBean> hospitalCounts;

	public String areaType;
	private String cityId;
	private int level;

	/**
	 * Without extras, areaType and cityId are null and level is 0. The counts then come from
	 * HealthClient with no region filter.
	 */
	public static void startAty(Context context) {
		Intent intent = new Intent(context, HospitalTypeActivity.class);
		context.startActivity(intent);
	}

	public static void startAty(Context context, String areaType, String cityId, int level) {
		Intent intent = new Intent(context, HospitalTypeActivity.class);
		intent.putExtra("areaType", areaType);
		intent.putExtra("cityId", cityId);
		intent.putExtra("level", level);
		context.startActivity(intent);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hostype_new);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.hospital_list));
		areaType = getIntent().getStringExtra("areaType");
		cityId = getIntent().getStringExtra("cityId");
		level = getIntent().getIntExtra("level", 0);
		pagerAdapter = new HospitalTypePagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
		// Keeping all four pages alive means each tab fetches only once, unless it is sorted
		// again.
		mViewPager.setOffscreenPageLimit(empptyTextIds.length);
		mViewPager.setCurrentItem(0);
		mTabLayout.setupWithViewPager(mViewPager);
		for (int i = 0; i < empptyTextIds.length; i++) {
			mTabLayout.getTabAt(i).setText(getString(empptyTextIds[i]));
		}
		// Counts are loaded after the tabs exist because setTabCount looks tabs up by position.
		loadHospitalCounts();
	}

	@OnClick(R.id.topic_search)
	public void searchClick() {
		SearchHospitalActivity.start(activity);
	}

	/**
	 * 按照距离排序
	 */
	@OnClick(R.id.activity_hostype_distacesort)
	public void addTopic(View view) {
		MenuHelper.showPopupMenu(this, R.menu.menu_distace_sort, view, new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// sortInter is the page most recently passed to setPrimaryItem, so the sort
				// reaches only the visible tab. Picking the distance item sends 1, and any other
				// item sends 0.
				pagerAdapter.sortInter.sort(item.getItemId() == R.id.action_distace_sort ? 1 : 0);
				return true;
			}
		});
	}

	class HospitalTypePagerAdapter extends FragmentPagerAdapter {

		SortInter sortInter;

		public HospitalTypePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			//综合医院 1  专科医院 2 中西医结合医院 3，卫生院社区 4  基层
				 if (position == 1) {
				//专科医院
				fragment = FragmentSpecHospitalList.newInstance(hospitalTypes[position], areaType, cityId);
			} else if (position == 3) {
				//基层
				fragment = FragmentCommunityList.newInstance(cityId, areaType, level);
			} else {
				// FragmentAssortHospitalList also receives level, which the specialist list does
				// not take.
				fragment = FragmentAssortHospitalList.newInstance(hospitalTypes[position], areaType, cityId, level);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return empptyTextIds.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(empptyTextIds[position]);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// Every fragment getItem returns must implement SortInter, otherwise this cast throws
			// when that page becomes primary.
			sortInter = (SortInter) object;
		}
	}

	private void loadHospitalCounts() {
		if (!isNetConnectedWithHint()) {
			return;
		}
		JsonObject jsonObject = new JsonObject();
		if (!TextUtils.isEmpty(cityId)) {
			// An areaType of "0" filters by cityid. Any other value, including null, sends the
			// same id as addrcountryid.
			if ("0".equals(areaType)) {
				jsonObject.addProperty("cityid", cityId);
			} else {
				jsonObject.addProperty("addrcountryid", cityId);
			}
		}
        Observable<List<HospitalTypeOrNumBean>> listObservable;
        // A level of 1 uses AgentClient, and every other level, including the default 0, uses
        // HealthClient.
        if (level==1){
            listObservable = AgentClient.createService(InterfaceService.class).hospitalListSize(jsonObject.toString());
        }else {
            listObservable = HealthClient.createService(InterfaceService.class).hospitalListSize(jsonObject.toString());
        }
        // Binding to the lifecycle drops the response once the activity's lifecycle ends, so the
        // tabs are not touched afterwards.
        listObservable.compose(this.<List<HospitalTypeOrNumBean>>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RespSubscriber(this) {
					@Override
					public void onSuccess(Object o) {
						saveCountsAndRefresh((List<HospitalTypeOrNumBean>) o);
					}

					public void saveCountsAndRefresh(List<HospitalTypeOrNumBean> list) {
						hospitalCounts = list;
						applyHospitalCounts();
					}
				});
	}

	private void applyHospitalCounts() {
		if (hospitalCounts == null) {
			return;
		}
		// hosptype "1" to "4" maps to tab 0 to 3, and any other value is ignored. For example,
		// {hosptype "2", cnum "15"} updates tab 1.
		for (HospitalTypeOrNumBean bean : hospitalCounts) {
			//综合医院 1  专科医院 2 中西医结合医院 3，卫生院社区 4  基层
			switch (bean.getHosptype()) {
				case "1":
					//综合医院
					setTabCount(0, bean.getCnum());
					break;
				case "2":
					//专科医院
					setTabCount(1, bean.getCnum());
					break;
				case "3":
					setTabCount(2, bean.getCnum());
					break;
				case "4":
					//4：基层
					setTabCount(3, bean.getCnum());
					break;
			}
		}
	}

	private void setTabCount(int pos, String num) {
		try {
			// An empty count replaces the whole title with "0". A count of "12" gives the tab's
			// title followed by "(12)".
			if (TextUtils.isEmpty(num)) {
				mTabLayout.getTabAt(pos).setText("0");
			} else {
				mTabLayout.getTabAt(pos).setText(getString(empptyTextIds[pos]) + "(" + num + ")");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

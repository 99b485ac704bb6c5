/*
 * Lists the hospitals that match one symptom in a paged pull-to-refresh list, filtered by a
 * hospital-type menu and an area menu. Each load sends the current page number, the ids at
 * hospitalTypeIndex and areaIndex, and the symptom id; the reply either replaces the list (page 1)
 * or appends to it. Picking a menu entry stores its index, resets to page 1 and reloads. Both
 * lists must therefore exist before any load, which init ensures by building them first. Tapping a
 * hospital saves its id in shared preferences, which the adapter reads to highlight that row, and
 * then opens the department list for it.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.homebean.searchbean.HospitalType;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AbstractSpinerAdapter;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.SpinerPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HospitalTypeBySympSearchActivity extends BaseActivity implements
		View.OnClickListener, KJListView.KJListViewListener {
	private TextView hospitalTypeView;
	private LinearLayout hospitalTypeLayout;

	private TextView areaView;
	private LinearLayout areaLayout;

	private KJListView hospitalListView;
	private QuickAdapter<HosResultBean.HosBean> hospitalAdapter;
	private LinearLayout emptyLayout;

	private List<HospitalType> hospitalTypes;
	private List<AreaResultListBean.AreaResult> areas;

	/**
	 * Formats the "last refreshed" time shown by the list, for example 14:05.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
			Locale.CHINA);

	private View popBackgroundView;

	/**
	 * One-based page to request. onLoadMore raises it before the request and nothing lowers it
	 * again if that request fails.
	 */
	private int pageNo = 1;
	private String symptomId;

	/**
	 * Indices into hospitalTypes and areas; 0 selects the "all" entry that each list always has at
	 * position 0.
	 */
	private int hospitalTypeIndex = 0, areaIndex = 0;

	/**
	 * Passed to stopRefreshData after each reply so the list knows whether load-more stays
	 * available.
	 */
	private int hasMoreState = 1;// 是否有更多：1 有更多数据；-1 没有更多数据

	/**
	 * Puts the symptom id under the same extra key that init reads back.
	 */
	public static Intent getIntent(Context context, String symptomId) {
		Intent intent = new Intent(context,
				HospitalTypeBySympSearchActivity.class);
		intent.putExtra(
				"com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id",
				symptomId);
		return intent;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hospital_type_by_symp);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.activity_hospital_type_by_dept_title));
		symptomId = getIntent().getStringExtra(
				"com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id");
		initViews();

		hospitalTypeLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);

		initHospitalTypes();
		initAreas();

		// The Boolean tags record arrow and background state for toggleArrow and toggleBackground,
		// which unbox them. They must be set before the first toggle, and false means the closed
		// look.
		hospitalTypeView.setTag(false);
		areaView.setTag(false);
		popBackgroundView.setTag(false);

		// The adapter is created here, after initHospitalTypes and initAreas, so any load it
		// triggers can index both lists.
		hospitalAdapter = createHospitalAdapter(activity,
				R.layout.adapter_hospital);
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setKJListViewListener(this);
		hospitalListView.setPullLoadEnable(true);
		hospitalListView.setRefreshTime(timeFormat.format(new Date()));
		hospitalListView.startRefresh();
	}

	private void initViews() {
		hospitalTypeView = (TextView) findViewById(R.id.hosptype_tv);
		hospitalTypeLayout = (LinearLayout) findViewById(R.id.hosptype_layout);

		areaView = (TextView) findViewById(R.id.area_tv);
		areaLayout = (LinearLayout) findViewById(R.id.area_layout);

		hospitalListView = (KJListView) findViewById(R.id.activity_hospital_type_by_dept_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.no_hospital_linear);

		popBackgroundView = (View) findViewById(R.id.popwindowBgView);
	}

	@Override
	protected void setListener() {
		hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 清除科室
				mSharedPrefUtil.putString("hosId", ((HosResultBean.HosBean) hospitalAdapter.getItem(position - 1)).getId());
				mSharedPrefUtil.putString("departid", null);
				mSharedPrefUtil.commit();

				// Carries the active type and area ids forward so the next screen searches with
				// the same filters.
				startActivity(SearchBySympDeptListActivity.getIntent(
						activity,
						hospitalAdapter.getItem(position - 1), symptomId,
						hospitalTypes.get(hospitalTypeIndex).getId(),
						areas.get(areaIndex).getAreaid()));

			}
		});
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadHospitals();
	}

	@Override
	public void onLoadMore() {
		++pageNo;
		loadHospitals();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows so convert rereads "hosId" and highlights a hospital picked on the next
		// screen.
		hospitalAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hosptype_layout:
				showHospitalTypeMenu();
				break;
			case R.id.area_layout:
				// The area menu is fetched from the server on every open; the popup is shown only
				// after the reply arrives.
				if (isNetConnectedWithHint()) {
					loadAreas();
				}
				break;
			default:
				break;
		}
	}

	private void showHospitalTypeMenu() {
		// Only builds the list on the first call; afterwards the same fixed entries are reused.
		initHospitalTypes();
		toggleArrow(hospitalTypeView);
		showSpinnerPopup(0, hospitalTypeLayout);
	}

	private void initHospitalTypes() {
		if (hospitalTypes == null) {
			hospitalTypes = new ArrayList<HospitalType>();
			// The empty id on the "all" entry is what gets sent as hosptype when no type filter is
			// chosen.
			hospitalTypes.add(new HospitalType("", "全部医院"));
			hospitalTypes.add(new HospitalType("1", "综合"));
			hospitalTypes.add(new HospitalType("2", "专科"));
			hospitalTypes.add(new HospitalType("3", "中医"));
		}
	}

	private void loadAreas() {
		if (!isNetConnectedWithHint()) {
			return;
		}
		String hospitalId = "";
		InterfaceService is = HealthClient.createService(InterfaceService.class);
		is.queryAreaInfo(hospitalId)
				.compose(this.<JsonObject>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this) {
					@Override
					public void onSuccess(JsonObject jsonObject) {
						AreaResultListBean list = new Gson().fromJson(jsonObject,
								AreaResultListBean.class);
						if (list.getCode().equals("1")) {
							// Resets the list to the single "all" entry before appending the
							// reply, so reopening the menu never duplicates areas.
							initAreas();
							// The arrow is toggled only on success, so it flips back only when a
							// popup exists whose dismissal will flip it again.
							toggleArrow(areaView);
							areas.addAll(list.getResult());
							showSpinnerPopup(1, areaLayout);
						} else {
							UIUtil.showToast(activity, list.getMsg());
						}
					}
				});
	}

	private void initAreas() {
		if (areas == null) {
			areas = new ArrayList<AreaResultListBean.AreaResult>();
		} else {
			areas.clear();
		}

		// The built-in "all areas" entry has an empty areaid, sent as cityid when no area filter
		// applies.
		AreaResultListBean.AreaResult area = new AreaResultListBean.AreaResult();
		area.setAreaid("");
		area.setAreaname("全部地区");
		area.setParentid("");
		areas.add(area);
	}

	/**
	 * Flips the Boolean tag and shows the up arrow in blue when open, or the plain arrow in the
	 * low-light colour when closed.
	 */
	private void toggleArrow(TextView textView) {
		Boolean isVisible = (Boolean) textView.getTag();
		isVisible = !isVisible;
		textView.setTag(isVisible);
		if (isVisible) {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.select_normal_up_blue, 0);
			textView.setTextColor(getResources().getColor(R.color.blue));
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.select_normal, 0);

			textView.setTextColor(getResources().getColor(
					R.color.text_color_lowlight));
		}
	}

	/**
	 * popupType 0 drives the hospital-type menu and 1 the area menu. Choosing an entry reloads
	 * from page 1, and dismissal undoes both the arrow and background toggles made when it was
	 * opened.
	 */
	private void showSpinnerPopup(final int popupType, View anchor) {
		/* 自定义布局Spinner */
		final SpinerPopWindow popWindow = new SpinerPopWindow(activity);
		popWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (popupType == 0) {
					hospitalTypeIndex = pos;
					hospitalTypeView.setText(hospitalTypes.get(pos).getName());
				} else if (popupType == 1) {
					areaIndex = pos;
					areaView.setText(areas.get(pos).getAreaname());
				}
				pageNo = 1;
				loadHospitals();
			}
		});
		if (popupType == 0) {
			popWindow.refreshData(hospitalTypes, hospitalTypeIndex);
		} else if (popupType == 1) {
			popWindow.refreshData(areas, areaIndex);
		}
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (popupType == 0) {
					toggleArrow(hospitalTypeView);
				} else if (popupType == 1) {
					toggleArrow(areaView);
				}
				popWindow.dismiss();
				toggleBackground();
			}
		});
		popWindow.setAnimationStyle(R.style.AnimationPopup);
		popWindow.showAsDropDown(anchor);
		// Paired with the toggleBackground call in onDismiss, so the dimmed background shows
		// exactly while the popup is open.
		toggleBackground();
	}

	private void toggleBackground() {
		Boolean isVisible = (Boolean) popBackgroundView.getTag();
		isVisible = !isVisible;
		popBackgroundView.setTag(isVisible);
		if (isVisible) {
			popBackgroundView.setVisibility(View.VISIBLE);
			popBackgroundView.startAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.anim_bookshelf_folder_editer_enter));
		} else {
			popBackgroundView.setVisibility(View.GONE);
			popBackgroundView.startAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.anim_bookshelf_folder_editer_exit));
		}
	}

	/**
	 * Builds the request body from the current filters. Example: page 2, type "1", all areas gives
	 * currentPageNo 2, hosptype "1", cityid "" plus pageSize and sympid.
	 */
	private void loadHospitals() {
		if (isNetConnectedWithHint()) {
			stopBaseTask();
			String hosptype = hospitalTypes.get(hospitalTypeIndex).getId(), cityid = areas
					.get(areaIndex).getAreaid();

			// 创建Json串
			JsonObject rulesObject1 = new JsonObject();
			rulesObject1.addProperty("pageSize", MyConst.PAGESIZE);
			rulesObject1.addProperty("currentPageNo", pageNo);
			rulesObject1.addProperty("hosptype", hosptype);
			rulesObject1.addProperty("cityid", cityid);
			rulesObject1.addProperty("sympid", symptomId);

			InterfaceService is = HealthClient
					.createService(InterfaceService.class);
			is.queryHospitalPageBySymp(rulesObject1.toString())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new JsonSubscriber(this, true) {
						@Override
						public void onSuccess(JsonObject jsonObject) {
							handleHospitalResult(jsonObject);
							// Chooses between the empty layout and the list from the adapter count
							// after the reply is merged, so a failed later page keeps the rows
							// already shown.
							if (hospitalAdapter.getCount() == 0) {
								ViewUtil.showView(emptyLayout);
								ViewUtil.hideView(hospitalListView, true);
							} else {
								ViewUtil.showView(hospitalListView);
								ViewUtil.hideView(emptyLayout, true);
							}
							hospitalListView.setRefreshTime(timeFormat
									.format(new Date()));
							hospitalListView.stopRefreshData(hasMoreState);
						}
					});
		}
	}

	private void handleHospitalResult(JsonObject jsonObject) {
		HosResultBean hosResultBean = new Gson().fromJson(jsonObject,
				HosResultBean.class);
		// Code "1" with a non-null result counts as success; any other reply shows the server
		// message.
		if ("1".equals(hosResultBean.getCode()) && null != hosResultBean.getResult()) {
			// Page 1 replaces the rows, while later pages append.
			if (pageNo == 1) {
				hospitalAdapter.clear();
			}

			hospitalAdapter.addAll(hosResultBean.getResult().getResult());

			int totalPageCount = hosResultBean.getResult().getTotalPageCount();
			// Example: totalPageCount 3 at pageNo 2 keeps load-more, and at pageNo 3 it becomes
			// -1.
			if (pageNo < totalPageCount)
				hasMoreState = 1;
			else
				hasMoreState = -1;
		} else {
			// A failed first page keeps load-more enabled; a failed later page disables it.
			if (pageNo == 1) {
				hasMoreState = 1;
			} else {
				hasMoreState = -1;
			}
			UIUtil.showToast(appContext, hosResultBean.getMsg());
		}
	}

	private QuickAdapter<HosResultBean.HosBean> createHospitalAdapter(
			Context context, int resId) {
		return new QuickAdapter<HosResultBean.HosBean>(context, resId) {
			@Override
			protected void convert(BaseAdapterHelper helper,
								   HosResultBean.HosBean hosBean) {
				helper.setText(R.id.adapter_hosp_type_by_dept_name_tv,
						hosBean.getHospitalname());
				// Highlights in blue the row whose id matches the hospital last tapped; every
				// other row gets the normal content colour.
				String mSelHosId = mSharedPrefUtil.getString("hosId", null);
				if (!TextUtils.isEmpty(mSelHosId) && mSelHosId.equals(hosBean.getId()))
					helper.setTextColor(R.id.adapter_hosp_type_by_dept_name_tv, context.getResources().getColor(R.color.blue));
				else
					helper.setTextColor(R.id.adapter_hosp_type_by_dept_name_tv, context.getResources().getColor(R.color.text_color_content));
			}
		};
	}
}
